/*
 * Renders a detail view of one reported message from the MessageInfo form in the request attribute
 * "messageInfo". It records the form's guid in the session, builds a back URL, a popup URL and two
 * service links from the form, then writes template whitespace and runs a fixed tree of custom
 * tags: PageStart, a TaskLayout holding a Frame of banner and label/value rows, a newrow element
 * and an include element with a Back button, and finally PageEnd. On a normal end, each tag goes
 * through inject, setPageContext, setParent, attributes, doStartTag, an optional body loop,
 * doEndTag, preDestroy and release. Two local values tie the steps together: writer tracks the
 * innermost current output across pushBody and popBody, and _activeTag names the innermost tag not
 * yet released so the catch block can unwind from it. A SKIP_PAGE from any doEndTag releases that
 * tag's chain and ends the request, and the two helper methods return true in that case so the
 * caller returns too.
 */
package jsp_servlet._jsp._reporting._jmsprovider;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.PortletUrl;
import com.bea.alsb.console.oam.reporting.jmsprovider.ReportingHelper;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.reporting.jmsprovider.ReportManagementText;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.utils.StringUtils;

/**
 * Holds no instance fields, so all per-request state, including every tag instance, lives in
 * locals of _jspService and the two helpers. Concurrent requests share only the static template
 * strings, their encoded byte arrays and the static function mapper. The stale-indicator interface
 * lets the container ask the page whether its class must be reloaded.
 */
