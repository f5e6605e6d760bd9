/*
 * Resolves the schema elements and types, and the WSDL messages, port types and bindings, that a
 * flow process imports. Each import reference is mapped to a workspace file through the container
 * of the flow file's project. Element and type lookups go through findFileForGlobalQName, which
 * asks checkQNameInFile whether a file's resource metadata lists the qname, and then ask the
 * process model's XSD type system for the definition in that file. WSDL lookups take the files
 * from getWSDLFiles and query the project's WSDL type system one file at a time, returning the
 * first hit. A missing container makes a lookup return null; an import that cannot be resolved is
 * logged and skipped.
 */
package com.bea.alsb.process.flow.core.internal.design;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.flow.core.design.activities.IFlowProcess;
import com.bea.alsb.process.flow.core.design.activities.process.ISchemaImport;
import com.bea.alsb.process.flow.core.design.activities.process.IWSDLImport;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ProcessNodeMetadata {

    /**
     * Supplies the process root, whose schema and WSDL imports are searched, and the XSD type
     * system used by findSchemaType and findSchemaElement.
     */
    private IBPELProcessModel processModel;
    /**
     * Only its project is used: it selects the resource container and the WSDL type system.
     */
    private IFile flowFile;

    /**
     * Neither argument is checked here, but every public lookup dereferences both, so both must be
     * non-null before any lookup is called.
     */
    public ProcessNodeMetadata(IBPELProcessModel processModel, IFile flowFile) {
        this.processModel = processModel;
        this.flowFile = flowFile;
    }

    /**
     * Find the schema file for given qname of the global element in the current FlowFile
     * 
     * @param elementQName - name of element
     */
    public IFile findFileForGlobalElement(QName elementQName) {

        // The true flag makes checkQNameInFile test the file's element names rather than its type
        // names.
        return findFileForGlobalQName(elementQName, true);
    }

    /**
     * Find the schema file for given qname of the global type in the current FlowFile
     * 
     * @param typeQName - name of type
     */
    public IFile findFileForGlobalType(QName typeQName) {

        // The false flag makes checkQNameInFile test the file's type names, so a qname that names
        // only an element in a file does not select that file.
        return findFileForGlobalQName(typeQName, false);
    }

    /**
     * Find schema type by given qname in the current FlowFile
     * 
     * @param typeQName - name of type
     */
    public IXSDType findSchemaType(QName typeQName) {
        // The file is found first from import metadata, then the type system is asked for the type
        // in that one file, so a type that is not reachable through this flow's imports is never
        // returned.
        IXSDTypeSystem xsdTypeSystem = processModel.getXSDTypeSystem();
        IFile file = findFileForGlobalType(typeQName);
        if (file != null) {
            IXSDType type = xsdTypeSystem.findGlobalType(typeQName, file);
            // Only complex and simple types are returned; any other IXSDType kind, or a null from
            // the type system, falls through to null.
            if (type instanceof IXSDComplexType || type instanceof IXSDSimpleType)
                return type;
        }
        return null;
    }

    /**
     * Find schema element by given qname in the current FlowFile
     * 
     * @param typeQName - qname of element
     */
    public IXSDElement findSchemaElement(QName typeQName) {
        IXSDTypeSystem xsdTypeSystem = processModel.getXSDTypeSystem();
        IFile file = findFileForGlobalElement(typeQName);
        if (file != null) {
            // May still be null if the metadata lists the element but the type system cannot
            // resolve it in that file.
            return xsdTypeSystem.findGlobalElement(typeQName, file);
        }
        return null;
    }

    /**
     * Find wsdl message by given qname in the current FlowFile
     * 
     * @param qName - qname of message
     */
    public IWSDLMessage findMessage(QName qName) {
        // The list is null only when the project has no container; with no WSDL imports it is
        // empty and the loop does not run.
        List files = getWSDLFiles();
        if (files != null) {
            IWSDLTypeSystem typeSystem = BPELTypeSystemCore.getWSDLTypeSystem(flowFile.getProject());

            // The file order comes from a HashSet, so if several imported WSDL files define the
            // same message, which one is returned is not fixed.
            for (Iterator iterator = files.iterator(); iterator.hasNext();) {
                IFile file = (IFile) iterator.next();
                IWSDLMessage message = typeSystem.findMessage(qName, file);
                if (message != null) {
                    return message;
                }
            }
        }

        return null;
    }

    /**
     * Find wsdl port type by given qname in the current FlowFile
     * 
     * @param qName - qname of port type
     */
    public IWSDLPortType findPortType(QName qName) {
        // Same search as findMessage: first non-null port type across the imported WSDL files, in
        // HashSet order.
        List files = getWSDLFiles();
        if (files != null) {
            IWSDLTypeSystem typeSystem = BPELTypeSystemCore.getWSDLTypeSystem(flowFile.getProject());
            for (Iterator iterator = files.iterator(); iterator.hasNext();) {
                IFile file = (IFile) iterator.next();
                IWSDLPortType portType = typeSystem.findPortType(qName, file);
                if (portType != null) {
                    return portType;
                }
            }
        }

        return null;
    }

    /**
     * Find wsdl binding by given qname in the current FlowFile
     * 
     * @param qName - qname of binding
     */
    public IWSDLBinding findWSDLBinding(QName qName) {
        // Same search as findMessage, applied to bindings.
        List files = getWSDLFiles();
        if (files != null) {
            IWSDLTypeSystem typeSystem = BPELTypeSystemCore.getWSDLTypeSystem(flowFile.getProject());

            for (Iterator iterator = files.iterator(); iterator.hasNext();) {
                IFile file = (IFile) iterator.next();
                IWSDLBinding binding = typeSystem.findWSDLBinding(qName, file);
                if (binding != null) {
                    return binding;
                }
            }
        }

        return null;
    }

    /**
     * Find the schema or wsdl file declaring the given global qname in the current FlowFile
     * 
     * @param typeQName - name of element or type
     * @param isElement - true to look for a global element, false for a global type
     */
    private IFile findFileForGlobalQName(QName typeQName, boolean isElement) {
        IFlowProcess processRoot = (IFlowProcess) processModel.getProcessRoot();
        IResourceService resourceService = AlsbCore.getResourceService();
        IResourceMetadataService resMetaService = AlsbCore.getResourceMetadataService();
        IContainer container = null;
        try {
            // The container is needed to turn import references into workspace resources; without
            // it no import can be resolved, so null is returned at once.
            container = resMetaService.getContainer(flowFile.getProject());
        } catch (NotInContainerException e1) {
            BPMCore.log("", e1);
            return null;
        }
        // Schema imports are scanned before WSDL imports, so when a schema file and a WSDL file
        // both declare the qname, the schema file is returned.
        Collection c = processRoot.getSchemaImports();
        if (c != null) {
            IFile file;
            for (Iterator iterator = c.iterator(); iterator.hasNext();) {
                ISchemaImport schemaImport = (ISchemaImport) iterator.next();
                // The "XMLSchema" type id matches the id checkQNameInFile tests, so resolved files
                // are read as schema metadata.
                Ref ref = ResourceUtils.makeRef("XMLSchema", schemaImport.getRef());
                IFile sbFile = null;
                try {
                    // A resolution failure is logged and only that import is skipped; later
                    // imports are still tried.
                    IResource res = resMetaService.getResource(ref, container);
                    if (res instanceof IFile)
                        sbFile = (IFile) res;
                } catch (Exception e) {
                    BPMCore.log("", e);
                    continue;
                }
                file = sbFile;
                // References that resolve to a non-file resource, or to a file no longer on disk,
                // are skipped.
                if (file == null || !file.exists())
                    continue;
                try {
                    // Errors while reading a file's metadata are logged and the scan continues
                    // with the next import.
                    if (checkQNameInFile(resourceService, file, typeQName, isElement))
                        return file;
                } catch (Exception e) {
                    BPMCore.log("", e);
                }
            }
        }
        // WSDL files are searched too, since a WSDL can embed schemas that declare global elements
        // and types.
        c = processRoot.getWSDLImports();
        if (c != null) {
            IFile file;
            for (Iterator iterator = c.iterator(); iterator.hasNext();) {
                IWSDLImport schemaImport = (IWSDLImport) iterator.next();
                // Built with the "WSDL" type id, so checkQNameInFile reads WSDL metadata for these
                // files.
                Ref ref = ResourceUtils.makeRef("WSDL", schemaImport.getRef());
                IFile sbFile = null;
                try {
                    IResource res = resMetaService.getResource(ref, container);
                    if (res instanceof IFile)
                        sbFile = (IFile) res;
                } catch (Exception e) {
                    BPMCore.log("", e);
                    continue;
                }
                file = sbFile;
                if (file == null || !file.exists())
                    continue;
                try {
                    if (checkQNameInFile(resourceService, file, typeQName, isElement))
                        return file;
                } catch (Exception e) {
                    BPMCore.log("", e);
                }
            }
        } else {
            return null;
        }
        // Reached when no imported schema or WSDL file lists the qname, or every import failed to
        // resolve.
        return null;
    }

    /**
     * Checks whether the schema or wsdl file declares the given global element (or type) name.
     */
    private static boolean checkQNameInFile(IResourceService resourceService, IFile schemaFile, QName typeQName, boolean isElement)
            throws ResourceException, CoreException {
        // A null or deleted file is reported as not declaring the qname.
        if (schemaFile != null && schemaFile.exists()) {
            Set elements = null;
            Set types = null;
            try {
                // The file's resource type id picks the metadata to read; for any id other than
                // "XMLSchema" or "WSDL" both sets stay null and the result is false.
                Ref ref = AlsbCore.getResourceMetadataService().getRef(schemaFile);
                if ("XMLSchema".equals(ref.getTypeId())) {
                    // Failures here are not caught locally and reach the caller, which logs them
                    // and moves on.
                    SchemaInfo schemaInfo = resourceService.getSchemaInfo(schemaFile);
                    if (schemaInfo != null) {
                        elements = schemaInfo.getElements();
                        types = schemaInfo.getTypes();
                    }
                } else if ("WSDL".equals(ref.getTypeId())) {
                    WsdlInfo wsdlInfo = null;
                    // A failure to read WSDL metadata is logged and treated as "not declared
                    // here" instead of being thrown.
                    try {
                        wsdlInfo = resourceService.getWsdlInfo(schemaFile);
                    } catch (Exception e) {
                        BPMCore.log("", e);
                    }
                    if (wsdlInfo != null) {
                        elements = wsdlInfo.getElements();
                        types = wsdlInfo.getTypes();
                    }
                }

                // Only the set that matches the requested kind is checked. For example, with
                // isElement true and the qname present only in the types set, the result is false.
                if (isElement) {
                    if (elements != null && elements.contains(typeQName)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    if (types != null && types.contains(typeQName)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (ResourceException e) {
                throw e;
            } catch (CoreException e) {
                throw e;
            }
        }
        return false;
    }

    /**
     * Returns wsdl files associated with current flow file
     */
    private List<IFile> getWSDLFiles() {
        // Builds a list of the existing workspace files behind the process's WSDL imports, with no
        // duplicates.
        IFlowProcess processRoot = (IFlowProcess) processModel.getProcessRoot();
        IResourceMetadataService resMetaService = AlsbCore.getResourceMetadataService();
        IContainer container = null;
        try {
            container = resMetaService.getContainer(flowFile.getProject());
        } catch (NotInContainerException e1) {
            BPMCore.log("", e1);
            // Returning null rather than an empty list lets callers tell a missing container apart
            // from a process with no WSDL imports.
            return null;
        }

        Collection c = processRoot.getWSDLImports();

        // The set collapses several imports that resolve to the same file, so each file is
        // searched at most once by the find methods.
        Set fileSet = new HashSet();
        List fileList = new ArrayList();

        if (c != null) {
            IFile file;
            for (Iterator iterator = c.iterator(); iterator.hasNext();) {

                IWSDLImport wsdlImport = (IWSDLImport) iterator.next();
                Ref ref = ResourceUtils.makeRef("WSDL", wsdlImport.getRef());
                IFile sbFile = null;
                try {
                    IResource res = resMetaService.getResource(ref, container);
                    if (res instanceof IFile)
                        sbFile = (IFile) res;
                } catch (Exception e) {
                    // An import whose reference cannot be resolved is logged and left out of the
                    // list.
                    BPMCore.log("", e);
                    continue;
                }
                file = sbFile;
                if (file == null || !file.exists())
                    continue;
                fileSet.add(file);
            }
        }
        // The list takes the set's iteration order, not the order in which the imports are
        // declared.
        fileList.addAll(fileSet);

        return fileList;
    }

}
