/*
 * Renders the HTML result page for one service test invocation. It reads the test configuration
 * and form objects from the HTTP session and takes the recorded request, response, error,
 * transport metadata and trace from the invocation result. Each part is handed to a custom tag
 * handler nested inside one page-level form tag. _jspService drives every handler through the
 * classic tag lifecycle, with fixed whitespace and HTML comment blocks written between handlers as
 * pre-encoded UTF-8 bytes. A SKIP_PAGE result from any doEndTag stops rendering; the helper render
 * methods report that case by returning true. activeTag tracks the innermost open handler so the
 * catch block can release it after a failure.
 */
package jsp_servlet._jsp._test;

import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.taglibs.test.TestButtonSection;
import com.bea.alsb.console.taglibs.test.TestExpandableDataSection;
import com.bea.alsb.console.taglibs.test.TestInput;
import com.bea.alsb.console.taglibs.test.TestPage;
import com.bea.alsb.console.taglibs.test.TestTitleSection;
import com.bea.alsb.console.taglibs.test.TestViewData;
import com.bea.alsb.console.taglibs.test.TestViewTrace;
import com.bea.alsb.console.test.Constants;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.service.ServiceForm;
import com.bea.alsb.console.test.service.ServiceObject;
import com.bea.wli.sb.test.config.ServiceInvMsgDataType;
import com.bea.wli.sb.test.config.ServiceInvMsgType;
import com.bea.wli.sb.test.config.ServiceInvocationErrorType;
import com.bea.wli.sb.test.config.ServiceInvocationResultType;
import com.bea.wli.sb.transports.ResponseMetaDataXML;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.mail.internet.ContentType;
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
 * Servlet for the page resource at /jsp/test/ServiceResult.jsp; it holds no per-request instance
 * state, so every value used while rendering lives in locals of _jspService or of the helper
 * methods.
 */
public final class __serviceresult extends JspBase implements StaleIndicator {
  /**
   * Walks from the given tag up through its parents until it reaches null, calling preDestroy on
   * each one and release on classic Tag handlers. Passing a nested tag therefore also finishes
   * every enclosing tag. For example, releasing titleSection also releases testPage, because
   * titleSection's parent is testPage and testPage's parent is null. A null argument does nothing,
   * which is the case when activeTag was cleared or no tag had opened yet.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      if( t instanceof Tag) {
          DependencyInjectionHelper.preDestroy(pageContext, t);
        Tag tmp = (Tag) t;
        // The parent is read before release so the walk can continue even if release resets the
        // handler's fields.
        t = ((Tag)t).getParent();
        try {
          // A failing release is ignored so the ancestors above it are still finished.
          tmp.release();
        } catch (Exception e) {
          // swallow release
        }
      } else {
          DependencyInjectionHelper.preDestroy(pageContext, t);
        // Every JspTag that is not a classic Tag is treated as a SimpleTag here; any other JspTag
        // type would throw ClassCastException on this cast.
        t = ((SimpleTag)t).getParent();
      }
    }
  }

  /**
   * Lets the container ask whether the page source changed; it casts the servlet context to the
   * StaleChecker type, so it only works in a container whose context implements that interface.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }  

  public static boolean _staticIsStale(StaleChecker sci) {
    // Compares the page resource against the fixed stamp passed alongside its path; any difference
    // reported by the checker marks this class stale.
    if (sci.isResourceStale("/jsp/test/ServiceResult.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }

    return false;
  }  

  /**
   * Cleared by toBytes when the encoding is unsupported, and passed to setInitCharacterEncoding on
   * every request. It is declared before the byte fields so its true initializer runs first during
   * class initialization; if it were declared after them, it would reset a false written by
   * toBytes back to true.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Encoding used to turn every static text block into bytes; it must match the charset in the
   * Content-Type header set at the start of _jspService.
   */
  private static final String originalEncoding = 
    "UTF-8".intern();

  /**
   * Each blockN string is literal page text, mostly line breaks and indentation, and each has a
   * matching blockNBytes field holding its UTF-8 form.
   */
  private static final String block0 = 
	"\n"
;

