/*
 * Builds the nodes of a tree that shows a BPEL process's variables, variable properties, partner
 * links, catch faults and referenced services, each resolved against the project's XSD and WSDL
 * type systems. Callers use the static create methods or the shared factory to wrap a model object
 * in the matching node; each returns null when the object has a different type. Most nodes extend
 * BPMTreeNode, which builds a node's children only on the first getChildren call by allocating the
 * child list and then calling the subclass's createChildren. The two service nodes instead extend
 * Nodes.Node and fill its inherited child collection. Type lookups rely on the process metadata
 * and editor file that BPMUi exposes at the time children are built.
 */
package com.bea.alsb.process.bpel.ui.swt;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELNodes;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.FlowSchemaTypes;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.typesystem.ServiceInfoObject;
import com.bea.alsb.typesystem.core.AlsbXSDTypeSystemObjectFactory;
import com.bea.ide.common.ui.INode;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.typesystem.ui.internal.Nodes;
import com.bea.wli.sb.resources.service.ServiceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

import weblogic.wsee.wsdl.WsdlBinding;

public class BPMTreeNodes extends BPELNodes
{
    /**
     * One shared factory instance; it holds no state of its own, so every tree can use it.
     */
    public final static Nodes.ITypeSystemNodeFactory bpmTreeNodeFactory = new BPMTreeNodeFactory();

    protected static class BPMTreeNodeFactory extends BPELNodeFactory {
        /**
         * Defers to BPELNodeFactory first, and only when that yields no node does it wrap a
         * ServiceInfoObject in a ServiceObjectNode. Any other unrecognised object still returns
         * null.
         */
        public Nodes.Node create(Nodes.INodeContext context, Object obj, INode parent) {
            Nodes.Node node = super.create(context, obj, parent);
            if(node != null)
                return node;
            else if (obj instanceof ServiceInfoObject) {
                node = new ServiceObjectNode(parent, context, (ServiceInfoObject) obj);
            }

            return node;
        }
    }

    /**
     * Returns a node that expands a variable into its schema type, element or message; returns
     * null for anything that is not an IVariable.
     */
    public static INode createNode(INode parent, Object obj, IProject project) {
        if(obj instanceof IVariable ) {
            IVariable var = (IVariable) obj;
            return new VariableSchemaNode(parent, var, project);
        }
        return null;
    }

    /**
     * Returns a node that expands a partner link into its partner link type, or null when obj is
     * not an IPartnerLink.
     */
    public static INode createPartnerLinkNode(INode parent, Object obj, IProject project) {
        if(obj instanceof IPartnerLink) {
            IPartnerLink var = (IPartnerLink) obj;
                return new PartnerLinkNode(parent, var, project);
        }
        return null;
    }

    /**
     * Returns a node that lists the BPEL properties that apply to a variable's type, or null when
     * obj is not an IVariable.
     */
    public static INode createVariablePropertyNode(INode parent, Object obj, IProject project) {
        if(obj instanceof IVariable ) {
            IVariable var = (IVariable) obj;
            return new VariablePropertyNode(parent, var, project);
        }
        return null;
    }

    /**
     * The three catch helpers always build a node and do not check parentCatch; the catch is read
     * only later, when the node's children are first requested.
     */
    public static INode createCatchWSDLFaultParentNode(INode parent, IBPELCatch parentCatch) {
        return new WSDLFaultParentNode(parent, parentCatch);
    }

    public static INode createCatchApplicationParentNode(INode parent, IBPELCatch parentCatch) {
        return new ApplicationFaultParentNode(parent, parentCatch);
    }

    public static INode createCatchStandardParentNode(INode parent, IBPELCatch parentCatch) {
        return new StandardFaultParentNode(parent, parentCatch);
    }

    //================================================================
    // Service Objects
    //================================================================

    public static class ServicesObjectNode extends Nodes.Node
    {
        /**
         * Configuration references to scan; only service and flow types among them become
         * children.
         */
        private Set<Ref> refs = null;

        private IProject project = null;

        public ServicesObjectNode(INode parent, IProject project, Nodes.INodeContext context, Set<Ref> refs)
        {
            super(parent, context);

            this.refs = refs;
            this.project = project;
        }

        public boolean hasChildren()
        {
            return true;
        }

