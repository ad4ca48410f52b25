package source;

/** A store of the data cached for one game while it is open (GameSession). */
public interface GameSessionStore {
}
