/*
 * Renders the console page that shows one user's details and offers Reconfigure and Back buttons.
 * It reads a UserInfo from the "userInfo" request attribute and joins its groups into one string.
 * It builds the action URLs and labels, then drives nested custom tags: page start, task layout, a
 * form holding a frame of three label/value rows, a new row, a button bar, two hidden fields, and
 * finally page end. Fixed whitespace blocks are written between the tags through the shared
 * ByteWriter. Local _activeTag tracks the innermost open tag, so a SKIP_PAGE result or a thrown
 * error releases exactly the open chain. _isStale lets the container ask whether the page resource
 * has changed.
 */
package jsp_servlet._jsp._usermanagement;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.UserInfo;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Servlet form of the ViewUser page; as a StaleIndicator it answers the container's staleness
 * check through _isStale, and all request work happens in _jspService plus the two private tag
 * helpers.
 */
public final class __viewuser extends JspBase implements StaleIndicator {

    // Walks up the tag hierarchy, releasing every classic tag on the way.
    private static void releaseTags(PageContext pageContext, JspTag tag) {
        // The walk climbs from the given tag to the root through getParent; a null start, as when
        // nothing is open, does nothing.
        while (tag != null) {
            // preDestroy runs for every tag on the chain, classic or simple, before any release.
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag) {
                Tag toRelease = (Tag) tag;
                // The parent is saved before release so the climb continues from a reference taken
                // while the tag was still intact.
                tag = ((Tag) tag).getParent();
                try {
                    // A failure in one tag's release is swallowed so every ancestor above it is
                    // still released.
                    toRelease.release();
                } catch (Exception e) {
                }
            } else {
                // Simple tags have no release method, so the loop only moves on to their parent.
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    public boolean _isStale() {
        // The servlet context is cast to StaleChecker, so this only works in a container whose
        // context implements that interface; otherwise the cast throws ClassCastException.
        final boolean result = __viewuser._staticIsStale((StaleChecker) getServletConfig().getServletContext());
        return result;
    }

    public static boolean _staticIsStale(StaleChecker checker) {
        // The path and the fixed values passed here identify the resource state this class
        // corresponds to; the checker alone decides whether the resource is now stale.
        if (checker.isResourceStale("/jsp/usermanagement/ViewUser.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }

    /**
     * Starts true and is cleared by getBytes if UTF-8 cannot be used. It must be declared before
     * the _block_N_bytes fields, because static initializers run in declaration order and getBytes
     * writes to it.
     */
    private static boolean _encodedBytesOk = true;
    /**
     * Declared ahead of every _block_N_bytes field so the encoding name is set when getBytes runs
     * during class initialization.
     */
    private final static String _originalEncoding = "UTF-8".intern();
    private final static String _block_0 = "\n\n";

    private static byte[] getBytes(String s) {
        try {
            return s.getBytes(_originalEncoding);
        } catch (UnsupportedEncodingException e) {
            _encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each text block is kept both as a String and as pre-encoded bytes; every write passes the
     * pair so the writer can emit bytes directly or fall back to the string.
     */
    private final static byte[] _block_0_bytes = getBytes(_block_0);

    private final static String _block_1 = "\n";
    private final static byte[] _block_1_bytes = getBytes(_block_1);

    private final static String _block_2 = "\n\n    ";
    private final static byte[] _block_2_bytes = getBytes(_block_2);

    private final static String _block_3 = "\n\n        ";
    private final static byte[] _block_3_bytes = getBytes(_block_3);

    private final static String _block_4 = "\n            ";
    private final static byte[] _block_4_bytes = getBytes(_block_4);

    private final static String _block_5 = "\n        ";
    private final static byte[] _block_5_bytes = getBytes(_block_5);

    private final static String _block_6 = "\n\n            ";
    private final static byte[] _block_6_bytes = getBytes(_block_6);

    private final static String _block_7 = "\n        \n    ";
    private final static byte[] _block_7_bytes = getBytes(_block_7);

    /**
     * Shared function mapper instance, created once when the class is loaded.
     */
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        ServletConfig config = getServletConfig();
        ServletContext application = config.getServletContext();
        JspTag _activeTag = null;
        Object page = this;
        // Arguments are the error page used by handlePageException, session required, an 8192-byte
        // buffer, and auto-flush on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The cast assumes the container's JspWriter is a ByteWriter; every later write uses the
        // byte/string pair form that only ByteWriter offers.
        ByteWriter _bw = (ByteWriter) out;
        _bw.setInitCharacterEncoding(_originalEncoding, _encodedBytesOk);
        // Remembers the outermost writer so the catch block can pop any pushed body contents back
        // down to it.
        Object topOut = out;
        HttpSession session = request.getSession(true);

        try {
            // These writes emit only the fixed whitespace blocks that lie between the page's
            // directives.
            _bw.write(_block_0_bytes, _block_0);
            _bw.write(_block_1_bytes, _block_1);
            _bw.write(_block_1_bytes, _block_1);
            _bw.write(_block_1_bytes, _block_1);
            _bw.write(_block_1_bytes, _block_1);
            _bw.write(_block_1_bytes, _block_1);
            _bw.write(_block_0_bytes, _block_0);
            _bw.write(_block_1_bytes, _block_1);
            _bw.write(_block_1_bytes, _block_1);
            _bw.write(_block_1_bytes, _block_1);
            _bw.write(_block_0_bytes, _block_0);

            Locale loc = request.getLocale();
            UserInfo userInfo = (UserInfo) request.getAttribute("userInfo");
            String userName = userInfo.getUserName();
            String authenticationProvider = userInfo.getAtnProviderName();
            // The group list may be null; both null and empty lists leave the joined string empty.
            List groupList = userInfo.getUserInGroups();
            StringBuffer sb = new StringBuffer();
            if (groupList != null) {
                for (int i = 0; i < groupList.size(); i++) {
                    sb.append(groupList.get(i).toString());
                    // The separator is skipped after the last item, so ["a","b","c"] gives "a, b,
                    // c" and a one-item list ["a"] gives just "a".
                    if (i != (groupList.size() - 1)) {
                        sb.append(", ");
                    }
                }
            }
            String groups = sb.toString();
            PortletPresentationContext ppc = PortletPresentationContext.
                    getPortletPresentationContext(request);
            // Every action URL starts from the current page URL, then "&" and the portlet instance
            // label; the action-override text on the next lines is appended straight onto that
            // label with no separator.
            String urlPrefix = ActionUrl.createPageURL(request, response) + "&" + ppc.getInstanceLabel();
            String editUserInfoURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/usermanagement/user/editUser";
            String editUserPropertiesURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/usermanagement/user/editUserProperties";
            // Only the properties URL carries a "usrname" parameter, and its value is the combined
            // provider-plus-user name from getAtnPlusUserName, not the plain user name.
            editUserPropertiesURL = Utils.addParameterWithRewriteName(pageContext, editUserPropertiesURL, "usrname", userInfo.getAtnPlusUserName());
            String viewUsersURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/usermanagement/user/viewUsers";
            String cancelUrl = "JavaScript:setLocation('" + editUserInfoURL + "');";

            CommandId editId = new CommandId(editUserInfoURL, null, AuthorizationConstants.EDIT_USER);

            Object props = userInfo.getProperties();
            Map attibuteLabels = new HashMap();

            // Title and description are localized for this request with the user name filled in.
            String title = UserManagementText.UM_TITLE_VIEW_USER.get(request, userInfo.getUserName());
            String desc = UserManagementText.UM_DESC_VIEW_USER.get(request, userInfo.getUserName());
            String divider = request.getContextPath() + "/images/sb/" + "button_divider.gif";
            String backURL = ReturnLocation.getBackToParentUrl(request);
            Text backTitle = ReturnLocation.getBackToolTip(session);
            String formName = "editUserForm";

            _bw.write(_block_1_bytes, _block_1);

            // page start
            PageStart __tag0 = null;
            // Each tag below follows the same steps: create, inject, set page context and parent,
            // set attributes, doStartTag, optional body loop, doEndTag, preDestroy, release.
            int __result__tag0 = 0;
            // The variable was just set to null, so this branch always runs and each request gets
            // a fresh tag instance.
            if (__tag0 == null) {
                __tag0 = new PageStart();
                // Injection happens before any setter, so injected resources are in place when the
                // attributes are applied.
                DependencyInjectionHelper.inject(pageContext, __tag0);
            }
            __tag0.setPageContext(pageContext);
            // A null parent marks this as a top-level tag.
            __tag0.setParent(null);
            __tag0.setBrowserTitle(UserManagementText.UM_TITLE_VIEW_USER1);
            __tag0.setJspId("UserMgmt_ViewUser");
            // The active tag is set before doStartTag, so if start or end throws, the catch block
            // releases from this tag upward.
            _activeTag = __tag0;
            // PageStart has no body on this page, so only the doEndTag result decides whether
            // rendering continues.
            __result__tag0 = __tag0.doStartTag();
            // SKIP_PAGE ends the request here: the open chain from this tag upward is released and
            // nothing after it is written.
            if (__tag0.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag0);
                return;
            }
            // On normal completion the active tag goes back to the parent, here null, so a later
            // failure does not release this already-released tag again.
            _activeTag = __tag0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag0);
            __tag0.release();

            _bw.write(_block_0_bytes, _block_0);

            // task layout
            TaskLayout __tag1 = null;
            int __result__tag1 = 0;
            if (__tag1 == null) {
                __tag1 = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, __tag1);
            }
            __tag1.setPageContext(pageContext);
            __tag1.setParent(null);
            __tag1.setIcon(Icon.ICON_USER);
            __tag1.setTitle(title);
            __tag1.setDescription(desc);
            _activeTag = __tag1;
            __result__tag1 = __tag1.doStartTag();
            // The body runs for any start result except SKIP_BODY; for example, EVAL_BODY_INCLUDE
            // writes the body straight to the current writer.
            if (__result__tag1 != Tag.SKIP_BODY) {
                try {
                    // For a buffered body, a new BodyContent is pushed and both out and _bw point
                    // to it. setBodyContent and doInitBody must run in that order before the first
                    // body pass, so the tag's body output is captured for the tag.
                    if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter) out;
                        __tag1.setBodyContent((BodyContent) out);
                        __tag1.doInitBody();
                    }
                    // The body runs at least once and repeats only while doAfterBody returns
                    // EVAL_BODY_AGAIN.
                    do {
                        _bw.write(_block_2_bytes, _block_2);

                        // edit form
                        SimpleFormTag __tag2 = null;
                        int __result__tag2 = 0;
                        if (__tag2 == null) {
                            __tag2 = new SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, __tag2);
                        }
                        __tag2.setPageContext(pageContext);
                        // Nesting under the task layout makes the form a child in the tag tree,
                        // which releaseTags follows upward.
                        __tag2.setParent(__tag1);
                        __tag2.setAction(editId);
                        // The literal "true" becomes Boolean.TRUE through StringUtils.valueOf and
                        // Boolean.valueOf.
                        __tag2.setToken(Boolean.valueOf(StringUtils.valueOf("true")));
                        __tag2.setName(formName);
                        // Converting the literal "100%" to String gives the same text back, so the
                        // form width is "100%".
                        __tag2.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                        _activeTag = __tag2;
                        __result__tag2 = __tag2.doStartTag();
                        if (__result__tag2 != Tag.SKIP_BODY) {
                            try {
                                if (__result__tag2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    __tag2.setBodyContent((BodyContent) out);
                                    __tag2.doInitBody();
                                }
                                do {
                                    _bw.write(_block_3_bytes, _block_3);

                                    // frame with the user's details
                                    Frame __tag3 = null;
                                    int __result__tag3 = 0;
                                    if (__tag3 == null) {
                                        __tag3 = new Frame();
                                        DependencyInjectionHelper.inject(pageContext, __tag3);
                                    }
                                    __tag3.setPageContext(pageContext);
                                    // The frame's parent is the form, so a SKIP_PAGE from inside
                                    // it releases the frame, form and layout in that order.
                                    __tag3.setParent(__tag2);
                                    _activeTag = __tag3;
                                    __result__tag3 = __tag3.doStartTag();
                                    if (__result__tag3 != Tag.SKIP_BODY) {
                                        try {
                                            if (__result__tag3 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                _bw = (ByteWriter) out;
                                                __tag3.setBodyContent((BodyContent) out);
                                                __tag3.doInitBody();
                                            }
                                            do {
                                                _bw.write(_block_4_bytes, _block_4);

                                                Element __tag4 = null;
                                                int __result__tag4 = 0;
                                                if (__tag4 == null) {
                                                    __tag4 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __tag4);
                                                }
                                                __tag4.setPageContext(pageContext);
                                                __tag4.setParent(__tag3);
                                                // Each row label is looked up per request so it
                                                // follows the request's locale; the value is plain
                                                // text from UserInfo.
                                                __tag4.setLabel(UserManagementText.UM_VIEW_USER_LABEL_USERNAME.get(request));
                                                __tag4.setValue(userName);
                                                _activeTag = __tag4;
                                                __result__tag4 = __tag4.doStartTag();
                                                if (__tag4.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    // Releasing from this element climbs through the
                                                    // frame, form and task layout, the full open chain
                                                    // at this depth.
                                                    releaseTags(pageContext, __tag4);
                                                    return;
                                                }
                                                _activeTag = __tag4.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag4);
                                                __tag4.release();

                                                _bw.write(_block_4_bytes, _block_4);

                                                Element __tag5 = null;
                                                int __result__tag5 = 0;
                                                if (__tag5 == null) {
                                                    __tag5 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __tag5);
                                                }
                                                __tag5.setPageContext(pageContext);
                                                __tag5.setParent(__tag3);
                                                __tag5.setLabel(UserManagementText.UM_VIEW_USER_LABEL_ATN.get(request));
                                                __tag5.setValue(authenticationProvider);
                                                _activeTag = __tag5;
                                                __result__tag5 = __tag5.doStartTag();
                                                if (__tag5.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __tag5);
                                                    return;
                                                }
                                                _activeTag = __tag5.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag5);
                                                __tag5.release();

                                                _bw.write(_block_4_bytes, _block_4);

                                                Element __tag6 = null;
                                                int __result__tag6 = 0;
                                                if (__tag6 == null) {
                                                    __tag6 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __tag6);
                                                }
                                                __tag6.setPageContext(pageContext);
                                                __tag6.setParent(__tag3);
                                                __tag6.setLabel(UserManagementText.UM_VIEW_USER_LABEL_GROUPS.get(request));
                                                __tag6.setValue(groups);
                                                _activeTag = __tag6;
                                                __result__tag6 = __tag6.doStartTag();
                                                if (__tag6.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __tag6);
                                                    return;
                                                }
                                                _activeTag = __tag6.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag6);
                                                __tag6.release();

                                                _bw.write(_block_5_bytes, _block_5);
                                            } while (__tag3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            // The body is popped only if this tag pushed one. It
                                            // happens in finally so that, even on an exception,
                                            // out and _bw are back on the enclosing writer before
                                            // doEndTag or the catch block runs.
                                            if (__result__tag3 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    // The frame's end tag runs after its body writer is popped, so
                                    // it writes to the form's current writer.
                                    if (__tag3.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __tag3);
                                        return;
                                    }
                                    // Control returns to the form level, so _activeTag points back
                                    // at the form before the next sibling.
                                    _activeTag = __tag3.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag3);
                                    __tag3.release();

                                    _bw.write(_block_3_bytes, _block_3);

                                    // The helper writes the new-row element through
                                    // pageContext.getOut(), the current writer, which may be the
                                    // form's pushed body. Its own _activeTag is local, so during
                                    // the call this method's _activeTag stays on the form; true
                                    // means SKIP_PAGE was returned and the helper has already
                                    // released the chain.
                                    if (newRowTag(request, response, pageContext, _activeTag, __tag2)) {
                                        return;
                                    }

                                    _bw.write(_block_5_bytes, _block_5);

                                    // button bar
                                    com.bea.alsb.console.common.taglibs.form.Element __tag8 = null;
                                    int __result__tag8 = 0;
                                    if (__tag8 == null) {
                                        __tag8 = new com.bea.alsb.console.common.taglibs.form.Element();
                                        DependencyInjectionHelper.inject(pageContext, __tag8);
                                    }
                                    __tag8.setPageContext(pageContext);
                                    __tag8.setParent(__tag2);
                                    // The "include" element wraps the button bar; its body holds
                                    // the Reconfigure button, a separator icon and the Back
                                    // button.
                                    __tag8.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                    _activeTag = __tag8;
                                    __result__tag8 = __tag8.doStartTag();
                                    if (__result__tag8 != Tag.SKIP_BODY) {
                                        try {
                                            if (__result__tag8 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                _bw = (ByteWriter) out;
                                                __tag8.setBodyContent((BodyContent) out);
                                                __tag8.doInitBody();
                                            }
                                            do {
                                                _bw.write(_block_6_bytes, _block_6);

                                                SubmitButton __tag9 = null;
                                                int __result__tag9 = 0;
                                                if (__tag9 == null) {
                                                    __tag9 = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, __tag9);
                                                }
                                                __tag9.setPageContext(pageContext);
                                                __tag9.setParent(__tag8);
                                                // Reconfigure submits the named form with the edit
                                                // CommandId, the same one the form itself uses.
                                                __tag9.setLabel(Text.RECONFIGURE);
                                                __tag9.setName((String) JspRuntimeUtils.convertType("reconfigure", String.class, "name"));
                                                __tag9.setCommand(editId);
                                                __tag9.setForm(formName);
                                                _activeTag = __tag9;
                                                __result__tag9 = __tag9.doStartTag();
                                                if (__tag9.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __tag9);
                                                    return;
                                                }
                                                _activeTag = __tag9.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag9);
                                                __tag9.release();

                                                _bw.write(_block_6_bytes, _block_6);

                                                com.bea.alsb.console.common.taglibs.form.Element __tag10 = null;
                                                int __result__tag10 = 0;
                                                if (__tag10 == null) {
                                                    __tag10 = new com.bea.alsb.console.common.taglibs.form.Element();
                                                    DependencyInjectionHelper.inject(pageContext, __tag10);
                                                }
                                                __tag10.setPageContext(pageContext);
                                                __tag10.setParent(__tag8);
                                                __tag10.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                                                // The separator is an icon element placed between
                                                // the two buttons.
                                                __tag10.setIcon(Icon.ICON_WIZ_SEP);
                                                _activeTag = __tag10;
                                                __result__tag10 = __tag10.doStartTag();
                                                if (__tag10.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __tag10);
                                                    return;
                                                }
                                                _activeTag = __tag10.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag10);
                                                __tag10.release();

