package source;

/** The data kept for the game a session shows (see app.games2.GameSession). */
public interface GameSessionStore {
}
