/*
 * Builds an HTML fragment for one schema resource, chosen by the resource name on the session
 * form. _jspService writes fixed text blocks and computed values in turn: a description and a
 * namespace in hidden inputs, then a script holding the sorted element and type names and the
 * referenced flag. The static text blocks are encoded once when the class loads, and toBytes
 * records whether that encoding worked. The writer later receives that result. _isStale and
 * _staticIsStale let the container ask whether the page source has changed, and releaseTags cleans
 * up tags on the error path.
 */
package jsp_servlet._jsp._resources._schema;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.resources.schema.Constants;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Servlet for the schema details page. It writes the schema's description and target namespace
 * into hidden inputs. It then writes a script that passes the element names, type names and the
 * reference flag to the parent frame.
 */
public final class __schemadetails
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{

    /**
     * Walks from the given tag up through its parents, running preDestroy and releasing classic
     * tags. Failures in release are ignored so the walk continues.
     */
    private static void releaseTags(PageContext pageContext, JspTag jsptag) {
        // The parent is read before release is called, so the walk never depends on fields that
        // release may reset.
        for (JspTag curParent = jsptag; curParent != null;) {
            // Runs for every tag in the chain, whether it is a classic or a simple tag.
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                curParent);
            if (curParent instanceof Tag) {
                Tag ts = (Tag) curParent;
                curParent = ts.getParent();
                try {
                    ts.release();
                }
                catch (Exception ex) {
                }
            }
            else {
                // The JSP API defines Tag and SimpleTag as the two kinds of JspTag, so anything
                // that is not a Tag is cast to SimpleTag.
                curParent = ((SimpleTag) curParent).getParent();
            }
        }
    }

    /**
     * The servlet context is cast to StaleChecker, and the check is delegated to the static method
     * so it can also run without an instance.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) this
            .getServletConfig().getServletContext());
        return _stale;
    }

    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        // The checker compares the page resource against the fixed build values passed here, and a
        // true result marks this servlet as stale.
        if (checker.isResourceStale(
            "/jsp/resources/schema/SchemaDetails.jsp",
            1354205244000L,
            "10.3.6.0",
            "PST8PDT")) {
            return true;
        }
        return false;
    }

    /**
     * These fields must stay above the byte arrays, because static fields initialize in textual
     * order and toBytes reads and writes them.
     */
    private static boolean ___encodedBytesOk_ournl = true;
    /**
     * This one encoding name is used both to encode the static blocks and to set up the response
     * writer, so the two always agree.
     */
    private static final String originalEncoding = "UTF-8".intern();

    private static final String ___wls_st_7co_0_1__0 = "\n";

    /**
     * On an unsupported encoding this returns null instead of bytes and clears the flag that
     * _jspService later passes to setInitCharacterEncoding.
     */
    private static byte[] toBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        }
        catch (java.io.UnsupportedEncodingException uee) {
            ___encodedBytesOk_ournl = false;
            return null;
        }
    }

    /**
     * Each text block is kept as a String and as its encoded bytes, and write receives both of
     * them together.
     */
    private static final byte[] ___wls_st_7co_0_1_0_0_Bytes = toBytes("\n");

    private static final String ___wls_st_7co_2_3__0 = "\n\n";

    private static final byte[] ___wls_st_7co_2_3_0_0_Bytes = toBytes("\n\n");

    /**
     * The block ends inside the opening quote of the value attribute, so the description printed
     * next fills the attribute and the following block closes it.
     */
    private static final String ___wls_st_nonIDGen0_4__0 = "\n\n<input type=\"hidden\" id=\"description\" value=\"";

    private static final byte[] ___wls_st_nonIDGen0_4_0_0_Bytes = toBytes("\n\n<input type=\"hidden\" id=\"description\" value=\"");

    private static final String ___wls_st_nonIDGen1_5__0 = "\"/>\n<input type=\"hidden\" id=\"tns\" value=\"";

    private static final byte[] ___wls_st_nonIDGen1_5_0_0_Bytes = toBytes("\"/>\n<input type=\"hidden\" id=\"tns\" value=\"");

    /**
     * The block opens a script and an Array call that the quoted element list completes, and the
     * next block closes that call.
     */
    private static final String ___wls_st_nonIDGen2_6__0 = "\"/>\n\n<script>\n\n    var elts = new Array(\n    ";

    private static final byte[] ___wls_st_nonIDGen2_6_0_0_Bytes = toBytes("\"/>\n\n<script>\n\n    var elts = new Array(\n    ");

    private static final String ___wls_st_nonIDGen3_7__0 = "\n    );\n\n    var types = new Array(\n    ";

    private static final byte[] ___wls_st_nonIDGen3_7_0_0_Bytes = toBytes("\n    );\n\n    var types = new Array(\n    ");

    /**
     * The script reads the description back from the hidden input and gives it to the parent
     * frame. The namespace is only written into its input, because the lines that would pass it
     * are script comments. The block ends inside the open parenthesis of setResourceReferenced,
     * which runs only if the parent defines it.
     */
    private static final String ___wls_st_nonIDGen4_8__0 = "\n    );\n\n    var node;\n\n    node = document.getElementById('description');\n    parent.setResourceDescription(node.value);\n\n    //node = document.getElementById('tns');\n    //parent.setSchemaTargetNamespace(node.value);\n\n    parent.setSchemaDefinitions(elts, types);\n\n    if (parent.setResourceReferenced)\n    {\n        parent.setResourceReferenced(";

    private static final byte[] ___wls_st_nonIDGen4_8_0_0_Bytes = toBytes("\n    );\n\n    var node;\n\n    node = document.getElementById('description');\n    parent.setResourceDescription(node.value);\n\n    //node = document.getElementById('tns');\n    //parent.setSchemaTargetNamespace(node.value);\n\n    parent.setSchemaDefinitions(elts, types);\n\n    if (parent.setResourceReferenced)\n    {\n        parent.setResourceReferenced(");

    /**
     * Closes the setResourceReferenced call, its guard block and the script.
     */
    private static final String ___wls_st_nonIDGen5_9__0 = ");\n    }\n\n</script>\n\n";

    private static final byte[] ___wls_st_nonIDGen5_9_0_0_Bytes = toBytes(");\n    }\n\n</script>\n\n");

    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException,
            java.io.IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        javax.servlet.jsp.JspWriter out = null;

        Object page = this;
        JspTag __activeTag = null;

        // Asks for a page context with a session, an 8192-character buffer and auto-flush.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory
            .getDefaultFactory().getPageContext(this, request, response, null, true,
                8192, true);
        // Declares UTF-8 so the browser decodes the pre-encoded byte blocks correctly.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        // The cast to ByteWriter is needed because only that writer accepts the pre-encoded
        // blocks.
        weblogic.servlet.jsp.ByteWriter __originalOut = (weblogic.servlet.jsp.ByteWriter)out;
        __originalOut.setInitCharacterEncoding(originalEncoding,
            ___encodedBytesOk_ournl);
        // The original writer is kept so the error path can pop any pushed body writers until it
        // gets back to this one.
        JspWriter ______orig_jspWriter_ = out;
        // With true, a session is created if none exists yet.
        HttpSession session = request.getSession(true);

        try {
            __originalOut.write(___wls_st_7co_0_1_0_0_Bytes, ___wls_st_7co_0_1__0);
            __originalOut.write(___wls_st_7co_2_3_0_0_Bytes, ___wls_st_7co_2_3__0);

            // The form must already be in the session under this name.
            com.bea.alsb.console.forms.ResourceSummaryForm form = (com.bea.alsb.console.forms.ResourceSummaryForm)session
                .getAttribute("SchemasBrowserForm");
            // When the name is null, no lookup runs: description and tns stay empty, both arrays
            // stay empty and isReferenced is false.
            String resname = form.getResourcename();
            String description = "";
            String tns = "";
            StringBuffer elts = new StringBuffer();
            StringBuffer types = new StringBuffer();

            com.bea.wli.sb.resources.config.SchemaEntryDocument entrydoc = null;
            // A lookup failure is rethrown and goes to the page's error handling.
            if (resname != null) {
                try {
                    entrydoc = SchemaRepositoryHelper.getEntry(resname, request);
                }
                catch (Exception e) {
                    throw e;
                }
            }
            // A null entry leaves the empty defaults in place, so the page still writes valid
            // markup with empty values.
            if (entrydoc != null) {
                com.bea.wli.sb.resources.config.SchemaEntryDocument.SchemaEntry entry = entrydoc
                    .getSchemaEntry();
                description = entry.getDescription();
                // HTML-encoded because it is written into a value attribute.
                description = HtmlProperties.encodeHTML(description);
                tns = entry.getTargetNamespace();
                // A missing or empty namespace is replaced with the localized no-namespace text
                // before encoding.
                if (tns == null || tns.length() == 0)
                    tns = Constants.TEXT_NO_NAME_SPACE.get(request);
                tns = HtmlProperties.encodeHTML(tns);

                // The definitions are looked up again by resource name, separately from the entry
                // document.
                com.bea.wli.sb.resources.config.SchemaDefinitionsType definitions = SchemaRepositoryHelper
                    .getDefinitions(resname, request);
                if (definitions != null) {
                    String[] strings = definitions.getElementArray();
                    // Names are sorted case-insensitively, then each is quoted, with commas only
                    // between them, so the result fits inside new Array(...). For {"b","A","c"}
                    // this gives "A","b","c". An empty array gives an empty Array().
                    java.util.Arrays.sort(strings, String.CASE_INSENSITIVE_ORDER);
                    for (int i = 0; i < strings.length; i++) {
                        elts.append('"');
                        elts.append(strings[i]);
                        elts.append('"');
                        if (i < strings.length - 1)
                            elts.append(',');
                    }
                    // The strings variable is reused for the type names, which are sorted and
                    // quoted in the same way as the elements.
                    strings = definitions.getTypeArray();
                    java.util.Arrays.sort(strings, String.CASE_INSENSITIVE_ORDER);
                    for (int i = 0; i < strings.length; i++) {
                        types.append('"');
                        types.append(strings[i]);
                        types.append('"');
                        if (i < strings.length - 1)
                            types.append(',');
                    }
                }
            }

            // False when no resource name is set.
            boolean isReferenced = resname == null ? false : SchemaRepositoryHelper
                .isReferenced(resname, request);

            // Output order is description, namespace, elements, types, then the flag, each one
            // placed between two fixed blocks.
            __originalOut.write(___wls_st_nonIDGen0_4_0_0_Bytes,
                ___wls_st_nonIDGen0_4__0);
            out.print(String.valueOf(description));
            __originalOut.write(___wls_st_nonIDGen1_5_0_0_Bytes,
                ___wls_st_nonIDGen1_5__0);
            out.print(String.valueOf(tns));
            __originalOut.write(___wls_st_nonIDGen2_6_0_0_Bytes,
                ___wls_st_nonIDGen2_6__0);
            // The text is already quoted and comma-separated, so it is printed as is inside the
            // Array call.
            out.print(String.valueOf(elts.toString()));
            __originalOut.write(___wls_st_nonIDGen3_7_0_0_Bytes,
                ___wls_st_nonIDGen3_7__0);
            out.print(String.valueOf(types.toString()));
            __originalOut.write(___wls_st_nonIDGen4_8_0_0_Bytes,
                ___wls_st_nonIDGen4_8__0);
            // Printed as true or false, which the script reads as a boolean literal.
            out.print(String.valueOf(isReferenced));
            __originalOut.write(___wls_st_nonIDGen5_9_0_0_Bytes,
                ___wls_st_nonIDGen5_9__0);

        }
        catch (Throwable __ex) {
            // A SkipPageException just ends the page. Anything else pops leftover body buffers,
            // releases open tags and goes to the page's error handling.
            if (!(__ex instanceof SkipPageException)) {
                // Pops nested body writers until out is the original writer again, so the error
                // output goes to the real response writer.
                while (out != null && out != ______orig_jspWriter_) {
                    out = pageContext.popBody();
                }
                // __activeTag is never assigned in this method, so it is still null here and the
                // release loop ends at once.
                releaseTags(pageContext, __activeTag);
                // Passes the exception to the page context, which applies the page's error
                // handling.
                pageContext.handlePageException(__ex);
            }
        }
    }

}
