package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * The <code>form-table-header</code> tag is a custom JSP tag that handles presentation
 * of the form table settings.
 *
 */

public class FormTableHeader extends OamBaseTag {
  /**
   * Required version property for a serializable class.
   */
  public static final long serialVersionUID = 1L;

  /**
   * Property keys of the HTML fragments written by this tag.
   */
  private static final String HTML_START = 
    "com.bea.wli.sb.internal.core.table.header.start";
  private static final String HTML_CONTENT =
    "com.bea.wli.sb.internal.core.table.header.content";
  private static final String HTML_END =
    "com.bea.wli.sb.internal.core.table.header.end";
  
  private static final String HTML_ACTION_LINK =
    "com.bea.wli.sb.internal.core.table.header.action.url";
  private static final String HTML_ACTION_LINK_DISABLED =
    "com.bea.wli.sb.internal.core.table.header.action.url.disabled";
  private static final String HTML_ACTION_MENU =
    "com.bea.wli.sb.internal.core.table.header.action.menu";
  private static final String HTML_ACTION_MENU_OPTION =
    "com.bea.wli.sb.internal.core.table.header.action.menu.option";

  /**
   * Placeholders in the HTML fragments.
   */
   private static final String ATTR_ICON = "ICON";
   private static final String ATTR_TITLE = "TITLE";
   private static final String ATTR_HELP_TEXT = "HELP_TEXT";
   private static final String ATTR_ACTION = "ACTION";
   private static final String ATTR_URL = "URL";
   private static final String ATTR_ACTION_NAME = "ACTION_NAME";
   private static final String ATTR_SELECTED = "SELECTED";
   private static final String ATTR_OPTIONLIST = "OPTIONLIST";
   private static final String ATTR_EVENT = "EVENT";
   private static final String ATTR_SIZE = "SIZE";
   private static final String ATTR_DISABLED = "DISABLED";
   private static final String ATTR_HREF = "HREF";

  private static final int ACTION_TYPE_LINK = 0;
  private static final int ACTION_TYPE_MENU = 1;
  /**
   * The array is indexed by the ACTION_TYPE constants, so entries must stay in the same order as
   * the constants' values.
   */
  private static final String[] _ActionTypeArray = new String[2];
  
  static {
    try {
      _ActionTypeArray[ACTION_TYPE_LINK] = "LINK";
      _ActionTypeArray[ACTION_TYPE_MENU] = "MENU";
    } catch(Exception e) {
      
    }
  }

  /**
   * Constructor sets defaults for class private parameters.
   */

  public FormTableHeader() {
    reset();
  }
  
/**
 * Resets the tag properties to their defaults.
 */

  protected void reset() {
    _icon = null;
    _title = null;
    _helpText = null;
    _actionUrl = null;
    _actionName = null;
    _list = null;
    _size = 0;
    _event = null;
    _name = null;
    _paramName = null;
    _commandId = null;
  }
  

/**
 * Provide an option graphic to the user.  The icon is optional.
 * 
 * @param icon
 *          graphic file name
 */
  
  public void setIcon(Object icon) {
    if (icon instanceof Icon) {
      // Builds the same context-relative path as FormTableGroup.getIconPath. A non-Icon value must
      // be a String path.
      _icon = getContextPath()+"/images/sb/"+((Icon)icon).getName()+".gif";
    }
    else {
      _icon = (String)icon;
    }
  }
  
  
/**
 * Add a title to the panel header.
 * 
 * @param title
 *          the menu title of the panel.
 */
  
  public void setTitle(Object title) {
    if (title instanceof BaseText) {
      _title = ((BaseText)title).get(pageContext.getRequest().getLocale());
    }
    else {
      _title = (String)title;
    }
  }
  

/**
 * Add a short help menu at the right end of the panel header.
 * 
 * @param helpText
 *          help text or localized text
 */
  
  public void setHelpText(Object helpText) {
    if (helpText instanceof BaseText) {
      _helpText = ((BaseText)helpText).get(pageContext.getRequest().getLocale());
    }
    else {
      _helpText = (String)helpText;
    }
  }
  
  
/**
 * Select the kind of action in the panel.  LINK, single reference to an
 * action, or MENU, option of actions.  If the action is LINK, then an
 * action name must be provide.  If the action is MENU then a list of
 * menu options should be applied with names.
 * 
 * @param type
 */
  public void setActionType(String type) {
    // Matching ignores case and surrounding spaces, so " link" selects LINK. A null type throws.
    // An unknown type leaves the current action type, and the initial -1 renders no action.
    type = type.toUpperCase().trim();
    for(int i =0;i<_ActionTypeArray.length; i++) {
      if (_ActionTypeArray[i].equals(type)) {
        _actionType = i;
        break;
      }
    }
  }
  

/**
 * The name of the action function.
 * 
 * @param actionName
 */
  
  public void setActionName(Object actionName) {
    if (actionName instanceof BaseText) {
      _actionName = 
        ((BaseText)actionName).get(pageContext.getRequest().getLocale());
    }
    else {
      _actionName = (String)actionName;
    }
  }

/**
 * The "href" function text.
 * 
 * @param actionUrl
 */
  
  public void setActionUrl(String actionUrl) {
    _actionUrl = actionUrl;
  }

/**
 * The menu list for the drop down menu.
 * 
 * @param list
 */
  
