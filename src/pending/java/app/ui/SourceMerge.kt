package app.ui

/**
 * Combines the given scopes into one, skipping empty scopes and flattening chained ones.
 */
public fun Iterable<ze.n_2>.merge(
    debugName: String,
): ze.n_2 {
    // Keeps iteration order. Entries of a combined scope are inlined one level deep.
    val sourceList = Pe.g_2<ze.n_2>()
    for (source in this) {
        when {
            source === ze.m.b -> {}
            source is ze.a_2 -> sourceList.addAll(source.c)
            else -> sourceList.add(source)
        }
    }
    // With none left, the same value skipped above is returned. A single survivor is returned
    // unwrapped.
    return when (sourceList.size) {
        0 -> ze.m.b
        1 -> {
            sourceList[0]
        }
        else -> {
            ze.a_2(
                debugName, sourceList.toTypedArray()
            )
        }
    }
}
