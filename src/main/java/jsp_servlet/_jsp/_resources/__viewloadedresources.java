/*
 * Renders an HTML page that lists the loaded resources kept in the session attribute
 * "resourceItems". The list appears as a sortable table with a checkbox column inside the form
 * "theform", followed by back, import and cancel buttons and a short script that sets up the
 * select-all checkbox and row colours. _jspService does all the work: it writes fixed text blocks
 * that are stored as both Strings and UTF-8 bytes, and it runs each custom tag through one
 * lifecycle of inject, setPageContext, setParent, setters, doStartTag, an optional body loop,
 * doEndTag, preDestroy and release. The local _activeTag points at the innermost open tag, so
 * releaseTags can clean up from it if a Throwable escapes. A SKIP_PAGE result from any doEndTag
 * ends the response at once; the _jsp__tagN helpers signal it by returning true.
 */
package jsp_servlet._jsp._resources;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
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
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.resources.Actions;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;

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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Servlet for the resource-review page; implementing StaleIndicator lets the container ask
 * _isStale whether the page source should be reloaded.
 */
public final class __viewloadedresources
    extends JspBase
    implements StaleIndicator
{
    
    
    /**
     * Cleans up a chain of open tag handlers, starting at the given tag and climbing through
     * getParent until it reaches null. It is called on every SKIP_PAGE exit and from the catch
     * block in _jspService.
     */
    private static void releaseTags(PageContext pageContext, 
                                    JspTag tag) {
        // Top-level tags here are given a null parent, so the walk ends after the outermost open
        // tag. A null start tag, as passed when nothing is open, does nothing.
        while (tag != null) {
            // preDestroy runs for classic and simple tags alike, before any release call.
            DependencyInjectionHelper.preDestroy(pageContext,tag);
            if (tag instanceof Tag) {
                Tag t =
                    (Tag) tag;
                // The parent is read before release(), so the next step of the walk does not
                // depend on the handler's state after it has been released.
                tag = ((Tag) tag).getParent();
                try {
                    // Exceptions from release are swallowed so one failing handler cannot stop the
                    // rest of the chain from being cleaned up.
                    t.release();
                } catch (Exception e) { }
            } else {
                // The SimpleTag interface has no release method, so simple tags only contribute
                // their parent to the walk.
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }
    
/**
 * Casts the servlet context to StaleChecker, so the container's context must implement that
 * interface or this throws ClassCastException.
 */
public boolean _isStale() {

        // Instance entry point that simply delegates to the static check below with this servlet's
        // context.
        boolean __result = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
	
        return __result;
    }
    
/**
 * Asks the checker whether the single tracked page path has changed compared with the recorded
 * modification time, precompile stamp and time zone. It returns true only when the checker reports
 * the resource as stale.
 */
public static boolean _staticIsStale(StaleChecker jspApp) {

        long lastModified;
        String precompileTimeStamp = "10.3.6.0";
        String relativeTrackedResourceName;
        String buildTimeTimeZone;
        
        // This value is passed unchanged to isResourceStale as the recorded modification time of
        // the tracked path.
        lastModified = 1354205243000L;
        relativeTrackedResourceName = "/jsp/resources/ViewLoadedResources.jsp";
        buildTimeTimeZone = "PST8PDT";

        // Only one resource is tracked, so the result is exactly the checker's answer for that
        // path.
        if(jspApp.isResourceStale(relativeTrackedResourceName, lastModified, precompileTimeStamp, buildTimeTimeZone)) {
            return true;
        }

	return false;
    }
    /**
     * Starts true and is set to false by getBytes if UTF-8 is unsupported. It must be declared
     * before the block fields: if it came after them, its initialiser would run later and reset an
     * earlier failure back to true.
     */
    private static boolean _encodedBytesOk = true;
    /**
     * Because intern() is a method call, this is not a compile-time constant and is set in textual
     * order during class initialisation. It must therefore come before every getBytes call below;
     * otherwise getBytes would receive null and class initialisation would fail.
     */
    private static final String originalEncoding = "UTF-8".intern();

        /**
         * Each text block is kept twice, as a String and as its UTF-8 bytes, and both forms are
         * handed to ByteWriter.write, so the bytes need not be re-encoded on every request.
         */
        private static final String block0  =  "\n\n";
        /**
         * Encodes a block with originalEncoding. If that encoding is unsupported, it records the
         * failure in _encodedBytesOk and returns null instead of throwing, so class initialisation
         * still completes.
         */
        private static byte[] getBytes(String block) {
            try { 
                return block.getBytes(originalEncoding);
            } catch (UnsupportedEncodingException u) {
                _encodedBytesOk = false;
                return null;
            }
        }
        
        /**
         * Methods can be declared anywhere, but static fields initialise top to bottom, so every
         * block's bytes are built after originalEncoding is set.
         */
        private static final byte[] block0Bytes = getBytes(block0);
    private static final String block1  =  "\n";
    private static final byte[] block1Bytes  =  getBytes(block1 );
    private static final String block2  =  "\n\n    ";
    private static final byte[] block2Bytes  =  getBytes(block2 );
    /**
     * The HTML comment inside this block is sent to the browser as part of the page.
     */
    private static final String block3  =  "\n\n       <!--    task table  -->\n       ";
    private static final byte[] block3Bytes  =  getBytes(block3 );
    private static final String block4  =  "\n\n\n            ";
    private static final byte[] block4Bytes  =  getBytes(block4 );
    private static final String block5  =  "\n                ";
    private static final byte[] block5Bytes  =  getBytes(block5 );
    private static final String block6  =  "\n\n                ";
    private static final byte[] block6Bytes  =  getBytes(block6 );
    private static final String block7  =  "\n\n            ";
    private static final byte[] block7Bytes  =  getBytes(block7 );
    private static final String block8  =  "\n                    <!--  table of import result items  -->\n                    ";
    private static final byte[] block8Bytes  =  getBytes(block8 );
    private static final String block9  =  "\n                        ";
    private static final byte[] block9Bytes  =  getBytes(block9 );
    private static final String block10  =  "\n                    ";
    private static final byte[] block10Bytes  =  getBytes(block10 );
    private static final String block11  =  "\n\n                    ";
    private static final byte[] block11Bytes  =  getBytes(block11 );
    private static final String block12  =  "\n\n        ";
    private static final byte[] block12Bytes  =  getBytes(block12 );
    /**
     * Blocks 13 through 19 are the fixed pieces of the inline script. The values printed between
     * them near the end of _jspService complete it, so the quotes and commas split across these
     * blocks must stay in step with those print calls.
     */
    private static final String block13  =  "\n<script>\n    if(";
    private static final byte[] block13Bytes  =  getBytes(block13 );
    private static final String block14  =  "){\n        updateSelectAllHeaderCheckBoxOnPageLoad('";
    private static final byte[] block14Bytes  =  getBytes(block14 );
    private static final String block15  =  "' , '";
    private static final byte[] block15Bytes  =  getBytes(block15 );
    private static final String block16  =  "', '";
    private static final byte[] block16Bytes  =  getBytes(block16 );
    private static final String block17  =  "');\n        updateTableRowsBgColorOnPageLoad('";
    private static final byte[] block17Bytes  =  getBytes(block17 );
    private static final String block18  =  "', ";
    private static final byte[] block18Bytes  =  getBytes(block18 );
    private static final String block19  =  ");\n    }\n</script>\n\n";
    private static final byte[] block19Bytes  =  getBytes(block19 );

    private static JspFunctionMapper functionMapper=JspFunctionMapper.getInstance();
    
    
    /**
     * Renders the whole page for one request, opening and closing the tags in nesting order. The
     * nesting is PageStart, then TaskLayout holding the form, which holds the task table. The task
     * table holds a form row, the resource table include and the button include. The script and
     * PageEnd follow after the layout closes.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = this.getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        JspTag _activeTag = null;
        PageContext pageContext = null;
        Object page = this;
        JspWriter out = null;
        Object initialOut = null;
	JspFactory factory = JspFactory.getDefaultFactory();
	// By JspFactory.getPageContext's parameter order, this names the error page that
	// handlePageException goes to, requests a session, and uses an 8192-character buffer with
	// autoflush on.
	pageContext = factory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        
        // The declared charset matches originalEncoding, in which every pre-encoded block was
        // built.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        // Every write below goes through ByteWriter, so the container's JspWriter must implement
        // it.
        ByteWriter byteWriter = (ByteWriter) out;
        // Tells the writer which encoding the block bytes use and whether they were built
        // successfully, so it can decide between the byte and String forms.
        byteWriter.setInitCharacterEncoding(originalEncoding, _encodedBytesOk);
        // Remembered so the catch block can pop any pushed body buffers until the writer is back
        // to this one.
        initialOut = out;
        // Passing true creates a session if none exists, but a new session will not yet hold
        // "resourceItems".
        HttpSession session = request.getSession(true);

        
            try {
        
                    byteWriter.write(block0Bytes, block0);
                    byteWriter.write(block0Bytes, block0);
                    byteWriter.write(block1Bytes, block1);
                    byteWriter.write(block1Bytes, block1);
                    byteWriter.write(block0Bytes, block0);

    // The collection must already be in the session. If it is null, items.size() on the next line
    // throws, and the catch block sends the request to the error page.
    Collection items = 
        (Collection) session.getAttribute("resourceItems");
    // All three column delegates receive the row count up front, before the table tag sees the
    // collection.
    SimpleTableColumn.Delegate delegateCheckbox = new ResourceHelper.LoadedResourcesDelegateCheckbox(items.size());
    SimpleTableColumn.Delegate delegateResNameLink = new ResourceHelper.LoadedResourcesDelegateResourceName(items.size());
    SimpleTableColumn.Delegate delegateResourceType = new ResourceHelper.LoadedResourcesDelegateResourceType(items.size());

    // These two names are used both by the tags and by the generated script. The table ID and form
    // name must stay identical in both places for the script's lookups to match the rendered HTML.
    final String formName = "theform";
    final String tableName = "loaded_resources";

                byteWriter.write(block0Bytes, block0);

        // PageStart
        PageStart __tag0 = new PageStart();
        // This starts the lifecycle every tag here follows: inject dependencies, bind the page
        // context and parent, apply attributes, then start and end the tag.
        DependencyInjectionHelper.inject(pageContext, __tag0);
        __tag0.setPageContext(pageContext);
        __tag0.setParent(null);
        // Both the browser title and the subtitle come from resource-module constants; the
        // subtitle text is reused as the form row label further down.
        __tag0.setBrowserTitle(Constants.TEXT_LOAD_RESOURCES_TITLE);
        __tag0.setBrowserSubTitle(Constants.TEXT_REVIEW_LOADED_RESOURCES_TITLE);
        __tag0.setJspId("Resources_ViewLoadedResources");
        {
            _activeTag = __tag0;
            // The start result is not used for a body because this tag has none; doEndTag follows
            // immediately.
            int eval0 = __tag0.doStartTag();
            // A SKIP_PAGE end result stops rendering. This tag is released through releaseTags and
            // nothing further is written.
            if (__tag0.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag0);
                return;
            }
            // With a null parent, this puts _activeTag back to null once the page-start tag has
            // closed.
            _activeTag = __tag0.getParent();
        }
        // On the normal path the handler is destroyed and released right after it closes, so no
        // handler outlives its element.
        DependencyInjectionHelper.preDestroy(pageContext, __tag0);
        __tag0.release();

                byteWriter.write(block0Bytes, block0);

        // TaskLayout
        TaskLayout __tag1 = new TaskLayout();
        // TaskLayout wraps all the remaining page content up to the script block.
        DependencyInjectionHelper.inject(pageContext, __tag1);
        __tag1.setPageContext(pageContext);
        __tag1.setParent(null);
        {
            _activeTag = __tag1;
            int eval1 = __tag1.doStartTag();
            // The body is skipped entirely when doStartTag returns SKIP_BODY. The end tag still
            // runs in that case.
            if (eval1 != Tag.SKIP_BODY) {
                try {
                    // For buffered bodies, pushBody swaps in a BodyContent. byteWriter is
                    // reassigned because all body writes must land in that buffer rather than in
                    // the page output.
                    if (eval1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        __tag1.setBodyContent((BodyContent) out);
                        __tag1.doInitBody();
                    }
                    // The body runs at least once and repeats while doAfterBody returns
                    // EVAL_BODY_AGAIN.
                    do {
                        byteWriter.write(block2Bytes, block2);

        // SimpleFormTag
        SimpleFormTag __tag2 = new SimpleFormTag();
        DependencyInjectionHelper.inject(pageContext, __tag2);
        __tag2.setPageContext(pageContext);
        __tag2.setParent(__tag1);
        // The form submits to the update-loaded-resources action. Its name is the one the buttons,
        // table and script refer to.
        __tag2.setAction(Actions.ACTION_UPDATE_LOADED_RESOURCES);
        __tag2.setName(formName);
        __tag2.setWidth("100%");
        {
            _activeTag = __tag2;
            int eval2 = __tag2.doStartTag();
            if (eval2 != Tag.SKIP_BODY) {
                try {
                    if (eval2 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        __tag2.setBodyContent((BodyContent) out);
                        __tag2.doInitBody();
                    }
                    do {
                        byteWriter.write(block3Bytes, block3);

        // TaskTableTag
        TaskTableTag __tag3 = new TaskTableTag();
        DependencyInjectionHelper.inject(pageContext, __tag3);
        __tag3.setPageContext(pageContext);
        __tag3.setParent(__tag2);
        // Boolean.valueOf("true") yields Boolean.TRUE, so both flags are set on.
        __tag3.setIcon(Icon.ICON_FOLDER);
        __tag3.setTitle(Constants.TEXT_LOAD_RESOURCES_TITLE);
        __tag3.setDescription(Constants.TEXT_LOAD_RESOURCES_DESC);
        __tag3.setNostartrow(Boolean.valueOf("true"));
        __tag3.setSmallimage(Boolean.valueOf("true"));
        __tag3.setHspace("100%");
        {
            _activeTag = __tag3;
            int eval3 = __tag3.doStartTag();
            if (eval3 != Tag.SKIP_BODY) {
                try {
                    if (eval3 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        __tag3.setBodyContent((BodyContent) out);
                        __tag3.doInitBody();
                    }
                    do {
                        byteWriter.write(block4Bytes, block4);

        // FormTable
        FormTable __tag4 = new FormTable();
        // FormTable wraps the single descriptive row; it is the child of the task table.
        DependencyInjectionHelper.inject(pageContext, __tag4);
        __tag4.setPageContext(pageContext);
        __tag4.setParent(__tag3);
        {
            _activeTag = __tag4;
            int eval4 = __tag4.doStartTag();
            if (eval4 != Tag.SKIP_BODY) {
                try {
                    if (eval4 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        __tag4.setBodyContent((BodyContent) out);
                        __tag4.doInitBody();
                    }
                    do {
                        byteWriter.write(block5Bytes, block5);

        // SimpleFormRow
        SimpleFormRow __tag5 = new SimpleFormRow();
        DependencyInjectionHelper.inject(pageContext, __tag5);
        __tag5.setPageContext(pageContext);
        __tag5.setParent(__tag4);
        __tag5.setLabel(Constants.TEXT_REVIEW_LOADED_RESOURCES_TITLE);
        __tag5.setDescription(Constants.TEXT_REVIEW_LOADED_RESOURCES_DESC);
        // The row name "repname" is separate from the form name and the table ID.
        __tag5.setName("repname");
        {
            _activeTag = __tag5;
            int eval5 = __tag5.doStartTag();
            if (eval5 != Tag.SKIP_BODY) {
                try {
                    if (eval5 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        __tag5.setBodyContent((BodyContent) out);
                        __tag5.doInitBody();
                    }
                    do {
                        byteWriter.write(block6Bytes, block6);
                    } while (__tag5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                finally {
                    // This finally block pops the buffer whenever this tag pushed one, even on an
                    // early return for SKIP_PAGE or on an exception, so pushes and pops stay
                    // paired.
                    if (eval5 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            // A SKIP_PAGE exit here returns from inside the parent bodies' try blocks. Their
            // finally blocks then pop any buffers on the way out.
            if (__tag5.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag5);
                return;
            }
            _activeTag = __tag5.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag5);
        __tag5.release();

                        byteWriter.write(block7Bytes, block7);
                    } while (__tag4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                finally {
                    if (eval4 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            if (__tag4.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag4);
                return;
            }
            _activeTag = __tag4.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag4);
        __tag4.release();

                        // After the form table closes, the writes go back to the task table body.
                        // The writer is whichever one the task table set up.
                        byteWriter.write(block6Bytes, block6);
                        // Emits a "newrow" element under the task table. A true result means that
                        // element ended with SKIP_PAGE and was already released, so rendering
                        // stops.
                        if (_jsp__tag6(request, response, pageContext, _activeTag, __tag3)) {
                            return;
                        }
                        byteWriter.write(block6Bytes, block6);

        // Element (include): table of loaded resources
        Element __tag7 = new Element();
        DependencyInjectionHelper.inject(pageContext, __tag7);
        __tag7.setPageContext(pageContext);
        __tag7.setParent(__tag3);
        __tag7.setType("include");
        {
            _activeTag = __tag7;
            int eval7 = __tag7.doStartTag();
            if (eval7 != Tag.SKIP_BODY) {
                try {
                    if (eval7 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        __tag7.setBodyContent((BodyContent) out);
                        __tag7.doInitBody();
                    }
                    do {
                        byteWriter.write(block8Bytes, block8);

        // SimpleTableTag
        SimpleTableTag __tag8 = new SimpleTableTag();
        DependencyInjectionHelper.inject(pageContext, __tag8);
        __tag8.setPageContext(pageContext);
        __tag8.setParent(__tag7);
        // The table ID is tableName ("loaded_resources"), the same value the script later passes
        // to updateTableRowsBgColorOnPageLoad.
        __tag8.setId(tableName);
        // The table renders the same session collection whose size the delegates and the script
        // use.
        __tag8.setCollection(items);
        // Integer.valueOf("20") yields the maximum of 20 rows passed to the table tag.
        __tag8.setMaxRows(Integer.valueOf("20"));
        // With setToSubmitForm true, following a sort link submits "theform" to the same update
        // action the form uses.
        __tag8.setSortLink(Actions.ACTION_UPDATE_LOADED_RESOURCES);
        __tag8.setToSubmitForm(Boolean.valueOf("true"));
        // This literal equals formName; changing one without the other would point the sort
        // submission at a different form.
        __tag8.setFormName("theform");
        {
            _activeTag = __tag8;
            int eval8 = __tag8.doStartTag();
            if (eval8 != Tag.SKIP_BODY) {
                try {
                    if (eval8 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        __tag8.setBodyContent((BodyContent) out);
                        __tag8.doInitBody();
                    }
                    do {
                        byteWriter.write(block9Bytes, block9);

        // checkbox column
        SimpleColumnTag __tag9 = new SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext, __tag9);
        __tag9.setPageContext(pageContext);
        __tag9.setParent(__tag8);
        // An empty attribute means the cell content comes from the checkbox delegate rather than a
        // bean property.
        __tag9.setAttribute("");
        __tag9.setDelegate(delegateCheckbox);
        __tag9.setAlign("center");
        // The five column widths add up to the full table: 1% + 30% + 25% + 24% + 20% = 100%.
        __tag9.setWidth("1%");
        {
            _activeTag = __tag9;
            int eval9 = __tag9.doStartTag();
            if (__tag9.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag9);
                return;
            }
            _activeTag = __tag9.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag9);
        __tag9.release();

                        byteWriter.write(block9Bytes, block9);

        // file name column
        SimpleColumnTag __tag10 = new SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext, __tag10);
        __tag10.setPageContext(pageContext);
        __tag10.setParent(__tag8);
        // This column shows the fileName property of each item directly, with no delegate.
        __tag10.setAttribute("fileName");
        __tag10.setHeader(Constants.TEXT_FILE_NAME);
        __tag10.setWidth("30%");
        __tag10.setSorting("asc");
        {
            _activeTag = __tag10;
            int eval10 = __tag10.doStartTag();
            if (__tag10.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag10);
                return;
            }
            _activeTag = __tag10.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag10);
        __tag10.release();

                        byteWriter.write(block9Bytes, block9);

        // resource name column
        SimpleColumnTag __tag11 = new SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext, __tag11);
        __tag11.setPageContext(pageContext);
        __tag11.setParent(__tag8);
        // Like the checkbox column, this column takes its content from a delegate rather than a
        // property.
        __tag11.setAttribute("");
        __tag11.setDelegate(delegateResNameLink);
        // Because the attribute is empty, this names the getter the table uses for the sort value
        // of this column.
        __tag11.setSortValueGetter("getResourceName");
        __tag11.setWidth("25%");
        __tag11.setSorting("asc");
        {
            _activeTag = __tag11;
            int eval11 = __tag11.doStartTag();
            if (__tag11.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag11);
                return;
            }
            _activeTag = __tag11.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag11);
        __tag11.release();

                        byteWriter.write(block9Bytes, block9);

        // path column
        SimpleColumnTag __tag12 = new SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext, __tag12);
        __tag12.setPageContext(pageContext);
        __tag12.setParent(__tag8);
        __tag12.setAttribute("path");
        // The header text comes from the projects module's constants, not from the resource
        // module's Constants.
        __tag12.setHeader(com.bea.alsb.console.projects.Constants.TEXT_PATH);
        __tag12.setWidth("24%");
        __tag12.setSorting("asc");
        {
            _activeTag = __tag12;
            int eval12 = __tag12.doStartTag();
            if (__tag12.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag12);
                return;
            }
            _activeTag = __tag12.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag12);
        __tag12.release();

                        byteWriter.write(block9Bytes, block9);

        // resource type column
        SimpleColumnTag __tag13 = new SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext, __tag13);
        __tag13.setPageContext(pageContext);
        __tag13.setParent(__tag8);
        // This column has both an attribute name and a delegate that supplies the cell content.
        __tag13.setAttribute("typeColumn");
        __tag13.setDelegate(delegateResourceType);
        __tag13.setWidth("20%");
        __tag13.setSorting("asc");
        {
            _activeTag = __tag13;
            int eval13 = __tag13.doStartTag();
            if (__tag13.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag13);
                return;
            }
            _activeTag = __tag13.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag13);
        __tag13.release();

                        // Closes the table body; doAfterBody on the table decides whether this
                        // body block runs again.
                        byteWriter.write(block10Bytes, block10);
                    } while (__tag8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                finally {
                    if (eval8 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            if (__tag8.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag8);
                return;
            }
            _activeTag = __tag8.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag8);
        __tag8.release();

                        byteWriter.write(block6Bytes, block6);
                    } while (__tag7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                finally {
                    if (eval7 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            if (__tag7.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag7);
                return;
            }
            _activeTag = __tag7.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag7);
        __tag7.release();

                        byteWriter.write(block6Bytes, block6);
                        // A second "newrow" element separates the table include from the button
                        // include.
                        if (_jsp__tag14(request, response, pageContext, _activeTag, __tag3)) {
                            return;
                        }
                        byteWriter.write(block6Bytes, block6);

        // Element (include): wizard buttons
        Element __tag15 = new Element();
        DependencyInjectionHelper.inject(pageContext, __tag15);
        __tag15.setPageContext(pageContext);
        __tag15.setParent(__tag3);
        __tag15.setType("include");
        {
            _activeTag = __tag15;
            int eval15 = __tag15.doStartTag();
            if (eval15 != Tag.SKIP_BODY) {
                try {
                    if (eval15 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        __tag15.setBodyContent((BodyContent) out);
                        __tag15.doInitBody();
                    }
                    do {
                        byteWriter.write(block11Bytes, block11);

        // back button
        SubmitButton __tag16 = new SubmitButton();
        DependencyInjectionHelper.inject(pageContext, __tag16);
        __tag16.setPageContext(pageContext);
        __tag16.setParent(__tag15);
        __tag16.setForm("theform");
        // The back label is resolved per request, so it can vary between requests.
        __tag16.setLabel(com.bea.alsb.console.support.Constants.BRACKET_PREV(request));
        __tag16.setName("back");
        {
            _activeTag = __tag16;
            int eval16 = __tag16.doStartTag();
            if (__tag16.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag16);
                return;
            }
            _activeTag = __tag16.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag16);
        __tag16.release();

                        byteWriter.write(block11Bytes, block11);
                        // The element of type "null" placed between two buttons is built in its
                        // own helper. The same pattern repeats after the import button and after
                        // the separator icon.
                        if (_jsp__tag17(request, response, pageContext, _activeTag, __tag15)) {
                            return;
                        }
                        byteWriter.write(block11Bytes, block11);

        // import button
        SubmitButton __tag18 = new SubmitButton();
        DependencyInjectionHelper.inject(pageContext, __tag18);
        __tag18.setPageContext(pageContext);
        __tag18.setParent(__tag15);
        __tag18.setForm("theform");
        // The import label is also resolved per request before it is passed to the button.
        __tag18.setLabel(Text.IMPORT.get(request));
        __tag18.setName("import");
        // This string is handed to the button tag as a script call.
        __tag18.setWaitwindowurl("openPopup('true');");
        {
            _activeTag = __tag18;
            int eval18 = __tag18.doStartTag();
            if (__tag18.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag18);
                return;
            }
            _activeTag = __tag18.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag18);
        __tag18.release();

                        byteWriter.write(block11Bytes, block11);
                        if (_jsp__tag19(request, response, pageContext, _activeTag, __tag15)) {
                            return;
                        }
                        byteWriter.write(block10Bytes, block10);

        // separator icon
        Element __tag20 = new Element();
        DependencyInjectionHelper.inject(pageContext, __tag20);
        __tag20.setPageContext(pageContext);
        __tag20.setParent(__tag15);
        __tag20.setType("icon");
        // The separator icon sits between the import and cancel groups and has no body.
        __tag20.setIcon(Icon.ICON_WIZ_SEP);
        {
            _activeTag = __tag20;
            int eval20 = __tag20.doStartTag();
            if (__tag20.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag20);
                return;
            }
            _activeTag = __tag20.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag20);
        __tag20.release();

                        byteWriter.write(block10Bytes, block10);
                        if (_jsp__tag21(request, response, pageContext, _activeTag, __tag15)) {
                            return;
                        }
                        byteWriter.write(block11Bytes, block11);

        // cancel button
        SubmitButton __tag22 = new SubmitButton();
        DependencyInjectionHelper.inject(pageContext, __tag22);
        __tag22.setPageContext(pageContext);
        __tag22.setParent(__tag15);
        __tag22.setForm("theform");
        // Unlike the other two button labels, the cancel label is passed as the Text value itself,
        // with no request lookup.
        __tag22.setLabel(Text.CANCEL);
        __tag22.setName("cancel");
        {
            _activeTag = __tag22;
            int eval22 = __tag22.doStartTag();
            if (__tag22.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag22);
                return;
            }
            _activeTag = __tag22.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag22);
        __tag22.release();

                        byteWriter.write(block6Bytes, block6);
                    } while (__tag15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                finally {
                    if (eval15 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            if (__tag15.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag15);
                return;
            }
            _activeTag = __tag15.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag15);
        __tag15.release();

                        // This is the last write in the task table body, emitted after the button
                        // include has closed.
                        byteWriter.write(block12Bytes, block12);
                    } while (__tag3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                finally {
                    if (eval3 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            if (__tag3.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag3);
                return;
            }
            _activeTag = __tag3.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag3);
        __tag3.release();

                        byteWriter.write(block2Bytes, block2);
                    } while (__tag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                finally {
                    if (eval2 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            if (__tag2.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag2);
                return;
            }
            _activeTag = __tag2.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag2);
        __tag2.release();

                        byteWriter.write(block0Bytes, block0);
                    } while (__tag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                finally {
                    if (eval1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            if (__tag1.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __tag1);
                return;
            }
            _activeTag = __tag1.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, __tag1);
        __tag1.release();

                    // This assembles the inline script. With 3 items, the output is if(true){
                    // updateSelectAllHeaderCheckBoxOnPageLoad('N' , 'theform',
                    // 'headerCheckBoxName');
                    // updateTableRowsBgColorOnPageLoad('headerCheckBoxName', 'N' , 'theform',
                    // 'loaded_resources', 3); }, where N is the rewritten "resourcename".
                    byteWriter.write(block13Bytes, block13);
                    // With an empty collection this prints false, so the browser skips both calls.
                    out.print(String.valueOf(items.size() > 0));
                byteWriter.write(block14Bytes, block14);
                    // The checkbox field name is rewritten through Utils for this page context.
                    // The same call is made again for the second function so both calls receive
                    // the same name.
                    out.print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));
                byteWriter.write(block15Bytes, block15);
                    out.print(String.valueOf(formName));
                byteWriter.write(block16Bytes, block16);
                    // The header checkbox name is a fixed literal, printed once for each of the
                    // two script calls.
                    out.print(String.valueOf("headerCheckBoxName"));
                byteWriter.write(block17Bytes, block17);
                    out.print(String.valueOf("headerCheckBoxName"));
                byteWriter.write(block16Bytes, block16);
                    out.print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));
                byteWriter.write(block15Bytes, block15);
                    out.print(String.valueOf(formName));
                byteWriter.write(block16Bytes, block16);
                    out.print(String.valueOf(tableName));
                byteWriter.write(block18Bytes, block18);
                    // The row count printed here is the same items.size() the column delegates
                    // received.
                    out.print(String.valueOf(items.size()));
                byteWriter.write(block19Bytes, block19);
                
                // PageEnd runs after the script, with no enclosing tag. A SKIP_PAGE result from it
                // skips the final newline.
                if (_jsp__tag23(request, response, pageContext, _activeTag, null)) {
                    return;
                }
                
                    byteWriter.write(block1Bytes, block1);
                    
            } catch (java.lang.Throwable t) {
                // SkipPageException is taken as a request to stop quietly, so it neither releases
                // tags nor goes to the error page.
                if (!(t instanceof SkipPageException)){
                    
                    // Pops every pushed body buffer until the writer is back to initialOut, so the
                    // error page writes to the real page output.
                    if (out!=null&&out!=initialOut)
                        while(out!=null&& out!=initialOut)out=pageContext.popBody();
                    // Cleans up from the innermost open tag outward. If nothing was open,
                    // _activeTag is null and nothing is released.
                    releaseTags(pageContext,_activeTag);
                    // Hands the Throwable to the page context, which routes it to the error page
                    // set in getPageContext.
                    pageContext.handlePageException(t);
                }
            }
        
    }

    // Element of type "newrow" inside the task table
    private boolean _jsp__tag6(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag activeTag, TaskTableTag parent) throws Throwable {
        // The helper keeps its own copy of the active tag, so _activeTag in _jspService is not
        // changed by anything done here.
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        // Builds a bodyless "newrow" element whose parent is the task table passed in by the
        // caller.
        Element __tag6 = new Element();
        DependencyInjectionHelper.inject(pageContext, __tag6);
        __tag6.setPageContext(pageContext);
        __tag6.setParent(parent);
        __tag6.setType("newrow");
        _activeTag = __tag6;
        int eval6 = __tag6.doStartTag();
        // There is no body, so doEndTag follows doStartTag directly. SKIP_PAGE releases the
        // element and returns true so the caller stops rendering.
        if (__tag6.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, __tag6);
            return true;
        }
        _activeTag = __tag6.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag6);
        __tag6.release();
        // Returning false tells _jspService to carry on with the next block.
        return false;
    }

    // Element of type "newrow" inside the task table
    private boolean _jsp__tag14(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag activeTag, TaskTableTag parent) throws Throwable {
        // This helper matches the previous one for the second "newrow" element. Its parent is
        // again the task table.
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element __tag14 = new Element();
        DependencyInjectionHelper.inject(pageContext, __tag14);
        __tag14.setPageContext(pageContext);
        __tag14.setParent(parent);
        __tag14.setType("newrow");
        _activeTag = __tag14;
        int eval14 = __tag14.doStartTag();
        // The returned boolean has the same meaning here: true only when this element ended with
        // SKIP_PAGE.
        if (__tag14.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, __tag14);
            return true;
        }
        _activeTag = __tag14.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag14);
        __tag14.release();
        return false;
    }

    // Element of type "null" between the buttons
    private boolean _jsp__tag17(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag activeTag, Element parent) throws Throwable {
        // Its parent is the button include element, so it sits inside the button row between the
        // back and import buttons.
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element __tag17 = new Element();
        DependencyInjectionHelper.inject(pageContext, __tag17);
        __tag17.setPageContext(pageContext);
        __tag17.setParent(parent);
        __tag17.setType("null");
        _activeTag = __tag17;
        int eval17 = __tag17.doStartTag();
        // On SKIP_PAGE, releaseTags climbs from this element through the include, task table, form
        // and layout, releasing each of them.
        if (__tag17.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, __tag17);
            return true;
        }
        _activeTag = __tag17.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag17);
        __tag17.release();
        return false;
    }

    // Element of type "null" between the buttons
    private boolean _jsp__tag19(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag activeTag, Element parent) throws Throwable {
        // This is the same pattern for the "null" element after the import button, also parented
        // to the button include.
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element __tag19 = new Element();
        DependencyInjectionHelper.inject(pageContext, __tag19);
        __tag19.setPageContext(pageContext);
        __tag19.setParent(parent);
        __tag19.setType("null");
        _activeTag = __tag19;
        int eval19 = __tag19.doStartTag();
        // A true result makes the caller return from inside the button include's body, where
        // finally blocks pop any buffers.
        if (__tag19.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, __tag19);
            return true;
        }
        _activeTag = __tag19.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag19);
        __tag19.release();
        return false;
    }

    // Element of type "null" between the buttons
    private boolean _jsp__tag21(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag activeTag, Element parent) throws Throwable {
        // This is the third "null" element in the button row, placed between the separator icon
        // and the cancel button.
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element __tag21 = new Element();
        DependencyInjectionHelper.inject(pageContext, __tag21);
        __tag21.setPageContext(pageContext);
        __tag21.setParent(parent);
        __tag21.setType("null");
        _activeTag = __tag21;
        int eval21 = __tag21.doStartTag();
        // On the normal path the element is destroyed and released here and false is returned.
        if (__tag21.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, __tag21);
            return true;
        }
        _activeTag = __tag21.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag21);
        __tag21.release();
        return false;
    }

    // PageEnd
    private boolean _jsp__tag23(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag activeTag, JspTag parent) throws Throwable {
        // PageEnd is given a null parent below, so it closes the page at the top level, the same
        // level as PageStart.
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        PageEnd __tag23 = new PageEnd();
        DependencyInjectionHelper.inject(pageContext, __tag23);
        __tag23.setPageContext(pageContext);
        __tag23.setParent(null);
        _activeTag = __tag23;
        int eval23 = __tag23.doStartTag();
        // Returning true here makes _jspService return before writing the final newline block.
        if (__tag23.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, __tag23);
            return true;
        }
        _activeTag = __tag23.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag23);
        __tag23.release();
        // Returning false lets _jspService write the trailing newline and finish normally.
        return false;
    }

}
