/*
 * Exposes a project's schema, WSDL and optionally MFL resources as an XSD type system. It finds
 * candidate files by asking the resource metadata service for the project's container and the refs
 * it holds. getFiles gathers files per resource type, gated by the supportsXSD, supportsWSDL and
 * supportsMFL hooks, while getFiles(namespaceURI) narrows them with target-namespace queries.
 * getSchemas and the findGlobal methods wrap supported files in new Schema objects, and the
 * findLocationsOf methods scan each candidate file's element or type names for an exact QName
 * match. Built-in simple types are answered by a mixin built over this instance, and the
 * file-gathering and lookup entry points are synchronized on the instance.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.alsb.typesystem.core.AlsbTypeSystemCore;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.ide.typesystem.core.ITypeSystemListener;
import com.bea.wli.ide.typesystem.core.xsd.IQNamePath;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDObject;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSchema;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.sb.management.query.WsdlQuery;
import com.bea.wli.sb.management.query.XmlSchemaQuery;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;

/**
 * Serves both as the public type system and as the context handed to schema objects, which is why
 * getTypeSystem returns this.
 */
public class AlsbXSDTypeSystem extends BaseXSDTypeSystem implements IXSDTypeSystem, IXmlBeansTypeSystemContext {

    /**
     * Listeners are neither stored nor notified here; removeListener is likewise empty.
     */
    @Override
    public void addListener(ITypeSystemListener listener) {
    }

    /**
     * Throws on every call, so callers must not look up components by Java type name through this
     * type system.
     */
    @Override
    public IXSDComponent findByJavaTypeName(String javaTypeName) {
        throw new RuntimeException("should not be called");
    }

    /**
     * Throws on every call, like findByJavaTypeName.
     */
    @Override
    public IXSDComponent findJavaType(String javaTypeName) {
        throw new RuntimeException("should not be called");
    }

    /**
     * Throws on every call; XML types are resolved through findGlobalType instead.
     */
    @Override
    public IXSDComponent findXMLType(String xmlTypeName) {
        throw new RuntimeException("should not be called");
    }

    @Override
    public Collection<? extends IXSDSimpleType> getBuiltinSimpleTypes() {
        return typeSystemMixin.getBuiltinSimpleTypes();
    }

    @Override
    public IXSDType getBuiltinType(QName typeName) {
        return typeSystemMixin.getBuiltinType(typeName);
    }

    /**
     * Returns null if the container lookup throws; otherwise a fresh, possibly empty set. The set
     * removes duplicates when one file is reached through more than one resource type.
     */
    @Override
    public synchronized Collection<IFile> getFiles() {
        IResourceMetadataService resourceMetadataService = AlsbCore.getResourceMetadataService();
        IContainer alsbContainer = null;
        try {
            alsbContainer = resourceMetadataService.getContainer(project);
        } catch (Exception e) {
            AlsbTypeSystemCore.log("Error getting ALSB container", e);
            return null;
        }

        Set<IFile> fileSet = new HashSet<IFile>();

        if (supportsXSD()) {
            // The type ids here must match what the resource type catalog reports, the same ids
            // isFileSupported tests.
            addFilesForType("XMLSchema", alsbContainer, resourceMetadataService, fileSet);
        }

        if (supportsWSDL()) {
            addFilesForType("WSDL", alsbContainer, resourceMetadataService, fileSet);
        }

        if (supportsMFL()) {
            addFilesForType("MFL", alsbContainer, resourceMetadataService, fileSet);
        }

        return fileSet;
    }

    /**
     * A failing getRefs call is logged and leaves fileSet untouched. A failing getResource call is
     * logged and that ref is skipped, because res stays null and fails the instanceof test.
     * Resources that are not files are dropped.
     */
    protected static void addFilesForType(String type, IContainer alsbContainer,
            IResourceMetadataService resourceMetadataService, Set<IFile> fileSet) {
        Set<Ref> refs = null;
        try {
            refs = resourceMetadataService.getRefs(type, alsbContainer);
        } catch (Exception e) {
            AlsbTypeSystemCore.log("Error getting ALSB refs", e);
            return;
        }
        if (refs != null) {
            for (Ref r : refs) {
                IResource res = null;
                try {
                    res = resourceMetadataService.getResource(r, alsbContainer);
                } catch (Exception e) {
                    AlsbTypeSystemCore.log("Error getting file information for the given ref");
                }
                if (res instanceof IFile) {
                    fileSet.add((IFile) res);
                }
            }
        }
    }

