/*
 * Manages composite nodes of the diagram: each one gets a transparent figure that is placed from
 * the model's location and size, then places its children recursively. Every change to the
 * children refreshes the child edit parts and then asks the root GraphModelEditPart to lay out
 * again and recheck its insets. Property change events are dispatched by code to recolor the
 * border, scroll the node into view, lay out again, open the Properties view or refresh.
 * Selectable composites drag with a tracker that passes mouse-up on non-selectable parts to their
 * models.
 */
package com.bea.alsb.process.common.core.editpart;

import com.bea.alsb.process.common.core.CorePlugin;
import com.bea.alsb.process.common.core.graph.IGraphObjectComposite;
import com.bea.alsb.process.common.core.graph.events.GraphObjectAddedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChildrenChangedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectInsertedEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectRemovedEvent;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;
import com.bea.alsb.process.common.core.swt.SWTColors;
import com.bea.alsb.process.common.core.view.GraphObjectCompositeView;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.tools.DragEditPartsTracker;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class GraphObjectCompositeEditPart extends AbstractGraphModelEditPart {
  
  public GraphObjectCompositeEditPart() {
  }
  
  protected IFigure createFigure() {
  	GraphObjectCompositeView figure = new GraphObjectCompositeView();
    figure.setOpaque(false);
	figure.setBackgroundColor(null);
	figure.setVisible(true);
    return figure;
  }
  
	/**
	 * Example: loc 50,50 with a model location of 10,20 and a size of 100x40 gives bounds
	 * 60,70,100,44, the height including the 4 extra pixels also used by the root. Group nodes
	 * take their title bar height from the height of their text. Children are then placed from 0,0
	 * or from 60,70, depending on local coordinates.
	 */
	public void layout(Point loc) {
    IGraphObjectComposite model = getGraphObjectCompositeModel();
    GraphObjectCompositeView figure = (GraphObjectCompositeView) this.figure;
    
    java.awt.Point p = model.getLocation();
    Dimension d = model.getSize();
    int x = loc.x + p.x;
    int y = loc.y + p.y;
    Rectangle bounds = new Rectangle(x, y, d.width, d.height + 4);
    figure.setBounds(bounds);
    figure.setBorderBounds(model.getBorderBounds());
    if (model instanceof GroupGraphNode) {
    	GraphText graphText = ((GroupGraphNode)model).getGraphText();
    	if (graphText != null) {
    		figure.setTitleBarHeight(graphText.getSize().height);
    	}
    }
    figure.setPreferredSize(bounds.width, bounds.height);
    loc = figure.useLocalCoordinates() ? new Point(0, 0) : new Point(x, y);

    for (Iterator iterator = getChildren().iterator(); iterator.hasNext();) {
        Object child = iterator.next();
        if (child instanceof AbstractGraphModelEditPart) {
            ((AbstractGraphModelEditPart) child).layout(loc);
        }
    }
	}

  /**
   * Rejects a child that appears twice in the composite's list by throwing a RuntimeException,
   * since GEF maps each model object to a single edit part. A null model gives an empty list.
   */
  protected List getModelChildren() {
    IGraphObjectComposite composite = getGraphObjectCompositeModel();
    if (composite != null) {
      List list = composite.getChildren();
      
      // checks for duplicated children
      List buffer = new ArrayList(list.size());  
      for (Iterator i = list.iterator(); i.hasNext();) {       
        Object child = i.next();
        // contains uses equals, so two distinct children that are equal also count as a repeat;
        // the check grows with the square of the child count.
        if (buffer.contains(child)) {
          String childName = child.getClass().getName();
          String compisteName = composite.getClass().getName();
          String msg = new StringBuilder("Error ").append(compisteName).append(" repeats child ").append(childName).toString();
          System.err.println(msg);
          throw new RuntimeException(msg);
        }
        buffer.add(child);
      }
      
      return composite.getChildren();
    } else {
    	return Collections.EMPTY_LIST;
    }
  }
  
  IGraphObjectComposite getGraphObjectCompositeModel() {
    return ((IGraphObjectComposite) getModel());
  }

  public void setModel(Object model) {
  	super.setModel(model);
  }
  
  /**
   * Only the foreground color is refreshed, taken from the border color attribute of the model.
   */
  protected void refreshVisuals() {
      IGraphObjectComposite graph = getGraphObjectCompositeModel();
  	  ((GraphObjectCompositeView)this.figure).setForegroundColor(SWTColors.get().getSWTColor(graph.getAttributes().getBorderColor()));
  }

  /**
   * Events with any other property code are ignored.
   */
  public void graphObjectChanged(GraphObjectChangedEvent event) {
    if (event.getPropertyCode() == GraphObjectChangedEvent.Type.BORDER_COLOR) {
    	
      refreshVisuals();
    
    } else if (event.getPropertyCode() == GraphObjectChangedEvent.Type.SCROLL) {
      // The part is selected first, if it can be selected, and the reveal is posted to run later
      // on the display, after the current event handling.
      final EditPartViewer viewer = getViewer();
      if (isSelectable()) {
      	List selectedList = viewer.getSelectedEditParts();
      	if (selectedList == null || !selectedList.contains(this)) {
      		viewer.select(this);
      	}
      }
      Display.getCurrent().asyncExec(new Runnable() {
      	public void run() {
      		viewer.reveal(GraphObjectCompositeEditPart.this);
      	}
      });
    } else if (event.getPropertyCode() == GraphObjectChangedEvent.Type.SIZE) {
    	// A size change can move every other node, so the whole diagram is laid out again from the
    	// root.
    	GraphModelEditPart editPart = getGraphModelEditPart();
    	editPart.layout();
    	editPart.checkInsets();
    } else if (event.getPropertyCode() == GraphObjectChangedEvent.Type.VIEW_PROPERTIES) {
    	// Opens the standard Properties view, then gives the focus back to the active editor; any
    	// failure is logged instead of being passed to the caller.
    	Display.getDefault().asyncExec(new Runnable() {
    		public void run() {
    			IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    			if (activeWindow != null) {
    				IWorkbenchPage activePage = activeWindow.getActivePage();
    				if (activePage != null) {
    					try {
    						activePage.showView("org.eclipse.ui.views.PropertySheet"); 
    						IEditorPart editor = activePage.getActiveEditor();
    						if (editor != null) {
    							editor.setFocus();
    						}
    					} catch (Exception e) {
    						CorePlugin.log("", e);
    					}
    				}
    			}
    		}
    	});
    } else if (event.getPropertyCode() == GraphObjectChangedEvent.Type.REFRESH) {
    	refresh();
    }
  }

  public void graphObjectAdded(GraphObjectAddedEvent event) {
  	graphObjectChildrenChanged();
  }

  /**
   * Common implementation for all child change callbacks. 
   */
  public void graphObjectChildrenChanged() {
  	// The refresh comes first so the child edit parts match the model's children before layout
  	// places them; checkInsets then centers the new size.
  	refresh();
    GraphModelEditPart editPart = getGraphModelEditPart();
    editPart.layout();
    editPart.checkInsets();
  }

  public void graphObjectInserted(GraphObjectInsertedEvent event) {
  	graphObjectChildrenChanged();
  }

  public void graphObjectRemoved(GraphObjectRemovedEvent event) {
  	graphObjectChildrenChanged();
  }

	public void graphObjectChildrenChanged(GraphObjectChildrenChangedEvent event){
		graphObjectChildrenChanged();
	}

	public void graphObjectRemoveAllChildren(){
		graphObjectChildrenChanged();
	}
  
  /**
   * Uses a composite-aware drag tracker when this part is selectable.
   */
  public DragTracker getDragTracker(Request req) {
    return isSelectable() ? new CompositeEditPartsDragTracker(this) : super.getDragTracker(req);
  }
  
  private class CompositeEditPartsDragTracker extends DragEditPartsTracker {
    
    public CompositeEditPartsDragTracker(EditPart sourceEditPart) {
      super(sourceEditPart);
    }

	/**
	 * The part under the mouse decides what happens. A selectable part gets the normal drag
	 * handling. A non-selectable graph part other than the source gets the button passed to its
	 * model's handleMouseUp. Anything else falls back to the normal handling.
	 */
	public void mouseUp(MouseEvent e, EditPartViewer viewer) {
		int x = e.x;
		int y = e.y;
		EditPart part = viewer.findObjectAt(new Point(x, y));
		if (part.isSelectable()) {
			super.mouseUp(e, viewer);
		} else {
			if (part != getSourceEditPart() && part instanceof AbstractGraphModelEditPart) {
				((AbstractGraphModelEditPart)part).getGraphObjectModel().handleMouseUp(e.button, null);
			} else {
				super.mouseUp(e, viewer);
			}
		}
	}
	
	/**
	 * When the drag starts on a group's indicator node, the group's edit part is used as the
	 * source instead.
	 */
	protected EditPart getSourceEditPart() {
        EditPart editPart = super.getSourceEditPart();
        if (editPart.getModel() instanceof GroupGraphNode.IndicatorNode) {
        	editPart = editPart.getParent();
        }
		return editPart;
	}
  }
}
