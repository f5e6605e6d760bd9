package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Standard <code>action button</code> tag that renders an
 * On click event handler button. <br>
 * <br>
 * 
 * 
 * @netui:tag name="action-button" 
 *  description="Action button"
 *                          
 */
public class ActionButton extends OamBaseTag {
  
  /**
   * Each tag renders one button from an HTML template in sbcore.properties and fills its
   * placeholders by name.
   */
  public static final long serialVersionUID = 1L;
    
    private String _label;
    private String _title;
    private String _name;
    private String _action;
    private CommandId _command;
    private boolean _disabled;
    private String _leftImg;
    private String _rightImg;
    private boolean _buttonOnly = false;
    private String _buttonWidth;
    
    private static final String HTML_ENABLED  = 
      "com.bea.wli.sb.external.core.button.action.active";
    private static final String HTML_DISABLED  = 
      "com.bea.wli.sb.external.core.button.action.inactive";
    private static final String HTML_TD = 
      "com.bea.wli.sb.external.core.button.action.td";    
    private static final String ATTR_ACTION    = "ACTION";
    private static final String ATTR_LABEL     = "LABEL";
    private static final String ATTR_TITLE     = "TITLE";
    private static final String ATTR_LEFT_IMG  = "LEFT_IMG";
    private static final String ATTR_RIGHT_IMG = "RIGHT_IMG";
    private static final String ATTR_VALUE     = "VALUE";  
    private static final String ATTR_STYLE     = "STYLE";
    
  public ActionButton() {
    reset();
  }

  /**
   * Restores every attribute to its constructor default. It runs from the constructor and from
   * release().
   */
  protected void reset() {
    _label    = null;
    // The title starts as an empty string, not null, so the TITLE placeholder always gets a string
    // when no title is set.
    _title    = "";
    _name     = null;
    _action   = null;
    _command  = null;
    _disabled = false;
    _rightImg = null;
    _leftImg  = null;
    _buttonOnly = false;
    _buttonWidth = null;
  }

  /**
   * The label to display on the action button.
   *
   * @param label String
   *
   * @netui:attribute required="true" rtexprvalue="true" type="java.lang.Object"
   *                  description="The label to display on the action button."
   */
  public void setLabel(Object label) {
    // A BaseText is resolved with the tag's locale. Any other non-String value fails the cast with
    // a ClassCastException.
    if (label instanceof BaseText) {
      _label =  ((BaseText)label).get(getLocale());}            
    else {
      _label = (String)label;
    }
  }

  /**
   * The title (tooltip) of the action button.
   *
   * @param title String
   *
   *  @netui:attribute required="false" rtexprvalue="true" type="java.lang.Object"
   *                  description="The title of the action button."
   */
  public void setTitle(Object title) {
      if (title instanceof BaseText) {
        _title =  ((BaseText)title).get(getLocale());}            
      else {
        _title = (String)title;
      }
  }


  /**
   * The name of the action button. These names are unique in a page, or section of the page.
   *
   * @param name String
   *
   * @netui:attribute required="true" rtexprvalue="true"
   *                  description="The name of the action button. These names should be
   *                               unique within the current NetUI NamingContainer, which may be
   *                               nested."
   */
  public void setName(String name) {
    _name = name;
  }

    /**
     * The action of the button: a command, an href or a URL / javascript string.
     *
     * @param action CommandId
     *
     * @netui:attribute required="false" rtexprvalue="true" alias="action" alternateType="java.lang.String"
     *                  description="The command for the action button. "
     */
    public void setAction(Object action) {
        // A CommandId becomes a URL through ActionUrl and an HRef supplies its own URL. Anything
        // else must be a String, which is used as given.
        if (action instanceof CommandId) {
            _action=ActionUrl.getURL(pageContext, (CommandId) action);
            if (_command == null) {
                _command = (CommandId) action;
            }
        } else if (action instanceof HRef) {
            _action= ((HRef) action).getURL();
        } else {
            _action= (String) action;
        }
    }

  
  /**
   * The command will be used to provide the enabled-disabled indicator of the button.
   *
   * @param command CommandId
   *
   * @netui:attribute required="false" rtexprvalue="true"
   *                  description="The command for the action button. "
   */
  public void setCommand(CommandId command) {
    _command = command;
  }
  
  /**
   * Disables the onclick event handler.
   *
   * @param disabled boolean
   *
   * @netui:attribute required="false" rtexprvalue="true" 

   *                  description="not clickable when set to disabled"
   */
  public void setDisabled(boolean disabled) {
    _disabled = disabled;
  }
  
