/*
 * Renders the console page for editing a proxy service's access policy. It reads a service name
 * and an operation name from the session, writes a browser-title script, a Close button and an
 * optional service-details frame, then fills a policy editor layout template with named sections
 * of buttons and localized messages. _jspService drives the whole page, and each renderTagN helper
 * runs one custom tag plus its children. A helper returns true when some tag's doEndTag asks to
 * skip the rest of the page, and every caller passes that straight up by returning. The variable
 * _jspx_th tracks the innermost open tag so that a failure can release it and its parents. Static
 * markup is written through a ByteWriter, paired with bytes encoded once in UTF-8 when the class
 * loads.
 */
package jsp_servlet._jsp._authorization;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.security.SecurityText;
import com.bea.alsb.console.services.ServiceText;
import com.bea.console.taglib.html.SetBundle;
import com.bea.console.taglib.widget.ButtonBarButtonTag;
import com.bea.console.taglib.widget.ButtonBarTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.beehive.netui.tags.template.Section;
import org.apache.beehive.netui.tags.template.Template;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.struts.taglib.logic.NotEqualTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ELHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Serves one console page as a servlet built on JspBase. It also implements StaleIndicator, so the
 * container can ask through _isStale whether the page's resource has changed against the timestamp
 * recorded here.
 */
public final class __editproxyservicelevelpolicy extends JspBase implements StaleIndicator {


