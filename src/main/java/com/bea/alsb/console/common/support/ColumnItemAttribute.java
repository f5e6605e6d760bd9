/*
 * Holds the display settings for one table column item: name, type tag, link URL, index, image
 * flag and scope, style string, span flag and command. All fields are set through the
 * constructors, and only commandId can be changed afterwards, through setCommandId. ColumnItemType
 * wraps a type-name string and offers four shared constants.
 */
package com.bea.alsb.console.common.support;

public class ColumnItemAttribute {
	protected int index;
	protected String name;
	protected ColumnItemType type;
	protected String linkURL;
	protected boolean imageInclude;
	protected int imageScope;
	protected String colorStyleAttribute;
	protected boolean includeSpanEle;
	
	/**
	 * Package-private and null by default; it stays null under the four-argument constructor
	 * unless setCommandId is called later.
	 */
	CommandId commandId  = null;

	
	public ColumnItemAttribute (String name, ColumnItemType type, String linkURL, int index){
		this.name = name;
		this.type = type;
		this.linkURL = linkURL;
		this.index = index;
	}
	
	
	/**
	 * Creates a column item that can also carry image, style and command
	 * information for display in table views.
	 */
	public ColumnItemAttribute (String name, ColumnItemType type, String linkURL, int index, boolean imageInclude, int imageScope, String colorStyleAttribute,boolean includeSpanEle, CommandId cmdId ){
		// Shared fields come from the four-argument constructor; with that shorter constructor
		// alone, the image, style and span fields keep false, 0 and null.
		this(name, type, linkURL, index);
		this.imageInclude=imageInclude;
		this.imageScope=imageScope;
		this.colorStyleAttribute=colorStyleAttribute;
		this.includeSpanEle=includeSpanEle;
		setCommandId(cmdId);
	}

	
	/**
	 * @return the commandId
	 */
	public CommandId getCommandId() {
		return commandId;
	}


	/**
	 * @param cmdId the commandId to set
	 */
	public void setCommandId(CommandId cmdId) {
		this.commandId = cmdId;
	}

	public String getName(){
		return name;
	}
	
	public String getType() {
		// Returns the wrapped name, e.g. "HREF" for HREF_TYPE; a null type throws
		// NullPointerException here.
		return type.getType();
	}


	public String getLinkURL(){
		return linkURL;
	}
	
	
	/**
	 * Image and style attributes of the column item.
	 */
	public boolean isIncludeImage() {
		return imageInclude;
	}

	public int getImageScope() {
		return imageScope;
	}

	
	public String getColorStyleAttribute() {
		return colorStyleAttribute;
	}

	public boolean isIncludeSpanEle (){
		return includeSpanEle;
	}

	public static class ColumnItemType {
		String typeName;
		
		public ColumnItemType (String arg_typeName){
			this.typeName = arg_typeName;
		}
		
		public String getType (){
			return this.typeName;
		}
		public static final ColumnItemType ICON_TYPE = new ColumnItemType("ICON");
		public static final ColumnItemType HREF_TYPE = new ColumnItemType("HREF");
	    public static final ColumnItemType IMAGE_TYPE = new ColumnItemType("IMAGE");
	    /**
	     * This name is a fully qualified class name, unlike the short tags of the other three
	     * constants.
	     */
	    public static final ColumnItemType STRING_TYPE = new ColumnItemType("java.lang.String");
	}
}
