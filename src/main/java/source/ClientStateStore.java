package source;

/** The state the games list screens are opened with (see app.games2.ClientState). */
public interface ClientStateStore {
}
