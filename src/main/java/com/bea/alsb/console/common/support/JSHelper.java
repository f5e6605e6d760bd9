package com.bea.alsb.console.common.support;

/**
 * Builds javascript snippets for enabling/disabling form elements, dialogs and popups.
 */
public final class JSHelper
{  
  public final static String CSS_ENABLED_ELEMENT  = "";
  public final static String CSS_DISABLED_ELEMENT = "disabledElement";
  public final static int DEFAULT_POPUP_WIDTH  = 500;
  public final static int DEFAULT_POPUP_HEIGHT = 350;

   /* --------------------------------------------------------------------------------------------
    * Public methods that create javascript functionality
    * --------------------------------------------------------------------------------------------
    */

  /**
   * Creates an alert to be put into javascript
   * e.g. an onclick method
   */
  public final static String alert(String msg){
    // There is no "return" prefix, so the handler's result does not cancel the event.
    return mkCall("alert", quote(Utils.encodeHTML(msg)), false);
  }

  /**
   * Creates  confirm dialog
   */
  public final static String confirm(String msg){
    // Prefixed with "return", so onclick="return confirm(...)" cancels the action when the user
    // declines.
    return mkCall("confirm", quote(Utils.encodeHTML(msg)), true);
  }

  /**
   * Enable a set of disabled elements when this element is checked
   */
  public static final String onclick_EnableDisableInput(String[] enableParams, String[] disableParams){
    // The disable list passes through Utils.diff against the enable list before both lists are
    // joined.
    disableParams = Utils.diff(disableParams, enableParams);
    String enable = mkCSV(enableParams);
    String disable = mkCSV(disableParams);

    // This builds, for example, return enableDisable(this.form,'a,b','c','','disabledElement'). A
    // null list reaches the script as an unquoted JS null, and an empty array reaches it as ''.
    return mkCall("enableDisable", new String[]{"this.form", quote(enable), quote(disable), quote(""), quote(CSS_DISABLED_ELEMENT)}, true);
  }

  public static final String onclick_EnableDisableInput(String enableParam, String disableParam){
    // A null single name becomes a null array, so the script receives null rather than ''.
    return onclick_EnableDisableInput(enableParam == null ? null : new String[]{enableParam}, disableParam == null ? null : new String[]{disableParam});
  }

  public static final String onclick_EnableDisableInput(String enableParam, String[] disableParams){
    disableParams = Utils.diff(disableParams, enableParam);
    return onclick_EnableDisableInput(enableParam == null ? null : new String[]{enableParam}, disableParams);
  }

  /**
   * Enable only if the supplied element is checked
   */
  public static final String onclick_EnableIffChecked(String[] param){
    String enable = mkCSV(param);
    // Passes the clicked element itself, so the listed elements follow its checked state.
    return mkCall("enableWhenChecked", new String[]{"this", quote(enable), quote(""), quote(CSS_DISABLED_ELEMENT)}, true);
  }

  public static final String onclick_EnableIffChecked(String param1){
    return onclick_EnableIffChecked(new String[]{param1});
  }

  public static final String onclick_EnableIffChecked(String param1, String param2){
    return onclick_EnableIffChecked(new String[]{param1, param2});
  }

  /**
   * Make a showPopup link.
   *
   * e.g.
   * <a href="#" onClick="<%=JSHelper.makePopupURL(...)%>">About URI Format</a>
   */
  public final static String makePopupURL(String url, String name, int width, int height){
    name = Utils.encodeHTML(name);
    // The "javascript:" prefix lets the result serve as an href. Only the name is HTML-encoded.
    // For example, ("/help", "Help") gives javascript:popup2('/help',500,350,'Help').
    return mkCall("javascript:popup2", new String[]{quote(url), Integer.toString(width), Integer.toString(height), quote(name)}, false);
  }

  /**
   * Make a showPopup link that is 500 x 350
   */
  public final static String makePopupURL(String url, String name){
    return makePopupURL(url, name, DEFAULT_POPUP_WIDTH, DEFAULT_POPUP_HEIGHT);
  }

  /**
   * Creates a JS script that disables the items in disableParams. Wrapped in a <script> element
   */
  public final static String execute_Disable(String formName, String[] disableParams){
    String disable = mkCSV(disableParams);
    // The form is addressed by name because this runs at page load inside a script block, not in a
    // handler. For the same reason there is no "return".
    String call = mkCall("enableDisable", new String[]{"document." + formName, quote(""), quote(disable), quote(""), quote(CSS_DISABLED_ELEMENT)}, false);
    return mkScript(call);
  }

  /**
   * Creates a JS to move the input focus to the initial navigation control, if it is enabled
   */
  public final static String mkInitialFocusScript(String formName, String htmlElementName)
  {
  	StringBuffer jsBuffer = new StringBuffer();

  	// If either name is null, this returns an empty string, so callers can emit the result
  	// unconditionally.
  	if (formName != null && htmlElementName != null)
  	{
  		String s1 = "var htmlFocusElement = document.forms['" + formName + "']." + htmlElementName + ";";
      // Focuses only when the element exists and is not disabled, so a missing or disabled control
      // raises no script error.
      String s2 = "if(htmlFocusElement && !htmlFocusElement.disabled) { htmlFocusElement.focus(); }";    		

      jsBuffer.append(s1);
      jsBuffer.append(s2);
      
      return mkScript(jsBuffer.toString());
  	}

  	return jsBuffer.toString();
  }
    
  
  /* --------------------------------------------------------------------------------------------
   * Private methods to make up the javascript
   * --------------------------------------------------------------------------------------------
   */
  
  /**
   * do not call this directly
   */
  private final static String mkScript(String s){
    // The HTML comment markers keep the script text from being shown by browsers that do not run
    // scripts.
    return "\n<script language=\"javascript\">\n<!--\n" + s + "\n//--></script>";
  }

  /**
   * do not call this directly
   */
  private final static String mkCSV(String[] s){
    // A null list stays null so quote emits JS null. An empty list gives "", which is quoted as
    // ''.
    if(s == null)
      return null;
    if(s.length == 0)
      return "";

    StringBuffer buf = new StringBuffer();
    for(int i = 0; i < s.length; i++){
      if(i != 0)
        buf.append(",");
      buf.append(s[i]);
    }
    return buf.toString();
  }


  /**
   * do not call this directly
   */
  private final static String quote(String s){
    // The value is inserted verbatim between single quotes, with no escaping.
    return s == null ? "null" : "'" + s + "'";
  }

  /**
   * 1 param
   * do not call these directly
   */
  private final static String mkCall(String func, String param1, boolean isReturn){
    return mkCall(func, new String[]{param1}, isReturn);
  }

  /**
   * 2 params
   * do not call these directly
   */
  private final static String mkCall(String func, String param1, String param2, boolean isReturn){
    return mkCall(func, new String[]{param1, param2}, isReturn);
  }

  /**
   * 1-n params
   * do not call these directly
   */
  private final static String mkCall(String func, String[] params, boolean isReturn){
    // Parameters are inserted verbatim. A null array yields "func()".
    StringBuffer buf = new StringBuffer();
    if(isReturn)
      buf.append("return ");
    buf.append(func);
    buf.append("(");
    for(int i = 0; params != null && i < params.length;i++){
      if(i > 0) buf.append(",");
      buf.append(params[i]);
    }
    buf.append(")");
    return buf.toString();
  }

}