                                                _bw.write(_block_6_bytes, _block_6);

                                                ActionButton __tag11 = null;
                                                int __result__tag11 = 0;
                                                if (__tag11 == null) {
                                                    __tag11 = new ActionButton();
                                                    DependencyInjectionHelper.inject(pageContext, __tag11);
                                                }
                                                __tag11.setPageContext(pageContext);
                                                __tag11.setParent(__tag8);
                                                __tag11.setLabel(Text.BACK);
                                                __tag11.setTitle(backTitle);
                                                __tag11.setAction(backURL);
                                                _activeTag = __tag11;
                                                __result__tag11 = __tag11.doStartTag();
                                                if (__tag11.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __tag11);
                                                    return;
                                                }
                                                _activeTag = __tag11.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag11);
                                                __tag11.release();

                                                _bw.write(_block_3_bytes, _block_3);
                                            } while (__tag8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            // As with the frame, the button bar's buffered body is
                                            // popped in finally so doEndTag writes to the form's
                                            // writer.
                                            if (__result__tag8 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    if (__tag8.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __tag8);
                                        return;
                                    }
                                    _activeTag = __tag8.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag8);
                                    __tag8.release();

                                    _bw.write(_block_3_bytes, _block_3);

                                    // hidden user name
                                    com.bea.alsb.console.common.taglibs.form.Element __tag12 = null;
                                    int __result__tag12 = 0;
                                    if (__tag12 == null) {
                                        __tag12 = new com.bea.alsb.console.common.taglibs.form.Element();
                                        DependencyInjectionHelper.inject(pageContext, __tag12);
                                    }
                                    __tag12.setPageContext(pageContext);
                                    __tag12.setParent(__tag2);
                                    __tag12.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    __tag12.setName("usrname");
                                    __tag12.setValue(userInfo.getUserName());
                                    _activeTag = __tag12;
                                    __result__tag12 = __tag12.doStartTag();
                                    if (__tag12.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __tag12);
                                        return;
                                    }
                                    _activeTag = __tag12.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag12);
                                    __tag12.release();

                                    _bw.write(_block_5_bytes, _block_5);

                                    // hidden authentication provider
                                    com.bea.alsb.console.common.taglibs.form.Element __tag13 = null;
                                    int __result__tag13 = 0;
                                    if (__tag13 == null) {
                                        __tag13 = new com.bea.alsb.console.common.taglibs.form.Element();
                                        DependencyInjectionHelper.inject(pageContext, __tag13);
                                    }
                                    __tag13.setPageContext(pageContext);
                                    __tag13.setParent(__tag2);
                                    __tag13.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    __tag13.setName("atn_provider");
                                    // The hidden "atn_provider" field carries the unique provider
                                    // value, so a submitted form names both the user and its
                                    // provider.
                                    __tag13.setValue(userInfo.getUniqueAtnProvider());
                                    _activeTag = __tag13;
                                    __result__tag13 = __tag13.doStartTag();
                                    if (__tag13.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __tag13);
                                        return;
                                    }
                                    _activeTag = __tag13.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag13);
                                    __tag13.release();

                                    _bw.write(_block_7_bytes, _block_7);
                                } while (__tag2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (__result__tag2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                }
                            }
                        }
                        // The form's end tag runs after its body is popped, and a SKIP_PAGE here
                        // releases the form and the task layout.
                        if (__tag2.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, __tag2);
                            return;
                        }
                        _activeTag = __tag2.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag2);
                        __tag2.release();

                        _bw.write(_block_1_bytes, _block_1);
                    } while (__tag1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                } finally {
                    if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                    }
                }
            }
            // The task layout ends last among the nested tags, after all inner bodies have been
            // popped back to the page writer.
            if (__tag1.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag1);
                return;
            }
            _activeTag = __tag1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag1);
            __tag1.release();

            _bw.write(_block_0_bytes, _block_0);

            // PageEnd is top-level with a null parent; a true result means it returned SKIP_PAGE,
            // so the final block is not written.
            if (pageEndTag(request, response, pageContext, _activeTag, null)) {
                return;
            }

            _bw.write(_block_1_bytes, _block_1);
        } catch (Throwable throwable) {
            // SkipPageException is the standard signal to stop rendering, so it is absorbed
            // without error handling.
            if (!(throwable instanceof SkipPageException)) {
                while ((out != null) && (out != topOut)) out = pageContext.popBody();
                // Releases the tag that was open when the error hit, together with every ancestor,
                // before the error is handed on.
                releaseTags(pageContext, _activeTag);
                pageContext.handlePageException(throwable);
            }
        }
    }

    // Starts a new form row; returns true if the rest of the page must be skipped.
    private boolean newRowTag(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
        // Works on local copies, so setting _activeTag here never changes the caller's _activeTag.
        JspTag _activeTag = activeTag;
        // Reads the current writer from the page context, so output goes to the body pushed by the
        // caller, if any.
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __tag7 = null;
        int __result__tag7 = 0;
        if (__tag7 == null) {
            __tag7 = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, __tag7);
        }
        __tag7.setPageContext(pageContext);
        // The new-row element's parent is the form tag the caller passes in.
        __tag7.setParent(parent);
        __tag7.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // The literal "10" becomes the integer 10 for the element's hspace attribute.
        __tag7.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        _activeTag = __tag7;
        __result__tag7 = __tag7.doStartTag();
        // On SKIP_PAGE the element and its ancestors are released here, and true tells the caller
        // to return at once.
        if (__tag7.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, __tag7);
            return true;
        }
        _activeTag = __tag7.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag7);
        // A normal end releases only this element and returns false so the caller goes on to the
        // button bar.
        __tag7.release();
        return false;
    }

    // Closes the page; returns true if the rest of the page must be skipped.
    private boolean pageEndTag(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
        // The incoming active tag is overwritten at once; the parent argument is not used, since
        // PageEnd is placed at top level.
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter) out;
        PageEnd __tag14 = null;
        int __result__tag14 = 0;
        if (__tag14 == null) {
            __tag14 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, __tag14);
        }
        __tag14.setPageContext(pageContext);
        __tag14.setParent(null);
        _activeTag = __tag14;
        __result__tag14 = __tag14.doStartTag();
        // True is returned only when PageEnd's doEndTag returns SKIP_PAGE; the caller then skips
        // its final whitespace block.
        if (__tag14.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, __tag14);
            return true;
        }
        _activeTag = __tag14.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag14);
        // After release the method returns false, and the caller writes the closing block and
        // completes the response.
        __tag14.release();
        return false;
    }
}
