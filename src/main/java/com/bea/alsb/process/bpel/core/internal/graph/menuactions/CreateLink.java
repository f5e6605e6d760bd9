/*
 * Creates a named flow link between two activities in the same flow, or hands link drawing to the
 * GEF connection tool. isVisible checks the selection and sets enablement as it goes, since
 * refresh has an empty body. With two nodes selected, undoablePerform validates source and target,
 * prompts for a name, validates it, and records the link on the flow and on both activities. With
 * any other count it installs a ConnectionCreationTool in the active multi-page editor.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.graph.util.LinkValidationHelper;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * Creates a flow link between two selected activities, or activates the
 * connection creation tool when a single activity is selected.
 *
 */
public class CreateLink extends Undoable {

    /**
     * Constructor. Sets the label for the action.
     *
     * @param model GraphModel
     */
    public CreateLink(final BPELGraphModel model) {
        super(model, "createLink", null);
    }

    public void refresh() {
        
    }

    @Override
    public boolean isVisible() {
        List< ? extends DefaultGraphNode> nodes = ((GraphModel) model).getSelectedNodes();

        // Ancestor flows are compared by identity. Example: two activities in the same flow pass;
        // one in that flow and one in a sibling flow fail. Three selected nodes skip both branches
        // and end disabled and hidden.
        if (nodes.size() == 2) {
            // both activities must share the same enclosing flow
            if(nodes.get(0).getModel() instanceof IActivity && nodes.get(1).getModel() instanceof IActivity)
            {
                IActivity src = (IActivity)nodes.get(0).getModel();
                IActivity trgt = (IActivity)nodes.get(1).getModel();
                if( src.getAncestorFlow() == trgt.getAncestorFlow() && src.getAncestorFlow() !=null){
                    setEnabled(true);
                    return true;
                }
            }
        }else if(nodes.size() == 1){
            if(nodes.get(0).getModel() instanceof IActivity){
                IActivity src = (IActivity)nodes.get(0).getModel();
                if(src.getAncestorFlow() !=null ){
                    setEnabled(true);
                    return true;
                }
            }
        }
        setEnabled(false);
        return false;
    }

    @Override
    public void undoablePerform() {

        List< ? extends DefaultGraphNode> nodes = ((GraphModel) model).getSelectedNodes();

        if (nodes.size() == 2) {
            if(!(nodes.get(0).getModel() instanceof IActivity&& nodes.get(1).getModel() instanceof IActivity))
                return;
            IActivity src = (IActivity)nodes.get(0).getModel();
            IActivity trgt = (IActivity)nodes.get(1).getModel();
            
            // Selection order sets direction: the first selected node is the source and the second
            // the target. This check runs before the prompt, so an invalid pair never asks for a
            // name.
            LinkValidationHelper.VALIDATION_CODE code = LinkValidationHelper.isSourceTargetValid(src, trgt, (IDefaultGraphNode)nodes.get(0), (IDefaultGraphNode)nodes.get(1));
            if(code != LinkValidationHelper.VALIDATION_CODE.VALID) {
                MessageDialog.openWarning(Display.getDefault().getActiveShell(),
                        MenuActionMessages.getString("warning"), LinkValidationHelper.getErrorMessage(code)); //$NON-NLS-1$
                return;
            }
            
            IFlow parent = src.getAncestorFlow();
            // The shared-flow test is repeated because the selection is read afresh here rather
            // than taken from isVisible.
            if (parent == trgt.getAncestorFlow() && parent != null) {
                // A null result from promptForText (the prompt was cancelled) ends quietly. A
                // link is added only for a non-null name.
                String linkName = getGraphModel().getUIContext().promptForText(MenuActionMessages.getString("createLinkPrompt"));
                if (linkName == null)
                    return;
                code = LinkValidationHelper.isLinkNameValid(linkName, src, trgt);
                if(code != LinkValidationHelper.VALIDATION_CODE.VALID) {
                	MessageDialog.openWarning(Display.getDefault().getActiveShell(),
                            MenuActionMessages.getString("warning"), LinkValidationHelper.getErrorMessage(code)); //$NON-NLS-1$
                	return;
                }
                
                if (linkName != null) {
                    // The same name goes into the flow's link list and into the source and target
                    // entries of the two activities, tying both ends to that link.
                    parent.addLink(linkName);
                    // add source and target
                    src.addSource(linkName);
                    trgt.addTarget(linkName);
                }
            }
        } else{
            // activate GEF tool for continuous link creation
            ConnectionCreationTool tool = new ConnectionCreationTool();
            // This branch runs for zero or three or more selected nodes as well as one. With
            // unload-when-finished set, GEF returns the edit domain to its default tool once a
            // connection is made.
            tool.setUnloadWhenFinished(true);
            IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
            // The tool is installed only when the active editor is a MultiPageEditorPart; in any
            // other editor this branch has no effect.
            if(part instanceof MultiPageEditorPart){
                ((MultiPageEditorPart)part).getAdapter(EditPart.class).getViewer().getEditDomain().setActiveTool(tool);
            }
        }
    }
}
