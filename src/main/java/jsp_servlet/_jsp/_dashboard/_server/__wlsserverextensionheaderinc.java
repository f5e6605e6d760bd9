/*
 * Renders an HTML header fragment for a dashboard server page. It writes script includes rooted at
 * the request context path, then a script that sets the console's page help URL and key from
 * request attributes. After that come a titled table row, a back button that leads to the
 * dashboard page, and a script that sets the document title and context path. The title comes from
 * a request parameter, which is remembered in the session, or else from the session, and is then
 * looked up through DashboardText. Static text is encoded to UTF-8 bytes once and written with its
 * String form, and dynamic values are printed between these fragments, so the order of the writes
 * fixes the markup.
 */
package jsp_servlet._jsp._dashboard._server;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.dashboard.DashboardText;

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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

public final class __wlsserverextensionheaderinc extends JspBase implements StaleIndicator {
   /**
    * Walks from the given tag up through its parents, running pre-destroy on each one and calling
    * release on classic Tag handlers. An exception from release is swallowed so that the rest of
    * the chain is still released. For a SimpleTag only the parent link is followed. A null start
    * does nothing.
    */
   private static void releaseTags(PageContext pageContext, JspTag t) {
      while(t != null) {
         DependencyInjectionHelper.preDestroy(pageContext, t);
         if (t instanceof Tag) {
            Tag tmp = (Tag)t;
            // The parent is read before release so that the walk goes on from this handler's
            // parent.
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

   /**
    * The servlet context must implement StaleChecker, or the cast throws ClassCastException.
    */
   public boolean _isStale() {
      ServletContext application = getServletConfig().getServletContext();
      boolean statResult = _staticIsStale((StaleChecker)application);
      return statResult;
   }

   public static boolean _staticIsStale(StaleChecker sci) {
      // The resource path, timestamp, version string and zone ID are passed as given; true means
      // the page resource counts as changed.
      if (sci.isResourceStale("/jsp/dashboard/server/WLSServerExtensionHeaderInc.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Cleared by toBytes when the encoding is unsupported, and passed to the writer with the
    * encoding name on each request.
    */
   private static boolean encodedBytesOk = true;
   private static final String originalEncoding = "UTF-8".intern();
   private static final String text0 = "\n";
   /**
    * Returns null and clears encodedBytesOk instead of throwing, because it runs from static field
    * initializers where a checked exception cannot propagate. Every Java platform must support
    * UTF-8, so the fallback is not expected to run.
    */
   private static byte[] toBytes(String block) {
      try {
          return block.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException e) {
          encodedBytesOk = false;
          return null;      
      }
   }
   /**
    * Each textN string is paired with its encoded bytes, and ByteWriter.write receives both forms.
    */
   private static final byte[] text0Bytes = toBytes("\n");
   private static final String text1 = "\n\n";
   private static final byte[] text1Bytes = toBytes("\n\n");
   /**
    * text2 through text7 end with an open src attribute that the printed context path fills, and
    * the next fragment closes it. For example, with context path /app the first include becomes
    * src="/app/javascript/consoleUtil.js".
    */
   private static final String text2 = "\n\n<script language=\"javascript\" src=\"";
   private static final byte[] text2Bytes = toBytes("\n\n<script language=\"javascript\" src=\"");
   private static final String text3 = "/javascript/consoleUtil.js\"></script>\n<script type=\"text/javascript\" src=\"";
   private static final byte[] text3Bytes = toBytes("/javascript/consoleUtil.js\"></script>\n<script type=\"text/javascript\" src=\"");
   private static final String text4 = "/javascript/chooser.js\"></script>\n<script language=\"javascript\" src=\"";
   private static final byte[] text4Bytes = toBytes("/javascript/chooser.js\"></script>\n<script language=\"javascript\" src=\"");
   private static final String text5 = "/javascript/form.js\"></script>\n<script language=\"javascript\" src=\"";
   private static final byte[] text5Bytes = toBytes("/javascript/form.js\"></script>\n<script language=\"javascript\" src=\"");
   private static final String text6 = "/javascript/console-help.js\"></script>\n<script language=\"javascript\" src=\"";
   private static final byte[] text6Bytes = toBytes("/javascript/console-help.js\"></script>\n<script language=\"javascript\" src=\"");
   private static final String text7 = "/javascript/table.js\"></script>\n<script language=\"javascript\" src=\"";
   private static final byte[] text7Bytes = toBytes("/javascript/table.js\"></script>\n<script language=\"javascript\" src=\"");
   private static final String text8 = "/javascript/utils.js\"></script>\n";
   private static final byte[] text8Bytes = toBytes("/javascript/utils.js\"></script>\n");
   /**
    * text9 and text10 end right after "=", so the values printed after them must already be
    * JavaScript literals. This is why the help key and URL are quoted or replaced by the word null
    * beforehand.
    */
   private static final String text9 = "\n<script type=\"text/javascript\">\n  wls.console.pageHelpURL = ";
   private static final byte[] text9Bytes = toBytes("\n<script type=\"text/javascript\">\n  wls.console.pageHelpURL = ");
   private static final String text10 = ";\n  wls.console.pageHelpKey = ";
   private static final byte[] text10Bytes = toBytes(";\n  wls.console.pageHelpKey = ");
   private static final String text11 = ";\n</script>\n\n\n";
   private static final byte[] text11Bytes = toBytes(";\n</script>\n\n\n");
   private static final String text12 = "\n\n<!-- Task page header for WLS Server Monitoring & WLS Domain Log Viewing extensions -->\n<table cellSpacing=0 cellPadding=0 align=\"center\" width=\"98%\" >\n    <tr height=1><td>&nbsp;</td></tr>\n";
   private static final byte[] text12Bytes = toBytes("\n\n<!-- Task page header for WLS Server Monitoring & WLS Domain Log Viewing extensions -->\n<table cellSpacing=0 cellPadding=0 align=\"center\" width=\"98%\" >\n    <tr height=1><td>&nbsp;</td></tr>\n");
   private static final String text13 = "\n    <tr height=29>\n        <td style=\"padding-top: 1px; padding-bottom:1px; padding-left: 6px; BORDER: #a6b3c6 1px solid; FONT-WEIGHT: bold; FONT-SIZE: 14px; FONT-FAMILY: Tahoma\">\n            <span class=\"help\"><img src=\"";
   private static final byte[] text13Bytes = toBytes("\n    <tr height=29>\n        <td style=\"padding-top: 1px; padding-bottom:1px; padding-left: 6px; BORDER: #a6b3c6 1px solid; FONT-WEIGHT: bold; FONT-SIZE: 14px; FONT-FAMILY: Tahoma\">\n            <span class=\"help\"><img src=\"");
   private static final String text14 = "/images/sb/server_16.gif\" align=\"absmiddle\" width=\"16\" height=\"16\" alt=\"";
   private static final byte[] text14Bytes = toBytes("/images/sb/server_16.gif\" align=\"absmiddle\" width=\"16\" height=\"16\" alt=\"");
   private static final String text15 = "\" title=\"";
   private static final byte[] text15Bytes = toBytes("\" title=\"");
   private static final String text16 = "\" /></span>\n            &nbsp;<span class=help title=\"";
   private static final byte[] text16Bytes = toBytes("\" /></span>\n            &nbsp;<span class=help title=\"");
   private static final String text17 = "\">";
   private static final byte[] text17Bytes = toBytes("\">");
   private static final String text18 = "</span>\n        </td>\n    </tr>\n    <tr height=1><td>&nbsp;</td></tr>\n";
   private static final byte[] text18Bytes = toBytes("</span>\n        </td>\n    </tr>\n    <tr height=1><td>&nbsp;</td></tr>\n");
   private static final String text19 = "\n    <tr>\n        ";
   private static final byte[] text19Bytes = toBytes("\n    <tr>\n        ");
   /**
    * text20 and text21 each open a single-quoted JavaScript string; the escaped browser title and
    * the context path fill them.
    */
   private static final String text20 = "\n    </tr>\n    <tr height=1><td>&nbsp;</td></tr>\n</table>\n<script type=\"text/javascript\">\n    document.title = '";
   private static final byte[] text20Bytes = toBytes("\n    </tr>\n    <tr height=1><td>&nbsp;</td></tr>\n</table>\n<script type=\"text/javascript\">\n    document.title = '");
   private static final String text21 = "';\n    var contextPath = '";
   private static final byte[] text21Bytes = toBytes("';\n    var contextPath = '");
   private static final String text22 = "';\n\n    function FireUrlHrefEvent(url){\n        try {\n            document.location.href = url;\n        } catch ( error ) { }\n    }\n</script>";
   private static final byte[] text22Bytes = toBytes("';\n\n    function FireUrlHrefEvent(url){\n        try {\n            document.location.href = url;\n        } catch ( error ) { }\n    }\n</script>");
   private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

   /**
    * Null stays null, which String.valueOf later prints as "null". Example: a<b&"c" becomes
    * a&lt;b&amp;&quot;c. The extra 16 chars of capacity absorb a few entities before the builder
    * has to grow.
    */
   private static String escapeHtml(String s) {
      if (s == null) {
         return null;
      }
      StringBuilder sb = new StringBuilder(s.length() + 16);
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

   private static String escapeJsString(String s) {
      if (s == null) {
         return null;
      }
      StringBuilder sb = new StringBuilder(s.length() + 16);
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
               || c == '\u2028' || c == '\u2029') {
            // %04x gives four lowercase hex digits, and a Java char never exceeds 0xFFFF, so four
            // digits always suffice.
            sb.append(String.format("\\u%04x", (int) c));
         } else {
            sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * Writes the fragment in a single pass. Any Throwable other than SkipPageException unwinds body
    * writers and active tags before it is handed to the page context.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      ServletConfig config = this.getServletConfig();
      config.getServletContext();
      JspTag activeTag = null;

      Object page = this;
      JspWriter out = null;
      // The arguments ask for no error page, a session, an 8192-character buffer and autoflush.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, true, 8192, true);
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      out = pageContext.getOut();
      // The cast assumes the container's writer is a ByteWriter. originalOut is kept so that the
      // error path can pop body writers back to it.
      ByteWriter byteWriter = (ByteWriter) out;
      byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
      JspWriter originalOut = out;
      // getSession(true) creates a session when none exists, so session is never null for the
      // title handling below.
      HttpSession session = request.getSession(true);

      try {

         byteWriter.write(text0Bytes, text0);
         byteWriter.write(text0Bytes, text0);
         byteWriter.write(text0Bytes, text0);
         byteWriter.write(text0Bytes, text0);
         byteWriter.write(text1Bytes, text1);
         byteWriter.write(text2Bytes, text2);
         out.print(String.valueOf(request.getContextPath()));
         byteWriter.write(text3Bytes, text3);
         out.print(String.valueOf(request.getContextPath()));
         byteWriter.write(text4Bytes, text4);
         out.print(String.valueOf(request.getContextPath()));
         byteWriter.write(text5Bytes, text5);
         out.print(String.valueOf(request.getContextPath()));
         byteWriter.write(text6Bytes, text6);
         out.print(String.valueOf(request.getContextPath()));
         byteWriter.write(text7Bytes, text7);
         out.print(String.valueOf(request.getContextPath()));
         byteWriter.write(text8Bytes, text8);
         String pageHelpKey = (String)request.getAttribute("CURRENT_CONSOLE_HELP_KEY");
         String pageHelpURL = (String)request.getAttribute("CURRENT_CONSOLE_HELP_URL");
         // Dots are removed before quoting: a key a.b.c is emitted as 'abc', and a missing key
         // becomes the literal null.
         if (pageHelpKey != null) {
            pageHelpKey = "'" + StringUtils.replaceGlobal(pageHelpKey, ".", "") + "'";
         } else {
            pageHelpKey = "null";
         }

         // A missing URL also becomes null; otherwise the URL is wrapped in single quotes as
         // given.
         pageHelpURL = pageHelpURL == null ? "null" : "'" + pageHelpURL + "'";
         byteWriter.write(text9Bytes, text9);
         out.print(String.valueOf(pageHelpURL));
         byteWriter.write(text10Bytes, text10);
         out.print(String.valueOf(pageHelpKey));
         byteWriter.write(text11Bytes, text11);
         // A title parameter is stored in the session, so later requests without the parameter
         // reuse it. With neither source the title stays null.
         String title = request.getParameter("WLS_SERVER_EXTENSION_TITLE");
         if (title != null) {
            session.setAttribute("WLS_SERVER_EXTENSION_TITLE", title);
         } else {
            title = (String)session.getAttribute("WLS_SERVER_EXTENSION_TITLE");
         }

         // This marker value picks the log summary title. Any other value, null included, is
         // passed as the argument of the extension title message.
         if ("WLS_SERVER_EXTENSION_LOG_SUMMARY_TITLE".equals(title)) {
            title = DashboardText.SERVER_LOG_SUMMARY_TITLE.get(request);
         } else {
            title = DashboardText.WLS_SERVER_EXTENSION_TITLE.get(request, new Object[]{title});
         }

         // Built before the table so that the back button below can point at the dashboard page.
         String backUrl = ActionUrl.createPageURL(request, response, "WLI_DashboardPage");
         byteWriter.write(text12Bytes, text12);
         String browserTitle;
         // The header row is written only when the resolved title has non-blank text. Otherwise
         // the default browser title is used and no row is written. The title is HTML-escaped for
         // each of its four uses: the image alt, the image title, the span title and the span
         // body.
         if (title != null && title.trim().length() > 0) {
            browserTitle = Text.DEFAULT_BROWSER_TITLE_FORMAT_0.get(request, new Object[]{title});
            byteWriter.write(text13Bytes, text13);
            out.print(String.valueOf(request.getContextPath()));
            byteWriter.write(text14Bytes, text14);
            out.print(String.valueOf(escapeHtml(title)));
            byteWriter.write(text15Bytes, text15);
            out.print(String.valueOf(escapeHtml(title)));
            byteWriter.write(text16Bytes, text16);
            out.print(String.valueOf(escapeHtml(title)));
            byteWriter.write(text17Bytes, text17);
            out.print(String.valueOf(escapeHtml(title)));
            byteWriter.write(text18Bytes, text18);
         } else {
            browserTitle = Text.DEFAULT_BROWSER_TITLE.get(request);
         }

         byteWriter.write(text19Bytes, text19);
         // The tag handler is driven by hand. Page context, no parent, action, title and label are
         // all set before doStartTag. The label is built from entities, so it renders as two
         // less-than signs and a space before the back text.
         ActionButton actionButton = null;
         int actionButtonResult = 0;
         if (actionButton == null) {
            actionButton = new ActionButton();
            DependencyInjectionHelper.inject(pageContext, actionButton);
         }

         actionButton.setPageContext(pageContext);
         actionButton.setParent((Tag)null);
         actionButton.setAction(backUrl);
         actionButton.setTitle(DashboardText.BACK_TO_DASHBOARD_PAGE);
         actionButton.setLabel("&lt;&lt;&nbsp;" + Text.BACK.get(request));
         activeTag = actionButton;
         actionButtonResult = actionButton.doStartTag();
         // 5 is Tag.SKIP_PAGE
         if (actionButton.doEndTag() == 5) {
            // On SKIP_PAGE the handler is released here and the method returns, so the closing
            // table and title script are not written.
            activeTag = null;
            releaseTags(pageContext, actionButton);
            return;
         }

         // activeTag goes back to the parent, which is null here, before pre-destroy and release,
         // so the catch block never releases this handler a second time.
         activeTag = actionButton.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, actionButton);
         actionButton.release();
         byteWriter.write(text20Bytes, text20);
         out.print(String.valueOf(escapeJsString(browserTitle)));
         byteWriter.write(text21Bytes, text21);
         out.print(String.valueOf(request.getContextPath()));
         byteWriter.write(text22Bytes, text22);
      } catch (Throwable throwable) {
         // A SkipPageException only stops output. For any other throwable the loop pops body
         // writers until out is the original writer again, which does nothing when no body was
         // pushed. The active tag chain is then released and the throwable passed to
         // handlePageException.
         if (!(throwable instanceof SkipPageException)) {
            for(; out != null && out != originalOut; out = pageContext.popBody()) {
            }

            releaseTags(pageContext, activeTag);
            pageContext.handlePageException(throwable);
         }
      }

   }
}
