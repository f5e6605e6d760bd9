/*
 * Renders the opening markup of a console page as a JSP tag. doStartTag loads a page-start
 * template from xhtml.properties and fills its placeholders with the language code, the browser
 * title, body event handlers, the help flag, the page id, stylesheet and script tags and
 * auto-refresh settings. It then writes the result and lets the tag body run. The attribute
 * setters fill the fields beforehand, and most of them turn null back into the default handler or
 * script list. Auto-refresh keeps a per-page counter object in the HTTP session, so refreshes stop
 * before the session's inactivity timeout would be reached.
 */
package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class PageStart extends OamBaseTag {
    public static final long     serialVersionUID                = 1L;

    /**
     * Keys in xhtml.properties for the page template and for the stylesheet, script and refresh
     * fragments; the ATTR_ names below are the placeholders that insertValue fills inside these
     * templates.
     */
    private static final String HTML_PAGE_START = "com.bea.wli.sb.external.core.pagestart";
    private static final String HTML_PAGE_START_STYLESHEET = "com.bea.wli.sb.external.core.pagestart.stylesheet";
    private static final String HTML_PAGE_START_SCRIPTFILE = "com.bea.wli.sb.external.core.pagestart.scriptfile";
    private static final String HTML_PAGE_REFRESH = "com.bea.wli.sb.external.core.pagestart.page.refresh";
        

    private static final String ATTR_TITLE  = "TITLE";
    private static final String ATTR_JSP_ID = "JSP_ID";

    private static final String ATTR_STYLES  = "STYLES";
    private static final String ATTR_SCRIPTS = "SCRIPTS";
    
    private static final String ATTR_CSS     = "CSS";
    private static final String ATTR_SCRIPT  = "SCRIPT";

    
    private static final String ATTR_ONUNLOAD = "ONUNLOAD";
    private static final String ATTR_ONLOAD   = "ONLOAD";
    private static final String ATTR_ONCLICK  = "ONCLICK";
    private static final String ATTR_ONKEYPRESS  = "ONKEYPRESS";
    private static final String ATTR_HELP_ID = "HELP_ID";
    private static final String ATTR_REFRESH = "REFRESH";

    private static final String ATTR_JS_AUTO_SESSION_TIME_OUT = "JS_AUTO_SESSION_TIME_OUT";
    
    private String[]  _styles;
    private String[]  _scripts;
    /**
     * Scripts written after the _scripts list; they are only written when _scripts is non-empty.
     */
    private String[] _additionalScripts;
    private String    _onUnload;
    private String    _onLoad;
    private String    _onClick;
    private String    _onKeyPress;
    private String _jspId;
    private String _browserTitle;
    private String _browserSubTitle;
    /**
     * Refresh interval in minutes, as text; doStartTag parses it with Integer.parseInt, so a
     * non-numeric value turns refresh off for that render and leaves the counter unchanged.
     */
    private String _pageRefreshData;

    /**
     * Session attribute holding the AutoPageRefresh counter; it is shared by every page of the
     * session but tied to one page id at a time.
     */
    private final static String AUTO_REFRESH_COUNTER_OBJECT = "AUTO_REFRESH_COUNTER_OBJECT";
    
    /**
     * The constructor and setScripts(null) assign this same array to _scripts; when rendered, each
     * entry is prefixed with the context path.
     */
    private String[]  DEFAULT_JS_FILES =  new String[] {
        "/javascript/stages.js",
        "/javascript/utils.js",
        "/javascript/services.js",
        "/javascript/projects.js",
        "/javascript/xquery.js",
        "/javascript/resources.js",
        "/javascript/testfwk.js",
        "/javascript/sysadmin.js",
        "/javascript/uddi.js",
        "/javascript/sbchooser.js"
        };

    private String DEFAULT_ONCLICK = "javascript:bodyOnClick()";
    private String DEFAULT_ON_UNLOAD = "javascript:closeWaitWindow()";
    private String DEFAULT_ON_KEY_PRESS = "javascript:bodyOnKeyPress(event)";
    
    /**
     * Starts with the default scripts and the default unload, click and key-press handlers, and
     * with no styles, load handler, page id, titles or refresh, so any attribute the page omits
     * renders with these values.
     */
    public PageStart() {
        _styles = null;
        _scripts = DEFAULT_JS_FILES;
        _additionalScripts = null;
        _onUnload = DEFAULT_ON_UNLOAD;
        _onLoad = null;
        _onClick = DEFAULT_ONCLICK;
        _onKeyPress = DEFAULT_ON_KEY_PRESS;
        _jspId = null;
        _browserTitle = null;
        _browserSubTitle = null;
        _pageRefreshData = null;
    }

    public int doStartTag() throws JspException {
        try {
            JspWriter out = pageContext.getOut();
            HttpSession session = getRequest().getSession();
            String html = loadHtmlProperties("xhtml.properties", HTML_PAGE_START);
            html = insertValue(html,"LANGUAGE_CODE",Utils.getLanguageCode(getRequest()));
            
            //print the browser title
            String title = "";
            // Without a title the default browser title is used; a title alone goes into the
            // one-argument pattern, and a sub-title is only used when a title is also set.
            if (_browserTitle == null)
                title = Text.DEFAULT_BROWSER_TITLE.get( getRequest() );
            else if (_browserSubTitle == null)
                title = Text.DEFAULT_BROWSER_TITLE_FORMAT_0.get( getRequest(), _browserTitle );
            else
                title = Text.DEFAULT_BROWSER_TITLE_FORMAT_1.get( getRequest(), _browserTitle, _browserSubTitle );
            html = insertValue(html, ATTR_TITLE, title);
            
            // Each non-null handler becomes a whole attribute, for example
            // onClick="javascript:bodyOnClick()"; a null handler becomes an empty string, so no
            // attribute is written.
            html = insertValue(html, ATTR_ONUNLOAD, _onUnload == null ? "" : "onUnload=\"" + _onUnload + "\"");
            html = insertValue(html, ATTR_ONLOAD, _onLoad == null ? "" : "onLoad=\"" + _onLoad + "\"");
            html = insertValue(html, ATTR_ONCLICK, _onClick == null ? "" : "onClick=\"" + _onClick + "\"");
            html = insertValue(html, ATTR_ONKEYPRESS, _onKeyPress == null ? "" : "onKeyPress=\"" + _onKeyPress + "\"");
            // HELP_ID receives the text true or false: true only when the page id has non-blank
            // text, so "  " gives false.
            html = insertValue(html, ATTR_HELP_ID, String.valueOf(_jspId != null && _jspId.trim().length() > 0));
            html = insertValue(html, ATTR_JSP_ID, _jspId);
            
            // Each comma-separated entry is trimmed and prefixed with /sbconsole, so " /css/a.css"
            // becomes /sbconsole/css/a.css, and one stylesheet fragment is appended for each
            // entry; with no styles the placeholder receives null.
            if (_styles != null && _styles.length > 0)
            {
                StringBuffer buffer = new StringBuffer();
                String temp = loadHtmlProperties("xhtml.properties", HTML_PAGE_START_STYLESHEET);
                String context = "/sbconsole";
                
                for (int i = 0; i < _styles.length; i++) {
                    String s = temp;
                    s = insertValue(s, ATTR_CSS, context + _styles[i].trim());
                    buffer.append(s);
                }
                html = insertValue(html, ATTR_STYLES, buffer.toString());
            } else 
                html = insertValue(html, ATTR_STYLES, null);


            // Scripts follow the same pattern as stylesheets; the additional scripts are appended
            // after the main list but only inside this branch, so an empty main list drops them
            // too.
            if (_scripts != null && _scripts.length > 0) {
                StringBuffer buffer = new StringBuffer();
                String temp = loadHtmlProperties("xhtml.properties", HTML_PAGE_START_SCRIPTFILE);
                String context = "/sbconsole";
                

                for (int i = 0; i < _scripts.length; i++) {
                    String s = temp;
                    s = insertValue(s, ATTR_SCRIPT, context + _scripts[i].trim());
                    buffer.append(s);
                }
                if (_additionalScripts != null && _additionalScripts.length > 0) {
                    for (int i = 0; i < _additionalScripts.length; i++) {
                        String s = temp;
                        s = insertValue(s, ATTR_SCRIPT, context + _additionalScripts[i].trim());
                        buffer.append(s);
                    }
                }                
                html = insertValue(html, ATTR_SCRIPTS, buffer.toString());
            } else
                html = insertValue(html, ATTR_SCRIPTS, null);

            // -1 tells the page that no session timeout is pending; it changes only when the
            // refresh countdown runs out.
            long auto_session_time_out = -1;
            String refresh = "";
            
            // Refresh only while another full interval still fits before the session times out.
            // With an 1800-second timeout and a value of 5, the interval is 300 seconds: counter 0
            // leaves 1800 and emits a 300-second refresh, counter 5 leaves exactly 300 and emits
            // neither, and counter 6 leaves 0 and passes 0 as the auto timeout.
            if (Utils.nullify(_pageRefreshData) != null) {
                try {
                    long maxInactiveInterval = Utils.getSessionTimeOutSecs(session);
                    long interval = (Integer.parseInt(_pageRefreshData)) * 60;//minutes to seconds
                    long counter = getAutoRefreshCounter(session);
                    long remainingTime = maxInactiveInterval - counter * interval;

                    if (remainingTime > interval && interval > 0) {
                        refresh = loadHtmlProperties("xhtml.properties", HTML_PAGE_REFRESH);
                        refresh = insertValue(refresh, "VALUE", String.valueOf(interval));
                    } else if (remainingTime < interval)
                        auto_session_time_out = remainingTime;

                    // Counts this render for the current page id; an exception before this point
                    // skips the count, and the catch leaves refresh empty and the timeout at -1.
                    setAutoRefreshCounter(session);

                } catch (Exception ex) {
                    // ignore
                }
            } else {
                //no refresh requested, we should remove the counter
                session.removeAttribute(AUTO_REFRESH_COUNTER_OBJECT);
            }
            
            html = insertValue(html, ATTR_JS_AUTO_SESSION_TIME_OUT, String.valueOf(auto_session_time_out));
            html = insertValue(html, ATTR_REFRESH, refresh);
            
            out.println(html);            
            
            //the page has been rendered, so drop any pending custom wait message
            if (session.getAttribute("custom_wait_message") != null)
                session.removeAttribute("custom_wait_message");
            
            // EVAL_BODY_INCLUDE lets the tag body render after the start markup; doEndTag then
            // lets the rest of the page continue.
            return EVAL_BODY_INCLUDE;
        } catch (Exception ex) {
            // Every failure surfaces as a JspTagException that carries only the original message.
            throw new JspTagException(ex.getMessage());
        }
    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    /**
     * List of stylesheets to load.
     * 
     * @param sheets comma delimited list; null is ignored
     */
    public void setStyles(String sheets) {
        if(sheets == null)
            return;
          
        // No trimming here; doStartTag trims each entry when it renders it.
        _styles = sheets.split(",");        
    }

    /**
     * List of scripts to load.
     * 
     * @param js comma delimited list; null restores the default scripts
     */
    public void setScripts(String js) {
        if(js == null)
            _scripts = DEFAULT_JS_FILES;
        else
            _scripts = js.split(",");
    }

    /**
     * Unlike setScripts, null leaves any earlier list in place.
     */
    public void setAdditionalScripts(String js) {        
        if(js != null) 
            _additionalScripts = js.split(",");        
    }
    
    /**
     * Null restores the default closeWaitWindow handler; any other value, even an empty one,
     * replaces it.
     */
    public void setOnUnload(String onUnload) {
        if(onUnload == null)
            _onUnload = DEFAULT_ON_UNLOAD;
        else
            _onUnload = onUnload;
    }

    /**
     * Null here means no onLoad attribute at all, since there is no default load handler.
     */
    public void setOnLoad(String onLoad) {
        _onLoad = onLoad;
    }

    public void setOnClick(String onClick) {
        if(onClick == null)
            _onClick = DEFAULT_ONCLICK;
        else
            _onClick = onClick;
    }

    /**
     * Same rule as setOnClick: null restores the default key-press handler.
     */
    public void setOnKeyPress(String _onKeyPress) {
        if(_onKeyPress == null)
            this._onKeyPress = DEFAULT_ON_KEY_PRESS;
        else
            this._onKeyPress = _onKeyPress;
       }

    /**
     * The page id drives both the help flag and the page that the refresh counter belongs to.
     */
    public void setJspId(String _jspId) {
        this._jspId = _jspId;
    }

    /**
     * A BaseText title is resolved against the current request when it is set; any other value is
     * cast to String, so other types raise ClassCastException.
     */
    public void setBrowserTitle(Object title) {
       if (title instanceof BaseText)
            _browserTitle = ((BaseText)title).get(getRequest());
       else
            _browserTitle = (String)title;
    }

    /**
     * Resolved the same way as setBrowserTitle; the sub-title only shows when a title is set too.
     */
    public void setBrowserSubTitle(Object browserSubTitle) {
       if (browserSubTitle instanceof BaseText)
            _browserSubTitle = ((BaseText)browserSubTitle).get(getRequest());
       else
            _browserSubTitle = (String)browserSubTitle;
    }
    
    /**
     * A String[] value is ignored and keeps the previous refresh value; any other value is cast to
     * String, and null clears it.
     */
    public void setPageRefreshData(Object pageRefreshData) {
        if (!(pageRefreshData instanceof String[]))
          this._pageRefreshData = (String)pageRefreshData;
    }

    /**
     * Stores a new object instead of changing the old one, which ties the count to the current
     * page id; when the stored object belongs to another page, the count starts again at 1.
     */
    private void setAutoRefreshCounter(HttpSession session) {
        AutoPageRefresh obj = new AutoPageRefresh(_jspId, getAutoRefreshCounter(session) + 1);
        session.setAttribute(AUTO_REFRESH_COUNTER_OBJECT, obj);            
    }

    /**
     * Returns 0 when no counter is stored, when it belongs to another page id, or when the lookup
     * throws, for example because the stored page id is null.
     */
    private int getAutoRefreshCounter(HttpSession session) {
        int counter = 0;
        try {
            AutoPageRefresh obj = (AutoPageRefresh)session.getAttribute(AUTO_REFRESH_COUNTER_OBJECT);
            if (obj.isSamePage(_jspId))
                counter = obj.counter;
        } catch (Exception ex) {
            //ignore
        }
        
        return counter;                
    }

    /**
     * Immutable session value that pairs a page id with the number of times that page has rendered
     * with refresh on.
     */
    private static class AutoPageRefresh {
        public final String jspPageId;
        public final int counter;
        
        private AutoPageRefresh(String jspPageId, int counter) {
            this.jspPageId = jspPageId;
            this.counter = counter;
        }
        
        private boolean isSamePage(String jspPage) {
            return jspPageId.equals(jspPage);
        }
    }
}
