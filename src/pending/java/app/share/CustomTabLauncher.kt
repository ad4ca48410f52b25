package app.share

import F0.E_2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.uri.AppContextHolder
import c1.M_2
import c1.v_2
import ui.snackbar.SnackbarContent

class CustomTabLauncher(private val host: ActivityHost) {

    fun openUrl(params: String) {
        val holder = host as AppContextHolder

        // The alpha byte is forced to 0xFF so the color is always opaque, e.g. 0x00336699 becomes
        // 0xFF336699.
        val navigationBarColor = M_2.J(v_2.b) or 0xFF000000.toInt()

        // A null themeColor leaves the toolbar color unset rather than using a default.
        val toolbarColor = holder.themeColor?.let { it or 0xFF000000.toInt() }

        // Custom tabs builder: title shown, color scheme, URL bar hiding disabled.
        val builder = E_2()
        val builderIntent = builder.b as Intent
        builderIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
        val colorSchemeParams = Bundle()
        if (toolbarColor != null) {
            colorSchemeParams.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
        }
        colorSchemeParams.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor)
        // The color bundle must be set before c() builds the intent, or it is not included.
        builder.e = colorSchemeParams
        builderIntent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false)

        val customTabsIntent = builder.c()
        val intent = customTabsIntent.X as Intent
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val activity = holder.context
        intent.putExtra(
            Intent.EXTRA_REFERRER,
            Uri.parse("android-app://${activity.packageName}")
        )

        try {
            intent.setData(Uri.parse(params))
            activity.startActivity(intent, customTabsIntent.Y as Bundle?)
        } catch (exception: Exception) {
            AnalyticsTracker.recordException(exception)

            Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(params))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(
                    Intent.EXTRA_REFERRER,
                    Uri.parse("android-app://${activity.packageName}")
                )
                .let { runCatching { activity.startActivity(it) } }
                .onFailure { innerException ->
                    AnalyticsTracker.recordException(innerException)

                    // Reached only when both the custom tab and the plain view launch failed.
                    val snackbar = SnackbarContent(null, 2, R.string.error_failed_to_open_link)

                    holder.snackbarHost.show(snackbar)
                }
        }
    }
}
