/*
 * Redirects the browser to the console portal under the application's context path and writes only
 * whitespace itself. _jspService sets up the page context and ByteWriter, writes a leading block,
 * sends the redirect, then writes a trailing newline. Errors other than SkipPageException are
 * handed to the page context after body writers are popped and tags are released. The static
 * initializer encodes both blocks to UTF-8 once. The stale check covers only this page's source.
 */
package jsp_servlet._jsp._main;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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

public final class __index extends JspBase implements StaleIndicator {
   /**
    * Walks from the given tag up through its parents, releasing each one. Here it is only reached
    * with a null tag, so it does nothing.
    */
   private static void _releaseTags(PageContext pageContext, JspTag t) {
      while(t != null) {
         DependencyInjectionHelper.preDestroy(pageContext, t);
         if (t instanceof Tag) {
            Tag tmp = (Tag)t;
            t = ((Tag)t).getParent();

            try {
               tmp.release();
            } catch (Exception e) {
            }
         } else {
            t = ((SimpleTag)t).getParent();
         }
      }

   }

   public boolean _isStale() {
      boolean _stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
      return _stale;
   }

   public static boolean _staticIsStale(StaleChecker sci) {
      // Only the page's own source is checked, and the checker's answer is returned unchanged.
      if (sci.isResourceStale("/jsp/main/index.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
         return true;
      } else {
         return false;
      }
   }

   private static boolean _WL_ENCODED_BYTES_OK = true;
   private static final String _WL_ORIGINAL_ENCODING;
   private static final String _wl_block0 = "\n\n";
   private static final byte[] _wl_block0Bytes;
   private static final String _wl_block1 = "\n";
   private static final byte[] _wl_block1Bytes;
   private static JspFunctionMapper _jspx_fnmap;

   /**
    * Returns null on an unsupported encoding and clears _WL_ENCODED_BYTES_OK instead of failing
    * class initialization.
    */
   private static byte[] _getBytes(String block) {
      try {
         return block.getBytes(_WL_ORIGINAL_ENCODING);
      } catch (UnsupportedEncodingException u) {
         _WL_ENCODED_BYTES_OK = false;
         return null;
      }
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      ServletConfig config = this.getServletConfig();
      config.getServletContext();
      JspTag _activeTag = null;
      Object page = this;
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, true, 8192, true);
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      JspWriter out = pageContext.getOut();
      ByteWriter _bw = (ByteWriter)out;
      _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
      JspWriter _originalOut = out;
      request.getSession(true);

      try {
         // This whitespace goes into the 8192-byte buffer, so the response is not yet committed
         // and sendRedirect can still replace it.
         _bw.write(_wl_block0Bytes, "\n\n");

         // Example: with context path /app the target is /app/sbconsole.portal?_nfpb=true, and
         // with the root context it is /sbconsole.portal?_nfpb=true.
         String redirectPath = request.getContextPath() + "/sbconsole.portal?_nfpb=true";
         response.sendRedirect(redirectPath);
         // Still written after the redirect, because the method does not return once the redirect
         // is sent.
         _bw.write(_wl_block1Bytes, "\n");
      } catch (Throwable __ee) {
         // Errors other than SkipPageException unwind body writers back to the original one before
         // the page context handles the error.
         if (!(__ee instanceof SkipPageException)) {
            while(out != null && out != _originalOut) {
               out = pageContext.popBody();
            }

            _releaseTags(pageContext, _activeTag);
            pageContext.handlePageException(__ee);
         }
      }

   }

   static {
      // Set before the _getBytes calls, which read it during static initialization.
      _WL_ORIGINAL_ENCODING = "UTF-8".intern();
      _wl_block0Bytes = _getBytes("\n\n");
      _wl_block1Bytes = _getBytes("\n");
      _jspx_fnmap = JspFunctionMapper.getInstance();
   }
}
