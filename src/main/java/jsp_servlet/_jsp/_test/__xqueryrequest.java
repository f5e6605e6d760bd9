/*
 * Renders the XQuery test request page: it reads the test object and the XQuery form from the
 * session and any stored validation errors from the request, then runs a fixed nest of custom
 * tags. Those tags are a page start, then a form tag that holds a title, a button row, an
 * expandable request section and a second button row, and finally a page end. Inside the request
 * section, each XQuery variable gets one TestInput whose kind comes from the variable's type code
 * and whose value comes from the form at the same index. Static text between tags is written as
 * UTF-8 byte blocks through the page's ByteWriter. Each tag goes through inject, set context and
 * parent, start, end, then preDestroy and release, and a SKIP_PAGE from any end tag stops the page
 * after the active tag chain is released.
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
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.alsb.console.test.transform.XQueryForm;
import com.bea.wli.sb.test.config.XQueryConfigurationType;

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

public final class __xqueryrequest  extends JspBase implements StaleIndicator {


   /**
    * Walks from the given tag up through its parents, calling preDestroy on each one and release
    * on classic Tag instances; SimpleTag has no release, so only its parent link is followed. A
    * null tag ends the walk at once, so passing null does nothing.
    */
   private static void releaseTags(PageContext pageContext, JspTag t) { 
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag tmp = (Tag) t;
				// The parent is read before release because release may reset the tag's fields,
				// and the walk would then lose its next link.
				t = ((Tag)t).getParent();
				try {
					// Exceptions from release are swallowed so that one failing tag does not stop
					// the ancestors above it from being cleaned up.
					tmp.release();
				} catch (Exception e) {
				}
			}
			else {
				t = ((SimpleTag)t).getParent();
			}
		}
	}
	


  public  boolean _isStale() {
    
    // The servlet context must implement StaleChecker, or this cast throws ClassCastException.
    final boolean _stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean  _staticIsStale(StaleChecker sci) { 
    // Reports stale only when the checker says the page resource differs from the recorded values;
    // in every other case it returns false.
    if (sci.isResourceStale("/jsp/test/XQueryRequest.jsp", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    
    return false;
  }

  /**
   * Set to false by toBytes if UTF-8 encoding fails, then passed to the writer in _jspService. It
   * and ORIGINAL_ENCODING are declared above the BLOCK byte fields because static initializers run
   * in source order. Otherwise toBytes would see a null encoding, or this flag would be reset to
   * true after a failure.
   */
  private static boolean encodedBytesOk = true;
  private static final String ORIGINAL_ENCODING = "UTF-8".intern();
  private static final String BLOCK0
    = "\n";

/**
 * Encodes one static text block to UTF-8, returning null and clearing encodedBytesOk if the
 * encoding is unsupported.
 */
private static byte[] toBytes(String block) {

   try {
     return block.getBytes(ORIGINAL_ENCODING);
   }
   catch (UnsupportedEncodingException u) {
     encodedBytesOk = false;
     return null;
   }

}


/**
 * Each BLOCKn_BYTES array pairs with the BLOCKn string above it, and both forms are handed to
 * ByteWriter.write together.
 */
private static final byte[] BLOCK0_BYTES = toBytes(
    BLOCK0);

private static final String BLOCK1
    = "\n\n";

private static final byte[] BLOCK1_BYTES = toBytes(
    BLOCK1);

private static final String BLOCK2
    = "\n\n    ";

private static final byte[] BLOCK2_BYTES = toBytes(
    BLOCK2);

private static final String BLOCK3
    = "\n\n\n    ";

private static final byte[] BLOCK3_BYTES = toBytes(
    BLOCK3);

private static final String BLOCK4
    = "\n                ";

private static final byte[] BLOCK4_BYTES = toBytes(
    BLOCK4);

private static final String BLOCK5
    = "\n\n                    ";

private static final byte[] BLOCK5_BYTES = toBytes(
    BLOCK5);

private static final String BLOCK6
    = "\n\n\n";

private static final byte[] BLOCK6_BYTES = toBytes(
    BLOCK6);


  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {

    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    JspTag  __activeTag = null;
    Object  page = this;

    
    // Arguments are: no error page URL, a session is needed, an 8192-byte buffer, and autoflush
    // on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this,
                        request,
                        response,
                        null, true,
                        8192,
                        true);
    // The header is set before any output is written, so the UTF-8 charset matches the encoded
    // byte blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");     

    JspWriter out = pageContext.getOut();
    // The container's writer must be a ByteWriter, because all static text is sent through its
    // write(byte[], String) method.
    ByteWriter byteWriter = (ByteWriter) out;
    byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
    // Kept so the error handler can pop every pushed body back down to the writer the page started
    // with.
    JspWriter originalOut = out;
    // Creates a session if none exists, because the test object and form are read from it below.
    HttpSession session = request.getSession(true);

    try {

      byteWriter.write(BLOCK0_BYTES, BLOCK0);
      byteWriter.write(BLOCK0_BYTES, BLOCK0);
      byteWriter.write(BLOCK0_BYTES, BLOCK0);
      byteWriter.write(BLOCK1_BYTES, BLOCK1);
      byteWriter.write(BLOCK0_BYTES, BLOCK0);
      byteWriter.write(BLOCK0_BYTES, BLOCK0);

        // Expects the session to hold the test object and the form; if either is missing, a later
        // dereference throws, and the outer catch passes the exception to handlePageException.
        ITestObject testObj = (ITestObject) session.getAttribute("com.bea.alsb.console.test.Config");
        XQueryConfigurationType cfgType = (XQueryConfigurationType) testObj.getConfiguration();
        XQueryForm form = (XQueryForm) session.getAttribute("com.bea.alsb.console.test.form");        
        ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
        // The validator is null when no errors are stored under the Struts error key. It is passed
        // only to the xml and any inputs.
        ValidationResult validator = errors==null?null:errors.getValidationResult();

// For a service whose ref has local name Foo, the title becomes the localized XQuery title text
// followed by " - Foo".
String title = TestServiceText.TEXT_XQ_TITLE.get(request)+" - "+testObj.getRef().getLocalName();
String url = TestServiceUIHelper.getRequestPageUrl(testObj.getRef(), pageContext);
String formId = "theform";
// Computed once and given to both button sections, so the same buttons appear above and below the
// request section.
Object[] buttons = TestServiceUIHelper.getRequestFormButtons(formId);

byteWriter.write(BLOCK1_BYTES, BLOCK1);

    /* ---- TAG: PageStart ---- */
    PageStart __tag_1 = null;
    int __eval_tag_1 =0;
    if (__tag_1 == null) {
        __tag_1 = new PageStart();
        DependencyInjectionHelper.inject(pageContext,__tag_1);
    }
    __tag_1.setPageContext(pageContext);
    __tag_1.setParent(null);
    __tag_1.setBrowserTitle(TestServiceText.TEXT_XQ_TITLE);
    __tag_1.setJspId("Test_XQueryRequest");
    __activeTag = __tag_1;
    // For bodiless tags the doStartTag result is not used; only a SKIP_PAGE from doEndTag changes
    // the flow.
    __eval_tag_1 = __tag_1.doStartTag();
    if (__tag_1.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__tag_1);
    return;

    }
    // Moving the active tag back to the parent keeps the error handler's releaseTags walk starting
    // at the innermost tag still open.
    __activeTag = __tag_1.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,__tag_1);
    __tag_1.release();

byteWriter.write(BLOCK0_BYTES, BLOCK0);

// Stores the localized wait message in the session under custom_wait_message, where later requests
// in the same session can read it.
session.setAttribute("custom_wait_message",TestServiceText.TEXT_WAIT_MESSAGE_TEST_CONSOLE.get(request));

byteWriter.write(BLOCK0_BYTES, BLOCK0);

    /* ---- TAG: TestPage ---- */
    TestPage __tag_2 = null;
    int __eval_tag_2 =0;
    if (__tag_2 == null) {
        __tag_2 = new TestPage();
        DependencyInjectionHelper.inject(pageContext,__tag_2);
    }
    __tag_2.setPageContext(pageContext);
    __tag_2.setParent(null);
      
    __tag_2.setFormname(formId);
      
    __tag_2.setFormaction(url);
    // The string "true" is converted to Boolean.TRUE for the form's enctype attribute.
    __tag_2.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")));
    __activeTag = __tag_2;
    __eval_tag_2 = __tag_2.doStartTag();
    // The body is rendered unless doStartTag returns SKIP_BODY. In buffered mode, pushBody swaps
    // the page writer for a BodyContent, and byteWriter is rebound so body text lands in the
    // buffer.
    if (__eval_tag_2 != Tag.SKIP_BODY) {
     
    try {
    if (__eval_tag_2 == BodyTag.EVAL_BODY_BUFFERED) {
    out = pageContext.pushBody();
    byteWriter = (ByteWriter)out;
    __tag_2.setBodyContent((BodyContent) out);
    __tag_2.doInitBody();
    }
// The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN.
do {

byteWriter.write(BLOCK2_BYTES, BLOCK2);

                     /* ---- TAG: TestTitleSection ---- */
                     TestTitleSection __tag_3 = null;
                     int __eval_tag_3 =0;
                     if (__tag_3 == null) {
                         __tag_3 = new TestTitleSection();
                         DependencyInjectionHelper.inject(pageContext,__tag_3);
                     }
                     __tag_3.setPageContext(pageContext);
                     // Child tags inside the form get the TestPage tag as their parent, so they
                     // can find it through getParent.
                     __tag_3.setParent(__tag_2);
                     __tag_3.setTitle(title);
                     __tag_3.setIcon(Constants.ICON_XQUERY);
                     __activeTag = __tag_3;
                     __eval_tag_3 = __tag_3.doStartTag();
                     if (__tag_3.doEndTag() == Tag.SKIP_PAGE) {
                     __activeTag = null;
                     releaseTags(pageContext,__tag_3);
                     return;

                     }
                     __activeTag = __tag_3.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext,__tag_3);
                     __tag_3.release();

byteWriter.write(BLOCK3_BYTES, BLOCK3);

                     /* ---- TAG: TestButtonSection ---- */
                     TestButtonSection __tag_4 = null;
                     int __eval_tag_4 =0;
                     if (__tag_4 == null) {
                         __tag_4 = new TestButtonSection();
                         DependencyInjectionHelper.inject(pageContext,__tag_4);
                     }
                     __tag_4.setPageContext(pageContext);
                     __tag_4.setParent(__tag_2);
                     __tag_4.setButtons(buttons);
                     __activeTag = __tag_4;
                     __eval_tag_4 = __tag_4.doStartTag();
                     if (__tag_4.doEndTag() == Tag.SKIP_PAGE) {
                     __activeTag = null;
                     releaseTags(pageContext,__tag_4);
                     return;

                     }
                     __activeTag = __tag_4.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext,__tag_4);
                     __tag_4.release();

byteWriter.write(BLOCK2_BYTES, BLOCK2);

                     /* ---- TAG: TestExpandableDataSection ---- */
                     TestExpandableDataSection __tag_5 = null;
                     int __eval_tag_5 =0;
                     if (__tag_5 == null) {
                         __tag_5 = new TestExpandableDataSection();
                         DependencyInjectionHelper.inject(pageContext,__tag_5);
                     }
                     __tag_5.setPageContext(pageContext);
                     __tag_5.setParent(__tag_2);
                      
                     __tag_5.setIcon(Constants.ICON_REQUEST);
                     __tag_5.setTitle(TestServiceText.TEXT_XQ_REQUEST);
                     __tag_5.setDesc(TestServiceText.TEXT_XQ_REQUEST_TOOLTIP);
                     __tag_5.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
                     // The literal id "request" goes through the runtime type conversion to String
                     // before it is set.
                     __tag_5.setId((java.lang.String) JspRuntimeUtils.convertType("request", String.class, "id"));
                     __activeTag = __tag_5;
                     __eval_tag_5 = __tag_5.doStartTag();
                     if (__eval_tag_5 != Tag.SKIP_BODY) {
                      
                     try {
                     if (__eval_tag_5 == BodyTag.EVAL_BODY_BUFFERED) {
                     out = pageContext.pushBody();
                     byteWriter = (ByteWriter)out;
                     __tag_5.setBodyContent((BodyContent) out);
                     __tag_5.doInitBody();
                     }
                     do {

  byteWriter.write(BLOCK1_BYTES, BLOCK1);

                             // One input is emitted per configured variable; an empty variable
                             // array leaves the request section with no inputs.
                             XQueryConfigurationType.Variable[] variables = cfgType.getVariableArray();
                             for (int i = 0; i < variables.length; i++)
                             {
                                 // The spacer goes only between inputs, never before the first;
                                 // with three variables, two spacers are drawn, before indexes 1
                                 // and 2.
                                 if (i>0)
                                 {
                    byteWriter.write(BLOCK4_BYTES, BLOCK4);

                    // renderVspacer returns true when its tag asked to skip the page, and the page
                    // then stops at once.
                    if (renderVspacer(request,response,pageContext, __activeTag,__tag_5)) return;
                 
byteWriter.write(BLOCK1_BYTES, BLOCK1);

                                 }
                                 XQueryConfigurationType.Variable var = variables[i];
                                 // The label is the local part of the variable's qualified name,
                                 // without its namespace.
                                 String label = var.getName().getLocalPart();
                                 
                                 // variable kinds: 1 = primitive, 2 = xml, 3 = any
                                 switch (var.getType().intValue())
                                 {
                                    case 1:
                        byteWriter.write(BLOCK5_BYTES, BLOCK5);

                                     /* ---- TAG: TestInput ---- */
                                     TestInput __tag_6 = null;

                    int __eval_tag_6 =0;
                    __tag_6 = new TestInput();
                    DependencyInjectionHelper.inject(pageContext,__tag_6);
                    __tag_6.setPageContext(pageContext);
                    __tag_6.setParent(__tag_5);
                    __tag_6.setType((java.lang.String) JspRuntimeUtils.convertType("primitive", String.class, "type"));
                      
                    __tag_6.setLabel(label);
                    __tag_6.setDesc(TestServiceText.TEXT_XQ_VAR_TYPE_TOOLTIP_INT_PRIMITIVE);
                    __tag_6.setName("primitive");
                    __tag_6.setIndex(i);
                    // Primitive inputs take their value from the form's primitive entry at the
                    // same index i.
                    __tag_6.setValue(form.getPrimitive(i));
                    __activeTag = __tag_6;
                    __eval_tag_6 = __tag_6.doStartTag();
                    if (__tag_6.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,__tag_6);
                    return;

                    }
                    __activeTag = __tag_6.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__tag_6);
                    __tag_6.release();

                        byteWriter.write(BLOCK6_BYTES, BLOCK6);
                                    
                                        break;
                                    case 2:
                        byteWriter.write(BLOCK5_BYTES, BLOCK5);

                                     /* ---- TAG: TestInput ---- */
                                     TestInput __tag_7 = null;

                    int __eval_tag_7 =0;
                    __tag_7 = new TestInput();
                    DependencyInjectionHelper.inject(pageContext,__tag_7);
                    __tag_7.setPageContext(pageContext);
                    __tag_7.setParent(__tag_5);
                    __tag_7.setType((java.lang.String) JspRuntimeUtils.convertType("xml", String.class, "type"));
                      
                    __tag_7.setLabel(label);
                    __tag_7.setDesc(TestServiceText.TEXT_XQ_VAR_TYPE_TOOLTIP_INT_XML);
                    __tag_7.setName("xml");
                    __tag_7.setIndex(i);
                    // Xml inputs receive the validator, so errors for this field can be shown next
                    // to it.
                    __tag_7.setValidator(validator);
                    __tag_7.setValue(form.getXmlText(i));
                    __activeTag = __tag_7;
                    __eval_tag_7 = __tag_7.doStartTag();
                    if (__tag_7.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,__tag_7);
                    return;

                    }
                    __activeTag = __tag_7.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__tag_7);
                    __tag_7.release();

                        byteWriter.write(BLOCK6_BYTES, BLOCK6);
                                    
                                        break;
                                    case 3:
                                        // For any-typed variables, the checkbox state decides
                                        // whether the value shown comes from the any-text or the
                                        // any-string entry of the form.
                                        boolean xmlChecked = form.getAnyCheck(i);
                                        String value = xmlChecked
                                                ? form.getAnyText(i) 
                                                : form.getAnyString(i);
                                        
                        byteWriter.write(BLOCK5_BYTES, BLOCK5);

                                     /* ---- TAG: TestInput ---- */
                                     TestInput __tag_8 = null;

                    int __eval_tag_8 =0;
                    __tag_8 = new TestInput();
                    DependencyInjectionHelper.inject(pageContext,__tag_8);
                    __tag_8.setPageContext(pageContext);
                    __tag_8.setParent(__tag_5);
                    __tag_8.setType((java.lang.String) JspRuntimeUtils.convertType("any", String.class, "type"));
                      
                    __tag_8.setLabel(label);
                    __tag_8.setDesc(TestServiceText.TEXT_XQ_VAR_TYPE_TOOLTIP_INT_ANY);
                    __tag_8.setName("any");
                    __tag_8.setIndex(i);
                    __tag_8.setValidator(validator);
                    __tag_8.setValue(value);
                    __tag_8.setChecked(xmlChecked);
                    // The variable's label is also used as the element id of this input.
                    __tag_8.setId(label);
                    __activeTag = __tag_8;
                    __eval_tag_8 = __tag_8.doStartTag();
                    if (__tag_8.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,__tag_8);
                    return;

                    }
                    __activeTag = __tag_8.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,__tag_8);
                    __tag_8.release();

                        byteWriter.write(BLOCK6_BYTES, BLOCK6);
                                    
                                        break;
                                    // Type codes other than 1, 2 and 3 render nothing, and no
                                    // spacer follows them unless another variable comes after.
                                    default:
                                        break;
                                 }
                             }

