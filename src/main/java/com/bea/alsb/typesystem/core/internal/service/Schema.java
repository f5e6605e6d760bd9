/*
 * Exposes one service file as an XSD schema whose only content is complex types: one per service
 * operation plus a combined entry. The first call to getComplexTypes, findGlobalType or
 * hasError(true) triggers populate. It resolves the file's reference and container, asks
 * StageTypeFactory for the service object and builds a body variable tree for each operation. Each
 * operation becomes a ServiceOperation carrying the namespaces collected while building it, and an
 * AllServiceOperation gathers the children of all operation bodies under one virtual node.
 * Population is attempted once; a failure sets the error flag and is not retried. All other
 * component lists are empty.
 */
package com.bea.alsb.typesystem.core.internal.service;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.variables.typesystem.types.NodeUtil;
import com.bea.alsb.core.variables.typesystem.types.StageTypeFactory;
import com.bea.alsb.core.variables.typesystem.types.VirtualComplexType;
import com.bea.alsb.typesystem.core.internal.Messages;
import com.bea.alsb.typesystem.core.service.IAllServiceOperation;
import com.bea.alsb.typesystem.core.service.IServiceOperation;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttributeGroup;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDModelGroup;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSchema;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.sb.typesystem.config.ServiceDocument;
import com.bea.wli.sb.typesystem.config.VariableDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;

public class Schema implements IXSDSchema
{
    private IFile file;

    /**
     * Set once population has been attempted, whether or not it succeeded, so a failed build is
     * never repeated.
     */
    private boolean populated;

    /**
     * True only when building the operations threw; read through hasError.
     */
    private boolean error;

    private IXSDTypeSystem typesystem;

    /**
     * Filled only by populate; callers receive an unmodifiable view.
     */
    private List<IXSDComplexType> complexTypes = new ArrayList<IXSDComplexType>();

    public Schema(IXSDTypeSystem typesystem, IFile file)
    {
        this.typesystem = typesystem;
        this.file = file;
    }
    
    public List<? extends IXSDElement> getElements()
    {
        return Collections.emptyList();
    }

    public List<? extends IXSDAttribute> getAttributes()
    {
        return Collections.emptyList();
    }

    public List<? extends IXSDSimpleType> getSimpleTypes()
    {
        return Collections.emptyList();
    }

    public List<IXSDComplexType> getComplexTypes()
    {
        populate();
        return Collections.unmodifiableList(complexTypes);
    }

    public List<? extends IXSDAttributeGroup> getAttributeGroups()
    {
        return Collections.emptyList();
    }

    public List<? extends IXSDModelGroup> getModelGroups()
    {
        return Collections.emptyList();
    }

    public IXSDElement findGlobalElement(String name)
    {
        return null;
    }

    public IXSDType findGlobalType(String name)
    {
        populate();
        // Linear scan comparing names with equals. The first match wins, and null comes back when
        // nothing matches or population failed.
        for (IXSDType type : complexTypes)
        {
            if (type.getName().equals(name))
            {
                return type;
            }
        }

        return null;
    }

    /**
     * Only a true flag triggers population. The result is true when building failed.
     */
    public boolean hasError(boolean flag)
    {
        if (flag)
        {
            populate();
        }

        return error;
    }

    public IFile getFile()
    {
        return file;
    }

    public String getNamespace()
    {
        return null;
    }

    public Collection<String> getTargetNamespaces()
    {
        return Collections.emptyList();
    }

    public boolean containsWildcardAttribute()
    {
        return false;
    }

    public IXSDTypeSystem getTypeSystem()
    {
        return typesystem;
    }

    private void populate()
    {
        if (populated)
        {
            return;
        }

        try
        {
            List<ServiceOperation> operations = createOperationNodes();
            for (ServiceOperation operation : operations)
            {
                complexTypes.add(operation);
            }
        }
        catch (Exception e)
        {
            // The exception is printed rather than rethrown, so callers learn of the failure only
            // through hasError(true).
            error = true;
            e.printStackTrace();
        }

        populated = true;
    }

    private List<ServiceOperation> createOperationNodes() throws Exception
    {
        // Both the reference and the container come from the metadata service for this file. Any
        // exception here or below propagates to populate, which records the error.
        Ref ref = AlsbCore.getResourceMetadataService().getRef(file);
        IContainer container = AlsbCore.getResourceMetadataService().getContainer(file);

        StageTypeFactory.ServiceObject serviceObject = StageTypeFactory.getServiceObject(ref, container);

        // Service object types 1 and 2 are built operation by operation. Any other type gets a
        // single combined entry over the whole body, or an empty list when the body tree is null.
        switch (serviceObject.getType())
        {
            case 1:
            case 2:
            {
                return createWebServiceOperations(serviceObject, container);
            }
            default:
            {
                ServiceOperation serviceOperation = createServiceOperation(serviceObject, container);
                return serviceOperation == null ? Collections.<ServiceOperation>emptyList() : Collections
                        .singletonList(serviceOperation);
            }
        }
    }

