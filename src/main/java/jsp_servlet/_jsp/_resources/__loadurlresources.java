/*
 * Renders the console page for loading resources from a URL as HTML, writing fixed markup blocks
 * between calls into nested custom tags. _jspService builds the tag tree from the top down: page
 * start, task layout, a form named "theform", a task table, a form table with URL, name and type
 * rows, then a button bar and page end. Each tag goes through start, an optional buffered body, an
 * after-body loop, end and release. Field values come from an ImportUrlResourcesForm held in the
 * session, and errors come from a Struts request attribute. Small private methods each emit one
 * body-less tag and return true when the page must stop, and releaseTags and the catch block
 * unwind open tags on early exit or failure.
 */
package jsp_servlet._jsp._resources;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.resources.Actions;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.forms.ImportUrlResourcesForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;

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
import javax.servlet.jsp.tagext.IterationTag;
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
 * The container calls _jspService for each request and _isStale to decide whether this class must
 * be reloaded. The static markup blocks and their byte forms are shared, read-only, by every
 * request.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public final class __loadurlresources extends JspBase implements StaleIndicator {
  // Walks from the given tag up its parent chain to the root, calling preDestroy on each tag and
  // release on classic tags. A null tag does nothing. Exceptions from release are swallowed so
  // that one tag cannot stop the rest of the chain from being freed.
  private static void releaseTags(PageContext pageContext, JspTag tag) {
      while (tag != null) {
          DependencyInjectionHelper.preDestroy(pageContext, tag);
          if (tag instanceof Tag) {
              Tag t = (Tag) tag;
              // The parent is read before release, so the walk can continue whatever release does
              // to the tag's state.
              tag = ((Tag) tag).getParent();
              try  {
                  t.release();
              } catch (Exception e) {
                  // ignore
              }
          } else {
              // Simple tags have no release step, so only preDestroy runs and the walk moves on to
              // the parent.
              tag = ((SimpleTag) tag).getParent();
          }
      }
  }
 public boolean _isStale() {
  // Casts the servlet context to StaleChecker, which works only when the container's context
  // implements that interface; otherwise a ClassCastException is thrown.
  boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  return _stale;
 }

 public static boolean _staticIsStale(StaleChecker checker) {
  // Asks the checker whether the page source at this path no longer matches the stamp values
  // recorded here. True tells the caller that this class is out of date.
  if (checker.isResourceStale("/jsp/resources/LoadUrlResources.jsp",1354205243000l,"10.3.6.0","PST8PDT"))return true;
  return false;
 }

 // Starts true and is cleared by toBytes when UTF-8 encoding fails. It must be declared above the
 // byte fields: static initializers run in text order, so an initializer of true placed later
 // would overwrite a false set by an earlier toBytes call.
 private static boolean encodedBytesOk = true;

 // Must also come before the byte fields, because toBytes reads it during class initialization. If
 // it were still null, getBytes would throw NullPointerException rather than the
 // UnsupportedEncodingException that toBytes handles.
 private static final String originalEncoding = "UTF-8".intern();
 private static final String block0 = "\n\n";
 // Returns null instead of throwing, so class loading never fails on an encoding problem.
 // encodedBytesOk tells the writer whether these arrays can be used.
 private static byte[] toBytes(String block) { try { return block.getBytes(originalEncoding); } catch (UnsupportedEncodingException ex) { encodedBytesOk = false; return null; } }
 // Each markup block is kept both as text and as UTF-8 bytes. _bw.write can copy the bytes
 // directly or fall back to the string.
 private static final byte[] block0Bytes = toBytes(block0);


 private static final String block1 = "\n";
 private static final byte[] block1Bytes = toBytes(block1);


 private static final String block2 = "\n\n\n";
 private static final byte[] block2Bytes = toBytes(block2);


 // Together with block4 and the literal printed between them, this forms a script whose submitNext
 // looks up document.forms['theform'] and submits it. That name must match the SimpleFormTag name
 // and the cancel button's form, or the lookup finds nothing.
 private static final String block3 = "\n\n<script language=\"javascript\">\n\n    function submitNext() {\n        var formObj = document.forms['";
 private static final byte[] block3Bytes = toBytes(block3);


 private static final String block4 = "'];\n        formObj.submit();\n    }\n\n</script>\n\n";
 private static final byte[] block4Bytes = toBytes(block4);


 private static final String block5 = "\n\n    ";
 private static final byte[] block5Bytes = toBytes(block5);


 private static final String block6 = "\n\n       <!--    task table  -->\n       ";
 private static final byte[] block6Bytes = toBytes(block6);


 private static final String block7 = "\n\n            ";
 private static final byte[] block7Bytes = toBytes(block7);


 private static final String block8 = "\n                ";
 private static final byte[] block8Bytes = toBytes(block8);


 private static final String block9 = "\n\n                ";
 private static final byte[] block9Bytes = toBytes(block9);


 private static final String block10 = "\n\n                <!-- the resource url -->\n                ";
 private static final byte[] block10Bytes = toBytes(block10);


 private static final String block11 = "\n\n                    ";
 private static final byte[] block11Bytes = toBytes(block11);


 private static final String block12 = "\n\n\n                <!-- the resource name -->\n                ";
 private static final byte[] block12Bytes = toBytes(block12);


 private static final String block13 = "\n\n                <!-- the resource type -->\n                ";
 private static final byte[] block13Bytes = toBytes(block13);


 private static final String block14 = "\n\n                        ";
 private static final byte[] block14Bytes = toBytes(block14);


 private static final String block15 = "\n           ";
 private static final byte[] block15Bytes = toBytes(block15);


 private static final String block16 = "\n                    ";
 private static final byte[] block16Bytes = toBytes(block16);


 private static final String block17 = "\n\n\n        ";
 private static final byte[] block17Bytes = toBytes(block17);


 private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  // Renders the whole page in one pass. Tags are opened and closed in strict nesting order, and
  // activeTag always points at the innermost open tag so that a failure can release exactly the
  // tags still open.
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config  = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page  = this;
    // Gets the page context with the console error page, a session, an 8192-byte buffer and
    // auto-flush on. Exceptions passed to handlePageException are sent to that error page.
    PageContext pageContext   = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // Assumes the container's writer is a ByteWriter. _bw is rebound each time a body is pushed or
    // popped, so every block is written to the innermost buffer.
    ByteWriter _bw = (ByteWriter) out;
    _bw.setInitCharacterEncoding(originalEncoding,encodedBytesOk);

    // Kept so the catch block can pop pushed bodies until out is back to the page-level writer.
    Object oldOut = out;
    HttpSession session = request.getSession(true);

    try {

      _bw.write(block0Bytes, block0);
      _bw.write(block0Bytes, block0);
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block0Bytes, block0);

   // An empty result by default. When a Struts ConsoleActionErrors sits under the standard error
   // key, its result replaces the empty one, so the form table can show the messages from a failed
   // submit.
   ValidationResult result = new ValidationResult();
   ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
   if (errors != null) {
       result = errors.getValidationResult();
   }

   // A javascript: URL used as the Next button's action. It calls openPopup('true') and then the
   // submitNext function written in the script block below.
   String submitNext = "javascript:openPopup('true');submitNext()";
   ImportUrlResourcesForm theForm = null;
   // Reuses the form stored under "actionform" so that the URL, name and type entered earlier are
   // filled back in. Otherwise an empty form is used. If the attribute holds another type, the
   // cast throws ClassCastException, which reaches the catch block and the error page.
   if (session.getAttribute("actionform") != null) {
       theForm = (ImportUrlResourcesForm)session.getAttribute("actionform");
   } else {
       theForm = new ImportUrlResourcesForm();
   }

      _bw.write(block2Bytes, block2);

// PageStart has no parent and no body, so only doStartTag and doEndTag run. The browser title and
// jsp id are set first.
PageStart _jspx_th_PageStart_1;
_jspx_th_PageStart_1 = new PageStart();
DependencyInjectionHelper.inject(pageContext, _jspx_th_PageStart_1);
_jspx_th_PageStart_1.setPageContext(pageContext);
_jspx_th_PageStart_1.setParent(null);
_jspx_th_PageStart_1.setBrowserTitle(Constants.TEXT_LOAD_RESOURCES_TITLE);
_jspx_th_PageStart_1.setJspId( "Resources_LoadUrlResources" );
activeTag = _jspx_th_PageStart_1;
int start= _jspx_th_PageStart_1.doStartTag();
// SKIP_PAGE from doEndTag means rendering must stop. activeTag is cleared so the catch block
// cannot release the chain a second time, the chain is released here, and the method returns.
// Every tag below repeats this check.
if ( _jspx_th_PageStart_1.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_PageStart_1);
 return;
}
// After a normal end, activeTag falls back to the parent (null here), so a later failure releases
// only the tags still open.
activeTag = _jspx_th_PageStart_1.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_PageStart_1);_jspx_th_PageStart_1.release();

      _bw.write(block3Bytes, block3);
      // Prints the form name into the script between block3 and block4.
      out.print(String.valueOf("theform"));
      _bw.write(block4Bytes, block4);

