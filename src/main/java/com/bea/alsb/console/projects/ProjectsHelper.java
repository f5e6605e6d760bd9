/*
 * Static helpers behind the console's project pages that read and change projects, folders and
 * resources through the configuration MBean. Nearly every method first asks JMXHelper for the
 * current user's session id and then calls getConfigMBean(sessionId, request), so reads and edits
 * go through that session; getCoreLastChangeRecord passes a null session, and getChangeRecords
 * falls back to one. Listing methods copy what the MBean returns and sort it in place by local
 * name, ignoring case. Rename, move and the Ref builders make new Refs from a type id, a parent
 * and a local name. deleteResources reads the selected resources from the request and leaves a
 * StatusMessage in the HTTP session.
 */
package com.bea.alsb.console.projects;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.ChangeRecord;
import com.bea.wli.config.DiffEntry;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.env.EnvValueMetadata;
import com.bea.wli.config.env.EnvValueQuery;
import com.bea.wli.config.env.QualifiedEnvValue;
import com.bea.wli.config.project.DomainMetadata;
import com.bea.wli.config.project.Metadata;
import com.bea.wli.config.project.ProjectOrFolderMetadata;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper class for Projects
 *
 */
public class ProjectsHelper {
  
  /**
   * Returns project refs without the System project, sorted by local name ignoring case; the
   * removal acts on the set returned by getProjects before it is copied into the list that gets
   * sorted.
   */
  public static List<Ref> getSortedProjectRefs(HttpServletRequest request) {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    final Set<Ref> projects =
            JMXHelper.getConfigMBean(sessionId, request).getProjects();
    // We need to remove the System project as it shouldn't be in a project list
    projects.remove(Refs.SYSTEM_PROJECT_REF);
    final List<Ref> sorted = new ArrayList<Ref>(projects);
    sortRefs(sorted);
    return sorted;
  }