  /**
   * Walks from the given tag up through its parents and runs the dependency-injection preDestroy
   * hook on each one. Classic Tag handlers are also released, and any exception from release() is
   * swallowed so that one failing handler cannot stop the rest of the chain from being cleaned up.
   * SimpleTag entries only get preDestroy. A null argument makes the loop do nothing. The error
   * path and every skip-page branch rely on this method.
   */
  private static void releaseTags(PageContext pageContext, JspTag _jspx_th) {
    while (_jspx_th != null) {
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th);
      if (_jspx_th instanceof Tag) {
        Tag __t = (Tag) _jspx_th;
        // The parent link is read before release() is called, because release() may reset the
        // handler's state and the walk still needs the next tag up.
        _jspx_th = ((Tag) _jspx_th).getParent();
        try { __t.release(); } catch (Exception ex) { }
      } else {
        _jspx_th = ((SimpleTag) _jspx_th).getParent();
      }
    }
  }


  /**
   *  Releases a tag after doing a dependency injection cleanup.
   */
  private static void releaseTagWithInjection(PageContext pageContext, JspTag _jspx_th){
    // Unlike releaseTags, this touches only the one handler and lets an exception from release()
    // propagate. Every tag block calls it in its finally clause, so each handler is cleaned up
    // whether its body finished, asked to skip the page or threw.
    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th);
    if (_jspx_th instanceof Tag) {
      ((Tag) _jspx_th).release();
    }
  }

  /**
   * Asks the servlet context whether the page resource has changed relative to the recorded
   * timestamp; the context must implement StaleChecker or the cast fails. The OR chain starting
   * from false would mark the page stale if any listed resource were stale, and here exactly one
   * resource is listed.
   */
  public boolean _isStale() {
    boolean __result = false;
    javax.servlet.ServletContext __ctx = getServletConfig().getServletContext();
    StaleChecker __checker = (StaleChecker) __ctx;
    __result = __result || __checker.isResourceStale("/jsp/authorization/EditProxyServiceLevelPolicy.jsp", 1454228773000l, "12.2.1.4.0", "PST8PDT");
    return __result;
  }

  /**
   * Performs the same check as _isStale but uses a checker supplied by the caller, so it needs
   * neither an instance nor a servlet config.
   */
  public static boolean _staticIsStale(StaleChecker __checker) {
    boolean __result = false;
    __result = __result || __checker.isResourceStale("/jsp/authorization/EditProxyServiceLevelPolicy.jsp", 1454228773000l, "12.2.1.4.0", "PST8PDT");
    return __result;
  }

  /**
   * Starts with the interceptor from getNonOperExpressionInterceptor and is replaced in _jspInit
   * by the one configured for this servlet. Both scripted values that _jspService prints pass
   * through whichever interceptor is current at that moment.
   */
  private ExpressionInterceptor  expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();

  /**
   * This character set is named in the response content type and is used to encode the static
   * blocks. The interned copy in originalEncoding is the value that toBytes and the writer
   * actually receive.
   */
  private static final String _encoding = "UTF-8";
  /**
   * Encodes one static text block at class load. If the charset is not supported, it records that
   * in encodedBytesOk and returns null. _jspService hands that flag to the writer through
   * setInitCharacterEncoding, so the writer knows whether the byte arrays can be relied on.
   */
  private static final byte[] toBytes(String str) {
    try {
      return str.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException uee) {
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * This field must be declared, and so initialised, before any blockNBytes field. Static fields
   * initialise in source order, so a later initialiser setting it to true would overwrite a false
   * value already set by toBytes.
   */
  private static boolean encodedBytesOk = true;

  /**
   * This must also precede the block fields. If toBytes ran before this assignment, getBytes would
   * be handed a null charset name and throw a NullPointerException, which the catch for
   * UnsupportedEncodingException does not handle, and class initialisation would fail.
   */
  private static final String originalEncoding = _encoding.intern();


  /**
   * Each piece of static markup is held twice: as a String and as the bytes toBytes made from it.
   * Every write passes the pair to ByteWriter.write. block0 is a single newline and is written
   * several times around the scripted parts.
   */
  private static String block0 = "\n";
  private static final byte[] block0Bytes =
      toBytes(block0);
  private static String block1 = "\n\n\n";
  private static final byte[] block1Bytes =
      toBytes(block1);
  private static String block2 = "\n\n";
  private static final byte[] block2Bytes =
      toBytes(block2);
  /**
   * block3 and block4 bracket the browser title. _jspService prints the intercepted title between
   * them, so the title text ends up inside the single-quoted string assigned to document.title.
   */
  private static String block3 = "\n\n<script language=\"javascript\">\n    document.title = '";
  private static final byte[] block3Bytes =
      toBytes(block3);
  /**
   * Ends the title script and defines the jspId script variable, which the markup marks as used in
   * help. It then opens the page table and its first row; the Close button is rendered into that
   * row before block5 closes it.
   */
  private static String block4 = "';\n    // used in help\n    var jspId = 'SecurityConfiguration_AccessControl_EditServiceAuthorizationPolicies';\n</script>\n\n<table width=\"100%\">\n        <tr>\n            ";
  private static final byte[] block4Bytes =
      toBytes(block4);
  private static String block5 = "\n        </tr>\n<!--  service name display  -->\n";
  private static final byte[] block5Bytes =
      toBytes(block5);
  /**
   * Blocks 6 to 9 frame the optional service-details row. block6 opens the row, block7 pads around
   * each element inside the frame, block8 ends the frame body and block9 closes the row.
   */
  private static String block6 = "\n        <tr>\n            ";
  private static final byte[] block6Bytes =
      toBytes(block6);
  private static String block7 = "\n                ";
  private static final byte[] block7Bytes =
      toBytes(block7);
  private static String block8 = "\n            ";
  private static final byte[] block8Bytes =
      toBytes(block8);
  private static String block9 = "\n        </tr>\n";
  private static final byte[] block9Bytes =
      toBytes(block9);
  /**
   * Closes the page table before the bundle tag and the layout template are rendered.
   */
  private static String block10 = "\n</table>\n\n";
  private static final byte[] block10Bytes =
      toBytes(block10);
  /**
   * Blocks 11 to 16 are the whitespace runs written between the template's sections and inside
   * their bodies. They only shape the layout of the output text.
   */
  private static String block11 = "\n\n  ";
  private static final byte[] block11Bytes =
      toBytes(block11);
  private static String block12 = "\n    ";
  private static final byte[] block12Bytes =
      toBytes(block12);
  private static String block13 = "\n      ";
  private static final byte[] block13Bytes =
      toBytes(block13);
  private static String block14 = "\n  ";
  private static final byte[] block14Bytes =
      toBytes(block14);
  private static String block15 = "\n\n  \n\n  ";
  private static final byte[] block15Bytes =
      toBytes(block15);
  private static String block16 = "\n        ";
  private static final byte[] block16Bytes =
      toBytes(block16);

  /**
   * Passed to ELHelper.evaluate each time a message tag resolves ${current_bundle}.
   */
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


  protected void _jspInit() {

    // Swaps in the interceptor configured for this servlet's ServletConfig, so getServletConfig()
    // must already return the servlet's config when this runs.
    expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
  }


  /**
   * Builds the whole response for one request. It reads the session, writes the title script, the
   * Close button and the optional service frame, renders the bundle tag, and then runs the layout
   * template, whose body supplies every named section. An early return caused by a skip-page
   * signal still reaches the outer finally, which releases the page context. Any other Throwable
   * is handed to handlePageException after pushed body writers are unwound and the open tags are
   * released.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)

      throws ServletException, IOException
  {

    ServletConfig config = getServletConfig();

    javax.servlet.ServletContext application = config.getServletContext();
    JspTag _jspx_th = null;
    Object page = this;
    // Creates the page context with session support, a buffer size of 8192 and auto-flush on. The
    // outer finally releases it on every path out of the method.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,null, true, 8192, true);
    // Both this header and setContentType below declare UTF-8, which matches the charset the
    // static blocks were encoded in.
    response.setHeader("Content-Type", "text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The page writer is cast to ByteWriter, which is what lets the pre-encoded blocks be written
    // as bytes; a writer of any other type would fail this cast.
    ByteWriter _bw = (ByteWriter)out;
    _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // This reference is kept so the error path can pop pushed body writers until output is back at
    // the page's own writer.
    JspWriter _originalOut = out;
    // Creates a session if none exists, because the service and operation names are read from
    // session attributes.
    HttpSession session = request.getSession(true);
    try {

      response.setContentType("text/html;charset=UTF-8");

      _bw.write(block0Bytes, block0);
      _bw.write(block0Bytes, block0);

_bw.write(block1Bytes, block1);
_bw.write(block0Bytes, block0);
_bw.write(block0Bytes, block0);
_bw.write(block0Bytes, block0);
_bw.write(block0Bytes, block0);
_bw.write(block0Bytes, block0);


_bw.write(block2Bytes, block2);


// The service name comes from the session attribute sb_servicename. When that attribute is absent,
// svcName stays null and the whole service-details frame is skipped. A value that is not a String
// would fail the cast.
String svcName = null;
if (session.getAttribute("sb_servicename") != null) {
    svcName = (String) session.getAttribute("sb_servicename");
}

String operationName = null;
// The operation name is passed through Utils.nullify, and only a non-null result adds the
// operation row. That row sits inside the service frame, so it also needs svcName to be set.
operationName = Utils.nullify((String)session.getAttribute("operation_name_in_policies_portlet"));

String actionOverride = "/com/bea/alsb/console/authorization/service/closeAction";
// The Close button's URL is built around the actionOverride path. It combines the request, the
// page and portlet labels, and two empty String arrays.
String closePolicyPageURL = ActionUrl.getACLPageURL(request,
        "EditProxyServiceLevelPolicy",
        "EditProxyServiceLevelPolicyPortlet",
        actionOverride,
        new String[0],
        new String[0]);

      _bw.write(block3Bytes, block3);
      // The title is formatted by DEFAULT_BROWSER_TITLE_FORMAT_0 from the edit-message-policy
      // text, then printed through the expression interceptor between block3 and block4.
      out.print(expressionInterceptor.intercept(
          String.valueOf(Text.DEFAULT_BROWSER_TITLE_FORMAT_0.get(request, SecurityText.TEXT_EDIT_MESSAGE_POLICY)),
          pageContext,
          ExpressionInterceptor.Type.Scripting));
      _bw.write(block4Bytes, block4);

// The Close button is a classic tag with no parent. It points at closePolicyPageURL and uses the
// localized Close text as its label. Every tag block after this one follows the same sequence:
// create and inject, set page context and parent, set attributes, track the tag, run it, then
// restore tracking and release it.
ActionButton it = null;
int _jspx_eval_bean_actionButton = 0;
{
  // The handler was just declared null, so a new one is created and injected on every request;
  // handlers are not reused across requests.
  if (it == null){
    it = new ActionButton();
    DependencyInjectionHelper.inject(pageContext,it);
  }
  it.setPageContext(pageContext);
  it.setParent(null);
  it.setAction(closePolicyPageURL);
  it.setLabel(Text.CLOSE.get(request));
  // _jspx_th now names this tag as the innermost open one, so an exception thrown while it runs
  // can be matched to an open tag chain by the catch in _jspService.
  _jspx_th = it;
  try {
    _jspx_eval_bean_actionButton = it.doStartTag();
    // A SKIP_PAGE result from doEndTag ends the page: the tag chain is released and the method
    // returns, and the outer finally still releases the page context.
    if (it.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it); return; }
  } finally {
    // This finally runs before the outer catch, so a failing tag is released here and tracking
    // moves back to its parent, which is null at this level. The catch then only walks what
    // remains above it.
    _jspx_th = it.getParent();
    releaseTagWithInjection(pageContext,it);
  }
}

      _bw.write(block5Bytes, block5);
// The service frame and its rows are written only when the session carried a service name.
if ( svcName != null ) {

      _bw.write(block6Bytes, block6);

// The Frame groups the detail rows. Its body is evaluated once and is repeated only if doAfterBody
// asks for it.
Frame it2 = null;
int _jspx_eval_framesvcinfo = 0;
{
  if (it2 == null){
    it2 = new Frame();
    DependencyInjectionHelper.inject(pageContext,it2);
  }
  it2.setPageContext(pageContext);
  it2.setParent(null);
  _jspx_th = it2;
  try {
    _jspx_eval_framesvcinfo = it2.doStartTag();
    // A SKIP_BODY result omits the rows entirely; any other start result runs the body loop.
    if (_jspx_eval_framesvcinfo != Tag.SKIP_BODY) {
      try {
        // When the frame asks for buffering, a BodyContent writer is pushed and both out and _bw
        // are switched to it. The row markup is then captured for the tag rather than written
        // straight to the page, and doInitBody is called only in this case.
        if (_jspx_eval_framesvcinfo == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          it2.setBodyContent((BodyContent) out);
          it2.doInitBody();
        }
        do {

      _bw.write(block7Bytes, block7);

Element it3 = null;
int _jspx_eval_svcname = 0;
{
  if (it3 == null){
    it3 = new Element();
    DependencyInjectionHelper.inject(pageContext,it3);
  }
  it3.setPageContext(pageContext);
  // This is the service-name row. It uses the proxy-service resource label, a bold cell style and
  // a 20% label column, and its parent is the Frame handler.
  it3.setParent(it2);
  it3.setLabel(SecurityText.PROXY_SVC_RESOURCE_NAME);
  // convertType is applied to each literal attribute value with String as the target type and the
  // attribute name for context.
  it3.setStyle((String) JspRuntimeUtils.convertType("table_cell_data_bold", String.class, "style"));
  it3.setLabelWidth((String) JspRuntimeUtils.convertType("20%", String.class, "labelWidth"));
  it3.setValue(svcName);
  _jspx_th = it3;
  try {
    _jspx_eval_svcname = it3.doStartTag();
    if (it3.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it3); return; }
  } finally {
    _jspx_th = it3.getParent();
    releaseTagWithInjection(pageContext,it3);
  }
}

      _bw.write(block7Bytes, block7);
// The operation row appears only for a non-null operation name, with extra block7 padding around
// it.
if ( operationName != null ) {

      _bw.write(block7Bytes, block7);
 Element it4 = null;
int _jspx_eval_svcname2 = 0;
{
  if (it4 == null){
    it4 = new Element();
    DependencyInjectionHelper.inject(pageContext,it4);
  }
  it4.setPageContext(pageContext);
  it4.setParent(it2);
  // Same element settings as the service-name row, but labelled with the operation text and
  // showing operationName.
  it4.setLabel(ServiceText.OPERATION);
  it4.setLabelWidth((String) JspRuntimeUtils.convertType("20%", String.class, "labelWidth"));
  it4.setStyle((String) JspRuntimeUtils.convertType("table_cell_data_bold", String.class, "style"));
  it4.setValue(operationName);
  _jspx_th = it4;
  try {
    _jspx_eval_svcname2 = it4.doStartTag();
    if (it4.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it4); return; }
  } finally {
    _jspx_th = it4.getParent();
    releaseTagWithInjection(pageContext,it4);
  }
}

      _bw.write(block7Bytes, block7);
}

      _bw.write(block8Bytes, block8);

          // Any doAfterBody result other than EVAL_BODY_AGAIN ends the loop, so the rows are
          // normally written once.
          if (it2.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      } finally {
        // The body writer is popped only if one was pushed, which restores out and _bw to the
        // enclosing writer. This runs even when the body throws or returns early, so the writer
        // stack stays balanced.
        if (_jspx_eval_framesvcinfo == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _bw = (ByteWriter)out;
        }
      }
    }
    // doEndTag runs after the body writer has been popped, so the frame ends with its BodyContent
    // already complete.
    if (it2.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it2); return; }
  } finally {
    _jspx_th = it2.getParent();
    releaseTagWithInjection(pageContext,it2);
  }
}

      // Closes the service-details row; this is still inside the svcName check.
      _bw.write(block9Bytes, block9);
}

      // Closes the page table whether or not the service frame was written.
      _bw.write(block10Bytes, block10);
// Renders the resource-bundle tag outside the template. It has to run before the template, because
// each message tag inside the template reads ${current_bundle} from the page context. The null
// last argument leaves this tag without a parent.
if (renderTag4(request, response, pageContext, _jspx_th, null)) { return; }

      _bw.write(block2Bytes, block2);

// The layout template uses the policy editor layout as its template page. Every named section
// below is rendered in its body, and it5 is passed to each one as its parent.
Template it5 = null;
int _jspx_eval_bean_template_layout = 0;
{
  if (it5 == null){
    it5 = new Template();
    DependencyInjectionHelper.inject(pageContext,it5);
  }
  it5.setPageContext(pageContext);
  it5.setParent(null);
  it5.setTemplatePage((String) JspRuntimeUtils.convertType("/layouts/policyEditorLayout.jsp", String.class, "templatePage"));
  _jspx_th = it5;
  try {
    _jspx_eval_bean_template_layout = it5.doStartTag();
    // As with the frame, the template body runs only when doStartTag does not return SKIP_BODY. A
    // buffered result pushes a body writer, which the template receives through setBodyContent.
    if (_jspx_eval_bean_template_layout != Tag.SKIP_BODY) {
      try {
        if (_jspx_eval_bean_template_layout == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          it5.setBodyContent((BodyContent) out);
          it5.doInitBody();
        }
        do {

      _bw.write(block11Bytes, block11);
// The buttonBar section comes first. As with every renderTag call, a true result means a tag asked
// to skip the page, so _jspService returns at once without rendering the remaining sections.
if (renderTag6(request, response, pageContext, _jspx_th, it5)) { return; }
      _bw.write(block15Bytes, block15);

 // The introduction section is built inline rather than in a helper. Its body prints the service
 // policy introduction text through the expression interceptor.
 Section it6 = null;
 int _jspx_eval_section_header = 0;
 {
   if (it6 == null){
     it6 = new Section();
     DependencyInjectionHelper.inject(pageContext,it6);
   }
   it6.setPageContext(pageContext);
   it6.setParent(it5);
   it6.setName((String) JspRuntimeUtils.convertType("introduction", String.class, "name"));
   _jspx_th = it6;
   try {
     _jspx_eval_section_header = it6.doStartTag();
     if (_jspx_eval_section_header != Tag.SKIP_BODY) {
       try {
         if (_jspx_eval_section_header == BodyTag.EVAL_BODY_BUFFERED) {
           out = pageContext.pushBody();
           _bw = (ByteWriter)out;
           it6.setBodyContent((BodyContent) out);
           it6.doInitBody();
         }
         do {

       _bw.write(block12Bytes, block12);
           // The intro text goes to whichever writer is current, which is the section's
           // BodyContent if the section asked for buffering.
           out.print(expressionInterceptor.intercept(
            String.valueOf(SecurityText.TEXT_SERVICE_POLICY_INTRO.get(request)),
            pageContext,
            ExpressionInterceptor.Type.Scripting));
       _bw.write(block14Bytes, block14);

           if (it6.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
             break;
         } while (true);
       } finally {
         if (_jspx_eval_section_header == BodyTag.EVAL_BODY_BUFFERED) {
           out = pageContext.popBody();
           _bw = (ByteWriter)out;
         }
       }
     }
     // SKIP_PAGE from the introduction section returns from _jspService before the provider,
     // method and condition sections are rendered.
     if (it6.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it6); return; }
   } finally {
     _jspx_th = it6.getParent();
     releaseTagWithInjection(pageContext,it6);
   }
 }

      _bw.write(block11Bytes, block11);
// The remaining sections follow in a fixed order: provider separator, providers intro, providers
// label, methods intro, methods label, conditions intro, inherited-policy label, method separator
// and conditions separator. Each call passes _jspx_th, which by now is the template again, as the
// starting tracked tag, and passes it5 as the parent.
if (renderTag16(request, response, pageContext, _jspx_th, it5)) { return; }

      _bw.write(block11Bytes, block11);
if (renderTag18(request, response, pageContext, _jspx_th, it5)) { return; }

      _bw.write(block11Bytes, block11);
if (renderTag20(request, response, pageContext, _jspx_th, it5)) { return; }

      _bw.write(block11Bytes, block11);
if (renderTag22(request, response, pageContext, _jspx_th, it5)) { return; }

      _bw.write(block11Bytes, block11);
if (renderTag24(request, response, pageContext, _jspx_th, it5)) { return; }

      _bw.write(block11Bytes, block11);
if (renderTag26(request, response, pageContext, _jspx_th, it5)) { return; }

      _bw.write(block11Bytes, block11);
if (renderTag28(request, response, pageContext, _jspx_th, it5)) { return; }

      _bw.write(block11Bytes, block11);
if (renderTag33(request, response, pageContext, _jspx_th, it5)) { return; }

      _bw.write(block11Bytes, block11);
if (renderTag35(request, response, pageContext, _jspx_th, it5)) { return; }

      _bw.write(block2Bytes, block2);

          if (it5.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      } finally {
        if (_jspx_eval_bean_template_layout == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          _bw = (ByteWriter)out;
        }
      }
    }
    // The template's doEndTag runs once its whole body, with every section, has been produced.
    if (it5.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it5); return; }
  } finally {
    _jspx_th = it5.getParent();
    releaseTagWithInjection(pageContext,it5);
  }
}

      _bw.write(block0Bytes, block0);

    } catch (Throwable _t) {
      // The stack trace is rewritten through the source map loaded for this class before the
      // failure is handled.
      _t.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(_t.getStackTrace()));
      // A SkipPageException just ends the page quietly; the page context is still released in
      // finally.
      if (!(_t instanceof SkipPageException)){
        // Pops every pushed body writer until out is the page's own writer again, so the failure
        // is not handled while output is still directed into some tag's buffer.
        while (out != null && out != _originalOut) { out = pageContext.popBody(); }
        // Releases the innermost tag still tracked together with all of its parents.
        releaseTags(pageContext, _jspx_th);
        pageContext.handlePageException(_t);
      }
    } finally {
      // Runs on every exit, including a return after a skip-page signal and after
      // handlePageException.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
 }

/**
 * Runs the SetBundle tag with base name PolicyTextLocalizer, var current_bundle and scope page;
 * the message tags later read ${current_bundle}. It returns true only if doEndTag asks to skip the
 * page. The helper's _jspx_th is a local copy, so tracking changes made here never reach the
 * caller.
 */
private boolean renderTag4(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  // Every render helper starts the same way. Local tracking begins at the caller's tracked tag,
  // and out and _bw are read from the page context, so any output goes into the body writer the
  // enclosing tag has pushed.
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    SetBundle it7 = null;
    int _jspx_eval_bean_set_current_bundle = 0;
    {
      if (it7 == null){
        it7 = new SetBundle();
        DependencyInjectionHelper.inject(pageContext,it7);
      }
      it7.setPageContext(pageContext);
      // setParentForClassicTag receives the _temp_grandparent argument, which callers fill with
      // the enclosing tag handler; here it is null.
      JspRuntimeUtils.setParentForClassicTag(it7, _temp_grandparent);
      _jspx_th = it7;
      it7.setBaseName((String) JspRuntimeUtils.convertType("com.bea.alsb.console.messages.PolicyTextLocalizer", String.class, "basename"));
      it7.setVar((String) JspRuntimeUtils.convertType("current_bundle", String.class, "var"));
      it7.setScope((String) JspRuntimeUtils.convertType("page", String.class, "scope"));
      try {
        _jspx_eval_bean_set_current_bundle = it7.doStartTag();
        // SetBundle is not a BodyTag, so an EVAL_BODY_BUFFERED result is refused with a
        // JspTagException instead of being given a body writer. This tag has no body, so other
        // start results only lead on to doEndTag.
        if (_jspx_eval_bean_set_current_bundle == BodyTag.EVAL_BODY_BUFFERED) { throw new JspTagException("Since tag class " +
          "com.bea.console.taglib.html.SetBundle does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED"); }
        if (it7.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it7); return true; }
      } finally {
        _jspx_th = it7.getParent();
        releaseTagWithInjection(pageContext,it7);
      }
    }
    // false tells the caller to carry on with the rest of the page.
    return false;
    }

/**
 * Section named buttonBar, whose body holds the button bar built by renderTag7. Its parent is the
 * template that was passed in.
 */
private boolean renderTag6(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
     Section it8 = null;
     int _jspx_eval_section_policybuttonbar = 0;
     {
       if (it8 == null){
         it8 = new Section();
         DependencyInjectionHelper.inject(pageContext,it8);
       }
       it8.setPageContext(pageContext);
       JspRuntimeUtils.setParentForClassicTag(it8, _temp_grandparent);
       _jspx_th = it8;
       it8.setName((String) JspRuntimeUtils.convertType("buttonBar", String.class, "name"));
       try {
         _jspx_eval_section_policybuttonbar = it8.doStartTag();
         if (_jspx_eval_section_policybuttonbar != Tag.SKIP_BODY) {
           try {
             if (_jspx_eval_section_policybuttonbar == BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.pushBody();
               _bw = (ByteWriter)out;
               it8.setBodyContent((BodyContent) out);
               it8.doInitBody();
             }
             do {

           _bw.write(block12Bytes, block12);
// This section, not the template, is passed on as the button bar's parent.
if (renderTag7(request, response, pageContext, _jspx_th, it8)) { return true; }
           _bw.write(block14Bytes, block14);

               // The section body, and with it the whole button bar, is produced again only if
               // doAfterBody returns EVAL_BODY_AGAIN.
               if (it8.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                 break;
             } while (true);
           } finally {
             if (_jspx_eval_section_policybuttonbar == BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.popBody();
               _bw = (ByteWriter)out;
             }
           }
         }
         if (it8.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it8); return true; }
       } finally {
         _jspx_th = it8.getParent();
         releaseTagWithInjection(pageContext,it8);
       }
     }
     return false;
     }

/**
 * The button bar has seven buttons, rendered in a fixed order: add conditions, combine, uncombine,
 * move up, move down, remove and negate. If any button's doEndTag asks to skip the page, the later
 * buttons are skipped and true propagates upward, while the finally clauses still pop the body
 * writer and release the bar.
 */
private boolean renderTag7(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    ButtonBarTag it9 = null;
    int _jspx_eval_buttonBar = 0;
    {
      if (it9 == null){
        it9 = new ButtonBarTag();
        DependencyInjectionHelper.inject(pageContext,it9);
      }
      it9.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it9, _temp_grandparent);
      _jspx_th = it9;
      try {
        _jspx_eval_buttonBar = it9.doStartTag();
        if (_jspx_eval_buttonBar != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_buttonBar == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              it9.setBodyContent((BodyContent) out);
              it9.doInitBody();
            }
            do {

          _bw.write(block13Bytes, block13);
// Each button gets the bar handler it9 as its parent and is separated from the next by block13.
if (renderTag8(request, response, pageContext, _jspx_th, it9)) { return true; }
          _bw.write(block13Bytes, block13);
if (renderTag9(request, response, pageContext, _jspx_th, it9)) { return true; }
          _bw.write(block13Bytes, block13);
if (renderTag10(request, response, pageContext, _jspx_th, it9)) { return true; }
          _bw.write(block13Bytes, block13);
if (renderTag11(request, response, pageContext, _jspx_th, it9)) { return true; }
          _bw.write(block13Bytes, block13);
if (renderTag12(request, response, pageContext, _jspx_th, it9)) { return true; }
          _bw.write(block13Bytes, block13);
if (renderTag13(request, response, pageContext, _jspx_th, it9)) { return true; }
          _bw.write(block13Bytes, block13);
if (renderTag14(request, response, pageContext, _jspx_th, it9)) { return true; }
          _bw.write(block12Bytes, block12);

              if (it9.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          } finally {
            if (_jspx_eval_buttonBar == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        if (it9.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it9); return true; }
      } finally {
        _jspx_th = it9.getParent();
        releaseTagWithInjection(pageContext,it9);
      }
    }
    return false;
    }

/**
 * Add-conditions button: its label key is button.addconditions.label, its action is /addCondition,
 * and singlechange is false. It has no body, so only doStartTag and doEndTag run.
 */
private boolean renderTag8(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
             ButtonBarButtonTag it10 = null;
             int _jspx_eval_bean_button_addCondition = 0;
             {
               if (it10 == null){
                 it10 = new ButtonBarButtonTag();
                 DependencyInjectionHelper.inject(pageContext,it10);
               }
               it10.setPageContext(pageContext);
               JspRuntimeUtils.setParentForClassicTag(it10, _temp_grandparent);
               _jspx_th = it10;
               it10.setLabelId((String) JspRuntimeUtils.convertType("button.addconditions.label", String.class, "labelid"));
               // The flag is built from the literal text false by StringUtils.valueOf and then
               // Boolean.valueOf, the same way as for each other button in this bar.
               it10.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
               it10.setAction((String) JspRuntimeUtils.convertType("/addCondition", String.class, "action"));
               try {
                 _jspx_eval_bean_button_addCondition = it10.doStartTag();
                 if (it10.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it10); return true; }
               } finally {
                 _jspx_th = it10.getParent();
                 releaseTagWithInjection(pageContext,it10);
               }
             }
             return false;
             }

/**
 * Combine button: its label key is button.combine.label and its action is /combine, with
 * singlechange false.
 */
private boolean renderTag9(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
             ButtonBarButtonTag it11 = null;
             int _jspx_eval_bean_button_combineCondition = 0;
             {
               if (it11 == null){
                 it11 = new ButtonBarButtonTag();
                 DependencyInjectionHelper.inject(pageContext,it11);
               }
               it11.setPageContext(pageContext);
               JspRuntimeUtils.setParentForClassicTag(it11, _temp_grandparent);
               _jspx_th = it11;
               it11.setLabelId((String) JspRuntimeUtils.convertType("button.combine.label", String.class, "labelid"));
               it11.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
               it11.setAction((String) JspRuntimeUtils.convertType("/combine", String.class, "action"));
               try {
                 _jspx_eval_bean_button_combineCondition = it11.doStartTag();
                 if (it11.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it11); return true; }
               } finally {
                 _jspx_th = it11.getParent();
                 releaseTagWithInjection(pageContext,it11);
               }
             }
             return false;
             }