    /**
     * Returns null when the container lookup throws or yields no container. Only XSD and WSDL
     * resources are queried by target namespace, so MFL files never appear here;
     * findLocationsOfGlobalElement adds them separately for elements with no namespace.
     */
    @Override
    public synchronized Collection<IFile> getFiles(String namespaceURI) {

        IResourceMetadataService resourceMetadataService = AlsbCore.getResourceMetadataService();
        IContainer alsbContainer = null;
        try {
            alsbContainer = resourceMetadataService.getContainer(project);
        } catch (Exception e) {
            AlsbTypeSystemCore.log("Error getting ALSB container", e);
            return null;
        }

        if (alsbContainer == null)
            return null;

        Set<IFile> fileSet = new HashSet<IFile>();

        if (supportsXSD()) {
            XmlSchemaQuery query = new XmlSchemaQuery();
            query.setTargetNamespace(namespaceURI);
            // The query already carries the namespace, so matching is done by the metadata service
            // rather than in this class.
            addFilesWithGivenNamespace(namespaceURI, resourceMetadataService, query, alsbContainer, fileSet);
        }

        if (supportsWSDL()) {
            WsdlQuery wsdlQuery = new WsdlQuery();
            wsdlQuery.setTargetNamespace(namespaceURI);
            addFilesWithGivenNamespace(namespaceURI, resourceMetadataService, wsdlQuery, alsbContainer, fileSet);
        }

        return fileSet;
    }

    /**
     * Mirrors addFilesForType, but selects refs with a query instead of a type id; a failed query
     * adds nothing, and a failed resolution skips only that ref.
     */
    private static void addFilesWithGivenNamespace(String namespaceURI, IResourceMetadataService resourceMetadataService,
            ResourceQuery query, IContainer alsbContainer, Set<IFile> fileSet) {
        Set<Ref> refs = null;
        try {
            refs = resourceMetadataService.getRefs(query, alsbContainer);
        } catch (Exception e) {
            AlsbTypeSystemCore.log("Error getting refs for the given query", e);
            return;
        }

        if (refs != null) {
            for (Ref r : refs) {
                IResource alsbResource = null;
                try {
                    alsbResource = resourceMetadataService.getResource(r, alsbContainer);

                } catch (Exception e) {
                    AlsbTypeSystemCore.log("Error getting file information for given ref", e);
                }

                if (alsbResource instanceof IFile) {
                    fileSet.add((IFile) alsbResource);
                }
            }
        }

    }

    @Override
    public String getFlavor() {
        return flavor;
    }

    /**
     * Returns null rather than an empty collection, so callers must check for null.
     */
    @Override
    public Collection<String> getNamespaceURIs() {
        return null;
    }

    @Override
    public IProject getProject() {
        return project;
    }

    /**
     * Builds a new Schema on every call with no caching, so repeated calls for the same file give
     * distinct objects.
     */
    @Override
    public synchronized IXSDSchema getSchema(IFile file) {
        return new Schema(this, file);
    }

    /**
     * Files that isFileSupported rejects, such as MFL files gathered when supportsMFL is true, are
     * left out. A null file collection gives an empty list, not null.
     */
    @Override
    public synchronized Collection<? extends IXSDSchema> getSchemas() {
        Collection<IFile> fileList = getFiles();
        List<IXSDSchema> retVal = new ArrayList<>();
        if (fileList != null) {
            for (IFile file : fileList) {
                if (isFileSupported(file)) {
                    IXSDSchema schema = new Schema(this, file);
                    retVal.add(schema);
                }
            }
            return retVal;
        } else {
            return retVal;
        }
    }

    /**
     * Same filtering as getSchemas(), restricted to files whose target namespace matches; the
     * result is never null.
     */
    @Override
    public Collection<? extends IXSDSchema> getSchemas(String namespaceURI) {
        Collection<IFile> fileList = getFiles(namespaceURI);
        List<IXSDSchema> result = new ArrayList<>();
        if (fileList != null) {
            for (IFile file : fileList) {
                if (isFileSupported(file)) {
                    IXSDSchema schema = new Schema(this, file);
                    result.add(schema);
                }
            }
            return result;
        } else {
            return result;
        }
    }

