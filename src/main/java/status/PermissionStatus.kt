package status

/** Denied: may be asked again; PermanentlyDenied: only the app's settings can change it. */
enum class PermissionStatus { Granted, Denied, PermanentlyDenied }
