package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * The <code>form-table-group</code> tag renders a collapsible group banner
 * inside a <code>form-table</code>.  The banner shows a title, help text and
 * a toggle icon; clicking it calls the <code>toggleGroup</code> script to show
 * or hide the group's content.
 *
 */

public class FormTableGroup extends OamBaseTag {

/**
 * Required version property for a serializable class and setting the default
 * images based on display (expand or collapsed rectangle pict.)
 */
  public static final long serialVersionUID = 1L;

  /**
   * These are CSS display values for the group content: inline when expanded, none when collapsed.
   */
  public static final String DISPLAY_EXPAND = "inline";
  public static final String DISPLAY_COLLAPSE = "none";
  
  /**
   * Groups that keep this default share one id, and that id is what toggleGroup receives, so each
   * group on a page should set its own.
   */
  public static final String DEFAULT_ID = "form_table_group";
  public static final boolean DEFAULT_EXPAND = true;
  public static final String DEFAULT_EXPAND_STYLE = "banner_group_expanded";
  public static final String DEFAULT_COLLAPSE_STYLE = "banner_group_collapsed";

  public static final Icon DEFAULT_EXPAND_ICON =
    new Icon("buttonupup");
  public static final Icon DEFAULT_COLLAPSE_ICON =
    new Icon("buttondowndown");

  public static final Text DEFAULT_ICON_TIP = Text.TOGGLE_DISPLAY;
  
  public static final String TOP_BORDER_STYLE = "banner_group_top_border";
  
  private static final String HTML_GROUP =
    "com.bea.wli.sb.external.core.form.table.group";

  private static final String ATTR_ID = "ID";
  private static final String ATTR_STYLE = "STYLE";
  private static final String ATTR_HELP = "HELP";
  private static final String ATTR_TITLE = "TITLE";
  private static final String ATTR_ICON = "ICON";
  private static final String ATTR_ICON_TIP = "ICON_TIP";
  private static final String ATTR_DISPLAY = "DISPLAY";
  private static final String ATTR_TOGGLE_SCRIPTS = "TOGGLE_SCRIPTS";

  private static final String IMAGE_PATH = "/images/sb/";
  private static final String ICON_EXT = ".gif";
  
  
/**
 * Constructor sets the tag properties to their defaults.
 */

  public FormTableGroup() {
    reset();
  }


/**
 * Current tag property settings are reset.
 */


  protected void reset() {
    _id = DEFAULT_ID;
    _style = null;
    _help = "";
    _title = "";
    _icon = null;
    _expand = DEFAULT_EXPAND;
    _firstGroup = false;
  }
  
  
/**
 * Set the default values before the tag is processed.  If no style or icon
 * has been set, the expanded or collapsed default is used, depending on the
 * expand flag.  The display is set to inline when expanded and none when
 * collapsed.  The first group also gets the top border style.
 *
 *
 */

  protected void setDerivedDefaults() {
    // Handle defaults.
    _derivedStyle = _style;
    _derivedIcon = _icon;
    if (_expand) {
      // Only an unset style or icon takes the expanded or collapsed default. Values given
      // explicitly are kept whatever the expand flag is.
      if (_style == null) {
        _derivedStyle = DEFAULT_EXPAND_STYLE;
      }

      if (_icon == null) {
        _derivedIcon = getIconPath(getRequest(), DEFAULT_EXPAND_ICON);
      }
      
      // Display always follows the expand flag; it has no public setter.
      setDisplay(DISPLAY_EXPAND);
    }
    else {
      if (_style == null) {
        _derivedStyle = DEFAULT_COLLAPSE_STYLE;
      }
      
      if (_icon == null) {
        _derivedIcon = getIconPath(getRequest(), DEFAULT_COLLAPSE_ICON);
      }

      setDisplay(DISPLAY_COLLAPSE);
    }
    
    if (_firstGroup) {
      // Prepends the border class, giving for example "banner_group_top_border
      // banner_group_expanded".
      _derivedStyle = TOP_BORDER_STYLE + " " + _derivedStyle;
    }
  }


/**
* Set the id property of the panel component or HTML tag.
* 
* @param id
*/
  
  public void setId(String id) {
    _id = id;
  }
  
  
/**
 * Set the title pane of the panel including the text and character
 * icon content.
 * 
 */
  
  public void setTitle(Object title) {
    if (title instanceof BaseText) {
      // The text is resolved when the attribute is set, not when the tag renders. The same holds
      // for help.
      _title = ((BaseText)title).get(getLocale());
    }
    else {
      _title = (String)title;
    }
  }
  

/**
 * Set the help contents that are included in the HTML of the
 * banner creating the panel.
 * 
 * @param help
 */
  
