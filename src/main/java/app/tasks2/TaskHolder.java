/*
 * Keeps a FormatterConfig, fixed at construction and read through a public final field.
 */
package app.tasks2;

import app.common.FormatterConfig;

public final class TaskHolder {
    public final FormatterConfig config;

    public TaskHolder(FormatterConfig config) {
        this.config = config;
    }
}