  /**
   * Copies the folders the MBean reports for parent into a list and sorts it by local name
   * ignoring case; a NotFoundException from the MBean propagates to the caller.
   */
  public static List<Ref> getSortedFolderRefs(HttpServletRequest request, Ref parent)
          throws NotFoundException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    final Set<Ref> folders =
            JMXHelper.getConfigMBean(sessionId, request).getFolders(parent);
    final List<Ref> sorted = new ArrayList<Ref>(folders);
    sortRefs(sorted);
    return sorted;
  }

  /**
   * Sorts in place by lowercased local name, so "alpha" comes before "Beta" even though a plain
   * compareTo would put "Beta" first ('B' is 66, 'a' is 97); Collections.sort is stable, so names
   * equal ignoring case keep their incoming order.
   */
  private static void sortRefs(List<Ref> refs) {
    Collections.sort(refs, new Comparator<Ref>() {
        @Override
        public int compare(Ref o1, Ref o2) {
            return o1.getLocalName().toLowerCase()
                    .compareTo(o2.getLocalName().toLowerCase());
        }
    });
  }

  public static Collection<Metadata> getSortedProjectsMetadata(HttpServletRequest request)
          throws Exception {
	// sortMetadata casts this collection to List, so this relies on getMetadata returning a List.
	Collection<Metadata> projectsSorted = getProjectsMetadata(request);
    sortMetadata(projectsSorted);
    return projectsSorted;

  }

  /**
   * Looks up the domain metadata to get the project refs, drops the System project, then fetches
   * metadata for the rest in one call. Failures while getting the session, the domain metadata or
   * the project set are wrapped in a generic Exception with a fixed message; the final getMetadata
   * call sits outside the try, so its exceptions reach the caller unwrapped.
   */
  public static Collection<Metadata> getProjectsMetadata(HttpServletRequest request) throws Exception {
    String sessionId = null;
    Set<Ref> projects = null;
    try {
    	sessionId = JMXHelper.getSessionForCurrentUser();
	    DomainMetadata dmd = (DomainMetadata)JMXHelper.getConfigMBean(sessionId, request).getMetadata(Ref.DOMAIN);
	    projects = dmd.getProjects();
	    // Leave out the System project
	    projects.remove(Refs.SYSTEM_PROJECT_REF);
    } catch(Exception e) {
    	throw new Exception("Unable to retrieve project information from configuration service", e);
    }
    return JMXHelper.getConfigMBean(sessionId, request).getMetadata(projects);
}
  
  /**
   * Unlike getSortedProjectRefs, this keeps the System project and returns full names rather than
   * refs, sorted by lowercased full name with a raw Comparator.
   */
  public static Collection<String> getSortedProjects(HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();	  
    List<String> projects = new ArrayList<String>();
    Set<Ref> refs = JMXHelper.getConfigMBean(sessionId, request).getProjects();
    String name = null;
    for (Iterator iter = refs.iterator(); iter.hasNext();) {
       Ref ref = (Ref)iter.next();
       name = ref.getFullName();
       projects.add(name);
    }
    Collections.sort(projects, new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
          String value1 = ((String) o1);
          String value2 = ((String) o2);
          return value1.toLowerCase().compareTo(value2.toLowerCase());
        }
    });
    return projects;
  }

  
  public static boolean isExists(Ref ref, HttpServletRequest request) {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId, request).exists(ref);
  }
  
  /**
   * Returns the first existing ref in the hierarchy
   */
  public static Ref getExistingRef(Ref ref, HttpServletRequest request) {
  	Ref existingRef = null;
  	// Walks up the parent chain one level per call until a ref exists. For example, if folder b
  	// under folder a is missing but a exists, the result is a's ref. Recursion ends only when an
  	// existing ref is found, so it relies on some ancestor existing.
  	if (isExists(ref, request)) {
  		existingRef = ref;
  	} else {
  		existingRef = getExistingRef(ref.getParentRef(), request);
  	}
 	
  	return existingRef;
  }
  
  public static void createProject(String projectName, String desc, HttpServletRequest request)
          throws ValidationException, CreateException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getConfigMBean(sessionId, request).createProject(projectName, desc);
  }

  public static Metadata getMetadata(final Ref ref, HttpServletRequest request) 
            throws NotFoundException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId, request).getMetadata(ref);
  }

  public static void setProjectDescription(Ref project, String desc, HttpServletRequest request)
          throws ValidationException, UpdateException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    // Only the project name is taken from the ref, so any ref inside a project sets that project's
    // description.
    JMXHelper.getConfigMBean(sessionId, request).setProjectDescription(project.getProjectName(), desc);
  }

  public static String getDescription(final Ref ref, HttpServletRequest request) {
    // Stays "" when the metadata is null or the ref is not found; the cast means the ref must name
    // a project or folder.
    String description = "";
    try {
    	ProjectOrFolderMetadata data = (ProjectOrFolderMetadata) getMetadata(ref, request);
        if(data!=null) {
        	description = data.getProperties().getDescription();
        }
    } catch(NotFoundException nfe) {
        // ignore - the description will be blank.
    }
    return description;
  }

  public static void deleteProject(String projectName, HttpServletRequest request)
          throws ValidationException, NotFoundException, DeleteException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getConfigMBean(sessionId, request).deleteProject(projectName);
  }

  public static Collection<Metadata> getSortedFoldersMetadata(Ref root, HttpServletRequest request)
          throws NotFoundException {
	Collection<Metadata> foldersSorted = getFoldersMetadata(root, request);
    sortMetadata(foldersSorted);
    return foldersSorted;
  }
  
  /**
   * The cast requires root to be a project or folder; the metadata for all its folder refs is then
   * fetched in one MBean call.
   */
  public static Collection<Metadata> getFoldersMetadata(Ref root, HttpServletRequest request)
          throws NotFoundException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    ProjectOrFolderMetadata pmd = (ProjectOrFolderMetadata)
            JMXHelper.getConfigMBean(sessionId, request).getMetadata(root);
    return JMXHelper.getConfigMBean(sessionId, request).getMetadata(pmd.getFolders());
  }

  public static void sortMetadata(Collection<Metadata> list) {
    Comparator<Metadata> c = new Comparator<Metadata>() {
        @Override
        public int compare(Metadata metadata1, Metadata metadata2) {
            Ref ref1 = metadata1.getThisRef();
            Ref ref2 = metadata2.getThisRef();
            String s1 = ref1.getLocalName();
            String s2 = ref2.getLocalName();
            return s1.toLowerCase().compareTo(s2.toLowerCase());
        }
    };
    // Sorts in place with the same lowercased local-name order as sortRefs; the cast fails for a
    // collection that is not a List.
    Collections.sort((List<Metadata>)list, c);
  }

  public static void createFolder(Ref projectOrFolderRef, String folderName, String description, HttpServletRequest request)
          throws ValidationException, CreateException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getConfigMBean(sessionId, request).createFolder(projectOrFolderRef, folderName, description);
  }

  public static void setFolderDescription(Ref folderRef, String desc, HttpServletRequest request)
          throws ValidationException, UpdateException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getConfigMBean(sessionId, request).setFolderDescription(folderRef, desc);
  }

  public static void deleteFolder(Ref folderRef, HttpServletRequest request)
          throws ValidationException, NotFoundException, DeleteException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getConfigMBean(sessionId, request).deleteFolder(folderRef);
  }

  /**
   * Returns an empty set when ref is not a project or folder; otherwise keeps only resources whose
   * type id is in PUBLIC_RESOURCE_TYPE_IDS. The result is a HashSet, so callers get no order.
   */
  public static Set<ResourceMetadata> getResources(Ref ref, HttpServletRequest request)
          throws NotFoundException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    Metadata md = JMXHelper.getConfigMBean(sessionId, request).getMetadata(ref);
    Set<ResourceMetadata> resources = new HashSet<ResourceMetadata>();
    if(md instanceof ProjectOrFolderMetadata) {
        Set<Ref> resourcerefs = ((ProjectOrFolderMetadata) md).getResources();
        Collection<Metadata> rmds = JMXHelper.getConfigMBean(sessionId, request).getMetadata(resourcerefs);
        for (Metadata rmd : rmds) {
            Ref resRef = rmd.getThisRef();
            if (Refs.PUBLIC_RESOURCE_TYPE_IDS.contains(resRef.getTypeId())) {
                resources.add((ResourceMetadata)rmd);
            }
        }
    }
    return resources;
  }

  /**
   * Reads the resource metadata in the current user's session and turns its digest into a change
   * record; the result is null when ref is not a resource.
   */
  public static ChangeRecord getLastChangeRecord(Ref ref, HttpServletRequest request)
          throws NotFoundException {
    ResourceMetadata rmd = getResourceMetadata(ref, request);
    return getLastChangeRecord(rmd);
  }

  public static ChangeRecord getCoreLastChangeRecord(Ref ref, HttpServletRequest request)
          throws NotFoundException {
    // A null session id reads the metadata outside any user session, the same source
    // getChangeRecords falls back to.
    ResourceMetadata rmd = getResourceMetadata(ref, request, null);
    return getLastChangeRecord(rmd);
  }

  /**
   * Builds a single ChangeRecord from the digest's last change time and user, wrapping the
   * resource's ref in a DiffEntry with fixed arguments and passing null as the first ChangeRecord
   * argument; returns null for null metadata.
   */
  public static ChangeRecord getLastChangeRecord(ResourceMetadata rmd) {
    if(rmd!=null) {
        long lastChangeTime = rmd.getDigest().getLastChangeTime();
        String lastChangeUser = rmd.getDigest().getLastChangeUser();
        DiffEntry diff = new DiffEntry(rmd.getThisRef(), 2, 0L, 0L, null, 0L);
        return new ChangeRecord(null, new Date(lastChangeTime), lastChangeUser, diff);
    }
    return null;
  }

  public static List<ChangeRecord> getChangeRecords(Ref ref, HttpServletRequest request)
          throws Exception {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    // Asks for the Static change history with Integer.MAX_VALUE as the limit, so no count cap is
    // applied here.
    List<ChangeRecord> recs = JMXHelper.getConfigMBean(sessionId, request).getChangeHistory(ref, ChangeRecord.ChangeHistoryType.Static, Integer.MAX_VALUE);
    // if there is no change history in the user's session, fall back to the one outside any session
    if (recs.size() == 0 && sessionId != null) {
    	// Runs only when the session lookup gave a non-null id, since with a null id the first
    	// query already was outside any session.
    	recs = JMXHelper.getConfigMBean(null, request).getChangeHistory(ref, ChangeRecord.ChangeHistoryType.Static, Integer.MAX_VALUE);
    }
    return recs;
  }

  public static Set<Ref> getDependencies(Ref root, HttpServletRequest request)
          throws NotFoundException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId, request).getDependencies(root);
  }
  
  public static Set<Ref> getDependents(Ref root, HttpServletRequest request)
          throws NotFoundException {
	  	String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId, request).getDependents(root);
  }

  /**
   * Prepends each ancestor's local name up to the domain ref, adding "_" before every name that is
   * not a project's. For project P, folder F and resource R the loop gives "_R", then "_F_R", then
   * "P_F_R". The walk needs a parent chain that reaches a domain ref.
   */
  public static String getFullyQualifiedName(final Ref node) {
      String qualifiedName = "";
      Ref currentNode = node;
      while(!currentNode.isDomainRef()) {
        qualifiedName = currentNode.isProjectRef() ?
                        currentNode.getLocalName()+qualifiedName :
                        "_"+currentNode.getLocalName()+qualifiedName;
        currentNode = currentNode.getParentRef();
    }
    return qualifiedName;
  }

  public static Collection<EnvValueMetadata> getEnvValueMetadata(HttpServletRequest request, final Set<String> envValues) {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId, request).getEnvValueMetadata(envValues);
  }
  
  public static List<QualifiedEnvValue> findEnvValues(HttpServletRequest request, EnvValueQuery query) throws NotFoundException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId, request).findEnvValues(query);
  }
  
  public static int replaceEnvValues(HttpServletRequest request, EnvValueQuery query, String replaceString) throws Exception {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
  	// Returns the count the MBean reports for the replacements made with replaceString.
  	int count = JMXHelper.getConfigMBean(sessionId, request).replaceEnvValues(query, replaceString);
  	return count;
  }

  public static ResourceMetadata getResourceMetadata(Ref ref, HttpServletRequest request)
          throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    // Reads through the current user's session; the three-argument overload also accepts a null
    // session.
    return getResourceMetadata(ref, request, sessionId);
  }

  public static ResourceMetadata getResourceMetadata(Ref ref, HttpServletRequest request, String sessionId)
          throws NotFoundException {
    final Metadata md = JMXHelper.getConfigMBean(sessionId, request).getMetadata(ref);
    ResourceMetadata rmd = null;
    // Any metadata that is not ResourceMetadata, such as a project's or folder's, yields null
    // rather than an exception.
    if(md instanceof ResourceMetadata) {
        rmd = (ResourceMetadata) md;
    }
    return rmd;
  }

  public static Ref renameResource(Ref resourceRef, String newName, HttpServletRequest request)
          throws ValidationException, AlreadyExistsException, UpdateException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    // Keeps the type id and parent and swaps only the local name; the caller gets the new ref
    // because the old one no longer names the resource once the identity change succeeds.
    Ref newref = Ref.makeRef(resourceRef.getTypeId(), resourceRef.getParentRef(), newName);
    JMXHelper.getConfigMBean(sessionId, request).changeResourceIdentity(resourceRef, newref);
    return newref;
  }

  public static Ref moveResource(Ref resourceRef, Ref newParentRef, HttpServletRequest request)
          throws ValidationException, AlreadyExistsException, UpdateException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    // Keeps the type id and local name and swaps only the parent, through the same identity change
    // used for renaming.
    Ref newref = Ref.makeRef(resourceRef.getTypeId(), newParentRef, resourceRef.getLocalName());
    JMXHelper.getConfigMBean(sessionId, request).changeResourceIdentity(resourceRef, newref);
    return newref;
  }

  public static void cloneResource(Ref sourceRef, Ref targetRef, HttpServletRequest request)
          throws ValidationException, CreateException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getConfigMBean(sessionId, request).clone(sourceRef, targetRef, true);
  }

  public static Ref getResourceRef(String typeId, String fullName) {
    Ref ref = Ref.makeRef(typeId,
                          Ref.getNames(fullName));
    return ref;
  }

  public static Ref getResourceNewNameRef(String typeId, String fullName, String newName) {
    // The new ref keeps the parent derived from fullName and takes newName as its local name.
    Ref parentRef = Refs.makeParentRef(fullName);
    Ref ref = Ref.makeRef(typeId, parentRef, newName);
    return ref;
  }

  public static Ref getResourceNewPathRef(String typeId, String fullName, String newPath) {
    // The new ref keeps fullName's local name and sits under the location parsed from newPath.
    Ref newParentRef = Refs.makeLocationRef(newPath);
    String localName = Ref.getLocalNamePart(fullName);
    Ref ref = Ref.makeRef(typeId, newParentRef, localName);
    return ref;
  }

  /**
   * Map all references to a location to a new location.
   * @throws com.bea.wli.config.component.NotFoundException
   */
  public static void mapLocation(Ref sourceRef, Ref targetRef, HttpServletRequest request) throws NotFoundException, AlreadyExistsException, UpdateException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    // Runs in the current user's session, like the other edits here.
    JMXHelper.getConfigMBean(sessionId, request).mapLocation(sourceRef, targetRef, true);
  }

  public static void delete(String typeId, String[] fullNames, StringBuffer names, HttpServletRequest request)
          throws DeleteException, ValidationException {
    // Builds one ref per full name with the shared typeId and appends each HTML-encoded local name
    // to the caller's buffer, separated by ", "; two names whose local parts are a and b give "a,
    // b". The buffer is filled before delete runs, so it holds the names even if the delete
    // throws.
    List<Ref> refs = new ArrayList<Ref>();
    boolean bFirst = true;
    for (String fullName : fullNames) {
      Ref ref =
                  Ref.makeRef(typeId,
                              Ref.getNames(fullName));
      refs.add(ref);
      String name = Utils.encodeHTML(Ref.getLocalNamePart(fullName));
      if (bFirst) {
        names.append(name);
        bFirst = false;
      } else {
        names.append(", ").append(name);
      }
    }

    // All refs go to the MBean in a single delete call.
    delete(refs, request);
  }

  /**
   * Reads the "resourcename" request parameters, parses each as a global name, collects the
   * distinct type ids and an HTML-encoded name list, and deletes all refs in one call. Exceptions
   * from the delete are caught and turned into an error message, so the result is always reported
   * through the "statusmessage" session attribute.
   */
  public static void deleteResources(HttpServletRequest request)
          throws DeleteException, ValidationException {
    String msg = null;
    StatusMessage status = null;
    String[] resnames = request.getParameterValues("resourcename");
    if(resnames!=null) {
      List<Ref> refs = new ArrayList<Ref>();
      List<String> types = new ArrayList<String>();
      StringBuffer names = new StringBuffer();
      boolean bFirst = true;
      for (String name : resnames) {
        Ref resourceRef = Ref.parseGlobalName(name);
        refs.add(resourceRef);
        // Type ids are collected without duplicates so the message below can tell whether every
        // selected resource shares one type.
        if (!types.contains(resourceRef.getTypeId())) {
          types.add(resourceRef.getTypeId());
        }
        String localName = Utils.encodeHTML(resourceRef.getLocalName());
        if (bFirst) {
          names.append(localName);
          bFirst = false;
        } else {
          names.append(", ").append(localName);
        }
      }

      try {
          delete(refs, request);
          // Set Success message
          if (resnames.length == 1) {
            String type = ProjectsUIHelper.getResourceTypeName(types.get(0), request);
            msg = Constants.TEXT_RESOURCE_DELETE_SUCCESS.get(request, type, names);
          } else {
            String type;
            if (types.size() == 1) {
              type = ProjectsUIHelper.getResourceTypeName(types.get(0), request);
            } else {
              type = "";
            }
            msg = Constants.TEXT_RESOURCE_DELETE_SUCCESS2.get(request, type, names);

          }
          status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
      } catch (NotFoundException nfe) {
          msg = Constants.TEXT_RESOURCE_DELETE_NF_ERROR.get(request);
      } catch (Exception ex) {
          msg = Constants.TEXT_RESOURCE_DELETE_ERROR.get(request);
      }
      // status is still null only when the try block threw, so msg then holds one of the error
      // texts.
      if (status == null) {
          status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
      }
    } else {
      // Without any "resourcename" parameter nothing is deleted and the user is asked to select a
      // resource.
      msg = Constants.TEXT_SELECT_RESOURCE_DELETE.get(request);
      status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
    }
    request.getSession().setAttribute("statusmessage", status);
  }

  public static void delete(Collection<Ref> refs, HttpServletRequest request)
          throws DeleteException, NotFoundException, ValidationException {
  	String sessionId = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getConfigMBean(sessionId, request).delete(refs);
  }
  
  /**
   * Filled on the first call to getPureEnvironmentValues and then returned as the same Set to
   * every later caller.
   */
  private static Set<String> _pureEnvironmentValueTypes;
  /**
   * Unlike the other helpers, this uses neither the request nor a session; the value comes from
   * ALSBConfigService.get().
   */
  public static Set<String> getPureEnvironmentValues() {
    if (_pureEnvironmentValueTypes == null)
      _pureEnvironmentValueTypes = ALSBConfigService.get().getEnvValueTypes(ResourceEnvValueMetadata.Category.environment, true, true);
    return _pureEnvironmentValueTypes;
   
  }
  
}
