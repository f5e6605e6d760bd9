/*
 * Builds the lazily expanded nodes of type-system trees. Every node is made through the context's
 * node factory: addObject first asks the context for a substitution, then has the factory make the
 * node, and skips objects the factory does not know. Children are made on the first getChildren
 * call. A label or image comes from the node's peer when the peer gives one, otherwise from the
 * node itself. addChildrenForContainer groups objects under folder nodes that are built on demand
 * and shared through a map. Element nodes stop unfolding when the same element already appears
 * above them.
 */
package com.bea.wli.ide.typesystem.ui.internal;

import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.core.xsd.IQNamePath;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDModelGroup;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSchema;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.typesystem.core.xsd.Path;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNodePeer;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNodePeerFactory;
import com.bea.wli.ide.typesystem.ui.TypeSystemUI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The nodes of type-system trees: a node per type-system object, made by the node factory of the
 * tree's context; the XSD objects' nodes are made by {@link #xsdNodeFactory}, which other factories
 * extend. Children are made when first asked for.
 */
public class Nodes {

    /** Particle kinds of {@link IXSDParticle#getType()} the nodes tell apart. */
    static final int PARTICLE_ELEMENT = 4;
    /**
     * addContent adds a content model of either of these two kinds as one node and expands any
     * other kind into its child particles.
     */
    static final int PARTICLE_WILDCARD = 6;

    /**
     * What the nodes of one tree share: the factory making them, the peers decorating them, the
     * objects shown in place of others, and the viewer to tell of presentation changes.
     */
    public interface INodeContext {
        /**
         * Called from a node's notifyPresentationChanged after the node has dropped its cached
         * peer.
         */
        void notifyPresentationChange(ITypeSystemNode node);

        ITypeSystemNodePeerFactory getNodePeerFactory();

        /**
         * Every node is made through this factory, so a context can swap the factory for a whole
         * tree.
         */
        ITypeSystemNodeFactory getNodeFactory();

        /** The object to show in place of element under parent, or null to show element itself. */
        Object makeSubstitution(Object element, ITypeSystemNode parent);
    }

    /** Makes the node of an object, or answers null when it does not know the object's kind. */
    public interface ITypeSystemNodeFactory {
        /**
         * Each caller in this class skips an object when the factory returns null for it.
         */
        Node create(INodeContext context, Object item, INode parent);
    }

    /** How addChildrenForContainer finds the file of an object, and the object its node shows. */
    public interface IResourceAdapter {
        /**
         * May return null; the object's node then goes directly under the parent, with no folder
         * nodes.
         */
        IFile getFile(Object resource);

        /**
         * Returning null skips the object entirely.
         */
        Object getTypeSystemObject(Object file);
    }

    /**
     * One instance is shared by all trees. It is made once, under the lock on Nodes.class.
     */
    private static WorkbenchLabelProvider labelProvider;

    /** The workbench's labels and images of resources. */
    protected static final WorkbenchLabels workbenchLabelProvider = new WorkbenchLabels();

    /** The workbench's resource labels, made when first used (the workbench is running then). */
    protected static final class WorkbenchLabels {
        private WorkbenchLabelProvider get() {
            // The lock makes concurrent first calls share one provider instead of each making its
            // own.
            synchronized (Nodes.class) {
                if (labelProvider == null) {
                    labelProvider = new WorkbenchLabelProvider();
                }
                return labelProvider;
            }
        }

        public String getText(Object element) {
            return get().getText(element);
        }

        public Image getImage(Object element) {
            return get().getImage(element);
        }
    }

    /**
     * A node of a type-system tree. Subclasses fill {@link #children} in createChildren, directly or
     * through addAll and addObject, which make the nodes through the context's factory.
     */
    public abstract static class Node implements ITypeSystemNode {
        private final INode parent;
        /** The context of the tree; subclasses hand it on to the nodes they make. */
        protected final INodeContext provider;
        /**
         * Stays null until the first getChildren or addObject call; childrenCreated reports null
         * as not yet made.
         */
        protected List<ITypeSystemNode> children;
        private ITypeSystemNodePeer peer;
        /**
         * A separate flag is needed because a null peer is a valid answer that is also cached.
         */
        private boolean peerMade;
        private Image image;
        /**
         * Like peerMade, this lets a null image be cached without being rebuilt on every call.
         */
        private boolean imageMade;
        private ITypeSystemNode redefinedBy;
        /**
         * The node only stores these two links; other code sets them, and isRedefined tests only
         * redefinedBy.
         */
        private ITypeSystemNode redefinedIn;

        protected Node(INode parent, INodeContext context) {
            this.parent = parent;
            this.provider = context;
        }

        public abstract void createChildren();

        public abstract String getDefaultLabel();

        public abstract ImageDescriptor createImageDescriptor();

        public abstract Object getObject();

        public INode getParent() {
            return parent;
        }

        public INodeContext getContext() {
            return provider;
        }

        public List<? extends ITypeSystemNode> getChildren() {
            if (children == null) {
                // The list is set before createChildren runs, so addObject and addAll inside
                // createChildren append to it instead of making a new list.
                children = new ArrayList<ITypeSystemNode>();
                createChildren();
            }
            return children;
        }

        public boolean childrenCreated() {
            return children != null;
        }

        public boolean hasChildren() {
            // This forces the children to be made. Subclasses override it when the answer is known
            // without making nodes.
            return !getChildren().isEmpty();
        }

        public String getLabel() {
            ITypeSystemNodePeer p = getNodePeer();
            String label = p == null ? null : p.getLabel();
            // A peer label takes precedence; a null peer label falls back to the node's own label.
            return label != null ? label : getDefaultLabel();
        }

        public Image getImage() {
            ITypeSystemNodePeer p = getNodePeer();
            Image peerImage = p == null ? null : p.getImage();
            // A peer image is not cached, so the peer is asked again on every call.
            if (peerImage != null) {
                return peerImage;
            }
            // The node's own image is made only once and then reused, even when it is null.
            if (!imageMade) {
                imageMade = true;
                ImageDescriptor descriptor = createImageDescriptor();
                // With a descriptor, the node makes a new image, which is null on failure because
                // false is passed. Without one, the shared image for the object's kind is used,
                // which may also be null.
                image = descriptor != null ? descriptor.createImage(false)
                        : TypeSystemUI.getImageForTypeSystemObject(getObject());
            }
            return image;
        }

        public ITypeSystemNodePeer getNodePeer() {
            if (!peerMade) {
                // The flag is set before the factory is asked, so a null answer or a missing
                // factory is not asked again until notifyPresentationChanged resets it.
                peerMade = true;
                ITypeSystemNodePeerFactory factory = provider == null ? null : provider.getNodePeerFactory();
                peer = factory == null ? null : factory.createPeer(this);
            }
            return peer;
        }

        public Object findParentObject(Class searchedClass) {
            // The search starts at the parent, so this node's own object is never the answer. It
            // stops at the first ancestor that is not a type-system node.
            INode node = parent;
            while (node instanceof ITypeSystemNode) {
                Object object = ((ITypeSystemNode) node).getObject();
                if (searchedClass.isInstance(object)) {
                    return object;
                }
                node = node.getParent();
            }
            return null;
        }

        public IQNamePath getQNamePath() {
            Object object = getObject();
            if (!(object instanceof IXSDElement)) {
                return null;
            }
            IXSDElement element = (IXSDElement) object;
            // A global element is a root, and its path is its own name alone.
            if (element.isGlobal()) {
                return new Path(element.getQName(), null, Path.Type.element);
            }
            // A local element walks up the tree: the nearest ancestor with a Path is extended, a
            // global complex type ancestor becomes the root, and an element ancestor without a
            // path gives null. Grouping nodes such as model groups, particles and anonymous types
            // are passed over.
            INode node = parent;
            while (node instanceof ITypeSystemNode) {
                IQNamePath parentPath = ((ITypeSystemNode) node).getQNamePath();
                // Only a Path can serve as a parent, because the constructor takes a Path. A null
                // or other path lets the walk check the ancestor's object and go on.
                if (parentPath instanceof Path) {
                    return new Path(element.getQName(), (Path) parentPath, Path.Type.element);
                }
                Object parentObject = ((ITypeSystemNode) node).getObject();
                // For example, local element b inside global complex type T gets the path T
                // (complexType) then b (element).
                if (parentObject instanceof IXSDComplexType && ((IXSDComplexType) parentObject).isGlobal()) {
                    Path typePath = new Path(((IXSDComplexType) parentObject).getQName(), null, Path.Type.complexType);
                    return new Path(element.getQName(), typePath, Path.Type.element);
                }
                // An element ancestor that has no path means there is no chain back to a root, so
                // no path is made.
                if (parentObject instanceof IXSDElement) {
                    return null;
                }
                node = node.getParent();
            }
            return null;
        }

        public boolean isRedefined() {
            return redefinedBy != null;
        }

        public ITypeSystemNode getRedefinedBy() {
            return redefinedBy;
        }

        public void setRedefinedBy(ITypeSystemNode redefinedBy) {
            this.redefinedBy = redefinedBy;
        }

        public ITypeSystemNode getRedefinedIn() {
            return redefinedIn;
        }

        public void setRedefinedIn(ITypeSystemNode redefinedIn) {
            this.redefinedIn = redefinedIn;
        }

        public void replaceChild(ITypeSystemNode child, ITypeSystemNode replacement) {
            // Nothing happens before the children are made or when the child is not in the list.
            // Only the first equal entry is replaced.
            if (children != null) {
                int i = children.indexOf(child);
                if (i >= 0) {
                    children.set(i, replacement);
                }
            }
        }

        public void notifyPresentationChanged() {
            // Dropping the cached peer makes the next getLabel or getImage ask the peer factory
            // again. The node's own cached image is kept.
            peerMade = false;
            if (provider != null) {
                provider.notifyPresentationChange(this);
            }
        }

        /** Adds a node for each object the factory knows. */
        public void addAll(Collection<?> objects) {
            if (objects != null) {
                for (Object object : objects) {
                    addObject(object);
                }
            }
        }

        /** Adds the node of the object (or of its substitution), when the factory knows it. */
        public void addObject(Object object) {
            // Making the list here means a later getChildren finds it and no longer calls
            // createChildren.
            if (children == null) {
                children = new ArrayList<ITypeSystemNode>();
            }
            // The substitution is asked for with the original object, and the node is then made
            // for whatever object is shown.
            Object shown = provider == null ? null : provider.makeSubstitution(object, this);
            if (shown == null) {
                shown = object;
            }
            // Without a context, nothing is added.
            Node node = provider == null ? null : provider.getNodeFactory().create(provider, shown, this);
            if (node != null) {
                children.add(node);
            }
        }

        public String toString() {
            return getLabel();
        }
    }

    /**
     * Adds to children the nodes of the objects, each under the folder nodes of its file's
     * containers from root down (a project's node, then its folders'); an object without a file is
     * added directly.
     */
    public static void addChildrenForContainer(INodeContext context, IContainer root, Node parent,
            Collection<?> objects, IResourceAdapter adapter, List<ITypeSystemNode> children) {
        // Holds one folder node per container across all the objects, so files in the same folder
        // share a single node.
        Map<IContainer, ContainerNode> folders = new LinkedHashMap<IContainer, ContainerNode>();
        for (Object object : objects) {
            IFile file = adapter.getFile(object);
            Object shown = adapter.getTypeSystemObject(object);
            // An object with no type-system object is skipped before any folder node is made for
            // it.
            if (shown == null) {
                continue;
            }
            Node holder = parent;
            List<ITypeSystemNode> list = children;
            if (file != null) {
                // For example, with the workspace root as root and a schema in P/a/x.xsd, a node
                // for P is made under parent, a node for a is made under P, and the schema's node
                // goes under a.
                ContainerNode folder = containerNode(context, root, parent, file.getParent(), folders, children);
                // A file lying directly in root has no folder node, so its object goes under
                // parent into children.
                if (folder != null) {
                    holder = folder;
                    list = folder.children;
                }
            }
            // The node is made with its holder as parent, so the node's parent link matches the
            // list it joins.
            Node node = context.getNodeFactory().create(context, shown, holder);
            if (node != null) {
                list.add(node);
            }
        }
    }

    private static ContainerNode containerNode(INodeContext context, IContainer root, Node parent, IContainer container,
            Map<IContainer, ContainerNode> folders, List<ITypeSystemNode> children) {
        // Recursion ends at a null container, at root, or at the workspace root; none of these
        // levels gets a node.
        if (container == null || container.equals(root) || container.getType() == IResource.ROOT) {
            return null;
        }
        ContainerNode node = folders.get(container);
        if (node == null) {
            // Ancestors are made first, so each folder node hangs under its parent folder's node,
            // or directly under parent at the top level.
            ContainerNode above = containerNode(context, root, parent, container.getParent(), folders, children);
            node = new ContainerNode(above != null ? above : parent, context, container);
            (above != null ? above.children : children).add(node);
            // Recording the node lets later files in the same folder reuse it instead of adding a
            // second node.
            folders.put(container, node);
        }
        return node;
    }

    /** A project or folder holding the nodes of its files' objects. */
    static class ContainerNode extends Node {
        private final IContainer container;

        ContainerNode(INode parent, INodeContext context, IContainer container) {
            super(parent, context);
            this.container = container;
            // The list is made up front, so getChildren never calls the empty createChildren.
            // addChildrenForContainer fills the list directly.
            children = new ArrayList<ITypeSystemNode>();
        }

        public void createChildren() {
        }

        public String getDefaultLabel() {
            return container.getName();
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Image getImage() {
            // This overrides Node.getImage with the workbench image of the resource, so any peer
            // image and the cached own image are not used.
            return workbenchLabelProvider.getImage(container);
        }

        public Object getObject() {
            return container;
        }
    }

    /** The XSD type system's objects: schemas (under their folders), components and particles. */
    protected static class XSDNodeFactory implements ITypeSystemNodeFactory {
        /**
         * Order matters. IXSDComplexType is tested before IXSDType, so a complex type never gets a
         * simple-type node, and particles are tested last.
         */
        public Node create(INodeContext context, Object item, INode parent) {
            if (item instanceof IXSDTypeSystem) {
                return new TypeSystemNode(parent, context, (IXSDTypeSystem) item);
            }
            if (item instanceof IXSDSchema) {
                return new SchemaNode(parent, context, (IXSDSchema) item);
            }
            if (item instanceof IXSDElement) {
                return new ElementNode(parent, context, (IXSDElement) item);
            }
            if (item instanceof IXSDAttribute) {
                return new AttributeNode(parent, context, (IXSDAttribute) item);
            }
            if (item instanceof IXSDComplexType) {
                return new ComplexTypeNode(parent, context, (IXSDComplexType) item);
            }
            // Any type that is not complex gets a simple-type node, whatever its exact kind.
            if (item instanceof IXSDType) {
                return new SimpleTypeNode(parent, context, (IXSDType) item);
            }
            if (item instanceof IXSDModelGroup) {
                return new ModelGroupNode(parent, context, (IXSDModelGroup) item);
            }
            if (item instanceof IXSDParticle) {
                IXSDParticle particle = (IXSDParticle) item;
                // An element particle that has its element is shown as that element's node, so
                // element content adds no extra particle level.
                if (particle.getType() == PARTICLE_ELEMENT && particle.getXSDElement() != null) {
                    return new ElementNode(parent, context, particle.getXSDElement());
                }
                return new ParticleNode(parent, context, particle);
            }
            // Unknown objects give null, which every caller takes as a skip.
            return null;
        }
    }

    /**
     * It holds no state, so one instance serves every tree.
     */
    public static final ITypeSystemNodeFactory xsdNodeFactory = new XSDNodeFactory();

    public static Node create(INodeContext context, Object item, INode parent) {
        // Goes through the context's factory rather than xsdNodeFactory, so a context that has its
        // own factory decides the node.
        return context.getNodeFactory().create(context, item, parent);
    }

    /** Adds the nodes of a complex type's content: its attributes, then its particles. */
    static void addContent(Node node, IXSDComplexType type) {
        // Attributes are added first, so they appear above the content's nodes.
        if (type.getAttributes() != null) {
            node.addAll(type.getAttributes());
        }
        IXSDParticle content = type.getContentModel();
        if (content != null) {
            // A single element or wildcard content model becomes one node. Any other content model
            // is flattened into its particles, so the enclosing group gets no node of its own.
            if (content.getType() == PARTICLE_ELEMENT || content.getType() == PARTICLE_WILDCARD) {
                node.addObject(content);
            } else {
                node.addAll(content.getChildren());
            }
        }
    }

    static class TypeSystemNode extends Node {
        private final IXSDTypeSystem typeSystem;

        TypeSystemNode(INode parent, INodeContext context, IXSDTypeSystem typeSystem) {
            super(parent, context);
            this.typeSystem = typeSystem;
        }

        public void createChildren() {
            Collection<? extends IXSDSchema> schemas = typeSystem.getSchemas();
            // Without a list or a project there is nothing to group by, so the schemas are added
            // flat; a null list adds nothing.
            if (schemas == null || typeSystem.getProject() == null) {
                addAll(schemas);
                return;
            }
            // The project's parent is the root, so the project itself gets a folder node, with its
            // folders below it.
            addChildrenForContainer(provider, typeSystem.getProject().getParent(), this, schemas, new IResourceAdapter() {
                public IFile getFile(Object resource) {
                    // Each schema's file decides its folder; a schema without a file goes directly
                    // under this node.
                    return ((IXSDSchema) resource).getFile();
                }

                public Object getTypeSystemObject(Object schema) {
                    return schema;
                }
            }, children);
        }

        public String getDefaultLabel() {
            return "XSD";
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return typeSystem;
        }
    }

    static class SchemaNode extends Node {
        private final IXSDSchema schema;

        SchemaNode(INode parent, INodeContext context, IXSDSchema schema) {
            super(parent, context);
            this.schema = schema;
        }

        public boolean hasChildren() {
            // Always true, so the viewer can show an expand arrow without making the children; an
            // empty schema still shows one.
            return true;
        }

        public void createChildren() {
            // Global elements come first, then complex types, then simple types. Global
            // attributes, attribute groups and model groups get no nodes here.
            addAll(schema.getElements());
            addAll(schema.getComplexTypes());
            addAll(schema.getSimpleTypes());
        }

        public String getDefaultLabel() {
            // A schema without a file is labeled with the string form of its target-namespace
            // collection.
            return schema.getFile() != null ? schema.getFile().getName() : String.valueOf(schema.getTargetNamespaces());
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return schema;
        }
    }

    static class ElementNode extends Node {
        private final IXSDElement element;

        ElementNode(INode parent, INodeContext context, IXSDElement element) {
            super(parent, context);
            this.element = element;
        }

        public boolean hasChildren() {
            // Uses the same test as createChildren without making any nodes; simple-typed elements
            // are leaves.
            return element.getType() instanceof IXSDComplexType && !recursive();
        }

        public void createChildren() {
            if (element.getType() instanceof IXSDComplexType && !recursive()) {
                addContent(this, (IXSDComplexType) element.getType());
            }
        }

        /** An element below a node of the same element would unfold without end. */
        private boolean recursive() {
            // Compares objects with equals from the parent upward. For example, if element a's
            // type contains a again, the inner a shows as a leaf.
            INode node = getParent();
            while (node instanceof ITypeSystemNode) {
                if (element.equals(((ITypeSystemNode) node).getObject())) {
                    return true;
                }
                node = node.getParent();
            }
            return false;
        }

        public String getDefaultLabel() {
            return element.getName();
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return element;
        }
    }

    static class AttributeNode extends Node {
        private final IXSDAttribute attribute;

        AttributeNode(INode parent, INodeContext context, IXSDAttribute attribute) {
            super(parent, context);
            this.attribute = attribute;
        }

        public boolean hasChildren() {
            return false;
        }

        public void createChildren() {
        }

        public String getDefaultLabel() {
            // The @ prefix sets attributes apart from elements in the tree.
            return "@" + attribute.getName();
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return attribute;
        }
    }

    static class ComplexTypeNode extends Node {
        private final IXSDComplexType type;

        ComplexTypeNode(INode parent, INodeContext context, IXSDComplexType type) {
            super(parent, context);
            this.type = type;
        }

        public void createChildren() {
            addContent(this, type);
        }

        public String getDefaultLabel() {
            // An anonymous complex type is labeled complexType.
            return type.getName() != null ? type.getName() : "complexType";
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return type;
        }
    }

    static class SimpleTypeNode extends Node {
        private final IXSDType type;

        SimpleTypeNode(INode parent, INodeContext context, IXSDType type) {
            super(parent, context);
            this.type = type;
        }

        public boolean hasChildren() {
            return false;
        }

        public void createChildren() {
        }

        public String getDefaultLabel() {
            // An unnamed type is labeled simpleType when it is an IXSDSimpleType, otherwise type.
            return type.getName() != null ? type.getName() : (type instanceof IXSDSimpleType ? "simpleType" : "type");
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return type;
        }
    }

    static class ModelGroupNode extends Node {
        private final IXSDModelGroup group;

        ModelGroupNode(INode parent, INodeContext context, IXSDModelGroup group) {
            super(parent, context);
            this.group = group;
        }

        public void createChildren() {
            // A group without a content model has no children. Otherwise its content's particles
            // are listed, not the content particle itself.
            if (group.getContentModel() != null) {
                addAll(group.getContentModel().getChildren());
            }
        }

        public String getDefaultLabel() {
            return group.getName();
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return group;
        }
    }

    /** A wildcard, or a nested sequence, choice or all: its particles. */
    static class ParticleNode extends Node {
        private final IXSDParticle particle;

        ParticleNode(INode parent, INodeContext context, IXSDParticle particle) {
            super(parent, context);
            this.particle = particle;
        }

        public boolean hasChildren() {
            // A wildcard never unfolds, and a group particle shows the arrow only when it has
            // particles.
            return particle.getType() != PARTICLE_WILDCARD && !particle.getChildren().isEmpty();
        }

        public void createChildren() {
            if (particle.getType() != PARTICLE_WILDCARD) {
                addAll(particle.getChildren());
            }
        }

        public String getDefaultLabel() {
            if (particle.getType() == PARTICLE_WILDCARD) {
                return "any";
            }
            // A group particle takes its model group's name, or group when it has no model group.
            return particle.getXSDModelGroup() != null ? particle.getXSDModelGroup().getName() : "group";
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return particle;
        }
    }
}
