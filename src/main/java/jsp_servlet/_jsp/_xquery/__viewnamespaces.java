/*
 * Renders a UTF-8 HTML page whose body is produced by a NamespacesTag, with script functions that
 * fill in and submit a form in the parent document. Fixed markup is kept as static string blocks
 * with pre-encoded UTF-8 bytes, and the dynamic values are printed between them. The values
 * include the language code, the form id and field names mapped through Utils.rewriteName. The tag
 * gets the session attribute "cfgTypes" and the request attribute "namespace_type". Exceptions
 * other than SkipPageException are handed to the page context, which was given
 * "/jsp/main/ErrorPage.jsp" as its error page.
 */
package jsp_servlet._jsp._xquery;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.taglibs.xquery.NamespacesTag;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __viewnamespaces extends JspBase implements StaleIndicator {
    /**
     * Walks from the given tag up through its parents, calling preDestroy on each and release on
     * classic Tag handlers. A null start does nothing. The parent is read before release so that
     * the walk does not depend on state that release may reset. Exceptions from release are
     * swallowed so that one failing handler cannot stop the rest of the chain from being released.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag tmp = (Tag) t;
                t = ((Tag) t).getParent();
                try {
                    tmp.release();
                } catch (Exception e) {
                }
            } else {
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Casts the servlet context to StaleChecker, so the container's context must implement that
     * interface.
     */
    public boolean _isStale()
    {
        boolean _stale =_staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }
    public static boolean _staticIsStale(StaleChecker sci) {
        // Staleness is decided entirely by the checker, given the resource path and the fixed
        // timestamp, version and time zone arguments.
        if (sci.isResourceStale("/jsp/xquery/ViewNamespaces.jsp",1354205244000L,"10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }

 	/**
 	 * Starts true and is cleared by getBytes if encoding ever fails. It is declared before every
 	 * blockNBytes field, so its initializer runs first in static-initialization order and cannot
 	 * overwrite a false value.
 	 */
 	private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n\n";
    /**
     * Returns null instead of throwing when the encoding is unsupported. UTF-8 is a charset that
     * every Java platform must support, so this path is not expected to run.
     */
    private static byte[] getBytes(String block) {
	    try {
       		return block.getBytes(originalEncoding);
	   	} 
	   	catch (java.io.UnsupportedEncodingException e) {
    		encodedBytesOk = false;
	   		return null;
	   	}
	}
    private static final byte[] block0Bytes = getBytes(block0);
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes(block1);
    private static final String block2 = "\n\n<html LANG=\"";
    private static final byte[] block2Bytes = getBytes(block2);
    /**
     * Ends inside the forms['...'] subscript, so the form id printed next completes the JavaScript
     * expression. Blocks 4 through 8 continue the script the same way, with a field name or value
     * printed between each pair.
     */
    private static final String block3 = "\">\n"+
		"  <head>\n"+
		"    <link href=\"/sbconsole/framework/skins/wliconsole/css/sb-global.css\" rel=\"stylesheet\" type=\"text/css\">\n"+
		"    <style type=\"text/css\">\n"+
		"        body {\n"+
		"            background-color: #eaedf3;\n"+
		"        }\n"+
		"    </style>\n"+
		"    <script src=\"/sbconsole/javascript/xquery.js\" language=\"javascript\"></script>\n"+
		"    <script language=\"javascript\">\n"+
		"      function onClickRemoveNamespace(nsPrefixToRemove, nsUri)\n"+
		"      {\n"+
		"        var theForm=parent.document.forms['";
    private static final byte[] block3Bytes = getBytes(block3);
    private static final String block4 = "'];\n"+
		"        theForm.elements['";
    private static final byte[] block4Bytes = getBytes(block4);
    private static final String block5 = "'].value=\"";
    private static final byte[] block5Bytes = getBytes(block5);
    private static final String block6 = "\";\n"+
		"        theForm.elements['";
    private static final byte[] block6Bytes = getBytes(block6);
    private static final String block7 = "'].value=nsPrefixToRemove;\n"+
		"        theForm.elements['";
    private static final byte[] block7Bytes = getBytes(block7);
    private static final String block8 = "'].value=nsUri;\n"+
		"        theForm.submit();\n"+
		"      }\n"+
		"\n"+
		"      function onClickEditNamespace(nsPrefixToEdit)\n"+
		"      {\n"+
		"        var theForm=parent.document.forms['";
    private static final byte[] block8Bytes = getBytes(block8);
    private static final String block9 = "'].value=nsPrefixToEdit;\n"+
		"        theForm.submit();\n"+
		"      }\n"+
		"    </script>\n"+
		"    </head>\n"+
		"\n"+
		"    <body topmargin=\"0\" leftmargin=\"0\" bottommargin=\"0\" rightmargin=\"0\">\n"+
		"        ";
    private static final byte[] block9Bytes = getBytes(block9);
    private static final String block10 = "\n"+
		"    </body>\n"+
		"</html>\n\n";
    private static final byte[] block10Bytes = getBytes(block10);
    private static JspFunctionMapper fnmap = JspFunctionMapper.getInstance();
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        JspWriter out;
        // The arguments are this servlet, the error page path, the need for a session, an
        // 8192-character buffer and autoflush.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
					"/jsp/main/ErrorPage.jsp"	, true, 8192, true);
        // Set before anything is written, so the charset header goes out with the first flushed
        // bytes.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        ByteWriter bw = (ByteWriter)out;
        bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        JspWriter originalOut = out;
        // Passing true creates a session if none exists, so the getAttribute call below always has
        // a session to read.
        HttpSession session = request.getSession(true);try {
            bw.write(block0Bytes, block0);
			bw.write(block0Bytes, block0);
			bw.write(block1Bytes, block1);


XqueryTypeContext typeCtx = (XqueryTypeContext)session.getAttribute("cfgTypes");
String type = (String)request.getAttribute("namespace_type");
// The same id is printed into both script functions, so they address the same form in the parent
// document.
String formId = "editor_form";

            bw.write(block2Bytes, block2);
            out.print( String.valueOf( Utils.getLanguageCode(request) ) );
            bw.write(block3Bytes, block3);
            out.print( String.valueOf( formId ) );
            bw.write(block4Bytes, block4);
            // Calling onClickRemoveNamespace('p', 'urn:x') sets the rewritten page_action field to
            // "remove_namespace", the prefix_to_remove field to 'p' and the namespace_to_remove
            // field to 'urn:x', then submits the form.
            out.print( String.valueOf( Utils.rewriteName(pageContext, "page_action") ) );
            bw.write(block5Bytes, block5);
            out.print( String.valueOf( "remove_namespace" ) );
            bw.write(block6Bytes, block6);
            out.print( String.valueOf( Utils.rewriteName(pageContext, "prefix_to_remove") ) );
            bw.write(block7Bytes, block7);
            out.print( String.valueOf( Utils.rewriteName(pageContext, "namespace_to_remove") ) );
            bw.write(block8Bytes, block8);
            // Blocks 4 and 5 are reused for onClickEditNamespace, which sets page_action to
            // "edit_namespace" and the rewritten prefix_to_edit field before submitting.
            out.print( String.valueOf( formId ) );
            bw.write(block4Bytes, block4);
            out.print( String.valueOf( Utils.rewriteName(pageContext, "page_action") ) );
            bw.write(block5Bytes, block5);
            out.print( String.valueOf( "edit_namespace" ) );
            bw.write(block6Bytes, block6);
            out.print( String.valueOf( Utils.rewriteName(pageContext, "prefix_to_edit") ) );
            bw.write(block9Bytes, block9);

  // The null check directly follows the null assignment, so a new handler is created and injected
  // on every request.
  NamespacesTag tag = null;   
  int result = 0;
  if (tag == null) {
    tag = new NamespacesTag();
        DependencyInjectionHelper.inject(pageContext,tag);
  }
  tag.setPageContext(pageContext);
  tag.setParent(null);
    tag.setContext(typeCtx);

        
    
    
      
    
    
    tag.setType(type);
        activeTag = tag;
  result = tag.doStartTag();
  // On SKIP_PAGE the tag chain is released and the method returns without writing the closing body
  // and html markup. The finally block still releases the page context.
  if (tag.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, tag);
      return;
  }
  // The handler has no parent, so this clears activeTag, and the catch block will not release a
  // tag that has already been released.
  activeTag = tag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,tag);
  tag.release();
            bw.write(block10Bytes, block10);
        } catch( Throwable ex ) {
            if(!(ex instanceof SkipPageException)) {
                while (out != null && out != originalOut) {
                    out = pageContext.popBody();
                }
                releaseTags(pageContext, activeTag);
		pageContext.handlePageException(ex);
            }
        } finally {
            // Runs on every exit path, including the early return after SKIP_PAGE.
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }
    }
}
