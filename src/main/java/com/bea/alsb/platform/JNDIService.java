package com.bea.alsb.platform;

import javax.naming.NamingException;

/**
 * Platform-neutral access to naming. Each binding call throws javax.naming.NamingException, so
 * callers handle naming failures the same way whichever platform backs it. obj may be null.
 */
public interface JNDIService {

	    /**
	     * Binds the named object to the specified name.
	     * Can be used for registration
	     *
	     * @param name
	     *            Name under which the object must be bound
	     * @param obj
	     *            Object to bind; possibly null
	     */
	    public void bind(String name, Object obj) throws NamingException;

	
	    /**
	     * Rebinds the named object to the specified name.
	     *
	     * @param name
	     *            Name under which the object must be bound
	     * @param obj
	     *            Object to bind; possibly null
	     */
	    public void rebind(String name, Object obj) throws NamingException;

	
	    /**
	     * Unbinds the named object.
	     *
	     * @param name
	     *            the name to unbind.
	     */
	    public void unbind(String name) throws NamingException;
	    
	 /**
     * Gets the native protocol used by application server. 
     */
    public String getNativeProcotol();  
    
    /**
     * Gets Default Initial Context Factory class used by application server.
     */
    public String getDefaultInitialContextFactory();
}
