/*
 * Edits the transition condition of one given link of an activity. updateFromModel finds the
 * activity's source whose link name equals the link's name. It then shows that source's condition
 * text in an XPath boolean editor, or empty text when there is none. Compilation events never
 * write to the model. Callers read the text with getExpressionText and store it with
 * writeToSource. The editor's context offers the activity's target link names as variables.
 * Join-condition events on the activity refresh the view, and cleanup removes the activity
 * listener.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.linkConditions;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.flow.IJoinCondition;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITransitionCondition;
import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.ui.languages.xpath10.IXPath10ModelContext;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10BooleanExpressionComposite;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10ExpressionComposite;
import com.bea.wli.ide.compiler.ui.ICompilationEvent;
import com.bea.wli.ide.compiler.ui.ICompilationListener;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

@SuppressWarnings({ "unchecked" })
public class NewTransitionConditionComponent extends Composite implements IActivity.IActivityListener, ICompilationListener {

    /**
     * The Model to work with
     */
    private IActivity activity;

    // Source matched by the last updateFromModel; it is null when the link has no name or no
    // source carries that name, and writeToSource needs it to be non-null.
    private ISource source;

    // Holds the condition read for display; writeToSource uses its own local instead.
    private ITransitionCondition condition;

    private XPath10ExpressionComposite editor;

    private ILink link;

    /**
     * Constructor.
     */
    public NewTransitionConditionComponent(Composite parent, IActivity activity, ILink link) {
        super(parent, SWT.NONE);
        setLayout(new GridLayout(1, false));

        this.activity = activity;
        this.link = link;

        editor = createExpressionComposite(this, activity);
        editor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
        editor.addCompilationListener(this);

        activity.addActivityListener(this);
        this.activity.addActivityListener(this);
        updateFromModel();
    }

    // The anonymous subclass binds the context to this component's activity field rather than to
    // pmo; the constructor passes the same activity for both.
    private XPath10ExpressionComposite createExpressionComposite(Composite parent, IBPELProcessModelObject pmo) {
        return new XPath10BooleanExpressionComposite(parent, pmo) {

            @Override
            protected IXPath10ModelContext createContext() {
                return new LinkContextProvider(NewTransitionConditionComponent.this.activity);
            }
        };
    }

    void updateFromModel() {
        // Reset first so a match from an earlier refresh does not survive when no source matches
        // now.
        source = null;
        String linkName = link.getName();
        if (linkName != null) {
            for (Iterator<? extends ISource> it = activity.getSources().iterator(); it.hasNext(); ) {
                ISource v = it.next();
                String sLinkName = v.getLinkName();
                // The first source carrying the link's name wins; for link name L and sources
                // named K, L, L, the second source is chosen.
                if (sLinkName != null && linkName.equals(sLinkName)) {
                    source = v;
                    break;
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
        // Only events of type 2 reach setExpressionString, which is empty here, so compilation
        // does not change the model.
        if (event.getType() == 2) {
            setExpressionString();
        }
    }

    /**
     * Does nothing; the condition is written by writeToSource().
     */
    private void setExpressionString() {

    }

     public String getExpressionText() {
        return editor.getText();
    }

    // Source must be non-null, which holds only after updateFromModel matched a source; it
    // requests the condition with true and writes only when the text differs, opening no
    // change-manager batch itself.
    public void writeToSource() {
        ITransitionCondition condition = source.getTransitionCondition(true);
        String old = condition.getExpressionString();
        if (old==null || !old.equals(editor.getText())) {
            condition.setExpressionString(editor.getText());
        }
    }
}
