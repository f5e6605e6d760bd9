package com.bea.alsb.console.providers;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.providers.forms.KeypairAliasForm;
import com.bea.alsb.console.providers.forms.ProviderForm;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.InvalidAttributeValueException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.management.configuration.ProxyServiceProvider;
import com.bea.wli.sb.management.configuration.ServiceProvider;
import com.bea.wli.sb.management.configuration.ServiceProviderConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceProviderRuntimeMBean;
import com.bea.wli.sb.management.configuration.ServiceProviderType;
import com.bea.wli.sb.management.query.ServiceProviderQuery;
import com.bea.wli.sb.util.Refs;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;
import javax.servlet.http.HttpServletRequest;

/**
 * Centralizes common static methods used throughout the providers subsystem.
 * In particular, this class centralizes most common interactions with the
 * config mbean admin API.
 */
public class ProviderHelper {

    /** Singleton */
    private static ProviderHelper instance = null;

    /**
     * The instance is created on the first call and returned on every later call.
     */
    public static ProviderHelper instance() {
        if(instance == null) {
            instance = new ProviderHelper();
        }
        return instance;
    }

    private ProviderHelper() {
    }

    /**
     * Helper method to return all the service provider names in the domain.
     * 
     * @return array of fully-qualified ServiceProvider names in the domain 
     * @throws Exception
     */

    public String[] getAllProviderNames(HttpServletRequest request) throws Exception {

        // Get session and ServiceProvider mbean
        String sessionName = JMXHelper.getSessionForCurrentUser();
        ServiceProviderConfigurationMBean mbean = JMXHelper.getServiceProviderConfigurationMBean(sessionName, request);

        // Collect all provider names
        List<String> providerList = new ArrayList<String>();
        // Names come back in the order the mbean gives them. Unlike getProviderRefs, they are not
        // sorted.
        for(Ref ref : mbean.getServiceProviders()) {
            providerList.add(ref.getFullName());
        }
        return providerList.toArray(new String[providerList.size()]);
    }


    /**
     * Helper method to return the names of service providers that match a
     * certain query (by name or by path) from the config mbean.
     * 
     * @param nameFilter
     * @param pathFilter
     * @return
     * @throws Exception
     */
    public String[] getAllProviderNames(String nameFilter, String pathFilter, HttpServletRequest request) throws Exception {
        // Get session
        String sessionName = JMXHelper.getSessionForCurrentUser();
        
        // Set up the query
        ServiceProviderQuery query = new ServiceProviderQuery();
        // A null or empty filter adds no constraint to the query.
        if((nameFilter != null) && (nameFilter.length() != 0)) {
            query.setLocalName(nameFilter);
        }
        if((pathFilter != null) && (pathFilter.length() != 0)) {
            query.setPath(pathFilter);
        }
        
        // Get all providers matching the query
        List<String> providerList = new ArrayList<String>();
        // The provider query runs through the general ConfigMBean, not the provider configuration
        // mbean.
        List<Ref> refList = JMXHelper.getConfigMBean(sessionName, request).getRefs(query);
        for(Ref ref : refList) {
            providerList.add(ref.getFullName());
        }

        return providerList.toArray(new String[providerList.size()]);

    }

    /**
     * Helper method to get provider metadata for providers that match
     * a certain query (by name or by path).
     * 
     * @param filter
     * @param attrsToReturn
     * @return
     * @throws Exception
     */
    public List<ResourceMetadata> getProviderMetadata(HttpServletRequest request, Filter filter, 
            Collection<String> attrsToReturn) throws Exception {
        
        // Setup query
        ServiceProviderQuery rq = new ServiceProviderQuery();
        // With a null filter, only the attributes to return are set on the query.
        if(filter != null) {
            String nameFilter = filter.getName();
            if(nameFilter != null && nameFilter.length() != 0) {
                rq.setLocalName(nameFilter);
            }
            String pathFilter = filter.getPath();           
            if(pathFilter != null && pathFilter.length() != 0) {
                rq.setPath(pathFilter);
            }
        }
        
        // Only the attributes listed here are filled in the returned metadata.
        rq.setAttrsToReturn(attrsToReturn);

        // Make call and return
        String sessionName = JMXHelper.getSessionForCurrentUser();
        List<ResourceMetadata> rmList = 
                JMXHelper.getConfigMBean(sessionName, request).getMetadata(rq);
        return rmList;
    }

