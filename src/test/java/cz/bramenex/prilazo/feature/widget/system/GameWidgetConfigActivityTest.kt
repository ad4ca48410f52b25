/*
 * Opens the widget's configuration activity for widget id 5 and checks that leaving with Back
 * still returns RESULT_OK with that id. favoritesModule is loaded into Koin before each test, and
 * Koin is stopped after it.
 */
package cz.bramenex.prilazo.feature.widget.system

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.app.di.favoritesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class GameWidgetConfigActivityTest {
    @Before
    fun setUp() {
        loadKoinModules(favoritesModule)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun backKeepsTheWidgetAndReturnsItsId() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), GameWidgetConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
        val controller = Robolectric.buildActivity(GameWidgetConfigActivity::class.java, intent)
        // Set on the instance before setup() runs onCreate, so the activity's views are built with
        // this theme.
        controller.get().setTheme(R.style.Theme_PrilaZo_Starting)
        val activity = controller.setup().get()
        // Runs whatever the start posted to the main looper before Back is pressed.
        shadowOf(Looper.getMainLooper()).idle()

        activity.onBackPressedDispatcher.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // getIntExtra falls back to 0, so a result without the id fails here.
        assertEquals(5, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
