package reset;

/** State that can be put back to its starting value. */
public interface Resettable {
    void reset();
}
