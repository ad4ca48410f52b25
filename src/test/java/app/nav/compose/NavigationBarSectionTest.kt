/*
 * Renders NavigationBarSection with every Tab entry and Games selected, then checks that each
 * tab's label is displayed. It then clicks two tabs and checks that onItemClick received exactly
 * those tabs, in click order.
 */
package app.nav.compose

import cz.bramenex.prilazo.Host
import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.dispatch.Tab
import app.ui.compose2.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * With the plain Application configured below, the app's own Application class is not created for
 * this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationBarSectionTest {
    /**
     * No Koin context is started here, but stopping it keeps any context started while composing
     * from reaching the next test.
     */
    @After
    fun stopDi() = stopKoin()

    private val compose = createComposeRule()

    private val declareHostActivity = Host.declareComposeActivity()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    @Test
    fun showsEveryTabAndReportsTheClickedOne() {
        val clicked = mutableListOf<Tab>()
        compose.setContent {
            AppTheme {
                NavigationBarSection(Tab.entries, Tab.Games, onItemClick = { clicked += it })
            }
        }
        // Labels are read from resources through labelRes, so the lookups follow the strings and
        // not text written into the test.
        val context = ApplicationProvider.getApplicationContext<Application>()
        for (tab in Tab.entries) {
            compose.onNodeWithText(context.getString(tab.labelRes)).assertIsDisplayed()
        }
        compose.onNodeWithText(context.getString(Tab.Events.labelRes)).performClick()
        compose.onNodeWithText(context.getString(Tab.More.labelRes)).performClick()
        // The list records every callback, so equality with exactly these two items also shows
        // that no click fired twice or reported another tab.
        assertEquals(listOf(Tab.Events, Tab.More), clicked)
    }
}
