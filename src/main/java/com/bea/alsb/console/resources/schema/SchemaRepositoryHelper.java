/*
 * Wraps calls to the schema configuration MBean and the general config MBean for XML schema
 * resources. Each method first gets the current user's session id from JMXHelper and passes it,
 * with the request, to the MBean lookup. Full names become refs of type "XMLSchema" through
 * Ref.makeRef and Ref.getNames. Query methods build an XmlSchemaQuery from a namespace or Filter
 * before asking for refs or metadata. A missing resource gives null, false or NotFoundException
 * depending on the method.
 */
package com.bea.alsb.console.resources.schema;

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
import com.bea.wli.sb.management.configuration.SchemaConfigurationMBean;
import com.bea.wli.sb.management.query.XmlSchemaQuery;
import com.bea.wli.sb.resources.config.SchemaDefinitionsType;
import com.bea.wli.sb.resources.config.SchemaDependenciesType;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;
import com.bea.wli.sb.util.Refs;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

public class SchemaRepositoryHelper {

  /**
   * All schema-specific calls go through here, so every one uses the same JMXHelper lookup for the
   * given session.
   */
  private static SchemaConfigurationMBean getMBean(String session, HttpServletRequest request) {
    return JMXHelper.getSchemaConfigurationMBean(session, request);
  }

  /**
   * A NotFoundException is turned into null. Other exceptions are not caught here.
   */
  public static SchemaDefinitionsType getDefinitions(Ref ref, HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    try {
      return getMBean(sessionId, request).getDefinitions(ref);
    } catch (NotFoundException e) {
      return null;
    }
  }

  /**
   * Uses an unfiltered query, so every schema ref visible in the session is returned, sorted in
   * place by Ref.sort.
   */
  public static List<Ref> getSchemaRefs( HttpServletRequest request ) {
    String sessionId = JMXHelper.getSessionForCurrentUser();    
    List<Ref> oList = JMXHelper.getConfigMBean( sessionId, request ).getRefs( new XmlSchemaQuery() );
    Ref.sort( oList );
    return oList;
  }

