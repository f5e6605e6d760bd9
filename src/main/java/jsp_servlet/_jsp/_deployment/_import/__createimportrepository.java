/*
 * Renders the first step of a configuration import as an HTML page: a form that posts to the
 * load-import-file action. The form holds a bold label, a file field named "file", an error slot
 * for that field, an info line, a Next submit button and a hidden "do"=true field, all inside
 * page-start, task-layout and page-end tags. _jspService drives each tag handler through inject,
 * setPageContext/setParent, doStartTag, an optional body loop, doEndTag, preDestroy and release,
 * writing fixed whitespace blocks between tags. The render helpers handle the leaf tags and return
 * true when a tag ends the page. The local _activeTag always names the innermost open tag, so that
 * after a failure _releaseTags can release it and every tag above it.
 */
package jsp_servlet._jsp._deployment._import;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.deployment.Actions;
import com.bea.alsb.console.deployment.DeploymentText;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * The first page of an import (/jsp/deployment/import/CreateImportRepository.jsp): the config jar to
 * upload, sent (multipart) to the action that loads it.
 */
public final class __createimportrepository  extends JspBase implements StaleIndicator {
  /**
   * Climbs from t through its parents, calling preDestroy on each one. The parent is read before
   * release() because release may clear it. Exceptions from release are swallowed so that every
   * ancestor still gets its turn. SimpleTag handlers are only climbed, never released.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t){
    while(t != null){
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if(t instanceof Tag){
        Tag t2 = (Tag)t;
        t = ((Tag)t).getParent();
        try{
          t2.release();
        } catch(Exception e){
        }
      } else {
        t = ((SimpleTag)t).getParent();
      }
    }
  }

  /**
   * Passes the servlet context to the static check as a StaleChecker; a context of any other type
   * fails with a ClassCastException.
   */
  public boolean _isStale(){
    boolean stale = this._staticIsStale((StaleChecker) getServletConfig().getServletContext()
    );
    return stale;
  }

