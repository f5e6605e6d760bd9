/*
 * Renders the test console request page for a builder expression. It reads the test object, the
 * builder form and the builder from the session, then writes a page whose form holds a request
 * section. That section shows the expression read-only and, when the configuration declares
 * variables, one editable input per variable. _jspService drives the render through nested custom
 * tags: page start, a form-wrapping TestPage with title, buttons, the expandable request section
 * and footer buttons, then page end. The writeSpacer, writeSeparator and writePageEnd helpers each
 * render one tag and return true when the page must stop, and _isStale lets the container check
 * the page and its three .inc resources for changes.
 */
package jsp_servlet._jsp._test;

import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.taglibs.test.TestButtonSection;
import com.bea.alsb.console.taglibs.test.TestExpandableDataSection;
import com.bea.alsb.console.taglibs.test.TestInput;
import com.bea.alsb.console.taglibs.test.TestPage;
import com.bea.alsb.console.taglibs.test.TestTitleSection;
import com.bea.alsb.console.test.Constants;
import com.bea.alsb.console.test.ExpressionInfo;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.builder.BuilderForm;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.alsb.console.xquery.FormatHelper;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.test.config.BuilderConfigurationType;
import com.bea.wli.sb.test.config.BuilderType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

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
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Servlet for the builder request page. Its static members hold the encoded text blocks and the
 * staleness check, _jspService renders a response, and the private helpers each render one child
 * tag of the request section or the closing page tag.
 */
public final class __builderrequest  extends JspBase implements StaleIndicator {
   /**
    * Walks from the given tag up through its parents and cleans up each one. Every tag gets
    * preDestroy; classic Tags are also released, and SimpleTags only supply their parent. A null
    * start does nothing. The walk ends when a tag has no parent, so passing the innermost active
    * tag cleans up the whole open chain.
    */
   private static void releaseTags(PageContext pageContext, JspTag t) {
       while (t != null) {

           DependencyInjectionHelper.preDestroy(pageContext, t);

           if (t instanceof Tag) {
               Tag tmp = (Tag) t;
               // The parent is read before release() so the walk can still move upward even if
               // release() clears the tag's fields.
               t = ((Tag) t).getParent();
               try {
                       // A failing release() is swallowed so the remaining ancestors are still
                       // cleaned up.
                       tmp.release();
               }
               catch (Exception e) {}
           }
           else {
               t = ((SimpleTag) t).getParent();
           }
       }
   }

    /**
     * Container hook that asks the servlet context, as a StaleChecker, whether any source resource
     * changed since this class was built.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }
    /**
     * Checks the page and then the three .inc resources in order, and returns true at the first
     * one the checker reports stale. It returns false only when all four are current. Each call
     * passes the same recorded timestamp and settings, so adding a resource means adding another
     * line of the same form.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
    if (sci.isResourceStale("/jsp/test/BuilderRequest.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/ConditionBuilderInputValues.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/XpathBuilderInputValues.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/XqueryBuilderInputValues.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;

        return false;
    }

    /**
     * Starts true and turns false if any block fails to encode in toBytes. It is handed to the
     * writer in _jspService so the writer knows whether the byte arrays can be used.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset used for every pre-encoded block and announced to the writer.
     */
    private static final String originalEncoding = "UTF-8".intern();

