package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.messages.Text;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * A link model built only through the static factories and rendered to HTML by toString. Several
 * fields stay settable after construction.
 */
public final class HRef {
  private String url;
  private String text;
  private Text i18nText;
  private String onClick;
  private CommandId commandId;
  private String title;
  private boolean isImage;
  private String styleClass;
  private boolean disabled;
  private boolean isPopUp;

  private boolean isHrefSeparatorAllowed=true;
  private String imgClickUrl = null;
  private String imgClickTitle = null;
  private boolean imgRollOver=false;
  private int textSize;

  private HRef(String url,
               String text,
               Text i18nText,
               String title,
               String onClick,
               boolean isImage,
               String styleClass,
               CommandId command,
               boolean disabled,
               boolean popup) {

    // The url must not be null. An empty url is accepted, but it renders without an href, so the
    // output becomes a span.
    if (url == null) {
      throw new IllegalArgumentException("url is null");
    }

    // A null text becomes empty, so when no i18nText is set, getText returns "" rather than null.
    if (text == null) {
      text = "";
    }

    this.url = url;
    this.text = text;
    this.i18nText = i18nText;
    this.title = title;
    this.onClick = onClick;
    this.commandId = command;
    this.isImage = isImage;
    this.styleClass = styleClass;
    this.disabled = disabled;
    this.isPopUp = popup;
    this.isHrefSeparatorAllowed=true;
    this.imgClickUrl = null;
    this.imgClickTitle = null;
    this.imgRollOver=false;
    // This is the default truncation limit for link text. toString(req) also falls back to 40 when
    // textSize is zero or negative.
    this.textSize = 40;

  }

  private HRef(String url,
               String text,
               Text i18nText,
               String title,
               String onClick,
               boolean isImage,
               String styleClass,
               CommandId command,
               boolean disabled,
               boolean popup,
               int textSize) {

    this(url, text, i18nText, title, onClick, isImage, styleClass, command, disabled, popup);
    // This overrides the default of 40 set by the delegated constructor, so it must follow
    // this(...).
    this.textSize = textSize;
  }

  /**
   * Constructs a HREF using url and text it should render as a link with
   * an onClick handler and style class
   */
  public static HRef makeHRef(String url, String text, String title, String onClick, String style) {

    return new HRef(url, text, null, title, onClick, false, style, null, false, false);
  }

  /**
   * Constructs a HRef which is an image
   */
  public static HRef makeImageHRef(String url, String imgSourceURL, String title, boolean disabled) {

    // For image links the text slot holds the image source URL, and getImageURL reads it back.
    return new HRef(url, imgSourceURL, null, title, null, true, null, null, disabled, false);
  }

  /**
   * Constructs a HRef which is an image
   */
  public static HRef makeImageHRef(String url, String imgSourceURL, String title) {

    return new HRef(url, imgSourceURL, null, title, null, true, null, null, false, false);
  }

  /**
   * Constructs a HRef which is an image
   */
  public static HRef makeImageHRef(String url, String imgSourceURL, String title, CommandId command) {

    return new HRef(url, imgSourceURL, null, title, null, true, null, command, false, false);
  }

  /**
   * Constructs a HRef which is an image
   */
  public static HRef makeImageHRef(String url, String imgSourceURL, String title, String onClick) {

    return new HRef(url, imgSourceURL, null, title, onClick, true, null, null, false, false);
  }

  /**
   * Constructs a HRef which is an image
   */
  public static HRef makeImageHRef(String url, String imgSourceURL, String title, String onClick, CommandId command) {

    return new HRef(url, imgSourceURL, null, title, onClick, true, null, command, false, false);
  }

  /**
   * Constructs a HREF using url and text it should render as a link
   */
  public static HRef makeHRef(String url, String text) {

    return new HRef(url, text, null, null, null, false, null, null, false, false);
  }

  /**
   * Constructs a HREF using url and text it should render as a link
   */
  public static HRef makeHRef(String url, String text, String title) {

    return new HRef(url, text, null, title, null, false, null, null, false, false);
  }


  public static HRef makeHRef(String url, String text, String title, int textSize) {
    return new HRef(url, text, null, title, null, false, null, null, false, false, textSize);
  }

  /**
   * Constructs a HREF using url and text it should render as a link
   */
  public static HRef makeHRef(String url, Text i18nText) {

    return new HRef(url, null, i18nText, null, null, false, null, null, false, false);
  }

  /**
   * Constructs a HREF using url and text it should render as a link
   */
  public static HRef makeHRef(String url, String text, String title, CommandId command, boolean disabled) {

    return new HRef(url, text, null, title, null, false, null, command, disabled, false);
  }

