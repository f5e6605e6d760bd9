/*
 * Implements a graph label whose text and italic style come from the display name of the model
 * behind its nearest DefaultGraphNode ancestor, stored through GraphConstants in the inherited
 * attributes map. The constructor fills text and style once, and processObjectChanged refreshes
 * them on display-name or ID changes, firing change events only for real differences. setText
 * writes the other way, renaming the model inside a change-manager transaction. The color setters
 * carry the hover and selection visuals, and each fires its own change event.
 */
package com.bea.alsb.process.common.core.internal.graph.text;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphText;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.graph.util.GraphModelUtilities;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.props.IChangeManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

public class GraphText extends AbstractGraphObject 
	implements IGraphText
{
	private boolean			isReadOnly;
	
  public GraphText(
      AbstractGraphObjectComposite parent)
  {
    super(parent);
    initAttributes();
    isReadOnly =false;
  }

  public boolean isReadOnly()
  { return this.isReadOnly; }
  
  public void setReadOnly(boolean isReadOnly)
  { this.isReadOnly =isReadOnly; }


  /**
   * Returns the text for this label.
   */
  public String getText()
  {
    // The text lives in the attributes map rather than in a field, so this returns whatever
    // refreshTextAndStyle or setText stored there last.
    return (String) GraphConstants.getValue(attributes);
  }
  
  public boolean isItalic()
  {
  	return GraphConstants.isItalic(attributes);
  }

  /**
   * Sets the text for this label.
   */
  public void setText(String text)
  {
    // Text is stored only when a DefaultGraphNode ancestor exists and its model implements
    // IHasDisplayName; otherwise the call does nothing.
    String oldName = (String) GraphConstants.getValue(attributes);
    DefaultGraphNode graphNodeParent = getGraphNodeParent();
    
    if( graphNodeParent != null )
    {
      IProcessModelObject modelObject = graphNodeParent.getModel();
      if( modelObject instanceof IHasDisplayName )
      {
      	IChangeManager chMgr = modelObject.getChangeManager();
      	// The attribute write and the model rename are grouped in one change-manager transaction.
      	chMgr.beginChanges("rename");
      	GraphConstants.setValue(attributes, text);
      	setDisplayLabel(modelObject, text);
      	chMgr.commitChanges();

        // On a real change, a selection-changed notification goes out and the node is removed from
        // and re-added to the selection, then the node fires a TEXT change.
        if(
          ( oldName == null && text != null ) 
          ||
          !oldName.equals(text) )
        {
          getGraphModel().fireGraphObjectSelectionChanged();
          getGraphModel().removeFromSelection(graphNodeParent, true);
          getGraphModel().addToSelection(graphNodeParent, true);
          
          graphNodeParent.fireGraphObjectChangedEvent( GraphObjectChangedEvent.Type.TEXT );
        }
      }
    }
  }

  protected void setDisplayLabel(IProcessModelObject entity, String text)
  {
		if (entity instanceof IHasDisplayName) {
			((IHasDisplayName)entity).setDisplayName(text);
		}
  }

  /**
   * Returns null for models without a display name, which leaves the stored text untouched in
   * refreshTextAndStyle; subclasses can override this together with getPropTypeToListen.
   */
  protected GraphModelUtilities.DisplayText getDisplayLabel(IProcessModelObject entity)
  {
  	GraphModelUtilities.DisplayText displayText = null;
		if (entity instanceof IHasDisplayName) {
			displayText = GraphModelUtilities.getDisplayText(entity);
		}
		return displayText;
  }
  
  public void processObjectChanged(ProcessObjectPropertyChangeEvent evt, String connectionId)
  {
  	ProcessObjectPropertyChangeEvent.PropType propType = evt.getPropType();
  	
  	// Text and italic state are captured before the refresh so that only real differences produce
  	// events: TEXT goes to this label and its node, ITALIC only to this label.
  	if (propType == getPropTypeToListen() || propType == ProcessObjectPropertyChangeEvent.PropType.ID) { 
	  	boolean isItalic = isItalic();
	  	String prevDisplayName = getText();
	  	refreshTextAndStyle();
	  	String curDisplayName = getText();
	  	if (prevDisplayName == null ? curDisplayName != null : !prevDisplayName.equals(curDisplayName)) {
	  		fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.TEXT);
	  		getGraphNodeParent().fireGraphObjectChangedEvent( GraphObjectChangedEvent.Type.TEXT );
	  	}
	  	if (isItalic != isItalic()) {
	  		fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.ITALIC);
	  	}  		
  	}  	
  }
 
  /**
   * Property type that triggers a refresh in processObjectChanged, besides ID.
   */
  protected ProcessObjectPropertyChangeEvent.PropType getPropTypeToListen()	{
  	return ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME;
  }

  
