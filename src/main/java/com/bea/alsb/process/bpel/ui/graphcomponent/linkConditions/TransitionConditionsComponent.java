/*
 * Lets the user pick one of the activity's sources by link name in a read-only combo and edits
 * that source's transition condition in an XPath boolean editor. Choosing a combo entry or
 * receiving a join-condition event from the activity re-runs updateFromModel. updateFromModel
 * resolves the chosen name to a source and loads its condition text. When the editor reports a
 * compilation event of type 2, setExpressionString writes the text back inside a change-manager
 * batch. It skips the write when no link is selected or when the text is unchanged.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.linkConditions;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.flow.IJoinCondition;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITransitionCondition;
import com.bea.alsb.process.bpel.ui.languages.xpath10.IXPath10ModelContext;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10BooleanExpressionComposite;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10ExpressionComposite;
import com.bea.wli.ide.compiler.ui.ICompilationEvent;
import com.bea.wli.ide.compiler.ui.ICompilationListener;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

@SuppressWarnings({ "unchecked" })
public class TransitionConditionsComponent extends Composite implements IActivity.IActivityListener, ICompilationListener {

	/**
	 * The Model to work with
	 */
	private IActivity activity;

	// Source for the selected combo entry; null until an entry is chosen, in which case the editor
	// shows empty text.
	private ISource source;

	private ITransitionCondition condition;

	private XPath10ExpressionComposite editor;

	// Its entries are the sources' link names, added once in the constructor in the order
	// getSources returns them.
	private CCombo combo;

	/**
	 * Constructor.
	 */
	public TransitionConditionsComponent(Composite parent, IActivity activity) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout(1, false));

		this.activity = activity;

		combo = new CCombo(this, SWT.NONE);
		combo.setEditable(false);
		combo.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false, 30, 1));
		editor = createExpressionComposite(this, activity);
		editor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		editor.addCompilationListener(this);
		// The combo is filled only here, so sources added to the activity later do not show up as
		// entries.
		List sources = activity.getSources();
		for (Iterator i = sources.iterator(); i.hasNext();) {
			ISource s = (ISource) i.next();
			combo.add(s.getLinkName());
		}
		// Only widgetSelected reloads the editor; default selection does nothing.
		combo.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				updateFromModel();
			}
		});

		activity.addActivityListener(this);
		this.activity.addActivityListener(this);
		// Initial load; no entry is selected yet, so the selection index is -1 and the editor
		// starts empty.
		updateFromModel();
	}

	private XPath10ExpressionComposite createExpressionComposite(Composite parent, IBPELProcessModelObject pmo) {
		return new XPath10BooleanExpressionComposite(parent, pmo) {

			@Override
			protected IXPath10ModelContext createContext() {
				return new LinkContextProvider(TransitionConditionsComponent.this.activity);
			}
		};
	}

	void updateFromModel() {
		source = null;
		// -1 when no entry is selected, which leaves source null.
		int idx = combo.getSelectionIndex();
		if (idx >= 0) {
			String linkName = combo.getItem(idx);
			if (linkName != null) {
				for (Iterator<? extends ISource> it = activity.getSources().iterator(); it.hasNext();) {
					ISource v = it.next();
					String sLinkName = v.getLinkName();
					// The name is matched against the sources again instead of using the index, so
					// when names repeat the first source with that name wins.
					if (sLinkName != null && linkName.equals(sLinkName)) {
						source = v;
						break;
					}
				}
			}
		}

		condition = null;
		if (source != null) {
			// Passes false to read only; a null result is shown as empty text below.
			condition = source.getTransitionCondition(false);
		}
		if (condition != null) {
			String text = condition.getExpressionString();
			editor.setText(text != null ? text : ""); //$NON-NLS-1$
		} else {
			editor.setText(""); //$NON-NLS-1$
		}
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
	 * @see com.bea.wli.ide.compiler.ui.ICompilationListener#compilationStateChange(com.bea.wli.ide.compiler.ui.ICompilationEvent)
	 */
	public void compilationStateChange(ICompilationEvent event) {
		// Only events of type 2 write the edited text back; any other event type is ignored.
		if (event.getType() == 2) {
			setExpressionString();
		}
	}

	/**
	 * Called to update the transition condition string with the contents of the input field.
	 */
	private void setExpressionString() {
		// no link selected yet
		if (source == null) {
			return;
		}
		// The write is placed between beginChanges with the label "set condition" and
		// commitChanges; the commit runs even when the text is unchanged and nothing is written.
		activity.getChangeManager().beginChanges("set condition"); //$NON-NLS-1$
		// Passes true here for writing, whereas updateFromModel passes false when it only reads.
		ITransitionCondition condition = source.getTransitionCondition(true);
		String old = condition.getExpressionString();
		// A null old value counts as different, so the first edit is always stored; equal text
		// skips the setter.
		if (old == null || !old.equals(editor.getText())) {
			condition.setExpressionString(editor.getText());
		}
		activity.getChangeManager().commitChanges();
	}
}