        /**
         * Turns each business service, proxy service or FLOW reference into a ServiceInfoObject
         * and skips every other type id. A reference is dropped silently, through continue, when
         * the container, the service or flow info, or the backing file cannot be obtained, so one
         * bad reference never stops the rest. The collected objects are then handed to
         * addChildrenForContainer together with an adapter that supplies each object's file.
         */
        public void createChildren()
        {
            Set<ServiceInfoObject> serviceInfoObjects = new HashSet<ServiceInfoObject>();

            for (Ref ref : refs)
            {
                // Flows carry a FlowInfo while business and proxy services carry a ServiceInfo, so
                // this flag picks which lookup runs below.
                boolean isFlow = ref.getTypeId().equals("FLOW");

                if (ref.getTypeId().equals("BusinessService") || ref.getTypeId().equals("ProxyService") || isFlow)
                {
                    IResourceMetadataService resourceMetadataService = AlsbCore.getResourceMetadataService();
                    IContainer container = null;
                    FlowInfo flowInfo = null;
                    ServiceInfo serviceInfo = null;

                    try
                    {
                        // The container is resolved again for each matching reference; a failure
                        // skips only that reference.
                        container = resourceMetadataService.getContainer(project);
                    }
                    catch(Exception ex)
                    {
                        continue;
                    }

                    IResourceService resourceService = AlsbCore.getResourceService();
                    try
                    {
                        // Exactly one of flowInfo and serviceInfo is filled for a reference, and
                        // the other stays null in the ServiceInfoObject, which ServiceObjectNode
                        // relies on to choose its binding source.
                        if(isFlow) {
                            flowInfo = resourceService.getFlowInfo(ref, container);
                            if(flowInfo == null)
                                continue;
                        }
                        else {
                            serviceInfo = resourceService.getServiceInfo(ref, container);
                            if(serviceInfo == null)
                                continue;
                        }
                    }
                    catch(Exception ex)
                    {
                        continue;
                    }

                    IFile file = null;

                    try
                    {
                        IResource resource = resourceMetadataService.getResource(ref, container);
                        // The cast sits inside the try, so a resource that is not an IFile throws
                        // ClassCastException, which the catch below turns into a skip.
                        file = (IFile)resource;
                    }
                    catch(Exception ex)
                    {
                        continue;
                    }

                    serviceInfoObjects.add(new ServiceInfoObject(serviceInfo, flowInfo, ref, file));
                }
            }

            // The adapter returns the file recorded for each ServiceInfoObject and uses the object
            // itself as its type system object.
            addChildrenForContainer(provider, ResourcesPlugin.getWorkspace().getRoot(), this, serviceInfoObjects, new Nodes.IResourceAdapter()
            {
                public IFile getFile(Object object)
                {
                    return ((ServiceInfoObject)object).getFile();
                }

                public Object getTypeSystemObject(Object object)
                {
                    return object;
                }
            }, children);
        }

        public String getDefaultLabel()
        {
            return "services";
        }

        public ImageDescriptor createImageDescriptor()
        {
            return null;
        }

        public Image getImage()
        {
            return null;
        }

        public Object getObject()
        {
            // A constant string stands in for a model object, because this node groups services
            // rather than wrapping one.
            return "Services";
        }
    }

    public static class ServiceObjectNode extends Nodes.Node
    {
        private ServiceInfoObject serviceInfoObject = null;

        public ServiceObjectNode(INode parent, Nodes.INodeContext context, ServiceInfoObject serviceInfoObject)
        {
            super(parent, context);

            this.serviceInfoObject = serviceInfoObject;
        }

        public boolean hasChildren()
        {
            return true;
        }