byteWriter.write(BLOCK2_BYTES, BLOCK2);

      } while (__tag_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
  }
  finally {
    // The body is popped only if one was pushed, so the writer stack stays balanced even when the
    // body throws.
    if (__eval_tag_5 == BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      byteWriter = (ByteWriter)out;
    }
  }

}

    // For tags with a body, doEndTag runs after the body loop, and SKIP_PAGE here also stops the
    // page.
    if (__tag_5.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__tag_5);
    return;

    }
    __activeTag = __tag_5.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,__tag_5);
    __tag_5.release();

byteWriter.write(BLOCK2_BYTES, BLOCK2);

                     /* ---- TAG: TestButtonSection ---- */
                     TestButtonSection __tag_9 = null;
                     int __eval_tag_9 =0;
                     if (__tag_9 == null) {
                         __tag_9 = new TestButtonSection();
                         DependencyInjectionHelper.inject(pageContext,__tag_9);
                     }
                     __tag_9.setPageContext(pageContext);
                     __tag_9.setParent(__tag_2);
                     __tag_9.setButtons(buttons);
                     __activeTag = __tag_9;
                     __eval_tag_9 = __tag_9.doStartTag();
                     if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
                     __activeTag = null;
                     releaseTags(pageContext,__tag_9);
                     return;

                     }
                     __activeTag = __tag_9.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext,__tag_9);
                     __tag_9.release();

