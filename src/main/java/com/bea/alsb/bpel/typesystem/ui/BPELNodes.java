/*
 * Builds the tree nodes that show a project's WSDL and BPEL type-system model in a viewer. One
 * factory turns each model object into a node. It first tries the XSD node factory and, only if
 * that gives null, picks a node class from the interface the object implements. Each node wraps a
 * single model object, returns it from getObject and supplies a label and an icon. Its
 * createChildren passes the object's related model items to addAll or addObject. The tree runs
 * from the type system through per-file definitions down to messages, parts, port types,
 * operations, faults, partner link types, roles, bindings, properties and aliases.
 */
package com.bea.alsb.bpel.typesystem.ui;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELPropertyAlias;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkRole;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.ui.internal.Nodes;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * A factory for nodes for BPEL-related document and items.
 */
public class BPELNodes extends Nodes
{
    /**
     * The path is resolved with Class.getResource, so a leading slash makes it an absolute
     * classpath path rather than one relative to this class's package.
     */
    static ImageDescriptor descriptor(String path)
    {
        return ImageDescriptor.createFromURL(BPELNodes.class.getResource(path));
    }

    /**
     * Each icon descriptor is created once, when the class is initialised, and is shared by every
     * node of that kind.
     */
    public final static ImageDescriptor SCHEMA_TYPE_SYSTEM = descriptor("/images/workshop/xml/schema/treeicons/xml_group_open.gif");
    public final static ImageDescriptor PARTNER_LINK_TYPE = descriptor("/images/workshop/xml/schema/treeicons/partner_linktype.gif");
    public final static ImageDescriptor PORT_TYPE = descriptor("/images/workshop/xml/schema/treeicons/porttype_obj.gif");
    public final static ImageDescriptor OPERATION = descriptor("/images/workshop/xml/schema/treeicons/operation_obj.gif");
    public final static ImageDescriptor ROLE = descriptor("/images/workshop/xml/schema/treeicons/role.gif");
    public final static ImageDescriptor WSDL_MESSAGE = descriptor("/images/workshop/xml/schema/treeicons/message_obj.gif");
    public final static ImageDescriptor WSDL_PART = descriptor("/images/workshop/xml/schema/treeicons/part_obj.gif");

    /**
     * Type checks run in a fixed order and the first match wins, so a model object implementing
     * more than one of these interfaces gets the node for the earliest check.
     */
    protected static class BPELNodeFactory implements ITypeSystemNodeFactory
    {
        public Node create(INodeContext context, Object item, INode parent)
        {
            // Items that the XSD factory recognises, such as schema types and elements reached
            // through WSDL parts, get that factory's nodes instead of any node below.
            Node node = xsdNodeFactory.create(context, item, parent);

            if (node != null)
                return node;
            if (item instanceof IWSDLTypeSystem)
                return new WSDLTypeSystemNode(parent, context, (IWSDLTypeSystem)item);
            if (item instanceof IWSDLDefinitions)
                return new WSDLDefinitionsNode(parent, context, (IWSDLDefinitions)item);
            if (item instanceof IWSDLMessage)
                return new WSDLMessageNode(parent, context, (IWSDLMessage)item);
            if (item instanceof IWSDLPart)
                return new WSDLPartNode(parent, context, (IWSDLPart)item);
            if (item instanceof IPartnerLinkType)
                return new PartnerLinkTypeNode(parent, context, (IPartnerLinkType)item);
            if (item instanceof IPartnerLinkRole)
                return new PartnerLinkRoleNode(parent, context, (IPartnerLinkRole)item);
            if (item instanceof IWSDLPortType)
                return new WSDLPortTypeNode(parent, context, (IWSDLPortType)item);
            if (item instanceof IWSDLOperation)
                return new WSDLOperationNode(parent, context, (IWSDLOperation)item);
            if (item instanceof IWSDLBinding)
                return new WSDLBindingNode(parent, context, (IWSDLBinding)item);
            if (item instanceof IBPELProperty)
                return new BPELPropertyNode(parent, context, (IBPELProperty)item);
            if (item instanceof IBPELPropertyAlias)
                return new BPELPropertyAliasNode(parent, context, (IBPELPropertyAlias)item);
            if (item instanceof IWSDLFault)
                return new WSDLFaultNode(parent, context, (IWSDLFault)item);
            // Anything not matched gets null, so callers must allow for a missing node.
            return null;
        }
    }

