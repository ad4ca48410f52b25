/*
 * Emits a compose node built from a RemoteViews template and a modifier, and builds lazy holders
 * whose kind is chosen by a mode's ordinal.
 */
package app.util

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode

@Composable
fun AppWidgetContent(
    template: RemoteViews,
    modifier: N2.q_2 = N2.o_2.a,
) {
    AppWidgetLayout(
        template = template,
        modifier = modifier,
    )
}

@Composable
fun AppWidgetLayout(
    template: RemoteViews,
    modifier: N2.q_2,
) {
    // update sets the template, a fixed -1 and the modifier on the node; content is empty, so the
    // node has no children.
    ComposeNode<Any, N2.b_2>(
        factory = P2.c_2.T,
        update = {
            set(template, P2.d_2.X)
            set(-1, P2.d_2.Y)
            set(modifier, P2.d_2.Z)
        },
        content = {},
    )
}

fun createLazy(mode: od.h_2, initializer: () -> Any?): od.g_2 =
    when (mode.ordinal) {
        0 -> od.o_2(initializer)
        // Holders 1 and 2 take the initializer through T and start X at od.q_2.a.
        1 -> od.n_2().apply {
            T = initializer
            X = od.q_2.a
        }
        2 -> od.s_2().apply {
            T = initializer
            X = od.q_2.a
        }
        else -> throw D5.F_2(0)
    }

/**
 * Same result as createLazy with ordinal 0.
 */
fun createSynchronizedLazy(initializer: () -> Any?): od.o_2 = od.o_2(initializer)
