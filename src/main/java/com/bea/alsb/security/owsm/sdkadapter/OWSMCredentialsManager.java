/*
 * Holds a single process-wide instance that reaches the JPS credential store through a privileged
 * MBean server and reads the keystore service's properties. The constructor captures the MBean
 * server, the credential store's ObjectName and the keystore properties. validateCSFKey asks the
 * credential store whether a key exists in the "oracle.wsm.security" map. validateKeystoreAlias
 * builds a WsmKeyStore on its first call, from the keystore location, the type, and a password
 * fetched from the credential store, and then looks the alias up in it. The identity-extension
 * ignore flag is read from the PolicyAccessorConfig MBean's table the first time it is asked for,
 * and then cached.
 */
package com.bea.alsb.security.owsm.sdkadapter;

import com.bea.wli.sb.debug.ALSBDebug;
import com.bea.wli.sb.messages.OwsmAdapterLogger;
import com.bea.wli.sb.security.CredentialManagementException;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularData;

import oracle.as.jmx.framework.PortableMBeanFactory;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.internal.api.runtime.ServerContextFactory;
import oracle.security.jps.service.credstore.PasswordCredential;
import oracle.security.jps.service.keystore.KeyStoreService;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.logging.Loggable;

public class OWSMCredentialsManager {
	
	/**
	 * Declared volatile so that the unsynchronized null check in getInstance sees a fully
	 * constructed object.
	 */
	private static volatile OWSMCredentialsManager _owsmCredMngr;
	
	protected static final DebugLogger debug = ALSBDebug.getWssOwsmDebugLogger();
	
	/**
	 * The keys below index _keystoreProperties. The password key's value is itself a
	 * credential-store key, which initKeyStore resolves into the real password.
	 */
	private static final String KEYSTORE_LOCATION_KEY = "location";
	private static final String KEYSTORE_PASSWORD_KEY = "keystore.pass.csf.key";
	private static final String KEYSTORE_TYPE = "keystore.type";
	
	// PolicyAccessorConfig MBean name
	private static final String POLICY_ACCESSOR_CONFIG_MBEAN = "oracle.j2ee.config:type=PolicyAccessorConfig," +
			"name=pap"; 
	// value to check in IdentityExtension table.
	private static final String IGNORE_IDENTITY_EXTENSION_PROP = "wsm.ignore.identity.wsdl";
	
	private final MBeanServer _mbeanServerConn;
	
	private final ObjectName _jpsCredStore;
	/**
	 * Stays null until the first validateKeystoreAlias call. It is volatile because that call
	 * checks it without a lock before entering the synchronized initKeyStore.
	 */
	private volatile WsmKeyStore _wsmKeyStore;
	private Map<String, String> _keystoreProperties;
	/**
	 * Filled on the first successful ignoreIdentityExtensionProperty call. A failed read leaves it
	 * null, so the next call tries again.
	 */
	private Map<String, String> _idExtensionProperties;
	
	/**
	 * Any failure is rethrown as IllegalArgumentException carrying the logged message. The
	 * singleton field then stays null and a later getInstance retries construction.
	 */
	private OWSMCredentialsManager() {
		try {
			 PortableMBeanFactory pmf = new PortableMBeanFactory();
	         _mbeanServerConn = pmf.getPrivilegedMBeanServer();
	         _jpsCredStore = new ObjectName("com.oracle.jps:type=JpsCredentialStore");	         
	         _keystoreProperties = getKeyStoreSvc().getProperties();
		} catch (Exception e) {
			Loggable l = OwsmAdapterLogger.errorAccessingCredentialStoreLoggable(e);
			throw new IllegalArgumentException(l.getMessage());
		}
	}
	
	/**
	 * Gets the system-scope JPS context. Every failure, including the cast to
	 * ServerContextFactory, is reported as a keystore-configuration read error.
	 */
	private KeyStoreService getKeyStoreSvc() {
    	try {
    		ServerContextFactory factory = (ServerContextFactory)
			 JpsContextFactory.getContextFactory();
    		JpsContext jpsCtxSystemDefault = factory.getContext(ServerContextFactory.Scope.SYSTEM);
			
			return jpsCtxSystemDefault.getServiceInstance(KeyStoreService.class);
    	} catch (Exception e) {
			Loggable l = OwsmAdapterLogger.errorReadingKeystoreConfigLoggable(e);
			throw new IllegalArgumentException(l.getMessage());
        }
	}
	
	/**
	 * Double-checked locking: the lock is taken only while the instance is still null, and the
	 * second check stops two threads from both constructing one.
	 */
	public static OWSMCredentialsManager getInstance() {
		if (_owsmCredMngr == null) {
			synchronized(OWSMCredentialsManager.class) {
				if (_owsmCredMngr == null) {
					_owsmCredMngr = new OWSMCredentialsManager();
				}
			}
		}
		return _owsmCredMngr;
	}
	