// generate task layout tag html
TaskLayout _jspx_th_TaskLayout_0;
_jspx_th_TaskLayout_0 = new TaskLayout();
DependencyInjectionHelper.inject(pageContext, _jspx_th_TaskLayout_0);
_jspx_th_TaskLayout_0.setPageContext(pageContext);
_jspx_th_TaskLayout_0.setParent(null);
activeTag = _jspx_th_TaskLayout_0;
// Body protocol, repeated for every body tag below. SKIP_BODY skips the body. EVAL_BODY_BUFFERED
// pushes a buffer first. The do-while loop runs the body again while doAfterBody returns
// EVAL_BODY_AGAIN.
int layoutStart= _jspx_th_TaskLayout_0.doStartTag();
if (layoutStart != Tag.SKIP_BODY) {
try {
if (layoutStart == BodyTag.EVAL_BODY_BUFFERED) {
 // pushBody replaces the page context's writer, so out and _bw must be rebound. The tag receives
 // the buffer before doInitBody, as the BodyTag contract requires.
 out = pageContext.pushBody();
 _bw = (ByteWriter) out;
 _jspx_th_TaskLayout_0.setBodyContent((BodyContent) out);
 _jspx_th_TaskLayout_0.doInitBody();
}
do {

      _bw.write(block5Bytes, block5);

SimpleFormTag _jspx_th_SimpleFormTag_0;
_jspx_th_SimpleFormTag_0 = new SimpleFormTag();
DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleFormTag_0);
_jspx_th_SimpleFormTag_0.setPageContext(pageContext);
_jspx_th_SimpleFormTag_0.setParent(_jspx_th_TaskLayout_0);
// The form posts to the load-URL-resources action under the name "theform", which both the script
// and the Cancel button use.
_jspx_th_SimpleFormTag_0.setAction(Actions.ACTION_DO_LOAD_URL_RESOURCES);
_jspx_th_SimpleFormTag_0.setName("theform");
_jspx_th_SimpleFormTag_0.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
activeTag = _jspx_th_SimpleFormTag_0;
int formStart= _jspx_th_SimpleFormTag_0.doStartTag();
if (formStart != Tag.SKIP_BODY) {
try {
if (formStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.pushBody();
 _bw = (ByteWriter) out;
 _jspx_th_SimpleFormTag_0.setBodyContent((BodyContent) out);
 _jspx_th_SimpleFormTag_0.doInitBody();
}
do {

      _bw.write(block6Bytes, block6);

// generate a taskTable tag with the appropriate description info
// and icon name
TaskTableTag _jspx_th_TaskTableTag_0;
_jspx_th_TaskTableTag_0 = new TaskTableTag();
DependencyInjectionHelper.inject(pageContext, _jspx_th_TaskTableTag_0);
_jspx_th_TaskTableTag_0.setPageContext(pageContext);
// The task table is nested inside the form, so the fields and buttons it contains are submitted
// together.
_jspx_th_TaskTableTag_0.setParent(_jspx_th_SimpleFormTag_0);
_jspx_th_TaskTableTag_0.setIcon(Icon.ICON_FOLDER);
_jspx_th_TaskTableTag_0.setTitle(Constants.TEXT_LOAD_RESOURCES_TITLE);
_jspx_th_TaskTableTag_0.setDescription(Constants.TEXT_LOAD_RESOURCES_DESC);
// Turns on the nostartrow and smallimage flags, parsed from the literal "true", and sets hspace to
// 100%.
_jspx_th_TaskTableTag_0.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
_jspx_th_TaskTableTag_0.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
_jspx_th_TaskTableTag_0.setHspace((String) JspRuntimeUtils.convertType("100%", String.class, "hspace"));
activeTag = _jspx_th_TaskTableTag_0;
int taskTableStart= _jspx_th_TaskTableTag_0.doStartTag();
if (taskTableStart != Tag.SKIP_BODY) {
try {
if (taskTableStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.pushBody();
 _bw = (ByteWriter) out;
 _jspx_th_TaskTableTag_0.setBodyContent((BodyContent) out);
 _jspx_th_TaskTableTag_0.doInitBody();
}
do {

      _bw.write(block7Bytes, block7);

FormTable _jspx_th_FormTable_0;
_jspx_th_FormTable_0 = new FormTable();
DependencyInjectionHelper.inject(pageContext, _jspx_th_FormTable_0);
_jspx_th_FormTable_0.setPageContext(pageContext);
_jspx_th_FormTable_0.setParent(_jspx_th_TaskTableTag_0);
// Hands the validation result to the form table, so the rows inside it can show errors from the
// previous submit.
_jspx_th_FormTable_0.setValidator(result);
activeTag = _jspx_th_FormTable_0;
int formTableStart= _jspx_th_FormTable_0.doStartTag();
if (formTableStart != Tag.SKIP_BODY) {
try {
if (formTableStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.pushBody();
 _bw = (ByteWriter) out;
 _jspx_th_FormTable_0.setBodyContent((BodyContent) out);
 _jspx_th_FormTable_0.doInitBody();
}
do {

      _bw.write(block8Bytes, block8);

// row for the sub-title
SimpleFormRow _jspx_th_SimpleFormRow_0;
_jspx_th_SimpleFormRow_0 = new SimpleFormRow();
DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleFormRow_0);
_jspx_th_SimpleFormRow_0.setPageContext(pageContext);
_jspx_th_SimpleFormRow_0.setParent(_jspx_th_FormTable_0);
// The subtitle row carries only a label and description and has no input element.
_jspx_th_SimpleFormRow_0.setLabel(Constants.TEXT_LOAD_URL_RES_TITLE);
_jspx_th_SimpleFormRow_0.setDescription(Constants.TEXT_LOAD_URL_RES_DESC);
_jspx_th_SimpleFormRow_0.setName((String) JspRuntimeUtils.convertType("subtitle", String.class, "name"));
activeTag = _jspx_th_SimpleFormRow_0;
int subtitleStart= _jspx_th_SimpleFormRow_0.doStartTag();
if (subtitleStart != Tag.SKIP_BODY) {
try {
if (subtitleStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.pushBody();
 _bw = (ByteWriter) out;
 _jspx_th_SimpleFormRow_0.setBodyContent((BodyContent) out);
 _jspx_th_SimpleFormRow_0.doInitBody();
}
do {

      _bw.write(block9Bytes, block9);
} while (_jspx_th_SimpleFormRow_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
// The pop runs in finally, so a pushed buffer is removed even if the body throws, which keeps out
// in step with the page context. It runs only when a body was actually pushed.
if (subtitleStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.popBody();
 _bw = (ByteWriter) out;
}
}
}
if ( _jspx_th_SimpleFormRow_0.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_SimpleFormRow_0);
 return;
}
activeTag = _jspx_th_SimpleFormRow_0.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleFormRow_0);_jspx_th_SimpleFormRow_0.release();

      _bw.write(block10Bytes, block10);

// add row for resource url and a field to input the text
SimpleFormRow _jspx_th_SimpleFormRow_1;
_jspx_th_SimpleFormRow_1 = new SimpleFormRow();
DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleFormRow_1);
_jspx_th_SimpleFormRow_1.setPageContext(pageContext);
_jspx_th_SimpleFormRow_1.setParent(_jspx_th_FormTable_0);
// A required row for the URL. Its textbox below uses the same name "resourceurl".
_jspx_th_SimpleFormRow_1.setName("resourceurl");
_jspx_th_SimpleFormRow_1.setLabel(Constants.TEXT_RES_URL);
_jspx_th_SimpleFormRow_1.setDescription(Constants.TOOLTIP_RES_URL);
_jspx_th_SimpleFormRow_1.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
activeTag = _jspx_th_SimpleFormRow_1;
int urlRowStart= _jspx_th_SimpleFormRow_1.doStartTag();
if (urlRowStart != Tag.SKIP_BODY) {
try {
if (urlRowStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.pushBody();
 _bw = (ByteWriter) out;
 _jspx_th_SimpleFormRow_1.setBodyContent((BodyContent) out);
 _jspx_th_SimpleFormRow_1.doInitBody();
}
do {

      _bw.write(block11Bytes, block11);

Element _jspx_th_Element_0;
_jspx_th_Element_0 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_Element_0);
_jspx_th_Element_0.setPageContext(pageContext);
_jspx_th_Element_0.setParent(_jspx_th_SimpleFormRow_1);
_jspx_th_Element_0.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
// A 75-character textbox filled in with the URL from the session form; the size is parsed from the
// literal "75".
_jspx_th_Element_0.setSize(Integer.valueOf(StringUtils.valueOf("75")));
_jspx_th_Element_0.setName("resourceurl");
_jspx_th_Element_0.setValue(theForm.getResourceurl());
activeTag = _jspx_th_Element_0;
start= _jspx_th_Element_0.doStartTag();
if ( _jspx_th_Element_0.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_Element_0);
 return;
}
activeTag = _jspx_th_Element_0.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element_0);_jspx_th_Element_0.release();

      _bw.write(block8Bytes, block8);
} while (_jspx_th_SimpleFormRow_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (urlRowStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.popBody();
 _bw = (ByteWriter) out;
}
}
}
if ( _jspx_th_SimpleFormRow_1.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_SimpleFormRow_1);
 return;
}
activeTag = _jspx_th_SimpleFormRow_1.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleFormRow_1);_jspx_th_SimpleFormRow_1.release();

      _bw.write(block9Bytes, block9);

// Emits a newrow element under the form table. True means its end tag asked to skip the page and
// the tags were already released, so rendering stops here.
if (newRowAfterUrl(request, response, pageContext, activeTag, _jspx_th_FormTable_0)) return;

      _bw.write(block12Bytes, block12);

// add row for resource name and a field to input the text
SimpleFormRow _jspx_th_SimpleFormRow_3;
_jspx_th_SimpleFormRow_3 = new SimpleFormRow();
DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleFormRow_3);
_jspx_th_SimpleFormRow_3.setPageContext(pageContext);
_jspx_th_SimpleFormRow_3.setParent(_jspx_th_FormTable_0);
// A required row for the resource name, laid out like the URL row but with a narrower box.
_jspx_th_SimpleFormRow_3.setName("resourcename");
_jspx_th_SimpleFormRow_3.setLabel(Constants.TEXT_RES_NAME);
_jspx_th_SimpleFormRow_3.setDescription(Constants.TOOLTIP_RES_NAME);
_jspx_th_SimpleFormRow_3.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
activeTag = _jspx_th_SimpleFormRow_3;
int nameRowStart= _jspx_th_SimpleFormRow_3.doStartTag();
if (nameRowStart != Tag.SKIP_BODY) {
try {
if (nameRowStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.pushBody();
 _bw = (ByteWriter) out;
 _jspx_th_SimpleFormRow_3.setBodyContent((BodyContent) out);
 _jspx_th_SimpleFormRow_3.doInitBody();
}
do {

      _bw.write(block11Bytes, block11);

Element _jspx_th_Element_1;
_jspx_th_Element_1 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_Element_1);
_jspx_th_Element_1.setPageContext(pageContext);
_jspx_th_Element_1.setParent(_jspx_th_SimpleFormRow_3);
_jspx_th_Element_1.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
// The name textbox is 40 characters wide and is filled in from the form's resource name.
_jspx_th_Element_1.setSize(Integer.valueOf(StringUtils.valueOf("40")));
_jspx_th_Element_1.setName("resourcename");
_jspx_th_Element_1.setValue(theForm.getResourcename());
activeTag = _jspx_th_Element_1;
start= _jspx_th_Element_1.doStartTag();
if ( _jspx_th_Element_1.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_Element_1);
 return;
}
activeTag = _jspx_th_Element_1.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element_1);_jspx_th_Element_1.release();

      _bw.write(block8Bytes, block8);
} while (_jspx_th_SimpleFormRow_3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (nameRowStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.popBody();
 _bw = (ByteWriter) out;
}
}
}
if ( _jspx_th_SimpleFormRow_3.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_SimpleFormRow_3);
 return;
}
activeTag = _jspx_th_SimpleFormRow_3.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleFormRow_3);_jspx_th_SimpleFormRow_3.release();

      _bw.write(block9Bytes, block9);

