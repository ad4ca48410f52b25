package app.media

/** The places in the app that show a native ad; each has its own ad unit and analytics events. */
enum class ImageSource { GALLERY, GAMES_DASHBOARD, ARTICLES, VIDEOS, GAMES_LIST, GAME_DETAIL, EVENTS }
