/*
 * A single shared e_2 implementation whose b method contributes no bytes to the digest.
 */
package keys;

import java.security.MessageDigest;

import u5.e_2;

public final class EmptySignature implements e_2 {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void b(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
