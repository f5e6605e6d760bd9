package schemaorg_apache_xmlbeans.system.sBF072120CC5A80F4C6B8C6276B25BFB6;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * Holds the one XMLBeans type system for this package. It is built once, when the class
 * initializes.
 */
public class TypeSystemHolder
{
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    private TypeSystemHolder() { }

    /**
     * The implementation is created reflectively through this class's own loader, with this class
     * passed to its constructor.
     */
    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            return (SchemaTypeSystem)
                Class.forName(
                    "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl",
                    true,
                    (typeSystemHolderClass == null
                    ? (typeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.sBF072120CC5A80F4C6B8C6276B25BFB6.TypeSystemHolder"))
                    : typeSystemHolderClass)
                        .getClassLoader())
                    .getConstructor(new Class[] { classClass == null
                            ? (classClass = classForName("java.lang.Class"))
                            : classClass })
                    .newInstance(new Object[] { typeSystemHolderClass == null
                            ? (typeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.sBF072120CC5A80F4C6B8C6276B25BFB6.TypeSystemHolder"))
                            : typeSystemHolderClass }); }
        catch (ClassNotFoundException e) { throw new RuntimeException(
                "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.",
                e); }
        catch (Exception e) { throw new RuntimeException(
                "Could not instantiate SchemaTypeSystemImpl (" +
                    e.toString() + "): is the version of xbean.jar correct?", e); }
    }

    /**
     * These Class objects are cached lazily on first use inside loadTypeSystem.
     */
    static Class typeSystemHolderClass;
    static Class classClass;
    /**
     * A missing class surfaces as NoClassDefFoundError, which is an Error. The catch blocks in
     * loadTypeSystem therefore don't handle it.
     */
    static Class classForName(String arg) {
        try {
        return Class.forName(arg);
        } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); } }
}
