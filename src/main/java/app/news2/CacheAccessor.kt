/*
 * Returns one of the repository's two page caches on each call: field 0 gives articleCache and any
 * other value gives sectionCache.
 */
package app.news2

import cache.ExpiringValue
import cz.bramenex.prilazo.library.api.data.PagerDto

class CacheAccessor(
    private val owner: NewsRepository,
    private val field: Int
) : Function0<MutableMap<Int, ExpiringValue<PagerDto<*>>>> {

    override operator fun invoke(): MutableMap<Int, ExpiringValue<PagerDto<*>>> {
        return when (field) {
            0 -> owner.articleCache
            else -> owner.sectionCache
        }
    }
}
