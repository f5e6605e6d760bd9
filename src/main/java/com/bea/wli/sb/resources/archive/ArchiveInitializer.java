/*
 * At startup, creates the archive repository over the config service, then registers the Archive
 * type with its type definition and with ArchiveRef as the XML type of references to archives.
 */
package com.bea.wli.sb.resources.archive;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.reference.ArchiveRef;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;

/**
 * Registers the archive resource type and its repository.
 */
public class ArchiveInitializer extends ALSBLifecycleAdapter
{
    public String getName()
    {
        return "Archive Resource";
    }

    public void init() throws Exception
    {
        // The repository is created before registration, which throws ResourceException if Archive
        // is registered already.
        ArchiveRepository.init(configService());
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(ArchiveTypeDef.TYPE_ID);
        d.setReferenceType(ArchiveRef.class);
        d.setTypeDef(new ArchiveTypeDef());
        resManager().registerResource(d);
    }
}
