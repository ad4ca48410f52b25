/*
 * Declares a CompositionLocal created from WorkTags.FACTORY_TAG, and a function that re-provides
 * that local's current value around the given brush content. The function runs inside a restart
 * group: it works out whether brush changed, skips the body when nothing changed and the composer
 * allows skipping, and registers a ComposableWrapper so the group can run again with the same
 * brush and n.
 */
package app.widget;

import compose.Composer;

import compose.ComposerUtils;

import compose.CompositionLocal;

import compose.ScopeUpdate;

import composables.Brush;

public abstract class SettingsProviders {
    public static final CompositionLocal localSettings;

    static {
        final WorkTags factoryTag = WorkTags.FACTORY_TAG;
        localSettings = new CompositionLocal(factoryTag);
    }

    public static final void SettingsProvider(final Brush brush, final Composer composer, int n) {
        composer.startRestartGroup(-1259247741);
        Brush brush2;
        int changed;
        // When the 0xE bits of n are all clear, the change flag is worked out here. Example: n = 0
        // with an unchanged brush gives changed = 2, and a changed brush gives 4.
        if ((n & 0xE) == 0x0) {
            brush2 = brush;
            changed = n | (composer.changed(brush2) ? 4 : 2);
        }
        else {
            brush2 = brush;
            changed = n;
        }
        // Example: changed = 2 gives 2 & 0xB = 2, so the body is skipped if the composer is
        // skipping; changed = 4 never skips.
        if ((changed & 0xB) == 0x2 && composer.skipping()) {
            composer.skipToGroupEnd();
        }
        else {
            final Object current = composer.consume(SettingsProviders.localSettings);
            final CompositionLocal localSettings = SettingsProviders.localSettings;
            // The brush flags move up three bits and 0x8 is added. Example: changed = 4 gives (4
            // << 3) & 0x70 = 0x20, so the value passed is 0x28.
            ComposerUtils.provide(localSettings.provides(current), brush2, composer, (changed << 3 & 0x70) | 0x8);
        }
        final ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The wrapper gets the original brush and n, not the computed changed value.
            endRestartGroup.block = new ComposableWrapper(brush, n, 0);
        }
    }
}