    @Override
    public void removeListener(ITypeSystemListener listener) {
    }

    /**
     * Protected so subclasses can reach the project when they gather files.
     */
    protected IProject project;

    private String flavor;

    public AlsbXSDTypeSystem(IProject project, String flavor) {
        this.project = project;
        this.flavor = flavor;
    }

    @Override
    public boolean needsLocationInfo() {
        return true;
    }

    @Override
    public final void dispose() {
        // nothing to do
    }

    @Override
    public IFile fileFromSourceName(String sourceName) {
        return null;
    }

    @Override
    public String getJavaTypeName(SchemaType st, boolean wrapperPrimitiveTypes) {
        return null;
    }

    @Override
    public IXSDTypeSystem getTypeSystem() {
        return this;
    }

    /**
     * No XMLBeans type system is supplied per file; findGlobalElement and findGlobalType get
     * compiled schema data from the resource service instead.
     */
    @Override
    public SchemaTypeSystem getXmlBeansTypeSystem(IFile file) {
        return null;
    }

    @Override
    public void putTypeNameMapping(String javaTypeName, IXSDComponent component) {
    }

    @Override
    public boolean shouldFilter(SchemaGlobalElement sge) {
        return false;
    }

    /**
     * Maps the file extension to a resource type through the catalog and accepts only the
     * XMLSchema and WSDL ids. For example, an extension the catalog maps to MFL, or one it does
     * not know, gives false.
     */
    protected boolean isFileSupported(IFile file) {
        String ext = file.getFileExtension();
        IResourceType rt = AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(ext);
        if (rt != null
                && ("XMLSchema".equals(rt.getId()) || "WSDL".equals(
                        rt.getId()))) {
            return true;
        }
        return false;
    }

    /**
     * The three support hooks let subclasses change which resource types getFiles gathers; by
     * default XSD and WSDL are on and MFL is off.
     */
    protected boolean supportsXSD() {
        return true;
    }

    protected boolean supportsWSDL() {
        return true;
    }

    protected boolean supportsMFL() {
        return false;
    }

    /**
     * This initializer runs before the constructor body, so project and flavor are still null
     * while the mixin is being built and must not be read there.
     */
    private SchemaTypeSystemMixin typeSystemMixin = new SchemaTypeSystemMixin(this);

    /**
     * Searches only the preferred file and returns null without one. The schema type system serves
     * only as a check that the file compiles to something; the lookup itself goes through a new
     * Schema, by local part alone. For example, {urn:a}Order in file f becomes
     * Schema(f).findGlobalElement("Order").
     */
    @Override
    public synchronized IXSDElement findGlobalElement(QName elementName, IFile preferredSourceFile) {
        if (preferredSourceFile == null)
            return null;

        IResourceService resourceService = AlsbCore.getResourceService();
        com.bea.wli.sb.stages.transform.SchemaTypeSystem stsystem = null;
        try {
            stsystem = resourceService.getSchemaTypeSystem(preferredSourceFile);
        } catch (Exception e1) {
            AlsbTypeSystemCore.log("Error getting schema type system for the file: " + preferredSourceFile, e1);
            return null;
        }
        if (stsystem != null) {
            Schema schema = new Schema(this, preferredSourceFile);
            return schema.findGlobalElement(elementName.getLocalPart());
        }
        return null;
    }

    @Override
    public synchronized IXSDType findGlobalType(QName typeName, IFile preferredSourceFile) {
        // Built-ins are checked first, so a type such as xs:string resolves even when no source
        // file is given.
        IXSDType builtinType = getBuiltinType(typeName);
        if (builtinType != null) {
            return builtinType;
        }
        if (preferredSourceFile == null)
            return null;

        // Past the built-in check, the lookup follows the same path as findGlobalElement, keyed by
        // the type's local part only.
        IResourceService resourceService = AlsbCore.getResourceService();
        com.bea.wli.sb.stages.transform.SchemaTypeSystem stsystem = null;
        try {
            stsystem = resourceService.getSchemaTypeSystem(preferredSourceFile);
        } catch (Exception e) {
            AlsbTypeSystemCore.log("Error getting schema type system for the file: " + preferredSourceFile, e);
            return null;
        }
        if (stsystem != null) {
            Schema schema = new Schema(this, preferredSourceFile);
            return schema.findGlobalType(typeName.getLocalPart());
        }
        return null;
    }

