/*
 * JSP tag that writes a table of UDDI services and their binding templates, with expand/collapse
 * icons, checkboxes and columns chosen by the action attribute. doStartTag writes a start fragment
 * from uddi.properties and then a header row from printHeader. For each service, sorted by name,
 * it adds a parent row from printItem followed by rows for its expanded children, then writes an
 * end fragment. The setters must run before doStartTag, since displayitems, formName and action
 * drive all output. The print helpers build the cells from the parent, expanded and checked flags
 * of each UDDIBusinessService.
 */
package com.bea.alsb.console.taglibs.uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.uddi.UDDIImportHelper;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.forms.UDDIBusinessService;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class UDDITableTag extends OamBaseTag {
	  private final static String HTML_UDDI_TABLE_START =	"oam.uddi.table.begin";
	  private final static String HTML_UDDI_TABLE_END =	"oam.uddi.table.end";    
	  /**
	   * All items to show, parents and children together; the helper splits them into services and
	   * per-service binding-template lists.
	   */
	  private Collection _displayItems = null;
	  private String _formName;
	  private String _action; // Inquiry or Publish
	  
	  /**
	   * Rows are built in a buffer and written after the begin fragment, and any exception is
	   * rethrown as a JspTagException carrying only its message. EVAL_BODY_INCLUDE makes the tag
	   * body render after the end fragment.
	   */
	  public int doStartTag() throws JspException
	  {
	    try
	    {
	      JspWriter out = pageContext.getOut();
	      
	      String begin = loadHtmlProperties("uddi.properties", HTML_UDDI_TABLE_START);
	      String end = loadHtmlProperties("uddi.properties", HTML_UDDI_TABLE_END);
	      
	      StringBuffer buffer = new StringBuffer();
	
	      out.println(begin);


		buffer.append("<tr><td>");
	    	buffer.append("<table width=\"100%\"  border=\"0\" cellpadding=\"0\" cellspacing=\"1\" class=\"text\">");
	    	buffer.append(printHeader());
	
	    	// With no items, a single row shows the localized no-matching-data text.
	    	if (_displayItems != null && _displayItems.size() > 0 ) {
				List<UDDIBusinessService> projs = UDDIImportHelper.getServiceList(_displayItems);
	
				UDDIImportHelper.sortItemsByName(projs);
	
				Iterator i = projs.iterator();
	
				while (i.hasNext()) {
					UDDIBusinessService proj = (UDDIBusinessService) i.next();
	
	        // Children are found by the parent's service key and sorted by name like the services.
	        List<UDDIBusinessService> subItems = UDDIImportHelper.getBindingTemplateList(_displayItems, proj.getServiceKey());
	        if (subItems != null) {
	        if ( subItems.size() > 0 )
				    UDDIImportHelper.sortItemsByName(subItems);
        }
        // On Inquiry, a service with exactly one binding template gets no visible row. It gets
        // only a hidden input that posts its key like a checked box, and the loop moves to the
        // next service.
        if ( subItems != null && subItems.size() == 1 && _action.equalsIgnoreCase("Inquiry") ){ 
          buffer.append(printHiddenItem(proj));
					continue;
        } else {
					buffer.append(printItem(proj));
	
					Iterator j = subItems.iterator();
					while (j.hasNext()) {
						UDDIBusinessService item = (UDDIBusinessService) j.next();
	
						// Only expanded children get a row; collapsed ones produce no output.
						if (item.isExpanded() == true)
							buffer.append(printItem(item));
					}
				}
			}
			} else {
				buffer.append(printNoData(Text.NO_MATCHING_DATA.get(getRequest())));
			}
	    	// close the uddi table and its enclosing row
		 	buffer.append("</table></td></tr>");
	
	    out.println(buffer);
	    
	      out.println(end);
	      
	      return EVAL_BODY_INCLUDE;  
	    }
	    catch (Exception ex )  
	    {
	      throw new JspTagException(ex.getMessage());
	    }
	  }

    
    /**
     * Uses the same rewritten field name as the checkboxes, so this key is posted together with
     * the checked keys.
     */
    private String printHiddenItem(UDDIBusinessService info) {
      StringBuffer buffer = new StringBuffer();
      
      String hiddenValue = null;
			hiddenValue = info.getServiceKey();
      buffer.append("<input type=\"hidden\" name=\"" + Utils.rewriteName(pageContext, "checkedItemKey") + "\""
														+ " value=\"" + Utils.encodeHTML(hiddenValue) + "\" >");
      return buffer.toString();
    }
	  
	  @Override
	  public int doEndTag() throws JspException
	  {
	    return EVAL_PAGE;
	  }
	
	  public void setDisplayitems(Collection items)
	  {
	      _displayItems = items;
	  }
	
	  public void setFormName(String formName) {
	    _formName = formName;
	  }
	
	  public void setAction(String action) {
	    _action = action;
	  }
	
	  /**
	   * A parent row gets a link cell whose icon is minus when expanded and plus when collapsed.
	   * Clicking it calls the page script setFormParamById with the form name, the parameter name
	   * serviceKey and the encoded key. An expanded child gets a grey blank cell, and any other
	   * item gets no icon cell, so that row has one cell fewer.
	   */
	  public String printImg(UDDIBusinessService info) {
	    String plusImg = getContextPath() + "/images/sb/plus_box.gif";
	    String minusImg = getContextPath() + "/images/sb/minus_box.gif";
	    
	    StringBuffer buffer = new StringBuffer();
	
	    String img = "";
	    if (info.isParent()) {
	      
		    if (info.isExpanded()){
	        img = minusImg;
	      } else {
	        img = plusImg;
	      }
	      String encodedSvcKey = Utils.encodeURL_UTF8(info.getServiceKey());
	      // Any '+' left by URL encoding is replaced by %20 before the key goes into the script
	      // link.
	      encodedSvcKey = encodedSvcKey.replace("+", "%20");
	      
	      buffer.append("\t<td height=\"29\" align=\"center\" class=\"table_cell_data\">");
	      buffer.append("<a href=\"JavaScript:setFormParamById('" + _formName + "', '"
	          + "serviceKey" + "', '" + encodedSvcKey + "');\" >");
	      buffer.append("<img src=\"" + img + "\" width=\"15\" height=\"15\" border=\"0\"/></a></td>\n");
	
	    } else if (info.isExpanded()) {
	      buffer.append("\t<td height=\"29\" align=\"center\" bgcolor=\"#E0E0E0\">&nbsp;</td>\n");
	    }
	
	    return buffer.toString();
	  }
	
	  /**
	   * A parent checkbox calls selectServiceItems with its own key, and a child checkbox calls
	   * updateServiceFlag with its parent's key. Both then refresh the select-all box named
	   * selallcb, and the initial state follows isChecked.
	   */
	  public String printCheckbox(UDDIBusinessService info) {
	    StringBuffer buffer = new StringBuffer();
	
	    String checked = info.isChecked() ? "checked" : "";
	
	    // checkbox value: serviceKey for parent rows,
	    // serviceKey:@#parentService for child rows
	
	    String checkBoxValue = null;
	
	    if (info.isParent()) {
	      checkBoxValue = info.getServiceKey();
 				buffer.append("\t<td height=\"29\" align=\"center\" class=\"table_cell_data\"> ");
	      buffer.append("<input type=\"checkbox\" name=\"" + Utils.rewriteName(pageContext, "checkedItemKey") + "\"" 
													+ " value=\"" + Utils.encodeHTML(checkBoxValue) + "\" " + checked 
													+ " onClick=\"selectServiceItems(this, this.form, '" + escapeJavaScript(info.getServiceKey()) + "');updateAllFlag(this, this.form, 'selallcb');\" />");    
			  buffer.append("</td>\n");
	    } else {
	        checkBoxValue = info.getServiceKey() + ":@#" + info.getParentService();
	
 				buffer.append("\t<td height=\"29\" align=\"center\" class=\"table_cell_data\"> ");
        buffer.append(" <input type=\"checkbox\" name=\"" + Utils.rewriteName(pageContext, "checkedItemKey") + "\"" 
 													+ " value=\"" + Utils.encodeHTML(checkBoxValue) + "\" " + checked 
  												+ " onClick=\"updateServiceFlag(this, this.form, '" + escapeJavaScript(info.getParentService()) + "');updateAllFlag(this, this.form, 'selallcb');\"/>");
	      buffer.append("</td>\n");
	    }
	    return buffer.toString();
	  }
	
	  private static String escapeJavaScript(String value) {
	    String s = String.valueOf(value);
	    StringBuilder sb = new StringBuilder(s.length());
	    for (int k = 0; k < s.length(); k++) {
	      char c = s.charAt(k);
	      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
	          || c == '-' || c == '.' || c == ':' || c == '_') {
	        sb.append(c);
	      } else {
	        sb.append(String.format("\\u%04x", (int) c));
	      }
	    }
	    return sb.toString();
	  }

	  /**
	   * Parent rows use the bold cell style. A null name shows as a non-breaking space, and any
	   * other name is HTML-encoded.
	   */
	  public String printServiceName(UDDIBusinessService info) {
	    StringBuffer buffer = new StringBuffer();
	    String style = "table_cell_data";
	
	    if (info.isParent()) {
	      style = "table_cell_data_bold";
	    }
	
	    String serviceName = info.getServiceName();
	
	    serviceName = serviceName == null ? "&nbsp;" : Utils.encodeHTML(serviceName);
	
	    buffer.append("\t<td height=\"29\" class=\"" + style + "\">" + serviceName + "</td>\n");
	
	    return buffer.toString();
	  }
	
	
	  public String printServiceDescription(UDDIBusinessService info) {
	    StringBuffer buffer = new StringBuffer();
	
	    String serviceDescription = null;
	
	    serviceDescription = info.getServiceDescription();
	    serviceDescription = serviceDescription == null ? "&nbsp;" : Utils.encodeHTML(serviceDescription);
	
	    buffer.append("\t<td height=\"29\" align=\"center\" class=\"table_cell_data\">" + serviceDescription + "</td>\n");
	
	    return buffer.toString();
	  }
	
	
	  public String printAccessPoint(UDDIBusinessService info) {
	    StringBuffer buffer = new StringBuffer();
	    String accessPoint = info.getServiceAccessPoint();
	    
	    accessPoint = accessPoint == null ? "&nbsp" : Utils.encodeHTML(accessPoint);
	
	    buffer.append("\t<td height=\"29\" align=\"center\" class=\"table_cell_data\">" + accessPoint + "</td>\n");
	
	    return buffer.toString();
	  }
	
	  public String printServiceType(UDDIBusinessService info) {
	    StringBuffer buffer = new StringBuffer();
	    String serviceType = info.getServiceType();
	    // The stored type is shown through its localized resource-type name.
	    serviceType = serviceType == null ? "&nbsp" : ProjectsUIHelper.getResourceTypeName(serviceType, getRequest());
	
	    buffer.append("\t<td height=\"29\" align=\"center\" class=\"table_cell_data\">" + serviceType + "</td>\n");
	
	    return buffer.toString();
	  }
	
	
	  /**
	   * The first header cell spans the icon and checkbox columns. The select-all box appears only
	   * when getExpandedItemSize is above zero and starts checked when isAllSelected holds. The
	   * remaining headers follow _action and match the column order of printItem.
	   */
	  public String printHeader()  {
	
	    StringBuffer buffer = new StringBuffer();
	
	    int expandedItemNum = getExpandedItemSize();
	    String checkedStr = isAllSelected() ? "checked" : "";
	
	    // print uddi table header
	    buffer.append("<tr>\n");
	    buffer.append("\t<td width=\"4%\" height=\"30\" colspan=\"2\" align=\"center\" class=\"table_cell_header\">");
	    if (expandedItemNum > 0){
	      buffer.append("<input type=\"checkbox\" name=\"selallcb\" onClick=\"selectAll(this,this.form);\" " + checkedStr + " /></td>\n");
	    } else {
	        buffer.append("&nbsp;</td>\n");
	    }
	
	    // if "Publish" Page
	     if (_action.equalsIgnoreCase("Publish")){  		
	    
	
				buffer.append("\t<td width=\"25%\" height=\"30\" class=\"table_cell_header\">" + UDDIText.NAME.get(getLocale()) + "</td>\n");
				buffer.append("<td width=\"46%\" align=\"center\" class=\"table_cell_header\">" + UDDIText.TYPE.get(getLocale()) + "</td>\n");
				buffer.append("<td width=\"46%\" align=\"center\" class=\"table_cell_header\">" + UDDIText.DESCRIPTION.get(getLocale()) + "</td>\n");
	
	    }
	    
	    // if "Inquiry" page
	     if (_action.equalsIgnoreCase("Inquiry")) { 		
	    
				buffer.append("\t<td width=\"25%\" height=\"30\" class=\"table_cell_header\">" + UDDIText.NAME.get(getLocale()) + "</td>\n");
				buffer.append("<td width=\"46%\" align=\"center\" class=\"table_cell_header\">" + UDDIText.DESCRIPTION.get(getLocale()) + "</td>\n");
				buffer.append("\t<td width=\"25%\" align=\"center\" class=\"table_cell_header\">" + UDDIText.ACCESS_POINT.get(getLocale()) + "</td>\n");
	    }
	
	    buffer.append("</tr>\n");
	
	    return buffer.toString();
	  }
	
	  /**
	   * Counts every parent plus each expanded child; e.g. two parents and three children with one
	   * expanded give 3.
	   */
	  public int getExpandedItemSize() {
	
	    int expandedItemNum = 0;
	
	    if (_displayItems != null) {
	      Iterator i = _displayItems.iterator();
	
				while (i.hasNext()) {
					UDDIBusinessService item = (UDDIBusinessService) i.next();
	
					if (item.isParent()) {
	          expandedItemNum++;
	          continue;
	        }
	        if (item.isExpanded()) {
	            expandedItemNum++;
	        }
				}
	    }
	    return expandedItemNum;
	  }
	
	  /**
	   * True only when the collection is non-empty and every item, collapsed children included, is
	   * checked; a null or empty collection gives false.
	   */
	  public boolean isAllSelected() {
	
	    if (_displayItems != null && _displayItems.size() > 0 ){
	
				Iterator i = _displayItems.iterator();
	
				while (i.hasNext()) {
					UDDIBusinessService item = (UDDIBusinessService) i.next();
	
					if (item.isChecked()== false) {
	            return false;
	        }
	      }
	      return true;
			} else {
	       return false; 
	    }
	  }
	
	  /**
	   * The colspan of 5 covers the two leading cells and the three data columns. The message is
	   * inserted as given, without encoding.
	   */
	  public String printNoData(String noData)
	  {
	    StringBuffer buffer = new StringBuffer();
	    buffer.append("<tr>\n");
	    buffer.append("\t<td width=\"100%\" colspan=\"5\" align=\"center\" height=\"50\" class=\"table_cell_data\"><br/>" + noData + "<br/></td>\n");
	    buffer.append("</tr>\n");
	    return buffer.toString();
	  }
	
	  /**
	   * Cells follow the header order: icon, checkbox, then name, description and access point for
	   * Inquiry, or name, type and description for Publish. _action is matched ignoring case, and
	   * any other value leaves only the first two cells.
	   */
	  public String printItem(UDDIBusinessService item) {
	    StringBuffer buffer = new StringBuffer();
	    buffer.append("<tr>\n");
	    buffer.append(printImg(item));
	    buffer.append(printCheckbox(item));
	
	    if (_action.equalsIgnoreCase("Inquiry")) { 		
	      buffer.append(printServiceName(item));
	      buffer.append(printServiceDescription(item));
	      buffer.append(printAccessPoint(item));
	    }
	    
	    if (_action.equalsIgnoreCase("Publish")) { 		
	      buffer.append(printServiceName(item));
	      buffer.append(printServiceType(item));
	      buffer.append(printServiceDescription(item));
	    }
	
	    buffer.append("</tr>\n");
	    return buffer.toString();
	  }

}
