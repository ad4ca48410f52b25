package app.ui

import androidx.compose.runtime.Composition

/** Compositions registered on a view (tag R.id.view_tree_listener_holder), disposed with it. */
class ViewListenerHolder {
    val listeners = ArrayList<CompositionListener>()
}

class CompositionListener(val composition: Composition)
