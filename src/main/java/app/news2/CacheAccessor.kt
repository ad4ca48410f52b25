package app.news2

internal class CacheAccessor(
    private val owner: NewsRepository,
    private val field: Int
) : Function0<Any> {

    override operator fun invoke(): Any {
        // Reads the field on every call, so a replaced cache on owner is seen.
        return when (field) {
            0 -> owner.articleCache
            else -> owner.sectionCache
        }
    }
}
