/*
 * Renames the current selection. For a node with editable graph text it starts in-place editing.
 * For a single flow link it prompts for a name, validates it against the link's source and target
 * activities, and applies it to the link and both endpoints in one change set. refresh applies the
 * same node-before-link precedence as perform.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.core.graph.util.LinkValidationHelper;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Link;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.bpel.core.internal.graph.core.FlowGraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;
import com.bea.alsb.process.common.core.props.IChangeManager;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Renames current selected element.
 */
public class Rename extends BaseAction {
    static public String RENAME_KEY = "rename";

    public Rename(BPELGraphModel model) {
        super(model, RENAME_KEY, null);
    }

    public void refresh() {
        final DefaultGraphNode singleSelectedDefaultGraphNode =
            getSingleSelectedDefaultGraphNode();

        final FlowGraphLink singleSelectedFlowLink =
            getSingleSelectedFlowLink();

        // A selected node takes precedence over a link; a node needs non-read-only graph text,
        // while any selected flow link enables the action.
        if (singleSelectedDefaultGraphNode != null) {
            GraphText graphText =
                singleSelectedDefaultGraphNode.getGraphText();

            setEnabled(graphText != null && !graphText.isReadOnly());
        } else if (singleSelectedFlowLink != null) {
            setEnabled(true);
        } else
            setEnabled(false);
    }

    public void perform() {
        final DefaultGraphNode singleSelectedDefaultGraphNode =
            getSingleSelectedDefaultGraphNode();

        final FlowGraphLink singleSelectedFlowLink =
            getSingleSelectedFlowLink();

        if (singleSelectedDefaultGraphNode != null) {
            GraphText graphText =
                singleSelectedDefaultGraphNode.getGraphText();

            // Node renaming is handed to in-place text editing; no change set is opened here.
            if (graphText != null && !graphText.isReadOnly())
                graphText.requestStartEdit();
        } else if (singleSelectedFlowLink != null) {
            // The link model is cast to Link, so the link's model must be a Link or the cast
            // fails.
            Link flowLink = (Link) singleSelectedFlowLink.getModel();
            
            if (flowLink != null) {
                ISource flowLinkSource = flowLink.getLinkSource();
                ITarget flowLinkTarget = flowLink.getLinkTarget();
                
                String newLinkName =
                    getGraphModel()
                        .getUIContext()
                        .promptForText(
                            MenuActionMessages.getString("createLinkPrompt"));

                // A null answer from the prompt ends the action without changes.
                if (newLinkName == null)
                    return;

                // The name is validated together with the source and target activities; any code
                // other than VALID shows a warning with the matching message and leaves the link
                // unchanged.
                LinkValidationHelper.VALIDATION_CODE code = LinkValidationHelper.isLinkNameValid(newLinkName, 
                    flowLinkSource.getActivity(), flowLinkTarget.getActivity());
                if ( code != LinkValidationHelper.VALIDATION_CODE.VALID) {
                    MessageDialog.openWarning(
                        Display.getDefault().getActiveShell(),
                        MenuActionMessages.getString("warning"), 
                        LinkValidationHelper.getErrorMessage(code));
                    
                    return;
                } 
                
                if (newLinkName != null) {
                    IChangeManager changeManager = getProcessModel().getChangeManager();                    
                    // The link name and both endpoint link names are set between beginChanges and
                    // commitChanges, so they are recorded as one change labelled with the action
                    // label.
                    changeManager.beginChanges(getLabel());
                    flowLink.setName(newLinkName);
                    
                    flowLinkSource.setLinkName(newLinkName);
                    flowLinkTarget.setLinkName(newLinkName);
                    
                    changeManager.commitChanges();
                }                
            }            
        }
    }
}
