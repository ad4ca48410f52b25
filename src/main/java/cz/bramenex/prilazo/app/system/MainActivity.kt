/*
 * Hosts the Compose UI and binds Koin-injected helpers to this activity's lifecycle. onCreate
 * hands the activity to helpers that need it, schedules favorites work, starts sync, and only then
 * sets content. onDestroy releases the activity references taken there. onPause and onResume
 * switch AppContextHolder on and off, and deeplinks are handled for both the launching intent and
 * later ones.
 */
package cz.bramenex.prilazo.app.system

import app.ads.AdsManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.uri.AppContextHolder
import clock.ClockProvider
import com.revenuecat.purchases.Purchases
import app.deeplink.DeeplinkNavigator
import media.DeleteRequestLauncher
import org.koin.android.ext.android.inject
import player.PlayerHolder
import scheduling.FavoritesScheduler
import screen.ScreenState
import app.billing.SubscriptionManager
import sync.SyncScheduler
import app.analytics.AnalyticsTracker
import app.widget.WidgetUpdateScheduler

class MainActivity : AppCompatActivity() {

    /**
     * These fields use inject(), so each is resolved from Koin on first access, not when the
     * activity is constructed.
     */
    private val lifecycleTracker: AppContextHolder by inject()
    private val activityResultHelper: ClockProvider by inject()
    private val intentHandler: DeeplinkNavigator by inject()
    private val activityRefHolder: SubscriptionManager by inject()
    private val contentHolder: ScreenState by inject()
    private val favoritesWorkScheduler: FavoritesScheduler by inject()
    private val consentManager: AdsManager by inject()
    private val purchaseManager: WidgetUpdateScheduler by inject()
    private val weakHolder: PlayerHolder by inject()
    private val updateManager: DeleteRequestLauncher by inject()
    private val remoteConfigHolder: SyncScheduler by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        // The splash stays visible while ScreenState reports loading; initialize() is called later
        // in onCreate.
        splashScreen.setKeepOnScreenCondition {
            contentHolder.isLoading
        }

        // The splash is installed before super.onCreate, as the splash screen library requires.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Only the launching intent is handled here; intents delivered to an existing instance
        // arrive through onNewIntent.
        intentHandler.handleIntent(intent)
        activityResultHelper.attachActivity(this)
        activityRefHolder.attachActivity(this)

        // sharedInstance is usable here because App.onCreate configures Purchases before any
        // activity is created.
        Purchases.sharedInstance.let {
            val appUserID = it.appUserID
            AnalyticsTracker.setUserId(appUserID)
        }

        favoritesWorkScheduler.scheduleFavoritesWork(this)
        contentHolder.initialize()
        consentManager.setActivity(this)

        purchaseManager.init(this)
        weakHolder.setContext(this)
        updateManager.register(this)
        remoteConfigHolder.startSync()

        lifecycleTracker.registerResultLauncher(this)
        // Content is set last, so every helper is attached before the UI first composes.
        setContent { MainScreen() }
    }

    /**
     * Undoes the activity and context references taken in onCreate so the helpers stop holding
     * this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        activityResultHelper.detachActivity()
        activityRefHolder.detachActivity()

        consentManager.destroyAds()

        weakHolder.clearContext()
        updateManager.unregister()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentHandler.handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        lifecycleTracker.deactivate()
    }

    override fun onResume() {
        super.onResume()
        lifecycleTracker.activate(this)
        // This runs on every resume, including the first one right after onCreate.
        activityRefHolder.launchPurchaseFlow(false)
    }


}
