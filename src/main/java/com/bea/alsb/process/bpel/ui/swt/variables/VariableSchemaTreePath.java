/*
 * Turns a selected node of the variable tree into a path description: the owning variable, the
 * WSDL part if any, the XSD components from the outermost one down to the selection, and whether
 * the selection is an any particle. createPath dispatches on the node's kind to one of three
 * private builders, which read the tree by walking parent links upward or taking a node's first
 * child. Selections it cannot describe yield null. There are no setters, so fields keep what the
 * builders found at construction, and any of them may be null.
 */
package com.bea.alsb.process.bpel.ui.swt.variables;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes.BPMTreeNode;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDObject;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains all components of a path of a variable
 * from the variable node to the leaf element.
 */
public class VariableSchemaTreePath
{
    private IVariable _variable;
    private IWSDLPart _part;
    /**
     * Ordered outermost first; for variable and part selections it holds only the first child's
     * component, or is null when there is no child.
     */
    private IXSDComponent[] _components;
    private boolean _hasAny;
    
    
    private VariableSchemaTreePath(IVariable variable, IWSDLPart part, IXSDComponent[] components, boolean hasAny)
    {
        _variable = variable;
        _part = part;
        _components = components;
        _hasAny = hasAny;
    }
    
    
    public IVariable getVariable()
    {
        return _variable;
    }
    
    
    public IWSDLPart getPart()
    {
        return _part;
    }
    
    
    public IXSDComponent[] getComponents()
    {
        // Returns the stored array itself, so callers share it with this path.
        return _components;
    }
    
    
    public boolean hasAny()
    {
        return _hasAny;
    }
    
    
    /**
     * A BPMTreeNode counts only if it holds a variable, and a type-system node only if it holds a
     * WSDL part or an XSD object; anything else, null included, gives null.
     */
    public static VariableSchemaTreePath createPath(Object selection)
    {
        if (selection instanceof BPMTreeNode)
        {
            BPMTreeNode node = (BPMTreeNode) selection;
            if (node.getObject() instanceof IVariable)
            {
                return createPath(node, (IVariable) node.getObject());
            }
        }
        else if (selection instanceof ITypeSystemNode)
        {
            ITypeSystemNode node = (ITypeSystemNode) selection;
            Object obj = node.getObject();
            if (obj instanceof IWSDLPart)
            {
                return createPath(node, (IWSDLPart) obj);
            }
            else if (obj instanceof IXSDObject)
            {
                return createPath(node, (IXSDObject) obj);
            }
        }
            
        return null;
    }
    
    
    private static VariableSchemaTreePath createPath(INode node, IVariable variable)
    {
        // Only element- and type-based variables get a path, with their first child as the single
        // component; other meta types return null.
        if ((variable.getMetaType() == IVariable.MetaType.ELEMENT) ||
            (variable.getMetaType() == IVariable.MetaType.TYPE))
        {
            IXSDComponent component = getComponent(node);
            return new VariableSchemaTreePath(
                variable,
                null,
                (component == null) ? null : new IXSDComponent[]{ component },
                false);
        }
        
        return null;
    }
    
    
    private static VariableSchemaTreePath createPath(INode node, IWSDLPart part)
    {
        // The variable is found by climbing from the part node, the component is the part's first
        // child, and hasAny is always false here.
        IVariable variable = getVariable(node);
        IXSDComponent component = getComponent(node);
        
        return new VariableSchemaTreePath(
                variable,
                part,
                (component == null) ? null : new IXSDComponent[]{ component },
                false);
    }
    

    private static VariableSchemaTreePath createPath(INode node, IXSDObject xsdObject)
    {
        IVariable variable = getVariable(node);
        // Null when no ancestor, counting the node itself, holds a WSDL part.
        IWSDLPart part = getWsdlPart(node);
            
        IXSDComponent[] components = getComponents(node);
            
        boolean hasAny = hasAny(xsdObject);
            
        return new VariableSchemaTreePath(variable, part, components,hasAny);
            
    }
    
    
    private static IVariable getVariable(INode node)
    {
        // Starts at the node itself and returns the nearest holder of a variable going upward, or
        // null after passing the root.
        while (node != null)
        {
            if (node instanceof BPMTreeNode)
            {
                Object obj = ((BPMTreeNode) node).getObject();
                if (obj instanceof IVariable)
                {
                    return (IVariable) obj;
                }
            }
            node = node.getParent();
        }

        return null;
    }
    
    
    private static IWSDLPart getWsdlPart(INode node)
    {
        while (node != null)
        {
            if (node instanceof ITypeSystemNode)
            {
                Object obj = ((ITypeSystemNode) node).getObject();
                if (obj instanceof IWSDLPart)
                {
                    return (IWSDLPart) obj;
                }
            }
            node = node.getParent();
        }

        return null;
    }
    
        
    
    private static IXSDComponent getComponent(INode node)
    {
        // Only the first child is read, and it must be a type-system node holding an IXSDComponent
        // or the casts throw; a null or empty child list gives null.
        List l = node.getChildren();
        if (l != null && l.size() > 0)
        {
            IXSDComponent component =
                    (IXSDComponent) ((ITypeSystemNode) l.get(0)).getObject();
            return component;
        }

        return null;
    }
    
    
    private static IXSDComponent[] getComponents(INode node)
    {
        List<IXSDComponent> components = new ArrayList<IXSDComponent>();

        // Climbs from the selection: XSD objects that are not components are skipped without
        // ending the walk, while the first non-XSD object, such as a WSDL part, or a node of
        // another kind stops it.
        while (node instanceof ITypeSystemNode)
        {
            Object obj = ((ITypeSystemNode) node).getObject();

            if (obj instanceof IXSDObject)
            {
                if (obj instanceof IXSDComponent)
                {
                    components.add((IXSDComponent) obj);
                }
            }
            else
            {
                break;
            }
            
            node = node.getParent();
        }
        
        // Flips leaf-first into root-first order; selecting B under part > A > B gathers [B, A]
        // and returns [A, B].
        Collections.reverse(components);
        return components.toArray(new IXSDComponent[components.size()]);
    }
    
    
    private static boolean hasAny(IXSDObject xsdObject)
    {
        // Only the selected object itself is tested, not its ancestors.
        if (xsdObject instanceof IXSDParticle)
        {
            // particle type 6 is an "any" particle
            if (((IXSDParticle) xsdObject).getType() == 6)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        
        return false;
    }
}
