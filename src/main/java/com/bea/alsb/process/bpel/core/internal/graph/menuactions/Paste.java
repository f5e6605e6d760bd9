/*
 * Pastes clipboard entities into the BPEL graph at the selected node. The action registers as a
 * clipboard listener, so each clipboard change re-runs refresh. refresh enables paste only when
 * the selection accepts it, the clipboard came from the same process model, and assign-related
 * content matches the target. undoablePerform runs inside the change set opened by
 * Undoable.perform. It copies the clipboard list and inserts the copies into the target's nested
 * sequence, into the parent group, or into a new wrapping sequence. Copy and extension-assign
 * children are sent to pasteAssignOperations, which wraps them in a new assign or adds them to an
 * existing one.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.IEmpty;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.activities.assign.IAssignChild;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperationChild;
import com.bea.alsb.process.bpel.core.design.types.AssignType;
import com.bea.alsb.process.bpel.core.design.types.SequenceType;
import com.bea.alsb.process.bpel.core.internal.design.util.ExitUtils;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Pastes from clipboard.
 */
public class Paste extends Undoable implements CutCopy.CanvasClipBoard.Listener {
    /**
     * Registering with the shared clipboard makes dataChanged, and so refresh, run whenever
     * clipboard data changes, keeping the enabled state in step with the clipboard.
     */
    public Paste(BPELGraphModel model) {
        super(model, "paste", null);
        CutCopy.CLIPBOARD
            .addListener(this);
    }

    /**
     * Each failing check disables the action and returns at once; only when every check passes is
     * enablement tied to the clipboard data being non-null.
     */
    public void refresh() {
        final DefaultGraphNode singleSelectedDefaultGraphNode =
            getSingleSelectedDefaultGraphNode();
        if (singleSelectedDefaultGraphNode == null ||
                singleSelectedDefaultGraphNode.getModel() == null) {
            setEnabled(false);
            return;
        }

        // A model object implementing IUserActions can veto pasting through canPaste; objects that
        // do not implement it are not restricted by this check.
        if (singleSelectedDefaultGraphNode.getModel()
            instanceof IUserActions &&
            !((IUserActions) singleSelectedDefaultGraphNode.getModel())
                .canPaste()) {
            setEnabled(false);
            return;
        }

        final ArrayList clipBoardData = CutCopy.CLIPBOARD
            .getData();
        // Pasting is allowed only back into the process model the clipboard content came from,
        // compared by object identity.
        if (CutCopy.CLIPBOARD
            .getSrcModel() != singleSelectedDefaultGraphNode.getModel()
            .getProcessModel()) {
            setEnabled(false);
            return;
        }

        // The first clipboard entry alone decides the kind of content for the assign checks below.
        final IEntity rootEntity = (IEntity) clipBoardData.get(0);

        // Once an assign, copy or extension-assign child is selected, only assign-related content
        // may be pasted; for example, a sequence on the clipboard disables paste onto a copy.
        if (isAssignRelated(singleSelectedDefaultGraphNode
            .getModel()) &&
                !isAssignRelated(rootEntity)) {
            setEnabled(false);
            return;
        }

        // A whole assign cannot be pasted onto a copy or an extension operation child, which take
        // individual operations instead.
        if (isAssignOperation(singleSelectedDefaultGraphNode
            .getModel())
                && rootEntity instanceof IAssign) {
            setEnabled(false);
            return;
        }

        // Pasting is never enabled on the process root or on the last reply of the process.
        if (ExitUtils
            .isLastReplyInProcess(singleSelectedDefaultGraphNode
                .getModel()) ||
                singleSelectedDefaultGraphNode.getModel() instanceof IProcess) {
            setEnabled(false);
            return;
        }

        setEnabled(clipBoardData != null);
    }

    /**
     * Builds a list of the same length by calling copy on each entry in order, leaving the
     * clipboard list itself untouched so it can be pasted again; every entry must be an IEntity or
     * the cast throws ClassCastException.
     */
    private static ArrayList deepCopy(ArrayList entityList) {
        final ArrayList result = new ArrayList(entityList.size());

        for (final Iterator iter = entityList.iterator(); iter.hasNext();) {
            final IEntity item = (IEntity) iter.next();
            result.add((IEntity) item.copy());
        }

        return result;
    }