    private static final String block0 = "\n";
    /**
     * Encodes one block of template text in UTF-8. On UnsupportedEncodingException it records the
     * failure in encodedBytesOk and returns null instead of throwing, so class initialisation
     * still completes.
     */
    private static byte[] toBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException ex) {
            encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Each block of whitespace template text is kept both as a String and as its encoded bytes.
     * Every write passes both forms of the same text to the ByteWriter.
     */
    private static final byte[] block0Bytes = toBytes("\n");
    private static final String block1 = "\n\n\n";
    private static final byte[] block1Bytes = toBytes("\n\n\n");
    private static final String block2 = "\n\n";
    private static final byte[] block2Bytes = toBytes("\n\n");
    private static final String block3 = "\n\n    ";
    private static final byte[] block3Bytes = toBytes("\n\n    ");
    private static final String block4 = "\n\n\n    ";
    private static final byte[] block4Bytes = toBytes("\n\n\n    ");
    private static final String block5 = "\n        ";
    private static final byte[] block5Bytes = toBytes("\n        ");
    private static final String block6 = "\n\n        ";
    private static final byte[] block6Bytes = toBytes("\n\n        ");
    private static final String block7 = "\n    ";
    private static final byte[] block7Bytes = toBytes("\n    ");
    private static final String block8 = "\n\n\n\n";
    private static final byte[] block8Bytes = toBytes("\n\n\n\n");
    private static final String block9 = "\n                ";
    private static final byte[] block9Bytes = toBytes("\n                ");
    private static final String block10 = "\n\n                    ";
    private static final byte[] block10Bytes = toBytes("\n\n                    ");

private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

/**
 * Renders one request. It opens the page context, reads the session objects, computes labels, then
 * runs the tag tree. Any exception other than SkipPageException unwinds pushed bodies and open
 * tags before the page context handles it.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
{
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag currentTag = null;		/* must be JspTag */
    Object page = this;
    JspWriter out = null;
    Object originalOut;

    // The arguments ask for a session, an 8192-byte buffer and autoflush, with no error page URL.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
								null, true, 8192, true);

    // The UTF-8 content type is set before any body output, matching the encoding of the byte
    // blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The page writer must be a ByteWriter for the byte-block writes. out and byteWriter are
    // reassigned together whenever a body is pushed or popped.
    ByteWriter byteWriter = (ByteWriter) out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // originalOut is remembered so the catch block can pop nested body writers until it gets back
    // to it.
    originalOut = out;
    // Creates the session if absent, because the test object, form and builder are all read from
    // session attributes below.
    HttpSession session = request.getSession(true);

    try {
      // These writes emit the whitespace of the page's template text between directives and
      // scriptlets.
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
    
  		// Expression type codes compared against exprInfo.getType() to choose labels, values and
  		// input kinds in the request section.
  		final String TEXT = "Text";
    final String XQ = "XQ";    
    final String XSLT = "XSLT";    
    final String DYN_XQ = "DYN_XQ";    
        
    // Get the test object from the session
    ITestObject testObj = (ITestObject) session.getAttribute( "com.bea.alsb.console.test.Config" );
    // The test object's configuration is treated as a builder configuration. Its variable array
    // later decides whether the variable input section appears.
    BuilderConfigurationType cfgType = (BuilderConfigurationType) testObj.getConfiguration();
    
    // Get the form from the session
    BuilderForm form = (BuilderForm) session.getAttribute("com.bea.alsb.console.test.form");
    // Struts error holder from the request. validator stays null when there are no errors, and is
    // passed to the xml and any inputs so they can show validation results.
    ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
    ValidationResult validator = (errors == null) ? null : errors.getValidationResult();
    TestServiceText.TEXT_BUILDER_TITLE.get( request );
    
    // url becomes the form action, and formId names the form for both TestPage and the button set.
    // The same buttons array is used by the top and footer button sections.
    String url = TestServiceUIHelper.getRequestPageUrl( testObj.getRef(), pageContext );
    String formId = "theform";              // name of the form
    Object[] buttons = TestServiceUIHelper.getRequestFormButtons( formId );
    // Stays null unless the data-expression branch sets it for the XQ, DYN_XQ or XSLT types. A
    // null map skips the variable bindings listing.
    HashMap<String, String> varmap = null;
    

    
    // Get the ref_builder from the session
    BuilderType builder = (BuilderType)request.getSession().getAttribute("ref_builder");
    ExpressionInfo exprInfo = new ExpressionInfo(builder);    

    final String variableBindingsLabel = TestServiceText.TEXT_BUILDER_VARIABLE_BINDINGS.get( request );
    String browserTitle = TestServiceUIHelper.getBrowserTitle( request, exprInfo );

    String expressionInputLabel = null;

    // Picks the header shown above the variable inputs: XPath expressions get the XML input label,
    // and every other expression kind gets the expression input label.
    if (exprInfo.getExpr() instanceof XpathExprType)
    {
        expressionInputLabel = TestServiceText.TEXT_BUILDER_XML_INPUT.get(request);
    }
    else
    {
        expressionInputLabel = TestServiceText.TEXT_BUILDER_EXPRESSION_INPUT.get(request);
    }

    boolean showSeparator = true;    
  
      byteWriter.write(block2Bytes, block2);
      
// Every tag below follows the same sequence: create, inject dependencies, set page context and
// parent, set attributes, then doStartTag and doEndTag. If doEndTag returns SKIP_PAGE, the tag and
// its ancestors are released and rendering stops. Otherwise currentTag goes back to the parent and
// the tag is destroyed and released.
PageStart pageStart_8 = null;
int doStart_8 = Tag.SKIP_BODY;
// The variable was just set to null, so a new tag instance is created for every use.
if (pageStart_8 == null) {
  pageStart_8 = new PageStart();
  DependencyInjectionHelper.inject(pageContext, pageStart_8);
  }
 pageStart_8.setPageContext(pageContext);
 pageStart_8.setParent(null);
//__start setter: browserTitle
    pageStart_8.setBrowserTitle(browserTitle);
//__end setter: browserTitle
    pageStart_8.setJspId("Test_XQueryXPathExpressionRequest");
  // currentTag always points at the innermost open tag so the catch block can release it and its
  // ancestors if rendering fails.
  currentTag = pageStart_8;
  doStart_8 = pageStart_8.doStartTag();
 // PageStart's body is not rendered; only its doEndTag result is consulted.
 if (pageStart_8.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, pageStart_8);
    return;
    }

 currentTag = pageStart_8.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, pageStart_8);
 pageStart_8.release();
      byteWriter.write(block0Bytes, block0);
 
    // Stores the wait message for the test console in the session after the page start tag and
    // before the form is opened.
    session.setAttribute( "custom_wait_message", 
                         TestServiceText.TEXT_WAIT_MESSAGE_TEST_CONSOLE.get(request));
  
  
      byteWriter.write(block0Bytes, block0);
      
// TestPage wraps the form and is the parent of the title, top buttons, request section and footer
// buttons, so all of them are rendered inside its body.
TestPage testPage_15 = null;
int doStart_15 = Tag.SKIP_BODY;
if (testPage_15 == null) {
  testPage_15 = new TestPage();
  DependencyInjectionHelper.inject(pageContext, testPage_15);
  }
 testPage_15.setPageContext(pageContext);
 testPage_15.setParent(null);
//__start setter: formname
    testPage_15.setFormname(formId);
//__end setter: formname
//__start setter: formaction
    testPage_15.setFormaction(url);
//__end setter: formaction
    testPage_15.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")).booleanValue());
  currentTag = testPage_15;
  doStart_15 = testPage_15.doStartTag();
// The body is rendered only when doStartTag does not return SKIP_BODY. In that case only doEndTag
// runs.
if (doStart_15 != Tag.SKIP_BODY) {
  try {

  // For a buffered body, pushBody swaps the writer so the body content goes into a BodyContent the
  // tag can read. The matching popBody happens in the finally block.
  if (doStart_15 == BodyTag.EVAL_BODY_BUFFERED) {
    	out = pageContext.pushBody();
    	byteWriter = (ByteWriter) out;
    testPage_15.setBodyContent((BodyContent) out);
    testPage_15.doInitBody();
  }
// The body repeats for as long as doAfterBody asks for EVAL_BODY_AGAIN.
do {
      byteWriter.write(block3Bytes, block3);
      
TestTitleSection titleSection_19 = null;
int doStart_19 = Tag.SKIP_BODY;
if (titleSection_19 == null) {
  titleSection_19 = new TestTitleSection();
  DependencyInjectionHelper.inject(pageContext, titleSection_19);
  }
 titleSection_19.setPageContext(pageContext);
 titleSection_19.setParent(testPage_15);
//__start setter: title
    titleSection_19.setTitle(browserTitle);
//__end setter: title
    titleSection_19.setIcon(Constants.ICON_BUILDER);
  // The title section shows the same browser title that PageStart received, with the builder icon.
  currentTag = titleSection_19;
  doStart_19 = titleSection_19.doStartTag();
 if (titleSection_19.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, titleSection_19);
    return;
    }

 currentTag = titleSection_19.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, titleSection_19);
 titleSection_19.release();
      byteWriter.write(block4Bytes, block4);
      
// Top button section under TestPage. The same buttons array is rendered again in the footer.
TestButtonSection buttonSection_24 = null;
int doStart_24 = Tag.SKIP_BODY;
if (buttonSection_24 == null) {
  buttonSection_24 = new TestButtonSection();
  DependencyInjectionHelper.inject(pageContext, buttonSection_24);
  }
 buttonSection_24.setPageContext(pageContext);
 buttonSection_24.setParent(testPage_15);
//__start setter: buttons
    buttonSection_24.setButtons(buttons);
//__end setter: buttons
  currentTag = buttonSection_24;
  doStart_24 = buttonSection_24.doStartTag();
 if (buttonSection_24.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, buttonSection_24);
    return;
    }

 currentTag = buttonSection_24.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, buttonSection_24);
 buttonSection_24.release();
      byteWriter.write(block3Bytes, block3);
      