  /**
   * Returns the block's bytes in originalEncoding, or null after clearing encodedBytesOk. Each
   * write call passes the string alongside its bytes, so the text itself is always available to
   * the writer.
   */
  private static byte[] toBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch(UnsupportedEncodingException u) {
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Byte arrays are computed once when the class loads, so no per-request encoding work is needed
   * for the static text.
   */
  private static final byte[] block0Bytes = toBytes(block0);
  private static final String block1 = 
	"\n\n"
;

  private static final byte[] block1Bytes = toBytes(block1);
  private static final String block2 = 
	"\n\n    "
;

  private static final byte[] block2Bytes = toBytes(block2);
  /**
   * Unlike most blocks, this one and blocks 5, 9, 17 and 18 carry HTML comments. Those comments
   * are sent to the browser as written and mark where each section begins in the page source.
   */
  private static final String block3 = 
	"\n\n\n    <!--\n            request section\n    -->\n    "
;

  private static final byte[] block3Bytes = toBytes(block3);
  private static final String block4 = 
	"\n            "
;

  private static final byte[] block4Bytes = toBytes(block4);
  private static final String block5 = 
	"\n\n    <!--\n            request attachment section; display attachment header name/values and file name\n    -->\n"
;

  private static final byte[] block5Bytes = toBytes(block5);
  private static final String block6 = 
	"\n         "
;

  private static final byte[] block6Bytes = toBytes(block6);
  private static final String block7 = 
	"\n\n             "
;

  private static final byte[] block7Bytes = toBytes(block7);
  private static final String block8 = 
	"\n             \n         "
;

  private static final byte[] block8Bytes = toBytes(block8);
  private static final String block9 = 
	"\n    <!--\n            response section\n    -->\n    "
;

  private static final byte[] block9Bytes = toBytes(block9);
  private static final String block10 = 
	"\n                "
;

  private static final byte[] block10Bytes = toBytes(block10);
  private static final String block11 = 
	"\n                    "
;

  private static final byte[] block11Bytes = toBytes(block11);
  private static final String block12 = 
	"\n                            "
;

  private static final byte[] block12Bytes = toBytes(block12);
  private static final String block13 = 
	"\n                        "
;

  private static final byte[] block13Bytes = toBytes(block13);
  private static final String block14 = 
	"\n    "
;

  private static final byte[] block14Bytes = toBytes(block14);
  private static final String block15 = 
	"\n        "
;

  private static final byte[] block15Bytes = toBytes(block15);
  private static final String block16 = 
	"\n\n            "
;

  private static final byte[] block16Bytes = toBytes(block16);
  private static final String block17 = 
	"\n\n    <!--\n            response transport metadata\n    -->\n    "
;

  private static final byte[] block17Bytes = toBytes(block17);
  private static final String block18 = 
	"\n\n\n    <!--\n            trace section\n    -->\n"
;

  private static final byte[] block18Bytes = toBytes(block18);
  private static final String block19 = 
	"\n\n                "
;

  private static final byte[] block19Bytes = toBytes(block19);
  private static final String block20 = 
	"\n\n        "
;

  private static final byte[] block20Bytes = toBytes(block20);

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


  /**
   * Renders the whole page in document order: title, top buttons, request, request attachments,
   * response, response attachments, transport metadata, optional trace, bottom buttons, then the
   * page end. Every handler is created fresh, injected, given the page context and its parent, run
   * through doStartTag and doEndTag, then given preDestroy and release. A SKIP_PAGE result at any
   * doEndTag returns at once. Any other throwable reaches the catch at the end of the method.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    // The returned context is not kept; only the config object is held.
    config.getServletContext();
    Object page = this;
    JspWriter out = null;
    // Arguments after the request and response are: no error page URL, a session is needed, an
    // 8192-byte output buffer, and automatic flushing when that buffer fills.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
        this, request, response,
	
	null, true, 8192, true);

      // Set before anything is written so the UTF-8 charset reaches the browser along with the
      // bytes produced from originalEncoding.
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
    
    out = pageContext.getOut();
    // The container's page writer must be a ByteWriter; the static blocks are written through its
    // byte-and-string write method.
    ByteWriter byteWriter = (ByteWriter) out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

  // Kept so the catch block can pop pushed body buffers until the writer is back to this one.
  JspWriter originalOut = out;

    // Creates a session if none exists; the configuration and form objects below are read from it
    // by fixed attribute names.
    HttpSession session = request.getSession(true);
    JspTag activeTag = null;
    try {
      // These writes reproduce the line breaks that the page's directives and imports leave before
      // the first tag.
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
 

	  
  /* Initialization */
  ServiceObject svcObj = (ServiceObject)session.getAttribute( "com.bea.alsb.console.test.Config" );
  // The form supplies the XML edit flag for the request section and the list of request
  // attachments shown later.
  ServiceForm svcForm = (ServiceForm)session.getAttribute( "com.bea.alsb.console.test.form" );
  // The invocation result is the single source for everything displayed: request, response, error,
  // metadata and trace.
  ServiceInvocationResultType resultType = (ServiceInvocationResultType)svcObj.getInvocationResult();
  ServiceInvMsgType reqType = resultType.getRequest();
  // The request section opens expanded only when the service type is 1 or 4 and the form is not in
  // XML edit mode. For example, type 4 with isXmlEdit false gives true; type 4 in XML edit mode
  // gives false; type 2 always gives false.
  boolean expandReqSection = (((svcObj.getType() == 1)
	                          || (svcObj.getType() == 4))
								              && !svcForm.isXmlEdit() );

  ServiceInvMsgType respType = resultType.getResponse();
  // The localized proxy or business title is resolved for this request, then joined with the
  // service's local name. A resolved title T and a local name Orders give "T - Orders".
  Object title = svcObj.isProxy() ?
      TestServiceText.TEXT_PROXY_TITLE.get(request) :
      TestServiceText.TEXT_BUSINESS_TITLE.get(request);
  title = title + " - " + svcObj.getRef().getLocalName();
  // Form action URL for the page, built from the service reference; the form posts back to the
  // request page for the same service.
  String url = TestServiceUIHelper.getRequestPageUrl( svcObj.getRef(), pageContext );
  // The same id names the form on testPage and is passed to the button builder, so both button
  // rows act on this form.
  String formId = "theform";
  Constants.AttachmentContent attachments = null;
  boolean hasAttachments = false;
  // The transport metadata decides whether the response is shown as multipart content with
  // attachments.
  ResponseMetaDataXML metadata =  resultType.getMetadata();
  String ct = Constants.getContentType( metadata);
  try {
    // hasAttachments becomes true only when a content type exists, parses, and has primary type
    // multipart. For example, "multipart/related; boundary=x" gives true and "text/xml" gives
    // false. A null value or a parse failure leaves it false.
    if(ct!=null && "multipart".equals( (new ContentType(ct)).getPrimaryType())) {
      hasAttachments = true;
    }
  } catch( Exception e) {}
  // Built once and used by both the top and bottom button sections, so the two rows are identical.
  Object[] buttons = TestServiceUIHelper.getResponseFormButtons(formId);
  byteWriter.write(block0Bytes, block0);
  PageStart pageStart = null;
  int pageStartResult = 0;


        // The local was just set to null, so this test always passes: a new handler is created and
        // injected on each request, and handlers are never pooled.
        if( pageStart == null ) {
           pageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
           DependencyInjectionHelper.inject(pageContext, pageStart);}
        pageStart.setPageContext(pageContext);
        pageStart.setParent(null);
              // Receives the title text object itself, not the resolved string used for title
              // above; the tag resolves it later.
              pageStart.setBrowserTitle(svcObj.isProxy() ?
      TestServiceText.TEXT_PROXY_TITLE :
      TestServiceText.TEXT_BUSINESS_TITLE);
        // Fixed id given to the page-start tag for this page.
        pageStart.setJspId("Test_ServiceResult");
  activeTag = pageStart;
        pageStartResult = pageStart.doStartTag();
        // The page-start tag has no body; only its end result matters. SKIP_PAGE releases it and
        // ends the request with nothing more written.
        if (pageStart.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, pageStart);
           return ;
        }
        // After a normal end, activeTag goes back to the parent, which is null for this top-level
        // tag, so a later failure does not release this finished handler again.
        activeTag = pageStart.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageStart);
pageStart.release();
   
  // The remaining page body is written inside the form tag below.
  byteWriter.write(block1Bytes, block1);
  TestPage testPage = null;
  int testPageResult = 0;


        // testPage wraps every section in one form named formId with action url, and it is the
        // parent of all section tags.
        if( testPage == null ) {
           testPage = new com.bea.alsb.console.taglibs.test.TestPage();
           DependencyInjectionHelper.inject(pageContext, testPage);}
        testPage.setPageContext(pageContext);
        testPage.setParent(null);
                      // Form attributes must be set before doStartTag, because the tag reads them
                      // when it starts.
                      testPage.setFormname(formId);
          testPage.setFormaction(url);
  activeTag = testPage;
        testPageResult = testPage.doStartTag();
        // A SKIP_BODY result skips every section inside the form, but doEndTag below still runs.
        if (testPageResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (testPageResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              // With buffered body output, a BodyContent writer is pushed and becomes the target
              // of all body writes. byteWriter is re-cast from it so the static blocks go into the
              // buffer and not straight to the page; popBody in the finally block restores the
              // outer writer.
              out = pageContext.pushBody();
          byteWriter = (ByteWriter) out;
              testPage.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              testPage.doInitBody();
            }
            // The body runs again while doAfterBody returns EVAL_BODY_AGAIN. Each pass creates
            // fresh child handlers, because every child is declared and built inside the loop.
            do {
              byteWriter.write(block2Bytes, block2);
  TestTitleSection titleSection = null;
  int titleSectionResult = 0;


        if( titleSection == null ) {
           titleSection = new com.bea.alsb.console.taglibs.test.TestTitleSection();
           DependencyInjectionHelper.inject(pageContext, titleSection);}
        titleSection.setPageContext(pageContext);
        // The title and button sections are direct children of testPage, so the tags can find the
        // enclosing form through getParent.
        titleSection.setParent(testPage);
                      titleSection.setTitle(title);
            // The icon follows the same proxy-or-business choice as the title.
            titleSection.setIcon(svcObj.isProxy() ?
                  Constants.ICON_PROXY : Constants.ICON_BUSINESS);
  activeTag = titleSection;
        titleSectionResult = titleSection.doStartTag();
        if (titleSection.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, titleSection);
           return ;
        }
        activeTag = titleSection.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, titleSection);