    /**
     * Return sorted list of Ref objects consisting of service providers in the domain.
     * 
     * @return List<Ref>.
     */
    public static List<Ref> getProviderRefs(HttpServletRequest request) {
    	
        // Get session and ServiceProvider mbean
        String sessionName = JMXHelper.getSessionForCurrentUser();
        ServiceProviderConfigurationMBean mbean = JMXHelper.getServiceProviderConfigurationMBean(sessionName, request);

        // Collect all provider refs
        List<Ref> oList = new ArrayList<Ref>(mbean.getServiceProviders());
        // The mbean's collection is copied first, so sorting never reorders it.
        Ref.sort(oList);
        return oList;
    }

    /**
     * Get the service providers matching a certain "filter" that identifies
     * names and paths from the config service. Serve these up in a list of
     * Ref instances.
     * 
     * @param filter
     * @return
     * @throws Exception
     */
    public static List<Ref> getProviderRefs(HttpServletRequest request, Filter filter) throws Exception {
    	
        // Get session
        String sessionName = JMXHelper.getSessionForCurrentUser();

        // Set up the query
        ServiceProviderQuery query = new ServiceProviderQuery();
        // The filter must not be null here. A whitespace-only name or path is ignored. Otherwise
        // the untrimmed value is used.
        String nameFilter = filter.getName();
        if((nameFilter != null) && (nameFilter.trim().length() > 0)) {
            query.setLocalName(nameFilter);
        }
        String pathFilter = filter.getPath();
        if((pathFilter != null) && (pathFilter.trim().length() > 0)) {
            query.setPath(pathFilter);
        }

        // Get all providers matching the query
        List<Ref> oList = JMXHelper.getConfigMBean(sessionName, request).getRefs(query);
        // Sorts in place, which reorders the list returned by getRefs itself.
        Ref.sort(oList);
        return oList;
    }

    /**
     * Return the list of service provider Refs matching a certain query.
     * 
     * @param query
     * @return
     * @throws Exception
     */
    public static List<Ref> getProviderRefs(HttpServletRequest request, ResourceQuery query) 
        throws Exception {
    	
        String sessionName = JMXHelper.getSessionForCurrentUser();
        List<Ref> list = JMXHelper.getConfigMBean(sessionName, request).getRefs(query);
        Ref.sort(list);
        return list;
        
    }

    /**
     * Determine whether a provider with the given fully qualified name exists.
     * 
     * @param fullName
     * @return boolean: provider exists?
     */
    public static boolean providerExists(String fullName, HttpServletRequest request) {
        // Any failure, including a full name that cannot be parsed, is reported as "does not
        // exist".
        try {
            String sessionName = JMXHelper.getSessionForCurrentUser();
            // The full name is split into path segments and typed as "ServiceProvider".
            Ref ref = Ref.makeRef("ServiceProvider",
                                  Ref.getNames(fullName));
            return JMXHelper.getConfigMBean(sessionName, request).exists(ref);
        } 
        catch(Exception exc) {
            return false;
        }
    }

    /**
     * Determine whether a provider with the given location/name exists.
     * 
     * @param location
     * @param name
     * @return boolean: provider exists?
     */
    public static boolean providerExists(String location, String name, HttpServletRequest request) {
        try {
            
            String sessionName = JMXHelper.getSessionForCurrentUser();
            
            Ref parent = Refs.makeLocationRef(location);
            // The Ref is built from the location plus the local name rather than from a full name.
            Ref ref = Refs.makeServiceKeyProviderRef(parent, name);
            return JMXHelper.getConfigMBean(sessionName, request).exists(ref);
            
        } 
        catch(Exception exc) {
            return false;
        }
    }
	
