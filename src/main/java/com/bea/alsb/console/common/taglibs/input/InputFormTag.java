/*
 * Renders the opening and closing markup of an HTML input form from template properties, as a JSP
 * tag whose body is written between the two. doStartTag fills the begin template's placeholders
 * from the attributes the page set, can carry the request's "fllw" parameter forward as a hidden
 * field, and shows the first form-level validation message. doEndTag closes the form and can emit
 * script that disables named fields. All attributes live in instance fields that reset() restores
 * to defaults.
 */
package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.JSHelper;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Pair;
import com.bea.alsb.console.common.support.ValidationResult;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * This provides the basic input form tag used on different input pages
 *
 */
public class InputFormTag extends OamBaseTag {

  public static final long serialVersionUID = 1L;

  private static final String HTML_INPUT_FORM_BEGIN = "oam.forms.inputform.begin";
  private static final String HTML_INPUT_FORM_END = "oam.forms.inputform.end";
  public static final String HTML_FORM_ERRORROW = "oam.forms.errorrow";

  private static final String ATTR_ACTION = "ACTION";
  private static final String ATTR_ONSUBMIT = "ONSUBMIT";
  private static final String ATTR_ENCTYPE = "ENCTYPE";
  protected static final String ATTR_ERROR = "ERROR";
  protected static final String ATTR_ID = "ID";
  protected static final String ATTR_WIDTH = "WIDTH";
  protected static final String ATTR_STYLE = "CLASS";

  private CommandId action;
  private Pair[] params = new Pair[0];
  private String name;
  private String id;       //will be used only if not null
  private String onSubmit;
  private boolean isIncludeFwdURL;
  private String[] initialDisabled;
  private boolean enctype;
  private ValidationResult vr;
  private String width;   //will be used only if not null
  private String style;   //will be used only if not null

  public InputFormTag() {
    super();
    reset();
  }

  public void release() {
    super.release();
    reset();
  }

  /**
   * Called from both the constructor and release so that a reused tag instance never carries
   * attributes from its previous use; name defaults to "form" and params to an empty array rather
   * than null.
   */
  private void reset() {
    action = null;
    params =  new Pair[0];
    name = "form";
    onSubmit = null;
    isIncludeFwdURL = false;
    initialDisabled = null;
    enctype = false;
    vr = null;
    id = null;
    width = null;
    style = null;
  }

  public void setAction(CommandId action) {
    this.action = action;
  }

  public void setParams(Pair[] params) {
    this.params = params;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setOnSubmit(String onSubmit) {
    this.onSubmit = onSubmit;
  }

  public void setIsIncludeFwdURL(boolean isIncludeFwdURL) {
    this.isIncludeFwdURL = isIncludeFwdURL;
  }

  public void setInitialDisabled(String[] initialDisabled) {
    this.initialDisabled = initialDisabled;
  }

  public void setEnctype(boolean enctype) {
    this.enctype = enctype;
  }

  public void setValidationResult(ValidationResult vr) {
    this.vr = vr;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  public void setStyle(String style) {
    this.style = style;
  }

  public CommandId getAction() {
    return action;
  }

  public ValidationResult getValidationResult() {
    return vr;
  }

  public int doStartTag() throws JspException {
    try {
      JspWriter out = getPageContext().getOut();
      
      //load in the html and substitute any values in these places
      String html = loadHtmlProperties(HTML_INPUT_FORM_BEGIN);
      html = insertValue(html, "NAME", name);
      html = insertValue(html, ATTR_ID, id);
      // Width and class are written as whole attribute text, so an unset value leaves the
      // placeholder empty and no bare attribute appears; for example a width of 80% becomes
      // width=80%.
      if(width == null) {
        html = insertValue(html,ATTR_WIDTH,"");
      }
      else {
        html = insertValue(html,ATTR_WIDTH,"width="+width);
      }

      if(style == null) {
        html = insertValue(html,ATTR_STYLE,"");
      }
      else {
        html = insertValue(html,ATTR_STYLE,"class="+style);
      }
      // There is no null check on action: if setAction was never called this throws
      // NullPointerException, which the catch below rethrows as JspException.
      html = insertValue(html, ATTR_ACTION, getActionURL(action.getAction(), params));

      String onSubmitAttr;
      // Null and empty both produce no onSubmit attribute; a handler of return check() becomes
      // onSubmit="return check()".
      if(onSubmit == null || onSubmit.length() == 0) {
        onSubmitAttr = "";
      }
      else {
        onSubmitAttr = "onSubmit=\"" + onSubmit + "\"";
      }
      html = insertValue(html, ATTR_ONSUBMIT, onSubmitAttr);
      html = insertValue(html, ATTR_ENCTYPE, (enctype ? "enctype=\"multipart/form-data\"" : ""));
      out.println(html);
      // The "fllw" value comes from the current request, so it is forwarded only when
      // isIncludeFwdURL is set and the page itself was requested with that parameter.
      String fwdURL = pageContext.getRequest().getParameter("fllw");
      if(isIncludeFwdURL && fwdURL != null) {
        out.println(InputHelper.buildHiddenInput("fllw", fwdURL));
      }
      // Read through the getter rather than the field, so a subclass overriding
      // getValidationResult supplies the messages shown here.
      ValidationResult vr = getValidationResult();
      if(vr != null) {
        if(vr.getFormMessages() != null && !vr.getFormMessages().isEmpty()) {
          List msgs = vr.getFormMessages();
          // Only the first form-level message is rendered, in a single error row.
          String msg = (String)msgs.get(0);
          html = loadHtmlProperties(HTML_FORM_ERRORROW);
          html = insertValue(html, ATTR_ERROR, msg);
          out.println(html);
        }
      }
    }
    catch (Exception e) {
      throw new JspException(e);
    }
    // EVAL_BODY_INCLUDE writes the tag body straight into the page, so nested inputs appear
    // between the begin and end markup.
    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException {
    try {
      JspWriter out = getPageContext().getOut();
      String html = loadHtmlProperties(HTML_INPUT_FORM_END);
      out.println(html);
      // The disable script addresses the form by name, so it is skipped when name is null or no
      // fields are listed.
      if(name != null && initialDisabled != null && initialDisabled.length > 0) {
        out.println(JSHelper.execute_Disable(name, initialDisabled));
      }
    }
    catch (Exception e) {
      throw new JspException(e);
    }
    return EVAL_PAGE;
  }
}
