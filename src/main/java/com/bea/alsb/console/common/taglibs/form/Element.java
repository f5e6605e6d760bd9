/*
 * Renders one form control or layout cell of a tag-based form as HTML, choosing a fragment by the
 * type name passed to setType and filling its named slots from the tag's attributes. Setters only
 * store values in fields. doStartTag loads the fragment for the current type and fills the common
 * slots through insertDefaultValues. It then adds type-specific slots through helpers that build
 * option lists, radio and check lists, button rows, menu-changer scripts and click handlers, and
 * prints the result. doEndTag prints the closing fragment for the include, include-table and
 * new-row-cell types, and reset restores the defaults at construction and again in release.
 */
package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Pair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * Each doStartTag renders exactly one element chosen by m_Type. The switch there is the one place
 * where a type number is mapped to its fragment key and its extra slots, so a new type needs a
 * case there as well as a name in m_TypeArray.
 */
public class Element extends OamBaseTag {

  public static final long serialVersionUID = 1L;

  /**
   * Id given to every Element in the constructor. Tags are told apart by id when walking
   * ancestors, as insertDisabled does when it looks for the enclosing form's id.
   */
  public static final String ID = "ELEMENT";

  /**
   * Block length handed to Utils.injectZeroWidthSpace by insertWrap when the wrap mode is "force"
   * or "forced".
   */
  private static final int FORCED_WRAP_MAX_BLOCK_LENGTH = 20;

  /**
   * Keys passed to loadHtmlProperties, one per fragment. Most pair with an ELEMENT_* type. OPTION,
   * RADIO, CHECK and SUBMITARRAY_BUTTON are per-item pieces repeated by the list builders, and
   * INCLUDE_END, INCLUDE_ENDTABLE and NEW_ROW_CELL_END are only printed by doEndTag.
   */
  private static final String HTML_ELEMENT_NULL                 = "oam.forms.element.null";
  private static final String HTML_ELEMENT_NEWROW               = "oam.forms.element.newrow";

  private static final String HTML_ELEMENT_NEWROW_SPACED        = "oam.forms.element.newrow.spaced";

  private static final String HTML_ELEMENT_TEXTBOX              = "oam.forms.element.textbox";

  private static final String HTML_ELEMENT_LABEL                = "oam.forms.element.label";

  private static final String HTML_ELEMENT_LABEL_IN_DIV         = "oam.forms.element.label_in_div";

  private static final String HTML_ELEMENT_BOLD_LABEL           = "oam.forms.element.boldlabel";

  private static final String HTML_ELEMENT_SUBMIT               = "oam.forms.element.submit";

  private static final String HTML_ELEMENT_SUBMIT_CONTROL_ONLY  = "oam.forms.element.submit.control.only";

  private static final String HTML_ELEMENT_CANCEL               = "oam.forms.element.cancel";
  private static final String HTML_ELEMENT_RESET                = "oam.forms.element.reset";
  private static final String HTML_ELEMENT_BUTTON               = "oam.forms.element.button";

  private static final String HTML_ELEMENT_BUTTON_CONTROL_ONLY    = "oam.forms.element.button.control.only";
  private static final String HTML_ELEMENT_CHECKBOX             = "oam.forms.element.checkbox";
  private static final String HTML_ELEMENT_MENU                 = "oam.forms.element.menu";
  private static final String HTML_ELEMENT_OPTION               = "oam.forms.element.option";
  private static final String HTML_ELEMENT_RADIOLIST            = "oam.forms.element.radiolist";
  private static final String HTML_ELEMENT_RADIO                = "oam.forms.element.radio";
  private static final String HTML_ELEMENT_RADIO_ELEMENT        = "oam.forms.element.radioelement";
  private static final String HTML_ELEMENT_INCLUDE              = "oam.forms.element.include.form";
  private static final String HTML_ELEMENT_INCLUDE_END          = "oam.forms.element.include.endform";
  private static final String HTML_ELEMENT_ERROR                = "oam.forms.element.error";
  private static final String HTML_ELEMENT_ERROR2               = "oam.forms.element.error2";
  private static final String HTML_ELEMENT_PASSWORD             = "oam.forms.element.password";
  private static final String HTML_ELEMENT_HIDDEN               = "oam.forms.element.hidden";
  private static final String HTML_ELEMENT_CHECKLIST            = "oam.forms.element.checklist";
  private static final String HTML_ELEMENT_CHECK                = "oam.forms.element.check";
  private static final String HTML_ELEMENT_INFO                 = "oam.forms.element.info";
  private static final String HTML_ELEMENT_BANNER               = "oam.forms.element.banner";
  private static final String HTML_ELEMENT_SUBMITARRAY_ARRAY    = "oam.forms.element.submitarray.array";
  private static final String HTML_ELEMENT_SUBMITARRAY_BUTTON   = "oam.forms.element.submitarray.button";
  private static final String HTML_ELEMENT_MULTILINE            = "oam.forms.element.multiline";
  private static final String HTML_ELEMENT_LINK                 = "oam.forms.element.link";
  private static final String HTML_ELEMENT_LINK_IN_DIV          = "oam.forms.element.link_in_div";
  private static final String HTML_ELEMENT_UNAUTHORIZED_LINK    = "oam.forms.element.unauthorizedLink";
  private static final String HTML_ELEMENT_FILE                 = "oam.forms.element.file";
  private static final String HTML_ELEMENT_MENUCHANGER          = "oam.forms.element.menuchanger";
  private static final String HTML_ELEMENT_INCLUDE_TABLE        = "oam.forms.element.include.table";
  private static final String HTML_ELEMENT_INCLUDE_ENDTABLE     = "oam.forms.element.include.endtable";
  private static final String HTML_ELEMENT_SPACER               = "oam.forms.element.spacer";
  private static final String HTML_ELEMENT_TASKLIST             = "oam.forms.element.tasklist";
  private static final String HTML_ELEMENT_ICON                 = "oam.forms.element.icon";
  private static final String HTML_ELEMENT_ICON_IMGONLY         = "oam.forms.element.icon.imgonly";
  private static final String HTML_ELEMENT_HEADER               = "oam.forms.element.header";
  private static final String HTML_ELEMENT_LINE                 = "oam.forms.element.line";
  private static final String HTML_ELEMENT_NEW_ROW_CELL_START   = "oam.forms.element.newrow.cell.start";
  private static final String HTML_ELEMENT_NEW_ROW_CELL_END     = "oam.forms.element.newrow.cell.end";
  private static final String HTML_ELEMENT_UNORDERED_LIST       = "oam.forms.element.unordered.list";
  private static final String HTML_ELEMENT_UNORDERED_LIST_CONTROL_ONLY = "oam.forms.element.unordered.list.control.only";

  // Individual Property elements
  private static final String ATTR_NAME                     = "NAME";
  /**
   * Slot names handed to insertValue and insertDefaultValues. insertDefaultValues interns its
   * input and compares it against these by reference, which works because these are compile-time
   * string constants.
   */
  private static final String ATTR_VALUE                    = "VALUE";
  private static final String ATTR_SIZE                     = "SIZE";
  private static final String ATTR_OPTIONLIST               = "OPTIONLIST";
  private static final String ATTR_TEXT                     = "TEXT";
  private static final String ATTR_RADIOLIST                = "RADIOLIST";
  private static final String ATTR_SELECTED                 = "SELECTED";
  private static final String ATTR_VALIGN                   = "VALIGN";
  private static final String ATTR_ALIGN                    = "ALIGN";
  private static final String ATTR_CHECKLIST                = "CHECKLIST";
  private static final String ATTR_CHECKED                  = "CHECKED";
  private static final String ATTR_SUBMITARRAY              = "SUBMITARRAY";
  private static final String ATTR_ONCLICK                  = "ONCLICK";
  private static final String ATTR_COLSPAN                  = "COLSPAN";
  private static final String ATTR_COLS                     = "COLS";
  private static final String ATTR_ROWS                     = "ROWS";
  private static final String ATTR_URL                      = "URL";
  private static final String ATTR_CHILDMENU                = "CHILDMENU";
  private static final String ATTR_CHANGEMENU               = "CHANGEMENU";
  private static final String ATTR_HIDDEN                   = "HIDDEN";
  private static final String ATTR_EVENT                    = "EVENT";
  private static final String ATTR_MAXLENGTH                = "MAXLENGTH";
  private static final String ATTR_BUTTONLABEL              = "BUTTONLABEL";
  private static final String ATTR_LABEL                    = "LABEL";
  private static final String ATTR_MESSAGE                  = "MESSAGE";
  private static final String ATTR_WRAP                     = "WRAP";
  private static final String ATTR_READ_ONLY                = "READONLY";
  private static final String ATTR_CLASS                    = "CLASS";
  private static final String ATTR_ICON                     = "ICON";
  private static final String ATTR_DISABLED                 = "DISABLED";
  private static final String ATTR_TITLE                    = "TITLE";
  private static final String ATTR_DESCRIPTION              = "DESCRIPTION";
  private static final String ATTR_WIDTH                    = "WIDTH";
  private static final String ATTR_WIDTH_TABLE              = "WIDTH_TABLE";
  private static final String ATTR_STYLE                    = "STYLE";
  private static final String ATTR_TDCLASS                  = "TDCLASS";
  private static final String ATTR_WIDTH_BUTTON             = "WIDTH_BUTTON";
  private static final String ATTR_HTML_ID                 = "HTML_ID";
  private static final String ATTR_DIVID                = "DIV_ID";
  private static final String ATTR_DIV_STYLE = "DIV_STYLE";
  private static final String ATTR_HEIGHT = "HEIGHT";
  private static final String ATTR_UNORDERED_LIST    = "UNORDERED_LIST";

