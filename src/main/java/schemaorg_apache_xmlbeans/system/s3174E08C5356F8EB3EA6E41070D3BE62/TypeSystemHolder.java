/*
 * Builds, during class initialization, the schema type system that this package's XmlBeans types
 * belong to, by reflectively constructing SchemaTypeSystemImpl with the holder class as the
 * argument. Class objects are cached in two static fields that lookupClass fills lazily.
 */
package schemaorg_apache_xmlbeans.system.s3174E08C5356F8EB3EA6E41070D3BE62;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{

    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    private TypeSystemHolder()
    {
    }
    
    private static final SchemaTypeSystem loadTypeSystem() {
        try {
        	// Loads and initializes the implementation with the holder's own class loader, then
        	// calls its one-argument constructor that takes a Class.
        	return (SchemaTypeSystem)Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", 
                    true, 
                (typeSystemHolderClass == null ? (typeSystemHolderClass = lookupClass("schemaorg_apache_xmlbeans.system.s3174E08C5356F8EB3EA6E41070D3BE62.TypeSystemHolder")) : typeSystemHolderClass)
                    .getClassLoader()    
                    )
              .getConstructor(classClass == null ? (classClass = lookupClass("java.lang.Class")) : classClass)
              .newInstance(typeSystemHolderClass == null ? (typeSystemHolderClass = lookupClass("schemaorg_apache_xmlbeans.system.s3174E08C5356F8EB3EA6E41070D3BE62.TypeSystemHolder")) : typeSystemHolderClass);
        } 
        catch (ClassNotFoundException e) 
        {
            throw new RuntimeException(
                "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", 
                e);
        }
        catch (Exception e) 
        {
            throw new RuntimeException(
                "Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", 
                e);
        }
    }

    /**
     * These fields have no initializers, so the values stored in them while typeSystem is being
     * built are not reset afterward.
     */
    static Class typeSystemHolderClass, classClass; 

	static Class lookupClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Rethrowing as an Error lets this escape both catch blocks in loadTypeSystem, since
			// they catch only Exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
    
}
