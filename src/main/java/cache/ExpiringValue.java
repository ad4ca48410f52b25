/*
 * Wraps a value together with the time it was created and gives the value back only within five
 * minutes of that time.
 */
package cache;

import java.util.concurrent.TimeUnit;

public final class ExpiringValue<T> {
    public static final long TIMEOUT = TimeUnit.MINUTES.toMillis(5);
    public final T value;
    public final long timestamp = System.currentTimeMillis();

    public ExpiringValue(T value) {
        this.value = value;
    }

    public final T get() {
        // The window is 300000 ms. Created at time t, the value is returned at t+299999 and null
        // from t+300000 on.
        if (this.timestamp + TIMEOUT > System.currentTimeMillis()) {
            return this.value;
        }
        return null;
    }
}
