package theme.cache;

/**
 * Holds one shared R0.a_2 built from CacheLambdas.DEFAULT, created when the class loads.
 */
public abstract class DefaultCacheHolder {
    public static final R0.a_2 INSTANCE = new R0.a_2(
            CacheLambdas.DEFAULT,
            false,
            280402002
    );
}