    /**
     * The path's first component is taken as a global type name. Files defining that type are then
     * checked one by one for the local element, and the result is null, not empty, when nothing
     * matches.
     */
    @Override
    public Collection<IFile> findLocationsOfComplexTypeElement(IQNamePath textEntityToFind) {
        QName name = textEntityToFind.firstComponent();
        if (name == null)
            return null;

        Collection<IFile> filesWithTheGivenGlobalType = findLocationsOfGlobalType(name);
        Collection<IFile> result = null;

        if (filesWithTheGivenGlobalType != null) {

            for (IFile resource : filesWithTheGivenGlobalType) {
                IXSDObject component = findComplexTypeLocalElement(textEntityToFind, resource);
                if (component != null) {
                    if (result == null)
                        result = new ArrayList<IFile>();
                    result.add(resource);
                }
            }
            return result;
        } else
            return result;
    }

    /**
     * Collects candidate files for the element's namespace, adds MFL files when the namespace is
     * empty, and keeps each file whose global element names contain an exact QName match. The
     * result is null when no file matches.
     */
    @Override
    public Collection<IFile> findLocationsOfGlobalElement(QName resource) {
        IContainer alsbContainer;
        Set<IFile> mflFiles = null;

        // elements without a namespace may also come from MFL resources
        if ((resource.getNamespaceURI() == null) || (resource.getNamespaceURI().equals(""))) {
            IResourceMetadataService resourceMetadataService = AlsbCore.getResourceMetadataService();
            try {
                alsbContainer = resourceMetadataService.getContainer(project);
            } catch (Exception e) {
                AlsbTypeSystemCore.log("Error getting ALSB container", e);
                return null;
            }

            // MFL files are gathered only on this no-namespace branch; otherwise mflFiles stays
            // null and is ignored below.
            mflFiles = new HashSet<IFile>();

            addFilesForType("MFL", alsbContainer, resourceMetadataService, mflFiles);
        }

        // For a null or empty namespace this queries XSD and WSDL resources with that same value
        // as the target namespace.
        Collection<IFile> files = getFiles(resource.getNamespaceURI());

        // getFiles returns a HashSet, so adding MFL files here also drops any file already
        // present.
        if ((files != null) && (mflFiles != null)) {
            for (IFile mflFile : mflFiles) {
                files.add(mflFile);
            }
        }

        // When getFiles returns null but MFL files were found, those alone are scanned.
        if (files == null) {
            files = mflFiles;
        }

        IResourceTypeCatalog resourceTypeCatalog = AlsbCore.getResourceTypeCatalog();

        final IResourceService resourceService = AlsbCore.getResourceService();

        Collection<IFile> result = null;
        if (files != null) {
            for (IFile alsbResource : files) {
                Collection<QName> globalElements = null;
                // The extension decides which metadata source is asked for global element names; a
                // file whose type is none of the three contributes nothing.
                IResourceType resType = resourceTypeCatalog.getResourceTypeByExt(alsbResource.getFileExtension());
                if ((resType != null) && (resType.getId().equals("XMLSchema"))) {
                    SchemaInfo info = null;
                    try {
                        info = resourceService.getSchemaInfo(alsbResource);
                    } catch (Exception e) {
                        AlsbCore.logError("Error getting Schema Entities", e);
                        // A file whose metadata cannot be read is logged and skipped, and the scan
                        // goes on with the next file.
                        continue;
                    }
                    if (info != null) {
                        globalElements = info.getElements();
                    }
                } else if ((resType != null) && (resType.getId().equals("WSDL"))) {
                    WsdlInfo info = null;
                    try {
                        info = resourceService.getWsdlInfo(alsbResource);
                    } catch (Exception e) {
                        AlsbCore.logError("Error getting Wsdl Entities", e);
                        continue;
                    }
                    if (info != null) {
                        globalElements = info.getElements();
                    }
                } else if ((resType != null) && (resType.getId().equals("MFL"))) {
                    // MFL resources offer no info object, so element names come from the compiled
                    // schema type system and the array is copied into a set.
                    com.bea.wli.sb.stages.transform.SchemaTypeSystem typeSystem = null;
                    try {
                        typeSystem = resourceService.getSchemaTypeSystem(alsbResource);
                    } catch (Exception e) {
                        AlsbCore.logError("Error getting schema type system", e);
                        continue;
                    }
                    if (typeSystem != null) {
                        QName[] elements = typeSystem.getElements();
                        if (elements != null) {
                            globalElements = new HashSet<QName>();
                            for (QName qName : elements) {
                                globalElements.add(qName);
                            }
                        }
                    }
                }
                if (globalElements != null) {
                    for (QName qName : globalElements) {
                        // QName equality compares namespace URI and local part and ignores the
                        // prefix, so {urn:a}Order matches whatever prefix the file uses.
                        if (qName.equals(resource)) {
                            if (result == null) {
                                result = new ArrayList<IFile>();
                            }
                            result.add(alsbResource);
                        }
                    }
                }

            }
            return result;
        }
        return result;

    }