	/**
	 * Create new provider.
	 * 
	 * @param name
	 * @param desc
	 * @param fullPath
	 * @param request
	 * @throws Exception
	 */
	public void createNewProvider(String name, String desc, 
	                              String fullPath, HttpServletRequest request) 
			throws Exception {
		// The new provider is saved immediately. makeNewProviderHandle, by contrast, leaves its
		// handle unsaved.
		String sessionName = JMXHelper.getSessionForCurrentUser();
		ServiceProviderConfigurationMBean mbean =
                JMXHelper.getServiceProviderConfigurationMBean(sessionName, request);
		Ref location = Refs.makeLocationRef(fullPath);
		ServiceProvider sp = mbean.makeNewServiceProviderHandle(location,
				name,
				ServiceProviderType.PROXY_SERVICE_PROVIDER, desc);
		mbean.saveServiceProvider(sp);
	}

	/**
     * Make a new, unsaved ServiceProvider handle representing the new provider
     * info being configured.
     *
     * @param name
     * @param desc
     * @param location
     * @param request
     * @return
     * @throws Exception
     */
    public ServiceProvider makeNewProviderHandle(String name,
                                                 String desc,
                                                 String location,
                                                 HttpServletRequest request)
        throws Exception {
        String sessionName = JMXHelper.getSessionForCurrentUser();
        
        ServiceProviderConfigurationMBean mbean = JMXHelper.getServiceProviderConfigurationMBean(sessionName, request);
        Ref parentRef = Refs.makeLocationRef(location);
        // Nothing is saved here. updateNewProvider saves this handle and then disposes of it.
        ServiceProvider sp = mbean.makeNewServiceProviderHandle(parentRef, 
                                                                name, 
                                                                ServiceProviderType.PROXY_SERVICE_PROVIDER,
                                                                desc);
        return sp;
    }


    /**
     * Save a new provider using the handle held on the session, creating the
     * handle first if there is none. The name and description are applied
     * before saving, and the handle is disposed and removed from the session.
     *
     * @param desc
     * @param request
     * @param providerName
     * @param location
     * @throws Exception
     */
    public void updateNewProvider(String desc,
                              HttpServletRequest request,
                              String providerName,
                              String location)
        throws NotFoundException, UpdateException, InvalidAttributeValueException, CreateException, Exception {
    	String sessionName = JMXHelper.getSessionForCurrentUser();
    	ServiceProvider sp = null;
    	
    	// The session may already hold a handle from an earlier step. loadProviderForm also stores
    	// handles under this key.
    	sp  = (ServiceProvider) request.getSession().getAttribute(
				ProviderActions.PARAM_SERVICE_PROVIDER_HANDLE);
   
		if (sp ==null)
		{
			// No handle on the session yet: make one and keep it there
			sp = instance().makeNewProviderHandle(providerName, desc, location, request);	
			request.getSession().setAttribute(ProviderActions.PARAM_SERVICE_PROVIDER_HANDLE, sp);
		}
    	
    	
    //compare the old and the new values of name.If they differ, set the new name
		Ref ref = ((ProxyServiceProvider)sp).getRef();
		// A handle made just above already has providerName, so setName runs only for a handle
		// whose name differs.
		if(!providerName.equals(ref.getLocalName()))
		{
			sp.setName(providerName);
		}

		ServiceProviderConfigurationMBean mbean = JMXHelper.getServiceProviderConfigurationMBean(sessionName, request);
		// The description is set before saving. The handle is disposed only after the save. It is
		// removed from the session last, so no later request picks up a disposed handle.
		sp.setDescription(desc);
		mbean.saveServiceProvider(sp);
		sp.dispose();
		request.getSession().removeAttribute(ProviderActions.PARAM_SERVICE_PROVIDER_HANDLE);		
    }	 
    
