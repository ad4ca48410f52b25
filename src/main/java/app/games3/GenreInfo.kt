package app.games3

import cz.bramenex.prilazo.R

/**
 * IGDB genres: id is IGDB's genre id, apiName the name the API sends, slug the path segment of
 * games/genre/{slug}.
 */
enum class GenreInfo(val id: String, val apiName: String, val slug: String) {
    PointAndClick("2", "Point-and-click", "point-and-click"),
    Fighting("4", "Fighting", "fighting"),
    Shooter("5", "Shooter", "shooter"),
    Music("7", "Music", "music"),
    Platform("8", "Platform", "platform"),
    Puzzle("9", "Puzzle", "puzzle"),
    Racing("10", "Racing", "racing"),
    RealTimeStrategy("11", "Real Time Strategy (RTS)", "real-time-strategy-rts"),
    RolePlaying("12", "Role-playing (RPG)", "role-playing-rpg"),
    Simulator("13", "Simulator", "simulator"),
    Sport("14", "Sport", "sport"),
    Strategy("15", "Strategy", "strategy"),
    TurnBasedStrategy("16", "Turn-based strategy (TBS)", "turn-based-strategy-tbs"),
    Tactical("24", "Tactical", "tactical"),
    HackAndSlash("25", "Hack and slash/Beat 'em up", "hack-and-slash-beat-em-up"),
    QuizTrivia("26", "Quiz/Trivia", "quiz-trivia"),
    Pinball("30", "Pinball", "pinball"),
    Adventure("31", "Adventure", "adventure"),
    Indie("32", "Indie", "indie"),
    Arcade("33", "Arcade", "arcade"),
    VisualNovel("34", "Visual Novel", "visual-novel"),
    CardAndBoardGame("35", "Card & Board Game", "card-and-board-game"),
    Moba("36", "MOBA", "moba");

    /** Genres have no icons of their own; every genre shows the games icon. */
    val iconRes: Int get() = R.drawable.ic_tab_games
}
