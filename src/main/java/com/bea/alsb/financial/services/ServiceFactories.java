package com.bea.alsb.financial.services;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Provides access to the various <code>{@link ServiceFactory}</code> implementations available
 * for particular {@linkplain MessageProtocol protocols}.
 *
 */
public class ServiceFactories {

    /**
	 * Name used for looking up the service factory class name from the system properties.
	 */
	public static final String PROPERTY_NAME = ServiceFactory.class.getName();
	/**
	 * The resource from which the property is loaded, if {@link #PROPERTY_NAME} is not set.
	 */
	public static final String RESOURCE_NAME = "ServiceFactory.properties";

    /**
     * This map is filled only in the static block, one entry per MessageProtocol constant, and is
     * only read afterwards. The capacity matches the two constants.
     */
    private static final Map<MessageProtocol, ServiceFactory> SERVICE_FACTORIES =
        new HashMap<MessageProtocol, ServiceFactory>(2);

    static {
        // Any failure here aborts class initialization, and later uses of the class then fail with
        // NoClassDefFoundError.
        for (MessageProtocol protocol : MessageProtocol.values()) {
            final ServiceFactory factory = initFactory(protocol);
            SERVICE_FACTORIES.put(protocol, factory);
        }
	}

	private static ServiceFactory initFactory(MessageProtocol protocol) {
		try {
			// When this system property is set, its class is used for every protocol, so SWIFT and
			// FIX each get a separate instance of the same class.
			String serviceFactoryName = System.getProperty(PROPERTY_NAME);
			if (serviceFactoryName == null) {
				// try to load from resources
				String resourceName = System.getProperty(RESOURCE_NAME, RESOURCE_NAME);
				// A relative name resolves against this class's package, so the default reads
				// com/bea/alsb/financial/services/ServiceFactory.properties.
				InputStream is = ServiceFactories.class.getResourceAsStream(resourceName);
				if (is == null) {
					throw new IllegalStateException("Could not load resource " + resourceName);
				}
				Properties properties = new Properties();
				try {
					properties.load(is);
				} finally {
					is.close();
				}
                // The key is per protocol, for example
                // com.bea.alsb.financial.services.ServiceFactory.SWIFT.
                String propertyName = PROPERTY_NAME + "." + protocol.name();
                serviceFactoryName = properties.getProperty(propertyName);
                if (serviceFactoryName == null) {
                    throw new IllegalStateException(
                        "Property " + propertyName +
                            " is not set in resource " + RESOURCE_NAME);
                }
			}
			Class serviceFactoryClass = Class.forName(serviceFactoryName);
			// The configured class needs a public no-argument constructor.
			Object serviceFactoryObj = serviceFactoryClass.newInstance();
			if (serviceFactoryObj instanceof ServiceFactory) {
				return (ServiceFactory) serviceFactoryObj;
			} else {
				throw new ClassCastException("Configured service factory class '" + serviceFactoryName +
						"' is not a " + ServiceFactory.class.getName());
			}
		} catch (Exception e) {
			// Every cause, including a missing resource or key, is reported through this error.
			throw new ExceptionInInitializerError(e);
		}
	}

    /**
     * Returns the {@link ServiceFactory} for the specified {@linkplain MessageProtocol protocol}.
     *
     * @param protocol The protocol.
     *                 
     * @return The service factory; never null.
     */
	public static ServiceFactory getServiceFactory(MessageProtocol protocol) {
		// Every constant has an entry, but a null protocol finds none and yields null.
		return SERVICE_FACTORIES.get(protocol);
	}

    /**
     * Returns the {@link ServiceFactory} for the {@linkplain MessageProtocol#SWIFT SWIFT protocol}.
     *
     * @return The SWIFT service factory; never null.
     */
    public static ServiceFactory getServiceFactory() {
        return SERVICE_FACTORIES.get(MessageProtocol.SWIFT);
    }
}
