/*
 * Stateless key type. Every RootKey equals every other, all share one constant hash code, and each
 * prints as _root_.
 */
package app.model;

public final class RootKey {
    @Override
    public final String toString() {
        return "_root_";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RootKey)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1466499394;
    }
}