public final class __viewmessage extends weblogic.servlet.jsp.JspBase
        implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Runs preDestroy on the given tag and each ancestor, innermost first. A null tag is a no-op.
     * Classic Tag instances are also released. SimpleTag instances are only passed to preDestroy
     * and then stepped over to their parent.
     */
    private static void releaseTags(PageContext pageContext,
            javax.servlet.jsp.tagext.JspTag t) {
        // The walk ends when a getParent call returns null. Every tag in this page has its parent
        // set explicitly, and the three top-level tags get null, so every walk stops. Example:
        // starting at the Back button, the walk visits the button, the include element and the
        // task layout, then stops, so three tags get preDestroy.
        while (t != null) {
            // preDestroy runs for every tag in the chain, whichever kind it is, and always before
            // that tag's parent is read or its release is called.
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
                    pageContext, t);
            // Any tag that is not a classic Tag is cast to SimpleTag. A JspTag of neither kind
            // would make the cast throw ClassCastException and end the walk at that point.
            if (t instanceof Tag) {
                Tag tmp = (Tag) t;
                // The parent is read before release() because release may reset the tag's fields.
                // Reading it afterwards could end the walk early and leave ancestors unreleased.
                t = ((Tag) t).getParent();
                try {
                    // Exceptions from release are swallowed so that one failing tag does not stop
                    // the remaining ancestors from being cleaned up. This matters most when the
                    // walk runs from the error path.
                    tmp.release();
                } catch (Exception e) {
                    // release failures are ignored
                }
            } else {
                // A SimpleTag gets no release call here. Only its parent is read, so the walk can
                // continue to the enclosing tag.
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Nothing is cached in this class, so each call reads the servlet context again and asks the
     * checker afresh.
     */
    public boolean _isStale() {
        // The ServletContext is cast to StaleChecker, so this page only works in a container whose
        // context implements that interface. Any other context throws ClassCastException.
        boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
        return stale;
    }

    /**
     * Reports whether the page's source resource differs from the timestamp and settings recorded
     * here. True means the container should treat this class as out of date.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
        // The checker receives four fixed values: the resource path this class renders and three
        // recorded values stored with the class. So the answer can only change when the checker's
        // view of that resource changes. Once it returns true, the whole loaded class counts as
        // out of date, not just one request.
        if (sci
                .isResourceStale(
                        "/jsp/reporting/jmsprovider/ViewMessage.jsp",
                        1354205243000L, "10.3.6.0", "PST8PDT"))
            return true;
        return false;
    }

    /**
     * Static fields are initialized in textual order, so this flag must stay declared above every
     * byte array built by toBytes. If it moved below them, its own "true" initializer would run
     * after a failed encoding and hide that failure from the writer.
     */
    private static boolean encodedBytesOk = true;
    /**
     * This must also stay above the byte arrays. "UTF-8".intern() is a method call, not a
     * compile-time constant, so a field declared later would still be null when toBytes runs, and
     * getBytes(null) would throw during class initialization.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Encodes one block of template text once per class load. When UTF-8 is unsupported it returns
     * null and clears encodedBytesOk. Every write call passes the string alongside these bytes, so
     * output still has the text when the array is null.
     */
    private static byte[] toBytes(String block) {
        try {
            // getBytes with a charset name declares the checked UnsupportedEncodingException,
            // which is why the catch exists. Once any block fails, encodedBytesOk stays false for
            // the life of the class, because nothing sets it back to true, even if later blocks
            // encode without error.
            return block.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException u) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * A single newline. In UTF-8 it encodes to one byte, so html0Bytes has length 1. Many write
     * calls below share this one pair of string and bytes.
     */
    private static final String html0 = "\n";
    private static final byte[] html0Bytes = toBytes(html0);

    /**
     * Two newlines, encoded as two bytes. The writes before PageStart mix this block with html0.
     */
    private static final String html1 = "\n\n";
    private static final byte[] html1Bytes = toBytes(html1);

    /**
     * popUp opens a window whose name comes from the current time in milliseconds, so each call
     * gets a new window instead of reusing the last one. Two calls in the same millisecond share a
     * name. The window size is fixed at 1024 by 768.
     */
    private static final String popUpScript =
            ("\n" +
            "<SCRIPT type=\"text/javascript\">\n" +
            "\n" +
            "function popUp(URL) {\n" +
            "var day = new Date();\n" +
            "var id = day.getTime();\n" +
            "eval(\"page\" + id + \" = window.open(URL, '\" + id + \"', 'toolbar=0,scrollbars=0,location=0,statusbar=0,menubar=0,resizable=0,width=1024,height=768');\");\n" +
            "}\n" +
            "\n" +
            "</script>\n" +
            "\n")
    ;

    /**
     * Encoded once, when the class loads, like every other block. The script is written once per
     * request, right after PageStart has ended and been released, and before the form is read.
     */
    private static final byte[] popUpScriptBytes = toBytes(popUpScript);

    /**
     * A newline plus four spaces, encoded as five bytes. It is written before the frame and after
     * each pass of the Back button body.
     */
    private static final String html3 = "\n    ";
    private static final byte[] html3Bytes = toBytes(html3);

    /**
     * A newline plus eight spaces, encoded as nine bytes. It is written at the start of the
     * frame's body, before the report index break, and at the start of the include element's body.
     */
    private static final String html4 = "\n        ";
    private static final byte[] html4Bytes = toBytes(html4);

    /**
     * Two newlines plus eight spaces, encoded as ten bytes. It separates consecutive banner and
     * element rows inside the frame.
     */
    private static final String html5 = "\n\n        ";
    private static final byte[] html5Bytes = toBytes(html5);

    /**
     * Two newlines plus four spaces, encoded as six bytes. It closes each frame pass and separates
     * the frame, the newrow element and the include element from one another.
     */
    private static final String html6 = "\n\n    ";
    private static final byte[] html6Bytes = toBytes(html6);

    private static JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();

    /**
     * Runs once per request. The page context, header, writer cast and session lookup happen
     * before the try block, so a failure in those steps leaves this method directly and does not
     * go through the catch block's unwinding.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();

        // _activeTag describes which tag is currently executing,
        // so that it can be properly released if an error occurs.

        javax.servlet.jsp.tagext.JspTag _activeTag = null;
        Object page = this;
        // The arguments set the error page to /jsp/main/ErrorPage.jsp, require a session, and use
        // an 8192-byte buffer with auto-flush. Once more than one buffer's worth of output has
        // been flushed, the response is committed and the error page can no longer replace it.
        PageContext pageContext = JspFactory.getDefaultFactory()
                .getPageContext(this, request, response,
                        "/jsp/main/ErrorPage.jsp", true, 8192, true);

        // The charset here must stay UTF-8 to match originalEncoding. Otherwise the browser would
        // decode the pre-encoded template bytes with a different charset than they were written
        // in.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        // out is declared as Object so that it can hold the page writer or any pushed BodyContent.
        // It is reassigned together with writer on every push and pop, so the two always name the
        // same stream.
        Object out = pageContext.getOut();

        // The container's writer must be a ByteWriter, because every template write below passes
        // pre-encoded bytes.
        weblogic.servlet.jsp.ByteWriter writer =
                (weblogic.servlet.jsp.ByteWriter) out;
        // Passes the encoding of the byte arrays and whether they were built. The arrays hold
        // UTF-8, so this value must match the charset in the Content-Type header set above.
        writer.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Remember output stream in case tag pushes a new one.
        Object initialOut = out;

        // Passing true creates a session when none exists. The setAttribute below needs a session
        // to exist.
        HttpSession session = request.getSession(true);

        // Every template write and every tag call sits inside this try. A failure from either one
        // reaches the catch block, which unwinds pushed bodies and unreleased tags before the
        // error page runs.
        try {
            // Leading whitespace before PageStart. Six html0 writes and three html1 writes give 6
            // × 1 + 3 × 2 = 12 newline bytes in total, with no markup.
            writer.write(html0Bytes, html0);
            writer.write(html1Bytes, html1);
            writer.write(html0Bytes, html0);

            writer.write(html0Bytes, html0);
            writer.write(html1Bytes, html1);
            writer.write(html0Bytes, html0);
            writer.write(html0Bytes, html0);
            writer.write(html0Bytes, html0);
            writer.write(html1Bytes, html1);

            // The result starts as SKIP_BODY and is overwritten by doStartTag below. This row
            // pattern repeats for every tag in the page.
            com.bea.alsb.console.common.taglibs.core.PageStart __klPageStart = null;
            int __klPageStartResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

            // The local was set to null just above, so this branch always runs. Each request
            // therefore gets a new PageStart, and injection happens before any setter is called.
            if (__klPageStart == null) {
                __klPageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(
                        pageContext, __klPageStart);
            }
            // The page context and parent are set before any attribute and before doStartTag, the
            // order the tag protocol expects. Every tag in this page follows that order.
            __klPageStart.setPageContext(pageContext);
            // With a null parent, PageStart is top level. A release walk started from it handles
            // only this one tag.
            __klPageStart.setParent(null);
            // The text constant itself is handed to the tag, not a string resolved for this
            // request. TITLE and HELPTEXT, by contrast, are resolved with get(request) before they
            // reach the layout.
            __klPageStart
                    .setBrowserTitle(ReportManagementText.RM_TITLE_VIEW_MESSAGE1);
            // A fixed identifier string passed to PageStart. No other statement in this page reads
            // it.
            __klPageStart.setJspId("Reporting_MessageDetail");
            // _activeTag is set before doStartTag so that an exception from doStartTag or doEndTag
            // lets the catch block release this tag and its ancestors.
            _activeTag = __klPageStart;
            __klPageStartResult = __klPageStart.doStartTag();
            // The result of doStartTag is stored but never checked, because this tag has no body.
            // Only doEndTag decides whether the rest of the page is rendered. SKIP_PAGE releases
            // the tag chain and returns without writing anything further.
            if (__klPageStart.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                // _activeTag is cleared before the release walk. If the walk itself throws, for
                // example from preDestroy, the catch block then walks from null and does nothing,
                // so no tag is released twice. Every SKIP_PAGE branch below follows the same
                // order.
                _activeTag = null;
                releaseTags(pageContext, __klPageStart);
                return;
            }

            // After a normal end, the active tag falls back to the parent, which is null at top
            // level. A later failure must not release this tag a second time.
            _activeTag = __klPageStart.getParent();
            // On a normal end, preDestroy comes before release, the same order releaseTags uses.
            // PageStart's parent is null, so _activeTag is already null at this point.
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
                    pageContext, __klPageStart);
            __klPageStart.release();

            // The popUp function is written directly to the response writer, because no body has
            // been pushed yet at this point.
            writer.write(popUpScriptBytes, popUpScript);

            // The page needs a MessageInfo under the request attribute "messageInfo". If it is
            // missing, the first use on the next line throws NullPointerException, and that goes
            // to the catch block and the error page.
            com.bea.alsb.console.reporting.jmsprovider.forms.MessageInfo form = (com.bea.alsb.console.reporting.jmsprovider.forms.MessageInfo) request
                    .getAttribute("messageInfo");

            // Stores the message guid in the session under "messageId". The value outlives this
            // request and is overwritten each time another message is viewed in the same session.
            session.setAttribute("messageId", form.getGuid());
            // The page URL is built for the named portlet. The same portlet name is appended again
            // below as the prefix of the action-override parameter.
            String urlPrefix = ActionUrl.createPageURL(request, response,
                    "wliReportManagementPortlet");
            // String.valueOf turns a null prefix into the text "null" rather than throwing. The
            // "&" only continues a query if the prefix already carries one. Example: prefix
            // "P?a=1" gives
            // "P?a=1&wliReportManagementPortlet_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/viewMessages".
            String refreshMessagedURL = new StringBuilder(String
                    .valueOf(urlPrefix)).append("&").append(
                    "wliReportManagementPortlet").append(
                    "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/viewMessages")
                    .toString();

            // The URL is placed inside single quotes in a script expression, so it must contain no
            // single quote. Example: URL "U" gives "JavaScript:setLocation('U');". This string is
            // the Back button's onClick handler.
            String onClick = new StringBuilder(
                    "JavaScript:setLocation('").append(refreshMessagedURL)
                    .append("');").toString();
            // The guid is appended as it is, without URL encoding, so it must already be valid in
            // a query string. Example: context path "/ctx" and guid "g1" give
            // "/ctx/jsp/reporting/jmsprovider/ViewMessageDetail.jsp?messageID=g1".
            String popupurl = new StringBuilder(String.valueOf(request
                    .getContextPath())).append(
                    "/jsp/reporting/jmsprovider/ViewMessageDetail.jsp?messageID=")
                    .append(form.getGuid()).toString();

            // Resolved for this request and passed to the layout as its title. The help text below
            // is resolved the same way, but with the guid as an argument.
            String TITLE = ReportManagementText.RM_TITLE_VIEW_MESSAGE
                    .get(request);

            // The description is localized for this request and formatted with the message guid.
            String HELPTEXT = ReportManagementText.RM_DESC_VIEW_MESSAGE
                    .get(request, form.getGuid());

            // The return URL is handed to both service links below, so following either link can
            // lead back to this message view.
            String viewMessageUrl = ReportingHelper
                    .getReturnUrlforViewMessage(request);
            // The service link for the inbound side is built from the form's inbound service name
            // together with the return URL, so the service page can lead back here.
            String inboundUrl = PortletUrl.getServicePortletUrl(pageContext,
                    form.getInboundServiceName(), viewMessageUrl);

            // getInboundServiceRef() must be non-null here and again for the path row. A missing
            // reference throws NullPointerException and sends the request to the error page.
            HRef inbhref = HRef.makeHRef(inboundUrl, form
                    .getInboundServiceRef().getLocalName());

            // Stays empty when the outbound service name is null or has zero length. The outbound
            // link is then built with an empty URL and the parsed name.
            String outboundUrl = "";
            if (form.getOutboundservicename() != null
                    && form.getOutboundservicename().length() > 0) {
                // Only this branch calls getServicePortletUrl for the outbound side, so a null or
                // empty outbound name never reaches that call. Example: a name of "" fails the
                // length check, and outboundUrl stays "".
                outboundUrl = PortletUrl.getServicePortletUrl(pageContext, form
                        .getOutboundservicename(), viewMessageUrl);
            }

            // The link text comes from getOutbSvcParsedName, not from the name used to build the
            // URL, so the two can differ.
            HRef outbhref = HRef.makeHRef(outboundUrl, form
                    .getOutbSvcParsedName());
            // The popup link targets the detail page URL built above and carries the same label
            // text as the report-body row that shows it.
            HRef popuphref = HRef.makePopupHRef(popupurl,
                    ReportManagementText.RM_FIELD_REPORT_BODY_DETAIL, true);

            // Every form value used in the rows has been read above before this write, except the
            // path row's getParentRef chain, which runs inside the frame. So a failure in the
            // earlier getters reaches the error page before any layout markup is produced.
            writer.write(html1Bytes, html1);

            // The TaskLayout is the parent of the frame, the newrow element and the include
            // element. Its body holds everything between the popUp script and PageEnd.
            com.bea.alsb.console.common.taglibs.core.TaskLayout __klTaskLayout = null;
            int __klTaskLayoutResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

            if (__klTaskLayout == null) {
                __klTaskLayout = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(
                        pageContext, __klTaskLayout);
            }
            __klTaskLayout.setPageContext(pageContext);
            // A null parent makes the layout top level. After its normal end, _activeTag becomes
            // null again.
            __klTaskLayout.setParent(null);
            // The icon and the two strings below are set before doStartTag, so the layout has its
            // title and description when its start runs.
            __klTaskLayout.setIcon(Icon.ICON_PAGE);
            __klTaskLayout.setTitle(TITLE);
            __klTaskLayout.setDescription(HELPTEXT);
            // From here until the layout's normal end, the layout is the outermost tag the catch
            // block can unwind.
            _activeTag = __klTaskLayout;
            __klTaskLayoutResult = __klTaskLayout.doStartTag();
            // SKIP_BODY skips the whole layout body, which holds the frame, the new row and the
            // Back button. Only doEndTag runs then.
            if (__klTaskLayoutResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // The try covers only the body. Its finally pops a pushed body when the body
                // completes, when a row returns early on SKIP_PAGE, and when the body throws, so
                // no exit leaves a BodyContent as the current writer.
                try {
                    if (__klTaskLayoutResult == BodyTag.EVAL_BODY_BUFFERED) {
                        // With a buffered body, everything written until the matching popBody goes
                        // into this tag's BodyContent, not into the response.
                        out = pageContext.pushBody();
                        // The writer must be reassigned after pushBody. Otherwise template text
                        // would go straight to the outer stream and bypass the body content the
                        // tag was given.
                        writer = (weblogic.servlet.jsp.ByteWriter) out;
                        // setBodyContent must come before doInitBody, so the tag already holds its
                        // buffer when its body setup runs.
                        __klTaskLayout
                                .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        __klTaskLayout.doInitBody();
                    }
                    // The body runs once and again for as long as doAfterBody returns
                    // EVAL_BODY_AGAIN. Every child tag is created, run and released afresh on each
                    // pass.
                    do {
                        // Written through writer, so if the layout pushed a body, this whitespace
                        // goes into that body and not into the response.
                        writer.write(html3Bytes, html3);

                        // The Frame holds all banner and label/value rows. Its parent is the
                        // layout, so a failure inside the rows unwinds through the frame and then
                        // the layout.
                        com.bea.alsb.console.common.taglibs.view.Frame __klFrame = null;
                        int __klFrameResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                        if (__klFrame == null) {
                            __klFrame = new com.bea.alsb.console.common.taglibs.view.Frame();
                            weblogic.servlet.jsp.DependencyInjectionHelper
                                    .inject(pageContext, __klFrame);
                        }
                        __klFrame.setPageContext(pageContext);
                        // The frame's parent is the task layout, so releaseTags started from any
                        // frame row walks frame, then layout.
                        __klFrame.setParent(__klTaskLayout);
                        _activeTag = __klFrame;
                        // The frame's own result decides whether its rows run. It is stored
                        // because the finally block below needs it to decide whether to pop a
                        // body.
                        __klFrameResult = __klFrame.doStartTag();
                        // When the frame returns SKIP_BODY, none of the 26 row tags (6 banners and
                        // 20 elements) are created. Only the frame's doEndTag runs.
                        if (__klFrameResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            try {
                                // The frame can push a second body on top of one already pushed by
                                // the layout. The pops in the two finally blocks then undo them
                                // innermost first.
                                if (__klFrameResult == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                    __klFrame
                                            .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    __klFrame.doInitBody();
                                }
                                // Each pass creates, runs and releases 26 row tags, 6 banners and
                                // 20 elements. If doAfterBody returns EVAL_BODY_AGAIN, the whole
                                // set is written again, section banners included.
                                do {
                                    writer
                                            .write(html4Bytes, html4);

                                    // The frame shows rows in the order of these statements, in
                                    // sections: general information, inbound service, outbound
                                    // service, report index, fault, and report body. Each section
                                    // opens with a banner.
                                    com.bea.alsb.console.common.taglibs.view.Banner __klBanner = null;
                                    int __klBannerResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klBanner == null) {
                                        __klBanner = new com.bea.alsb.console.common.taglibs.view.Banner();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klBanner);
                                    }
                                    __klBanner.setPageContext(pageContext);
                                    // Every banner and element in the frame takes the frame as its
                                    // parent. None of them is nested in another row.
                                    __klBanner.setParent(__klFrame);
                                    // Banner titles are passed as text constants, not as strings
                                    // resolved for this request.
                                    __klBanner
                                            .setTitle(ReportManagementText.RM_VIEW_GENCONFIG_BANNER);
                                    _activeTag = __klBanner;
                                    __klBannerResult = __klBanner.doStartTag();
                                    // Every row follows the same rule: if doEndTag returns
                                    // SKIP_PAGE, the row and its ancestors are released and
                                    // nothing after it is written.
                                    if (__klBanner.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klBanner);
                                        return;
                                    }

                                    // Here getParent() is the frame, so a later failure releases
                                    // from the frame upward and not from this already-released
                                    // row.
                                    _activeTag = __klBanner.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klBanner);
                                    __klBanner.release();

                                    // This separator comes between every pair of adjacent rows in
                                    // the frame.
                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement = null;
                                    int __klElementResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement == null) {
                                        __klElement = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement);
                                    }
                                    __klElement.setPageContext(pageContext);
                                    __klElement.setParent(__klFrame);
                                    __klElement
                                            .setLabel(ReportManagementText.RM_FIELD_GENCONFIG_MSGID);
                                    // The guid row uses the same value that was stored in the
                                    // session and appended to the popup URL.
                                    __klElement.setValue(form.getGuid());
                                    _activeTag = __klElement;
                                    __klElementResult = __klElement.doStartTag();
                                    if (__klElement.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement);
                                        return;
                                    }

                                    _activeTag = __klElement.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement);
                                    __klElement.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement2 = null;
                                    int __klElement2Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement2 == null) {
                                        __klElement2 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement2);
                                    }
                                    __klElement2.setPageContext(pageContext);
                                    __klElement2.setParent(__klFrame);
                                    __klElement2
                                            .setLabel(ReportManagementText.RM_FIELD_GENCONFIG_DB_TIMESTAMP);
                                    // The database timestamp is passed as the form returns it. Any
                                    // formatting happens in the getter or in the tag.
                                    __klElement2.setValue(form.getDbTimestamp());
                                    _activeTag = __klElement2;
                                    __klElement2Result = __klElement2.doStartTag();
                                    if (__klElement2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement2);
                                        return;
                                    }

                                    _activeTag = __klElement2.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement2);
                                    __klElement2.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement3 = null;
                                    int __klElement3Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement3 == null) {
                                        __klElement3 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement3);
                                    }
                                    __klElement3.setPageContext(pageContext);
                                    __klElement3.setParent(__klFrame);
                                    __klElement3
                                            .setLabel(ReportManagementText.RM_FIELD_GENCONFIG_LOCAL_TIMESTAMP);
                                    // The local host timestamp comes right after the database
                                    // timestamp, so both times appear next to each other.
                                    __klElement3.setValue(form
                                            .getLocalhosttimestamp());
                                    _activeTag = __klElement3;
                                    __klElement3Result = __klElement3
                                            .doStartTag();
                                    if (__klElement3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement3);
                                        return;
                                    }

                                    _activeTag = __klElement3.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement3);
                                    __klElement3.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement4 = null;
                                    int __klElement4Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement4 == null) {
                                        __klElement4 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement4);
                                    }
                                    __klElement4.setPageContext(pageContext);
                                    __klElement4.setParent(__klFrame);
                                    __klElement4
                                            .setLabel(ReportManagementText.RM_FIELD_GENCONFIG_HOSTNAME);
                                    // The host name row comes before the state and node rows in
                                    // the general section.
                                    __klElement4.setValue(form.getHostname());
                                    _activeTag = __klElement4;
                                    __klElement4Result = __klElement4
                                            .doStartTag();
                                    if (__klElement4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement4);
                                        return;
                                    }

                                    _activeTag = __klElement4.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement4);
                                    __klElement4.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement5 = null;
                                    int __klElement5Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement5 == null) {
                                        __klElement5 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement5);
                                    }
                                    __klElement5.setPageContext(pageContext);
                                    __klElement5.setParent(__klFrame);
                                    __klElement5
                                            .setLabel(ReportManagementText.RM_FIELD_GENCONFIG_STATE);
                                    // The state value is passed to the tag as is. This page
                                    // contains no branch on its value.
                                    __klElement5.setValue(form.getState());
                                    _activeTag = __klElement5;
                                    __klElement5Result = __klElement5
                                            .doStartTag();
                                    if (__klElement5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement5);
                                        return;
                                    }

                                    _activeTag = __klElement5.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement5);
                                    __klElement5.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement6 = null;
                                    int __klElement6Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement6 == null) {
                                        __klElement6 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement6);
                                    }
                                    __klElement6.setPageContext(pageContext);
                                    __klElement6.setParent(__klFrame);
                                    __klElement6
                                            .setLabel(ReportManagementText.RM_FIELD_GENCONFIG_NODE_NAME);
                                    // The node row closes the host-related rows, before the
                                    // pipeline and stage rows.
                                    __klElement6.setValue(form.getNode());
                                    _activeTag = __klElement6;
                                    __klElement6Result = __klElement6
                                            .doStartTag();
                                    if (__klElement6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement6);
                                        return;
                                    }

                                    _activeTag = __klElement6.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement6);
                                    __klElement6.release();

                                    writer.write(html5Bytes, html5);

                                    // The statement order, not the number in a variable's name,
                                    // decides the row order. This pipeline row, numbered 8, comes
                                    // before the stage row numbered 7.
                                    com.bea.alsb.console.common.taglibs.view.Element __klElement8 = null;
                                    int __klElement8Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement8 == null) {
                                        __klElement8 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement8);
                                    }
                                    __klElement8.setPageContext(pageContext);
                                    __klElement8.setParent(__klFrame);
                                    __klElement8
                                            .setLabel(ReportManagementText.RM_FIELD_GENCONFIG_PIPELINE_NAME);
                                    __klElement8.setValue(form.getPipelinename());
                                    _activeTag = __klElement8;
                                    __klElement8Result = __klElement8
                                            .doStartTag();
                                    if (__klElement8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement8);
                                        return;
                                    }

                                    _activeTag = __klElement8.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement8);
                                    __klElement8.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement7 = null;
                                    int __klElement7Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement7 == null) {
                                        __klElement7 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement7);
                                    }
                                    __klElement7.setPageContext(pageContext);
                                    __klElement7.setParent(__klFrame);
                                    __klElement7
                                            .setLabel(ReportManagementText.RM_FIELD_GENCONFIG_STAGE_NAME);
                                    // The stage row is the last row of the general section. The
                                    // inbound service banner follows it.
                                    __klElement7.setValue(form.getStagename());
                                    _activeTag = __klElement7;
                                    __klElement7Result = __klElement7
                                            .doStartTag();
                                    if (__klElement7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement7);
                                        return;
                                    }

                                    _activeTag = __klElement7.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement7);
                                    __klElement7.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Banner __klBanner2 = null;
                                    int __klBanner2Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klBanner2 == null) {
                                        __klBanner2 = new com.bea.alsb.console.common.taglibs.view.Banner();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klBanner2);
                                    }
                                    __klBanner2.setPageContext(pageContext);
                                    __klBanner2.setParent(__klFrame);
                                    // The inbound service section has four rows: name, path, URI
                                    // and operation, in that order.
                                    __klBanner2
                                            .setTitle(ReportManagementText.RM_VIEW_INB_SVC_BANNER);
                                    _activeTag = __klBanner2;
                                    __klBanner2Result = __klBanner2
                                            .doStartTag();
                                    if (__klBanner2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klBanner2);
                                        return;
                                    }

                                    _activeTag = __klBanner2.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klBanner2);
                                    __klBanner2.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement9 = null;
                                    int __klElement9Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement9 == null) {
                                        __klElement9 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement9);
                                    }
                                    __klElement9.setPageContext(pageContext);
                                    __klElement9.setParent(__klFrame);
                                    __klElement9
                                            .setLabel(ReportManagementText.RM_FIELD_INB_SVC_NAME);
                                    // This row gets the link object built above instead of plain
                                    // text, so the inbound service name is shown as a link to its
                                    // page.
                                    __klElement9
                                            .setValue(inbhref);
                                    _activeTag = __klElement9;
                                    __klElement9Result = __klElement9
                                            .doStartTag();
                                    if (__klElement9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement9);
                                        return;
                                    }

                                    _activeTag = __klElement9.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement9);
                                    __klElement9.release();

                                    writer.write(html5Bytes, html5);

                                    // The path row, numbered 12, sits between the name row and the
                                    // URI row, numbered 9 and 10. This again shows that statement
                                    // order sets the display order.
                                    com.bea.alsb.console.common.taglibs.view.Element __klElement12 = null;
                                    int __klElement12Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement12 == null) {
                                        __klElement12 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement12);
                                    }
                                    __klElement12.setPageContext(pageContext);
                                    __klElement12.setParent(__klFrame);
                                    // This label comes from the projects Constants class, unlike
                                    // the other row labels, which come from ReportManagementText.
                                    __klElement12
                                            .setLabel(Constants.TEXT_PATH);
                                    // The inbound service reference must have a parent reference,
                                    // or this chain throws NullPointerException. The row shows the
                                    // parent's full name under the path label.
                                    __klElement12
                                            .setValue(form
                                                    .getInboundServiceRef()
                                                    .getParentRef()
                                                    .getFullName());
                                    _activeTag = __klElement12;
                                    __klElement12Result = __klElement12
                                            .doStartTag();
                                    if (__klElement12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement12);
                                        return;
                                    }

                                    _activeTag = __klElement12.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement12);
                                    __klElement12.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement10 = null;
                                    int __klElement10Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement10 == null) {
                                        __klElement10 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement10);
                                    }
                                    __klElement10.setPageContext(pageContext);
                                    __klElement10.setParent(__klFrame);
                                    __klElement10
                                            .setLabel(ReportManagementText.RM_FIELD_INB_SVC_URI);
                                    // The inbound URI is passed as a plain value, with no link.
                                    __klElement10.setValue(form
                                            .getInboundserviceuri());
                                    _activeTag = __klElement10;
                                    __klElement10Result = __klElement10
                                            .doStartTag();
                                    if (__klElement10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement10);
                                        return;
                                    }

                                    _activeTag = __klElement10.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement10);
                                    __klElement10.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement11 = null;
                                    int __klElement11Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement11 == null) {
                                        __klElement11 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement11);
                                    }
                                    __klElement11.setPageContext(pageContext);
                                    __klElement11.setParent(__klFrame);
                                    __klElement11
                                            .setLabel(ReportManagementText.RM_FIELD_INB_SVC_OPERATION);
                                    // The inbound operation is the last row of the inbound
                                    // section.
                                    __klElement11
                                            .setValue(form
                                                    .getInboundserviceoperation());
                                    _activeTag = __klElement11;
                                    __klElement11Result = __klElement11
                                            .doStartTag();
                                    if (__klElement11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement11);
                                        return;
                                    }

                                    _activeTag = __klElement11.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement11);
                                    __klElement11.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Banner __klBanner3 = null;
                                    int __klBanner3Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klBanner3 == null) {
                                        __klBanner3 = new com.bea.alsb.console.common.taglibs.view.Banner();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klBanner3);
                                    }
                                    __klBanner3.setPageContext(pageContext);
                                    __klBanner3.setParent(__klFrame);
                                    // The outbound service section has three rows: name, URI and
                                    // operation. It has no path row.
                                    __klBanner3
                                            .setTitle(ReportManagementText.RM_VIEW_OUT_SVC_BANNER);
                                    _activeTag = __klBanner3;
                                    __klBanner3Result = __klBanner3
                                            .doStartTag();
                                    if (__klBanner3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klBanner3);
                                        return;
                                    }

                                    _activeTag = __klBanner3.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klBanner3);
                                    __klBanner3.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement13 = null;
                                    int __klElement13Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement13 == null) {
                                        __klElement13 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement13);
                                    }
                                    __klElement13.setPageContext(pageContext);
                                    __klElement13.setParent(__klFrame);
                                    __klElement13
                                            .setLabel(ReportManagementText.RM_FIELD_OUT_SVC_NAME);
                                    // This row always gets a link object, even when the outbound
                                    // URL is empty because no outbound service is set.
                                    __klElement13.setValue(outbhref);
                                    _activeTag = __klElement13;
                                    __klElement13Result = __klElement13
                                            .doStartTag();
                                    if (__klElement13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement13);
                                        return;
                                    }

                                    _activeTag = __klElement13.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement13);
                                    __klElement13.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement14 = null;
                                    int __klElement14Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement14 == null) {
                                        __klElement14 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement14);
                                    }
                                    __klElement14.setPageContext(pageContext);
                                    __klElement14.setParent(__klFrame);
                                    __klElement14
                                            .setLabel(ReportManagementText.RM_FIELD_OUT_SVC_URI);
                                    // The outbound URI comes straight from the form. Nothing in
                                    // this page checks it against the outbound name used for the
                                    // link.
                                    __klElement14.setValue(form
                                            .getOutboundserviceuri());
                                    _activeTag = __klElement14;
                                    __klElement14Result = __klElement14
                                            .doStartTag();
                                    if (__klElement14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement14);
                                        return;
                                    }

                                    _activeTag = __klElement14.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement14);
                                    __klElement14.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement15 = null;
                                    int __klElement15Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement15 == null) {
                                        __klElement15 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement15);
                                    }
                                    __klElement15.setPageContext(pageContext);
                                    __klElement15.setParent(__klFrame);
                                    __klElement15
                                            .setLabel(ReportManagementText.RM_FIELD_OUT_SVC_OPERATION);
                                    // The outbound operation closes the outbound section, before
                                    // the report index banner.
                                    __klElement15
                                            .setValue(form
                                                    .getOutboundserviceoperation());
                                    _activeTag = __klElement15;
                                    __klElement15Result = __klElement15
                                            .doStartTag();
                                    if (__klElement15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement15);
                                        return;
                                    }

                                    _activeTag = __klElement15.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement15);
                                    __klElement15.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Banner __klBanner4 = null;
                                    int __klBanner4Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klBanner4 == null) {
                                        __klBanner4 = new com.bea.alsb.console.common.taglibs.view.Banner();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klBanner4);
                                    }
                                    __klBanner4.setPageContext(pageContext);
                                    __klBanner4.setParent(__klFrame);
                                    // The report index section has a single row.
                                    __klBanner4
                                            .setTitle(ReportManagementText.RM_VIEW_REPORT_INDEX_BANNER);
                                    _activeTag = __klBanner4;
                                    __klBanner4Result = __klBanner4
                                            .doStartTag();
                                    if (__klBanner4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klBanner4);
                                        return;
                                    }

                                    _activeTag = __klBanner4.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klBanner4);
                                    __klBanner4.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement16 = null;
                                    int __klElement16Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement16 == null) {
                                        __klElement16 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement16);
                                    }
                                    __klElement16.setPageContext(pageContext);
                                    __klElement16.setParent(__klFrame);
                                    __klElement16
                                            .setLabel(ReportManagementText.RM_FIELD_REPORT_INDEX);
                                    // The index row's value is the form's message label, not its
                                    // guid.
                                    __klElement16.setValue(form
                                            .getMessageLabel());
                                    _activeTag = __klElement16;
                                    __klElement16Result = __klElement16
                                            .doStartTag();
                                    if (__klElement16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement16);
                                        return;
                                    }

                                    _activeTag = __klElement16.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement16);
                                    __klElement16.release();

                                    // Unlike the other row separators, this spot writes html4 and
                                    // then html5, so nine plus ten bytes of whitespace come before
                                    // the fault banner.
                                    writer
                                            .write(html4Bytes, html4);

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Banner __klBanner5 = null;
                                    int __klBanner5Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klBanner5 == null) {
                                        __klBanner5 = new com.bea.alsb.console.common.taglibs.view.Banner();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klBanner5);
                                    }
                                    __klBanner5.setPageContext(pageContext);
                                    __klBanner5.setParent(__klFrame);
                                    // The fault section has three rows: error code, reason and
                                    // detail.
                                    __klBanner5
                                            .setTitle(ReportManagementText.RM_VIEW_FAULT_BANNER);
                                    _activeTag = __klBanner5;
                                    __klBanner5Result = __klBanner5
                                            .doStartTag();
                                    if (__klBanner5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klBanner5);
                                        return;
                                    }

                                    _activeTag = __klBanner5.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klBanner5);
                                    __klBanner5.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement17 = null;
                                    int __klElement17Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement17 == null) {
                                        __klElement17 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement17);
                                    }
                                    __klElement17.setPageContext(pageContext);
                                    __klElement17.setParent(__klFrame);
                                    __klElement17
                                            .setLabel(ReportManagementText.RM_FIELD_FAULT_ERRCODE);
                                    // The error code is passed as the form returns it. This page
                                    // does not decide when the fault rows appear, because the rows
                                    // are written on every pass.
                                    __klElement17.setValue(form.getErrorCode());
                                    _activeTag = __klElement17;
                                    __klElement17Result = __klElement17
                                            .doStartTag();
                                    if (__klElement17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement17);
                                        return;
                                    }

                                    _activeTag = __klElement17.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement17);
                                    __klElement17.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement18 = null;
                                    int __klElement18Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement18 == null) {
                                        __klElement18 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement18);
                                    }
                                    __klElement18.setPageContext(pageContext);
                                    __klElement18.setParent(__klFrame);
                                    __klElement18
                                            .setLabel(ReportManagementText.RM_FIELD_FAULT_REASON);
                                    __klElement18.setValue(form
                                            .getErrorreason());
                                    _activeTag = __klElement18;
                                    __klElement18Result = __klElement18
                                            .doStartTag();
                                    if (__klElement18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement18);
                                        return;
                                    }

                                    _activeTag = __klElement18.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement18);
                                    __klElement18.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement19 = null;
                                    int __klElement19Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement19 == null) {
                                        __klElement19 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement19);
                                    }
                                    __klElement19.setPageContext(pageContext);
                                    __klElement19.setParent(__klFrame);
                                    __klElement19
                                            .setLabel(ReportManagementText.RM_FIELD_FAULT_DETAIL);
                                    // The fault detail row is the last one before the report body
                                    // section.
                                    __klElement19.setValue(form
                                            .getErrordetails());
                                    _activeTag = __klElement19;
                                    __klElement19Result = __klElement19
                                            .doStartTag();
                                    if (__klElement19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement19);
                                        return;
                                    }

                                    _activeTag = __klElement19.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement19);
                                    __klElement19.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Banner __klBanner6 = null;
                                    int __klBanner6Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klBanner6 == null) {
                                        __klBanner6 = new com.bea.alsb.console.common.taglibs.view.Banner();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klBanner6);
                                    }
                                    __klBanner6.setPageContext(pageContext);
                                    __klBanner6.setParent(__klFrame);
                                    // The report body section has one row, which holds the popup
                                    // link built before the layout started.
                                    __klBanner6
                                            .setTitle(ReportManagementText.RM_VIEW_REPORT_BODY_BANNER);
                                    _activeTag = __klBanner6;
                                    __klBanner6Result = __klBanner6
                                            .doStartTag();
                                    if (__klBanner6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klBanner6);
                                        return;
                                    }

                                    _activeTag = __klBanner6.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klBanner6);
                                    __klBanner6.release();

                                    writer.write(html5Bytes, html5);

                                    com.bea.alsb.console.common.taglibs.view.Element __klElement20 = null;
                                    int __klElement20Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement20 == null) {
                                        __klElement20 = new com.bea.alsb.console.common.taglibs.view.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement20);
                                    }
                                    __klElement20.setPageContext(pageContext);
                                    __klElement20.setParent(__klFrame);
                                    __klElement20
                                            .setLabel(ReportManagementText.RM_FIELD_REPORT_BODY_DETAIL);
                                    // The report body is not shown inline. This row holds only the
                                    // popup link to the detail page.
                                    __klElement20.setValue(popuphref);
                                    _activeTag = __klElement20;
                                    __klElement20Result = __klElement20
                                            .doStartTag();
                                    if (__klElement20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement20);
                                        return;
                                    }

                                    _activeTag = __klElement20.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement20);
                                    __klElement20.release();

                                    // Closes one frame pass. If doAfterBody asks for another pass,
                                    // the next one starts again with html4.
                                    writer.write(html6Bytes, html6);
                                } while (__klFrame.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                // The pop is keyed on the saved doStartTag result, not on the
                                // current writer, so it undoes exactly the push made at the start
                                // of the frame's body.
                                if (__klFrameResult == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                }
                            }

                        }

                        // The frame's doEndTag runs whether its body was skipped or evaluated.
                        if (__klFrame.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, __klFrame);
                            return;
                        }

                        // From here _activeTag is the task layout, the frame's parent, and it is
                        // passed to renderNewRow as the starting point.
                        _activeTag = __klFrame.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper
                                .preDestroy(pageContext, __klFrame);
                        // After release, the layout is again the innermost live tag. That is the
                        // value passed to renderNewRow.
                        __klFrame.release();

                        // Written to the layout's current output, which after the frame's finally
                        // is the layout's body, if one was pushed.
                        writer.write(html6Bytes, html6);

                        // Returns true only when the new-row tag asked to skip the rest of the
                        // page. That tag chain has already been released then, so the page just
                        // returns.
                        if (renderNewRow(request, response, pageContext,
                                _activeTag, __klTaskLayout)) {
                            return;
                        }

                        // This whitespace separates the newrow element from the include element.
                        writer.write(html6Bytes, html6);

                        // This __klElement is a form Element, separate from the frame row of the
                        // same name, which went out of scope with the frame's body loop.
                        com.bea.alsb.console.common.taglibs.form.Element __klElement = null;
                        int __klElementResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                        if (__klElement == null) {
                            __klElement = new com.bea.alsb.console.common.taglibs.form.Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper
                                    .inject(pageContext, __klElement);
                        }
                        __klElement.setPageContext(pageContext);
                        // The include element is a direct child of the layout, so the newrow
                        // element and this element are siblings.
                        __klElement.setParent(__klTaskLayout);
                        // The type is the fixed text "include", converted to the String the
                        // attribute takes. Its body holds the Back button.
                        __klElement.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                .convertType("include",
                                        java.lang.String.class, "type"));
                        _activeTag = __klElement;
                        __klElementResult = __klElement.doStartTag();
                        // When the include element returns SKIP_BODY, the Back button is never
                        // created.
                        if (__klElementResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            try {
                                // A buffered body here is pushed on top of the layout's body, if
                                // the layout pushed one. The finally block below pops only this
                                // level.
                                if (__klElementResult == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                    __klElement
                                            .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    __klElement.doInitBody();
                                }
                                // Each pass creates, runs and releases one Back button. The button
                                // is written once more for each EVAL_BODY_AGAIN.
                                do {
                                    writer.write(html4Bytes, html4);

                                    com.bea.alsb.console.common.taglibs.form.Element __klElement21 = null;
                                    int __klElement21Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

                                    if (__klElement21 == null) {
                                        __klElement21 = new com.bea.alsb.console.common.taglibs.form.Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper
                                                .inject(pageContext, __klElement21);
                                    }
                                    __klElement21.setPageContext(pageContext);
                                    // The button is nested in the include element, not the layout.
                                    // Releasing from the button walks button, include element,
                                    // layout.
                                    __klElement21.setParent(__klElement);
                                    // The type "button" is converted to a String just as "include"
                                    // was for the enclosing element.
                                    __klElement21
                                            .setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                    .convertType(
                                                            "button",
                                                            java.lang.String.class,
                                                            "type"));
                                    // The button's name and its visible value are both the
                                    // localized Back text. Clicking it runs the onClick built
                                    // earlier and loads the message list again.
                                    __klElement21.setName(Text.BACK
                                            .get(request));
                                    __klElement21.setValue(Text.BACK
                                            .get(request));
                                    // The handler string was built before the layout started. It
                                    // loads the message list URL with the action override set to
                                    // the viewMessages action.
                                    __klElement21.setOnClick(onClick);
                                    _activeTag = __klElement21;
                                    __klElement21Result = __klElement21
                                            .doStartTag();
                                    // A SKIP_PAGE here releases the button, the include element
                                    // and the layout in one walk. The finally blocks still pop any
                                    // pushed bodies on the way out.
                                    if (__klElement21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __klElement21);
                                        return;
                                    }

                                    _activeTag = __klElement21.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, __klElement21);
                                    __klElement21.release();

                                    writer.write(html3Bytes, html3);
                                } while (__klElement.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                // This finally pops only the include element's body. The layout's
                                // body is popped by the outer finally.
                                if (__klElementResult == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                }
                            }

                        }

                        // The include element's doEndTag runs whether or not its body ran.
                        if (__klElement.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, __klElement);
                            return;
                        }

                        // After this line, _activeTag is the layout again. So a failure in the
                        // html1 write or in the next layout pass unwinds from the layout.
                        _activeTag = __klElement.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper
                                .preDestroy(pageContext, __klElement);
                        __klElement.release();

                        // Closes one layout pass. Another pass repeats the frame, the newrow
                        // element and the Back button.
                        writer.write(html1Bytes, html1);
                    } while (__klTaskLayout.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                } finally {
                    // The body is popped only if it was pushed. Doing it in finally restores the
                    // outer writer even when the body throws.
                    if (__klTaskLayoutResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        writer = (weblogic.servlet.jsp.ByteWriter) out;
                    }
                }

            }

            // This doEndTag runs after all layout bodies have been popped, so the layout's end
            // writes to the response writer.
            if (__klTaskLayout.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __klTaskLayout);
                return;
            }

            // The layout's parent is null, so _activeTag becomes null, and a later failure
            // releases no tag before the error page runs.
            _activeTag = __klTaskLayout.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
                    pageContext, __klTaskLayout);
            __klTaskLayout.release();

            // Written between the layout and PageEnd, directly to the response writer.
            writer.write(html1Bytes, html1);

            // PageEnd is placed at top level with a null parent. The page returns early only when
            // that tag asks to skip the rest.
            if (renderPageEnd(request, response, pageContext, _activeTag, null)) {
                return;
            }

            // The final newline is written only when PageEnd did not ask to skip the page.
            writer.write(html0Bytes, html0);
        } catch (Throwable ee) {
            // A SkipPageException is dropped silently: rendering stopped on purpose and nothing
            // else runs. Every other Throwable unwinds body buffers and tags, then goes to the
            // error page named in getPageContext.
            if (!(ee instanceof SkipPageException)) {
                // Every pushBody call sits inside a try whose finally pops it again, so out is
                // normally back at initialOut by now and this loop does nothing. It makes sure the
                // error page writes to the response's own writer and not to a leftover body
                // buffer.
                while (out != null && out != initialOut) {
                    out = pageContext.popBody();
                }
                // _activeTag is the innermost tag that had not yet been released when the failure
                // happened, or null at top level. releaseTags then walks from it up through its
                // parents.
                releaseTags(pageContext, _activeTag);
                // The throwable goes to the page context, which forwards to the error page set in
                // getPageContext. If that forward fails, the resulting exception leaves
                // _jspService.
                pageContext.handlePageException(ee);
            }
        }
    }

    /**
     * Writes one "newrow" form element with hspace 10 as a child of the given layout. Returns true
     * if its doEndTag returned SKIP_PAGE, after the tag chain has been released. Returns false
     * after the normal release.
     */
    private boolean renderNewRow(ServletRequest request,
            ServletResponse response, PageContext pageContext,
            JspTag _activeTag,
            com.bea.alsb.console.common.taglibs.core.TaskLayout parent)
            throws Throwable {
        // The copy in _currentTag tracks the tag this helper is running, but only inside this
        // method.
        JspTag _currentTag = _activeTag;

        // pageContext.getOut() gives the innermost current writer. If the layout pushed a body,
        // this row goes into that body like the rest of the layout's content.
        JspWriter out = pageContext.getOut();
        // The cast requires the current writer, body or not, to be a ByteWriter, the same rule
        // _jspService keeps after each push.
        weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter) out;

        // A form Element that is created, injected, run and released within this single call. No
        // body is evaluated, because doStartTag's result is stored but not checked.
        com.bea.alsb.console.common.taglibs.form.Element __klElement3 = null;
        int __klElement3Result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

        if (__klElement3 == null) {
            __klElement3 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                    __klElement3);
        }
        __klElement3.setPageContext(pageContext);
        // parent is the layout passed in by _jspService, so a release walk from this element
        // visits the element and then the layout.
        __klElement3.setParent(parent);
        // "newrow" is converted to the String type the attribute takes, the same way the include
        // and button types are.
        __klElement3
                .setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                        .convertType("newrow", java.lang.String.class, "type"));
        // "10" is a fixed literal, so this always yields the number 10 and cannot fail to parse.
        __klElement3
                .setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        // _currentTag is local to this method. The caller's _activeTag is not updated, so a throw
        // from here is unwound by the caller starting at the layout passed in.
        _currentTag = __klElement3;
        // The start result does not decide anything here. Only doEndTag's result chooses between
        // the early return and the normal release.
        __klElement3Result = __klElement3.doStartTag();
        // On SKIP_PAGE, the walk releases this element and the layout. The caller then returns
        // without touching the layout again.
        if (__klElement3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            releaseTags(pageContext, __klElement3);
            return true;
        }

        _currentTag = __klElement3.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                __klElement3);
        __klElement3.release();
        // false tells the caller to keep rendering. This element has already been released by
        // then.
        return false;
    }

    /**
     * Writes the top-level PageEnd tag. Returns true if it asked to skip the rest of the page,
     * after releasing it. Returns false after the normal release.
     */
    private boolean renderPageEnd(ServletRequest request,
            ServletResponse response, PageContext pageContext,
            JspTag _activeTag, JspTag parent) throws Throwable {
        // As in renderNewRow, the local copy is updated here, but the caller's _activeTag is not,
        // so a throw is unwound from the caller's value, which is null at this point.
        JspTag _currentTag = _activeTag;

        // By now every body has been popped, so getOut returns the response's own writer, and
        // PageEnd writes straight to the response.
        JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter) out;

        // PageEnd is the last tag on the page. It gets a fresh instance on every request, just
        // like PageStart.
        com.bea.alsb.console.common.taglibs.core.PageEnd __klPageEnd = null;
        int __klPageEndResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

        if (__klPageEnd == null) {
            __klPageEnd = new com.bea.alsb.console.common.taglibs.core.PageEnd();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                    __klPageEnd);
        }
        __klPageEnd.setPageContext(pageContext);
        // PageEnd has no enclosing tag, so releaseTags on it stops after this one tag.
        __klPageEnd.setParent(null);
        _currentTag = __klPageEnd;
        // PageEnd has no body loop. Its start result is stored, and only doEndTag decides the
        // outcome.
        __klPageEndResult = __klPageEnd.doStartTag();
        // On SKIP_PAGE, PageEnd is released, and true makes _jspService return before its final
        // newline.
        if (__klPageEnd.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            releaseTags(pageContext, __klPageEnd);
            return true;
        }

        // PageEnd's parent is null, so _currentTag becomes null here.
        _currentTag = __klPageEnd.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                __klPageEnd);
        __klPageEnd.release();
        // false lets _jspService write its final newline and finish the request normally.
        return false;
    }

}
