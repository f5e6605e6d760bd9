/*
 * Renders the pipeline branch-node page in either edit or read-only mode, as decided by
 * PipelinesUIHelper.isMessageFlowEditable. _jspService reads the branch node and router info from
 * the session and writes the fixed page text from pre-encoded byte blocks. It then drives a nested
 * chain of tags: PageStart, then TaskLayout wrapping a SimpleFormTag, whose body holds the edit or
 * view tag, two hidden fields and a status-message script, and finally PageEnd through
 * renderPageEnd. The local __jsptag3 tracks the innermost open tag, so an error or SKIP_PAGE can
 * release it and its ancestors through releaseTags. _isStale and _staticIsStale let the container
 * ask whether the page or its included message fragment has changed.
 */
package jsp_servlet._jsp._pipelines;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineActions;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.taglibs.pipelines.EditBranchNodeTag;
import com.bea.alsb.console.taglibs.pipelines.ViewBranchNodeTag;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

public final class __editbranchnode extends JspBase implements StaleIndicator {

  /**
   * Walks from the given tag up through its parents and runs preDestroy on each one. Classic Tags
   * are also released, and any exception from release is swallowed so the walk still reaches the
   * outer tags. SimpleTags are only stepped past through getParent. A null tag does nothing.
   */
  private static void releaseTags(PageContext pageContext, JspTag tag) {
    while (tag != null) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof javax.servlet.jsp.tagext.Tag) {
        Tag t = (Tag)tag;
        tag = t.getParent();
        try {
          t.release();
        }
        catch (Exception ex) {}
      } else {
        tag = ((SimpleTag)tag).getParent();
      }
    }
  }

  /**
   * @see StaleIndicator
   */
  @Override
  public boolean _isStale() {
    // The servlet context is cast to StaleChecker, and the check itself is left to the static
    // method so it can run without a page instance.
    StaleChecker sci = (StaleChecker) this.getServletConfig().getServletContext();

    boolean stale = false;
    stale = __editbranchnode._staticIsStale(sci);
    if (stale) return true;
    return false;
  }

  public static boolean _staticIsStale(StaleChecker sci) {

    // Returns true as soon as either resource reports stale, checking the page first and then the
    // .inc fragment. False means neither has changed.
    if (sci.isResourceStale("/jsp/pipelines/EditBranchNode.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000l, "10.3.6.0", "PST8PDT")) return true;

     return false;

  }
  /**
   * The charset used to pre-encode every static block; it is also handed to the writer in
   * _jspService along with encodedBytesOk.
   */
  private static final java.lang.String ORIGINAL_ENCODING;

  /**
   * On an unsupported charset this clears encodedBytesOk and returns null, which tells the writer
   * not to rely on the byte arrays.
   */
  private static byte[] toBytes( String block ) {
    try {
      return block.getBytes( ORIGINAL_ENCODING );
    }
    catch( UnsupportedEncodingException uee ) {
      encodedBytesOk = false;
      return null;
    }
  }
  /**
   * Has no initializer, so the true set in the static block survives. Only toBytes can set it to
   * false.
   */
  private static boolean encodedBytesOk;
  static {
    // The static block sits above every blockNBytes initializer, so by textual order
    // ORIGINAL_ENCODING is set before toBytes reads it.
    encodedBytesOk = true;
    ORIGINAL_ENCODING = "UTF-8".intern();
  }

  private static final String block0 = "\n\n";
  private static final byte[] block0Bytes = toBytes( block0 );

  private static final String block1 = "\n";
  private static final byte[] block1Bytes = toBytes( block1 );

  /**
   * Blocks 2 to 5 form a submitWithParams script. Their gaps are filled with the form name and the
   * rewritten branchid and command field names, so the script writes both hidden values and then
   * submits the form.
   */
  private static final String block2 = "\n\n" +
"" +
"<script type=\"text/javascript\">\n" +
"    function submitWithParams(branchId, cmd) {\n" +
"        var formObj = document.forms['";
  private static final byte[] block2Bytes = toBytes( block2 );

  private static final String block3 = "'];\n\n" +
"" +
"        formObj.elements['";
  private static final byte[] block3Bytes = toBytes( block3 );

  private static final String block4 = "'].value = branchId;\n" +
"        formObj.elements['";
  private static final byte[] block4Bytes = toBytes( block4 );

  private static final String block5 = "'].value = cmd;\n\n" +
"" +
"        formObj.submit();\n" +
"    }\n\n" +
"" +
"</script>\n\n\n" +
"" +
"";
  private static final byte[] block5Bytes = toBytes( block5 );

  private static final String block6 = "\n\n" +
"" +
"<script type=\"text/javascript\">\n" +
"     // browser title was already set by PipelinesTree.jsp, change here dynamically\n" +
"     document.title = '";
  private static final byte[] block6Bytes = toBytes( block6 );

  private static final String block7 = "';\n" +
"     // Variable is used determine page context for edititng the branch node;\n" +
"     var EDIT_PIPELINE_CURRENT_PAGE_CONTEXT = 'editBranchNode';\n\n" +
"" +
"</script>\n" +
"" +
"<!--  display the status message if there is one -->\n";
  private static final byte[] block7Bytes = toBytes( block7 );

  private static final String block8 = "\n\n        ";
  private static final byte[] block8Bytes = toBytes( block8 );

  private static final String block9 = "\n            ";
  private static final byte[] block9Bytes = toBytes( block9 );

  private static final String block10 = "\n\n            ";
  private static final byte[] block10Bytes = toBytes( block10 );

  /**
   * Blocks 11 to 16 build a script that gathers status messages into an array. It calls
   * appendStatusMessage only when that array is non-empty, so a page with no messages adds
   * nothing.
   */
  private static final String block11 = "" +
"<script type=\"text/javascript\">\n" +
"    var divId = '";
  private static final byte[] block11Bytes = toBytes( block11 );

  private static final String block12 = "';\n" +
"    var tableId = '";
  private static final byte[] block12Bytes = toBytes( block12 );

  private static final String block13 = "';\n" +
"    var additionalMessages = new Array();\n" +
"    var index = 0;\n" +
"    ";
  private static final byte[] block13Bytes = toBytes( block13 );

  private static final String block14 = "\n                additionalMessages[index++] = '";
  private static final byte[] block14Bytes = toBytes( block14 );

  private static final String block15 = "';\n" +
"    ";
  private static final byte[] block15Bytes = toBytes( block15 );

  private static final String block16 = "\n" +
"    if ( additionalMessages.length > 0 ) {\n" +
"        appendStatusMessage(divId, tableId, additionalMessages);\n" +
"    }\n" +
"</script>\n";
  private static final byte[] block16Bytes = toBytes( block16 );

  private static final String block17 = "\n\n    ";
  private static final byte[] block17Bytes = toBytes( block17 );

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    JspTag __jsptag3 = null;
    JspBase __page = this;
    // Errors are forwarded to ErrorPage.jsp. The page uses a session, an 8192-byte buffer and
    // autoflush.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // Declares the same UTF-8 charset that the byte blocks were encoded with, so the browser
    // decodes them to match.
    response.setHeader("Content-Type","text/html; charset=UTF-8");
    JspWriter __out = pageContext.getOut();
		// The cast lets precomputed bytes be written together with their string, so the writer can
		// fall back to the string if encoding failed.
		ByteWriter out = (ByteWriter) __out;
		out.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
		// Kept so the catch block can pop any pushed body buffers until output is back on the page
		// writer.
		JspWriter __original_out =  __out;
    // A session is created if missing, but the branch node and router info below must already be
    // stored in it.
    HttpSession session = request.getSession(true);

    try {
      out.write(block0Bytes, block0);
      out.write(block1Bytes, block1);
      out.write(block1Bytes, block1);
      out.write(block1Bytes, block1);
      out.write(block1Bytes, block1);
      out.write(block1Bytes, block1);
      out.write(block0Bytes, block0);
      out.write(block1Bytes, block1);
      out.write(block1Bytes, block1);
      out.write(block1Bytes, block1);
      out.write(block1Bytes, block1);

      // This one flag chooses the title, the form action, the task description and whether the
      // edit or the view tag renders the node.
      boolean isEdit = PipelinesUIHelper.isMessageFlowEditable(request);
      BranchNodeType branchNode =
          (BranchNodeType)session.getAttribute("branchnode");
      RouterInfo routerInfo = (RouterInfo)session.getAttribute("objectRouterInfo");
      String serviceName = routerInfo.getServiceName();
      String title =
          (isEdit ? Constants.TEXT_EDIT_BRANCH_NODE.get(request) :
            Constants.TEXT_VIEW_BRANCH_NODE.get(request));
      // A CONDITION branch gets the conditional-branch icon, and every other type gets the
      // operation-branch icon.
      boolean isCondBranch = branchNode.getType().equals(BranchNodeTypeType.CONDITION);

      out.write(block2Bytes, block2);
      // The form name printed into the script must match the name given to the SimpleFormTag
      // below, or document.forms finds no form.
      __out.print(String.valueOf("theform"));
      out.write(block3Bytes, block3);
      // The script addresses the fields by their rewritten names, while the hidden Element tags
      // below are given the plain names branchid and command.
      __out.print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext,"branchid")));
      out.write(block4Bytes, block4);
      __out.print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext,"command")));
      out.write(block5Bytes, block5);

      PageStart __jsptag0 = null;
      int __result1;
      if(__jsptag0 == null) {
        __jsptag0 = new PageStart();
        DependencyInjectionHelper.inject( pageContext, __jsptag0);
      }
      __jsptag0.setPageContext(pageContext);
      __jsptag0.setParent(null);
      __jsptag0.setBrowserTitle(title);
      __jsptag0.setJspId("Pipelines_EditBranchNode");
