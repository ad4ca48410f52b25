package customtab

/** Opens a web address (the store's subscription management page). */
fun interface CustomTabBuilder {
    operator fun invoke(url: String)
}
