package com.bea.wli.sb.resources.bulk;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;

/**
 * Files (from a zip, from URLs) loaded to be imported at once as resources.
 */
public interface IBulkRepository
{
    /** The files and the resources they would become. */
    Repository getMetadata();

    /**
     * Creates (or updates) the resources of the given refs of the repository in the session of the
     * calling thread's call context.
     * @return the diagnostics of the resources that could not be imported or are not valid; empty
     *         when all are
     */
    Diagnostics[] importRepository(Ref[] refs) throws Exception;
}
