/*
 * Builds analytics key strings from enum constants grouped by screen or feature. Every nested enum
 * implements the Event marker interface, and key() joins the enum class's simple name, converted
 * from camel case to snake case, with the constant's lowercased name. Callers pick a constant such
 * as Games.CLICK_GAME and call key() with this object in scope to get "games_click_game". Keys
 * depend on runtime class and constant names, so renaming an enum or a constant changes the string
 * it emits.
 */
package cz.bramenex.prilazo.library.analytics.model

import androidx.annotation.Keep

import java.util.Locale

@Keep
object AnalyticsEvent {

    /**
     * Marker for event groups; key() assumes that every implementer is an enum.
     */
    interface Event

    /**
     * Builds "<group>_<action>". The cast to Enum throws ClassCastException for an Event that is
     * not an enum. An enum constant given a body gets its own anonymous class, so the group part
     * would no longer come from the enum's name. Example: GamesSearch.CLICK_FEATURED_GAME gives
     * "games_search_click_featured_game".
     */
    fun Event.key(): String {
        val eventName = this::class.simpleName?.camelCaseToKey()
        // Locale.ENGLISH keeps lowercasing independent of the device locale, so keys match across
        // devices.
        val actionName = (this as Enum<*>).name.lowercase(Locale.ENGLISH)
        return "${eventName}_$actionName"
    }

    /**
     * Snake-cases a class name. It lowercases the first character so the regex adds no leading
     * underscore, then puts an underscore before every remaining capital and lowercases the whole
     * string. "LifetimeDialog" becomes "lifetimeDialog", then "lifetime_Dialog", then
     * "lifetime_dialog". A run of capitals splits letter by letter, so "ABTest" would give
     * "a_b_test". An empty string is returned unchanged.
     */
    private fun String.camelCaseToKey(): String {
        var tempString = this
        if (tempString.isNotEmpty()) {
            val result =
                tempString.substring(
                    startIndex = 0,
                    endIndex = 1,
                )
            tempString = tempString.replaceRange(
                startIndex = 0,
                endIndex = 1,
                replacement = result.lowercase(),
            )
        }
        return tempString
            .replace(
                Regex("([A-Z])"),
                "_\$1",
            )
            .lowercase(Locale.ENGLISH)
    }

    /**
     * Constant names become the action part after lowercasing, so CLICK_RESTART_APP yields
     * "news_click_restart_app".
     */
    enum class News : Event {
        CLICK_RESTART_APP,
        CLICK_VIDEOS_SECTION,
        CLICK_ARTICLES_SECTION,
        CLICK_VIDEOS,
        CLICK_ARTICLES,
        CLICK_ARTICLE,
        CLICK_VIDEO,
        CLICK_FEATURED_EVENT,
        CLICK_EVENTS,
    }

	/**
	 * Games and News both have CLICK_EVENTS, but the group prefix keeps their keys apart:
	 * "games_click_events" and "news_click_events".
	 */
	enum class Games : Event {
        CLICK_GAME,
        CLICK_FAVORITE_GAMES,
        CLICK_GAMES_DEALS,
        CLICK_UPCOMING_GAMES,
        CLICK_RELEASE_GAMES,
        CLICK_GAMES_SEARCH,
        CLICK_GAME_GENRES,
        CLICK_GAME_MODE,
        CLICK_FREE_TO_PLAY_GAMES,
        CLICK_IGDB_FOOTER,
        CLICK_BEST_GAMES,
        CLICK_RECENT_HITS,
        CLICK_COLLECTION,
        CLICK_TRENDING_GAMES,
        CLICK_EVENTS,
        CLICK_EVENT,
    }

    enum class GamesSearch : Event {
        CLICK_RECENT_SEARCHED_GAME,
        CLICK_FEATURED_GAME,
        CLICK_SEARCHED_GAME,
    }

    enum class GamesList : Event {
        CLICK_GAME,
        CLICK_FILTER,
        ACTION_FORCE_REFRESH,
    }

    enum class Filter : Event {
        CLICK_SUBSCRIPTION,
        CLICK_GAME_MODE,
        CLICK_GENRE,
        CLICK_RARE_DEALS,
        CLICK_DEMO_AVAILABLE,
        CLICK_RESET_FILTER,
    }

    enum class AgeRating : Event {
        CLICK_AGE_RATING,
    }

