/*
 * Renders a modal wait popup through ModalPopupTag, followed by a script that schedules a redirect
 * to the login page when the session times out. The wait message comes from the session attribute
 * custom_wait_message, or from a default text when that attribute is unset. _jspService drives the
 * tag through its start and end calls. It then writes the timeout script, inserting the session
 * timeout and the login URL between fixed byte blocks. Staleness covers both this page and the
 * SessionTimeout.inc source, whose text appears inline as the script blocks. Errors other than
 * SkipPageException pop body writers, release the active tag chain and go to the page context.
 */
package jsp_servlet._jsp._main;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.taglibs.core.ModalPopupTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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

public final class __modalpopupinc extends JspBase implements StaleIndicator {
   /**
    * Walks up through the tag's parents, running pre-destroy handling and releasing each Tag with
    * exceptions swallowed. It is used both when the popup tag asks to skip the page and on error,
    * starting from whichever tag is active.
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

   /**
    * Returns true if either the page or its included timeout source is stale. The included source
    * is checked only when the page itself is current.
    */
   public static boolean _staticIsStale(StaleChecker sci) {
      if (sci.isResourceStale("/jsp/main/ModalPopupInc.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
         return true;
      } else {
         if (sci.isResourceStale("/jsp/main/SessionTimeout.inc", 1354205243000L, "10.3.6.0", "PST8PDT")) {
            return true;
         }

         return false;
      }
   }

   private static boolean _WL_ENCODED_BYTES_OK = true;
   private static final String _WL_ORIGINAL_ENCODING;
   private static final String _wl_block0 = "\n\n";
   private static final byte[] _wl_block0Bytes;
   private static final String _wl_block1 = "\n";
   private static final byte[] _wl_block1Bytes;
   private static final String _wl_block2 = "\n\n   ";
   private static final byte[] _wl_block2Bytes;
   private static final String _wl_block3 = "\n\n\n<!-- Include session time and redirect to auto login page -->\n";
   private static final byte[] _wl_block3Bytes;
   private static final String _wl_block4 = "<!--\n    Currently, this file is included in ModalPopupInc.jsp\n-->\n<script type=\"text/javascript\">\n    var sessionTimeOut = ";
   private static final byte[] _wl_block4Bytes;
   /**
    * The script lets a window-level JS_AUTO_SESSION_TIME_OUT override the server value unless it
    * is -1. It multiplies seconds by 1000 for setTimeout, so 1800 becomes 1800000 milliseconds.
    */
   private static final String _wl_block5 = ";\n    <!-- JS_AUTO_SESSION_TIME_OUT JS variable is initialized in xhtml.properties and PageStart.java  -->\n    if( window.JS_AUTO_SESSION_TIME_OUT && window.JS_AUTO_SESSION_TIME_OUT != -1 ){\n        sessionTimeOut = window.JS_AUTO_SESSION_TIME_OUT;\n    }\n    var autoRedirectTimeoutVar = initializeAutoRedirectToLoginPage();\n\n    /*\n     * This function is called with delayed time generally session time out time or\n     * (sessionTimeOut - no. of page refreshes * page refresh interval)\n     */\n    function initializeAutoRedirectToLoginPage(){\n        return setTimeout('autoRedirectToLoginPage()', sessionTimeOut * 1000); // in milli secs\n    }\n    /*\n     * This function is used to redirect to login page\n     */\n    function autoRedirectToLoginPage(){\n        // hide any warning message in parent/pop-up page\n        if( window.onSubmitNoWarning ){\n            window.onSubmitNoWarning();\n        }\n        // hide any warning message in parent from pop-up page\n        if( opener && opener.onSubmitNoWarning ) {\n            opener.onSubmitNoWarning();\n        }\n        // redirect to login page\n        window.location.href = '";
   private static final byte[] _wl_block5Bytes;
   private static final String _wl_block6 = "';\n    }\n    /*\n     * This function is used to cancel auto redirect to login page on parent window, after the session is timed out\n     * This should be called from pop-up page. \n     */\n    function cancelAutoRedirectToLoginPage() {\n        // httpunit does not recognize the clearTimeout js function\n        try {\n            clearTimeout(autoRedirectTimeoutVar);\n        } catch( ex ){\n            // consume error\n        }\n    }\n</script>";
   private static final byte[] _wl_block6Bytes;
   private static JspFunctionMapper _jspx_fnmap;

   /**
    * Returns null on an unsupported encoding and records this in _WL_ENCODED_BYTES_OK, which
    * setInitCharacterEncoding later receives.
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
      // Creates the page context with a session, an 8192-byte buffer and autoflush before the
      // writer is taken from it.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, true, 8192, true);
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      JspWriter out = pageContext.getOut();
      ByteWriter _bw = (ByteWriter)out;
      _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
      JspWriter _originalOut = out;
      // The session is created if absent and is kept, because both the wait message and the
      // timeout are read from it.
      HttpSession session = request.getSession(true);

      try {
         _bw.write(_wl_block0Bytes, "\n\n");

         _bw.write(_wl_block1Bytes, "\n");

         // The cast assumes the attribute, when set, is a String. Any other type throws a
         // ClassCastException, which the catch block below handles.
         String waitMessage = (String)session.getAttribute("custom_wait_message");
         // Only a missing attribute falls back to the default message resolved for the request; an
         // empty string is kept as it is.
         if (waitMessage == null) {
            waitMessage = Text.WAIT_MESSAGE.get(request);
         }

         _bw.write(_wl_block2Bytes, "\n\n   ");
         ModalPopupTag __tag0 = null;
         int __result__tag0 = 0;
         if (__tag0 == null) {
            // A fresh tag is created and has its dependencies injected on every request.
            __tag0 = new ModalPopupTag();
            DependencyInjectionHelper.inject(pageContext, __tag0);
         }

         __tag0.setPageContext(pageContext);
         // The tag has no enclosing tag. A null parent also ends the walk in _releaseTags.
         __tag0.setParent((Tag)null);
         __tag0.setMessage(waitMessage);
         // Recorded before doStartTag so that an exception thrown by the tag lets the catch block
         // release it.
         _activeTag = __tag0;
         // The start result is stored but does not change the flow, and no tag body is evaluated.
         __result__tag0 = __tag0.doStartTag();

         // 5 is Tag.SKIP_PAGE. In that case the tag is released and the rest of the page,
         // including the timeout script, is not written.
         if (__tag0.doEndTag() == 5) {
            _activeTag = null;
            _releaseTags(pageContext, __tag0);
         } else {
            // Otherwise the active tag becomes its null parent and the tag is cleaned up directly,
            // before the script is written.
            _activeTag = __tag0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag0);
            __tag0.release();
            _bw.write(_wl_block3Bytes, "\n\n\n<!-- Include session time and redirect to auto login page -->\n");
            _bw.write(_wl_block4Bytes, "<!--\n    Currently, this file is included in ModalPopupInc.jsp\n-->\n<script type=\"text/javascript\">\n    var sessionTimeOut = ");
            // The session timeout in seconds is inserted as a bare JavaScript number for
            // sessionTimeOut.
            out.print(String.valueOf(Utils.getSessionTimeOutSecs(session)));
            _bw.write(_wl_block5Bytes, ";\n    <!-- JS_AUTO_SESSION_TIME_OUT JS variable is initialized in xhtml.properties and PageStart.java  -->\n    if( window.JS_AUTO_SESSION_TIME_OUT && window.JS_AUTO_SESSION_TIME_OUT != -1 ){\n        sessionTimeOut = window.JS_AUTO_SESSION_TIME_OUT;\n    }\n    var autoRedirectTimeoutVar = initializeAutoRedirectToLoginPage();\n\n    /*\n     * This function is called with delayed time generally session time out time or\n     * (sessionTimeOut - no. of page refreshes * page refresh interval)\n     */\n    function initializeAutoRedirectToLoginPage(){\n        return setTimeout('autoRedirectToLoginPage()', sessionTimeOut * 1000); // in milli secs\n    }\n    /*\n     * This function is used to redirect to login page\n     */\n    function autoRedirectToLoginPage(){\n        // hide any warning message in parent/pop-up page\n        if( window.onSubmitNoWarning ){\n            window.onSubmitNoWarning();\n        }\n        // hide any warning message in parent from pop-up page\n        if( opener && opener.onSubmitNoWarning ) {\n            opener.onSubmitNoWarning();\n        }\n        // redirect to login page\n        window.location.href = '");
            // The login URL is placed inside the single-quoted location assignment of the redirect
            // function.
            out.print(String.valueOf(Utils.getLoginUrl()));
            _bw.write(_wl_block6Bytes, "';\n    }\n    /*\n     * This function is used to cancel auto redirect to login page on parent window, after the session is timed out\n     * This should be called from pop-up page. \n     */\n    function cancelAutoRedirectToLoginPage() {\n        // httpunit does not recognize the clearTimeout js function\n        try {\n            clearTimeout(autoRedirectTimeoutVar);\n        } catch( ex ){\n            // consume error\n        }\n    }\n</script>");
         }

      } catch (Throwable __ee) {
         // Pops body writers back to the original writer, then releases the tag chain from the
         // active tag, which is null if the error came after normal cleanup.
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
      // Set first because static initialization runs in textual order and each _getBytes call
      // below reads it.
      _WL_ORIGINAL_ENCODING = "UTF-8".intern();
      _wl_block0Bytes = _getBytes("\n\n");
      _wl_block1Bytes = _getBytes("\n");
      _wl_block2Bytes = _getBytes("\n\n   ");
      _wl_block3Bytes = _getBytes("\n\n\n<!-- Include session time and redirect to auto login page -->\n");
      _wl_block4Bytes = _getBytes("<!--\n    Currently, this file is included in ModalPopupInc.jsp\n-->\n<script type=\"text/javascript\">\n    var sessionTimeOut = ");
      _wl_block5Bytes = _getBytes(";\n    <!-- JS_AUTO_SESSION_TIME_OUT JS variable is initialized in xhtml.properties and PageStart.java  -->\n    if( window.JS_AUTO_SESSION_TIME_OUT && window.JS_AUTO_SESSION_TIME_OUT != -1 ){\n        sessionTimeOut = window.JS_AUTO_SESSION_TIME_OUT;\n    }\n    var autoRedirectTimeoutVar = initializeAutoRedirectToLoginPage();\n\n    /*\n     * This function is called with delayed time generally session time out time or\n     * (sessionTimeOut - no. of page refreshes * page refresh interval)\n     */\n    function initializeAutoRedirectToLoginPage(){\n        return setTimeout('autoRedirectToLoginPage()', sessionTimeOut * 1000); // in milli secs\n    }\n    /*\n     * This function is used to redirect to login page\n     */\n    function autoRedirectToLoginPage(){\n        // hide any warning message in parent/pop-up page\n        if( window.onSubmitNoWarning ){\n            window.onSubmitNoWarning();\n        }\n        // hide any warning message in parent from pop-up page\n        if( opener && opener.onSubmitNoWarning ) {\n            opener.onSubmitNoWarning();\n        }\n        // redirect to login page\n        window.location.href = '");
      _wl_block6Bytes = _getBytes("';\n    }\n    /*\n     * This function is used to cancel auto redirect to login page on parent window, after the session is timed out\n     * This should be called from pop-up page. \n     */\n    function cancelAutoRedirectToLoginPage() {\n        // httpunit does not recognize the clearTimeout js function\n        try {\n            clearTimeout(autoRedirectTimeoutVar);\n        } catch( ex ){\n            // consume error\n        }\n    }\n</script>");
      _jspx_fnmap = JspFunctionMapper.getInstance();
   }
}