// The request section holds everything specific to the expression and its inputs.
TestExpandableDataSection expandableSection_27 = null;
int doStart_27 = Tag.SKIP_BODY;
if (expandableSection_27 == null) {
  expandableSection_27 = new TestExpandableDataSection();
  DependencyInjectionHelper.inject(pageContext, expandableSection_27);
  }
 expandableSection_27.setPageContext(pageContext);
 expandableSection_27.setParent(testPage_15);
//__start setter: icon
    expandableSection_27.setIcon(Constants.ICON_REQUEST);
//__end setter: icon
//__start setter: title
    expandableSection_27.setTitle(TestServiceText.TEXT_BUILDER_REQUEST);
//__end setter: title
    expandableSection_27.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")).booleanValue());
//__start setter: id
    expandableSection_27.setId( (java.lang.String) JspRuntimeUtils.convertType("request", String.class, "id"));
//__end setter: id
  currentTag = expandableSection_27;
  doStart_27 = expandableSection_27.doStartTag();
if (doStart_27 != Tag.SKIP_BODY) {
  try {

  if (doStart_27 == BodyTag.EVAL_BODY_BUFFERED) {
    	out = pageContext.pushBody();
    	byteWriter = (ByteWriter) out;
    expandableSection_27.setBodyContent((BodyContent) out);
    expandableSection_27.doInitBody();
  }
do {
      byteWriter.write(block0Bytes, block0);
      
    // Data expressions (XQuery, dynamic XQuery, XSLT or plain text) get their own labels and may
    // also show variable bindings. XPath and condition expressions follow in the else-if branches.
    if (exprInfo.getExpr() instanceof DataExprType) 
    {
  
      byteWriter.write(block5Bytes, block5);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block2Bytes, block2);
      byteWriter.write(block0Bytes, block0);
        
      byteWriter.write(block0Bytes, block0);
        
    // The labels and values stay null if the type string matches none of the four codes. In that
    // case no expression input is rendered below, but the trailing spacer still is.
    String exprLabel = null;
    String exprValue = null;
    String inputDocumentLabel = null;
    String inputDocumentValue = null;
    
    // Picks a label and a value per type. For example, type "XQ" gives the XQuery name label, the
    // XQuery resource as the value, and the variable map. Type "TEXT" gives the raw text and
    // leaves varmap null.
    if (exprInfo.getType().equals(TEXT) || exprInfo.getType().equals(XQ) 
    || exprInfo.getType().equals(DYN_XQ)) 
    {
        if (exprInfo.getType().equals(TEXT)) 
        {
            exprLabel = TestServiceText.TEXT_BUILDER_XQUERY_EXPRESSION.get(request);
            exprValue = exprInfo.getText(); 
        }
        else if (exprInfo.getType().equals(XQ)) 
        {
            exprLabel = TestServiceText.TEXT_BUILDER_XQUERY_NAME.get(request);
            exprValue = exprInfo.getXqueryRes();
            varmap = exprInfo.getVarmap();
        }
        else if (exprInfo.getType().equals(DYN_XQ)) 
        {
            exprLabel = TestServiceText.TEXT_BUILDER_XQUERY_NAME_EXPRESSION.get(request);
            exprValue = exprInfo.getText();
            varmap = exprInfo.getVarmap();
        }
    } 
    else if (exprInfo.getType().equals(XSLT)) 
    {
        exprLabel = TestServiceText.TEXT_BUILDER_XSLT_NAME_EXPRESSION.get(request);
        exprValue = exprInfo.getXsltRes();
    	inputDocumentLabel = TestServiceText.TEXT_BUILDER_XSLT_INPUT_DOCUMENT.get(request);
    	inputDocumentValue = exprInfo.getInputDoc();
		varmap = exprInfo.getVarmap(); 
    }
    
    // Second dispatch on the same type renders the input chosen above. TEXT and DYN_XQ use a
    // readonlyText input, while XQ and XSLT use readonlyPrimitive.
    if (exprInfo.getType().equals(TEXT))
    {
  
      byteWriter.write(block5Bytes, block5);
      
// Read-only text input showing the XQuery expression text.
TestInput expressionTextInput_54 = null;
int doStart_54 = Tag.SKIP_BODY;
if (expressionTextInput_54 == null) {
  expressionTextInput_54 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, expressionTextInput_54);
  }
 expressionTextInput_54.setPageContext(pageContext);
 expressionTextInput_54.setParent(expandableSection_27);
//__start setter: type
    expressionTextInput_54.setType( (java.lang.String) JspRuntimeUtils.convertType("readonlyText", String.class, "type"));
//__end setter: type
//__start setter: label
    expressionTextInput_54.setLabel(exprLabel);
//__end setter: label
//__start setter: value
    expressionTextInput_54.setValue(exprValue);
//__end setter: value
  currentTag = expressionTextInput_54;
  doStart_54 = expressionTextInput_54.doStartTag();
 if (expressionTextInput_54.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, expressionTextInput_54);
    return;
    }

 currentTag = expressionTextInput_54.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, expressionTextInput_54);
 expressionTextInput_54.release();
      byteWriter.write(block0Bytes, block0);
      
    }
    else if (exprInfo.getType().equals(XQ))
    {           
  
      byteWriter.write(block5Bytes, block5);
      
// Read-only primitive input showing the XQuery resource.
TestInput xqueryInput_64 = null;
int doStart_64 = Tag.SKIP_BODY;
if (xqueryInput_64 == null) {
  xqueryInput_64 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, xqueryInput_64);
  }
 xqueryInput_64.setPageContext(pageContext);
 xqueryInput_64.setParent(expandableSection_27);
//__start setter: type
    xqueryInput_64.setType( (java.lang.String) JspRuntimeUtils.convertType("readonlyPrimitive", String.class, "type"));
//__end setter: type
//__start setter: label
    xqueryInput_64.setLabel(exprLabel);
//__end setter: label
//__start setter: value
    xqueryInput_64.setValue(exprValue);
//__end setter: value
  currentTag = xqueryInput_64;
  doStart_64 = xqueryInput_64.doStartTag();
 if (xqueryInput_64.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, xqueryInput_64);
    return;
    }

 currentTag = xqueryInput_64.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, xqueryInput_64);
 xqueryInput_64.release();
      byteWriter.write(block0Bytes, block0);
      
    }
    else if (exprInfo.getType().equals(DYN_XQ))
    {           
  
      byteWriter.write(block5Bytes, block5);
      
// Read-only text input showing the dynamic XQuery expression.
TestInput xqueryInput_74 = null;
int doStart_74 = Tag.SKIP_BODY;
if (xqueryInput_74 == null) {
  xqueryInput_74 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, xqueryInput_74);
  }
 xqueryInput_74.setPageContext(pageContext);
 xqueryInput_74.setParent(expandableSection_27);