// __jsptag3 points at the tag now open, so a throw inside it gets it released. After the tag
// closes normally, __jsptag3 goes back to the tag's parent.
__jsptag3 = __jsptag0;
      __result1 = __jsptag0.doStartTag();
      // If doEndTag returns SKIP_PAGE, the tag is released and the rest of the page is not
      // rendered.
      if( __jsptag0.doEndTag() == __jsptag0.SKIP_PAGE ) {
        __jsptag3 = null;
        releaseTags(pageContext, __jsptag0);
        return;
      }
__jsptag3 = __jsptag0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsptag0);
      __jsptag0.release();
      out.write(block6Bytes, block6);
      // Formats the computed title into the browser-title pattern, overriding the title that
      // PageStart set.
      __out.print(String.valueOf(com.bea.alsb.console.common.messages.Text.DEFAULT_BROWSER_TITLE_FORMAT_0.get(request, title)));
      out.write(block7Bytes, block7);

      // render each branch validation message as status HTML
      List<String> statusList = new ArrayList<String>();
  		String statusMessageHtml = null;
	  	// When the request attribute is absent, statusList stays empty and the script receives no
	  	// messages. Otherwise each StatusMessage becomes one HTML string, kept in list order.
	  	if (request.getAttribute("branchValidationMessages") != null) {
  		  List<StatusMessage> statusMsgList = (List<StatusMessage>)request.getAttribute("branchValidationMessages");
	  	  for( StatusMessage stMsg: statusMsgList) {
          statusMessageHtml = Utils.makeStatusMessageHtml(request, stMsg);
  		    statusList.add(statusMessageHtml);
	  	  }
	    }

      out.write(block0Bytes, block0);
      TaskLayout __jsptag4 = null;
      int __result4;
      if(__jsptag4 == null) {
        __jsptag4 = new TaskLayout();
        DependencyInjectionHelper.inject( pageContext, __jsptag4);
      }
      __jsptag4.setPageContext(pageContext);
      __jsptag4.setParent(null);
      __jsptag4.setIcon((isCondBranch ? Icon.ICON_COND_BRANCH : Icon.ICON_OPERATION_BRANCH));
      __jsptag4.setTitle(title);
      __jsptag4.setSubTitle(branchNode.getName());
      __jsptag4.setDescription((isEdit ? Constants.TEXT_EDIT_BRANCH_NODE.get(request) : Constants.TEXT_VIEW_BRANCH_NODE.get(request)));
      // Passes the fixed style name through convertType with a String target, so it arrives
      // unchanged as a String.
      __jsptag4.setTopCellStyle((java.lang.String)JspRuntimeUtils.convertType("core_task_details_top_cell_pipeline", java.lang.String.class, "topCellStyle"));
