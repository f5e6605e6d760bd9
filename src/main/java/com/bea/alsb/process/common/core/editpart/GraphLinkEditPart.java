/*
 * Draws a graph link as a draw2d polyline between the centres of its input and output ports. Each
 * centre is found by adding up the locations of the port's parent chain and is then shifted by the
 * enclosing graph part's insets. Aligned endpoints get a straight segment and any others a
 * horizontal CurvedLine. Activation registers the part for model change events and, when the link
 * has one, for its drop target. A model change re-runs refreshVisuals, which restyles the line and
 * lays it out again. Links with a drop target get a create policy that shows drop feedback through
 * the model and runs the drop as a non-undoable command. The feedback image is an ImageFigure
 * child held at the connection's midpoint.
 */
package com.bea.alsb.process.common.core.editpart;

import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;
import com.bea.alsb.process.common.core.graph.dnd.events.IDropTargetListener;
import com.bea.alsb.process.common.core.graph.events.GraphObjectAddedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChildrenChangedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectInsertedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectRemovedEvent;
import com.bea.alsb.process.common.core.graph.events.IGraphObjectChangedListener;
import com.bea.alsb.process.common.core.swt.SWTColors;
import com.bea.alsb.process.common.core.swt.SWTImages;

import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;

public class GraphLinkEditPart extends AbstractConnectionEditPart implements IGraphObjectChangedListener, IDropTargetListener
{
  /**
   * The same reference is passed to add and remove, so deactivate detaches exactly what activate
   * attached.
   */
  private IGraphObjectChangedListener listener = this;

  public IGraphLink getGraphLinkModel()
  {
    return (IGraphLink) getModel();
  }

  public void activate()
  {
    // The check runs before super.activate flips the active flag, so listeners are added only on a
    // move from inactive to active and never twice.
    if (!isActive())
    {
      IGraphLink model = getGraphLinkModel();
      model.addGraphObjectChangedListener(listener);
      // A link without a drop target cannot accept drops, so no drop listener is registered for
      // it.
      IGraphDropTarget dropTarget = model.getAttributes().getDropTarget();
      if (dropTarget != null)
        dropTarget.addDropTargetListener(this);
    }
    super.activate();
  }

  public void deactivate()
  {
    if (isActive())
    {
      IGraphLink model = getGraphLinkModel();
      model.removeGraphObjectChangedListener(listener);
      IGraphDropTarget dropTarget = model.getAttributes().getDropTarget();
      if (dropTarget != null)
        dropTarget.removeDropTargetListener(this);
    }
    super.deactivate();
  }

  @Override
  protected IFigure createFigure()
  {
    // Building MyPolylineConnection walks up from the source part to find the graph part, so this
    // part's source must already be set and sit under a GraphModelEditPart.
    PolylineConnection connection = new MyPolylineConnection();

    IGraphLink model = getGraphLinkModel();
    // The arrow is a source decoration, and doLayout places the source end at the input port.
    if (model.getAttributes().hasArrowHead())
      connection.setSourceDecoration(new PolygonDecoration());
    
    String text = model.getText();
    if (model.getText() != null)
      addLabel(connection, text);
    return connection;
  }

  /**
   * Does nothing unless f is a Connection; the black label is kept centred at the connection's
   * midpoint by its locator.
   */
  public static void addLabel(IFigure f, String text)
  {
    if (f instanceof Connection)
    {
      Label label = new Label(text);
      label.setForegroundColor(ColorConstants.black);
      ((Connection) f).add(label, new ConnectionLocator(((Connection) f), ConnectionLocator.MIDDLE));
    }
  }

  public boolean isSelectable()
  {
    return false;
  }

  @Override
  protected void refreshVisuals()
  {
    PolylineConnection connection = (PolylineConnection) this.figure;

    IGraphLink graphLink = (IGraphLink) getModel();

    // The link's background colour attribute is used as the line colour; if SWTColors returns
    // null, dark gray is used.
    org.eclipse.swt.graphics.Color foreground = SWTColors.get().getSWTColor(graphLink.getAttributes().getBackgroundColor());
    if (foreground != null)
      connection.setForegroundColor(foreground);
    else
      connection.setForegroundColor(ColorConstants.darkGray);

    int lineStyle = graphLink.getAttributes().getLineStyle();
    // -100 marks an unset line style
    if (lineStyle == -100)
      lineStyle = Graphics.LINE_SOLID;
    connection.setLineStyle(lineStyle);
    // The width attribute is cast to int, which drops any fraction: 1.8 draws as 1.
    connection.setLineWidth((int) graphLink.getAttributes().getLineWidth());
    // recalculate image location when doing refresh
    doLayout();
  }

  /**
   * Walks up the parent chain from the source part and returns the first GraphModelEditPart, or
   * null. Callers here dereference the result without a check, so a link must hang under a graph
   * part.
   */
  protected GraphModelEditPart getGraphModelEditPart()
  {
    EditPart part = getSource();
    while (part != null)
    {
      if (part instanceof GraphModelEditPart)
      {
        return (GraphModelEditPart) part;
      }
      part = part.getParent();
    }
    return null;
  }