//__start setter: type
    xqueryInput_74.setType( (java.lang.String) JspRuntimeUtils.convertType("readonlyText", String.class, "type"));
//__end setter: type
//__start setter: label
    xqueryInput_74.setLabel(exprLabel);
//__end setter: label
//__start setter: value
    xqueryInput_74.setValue(exprValue);
//__end setter: value
  currentTag = xqueryInput_74;
  doStart_74 = xqueryInput_74.doStartTag();
 if (xqueryInput_74.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, xqueryInput_74);
    return;
    }

 currentTag = xqueryInput_74.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, xqueryInput_74);
 xqueryInput_74.release();
      byteWriter.write(block0Bytes, block0);
      
    }
    else if (exprInfo.getType().equals(XSLT))
    {
  
      byteWriter.write(block5Bytes, block5);
      
// Read-only primitive input showing the XSLT resource. It is followed by an 8-unit spacer and the
// input document field.
TestInput xsltInput_83 = null;
int doStart_83 = Tag.SKIP_BODY;
if (xsltInput_83 == null) {
  xsltInput_83 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, xsltInput_83);
  }
 xsltInput_83.setPageContext(pageContext);
 xsltInput_83.setParent(expandableSection_27);
//__start setter: type
    xsltInput_83.setType( (java.lang.String) JspRuntimeUtils.convertType("readonlyPrimitive", String.class, "type"));
//__end setter: type
//__start setter: label
    xsltInput_83.setLabel(exprLabel);
//__end setter: label
//__start setter: value
    xsltInput_83.setValue(exprValue);
//__end setter: value
  currentTag = xsltInput_83;
  doStart_83 = xsltInput_83.doStartTag();
 if (xsltInput_83.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, xsltInput_83);
    return;
    }

 currentTag = xsltInput_83.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, xsltInput_83);
 xsltInput_83.release();
      byteWriter.write(block6Bytes, block6);
      
// Each helper returns true when its tag asked to skip the rest of the page, and _jspService then
// returns at once. currentTag is passed only as the helper's starting value.
if (writeSpacer9(request, response, pageContext, currentTag, expandableSection_27)) return;
      byteWriter.write(block6Bytes, block6);
      
// Read-only text input with the XSLT input document, shown only for the XSLT type.
TestInput xsltInputInputDocument_96 = null;
int doStart_96 = Tag.SKIP_BODY;
if (xsltInputInputDocument_96 == null) {
  xsltInputInputDocument_96 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, xsltInputInputDocument_96);
  }
 xsltInputInputDocument_96.setPageContext(pageContext);
 xsltInputInputDocument_96.setParent(expandableSection_27);
//__start setter: type
    xsltInputInputDocument_96.setType( (java.lang.String) JspRuntimeUtils.convertType("readonlyText", String.class, "type"));
//__end setter: type
//__start setter: label
    xsltInputInputDocument_96.setLabel(inputDocumentLabel);
//__end setter: label
//__start setter: value
    xsltInputInputDocument_96.setValue(inputDocumentValue);
//__end setter: value
  currentTag = xsltInputInputDocument_96;
  doStart_96 = xsltInputInputDocument_96.doStartTag();
 if (xsltInputInputDocument_96.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, xsltInputInputDocument_96);
    return;
    }

 currentTag = xsltInputInputDocument_96.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, xsltInputInputDocument_96);
 xsltInputInputDocument_96.release();
      byteWriter.write(block0Bytes, block0);
      
    }
  
      byteWriter.write(block5Bytes, block5);
      
// A 5-unit spacer follows the expression input for every data expression, whatever its type.
if (writeSpacer11(request, response, pageContext, currentTag, expandableSection_27)) return;
      byteWriter.write(block0Bytes, block0);
      
    // The bindings listing appears only for types that set varmap: XQ, DYN_XQ and XSLT.
    if (varmap != null)
    {        
        // write the variable binding header
  
      byteWriter.write(block5Bytes, block5);
      
// Section header titled with the variable bindings label.
TestInput variablesHeader_111 = null;
int doStart_111 = Tag.SKIP_BODY;
if (variablesHeader_111 == null) {
  variablesHeader_111 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, variablesHeader_111);
  }
 variablesHeader_111.setPageContext(pageContext);
 variablesHeader_111.setParent(expandableSection_27);
//__start setter: type
    variablesHeader_111.setType( (java.lang.String) JspRuntimeUtils.convertType("sectionHeader", String.class, "type"));
//__end setter: type
//__start setter: label
    variablesHeader_111.setLabel(variableBindingsLabel);
//__end setter: label
  currentTag = variablesHeader_111;
  doStart_111 = variablesHeader_111.doStartTag();
 if (variablesHeader_111.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, variablesHeader_111);
    return;
    }

 currentTag = variablesHeader_111.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, variablesHeader_111);
 variablesHeader_111.release();
      byteWriter.write(block6Bytes, block6);
      
if (writeSpacer13(request, response, pageContext, currentTag, expandableSection_27)) return;
      byteWriter.write(block0Bytes, block0);
      
        // Sort the variables
        TreeSet keys = new TreeSet();
        Set keySet = varmap.keySet();
        java.util.Iterator iter = keySet.iterator();
        while (iter.hasNext()) {
            String key = (String)iter.next();
            keys.add(key);
        }
       
        // Iterate through the variables  
        Iterator keysIter = keys.iterator();
        while(keysIter.hasNext()) 
        {
            String varName = (String)keysIter.next();
            // The value is looked up in the original map by name, so the sorted copy only controls
            // the display order.
            String varValue = varmap.get(varName);
        
      byteWriter.write(block7Bytes, block7);
      
// Each binding becomes a read-only text input labelled with the variable name and followed by an
// 8-unit spacer.
TestInput varInput_137 = null;
int doStart_137 = Tag.SKIP_BODY;
if (varInput_137 == null) {
  varInput_137 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, varInput_137);
  }
 varInput_137.setPageContext(pageContext);
 varInput_137.setParent(expandableSection_27);
//__start setter: type
    varInput_137.setType( (java.lang.String) JspRuntimeUtils.convertType("readonlyText", String.class, "type"));
//__end setter: type
//__start setter: label
    varInput_137.setLabel(varName);
//__end setter: label
//__start setter: value
    varInput_137.setValue(varValue);
//__end setter: value
  currentTag = varInput_137;
  doStart_137 = varInput_137.doStartTag();
 if (varInput_137.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, varInput_137);
    return;
    }

 currentTag = varInput_137.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, varInput_137);
 varInput_137.release();
      byteWriter.write(block3Bytes, block3);
      
