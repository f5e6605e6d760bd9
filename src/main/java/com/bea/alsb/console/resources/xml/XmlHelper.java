/*
 * Wraps the console's configuration calls for XML resources so that the Struts actions in this
 * package can list, fetch, create, update, delete and check them. Each method takes the current
 * user's session id from JMXHelper and passes it with the request to get a configuration MBean.
 * Resource names arrive as full-name strings and are turned into refs of type "XML" just before
 * each call. Listing methods build a ResourceQuery for the XML type and can narrow it by name and
 * path. Validity is worked out from the diagnostics that the configuration MBean reports for one
 * ref.
 */
package com.bea.alsb.console.resources.xml;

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
import com.bea.wli.sb.resources.config.XmlEntryDocument;
import com.bea.wli.sb.util.Refs;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class XmlHelper {

  /**
   * Returns every XML ref with no filter, sorted in place by Ref.sort before it is returned.
   */
  public static List<Ref> getXmlRefs(HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    List<Ref> oList = JMXHelper.getConfigMBean(sessionId,request).getRefs(new ResourceQuery("XML"));
    Ref.sort(oList);
    return oList;
  }

  /**
   * Returns metadata rather than refs, and does not sort it; XmlBrowserAction passes a null filter
   * to get every entry.
   */
  public static List<ResourceMetadata> getXmlMetadata(HttpServletRequest request,Filter filter) throws Exception {
    ResourceQuery rq = new ResourceQuery("XML");

    // A null or empty name or path leaves that part of the query unset, so an empty filter matches
    // all XML resources.
    if(filter != null){
      if (filter.getName() != null && filter.getName().length() != 0) {
          rq.setLocalName(filter.getName());
      }

      if (filter.getPath() != null && filter.getPath().length() != 0) {
          rq.setPath(filter.getPath());
      }
    }
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId,request).getMetadata(rq);
  }

  /**
   * Same query building as getXmlMetadata, but returns refs sorted by Ref.sort.
   */
  public static List<Ref> getXmlRefs(HttpServletRequest request,Filter filter) throws Exception {
    ResourceQuery rq = new ResourceQuery("XML");

    if(filter != null){
      if (filter.getName() != null && filter.getName().length() != 0) {
          rq.setLocalName(filter.getName());
      }

      if (filter.getPath() != null && filter.getPath().length() != 0) {
          rq.setPath(filter.getPath());
      }
    }
    String sessionId = JMXHelper.getSessionForCurrentUser();
    List<Ref> oList = JMXHelper.getConfigMBean(sessionId,request).getRefs(rq);
    Ref.sort(oList);
    return oList;
  }

  /**
   * Throws NotFoundException when no XML entry exists under fullName; the actions catch it to show
   * a "not found" message.
   */
  public static XmlEntryDocument getEntry(String fullName, HttpServletRequest request) throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getXmlConfigurationMBean(sessionId,request).getEntry(
      Ref.makeRef("XML", Ref.getNames(fullName)));
  }

  /**
   * Any exception, such as a name that cannot be parsed or a failed MBean lookup, is reported as
   * false rather than passed on.
   */
  public static boolean xmlExists(String fullName, HttpServletRequest request) {
    try {
      String sessionId = JMXHelper.getSessionForCurrentUser();
      Ref ref = Ref.makeRef("XML", Ref.getNames(fullName));
      return JMXHelper.getConfigMBean(sessionId,request).exists(ref);
    }
    catch (Exception ex) {
      return false;
    }
  }

  /**
   * Builds the XML ref from a location and a local name, then checks it through the full-name
   * overload; a failure in building the ref also gives false.
   */
  public static boolean xmlExists(String location, String name, HttpServletRequest request) {
    try {
      Ref parent = Refs.makeLocationRef(location);
      Ref ref = Refs.makeXmlRef(parent, name);
      return xmlExists(ref.getFullName(),request);
    }
    catch (Exception ex) {
      return false;
    }
  }

  /**
   * Sends the entry's description only when it is set, otherwise null, together with the XML
   * content.
   */
  public static void createEntry(
    String fullName, XmlEntryDocument data, HttpServletRequest request)
    throws UserException, ValidationException, CreateException {

    XmlEntryDocument.XmlEntry entry = data.getXmlEntry();
    String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getXmlConfigurationMBean(sessionId,request).createEntry(
        Ref.makeRef("XML", Ref.getNames(fullName)),
        entry.isSetDescription() ? entry.getDescription() : null, entry.getXmlContent());
  }

  /**
   * Takes the same arguments as createEntry but replaces an entry that already exists; a missing
   * entry surfaces as an exception that EditXmlAction handles.
   */
  public static void updateEntry(
    String fullName, XmlEntryDocument data, HttpServletRequest request)
    throws UserException, ValidationException, UpdateException {

    XmlEntryDocument.XmlEntry entry = data.getXmlEntry();
    String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getXmlConfigurationMBean(sessionId,request).updateEntry(
        Ref.makeRef("XML", Ref.getNames(fullName)),
        entry.isSetDescription() ? entry.getDescription() : null, entry.getXmlContent());
  }

  /**
   * Deletes through the generic config MBean rather than the XML-specific one.
   */
  public static void deleteEntry(String fullName,HttpServletRequest request) throws NotFoundException, DeleteException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getConfigMBean(sessionId,request).deleteResource(
        Ref.makeRef("XML", Ref.getNames(fullName)));
  }

  /**
   * Missing diagnostics count as valid, so with no session (getDiagnostic returns null) this gives
   * true.
   */
  public static boolean isValid(String fullName,HttpServletRequest request) throws Exception {
    Diagnostics diagnostics = getDiagnostic(fullName, request);
    return diagnostics == null || diagnostics.getSeverity().isValidSeverity();
  }

  /**
   * Asks for diagnostics on a one-element set and picks the entry for that ref, which may be null
   * if none is reported.
   */
  public static Diagnostics getDiagnostic(String fullName,HttpServletRequest request) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    if (sessionId != null) {
      Ref ref = Ref.makeRef("XML", Ref.getNames(fullName));
      Map<Ref, Diagnostics> result =
          JMXHelper.getConfigMBean(sessionId,request).getDiagnostics(Collections.singleton(ref));
      return result.get(ref);
    }
    return null;
  }
}