    /**
     * Multi-word group names are split at each capital, so CLICK_SHARE here yields
     * "game_detail_click_share".
     */
    enum class GameDetail : Event {
        CLICK_SHARE,
        CLICK_ADD_TO_FAVORITE,
        CLICK_REMOVE_FROM_FAVORITE,
        CLICK_VIDEO,
        CLICK_SCREENSHOT,
        CLICK_WEBSITE,
        CLICK_NINTENDO_STORE,
        CLICK_AMAZON_SEARCH,
        CLICK_NEWS,
        CLICK_ARTICLE,
        CLICK_SUBSCRIPTION,
        CLICK_SHOW_FAVORITES_DIALOG,
        CLICK_SHOW_LIMIT_DIALOG,
        CLICK_ALL_REVIEWS,
        CLICK_RATING,
        CLICK_PRICE_HISTORY,
        CLICK_AGE_RATING,
        CLICK_GAME_MODE,
        CLICK_GENRE,
        CLICK_COMPANY,
    }

    enum class Deals : Event {
        ACTION_FORCE_REFRESH,
        CLICK_GAME,
        CLICK_SORT_BY,
        CLICK_SORT_BY_BIGGEST,
        CLICK_SORT_BY_NEWEST,
        CLICK_SORT_BY_ENDING,
        CLICK_FILTER,
    }

    enum class BestGames : Event {
        CLICK_GAME,
        CLICK_YEAR,
        CLICK_TOP_TWENTY,
    }

    enum class Subscription : Event {
        CLICK_TRIAL,
        CLICK_MONTHLY_OFFER,
        CLICK_YEARLY_OFFER,
        CLICK_LIFETIME_OFFER,
        CLICK_MANAGE_SUBSCRIPTIONS,
        CLICK_RESTORE_PURCHASES,
        CLICK_SHOW_OPTIONS,
        CLICK_HIDE_OPTIONS,
    }

    enum class LifetimeDialog : Event {
        APPEAR_LIFETIME_DIALOG,
        CLICK_SUBSCRIPTION,
        CLICK_CANCEL,
        ACTION_DISMISS,
    }

    enum class Onboarding : Event {
        CLICK_TRIAL,
        CLICK_NEXT,
        CLICK_PREVIOUS,
        CLICK_SKIP,
        CLICK_CONTINUE_TO_THE_APP,
        CLICK_CHANGE_THEME,
        CLICK_SUBSCRIPTION,
        CLICK_ESHOP_COUNTRY,
        ACTION_PAGE_CHANGED,
        ACTION_SHOW_ONBOARDING,
        ACTION_SKIP_TRIAL_ACTIVATION,
        ACTION_TRIAL_ACTIVATED,
        ACTION_TRIAL_NOT_AVAILABLE,
        ACTION_SKIP_TO_SUBSCRIPTION,
    }

	enum class ChooseTheme : Event {
		ACTION_FREE_THEME_LOADED,
		CLICK_SUBSCRIPTION,
		CLICK_CHANGE_THEME,
		CLICK_OPEN_PREVIEW,
		CLICK_CLOSE_PREVIEW,
		CLICK_CHANGE_COLORFUL_THEME,
		CLICK_SHOW_DARK_MODE,
		CLICK_DARK_MODE_OFF,
		CLICK_DARK_MODE_ON,
		CLICK_DARK_MODE_SYSTEM,
	}

	enum class IconSetting : Event {
		CLICK_SUBSCRIPTION,
		CLICK_SAVE_ICON,
		CLICK_SELECT_ICON,
	}

    enum class Purchase : Event {
        RESULT_PURCHASE_SUCCESS,
        RESULT_PURCHASE_USER_CANCEL,
        RESULT_PURCHASE_ERROR,
        RESULT_ACK_PURCHASE_ERROR,
        RESULT_QUERY_PURCHASES_ERROR,
        RESULT_START_FLOW_ERROR,
    }

    enum class SubscriptionBanner : Event {
        APPEAR_BANNER,
        CLICK_DISMISS_BANNER,
        CLICK_SUBSCRIPTION,
    }

    enum class More : Event {
        CLICK_SUBSCRIPTION,
        CLICK_SEND_FEEDBACK,
        CLICK_RATE_APP,
        CLICK_CHANGE_THEME,
        CLICK_CHANGE_ICON,
        CLICK_ESHOP_COUNTRY,
        CLICK_LANGUAGE,
        CLICK_PRIVACY_OPTIONS,
    }

    /**
     * The capital C splits this group name, giving keys such as
     * "revenue_cat_result_restore_error".
     */
    enum class RevenueCat : Event {
        RESULT_SUBSCRIPTION_SUCCESS,
        RESULT_SUBSCRIPTION_CANCEL,
        RESULT_SUBSCRIPTION_ERROR,
        RESULT_TRIAL_SUCCESS,
        RESULT_TRIAL_USER_CANCEL,
        RESULT_TRIAL_ERROR,
        RESULT_RESTORE_SUCCESS,
        RESULT_RESTORE_ERROR,
    }