/**
 * Uncombine button: its label key is button.uncombine.label and its action is /uncombine, with
 * singlechange false.
 */
private boolean renderTag10(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
             ButtonBarButtonTag it12 = null;
             int _jspx_eval_bean_button_uncombineCondition = 0;
             {
               if (it12 == null){
                 it12 = new ButtonBarButtonTag();
                 DependencyInjectionHelper.inject(pageContext,it12);
               }
               it12.setPageContext(pageContext);
               JspRuntimeUtils.setParentForClassicTag(it12, _temp_grandparent);
               _jspx_th = it12;
               it12.setLabelId((String) JspRuntimeUtils.convertType("button.uncombine.label", String.class, "labelid"));
               it12.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
               it12.setAction((String) JspRuntimeUtils.convertType("/uncombine", String.class, "action"));
               try {
                 _jspx_eval_bean_button_uncombineCondition = it12.doStartTag();
                 if (it12.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it12); return true; }
               } finally {
                 _jspx_th = it12.getParent();
                 releaseTagWithInjection(pageContext,it12);
               }
             }
             return false;
             }

/**
 * Move-up button: its label key is button.moveup.label and its action is /moveUp, with
 * singlechange false.
 */
private boolean renderTag11(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
              ButtonBarButtonTag it13 = null;
             int _jspx_eval_bean_button_moveup = 0;
             {
               if (it13 == null){
                 it13 = new ButtonBarButtonTag();
                 DependencyInjectionHelper.inject(pageContext,it13);
               }
               it13.setPageContext(pageContext);
               JspRuntimeUtils.setParentForClassicTag(it13, _temp_grandparent);
               _jspx_th = it13;
               it13.setLabelId((String) JspRuntimeUtils.convertType("button.moveup.label", String.class, "labelid"));
               it13.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
               it13.setAction((String) JspRuntimeUtils.convertType("/moveUp", String.class, "action"));
               try {
                 _jspx_eval_bean_button_moveup = it13.doStartTag();
                 if (it13.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it13); return true; }
               } finally {
                 _jspx_th = it13.getParent();
                 releaseTagWithInjection(pageContext,it13);
               }
             }
             return false;
             }

