/*
 * FadeInFadeOutHost reads the host state's shown entry, launches an effect keyed on it together
 * with the accessibility manager, and then draws FadeInFadeOut. FadeInFadeOut keeps a remembered
 * holder whose item list is rebuilt when its marker field is set, then draws each item inside a
 * Box under a null key. toRectString formats a RectValue's four fields as two pairs.
 */
package app.util

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalAccessibilityManager
import app.geometry.RectValue
import java.util.ArrayList

@Composable
fun FadeInFadeOut(modifier: Modifier, content: @Composable (Nothing?) -> Unit) {
    val state = remember {
        C0.k0_2().apply {
            a = Any()
            b = ArrayList()
        }
    }
    // The marker starts non-null and is cleared here, so the rebuild runs once until something
    // sets it again.
    if (state.a != null) {
        state.a = null
        val keys = state.b.map { null }.toMutableList()
        if (!keys.contains(null)) {
            keys.add(null)
        }
        state.b.clear()
        for (shownKey in r7.y2_2.a(keys)) {
            state.b.add(C0.j0_2(R0.b_2.b(currentComposer, 1471040642, Bb.i(keys, 2, state))))
        }
    }
    Box(modifier) {
        state.c = currentRecomposeScope
        val items = state.b
        for (index in 0 until items.size) {
            val item = items[index]
            key(null) {
                item.a { content(null) }
            }
        }
    }
}

@Composable
fun FadeInFadeOutHost(
    hostState: C0.X0_2,
    modifier: Modifier = Modifier,
    content: @Composable (Nothing?) -> Unit = C0.B_2.a,
) {
    // Reading the shown entry makes this host recompose when it changes.
    val shownEntry = hostState.a.value
    val accessibilityManager = LocalAccessibilityManager.current
    LaunchedEffect(shownEntry, C0.U0_2(accessibilityManager, shownEntry))
    hostState.a.value
    FadeInFadeOut(modifier, content)
}

fun RectValue.toRectString() : String {
    return "[${a}x${b},${c}x${d}]"
}
