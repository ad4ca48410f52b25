package app.util

import kotlin.reflect.jvm.internal.impl.name.FqName

// Split off app/util/GamesScreen.kt: a copy of kotlin-reflect's FqName.tail (kotlin-reflect's
// internals are not on the class path).
// Strips the given package prefix; names outside the prefix are returned unchanged.
fun FqName.tail(prefix: FqName): FqName {
    // A name outside the prefix is returned as is; the '.' check stops "a.bc" from matching prefix
    // "a.b".
    if (this != prefix && !prefix.isRoot) {
        val name = asString()
        val prefixName = prefix.asString()
        if (!name.startsWith(prefixName) || name[prefixName.length] != '.') {
            return this
        }
    }
    // A root prefix strips nothing.
    if (prefix.isRoot) return this
    return if (this == prefix) {
        FqName.ROOT
    } else {
        // Drops the prefix and its separating dot: "a.b.c" with prefix "a.b" gives "c".
        FqName(asString().substring(prefix.asString().length + 1))
    }
}