if (writeSpacer15(request, response, pageContext, currentTag, expandableSection_27)) return;
      byteWriter.write(block0Bytes, block0);
      
        } // end while(iter)
    } // end if varmap not null
    
    
      // Closing whitespace of the data-expression block.
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      
    } // end if DataExprType
    else if ( exprInfo.getExpr() instanceof XpathExprType )
    {
  
      // XPath expressions show only their text, read-only. They have no variable bindings listing.
      byteWriter.write(block5Bytes, block5);
      
        String exprLabel = null;
        String exprValue = null;
         
        exprLabel = TestServiceText.TEXT_BUILDER_XPATH_EXPRESSION.get(request);
        exprValue = exprInfo.getText();
        
        showSeparator = false;
  
      byteWriter.write(block7Bytes, block7);
      
// Read-only text input with the XPath label and text, followed by an 8-unit spacer.
TestInput xpathInput_147 = null;
int doStart_147 = Tag.SKIP_BODY;
if (xpathInput_147 == null) {
  xpathInput_147 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, xpathInput_147);
  }
 xpathInput_147.setPageContext(pageContext);
 xpathInput_147.setParent(expandableSection_27);
//__start setter: type
    xpathInput_147.setType( (java.lang.String) JspRuntimeUtils.convertType("readonlyText", String.class, "type"));
//__end setter: type
//__start setter: label
    xpathInput_147.setLabel(exprLabel);
//__end setter: label
//__start setter: value
    xpathInput_147.setValue(exprValue);
//__end setter: value
  currentTag = xpathInput_147;
  doStart_147 = xpathInput_147.doStartTag();
 if (xpathInput_147.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, xpathInput_147);
    return;
    }

 currentTag = xpathInput_147.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, xpathInput_147);
 xpathInput_147.release();
      byteWriter.write(block3Bytes, block3);
      
if (writeSpacer17(request, response, pageContext, currentTag, expandableSection_27)) return;
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      
    } // end if XPathExprType
    else if ( exprInfo.getExpr() instanceof ConditionExprType) 
    {
  
      // Condition expressions always use the condition label. Only the value depends on the type.
      byteWriter.write(block5Bytes, block5);
      
    String exprLabel = null;
    String exprValue = null;
    
    exprLabel = TestServiceText.TEXT_BUILDER_CONDITION_EXPRESSION.get(request);
    // TEXT type shows the stored text. Any other type shows the XQuery form built by FormatHelper
    // from the condition expression.
    if ( exprInfo.getType().equals( TEXT)) 
    {
        exprValue = exprInfo.getText();
    }
    else 
    {
        exprValue = FormatHelper.getXQueryCondition( (ConditionExprType)exprInfo.getExpr());          
    }
    
  
      byteWriter.write(block7Bytes, block7);
      
// Read-only text input holding the condition, followed by an 8-unit spacer.
TestInput conditionInput_165 = null;
int doStart_165 = Tag.SKIP_BODY;
if (conditionInput_165 == null) {
  conditionInput_165 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, conditionInput_165);
  }
 conditionInput_165.setPageContext(pageContext);
 conditionInput_165.setParent(expandableSection_27);
//__start setter: type
    conditionInput_165.setType( (java.lang.String) JspRuntimeUtils.convertType("readonlyText", String.class, "type"));
//__end setter: type
//__start setter: label
    conditionInput_165.setLabel(exprLabel);
//__end setter: label
//__start setter: value
    conditionInput_165.setValue(exprValue);
//__end setter: value
  currentTag = conditionInput_165;
  doStart_165 = conditionInput_165.doStartTag();
 if (conditionInput_165.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, conditionInput_165);
    return;
    }

 currentTag = conditionInput_165.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, conditionInput_165);
 conditionInput_165.release();
      byteWriter.write(block3Bytes, block3);
      
if (writeSpacer19(request, response, pageContext, currentTag, expandableSection_27)) return;
      byteWriter.write(block8Bytes, block8);
      byteWriter.write(block0Bytes, block0);
      
    } // end if ConditionExprType 
    
      byteWriter.write(block2Bytes, block2);
      
    // get the variable definitions
           
 		  
    BuilderConfigurationType.Variable[] variables = cfgType.getVariableArray();
    
   
    // With an empty array the separator, header and inputs are all omitted.
    if (variables.length > 0) 
    {    
      byteWriter.write(block5Bytes, block5);
      
// Order inside the section: separator, 5-unit spacer, header with expressionInputLabel, 5-unit
// spacer, then the variable inputs.
if (writeSeparator20(request, response, pageContext, currentTag, expandableSection_27)) return;
      byteWriter.write(block6Bytes, block6);
      
if (writeSpacer21(request, response, pageContext, currentTag, expandableSection_27)) return;
      byteWriter.write(block6Bytes, block6);
      
// Header above the variable inputs, using the label chosen from the expression kind near the top
// of _jspService.
TestInput expressionHeader_185 = null;
int doStart_185 = Tag.SKIP_BODY;
if (expressionHeader_185 == null) {
  expressionHeader_185 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, expressionHeader_185);
  }
 expressionHeader_185.setPageContext(pageContext);
 expressionHeader_185.setParent(expandableSection_27);
//__start setter: type
    expressionHeader_185.setType( (java.lang.String) JspRuntimeUtils.convertType("sectionHeader", String.class, "type"));
//__end setter: type
//__start setter: label
    expressionHeader_185.setLabel(expressionInputLabel);
//__end setter: label
  currentTag = expressionHeader_185;
  doStart_185 = expressionHeader_185.doStartTag();
 if (expressionHeader_185.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, expressionHeader_185);
    return;
    }

 currentTag = expressionHeader_185.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, expressionHeader_185);
 expressionHeader_185.release();
      byteWriter.write(block6Bytes, block6);
      
