/*
 * Helpers for choosing contexts and enum values: resolveContext derives an application-level
 * context that keeps the caller's display and tag, and selectEnumValue picks an enum from a set
 * either by preferring two candidates or by moving past the current one.
 */
package app.util

import android.content.Context
import android.os.Build
import app.display.DisplayHelper
import app.tagging.ContextTagHelper

/**
 * Only a difference triggers a rewrap; the display id is copied on API 34 and up, then the tag on
 * API 30 and up, each applied to the result so far.
 */
fun resolveContext(context: Context): Context {
    var applicationContext = context.applicationContext
    if (Build.VERSION.SDK_INT >= 34) {
        val displayId = DisplayHelper.displayId(context)
        if (displayId != DisplayHelper.displayId(applicationContext)) {
            applicationContext = DisplayHelper.withDisplayId(applicationContext, displayId)
        }
    }
    if (Build.VERSION.SDK_INT >= 30) {
        val tag = ContextTagHelper.tag(context)
        if (tag != ContextTagHelper.tag(applicationContext)) {
            applicationContext = ContextTagHelper.withTag(applicationContext, tag)
        }
    }
    return applicationContext
}

fun selectEnumValue(
    collection: Set<Enum<*>>,
    first: Enum<*>?,
    second: Enum<*>?,
    current: Enum<*>?,
    useCandidates: Boolean,
): Any? {
    return if (useCandidates) {
        val present =
            if (first in collection) {
                first
            } else if (second in collection) {
                second
            } else {
                null
            }
        // Example: with first in the set and current equal to second, the result is null; with
        // current null, the found candidate is returned.
        if (present == first && current == second) {
            null
        } else {
            current ?: present
        }
    } else {
        ((if (current != null) {
                collection.minus(current)
            } else {
                collection
            })
                .firstOrNull())
    }
}