    private ServiceOperation createServiceOperation(StageTypeFactory.ServiceObject serviceObject, IContainer container)
    {
        // The body variable refers to the service by full name: as a proxy when its type id is
        // ProxyService, and as a business service otherwise. No operation is set, so the whole
        // body is built.
        VariableDocument.Variable variable = VariableDocument.Variable.Factory.newInstance();
        variable.setName("body");

        ServiceDocument.Service service = variable.addNewService();
        Ref serviceRef = serviceObject.getServiceRef();
        if (serviceRef.getTypeId().equals("ProxyService"))
        {
            service.addNewProxy().setRef(serviceRef.getFullName());
        }
        else
        {
            service.addNewBusiness().setRef(serviceRef.getFullName());
        }

        Set<String> namespaces = new HashSet<String>();
        // buildVariable fills namespaces as a side effect. A null tree yields no operation, which
        // the caller turns into an empty list.
        SchemaTreeNode bodyNode = StageTypeFactory.buildVariable(variable, container, namespaces);
        if (bodyNode == null)
        {
            return null;
        }

        SchemaTreeNode allNode = createAllNode(Collections.singletonList(bodyNode));
        // Only an AllServiceOperation is produced on this path, so the schema ends up with exactly
        // one complex type.
        return new AllServiceOperation(typesystem, namespaces, allNode, 2, file);
    }

    private List<ServiceOperation> createWebServiceOperations(StageTypeFactory.ServiceObject serviceObject,
            IContainer container)
    {
        Set<String> allNamespaces = new HashSet<String>();
        List<SchemaTreeNode> allNodes = new ArrayList<SchemaTreeNode>();
        List<ServiceOperation> operations = new ArrayList<ServiceOperation>();
        // The raw cast treats the operation names as strings. Each operation gets its own
        // namespace set, which is merged into allNamespaces only when its node was built.
        // Operations whose node is null are left out of both the list and the combined entry.
        for (String operationName : (Set<String>) (Set) serviceObject.getOperations())
        {
            Set<String> namespaces = new HashSet<String>();
            SchemaTreeNode operationNode = createWebServiceOperationNode(serviceObject, container, operationName,
                    namespaces);
            if (operationNode == null)
            {
                continue;
            }

            ServiceOperation operation = new ServiceOperation(this.typesystem, namespaces, operationNode,
                    2, file);

            allNamespaces.addAll(namespaces);
            allNodes.add(operationNode);
            operations.add(operation);
        }

        // now create an 'All' wrapper operation
        SchemaTreeNode allNode = createAllNode(allNodes);
        // The combined entry is always appended last, even when every operation failed; its
        // virtual node then has no children. For example, two buildable operations give three
        // complex types, with the combined one last.
        operations.add(new AllServiceOperation(typesystem, allNamespaces, allNode, 2, file));

        return operations;
    }

    private SchemaTreeNode createWebServiceOperationNode(StageTypeFactory.ServiceObject serviceObject,
            IContainer container, String operationName, Set<String> namespaces)
    {
        VariableDocument.Variable bodyVariable = VariableDocument.Variable.Factory.newInstance();
        bodyVariable.setName("body");

        ServiceDocument.Service service = bodyVariable.addNewService();
        Ref serviceRef = serviceObject.getServiceRef();
        if (serviceRef.getTypeId().equals("ProxyService"))
        {
            service.addNewProxy().setRef(serviceRef.getFullName());
        }
        else
        {
            service.addNewBusiness().setRef(serviceRef.getFullName());
        }

        // Unlike createServiceOperation, this variable names a specific operation, so the built
        // tree covers only that operation.
        service.setOperation(operationName);

        return StageTypeFactory.buildVariable(bodyVariable, container, namespaces);
    }

    private SchemaTreeNode createAllNode(List<SchemaTreeNode> operationNodes)
    {
        ArrayList<SchemaTreeNode> schemaTreeNodes = new ArrayList<SchemaTreeNode>();
        for (SchemaTreeNode operationNode : operationNodes)
        {
            // Nodes reporting no children are skipped. Each remaining node is expanded before its
            // children are read and collected for the combined node.
            if (operationNode.getChildCount() > 0)
            {
                operationNode.expandNode();
                for (SchemaTreeNode operationNodeChild : operationNode.getChildren())
                {
                    schemaTreeNodes.add(operationNodeChild);
                }
            }
        }

        // The combined node takes its name from the localized ServiceAllOperationsNodeName
        // message.
        SchemaTreeNode allNodesNode = NodeUtil.createVirtualNode(Messages.ServiceAllOperationsNodeName, schemaTreeNodes);

        return allNodesNode;
    }

    /**
     * A complex type over one operation's tree that also reports the namespaces gathered while
     * building it, as a read-only view.
     */
    private class ServiceOperation extends VirtualComplexType implements IServiceOperation
    {
        private Collection<String> namespaces;

        public ServiceOperation(IXSDTypeSystem typesystem, Collection<String> namespaces, SchemaTreeNode rootNode,
                int type, IFile file)
        {
            super(typesystem, rootNode, type, file);
            this.namespaces = namespaces;
        }

        public Collection<String> getNamespaces()
        {
            return Collections.unmodifiableCollection(namespaces);
        }
    }

    /**
     * Adds no behaviour of its own; implementing IAllServiceOperation is what sets the combined
     * entry apart from the single operations.
     */
    private class AllServiceOperation extends ServiceOperation implements IAllServiceOperation
    {
        public AllServiceOperation(IXSDTypeSystem typesystem, Collection<String> namespaces, SchemaTreeNode rootNode,
                int type, IFile file)
        {
            super(typesystem, namespaces, rootNode, type, file);
        }
    }
}
