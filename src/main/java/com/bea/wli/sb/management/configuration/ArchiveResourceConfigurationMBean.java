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
}