/**
 * Move-down button: its label key is button.movedown.label and its action is /moveDown, with
 * singlechange false.
 */
private boolean renderTag12(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
             ButtonBarButtonTag it14 = null;
             int _jspx_eval_bean_button_movedown = 0;
             {
               if (it14 == null){
                 it14 = new ButtonBarButtonTag();
                 DependencyInjectionHelper.inject(pageContext,it14);
               }
               it14.setPageContext(pageContext);
               JspRuntimeUtils.setParentForClassicTag(it14, _temp_grandparent);
               _jspx_th = it14;
               it14.setLabelId((String) JspRuntimeUtils.convertType("button.movedown.label", String.class, "labelid"));
               it14.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
               it14.setAction((String) JspRuntimeUtils.convertType("/moveDown", String.class, "action"));
               try {
                 _jspx_eval_bean_button_movedown = it14.doStartTag();
                 if (it14.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it14); return true; }
               } finally {
                 _jspx_th = it14.getParent();
                 releaseTagWithInjection(pageContext,it14);
               }
             }
             return false;
             }

/**
 * Remove button: its label key is button.remove.label and its action is /remove, with singlechange
 * false.
 */
private boolean renderTag13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
             ButtonBarButtonTag it15 = null;
             int _jspx_eval_bean_button_remove2 = 0;
             {
               if (it15 == null){
                 it15 = new ButtonBarButtonTag();
                 DependencyInjectionHelper.inject(pageContext,it15);
               }
               it15.setPageContext(pageContext);
               JspRuntimeUtils.setParentForClassicTag(it15, _temp_grandparent);
               _jspx_th = it15;
               it15.setLabelId((String) JspRuntimeUtils.convertType("button.remove.label", String.class, "labelid"));
               it15.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
               it15.setAction((String) JspRuntimeUtils.convertType("/remove", String.class, "action"));
               try {
                 _jspx_eval_bean_button_remove2 = it15.doStartTag();
                 if (it15.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it15); return true; }
               } finally {
                 _jspx_th = it15.getParent();
                 releaseTagWithInjection(pageContext,it15);
               }
             }
             return false;
             }

