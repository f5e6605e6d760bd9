/*
 * Renders the header row of a form table as HTML. doStartTag fills the row template from
 * sbcore.properties with the context path, help text, title, parameter name and an action cell,
 * writes it, and lets the tag body render. setActionType chooses the action cell: a text field
 * with a submit button, a drop-down menu, or nothing. The menu's options come from either a flat
 * list of ObjectPair entries or a map of option groups to such lists. Attribute setters store
 * state on the instance, and reset clears most of it on construction and on release, so a pooled
 * tag starts over.
 */
package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class FormTableHeaderRow extends OamBaseTag
{
  public static final long serialVersionUID = 1L;

  private static final String HTML            = "com.bea.wli.sb.internal.core.table.header.row";
  private static final String HTML_TEXT       = "com.bea.wli.sb.internal.core.table.header.row.text.column";
  private static final String HTML_MENU       = "com.bea.wli.sb.internal.core.table.header.row.menu.column";
  private static final String HTML_ACTION_MENU_OPTION = "com.bea.wli.sb.internal.core.table.header.action.menu.option";

  private static final String ATTR_HELP_TEXT  = "HELP_TEXT";
  private static final String ATTR_CONTEXT    = "CONTEXT";
  private static final String ATTR_TITLE      = "TITLE";
  private static final String ATTR_NAME       = "NAME";
  private static final String ATTR_ERROR_MSG  = "ERROR_MSG";
  private static final String ATTR_VALUE      = "VALUE";
  private static final String ATTR_SUBMIT_TEXT = "SUBMIT_TEXT";
  private static final String ATTR_DISABLED   = "DISABLED";
  private static final String ATTR_ACTION_COLUMN = "ACTION_COLUMN";
  private static final String ATTR_SIZE       = "SIZE";
  private static final String ATTR_SELECTED   = "SELECTED";
  private static final String ATTR_OPTIONLIST = "OPTIONLIST";
  private static final String ATTR_EVENT = "EVENT";
  private static final String ATTR_SUMMARY_TITLE = "SUMMARY_TITLE";
  private static final String ATTR_BUTTON_NAME = "BUTTON_NAME";


  private String                 _helpText;
  private String                 _title;
  private String                 _name;
  private ValidationResult       _validator;
  private String                 _value;
  private String                 _submitText;
  private String                 _paramName;
  private CommandId              _commandId;
  /**
   * -1 matches neither action type, so getAction falls to its default branch and the action column
   * stays an empty string until setActionType recognises a type.
   */
  private int                    _actionType = -1;
  private Collection             _list;
  private HashMap _menuGroupMap;
  private int                    _size;
  private String                 _event;
  private String                 _buttonName;


  private static final int ACTION_TYPE_TEXT = 0;
  private static final int ACTION_TYPE_MENU = 1;
 

  /**
   * The array is indexed by the ACTION_TYPE constants, so the index setActionType finds is itself
   * the action type (TEXT gives 0, MENU gives 1).
   */
  private static final String[] _ActionTypeArray = new String[2];
  static 
  {
    try 
    {
      _ActionTypeArray[ACTION_TYPE_TEXT] = "TEXT";
      _ActionTypeArray[ACTION_TYPE_MENU] = "MENU";
      
    } 
    catch (Exception e) 
    {
      // should never occur
    }
  }

  public FormTableHeaderRow()
  {
    reset();
  }

  protected void reset()
  {
    _helpText   = null;
    _title      = null;
    _name       = null;
    _validator  = null;
    _value      = null;
    _submitText = null;
    _paramName  = null;
    _commandId  = null;
    _actionType = -1;
    _menuGroupMap = null;
    _buttonName = null;
  }

  /**
   * A BaseText is resolved to a string in the request's locale at set time, which relies on
   * pageContext already being set; any other non-null value must be a String or the cast fails.
   */
  public void setHelpText(Object helpText)
  {
    if (helpText instanceof BaseText)
      _helpText = ((BaseText) helpText).get(pageContext.getRequest()
        .getLocale());
    else
      _helpText = (String) helpText;
  }

  public void setTitle(Object title)
  {
    if (title instanceof BaseText)
      _title = ((BaseText) title).get(pageContext.getRequest().getLocale());
    else
      _title = (String) title;
  }

  /**
   * Keeps the raw name and also its rewritten form; only the rewritten _paramName is written into
   * the HTML.
   */
  public void setName(String name)
  {
    _name = name;
    _paramName = rewriteName(name);
  }

  public void setValidator(ValidationResult validator)
  {
    _validator = validator;
  }

  public void setValue(String value)
  {
    _value = value;
  }

  public void setSubmitText(Object submitText)
  {
    if (submitText instanceof BaseText)
      _submitText = ((BaseText) submitText).get(pageContext.getRequest()
        .getLocale());
    else
      _submitText = (String) submitText;
  }

  public void setCommandId(CommandId commandId)
  {
    _commandId = commandId;
  }

  public void setList(Collection list)
  {
    _list = list;
  }

  public void setMenuGroupMap(HashMap _menuGroupMap)
  {
    this._menuGroupMap = _menuGroupMap;
  }

  public void setSize(int size)
  {
    _size = size;
  }

  public void setEvent(String event)
  {
    _event = event;
  }
  
  /**
   * Matching is case-insensitive after trimming, so " menu " selects ACTION_TYPE_MENU. An unknown
   * string leaves the previous action type in place, and a null string throws
   * NullPointerException.
   */
  public void setActionType(String type)
  {
    type = type.toUpperCase().trim();
    for (int i = 0; i < _ActionTypeArray.length; i++) {
      if (_ActionTypeArray[i].equalsIgnoreCase(type)) {
        _actionType = i;
        break;
      }
    }
  }

  /**
   * Only the rewritten name is stored; getAction treats a null or whitespace-only value as not
   * set.
   */
  public void setButtonName(String buttonName) {
    _buttonName = rewriteName(buttonName);
  }

  /**
   * Exceptions are logged through Utils.debug and rethrown as JspTagException carrying only the
   * message. On success, EVAL_BODY_INCLUDE makes the container render the tag body after the
   * header row.
   */
  public int doStartTag() throws JspException
  {
    try
    {
      String html = loadHtmlProperties("sbcore.properties", HTML);
      // The summary title is always blanked in this row.
      html = insertValue(html, ATTR_SUMMARY_TITLE, "");
      html = insertValue(html, ATTR_CONTEXT, getContextPath());
      html = insertValue(html, ATTR_HELP_TEXT, _helpText);
      html = insertValue(html, ATTR_TITLE, _title);
      // getAction returns a complete HTML fragment for the action cell, or an empty string when no
      // action type is set.
      html = insertValue(html, ATTR_ACTION_COLUMN, getAction());
      html = insertValue(html, ATTR_NAME, _paramName);
      JspWriter writer = pageContext.getOut();
      writer.print(html);
      return EVAL_BODY_INCLUDE;
    }
    catch (Exception ex)
    {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
  }

  /**
   * Builds the action cell HTML according to _actionType; any type other than text or menu yields
   * "".
   */
  private String getAction()
  {
    String html = "";
    switch (_actionType)
    {
    case ACTION_TYPE_TEXT:
      html = loadHtmlProperties("sbcore.properties", HTML_TEXT);
      html = insertValue(html, ATTR_NAME, _paramName);
      html = insertValue(html, ATTR_VALUE, Utils.encodeHTML(_value));
      html = insertValue(html, ATTR_SUBMIT_TEXT, _submitText);
      // Text mode requires a command id. An enabled command gets active styling and no disabled
      // attribute; otherwise the text field and button get the disabled classes and
      // disabled="true".
      if (_commandId.isCommandEnabled(getRequest())) 
      {
        html = insertValue(html, "TEXT_FIELD_CLASS", "text_field");
        html = insertValue(html, "CLASS", "buttonActive");
        html = insertValue(html, ATTR_DISABLED, "");
      } 
      else 
      {
        html = insertValue(html, "TEXT_FIELD_CLASS", "text_field_disabled");
        html = insertValue(html, "CLASS", "buttonInactive");
        html = insertValue(html, ATTR_DISABLED, "disabled=\"true\"");
      }
      // When no button name was given, the fixed name "abc" is used for the button.
      if(_buttonName != null && _buttonName.trim().length() != 0) {
        html = insertValue(html, ATTR_BUTTON_NAME, _buttonName);
      }
      else 
      {
        html = insertValue(html, ATTR_BUTTON_NAME, "abc");
      }
      String msg = "";
      // The shown error text is the attribute message stored under ERROR_MSG, read only when the
      // validator has at least one attribute message; otherwise the message stays empty.
      if (_validator != null && _validator.getAttributeMessages() != null && _validator.getAttributeMessages().size() > 0) 
      {
        msg = (String) _validator.getAttributeMessages().get(ATTR_ERROR_MSG);
      }
      html = insertValue(html, ATTR_ERROR_MSG, msg);
      break;
    case ACTION_TYPE_MENU:
      html =
        loadHtmlProperties("sbcore.properties", HTML_MENU);
      // && binds tighter than ||, so the menu is disabled only when exactly one of the two sources
      // is set and holds at most one entry. For example, a null _list with a one-group map
      // disables it even if that group has many options. A map and a list both set, or both null,
      // leave it enabled.
      if( _list == null && _menuGroupMap != null && _menuGroupMap.size() <= 1 || 
          _menuGroupMap == null && _list != null && _list.size() <= 1) 
      {
        html = insertValue(html, ATTR_DISABLED, "disabled = \"true\"");
      } 
      else 
      {
        html = insertValue(html, ATTR_DISABLED, "");
      }
      html = insertValue(html, ATTR_NAME, _paramName);
      // Fills NAME and SIZE from _paramName and _size through insertDefaultValues.
      html = insertDefaultValues(html, new String[] { ATTR_NAME, ATTR_SIZE });
      html =
        insertValue(html, ATTR_OPTIONLIST, _menuGroupMap == null ? buildMenu(_list) : buildMenuGroup());
      html = insertValue(html, ATTR_EVENT, buildEvent());
      html = insertValue(html, ATTR_ERROR_MSG, "");
      break;
    default:
      break;
    }
    return html;
  }

  /**
   * Keys come from a HashMap, so the order of groups in the output is not defined. The
   * NO-OPT-GROUP key emits its options bare, and every other key wraps its options in an OPTGROUP
   * labelled with the key. Each value must be a List of ObjectPair, or the tag fails with a
   * RuntimeException.
   */
  private String buildMenuGroup()
  {

    StringBuffer buffer = new StringBuffer();
    try 
    {
      if (_menuGroupMap != null)
      { 
        Set set = _menuGroupMap.keySet();
        Iterator iter = set.iterator();
        while(iter.hasNext())
        {
          String groupKey = (String)iter.next();
          if ("NO-OPT-GROUP".equals(groupKey)) 
          {
            buffer.append(buildMenu((List)_menuGroupMap.get(groupKey)));          
          } 
          else
          {
            buffer.append("<OPTGROUP label='" + groupKey +"'>");
            buffer.append(buildMenu((List)_menuGroupMap.get(groupKey)));          
            buffer.append("</OPTGROUP>");           
          }
        }
      }
    } catch (Exception e) 
    {
      throw new RuntimeException(e);
    }
    return buffer.toString();
  } 
  /**
   * Each element must be an ObjectPair holding the display text in value1 and the option value in
   * value2, both Strings. No option is marked selected. Any exception fails the tag. A null list
   * gives an empty string.
   */
  private String buildMenu(Collection list)
  {
    StringBuffer buffer = new StringBuffer();
    try 
    {
      if (list != null) 
      {
        Iterator iter = list.iterator();
        // The option template is loaded once and copied for each option.
        String html =
          loadHtmlProperties("sbcore.properties",
                             HTML_ACTION_MENU_OPTION);
        String tmp;
        ObjectPair option;
        while (iter.hasNext()) 
        {
          tmp = html;
          option = (ObjectPair)iter.next();
          tmp = insertValue(tmp, "TEXT", (String)option.value1());
          tmp = insertValue(tmp, ATTR_VALUE, (String)option.value2());
          tmp = insertValue(tmp, ATTR_SELECTED, "");
          buffer.append(tmp);
        }
      }
    } 
    catch (Exception e) 
    {
      throw new RuntimeException(e);
    }
    return buffer.toString();
  }


  /**
   * Maps a null or empty event string to null and otherwise returns it unchanged.
   */
  private String buildEvent() 
  {
    if(_event == null || _event.length()==0) 
    {
      return null;
    } 
    else 
    {
      return _event;
    }
    
  }
  /**
   * Names are interned so they can be compared by identity with the ATTR_ constants, which as
   * string literals are already interned. Only NAME and SIZE are supported; any other name throws
   * IllegalArgumentException.
   */
  private String insertDefaultValues(String html, String[] attrs)
  {
    for (int i = 0; i < attrs.length; i++)
    {
      String attr = attrs[i].intern();
      String val = null;
      if (attr == ATTR_NAME)
        val = _paramName;
      else if (attr == ATTR_SIZE)
        val = Integer.toString(_size);
      else
        throw new IllegalArgumentException("Don't know how to treat attribute " +
          attr);
      html = insertValue(html, attr, val);
    }
    return html;
  }

  /**
   * Runs the base release before clearing this tag's fields through reset.
   */
  public void release()
  {
    super.release();
    reset();
  }
}
