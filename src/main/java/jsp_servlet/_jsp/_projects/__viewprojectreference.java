/*
 * Renders an HTML table of the resources that the project explorer's root folder depends on, or of
 * those that depend on it, chosen by the request's "object" parameter. _jspService reads the
 * ProjectExplorerForm from the session and fetches the collection through ProjectsHelper. It then
 * runs the PageStart, SimpleTableTag and PageEnd tag handlers in order, with two SimpleColumnTag
 * handlers nested in the table body, and writes fixed whitespace between them through a
 * ByteWriter. If any doEndTag returns SKIP_PAGE, the open handler chain is released and rendering
 * stops. Errors other than SkipPageException unwind pushed body writers and go to the page
 * context's error handling.
 */
package jsp_servlet._jsp._projects;

import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.forms.ProjectExplorerForm;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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

public final class __viewprojectreference extends JspBase 
implements StaleIndicator {

    /**
     * Walks from the given tag up its parent chain, calling preDestroy on each and release on
     * classic Tag handlers. The parent is read before release so the chain survives a handler
     * resetting its state, and release exceptions are swallowed so the walk still reaches the
     * outermost tag. A null start does nothing, and SimpleTag handlers get preDestroy only.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag x = (Tag)t;
                t = ((Tag)t).getParent();
                try {
                    x.release();
                } catch (Exception e) {
                }
            } else {
                t = ((SimpleTag)t).getParent();
            }
        }
    }

    public boolean _isStale() {
        // The cast requires the container's servlet context to implement StaleChecker; otherwise a
        // ClassCastException is thrown.
        boolean result = _staticIsStale((StaleChecker)getServletConfig().getServletContext());

        return result;
    }
    public static boolean _staticIsStale(StaleChecker sc) {
        // Passes the page path and fixed arguments through unchanged and reports stale only when
        // the checker says so.
        if (sc.isResourceStale("/jsp/projects/ViewProjectReference.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }



    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Declared before the textNBytes fields, so its true initializer runs before any getBytes call
     * can set it false. Placed below them, it would overwrite that false.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Encodes with UTF-8; on UnsupportedEncodingException it returns null and records the failure
     * instead of throwing during class initialization.
     */
    private static byte[] getBytes(String str) {
        try {
            return str.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException uee) {
            encodedBytesOk = false;
            return null;
        }
    }

    // Boilerplate
    private final static String text0 = "\n";

    /**
     * Encoded once at class load so each request writes ready bytes; every write call receives
     * both this array and its string.
     */
    private final static byte[] text0Bytes = getBytes(text0);


    private final static String text1 = "\n\n";

    private final static byte[] text1Bytes = getBytes(text1);


    private final static String text2 = "\n\n\n";

    private final static byte[] text2Bytes = getBytes(text2);


    private final static String text3 = "\n\n    ";

    private final static byte[] text3Bytes = getBytes(text3);


    private final static String text4 = "\n\n           ";

    private final static byte[] text4Bytes = getBytes(text4);


    private final static String text5 = "\n           ";

    private final static byte[] text5Bytes = getBytes(text5);



    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    public void _jspService(HttpServletRequest request, 
    HttpServletResponse response) throws ServletException, IOException {
        ServletConfig config = this.getServletConfig();
        config.getServletContext();
        JspTag parent = null;
        JspTag ___JspxParent = null;
        Object page = this;

        // Asks for a page context with an error page, a session, an 8192-byte buffer and autoflush
        // on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
        this,
        request,
        response,
        "/jsp/main/ErrorPage.jsp",
        true,
        8192,
        true);

        // Set before any output so the declared UTF-8 charset matches the bytes written below.
        response.setHeader( "Content-Type", "text/html; charset=UTF-8");
        Object out = pageContext.getOut();
        ByteWriter byteWriter_=(ByteWriter)out;
        // Tells the writer the page encoding and whether the pre-encoded arrays are usable.
        byteWriter_.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Keeps the base page writer so the catch block can pop body writers back down to it.
        Object outTemp = out;
        // Creates a session if none exists; the form lookup below reads from it.
        HttpSession session = request.getSession(true);
        
        try {
            
// Boilerplate
byteWriter_.write(text0Bytes, text0);


// Boilerplate (whitespace)
byteWriter_.write(text0Bytes, text0);

byteWriter_.write(text1Bytes, text1);

// Boilerplate
byteWriter_.write(text0Bytes, text0);


// Boilerplate (whitespace)
byteWriter_.write(text0Bytes, text0);

byteWriter_.write(text1Bytes, text1);



 
    // With no ProjectExplorerForm in the session this is null, and the next line throws
    // NullPointerException, which the catch block hands to handlePageException.
    ProjectExplorerForm projectExplorerForm = (ProjectExplorerForm) session.getAttribute("ProjectExplorerForm");
    Ref rootRef = projectExplorerForm.getRootFolderRef();
    Object objectParamObject = request.getParameter("object");
    // Starts empty so the table still gets a collection when the parameter is missing, the root is
    // null, or the value matches neither case. For example, object=reference uses getDependencies,
    // object=referencedby uses getDependents, and object=foo leaves the list empty.
    Collection projectReferences = new ArrayList();

    if (objectParamObject != null && rootRef != null) {
      if (objectParamObject.equals("reference")) {
         projectReferences = ProjectsHelper.getDependencies(rootRef, request);
      } else if (objectParamObject.equals("referencedby")) {
         projectReferences = ProjectsHelper.getDependents(rootRef, request);
      }
    }


// Boilerplate (whitespace)
byteWriter_.write(text2Bytes, text2);



// begin tag handler com.bea.alsb.console.common.taglibs.core.PageStart
PageStart pageStartHandler = null;
int __eval_pageStartHandler = Tag.SKIP_BODY;

if(pageStartHandler == null) {
    pageStartHandler = new PageStart();
    DependencyInjectionHelper.inject(pageContext, pageStartHandler);




} //  end if

// The page context and parent are set before doStartTag.
pageStartHandler.setPageContext(pageContext);
pageStartHandler.setParent(null);
pageStartHandler.setJspId("Projects_ProjectReference");
// parent always tracks the innermost open handler so the catch block can release the chain from
// there.
parent = pageStartHandler;


// start the custom action
__eval_pageStartHandler = pageStartHandler.doStartTag();


// SKIP_PAGE ends the response here: the handler is released and nothing after this point is
// written.
if (pageStartHandler.doEndTag() == Tag.SKIP_PAGE) {
  parent = null;
  releaseTags(pageContext, pageStartHandler);
  return;
}
// Returns to the outer handler, null for this top-level tag, now that this one is finished.
parent = pageStartHandler.getParent();
//  end tag handler com.bea.alsb.console.common.taglibs.core.PageStart
DependencyInjectionHelper.preDestroy(pageContext, pageStartHandler);
pageStartHandler.release();


// Boilerplate (whitespace)
byteWriter_.write(text3Bytes, text3);



// begin tag handler com.bea.alsb.console.common.taglibs.table.SimpleTableTag
SimpleTableTag simpleTableTagHandler = null;
int __eval_simpleTableTagHandler = Tag.SKIP_BODY;

if(simpleTableTagHandler == null) {
    simpleTableTagHandler = new SimpleTableTag();
    DependencyInjectionHelper.inject(pageContext, simpleTableTagHandler);




} //  end if

simpleTableTagHandler.setPageContext(pageContext);
simpleTableTagHandler.setParent(null);
simpleTableTagHandler.setId((String) JspRuntimeUtils.convertType("projectReferences", String.class, "id"));

// Hands the table the list chosen above.
simpleTableTagHandler.setCollection(projectReferences);
parent = simpleTableTagHandler;


// start the custom action
__eval_simpleTableTagHandler = simpleTableTagHandler.doStartTag();


// The body runs only when doStartTag does not return SKIP_BODY. With EVAL_BODY_BUFFERED, a
// BodyContent is pushed and byteWriter_ is repointed at it, so the whitespace and column output
// land in the buffer the table handler reads.
if (__eval_simpleTableTagHandler != Tag.SKIP_BODY) {
  try {
    if (__eval_simpleTableTagHandler == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      byteWriter_=(ByteWriter)out;
      simpleTableTagHandler.setBodyContent((BodyContent) out);
      simpleTableTagHandler.doInitBody();
    }
    // Repeats while doAfterBody returns EVAL_BODY_AGAIN, and each pass builds new column handlers.
    do {

// Boilerplate (whitespace)
byteWriter_.write(text4Bytes, text4);



// begin tag handler com.bea.alsb.console.common.taglibs.table.SimpleColumnTag
SimpleColumnTag simpleColumnTagHandler = null;
int __eval_simpleColumnTagHandler = Tag.SKIP_BODY;

if(simpleColumnTagHandler == null) {
    simpleColumnTagHandler = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, simpleColumnTagHandler);




} //  end if

simpleColumnTagHandler.setPageContext(pageContext);
// Nesting under the table handler lets the column reach its enclosing table through getParent.
simpleColumnTagHandler.setParent(simpleTableTagHandler);
simpleColumnTagHandler.setAttribute((String) JspRuntimeUtils.convertType("fullName", String.class, "attribute"));
simpleColumnTagHandler.setWidth((String) JspRuntimeUtils.convertType("50%", String.class, "width"));
// First column: the fullName attribute at 50% width, headed by TEXT_NAME.
simpleColumnTagHandler.setHeader(Constants.TEXT_NAME);
parent = simpleColumnTagHandler;


// start the custom action
__eval_simpleColumnTagHandler = simpleColumnTagHandler.doStartTag();


// The column's body is never evaluated; only its doEndTag result decides whether the page
// continues.
if (simpleColumnTagHandler.doEndTag() == Tag.SKIP_PAGE) {
  parent = null;
  releaseTags(pageContext, simpleColumnTagHandler);
  return;
}
// parent goes back to the table handler for the second column.
parent = simpleColumnTagHandler.getParent();
//  end tag handler com.bea.alsb.console.common.taglibs.table.SimpleColumnTag
DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTagHandler);
simpleColumnTagHandler.release();


// Boilerplate (whitespace)
byteWriter_.write(text5Bytes, text5);



// begin tag handler com.bea.alsb.console.common.taglibs.table.SimpleColumnTag
SimpleColumnTag simpleColumnTagHandler_1 = null;
int __eval_simpleColumnTagHandler_1 = Tag.SKIP_BODY;

if(simpleColumnTagHandler_1 == null) {
    simpleColumnTagHandler_1 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, simpleColumnTagHandler_1);




} //  end if

simpleColumnTagHandler_1.setPageContext(pageContext);
simpleColumnTagHandler_1.setParent(simpleTableTagHandler);
simpleColumnTagHandler_1.setAttribute((String) JspRuntimeUtils.convertType("typeId", String.class, "attribute"));
simpleColumnTagHandler_1.setWidth((String) JspRuntimeUtils.convertType("50%", String.class, "width"));
// Second column: the typeId attribute at 50% width, headed by TEXT_RESOURCE_TYPE.
simpleColumnTagHandler_1.setHeader(Constants.TEXT_RESOURCE_TYPE);
parent = simpleColumnTagHandler_1;


// start the custom action
__eval_simpleColumnTagHandler_1 = simpleColumnTagHandler_1.doStartTag();


if (simpleColumnTagHandler_1.doEndTag() == Tag.SKIP_PAGE) {
  parent = null;
  releaseTags(pageContext, simpleColumnTagHandler_1);
  return;
}
parent = simpleColumnTagHandler_1.getParent();
//  end tag handler com.bea.alsb.console.common.taglibs.table.SimpleColumnTag
DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTagHandler_1);
simpleColumnTagHandler_1.release();


// Boilerplate (whitespace)
byteWriter_.write(text3Bytes, text3);

    } while (simpleTableTagHandler.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  } finally {
    // Runs even when the body throws, so the buffered writer is popped and byteWriter_ points at
    // the page writer again before doEndTag or the catch block.
    if (__eval_simpleTableTagHandler == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter_=(ByteWriter)out;
    }
  }
} //  doStartTag != SKIP_BODY

