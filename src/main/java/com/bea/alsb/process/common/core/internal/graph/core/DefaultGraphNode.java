/*
 * Shows one process model object as a graph node. An inner ImageGroup arranges the main image,
 * border, status, text and breakpoint decorations in anchored columns, and input, output and
 * left-link ports sit beside it. For IFlyout models the node can also hold a left and a right
 * flyout node, each built from the first IFlyoutGroup child on that side and drawn with a toggle
 * image and a polyline border. The node listens to its model and to the flyout models: property
 * events refresh the label or add a missing flyout, and child removal detaches the matching
 * flyout. BasicNodeLayout lays out the image group, ports and center first, then the left flyout,
 * which shifts the image group right, and then the right flyout.
 */
package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.CorePlugin;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent.PropType;
import com.bea.alsb.process.common.core.design.handler.IFlyout;
import com.bea.alsb.process.common.core.design.handler.IFlyoutGroup;
import com.bea.alsb.process.common.core.graph.IGraphComponent;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.SwingImages;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.decorator.BorderImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.BottomCenterPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.BreakpointImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.GraphTextDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.LeftLinkPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.MainImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.PortDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.StatusImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.TopCenterPortDecoration;
import com.bea.alsb.process.common.core.internal.graph.image.FlyoutImage;
import com.bea.alsb.process.common.core.internal.graph.image.LeftFlyoutImage;
import com.bea.alsb.process.common.core.internal.graph.image.RightFlyoutImage;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;

public class DefaultGraphNode extends AbstractGraphObjectComposite implements IDefaultGraphNode, IProcessModelObjectListener, IAdaptable
{
/**
 * Preference store consulted by getFlyoutPadding on every call, so a changed padding value takes
 * effect at the next layout.
 */
private IPreferenceStore store = CorePlugin.getDefault().getPreferenceStore();
    

  /**
   * Supplies image ids for decorations and drag images, and builds the graph nodes used as
   * flyouts; it must be set before the image group is created because initDecorations reads it.
   */
  protected INodeManager nodeManager;  
  /**
   * Model shown by this node; when null, no listener is registered, there is no drag image or
   * tooltip, and no flyout groups are found.
   */
  protected IProcessModelObject mProcess=null;
  protected IGraphComponent currentGraphComponent=null;
  
  /**
   * Inner composite holding the decorations; it is the first child added, and layoutLeftFlyouts
   * moves it right to make room for a left flyout.
   */
  protected ImageGroup mImageGroupCell;
  /**
   * These decorations are assigned by initDecorations, which runs from the ImageGroup constructor,
   * so they stay null until mImageGroupCell exists.
   */
  public BorderImageDecoration border;
  public MainImageDecoration mainImage;
  public GraphTextDecoration text;
  public StatusImageDecoration status;
  public BreakpointImageDecoration breakpoint;
  

  /**
   * Assigned by initPortDecorations with this node, not the image group, as parent, so their
   * locations are node-relative.
   */
  protected PortDecoration input;
  protected PortDecoration output;
  protected PortDecoration leftLink;

  
  /**
   * Graph node built from the first LEFT flyout group of the model; null when there is none or the
   * node manager returns no node.
   */
  protected IDefaultGraphNode leftFlyout=null;
  /**
   * The toggle image and border polyline of each side are created only in the constructor, and
   * only for IFlyout models.
   */
  protected FlyoutImage leftFlyoutImage;
  protected GraphPolyline leftFlyoutBorder;
  
  
  protected IDefaultGraphNode rightFlyout=null;
  protected FlyoutImage rightFlyoutImage ;
  protected GraphPolyline rightFlyoutBorder;
  
  
  
  /**
   * Wires the node to its model, builds the image group, which in turn creates decorations and
   * ports, and for IFlyout models creates the flyout images, borders and initial flyout nodes.
   */
  public DefaultGraphNode(AbstractGraphObject parent, INodeManager manager, IProcessModelObject pObject) {
    super(parent);    
    this.nodeManager=manager;    
    
    this.mProcess=pObject;
    // Registering here routes property and child-removal events to propertyChanged and
    // childRemoved; cleanup undoes it.
    if(this.mProcess!=null)this.mProcess.addProcessModelObjectListener(this);
    
    
    setLayout(new BasicNodeLayout());
    initAttributes();
   
    // nodeManager and mProcess are assigned above because the ImageGroup constructor calls
    // initDecorations, which reads both.
    mImageGroupCell=new ImageGroup(this); 
    addChild(mImageGroupCell);
        
    // Models that are not IFlyout stop here with every flyout field null, so both flyout layout
    // passes return the incoming size unchanged for them.
    if(!(this.mProcess instanceof IFlyout)){
      return;
    }
    
    
    // Both borders get the same fixed foreground colour; their points are filled in during layout.
    if(leftFlyoutBorder==null){
      leftFlyoutBorder=new GraphPolyline(this);
      GraphConstants.setForeground(leftFlyoutBorder.getAttributes(),Color.decode("0xdcdcdc"));
    } 
    
    if(rightFlyoutBorder==null){
      rightFlyoutBorder=new GraphPolyline(this);
      GraphConstants.setForeground(rightFlyoutBorder.getAttributes(),Color.decode("0xdcdcdc"));
    } 
    
    if(leftFlyoutImage==null){
      leftFlyoutImage=new LeftFlyoutImage(this,null);
    } 
    
    if(rightFlyoutImage==null){
      rightFlyoutImage=new RightFlyoutImage(this,null);
    } 
    
    // Each create call fills the list with the flyout node, its border and its image in that
    // order, or leaves it empty when the model has no group on that side; the entries then become
    // children of this node.
    ArrayList children=null;;
    if(leftFlyout==null){
      children=new ArrayList();
      this.createLeftFlyoutChildren(children);
      for(Iterator i=children.iterator();i.hasNext();){
        IMutableGraphObject obj=(IMutableGraphObject)i.next();
        this.addChild(obj);
      }
      
    }
    
    if(rightFlyout==null){
      children=new ArrayList();
      this.createRightFlyoutChildren(children);
      for(Iterator i=children.iterator();i.hasNext();){
        IMutableGraphObject obj=(IMutableGraphObject)i.next();
        this.addChild(obj);
      }     
    }
    
    
  }
  
