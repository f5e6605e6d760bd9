package com.bea.alsb.core.repositories;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * <code>IStatus</code> represent operation status which is returned after some operation is over. Individual
 * specific operations could throw exceptions. For instance  {@link IRepository#doImport(java.util.Set, com.bea.alsb.core.repositories.IRepository.IImportContext, org.eclipse.core.runtime.IProgressMonitor)}
 * throws CoreException and returns status.
 * </p>
 */
public interface IStatus <R extends IResourceInfo> {

    /**
     * Status code. All enumerated values have matching semantics.
     */
    enum Code {
        /**
         * All resources has been imported successfully.
         */
        OK,

        /**
         * Only subset of resources has been imported.
         */
        PARTIAL,

        /**
         * None resource has been imported.
         */
        FAILED
    }    

    /**
     * Gets repository status code.
     */
    public Code getCode();

    /**
     * In case processing failure happened or there was unknown/unexpected problem, this field will be populated
     * @return error associatd with operation failure, <Code>null</Code> if there was no unexpected error.
     */
    public Throwable getFailure();


    /**
     * Repository resources taken into account.  
     * @return always not <Code>null</Code> values, possibly empty collection.
     */
    public Set<R> getResources();

    /**
     * Repository errors (specific to individual resources). Individual error is represented by IResourceError.
     * @return always not <Code>null</Code> values, possibly empty collection
     */
    public List<IResourceError<R>> getImportErrors();

    
    /**
     * <p>
     * <code>IResourceError</code> encapsulates information about failure associated with specific resource 
     * </p>
     */
    public static interface IResourceError<R extends IResourceInfo> {

        /**
         * Resource associated with this error
         */
        public R getResource();

        /**
         * Message of error
         */
        public String getMessage();

        /**
         * Gets the throwable behind this resource's error, while getMessage() carries the readable
         * text. Unlike IStatus.getFailure(), which covers an unexpected failure of the whole
         * operation, this belongs to the single resource returned by getResource(). Nothing here
         * states whether it may be null, so callers should check before using it.
         */
        public Throwable getException();

    }
}