// Another newrow between the name and type rows. A true result means rendering must stop.
if (newRowAfterName(request, response, pageContext, activeTag, _jspx_th_FormTable_0)) return;

      _bw.write(block13Bytes, block13);

// add row for resource type and a drop box menu
SimpleFormRow _jspx_th_SimpleFormRow_5;
_jspx_th_SimpleFormRow_5 = new SimpleFormRow();
DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleFormRow_5);
_jspx_th_SimpleFormRow_5.setPageContext(pageContext);
_jspx_th_SimpleFormRow_5.setParent(_jspx_th_FormTable_0);
_jspx_th_SimpleFormRow_5.setName("resourcetype");
_jspx_th_SimpleFormRow_5.setLabel(Constants.TEXT_RES_TYPE);
_jspx_th_SimpleFormRow_5.setDescription(Constants.TOOLTIP_RES_TYPE);
_jspx_th_SimpleFormRow_5.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
activeTag = _jspx_th_SimpleFormRow_5;
int typeRowStart= _jspx_th_SimpleFormRow_5.doStartTag();
if (typeRowStart != Tag.SKIP_BODY) {
try {
if (typeRowStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.pushBody();
 _bw = (ByteWriter) out;
 _jspx_th_SimpleFormRow_5.setBodyContent((BodyContent) out);
 _jspx_th_SimpleFormRow_5.doInitBody();
}
do {

      _bw.write(block14Bytes, block14);

Element _jspx_th_Element_3;
_jspx_th_Element_3 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_Element_3);
_jspx_th_Element_3.setPageContext(pageContext);
_jspx_th_Element_3.setParent(_jspx_th_SimpleFormRow_5);
_jspx_th_Element_3.setType((String) JspRuntimeUtils.convertType("menu", String.class, "type"));
_jspx_th_Element_3.setName("resourcetype");
// Menu options come from ResourceHelper for this request. The current selection is the form's type
// wrapped in a one-element list, so a null type still gives a list of one (null) entry.
_jspx_th_Element_3.setList(ResourceHelper.getResourceTypes(request));
_jspx_th_Element_3.setCheckedValues(Collections.singletonList(theForm.getResourcetype()));
_jspx_th_Element_3.setSize(Integer.valueOf(StringUtils.valueOf("1")));
activeTag = _jspx_th_Element_3;
start= _jspx_th_Element_3.doStartTag();
if ( _jspx_th_Element_3.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_Element_3);
 return;
}
activeTag = _jspx_th_Element_3.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element_3);_jspx_th_Element_3.release();

      _bw.write(block8Bytes, block8);
} while (_jspx_th_SimpleFormRow_5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (typeRowStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.popBody();
 _bw = (ByteWriter) out;
}
}
}
if ( _jspx_th_SimpleFormRow_5.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_SimpleFormRow_5);
 return;
}
activeTag = _jspx_th_SimpleFormRow_5.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleFormRow_5);_jspx_th_SimpleFormRow_5.release();

      // Written after the type row closes, just before the form table's after-body check.
      _bw.write(block15Bytes, block15);
} while (_jspx_th_FormTable_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (formTableStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.popBody();
 _bw = (ByteWriter) out;
}
}
}
if ( _jspx_th_FormTable_0.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_FormTable_0);
 return;
}
activeTag = _jspx_th_FormTable_0.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_FormTable_0);_jspx_th_FormTable_0.release();

      _bw.write(block9Bytes, block9);

