package app.error

/** Failures that callers tell apart from a plain failed request. */
enum class ErrorKind {
    /** The server rejected an activation code as "Invalid code". */
    INVALID_CODE,
}
