/*
 * Models a switch whose children are Case nodes followed by at most one Otherwise. Each new case
 * is default-initialized before insertion, and insertActivity wraps an existing activity in a new
 * case. Default initialization creates one case and one otherwise.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.ISwitch;
import com.bea.alsb.process.bpel.core.design.activities.bpelswitch.ICase;
import com.bea.alsb.process.bpel.core.design.activities.bpelswitch.IOtherwise;
import com.bea.alsb.process.bpel.core.internal.design.activities.bpelswitch.Case;
import com.bea.alsb.process.bpel.core.internal.design.activities.bpelswitch.Otherwise;
import com.bea.alsb.process.bpel.core.internal.design.common.Collapsable;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Switch extends Collapsable implements ISwitch {

	public Switch(IProcessModel processModel, ISourceNode node) 
	{
		super(processModel, node);
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.ISwitch#addCaseNode()
	 */
	public ICase addCaseNode()
	{
		// The new case is initialized before insertion and anchored on the last existing ICase;
		// with no cases, the anchor is null.
		Case newCase = new Case(this.processModel, null);
		newCase.initializeDefault();
		IProcessModelObject lastCase = (IProcessModelObject) this.getLastChild(ICase.class);
		insertProcessModelObject(lastCase, newCase );
				
		return newCase;
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.ISwitch#insertActivity
	 */
	public ICase insertActivity(ICase anchor, IActivity child)
	{
		
		// The given activity is set as the new case's entity after default initialization, then
		// the case is inserted relative to anchor.
		Case newCase = new Case(this.processModel, null);
		newCase.initializeDefault();
		newCase.setEntity(child);		
		this.insertProcessModelObject(anchor, newCase );
		
		return newCase;
	}

  public void insertCase(ICase sibling, ICase newCase) {
     insertProcessModelObject(sibling, newCase);
  }
	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.ISwitch#getOtherwise()
	 */
	public IOtherwise getOtherwise() {
		return this.getFirstChild(IOtherwise.class);
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.ISwitch#addOtherwise()
	 */
	public IOtherwise addOtherwise() {
		// At most one Otherwise is kept. A second call returns null, so callers must use
		// getOtherwise to reach the existing one.
		if (this.getFirstChild(IOtherwise.class) == null) {
			Otherwise otherwise = new Otherwise(this.processModel, null);
			otherwise.initializeDefault();
			addProcessModelObject(otherwise);
			return otherwise;
		} else {
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject#
	 * 																		initializeDefault()
	 */
	@Override
	public void initializeDefault() {
		// The default layout is one initialized case followed by the single Otherwise.
		Case newCase = new Case(this.processModel, null);
		newCase.initializeDefault();
		this.addProcessModelObject(newCase);
		
		addOtherwise();		
	}
}