titleSection.release();
  
  byteWriter.write(block2Bytes, block2);
  TestButtonSection buttonSection = null;
  int buttonSectionResult = 0;


        if( buttonSection == null ) {
           buttonSection = new com.bea.alsb.console.taglibs.test.TestButtonSection();
           DependencyInjectionHelper.inject(pageContext, buttonSection);}
        buttonSection.setPageContext(pageContext);
        buttonSection.setParent(testPage);
                      // The buttons array built from formId is shared with the bottom button
                      // section.
                      buttonSection.setButtons(buttons);
  activeTag = buttonSection;
        buttonSectionResult = buttonSection.doStartTag();
        if (buttonSection.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, buttonSection);
           return ;
        }
        activeTag = buttonSection.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, buttonSection);
buttonSection.release();
  
  // Block 3 opens the request section with its marking HTML comment.
  byteWriter.write(block3Bytes, block3);
  TestExpandableDataSection requestSection = null;
  int requestSectionResult = 0;


        if( requestSection == null ) {
           requestSection = new com.bea.alsb.console.taglibs.test.TestExpandableDataSection();
           DependencyInjectionHelper.inject(pageContext, requestSection);}
        requestSection.setPageContext(pageContext);
        requestSection.setParent(testPage);
                      requestSection.setIcon(Constants.ICON_REQUEST);
          requestSection.setTitle(TestServiceText.TEXT_SVC_HDR_REQUEST);
          requestSection.setDesc(TestServiceText.TEXT_SVC_HDR_REQUEST_RESULT_TOOLTIP);
            // The string-to-Boolean conversion always yields true, so the request section can
            // always be collapsed and expanded.
            requestSection.setExpandable(Boolean.valueOf(StringUtils.valueOf("true")));
            // Only the initial state varies, taken from expandReqSection.
            requestSection.setExpanded((expandReqSection));
                      // Fixed DOM id for the section; the other sections use ids of the same kind,
                      // and the attachment sections add a number.
                      requestSection.setId("sectionRespRequest");
  activeTag = requestSection;
        requestSectionResult = requestSection.doStartTag();
        // The same buffered-body pattern as testPage: push and re-cast on EVAL_BODY_BUFFERED, loop
        // on EVAL_BODY_AGAIN, and pop in finally.
        if (requestSectionResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (requestSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
          byteWriter = (ByteWriter) out;
              requestSection.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              requestSection.doInitBody();
            }
            do {
              byteWriter.write(block1Bytes, block1);
  String inputType = null;
  Object data = null;
  // The user part of the request is checked in a fixed order: XML first, then text, then binary.
  // The first one set decides the view type. A message with both XML and text shows only the XML.
  if(reqType.isSetUser()) {
    ServiceInvMsgDataType msg = reqType.getUser();
    if(msg.isSetXml()) {
      inputType = "xml";
      data = msg.getXml();
    } else if(msg.isSetText()) {
      inputType = "text";
      data = msg.getText();
    } else if(msg.isSetBinary()) {
      inputType = "binary";
      data = msg.getBinary();
    }
  }
  // No user part, or a user part with none of the three forms set, leaves inputType null and shows
  // the no-request message.
  if (inputType == null) {//no data found . display no data message
  
  byteWriter.write(block4Bytes, block4);
  TestViewData noRequestView = null;
  int noRequestViewResult = 0;


        if( noRequestView == null ) {
           noRequestView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, noRequestView);}
        noRequestView.setPageContext(pageContext);
        noRequestView.setParent(requestSection);
                      // The literal "text" goes through the runtime converter to a String before
                      // reaching the view.
                      noRequestView.setType( (String) JspRuntimeUtils.convertType("text", String.class, "type") );
          // The message is passed as a text object here, while the no-response message later is
          // resolved with get(request) first.
          noRequestView.setData(TestServiceText.TEXT_SVC_NO_REQUEST);
  activeTag = noRequestView;
        noRequestViewResult = noRequestView.doStartTag();
        if (noRequestView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, noRequestView);
           return ;
        }
        activeTag = noRequestView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, noRequestView);
noRequestView.release();
    
  byteWriter.write(block0Bytes, block0);
 } else {
  
  byteWriter.write(block4Bytes, block4);
  TestViewData requestView = null;
  int requestViewResult = 0;


        if( requestView == null ) {
           requestView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, requestView);}
        requestView.setPageContext(pageContext);
        requestView.setParent(requestSection);
                      requestView.setType(inputType);
          // data holds the object found above; its runtime type varies with inputType, so the view
          // must accept all three forms.
          requestView.setData(data);
  activeTag = requestView;
        requestViewResult = requestView.doStartTag();
        if (requestView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, requestView);
           return ;
        }
        activeTag = requestView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, requestView);
requestView.release();
  
  byteWriter.write(block1Bytes, block1);
 }
   
 // generate service request 
  String serviceInputType = null;
  // The service part of the request is shown as a second view under the user part. It reuses data,
  // so data is overwritten only when a form is found. If the service part has none of the three
  // forms, serviceInputType stays null and nothing is rendered for it.
  if(reqType.isSetService()) {
    ServiceInvMsgDataType msg = reqType.getService();
    if(msg.isSetXml()) {
      serviceInputType = "xml";
      data = msg.getXml();
    } else if(msg.isSetText()) {
      serviceInputType = "text";
      data = msg.getText();
    } else if(msg.isSetBinary()) {
      serviceInputType = "binary";
      data = msg.getBinary();
    }
  }
  if(serviceInputType != null) {

  byteWriter.write(block4Bytes, block4);
  // A vertical spacer separates the user and service views. A true result means SKIP_PAGE, and the
  // helper has already released the spacer and its ancestors, so this method only returns.
  if (renderSpacer1(
      request, response, pageContext, activeTag, requestSection)) {
    return;
  }
  byteWriter.write(block4Bytes, block4);
  TestViewData serviceView = null;
  int serviceViewResult = 0;


        if( serviceView == null ) {
           serviceView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, serviceView);}
        serviceView.setPageContext(pageContext);
        serviceView.setParent(requestSection);
                      // serviceInputType, not inputType, decides the type, so the user and service
                      // parts can have different types.
                      serviceView.setType(serviceInputType);
          serviceView.setData(data);
  activeTag = serviceView;
        serviceViewResult = serviceView.doStartTag();
        if (serviceView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, serviceView);
           return ;
        }
        activeTag = serviceView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, serviceView);
