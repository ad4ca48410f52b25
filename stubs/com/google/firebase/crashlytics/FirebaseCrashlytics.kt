// Stand-in for Firebase Crashlytics (a crash reporting service that can't be had here): keeps the
// reported exceptions and log lines in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val exceptions = mutableListOf<Throwable>()
    val logs = mutableListOf<String>()

    fun recordException(throwable: Throwable) {
        synchronized(exceptions) { exceptions.add(throwable) }
    }

    fun log(message: String) {
        synchronized(logs) { logs.add(message) }
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
