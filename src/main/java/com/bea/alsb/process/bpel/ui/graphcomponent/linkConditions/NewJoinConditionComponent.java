/*
 * Join-condition editor whose compilation handler writes nothing to the model; setExpressionString
 * only commits the change manager. An owner reads the edited text with getExpressionText and
 * stores it by calling writeToSource.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.linkConditions;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.flow.IJoinCondition;

import org.eclipse.swt.widgets.Composite;

public class NewJoinConditionComponent extends JoinConditionComponent {

    public NewJoinConditionComponent(Composite parent, IActivity activity) {
        super(parent, activity);
    }

    protected void  setExpressionString() {
        activity.getChangeManager().commitChanges();
    }

    public String getExpressionText() {
        return getText();
    }

    /**
     * Requests the condition with true, as the inherited writer does, and writes only when the
     * text differs, counting a null old value as different; unlike that writer it opens no
     * change-manager batch.
     */
    public void writeToSource() {
        IJoinCondition condition = activity.getJoinCondition(true);
        String old = condition.getExpressionString();
        if (old==null || !old.equals(getText())) {
            condition.setExpressionString(getText());
        }
    }
}