serviceView.release();
  
  byteWriter.write(block1Bytes, block1);
 } /* End of if condition checking for generated request */

  
  byteWriter.write(block2Bytes, block2);
            } while (requestSection.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          } finally {
            // Restores the outer writer only if one was pushed, so the writers stay balanced even
            // when a child throws.
            if (requestSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
          byteWriter = (ByteWriter) out;
            }
          }
        }
        // The section's end runs after the body and after the writer is restored, so the section's
        // final output goes to the outer writer.
        if (requestSection.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, requestSection);
           return ;
        }
        activeTag = requestSection.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, requestSection);
// From here on activeTag is testPage again, the parent read just before.
requestSection.release();
  // Block 5 opens the request attachment area with its marking HTML comment.
  byteWriter.write(block5Bytes, block5);

        // begin request attachments section
        LinkedList<TestServiceUIHelper.TestAttachmentsInfo> reqAttachments = svcForm.getAttachments();
        // One ordered map is rebuilt per attachment, so the rows of one section never leak into
        // the next.
        Map<String, String> reqAttachData;
        // The counter numbers the attachment sections from 1 for both titles and DOM ids.
        int requestAttachmentIndex = 1;
        // An empty attachment list renders no sections at all.
        for(TestServiceUIHelper.TestAttachmentsInfo info: reqAttachments) {
          // LinkedHashMap keeps the headers in the attachment's own order and puts the file-name
          // row last. A header whose name equals the localized file-name label would have its
          // value replaced by the file path.
          reqAttachData =  new LinkedHashMap<String, String>();
          reqAttachData.putAll( info._headers);
          reqAttachData.put( TestServiceText.TEXT_SVC_ATTACHMENT_FILE_NAME.get( request), info._filePath);
          
  byteWriter.write(block6Bytes, block6);
  TestExpandableDataSection requestAttachmentSection = null;
  int requestAttachmentSectionResult = 0;


        if( requestAttachmentSection == null ) {
           requestAttachmentSection = new com.bea.alsb.console.taglibs.test.TestExpandableDataSection();
           DependencyInjectionHelper.inject(pageContext, requestAttachmentSection);}
        requestAttachmentSection.setPageContext(pageContext);
        // Attachment sections are siblings of the request section under testPage, not children of
        // it.
        requestAttachmentSection.setParent(testPage);
                      requestAttachmentSection.setIcon(Constants.ICON_ATTACH_REQUEST);
          // The title takes the current count and then increments it; the id below subtracts one
          // to get the same number back. For the first attachment the title gets 1 and the id is
          // "sectionReqAttachResult_1"; the counter then stands at 2.
          requestAttachmentSection.setTitle(TestServiceText.TEXT_SVC_HDR_REQUEST_ATTACHMENT.get(request, (requestAttachmentIndex++)));
          requestAttachmentSection.setDesc(TestServiceText.TEXT_SVC_HDR_REQUEST_ATTACHMENT_TOOLTIP);
            requestAttachmentSection.setExpandable(Boolean.valueOf(StringUtils.valueOf("true")));
            // Attachment sections always start collapsed.
            requestAttachmentSection.setExpanded(Boolean.valueOf(StringUtils.valueOf("false")));
                      requestAttachmentSection.setId("sectionReqAttachResult_"+(requestAttachmentIndex-1));
  activeTag = requestAttachmentSection;
        requestAttachmentSectionResult = requestAttachmentSection.doStartTag();
        if (requestAttachmentSectionResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (requestAttachmentSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
          byteWriter = (ByteWriter) out;
              requestAttachmentSection.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              requestAttachmentSection.doInitBody();
            }
            do {
              byteWriter.write(block7Bytes, block7);
  TestViewData requestAttachmentView = null;
  int requestAttachmentViewResult = 0;


        if( requestAttachmentView == null ) {
           requestAttachmentView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, requestAttachmentView);}
        requestAttachmentView.setPageContext(pageContext);
        requestAttachmentView.setParent(requestAttachmentSection);
                      // key_value mode shows the map's entries as rows; the separator flag below
                      // is always false.
                      requestAttachmentView.setType( "key_value" );
          requestAttachmentView.setData(reqAttachData);
            requestAttachmentView.setKeyValueSeparator(Boolean.valueOf(StringUtils.valueOf("false")));
  activeTag = requestAttachmentView;
        requestAttachmentViewResult = requestAttachmentView.doStartTag();
        if (requestAttachmentView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, requestAttachmentView);
           return ;
        }
        activeTag = requestAttachmentView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, requestAttachmentView);
requestAttachmentView.release();
  
  byteWriter.write(block8Bytes, block8);
            } while (requestAttachmentSection.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (requestAttachmentSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
          byteWriter = (ByteWriter) out;
            }
          }
        }
        if (requestAttachmentSection.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, requestAttachmentSection);
           return ;
        }
        activeTag = requestAttachmentSection.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, requestAttachmentSection);
