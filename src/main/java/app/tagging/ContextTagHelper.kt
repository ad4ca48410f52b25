package app.tagging

import android.content.Context
import androidx.annotation.RequiresApi

/** The attribution tag of a context (API 30). */
@RequiresApi(30)
object ContextTagHelper {
    fun tag(context: Context): String? = context.attributionTag
    fun withTag(context: Context, tag: String?): Context = context.createAttributionContext(tag)
}
