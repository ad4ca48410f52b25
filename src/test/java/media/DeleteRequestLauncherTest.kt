/*
 * Tests DeleteRequestLauncher, built by hand with a real GamesRepository whose preferences are
 * wrapped to count the change listeners registered on them. Registered activities behave as a
 * stack. The newest is current, and each unregister returns to the previous one. The preference
 * listener stays registered while any activity is registered. A failed deletion is checked as a
 * snackbar message in the DispatcherHolder.
 */
package media

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.messaging.DispatcherHolder
import app.storage.GamesRepository
import cz.bramenex.prilazo.R
import gallery.MediaRefresher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.snackbar.SnackbarContent

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteRequestLauncherTest {
    @After
    fun stopDi() = stopKoin()

    /** Counts the listeners the repository attaches to its preferences. */
    private class CountingPreferences(private val prefs: SharedPreferences) : SharedPreferences by prefs {
        val listeners = mutableSetOf<SharedPreferences.OnSharedPreferenceChangeListener>()
        override fun registerOnSharedPreferenceChangeListener(l: SharedPreferences.OnSharedPreferenceChangeListener) {
            listeners.add(l)
            prefs.registerOnSharedPreferenceChangeListener(l)
        }
        override fun unregisterOnSharedPreferenceChangeListener(l: SharedPreferences.OnSharedPreferenceChangeListener) {
            listeners.remove(l)
            prefs.unregisterOnSharedPreferenceChangeListener(l)
        }
    }

    private val app: Context = ApplicationProvider.getApplicationContext()
    private val prefs = CountingPreferences(app.getSharedPreferences("test", Context.MODE_PRIVATE))
    /**
     * Every getSharedPreferences call on this context returns the counting wrapper, whatever the
     * name, so each listener the repository registers is seen.
     */
    private val repository = GamesRepository(object : ContextWrapper(app) {
        override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences = prefs
    })
    private val messages = DispatcherHolder()
    private val launcher = DeleteRequestLauncher(MediaRefresher(), messages, repository)

    @Test
    fun preferenceListenerFollowsTheFirstAndLastScreen() {
        val first = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        val second = Robolectric.buildActivity(ComponentActivity::class.java).create().get()

        launcher.register(first)
        launcher.register(second)
        // Two registrations still leave one listener, and the second activity is the current one.
        assertEquals(1, prefs.listeners.size)
        assertSame(second, launcher.currentActivity())

        launcher.unregister()
        // One unregister falls back to the first activity while the listener stays.
        assertEquals(1, prefs.listeners.size)
        assertSame(first, launcher.currentActivity())

        launcher.unregister()
        // The listener goes only when the last registered activity is unregistered.
        assertEquals(0, prefs.listeners.size)
    }

    @Test
    fun deletionOutcomeIsShownAsSnackbar() {
        launcher.notifyFailure()
        // A failure posts a snackbar that carries the failed-delete string resource.
        assertEquals(SnackbarContent(stringId = R.string.message_failed_delete), messages.messages.value)
    }
}
