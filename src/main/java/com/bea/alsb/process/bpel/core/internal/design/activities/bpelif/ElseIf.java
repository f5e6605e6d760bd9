/*
 * Models an else-if branch as an activity parent with a display name, one child entity for the
 * body and a Condition child that holds the expression string and its language URI. The condition
 * field caches that child. Only fireChildInserted sets it and only fireChildRemoved clears it,
 * except that the setters create and insert a condition on demand. While no condition exists, the
 * getters for the expression and its language URI return null. The IConditional callbacks and both
 * hooks turn condition changes into property change events on this object.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.bpelif;

import com.bea.alsb.process.bpel.core.design.activities.bpelif.IElseIf;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.activities.Sequence;
import com.bea.alsb.process.bpel.core.internal.design.common.ActivityParent;
import com.bea.alsb.process.bpel.core.internal.design.common.Condition;
import com.bea.alsb.process.bpel.core.internal.design.common.IConditional;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.bpel.core.util.StringUtil;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class ElseIf extends ActivityParent
	implements IElseIf, IConditional 
{
	public ElseIf(IProcessModel processModel, ISourceNode sNode) {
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
    	// The field is not assigned here; only fireChildInserted picks up an inserted Condition
    	// child.
    	Condition c = new Condition(processModel, null);
    	c.initializeDefault();
    	addProcessModelObject(c);
    	
    	Sequence s = new Sequence(processModel,null);
    	s.initializeDefault();
    	s.addEmpty();
        setEntity(s);
    }
    

	/**
	 * Cached Condition child; null means the branch has no condition, which getHasCondition
	 * reports as false.
	 */
	Condition condition;

	public ExpressionLanguage getExpressionLanguage() {
		return ExpressionLanguage.fromURIString(getExpressionLanguageURI());
	}
	
	public void setExpressionLanguage(ExpressionLanguage language) 
	{			
		String newExpressionLanguageURI = language.toURIString();
		// Creates the condition on first use, so a language can be set before any expression
		// exists.
		if(condition == null) {
			condition = new Condition(processModel, null);
			insertProcessModelObject(null, condition);			
		}
        condition.setExpressionLanguageURI(newExpressionLanguageURI);
    }

    public void setExpressionString(String expression) {
    	if(condition == null) {
    		condition = new Condition(processModel, null);	
    		insertProcessModelObject(null, condition);
    	}
        condition.setExpressionString(expression);
    }
    
    public String getExpressionString() 
    {
        if(condition != null)
        	return condition.getExpressionString();
       	return null;
    }

    public void changeVariableName(IVariable var, String oldName, String newName) 
    {
        // Renames variable references in the condition text. The $ prefix is added to both names
        // before matching, so with oldName x and newName y the expression $x > 1 becomes $y > 1.
        String exprStr = getExpressionString();
		
		//No Linkage possible
		if (exprStr == null)
			return;
		
		//Check if the expression contains the old variable name
		String varName = '$'+oldName;
		int index = exprStr.indexOf(varName);
		// If the old reference does not appear, the method returns without calling
		// setExpressionString.
		if (index == -1)
			return;
		
		//Set the expression value with new name 
		String name = '$'+newName;
		exprStr = StringUtil.replaceAll(exprStr, varName, name);
		setExpressionString(exprStr);
    }
    
    public String getExpressionLanguageURI()
    {
    	if(condition != null)
    		return condition.getExpressionLanguageURI();
    	return null;
    }
    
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
			// Caches the new Condition, registers this branch as its conditional, then announces
			// an expression-language change.
			this.condition = (Condition)child;
			condition.setConditional(this);
			firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
		}
	}

	@Override
	protected void fireChildRemoved(IProcessModelObject child) 
	{
		super.fireChildRemoved(child);
		if(child == condition) 
		{
			condition = null;
			firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
		}
	}

	public void expressionLanguageChanged() {
		firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
	}

	public void expressionChanged() {
		firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION);		
	}

}