if (writeSpacer23(request, response, pageContext, currentTag, expandableSection_27)) return;
      byteWriter.write(block0Bytes, block0);
      
    // Renders one input per declared variable, in configuration order.
    for (int i = 0; i < variables.length; i++) 
    { 
        // Spacers go only between inputs. For example, three variables produce spacers before the
        // second and third input, two in all.
        if (i > 0) 
        {
  
      byteWriter.write(block9Bytes, block9);
      
if (writeSpacer24(request, response, pageContext, currentTag, expandableSection_27)) return;
      byteWriter.write(block2Bytes, block2);
      
        }
        BuilderConfigurationType.Variable var = variables[i];
        // Each input is labelled with the local part of the variable's name.
        String label = var.getName().getLocalPart();
        // Type code 1 gives a primitive input, 2 an xml input, 3 an any input. Any other code
        // renders no input for that variable, though the spacer before it is still written when i
        // > 0.
        switch (var.getType().intValue()) 
        {
            case 1:      
  
      byteWriter.write(block10Bytes, block10);
      
TestInput primitiveInput_194 = null;
int doStart_194 = Tag.SKIP_BODY;
// A new input tag is created on every loop pass.
primitiveInput_194 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, primitiveInput_194);
 primitiveInput_194.setPageContext(pageContext);
 primitiveInput_194.setParent(expandableSection_27);
//__start setter: type
    primitiveInput_194.setType( (java.lang.String) JspRuntimeUtils.convertType("primitive", String.class, "type"));
//__end setter: type
//__start setter: label
    primitiveInput_194.setLabel(label);
//__end setter: label
//__start setter: name
    primitiveInput_194.setName("primitive");
//__end setter: name
    primitiveInput_194.setIndex(i);

    // Current primitive value from the form at position i.
    primitiveInput_194.setValue(form.getPrimitive(i));
  currentTag = primitiveInput_194;
  doStart_194 = primitiveInput_194.doStartTag();
 if (primitiveInput_194.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, primitiveInput_194);
    return;
    }

 currentTag = primitiveInput_194.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, primitiveInput_194);
 primitiveInput_194.release();
      byteWriter.write(block1Bytes, block1);
      
                break;
            case 2:
  
      byteWriter.write(block10Bytes, block10);
      
TestInput xmlInput_205 = null;
int doStart_205 = Tag.SKIP_BODY;
// A new xml input per variable, with the same name-and-index binding as the primitive case.
xmlInput_205 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, xmlInput_205);
 xmlInput_205.setPageContext(pageContext);
 xmlInput_205.setParent(expandableSection_27);
//__start setter: type
    xmlInput_205.setType( (java.lang.String) JspRuntimeUtils.convertType("xml", String.class, "type"));
//__end setter: type
//__start setter: label
    xmlInput_205.setLabel(label);
//__end setter: label
//__start setter: name
    xmlInput_205.setName("xml");
//__end setter: name
    xmlInput_205.setIndex(i);

    // The xml input receives the validation result, which is null when the request had no errors.
    xmlInput_205.setValidator(validator);

    // Current XML text from the form at position i.
    xmlInput_205.setValue(form.getXmlText(i));
  currentTag = xmlInput_205;
  doStart_205 = xmlInput_205.doStartTag();
 if (xmlInput_205.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, xmlInput_205);
    return;
    }

 currentTag = xmlInput_205.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, xmlInput_205);
 xmlInput_205.release();
      byteWriter.write(block1Bytes, block1);
      
                break;
            case 3:
                // The form's any-check flag selects what is shown. When it is true the XML text is
                // shown and the box is checked; otherwise the plain string is shown unchecked.
                boolean asXml = form.getAnyCheck(i);
                String value  = (asXml ? form.getAnyText(i) : form.getAnyString(i));
  
      byteWriter.write(block10Bytes, block10);
      
TestInput anyInput_217 = null;
int doStart_217 = Tag.SKIP_BODY;
// The any input carries name, index, validator, value, checked state and an id equal to its label.
anyInput_217 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, anyInput_217);
 anyInput_217.setPageContext(pageContext);
 anyInput_217.setParent(expandableSection_27);
//__start setter: type
    anyInput_217.setType( (java.lang.String) JspRuntimeUtils.convertType("any", String.class, "type"));
//__end setter: type
//__start setter: label
    anyInput_217.setLabel(label);
//__end setter: label
//__start setter: name
    anyInput_217.setName("any");
//__end setter: name
    anyInput_217.setIndex(i);

    anyInput_217.setValidator(validator);
//__start setter: value
    anyInput_217.setValue(value);
//__end setter: value
    anyInput_217.setChecked(asXml);
//__start setter: id
    anyInput_217.setId(label);
//__end setter: id
  currentTag = anyInput_217;
  doStart_217 = anyInput_217.doStartTag();
 if (anyInput_217.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, anyInput_217);
    return;
    }

 currentTag = anyInput_217.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, anyInput_217);
 anyInput_217.release();
      byteWriter.write(block1Bytes, block1);
      
                break;                           
        } // end switch
    } // end for i    
    
    }  // end if variables.length > 0
    
    
      // Closing whitespace of the request section body, repeated if the section asks for its body
      // again.
      byteWriter.write(block3Bytes, block3);
      
    } while (expandableSection_27.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);  

  } finally {
		// The body is popped only if it was pushed, which keeps out and byteWriter pointing at the
		// writer that was current before the section.
		if (doStart_27 == BodyTag.EVAL_BODY_BUFFERED)  {
			out = pageContext.popBody();
			byteWriter = (ByteWriter) out;
    }
}
}
 // The request section's end tag runs after its body is closed. SKIP_PAGE here also ends
 // rendering.
 if (expandableSection_27.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, expandableSection_27);
    return;
    }

 currentTag = expandableSection_27.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, expandableSection_27);
 expandableSection_27.release();
      byteWriter.write(block3Bytes, block3);
      
// Footer buttons reuse the same buttons array as the top section.
TestButtonSection footerButtons_327 = null;
int doStart_327 = Tag.SKIP_BODY;
if (footerButtons_327 == null) {
  footerButtons_327 = new TestButtonSection();
  DependencyInjectionHelper.inject(pageContext, footerButtons_327);
  }
 footerButtons_327.setPageContext(pageContext);
 footerButtons_327.setParent(testPage_15);
//__start setter: buttons
    footerButtons_327.setButtons(buttons);
//__end setter: buttons
  currentTag = footerButtons_327;
  doStart_327 = footerButtons_327.doStartTag();
 if (footerButtons_327.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, footerButtons_327);
    return;
    }

 currentTag = footerButtons_327.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, footerButtons_327);
 footerButtons_327.release();
      byteWriter.write(block2Bytes, block2);
      
    } while (testPage_15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);  

  } finally {
		// Restores the page-level writer if TestPage's body was buffered.
		if (doStart_15 == BodyTag.EVAL_BODY_BUFFERED)  {
			out = pageContext.popBody();
			byteWriter = (ByteWriter) out;
    }
}
}
 // Closing TestPage ends the form.
 if (testPage_15.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, testPage_15);
    return;
    }

 currentTag = testPage_15.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, testPage_15);
 testPage_15.release();
      byteWriter.write(block0Bytes, block0);
      
