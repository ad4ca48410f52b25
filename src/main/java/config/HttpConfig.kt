package config

/** Gives the eShop locale that game prices are requested for. */
interface HttpConfig {
    fun getToken(): String
}
