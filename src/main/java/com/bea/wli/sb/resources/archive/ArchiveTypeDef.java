/*
 * Defines the Archive resource type, whose values are ArchiveData saved under the .jar extension.
 * The class path entries are the type's external references, and modifyReferences rewrites them
 * through a ref mapping into a new ArchiveData. Checking runs in two steps: checkWellFormed blocks
 * creation when the value has no contents, and validate blocks commit when the contents do not
 * read as a zip with at least one entry.
 */
package com.bea.wli.sb.resources.archive;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.spi.ValueRepresentation;
import com.bea.wli.sb.resources.DefaultResourceTypeDef;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.ResourceText;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipInputStream;

/**
 * Java archive resources ("Archive"): the archive's bytes with the archives on its class path.
 */
public class ArchiveTypeDef extends DefaultResourceTypeDef
{
    public static final String TYPE_ID = "Archive";

    public ArchiveTypeDef()
    {
        super(new DefaultTypeDefDescriptor(TYPE_ID, ".jar"));
        // Sets the inherited representation field to the platform's default value representation.
        _valueRepresentation = ValueRepresentation.DEFAULT;
    }

    public Set<Ref> computeExternalReferences(Object data)
    {
        // A linked set keeps the class path order and drops an archive listed twice; without a
        // class path the set is empty.
        Set<Ref> refs = new LinkedHashSet<Ref>();
        List<ArchiveClassPathEntry> cp = ((ArchiveData) data).getArchiveClassPathEntryList();
        if (cp != null)
        {
            for (ArchiveClassPathEntry e : cp)
            {
                refs.add(e.getArchiveRef());
            }
        }
        return refs;
    }

    public Object modifyReferences(Map<Ref, Ref> mapping, Object copy) throws Exception
    {
        ArchiveData data = (ArchiveData) copy;
        List<ArchiveClassPathEntry> cp = data.getArchiveClassPathEntryList();
        if (cp == null)
        {
            // With no class path there is nothing to rewrite, so the same object is returned.
            return copy;
        }
        List<ArchiveClassPathEntry> moved = new ArrayList<ArchiveClassPathEntry>();
        for (ArchiveClassPathEntry e : cp)
        {
            Ref target = mapping.get(e.getArchiveRef());
            // An entry whose archive is not in the mapping stays as it is; mapping A to B turns
            // the entry ("lib/a.jar", A) into ("lib/a.jar", B), keeping its path.
            moved.add(target == null ? e : new ArchiveClassPathEntry(e.getPath(), target));
        }
        // The result is a new ArchiveData that shares the contents bytes, and the given copy is
        // left unchanged.
        return new ArchiveData(data.getType(), data.getDescription(), data.getContents(), moved);
    }

    /** The contents are shared: an archive's bytes are never changed in place. */
    public Object getCopyOf(Object data)
    {
        ArchiveData a = (ArchiveData) data;
        // The ArchiveData constructor copies the class path list, so the copy gets its own entry
        // list but the same bytes array.
        return new ArchiveData(a.getType(), a.getDescription(), a.getContents(), a.getArchiveClassPathEntryList());
    }

    public void checkWellFormed(Ref ref, Object data, Diagnostics diags, DiagnosticContext context)
    {
        // The value is cast only after the class check passes, so a value of another class never
        // reaches the contents test.
        if (checkWellFormedClass(data, ArchiveData.class, diags, context) && ((ArchiveData) data).getContents() == null)
        {
            diags.add(Diagnostic.mkCannotCreate(0, null, ResourceText.UNEXPECTED_VALUE.get(context.getLocale(),
                TYPE_ID, "an archive", "no contents"), null));
        }
    }

    /** The name, then that the contents are a readable zip archive. */
    public void validate(Ref ref, Object data, Diagnostics diags, DiagnosticContext context)
    {
        super.validate(ref, data, diags, context);
        try
        {
            ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(((ArchiveData) data).getContents()));
            try
            {
                // Empty bytes, or bytes that are not a zip, give no first entry and so count as
                // invalid.
                if (zin.getNextEntry() == null)
                {
                    throw new java.util.zip.ZipException("no entries");
                }
                // Reading every entry to the end makes a damaged later entry show up as an
                // exception.
                while (zin.getNextEntry() != null)
                {
                }
            }
            finally
            {
                zin.close();
            }
        }
        catch (Exception e)
        {
            // Any failure, including the no-entries case, becomes one cannot-commit diagnostic
            // carrying the exception's message and the exception itself.
            diags.add(Diagnostic.mkCannotCommit(0, null, ResourceText.INVALID_ARCHIVE.get(context.getLocale(),
                ref.getFullName(), e.getMessage()), e));
        }
    }
}