  public INodeManager getNodeManager(){
    return this.nodeManager;
  }
  
  public GraphText getGraphText(){
    return this.text.getDecoration();
  }
  
public IProcessModelObject getModel() {    
    return this.mProcess;
}

public String getHelpContext() {
  return mProcess.getPOType().getLabel();
}

  
  /**
   * Detaches from the node's own model and from both flyout models, since the flyout builders
   * registered this node on those too, then cleans up the current graph component and drops the
   * node from the selection.
   */
  public void cleanup() {
    super.cleanup();
    if (mProcess != null) mProcess.removeProcessModelObjectListener(this);
    if (leftFlyout != null) ((IProcessModelObject) leftFlyout.getModel()).removeProcessModelObjectListener(this);
    if (rightFlyout != null) ((IProcessModelObject) rightFlyout.getModel()).removeProcessModelObjectListener(this);
    if (currentGraphComponent != null) currentGraphComponent.cleanup();
    getGraphModel().removeFromSelection(this);
  }
   
  public void removeNode(){   
    this.getModel().removeFromParent();
  }

   /**
    * Nodes keep a fixed size and position but can be selected.
    */
   protected void initAttributes() {
      GraphConstants.setSizeable(attributes, false);
      GraphConstants.setMoveable(attributes, false);
      GraphConstants.setSelectable(attributes, true);
   }
   
  /**
   * Prefers the center computed during layout, then the input port's location, then the inherited
   * value; while mCenterXloc is null and the input port has a graph object, that port's location
   * is returned.
   */
  public Point getXCenterLocation(){
    return (mCenterXloc!=null)?mCenterXloc:(input.getDecoration()==null)?super.getXCenterLocation():input.getDecoration().getLocation();
  }
  
  /**
   * Returns null for a null model or when the node manager has no drag image id for the model
   * type.
   */
  public Image getDragImage() {
    if (mProcess==null) return null;
    String dragImageId=nodeManager.getDragImage(mProcess.getPOType());
    if(dragImageId!=null) return SwingImages.get().getImage(dragImageId);
    return null;
  }

  
  /**
   * Falls back in three steps: a non-empty description, else the display name, else the model type
   * label. An empty display name is not replaced, so description "" with display name "" yields
   * "", while a model with no display name yields the type label.
   */
  public String getToolTipText() {  
    if (mProcess != null) {
        String description = null;
        if (mProcess instanceof IHasDescription) {
            description = ((IHasDescription) mProcess).getDescription();
        }
        if (description == null || description.length() == 0) {
            if (mProcess instanceof IHasDisplayName) {
                description = ((IHasDisplayName) mProcess).getDisplayName();
            }
        }
        if (description == null) {
            description = mProcess.getPOType().getLabel();
        }
        return description;
    }
return null;  
}


  

  /**
   * Same as setSelection(selection, true), so the graph model is asked to fire a selection event.
   */
  public void setSelection(boolean selection) {
    setSelection(selection, true);    
  }


  /**
   * Each decoration takes the new state first; the graph model's selection is updated afterwards,
   * with fireSelectionEvent passed through to it.
   */
  public void setSelection(boolean selection, boolean fireSelectionEvent) {
    for(Iterator iter=this.getDecorations().iterator();iter.hasNext();){
      DecorationComposite child=(DecorationComposite)iter.next();
      child.setSelection(selection);
    }    
    if (selection) getGraphModel().addToSelection(this,fireSelectionEvent);
    else getGraphModel().removeFromSelection(this,fireSelectionEvent);    
  }

  
  /**
   * Resets every decoration to whatever the graph model reports for this node, so each again shows
   * the node's real selection state.
   */
  public void clearPreviousMove(){
    boolean selected = getGraphModel().isSelected(this);
    for(Iterator iter=this.getDecorations().iterator();iter.hasNext();){
      DecorationComposite child=(DecorationComposite)iter.next();
      child.setSelection(selected);
    }    

  }

