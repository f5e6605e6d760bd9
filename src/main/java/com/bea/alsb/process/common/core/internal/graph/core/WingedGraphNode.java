/*
 * A graph node that shows the entity children of its process-model object and switches between a
 * collapsed layout, which reports a 0x0 size, and an expanded wing layout through toggle. It
 * accepts no inserted children and adds no image, text, tooltip or ordinary decorations, but it
 * does create top, bottom and left-link port decorations. When its model object has no children
 * left, the node removes itself from the graph. Subclasses must supply image layout, border
 * points, parent-size updates and location updates.
 */
package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.decorator.BottomCenterPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.GroupDecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.LeftLinkPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.PortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.TopCenterPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Collections;
import java.util.List;

public abstract class WingedGraphNode extends MultiGroupGraphNode {

    public WingedGraphNode(AbstractGraphObject node, INodeManager nodeManager, IProcessModelObject pmo) {
        super(node, nodeManager, pmo);
        // The node starts collapsed, so it takes up no space until it is expanded.
        setLayout(new CollapsedWingLayout());
    }

    @Override
    public boolean canInsertChild(IGraphObject object, IProcessModelObject pmo) {
        // Always refuses insertion, and insertChild below does nothing, so the graph's children
        // come only from the process model.
        return false;
    }

    @Override
    protected List<? extends IProcessModelObject> getProcessModelChildren() {
        // Only children of type IEntity become graph children of this node. Other kinds of model
        // children are left out.
        return mProcess.getChildren(IEntity.class);
    }

    @Override
    public void insertChild(IGraphObject object, IProcessModelObject pmo) {

    }

    @Override
    public String getToolTipText() {
        return null;
    }

    @Override
    public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
        super.childRemoved(parent, child);
        // This check uses the unfiltered children list, unlike the IEntity filter above. The node
        // therefore stays while any child remains, whether or not it is an entity.
        if (mProcess.getChildren().size() == 0) {
            removeNode();
        }
    }

    @Override
    protected List<DecorationComposite> getDecorations() {
        return Collections.emptyList();
    }

    @Override
    protected void initDecorations(ImageGroup group) {

    }

    @Override
    protected void initPortDecorations(ImageGroup group) {
        // The node acts as parent, x-component and y-component of every port, so each port is
        // placed from this node's own location and size.
        input = new TopCenterPortDecoration(this, this, this);
        output = new BottomCenterPortDecoration(this, this, this);
        leftLink = new LeftLinkPortDecoration(this, this, this);
    }

    @Override
    protected List<GroupDecorationComposite> getGroupDecorations() {
        return Collections.emptyList();
    }

    @Override
    protected void createLinks(List<IMutableGraphObject> links, List<IGraphLink> collapsedLinkTargets) {
        // The node's child graph objects are used as the links unchanged, and collapsedLinkTargets
        // is ignored. A null mNodes leaves the list as it was.
        if (mNodes != null) {
            links.addAll(mNodes);
        }
    }

    @Override
    protected void postCreateLinks(List<IMutableGraphObject> links, List<IGraphLink> collapsedLinkTargets) {

    }

    @Override
    protected List<IMutableGraphObject> getNonLinkedObjects() {
        return Collections.emptyList();
    }

    @Override
    protected IGraphObjectLayout getCollapsedLayout() {
        return new CollapsedWingLayout();
    }

    @Override
    protected IGraphObjectLayout getExpandedLayout() {
        return new ExpandedWingLayout();
    }

    protected abstract void layoutImage(ILayoutContext layoutContext);

    protected abstract List<Point> getBorderPoints();

    protected abstract void updateParentSize(Dimension parentSize);

    protected abstract void updateLocation();

    protected boolean hasImage() {
        return false;
    }

    protected GraphImage getImage() {
        return null;
    }

    @Override
    protected int getBottomGap() {
        // Fixed gap of 10 below the node.
        return 10;
    }

    public void toggle() {
        // Expands when collapsed and collapses otherwise. The collapsed and expanded layouts below
        // are returned by getCollapsedLayout and getExpandedLayout.
        if (mCollapsed) {
            open();
        } else {
            close();
        }
    }

    @Override
    protected int getVerticalBranchAlignment() {
        return 0;
    }

    @Override
    protected void centerChildren() {

    }

    @Override
    protected Dimension getTextGroupDim() {
        return new Dimension(0, 0);
    }

    public GraphText getGraphText() {
        return null;
    }

    @Override
    protected int getTopNodeGap() {
        return TOP_NODE_GAP;
    }

    @Override
    public List<PortDecoration> getPortDecorations() {
        // Reports no ports, even though initPortDecorations creates three.
        return Collections.emptyList();
    }

    /**
     * Ignores its children and always returns 0x0, so a collapsed wing has no extent.
     */
    public class CollapsedWingLayout implements IGraphObjectLayout {

        public Dimension layout(List<? extends IMutableGraphObject> children, ILayoutContext layoutContext) {
            return new Dimension(0, 0);
        }
    }

    private class ExpandedWingLayout extends MultiGroupLayout {

        public Dimension layout(List<? extends IMutableGraphObject> children, ILayoutContext layoutContext) {
            // Lays out the children with the group layout first. It then sets the border bounds to
            // null and returns this node's mSize instead of the Dimension that super.layout
            // returned.
            super.layout(children, layoutContext);
            GraphConstants.setBorderBounds(WingedGraphNode.this.attributes, null);
            return WingedGraphNode.this.mSize;
        }
    }
}
