package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.ads.AdsManager
import app.analytics.AnalyticsTracker
import app.deeplink.Router
import app.events.ActionType
import base.BaseViewModel
import com.google.android.ump.UserMessagingPlatform
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import kotlinx.coroutines.launch

/** The More tab: opens the settings screens, the store page, mail and the system settings. */
class SettingsViewModel(
    private val context: Context,
    private val router: Router,
    private val adsManager: AdsManager,
) : BaseViewModel<SettingsState>(SettingsState(first = true, second = true)) {

    fun onRateApp() = log(AnalyticsEvent.More.CLICK_RATE_APP)
        .openExternal(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))

    /** A mail to the feedback address, its subject naming the app. */
    fun onSendFeedback() = log(AnalyticsEvent.More.CLICK_SEND_FEEDBACK).openExternal(Intent(Intent.ACTION_SENDTO,
        Uri.parse("mailto:feedback@mail.example?subject=" + context.getString(R.string.app_name) + " - Feedback")))

    fun onOpenSettings() = log(AnalyticsEvent.More.CLICK_CHANGE_THEME).navigate(ActionType.Theme)

    fun onOpenSubscription() = log(AnalyticsEvent.More.CLICK_SUBSCRIPTION).navigate(ActionType.Subscription)

    fun onOpenIconSetting() = log(AnalyticsEvent.More.CLICK_CHANGE_ICON).navigate(ActionType.IconSetting)

    fun onOpenCountrySetting() = log(AnalyticsEvent.More.CLICK_ESHOP_COUNTRY).navigate(ActionType.CountrySetting)

    /** The system's per-app language page (Android 13+), else the app's system settings page. */
    fun onOpenLanguageSetting() {
        log(AnalyticsEvent.More.CLICK_LANGUAGE)
        val packageUri = Uri.fromParts("package", context.packageName, null)
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Settings.ACTION_APP_LOCALE_SETTINGS
        } else {
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        }
        openExternal(Intent(action, packageUri))
    }

    /** The consent's privacy options form, over the activity the ads manager holds (weakly: once gone, no form). */
    fun onOpenPrivacyOptions() {
        log(AnalyticsEvent.More.CLICK_PRIVACY_OPTIONS)
        adsManager.activityRef?.get()?.let { UserMessagingPlatform.showPrivacyOptionsForm(it) {} }
    }

    /** Each item's click is logged first, as the first commit's More handlers do. */
    private fun log(event: AnalyticsEvent.Event) = apply { AnalyticsTracker.logEvent(event) }

    private fun navigate(type: ActionType) {
        viewModelScope.launch { router.navigate(type) }
    }

    private fun openExternal(intent: Intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (exception: Exception) {
            AnalyticsTracker.recordException(exception)
        }
    }
}