  // Default Values for stylesheet classes.
  public static final String VAL_CLASS_TEXTBOX            = "text_field";
  /**
   * CSS class names written into CLASS slots. The *_DISABLED variants are chosen when m_Disabled
   * is set, and for text boxes and multiline fields also when m_ReadOnly is set.
   */
  public static final String VAL_CLASS_TEXTBOX_DISABLED   = "text_field_disabled";
  public static final String VAL_CLASS_PASSWORD           = "text_field";
  public static final String VAL_CLASS_PASSWORD_DISABLED  = "text_field_disabled";
  public static final String VAL_CLASS_MULTILINE          = "textarea";
  public static final String VAL_CLASS_MULTILNE_DISABLED  = "textarea_disabled";
  public static final String VAL_CLASS_MENU               = "select";
  public static final String VAL_CLASS_MENU_DISABLED      = "select_disabled";
  public static final String VAL_CLASS_MENU_OPT           = "option";
  public static final String VAL_CLASS_MENU_OPT_DISABLED  = "option_disabled";

  public static final String VAL_CLASS_RADIO_ELEMENT_TEXT               = "radio_element_text";
  public static final String VAL_CLASS_RADIO_ELEMENT_TEXT_DISABLED      = "radio_element_text_disabled";

  /**
   * defaultinclude and formelement are the two values doStartTag gives m_DefaultClass, depending
   * on the parent tag. VAL_CLASS_HELP plus a space prefixes the radio element's class when a title
   * is set.
   */
  public static final String VAL_CLASS_DEFAULT_INCLUDE    = "defaultinclude";
  public static final String VAL_CLASS_FORM_ELEMENT       = "formelement";
  public static final String VAL_CLASS_HELP           = "help";

  /**
   * Type numbers double as indexes into m_TypeArray. A new type needs a value unused by the
   * others, below the array length of 36, and a matching name stored in the static block.
   */
  private static final int ELEMENT_LABEL                = 0;
  private static final int ELEMENT_NULL                 = 1;
  private static final int ELEMENT_TEXTBOX              = 2;
  private static final int ELEMENT_NEWROW               = 3;
  private static final int ELEMENT_BUTTON               = 4;
  private static final int ELEMENT_MENU                 = 5;
  private static final int ELEMENT_CHECKBOX             = 6;
  private static final int ELEMENT_SUBMIT               = 7;
  private static final int ELEMENT_CANCEL               = 8;
  private static final int ELEMENT_LIST                 = 9;
  private static final int ELEMENT_RADIO                = 10;
  private static final int ELEMENT_INCLUDE              = 11;
  private static final int ELEMENT_HEADER               = 12;
  private static final int ELEMENT_PASSWORD             = 13;
  private static final int ELEMENT_HIDDEN               = 14;
  private static final int ELEMENT_CHECKLIST            = 15;
  private static final int ELEMENT_INFO                 = 16;
  private static final int ELEMENT_BANNER               = 17;
  private static final int ELEMENT_SUBMITARRAY          = 18;
  private static final int ELEMENT_MULTILINE            = 19;
  private static final int ELEMENT_LINK                 = 20;
  private static final int ELEMENT_FILE                 = 21;
  private static final int ELEMENT_MENUCHANGER          = 22;
  private static final int ELEMENT_RESET                = 23;
  private static final int ELEMENT_INCLUDE_TABLE        = 24;
  private static final int ELEMENT_SPACER               = 25;
  private static final int ELEMENT_TASKLIST             = 26;
  private static final int ELEMENT_ICON                 = 27;
  private static final int ELEMENT_ERROR                = 28;
  private static final int ELEMENT_LINE                 = 29;
  private static final int ELEMENT_RADIO_ELEMENT        = 30;
  private static final int ELEMENT_NEW_ROW_CELL         = 31;
  private static final int ELEMENT_SUBMIT_CONTROL_ONLY = 32;
  private static final int ELEMENT_BUTTON_CONTROL_ONLY = 33;
  private static final int ELEMENT_UNORDERED_LIST                = 34;
  private static final int ELEMENT_UNORDERED_LIST_CONTROL_ONLY = 35;

  /**
   * Current type index. It is ELEMENT_NULL after reset, and setType leaves it unchanged when the
   * name matches no entry.
   */
  private int m_Type;

  /**
   * Name as given by setName or setLabel. It is the key passed to m_Result when looking up an
   * error message.
   */
  private String m_Name;

  /**
   * Name after rewriteName. It fills the NAME slots of rendered controls and is part of the
   * identifiers of the generated menu-changer script.
   */
  private String m_paramName;

  /**
   * Either a Text, resolved per locale, or a String. Any other type fails with ClassCastException
   * where the value is cast, and doStartTag reports that as a JspTagException.
   */
  private Object m_Value;

  private int m_Size;

  /**
   * Items for menus, lists, radio and check lists, submit arrays and unordered lists. Each builder
   * casts items to its own type: ObjectPair for menus, Pair for radio and check lists, String for
   * submit arrays and unordered lists.
   */
  private Collection  m_List;

  /**
   * Only read for MENUCHANGER. The first list is the parent menu. It is followed by one group of
   * child lists per child menu name, and each group holds one list per parent option.
   */
  private Collection m_Menus;

  private String m_Align;

  private String m_VAlign;

  /**
   * Source of validation messages. While null, the ERROR type finds no message.
   */
  private ValidationResult m_Result;

  /**
   * Values to mark selected or checked. It starts as an empty list so contains can be called on it
   * without a null check.
   */
  private List m_CheckedValues;

  private String m_onClick;

  private String m_ChildMenu;

  /**
   * Per-button click handlers for SUBMITARRAY, read by position in step with the items of m_List.
   */
  private List m_onClickList;

  private boolean m_Bold;
  private int m_Colspan;

  private int m_Cols;

  private int m_Rows;

  /**
   * The parent-menu option whose value, parsed as an int, equals this number is marked selected.
   */
  private int m_SelectedMenu;

  private String m_Url;

  private boolean m_Hidden;

  private String m_Event;

  /**
   * Zero or less means no maxlength attribute is written for the text box.
   */
  private int m_MaxLength;

  /**
   * Built onchange attribute for MENUCHANGER. It must be set before insertDefaultValues fills
   * CHILDMENU, because that slot is read from this field.
   */
  private String m_OnChange;

  private String m_Message;

  /**
   * Wrap mode string. insertWrap, the multiline case and the radio element each read it
   * differently; the radio element inserts it as given.
   */
  private String m_Wrap;

  private boolean m_ReadOnly;

  private String m_Class;

  /**
   * Set at the start of every doStartTag from the parent tag, and used for CLASS whenever m_Class
   * is null.
   */
  private String m_DefaultClass;

  private String m_Icon;

  /**
   * When true, a String label value goes into the label fragment without HTML encoding.
   */
  private boolean m_NoEncode;

  private CommandId m_CommandId;

  private boolean m_Checked;

  private Object m_Text;

  private boolean m_Disabled;

  /**
   * Chooses between the two error fragments. False also makes a fragment print when there is no
   * error, which closes the row and cell left open.
   */
  private boolean m_newRow ;

  private String m_Title;

  private String m_Description;

  /**
   * Non-zero selects the spaced new-row fragment and becomes its VALUE.
   */
  private int m_hspace;

  // width property
  private String m_width;

  // value as prepared by insertWrap
  private String m_WrapVal;

  /**
   * Cell class for SUBMIT and INCLUDE. It is written as a whole class attribute only when set, and
   * as an empty string otherwise.
   */
  private String m_tdClass;

  private String m_width_button;
  private String m_HtmlId;
  private String m_divId;
  private String m_divStyle;
  private String m_Height;
  /**
   * Selects the image-only icon fragment, which is loaded without any default slots.
   */
  private boolean _imgOnly = false;

  /**
   * Defaults are set before the id, so a new tag holds the same state that release leaves behind.
   */
  public Element() {
    reset();
    setId(ID);
  }


  /**
   * Runs the base release first, then restores this tag's own defaults.
   */
  public void release() {
    super.release();
    reset();
  }
  /**
   * The default m_Wrap "false" is treated by insertWrap like "no". m_newRow starts true and
   * m_Align starts "left", so NEWROWCELL writes an align attribute unless setAlign(null) is
   * called.
   */
  private void reset() {
    m_Type = ELEMENT_NULL;
    m_Name = "";
    m_paramName = "";
    m_Value = "";
    m_Size = 20;
    m_List = null;
    m_Align = "left";
    m_VAlign = "middle";
    m_Result = null;
    m_CheckedValues = Collections.EMPTY_LIST;
    m_onClick = "";
    m_onClickList = null;
    m_Bold = false;
    m_Colspan = 1;
    m_Cols = 20;
    m_Rows = 5;
    m_Menus = null;
    m_Url = null;
    m_SelectedMenu = 0;
    m_Hidden = false;
    m_Event = "";
    m_MaxLength = 0;
    m_OnChange = "";
    m_Wrap = "false";
    m_ReadOnly = false;
    m_Class = null;
    m_DefaultClass = null;
    m_Icon = null;
    m_NoEncode = false;
    m_CommandId = null;
    m_Disabled = false;
    m_Checked = false;
    m_Text = null;
    m_newRow = true ;
    m_Title = null ;
    m_Description = null;
    m_hspace = 0;
    m_width = null;
    m_tdClass = null;
    m_width_button = null;
    m_HtmlId = null;
    m_divId = null;
    m_Height = null;
    _imgOnly = false;
  }


