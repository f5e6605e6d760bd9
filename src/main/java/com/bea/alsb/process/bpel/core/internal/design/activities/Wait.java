/*
 * Models a wait activity whose delay is either a duration ("for") or a deadline ("until")
 * expression, held in a Duration or Deadline child. Each setter removes the other kind's child and
 * then reuses or creates its own, so switching modes replaces the child instead of adding a second
 * one. changeVariableName rewrites variable references in whichever expression is present.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IWait;
import com.bea.alsb.process.bpel.core.design.common.IForUntil;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.common.Deadline;
import com.bea.alsb.process.bpel.core.internal.design.common.Duration;
import com.bea.alsb.process.bpel.core.languages.LanguageUtils;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Wait extends DefaultActivity implements IWait {

	public Wait(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}

	/**
	 * Until wins: a Deadline child gives UNTIL. Anything else reports FOR, including a wait that
	 * has no child at all.
	 */
	public IForUntil.Type getType() {
		if (getUntil() != null) {
			return IForUntil.Type.UNTIL;
		}

		return IForUntil.Type.FOR;
	}

	public String getUntil() {
		Deadline deadline = getFirstChild(Deadline.class);
		// Returns null when there is no Deadline child.
		return deadline != null ? deadline.getExpressionString() : null;
	}

	public String getFor() {
		Duration duration = getFirstChild(Duration.class);
		return duration != null ? duration.getExpressionString() : null;
	}
	
	public void setFor(String expression) {
		// The deadline must go first. getType checks getUntil before anything else, so a leftover
		// Deadline would keep reporting UNTIL after a for expression was set.
		Deadline deadline = getFirstChild(Deadline.class);
		if (deadline!= null) {
			removeProcessModelObject(deadline);
		}
		Duration duration = getFirstChild(Duration.class);
		if (duration==null) {
			// A new child starts with a null source node. An existing Duration is reused, so only
			// its expression changes.
			duration = new Duration(processModel, null);
			addProcessModelObject(duration);
		}
		duration.setExpressionString(expression);		
	}
		
	public void setUntil(String expression) {
		// Mirrors setFor: any Duration is removed so that getType reports UNTIL.
		Duration duration = getFirstChild(Duration.class);
		if (duration !=null) {
			removeProcessModelObject(duration);
		}		
		Deadline deadline = getFirstChild(Deadline.class);
		if (deadline==null) {
			deadline = new Deadline(processModel, null);
			addProcessModelObject(deadline);
		}
		deadline.setExpressionString(expression);		
	}
	
	public void changeVariableName(IVariable var, String oldName, String newName) {
		String expression = getFor();
		if (expression != null) {
			// Both names get a "$" prefix, the form a variable reference takes in the expression.
			// For example, renaming "x" to "y" replaces "$x" with "$y". A null result leaves the
			// expression untouched.
			expression = LanguageUtils.changeVariableName(expression, "$" + oldName, "$" + newName);
			if (expression != null) {
				setFor(expression);
			}
		}
		
		// This is read after setFor, which removes any Deadline child. So once a for expression
		// has been written back, no until expression is found here.
		expression = getUntil();
		if (expression != null) {
			expression = LanguageUtils.changeVariableName(expression, "$" + oldName, "$" + newName);
			if (expression != null) {
				setUntil(expression);
			}
		}		
	}	

}
