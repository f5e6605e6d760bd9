/*
 * Renders an HTML page with a multipart form for choosing a zip file and submitting it to the
 * load-zipped-resources action. _jspService gets a PageContext and writes fixed text blocks as
 * pre-encoded bytes. It drives nested custom tags through the classic tag lifecycle: page start,
 * task layout, form, task table, form table, rows, elements and buttons. A ValidationResult from
 * the request attribute "vrslt" and an extension collection from the session attribute
 * "resourceExtensions" feed the form table and the extension map tag. The private helpers each run
 * one body-less tag and return true when that tag asks to skip the rest of the page. releaseTags
 * is the shared cleanup for both the skip path and the error path.
 */
package jsp_servlet._jsp._resources;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.resources.Actions;
import com.bea.alsb.console.resources.Constants;

import java.io.IOException;
import java.util.ArrayList;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;

/**
 * Compiled servlet for <code>/jsp/resources/LoadZippedResources.jsp</code>.
 */
@SuppressWarnings("serial")
public final class __loadzippedresources
extends weblogic.servlet.jsp.JspBase
implements weblogic.servlet.jsp.StaleIndicator
{

    /**
     * Runs preDestroy injection on a tag and its ancestors and releases the classic tags.
     */
    private static void releaseTags(PageContext pageContext, JspTag t)
    {
        // Climbs from the given tag to the root through getParent, so one call cleans up a whole
        // chain of open tags. A null start, as when activeTag was already reset, makes the loop do
        // nothing.
        while (t != null)
        {
            // Injection cleanup runs for every tag in the chain, whether classic or simple, before
            // any release.
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag)
            {
                // The parent is read before release() is called, so the walk can continue even if
                // release() resets the tag's own fields.
                Tag tmp = (Tag) t;
                t = ((Tag) t).getParent();
                try
                {
                    // A failure in one tag's release() is swallowed so the ancestors above it are
                    // still released.
                    tmp.release();
                }
                catch (Exception e)
                {
                    // Ignore
                }
            }
            else
            {
                // Simple tags have no release(); only the walk to the parent happens for them.
                t = ((SimpleTag) t).getParent();
            }
        }
    }
    /**
     * Lets the container ask whether the page source has changed since this class was built, by
     * handing the servlet context, cast to a StaleChecker, to the static check.
     */
    @Override()
    public boolean _isStale() {
        boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Returns true when the checker reports the page resource stale against the stamp and strings
     * recorded here; otherwise false.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
        if (sci.isResourceStale("/jsp/resources/LoadZippedResources.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }

    /**
     * Shared by all instances and cleared only by getBytes when UTF-8 encoding fails. It must be
     * declared before the block byte arrays: static initializers run in text order, so a later
     * "true" would overwrite a false set while encoding them.
     */
    private static boolean encodedBytesOk = true;

    /**
     * The one encoding used both for the pre-encoded blocks and for the writer's initial character
     * encoding, and it matches the Content-Type header charset.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Each blockN string is a fixed stretch of page text, paired with a blockNBytes array encoded
     * once at class load so each request writes bytes without re-encoding.
     */
    private static final String block0 = (
        "\n" +
        "\n"
    );

    /**
     * Encodes a block with originalEncoding. On UnsupportedEncodingException it returns null and
     * clears encodedBytesOk, so the writer can tell that the byte arrays are not usable.
     */
    private static byte[] getBytes(String block)
    {
        try { return block.getBytes(originalEncoding); }
        catch (java.io.UnsupportedEncodingException u) { encodedBytesOk = false; }
        return null;
    }

    /**
     * Built during class initialization, after encodedBytesOk, so a failed encoding here can still
     * flip the flag.
     */
    private static final byte[] block0Bytes =
        getBytes(block0);


    private static final String block1 = (
        "\n"
    );

    /**
     * block1 is a single newline and is written several times where the page has bare line breaks.
     */
    private static final byte[] block1Bytes =
        getBytes(block1);


    /**
     * Opens a script whose submitNext function looks up a form by name. The name is printed right
     * after this block and the quote is closed by block3; with ACTION "theform" the result is
     * document.forms['theform'].
     */
    private static final String block2 = (
        "\n" +
        "\n" +
        "<script language=\"javascript\">\n" +
        "\n" +
        "    function submitNext() {\n" +
        "        var formObj = document.forms['"
    );

    private static final byte[] block2Bytes =
        getBytes(block2);


    /**
     * Finishes submitNext, which submits the looked-up form, and closes the script element.
     */
    private static final String block3 = (
        "'];\n" +
        "        formObj.submit();\n" +
        "    }\n" +
        "\n" +
        "</script>\n" +
        "\n"
    );

    private static final byte[] block3Bytes =
        getBytes(block3);


    /**
     * block4 through block9 are only newlines and indentation written between tags; block5 also
     * carries an HTML comment.
     */
    private static final String block4 = (
        "\n" +
        "\n" +
        "    "
    );

    private static final byte[] block4Bytes =
        getBytes(block4);


    private static final String block5 = (
        "\n" +
        "\n" +
        "       <!--    task table  -->\n" +
        "       "
    );

    private static final byte[] block5Bytes =
        getBytes(block5);


    private static final String block6 = (
        "\n" +
        "\n" +
        "            "
    );

    private static final byte[] block6Bytes =
        getBytes(block6);


    private static final String block7 = (
        "\n" +
        "                "
    );

    private static final byte[] block7Bytes =
        getBytes(block7);


    private static final String block8 = (
        "\n" +
        "\n" +
        "                "
    );

    private static final byte[] block8Bytes =
        getBytes(block8);


    private static final String block9 = (
        "\n" +
        "\n" +
        "\n" +
        "                    "
    );

    private static final byte[] block9Bytes =
        getBytes(block9);


    /**
     * Emits closing tags for a row, a table and a cell, so they close markup left open by the rows
     * written before it. It is written right after the extension map tag.
     */
    private static final String block10 = (
        "\n" +
        "            <!-- hack simple-form-row -->\n" +
        "                </tr>\n" +
        "                </table>\n" +
        "            </td>\n" +
        "            <!-- end of hack -->\n" +
        "\n" +
        "                "
    );

    private static final byte[] block10Bytes =
        getBytes(block10);


    private static final String block11 = (
        "\n" +
        "\n" +
        "                    "
    );

    private static final byte[] block11Bytes =
        getBytes(block11);


    private static final String block12 = (
        "\n" +
        "                    "
    );

    private static final byte[] block12Bytes =
        getBytes(block12);


    /**
     * block13 and block14 are the whitespace written just before the form table body and the task
     * table body finish.
     */
    private static final String block13 = (
        "\n" +
        "           "
    );

    private static final byte[] block13Bytes =
        getBytes(block13);


    private static final String block14 = (
        "\n" +
        "\n" +
        "\n" +
        "        "
    );

    private static final byte[] block14Bytes =
        getBytes(block14);


    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Renders the page.
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
        // The returned context is not kept; config itself is not used again in this method.
        ServletConfig config = this.getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        // page is a local alias for this servlet and is not used further in the code shown.
        Object page = this;
        // Arguments are: error page "/jsp/main/ErrorPage.jsp", session required, an 8192-byte
        // buffer and auto-flush on. handlePageException in the catch below sends uncaught errors
        // there.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this ,request,response, "/jsp/main/ErrorPage.jsp", true, 8192,true);                                


        // The charset is set explicitly to UTF-8 to match the encoding of the pre-encoded blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        // write initial content to page

        Object out = pageContext.getOut();
        // The page writer must be a ByteWriter. Its write(bytes, string) takes both forms of a
        // block, so it can emit the bytes directly or fall back to the string.
        ByteWriter byteWriter = (ByteWriter) out;
        // Tells the writer which encoding the block bytes use and whether encoding succeeded at
        // class load.
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Remembered so the error path can pop nested body buffers until out is the top-level
        // writer again.
        Object initialOut = out;

        // Creates a session if none exists; the resource extension list is read from it below.
        HttpSession session = request.getSession(true);

        // All rendering is inside one try so any failure still releases open tags and reaches the
        // error page.
        try {
            byteWriter.write(block0Bytes, block0);

                // Form name shared by the script lookup in block2 and by SimpleFormTag.setName.
                // The cancel button names the same form with the literal "theform", so the two
                // must be changed together.
                final String ACTION     = "theform";
                // Script the Next button runs: it calls openPopup('true') and then submitNext from
                // the script block above.
                final String SUBMIT_SCR = "javascript:openPopup('true');submitNext()";


    // Writes whitespace lines before the validation and extension setup.
    byteWriter.write(block0Bytes, block0);


    byteWriter.write(block1Bytes, block1);

    byteWriter.write(block1Bytes, block1);

    byteWriter.write(block1Bytes, block1);

    byteWriter.write(block0Bytes, block0);



        // Starts from an empty ValidationResult so the form table always gets a non-null
        // validator. It is replaced when an earlier step left one in the "vrslt" request
        // attribute.
        ValidationResult result = new ValidationResult();
        if (request.getAttribute("vrslt") != null) {
            result = (ValidationResult)request.getAttribute("vrslt");
        }

        // Copied into a plain local so it can be passed to the Next button's action attribute.
        String submitNext = SUBMIT_SCR;
        // An empty list stands in when the session holds no "resourceExtensions", so the extension
        // map tag never gets null.
        Collection extensions = new ArrayList();
        if (session.getAttribute("resourceExtensions") != null) {
            extensions = (Collection)session.getAttribute("resourceExtensions");
        }

    // Writes whitespace before the page start tag.
    byteWriter.write(block0Bytes, block0);


    // ---- BEGIN: com.bea.alsb.console.common.taglibs.core.PageStart ----
    com.bea.alsb.console.common.taglibs.core.PageStart pageStartTag0 = null;
    // Holds the doStartTag result. Only doEndTag decides what happens next for this tag, since it
    // has no body here.
    int __eval_tag0 = 0;
    if (pageStartTag0 == null) {
        // Each request builds a fresh tag instance and runs resource injection on it before any
        // setter is called.
        pageStartTag0 = new com.bea.alsb.console.common.taglibs.core.PageStart();
                DependencyInjectionHelper.inject(pageContext, pageStartTag0);
    }


    // The page context is set first, before the parent and the attributes, as the classic tag
    // lifecycle requires.
    pageStartTag0.setPageContext(pageContext);

        pageStartTag0.setParent(null);
    
        // The browser title comes from a constant rather than from request data.
        pageStartTag0.setBrowserTitle(
            
            Constants.TEXT_LOAD_RESOURCES_TITLE
        
			
        );
    
        pageStartTag0.setJspId("Resources_LoadZippedResources");
    // activeTag always names the innermost open tag, so the catch block knows where to start
    // releasing.
    activeTag = pageStartTag0;
    __eval_tag0 = pageStartTag0.doStartTag();

 
    // SKIP_PAGE ends the request: the tag chain is released and nothing more of the page is
    // written.
    if (pageStartTag0.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, pageStartTag0);
        return;
    }
    // Moves activeTag back to the parent, here null, so the error path never releases a tag that
    // is already released.
    activeTag = pageStartTag0.getParent();
// Normal cleanup mirrors releaseTags: injection teardown first, then release().
DependencyInjectionHelper.preDestroy(pageContext, pageStartTag0);
    pageStartTag0.release();
    // ----- END: com.bea.alsb.console.common.taglibs.core.PageStart -----


    byteWriter.write(block2Bytes, block2);

                ((JspWriter)out).print( String.valueOf(
            
            ACTION
            
        ) );

    // Closes the script opened by block2 after the form name has been printed between them.
    byteWriter.write(block3Bytes, block3);

 
    // ---- BEGIN: com.bea.alsb.console.common.taglibs.core.TaskLayout ----
    com.bea.alsb.console.common.taglibs.core.TaskLayout taskLayoutTag1 = null;
    // Every nested tag below repeats this pattern: construct and inject, set context and parent,
    // set attributes, doStartTag, optional body loop, doEndTag, then cleanup.
    int __eval_tag1 = 0;
    if (taskLayoutTag1 == null) {
        taskLayoutTag1 = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
                DependencyInjectionHelper.inject(pageContext, taskLayoutTag1);
    }


    // TaskLayout is a top-level tag like PageStart, so its parent is null.
    taskLayoutTag1.setPageContext(pageContext);

        taskLayoutTag1.setParent(null);
    activeTag = taskLayoutTag1;
    __eval_tag1 = taskLayoutTag1.doStartTag();

    // The body is evaluated unless doStartTag returns SKIP_BODY. EVAL_BODY_BUFFERED also routes
    // the body into a buffer the tag can read, while EVAL_BODY_INCLUDE writes straight through.
    if (__eval_tag1 !=Tag.SKIP_BODY) {
        try {
            if (__eval_tag1 == BodyTag.EVAL_BODY_BUFFERED) {
    // pushBody swaps the page's out for a BodyContent. byteWriter is reassigned so later block
    // writes land in that buffer; this relies on the buffer also being a ByteWriter.
    out = pageContext.pushBody();
    byteWriter = (ByteWriter) out;

                // setBodyContent and doInitBody are called only for buffered bodies, before the
                // first pass of the body.
                taskLayoutTag1.setBodyContent((BodyContent) out);
                taskLayoutTag1.doInitBody();
            }

            // The body is written at least once and repeated while doAfterBody returns
            // EVAL_BODY_AGAIN.
            do {
            byteWriter.write(block4Bytes, block4);

        com.bea.alsb.console.common.taglibs.form.SimpleFormTag simpleFormTag2 = null;
        int __eval_tag2 = 0;
        if (simpleFormTag2 == null) {
            simpleFormTag2 = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
                DependencyInjectionHelper.inject(pageContext, simpleFormTag2);
        }


        simpleFormTag2.setPageContext(pageContext);

                // Nesting is recorded through setParent. releaseTags and the activeTag resets walk
                // these links back out.
                simpleFormTag2.setParent(taskLayoutTag1);
    
                // The form posts to the same action constant that the Next button uses as its
                // command.
                simpleFormTag2.setAction(
                 Actions.ACTION_DO_LOAD_ZIPPED_RESOURCES
			
				
                );
    
                simpleFormTag2.setName(
                 ACTION
			
				
                );
    
                // The page's literal "true" becomes Boolean.TRUE through StringUtils.valueOf and
                // Boolean.valueOf.
                simpleFormTag2.setEnctype(
                 Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true"))
			
				
                );
    
                // convertType to String leaves "100%" unchanged; it is the width passed to the
                // form tag.
                simpleFormTag2.setWidth(
                
            (String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", String.class, "width")
        
				
                );
        activeTag = simpleFormTag2;
        __eval_tag2 = simpleFormTag2.doStartTag();

        // Same body handling as the layout tag; the form's buffer, if any, nests inside the
        // layout's.
        if (__eval_tag2 !=Tag.SKIP_BODY) {
            try {
                if (__eval_tag2 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        byteWriter = (ByteWriter) out;

                    simpleFormTag2.setBodyContent((BodyContent) out);
                    simpleFormTag2.doInitBody();
                }

                do {
                byteWriter.write(block5Bytes, block5);

        com.bea.alsb.console.common.taglibs.table.TaskTableTag taskTableTag3 = null;
        int __eval_tag3 = 0;
        if (taskTableTag3 == null) {
            taskTableTag3 = new com.bea.alsb.console.common.taglibs.table.TaskTableTag();
                DependencyInjectionHelper.inject(pageContext, taskTableTag3);
        }


        taskTableTag3.setPageContext(pageContext);

                // The task table sits inside the form, so a SKIP_PAGE from any deeper tag releases
                // it through the parent chain.
                taskTableTag3.setParent(simpleFormTag2);
    
                taskTableTag3.setIcon(
            Icon.ICON_FOLDER
        
			
                );
    
                taskTableTag3.setTitle(
            
            Constants.TEXT_LOAD_RESOURCES_TITLE
        
			
                );
    
                taskTableTag3.setDescription(
            
            Constants.TEXT_LOAD_RESOURCES_TITLE
        
			
                );
    
                // The two flags and hspace use the same literal conversions as the form tag:
                // "true" to Boolean and "100%" to String.
                taskTableTag3.setNostartrow(
                 Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true"))
			
				
                );
    
                taskTableTag3.setSmallimage(
                 Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true"))
			
				
                );
    
                taskTableTag3.setHspace(
                
            (String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", String.class, "hspace")
        
				
                );
        activeTag = taskTableTag3;
        __eval_tag3 = taskTableTag3.doStartTag();

        if (__eval_tag3 !=Tag.SKIP_BODY) {
            try {
                if (__eval_tag3 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        byteWriter = (ByteWriter) out;

                    taskTableTag3.setBodyContent((BodyContent) out);
                    taskTableTag3.doInitBody();
                }

                do {
                byteWriter.write(block6Bytes, block6);

        com.bea.alsb.console.common.taglibs.form.FormTable formTableTag4 = null;
        int __eval_tag4 = 0;
        if (formTableTag4 == null) {
            formTableTag4 = new com.bea.alsb.console.common.taglibs.form.FormTable();
                DependencyInjectionHelper.inject(pageContext, formTableTag4);
        }


        formTableTag4.setPageContext(pageContext);

                // The form table is the parent of the rows, row helpers, extension map and include
                // element below.
                formTableTag4.setParent(taskTableTag3);
    
                formTableTag4.setRequired(
                 Boolean.valueOf(weblogic.utils.StringUtils.valueOf("false"))
			
				
                );
    
                // Hands the form table the ValidationResult found for this request, or the empty
                // default.
                formTableTag4.setValidator(
                 result
			
				
                );
        activeTag = formTableTag4;
        __eval_tag4 = formTableTag4.doStartTag();

        if (__eval_tag4 !=Tag.SKIP_BODY) {
            try {
                if (__eval_tag4 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        byteWriter = (ByteWriter) out;

                    formTableTag4.setBodyContent((BodyContent) out);
                    formTableTag4.doInitBody();
                }

                do {
                byteWriter.write(block7Bytes, block7);

        com.bea.alsb.console.common.taglibs.form.SimpleFormRow repNameRowTag5 = null;
        int __eval_tag5 = 0;
        if (repNameRowTag5 == null) {
            repNameRowTag5 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                DependencyInjectionHelper.inject(pageContext, repNameRowTag5);
        }


        repNameRowTag5.setPageContext(pageContext);

                // The "repname" row writes only whitespace as its body, so it adds no input
                // element of its own in this page.
                repNameRowTag5.setParent(formTableTag4);
    
                repNameRowTag5.setLabel(
            
            Constants.TEXT_LOAD_VIEW_FILE_TITLE
        
			
                );
    
                repNameRowTag5.setDescription(
            
            Constants.TEXT_LOAD_VIEW_FILE_DESC
        
			
                );
    
                repNameRowTag5.setName(
            "repname"
        
			
                );
        activeTag = repNameRowTag5;
        __eval_tag5 = repNameRowTag5.doStartTag();

        if (__eval_tag5 !=Tag.SKIP_BODY) {
            try {
                if (__eval_tag5 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        byteWriter = (ByteWriter) out;

                    repNameRowTag5.setBodyContent((BodyContent) out);
                    repNameRowTag5.doInitBody();
                }

                do {
                byteWriter.write(block8Bytes, block8);

                } while (repNameRowTag5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            finally {
            // Runs even when the body throws, so a pushed buffer is popped and out and byteWriter
            // point back to the enclosing writer.
            if (__eval_tag5 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter) out;

            }
            }
        }
 
        // doEndTag is checked after the body whether or not the body ran.
        if (repNameRowTag5.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, repNameRowTag5);
            return;
        }
        activeTag = repNameRowTag5.getParent();
DependencyInjectionHelper.preDestroy(pageContext, repNameRowTag5);
        repNameRowTag5.release();
        // ----- END: com.bea.alsb.console.common.taglibs.form.SimpleFormRow -----


    byteWriter.write(block8Bytes, block8);

        com.bea.alsb.console.common.taglibs.form.SimpleFormRow fileRowTag6 = null;
        int __eval_tag6 = 0;
        if (fileRowTag6 == null) {
            fileRowTag6 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                DependencyInjectionHelper.inject(pageContext, fileRowTag6);
        }


        fileRowTag6.setPageContext(pageContext);

                fileRowTag6.setParent(formTableTag4);
    
                fileRowTag6.setLabel(
            
            Constants.TEXT_SELECT_ZIP_FILE_TITLE
        
			
                );
    
                fileRowTag6.setDescription(
            
            Constants.TEXT_SELECT_ZIP_FILE_DESC
        
			
                );
    
                // The row name "file" matches the name given to the file Element inside it.
                fileRowTag6.setName(
            "file"
        
			
                );
        activeTag = fileRowTag6;
        __eval_tag6 = fileRowTag6.doStartTag();

        if (__eval_tag6 !=Tag.SKIP_BODY) {
            try {
                if (__eval_tag6 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        byteWriter = (ByteWriter) out;

                    fileRowTag6.setBodyContent((BodyContent) out);
                    fileRowTag6.doInitBody();
                }

                do {
                byteWriter.write(block9Bytes, block9);

        com.bea.alsb.console.common.taglibs.form.Element fileElementTag7 = null;
        int __eval_tag7 = 0;
        if (fileElementTag7 == null) {
            fileElementTag7 = new com.bea.alsb.console.common.taglibs.form.Element();
                DependencyInjectionHelper.inject(pageContext, fileElementTag7);
        }


        fileElementTag7.setPageContext(pageContext);

                // The file element's parent is the row, not the form table.
                fileElementTag7.setParent(fileRowTag6);
    
                fileElementTag7.setType(
                
            (String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("file", String.class, "type")
        
				
                );
    
                // The literal "40" becomes the Integer 40 for the input size.
                fileElementTag7.setSize(
                 Integer.valueOf(weblogic.utils.StringUtils.valueOf("40"))
			
				
                );
    
                fileElementTag7.setName(
                 "file"
			
				
                );
    
                // The element's value comes from the Text.BROWSE constant.
                fileElementTag7.setValue(
            Text.BROWSE
        
			
                );
        activeTag = fileElementTag7;
        // This Element has no body, so its start result is stored but not checked; only doEndTag
        // matters.
        __eval_tag7 = fileElementTag7.doStartTag();

     
        if (fileElementTag7.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, fileElementTag7);
            return;
        }
        activeTag = fileElementTag7.getParent();
DependencyInjectionHelper.preDestroy(pageContext, fileElementTag7);
        fileElementTag7.release();
        // ----- END: com.bea.alsb.console.common.taglibs.form.Element -----


    byteWriter.write(block8Bytes, block8);

                } while (fileRowTag6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            finally {
            if (__eval_tag6 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter) out;

            }
            }
        }
 
        if (fileRowTag6.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, fileRowTag6);
            return;
        }
        activeTag = fileRowTag6.getParent();
DependencyInjectionHelper.preDestroy(pageContext, fileRowTag6);
        fileRowTag6.release();
        // ----- END: com.bea.alsb.console.common.taglibs.form.SimpleFormRow -----


    byteWriter.write(block7Bytes, block7);

 { 
  	// Runs a "newrow" element in a helper and returns at once if that tag asked to skip the page.
  	// The caller's activeTag is still formTableTag4, which is right because the helper's tag is
  	// already released when it returns.
  	boolean tagRes = newRowBeforeFile(request,response,pageContext,activeTag,formTableTag4); 
  	if (tagRes) return; 
  } 

    byteWriter.write(block8Bytes, block8);

        com.bea.alsb.console.taglibs.resources.ExtensionMapTag extensionMapTag8 = null;
        int __eval_tag8 = 0;
        if (extensionMapTag8 == null) {
            extensionMapTag8 = new com.bea.alsb.console.taglibs.resources.ExtensionMapTag();
                DependencyInjectionHelper.inject(pageContext, extensionMapTag8);
        }


        extensionMapTag8.setPageContext(pageContext);

                extensionMapTag8.setParent(formTableTag4);
    
                // Passes the extensions found in the session, or the empty default list.
                extensionMapTag8.setExtensions(
                 extensions
			
				
                );
        activeTag = extensionMapTag8;
        __eval_tag8 = extensionMapTag8.doStartTag();

     
        // As with the other body-less tags, SKIP_PAGE releases this tag and every ancestor up to
        // TaskLayout.
        if (extensionMapTag8.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, extensionMapTag8);
            return;
        }
        activeTag = extensionMapTag8.getParent();
DependencyInjectionHelper.preDestroy(pageContext, extensionMapTag8);
        extensionMapTag8.release();
        // ----- END: com.bea.alsb.console.taglibs.resources.ExtensionMapTag -----


    byteWriter.write(block10Bytes, block10);

 { 
  	// A second "newrow" element follows the markup from block10.
  	boolean tagRes = newRowAfterFile(request,response,pageContext,activeTag,formTableTag4); 
  	if (tagRes) return; 
  } 

    byteWriter.write(block7Bytes, block7);

 { 
  	// A third "newrow" element starts the row that holds the include element and its buttons.
  	boolean tagRes = newRowBeforeInclude(request,response,pageContext,activeTag,formTableTag4); 
  	if (tagRes) return; 
  } 

    byteWriter.write(block8Bytes, block8);

        com.bea.alsb.console.common.taglibs.form.Element includeElementTag9 = null;
        int __eval_tag9 = 0;
        if (includeElementTag9 == null) {
            includeElementTag9 = new com.bea.alsb.console.common.taglibs.form.Element();
                DependencyInjectionHelper.inject(pageContext, includeElementTag9);
        }


        includeElementTag9.setPageContext(pageContext);

                includeElementTag9.setParent(formTableTag4);
    
                // The "include" element is the one Element in the page with a body; that body
                // holds the Next button, the separator icon, the Cancel button and two "null"
                // elements.
                includeElementTag9.setType(
                
            (String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", String.class, "type")
        
				
                );
        activeTag = includeElementTag9;
        __eval_tag9 = includeElementTag9.doStartTag();

        if (__eval_tag9 !=Tag.SKIP_BODY) {
            try {
                if (__eval_tag9 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        byteWriter = (ByteWriter) out;

                    includeElementTag9.setBodyContent((BodyContent) out);
                    includeElementTag9.doInitBody();
                }

                do {
                byteWriter.write(block11Bytes, block11);

        com.bea.alsb.console.common.taglibs.form.ActionButton nextButtonTag10 = null;
        int __eval_tag10 = 0;
        if (nextButtonTag10 == null) {
            nextButtonTag10 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
                DependencyInjectionHelper.inject(pageContext, nextButtonTag10);
        }


        nextButtonTag10.setPageContext(pageContext);

                // The buttons and the helper elements after them name the include element as
                // parent, not the form table.
                nextButtonTag10.setParent(includeElementTag9);
    
                // The label is computed per request by a method that takes the request.
                nextButtonTag10.setLabel(
                
            com.bea.alsb.console.support.Constants.BRACKET_NEXT(request)
				
				
                );
    
                // The command matches the form's action constant.
                nextButtonTag10.setCommand(
                 Actions.ACTION_DO_LOAD_ZIPPED_RESOURCES
				
				
                );
    
                // The action is the submit script, so pressing Next runs openPopup and then
                // submitNext.
                nextButtonTag10.setAction(
                 submitNext
				
				
                );
        activeTag = nextButtonTag10;
        __eval_tag10 = nextButtonTag10.doStartTag();

     
        if (nextButtonTag10.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, nextButtonTag10);
            return;
        }
        activeTag = nextButtonTag10.getParent();
DependencyInjectionHelper.preDestroy(pageContext, nextButtonTag10);
        nextButtonTag10.release();
        // ----- END: com.bea.alsb.console.common.taglibs.form.ActionButton -----


    byteWriter.write(block11Bytes, block11);

 { 
  	// Inserts a "null" element between the Next button and the icon, parented to the include
  	// element.
  	boolean tagRes = nullElementAfterNext(request,response,pageContext,activeTag,includeElementTag9); 
  	if (tagRes) return; 
  } 

    byteWriter.write(block12Bytes, block12);

        com.bea.alsb.console.common.taglibs.form.Element iconElementTag11 = null;
        int __eval_tag11 = 0;
        if (iconElementTag11 == null) {
            iconElementTag11 = new com.bea.alsb.console.common.taglibs.form.Element();
                DependencyInjectionHelper.inject(pageContext, iconElementTag11);
        }


        iconElementTag11.setPageContext(pageContext);

                iconElementTag11.setParent(includeElementTag9);
    
                iconElementTag11.setType(
                
            (String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon", String.class, "type")
        
				
                );
    
                // Adds a separator icon between the Next and Cancel buttons.
                iconElementTag11.setIcon(
            Icon.ICON_WIZ_SEP
        
			
                );
        activeTag = iconElementTag11;
        __eval_tag11 = iconElementTag11.doStartTag();

     
        if (iconElementTag11.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, iconElementTag11);
            return;
        }
        activeTag = iconElementTag11.getParent();
DependencyInjectionHelper.preDestroy(pageContext, iconElementTag11);
        iconElementTag11.release();
        // ----- END: com.bea.alsb.console.common.taglibs.form.Element -----


    byteWriter.write(block12Bytes, block12);

 { 
  	// A second "null" element follows the icon.
  	boolean tagRes = nullElementAfterIcon(request,response,pageContext,activeTag,includeElementTag9); 
  	if (tagRes) return; 
  } 

    byteWriter.write(block11Bytes, block11);

        com.bea.alsb.console.common.taglibs.form.SubmitButton cancelButtonTag12 = null;
        int __eval_tag12 = 0;
        if (cancelButtonTag12 == null) {
            cancelButtonTag12 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                DependencyInjectionHelper.inject(pageContext, cancelButtonTag12);
        }


        cancelButtonTag12.setPageContext(pageContext);

                cancelButtonTag12.setParent(includeElementTag9);
    
                // Names the form by the literal "theform", which has to equal ACTION for the
                // button to belong to the same form.
                cancelButtonTag12.setForm(
            "theform"
        
			
                );
    
                cancelButtonTag12.setLabel(
            Text.CANCEL
        
			
                );
    
                // The button's name is "cancel".
                cancelButtonTag12.setName(
            "cancel"
        
			
                );
        activeTag = cancelButtonTag12;
        __eval_tag12 = cancelButtonTag12.doStartTag();

     
        if (cancelButtonTag12.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, cancelButtonTag12);
            return;
        }
        activeTag = cancelButtonTag12.getParent();
DependencyInjectionHelper.preDestroy(pageContext, cancelButtonTag12);
        cancelButtonTag12.release();
        // ----- END: com.bea.alsb.console.common.taglibs.form.SubmitButton -----


    byteWriter.write(block8Bytes, block8);

                } while (includeElementTag9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            finally {
            // Pops the include element's buffer, if one was pushed, so the remaining form table
            // body goes to the form table's writer.
            if (__eval_tag9 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter) out;

            }
            }
        }
 
        if (includeElementTag9.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, includeElementTag9);
            return;
        }
        activeTag = includeElementTag9.getParent();
DependencyInjectionHelper.preDestroy(pageContext, includeElementTag9);
        includeElementTag9.release();
        // ----- END: com.bea.alsb.console.common.taglibs.form.Element -----


    byteWriter.write(block13Bytes, block13);

                } while (formTableTag4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            finally {
            if (__eval_tag4 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter) out;

            }
            }
        }
 
        // After the form table ends, activeTag returns to the task table.
        if (formTableTag4.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, formTableTag4);
            return;
        }
        activeTag = formTableTag4.getParent();
DependencyInjectionHelper.preDestroy(pageContext, formTableTag4);
        formTableTag4.release();
        // ----- END: com.bea.alsb.console.common.taglibs.form.FormTable -----


    byteWriter.write(block8Bytes, block8);

 { 
  	// A "newrow" element whose parent is the task table, written after the form table closes.
  	boolean tagRes = newRowAfterTaskTable(request,response,pageContext,activeTag,taskTableTag3); 
  	if (tagRes) return; 
  } 

    byteWriter.write(block14Bytes, block14);

                } while (taskTableTag3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            finally {
            if (__eval_tag3 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter) out;

            }
            }
        }
 
        // Ending the task table returns activeTag to the form tag.
        if (taskTableTag3.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, taskTableTag3);
            return;
        }
        activeTag = taskTableTag3.getParent();
DependencyInjectionHelper.preDestroy(pageContext, taskTableTag3);
        taskTableTag3.release();
        // ----- END: com.bea.alsb.console.common.taglibs.table.TaskTableTag -----


    byteWriter.write(block4Bytes, block4);

                } while (simpleFormTag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            finally {
            if (__eval_tag2 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter) out;

            }
            }
        }
 
        // Ending the form returns activeTag to the layout tag.
        if (simpleFormTag2.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, simpleFormTag2);
            return;
        }
        activeTag = simpleFormTag2.getParent();
DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag2);
        simpleFormTag2.release();
        // ----- END: com.bea.alsb.console.common.taglibs.form.SimpleFormTag -----


    byteWriter.write(block0Bytes, block0);

                } while (taskLayoutTag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            finally {
            if (__eval_tag1 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter) out;

            }
            }
        }
 
    // Ending the layout leaves activeTag as null, its parent, before the page end tag runs.
    if (taskLayoutTag1.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, taskLayoutTag1);
        return;
    }
    activeTag = taskLayoutTag1.getParent();
DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag1);
    taskLayoutTag1.release();
    // ----- END: com.bea.alsb.console.common.taglibs.core.TaskLayout -----


    byteWriter.write(block0Bytes, block0);

 { 
  	// Closes the page with a top-level PageEnd tag. activeTag is null here, so no open tag remains
  	// to release.
  	boolean tagRes = pageEnd(request,response,pageContext,activeTag,null); 
  	if (tagRes) return; 
  } 

    // Writes a final newline after the page end tag.
    byteWriter.write(block1Bytes, block1);

    }
    catch (Throwable throwable_ ) 
    {
        // A SkipPageException is swallowed with no output or cleanup. Any other Throwable leads to
        // unwinding and the error page.
        if ( !(throwable_ instanceof javax.servlet.jsp.SkipPageException )  ) 
        {
            // Pops every body buffer still pushed when the failure happened, back to the writer
            // saved in initialOut.
            while ( out != null && out != initialOut ) {
                out = pageContext.popBody();
            }

            // Releases from the innermost open tag up to the root, using the activeTag tracking
            // kept during rendering.
            releaseTags(pageContext,activeTag);
            // Passes the failure to the page context, which uses the error page given to
            // getPageContext.
            pageContext.handlePageException( throwable_ ) ;
        }
    }
    // Reached after normal completion or after a handled or swallowed exception.
    return;
    }

     /**
      * Runs one body-less Element of type "newrow" under the given form table. It returns true
      * only when that tag's doEndTag returns SKIP_PAGE, after releasing the tag chain, and the
      * caller must then return at once.
      */
     private boolean newRowBeforeFile(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, FormTable parent)
     throws Throwable
     {
      JspTag _activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter) out;

        com.bea.alsb.console.common.taglibs.form.Element newRowTag = null;
        int __eval_tag;
        if (newRowTag == null) {
            newRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, newRowTag);
        }


        newRowTag.setPageContext(pageContext);

        newRowTag.setParent(parent);

        // The literal "newrow" passes through convertType unchanged as the element type.
        newRowTag.setType(
        
            (String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", String.class, "type")
        
        );
        _activeTag = newRowTag;
        // The start result is not used because the element has no body.
        __eval_tag = newRowTag.doStartTag();

     
        // releaseTags climbs from newRowTag through its parent, so the form table and every tag
        // above it are released here. The caller only has to return.
        if (newRowTag.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, newRowTag);
            return true;
        }

        // Normal path: only this tag is cleaned up; the caller's open tags stay open.
        _activeTag = newRowTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
        newRowTag.release();
      // false tells _jspService to keep rendering.
      return false;
     }

     /**
      * Same lifecycle as newRowBeforeFile, used for the row after the extension map markup. It
      * returns true only on SKIP_PAGE, after the whole chain above the new tag has been released.
      */
     private boolean newRowAfterFile(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, FormTable parent)
     throws Throwable
     {
      JspTag _activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter) out;

        com.bea.alsb.console.common.taglibs.form.Element newRowTag = null;
        int __eval_tag;
        if (newRowTag == null) {
            newRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, newRowTag);
        }


        newRowTag.setPageContext(pageContext);

        newRowTag.setParent(parent);

        newRowTag.setType(
        
            (String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", String.class, "type")
        
        );
        _activeTag = newRowTag;
        __eval_tag = newRowTag.doStartTag();

     
        if (newRowTag.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, newRowTag);
            return true;
        }

        _activeTag = newRowTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
        newRowTag.release();
      return false;
     }

     /**
      * Same "newrow" lifecycle, used before the include element. Its parent is the same form
      * table, so a skip releases the same ancestors.
      */
     private boolean newRowBeforeInclude(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, FormTable parent)
     throws Throwable
     {
      JspTag _activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter) out;

        com.bea.alsb.console.common.taglibs.form.Element newRowTag = null;
        int __eval_tag;
        if (newRowTag == null) {
            newRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, newRowTag);
        }


        newRowTag.setPageContext(pageContext);

        newRowTag.setParent(parent);

        newRowTag.setType(
        
            (String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", String.class, "type")
        
        );
        _activeTag = newRowTag;
        __eval_tag = newRowTag.doStartTag();

     
        if (newRowTag.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, newRowTag);
            return true;
        }

        _activeTag = newRowTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
        newRowTag.release();
      return false;
     }

     /**
      * Runs a body-less Element of type "null" under the include element. True means SKIP_PAGE was
      * returned and the include element and all its ancestors were released.
      */
     private boolean nullElementAfterNext(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent)
     throws Throwable
     {
      JspTag _activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter) out;

        com.bea.alsb.console.common.taglibs.form.Element nullElementTag = null;
        int __eval_tag;
        if (nullElementTag == null) {
            nullElementTag = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, nullElementTag);
        }


        nullElementTag.setPageContext(pageContext);

        nullElementTag.setParent(parent);

        // The literal "null" is the type string given to the element, not a Java null.
        nullElementTag.setType(
        
            (String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null", String.class, "type")
        
        );
        _activeTag = nullElementTag;
        __eval_tag = nullElementTag.doStartTag();

     
        // On skip, the chain released starts at this element and goes through the include element
        // up to the layout tag.
        if (nullElementTag.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, nullElementTag);
            return true;
        }

        _activeTag = nullElementTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, nullElementTag);
        nullElementTag.release();
      return false;
     }

     /**
      * Same "null" element lifecycle as nullElementAfterNext, used after the separator icon and
      * parented to the include element.
      */
     private boolean nullElementAfterIcon(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent)
     throws Throwable
     {
      JspTag _activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter) out;

        com.bea.alsb.console.common.taglibs.form.Element nullElementTag = null;
        int __eval_tag;
        if (nullElementTag == null) {
            nullElementTag = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, nullElementTag);
        }


        nullElementTag.setPageContext(pageContext);

        nullElementTag.setParent(parent);

        nullElementTag.setType(
        
            (String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null", String.class, "type")
        
        );
        _activeTag = nullElementTag;
        __eval_tag = nullElementTag.doStartTag();

     
        if (nullElementTag.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, nullElementTag);
            return true;
        }

        _activeTag = nullElementTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, nullElementTag);
        nullElementTag.release();
      return false;
     }

     /**
      * Runs a "newrow" Element parented to the task table instead of a form table. A skip
      * therefore releases the task table, the form and the layout tag.
      */
     private boolean newRowAfterTaskTable(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TaskTableTag parent)
     throws Throwable
     {
      JspTag _activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter) out;

        com.bea.alsb.console.common.taglibs.form.Element newRowTag = null;
        int __eval_tag;
        if (newRowTag == null) {
            newRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, newRowTag);
        }


        newRowTag.setPageContext(pageContext);

        newRowTag.setParent(parent);

        newRowTag.setType(
        
            (String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", String.class, "type")
        
        );
        _activeTag = newRowTag;
        __eval_tag = newRowTag.doStartTag();

     
        if (newRowTag.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, newRowTag);
            return true;
        }

        _activeTag = newRowTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
        newRowTag.release();
      return false;
     }

     /**
      * Runs the closing PageEnd tag with a null parent. The parent argument is not used, so on
      * SKIP_PAGE releaseTags releases only this tag.
      */
     private boolean pageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
     throws Throwable
     {
      JspTag _activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter) out;

        com.bea.alsb.console.common.taglibs.core.PageEnd pageEndTag = null;
        int __eval_tag;
        if (pageEndTag == null) {
            pageEndTag = new com.bea.alsb.console.common.taglibs.core.PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEndTag);
        }


        pageEndTag.setPageContext(pageContext);

        // PageEnd is top level, so its parent is always null.
        pageEndTag.setParent(null);
        _activeTag = pageEndTag;
        __eval_tag = pageEndTag.doStartTag();

     
        // A skip here only stops the final newline, since nothing else remains to write.
        if (pageEndTag.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, pageEndTag);
            return true;
        }

        _activeTag = pageEndTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
        pageEndTag.release();
      // false lets _jspService write its last block and return.
      return false;
     }

}