  /**
   * m_DefaultClass must be set before the switch, because insertDefaultValues falls back to it for
   * CLASS. Any exception inside is rethrown as a JspTagException carrying only its message,
   * including an unknown slot name or a failed cast of m_Value. This covers the checked
   * IOException from fragment loading. When no exception occurs the body is included.
   */
  public int doStartTag() throws JspException {

    JspWriter out = null;
    String html = null;
    try {
      out = pageContext.getOut();
      Tag parent = getParent();
      // Example: an Element directly inside a SimpleFormRow with no class renders CLASS as
      // formelement; placed under any other parent it renders defaultinclude.
      if (parent instanceof SimpleFormRow) {
        m_DefaultClass = VAL_CLASS_FORM_ELEMENT;
      } else {
        m_DefaultClass = VAL_CLASS_DEFAULT_INCLUDE;
      }
      String disabled = "";
      String cssClass = "";
      switch (m_Type) {
        case ELEMENT_LABEL:
          String htmlLabelElement = null;
          // A div id selects the label-in-div fragment, but bold takes precedence on the next
          // line. With m_Bold the bold fragment is used even when a div id is set.
          if (m_divId==null)
            htmlLabelElement = HTML_ELEMENT_LABEL;
          else
            htmlLabelElement = HTML_ELEMENT_LABEL_IN_DIV;
          html = loadWithDefaultValues(m_Bold ? HTML_ELEMENT_BOLD_LABEL : htmlLabelElement,
            new String[] {ATTR_ALIGN,ATTR_NAME, ATTR_VALIGN, ATTR_COLSPAN});
          html = insertValue(html, ATTR_DIVID, m_divId);
          String strValue = null;
          // A Text value is resolved for the locale and not encoded. A String is encoded unless
          // noencode was set.
          if (m_Value instanceof Text) {
            strValue = ((Text) m_Value).get(getLocale());
          } else {
            if (m_NoEncode) {
              strValue = (String) m_Value;
            } else {
              strValue = Utils.encodeHTML((String) this.m_Value);
            }
          }
          // The bold fragment receives bare title text, falling back to the label text and then to
          // an empty string. The plain fragments receive a whole title attribute or nothing.
          if (m_Bold) {
            if (m_Title != null) {
              html = insertValue(html, ATTR_TITLE, m_Title);
            }
            else if (strValue != null) {
              html = insertValue(html, ATTR_TITLE, strValue);
            }
            else {
              html = insertValue(html, ATTR_TITLE, "");
            }
          }
          else {
            if (m_Title != null) {
              String titleStr = " title=\"" + m_Title + "\" " ;
              html = insertValue(html, ATTR_TITLE, titleStr);
            }
            else {
              html = insertValue(html, ATTR_TITLE, "");
            }
          }
          // insertWrap stores the text, possibly with breaks injected, in m_WrapVal, so VALUE is
          // filled from that field on the next line rather than from strValue. With the default
          // wrap "false" the WRAP slot becomes "nowrap".
          html = insertWrap(html, strValue, "nowrap");
          html = insertValue(html, ATTR_VALUE, m_WrapVal);
          // buildHidden returns a hidden-field fragment only after setHidden(true); otherwise it
          // returns null.
          html = insertValue(html, ATTR_HIDDEN, buildHidden());
          html = insertValue(html, ATTR_WIDTH, (m_width==null)?"":"width='" + m_width + "'");
          // The fallback class is stored back into m_Class, so it stays on the tag until reset
          // runs.
          if(this.m_Class == null || this.m_Class.length() == 0) {
            this.m_Class = "formlabel_normal";
          }
          html = insertValue(html, ATTR_CLASS, m_Class);
          // Utils.nullify decides whether the div style counts as set. Only then is a class
          // attribute written; otherwise the slot is emptied.
          if(Utils.nullify(this.m_divStyle)!= null) {
            html = insertValue(html, ATTR_DIV_STYLE, "class=\"" + m_divStyle + "\"");
          }
          else
            html = insertValue(html, ATTR_DIV_STYLE, "");
          break;
        case ELEMENT_NULL:
          html = loadWithDefaultValues(HTML_ELEMENT_NULL, new String[] {ATTR_COLSPAN});
          break;
        case ELEMENT_TEXTBOX:
          html = loadWithDefaultValues(HTML_ELEMENT_TEXTBOX, new String[] {
            ATTR_NAME,
            ATTR_SIZE,
            ATTR_VALUE,
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN});
          String maxlen = null;

          // Example: setMaxLength(32) yields maxlength="32", while the default 0 leaves maxlen
          // null.
          if (m_MaxLength > 0) {
            maxlen = "maxlength=\"" + m_MaxLength + "\"";
          }
          html = insertValue(html, ATTR_MAXLENGTH, maxlen);

          disabled = m_Disabled ? "disabled" : "";
          // An explicit class overrides both the disabled and the read-only class choice. The
          // disabled and readonly attributes are still written from their flags.
          if (m_Class == null) {
            cssClass = m_Disabled || m_ReadOnly ? VAL_CLASS_TEXTBOX_DISABLED : VAL_CLASS_TEXTBOX;
          } else {
            cssClass = m_Class;
          }
          html = insertValue(html, ATTR_DISABLED, disabled);
          html = insertValue(html, ATTR_CLASS, cssClass);
          html = insertValue(html, ATTR_READ_ONLY, m_ReadOnly ? "readonly=\"true\"" : "");
          // buildOnClick returns null for an empty handler, so null is turned into an empty string
          // here. The handler is built twice, once for the test and once for the value.
          html = insertValue(html, ATTR_ONCLICK, buildOnClick() != null ? buildOnClick() : "");
          html = insertValue(html, ATTR_EVENT, buildEvent());
          String id = "";
          if(this.m_HtmlId != null) {
            id = "id=\"" + this.m_HtmlId + "\"";
          }
          html = insertValue(html, ATTR_HTML_ID, id);
          break;
        case ELEMENT_NEWROW:
          // An explicit class wins. Otherwise an enclosing Element lends its m_Class, which may
          // itself be null, and any other parent gives formelement.
          if (m_hspace == 0) {
            if (m_Class == null) {
              if (parent instanceof Element) {
                Element parentElement = (Element) parent;
                m_Class = parentElement.m_Class;
              } else {
                m_Class = VAL_CLASS_FORM_ELEMENT;
              }
            }
            html = loadWithDefaultValues(HTML_ELEMENT_NEWROW, new String[] {ATTR_COLSPAN, ATTR_CLASS});
          } else {
            html = loadWithDefaultValues(HTML_ELEMENT_NEWROW_SPACED, new String[] {ATTR_COLSPAN});
            // The spaced fragment gets the hspace number itself as its VALUE.
            html = insertValue(html, ATTR_VALUE, m_hspace);
          }
          break;
        case ELEMENT_BUTTON:
          html = loadWithDefaultValues(HTML_ELEMENT_BUTTON, new String[] {
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN,
            ATTR_NAME,
            ATTR_VALUE});
          html = insertValue(html, ATTR_WIDTH, m_width);
          html = insertValue(html, ATTR_ONCLICK, buildOnClick());
          html = insertValue(html, ATTR_TITLE, m_Title == null ? "" : m_Title);
          html = insertValue(html, ATTR_WIDTH_BUTTON, m_width_button == null ? "" : m_width_button);
          // insertDisabled fills DISABLED and CLASS from the command, the enclosing form's action
          // or m_Disabled, in that order of precedence.
          html = insertDisabled(html);
          break;
        case ELEMENT_MENU:
          html = loadWithDefaultValues(HTML_ELEMENT_MENU, new String[] {
            ATTR_NAME,
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN,
            ATTR_SIZE});
          // Disabled swaps the select class and adds the disabled attribute. buildMenu chooses
          // matching option classes from the same flag.
          cssClass = VAL_CLASS_MENU; 
          disabled = "";
          if (m_Disabled) {
          cssClass = VAL_CLASS_MENU_DISABLED; 
          disabled = "disabled"; 
                }
          html = insertValue(html, ATTR_CLASS, cssClass);
          html = insertValue(html, ATTR_OPTIONLIST, buildMenu());
          html = insertValue(html, ATTR_EVENT, buildEvent());
          html = insertValue(html, ATTR_DISABLED, disabled);
          break;
        case ELEMENT_CHECKBOX:
          // A null or empty value is replaced by "true" before the fragment is filled. The
          // replacement stays in m_Value until reset.
          if (m_Value == null || "".equals(m_Value)) {
            m_Value = "true";
          }
          html = loadWithDefaultValues(HTML_ELEMENT_CHECKBOX, new String[] {
            ATTR_NAME,
            ATTR_VALUE,
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN,
            ATTR_CLASS});
          if (m_Checked) {
            html = insertValue(html, ATTR_CHECKED, "CHECKED");
          } else {
            html = insertValue(html, ATTR_CHECKED, "");
          }
          html = insertValue(html, ATTR_ONCLICK, buildOnClick());
          disabled = "";
          if (m_Disabled) {
            disabled = "disabled";
          }
          html = insertValue(html, ATTR_DISABLED, disabled);
          // insertText fills TEXT from m_Text, resolving a Text for the locale.
          html = insertText(html);
          break;
        case ELEMENT_SUBMIT:
          html = loadWithDefaultValues(HTML_ELEMENT_SUBMIT, new String[] {
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_NAME,
            ATTR_VALUE,
            ATTR_COLSPAN});
          html = insertValue(html, ATTR_ONCLICK, buildOnClick());
          html = insertValue(html, ATTR_WIDTH, m_width);
          html = insertValue(html, ATTR_TITLE, m_Title == null ? "" : m_Title);
          html = insertDisabled(html);
          // The class falls back to defaultActive here. The td class is turned into a full class
          // attribute only when set.
          html = insertValue(html, ATTR_CLASS, this.m_Class == null ? "defaultActive" : m_Class);
          html = insertValue(html, ATTR_TDCLASS, this.m_tdClass == null ? "" : "class=\""
            + this.m_tdClass + "\"");
          break;
        case ELEMENT_SUBMIT_CONTROL_ONLY:
          // Control-only variants load just NAME and VALUE, with no alignment or colspan slots.
          html = loadWithDefaultValues(HTML_ELEMENT_SUBMIT_CONTROL_ONLY,
            new String[]{ATTR_NAME, ATTR_VALUE});
          html = insertValue(html, ATTR_ONCLICK, buildOnClick());
          html = insertValue(html, ATTR_TITLE, m_Title == null ? "" : m_Title);
          html = insertDisabled(html);
          break;
        case ELEMENT_BUTTON_CONTROL_ONLY:
          html = loadWithDefaultValues(HTML_ELEMENT_BUTTON_CONTROL_ONLY,
            new String[]{ATTR_NAME, ATTR_VALUE});
          html = insertValue(html, ATTR_ONCLICK, buildOnClick());
          html = insertValue(html, ATTR_WIDTH_BUTTON, m_width_button == null ? "" : m_width_button);
          html = insertValue(html, ATTR_TITLE, m_Title == null ? "" : m_Title);
          html = insertDisabled(html);
          break;
        case ELEMENT_CANCEL:
          html = loadWithDefaultValues(HTML_ELEMENT_CANCEL, new String[] {
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_VALUE,
            ATTR_COLSPAN,
            ATTR_URL});
          html = insertValue(html, ATTR_ONCLICK, buildOnClick());
          html = insertValue(html, ATTR_TITLE, m_Title == null ? "" : m_Title);
          html = insertDisabled(html);
          break;
        // LIST reuses the menu fragment. Unlike MENU it fills no CLASS or DISABLED slot.
        case ELEMENT_LIST:
          html = loadWithDefaultValues(HTML_ELEMENT_MENU, new String[] {
            ATTR_NAME,
            ATTR_SIZE,
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN});
          html = insertValue(html, ATTR_OPTIONLIST, buildMenu());
          html = insertValue(html, ATTR_EVENT, buildEvent());
          break;
        case ELEMENT_RADIO:
          html = loadWithDefaultValues(HTML_ELEMENT_RADIOLIST, new String[] {
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN});
          // The click handler goes into the outer fragment and not into each radio item built by
          // buildRadio.
          html = insertValue(html, ATTR_RADIOLIST, buildRadio());
          html = insertValue(html, ATTR_ONCLICK, buildOnClick());
          break;
        case ELEMENT_INCLUDE:
          html = loadWithDefaultValues(HTML_ELEMENT_INCLUDE, new String[] {
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN});
          // The parent-derived default class is written back into m_Class, where it stays until
          // reset.
          if (m_Class == null) {
            m_Class = m_DefaultClass;
          }
          html = insertValue(html, ATTR_CLASS, m_Class);
          html = insertValue(html, ATTR_WIDTH, (m_width==null)?"":"width='" + m_width + "'");
          // A full-width table attribute is added only when a width is set for the cell.
          html = insertValue(html, ATTR_WIDTH_TABLE, (m_width==null)?"":"width='100%'");
          html = insertValue(html, ATTR_TDCLASS, (m_tdClass==null)?"":"class=\"" + m_tdClass + "\"");
          break;
        case ELEMENT_PASSWORD:
          html = loadWithDefaultValues(HTML_ELEMENT_PASSWORD, new String[] {
            ATTR_NAME,
            ATTR_SIZE,
            ATTR_VALUE,
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN});
          // Only m_Disabled is considered here; m_ReadOnly does not change the password field.
          cssClass = VAL_CLASS_PASSWORD;
          disabled = "";
          if (m_Disabled) {
            cssClass = VAL_CLASS_PASSWORD_DISABLED;
            disabled = "disabled";
          }
          html = insertValue(html, ATTR_CLASS, cssClass);
          html = insertValue(html, ATTR_DISABLED, disabled);
          break;
        case ELEMENT_CHECKLIST:
          html = loadWithDefaultValues(HTML_ELEMENT_CHECKLIST, new String[] {
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN});
          // buildCheckList renders one check item per Pair in m_List.
          html = insertValue(html, ATTR_CHECKLIST, buildCheckList());
          break;
        case ELEMENT_HIDDEN:
          html = loadWithDefaultValues(HTML_ELEMENT_HIDDEN, new String[] {
            ATTR_NAME,
            ATTR_VALUE,
            ATTR_COLSPAN});
          break;
        case ELEMENT_HEADER:
          html = loadWithDefaultValues(HTML_ELEMENT_HEADER, new String[] {
            ATTR_COLSPAN});
          // Title and description go in as stored: setTitle encoded the title, while
          // setDescription stored its text unencoded.
          html = insertValue(html, ATTR_TITLE, m_Title);
          html = insertValue(html, ATTR_DESCRIPTION, m_Description);
          break;
        case ELEMENT_INFO:
          html = loadWithDefaultValues(HTML_ELEMENT_INFO, new String[] {
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN});
          // Unlike the label case, a String value is inserted here without encoding.
          String strValue2 =
            (m_Value instanceof Text) ? ((Text) m_Value).get(getLocale())
            : (String) m_Value;
          html = insertValue(html, ATTR_VALUE, strValue2);
          break;
        case ELEMENT_BANNER:
          html = loadWithDefaultValues(HTML_ELEMENT_BANNER, new String[] {
            ATTR_VALUE,
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_SIZE,
            ATTR_COLSPAN});
          break;
        case ELEMENT_SUBMITARRAY:
          html = loadWithDefaultValues(HTML_ELEMENT_SUBMITARRAY_ARRAY, new String[] {
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN});
          html = insertValue(html, ATTR_WIDTH, m_width);
          // buildSubmitArray returns null when any button fails to build, in which case nothing is
          // inserted for the whole button row.
          html = insertValue(html, ATTR_SUBMITARRAY, buildSubmitArray());
          break;
        case ELEMENT_MULTILINE:
          html = loadWithDefaultValues(HTML_ELEMENT_MULTILINE, new String[] {
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN,
            ATTR_NAME,
            ATTR_VALUE,
            ATTR_COLS,
            ATTR_ROWS});
          String readonly = "";
          cssClass = VAL_CLASS_MULTILINE;
          // Either flag makes the text area read-only with the disabled class. The disabled flag
          // adds no disabled attribute here.
          if (m_ReadOnly || m_Disabled) {
            readonly = "readonly=\"true\"";
            cssClass = VAL_CLASS_MULTILNE_DISABLED;
          }
          html = insertValue(html, ATTR_READ_ONLY, readonly);
          html = insertValue(html, ATTR_CLASS,cssClass);
          // Only off, soft and hard, in any letter case, produce a wrap attribute. Every other
          // value, including the default "false", leaves the slot empty.
          if ("off".equalsIgnoreCase(m_Wrap)) {
            html = insertValue(html, ATTR_WRAP, "wrap='off'");
          } else if ("soft".equalsIgnoreCase(m_Wrap)) {
            html = insertValue(html, ATTR_WRAP, "wrap='soft'");
          } else if ("hard".equalsIgnoreCase(m_Wrap)) {
            html = insertValue(html, ATTR_WRAP, "wrap='hard'");
          } else { // default case
            html = insertValue(html, ATTR_WRAP, "");
          }
          // The width is written into an inline style rather than as a width attribute.
          html = insertValue(html, ATTR_STYLE, m_width==null? "":"style=\"width:" + m_width + ";\"");
          break;
        case ELEMENT_LINK:
          CommandId command = m_CommandId;
          // && binds tighter than ||, so this reads (command set and not enabled for the request)
          // or disabled. Example: with no command and m_Disabled false the link renders live,
          // while a command disabled for the request selects the unauthorized fragment whatever
          // m_Disabled is.
          if (command != null && !command.isCommandEnabled(this.getRequest())
            || m_Disabled) {
            html = loadWithDefaultValues(HTML_ELEMENT_UNAUTHORIZED_LINK,
                new String[] {ATTR_ALIGN,ATTR_VALIGN, ATTR_VALUE, ATTR_COLSPAN});
            // The title is wrapped as a full title attribute with spaces on both sides.
            if (m_Title != null) {
              String titleStr = "";
              titleStr = " title=\"" + m_Title + "\" ";
              html = insertValue(html, ATTR_TITLE, titleStr);
            }
          } else {
            // Without a div id the plain link fragment gets a title attribute or an empty TITLE.
            // The div variant gets the div id instead.
            if (m_divId==null) {
            html = loadWithDefaultValues(HTML_ELEMENT_LINK, new String[] {
              ATTR_URL,
              ATTR_ALIGN,
              ATTR_VALIGN,
              ATTR_VALUE,
              ATTR_COLSPAN});
              if (m_Title != null) {
                String titleStr = "";
                titleStr = " title=\"" + m_Title + "\" ";
                html = insertValue(html, ATTR_TITLE, titleStr);
              } else {
                html = insertValue(html, ATTR_TITLE, "");
              }
            }
            else {
              html = loadWithDefaultValues(HTML_ELEMENT_LINK_IN_DIV, new String[] {
                  ATTR_URL,
                  ATTR_ALIGN,
                  ATTR_VALIGN,
                  ATTR_VALUE,
                  ATTR_COLSPAN});
              html = insertValue(html, ATTR_DIVID, m_divId);
            }
          }
          break;
        case ELEMENT_FILE:
          html = loadWithDefaultValues(HTML_ELEMENT_FILE, new String[] {
            ATTR_NAME,
            ATTR_SIZE,
            ATTR_VALUE,
            ATTR_TEXT,
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN});
          html = insertValue(html, ATTR_EVENT, buildEvent());
          // The file field always uses the text box class, whatever m_Class or m_Disabled hold.
          html = insertValue(html, ATTR_CLASS, VAL_CLASS_TEXTBOX);
          break;
        case ELEMENT_MENUCHANGER:
          // This must run before loadWithDefaultValues, because the CHILDMENU slot is filled from
          // m_OnChange.
          m_OnChange = buildOnChange();
          html = loadWithDefaultValues(HTML_ELEMENT_MENUCHANGER, new String[] {
            ATTR_NAME,
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_CHILDMENU,
            ATTR_COLSPAN,
            ATTR_SIZE});
          // buildChangerScripts walks m_Menus with its own iterator. buildParentMenu on the next
          // line also replaces m_List with the first menu.
          html = insertValue(html, ATTR_CHANGEMENU, buildChangerScripts());
          html = insertValue(html, ATTR_OPTIONLIST, buildParentMenu());
          break;
        case ELEMENT_RESET:
          html = loadWithDefaultValues(HTML_ELEMENT_RESET, new String[] {
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_VALUE,
            ATTR_COLSPAN});
          html = insertValue(html, ATTR_ONCLICK, buildOnClick());
          html = insertValue(html, ATTR_TITLE, m_Title == null ? "" : m_Title);
          html = insertDisabled(html);
          break;
        case ELEMENT_INCLUDE_TABLE:
          html = loadWithDefaultValues(HTML_ELEMENT_INCLUDE_TABLE, new String[] {
            ATTR_CLASS,
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_COLSPAN});
          break;
        case ELEMENT_SPACER:
          html = loadWithDefaultValues(HTML_ELEMENT_SPACER, new String[] {
            ATTR_COLSPAN});
          break;
        case ELEMENT_TASKLIST:
          html = loadWithDefaultValues(HTML_ELEMENT_TASKLIST, new String[] {
            ATTR_NAME,
            ATTR_ALIGN,
            ATTR_VALIGN,
            ATTR_URL,
            ATTR_COLSPAN,
            ATTR_SIZE});
          // Both tasklist labels are resolved for the locale, wrapped in a new Text and resolved
          // again.
          html = insertValue(html, ATTR_LABEL, new Text(Text.FORM_LABEL
            .get(getLocale())).get(getLocale()));
          html = insertValue(html, ATTR_BUTTONLABEL, new Text(
            Text.FORM_BUTTONLABEL.get(getLocale())).get(getLocale()));

          html = insertValue(html, ATTR_MESSAGE, m_Message);
          html = insertValue(html, ATTR_OPTIONLIST, buildMenu());
          html = insertValue(html, ATTR_EVENT, buildEvent());
          break;
        case ELEMENT_ICON:
          // The image-only variant fills just the context path and icon name, with no alignment or
          // colspan.
          if (_imgOnly) {
            html = loadHtmlProperties(HTML_ELEMENT_ICON_IMGONLY);
            html = insertValue(html, "CONTEXT", this.getContextPath());
            html = insertValue(html, ATTR_ICON, m_Icon);
          }
          else {
            html = loadWithDefaultValues(HTML_ELEMENT_ICON, new String[] {
                ATTR_ALIGN,
                ATTR_VALIGN,
                ATTR_COLSPAN});
            html = insertValue(html, "CONTEXT", this.getContextPath());
            html = insertValue(html, ATTR_ICON, m_Icon);
          }
          break;
        case ELEMENT_ERROR:
          // The message is looked up by m_Name, the raw name, not by the rewritten parameter name.
          String errorMsg = getErrorMsg();
          if (errorMsg != null) {
            // m_newRow false selects the second error fragment, which also closes the row and cell
            // left open.
            if (!m_newRow) {
              html = loadWithDefaultValues(HTML_ELEMENT_ERROR2, new String[] {
                  ATTR_ALIGN,
                  ATTR_VALIGN,
                  ATTR_COLSPAN});
            }
            else {
              html = loadWithDefaultValues(HTML_ELEMENT_ERROR, new String[] {
                  ATTR_ALIGN,
                  ATTR_VALIGN,
                  ATTR_COLSPAN});
            }
            // Forced wrapping runs on the raw message before encoding, so anything
            // injectZeroWidthSpace adds is encoded along with the text.
            html = insertWrap(html, errorMsg, "");
            html = insertValue(html, ATTR_VALUE, Utils.encodeHTML(m_WrapVal));
          }

          // without an error message the open tr, td still have to be closed
          if (errorMsg==null && !m_newRow) {
            // With no message and m_newRow false, the second fragment is still printed with a null
            // VALUE. With no message and m_newRow true, html stays null and nothing is printed.
            html = loadWithDefaultValues(HTML_ELEMENT_ERROR2, new String[] {
                ATTR_ALIGN,
                ATTR_VALIGN,
                ATTR_COLSPAN});
            html = insertWrap(html, errorMsg, "");
            html = insertValue(html, ATTR_VALUE, null);
          }
          break;
        case ELEMENT_LINE:
          html = loadWithDefaultValues(HTML_ELEMENT_LINE, new String[] {
            ATTR_COLSPAN});
          break;

        case ELEMENT_RADIO_ELEMENT:
          html = loadWithDefaultValues(HTML_ELEMENT_RADIO_ELEMENT, new String[] {
            ATTR_COLSPAN,
            ATTR_NAME,
            ATTR_VALUE,
            ATTR_VALIGN});

          String classHelp = "";
          // Example: a title set and m_Disabled true give the class "help
          // radio_element_text_disabled"; no title and enabled give "radio_element_text".
          if (m_Title == null) {
            html = insertValue(html, ATTR_TITLE, "");
            classHelp = "";
          }
          else {
            html = insertValue(html, ATTR_TITLE, m_Title);
            classHelp = VAL_CLASS_HELP + " ";
          }
          if (m_Disabled) {
            disabled = "disabled";
            classHelp = classHelp + VAL_CLASS_RADIO_ELEMENT_TEXT_DISABLED ;
          }
          else {
            disabled = "";
            classHelp =  classHelp + VAL_CLASS_RADIO_ELEMENT_TEXT ;
          }
          html = insertValue(html, ATTR_DISABLED, disabled);
          html = insertValue(html, ATTR_CLASS, classHelp);
          // m_Wrap is inserted as given, so the default "false" goes into the slot literally.
          html = insertValue(html, ATTR_WRAP, m_Wrap);
          html = insertValue(html, ATTR_ONCLICK, buildOnClick());
          // insertChecked fills CHECKED from m_Checked rather than from m_CheckedValues.
          html = insertChecked(html);
          html = insertText(html);
          break;

          case ELEMENT_NEW_ROW_CELL:
            html = loadWithDefaultValues(HTML_ELEMENT_NEW_ROW_CELL_START,
                new String[] {
                    ATTR_COLSPAN});
            // defaultinclude counts as no class here, so an explicit class equal to it also yields
            // no class attribute.
            if (!VAL_CLASS_DEFAULT_INCLUDE.equals(m_Class) && m_Class != null)
              html = insertValue(html, ATTR_CLASS,
                                 "class=\"" + m_Class + "\"");
            else
              html = insertValue(html, ATTR_CLASS, "");
            if (m_Height == null)
              html = insertValue(html, ATTR_HEIGHT, "");
            else
              html = insertValue(html, ATTR_HEIGHT,
                                 "height=\"" + m_Height + "\"");
            if (m_width == null)
              html = insertValue(html, ATTR_WIDTH, "");
            else
              html = insertValue(html, ATTR_WIDTH,
                                 "width=\"" + m_width + "\"");
            if (m_Align == null)
              html = insertValue(html, ATTR_ALIGN, "");
            else
              html = insertValue(html, ATTR_ALIGN,
                                 "align=\"" + m_Align + "\"");
            break;

          case ELEMENT_UNORDERED_LIST:
            html = loadWithDefaultValues(HTML_ELEMENT_UNORDERED_LIST, new String[] {
                ATTR_COLSPAN});
            html = insertValue(html, ATTR_UNORDERED_LIST, buildUnorderedList());
            // As in the label case, the fallback class is stored back into m_Class.
            if(this.m_Class == null || this.m_Class.length() == 0) {
              this.m_Class = "formlabel_normal";
            }
            html = insertValue(html, ATTR_CLASS, m_Class);

            break;

        case ELEMENT_UNORDERED_LIST_CONTROL_ONLY:
            // The control-only list loads its fragment without default slots and sets no class.
            html = loadHtmlProperties(HTML_ELEMENT_UNORDERED_LIST_CONTROL_ONLY);
            html = insertValue(html, ATTR_UNORDERED_LIST, buildUnorderedList());
            break;

      }


      // Among the types, only ERROR with no message and m_newRow true leaves html null, and then
      // nothing is printed.
      if (html != null) {
        out.println(html);
      }

      // The body is evaluated, so nested tags render between this start fragment and the closing
      // fragment printed by doEndTag.
      return EVAL_BODY_INCLUDE;
    }
    catch(Exception ex) {
      throw new JspTagException(ex.getMessage());
    }
  }
  /**
   * Prints the closing fragment for INCLUDE, INCLUDETABLE and NEWROWCELL. For every other type
   * html stays empty, so println writes only a line separator. Errors are rethrown with a bold
   * "Module:" prefix on the message.
   */
  public int doEndTag() throws JspTagException {
    try {
      JspWriter out = pageContext.getOut();

      String html = "";

      if (m_Type == ELEMENT_INCLUDE) {
        html = loadHtmlProperties(HTML_ELEMENT_INCLUDE_END);
      }
      else if (m_Type == ELEMENT_INCLUDE_TABLE) {
        html = loadHtmlProperties(HTML_ELEMENT_INCLUDE_ENDTABLE);
      }
      else if (m_Type == ELEMENT_NEW_ROW_CELL) {
        html = loadHtmlProperties(HTML_ELEMENT_NEW_ROW_CELL_END);
      }
      
      out.println(html);

      return SKIP_BODY;

    }
    catch(Exception ex) {
      throw new JspTagException(
        "<B>Module:</B> " + ex.getMessage());
    }
  }

