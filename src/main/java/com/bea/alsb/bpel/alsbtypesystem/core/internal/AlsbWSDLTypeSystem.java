/*
 * WSDL type system for one project, backed by the ALSB resource services rather than by reading
 * workspace files directly. It lists WSDL files through the project's resource container, reads
 * each file's target namespace from the resource service, and wraps the file in a LazyDefinitions
 * that parses the WSDL model only on first use. Schema lookups go to the project's "xsd" type
 * system, while partner link types and BPEL properties go to a separate WSDLTypeSystem. Exceptions
 * from the ALSB services are caught, mostly logged, and become null, empty or skipped results
 * instead of being thrown.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.alsb.bpel.alsbtypesystem.core.FlowWsdlTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELPropertyAlias;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.internal.wsdl.WSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.internal.BaseTypeSystem;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.sb.management.query.WsdlQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.xmlsoap.schemas.wsdl.TDefinitions;

public class AlsbWSDLTypeSystem extends BaseTypeSystem<WSDLFile> implements IWSDLTypeSystem {

    /**
     * The only accepted extension, compared case-insensitively in isSupportedFileType.
     */
    private static final String[] fileExtensions = {"wsdl"};
    /**
     * The flavor supplied by the factory, also handed to bpelTypes so both type systems share it.
     */
    private String flavor;
    /**
     * The partner link types and properties (extension elements the resources' WSDL model leaves
     * out) of the project's WSDL files.
     */
    private WSDLTypeSystem bpelTypes;

    public AlsbWSDLTypeSystem(IProject project, String flavor) {
        super(project);
        this.flavor = flavor;
        // Both fields are assigned before initialize() runs, so anything it calls back into
        // already sees them set.
        this.bpelTypes = new WSDLTypeSystem(project, flavor);
        this.initialize();
    }

    /**
     * The XSD type system is fetched for every call. The file is passed through as the context for
     * the lookup.
     */
    public IXSDElement findElement(QName qname, IFile file) {
        return TypeSystemCore.getXSDTypeSystem(getProject(), "xsd").findGlobalElement(qname, file);
    }

    public IXSDType findType(QName qname, IFile file) {
        return TypeSystemCore.getXSDTypeSystem(getProject(), "xsd").findGlobalType(qname, file);
    }

    public IProject getTypeSystemProject() {
        return getProject();
    }

    /**
     * Builds one unparsed wrapper per file whose target namespace matches. The collection is
     * empty, never null, when getFiles returns null because there is no container.
     */
    public synchronized Collection<? extends IWSDLDefinitions> getDefinitions(String namespace) {
        Collection<IFile> files = getFiles(namespace);
        Collection<IWSDLDefinitions> defs = new ArrayList<IWSDLDefinitions>();
        if (files != null) {
            for (IFile file : files) {
                defs.add(new LazyDefinitions(file, namespace));
            }
        }
        return defs;
    }

    /**
     * Returns null when the project's container can't be obtained, which is distinct from an empty
     * set meaning no file matched. The HashSet keeps one entry for a file reached through several
     * refs.
     */
    public synchronized Collection<IFile> getFiles(String namespace) {
        IResourceMetadataService resourceMetadataService = AlsbCore.getResourceMetadataService();
        IContainer container = null;
        try {
            container = resourceMetadataService.getContainer(getProject());
        } catch (Exception e) {
            FlowWsdlTypeSystemCore.log("Error getting ALSB container", e);
        }
        if (container == null) return null;
        Set<IFile> files = new HashSet<IFile>();
        WsdlQuery query = new WsdlQuery();
        query.setTargetNamespace(namespace);
        addFilesWithGivenNamespace(namespace, resourceMetadataService, query, container, files);
        return files;
    }

    /**
     * Collects every ref of the given resource type in the container and keeps only those that
     * resolve to a workspace file. If the refs can't be listed, the whole call adds nothing. If
     * one ref fails to resolve, only that ref is skipped and logged.
     */
    protected static void addFilesForType(String fileType,
                                          IContainer container,
                                          IResourceMetadataService resourceMetadataService,
                                          Set<IFile> files) {
        Set<Ref> refs = null;
        try {
            refs = resourceMetadataService.getRefs(fileType, container);
        } catch (Exception e) {
            FlowWsdlTypeSystemCore.log("Error getting ALSB refs", e);
            return;
        }
        if (refs == null) return;
        for (Ref ref : refs) {
            IResource resource = null;
            try {
                resource = resourceMetadataService.getResource(ref, container);
            } catch (Exception e) {
                FlowWsdlTypeSystemCore.log("Error getting file information for the given ref");
                continue;
            }
            if (resource instanceof IFile) {
                IFile file = (IFile) resource;
                files.add(file);
            }
        }
    }

    /**
     * Works like addFilesForType, but the refs are chosen by the query, here a WsdlQuery filtered
     * on target namespace.
     */
    private static void addFilesWithGivenNamespace(String namespace,
                                                   IResourceMetadataService resourceMetadataService,
                                                   ResourceQuery query,
                                                   IContainer container,
                                                   Set<IFile> files) {
        Set<Ref> refs = null;
        try {
            refs = resourceMetadataService.getRefs(query, container);
        } catch (Exception e) {
            FlowWsdlTypeSystemCore.log("Error getting refs for the given query", e);
            return;
        }
        if (refs == null) return;
        for (Ref wsdlRef : refs) {
            IResource resource = null;
            try {
                resource = resourceMetadataService.getResource(wsdlRef, container);
            } catch (Exception ex) {
                FlowWsdlTypeSystemCore.log("Error getting file information for given ref", ex);
                continue;
            }
            if (resource instanceof IFile) {
                IFile file = (IFile) resource;
                files.add(file);
            }
        }
    }

    /**
     * The namespace is read eagerly, so a file whose namespace can't be read yields null, while
     * parsing is deferred. Each call creates a new wrapper, so a parsed model is reused only
     * through the object returned.
     */
    public synchronized IWSDLDefinitions getDefinitions(IFile file) {
        IResourceService resourceService = AlsbCore.getResourceService();
        String namespace = null;
        try {
            namespace = resourceService.getWsdlTargetNamespace(file);
        } catch (Exception e) {
            FlowWsdlTypeSystemCore.log("Error getting Wsdl Entities", e);
            return null;
        }
        return new LazyDefinitions(file, namespace);
    }

    /**
     * Each lookup builds a fresh wrapper through getDefinitions(file), so the file is parsed again
     * on every call. The result is null when the namespace can't be read.
     */
    public synchronized IWSDLMessage findMessage(QName qname, IFile file) {
        IWSDLDefinitions definitions = getDefinitions(file);
        if (definitions != null) {
            return definitions.findMessage(qname);
        } else {
            return null;
        }
    }

    public synchronized IWSDLPortType findPortType(QName qname, IFile file) {
        IWSDLDefinitions definitions = getDefinitions(file);
        if (definitions != null) {
            return definitions.findPortType(qname);
        } else {
            return null;
        }
    }

    public synchronized IWSDLBinding findWSDLBinding(QName qname, IFile file) {
        IWSDLDefinitions definitions = getDefinitions(file);
        if (definitions != null) {
            return definitions.findWSDLBinding(qname);
        } else {
            return null;
        }
    }

    /**
     * Scans the faults of every operation of every port type in all files of the namespace and
     * matches on the fault's local name only. For example, an "InvalidId" fault declared on two
     * operations yields two entries. A file that fails to parse adds nothing, because its
     * getPortTypes is empty.
     */
    public synchronized Collection<? extends IWSDLFault> findFaults(String namespace, String name) {
        Collection<IWSDLFault> faults = new ArrayList<IWSDLFault>();
        Collection<? extends IWSDLDefinitions> definitions = getDefinitions(namespace);
        for (Iterator<? extends IWSDLDefinitions> iterator = definitions.iterator(); iterator.hasNext();) {
            IWSDLDefinitions wsdlDef = iterator.next();
            Collection<? extends IWSDLPortType> portTypes = wsdlDef.getPortTypes();
            for (IWSDLPortType portType : portTypes) {
                Collection<? extends IWSDLOperation> operations = portType.getOperations();
                for (IWSDLOperation operation : operations) {
                    Collection<? extends IWSDLFault> fault = operation.getFaults();
                    for (IWSDLFault wsdlFault : fault) {
                        if (wsdlFault.getName().equals(name)) faults.add(wsdlFault);
                    }
                }
            }
        }
        return faults;
    }

    /**
     * Partner link types and BPEL properties are looked up in the project's WSDL files.
     */
    public synchronized IPartnerLinkType findPartnerLinkType(QName qname) {
        return bpelTypes.findPartnerLinkType(qname);
    }

    /**
     * Like partner link types, properties come only from bpelTypes, never from the resources' WSDL
     * model.
     */
    public synchronized IBPELProperty findProperty(QName qname) {
        return bpelTypes.findProperty(qname);
    }

    public synchronized Collection<? extends IBPELProperty> findPropertiesForElement(QName qname) {
        return bpelTypes.findPropertiesForElement(qname);
    }

    public synchronized Collection<? extends IBPELProperty> findPropertiesForType(QName qname) {
        return bpelTypes.findPropertiesForType(qname);
    }

    public synchronized Collection<? extends IBPELProperty> findPropertiesForMessage(QName qname) {
        return bpelTypes.findPropertiesForMessage(qname);
    }

    public String getFlavor() {
        return flavor;
    }

    /* (non-Javadoc)
     * @see com.bea.wli.ide.typesystem.core.internal.BaseTypeSystem#createTypeFile(org.eclipse.core.resources.IFile)
     */
    protected WSDLFile createTypeFile(IFile file) {
        // Hook for the base class, which wraps each file in a WSDLFile.
        return new WSDLFile(file);
    }

    /**
     * Nothing is cached at this level, because each getDefinitions call builds new wrappers, so
     * there is nothing to drop.
     */
    protected void invalidateCache(Set<? extends IFile> files) {
    }

    protected boolean isCacheEmpty() {
        return false;
    }

    /**
     * A file needs an extension and must not be derived. For example, "Order.WSDL" is accepted,
     * while "Order.xsd", a derived "Order.wsdl" and a file with no extension are rejected.
     */
    protected boolean isSupportedFileType(IFile file) {
        String ext = file.getFileExtension();
        if (ext == null) return false;
        if (file.isDerived()) return false;
        for (int i = 0; i < fileExtensions.length; i++) {
            if (fileExtensions[i].equalsIgnoreCase(ext)) return true;
        }
        return false;
    }

    /**
     * Gets the XMLBeans TDefinitions from the resource service's WSDL info and wraps it in a
     * WSDLDefinitions. References are resolved against those same definitions before they are
     * returned. The result is null if the service throws or the WSDL has no definitions element.
     */
    private WSDLDefinitions makeDefinitions(IFile file) {
        IResourceService resourceService = AlsbCore.getResourceService();
        TDefinitions definitionXML = null;
        try {
            definitionXML =
resourceService.getWsdlInfo(file).getWsdl().getDefinitions();
        } catch (Exception e) {
            FlowWsdlTypeSystemCore.log("Error getting WSDL Definition", e);
            return null;
        }
        if (definitionXML != null) {
            WSDLDefinitions def = new WSDLDefinitions(file, this, definitionXML);
            def.resolveReferences(def);
            return def;
        }
        return null;
    }
    
    /**
     * Lists every "WSDL" ref in the project's container. Unlike getFiles(namespace), it returns
     * null as soon as the container lookup throws.
     */
    public synchronized Collection<IFile> getFiles() {
        IResourceMetadataService resourceMetadataService = AlsbCore.getResourceMetadataService();
        IContainer container = null;
        try {
            container = resourceMetadataService.getContainer(getProject());
        } catch (Exception e) {
            FlowWsdlTypeSystemCore.log("Error getting ALSB container", e);
            return null;
        }
        Set<IFile> files = new HashSet<IFile>();
        addFilesForType("WSDL", container, resourceMetadataService, files);
        return files;
    }

    /**
     * This method is not synchronized itself, but it only calls the synchronized getFiles and the
     * resource service. Files whose namespace can't be read are skipped without logging, null
     * namespaces are dropped and duplicates collapse. For example, three files where two share a
     * namespace give two URIs.
     */
    public Collection<String> getNamespaceURIs() {
        Collection<IFile> files = getFiles();
        IResourceService resService = AlsbCore.getResourceService();
        Set<String> namespaces = new HashSet<String>();
        if (files != null) {
            for (Iterator<IFile> iterator = files.iterator(); iterator.hasNext();) {
                IFile file = iterator.next();
                String wsdlTnamespace = null;
                try {
                    wsdlTnamespace = resService.getWsdlTargetNamespace(file);
                } catch (Exception ex) {
                    continue;
                }
                if (wsdlTnamespace != null) namespaces.add(wsdlTnamespace);
            }
        }
        return namespaces;
    }

    /**
     * Holds a file and its already known namespace, and parses the WSDL only when content is first
     * asked for.
     */
    private class LazyDefinitions implements IWSDLDefinitions {

        private IFile file;
        private String namespace;
        /**
         * Stays null until the first successful parse. A failed parse leaves it null, so the next
         * access tries again.
         */
        private WSDLDefinitions definitions;

        public LazyDefinitions(IFile file, String namespace) {
            this.file = file;
            this.namespace = namespace;
        }

        /**
         * Answered from the constructor argument, so no parse is needed.
         */
        public String getTargetNamespace() {
            return namespace;
        }

        public IFile getFile() {
            return file;
        }

        public Collection<? extends IWSDLMessage> getMessages() {
            return getDefs().getMessages();
        }

        public IWSDLMessage getMessage(String name) {
            return getDefs().getMessage(name);
        }

        public Collection<? extends IWSDLPortType> getPortTypes() {
            WSDLDefinitions defs = getDefs();
            // An empty list stands in for an unparsable file, which lets findFaults iterate
            // without a null check.
            if (defs == null) return new ArrayList<IWSDLPortType>();
            return defs.getPortTypes();
        }

        public IWSDLPortType getPortType(String name) {
            return getDefs().getPortType(name);
        }

        /**
         * Partner link types, properties and aliases are read through getBpelDefs, not straight
         * from the resources' model.
         */
        public Collection<? extends IPartnerLinkType> getPartnerLinkTypes() {
            return getBpelDefs().getPartnerLinkTypes();
        }

        public IPartnerLinkType getPartnerLinkType(String name) {
            return getBpelDefs().getPartnerLinkType(name);
        }

        public Collection<? extends IBPELProperty> getProperties() {
            return getBpelDefs().getProperties();
        }

        public IBPELProperty getProperty(String name) {
            return getBpelDefs().getProperty(name);
        }

        public Collection<? extends IBPELPropertyAlias> getPropertyAliases() {
            return getBpelDefs().getPropertyAliases();
        }

        /**
         * The file's definitions with the partner link types and properties declared in it; a WSDL
         * of another project of the configuration falls back to the resources' model, which has
         * none.
         */
        private IWSDLDefinitions getBpelDefs() {
            IWSDLDefinitions defs = bpelTypes.getDefinitions(file);
            return defs != null ? defs : getDefs();
        }

        /**
         * The first call parses through makeDefinitions, and later calls reuse the stored model.
         */
        private WSDLDefinitions getDefs() {
            if (definitions == null) {
                definitions = makeDefinitions(file);
            }
            return definitions;
        }

        public IWSDLBinding getBinding(String name) {
            return getDefs().getBinding(name);
        }

        public Collection<? extends IWSDLBinding> getBindings() {
            return getDefs().getBindings();
        }

        /**
         * Returns null when the file couldn't be parsed.
         */
        public IWSDLMessage findMessage(QName qname) {
            WSDLDefinitions defs = getDefs();
            if (defs == null) return null;
            return defs.findMessage(qname);
        }

        public IWSDLPortType findPortType(QName qname) {
            return getDefs().findPortType(qname);
        }

        public IWSDLBinding findWSDLBinding(QName qname) {
            return getDefs().findWSDLBinding(qname);
        }

    }

}
