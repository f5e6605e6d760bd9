// Stand-in for the portal framework's portlet preferences (com.bea.portlet.prefs.spi): a failure of a
// preference store.
package com.bea.portlet.prefs.spi;

public class PreferenceStoreException extends Exception {
    private static final long serialVersionUID = 1L;

    public PreferenceStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