    /**
     * Works like findLocationsOfGlobalElement, but compares global type names and reads only XSD
     * and WSDL files, so MFL types are never found. It returns null when nothing matches.
     */
    @Override
    public Collection<IFile> findLocationsOfGlobalType(QName type) {
        Collection<IFile> files = getFiles(type.getNamespaceURI());

        IResourceTypeCatalog resourceTypeCatalog = AlsbCore.getResourceTypeCatalog();

        final IResourceService resourceService = AlsbCore.getResourceService();

        Collection<IFile> result = null;
        if (files != null) {
            for (IFile alsbResource : files) {
                Collection<QName> globalElements = null;
                IResourceType resType = resourceTypeCatalog.getResourceTypeByExt(alsbResource.getFileExtension());
                if ((resType != null) && (resType.getId().equals("XMLSchema"))) {
                    SchemaInfo info = null;
                    try {
                        info = resourceService.getSchemaInfo(alsbResource);
                    } catch (Exception e) {
                        AlsbCore.logError("Error getting Schema Entities", e);
                        continue;
                    }
                    if (info != null) {
                        globalElements = info.getTypes();
                    }
                } else if ((resType != null) && (resType.getId().equals("WSDL"))) {
                    WsdlInfo info = null;
                    try {
                        info = resourceService.getWsdlInfo(alsbResource);
                    } catch (Exception e) {
                        AlsbCore.logError("Error getting Wsdl Entities", e);
                        continue;
                    }
                    if (info != null) {
                        globalElements = info.getTypes();
                    }
                }
                if (globalElements != null) {
                    for (QName qName : globalElements) {
                        if (qName.equals(type)) {
                            if (result == null) {
                                result = new ArrayList<IFile>();
                            }
                            result.add(alsbResource);
                        }
                    }
                }

            }
            return result;
        }
        return result;

    }

    /**
     * The path's first component is taken as a global element. Each file that declares it is
     * checked for the full path with findLocalElement, and the result is null when no file
     * qualifies.
     */
    @Override
    public Collection<IFile> findLocationsOfLocalElement(IQNamePath textEntityToFind) {
        QName name = textEntityToFind.firstComponent();
        if (name == null)
            return null;

        Collection<IFile> result = null;

        Collection<IFile> filesWithTheGivenGlobalElement = findLocationsOfGlobalElement(name);

        if (filesWithTheGivenGlobalElement != null) {
            for (IFile file : filesWithTheGivenGlobalElement) {
                IXSDObject component = findLocalElement(textEntityToFind, file);
                if (component != null) {
                    if (result == null)
                        result = new ArrayList<IFile>();
                    result.add(file);
                }
            }
            return result;
        } else
            return result;
    }

    /**
     * Resource visitor that adds supported files to the given list. It returns true for containers
     * so the walk goes deeper, and false for files, which have no children.
     */
    private class Visitor implements IResourceVisitor {
        private List<IFile> files = null;

        public Visitor(List<IFile> files) {
            this.files = files;
        }

        @Override
        public boolean visit(IResource resource) {
            if (resource.getType() == IResource.FILE) {
                // A file with no extension cannot be mapped to a resource type, so it is skipped
                // before isFileSupported runs.
                if (resource.getFileExtension() == null) {
                    return false;
                }
                if (isFileSupported((IFile) resource)) {
                    files.add((IFile) resource);
                }
                return false; // don't drill into files
            }
            return true;
        }
    }

}
