package com.bea.alsb.console.common.support;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bea.alsb.alert.AlertType;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.wli.config.Ref;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.portlet.PortletPreferences;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.xml.namespace.QName;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

import weblogic.diagnostics.debug.DebugLogger;

/**
 * Helpers shared by the console's pages, tags and actions: scoped parameter names and URLs, HTML
 * encoding, formatting, validation, status messages and per-user view state.
 */
public final class Utils {

  /** How a table column is offered in the table customizer. */
  public enum ColumnPreference { SHOW, HIDE, REQUIRED, SHOW_ONLY }

  /** The console's context root. */
  public static final String CONSOLE_CONTEXT_ROOT = "/sbconsole";
  /** Session attribute of the search filter of the resource list pages. */
  public static final String OBJECT_SEARCH_FILTER = "OBJECT_SEARCH_FILTER";

  private static final String ACTION_PARAM = "_actionOverride";
  private static final DebugLogger LOGGER = DebugLogger.getDebugLogger("DebugConsole");
  private static final String LAST_VIEWED_TAB = "lastViewedDashboardTab";
  private static final String ALERT_VIEW_TYPE = "alertViewType";
  private static final String ALERT_VIEW_TYPE_SLA = AlertType.SLA.toString();
  private static final int DEFAULT_ROWS_PER_PAGE = 10;
  private static final int[] ROWS_PER_PAGE_OPTIONS = {10, 20, 30, 50, 100};

  private Utils() {
  }

  // ---- names and URLs of portlet-scoped requests

  /** The name a parameter has in the page: prefixed with the label of the portlet the page is in. */
  public static String rewriteName(PageContext pageContext, String name) {
    PortletPresentationContext portlet = PortletPresentationContext.getPortletPresentationContext(
        (HttpServletRequest) pageContext.getRequest());
    return portlet == null ? name : ScopedServletUtils.getScopedName(name, portlet.getInstanceLabel());
  }

  /** The url with the parameter added (its value URL-encoded in UTF-8). */
  public static String addParameter(String url, String name, String value) {
    StringBuilder sb = new StringBuilder(url);
    sb.append(url.indexOf('?') >= 0 ? '&' : '?');
    sb.append(name).append('=').append(encodeURL_UTF8(value == null ? "" : value));
    return sb.toString();
  }

  /** The url with the parameter added under its name scoped to the page's portlet. */
  public static String addParameterWithRewriteName(PageContext pageContext, String url, String name, String value) {
    return addParameter(url, rewriteName(pageContext, name), value);
  }

  /** The url with the parameter added under its name scoped to the given portlet. */
  public static String addParameterWithRewriteName(String portletName, String url, String name, String value) {
    return addParameter(url, ScopedServletUtils.getScopedName(name, portletName), value);
  }

  /** The url with the value of the parameter replaced (or the parameter added when it is not there). */
  public static String replaceParameter(String url, String name, String value) {
    int q = url.indexOf('?');
    if (q < 0) {
      return addParameter(url, name, value);
    }
    StringBuilder sb = new StringBuilder(url.substring(0, q + 1));
    boolean replaced = false;
    boolean first = true;
    for (String pair : url.substring(q + 1).split("&")) {
      if (pair.isEmpty()) {
        continue;
      }
      if (!first) {
        sb.append('&');
      }
      first = false;
      String n = pair.indexOf('=') >= 0 ? pair.substring(0, pair.indexOf('=')) : pair;
      if (n.equals(name)) {
        sb.append(name).append('=').append(encodeURL_UTF8(value == null ? "" : value));
        replaced = true;
      } else {
        sb.append(pair);
      }
    }
    return replaced ? sb.toString() : addParameter(url, name, value);
  }

  /**
   * The module-relative path of the action a URL runs: the last segment of its "_actionOverride"
   * path, e.g. "/viewMessages" for "_actionOverride=/com/bea/.../viewMessages&...".
   */
  public static String getAction(String url) {
    String s = url;
    int ix = s.indexOf(ACTION_PARAM);
    if (ix >= 0) {
      s = s.substring(ix);
    }
    int amp = s.indexOf('&');
    if (amp >= 0) {
      s = s.substring(0, amp);
    }
    int slash = s.lastIndexOf('/');
    return slash >= 0 ? s.substring(slash) : s;
  }

  /**
   * Redirects to the url, which must be one of this server: a relative url, or an absolute one with
   * the request's host. Any other url is refused with an IOException.
   */
  public static void safeRedirect(HttpServletRequest request, HttpServletResponse response, String url)
      throws IOException {
    try {
      URI uri = new URI(url);
      if ((uri.isAbsolute() || uri.getHost() != null || url.startsWith("//"))
          && !request.getServerName().equalsIgnoreCase(uri.getHost())) {
        throw new IOException("refused to redirect to another host: " + url);
      }
    } catch (URISyntaxException e) {
      // a url with characters URI does not take (e.g. unencoded spaces) is still a relative one
      String s = url.replace('\\', '/');
      if (s.contains("://") || s.startsWith("//")) {
        throw new IOException("refused to redirect to " + url, e);
      }
    }
    response.sendRedirect(response.encodeRedirectURL(url));
  }

