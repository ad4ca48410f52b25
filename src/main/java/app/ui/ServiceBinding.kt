/*
 * Packs two Ints into one Long and splits it back.
 */
package app.ui

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

fun packInts(i: Int, i2: Int): Long {
    // Masks i2 to its low 32 bits so a negative value cannot fill the high half.
    return (i2.toLong() and 4294967295L) or (i.toLong() shl 32)
}

fun getRemoteConfig(): FirebaseRemoteConfig {
    return FirebaseRemoteConfig.getInstance()
}

fun repackLong(l: Long): Long {
    return packInts((l shr 32).toInt(), (l and 4294967295L).toInt())
}
