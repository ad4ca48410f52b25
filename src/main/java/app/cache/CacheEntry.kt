package app.cache

import cache.ExpiringValue

typealias CacheEntry<T> = ExpiringValue<T>

/** The value while it is still fresh, else null. */
fun <T> ExpiringValue<T>.validValue(): T? = get()
