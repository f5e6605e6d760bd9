/*
 * Models a switch case as an activity parent with a display name, a Condition child holding the
 * expression and its language URI, and one child entity for the body. The condition field caches
 * that child. The child-insert hook sets it, the child-remove hook clears it when that same child
 * goes away, and the setters create and append a condition when none exists. Without a condition
 * the getters for the expression and its language URI return null. Condition callbacks and hook
 * changes become property change events.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.bpelswitch;

import com.bea.alsb.process.bpel.core.design.activities.bpelswitch.ICase;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.internal.design.activities.DefaultActivity;
import com.bea.alsb.process.bpel.core.internal.design.activities.Sequence;
import com.bea.alsb.process.bpel.core.internal.design.common.ActivityParent;
import com.bea.alsb.process.bpel.core.internal.design.common.Condition;
import com.bea.alsb.process.bpel.core.internal.design.common.IConditional;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Case extends ActivityParent
	implements ICase, IConditional
{
	public Case(IProcessModel processModel, ISourceNode sNode) {
		super(processModel, sNode);
	}

	public String getDisplayName() {
		return getStringProperty(PropertyCode.PC_DISPLAY_NAME);
	}

	public void setDisplayName(String displayName) {
		setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, displayName);
	}
	
    @Override
    public void initializeDefault()
    {
    	Condition c = new Condition(processModel, null);
    	c.initializeDefault();
    	addProcessModelObject(c);
    	
        // Unlike the else branches, this default body is a sequence with no empty activity added.
        DefaultActivity b = new Sequence(processModel, null);
        b.initializeDefault();
        
        setEntity(b);
    }
    
	Condition condition;

	public ExpressionLanguage getExpressionLanguage() {
		return ExpressionLanguage.fromURIString(getExpressionLanguageURI());
	}
	
	public void setExpressionLanguage(ExpressionLanguage language) 
	{			
		String newExpressionLanguageURI = language.toURIString();
		// Lazily creates the condition and appends it as a child, so the language can be set
		// first.
		if(condition == null) {
			condition = new Condition(processModel, null);
			addProcessModelObject(condition);
		}
        condition.setExpressionLanguageURI(newExpressionLanguageURI);
    }

    public void setExpressionString(String expression) {
    	if(condition == null) {
    		condition = new Condition(processModel, null);	
    		addProcessModelObject(condition);
    	}
        condition.setExpressionString(expression);
    }
    
    public String getExpressionString() 
    {
        if(condition != null)
        	return condition.getExpressionString();
       	return null;
    }
    
    public String getExpressionLanguageURI()
    {
    	if(condition != null)
    		return condition.getExpressionLanguageURI();
    	return null;
    }
    
	/**
	 * True exactly when a Condition is cached, whether a setter or the insert hook put it there.
	 */
	public boolean getHasCondition() {
		if (condition != null)
			return true;
		return false;
	}

	@Override
	protected void fireChildInserted(IProcessModelObject parent, IProcessModelObject child) 
	{
		super.fireChildInserted(parent, child);
		if(child instanceof Condition) 
		{
			this.condition = (Condition)child;
			condition.setConditional(this);
			firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
		}
	}

	@Override
	protected void fireChildRemoved(IProcessModelObject child) 
	{
		super.fireChildRemoved(child);
		// Compares by identity, so only removing the cached Condition clears the field and fires
		// the event.
		if(child == condition) 
		{
			condition = null;
			firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
		}
	}

	/**
	 * These IConditional methods turn condition notifications into EXPRESSION_LANGUAGE and
	 * EXPRESSION property change events on this case.
	 */
	public void expressionLanguageChanged() {
		firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
	}

	public void expressionChanged() {
		firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION);		
	}

}