requestAttachmentSection.release();
  // The loop body ends with one newline per attachment.
  byteWriter.write(block0Bytes, block0);
 }
   
  // Block 9 opens the response area with its marking HTML comment.
  byteWriter.write(block9Bytes, block9);
  // begin response sections          
  TestExpandableDataSection responseSection = null;
  int responseSectionResult = 0;


        if( responseSection == null ) {
           responseSection = new com.bea.alsb.console.taglibs.test.TestExpandableDataSection();
           DependencyInjectionHelper.inject(pageContext, responseSection);}
        responseSection.setPageContext(pageContext);
        responseSection.setParent(testPage);
                      responseSection.setIcon(Constants.ICON_RESPONSE);
          responseSection.setTitle(TestServiceText.TEXT_SVC_HDR_RESPONSE);
          responseSection.setDesc(TestServiceText.TEXT_SVC_HDR_RESPONSE_TOOLTIP);
            responseSection.setExpandable(Boolean.valueOf(StringUtils.valueOf("true")));
            // The response section always starts expanded, unlike the request section, whose state
            // depends on expandReqSection.
            responseSection.setExpanded(Boolean.valueOf(StringUtils.valueOf("true")));
                      responseSection.setId("sectionRespResult");
  activeTag = responseSection;
        responseSectionResult = responseSection.doStartTag();
        if (responseSectionResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (responseSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
          byteWriter = (ByteWriter) out;
              responseSection.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              responseSection.doInitBody();
            }
            do {
              byteWriter.write(block1Bytes, block1);
 // An error result takes this branch. A fault is shown as XML; otherwise the error message text is
 // shown with the error flag set. Any service response payload is shown after it.
 if(resultType.isSetError()) {
                ServiceInvocationErrorType errorType = resultType.getError();
                // The fault and the message are exclusive here; when a fault is set, its message
                // is not shown.
                if(errorType.isSetFault()) {

  byteWriter.write(block10Bytes, block10);
  TestViewData faultView = null;
  int faultViewResult = 0;


        if( faultView == null ) {
           faultView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, faultView);}
        faultView.setPageContext(pageContext);
        faultView.setParent(responseSection);
                      faultView.setType( (String) JspRuntimeUtils.convertType("xml", String.class, "type") );
          faultView.setData(errorType.getFault());
  activeTag = faultView;
        faultViewResult = faultView.doStartTag();
        if (faultView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, faultView);
           return ;
        }
        activeTag = faultView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, faultView);
faultView.release();
   
  byteWriter.write(block1Bytes, block1);
 } else {
  
  byteWriter.write(block10Bytes, block10);
  TestViewData errorMessageView = null;
  int errorMessageViewResult = 0;


        if( errorMessageView == null ) {
           errorMessageView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, errorMessageView);}
        errorMessageView.setPageContext(pageContext);
        errorMessageView.setParent(responseSection);
                      errorMessageView.setType((String) JspRuntimeUtils.convertType("text", String.class, "type"));
          errorMessageView.setData(errorType.getMessage());
            // The error flag tells the view to present this text as an error message, not as
            // ordinary data.
            errorMessageView.setErrorMessage(Boolean.valueOf(StringUtils.valueOf("true")));
  activeTag = errorMessageView;
        errorMessageViewResult = errorMessageView.doStartTag();
        if (errorMessageView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, errorMessageView);
           return ;
        }
        activeTag = errorMessageView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, errorMessageView);
errorMessageView.release();
   
  byteWriter.write(block1Bytes, block1);
 }
    // Response payload is still shown after an error when the result carries one; a null response
    // skips this part.
    if(respType != null) {
       // print service response if exists
       if (respType.isSetService()) {
         String inputType = null;
         Object data = null;
         ServiceInvMsgDataType msg = respType.getService();
         // Same XML, text, binary order as for the request, with its own local inputType and data
         // that shadow nothing outside this block.
         if (msg.isSetXml()) {
           inputType = "xml";
           data = msg.getXml();
         } else if (msg.isSetText()) {
           inputType = "text";
           data = msg.getText();
         } else if (msg.isSetBinary()) {
           inputType = "binary";
           data = msg.getBinary();
         }
         if (inputType != null) {

  byteWriter.write(block11Bytes, block11);
  // The spacer is written only when a payload exists, so an error alone has no trailing gap.
  if (renderSpacer2(
      request, response, pageContext, activeTag, responseSection)) {
    return;
  }
  byteWriter.write(block1Bytes, block1);
 // display response from service                          
           if ( hasAttachments) {
             // With a multipart content type, the payload is parsed into a root part and
             // attachments using ct. A null result shows nothing here and leaves attachments null,
             // so no response attachment sections follow.
             attachments = Constants.getAttachmentContent( ct, data, request);
             if( attachments!= null) {
               // Only the root part is shown in the response section; the other parts get their
               // own sections after it closes.
               Constants.AttachmentPart root = attachments.getRootContent();
               
  byteWriter.write(block12Bytes, block12);
  TestViewData rootAttachmentView = null;
  int rootAttachmentViewResult = 0;


        if( rootAttachmentView == null ) {
           rootAttachmentView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, rootAttachmentView);}
        rootAttachmentView.setPageContext(pageContext);
        rootAttachmentView.setParent(responseSection);
                      // The root part supplies its own data type, which may differ from the
                      // inputType of the whole payload.
                      rootAttachmentView.setType(root.dataType);
          rootAttachmentView.setData(root.data);
  activeTag = rootAttachmentView;
        rootAttachmentViewResult = rootAttachmentView.doStartTag();
        if (rootAttachmentView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, rootAttachmentView);
           return ;
        }
        activeTag = rootAttachmentView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, rootAttachmentView);
rootAttachmentView.release();
  
  byteWriter.write(block0Bytes, block0);
 }
           } else {
             
  byteWriter.write(block13Bytes, block13);
  TestViewData responseServiceView = null;
  int responseServiceViewResult = 0;


        if( responseServiceView == null ) {
           responseServiceView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, responseServiceView);}
        responseServiceView.setPageContext(pageContext);
        responseServiceView.setParent(responseSection);
                      // The non-multipart path shows the payload with the type found above.
                      responseServiceView.setType(inputType);
          responseServiceView.setData(data);
  activeTag = responseServiceView;
        responseServiceViewResult = responseServiceView.doStartTag();
        if (responseServiceView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, responseServiceView);
           return ;
        }
        activeTag = responseServiceView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, responseServiceView);
responseServiceView.release();
  
  byteWriter.write(block1Bytes, block1);
 }
         }// end of inputType check and display data
       }  // if there was response.
     }  
                } else {
                  // text/xml or binary data 
                  String inputType = null;
                  // This block's data is separate from the request-side data and is reused below
                  // for the user part of the response.
                  Object data = null;
                  // A null response or a response without a service part falls through to the
                  // no-response message.
                  if (respType != null) {
                    if (respType.isSetService()) {
                      ServiceInvMsgDataType msg = respType.getService();
                      if (msg.isSetXml()) {
                        inputType = "xml";
                        data = msg.getXml();
                      } else if (msg.isSetText()) {
                        inputType = "text";
                        data = msg.getText();
                      } else if (msg.isSetBinary()) {
                        inputType = "binary";
                        data = msg.getBinary();
                      }
                    } 
                  }
                  // No service part, or one with none of the three forms set, shows the localized
                  // no-response text.
                  if (inputType == null) {
                    // response has no data
                    
  byteWriter.write(block10Bytes, block10);
  TestViewData noResponseView = null;
  int noResponseViewResult = 0;


        if( noResponseView == null ) {
           noResponseView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, noResponseView);}
        noResponseView.setPageContext(pageContext);
        noResponseView.setParent(responseSection);
                      noResponseView.setType( (String) JspRuntimeUtils.convertType("text", String.class, "type") );
          // The message is resolved to a string for this request before being passed, unlike the
          // no-request message.
          noResponseView.setData(TestServiceText.TEXT_SVC_NO_RESPONSE.get( request));
  activeTag = noResponseView;
        noResponseViewResult = noResponseView.doStartTag();
        if (noResponseView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, noResponseView);
           return ;
        }
        activeTag = noResponseView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, noResponseView);