  /**
   * An Icon maps to a fixed image path under the context path. For example, context "/ctx" and
   * icon name "edit" give "/ctx/images/sb/edit.gif". A String is used unchanged.
   */
  public void setLeftImage(Object img)	{
    if (img instanceof Icon) {
      Icon icon = (Icon)img;
      _leftImg = getContextPath() + "/images/sb/"+ 
                 icon.getName()+".gif";
    }
    else {
        _leftImg = (String)img;
    }
  }
  
  public void setRightImage(Object img)	{
      if (img instanceof Icon) {
        Icon icon = (Icon)img;
         _rightImg = getContextPath() + "/images/sb/"+ 
                     icon.getName()+".gif";
      }
      else {
        _rightImg = (String)img;
      }
  }
  
  /** 
   * Only renders the button tag without surrounding TD tags.
   *
   * @param buttonOnly boolean
   *
   * @netui:attribute required="false" rtexprvalue="true" 
   *                  description="renders button tag without surrounding tag"
   */  
  public void setButtonOnly(boolean buttonOnly) {
    _buttonOnly=buttonOnly;
  }
  
  /** 
   * The width of the action button, applied to the style width attribute, 
   * units: px, em, cm, etc...
   *
   * @param buttonWidth String 
   *
   * @netui:attribute required="false" rtexprvalue="true" 
   *                  description="width of the action button"
   */ 
  public void setButtonWidth(String buttonWidth) {
    _buttonWidth=buttonWidth;
  }

  /**
   * The tag body is never evaluated. Any failure is logged and rethrown as a JspTagException that
   * carries only the message.
   */
  public int doStartTag() throws JspException {
   try {
         String html = _doTag();
     JspWriter writer = pageContext.getOut();
     writer.print(html);
     return SKIP_BODY;
   } catch (Exception ex) {
     Utils.debug(ex);
     throw new JspTagException(ex.getMessage());
   }
 }

    public String _doTag() {
        // A command can only disable the button. An explicit disabled="true" wins, and the command
        // is not consulted.
        boolean disabled = _disabled;
        if( _command!=null && !disabled) {
            disabled = !_command.isCommandEnabled(getRequest());
        }
        // Enabled and disabled buttons use separate templates under separate keys, so the disabled
        // look comes from the template as well as the CLASS value.
        String key = disabled ? HTML_DISABLED : HTML_ENABLED;

        //generic: one html-properties record for each button 
        // type (enabled or disabled)
        String html = loadHtmlProperties("sbcore.properties", key);
        
        // An action must be set by this point, because toLowerCase is called on it. A
        // "javascript:" prefix is matched case-insensitively and passed through unchanged. Any
        // other action is wrapped in a FireUrlHrefEvent call.
        if (_action.toLowerCase().startsWith("javascript:"))
        {//if caller is providing a javascript function...
          html = insertValue(html, ATTR_ACTION, _action);
        }
        else
        {// ...otherwise call our standard fireUrlHrefEvent
          String  js ="javascript:FireUrlHrefEvent('" + _action +"')";        
          html = insertValue(html, ATTR_ACTION, js);
        }
        
        if (_name!=null) {
              html = insertValue(html, "NAME", rewriteName(_name));
        } else {
              // Without a name, every button gets the same fixed name "urlButton".
              html = insertValue(html, "NAME", "urlButton");
        }
        
        html = insertValue(html, ATTR_LABEL, _label);
        html = insertValue(html, ATTR_TITLE, _title);
                
        html = insertValue(html, ATTR_LEFT_IMG, buildImg(_leftImg));
        html = insertValue(html, ATTR_RIGHT_IMG, buildImg(_rightImg));
        html = insertValue(html, ATTR_STYLE, getStyleString());
        html = insertValue(html, "CLASS", disabled?"buttonInactive":"buttonActive");

        // By default the button is wrapped in the TD template, with the finished button markup
        // filling its VALUE placeholder.
        if (!_buttonOnly) {
            String html2=loadHtmlProperties("sbcore.properties", HTML_TD);
            html = insertValue(html2, ATTR_VALUE, html);
        }
        
        return html;                
    }
    
    private String buildImg(String img)
    {
      // A missing image leaves its placeholder empty instead of writing an img tag.
      if(img==null)// DONT WANT ANYTHING HERE
        return "";
      StringBuffer strBuf = new StringBuffer();
      strBuf.append("<img src=\"");
      strBuf.append(img);
      strBuf.append("\" border=\"0\" align=\"middle\" />");
      return strBuf.toString();
    }
    
    private String getStyleString()
    {
        StringBuffer buffer = new StringBuffer();
        // For example, width "120px" gives style="width:120px; ". Without a width, the STYLE
        // placeholder is filled with an empty string.
        if (_buttonWidth != null) {
            buffer.append("style=");
            buffer.append("\"width:"+_buttonWidth);
            buffer.append("; \"");
        }
        return buffer.toString();
    }

    @Override
    public void release() {
      super.release();
      reset();
    }  

}