// By now any buffered body has been popped, so the table's end output goes to the page writer.
if (simpleTableTagHandler.doEndTag() == Tag.SKIP_PAGE) {
  parent = null;
  releaseTags(pageContext, simpleTableTagHandler);
  return;
}
parent = simpleTableTagHandler.getParent();
//  end tag handler com.bea.alsb.console.common.taglibs.table.SimpleTableTag
DependencyInjectionHelper.preDestroy(pageContext, simpleTableTagHandler);
simpleTableTagHandler.release();


// Boilerplate (whitespace)
byteWriter_.write(text0Bytes, text0);

// Returns true when PageEnd asked to skip the page, and the service stops without the trailing
// newline.
if (renderPageEnd(request, response, pageContext, parent, ___JspxParent)) {
    return;
};

byteWriter_.write(text0Bytes, text0);


        } catch(Throwable _xx) { 
            Throwable t = _xx;
            // SkipPageException ends the request silently. Any other error unwinds writers and
            // tags before handlePageException forwards to the error page set above.
            if (!(t instanceof SkipPageException)) {
                // Compares references and pops until the base writer is current again; the finally
                // block above has usually restored it already.
                while ((out != null) && (out != outTemp)) {out = pageContext.popBody();}
                // Releases from the innermost handler still open when the error occurred.
                releaseTags(pageContext, parent);
                pageContext.handlePageException(t);
            }
        }
    }
    /**
     * Runs the PageEnd handler as a top-level tag and returns true only when its doEndTag gives
     * SKIP_PAGE. Assigning parent here changes only this method's copy, not the caller's variable.
     * Any Throwable propagates to the caller's catch block.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag parent, JspTag ___JspxParent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter_ = (ByteWriter)out;

// begin tag handler com.bea.alsb.console.common.taglibs.core.PageEnd
PageEnd pageEndHandler = null;
int __eval_pageEndHandler = Tag.SKIP_BODY;

if(pageEndHandler == null) {
    pageEndHandler = new PageEnd();
    DependencyInjectionHelper.inject(pageContext, pageEndHandler);




} //  end if

pageEndHandler.setPageContext(pageContext);
pageEndHandler.setParent(null);
parent = pageEndHandler;

// start the custom action
__eval_pageEndHandler = pageEndHandler.doStartTag();


// Releases the handler before signalling the caller to stop.
if (pageEndHandler.doEndTag() == Tag.SKIP_PAGE) {
  parent = null;
  releaseTags(pageContext, pageEndHandler);
  return true;
}
parent = pageEndHandler.getParent();
//  end tag handler com.bea.alsb.console.common.taglibs.core.PageEnd
DependencyInjectionHelper.preDestroy(pageContext, pageEndHandler);
// On the normal path the handler is cleaned up here, and false tells the caller to keep writing.
pageEndHandler.release();

  return false;
    } //  renderPageEnd(...)
} //  end class
