/*
 * Shows a check box that, when ticked, adds a tab folder below it holding a join-condition editor
 * and a transition-conditions editor for one activity, and removes the folder again when unticked.
 * showTabs and hideTabs grow or shrink the parent by tabsHeight pixels. They lay out this
 * composite and then its parent, and tell the graph component that its size changed. A null tabs
 * field marks the hidden state. Both child editors register themselves as activity listeners, and
 * hideTabs calls cleanup to detach them before it disposes the folder.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.linkConditions;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.ui.graphcomponent.SWTDefaultGraphComponent;
import com.bea.alsb.process.bpel.ui.graphcomponent.common.GraphComponentHelper;
import com.bea.alsb.process.common.core.swt.SWTImages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class LinkConditionsComponent extends Composite {

    /**
     * Constructs an instance.
     */
    public LinkConditionsComponent(final Composite parent, IActivity activity, SWTDefaultGraphComponent graphComponent) {
        super(parent, SWT.NONE);
        this.activity = activity;
        this.graphComponent = graphComponent;
        // Fixed pixel amount added to the parent's height in showTabs and subtracted in hideTabs;
        // both use the same value, so a parent 200 high goes to 340 and back to 200.
        tabsHeight = 140;
        initialize();
    }

    private void initialize() {
        setLayout(new GridLayout(1, false));
        button = new Button(this, SWT.CHECK);
        button.setText("Show Link Conditions");
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        button.setLayoutData(gridData);

        // Reacts on selection changes, reading the selection state the check box has at that point.
        button.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                if (button.getSelection()) {
                    showTabs();
                } else {
                    hideTabs();
                }
            }
        });
    }

    /**
     * The null check makes a second call do nothing, so it creates no second folder or editors and
     * does not grow the parent twice.
     */
    void showTabs() {
        if (null != tabs)
            return;
        tabs = new CTabFolder(this, SWT.BORDER);
        tabs.setSimple(false);
        tabs.setTabHeight(23);
        GraphComponentHelper.dragGradientonTabFolder(tabs);

        tabs.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

        join = new CTabItem(tabs, SWT.NONE);
        join.setText("Join Condition");
        join.setImage(SWTImages.get().getImage("resources/images/util/operation.gif")); //$NON-NLS-1$
        // Constructing the editor registers it on the activity and loads the current join
        // condition text into it.
        joinConditionComponent = new JoinConditionComponent(tabs, activity);
        join.setControl(joinConditionComponent);
        transitions = new CTabItem(tabs, SWT.NONE);
        transitions.setText("Transition Conditions");
        transitions.setImage(SWTImages.get().getImage("resources/images/util/variable.gif")); //$NON-NLS-1$
        transitionConditionsComponent = new TransitionConditionsComponent(tabs, activity);
        transitions.setControl(transitionConditionsComponent);

        tabs.setSelection(join); // focus on join
        // Only the height changes and the width is kept; this composite is laid out before its
        // parent so the new folder gets space, and then listeners are told the size changed.
        getParent().setSize(getParent().getSize().x, getParent().getSize().y + tabsHeight);
        layout();
        getParent().layout();
        graphComponent.fireGraphComponentSizeChanged();
    }

    void hideTabs() {
        // The tabs are already hidden, so the parent must not shrink again.
        if (null == tabs)
            return;
        // Runs while tabs is still set, because cleanup only detaches the child editors when tabs
        // is non-null.
        cleanup();
        if (null != tabs) {
            tabs.dispose();
            tabs = null;
        }
        getParent().setSize(getParent().getSize().x, getParent().getSize().y - tabsHeight);
        layout();
        getParent().layout();
        graphComponent.fireGraphComponentSizeChanged();
    }

    /**
     * Uses tabs as the sign that both child editors exist; while the folder is hidden there is
     * nothing to detach, so it does nothing.
     */
    public void cleanup() {
        if (tabs != null) {
            joinConditionComponent.cleanup();
            transitionConditionsComponent.cleanup();
        }
    }

    IActivity activity;

    Button button;

    /**
     * Null while hidden; showTabs sets it and hideTabs clears it, and the guards in both methods
     * and in cleanup depend on that.
     */
    CTabFolder tabs;

    CTabItem join;

    CTabItem transitions;

    SWTDefaultGraphComponent graphComponent;

    private GridData gridData = null;

    private JoinConditionComponent joinConditionComponent;

    private TransitionConditionsComponent transitionConditionsComponent;

    int tabsHeight;
}
