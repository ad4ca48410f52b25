/*
 * Draws the icon for a navigation bar tab as a restartable composable. It works out from the
 * changed flags and composer.changed whether it may skip, picks the icon by the tab's ordinal, and
 * registers a restart lambda so the runtime can run it again on its own.
 */
package app.nav.compose

import common.ScopeLambda
import gallery.GalleryIcon
import runtime.Composer
import settings.SettingsIcon
import tabs.Tab
import views.HomeIcon

/**
 * Renders the icon for each navigation bar tab.
 */
object NavigationBarIcons
{

    fun renderIcon(navigationBarItem: Tab, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1115882987)
        var dirty = changed
        // When the caller gave no change information for the tab, the composer compares it with
        // the stored value: 4 marks it changed, 2 unchanged.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(navigationBarItem)) 4 else 2) or changed
        }
        if ((dirty and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Ordinals 0, 1 and 2 map to the home, gallery and settings icons; any other ordinal
            // opens and closes an empty group and draws nothing.
            when (navigationBarItem.ordinal) {
                0 -> {
                    composer.startReplaceGroup(1215906807)
                    HomeIcon.Icon(0, composer)
                    composer.end(false)
                }
                1 -> {
                    composer.startReplaceGroup(1215906684)
                    GalleryIcon.Icon(0, composer)
                    composer.end(false)
                }
                2 -> {
                    composer.startReplaceGroup(1215906749)
                    SettingsIcon.Icon(0, composer)
                    composer.end(false)
                }
                else -> {
                    composer.startReplaceGroup(1215906847)
                    composer.end(false)
                }
            }
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart lambda captures the original changed value rather than dirty, and it is
            // attached only when endRestartGroup returns a scope.
            scope.block = ScopeLambda(this, navigationBarItem, changed, 4)
        }
    }
}
