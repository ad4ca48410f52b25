package cache;

import java.util.concurrent.TimeUnit;

public final class ExpiringValue {
    public static final long TIMEOUT = TimeUnit.MINUTES.toMillis(5);
    public final Object value;
    public final long timestamp = System.currentTimeMillis();

    public ExpiringValue(Object value) {
        this.value = value;
    }

    public final Object get() {
        // Returns the value for just under five minutes after construction, and null after that.
        if (this.timestamp + TIMEOUT > System.currentTimeMillis()) {
            return this.value;
        }
        return null;
    }
}