  /**
   * Loads the fragment and fills the listed common slots in one step. An IOException from loading
   * is left to the caller.
   */
  private String loadWithDefaultValues(String elementName, String[] attrs)
    throws IOException {
    String html = loadHtmlProperties(elementName);
    return insertDefaultValues(html, attrs);
  }

  /**
   * Also sets m_WrapVal, which callers read right afterwards for VALUE. Example: wrap "forced" and
   * a long message pass the message to Utils.injectZeroWidthSpace with block length 20 and set
   * WRAP to "wrap". Wrap "yes" keeps the text and sets "wrap", and an unknown mode falls back to
   * defaultwrap.
   */
  private String insertWrap(String html, String encode, String defaultwrap) {
    m_WrapVal = encode;
    if (m_Wrap == null || m_Wrap.equalsIgnoreCase("no")
      || m_Wrap.equalsIgnoreCase("false")) {
      return insertValue(html, "WRAP", defaultwrap);
    }
    else if (m_Wrap.equalsIgnoreCase("yes") || m_Wrap.equalsIgnoreCase("true")) {
      return insertValue(html, "WRAP", "wrap");
    }
    else if (m_Wrap.equalsIgnoreCase("force") || m_Wrap.equalsIgnoreCase("forced")) {
      m_WrapVal = Utils.injectZeroWidthSpace(encode, FORCED_WRAP_MAX_BLOCK_LENGTH);
      return insertValue(html, "WRAP", "wrap");
    }
    else {
      return insertValue(html, "WRAP", defaultwrap);
    }
  }