// This newrow sits under the task table, after the form table has closed, and separates the input
// rows from the button bar.
if (newRowAfterType(request, response, pageContext, activeTag, _jspx_th_TaskTableTag_0)) return;

      _bw.write(block9Bytes, block9);

Element _jspx_th_Element_5;
_jspx_th_Element_5 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_Element_5);
_jspx_th_Element_5.setPageContext(pageContext);
_jspx_th_Element_5.setParent(_jspx_th_TaskTableTag_0);
// An "include" element holding the button bar: Next, an empty element, a separator icon, another
// empty element and Cancel, in that order.
_jspx_th_Element_5.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
activeTag = _jspx_th_Element_5;
int buttonsStart= _jspx_th_Element_5.doStartTag();
if (buttonsStart != Tag.SKIP_BODY) {
try {
if (buttonsStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.pushBody();
 _bw = (ByteWriter) out;
 _jspx_th_Element_5.setBodyContent((BodyContent) out);
 _jspx_th_Element_5.doInitBody();
}
do {

      _bw.write(block16Bytes, block16);

ActionButton _jspx_th_ActionButton_1;
_jspx_th_ActionButton_1 = new ActionButton();
DependencyInjectionHelper.inject(pageContext, _jspx_th_ActionButton_1);
_jspx_th_ActionButton_1.setPageContext(pageContext);
_jspx_th_ActionButton_1.setParent(_jspx_th_Element_5);
// The label comes from a request-aware constant. The command is the same action the form posts to,
// and the action is the javascript URL, so clicking Next runs the popup and the submit.
_jspx_th_ActionButton_1.setLabel(com.bea.alsb.console.support.Constants.BRACKET_NEXT(request));
_jspx_th_ActionButton_1.setCommand(Actions.ACTION_DO_LOAD_URL_RESOURCES);
_jspx_th_ActionButton_1.setAction(submitNext);
activeTag = _jspx_th_ActionButton_1;
start= _jspx_th_ActionButton_1.doStartTag();
if ( _jspx_th_ActionButton_1.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_ActionButton_1);
 return;
}
activeTag = _jspx_th_ActionButton_1.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_ActionButton_1);_jspx_th_ActionButton_1.release();

      _bw.write(block11Bytes, block11);

// Adds an element of type "null" between Next and the separator. True means the page must stop.
if (emptyElementAfterNext(request, response, pageContext, activeTag, _jspx_th_Element_5)) return;

      _bw.write(block16Bytes, block16);

Element _jspx_th_Element_7;
_jspx_th_Element_7 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_Element_7);
_jspx_th_Element_7.setPageContext(pageContext);
_jspx_th_Element_7.setParent(_jspx_th_Element_5);
_jspx_th_Element_7.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
// The separator icon between the Next and Cancel buttons.
_jspx_th_Element_7.setIcon(Icon.ICON_WIZ_SEP);
activeTag = _jspx_th_Element_7;
start= _jspx_th_Element_7.doStartTag();
if ( _jspx_th_Element_7.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_Element_7);
 return;
}
activeTag = _jspx_th_Element_7.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element_7);_jspx_th_Element_7.release();

      _bw.write(block16Bytes, block16);