        /**
         * Finds the service's WSDL binding and the reference to its WSDL, then resolves that WSDL
         * as a file and looks the binding up by name in the WSDL type system of the project being
         * edited. The result is added as the single child. Each missing piece (no info, no
         * binding, no container, no resource, no open editor file, or a binding not found) ends
         * the method with no children.
         */
        public void createChildren()
        {
            WsdlBinding binding = null;
            Ref ref = null;
            ServiceInfo serviceInfo = serviceInfoObject.getServiceInfo();
            FlowInfo flowInfo = serviceInfoObject.getFlowInfo();

            if (serviceInfo != null) {
                binding = serviceInfo.getWsdlBinding();
                ref = serviceInfo.getWsdlRef();
            } else if (flowInfo != null) {
                // For a flow, the binding is taken by the flow's binding name from the WSDL
                // definitions; a name with no match gives null, which the check below handles.
                binding = flowInfo.getWsdlDefinitions().getBindings().get(flowInfo.getBindingName());
                ref = flowInfo.getWsdlRef();
            } else
                return;

            if(binding == null)
                return;

            IWSDLTypeSystem wsdlTypeSystem = null;
            IContainer container = null;

            try
            {
                IResourceMetadataService resourceMetadataService = AlsbCore.getResourceMetadataService();
                // Only NotInContainerException is caught here; any other exception from this
                // lookup propagates to the caller.
                container = resourceMetadataService.getContainer(serviceInfoObject.getFile().getProject());
            }
            catch (NotInContainerException e)
            {
                BPMCore.log("", e);

                return;
            }

            IResource resource = null;

            try
            {
                resource = AlsbCore.getResourceMetadataService().getResource(ref, container);
            }
            catch (Exception e)
            {
                BPMCore.log("", e);

                return;
            }

            // The type system comes from the project of the file open in the editor, not from the
            // service file's project, so an editor with no file, or whose file no longer exists,
            // yields no children.
            IFile importingFile = BPMUi.getEditorFile();

            if(importingFile == null || !importingFile.exists())
                return;

            IProject project = importingFile.getProject();
            wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(project);

            // The binding is matched by its name inside the WSDL file that the service's WSDL
            // reference points to.
            IWSDLBinding wsdlBinding = wsdlTypeSystem.findWSDLBinding(binding.getName(), (IFile)resource);
            if(wsdlBinding != null) {
                List<IWSDLBinding> list = new ArrayList<IWSDLBinding>();
                list.add(wsdlBinding);
                addAll(list);
            }
        }

        public String getDefaultLabel()
        {
            // The label shows the local name of the service's configuration reference.
            return "service: " + serviceInfoObject.getRef().getLocalName();
        }

        public ImageDescriptor createImageDescriptor()
        {
            return null;
        }

        public Image getImage()
        {
            return null;
        }

        public Object getObject()
        {
            return serviceInfoObject;
        }
    }

    /**
     * Shows a partner link with its partner link type as the only possible child; the WSDL type
     * system is fixed for the project given at construction.
     */
    private static class PartnerLinkNode extends BPMTreeNode {
        private IPartnerLink mPartnerLink = null;
        private IWSDLTypeSystem mWSDLTypeSystem = null;
        /**
         * Each node owns its own content provider, which builds the type system child nodes.
         */
        private BPELTypeSystemContentProvider mTypeSystemContentProvider = new BPELTypeSystemContentProvider();
        private IProject mProject = null;

        public PartnerLinkNode(INode parent, IPartnerLink link, IProject project) {
            super(parent);
            mPartnerLink = link;
            mWSDLTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(project);
            mProject = project;
        }

        /**
         * Without a partner link type name, or when the type system cannot resolve it, the node
         * ends up with no children.
         */
        public void createChildren() {
            QName partnerLinkTypeQName = mPartnerLink.getPartnerLinkTypeName();
            if(partnerLinkTypeQName != null) {
                IPartnerLinkType plt = mWSDLTypeSystem.findPartnerLinkType(partnerLinkTypeQName);
                if(plt != null) {
                    INode child = mTypeSystemContentProvider.createNode(plt, this);
                    mChildren.add( child);
                }
            }
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public String getDefaultLabel() {
            return mPartnerLink.getName();
        }

        public Object getObject() {
            return mPartnerLink;
        }

        /**
         * Always true so the node can be expanded without its children being built first, even
         * though expanding it may show nothing.
         */
        public boolean hasChildren() {
            return (true);
        }
    }
    //================================================================
    // Faults and Catch/Catch All
    //================================================================

    private static class ApplicationFaultNode extends BPMTreeNode {
        private IBPELCatch.ICatchApplicationFault mCatchApplicationFault = null;

        public ApplicationFaultNode( INode parent, IBPELCatch.ICatchApplicationFault catchAppFault) {
            super(parent);
            mCatchApplicationFault = catchAppFault;
        }

        public void createChildren() {

        }

        /**
         * The label is the local part of the fault QName, and it is left empty when there is no
         * fault object or no QName.
         */
        public String getDefaultLabel() {
            if(mCatchApplicationFault !=  null) {
                QName faultQName = mCatchApplicationFault.getFaultQName();
                return (faultQName != null) ? faultQName.getLocalPart() : "";
            }
            return "";
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return mCatchApplicationFault;
        }
    }

