/*
 * Wraps the service account and configuration MBeans for console pages. Each method asks JMXHelper
 * for the current user's session id, gets the MBean for that session and request, and forwards one
 * call. Lookups return Ref lists or metadata from a ServiceAccountQuery that a Filter narrows, and
 * the existence checks turn any failure into false. The handle methods read, create, retype and
 * save ServiceAccount objects. createServiceAccountHandle depends on a ServiceAccountObject
 * already stored in the HTTP session, and the two list builders flatten a MapperServiceAccount
 * into entry beans for tables.
 */
package com.bea.alsb.console.resources.serviceaccount;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.management.configuration.MapperServiceAccount;
import com.bea.wli.sb.management.configuration.ServiceAccount;
import com.bea.wli.sb.management.configuration.ServiceAccountConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceAccountType;
import com.bea.wli.sb.management.query.ServiceAccountQuery;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ServiceAccountHelper {

	/**
	 * Resolves the service account MBean bound to the given session id. Only the unfiltered
	 * listing below uses it; the other methods call JMXHelper directly.
	 */
	private static ServiceAccountConfigurationMBean getMBean(String session, HttpServletRequest request) {
    	return JMXHelper.getServiceAccountConfigurationMBean(session, request);
	}
    
    public static List<Ref> getServiceAccounts(HttpServletRequest request) {
     	String sessionId = JMXHelper.getSessionForCurrentUser();
        // Copies the MBean's accounts into a new ArrayList before Ref.sort runs, so the list
        // handed back is a modifiable copy and the MBean's own collection is not the one passed to
        // the sort.
        List<Ref> oList = new ArrayList<Ref>(getMBean(sessionId, request).getServiceAccounts());
        Ref.sort(oList);
        return oList;
    }
       
    /**
     * Builds a service account query in which each filter field counts only when it is non-null
     * and non-empty. A null filter, or one whose name and path are both empty, sets no constraint
     * and returns every service account ref. Example: name "acct" with path "" sets only the local
     * name.
     */
    public static List<Ref> getSerivceAccounts(HttpServletRequest request,
            Filter filter) throws Exception {
        
        ServiceAccountQuery rq = new ServiceAccountQuery();

        if (filter != null) {
            if (filter.getName() != null && filter.getName().length() != 0)
                rq.setLocalName(filter.getName());
    
            if (filter.getPath() != null && filter.getPath().length() != 0) {
                rq.setPath(filter.getPath());
            }
        }
        // A fresh session id is fetched on each call, so every lookup runs in whatever session the
        // current user has at that moment.
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return JMXHelper.getConfigMBean(sessionId, request).getRefs(rq);
    }
    

    /**
     * Runs the caller's query unchanged, so the query alone decides which resource refs come back;
     * nothing here adds a service account constraint.
     */
    public static List<Ref> getServiceAccounts(HttpServletRequest request, ResourceQuery query) throws Exception {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return JMXHelper.getConfigMBean(sessionId, request).getRefs(query);
    }

    /**
     * Uses the same filtering as getSerivceAccounts, but also asks for the attributes named in
     * attrsToReturn and returns metadata instead of bare refs.
     */
    public static List<ResourceMetadata> getSerivceAccountMetadata(HttpServletRequest request,
            Filter filter, Collection<String> attrsToReturn) throws Exception {
        
        ServiceAccountQuery rq = new ServiceAccountQuery();

        if (filter != null) {
            if (filter.getName() != null && filter.getName().length() != 0)
                rq.setLocalName(filter.getName());
    
            if (filter.getPath() != null && filter.getPath().length() != 0) {
                rq.setPath(filter.getPath());
            }
        }
        rq.setAttrsToReturn(attrsToReturn);
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return JMXHelper.getConfigMBean(sessionId, request).getMetadata(rq);
        
    }   
    
    /**
     * Treats name as a full path and splits it with Ref.getNames to build a ServiceAccount ref.
     * Any exception, whether from building the ref or from the lookup, yields false, so a caller
     * cannot tell a missing account from a failed check.
     */
    public static boolean serviceAccountExists(String name, HttpServletRequest request) {
        try {
        	 String sessionId = JMXHelper.getSessionForCurrentUser();
             Ref ref = Ref.makeRef("ServiceAccount", Ref.getNames(name));
             return JMXHelper.getConfigMBean(sessionId, request).exists(ref);
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Makes the same check, but builds the ref from a parent location plus a local name rather
     * than from one full path, and also maps any exception to false.
     */
    public static boolean serviceAccountExists(String parentLocation, String name, HttpServletRequest request) {
        try {
        	String sessionId = JMXHelper.getSessionForCurrentUser();
            return JMXHelper.getConfigMBean(sessionId, request).exists(Refs.makeServiceAccountRef(Refs.makeLocationRef(parentLocation), name));
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Returns whatever handle the MBean gives for ref; any exception from the MBean reaches the
     * caller unchanged.
     */
    public static ServiceAccount getServiceAccountHandle(Ref ref, HttpServletRequest request) 
        throws NotFoundException, Exception {
    		String sessionId = JMXHelper.getSessionForCurrentUser();
    		ServiceAccountConfigurationMBean mbean = JMXHelper.getServiceAccountConfigurationMBean(sessionId, request);
	        ServiceAccount handle = null;
	        handle = mbean.getServiceAccount(ref);	
	        return handle;        
    }
    


    /**
     * Precondition: a ServiceAccountObject must already be stored in the HTTP session under
     * "service_account_object". Without it svcAcct is null and svcAcct.getName() throws
     * NullPointerException. The new handle takes its name, type and description from that object
     * and is placed under parentRef.
     */
    public static ServiceAccount createServiceAccountHandle(Ref parentRef, HttpServletRequest request) 
        throws Exception {
    		String sessionId = JMXHelper.getSessionForCurrentUser();
    		ServiceAccountConfigurationMBean mbean = JMXHelper.getServiceAccountConfigurationMBean(sessionId, request);
	        HttpSession session = request.getSession();
	        ServiceAccountObject svcAcct = (ServiceAccountObject) 
	        	session.getAttribute("service_account_object");	 
	        ServiceAccount handle = mbean.makeNewServiceAccountHandle(parentRef, svcAcct.getName(), 
	        		svcAcct.getType(), svcAcct.getDescription());
	        return handle;
    }
    
    /**
     * Makes one RemoteUserEntry per remote user, in the order the handle's set iterates. An
     * account with no remote users gives an empty list rather than null.
     */
    public static ArrayList<RemoteUserEntry> getRemoteUserListFromHandle(MapperServiceAccount handle) {
    	ArrayList<RemoteUserEntry> remoteUserList = new ArrayList<RemoteUserEntry>();
    	Set keys = handle.getRemoteUsers();
    	Iterator iter = keys.iterator();
    	
    	while (iter.hasNext()) {
    		String remoteUser = (String) iter.next();
    		RemoteUserEntry remoteUserEntry = new RemoteUserEntry();
    		remoteUserEntry.setRemoteUser(remoteUser);
    		remoteUserList.add(remoteUserEntry);
    	}
    	return remoteUserList;
    }
    
    /**
     * Flattens the local-to-remote mapping into one CredMapEntry per local user. The source is a
     * SortedMap, so entries come out in its key order, and each local user carries the single
     * remote user mapped to it.
     */
    public static ArrayList<CredMapEntry> buildCredMapListFromHandle(MapperServiceAccount handle) {
    	
    	ArrayList<CredMapEntry> credMapList = new ArrayList<CredMapEntry>();
    	SortedMap credMapEntries = handle.getLocalToRemoteMappings();
    	Set keys = credMapEntries.keySet();    
    	Iterator iter = keys.iterator();

    	while (iter.hasNext()) {
            String localuser = (String) iter.next();
            String remoteUser = (String) credMapEntries.get(localuser);
            CredMapEntry credEntry = new CredMapEntry();
            credEntry.setLocalUser(localuser);
            credEntry.setRemoteUser(remoteUser);
            credMapList.add(credEntry);
    	}
    	return credMapList;
    }
    
    /**
     * Persists handle through the MBean; not-found, create and update failures propagate to the
     * caller.
     */
    public static void saveServiceAccount(HttpServletRequest request, ServiceAccount handle) 
    	throws NotFoundException, CreateException, UpdateException {
    		String sessionId = JMXHelper.getSessionForCurrentUser();
    		ServiceAccountConfigurationMBean mbean = JMXHelper.getServiceAccountConfigurationMBean(sessionId, request);
        	mbean.saveServiceAccount(handle);
    }
    
    /**
     * Asks the MBean to switch handle to newType and returns the handle that changeType produces.
     */
    public static ServiceAccount changeServiceAccountType(HttpServletRequest request, ServiceAccount handle, ServiceAccountType newType) {
    	String sessionId = JMXHelper.getSessionForCurrentUser();
		ServiceAccountConfigurationMBean mbean = JMXHelper.getServiceAccountConfigurationMBean(sessionId, request);
		return mbean.changeType(handle, newType);
    } 
    
}
