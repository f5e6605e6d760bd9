/*
 * Builds cell HTML from up to two named attributes of a row object. Each value is turned into HTML
 * by type in getHtmlValue, optionally wrapped in a styled span by prepareColorStyle, and followed
 * by a non-breaking space. The second attribute also sets the sort value, which comes from link
 * text, a reflective getter or the raw value. The optional commandId is carried into every link
 * that getHtmlValue rebuilds.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Image;
import com.bea.alsb.console.common.support.Utils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class MultipleItemDelegate extends HtmlDelegate {
	
	protected String attributeName01;
	
	protected String attributeName02;
	
	protected String sortValueGetter;
	
	/**
	 * Maps rendered HTML text, matched ignoring case, to a CSS class name used in the wrapping
	 * span.
	 */
	protected Map colorStyleMap;
	
	private CommandId commandId;
	
	public static final String DEFAULT_TEXT_COLOR_STYLE = "normal"; 
	
	/**
	 * Kept between calls: when attributeName02 is blank, the value set by an earlier call is
	 * returned unchanged.
	 */
	protected Object sortValue = null; // holds the sort value set at getColumnValueComponents() call.

	public MultipleItemDelegate(Text header, String attributeName01,
			                    String attributeName02,String sortValueGetter,
			                    Map   colorStyleMap) {
		super(header);
		this.attributeName01 = attributeName01;
		this.attributeName02 = attributeName02;
		this.sortValueGetter = sortValueGetter;
		this.colorStyleMap   = colorStyleMap;
		this.commandId = null;
	}
	
	public MultipleItemDelegate(Text header, String attributeName01,
								String attributeName02,String sortValueGetter,
								Map   colorStyleMap, CommandId commandId) {
		super(header);
		this.attributeName01 = attributeName01;
		this.attributeName02 = attributeName02;
		this.sortValueGetter = sortValueGetter;
		this.colorStyleMap   = colorStyleMap;
		this.commandId       = commandId;
	}
	
	@Override
	public ColumnValueComponents getColumnValueComponents(Object row) {
		
		StringBuilder htmlBuilder = new StringBuilder();		
			
		if (attributeName01 != null && attributeName01.trim().length() > 0) {
			
			Object value = getValueFromSource(row, attributeName01);
			String componentHtml = getHtmlValue(value); 					  				
			htmlBuilder.append(prepareColorStyle(componentHtml));
			htmlBuilder.append(Text.NBSP.get(getRequest()));			
		}
		
		if (attributeName02 != null && attributeName02.trim().length() > 0) {
			
			Object value = getValueFromSource(row, attributeName02);
			
			// we have 3 options here:
			// 1) it contains an Href, use its text.
			// 2) Source it from a separate sort value getter.
			// 3) otherwise, just take it as is.
			if (value instanceof HRef) {
				// For a link, the sort uses the link text in the request locale, not the markup.
				sortValue = ((HRef)value).getText(getRequest().getLocale());
			}
			else if (sortValueGetter != null) {
				sortValue = getSortValueFromSource(row, sortValueGetter);
			} else {
				sortValue = value;
			}
	
			String componentHtml = getHtmlValue(value); 					  				
			htmlBuilder.append(prepareColorStyle(componentHtml));		
			htmlBuilder.append(Text.NBSP.get(getRequest()));
		}
		
		// The same markup serves as both the first and second components; only the sort value
		// differs.
		return new ColumnValueComponents(htmlBuilder.toString(),htmlBuilder.toString(), sortValue);						
	}
	
	protected String prepareColorStyle(String htmlSnippet) {
		
		StringBuilder colorHtml = new StringBuilder(); 
		boolean match = false;
		
		if (colorStyleMap != null) {
			Set<Map.Entry> entries = colorStyleMap.entrySet();
						
			for(Map.Entry entry : entries){
				String key = (String)entry.getKey();
				// Every matching key wraps the snippet: with the map down to red, the snippet DOWN
				// becomes a span with class red around DOWN, and two keys that differ only in case
				// would emit it twice.
				if (key.equalsIgnoreCase(htmlSnippet)) {
					colorHtml.append("<span class=\"");
					colorHtml.append((String)entry.getValue());						
					colorHtml.append("\">");
					colorHtml.append(htmlSnippet + "</span>");
					match = true;
				} 
			}
			
			// With no matching key, the snippet passes through unchanged.
			if (!match) {
				colorHtml.append(htmlSnippet);
			}
			
		} else {
			colorHtml.append(htmlSnippet);
		}
				
		return colorHtml.toString();
	}
	
	@Override
	public String getHeaderValue() {
		return super.getHeaderValue();
	}
	
	
	/**
	 * Builds the html snippet for the given cell value.
	 */
	public String getHtmlValue(Object row) {
		
		StringBuilder html = new StringBuilder();

		if (row == null) {
			// A null value renders as a non-breaking space so the cell is not empty.
			html.append(Text.NBSP.get(getRequest()));
		}
		else if (row instanceof Icon) {
			// An Icon resolves to a GIF named after it under the webapp's images folder.
			String path = getContextPath() + "/images/" + ((Icon) row).getName() + ".gif";
			String imgHTML = "<img src=\"" + path + "\" border=\"0\" align=\"absmiddle\"></img>";
			html.append(imgHTML);
		}
		else if (row instanceof Image) {
			String imageHTMLItem = Image.getImage((Image)row, getPageContext());
			html.append(imageHTMLItem);  				
		}
		else if (row instanceof HRef) {
			HRef parameter = (HRef) row;
			// The link is rebuilt with this delegate's commandId, so the command travels with
			// every link the column renders.
			HRef ref = HRef.makeHRef(parameter.getURL(),parameter.getText(getRequest().getLocale()),commandId);
			String hrefHTML = ref.toString(getRequest());
			html.append(hrefHTML);
		}
		else if (row instanceof String) {
			html.append(row.toString());
		}
		else {
			// Any other type is appended through its string form.
			html.append(row);
		}
		
		return html.toString();
	}
	
	// links are enabled unless the command is disabled for the request.
	protected boolean isLinkEnabled(HttpServletRequest req) {				
		return (commandId == null || commandId.isCommandEnabled(req));
	}
	
	public Object getSortValueFromSource(Object row, String source) {
		if (source == null)
        {
            return null;
        }
        else if (source.startsWith("@") || source.startsWith("!@"))
        {
            try
            {
                Method method = row.getClass().getMethod(getMethodName(source),(Class[])null);
                Object result = method.invoke(row,(Object[])null);
                return result;
            }
            catch (Exception e)
            {
            	Utils.debug(e);
                return null;
            }
        }
        else
        {
            // Any other non-null source string is itself the sort value.
            return source;
        }		
	}
}