    /**
     * Groups the application faults of one catch under a fixed label; getObject returns null
     * because the group wraps no model object.
     */
    private static class ApplicationFaultParentNode extends BPMTreeNode {
        private IBPELCatch mCatch = null;

        public ApplicationFaultParentNode( INode parent, IBPELCatch parentCatch) {
            super(parent);
            mCatch = parentCatch;
        }

        /**
         * One leaf node per application fault, in the order the catch's collection returns them; a
         * null collection leaves the group empty.
         */
        public void createChildren() {
            Collection<IBPELCatch.ICatchApplicationFault> applicationFaults = mCatch.getApplicationFaults();
            if(applicationFaults !=  null) {
                for(IBPELCatch.ICatchApplicationFault appFault : applicationFaults) {
                    mChildren.add( new ApplicationFaultNode(this, appFault));
                }
            }
        }

        public String getDefaultLabel() {
            return "Application Faults";
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return null;
        }
    }

    private static class StandardFaultNode extends BPMTreeNode {
        private IBPELCatch.ICatchStandardFault mCatchStandardFault = null;

        public StandardFaultNode( INode parent, IBPELCatch.ICatchStandardFault catchStandardFault) {
            super(parent);
            mCatchStandardFault = catchStandardFault;
        }

        public void createChildren() {

        }

        public String getDefaultLabel() {
            if(mCatchStandardFault !=  null) {
                QName faultQName = mCatchStandardFault.getFaultQName();
                return (faultQName != null) ? faultQName.getLocalPart() : "";
            }
            return "";
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return mCatchStandardFault;
        }
    }

    private static class StandardFaultParentNode extends BPMTreeNode {
        private IBPELCatch mCatch = null;

        public StandardFaultParentNode( INode parent, IBPELCatch parentCatch) {
            super(parent);
            mCatch = parentCatch;
        }

        public void createChildren() {
            // The cast through a raw Collection adapts the element type. Unlike the application
            // and WSDL groups there is no null check, so getStandardFaults must return a
            // collection here.
            Collection<IBPELCatch.ICatchStandardFault> standardFaults =
                    (Collection<IBPELCatch.ICatchStandardFault>) (Collection) mCatch.getStandardFaults();
            for(IBPELCatch.ICatchStandardFault standardFault : standardFaults) {
                mChildren.add( new StandardFaultNode(this, standardFault));
            }
        }

        public String getDefaultLabel() {
            return "Standard Faults";
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return null;
        }
    }

    /**
     * A leaf for one WSDL fault of a catch; it is public, while the other fault nodes are private.
     */
    public static class WSDLFaultNode extends BPMTreeNode {
        private IBPELCatch.ICatchWSDLFault mCatchWSDLFault = null;

        public WSDLFaultNode( INode parent, IBPELCatch.ICatchWSDLFault catchWSDLFault) {
            super(parent);
            mCatchWSDLFault = catchWSDLFault;

        }

        /**
         * WSDL faults have no children, so with the base hasChildren this node reports none.
         */
        @Override
        public void createChildren() {

        }

        public String getDefaultLabel() {
            if(mCatchWSDLFault !=  null) {
                QName faultQName = mCatchWSDLFault.getFaultQName();
                return (faultQName != null) ? faultQName.getLocalPart() : "";
            }
            return "";
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return mCatchWSDLFault;
        }
    }

    private static class WSDLFaultParentNode extends BPMTreeNode {
        private IBPELCatch mCatch = null;

        public WSDLFaultParentNode( INode parent, IBPELCatch parentCatch) {
            super(parent);

            mCatch = parentCatch;

        }

        public void createChildren() {
            // A null collection leaves the group empty; otherwise each WSDL fault becomes one
            // leaf.
            Collection<IBPELCatch.ICatchWSDLFault> wsdlFaults = mCatch.getWSDLFaults();
            if(wsdlFaults != null) {
                for(IBPELCatch.ICatchWSDLFault wsdlFault : wsdlFaults) {
                    mChildren.add( new WSDLFaultNode(this, wsdlFault));
                }
            }
        }

        public String getDefaultLabel() {
            return "WSDL Faults";
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return null;
        }
    }

