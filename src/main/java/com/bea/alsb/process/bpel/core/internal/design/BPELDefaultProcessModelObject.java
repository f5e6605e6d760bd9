/*
 * Keeps a BPEL design-model object in step with its node in the BPEL source. Construction looks up
 * the node code for the runtime class, then `init` either replays an existing source node's
 * properties and children through a listener or asks the process model to create a new node for
 * that code. `BPELSourceListener` then stores source property changes and re-fires them as design
 * events, while `BPELSourceInfo` gives read access to the node, its diagnostics and its debug
 * data. Scope lookups walk the BPEL parent chain held in `localParent`, and `copy` rebuilds an
 * equivalent object, its children and its content through the same process model.
 */
package com.bea.alsb.process.bpel.core.internal.design;

import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.types.ProcessType;
import com.bea.alsb.process.bpel.core.design.types.ScopeType;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.activities.Flow;
import com.bea.alsb.process.bpel.core.internal.design.activities.Scope;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.source.IBPELSourceNode;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.internal.design.common.FlyoutGroup;
import com.bea.alsb.process.common.core.props.IDebugData;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceInfo;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.ISourceProperty;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.xmlbeans.XmlObject;

public class BPELDefaultProcessModelObject
        extends DefaultProcessModelObject
{
    /**
     * Node code for this object's BPEL element; it picks the source receptor created when no
     * source node is given and the POType reported by `getPOType`.
     */
    protected NodeCode nodeCode;
	protected IDiagnostics mDiagnostics = null;
    /**
     * Typed copies of the inherited model, node and parent references, so BPEL-specific calls need
     * no casts; `init` and `setParent` keep them in step with the inherited fields.
     */
    protected ProcessModel localProcessModel = null;
    protected IBPELSourceNode localSourceNode;
    protected BPELDefaultProcessModelObject localParent = null;

    protected BPELDefaultProcessModelObject() { }

    /**
     * The node code must be set before `init`, because with a null source node `init` uses it to
     * create a new node; a class with no `NodeCodeRegistry` entry gets a null code here.
     */
    public BPELDefaultProcessModelObject(IProcessModel processModel, ISourceNode sourceNode)
    {
        nodeCode = NodeCodeRegistry.getNodeCode(this);
        init((ProcessModel) processModel, (IBPELSourceNode) sourceNode);
    }

    /**
     * Sets the code before delegating for the same reason as the constructor: the two-argument
     * `init` may need it to create a source receptor.
     */
    protected void init(ProcessModel processModel, NodeCode nodeCode, IBPELSourceNode sourceNode)
    {
        this.nodeCode = nodeCode;

        init(processModel, sourceNode);
    }

    protected void init(ProcessModel processModel, IBPELSourceNode iSourceNode)
    {
        sourceListener = new BPELSourceListener();

       this.processModel = processModel;

    	localProcessModel = processModel;
        sourceInfo = new BPELSourceInfo();

        sourceNode = iSourceNode;
        localSourceNode = (IBPELSourceNode) sourceNode;

        localParent = (BPELDefaultProcessModelObject) parent;

        // With an existing node, the current properties and children are pushed through the
        // listener before it is registered, so the model mirrors what is already in the source.
        if (sourceNode != null) {
            sourceListener.propertiesChanged(sourceNode.getProperties());
            sourceNode.addListener(sourceListener);

            ISourceNode previousChild = null;
            // Iterates over a snapshot of the children, so any change to the node's own child list
            // during the replay does not disturb the loop.
            ArrayList<ISourceNode> childrenNodes = new ArrayList<ISourceNode>();
            childrenNodes.addAll(sourceNode.getChildren());
            for (ISourceNode child : childrenNodes) {
                sourceListener.childInserted(previousChild, child);
                previousChild = child;
            }
        } else {
            // With no source node, the model creates one for this node code, and only the listener
            // is attached because the new node has nothing to replay.
            sourceNode = (IBPELSourceNode)
                    localProcessModel.createSourceReceptor(nodeCode);
            localSourceNode = (IBPELSourceNode) sourceNode;

            sourceNode.addListener(sourceListener);
        }
    }

    public void setLocalParent(BPELDefaultProcessModelObject iPMO) {
        localParent = iPMO;
    }

    /**
     * Starts at the parent, not at this object, and returns the nearest `Flow` ancestor, or null
     * when the chain ends without one.
     */
    public Flow getAncestorFlow()
    {
        DefaultProcessModelObject parent1 = parent;

        while ( parent1 != null)
        {
            if ( parent1 instanceof Flow)
            {
                return (Flow)parent1;
            }
            else
            {
                parent1 = parent1.getParent();
            }
        }
        return null;

    }
    
    
        
    public String getName()
    {
        return getStringProperty(PropertyCode.PC_NAME);
    }

    public void setName(String value)
    {
        setPropertyFromDesignModel(PropertyCode.PC_NAME, value);
    }

    // TODO: validate the parent?
    @Override
    public void setParent(DefaultProcessModelObject parent)
    {
        // `localParent` is updated only for BPEL parents; for any other parent it keeps its
        // previous value, and `getParentScope` can then fall back to the generic parent chain.
        if (parent instanceof BPELDefaultProcessModelObject) {
            localParent = (BPELDefaultProcessModelObject) parent;
        }

        super.setParent(parent);
    }

    public NodeCode getNodeCode()
    {
        return nodeCode;
    }

	
   /**
    * Controls what `copy` duplicates as content: false copies the text content, while true copies
    * the child XML element instead. Subclasses can override it.
    */
   protected boolean hasUserDefinedXML()
	  {
		  return false;
	  }
  

    final class BPELSourceListener extends SourceListener
            implements IBPELSourceNode.BPELListener
    {
        /**
         * Does nothing while the model is ignoring source events; `copy` relies on this and fills
         * the property map itself. Debug data and diagnostics are also cached in fields so that
         * `BPELSourceInfo` can return them directly.
         */
        public void propertyChanged(ISourceProperty sourceProperty)
        {
            if (!localProcessModel.getIgnoreSourceEvents()) {
                IPropertyCode code = sourceProperty.getPropertyCode();
                if(code.equals(PropertyCode.PC_DEBUG_DATA)) {
                    mDebugData = 
						(IDebugData)sourceProperty.getValue();
                } else if (code.equals(PropertyCode.PC_DIAGNOSTICS)) {
                    mDiagnostics = 
						(IDiagnostics) sourceProperty.getValue();
                }
					
                // The stored property is what later property reads and `copy` use, so it is saved
                // before listeners are told about the change.
                _mapProperties.put(code, sourceProperty);
                firePropertyChangedEvent(code);
            }
        }

        public void textChanged()
        {
            if (!localProcessModel.getIgnoreSourceEvents()) {
                firePropertyChangedEvent(PropertyCode.PC_TEXT_CONTENT);
            }
        }

        public void openAndSelect()
        {
            // Passes the outer design object, not the listener, so the model selects the object
            // that owns this source node.
            localProcessModel.openAndSelect(BPELDefaultProcessModelObject.this);
        }

    }

    @Override
    protected BPELDefaultProcessModelObject createProcessModelObject(ISourceNode sourceNode)
    {
        // The child's class comes from the node code of the source node itself, so each child gets
        // the design type registered for its element.
        return (BPELDefaultProcessModelObject)
                ((ProcessModel) getProcessModel())
                    .createProcessModelObject(
                            ((IBPELSourceNode) sourceNode).getNodeCode(),
                            sourceNode,
                            false);
    }

    public BPELDefaultProcessModelObject copy()
    {
        ProcessModel processModel = localProcessModel;
        // The new object gets its own new source node, created for the same node code.
        BPELDefaultProcessModelObject newObj = (BPELDefaultProcessModelObject)
                processModel.createProcessModelObject(nodeCode, false);

        if (newObj.localSourceNode != null) {
            for (Map.Entry entry : (Set<Map.Entry>) (Set) _mapProperties.entrySet()) {
                if (((IPropertyCode) entry.getKey()).isCopiable()) {
                    Object value = ((ISourceProperty) entry.getValue()).getValue();
                    // Source events are turned off around each write so the new object's listener
                    // does not store and re-fire the property; the property it returns is put into
                    // the map directly instead. Only codes marked copiable are carried over.
                    processModel.setIgnoreSourceEvents(true);
                    ISourceProperty sourceProperty =
                            newObj.localSourceNode.setProperty((IPropertyCode) entry.getKey(), value);
                    processModel.setIgnoreSourceEvents(false);
                    if (sourceProperty != null) {
                        newObj._mapProperties.put((IPropertyCode) entry.getKey(), sourceProperty);
                    }
                }
            }
        }

        if (children != null) {
            for (DefaultProcessModelObject child : (Vector<DefaultProcessModelObject>) (Vector) children) {
                if (child instanceof BPELDefaultProcessModelObject) {
                    // BPEL children with the unknown node code are left out of the copy.
                    if (((BPELDefaultProcessModelObject) child).nodeCode != NodeCode.NC_UNKNOWN_CODE) {
                        DefaultProcessModelObject childClone = child.copy();
                        DefaultProcessModelObject lastChild = null;

                        if (newObj.children != null && newObj.children.size() != 0) {
                            lastChild = newObj.children.lastElement();
                        }

                        // When the last child added so far is a `FlyoutGroup`, the clone goes in
                        // through `hackInsertProcessModelObject` with that group as the first
                        // argument instead of being appended. Non-BPEL children always go through
                        // `hackAddProcessModelObject`.
                        if (lastChild instanceof FlyoutGroup) {
                            newObj.hackInsertProcessModelObject(lastChild, childClone);
                        } else {
                            newObj.addProcessModelObject(childClone);
                        }
                    }
                } else {
                    DefaultProcessModelObject childClone = child.copy();
                    newObj.hackAddProcessModelObject(childClone);
                }
            }
        }

        // Content is copied after the properties and children: either the child element as an XML
        // string or the plain text content, and nothing when the source gives null.
        if (hasUserDefinedXML()) {
            String text =
                    SourceNodeUtils.getChildElementAsString(localSourceNode);
            if (text != null) {
                SourceNodeUtils.addStringAsXMLElement(
                        newObj.localProcessModel, newObj.localSourceNode, text);
            }
        } else {
            String text =
                    SourceNodeUtils.getTextContent(localSourceNode);
            if (text != null) {
                SourceNodeUtils.setTextContent(
                        newObj.localProcessModel, newObj.localSourceNode, text);
            }
        }

        return newObj;
    }
	
    
    
    /**
     * Collects this object's own variables first when it is an `IScope`, then those of each BPEL
     * ancestor through `localParent`, so nearer scopes come earlier in the list. With duplicate
     * removal, each entry whose name already appeared is collected and then removed. For example,
     * an inner scope with x and an outer one with x and y gives [x, x, y], and the outer x is the
     * entry flagged, giving two entries.
     */
    public List<IVariable> getVariablesInScope(boolean withoutDuplicates)
    {
        List<IVariable> vars = new ArrayList<IVariable>();
        if (this instanceof IScope) {
            vars.addAll(((IScope) this).getVariables());
        }
        if (localParent != null) {
            // The flag is passed on, so each ancestor's list is already deduplicated before it is
            // merged here.
            vars.addAll(localParent.getVariablesInScope(withoutDuplicates));
        }
        if (withoutDuplicates) {
            Set<String> strings = new HashSet<String>();
            List<IVariable> filteredVariables = new ArrayList<IVariable>();
            for (IVariable var : vars) {
                if (!strings.add(var.getName())) {
                    filteredVariables.add(var);
                }
            }
            for (IVariable next : filteredVariables) {
                vars.remove(next);
            }
            return vars;
        }
        else {
            return vars;
        }
    }
    
    
    /**
     * Same walk and name-based deduplication as `getVariablesInScope`, applied to partner links.
     */
    public List<IPartnerLink> getPartnerLinksInScope(boolean withoutDuplicates)
    {
        List<IPartnerLink> vars = new ArrayList<IPartnerLink>();
        if (this instanceof IScope) {
            vars.addAll(((IScope) this).getPartnerLinks());
        }
        if (localParent != null) {
            vars.addAll(localParent.getPartnerLinksInScope(withoutDuplicates));
        }
       
        if (withoutDuplicates) {
            Set<String> strings = new HashSet<String>();
            List<IPartnerLink> filteredVariables = new ArrayList<IPartnerLink>();
            for (IPartnerLink var : vars) {
                if (!strings.add(var.getName())) {
                    filteredVariables.add(var);
                }
            }
            for (IPartnerLink next : filteredVariables) {
                vars.remove(next);
            }
            return vars;
        }
        else {
            return vars;
        }
    }

    /**
     * Decides by POType, not by class, and returns this object itself when it is a scope or
     * process node.
     */
    public IScope getEnclosingScope() {
        return findEnclosingScope(this);
    }
    
    /**
     * Returns the nearest BPEL ancestor that is a `Scope` or a `Process`, and `Process` is
     * returned as a `Scope`. When an ancestor has no `localParent` but has a generic parent, the
     * search carries on along the generic parent chain.
     */
    protected Scope getParentScope() {
		if (localParent != null) {
			if (localParent instanceof Scope) {
				return (Scope) localParent;
			}
			else if (localParent instanceof com.bea.alsb.process.bpel.core.internal.design.activities.Process) {
				return (com.bea.alsb.process.bpel.core.internal.design.activities.Process) localParent;
			}

			return localParent.getParentScope();
		}
		else if (parent != null) {
			return getNonBPELParentScope();
		}

		return null; 	
    }
    
    /**
     * Starts from `getParent()` and applies the same `Scope` or `Process` test to each generic
     * ancestor, returning null at the root.
     */
    private Scope getNonBPELParentScope() {
		IProcessModelObject parent = getParent();
		while (parent != null) {
			if (parent instanceof Scope) {
				return (Scope) parent;
			}
			else if (parent instanceof com.bea.alsb.process.bpel.core.internal.design.activities.Process) {
				return (com.bea.alsb.process.bpel.core.internal.design.activities.Process) parent;
			}
			
			parent = parent.getParent();
		}

		return null;    	
    }

    /**
     * After the base notification, ids are renumbered before the model is told about the insert,
     * so that handler sees ids that already include the new child.
     */
    protected void fireChildInserted(IProcessModelObject parent, IProcessModelObject child) {
		super.fireChildInserted(parent, child);

		localProcessModel.updateIds();

		localProcessModel.childInserted(this, parent, child);
	}

    /**
     * Same order as an insert: base notification, then id renumbering, then the model's removal
     * handler.
     */
    protected void fireChildRemoved(IProcessModelObject childObject) {
		super.fireChildRemoved(childObject);
	
		localProcessModel.updateIds();

		localProcessModel.childRemoved(this, childObject);
	}
    
    private boolean isScopeNode(DefaultProcessModelObject dpmo) {
    	POType type = dpmo.getPOType();
    
    	if ((type instanceof ScopeType) || (type instanceof ProcessType)) {
    		return true;
    	}
    	else {
    		return false;
    	}
    }

    /**
     * A node whose POType is a scope or process type is cast to `IScope`, so such objects must
     * implement it. Otherwise the search continues up the parent chain and returns null past the
     * root.
     */
    private IScope findEnclosingScope(DefaultProcessModelObject dpmo) {
    	if (isScopeNode(dpmo)) {
    		return (IScope) dpmo;
    	}
    	else {
    		DefaultProcessModelObject parent = dpmo.getParent();
    		if ((parent != null) && (parent instanceof DefaultProcessModelObject)) {
    			return findEnclosingScope(parent);
    		}
    	}
    	
    	//no scope node in its ancestors
    	return null;
    }
    
    public POType getPOType() {
        return ProcessModel.getType(getNodeCode());
    }

    /**
     * View over this object's source node. Diagnostics and debug data are the values last cached
     * by the listener.
     */
    private class BPELSourceInfo
        implements ISourceInfo
    {

        public IDiagnostics getDiagnostics()
		{
            return mDiagnostics;
		}
		
		public IDebugData getDebugData()
		{
			return mDebugData;
		}

        public String getSource()
        {
            return localSourceNode.getSource();
        }

        public ISourceNode getSourceNode()
        {
            return localSourceNode;
        }

        /**
         * Returns false when there is no source node; otherwise the node decides whether the given
         * offset, length and type fall within its range.
         */
        public boolean inSourceRange(int offset, int length, int iType)
        {
            boolean result = false;

            if (localSourceNode != null) {
                result = localSourceNode.inRange(offset, length, iType);
            }

            return result;
        }

        public void toggleBreakpoint()
        {
            if (localSourceNode != null) {
                // Passes the target namespace of the process root, so the root must be a
                // `Process`.
                localSourceNode.setProperty(PropertyCode.PC_TOGGLE_BREAKPOINT,
                        ((com.bea.alsb.process.bpel.core.internal.design.activities.Process) getProcessModel().getProcessRoot()).
                        getTargetNamespace());
            }
        }

        public void viewSource()
        {
            // Goes through the design model, not straight to the node, and sends a null value.
            setPropertyFromDesignModel(PropertyCode.PC_VIEW_SOURCE, null);
        }

        public XmlObject getXmlObject()
        {
            return localSourceNode.getXmlObject();
        }

    }
	
	static {
		// Runs once when the class is loaded, before any instance exists, and maps each
		// design-level property change type to the BPEL property code it corresponds to.
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.NAME, PropertyCode.PC_NAME);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME, PropertyCode.PC_DISPLAY_NAME);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.INDICATOR_BRANCH_NAME, PropertyCode.PC_INDICATOR_BRANCH_NAME);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.TARGET_NAMESPACE, PropertyCode.PC_TARGET_NAMESPACE);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE, PropertyCode.PC_EXPRESSION_LANGUAGE_CODE);
		
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.TEXT_CONTENT, PropertyCode.PC_TEXT_CONTENT);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.OPERATION_NAME, PropertyCode.PC_OPERATION_NAME_CODE);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.PARTNERLINK_NAME, PropertyCode.PC_PARTNER_LINK);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.VARIABLE_NAME, PropertyCode.PC_VARIABLE);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.INPUT_VARIABLE_NAME, PropertyCode.PC_INPUT_VARIABLE);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.OUTPUT_VARIABLE_NAME, PropertyCode.PC_OUTPUT_VARIABLE);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.FAULT_NAME, PropertyCode.PC_FAULT_NAME);
		
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.ITERATOR_VARIABLE_NAME, PropertyCode.PC_ITERATOR_VARIABLE_NAME);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.ITERATOR_VARIABLE_TYPE, PropertyCode.PC_ITERATOR_VARIABLE_TYPE);

		
		//Additional Properties
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.STATUS, PropertyCode.PC_PROCESS_STRUCTURE_STATUS_CODE);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.LINK_NAME, PropertyCode.PC_LINK_NAME);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.PART_NAME, PropertyCode.PC_PART); 


		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.FAULT_VARIABLE, PropertyCode.PC_FAULT_VARIABLE);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.FAULT_MESSAGE_TYPE, PropertyCode.PC_FAULT_MESSAGE_TYPE);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.FAULT_ELEMENT_TYPE, PropertyCode.PC_FAULT_ELEMENT);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.COUNTER_NAME, PropertyCode.PC_COUNTER_NAME);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.SOAPFAULT_VARIABLE, PropertyCode.PC_SOAPFAULT_VARIABLE);
	
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.PROPERTIES, PropertyCode.PC_PROPERTIES_CODE);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.PATTERN, PropertyCode.PC_PATTERN_CODE);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.VARNAME, PropertyCode.PC_VARNAME);
		PropertyCodeRegistry.register(ProcessObjectPropertyChangeEvent.PropType.REPLACE_CONTENTS_ONLY, PropertyCode.PC_REPLACE_CONTENTS_ONLY);
	}
    
}
