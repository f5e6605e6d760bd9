/*
 * Static entry points the console actions use to list, read, create, update, delete and inspect
 * WSDL resources through management MBeans. Each method first fetches the current user's session
 * id from JMXHelper, then uses either the WSDL configuration MBean (entries, definitions,
 * dependencies, callbacks) or the general configuration MBean (queries, existence, deletion,
 * dependents, diagnostics) for that session and request. String names become references of type
 * "WSDL" through Ref.makeRef over Ref.getNames. The class holds no fields, so its methods can be
 * called in any order.
 */
package com.bea.alsb.console.resources.wsdl;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.configuration.WsdlConfigurationMBean;
import com.bea.wli.sb.management.query.WsdlQuery;
import com.bea.wli.sb.resources.config.WsdlDefinitionsType;
import com.bea.wli.sb.resources.config.WsdlDependenciesType;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;
import com.bea.wli.sb.util.Refs;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

public class WsdlRepositoryHelper {

    /**
     * Single place where the WSDL-specific MBean is obtained; every entry, definitions, dependency
     * and callback call below goes through it.
     */
    private static WsdlConfigurationMBean getMBean(String session,
                                                   HttpServletRequest request) {
        return JMXHelper.getWsdlConfigurationMBean(session,
                                                      request);
    }