    /**
     * This single shared instance is also the factory that the content provider's context returns
     * from getNodeFactory.
     */
    public final static ITypeSystemNodeFactory bpelNodeFactory = new BPELNodeFactory();

    /**
     * Delegates to the shared factory, with the same order of checks and the same null result for
     * unknown items.
     */
    public static Node create(INodeContext context, Object item, INode parent)
    {
        return bpelNodeFactory.create(context, item, parent);
    }

    /**
     * Root node for a whole WSDL type system, labelled "WSDL", whose children are built from the
     * type system's files.
     */
    static class WSDLTypeSystemNode extends Node
    {
        public WSDLTypeSystemNode(INode parent, INodeContext context, final IWSDLTypeSystem typeSystem)
        {
            super(parent, context);

            this.typeSystem = typeSystem;
        }

        public void createChildren()
        {
            // When the type system has no files, nothing is added and the node has no children.
            Collection files = typeSystem.getFiles();

            if (files.size() > 0)
            {
                IFile firstFile = (IFile)files.iterator().next();

                // The workspace root and the file collection go to the helper. The adapter states
                // that each element of files is already an IFile and that the model object for a
                // file is the definitions that typeSystem holds for it.
                addChildrenForContainer(
                    provider,
                    ResourcesPlugin.getWorkspace().getRoot(),
                    this,
                    files,
                    new IResourceAdapter()
                    {
                        public IFile getFile(Object resource)
                        {
                            // The cast assumes every element returned by getFiles is an IFile; any
                            // other element would throw ClassCastException.
                            return (IFile)resource;
                        }

                        public Object getTypeSystemObject(Object file)
                        {
                            return typeSystem.getDefinitions(((IFile)file));
                        }
                    },
                    children);
            }
        }

        public String getDefaultLabel()
        {
            return "WSDL";
        }

        public ImageDescriptor createImageDescriptor()
        {
            return SCHEMA_TYPE_SYSTEM;
        }

        public Object getObject()
        {
            return typeSystem;
        }

        /**
         * The anonymous adapter reads this field each time it maps a file, so it must be set
         * before createChildren runs.
         */
        final IWSDLTypeSystem typeSystem;
    }

    private static class WSDLDefinitionsNode extends Node
    {
        public WSDLDefinitionsNode(INode parent, INodeContext context, IWSDLDefinitions definitions)
        {
            super(parent, context);

            this.definitions = definitions;
        }

        /**
         * Always reports children, so the viewer shows an expander before createChildren has run,
         * even for a file whose collections turn out to be empty.
         */
        public boolean hasChildren()
        {
            return true;
        }

        public void createChildren()
        {
            // The order of these calls fixes the display order: messages, port types, partner link
            // types, properties, then bindings. Property aliases are not listed here; they appear
            // under the property node they refer to.
            addAll(definitions.getMessages());
            addAll(definitions.getPortTypes());
            addAll(definitions.getPartnerLinkTypes());
            addAll(definitions.getProperties());
            addAll(definitions.getBindings());
        }

        public String getDefaultLabel()
        {
            // Label and image both come from the workbench label provider applied to the file, so
            // the node looks like that file does elsewhere in the workbench.
            return workbenchLabelProvider.getText(definitions.getFile());
        }

        public ImageDescriptor createImageDescriptor()
        {
            // Returns no descriptor because getImage below supplies the image directly.
            return null;
        }

        public Image getImage()
        {
            return workbenchLabelProvider.getImage(definitions.getFile());
        }

        public Object getObject()
        {
            return definitions;
        }

        private final IWSDLDefinitions definitions;
    }

    /**
     * Node for a WSDL message, labelled "message: " plus its name, with its parts as children.
     */
    private static class WSDLMessageNode extends Node
    {
        public WSDLMessageNode(INode parent, INodeContext context, IWSDLMessage message)
        {
            super(parent, context);

            this.message = message;
        }

