/*
 * Renders the console page for editing the locations that an XSLT resource depends on. It reads
 * the resource from the session attribute "object" and takes an EditXsltRefsForm from the request,
 * or builds one from the resource. It writes an HTML form with one table row per dependency: the
 * stored href as a label, then a textbox with the form's value for that position and a Browse
 * button. Output alternates between fixed UTF-8 byte blocks and dynamic values. A nested chain of
 * custom tags, from PageStart through TaskLayout, the form, table, rows, cells and buttons to
 * PageEnd, renders the page, each tag set up, started, ended and released in turn. A tag that asks
 * to skip the page stops rendering once the tag chain is released, and errors other than
 * SkipPageException go to the page's error page.
 */
package jsp_servlet._jsp._resources._xslt;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SimpleTable;
import com.bea.alsb.console.common.taglibs.form.SimpleTableCell;
import com.bea.alsb.console.common.taglibs.form.SimpleTableRow;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xslt.Actions;
import com.bea.alsb.console.resources.xslt.Constants;
import com.bea.alsb.console.resources.xslt.XsltUIHelper;
import com.bea.alsb.console.resources.xslt.forms.EditXsltRefsForm;
import com.bea.alsb.console.services.UIHelper;
import com.bea.wli.sb.resources.config.XsltDependenciesType;
import com.bea.wli.sb.resources.config.XsltDependencyType;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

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
 * The servlet that serves the XSLT references edit page; implementing StaleIndicator lets the
 * container call _isStale to learn whether the page's source resources have changed.
 */