public java.awt.Dimension layout(ILayoutContext layoutContext)
{
  // Odd widths are rounded up by one, e.g. 37 becomes 38; the returned Dimension is the shared
  // mSize field, not a new object.
  Dimension size =layoutContext.getSize(this);

  // make text width always even
  if ( size.width%2 ==1)
  { size.width++; }
  
  mSize.setSize(size);
  return mSize;
}

  public Color getBackgroundColor()
  {
  	return GraphConstants.getBackground(attributes);
  }
  
  public Color getForegroundColor()
  {
  	return GraphConstants.getForeground(attributes);
  }
  
  public void setBackground(Color color)
  {
  	GraphConstants.setBackground(attributes, color);
  	fireGraphObjectChangedEvent( GraphObjectChangedEvent.Type.BK_COLOR );
  }
  
  public void setForeground(Color color)
  {
  	GraphConstants.setForeground(attributes, color);
  	fireGraphObjectChangedEvent( GraphObjectChangedEvent.Type.FOREGROUND_COLOR );
  }
  
  private void refreshTextAndStyle() {
	  // initialize attributes
	  IProcessModelObject modelObject = getGraphNodeParent().getModel();
	  // Italic is the default, so a model that yields no display text renders its label in
	  // italics.
	  boolean isItalic = true;
		if (modelObject != null) {
			GraphModelUtilities.DisplayText displayText = getDisplayLabel(modelObject);
			if (displayText != null) {
				GraphConstants.setValue(attributes, displayText.getText());
				isItalic = displayText.isItalic();
			}
		}
	  String textValueObj =(String) GraphConstants.getValue(attributes);
	  // assign some dummy text
	  if (textValueObj == null)
	  {
	    // A null value at this point, e.g. on a first refresh with no display text, is replaced by
	    // the placeholder so the label always has non-null text.
	    textValueObj ="untitled";
	    GraphConstants.setValue(attributes, textValueObj);
	  }
		GraphConstants.setItalic(attributes, isItalic);
  }
  
  protected void initAttributes() 
  {
    boolean editable = true;

    // make this unmovable
    GraphConstants.setMoveable(attributes, false);
    
  	refreshTextAndStyle();
    
    GraphConstants.setSizeable(attributes, false);
    
  	// the text can be edited directly
    GraphConstants.setEditable(attributes, editable);
    // no background color
    GraphConstants.setBackground(attributes, null);
  }

  private DefaultGraphNode getGraphNodeParent()
  {
    // Starts at this object itself and follows getParent upward, returning the first
    // DefaultGraphNode, or null when the chain ends.
    IGraphObject parent =this;
    while (parent != null )
    {
      if ( parent instanceof DefaultGraphNode )
        return (DefaultGraphNode)parent;
      parent =parent.getParent();
    }//while
    return null;
  }
  
  public void requestStartEdit()
  {
    // notify ui to start edit
    fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.REQUEST_UI_START_EDIT);
  }

	public void clearPreviousMove()
	{
    // Each color setter fires its own change event, so these visual-state methods notify twice.
    setBackground(null);
		setForeground(DEFAULT_TEXT_FOREGROUND_COLOR);
	}

  public void setSelection(boolean selected)
  {
    setBackground(selected ? SELECTED_COLOR : null);
    setForeground(DEFAULT_TEXT_FOREGROUND_COLOR);
  }

  /**
   * Method to handle external mouse move events
   */
  public void internalHandleMouseMove(int mouseState, Point worldPoint)
  {
    // The mouse state and position are ignored; any move sets the hover colors.
    setBackground(HOVER_COLOR);
    setForeground(TEXT_HOVER_FOREGROUND_COLOR);
  }
  
} // end class
