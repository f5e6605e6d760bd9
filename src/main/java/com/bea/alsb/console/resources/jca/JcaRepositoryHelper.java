/*
 * Wraps JMX calls for JCA resources behind static methods. Each method first gets the current
 * user's session through JMXHelper, then forwards to one of two MBeans. Lookups, existence checks
 * and diagnostics go to the generic config MBean, while entry creation, reads and updates go to
 * the JCA configuration MBean. Full names are turned into refs of type "JCA" with Ref.getNames, so
 * callers pass slash-style full names, not refs.
 */
package com.bea.alsb.console.resources.jca;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.configuration.JcaConfigurationMBean;
import com.bea.wli.sb.resources.config.JcaDependenciesType;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.util.Refs;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class JcaRepositoryHelper
{

  /**
   * Returns metadata for JCA resources, narrowed by the filter's name and path. A null filter, or
   * empty fields in it, leaves the query unrestricted, so every JCA resource visible in the
   * session is returned.
   */
  public static List<ResourceMetadata> getJcaMetadatas(Filter filter,
    HttpServletRequest request)
    throws Exception
  {
    ResourceQuery rq = new ResourceQuery("JCA");

    if (filter != null)
    {
      // An empty string counts the same as null here, so a blank name or path field in the filter
      // adds no restriction.
      if (filter.getName() != null && filter.getName().length() != 0)
      {
        rq.setLocalName(filter.getName());
      }
      if (filter.getPath() != null && filter.getPath().length() != 0)
      {
        rq.setPath(filter.getPath());
      }
    }

    String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId, request).getMetadata(rq);

  }

  public static boolean exists(String parentLocation, String name, HttpServletRequest request)
  {
    String sessionId = JMXHelper.getSessionForCurrentUser();

    // Unlike the other methods, this one builds the ref from a parent location plus a local name
    // instead of splitting a full name.
    Ref ref = Refs.makeJcaRef(Refs.makeLocationRef(parentLocation), name);
    return JMXHelper.getConfigMBean(sessionId, request).exists(ref);
  }

  public static JcaEntryDocument getEntry(String fullName, HttpServletRequest request)
    throws NotFoundException
  {
    // Ref.getNames splits the full name into its path segments, and the type is always fixed to
    // "JCA".
    return getEntry(Ref.makeRef("JCA", Ref.getNames(fullName)), request);
  }

  public static JcaEntryDocument getEntry(Ref ref, HttpServletRequest request)
    throws NotFoundException
  {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return getMBean(sessionId, request).getEntry(ref);
  }

  public static void createEntry(String fullName, JcaEntryDocument entryDoc,HttpServletRequest request)
    throws UserException, CreateException, ValidationException
  {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    // The description and the dependency are forwarded only when they are set in the XML entry,
    // otherwise as null. The JCA text itself is always passed.
    JcaEntryDocument.JcaEntry entry = entryDoc.getJcaEntry();
    getMBean(sessionId, request).createEntry(
      Ref.makeRef("JCA", Ref.getNames(fullName)),
               entry.isSetDescription() ? entry.getDescription() : null,
               entry.getJca(),
               entry.isSetJcaDependency() ? entry.getJcaDependency() : null);

  }

  public static void updateEntry(String fullName, JcaEntryDocument entryDoc,HttpServletRequest request)
    throws NotFoundException, UserException, ValidationException, UpdateException
  {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    JcaEntryDocument.JcaEntry entry = entryDoc.getJcaEntry();
    getMBean(sessionId, request).updateEntry(
      Ref.makeRef("JCA", Ref.getNames(fullName)),
          entry.isSetDescription() ? entry.getDescription() : null,
          entry.getJca(),
          entry.isSetJcaDependency() ? entry.getJcaDependency() : null);
  }

  /**
   * Replaces only the dependencies of an existing entry and returns the entry document the MBean
   * sends back, without touching its description or JCA text.
   */
  public static JcaEntryDocument updateEntry(String fullName, JcaDependenciesType dependency, HttpServletRequest request)
    throws NotFoundException,
           UpdateException,
           UserException
  {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    JcaConfigurationMBean mbean = getMBean(sessionId, request);
    Ref ref = Ref.makeRef("JCA", Ref.getNames(fullName));

    return mbean.updateDependencies(ref, dependency);
  }


  /**
   * Returns true when there are no diagnostics, which includes the case where no session exists
   * and getDiagnostic returns null. Otherwise it reports whether their severity is valid.
   */
  public static boolean isValid(String fullName,HttpServletRequest request) throws Exception {
    Diagnostics diagnostics = getDiagnostic(fullName, request);
    return diagnostics == null || diagnostics.getSeverity().isValidSeverity();
  }

  public static Diagnostics getDiagnostic(String fullName,HttpServletRequest request) throws Exception
  {
      String sessionId = JMXHelper.getSessionForCurrentUser();
      // Without a session it returns null and makes no MBean call, which isValid then treats as
      // valid.
      if (sessionId != null) {
        Ref ref = Ref.makeRef("JCA", Ref.getNames(fullName));
         // Diagnostics are requested for a one-element set. If the returned map has no entry for
         // the ref, get yields null.
         Map<Ref, Diagnostics> result = JMXHelper.getConfigMBean(sessionId, request).getDiagnostics(Collections.singleton(ref));
         return result.get(ref);
      } else {
          return null;
      }
  }


  private static JcaConfigurationMBean getMBean(String session, HttpServletRequest request)
  {
    return JMXHelper.getJcaConfigurationMBean(session, request);
  }

}
