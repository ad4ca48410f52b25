package app.viewtree

/** What a view's tree stores under R.id.view_tree_lifecycle_owner. */
typealias ViewTreeOwner = androidx.lifecycle.LifecycleOwner
