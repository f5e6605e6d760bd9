/*
 * Renders the page for choosing which UDDI registry to publish to. It reads the
 * "publishRegistries" collection and the "vrslt" validation result from request attributes, turns
 * each registry form into a name/global-name pair, sorts the pairs, and hands them to a menu
 * element. That menu sits inside a form whose action and submit button both carry one command
 * aimed at the getServices action override under the UDDI publish authorization constant. Output
 * goes through a ByteWriter that writes pre-encoded UTF-8 whitespace blocks between nested tag
 * handler calls, and _activeTag tracks the innermost live handler so _releaseTags can unwind the
 * chain when a handler ends the page or a Throwable escapes. _isStale and _staticIsStale let the
 * container ask whether the page resource has changed.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.DefaultFormCell;
import com.bea.alsb.console.common.taglibs.form.DefaultFormRow;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.UIHelper;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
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
 * Implements StaleIndicator so the container can call _isStale on an instance; all per-request
 * state lives in locals of _jspService, and the only mutable static is the encoding flag.
 */
public final class __uddipublish extends JspBase implements StaleIndicator {

    /**
     * Walks from the given handler up its parent chain, calling preDestroy on every handler and
     * release() on classic Tag handlers. SimpleTag handlers have no release method, so only their
     * parent is followed. A null start does nothing, and the walk ends when a handler with a null
     * parent is reached, which here is always one of the top-level tags.
     */
    private static void _releaseTags(PageContext pageContext,
            JspTag _activeTag) {
        while (_activeTag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, _activeTag);
            if (_activeTag instanceof Tag) {
                Tag t = (Tag) _activeTag;
                // The parent is read before release() so the walk can still continue if release
                // resets the handler's fields.
                _activeTag = ((Tag) _activeTag).getParent();
                try {
                    // Exceptions from release() are swallowed so that one failing handler does not
                    // stop the rest of the chain from being released.
                    t.release();
                } catch (Exception e) {
                }
            } else {
                // Any JspTag that is not a Tag is cast to SimpleTag; a handler implementing
                // neither would raise ClassCastException here.
                _activeTag = ((SimpleTag) _activeTag).getParent();
            }
        }
    }

    /**
     * The initial true is always overwritten. The servlet context must implement StaleChecker,
     * otherwise the cast throws ClassCastException.
     */
    public boolean _isStale() {
        boolean _stale = true;
        final ServletConfig config = this.getServletConfig();
        _stale = _staticIsStale((StaleChecker) config.getServletContext());
        return _stale;
    }

    /**
     * Passes the page path together with the recorded timestamp, version string and time zone id
     * to the checker and returns its answer unchanged; this method does no comparison of its own.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker
                .isResourceStale(
                        "/jsp/uddi/UDDIPublish.jsp",
                        1354205244000L,
                        "10.3.6.0",
                        "PST8PDT")) {
            return true;
        }
        return false;
    }

    /**
     * Starts true and is set to false only by _getBytes when UTF-8 is unsupported. It is passed to
     * setInitCharacterEncoding so the writer knows whether the precomputed byte arrays can be
     * used.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Static initializers run in textual order, so this field must stay declared above the block
     * byte arrays: if _getBytes ran first it would pass a null charset name to String.getBytes,
     * which throws NullPointerException during class initialization.
     */
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

    /**
     * Returns the UTF-8 bytes of a text block, or null after clearing the encoding flag if the
     * charset is unsupported; callers always keep the String alongside, so the writer can fall
     * back to it.
     */
    private static byte[] _getBytes(String block) {
        try {
            return block.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException ex) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    /**
     * Each text block is stored both as a String and as its UTF-8 bytes, and ByteWriter.write
     * receives the pair. The blocks hold only newlines and indentation, so they change the layout
     * of the HTML source and not the rendered page.
     */
    private static final String _wl_block0 = "\n\n";
    private static final byte[] _wl_block0Bytes = _getBytes("\n\n");

    private static final String _wl_block1 = "\n";
    private static final byte[] _wl_block1Bytes = _getBytes("\n");

    private static final String _wl_block2 = "\n    ";
    private static final byte[] _wl_block2Bytes = _getBytes("\n    ");

    private static final String _wl_block3 = "\n        ";
    private static final byte[] _wl_block3Bytes = _getBytes("\n        ");

    private static final String _wl_block4 = "\n            ";
    private static final byte[] _wl_block4Bytes = _getBytes("\n            ");

    private static final String _wl_block5 = "\n                ";
    private static final byte[] _wl_block5Bytes = _getBytes("\n                ");

    private static final String _wl_block6 = "\n                     ";
    private static final byte[] _wl_block6Bytes = _getBytes("\n                     ");

    /**
     * Written once, after the task layout closes and before the page end tag.
     */
    private static final String _wl_block7 = " \n\n";
    private static final byte[] _wl_block7Bytes = _getBytes(" \n\n");

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Renders the whole page for one request. It sets up the page context and writer, builds the
     * registry list and the command, and then runs each tag handler strictly nested: start,
     * optional repeated body, end, preDestroy, release. Any Throwable is routed to the page
     * context's error handling.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {
        // Obtained but not read again in this method.
        final ServletConfig config = this.getServletConfig();

        javax.servlet.jsp.JspFactory _jspxFactory = JspFactory
                .getDefaultFactory();

        JspTag _activeTag = null;

        Object page = this;
        // The arguments request /jsp/main/ErrorPage.jsp as the error page, a session, an 8192-byte
        // buffer and autoflush, in the order JspFactory.getPageContext defines.
        PageContext pageContext = _jspxFactory.getPageContext(this, request,
                response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

        // Sets the header directly, so the declared charset matches the UTF-8 bytes written by the
        // blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        JspWriter out = pageContext.getOut();
        // The writer must be a ByteWriter; every later write goes through _bw so that the
        // precomputed bytes can be used.
        ByteWriter _bw = (ByteWriter) out;
        // Must run before the first write so the writer knows the blocks' encoding and whether
        // their byte arrays are valid.
        _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING,
                _WL_ENCODED_BYTES_OK);

        // Remembered so that the catch block can pop any body writers still pushed and return to
        // the page's own writer.
        JspWriter initialOut = out;
        // Creates a session if none exists; the returned session is not used here.
        request.getSession(true);

        try {
            // Each of these writes emits one whitespace block; together they lay out the top of
            // the HTML source before the page start tag.
            _bw.write(_wl_block0Bytes, _wl_block0);

            _bw.write(_wl_block0Bytes, _wl_block0);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block0Bytes, _wl_block0);

            // The request locale is used only to localize the submit button's name and value.
            Locale locale = request.getLocale();

    // An unchecked cast of a request attribute; a missing attribute gives null, which the loop
    // below handles.
    Collection<UDDIRegistryForm> publishRegistries =
        (Collection) request.getAttribute("publishRegistries");

    PortletPresentationContext ppc =
        PortletPresentationContext.getPortletPresentationContext(request);

    // Worked example: if createPageURL returns "P?a=1" and the instance label is "L", urlPrefix is
    // "P?a=1&L". The next statement appends "_actionOverride=..." directly, giving
    // "P?a=1&L_actionOverride=/com/bea/alsb/console/uddi/pageflow/publish/getServices".
    String urlPrefix =
        ActionUrl.createPageURL(request, response) + "&" +
        ppc.getInstanceLabel();

    String getBusinessServicesURL =
        urlPrefix +
        "_actionOverride=/com/bea/alsb/console/uddi/pageflow/publish/getServices";

    // One CommandId, built with a null second argument and the UDDI publish authorization
    // constant, serves as both the form action and the submit button's command, so both point at
    // the same override URL.
    CommandId getBusinessServicesCommand =
        new CommandId(getBusinessServicesURL, null,
        AuthorizationConstants.UDDI_PUBLISH);

    // A raw list of ObjectPair entries that the menu element receives; it stays empty when no
    // registries are available.
    List publishRegNames = new ArrayList();

    // A null or empty collection skips the loop, so the menu gets an empty list and the sort below
    // does nothing.
    if (publishRegistries != null && publishRegistries.size() != 0) {
      for (Iterator iterator = publishRegistries.iterator(); iterator.hasNext();) {
        UDDIRegistryForm uddiRegistryForm = (UDDIRegistryForm)iterator.next();
        // Each pair puts the registry name first and the reference global name second. Duplicate
        // registries are kept, one pair each.
        ObjectPair obj = new ObjectPair(
            uddiRegistryForm.getRegistryName(),
            uddiRegistryForm.getRefGlobalName());
        publishRegNames.add(obj);
      }
    }

    // Sorts the list in place with the UIHelper comparator before it reaches the menu, so the menu
    // order comes from the comparator and not from the order of the attribute collection.
    Collections.sort(publishRegNames, new UIHelper.ObjectPairComparator());

    // May be null when no validation has run; it is handed to the form table unchanged.
    ValidationResult result = (ValidationResult) request.getAttribute("vrslt");

            _bw.write(_wl_block0Bytes, _wl_block0);

            // begin [com.bea.alsb.console.common.taglibs.core.PageStart(com.bea.alsb.console.common.taglibs.core.PageStart) undefined]
            PageStart __tag0 = null;
            // PageStart takes no body, so its doStartTag result is never read; only doEndTag
            // decides whether the page goes on.
            int __result__tag0 = Tag.SKIP_BODY;
            if (__tag0 == null) {
                __tag0 = new PageStart();
                // Dependencies are injected right after construction and before any setter runs;
                // every handler on this page follows the same order.
                DependencyInjectionHelper.inject(pageContext, __tag0);
            }
            // The page context and the parent are set before the attributes. PageStart is
            // top-level, so its parent is null.
            __tag0.setPageContext(pageContext);
            __tag0.setParent(null);
            // begin [browserTitle] ISetterTable(TagMethodsImpl)
            __tag0.setBrowserTitle(UDDIText.UDDI_PUBLISH_SELECT_RIGISTERY_TITLE);
            // end [browserTitle] ISetterTable(TagMethodsImpl)
            // begin [jspId] ISetterTable(TagMethodsImpl)
            __tag0.setJspId("UDDIPublish_SelectRegistryPage");
            // end [jspId] ISetterTable(TagMethodsImpl)
            _activeTag = __tag0;
            // Setting _activeTag just before doStartTag means a failure inside the handler
            // releases it in the catch block.
            __result__tag0 = __tag0.doStartTag();
            // On SKIP_PAGE the chain is released from this handler upward, _activeTag is cleared
            // so the catch block cannot release it again, and the method returns without writing
            // anything else.
            if (__tag0.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, __tag0);
                return;
            }
            // Pointing _activeTag back at the parent keeps it naming the innermost live handler,
            // which is what the catch block's release walk relies on.
            _activeTag = __tag0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag0);
            // preDestroy always runs before release, matching the order used in _releaseTags.
            __tag0.release();

            _bw.write(_wl_block0Bytes, _wl_block0);

            // begin [com.bea.alsb.console.common.taglibs.core.TaskLayout(com.bea.alsb.console.common.taglibs.core.TaskLayout) undefined]
            TaskLayout __tag1 = null;
            int __result__tag1 = Tag.SKIP_BODY;
            if (__tag1 == null) {
                __tag1 = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, __tag1);
            }
            __tag1.setPageContext(pageContext);
            __tag1.setParent(null);
            // begin [icon] ISetterTable(TagMethodsImpl)
            __tag1.setIcon(Icon.ICON_UDDI_16);
            // end [icon] ISetterTable(TagMethodsImpl)
            // begin [title] ISetterTable(TagMethodsImpl)
            __tag1.setTitle(UDDIText.UDDI_PUBLISH_SELECT_RIGISTERY_TITLE);
            // end [title] ISetterTable(TagMethodsImpl)
            // begin [description] ISetterTable(TagMethodsImpl)
            __tag1.setDescription(UDDIText.UDDI_PUBLISH_TITLE_HELP);
            // end [description] ISetterTable(TagMethodsImpl)
            _activeTag = __tag1;
            // The TaskLayout body, which holds the whole form, runs only when doStartTag does not
            // return SKIP_BODY.
            __result__tag1 = __tag1.doStartTag();
            if (__result__tag1 != Tag.SKIP_BODY) {
                try {
                    // For EVAL_BODY_BUFFERED a BodyContent is pushed and handed to the tag, so the
                    // body output is captured by the tag instead of going straight to the
                    // response.
                    if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        // _bw must be re-pointed at the pushed writer, otherwise the block writes
                        // would bypass the buffer and the tag would never see them.
                        _bw = (ByteWriter) out;
                        __tag1.setBodyContent((BodyContent) out);
                        __tag1.doInitBody();
                    }
                    // The body runs at least once and is repeated for as long as doAfterBody
                    // returns EVAL_BODY_AGAIN; each repetition rebuilds the inner handlers from
                    // scratch.
                    do {
                        _bw.write(_wl_block2Bytes, _wl_block2);

                        // begin [com.bea.alsb.console.common.taglibs.form.SimpleFormTag(com.bea.alsb.console.common.taglibs.form.SimpleFormTag) undefined]
                        SimpleFormTag __tag2 = null;
                        int __result__tag2 = Tag.SKIP_BODY;
                        if (__tag2 == null) {
                            __tag2 = new SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, __tag2);
                        }
                        __tag2.setPageContext(pageContext);
                        // The parent is the enclosing TaskLayout, so nested handlers can find it
                        // and _releaseTags can climb from the form back out to the layout.
                        __tag2.setParent(__tag1);
                        // begin [action] ISetterTable(TagMethodsImpl)
                        __tag2.setAction(getBusinessServicesCommand);
                        // end [action] ISetterTable(TagMethodsImpl)
                        // begin [name] ISetterTable(TagMethodsImpl)
                        __tag2.setName((String) JspRuntimeUtils.convertType("selectRegistryForm", String.class, "name"));
                        // end [name] ISetterTable(TagMethodsImpl)
                        // begin [width] ISetterTable(TagMethodsImpl)
                        __tag2.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                        // end [width] ISetterTable(TagMethodsImpl)
                        _activeTag = __tag2;
                        __result__tag2 = __tag2.doStartTag();
                        if (__result__tag2 != Tag.SKIP_BODY) {
                            try {
                                // This is the same push pattern as the layout; each nesting level
                                // that buffers adds one BodyContent on top of the one above it.
                                if (__result__tag2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    __tag2.setBodyContent((BodyContent) out);
                                    __tag2.doInitBody();
                                }
                                do {
                                    _bw.write(_wl_block3Bytes, _wl_block3);

                                    // begin [com.bea.alsb.console.common.taglibs.form.FormTable(com.bea.alsb.console.common.taglibs.form.FormTable) undefined]
                                    FormTable __tag3 = null;
                                    int __result__tag3 = Tag.SKIP_BODY;
                                    if (__tag3 == null) {
                                        __tag3 = new FormTable();
                                        DependencyInjectionHelper.inject(pageContext, __tag3);
                                    }
                                    __tag3.setPageContext(pageContext);
                                    // The form table's parent is the form; the table gets the
                                    // validation result, which may be null.
                                    __tag3.setParent(__tag2);
                                    // begin [validator] ISetterTable(TagMethodsImpl)
                                    __tag3.setValidator(result);
                                    // end [validator] ISetterTable(TagMethodsImpl)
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
                                            // The table body holds two rows: the labelled registry
                                            // menu row, then a default row holding the submit
                                            // button.
                                            do {
                                                _bw.write(_wl_block4Bytes, _wl_block4);

                                                // begin [com.bea.alsb.console.common.taglibs.form.SimpleFormRow(com.bea.alsb.console.common.taglibs.form.SimpleFormRow) undefined]
                                                SimpleFormRow __tag4 = null;
                                                int __result__tag4 = Tag.SKIP_BODY;
                                                if (__tag4 == null) {
                                                    __tag4 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, __tag4);
                                                }
                                                __tag4.setPageContext(pageContext);
                                                // This row is marked required and uses the name
                                                // "publishRefGlobalName", the same string given to
                                                // the menu element inside it.
                                                __tag4.setParent(__tag3);
                                                // begin [label] ISetterTable(TagMethodsImpl)
                                                __tag4.setLabel(UDDIText.PUBLISH_REGISTRY_NAME);
                                                // end [label] ISetterTable(TagMethodsImpl)
                                                // begin [name] ISetterTable(TagMethodsImpl)
                                                __tag4.setName("publishRefGlobalName");
                                                // end [name] ISetterTable(TagMethodsImpl)
                                                // begin [required] ISetterTable(TagMethodsImpl)
                                                __tag4.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                                // end [required] ISetterTable(TagMethodsImpl)
                                                _activeTag = __tag4;
                                                __result__tag4 = __tag4.doStartTag();
                                                // Same body lifecycle as the outer tags; here the
                                                // body renders only the menu element.
                                                if (__result__tag4 != Tag.SKIP_BODY) {
                                                    try {
                                                        if (__result__tag4 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            __tag4.setBodyContent((BodyContent) out);
                                                            __tag4.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block5Bytes, _wl_block5);

                                                            // begin [com.bea.alsb.console.common.taglibs.form.Element(com.bea.alsb.console.common.taglibs.form.Element) undefined]
                                                            Element __tag5 = null;
                                                            int __result__tag5 = Tag.SKIP_BODY;
                                                            if (__tag5 == null) {
                                                                __tag5 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, __tag5);
                                                            }
                                                            __tag5.setPageContext(pageContext);
                                                            // The menu element is a child of the row, so its
                                                            // parent chain runs row, table, form, layout.
                                                            __tag5.setParent(__tag4);
                                                            // begin [type] ISetterTable(TagMethodsImpl)
                                                            __tag5.setType((String) JspRuntimeUtils.convertType("menu", String.class, "type"));
                                                            // end [type] ISetterTable(TagMethodsImpl)
                                                            // begin [name] ISetterTable(TagMethodsImpl)
                                                            __tag5.setName("publishRefGlobalName");
                                                            // end [name] ISetterTable(TagMethodsImpl)
                                                            // begin [list] ISetterTable(TagMethodsImpl)
                                                            __tag5.setList(publishRegNames);
                                                            // end [list] ISetterTable(TagMethodsImpl)
                                                            // begin [size] ISetterTable(TagMethodsImpl)
                                                            __tag5.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                                                            // end [size] ISetterTable(TagMethodsImpl)
                                                            _activeTag = __tag5;
                                                            __result__tag5 = __tag5.doStartTag();
                                                            // Example: SKIP_PAGE here starts _releaseTags at the
                                                            // menu element and climbs through the row, the
                                                            // table, the form and the layout via the parents set
                                                            // earlier, releasing five handlers before returning.
                                                            if (__tag5.doEndTag() == Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, __tag5);
                                                                return;
                                                            }
                                                            _activeTag = __tag5.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag5);
                                                            __tag5.release();

                                                            _bw.write(_wl_block4Bytes, _wl_block4);
                                                        } while (__tag4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        // The pop runs in finally, so even when the body
                                                        // throws, out and _bw are restored to the enclosing
                                                        // writer before control leaves this level.
                                                        if (__result__tag4 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                // The row's doEndTag runs only after its body is
                                                // finished and its buffer, if any, has been popped,
                                                // so the tag can use the captured content.
                                                if (__tag4.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, __tag4);
                                                    return;
                                                }
                                                _activeTag = __tag4.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag4);
                                                __tag4.release();

                                                _bw.write(_wl_block4Bytes, _wl_block4);

                                                // begin [com.bea.alsb.console.common.taglibs.form.DefaultFormRow(com.bea.alsb.console.common.taglibs.form.DefaultFormRow) undefined]
                                                DefaultFormRow __tag6 = null;
                                                int __result__tag6 = Tag.SKIP_BODY;
                                                if (__tag6 == null) {
                                                    __tag6 = new DefaultFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, __tag6);
                                                }
                                                __tag6.setPageContext(pageContext);
                                                // Its parent is the table and not the first row,
                                                // which has already ended and been released.
                                                __tag6.setParent(__tag3);
                                                // begin [colspan] ISetterTable(TagMethodsImpl)
                                                __tag6.setColspan(Integer.valueOf(StringUtils.valueOf("3")));
                                                // end [colspan] ISetterTable(TagMethodsImpl)
                                                _activeTag = __tag6;
                                                __result__tag6 = __tag6.doStartTag();
                                                if (__result__tag6 != Tag.SKIP_BODY) {
                                                    try {
                                                        if (__result__tag6 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            __tag6.setBodyContent((BodyContent) out);
                                                            __tag6.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block5Bytes, _wl_block5);

                                                            // begin [com.bea.alsb.console.common.taglibs.form.DefaultFormCell(com.bea.alsb.console.common.taglibs.form.DefaultFormCell) undefined]
                                                            DefaultFormCell __tag7 = null;
                                                            int __result__tag7 = Tag.SKIP_BODY;
                                                            if (__tag7 == null) {
                                                                __tag7 = new DefaultFormCell();
                                                                DependencyInjectionHelper.inject(pageContext, __tag7);
                                                            }
                                                            __tag7.setPageContext(pageContext);
                                                            // The cell is nested in the default row and also
                                                            // spans three columns.
                                                            __tag7.setParent(__tag6);
                                                            // begin [colspan] ISetterTable(TagMethodsImpl)
                                                            __tag7.setColspan(Integer.valueOf(StringUtils.valueOf("3")));
                                                            // end [colspan] ISetterTable(TagMethodsImpl)
                                                            _activeTag = __tag7;
                                                            __result__tag7 = __tag7.doStartTag();
                                                            if (__result__tag7 != Tag.SKIP_BODY) {
                                                                try {
                                                                    if (__result__tag7 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.pushBody();
                                                                        _bw = (ByteWriter) out;
                                                                        __tag7.setBodyContent((BodyContent) out);
                                                                        __tag7.doInitBody();
                                                                    }
                                                                    do {
                                                                        // Writes the indentation that comes before the
                                                                        // submit button.
                                                                        _bw.write(_wl_block6Bytes, _wl_block6);

                                                                        // begin [com.bea.alsb.console.common.taglibs.form.Element(com.bea.alsb.console.common.taglibs.form.Element) undefined]
                                                                        Element __tag8 = null;
                                                                        int __result__tag8 = Tag.SKIP_BODY;
                                                                        if (__tag8 == null) {
                                                                            __tag8 = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, __tag8);
                                                                        }
                                                                        __tag8.setPageContext(pageContext);
                                                                        __tag8.setParent(__tag7);
                                                                        // begin [type] ISetterTable(TagMethodsImpl)
                                                                        __tag8.setType((String) JspRuntimeUtils.convertType("submit", String.class, "type"));
                                                                        // end [type] ISetterTable(TagMethodsImpl)
                                                                        // begin [width] ISetterTable(TagMethodsImpl)
                                                                        __tag8.setWidth((String) JspRuntimeUtils.convertType("8%", String.class, "width"));
                                                                        // end [width] ISetterTable(TagMethodsImpl)
                                                                        // begin [name] ISetterTable(TagMethodsImpl)
                                                                        __tag8.setName(Text.NEXT.get(locale));
                                                                        // end [name] ISetterTable(TagMethodsImpl)
                                                                        // begin [value] ISetterTable(TagMethodsImpl)
                                                                        __tag8.setValue(Text.NEXT.get(locale)+Text.NEXT_SUFFIX.get(locale));
                                                                        // end [value] ISetterTable(TagMethodsImpl)
                                                                        // begin [align] ISetterTable(TagMethodsImpl)
                                                                        __tag8.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
                                                                        // end [align] ISetterTable(TagMethodsImpl)
                                                                        // begin [commandId] ISetterTable(TagMethodsImpl)
                                                                        __tag8.setCommandId(getBusinessServicesCommand);
                                                                        // end [commandId] ISetterTable(TagMethodsImpl)
                                                                        _activeTag = __tag8;
                                                                        __result__tag8 = __tag8.doStartTag();
                                                                        // A SKIP_PAGE from the button releases it and every
                                                                        // ancestor: cell, default row, table, form and
                                                                        // layout.
                                                                        if (__tag8.doEndTag() == Tag.SKIP_PAGE) {
                                                                            _activeTag = null;
                                                                            _releaseTags(pageContext, __tag8);
                                                                            return;
                                                                        }
                                                                        _activeTag = __tag8.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, __tag8);
                                                                        __tag8.release();

                                                                        _bw.write(_wl_block5Bytes, _wl_block5);
                                                                    } while (__tag7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                } finally {
                                                                    // The cell's buffered body is popped here before the
                                                                    // cell's end tag runs.
                                                                    if (__result__tag7 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.popBody();
                                                                        _bw = (ByteWriter) out;
                                                                    }
                                                                }
                                                            }
                                                            // Once the cell has ended, control returns to the
                                                            // default row's body, which writes its closing
                                                            // indentation and may repeat.
                                                            if (__tag7.doEndTag() == Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, __tag7);
                                                                return;
                                                            }
                                                            _activeTag = __tag7.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag7);
                                                            __tag7.release();

                                                            _bw.write(_wl_block4Bytes, _wl_block4);
                                                        } while (__tag6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (__result__tag6 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                // The default row ends here; its parent, the table,
                                                // becomes the active handler again.
                                                if (__tag6.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, __tag6);
                                                    return;
                                                }
                                                _activeTag = __tag6.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag6);
                                                __tag6.release();

                                                _bw.write(_wl_block3Bytes, _wl_block3);
                                            } while (__tag3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            // Popping the table's buffer restores the form's
                                            // writer, which is itself a pushed body when the form
                                            // buffered.
                                            if (__result__tag3 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    // The table ends once both rows have been rendered.
                                    if (__tag3.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, __tag3);
                                        return;
                                    }
                                    _activeTag = __tag3.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag3);
                                    __tag3.release();

                                    _bw.write(_wl_block2Bytes, _wl_block2);
                                } while (__tag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                // Restores the layout's writer after the form body is done.
                                if (__result__tag2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                }
                            }
                        }
                        // The form's end tag runs after its whole body, including the table, has
                        // been written.
                        if (__tag2.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag2);
                            return;
                        }
                        _activeTag = __tag2.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag2);
                        __tag2.release();

                        _bw.write(_wl_block0Bytes, _wl_block0);
                    } while (__tag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                } finally {
                    // Restores the page's own writer, so the writes that follow go straight to the
                    // response buffer.
                    if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                    }
                }
            }
            // The layout's end tag closes the task area; SKIP_PAGE here releases only the layout,
            // because its parent is null.
            if (__tag1.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, __tag1);
                return;
            }
            _activeTag = __tag1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag1);
            __tag1.release();

            // Written after the layout and before the page end tag.
            _bw.write(_wl_block7Bytes, _wl_block7);

            // The page end tag is rendered in a separate method. It returns true only when
            // PageEnd's doEndTag asks to skip the page and false otherwise, and nothing follows
            // this call, so the method ends here in both cases.
            if (!_jsp__tag9(request, response, pageContext, _activeTag, null)) {
                return;
            }
        } catch (Throwable __ee) {
            // A SkipPageException means a handler chose to stop the page, so the method returns
            // without error handling.
            if (__ee instanceof SkipPageException)
                return;

            // Pops any body writers still pushed until out is the page's own writer again, so the
            // error output does not land in a tag's buffer.
            while (out != null && out != initialOut) {
                out = pageContext.popBody();
            }

            // Releases from the innermost handler recorded in _activeTag upward; when the failure
            // happened outside any handler, _activeTag is null and nothing is released.
            _releaseTags(pageContext, _activeTag);

            // Hands the Throwable to the page context, which uses the error page given when the
            // context was created.
            pageContext.handlePageException(__ee);
        }
    }

    /**
     * Renders the PageEnd tag with its own view of the writer and the active handler. Updates to
     * the local _activeTag are not returned to the caller. Throwables propagate to the caller's
     * catch block.
     */
    private boolean _jsp__tag9(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
            throws Throwable {
        JspTag _activeTag = activeTag;
        // The writer is fetched again from the page context because the caller's locals are not
        // visible here; by this point every pushed body has been popped, so this is the page's own
        // writer.
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter) out;
        // begin [com.bea.alsb.console.common.taglibs.core.PageEnd(com.bea.alsb.console.common.taglibs.core.PageEnd) undefined]
        PageEnd __tag9 = null;
        int __result__tag9 = Tag.SKIP_BODY;
        if (__tag9 == null) {
            __tag9 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, __tag9);
        }
        __tag9.setPageContext(pageContext);
        // PageEnd is top-level, so its parent is null, and a SKIP_PAGE release covers only this
        // one handler.
        __tag9.setParent(null);
        _activeTag = __tag9;
        // PageEnd takes no body, so only its end tag result matters.
        __result__tag9 = __tag9.doStartTag();
        // On SKIP_PAGE the handler is released through _releaseTags and true is returned.
        if (__tag9.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, __tag9);
            return true;
        }
        // The normal path runs preDestroy and then release, the same order used for every other
        // handler on the page.
        _activeTag = __tag9.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag9);
        __tag9.release();

        // False means the page end tag completed normally.
        return false;
    }
}
