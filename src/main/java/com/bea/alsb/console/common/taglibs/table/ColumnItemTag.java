/*
 * A JSP tag that describes one item of a multiple-item table column. Page attributes arrive
 * through the setters, and doStartTag packs them into a ColumnItemAttribute. It then registers
 * that attribute with the nearest enclosing MultipleItemColumnTag, keyed by the display index. The
 * tag must be nested inside a MultipleItemColumnTag, and its body is never evaluated.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.support.ColumnItemAttribute;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;

public class ColumnItemTag extends OamBaseTag {

    protected String name;
    protected String type;
    protected String linkURL;
    protected boolean imageInclude = false;
    /**
     * Passed unchanged to the attribute as its image scope when the page does not set it.
     */
    protected int imageScope = 1;
    protected String colorStyleAttribute;
    protected boolean includeSpanEle = false;
    /**
     * Stays 0 unless setIndex is called, and serves both as the attribute's index and as the key
     * it is registered under.
     */
    protected int displayIndex;
    CommandId commandId = null;
    
    public void setIncludeSpanEle(boolean arg_include){
    	includeSpanEle = arg_include;
    }
    
    public void setColorStyleAttribute(String arg_attribute){
    	colorStyleAttribute = arg_attribute;
    }
    
    public void setAttributeName(String name){
		this.name = name;
	}
	
	public void setAttributeType(String type){
		this.type = type;
	}

	public void setIndex(int index) {
		displayIndex = index;
	}
	
	public void setLinkURL(String url) {
		linkURL = url;
	}
	
	public void setImageInclude(boolean arg_include){
		imageInclude = arg_include;
	}
	
	public void setImageScope(int arg_scope){
		imageScope = arg_scope;
	}
	
	public CommandId getCommandId() {
		return commandId;
	}

	public void setCommandId(CommandId commandId) {
		this.commandId = commandId;
	}

	
	/** Registers this item with the enclosing {@link MultipleItemColumnTag}. */
	public int doStartTag() {
		
		// findAncestorWithClass walks outward through the enclosing tags. If no
		// MultipleItemColumnTag encloses this tag, parent is null and the later addColumnItem call
		// fails.
		MultipleItemColumnTag parent = (MultipleItemColumnTag)findAncestorWithClass(this, MultipleItemColumnTag.class);
		ColumnItemAttribute colItem = new ColumnItemAttribute(
			name, 
			new ColumnItemAttribute.ColumnItemType (type), 
			linkURL, 
			displayIndex, 
			imageInclude, 
			imageScope,
			colorStyleAttribute,
			includeSpanEle,
			commandId);
		
		parent.addColumnItem(displayIndex, colItem);
		
		return SKIP_BODY;
	}
	
	/**
	 * Empty, so attribute values set on a pooled tag instance are not cleared here.
	 */
	public void release() {
	}
}
