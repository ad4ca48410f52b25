/*
 * An e_2 key wrapping one object. Equality and hash code come from the wrapped value, and b feeds
 * the value's toString text into a digest.
 */
package keys;

import Q5.g_2;

import java.security.MessageDigest;

import u5.e_2;

public final class ObjectKey implements e_2 {
    public final Object value;

    public ObjectKey(Object object) {
        g_2.c(object, "Argument must not be null");
        this.value = object;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Digest bytes come from toString encoded with e_2.a, so values with equal text give equal
        // bytes even when equals differs.
        messageDigest.update(value.toString().getBytes(e_2.a));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + value + '}';
    }
}