  /**
   * A double click only fires the graph model's selection-changed event; it does not change the
   * selection.
   */
  public void handleMouseDoubleClick(int modifiers, Point point){
    this.getGraphModel().fireGraphObjectSelectionChanged();
    }
  
  /**
   * Every decoration sees every move, but the graph model's move target is switched only when the
   * pointer comes from another object, so repeated moves within this node do not clear and reset
   * it.
   */
  public void handleMouseMove(int modifiers, Point point){
    for(Iterator iter=this.getDecorations().iterator();iter.hasNext();){
      DecorationComposite child=(DecorationComposite)iter.next();
      child.handleMouseMove(modifiers, point);
    }
    if(this.getGraphModel().getCurrentMoveSelection()!=this){
      getGraphModel().clearPreviousMoveSelection();
      getGraphModel().setCurrentMoveSelection(this);
      this.getGraphModel().setUnderMouseCursor(this);
    }    
  }
  
  
  /**
   * Insertions need no handling; flyouts are added only during construction and through collapse
   * property events.
   */
  public void childInserted(IProcessModelObject parent, IProcessModelObject child, IProcessModelObject nextObj) {  
  }

  /**
   * Matches the removed model by identity against each flyout's model; on a match the flyout node,
   * its border and its image leave the children, the listener is removed, the node is cleaned up
   * and the field cleared, so later layouts skip that side.
   */
  public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
    if(leftFlyout!=null
        && leftFlyout.getModel()==child){
      this.mChildren.remove(leftFlyout);
      this.mChildren.remove(leftFlyoutBorder);
      this.mChildren.remove(leftFlyoutImage);
      child.removeProcessModelObjectListener(this);
      ((IMutableGraphObject)leftFlyout).cleanup();
      leftFlyout=null;
    }
    if(rightFlyout!=null
        && rightFlyout.getModel()==child){
      this.mChildren.remove(rightFlyout);
      this.mChildren.remove(rightFlyoutBorder);
      this.mChildren.remove(rightFlyoutImage);
      child.removeProcessModelObjectListener(this);
      ((IMutableGraphObject)rightFlyout).cleanup();
      rightFlyout=null; 
    }    
  }

  public void childReplaced(IProcessModelObject parent, IProcessModelObject oldChild, IProcessModelObject newChild) {
  }

  public void scrollObject() {
    this.fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.SCROLL);
  }
  
  
  /**
   * mainImage is created first because every other decoration takes its graph object, and border
   * comes before text because text takes border's graph object. The main image takes the image
   * group and the node manager's large canvas image id for the model.
   */
  protected void initDecorations(ImageGroup parent){

    mainImage=new MainImageDecoration(parent,
        parent,
        parent,
        nodeManager.getLargeCanvasImageId(mProcess));
    
    border=new BorderImageDecoration(parent,mainImage.getDecoration(),
        mainImage.getDecoration());
    
    status=this.createStatusImage(parent);
    
    
    text=new GraphTextDecoration(parent,mainImage.getDecoration(),
        border.getDecoration());
    
    // The label is not editable on the canvas; propertyChanged refreshes it from the model's
    // display name.
    text.getDecoration().setReadOnly(true);  
    
    breakpoint=new BreakpointImageDecoration(parent,mainImage.getDecoration(),
        mainImage.getDecoration(),mProcess);
    
  }//initDecorations

  /**
   * Every port takes the main image's graph object; input and output also take this node.
   */
  protected void initPortDecorations(ImageGroup parent){
    input=new TopCenterPortDecoration(this,mainImage.getDecoration(),this);
    output=new BottomCenterPortDecoration(this,mainImage.getDecoration(),this);
    leftLink=new LeftLinkPortDecoration(this,mainImage.getDecoration(),mainImage.getDecoration());
    
  }
  
  
  /**
   * Builds a new list on every call in a fixed order (breakpoint, border, main image, status,
   * text); ImageGroup.update feeds them to addDecoration in this order and skips null entries.
   */
  protected List<DecorationComposite> getDecorations(){
    List<DecorationComposite> decorations=new ArrayList<DecorationComposite> ();
    
    decorations.add(breakpoint);
    decorations.add(border);
    decorations.add(mainImage);
    decorations.add(status);
    decorations.add(text);

    return decorations;
    
  }//getDecorations
  
  /**
   * Lays out each port, then stores a copy of its relative location as its location, so the
   * in-place x shifts in layoutLeftFlyouts change only that copy, not a point the port may hold as
   * relative location.
   */
  public void layoutPorts(ILayoutContext context){
    
    List<PortDecoration> ports=getPortDecorations();
    for(PortDecoration port:ports){
      port.layout(context);
      Point relLoc=port.getRelativeLocation();
      port.setLocation(new Point(relLoc));
    }//for ports
  }
  
  
  /**
   * Graph objects of the port decorations, in the order of getPortDecorations.
   */
  public java.util.List<IMutableGraphObject> getPorts(){
    List<IMutableGraphObject> ports=new ArrayList<IMutableGraphObject> ();
    
    for (PortDecoration pd:getPortDecorations()) {
      ports.add(pd.getDecoration());
    }//for iter
    return ports;    
  }//getPorts
  

  


  
  /**
   * Always input, output, then left link; getLeftPort and getRightPort return null instead of a
   * port.
   */
  public List<PortDecoration> getPortDecorations(){    
    List<PortDecoration> ports=new ArrayList<PortDecoration> ();
    ports.add(input);
    ports.add(output);
    ports.add(leftLink);
    
    return ports;
    
  }//getPortDecorations

  /**
   * No adapter type is supported; every request returns null.
   */
  public Object getAdapter(Class adapter) {
    
    return null;
  }


  /**
   * Matches only this node's own model, by identity, and does not search the flyouts; on a match
   * it fires SCROLL, then VIEW_PROPERTIES.
   */
  public boolean openAndSelect(IProcessModelObject model) {    
    if(model==this.mProcess){
      this.fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.SCROLL);
      this.fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.VIEW_PROPERTIES);
      return true;
    }

    return false;
    
  }

  /**
   * Reacts only to events whose source is this node's own model, so events from the flyout models,
   * which this node also listens to, are ignored here.
   */
  public void propertyChanged(ProcessObjectPropertyChangeEvent evt) {
    if(evt.getSource()==mProcess){
      PropType propType=evt.getPropType();
      if(propType==PropType.OPEN_AND_SELECT){
        this.openAndSelect(this.mProcess);
      }else if(propType==PropType.DISPLAY_NAME
          || propType==PropType.ID){
        // DISPLAY_NAME and ID both refresh the text with the model's current display name.
        if(this.text!=null
            && this.mProcess instanceof IHasDisplayName){  
          this.text.getDecoration().processObjectChanged(evt,((IHasDisplayName)this.mProcess).getDisplayName());
        }
      }else if(propType==PropType.HANDLERS_COLLAPSED){
        // HANDLERS_COLLAPSED builds a right flyout and DECLARATIONS_COLLAPSED a left one, each
        // only when that side has none yet; a children-changed event then follows.
        if(this.rightFlyout==null){
          List children=new ArrayList();
          this.createRightFlyoutChildren(children);
        for(Iterator i=children.iterator();i.hasNext();){
          IMutableGraphObject obj=(IMutableGraphObject)i.next();
          this.addChild(obj);
        }
          this.fireChildrenChangedEvent();
          
        }
      }else if(propType==PropType.DECLARATIONS_COLLAPSED){
        if(this.leftFlyout==null){
          List children=new ArrayList();
          this.createLeftFlyoutChildren(children);
          for(Iterator i=children.iterator();i.hasNext();){
            IMutableGraphObject obj=(IMutableGraphObject)i.next();
            this.addChild(obj);
          }
          this.fireChildrenChangedEvent();
        }
      }
    }
    
    
  }//propertyChanged
  
  
  public IGraphPort getInputPort() {   
    return input.getDecoration();
  }

  
  public IGraphPort getLeftPort() {
    return null;
  }

  
  public IGraphPort getOutputPort() {  
    return output.getDecoration();
  }

  
  public IGraphPort getRightPort() {    
    return null;
  }
  
  
  public IGraphPort getLeftLinkPort() {
    return leftLink.getDecoration();
  }
  
  
  /**
   * Keeps only the model's IFlyoutGroup children at Location.LEFT. The loop walks a copy so that
   * removing from children does not disturb the iteration; a null model yields an immutable empty
   * list.
   */
  protected List<IFlyoutGroup> getLeftFlyoutChildren() {
    if (this.mProcess == null) return Collections.emptyList();    
      List<IFlyoutGroup> children = this.mProcess.getChildren(IFlyoutGroup.class);
      ArrayList<IFlyoutGroup> result = new ArrayList<IFlyoutGroup>(children);      
      for (Iterator i = result.iterator(); i.hasNext();) {               
        Object child=i.next();
        if(!(((IFlyoutGroup)child).getLocation()).equals(IFlyoutGroup.Location.LEFT)){
          children.remove(child);
        }
      }   
      return children;
      
    
  }

  /**
   * Same filtering as getLeftFlyoutChildren, keeping Location.RIGHT groups.
   */
  protected List<IFlyoutGroup> getRightFlyoutChildren() {
    if (this.mProcess == null) return Collections.emptyList();    
    List<IFlyoutGroup> children = this.mProcess.getChildren(IFlyoutGroup.class);
    ArrayList<IFlyoutGroup> result = new ArrayList<IFlyoutGroup>(children);
    for (Iterator i = result.iterator(); i.hasNext();) {
      Object child=i.next();
      if (!(((IFlyoutGroup)child).getLocation()).equals(IFlyoutGroup.Location.RIGHT)) {
        children.remove(child);
      }
    }   
    return children;   
  }


  
  /**
   * Puts the toggle's right edge on the main image's left edge and its vertical center on the main
   * image's bottom edge. Example: group x 0, main image at (10, 0) sized 32x32, toggle 16x16 gives
   * (-6, 24); layoutLeftFlyouts later replaces x.
   */
  protected void layoutLeftFlyoutImage(ILayoutContext context) {
    this.leftFlyoutImage.updateIcon();
    this.leftFlyoutImage.layout(context);
    int x;

    int y;

    x = this.mImageGroupCell.getLocation().x + this.mainImage.getLocation().x
        - leftFlyoutImage.getSize().width + 0;
    y = this.mainImage.getLocation().y + mainImage.getSize().height - this.leftFlyoutImage.getSize().height / 2;

    leftFlyoutImage.setLocation(new Point(x, y));

  }

  /**
   * Mirror of the left case with the toggle's left edge on the main image's right edge; the same
   * numbers give (42, 24).
   */
  protected void layoutRightFlyoutImage(ILayoutContext context) {
    rightFlyoutImage.updateIcon();
    rightFlyoutImage.layout(context);
    int x;
    int y;

    x = mImageGroupCell.getLocation().x + mainImage.getLocation().x + mainImage.getSize().width
        + 0;
    y = mainImage.getLocation().y + mainImage.getSize().height - rightFlyoutImage.getSize().height / 2;

    rightFlyoutImage.setLocation(new Point(x, y));

  }
  
  /**
   * The left pass runs first because it moves the image group and widens mSize, which the right
   * toggle position and offset build on; the right pass starts from the left pass's result.
   */
  protected Dimension layoutFlyouts(Dimension p,ILayoutContext context){
    Dimension size;
     size=(layoutRightFlyouts(this.layoutLeftFlyouts(p,context),context));
     return size;
  }
  
  
  /**
   * Lays the left flyout at x 0, puts its toggle just right of it and moves the image group so the
   * main image follows the toggle; returns the grown size.
   */
  protected Dimension layoutLeftFlyouts(Dimension p,ILayoutContext context){    
    int width=p.width;
    int height=p.height;
    if (leftFlyout != null) {

      layoutLeftFlyoutImage(context);

      // lfLoc is read before x is replaced below; the border only uses its y.
      Point lfLoc = leftFlyoutImage.getLocation();
      Dimension lfSize = leftFlyoutImage.getSize();

      Dimension ps = leftFlyout.layout(context);
      int pad = this.getFlyoutPadding();

      int xloc = 0;

     leftFlyout.setLocation(new Point(xloc, 0));

     // Open outline around the flyout whose two ends meet the toggle's center at its top and
     // bottom edges; it has points only when the group has children and is expanded, otherwise the
     // empty list clears it.
     List points=new ArrayList();
      
      
      IFlyoutGroup model = (IFlyoutGroup) leftFlyout.getModel();
      if(model.getChildren().size()>0 && !model.isCollapsed()){
        points.add(new Point(ps.width - 2 + pad+lfSize.width/2, lfLoc.y));
        points.add(new Point(ps.width - 2, lfLoc.y));
        points.add(new Point(ps.width - 2, 0));
        points.add(new Point(0, 0));
        points.add(new Point(0, ps.height));
        points.add(new Point(ps.width - 2, ps.height));
        points.add(new Point(ps.width - 2, lfLoc.y+lfSize.height - 1));
        points.add(new Point(ps.width - 2 + pad+lfSize.width/2, lfLoc.y+lfSize.height - 1));
      }
      
      // Example: flyout width 100 and padding 4 put the toggle at x 102.
      leftFlyoutImage.setLocation(new Point(ps.width - 2 + pad, leftFlyoutImage.getLocation().y));
      
      leftFlyoutBorder.setPoints(points);
      
     // With the toggle at 102, width 16 and main image x 0, the offset is 118, so the image group
     // moves to x 118.
     int offset = this.getLeftFlyoutXOffset();
      
     mImageGroupCell.setLocation(new Point(offset,0));  
            
     // The center and ports were computed before the group moved, so they shift by the same
     // offset; this happens only once layout has set mCenterXloc.
     if(this.mCenterXloc!=null){
       this.mCenterXloc.x+=offset;
       input.getLocation().x+=offset;
       output.getLocation().x+=offset;
       if(leftLink!=null)leftLink.getLocation().x+=offset;
     }
     mSize.width+=offset;
     
      
      // Expanded adds padding, flyout width and toggle width to the incoming width, e.g. 4 + 100 +
      // 16 = 120; collapsed adds only the toggle width.
      if (!model.isCollapsed()) {
        width += this.getFlyoutPadding() + ps.width + leftFlyoutImage.getSize().width;
        height = Math.max(height, ps.height);
      } else {
        width += leftFlyoutImage.getSize().width;
      }
    }
    return new Dimension(width,height);
  }
  
  /**
   * Distance from the main image's x to the toggle's right edge, i.e. where the image group must
   * start for the main image to sit after the toggle.
   */
  protected int getLeftFlyoutXOffset(){
    return leftFlyoutImage.getLocation().x+leftFlyoutImage.getSize().width
    -mainImage.getLocation().x+0;
  }
  
  /**
   * The right flyout starts past whichever lies further right: the toggle plus padding or the
   * text's right edge. Example: toggle at 140, width 16, padding 4 gives 160; text ending at 175
   * makes it 175.
   */
  protected int getRightFlyoutXOffset(){
    int val=rightFlyoutImage.getLocation().x + rightFlyoutImage.getSize().width + this.getFlyoutPadding()+0;
    int tVal=this.text.getLocation().x+this.text.getSize().width;
    return (tVal>val)?tVal:val; 
  }
  
  
  /**
   * Places the right toggle, the flyout at getRightFlyoutXOffset and a mirrored border; width
   * grows to at least the toggle's right edge, then by padding and flyout width when expanded.
   */
  protected Dimension layoutRightFlyouts(Dimension p,ILayoutContext context){
    int width=p.width;
    int height=p.height;
    
    if (rightFlyout != null) {
      layoutRightFlyoutImage(context);

      Point rfLoc = rightFlyoutImage.getLocation();
      Dimension rfSize = rightFlyoutImage.getSize();

      Dimension ps = rightFlyout.layout(context);

      int offset=getRightFlyoutXOffset();
      rightFlyout.setLocation(new Point(offset, 0));          

      List points=new ArrayList();
      
      IFlyoutGroup model = (IFlyoutGroup) rightFlyout.getModel();
      if(model.getChildren().size()>0 && !model.isCollapsed()){
        points.add(new Point(rfLoc.x+rfSize.width/2,rfLoc.y));
        points.add(new Point(offset,rfLoc.y));
        points.add(new Point(offset,0));
        points.add(new Point(offset+ps.width - 2,0));
        points.add(new Point(offset+ps.width - 2,ps.height));
        points.add(new Point(offset,ps.height));
        points.add(new Point(offset,rfLoc.y+rfSize.height - 1));
        points.add(new Point(rfLoc.x+rfSize.width/2,rfLoc.y+rfSize.height - 1));
      }
      
      rightFlyoutBorder.setPoints(points);
      
     
      width = Math.max(width, rightFlyoutImage.getLocation().x + rightFlyoutImage.getSize().width);

      if (!model.isCollapsed()) {
        width += this.getFlyoutPadding() + ps.width;
        height = Math.max(height, ps.height);
      }

    }
    return new Dimension(width,height);
  }

  /**
   * Takes the first RIGHT group as representative. If it is the same object as the current
   * flyout's model, or both are null, the existing node, border and image are listed again and the
   * node reopened; otherwise the old node is detached and cleaned up and the node manager builds a
   * new one. A null node leaves rightFlyout null and the list empty.
   */
  protected void createRightFlyoutChildren(List<IMutableGraphObject> list){   
    List<IFlyoutGroup> repChildren = this.getRightFlyoutChildren();
    IFlyoutGroup repModel = null;
    if (repChildren.size() > 0) {
      repModel = repChildren.get(0);
    }
    IFlyoutGroup nodeModel = (this.rightFlyout == null) ? null: (IFlyoutGroup)this.rightFlyout.getModel();
    if(nodeModel==repModel){
      if(rightFlyout!=null){
        list.add((IMutableGraphObject)rightFlyout);
        list.add((IMutableGraphObject)rightFlyoutBorder);
        list.add((IMutableGraphObject)rightFlyoutImage);
        openFlyout(this.rightFlyout);    
      }
      return;
    }
    
    if (this.rightFlyout != null) {
      ((IProcessModelObject)rightFlyout.getModel()).removeProcessModelObjectListener(this);
      ((IMutableGraphObject)rightFlyout).cleanup();
      rightFlyout=null;
    }
    
    if (repModel != null) {
      IDefaultGraphNode node=this.nodeManager.createGraphNode(this,repModel,this.getGraphModel());    
      if(node==null) return;
      
      rightFlyout=node;
      rightFlyoutImage.setProcessModel(((IProcessModelObject)rightFlyout.getModel()));
      ((IProcessModelObject)rightFlyout.getModel()).addProcessModelObjectListener(this);
      list.add((IMutableGraphObject)rightFlyout);
      list.add((IMutableGraphObject)rightFlyoutBorder);
      list.add((IMutableGraphObject)rightFlyoutImage);
      openFlyout(rightFlyout);      
    }         
  }
  
   /**
    * Opens scope flyouts of the expanded-node type unconditionally, and other scope flyouts only
    * when their model is collapsable and not collapsed; anything else stays as it is.
    */
   protected void openFlyout(IDefaultGraphNode flyout){
      if (flyout instanceof IGraphScope && flyout instanceof IGraphScope.IExpandedGraphNode) {
        ((IGraphScope) flyout).open(false, null);
      }else if(flyout instanceof IGraphScope
              && flyout.getModel() instanceof ICollapsable
              && !((ICollapsable)flyout.getModel()).isCollapsed()){
        ((IGraphScope) flyout).open(false, null);
      }
      
   }//openFlyout
  

  /**
   * Left counterpart of createRightFlyoutChildren, using the first LEFT group.
   */
  protected void createLeftFlyoutChildren(List<IMutableGraphObject> list){
    List<IFlyoutGroup> repChildren = this.getLeftFlyoutChildren();
    IFlyoutGroup repModel = null;
    if (repChildren.size() > 0) {
      repModel = repChildren.get(0);
    }
    
    IFlyoutGroup nodeModel = (this.leftFlyout == null) ? null: (IFlyoutGroup)this.leftFlyout.getModel();
    if(nodeModel==repModel){
      if(leftFlyout!=null){
        list.add((IMutableGraphObject)leftFlyout);
        list.add((IMutableGraphObject)leftFlyoutBorder);
        list.add((IMutableGraphObject)leftFlyoutImage);
        openFlyout(this.leftFlyout);    
      }
      return;
    }
    
    
    if (this.leftFlyout != null) {      
      ((IProcessModelObject)leftFlyout.getModel()).removeProcessModelObjectListener(this);
      ((IMutableGraphObject)leftFlyout).cleanup();
    leftFlyout=null;
  }
    
    
    if (repModel != null) {
      IDefaultGraphNode node=this.nodeManager.createGraphNode(this,repModel,this.getGraphModel());
      if(node==null) return;

      leftFlyout=node;
      leftFlyoutImage.setProcessModel(((IProcessModelObject)leftFlyout.getModel()));
      ((IProcessModelObject)leftFlyout.getModel()).addProcessModelObjectListener(this);
      list.add((IMutableGraphObject)leftFlyout);
      list.add((IMutableGraphObject)leftFlyoutBorder);
      list.add((IMutableGraphObject)leftFlyoutImage);
      openFlyout(this.leftFlyout);
    }    
  }

  public boolean canBeCenteredInParent(){
    return true;
  }
  
  /**
   * Overridable hook called inside initDecorations after mainImage exists, whose graph object it
   * takes.
   */
  protected StatusImageDecoration createStatusImage(ImageGroup parent) {   
    return new StatusImageDecoration(parent,mainImage.getDecoration(),
        mainImage.getDecoration(),mProcess);
    
  }
  
  /**
   * Delegates to the model's source info, so it needs a non-null model.
   */
  public void toggleBreakpoint() {
    this.getModel().getSourceInfo().toggleBreakpoint();
  }  //toggleBreakpoint


  /**
   * Lays out decorations in columns: each column groups decorations sharing an x anchor, and a
   * decoration's own column is placed before columns anchored on it.
   */
  protected class ImageGroup extends AbstractGraphObjectComposite {
    /**
     * one list per column, holding the decorations of that column
     **/
    protected List<List<DecorationComposite>> decorations=new ArrayList<List<DecorationComposite>> ();
    
    
    /**
     * A column whose first entry is anchored on this decoration's graph object sets the insertion
     * index; a column whose first entry's x anchor equals this decoration's x or y anchor receives
     * it. Example: X anchored on M's graph object arrives first and opens column 0; when M
     * arrives, it gets a new column inserted at 0, ahead of X. Null and already-listed decorations
     * add nothing, and a graph object becomes a child only for a new entry.
     */
    private void addDecoration(DecorationComposite decoration) {
      if (decoration == null) return;
      boolean addIt = false;
      boolean addToList = true;
      int nl = decorations.size();
      for (int i = 0; i < decorations.size(); i++) {
        if (decoration.getDecoration().equals(decorations.get(i).get(0).getXComponent())
            || decoration.getDecoration().equals(decorations.get(i).get(0).getYComponent())) {
          nl = i;
        }
        if (decorations.get(i).get(0).getXComponent().equals(decoration.getXComponent())
            || decorations.get(i).get(0).getXComponent().equals(decoration.getYComponent())) {
          addIt = true;
          addToList=!decorations.get(i).contains(decoration);
          if(addToList)decorations.get(i).add(decoration);
          break;
        }
      }
      if (!addIt) {
        List l=new ArrayList();
        l.add(decoration);
        decorations.add(nl,l);
      }
      if(addToList) this.addChild(decoration.getDecoration());
    }
    
    /**
     * Composite that always reports location (0, 0) and size 0x0.
     */
    public MainImagePlaceholder mainImagePlaceholder = new MainImagePlaceholder();

    public class MainImagePlaceholder extends AbstractGraphObjectComposite {
      public MainImagePlaceholder() {
        super(ImageGroup.this);
      }

      protected void initAttributes() {
      }

      public Point getLocation() {
        return (new Point(0, 0));
      }

      public Dimension getSize() {
        return (new Dimension(0, 0));
      }
    }

    /**
     * Decorations and ports are created here through the outer node, so its nodeManager and
     * mProcess must already be set; update(false) then builds the columns without firing an event.
     */
    public ImageGroup(DefaultGraphNode parent) {
      super(parent);
      initAttributes();
      initDecorations(this);
      initPortDecorations(this);
      update(false);
      
    }

    /**
     * The group itself cannot be moved, resized or selected.
     */
    protected void initAttributes() {
      GraphConstants.setMoveable(attributes, false);
      GraphConstants.setValue(attributes, "");
      GraphConstants.setSizeable(attributes, false);
      GraphConstants.setSelectable(attributes, false);
    }

    /**
     * Each column is laid out and its bounding box measured from an origin of 0, so the box always
     * includes 0; every decoration and the column's anchor then shift by the negated low corner.
     * Example: decorations at x -5 width 40 and x 0 width 32 give low -5, high 35; both move right
     * by 5 and the column is 40 wide. The group size spans all column boxes.
     */
    public Dimension layout(ILayoutContext context) {

      this.setLocation(new Point(0, 0));
    
   
    int lowxFloater=0;
    int lowyFloater=0;
    int highxFloater=0;
    int highyFloater=0;
    for (List column:decorations) {
    
        int lowxFloaterCol=0;
        int lowyFloaterCol=0;
        int highxFloaterCol=0;
        int highyFloaterCol=0;
      for(DecorationComposite composite:(List<DecorationComposite>)column){
          composite.layout(context);
          lowxFloaterCol=Math.min(lowxFloaterCol,composite.getRelativeLocation().x);
          lowyFloaterCol=Math.min(lowyFloaterCol,composite.getRelativeLocation().y);
          highxFloaterCol=Math.max(highxFloaterCol,composite.getRelativeLocation().x+composite.getSize().width);
          highyFloaterCol=Math.max(highyFloaterCol,composite.getRelativeLocation().y+composite.getSize().height);          
        }//for iter - 1

      //iter - 2
      for(DecorationComposite composite:(List<DecorationComposite>)column){      
        Point location=new Point(composite.getRelativeLocation());
        location.x+=-lowxFloaterCol;
        location.y+=-lowyFloaterCol;
        composite.setLocation(location);        
         }//for iter - 2

      lowxFloater=Math.min(lowxFloater,lowxFloaterCol);
      lowyFloater=Math.min(lowyFloater,lowyFloaterCol);
      highxFloater=Math.max(highxFloater,highxFloaterCol);
      highyFloater=Math.max(highyFloater,highyFloaterCol); 
      AbstractGraphObject xComponent=((DecorationComposite)column.get(0)).getXComponent();
      Point location=new Point(xComponent.getLocation());
      location.x+=-lowxFloaterCol;
      location.y+=-lowyFloaterCol;
      xComponent.setLocation(location);      
    }  //for column
    
    mSize = new Dimension(highxFloater-lowxFloater,highyFloater-lowyFloater);    
    return mSize;
    }  //layout
    
    

    /**
     * Drops every child of the group and all columns, then re-adds each non-null decoration from
     * getDecorations; fire decides whether a REFRESH change event follows.
     */
    public void update(boolean fire) {
      if (mChildren != null)mChildren.clear();
      decorations.clear();
      for(Iterator iter=DefaultGraphNode.this.getDecorations().iterator();iter.hasNext();){
        DecorationComposite child=(DecorationComposite)iter.next();
        if(child!=null)addDecoration(child);
      }
      
      if (fire) {
        fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.REFRESH);
      }      
    }  //update

    /**
     * Resizes the existing Dimension in place instead of replacing it.
     */
    public void setSize(Dimension d) {
      mSize.setSize(d);
    }//setSize

  }  //ImageGroup
  
  public IDefaultGraphNode getLeftFlyout() {
    return leftFlyout;
  }

  
  public IDefaultGraphNode getRightFlyout() {
    return rightFlyout;
  }
  
  /**
   * IPreferenceStore returns 0 when the key has neither a value nor a default.
   */
  public int getFlyoutPadding(){
    return this.store.getInt("com.bea.alsb.process.common.core.preferences.FLYOUT_PADDING");
  }//getFlyoutPadding
  
  
  
  /**
   * Order per layout: image group, ports, main image center, then flyouts.
   */
  public class BasicNodeLayout implements IGraphObjectLayout{
    public BasicNodeLayout() {
    }//BasicNodeLayout
    
    public Dimension layout(List<? extends IMutableGraphObject> children, ILayoutContext context) {
      mSize = new Dimension(0,0);
      mSize=mImageGroupCell.layout(context);
      layoutPorts(context);      
      if(mainImage!=null){
      // Relative to the image group before any left-flyout shift, e.g. main image at x 0 width 32
      // gives 16; layoutLeftFlyouts adds its offset later.
      mCenterXloc=new Point(mainImage.getLocation().x+mainImage.getSize().width/2,0);
      }      
      
      // The flyout passes start from the image group's size and return the node's full size.
      Dimension p=layoutFlyouts(mSize, context);      
      mSize.setSize(p);        
      return mSize;
    }//layout
  }//BasicNodeLayout



}