// PageEnd is rendered at top level with a null parent, after the form has closed.
if (writePageEnd29(request, response, pageContext, currentTag, null)) return;
      byteWriter.write(block0Bytes, block0);
}
  catch (Throwable ex) {
      // SkipPageException ends rendering with no further handling. Any other throwable first
      // unwinds the body writers and open tags.
      if (!(ex instanceof SkipPageException)) {
	// Pops every pushed body until out is back at the original page writer, so handlePageException
	// writes to the page and not into a tag buffer.
	while (out != null && out != originalOut) {
	  out = pageContext.popBody();
	}

	// Releases the innermost open tag and all its ancestors.
	releaseTags(pageContext, currentTag);

	pageContext.handlePageException(ex);
      }
    }
  }

/**
 * Renders one vertical spacer of size 8 under the given parent. It returns true only when the
 * spacer's doEndTag asks to skip the page, after releasing the spacer and its ancestors, and
 * returns false after normal cleanup.
 */
private boolean writeSpacer9(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TestExpandableDataSection parent) throws Throwable {

  JspTag currentTag = activeTag;		/* must be JspTag */
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  
TestInput spacer9_100 = null;
int doStart_100 = Tag.SKIP_BODY;
if (spacer9_100 == null) {
  spacer9_100 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, spacer9_100);
  }
 spacer9_100.setPageContext(pageContext);
 spacer9_100.setParent(parent);
//__start setter: type
    spacer9_100.setType( (java.lang.String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
//__end setter: type
//__start setter: size
    spacer9_100.setSize(Integer.valueOf(StringUtils.valueOf("8")));
//__end setter: size
  currentTag = spacer9_100;
  doStart_100 = spacer9_100.doStartTag();
 if (spacer9_100.doEndTag() == Tag.SKIP_PAGE) {
  currentTag = null;
  releaseTags(pageContext, spacer9_100);
  // true tells _jspService to stop rendering at once.
  return true;
  }

 // On the normal path the spacer is destroyed and released before returning false.
 currentTag = spacer9_100.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, spacer9_100);
 spacer9_100.release();
  return false;
}
/**
 * Renders one vertical spacer of size 5 under the parent. It is used after the data expression
 * input and follows the same stop-or-continue contract as writeSpacer9.
 */
private boolean writeSpacer11(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TestExpandableDataSection parent) throws Throwable {

  JspTag currentTag = activeTag;		/* must be JspTag */
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  
TestInput spacer11_107 = null;
int doStart_107 = Tag.SKIP_BODY;
if (spacer11_107 == null) {
  spacer11_107 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, spacer11_107);
  }
 spacer11_107.setPageContext(pageContext);
 spacer11_107.setParent(parent);
//__start setter: type
    spacer11_107.setType( (java.lang.String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
//__end setter: type
//__start setter: size
    spacer11_107.setSize(Integer.valueOf(StringUtils.valueOf("5")));
//__end setter: size
  currentTag = spacer11_107;
  doStart_107 = spacer11_107.doStartTag();
 if (spacer11_107.doEndTag() == Tag.SKIP_PAGE) {
  currentTag = null;
  releaseTags(pageContext, spacer11_107);
  return true;
  }

 currentTag = spacer11_107.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, spacer11_107);
 spacer11_107.release();
  return false;
}
/**
 * Renders a 5-unit vertical spacer right after the variable bindings header. It returns true only
 * if the spacer asks to skip the page.
 */
private boolean writeSpacer13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TestExpandableDataSection parent) throws Throwable {

  JspTag currentTag = activeTag;		/* must be JspTag */
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  
TestInput spacer13_117 = null;
int doStart_117 = Tag.SKIP_BODY;
if (spacer13_117 == null) {
  spacer13_117 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, spacer13_117);
  }
 spacer13_117.setPageContext(pageContext);
 spacer13_117.setParent(parent);
//__start setter: type
    spacer13_117.setType( (java.lang.String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
//__end setter: type
//__start setter: size
    spacer13_117.setSize(Integer.valueOf(StringUtils.valueOf("5")));
//__end setter: size
  currentTag = spacer13_117;
  doStart_117 = spacer13_117.doStartTag();
 if (spacer13_117.doEndTag() == Tag.SKIP_PAGE) {
  currentTag = null;
  releaseTags(pageContext, spacer13_117);
  return true;
  }

 currentTag = spacer13_117.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, spacer13_117);
 spacer13_117.release();
  return false;
}
/**
 * Renders the 8-unit spacer that follows each variable binding. Because it is called inside the
 * sorted-key loop, it runs once per binding.
 */
private boolean writeSpacer15(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TestExpandableDataSection parent) throws Throwable {

  JspTag currentTag = activeTag;		/* must be JspTag */
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  
TestInput spacer15_140 = null;
int doStart_140 = Tag.SKIP_BODY;
if (spacer15_140 == null) {
  spacer15_140 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, spacer15_140);
  }
 spacer15_140.setPageContext(pageContext);
 spacer15_140.setParent(parent);
//__start setter: type
    spacer15_140.setType( (java.lang.String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
//__end setter: type
//__start setter: size
    spacer15_140.setSize(Integer.valueOf(StringUtils.valueOf("8")));
//__end setter: size
  currentTag = spacer15_140;
  doStart_140 = spacer15_140.doStartTag();
 if (spacer15_140.doEndTag() == Tag.SKIP_PAGE) {
  currentTag = null;
  releaseTags(pageContext, spacer15_140);
  // A true result here makes _jspService return in the middle of the bindings loop.
  return true;
  }

 currentTag = spacer15_140.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, spacer15_140);
 spacer15_140.release();
  return false;
}
/**
 * Renders the 8-unit spacer after the XPath expression input. It returns true only if the spacer
 * asks to skip the page.
 */
private boolean writeSpacer17(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TestExpandableDataSection parent) throws Throwable {

  JspTag currentTag = activeTag;		/* must be JspTag */
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  
TestInput spacer17_150 = null;
int doStart_150 = Tag.SKIP_BODY;
if (spacer17_150 == null) {
  spacer17_150 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, spacer17_150);
  }
 spacer17_150.setPageContext(pageContext);
 spacer17_150.setParent(parent);
//__start setter: type
    spacer17_150.setType( (java.lang.String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
//__end setter: type
//__start setter: size
    spacer17_150.setSize(Integer.valueOf(StringUtils.valueOf("8")));
//__end setter: size
  currentTag = spacer17_150;
  doStart_150 = spacer17_150.doStartTag();
 if (spacer17_150.doEndTag() == Tag.SKIP_PAGE) {
  currentTag = null;
  releaseTags(pageContext, spacer17_150);
  return true;
  }

 currentTag = spacer17_150.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, spacer17_150);
 spacer17_150.release();
  return false;
}
/**
 * Renders the 8-unit spacer after the condition expression input. It keeps the same contract as
 * the other spacer helpers.
 */
