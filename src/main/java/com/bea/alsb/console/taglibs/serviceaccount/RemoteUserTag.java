/*
 * Renders the remote-user credential block of a service account page as a JSP tag, following the
 * same steps as LocalUserMapTag. doStartTag loads an add-mode or edit-mode template from
 * serviceaccount.properties. It fills that template through chained insertValue calls with
 * localized labels, rewritten names for the user input and the two password inputs, the current
 * remote user name, and the Add, Update and Clear handlers. State comes from the session's
 * "service_account_object" and the request attributes "vrslt" and "errorField". The result is
 * printed once before the body is included.
 */
package com.bea.alsb.console.taglibs.serviceaccount;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * The container calls setFormName and setAddMode from the tag's attributes before doStartTag,
 * which is the only reader of both fields.
 */
public class RemoteUserTag extends OamBaseTag
{
  /**
   * Property keys for the add-mode template, the edit-mode template and the error row, all looked
   * up in serviceaccount.properties.
   */
  public static final String HTML_MAP_ENTRY_ADD_MODE                    = "com.bea.wli.sb.internal.serviceaccount.add.remoteuser";
  public static final String HTML_MAP_ENTRY_EDIT_MODE                   = "com.bea.wli.sb.internal.serviceaccount.edit.remoteuser";
  public static final String HTML_VALIDATION_ERROR_ROW                  = "com.bea.wli.sb.internal.serviceaccount.validation.error.row.remoteuser";

  public static final String ATTR_ENTER_AUTHORIZED_REMOTE_USER_TOOLTIP  = "ENTER_AUTHORIZED_REMOTE_USER_TOOLTIP";
  public static final String ATTR_ENTER_AUTHORIZED_REMOTE_USER          = "ENTER_AUTHORIZED_REMOTE_USER";
  public static final String ATTR_PARAM_REMOTE_USER                     = "PARAM_REMOTE_USER";
  /**
   * For the password inputs, doStartTag inserts only their parameter names and styles, never a
   * password value.
   */
  public static final String ATTR_PARAM_PASSWORD                        = "PARAM_PASSWORD";
  public static final String ATTR_PARAM_PASSWORD2                       = "PARAM_PASSWORD2";
  public static final String ATTR_REMOTE_USER_NAME                      = "REMOTE_USER_NAME";
  public static final String ATTR_PASSWORD                              = "PASSWORD";
  public static final String ATTR_PASSWORD2                             = "PASSWORD2";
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
  public static final String ATTR_COL_HEADER_REMOTE_USER_NAME           = "COL_HEADER_REMOTE_USER_NAME";
  public static final String ATTR_COL_HEADER_PASSWORD                   = "COL_HEADER_PASSWORD";
  public static final String ATTR_COL_HEADER_CONFIRM_PASSWORD           = "COL_HEADER_CONFIRM_PASSWORD";
  public static final String ATTR_REMOTE_USER_VALIDATION_ERROR_ROW      = "REMOTE_USER_VALIDATION_ERROR_ROW";
  public static final String ATTR_VALIDATION_ERROR_TEXT                 = "VALIDATION_ERROR_TEXT";
  public static final String ATTR_CONTEXT                               = "CONTEXT";
  public static final String ATTR_REMOTE_USER_NAME_STYLE                = "REMOTE_USER_NAME_STYLE";
  public static final String ATTR_PASSWORD_STYLE                        = "PASSWORD_STYLE";
  public static final String ATTR_PASSWORD2_STYLE                       = "PASSWORD2_STYLE";

  /**
   * Same literal that doStartTag assigns to whichever of the three inputs errorField names.
   */
  public static final String ERROR_STYLE                                = "style=\"background: #FFE3E7;\"";

  /**
   * false, the default, selects the edit-mode template, and true selects the add-mode template.
   */
  private boolean      addMode    = false;
  /**
   * Form submitted by the Add and Update handlers; if it is left unset, the handlers contain the
   * text null.
   */
  private String       formName;

  public RemoteUserTag()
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

      HttpSession session = getRequest().getSession();
      ServiceAccountObject svcAcct =
        (ServiceAccountObject)session.getAttribute("service_account_object");

      // With formName "svcForm" and a rewritten name R, the handler reads
      // javascript:submitFormWithParam('svcForm', 'R', 'true'); because append(true) writes the
      // text true.
      StringBuffer onclickAdd = new StringBuffer();
      onclickAdd.append("javascript:submitFormWithParam('");
      onclickAdd.append(formName);
      onclickAdd.append("', '");
      onclickAdd.append(Utils.rewriteName(pageContext, "add_entry"));
      onclickAdd.append("', '");
      onclickAdd.append(true);
      onclickAdd.append("');");

      // Identical to the Add handler apart from the rewritten "update_entry" name.
      StringBuffer onclickUpdate = new StringBuffer();
      onclickUpdate.append("javascript:submitFormWithParam('");
      onclickUpdate.append(formName);
      onclickUpdate.append("', '");
      onclickUpdate.append(Utils.rewriteName(pageContext, "update_entry"));
      onclickUpdate.append("', '");
      onclickUpdate.append(true);
      onclickUpdate.append("');");

      // Clear calls the page's clearRemoteUser script function instead of submitting the form.
      String onclickClear = "javascript:clearRemoteUser()";

      if (addMode)
      {
        html = loadHtmlProperties("serviceaccount.properties", HTML_MAP_ENTRY_ADD_MODE);
      }
      else
      {
        html = loadHtmlProperties("serviceaccount.properties", HTML_MAP_ENTRY_EDIT_MODE);
      }

