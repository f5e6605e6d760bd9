/*
 * Lazily created singleton that hands out repository objects for a container: URL, zip, workspace
 * and server configuration repositories, plus the config factory used to build config jars. Each
 * call constructs a new object bound to the given container, and the service keeps no state
 * besides its instance. The create overload that runs is chosen at compile time from the type of
 * the context argument.
 */
package com.bea.alsb.core.internal.repositories;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.repositories.jar.ConfigFactory;
import com.bea.alsb.core.internal.repositories.jar.ServerConfigRepository;
import com.bea.alsb.core.internal.repositories.jar.WorkspaceConfigRepository;
import com.bea.alsb.core.internal.repositories.url.UrlRepository;
import com.bea.alsb.core.internal.repositories.zip.ZipRepository;
import com.bea.alsb.core.repositories.IRepositoryService;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.core.repositories.jar.IConfigFactory;
import com.bea.alsb.core.repositories.jar.IServerConfigRepository;
import com.bea.alsb.core.repositories.jar.IWorkspaceConfigRepository;
import com.bea.alsb.core.repositories.url.IUrlRepository;
import com.bea.alsb.core.repositories.zip.IZipRepository;
import com.bea.wli.sb.resources.bulk.BulkResource;
import com.bea.wli.sb.resources.bulk.BulkResourceRegistry;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

public class RepositoryService implements IRepositoryService {
  /**
   * Set by start and never reset; instance calls start on first use.
   */
  private static IRepositoryService INSTANCE;
  
  private RepositoryService() {
  }  
  
  public static void start() {
    if (INSTANCE == null) {
      INSTANCE = new RepositoryService();
    }
  }
  
  public static IRepositoryService instance() {
    if (INSTANCE == null) {
      start();
    }
    return INSTANCE;
  }
  
  /**
   * Collects the type id of every registered bulk resource; the double cast only adapts the
   * untyped collection, and duplicate ids collapse in the set.
   */
  public Set<String> getBulkResourceTypes() {
    Set<String> typeIds = new HashSet<String>();
    for (BulkResource bulkResource : (Collection<BulkResource>) (Collection) BulkResourceRegistry.getBulkResources()) {
      typeIds.add(bulkResource.getTypeId());
    }
    return typeIds;
  }
  
  public IUrlRepository create(IContainer container, IUrlRepository.IUrlRepositoryContext context) throws CoreException, RepositoryException {
    return new UrlRepository(container, context);
  }
  
  public IZipRepository create(IContainer container, IZipRepository.IZipRepositoryContext context) throws CoreException, RepositoryException {
    return new ZipRepository(container, context);
  }

  /**
   * Returns a fresh factory on each call, so settings such as setAllowConflicts made on one
   * factory do not carry over to the next.
   */
  public IConfigFactory getConfigFactory(IContainer container) throws CoreException, RepositoryException {
    return new ConfigFactory(container);
  }

  public IWorkspaceConfigRepository create(IContainer container, IWorkspaceConfigRepository.IWorkspaceRepositoryContext context) throws CoreException, RepositoryException {
    return new WorkspaceConfigRepository(container, context);
  }
  
  public IServerConfigRepository create(IContainer container, IServerConfigRepository.IServerRepositoryContext context) throws CoreException, RepositoryException {
    return new ServerConfigRepository(container, context);
  }
}