noResponseView.release();
   
  byteWriter.write(block1Bytes, block1);
 } else {
                    // Multipart handling matches the error branch: parse with ct, show only the
                    // root part, and keep attachments for the sections after the response section.
                    if( hasAttachments) {
                      attachments = Constants.getAttachmentContent(
                          ct, data, request);
                      if( attachments!= null) {
                        Constants.AttachmentPart root = attachments.getRootContent();
                        
  byteWriter.write(block13Bytes, block13);
  TestViewData rootAttachmentView = null;
  int rootAttachmentViewResult = 0;


        if( rootAttachmentView == null ) {
           rootAttachmentView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, rootAttachmentView);}
        rootAttachmentView.setPageContext(pageContext);
        rootAttachmentView.setParent(responseSection);
                      rootAttachmentView.setType(root.dataType);
          rootAttachmentView.setData(root.data);
  activeTag = rootAttachmentView;
        rootAttachmentViewResult = rootAttachmentView.doStartTag();
        if (rootAttachmentView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, rootAttachmentView);
           return ;
        }
        activeTag = rootAttachmentView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, rootAttachmentView);
rootAttachmentView.release();
  
  byteWriter.write(block0Bytes, block0);
 }
                    } else {
                      
  byteWriter.write(block11Bytes, block11);
  TestViewData responseView = null;
  int responseViewResult = 0;


        if( responseView == null ) {
           responseView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, responseView);}
        responseView.setPageContext(pageContext);
        responseView.setParent(responseSection);
                      // Plain payload path, used when the content type is not multipart.
                      responseView.setType(inputType);
          responseView.setData(data);
  activeTag = responseView;
        responseViewResult = responseView.doStartTag();
        if (responseView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, responseView);
           return ;
        }
        activeTag = responseView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, responseView);
responseView.release();
  
  byteWriter.write(block0Bytes, block0);
 }
                  }
                  // now print any user data from the response
                  String userInputType = null;
                  // The user part of the response is shown after the service part. It is read in
                  // the same order and overwrites data only when a form is set.
                  if (respType != null) {
                    if (respType.isSetUser()) {
                      ServiceInvMsgDataType msg = respType.getUser();
                      if (msg.isSetXml()) {
                        userInputType = "xml";
                        data = msg.getXml();
                      } else if (msg.isSetText()) {
                        userInputType = "text";
                        data = msg.getText();
                      } else if (msg.isSetBinary()) {
                        userInputType = "binary";
                        data = msg.getBinary();
                      }
                    }
                  }
                  // The user view, with a spacer before it, appears only when a user part with a
                  // known form exists, and only in the non-error branch.
                  if (userInputType != null) {

  byteWriter.write(block10Bytes, block10);
  if (renderSpacer3(
      request, response, pageContext, activeTag, responseSection)) {
    return;
  }
  byteWriter.write(block10Bytes, block10);
  TestViewData responseUserView = null;
  int responseUserViewResult = 0;


        if( responseUserView == null ) {
           responseUserView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, responseUserView);}
        responseUserView.setPageContext(pageContext);
        responseUserView.setParent(responseSection);
                      responseUserView.setType(userInputType);
          responseUserView.setData(data);
  activeTag = responseUserView;
        responseUserViewResult = responseUserView.doStartTag();
        if (responseUserView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, responseUserView);
           return ;
        }
        activeTag = responseUserView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, responseUserView);
responseUserView.release();
  byteWriter.write(block1Bytes, block1);
 }
                }
  
  // Block 14 ends the response section's body before doAfterBody is asked whether to repeat it.
  byteWriter.write(block14Bytes, block14);
            } while (responseSection.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (responseSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
          byteWriter = (ByteWriter) out;
            }
          }
        }
        // As with the other sections, SKIP_PAGE releases the response section and testPage and
        // ends the request.
        if (responseSection.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, responseSection);
           return ;
        }
        activeTag = responseSection.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, responseSection);
responseSection.release();
  
  byteWriter.write(block1Bytes, block1);
 
              // Response attachment sections appear only when the content type was multipart and
              // parsing returned content. An error result without a payload, or a failed parse,
              // leaves attachments null and skips them.
              if( hasAttachments && attachments!=null) {
                // Numbered from 1 like the request attachments. The title gets the pre-increment
                // value, and the id subtracts one, so the second part gets
                // "sectionRespAttachResult_2".
                int responseAttachmentIndex = 1;
                for(Constants.AttachmentPart attachment : attachments.getAttachments()) {
                  // Headers come from the part itself and are shown only when present.
                  Map<String, String> map = attachment.getHeaders();
                  
  byteWriter.write(block4Bytes, block4);
  TestExpandableDataSection responseAttachmentSection = null;
  int responseAttachmentSectionResult = 0;


        if( responseAttachmentSection == null ) {
           responseAttachmentSection = new com.bea.alsb.console.taglibs.test.TestExpandableDataSection();
           DependencyInjectionHelper.inject(pageContext, responseAttachmentSection);}
        responseAttachmentSection.setPageContext(pageContext);
        // Attachment sections hang off testPage, so they appear after the response section and not
        // inside it.
        responseAttachmentSection.setParent(testPage);
                      responseAttachmentSection.setIcon(Constants.ICON_ATTACH_RESPONSE);
          responseAttachmentSection.setTitle(TestServiceText.TEXT_SVC_HDR_RESPONSE_ATTACHMENT.get(request, (responseAttachmentIndex++)));
          responseAttachmentSection.setDesc(TestServiceText.TEXT_SVC_HDR_RESPONSE_ATTACHMENT_TOOLTIP);
            responseAttachmentSection.setExpandable(Boolean.valueOf(StringUtils.valueOf("true")));
            // Response attachment sections start collapsed, like the request ones.
            responseAttachmentSection.setExpanded(Boolean.valueOf(StringUtils.valueOf("false")));
                      responseAttachmentSection.setId("sectionRespAttachResult_"+(responseAttachmentIndex-1));
  activeTag = responseAttachmentSection;
        responseAttachmentSectionResult = responseAttachmentSection.doStartTag();
        if (responseAttachmentSectionResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (responseAttachmentSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
          byteWriter = (ByteWriter) out;
              responseAttachmentSection.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              responseAttachmentSection.doInitBody();
            }
            do {
              byteWriter.write(block15Bytes, block15);
  TestViewData attachmentView = null;
  // Headers render only for a non-null, non-empty map. A part with no headers shows just its data.
  boolean renderHeader = map!=null && !map.isEmpty();

                    if(renderHeader) {
                      
  byteWriter.write(block10Bytes, block10);
  TestViewData headersView = null;
  int headersViewResult = 0;


        if( headersView == null ) {
           headersView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, headersView);}
        headersView.setPageContext(pageContext);
        headersView.setParent(responseAttachmentSection);
                      // The headers use the same key_value view as the request attachment headers,
                      // but without setting the separator flag.
                      headersView.setType( "key_value" );
          headersView.setData(map);
  activeTag = headersView;
        headersViewResult = headersView.doStartTag();
        if (headersView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, headersView);
           return ;
        }
        activeTag = headersView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, headersView);
headersView.release();
   
  byteWriter.write(block6Bytes, block6);
 }
                    
  // The part's data is always shown, whether or not headers were rendered.
  byteWriter.write(block10Bytes, block10);
  int attachmentViewResult = 0;


        if( attachmentView == null ) {
           attachmentView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, attachmentView);}
        attachmentView.setPageContext(pageContext);
        attachmentView.setParent(responseAttachmentSection);
                      // Each part supplies its own data type, so different attachments may render
                      // as XML, text or binary.
                      attachmentView.setType(attachment.dataType);
          attachmentView.setData(attachment.data);
  activeTag = attachmentView;
        attachmentViewResult = attachmentView.doStartTag();
        if (attachmentView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, attachmentView);
           return ;
        }
        activeTag = attachmentView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, attachmentView);
