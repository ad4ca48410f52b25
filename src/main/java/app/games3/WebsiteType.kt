package app.games3

/** Kinds of game website links shown on the detail. */
enum class WebsiteType { Official, Fandom, Wikipedia, Facebook, X, Twitch, Instagram, Youtube, Discord, Reddit, Steam, EpicGames, GOG }