        public void createChildren()
        {
            addAll(message.getParts());
        }

        public String getDefaultLabel()
        {
            return "message: " + message.getName();
        }

        public ImageDescriptor createImageDescriptor()
        {
            return WSDL_MESSAGE;
        }

        public Object getObject()
        {
            return message;
        }

        private final IWSDLMessage message;
    }

    private static class WSDLPartNode extends Node
    {
        public WSDLPartNode(INode parent, INodeContext context, IWSDLPart part)
        {
            super(parent, context);

            this.part = part;
        }

        /**
         * A part can refer to a type, an element, both or neither. Each non-null one is added, so
         * a part with neither is a leaf.
         */
        public void createChildren()
        {
            if (part.getType() != null)
                addObject(part.getType());
            if (part.getElement() != null)
                addObject(part.getElement());
        }

        public String getDefaultLabel()
        {
            return "part: " + part.getName();
        }

        public ImageDescriptor createImageDescriptor()
        {
            return WSDL_PART;
        }

        public Object getObject()
        {
            return part;
        }

        private final IWSDLPart part;
    }

    /**
     * Node for a partner link type, whose children are its roles.
     */
    private static class PartnerLinkTypeNode extends Node
    {
        public PartnerLinkTypeNode(INode parent, INodeContext context, IPartnerLinkType type)
        {
            super(parent, context);

            this.type = type;
        }

        public void createChildren()
        {
            addAll(type.getRoles());
        }

        public String getDefaultLabel()
        {
            return "partnerLinkType: " + type.getName();
        }

        public ImageDescriptor createImageDescriptor()
        {
            return PARTNER_LINK_TYPE;
        }

        public Object getObject()
        {
            return type;
        }

        private final IPartnerLinkType type;
    }

    private static class PartnerLinkRoleNode extends Node
    {
        public PartnerLinkRoleNode(INode parent, INodeContext context, IPartnerLinkRole role)
        {
            super(parent, context);

            this.role = role;
        }

        public void createChildren()
        {
            // A role that names no port type gets no children.
            IWSDLPortType portType = role.getPortType();

            if (portType != null)
                addObject(portType);
        }

        public String getDefaultLabel()
        {
            return "partnerLinkRole: " + role.getName();
        }

        public ImageDescriptor createImageDescriptor()
        {
            return ROLE;
        }

        public Object getObject()
        {
            return role;
        }

        private final IPartnerLinkRole role;
    }

    /**
     * Node for a port type, whose children are its operations; the same operations also appear
     * under any binding that uses this port type.
     */
    private static class WSDLPortTypeNode extends Node
    {
        public WSDLPortTypeNode(INode parent, INodeContext context, IWSDLPortType portType)
        {
            super(parent, context);

            this.portType = portType;
        }

        public void createChildren()
        {
            addAll(portType.getOperations());
        }

        public String getDefaultLabel()
        {
            return "portType: " + portType.getName();
        }

        public ImageDescriptor createImageDescriptor()
        {
            return PORT_TYPE;
        }

        public Object getObject()
        {
            return portType;
        }

        private final IWSDLPortType portType;
    }

    private static class WSDLOperationNode extends Node
    {
        public WSDLOperationNode(INode parent, INodeContext context, IWSDLOperation operation)
        {
            super(parent, context);

            this.operation = operation;
        }


        /**
         * Only faults become children; the operation's input and output messages are not shown at
         * this level.
         */
        public void createChildren()
        {
            addAll(operation.getFaults());
        }

        public String getDefaultLabel()
        {
            return "operation: " + operation.getName();
        }

        public ImageDescriptor createImageDescriptor()
        {
            return OPERATION;
        }

        public Object getObject()
        {
            return operation;
        }

        private final IWSDLOperation operation;
    }

    private static class WSDLBindingNode extends Node
    {
        public WSDLBindingNode(INode parent, INodeContext context, IWSDLBinding binding)
        {
            super(parent, context);
            this.binding = binding;
        }