  /**
   * Maps each listed slot name to the matching field and fills it. The slots are filled in array
   * order, and the same html string is threaded through every insertValue call.
   */
  private String insertDefaultValues(String html, String[] attrs) {

    for (int i = 0; i < attrs.length; i++) {
      // intern makes the reference comparisons below match the literal constants even when the
      // caller passes a string built at run time.
      String attr = attrs[i].intern();
      String val = null;
      if (attr == ATTR_NAME) {
       val = m_paramName;
      }
      else if (attr == ATTR_VALUE) {
        // A Text is resolved for the locale without encoding; a String is HTML-encoded. A
        // non-String, non-Text value throws ClassCastException here.
        val = (m_Value instanceof Text) ? ((Text) m_Value).get(getLocale()) :
          Utils.encodeHTML((String) m_Value);
      }
      else if (attr == ATTR_ALIGN) {
        val = m_Align;
      }
      else if (attr == ATTR_VALIGN) {
        val = m_VAlign;
      }
      else if (attr == ATTR_SIZE) {
        val = Integer.toString(m_Size);
      }
      else if (attr == ATTR_CHILDMENU) {
        val = m_OnChange;
      } else if (attr == ATTR_COLSPAN) {
        val = Integer.toString(m_Colspan);
      } else if (attr == ATTR_ONCLICK) {
        val = m_onClick;
      } else if (attr == ATTR_COLS) {
        val = Integer.toString(m_Cols);
      } else if (attr == ATTR_ROWS) {
        val = Integer.toString(m_Rows);
      } else if (attr == ATTR_URL) {
        val = m_Url;
      } else if (attr == ATTR_TEXT) {
        val = m_Url;
      } else if (attr == ATTR_CLASS) {
        // An explicit class wins; otherwise the parent-derived default set at the start of
        // doStartTag is used.
        val = m_Class == null ? m_DefaultClass : m_Class;
      } else {
        // A slot name without a branch fails here, and doStartTag reports it as a JspTagException,
        // so adding a name to a default list also needs a branch.
        throw new IllegalArgumentException(
          "Don't know how to treat attribute " + attr);
      }
      html = insertValue(html, attr, val);

    }

    return html;
  }

