package com.bea.alsb.console.resources.xslt;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.XsltDependenciesType;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Utility class used by Xslt resource help classes
 */
public class XsltHelper {

    /**
     * Retrieve Xslt resources from current configuration.
     * @return List of Ref objects.
     */
    public static List<Ref> getXsltRefs(HttpServletRequest request) {
        String sessionName = JMXHelper.getSessionForCurrentUser();
        // "XSLT" is the resource type used in every query and Ref in this class; all uses must
        // match.
        List<Ref> oList = JMXHelper.getConfigMBean(sessionName, request).getRefs(new ResourceQuery("XSLT"));
        // Ref.sort returns nothing, so it orders the list in place and the caller gets it sorted.
        Ref.sort(oList);
        return oList;
    }

    /**
     * Retrieve Xslt resources from current configuration.
     * @return List of Ref objects.
     */
    public static List<Ref> getXsltRefs(HttpServletRequest request, Filter filter) throws Exception {
        ResourceQuery rq = new ResourceQuery("XSLT");
        // A null filter, or a null or empty name or path, leaves that field unrestricted, so an
        // empty filter returns every XSLT resource.
        if (filter!=null) {
          if (filter.getName()!=null && filter.getName().length()!=0) {
          rq.setLocalName(filter.getName());
          }
          if (filter.getPath()!=null && filter.getPath().length()!=0) {
              rq.setPath(filter.getPath());
          }
        }
        String sessionName = JMXHelper.getSessionForCurrentUser();
        List<Ref> oList = JMXHelper.getConfigMBean(sessionName, request).getRefs(rq);
        Ref.sort(oList);
        return oList;
    }
    
    /**
     * Return resource metadata.
     */
    public static List<ResourceMetadata> getXsltMetadata(HttpServletRequest request, Filter filter, Collection<String> attrsToReturn) throws Exception {
        ResourceQuery rq = new ResourceQuery("XSLT");
        if (filter!=null) {
          if (filter.getName()!=null && filter.getName().length()!=0) {
            rq.setLocalName(filter.getName());
          }
          if (filter.getPath()!=null && filter.getPath().length()!=0) {
            rq.setPath(filter.getPath());
          }
        }
        // Unlike getXsltRefs, the metadata list is returned in backend order without sorting.
        rq.setAttrsToReturn(attrsToReturn);
        String sessionName = JMXHelper.getSessionForCurrentUser();
        return JMXHelper.getConfigMBean(sessionName, request).getMetadata(rq);
    }
  
    /**
     * Retrieve a xslt entry document
     * @param fullName full name of the resource
     * @return The entry document of the resource
     * @throws NotFoundException when the resource does not exist
     */
    public static XsltEntryDocument getEntry(String fullName, HttpServletRequest request) throws NotFoundException {
       
      // Ref.getNames splits the full name into its parts, and the "XSLT" type makes the Ref point
      // at an XSLT resource.
      return getEntry(Ref.makeRef("XSLT", Ref.getNames(fullName)), request);
    }
 
  /**
   * Retrieve a xslt entry document on the given Ref
   * @param ref The ref of the resource
   * @return The entry document of the resource
   * @throws NotFoundException when the resource does not exist
   */
    public static XsltEntryDocument getEntry(Ref ref, HttpServletRequest request) throws NotFoundException {
      String sessionName = JMXHelper.getSessionForCurrentUser();
      return JMXHelper.getXsltConfigurationMBean(sessionName, request).getEntry(ref);        
    }
   
    /**
     * Create a new entry with the given data.
     * @param fullName full name of the new resource
     * @param data the entry document
     * @throws UserException
     * @throws ValidationException 
     * @throws CreateException
     */
    public static void createEntry(String fullName,
        XsltEntryDocument data, HttpServletRequest request) throws UserException, ValidationException,
    CreateException {
    
      // An unset description is passed as null, and the last argument is always null, so a create
      // never carries dependencies.
      XsltEntryDocument.XsltEntry entry = data.getXsltEntry();
      String sessionName = JMXHelper.getSessionForCurrentUser();
      JMXHelper.getXsltConfigurationMBean(sessionName, request).
      createEntry(Ref.makeRef("XSLT", Ref.getNames(fullName)), 
          entry.isSetDescription() ? entry.getDescription() : null, entry.getXslt(), null);
    }

