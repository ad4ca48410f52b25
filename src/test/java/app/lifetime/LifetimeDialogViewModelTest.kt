/*
 * Checks LifetimeDialogViewModel against the preferences held by DeviceRepository. The test writes
 * the flag first, then resolves the view model from Koin and waits on its state flow. Last, it
 * calls the clear method and checks both the view model's state and the stored preference.
 */
package app.lifetime

import androidx.core.content.edit
import app.storage.DeviceRepository
import cz.bramenex.prilazo.app.di.lifetimeModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The lifetime offer appears once the flag is set for a user without Plus, and closing it clears the flag. */
@RunWith(RobolectricTestRunner::class)
class LifetimeDialogViewModelTest {
    @Before
    fun loadModule() = loadKoinModules(lifetimeModule)

    @After
    fun stopDi() = stopKoin()

    @Test
    fun dialogShowsOnceAndClosingClearsTheFlag() {
        val koin = GlobalContext.get()
        val device = koin.get<DeviceRepository>()
        device.preferences.edit { putBoolean("KEY_SHOW_LIFETIME_DIALOG", true) }

        val viewModel = koin.get<LifetimeDialogViewModel>()
        // Waits for the first emission whose show is true. withTimeout makes a dialog that never
        // appears fail after 2000 ms instead of hanging the test.
        runBlocking { withTimeout(2000) { viewModel.stateFlow.first { it.show } } }

        viewModel.clearLifetimeDialogFlag()
        assertFalse(viewModel.state.show)
        // The default here is true, so this passes only if the key was stored as false, not if it
        // was just removed.
        assertFalse(device.preferences.getBoolean("KEY_SHOW_LIFETIME_DIALOG", true))
    }
}