    /**
     * Expands a variable into the type system node for its declared type, element or message,
     * resolved against the project given at construction.
     */
    private static class VariableSchemaNode extends BPMTreeNode {
        private IVariable mVariable = null;
        private IXSDTypeSystem mXsdTypeSystem = null;
        private IWSDLTypeSystem mWSDLTypeSystem = null;
        private BPELTypeSystemContentProvider mTypeSystemContentProvider = new BPELTypeSystemContentProvider();
        private IProject mProject = null;


        public VariableSchemaNode(INode parent, IVariable var, IProject project) {
            super (parent);
            // This check only runs when assertions are enabled; otherwise a null project reaches
            // the type system lookups.
            assert project != null : "IProject is null";

            mProject = project;
            // The XSD type system is requested for the project under the "xsd" kind.
            mXsdTypeSystem = TypeSystemCore.getXSDTypeSystem(project, "xsd");
            mWSDLTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(project);

            mVariable = var;
        }

        public Object getObject() {
            return mVariable;
        }

        /**
         * Chooses the lookup by the variable's meta type. A TYPE resolves a global type in the
         * file that the process metadata maps the name to. An ELEMENT is first built from a flow
         * schema type and otherwise found as a global element. A MESSAGE_TYPE is found as a WSDL
         * message. Each branch adds at most one child, and without process metadata only flow
         * schema elements can produce one.
         */
        public void createChildren() {
            IVariable.MetaType type = mVariable.getMetaType();
            QName typeName = mVariable.getTypeQName();

            // A variable whose type is not set has nothing to expand.
            if(typeName == null)
                return;

            IProcessMetadata processMetadata = BPMUi.getProcessMetadata();
            if(type == IVariable.MetaType.TYPE)
            {
                IFile file = null;
                IXSDType xsdType = null;
                INode child = null;

                if(processMetadata != null) {
                    // Whatever findFileForGlobalType returns, including null, is passed straight
                    // to findGlobalType.
                    file = processMetadata.findFileForGlobalType(typeName);
                    xsdType = mXsdTypeSystem.findGlobalType(typeName, file);
                    if(xsdType != null) {
                        child = mTypeSystemContentProvider.createNode(xsdType, this);
                        if(child != null)
                            mChildren.add(child);
                    }
                }
            }
            else if(type == IVariable.MetaType.ELEMENT)
            {
                IFile file = null;
                INode child = null;
                IXSDElement elem = null;

                // flow schema elements are built from their schema type, others are looked up in the process imports
                if(FlowSchemaTypes.isFlowSchemaElement(typeName)) {
                    // A flow schema element whose name has no schema type falls through to the
                    // ordinary global element lookup below.
                    SchemaType schemaType = FlowSchemaTypes.getSchemaTypeForElement(typeName);
                    if(schemaType != null) {
                        elem = AlsbXSDTypeSystemObjectFactory.createXSDElement(mXsdTypeSystem, schemaType, typeName);
                    }
                }

                // This lookup also runs for flow schema elements when no element could be built
                // from the schema type.
                if(elem == null) {

                    if(processMetadata != null) {
                        file = processMetadata.findFileForGlobalElement(typeName);
                    }
                    // Unlike the TYPE branch, the element lookup is skipped entirely when no file
                    // is found for the element.
                    if(file != null) {
                        elem = mXsdTypeSystem.findGlobalElement(typeName, file);
                    }
                }

                if(elem != null) {
                    child = mTypeSystemContentProvider.createNode(elem, this);
                    if(child != null)
                        mChildren.add(child);
                }
            } else if (type == IVariable.MetaType.MESSAGE_TYPE) {
                // Message types are resolved only through the process metadata, never directly in
                // the WSDL type system.
                IWSDLMessage msg = (processMetadata != null) ? processMetadata.findMessage(typeName) : null;
                if(msg != null) {
                    INode child = mTypeSystemContentProvider.createNode(msg, this);
                    if(child != null)
                        mChildren.add(child);
                    }
            }
        }

        public String getDefaultLabel() {
            return mVariable.getName();
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }
    }

    /**
     * Lists the BPEL properties that can apply to a variable, found by its type, element or
     * message QName in the project's WSDL type system.
     */
    private static class VariablePropertyNode extends BPMTreeNode {
        private IVariable mVariable = null;
        private IXSDTypeSystem mXsdTypeSystem = null;
        private IWSDLTypeSystem mWSDLTypeSystem = null;