  public static List<Ref> getSchemaRefs(String tns, HttpServletRequest request) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    XmlSchemaQuery query = new XmlSchemaQuery();
    // A null namespace leaves the query unfiltered, which makes this call return the same refs as
    // the one-argument overload.
    if (tns != null) {
      query.setTargetNamespace(tns);
    }
    List<Ref> oList = JMXHelper.getConfigMBean(sessionId, request).getRefs(query);
    Ref.sort( oList );
    return oList;
  }
  public static List<Ref> getSchemaRefs( HttpServletRequest request, Filter filter)  throws Exception {
    String ns = null;
    // The namespace is trimmed and kept only when non-blank. For example, "  urn:a " filters on
    // "urn:a", while "   " adds no namespace filter. Name and path are used untrimmed, and only
    // when non-empty.
    if(filter!=null && filter.getNamespace()!=null && filter.getNamespace().trim().length()>0)
      ns = filter.getNamespace().trim();

       XmlSchemaQuery rq = new XmlSchemaQuery();
    if(ns!=null)
        rq.setTargetNamespace(ns);
       // A null filter yields an unfiltered query.
       if(filter!=null) {
         if(filter.getName()!=null && filter.getName().length()!=0)
                     rq.setLocalName(filter.getName());
         if(filter.getPath()!=null && filter.getPath().length()!=0)
                     rq.setPath(filter.getPath());

       }

    String sessionId = JMXHelper.getSessionForCurrentUser();
    // Unlike the other two getSchemaRefs overloads, this result is returned without Ref.sort.
    return JMXHelper.getConfigMBean( sessionId, request ).getRefs(rq);
  }
  /**
   * Builds the same query as getSchemaRefs(request, filter), adds the attribute names to return,
   * and asks for metadata instead of refs.
   */
  public static List<ResourceMetadata> getSchemaMetadata( HttpServletRequest request, Filter filter,Collection<String> attrsToReturn)  throws Exception {
    String ns = null;
    if(filter!=null && filter.getNamespace()!=null && filter.getNamespace().trim().length()>0)
      ns = filter.getNamespace().trim();

       XmlSchemaQuery rq = new XmlSchemaQuery();
    if(ns!=null)
        rq.setTargetNamespace(ns);
       if(filter!=null) {
         if(filter.getName()!=null && filter.getName().length()!=0)
                     rq.setLocalName(filter.getName());
         if(filter.getPath()!=null && filter.getPath().length()!=0)
                     rq.setPath(filter.getPath());

       }
    rq.setAttrsToReturn(attrsToReturn);

    String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean( sessionId, request ).getMetadata(rq);
  }

  public static SchemaEntryDocument getEntry(String fullName, HttpServletRequest request) throws NotFoundException {
    // Converts the full name to name parts with Ref.getNames and delegates to the Ref overload. A
    // missing schema surfaces as NotFoundException.
    return getEntry(Ref.makeRef("XMLSchema", Ref.getNames(fullName)), request);
  }

  public static SchemaEntryDocument getEntry(Ref ref, HttpServletRequest request) throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return getMBean(sessionId, request).getEntry(ref);
  }

  /**
   * Passes the description and dependencies only when they are set, and null otherwise. The schema
   * text is always passed. Returns the document the MBean gives back for the created entry.
   */
  public static SchemaEntryDocument createEntry( String fullName, SchemaEntryDocument entryDoc, HttpServletRequest request )
    throws UserException, CreateException, ValidationException
  {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    SchemaEntryDocument.SchemaEntry entry = entryDoc.getSchemaEntry();
    return getMBean(sessionId, request).createEntry(
            Ref.makeRef( "XMLSchema", Ref.getNames( fullName ) ),
            entry.isSetDescription() ? entry.getDescription() : null,
            entry.getSchema(),
            entry.isSetDependencies() ? entry.getDependencies() : null);
  }

  /**
   * Sends the same three values as createEntry, with the same null handling for unset description
   * and dependencies.
   */
  public static void updateEntry( String fullName, SchemaEntryDocument entryDoc, HttpServletRequest request )
    throws UserException, UpdateException, NotFoundException, ValidationException
  {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    SchemaEntryDocument.SchemaEntry entry = entryDoc.getSchemaEntry();
    getMBean(sessionId, request).updateEntry(Ref.makeRef( "XMLSchema", Ref.getNames( fullName ) ),
                                             entry.isSetDescription() ? entry.getDescription() : null,
                                             entry.getSchema(),
                                             entry.isSetDependencies() ? entry.getDependencies() : null);
  }

  /**
   * Replaces only the dependencies through updateDependencies, leaving the description and schema
   * text untouched.
   */
  public static void updateEntry(String fullName, SchemaDependenciesType dependencies, HttpServletRequest request)
          throws NotFoundException, UpdateException , UserException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    Ref ref = Ref.makeRef("XMLSchema", Ref.getNames(fullName));
    getMBean(sessionId, request).updateDependencies(ref, dependencies);
  }

  /**
   * Deletes through the general config MBean rather than the schema MBean. Any failure propagates
   * to the caller.
   */
  public static void deleteEntry( String fullName, HttpServletRequest request) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getConfigMBean(sessionId, request).deleteResource( Ref.makeRef( "XMLSchema", Ref.getNames( fullName ) ) );
  }

  public static SchemaDefinitionsType getDefinitions( String fullName, HttpServletRequest request ) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    Ref ref = Ref.makeRef( "XMLSchema", Ref.getNames( fullName ) );
    try {
      return getMBean(sessionId, request).getDefinitions(ref);
    } catch (NotFoundException e) {
      return null;
    }
  }

  public static boolean exists( String location, String name, HttpServletRequest request )
  {
    // Builds the ref from a location and a local name with Refs, not from a full name as the other
    // methods do.
    Ref ref = Refs.makeXmlSchemaRef(Refs.makeLocationRef(location), name);
    String sessionId = JMXHelper.getSessionForCurrentUser();    
    return JMXHelper.getConfigMBean( sessionId, request ).exists(ref);
  }

  public static boolean isReferenced(String fullName, HttpServletRequest request) {
    return isReferenced(Ref.makeRef("XMLSchema", Ref.getNames(fullName)), request);
  }

  /**
   * True when the config MBean reports at least one dependent. Any exception while reading
   * dependents is reported as false.
   */
  public static boolean isReferenced(Ref ref, HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    try {
      return !JMXHelper.getConfigMBean(sessionId, request).getDependents(ref).isEmpty();
    } catch (Exception e) {
      // should not be here
      return false;
    }
  }

  public static boolean isValid(String fullName,HttpServletRequest request) throws Exception{
      Diagnostics diagnostics = getDiagnostic(fullName,request);
      // Treats a null diagnostic as valid. This includes having no session or the map holding no
      // entry for the ref. Otherwise the severity decides.
      return diagnostics==null || diagnostics.getSeverity().isValidSeverity();
  }

  public static Diagnostics getDiagnostic(String fullName,HttpServletRequest request) throws Exception {
      String sessionId = JMXHelper.getSessionForCurrentUser();
      // With no session id, no lookup is made and null is returned.
      if(sessionId!=null){
            Ref ref = Ref.makeRef( "XMLSchema", Ref.getNames( fullName ) );
            // Asks about a single ref and reads that same ref back from the returned map.
            Map<Ref, Diagnostics> result = JMXHelper.getConfigMBean(sessionId, request).getDiagnostics(Collections.singleton(ref));
            return result.get(ref);
      }
      return null;
  }

  /**
   * The global elements and types the schema declares, read from its text in the user's view;
   * null when it cannot be found or read.
   */
  public static SchemaInfo getSchemaInfo(String fullName, HttpServletRequest request) {
    try {
      // Any exception from the lookup or from building SchemaInfo yields null instead of
      // propagating.
      return new SchemaInfo(getEntry(fullName, request).getSchemaEntry().getSchema());
    } catch (Exception e) {
      return null;
    }
  }

  /** The local parts of the names, in their order. */
  public static String[] toLocalNames(Set<QName> names) {
    // The array is sized from names.size(), so each slot is filled exactly once, and an empty set
    // gives a zero-length array.
    String[] result = new String[names.size()];
    int i = 0;
    for (QName name : names) {
      result[i++] = name.getLocalPart();
    }
    return result;
  }
}
