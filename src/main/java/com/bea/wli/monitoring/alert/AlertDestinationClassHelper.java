package com.bea.wli.monitoring.alert;

class AlertDestinationClassHelper {
    /**
     * The AlertDestination class, cached on first use by <code>AlertDestination.type</code>.
     */
    static Class cachedAlertDestinationClass;

    /**
     * Loads a class by name, reporting a missing class as a <code>NoClassDefFoundError</code>.
     *
     * @param className the name of the desired class
     * @return the loaded class
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class is rethrown as NoClassDefFoundError with its cause kept, so the type
            // field initializer needs no checked-exception handling.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
