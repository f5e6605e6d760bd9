package com.bea.alsb.process.bpel.ui.graphcomponent.linkConditions;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.flow.IJoinCondition;
import com.bea.alsb.process.bpel.ui.languages.xpath10.IXPath10ModelContext;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10BooleanExpressionComposite;
import com.bea.wli.ide.compiler.ui.ICompilationEvent;
import com.bea.wli.ide.compiler.ui.ICompilationListener;

import org.eclipse.swt.widgets.Composite;

@SuppressWarnings("restriction")
public class JoinConditionComponent extends XPath10BooleanExpressionComposite implements IActivity.IActivityListener,
        ICompilationListener {

	/**
	 * The Model to work with
	 */
	protected IActivity activity;

	/**
	 * Constructor.
	 */
	public JoinConditionComponent(Composite parent, IActivity activity) {
		// The superclass receives the activity as well; the field below is set only after super
		// returns.
		super(parent, activity);
		this.activity = activity;
		// Registered here and removed only in cleanup(), which owners must call before discarding
		// this component.
		this.activity.addActivityListener(this);
		addCompilationListener(this);
		// Loads the current expression into the editor once the listeners are attached.
		updateFromModel();
	}

	@Override
	protected IXPath10ModelContext createContext() {
		return new LinkContextProvider(activity);
	}

	/**
	 * Remove property listeners from the model.
	 */
	public void cleanup() {
		activity.removeActivityListener(this);
	}

	/**
	 * Refreshes the view from the model.
	 */
	@Override
	public void joinConditionAdded(IJoinCondition condition) {
		updateFromModel();
	}

	/**
	 * Refreshes the view from the model.
	 */
	@Override
	public void joinConditionRemoved(IJoinCondition condition) {
		updateFromModel();
	}

	/**
	 * Keeps the GUI in sync with the model state.
	 */
	protected void updateFromModel() {
		// With false the condition may be absent. A missing condition and a missing expression
		// both show as empty text.
		IJoinCondition condition = activity.getJoinCondition(false);
		if (condition != null) {
			String text = condition.getExpressionString();
			setText(text != null ? text : ""); //$NON-NLS-1$
		} else {
			setText(""); //$NON-NLS-1$
		}
	}

	@Override
	public void compilationStateChange(ICompilationEvent event) {
		// Only events of type 2 push the editor text into the model; other event types are
		// ignored.
		if (event.getType() == 2) {
			setExpressionString();
		}
	}

	/**
	 * Called to update the join condition string with the contents of the input field.
	 */
	protected void setExpressionString() {
		// Begin and commit bracket the edit as one change. The model is written only when the text
		// differs, and a null old value counts as different.
		activity.getChangeManager().beginChanges("set condition"); //$NON-NLS-1$
		// With true the result is used without a null check.
		IJoinCondition condition = activity.getJoinCondition(true);
		String old = condition.getExpressionString();
		if (old == null || !old.equals(getText())) {
			condition.setExpressionString(getText());
		}
		activity.getChangeManager().commitChanges();
	}

}
