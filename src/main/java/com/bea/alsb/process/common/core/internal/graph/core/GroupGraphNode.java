/*
 * Shows a process-model group either collapsed, as one icon laid out by BasicNodeLayout, or
 * expanded, with a title bar, a border and child nodes stacked vertically inside. open() builds a
 * graph node for each process-model child that is not a flyout group, chains them with links from
 * the inner top port to the output port, and switches to GroupLayout. close() drops those children
 * and links and restores the collapsed layout. Collapse property events call open or close, and
 * child insert, replace and remove events call reopen, which reuses existing nodes keyed by their
 * model. Hover and selection state choose the border color.
 */
package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.CorePlugin;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.design.handler.IFlyoutGroup;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.decorator.BottomCenterPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.BreakpointImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.CollapseImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.ExpandImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.GraphTextDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.GroupDecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.LeftCenterPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.MainImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.PortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.RightCenterPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.TitleBreakpointImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.TitleTextDecoration;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;
import com.bea.alsb.process.common.core.internal.graph.layout.VerticalLayout;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;

public abstract class GroupGraphNode extends DefaultGraphNode implements
		IGraphScope {

	/**
	 * Preference store read by getLeftGap and getRightGap; it is fetched once, when the node is
	 * constructed.
	 */
	private IPreferenceStore store = CorePlugin.getDefault()
			.getPreferenceStore();

	protected static String CLEAR_DOT = "resources/images/graph/clear_dot.gif"; //$NON-NLS-1$

	/**
	 * Static and not final, so these gaps are shared by every group node; GroupLayout adds all
	 * three to the expanded height through their getters.
	 */
	protected static int BOTTOM_GAP = 20;

	protected static int TOP_GAP = 20;

	protected static int TOP_NODE_GAP = 20;

	/**
	 * Marker that createNodeChildren uses to keep indicator nodes out of the cleanup of leftover
	 * reused objects.
	 */
	public static interface IIndicatorNode {
	}

	/**
	 * Child node that takes its model from the parent group and draws that model's large canvas
	 * image, with left and right ports centered on the image.
	 */
	public static class IndicatorNode extends DefaultGraphNode implements
			IIndicatorNode {

		/**
		 * Created in initPortDecorations and anchored on both sides to the main image decoration.
		 */
		protected PortDecoration left;

		protected PortDecoration right;
		
		public Dimension getMainImageSize() {
			return mainImage.getSize();
		}

		public Point getMainImageLocation() {
			return mainImage.getLocation();
		}

		/**
		 * super creates the default ports first; the two side ports are then attached to the main
		 * image, which initDecorations must already have created.
		 */
		@Override
		protected void initPortDecorations(ImageGroup decorationGroup) {
			super.initPortDecorations(decorationGroup);
			left = new LeftCenterPortDecoration(this, mainImage
					.getDecoration(), mainImage.getDecoration());
			right = new RightCenterPortDecoration(this, mainImage
					.getDecoration(), mainImage.getDecoration());
		}

		/**
		 * Appends to the list super returns, so super must return a mutable list.
		 */
		@Override
		public List<PortDecoration> getPortDecorations() {
			List<PortDecoration> v = super.getPortDecorations();
			v.add(left);
			v.add(right);
			return v;
		}

		public IndicatorNode(IGraphModel graphModel,
				AbstractGraphObject parent, INodeManager nodeManager,
				IProcessModelObject process) {
			super(parent, nodeManager, process);
		}

		@Override
		public void cleanup() {
			super.cleanup();
		}

		/**
		 * Shares the parent's process object, so the indicator and the group report the same
		 * model; the cast requires the parent's model to be an IProcessModelObject.
		 */
		@Override
		public IProcessModelObject getModel() {
			return (IProcessModelObject) getParent().getModel();
		}

		/**
		 * Does not call super; it builds only a main image, a breakpoint bound to the parent's
		 * model, and a text decoration, each placed against the main image.
		 */
		@Override
		protected void initDecorations(ImageGroup decorationGroup) {
			IProcessModelObject process = getModel();
			mainImage = new MainImageDecoration(decorationGroup,
					decorationGroup, decorationGroup, nodeManager
							.getLargeCanvasImageId(process));
			breakpoint = new BreakpointImageDecoration(decorationGroup,
					mainImage.getDecoration(), mainImage.getDecoration(),
					(IProcessModelObject) getParent().getModel());
			text = new GraphTextDecoration(decorationGroup, mainImage
					.getDecoration(), mainImage.getDecoration());
		}

		/**
		 * A new list on each call, holding main image, breakpoint and text in that order.
		 */
		@Override
		protected List<DecorationComposite> getDecorations() {
			List<DecorationComposite> decorations = new ArrayList<DecorationComposite>();
			decorations.add(mainImage);
			decorations.add(breakpoint);
			decorations.add(text);
			return decorations;
		}

		/**
		 * Hands the removal to the parent group, whose childRemoved rebuilds the expanded
		 * contents.
		 */
		@Override
		public void childRemoved(IProcessModelObject parent,
				IProcessModelObject child) {
			((IDefaultGraphNode) getParent()).childRemoved(parent, child);
		}

		@Override
		public IGraphPort getLeftPort() {
			return left.getDecoration();
		}

		@Override
		public IGraphPort getRightPort() {
			return right.getDecoration();
		}

	}

	/**
	 * Null until the first addNode and set back to null by cleanupNodes, which is why most methods
	 * check it before use.
	 */
	protected List<IDefaultGraphNode> mNodes = null;

	/**
	 * Set once from createIndicatorNode during construction and null by default;
	 * linkIndicatorBefore and linkIndicatorAfter decide whether it joins the laid-out children or
	 * is added as a non-linked object.
	 */
	protected IndicatorNode mIndicatorNode;

	protected IndicatorNode createIndicatorNode() {
		// Default implementation returns null.  Subclasses may override this
		// method to supply indicator nodes:
		return null;
	}

	protected ExpandImageDecoration expand;

	protected CollapseImageDecoration collapse;

	protected TitleTextDecoration titleText;

	public TitleBreakpointImageDecoration titleBreakpoint;

	/**
	 * Port inside the top of the expanded border; createLinks starts the child chain here, and
	 * postCreateLinks uses it as the source when there are no children.
	 */
	protected PortDecoration innerTop;

	/**
	 * mSelected and mMouseOver together decide the border color in updateBorderColor, where hover
	 * wins over selection.
	 */
	protected boolean mSelected = false;

	protected boolean mMouseOver = false;

	protected List<List<DecorationComposite>> groupDecorations = new ArrayList<List<DecorationComposite>>();

	/**
	 * Starts collapsed with the basic node layout; createIndicatorNode runs here, so an override
	 * runs before the subclass constructor body does.
	 */
	public GroupGraphNode(AbstractGraphObject parent, INodeManager nodeManager,
			IProcessModelObject process) {
		super(parent, nodeManager, process);
		setLayout(getCollapsedLayout());
		mCollapsed = true;

		mIndicatorNode = createIndicatorNode();

		GraphConstants.setBorderColor(attributes, DEFAULT_BACKGROUND_COLOR);
	}

	public GraphText getGraphText() {
		return titleText.getDecoration();
	}

	public Color getBorderColor() {
		return GraphConstants.getBorderColor(attributes);
	}

	/**
	 * Only changes the model's collapsed flag; the node itself opens when propertyChanged receives
	 * the COLLAPSED event for mProcess. The selection-change event fires whether or not anything
	 * was expanded.
	 */
	@Override
	public void handleMouseDoubleClick(int modifiers, Point p) {
		if (mCollapsed) {
			if (mProcess instanceof ICollapsable) {
				setCollapsed(false);
			}
		}
		getGraphModel().fireGraphObjectSelectionChanged();
	}

	public abstract void insertChild(IGraphObject child,
			IProcessModelObject process);

	public abstract boolean canInsertChild(IGraphObject child,
			IProcessModelObject process);

	/**
	 * Expand and collapse icons sit against the main image, the title text cannot be edited on the
	 * canvas, and the title breakpoint is placed relative to the collapse icon.
	 */
	@Override
	protected void initDecorations(ImageGroup decorationGroup) {
		super.initDecorations(decorationGroup);

		expand = new ExpandImageDecoration(decorationGroup, mainImage
				.getDecoration(), mainImage.getDecoration());
		collapse = new CollapseImageDecoration(decorationGroup, mainImage
				.getDecoration(), mainImage.getDecoration(), mProcess);
		titleText = new TitleTextDecoration(decorationGroup, this, mainImage
				.getDecoration());
		titleText.getDecoration().setReadOnly(true);

		titleBreakpoint = new TitleBreakpointImageDecoration(decorationGroup,
				collapse.getDecoration(), mainImage.getDecoration(), mProcess);
	}

	/**
	 * input and output are anchored to the decoration group only at first; getPortDecorations
	 * re-anchors them on each call.
	 */
	@Override
	protected void initPortDecorations(ImageGroup decorationGroup) {
		super.initPortDecorations(decorationGroup);
		innerTop = new BottomCenterPortDecoration(this, decorationGroup,
				decorationGroup);
		input.setComponents(decorationGroup, decorationGroup);
		output.setComponents(decorationGroup, decorationGroup);
	}

	/**
	 * Re-anchors the ports as a side effect: collapsed, all three follow the main image; expanded,
	 * they follow the title text, so innerTop sits just under the title bar.
	 */
	@Override
	public List<PortDecoration> getPortDecorations() {
		List<PortDecoration> v = super.getPortDecorations();
		v.add(innerTop);
		if (isCollapsed()) {
			input.setComponents(mainImage.getDecoration(), this);
			output.setComponents(mainImage.getDecoration(), this);
			innerTop.setComponents(mainImage.getDecoration(), this);
		} else {
			input.setComponents(titleText.getDecoration(), this);
			output.setComponents(titleText.getDecoration(), this);
			innerTop.setComponents(titleText.getDecoration(), titleText
					.getDecoration());
		}
		return v;
	}

	/**
	 * Collapsed, it reuses super's list and adds the expand icon, with the status shown on the
	 * large image. Expanded, only the main image and collapse icon remain, and the
	 * GROUP_CORNER_ICON_SIZE preference picks the large image for exactly "32x32" and the small
	 * title-bar image for any other value, including an unset one.
	 */
	@Override
	protected List<DecorationComposite> getDecorations() {
		List<DecorationComposite> list;

		if (isCollapsed()) {
			list = super.getDecorations();
			status.setComponents(mainImage.getDecoration(), mainImage
					.getDecoration());
			list.add(expand);
			mainImage.getDecoration().setImageResource(
					nodeManager.getLargeCanvasImageId(mProcess));

		} else {
			list = new ArrayList<DecorationComposite>();
			list.add(mainImage);
			list.add(collapse);
			String imageSize = CorePlugin
					.getDefault()
					.getPreferenceStore()
					.getString(
							"com.bea.alsb.process.common.core.preferences.GROUP_CORNER_ICON_SIZE"); //$NON-NLS-1$

			if (imageSize.equals("32x32")) { //$NON-NLS-1$
				mainImage.getDecoration().setImageResource(
						nodeManager.getLargeCanvasImageId(mProcess));
			} else {
				mainImage.getDecoration().setImageResource(
						nodeManager.getSmallTitlebarImageId(mProcess));
			}
		}
		return list;
	}

	/**
	 * A new list on each call; when expanded, the status decoration is re-anchored to the whole
	 * node, so every caller of this method also resets that anchoring.
	 */
	protected List<GroupDecorationComposite> getGroupDecorations() {
		List<GroupDecorationComposite> decorations = new ArrayList<GroupDecorationComposite>();
		decorations.add(titleBreakpoint);
		decorations.add(titleText);
		decorations.add(status);
		if (!isCollapsed()) {
			status.setComponents(this, this);
		}

		return decorations;
	}

	/**
	 * Hooks for subclasses; while both return false the indicator node is neither laid out with
	 * the children nor centered, and getNonLinkedObjects adds it instead.
	 */
	protected boolean linkIndicatorBefore() {
		return false;
	}

	protected boolean linkIndicatorAfter() {
		return false;
	}

	/**
	 * IPreferenceStore.getInt returns 0 for an unset key, so the default padding is zero on both
	 * sides.
	 */
	protected int getLeftGap() {
		return store
				.getInt("com.bea.alsb.process.common.core.preferences.GROUP_LEFT_BORDER_PADDING"); //$NON-NLS-1$
	}

	protected int getRightGap() {
		return store
				.getInt("com.bea.alsb.process.common.core.preferences.GROUP_RIGHT_BORDER_PADDING"); //$NON-NLS-1$
	}

	protected void adjustDecoratorsAfterComputingChildrenSizes(
			ILayoutContext context) {
		// Subclasses can override this method to make adjustment in children
		// sizes after they have been computed at least once
		// during the initial call to the GroupLayout layout method:
	}

	/**
	 * When expanded, the icon goes just left of the border, or of the node's location if no border
	 * bounds are set, and directly below the main image.
	 */
	@Override
	protected void layoutLeftFlyoutImage(ILayoutContext context) {
		if (isCollapsed()) {
			super.layoutLeftFlyoutImage(context);
		} else {
			leftFlyoutImage.updateIcon();
			leftFlyoutImage.layout(context);
			int x = getLocation().x - leftFlyoutImage.getSize().width;
			if (getBorderBounds() != null) {
				x = getBorderBounds().x - leftFlyoutImage.getSize().width;
			}
			int y = mainImage.getLocation().y + mainImage.getSize().height;
			leftFlyoutImage.setLocation(new Point(x, y));
		}
	}

	/**
	 * The icon is placed at the border's right edge, or at the node width when no border bounds
	 * exist, and directly below the main image.
	 */
	@Override
	protected void layoutRightFlyoutImage(ILayoutContext context) {
		if (isCollapsed()) {
			super.layoutRightFlyoutImage(context);
		} else {
			rightFlyoutImage.updateIcon();
			rightFlyoutImage.layout(context);
			int delta = 0;
			int x = mSize.width + delta;
			if (getBorderBounds() != null) {
				x = getBorderBounds().x + getBorderBounds().width + delta;
			}
			int y = mainImage.getLocation().y + mainImage.getSize().height;
			rightFlyoutImage.setLocation(new Point(x, y));
		}
	}

	/**
	 * After super has laid out the left flyout, an expanded group moves its border, inner top
	 * port, group decorations and child nodes right by the same offset so they clear the flyout.
	 */
	@Override
	protected Dimension layoutLeftFlyouts(Dimension superSize,
			ILayoutContext context) {
		Dimension dim = super.layoutLeftFlyouts(superSize, context);
		if (leftFlyout != null && !isCollapsed()) {
			Rectangle r = getBorderBounds();
			int offset = getLeftFlyoutXOffset();
			if (r != null) {
				r.x += offset;
			}
			innerTop.getLocation().x += offset;
			for (GroupDecorationComposite decoration : getGroupDecorations()) {
				decoration.getLocation().x += offset;
			}
			if (mNodes != null) {
				for (IDefaultGraphNode node : mNodes) {
					node.getLocation().x += offset;
				}
			}
		}
		return dim;
	}

	/**
	 * When expanded, the offset runs from the main image's left edge to the flyout icon's right
	 * edge, plus the collapse icon width and 4. With the flyout at x = -20 and 16 wide, the main
	 * image at x = 0 and the collapse icon 12 wide, this gives -20 + 16 - 0 + 12 + 4 = 12.
	 */
	protected int getLeftFlyoutXOffset() {
		if (isCollapsed()) {
			return super.getLeftFlyoutXOffset();
		} else {
			return leftFlyoutImage.getLocation().x
					+ leftFlyoutImage.getSize().width
					- mainImage.getLocation().x + collapse.getSize().width + 4;
		}
	}

	protected int getTopGap() {
		return TOP_GAP;
	}

	protected int getTopNodeGap() {
		return TOP_NODE_GAP;
	}

	protected int getBottomGap() {
		return BOTTOM_GAP;
	}

	/**
	 * The title width is at least 60, and the icons are added to it; for a 40-wide title, a
	 * 12-wide collapse icon and a 16-wide image, the width is 60 + 12 + 16 = 88 and the height is
	 * the taller of image and title.
	 */
	protected Dimension getTextGroupDim() {
		int width, height;
		width = Math.max(titleText.getSize().width, 60);
		height = Math.max(mainImage.getSize().height, titleText.getSize().height);
		width += collapse.getSize().width + mainImage.getSize().width;
		return new Dimension(width, height);
	}

	/**
	 * Lays out the group decorations so that their sizes are known before getTextGroupDim reads
	 * them.
	 */
	protected void initGroupDecorators(ILayoutContext context) {
		for (DecorationComposite decoration : getGroupDecorations()) {
			decoration.layout(context);
		}

	}
	/**
	 * Finds the box around all group decorations, starting from zero so that left and top are
	 * never positive, then shifts every group and ordinary decoration by -left and -top so that
	 * none sits at a negative coordinate. Decorations outside the border add their border offsets
	 * to the left or right margin. The border is made symmetric about the input port's x, so with
	 * that center at 100 and a left offset of 10 it runs from 10 to 190.
	 */
	protected void layoutGroupDecorators(ILayoutContext context) {

		int width = mSize.width;
		int height = mSize.height;
		int top = 0;
		int left = 0;
		int right = 0;
		int bottom = 0;
		int rightOffset = 0;
		int leftOffset = 0;

		for (DecorationComposite decoration : getGroupDecorations()) {
			left = Math.min(left, decoration.getRelativeLocation().x);
			top = Math.min(top, decoration.getRelativeLocation().y);
			right = Math.max(right, decoration.getRelativeLocation().x
					+ decoration.getSize().width);
			bottom = Math.max(bottom, decoration.getRelativeLocation().y
					+ decoration.getSize().height);
		}

		for (GroupDecorationComposite decoration : getGroupDecorations()) {
			Point loc = new Point(decoration.getRelativeLocation());
			loc.x += -left;
			loc.y += -top;
			decoration.setLocation(loc);
			if (!decoration.isInsideBorder()) {
				if (decoration.isLeft()) {
					leftOffset += decoration.getBorderOffset();
				} else if (decoration.isRight()) {
					rightOffset += decoration.getBorderOffset();
				}
			}
		}

		for (DecorationComposite decoration : getDecorations()) {
			Point loc = new Point(decoration.getLocation());
			loc.x += -left;
			loc.y += -top;
			decoration.setLocation(loc);
		}

		// The image group cell and the width grow by the same shift, so they still enclose the
		// moved decorations.
		mImageGroupCell.resize(new Dimension(-left, -top));
		width += -left;

		// With the symmetry preference on, a group that can hold a breakpoint gets extra width
		// equal to the title breakpoint, matching the icon on the left.
		if (getModel() instanceof IUserActions
				&& ((IUserActions)getModel()).canBreak()) {
			if (CorePlugin
					.getDefault()
					.getPreferenceStore()
					.getBoolean(
							"com.bea.alsb.process.common.core.preferences.GROUP_RIGHT_BREAKPOINT_SYMMETRY")) { //$NON-NLS-1$
				width += titleBreakpoint.getSize().width;
			}
		}
		// Ports must be placed first, because the center below is read from the input port.
		layoutPorts(context);
		
		mCenterXloc = new Point(input.getLocation().x, 0);
		setBorderBounds(new Rectangle(leftOffset, 0, (mCenterXloc.x - leftOffset)*2, height));
		
		mSize.setSize(new Dimension(width + rightOffset, height));
		
	}

	/**
	 * If any child refuses to be centered, all centering is abandoned, including the indicator's,
	 * and the ports move to the last child's center instead.
	 */
	protected void centerChildren() {
		if (mNodes != null && mNodes.size() > 0) {
			for (IDefaultGraphNode child : mNodes) {
				if (!((DefaultGraphNode) child).canBeCenteredInParent()) {
					cannotCenterChildren();
					return;
				}
			}
		}

		if (mNodes != null && mNodes.size() > 0) {
			centerNodeChildren();
		}
		if (linkIndicatorBefore() || linkIndicatorAfter()) {
			centerIndicatorChildren();
		}
	}

	/**
	 * Only reached from centerChildren after it has checked that mNodes is not empty, so the last
	 * element exists.
	 */
	protected void cannotCenterChildren() {
		IDefaultGraphNode n = mNodes.get(mNodes.size() - 1);
		int x = n.getLocation().x + n.getXCenterLocation().x;

		input.setLocation(new Point(x, input.getLocation().y));
		innerTop.setLocation(new Point(x, innerTop.getLocation().y));
		output.setLocation(new Point(x, output.getLocation().y));
		mCenterXloc = new Point(x, 0);
	}

	/**
	 * One offset, taken from the first node, is applied to every node, so their relative positions
	 * stay as VerticalLayout set them. With the center at 100 and the first node at x = 30 with
	 * its center at 20, each node moves right by 50.
	 */
	protected void centerNodeChildren() {
		int offset = mCenterXloc.x - mNodes.get(0).getLocation().x
				- mNodes.get(0).getXCenterLocation().x; // Compute offset
		for (IDefaultGraphNode n : mNodes) {
			n.getLocation().x += offset; // Center all children
		}
	}

	/**
	 * Needs mIndicatorNode to be non-null; centerChildren calls it only while the indicator is
	 * linked before or after.
	 */
	protected int centerIndicatorChildren() {
		int offset = mCenterXloc.x - mIndicatorNode.getLocation().x
				- mIndicatorNode.getXCenterLocation().x; // Compute offset
		mIndicatorNode.getLocation().x += offset; // Center indicator
		return offset;
	}

	/**
	 * Ignored while collapsed; the stored border is 2 narrower than requested and ends above the
	 * output port by that port's height.
	 */
	protected void setBorderBounds(Rectangle r) {
		if (!isCollapsed()) {
			int inset = 2;
			int dx = 0;
			GraphConstants.setBorderBounds(attributes, new Rectangle(r.x + dx,
					r.y, r.width - dx - inset, r.height
							- output.getDecoration().getSize().height));
		}
	}

	/**
	 * Inner class, so it reads and writes the enclosing node's size, location and children. layout
	 * ignores its nodes argument and builds its own child list.
	 */
	public class GroupLayout implements IGraphObjectLayout {

		
		public Dimension layout(List<? extends IMutableGraphObject> nodes,
				ILayoutContext context) {
			
			mSize = new Dimension(0, 0);
			setLocation(new Point(0, 0));

			// Layout order: the indicator if it is linked before, then the nodes, then the
			// indicator if it is linked after.
			ArrayList<IMutableGraphObject> children = new ArrayList<IMutableGraphObject>();
			if (linkIndicatorBefore()) {
				children.add(mIndicatorNode);
			}
			if (mNodes != null) {
				children.addAll(mNodes);
			}
			if (linkIndicatorAfter()) {
				children.add(mIndicatorNode);
			}

			int width = 0;
			int height = 0;

			int leftGap = getLeftGap();
			int rightGap = getRightGap();
			width += leftGap + rightGap;

			// Top and bottom group gap space
			height += (getTopGap() + getTopNodeGap() + getBottomGap());

			// Initialize decorators
			mImageGroupCell.layout(context);
			// Must run before getTextGroupDim, which reads the sizes of the title decorations.
			initGroupDecorators(context);

			// Increase sizes by for stuff that goes around the children

			Dimension textGroupDim = getTextGroupDim();
			height += textGroupDim.height;

			// Layout children
			VerticalLayout layout = new VerticalLayout(getNodeGap(), 1);
			int xOffset = leftGap;
			
			// A single child with an expanded, non-empty left flyout is enough to indent all
			// children by 32; the loop stops at the first one.
			for (IMutableGraphObject child : children) {
				if (!(child instanceof DefaultGraphNode)) {
					continue;
				}
				
				DefaultGraphNode n = (DefaultGraphNode) child;
				IDefaultGraphNode lf = n.getLeftFlyout();
				
				IFlyoutGroup flyout = ((lf==null) ? null : (IFlyoutGroup)lf.getModel());
				if (flyout != null && flyout.getChildren().size() > 0 && !flyout.isCollapsed()) {
					// we need to make room for the left flyout
					xOffset += 32;
					break;
				}
			}
			
			
			layout.setXOffset(xOffset);
			// Children start below the title bar plus the top node gap.
			layout.setYOffset(textGroupDim.height + getTopNodeGap());
			
			Dimension childrenSize = layout.layout(children, context);
			height += childrenSize.height; 
			
			// Placeholders with the children size and the title size let VerticalLayout compare
			// the two when centerText places them.
			GroupChild childrenChild = new GroupChild(GroupGraphNode.this,
					new Dimension(childrenSize));
			GroupChild textChild = new GroupChild(GroupGraphNode.this,
					new Dimension(textGroupDim));

			// Fit text decorations into our size
			width += centerText(childrenChild, textChild, context);
			
			// mSize must hold the content size now, because layoutGroupDecorators reads it.
			mSize.setSize(new Dimension(width, height));

			layoutGroupDecorators(context);
						
			// Centering needs mCenterXloc, which layoutGroupDecorators has just set from the input
			// port.
			centerChildren();
			adjustDecoratorsAfterComputingChildrenSizes(context);
			
			// Flyouts are laid out last, and their result becomes the final size.
			Dimension flyoutSize = layoutFlyouts(mSize, context);
			
			mSize.setSize(flyoutSize);
			return mSize;
		}

	}

	protected IGraphObjectLayout getExpandedLayout() {
		return new GroupLayout();
	}

	/**
	 * The image group cell is the first of the linked children.
	 */
	protected void preCreateLinks(List<IMutableGraphObject> nodes,
			List<IGraphLink> links) {
		nodes.add(mImageGroupCell);
	}

	/**
	 * Builds a chain: innerTop to node 0's input, node 0's output to node 1's input, and so on,
	 * giving one link per node. A node with a null output port leaves the next node without an
	 * incoming link.
	 */
	protected void createLinks(List<IMutableGraphObject> children,
			List<IGraphLink> links) {
		IGraphPort port = innerTop.getDecoration();

		if (mNodes != null) {
			int size = mNodes.size();
			for (int i = 0; i < size; i++) {
				children.add(mNodes.get(i));
				if (port != null) {
					links.add(new GraphLink(this, port, mNodes.get(i)
							.getInputPort(), true, true));
				}
				port = mNodes.get(i).getOutputPort();
			}
		}
	}

	/**
	 * Links the last node's output, or innerTop when there are no nodes, to the group's output
	 * port, so an empty group still shows one link from top to bottom.
	 */
	protected void postCreateLinks(List<IMutableGraphObject> children,
			List<IGraphLink> links) {

		IGraphPort port = innerTop.getDecoration();
		if (mNodes != null && mNodes.size() != 0) {
			port = mNodes.get(mNodes.size() - 1).getOutputPort();
		}

		links.add(new GraphLink(this, port, output.getDecoration(), false,
				null, true));
	}

	protected int getNodeGap() {
		return Y_GAP;
	}

	/**
	 * Adds the graphic of each group decoration as a child of this node, and sends a REFRESH event
	 * only when asked.
	 */
	public void update(boolean update) { 
		for (DecorationComposite decoration : getGroupDecorations()) {
			if (decoration != null) {
				addChild(decoration.getDecoration());
			}
		}
		if (update) {
			fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.REFRESH);
		}
		
	}

	/**
	 * Does nothing when already expanded. Child nodes are built, optionally from the reuse map,
	 * before the links that join them; the ports and an unlinked indicator are gathered before
	 * update adds the group decorations, and are then appended to the children. The layout
	 * switches to GroupLayout last.
	 */
	@Override
	public void open(boolean update, Map<? extends IProcessModelObject, ? extends IMutableGraphObject> reuse) {
		if (!mCollapsed) {
			return;
		}
		mCollapsed = false;
		List<IMutableGraphObject> trueChildren = new ArrayList<IMutableGraphObject>();
		List<IGraphLink> trueLinks = new ArrayList<IGraphLink>();

		createNodeChildren(reuse);

		mImageGroupCell.update(update);

		preCreateLinks(trueChildren, trueLinks);
		createLinks(trueChildren, trueLinks);
		postCreateLinks(trueChildren, trueLinks);

		createLeftFlyoutChildren(trueChildren);
		createRightFlyoutChildren(trueChildren);

		gap = Y_GAP;
		mChildren = trueChildren;
		List<IMutableGraphObject> nonLinked = getNonLinkedObjects();
		update(update); 
		mChildren.addAll(nonLinked);

		mLinks = trueLinks;

		setLayout(getExpandedLayout());

		if (update) {
			fireChildrenChangedEvent();
		}
	}

	/**
	 * Full open with change events and no nodes to reuse.
	 */
	public void open() {
		open(true, null);
	}

	/**
	 * Does nothing when already collapsed. With removeProcessModelCompositeListener false, as
	 * reopen passes it, the child nodes are not cleaned up, so open can reuse them. The children
	 * become the image cell, the flyouts and the ports, and every link is cleaned up and dropped.
	 */
	public void close(boolean update,
			boolean removeProcessModelCompositeListener) {
		if (mCollapsed) {
			return;
		}

		if (removeProcessModelCompositeListener) {
			cleanupNodes();
		}
		mChildren = new ArrayList<IMutableGraphObject>();

		mCollapsed = true;

		mImageGroupCell.update(update);
		mChildren.add(mImageGroupCell);
		createLeftFlyoutChildren(mChildren);
		createRightFlyoutChildren(mChildren);
		mChildren.addAll(getPorts());

		if (mLinks != null) {
			for (IGraphLink link : mLinks) {
				link.cleanup();
			}
			mLinks = null;
		}

		setLayout(getCollapsedLayout());

		if (update) {
			fireChildrenChangedEvent();
		}

	}

	protected IGraphObjectLayout getCollapsedLayout() {
		return new BasicNodeLayout();
	}

	/**
	 * Full close that also cleans up the child nodes.
	 */
	public void close() {
		close(true, true);
	}

	/**
	 * Get the process model children for this node's process object.
	 * <p>
	 * By default, the children are all of the children in the process model
	 * except the flyout groups.
	 * Note: subclasses may supply a different set of children.
	 * 
	 * @return List of children (IProcessModelObjects)
	 */
	protected List<? extends IProcessModelObject> getProcessModelChildren() {
		// Copying into a new list lets removeAll drop the flyout groups without changing the
		// model's own list.
		List<IProcessModelObject> children = new ArrayList<IProcessModelObject>();
		children.addAll(mProcess.getChildren());
		children.removeAll(mProcess.getChildren(IFlyoutGroup.class));
		return children;
	}

	/**
	 * With a reuse map, mNodes is rebuilt from scratch; each node found in the map is taken out of
	 * it, so whatever is left afterwards belongs to models that are no longer children, and those
	 * entries are cleaned up, except indicator nodes. A child for which the node manager creates
	 * no node is skipped.
	 */
	protected void createNodeChildren(
			Map<? extends IProcessModelObject, ? extends IMutableGraphObject> reuse) {
		IDefaultGraphNode graphObject = null;
		if (reuse != null && mNodes != null) {
			mNodes.clear();
		}
		List<? extends IProcessModelObject> children = getProcessModelChildren();
		for (IProcessModelObject child : children) {
			boolean newGraphObject = false;
			graphObject = null;
			if (reuse != null) {
				Object obj = reuse.get(child);
				if (obj instanceof IDefaultGraphNode) {
					graphObject = (IDefaultGraphNode) obj;
					reuse.remove(child);
				}
			}
			if (graphObject == null) {
				graphObject = nodeManager.createGraphNode(this, child,
						getGraphModel());
				if (graphObject == null) {
					continue;
				}
				newGraphObject = true;
			}
			if (graphObject != null) {
				addNode(graphObject);
			}
			// Only newly created nodes are opened, without events: an expanded-graph-node type
			// always, and any other scope when its model is collapsible and not collapsed.
			if (newGraphObject) {
				if ((graphObject instanceof IGraphScope)
						&& (graphObject instanceof IExpandedGraphNode)) {
					((IGraphScope) graphObject).open(false, null);
				} else if (graphObject instanceof IGraphScope
						&& graphObject.getModel() instanceof ICollapsable
						&& !((ICollapsable) graphObject.getModel())
								.isCollapsed()) {
					((IGraphScope) graphObject).open(false, null);
				}
			}
		}

		if (reuse != null) {
			for (IMutableGraphObject obj : reuse.values()) {
				if (obj instanceof IDefaultGraphNode
						&& !(obj instanceof IIndicatorNode)) {
					IDefaultGraphNode n = (IDefaultGraphNode) obj;
					n.cleanup();
				}
			}
		}
	}

	/**
	 * Cleans up each node and then drops the list, so the next addNode starts a new one.
	 */
	protected void cleanupNodes() {
		if (mNodes != null) {
			int size = mNodes.size();
			for (int i = 0; i < size; i++) {
				mNodes.get(i).cleanup();
			}
			mNodes = null;
		}
	}

	/**
	 * Which decorations are cleaned up depends on the current collapsed state, since
	 * getDecorations returns different lists for each state.
	 */
	@Override
	public void cleanup() {
		cleanupNodes();
		for (DecorationComposite decoration : getDecorations()) {
			decoration.getDecoration().cleanup();
		}
		for (GroupDecorationComposite decoration : getGroupDecorations()) {
			decoration.getDecoration().cleanup();
		}
		super.cleanup();
	}

	/**
	 * Fixed-size placeholder whose layout just returns the size it was given; centerText uses it
	 * to compare the title with the children.
	 */
	protected static class GroupChild extends AbstractGraphObject {

		public GroupChild(AbstractGraphObject parent, Dimension size) {
			super(parent);
			mSize.setSize(size);
		}

		@Override
		protected void initAttributes() {
		}

		@Override
		public Dimension layout(ILayoutContext context) {
			return mSize;
		}

		public Dimension getBorderDimension() {
			return null;
		}

	}

	protected void addNode(IDefaultGraphNode node) {
		if (mNodes == null) {
			mNodes = new ArrayList<IDefaultGraphNode>();
		}
		mNodes.add(node);
	}

	/**
	 * Returns the live list, or null when no node has been added.
	 */
	public List<IDefaultGraphNode> getNodes() {
		return mNodes;
	}

	/**
	 * The indicator is included only when it is linked neither before nor after; the ports are
	 * always included.
	 */
	protected List<IMutableGraphObject> getNonLinkedObjects() {
		List<IMutableGraphObject> children = new ArrayList<IMutableGraphObject>();
		if (mIndicatorNode != null && !linkIndicatorBefore()
				&& !linkIndicatorAfter()) {
			children.add(mIndicatorNode);
		}
		children.addAll(getPorts());
		return children;
	}

	/**
	 * The cast requires mProcess to be an ICollapsable; the callers in this class check that
	 * first.
	 */
	public void setCollapsed(boolean collapsed) {
		((ICollapsable) mProcess).setCollapsed(collapsed);
	}

	/**
	 * Events from other sources are ignored entirely and are not passed to super. Name and id
	 * changes refresh both the title text and the node text.
	 */
	@Override
	public void propertyChanged(ProcessObjectPropertyChangeEvent e) {
		if (e.getSource() == mProcess) {
			ProcessObjectPropertyChangeEvent.PropType propType = e.getPropType();
			
			if (propType == ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME
					|| propType == ProcessObjectPropertyChangeEvent.PropType.ID) {
				if (mProcess instanceof IHasDisplayName) {
					if (titleText != null) {
						titleText.getDecoration().processObjectChanged(e,
								((IHasDisplayName) mProcess).getDisplayName());
					}
					if (text != null) {
						text.getDecoration().processObjectChanged(e,
								((IHasDisplayName) mProcess).getDisplayName());

					}
				}
			} else if (propType == ProcessObjectPropertyChangeEvent.PropType.COLLAPSED
					|| propType == ProcessObjectPropertyChangeEvent.PropType.DECLARATIONS_COLLAPSED
					|| propType == ProcessObjectPropertyChangeEvent.PropType.HANDLERS_COLLAPSED) {
					if (mProcess instanceof ICollapsable) {
						// setSelection returns early when the value is unchanged, so restoring
						// oldSelected only acts if open or close changed mSelected.
						boolean oldSelected = mSelected;
						if (((ICollapsable) mProcess).isCollapsed()) {
							close();
						} else {
							open();
						}
						setSelection(oldSelected);
						fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.SCROLL);
					}
					super.propertyChanged(e);
			} else {
				super.propertyChanged(e);
			}
		}
	}

	/**
	 * Rebuilds only when originalAsIs has a POType, then scrolls to the newly added object.
	 */
	@Override
	public void childInserted(IProcessModelObject parent,
			IProcessModelObject child, IProcessModelObject originalAsIs) {
		if (originalAsIs != null && originalAsIs.getPOType() != null) {
			reopen();
			scrollNewObject(originalAsIs);
		}
	}

	@Override
	public void childReplaced(IProcessModelObject parent,
			IProcessModelObject child, IProcessModelObject originalAsIs) {
		if (originalAsIs != null && originalAsIs.getPOType() != null) {
			reopen();
			scrollNewObject(originalAsIs);
		}
	}

	/**
	 * Any removal rebuilds the expanded contents; reopen does nothing while collapsed.
	 */
	@Override
	public void childRemoved(IProcessModelObject parent,
			IProcessModelObject child) {
		reopen();
	}

	public void resetIndicatorNode() {
		mIndicatorNode = null;
	}

	
	
	public IDefaultGraphNode getIndicatorNode() {
		return mIndicatorNode;
	}
	
	/**
	 * Maps each current node by its model, closes without cleanup or events, then opens with
	 * events; createNodeChildren takes the matching nodes back out of the map and cleans up the
	 * rest.
	 */
	protected void reopen() {
		if (!isCollapsed()) {
			Map<IProcessModelObject, IDefaultGraphNode> reuse = new HashMap<IProcessModelObject, IDefaultGraphNode>();
			if (mNodes != null) {
				for (IDefaultGraphNode n : mNodes) {
					reuse.put((IProcessModelObject) n.getModel(), n);
				}
			}
			close(false, false);
			open(true, reuse);
		}
	}
	
	/**
	 * Hover wins over selection, which wins over the default; colors are compared by reference,
	 * and the BORDER_COLOR event fires only when the color object changes.
	 */
	protected void updateBorderColor() {
		Color borderColor = DEFAULT_BACKGROUND_COLOR;
		Color oldBorderColor = GraphConstants.getBorderColor(attributes);
		if (mMouseOver) {
			borderColor = HOVER_COLOR;
		} else if (mSelected) {
			borderColor = SELECTED_COLOR;
		}
		if (borderColor != oldBorderColor) {
			GraphConstants.setBorderColor(attributes, borderColor);
			fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.BORDER_COLOR);
		}
	}
	
	
	/**
	 * Does nothing for an unchanged value; inside the branch the XOR is always true.
	 */
	@Override
	public void setSelection(boolean selected) {
		boolean oldSelected = mSelected;
		mSelected = selected;
		if (oldSelected != selected) {
			for (DecorationComposite decoration : getGroupDecorations()) {
				decoration.setSelection(selected);
			}
			super.setSelection(selected, oldSelected ^ selected);
			updateBorderColor();
		}
	}

	/**
	 * The border is recolored only on the move that starts the hover, not on every move.
	 */
	@Override
	public void handleMouseMove(int modifiers, Point p) {
		super.handleMouseMove(modifiers, p);
		for (DecorationComposite decoration : getGroupDecorations()) {
			decoration.handleMouseMove(modifiers, p);
		}
		boolean oldMouseOver = mMouseOver;
		mMouseOver = true;
		if (!oldMouseOver) {
			updateBorderColor();
		}
	}

	/**
	 * Decoration selection is recomputed from the graph model: the group counts as selected if it
	 * or its indicator node is selected. Leaving hover recolors the border only if the node was
	 * hovering.
	 */
	@Override
	public void clearPreviousMove() {
		super.clearPreviousMove();
		
		IGraphModel model = getGraphModel();
		boolean selected = model.isSelected(this);
		if (!selected && mIndicatorNode != null) {
			selected = model.isSelected(mIndicatorNode);
		}
		for (DecorationComposite decoration : getGroupDecorations()) {
			decoration.setSelection(selected);
		}
		boolean oldMouseOver = mMouseOver;
		mMouseOver = false;

		if (oldMouseOver) {
			updateBorderColor();
		}
	}

	/**
	 * For a descendant of this group, the model is expanded and the child nodes are searched if
	 * mNodes has been built. The method returns true even when no child selected the object, after
	 * asking for a scroll.
	 */
	@Override
	public boolean openAndSelect(IProcessModelObject object) {
		if (super.openAndSelect(object)) {
			return true;
		} else if (mProcess.isAncestor(object)) {
			if (isCollapsed()) {
				setCollapsed(false);
			}
			if (mNodes != null) {
				for (IDefaultGraphNode node : mNodes) {
					if (((DefaultGraphNode) node).openAndSelect(object)) {
						return true;
					}
				}
			}
			
			fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.SCROLL);
			
			return true;
		}
		return false;
	}

	/**
	 * Consumes the graph model's new-object marker by clearing it. The node for poNew is looked
	 * up, and a scroll happens only if that node's model is poNew itself.
	 */
	protected void scrollNewObject(IProcessModelObject poype) {
		IGraphModel graphModel = getGraphModel();
		IProcessModelObject poNew = graphModel.getNewProcessObject();
		if (poNew != null) {
			graphModel.setNewProcessObject(null);
			IDefaultGraphNode graphNode = getGraphNode(poype);
			if (poNew != poype) {
				graphNode = getGraphNode(poNew);
			}
			if (graphNode != null && graphNode.getModel() == poNew) {
				((DefaultGraphNode) graphNode).scrollObject();
			}
		}
	}

	/**
	 * Matches by identity and returns the first match, or null.
	 */
	protected IDefaultGraphNode getGraphNode(IProcessModelObject poype) {
		IDefaultGraphNode graphNode = null;
		if (mNodes != null) {
			for (IDefaultGraphNode node : mNodes) {
				if (node.getModel() == poype) {
					graphNode = node;
					break;
				}
			}
		}
		return graphNode;
	}

	/**
	 * Returns a copy so callers cannot change mNodes, or the shared empty list when there are no
	 * nodes.
	 */
	public List<IDefaultGraphNode> getGraphNodeChildren() {
		if (mNodes != null) {
			List<IDefaultGraphNode> children = new ArrayList<IDefaultGraphNode>();
			children.addAll(mNodes);
			return children;
		}
		return Collections.emptyList();
	}

	
	/**
	 * Lays out the two placeholders vertically and compares their x positions. If the children
	 * placeholder is placed right of the title, the nodes and any linked indicator move right by
	 * the difference; with children at x = 20 and title at x = 5, they move 15. The returned width
	 * is the title's in that case and the children's otherwise.
	 */
	protected int centerText(IMutableGraphObject childrenChild,
			IMutableGraphObject titleChild, ILayoutContext context) {
		int width = 0;

		ArrayList<IMutableGraphObject> children = new ArrayList<IMutableGraphObject>();
		children.add(childrenChild);
		children.add(titleChild);
		new VerticalLayout().layout(children, context);
		Point childLoc = childrenChild.getLocation();
		Point titleLoc = titleChild.getLocation();

		/**
		 * If there is nothing but a bunch of steps, we need to make sure that
		 * the center doesn't get skewed too far left or right. This is really
		 * just to keep things looking pretty.
		 */
		if (childLoc.x > titleLoc.x) {
			int delta = childLoc.x - titleLoc.x;
			if (mNodes != null) {
				for (IDefaultGraphNode n : mNodes) {
					Point p = n.getLocation();
					n.setLocation(new Point(delta + p.x, p.y));
				}
			}
			if (linkIndicatorBefore() || linkIndicatorAfter()) {
				Point p = mIndicatorNode.getLocation();
				mIndicatorNode.setLocation(new Point(delta + p.x, p.y));
			}
			width += titleChild.getSize().width;
		} else {
			width += childrenChild.getSize().width;
		}
		return width;
	}

	/**
	 * Moves every child to the smallest x among them, never beyond the node's width; with nodes at
	 * 30, 12 and 40 in a 200-wide group, all go to 12.
	 */
	protected void alignLeft() {
		ArrayList<IMutableGraphObject> children = new ArrayList<IMutableGraphObject>();
		if (mNodes != null) {
			children.addAll(mNodes);
		}
		int x = getSize().width;
		for (IMutableGraphObject child : children) {
			x = Math.min(x, child.getLocation().x);
		}
		for (IMutableGraphObject child : children) {
			child.setLocation(new Point(x,child.getLocation().y));
		}
	}
}
