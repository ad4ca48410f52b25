package app.onboarding

import androidx.test.core.app.ApplicationProvider
import cz.bramenex.prilazo.app.di.onboardingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import game.data.GameRepository
import app.games2.GameRepositoryImpl
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import settings.CountrySettings
import settings.CountryStore

@RunWith(RobolectricTestRunner::class)
class CountrySettingTest {
    @Before
    fun setUp() = loadKoinModules(onboardingModule)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun chosenCountryIsStoredAndReadBack() {
        val koin = GlobalContext.get()
        val games = koin.get<GameRepository>() as GameRepositoryImpl
        games.detailCache["a list of the previous country"] = mutableMapOf()
        koin.get<CountryViewModel>().onSelectCountry("CZ")
        // The user's country goes to analytics, and lists cached for the previous one go.
        assertEquals("CZ", FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()).userProperties["EshopCountry"])
        assertTrue(games.detailCache.isEmpty())

        // A new store over the same preferences, and a new screen, both see the choice.
        val store = CountryStore(ApplicationProvider.getApplicationContext())
        assertEquals("CZ", store.getCountryCode())
        val reopened = CountryViewModel(CountrySettings(store), koin.get())
        assertEquals("CZ", reopened.state.value.eshopCountry?.countryCode)
        // The games lists and prices are asked for in it.
        assertEquals("cz", koin.get<app.core.HttpConfig>().region)
    }
}