public final class __editxsltrefs extends JspBase implements StaleIndicator
{
    /**
     * Walks from the given tag up through its ancestors until the parent is null, calling
     * preDestroy on each one. Classic Tag handlers are also released, while SimpleTag handlers
     * only have their parent followed. A null tag makes this a no-op, so the catch block in
     * _jspService may pass an _activeTag that was never set. It is used on SKIP_PAGE exits and on
     * errors, so every open tag from the innermost one outward is cleaned up exactly once.
     */
    private static void releaseTags(PageContext context, JspTag tag) {
        while (tag != null) {
            DependencyInjectionHelper.preDestroy(context, tag);

            // The parent is read before release is called, because release is meant to reset the
            // handler's state and the walk must still reach the next ancestor.
            if (tag instanceof Tag) {
                Tag controlTag = (Tag) tag;
                tag = ((Tag) tag).getParent();
                // An exception from one handler's release is swallowed so the remaining ancestors
                // are still released.
                try {
                    controlTag.release();
                } catch (Exception ex) {
                    // nothing to do
                }
            } else {
                // SimpleTag declares no release method, so for these handlers the walk only moves
                // on to the parent.
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    /**
     * Delegates to the static check, passing the servlet context cast to StaleChecker; a context
     * that does not implement StaleChecker would make this throw ClassCastException.
     */
    public boolean _isStale() {
        boolean _result = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
        return _result;
    }

    /**
     * Returns true as soon as the checker reports either resource stale, checking the page itself
     * first and then the included fragment; it returns false only when neither is stale. The
     * numeric and string arguments are handed to the checker unchanged.
     */
    public static boolean _staticIsStale(StaleChecker _checker) {
        if (_checker.isResourceStale("/jsp/resources/xslt/EditXsltRefs.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
            return true;

        // The included unsaved-changes fragment is checked as well, so a change to it alone also
        // marks this page stale.
        if (_checker.isResourceStale("/jsp/main/PageChangeWarning.inc", 1354205243000L, "10.3.6.0", "PST8PDT"))
            return true;

        return false;
    }

    /**
     * Cleared by toBytes when the encoding is unsupported and later handed to the writer with the
     * encoding name. It must be declared before the block fields, because static initializers run
     * in textual order: if it came after them, its initial true would overwrite a false set while
     * the blocks were being encoded.
     */
    private static boolean encodedBytesOk = true;

    /**
     * The single encoding name used both to pre-encode every static block and to initialize the
     * response writer, so the bytes and the writer always agree.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Encodes with UTF-8. If the encoding is unsupported it returns null and records the failure
     * in encodedBytesOk instead of throwing, so class initialization still succeeds.
     */
    private static byte[] toBytes(String s) {
        byte _bytes[] = null;
        try {
            _bytes = s.getBytes(originalEncoding);
        }
        catch(UnsupportedEncodingException _uee) {
            encodedBytesOk = false;
        }

        return _bytes;
    }

    /**
     * Each fixed piece of markup is kept both as a String and as its encoded bytes;
     * ByteWriter.write receives both forms every time a block is written.
     */
    private static final String block0 = "\n\n";
    private static final byte block0Bytes[] = toBytes(block0);
    private static final String block1 = "\n";
    private static final byte block1Bytes[] = toBytes(block1);
    /**
     * Blocks two to five form a script that defines pageStartOnLoad. The warning text goes between
     * blocks two and three, and the form name goes after blocks three and four. The resulting
     * function sets window.onbeforeunload to unloadWarning, stores the text and form name on it,
     * points the named form's onsubmit at onSubmitNoWarning, and then calls localPageOnLoad when
     * one is defined.
     */
    private static final String block2 = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
    private static final byte block2Bytes[] = toBytes(block2);
    private static final String block3 = "\"\n        unloadWarning.formname = \"";
    private static final byte block3Bytes[] = toBytes(block3);
    private static final String block4 = "\";\n        document.forms['";
    private static final byte block4Bytes[] = toBytes(block4);
    private static final String block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";
    private static final byte block5Bytes[] = toBytes(block5);
    /**
     * Blocks six to ten form the onSelectXslt(id, name) script. With "XsltPortlet" and "xsltdep"
     * printed between them, the prefix is "XsltPortletxsltdep". The index is id.substring(prefix
     * length), and the element looked up is prefix + '[' + index + ']'. Example: id
     * "XsltPortletxsltdep2" with name "a.xsl" sets theform.elements["XsltPortletxsltdep[2]"].value
     * to "a.xsl". A falsy name changes nothing.
     */
    private static final String block6 = "\n\n\n    <script>\n\n        // callback from browser\n        function onSelectXslt(id, name)\n        {\n            if (name)\n            {\n            \t var portletNamePrefix = \"";
    private static final byte block6Bytes[] = toBytes(block6);
    private static final String block7 = "\";\n                // get element name\n                var elt = portletNamePrefix + \"";
    private static final byte block7Bytes[] = toBytes(block7);
    private static final String block8 = "\";\n                elt = id.substring(elt.length, id.length);\n                elt = \"";
    private static final byte block8Bytes[] = toBytes(block8);
    private static final String block9 = "\" + '[' + elt + ']';\n\n                // update edit field\n                var node = document.forms[\"";
    private static final byte block9Bytes[] = toBytes(block9);
    private static final String block10 = "\"].elements[elt];\n                node.value = name;\n            }\n        }\n\n    </script>\n\n\n    ";
    private static final byte block10Bytes[] = toBytes(block10);
    /**
     * Blocks eleven to twenty-five are only whitespace and HTML comments placed between the table,
     * cells and buttons; they shape the markup text but not what the page does.
     */
    private static final String block11 = "\n        <!--  mapping table  -->\n        ";
    private static final byte block11Bytes[] = toBytes(block11);
    private static final String block12 = "\n                ";
    private static final byte block12Bytes[] = toBytes(block12);
    private static final String block13 = "\n\n                    <!--  location column  -->\n                    ";
    private static final byte block13Bytes[] = toBytes(block13);
    private static final String block14 = "\n                        ";
    private static final byte block14Bytes[] = toBytes(block14);
    private static final String block15 = "\n                    ";
    private static final byte block15Bytes[] = toBytes(block15);
    private static final String block16 = "\n\n                    <!--  entry column  -->\n                    ";
    private static final byte block16Bytes[] = toBytes(block16);
    private static final String block17 = "\n\n                        ";
    private static final byte block17Bytes[] = toBytes(block17);
    private static final String block18 = "\n\n                    ";
    private static final byte block18Bytes[] = toBytes(block18);
    private static final String block19 = "\n\n                ";
    private static final byte block19Bytes[] = toBytes(block19);
    private static final String block20 = "\n        ";
    private static final byte block20Bytes[] = toBytes(block20);
    private static final String block21 = "\n\n\n        <!-- command buttons -->\n        ";
    private static final byte block21Bytes[] = toBytes(block21);
    private static final String block22 = "\n\n            ";
    private static final byte block22Bytes[] = toBytes(block22);
    private static final String block23 = "\n            ";
    private static final byte block23Bytes[] = toBytes(block23);
    private static final String block24 = "\n\n        ";
    private static final byte block24Bytes[] = toBytes(block24);
    private static final String block25 = "\n\n    ";
    private static final byte block25Bytes[] = toBytes(block25);

    /**
     * Obtained once when the class loads, from the shared JspFunctionMapper instance.
     */
    private static JspFunctionMapper _functionMapper = JspFunctionMapper.getInstance();

    /**
     * Handles one request from start to finish. It sets up the page context and UTF-8 writer,
     * loads the resource and form, and writes the unload-warning script and the selection
     * callback. It then renders the nested tags, emitting one table row per dependency followed by
     * the command buttons, a hidden field and the page end. Whenever a tag's doEndTag returns
     * SKIP_PAGE, the chain is released and the method returns early; the enclosing finally blocks
     * still pop any pushed body contents on the way out.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = this.getServletConfig();
        config.getServletContext();
        JspTag _activeTag = null;
        Object page = this;
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // The arguments give "/jsp/main/ErrorPage.jsp" as the error page, request a session, and
        // ask for an 8192-byte buffer with autoflush on. The error page is the one
        // handlePageException uses in the catch block below.
        PageContext pageContext = _jspxFactory.getPageContext(this,
                request, response,
                "/jsp/main/ErrorPage.jsp", true,
                8192, true);

        // The content type is fixed to UTF-8 HTML before the first write, matching the encoding of
        // the pre-encoded blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The container's writer must be a ByteWriter, since every fixed block is written through
        // outb; the call tells it the blocks are UTF-8 and whether encoding them succeeded.
        ByteWriter outb = (ByteWriter) out;
        outb.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

        // The top-level writer is saved so the catch block can pop pushed body contents until
        // output is back on it.
        JspWriter _originalOut = out;
        // getSession(true) creates a session when none exists; the resource is then read from that
        // session.
        HttpSession session =
            request.getSession(true);

        try {
            outb.write(block0Bytes, block0);
            outb.write(block0Bytes, block0);
            outb.write(block1Bytes, block1);
            outb.write(block0Bytes, block0);

            // The session must hold a ResourceObject under "object" whose entry is an
            // XsltEntryDocument. A missing attribute leads to a NullPointerException and a
            // different type to a ClassCastException; both reach the catch block and the error
            // page.
            ResourceObject entryItem = (ResourceObject) session.getAttribute("object");
            XsltEntryDocument entryDoc = (XsltEntryDocument) entryItem.getEntry();
            XsltEntryDocument.XsltEntry entry = entryDoc.getXsltEntry();
            Object form_attr = request.getAttribute("actionform");
            // A request attribute "actionform" is used only when it is an EditXsltRefsForm. When
            // it is null or of any other type, a new form is built from the resource, so the page
            // always has a form to read field values from.
            EditXsltRefsForm form = (form_attr instanceof EditXsltRefsForm) ? (EditXsltRefsForm) form_attr : new EditXsltRefsForm(entryItem);
            XsltDependenciesType deps = entry.getDependencies();

            // The full name feeds the task title; the hidden field below reads it again from
            // entryItem.
            String resname = entryItem.getFullName();
            // This one name ties together the onsubmit hookup, the onSelectXslt element lookup,
            // the form tag, both submit buttons and the browse URL; all of them must use the same
            // value for the script to find the form.
            final String formName = "theform";

            outb.write(block0Bytes, block0);
            outb.write(block1Bytes, block1);
            outb.write(block1Bytes, block1);

            // The unsaved-changes message is localized for this request and placed into the
            // pageStartOnLoad script.
            final String warningtext = Text.WARNING_UNSAVED_CHANGES.get(request);
            outb.write(block2Bytes, block2);
            out.print(String.valueOf( warningtext ));
            outb.write(block3Bytes, block3);
            out.print(String.valueOf( formName ));
            outb.write(block4Bytes, block4);
            out.print(String.valueOf( formName ));
            outb.write(block5Bytes, block5);
            outb.write(block0Bytes, block0);

            // Every tag follows the same lifecycle. It is created and injected, then given the
            // page context, its parent and its attributes. doStartTag and doEndTag are called in
            // that order. On SKIP_PAGE the chain is released and the method returns; otherwise the
            // active tag falls back to the parent, and the handler is pre-destroyed and released.
            PageStart tag0 = null;
            int __result0 = 0;
            if (tag0 == null) {
                tag0 = new PageStart();
                DependencyInjectionHelper.inject(pageContext, tag0);
            }
            tag0.setPageContext(pageContext);
            tag0.setParent(null);
            tag0.setBrowserTitle(Constants.TEXT_EDIT_XSLT_REFS_TITLE1);
            tag0.setJspId("Resources_EditXsltRef");
            // _activeTag always holds the innermost open tag, so the catch block knows where
            // releaseTags should start.
            _activeTag = tag0;
            // PageStart has no body here, so its start result is ignored and only doEndTag decides
            // whether rendering continues.
            __result0 = tag0.doStartTag();
            if (tag0.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, tag0);
                return;
            }
            _activeTag = tag0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag0);
            tag0.release();

            outb.write(block0Bytes, block0);

            // TaskLayout wraps everything from the selection script through the hidden field; its
            // title is formatted with the resource's full name.
            TaskLayout tag1 = null;
            int __result1 = 0;
            if (tag1 == null) {
                tag1 = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, tag1);
            }
            tag1.setPageContext(pageContext);
            tag1.setParent(null);
            tag1.setIcon(Icon.ICON_RESOURCES_XSLT);
            tag1.setTitle(Constants.TEXT_EDIT_XSLT_REFS_TITLE.get(request, resname));
            tag1.setDescription(Constants.TEXT_EDIT_XSLT_REFS_DESC);
            _activeTag = tag1;
            __result1 = tag1.doStartTag();
            // The body runs only when doStartTag does not return SKIP_BODY. For
            // EVAL_BODY_BUFFERED, a BodyContent is pushed and out and outb are redirected to it
            // before doInitBody. The do-while repeats the body while doAfterBody returns
            // EVAL_BODY_AGAIN, so the whole body, selection script and form included, can be
            // written more than once.
            if (__result1 != Tag.SKIP_BODY) {
                try {
                    // buffered bodies are written into a pushed body content
                    if (__result1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        outb = (ByteWriter) out;
                        tag1.setBodyContent((BodyContent) out);
                        tag1.doInitBody();
                    }
                    do {
                        // The literal "XsltPortlet" and "xsltdep" values printed here make up the
                        // id prefix and field-name prefix that onSelectXslt strips and rebuilds.
                        outb.write(block6Bytes, block6);
                        out.print(String.valueOf("XsltPortlet"));
                        outb.write(block7Bytes, block7);
                        out.print(String.valueOf("xsltdep"));
                        outb.write(block8Bytes, block8);
                        out.print(String.valueOf("XsltPortlet"));
                        out.print(String.valueOf("xsltdep"));
                        outb.write(block9Bytes, block9);
                        out.print(String.valueOf( formName ));
                        outb.write(block10Bytes, block10);

                        // The form tag posts to the edit-references action under the shared form
                        // name; convertType turns the "100%" literal into the String that setWidth
                        // takes.
                        SimpleFormTag tag2 = null;
                        int __result2 = 0;
                        if (tag2 == null) {
                            tag2 = new SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, tag2);
                        }
                        tag2.setPageContext(pageContext);
                        tag2.setParent(tag1);
                        tag2.setAction(Actions.ACTION_EDIT_XSLT_REFS);
                        tag2.setName( formName );
                        tag2.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                        _activeTag = tag2;
                        __result2 = tag2.doStartTag();
                        if (__result2 != Tag.SKIP_BODY) {
                            try {
                                if (__result2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    outb = (ByteWriter) out;
                                    tag2.setBodyContent((BodyContent) out);
                                    tag2.doInitBody();
                                }
                                do {
                                    outb.write(block11Bytes, block11);

                                    // The table's column headers come from XsltUIHelper; its body
                                    // holds the dependency rows.
                                    SimpleTable tag3 = null;
                                    int __result3 = 0;
                                    if (tag3 == null) {
                                        tag3 = new SimpleTable();
                                        DependencyInjectionHelper.inject(pageContext, tag3);
                                    }
                                    tag3.setPageContext(pageContext);
                                    tag3.setParent(tag2);
                                    tag3.setHeaders( XsltUIHelper.getMappingHeaders() );
                                    _activeTag = tag3;
                                    __result3 = tag3.doStartTag();
                                    if (__result3 != Tag.SKIP_BODY) {
                                        try {
                                            if (__result3 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                outb = (ByteWriter) out;
                                                tag3.setBodyContent((BodyContent) out);
                                                tag3.doInitBody();
                                            }
                                            do {
                                                outb.write(block0Bytes, block0);

                                                // index numbers the dependencies from 0, in list
                                                // order. It drives the field name "xsltdep[index]",
                                                // the id base "xsltdep"+index and the form lookup
                                                // getXsltdep(index), so form values are matched to
                                                // dependencies by position. For the third dependency
                                                // the name is "xsltdep[2]" and the id base is
                                                // "xsltdep2". The counter starts again at 0 whenever
                                                // the table body repeats.
                                                int index = 0;
                                                // An empty dependency list writes no rows, leaving
                                                // only the table headers and surrounding whitespace.
                                                final List<XsltDependencyType> dependencies = XsltUIHelper.getDependencies( deps );
                                                for (final XsltDependencyType dep : dependencies) {
                                                    final String elt = new StringBuilder("xsltdep[").append(index).append(']').toString();
                                                    final String eltid = new StringBuilder("xsltdep").append(index).toString();
                                                    // The rewritten id is used both as the textbox's
                                                    // HTML id and as the target passed to the browse
                                                    // URL, so the value of a selection can be routed
                                                    // back to this row's field.
                                                    final String realid = Utils.rewriteName(pageContext, eltid);

                                                    outb.write(block12Bytes, block12);

                                                    // One row per dependency, each holding two 50%
                                                    // cells: the stored location on the left and the
                                                    // editable entry on the right.
                                                    SimpleTableRow tag4 = null;
                                                    int __result4 = 0;
                                                    if (tag4 == null) {
                                                        tag4 = new SimpleTableRow();
                                                        DependencyInjectionHelper.inject(pageContext, tag4);
                                                    }
                                                    tag4.setPageContext(pageContext);
                                                    tag4.setParent(tag3);
                                                    _activeTag = tag4;
                                                    __result4 = tag4.doStartTag();
                                                    if (__result4 != Tag.SKIP_BODY) {
                                                        try {
                                                            if (__result4 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                outb = (ByteWriter) out;
                                                                tag4.setBodyContent((BodyContent) out);
                                                                tag4.doInitBody();
                                                            }
                                                            do {
                                                                outb.write(block13Bytes, block13);

                                                                // The left cell shows the dependency's stored href
                                                                // as a read-only label.
                                                                SimpleTableCell tag5 = null;
                                                                int __result5 = 0;
                                                                if (tag5 == null) {
                                                                    tag5 = new SimpleTableCell();
                                                                    DependencyInjectionHelper.inject(pageContext, tag5);
                                                                }
                                                                tag5.setPageContext(pageContext);
                                                                tag5.setParent(tag4);
                                                                tag5.setWidth((String) JspRuntimeUtils.convertType("50%", String.class, "width"));
                                                                _activeTag = tag5;
                                                                __result5 = tag5.doStartTag();
                                                                if (__result5 != Tag.SKIP_BODY) {
                                                                    try {
                                                                        if (__result5 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.pushBody();
                                                                            outb = (ByteWriter) out;
                                                                            tag5.setBodyContent((BodyContent) out);
                                                                            tag5.doInitBody();
                                                                        }
                                                                        do {
                                                                            outb.write(block14Bytes, block14);

                                                                            Element tag6 = null;
                                                                            int __result6 = 0;
                                                                            if (tag6 == null) {
                                                                                tag6 = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, tag6);
                                                                            }
                                                                            tag6.setPageContext(pageContext);
                                                                            tag6.setParent(tag5);
                                                                            tag6.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                                                            // The label takes its text from the stored
                                                                            // dependency, whereas the textbox in the right cell
                                                                            // takes the form's value at the same index, so the
                                                                            // two can show different locations.
                                                                            tag6.setValue( dep.getHref() );
                                                                            _activeTag = tag6;
                                                                            __result6 = tag6.doStartTag();
                                                                            if (tag6.doEndTag() == Tag.SKIP_PAGE) {
                                                                                _activeTag = null;
                                                                                releaseTags(pageContext, tag6);
                                                                                return;
                                                                            }
                                                                            _activeTag = tag6.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, tag6);
                                                                            tag6.release();

                                                                            outb.write(block15Bytes, block15);
                                                                        } while (tag5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                                                    } finally {
                                                                        // The body is popped only when this tag pushed one,
                                                                        // which keeps pushes and pops balanced even if the
                                                                        // body throws or returns early.
                                                                        if (__result5 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            outb = (ByteWriter) out;
                                                                        }
                                                                    }
                                                                }
                                                                // The end tag is checked after the body. On
                                                                // SKIP_PAGE, releaseTags climbs from this cell
                                                                // through the row, table, form and layout, and the
                                                                // method returns.
                                                                if (tag5.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    releaseTags(pageContext, tag5);
                                                                    return;
                                                                }
                                                                _activeTag = tag5.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, tag5);
                                                                tag5.release();

                                                                outb.write(block16Bytes, block16);

                                                                // The right cell holds the editable textbox and its
                                                                // Browse button.
                                                                SimpleTableCell tag7 = null;
                                                                int __result7 = 0;
                                                                if (tag7 == null) {
                                                                    tag7 = new SimpleTableCell();
                                                                    DependencyInjectionHelper.inject(pageContext, tag7);
                                                                }
                                                                tag7.setPageContext(pageContext);
                                                                tag7.setParent(tag4);
                                                                tag7.setWidth((String) JspRuntimeUtils.convertType("50%", String.class, "width"));
                                                                _activeTag = tag7;
                                                                __result7 = tag7.doStartTag();
                                                                if (__result7 != Tag.SKIP_BODY) {
                                                                    try {
                                                                        if (__result7 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.pushBody();
                                                                            outb = (ByteWriter) out;
                                                                            tag7.setBodyContent((BodyContent) out);
                                                                            tag7.doInitBody();
                                                                        }
                                                                        do {
                                                                            outb.write(block17Bytes, block17);

                                                                            Element tag8 = null;
                                                                            int __result8 = 0;
                                                                            if (tag8 == null) {
                                                                                tag8 = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, tag8);
                                                                            }
                                                                            tag8.setPageContext(pageContext);
                                                                            tag8.setParent(tag7);
                                                                            // The textbox is named "xsltdep[index]", holds the
                                                                            // form's current value, is 40 wide and carries the
                                                                            // rewritten id, which the selection script relies
                                                                            // on.
                                                                            tag8.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                                            tag8.setName( elt );
                                                                            tag8.setValue( form.getXsltdep(index) );
                                                                            // The string "40" is parsed into the Integer 40 for
                                                                            // the size attribute.
                                                                            tag8.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                                            tag8.setHtmlId( realid );
                                                                            _activeTag = tag8;
                                                                            __result8 = tag8.doStartTag();
                                                                            if (tag8.doEndTag() == Tag.SKIP_PAGE) {
                                                                                _activeTag = null;
                                                                                releaseTags(pageContext, tag8);
                                                                                return;
                                                                            }
                                                                            _activeTag = tag8.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, tag8);
                                                                            tag8.release();

                                                                            outb.write(block14Bytes, block14);
                                                                            // The browse URL is built from the XSLT browser
                                                                            // portlet names, the row's rewritten id, the form
                                                                            // name and the row's current value. It is only used
                                                                            // as the Browse button's action.
                                                                            final String url = UIHelper.getBrowserUrl( pageContext, "ResourceConf_Xslt_XsltBrowser", "XsltBrowserPortlet", realid, null, null, formName, form.getXsltdep(index));
                                                                            outb.write(block14Bytes, block14);

                                                                            // The Browse button labelled Text.BROWSE triggers
                                                                            // the URL built just above.
                                                                            ActionButton tag11 = null;
                                                                            int __result11 = 0;
                                                                            if (tag11 == null) {
                                                                                tag11 = new ActionButton();
                                                                                DependencyInjectionHelper.inject(pageContext, tag11);
                                                                            }
                                                                            tag11.setPageContext(pageContext);
                                                                            tag11.setParent(tag7);
                                                                            tag11.setLabel( Text.BROWSE );
                                                                            tag11.setAction( url );
                                                                            _activeTag = tag11;
                                                                            __result11 = tag11.doStartTag();
                                                                            if (tag11.doEndTag() == Tag.SKIP_PAGE) {
                                                                                _activeTag = null;
                                                                                releaseTags(pageContext, tag11);
                                                                                return;
                                                                            }
                                                                            _activeTag = tag11.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, tag11);
                                                                            tag11.release();

                                                                            outb.write(block18Bytes, block18);
                                                                        } while (tag7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                                                    } finally {
                                                                        if (__result7 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            outb = (ByteWriter) out;
                                                                        }
                                                                    }
                                                                }
                                                                if (tag7.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    releaseTags(pageContext, tag7);
                                                                    return;
                                                                }
                                                                _activeTag = tag7.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, tag7);
                                                                tag7.release();

                                                                outb.write(block19Bytes, block19);
                                                            } while (tag4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                                        } finally {
                                                            if (__result4 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                outb = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    if (tag4.doEndTag() == Tag.SKIP_PAGE) {
                                                        _activeTag = null;
                                                        releaseTags(pageContext, tag4);
                                                        return;
                                                    }
                                                    _activeTag = tag4.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, tag4);
                                                    tag4.release();

                                                    // index is advanced only after the row has been
                                                    // fully written, so each row's name, id and form
                                                    // value stay in step with its dependency.
                                                    outb.write(block0Bytes, block0);
                                                    index++;
                                                }

                                                outb.write(block20Bytes, block20);
                                            } while (tag3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (__result3 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                outb = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    if (tag3.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, tag3);
                                        return;
                                    }
                                    _activeTag = tag3.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, tag3);
                                    tag3.release();

                                    // After the table closes, _activeTag is the form tag; the
                                    // helper gets it as the parent of a new-row element that
                                    // separates the table from the buttons.
                                    outb.write(block20Bytes, block20);
                                    // The helper returns true only when its element's doEndTag
                                    // returns SKIP_PAGE. By then it has already released the whole
                                    // chain through this form tag, so the caller just returns.
                                    if (newRowElement(request, response, pageContext, _activeTag, tag2)) {
                                        return;
                                    }

                                    outb.write(block21Bytes, block21);

                                    // An include-type element groups the command buttons: Save, a
                                    // null element, the separator icon, another null element and
                                    // Cancel, in that order.
                                    Element tag12 = null;
                                    int __result12 = 0;
                                    if (tag12 == null) {
                                        tag12 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, tag12);
                                    }
                                    tag12.setPageContext(pageContext);
                                    tag12.setParent(tag2);
                                    tag12.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                    _activeTag = tag12;
                                    __result12 = tag12.doStartTag();
                                    if (__result12 != Tag.SKIP_BODY) {
                                        try {
                                            if (__result12 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                outb = (ByteWriter) out;
                                                tag12.setBodyContent((BodyContent) out);
                                                tag12.doInitBody();
                                            }
                                            do {
                                                outb.write(block22Bytes, block22);

                                                // The Save button submits the shared form under the
                                                // name "next".
                                                SubmitButton tag13 = null;
                                                int __result13 = 0;
                                                if (tag13 == null) {
                                                    tag13 = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, tag13);
                                                }
                                                tag13.setPageContext(pageContext);
                                                tag13.setParent(tag12);
                                                tag13.setForm( formName );
                                                tag13.setLabel( Text.SAVE );
                                                tag13.setName( "next" );
                                                _activeTag = tag13;
                                                __result13 = tag13.doStartTag();
                                                if (tag13.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, tag13);
                                                    return;
                                                }
                                                _activeTag = tag13.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, tag13);
                                                tag13.release();

                                                outb.write(block22Bytes, block22);
                                                // A null-type element is placed between Save and the
                                                // separator; a true result means the page was
                                                // skipped and the chain has already been released.
                                                if (nullElementAfterSave(request, response, pageContext, _activeTag, tag12)) {
                                                    return;
                                                }

                                                outb.write(block23Bytes, block23);

                                                // The separator icon between the two groups of
                                                // buttons.
                                                Element tag14 = null;
                                                int __result14 = 0;
                                                if (tag14 == null) {
                                                    tag14 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, tag14);
                                                }
                                                tag14.setPageContext(pageContext);
                                                tag14.setParent(tag12);
                                                tag14.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                                                tag14.setIcon( Icon.ICON_WIZ_SEP );
                                                _activeTag = tag14;
                                                __result14 = tag14.doStartTag();
                                                if (tag14.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, tag14);
                                                    return;
                                                }
                                                _activeTag = tag14.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, tag14);
                                                tag14.release();

                                                outb.write(block23Bytes, block23);
                                                // A second null-type element follows the separator,
                                                // with the same rule for its result.
                                                if (nullElementAfterIcon(request, response, pageContext, _activeTag, tag12)) {
                                                    return;
                                                }

                                                outb.write(block22Bytes, block22);

                                                // The Cancel button submits the same form under the
                                                // name "cancel", so the two submissions differ only
                                                // in the button name.
                                                SubmitButton tag15 = null;
                                                int __result15 = 0;
                                                if (tag15 == null) {
                                                    tag15 = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, tag15);
                                                }
                                                tag15.setPageContext(pageContext);
                                                tag15.setParent(tag12);
                                                tag15.setForm( formName );
                                                tag15.setLabel( Text.CANCEL );
                                                tag15.setName( "cancel" );
                                                _activeTag = tag15;
                                                __result15 = tag15.doStartTag();
                                                if (tag15.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, tag15);
                                                    return;
                                                }
                                                _activeTag = tag15.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, tag15);
                                                tag15.release();

                                                outb.write(block24Bytes, block24);
                                            } while (tag12.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (__result12 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                outb = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    // The include element is ended only after all its buttons, so
                                    // a SKIP_PAGE here releases it together with the form and
                                    // layout.
                                    if (tag12.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, tag12);
                                        return;
                                    }
                                    _activeTag = tag12.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, tag12);
                                    tag12.release();

                                    outb.write(block24Bytes, block24);

                                    // A hidden field "resourcename" carries the resource's full
                                    // name in the posted form, alongside the xsltdep fields.
                                    Element tag16 = null;
                                    int __result16 = 0;
                                    if (tag16 == null) {
                                        tag16 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, tag16);
                                    }
                                    tag16.setPageContext(pageContext);
                                    tag16.setParent(tag2);
                                    tag16.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    tag16.setName( "resourcename" );
                                    tag16.setValue( entryItem.getFullName() );
                                    _activeTag = tag16;
                                    __result16 = tag16.doStartTag();
                                    if (tag16.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, tag16);
                                        return;
                                    }
                                    _activeTag = tag16.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, tag16);
                                    tag16.release();

                                    outb.write(block25Bytes, block25);
                                } while (tag2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (__result2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    outb = (ByteWriter) out;
                                }
                            }
                        }
                        // Closing the form tag comes after the hidden field, so every field and
                        // button is rendered inside the form.
                        if (tag2.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, tag2);
                            return;
                        }
                        _activeTag = tag2.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tag2);
                        tag2.release();

                        outb.write(block0Bytes, block0);
                    } while (tag1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                } finally {
                    if (__result1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        outb = (ByteWriter) out;
                    }
                }
            }
            // The layout tag is closed last among the body tags; its SKIP_PAGE path releases only
            // itself, since its parent is null.
            if (tag1.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, tag1);
                return;
            }
            _activeTag = tag1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag1);
            tag1.release();

            outb.write(block0Bytes, block0);
            // PageEnd is rendered at top level; a true result means it asked to skip the page and
            // has already been released.
            if (pageEnd(request, response, pageContext, _activeTag, null)) {
                return;
            }

            outb.write(block1Bytes, block1);
        }
        catch (java.lang.Throwable t)
        {
            // A SkipPageException ends the request quietly without going to the error page.
            if (!(t instanceof SkipPageException)) {
                // Every body content still pushed is popped until out is back on the top-level
                // writer, so the error output does not land inside a buffered body.
                while ((out != null) && (out != _originalOut))
                    out = pageContext.popBody();

                // The open tags are released from the innermost active tag upward; a null
                // _activeTag does nothing.
                releaseTags(pageContext, _activeTag);
                // The error is passed to the page context, which uses the error page set when the
                // context was created.
                pageContext.handlePageException(t);
            }
        }
    }

    /**
     * Renders one "newrow" Element with hspace 20 under the given form tag. It returns true on
     * SKIP_PAGE after releasing the chain from the element up through the form and its ancestors,
     * and false otherwise after releasing only the element.
     */
    private boolean newRowElement(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag__, SimpleFormTag parent)
        throws Throwable
    {
        JspTag _activeTag = _activeTag__;
        JspWriter __existingOut = pageContext.getOut();
        ByteWriter outb = (ByteWriter) __existingOut;

        Element tag9 = null;
        int __result = 0;
        if (tag9 == null) {
            tag9 = new Element();
            DependencyInjectionHelper.inject(pageContext, tag9);
        }
        tag9.setPageContext(pageContext);
        tag9.setParent(parent);
        tag9.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // The string "20" is parsed into the Integer 20 for the horizontal space.
        tag9.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
        _activeTag = tag9;
        __result = tag9.doStartTag();
        if (tag9.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, tag9);
            return true;
        }
        _activeTag = tag9.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag9);
        tag9.release();
        return false;
    }

    /**
     * Renders one Element of type "null" under the include element that follows the Save button.
     * It returns true on SKIP_PAGE, once releaseTags has climbed through the include element, form
     * and layout, and false otherwise after releasing only its own element.
     */
    private boolean nullElementAfterSave(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag__, Element parent)
        throws Throwable
    {
        JspTag _activeTag = _activeTag__;
        JspWriter __existingOut = pageContext.getOut();
        ByteWriter outb = (ByteWriter) __existingOut;

        Element tag9 = null;
        int __result = 0;
        if (tag9 == null) {
            tag9 = new Element();
            DependencyInjectionHelper.inject(pageContext, tag9);
        }
        tag9.setPageContext(pageContext);
        tag9.setParent(parent);
        tag9.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        _activeTag = tag9;
        __result = tag9.doStartTag();
        if (tag9.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, tag9);
            return true;
        }
        _activeTag = tag9.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag9);
        tag9.release();
        return false;
    }

    /**
     * Same steps as the helper used after Save, producing a "null" Element under the include
     * element, this time placed after the separator icon; true means the page was skipped and the
     * chain has already been released.
     */
    private boolean nullElementAfterIcon(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag__, Element parent)
        throws Throwable
    {
        JspTag _activeTag = _activeTag__;
        JspWriter __existingOut = pageContext.getOut();
        ByteWriter outb = (ByteWriter) __existingOut;

        Element tag9 = null;
        int __result = 0;
        if (tag9 == null) {
            tag9 = new Element();
            DependencyInjectionHelper.inject(pageContext, tag9);
        }
        tag9.setPageContext(pageContext);
        tag9.setParent(parent);
        tag9.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        _activeTag = tag9;
        __result = tag9.doStartTag();
        if (tag9.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, tag9);
            return true;
        }
        _activeTag = tag9.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag9);
        tag9.release();
        return false;
    }

    /**
     * Renders the PageEnd tag with a null parent, so on SKIP_PAGE releaseTags releases only it. It
     * returns true in that case and false after a normal release.
     */
    private boolean pageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag__, JspTag parent__)
        throws Throwable
    {
        JspTag _activeTag = _activeTag__;
        JspWriter __existingOut = pageContext.getOut();
        ByteWriter outb = (ByteWriter) __existingOut;

        PageEnd tag = null;
        int __result = 0;
        if (tag == null) {
            tag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(null);
        _activeTag = tag;
        __result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, tag);
            return true;
        }
        _activeTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }
}