attachmentView.release();
   
  byteWriter.write(block16Bytes, block16);
 // one attachment display 
            } while (responseAttachmentSection.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (responseAttachmentSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
          byteWriter = (ByteWriter) out;
            }
          }
        }
        if (responseAttachmentSection.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, responseAttachmentSection);
           return ;
        }
        activeTag = responseAttachmentSection.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, responseAttachmentSection);
responseAttachmentSection.release();
  // One newline follows each attachment section, so the output grows by one block per part.
  byteWriter.write(block0Bytes, block0);
 // for each attachment 
                }
              }// attachment section
  // Block 17 opens the metadata area with its marking HTML comment; the metadata section itself is
  // always rendered.
  byteWriter.write(block17Bytes, block17);
  TestExpandableDataSection metadataSection = null;
  int metadataSectionResult = 0;


        if( metadataSection == null ) {
           metadataSection = new com.bea.alsb.console.taglibs.test.TestExpandableDataSection();
           DependencyInjectionHelper.inject(pageContext, metadataSection);}
        metadataSection.setPageContext(pageContext);
        metadataSection.setParent(testPage);
                      metadataSection.setIcon(Constants.ICON_TRANSPORT);
          metadataSection.setTitle(TestServiceText.TEXT_SVC_HDR_RESPONSE_META);
          metadataSection.setDesc(TestServiceText.TEXT_SVC_HDR_RESPONSE_META_TOOLTIP);
            metadataSection.setExpandable(Boolean.valueOf(StringUtils.valueOf("true")));
                      // No expanded state is set here, so the section starts in the tag's default
                      // state.
                      metadataSection.setId("sectionRespMetadata");
  activeTag = metadataSection;
        metadataSectionResult = metadataSection.doStartTag();
        if (metadataSectionResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (metadataSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
          byteWriter = (ByteWriter) out;
              metadataSection.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              metadataSection.doInitBody();
            }
            do {
              byteWriter.write(block1Bytes, block1);
 // Inside the always-present section, the metadata view appears only when the result carries
 // metadata; otherwise the section body holds only whitespace.
 if (resultType.isSetMetadata()) {
                 
  byteWriter.write(block4Bytes, block4);
  TestViewData metadataView = null;
  int metadataViewResult = 0;


        if( metadataView == null ) {
           metadataView = new com.bea.alsb.console.taglibs.test.TestViewData();
           DependencyInjectionHelper.inject(pageContext, metadataView);}
        metadataView.setPageContext(pageContext);
        metadataView.setParent(metadataSection);
                      // Metadata is shown as XML, through the same converter used for the other
                      // literal type names.
                      metadataView.setType( (String) JspRuntimeUtils.convertType("xml", String.class, "type") );
          metadataView.setData( resultType.getMetadata());
  activeTag = metadataView;
        metadataViewResult = metadataView.doStartTag();
        if (metadataView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, metadataView);
           return ;
        }
        activeTag = metadataView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, metadataView);
metadataView.release();
  
  byteWriter.write(block0Bytes, block0);
 }
  
  byteWriter.write(block14Bytes, block14);
            } while (metadataSection.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (metadataSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
          byteWriter = (ByteWriter) out;
            }
          }
        }
        if (metadataSection.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, metadataSection);
           return ;
        }
        activeTag = metadataSection.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, metadataSection);
metadataSection.release();
  // Block 18 opens the trace area with its marking HTML comment.
  byteWriter.write(block18Bytes, block18);
 // Unlike metadata, the whole trace section, including its header, is left out when the result has
 // no trace.
 if( resultType.isSetTrace()) {
                 
  byteWriter.write(block15Bytes, block15);
  TestExpandableDataSection traceSection = null;
  int traceSectionResult = 0;


        if( traceSection == null ) {
           traceSection = new com.bea.alsb.console.taglibs.test.TestExpandableDataSection();
           DependencyInjectionHelper.inject(pageContext, traceSection);}
        traceSection.setPageContext(pageContext);
        traceSection.setParent(testPage);
                      traceSection.setIcon(Constants.ICON_TRACE);
          traceSection.setTitle(TestServiceText.TEXT_SVC_HDR_TRACE);
          traceSection.setDesc( TestServiceText.TEXT_SVC_HDR_TRACE_TOOLTIP );
            traceSection.setExpandable(Boolean.valueOf(StringUtils.valueOf("true")));
                      traceSection.setId("sectionRespTrace");
  activeTag = traceSection;
        traceSectionResult = traceSection.doStartTag();
        if (traceSectionResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (traceSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
          byteWriter = (ByteWriter) out;
              traceSection.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              traceSection.doInitBody();
            }
            do {
              byteWriter.write(block19Bytes, block19);
  TestViewTrace traceView = null;
  int traceViewResult = 0;


        if( traceView == null ) {
           traceView = new com.bea.alsb.console.taglibs.test.TestViewTrace();
           DependencyInjectionHelper.inject(pageContext, traceView);}
        traceView.setPageContext(pageContext);
        traceView.setParent(traceSection);
          // The trace view gets the trace object directly, not a type and data pair like the other
          // views.
          traceView.setTrace(resultType.getTrace());
  activeTag = traceView;
        traceViewResult = traceView.doStartTag();
        if (traceView.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, traceView);
           return ;
        }
        activeTag = traceView.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, traceView);
traceView.release();
  byteWriter.write(block20Bytes, block20);
            } while (traceSection.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (traceSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
          byteWriter = (ByteWriter) out;
            }
          }
        }
        if (traceSection.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, traceSection);
           return ;
        }
        activeTag = traceSection.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, traceSection);
traceSection.release();
   
  byteWriter.write(block1Bytes, block1);
 }
  
  // The bottom buttons close the form content, after the optional trace section.
  byteWriter.write(block2Bytes, block2);
  TestButtonSection bottomButtonSection = null;
  int bottomButtonSectionResult = 0;


        if( bottomButtonSection == null ) {
           bottomButtonSection = new com.bea.alsb.console.taglibs.test.TestButtonSection();
           DependencyInjectionHelper.inject(pageContext, bottomButtonSection);}
        bottomButtonSection.setPageContext(pageContext);
        bottomButtonSection.setParent(testPage);
                      // The same buttons array as the top row, built once for formId.
                      bottomButtonSection.setButtons(buttons);
  activeTag = bottomButtonSection;
        bottomButtonSectionResult = bottomButtonSection.doStartTag();
        if (bottomButtonSection.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, bottomButtonSection);
           return ;
        }
        activeTag = bottomButtonSection.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, bottomButtonSection);