        public void createChildren()
        {
            // A binding skips its port type level and lists that port type's operations directly,
            // using the port type icon for itself.
            IWSDLPortType portType = binding.getPortType();

            // A binding with no port type is shown as a leaf.
            if (portType != null)
                addAll(portType.getOperations());
        }

        public String getDefaultLabel()
        {
            return "binding: " + binding.getName();
        }

        public ImageDescriptor createImageDescriptor()
        {
            return PORT_TYPE;
        }

        public Object getObject()
        {
            return binding;
        }

        private final IWSDLBinding binding;
    }

    private static class BPELPropertyNode extends Node
    {
        public BPELPropertyNode(INode parent, INodeContext context, IBPELProperty property)
        {
            super(parent, context);
            this.property = property;
        }

        /**
         * Aliases are collected from every WSDL file in the project, not just the file that
         * defines the property, by comparing each alias's referenced property QName with this
         * property's QName. For example, if tns:orderId is defined in a.wsdl and both a.wsdl and
         * b.wsdl hold aliases for tns:orderId, both aliases appear here. An alias for
         * tns:customerId does not.
         */
        public void createChildren()
        {
            // The chain from property through enclosing definitions, file and project is
            // dereferenced without checks, so each link and the returned type system must be
            // non-null.
            IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(property.getEnclosingDefinitions().getFile().getProject());
            for (Iterator i = wsdlTypeSystem.getFiles().iterator(); i.hasNext();)
            {
                IFile file = (IFile)i.next();
                // Definitions are looked up per file, and their aliases are iterated without a
                // null check.
                IWSDLDefinitions definitions = wsdlTypeSystem.getDefinitions(file);
                for (Iterator j = definitions.getPropertyAliases().iterator(); j.hasNext();)
                {
                    IBPELPropertyAlias pAlias = (IBPELPropertyAlias)j.next();
                    // Aliases with no resolved property are skipped before the QName comparison,
                    // so they never cause a NullPointerException here.
                    if (pAlias.getProperty() != null && pAlias.getProperty().getQName().equals(property.getQName()))
                        addObject(pAlias);
                }
            }
        }

        public String getDefaultLabel()
        {
            return "bpelProperty: " + property.getName();
        }

        public ImageDescriptor createImageDescriptor()
        {
            // Property nodes have no icon.
            return null;
        }

        public Object getObject()
        {
            return property;
        }

        private final IBPELProperty property;
    }

    private static class BPELPropertyAliasNode extends Node
    {
        public BPELPropertyAliasNode(INode parent, INodeContext context, IBPELPropertyAlias propertyAlias)
        {
            super(parent, context);
            this.propertyAlias = propertyAlias;
        }

        /**
         * Alias nodes are always leaves.
         */
        public void createChildren()
        {
        }

        public String getDefaultLabel()
        {
            // The label uses the first non-null of message, element and type. For example, an
            // alias on message OrderMsg gives "bpelPropertyAlias: OrderMsg". When all three are
            // null, even the prefix is dropped and the label is the empty string.
            String label = "bpelPropertyAlias: ";
            if (propertyAlias.getMessage() != null)
                label += propertyAlias.getMessage().getName();
            else if (propertyAlias.getElement() != null)
                label += propertyAlias.getElement().getName();
            else if (propertyAlias.getType() != null)
                label += propertyAlias.getType().getName();
            else
                label = "";
            return label;
        }

        public ImageDescriptor createImageDescriptor()
        {
            return null;
        }

        public Object getObject()
        {
            return propertyAlias;
        }

        private final IBPELPropertyAlias propertyAlias;
    }

    private static class WSDLFaultNode extends Node
    {
        public WSDLFaultNode(INode parent, INodeContext context, IWSDLFault fault)
        {
            super(parent, context);
            this.fault = fault;
        }

        /**
         * Faults are leaves and reuse the operation icon.
         */
        public void createChildren()
        {
        }

        public String getDefaultLabel()
        {
            return "fault: " + fault.getName();
        }

        public ImageDescriptor createImageDescriptor()
        {
            return OPERATION;
        }

        public Object getObject()
        {
            return fault;
        }

        private final IWSDLFault fault;
    }
}
