/*
 * A JSP tag that draws a titled section box with an optional icon, description, text link and
 * toggle control. The setters record the attributes. doStartTag assembles the opening HTML from
 * sbcore.properties snippets, filling their placeholders, and writes it before the body. doEndTag
 * writes the closing snippets. In newrow mode only the new-row snippet is written and nothing is
 * written at the end. The startrow flag governs both opening and closing the row, so the two stay
 * balanced.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * TaskTableTag - Creates a tag Section like in the WebLogic Console Tasks Page
 */
public class TaskTableTag extends OamBaseTag {

  protected String                     _title;
  protected String                     _icon;
  protected String                     _description;
  protected String                     _textlink;
  protected boolean                    _toggle;
  /**
   * The element ID placed in the toggle snippet when no other ID is given.
   */
  protected String                     _toggleId = "metadataId";
  protected String                     _scripts;
  protected boolean                    _newrow;
  /**
   * On by default; setNostartrow turns it off.
   */
  protected boolean                    _startrow = true;
  protected boolean                    _smallimage;
  protected String                     _hspace = "100%";
  /**
   * The icon is 39 by 32 by default; doStartTag sets 16 by 16 when smallimage is on.
   */
  private   int                        width = 39;
  private   int                        height = 32;
  private   String                     _styleClass;
  /**
   * Used for CLASS whenever no class attribute is set.
   */
  private   String                     _defaultStyleClass = "table_header_shell";

  /**
   * Placeholder names in the tasktable snippets.
   */
  protected static final String        ATTR_ICON = "ICON";
  
  protected static final String        ATTR_TITLE = "TITLE";
  
  protected static final String        ATTR_DESCRIPTION = "DESC";
  
  protected static final String        ATTR_TEXTLINK = "TEXTLINK";
  
  protected static final String        ATTR_TOGGLE = "TOGGLE";
  
  protected static final String        ATTR_WIDTH = "WIDTH";
  
  protected static final String        ATTR_HEIGHT = "HEIGHT";
  
  protected static final String        ATTR_TABLEWIDTH = "TABLEWIDTH";
  
  protected static final String        ATTR_HEADER_ICON_ROW_CELL = "HEADER_ICON_ROW_CELL";
  
  protected static final String        ATTR_ID = "ID";
  
  protected static final String        ATTR_OTHER_SCRIPTS = "OTHER_SCRIPTS";
  

  /**
   * Property keys in sbcore.properties for the snippets that make up the box.
   */
  protected static final String        HTML_START =
            "broker.external.core.tasktable.start";

  protected static final String        HTML_STARTROW_START = 
            "broker.external.core.tasktable.startrow.start";

  protected static final String        HTML_END =
            "broker.external.core.tasktable.end";

  protected static final String        HTML_STARTROW_END =
            "broker.external.core.tasktable.startrow.end";

  protected static final String        HTML_TOGGLE =
            "broker.external.core.tasktable.toggle";
            
  protected static final String        HTML_NEWROW =
            "broker.external.core.tasktable.newrow";
            
  protected static final String        HTML_HEADER_ICON_ROW_CELL =
            "broker.external.core.tasktable.header.icon.row.cell";

  /**
   * BaseText is resolved with the request's locale as soon as it is set; any other value must be a
   * String or the cast throws.
   */
  public void setTitle(Object title) {
    if(title instanceof BaseText)
       _title = ((BaseText)title).get(pageContext.getRequest().getLocale());
    else
      _title = (String)title;
  }

  public void setIcon(Object icon) {
    // Example: an Icon named "x" under context path "/ctx" becomes "/ctx/images/sb/x.gif"; a
    // String is used as the path itself.
    if(icon instanceof Icon)
      _icon = getContextPath() + "/images/sb/" + ((Icon)icon).getName() + ".gif";
    else
      _icon = (String)icon;
  }

  public void setDescription(Object desc) {
    if(desc instanceof BaseText)
      _description = ((BaseText)desc).get(pageContext.getRequest().getLocale());
    else
      _description = (String)desc;
  }

  public void setTextlink(Object textlink) {
    // A null value becomes an empty string, so the TEXTLINK placeholder is filled with nothing.
    if(textlink != null){
      if(textlink instanceof BaseText)
        _textlink = ((BaseText)textlink).get(pageContext.getRequest().getLocale());
      else
        _textlink = (String)textlink;
    }else{
      _textlink = ("");
    }
  }
  
  public void setToggle(boolean toggle) {
    this._toggle = toggle;
  }

  public void setToggleId(String toggleId) {
    this._toggleId = toggleId;
  }
  