// Adds a second "null" element between the separator and Cancel.
if (emptyElementAfterIcon(request, response, pageContext, activeTag, _jspx_th_Element_5)) return;

      _bw.write(block11Bytes, block11);

SubmitButton _jspx_th_SubmitButton_1;
_jspx_th_SubmitButton_1 = new SubmitButton();
DependencyInjectionHelper.inject(pageContext, _jspx_th_SubmitButton_1);
_jspx_th_SubmitButton_1.setPageContext(pageContext);
_jspx_th_SubmitButton_1.setParent(_jspx_th_Element_5);
// Cancel is a submit button for "theform" named "cancel".
_jspx_th_SubmitButton_1.setForm("theform");
_jspx_th_SubmitButton_1.setLabel(Text.CANCEL);
_jspx_th_SubmitButton_1.setName("cancel");
activeTag = _jspx_th_SubmitButton_1;
start= _jspx_th_SubmitButton_1.doStartTag();
if ( _jspx_th_SubmitButton_1.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_SubmitButton_1);
 return;
}
activeTag = _jspx_th_SubmitButton_1.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SubmitButton_1);_jspx_th_SubmitButton_1.release();

      _bw.write(block9Bytes, block9);
} while (_jspx_th_Element_5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (buttonsStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.popBody();
 _bw = (ByteWriter) out;
}
}
}
if ( _jspx_th_Element_5.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_Element_5);
 return;
}
activeTag = _jspx_th_Element_5.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element_5);_jspx_th_Element_5.release();

      _bw.write(block17Bytes, block17);
} while (_jspx_th_TaskTableTag_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (taskTableStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.popBody();
 _bw = (ByteWriter) out;
}
}
}
if ( _jspx_th_TaskTableTag_0.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_TaskTableTag_0);
 return;
}
activeTag = _jspx_th_TaskTableTag_0.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_TaskTableTag_0);_jspx_th_TaskTableTag_0.release();

      _bw.write(block5Bytes, block5);
} while (_jspx_th_SimpleFormTag_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (formStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.popBody();
 _bw = (ByteWriter) out;
}
}
}
if ( _jspx_th_SimpleFormTag_0.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_SimpleFormTag_0);
 return;
}
activeTag = _jspx_th_SimpleFormTag_0.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleFormTag_0);_jspx_th_SimpleFormTag_0.release();

      _bw.write(block0Bytes, block0);
} while (_jspx_th_TaskLayout_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (layoutStart == BodyTag.EVAL_BODY_BUFFERED) {
 out = pageContext.popBody();
 _bw = (ByteWriter) out;
}
}
}
if ( _jspx_th_TaskLayout_0.doEndTag() == Tag.SKIP_PAGE ){
 activeTag = null; // we are about to return to our parent
  releaseTags(pageContext, _jspx_th_TaskLayout_0);
 return;
}
activeTag = _jspx_th_TaskLayout_0.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_TaskLayout_0);_jspx_th_TaskLayout_0.release();

      _bw.write(block0Bytes, block0);

