/*
 * Picks a cache map by kind. Kind 0 gets the repository's global cache. Every other kind gets the
 * map for the dispatcher's current tab, which is created and stored the first time that tab asks.
 */
package app.games2

import java.util.LinkedHashMap

class CacheMapProvider(private val repository: GameRepositoryImpl, val kind: Int) : () -> Any? {

   override fun invoke(): Any? {
      when (kind) {
         0 -> return repository.globalCache
         else -> {
            // One cache map per tab, created on first use.
            val tab = repository.dispatcher.currentTab()
            val tabCaches = repository.tabCaches
            var map = tabCaches[tab]
            if (map == null) {
               map = LinkedHashMap()
               tabCaches[tab] = map
            }
            return map
         }
      }
   }
}
