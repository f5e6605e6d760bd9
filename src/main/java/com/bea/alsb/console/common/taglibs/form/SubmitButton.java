package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * This class is a button that submits a form.
 */
public class SubmitButton
  extends OamBaseTag
{
  public final static long serialVersionUID = 1L;
  private String _formid;
  private String _label;
  private String _title;
  private String _name;
  private String _value;
  private boolean _disabled;
  private String _leftImg;
  private String _rightImg;
  private CommandId _command;
  private String _waitwindowurl;
  private boolean _buttonOnly = false;
  private String _buttonWidth;

  private static final String HTML_ENABLED = "com.bea.wli.sb.external.core.button.submit.active";
  private static final String HTML_DISABLED = "com.bea.wli.sb.external.core.button.submit.inactive";
  private static final String HTML_TD = "com.bea.wli.sb.external.core.button.submit.td";

  private static final String ATTR_FORM = "FORM";
  private static final String ATTR_NAME = "NAME";
  private static final String ATTR_VALUE = "VALUE";
  private static final String ATTR_LABEL = "LABEL";
  private static final String ATTR_TITLE = "TITLE";
  private static final String ATTR_LEFT_IMG = "LEFT_IMG";
  private static final String ATTR_RIGHT_IMG = "RIGHT_IMG";

  private static final String ATTR_WAIT_WINDOW_URL = "WAITWINURL";
  private static final String ATTR_STYLE = "STYLE";


  /**
   * Constructs a new SubmitButton object
   */
  public SubmitButton()
  {
    reset();
  }

  protected void reset()
  {
    _formid = null;
    _label = null;
    _title = "";
    _name = null;
    _value = null;
    _disabled = false;
    _rightImg = null;
    _leftImg = null;
    _command = null;
    _waitwindowurl = null;
    _buttonOnly = false;
    _buttonWidth = null;
  }

  /**
   * Specify the ID of the form in which this button submits
   */
  public void setForm(String formid)
  {
    _formid = formid;
  }

  public void setLabel(Object label)
  {
    if ( label instanceof BaseText )
    {
      // The label is resolved and HTML-encoded when the attribute is set, using the request
      // locale, so pageContext must already be set.
      _label = ((BaseText)label).get(pageContext.getRequest().getLocale());
    }
    else
    {
      _label = (String) label;
    }
    _label = Utils.encodeHTML(_label);
  }

  public void setTitle(Object title)
  {
    if ( title instanceof BaseText )
    {
      _title = ((BaseText) title).get(pageContext.getRequest().getLocale());
    }
    else
    {
      _title = (String) title;
    }
  }

  public void setName(String name)
  {
    _name = name;
  }

  public void setValue(String value)
  {
    _value = value;
  }

  public void setDisabled(boolean disabled)
  {
    _disabled = disabled;
  }

  public void setLeftImage(Object img)
  {
    if ( img instanceof Icon )
    {
      // An icon maps to a GIF under the context path; e.g. icon "add" with context "/ctx" gives
      // "/ctx/images/sb/add.gif". A string is used as given.
      _leftImg = getContextPath() + "/images/sb/" + ((Icon)img).getName() + ".gif";
    }
    else
    {
      _leftImg = (String) img; // may be null!
    }
  }

  public void setRightImage(Object img)
  {
    if ( img instanceof Icon )
    {
      _rightImg = getContextPath() + "/images/sb/" + ((Icon)img).getName() + ".gif";
    }
    else
    {
      _rightImg = (String) img; // may be null!
    }
  }

  public void setCommand(com.bea.alsb.console.common.support.CommandId command)
  {
    _command = command;
  }

  /**
   * Specify the window url used to wait the post result, if this
   * command is a post command.
   */
  public void setWaitwindowurl(String url)
  {
    _waitwindowurl = url;
  }


  /**
   * Indicate if only the button is generated, without the enclosing table cell.
   */
  public void setButtonOnly(boolean buttonOnly)
  {
    _buttonOnly = buttonOnly;
  }

  /**
   * Set the button width
   */
  public void setButtonWidth(String buttonWidth)
  {
    _buttonWidth = buttonWidth;
  }

  public int doStartTag()
    throws JspException
  {
    try
    {
      String html;
      JspWriter out;

      html = _doTag(!_buttonOnly);                          // wrap in a <td> unless button only

      out = pageContext.getOut();
      out.print(html);

      // The tag body is never evaluated; all markup comes from the attributes.
      return SKIP_BODY;
    }
    catch (Exception ex)
    {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
  }

  public String _doTag(boolean addTD)
  {
    // An explicit disabled=true always wins; otherwise the command decides. The result is kept
    // for this rendering only, and it has to be settled before the template is chosen below.
    boolean disabled = _disabled;
    if ((_command != null) && !_disabled )
    {
      disabled = !_command.isCommandEnabled(getRequest());
    }

    String html = loadHtmlProperties("sbcore.properties",
        disabled ? HTML_DISABLED : HTML_ENABLED);

    html = insertValue(html,
        ATTR_FORM,
        _formid);

    // if the waiting window is not defined then
    // leave it empty
    html = insertValue(html,
        ATTR_WAIT_WINDOW_URL,
        _waitwindowurl!=null && _waitwindowurl.length()>0 ? _waitwindowurl : "");


    html = insertValue(html,
        ATTR_LABEL,
        _label);

    html = insertValue(html,
        ATTR_TITLE,
        _title);

    // the name is rewritten; the value defaults to the plain name
    html = insertValue(html,
        ATTR_NAME,
        rewriteName(_name));

    // The value falls back to the name as given, not the rewritten one.
    html = insertValue(html,
        ATTR_VALUE,
        _value == null ? _name : _value);

    html = insertValue(html,
        ATTR_STYLE,
            getStyleString());

    html = insertValue(html,
        "CLASS",
        disabled ? "buttonInactive" : "buttonActive");

    html = insertValue(html,
        ATTR_LEFT_IMG,
            buildImg(_leftImg));

    html = insertValue(html,
        ATTR_RIGHT_IMG,
            buildImg(_rightImg));

    if ( addTD )
    {
      // The finished button markup fills the VALUE placeholder of the cell template.
      String html2 = loadHtmlProperties("sbcore.properties", HTML_TD);
      html = insertValue(html2, "VALUE", html);
    }

    return html;
  }

  private String buildImg(String img)
  {
    // No image gives an empty string, so the placeholder stays empty.
    if (img == null)
    {
      return "";
    }

    StringBuffer strBuf = new StringBuffer();

    strBuf.append("<img src=\"");

    strBuf.append(img);

    strBuf.append("\" border=\"0\" align=\"middle\" />");
    return strBuf.toString();
  }

  private String getStyleString()
  {
    StringBuffer buffer = new StringBuffer();
    // For "80px" this yields style="width:80px; "; a null width gives an empty string.
    if (_buttonWidth != null) {
      buffer.append("style=");
      buffer.append("\"width:" + _buttonWidth);
      buffer.append("; \"");
    }

    return buffer.toString();
  }

  /**
  * Reset the tag's fields.
  */
  public void release()
  {
    super.release();
    reset();
  }

}
