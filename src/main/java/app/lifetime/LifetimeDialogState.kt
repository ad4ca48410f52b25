package app.lifetime

/** Whether the lifetime-offer dialog is shown. */
data class LifetimeDialogState(val show: Boolean)