  /** The URL of the login page, for a window that must return to it. */
  public static String getLoginUrl() {
    return CONSOLE_CONTEXT_ROOT + "/jsp/login/login_form.jsp";
  }

  /** Ends the user's login: the session is dropped and the browser sent back to the console, which asks to log in. */
  public static void logOut(HttpServletRequest request, HttpServletResponse response) throws IOException {
    HttpServletRequest outer = ScopedServletUtils.getOuterRequest(request);
    HttpSession session = outer.getSession(false);
    if (session != null) {
      session.invalidate();
    }
    try {
      outer.logout();
    } catch (ServletException e) {
      debug("logout failed", e);
    }
    response.sendRedirect(response.encodeRedirectURL(outer.getContextPath() + "/"));
  }

  // ---- HTML and JavaScript text

  /**
   * The text HTML-encoded, its character references left as they are: callers hand in text (a link's
   * address) that is encoded already.
   */
  public static String encodeHTML(String text) {
    if (text == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder(text.length() + 16);
    Matcher m = CHARACTER_REFERENCE.matcher(text);
    int last = 0;
    while (m.find()) {
      sb.append(HtmlProperties.encodeHTML(text.substring(last, m.start()))).append(m.group());
      last = m.end();
    }
    return sb.append(HtmlProperties.encodeHTML(text.substring(last))).toString();
  }

  private static final Pattern CHARACTER_REFERENCE = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z][a-zA-Z0-9]*);");

  /** The text cut to at most max characters (with "..." when it was longer), HTML-encoded. */
  public static String clipAndEncodeHTML(String text, int max) {
    if (text != null && max > 3 && text.length() > max) {
      text = text.substring(0, max - 3) + "...";
    }
    return encodeHTML(text);
  }

  public static String encodeURL_UTF8(String text) {
    try {
      return URLEncoder.encode(text, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The text made safe inside a quoted JavaScript string. */
  public static String escapeSpecialChars(String text) {
    if (text == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder(text.length());
    for (char c : text.toCharArray()) {
      switch (c) {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '\t': sb.append("\\t"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * HTML text with a zero-width space after every run of max characters without a space, so a
   * browser can break long words. Tags (a link's URL) and character entities are not broken up.
   */
  public static String injectZeroWidthSpace(String html, int max) {
    if (html == null || max <= 0) {
      return html;
    }
    StringBuilder sb = new StringBuilder(html.length() + html.length() / max * 7);
    int run = 0;
    boolean inEntity = false;
    boolean inTag = false;
    for (char c : html.toCharArray()) {
      sb.append(c);
      if (c == '<') {
        inTag = true;
      }
      if (inTag) {
        inTag = c != '>';
        continue;
      }
      if (c == '&') {
        inEntity = true;
      } else if (inEntity && c == ';') {
        inEntity = false;
      }
      if (Character.isWhitespace(c)) {
        run = 0;
      } else if (!inEntity && ++run >= max) {
        sb.append("&#8203;");
        run = 0;
      }
    }
    return sb.toString();
  }

  /** The (HTML) text with each occurrence of the highlighted text, in any case, marked. */
  public static String highlightText(String text, String hilite) {
    if (text == null || hilite == null || hilite.isEmpty()) {
      return text;
    }
    StringBuilder sb = new StringBuilder();
    String lower = text.toLowerCase();
    String h = hilite.toLowerCase();
    boolean[] mask = markupMask(text);
    int from = 0;
    for (int i = lower.indexOf(h); i >= 0; i = lower.indexOf(h, i + 1)) {
      boolean skip = i < from;
      for (int k = i; !skip && k < i + h.length() && k < mask.length; k++) {
        skip = mask[k];
      }
      if (skip) {
        continue;
      }
      sb.append(text, from, i).append("<span class=\"highlight\">").append(text, i, i + h.length()).append("</span>");
      from = i + h.length();
    }
    return sb.append(text.substring(from)).toString();
  }

  /** Which characters of the HTML text belong to a tag or a character reference. */
  private static boolean[] markupMask(String html) {
    boolean[] mask = new boolean[html.length()];
    boolean inTag = false;
    for (int i = 0; i < html.length(); i++) {
      char c = html.charAt(i);
      if (c == '<') {
        inTag = true;
      }
      mask[i] = inTag;
      if (c == '>') {
        inTag = false;
      }
    }
    Matcher m = CHARACTER_REFERENCE.matcher(html);
    while (m.find()) {
      Arrays.fill(mask, m.start(), m.end(), true);
    }
    return mask;
  }

  /** The HTML of a status message: its icon and its (encoded) text. */
  public static String makeStatusMessageHtml(HttpServletRequest request, StatusMessage message) {
    String code = message.getCode() == null ? StatusMessage.StatusCode.Normal.toString() : message.getCode().toString();
    String icon;
    switch (message.getCode() == null ? StatusMessage.StatusCode.Normal : message.getCode()) {
      case Error: icon = "error_status.gif"; break;
      case Warning: icon = "warning_status.gif"; break;
      case Success: icon = "success_status.gif"; break;
      default: icon = "info_status.gif";
    }
    return "<div class=\"message" + code + "\"><img src=\"" + request.getContextPath() + "/images/sb/" + icon
        + "\" alt=\"\" align=\"absmiddle\"/>&nbsp;" + encodeHTML(message.getMessage()) + "</div>";
  }

  /**
   * The status messages of the request ("statusmessage" and "statusmessages"), then those an action
   * left in the session before redirecting, which are taken out of it so they show once (a pop-up
   * dialog that closes leaves them to the page that opened it).
   */
  public static List<StatusMessage> getStatusMessagesList(HttpServletRequest request) {
    List<StatusMessage> list = new ArrayList<StatusMessage>();
    addStatusMessages(list, request.getAttribute("statusmessage"), request.getAttribute("statusmessages"));
    HttpSession session = request.getSession(false);
    if (session != null && request.getAttribute("closeChildWindow") == null) {
      addStatusMessages(list, session.getAttribute("statusmessage"), session.getAttribute("statusmessages"));
      session.removeAttribute("statusmessage");
      session.removeAttribute("statusmessages");
    }
    return list;
  }

  private static void addStatusMessages(List<StatusMessage> list, Object one, Object many) {
    if (one instanceof StatusMessage) {
      list.add((StatusMessage) one);
    }
    if (many instanceof StatusMessage[]) {
      list.addAll(Arrays.asList((StatusMessage[]) many));
    } else if (many instanceof Collection) {
      for (Object o : (Collection<?>) many) {
        if (o instanceof StatusMessage) {
          list.add((StatusMessage) o);
        }
      }
    }
  }

  // ---- values

  /** Null for a null or blank text, the text otherwise. */
  public static String nullify(String text) {
    return text == null || text.trim().length() == 0 ? null : text;
  }

  /** The int value of a request parameter, or the default when it is missing or no number. */
  public static int intValue(HttpServletRequest request, String name, int defaultValue) {
    try {
      return Integer.parseInt(request.getParameter(name).trim());
    } catch (RuntimeException e) {
      return defaultValue;
    }
  }

  public static boolean isNumber(String s) {
    try {
      Double.parseDouble(s.trim());
      return true;
    } catch (RuntimeException e) {
      return false;
    }
  }

  public static boolean isPositiveDouble(String s) {
    try {
      return Double.parseDouble(s.trim()) >= 0;
    } catch (RuntimeException e) {
      return false;
    }
  }

  public static boolean isPositiveLong(String s) {
    try {
      return Long.parseLong(s.trim()) >= 0;
    } catch (RuntimeException e) {
      return false;
    }
  }

  public static boolean isNonZeroPositiveLong(String s) {
    try {
      return Long.parseLong(s.trim()) > 0;
    } catch (RuntimeException e) {
      return false;
    }
  }

  /** The texts of a that are not in b (a itself when b is null). */
  public static String[] diff(String[] a, String[] b) {
    if (a == null || b == null) {
      return a;
    }
    List<String> result = new ArrayList<String>();
    List<String> minus = Arrays.asList(b);
    for (String s : a) {
      if (!minus.contains(s)) {
        result.add(s);
      }
    }
    return result.toArray(new String[result.size()]);
  }

  public static String[] diff(String[] a, String b) {
    return diff(a, b == null ? null : new String[] {b});
  }

  /**
   * Checks a resource (or project or folder) name: not blank, not starting or ending with a space,
   * and without the characters a resource path cannot hold. The reason of a refusal goes into errMsg.
   */
  public static boolean isValidResourceName(String name, StringBuilder errMsg, Locale locale) {
    if (name == null || name.trim().length() == 0) {
      errMsg.append(Text.RESOURCE_NAME_INVALID_EMPTY.get(locale));
      return false;
    }
    if (Character.isWhitespace(name.charAt(0))) {
      errMsg.append(Text.RESOURCE_NAME_INVALID_START.get(locale));
      return false;
    }
    if (Character.isWhitespace(name.charAt(name.length() - 1))) {
      errMsg.append(Text.RESOURCE_NAME_INVALID_END.get(locale));
      return false;
    }
    for (char c : name.toCharArray()) {
      if ("/\\:*?\"<>|".indexOf(c) >= 0 || Character.isISOControl(c)) {
        errMsg.append(Text.RESOURCE_NAME_INVALID.get(locale));
        return false;
      }
    }
    return true;
  }

  /** The qualified names ordered by their local part. */
  public static void sortQNameByLocalPart(QName[] qnames) {
    Arrays.sort(qnames, new Comparator<QName>() {
      @Override
      public int compare(QName a, QName b) {
        return a.getLocalPart().compareTo(b.getLocalPart());
      }
    });
  }

  /** The table id in a table-customizer button name: the name without the portlet prefix and the button suffix. */
  public static String extractTableId(String parameter, String portletPrefix, String suffix) {
    String s = parameter;
    if (portletPrefix != null && s.startsWith(portletPrefix)) {
      s = s.substring(portletPrefix.length());
    }
    if (s.endsWith(suffix)) {
      s = s.substring(0, s.length() - suffix.length());
    }
    return s;
  }

  /** Whether the request comes from a table customizer's apply, reset or cancel button. */
  public static boolean isSubmittedByTableCustomizer(HttpServletRequest request) {
    for (Enumeration<?> e = request.getParameterNames(); e.hasMoreElements();) {
      String n = (String) e.nextElement();
      if (n.endsWith(ParamId.TABLE_PREF_APPLY) || n.endsWith(ParamId.TABLE_PREF_RESET)
          || n.endsWith(ParamId.TABLE_PREF_CANCEL) || n.endsWith(ParamId.TABLE_PREF_RESTORE_DEFAULT)) {
        return true;
      }
    }
    return false;
  }

  // ---- formatting

  public static String formatNumber(Locale locale, Number n) {
    return NumberFormat.getInstance(locale).format(n);
  }

  public static String formatShort(Locale locale, Date date) {
    return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale).format(date);
  }

  public static String formatLong(Locale locale, Date date) {
    return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale).format(date);
  }

  public static String formatFull(Locale locale, Date date) {
    return DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, locale).format(date);
  }

  /** A clock value as two digits, e.g. 7 as "07". */
  public static String getFormatTimeString(int value) {
    return value < 10 ? "0" + value : String.valueOf(value);
  }

  public static String msecsToDuration(Locale locale, long msecs) {
    return msecsToDuration(locale, msecs, null, null, false);
  }

  /**
   * A duration in words, from days down to milliseconds, e.g. "1 day 2 hours 5 secs". The short form
   * shows only the two largest parts and no milliseconds (unless the duration is shorter than a
   * second). separator goes between the parts (a space when null); zeroText is the text of a zero
   * duration (when null, "0" with the smallest unit shown).
   */
  public static String msecsToDuration(Locale locale, long msecs, String separator, String zeroText, boolean makeShort) {
    String sep = separator == null ? " " : separator;
    int[] v = new Duration(msecs, Duration.MSECS).getDurationVector();
    int[] units = {Duration.MSECS, Duration.SECS, Duration.MINS, Duration.HOURS, Duration.DAYS};
    StringBuilder sb = new StringBuilder();
    int parts = 0;
    for (int i = 4; i >= 0; i--) {
      if (v[i] == 0 || (makeShort && (parts == 2 || (i == 0 && msecs >= 1000)))) {
        continue;
      }
      if (sb.length() > 0) {
        sb.append(sep);
      }
      sb.append(v[i]).append(' ').append(Duration.getTextForUnit(locale, units[i]));
      parts++;
    }
    if (sb.length() == 0) {
      return zeroText != null ? zeroText : "0 " + Duration.getTextForUnit(locale, makeShort ? Duration.SECS : Duration.MSECS);
    }
    return sb.toString();
  }

  /** The language of the request, as an HTML lang attribute value (e.g. "en-US"). */
  public static String getLanguageCode(HttpServletRequest request) {
    return request.getLocale().toLanguageTag();
  }

  /** The locale id of the help pages for the request's language. */
  public static String getHelpLocaleId(HttpServletRequest request) {
    String lang = request.getLocale().getLanguage();
    return lang == null || lang.isEmpty() ? "en" : lang;
  }

  public static long getSessionTimeOutSecs(HttpSession session) {
    return session.getMaxInactiveInterval();
  }

  // ---- tables and searches of the current portlet

  /** The rows per page the user chose for a table (its "rowsperpage" preference), 10 by default. */
  public static int getRowsPerPageForTable(HttpServletRequest request, String tableId) {
    PortletPresentationContext portlet = PortletPresentationContext.getPortletPresentationContext(request);
    PortletPreferences prefs = portlet == null ? null : portlet.getPreferences(request);
    String value = prefs == null ? null : prefs.getValue(tableId + "rowsperpage", null);
    if (value == null) {
      return DEFAULT_ROWS_PER_PAGE;
    }
    try {
      return NumberFormat.getInstance(request.getLocale()).parse(value).intValue();
    } catch (ParseException e) {
      return DEFAULT_ROWS_PER_PAGE;
    }
  }

  /** The choices of rows per page a table customizer offers. */
  public static Collection<ObjectPair> getRowPerPageOptionsList(HttpServletRequest request) {
    NumberFormat f = NumberFormat.getInstance(request.getLocale());
    List<ObjectPair> list = new ArrayList<ObjectPair>();
    for (int n : ROWS_PER_PAGE_OPTIONS) {
      list.add(new ObjectPair(f.format(n), f.format(n)));
    }
    return list;
  }

  public static SearchFilter getNameSearchFilter(String value, PageContext pageContext) {
    return new SearchFilter(SearchFilter.INPUT_TYPE_TEXT, Text.SEARCH_NAME_LABEL.get(pageContext.getRequest().getLocale()),
        rewriteName(pageContext, "srname"), value, false);
  }

  public static SearchFilter getPathSearchFilter(String value, PageContext pageContext) {
    return new SearchFilter(SearchFilter.INPUT_TYPE_TEXT, Text.SEARCH_PATH_LABEL.get(pageContext.getRequest().getLocale()),
        rewriteName(pageContext, "srpath"), value, false);
  }

  public static SearchFilter getNameSpaceSearchFilter(String value, boolean isAdvanced, PageContext pageContext) {
    return new SearchFilter(SearchFilter.INPUT_TYPE_TEXT,
        Text.SEARCH_NAMESPACE_LABEL.get(pageContext.getRequest().getLocale()),
        rewriteName(pageContext, "srnamespace"), value, isAdvanced);
  }

  /** Drops the search filter of the resource lists, so they show everything again. */
  public static void removeObjectSearchFilter(HttpServletRequest request) {
    request.getSession().removeAttribute(OBJECT_SEARCH_FILTER);
  }

  // ---- per-user view state

  public static void setLastViewedTab(HttpServletRequest request, String tab) {
    request.getSession().setAttribute(LAST_VIEWED_TAB, tab);
  }

  /** The dashboard tab last viewed; the SLA alerts tab when none was. */
  public static String getLastViewedTab(HttpServletRequest request) {
    String tab = (String) request.getSession().getAttribute(LAST_VIEWED_TAB);
    return tab == null ? ParamId.DASHBOARD_TAB_VIEW_TYPES.SLA.toString() : tab;
  }

  /** Remembers which alerts (SLA or pipeline) the alert pages show. */
  public static void setAlertViewType(HttpServletRequest request, String alertType) {
    request.getSession().setAttribute(ALERT_VIEW_TYPE, alertType);
  }

  /** Remembers the alert type the request asks the alert pages to show, if it asks for one. */
  public static void setAlertViewType(HttpServletRequest request) {
    String type = nullify(request.getParameter(ParamId.PARAM_ALERT_VIEW_TYPE));
    if (type != null) {
      setAlertViewType(request, type);
    }
  }

  public static String getAlertViewType(HttpServletRequest request) {
    String type = (String) request.getSession().getAttribute(ALERT_VIEW_TYPE);
    return type == null ? ALERT_VIEW_TYPE_SLA : type;
  }

  public static boolean isAlertViewTypeSLA(HttpServletRequest request) {
    return ALERT_VIEW_TYPE_SLA.equalsIgnoreCase(getAlertViewType(request));
  }

  // ---- check boxes and highlighted rows of tables

  /**
   * The check box in a column header that checks or clears the check boxes of all rows. The
   * table fills in its id, its row count and the column's index (the %%JS_...%% marks).
   * @param title the tooltip; null for the default one
   */
  public static String getHeaderCheckBoxWithRowBgColorHtmlValue(int rowCount, String allChkBoxName,
      String childCheckBoxName, boolean enabled, String tableId, String title, HttpServletRequest request) {
    if (title == null) {
      title = Text.SELECT_ALL_CHK_BOX_TITLE.get(request.getLocale());
    }
    StringBuilder sb = new StringBuilder("<input type='checkbox' name='").append(allChkBoxName).append("'");
    sb.append(" id='").append(allChkBoxName).append("_%%JS_TABLE_ID_FOR_TABLE%%'");
    sb.append(" title='").append(encodeHTML(title)).append("'");
    if (!enabled || rowCount == 0) {
      sb.append(" disabled='true'");
    } else {
      sb.append(" onClick=\"var f=this.form; for (var i=0; i<f.elements.length; i++) {")
        .append(" var e=f.elements[i]; if (e.name=='").append(escapeSpecialChars(childCheckBoxName))
        .append("' && !e.disabled) { e.checked=this.checked; } }\"");
    }
    sb.append("/>");
    return sb.toString();
  }

  /**
   * The check box of a row, posting the value under the name when checked.
   * @param label what the row stands for (its name), shown in the tooltip of a row with dependents
   * @param hasDependents whether other resources depend on the row's object; unchecking the
   *        header box is then not forced on it, but the tooltip warns of the dependents
   * @param title the tooltip; null for the default one
   */
  public static String getChildCheckBoxWithRowBgColorHtmlValue(String name, String label, String value,
      boolean checked, String allChkBoxName, boolean enabled, boolean hasDependents, String tableId,
      String title, HttpServletRequest request) {
    if (title == null) {
      title = (enabled ? Text.TOOL_TIP_CHECK_BOX_DELETE : Text.TOOL_TIP_CHECK_BOX_DELETE_DISABLED)
          .get(request.getLocale());
    }
    if (hasDependents && label != null) {
      title = title + " (" + label + ")";
    }
    StringBuilder sb = new StringBuilder("<input type='checkbox' name='").append(name).append("'");
    sb.append(" value='").append(encodeHTML(value)).append("'");
    sb.append(" title='").append(encodeHTML(title)).append("'");
    if (checked) {
      sb.append(" checked");
    }
    if (!enabled) {
      sb.append(" disabled='true'");
    } else {
      sb.append(" onClick=\"if (!this.checked && this.form.elements['").append(escapeSpecialChars(allChkBoxName))
        .append("']) { this.form.elements['").append(escapeSpecialChars(allChkBoxName))
        .append("'].checked=false; }\"");
    }
    sb.append("/>");
    return sb.toString();
  }

  /** The check box of a row standing for a resource: its local name shown, its global name posted. */
  public static String getChildCheckBoxWithRowBgColorHtmlValue2(String name, Ref ref, boolean checked,
      String allChkBoxName, boolean enabled, boolean hasDependents, String tableId, String title,
      HttpServletRequest request) {
    return getChildCheckBoxWithRowBgColorHtmlValue(name, ref.getLocalName(), ref.getGlobalName(), checked,
        allChkBoxName, enabled, hasDependents, tableId, title, request);
  }

  /** The script (of an onClick) that marks the form as holding modified check boxes. */
  public static String getUpdateModifiedCBItemsSript() {
    return "if (this.form.elements['modifiedCBItems']) { this.form.elements['modifiedCBItems'].value='true'; }";
  }

  /** Whether a row may be highlighted under the mouse: its first cell holds a check box or a radio button. */
  public static boolean canChangeBgColorForMouseOver(String firstColumnHtml) {
    if (firstColumnHtml == null) {
      return false;
    }
    String s = firstColumnHtml.toLowerCase(Locale.ENGLISH).replace('"', '\'');
    return s.contains("type='checkbox'") || s.contains("type='radio'");
  }

  /** The script highlighting a table row under the mouse. */
  public static String getOnMouseOverChangeTableRowBgColorSript() {
    return "this.className='rowHighlight';";
  }

  /** The script ending the highlight of a table row (a row whose box is checked stays highlighted). */
  public static String getOnMouseOutChangeTableRowBgColorSript() {
    return "var b=this.getElementsByTagName('input'); this.className=(b.length>0 && b[0].checked) ? 'rowHighlight' : '';";
  }

  /** The row-highlight script of a table whose rows the command updates; none when the command is disabled. */
  public static String getOnMouseOverChangeTableRowBgColorSript(CommandId cmd, HttpServletRequest request) {
    return cmd == null || cmd.isCommandEnabled(request) ? getOnMouseOverChangeTableRowBgColorSript() : "";
  }

  public static String getOnMouseOutChangeTableRowBgColorSript(CommandId cmd, HttpServletRequest request) {
    return cmd == null || cmd.isCommandEnabled(request) ? getOnMouseOutChangeTableRowBgColorSript() : "";
  }

  /** As for rows, for tables that highlight their cells (the cells of the row under the mouse). */
  public static String getOnMouseOverChangeTableCellBgColorSript(CommandId cmd, HttpServletRequest request) {
    return cmd == null || cmd.isCommandEnabled(request)
        ? "for (var c=this.firstChild; c; c=c.nextSibling) { if (c.tagName) { c.className='cellHighlight'; } }" : "";
  }

  public static String getOnMouseOutChangeTableCellBgColorSript(CommandId cmd, HttpServletRequest request) {
    return cmd == null || cmd.isCommandEnabled(request)
        ? "for (var c=this.firstChild; c; c=c.nextSibling) { if (c.tagName) { c.className=''; } }" : "";
  }

  /**
   * A link to the page showing the table, with the parameters (scoped to the portlet) set: the URL
   * of the request when there is no command or the request ran it (so its other parameters stay),
   * else the command's URL.
   */
  public static String deriveSelfLink(CommandId cmd, PageContext pageContext, String[] names, String[] values) {
    HttpServletRequest outer = ScopedServletUtils.getOuterRequest((HttpServletRequest) pageContext.getRequest());
    if (cmd != null && !(URLDecoder.decode(String.valueOf(outer.getQueryString()), StandardCharsets.UTF_8) + "&")
        .contains("_actionOverride=" + cmd.getActionPathWithPrefix() + "&")) {
      return ActionUrl.makeActionURL(pageContext, cmd, names, values);
    }
    String url = outer.getRequestURI();
    if (outer.getQueryString() != null) {
      url = url + "?" + outer.getQueryString();
    }
    for (int i = 0; i < names.length; i++) {
      if (names[i] != null && values[i] != null) {
        url = replaceParameter(url, rewriteName(pageContext, names[i]), values[i]);
      }
    }
    return url;
  }

  /** Saves the table customizer's choices (rows per page, columns) into the portlet's preferences. */
  public static void saveTablePreferences(HttpServletRequest request, String tableId) {
    try {
      com.bea.alsb.console.common.utils.PortalUtils.saveTablePreferences(request, tableId);
    } catch (Exception e) {
      debug("cannot save the preferences of table " + tableId, e);
    }
  }

  // ---- inputs of dates and choosers

  /**
   * The event attributes of the fields of a date input: changing or entering one selects the
   * radio button of the given value in the group of the name.
   */
  public static String getEventsForDateTimeTag(String radioName, String radioValue) {
    String script = "var r=this.form.elements['" + escapeSpecialChars(radioName) + "']; if (r) { if (r.length) {"
        + " for (var i=0; i<r.length; i++) { if (r[i].value=='" + escapeSpecialChars(radioValue)
        + "') { r[i].checked=true; } } } else if (r.value=='" + escapeSpecialChars(radioValue)
        + "') { r.checked=true; } }";
    return "onFocus=\"" + script + "\" onChange=\"" + script + "\"";
  }

  /**
   * The date and time a date input (fields prefix + ip_date, ip_hour, ip_mins, ip_ampm) posted;
   * the date must be in the given pattern, the hour in 1-12 (0-23 for a 24-hour value), the minutes
   * in 0-59, or the bean says it is not valid.
   */
  public static DateHelperBean generateDateHelperBean(String ipPrefix, String dateFormat, HttpServletRequest request) {
    String prefix = ipPrefix == null ? "" : ipPrefix;
    String date = request.getParameter(prefix + "ip_date");
    String hour = request.getParameter(prefix + "ip_hour");
    String minutes = request.getParameter(prefix + "ip_mins");
    String ampmValue = request.getParameter(prefix + "ip_ampm");
    date = date == null ? "" : date.trim();
    hour = hour == null ? "12" : hour.trim();
    minutes = minutes == null ? "00" : minutes.trim();
    int ampm = 0;
    boolean timeValid = true;
    try {
      ampm = ampmValue == null ? 0 : Integer.parseInt(ampmValue.trim());
      int h = Integer.parseInt(hour);
      int m = Integer.parseInt(minutes);
      timeValid = (ampm == 0 || ampm == 1 || ampm == 24) && m >= 0 && m <= 59
          && (ampm == 24 ? h >= 0 && h <= 23 : h >= 1 && h <= 12);
    } catch (NumberFormatException e) {
      timeValid = false;
    }
    DateHelperBean bean = new DateHelperBean(date, hour, minutes, ampm, dateFormat, request);
    boolean dateValid = true;
    try {
      java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(dateFormat, request.getLocale());
      f.setLenient(false);
      java.text.ParsePosition pos = new java.text.ParsePosition(0);
      dateValid = f.parse(date, pos) != null && pos.getIndex() == date.length();
    } catch (IllegalArgumentException e) {
      dateValid = false;
    }
    bean.setDateValid(dateValid);
    bean.setTimeValid(timeValid);
    return bean;
  }

  /**
   * The entries a chooser posted in one value, one a line (or the fields of one entry, such as a
   * row's "name provider", apart by blanks); none when nothing was posted.
   */
  public static String[] getChooserParameters(String value) {
    if (value == null) {
      return new String[0];
    }
    List<String> list = new ArrayList<String>();
    for (String s : value.split("\\s+")) {
      if (s.length() > 0) {
        list.add(s);
      }
    }
    return list.toArray(new String[list.size()]);
  }

  /**
   * Sets each of the filter's own search fields (of a custom resource type) to the value the
   * search form posted for it.
   */
  public static void updateDynamicSearchFilters(Filter filter, HttpServletRequest request) {
    if (filter.getDynamicSearchFilters() == null) {
      return;
    }
    HttpServletRequest outer = ScopedServletUtils.getOuterRequest(request);
    for (java.util.Map.Entry<String, SearchFilter> e : filter.getDynamicSearchFilters().entrySet()) {
      String value = request.getParameter(e.getKey());
      if (value == null) {
        value = outer.getParameter(e.getValue().getName());
      }
      e.getValue().setValue(value == null ? "" : value.trim());
    }
  }

  // ---- indicators and status lines

  /**
   * The status messages of the request, as HTML that may stand inside a quoted JavaScript string,
   * for the pages of a module that show them by script (e.g. "security").
   */
  public static ArrayList<String> getWlsPortletStatusMessages(HttpServletRequest request, String module) {
    ArrayList<String> list = new ArrayList<String>();
    for (StatusMessage m : getStatusMessagesList(request)) {
      list.add(escapeSpecialChars(makeStatusMessageHtml(request, m)));
    }
    return list;
  }

  /** The link that opens (or closes) a filter panel: an arrow image pointing down when it is open. */
  public static String getToggleUrlHtml(String url, boolean open, HttpServletRequest request) {
    String image = request.getContextPath() + "/images/sb/" + (open ? "arrow_down.gif" : "arrow_right.gif");
    return "<a href=\"" + encodeHTML(url) + "\"><img src=\"" + image + "\" border=\"0\" alt=\"\"/></a>";
  }

  /** The count shown beside a tab title, e.g. " (12)"; nothing for none. */
  public static String getCountIndicatorHtml(Locale locale, int count) {
    return count <= 0 ? "" : " (" + formatNumber(locale, Integer.valueOf(count)) + ")";
  }

  // ---- logging

  public static boolean isConsoleDebugEnabled() {
    return LOGGER.isDebugEnabled();
  }

  public static void debug(Object message) {
    if (LOGGER.isDebugEnabled()) {
      if (message instanceof Throwable) {
        LOGGER.debug(((Throwable) message).getMessage(), (Throwable) message);
      } else {
        LOGGER.debug(String.valueOf(message));
      }
    }
  }

  public static void debug(String message, Throwable t) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(message, t);
    }
  }

  /** Logs an exception the console could not handle. */
  public static void logConsoleException(String message, Throwable t) {
    java.util.logging.Logger.getLogger("com.bea.alsb.console").log(java.util.logging.Level.SEVERE, message, t);
  }

  // ---- operations: dashboard and monitoring

  private static final String DOMAIN_MONITORING_STATE = "domainMonitoringEnabled";

  /** The localized name of the alerts of the type ("SLA" for SLA alerts, else pipeline alerts). */
  public static String getSLAorPipelineAlertsL10nStr(String alertType, HttpServletRequest request) {
    return ALERT_VIEW_TYPE_SLA.equalsIgnoreCase(alertType)
           ? com.bea.alsb.console.dashboard.DashboardText.LABEL_SLA_ALERTS.get(request)
           : com.bea.alsb.console.dashboard.DashboardText.LABEL_PIPELINE_ALERTS.get(request);
  }

  /** Remembers in the session whether monitoring is enabled in the domain (false when that cannot be read). */
  public static void setDomainMonitoringState(HttpServletRequest request) {
    boolean enabled;
    try {
      enabled = com.bea.alsb.console.support.JMXHelper.getOperationConfigMBean(request, null).isDomainMonitoringEnabled();
    } catch (Exception e) {
      debug(e);
      enabled = false;
    }
    request.getSession().setAttribute(DOMAIN_MONITORING_STATE, Boolean.valueOf(enabled));
  }

  /** Whether monitoring is enabled in the domain, as last remembered (read now when it never was). */
  public static boolean getDomainMonitoringState(HttpServletRequest request) {
    if (request.getSession().getAttribute(DOMAIN_MONITORING_STATE) == null) {
      setDomainMonitoringState(request);
    }
    return ((Boolean) request.getSession().getAttribute(DOMAIN_MONITORING_STATE)).booleanValue();
  }

  /** Whether the service exists and is monitored. */
  public static boolean isMonitoringEnabled(com.bea.wli.config.Ref ref, HttpServletRequest request) {
    try {
      return com.bea.alsb.console.support.JMXHelper.getServiceConfigurationMBean(null, request).isMonitoringEnabled(ref);
    } catch (Exception e) {
      debug(e);
      return false;
    }
  }

  /** The dashboard's name of an alert severity (e.g. "Major"). */
  public static String getAlertSeverityTypeString(com.bea.alsb.alert.AlertSeverity severity) {
    return findAlertSeverityType(severity).toString();
  }

  /** The dashboard's severity of an alert severity; Unknown for none. */
  public static com.bea.alsb.console.dashboard.SeverityTypes findAlertSeverityType(com.bea.alsb.alert.AlertSeverity severity) {
    if (severity == null) {
      return com.bea.alsb.console.dashboard.SeverityTypes.Unknown;
    }
    String name = severity.name();
    return com.bea.alsb.console.dashboard.SeverityTypes.valueOf(Character.toUpperCase(name.charAt(0)) + name.substring(1));
  }

  /**
   * The count shown beside the service health tab while another tab is active: the services
   * with endpoint URIs offline.
   */
  public static String getDashboardSvcHealthIndicatorHtml(boolean active, HttpServletRequest request) {
    if (active) {
      return "";
    }
    int count = 0;
    try {
      for (com.bea.alsb.console.svcmonitor.ServiceMonitoringHelper.EndpointUriStatus status
          : com.bea.alsb.console.svcmonitor.ServiceMonitoringHelper.getAggregatedEndPointURIStatusMap(request).values()) {
        if (status == com.bea.alsb.console.svcmonitor.ServiceMonitoringHelper.EndpointUriStatus.OFFLINE
            || status == com.bea.alsb.console.svcmonitor.ServiceMonitoringHelper.EndpointUriStatus.PARTIAL) {
          count++;
        }
      }
    } catch (Exception e) {
      debug(e);
    }
    return getCountIndicatorHtml(request.getLocale(), count);
  }

  /** The count shown beside the server health tab while another tab is active: the servers that do not run. */
  public static String getDashboardServerIndicatorHtml(boolean active, HttpServletRequest request) {
    if (active) {
      return "";
    }
    int count = 0;
    try {
      for (weblogic.management.runtime.ServerLifeCycleRuntimeMBean server
          : com.bea.alsb.console.support.JMXHelper.getDomainRuntimeMBean().getServerLifeCycleRuntimes()) {
        if (!"RUNNING".equals(server.getState())) {
          count++;
        }
      }
    } catch (Exception e) {
      debug(e);
    }
    return getCountIndicatorHtml(request.getLocale(), count);
  }

  /**
   * The table of the services with the most alerts: a row per service with its icon and the link
   * to its statistics; the no-alerts text when there are none.
   * @param width the width of the table in percent
   */
  public static String getDashboardCriticalSvcsTableHtml(int width,
      java.util.Collection<com.bea.alsb.console.oam.dashboard.vo.ServiceMonitoringEntity> services,
      HttpServletRequest request) {
    if (services == null || services.isEmpty()) {
      return encodeHTML(com.bea.alsb.console.dashboard.DashboardText.NO_ALERTS_DURATION_LABEL.get(request));
    }
    StringBuilder html = new StringBuilder();
    html.append("<table width=\"").append(width).append("%\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\">");
    for (com.bea.alsb.console.oam.dashboard.vo.ServiceMonitoringEntity s : services) {
      html.append("<tr><td>");
      if (s.getIcon() != null) {
        html.append("<img src=\"").append(s.getIcon().getNameWithFullPath(request))
            .append("\" align=\"absmiddle\" alt=\"\"/>&nbsp;");
      }
      html.append(s.getServiceLink() == null ? "" : s.getServiceLink().toString(request));
      html.append("</td></tr>");
    }
    return html.append("</table>").toString();
  }
}
