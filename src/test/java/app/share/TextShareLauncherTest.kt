/*
 * Resolves TextShareLauncher from shareModule through KoinJavaComponent and calls sendText. It
 * then inspects the activity Robolectric recorded: a chooser wrapping a plain-text send intent
 * that carries the given text.
 */
package app.share

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cz.bramenex.prilazo.app.di.shareModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextShareLauncherTest {
    @Before
    fun setUp() {
        loadKoinModules(shareModule)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun sendTextStartsAChooserForThePlainText() {
        get<TextShareLauncher>(TextShareLauncher::class.java).sendText("Look at this game")

        // nextStartedActivity takes the recorded intent from Robolectric's list; if none was
        // started, the next line throws.
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        // The send intent rides in the chooser's EXTRA_INTENT; !! fails the test if it is missing.
        val shared = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("text/plain", shared.type)
        assertEquals("Look at this game", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