__jsptag3 = __jsptag4;
      __result4 = __jsptag4.doStartTag();
      // The body runs unless doStartTag returns SKIP_BODY. With EVAL_BODY_BUFFERED, output goes
      // into a pushed BodyContent, and the finally block pops it back.
      if( __result4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY ) {
        try {
          if (__result4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            __out = pageContext.pushBody();
            out = (ByteWriter) __out;
            __jsptag4.setBodyContent((BodyContent)__out);
            __jsptag4.doInitBody();
          }
          
          // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN.
          do {

        out.write(block8Bytes, block8);
        SimpleFormTag __jsptag5 = null;
        int __result5;
        if(__jsptag5 == null) {
          __jsptag5 = new SimpleFormTag();
          DependencyInjectionHelper.inject( pageContext, __jsptag5);
        }
        __jsptag5.setPageContext(pageContext);
        // Setting the parent to the TaskLayout tag gives the form tag access to the tag that
        // encloses it.
        __jsptag5.setParent(__jsptag4);
        // Edit mode posts to SUBMIT_BRANCH_NODE and view mode posts to VIEW_SUBMIT_BRANCH_NODE.
        __jsptag5.setAction((isEdit ? PipelineActions.SUBMIT_BRANCH_NODE : PipelineActions.VIEW_SUBMIT_BRANCH_NODE));
        __jsptag5.setName("theform");
__jsptag3 = __jsptag5;
        __result5 = __jsptag5.doStartTag();
        if( __result5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY ) {
          try {
            if (__result5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              __out = pageContext.pushBody();
              out = (ByteWriter) __out;
              __jsptag5.setBodyContent((BodyContent)__out);
              __jsptag5.doInitBody();
            }
            
            do {

          out.write(block1Bytes, block1);
            // Only the edit tag receives the service name. The view tag gets the branch node
            // alone.
            if (isEdit) {

          out.write(block9Bytes, block9);
              EditBranchNodeTag __jsptag6 = null;
              int __result6;
              if(__jsptag6 == null) {
                __jsptag6 = new EditBranchNodeTag();
                DependencyInjectionHelper.inject( pageContext, __jsptag6);
              }
              __jsptag6.setPageContext(pageContext);
              __jsptag6.setParent(__jsptag5);
              __jsptag6.setNode(branchNode);
              __jsptag6.setServiceName(serviceName);
__jsptag3 = __jsptag6;
              __result6 = __jsptag6.doStartTag();
              if( __jsptag6.doEndTag() == __jsptag6.SKIP_PAGE ) {
                __jsptag3 = null;
                releaseTags(pageContext, __jsptag6);
                return;
              }
__jsptag3 = __jsptag6.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, __jsptag6);
              __jsptag6.release();
              out.write(block1Bytes, block1);
            } else {
            
              out.write(block9Bytes, block9);
              ViewBranchNodeTag __jsptag7 = null;
              int __result7;
              if(__jsptag7 == null) {
                __jsptag7 = new ViewBranchNodeTag();
                DependencyInjectionHelper.inject( pageContext, __jsptag7);
              }
              __jsptag7.setPageContext(pageContext);
              __jsptag7.setParent(__jsptag5);
              __jsptag7.setNode(branchNode);
__jsptag3 = __jsptag7;
              __result7 = __jsptag7.doStartTag();
              if( __jsptag7.doEndTag() == __jsptag7.SKIP_PAGE ) {
                __jsptag3 = null;
                releaseTags(pageContext, __jsptag7);
                return;
              }
__jsptag3 = __jsptag7.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, __jsptag7);
              __jsptag7.release();
              out.write(block1Bytes, block1);
            }
          out.write(block10Bytes, block10);
              Element __jsptag8 = null;
              int __result8;
              if(__jsptag8 == null) {
                __jsptag8 = new Element();
                DependencyInjectionHelper.inject( pageContext, __jsptag8);
              }
              __jsptag8.setPageContext(pageContext);
              __jsptag8.setParent(__jsptag5);
              // A hidden input named branchid. Together with the command field below, it carries
              // what submitWithParams sets before submitting.
              __jsptag8.setType((java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
              __jsptag8.setName("branchid");
__jsptag3 = __jsptag8;
              __result8 = __jsptag8.doStartTag();
              if( __jsptag8.doEndTag() == __jsptag8.SKIP_PAGE ) {
                __jsptag3 = null;
                releaseTags(pageContext, __jsptag8);
                return;
              }
__jsptag3 = __jsptag8.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, __jsptag8);
              __jsptag8.release();
              out.write(block9Bytes, block9);
              Element __jsptag9 = null;
              int __result9;
              if(__jsptag9 == null) {
                __jsptag9 = new Element();
                DependencyInjectionHelper.inject( pageContext, __jsptag9);
              }
              __jsptag9.setPageContext(pageContext);
              __jsptag9.setParent(__jsptag5);
              __jsptag9.setType((java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
              __jsptag9.setName("command");
__jsptag3 = __jsptag9;
              __result9 = __jsptag9.doStartTag();
              if( __jsptag9.doEndTag() == __jsptag9.SKIP_PAGE ) {
                __jsptag3 = null;
                releaseTags(pageContext, __jsptag9);
                return;
              }
__jsptag3 = __jsptag9.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, __jsptag9);
              __jsptag9.release();
              out.write(block10Bytes, block10);
          out.write(block11Bytes, block11);
          __out.print(String.valueOf("status_message_div"));
          out.write(block12Bytes, block12);
          __out.print(String.valueOf("status_messages_table"));
          out.write(block13Bytes, block13);
            // Each status string is printed between single quotes in the script, and each one adds
            // one array entry.
            if (statusList.size() > 0) {
              for( String statusMessage: statusList ) {

                out.write(block14Bytes, block14);
                __out.print(String.valueOf(statusMessage));
                out.write(block15Bytes, block15);
              }
            } 
          out.write(block16Bytes, block16);
          out.write(block17Bytes, block17);
            } while(__jsptag5.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
          } finally {
            // Runs even when the body throws, so out and __out stop pointing at the popped
            // BodyContent before the form's doEndTag.
            if (__result5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              __out = pageContext.popBody();
              out = (ByteWriter) __out;
            }
          }
        }
        // As with the other tags, SKIP_PAGE releases the form and its ancestors and then stops
        // rendering.
        if( __jsptag5.doEndTag() == __jsptag5.SKIP_PAGE ) {
          __jsptag3 = null;
          releaseTags(pageContext, __jsptag5);
          return;
        }
__jsptag3 = __jsptag5.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __jsptag5);
        __jsptag5.release();
        out.write(block0Bytes, block0);
          } while(__jsptag4.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
        } finally {
          // Restores the enclosing writer after the TaskLayout body, matching the push made only
          // in buffered mode.
          if (__result4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            __out = pageContext.popBody();
            out = (ByteWriter) __out;
          }
        }
      }
      if( __jsptag4.doEndTag() == __jsptag4.SKIP_PAGE ) {
        __jsptag3 = null;
        releaseTags(pageContext, __jsptag4);
        return;
      }
__jsptag3 = __jsptag4.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsptag4);
      __jsptag4.release();
      out.write(block0Bytes, block0);
      // A true result means PageEnd asked to skip the rest of the page. It has already been
      // released, so the method returns without writing the trailing newline.
      if (renderPageEnd(request, response, pageContext, __jsptag3, null)) {
        return;
      }
      out.write(block1Bytes, block1);
    } catch( Throwable __ex ) {
        // A SkipPageException ends the page quietly. Any other throwable first unwinds pushed
        // bodies back to the original writer, then releases the open tag chain, and then goes to
        // the error page.
        if( !(__ex instanceof SkipPageException ) ) {
              while( __out != null && __out != __original_out )
                __out = pageContext.popBody();
              releaseTags(pageContext, __jsptag3);
              pageContext.handlePageException(__ex);
        }
    }
  }

  /**
   * Renders the PageEnd tag with no parent. Returns true if its doEndTag gives SKIP_PAGE, after
   * releasing it, and false after a normal close. Throwables are rethrown so the caller's catch
   * handles them with its own tracked tag.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response,
      PageContext pageContext, JspTag previousTag, JspTag parent)
    throws Throwable
  {
    JspTag __jsptag3 = previousTag;
JspWriter __out = pageContext.getOut();
		ByteWriter out = (ByteWriter) __out;

    try {
      PageEnd __jsptag10 = null;
      int __result10;
      if(__jsptag10 == null) {
        __jsptag10 = new PageEnd();
        DependencyInjectionHelper.inject( pageContext, __jsptag10);
      }
      __jsptag10.setPageContext(pageContext);
      __jsptag10.setParent(null);
__jsptag3 = __jsptag10;
      __result10 = __jsptag10.doStartTag();
      if( __jsptag10.doEndTag() == __jsptag10.SKIP_PAGE ) {
        __jsptag3 = null;
        releaseTags(pageContext, __jsptag10);
        return true;
      }
__jsptag3 = __jsptag10.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsptag10);
      __jsptag10.release();
    } catch( Throwable __ex ) {
		throw __ex;
    }
    return false;
  }
}