private boolean writeSpacer19(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TestExpandableDataSection parent) throws Throwable {

  JspTag currentTag = activeTag;		/* must be JspTag */
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  
TestInput spacer19_168 = null;
int doStart_168 = Tag.SKIP_BODY;
if (spacer19_168 == null) {
  spacer19_168 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, spacer19_168);
  }
 spacer19_168.setPageContext(pageContext);
 spacer19_168.setParent(parent);
//__start setter: type
    spacer19_168.setType( (java.lang.String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
//__end setter: type
//__start setter: size
    spacer19_168.setSize(Integer.valueOf(StringUtils.valueOf("8")));
//__end setter: size
  currentTag = spacer19_168;
  doStart_168 = spacer19_168.doStartTag();
 if (spacer19_168.doEndTag() == Tag.SKIP_PAGE) {
  currentTag = null;
  releaseTags(pageContext, spacer19_168);
  return true;
  }

 currentTag = spacer19_168.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, spacer19_168);
 spacer19_168.release();
  return false;
}
/**
 * Renders the separator that opens the variable input section. It has no size attribute and
 * returns true only if the tag asks to skip the page.
 */
private boolean writeSeparator20(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TestExpandableDataSection parent) throws Throwable {

  JspTag currentTag = activeTag;		/* must be JspTag */
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  
TestInput separator20_178 = null;
int doStart_178 = Tag.SKIP_BODY;
if (separator20_178 == null) {
  separator20_178 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, separator20_178);
  }
 separator20_178.setPageContext(pageContext);
 separator20_178.setParent(parent);
//__start setter: type
    separator20_178.setType( (java.lang.String) JspRuntimeUtils.convertType("separator", String.class, "type"));
//__end setter: type
  currentTag = separator20_178;
  doStart_178 = separator20_178.doStartTag();
 if (separator20_178.doEndTag() == Tag.SKIP_PAGE) {
  currentTag = null;
  releaseTags(pageContext, separator20_178);
  return true;
  }

 currentTag = separator20_178.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, separator20_178);
 separator20_178.release();
  return false;
}
/**
 * Renders the 5-unit spacer between the separator and the variable input header.
 */
private boolean writeSpacer21(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TestExpandableDataSection parent) throws Throwable {

  JspTag currentTag = activeTag;		/* must be JspTag */
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  
TestInput spacer21_181 = null;
int doStart_181 = Tag.SKIP_BODY;
if (spacer21_181 == null) {
  spacer21_181 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, spacer21_181);
  }
 spacer21_181.setPageContext(pageContext);
 spacer21_181.setParent(parent);
//__start setter: type
    spacer21_181.setType( (java.lang.String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
//__end setter: type
//__start setter: size
    spacer21_181.setSize(Integer.valueOf(StringUtils.valueOf("5")));
//__end setter: size
  currentTag = spacer21_181;
  doStart_181 = spacer21_181.doStartTag();
 if (spacer21_181.doEndTag() == Tag.SKIP_PAGE) {
  currentTag = null;
  releaseTags(pageContext, spacer21_181);
  return true;
  }

 currentTag = spacer21_181.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, spacer21_181);
 spacer21_181.release();
  return false;
}
/**
 * Renders the 5-unit spacer between the variable input header and the first variable input.
 */
private boolean writeSpacer23(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TestExpandableDataSection parent) throws Throwable {

  JspTag currentTag = activeTag;		/* must be JspTag */
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  
TestInput spacer23_187 = null;
int doStart_187 = Tag.SKIP_BODY;
if (spacer23_187 == null) {
  spacer23_187 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, spacer23_187);
  }
 spacer23_187.setPageContext(pageContext);
 spacer23_187.setParent(parent);
//__start setter: type
    spacer23_187.setType( (java.lang.String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
//__end setter: type
//__start setter: size
    spacer23_187.setSize(Integer.valueOf(StringUtils.valueOf("5")));
//__end setter: size
  currentTag = spacer23_187;
  doStart_187 = spacer23_187.doStartTag();
 if (spacer23_187.doEndTag() == Tag.SKIP_PAGE) {
  currentTag = null;
  releaseTags(pageContext, spacer23_187);
  return true;
  }

 currentTag = spacer23_187.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, spacer23_187);
 spacer23_187.release();
  return false;
}
/**
 * Renders the 8-unit spacer placed between consecutive variable inputs. It is called once for
 * every variable after the first.
 */
private boolean writeSpacer24(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TestExpandableDataSection parent) throws Throwable {

  JspTag currentTag = activeTag;		/* must be JspTag */
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  
TestInput spacer24_201 = null;
int doStart_201 = Tag.SKIP_BODY;
if (spacer24_201 == null) {
  spacer24_201 = new TestInput();
  DependencyInjectionHelper.inject(pageContext, spacer24_201);
  }
 spacer24_201.setPageContext(pageContext);
 spacer24_201.setParent(parent);
//__start setter: type
    spacer24_201.setType( (java.lang.String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
//__end setter: type
//__start setter: size
    spacer24_201.setSize(Integer.valueOf(StringUtils.valueOf("8")));
//__end setter: size
  currentTag = spacer24_201;
  doStart_201 = spacer24_201.doStartTag();
 if (spacer24_201.doEndTag() == Tag.SKIP_PAGE) {
  currentTag = null;
  releaseTags(pageContext, spacer24_201);
  return true;
  }

 currentTag = spacer24_201.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, spacer24_201);
 spacer24_201.release();
  return false;
}
/**
 * Renders the closing PageEnd tag at top level, ignoring the parent argument in favour of null. It
 * returns true only if the tag asks to skip the page; otherwise it cleans up and returns false.
 */
private boolean writePageEnd29(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {

  JspTag currentTag = activeTag;		/* must be JspTag */
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  
PageEnd pageEnd29_368 = null;
int doStart_368 = Tag.SKIP_BODY;
if (pageEnd29_368 == null) {
  pageEnd29_368 = new PageEnd();
  DependencyInjectionHelper.inject(pageContext, pageEnd29_368);
  }
 pageEnd29_368.setPageContext(pageContext);
 // Parent is null, matching PageStart, because both tags sit outside the TestPage form.
 pageEnd29_368.setParent(null);
  currentTag = pageEnd29_368;
  doStart_368 = pageEnd29_368.doStartTag();
 if (pageEnd29_368.doEndTag() == Tag.SKIP_PAGE) {
  currentTag = null;
  releaseTags(pageContext, pageEnd29_368);
  // After a true result _jspService returns before writing its last whitespace block.
  return true;
  }

 currentTag = pageEnd29_368.getParent();
 DependencyInjectionHelper.preDestroy(pageContext, pageEnd29_368);
 pageEnd29_368.release();
  return false;
}
}
