/*
 * Renders the schema tree of the message-context variable named in the session's NavInfo. The tree
 * comes from a SchemaTree tag that receives the variable's tree node and a namespace URI-to-prefix
 * map. Both are derived from the session's TypeContext under "cfgTypes": the map from
 * getNamespaceMapping called with 2, then 1, then 0. When the node has children, a trailing script
 * calls expandTreeNodes. The inline showXPath0 function forwards a selected XPath to the parent
 * frame's setVariableXPath.
 */
package jsp_servlet._jsp._xquery;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.taglibs.xquery.types.SchemaTree;
import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.alsb.console.xquery.types.context.StageTypeFactory;
import com.bea.alsb.console.xquery.types.context.TypeContext;

import java.util.HashMap;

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

public final class __viewxqueryvariable extends JspBase implements StaleIndicator {
    /**
     * Releases the tag chain from the given handler upward, calling preDestroy on each, reading
     * each parent before release and ignoring release exceptions.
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

    public boolean _isStale()
    {
        boolean _stale =_staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }
    public static boolean _staticIsStale(StaleChecker sci) {
        if (sci.isResourceStale("/jsp/xquery/ViewXqueryVariable.jsp",1354205244000L,"10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }

 	/**
 	 * Cleared by getBytes on an encoding failure. It is declared before the byte-array fields so
 	 * that their initialization cannot be undone by its own initializer.
 	 */
 	private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n";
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
    private static final String block1 = "\n\n";
    private static final byte[] block1Bytes = getBytes(block1);
    private static final String block2 = "\n<html LANG=\"";
    private static final byte[] block2Bytes = getBytes(block2);
    private static final String block3 = "\">\n"+
		"    <head>\n"+
		"    </head>\n"+
		"    <body topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\"  style=\"cursor: default\">\n"+
		"\n"+
		"        <script src=\"/sbconsole/javascript/xquery-schematree.js\"></script>\n"+
		"        <script src=\"/sbconsole/javascript/xquery.js\"></script>\n"+
		"        <script>\n"+
		"            /**\n"+
		"             * display the XPath in the view area.\n"+
		"             */\n"+
		"            function showXPath0(text) {\n"+
		"                parent.setVariableXPath(text);\n"+
		"            }\n"+
		"        </script>\n"+
		"\n"+
		"        ";
    private static final byte[] block3Bytes = getBytes(block3);
    private static final String block4 = "\n\n"+
		"    ";
    private static final byte[] block4Bytes = getBytes(block4);
    private static final String block5 = "\n"+
		"        <script type=\"text/javascript\">\n"+
		"            expandTreeNodes();\n"+
		"        </script>\n"+
		"    ";
    private static final byte[] block5Bytes = getBytes(block5);
    private static final String block6 = "\n"+
		"    </body>\n"+
		"</html>\n\n";
    private static final byte[] block6Bytes = getBytes(block6);
    private static JspFunctionMapper fnmap = JspFunctionMapper.getInstance();
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        JspWriter out;
        // There is no error page, a session is required, and output uses an 8192-character buffer
        // with autoflush.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
					null	, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        ByteWriter bw = (ByteWriter)out;
        bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        JspWriter originalOut = out;
        // Creates the session if absent, so the attribute lookups below always have a session to
        // query.
        HttpSession session = request.getSession(true);try {
            bw.write(block0Bytes, block0);
			bw.write(block0Bytes, block0);
			bw.write(block1Bytes, block1);
			bw.write(block1Bytes, block1);

// get msg ctx variable info
NavInfo navInfo = (NavInfo)session.getAttribute("nav_info");
// The variable name selects which tree node getTreeNode resolves below.
String varname = navInfo.getMsgCtxVariable();

TypeContext typeCtx = (TypeContext)session.getAttribute("cfgTypes");

// build up the namespace->prefix map
HashMap<String,String> nsmap = new HashMap<String, String>();
// Each mapping is prefix to URI and is inverted into nsmap. Later puts overwrite earlier ones, so
// for a shared URI the prefix from argument 0 beats 1, which beats 2. For example, p2->urn:a from
// call 2 and p0->urn:a from call 0 leave urn:a->p0. Within one call, two prefixes for the same URI
// resolve in HashMap iteration order.
HashMap<String, String> prefixmap = new HashMap<String, String>();
typeCtx.getNamespaceMapping(2, prefixmap);
for (String prefix : prefixmap.keySet()) {
  nsmap.put(prefixmap.get(prefix), prefix);
}
// Cleared between calls so that entries from an earlier call are not inverted again, which would
// overwrite a later call's prefix and break the precedence order.
prefixmap.clear();
typeCtx.getNamespaceMapping(1, prefixmap);
for (String prefix : prefixmap.keySet()) {
  nsmap.put(prefixmap.get(prefix), prefix);
}
prefixmap.clear();
typeCtx.getNamespaceMapping(0, prefixmap);
for (String prefix : prefixmap.keySet()) {
  nsmap.put(prefixmap.get(prefix), prefix);
}

// get the tree node for the variable
SchemaTreeNode treeNode;
// A null result or any exception falls back to the error tree node, so a failed lookup still
// renders a tree instead of reaching the page's exception handler.
try {
  treeNode = typeCtx.getTreeNode(varname, request);
  if (treeNode == null)
    treeNode = StageTypeFactory.getErrorTreeNode();
} catch (Exception e) {
  treeNode = StageTypeFactory.getErrorTreeNode();
}

            bw.write(block2Bytes, block2);
            out.print( String.valueOf( Utils.getLanguageCode(request) ) );
            bw.write(block3Bytes, block3);

  SchemaTree tag = null;   
  int result = 0;
  // The handler was set to null just above, so a new SchemaTree is created and injected on every
  // request.
  if (tag == null) {
    tag = new SchemaTree();
        DependencyInjectionHelper.inject(pageContext,tag);
  }
  tag.setPageContext(pageContext);
  tag.setParent(null);
    
    
      tag.setNsmap(nsmap);
    
    
    tag.setTreenode(treeNode);
        activeTag = tag;
  result = tag.doStartTag();
  // On SKIP_PAGE the tag is released and the method returns, so neither the expand script nor the
  // closing markup is written.
  if (tag.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, tag);
      return;
  }
  // The handler has no parent, so activeTag becomes null and the catch block will not release it a
  // second time.
  activeTag = tag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,tag);
  tag.release();

            bw.write(block4Bytes, block4);
 // Emits the expandTreeNodes script only when the root node has children, so an empty or error
 // tree is shown without it.
 if (treeNode.getChildCount() > 0) { 
            bw.write(block5Bytes, block5);
 } 
            bw.write(block6Bytes, block6);
        } catch( Throwable ex ) {
            // Pops nested body writers back to the original writer, releases any still-active tag,
            // and passes the exception to the page context. A SkipPageException is swallowed.
            if(!(ex instanceof SkipPageException)) {
                while (out != null && out != originalOut) {
                    out = pageContext.popBody();
                }
                releaseTags(pageContext, activeTag);
		pageContext.handlePageException(ex);
            }
        }
    }
}
