/*
 * Keeps one SAAJ MessageFactory per SOAP version string. Each factory is created on first request
 * and kept for the life of the class in a static synchronized map.
 */
package com.bea.alsb.security.owsm.sdkadapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.soap.MessageFactory;

import oracle.j2ee.ws.saaj.soap.MessageFactoryImpl;

/**
 * SAAJ MessageFactory Manager that instatiates SAAJ MessageFactory from MessageFactoryImpl 
 * for the given SOAP version.
 */
public class OWSMMessageFactoryManager {
	
	private static final OWSMMessageFactoryManager c_me = new OWSMMessageFactoryManager();
	private static final Map<String, MessageFactory> c_msgFactoryMap = Collections.synchronizedMap(new HashMap<String, MessageFactory>());
	/**
	 * Used only as the lock that serializes factory creation.
	 */
	private final static Boolean c_syncObj = Boolean.TRUE;
	
    private OWSMMessageFactoryManager(){
    	
    }
    
    public static OWSMMessageFactoryManager getInstance(){
    	return c_me;
    }
    
    /**
     * The unlocked containsKey check skips locking once a version is cached. The check repeated
     * under the lock stops two callers from creating two factories for the same version.
     */
    public MessageFactory getMessageFactory(final String soapVersion) {
        if (!c_msgFactoryMap.containsKey(soapVersion)) {
            synchronized(c_syncObj) { 
                if (!c_msgFactoryMap.containsKey(soapVersion)) {
                	// create SAAJ MessageFactory for the SOAP version
                	MessageFactoryImpl impl = new MessageFactoryImpl(soapVersion); 
                    c_msgFactoryMap.put(soapVersion, impl);
                }
            }
        }
        return c_msgFactoryMap.get(soapVersion);
    }
	
}
