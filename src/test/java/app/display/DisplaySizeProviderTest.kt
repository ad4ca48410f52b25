/*
 * Checks that DisplaySizeProvider returns a square whose side is the display's longer edge, on a
 * 360 by 800 dp screen at mdpi.
 */
package app.display

import androidx.compose.ui.unit.Constraints
import androidx.test.core.app.ApplicationProvider
import coil.size.Dimension
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-mdpi")
class DisplaySizeProviderTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun providesASquareOfTheLargerDisplaySide() {
        // At mdpi one dp is one pixel, so 800 dp gives 800 for both sides. The default
        // Constraints() sets no finite maximum to cap it.
        val size = DisplaySizeProvider(ApplicationProvider.getApplicationContext()).provideSize(Constraints())
        assertEquals(Size2(Dimension(800), Dimension(800)), size)
    }
}