    /**
     * Repeats the process-root and last-reply guard from refresh, so the action does nothing on
     * those targets even when invoked directly.
     */
    public void undoablePerform() {
        final DefaultGraphNode singleSelectedDefaultGraphNode =
            getSingleSelectedDefaultGraphNode();
        if (singleSelectedDefaultGraphNode != null &&
                singleSelectedDefaultGraphNode.getModel() != null &&
                (ExitUtils
                    .isLastReplyInProcess(singleSelectedDefaultGraphNode
                        .getModel()) ||
                singleSelectedDefaultGraphNode.getModel() instanceof IProcess)) {
            return;
        }

        final IProcessModel model = getProcessModel();
        final ArrayList entityList = CutCopy.CLIPBOARD
            .getData();

        // An empty clipboard makes the paste a no-op.
        if (entityList.size() > 0) {
            final ArrayList newList = deepCopy(entityList);

            // The first selected node is taken as the paste target.
            final DefaultGraphNode selectedElement =
                (DefaultGraphNode) getSelectedNodes().get(0);

            IProcessModelObject destinationElement = selectedElement.getModel();

            // When pasting onto a reply, the target becomes the object returned by
            // ExitUtils.findFollowingExit, if that is not null.
            if (destinationElement instanceof IReply) {
                IProcessModelObject followingExit =
                    ExitUtils.findFollowingExit(destinationElement);

                if (followingExit != null) {
                    destinationElement = followingExit;
                }
            }

            // Each copy is checked against restricted mode and one invalid item aborts the whole
            // paste before anything is inserted; the first copy or extension-assign child met
            // sends the entire list to pasteAssignOperations instead.
            for (Iterator it = newList.iterator(); it.hasNext();) {
                IEntity newListItem = (IEntity) it.next();
                
                if (!((BPELGraphModel) this.model)
                    .isValidForRestrictedMode(selectedElement,
                        newListItem)) {
                    return;
                }

                if (newListItem instanceof ICopy || newListItem instanceof IExtensionAssignOperationChild) {
                    pasteAssignOperations(newList, selectedElement);
                    return;
                }
            }

           

            // A target holding a single nested entity is handled by what that entity is: nothing,
            // a sequence, or a scope.
            if (destinationElement instanceof IEntityParent) {
                IEntityParent nestedEntityParent =
                    (IEntityParent) destinationElement;
                IEntity origEntity = nestedEntityParent.getEntity();
                
                // An empty nested slot receives a new sequence containing all the copies.
                if (origEntity == null) {
                    ISequence sequence =
                        (ISequence) model.getFactory()
                            .createProcessModelObject(new SequenceType());
                    sequence.insertEntities(null, newList);

                    nestedEntityParent.setEntity(sequence);
                    
                } else if (origEntity instanceof ISequence) {
                    ISequence sequence = (ISequence) origEntity;
                    // In an existing sequence the copies go in at its first empty placeholder if
                    // there is one, otherwise with a null anchor.
                    IEmpty empty =
                        sequence.getFirstChild(IEmpty.class);

                    if (empty != null) {
                        sequence.insertEntities((IEntity) empty, newList);
                    } else {
                        sequence.insertEntities(null, newList);
                    }
                
                } else if (origEntity instanceof IScope) {
                    // In a scope the copies go into its first child sequence; a scope without one
                    // receives nothing.
                    ISequence sequence =
                            origEntity.getFirstChild(ISequence.class);

                    if (sequence != null) {
                        sequence.insertEntities(null, newList);
                    }
                
                }

           
            
            } else {
                // Any other target is pasted relative to its parent.
                final IProcessModelObject parentProcessObject =
                    destinationElement.getParent();

                // if insertion point and parent are IEntityGroup
                if ((parentProcessObject instanceof IEntityGroup) &&
                        (destinationElement instanceof IEntity || destinationElement == null)) {
                    ((IEntityGroup)parentProcessObject)
                        .insertEntities((IEntity)destinationElement, newList);
                } else if (parentProcessObject instanceof IEntityParent) {
                    // A parent that holds a single entity gets a new sequence in place of the
                    // target, containing a copy of the target followed by the pasted entities;
                    // pasting [B, C] on A yields sequence(copy of A, B, C).
                    ISequence sequence = (ISequence) model.getFactory().createProcessModelObject(new SequenceType());
                    
                    sequence.addEntity((IEntity) destinationElement.copy());
                    sequence.addEntities(newList);
                    ((IEntityParent) parentProcessObject).setEntity(sequence);
                }
            }
        }
    }

    
    