  public void setHelp(Object help) {
    if (help instanceof BaseText) {
      _help = ((BaseText)help).get(getLocale());
    }
    else {
      _help = (String)help;
    }
  }
  
  
/**
 * Sets whether the group starts expanded.  Expanded groups default to the
 * button-up icon, collapsed groups to the button-down icon.
 * 
 * @param expand
 */

  public void setExpand(boolean expand) {
    _expand = expand;
  }

  
/**
 * Determine the CSS class for the panel component and HTML tag.
 * 
 * @param style
 */
  
  public void setStyle(String style) {
    _style = style;
  }
  
  
/**
 * Determine the graphic element for the panel component and HTML tag.
 * 
 * @param icon
 */
  
  public void setIcon(Object icon) {
    if (icon instanceof Icon) {
      // An Icon becomes a context-relative image path. Any other value must be a String path.
      _icon = getIconPath(getRequest(), (Icon)icon);
    }
    else {
      _icon = (String)icon;
    }
  }
  
  
  public void setFirstGroup(boolean f) {
    _firstGroup = f;
  }
  
  private void setDisplay(String d) {
    _display = d;
  }

  
/**
 * Get the icon path.
 * 
 * @param request
 * @param icon
 * 
 * @return - path as string
 */


  public static String getIconPath(HttpServletRequest request, Icon icon) {
    // For context path /sbconsole and an icon named buttonupup, this gives
    // /sbconsole/images/sb/buttonupup.gif.
    return request.getContextPath()+IMAGE_PATH+icon.getName()+ICON_EXT;
  }
  
  

  public void setToggleScripts(String toggleScripts) {
    _toggleScripts = toggleScripts;
  }


/**
 * Writes the group banner.  The tag must be a direct child of a
 * form-table.
 *
 * @return integer
 * @throws JspException
 *           an exception has occurred in the tag processing.
 */

  public final int doStartTag() throws JspException {
    // The group must sit directly inside a form-table. A wrapper tag between them fails here.
    if (!(getParent() instanceof FormTable)) {
      throw new JspException("a form-table-group "
          + "must be a direct child of a form-table.");
    }
    
    // Defaults are derived at render time, so the order in which the attributes were set does not
    // matter.
    setDerivedDefaults();

    try {
      JspWriter writer = pageContext.getOut();
      String html = loadHtmlProperties("sbcore.properties", HTML_GROUP);

      html = insertValue(html, ATTR_ID, _id);
      html = insertValue(html, ATTR_STYLE, _derivedStyle);
      html = insertValue(html, ATTR_HELP, _help);
      html = insertValue(html, ATTR_TITLE, _title);
      html = insertValue(html, ATTR_ICON, _derivedIcon);
      html = insertValue(html, ATTR_ICON_TIP, DEFAULT_ICON_TIP.get(getLocale()));
      html = insertValue(html, ATTR_DISPLAY, _display);

      // toggleGroup receives the border class as well as the id.
      String additionalStyle = _firstGroup ? TOP_BORDER_STYLE : "";

      // Call toggleGroup to handle toggling the CSS display and other custom logic.
      String scripts = "toggleGroup(" + "'" + _id + "'" + ", " + "'" + additionalStyle + "'" + ");";
      // Example: id g1 on the first group gives toggleGroup('g1', 'banner_group_top_border'); Any
      // non-blank custom script is appended after it, so toggleGroup always runs first.
      if (_toggleScripts != null && _toggleScripts.trim().length() != 0) {
        scripts += _toggleScripts;
      }
      // All onclicked buttons need to handle the CSS "display", a.k.a. toggleGroup().
      html = insertValue(html, ATTR_TOGGLE_SCRIPTS, scripts);

      writer.print(html);
    }
    catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }

    return EVAL_BODY_INCLUDE;
  }
  
  
/**
 * Releases the tag and resets its properties.
 * 
 */

  public void release() {
    super.release();
    reset();
  }



/**
 * The panel setup includes the CSS panel id, the style, help link,
 * toggle graphic, icon shown in collapsed state, and expanded or collapsed
 * panel flag.
 */

  private String _id;
  private String _title;
  private String _help;
  private boolean _expand;
  private String _style;
  private String _icon;
  
  private String _toggleScripts;
  private boolean _firstGroup;

  private String _display;
  private String _derivedStyle;
  private String _derivedIcon;
}
