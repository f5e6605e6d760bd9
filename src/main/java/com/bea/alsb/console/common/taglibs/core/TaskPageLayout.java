/*
 * Renders a task page frame with an optional action link. doStartTag fills the start template from
 * sbcore.properties with help text, icon and title, and lets the body run. doEndTag prints the end
 * template. The action link is built only when a non-blank URL is set: getActionUrl fills the URL
 * template and nests the image fragment from getActionImg. reset clears all six fields, both on
 * construction and in release, so a reused handler starts empty.
 */
package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class TaskPageLayout extends OamBaseTag {
    public static final long serialVersionUID = 1L;

    //
    //  Begin HTML resource descriptions
    //  From page properties file
    //
    private static final String HTML_START = "com.bea.wli.sb.external.core.taskpagelayout.start";
    /**
     * The URL and image templates are filled separately, and the image fragment is nested into the
     * URL fragment.
     */
    private static final String HTML_ACTION_URL = "com.bea.wli.sb.external.core.taskpagelayout.action.url";
    private static final String HTML_ACTION_IMG = "com.bea.wli.sb.external.core.taskpagelayout.action.img";
    private static final String HTML_END = "com.bea.wli.sb.external.core.taskpagelayout.end";
    //
    //  End HTML resource descriptions
    //

    //
    // Begin HTML attribute names
    // HTML page content
    //
    private static final String ATTR_HELP_TEXT = "HELP_TEXT";
    private static final String ATTR_ICON = "ICON";
    private static final String ATTR_TITLE = "TITLE";
    private static final String ATTR_ACTION = "ACTION";
    private static final String ATTR_ACTION_ICON = "ACTION_ICON";
    private static final String ATTR_URL = "URL";
    private static final String ATTR_ACTION_TITLE = "ACTION_TITLE";

    private String _helpText;
    private String _icon;
    private String _title;
    private String _actionIcon;
    private String _url;
    private String _actionTitle;

    /**
     * Starts from the same cleared state that release restores.
     */
    public TaskPageLayout() {
        reset();
    }

    protected void reset() {
        _helpText = null;
        _icon = null;
        _title = null;
        _actionIcon = null;
        _url = null;
        _actionTitle = null;
    }

    /**
     * Resolving BaseText reads the request locale, so pageContext must already be set. Other
     * values are cast to String.
     */
    public void setHelpText(Object helpText) {
        if (helpText instanceof BaseText) {
            _helpText = ((BaseText) helpText).get(pageContext.getRequest().getLocale());
        } else
            _helpText = (String) helpText;
    }

    /**
     * An Icon named "help" under context "/sb" becomes "/sb/images/sb/help.gif". Any other value
     * is used as given.
     */
    public void setIcon(final Object icon) {
        if (icon instanceof Icon) {
            _icon = getContextPath() + "/images/sb/"
                    + ((Icon) icon).getName() + ".gif";
        } else
            _icon = (String) icon;
    }

    public void setTitle(Object title) {
        if (title instanceof BaseText) {
            _title = ((BaseText) title).get(pageContext.getRequest().getLocale());
        } else
            _title = (String) title;
    }

    /**
     * Same path rule as setIcon. A null action icon later makes getActionImg return "".
     */
    public void setActionIcon(final Object actionIcon) {
        if (actionIcon instanceof Icon) {
            _actionIcon = getContextPath() + "/images/sb/"
                    + ((Icon) actionIcon).getName() + ".gif";
        } else
            _actionIcon = (String) actionIcon;
    }

    public void setUrl(String url) {
        _url = url;
    }

    public void setActionTitle(Object actionTitle) {
        if (actionTitle instanceof BaseText) {
            _actionTitle = ((BaseText) actionTitle).get(pageContext.getRequest().getLocale());
        } else
            _actionTitle = (String) actionTitle;
    }

    public int doStartTag() throws JspException {
        new StringBuffer();

        try {
            String html = loadHtmlProperties("sbcore.properties", HTML_START);

            html = insertValue(html, ATTR_HELP_TEXT, _helpText);
            html = insertValue(html, ATTR_ICON, _icon);
            html = insertValue(html, ATTR_TITLE, _title);
            // A null or whitespace-only URL leaves ACTION empty, so no link is rendered, even if
            // an action icon or title was set.
            if (_url != null && _url.trim().length() > 0) {
                html = insertValue(html, ATTR_ACTION, getActionUrl());
            } else {
                html = insertValue(html, ATTR_ACTION, "");
            }

            JspWriter writer = pageContext.getOut();
            writer.print(html);
            return EVAL_BODY_INCLUDE; // give child tags a chance
        } catch (Exception ex) {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        }
    }

    public int doEndTag() throws JspException {
        try {
            JspWriter writer = pageContext.getOut();
            String html = loadHtmlProperties("sbcore.properties", HTML_END);
            writer.print(html);
            return EVAL_PAGE; // continue processing the page
        } catch (Exception ex) {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        }
    }

    /**
     * Calls super.release before clearing this class's fields, so a pooled instance keeps no
     * values from the last page.
     */
    public void release() {
        super.release();
        reset();
    }

    /**
     * Called only when _url is non-blank. The image fragment from getActionImg fills ACTION_ICON,
     * then the URL and the action title are inserted as given, without encoding.
     */
    private String getActionUrl() {
        String html = loadHtmlProperties("sbcore.properties", HTML_ACTION_URL);

        html = insertValue(html, ATTR_ACTION_ICON, getActionImg());
        html = insertValue(html, ATTR_URL, _url);
        html = insertValue(html, ATTR_ACTION_TITLE, _actionTitle);
        return html;
    }

    /**
     * Returns "" without loading a template when no action icon was set. Otherwise the icon path
     * goes into the image template under the same ACTION_ICON key.
     */
    private String getActionImg() {
        if (_actionIcon == null) {
            return "";
        }
        String html = loadHtmlProperties("sbcore.properties", HTML_ACTION_IMG);
        html = insertValue(html, ATTR_ACTION_ICON, _actionIcon);
        return html;
    }

}
