/*
 * Resolves an archive's dependencies by walking class-path entries through the archive repository,
 * maps a published jar URI to an archive reference, and downloads a list of published jars into
 * archive resources. createArchiveResources maps every URI with getArchiveReference first and
 * writes the root jar last, with class-path entries for the others.
 */
package com.bea.wli.sb.transports.util;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.task.impl.CreateOrUpdateResourceTask;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.archive.ArchiveClassPathEntry;
import com.bea.wli.sb.resources.archive.ArchiveData;
import com.bea.wli.sb.resources.archive.ArchiveRepository;
import com.bea.wli.sb.resources.archive.ArchiveType;
import com.bea.wli.sb.resources.archive.ArchiveTypeDef;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Archive resources transports hand to their clients: the jars a client jar needs, and the jars of
 * a remote bus (published at {@code <address>/sbresource?JAR/<full name>}) made resources here.
 */
public final class TransportsUtil
{
    /**
     * Everything after the first occurrence of this marker in a URI is taken as the archive's full
     * name.
     */
    private static final String JAR_PREFIX = "sbresource?JAR/";

    private TransportsUtil()
    {
    }

    /** The archives the archive's class path names, and theirs, without the archive itself. */
    public static List<Ref> getJarDependencies(Ref archive) throws NotFoundException
    {
        // Insertion order keeps discovery order and the set doubles as the visited mark; removing
        // the start archive drops it when a cycle leads back. Example: A names B, B names C and C
        // names A, so found is {B, C, A} and the result is [B, C].
        Set<Ref> found = new LinkedHashSet<Ref>();
        collect(archive, found);
        found.remove(archive);
        return new ArrayList<Ref>(found);
    }

    private static void collect(Ref archive, Set<Ref> found) throws NotFoundException
    {
        ArchiveData data = ArchiveRepository.get().getEntry(archive);
        // An archive without a class-path list adds nothing.
        if (data.getArchiveClassPathEntryList() == null)
        {
            return;
        }
        for (ArchiveClassPathEntry e : data.getArchiveClassPathEntryList())
        {
            Ref dep = e.getArchiveRef();
            // Recurses only the first time a dependency is seen, which ends cycles and repeated
            // paths.
            if (dep != null && found.add(dep))
            {
                collect(dep, found);
            }
        }
    }

    /** The archive a published jar URI names. */
    public static Ref getArchiveReference(String uri) throws URISyntaxException
    {
        // Round-trips through URI so a malformed string fails with URISyntaxException; an address
        // lacking the marker fails the same way.
        String s = new URI(uri.trim()).toString();
        int i = s.indexOf(JAR_PREFIX);
        if (i < 0)
        {
            throw new URISyntaxException(uri, "No published jar");
        }
        return Ref.makeRef(ArchiveTypeDef.TYPE_ID, Ref.getNames(s.substring(i + JAR_PREFIX.length())));
    }

    /**
     * Makes archive resources of the published jars (in the current session): the first is the root
     * jar, whose class path names the others.
     */
    public static void createArchiveResources(List<String> uris)
        throws IOException, ValidationException, CreateException, URISyntaxException, UpdateException
    {
        List<Ref> refs = new ArrayList<Ref>();
        for (String uri : uris)
        {
            // Every URI is mapped before any download, so a bad one fails before anything is
            // written.
            refs.add(getArchiveReference(uri));
        }
        // Goes from last to first so each dependency exists before the root at index 0 is written
        // naming them. Example: [root, d1, d2] writes d2, then d1, then root with entries for d1
        // and d2, each its local name plus ".jar".
        for (int i = uris.size() - 1; i >= 0; i--)
        {
            byte[] bytes;
            InputStream in = new URI(uris.get(i).trim()).toURL().openStream();
            try
            {
                bytes = in.readAllBytes();
            }
            finally
            {
                in.close();
            }
            List<ArchiveClassPathEntry> classPath = new ArrayList<ArchiveClassPathEntry>();
            if (i == 0)
            {
                for (Ref dep : refs.subList(1, refs.size()))
                {
                    classPath.add(new ArchiveClassPathEntry(dep.getLocalName() + ".jar", dep));
                }
            }
            try
            {
                CreateOrUpdateResourceTask.createOrUpdate(ALSBConfigService.get().getConfigService(), refs.get(i),
                    new ArchiveData(ArchiveType.jar, null, bytes, classPath));
            }
            catch (NotFoundException e)
            {
                throw new CreateException(e.getMessage(), e);
            }
        }
    }
}
