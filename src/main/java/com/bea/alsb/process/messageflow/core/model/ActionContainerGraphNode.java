/*
 * Graph node for an action container that can hold at most one error-handler group. It is drawn
 * with an indicator node that owns selection and carries two error ports. canInsertChild decides
 * what may be dropped in, and postCreateLinks joins the two error ports while no handler exists.
 * The custom layout sizes the container and then moves the indicator onto the main image. The
 * inner indicator and layout classes write the outer node's mSelected and mSize and read its
 * mainImage, so all three share that state.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.ErrorHandlerPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.PortDecoration;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;
import com.bea.alsb.process.messageflow.core.entities.ErrorHandlerGroupActivityNew;
import com.bea.alsb.process.messageflow.core.source.ErrorHandlerSourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ActionContainerGraphNode extends ContainerGraphNode {

    public ActionContainerGraphNode(AbstractGraphObject owner, INodeManager manager, IProcessModelObject model) {
        super(owner, manager, model);
    }

    /**
     * postCreateLinks casts mIndicatorNode to ActionBranchErrorIndicatorNode, so this override
     * must keep returning that type.
     */
    @Override
    protected ActionBranchErrorIndicatorNode createIndicatorNode() {
        return new ActionBranchErrorIndicatorNode(getGraphModel(), this, nodeManager);
    }

    @Override
    protected void initDecorations(DefaultGraphNode.ImageGroup imageGroup) {
        // Once the base decorations exist, the text and title decorations are made editable.
        super.initDecorations(imageGroup);
        text.getDecoration().setReadOnly(false);
        titleText.getDecoration().setReadOnly(false);
    }


    // Selection is handled by the indicator node
    public void setSelection(boolean select) {
        mIndicatorNode.setSelection(select);
    }

    /**
     * Two cases apply. When the given child node's model is this container's own model, only an
     * error-handler group may be inserted, and only when none exists yet and no ancestor is an
     * error handler. Any other request is decided by StageActionSourceNodeUtils against mProcess.
     */
    public boolean canInsertChild(IGraphObject childINode, IProcessModelObject processModelObject) {
        if (childINode != null && childINode.getModel() == getModel()) {
            if (processModelObject instanceof ErrorHandlerGroupActivityNew) {
                boolean hasNoErrorHandlersYet = getModel().getChildren(ErrorHandlerGroupActivityNew.class).size() == 0;
                boolean parentIsNoErrorhandler = parentIsNoErrorhandler(getModel());

                // Example: a container that already has one ErrorHandlerGroupActivityNew child
                // returns false for a second one, even with no error-handler ancestor.
                if(hasNoErrorHandlersYet && parentIsNoErrorhandler) {
                    return true;
                }
            }
            return false;
        }

        return StageActionSourceNodeUtils.canInsertChild(mProcess, processModelObject);
    }

    /**
     * Checks whether among all parents there is no ErrorHandler
	 * @return true if no errorhandler found among all parents
     */
	private boolean parentIsNoErrorhandler(IProcessModelObject processModelObject) {
		// Starts from the parent, not the object itself, and stops at the first ancestor whose
		// source node is an ErrorHandlerSourceNode; reaching a null parent means none was found.
		IProcessModelObject parent = processModelObject.getParent();
		while (parent != null) {
			Object source = (Object) parent.getSourceInfo().getSourceNode();
			if (source instanceof ErrorHandlerSourceNode) {
				return false;
			}
			parent = parent.getParent();
		}
		return true;
	}

    /**
     * Any child removal reopens the node, whichever child or list was affected.
     */
    public void childRemoved(IProcessModelObject child, IProcessModelObject parentList) {
        reopen();
    }

    protected void postCreateLinks(List<IMutableGraphObject> nodes, List<IGraphLink> links) {
        super.postCreateLinks(nodes, links);

        // While the container has no error-handler group, a white link joins the indicator's left
        // and right error ports. Once a handler exists, the link is not created.
        if (getModel().getChildCount(ErrorHandlerGroupActivityNew.class) == 0) {
            links.add(new GraphLink(this
                    , ((ActionBranchErrorIndicatorNode) mIndicatorNode).errorLeft.getDecoration(),
                    ((ActionBranchErrorIndicatorNode) mIndicatorNode).errorRight.getDecoration(),
                    false, Color.WHITE, true));
        }
    }

    /**
     * Fault handlers are shown as an ErrorHandlerNode owned by this container.
     */
    protected GroupGraphNode createFaultNode(IFaultHandlers faultHandlers) {
        return new ErrorHandlerNode(this, nodeManager, faultHandlers);
    }

    /**
     * A new layout object is created on each call. It is an inner class so it can write this
     * node's size and move its indicator.
     */
    protected IGraphObjectLayout getExpandedLayout() {
        return new ActionContainerLayout();
    }

    /**
     * Indicator drawn over the container's main image. It contributes no decorations of its own,
     * only two error ports, and forwards removal and selection to the outer container.
     */
    protected class ActionBranchErrorIndicatorNode extends GroupGraphNode.IndicatorNode {
        protected PortDecoration errorLeft;
        protected PortDecoration errorRight;

        public ActionBranchErrorIndicatorNode(IGraphModel model, AbstractGraphObject parent, INodeManager nodeManager) {
            super(model, parent, nodeManager, null);
        }

        /**
         * Removing the indicator removes the whole container.
         */
        public void removeNode() {
            ActionContainerGraphNode.this.removeNode();
        }

        protected List<DecorationComposite> getDecorations() {
            return Collections.emptyList();
        }

        /**
         * Both ports are built from the same main-image decoration. errorLeft and errorRight must
         * be set here before getPortDecorations or postCreateLinks read them.
         */
        protected void initPortDecorations(DefaultGraphNode.ImageGroup imageGroup) {
            final ErrorHandlerPortDecoration errorPortDecoration1 = new ErrorHandlerPortDecoration(this, mainImage.getDecoration(), mainImage.getDecoration());
            final ErrorHandlerPortDecoration errorPortDecoration2 = new ErrorHandlerPortDecoration(this, mainImage.getDecoration(), mainImage.getDecoration());
            errorLeft = errorPortDecoration1;
            errorRight = errorPortDecoration2;
        }

        /**
         * A new list is returned on each call, with the left port first.
         */
        public List<PortDecoration> getPortDecorations() {
            final List<PortDecoration> result = new ArrayList<PortDecoration>();
            result.add(errorLeft);
            result.add(errorRight);
            return result;
        }


        /**
         * Matches the container's main image size; the layout then places it at the image's
         * location.
         */
        public Dimension getSize() {
            return ActionContainerGraphNode.this.mainImage.getSize();
        }

        /**
         * The selection flag lives in the outer node's mSelected. Only a change of value has any
         * effect: group and own decorations follow it, the graph model adds or drops the container
         * (not the indicator), and the border colour is refreshed.
         */
        public void setSelection(boolean select) {
            final boolean prevSelection = ActionContainerGraphNode.this.mSelected;
            ActionContainerGraphNode.this.mSelected = select;
            if (prevSelection != select) {
                for (DecorationComposite composite : (List<DecorationComposite>) (List) ActionContainerGraphNode.this.getGroupDecorations()) {
                    composite.setSelection(select);
                }

                for (DecorationComposite composite : (List<DecorationComposite>) (List) ActionContainerGraphNode.this.getDecorations()) {
                    composite.setSelection(select);
                }

                if (select) {
                    getGraphModel().addToSelection(ActionContainerGraphNode.this, true);
                }
                else {
                    getGraphModel().removeFromSelection(ActionContainerGraphNode.this, true);
                }

                ActionContainerGraphNode.this.updateBorderColor();
            }
        }





    }

    public class ActionContainerLayout extends GroupGraphNode.GroupLayout {

        public ActionContainerLayout() {
            // GroupLayout is an inner class of GroupGraphNode, so its constructor needs this
            // container as the enclosing instance.
            ActionContainerGraphNode.this.super();
        }

        /**
         * The base group layout runs first and its size becomes the container's mSize. Only then
         * is the indicator moved to the main image's location and laid out, so it depends on the
         * base layout having placed that image.
         */
        public Dimension layout(List<? extends IMutableGraphObject> nodes, ILayoutContext context) {
            final Dimension result = super.layout(nodes, context);
            ActionContainerGraphNode.this.mSize = result;
            mIndicatorNode.setLocation(mainImage.getDecoration().getLocation());
            mIndicatorNode.mainImage.layout(context);
            mIndicatorNode.layout(context);
            return result;
        }

    }
}
