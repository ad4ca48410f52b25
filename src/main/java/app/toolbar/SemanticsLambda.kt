package app.toolbar

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Placement block that places nothing. */
internal val LAYOUT: Placeable.PlacementScope.() -> Unit = {}

/** Empty block for clearing semantics. */
internal val CLEAR_SEMANTICS: SemanticsPropertyReceiver.() -> Unit = {}

/** Empty block for clearing semantics. */
internal val CLEAR_SEMANTICS_ALT: SemanticsPropertyReceiver.() -> Unit = {}
