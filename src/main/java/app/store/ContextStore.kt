package app.store

import android.content.Context

/** Hands the application context to classes built outside an Android component. */
class ContextStore(val context: Context)
