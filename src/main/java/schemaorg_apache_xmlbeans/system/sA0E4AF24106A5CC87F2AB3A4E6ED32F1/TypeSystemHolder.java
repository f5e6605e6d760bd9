/*
 * Builds the compiled schema type system once, at class initialisation, by reflectively
 * constructing the XMLBeans SchemaTypeSystemImpl with this holder's Class. The result is exposed
 * through the public typeSystem field, and two static Class fields cache lookups made during that
 * load.
 */
package schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * A utility class for building type systems and loading
 * precompiled schemas.
 */
public class TypeSystemHolder {
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    private TypeSystemHolder() {
    }

    /**
     * Loads a type system from compiled metadata embedded in the
     * same package as this class.
     */
    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            // The implementation is resolved through this holder's own class loader, so metadata
            // stored in this package is found with it.
            return (SchemaTypeSystem) Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, (typeSystemHolderClass == null ? (typeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1.TypeSystemHolder")) : typeSystemHolderClass).getClassLoader()).getConstructor((classClass == null ? (classClass = classForName("java.lang.Class")) : classClass)).newInstance((typeSystemHolderClass == null ? (typeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1.TypeSystemHolder")) : typeSystemHolderClass));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        } catch (Exception e) {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }

    /**
     * These fields have no initialisers, so values set by loadTypeSystem, which runs first, are
     * not reset afterwards.
     */
    static Class typeSystemHolderClass;

    static Class classClass;

    static Class classForName(String className) {
        Class loadedClass = null;
        try {
            loadedClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return loadedClass;
    }
}
