/*
 * Renders the local-user mapping block of a service account page as a JSP tag. doStartTag picks an
 * add-mode or edit-mode HTML template from serviceaccount.properties. It then passes that template
 * through a chain of insertValue calls that supply localized labels, rewritten parameter names, a
 * drop-down of remote users, the current local and remote user names, and the button handlers. Its
 * data comes from the ServiceAccountObject stored in the session under "service_account_object"
 * and from the request attributes "vrslt" and "errorField", which add an error row and tint one
 * field. The finished markup is printed once to the page writer, and the tag body is then
 * included.
 */
package com.bea.alsb.console.taglibs.serviceaccount;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.RemoteUserEntry;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;

import java.util.ArrayList;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * The container calls setFormName and setAddMode from the tag's attributes before doStartTag, and
 * only doStartTag reads the two fields.
 */
public class LocalUserMapTag extends OamBaseTag
{
  /**
   * Property keys naming the add-mode template, the edit-mode template and the error-row template,
   * all loaded from serviceaccount.properties through loadHtmlProperties.
   */
  public static final String HTML_MAP_ENTRY_ADD_MODE                    = "com.bea.wli.sb.internal.serviceaccount.add.localusermap";
  public static final String HTML_MAP_ENTRY_EDIT_MODE                   = "com.bea.wli.sb.internal.serviceaccount.edit.localusermap";
  public static final String HTML_VALIDATION_ERROR_ROW                  = "com.bea.wli.sb.internal.serviceaccount.validation.error.row.localuser";

  /**
   * Keys passed to insertValue, each paired with the value meant for that spot in the loaded
   * template.
   */
  public static final String ATTR_ENTER_AUTHORIZED_LOCAL_USER_TOOLTIP   = "ENTER_AUTHORIZED_LOCAL_USER_TOOLTIP";
  public static final String ATTR_ENTER_AUTHORIZED_LOCAL_USER           = "ENTER_AUTHORIZED_LOCAL_USER";
  public static final String ATTR_PARAM_LOCAL_USER                      = "PARAM_LOCAL_USER";
  public static final String ATTR_PARAM_REMOTE_USER                     = "PARAM_REMOTE_USER";
  public static final String ATTR_LOCAL_USER_NAME                       = "LOCAL_USER_NAME";
  public static final String ATTR_REMOTE_USER_NAME                      = "REMOTE_USER_NAME";
  public static final String ATTR_REMOTE_USER_OPTIONS                   = "REMOTE_USER_OPTIONS";
  public static final String ATTR_CLEAR_CREDMAP                         = "CLEAR_CREDMAP";
  public static final String ATTR_ADD                                   = "ADD";
  public static final String ATTR_UPDATE                                = "UPDATE";
  public static final String ATTR_CLEAR_CREDMAP_TOOLTIP                 = "CLEAR_CREDMAP_TOOLTIP";
  public static final String ATTR_ADD_ENTRY_TOOLTIP                     = "ADD_ENTRY_TOOLTIP";
  public static final String ATTR_UPDATE_ENTRY_TOOLTIP                  = "UPDATE_ENTRY_TOOLTIP";
  public static final String ATTR_ONCLICK_ADD                           = "ONCLICK_ADD";
  public static final String ATTR_ONCLICK_UPDATE                        = "ONCLICK_UPDATE";
  public static final String ATTR_ONCLICK_CLEAR_CREDMAP                 = "ONCLICK_CLEAR_CREDMAP";
  public static final String ATTR_COL_HEADER_OPTIONS                    = "COL_HEADER_OPTIONS";
  public static final String ATTR_COL_HEADER_LOCAL_USER_NAME            = "COL_HEADER_LOCAL_USER_NAME";
  public static final String ATTR_COL_HEADER_REMOTE_USER_NAME           = "COL_HEADER_REMOTE_USER_NAME";
  public static final String ATTR_LOCAL_USER_VALIDATION_ERROR_ROW       = "LOCAL_USER_VALIDATION_ERROR_ROW";
  public static final String ATTR_VALIDATION_ERROR_TEXT                 = "VALIDATION_ERROR_TEXT";
  public static final String ATTR_CONTEXT                               = "CONTEXT";
  public static final String ATTR_LOCAL_USER_NAME_STYLE                 = "LOCAL_USER_NAME_STYLE";
  public static final String ATTR_REMOTE_USER_NAME_STYLE                = "REMOTE_USER_NAME_STYLE";

  /**
   * Same literal that doStartTag assigns as the style of the field named by the errorField request
   * attribute.
   */
  public static final String ERROR_STYLE                                = "style=\"background: #FFE3E7;\"";

