/*
 * Produces the dependency editor page from one long service method that interleaves prebuilt UTF-8
 * byte blocks, values taken from the session form, and nested custom tags, each started, ended and
 * released in strict order. Four helpers each run one bodiless tag and return true when it asks to
 * skip the page, which the caller turns into an immediate return. _releaseTags is the cleanup walk
 * used on SKIP_PAGE and in the catch block, starting from the _activeTag variable that tracks the
 * innermost live tag. The text blocks and their bytes are built once at class load in declaration
 * order, and two static methods report whether the page or its included fragment is stale.
 */
package jsp_servlet._jsp._resources._archive;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.resources.archive.ArchiveActions;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.archive.ArchiveUIHelper;
import com.bea.alsb.console.resources.archive.forms.ArchiveResourceForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.StringTokenizer;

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
 * Renders the archive dependency editing page. It has the page script and unsaved-changes warning,
 * a form listing the manifest Class-Path and the current dependency jars, an Add Jars button, and
 * Save and Cancel buttons. Every tag it opens is released again on the normal path, on SKIP_PAGE,
 * and on error.
 */
public final class __editdependencies extends JspBase implements StaleIndicator {


    /**
     * Walks from the given tag up through its parents, running preDestroy on each. Classic tags
     * are also released, and an exception from release is ignored so the tags above still get
     * released. Simple tags have no release step and are only stepped past. The parent is read
     * before release, because release may clear it. A null start tag does nothing.
     */
    private static void _releaseTags(PageContext pageContext, JspTag t) {
        // Each pass handles one tag and then moves to its parent, so the walk ends at the first
        // tag whose parent is null. In this page that is PageStart, TaskLayout or PageEnd, since
        // each is given a null parent. For example, starting at a name column tag, the walk visits
        // the column, the table, the include element, the form row, the form table, the form and
        // the task layout, and then stops.
        while (t != null) {
            // preDestroy runs for every tag in the chain, whether classic or simple. It sits
            // outside the try, so an exception from it ends the walk and propagates to the caller.
            // When that caller is the catch block in _jspService, the exception replaces the one
            // being handled.
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                // A second reference to the current tag is needed because t is reassigned to the
                // parent on the next line, before release is called.
                Tag tmp = (Tag) t;
                t = ((Tag) t).getParent();
                try {
                    // Release runs on the tag being left behind, so the parent link has already
                    // been read even if release clears it.
                    tmp.release();
                }
                catch (Exception e) {
                }
            }
            else {
                // Any JspTag that is not a classic Tag is cast to SimpleTag here. A tag that
                // implements neither interface would throw a ClassCastException and end the walk.
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Satisfies StaleIndicator by handing this servlet's context to the static check. The boolean
     * is returned unchanged, so the instance answer and the static answer always agree for the
     * same context.
     */
    public boolean _isStale() {
        // This assumes the servlet context also implements StaleChecker. Any other context fails
        // with a ClassCastException.
        boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Being static, this check can be run against any StaleChecker without a page instance. Each
     * resource is passed with the same recorded timestamp, release string and time zone, and how
     * those are compared is up to the checker.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
        // The page and its included fragment are checked against the same recorded timestamp.
        // Either one being stale makes the whole page stale, and the first hit returns at once.
        if ( sci.isResourceStale("/jsp/resources/archive/EditDependencies.jsp", 1354205243000L, "10.3.6.0", "PST8PDT") ) return true;
        // This second check is only reached when the page itself was reported fresh.
        if ( sci.isResourceStale("/jsp/main/PageChangeWarning.inc", 1354205243000L, "10.3.6.0", "PST8PDT") ) return true;

        // Reached only when neither the page nor the fragment was reported stale.
        return false;
    }

    /**
     * This must stay declared before the byte arrays. A field initializer placed after them would
     * run later and reset a false set by _getBytes back to true.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Static fields initialize in textual order and this value is not a compile-time constant, so
     * it must stay above every textBlock field. If a byte array were declared above it, _getBytes
     * would pass a null charset name to getBytes and the class would fail to initialize with a
     * NullPointerException.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Encodes one static text block once, at class load, so each request writes ready-made bytes
     * instead of re-encoding. Every Java platform must support UTF-8, so the catch path is not
     * expected to run. If it did, the block's bytes would be null, and encodedBytesOk would tell
     * the writer not to rely on them.
     */
    private static byte [] _getBytes(String block)
    {
        try {
            // The charset name is looked up on every call, so every block is encoded the same way.
            // A block that contains only ASCII, such as the newline blocks, gives one byte per
            // character.
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
            // The flag is shared by every block and is only ever set to false here, so one failure
            // marks all blocks as unreliable for the life of the class.
            encodedBytesOk  = false;
            return null;
        }
    }

    /**
     * Two newlines. It is the most common separator in the page and is written at the start,
     * between major sections, and after the task layout.
     */
    private static final String textBlock0 = "\n\n";
    /**
     * Each bytes field is declared right after its text, so both are ready before any later field
     * or the static block runs. Both are passed together to ByteWriter.write, which receives the
     * text alongside the prebuilt bytes.
     */
    private static final byte [] textBlock0Bytes = _getBytes(textBlock0);


    /**
     * A single newline. It is written many times in a row at the start of the page and once more
     * as the very last output.
     */
    private static final String textBlock1 = "\n";
    private static final byte [] textBlock1Bytes = _getBytes(textBlock1);


    /**
     * Blocks two to seven form one script element and must be written in this order, with the form
     * name or a parameter value printed between each pair. The script opens here and ends in the
     * middle of the document.forms lookup, so the next printed value must be the form name.
     */
    private static final String textBlock2 = "\n\n    <script type=\"text/javascript\">\n\n        function onSelectArchive(id, jars) {\n            if (jars){\n                var formObj = document.forms['";
    private static final byte [] textBlock2Bytes = _getBytes(textBlock2);


    /**
     * After the form name, this closes the lookup, assigns the chosen jars to the element named by
     * id, and opens a string literal that the next printed value fills with the parameter name.
     */
    private static final String textBlock3 = "'];\n                formObj.elements[id].value = jars;\n                var paramName = \"";
    private static final byte [] textBlock3Bytes = _getBytes(textBlock3);


    /**
     * Closes the parameter name string and opens the parameter value string, which the next print
     * fills with the command value.
     */
    private static final String textBlock4 = "\";\n                var paramvalue = \"";
    private static final byte [] textBlock4Bytes = _getBytes(textBlock4);


    /**
     * Closes the value string and opens the form name argument of submitFormWithParam, which the
     * next print fills.
     */
    private static final String textBlock5 = "\";\n                submitFormWithParam('";
    private static final byte [] textBlock5Bytes = _getBytes(textBlock5);


    /**
     * Finishes onSelectArchive and starts localPageOnLoad, leaving its form lookup open for the
     * form name.
     */
    private static final String textBlock6 = "', paramName, paramvalue);\n            }\n        }\n\n        function localPageOnLoad() {\n            var editLinks = document.forms[\"";
    private static final byte [] textBlock6Bytes = _getBytes(textBlock6);


    /**
     * Closes the link loop, the function and the script element. Nothing is printed inside this
     * block.
     */
    private static final String textBlock7 = "\"].getElementsByTagName(\"a\");\n            for (var ix=0; ix<editLinks.length; ix++) {\n                editLinks[ix].onclick = onSubmitNoWarning;\n            }\n        }\n\n    </script>\n\n";
    private static final byte [] textBlock7Bytes = _getBytes(textBlock7);


    /**
     * Starts the second script, whose onload function installs the unload warning. It ends inside
     * an open string that the localized warning text fills.
     */
    private static final String textBlock8 = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
    private static final byte [] textBlock8Bytes = _getBytes(textBlock8);


    /**
     * Ends the warning text string and opens the string for the form name the warning watches.
     */
    private static final String textBlock9 = "\"\n        unloadWarning.formname = \"";
    private static final byte [] textBlock9Bytes = _getBytes(textBlock9);


    /**
     * Ends that string and opens the form lookup used to set onsubmit, which the form name fills
     * again.
     */
    private static final String textBlock10 = "\";\n        document.forms['";
    private static final byte [] textBlock10Bytes = _getBytes(textBlock10);


    /**
     * Finishes the onload script. pageStartOnLoad is only defined here, and nothing in this class
     * calls it, so whatever runs it lives outside this page.
     */
    private static final String textBlock11 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";
    private static final byte [] textBlock11Bytes = _getBytes(textBlock11);


    /**
     * Blank lines and indentation before the form opens inside the task layout.
     */
    private static final String textBlock12 = "\n\n\n    ";
    private static final byte [] textBlock12Bytes = _getBytes(textBlock12);


    /**
     * Carries an HTML comment into the output ahead of the form table.
     */
    private static final String textBlock13 = "\n\n        <!--  form table  -->\n        ";
    private static final byte [] textBlock13Bytes = _getBytes(textBlock13);


    /**
     * Carries another HTML comment ahead of the first form row.
     */
    private static final String textBlock14 = "\n\n            <!-- the resource description -->\n            ";
    private static final byte [] textBlock14Bytes = _getBytes(textBlock14);


    private static final String textBlock15 = "\n\n                ";
    private static final byte [] textBlock15Bytes = _getBytes(textBlock15);


    /**
     * A fixed 4-pixel spacer row that follows the manifest label.
     */
    private static final String textBlock16 = "\n                <tr><td height=\"4\"></td></tr>\n\n            ";
    private static final byte [] textBlock16Bytes = _getBytes(textBlock16);


    /**
     * Opens the cell and scrolling div that hold the Class-Path list. It is paired with the block
     * two fields below, which closes them.
     */
    private static final String textBlock17 = "\n                <tr><td width=\"100%\" class=\"nestGroup\">\n                    <div class=\"div_scroll\">\n                        ";
    private static final byte [] textBlock17Bytes = _getBytes(textBlock17);


    /**
     * Closes the div and cell opened by the block above. It is only written when the Class-Path
     * list is written.
     */
    private static final String textBlock18 = "\n                    </div>\n                </td></tr>\n            ";
    private static final byte [] textBlock18Bytes = _getBytes(textBlock18);


    /**
     * A newline and indentation, used before the empty list and after the Add Jars button.
     */
    private static final String textBlock19 = "\n                ";
    private static final byte [] textBlock19Bytes = _getBytes(textBlock19);


    /**
     * Follows the empty list. It starts with a space before the newline.
     */
    private static final String textBlock20 = " \n            ";
    private static final byte [] textBlock20Bytes = _getBytes(textBlock20);


    /**
     * A second 4-pixel spacer row, written in both branches before the include element.
     */
    private static final String textBlock21 = "\n                <tr><td height=\"4\"></td></tr>\n\n                ";
    private static final byte [] textBlock21Bytes = _getBytes(textBlock21);


    private static final String textBlock22 = "\n\n                    ";
    private static final byte [] textBlock22Bytes = _getBytes(textBlock22);


    private static final String textBlock23 = "\n\n                        ";
    private static final byte [] textBlock23Bytes = _getBytes(textBlock23);


    private static final String textBlock24 = "\n                \n\n            ";
    private static final byte [] textBlock24Bytes = _getBytes(textBlock24);


    private static final String textBlock25 = "\n            \n        ";
    private static final byte [] textBlock25Bytes = _getBytes(textBlock25);


    private static final String textBlock26 = "\n\n        ";
    private static final byte [] textBlock26Bytes = _getBytes(textBlock26);


    private static final String textBlock27 = "\n\n        <!-- command buttons -->\n        ";
    private static final byte [] textBlock27Bytes = _getBytes(textBlock27);


    /**
     * Indentation shared by the three command controls.
     */
    private static final String textBlock28 = "\n\n            ";
    private static final byte [] textBlock28Bytes = _getBytes(textBlock28);


    private static final String textBlock29 = "\n\n    ";
    private static final byte [] textBlock29Bytes = _getBytes(textBlock29);


    /**
     * Shared by all requests. It is loaded once when the class initializes.
     */
    private static JspFunctionMapper functionMapper = null;
    static {
        // Runs once, after all the static fields above it have been set, because static
        // initializers run in the order they appear.
        functionMapper = JspFunctionMapper.getInstance();
    }

    /**
     * Writes the whole page. The form state comes from the "actionform" session attribute. The
     * method returns early whenever a tag's doEndTag asks to skip the page.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // The config belongs to this servlet instance and is the same for every request.
        ServletConfig config = getServletConfig();
        config.getServletContext();
        Object page = this;
        // Kept null until the page context exists. The catch block's pop loop checks it against
        // null.
        JspWriter out = null;

        ByteWriter byteWriter = null;
        // Always holds the innermost tag that has started but not yet been released. The catch
        // block releases from here upward, so each tag below sets it to itself before doStartTag
        // and back to its parent once it is released.
        JspTag _activeTag = null;
        // Kept null until the page writer is known, so the catch block compares against it only
        // after it is set.
        Object initialOut = null;

        // The arguments are the error page for uncaught throwables, session needed, an 8192-byte
        // buffer, and auto flush.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
            this, request, response,
            "/jsp/main/ErrorPage.jsp", true, 8192, true);

        // The declared charset must match originalEncoding, because the prebuilt blocks are UTF-8
        // bytes.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        // This is the page-level writer, before any body has been pushed.
        out = pageContext.getOut();
        // This assumes the container's writer is a ByteWriter, so the prebuilt byte blocks can be
        // written directly. Any other writer fails here with a ClassCastException.
        byteWriter = (ByteWriter)out;
        // This tells the writer which charset the prebuilt byte blocks use, and whether they could
        // be built at all.
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

        // Remembers the page's own writer. Every pushBody below replaces out, and the catch block
        // pops until it gets back to this one.
        initialOut = out;

        // Creates a session if there is none, because the form and the dependency count are kept
        // there.
        HttpSession session = request.getSession(true);

        // Everything from the first byte written to the final newline is inside this try, so any
        // throwable, including those from tags and from the helpers, reaches the catch block
        // below.
        try {
            // These writes emit only blank lines. There are five two-newline blocks and thirteen
            // single newlines, 5 times 2 plus 13, for twenty-three newlines before any markup.
            byteWriter.write(textBlock0Bytes, textBlock0);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock0Bytes, textBlock0);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock0Bytes, textBlock0);

            String formName;
            // This one name is used for the form tag, the buttons and the script that looks the
            // form up. All of them must match.
            formName = "theform";

            // The attribute name is the key Struts uses for request errors. The cast assumes any
            // object stored there is a ConsoleActionErrors, and any other type fails with a
            // ClassCastException that the catch block handles.
            ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");

            // A Struts error object, when present, supplies the validation result. Otherwise the
            // "vrslt" request attribute is used. Either way the result may be null, and it is
            // passed to the form table as is.
            ValidationResult result = errors != null ? errors.getValidationResult() : (ValidationResult)request.getAttribute("vrslt");

            Object f;
            // May be null when the session has no form, which the next step covers.
            f = session.getAttribute("actionform");

            ArchiveResourceForm form;
            // The session form is used only when it really is an ArchiveResourceForm. Any other
            // value, or none, gives a fresh empty form for this request. The fresh form is not
            // stored in the session.
            form = (f instanceof ArchiveResourceForm ? (ArchiveResourceForm)f : new ArchiveResourceForm());

            LinkedHashSet<Ref> dependents;
            // A LinkedHashSet keeps insertion order, so the table lists dependencies in the order
            // they were added to the form.
            dependents = form.getDependents();

            int count;
            // The size is read once. For example, three refs in the set give a count of 3 for the
            // session attribute and for both delegates.
            count = dependents.size();

            // The same count is stored in the session and handed to both column delegates, so they
            // agree on how many rows exist. It is taken before setupFilters is called.
            session.setAttribute("dependency_count", new Integer(count));

            SimpleTableColumn.Delegate nameDlg;
            // The name delegate gets the count and three fixed arguments. The same delegate object
            // is reused for every row of the name column.
            nameDlg = ((SimpleTableColumn.Delegate)new CommonDelegatesUtil.ResourcesNameDelegate(count, null, false, true));

            SimpleTableColumn.Delegate actionDlg;
            // The action delegate gets only the count. It is shared by all rows in the same way.
            actionDlg = ((SimpleTableColumn.Delegate)new ArchiveUIHelper.JarDependenciesActionDelegate(count));

            String paramSelectedJars;
            // The rewritten parameter name is what the archive browser fills in. It pairs with the
            // hidden "selected_jars" field written at the end of the form.
            paramSelectedJars = Utils.rewriteName(pageContext, "selected_jars");

            // Left null only until the browser URL is computed just below. It is later passed to
            // the Add Jars button as its click handler.
            String jarBrowserUrl = null;

            // The browser options are given as parallel arrays. Name i matches value i, so
            // selectMultiple=true, childRequired=false and preFilteredRefs=true. Both arrays must
            // keep the same length and order.
            jarBrowserUrl = ArchiveUIHelper.getArchiveBrowserUrl(pageContext, paramSelectedJars,
                new String[] { "selectMultiple", "childRequired", "preFilteredRefs" }, new String[] { "true", "false", "true" },
                formName, null);

            // Stays empty when the manifest has no Class-Path, which selects the empty-list branch
            // further down.
            ArrayList<String> classpathContents = new ArrayList<String>();

            // Class-Path is read from the main section of the archive's manifest.
            // StringTokenizer's default delimiters are space, tab, newline, carriage return and
            // form feed. For example, "lib/a.jar  lib/b.jar" gives ["lib/a.jar", "lib/b.jar"]. The
            // list stays empty unless Utils.nullify returns a non-null value.
            String classpath;
            // This chain assumes the form holds an archive summary and a manifest. A null anywhere
            // throws a NullPointerException, which the catch block sends to the error page.
            // getValue returns null when the attribute is missing.
            classpath = form.getArchiveSummary().getManifest().getMainAttributes().getValue("Class-Path");

            if (Utils.nullify(classpath) != null) {
                // Each token becomes one list entry in the order it appears in the manifest value.
                // Repeated jars are kept as separate entries.
                StringTokenizer tokens = new StringTokenizer(classpath);
                while (tokens != null && tokens.hasMoreTokens()) {
                    classpathContents.add(tokens.nextToken().trim());
                }
            }

            // The same id is handed to PageStart, and nothing else in this class reads it.
            String jspId = "Resources_EditArchiveDependencies";

            // This is called with the current dependents and archive before any output, so the
            // filters are in place when the page renders.
            ArchiveUIHelper.setupFilters(request, dependents, form.getArchiveSummary().getArchive());

            // Written after setupFilters, so all the computed values are ready before the page
            // tags start.
            byteWriter.write(textBlock0Bytes, textBlock0);

            PageStart pageStartTag = null;

            int pageStartResult = 0;

            if (pageStartTag == null)
            {
                // A fresh tag instance is made for this use and injected before any setter runs,
                // so injected values can be overridden by the setters that follow.
                pageStartTag = new PageStart();
                DependencyInjectionHelper.inject(pageContext, pageStartTag);
            }

            pageStartTag.setPageContext(pageContext);
            // A null parent makes this a top-level tag, so _releaseTags stops at it.
            pageStartTag.setParent(null);
            // Given the constant object itself. The tag works out the text, unlike the title set
            // later, which is formatted here first.
            pageStartTag.setBrowserTitle(ArchiveConstants.TEXT_EDIT_DEPENDENCIES_TITLE1);
            pageStartTag.setJspId(jspId);
            // The active tag is set before doStartTag, so an exception thrown during the start is
            // cleaned up from this tag by the catch block.
            _activeTag = pageStartTag;
            // The start result is stored but does not affect control flow. The tag has no body, so
            // only the doEndTag result decides whether the page goes on.
            pageStartResult = pageStartTag.doStartTag();

            // SKIP_PAGE from doEndTag means nothing else may be written. The tag is released and
            // the method returns at once. Every tag below follows this same rule.
            if (pageStartTag.doEndTag() == Tag.SKIP_PAGE)
            {
                // Clearing the active tag first means that if the release walk throws, the catch
                // block has nothing left to release twice.
                _activeTag = null;
                _releaseTags(pageContext, pageStartTag);
                return;
            }

            // On the normal path, the active tag goes back to the parent, which is null here,
            // before this tag is destroyed and released. That way the catch block never releases
            // it a second time.
            _activeTag = pageStartTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
            pageStartTag.release();

            // These blocks build the page's script with the form name and parameter values spliced
            // in between them. onSelectArchive stores the chosen jars in the named form element
            // and then submits with the action command set to "add". The values land inside quoted
            // script strings, so each must keep its quotes balanced.
            byteWriter.write(textBlock2Bytes, textBlock2);
            // With formName set to "theform", the first form lookup in the script becomes
            // document.forms['theform'].
            out.print(String.valueOf(formName));
            byteWriter.write(textBlock3Bytes, textBlock3);
            // The parameter name goes through the same rewriteName call used for selected_jars, so
            // the server sees the rewritten action_command name.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "action_command")));
            byteWriter.write(textBlock4Bytes, textBlock4);
            // The command value is fixed, so every archive selection submits the form as an add.
            out.print(String.valueOf("add"));
            byteWriter.write(textBlock5Bytes, textBlock5);
            out.print(String.valueOf(formName));
            byteWriter.write(textBlock6Bytes, textBlock6);
            // The third use of the form name in the first script. It is the form whose links get
            // the no-warning submit handler.
            out.print(String.valueOf(formName));
            // localPageOnLoad, defined above, makes every link in the form submit without the
            // unsaved-changes warning. It only runs if the onload script below calls it.
            byteWriter.write(textBlock7Bytes, textBlock7);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);

            // The unsaved-changes text is localized for this request. It is written inside a
            // double-quoted script string.
            String warningText = Text.WARNING_UNSAVED_CHANGES.get(request);
            byteWriter.write(textBlock8Bytes, textBlock8);
            out.print(String.valueOf(warningText));
            byteWriter.write(textBlock9Bytes, textBlock9);
            // The unload warning is tied to this form name.
            out.print(String.valueOf(formName));
            byteWriter.write(textBlock10Bytes, textBlock10);
            // The same form's onsubmit is replaced, so a normal submit does not trigger the unload
            // warning.
            out.print(String.valueOf(formName));
            // The onload script checks the type of localPageOnLoad before calling it, so a page
            // without that function still loads.
            byteWriter.write(textBlock11Bytes, textBlock11);
            // Separates the scripts from the task layout markup.
            byteWriter.write(textBlock0Bytes, textBlock0);

            TaskLayout taskLayoutTag = null;

            int taskLayoutResult = 0;

            if (taskLayoutTag == null)
            {
                // Made fresh and injected in the same way as PageStart, before the setters run.
                taskLayoutTag = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
            }

            taskLayoutTag.setPageContext(pageContext);
            taskLayoutTag.setParent(null);
            // The icon comes from a shared constant and is not derived from the form.
            taskLayoutTag.setIcon(Icon.ICON_RESOURCES_ARCHIVE);
            // The title is formatted with the resource name from the form, which is the fresh
            // empty form when the session held none.
            taskLayoutTag.setTitle(ArchiveConstants.TEXT_EDIT_DEPENDENCIES_TITLE.get(request,form.getResourcename()));
            // Unlike the title, the description is passed as the constant and is not formatted
            // with request values.
            taskLayoutTag.setDescription(ArchiveConstants.TEXT_EDIT_DEPENDENCIES_DESC);
            // The active tag moves here before the start call. Everything in the page body nests
            // under this tag until its release.
            _activeTag = taskLayoutTag;
            taskLayoutResult = taskLayoutTag.doStartTag();

            // SKIP_BODY leaves out the whole form, including buttons and the hidden field, but
            // doEndTag still runs below. The release path is the same either way.
            if (taskLayoutResult != Tag.SKIP_BODY)
            {
                try
                {
                    // A buffered body gets its own BodyContent, and out and byteWriter are rebound
                    // to it, so the text written in the loop goes to the tag rather than the page.
                    // The matching finally pops it, even when the body throws. The same push, loop
                    // and pop shape repeats for every tag below that has a body.
                    if (taskLayoutResult == BodyTag.EVAL_BODY_BUFFERED)
                    {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;

                        taskLayoutTag.setBodyContent((BodyContent) out);
                        // doInitBody is only called in the buffered case, after the body content
                        // is attached, as the JSP tag protocol requires.
                        taskLayoutTag.doInitBody();
                    }
                    // start the iteration/conditional evaluation
                    do
                    {
                        // The first write of each body pass. Because the do-while runs at least
                        // once, the form is written at least once whenever the body is evaluated.
                        byteWriter.write(textBlock12Bytes, textBlock12);

                        SimpleFormTag simpleFormTag = null;

                        int simpleFormResult = 0;

                        if (simpleFormTag == null)
                        {
                            // Created and injected anew on each pass of the task layout body, so a
                            // repeated pass never reuses a released tag.
                            simpleFormTag = new SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, simpleFormTag);
                        }

                        simpleFormTag.setPageContext(pageContext);
                        // Each tag gets the enclosing tag as its parent, so nested tags such as
                        // rows and columns can find their container. _releaseTags also follows
                        // this chain.
                        simpleFormTag.setParent(taskLayoutTag);
                        // The form posts to the edit-dependencies action, which is a different
                        // action from the table's sort link.
                        simpleFormTag.setAction(ArchiveActions.ACTION_EDIT_DEPENDENCIES);
                        // Must equal the name used in the scripts and on both submit buttons, or
                        // the lookups there find no form.
                        simpleFormTag.setName(formName);
                        // convertType turns the literal into the declared String type. For a
                        // String literal the result is the same text, "100%".
                        simpleFormTag.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
                        _activeTag = simpleFormTag;
                        simpleFormResult = simpleFormTag.doStartTag();

                        // As with the task layout, SKIP_BODY leaves out the form's contents while
                        // still running its end and release.
                        if (simpleFormResult != Tag.SKIP_BODY)
                        {
                            try
                            {
                                if (simpleFormResult == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;

                                    simpleFormTag.setBodyContent((BodyContent) out);
                                    simpleFormTag.doInitBody();
                                }
                                // start the iteration/conditional evaluation
                                do
                                {
                                    // Opens the form body. Each body pass writes its own copy of
                                    // this block.
                                    byteWriter.write(textBlock13Bytes, textBlock13);

                                    FormTable formTableTag = null;

                                    int formTableResult = 0;

                                    if (formTableTag == null)
                                    {
                                        // Made fresh for each form body pass and injected before
                                        // its validator is set.
                                        formTableTag = new FormTable();
                                        DependencyInjectionHelper.inject(pageContext, formTableTag);
                                    }

                                    formTableTag.setPageContext(pageContext);
                                    // The parent link lets _releaseTags climb from the table to
                                    // the form and then to the task layout.
                                    formTableTag.setParent(simpleFormTag);
                                    // The form table receives the validation result, which may be
                                    // null when there is no error object and no "vrslt" attribute.
                                    formTableTag.setValidator(result);
                                    _activeTag = formTableTag;
                                    // The result decides whether the row below is rendered and
                                    // whether a body is pushed.
                                    formTableResult = formTableTag.doStartTag();

                                    if (formTableResult != Tag.SKIP_BODY)
                                    {
                                        try
                                        {
                                            if (formTableResult == BodyTag.EVAL_BODY_BUFFERED)
                                            {
                                                out = pageContext.pushBody();
                                                byteWriter = (ByteWriter)out;

                                                formTableTag.setBodyContent((BodyContent) out);
                                                formTableTag.doInitBody();
                                            }
                                            // start the iteration/conditional evaluation
                                            do
                                            {
                                                // The first output inside the form table body.
                                                byteWriter.write(textBlock14Bytes, textBlock14);

                                                SimpleFormRow formRowTag = null;

                                                int formRowResult = 0;

                                                if (formRowTag == null)
                                                {
                                                    formRowTag = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, formRowTag);
                                                }

                                                // The row joins the chain under the form table.
                                                formRowTag.setPageContext(pageContext);
                                                formRowTag.setParent(formTableTag);
                                                // Both label and description come from
                                                // ArchiveConstants objects, which the row tag turns
                                                // into text.
                                                formRowTag.setLabel(ArchiveConstants.TEXT_ARCHIVE_LABEL_JAR_RESOURCES);
                                                formRowTag.setDescription(ArchiveConstants.TEXT_EDIT_DEPENDENCIES_DESC1);
                                                _activeTag = formRowTag;
                                                // The body of this row holds the manifest list, the
                                                // dependency table and the Add Jars controls.
                                                formRowResult = formRowTag.doStartTag();

                                                if (formRowResult != Tag.SKIP_BODY)
                                                {
                                                    try
                                                    {
                                                        if (formRowResult == BodyTag.EVAL_BODY_BUFFERED)
                                                        {
                                                            out = pageContext.pushBody();
                                                            byteWriter = (ByteWriter)out;

                                                            formRowTag.setBodyContent((BodyContent) out);
                                                            formRowTag.doInitBody();
                                                        }
                                                        // start the iteration/conditional evaluation
                                                        do
                                                        {
                                                            // Written before the manifest label, inside
                                                            // whichever writer is current, which may be the
                                                            // row's pushed body.
                                                            byteWriter.write(textBlock15Bytes, textBlock15);

                                                            // A true result means a tag asked to skip the page.
                                                            // Returning here leaves the finally blocks above to
                                                            // pop any pushed bodies.
                                                            if (renderManifestLabel(request, response, pageContext, _activeTag, formRowTag))
                                                            {
                                                                return;
                                                            }

                                                            // Always written, so the spacer row comes between
                                                            // the label and the list whether or not Class-Path
                                                            // has entries.
                                                            byteWriter.write(textBlock16Bytes, textBlock16);

                                                            // A non-empty Class-Path is shown as a control-only
                                                            // list inside a scrolling div. Otherwise an empty
                                                            // unordered list with class nestGroup is written, so
                                                            // the row keeps its layout.
                                                            if (classpathContents.size() > 0) {
                                                                byteWriter.write(textBlock17Bytes, textBlock17);

                                                                Element classpathListTag = null;

                                                                int classpathListResult = 0;

                                                                if (classpathListTag == null)
                                                                {
                                                                    // Created only in the non-empty branch, so this tag
                                                                    // is never made when Class-Path is empty.
                                                                    classpathListTag = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, classpathListTag);
                                                                }

                                                                classpathListTag.setPageContext(pageContext);
                                                                // The list sits directly under the form row, not
                                                                // under the include element used for the jar table.
                                                                classpathListTag.setParent(formRowTag);
                                                                // The control-only list type is chosen for a
                                                                // non-empty Class-Path. For example, two tokens give
                                                                // a two-item list.
                                                                classpathListTag.setType((String)JspRuntimeUtils.convertType("unorderedlistcontrolonly", String.class, "type"));
                                                                // The list passed here is the same one filled from
                                                                // the manifest above.
                                                                classpathListTag.setList(classpathContents);
                                                                _activeTag = classpathListTag;
                                                                classpathListResult = classpathListTag.doStartTag();

                                                                // The element has no body, so its doEndTag result
                                                                // alone decides whether to go on.
                                                                if (classpathListTag.doEndTag() == Tag.SKIP_PAGE)
                                                                {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, classpathListTag);
                                                                    return;
                                                                }

                                                                // Going back to the parent means the row is again
                                                                // the innermost live tag for the catch block.
                                                                _activeTag = classpathListTag.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, classpathListTag);
                                                                classpathListTag.release();
                                                                // Closes the scrolling container opened before the
                                                                // list.
                                                                byteWriter.write(textBlock18Bytes, textBlock18);

                                                            } else {
                                                                // Only this branch writes this indentation before
                                                                // the empty list.
                                                                byteWriter.write(textBlock19Bytes, textBlock19);

                                                                Element emptyListTag = null;

                                                                int emptyListResult = 0;

                                                                if (emptyListTag == null)
                                                                {
                                                                    emptyListTag = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, emptyListTag);
                                                                }

                                                                emptyListTag.setPageContext(pageContext);
                                                                emptyListTag.setParent(formRowTag);
                                                                // The plain list type, used only for the empty case.
                                                                emptyListTag.setType((String)JspRuntimeUtils.convertType("unorderedlist", String.class, "type"));
                                                                // A new empty list instead of the Class-Path list.
                                                                // Both are empty here, but this keeps the branch
                                                                // independent of the manifest list.
                                                                emptyListTag.setList(new ArrayList<String>());
                                                                // The class gives the empty list the same nestGroup
                                                                // style as the cell used in the other branch.
                                                                emptyListTag.setClass((String)JspRuntimeUtils.convertType("nestGroup", String.class, "class"));
                                                                _activeTag = emptyListTag;
                                                                emptyListResult = emptyListTag.doStartTag();

                                                                if (emptyListTag.doEndTag() == Tag.SKIP_PAGE)
                                                                {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, emptyListTag);
                                                                    return;
                                                                }

                                                                _activeTag = emptyListTag.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, emptyListTag);
                                                                emptyListTag.release();
                                                                // Ends the empty-list branch. It is matched by the
                                                                // closing block in the other branch, so both leave
                                                                // the writer at the same point.
                                                                byteWriter.write(textBlock20Bytes, textBlock20);

                                                            }
                                                            // Written after either branch, so the include
                                                            // element always follows a spacer.
                                                            byteWriter.write(textBlock21Bytes, textBlock21);

                                                            Element includeJarsTag = null;

                                                            int includeJarsResult = 0;

                                                            if (includeJarsTag == null)
                                                            {
                                                                includeJarsTag = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, includeJarsTag);
                                                            }

                                                            includeJarsTag.setPageContext(pageContext);
                                                            includeJarsTag.setParent(formRowTag);
                                                            // An include element wraps the dependency table, the
                                                            // spacing row and the Add Jars button, so they
                                                            // render as one group.
                                                            includeJarsTag.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                                            _activeTag = includeJarsTag;
                                                            includeJarsResult = includeJarsTag.doStartTag();

                                                            // When this returns SKIP_BODY, the table and the
                                                            // button are left out but the include tag is still
                                                            // ended and released.
                                                            if (includeJarsResult != Tag.SKIP_BODY)
                                                            {
                                                                try
                                                                {
                                                                    if (includeJarsResult == BodyTag.EVAL_BODY_BUFFERED)
                                                                    {
                                                                        out = pageContext.pushBody();
                                                                        byteWriter = (ByteWriter)out;

                                                                        includeJarsTag.setBodyContent((BodyContent) out);
                                                                        includeJarsTag.doInitBody();
                                                                    }
                                                                    // start the iteration/conditional evaluation
                                                                    do
                                                                    {
                                                                        // The first write in the include body, ahead of the
                                                                        // table.
                                                                        byteWriter.write(textBlock22Bytes, textBlock22);

                                                                        SimpleTableTag jarsTableTag = null;

                                                                        int jarsTableResult = 0;

                                                                        if (jarsTableTag == null)
                                                                        {
                                                                            jarsTableTag = new SimpleTableTag();
                                                                            DependencyInjectionHelper.inject(pageContext, jarsTableTag);
                                                                        }

                                                                        jarsTableTag.setPageContext(pageContext);
                                                                        jarsTableTag.setParent(includeJarsTag);
                                                                        // The table id is fixed. Any script or style that
                                                                        // looks for the table relies on it.
                                                                        jarsTableTag.setId((String)JspRuntimeUtils.convertType("dependent_jars", String.class, "id"));
                                                                        // The table is given the same ordered set whose size
                                                                        // was stored in the session and passed to the
                                                                        // delegates, so the row count and the delegates
                                                                        // agree.
                                                                        jarsTableTag.setCollection(dependents);
                                                                        // At most 15 dependency rows are shown per page.
                                                                        // Sorting goes through the sort action, and the
                                                                        // localized "no dependencies" text is shown when the
                                                                        // set is empty.
                                                                        jarsTableTag.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
                                                                        jarsTableTag.setSortLink(ArchiveActions.ACTION_EDIT_DEPS_PG_SORT);
                                                                        jarsTableTag.setNullOrEmptyString(ArchiveConstants.TEXT_NO_DEPENDENCIES.get(request));
                                                                        _activeTag = jarsTableTag;
                                                                        // The table's start result controls its column body
                                                                        // and whether a body is pushed.
                                                                        jarsTableResult = jarsTableTag.doStartTag();

                                                                        if (jarsTableResult != Tag.SKIP_BODY)
                                                                        {
                                                                            try
                                                                            {
                                                                                if (jarsTableResult == BodyTag.EVAL_BODY_BUFFERED)
                                                                                {
                                                                                    out = pageContext.pushBody();
                                                                                    byteWriter = (ByteWriter)out;

                                                                                    jarsTableTag.setBodyContent((BodyContent) out);
                                                                                    jarsTableTag.doInitBody();
                                                                                }
                                                                                // start the iteration/conditional evaluation
                                                                                do
                                                                                {
                                                                                    // Opens the table body before the first column.
                                                                                    byteWriter.write(textBlock23Bytes, textBlock23);

                                                                                    SimpleColumnTag nameColumnTag = null;

                                                                                    int nameColumnResult = 0;

                                                                                    if (nameColumnTag == null)
                                                                                    {
                                                                                        // Each column is made fresh and injected, just like
                                                                                        // the containers.
                                                                                        nameColumnTag = new SimpleColumnTag();
                                                                                        DependencyInjectionHelper.inject(pageContext, nameColumnTag);
                                                                                    }

                                                                                    nameColumnTag.setPageContext(pageContext);
                                                                                    // The table is the column's parent, which is how the
                                                                                    // column finds the table during its own tag calls.
                                                                                    nameColumnTag.setParent(jarsTableTag);
                                                                                    // The name column takes 99% of the width and the
                                                                                    // action column 5%. The action column has an empty
                                                                                    // attribute and relies entirely on its delegate.
                                                                                    nameColumnTag.setAttribute((String)JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
                                                                                    // The delegate is shared across rows and was built
                                                                                    // with the dependency count.
                                                                                    nameColumnTag.setDelegate(nameDlg);
                                                                                    nameColumnTag.setWidth((String)JspRuntimeUtils.convertType("99%", String.class, "width"));
                                                                                    _activeTag = nameColumnTag;
                                                                                    // Columns have no body, so only the end result
                                                                                    // matters below.
                                                                                    nameColumnResult = nameColumnTag.doStartTag();

                                                                                    if (nameColumnTag.doEndTag() == Tag.SKIP_PAGE)
                                                                                    {
                                                                                        _activeTag = null;
                                                                                        _releaseTags(pageContext, nameColumnTag);
                                                                                        return;
                                                                                    }

                                                                                    _activeTag = nameColumnTag.getParent();
                                                                                    DependencyInjectionHelper.preDestroy(pageContext, nameColumnTag);
                                                                                    nameColumnTag.release();
                                                                                    // The same indentation sits between the two columns.
                                                                                    byteWriter.write(textBlock23Bytes, textBlock23);

                                                                                    SimpleColumnTag actionColumnTag = null;

                                                                                    int actionColumnResult = 0;

                                                                                    if (actionColumnTag == null)
                                                                                    {
                                                                                        actionColumnTag = new SimpleColumnTag();
                                                                                        DependencyInjectionHelper.inject(pageContext, actionColumnTag);
                                                                                    }

                                                                                    actionColumnTag.setPageContext(pageContext);
                                                                                    actionColumnTag.setParent(jarsTableTag);
                                                                                    // The empty attribute goes through convertType and
                                                                                    // stays an empty string.
                                                                                    actionColumnTag.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
                                                                                    // The action delegate built with the same count as
                                                                                    // the name delegate.
                                                                                    actionColumnTag.setDelegate(actionDlg);
                                                                                    actionColumnTag.setWidth((String)JspRuntimeUtils.convertType("5%", String.class, "width"));
                                                                                    _activeTag = actionColumnTag;
                                                                                    // The second and last column of the table.
                                                                                    actionColumnResult = actionColumnTag.doStartTag();

                                                                                    if (actionColumnTag.doEndTag() == Tag.SKIP_PAGE)
                                                                                    {
                                                                                        _activeTag = null;
                                                                                        _releaseTags(pageContext, actionColumnTag);
                                                                                        return;
                                                                                    }

                                                                                    _activeTag = actionColumnTag.getParent();
                                                                                    DependencyInjectionHelper.preDestroy(pageContext, actionColumnTag);
                                                                                    actionColumnTag.release();
                                                                                    // Closes this pass of the table body.
                                                                                    byteWriter.write(textBlock22Bytes, textBlock22);

                                                                                }
                                                                                while (jarsTableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                            }
                                                                            finally
                                                                            {
                                                                                // This pops only if this tag pushed a body, so the
                                                                                // writer stack stays balanced whatever doAfterBody
                                                                                // or the body did.
                                                                                if (jarsTableResult == BodyTag.EVAL_BODY_BUFFERED)
                                                                                {
                                                                                    // popBody gives back the writer that was current
                                                                                    // before the push, which is the include body's
                                                                                    // buffer or the page writer.
                                                                                    out = pageContext.popBody();
                                                                                    byteWriter = (ByteWriter)out;
                                                                                }
                                                                            }
                                                                        }
                                                                        // doEndTag runs after the finally, so the table ends
                                                                        // with its enclosing writer current and any buffered
                                                                        // body already popped.
                                                                        if (jarsTableTag.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                            _activeTag = null;
                                                                            _releaseTags(pageContext, jarsTableTag);
                                                                            return;
                                                                        }

                                                                        // The include element becomes the active tag again,
                                                                        // and the helper below receives it.
                                                                        _activeTag = jarsTableTag.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, jarsTableTag);
                                                                        jarsTableTag.release();
                                                                        // Written in the include body between the table and
                                                                        // the spacing row.
                                                                        byteWriter.write(textBlock22Bytes, textBlock22);

                                                                        // The active tag passed here is the include element,
                                                                        // restored just above, and the row is attached to it
                                                                        // as parent.
                                                                        if (renderNewRow(request, response, pageContext, _activeTag, includeJarsTag))
                                                                        {
                                                                            return;
                                                                        }

                                                                        // Written again between the spacing row and the Add
                                                                        // Jars button.
                                                                        byteWriter.write(textBlock22Bytes, textBlock22);

                                                                        Element addJarsButtonTag = null;

                                                                        int addJarsButtonResult = 0;

                                                                        if (addJarsButtonTag == null)
                                                                        {
                                                                            addJarsButtonTag = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, addJarsButtonTag);
                                                                        }

                                                                        addJarsButtonTag.setPageContext(pageContext);
                                                                        addJarsButtonTag.setParent(includeJarsTag);
                                                                        // The element type is button, so it triggers the
                                                                        // browser URL script rather than submitting the
                                                                        // form.
                                                                        addJarsButtonTag.setType((String)JspRuntimeUtils.convertType("button", String.class, "type"));
                                                                        // The label is a constant object turned into text by
                                                                        // the element.
                                                                        addJarsButtonTag.setValue(ArchiveConstants.TEXT_ARCHIVE_LABEL_ADD_JARS);
                                                                        // The Add Jars button opens the archive browser
                                                                        // through the script URL built above, with
                                                                        // multi-select enabled.
                                                                        addJarsButtonTag.setOnClick(jarBrowserUrl);
                                                                        _activeTag = addJarsButtonTag;
                                                                        addJarsButtonResult = addJarsButtonTag.doStartTag();

                                                                        if (addJarsButtonTag.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                            _activeTag = null;
                                                                            _releaseTags(pageContext, addJarsButtonTag);
                                                                            return;
                                                                        }

                                                                        _activeTag = addJarsButtonTag.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, addJarsButtonTag);
                                                                        addJarsButtonTag.release();
                                                                        // Ends one pass of the include body.
                                                                        byteWriter.write(textBlock19Bytes, textBlock19);

                                                                    }
                                                                    while (includeJarsTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                }
                                                                finally
                                                                {
                                                                    // Pops only the body this include pushed, so the
                                                                    // row's writer comes back even when the table
                                                                    // throws.
                                                                    if (includeJarsResult == BodyTag.EVAL_BODY_BUFFERED)
                                                                    {
                                                                        out = pageContext.popBody();
                                                                        byteWriter = (ByteWriter)out;
                                                                    }
                                                                }
                                                            }
                                                            // Ended after its body is popped, so any buffered
                                                            // output is handed to the tag's own handling first.
                                                            if (includeJarsTag.doEndTag() == Tag.SKIP_PAGE)
                                                            {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, includeJarsTag);
                                                                return;
                                                            }

                                                            _activeTag = includeJarsTag.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, includeJarsTag);
                                                            includeJarsTag.release();
                                                            // Ends one pass of the row body.
                                                            byteWriter.write(textBlock24Bytes, textBlock24);

                                                        }
                                                        while (formRowTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    finally
                                                    {
                                                        // Balances the row's own push. It runs even when the
                                                        // body returns early on SKIP_PAGE.
                                                        if (formRowResult == BodyTag.EVAL_BODY_BUFFERED)
                                                        {
                                                            out = pageContext.popBody();
                                                            byteWriter = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                // The row ends after all its children have been
                                                // released.
                                                if (formRowTag.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, formRowTag);
                                                    return;
                                                }

                                                _activeTag = formRowTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, formRowTag);
                                                formRowTag.release();
                                                // Written in the form table body after the row.
                                                byteWriter.write(textBlock25Bytes, textBlock25);

                                            }
                                            while (formTableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        finally
                                        {
                                            // Pops the form table's buffer, if it pushed one,
                                            // before the table ends.
                                            if (formTableResult == BodyTag.EVAL_BODY_BUFFERED)
                                            {
                                                out = pageContext.popBody();
                                                byteWriter = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    // The table ends with the form's writer current.
                                    if (formTableTag.doEndTag() == Tag.SKIP_PAGE)
                                    {
                                        _activeTag = null;
                                        _releaseTags(pageContext, formTableTag);
                                        return;
                                    }

                                    _activeTag = formTableTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, formTableTag);
                                    formTableTag.release();
                                    // Written in the form body between the table and the spacing
                                    // row.
                                    byteWriter.write(textBlock26Bytes, textBlock26);

                                    // The form is the parent here, so this spacing row sits
                                    // outside the form table.
                                    if (renderSpacedNewRow(request, response, pageContext, _activeTag, simpleFormTag))
                                    {
                                        return;
                                    }

                                    // Carries the command-buttons comment into the output.
                                    byteWriter.write(textBlock27Bytes, textBlock27);

                                    Element buttonsIncludeTag = null;

                                    int buttonsIncludeResult = 0;

                                    if (buttonsIncludeTag == null)
                                    {
                                        buttonsIncludeTag = new Element();
                                        DependencyInjectionHelper.inject(pageContext, buttonsIncludeTag);
                                    }

                                    buttonsIncludeTag.setPageContext(pageContext);
                                    buttonsIncludeTag.setParent(simpleFormTag);
                                    // A second include element groups the three command controls.
                                    buttonsIncludeTag.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                    _activeTag = buttonsIncludeTag;
                                    buttonsIncludeResult = buttonsIncludeTag.doStartTag();

                                    if (buttonsIncludeResult != Tag.SKIP_BODY)
                                    {
                                        try
                                        {
                                            if (buttonsIncludeResult == BodyTag.EVAL_BODY_BUFFERED)
                                            {
                                                out = pageContext.pushBody();
                                                byteWriter = (ByteWriter)out;

                                                buttonsIncludeTag.setBodyContent((BodyContent) out);
                                                buttonsIncludeTag.doInitBody();
                                            }
                                            // start the iteration/conditional evaluation
                                            do
                                            {
                                                // Indentation before the first button.
                                                byteWriter.write(textBlock28Bytes, textBlock28);

                                                SubmitButton saveButtonTag = null;

                                                int saveButtonResult = 0;

                                                if (saveButtonTag == null)
                                                {
                                                    // The Save button is made fresh and injected before
                                                    // its setters run.
                                                    saveButtonTag = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, saveButtonTag);
                                                }

                                                saveButtonTag.setPageContext(pageContext);
                                                saveButtonTag.setParent(buttonsIncludeTag);
                                                // Ties the button to the form name shared with the
                                                // scripts.
                                                saveButtonTag.setForm(formName);
                                                saveButtonTag.setLabel(Text.SAVE);
                                                // The request parameter name lets the server tell
                                                // Save apart from Cancel.
                                                saveButtonTag.setName("save");
                                                // Saving runs this popup script, with the argument
                                                // 'true', while the form submits.
                                                saveButtonTag.setWaitwindowurl("openPopup('true');");
                                                _activeTag = saveButtonTag;
                                                saveButtonResult = saveButtonTag.doStartTag();

                                                if (saveButtonTag.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, saveButtonTag);
                                                    return;
                                                }

                                                _activeTag = saveButtonTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, saveButtonTag);
                                                saveButtonTag.release();
                                                // Indentation between Save and the separator icon.
                                                byteWriter.write(textBlock28Bytes, textBlock28);

                                                Element separatorIconTag = null;

                                                int separatorIconResult = 0;

                                                if (separatorIconTag == null)
                                                {
                                                    separatorIconTag = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, separatorIconTag);
                                                }

                                                separatorIconTag.setPageContext(pageContext);
                                                separatorIconTag.setParent(buttonsIncludeTag);
                                                // The icon type draws an image and not a control.
                                                separatorIconTag.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
                                                // The separator image comes from a shared icon
                                                // constant.
                                                separatorIconTag.setIcon(Icon.ICON_WIZ_SEP);
                                                _activeTag = separatorIconTag;
                                                separatorIconResult = separatorIconTag.doStartTag();

                                                if (separatorIconTag.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, separatorIconTag);
                                                    return;
                                                }

                                                _activeTag = separatorIconTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, separatorIconTag);
                                                separatorIconTag.release();
                                                // Indentation between the separator and Cancel.
                                                byteWriter.write(textBlock28Bytes, textBlock28);

                                                SubmitButton cancelButtonTag = null;

                                                int cancelButtonResult = 0;

                                                if (cancelButtonTag == null)
                                                {
                                                    cancelButtonTag = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, cancelButtonTag);
                                                }

                                                cancelButtonTag.setPageContext(pageContext);
                                                cancelButtonTag.setParent(buttonsIncludeTag);
                                                // Same form as Save, but with no wait window script,
                                                // so Cancel submits without the popup.
                                                cancelButtonTag.setForm(formName);
                                                cancelButtonTag.setLabel(Text.CANCEL);
                                                // The name cancel is how the action tells this
                                                // submit apart from save.
                                                cancelButtonTag.setName("cancel");
                                                _activeTag = cancelButtonTag;
                                                cancelButtonResult = cancelButtonTag.doStartTag();

                                                if (cancelButtonTag.doEndTag() == Tag.SKIP_PAGE)
                                                {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, cancelButtonTag);
                                                    return;
                                                }

                                                _activeTag = cancelButtonTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, cancelButtonTag);
                                                cancelButtonTag.release();
                                                // Ends one pass of the button group body.
                                                byteWriter.write(textBlock26Bytes, textBlock26);

                                            }
                                            while (buttonsIncludeTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        finally
                                        {
                                            // Pops the button group's buffer, if any, before the
                                            // group ends.
                                            if (buttonsIncludeResult == BodyTag.EVAL_BODY_BUFFERED)
                                            {
                                                out = pageContext.popBody();
                                                byteWriter = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    // The group ends after all three controls have been released.
                                    if (buttonsIncludeTag.doEndTag() == Tag.SKIP_PAGE)
                                    {
                                        _activeTag = null;
                                        _releaseTags(pageContext, buttonsIncludeTag);
                                        return;
                                    }

                                    _activeTag = buttonsIncludeTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, buttonsIncludeTag);
                                    buttonsIncludeTag.release();
                                    // Written in the form body before the hidden field.
                                    byteWriter.write(textBlock26Bytes, textBlock26);

                                    Element hiddenSelectedJarsTag = null;

                                    int hiddenSelectedJarsResult = 0;

                                    if (hiddenSelectedJarsTag == null)
                                    {
                                        hiddenSelectedJarsTag = new Element();
                                        DependencyInjectionHelper.inject(pageContext, hiddenSelectedJarsTag);
                                    }

                                    hiddenSelectedJarsTag.setPageContext(pageContext);
                                    hiddenSelectedJarsTag.setParent(simpleFormTag);
                                    // The hidden type makes the element a form field with no
                                    // visible output.
                                    hiddenSelectedJarsTag.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    // The hidden field is always written with an empty value. The
                                    // browser selection has to fill it in before submit.
                                    hiddenSelectedJarsTag.setName("selected_jars");
                                    // convertType turns the empty literal into an Object. The
                                    // value stays an empty string.
                                    hiddenSelectedJarsTag.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                    _activeTag = hiddenSelectedJarsTag;
                                    hiddenSelectedJarsResult = hiddenSelectedJarsTag.doStartTag();

                                    if (hiddenSelectedJarsTag.doEndTag() == Tag.SKIP_PAGE)
                                    {
                                        _activeTag = null;
                                        _releaseTags(pageContext, hiddenSelectedJarsTag);
                                        return;
                                    }

                                    _activeTag = hiddenSelectedJarsTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, hiddenSelectedJarsTag);
                                    hiddenSelectedJarsTag.release();
                                    // The last write in each pass of the form body.
                                    byteWriter.write(textBlock29Bytes, textBlock29);

                                }
                                while (simpleFormTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            }
                            finally
                            {
                                // Pops the form's buffer, if it pushed one, so the task layout's
                                // writer is current again.
                                if (simpleFormResult == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                }
                            }
                        }
                        // The form ends with the task layout's writer current.
                        if (simpleFormTag.doEndTag() == Tag.SKIP_PAGE)
                        {
                            _activeTag = null;
                            _releaseTags(pageContext, simpleFormTag);
                            return;
                        }

                        _activeTag = simpleFormTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
                        simpleFormTag.release();
                        // Written after the form, inside the task layout body.
                        byteWriter.write(textBlock0Bytes, textBlock0);

                    }
                    while (taskLayoutTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                finally
                {
                    // The last pop on the normal path. After it, out is the page writer again
                    // unless the task layout did not buffer.
                    if (taskLayoutResult == BodyTag.EVAL_BODY_BUFFERED)
                    {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }
            // The task layout ends only after everything it contains has been released.
            if (taskLayoutTag.doEndTag() == Tag.SKIP_PAGE)
            {
                _activeTag = null;
                _releaseTags(pageContext, taskLayoutTag);
                return;
            }

            // The parent is null, so no tag is active from here until PageEnd starts.
            _activeTag = taskLayoutTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
            taskLayoutTag.release();
            // Separates the task layout from the page end.
            byteWriter.write(textBlock0Bytes, textBlock0);

            // The closing tag is written outside TaskLayout, with the active tag back at the top
            // level.
            if (renderPageEnd(request, response, pageContext, _activeTag, null))
            {
                return;
            }

            // The final newline, written only when PageEnd does not skip the page.
            byteWriter.write(textBlock1Bytes, textBlock1);

        } catch (Throwable chainedT) {
            // SkipPageException means a tag asked to stop the page, so it is swallowed with no
            // error page. For any other throwable, the order matters. First, bodies are popped
            // until out is the page's own writer again, so the error page does not render into an
            // abandoned body buffer. Next, the tag chain from the innermost active tag upward is
            // released. Only then is the error handed to the page context, which forwards to the
            // error page named when the context was created.
            if (!(chainedT instanceof SkipPageException)) {
                // Each popBody call returns the next outer writer. For example, with the task
                // layout, form and form table all buffering, three pops bring out back to the page
                // writer.
                while (out != null && out != initialOut)
                    out = pageContext.popBody();

                // The walk starts from the innermost tag that had started but was not released.
                // When that is null, nothing is released.
                _releaseTags(pageContext, _activeTag);
                // The page context handles the throwable using the error page given when it was
                // created.
                pageContext.handlePageException(chainedT);
            }
        }
        // Reached after normal completion or after a swallowed SkipPageException.
        return;
    }

    /**
     * Writes the italic "Manifest Class Path" label, spanning 2 columns, inside the form row. It
     * returns true only when the label's doEndTag asks to skip the rest of the page, and the
     * caller must then return without writing more. Output goes to pageContext.getOut(), which is
     * the innermost pushed body at the time of the call.
     */
    private boolean renderManifestLabel(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
            throws Throwable {
        // The active tag is a local copy. Assignments to it are not seen by the caller, whose
        // catch block works from its own active tag.
        JspTag _activeTag = activeTag;
        // After pushBody, the page context's current writer is the innermost body, so the label
        // goes where the row's body text goes.
        JspWriter out = pageContext.getOut();
        // Assumes that writer is a ByteWriter, just as the service method does.
        ByteWriter byteWriter = (ByteWriter)out;
        Element manifestLabelTag = null;

        int manifestLabelResult = 0;

        if (manifestLabelTag == null)
        {
            // Made fresh and injected before the setters, like the tags in the service method.
            manifestLabelTag = new Element();
            DependencyInjectionHelper.inject(pageContext, manifestLabelTag);
        }

        manifestLabelTag.setPageContext(pageContext);
        // The form row passed in is the parent, so a release walk from the label climbs through
        // the row.
        manifestLabelTag.setParent(parent);
        manifestLabelTag.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
        // The label text is a literal, not a value looked up through Text or ArchiveConstants like
        // the other labels on this page.
        manifestLabelTag.setValue(JspRuntimeUtils.convertType("Manifest Class Path", Object.class, "value"));
        // The string "2" is converted to the Integer 2 before it is set as the column span.
        manifestLabelTag.setColspan(Integer.valueOf(StringUtils.valueOf("2")));
        // The label is styled with the italicText class.
        manifestLabelTag.setClass((String)JspRuntimeUtils.convertType("italicText", String.class, "class"));
        _activeTag = manifestLabelTag;
        manifestLabelResult = manifestLabelTag.doStartTag();

        // The label has no body, so only its end result is checked.
        if (manifestLabelTag.doEndTag() == Tag.SKIP_PAGE)
        {
            _activeTag = null;
            _releaseTags(pageContext, manifestLabelTag);
            // The label has already been released here, so the caller only has to return.
            return true;
        }

        // The local copy returns to the row, and the caller's active tag is still the row.
        _activeTag = manifestLabelTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, manifestLabelTag);
        manifestLabelTag.release();
        // False tells the caller to go on writing the row body.
        return false;
    }

    /**
     * Writes a "newrow" element with hspace 4 inside the include element, between the dependency
     * table and the Add Jars button. It returns true when the caller must stop because the tag
     * asked to skip the page.
     */
    private boolean renderNewRow(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag activeTag, Element parent)
            throws Throwable {
        JspTag _activeTag = activeTag;
        // Writes into whichever body is current at the time of the call, which is the include
        // element's buffer when that tag pushed one.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element newRowTag = null;

        int newRowResult = 0;

        if (newRowTag == null)
        {
            newRowTag = new Element();
            DependencyInjectionHelper.inject(pageContext, newRowTag);
        }

        newRowTag.setPageContext(pageContext);
        // The include element passed in becomes the parent, so the row belongs to the same group
        // as the table and the button.
        newRowTag.setParent(parent);
        newRowTag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // The string "4" is converted to the Integer 4 for hspace. That is smaller than the 10
        // used in the form-level spacing row.
        newRowTag.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = newRowTag;
        newRowResult = newRowTag.doStartTag();

        // A bodiless element, so its end result alone decides whether to skip.
        if (newRowTag.doEndTag() == Tag.SKIP_PAGE)
        {
            _activeTag = null;
            _releaseTags(pageContext, newRowTag);
            // The row and its ancestors have been released, and the caller must return at once.
            return true;
        }

        _activeTag = newRowTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
        newRowTag.release();
        // False lets the caller go on to the Add Jars button.
        return false;
    }

    /**
     * Same as renderNewRow, but with hspace 10 and placed directly in the form, separating the
     * form table from the command buttons. It returns true when the caller must stop.
     */
    private boolean renderSpacedNewRow(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag activeTag, SimpleFormTag parent)
            throws Throwable {
        JspTag _activeTag = activeTag;
        // Called in the form body, so it writes into the form's buffer when one was pushed.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element spacedNewRowTag = null;

        int spacedNewRowResult = 0;

        if (spacedNewRowTag == null)
        {
            spacedNewRowTag = new Element();
            DependencyInjectionHelper.inject(pageContext, spacedNewRowTag);
        }

        spacedNewRowTag.setPageContext(pageContext);
        // The form is the parent, so the row sits between the form table and the button group.
        spacedNewRowTag.setParent(parent);
        spacedNewRowTag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // The string "10" becomes the Integer 10 for hspace.
        spacedNewRowTag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        _activeTag = spacedNewRowTag;
        spacedNewRowResult = spacedNewRowTag.doStartTag();

        // As with the other bodiless elements, only the end result decides whether to skip.
        if (spacedNewRowTag.doEndTag() == Tag.SKIP_PAGE)
        {
            _activeTag = null;
            _releaseTags(pageContext, spacedNewRowTag);
            // The row, the form and the task layout have all been released by this walk.
            return true;
        }

        _activeTag = spacedNewRowTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, spacedNewRowTag);
        spacedNewRowTag.release();
        // False lets the caller write the command-button section.
        return false;
    }

    /**
     * Writes the page-closing tag with no parent, after TaskLayout has ended. It returns true when
     * the caller must stop. Otherwise the caller writes the final newline.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response,
        PageContext pageContext, JspTag activeTag, JspTag parent)
            throws Throwable {
        JspTag _activeTag = activeTag;
        // By this point every body has been popped on the normal path, so this is usually the page
        // writer.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        PageEnd pageEndTag = null;

        int pageEndResult = 0;

        if (pageEndTag == null)
        {
            pageEndTag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEndTag);
        }

        pageEndTag.setPageContext(pageContext);
        // A null parent makes PageEnd top-level, and a release walk from it stops at once.
        pageEndTag.setParent(null);
        _activeTag = pageEndTag;
        // PageEnd takes no attributes, so the start call follows the page context and parent setup
        // directly.
        pageEndResult = pageEndTag.doStartTag();

        // Only the end result decides whether the final newline is written.
        if (pageEndTag.doEndTag() == Tag.SKIP_PAGE)
        {
            _activeTag = null;
            _releaseTags(pageContext, pageEndTag);
            // True stops the caller before the final newline.
            return true;
        }

        _activeTag = pageEndTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
        pageEndTag.release();
        // False lets the caller write the final newline and finish normally.
        return false;
    }

}
