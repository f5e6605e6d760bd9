package com.bea.alsb.core.repositories;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.jar.IConfigFactory;
import com.bea.alsb.core.repositories.jar.IServerConfigRepository;
import com.bea.alsb.core.repositories.jar.IWorkspaceConfigRepository;
import com.bea.alsb.core.repositories.url.IUrlRepository;
import com.bea.alsb.core.repositories.zip.IZipRepository;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;

/**
 * <p>
 * <code>IRepositoryService</code> is responsible for creating repositories which
 * represent collection of resources from several (remote) sources.
 * </p>
 *
 *
 * @see com.bea.alsb.core.repositories.IRepository
 */
public interface IRepositoryService {
    /**
     * Gets all application categories that are bulk importable
     * @return bulk types
     */
    public Set<String> getBulkResourceTypes();

    /**
     * Creates URL repository, that is responsible for outlining single resource pointed by passed URL.
     * @param container where repository resources will be persisted
     * @param context that is specific for URL repository and encapsulates all repository specific configuration settings
     * @return configured instance of URL repository.
     *
     * @see IUrlRepository
     * @see IUrlRepository.IUrlRepositoryContext
     */
    public IUrlRepository create(IContainer container, final IUrlRepository.IUrlRepositoryContext context) throws CoreException, RepositoryException;

    /**
     * Creates Zip Repository, that is responsible for outlining resources embedded into zip file.
     * @return configured instance of Zip repository.
     */
    public IZipRepository create(IContainer container, final IZipRepository.IZipRepositoryContext context) throws CoreException, RepositoryException;

    /**
     * Creates tooling instance capable of manipulating arbitrary jars containing ALSB configuration data.
     * For instance this allows to query content of the jar, disassembly jar into sliced jars, etc.
     */
    public IConfigFactory getConfigFactory(IContainer container) throws CoreException, RepositoryException;

    /**
     * Creates workspace repository which is responsible for outlining resources from workspace jar.
     */
    public IWorkspaceConfigRepository create(IContainer container, final IWorkspaceConfigRepository.IWorkspaceRepositoryContext context) throws CoreException, RepositoryException;

    /**
     * Creates server repository which represents collection of resources from local or remote server.
     */
    public IServerConfigRepository create(IContainer container, final IServerConfigRepository.IServerRepositoryContext context) throws CoreException, RepositoryException;

}