byteWriter.write(BLOCK1_BYTES, BLOCK1);

  } while (__tag_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    finally {
      // Restores the page writer after the form body, matching the pushBody done when TestPage
      // asked for buffering.
      if (__eval_tag_2 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteWriter = (ByteWriter)out;
      }
    }
    }

    if (__tag_2.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__tag_2);
    return;

    }
    __activeTag = __tag_2.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,__tag_2);
    __tag_2.release();

byteWriter.write(BLOCK0_BYTES, BLOCK0);

    // The page end tag is drawn through a helper that returns true when the rest of the page must
    // be skipped.
    if (renderPageEnd(request,response,pageContext, __activeTag,null)) return;

byteWriter.write(BLOCK0_BYTES, BLOCK0);

    } catch (Throwable __ee) {
      // A SkipPageException ends the page silently. Any other error first pops all pushed bodies,
      // then releases the open tag chain, then goes to handlePageException.
      if (!(__ee instanceof SkipPageException)) {
        while ((out != null) && (out != originalOut)) out = pageContext.popBody();
        releaseTags(pageContext, __activeTag);
        pageContext.handlePageException(__ee);
      }
    }
  }

  /* ---- TAG: TestInput (vertical spacer) ---- */
  private boolean renderVspacer(ServletRequest request, ServletResponse response, PageContext pageContext,
      JspTag activeTag, TestExpandableDataSection parent) throws Throwable
  {
    // Reads the current writer from the page context, which is the buffered body of the request
    // section when that section buffers, so the spacer's output goes into the same body.
    JspTag __activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    TestInput __tag_10 = null;
    int __eval_tag_10 =0;
    if (__tag_10 == null) {
        __tag_10 = new TestInput();
        DependencyInjectionHelper.inject(pageContext,__tag_10);
    }
    __tag_10.setPageContext(pageContext);
    __tag_10.setParent(parent);
    __tag_10.setType((java.lang.String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
    // The spacer size is the string "8" converted to the Integer 8.
    __tag_10.setSize(Integer.valueOf(StringUtils.valueOf("8")));
    __activeTag = __tag_10;
    __eval_tag_10 = __tag_10.doStartTag();
    // Returns true on SKIP_PAGE after releasing the tag chain, and false after a normal preDestroy
    // and release.
    if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__tag_10);
    return true;
    }
    __activeTag = __tag_10.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,__tag_10);
    __tag_10.release();
    return false;
  }

  /* ---- TAG: PageEnd ---- */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext,
      JspTag activeTag, JspTag parent) throws Throwable
  {
    // Draws the page-end tag as a top-level tag with no parent, using the same lifecycle and
    // return rule as renderVspacer.
    JspTag __activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    PageEnd __tag_11 = null;
    int __eval_tag_11 =0;
    if (__tag_11 == null) {
        __tag_11 = new PageEnd();
        DependencyInjectionHelper.inject(pageContext,__tag_11);
    }
    __tag_11.setPageContext(pageContext);
    __tag_11.setParent(null);
    __activeTag = __tag_11;
    __eval_tag_11 = __tag_11.doStartTag();
    // A SKIP_PAGE from the page end makes the caller return before the last static block is
    // written.
    if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__tag_11);
    return true;
    }
    __activeTag = __tag_11.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,__tag_11);
    __tag_11.release();
    return false;
  }
}