  public void setScripts(String scripts) {
    this._scripts = scripts;
  }
  
  public void setNewrow(boolean newrow) {
    this._newrow = newrow;
  }  

  public void setNostartrow(boolean nostartrow) {
    this._startrow = !nostartrow;
  }  
  
  public void setSmallimage(boolean smallimage) {
    this._smallimage = smallimage;
  }

  public void setHspace(String hspace) {
    _hspace = hspace;
  }

  public void setClass(String styleClass) {
    this._styleClass = styleClass;
  }
  
  public int doStartTag() throws JspException {
    if (this._smallimage) {
      width = 16;
      height = 16;
    }

    try {
      String html;
      
      // A new row writes only its own snippet with CLASS filled in and skips the title, icon and
      // toggle.
      if (this._newrow) {
        html = loadHtmlProperties("sbcore.properties", HTML_NEWROW);
        if (_styleClass != null) {
          html = insertValue(html, "CLASS", _styleClass);
        } else {
          html = insertValue(html, "CLASS", _defaultStyleClass);
        }
      } else {
        html = loadHtmlProperties("sbcore.properties", HTML_START);

        // add startrow tag if necessary
        if (this._startrow) {
          // CLASS is filled only after the startrow snippet is added, so a placeholder in either
          // snippet is filled; with nostartrow it is not filled at all.
          html += loadHtmlProperties("sbcore.properties", HTML_STARTROW_START);
          if (_styleClass != null) {
            html = insertValue(html, "CLASS", _styleClass);
          } else {
            html = insertValue(html, "CLASS", _defaultStyleClass);
          }
        }

        // The icon cell goes in before ICON, WIDTH and HEIGHT are filled, so the placeholders
        // inside that cell get their values below.
        if (this._icon != null) {
          String iconRowCell = loadHtmlProperties("sbcore.properties", HTML_HEADER_ICON_ROW_CELL);
          html = insertValue(html, ATTR_HEADER_ICON_ROW_CELL, iconRowCell);
        } else {
          html = insertValue(html, ATTR_HEADER_ICON_ROW_CELL, null);
        }

        html = insertValue(html, ATTR_TABLEWIDTH, this._hspace);
        html = insertValue(html, ATTR_ICON, this._icon);
        // Width and height reflect the smallimage setting chosen above.
        html = insertValue(html, ATTR_WIDTH, String.valueOf(width));
        html = insertValue(html, ATTR_HEIGHT, String.valueOf(height));
        
        // encode ATTR_TITLE to prevent XSS attack
        String title = HtmlProperties.encodeHTML(_title);
        html = insertValue(html, ATTR_TITLE, title);
        
        
        // Insert the TextLink into the tasktable
        html = insertValue(html, ATTR_TEXTLINK, _textlink);
        
        html = insertValue(html, ATTR_DESCRIPTION, _description);

        if (this._toggle) {
          // The toggle snippet's own ID and OTHER_SCRIPTS placeholders are filled before it goes
          // into the main HTML; missing scripts become an empty string.
          String htmlToggle = loadHtmlProperties("sbcore.properties", HTML_TOGGLE);
          htmlToggle = insertValue(htmlToggle, ATTR_ID, this._toggleId);

          if (this._scripts != null) {
            htmlToggle = insertValue(htmlToggle, ATTR_OTHER_SCRIPTS, this._scripts);
          } else { 
            htmlToggle = insertValue(htmlToggle, ATTR_OTHER_SCRIPTS, "");
          }

          html = insertValue(html, ATTR_TOGGLE, htmlToggle);
        } else {
          html = insertValue(html, ATTR_TOGGLE, "");
        }
      }

      JspWriter writer = pageContext.getOut();
      writer.print(html);

      return TagSupport.EVAL_BODY_INCLUDE;
    } catch (Exception ex) {
      Utils.debug(ex);
      // The exception is logged first because only its message is kept.
      throw new JspTagException(ex.getMessage());
    }
  }

  @Override
  public int doEndTag() throws JspException {
  try {
    // A new row wrote no table at the start, so nothing is closed here.
    if (!this._newrow) {      
        JspWriter writer = pageContext.getOut();
        String html = "";

        // add endrow tag if necessary
        if (this._startrow) {
          // The row is closed only if doStartTag opened one.
          html = loadHtmlProperties("sbcore.properties",
                  HTML_STARTROW_END);
        }

        html += loadHtmlProperties("sbcore.properties",
                HTML_END);

        writer.print(html);
      }

      return TagSupport.EVAL_PAGE;
    } catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
  }
}
