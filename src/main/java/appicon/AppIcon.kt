package appicon

import androidx.annotation.DrawableRes
import cz.bramenex.prilazo.R

/** Launcher icons; each is an activity-alias of MainActivity that App enables or disables. */
enum class AppIcon(val componentName: String, @DrawableRes val iconRes: Int) {
    Default("cz.bramenex.prilazo.app.system.MainActivityDefault", R.drawable.ic_launcher),
    Dark("cz.bramenex.prilazo.app.system.MainActivityDark", R.drawable.ic_launcher_dark),
    Classic("cz.bramenex.prilazo.app.system.MainActivityClassic", R.drawable.ic_launcher_classic),
}