      // Each insertValue result replaces html, so later calls work on the output of earlier ones;
      // labels come from Constants resolved against the request.
      html = insertValue(html, ATTR_ENTER_AUTHORIZED_REMOTE_USER_TOOLTIP,
        Constants.ENTER_AUTHORIZED_REMOTE_USER_TOOLTIP.get(getRequest()));
      html = insertValue(html, ATTR_ENTER_AUTHORIZED_REMOTE_USER,
        Constants.ENTER_AUTHORIZED_REMOTE_USER.get(getRequest()));
      html = insertValue(html, ATTR_COL_HEADER_REMOTE_USER_NAME,
        Constants.COL_HEADER_REMOTE_USER_NAME.get(getRequest()));
      html = insertValue(html, ATTR_COL_HEADER_PASSWORD,
        Constants.COL_HEADER_PASSWORD.get(getRequest()));
      html = insertValue(html, ATTR_COL_HEADER_CONFIRM_PASSWORD,
        Constants.COL_HEADER_CONFIRM_PASSWORD.get(getRequest()));
      html = insertValue(html, ATTR_COL_HEADER_OPTIONS,
        Constants.COL_HEADER_OPTIONS.get(getRequest()));

      // The user input and both password inputs take their names from Utils.rewriteName, as the
      // add_entry and update_entry names do.
      html = insertValue(html, ATTR_PARAM_REMOTE_USER,
        Utils.rewriteName(pageContext, "remoteUserName"));
      html = insertValue(html, ATTR_PARAM_PASSWORD,
        Utils.rewriteName(pageContext, "remotePassword"));
      html = insertValue(html, ATTR_PARAM_PASSWORD2,
        Utils.rewriteName(pageContext, "remotePassword2"));

      // null is inserted both when the session object is absent and when its remote user name is
      // null, because escapeHtml maps null to null.
      html = insertValue(html, ATTR_REMOTE_USER_NAME,
        svcAcct != null ? escapeHtml(svcAcct.getRemoteUserName()) : null);

      String htmlErrorRow = null;
      // Only a non-null "vrslt" message causes the error row to be loaded and a field to be
      // tinted.
      String validationError = (String)getRequest().getAttribute("vrslt");

      String remoteusernameStyle = "";
      String passwordStyle = "";
      String password2Style = "";
      if (validationError != null)
      {
        htmlErrorRow = loadHtmlProperties("serviceaccount.properties", HTML_VALIDATION_ERROR_ROW);
        htmlErrorRow = insertValue(htmlErrorRow, ATTR_CONTEXT, getContextPath() );
        htmlErrorRow = insertValue(htmlErrorRow, ATTR_VALIDATION_ERROR_TEXT, validationError );
            
        String errorField = (String)getRequest().getAttribute("errorField");
        // Matching is exact and case-sensitive; at most one of the three styles is set, and an
        // unknown field name sets none.
        if (errorField != null)
        {
          if (errorField.equals("remoteUserName"))
            remoteusernameStyle = "style=\"background: #FFE3E7;\"";
          else if (errorField.equals("remotePassword"))
            passwordStyle = "style=\"background: #FFE3E7;\"";
          else if (errorField.equals("remotePassword2"))
            password2Style = "style=\"background: #FFE3E7;\"";
        }
      }

      // If no validation error was found, htmlErrorRow is still null at this point.
      html = insertValue(html, ATTR_REMOTE_USER_VALIDATION_ERROR_ROW, htmlErrorRow);

      html = insertValue(html, ATTR_REMOTE_USER_NAME_STYLE, remoteusernameStyle);
      html = insertValue(html, ATTR_PASSWORD_STYLE, passwordStyle);
      html = insertValue(html, ATTR_PASSWORD2_STYLE, password2Style);

      // Button labels, tooltips and handlers are filled last, in the same order as in
      // LocalUserMapTag.
      html = insertValue(html, ATTR_ADD, Text.ADD.get(getRequest()));
      html = insertValue(html, ATTR_ADD_ENTRY_TOOLTIP, Constants.ADD_CRED_MAPENTRY_TOOLTIP.get(getRequest()));
      html = insertValue(html, ATTR_ONCLICK_ADD, onclickAdd.toString());

      html = insertValue(html, ATTR_UPDATE, Text.UPDATE.get(getRequest()));
      html = insertValue(html, ATTR_UPDATE_ENTRY_TOOLTIP, Constants.UPDATE_CRED_MAPENTRY_TOOLTIP.get(getRequest()));
      html = insertValue(html, ATTR_ONCLICK_UPDATE, onclickUpdate.toString());
              
      html = insertValue(html, ATTR_CLEAR_CREDMAP, Text.CLEAR.get(getRequest()));
      html = insertValue(html, ATTR_CLEAR_CREDMAP_TOOLTIP, Constants.CLEAR_CREDMAP_TOOLTIP.get(getRequest()));
      html = insertValue(html, ATTR_ONCLICK_CLEAR_CREDMAP, onclickClear);

      // The completed markup is written once, and any earlier exception skips this line.
      out.println(html);
    }
    catch (Exception e)
    {
      // Every exception is swallowed after Utils.debug. When "service_account_object" is absent
      // from the session, the block is still written with no remote user name. On an exception no
      // markup is written, but EVAL_BODY_INCLUDE is still returned.
      Utils.debug(e);
    }

    // EVAL_BODY_INCLUDE has the container evaluate the tag body after this block, including when
    // an exception was caught.
    return (EVAL_BODY_INCLUDE);
  }

  /**
   * Maps the five markup characters to entities, one character at a time, so the order of the
   * cases does not matter. null returns null. For example, Tom & "Jo" becomes Tom &amp;
   * &quot;Jo&quot;.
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
    // EVAL_PAGE lets processing of the rest of the JSP page continue.
    return EVAL_PAGE;
  }
}
