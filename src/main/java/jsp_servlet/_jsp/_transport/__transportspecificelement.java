/*
 * Picks how one transport field is rendered from the type of its UIObject. It reads the EditField
 * from the TransportUiParameters request attribute, then includes TransportExpandableTable.jsp for
 * type 9, TransportSimpleTable.jsp for type 10 and TransportBasicElement.jsp for every other type.
 * Before each include it replaces that request attribute with a new parameters object, which is
 * how the included page receives its input. Failures other than SkipPageException unwind pushed
 * bodies, release the current tag chain and go to the page exception handler.
 */
package jsp_servlet._jsp._transport;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.transport.TransportUiParameters;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

public final class __transportspecificelement extends JspBase implements StaleIndicator {

  /**
   * Climbs from the given tag through getParent(), calling preDestroy on each and release() on
   * classic Tag instances; release() exceptions are swallowed so the climb continues, and a null
   * tag does nothing.
   */
  private static void releaseTags(PageContext pageContext, JspTag tag) {
    while (tag != null) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof Tag) {
        Tag tmpTag = (Tag) tag;
        tag = ((Tag) tag).getParent();
        try { tmpTag.release(); } catch (Exception e) {}
      } else {
        tag = ((SimpleTag) tag).getParent();
      }
    }
  }

  public boolean _isStale() {
    StaleChecker checker = (StaleChecker) getServletConfig().getServletContext();
    return __transportspecificelement._staticIsStale(checker);
  }

  /**
   * Static so the staleness check needs no instance; it returns what isResourceStale reports for
   * this page path and the fixed values passed.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (
      checker.isResourceStale(
        "/jsp/transport/TransportSpecificElement.jsp",
        1354205244000l,
        "10.3.6.0",
        "PST8PDT"
      )
    ) {
      return true;
    }
    return false;
  }

  /**
   * Declared before the blockNBytes fields so its initializer runs first and a failed encoding in
   * getBytes is not reset to true.
   */
  private static boolean ENCODED_BYTES_OK = true;
  private static final String ORIGINAL_ENCODING = "UTF-8".intern();

  private static final String block0 = "\n";
  private static byte[] getBytes(String block) {
    try {
      return block.getBytes(ORIGINAL_ENCODING);
    } catch(UnsupportedEncodingException ex) {
      ENCODED_BYTES_OK = false;
      return null;
    }
  }
  private static final byte[] block0Bytes = getBytes(block0);

  private static final String block1 = "\n\n";
  private static final byte[] block1Bytes = getBytes(block1);

  private static final String block2 = "\n            ";
  private static final byte[] block2Bytes = getBytes(block2);


    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException {

    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag __jsptag = null;
    Object page = this;
    JspWriter _originalOut;
    JspWriter out;
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
            this, request, response,
            null, true, 8192, true);

    // Begin the Servlet
    response.setHeader("Content-Type", "text/html; charset=UTF-8"); 
		out = pageContext.getOut();
    // Unlike the table page, the cast happens before _originalOut is recorded; both refer to the
    // same writer, so the catch block's unwinding stops at it.
    ByteWriter optimizedOut = (ByteWriter) out;

    // Start setting up the Optimized out enabled writer
    optimizedOut.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);
    _originalOut = out;

    request.getSession(true);

    try {

      optimizedOut.write(block0Bytes, block0);
      optimizedOut.write(block0Bytes, block0);
      optimizedOut.write(block0Bytes, block0);
      optimizedOut.write(block0Bytes, block0);
      optimizedOut.write(block1Bytes, block1);
      optimizedOut.write(block1Bytes, block1);

      // A missing attribute makes params null and throws NullPointerException on the next line,
      // handled by the final catch.
      TransportUiParameters params = (TransportUiParameters)request.getAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS);
      EditField field = params.getField();
      
      //Get the parameters from the request object, then check the type from the uiObject, and delegate
      //to the correct jsp file accordingly.  Each case bundles the required data into another
      //TransportUiParameters object to hand off to the jsp file.
      
      String formName = params.getFormName();
      // The field's own name is used here, not params.getFieldName(), so the name from the
      // EditField wins.
      String fieldName = field.getName();
      // Computed for every type, but only the default branch passes it on.
      String paramName = Utils.rewriteName(pageContext, fieldName);
      UIObject uiObject = field.getObject();
      switch(uiObject.getType()) { 
            case 9:
        //Generate expandable table
        
          params = new TransportUiParameters();
          params.setFieldName(fieldName);
          params.setUiObject(uiObject);
          params.setDisabled(field.isDisabled());
          params.setFormName(formName);
          request.setAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS, params);

        optimizedOut.write(block2Bytes, block2);
        
        String filePath = "../transport/TransportExpandableTable.jsp"; 
        String[][] params2 = new String[0][];
        String urlEncoding = request.getCharacterEncoding();

        if (urlEncoding == null) {

            urlEncoding = "ISO-8859-1";
        }

        if (params2.length == 0) {

            pageContext.include(filePath);
        } else {
            pageContext.include(HttpParsing.makeURI(filePath, params2, urlEncoding));
        }

        optimizedOut.write(block0Bytes, block0);
        break;
      case 10:                            
        //Generate simple table
        
          params = new TransportUiParameters();
          params.setField(field);
          params.setFieldName(fieldName);
          params.setUiObject(uiObject);
          params.setDisabled(field.isDisabled());
          params.setFormName(formName);
          // Nested false makes the simple table page pass null style names to its table tag.
          params.setNested(false);
          request.setAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS, params);

        optimizedOut.write(block2Bytes, block2);
        
        filePath = "../transport/TransportSimpleTable.jsp"; 
        params2 = new String[0][];
        urlEncoding = request.getCharacterEncoding();

        if (urlEncoding == null) {

            urlEncoding = "ISO-8859-1";
        }

        if (params2.length == 0) {

            pageContext.include(filePath);
        } else {
            pageContext.include(HttpParsing.makeURI(filePath, params2, urlEncoding));
        }

        optimizedOut.write(block0Bytes, block0);
        break;
      default:                            
        //Placing the specific element into a basic element
        
          params = new TransportUiParameters();
          params.setField(field);
          params.setFieldName(fieldName);
          params.setParamName(paramName);
          params.setUiObject(uiObject);
          params.setDisabled(field.isDisabled());
          params.setFormName(formName);
          request.setAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS, params);

        optimizedOut.write(block2Bytes, block2);
        
        filePath = "../transport/TransportBasicElement.jsp"; 
        params2 = new String[0][];
        urlEncoding = request.getCharacterEncoding();

        if (urlEncoding == null) {

            urlEncoding = "ISO-8859-1";
        }

        if (params2.length == 0) {

            pageContext.include(filePath);
        } else {
            pageContext.include(HttpParsing.makeURI(filePath, params2, urlEncoding));
        }

        optimizedOut.write(block0Bytes, block0);
        break;
      }
    } catch (Throwable _ex) {
      if (!(_ex instanceof SkipPageException)) {
			  while (out != null && out != _originalOut) {
			    out = pageContext.popBody();
			  }
        releaseTags(pageContext, __jsptag);
        pageContext.handlePageException(_ex);
      }
    }
  }
}