bottomButtonSection.release();
  
  byteWriter.write(block1Bytes, block1);
            } while (testPage.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          } finally {
            // This pop matches the push made for testPage's own buffered body, restoring the page
            // writer before the form tag ends.
            if (testPageResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
          byteWriter = (ByteWriter) out;
            }
          }
        }
        // The form tag's end must run before the page end, because the page-end tag is outside the
        // form.
        if (testPage.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                     releaseTags( pageContext, testPage);
           return ;
        }
        activeTag = testPage.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, testPage);
testPage.release();
   
  byteWriter.write(block0Bytes, block0);
  // The page-end tag is top-level with a null parent. A true result means SKIP_PAGE, which the
  // helper has already handled.
  if (renderPageEnd(
      request, response, pageContext, activeTag, null)) {
    return;
  }

} catch( Throwable t )
          {

          // A SkipPageException ends rendering quietly; any other throwable unwinds the writers,
          // releases the open tags and goes to the page's exception handling.
          if( !(t instanceof SkipPageException)) {
              // Each pushed body is popped until the writer equals originalOut. A failure inside
              // two nested buffered sections, for example, pops twice and then stops.
              while(out != null)
              {
                  // unwind body content pushed by tags back to the page writer
                  if(out == originalOut)
                  {
                      break;
                  }

                  out = pageContext.popBody();
              }
                     // Releases the innermost open handler and, through releaseTags, all of its
                     // ancestors. A null activeTag releases nothing.
                     releaseTags( pageContext, activeTag);
                  pageContext.handlePageException(t);
          }
    }
  }

  /**
   * Writes one vertical spacer input of size 16 under the given section, into whatever writer
   * pageContext currently exposes, including a pushed body buffer. It returns true only when the
   * spacer's doEndTag asks for SKIP_PAGE, after releasing the spacer and its ancestor chain;
   * otherwise it finishes the spacer and returns false.
   */
  private boolean renderSpacer1(
      ServletRequest request,
      ServletResponse response,
      PageContext pageContext,
      JspTag activeTag,
      TestExpandableDataSection parent) throws Throwable {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

  TestInput spacer = null;
  int spacerResult = 0;


        if( spacer == null ) {
           spacer = new com.bea.alsb.console.taglibs.test.TestInput();
           DependencyInjectionHelper.inject(pageContext, spacer);}
        spacer.setPageContext(pageContext);
        // The parent is the enclosing data section, so a release after SKIP_PAGE walks up through
        // that section and testPage.
        spacer.setParent(parent);
                      // The type string goes through the same converter the main method uses for
                      // literal type names.
                      spacer.setType((String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
          // Size 16 is built from a string and boxed; each of the three spacer helpers uses the
          // same value.
          spacer.setSize(Integer.valueOf(StringUtils.valueOf("16")));
  currentTag = spacer;
        spacerResult = spacer.doStartTag();
        if (spacer.doEndTag() == Tag.SKIP_PAGE) {
                currentTag = null;
                     releaseTags( pageContext, spacer);
           return true;
        }
        currentTag = spacer.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, spacer);
spacer.release();
    return false;
  }

  /**
   * Same spacer as renderSpacer1, used inside the response section before the service payload
   * after an error.
   */
  private boolean renderSpacer2(
      ServletRequest request,
      ServletResponse response,
      PageContext pageContext,
      JspTag activeTag,
      TestExpandableDataSection parent) throws Throwable {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

  TestInput spacer = null;
  int spacerResult = 0;


        if( spacer == null ) {
           spacer = new com.bea.alsb.console.taglibs.test.TestInput();
           DependencyInjectionHelper.inject(pageContext, spacer);}
        spacer.setPageContext(pageContext);
        // The parent here is the response section, so a SKIP_PAGE release covers the response
        // section and testPage.
        spacer.setParent(parent);
                      spacer.setType((String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
          spacer.setSize(Integer.valueOf(StringUtils.valueOf("16")));
  currentTag = spacer;
        spacerResult = spacer.doStartTag();
        if (spacer.doEndTag() == Tag.SKIP_PAGE) {
                currentTag = null;
                     releaseTags( pageContext, spacer);
           return true;
        }
        currentTag = spacer.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, spacer);
spacer.release();
    return false;
  }

  /**
   * Same spacer again, used inside the response section before the user part of a successful
   * response.
   */
  private boolean renderSpacer3(
      ServletRequest request,
      ServletResponse response,
      PageContext pageContext,
      JspTag activeTag,
      TestExpandableDataSection parent) throws Throwable {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

  TestInput spacer = null;
  int spacerResult = 0;


        if( spacer == null ) {
           spacer = new com.bea.alsb.console.taglibs.test.TestInput();
           DependencyInjectionHelper.inject(pageContext, spacer);}
        spacer.setPageContext(pageContext);
        // Same parent rule as the other spacers: the caller's section, whose chain ends at
        // testPage.
        spacer.setParent(parent);
                      spacer.setType((String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
          spacer.setSize(Integer.valueOf(StringUtils.valueOf("16")));
  currentTag = spacer;
        spacerResult = spacer.doStartTag();
        if (spacer.doEndTag() == Tag.SKIP_PAGE) {
                currentTag = null;
                     releaseTags( pageContext, spacer);
           return true;
        }
        currentTag = spacer.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, spacer);
spacer.release();
    return false;
  }

  /**
   * Runs the top-level page-end tag after the form has closed. It returns true when that tag's
   * doEndTag asks for SKIP_PAGE, and false otherwise, after preDestroy and release. The parent
   * argument is passed in as null by the caller and is not used to set the parent.
   */
  private boolean renderPageEnd(
      ServletRequest request,
      ServletResponse response,
      PageContext pageContext,
      JspTag activeTag,
      JspTag parent) throws Throwable {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

  PageEnd pageEnd = null;
  int pageEndResult = 0;


        if( pageEnd == null ) {
           pageEnd = new com.bea.alsb.console.common.taglibs.core.PageEnd();
           DependencyInjectionHelper.inject(pageContext, pageEnd);}
        pageEnd.setPageContext(pageContext);
        // The parent is set to null, so a release after SKIP_PAGE covers only this handler.
        pageEnd.setParent(null);
  currentTag = pageEnd;
        pageEndResult = pageEnd.doStartTag();
        if (pageEnd.doEndTag() == Tag.SKIP_PAGE) {
                currentTag = null;
                     releaseTags( pageContext, pageEnd);
           return true;
        }
        currentTag = pageEnd.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
pageEnd.release();
    return false;
  }
}
