/*
 * Keeps a TextShareLauncher, set once and read through a public final field.
 */
package app.state;

import app.share.TextShareLauncher;

public final class ServiceHolder {
    public final TextShareLauncher launcher;

    public ServiceHolder(TextShareLauncher launcher) {
        this.launcher = launcher;
    }
}
