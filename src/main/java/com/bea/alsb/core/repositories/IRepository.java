package com.bea.alsb.core.repositories;

import com.bea.alsb.core.containers.IContainer;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * <code>IRepository</code> captures common aspects of repositories; i.e. common lifecycle and importing capabilities.
 * </p>
 *
 */
public interface IRepository <
        RI extends IResourceInfo,
        IC extends IRepository.IImportContext,
        RC extends IRepository.IRepositoryContext,
        S extends IStatus<RI>> {

    /**
     * Gets target ALSB Container where resources from {@link #getResources() repository resources} are being imported
     * @return {@link IContainer} instance, never <code>null</code>
     */
    IContainer getContainer();

    /**
     * Gets embedded repository specific context that was used during repository construction. It might refers to external sources
     * (like a jar file, url, etc).
     * @return {@link IRepositoryContext} context, might be <code>null</code> i.e. for implementations that are not supporting external references (i.e. jars)
     */
    RC getContext();

    /**
     * Gets all resources loaded from underlying sources, these resources can be imported into
     * ALSB Container using {@link #doImport(java.util.Set, IImportContext, org.eclipse.core.runtime.IProgressMonitor)}
     * method.
     * @return {@link RI resource metas }, never <code>null</code>
     */
    Set<RI> getResources();

    /**
     * <p>
     * Imports (i.e. creates or updates) passed resources into ALSB container.
     * </p>
     *
     * <p>
     * If nothing is passed for import, fail code will be returned.
     * If all passed resources will be imported, ok code will be returned.
     * If only subset of passed resources will be imported, partial code will be returned.
     * </p>
     * 
     * @param resources resources for import
     * @param importContext passes additional configuration that tells how resources should be imported
     * @param monitor progress monitor to provide feedback about ongoing import
     * @return {@link IStatus} status info about ongoing import process, any parts of process are notified through monitor
     * @throws org.eclipse.core.runtime.CoreException will be thrown in case of any non recoverable failure. Partial import will convey to this exception.
     */
    S doImport(final Set<RI> resources, final IC importContext, final IProgressMonitor monitor) throws CoreException, RepositoryException;

    /**
     * Unregisters repository; any transactions, allocated resources (i.e. streams) will be closed/destroyed
     */
    void dispose();

    /**
     * <p>
     * <code>IImportContext</code> encapsulates resource import configuration. For instance it could tell whether
     * all resource's dependencies should be also imported, etc.
     * </p>
     */
    public static interface IImportContext  {

        /**
         * Gets flag which tells whether all dependencies of the impoted resources should be also imported
         * @return <Code>true</Code> if dependencies should be imported as well
         */
        boolean isIncludeDependencies();

        /**
         * Gets pass paphrase. The pass phrase is used by encrypted resources.
         * @return pass phrase
         */
        String getPassPhrase();

        /**
         * Some of the ALSB Resources have embedded environment values. There can be environment dropdowns, decisions or operational values.
         * By default these values are replaced with default values. In order to preserve them the list of the categories can be specicified here.
         * @return set of the categories when values should be preserved, might be <Code>null</Code>
         */
        Set<ResourceEnvValueMetadata.Category> getPreservedEnvValues();
    }

    /**
     * <p>
     * <code>IRepositoryContext</code> encapsulates any aspects that are specific to repository itself, and needed during its construction.
     * For example it could encapsulate references to jar, url, etc.
     * </p>
     *
     * @see com.bea.alsb.core.repositories.IRepositoryService
     */
    public static interface IRepositoryContext {

    }
}
