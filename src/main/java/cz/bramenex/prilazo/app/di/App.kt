/*
 * Starts Koin with all app modules, makes sure a launcher icon alias is enabled, and configures
 * the purchases SDK when the process starts. findEnabledIcon reads each AppIcon alias state from
 * PackageManager, and onCreate uses it to decide whether aliases must be reset.
 */
package cz.bramenex.prilazo.app.di

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import appicon.AppIcon
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.startKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()

        startKoin { modules(allModules(this@App)) }

        val currentIcon = MutableStateFlow(findEnabledIcon() ?: AppIcon.Default)

        // No icon alias is enabled: enable the default one and disable all others
        if (findEnabledIcon() == null) {
            // Enabling Default and disabling every other alias makes findEnabledIcon return
            // Default on later starts.
            val selectedIcon = AppIcon.Default
            AppIcon.entries.forEach { icon ->
                packageManager.setComponentEnabledSetting(
                    ComponentName(packageName, icon.componentName),
                    if (icon == selectedIcon) {
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    } else {
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    },
                    0
                )
            }
            currentIcon.value = selectedIcon
        }

        // The log level is set before configure, so setup logging uses it too.
        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(
            PurchasesConfiguration.Builder(this, "<REVENUECAT_API_KEY>").build()
        )
    }

    /**
     * Returns the first entry, in AppIcon.entries order, whose alias is explicitly enabled, or
     * Default when its state is still the manifest default; disabled aliases never match, and null
     * means none matched.
     */
    private fun findEnabledIcon(): AppIcon? {
        return AppIcon.entries.firstOrNull {
            when (packageManager.getComponentEnabledSetting(
                ComponentName(
                    packageName,
                    it.componentName
                )
            )) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
                // A DEFAULT state counts as enabled only for Default, so other aliases are treated
                // as disabled until explicitly enabled.
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> it == AppIcon.Default
                else -> false
            }
        }
    }
}
