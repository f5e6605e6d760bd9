/*
 * Wraps the JMX calls that query, read and write custom resources. Most methods first get the
 * current user's session from JMXHelper and pass it, with the request, to one of two MBeans. The
 * config MBean handles metadata queries and existence checks. The custom resource configuration
 * MBean handles create, update, fetch and UI binding. Entries are addressed by a Ref built from
 * the provider id and the names parsed from a full name. The page builders enter that session in
 * CallContext around each UI binding call. Provider lookups go straight to ResourceManagerImpl.
 */
package com.bea.alsb.console.resources.custom;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.presentation.CustomHelpProvider;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ViewField;
import com.bea.alsb.resources.custom.CustomResourceException;
import com.bea.alsb.resources.custom.ResourceInstanceData;
import com.bea.alsb.resources.custom.ResourceProvider;
import com.bea.alsb.resources.ui.ResourceUIBinding;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.BrokerManagementException;
import com.bea.wli.sb.management.configuration.CustomResourceConfigurationMBean;
import com.bea.wli.sb.resources.custom.ResourceDataObject;
import com.bea.wli.sb.resources.custom.ResourceManagerImpl;
import com.bea.wli.sb.util.Refs;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Repository API wrapper for custom resources.
 */
public class CustomResourceRepositoryHelper {

    /**
     * Looks up the MBean on every call and keeps no reference to it. The session string is passed
     * through unchanged.
     */
    private static CustomResourceConfigurationMBean getMBean(String session, HttpServletRequest request) {
        return  JMXHelper.getCustomResourceConfigurationMBean(session, request);
    }
    /** 
     * Retrieve a collection of metadata for custom resources. 
     */
    public static List<ResourceMetadata> getCustomResourceMetadata(
            HttpServletRequest request, CustomResourceFilter filter) throws Exception {

        // A null filter skips the query entirely and returns this empty list.
        List<ResourceMetadata> rmds = new ArrayList<ResourceMetadata>();
        if (filter != null) {
            // Set up search filter
            ResourceQuery rq = new ResourceQuery(filter.getProviderId());
            // A null or empty name or path adds no condition, so the query matches every value of
            // that field.
            if (filter.getName() != null && filter.getName().length() != 0)
                rq.setLocalName(filter.getName());
            if (filter.getPath() != null && filter.getPath().length() != 0)
                rq.setPath(filter.getPath());

            // Every dynamic filter key is requested as a returned attribute, even when its value
            // is blank. A key becomes a search condition only when Utils.nullify gives a non-null
            // value. For example, with filters a="x" and b="", both attributes come back but only
            // a is searched, assuming nullify maps "" to null. The map is dereferenced directly,
            // so it must not be null.
            Map<String, SearchFilter> filters = filter.getDynamicSearchFilters();
            Set<String> keys = filters.keySet();
            rq.setAttrsToReturn(keys);

            for (String key : keys) {
                String value = Utils.nullify(filters.get(key).getValue());
                if (value != null) {
                    rq.addKeySearch(key, value);
                }
            }
            // The session belongs to the current user and is not taken from the filter or the
            // request.
            String sessionId = JMXHelper.getSessionForCurrentUser();
            // Make call
            rmds = JMXHelper.getConfigMBean(sessionId, request).getMetadata(
                    rq);
       }
 
        return rmds;
    }
    
    /**
     * Return true if a custom resource type and name exists.
     * @param typeId
     * @param parentLocation
     * @param name
     * @param request
     */
    public static boolean exists(String typeId, String parentLocation, String name, HttpServletRequest request) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        // Converts the parent location to a location Ref, then builds the resource Ref from
        // typeId, that location and name.
        Ref ref = Refs.makeCustomResourceRef(typeId, Refs.makeLocationRef(parentLocation), name);
        return JMXHelper.getConfigMBean(sessionId, request).exists(ref);
    }
    
    /**
     * Returns the Ref reported by the MBean. Validation, create and user errors propagate to the
     * caller.
     */
    public static Ref createEntry(String providerId, String fullName, ResourceDataObject entry, HttpServletRequest request) 
        throws UserException, ValidationException, CreateException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return getMBean(sessionId, request).createEntry(Ref.makeRef(providerId, Ref.getNames(fullName)), entry);
    }
    
    public static void updateEntry(String providerId, String fullName, ResourceDataObject entry,HttpServletRequest request)
        throws UserException, ValidationException, UpdateException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        getMBean(sessionId, request).updateEntry(Ref.makeRef(providerId, Ref.getNames(fullName)), entry); 
    }
    
    /**
     * Throws NotFoundException instead of returning null when no entry matches the provider id and
     * name.
     */
    public static ResourceDataObject getEntry(String providerId, String fullName, HttpServletRequest request) throws NotFoundException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return getMBean(sessionId, request).getEntry(Ref.makeRef(providerId, Ref.getNames(fullName))); 
    }
    
    public static ResourceUIBinding getUIBinding(String providerId, HttpServletRequest request) 
        throws CustomResourceException, BrokerManagementException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        // Passes the request locale so the binding can be chosen for the user's language.
        return  getMBean(sessionId, request).getUIBinding(request.getLocale(), providerId);
    }
    
    public static EditField[] getEditPage(ResourceUIBinding resourceUIBinding, ResourceInstanceData config) {
        String session = JMXHelper.getSessionForCurrentUser();
        try {
        // The session must be entered before the binding builds the page. The finally block leaves
        // it after the return or any exception, so it never leaks to the thread's next use. A
        // CustomResourceException returns null, so callers must handle a null page.
        CallContext.enterSession(session);
        return resourceUIBinding.getEditPage(config); 
        } catch (CustomResourceException e) {
            return null;
        } finally {
            CallContext.leaveSession();    
        }
    }
    
	/**
	 * Uses the same enter/leave pattern as getEditPage, and also returns null on
	 * CustomResourceException.
	 */
	public static ViewField[] getViewPage(ResourceUIBinding providerUIBinding, ResourceInstanceData config) {
        String session = JMXHelper.getSessionForCurrentUser();
        try {
            CallContext.enterSession(session);
            return providerUIBinding.getViewPage(config);
        }catch (CustomResourceException e) {
            return null;
        }finally {
            CallContext.leaveSession();
        }
    }
    
    public static boolean isCustomHelpProvider(String providerId) {
        ResourceProvider p = getProvider(providerId);
        // Returns false for an unknown provider or a failed lookup, because getProvider returns
        // null in both cases.
        return p != null && p instanceof CustomHelpProvider;
    }
    
    public static Reader getCustomResourceHelpPage(String providerId) {
        // Stays null when the provider has no custom help, or when fetching the page throws.
        Reader helpPage = null; 
        // Get the provider id
        try {
            ResourceProvider p =  getProvider(providerId);
            if (isCustomHelpProvider(providerId)) {
                CustomHelpProvider chp = (CustomHelpProvider) p;
                helpPage =  chp.getHelpPage();
            }
        } catch (Exception e) {
           // no custom help page available
        }
        
        return helpPage;
    }
    
    public static ResourceProvider getProvider(String typeId) {
        ResourceProvider p = null;
        try {
            // Any exception is swallowed, so a failed lookup and an unregistered type both return
            // null.
            p  =  ResourceManagerImpl.getInstance().getProvider(typeId);   
        }catch (Exception e) {
            
        }
        return p;
    }
}