  /**
   * Uppercases and trims, then scans m_TypeArray for an exact match. Example: " textbox" becomes
   * "TEXTBOX" and sets m_Type to 2. An unknown name leaves the previous type, and a null name
   * throws NullPointerException.
   */
  public void setType(String type) {
    type = type.toUpperCase().trim();
    for (int i = 0; i < m_TypeArray.length; i++) {
      if (m_TypeArray[i].equals(type)) {
        m_Type = i;
        return;
      }
    }
  }

  public int getTypeValue() {
    return m_Type;
  }

  /**
   * Same effect as setName: the raw name and the rewritten parameter name are both updated.
   */
  public void setLabel(String name) {
    m_Name = name;
    m_paramName = rewriteName(name);
  }

  public void setValue(Object value) {
    m_Value = value;
  }

  public void setSize(int size) {
    m_Size = size;
  }

  public void setName(String name) {
    m_Name = name;
    m_paramName = rewriteName(name);
  }

  public void setList(Collection collection) {
    m_List = collection;
  }

  public void setClass(String classString) {
    m_Class = classString;
  }

  public void setMenus(Collection menus) {
    m_Menus = menus;
  }
  public void setBold(boolean bold) {
    m_Bold = bold;
  }
  public void setVAlign(String valign) {
    m_VAlign = valign;
  }
  public void setAlign(String align) {
    m_Align = align;
  }
  public void setChildmenu(String cmenu) {
    m_ChildMenu = cmenu;
  }
  public void setCols(int cols) {
    m_Cols = cols;
  }
  public void setMessage(String message) {
    m_Message = message;
  }
  public void setMaxLength(int max) {
    m_MaxLength = max;
  }
  public void setCommandId(CommandId command) {
    this.m_CommandId = command;
  }
  public void setHidden(boolean hidden) {
    m_Hidden = hidden;
  }
  public void setText(Object text) {
    m_Text = text;
  }
  public void setChecked(boolean checked) {
    this.m_Checked = checked;
  }
  public void setDisabled(boolean disabled) {
    this.m_Disabled = disabled;
  }
  public void setSelectedmenu(int menu) {
    m_SelectedMenu = menu;
  }

  public void setNoencode(boolean noEncode) {
    this.m_NoEncode = noEncode;
  }

  public void setRows(int rows) {
    m_Rows = rows;
  }

  public void setUrl(String url) {
    m_Url = url;
  }

  public void setHeight(String height) {
    m_Height = height;
  }
  /**
   * Encodes once here, so the cases in doStartTag insert m_Title without further encoding. A Text
   * is resolved for the request rather than the locale. Null leaves the current title in place.
   */
  public void setTitle(Object value) {
    if(value != null) {
      if(value instanceof Text) {
        m_Title = Utils.encodeHTML(((Text)value).get(getRequest()));
      }
      else {
        m_Title = Utils.encodeHTML((String)value);
      }

    }
  }

  /**
   * Unlike setTitle, the text is stored without encoding. Null leaves the current description in
   * place.
   */
  public void setDescription(Object value) {
    if (value != null) {
      if (value instanceof Text) {
        m_Description = ((Text) value).get(getRequest());
      }
      else {
        m_Description = (String) value;
      }
    }
  }

  public void setValidator(ValidationResult result) {
    m_Result = result;
  }
  public void setCheckedValues(List checkedValues) {
    this.m_CheckedValues = checkedValues;
  }

  public void setColspan(int colspan) {
    this.m_Colspan = colspan;
  }

  /**
   * A String sets the single handler and a List sets the per-button handlers for SUBMITARRAY. Any
   * other value, null included, changes nothing.
   */
  public void setOnClick(Object v) {
    if (v instanceof String) {
      this.m_onClick = (String) v;
    }
    else if (v instanceof List) {
      this.m_onClickList = (List) v;
    }
  }

  public void setEvent(String event) {
    this.m_Event = event;
  }

  public void setWrap(String s) {
    this.m_Wrap = s;
  }

  public void setReadonly(boolean readonly) {
    this.m_ReadOnly = readonly;
  }

  /**
   * An Icon contributes its name. Anything else is cast to String, so null clears the icon and
   * another type throws ClassCastException.
   */
  public void setIcon(Object obj) {
    if (obj instanceof Icon) {
      m_Icon = ((Icon) obj).getName();
    }
    else {
      m_Icon = (String) obj;
    }
  }

  public void setNewRow(boolean newRow) {
    this.m_newRow = newRow;
  }
  public void setHspace(int space){
      this.m_hspace = space;
  }
  public void setWidth(String width){
    this.m_width = width;
  }
  
