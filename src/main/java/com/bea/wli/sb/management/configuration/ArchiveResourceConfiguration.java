/*
 * Creates, replaces and reads archive resources of the bean's session, and sets their class paths.
 * Each write starts from the stored value and carries over what the call does not change: updating
 * the archive keeps its class path, and setting the class path keeps its bytes, kind and
 * description. Reads check that the ref is an archive before reading the copy. Creates and updates
 * go through the shared helpers, which refuse the core bean.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.resources.archive.ArchiveClassPathEntry;
import com.bea.wli.sb.resources.archive.ArchiveData;
import com.bea.wli.sb.resources.archive.ArchiveType;
import com.bea.wli.sb.resources.archive.ArchiveTypeDef;

import java.util.ArrayList;
import java.util.List;

/**
 * The bean of {@link ArchiveResourceConfigurationMBean}.
 */
public class ArchiveResourceConfiguration extends ConfigurationSupport implements ArchiveResourceConfigurationMBean
{
    public ArchiveResourceConfiguration(String session)
    {
        super("ArchiveResourceConfiguration", TYPE, session);
    }

    public void createArchiveResource(Ref location, String name, ArchiveType type, String description, byte[] contents)
        throws CreateException, ValidationException
    {
        // Null or empty bytes are refused here because creating has no stored bytes to fall back
        // on, unlike updating.
        if (contents == null || contents.length == 0)
        {
            throw new CreateException("An archive resource is created from the archive's bytes");
        }
        // The ref is built from the location and name with the archive type id, and a new archive
        // starts with no class path (null).
        create(Ref.makeResourceRef(ArchiveTypeDef.TYPE_ID, location, name), new ArchiveData(type, description, contents, null));
    }

    public void updateArchiveResource(Ref ref, ArchiveType type, String description, byte[] contents)
        throws NotFoundException, UpdateException, ValidationException
    {
        // The stored value supplies the class path, which this method never changes, and the bytes
        // when none are given: an empty array keeps the archive's current contents.
        ArchiveData old = read(ref, ArchiveTypeDef.TYPE_ID);
        update(ref, new ArchiveData(type, description,
            contents == null || contents.length == 0 ? old.getContents() : contents, old.getArchiveClassPathEntryList()));
    }

    public byte[] getArchiveResourceContents(Ref ref) throws NotFoundException
    {
        return ((ArchiveData) read(ref, ArchiveTypeDef.TYPE_ID)).getContents();
    }

    public void updateArchiveResourceDependencies(Ref ref, List<Ref> classPath)
        throws NotFoundException, UpdateException, ValidationException
    {
        ArchiveData old = read(ref, ArchiveTypeDef.TYPE_ID);
        List<ArchiveClassPathEntry> cp = new ArrayList<ArchiveClassPathEntry>();
        // Every dependency is checked before anything is stored. One ref that is not an archive
        // throws IllegalArgumentException, so the class path is set in full or not at all.
        for (Ref dep : classPath)
        {
            checkRef(dep, ArchiveTypeDef.TYPE_ID);
            cp.add(new ArchiveClassPathEntry(dep.getFullName(), dep));
        }
        // An empty list is stored as null, the same as a newly created archive with no class path.
        update(ref, new ArchiveData(old.getType(), old.getDescription(), old.getContents(), cp.isEmpty() ? null : cp));
    }
}
