/*
 * Renders the console banner: a script that forces the page to be top-level, then a masthead table
 * with a logo image, the product name and a skip-navigation link. The banner is skipped when any
 * of three hide-banner request parameters is present. The static initializer encodes each fixed
 * text block to UTF-8 bytes once. _jspService writes those bytes through the ByteWriter and prints
 * the dynamic values through the JspWriter between them. _isStale and _staticIsStale let the
 * container ask whether the page source has changed. Any failure other than SkipPageException
 * unwinds body writers and releases tags before the page context handles it.
 */
package jsp_servlet._jsp._main;

import com.bea.alsb.console.common.messages.Text;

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

public final class __header extends JspBase implements StaleIndicator {
   /**
    * Walks up from the given tag through its parents and runs pre-destroy handling on each. A
    * classic Tag is also released, and any exception is swallowed so one failing release cannot
    * stop the walk. A SimpleTag is only stepped past. The parent is read before release() is
    * called so the walk continues from it. A null start does nothing.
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
      // The cast only succeeds when the container's servlet context implements StaleChecker;
      // otherwise a ClassCastException results.
      boolean _stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
      return _stale;
   }

   public static boolean _staticIsStale(StaleChecker sci) {
      // Asks the checker whether the page source differs from the recorded stamp and build
      // details, and returns exactly the boolean the checker gives.
      if (sci.isResourceStale("/jsp/main/header.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Starts true and is cleared by _getBytes when the encoding is unsupported. It is passed to
    * setInitCharacterEncoding so the writer knows the byte blocks may be null.
    */
   private static boolean _WL_ENCODED_BYTES_OK = true;
   private static final String _WL_ORIGINAL_ENCODING;
   private static final String _wl_block0 = "\n\n    \n";
   private static final byte[] _wl_block0Bytes;
   private static final String _wl_block1 = "\n<script type=\"text/javascript\">\n    // Disable frame hijacking  (banner is always top-level)\n    if (top != self) top.location.href = location.href;\n</script>\n  <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"";
   private static final byte[] _wl_block1Bytes;
   private static final String _wl_block2 = "\">\n  <!-- Topmost table containing the console logo graphics and color -->\n    <tr>\n\t\t <td class=\"Oracle_mastHead\">\n\t\t\t<img src=\"";
   private static final byte[] _wl_block2Bytes;
   private static final String _wl_block3 = "/images/sb/oracle_sig_clr.gif\" width=\"143\" height=\"33\"  alt=\"";
   private static final byte[] _wl_block3Bytes;
   private static final String _wl_block4 = "\" align=\"absmiddle\">&nbsp;";
   private static final byte[] _wl_block4Bytes;
   private static final String _wl_block5 = "\n\n             <!-- Skipnav begins here -->\n             <a href=\"#skipnav\"><img src=\"";
   private static final byte[] _wl_block5Bytes;
   private static final String _wl_block6 = "/images/sb/shim.gif\" width=\"1\" height=\"1\" border=\"0\" alt=\"";
   private static final byte[] _wl_block6Bytes;
   private static final String _wl_block7 = "\" /></a>\n             <!-- End Skipnav -->\n\t\t </td>\n    </tr>\n  </table>\n";
   private static final byte[] _wl_block7Bytes;
   private static final String _wl_block8 = "\n  <!-- end header.jsp -->\n";
   private static final byte[] _wl_block8Bytes;
   private static JspFunctionMapper _jspx_fnmap;

