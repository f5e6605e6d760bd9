/*
 * Static gateway between the console and the configuration MBeans for resources of type "MFL".
 * Each call takes the current user's session id and passes it, with the request, to JMXHelper. It
 * reaches either the general configuration MBean for listing, metadata, existence and deletion, or
 * the MFL-specific one for reading, creating and updating entries. Resources are addressed either
 * by a full name, which Ref.getNames splits into an MFL Ref, or by a location plus a local name.
 */
package com.bea.alsb.console.resources.mfl;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.MflEntryDocument;
import com.bea.wli.sb.util.Refs;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class MflHelper
{
  public static List<Ref> getMflRefs(HttpServletRequest request)
  {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    List oList = JMXHelper.getConfigMBean(sessionId, request).getRefs(new ResourceQuery("MFL"));
    // Ref.sort reorders the returned list in place before it is handed back.
    Ref.sort(oList);
    return oList;
  }

  public static List<Ref> getMflRefs(HttpServletRequest request, Filter filter)
    throws Exception
  {
    ResourceQuery rq = new ResourceQuery("MFL");

    // A null filter, or a null or empty name or path, leaves that criterion off, so an empty
    // filter returns every MFL ref the session sees.
    if (filter != null) {
      if ((filter.getName() != null) && (filter.getName().length() != 0)) {
        rq.setLocalName(filter.getName());
      }

      if ((filter.getPath() != null) && (filter.getPath().length() != 0)) {
        rq.setPath(filter.getPath());
      }
    }

    String sessionId = JMXHelper.getSessionForCurrentUser();
    List oList = JMXHelper.getConfigMBean(sessionId, request).getRefs(rq);
    Ref.sort(oList);
    return oList;
  }

  public static List<ResourceMetadata> getMflMetadata(HttpServletRequest request, Filter filter, Collection<String> attrsToReturn)
    throws Exception
  {
    ResourceQuery rq = new ResourceQuery("MFL");

    if (filter != null) {
      if ((filter.getName() != null) && (filter.getName().length() != 0)) {
        rq.setLocalName(filter.getName());
      }

      if ((filter.getPath() != null) && (filter.getPath().length() != 0)) {
        rq.setPath(filter.getPath());
      }
    }
    // attrsToReturn passes through to the query and selects which metadata attributes come back.
    rq.setAttrsToReturn(attrsToReturn);
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId, request).getMetadata(rq);
  }

  public static MflEntryDocument getEntry(String fullName, HttpServletRequest request)
    throws NotFoundException
  {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getMflConfigurationMBean(sessionId, request)
      .getEntry(Ref.makeRef("MFL", Ref.getNames(fullName)));
  }

  public static boolean mflExists(String fullName, HttpServletRequest request)
  {
    // Any failure, including a malformed name, is swallowed and reported as false, so callers
    // cannot tell a missing resource from a failed lookup.
    try {
      String sessionId = JMXHelper.getSessionForCurrentUser();
      Ref ref = Ref.makeRef("MFL", Ref.getNames(fullName));
      return JMXHelper.getConfigMBean(sessionId, request).exists(ref);
    } catch (Exception e) {
    }
    return false;
  }

  public static boolean mflExists(String location, String name, HttpServletRequest request)
  {
    try {
      String sessionId = JMXHelper.getSessionForCurrentUser();
      // The location becomes a parent Ref and the MFL ref is built beneath it, so location and
      // local name are given separately, not joined.
      Ref parent = Refs.makeLocationRef(location);
      Ref ref = Refs.makeMflRef(parent, name);
      return JMXHelper.getConfigMBean(sessionId, request).exists(ref);
    } catch (Exception e) {
    }
    return false;
  }

  public static void createEntry(String fullName, MflEntryDocument data, HttpServletRequest request)
    throws UserException, ValidationException, CreateException
  {
    MflEntryDocument.MflEntry entry = data.getMflEntry();

    String sessionId = JMXHelper.getSessionForCurrentUser();
    // An unset description is passed as null; the MFL content goes as stored in the entry.
    JMXHelper.getMflConfigurationMBean(sessionId, request).createEntry(Ref.makeRef("MFL", Ref.getNames(fullName)), entry.isSetDescription() ? entry.getDescription() : null, entry.getMfl());
  }

  public static void updateEntry(String fullName, MflEntryDocument data, HttpServletRequest request)
    throws NotFoundException, UserException, ValidationException, UpdateException
  {
    MflEntryDocument.MflEntry entry = data.getMflEntry();
    String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getMflConfigurationMBean(sessionId, request).updateEntry(Ref.makeRef("MFL", Ref.getNames(fullName)), entry.isSetDescription() ? entry.getDescription() : null, entry.getMfl());
  }

  public static void deleteEntry(String fullName, HttpServletRequest request)
    throws NotFoundException, DeleteException
  {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    // Deletion uses the general configuration MBean, not the MFL-specific one that create and
    // update use.
    JMXHelper.getConfigMBean(sessionId, request).deleteResource(Ref.makeRef("MFL", Ref.getNames(fullName)));
  }
}
