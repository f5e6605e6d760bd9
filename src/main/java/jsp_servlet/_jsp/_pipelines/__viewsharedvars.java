/*
 * Renders the HTML page that lists a message flow's shared variables. Static markup is written as
 * pre-encoded UTF-8 byte blocks, with dynamic values between them that are printed through an
 * expression interceptor. A SharedVariablesTag builds the variable table from a session attribute,
 * the editability check and the request's validation result. The two script functions in the head
 * submit the form varsForm after setting the rewritten var_action field to addSharedVar or
 * removeSharedVar; the remove function also sets var_to_remove.
 */
package jsp_servlet._jsp._pipelines;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.utils.MTUrlUtil;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.pipelines.SharedVarsInfo;
import com.bea.alsb.console.taglibs.pipelines.SharedVariablesTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __viewsharedvars
  extends JspBase
  implements StaleIndicator
{
  public __viewsharedvars() {}
  
  /**
   * Walks up from the given handler through its parents, running pre-destroy cleanup on each.
   * Classic Tags are also released, with exceptions swallowed so that one failing release does not
   * stop the walk. SimpleTags are only stepped past. A null start does nothing.
   */
  private static void releaseTags(PageContext pageContext, JspTag t)
  {
    while (t != null)
    {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if ((t instanceof Tag))
      {
        Tag tmp = (Tag)t;
        // The parent is read before release() so the walk does not depend on the handler's state
        // after it is released.
        t = ((Tag)t).getParent();
        try
        {
          tmp.release();
        }
        catch (Exception e) {}
      }
      else
      {
        t = ((SimpleTag)t).getParent();
      }
    }
  }
  
  /**
   * Normal-path cleanup for a single handler; unlike releaseTags, an exception from release()
   * propagates to the caller.
   */
  private static void releaseTagWithInjection(PageContext pageContext, JspTag tag)
  {
    DependencyInjectionHelper.preDestroy(pageContext, tag);
    if ((tag instanceof Tag))
    {
      ((Tag)tag).release();
    }
  }
  
  public boolean _isStale()
  {
    ServletContext application = getServletConfig().getServletContext();
    boolean stale = _staticIsStale((StaleChecker)application);
    return stale;
  }
  
  /**
   * Asks the container whether the page source has changed since this class was built; being
   * static, it needs no servlet instance.
   */
  public static boolean _staticIsStale(StaleChecker application)
  {
    if (application.isResourceStale("/jsp/pipelines/ViewSharedVars.jsp", 1454228773000L, "12.2.1.4.0", "PST8PDT"))
    {
      return true;
    }
    return false;
  }
  
  /**
   * Starts as a non-operating interceptor so that printing works even before _jspInit replaces it
   * with the one from the servlet config.
   */
  private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();
  
  private static final String originalEncoding = "UTF-8".intern();
  private static boolean encodedBytesOk = true;
  /**
   * Called once per block at class load. If UTF-8 is unsupported it returns null and clears
   * encodedBytesOk, which is later handed to the writer; every write also passes the String form
   * alongside the bytes.
   */
  private static byte[] toBytes(String block) { try { return block.getBytes(originalEncoding); } catch (UnsupportedEncodingException u) {} encodedBytesOk = false;
    return null;
  }
  
  /**
   * The blocks hold the literal markup between dynamic values, in output order. block1 is written
   * three times in a row, and block5 and block6 are shared by both script functions.
   */
  private static String block0 = "\n";
  private static final byte[] block0Bytes = toBytes(block0);
  
  private static String block1 = "\n\n";
  
  private static final byte[] block1Bytes = toBytes(block1);
  
  private static String block2 = "\n\n<html LANG=\"";
  
  private static final byte[] block2Bytes = toBytes(block2);
  
  private static String block3 = "\">\n  <head>\n    <link href=\"";
  
  private static final byte[] block3Bytes = toBytes(block3);
  
  private static String block4 = "/framework/skins/wliconsole/css/sb-global.css\" rel=\"stylesheet\" type=\"text/css\">\n    <style type=\"text/css\">\n        body {\n            background-color: #eaedf3;\n        }\n    </style>\n    <script language=\"JavaScript\">\n        function onAddNewSharedVar()\n        {\n            var theForm=document.forms['";
  
  private static final byte[] block4Bytes = toBytes(block4);
  
  private static String block5 = "'];\n            theForm.elements['";
  
  private static final byte[] block5Bytes = toBytes(block5);
  
  private static String block6 = "'].value=\"";
  
  private static final byte[] block6Bytes = toBytes(block6);
  
  private static String block7 = "\";\n            theForm.submit();\n        }\n\n        function onClickRemoveSharedVar(sharedVar)\n        {\n            var theForm=document.forms['";
  
  private static final byte[] block7Bytes = toBytes(block7);
  
  private static String block8 = "\";\n            theForm.elements['";
  
  private static final byte[] block8Bytes = toBytes(block8);
  
  private static String block9 = "'].value=sharedVar;\n            theForm.submit();\n        }\n    </script>\n   </head>\n\n    <body topmargin=\"0\" leftmargin=\"0\" bottommargin=\"0\" rightmargin=\"0\">\n        ";
  
  private static final byte[] block9Bytes = toBytes(block9);
  
  private static String block10 = "\n    </body>\n</html>\n";
  
  private static final byte[] block10Bytes = toBytes(block10);
  

  protected void _jspInit() { expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(getServletConfig()); }
  
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
  

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    ServletContext application = config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // Arguments: error page, session required, an 8192-byte buffer and autoflush enabled.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    


    response.setHeader("Content-Type", "text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The cast assumes the container's page writer is a ByteWriter; otherwise a ClassCastException
    // is thrown before the try block.
    ByteWriter byteWriter = (ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the error path can pop any body writers pushed by tags until output is back on this
    // one.
    JspWriter originalOut = out;
    HttpSession session = request.getSession(true);
    try
    {
      response.setContentType("text/html;charset=UTF-8");
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      

      // A missing session attribute or request attribute gives null, which is passed to the tag
      // unchanged.
      SharedVarsInfo vi = (SharedVarsInfo)session.getAttribute("objectSharedVarsInfo");
      boolean isEdit = PipelinesUIHelper.isMessageFlowEditable(request);
      ValidationResult result = (ValidationResult)request.getAttribute("validation_result");
      

      byteWriter.write(block2Bytes, block2);
      // Each value goes through String.valueOf, so a null prints as "null", and then through the
      // interceptor before it reaches the page.
      out.print(expressionInterceptor.intercept(String.valueOf(Utils.getLanguageCode(request)), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block3Bytes, block3);
      out.print(expressionInterceptor.intercept(String.valueOf(MTUrlUtil.getUrlContext()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block4Bytes, block4);
      out.print(expressionInterceptor.intercept(String.valueOf("varsForm"), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block5Bytes, block5);
      // The script addresses the form fields by their rewritten names, so the same rewriteName
      // call is used here as for the field itself.
      out.print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "var_action")), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block6Bytes, block6);
      out.print(expressionInterceptor.intercept(String.valueOf("addSharedVar"), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block7Bytes, block7);
      out.print(expressionInterceptor.intercept(String.valueOf("varsForm"), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block5Bytes, block5);
      out.print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "var_action")), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block6Bytes, block6);
      out.print(expressionInterceptor.intercept(String.valueOf("removeSharedVar"), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block8Bytes, block8);
      out.print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "var_to_remove")), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block9Bytes, block9);
      SharedVariablesTag sharedVariablesTag = null;
      // A new handler is created and injected on every request, then bound to this page context
      // with no parent.
      int tagResult; if (sharedVariablesTag == null)
      {
        sharedVariablesTag = new SharedVariablesTag();
        DependencyInjectionHelper.inject(pageContext, sharedVariablesTag);
      }
      sharedVariablesTag.setPageContext(pageContext);
      sharedVariablesTag.setParent(null);
      
      sharedVariablesTag.setVarsInfo(vi);
      sharedVariablesTag.setIsEdit(isEdit);
      sharedVariablesTag.setErrors(result);
      activeTag = sharedVariablesTag;
      try
      {
        tagResult = sharedVariablesTag.doStartTag();
        // 5 is Tag.SKIP_PAGE. When the tag returns it, the method returns at once and the closing
        // body and html markup is not written.
        if (sharedVariablesTag.doEndTag() == 5)
        {
          activeTag = null;
          return;
        }
      }
      finally
      {
        // This runs whether or not the tag threw. Because activeTag becomes the null parent,
        // releaseTags in the catch block finds nothing to release, so the handler is released only
        // once.
        activeTag = sharedVariablesTag.getParent();
        releaseTagWithInjection(pageContext, sharedVariablesTag);
      }
      
      byteWriter.write(block10Bytes, block10);
    }
    catch (Throwable error)
    {
      // Rewrites the stack trace so that its frames point at lines of the page source.
      error.setStackTrace(SMAPUtils.loadSMAP(getClass()).processStackTrace(error.getStackTrace()));
      

      // A SkipPageException ends the page silently. Any other error unwinds the pushed writers,
      // releases the active tags and is passed to handlePageException for the error page.
      if (!(error instanceof SkipPageException)) {
        do {
          if ((out == null) || (out == originalOut)) {
            break;
          }
          out = pageContext.popBody();
        }
        while (true);
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(error);
      }
    }
    finally
    {
      // Returns the page context to the factory on every exit, including the early return after
      // SKIP_PAGE.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }
}