    /**
     * Set the description on the ServiceProvider handle saved in the session,
     * save it, then dispose the handle and remove it from the session.
     *
     * @param desc
     * @param request
     * @throws NotFoundException
     * @throws UpdateException
     * @throws InvalidAttributeValueException
     * @throws CreateException
     */
    public void updateProvider(String desc,
                              HttpServletRequest request)
        throws NotFoundException, UpdateException, InvalidAttributeValueException, CreateException {
            String sessionName = JMXHelper.getSessionForCurrentUser();
            // Expects a handle already stored on the session, for example by loadProviderForm.
            ServiceProvider sp = (ServiceProvider) request.getSession().getAttribute(ProviderActions.PARAM_SERVICE_PROVIDER_HANDLE);   
            ServiceProviderConfigurationMBean mbean = JMXHelper.getServiceProviderConfigurationMBean(sessionName, request);
            sp.setDescription(desc);
            mbean.saveServiceProvider(sp);
            sp.dispose();
            request.getSession().removeAttribute(ProviderActions.PARAM_SERVICE_PROVIDER_HANDLE);
     }
    

    /**
     * Delete the ServiceProvider associated with the provider fullName.
     *
     * @param fullName String
     */
    public static void deleteProvider(String fullName, HttpServletRequest request)
            throws NotFoundException, DeleteException {
        String sessionName = JMXHelper.getSessionForCurrentUser();
        ConfigMBean mbean = JMXHelper.getConfigMBean(sessionName, request);
        // The full name is split into segments to form the Ref of the resource to delete.
        Ref providerRef = Ref.makeRef("ServiceProvider",
                                      Ref.getNames(fullName));
        mbean.deleteResource(providerRef);
        
    }
   
    
    /**
     * Load and return the ProviderForm for use with the provider create/edit form.
     * 
     * @param request
     * @param fullName
     * @return ProviderForm
     * @throws NotFoundException
     * @throws Exception
     */
    public static ProviderForm loadProviderForm(HttpServletRequest request, String fullName) 
        throws NotFoundException, Exception {

        // Load form
        Ref ref = Ref.makeRef("ServiceProvider",
                              Ref.getNames(fullName));
        ProviderForm pform = new ProviderForm();
        // The form is marked as an existing provider, and its location is taken from the full
        // name of the Ref's parent.
        pform.setIsNew(false);
        pform.setProvidername(ref.getLocalName());
        pform.setProviderFullName(fullName);
        pform.setLocation(ref.getParentRef().getFullName());

        // Explicitly get the ServiceProvider and the description, and keep
        // the handle on the session
        ServiceProvider serviceProvider = getServiceProvider(request, ref);
        // A null provider leaves the description unset and the session untouched. Otherwise the
        // handle is kept for later updates and key pair changes.
        if (serviceProvider != null) {
            pform.setProviderdesc(serviceProvider.getDescription());
            request.getSession().setAttribute(ProviderActions.PARAM_SERVICE_PROVIDER_HANDLE, serviceProvider);
        }
        return pform;
        
    }
    
    /************************* Local data validation methods ***************************/
    
    /**
     * Validate a service provider name for constraints placed upon the user.
     * 
     * @param name
     * @return boolean:  true if valid
     */
    public static boolean isProviderNameValid(String name, StringBuilder errMsg, Locale locale) {
        return Utils.isValidResourceName(name, errMsg, locale);
    }
    
    /**************************** Keystore manipulation methods *****************/
    
