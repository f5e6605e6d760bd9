/*
 * Renders a single table cell from several attributes of one row object. For each item, it takes a
 * value either by calling a public no-argument getter derived from the item name or by building an
 * Icon or Image from that name. It turns the value into HTML according to its type, can wrap it in
 * a span whose class comes from a second reflected getter, and joins the pieces with spaces. Items
 * registered through addColumnItem are kept in index order in colItems. The cell itself is built
 * from the items that the RowHolder supplies. setTag must be called before icons, images or links
 * are rendered, because the tag provides the context path, page context and request.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ColumnItemAttribute;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Image;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.RowHolder;
import com.bea.alsb.console.common.support.Utils;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * Represents a column which can aggregate multiple row item attributes
 */
public class MultipleItemColumn extends SimpleTableColumn {
	/**
	 * A TreeMap keyed by display index keeps items sorted by index, and adding a second item at
	 * the same index replaces the first.
	 */
	protected Map<Integer, ColumnItemAttribute> colItems = new TreeMap<Integer, ColumnItemAttribute>();
	protected int batchSize = 1;
	protected String noDataMessage = "No Data";
	private static String HTML_SPACE = "&nbsp;";
	private static String HTML_BREAK = "<BR>";
	protected OamBaseTag tag;
	protected int numItems;
	protected boolean skipParentCollection;
	
	protected String columnHTMLProperty;
	
	public void setNumItems(int arg_items){
		numItems = arg_items;
	}
	
  public void setColumnHTMLProperty(final String property) {
    this.columnHTMLProperty = property;
  }
  
  /** Gets the HTML property to be used with this column. */
  public String getColumnHTMLProperty() {
    return this.columnHTMLProperty;
  }
  
  public void setSkipParentCollection(final boolean shouldSkip) {
    this.skipParentCollection = shouldSkip;
  }
  
  /** Returns whether the parent collection should be skipped. */
  public boolean isSkipParentCollection() {
    return this.skipParentCollection;
  }
  
	public int getNumItems(){
		return numItems;
	}
	
	public void setTag(OamBaseTag tag){
		this.tag = tag;
	}
	
	public ColumnItemAttribute[] getColumnItems(){
		// Entries come out of the TreeMap in ascending key order, so registering indexes 3 and 1
		// yields the index-1 item first.
		ColumnItemAttribute [] array = new ColumnItemAttribute [colItems.size()];
		int cur = 0;
		for (Map.Entry<Integer, ColumnItemAttribute>entry : colItems.entrySet()) {
			ColumnItemAttribute attribute = entry.getValue();
			array[cur++] = attribute;
		}
	
		return array;
	}
	
	public void addColumnItem(int index, ColumnItemAttribute itemAttribute){
		colItems.put(index,itemAttribute);
	}
	
	public void setNoDataMessage(String defaultMessage) {
	  this.noDataMessage = defaultMessage;
	}

	public ColumnValueComponents getColumnValueComponents(
	    RowHolder holder, int startItemIndex, boolean sortColumn) throws Exception {
		
		StringBuilder htmlBuilder = new StringBuilder();
		boolean lookupColumnProperty = false;
		String htmlColumnProperty = "";
		// This local shadows the colItems field: the cell is built from the holder's items, not
		// from items registered through addColumnItem.
		ColumnItemAttribute[] colItems = holder.getAll();
		
		for(ColumnItemAttribute item : colItems) {
			MultipleItemColumnValueComponents htmlComponent = getColumnValueComponents(holder.getRow(), item);
    	
    	
			if(htmlComponent != null) {
				String html = (htmlComponent.getHtmlValue(getRequest())==null)?
						"":htmlComponent.getHtmlValue(getRequest());
				// These are overwritten on every item, so the returned flags are those of the last
				// item processed.
				lookupColumnProperty = htmlComponent.lookUpColProperty();
				htmlColumnProperty = htmlComponent.getColumnProperty();
				htmlBuilder.append(html);
				// add space
				htmlBuilder.append(HTML_SPACE);
			}
		 }
	
		 // append &nbsp if no data in this cell
		 if(htmlBuilder.toString().trim().length() <= 0) {
			 htmlBuilder.append(HTML_SPACE);
		 } else {
			 htmlBuilder.append(HTML_BREAK);
		 }
		
		 // Only the HTML and the column-property settings matter for this cell; the actual and
		 // sort values are null.
		 return new MultipleItemColumnValueComponents(null, htmlBuilder.toString(), null, lookupColumnProperty, htmlColumnProperty);
	}	
	