/**
 * Negate button, the last in the bar: its label key is button.negate.label and its action is
 * /negate, with singlechange false.
 */
private boolean renderTag14(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
             ButtonBarButtonTag it16 = null;
             int _jspx_eval_bean_button_negate = 0;
             {
               if (it16 == null){
                 it16 = new ButtonBarButtonTag();
                 DependencyInjectionHelper.inject(pageContext,it16);
               }
               it16.setPageContext(pageContext);
               JspRuntimeUtils.setParentForClassicTag(it16, _temp_grandparent);
               _jspx_th = it16;
               it16.setLabelId((String) JspRuntimeUtils.convertType("button.negate.label", String.class, "labelid"));
               it16.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
               it16.setAction((String) JspRuntimeUtils.convertType("/negate", String.class, "action"));
               try {
                 _jspx_eval_bean_button_negate = it16.doStartTag();
                 if (it16.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it16); return true; }
               } finally {
                 _jspx_th = it16.getParent();
                 releaseTagWithInjection(pageContext,it16);
               }
             }
             return false;
             }

/**
 * Section named providerseparator. Its body is the provider separator message from renderTag17,
 * wrapped in block12 and block14.
 */
private boolean renderTag16(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    Section it19 = null;
    int _jspx_eval_section_resourceNameWidth = 0;
    {
      if (it19 == null){
        it19 = new Section();
        DependencyInjectionHelper.inject(pageContext,it19);
      }
      it19.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it19, _temp_grandparent);
      _jspx_th = it19;
      it19.setName((String) JspRuntimeUtils.convertType("providerseparator", String.class, "name"));
      try {
        _jspx_eval_section_resourceNameWidth = it19.doStartTag();
        if (_jspx_eval_section_resourceNameWidth != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_section_resourceNameWidth == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              it19.setBodyContent((BodyContent) out);
              it19.doInitBody();
            }
            do {

          _bw.write(block12Bytes, block12);
// The message tag's parent is this section handler, not the template.
if (renderTag17(request, response, pageContext, _jspx_th, it19)) { return true; }
          _bw.write(block14Bytes, block14);

              if (it19.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          } finally {
            if (_jspx_eval_section_resourceNameWidth == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        if (it19.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it19); return true; }
      } finally {
        _jspx_th = it19.getParent();
        releaseTagWithInjection(pageContext,it19);
      }
    }
    return false;
    }

/**
 * Message tag for the key service.proxy.policies.provider.separator. Its bundle is
 * ${current_bundle} evaluated as a LocalizationContext in this page context, so renderTag4 must
 * already have run.
 */
private boolean renderTag17(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
 MessageTag it20 = null;
 int _jspx_eval_fmt_message_resourceNameWidth = 0;
 {
   if (it20 == null){
     it20 = new MessageTag();
     DependencyInjectionHelper.inject(pageContext,it20);
   }
   it20.setPageContext(pageContext);
   JspRuntimeUtils.setParentForClassicTag(it20, _temp_grandparent);
   _jspx_th = it20;
   it20.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.provider.separator", String.class, "key"));
   // If current_bundle is not found in any scope, the evaluation yields no bundle and the tag
   // falls back to whatever MessageTag does without one.
   it20.setBundle((LocalizationContext)ELHelper.evaluate("${current_bundle}", LocalizationContext.class, pageContext, functionMapper));
   try {
     _jspx_eval_fmt_message_resourceNameWidth = it20.doStartTag();
     if (it20.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it20); return true; }
   } finally {
     _jspx_th = it20.getParent();
     releaseTagWithInjection(pageContext,it20);
   }
 }
 return false;
 }