    public static ArrayList<KeypairAliasInfo> getKeypairAliasList(HttpServletRequest request) throws Exception {
        
        String sessionName = JMXHelper.getSessionForCurrentUser();
        ServiceProviderRuntimeMBean mbean = JMXHelper.getServiceProviderRuntimeMBean(sessionName, request);
        
        // Get aliases
        List<String> aliases = mbean.listAllKeyPairAliases();
        // The list is sized to the alias count. Each alias costs one getCertificate call on the
        // runtime mbean.
        ArrayList<KeypairAliasInfo> keypairInfoList = 
            new ArrayList<KeypairAliasInfo>(aliases.size());
        for(String alias : aliases) {
            KeypairAliasInfo kpInfo = new KeypairAliasInfo();
            kpInfo.setAlias(alias);
            Certificate cert = mbean.getCertificate(alias);
            // Each alias's certificate is cast to X509Certificate. The stored name is the subject
            // principal's toString form.
            X500Principal dn = ((X509Certificate)cert).getSubjectX500Principal();
            kpInfo.setDistinguishedName(dn.toString());
            keypairInfoList.add(kpInfo);
        }
        return keypairInfoList;        
        
    }
    
    /**
     * Changes only the handle held on the session, and nothing is saved until the provider is
     * updated. Returns false on any failure, leaving an Error StatusMessage in the request
     * attribute "statusmessage".
     */
    public static boolean setKeyPairCredential(HttpServletRequest request, 
                                               KeypairAliasForm kpForm,
                                               char[] password) {
        StatusMessage status = null;
        try {
            ProxyServiceProvider psp = (ProxyServiceProvider)
                    request.getSession().getAttribute(ProviderActions.PARAM_SERVICE_PROVIDER_HANDLE);
            ProxyServiceProvider.CredentialPurpose purpose = 
                    ProxyServiceProvider.CredentialPurpose.valueOf(kpForm.getPurpose());
            psp.setKeyPair(purpose, kpForm.getAlias(), password);
            return true;
        }
        catch(Exception exc) {
            status = new StatusMessage(StatusMessage.StatusCode.Error,
                    exc.getMessage());
            request.setAttribute("statusmessage", status);
            return false;
        }
    }

    /**
     * Failures are handled as in setKeyPairCredential, but nothing is returned. Callers can only
     * see an error through the "statusmessage" request attribute.
     */
    public static void removeKeyPairCredential(HttpServletRequest request, String keyPurpose) {
        StatusMessage status = null;
        try {
            ProxyServiceProvider psp = (ProxyServiceProvider)
                    request.getSession().getAttribute(ProviderActions.PARAM_SERVICE_PROVIDER_HANDLE);
            ProxyServiceProvider.CredentialPurpose purpose = 
                    ProxyServiceProvider.CredentialPurpose.valueOf(keyPurpose);
            psp.clearKeyPair(purpose);
        }
        catch(Exception exc) {
            status = new StatusMessage(StatusMessage.StatusCode.Error,
                    exc.getMessage());
            request.setAttribute("statusmessage", status);
        }
    }
    
    public static Certificate getCertificate(HttpServletRequest request, String keyStoreAlias) 
        throws Exception {
        
        String sessionName = JMXHelper.getSessionForCurrentUser();
        ServiceProviderRuntimeMBean mbean = JMXHelper.getServiceProviderRuntimeMBean(sessionName, request);
        Certificate cert = mbean.getCertificate(keyStoreAlias);
        return cert;
        
    }

    // Handy method for getting a ServiceProvider derived from its string name
    public static ServiceProvider getServiceProvider(HttpServletRequest request,
                                                     String fullName)
        throws NotFoundException, Exception {
 
        // Derive Ref and get service provider
        Ref providerRef = Ref.makeRef("ServiceProvider",
                                      Ref.getNames(fullName));
        ServiceProvider svcProvider = getServiceProvider(request, providerRef);
        return svcProvider;
    }

    // Handy method for getting a ServiceProvider derived from its reference
    public static ServiceProvider getServiceProvider(HttpServletRequest request,
                                                     Ref providerRef)
            throws NotFoundException, Exception {
 
            String sessionName = JMXHelper.getSessionForCurrentUser();
            ServiceProviderConfigurationMBean mbean = JMXHelper.getServiceProviderConfigurationMBean(sessionName, request);
            // Returns whatever the mbean gives. loadProviderForm treats a null result as "no
            // provider".
            ServiceProvider svcProvider = mbean.getServiceProvider(providerRef);
            return svcProvider;
    }
}
