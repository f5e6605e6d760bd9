/*
 * Draws and edits a BPEL if activity as a switch-style group node. Its children are the else-if
 * branches, then the else branch if there is one, plus an extra leading branch node built over the
 * if model itself. Building the children runs the switch parent's creation first, then puts that
 * leading branch at index 0 and opens it. Layout then centers the input, inner-top and output
 * connectors on that first child. canInsertChild rejects the if itself and any of its ancestors,
 * and insertChild hands else-ifs and activities to the if model relative to the conditional branch
 * that was targeted. A shortcut image on the node runs an add-else-if command when it is clicked.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IIf;
import com.bea.alsb.process.bpel.core.design.activities.bpelif.IElse;
import com.bea.alsb.process.bpel.core.design.activities.bpelif.IElseIf;
import com.bea.alsb.process.bpel.core.design.common.IConditionalNode;
import com.bea.alsb.process.bpel.core.internal.graph.commands.AddElseIf;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.MenuActionMessages;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.GroupDecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IfGraphNode extends SwitchGraphNode
{
	private static final String	ADD_CASE_IMAGE			= "resources/images/graph/add_case_button.gif";
	private static final String	ADD_CASE_HOVER_IMAGE	= "resources/images/graph/add_case_button.gif";

	private static final String	MAIN_IMAGE				= "resources/images/graph/if_32x32.gif";

	/**
	 * Holds whatever indicator node a caller passed to setCurrentBranch; this class only stores it
	 * and returns it.
	 */
	private GroupGraphNode.IndicatorNode currentBranch;
	
	// //////////////////////////////////////////////////////////////////////////
	// ////////////////////////// ADD CASE IMAGE CLASS ////////////////////
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * An Add Case shortcut image which enables add cases without to open the
	 * contextual menus.
	 */
	private class AddCaseImage extends GraphImage
	{

		/**
		 * One command per image, bound to the graph model of the container passed in the
		 * constructor, and reused for every click.
		 */
		private AddElseIf	mAddElseif;

		public AddCaseImage(AbstractGraphObjectComposite borderContainer)
		{
			super(borderContainer, ADD_CASE_IMAGE);
			mAddElseif = new AddElseIf(borderContainer.getGraphModel());
		}

		public void handleMouseUp(int button, Point pnt)
		{
			// refresh is called before each perform, so every click prepares the command again
			// instead of relying on the state it had when it was built.
			mAddElseif.refresh();
			mAddElseif.perform();
		}

		@Override
		public void handleMouseMove(int button, Point pnt)
		{
			// Order matters: the previous hover object is cleared first, then this image updates
			// itself and registers as both the current move selection and the object under the
			// cursor.
			getGraphModel().clearPreviousMoveSelection();
			setMoveImage();
			getGraphModel().setCurrentMoveSelection(this);
			getGraphModel().setUnderMouseCursor(this);
		}

		public void clearPreviousMove()
		{
			// The image resource is reset and an IMAGE change event is fired only when the
			// resource differs, so repeated calls do not fire redundant events.
			if (GraphConstants.getImageResource(attributes) != ADD_CASE_IMAGE)
			{
				GraphConstants.setImageResource(attributes, ADD_CASE_IMAGE);
				fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
			}
		}

		private void setMoveImage()
		{
			// Same check and event as clearPreviousMove, and both restore ADD_CASE_IMAGE, so
			// moving over the image and leaving it set the same resource.
			if (GraphConstants.getImageResource(attributes) != ADD_CASE_IMAGE)
			{
				GraphConstants.setImageResource(attributes, ADD_CASE_IMAGE);
				fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
			}
		}

		public String getToolTipText()
		{
			// The tooltip comes from the localized message key addElseIf, which is the action the
			// click performs.
			return MenuActionMessages.getString("addElseIf");
		}

	}

	// //////////////////////////////////////////////////////////////////////////
	// /////////////////////////////// CLASS METHODS ////////////////////////////
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor
	 * 
	 * @param container
	 *            The alsbAppFinder graph container.
	 * @param nodeManager
	 *            The node manager which manages this node.
	 * @param processModelObject
	 *            The the model object of this graph.
	 */
	public IfGraphNode(AbstractGraphObject container, INodeManager nodeManager, IIf processModelObject)
	{
		super(container, nodeManager, processModelObject);
	}

	@Override
	protected GraphImage createAddCaseImage()
	{
		// Supplies the if-specific shortcut image in place of the switch's own, with this node as
		// its container, so the click adds an else-if rather than a case.
		return new AddCaseImage(this);
	}

	// /////////////////////////////////////////////////////////////////////////
	// ////////////////////////////DRAWING METHODS /////////////////////////////
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Returns the decorations of ifGraphNode. When collapsed it will display a
	 * if image similar to the image of If Activity in design palette.
	 */
	@Override
	protected List<DecorationComposite> getDecorations()
	{
		List<DecorationComposite> decorations;

		// Collapsed, the node shows the full decoration set with the main image carrying the if
		// icon. Expanded, it keeps only the main image and the collapse control.
		if (isCollapsed())
		{
			decorations = new ArrayList<DecorationComposite>();
			decorations.add(breakpoint);
			decorations.add(border);
			decorations.add(mainImage);
			decorations.add(status);
			decorations.add(text);
			// The status decoration is given the main image decoration for both of its components.
			status.setComponents(mainImage.getDecoration(), mainImage.getDecoration());

			decorations.add(expand);

			mainImage.getDecoration().setImageResource(MAIN_IMAGE);
		}
		else
		{
			decorations = new ArrayList<DecorationComposite>();
			decorations.add(mainImage);
			decorations.add(collapse);

			// In the expanded state, the main image is switched to the inherited CLEAR_DOT
			// resource and pinned to (0, 0).
			mainImage.getDecoration().setImageResource(CLEAR_DOT);
			mainImage.setLocation(new Point(0, 0));
		}
		return decorations;
	}

	@Override
	protected void initDecorations(ImageGroup imageGroup)
	{
		super.initDecorations(imageGroup);
		// Runs after the parent's initialization so that the title breakpoint it created exists,
		// then hides it.
		titleBreakpoint.getDecoration().setVisible(false);
	}

	/**
	 * Get group decorations which are added to the group composition. E.g. for
	 * a switch group, removes the status image component from the group, keeps
	 * only the if verb image.
	 */
	@Override
	protected List<GroupDecorationComposite> getGroupDecorations()
	{
		List<GroupDecorationComposite> groupDecorations = super.getGroupDecorations();
		if (!isCollapsed())
		{
			// The status decoration is removed from the parent's list only when the node is
			// expanded. A null list is passed through unchanged.
			if (groupDecorations != null && groupDecorations.contains(status))
			{
				groupDecorations.remove(status);
			}
		}
		return groupDecorations;
	}

	// //////////////////////////////////////////////////////////////////////////
	// ///////////////////////////// CONTAINMENT RULES /////////////////////////
	// //////////////////////////////////////////////////////////////////////////

	@Override
	public boolean canInsertChild(IGraphObject graphObject, IProcessModelObject nodeModel)
	{

		boolean isValidNodeModel = true;

		// if parent if is added and make sure not adding parent if to the not a
		// child if one
		if (nodeModel instanceof IIf && nodeModel == mProcess || isParentIf(nodeModel))
		{
			isValidNodeModel = false;
		}

		// The drop is also refused when the target graph object already represents the model being
		// dropped.
		if (graphObject != null && graphObject.getModel() == nodeModel || !isValidNodeModel)
		{
			return false;
		}

		// Only else-ifs and activities are accepted; every other model type returns false.
		if (nodeModel instanceof IElseIf || nodeModel instanceof IActivity)
		{
			return true;
		}

		return false;
	}

	private boolean isParentIf(IProcessModelObject nodeModel)
	{
		// Walks the ancestor chain of this if's model, starting from its parent, and compares each
		// ancestor by identity. The walk stops at the first null parent, so a null nodeModel never
		// matches.
		IProcessModelObject parent = mProcess.getParent();
		while (parent != null)
		{
			if (parent == nodeModel)
			{
				return true;
			}
			parent = parent.getParent();
		}

		return false;
	}

	@Override
	public boolean openAndSelect(IProcessModelObject processModelObject)
	{
		if (processModelObject == mProcess)
		{
			// When this if itself is the target, a collapsed node with no children is expanded
			// first. If mNodes is still null after that, the method returns false.
			if (mNodes == null && isCollapsed())
			{
				setCollapsed(false);
			}

			if (mNodes != null)
			{
				Iterator nodeIter = mNodes.iterator();
				while (nodeIter.hasNext())
				{
					IDefaultGraphNode node = (IDefaultGraphNode) nodeIter.next();
					// Each child is cast to DefaultGraphNode, and the first child that opens and
					// selects the same model object ends the search with true.
					if (((DefaultGraphNode) node).openAndSelect(processModelObject))
					{
						return true;
					}
				}
			}

			return false;
		}
		else
		{
			// Model objects other than this if are handled by the switch parent.
			return super.openAndSelect(processModelObject);
		}
	}

	@Override
	public void insertChild(IGraphObject graphObject, IProcessModelObject nodeModel)
	{
		Object parentModel = null;
		if (graphObject != null)
		{
			// The assert is only checked when assertions are enabled. Without them, the instanceof
			// test below is the real gate.
			assert graphObject instanceof IfBranchGraphNode : "UI cannot add to sequence: " + graphObject;

			parentModel = graphObject.getModel();
		}
		// A null graph object leaves parentModel null, and null fails instanceof, so a drop
		// without a conditional branch target does nothing.
		if (!(parentModel instanceof IConditionalNode))
		{
			return;
		}
		if (nodeModel instanceof IElseIf)
		{
			// An else-if is inserted relative to the targeted branch, and an activity is inserted
			// into it. Any other model type is ignored silently.
			IElseIf newElseIf = (IElseIf) nodeModel;
			((IIf) mProcess).insertElseIf((IConditionalNode) parentModel, newElseIf);
		}
		else if (nodeModel instanceof IActivity)
		{
			IActivity newActivity = (IActivity) nodeModel;
			((IIf) mProcess).insertActivity((IConditionalNode) parentModel, newActivity);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////// IGRAPH OBJECT METHODS
	// ////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////

	@Override
	protected List<? extends IProcessModelObject> getProcessModelChildren()
	{
		// The order is all else-ifs as getChildren returns them, then the else, so the else is
		// always last. The if's own condition branch is not listed here and is added in
		// createNodeChildren.
		List<IProcessModelObject> nodeModels = new ArrayList<IProcessModelObject>();
		nodeModels.addAll(mProcess.getChildren(IElseIf.class));
		IElse elseBranch = mProcess.getFirstChild(IElse.class);
		if (elseBranch != null)
		{
			nodeModels.add(elseBranch);
		}

		return nodeModels;
	}

	// ////////////////////////////////////////////////////////////////////////////
	// ////////////////////////// NODE MANAGER METHODS
	// ////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////

	@Override
	protected void createNodeChildren(Map<? extends IProcessModelObject, ? extends IMutableGraphObject> nodesMap)
	{

		// The parent builds nodes for the model children first. Then a branch node over the if
		// model itself is prepended. For an if with two else-ifs and an else, mNodes becomes
		// [ifBranch, elseIf1, elseIf2, else].
		super.createNodeChildren(nodesMap);

		IfBranchGraphNode ifBranchGraphNode = new IfBranchGraphNode(this, nodeManager, mProcess);

		// If the parent left mNodes null, a list is created so that the if branch still appears.
		if (mNodes == null)
		{
			mNodes = new ArrayList<IDefaultGraphNode>();
		}

		mNodes.add(0, ifBranchGraphNode);
		ifBranchGraphNode.open();
	}

	@Override
	protected void layoutGroupDecorators(ILayoutContext layoutContext)
	{
		super.layoutGroupDecorators(layoutContext);
		if (mNodes != null && mNodes.size() > 0)
		{
			// The center x is the first child's x plus its x-center offset. For a child at x=20
			// with a center offset of 60, it is 80. Input, innerTop and output are then moved to
			// x=80, keeping their own y. This relies on index 0 holding the if branch.
			mCenterXloc = new Point(mNodes.get(0).getLocation().x
					+ mNodes.get(0).getXCenterLocation().x, 0);

			Point gLoc = input.getLocation();
			gLoc.x = mCenterXloc.x;
			input.setLocation(gLoc);

			Point innerTopLoc = innerTop.getLocation();
			innerTopLoc.x = mCenterXloc.x;
			innerTop.setLocation(innerTopLoc);

			gLoc = output.getLocation();
			gLoc.x = mCenterXloc.x;
			output.setLocation(gLoc);
		}
	}

	/**
	 * Place the right image in the top right corner if if node.
	 */
	protected void layoutRightImage(IMutableGraphObject parentObj, IMutableGraphObject graphObject,
			ILayoutContext layoutContext)
	{
		final GraphImage rightImg = getRightImage();

		// Nothing is placed when there is no right image or no border bounds.
		if (rightImg == null)
		{
			return;
		}

		// The bounds of the individual nodes without links.
		if (getBorderBounds() != null)
		{
			// The image's right edge is aligned with the border's right edge at a fixed y of 13.
			// With a border at x=10, width 200 and an image 16 wide, the image goes to x=194.
			int rightImgRight = getBorderBounds().x + getBorderBounds().width - rightImg.getSize().width;
			rightImg.setLocation(new Point(rightImgRight, 13));
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// ///////////////////////////// IGRAPH METHODS
	// ////////////////////////////
	// /////////////////////////////////////////////////////////////////////////

	@Override
	public boolean canBeCenteredInParent()
	{
		// Reports that this node is not to be centered in its parent.
		return false;
	}
	public void setCurrentBranch(GroupGraphNode.IndicatorNode currentBranch)
	{
		this.currentBranch = currentBranch;
	}
	public GroupGraphNode.IndicatorNode getCurrentBranch()
	{
		return currentBranch;
	}

}