  public static boolean _staticIsStale(StaleChecker checker){
    // True only when the checker reports the page's source resource as stale against the recorded
    // stamp. Being static, the check can run without an instance of the page.
    if (checker.isResourceStale("/jsp/deployment/import/CreateImportRepository.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

  /**
   * Set to false by _getBytes when UTF-8 encoding fails. Handed to the writer so it knows whether
   * the byte arrays can be used.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "\n\n";
  /**
   * Returns null on failure, so each block is kept both as a String and as bytes; write receives
   * both and can fall back to the string.
   */
  private static byte[] _getBytes(String block){
    try{
      return block.getBytes(originalEncoding);
    }catch(UnsupportedEncodingException e){
      encodedBytesOk = false;
    }
    return null;
  }
  /**
   * The static fields initialise in textual order, so encodedBytesOk and originalEncoding are
   * already set before this first call. If the flag were declared below, its "= true" initializer
   * would overwrite a false set here.
   */
  private static final byte[] block0Bytes = _getBytes(block0);
  private static final String block1 = "\n";
  private static final byte[] block1Bytes = _getBytes(block1);
  private static final String block2 = "\n\n    ";
  private static final byte[] block2Bytes = _getBytes(block2);
  private static final String block3 = "\n\n        ";
  private static final byte[] block3Bytes = _getBytes(block3);
  private static final String block4 = "\n            ";
  private static final byte[] block4Bytes = _getBytes(block4);
  private static final String block5 = "\n        ";
  private static final byte[] block5Bytes = _getBytes(block5);
  private static final String block6 = "\n\n\n";
  private static final byte[] block6Bytes = _getBytes(block6);

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();

    JspTag _activeTag = null; //innermost open tag, released on error
    Object page = this;
    JspWriter out = null;
    JspWriter _originalJspWriter = null;
    // The error page is "/jsp/main/ErrorPage.jsp", with a session, an 8192-byte buffer and
    // auto-flush. handlePageException in the catch below reports through this context.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
      this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // Set before any output is written, while the response is still uncommitted.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The page writer must be a ByteWriter, because every static block is written as pre-encoded
    // bytes together with its string.
    ByteWriter _bw = (ByteWriter) out;
    _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
      _originalJspWriter = out;
    JspWriter _activeWriter = out;

    // Creates the session if it is absent, so the request has one before any tag runs.
    request.getSession(true);

  try {

      _bw.write(block0Bytes, block0);
      _bw.write(block1Bytes, block1);
      _bw.write(block0Bytes, block0);
      _bw.write(block1Bytes, block1);
      _bw.write(block0Bytes, block0);

// The handler is always new here, since the variable was just set to null. The result of
// doStartTag is not used, because this tag's body is never evaluated. Only a SKIP_PAGE from
// doEndTag stops the page, and in that case the tag and its ancestors are released first.
PageStart pageStart0 = null;
int __eventCode = 0;
if (pageStart0 == null) {
  pageStart0 = new PageStart();
  DependencyInjectionHelper.inject(pageContext, pageStart0);
}
pageStart0.setPageContext(pageContext);
pageStart0.setParent(null);
pageStart0.setBrowserTitle(DeploymentText.IMPORT_SELECT_JAR_TITLE);
pageStart0.setJspId("Deployment_Import_CreateImportRepository");
_activeTag = pageStart0;
__eventCode = pageStart0.doStartTag();
if (pageStart0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _activeTag = null;
  _releaseTags(pageContext, pageStart0);
  return;
}
// Moving _activeTag back to the parent (null here) before release means a later failure never
// releases this tag a second time.
_activeTag = pageStart0.getParent();
DependencyInjectionHelper.preDestroy(pageContext, pageStart0);
pageStart0.release();
      _bw.write(block0Bytes, block0);

TaskLayout taskLayout0 = null;
int __eventCode2 = 0;
if (taskLayout0 == null) {
  taskLayout0 = new TaskLayout();
  DependencyInjectionHelper.inject(pageContext, taskLayout0);
}
taskLayout0.setPageContext(pageContext);
taskLayout0.setParent(null);
taskLayout0.setIcon(Icon.ICON_DEPLOYMENT);
taskLayout0.setTitle(DeploymentText.IMPORT_SELECT_JAR_TITLE);
taskLayout0.setDescription(DeploymentText.CREATE_IMPORT_REPOSITORY_DESCRIPTION);
_activeTag = taskLayout0;
__eventCode2 = taskLayout0.doStartTag();
// The body runs unless doStartTag returns SKIP_BODY. With EVAL_BODY_BUFFERED a body content is
// pushed and handed to the tag, and _bw is switched to it so that the block writes below land in
// the tag's buffer rather than the page.
if (__eventCode2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if (__eventCode2 == BodyTag.EVAL_BODY_BUFFERED) {
      _activeWriter = pageContext.pushBody();
      _bw = (ByteWriter)_activeWriter;
      taskLayout0.setBodyContent((BodyContent)_activeWriter);
      taskLayout0.doInitBody();
    }
    // The body runs at least once and repeats for as long as doAfterBody returns EVAL_BODY_AGAIN.
    do {
      _bw.write(block2Bytes, block2);
      // A true result means the row tag asked for SKIP_PAGE and has already released itself and
      // its ancestors. Returning here still runs the finally below, which pops any pushed body.
      if (renderLayoutNewRow(request, response, pageContext,_activeTag,taskLayout0))
        return;
      _bw.write(block2Bytes, block2);

SimpleFormTag simpleForm0 = null;
int __eventCode3 = 0;
if (simpleForm0 == null) {
 simpleForm0 = new SimpleFormTag();
 DependencyInjectionHelper.inject(pageContext, simpleForm0);
}
simpleForm0.setPageContext(pageContext);
simpleForm0.setParent(taskLayout0);
// Per the class comment, the true enctype makes the form multipart, which the file upload needs.
simpleForm0.setAction(Actions.LOAD_IMPORT_FILE);
simpleForm0.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")));
_activeTag = simpleForm0;
__eventCode3 = simpleForm0.doStartTag();
if (__eventCode3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if (__eventCode3 == BodyTag.EVAL_BODY_BUFFERED) {
      _activeWriter = pageContext.pushBody();
      _bw = (ByteWriter)_activeWriter;
      simpleForm0.setBodyContent((BodyContent)_activeWriter);
      simpleForm0.doInitBody();
    }
    do {
      _bw.write(block3Bytes, block3);

Element element0 = null;
int __eventCode4 = 0;
if (element0 == null) {
 element0 = new Element();
 DependencyInjectionHelper.inject(pageContext, element0);
}
element0.setPageContext(pageContext);
element0.setParent(simpleForm0);
// The literal attribute value goes through the runtime converter to reach the setter's String
// type.
element0.setType((java.lang.String) JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));
_activeTag = element0;
__eventCode4 = element0.doStartTag();
if (__eventCode4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if (__eventCode4 == BodyTag.EVAL_BODY_BUFFERED) {
      _activeWriter = pageContext.pushBody();
      _bw = (ByteWriter)_activeWriter;
      element0.setBodyContent((BodyContent)_activeWriter);
      element0.doInitBody();
    }
    do {
      _bw.write(block4Bytes, block4);

Element element1 = null;
int __eventCode5 = 0;
if (element1 == null) {
 element1 = new Element();
 DependencyInjectionHelper.inject(pageContext, element1);
}
element1.setPageContext(pageContext);
element1.setParent(element0);
element1.setType((java.lang.String) JspRuntimeUtils.convertType("label",java.lang.String.class,"type"));
element1.setValue(DeploymentText.LABEL_IMPORT_JAR_FILE);
element1.setBold(Boolean.valueOf(StringUtils.valueOf("true")));
_activeTag = element1;
__eventCode5 = element1.doStartTag();
if (element1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _activeTag = null;
  _releaseTags(pageContext, element1);
  return;
}
_activeTag = element1.getParent();
DependencyInjectionHelper.preDestroy(pageContext, element1);
element1.release();
      _bw.write(block4Bytes, block4);

Element element2 = null;
int __eventCode6 = 0;
if (element2 == null) {
 element2 = new Element();
 DependencyInjectionHelper.inject(pageContext, element2);
}
element2.setPageContext(pageContext);
element2.setParent(element0);
element2.setType((java.lang.String) JspRuntimeUtils.convertType("file",java.lang.String.class,"type"));
// The error element below uses this same name to tie its message to this field.
element2.setName("file");
element2.setValue(DeploymentText.LABEL_BROWSE);
_activeTag = element2;
__eventCode6 = element2.doStartTag();
if (element2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _activeTag = null;
  _releaseTags(pageContext, element2);
  return;
}
_activeTag = element2.getParent();
DependencyInjectionHelper.preDestroy(pageContext, element2);
element2.release();
// the message of the form's check (no file) or of the action (a file that is no config jar)
com.bea.alsb.console.common.support.ValidationResult fileResult =
    com.bea.alsb.console.struts.StrutsUtils.getValidationResult(request);
// Falls back to the request attribute "vrslt" when the Struts helper has no result. fileResult may
// still be null when it is handed to the error element.
if (fileResult == null) {
  fileResult = (com.bea.alsb.console.common.support.ValidationResult) request.getAttribute("vrslt");
}
// Unlike the other tags, this one gets no injection or preDestroy and never becomes _activeTag.
// Its doEndTag result is also ignored, so it cannot end the page.
Element fileError = new Element();
fileError.setPageContext(pageContext);
fileError.setParent(element0);
fileError.setType("error");
fileError.setName("file");
fileError.setValidator(fileResult);
fileError.doStartTag();
fileError.doEndTag();
fileError.release();
      _bw.write(block4Bytes, block4);

Element element3 = null;
int __eventCode7 = 0;
if (element3 == null) {
 element3 = new Element();
 DependencyInjectionHelper.inject(pageContext, element3);
}
element3.setPageContext(pageContext);
element3.setParent(element0);
element3.setType((java.lang.String) JspRuntimeUtils.convertType("info",java.lang.String.class,"type"));
element3.setValue(DeploymentText.INFO_IMPORT_JAR);
_activeTag = element3;
__eventCode7 = element3.doStartTag();
if (element3.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _activeTag = null;
  _releaseTags(pageContext, element3);
  return;
}
_activeTag = element3.getParent();
DependencyInjectionHelper.preDestroy(pageContext, element3);
element3.release();
      _bw.write(block5Bytes, block5);
    } while (element0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
  } finally {
    // Pops only when this tag pushed a body. Because this is a finally block, the outer writer is
    // restored even if the body throws or returns.
    if (__eventCode4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      _activeWriter = pageContext.popBody();
      _bw = (ByteWriter)_activeWriter;
    }
  }
}
// doEndTag runs after the body loop and the pop, so the tag can act on its buffered body content.
if (element0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _activeTag = null;
  _releaseTags(pageContext, element0);
  return;
}
_activeTag = element0.getParent();
DependencyInjectionHelper.preDestroy(pageContext, element0);
element0.release();
      _bw.write(block5Bytes, block5);
      // Renders a form row break with hspace 10 before the submit button.
      if (renderFormNewRow(request, response, pageContext,_activeTag,simpleForm0))
        return;
      _bw.write(block3Bytes, block3);

Element element4 = null;
int __eventCode8 = 0;
if (element4 == null) {
 element4 = new Element();
 DependencyInjectionHelper.inject(pageContext, element4);
}
element4.setPageContext(pageContext);
element4.setParent(simpleForm0);
element4.setType((java.lang.String) JspRuntimeUtils.convertType("submit",java.lang.String.class,"type"));
element4.setValue(Text.NEXT);
_activeTag = element4;
__eventCode8 = element4.doStartTag();
if (element4.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _activeTag = null;
  _releaseTags(pageContext, element4);
  return;
}
_activeTag = element4.getParent();
DependencyInjectionHelper.preDestroy(pageContext, element4);
element4.release();
      _bw.write(block5Bytes, block5);
      // Adds the hidden "do"=true field as the last child of the form.
      if (renderHiddenField(request, response, pageContext,_activeTag,simpleForm0))
        return;
      _bw.write(block2Bytes, block2);
    } while (simpleForm0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
  } finally {
    if (__eventCode3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      _activeWriter = pageContext.popBody();
      _bw = (ByteWriter)_activeWriter;
    }
  }
}
if (simpleForm0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _activeTag = null;
  _releaseTags(pageContext, simpleForm0);
  return;
}
_activeTag = simpleForm0.getParent();
DependencyInjectionHelper.preDestroy(pageContext, simpleForm0);
simpleForm0.release();
      _bw.write(block6Bytes, block6);
    } while (taskLayout0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
  } finally {
    // Restores the page writer after the layout's buffered body, so the page-end tag writes
    // straight to the page.
    if (__eventCode2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      _activeWriter = pageContext.popBody();
      _bw = (ByteWriter)_activeWriter;
    }
  }
}
if (taskLayout0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _activeTag = null;
  _releaseTags(pageContext, taskLayout0);
  return;
}
_activeTag = taskLayout0.getParent();
DependencyInjectionHelper.preDestroy(pageContext, taskLayout0);
taskLayout0.release();
      _bw.write(block0Bytes, block0);
      // Closes the page with the page-end tag, which has no parent.
      if (renderPageEnd(request, response, pageContext,_activeTag,null))
        return;
      _bw.write(block1Bytes, block1);
    } catch (Throwable t){
      // A SkipPageException is swallowed without any output. For any other throwable, every body
      // still pushed is popped back to the original writer, so the error output is not left in a
      // buffer. The open tags are then released from the innermost outward, and the error goes to
      // the page context's error handling.
      if (!(t instanceof SkipPageException)){
        // unwind any body writers still pushed
        out = _activeWriter;
        while (out != null && out != _originalJspWriter) out = pageContext.popBody();
        _releaseTags(pageContext, _activeTag);
        pageContext.handlePageException(t);
      }
    }
  }
  /**
   * Renders an empty "newrow" element with hspace 1 under the task layout. Its _activeTag is
   * local, so the caller's tracking stays unchanged. Returns true, after releasing the element and
   * every tag above it, when the element's doEndTag gives SKIP_PAGE, and false otherwise.
   */
  private boolean renderLayoutNewRow(ServletRequest request, ServletResponse response,
                     PageContext pageContext, JspTag activeTag,
                     TaskLayout parent) throws Throwable {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

    Element element5 = null;
    int __eventCode9 = 0;
    if (element5 == null) {
     element5 = new Element();
     DependencyInjectionHelper.inject(pageContext, element5);
    }
    element5.setPageContext(pageContext);
    element5.setParent(parent);
    element5.setType((java.lang.String) JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
    element5.setHspace(Integer.valueOf(StringUtils.valueOf("1")));
    _activeTag = element5;
    __eventCode9 = element5.doStartTag();
    if (element5.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, element5);
      return true;
    }
    _activeTag = element5.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, element5);
    element5.release();
    return false;
  }
  /**
   * Same flow as the layout row, but the parent is the form and the hspace is 10.
   */
  private boolean renderFormNewRow(ServletRequest request, ServletResponse response,
                     PageContext pageContext, JspTag activeTag,
                     SimpleFormTag parent) throws Throwable {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

    Element element6 = null;
    int __eventCode10 = 0;
    if (element6 == null) {
     element6 = new Element();
     DependencyInjectionHelper.inject(pageContext, element6);
    }
    element6.setPageContext(pageContext);
    element6.setParent(parent);
    element6.setType((java.lang.String) JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
    element6.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
    _activeTag = element6;
    __eventCode10 = element6.doStartTag();
    if (element6.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, element6);
      return true;
    }
    _activeTag = element6.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, element6);
    element6.release();
    return false;
  }
  /**
   * Renders the hidden input named "do" with value "true" under the form. Returns true only when
   * the element's end tag ends the page.
   */
  private boolean renderHiddenField(ServletRequest request, ServletResponse response,
                     PageContext pageContext, JspTag activeTag,
                     SimpleFormTag parent) throws Throwable {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

    Element element7 = null;
    int __eventCode11 = 0;
    if (element7 == null) {
     element7 = new Element();
     DependencyInjectionHelper.inject(pageContext, element7);
    }
    element7.setPageContext(pageContext);
    element7.setParent(parent);
    element7.setType((java.lang.String) JspRuntimeUtils.convertType("hidden",java.lang.String.class,"type"));
    element7.setName((java.lang.String) JspRuntimeUtils.convertType("do",java.lang.String.class,"name"));
    element7.setValue(JspRuntimeUtils.convertType("true",java.lang.Object.class,"value"));
    _activeTag = element7;
    __eventCode11 = element7.doStartTag();
    if (element7.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, element7);
      return true;
    }
    _activeTag = element7.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, element7);
    element7.release();
    return false;
  }
  /**
   * Runs the page-end tag with no parent and no body. Returns true when its doEndTag gives
   * SKIP_PAGE, after _releaseTags has released it.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response,
                     PageContext pageContext, JspTag activeTag,
                     JspTag parent) throws Throwable {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

    PageEnd pageEnd1 = null;
    int __eventCode12 = 0;
    if (pageEnd1 == null) {
     pageEnd1 = new PageEnd();
     DependencyInjectionHelper.inject(pageContext, pageEnd1);
    }
    pageEnd1.setPageContext(pageContext);
    pageEnd1.setParent(null);
    _activeTag = pageEnd1;
    __eventCode12 = pageEnd1.doStartTag();
    if (pageEnd1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, pageEnd1);
      return true;
    }
    _activeTag = pageEnd1.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageEnd1);
    pageEnd1.release();
    return false;
  }
}