   /**
    * Returns null instead of throwing on an unsupported encoding, so class initialization does not
    * fail. The problem is recorded only in _WL_ENCODED_BYTES_OK.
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
      // Creates the page context with a session, an 8192-byte buffer and autoflush. It must exist
      // before getOut can supply the writer.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, true, 8192, true);
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      JspWriter out = pageContext.getOut();
      // The cast assumes the container's writer is a ByteWriter. That writer accepts the
      // pre-encoded bytes together with their string text.
      ByteWriter _bw = (ByteWriter)out;
      _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
      JspWriter _originalOut = out;
      request.getSession(true);

      try {
         _bw.write(_wl_block0Bytes, "\n\n    \n");

         String contextPath = request.getContextPath();
         String hideBannerParam1 = request.getParameter("EditXQueryExpressionPortlethideBanner");
         String hideBannerParam2 = request.getParameter("EditXQueryConditionPortlethideBanner");
         String hideBannerParam3 = request.getParameter("EditXPathExpressionPortlethideBanner");
         // The banner is written only when all three parameters are absent. Any value, even an
         // empty one, suppresses it and leaves only the leading whitespace and the closing marker.
         if (hideBannerParam1 == null && hideBannerParam2 == null && hideBannerParam3 == null) {
            _bw.write(_wl_block1Bytes, "\n<script type=\"text/javascript\">\n    // Disable frame hijacking  (banner is always top-level)\n    if (top != self) top.location.href = location.href;\n</script>\n  <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"");
            out.print(String.valueOf(Text.ALSB_LOGO_TABLE_TITLE));
            _bw.write(_wl_block2Bytes, "\">\n  <!-- Topmost table containing the console logo graphics and color -->\n    <tr>\n\t\t <td class=\"Oracle_mastHead\">\n\t\t\t<img src=\"");
            out.print(String.valueOf(contextPath));
            _bw.write(_wl_block3Bytes, "/images/sb/oracle_sig_clr.gif\" width=\"143\" height=\"33\"  alt=\"");
            out.print(String.valueOf(Text.ALSB_LOGO_TITLE));
            _bw.write(_wl_block4Bytes, "\" align=\"absmiddle\">&nbsp;");
            // The product name is resolved per request, followed by fixed markup for the release
            // label.
            out.print(String.valueOf(Text.CONSOLE_PRODUCT_NAME.get(request) + " " + "11<span style=\"font-family:'Times New Roman', Times, serif; font-size:22px; font-weight:bold; font-style:italic;\">g</span>R1"));
            _bw.write(_wl_block5Bytes, "\n\n             <!-- Skipnav begins here -->\n             <a href=\"#skipnav\"><img src=\"");
            out.print(String.valueOf(request.getContextPath()));
            _bw.write(_wl_block6Bytes, "/images/sb/shim.gif\" width=\"1\" height=\"1\" border=\"0\" alt=\"");
            out.print(String.valueOf(Text.ALSB_SKIP_NAV_TOOLTIP));
            _bw.write(_wl_block7Bytes, "\" /></a>\n             <!-- End Skipnav -->\n\t\t </td>\n    </tr>\n  </table>\n");
         }

         // Written whether or not the banner was shown, so the end marker is always present on
         // normal completion.
         _bw.write(_wl_block8Bytes, "\n  <!-- end header.jsp -->\n");
      } catch (Throwable __ee) {
         // A SkipPageException is swallowed, so a deliberate page skip ends the response without
         // error handling.
         if (!(__ee instanceof SkipPageException)) {
            // Pops any body writers that tags pushed until the original writer is current again,
            // before the error is handed on.
            while(out != null && out != _originalOut) {
               out = pageContext.popBody();
            }

            _releaseTags(pageContext, _activeTag);
            pageContext.handlePageException(__ee);
         }
      }

   }

   static {
      // Set first because static initialization runs in textual order and every following
      // _getBytes call reads this value.
      _WL_ORIGINAL_ENCODING = "UTF-8".intern();
      _wl_block0Bytes = _getBytes("\n\n    \n");
      _wl_block1Bytes = _getBytes("\n<script type=\"text/javascript\">\n    // Disable frame hijacking  (banner is always top-level)\n    if (top != self) top.location.href = location.href;\n</script>\n  <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"");
      _wl_block2Bytes = _getBytes("\">\n  <!-- Topmost table containing the console logo graphics and color -->\n    <tr>\n\t\t <td class=\"Oracle_mastHead\">\n\t\t\t<img src=\"");
      _wl_block3Bytes = _getBytes("/images/sb/oracle_sig_clr.gif\" width=\"143\" height=\"33\"  alt=\"");
      _wl_block4Bytes = _getBytes("\" align=\"absmiddle\">&nbsp;");
      _wl_block5Bytes = _getBytes("\n\n             <!-- Skipnav begins here -->\n             <a href=\"#skipnav\"><img src=\"");
      _wl_block6Bytes = _getBytes("/images/sb/shim.gif\" width=\"1\" height=\"1\" border=\"0\" alt=\"");
      _wl_block7Bytes = _getBytes("\" /></a>\n             <!-- End Skipnav -->\n\t\t </td>\n    </tr>\n  </table>\n");
      _wl_block8Bytes = _getBytes("\n  <!-- end header.jsp -->\n");
      _jspx_fnmap = JspFunctionMapper.getInstance();
   }
}