    enum class Advertisements : Event {
        CLICK_GALLERY_AD,
        CLICK_GAMES_DASHBOARD_AD,
        CLICK_ARTICLES_AD,
        CLICK_VIDEOS_AD,
        CLICK_GAMES_LIST_AD,
        CLICK_GAME_DETAIL_AD,
        CLICK_EVENTS_AD,
        APPEAR_GALLERY_AD,
        APPEAR_GAMES_DASHBOARD_AD,
        APPEAR_ARTICLES_AD,
        APPEAR_VIDEOS_AD,
        APPEAR_GAMES_LIST_AD,
        APPEAR_GAME_DETAIL_AD,
        APPEAR_EVENTS_AD,
    }

    enum class Favorites : Event {
        ACTION_UPDATE_INVALID_GAMES,
        ACTION_SHOW_PRICE_NOTIFICATION,
        CLICK_GAME,
        CLICK_SUBSCRIPTION,
        CLICK_SHOW_FAVORITES_DIALOG,
        CLICK_CHANGE_FAVORITE_CATEGORY,
        CLICK_REMOVE_FROM_FAVORITE,
        CLICK_FAVORITE_CATEGORY,
        RESULT_WISHLIST_UPDATED,
    }

    enum class FavoritesList : Event {
        CLICK_GAME,
    }

    enum class Gallery : Event {
        CLICK_FILE,
        CLICK_SECTION,
        CLICK_TRANSFER_FILES,
    }

    enum class Transfer : Event {
        CLICK_DOWNLOAD_FILE,
        CLICK_SHARE_FILE,
        CLICK_SHOW_FILE,
        RESULT_FILES_TRANSFERRED,
    }

    enum class Reviews : Event {
        CLICK_GAME,
        CLICK_REVIEW,
    }

    enum class MediaView : Event {
        CLICK_SHARE,
        CLICK_DELETE,
    }

    enum class FileAction : Event {
        CLICK_OPEN,
        CLICK_SHARE,
        CLICK_DELETE,
    }

    /**
     * CLICK_EVENT here yields "events_click_event", which differs from "games_click_event".
     */
    enum class Events : Event {
        CLICK_EVENT
    }

    enum class EventDetail : Event {
        CLICK_SHARE,
        CLICK_GAME,
        CLICK_GAME_VIDEO,
        CLICK_PLAY,
    }

    /**
     * Inside this object, Intent refers to this enum, not android.content.Intent; its keys start
     * with "intent_".
     */
    enum class Intent : Event {
        ACTION_OPEN_GAME_DETAIL_DEEPLINK,
        ACTION_OPEN_PROMOTIONAL_DEEPLINK,
        ACTION_OPEN_EVENT_DETAIL_DEEPLINK,
        ACTION_OPEN_COMPANY_DETAIL_DEEPLINK,
        ACTION_OPEN_GAME_DETAIL_WIDGET,
        ACTION_OPEN_GAME_LIST_WIDGET,
        ACTION_OPEN_TRANSFER_SHORTCUT,
        ACTION_OPEN_GAMES_SEARCH_SHORTCUT,
        ACTION_OPEN_NEWS_SHORTCUT,
    }

    /**
     * Each capital starts a new word, giving keys such as "scan_qr_code_result_scan_success".
     */
    enum class ScanQrCode : Event {
        ACTION_LOAD_NINTENDO_DATA,
        CLICK_WIFI_RECONNECT,
        CLICK_ENABLE_WIFI,
        CLICK_LOAD_NINTENDO_DATA,
        CLICK_OPEN_WIFI_SETTINGS,
        RESULT_DATA_AVAILABLE,
        RESULT_WIFI_CONNECT_SUCCESS,
        RESULT_WIFI_CONNECT_FAILED,
        RESULT_LOAD_DATA_SUCCESS,
        RESULT_LOAD_DATA_FAILED,
        RESULT_SCAN_SUCCESS,
        RESULT_SCAN_SECOND_QR_CODE,
        RESULT_SCAN_INVALID_QR_CODE,
    }

	enum class Navigation : Event {
		ACTION_GO_BACK,
		ACTION_GO_BACK_TO,
		ACTION_GO_TO,
	}

	/**
	 * Keys become "network_callback_on_available" and "network_callback_on_unavailable".
	 */
	enum class NetworkCallback : Event {
		ON_AVAILABLE,
		ON_UNAVAILABLE,
	}

	enum class CountrySetting : Event {
		CLICK_CHANGE_COUNTRY,
	}

	enum class PlatformsSetting : Event {
		CLICK_SELECT,
		CLICK_UNSELECT,
	}

	/**
	 * RESULT_ERROR_INVALID_CODE yields "promotional_result_error_invalid_code".
	 */
	enum class Promotional : Event {
		CLICK_ACTIVATE,
		RESULT_SUCCESS,
		RESULT_ERROR,
		RESULT_ERROR_INVALID_CODE,
	}
}
