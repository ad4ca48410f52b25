/*
 * Opens a URL in a Custom Tab styled with the host's theme color. If that launch throws, it falls
 * back to a plain ACTION_VIEW intent, and if the fallback also fails it shows an error snackbar.
 * Both intents start in a new task and carry this app as referrer. Each failure is reported to
 * analytics before the next step.
 */
package app.share

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.uri.AppContextHolder
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import cz.bramenex.prilazo.R
import ui.snackbar.SnackbarContent

class CustomTabLauncher(private val host: ActivityHost) {

    fun openUrl(params: String) {
        val holder = host as AppContextHolder

        // Black already has full alpha; OR-ing 0xFF000000 keeps the color opaque in any case.
        val navigationBarColor = Color.Black.toArgb() or 0xFF000000.toInt()

        // The theme color is forced opaque too; with no theme color the toolbar color is left
        // unset.
        val toolbarColor = holder.themeColor?.let { it or 0xFF000000.toInt() }

        // Custom tabs builder: title shown, color scheme, URL bar hiding disabled.
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
        if (toolbarColor != null) {
            colorSchemeParams.setToolbarColor(toolbarColor)
        }
        colorSchemeParams.setNavigationBarColor(navigationBarColor)
        val builder = CustomTabsIntent.Builder().setShowTitle(true)
        // The color params must be set before build() makes the intent, or they are not included.
        builder.setDefaultColorSchemeParams(colorSchemeParams.build())
        builder.setUrlBarHidingEnabled(false)

        val customTabsIntent = builder.build()
        val intent = customTabsIntent.intent
        // NEW_TASK is needed when the context starting the activity is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val activity = holder.context
        intent.putExtra(
            Intent.EXTRA_REFERRER,
            Uri.parse("android-app://${activity.packageName}")
        )

        try {
            // Uri.parse does not validate, so a bad or unhandled URL shows up as an exception from
            // startActivity and lands in the catch.
            intent.setData(Uri.parse(params))
            activity.startActivity(intent, customTabsIntent.startAnimationBundle)
        } catch (exception: Exception) {
            AnalyticsTracker.recordException(exception)

            // Fallback view intent with the same flags and referrer, run inside runCatching so its
            // own failure does not propagate.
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

                    // Reached only when both launches fail, so the user gets an error message.
                    val snackbar = SnackbarContent(R.string.error_failed_to_open_link)

                    holder.snackbarHost.show(snackbar)
                }
        }
    }
}
