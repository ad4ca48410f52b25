package common

/** A string that may be absent, handed on as a value. */
data class StringValue(val value: String?)
