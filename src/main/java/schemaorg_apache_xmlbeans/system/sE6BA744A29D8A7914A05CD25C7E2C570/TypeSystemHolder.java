/*
 * Builds one shared SchemaTypeSystem when the class initializes, by reflectively constructing
 * SchemaTypeSystemImpl through this holder's class loader and passing the holder's own Class to
 * its constructor. The lookups go through classForName, and holderClass and classClass cache the
 * results.
 */
package schemaorg_apache_xmlbeans.system.sE6BA744A29D8A7914A05CD25C7E2C570;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{
    /**
     * Set once during static initialization, so a RuntimeException from loadTypeSystem makes class
     * initialization itself fail.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
    
    private TypeSystemHolder ()
    {
    }
    
    // Instantiates the type system implementation reflectively, through this holder's class loader
    private final static SchemaTypeSystem loadTypeSystem ()
    {
        try
        {
            // On the first ternary holderClass is still null, so classForName fills it; the later
            // ternary in the argument array reuses that cached value.
            return (SchemaTypeSystem)
                Class.forName (
                    "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl",
                    true,
                    (holderClass == null
                            ? (holderClass = classForName(
                                "schemaorg_apache_xmlbeans.system.sE6BA744A29D8A7914A05CD25C7E2C570.TypeSystemHolder"
                            ))
                            : holderClass).getClassLoader() ).getConstructor ( new Class[] {
                 (classClass == null ? (classClass = classForName("java.lang.Class")) : classClass)
                }).newInstance ( new Object[] {
                    holderClass == null ? (holderClass =
                        classForName("schemaorg_apache_xmlbeans.system.sE6BA744A29D8A7914A05CD25C7E2C570.TypeSystemHolder"))
                        : holderClass });
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException ( "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e)
        {
            // Catches any other reflective failure, such as a missing Class constructor or one
            // that throws.
            throw new RuntimeException (
                "Could not instantiate SchemaTypeSystemImpl " +
                "(" + e.toString() + "): " +
                "is the version of xbean.jar correct?", e );
        }
    }
    
    /**
     * These have no initializers, so the values assigned while typeSystem initializes are not
     * reset afterwards.
     */
    static java.lang.Class holderClass;
    static java.lang.Class classClass;
    static java.lang.Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Wraps the checked exception in an unchecked error, keeping it as the cause.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
    
}
