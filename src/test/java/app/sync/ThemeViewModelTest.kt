/*
 * Drives ThemeViewModel from onboardingModule: it selects dark mode and the second palette in
 * ThemePalettes.all, idles the main looper, and reads the options stored in ThemeStore. For a user
 * without the paid tier, dark mode is applied in both the store and the view model state, while
 * the palette stays at PaletteDefaults.Default.
 */
package app.sync

import android.os.Looper
import app.theme.DarkMode
import cz.bramenex.prilazo.app.di.onboardingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.PaletteDefaults
import settings.ThemePalettes
import settings.ThemeStore

@RunWith(RobolectricTestRunner::class)
class ThemeViewModelTest {
    @Before
    fun setUp() = loadKoinModules(onboardingModule)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun darkModeIsStoredAndAPlusPaletteStaysLockedForAFreeUser() {
        val viewModel = GlobalContext.get().get<ThemeViewModel>()
        val options = GlobalContext.get().get<ThemeStore>().themeOptions

        viewModel.onSelectDarkMode(DarkMode.On)
        viewModel.onSelectTheme(ThemePalettes.all[1])
        // Idling runs whatever the two selections posted to the main looper before the stored
        // values are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(DarkMode.On, options.value.darkMode)
        // Index 1 is the palette that must stay locked here, so the stored palette remains the
        // default.
        assertEquals(PaletteDefaults.Default, options.value.palette)
        assertEquals(DarkMode.On, viewModel.state.value.darkModeState)
    }
}
