package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.resources.archive.ArchiveType;

import java.util.List;

/**
 * The archive (JAR) resources of the core configuration or of one session.
 */
public interface ArchiveResourceConfigurationMBean
{
    String TYPE = ArchiveResourceConfigurationMBean.class.getName();

    void createArchiveResource(Ref location, String name, ArchiveType type, String description, byte[] contents)
        throws CreateException, ValidationException;

    /** Replaces the archive's bytes, kind and description; its class path stays. */
    void updateArchiveResource(Ref ref, ArchiveType type, String description, byte[] contents)
        throws NotFoundException, UpdateException, ValidationException;

    byte[] getArchiveResourceContents(Ref ref) throws NotFoundException;

    /** Sets the archives on the archive's class path, in their order. */
    void updateArchiveResourceDependencies(Ref ref, List<Ref> classPath)
        throws NotFoundException, UpdateException, ValidationException;

    /** The classes, methods and other files of the archive. */
    default com.bea.wli.sb.resources.archive.summary.ArchiveSummary getArchiveSummary(Ref ref) throws NotFoundException
    {
        String session = this instanceof com.bea.wli.sb.resources.management.ResourceMBean
            ? ((com.bea.wli.sb.resources.management.ResourceMBean) this).getSession() : null;
        com.bea.wli.config.CallContext.enterSession(session);
        try
        {
            return com.bea.wli.sb.resources.archive.summary.ArchiveSummaryCache.getArchiveSummary(ref);
        }
        catch (NotFoundException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new IllegalStateException("The archive " + ref.getFullName() + " cannot be read: " + e.getMessage(), e);
        }
        finally
        {
            com.bea.wli.config.CallContext.leaveSession();
        }
    }
}
