/*
 * Six static Brush constants, each built in the static initializer from one ScreenLambda instance,
 * false and a fixed int. The first, second and third message instances back brightnessKey,
 * themeKey and langKey. The matching icon instances back volumeKey, fontKey and soundKey.
 */
package app.calendar.ui;

import composables.Brush;

public abstract class SettingKeys {
    public static final Brush brightnessKey;
    public static final Brush fontKey;
    public static final Brush langKey;
    public static final Brush soundKey;
    public static final Brush themeKey;
    public static final Brush volumeKey;

    static {
        final ScreenLambda emptyStateTitle = ScreenLambda.firstMessage;
        brightnessKey = new Brush(emptyStateTitle, false, -226827943);
        final ScreenLambda emptyStateIcon = ScreenLambda.firstIcon;
        volumeKey = new Brush(emptyStateIcon, false, 523475894);
        final ScreenLambda errorTitle = ScreenLambda.secondMessage;
        themeKey = new Brush(errorTitle, false, 1681329026);
        final ScreenLambda errorIcon = ScreenLambda.secondIcon;
        fontKey = new Brush(errorIcon, false, 1168810655);
        final ScreenLambda headerTitle = ScreenLambda.thirdMessage;
        langKey = new Brush(headerTitle, false, 793291489);
        final ScreenLambda headerIcon = ScreenLambda.thirdIcon;
        soundKey = new Brush(headerIcon, false, 280773118);
    }
}
