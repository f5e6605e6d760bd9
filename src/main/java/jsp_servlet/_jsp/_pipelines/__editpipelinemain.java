/*
 * Renders the pipeline message-flow page, in edit or view mode, as an HTML response. _jspService
 * reads the router info and pipeline value object from the session and any validation result from
 * the request, then writes fixed text blocks between nested tag handlers: page start, an inline
 * script, the task layout, a form named theform with hidden fields and one flow tag, and finally
 * page end through renderPageEnd. Each tag is started, ended and released before its parent ends.
 * activeTag tracks the innermost live tag so releaseTags can walk its parent chain on SKIP_PAGE or
 * on a thrown error.
 */
package jsp_servlet._jsp._pipelines;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineActions;
import com.bea.alsb.console.pipelines.PipelineVo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.taglibs.pipelines.EditPipelineMainTag;
import com.bea.alsb.console.taglibs.pipelines.ViewPipelineMainTag;

import java.io.IOException;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;

/**
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page resource
 * has changed and the servlet needs replacing.
 */
public final class __editpipelinemain extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from t up the parent chain, calling preDestroy on every handler and release on classic
   * Tag handlers; simple tags are only followed to their parent. A null t does nothing, so callers
   * can pass activeTag even when no tag is live.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    // The loop stops at a handler whose parent is null, which here is a top-level tag such as page
    // start, task layout or page end.
    while (t != null) {
      // For classic tags:
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tagToRelease = (Tag)t;
        // The parent is read before release() because release is meant to reset the handler's
        // state, and the walk must still reach the ancestors.
        t = ((Tag)t).getParent();
          // Exceptions from one release are swallowed so the remaining ancestors are still
          // released.
          try {
            tagToRelease.release();
          } catch (Exception e) {
            // At least we tried...
          }
      } else {
      // For simple tags:
        t = ((SimpleTag)t).getParent();
      }
    }
  }



  /**
   * Delegates to the static check, casting the servlet context to StaleChecker; the cast only
   * succeeds where the context implements that interface.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    return stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    // Hands the page path and the fixed values below to the checker and returns true exactly when
    // it reports the resource stale.
    if (sci.isResourceStale("/jsp/pipelines/EditPipelineMain.jsp",
                  1354205243000l,
                  "10.3.6.0",
                  "PST8PDT"))  {
      return true;
    }
    return false;
  }

  /**
   * Cleared by toBytes if UTF-8 encoding fails, and passed to setInitCharacterEncoding so the
   * writer knows whether the byte arrays can be used. It is declared before the byte-array fields
   * so its initializer runs first; declared after them, it would reset to true after a failed
   * toBytes.
   */
  private static boolean encodedBytesOk = true;  
  private static final String  originalEncoding = "UTF-8".intern();
  private static final String block0 = "\n\n";
  /**
   * Encodes a text block as UTF-8 once, at class initialization; on failure it returns null and
   * marks encodedBytesOk false instead of throwing.
   */
  private static byte[] toBytes(String block) { 
     try { 
       return block.getBytes(originalEncoding); 
     } catch(java.io.UnsupportedEncodingException e) { 
       encodedBytesOk = false;
       return null;
     }
  }

  /**
   * Each blockN string is kept next to its blockNBytes array, and every write passes both, so the
   * writer can use the bytes or fall back to the string.
   */
  private static final byte[] block0Bytes = toBytes("\n\n");
  private static final String block1 = "\n";
  private static final byte[] block1Bytes = toBytes("\n");


  /**
   * Opens the page script and leaves the document.title string literal open; the formatted title
   * is printed next and block3 closes the quote.
   */
  private static final String block2 = "\n\n<script type=\"text/javascript\">\n        // browser title was already set by PipelinesTree.jsp, change here dynamically\n        document.title = '";
  private static final byte[] block2Bytes = toBytes("\n\n<script type=\"text/javascript\">\n        // browser title was already set by PipelinesTree.jsp, change here dynamically\n        document.title = '");
  /**
   * Ends inside a document.forms[' lookup, so the form name printed right after it must match the
   * name given to the form tag.
   */
  private static final String block3 = "'; \n        // Variable is used determine page context for edititng the pipeline flow;\n         var EDIT_PIPELINE_CURRENT_PAGE_CONTEXT = 'editPipeline';\n         CanSetWindowPositionsCookie = true;\n\n        function submitCurrentNode(nodeId, action) {\n            var formObj = document.forms['";
  private static final byte[] block3Bytes = toBytes("'; \n        // Variable is used determine page context for edititng the pipeline flow;\n         var EDIT_PIPELINE_CURRENT_PAGE_CONTEXT = 'editPipeline';\n         CanSetWindowPositionsCookie = true;\n\n        function submitCurrentNode(nodeId, action) {\n            var formObj = document.forms['");
  /**
   * Reused after every printed form name to open the elements[' lookup, which is then completed by
   * a rewritten field name.
   */
  private static final String block4 = "'];\n            formObj.elements['";
  private static final byte[] block4Bytes = toBytes("'];\n            formObj.elements['");
  private static final String block5 = "'].value = nodeId;\n            formObj.elements['";
  private static final byte[] block5Bytes = toBytes("'].value = nodeId;\n            formObj.elements['");
  /**
   * Closes submitCurrentNode and opens submitCurrentStage, whose body again starts with a form
   * lookup.
   */
  private static final String block6 = "'].value = action;\n            formObj.submit();\n        }\n\n        function submitCurrentStage(stageId, action, plName) {\n            var formObj = document.forms['";
  private static final byte[] block6Bytes = toBytes("'].value = action;\n            formObj.submit();\n        }\n\n        function submitCurrentStage(stageId, action, plName) {\n            var formObj = document.forms['");
  private static final String block7 = "'].value = stageId;\n            formObj.elements['";
  private static final byte[] block7Bytes = toBytes("'].value = stageId;\n            formObj.elements['");
  private static final String block8 = "'].value = action;\n            formObj.elements['";
  private static final byte[] block8Bytes = toBytes("'].value = action;\n            formObj.elements['");
  /**
   * Ends submitCurrentStage and opens submitPipeline; the three pipeline functions share the same
   * form lookup and action-field pattern.
   */
  private static final String block9 = "'].value = plName;\n            formObj.submit();\n        }\n\n        function submitPipeline(){\n            var formObj = document.forms['";
  private static final byte[] block9Bytes = toBytes("'].value = plName;\n            formObj.submit();\n        }\n\n        function submitPipeline(){\n            var formObj = document.forms['");
  /**
   * Opens a double-quoted script string for the action value; the literal action name printed next
   * is closed by block11, block12 or block13.
   */
  private static final String block10 = "'].value = \"";
  private static final byte[] block10Bytes = toBytes("'].value = \"");
  private static final String block11 = "\";\n        }\n\n        function clearPipeline(){\n            var formObj = document.forms['";
  private static final byte[] block11Bytes = toBytes("\";\n        }\n\n        function clearPipeline(){\n            var formObj = document.forms['");
  private static final String block12 = "\";\n        }\n\n        function cancelPipeline(){\n            var formObj = document.forms['";
  private static final byte[] block12Bytes = toBytes("\";\n        }\n\n        function cancelPipeline(){\n            var formObj = document.forms['");
  /**
   * Opens a confirm(' call for the localized message printed next; block14 closes it, ends the
   * function and ends the script.
   */
  private static final String block13 = "\";\n        }\n\n        function confirmCreateBranchNode(url){\n            if(confirm('";
  private static final byte[] block13Bytes = toBytes("\";\n        }\n\n        function confirmCreateBranchNode(url){\n            if(confirm('");
  private static final String block14 = "')){\n                document.location.href = url;\n            }\n        }\n</script>\n\n";
  private static final byte[] block14Bytes = toBytes("')){\n                document.location.href = url;\n            }\n        }\n</script>\n\n");
  private static final String block15 = "\n\n    ";
  private static final byte[] block15Bytes = toBytes("\n\n    ");
  private static final String block16 = "\n        ";
  private static final byte[] block16Bytes = toBytes("\n        ");

  static private JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    ServletConfig config = getServletConfig();
	config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // Arguments in order: this servlet, the request and response, the error page used by
    // handlePageException, session required, an 8192-byte buffer and autoflush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
			"/jsp/main/ErrorPage.jsp", true, 8192, true);
	// Set before any body output, because headers cannot change once the buffer has been flushed.
	response.setHeader("Content-Type", "text/html; charset=UTF-8");
	Object out = pageContext.getOut();
    // Writes below use ByteWriter.write(byte[], String), so the page writer must be a ByteWriter
    // for this cast to succeed.
    ByteWriter byteWriter = (ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Keeps the base writer so the catch block can pop pushed body contents until out is this
    // writer again.
    Object o = out;
    // Passing true creates a session when none exists, since the router info and value object are
    // read from it.
    HttpSession session = request.getSession(true);

    try {
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);

      // Both objects come from the session under these exact keys. If objectRouterInfo is absent,
      // ri is null and the getBranchName call below throws NullPointerException, which the catch
      // block hands to handlePageException.
      RouterInfo ri = (RouterInfo)session.getAttribute("objectRouterInfo");
      PipelineVo pvo = (PipelineVo)session.getAttribute("objectPipelinVo");
      
      // When the request carries the Struts error attribute, the validation result comes from it;
      // otherwise from the vrslt request attribute. Either may leave result null, and it is only
      // passed to the edit flow tag.
      final ConsoleActionErrors errors=(ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
      
      final ValidationResult result=errors!=null?errors.getValidationResult():(ValidationResult)request.getAttribute("vrslt");
      // This flag chooses the page title, the layout description, the form action and whether the
      // edit or the view flow tag is rendered.
      boolean isEdit = PipelinesUIHelper.isMessageFlowEditable(request);
      String subTitle = ri.getBranchName();
      // Only a branch name ending in _DEFAULT is reformatted; for example Branch1_DEFAULT goes to
      // the helper while Branch1 is shown unchanged, and a null name skips the check.
      if(subTitle != null && subTitle.endsWith("_DEFAULT")) {
    	// return formatted default branch name
    	subTitle = PipelinesUIHelper.getFormattedDefaultBranchName(request, subTitle);
      }
      String title = "";
      if(isEdit){
    	title = Constants.TEXT_TITLE_MESSAGE_FLOW.get(request);
      }else{
        title = Constants.TEXT_TITLE_VIEW_MESSAGE_FLOW.get(request);
      }
      
      // Runs on every render before any tag, with the current session.
      PipelinesUIHelper.unsetTreeNodeEditedFlag(session);
      byteWriter.write(block0Bytes, block0);

      // <com:pageStart>
      PageStart pageStartTag = null;
      int pageStartResult = 0;
      if (pageStartTag == null) {
          // A fresh handler is made for each request, and inject runs before any setter so
          // injected fields are in place when attributes are applied.
          pageStartTag = new PageStart();
          DependencyInjectionHelper.inject(pageContext, pageStartTag);
      }
      pageStartTag.setPageContext(pageContext);
      pageStartTag.setParent(null);
      pageStartTag.setBrowserTitle(title);
      pageStartTag.setJspId("Pipelines_EditPipelineMain");
      activeTag = pageStartTag;
      // Page start takes no body here, so only doEndTag decides whether rendering goes on.
      pageStartResult = pageStartTag.doStartTag();
      {
          // SKIP_PAGE stops the whole page: the handler chain from this tag is released and
          // nothing more is written.
          if (pageStartTag.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, pageStartTag);
              return;
          }
          // After a normal end, activeTag returns to the parent, which is null for this top-level
          // tag.
          activeTag = pageStartTag.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
          pageStartTag.release();
          byteWriter.write(block2Bytes, block2);
          ((JspWriter)out).print(String.valueOf(Text.DEFAULT_BROWSER_TITLE_FORMAT_0.get(request, title)));
          byteWriter.write(block3Bytes, block3);
          ((JspWriter)out).print("theform");
          byteWriter.write(block4Bytes, block4);
          ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "flowNodeId")));
          byteWriter.write(block5Bytes, block5);
          ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "actionSubmit")));
          byteWriter.write(block6Bytes, block6);
          ((JspWriter)out).print("theform");
          byteWriter.write(block4Bytes, block4);
          ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "stageId")));
          byteWriter.write(block7Bytes, block7);
          ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "actionSubmit")));
          byteWriter.write(block8Bytes, block8);
          ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "pipelinename")));
          byteWriter.write(block9Bytes, block9);
          ((JspWriter)out).print("theform");
          byteWriter.write(block4Bytes, block4);
          ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "actionSubmit")));
          byteWriter.write(block10Bytes, block10);
          ((JspWriter)out).print("submitPipeline");
          byteWriter.write(block11Bytes, block11);
          ((JspWriter)out).print("theform");
          byteWriter.write(block4Bytes, block4);
          ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "actionSubmit")));
          byteWriter.write(block10Bytes, block10);
          ((JspWriter)out).print("clearPipeline");
          byteWriter.write(block12Bytes, block12);
          ((JspWriter)out).print("theform");
          byteWriter.write(block4Bytes, block4);
          ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "actionSubmit")));
          byteWriter.write(block10Bytes, block10);
          ((JspWriter)out).print("cancelPipeline");
          byteWriter.write(block13Bytes, block13);
          ((JspWriter)out).print(String.valueOf(Constants.TEXT_CONFIRM_CREATE_BRANCH_NODE_MSG.get(request)));
          byteWriter.write(block14Bytes, block14);
      }

      // <com:taskLayout>
      TaskLayout taskLayoutTag = null;
      int taskLayoutResult = 0;
      if (taskLayoutTag == null) {
          taskLayoutTag = new TaskLayout();
          DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
      }
      taskLayoutTag.setPageContext(pageContext);
      taskLayoutTag.setParent(null);
      taskLayoutTag.setIcon(Icon.ICON_PIPELINES);
      taskLayoutTag.setTitle(title);
      taskLayoutTag.setSubTitle(subTitle);
      taskLayoutTag.setDescription((isEdit) ? Constants.TEXT_PIPELINE_FLOW_PAGE_TITLE.get(request) : Constants.TEXT_VIEW_PIPELINE_FLOW_PAGE_TITLE.get(request));
      // convertType turns the attribute literal into the String the setter expects, named
      // topCellStyle for error reporting.
      taskLayoutTag.setTopCellStyle((java.lang.String) JspRuntimeUtils.convertType("core_task_details_top_cell_pipeline",java.lang.String.class,"topCellStyle"));
      activeTag = taskLayoutTag;
      // The layout body below runs unless doStartTag returns SKIP_BODY; doEndTag runs either way.
      taskLayoutResult = taskLayoutTag.doStartTag();
      if (taskLayoutResult != Tag.SKIP_BODY) {
          try {
              // For a buffered body, a body content is pushed and byteWriter is switched to it, so
              // all nested output goes into the layout's buffer rather than the response.
              if (taskLayoutResult == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter)out;
                  taskLayoutTag.setBodyContent((BodyContent)out);
                  taskLayoutTag.doInitBody();
              }
              // The body is written at least once and repeated while doAfterBody returns
              // EVAL_BODY_AGAIN; doAfterBody is called whether or not the body was buffered.
              do {
                  byteWriter.write(block0Bytes, block0);

                  // <w:simpleForm>
                  SimpleFormTag formTag = null;
                  int formResult = 0;
                  if (formTag == null) {
                      formTag = new SimpleFormTag();
                      DependencyInjectionHelper.inject(pageContext, formTag);
                  }
                  formTag.setPageContext(pageContext);
                  // The form's parent is the layout tag, so releaseTags started from the form or
                  // any field also releases the layout.
                  formTag.setParent(taskLayoutTag);
                  // The submit target depends on the mode: the pipeline-node submit action when
                  // editing, the view submit action otherwise.
                  formTag.setAction(isEdit ? PipelineActions.SUBMIT_PIPELINE_NODE : PipelineActions.VIEW_SUBMIT_PIPELINE_NODE);
                  formTag.setWidth((java.lang.String) JspRuntimeUtils.convertType("100%",java.lang.String.class,"width"));
                  // This name is the theform that the page script looks up in document.forms.
                  formTag.setName("theform");
                  activeTag = formTag;
                  formResult = formTag.doStartTag();
                  if (formResult != Tag.SKIP_BODY) {
                      try {
                          if (formResult == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              formTag.setBodyContent((BodyContent)out);
                              formTag.doInitBody();
                          }
                          do {
                              // Output inside the form goes through byteWriter, which may be the
                              // form's or the layout's pushed body content.
                              byteWriter.write(block15Bytes, block15);

                              // <w:element>
                              Element actionSubmitTag = null;
                              int actionSubmitResult = 0;
                              if (actionSubmitTag == null) {
                                  actionSubmitTag = new Element();
                                  DependencyInjectionHelper.inject(pageContext, actionSubmitTag);
                              }
                              actionSubmitTag.setPageContext(pageContext);
                              actionSubmitTag.setParent(formTag);
                              // Hidden input named actionSubmit with an empty starting value; the
                              // script functions fill it before submitting the form.
                              actionSubmitTag.setType((java.lang.String) JspRuntimeUtils.convertType("hidden",java.lang.String.class,"type"));
                              actionSubmitTag.setName("actionSubmit");
                              actionSubmitTag.setValue(JspRuntimeUtils.convertType("",java.lang.Object.class,"value"));
                              activeTag = actionSubmitTag;
                              actionSubmitResult = actionSubmitTag.doStartTag();
                              {
                                  // Each element takes no body, so like page start only doEndTag
                                  // is checked, and SKIP_PAGE releases the chain from this element
                                  // up.
                                  if (actionSubmitTag.doEndTag() == Tag.SKIP_PAGE) {
                                      activeTag = null;
                                      releaseTags(pageContext, actionSubmitTag);
                                      return;
                                  }
                                  activeTag = actionSubmitTag.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, actionSubmitTag);
                                  actionSubmitTag.release();
                                  byteWriter.write(block0Bytes, block0);

                              // Edit mode adds three more hidden fields and the edit flow tag;
                              // view mode writes only the view flow tag.
                              if(isEdit){
              
                                  byteWriter.write(block16Bytes, block16);

                                  // <w:element>
                                  Element flowNodeIdTag = null;
                                  int flowNodeIdResult = 0;
                                  if (flowNodeIdTag == null) {
                                      flowNodeIdTag = new Element();
                                      DependencyInjectionHelper.inject(pageContext, flowNodeIdTag);
                                  }
                                  flowNodeIdTag.setPageContext(pageContext);
                                  flowNodeIdTag.setParent(formTag);
                                  flowNodeIdTag.setType((java.lang.String) JspRuntimeUtils.convertType("hidden",java.lang.String.class,"type"));
                                  flowNodeIdTag.setName("flowNodeId");
                                  // Starts at the literal -9 until submitCurrentNode overwrites it
                                  // with the chosen node id.
                                  flowNodeIdTag.setValue(JspRuntimeUtils.convertType("-9",java.lang.Object.class,"value"));
                                  activeTag = flowNodeIdTag;
                                  flowNodeIdResult = flowNodeIdTag.doStartTag();
                                  {
                                      if (flowNodeIdTag.doEndTag() == Tag.SKIP_PAGE) {
                                          activeTag = null;
                                          releaseTags(pageContext, flowNodeIdTag);
                                          return;
                                      }
                                      activeTag = flowNodeIdTag.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, flowNodeIdTag);
                                      flowNodeIdTag.release();
                                      byteWriter.write(block16Bytes, block16);

                                      // <w:element>
                                      Element stageIdTag = null;
                                      int stageIdResult = 0;
                                      if (stageIdTag == null) {
                                          stageIdTag = new Element();
                                          DependencyInjectionHelper.inject(pageContext, stageIdTag);
                                      }
                                      stageIdTag.setPageContext(pageContext);
                                      stageIdTag.setParent(formTag);
                                      stageIdTag.setType((java.lang.String) JspRuntimeUtils.convertType("hidden",java.lang.String.class,"type"));
                                      stageIdTag.setName("stageId");
                                      // Starts at the literal -9 until submitCurrentStage writes
                                      // the chosen stage id.
                                      stageIdTag.setValue(JspRuntimeUtils.convertType("-9",java.lang.Object.class,"value"));
                                      activeTag = stageIdTag;
                                      stageIdResult = stageIdTag.doStartTag();
                                      {
                                          if (stageIdTag.doEndTag() == Tag.SKIP_PAGE) {
                                              activeTag = null;
                                              releaseTags(pageContext, stageIdTag);
                                              return;
                                          }
                                          activeTag = stageIdTag.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, stageIdTag);
                                          stageIdTag.release();
                                          byteWriter.write(block16Bytes, block16);

                                          // <w:element>
                                          Element pipelineNameTag = null;
                                          int pipelineNameResult = 0;
                                          if (pipelineNameTag == null) {
                                              pipelineNameTag = new Element();
                                              DependencyInjectionHelper.inject(pageContext, pipelineNameTag);
                                          }
                                          pipelineNameTag.setPageContext(pageContext);
                                          pipelineNameTag.setParent(formTag);
                                          pipelineNameTag.setType((java.lang.String) JspRuntimeUtils.convertType("hidden",java.lang.String.class,"type"));
                                          pipelineNameTag.setName("pipelinename");
                                          // Starts empty; submitCurrentStage writes the pipeline
                                          // name here before submitting.
                                          pipelineNameTag.setValue(JspRuntimeUtils.convertType("",java.lang.Object.class,"value"));
                                          activeTag = pipelineNameTag;
                                          pipelineNameResult = pipelineNameTag.doStartTag();
                                          {
                                              if (pipelineNameTag.doEndTag() == Tag.SKIP_PAGE) {
                                                  activeTag = null;
                                                  releaseTags(pageContext, pipelineNameTag);
                                                  return;
                                              }
                                              activeTag = pipelineNameTag.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, pipelineNameTag);
                                              pipelineNameTag.release();
                                              byteWriter.write(block16Bytes, block16);

                                              // <rs:editPipelineMain>
                                              EditPipelineMainTag editPipelineMainTag = null;
                                              int editPipelineMainResult = 0;
                                              if (editPipelineMainTag == null) {
                                                  editPipelineMainTag = new EditPipelineMainTag();
                                                  DependencyInjectionHelper.inject(pageContext, editPipelineMainTag);
                                              }
                                              editPipelineMainTag.setPageContext(pageContext);
                                              editPipelineMainTag.setParent(formTag);
                                              // The edit tag receives the session router info and
                                              // value object plus the validation result, which may
                                              // be null.
                                              editPipelineMainTag.setRouterInfo(ri);
                                              editPipelineMainTag.setPipleineVo(pvo);
                                              editPipelineMainTag.setValidator(result);
                                              activeTag = editPipelineMainTag;
                                              editPipelineMainResult = editPipelineMainTag.doStartTag();
                                              {
                                                  // As with the other bodiless tags, SKIP_PAGE here
                                                  // returns at once, and the enclosing finally blocks
                                                  // still pop any pushed bodies.
                                                  if (editPipelineMainTag.doEndTag() == Tag.SKIP_PAGE) {
                                                      activeTag = null;
                                                      releaseTags(pageContext, editPipelineMainTag);
                                                      return;
                                                  }
                                                  activeTag = editPipelineMainTag.getParent();
                                                  DependencyInjectionHelper.preDestroy(pageContext, editPipelineMainTag);
                                                  editPipelineMainTag.release();
                                                  byteWriter.write(block1Bytes, block1);
                                              }
                                          }
                                      }
                                  }

                              } else {
                              
                                  byteWriter.write(block16Bytes, block16);

                                  // <rs:viewPipelineMainTag>
                                  ViewPipelineMainTag viewPipelineMainTag = null;
                                  int viewPipelineMainResult = 0;
                                  if (viewPipelineMainTag == null) {
                                      viewPipelineMainTag = new ViewPipelineMainTag();
                                      DependencyInjectionHelper.inject(pageContext, viewPipelineMainTag);
                                  }
                                  viewPipelineMainTag.setPageContext(pageContext);
                                  viewPipelineMainTag.setParent(formTag);
                                  // The view tag receives the same router info and value object
                                  // but no validation result.
                                  viewPipelineMainTag.setRouterInfo(ri);
                                  viewPipelineMainTag.setPipleineVo(pvo);
                                  activeTag = viewPipelineMainTag;
                                  viewPipelineMainResult = viewPipelineMainTag.doStartTag();
                                  {
                                      if (viewPipelineMainTag.doEndTag() == Tag.SKIP_PAGE) {
                                          activeTag = null;
                                          releaseTags(pageContext, viewPipelineMainTag);
                                          return;
                                      }
                                      activeTag = viewPipelineMainTag.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, viewPipelineMainTag);
                                      viewPipelineMainTag.release();
                                      byteWriter.write(block1Bytes, block1);
                                  }
                              }

                                  byteWriter.write(block1Bytes, block1);
                              }
                          } while (formTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      } finally {
                          // Runs even when the body throws, popping the form's body content only
                          // if one was pushed, so the writer stack stays balanced and byteWriter
                          // points at the outer writer again.
                          if (formResult == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                          }
                      }
                  }
                  // The form's end tag runs after its body loop, once output has been restored to
                  // the outer writer.
                  if (formTag.doEndTag() == Tag.SKIP_PAGE) {
                      activeTag = null;
                      releaseTags(pageContext, formTag);
                      return;
                  }
                  activeTag = formTag.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, formTag);
                  formTag.release();
                  byteWriter.write(block1Bytes, block1);
              } while (taskLayoutTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
              // Same rule as for the form: pop only what doStartTag caused to be pushed.
              if (taskLayoutResult == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  byteWriter = (ByteWriter)out;
              }
          }
      }
      // The layout's doEndTag runs whether or not its body was evaluated.
      if (taskLayoutTag.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, taskLayoutTag);
          return;
      }
      activeTag = taskLayoutTag.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
      taskLayoutTag.release();
      byteWriter.write(block0Bytes, block0);

      // <com:pageEnd>
      if (renderPageEnd(request, response, pageContext, activeTag, null)) {
          // True means page end returned SKIP_PAGE, so the final newline is not written.
          return;
      }
      byteWriter.write(block1Bytes, block1);
    } catch (Throwable throwable) {
      // SkipPageException ends the page quietly; any other throwable unwinds pushed bodies,
      // releases the live handler chain and goes to handlePageException, which uses the error page
      // given when the page context was made.
      if (!(throwable instanceof SkipPageException)) {
        // Pops until out is the base writer again, so error output is not left inside a tag's
        // buffer.
        while (out != null && out != o) {
          out = pageContext.popBody();
        }
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(throwable);
      }
    } 
  }

  /**
   * Renders page end as a separate top-level tag and returns true when its doEndTag returns
   * SKIP_PAGE. activeTag is a parameter, so changes made to it here are not seen by the caller.
   */
  private boolean renderPageEnd(
      final ServletRequest request,
      final ServletResponse response,
      final PageContext pageContext,
      JspTag activeTag,
      final JspTag parent) throws Throwable {
    // Called after every pushed body has been popped, so getOut returns the base writer.
    final JspWriter out = pageContext.getOut();
    final ByteWriter byteWriter = (ByteWriter)out;
    // <com:pageEnd>
    PageEnd pageEndTag = null;
    int pageEndResult = 0;

    if (pageEndTag == null) {
      pageEndTag = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, pageEndTag);
    }
    pageEndTag.setPageContext(pageContext);
    pageEndTag.setParent(null);

    activeTag = pageEndTag;
    pageEndResult = pageEndTag.doStartTag();

    {
      // On SKIP_PAGE the handler is released through releaseTags and the caller is told to stop.
      if (pageEndTag.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, pageEndTag);
        return true;
      }
      activeTag = pageEndTag.getParent();
    }
    // preDestroy runs before release, the same order used for every tag in _jspService.
    DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
    pageEndTag.release();
    return false;
  }

 }