    /**
     * Collects every copy and extension-assign child from the list into one new assign, keeping
     * the added operations in assignChildren; then it places either the new assign or just those
     * operations, depending on the selected target.
     */
    private void pasteAssignOperations(ArrayList entityList,
            DefaultGraphNode selectedElement) {
        final ArrayList assignChildren = new ArrayList();
        IAssign parentAssign = null;
        
        final IProcessModel model = getProcessModel();
        
        parentAssign =
             (IAssign) model.getFactory()
                  .createProcessModelObject(new AssignType());
        
        for (final Iterator iter = entityList.iterator(); iter.hasNext();) {
            Object obj = iter.next();
            
            if (obj instanceof ICopy) {
                final ICopy myCopy = (ICopy) obj;
                // Each copy goes into the new assign and is also recorded, for use when the target
                // is an existing assign.
                parentAssign.addCopy(myCopy);
                assignChildren.add(myCopy);
            } else if (obj instanceof IExtensionAssignOperationChild) {
                final IExtensionAssignOperationChild myAction = 
                    (IExtensionAssignOperationChild) obj;
                
                // Extension children need a new operation wrapper, which takes the display name,
                // description and transaction flag from the operation the child reports as its
                // parent.
                final IExtensionAssignOperation myOp =
                    parentAssign.createExtensionAssignOperation();

                // copy orig op name & description
                final IExtensionAssignOperation ceao = 
                    (IExtensionAssignOperation)myAction.getParent();
                myOp.setDisplayName(ceao.getDisplayName());
                myOp.setDescription(ceao.getDescription());
                
                // Only a true flag is carried over; otherwise the new operation keeps its default.
                if (ceao.isTransactionPropogated()) {
                    myOp.setTransactionPropogated(true);
                }
                
                myOp.setAction(myAction);
                parentAssign.insertAssignChild(null, myOp);
                
                
                
                assignChildren.add(myOp);
            }
        } 
        
        // One-element list, so the new assign can be passed to the list-based insert methods.
        final ArrayList assignList = new ArrayList();
        assignList.add(parentAssign);
        
        IProcessModelObject destinationElement = selectedElement.getModel();

        
        // For a nested-entity target, the new assign goes into the sequence at its first empty
        // placeholder, or with a null anchor, or into a scope's first sequence; an empty nested
        // slot receives nothing here.
        if (destinationElement instanceof IEntityParent) {
            IEntityParent nestedEntityParent =
                (IEntityParent) destinationElement;
            IEntity origEntity = nestedEntityParent.getEntity();
            
            if (origEntity instanceof ISequence) {
                ISequence sequence = (ISequence) origEntity;
                IEmpty empty =
                    sequence.getFirstChild(IEmpty.class);

                if (empty != null) {
                    sequence.insertEntities((IEntity) empty, assignList);
                } else {
                    sequence.insertEntities(null, assignList);
                }
            } else if (origEntity instanceof IScope) {
                ISequence sequence =
                        origEntity.getFirstChild(ISequence.class);

                if (sequence != null) {
                    sequence.insertEntities(null, assignList);
                }
            
            }

        } else if (destinationElement instanceof IAssign) { 
            // For an existing assign target, the collected operations are inserted into it one by
            // one with a null anchor, and the newly built assign is not placed in the model.
            for (Iterator it = assignChildren.iterator(); it.hasNext(); ) {
                IAssignChild nextChild = (IAssignChild) it.next();
                ((IAssign) destinationElement)
                    .insertAssignChild(null, nextChild);
            }
        } else if (destinationElement instanceof ICopy ||
                destinationElement instanceof IExtensionAssignOperationChild) {
            // For an operation target, the enclosing assign is the copy's parent, or the parent of
            // the extension child's operation; if none is found, nothing is pasted.
            IAssign dupParentAssign = null;
            
            if (destinationElement instanceof ICopy) {
                dupParentAssign = 
                    (IAssign)((ICopy) destinationElement).getParent();            
            } else if (destinationElement instanceof IExtensionAssignOperationChild) {
                IExtensionAssignOperation ceao = 
                    (IExtensionAssignOperation)((IExtensionAssignOperationChild) 
                        destinationElement).getParent();
                
                if (ceao != null) {
                    dupParentAssign = (IAssign)ceao.getParent();
                }
            } 
            
            if (dupParentAssign != null) {
                for (Iterator it = assignChildren.iterator(); it.hasNext(); ) {
                    IAssignChild nextChild = (IAssignChild) it.next();
                    
                    // Copies anchor on the selected copy, while extension children anchor on their
                    // enclosing operation, since that operation is the assign child.
                    if (destinationElement instanceof ICopy) {
                        dupParentAssign.insertAssignChild((IAssignChild) destinationElement, nextChild);
                    } else if (destinationElement instanceof IExtensionAssignOperationChild) {
                        dupParentAssign.insertAssignChild((IAssignChild)(destinationElement.getParent()), nextChild);
                    }
                }
            }
        } else {        
            // For any other target, the new assign is inserted into the parent group, anchored at
            // the target; a parent that is not a group receives nothing.
            final IProcessModelObject parentProcessObject =
                destinationElement.getParent();

            // if insertion point and parent are IEntityGroup
            if ((parentProcessObject instanceof IEntityGroup) &&
                    (destinationElement instanceof IEntity || destinationElement == null)) {
                ((IEntityGroup)parentProcessObject)
                    .insertEntities((IEntity)destinationElement, assignList);
            } 
        }     
    }
    
    
    /**
     * The list passed in is ignored; refresh reads the clipboard directly.
     */
    public void dataChanged(List<IEntity> data) {
        refresh();
    }

    
    /**
     * True for an assign and for its two operation kinds.
     */
    private boolean isAssignRelated(IProcessModelObject obj) {
        return obj instanceof ICopy ||
            obj instanceof IExtensionAssignOperationChild ||
            obj instanceof IAssign;
    }
    
    /**
     * True for the operation kinds only, not for an assign itself.
     */
    private boolean isAssignOperation(IProcessModelObject obj) {
        return obj instanceof ICopy ||
        obj instanceof IExtensionAssignOperationChild;
    }
    
    
    
    
}
