/*
 * Models a fault-handlers container that holds catch children and a catchAll, with a display name
 * and a collapsed flag kept as properties. When the container is attached, it records a BPEL model
 * object as its local parent, looking through a LogicFlyout wrapper if needed. New catches are
 * default-initialized and placed after the last catch or next to a given sibling. Cut, copy, paste
 * and break are all refused for the container itself.
 */
package com.bea.alsb.process.bpel.core.internal.design.handler;

import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatchAll;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.activities.LogicFlyout;
import com.bea.alsb.process.bpel.core.internal.design.handler.faulthandler.Catch;
import com.bea.alsb.process.bpel.core.internal.design.handler.faulthandler.CatchAll;
import com.bea.alsb.process.bpel.core.internal.design.util.FlowUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class FaultHandlers extends BPELDefaultProcessModelObject implements IFaultHandlers {

	public FaultHandlers(IProcessModel design, ISourceNode source) {
		super(design, source);
	}
	

	/**
	 * Sets localParent before delegating to super.setParent. A parent that is a BPEL model object
	 * is used directly. Otherwise a LogicFlyout parent is looked through to its own parent when
	 * that one is a BPEL object. In any other case localParent keeps its previous value.
	 */
	public void setParent(DefaultProcessModelObject parent) {
		if (parent instanceof BPELDefaultProcessModelObject) { 
			this.localParent = (BPELDefaultProcessModelObject) parent;
		} else if(parent instanceof LogicFlyout) {
			DefaultProcessModelObject obj=parent;
			if(obj.getParent() instanceof BPELDefaultProcessModelObject) {
				this.localParent = (BPELDefaultProcessModelObject) obj.getParent();
			} 
		}
		super.setParent( parent);
	}

	public IBPELCatch addCatch() {
		Catch newCatch= new Catch(processModel, null);
		newCatch.initializeDefault();
		insertProcessModelObject((IProcessModelObject) getLastChild(IBPELCatch.class), newCatch);
		return newCatch;
	}

	public IBPELCatchAll getCatchAll() {
		return getFirstChild(IBPELCatchAll.class);
	}

	public IBPELCatchAll addCatchAll() {
		// A second catchAll is never added through this method: when one already exists, nothing
		// changes and null is returned, so callers must check the result.
		if(getFirstChild(IBPELCatchAll.class) == null) {
			CatchAll catchAll= new CatchAll(processModel, null);
			catchAll.initializeDefault();
			addProcessModelObject(catchAll);
			return catchAll;
		} else {
			return null;
		}
	}

	public IBPELCatch insertActivity(ICatch sibling, IEntity entity) {
		Catch newCatch = new Catch(processModel, null);
		newCatch.initializeDefault();
		// The given entity goes into the first Sequence child of the freshly initialized Catch,
		// and only then is the catch inserted next to the sibling.
		ISequence seq = newCatch.getFirstChild(ISequence.class);
		seq.addEntity(entity);
		insertProcessModelObject((IBPELCatch) sibling, newCatch);
		return newCatch;        
	}

	public void insertCatch(ICatch sibling, ICatch theCatch) {
		insertProcessModelObject((IBPELCatch) sibling, (IBPELCatch) theCatch);
	}

	public boolean canCut() {
		return false;
	}

	public boolean canCopy() {
		return false;
	}
	
	public boolean canPaste() {
		return false;
	}
	
	public boolean canBreak() {
		return false;
	}

	public boolean isCollapsed() {
		// An absent or false collapsed property both read as not collapsed.
		Boolean property= (Boolean) getCustomProperty(PropertyCode.PC_COLLAPSED_CODE);
		if(property != null && property.booleanValue()) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setCollapsed(boolean collapsed) {
		FlowUtils.setCollapsed(this,collapsed);
	}
	
	public String getDisplayName() {
		return getStringProperty(PropertyCode.PC_DISPLAY_NAME);
	}

	
	public void setDisplayName(String displayName) {
		setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, displayName);
	}

}