  /**
   * Port locations are relative to their parent, so every ancestor's location is added before the
   * half-size offset to the centre. Port (4,6) of size 10x8, parent (100,50) and grandparent
   * (20,20) give (124,76) plus (5,4), which is (129,80). A null port gives the origin.
   */
  public Point getAbsoluteAnchorLocation(IGraphPort port)
  {
    if (port == null)
      return new Point(0, 0);

    java.awt.Point absoluteAwtLocation = new java.awt.Point(port.getLocation());
    IGraphObject parent = port.getParent();
    while (parent != null)
    {
      java.awt.Point parentLocation = parent.getLocation();
      absoluteAwtLocation.x += parentLocation.x;
      absoluteAwtLocation.y += parentLocation.y;
      parent = parent.getParent();
    }
    Dimension portSize = port.getSize();
    // The shift halves the size, rounding down for non-negative sizes: a width of 9 gives 4.
    int width = portSize.width >> 1;
    int height = portSize.height >> 1;
    return new Point(absoluteAwtLocation.x + width, absoluteAwtLocation.y + height);
  }

  public void doLayout()
  {
    PolylineConnection connection = (PolylineConnection) this.figure;
    IGraphLink linkModel = (IGraphLink) getModel();
    GraphModelEditPart gpe = getGraphModelEditPart();

    int leftInset = gpe.getLeftInset();
    int topInset = gpe.getTopInset();

    // Input port is the source end and output port the target end; both are shifted by the insets
    // into the figure's coordinates.
    Point sourcePoint = getAbsoluteAnchorLocation(linkModel.getInputPort());
    sourcePoint = sourcePoint.getTranslated(leftInset, topInset);
    Point targetPoint = getAbsoluteAnchorLocation(linkModel.getOutputPort());
    targetPoint = targetPoint.getTranslated(leftInset, topInset);

    PointList points = null;

    // A shared x or y gives a straight segment, as (10,20) to (10,80). Otherwise, as (10,20) to
    // (60,80), the route is a curve built with horizontal orientation.
    if (sourcePoint.x == targetPoint.x || sourcePoint.y == targetPoint.y)
    {
      points = new PointList();
      points.addPoint(sourcePoint.x, sourcePoint.y);
      points.addPoint(targetPoint.x, targetPoint.y);
    }
    else
    {
      points = CurvedLine.newPointList(sourcePoint.x, sourcePoint.y, targetPoint.x, targetPoint.y, CurvedLine.Orientation.Horizontal);
    }

    // With both anchors null, draw2d's layout does not run the connection router, so the point
    // list set here stays as the route.
    connection.setSourceAnchor(null);
    connection.setTargetAnchor(null);
    connection.setPoints(points);

    // Lays out the connection's children, such as the label and the feedback image, at their
    // midpoint locators.
    connection.layout();
  }

  @Override
  protected void createEditPolicies()
  {
    // The policy is installed only when the link has a drop target.
    IGraphLink model = getGraphLinkModel();
    if (model.getAttributes().getDropTarget() != null)
      installEditPolicy("Create Role", new CreatePolicy());
  }

  /**
   * Whether to antialias is read once at construction from the graph part and applied on every
   * paint.
   */
  class MyPolylineConnection extends PolylineConnection
  {
    private boolean setAntialiasing = false;

    public MyPolylineConnection()
    {
      setAntialiasing = getGraphModelEditPart().getAntialiasingAvailable();
    }

    @Override
    public void paintFigure(Graphics g)
    {
      if (setAntialiasing)
        g.setAntialias(SWT.ON);
      super.paintFigure(g);
    }
  }

  private void handleModelChanged()
  {
  }

  /**
   * Every change event, whatever its property, restyles the link and lays it out again.
   */
  public void graphObjectChanged(GraphObjectChangedEvent event)
  {
    refreshVisuals();
  }

  public void graphObjectAdded(GraphObjectAddedEvent event)
  {
    handleModelChanged();
  }

  public void graphObjectInserted(GraphObjectInsertedEvent event)
  {
    handleModelChanged();
  }

  public void graphObjectRemoved(GraphObjectRemovedEvent event)
  {
    handleModelChanged();
  }

  public void graphObjectChildrenChanged(GraphObjectChildrenChangedEvent event)
  {
    handleModelChanged();
  }

  public void graphObjectRemoveAllChildren()
  {
    handleModelChanged();
  }

  /**
   * Uses the first ImageFigure child as the feedback figure, or adds one at the midpoint if none
   * exists. The text label is not an ImageFigure, so the search skips it.
   */
  public void showTarget()
  {
    IFigure figure = getFigure();
    if (figure instanceof Connection)
    {
      ImageFigure targetFeedback = null;
      List<?> children = ((Connection) figure).getChildren();
      if (children != null)
      {
        Iterator<?> i = children.iterator();
        while (i.hasNext())
        {
          Object child = i.next();
          if (child instanceof ImageFigure)
          {
            targetFeedback = (ImageFigure) child;
            break;
          }
        }
      }

      if (targetFeedback == null)
      {
        targetFeedback = new ImageFigure(getDropTargetImage());
        ((Connection) figure).add(targetFeedback, new ConnectionLocator(((Connection) figure), ConnectionLocator.MIDDLE));
      }
      else
        targetFeedback.setImage(getDropTargetImage());
    }
  }

