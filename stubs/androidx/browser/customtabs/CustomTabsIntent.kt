// Stand-in for androidx.browser:browser (not served here): CustomTabsIntent and its Builder with
// the members the app calls; the built intent is a plain ACTION_VIEW carrying the custom-tab extras.
package androidx.browser.customtabs

import android.content.Intent
import android.os.Bundle

class CustomTabsIntent private constructor(@JvmField val intent: Intent, @JvmField val startAnimationBundle: Bundle?) {
    class Builder {
        private val intent = Intent(Intent.ACTION_VIEW)
        private var colors: CustomTabColorSchemeParams? = null

        fun setShowTitle(showTitle: Boolean) = apply {
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", if (showTitle) 1 else 0)
        }

        fun setDefaultColorSchemeParams(params: CustomTabColorSchemeParams) = apply { colors = params }

        fun setUrlBarHidingEnabled(enabled: Boolean) = apply {
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", enabled)
        }

        fun build(): CustomTabsIntent {
            colors?.toolbarColor?.let { intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", it) }
            colors?.navigationBarColor?.let { intent.putExtra("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", it) }
            return CustomTabsIntent(intent, null)
        }
    }
}

class CustomTabColorSchemeParams private constructor(val toolbarColor: Int?, val navigationBarColor: Int?) {
    class Builder {
        private var toolbarColor: Int? = null
        private var navigationBarColor: Int? = null
        fun setToolbarColor(color: Int) = apply { toolbarColor = color }
        fun setNavigationBarColor(color: Int) = apply { navigationBarColor = color }
        fun build() = CustomTabColorSchemeParams(toolbarColor, navigationBarColor)
    }
}