/**
 * Section named providersIntroText, whose body is the providers introduction message from
 * renderTag19.
 */
private boolean renderTag18(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    Section it17 = null;
    int _jspx_eval_section_providersIntro = 0;
    {
      if (it17 == null){
        it17 = new Section();
        DependencyInjectionHelper.inject(pageContext,it17);
      }
      it17.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it17, _temp_grandparent);
      _jspx_th = it17;
      it17.setName((String) JspRuntimeUtils.convertType("providersIntroText", String.class, "name"));
      try {
        _jspx_eval_section_providersIntro = it17.doStartTag();
        if (_jspx_eval_section_providersIntro != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_section_providersIntro == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              it17.setBodyContent((BodyContent) out);
              it17.doInitBody();
            }
            do {

          _bw.write(block13Bytes, block13);
if (renderTag19(request, response, pageContext, _jspx_th, it17)) { return true; }
          _bw.write(block14Bytes, block14);

              if (it17.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          } finally {
            if (_jspx_eval_section_providersIntro == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        if (it17.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it17); return true; }
      } finally {
        _jspx_th = it17.getParent();
        releaseTagWithInjection(pageContext,it17);
      }
    }
    return false;
    }

/**
 * Message tag for the key service.proxy.policies.providers.introduction, resolved against
 * ${current_bundle}.
 */
private boolean renderTag19(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
     MessageTag it18 = null;
     int _jspx_eval_fmt_message_providersIntro = 0;
     {
       if (it18 == null){
         it18 = new MessageTag();
         DependencyInjectionHelper.inject(pageContext,it18);
       }
       it18.setPageContext(pageContext);
       JspRuntimeUtils.setParentForClassicTag(it18, _temp_grandparent);
       _jspx_th = it18;
       it18.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.providers.introduction", String.class, "key"));
       it18.setBundle((LocalizationContext)ELHelper.evaluate("${current_bundle}", LocalizationContext.class, pageContext, functionMapper));
       try {
         _jspx_eval_fmt_message_providersIntro = it18.doStartTag();
         if (it18.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it18); return true; }
       } finally {
         _jspx_th = it18.getParent();
         releaseTagWithInjection(pageContext,it18);
       }
     }
     return false;
     }

/**
 * Section named providersLabel, whose body is the providers label message from renderTag21.
 */
private boolean renderTag20(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    Section it21 = null;
    int _jspx_eval_section_providersLabel = 0;
    {
      if (it21 == null){
        it21 = new Section();
        DependencyInjectionHelper.inject(pageContext,it21);
      }
      it21.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it21, _temp_grandparent);
      _jspx_th = it21;
      it21.setName((String) JspRuntimeUtils.convertType("providersLabel", String.class, "name"));
      try {
        _jspx_eval_section_providersLabel = it21.doStartTag();
        if (_jspx_eval_section_providersLabel != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_section_providersLabel == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              it21.setBodyContent((BodyContent) out);
              it21.doInitBody();
            }
            do {

          _bw.write(block13Bytes, block13);
if (renderTag21(request, response, pageContext, _jspx_th, it21)) { return true; }
          _bw.write(block14Bytes, block14);

              if (it21.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          } finally {
            if (_jspx_eval_section_providersLabel == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        if (it21.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it21); return true; }
      } finally {
        _jspx_th = it21.getParent();
        releaseTagWithInjection(pageContext,it21);
      }
    }
    return false;
    }

/**
 * Message tag for the key service.proxy.policies.providers.label, resolved against
 * ${current_bundle}.
 */
private boolean renderTag21(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
     MessageTag it22 = null;
     int _jspx_eval_fmt_message_providersLabel = 0;
     {
       if (it22 == null){
         it22 = new MessageTag();
         DependencyInjectionHelper.inject(pageContext,it22);
       }
       it22.setPageContext(pageContext);
       JspRuntimeUtils.setParentForClassicTag(it22, _temp_grandparent);
       _jspx_th = it22;
       it22.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.providers.label", String.class, "key"));
       it22.setBundle((LocalizationContext)ELHelper.evaluate("${current_bundle}", LocalizationContext.class, pageContext, functionMapper));
       try {
         _jspx_eval_fmt_message_providersLabel = it22.doStartTag();
         if (it22.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it22); return true; }
       } finally {
         _jspx_th = it22.getParent();
         releaseTagWithInjection(pageContext,it22);
       }
     }
     return false;
     }

/**
 * Section named methodsIntroText, whose body is the methods introduction message from renderTag23.
 * Unlike its neighbours, it is padded with block16 before the message and block12 after it.
 */
private boolean renderTag22(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    Section it23 = null;
    int _jspx_eval_section_methodsIntro = 0;
    {
      if (it23 == null){
        it23 = new Section();
        DependencyInjectionHelper.inject(pageContext,it23);
      }
      it23.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it23, _temp_grandparent);
      _jspx_th = it23;
      it23.setName((String) JspRuntimeUtils.convertType("methodsIntroText", String.class, "name"));
      try {
        _jspx_eval_section_methodsIntro = it23.doStartTag();
        if (_jspx_eval_section_methodsIntro != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_section_methodsIntro == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              it23.setBodyContent((BodyContent) out);
              it23.doInitBody();
            }
            do {

          _bw.write(block16Bytes, block16);
if (renderTag23(request, response, pageContext, _jspx_th, it23)) { return true; }
          _bw.write(block12Bytes, block12);

              if (it23.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          } finally {
            if (_jspx_eval_section_methodsIntro == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        if (it23.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it23); return true; }
      } finally {
        _jspx_th = it23.getParent();
        releaseTagWithInjection(pageContext,it23);
      }
    }
    return false;
    }

/**
 * Message tag for the key service.proxy.policies.methods.introduction, resolved against
 * ${current_bundle}.
 */
private boolean renderTag23(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
     MessageTag it24 = null;
     int _jspx_eval_fmt_message_methodsIntro = 0;
     {
       if (it24 == null){
         it24 = new MessageTag();
         DependencyInjectionHelper.inject(pageContext,it24);
       }
       it24.setPageContext(pageContext);
       JspRuntimeUtils.setParentForClassicTag(it24, _temp_grandparent);
       _jspx_th = it24;
       it24.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.methods.introduction", String.class, "key"));
       it24.setBundle((LocalizationContext)ELHelper.evaluate("${current_bundle}", LocalizationContext.class, pageContext, functionMapper));
       try {
         _jspx_eval_fmt_message_methodsIntro = it24.doStartTag();
         if (it24.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it24); return true; }
       } finally {
         _jspx_th = it24.getParent();
         releaseTagWithInjection(pageContext,it24);
       }
     }
     return false;
     }

/**
 * Section named methodsLabel, whose body is the methods label message from renderTag25.
 */
