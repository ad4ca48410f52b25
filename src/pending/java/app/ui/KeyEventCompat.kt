/*
 * Shows Compose content in a platform dialog window and, below API 28, reproduces the key-event
 * dispatch order that newer Android versions handle themselves. ComposeDialog builds a dialog
 * wrapper whose own composition hosts DialogLayout, shows it while in composition, and releases it
 * on leave. preDispatchKeyEvent tracks key events per target view through a tag object.
 * dispatchKeyEventCompat passes an event in turn through an activity's action bar menu handler or
 * a dialog's key listener, then the window, then the unhandled-key path. Reflection results for
 * the two hidden members are looked up once and cached in top-level variables.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.core.R
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.ViewCompat
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.UUID

/**
 * Reflection caches: each checked flag records that a lookup was tried, so a missing method or
 * field stays null and is never searched for again.
 */
private var onMenuKeyEventChecked = false
private var onMenuKeyEventMethod: Method? = null
private var dialogKeyListenerChecked = false
private var dialogKeyListenerField: Field? = null

@Composable
fun ComposeDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val composition = rememberCompositionContext()
    // The dialog content is set only once, so it reads the content through this updated state to
    // render the latest lambda without rebuilding the dialog.
    val currentContent by rememberUpdatedState(content)
    // Saved across recreation, so a restored dialog keeps the same id.
    val dialogId = rememberSaveable { UUID.randomUUID() }
    // Keyed only on view and density, so changing either builds a new dialog. Changes to the other
    // parameters reach the existing dialog through updateParameters below.
    val dialog = remember(view, density) {
        DialogWrapper(onDismissRequest, properties, view, layoutDirection, density, dialogId).apply {
            setContent(composition) {
                DialogLayout(Modifier) { currentContent() }
            }
        }
    }
    // The dialog is shown when it enters composition. On leave, or when a new dialog replaces it,
    // it is dismissed and its composition is released.
    DisposableEffect(dialog) {
        dialog.show()
        onDispose {
            dialog.dismiss()
            dialog.disposeComposition()
        }
    }
    // Runs after every successful recomposition, keeping the dismiss callback, properties and
    // layout direction current.
    SideEffect {
        dialog.updateParameters(onDismissRequest, properties, layoutDirection)
    }
}

@Composable
fun DialogLayout(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Each child is measured with the incoming constraints, and all children are stacked at the
    // start-top corner, mirrored in RTL. The size is the largest child width and height: children
    // of 100x40 and 60x80 give 100x80. With no children, the size falls back to the minimum
    // constraints.
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}

/**
 * From API 28 on, this does nothing and returns false. Below that, a state object stored in the
 * view's tag keeps the last event by weak reference, so each event is handled once. The event's
 * key code is then looked up in a SparseArray held by that state, and an ACTION_UP removes its
 * entry. A true result means an entry existed for the key.
 */
fun preDispatchKeyEvent(target: View, event: KeyEvent): Boolean {
    var result = false
    if (Build.VERSION.SDK_INT < 28) {
        var state = target.getTag(R.id.tag_unhandled_key_event_manager) as u2.G_2?
        var trackedEventWeakReference: Reference<*>? = null
        if (state == null) {
            state = u2.G_2()
            state.a = null
            state.b = null
            state.c = null
            target.setTag(R.id.tag_unhandled_key_event_manager, state)
        }
        val lastDispatchedKeyEventWeakRef = state.c
        // This is an identity comparison: a repeat call with the same KeyEvent instance skips all
        // the work and returns false.
        if (lastDispatchedKeyEventWeakRef == null || lastDispatchedKeyEventWeakRef.get() !== event) {
            state.c = WeakReference(event)
            if (state.b == null) {
                state.b = SparseArray()
            }
            val capturedKeys = state.b
            // If this ACTION_UP event matches a held ACTION_DOWN event, remove the ACTION_DOWN event.
            if (event.action == KeyEvent.ACTION_UP) {
                val idx = capturedKeys.indexOfKey(event.keyCode)
                if (idx >= 0) {
                    trackedEventWeakReference = capturedKeys.valueAt(idx) as WeakReference<*>
                    capturedKeys.removeAt(idx)
                }
            }
            if (trackedEventWeakReference == null) {
                trackedEventWeakReference = capturedKeys.get(event.keyCode) as WeakReference<*>?
            }
            if (trackedEventWeakReference != null) {
                val tracked = trackedEventWeakReference.get() as View?
                if (tracked != null && tracked.isAttachedToWindow) {
                    val listeners = tracked.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                    if (listeners != null) {
                        val last = listeners.size - 1
                        if (last >= 0) {
                            // The registered listener can never be cast to the expected listener type
                            listeners[last]!!.javaClass
                            throw ClassCastException()
                        }
                    }
                }
                // Set to true whenever an entry existed, even if the referenced view has been
                // collected or detached.
                result = true
            }
        }
    }
    return result
}

