/*
 * Models a scope activity whose main content is one entity, a Sequence by default. Its
 * declarations and handlers live in flyout children: partner links and variables in a DataFlyout,
 * fault handlers in a LogicFlyout. fireChildInserted moves those children out of the plain child
 * list into the matching flyout, and findChild searches flyout entities so their source nodes
 * still map to a child. IScopeListener listeners hear about partner link and variable changes.
 * hackInsertProcessModelObject keeps the source node order in line with the model when flyout
 * groups are inserted, muting source events while it edits.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.events.IScopeListener;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLinks;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.design.variables.IVariables;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.internal.design.common.CollapsableActivityParentActivity;
import com.bea.alsb.process.bpel.core.internal.design.handler.HandlerHelper;
import com.bea.alsb.process.bpel.core.internal.design.partnerlinks.PartnerLinks;
import com.bea.alsb.process.bpel.core.internal.design.util.DeclarationHelper;
import com.bea.alsb.process.bpel.core.internal.design.variables.Variables;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.internal.design.common.FlyoutGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Scope implementation.
 * 
 */
public class Scope extends CollapsableActivityParentActivity implements IScope, IActivity
{

	/**
	 * Constructor of Scope implementation.
	 * @param processModel parent design model
	 */
	public Scope(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.IScope#initializeDefault()
	 */
	public void initializeDefault()
	{
		// The default body is initialized before setEntity, so it is complete when attached.
		DefaultActivity entity = new Sequence(processModel, null);
		entity.initializeDefault();
		setEntity(entity);
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.IScope#getPartnerLinks()
	 */
	public List<? extends IPartnerLink> getPartnerLinks()
	{	
		// Declarations are looked up only inside the data flyout; with no flyout or no container,
		// an empty list is returned.
		IPartnerLinks partnerLinks = getPartnerLinksObj();
		if (partnerLinks != null)
			return partnerLinks.getPartnerLinks();
		else
			return Collections.emptyList();
		
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.variables.IVariableScope#getVariables()
	 */
	public List<? extends IVariable> getVariables()
	{
		// Variables are copied into a new list. When there are none, the shared immutable empty
		// list is returned instead, so callers must not add to the result.
		List<IVariable> retVal = new ArrayList<IVariable>();
		IVariables variables = getVariablesObj();
		if (variables != null)
			retVal.addAll(variables.getVariables());
		if (retVal.size() > 0)
			return retVal;
		else
			return Collections.emptyList();
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.variables.IVariableScope#addVariable
	 */
	public IVariable addVariable(
			String name, QName schemaType, IVariable.MetaType metaType) {
		
		// The flyout is obtained first because a newly created Variables container must be
		// inserted into it.
		DataFlyout dataFlyout = FlyoutUtils.addDataFlyout(this);
		IVariables variables = getVariablesObj();
		
		if (variables == null) {
			variables = new Variables(processModel, null);

			// The container is placed next to the sibling that ProcessModelSchema suggests for a
			// scope's variables node, so the child order follows the schema. It is created with no
			// source node.
			IProcessModelObject sibling = ProcessModelSchema.getSuggestedSibling(NodeCode.NC_SCOPE_CODE, children, NodeCode.NC_VARIABLES_CODE);
			dataFlyout.insertProcessModelObject(sibling, variables);
			
			// Adding the first declaration marks the declarations as not collapsed.
			setPropertyFromDesignModel(PropertyCodeRegistry.PC_DECLARATIONS_COLLAPSED_CODE, false);
		}
		
		return variables.addVariable(name, schemaType, metaType);		
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLinksScope#addPartnerLink
	 */
	public IPartnerLink addPartnerLink(String name, QName partnerLinkType,
			String myRole, String partnerRole) {

		DataFlyout dataFlyout = FlyoutUtils.addDataFlyout(this);
		IPartnerLinks partnerLinks = getPartnerLinksObj();
			
		if (partnerLinks == null) {
			partnerLinks = new PartnerLinks(processModel, null);
			
			// Same placement rule as for variables, using the partner links node code.
			IProcessModelObject sibling = ProcessModelSchema.getSuggestedSibling(NodeCode.NC_SCOPE_CODE, children,NodeCode.NC_PARTNER_LINKS_CODE);
			dataFlyout.insertProcessModelObject(sibling, partnerLinks);
			
			setPropertyFromDesignModel(PropertyCodeRegistry.PC_DECLARATIONS_COLLAPSED_CODE, false);
		}
		
		return partnerLinks.addPartnerLink(name, partnerLinkType, myRole, partnerRole);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.events.IScopeNotifier#addScopeListener(
	 * 		com.bea.alsb.process.bpel.core.design.events.IScopeListener)
	 */
	public void addScopeListener(IScopeListener listener) {
		eventListeners.add(IScopeListener.class, listener);		
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.events.IScopeNotifier#removeScopeListener(
	 * 		com.bea.alsb.process.bpel.core.design.events.IScopeListener)
	 */
	public void removeScopeListener(IScopeListener listener) {
		eventListeners.remove(IScopeListener.class, listener);
	}

	public boolean hasHandlers() {
		return HandlerHelper.hasHandlers(this);
	}
	
	public boolean hasFaults() {
		return HandlerHelper.hasFaults(this);
	}
	
	public boolean hasCompensationHandler() 
	{
		// Compensation Handler is still not supported
		return false;
	}
	
	public boolean hasEventHandlers()
	{
		// Event Handlers is still not supported
		return false;
	}
		
	public void partnerLinkAdded(IPartnerLink partnerLink) {
		if (eventListeners != null) {
			Object[] listeners = eventListeners.getListenerList();
			// The listener array holds pairs: each even index is a listener class and the next
			// index the listener. Stepping by 2 and matching IScopeListener.class calls only scope
			// listeners. The three methods below repeat this walk for their own events.
			for (int i=0; i<listeners.length; i += 2) {
				if (listeners[i]==IScopeListener.class) {
					((IScopeListener)listeners[i+1]).partnerLinkAdded(partnerLink);
				}
			}
		}		
	}

	public void partnerLinkRemoved(IPartnerLink partnerLink) {
		if (eventListeners != null) {
			Object[] listeners = eventListeners.getListenerList();
			for (int i=0; i<listeners.length; i += 2) {
				if (listeners[i]==IScopeListener.class) {
					((IScopeListener)listeners[i+1]).partnerLinkRemoved(partnerLink);
				}
			}
		}		
	}

	public void variableAdded(IVariable variable) {
		if (eventListeners != null) {
			Object[] listeners = eventListeners.getListenerList();
			for (int i=0; i<listeners.length; i += 2) {
				if (listeners[i]==IScopeListener.class) {
					((IScopeListener)listeners[i+1]).variableAdded(variable);
				}
			}
		}
	}

	public void variableRemoved(IVariable variable) {
		if (eventListeners != null) {
			Object[] listeners = eventListeners.getListenerList();
			for (int i=0; i<listeners.length; i += 2) {
				if (listeners[i]==IScopeListener.class) {
					((IScopeListener)listeners[i+1]).variableRemoved(variable);
				}
			}
		}		
	}
	
	@Override
	protected void fireChildInserted(IProcessModelObject parent, IProcessModelObject child)
	{
		// Declaration containers and fault handlers are taken out of the direct children and added
		// to the data or logic flyout instead. Listeners are notified only when the child is the
		// concrete PartnerLinks or Variables class, and the base insert notification is skipped
		// for these children.
		if (child instanceof IPartnerLinks || child instanceof IVariables) {
			children.remove(child);
			FlyoutUtils.addDataFlyout(this).addEntity((IEntity) child);
			if (child instanceof PartnerLinks) 
				partnerLinksChanged();
			if (child instanceof Variables) 
				variablesChanged();
			
		} else if (child instanceof IFaultHandlers) 
		{
			children.remove(child);
			FlyoutUtils.addLogicFlyout(this).addEntity((IEntity) child);
		} else 
		{
			// Any other child goes through the normal insert handling.
			super.fireChildInserted(parent, child);
		}
	}
	
	protected DefaultProcessModelObject findChild(ISourceNode sourceNode) {
		DefaultProcessModelObject found = null;
		// A null source node or a missing child list yields null.
		if ((sourceNode != null) && (children != null)) {
			for (Iterator i = children.iterator(); i.hasNext(); ) {
				found = (DefaultProcessModelObject) i.next();
				// Declarations live inside flyouts rather than as direct children, so a match on
				// one of a flyout's entities returns the flyout itself.
				if (found instanceof BPELFlyout) {
					List entities = ((BPELFlyout) found).getEntities();
					if (entities != null) {
						for (Iterator e = entities.iterator(); e.hasNext(); ) {
							if ( ((IEntity) e.next()).getSourceInfo().getSourceNode() == sourceNode) {
								return found;
							}
						}
					}
				}
				if (found.sourceNode == sourceNode) {
					return found;
				}
			}
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject#fireChildRemoved(
	 * 		com.bea.alsb.process.common.core.design.IProcessModelObject)
	 */
	@Override
	protected void fireChildRemoved(IProcessModelObject child) {
		// The base removal runs first, so listeners are notified after the child is gone.
		super.fireChildRemoved(child);
		if (child instanceof PartnerLinks) {
			partnerLinksChanged();
		}
		if (child instanceof Variables) {
			variablesChanged();
		}
	}

	private void partnerLinksChanged() {
		if (eventListeners != null) {
			Object[] listeners = eventListeners.getListenerList();
			for (int i=0; i<listeners.length; i += 2) {
				if (listeners[i]==IScopeListener.class) {
					((IScopeListener)listeners[i+1]).partnerLinksChanged();
				}
			}
		}		
	}
	
	private void variablesChanged() {
		if (eventListeners != null) {
			Object[] listeners = eventListeners.getListenerList();
			for (int i=0; i<listeners.length; i += 2) {
				if (listeners[i]==IScopeListener.class) {
					((IScopeListener)listeners[i+1]).variablesChanged();
				}
			}
		}		
	}

	public IFaultHandlers getFaultHandlers() {
		return FlyoutUtils.getFaultHandlers(this);
	}

	public IFaultHandlers addFaultHandlers() {
		return FlyoutUtils.addFaultHandlers(this);
	}

	public boolean isHandlersCollapsed() {
		LogicFlyout flyout = getFirstChild(LogicFlyout.class);
		// With no logic flyout, handlers count as collapsed.
		if (flyout == null) {
			return true;
		} else {
			return flyout.isCollapsed();
		}
	}

	public void setHandlersCollapsed(boolean b) {
		LogicFlyout flyout = getFirstChild(LogicFlyout.class);
		// A flyout is created only when expanding; collapsing while no flyout exists does nothing,
		// which keeps the reported state at collapsed.
		if (flyout != null) {
			flyout.setCollapsed(b);
		} else if (!b) {
			FlyoutUtils.addLogicFlyout(this).setCollapsed(b);
		}
	}

	public boolean isDataFlyoutCollapsed() {
		DataFlyout flyout = getFirstChild(DataFlyout.class);
		// Same default as the handlers: no data flyout reads as collapsed.
		if (flyout == null) {
			return true;
		} else {
			return flyout.isCollapsed();
		}
	}

	public void setDataFlyoutCollapsed(boolean b) {
		DataFlyout flyout = getFirstChild(DataFlyout.class);
		if (flyout != null) {
			flyout.setCollapsed(b);
		} else if (!b) {
			FlyoutUtils.addDataFlyout(this).setCollapsed(b);
		}
	}

	@Override
	public boolean canDelete() {
		// A scope directly inside a ForEach can't be deleted.
		if((this.getParent() != null) && (this.getParent() instanceof IForEach)){
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public boolean canCut() {
		// A scope directly inside a ForEach or a Flow can't be cut.
		if((this.getParent() != null) && 
				(this.getParent() instanceof IForEach || 
						this.getParent() instanceof IFlow)){
			return false;
		} else {
			return true;
		}
	}
	
	public boolean hasPartnerLinks()
	{
		return DeclarationHelper.hasPartnerLinks(this);
	}

	public boolean hasDeclarations()
	{
		return DeclarationHelper.hasDeclarations(this);
	}
	
	public boolean hasVariables()
	{
		return DeclarationHelper.hasVariables(this);
	}


	public boolean isDeclarationsCollapsed() {
		// Reads the state from the flyout that FlyoutUtils.addDataFlyout returns, instead of
		// defaulting to true when getFirstChild finds none as isDataFlyoutCollapsed does.
		return FlyoutUtils.addDataFlyout(this).isCollapsed();
	}
	
	public void setDeclarationsCollapsed(boolean isCollapsed) {
		FlyoutUtils.addDataFlyout(this).setCollapsed(isCollapsed);
	}
	
	public boolean isDeclarationCollapseStateSet()
	{
		// Only whether a value is present matters; a stored false still counts as set.
		Object isCollapsed = getCustomProperty(
				PropertyCode.PC_DECLARATIONS_COLLAPSED_CODE);
		if (isCollapsed == null) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isHandlerCollapseStateSet()
	{
		Object isCollapsed = getCustomProperty(
									PropertyCode.PC_HANDLERS_COLLAPSED_CODE);
		if (isCollapsed == null) {
			return false;
		} else {
			return true;
		}

	}

	// TODO still assuming declarations don't occur in other structures than DataFlyout
	public IPartnerLinks getPartnerLinksObj() {
		// Returns null when there is no data flyout or it holds no partner links container.
		DataFlyout flyout = getFirstChild(DataFlyout.class);
		if (flyout != null) {
			return flyout.getFirstChild(IPartnerLinks.class);
		}
		return null;
	}

	// TODO still assuming declarations don't occur in other structures than DataFlyout
	public IVariables getVariablesObj() {
		DataFlyout flyout = getFirstChild(DataFlyout.class);
		if (flyout != null) {
			return flyout.getFirstChild(IVariables.class);
		}
		return null;
	}

	@Override
	public boolean hasChildren() {
		// The answer comes from FlyoutUtils.hasLogicChildren rather than from the raw child list.
		return FlyoutUtils.hasLogicChildren(this);
	}
	
	@Override
	public boolean isFlyoutCollapsed() {
		// The generic flyout state maps to the handlers (logic) flyout, not the data flyout.
		return isHandlersCollapsed();
	}

	@Override
	public void setFlyoutCollapsed(boolean isCollapsed) {
		setHandlersCollapsed(isCollapsed);
	}
	
	@Override
	public void hackInsertProcessModelObject(IProcessModelObject sibling, IProcessModelObject insertedChild) {
		super.hackInsertProcessModelObject(sibling, insertedChild);
		// The model insert has already been done by super; the rest only brings the source tree in
		// line.
		IProcessModelObject lastAnchor = sibling;
		if (sibling instanceof FlyoutGroup) {
			// Anchor on the last child of the sibling flyout group
			List candidates = sibling.getChildren();
			if (candidates != null && candidates.size() > 0) {
				// A flyout group is anchored on its last child, so new source nodes go after its
				// contents. For a group holding [a, b], the anchor becomes b.
				lastAnchor = (IProcessModelObject) candidates.get(candidates.size() - 1);
			}
		}
		if (insertedChild instanceof FlyoutGroup) {
			// InsertedChild is a FlyoutGroup, insert each of its children into the source
			if (sourceNode != null) {
				// Source events are muted while this code edits the source tree, so the model does
				// not react to its own inserts, and they are turned back on afterwards.
				processModel.setIgnoreSourceEvents(true);
				List todo = insertedChild.getChildren();
				for (Iterator i = todo.iterator(); i.hasNext(); ) {
					IProcessModelObject child = (IProcessModelObject) i.next();
					// Children whose source node is already present are skipped. The anchor still
					// advances to each child, so inserting [x, y] after b gives the order b, x, y.
					if (!sourceNode.getChildren().contains(child.getSourceInfo().getSourceNode())) {
						sourceNode.insertChild(lastAnchor == null ? null : ((DefaultProcessModelObject) lastAnchor).sourceNode,
											   child.getSourceInfo().getSourceNode());						
					}
					lastAnchor = child;
				}
				processModel.setIgnoreSourceEvents(false);
			}
		} else if (sibling instanceof FlyoutGroup && sourceNode != null) {
			// Sibling is a FlyoutGroup, insert after its last child in the source
			processModel.setIgnoreSourceEvents(true);
			// A plain child inserted after a flyout group goes after that group's last child in
			// the source.
			sourceNode.insertChild(lastAnchor == null ? null : ((DefaultProcessModelObject) lastAnchor).sourceNode,
								   insertedChild.getSourceInfo().getSourceNode());						
			processModel.setIgnoreSourceEvents(false);
		}
	}

}
