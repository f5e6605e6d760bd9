package com.bea.alsb.core.repositories;

import com.bea.wli.config.resource.Diagnostics;

import java.util.Collection;

/**
 * IServerStatus contains in addition to IStatus fields failure causes that are associated with customization or activation of
 * any disposed resources.
 *
 */
public interface IServerStatus <R extends IResourceInfo> extends IStatus<R> {

    /**
     * Customization status, could be one of {@link IStatus.Code} values
     * @return status code of customization operation
     */
    public Code getCustomizationStatus();

    /**
     * Gets error cause encountered during customization operation. It returns <Code>null</Code> if no error was encountered
     */
    public Throwable getCustomizationFailure();

    /**
     * Gets activation status/state. Actual state could be of {@link com.bea.alsb.core.repositories.IStatus.Code} type.
     */
    public Code getActivationStatus();   

    /**
     * Gets activation conflict list
     */
    public Collection<Diagnostics> getActivationConflicts();

    /**
     * Gets activation status failure encountered during workspace try activation operation.
     */
    public Throwable getActivationFailure();
}