    /**
     * Lists the WSDL references an unrestricted WsdlQuery returns, put in order by Ref.sort before
     * returning.
     */
    public static List<Ref> getWsdlRefs(HttpServletRequest request) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        List<Ref> oList = JMXHelper.getConfigMBean(sessionId,request).getRefs(new WsdlQuery());
        Ref.sort(oList);
        return oList;
    }

    public static List<Ref> getWsdlRefs(String tns,HttpServletRequest request) throws Exception {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        WsdlQuery query = new WsdlQuery();
        // A null namespace leaves the query unrestricted, so this overload then returns the same
        // list as the one above; an empty string is not treated as null and is passed on.
        if (tns != null) query.setTargetNamespace(tns);
        List<Ref> oList = JMXHelper.getConfigMBean(sessionId,request).getRefs(query);
        Ref.sort(oList);
        return oList;
    }

    /**
     * Maps the search filter onto a WsdlQuery, and a null filter gives an unrestricted query;
     * unlike the overloads above, the list is returned in the order getRefs gives it, without
     * Ref.sort.
     */
    public static List<Ref> getWsdlRefs(HttpServletRequest request, Filter filter) throws Exception {
    	String ns = null;
    	// The namespace is trimmed and dropped when blank, while name and path are dropped only
    	// when empty and are passed untrimmed; for example a namespace of "  " adds no namespace
    	// condition, but a name of " " is set as the local name " ".
    	if (filter!=null && filter.getNamespace()!=null && filter.getNamespace().trim().length()>0){
    		ns = filter.getNamespace().trim();
    	}
		WsdlQuery rq = new WsdlQuery();

		if (ns != null)
			rq.setTargetNamespace (ns);
		if (filter!=null){
			if (filter.getName()!=null && filter.getName().length()!=0)
				rq.setLocalName(filter.getName());
			if (filter.getPath()!=null && filter.getPath().length()!=0)
				rq.setPath(filter.getPath());
		}
        	
		String sessionId = JMXHelper.getSessionForCurrentUser();	
        return JMXHelper.getConfigMBean(sessionId,request).getRefs(rq);
	}
    
    /**
     * Same filter mapping as getWsdlRefs(request, filter), but asks for metadata records and hands
     * attrsToReturn to the query as given to choose the attributes returned.
     */
    public static List<ResourceMetadata> getWsdlMetadata(HttpServletRequest request, Filter filter, Collection<String> attrsToReturn) throws Exception {
    	String ns = null;
    	if (filter!=null && filter.getNamespace()!=null && filter.getNamespace().trim().length()>0){
    		ns = filter.getNamespace().trim();
    	}
		WsdlQuery rq = new WsdlQuery();

		if (ns != null)
			rq.setTargetNamespace (ns);
		if (filter!=null){
			if (filter.getName()!=null && filter.getName().length()!=0)
				rq.setLocalName(filter.getName());
			if (filter.getPath()!=null && filter.getPath().length()!=0)
				rq.setPath(filter.getPath());
		}
		rq.setAttrsToReturn(attrsToReturn);
		String sessionId = JMXHelper.getSessionForCurrentUser();	
        return JMXHelper.getConfigMBean(sessionId,request).getMetadata(rq);
	}    
    
    
    /**
     * Builds the reference of a WSDL called name inside the location parentLocation and asks the
     * configuration MBean whether it exists in the user's session.
     */
    public static boolean exists( String parentLocation, String name,
    								 HttpServletRequest request) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return JMXHelper.getConfigMBean(sessionId,request).exists(
        		Refs.makeWsdlRef (Refs.makeLocationRef (parentLocation), name));
    }

    /**
     * Turns the full name into a WSDL reference and delegates to the Ref overload, so
     * NotFoundException comes from the MBean lookup.
     */
    public static WsdlEntryDocument getEntry(String fullName,
                                             HttpServletRequest request) throws NotFoundException {
        return getEntry(Ref.makeRef("WSDL", Ref.getNames(fullName)), request);
    }

    public static WsdlEntryDocument getEntry(Ref ref,
                                             HttpServletRequest request) throws NotFoundException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return getMBean(sessionId,request).getEntry(ref);
    }

    /**
     * Creates the WSDL at the reference built from fullName using the entry document's fields: the
     * WSDL text always, while description and dependencies are sent as null when the document does
     * not set them. Returns the entry document the MBean gives back.
     */
    public static WsdlEntryDocument createEntry(String fullName,
                                                 WsdlEntryDocument entryDoc,
                                                 HttpServletRequest request) throws
                                                                             UserException,
                                                                             CreateException,
                                                                             ValidationException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        WsdlEntryDocument.WsdlEntry entry = entryDoc.getWsdlEntry();
        return getMBean(sessionId,request).createEntry(Ref.makeRef("WSDL",
                                                                           Ref.getNames(fullName)),
                                                     entry.isSetDescription() ? 
                                                    		 entry.getDescription() : null,
                                                     entry.getWsdl(),
                                                     entry.isSetDependencies() ? 
                                                    		 entry.getDependencies() : null);
    }

    /**
     * Same field mapping as createEntry, but against an existing WSDL; an unset description or
     * dependency list is sent as null.
     */
    public static WsdlEntryDocument updateEntry(String fullName,
                                                 WsdlEntryDocument entryDoc,
                                                 HttpServletRequest request) throws
                                                                             UserException,
                                                                             UpdateException,
                                                                             NotFoundException,
                                                                             ValidationException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        WsdlEntryDocument.WsdlEntry entry = entryDoc.getWsdlEntry();
        return getMBean(sessionId,request).updateEntry(Ref.makeRef("WSDL",
                                                                           Ref.getNames(fullName)),
                                                     entry.isSetDescription() ? 
                                                    		 entry.getDescription() : null,
                                                     entry.getWsdl(),
                                                     entry.isSetDependencies() ? 
                                                    		 entry.getDependencies() : null);
    }

    /**
     * Changes only the dependencies of the WSDL named by fullName through the MBean's
     * updateDependencies; EditWsdlRefsAction saves through this overload.
     */
    public static WsdlEntryDocument updateEntry(String fullName,
    		WsdlDependenciesType dependencies, HttpServletRequest request) 
    throws NotFoundException, UpdateException, UserException
    {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        WsdlConfigurationMBean mbean = getMBean(sessionId, request);
        Ref ref = Ref.makeRef("WSDL", Ref.getNames(fullName));
        return mbean.updateDependencies(ref, dependencies);
    }
    
    /**
     * Deletes through the general configuration MBean's deleteResource rather than the WSDL MBean,
     * using the same WSDL reference built from fullName.
     */
    public static void deleteEntry(String fullName,
                                   HttpServletRequest request) throws Exception {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        JMXHelper.getConfigMBean(sessionId,request).deleteResource(Ref.makeRef("WSDL",
                                                                          Ref.getNames(fullName)));
    }

    /**
     * Returns null instead of throwing when the WSDL is missing; the Ref overload below lets
     * NotFoundException reach the caller.
     */
    public static WsdlDefinitionsType getDefinitions(String fullName, HttpServletRequest request) 
    {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        Ref ref = Ref.makeRef("WSDL", Ref.getNames(fullName));
        try {
            return getMBean(sessionId,request).getDefinitions(ref);
        } catch (NotFoundException e) {
            return null;
        }
    }

    public static WsdlDefinitionsType getDefinitions(Ref ref, HttpServletRequest request) throws NotFoundException 
    {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return getMBean(sessionId, request).getDefinitions(ref);
    }
    
    public static boolean isReferenced(String fullName,
                                   HttpServletRequest request) 
    {
        return isReferenced(Ref.makeRef("WSDL",
                                Ref.getNames(fullName)), request);
    }

    /**
     * True when the configuration MBean reports at least one dependent of ref. Any exception, a
     * failed MBean lookup included, yields false, so an error reads the same as an unreferenced
     * WSDL.
     */
    public static boolean isReferenced(Ref ref,HttpServletRequest request) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        try {
            return !JMXHelper.getConfigMBean(sessionId,request).getDependents(ref).isEmpty();
        } catch (Exception e) {            
            return false;
        }
    }

    /**
     * A missing diagnostics record counts as valid: with no session, or no entry for the ref in
     * the result map, this returns true; otherwise the severity decides. Exceptions from the
     * lookup propagate.
     */
    public static boolean isValid(String fullName,
                                          HttpServletRequest request) throws Exception {
        Diagnostics diagnostics = getDiagnostic(fullName, request);
        return diagnostics == null || diagnostics.getSeverity().isValidSeverity();
    }

    /**
     * Requests diagnostics for a one-element set holding the WSDL's ref and returns that ref's
     * value from the map, or null when the map has none. With no session id it skips the MBean and
     * returns null.
     */
    public static Diagnostics getDiagnostic(String fullName, HttpServletRequest request) throws Exception {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        if (sessionId != null) {
            Ref ref = Ref.makeRef("WSDL", Ref.getNames(fullName));
            Map<Ref, Diagnostics> result = JMXHelper.getConfigMBean(sessionId,request).getDiagnostics(Collections.singleton(ref));
            return result.get(ref);
        }
        return null;
    }

    /**
     * Any exception, a missing WSDL included, is reported as false, so false may also mean the
     * lookup failed.
     */
    public static boolean hasCallbacks(String fullName, HttpServletRequest request)  
    {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        Ref ref = Ref.makeRef("WSDL", Ref.getNames(fullName));
        try {
            return getMBean(sessionId,request).hasCallbacks(ref);
        } catch(Exception e) {
        	return false;
        }
    }


    /**
     * Asks the WSDL MBean to apply callback separation to the named WSDL; every failure propagates
     * so ManageWsdlsAction can show its message.
     */
    public static void applyCallbackSeparator(String fullName,
    		HttpServletRequest request) 
    throws NotFoundException, UserException, ValidationException, UpdateException 
    {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        Ref ref = Ref.makeRef("WSDL", Ref.getNames(fullName));
        getMBean(sessionId,request).applyCallbackSeparation(ref);
    }

    /**
     * The definitions of the WSDL (port types, bindings, ports, messages), read from its text in the
     * user's view; null when it cannot be found or read.
     */
    public static WsdlInfo getWsdlInfo(String fullName, HttpServletRequest request) {
        try {
            // Any failure, such as a missing entry or WSDL text the WsdlInfo constructor rejects,
            // ends in the null result.
            return new WsdlInfo(getEntry(fullName, request).getWsdlEntry().getWsdl());
        } catch (Exception e) {
            return null;
        }
    }

    /** The local parts of the names, in their order. */
    public static String[] toLocalNames(Set<QName> names) {
        // The array follows the set's iteration order and may hold repeated strings when names
        // differ only in namespace; an empty set yields an empty array and a null set a
        // NullPointerException.
        String[] result = new String[names.size()];
        int i = 0;
        for (QName name : names) {
            result[i++] = name.getLocalPart();
        }
        return result;
    }
}
