package app.core

import java.util.Locale

/** The eShop region of the device: its locale's country, lowercased (e.g. "cz"). */
class LocaleRegion : HttpConfig {
    override fun getRegion(): String = Locale.getDefault().country.lowercase()
}
