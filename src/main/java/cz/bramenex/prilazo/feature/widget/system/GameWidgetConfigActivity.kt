/*
 * Widget configuration screen that reads the widget id from the launching intent and shows
 * WidgetSelectionContent under the app theme. It finishes with RESULT_OK carrying that id, whether
 * the user makes a selection or presses back. While it is alive, it registers itself with a
 * ScopeProvider through a weak reference, which onDestroy clears.
 */
package cz.bramenex.prilazo.feature.widget.system

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import app.widget.ScopeProvider

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

import java.lang.ref.WeakReference

class GameWidgetConfigActivity : ComponentActivity() {

    /**
     * Resolved from Koin once, on first access, with this activity passed as a parameter.
     */
    private val settingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ScopeProvider>(parameters = { parametersOf(this) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()

        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        settingsLazy.value.configListener = WeakReference(this)

        setContent {
			PrilaZoTheme(forceTrue = true) {
				// A missing extra, or missing extras, falls back to INVALID_APPWIDGET_ID.
				val appWidgetId = intent?.extras?.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID,
				) ?: AppWidgetManager.INVALID_APPWIDGET_ID

				// Returning the id with RESULT_OK tells the host to keep the widget, and back
				// takes this same path.
				val closeApp = {
					val extras = Bundle()
					val resultValue = Intent()
					extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
					resultValue.putExtras(extras)
					setResult(RESULT_OK, resultValue)
					finish()
				}

				BackHandler {
					closeApp.invoke()
				}

				WidgetSelectionContent(
					appWidgetId = appWidgetId,
					onSelection =
						{
							closeApp.invoke()
						},
				)
			}
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        settingsLazy.value.let {
            it.configListener?.clear()
            it.configListener = null
        }
    }
}