  private MultipleItemColumnValueComponents getColumnValueComponents(
      Object row, ColumnItemAttribute item) throws Exception {

    
	if(row == null) {
      // A null row renders as the REPLACE_NULL text, and the column property is not looked up.
      return new MultipleItemColumnValueComponents( null, Text.REPLACE_NULL.get(getRequest()), null, false, "" );
	}
    
	Object actualValue = null;
	
	if(item.isIncludeImage()) {
	// an Icon for the icon item type, otherwise an Image with the item's scope
	  if(ColumnItemAttribute.ColumnItemType.ICON_TYPE.getType().equals(item.getType())) {
		actualValue = new Icon(item.getName());
	  } else {
		int scope = item.getImageScope();
		actualValue = new Image(item.getName(), scope);
	  }
	} else {
		actualValue = getActualValue(row, item);
	}
	
	String htmlValue = getHTMLValue(row, actualValue, item);
	
	if (item.isIncludeSpanEle()){
		// The cast requires the style getter to return a String; other types throw
		// ClassCastException.
		String colorStyle = (String) getColorStyleValue(row, item);
		htmlValue = "<span class=\""+ colorStyle +"\">"+htmlValue+"</span><BR><BR>";
	}
	
	if(item.isIncludeImage()){ 
		// An image item passes Boolean false as the sort value and asks for the
		// "oam.tables.custom.2.colstart" column property to be looked up.
		return new MultipleItemColumnValueComponents(
	        actualValue,
	        htmlValue,
	        false, 
	        true,
	        "oam.tables.custom.2.colstart");
	} else {
        return new MultipleItemColumnValueComponents( actualValue, htmlValue, null, false, "");
	}
	
  }
  
  public String getGetter(ColumnItemAttribute item) {
	  // Capitalises the first letter of the item name: "status" becomes "getStatus". An empty name
	  // throws StringIndexOutOfBoundsException.
	  return "get"+(Character.toUpperCase(item.getName().charAt(0)))+item.getName().substring(1);
  }

  public String getColorStyleGetter(ColumnItemAttribute item) {
	  return "get"+(Character.toUpperCase(item.getColorStyleAttribute().charAt(0)))+item.getColorStyleAttribute().substring(1);
  }

  protected String getHTMLValue(Object row, Object actualValue, ColumnItemAttribute item) throws Exception
  {
	// A null value or an empty Collection renders as the NBSP text.
	if (actualValue == null || (actualValue instanceof Collection && ((Collection)actualValue).size() <= 0)) {
	  return Text.NBSP.get(getRequest());
	}
    
	else if(actualValue instanceof Icon) {
		// An icon named "ok" gives <context path>/images/ok.gif.
		String path = tag.getContextPath() + "/images/" + ((Icon)actualValue).getName() + ".gif" ;
		String imgHTML = "<img src=\"" + path + "\" border=\"0\" valign=\"middle\"></img>";
		return imgHTML;
	} else if (actualValue instanceof Image) {
	  String imageHTMLItem = Image.getImage((Image)actualValue, tag.getPageContext());            
      return imageHTMLItem;            	   
	} else if (actualValue instanceof HRef) {
      HRef href = (HRef)actualValue;
	  // The item's command id is written into the HRef object itself before it is rendered.
	  href.setCommandId(item.getCommandId());
      String hrefHTML = ((HRef)actualValue).toString(tag.getRequest(),this.getSize());
      return hrefHTML;
	} else if(actualValue instanceof String) {
      // Strings are HTML-encoded; any other type goes to the SimpleTableColumn rendering.
      return Utils.encodeHTML(actualValue.toString());
	} else {
	  return super.getHTMLValue(row, actualValue);
    }
  }
  
  protected Object getSortValue(final Object row, final Object actualValue)
     throws Exception {
    return super.getSortValue(row, actualValue);
  }
  
  protected Object getActualValue(Object row, ColumnItemAttribute item) throws Exception{
	  // getMethod finds only public methods. A missing getter throws NoSuchMethodException, and
	  // that exception, like any failure inside the invoked getter, propagates out of
	  // getColumnValueComponents.
	  Method method = row.getClass().getMethod(getGetter(item), (Class[]) null);
      return method.invoke(row, (Object[]) null);
  }
  
  protected Object getColorStyleValue(Object row, ColumnItemAttribute item) throws Exception{
	  Method method = row.getClass().getMethod(getColorStyleGetter(item), (Class[]) null);
      return method.invoke(row, (Object[]) null);
  }
  
  
  /**
   * Adds to the cell components the column-property key and a flag telling the table whether to
   * look that key up.
   */
  private static class MultipleItemColumnValueComponents extends ColumnValueComponents {
	  
	private final String columnProperty;
	private final boolean lookUpColProperty;
	
	private MultipleItemColumnValueComponents(
        final Object actualValue, final String htmlValue,
        final Object sortValue,
        final boolean lookUpColProperty,
        final String columnProperty) {
        super(actualValue, htmlValue, sortValue);
        this.columnProperty = columnProperty;
        this.lookUpColProperty = lookUpColProperty;
    }
      
	public String getColumnProperty () {
		return columnProperty;
	}
	
	public boolean lookUpColProperty() {
		return lookUpColProperty;
	}
  }


}
