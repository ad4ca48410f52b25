/*
 * Picks a corner shape from a family code, and keeps a shaped drawable's stored parent elevation
 * in step with the view hierarchy above it.
 */
package app.ui

import android.view.View
import android.view.ViewParent
import app.date.RelativeDates
import cz.bramenex.prilazo.library.api.data.ArticleDto
import cz.bramenex.prilazo.library.api.data.NewsOverviewDto
import newsmodel.ArticleItem
import newsmodel.NewsOverview
import newsmodel.NewsSource
import newsmodel.NewsTopic
import shape.AlternateCorner
import shape.DefaultCorner
import shape.ShapedDrawable
import viewsupport.ViewElevations

fun createCorner(family: Int): CornerShape {
    // Only family 1 gives AlternateCorner; 0 and every other value give DefaultCorner.
    if (family != 0) {
        if (family != 1) {
            return DefaultCorner()
        }
        return AlternateCorner()
    }
    return DefaultCorner()
}

fun syncParentElevation(view: View, drawable: ShapedDrawable) {
    val overlay = drawable.state.elevationOverlay
    if (overlay != null && overlay.enabled) {
        var parent: ViewParent? = view.parent
        var elevation = 0.0f
        // Sum the values of all ancestor views
        while (parent is View) {
            elevation += ViewElevations.elevationOf(parent)
            parent = parent.parent
        }
        val state = drawable.state
        // refresh runs only when the summed elevation differs from the stored one, so repeated
        // calls on an unchanged hierarchy do not call it again.
        if (state.parentElevation != elevation) {
            state.parentElevation = elevation
            drawable.refresh()
        }
    }
}

