/*
 * Renders the alert rule conditions table as one HTML string and prints it when the tag starts.
 * doStartTag joins the begin, column header, per-row and end fragments loaded from
 * alertrule.properties, and fills their placeholders through insertValue. getRowDataHtml builds
 * each row from an AlertRuleConditionObject, using makeCheckBoxDelegate and makeImageUrl for the
 * row's checkbox and links. The collection must be set through setCollection before the tag runs.
 * reset clears it on construction and on release, so a reused tag instance does not carry rows
 * into its next use.
 */
package com.bea.alsb.console.taglibs.alertrule;

import com.bea.alsb.console.alertrules.AlertRuleConditionObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;

public class AlertRuleConditionTableTag extends OamBaseTag {

	private static final String CONDITIONS_BEGIN = "com.bea.alsb.console.alertrule.conditions.begin";
	private static final String COLUMN_HEADER= "com.bea.alsb.console.alertrule.conditions.colheader";
	private static final String CONDITIONS_END = "com.bea.alsb.console.alertrule.conditions.end";
	private static final String NORESULTS = "com.bea.alsb.console.alertrule.conditions.noresults";
	private static final String ROWDATA = "com.bea.alsb.console.alertrule.conditions.rowdata";

	private static final String ICON_EDIT  = "/images/sb/icon_edit.gif";
	private static final String ICON_TRASH = "/images/sb/trash.gif";
	private static final String ICON_SPLIT = "/images/sb/icon_split.gif";
	
    private static final String ATTR_CHECK_BOX_DELEGATE  = "CHECK_BOX_DELEGATE";
    private static final String ATTR_IMAGE_URLS = "IMAGE_URLS";
    private static final String ATTR_CONDITION_EXPRESSION = "CONDITION_EXPRESSION";
    private static final String ATTR_OPTIONS = "OPTIONS";
    private static final String ATTR_NODATA = "NODATA";    

    /**
     * Conditions to list; each element is cast to AlertRuleConditionObject, and a null collection
     * makes doStartTag fail when it asks for the size.
     */
    private Collection _collection;

    public AlertRuleConditionTableTag() {
        reset();
    }

    public void reset() {
        _collection = null;
    }

    public Collection getCollection() {
        return _collection;
    }

    public void setCollection(Collection collection) {
        _collection = collection;
    }
	
    public int doStartTag() throws JspException {
        try {
            String html = new String();
            html = loadHtmlProperties("alertrule.properties", CONDITIONS_BEGIN);
            html += loadHtmlProperties("alertrule.properties", COLUMN_HEADER);
            // Both insertValue calls run on the joined begin and header text, so placeholders in
            // either fragment receive the localized column titles.
            html = insertValue(html, ATTR_CONDITION_EXPRESSION, AlertRulesText.COL_HEADER_CONDITION_EXPRESSION.get(getRequest()));  
            html = insertValue(html, ATTR_OPTIONS, AlertRulesText.COL_HEADER_OPTIONS.get(getRequest()));
            
            // An empty collection yields a single no-data row instead of condition rows, and the
            // table still gets its begin, header and end parts.
            if (_collection.size() == 0){
                html += loadHtmlProperties("alertrule.properties", NORESULTS);
                html = insertValue(html, ATTR_NODATA, Text.NO_DATA_ALERT_RULE_CONDITIONS.get(getRequest()));          	
            }else{
           	    Iterator itr = _collection.iterator();
                while (itr.hasNext()){
                    String rowData = getRowDataHtml(itr.next());
                    html = html +  rowData;
                }
            }
            
            html = html + loadHtmlProperties("alertrule.properties", CONDITIONS_END);
            JspWriter writer = pageContext.getOut();
            writer.print(html.toString());
        } catch (Exception ex) {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        }
        // Body content between the tags is still evaluated after the table markup is written.
        return BodyTag.EVAL_BODY_INCLUDE;
    }    
	
    private String getRowDataHtml(Object condObj){
    	AlertRuleConditionObject condition = (AlertRuleConditionObject)condObj;
    	String checkBoxUrl = makeCheckBoxDelegate(condition);
    	String html = new String();
        // Each row always gets two links: split then delete for a combined condition, and edit
        // then delete otherwise.
        String[] imageUrls = new String[2]; 
        String deleteUrl = makeImageUrl(condition,"delete",AlertRulesText.TOOLTIP_DELETE_CONDITION,ICON_TRASH);
    	if (condition.isCombined()){
    	   String splitUrl =  makeImageUrl(condition,"split",AlertRulesText.TOOLTIP_SPLIT_CONDITION, ICON_SPLIT);
    	   imageUrls[0]= splitUrl;
    	   imageUrls[1]=deleteUrl;
    	}else{
           String editUrl = makeImageUrl(condition,"edit",AlertRulesText.TOOLTIP_EDIT_CONDITION,ICON_EDIT);
           imageUrls[0]= editUrl;
           imageUrls[1]=deleteUrl;    		
    	}
    	
    	html = loadHtmlProperties("alertrule.properties", ROWDATA);
    	html = insertValue(html, ATTR_CHECK_BOX_DELEGATE, checkBoxUrl);
    	html = insertValue(html, ATTR_CONDITION_EXPRESSION, condition.getFormattedText());
  	    // The two link fragments are joined with one space and placed into the IMAGE_URLS slot of
  	    // the row template.
  	    html = insertValue(html, ATTR_IMAGE_URLS, imageUrls[0] + " " + imageUrls[1]);

    	
    	return html;
    }
    
    /**
     * Builds a checkbox whose value is the condition id; for id 7 the output is <input
     * type='checkbox' name='N' value='7' />, where N is whatever rewriteName returns for
     * condition_id.
     */
    private String makeCheckBoxDelegate(AlertRuleConditionObject condition){
    	StringBuffer strBuf = new StringBuffer();
    	strBuf.append("<input type='checkbox' name='");
    	strBuf.append(rewriteName("condition_id"));
    	strBuf.append("' value='");
    	strBuf.append(condition.getId());
    	strBuf.append("' />");
    	return strBuf.toString();
    }
    
    /**
     * Returns an image link whose target is a javascript call carrying the id and option. For id
     * 7, option delete and context path /app, it calls submitWithParams('7','delete') with image
     * /app/images/sb/trash.gif, the localized tooltip as title, and roll-over enabled.
     */
    private String makeImageUrl(AlertRuleConditionObject condition, String option, Text tooltip, String icon){
    	String url =  "javascript:submitWithParams('" + condition.getId() +"','" + option + "')";
    	String image = getRequest().getContextPath()  + icon;
    	String title = tooltip.get(getRequest());
		HRef href = HRef.makeImageHRef(url, image, title);
		href.setImgRollOver(true);
		return href.toString(getRequest());
    }
        
    // Clean up after ourselves
    public void release() {
        // reset runs after the superclass release, so the collection reference is dropped once the
        // container is done with the instance.
        super.release();
        reset();
    }

    
    
}
