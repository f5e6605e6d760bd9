/*
 * Renders the page's status-message area as a div that starts hidden; when the request carries
 * status messages it adds a script that shows the div and a table filled by a PageStatusTag. The
 * div's CSS class depends on whether the outer request URI names one of two portal pages. Output
 * is a run of cached UTF-8 byte blocks interleaved with printed values, built once at class load
 * by toBytes. Any failure other than SkipPageException unwinds nested writers, releases the open
 * tag and goes to the page context.
 */
package jsp_servlet._jsp._main;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageStatusTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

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

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

public final class __statusmessages extends JspBase implements StaleIndicator {
  /**
   * Walks up the parent chain from the innermost open tag, calling preDestroy on each; classic Tag
   * handlers are also released, with release errors ignored so the walk continues to the top.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        t = ((Tag) t).getParent();

        try {
          tmp.release();
        } catch (Exception ignored) {
          ;
        }
      } else {
        t = ((SimpleTag) t).getParent();
      }
    }

  }

  public boolean _isStale() {
    // The servlet context must implement StaleChecker, otherwise this cast throws
    // ClassCastException.
    boolean _stale = _staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(StaleChecker sci) {
    if (sci.isResourceStale("/jsp/main/StatusMessages.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
      return true;
    return false;
  }

  /**
   * Declared before the byte-array fields because static initialisers run in order; placed later,
   * its true would undo a false set by toBytes.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "\n";

  /**
   * Returns null and clears encodedBytesOk only on an unsupported charset, which cannot occur for
   * UTF-8.
   */
  private static byte[] toBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException u) {
      encodedBytesOk = false;
    }
    return null;
  }

  private static final byte[] block0Bytes = toBytes("\n");
  private static final String block1 = "\n\n";
  private static final byte[] block1Bytes = toBytes("\n\n");
  private static final String block2 = "\n<!--  display the status message if there is one  -->\n    <div class=\"";
  private static final byte[] block2Bytes = toBytes("\n<!--  display the status message if there is one  -->\n    <div class=\"");
  private static final String block3 = "\" id=\"";
  private static final byte[] block3Bytes = toBytes("\" id=\"");
  private static final String block4 = "\" style=\"display:none;\">\n    ";
  private static final byte[] block4Bytes = toBytes("\" style=\"display:none;\">\n    ");
  private static final String block5 = "\n        <script type=\"text/javascript\">\n            var sm_div = document.getElementById(\"";
  private static final byte[] block5Bytes = toBytes("\n        <script type=\"text/javascript\">\n            var sm_div = document.getElementById(\"");
  private static final String block6 = "\");\n            sm_div.style.display=\"block\";\n        </script>\n        <table width=\"100%\" align=\"center\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr>\n                ";
  private static final byte[] block6Bytes = toBytes("\");\n            sm_div.style.display=\"block\";\n        </script>\n        <table width=\"100%\" align=\"center\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr>\n                ");
  private static final String block7 = "\n            </tr>\n        </table>\n    ";
  private static final byte[] block7Bytes = toBytes("\n            </tr>\n        </table>\n    ");
  private static final String block8 = "\n    </div>\n";
  private static final byte[] block8Bytes = toBytes("\n    </div>\n");
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public __statusmessages() {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // No error page, session required, 8192-byte buffer and auto-flush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    // Gives the writer the encoding of the cached blocks and whether encoding them succeeded.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    JspWriter originalOut = out;
    request.getSession(true);

    try {
      byteWriter.write(block0Bytes, "\n");
      byteWriter.write(block0Bytes, "\n");
      byteWriter.write(block0Bytes, "\n");
      byteWriter.write(block0Bytes, "\n");
      byteWriter.write(block0Bytes, "\n");
      byteWriter.write(block0Bytes, "\n");
      byteWriter.write(block0Bytes, "\n");
      byteWriter.write(block1Bytes, "\n\n");
      byteWriter.write(block0Bytes, "\n");
      byteWriter.write(block1Bytes, "\n\n");
      // Default class; replaced below when the URI matches a portal name.
      String sm_divClass = "status_message_div_class";
      // The URI is read from the outer request, not the scoped one passed to this page.
      String sm_url = ScopedServletUtils.getOuterRequest(request).getRequestURI();
      // Example: a URI containing either portal name constant selects
      // status_message_div_class_alt; any other URI keeps the default.
      if (sm_url.contains(ActionUrl.SBCONSOLE_PLAIN_PORTAL_NAME) || sm_url.contains(ActionUrl.XQUERY_EDITOR_PORTAL_NAME)) {
        sm_divClass = "status_message_div_class_alt";
      }

      List<StatusMessage> smList = Utils.getStatusMessagesList(request);
      // An array sized exactly to the list, handed to the tag below.
      StatusMessage[] smArray = smList.toArray(new StatusMessage[smList.size()]);
      // The div is always written hidden; with no messages the output is only its opening tag and
      // the closing div from block8.
      byteWriter.write(block2Bytes, "\n<!--  display the status message if there is one  -->\n    <div class=\"");
      out.print(String.valueOf(sm_divClass));
      byteWriter.write(block3Bytes, "\" id=\"");
      out.print(String.valueOf("status_message_div"));
      byteWriter.write(block4Bytes, "\" style=\"display:none;\">\n    ");
      // Only with at least one message do the showing script and the message table appear.
      if (!smList.isEmpty()) {
        byteWriter.write(block5Bytes, "\n        <script type=\"text/javascript\">\n            var sm_div = document.getElementById(\"");
        out.print(String.valueOf("status_message_div"));
        // The script looks up the div by the same id printed above and sets its display to block.
        byteWriter.write(block6Bytes, "\");\n            sm_div.style.display=\"block\";\n        </script>\n        <table width=\"100%\" align=\"center\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr>\n                ");
        PageStatusTag statusTag = null;
        int statusTagResult = 0;
        statusTag = new PageStatusTag();
        // Injection and the page context are set before the setters and doStartTag, as the tag
        // lifecycle requires.
        DependencyInjectionHelper.inject(pageContext, statusTag);
        statusTag.setPageContext(pageContext);
        statusTag.setParent(null);
        statusTag.setMessages(smArray);
        // Parses the literal "false", so messages are not embedded in a new row.
        statusTag.setEmbedInNewRow(Boolean.valueOf(StringUtils.valueOf("false")));
        // Recorded so the error path can release this tag if doStartTag or doEndTag throws.
        activeTag = statusTag;
        statusTagResult = statusTag.doStartTag();
        // 5 is Tag.SKIP_PAGE: stop rendering the rest of the page
        if (statusTag.doEndTag() == 5) {
          activeTag = null;
          // On skip the tag is released and the method returns without writing block7 or the
          // closing div.
          releaseTags(pageContext, statusTag);
          return;
        } else {
          // The parent is null here, so no tag stays open for the error path.
          activeTag = statusTag.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, statusTag);
          statusTag.release();
          byteWriter.write(block7Bytes, "\n            </tr>\n        </table>\n    ");
        }
      }

      // Closes the status div in both the empty and non-empty cases.
      byteWriter.write(block8Bytes, "\n    </div>\n");
    } catch (Throwable error) {
      if (!(error instanceof SkipPageException)) {
        do {
          // Pops nested body writers until the page's own writer is current, then releases the
          // active tag, if any, and passes the error to the page context.
          if (out == null || out == originalOut) {
            releaseTags(pageContext, activeTag);
            pageContext.handlePageException(error);
            break;
          }

          out = pageContext.popBody();
        } while(true);
      }
    }

  }
}