  public void setList(Collection list) {
    this._list = list;
  }

/**
 * The size of the drop down menu;
 * 
 * @param size
 */
  public void setSize(int size) {
    _size = size;
  }
  
/**
 * Set option-menu click event.
 */
  public void setEvent(String event) {
    _event = event;
  }

/**
 * Set the id of the header action menu
 */
  public void setName(String name) {
    _name = name;
    // The raw name is kept, and the rewritten form fills the menu's NAME placeholder.
    _paramName = rewriteName(name);
  }
  

/**
 * CommandId is a set of application commands and the state indicating
 * whether or not the command is enabled.  The header action link is
 * rendered disabled when its command is not enabled.
 * 
 * @param commandId
 */
  
  
  public void setCommandId(CommandId commandId) {
    _commandId = commandId;
  }


  public int doStartTag() throws JspException {
    try {
      StringBuffer buff = new StringBuffer();
      String html = loadHtmlProperties("sbcore.properties", HTML_START);
      buff.append(html);
      // The start and content fragments are written in a single print. The body follows, and
      // doEndTag closes with the end fragment.
      html =  loadHtmlProperties("sbcore.properties", HTML_CONTENT);

      html = insertValue(html, ATTR_ICON, _icon);
      html = insertValue(html, ATTR_TITLE, _title);
      html = insertValue(html, ATTR_HELP_TEXT, _helpText);
          
      html = insertValue(html, ATTR_ACTION, getAction());

      buff.append(html);
      JspWriter writer = pageContext.getOut();
      writer.print(buff.toString());
    }
    catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
    
    return EVAL_BODY_INCLUDE;
  }


  public int doEndTag() throws JspException {

    try {
      String html = loadHtmlProperties("sbcore.properties", HTML_END);
      JspWriter writer = pageContext.getOut();
      writer.print(html);
    }
    catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }

    return EVAL_PAGE;
  }

  public void release() {
    super.release();
    reset();
  }

  private int _actionType = -1;
  private String _icon;
  private String _title;
  private String _helpText;
  private String _actionUrl;
  private String _actionName;
  private Collection _list;
  private int _size;
  private String _event;
  private String _name;
  private String _paramName;
  private CommandId _commandId;
  
  
  private String getAction() {
    String html = "";
    // Any action type other than LINK or MENU yields an empty string.
    switch(_actionType) {
      case ACTION_TYPE_LINK:
        // With no command, the link is always enabled. The disabled fragment gets the action name
        // but no URL.
        if(_commandId == null || _commandId.isCommandEnabled(getRequest())) {
          html = 
            loadHtmlProperties("sbcore.properties", HTML_ACTION_LINK);
          html = insertValue(html, ATTR_URL, _actionUrl);
        } else {
          html = 
            loadHtmlProperties("sbcore.properties", HTML_ACTION_LINK_DISABLED);
        }
        html = insertValue(html, ATTR_ACTION_NAME, _actionName);
        break;
      case ACTION_TYPE_MENU:
        html = 
          loadHtmlProperties("sbcore.properties", HTML_ACTION_MENU);
        html = insertValue(html, ATTR_ACTION_NAME, _actionName);
        // The menu is disabled when there is no list or only one option. An empty list still
        // leaves it enabled.
        if(_list == null || _list.size() == 1) {
          html = insertValue(html, ATTR_DISABLED, "disabled = \"true\"");
        } else {
          html = insertValue(html, ATTR_DISABLED, "");
        }
        
        // Fills NAME with the rewritten name and SIZE with the size, which is 0 unless set.
        html = insertDefaultValues(html, new String[] {"NAME", ATTR_SIZE});
        html = insertValue(html, ATTR_OPTIONLIST, buildMenu());
        html = insertValue(html, ATTR_EVENT, buildEvent());
        break;
    }       
    return html;
  }
  
  private String buildMenu() {
    StringBuffer buffer = new StringBuffer();
    try { 
      if(_list != null) {
        Iterator iter = _list.iterator();
        ObjectPair option;
        String html = loadHtmlProperties(
          "sbcore.properties", HTML_ACTION_MENU_OPTION);
        while(iter.hasNext()) {
          
          // Each option starts from a fresh copy of the option fragment. value1 is the text and
          // value2 the submitted value, both must be Strings, and no option is marked selected.
          String tmp = html;
          option = (ObjectPair)iter.next();
                                                          
          tmp = insertValue(tmp, "TEXT", (String)option.value1());
          tmp = insertValue(tmp, "VALUE", (String)option.value2());
          tmp = insertValue(tmp, ATTR_SELECTED, "");
          buffer.append(tmp);
        }
      }
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
    
    return buffer.toString();  
  }
  
  private String buildEvent() {
    // Null and empty events both come back as null.
    if(_event == null || _event.length() == 0) {
      return null;
    }
    return _event;
  }
  
  // Attribute names are interned so they can be compared by reference.
  private String insertDefaultValues(String html, String[] attrs) {
    for(int i=0;i<attrs.length; i++) {
      String attr = attrs[i].intern();
      String val = null;
      // "NAME" and ATTR_SIZE are compile-time constants and thus interned, so == matches them. Any
      // other attribute name throws IllegalArgumentException.
      if(attr == "NAME") {
        val = _paramName;        
      } 
      else if(attr == ATTR_SIZE) {
        val = Integer.toString(_size);
      }
      else {
        throw new IllegalArgumentException(
          "Don't know how to treat attribute " + attr);
      }
      html = insertValue(html, attr, val);
    }
    return html;
  }
  
  
}