  /**
   * Only swaps the image on feedback that already exists; if showTarget or setAvailable has not
   * added it, no highlight appears.
   */
  public void showActiveTarget()
  {
    IFigure figure = getFigure();
    if (figure instanceof Connection)
    {
      ImageFigure targetFeedback = null;
      List<?> children = ((Connection) figure).getChildren();
      if (children != null)
      {
        Iterator<?> i = children.iterator();
        while (i.hasNext())
        {
          Object child = i.next();
          if (child instanceof ImageFigure)
          {
            targetFeedback = (ImageFigure) child;
            break;
          }
        }
      }

      if (targetFeedback != null)
        targetFeedback.setImage(getActiveDropTargetImage());
    }
  }

  /**
   * Casts without an instanceof check, so the figure must be a Connection, as createFigure always
   * builds one. It creates the feedback figure if needed, then only toggles its visibility.
   */
  public void setAvailable(boolean available)
  {
    IFigure figure = getFigure();
    ImageFigure targetFeedback = null;
    List<?> children = ((Connection) figure).getChildren();
    if (children != null)
    {
      Iterator<?> i = children.iterator();
      while (i.hasNext())
      {
        Object child = i.next();
        if (child instanceof ImageFigure)
        {
          targetFeedback = (ImageFigure) child;
          break;
        }
      }
    }

    if (targetFeedback == null)
    {
      targetFeedback = new ImageFigure(getDropTargetImage());
      ((Connection) figure).add(targetFeedback, new ConnectionLocator(((Connection) figure), ConnectionLocator.MIDDLE));
    }
    targetFeedback.setVisible(available);
  }

  /**
   * The icon path comes from the link attributes and is resolved through the shared SWTImages
   * instance.
   */
  private Image getDropTargetImage()
  {
    IGraphLink model = getGraphLinkModel();
    String iconId = model.getAttributes().getDropTargetIconPath();
    return SWTImages.get().getImage(iconId);
  }

  private Image getActiveDropTargetImage()
  {
    IGraphLink model = getGraphLinkModel();
    String iconId = model.getAttributes().getDropActiveTargetIconPath();
    return SWTImages.get().getImage(iconId);
  }

  /**
   * Makes this link the target only for "create child" requests. Feedback is passed to the model,
   * and only for object types the attributes accept.
   */
  private class CreatePolicy extends GraphicalEditPolicy
  {

    public EditPart getTargetEditPart(Request request)
    {
      if ("create child".equals(request.getType()))
        return getHost();
      else
        return null;
    }

    public void showTargetFeedback(Request request)
    {
      if (request instanceof CreateRequest)
      {
        Object newObjectType = ((CreateRequest) request).getNewObjectType();
        if (getGraphLinkModel().getAttributes().canAcceptDrop(newObjectType))
        {
          getGraphLinkModel().showTargetFeedback(newObjectType, ((CreateRequest) request).getNewObject());
        }
      }
    }

    public void eraseTargetFeedback(Request request)
    {
      if (request instanceof CreateRequest)
      {
        Object newObjectType = ((CreateRequest) request).getNewObjectType();
        if (getGraphLinkModel().getAttributes().canAcceptDrop(newObjectType))
        {
          getGraphLinkModel().eraseTargetFeedback(newObjectType, ((CreateRequest) request).getNewObject());
        }
      }
    }

    @Override
    public Command getCommand(Request request)
    {
      // Types the link cannot accept, and other request kinds, fall back to the base policy's
      // command.
      if ("create child".equals(request.getType()) && request instanceof CreateRequest)
      {
        Object newObjectType = ((CreateRequest) request).getNewObjectType();
        if (getGraphLinkModel().getAttributes().canAcceptDrop(newObjectType))
        {
          return new CreateNodeCommand((CreateRequest) request);
        }
      }
      return super.getCommand(request);
    }
  }

  /**
   * Passes the drop to the link model together with the enclosing graph model; canUndo returns
   * false, so it cannot be undone.
   */
  private class CreateNodeCommand extends Command
  {
    private CreateRequest mCreateRequest = null;

    public CreateNodeCommand(CreateRequest request)
    {
      mCreateRequest = request;
    }

    public void execute()
    {
      // The graph model is looked up when the command executes, not when it is built.
      IGraphModel model = (IGraphModel) getGraphModelEditPart().getModel();
      Object newObject = mCreateRequest.getNewObject();
      getGraphLinkModel().drop(mCreateRequest.getNewObjectType(), newObject, model);
    }

    public boolean canUndo()
    {
      return false;
    }
  }
}