	/**
	 * Invokes containsCredential on the credential-store MBean with the map name and the key, then
	 * unboxes the Boolean result. Each of the three JMX failure types becomes a
	 * CredentialManagementException localized to the caller's locale.
	 */
	public boolean validateCSFKey(String csf_key, Locale locale) throws CredentialManagementException{
		try {
			return (Boolean)_mbeanServerConn.invoke(_jpsCredStore,
					 "containsCredential", new Object[] {"oracle.wsm.security", csf_key},
					 new String[] {String.class.getName(), String.class.getName()});
		} catch (InstanceNotFoundException e) {
			Loggable l = OwsmAdapterLogger.errorValidatingCSFKeyLoggable(csf_key, e);
			throw new CredentialManagementException(l.getMessage(locale));
		} catch (MBeanException e) {
			Loggable l = OwsmAdapterLogger.errorValidatingCSFKeyLoggable(csf_key, e);
			throw new CredentialManagementException(l.getMessage(locale));
		} catch (ReflectionException e) {
			Loggable l = OwsmAdapterLogger.errorValidatingCSFKeyLoggable(csf_key, e);
			throw new CredentialManagementException(l.getMessage(locale));
		}
	}
	
	/**
	 * Returns null when the keystore properties have no such entry.
	 */
	public String getDefaultKeystoreValue(String csf_key_prop) {
		return _keystoreProperties.get(csf_key_prop);
	}
	
	/**
	 * A null locale is replaced by the default before it reaches the keystore. The alias is valid
	 * when the keystore returns a non-null certificate for it.
	 */
	public boolean validateKeystoreAlias(String keystore_alias, Locale l) throws CredentialManagementException{
		if (l == null)  l = Locale.getDefault();
		if (_wsmKeyStore == null) initKeyStore(l);
		X509Certificate cert = _wsmKeyStore.getJavaCertificate(keystore_alias, l);
		return (cert != null);
	}
	
	/**
	 * Synchronized, with a second null check, so that concurrent first callers build only one
	 * WsmKeyStore.
	 */
	private synchronized void initKeyStore(Locale locale)  throws CredentialManagementException{
        if (_wsmKeyStore==null) {
            try {
            	String keyStoreLocation = _keystoreProperties.get(KEYSTORE_LOCATION_KEY);
            	String passwordKey = _keystoreProperties.get(KEYSTORE_PASSWORD_KEY);
                String keyStoreType = _keystoreProperties.get(KEYSTORE_TYPE);
                String keystore_password;
            	try {
            		// The password is stored as a credential under the key read from the keystore
            		// properties. It is fetched through the same MBean and cast to
            		// PasswordCredential.
            		PasswordCredential cred = (PasswordCredential)_mbeanServerConn.invoke(_jpsCredStore,
   					 "getCredential", new Object[] {"oracle.wsm.security", passwordKey},
   					 new String[] {String.class.getName(), String.class.getName()});
            		keystore_password = new String(cred.getPassword());
            	} catch (Exception e) {
            		Loggable l = OwsmAdapterLogger.errorReadingKeystorePasswordLoggable(passwordKey, e);
            		throw new CredentialManagementException(l.getMessage(locale));
            	}
                _wsmKeyStore = new WsmKeyStore(keyStoreLocation, keyStoreType, keystore_password, locale);
            } catch (CredentialManagementException e) {
            	throw e;
            }catch (Exception e) {
        		Loggable l = OwsmAdapterLogger.errorInitializingWSMKeystoreLoggable(e);
        		throw new CredentialManagementException(l.getMessageText(locale));
            }
        }
    }
	
	/**
	 * Boolean.valueOf gives true only for "true" in any case. A missing entry gives null, which
	 * yields false.
	 */
	public boolean ignoreIdentityExtensionProperty(Locale locale) {
		if (_idExtensionProperties == null) {
			try {
	        	ObjectName _policyAccessorConfigObject = new ObjectName(POLICY_ACCESSOR_CONFIG_MBEAN);
	        	TabularData td = (TabularData)_mbeanServerConn.getAttribute(_policyAccessorConfigObject, "IdentityExtension");
	        	_idExtensionProperties = getMapForTabularData(td);
	    	} catch (Exception e) {
	    		Loggable l = OwsmAdapterLogger.errorReadingIdentityExtensionConfigLoggable(e);
	    		throw new IllegalStateException(l.getMessage(locale));
	    	}
		}
		return Boolean.valueOf(_idExtensionProperties.get(IGNORE_IDENTITY_EXTENSION_PROP));
	}
	
	/**
	 * Expects each row to be composite data with "key" and "value" items. A later row with the
	 * same key overwrites an earlier one, and an empty table gives an empty map.
	 */
	private Map<String, String> getMapForTabularData(TabularData td) {
		Map<String, String> result = new HashMap<String, String>();
		Iterator<?> valueIter = td.values().iterator();
        while (valueIter.hasNext()) {
        	CompositeData cd = (CompositeData)valueIter.next();
            result.put((String)cd.get("key"), (String)cd.get("value"));
        }
        return result;
	}
}
