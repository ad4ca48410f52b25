package app.error

/**
 * What went wrong in a data-layer call: an optional kind the UI can react to, a message and the
 * exception that caused it, if any.
 */
data class ErrorInfo(
    val kind: ErrorKind? = null,
    val message: String? = null,
    val cause: Throwable? = null,
)
