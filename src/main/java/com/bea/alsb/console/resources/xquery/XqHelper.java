/*
 * Wraps the JMX configuration MBeans for XQuery resources behind static calls used by the console
 * pages. Every method first looks up the current user's session with
 * JMXHelper.getSessionForCurrentUser. It then asks either the general config MBean (queries,
 * existence, deletion, dependents) or the XQuery MBean (entry contents, create, update,
 * variables). Full names become refs of type "Xquery" through Ref.getNames, so one name string
 * identifies a resource across all these calls. Failures propagate to the caller, except in
 * isReferenced and getVariables, which turn them into a default.
 */
package com.bea.alsb.console.resources.xquery;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.InvalidAttributeValueException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.configuration.XqueryConfigurationMBean;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.util.Refs;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

public class XqHelper {

	private static XqueryConfigurationMBean getMBean(String session, HttpServletRequest request) {
		return JMXHelper.getXqueryConfigurationMBean(session, request);
	}

	/**
	 * Queries all XQuery refs with no name or path filter and sorts the list in place with
	 * Ref.sort before returning it.
	 */
	public static List<Ref> getXqRefs(HttpServletRequest request) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
		List<Ref> oList = JMXHelper.getConfigMBean(sessionId, request).getRefs(
				new ResourceQuery("Xquery"));
		Ref.sort(oList);
		return oList;
	}

	public static List<Ref> getXqRefs(HttpServletRequest request, Filter filter)
			throws Exception {
		ResourceQuery rq = new ResourceQuery("Xquery");
		// A null filter, or a null or empty name or path, leaves that criterion off, so an empty
		// filter returns the same refs as the one-argument overload.
		if (filter != null) {
			if (filter.getName() != null && filter.getName().length() != 0)
				rq.setLocalName(filter.getName());
			if (filter.getPath() != null && filter.getPath().length() != 0)
				rq.setPath(filter.getPath());
		}
		String sessionId = JMXHelper.getSessionForCurrentUser();
		List<Ref> oList = JMXHelper.getConfigMBean(sessionId, request).getRefs(rq);
		Ref.sort(oList);
		return oList;
	}
	
	public static List<ResourceMetadata> getXqMetadata(HttpServletRequest request,
			Filter filter, Collection<String> attrsToReturn) throws Exception {
		
		ResourceQuery rq = new ResourceQuery("Xquery");
		
		if (filter != null) {
			if (filter.getName() != null && filter.getName().length() != 0)
				rq.setLocalName(filter.getName());
			if (filter.getPath() != null && filter.getPath().length() != 0)
				rq.setPath(filter.getPath());
		}
		
		String sessionId = JMXHelper.getSessionForCurrentUser();
		// Only the listed attributes are requested for each metadata record, and unlike getXqRefs
		// the result is not sorted here.
		rq.setAttrsToReturn(attrsToReturn);
		
		return JMXHelper.getConfigMBean(sessionId, request).getMetadata(rq);
	}

	public static boolean exists(String parentLocation, String name, 
			HttpServletRequest request) {
		String sessionId = JMXHelper.getSessionForCurrentUser();
		// Builds the ref from a parent location plus a local name, whereas the overload below
		// parses a single full name.
		Ref ref = Refs.makeXqueryRef(Refs.makeLocationRef(parentLocation), name);
		return JMXHelper.getConfigMBean(sessionId, request).exists(ref);		
	}

    public static boolean exists(String fullName, HttpServletRequest request) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        Ref xqueryRef = Ref.makeRef("Xquery", Ref.getNames(fullName));
        return JMXHelper.getConfigMBean(sessionId, request).exists(xqueryRef);
    }
	
	public static XqueryEntryDocument getEntry(String fullName, 
			HttpServletRequest request) throws NotFoundException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
		return getMBean(sessionId, request).
            getEntry(Ref.makeRef("Xquery", Ref.getNames(fullName)));
	}

	public static void createEntry(String fullName, 
			XqueryEntryDocument data, HttpServletRequest request)
		throws InvalidAttributeValueException, CreateException, 
            UserException, ValidationException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
		XqueryEntryDocument.XqueryEntry entry = data.getXqueryEntry();
        // A description that is not set is passed as null rather than read from the entry.
        getMBean(sessionId, request).createEntry(
            Ref.makeRef("Xquery", Ref.getNames(fullName)), 
			entry.isSetDescription() ? entry.getDescription() : null, entry.getXquery());
	}

    public static void updateEntry(String fullName, 
			XqueryEntryDocument data, HttpServletRequest request)
		throws InvalidAttributeValueException, NotFoundException, 
            UpdateException, UserException, ValidationException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
		XqueryEntryDocument.XqueryEntry entry = data.getXqueryEntry();
        // Uses the same description handling as createEntry, but targets an existing resource, so
        // a missing one surfaces as NotFoundException.
        getMBean(sessionId, request).updateEntry(
            Ref.makeRef("Xquery", Ref.getNames(fullName)),
			entry.isSetDescription() ? entry.getDescription() : null, entry.getXquery());
	}

    public static void deleteEntry(String fullName, HttpServletRequest request)
		throws NotFoundException, DeleteException {
        String sessionId = JMXHelper.getSessionForCurrentUser();
		// Deletion goes through the config MBean rather than the XQuery MBean.
		JMXHelper.getConfigMBean(sessionId, request).deleteResource(
            Ref.makeRef("Xquery", Ref.getNames(fullName)));
	}

    /**
	 * Checks if this Xquery is referenced or not
	 */
	public static boolean isReferenced(Ref ref, boolean defaultValue,
			HttpServletRequest request) {
		String sessionId = JMXHelper.getSessionForCurrentUser();
		try {
			// Any dependent at all counts as a reference: a size of 0 gives false, and a size of 1
			// or more gives true.
			return JMXHelper
					.getConfigMBean(sessionId, request).
                        getDependents(ref).size() != 0;
		} catch (NotFoundException e) {
			// A resource the MBean cannot find yields the caller's defaultValue instead of an
			// exception.
			return defaultValue;
		}
	}

    public static boolean isReferenced(String fullName,
			boolean defaultValue, HttpServletRequest request) {
		Ref ref = Ref.makeRef("Xquery", Ref.getNames(fullName));
		return isReferenced(ref, defaultValue, request);
	}
	
	public static QName[] getVariables(String fullName, HttpServletRequest request) {
		Ref ref = Ref.makeRef("Xquery", Ref.getNames(fullName));
        String sessionId = JMXHelper.getSessionForCurrentUser();
        // Any exception from the MBean is swallowed, so null means either that no variables were
        // reported or that the lookup failed; getFormattedXqueryVariables treats both cases the
        // same.
        QName[] vars = null;
        try {
        	vars = getMBean(sessionId, request).getVariables(ref);
        } catch (Exception e) {
        	vars = null;
        }
		return vars;
	}
}