  public void setTdClass(String tdClass) {
    m_tdClass = tdClass;
  }

  public void setButtonWidth(String buttonwidth) {
    this.m_width_button = buttonwidth;
  }
  public void setHtmlId(String htmlId) {
    m_HtmlId = htmlId;
  }
  public void setDivId(String divId) {
    m_divId = divId;
  }
  public void setDivStyle(String divStyle){
    m_divStyle = divStyle;
  }
  
  public void setImgOnly(boolean imgOnly) {
    this._imgOnly = imgOnly;
  }

  /**
   * Each ObjectPair gives display text in value1 and the option value in value2. An option is
   * selected when m_CheckedValues contains value2. Example: pairs ("Yes","1") and ("No","0") with
   * checked values ["0"] select only the second. Any exception ends the loop silently, and the
   * options built so far are returned.
   */
  private String buildMenu() {
    StringBuffer buffer = new StringBuffer();
    try {
      if (m_List != null) {
        Iterator iter = m_List.iterator();

        String cssClass = m_Disabled ? VAL_CLASS_MENU_OPT_DISABLED : VAL_CLASS_MENU_OPT;

        while (iter.hasNext()) {
          ObjectPair option = (ObjectPair) iter.next();
          String html = loadHtmlProperties(HTML_ELEMENT_OPTION);
          html = insertValue(html, ATTR_CLASS, cssClass);
          html = insertValue(html, ATTR_TEXT, Utils.encodeHTML((String) option.value1()));
          html = insertValue(html, ATTR_VALUE, Utils.encodeHTML((String) option.value2()));
          html = insertValue(html, ATTR_SELECTED,
                             m_CheckedValues.contains(option.value2()) ? "selected" : "");

          buffer.append(html);
        }
      }

    }
    catch(Exception e) {};
    return buffer.toString();
  }

  /**
   * Pair order is reversed from buildMenu: value1 is the submitted value and value2 the label.
   * Both are converted with toString and encoded, and an item is checked when m_CheckedValues
   * contains value1. Exceptions end the loop silently with the items built so far.
   */
  private String buildRadio() {
    StringBuffer buffer = new StringBuffer();
    try {
      if (m_List != null) {
        Iterator iter = m_List.iterator();
        while (iter.hasNext()) {
          Pair valueText = (Pair) iter.next();
          String html = loadHtmlProperties(HTML_ELEMENT_RADIO);
          html = insertValue(html, ATTR_NAME, m_paramName);
          html = insertValue(html, ATTR_VALUE, Utils.encodeHTML(valueText.value1().toString()));
          html = insertValue(html, ATTR_TEXT, Utils.encodeHTML(valueText.value2().toString()));
          html = insertValue(html, ATTR_CHECKED,
                             m_CheckedValues.contains(valueText.value1()) ? "CHECKED" : "");

          buffer.append(html);
        }
      }

    }
      catch(Exception e) {}
      return buffer.toString();
  }
  /**
   * An explicit command decides first; without one, the action of the nearest ancestor with id
   * SIMPLEFORM does. When either is not enabled for the request, the button gets disabled and
   * buttonInactive and m_Disabled is not consulted. Otherwise m_Disabled picks between inactive
   * and buttonActive.
   */
  private String insertDisabled(String html) {
    if (m_CommandId == null) {
      boolean found = false;
      BodyTagSupport t = this;
      // Walks up one parent at a time until a tag with the form id is found or the top is passed,
      // leaving t null.
      while (!found && t != null) {
        t = (BodyTagSupport) t.getParent();
        if (t != null && t.getId() != null && t.getId().equals("SIMPLEFORM")) {
          found = true;
        }
      }
      // When no ancestor carries the form id, t is null and only m_Disabled decides below.
      if (t != null && t instanceof SimpleFormTag) {
        CommandId command = ((SimpleFormTag) t).getAction();
        if (command != null && !command.isCommandEnabled(this.getRequest())) {
          html = insertValue(html, ATTR_DISABLED, "disabled");
          html = insertValue(html, ATTR_CLASS, "buttonInactive");
        return html;
      }
      }
    } else {
      if (!m_CommandId.isCommandEnabled(this.getRequest())) {
        html = insertValue(html, ATTR_DISABLED, "disabled");
        html = insertValue(html, ATTR_CLASS, "buttonInactive");
        return html;
      }
    }
    // An enabled button gets null for DISABLED and buttonActive for CLASS.
    String strDisabled=null, styleClass="buttonActive";
    if(m_Disabled){
      strDisabled="disabled";
      styleClass="buttonInactive";
    }
    html = insertValue(html, ATTR_DISABLED, strDisabled);
    html = insertValue(html, ATTR_CLASS, styleClass);
    return html;
  }

  /**
   * Only m_Checked matters here; the list of checked values is used by the list builders instead.
   */
  private String insertChecked(String html) {
    String value = this.m_Checked ? "CHECKED" : null;
    return insertValue(html, ATTR_CHECKED, value);
  }

  /**
   * A Text is resolved for the locale. Anything else is cast to String and inserted without
   * encoding.
   */
  private String insertText(String html) {
    String value = (m_Text instanceof Text) ? ((Text) m_Text).get(getLocale()) :
          (String) m_Text;
    return insertValue(html, ATTR_TEXT, value);
  }
  /**
   * Renders the first list in m_Menus as the parent options and also stores that list in m_List.
   * Text and value come from value1 and value2 as in buildMenu.
   */
  private String buildParentMenu() {
    StringBuffer buffer = new StringBuffer();
    try {
      if (m_Menus != null) {
        Iterator iter = m_Menus.iterator();
        if (iter != null && iter.hasNext()) {
          m_List = (ArrayList) iter.next();
          Iterator menuiter=m_List.iterator();
          while (menuiter.hasNext()) {
            ObjectPair option = (ObjectPair)menuiter.next();
            String html = loadHtmlProperties(HTML_ELEMENT_OPTION);
            html = insertValue(html, ATTR_TEXT, Utils.encodeHTML((String)option.value1()));
            html = insertValue(html, ATTR_VALUE, Utils.encodeHTML((String)option.value2()));
            // Example: m_SelectedMenu 2 selects the option whose value2 is "2". A non-numeric
            // value2 throws, which ends the loop and keeps the options built so far.
            html = insertValue(html, ATTR_SELECTED,
                               m_SelectedMenu==Integer.parseInt((String)option.value2())?"selected":"");
            buffer.append(html);
          }
        }

      }

    }
    catch(Exception e) {};
    return buffer.toString();
  }

  /**
   * Emits script arrays of Option objects: menus<name>[0] holds the parent menu, and each child
   * gets menus<name><child>[i] for parent option i. It then emits a changemenu<name><child>
   * function that refills the child select from the array indexed by the parent's value. Example:
   * children "a,b" and a parent of 3 items expect m_Menus as parent, 3 lists for a, then 3 lists
   * for b.
   */
  private String buildChangerScripts() {
    StringBuffer buffer = new StringBuffer();
    int count=0;
    try {
      if (m_Menus != null) {
        Iterator iter = m_Menus.iterator();
        if (iter.hasNext()) {
        buffer.append("\nvar menus" + m_paramName + " = new Array();\n");
        }
        ArrayList menu = (ArrayList) iter.next();
        int size = menu.size();
        if (menu != null) {
          buffer.append("menus" + m_paramName + "[" + count + "] = new Array();\n");
          Iterator menuiter = menu.iterator();
          int index = 0;
          while (menuiter.hasNext()) {
            ObjectPair item = (ObjectPair) menuiter.next();
            if (item != null) {
              buffer.append("menus" + m_paramName + "[" + count + "][" + index++ + "] = ");
              buffer.append(" new Option('" +
                            Utils.escapeSpecialChars(String.valueOf(item.value1())) + "','" + Utils.escapeSpecialChars(String.valueOf(item.value2())) + "');\n");
            }
          }
          count++;
        }
        // A null child-menu string throws here; the exception is caught and the result holds only
        // the parent-menu script.
        String[] childMenus = m_ChildMenu.split(",");

        for (int i = 0; i < childMenus.length; i++) {
          String childMenu = childMenus[i];
          count = 0;
          buffer.append("\nvar menus" + m_paramName + childMenu + " = new Array();\n");
          // Each child takes at most size lists, one per parent option, from the shared iterator.
          // The groups in m_Menus must therefore follow in the same order as the child names.
          while (iter.hasNext() && count < size) {
            ArrayList cmenu = (ArrayList) iter.next();
            if (cmenu != null) {
              buffer.append("menus" + m_paramName + childMenu + "[" + count + "] = new Array();\n");
              Iterator menuiter = cmenu.iterator();
              int index = 0;
              while (menuiter.hasNext()) {
                ObjectPair item = (ObjectPair) menuiter.next();
                if (item != null) {
                  buffer.append("menus" + m_paramName + childMenu + "[" + count + "][" + index++ +
                                "] = ");
                  buffer.append(" new Option('" +
                                Utils.escapeSpecialChars(String.valueOf(item.value1())) + "','" + Utils.escapeSpecialChars(String.valueOf(item.value2())) + "');\n");
                }
              }
              count++;
            }
          }
          // The generated function empties the second select, then copies options from the array
          // entry picked by parseInt of the first select's value. Parent option values are
          // therefore expected to be 0-based positions.
          buffer.append("function changemenu" + m_paramName + childMenu +
            "(one, two) {\n");
          buffer.append("  for (i = 0; i < two.options.length; i++) {\n");
          buffer.append("    two.options[i] = null;\n");
          buffer.append("  }\n");
          buffer.append("var index = 0;\n");
          buffer.append("\nindex = parseInt(one.value);\n");
          buffer.append("  for (i = 0; i < menus" + m_paramName + childMenu +
            "[index].length; i++) {\n");
          buffer.append("    two.options[i] = menus" + m_paramName + childMenu +
            "[index][i];\n");
          buffer.append("  }\n");
          buffer.append("}\n");
        }

      }
    }
    catch(Exception e) {}
    return buffer.toString();
  }

