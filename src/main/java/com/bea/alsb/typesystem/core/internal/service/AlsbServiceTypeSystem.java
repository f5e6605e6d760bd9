/*
 * Presents the proxy and business service files of an Eclipse project as an XSD type system of a
 * given flavor, where each service file maps to a Schema built on demand. getFiles asks the
 * resource metadata service for the project's container, then collects the files behind every
 * ProxyService and BusinessService reference. getSchemas filters those files by their
 * extension-derived resource type and wraps each one in a new Schema. Lookups by QName use only
 * the local part and go through a fresh Schema for the given file. Listener, Java-type, XML-type
 * and location queries do nothing or return null.
 */
package com.bea.alsb.typesystem.core.internal.service;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.typesystem.core.internal.xsd.BaseXSDTypeSystem;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.core.ITypeSystemListener;
import com.bea.wli.ide.typesystem.core.xsd.IQNamePath;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSchema;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class AlsbServiceTypeSystem extends BaseXSDTypeSystem implements IXSDTypeSystem
{
    private IProject project;

    private String flavor;

    public AlsbServiceTypeSystem(IProject project, String flavor)
    {
        this.project = project;
        this.flavor = flavor;
    }

    public void addListener(ITypeSystemListener lsnr)
    {
    }

    public IXSDComponent findByJavaTypeName(String javaName)
    {
        return null;
    }

    @Override
    public IXSDElement findGlobalElement(QName elementRef, IFile file)
    {
        IXSDSchema schema = getSchema(file);
        // The namespace of elementRef is dropped, so the file's schema is searched by local name
        // only.
        return schema.findGlobalElement(elementRef.getLocalPart());
    }

    @Override
    public IXSDType findGlobalType(QName typeName, IFile file)
    {
        // Built-in types are checked first. Here getBuiltinType always yields null, so the lookup
        // falls through to the file's Schema, which matches complex types by local name.
        IXSDType bt = getBuiltinType(typeName);
        if (bt != null)
        {
            return bt;
        }

        IXSDSchema schema = getSchema(file);
        return schema.findGlobalType(typeName.getLocalPart());
    }

    public IXSDComponent findJavaType(String javaName)
    {
        return null;
    }

    public Collection<IFile> findLocationsOfComplexTypeElement(IQNamePath path)
    {
        return null;
    }

    public Collection<IFile> findLocationsOfGlobalElement(QName q)
    {
        return null;
    }

    public Collection<IFile> findLocationsOfGlobalType(QName q)
    {
        return null;
    }

    public Collection<IFile> findLocationsOfLocalElement(IQNamePath fq)
    {
        return null;
    }

    public IXSDComponent findXMLType(String processTypeName)
    {
        return null;
    }

    public Collection<? extends IXSDSimpleType> getBuiltinSimpleTypes()
    {
        return Collections.emptyList();
    }

    public IXSDType getBuiltinType(QName typeName)
    {
        return null;
    }

    /**
     * Synchronized with the other schema accessors on this instance. Returns null when the
     * metadata service throws for the project; otherwise it returns a duplicate-free, possibly
     * empty set that merges both service types.
     */
    public synchronized Collection<IFile> getFiles()
    {
        IResourceMetadataService mds = AlsbCore.getResourceMetadataService();
        IContainer userData;
        try {
        	userData = mds.getContainer(project);
		} catch (Exception e) {
			return null; // receive null on non-ALSB project
		}
        Set<IFile> files = new HashSet<IFile>();
        // Results land in one HashSet, so the order of these calls does not matter. A failure for
        // one type id skips only that type.
        addFilesForType("ProxyService", userData, mds, files);
        addFilesForType("BusinessService", userData, mds,files);
        return files;
    }

    /**
     * Whatever namespaceURI is given, this returns null on failure or a null container and
     * otherwise an empty set. As a result, getSchemas(namespaceURI) always yields an empty list.
     */
    public synchronized Collection<IFile> getFiles(String namespaceURI)
    {
        IResourceMetadataService mds = AlsbCore.getResourceMetadataService();
        IContainer userData;
        try {
        	userData = mds.getContainer(project);
		} catch (Exception e) {
			return null; // receive null on non-ALSB project
		}
        if (userData == null)
        {
            return null;
        }

        return new HashSet<IFile>();
    }

    @Override
    public String getFlavor()
    {
        return flavor;
    }

    public Collection<String> getNamespaceURIs()
    {
        return null;
    }

    public IProject getProject()
    {
        return project;
    }

    public synchronized IXSDSchema getSchema(IFile file)
    {
        // A new Schema is created on every call and nothing is cached here. Each Schema therefore
        // populates itself separately on first use.
        return new Schema(this, file);
    }

    public synchronized Collection<? extends IXSDSchema> getSchemas()
    {
        // A null file collection, as from a project the metadata service rejects, gives an empty
        // list rather than null.
        Collection<IFile> files = getFiles();
        List<IXSDSchema> schemas = new ArrayList<IXSDSchema>();
        if (files != null)
        {
            for (IFile file : files)
            {
                // Files are filtered again by extension because getFiles keeps any IFile the
                // metadata service resolves a reference to.
                if (!isFileSupported(file))
                {
                    continue;
                }
                schemas.add(getSchema(file));
            }
            return schemas;
        }
        else
        {
            return schemas;
        }
    }

    public Collection<? extends IXSDSchema> getSchemas(String namespaceURI)
    {
        Collection<IFile> files = getFiles(namespaceURI);
        List<IXSDSchema> schemas = new ArrayList<IXSDSchema>();
        if (files != null)
        {
            for (IFile file : files)
            {
                if (!isFileSupported(file))
                {
                    continue;
                }
                schemas.add(getSchema(file));
            }
            return schemas;
        }
        else
        {
            return schemas;
        }
    }

    public void removeListener(ITypeSystemListener lsnr)
    {
    }
    
    
    public boolean needsLocationInfo() {
    	return true;
    }

    public final void dispose()
    {
        
    }
    
    protected boolean isFileSupported(IFile file)
    {
        String ext = file.getFileExtension();
        // The resource type comes from the file extension through the catalog. An unknown
        // extension yields null, and the file is rejected.
        IResourceType type = AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(ext);
        if (type == null)
        {
            return false;
        }

        String typeId = type.getId();
        // Only the two service type ids pass; a file whose extension maps to any other type id is
        // rejected.
        if (!"ProxyService".equals(typeId) && !"BusinessService".equals(typeId))
        {
            return false;
        }
        return true;
    }

    /**
     * Adds to the caller's set in place. If getRefs throws, the method ends quietly. A reference
     * whose resource lookup throws, or that resolves to null or to a non-file resource, is
     * skipped.
     */
    private static void addFilesForType(String typeId, IContainer userData, IResourceMetadataService mds, Set<IFile> files) {
		Set<Ref> refs;
		try {
			refs = mds.getRefs(typeId, userData);
		} catch (Exception e1) {
			return; // protect against non-ALSB project candidates
		}
		
		if (refs != null) {
			for (Ref ref : refs) {
				IResource candidate;
				try {
					candidate = mds.getResource(ref, userData);
				} catch (Exception e) {
					continue;
				}
				if (candidate instanceof IFile) {
					files.add((IFile) candidate);
				}
			}
		}
	}
}