// PageEnd is emitted after every nested tag has closed, which is why activeTag is null at this
// point.
if (pageEnd(request, response, pageContext, activeTag, null)) return;

      _bw.write(block1Bytes, block1);
    } catch( Throwable e) {
      // A SkipPageException means a tag ended the page on purpose, so the method returns without
      // going to the error page.
      if (e instanceof SkipPageException)
        return;

      // Pops any body buffers still pushed by tags that were interrupted mid-body, so the error
      // page writes to the page-level writer.
      while ((out != null) && (out != oldOut))
        out = pageContext.popBody();

      // Releases the tag that was open when the failure happened and all its ancestors; a null
      // activeTag does nothing.
      releaseTags(pageContext, activeTag);
      pageContext.handlePageException(e);
    }
  }
    // Renders one body-less newrow Element under the form table. Returns true only when its end
    // tag returned SKIP_PAGE, after releasing it and its ancestors; otherwise it releases the
    // element and returns false. The writer is read from the page context, which reflects any body
    // the caller has pushed.
    private boolean newRowAfterUrl(ServletRequest request,
    		ServletResponse response,
    		PageContext pageContext, JspTag activeTag, FormTable _jspx_th_FormTable_0) 
    		throws Throwable { 
	    	JspWriter out = pageContext.getOut(); 
	    	ByteWriter _bw = (ByteWriter) out; 
            Element _jspx_th_Element_2 = null;
            _jspx_th_Element_2 = new Element();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_Element_2);
            _jspx_th_Element_2.setPageContext(pageContext);
            _jspx_th_Element_2.setParent(_jspx_th_FormTable_0);
            _jspx_th_Element_2.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
            activeTag = _jspx_th_Element_2;
            int start = _jspx_th_Element_2.doStartTag();
            if ( _jspx_th_Element_2.doEndTag() == Tag.SKIP_PAGE ){
              activeTag = null; // we are about to return to our parent
               releaseTags(pageContext, _jspx_th_Element_2);
              return true;
            }
            activeTag = _jspx_th_Element_2.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element_2);_jspx_th_Element_2.release();
        return false;
    }
    // Same steps as newRowAfterUrl, for the row break between the name and type rows, with the
    // form table as parent.
    private boolean newRowAfterName(ServletRequest request,
    		ServletResponse response,
    		PageContext pageContext, JspTag activeTag, FormTable _jspx_th_FormTable_0) 
    		throws Throwable { 
	    	JspWriter out = pageContext.getOut(); 
	    	ByteWriter _bw = (ByteWriter) out; 
            Element _jspx_th_Element_4 = null;
            _jspx_th_Element_4 = new Element();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_Element_4);
            _jspx_th_Element_4.setPageContext(pageContext);
            _jspx_th_Element_4.setParent(_jspx_th_FormTable_0);
            _jspx_th_Element_4.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
            activeTag = _jspx_th_Element_4;
            int start = _jspx_th_Element_4.doStartTag();
            if ( _jspx_th_Element_4.doEndTag() == Tag.SKIP_PAGE ){
              activeTag = null; // we are about to return to our parent
               releaseTags(pageContext, _jspx_th_Element_4);
              return true;
            }
            activeTag = _jspx_th_Element_4.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element_4);_jspx_th_Element_4.release();
        return false;
    }
    // Same newrow steps, but the parent is the task table because the form table has already
    // closed.
    private boolean newRowAfterType(ServletRequest request,
    		ServletResponse response,
    		PageContext pageContext, JspTag activeTag, TaskTableTag _jspx_th_TaskTableTag_0) 
    		throws Throwable { 
	    	JspWriter out = pageContext.getOut(); 
	    	ByteWriter _bw = (ByteWriter) out; 
            Element _jspx_th_Element_6 = null;
            _jspx_th_Element_6 = new Element();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_Element_6);
            _jspx_th_Element_6.setPageContext(pageContext);
            _jspx_th_Element_6.setParent(_jspx_th_TaskTableTag_0);
            _jspx_th_Element_6.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
            activeTag = _jspx_th_Element_6;
            int start = _jspx_th_Element_6.doStartTag();
            if ( _jspx_th_Element_6.doEndTag() == Tag.SKIP_PAGE ){
              activeTag = null; // we are about to return to our parent
               releaseTags(pageContext, _jspx_th_Element_6);
              return true;
            }
            activeTag = _jspx_th_Element_6.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element_6);_jspx_th_Element_6.release();
        return false;
    }
    // Renders a body-less Element of type "null" under the button bar. It returns true when the
    // end tag returns SKIP_PAGE, after releasing it and its ancestors.
    private boolean emptyElementAfterNext(ServletRequest request,
    		ServletResponse response,
    		PageContext pageContext, JspTag activeTag, Element _jspx_th_Element_5) 
    		throws Throwable { 
	    	JspWriter out = pageContext.getOut(); 
	    	ByteWriter _bw = (ByteWriter) out; 
            Element _jspx_th_Element_8 = null;
            _jspx_th_Element_8 = new Element();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_Element_8);
            _jspx_th_Element_8.setPageContext(pageContext);
            _jspx_th_Element_8.setParent(_jspx_th_Element_5);
            _jspx_th_Element_8.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
            activeTag = _jspx_th_Element_8;
            int start = _jspx_th_Element_8.doStartTag();
            if ( _jspx_th_Element_8.doEndTag() == Tag.SKIP_PAGE ){
              activeTag = null; // we are about to return to our parent
               releaseTags(pageContext, _jspx_th_Element_8);
              return true;
            }
            activeTag = _jspx_th_Element_8.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element_8);_jspx_th_Element_8.release();
        return false;
    }
    // Same steps as emptyElementAfterNext, for the slot between the separator icon and Cancel.
    private boolean emptyElementAfterIcon(ServletRequest request,
    		ServletResponse response,
    		PageContext pageContext, JspTag activeTag, Element _jspx_th_Element_5) 
    		throws Throwable { 
	    	JspWriter out = pageContext.getOut(); 
	    	ByteWriter _bw = (ByteWriter) out; 
            Element _jspx_th_Element_9 = null;
            _jspx_th_Element_9 = new Element();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_Element_9);
            _jspx_th_Element_9.setPageContext(pageContext);
            _jspx_th_Element_9.setParent(_jspx_th_Element_5);
            _jspx_th_Element_9.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
            activeTag = _jspx_th_Element_9;
            int start = _jspx_th_Element_9.doStartTag();
            if ( _jspx_th_Element_9.doEndTag() == Tag.SKIP_PAGE ){
              activeTag = null; // we are about to return to our parent
               releaseTags(pageContext, _jspx_th_Element_9);
              return true;
            }
            activeTag = _jspx_th_Element_9.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element_9);_jspx_th_Element_9.release();
        return false;
    }
    // Renders the top-level PageEnd with a null parent, the counterpart to PageStart at the top of
    // the page. It returns true when the end tag returns SKIP_PAGE, after releasing the tag.
    private boolean pageEnd(ServletRequest request,
    		ServletResponse response,
    		PageContext pageContext, JspTag activeTag, JspTag parent) 
    		throws Throwable { 
	    	JspWriter out = pageContext.getOut(); 
	    	ByteWriter _bw = (ByteWriter) out; 
            PageEnd _jspx_th_PageEnd_2 = null;
            _jspx_th_PageEnd_2 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_PageEnd_2);
            _jspx_th_PageEnd_2.setPageContext(pageContext);
            _jspx_th_PageEnd_2.setParent(null);
            activeTag = _jspx_th_PageEnd_2;
            int start = _jspx_th_PageEnd_2.doStartTag();
            if ( _jspx_th_PageEnd_2.doEndTag() == Tag.SKIP_PAGE ){
              activeTag = null; // we are about to return to our parent
               releaseTags(pageContext, _jspx_th_PageEnd_2);
              return true;
            }
            activeTag = _jspx_th_PageEnd_2.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_PageEnd_2);_jspx_th_PageEnd_2.release();
        return false;
    }
}