/**
 * Returns false when there is no component, and defers to the component on API 28 and above. Below
 * that, activities and dialogs follow the platform's own dispatch order. Otherwise the view's
 * unhandled-key listeners run first, and the component gets the event if they decline.
 */
fun dispatchKeyEventCompat(
    component: KeyEventDispatcher.Component?,
    view: View?,
    callback: Window.Callback?,
    event: KeyEvent
): Boolean {
    if (component == null) {
        return false
    }
    if (Build.VERSION.SDK_INT >= 28) {
        return component.superDispatchKeyEvent(event)
    }
    if (callback is Activity) {
        val activity = callback
        // Called before any handling, so every key event counts as user interaction.
        activity.onUserInteraction()
        val win = activity.window
        if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
            val bar = activity.actionBar
            // Only the menu key, and only when an action bar exists, is offered to the bar's
            // onMenuKeyEvent found by reflection. A failed lookup, a failed invocation or a null
            // result all count as not handled.
            if (event.keyCode == KeyEvent.KEYCODE_MENU && bar != null) {
                if (!onMenuKeyEventChecked) {
                    try {
                        onMenuKeyEventMethod = bar.javaClass.getMethod(
                            "onMenuKeyEvent",
                            KeyEvent::class.java
                        )
                    } catch (ignored: NoSuchMethodException) {
                    }
                    onMenuKeyEventChecked = true
                }
                val f = onMenuKeyEventMethod
                if (f != null) {
                    var result = false
                    try {
                        val resultObj = f.invoke(bar, event)
                        result = resultObj as Boolean? ?: false
                    } catch (ignored: IllegalAccessException) {
                    } catch (ignored: InvocationTargetException) {
                    }
                    if (result) {
                        return true
                    }
                }
            }
        }
        // The window's views get the event first, then the unhandled-key listeners on the decor
        // view. Finally KeyEvent.dispatch runs with the activity as receiver and the decor view's
        // dispatcher state, which tracks long presses.
        return if (win.superDispatchKeyEvent(event)) {
            true
        } else {
            val top = win.decorView
            ViewCompat.dispatchUnhandledKeyEventBeforeCallback(
                top,
                event
            ) || event.dispatch(
                activity,
                if (top != null) top.keyDispatcherState else null, activity
            )
        }
    } else if (callback is Dialog) {
        val dialog = callback
        // Check if the dialog's onKey listener consumed the event.
        if (!dialogKeyListenerChecked) {
            try {
                dialogKeyListenerField =
                    Dialog::class.java.getDeclaredField("mOnKeyListener")
                dialogKeyListenerField!!.setAccessible(true)
            } catch (ignored: NoSuchFieldException) {
            }
            dialogKeyListenerChecked = true
        }
        var listener: DialogInterface.OnKeyListener? = null
        if (dialogKeyListenerField != null) {
            try {
                listener = dialogKeyListenerField!!.get(dialog) as DialogInterface.OnKeyListener?
            } catch (ignored: IllegalAccessException) {
            }
        }
        if (listener != null && listener.onKey(dialog, event.keyCode, event)) {
            return true
        }
        // Throws if the dialog has no window.
        val win = dialog.window!!
        return if (win.superDispatchKeyEvent(event)) {
            true
        } else {
            val top = win.decorView
            ViewCompat.dispatchUnhandledKeyEventBeforeCallback(
                top,
                event
            ) || event.dispatch(
                dialog,
                if (top != null) top.keyDispatcherState else null, dialog
            )
        }
    } else {
        // This parses as (view != null && unhandled dispatch) || superDispatchKeyEvent, so a null
        // view goes straight to the component.
        return view != null &&
            ViewCompat.dispatchUnhandledKeyEventBeforeCallback(
                view, event
            ) ||
            component.superDispatchKeyEvent(event)
    }
}
