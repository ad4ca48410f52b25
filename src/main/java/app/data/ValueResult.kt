package app.data

/** A result that may hold a value; [value] is null when it holds none. */
interface ValueResult {
    fun value(): Any?
}
