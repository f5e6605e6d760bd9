/*
 * JSP tag that writes the attachment input area of a test form. It fills HTML templates from
 * "sbtestfwk.properties" through the base class's `loadHtmlProperties` and `insertValue`.
 * `doStartTag` first writes an error block if the validator has a message for "attachmentFile". It
 * then writes the main template, nesting a button row (add, or update and cancel when editing) and
 * a table with one row per attachment. Each edit and delete link is paired by position with the
 * URLs in `Info`. Configuration comes through the setters, and `release` clears it.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;

import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class TestAttachments extends OamBaseTag {
  
  private static final String HTML_ERROR =
    "com.bea.alsb.console.test.data.input.error";
    
  private static final String HTML_MAIN =
    "com.bea.alsb.console.test.data.input.attachments.main";
  
  private static final String HTML_BUTTON_ADD =
    "com.bea.alsb.console.test.data.input.attachments.add.row";
    
  private static final String HTML_BUTTON_EDIT =
    "com.bea.alsb.console.test.data.input.attachments.update.row";
    
  private static final String HTML_TABLE =
    "com.bea.alsb.console.test.data.input.attachments.table";
    
  private static final String HTML_ROW =
    "com.bea.alsb.console.test.data.input.attachments.table.entry";
    
  private static final String ATTR_ERROR_MSG =
    "MSG";
    
  private static final String ATTR_LABEL_NAME = 
    "LABEL_NAME";
  
  private static final String ATTR_LABEL_VALUE = 
    "LABEL_VALUE";
    
  private static final String ATTR_LABEL_ADD = 
    "LABEL_ADD";
    
  private static final String ATTR_LABEL_OPTIONS = 
    "LABEL_OPTIONS";

  private static final String ATTR_FILE_SIZE_NAME =
    "FILE_SIZE_NAME";
    
  private static final String ATTR_VALUE_NAME =
    "VALUE_NAME";
    
  private static final String ATTR_VALUE_VALUE = 
    "VALUE_VALUE";
    
  private static final String ATTR_FILE_SIZE_VALUE = 
    "FILE_SIZE_VALUE";
    
  private static final String ATTR_PARAM_VALUE = 
    "PARAM_VALUE";
  
  private static final String ATTR_ACTION = 
    "ACTION";
    
  private static final String ATTR_EDIT_ACTION = 
    "EDIT_ACTION";
    
  private static final String ATTR_NESTED = 
    "NESTED";
  
  private static final String ATTR_TITLE = 
    "TITLE";
    
  private static final String ATTR_BUTTON_ROW = 
    "BUTTON_ROW";
  
  private static final String ATTR_LABEL_UPDATE = 
    "LABEL_UPDATE";
  
  private static final String ATTR_TITLE_UPDATE = 
    "TITLE_UPDATE";
    
  private static final String ATTR_UPDATE_ACTION = 
    "UPDATE_ACTION";
  
  private static final String ATTR_LABEL_CANCEL =
    "LABEL_CANCEL";
    
  /**
   * Must be set before `doStartTag`, since the button row always reads its URLs. `_editUrls` and
   * `_delUrls` are read by the attachment's position, so each needs at least one entry per
   * attachment.
   */
  private Info _info;
  
  private LinkedList<TestServiceUIHelper.TestAttachmentsInfo> _attachments;
  
  /**
   * Optional; when null, no error block is written.
   */
  private ValidationResult _validator;
  
  /**
   * Chooses the update/cancel buttons over the add button, and leaves the "VALUE" placeholder
   * without "*".
   */
  private boolean _edit;
  
  
  public TestAttachments() {
    reset();
  }
  
  
  /**
   * Called from both the constructor and `release`, so a tag instance reused by the container
   * starts without the previous page's settings.
   */
  private void reset() {
    _info = null;
    _attachments = null;
    _validator = null;
    _edit = false;
  }
  
  
  public void setInfo(Info info) {
    _info = info;
  }
    
  
  public void setValidator(ValidationResult validator) {
    _validator = validator;
  }
  
  
  public void setAttachments(LinkedList<TestServiceUIHelper.TestAttachmentsInfo> attachments) {
    _attachments = attachments;
  }
  
  
  public void setEdit(boolean edit) {
    _edit = edit;
  }
  
  
  @Override
  public void release() {
    super.release();
    reset();
  }
  
  @Override
  public int doStartTag() throws JspException {
    JspWriter writer = pageContext.getOut();
    try {
      HttpServletRequest request = getRequest();
	    
	    // The message key "attachmentFile" is the same parameter name that is rewritten into the
	    // main template below.
	    String attachmentError = (_validator == null) ? null : _validator.getMsg("attachmentFile");
    	if (attachmentError != null) {			
    		attachmentError = HtmlProperties.encodeBreak(attachmentError);			
    		String html = this.loadHtmlProperties("sbtestfwk.properties", HTML_ERROR);
    		html = this.insertValue(html, ATTR_ERROR_MSG, attachmentError);
    		// Written before the main block, so the error appears above the input.
    		writer.print(html);
    	}
      
      String html = this.loadHtmlProperties("sbtestfwk.properties", HTML_MAIN);
      
      html = this.insertValue(html, ATTR_LABEL_VALUE, TestServiceText.TEXT_SVC_ATTACHMENT_FILE.get(request));
      html = this.insertValue(html, ATTR_PARAM_VALUE, rewrite("attachmentFile"));
      html = this.insertValue(html, ATTR_BUTTON_ROW, getButtonRow());
      // `buildTable` yields null when there are no attachments, and that null is what gets
      // inserted here.
      html = this.insertValue(html, ATTR_NESTED, buildTable());
      html = this.insertValue(html, "VALUE", _edit ? null : "*");
    
      writer.print(html);
    } catch (Exception e) {
      // Writer and template failures alike are rethrown as `JspException`, keeping the message and
      // cause.
      throw new JspException(e.getMessage(), e);
    }
    return Tag.SKIP_BODY;
  }
  
  
  private String buildTable() {
    if (_attachments != null && !_attachments.isEmpty()) {
      StringBuilder strbuf = new StringBuilder();
      // The column tooltips are filled once. Each attachment then starts from this same filled
      // copy, because strings are immutable.
      String row = this.loadHtmlProperties("sbtestfwk.properties", HTML_ROW);
      row = this.insertValue(row, "TITLE_1", com.bea.alsb.console.common.messages.Text.EDIT.get(getRequest()));
      row = this.insertValue(row, "TITLE_2", com.bea.alsb.console.common.messages.Text.DELETE.get(getRequest()));
      int i = 0;
      for (TestServiceUIHelper.TestAttachmentsInfo attachment : _attachments) {
        String html = row;
        // The Content-ID header is shown when present; otherwise the cell gets an empty string.
        String value = "";
        if (attachment._headers != null && attachment._headers.get("Content-ID") != null) {
        	value = attachment._headers.get("Content-ID");
        }
        html = this.insertValue(html, ATTR_VALUE_NAME, HtmlProperties.encodeHTML(value));
        html = this.insertValue(html, ATTR_VALUE_VALUE, HtmlProperties.encodeHTML(attachment._filePath));
        // The size shown is the length of the in-memory data, so `_data` must not be null.
        html = this.insertValue(html, ATTR_FILE_SIZE_VALUE, 
          TestServiceText.TEXT_SVC_ATTACHMENT_FILE_SIZE_VALUE.get(getRequest(), attachment._data.length));
          
        // `i` counts attachments in iteration order, keeping the edit and delete URLs aligned with
        // the row they belong to.
        html = this.insertValue(html, ATTR_EDIT_ACTION, getUrl(_info._editUrls.get(i)));
        html = this.insertValue(html, ATTR_ACTION, getUrl(_info._delUrls.get(i)));
        i ++;
        strbuf.append(html);
      }
      
      String html = this.loadHtmlProperties("sbtestfwk.properties", HTML_TABLE);
      html = this.insertValue(html, ATTR_LABEL_NAME, TestServiceText.TEXT_SVC_ATTACHMENT_CONTENT_ID.get(getRequest()));
      html = this.insertValue(html, ATTR_LABEL_VALUE, TestServiceText.TEXT_SVC_ATTACHMENT_FILE_NAME.get(getRequest()));
      html = this.insertValue(html, ATTR_FILE_SIZE_NAME, TestServiceText.TEXT_SVC_ATTACHMENT_FILE_SIZE.get(getRequest()));
      html = this.insertValue(html, ATTR_LABEL_OPTIONS, TestServiceText.TEXT_OPTIONS.get(getRequest()));
      html = this.insertValue(html, ATTR_NESTED, strbuf.toString());
      return html;
    }
    return null;
  }
  
  
  /**
   * The URL is JavaScript-encoded first so it stays inside its quoted argument. The finished
   * `javascript:` call is HTML-encoded last because it lands in an HTML attribute; swapping the
   * two steps would escape the wrong layer.
   */
  private String getUrl(String url) {
    url = HtmlProperties.encodeStringForJavaScript(url);
    url = "JavaScript:setActionAndSubmitForm('" + _info._formName + "', '" + url + "')";
    url = HtmlProperties.encodeHTML(url);
    return url;
  }
  
  
  private String rewrite(String param) {
    return Utils.rewriteName(getPageContext(), param);
  }
  
  
  /**
   * In edit mode, update and cancel share the `_info` form but post `_updateUrl` and `_cancelUrl`.
   * In add mode, a single button posts `_addUrl`.
   */
  private String getButtonRow() {
    String html;
    if (_edit) {
      html = this.loadHtmlProperties("sbtestfwk.properties", HTML_BUTTON_EDIT);
      html = this.insertValue(html, ATTR_LABEL_UPDATE, Text.UPDATE.get(getRequest()));
      html = this.insertValue(html, ATTR_TITLE_UPDATE, Text.UPDATE.get(getRequest()));
      html = this.insertValue(html, ATTR_UPDATE_ACTION, getUrl(_info._updateUrl));
      html = this.insertValue(html, ATTR_LABEL_CANCEL, Text.CANCEL.get(getRequest()));
      html = this.insertValue(html, ATTR_TITLE, Text.CANCEL.get(getRequest()));
      html = this.insertValue(html, ATTR_ACTION, getUrl(_info._cancelUrl));
    } else {
      html = this.loadHtmlProperties("sbtestfwk.properties", HTML_BUTTON_ADD);
      html = this.insertValue(html, ATTR_LABEL_ADD, TestServiceText.TEXT_ADD.get(getRequest()));
      html = this.insertValue(html, ATTR_TITLE, TestServiceText.TEXT_ADD.get(getRequest()));
      html = this.insertValue(html, ATTR_ACTION, getUrl(_info._addUrl));
    }
    return html;
  }
  
  
  /**
   * Holder filled by the caller: the form name used by `getUrl`, plus the action URLs for each
   * button and each attachment row.
   */
  public static class Info {
    public String _formName;
    public String _addUrl;
    public String _updateUrl;
    public String _cancelUrl;
    public LinkedList<String> _delUrls;
    public LinkedList<String> _editUrls;
  }
}
