/*
 * Pages through a game's reviews with ReviewPagingSource over a MockWebServer, with only apiModule
 * in a freshly started Koin. page builds one answer that has a review_count of 25 and the given
 * review ids. The test queues 20 reviews and then 5, and checks request paths, page keys and
 * mapped fields.
 */
package app.games2

import androidx.paging.PagingSource
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.apiModule
import cz.bramenex.prilazo.library.api.data.GeneralBuddyService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get

/**
 * No runner is declared, so this runs under the default JUnit runner.
 */
class ReviewPagingSourceTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        // stopKoin first clears any context a previous test left, since startKoin throws when a
        // Koin application is already started.
        stopKoin()
        startKoin { modules(apiModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Each review uses the given id, an outlet named "Outlet <id>" and a snippet padded with
     * spaces, which the mapping must trim.
     */
    private fun page(page: Int, vararg ids: String) = MockResponse().setBody(
        """{"game":{"review_count":25},"page":$page,"reviews":[${ids.joinToString(",") {
            """{"_id":"$it","externalUrl":"https://r/$it","language":"en","snippet":" Great ","publishedDate":"2024-05-01T10:00:00Z",
               "alias":null,"Outlet":{"name":"Outlet $it"},"score":90.0}"""
        }}]}""")

    @Test
    fun reviewsPageThrough() = runBlocking {
        server.enqueue(page(1, *Array(20) { "a$it" }))
        server.enqueue(page(2, "b0", "b1", "b2", "b3", "b4"))
        val cache = BuddyServiceCache(get(GeneralBuddyService::class.java))
        val source = ReviewPagingSource(ReviewsFetcher(cache, 42L), cache)

        // A Refresh with a null key must request page 1 of game 42; 20 reviews arrive out of 25,
        // and nextKey is 2.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        assertEquals("/api/games/detail/reviews/42?page=1", server.takeRequest().path)
        assertEquals(20, first.data.size)
        assertEquals("Great", first.data[0].description)
        assertEquals(2, first.nextKey)

        val second = source.load(PagingSource.LoadParams.Append(2, 20, false)) as PagingSource.LoadResult.Page
        assertEquals("/api/games/detail/reviews/42?page=2", server.takeRequest().path)
        assertEquals(listOf("Outlet b0", "Outlet b4"), listOf(second.data.first().outletName, second.data.last().outletName))
        // Page 2 holds the last 5 of the 25 reviews: prevKey is 1, and after 20 + 5 = 25 nextKey
        // is null.
        assertEquals(1, second.prevKey)
        assertNull(second.nextKey)
    }
}
