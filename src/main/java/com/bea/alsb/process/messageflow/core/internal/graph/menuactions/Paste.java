/*
 * Enables and performs pasting of clipboard entities into or next to the selected graph node. The
 * constructor subscribes to the shared CutCopy clipboard so that each clipboard change re-runs
 * refresh. refresh enables the action only when the selected group, or the group holding the
 * selected node, accepts the first clipboard entity. On perform, the inherited Undoable wrapper
 * opens a change-manager transaction around undoablePerform. undoablePerform deep-copies the
 * clipboard into the selected node's process model and lets getInsertNode pick the target group,
 * asking the user when both places fit. It then inserts the copies and updates their source
 * locations.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.commands.InsertNode;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.menuactions.MenuActionMessages;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Responsible for paste
 * 
 */
public class Paste extends Undoable implements CutCopy.CanvasClipBoard.Listener {
    public Paste(GraphModel graphModel) {
        super(graphModel, "paste", null);
        // Registering here makes dataChanged run refresh, so enablement is recomputed whenever the
        // clipboard contents change.
        CutCopy.CLIPBOARD.addListener(this);
    }

    public void refresh() {
        IDefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        ArrayList objects = CutCopy.CLIPBOARD.getData();

        boolean enabled = false;

        // Only the first clipboard object is tested against the target groups; the rest are not
        // checked. An empty or null clipboard, or no single selected node, leaves the action
        // disabled.
        if (node != null && objects != null && objects.size() > 0) {
            // Can paste into
            enabled = ((node instanceof GroupGraphNode) && (node.getModel() instanceof IUserActions)
            && ((IUserActions)node.getModel()).canPaste()
            && ((GroupGraphNode)node).canInsertChild(null, (IProcessModelObject) objects.get(0)));

            if (node.getParent() != null) {
                // When the node and its parent share one model, a null sibling is checked instead
                // of the node, matching the sibling choice in undoablePerform.
                IDefaultGraphNode target = ((node.getModel() == node.getParent().getModel()) ? null : node);

                // Can paste after
                if ((node.getParent().getModel() instanceof IUserActions) && ((IUserActions)node.getParent().getModel()).canPaste() && ((GroupGraphNode)node.getParent()).canInsertChild(target, (IProcessModelObject) objects.get(0))) {
                    enabled = true;
                }
            }
        }

        setEnabled(enabled);
    }

    /**
     * Perform a deep copy and return the result.
     * @param input entities to copy
     * @param parent node whose process model receives the copies
     * @return ArrayList<IEntity>
     */
    private static ArrayList<IEntity> deepCopy (ArrayList<IEntity> input, DefaultGraphNode parent) {
        ArrayList<IEntity> result = new ArrayList<IEntity>(input.size());
        IProcessModel iProcessModel = parent.getModel().getProcessModel();

        for (Iterator<IEntity> i=input.iterator(); i.hasNext(); ) {
            // One copy is made per input entity, in the same order, so toInsert.get(0) in
            // undoablePerform corresponds to the clipboard's first entry.
            result.add((IEntity)i.next().copy(iProcessModel));
        }

        return result;
    }

