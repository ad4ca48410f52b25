/*
 * Checks that IconSettingViewModel switches the launcher alias of the chosen icon through the
 * package manager, and does so only for a Plus user. enabledAliases lists the AppIcon aliases
 * whose state is explicitly enabled. The view model comes from onboardingModule through Koin. The
 * main looper is idled after the view model is created so its initial state is in place before any
 * selection.
 */
package app.icons

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.SubscriptionManager
import appicon.AppIcon
import cz.bramenex.prilazo.app.di.onboardingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IconSettingViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = loadKoinModules(onboardingModule)

    @After
    fun tearDown() = stopKoin()

    /**
     * Only components explicitly set to ENABLED are listed; an alias left in its default state is
     * not counted.
     */
    private fun enabledAliases() = AppIcon.entries.filter {
        context.packageManager.getComponentEnabledSetting(ComponentName(context, it.componentName)) ==
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    @Test
    fun choosingAnIconEnablesExactlyItsAlias() {
        // A Plus user: every icon is unlocked.
        GlobalContext.get().get<SubscriptionManager>().plusActiveFlow.value = true
        val viewModel = GlobalContext.get().get<IconSettingViewModel>()
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.onSelectIcon(AppIcon.Dark)
        viewModel.onSaveSelectedIcon(AppIcon.Dark)

        // Exactly one alias, Dark, is enabled after saving, so no other alias may remain
        // explicitly enabled.
        assertEquals(listOf(AppIcon.Dark), enabledAliases())
        assertEquals(AppIcon.Dark, viewModel.state.value.currentIcon)
    }

    @Test
    fun freeUserCannotChooseALockedIcon() {
        // The billing stand-in answers unpaid, so Plus stays off.
        val viewModel = GlobalContext.get().get<IconSettingViewModel>()
        shadowOf(Looper.getMainLooper()).idle()
        val before = enabledAliases()

        viewModel.onSelectIcon(AppIcon.Classic)
        viewModel.onSaveSelectedIcon(AppIcon.Classic)

        // A free user choosing a locked icon ends with no selection, Default as the current icon
        // and no alias state changed.
        assertNull(viewModel.state.value.selectedIcon)
        assertEquals(AppIcon.Default, viewModel.state.value.currentIcon)
        assertEquals(before, enabledAliases())
    }
}