private boolean renderTag24(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    Section it25 = null;
    int _jspx_eval_section_methodLabel = 0;
    {
      if (it25 == null){
        it25 = new Section();
        DependencyInjectionHelper.inject(pageContext,it25);
      }
      it25.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it25, _temp_grandparent);
      _jspx_th = it25;
      it25.setName((String) JspRuntimeUtils.convertType("methodsLabel", String.class, "name"));
      try {
        _jspx_eval_section_methodLabel = it25.doStartTag();
        if (_jspx_eval_section_methodLabel != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_section_methodLabel == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              it25.setBodyContent((BodyContent) out);
              it25.doInitBody();
            }
            do {

          _bw.write(block13Bytes, block13);
if (renderTag25(request, response, pageContext, _jspx_th, it25)) { return true; }
          _bw.write(block14Bytes, block14);

              if (it25.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          } finally {
            if (_jspx_eval_section_methodLabel == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        if (it25.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it25); return true; }
      } finally {
        _jspx_th = it25.getParent();
        releaseTagWithInjection(pageContext,it25);
      }
    }
    return false;
    }

/**
 * Message tag for the key service.proxy.policies.methods.label, resolved against
 * ${current_bundle}.
 */
private boolean renderTag25(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
     MessageTag it26 = null;
     int _jspx_eval_fmt_message_methodLabel = 0;
     {
       if (it26 == null){
         it26 = new MessageTag();
         DependencyInjectionHelper.inject(pageContext,it26);
       }
       it26.setPageContext(pageContext);
       JspRuntimeUtils.setParentForClassicTag(it26, _temp_grandparent);
       _jspx_th = it26;
       it26.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.methods.label", String.class, "key"));
       it26.setBundle((LocalizationContext)ELHelper.evaluate("${current_bundle}", LocalizationContext.class, pageContext, functionMapper));
       try {
         _jspx_eval_fmt_message_methodLabel = it26.doStartTag();
         if (it26.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it26); return true; }
       } finally {
         _jspx_th = it26.getParent();
         releaseTagWithInjection(pageContext,it26);
       }
     }
     return false;
     }

/**
 * Section named conditionsIntroText, whose body is the conditions introduction message from
 * renderTag27.
 */
private boolean renderTag26(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    Section it27 = null;
    int _jspx_eval_section_conditionsIntro = 0;
    {
      if (it27 == null){
        it27 = new Section();
        DependencyInjectionHelper.inject(pageContext,it27);
      }
      it27.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it27, _temp_grandparent);
      _jspx_th = it27;
      it27.setName((String) JspRuntimeUtils.convertType("conditionsIntroText", String.class, "name"));
      try {
        _jspx_eval_section_conditionsIntro = it27.doStartTag();
        if (_jspx_eval_section_conditionsIntro != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_section_conditionsIntro == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              it27.setBodyContent((BodyContent) out);
              it27.doInitBody();
            }
            do {

          _bw.write(block13Bytes, block13);
if (renderTag27(request, response, pageContext, _jspx_th, it27)) { return true; }
          _bw.write(block14Bytes, block14);

              if (it27.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          } finally {
            if (_jspx_eval_section_conditionsIntro == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        if (it27.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it27); return true; }
      } finally {
        _jspx_th = it27.getParent();
        releaseTagWithInjection(pageContext,it27);
      }
    }
    return false;
    }

/**
 * Message tag for the key service.proxy.policies.conditions.introduction, resolved against
 * ${current_bundle}.
 */
private boolean renderTag27(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
     MessageTag it28 = null;
     int _jspx_eval_fmt_message_conditionsIntro = 0;
     {
       if (it28 == null){
         it28 = new MessageTag();
         DependencyInjectionHelper.inject(pageContext,it28);
       }
       it28.setPageContext(pageContext);
       JspRuntimeUtils.setParentForClassicTag(it28, _temp_grandparent);
       _jspx_th = it28;
       it28.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.conditions.introduction", String.class, "key"));
       it28.setBundle((LocalizationContext)ELHelper.evaluate("${current_bundle}", LocalizationContext.class, pageContext, functionMapper));
       try {
         _jspx_eval_fmt_message_conditionsIntro = it28.doStartTag();
         if (it28.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it28); return true; }
       } finally {
         _jspx_th = it28.getParent();
         releaseTagWithInjection(pageContext,it28);
       }
     }
     return false;
     }

/**
 * Section named inheritedPolicyLabel. Its body runs two opposite tests in turn, renderTag29 and
 * then renderTag31, which both check the same form property.
 */
