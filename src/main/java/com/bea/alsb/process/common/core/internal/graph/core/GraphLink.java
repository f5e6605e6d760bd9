package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;
import com.bea.alsb.process.common.core.graph.dnd.MoveGraphModelObjectTransfer;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.dnd.DropTargetLink;
import com.bea.workshop.common.ui.palette.dnd.CommandTransfer;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Basic implementation of the IGraphLink interface.
 * 
 */
public class GraphLink extends AbstractGraphObject implements IGraphLink {
	private final static Color DEFAULT_BACKGROUND_COLOR = Color.black;
	private GraphPort mInputPort = null;
	private GraphPort mOutputPort = null;
	/**
	 * Shared by every link, and non-null once class initialisation finishes.
	 */
	private static Color mTheDefaultColor = null;

	static {
		try {
			// Color.decode throws NumberFormatException for a malformed string, and black is then
			// the fallback.
			mTheDefaultColor = Color.decode("0x989898");
		}
		catch (NumberFormatException nfe) {
			// just in case
			mTheDefaultColor = DEFAULT_BACKGROUND_COLOR;
		}
	}

	/**
	 * Create a GraphLink between the two ports provided the default color is used.
	 * 
	 * @param graphContext
	 *            the cell that contains this composite cell
	 * @param outputPort
	 *            the source port
	 * @param inputPort
	 *            the target port
	 * @param arrowingRightEnd
	 *            indicates if the link ends in an arrow
	 * @param bAcceptDrop
	 *            indicates if the link should accept drop
	 */
	public GraphLink(AbstractGraphObject graphContext, IGraphPort outputPort, IGraphPort inputPort, boolean arrowingRightEnd,
			boolean bAcceptDrop) {
		this(graphContext, outputPort, inputPort, arrowingRightEnd, mTheDefaultColor, bAcceptDrop);
	}

	/**
	 * Create a GraphLink between the two ports provided the given color is used.
	 * 
	 * @param graphContext
	 *            the cell that contains this composite cell
	 * @param outputPort
	 *            the source port
	 * @param inputPort
	 *            the target port
	 * @param arrowingRightEnd
	 *            indicates if the link ends in an arrow
	 * @param color
	 *            color of line
	 * @param bAcceptDrop
	 *            indicates if the link should accept drop
	 */
	public GraphLink(AbstractGraphObject graphContext, IGraphPort outputPort, IGraphPort inputPort, boolean arrowingRightEnd,
			Color color, boolean bAcceptDrop) {
		super(graphContext);

		// Both ports must be GraphPort instances, or these casts throw ClassCastException.
		mOutputPort = (GraphPort) outputPort;
		mInputPort = (GraphPort) inputPort;
		mOutputPort.addLink(this);
		mInputPort.addLink(this);

		// Must run before the calls below, which override its arrow and colour defaults with the
		// constructor arguments.
		initAttributes();
		setArrowHead(arrowingRightEnd);

		if (color != null) {
			setColor(color);
		}
		else {
			setColor(mTheDefaultColor);
		}

		setAcceptDrop(bAcceptDrop);

		if (bAcceptDrop) {
			setDropTarget(new DropTargetLink(this));
		}

		// Ports are notified only after the link is fully configured.
		mOutputPort.fireLinksChanged();
		mInputPort.fireLinksChanged();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.graph.IGraphLink#getInputPort()
	 */
	public IGraphPort getInputPort() {
		return mInputPort;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.graph.IGraphLink#getOutputPort()
	 */
	public IGraphPort getOutputPort() {
		return mOutputPort;
	}

	public String getText() {
		return ((String) GraphConstants.getValue(attributes));
	}

	public void setText(String strText) {
		Object oldValue = GraphConstants.getValue(attributes);
		// This is an identity check, so an equal but distinct string still replaces the value and
		// fires TEXT.
		if (oldValue == strText) {
			return;
		}
		GraphConstants.setValue(attributes, strText);

		fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.TEXT);
	}

	public void cleanup() {
		super.cleanup();

		// Mirrors the constructor by leaving both ports and then notifying them.
		mInputPort.removeLink(this);
		mOutputPort.removeLink(this);

		mOutputPort.fireLinksChanged();
		mInputPort.fireLinksChanged();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.graph.IRule#layout(com.bea.alsb.process.common.core.graph.ILayoutContext)
	 */
	public Dimension layout(ILayoutContext context) {
		// Links take up no layout space.
		return new Dimension(0, 0);
	}

	private void setArrowHead(boolean arrowingRightEnd) {
		GraphConstants.setArrowHead(attributes, arrowingRightEnd);
	}

	/**
	 * Installs the links color. If one is given, then the color is used, otherwise it uses the default color
	 */
	public void setColor(Color color) {
		if (color == null)
			color = mTheDefaultColor;
		GraphConstants.setBackground(attributes, color);
	}

	private void setAcceptDrop(boolean bAcceptDrop) {
		if (bAcceptDrop) {
			// Accepts moved graph model objects and palette commands. Passing null clears the
			// accepted types.
			GraphConstants.setAcceptDrop(attributes, new Object[] { MoveGraphModelObjectTransfer.class, CommandTransfer.class });
		}
		else {
			GraphConstants.setAcceptDrop(attributes, null);
		}
	}

	/**
	 * This defines the drop target that receives the accept notifications for this attribute
	 * 
	 * @param target
	 */
	public void setDropTarget(IGraphDropTarget target) {
		GraphConstants.setDropTarget(attributes, target);
	}

	/**
	 * Sets the linestyle (type) and linewidth (size in pixels) for drawing the line
	 * 
	 * @param lineStyle
	 * @param lineWidth
	 */
	public void configureLineStyle(int lineStyle, int lineWidth) {
		GraphConstants.setLineStyle(attributes, lineStyle);
		GraphConstants.setLineWidth(attributes, lineWidth);
	}

	public void fireLinkChangeEvent() {
		fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.LINKS_CHANGED);
	}

	protected void initAttributes() {
		// Links are fixed, so they cannot be moved, resized or selected.
		GraphConstants.setMoveable(attributes, false);
		GraphConstants.setSizeable(attributes, false);
		GraphConstants.setSelectable(attributes, false);

		// configure defaults
		GraphConstants.setArrowHead(attributes, true);
		GraphConstants.setBackground(attributes, mTheDefaultColor);
	}
}
