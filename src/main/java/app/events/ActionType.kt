package app.events

/**
 * The full-screen routes of navigation/NavGraph.kt. A detail route takes its id as an optional
 * argument: the deeplink and widget paths hand the id over through their navigation holders.
 */
enum class ActionType {
    CountrySetting, Dashboard, Favorites, GameNews, IconSetting, ManualConnect, Theme, Transfer,
    GameDetail, ScanQrCode, Subscription, GamesSearch, GamesList, GamesSimpleList, RenameSection,
    GameReviews, GameGenres, FavoritesCategory, Onboarding, BestGames, Promotional, Videos,
    Articles, Events, EventDetail, AgeRating, GameModeFilter, GameGenreFilter, CompanyDetail,
    DealsFilter, GamesDeals, PriceHistory, SwitchTwoGames;

    fun route(): String = "$name?id={id}"
}
