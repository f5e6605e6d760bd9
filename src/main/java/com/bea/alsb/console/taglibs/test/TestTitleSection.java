/*
 * Draws the title bar of a test page as a header-styled section, with an icon, the HTML-encoded
 * title, a fixed tooltip, the localized help text and the request's help locale id. The help
 * values are read when the tag starts, while the title and icon are fixed when their attributes
 * are set. The inherited doEndTag closes the section.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.test.TestServiceText;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class TestTitleSection extends TestPageSection {

    private static final String HTML_TITLE = "com.bea.alsb.console.test.section.title";

    private static final String ATTR_IMG = "IMG";
    private static final String ATTR_TITLE = "TITLE";
    private static final String ATTR_HELP = "HELP";
    private static final String ATTR_HELPID = "HELPID";

    private String _icon;
    private String _title;
    private String _help;
    private String _helpid;

    public TestTitleSection() {
        setStyle(STYLE_HEADER);
    }

    public void setTitle(Object title) {
        if (title instanceof BaseText) {
            _title = ((BaseText) title).get(getRequest());
        } else {
            _title = (String) title;
        }
        // Encoding happens after a BaseText is resolved, so resolved titles and plain titles are
        // both escaped before they reach the template.
        _title = HtmlProperties.encodeHTML(_title);
    }

    public void setIcon(Object icon) {
        if (icon instanceof Icon) {
            // An Icon becomes the context path, then /images/sb/, then its name, then .gif; any
            // other value must be a String or null.
            _icon = getContextPath() + "/images/sb/" + ((Icon) icon).getName() + ".gif";
        } else {
            _icon = (String) icon;
        }
    }

    public int doStartTag() throws JspException {

        // Writes the section opening first, so the title markup lands inside the header canvas.
        super.doStartTag();

        _help = Text.CONSOLE_HELP.get(getRequest());
        _helpid = Utils.getHelpLocaleId(getRequest());

        JspWriter writer = pageContext.getOut();

        try {
            String html = loadHtmlProperties("sbtestfwk.properties", HTML_TITLE);
            html = insertValue(html, ATTR_IMG, _icon);
            html = insertValue(html, ATTR_TITLE, _title);
            html = insertValue(html, ATTR_TITLE_TOOLTIP, TestServiceText.TEXT_TITLE_TOOLTIP.get(getRequest()));
            html = insertValue(html, ATTR_HELP, _help);
            html = insertValue(html, ATTR_HELPID, _helpid);
            writer.print(html);

            return EVAL_BODY_INCLUDE;
        } catch (Exception e) {
            throw new JspException(e.getMessage(), e);
        }
    }
}