  /**
   * When false, which is the default, the edit-mode template is loaded, and setAddMode(true)
   * switches to the add-mode template.
   */
  private boolean      addMode    = false;
  /**
   * Name of the form that the Add and Update handlers submit; if it is never set,
   * StringBuffer.append writes the text null into both handlers.
   */
  private String       formName;

  public LocalUserMapTag()
  {
    super();
  }

  public void setFormName(String formName)
  {
    this.formName = formName;
  }
  
  public void setAddMode(boolean mode)
  {
    addMode = mode;
  }

  public int doStartTag() throws JspException
  {
    try
    {
      JspWriter out = pageContext.getOut();
      String html = null;

      // If the session holds no "service_account_object", svcAcct is null and the first call on it
      // throws, so control jumps to the catch and no markup is written.
      HttpSession session = getRequest().getSession();
      ServiceAccountObject svcAcct =
        (ServiceAccountObject)session.getAttribute("service_account_object");

      // Builds the Add handler. With formName "acctForm" and a rewritten name R, it reads
      // javascript:submitFormWithParam('acctForm', 'R', 'true'); because append(true) writes the
      // text true.
      StringBuffer onclickAdd = new StringBuffer();
      onclickAdd.append("javascript:submitFormWithParam('");
      onclickAdd.append(formName);
      onclickAdd.append("', '");
      onclickAdd.append(Utils.rewriteName(pageContext, "add_entry"));
      onclickAdd.append("', '");
      onclickAdd.append(true);
      onclickAdd.append("');");

      // Same shape as the Add handler, but it submits the name that Utils.rewriteName returns for
      // "update_entry".
      StringBuffer onclickUpdate = new StringBuffer();
      onclickUpdate.append("javascript:submitFormWithParam('");
      onclickUpdate.append(formName);
      onclickUpdate.append("', '");
      onclickUpdate.append(Utils.rewriteName(pageContext, "update_entry"));
      onclickUpdate.append("', '");
      onclickUpdate.append(true);
      onclickUpdate.append("');");

      String onclickClear = "javascript:clearCredMap()";

      if (addMode)
      {
        html = loadHtmlProperties("serviceaccount.properties", HTML_MAP_ENTRY_ADD_MODE);
      }
      else
      {
        html = loadHtmlProperties("serviceaccount.properties", HTML_MAP_ENTRY_EDIT_MODE);
      }

      // Each insertValue call receives the result of the one before it, so html builds up every
      // substitution; labels are Constants entries resolved against the current request.
      html = insertValue(html, ATTR_ENTER_AUTHORIZED_LOCAL_USER_TOOLTIP,
        Constants.ENTER_AUTHORIZED_LOCAL_USER_TOOLTIP.get(getRequest()));
      html = insertValue(html, ATTR_ENTER_AUTHORIZED_LOCAL_USER,
        Constants.ENTER_AUTHORIZED_LOCAL_USER.get(getRequest()));
      html = insertValue(html, ATTR_COL_HEADER_LOCAL_USER_NAME,
        Constants.COL_HEADER_LOCAL_USER_NAME.get(getRequest()));
      html = insertValue(html, ATTR_COL_HEADER_REMOTE_USER_NAME,
        Constants.COL_HEADER_REMOTE_USER_NAME.get(getRequest()));
      html = insertValue(html, ATTR_COL_HEADER_OPTIONS,
        Constants.COL_HEADER_OPTIONS.get(getRequest()));

      // The two input names go through Utils.rewriteName with pageContext, the same call used
      // above for the add_entry and update_entry names.
      html = insertValue(html, ATTR_PARAM_LOCAL_USER,
        Utils.rewriteName(pageContext, "localUserName"));
      html = insertValue(html, ATTR_PARAM_REMOTE_USER,
        Utils.rewriteName(pageContext, "remoteUserName"));

      ArrayList<RemoteUserEntry> remoteUserList = svcAcct.getRemoteUserList();
      String selected = "";
      StringBuffer options = new StringBuffer();
      // One option is built per remote user entry, and an empty list yields an empty options
      // string.
      for (RemoteUserEntry entry : remoteUserList)
      {
        // An entry is marked SELECTED when it equals the account's current remote user name. If
        // that name is null, equals returns false and no option is selected, and if several
        // entries match, each one is marked.
        if (entry.getRemoteUser().equals(svcAcct.getRemoteUserName()))
          selected = " SELECTED ";
        else
          selected = "";

        StringBuffer opt = new StringBuffer();
        opt.append("<option ");
        opt.append(selected);
        opt.append("value='");
        // The value attribute is delimited by single quotes, so escapeHtml must turn ' into &#39;.
        // For example, O'Neil becomes O&#39;Neil in both the value and the visible text.
        opt.append(escapeHtml(entry.getRemoteUser()));
        opt.append("'>");
        opt.append(escapeHtml(entry.getRemoteUser()));
        opt.append("</option>");
        options.append(opt.toString());
      }

      html = insertValue(html, ATTR_REMOTE_USER_OPTIONS, options.toString());
      // Both names are escaped before insertion, and a null name stays null after escapeHtml.
      html = insertValue(html, ATTR_LOCAL_USER_NAME, escapeHtml(svcAcct.getLocalUserName()));
      html = insertValue(html, ATTR_REMOTE_USER_NAME, escapeHtml(svcAcct.getRemoteUserName()));

      String htmlErrorRow = null;
      // A non-null "vrslt" request attribute holds the validation message, and only then is the
      // error row built and a field tinted.
      String validationError = (String)getRequest().getAttribute("vrslt");

      String localusernameStyle = "";
      String remoteusernameStyle = "";
      if (validationError != null)
      {
        htmlErrorRow = loadHtmlProperties("serviceaccount.properties", HTML_VALIDATION_ERROR_ROW);
        htmlErrorRow = insertValue(htmlErrorRow, ATTR_CONTEXT, getContextPath() );
        htmlErrorRow = insertValue(htmlErrorRow, ATTR_VALIDATION_ERROR_TEXT, validationError );
            
        String errorField = (String)getRequest().getAttribute("errorField");
        // errorField picks which input gets the tinted style; any value other than localUserName
        // or remoteUserName leaves both styles empty.
        if (errorField != null)
        {
          if (errorField.equals("localUserName"))
            localusernameStyle = "style=\"background: #FFE3E7;\"";
          else if (errorField.equals("remoteUserName"))
            remoteusernameStyle = "style=\"background: #FFE3E7;\"";
        }
      }

      // When there is no validation error, htmlErrorRow is still null when it is passed here.
      html = insertValue(html, ATTR_LOCAL_USER_VALIDATION_ERROR_ROW, htmlErrorRow);

      html = insertValue(html, ATTR_LOCAL_USER_NAME_STYLE, localusernameStyle);
      html = insertValue(html, ATTR_REMOTE_USER_NAME_STYLE, remoteusernameStyle);

      // Button labels, tooltips and handlers are filled last, and the Clear button calls the
      // page's clearCredMap script function instead of submitting the form.
      html = insertValue(html, ATTR_ADD, Text.ADD.get(getRequest()));
      html = insertValue(html, ATTR_ADD_ENTRY_TOOLTIP, Constants.ADD_CRED_MAPENTRY_TOOLTIP.get(getRequest()));
      html = insertValue(html, ATTR_ONCLICK_ADD, onclickAdd.toString());

      html = insertValue(html, ATTR_UPDATE, Text.UPDATE.get(getRequest()));
      html = insertValue(html, ATTR_UPDATE_ENTRY_TOOLTIP, Constants.UPDATE_CRED_MAPENTRY_TOOLTIP.get(getRequest()));
      html = insertValue(html, ATTR_ONCLICK_UPDATE, onclickUpdate.toString());
              
      html = insertValue(html, ATTR_CLEAR_CREDMAP, Text.CLEAR.get(getRequest()));
      html = insertValue(html, ATTR_CLEAR_CREDMAP_TOOLTIP, Constants.CLEAR_CREDMAP_TOOLTIP.get(getRequest()));
      html = insertValue(html, ATTR_ONCLICK_CLEAR_CREDMAP, onclickClear);

      // The markup is printed once, and a failure at any earlier step skips this line.
      out.println(html);
    }
    catch (Exception e)
    {
      // Any exception is handed to Utils.debug and not rethrown, so the page keeps rendering
      // without this block.
      Utils.debug(e);
    }

    // EVAL_BODY_INCLUDE makes the container evaluate the tag body after the printed block, whether
    // or not printing succeeded.
    return (EVAL_BODY_INCLUDE);
  }

  /**
   * Replaces & < > " ' with entity references and copies every other character. A null input
   * returns null. The buffer starts at the input length and grows as entities expand, so "a<b" (3
   * chars) becomes "a&lt;b" (6 chars).
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
      return null;
    StringBuffer buf = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&':  buf.append("&amp;");  break;
        case '<':  buf.append("&lt;");   break;
        case '>':  buf.append("&gt;");   break;
        case '"':  buf.append("&quot;"); break;
        case '\'': buf.append("&#39;");  break;
        default:   buf.append(c);
      }
    }
    return buf.toString();
  }

  @Override
  public int doEndTag() throws JspException
  {
    // EVAL_PAGE lets the rest of the JSP page run after this tag.
    return EVAL_PAGE;
  }
}