        public VariablePropertyNode(INode parent, IVariable var, IProject project) {
            super (parent);
            assert project != null : "IProject is null";
            mXsdTypeSystem = TypeSystemCore.getXSDTypeSystem(project, "xsd");
            mWSDLTypeSystem= BPELTypeSystemCore.getWSDLTypeSystem(project);
            mVariable = var;
        }

        /**
         * Finds the candidate properties for the variable's meta type and keeps only those whose
         * QName the WSDL type system still resolves. A TYPE that is a built-in simple type gets no
         * lookup at all, and an unset type name or an unknown meta type leaves the node empty.
         */
        public void createChildren() {
            IVariable.MetaType type = mVariable.getMetaType();
            QName typeQName = mVariable.getTypeQName();

            if(typeQName == null)
                return;

            Collection<? extends IBPELProperty> properties = null;
            if(type == IVariable.MetaType.TYPE)
            {
                // When typeQName equals the QName of any simple type that the XSD type system
                // reports as built in, the method returns before any property search.
                if(isBuiltinSimpleType(typeQName))
                    return;
                properties = mWSDLTypeSystem.findPropertiesForType(typeQName);
            } else if(type == IVariable.MetaType.ELEMENT) {
                properties = mWSDLTypeSystem.findPropertiesForElement(typeQName);
            } else if(type == IVariable.MetaType.MESSAGE_TYPE) {
                properties = mWSDLTypeSystem.findPropertiesForMessage(typeQName);
            }


            if(properties!=null) {
                for(IBPELProperty property:properties) {
                    // only properties that are still defined in the type system are shown
                    if(mWSDLTypeSystem.findProperty(property.getQName())!=null)
                        mChildren.add( new BPELPropertyNode(this, property));
                }
            }
        }

        public String getDefaultLabel() {
            return mVariable.getName();
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return mVariable;
        }

        /**
         * A linear scan comparing full QNames, namespace included, against each built-in simple
         * type; a null collection counts as not built in.
         */
        private boolean isBuiltinSimpleType(QName qName) {
            Collection<? extends IXSDSimpleType> simpleTypes = mXsdTypeSystem.getBuiltinSimpleTypes();
            if(simpleTypes != null) {
                for(IXSDSimpleType simpleType : simpleTypes) {
                    if(qName.equals(simpleType.getQName()))
                        return true;
                }
            }
            return false;
        }
    }

    private static class BPELPropertyNode extends BPMTreeNode {
        private IBPELProperty mBPELProperty = null;

        public BPELPropertyNode(INode parent, IBPELProperty bpelProperty) {
            super(parent);
            mBPELProperty = bpelProperty;
        }

        public void createChildren() {

        }

        /**
         * Returns false without building children, so property nodes always display as leaves.
         */
        public boolean hasChildren()
        {
            return (false);
        }

        public String getDefaultLabel() {
            return mBPELProperty.getName();
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return mBPELProperty;
        }
    }

    /**
     * Base for the nodes here that build their children lazily. Subclasses supply the label,
     * object and createChildren, and add children to mChildren.
     */
    public static abstract class BPMTreeNode implements INode {
        private INode mParent = null;

        /**
         * Stays null until the first getChildren call, so createChildren may only add to it when
         * getChildren calls it.
         */
        protected List<INode> mChildren = null;
        private ImageDescriptor imageDescriptor;

        public abstract void createChildren();

        public abstract String getDefaultLabel();

        public abstract ImageDescriptor createImageDescriptor();

        public abstract Object getObject();

        public BPMTreeNode(INode parent) {
            mParent = parent;
        }

        /**
         * The children are built once: the first call allocates the list and fills it through
         * createChildren, and later calls return that same list without rebuilding it, even if the
         * model has changed.
         */
        public final List<? extends INode> getChildren() {
            if(mChildren == null) {
                mChildren = new ArrayList<INode>();
                createChildren();
            }
            return mChildren;
        }

        public final INode getParent() {
            return mParent;
        }

		/**
		 * Answering this builds the children. Subclasses that override it with a constant, such as
		 * PartnerLinkNode and BPELPropertyNode, answer without building them.
		 */
		public boolean hasChildren()
        {
			return (getChildren().size()>0) ? true: false;
		}

        /**
         * The label is always the subclass's default label.
         */
        public String getLabel() {
            return getDefaultLabel();
        }

        public Image getImage() {
            return null;
        }
    }
}
