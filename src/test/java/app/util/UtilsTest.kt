/*
 * Gathers small checks on helpers, run under Robolectric with the application context, with Koin
 * stopped after each test. They cover BundleCodec's byte layout for WorkManager Data, the rounding
 * and gcd helpers, and the failure and suppressed-exception helpers. They also cover context
 * resolution, ScrollableState.scrollBy, Koin-backed ViewModel creation, HTTP date parsing,
 * findActivity, and ColorSpace2's equality and toString.
 */
package app.util

import android.content.Context
import android.content.ContextWrapper
import cz.bramenex.prilazo.app.system.MainActivity
import android.text.Layout
import androidx.compose.foundation.gestures.ScrollableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.impl.DataTags
import app.util.FutureRandomUtils.nextLongInRange
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.render.AlignmentMap
import colorspace.ColorSpace2
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.math.RoundingMode
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    class NoteViewModel(val note: String) : ViewModel()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bundleCodecWritesHeaderCountAndEntry() {
        val bytes = BundleCodec.toBytes(Data.Builder().putInt("n", 7).build())
        val input = DataInputStream(ByteArrayInputStream(bytes))
        // The stream starts with a fixed short, then a short 1, then an int count of 1 for the
        // single entry.
        assertEquals(-21521, input.readShort().toInt())
        assertEquals(1, input.readShort().toInt())
        assertEquals(1, input.readInt())
        // Each entry is a type byte, then the value that readValue decodes for that type, then the
        // key in DataInputStream's modified UTF-8.
        val type = input.readByte()
        assertEquals(7, BundleCodec.readValue(input, type))
        assertEquals("n", input.readUTF())
        assertEquals("WM-Data", DataTags.TAG)
    }

    @Test
    fun mathHelpersRoundAndRejectNegatives() {
        // 7 / 2 is 3.5: HALF_DOWN rounds the tie down to 3, and HALF_EVEN rounds it to the even 4.
        assertEquals(3L, divideRounded(7, 2, RoundingMode.HALF_DOWN))
        assertEquals(4L, divideRounded(7, 2, RoundingMode.HALF_EVEN))
        assertEquals(6L, gcd(12, 18))
        // A negative argument is rejected with IllegalArgumentException.
        assertTrue(runCatching { gcd(-1, 2) }.exceptionOrNull() is IllegalArgumentException)
        // A range holding a single value must return that value.
        assertEquals(5L, Random(1).nextLongInRange(5L..5L))
    }

    @Test
    fun failuresAndSuppressedExceptions() {
        val error = IllegalStateException("boom")
        // throwIfFailure rethrows the wrapped error as the same instance; on a plain value it
        // returns without throwing.
        assertSame(error, runCatching { toFailure(error).throwIfFailure() }.exceptionOrNull())
        "plain".throwIfFailure()
        val other = RuntimeException()
        addSuppressedCompat(error, other)
        // Adding an exception to itself neither throws nor is recorded, so suppressed holds only
        // other.
        addSuppressedCompat(error, error)
        assertArrayEquals(arrayOf<Throwable>(other), error.suppressed)
        // The single %s takes 1, and the leftover argument 2 is appended in brackets.
        assertEquals("x 1 [2]", lenientFormat("x %s", 1, 2))
    }

    @Test
    fun resolveContextGivesTheApplicationContext() {
        assertSame(context.applicationContext, resolveContext(context))
        // The ordinal of ALIGN_CENTER maps to 3 in AlignmentMap.
        assertEquals(3, AlignmentMap.alignmentMapping[Layout.Alignment.ALIGN_CENTER.ordinal])
    }

    @Test
    fun scrollByReportsTheConsumedAmount() = runBlocking {
        // This state consumes half of each delta, so scrolling by 10 reports 5 consumed.
        val state = ScrollableState { delta -> delta / 2 }
        assertEquals(5f, state.scrollBy(10f))
    }

    @Test
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun createViewModelResolvesThroughKoinAndKeepsTheInstance() {
        loadKoinModules(module { factory { NoteViewModel("from koin") } })
        val scope = GlobalContext.get().scopeRegistry.rootScope
        val store = ViewModelStore()
        // The first call builds the model through the Koin factory. The second call returns the
        // same instance from the ViewModelStore, even though the definition is a factory.
        val first = createViewModel(NoteViewModel::class, store, CreationExtras.Empty, scope, null)
        assertEquals("from koin", first.note)
        assertSame(first, createViewModel(NoteViewModel::class, store, CreationExtras.Empty, scope, null))
    }

    @Test
    fun parsesAnHttpDateInUtcAndNamesTheDataStoreFile() {
        val date = "Wed, 21 Oct 2015 07:28:00 GMT"
        // The string's length is passed along with it, and the GMT date is read as UTC, giving the
        // epoch milliseconds asserted.
        assertEquals(1445412480000L, parseHttpDate(date.length, date))
        // Only the parent folder's name is checked: the file lives in a datastore directory.
        assertEquals("datastore", context.preferencesDataStoreFile("x").parentFile!!.name)
    }

    @Test
    fun findActivityUnwrapsToTheHostActivity() {
        // A wrapper around the application context has no Activity in its chain, so the result is
        // null.
        assertEquals(null, ContextWrapper(context).findActivity())
        // Built but not created: no Compose content or workers are started.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // findActivity unwraps both ContextWrapper layers down to the activity itself.
        assertSame(activity, ContextWrapper(ContextWrapper(activity)).findActivity())
    }

    /**
     * Every abstract member returns a constant, so only the name, id and model passed to
     * ColorSpace2 take part in the checks below.
     */
    private class TestSpace(name: String, id: Int) : ColorSpace2(3L shl 32, name, id) {
        override fun min(component: Int) = 0f
        override fun max(component: Int) = 1f
        override fun toRgbLong(v0: Float, v1: Float, v2: Float) = 0L
        override fun getLuminance(v0: Float, v1: Float, v2: Float) = 0f
        override fun transformTo(v0: Float, v1: Float, v2: Float, alpha: Float, destination: ColorSpace2) = 0L
    }

    @Test
    fun colorSpacesCompareByIdNameAndModel() {
        assertEquals("test (id=5, model=Rgb)", TestSpace("test", 5).toString())
        // Spaces with the same name and id are equal, and a different id makes them unequal.
        assertEquals(TestSpace("test", 5), TestSpace("test", 5))
        assertTrue(TestSpace("test", 5) != TestSpace("test", 6))
    }
}
