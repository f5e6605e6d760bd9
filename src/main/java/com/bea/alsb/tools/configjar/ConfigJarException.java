/*
 * Checked exception for every failure of a run. Its constructors build the message from a raw
 * string, a cause's message or a `ConfigJarText` key, and optionally attach the cause.
 */
package com.bea.alsb.tools.configjar;

public class ConfigJarException extends Exception {

    public ConfigJarException() {
    }

    public ConfigJarException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public ConfigJarException(String message) {
        super(message);
    }

    public ConfigJarException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConfigJarException(ConfigJarText text) {
        super(text.toString());
    }

    /**
     * The extra strings are passed to the key's `toString`, which produces the text used as the
     * message.
     */
    public ConfigJarException(ConfigJarText text, String ... args) {
        super(text.toString(args));
    }

    public ConfigJarException(Throwable cause, ConfigJarText text) {
        super(text.toString(), cause);
    }

    public ConfigJarException(Throwable cause, ConfigJarText text, String ... args) {
        super(text.toString(args), cause);
    }

}