  /**
   * Constructs a HREF using url and text it should render as a link which is dependent on a command
   */
  public static HRef makeHRef(String url, String text, CommandId command) {

    return new HRef(url, text, null, null, null, false, null, command, false, false);
  }

  /**
   * Constructs a HREF using url and text it should render as a link which is dependent on a command
   */
  public static HRef makeHRef(String url, String text, CommandId command, boolean disabled) {

    return new HRef(url, text, null, null, null, false, null, command, disabled, false);
  }

  /**
   * Constructs a HREF
   */
  public static HRef makeHRef(String url, String text, String title, CommandId command, int textSize, boolean disabled) {

    return new HRef(url, text, null, title, null, false, null, command, disabled, false, textSize);
  }

  /**
   * Constructs a HREF using url and text it should render as a link
   */
  public static HRef makeHRef(String url, Text i18nText, CommandId command) {

    return new HRef(url, null, i18nText, null, null, false, null, command, false, false);
  }

  /**
   * Constructs a HREF using url and text it should render as a link
   */
  public static HRef makeHRef(String url, Text i18nText, CommandId command, boolean disabled) {

    return new HRef(url, null, i18nText, null, null, false, null, command, disabled, false);
  }

  /**
   * Constructs a HREF using url and text it should render as a link
   */
  public static HRef makeHRef(String url, Text i18nText, String onClick) {

    return new HRef(url, null, i18nText, null, onClick, false, null, null, false, false);
  }

  /**
   * Constructs a HREF with Style Class
   */
  public static HRef makeHRef(String url, Text i18nText, String onClick, String styleClass) {

    return new HRef(url, null, i18nText, null, onClick, false, styleClass, null, false, false);
  }

  /**
   * Constructs a HREF using url and text it should render as a link to an email id
   */
  public static HRef makeEmailHRef(String mailAddress, String text) {

    // The address is prefixed as given and is HTML-encoded only when rendered.
    return new HRef("mailto:" + mailAddress, text, null, null, null, false, null, null, false, false);
  }

  /**
   * Constructs a HREF with text that can be localized and a link that asks for confirmation before being invoked. The
   * text on the confirmation dialog box is not localized.
   */
  public static HRef makeHRefWithConfirm(String url, Text i18nText, String confirmBoxText) {

    // The confirm text is HTML-encoded into a single-quoted script string. The trailing return
    // false stops the browser's own navigation on click.
    String js = "verify(this, '" + Utils.encodeHTML(confirmBoxText) + "'); return false;";
    return new HRef(url, null, i18nText, null, js, false, null, null, false, false);
  }

  /**
   * Constructs a HREF with text that can be localized and a link that, if popup is set, opens in a new window.
   */
  public static HRef makePopupHRef(String url, Text i18nText, boolean popup) {

    return new HRef(url, null, i18nText, null, null, false, null, null, false, popup);
  }

  public String getURL() {

    return url;
  }

  public String getText(Locale locale) {

    // Localized text takes precedence over plain text.
    if (i18nText != null) {
      return i18nText.get(locale);
    }

    return text;
  }

  public Text getI18nText() {
    return i18nText;
  }

  public String getTitle() {
    return title;
  }

  public String getOnClick() {

    return onClick;
  }

  public void setOnClick(String onClick) {

    this.onClick = onClick;
  }

  public CommandId getCommandId() {

    return commandId;
  }

  public void setCommandId(CommandId cmd) {

    commandId = cmd;
  }

  public boolean isImage() {

    return isImage;
  }

  /**
   * This returns the text field, which is an image source only for image links.
   */
  public String getImageURL() {

    return text;
  }

  public void setIsHrefSeparatorAllowed(boolean isHrefSeparatorAllowed) {
    this.isHrefSeparatorAllowed = isHrefSeparatorAllowed;
  }

  public boolean isHrefSeparatorAllowed() {
    return isHrefSeparatorAllowed;
  }

  public void setImgClickUrl(String imgClickUrl, String title) {
    this.imgClickUrl = imgClickUrl;
    this.imgClickTitle = title;
  }

  /**
   * If the link is associated with a SB Command it returns true or false depending on whether the command is enabled or
   * disabled. If the no command is associated then it returns true.
   */
  public boolean isLinkEnabled(HttpServletRequest req) {
    // The disabled flag wins over any command state.
    if (disabled) {
      return false;
    }
    // With no command the link is enabled; otherwise the command decides per request.
    return commandId == null || commandId.isCommandEnabled(req);
  }

  public boolean isImgRollOver() {

    return this.imgRollOver;
  }

  public void setImgRollOver(boolean imgRollOver) {
    this.imgRollOver = imgRollOver;
  }