    /**
     * Insert new child paste action
     */
    public void undoablePerform() {
        ArrayList data = CutCopy.CLIPBOARD.getData();

        if (data.size() > 0) {
            // Index 0 relies on a non-empty selection; refresh enables the action only when a
            // single node is selected.
            IDefaultGraphNode graphNode = (IDefaultGraphNode) getSelectedNodes().get(0);
            IDefaultGraphNode original = graphNode;
            // The copies are made before the target is chosen, so if the user cancels they are
            // dropped without being inserted; this method reads the clipboard without changing it.
            ArrayList toInsert = deepCopy(data,(DefaultGraphNode)graphNode);

            graphNode = getInsertNode(graphNode);

            // A null target comes back when the user cancels the dialog, or when the node cannot
            // be pasted into and has no parent; nothing is inserted and refresh is skipped.
            if(graphNode == null) {
                return;
            }

            IProcessModelObject group = (IProcessModelObject)graphNode.getModel();

            if (group instanceof IEntityGroup) {
                // The sibling is null when the chosen group is the clicked node's own model (paste
                // into); otherwise it is the clicked node's model, which the copies are placed
                // after.
                IProcessModelObject sibling = (original.getModel() == group ? null : (IProcessModelObject)original.getModel());
                IEntityGroup eGroup = ((IEntityGroup)group);

                // Only the first copy is re-checked, so the whole clipboard is accepted or
                // rejected by its first entry; on rejection nothing is inserted and no message is
                // shown.
                if (InsertNode.canInsert((DefaultProcessModelObject)eGroup, sibling, (IProcessModelObject) toInsert.get(0))) {
                    eGroup.insertEntities((IEntity) sibling, toInsert);

                    // Copies were made, these can now update their location
                    Iterator iter = toInsert.iterator();
                    while (iter.hasNext()) {
                        // Locations are updated only after insertEntities has put the copies in
                        // the group; source nodes that are not SourceNode instances are left as
                        // they are.
                        ISourceNode n = ((IEntity)iter.next()).getSourceInfo().getSourceNode();
                        if (n instanceof SourceNode) {
                            ((SourceNode)n).updateLocation();
                        }
                    }
                }
            }

            refresh();
        }
    }

    /**
     * @param parentNode node clicked on
     */
    private IDefaultGraphNode getInsertNode(IDefaultGraphNode parentNode) {
        ArrayList data = CutCopy.CLIPBOARD.getData();
        boolean canBeInsertedAfter = false;
        boolean canBeInsertedInto = false;
        IDefaultGraphNode afterNode;

        if (parentNode instanceof IGraphModel) {
            // A click on the graph model itself is redirected to its first child, which requires
            // the model to have at least one child.
            parentNode = ((IDefaultGraphNode)parentNode.getChildren().get(0));
        }

        // The parent becomes the paste-after target; it is null for a node without a parent, and
        // then a paste-after result is null.
        IDefaultGraphNode originalNode = (IDefaultGraphNode) parentNode.getParent();

        // Check if we can insert into first
        if (parentNode instanceof GroupGraphNode) {
            canBeInsertedInto = ((GroupGraphNode)parentNode).canInsertChild(null, (IProcessModelObject) data.get(0));
        }

        // If there is a parent, check it
        if (parentNode.getParent() != null && !(parentNode.getParent() instanceof GraphModel)) {
            // When the node and its parent share one model, the sibling is null, as in refresh. A
            // parent that is the GraphModel itself is never checked, so nodes directly under it
            // can only be pasted into.
            afterNode = ((parentNode.getModel() == parentNode.getParent().getModel()) ? null : parentNode);

            canBeInsertedAfter = ((GroupGraphNode)parentNode.getParent()).canInsertChild(afterNode, (IProcessModelObject)data.get(0));
        }

        // Both into and after are possible, so ask the user where to paste
        if (canBeInsertedInto && canBeInsertedAfter && (parentNode.getModel() != originalNode.getModel())) {
            String [] buttons = {MenuActionMessages.getString("pasteInto"), MenuActionMessages.getString("pasteAfter"), MenuActionMessages.getString("pasteCancel")};
            // The last argument, 0, makes "into" the default button.
            MessageDialog nmd = new MessageDialog(null, MenuActionMessages.getString("pasteDialogTitle"), null, MenuActionMessages.getString("pasteDialogMessage"), MessageDialog.QUESTION, buttons, 0);

            int result = nmd.open();

            if (result == 0) {
                // User has selected into
                return parentNode;
            }
            else if (result == 1) {
                // User has selected after
                return originalNode;
            }

            // User has selected to CANCEL.
            return null;
        }

        // With at most one option open, no dialog is shown: into wins when allowed; otherwise the
        // parent is returned even if canBeInsertedAfter is false, and the canInsert check in
        // undoablePerform decides.
        if (canBeInsertedInto) {
            return parentNode;
        }

        // default insert in parent group
        return originalNode;
    }

    /**
     * The entities passed in are ignored; refresh reads the clipboard again itself.
     */
    public void dataChanged(List<IEntity> entities) {
        refresh();
    }
}
