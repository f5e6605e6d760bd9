package com.bea.alsb.core.repositories;

/**
 * <p>
 * <code>Operation</code> represents operation which can be performed on resource.
 * </p>
 *
 * <strong>Note:</strong><br>
 * The operation has no relation to DB sql operations.
 */
public enum Operation {

    /**
     * Operation that is marking resource as creatable, i.e. resource is new and has no matching pair
     */
    Create,

    /**
     * Operation that is marking resource as updatable, i.e. resource has matching pair and could be changed
     */
    Update,

    /**
     * Operation that is marking resource as deletable, i.e. resource exists on target host but does not exists in local workspace. In order to
     * update local workspace target host, external resource needs to be deleted
     */
    Delete,
}