  public String toString(HttpServletRequest req) {
    // A zero or negative size falls back to 40 characters.
    if (this.textSize > 0) {
      return toString(req, this.textSize);
    } else {
      return toString(req, 40);
    }
  }

  public void setStyleClass(String styleClass) {
    this.styleClass = styleClass;
  }

  public String toString(HttpServletRequest req, int textSizeLimit) {
    // A null from getText becomes empty so the length and substring calls below are safe.
    String t   = (this.getText(req.getLocale()) == null ? "" : this.getText(req.getLocale()));
    String title2 = this.title;
    if(isImage) {
      String imgTitle = "";
      // The image tooltip is added only when both the click URL and its title are set.
      if(imgClickUrl != null && imgClickTitle != null) 
        imgTitle = "title=\"" + Utils.encodeHTML(imgClickTitle) + "\"";

      StringBuffer mouseOver = new StringBuffer();
      if(this.isImgRollOver()) {
        // The rollover image is derived from the source name, e.g. "edit.gif" becomes
        // "edit_over.gif".
        String rollOverImg = this.getImageURL().replace(".gif", "_over.gif");
        mouseOver.append(" onmouseover=\"");
        mouseOver.append("this.src='" + Utils.encodeHTML(rollOverImg) + "'; ");
        mouseOver.append("\" ");
      }
      
      StringBuffer mouseOut = new StringBuffer();
      if(this.isImgRollOver()) {
        mouseOver.append(" onmouseout=\"");
        mouseOver.append("this.src='" + Utils.encodeHTML(this.getImageURL()) + "'; ");
        mouseOver.append("\" ");
      }

      // Image markup replaces the text entirely, and textSizeLimit is not applied to images.
      t    = "<img src=\"" + Utils.encodeHTML(this.getImageURL()) + "\" border=\"0\" " + imgTitle + " align=\"absmiddle\""
        + mouseOver.toString()
        + mouseOut.toString() + "/>";
      if(Utils.nullify(imgClickUrl) != null) {
        // The image gets its own anchor pointing to imgClickUrl, separate from the outer link
        // below.
        t  = "<a href=\"" + Utils.encodeHTML(imgClickUrl) + "\" >" + t  + "</a>";
      }

    } else {
      // Truncation happens before encoding, so the limit counts raw characters. For example, 45
      // characters with a limit of 40 gives the first 40 plus "...".
      if(t.length() > textSizeLimit) t   = t.substring(0, textSizeLimit) + "...";
      // Only plain text is encoded here; localized text is emitted as Text.get returns it.
      if(this.i18nText == null) t  = Utils.encodeHTML(t);
      
      // Without an explicit title, the full untruncated text becomes the tooltip, so a shortened
      // label still shows in full on hover.
      if(title2 == null) title2= this.getText(req.getLocale());
    }
    
    if(title2 != null) {
      // Tooltips are cut to 200 characters before encoding.
      if(title2.length() > 200) title2 = title2.substring(0, 200);
      title2 = "title=\"" + Utils.encodeHTML(title2) + "\"";
    }
    else {
      title2 = "";
    }
      
    String onclickStr = "";
    if(this.onClick != null) {
      String quote = "'";
      // This picks the attribute quote to use: single quotes by default, double quotes when the
      // handler itself contains a single quote.
      if(this.onClick.indexOf('\'') != -1) {
        quote = "\"";
      }
      onclickStr = " onClick=" + quote + this.onClick + quote + " ";
    }
    String urlStr = "";
    if(Utils.nullify(url) != null) {
      // Popup links open in a new window through target _blank.
      if(isPopUp) {
        urlStr = " href=\"" + Utils.encodeHTML(this.url) + "\"  target=\"" + "_blank" + "\" ";
      }
      else {
        urlStr = " href=\"" + Utils.encodeHTML(this.url) + "\" ";
      }
    }
    String classStr = "";
    if(styleClass != null) {
      classStr = " class=\"" + Utils.encodeHTML(this.styleClass) + "\" ";
    }
    // The link renders as an anchor only when it is enabled and has an href. Otherwise a span
    // keeps the text and tooltip but is not clickable.
    if(isLinkEnabled(req) && Utils.nullify(urlStr) != null) {
      return "<a " + classStr + title2 + urlStr + onclickStr + ">" + t  + "</a>";
    }
    else {
      return "<span " + title2 + classStr + " >" + t  + "</span>";
    }
  }
  
  /**
   * This sets the limit used by toString(req); zero or negative values fall back to 40.
   */
  public void setSize(int size) {
    this.textSize = size;
  }
  
  public int getSize() {
    return this.textSize;
  }
}
