package theme.cache;

/**
 * Holds one shared R0.a_2 built from CacheLambdas.ALT, created when the class loads.
 */
public abstract class AltCacheHolder {
    public static final R0.a_2 INSTANCE = new R0.a_2(
            CacheLambdas.ALT,
            false,
            -908974600
    );
}