  /**
   * Same item shape as buildRadio: value1 is the submitted value and value2 the label, both cast
   * to String and encoded. Checked state comes from m_CheckedValues. Exceptions end the loop
   * silently with the items built so far.
   */
  private String buildCheckList() {
    StringBuffer buffer = new StringBuffer();

    try {

      if (m_List != null) {
        Iterator iter = m_List.iterator();

        while (iter.hasNext()) {
          Pair pair = (Pair) iter.next();
          String html = loadHtmlProperties(HTML_ELEMENT_CHECK);
          html = insertValue(html, ATTR_NAME, m_paramName);
          html = insertValue(html, ATTR_VALUE, Utils.encodeHTML((String) pair.value1()));
          html = insertValue(html, ATTR_TEXT, Utils.encodeHTML((String) pair.value2()));
          html = insertValue(html, ATTR_CHECKED,
                             m_CheckedValues.contains(pair.value1()) ? "CHECKED" : "");

          buffer.append(html);
        }

      }
    }
    catch(Exception e) {}

    return buffer.toString();
  }

  /**
   * Loads the button fragment once and fills a copy per String item in m_List, using the item
   * unencoded as VALUE. Unlike the other builders, any exception makes it return null instead of
   * partial output.
   */
  private String buildSubmitArray() {
    StringBuffer buffer = new StringBuffer();

    try {
      String origHTML = loadHtmlProperties(HTML_ELEMENT_SUBMITARRAY_BUTTON);

      int counter = 0;

      if (m_List != null) {
        Iterator i = this.m_List.iterator();

        while (i.hasNext()) {
          String value = (String) i.next();
          String html = origHTML;
          html = insertValue(html, ATTR_NAME, m_paramName);
          html = insertValue(html, ATTR_VALUE, value);
          // A handler list shorter than m_List throws IndexOutOfBoundsException at the first
          // missing entry, so the whole method returns null.
          if (m_onClickList != null) {
            html = insertValue(html, ATTR_ONCLICK, (String) this.m_onClickList.get(counter));
          }
          else {
            html = insertValue(html, ATTR_ONCLICK, "");
          }
          // Each button gets its own disabled state, so a disabled command or form action disables
          // all of them.
          html = insertDisabled(html);
          buffer.append(html);

          counter++;
        }
      }
    }
    catch(Exception e) {
      return null;
    }

    return buffer.toString();

  }


  /**
   * Example: child menus "a,b" with parameter name P give
   * onchange="changemenuPa(this,this.form.a);changemenuPb(this,this.form.b);" followed by any
   * event text. The function names match those emitted by buildChangerScripts, and the second
   * argument assumes a form field named after each child.
   */
  private String buildOnChange() {
    String[] childs = m_ChildMenu.split(",");
    StringBuffer buffer = new StringBuffer("onchange=\"");
    for (int i = 0; i < childs.length; i++) {
      String child = childs[i];
      buffer.append("changemenu" + m_paramName + child +
        "(this,this.form." + child + ");");
    }

    if (m_Event != null && m_Event.length() != 0) {
      buffer.append(m_Event);
    }

    buffer.append("\"");

    return buffer.toString();

  }

  /**
   * Fragment used inside the label case. It returns null when the hidden flag is off or loading
   * fails.
   */
  private String buildHidden() {
    try {
      if (!m_Hidden) {
        return null;
      }

      return loadWithDefaultValues(HTML_ELEMENT_HIDDEN, new String[] {
        ATTR_NAME,
        ATTR_VALUE,
        ATTR_COLSPAN});

    }
    catch(IOException e) {
      return null;
    }

  }

  // type names accepted by setType, indexed by the ELEMENT_* constants
  private static final String[] m_TypeArray = new String[36];
  static {
    // Fills the names setType searches, each at the index of its type constant. A failure is only
    // logged through Utils.debug.
    try {
    m_TypeArray[ELEMENT_LABEL] = "LABEL";
    m_TypeArray[ELEMENT_NULL] = "NULL";
    m_TypeArray[ELEMENT_TEXTBOX] = "TEXTBOX";
    m_TypeArray[ELEMENT_NEWROW] = "NEWROW";
    m_TypeArray[ELEMENT_BUTTON] = "BUTTON";
    m_TypeArray[ELEMENT_MENU] = "MENU";
    m_TypeArray[ELEMENT_CHECKBOX] = "CHECKBOX";
    m_TypeArray[ELEMENT_SUBMIT] = "SUBMIT";
    m_TypeArray[ELEMENT_CANCEL] = "CANCEL";
    m_TypeArray[ELEMENT_LIST] = "LIST";
    m_TypeArray[ELEMENT_RADIO] = "RADIO";
    m_TypeArray[ELEMENT_INCLUDE] = "INCLUDE";
    m_TypeArray[ELEMENT_HEADER] = "HEADER";
    m_TypeArray[ELEMENT_PASSWORD] = "PASSWORD";
    m_TypeArray[ELEMENT_HIDDEN] = "HIDDEN";
    m_TypeArray[ELEMENT_CHECKLIST] = "CHECKLIST";
    m_TypeArray[ELEMENT_INFO] = "INFO";
    m_TypeArray[ELEMENT_BANNER] = "BANNER";
    m_TypeArray[ELEMENT_SUBMITARRAY] = "SUBMITARRAY";
    m_TypeArray[ELEMENT_MULTILINE] = "MULTILINE";
    m_TypeArray[ELEMENT_LINK] = "LINK";
    m_TypeArray[ELEMENT_FILE] = "FILE";
    m_TypeArray[ELEMENT_MENUCHANGER] = "MENUCHANGER";
    m_TypeArray[ELEMENT_RESET] = "RESET";
    m_TypeArray[ELEMENT_INCLUDE_TABLE] = "INCLUDETABLE";
    m_TypeArray[ELEMENT_SPACER] = "SPACER";
    m_TypeArray[ELEMENT_TASKLIST] = "TASKLIST";
    m_TypeArray[ELEMENT_ICON] = "ICON";
    m_TypeArray[ELEMENT_ERROR] = "ERROR";
    m_TypeArray[ELEMENT_LINE] = "LINE";
    m_TypeArray[ELEMENT_RADIO_ELEMENT] = "RADIOELEMENT";
    m_TypeArray[ELEMENT_NEW_ROW_CELL] = "NEWROWCELL";
    m_TypeArray[ELEMENT_SUBMIT_CONTROL_ONLY] = "SUBMITCONTROLONLY";
    m_TypeArray[ELEMENT_BUTTON_CONTROL_ONLY] = "BUTTONCONTROLONLY";
    m_TypeArray[ELEMENT_UNORDERED_LIST] = "UNORDEREDLIST";
    m_TypeArray[ELEMENT_UNORDERED_LIST_CONTROL_ONLY] = "UNORDEREDLISTCONTROLONLY";
    } catch (Exception e) {
      Utils.debug(e.getMessage(),e);
    }
  }

  /**
   * Chooses double quotes when the handler contains a single quote. Example: alert('x') becomes
   * onClick="alert('x')", while go() becomes onClick='go()'. An empty or null handler yields null.
   */
  private String buildOnClick() {
    if (m_onClick != null && m_onClick.length() != 0) {
      String quote = "'";

      if (m_onClick.indexOf('\'') != -1) {
        quote = "\"";
      }

      StringBuffer buffer = new StringBuffer();
      buffer.append(" onClick=" + quote + m_onClick + quote + " ");
      return buffer.toString();
    }
    else {
      return null;
    }
  }

  /**
   * Returns the event text as given, or null when it is empty or null, so callers fill the EVENT
   * slot with null.
   */
  private String buildEvent() {
    if (m_Event != null && m_Event.length() != 0) {
      StringBuffer buffer = new StringBuffer();
      buffer.append(m_Event);
      return buffer.toString();
    }
    else {
      return null;
    }

  }

  /**
   * The lookup uses the raw name, m_Name. A null result means no message, as does an unset
   * validator.
   */
  private String getErrorMsg() {
    if (m_Result != null) {
      return m_Result.getMsg(m_Name);
    }
    else {
      return null;
    }

  }
  /**
   * Each String item is encoded and wrapped in a list item. A null or empty list yields a single
   * item holding Text.NONE resolved for the request.
   */
  private String buildUnorderedList() {
    StringBuffer buffer = new StringBuffer();
    if (m_List != null && m_List.size() > 0) {
      java.util.Iterator iter = m_List.iterator();
      while (iter.hasNext()) {
        String item = (String) iter.next();
        StringBuffer html = new StringBuffer();
        html.append("<li>");
        html.append(Utils.encodeHTML(item));
        html.append("</li>");
        buffer.append(html.toString());
      }
    }
    else {
      buffer.append("<li>");
      buffer.append(com.bea.alsb.console.common.messages.Text.NONE.get(this.getRequest()));
      buffer.append("</li>");
    }
    return buffer.toString();
  }
}
