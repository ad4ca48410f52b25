/*
 * Runs the same checks on SynchronizedLazy and UnsafeLazy: not initialized at first, a fixed
 * toString before the first read, the value 1 on two reads, and one initializer call.
 */
package app.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LazyTest {
    @Test
    fun bothLaziesComputeTheirValueOnceOnFirstRead() {
        var calls = 0
        val lazies = listOf(SynchronizedLazy { ++calls }, UnsafeLazy { ++calls })
        lazies.forEach { lazy ->
            calls = 0
            assertFalse(lazy.isInitialized())
            assertEquals("Lazy value not initialized yet.", lazy.toString())
            assertEquals(1, lazy.value)
            assertEquals(1, lazy.value)
            assertTrue(lazy.isInitialized())
            assertEquals(1, calls)
        }
    }
}