private boolean renderTag28(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    Section it29 = null;
    int _jspx_eval_section_inheritedPolicy = 0;
    {
      if (it29 == null){
        it29 = new Section();
        DependencyInjectionHelper.inject(pageContext,it29);
      }
      it29.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it29, _temp_grandparent);
      _jspx_th = it29;
      it29.setName((String) JspRuntimeUtils.convertType("inheritedPolicyLabel", String.class, "name"));
      try {
        _jspx_eval_section_inheritedPolicy = it29.doStartTag();
        if (_jspx_eval_section_inheritedPolicy != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_section_inheritedPolicy == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              it29.setBodyContent((BodyContent) out);
              it29.doInitBody();
            }
            do {

          _bw.write(block12Bytes, block12);
if (renderTag29(request, response, pageContext, _jspx_th, it29)) { return true; }
          _bw.write(block12Bytes, block12);
// Reached only if renderTag29 did not ask to skip the page.
if (renderTag31(request, response, pageContext, _jspx_th, it29)) { return true; }
          _bw.write(block14Bytes, block14);

              if (it29.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          } finally {
            if (_jspx_eval_section_inheritedPolicy == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        if (it29.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it29); return true; }
      } finally {
        _jspx_th = it29.getParent();
        releaseTagWithInjection(pageContext,it29);
      }
    }
    return false;
    }

/**
 * Struts equal tag. It renders its body, the overwritten-policy label, only when the property
 * policyExist of the bean policyEditorForm equals the text true.
 */
private boolean renderTag29(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    EqualTag it30 = null;
    int _jspx_eval_logic_equal_isOverwriting = 0;
    {
      if (it30 == null){
        it30 = new EqualTag();
        DependencyInjectionHelper.inject(pageContext,it30);
      }
      it30.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it30, _temp_grandparent);
      _jspx_th = it30;
      it30.setName((String) JspRuntimeUtils.convertType("policyEditorForm", String.class, "name"));
      it30.setProperty((String) JspRuntimeUtils.convertType("policyExist", String.class, "property"));
      it30.setValue((String) JspRuntimeUtils.convertType("true", String.class, "value"));
      try {
        _jspx_eval_logic_equal_isOverwriting = it30.doStartTag();
        if (_jspx_eval_logic_equal_isOverwriting != Tag.SKIP_BODY) {
          // EqualTag is not a BodyTag, so no body writer is pushed and a buffered result is
          // refused with a JspTagException; the body writes straight to the current writer.
          if (_jspx_eval_logic_equal_isOverwriting == BodyTag.EVAL_BODY_BUFFERED) { throw new JspTagException("Since tag class " +
            "org.apache.struts.taglib.logic.EqualTag does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED"); }
          do {

          _bw.write(block13Bytes, block13);
if (renderTag30(request, response, pageContext, _jspx_th, it30)) { return true; }
          _bw.write(block12Bytes, block12);

            // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN.
            if (it30.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (it30.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it30); return true; }
      } finally {
        _jspx_th = it30.getParent();
        releaseTagWithInjection(pageContext,it30);
      }
    }
    return false;
    }

/**
 * Message tag for the key service.proxy.policies.overwrittenpolicy.label, with the equal tag as
 * its parent.
 */
private boolean renderTag30(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
       MessageTag it31 = null;
       int _jspx_eval_fmt_message_isOverwriting = 0;
       {
         if (it31 == null){
           it31 = new MessageTag();
           DependencyInjectionHelper.inject(pageContext,it31);
         }
         it31.setPageContext(pageContext);
         JspRuntimeUtils.setParentForClassicTag(it31, _temp_grandparent);
         _jspx_th = it31;
         it31.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.overwrittenpolicy.label", String.class, "key"));
         it31.setBundle((LocalizationContext)ELHelper.evaluate("${current_bundle}", LocalizationContext.class, pageContext, functionMapper));
         try {
           _jspx_eval_fmt_message_isOverwriting = it31.doStartTag();
           if (it31.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it31); return true; }
         } finally {
           _jspx_th = it31.getParent();
           releaseTagWithInjection(pageContext,it31);
         }
       }
       return false;
       }

/**
 * Mirror of renderTag29 using notEqual on the same bean, property and value. For a given value of
 * policyExist, exactly one of the overwritten-policy and inherited-policy labels appears.
 */
private boolean renderTag31(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    NotEqualTag it32 = null;
    int _jspx_eval_logic_notEqual_hasInherited = 0;
    {
      if (it32 == null){
        it32 = new NotEqualTag();
        DependencyInjectionHelper.inject(pageContext,it32);
      }
      it32.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it32, _temp_grandparent);
      _jspx_th = it32;
      it32.setName((String) JspRuntimeUtils.convertType("policyEditorForm", String.class, "name"));
      it32.setProperty((String) JspRuntimeUtils.convertType("policyExist", String.class, "property"));
      it32.setValue((String) JspRuntimeUtils.convertType("true", String.class, "value"));
      try {
        _jspx_eval_logic_notEqual_hasInherited = it32.doStartTag();
        if (_jspx_eval_logic_notEqual_hasInherited != Tag.SKIP_BODY) {
          if (_jspx_eval_logic_notEqual_hasInherited == BodyTag.EVAL_BODY_BUFFERED) { throw new JspTagException("Since tag class " +
            "org.apache.struts.taglib.logic.NotEqualTag does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED"); }
          do {

          _bw.write(block13Bytes, block13);
if (renderTag32(request, response, pageContext, _jspx_th, it32)) { return true; }
          _bw.write(block12Bytes, block12);

            if (it32.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (it32.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it32); return true; }
      } finally {
        _jspx_th = it32.getParent();
        releaseTagWithInjection(pageContext,it32);
      }
    }
    return false;
    }

/**
 * Message tag for the key service.proxy.policies.inheritedpolicy.label, with the notEqual tag as
 * its parent.
 */
private boolean renderTag32(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
       MessageTag it33 = null;
       int _jspx_eval_fmt_message_hasInherited = 0;
       {
         if (it33 == null){
           it33 = new MessageTag();
           DependencyInjectionHelper.inject(pageContext,it33);
         }
         it33.setPageContext(pageContext);
         JspRuntimeUtils.setParentForClassicTag(it33, _temp_grandparent);
         _jspx_th = it33;
         it33.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.inheritedpolicy.label", String.class, "key"));
         it33.setBundle((LocalizationContext)ELHelper.evaluate("${current_bundle}", LocalizationContext.class, pageContext, functionMapper));
         try {
           _jspx_eval_fmt_message_hasInherited = it33.doStartTag();
           if (it33.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it33); return true; }
         } finally {
           _jspx_th = it33.getParent();
           releaseTagWithInjection(pageContext,it33);
         }
       }
       return false;
       }

/**
 * Section named methodseparator, whose body is the method separator message from renderTag34.
 */
private boolean renderTag33(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    Section it34 = null;
    int _jspx_eval_section_methodSeparator = 0;
    {
      if (it34 == null){
        it34 = new Section();
        DependencyInjectionHelper.inject(pageContext,it34);
      }
      it34.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it34, _temp_grandparent);
      _jspx_th = it34;
      it34.setName((String) JspRuntimeUtils.convertType("methodseparator", String.class, "name"));
      try {
        _jspx_eval_section_methodSeparator = it34.doStartTag();
        if (_jspx_eval_section_methodSeparator != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_section_methodSeparator == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              it34.setBodyContent((BodyContent) out);
              it34.doInitBody();
            }
            do {

          _bw.write(block12Bytes, block12);
if (renderTag34(request, response, pageContext, _jspx_th, it34)) { return true; }
          _bw.write(block14Bytes, block14);

              if (it34.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          } finally {
            if (_jspx_eval_section_methodSeparator == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        if (it34.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it34); return true; }
      } finally {
        _jspx_th = it34.getParent();
        releaseTagWithInjection(pageContext,it34);
      }
    }
    return false;
    }

/**
 * Message tag for the key service.proxy.policies.method.separator, resolved against
 * ${current_bundle}.
 */
private boolean renderTag34(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
 MessageTag it35 = null;
 int _jspx_eval_message_methodSeparator = 0;
 {
   if (it35 == null){
     it35 = new MessageTag();
     DependencyInjectionHelper.inject(pageContext,it35);
   }
   it35.setPageContext(pageContext);
   JspRuntimeUtils.setParentForClassicTag(it35, _temp_grandparent);
   _jspx_th = it35;
   it35.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.method.separator", String.class, "key"));
   it35.setBundle((LocalizationContext)ELHelper.evaluate("${current_bundle}", LocalizationContext.class, pageContext, functionMapper));
   try {
     _jspx_eval_message_methodSeparator = it35.doStartTag();
     if (it35.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it35); return true; }
   } finally {
     _jspx_th = it35.getParent();
     releaseTagWithInjection(pageContext,it35);
   }
 }
 return false;
 }

/**
 * Section named conditionsseparator. It is the last section rendered inside the template, and its
 * body is the conditions separator message from renderTag36.
 */
private boolean renderTag35(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
    Section it36 = null;
    int _jspx_eval_section_conditionsSeparator = 0;
    {
      if (it36 == null){
        it36 = new Section();
        DependencyInjectionHelper.inject(pageContext,it36);
      }
      it36.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(it36, _temp_grandparent);
      _jspx_th = it36;
      it36.setName((String) JspRuntimeUtils.convertType("conditionsseparator", String.class, "name"));
      try {
        _jspx_eval_section_conditionsSeparator = it36.doStartTag();
        if (_jspx_eval_section_conditionsSeparator != Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_section_conditionsSeparator == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              it36.setBodyContent((BodyContent) out);
              it36.doInitBody();
            }
            do {

          _bw.write(block12Bytes, block12);
if (renderTag36(request, response, pageContext, _jspx_th, it36)) { return true; }
          _bw.write(block14Bytes, block14);

              if (it36.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          } finally {
            if (_jspx_eval_section_conditionsSeparator == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        if (it36.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it36); return true; }
      } finally {
        _jspx_th = it36.getParent();
        releaseTagWithInjection(pageContext,it36);
      }
    }
    return false;
    }

/**
 * Message tag for the key service.proxy.policies.conditions.separator, resolved against
 * ${current_bundle}. Like every helper, it returns true only on a skip-page request from doEndTag.
 */
private boolean renderTag36(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _temp_parent, JspTag _temp_grandparent)
  throws Throwable {
  JspTag _jspx_th = _temp_parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
 MessageTag it37 = null;
 int _jspx_eval_message_conditionsSeparator = 0;
 {
   if (it37 == null){
     it37 = new MessageTag();
     DependencyInjectionHelper.inject(pageContext,it37);
   }
   it37.setPageContext(pageContext);
   JspRuntimeUtils.setParentForClassicTag(it37, _temp_grandparent);
   _jspx_th = it37;
   it37.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.conditions.separator", String.class, "key"));
   it37.setBundle((LocalizationContext)ELHelper.evaluate("${current_bundle}", LocalizationContext.class, pageContext, functionMapper));
   try {
     _jspx_eval_message_conditionsSeparator = it37.doStartTag();
     if (it37.doEndTag() == Tag.SKIP_PAGE) { _jspx_th = null; releaseTags(pageContext, it37); return true; }
   } finally {
     _jspx_th = it37.getParent();
     releaseTagWithInjection(pageContext,it37);
   }
 }
 return false;
 }


}