    /**
     * Update the entry with the given data to the backend. The data is applied on the version
     * on an Update Session.

     * @param fullName full name of the resource to be updated
     * @param data the new entry document
     * @throws UserException
     * @throws NotFoundException
     * @throws ValidationException 
     * @throws UpdateException
     */
    public static void updateEntry(String fullName, XsltEntryDocument data, HttpServletRequest request) throws UserException,
        NotFoundException, ValidationException, UpdateException {

      // Description and dependencies are passed only when set in the document; unset ones go to
      // the backend as null.
      XsltEntryDocument.XsltEntry entry = data.getXsltEntry();
      String sessionName = JMXHelper.getSessionForCurrentUser();
      JMXHelper.getXsltConfigurationMBean(sessionName, request)
      	.updateEntry( Ref.makeRef("XSLT", Ref.getNames(fullName)),
        entry.isSetDescription() ? entry.getDescription() : null, 
        entry.getXslt(),
        entry.isSetDependencies() ? entry.getDependencies() : null);
    }
    
    /**
     * Updates the entry with the specified dependencies. 
     * @param fullName full name of the resource to be updated
     * @param request
     * @return updated entry document for the resource.
     */
    public static XsltEntryDocument updateEntry(String fullName, XsltDependenciesType dependencies, HttpServletRequest request) throws
    	UserException, NotFoundException, UpdateException {

    	// This overload changes only the dependencies and returns the entry document the backend
    	// gives back.
    	String sessionName = JMXHelper.getSessionForCurrentUser();
    	Ref ref = Ref.makeRef("XSLT", Ref.getNames(fullName));
    	return JMXHelper.getXsltConfigurationMBean(sessionName, request).updateDependencies(ref, dependencies);
    }    

    /**
     * Delete an entry. The entry must exist before calling this function
     * @param fullName the full name of the resource to be deleted
     * @throws NotFoundException
     * @throws DeleteException
     */
    public static void deleteEntry(String fullName, HttpServletRequest request) throws NotFoundException,
        DeleteException {
    	
      String sessionName = JMXHelper.getSessionForCurrentUser();
      JMXHelper.getConfigMBean(sessionName, request).
      		deleteResource(Ref.makeRef("XSLT", Ref.getNames(fullName)));
    }
    
    /**
	 * Get all parameters for an XSLT
	 */
    public static String[] getXsltParameters(String fullName,
            HttpServletRequest request) {
        String[] retval = null;
        // Any exception, including a missing resource, yields null, so null means both "failed"
        // and "no parameters returned".
        try {
            String sessionName = JMXHelper.getSessionForCurrentUser();
            Ref xsltRef = Ref.makeRef("XSLT", Ref.getNames(fullName));
            retval = JMXHelper.getXsltConfigurationMBean(sessionName, request).
                    getXsltParamaters(xsltRef);
        } catch (Exception ex) {
            retval = null;
        }
        return retval;
    }
   
    /**
     * Returns whether a resource is valid
     * @return The validation state
     * @throws Exception Exceptions on the backend
     */
    public static boolean isValid(String fullName, HttpServletRequest request) throws Exception {
      
      // A null diagnostic counts as valid, which includes having no session.
      Diagnostics d = getDiagnostic(fullName, request);
      return d == null || d.getSeverity().isValidSeverity();
    }
  
    /**
     * Returns the diagnostic for a resource.
     * @return the diagnostic list
     * @throws Exception Backend exceptions
     */
    public static Diagnostics getDiagnostic(String fullName, HttpServletRequest request) throws Exception {
       
      String sessionName = JMXHelper.getSessionForCurrentUser();
      // Without a session name nothing is asked of the backend and null is returned, which isValid
      // reads as valid.
      if (sessionName != null) {
    	  Ref ref = Ref.makeRef("XSLT", Ref.getNames(fullName));
    	  Map<Ref, Diagnostics> result = JMXHelper.getConfigMBean(sessionName, request)
    	  	.getDiagnostics(Collections.singleton(ref));
    	  // The map is keyed by the same Ref built above; a Ref without diagnostics gives null.
    	  return result.get(ref);
      }
      
      return null;
    }

	/**
	 * Checks the resource in the current user's session; unlike the entry methods, it declares no
	 * checked exception.
	 */
	public static boolean exists(String fullName, HttpServletRequest request) {
	    String sessionName = JMXHelper.getSessionForCurrentUser();
	    Ref xsltRef = Ref.makeRef("XSLT", Ref.getNames(fullName));
	    return JMXHelper.getConfigMBean(sessionName, request).exists(xsltRef);
    }

}
