package com.bea.wli.monitoring.alert.condition.monitoringstatistic;

/**
 * Holds a cached Class reference and a lookup helper.
 */
class StatusCondExprTypeClassLookup
{
    /** Cached class reference for StatusCondExprType */
    static Class statusCondExprTypeClass;

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class classForName(String className) {
        Class clazz;
            try {
                clazz = Class.forName( className );
            } catch ( java.lang.ClassNotFoundException cnfe ) {
                // Turns the checked exception into an Error so callers need no catch, while
                // keeping the cause.
                throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError()
                    .initCause( cnfe );
            }

        return clazz;
    }
}
