/*
 * Renders an HTML table from the ISimpleTableObject carried in the request's TransportUiParameters
 * attribute. It opens one SimpleTable tag, then a SimpleTableRow tag per row and a SimpleTableCell
 * tag per cell whose isRender() is true. A UIOBJECT cell is drawn by putting a fresh
 * TransportUiParameters into the same request attribute and including TransportBasicElement.jsp;
 * any other cell becomes a label Element tag. The innermost open tag is held in __jsptag so that a
 * failure can release it and every ancestor, and out and optimizedOut are always reassigned
 * together as body content is pushed and popped.
 */
package jsp_servlet._jsp._transport;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleTable;
import com.bea.alsb.console.common.taglibs.form.SimpleTableCell;
import com.bea.alsb.console.common.taglibs.form.SimpleTableRow;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.transport.TransportUiParameters;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ISimpleCell;
import com.bea.alsb.presentation.ISimpleRowObject;
import com.bea.alsb.presentation.ISimpleTableObject;
import com.bea.alsb.presentation.SimpleCell;
import com.bea.alsb.presentation.UIObject;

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
import weblogic.utils.http.HttpParsing;

public final class __transportsimpletable extends JspBase implements StaleIndicator {

  /**
   * Climbs from the given tag through getParent(), calling preDestroy on each one and release() on
   * classic Tag instances; an exception from release() is swallowed so the climb still reaches the
   * root, and a null tag does nothing.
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

  /**
   * Casting the servlet context to StaleChecker throws ClassCastException if the container's
   * context does not implement it.
   */
  public boolean _isStale() {
    StaleChecker checker = (StaleChecker) getServletConfig().getServletContext();
    return __transportsimpletable._staticIsStale(checker);
  }

  /**
   * Static, so the check needs no page instance; the result is exactly what isResourceStale
   * reports for this page path and the fixed values passed with it.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (
      checker.isResourceStale(
        "/jsp/transport/TransportSimpleTable.jsp",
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
   * Static initializers run in textual order, so this is set to true before the blockNBytes fields
   * below call getBytes, which may clear it; setInitCharacterEncoding then learns whether the byte
   * arrays are usable.
   */
  private static boolean ENCODED_BYTES_OK = true;
  private static final String ORIGINAL_ENCODING = "UTF-8".intern();

  private static final String block0 = "\n";
  /**
   * Encodes a text block once at class load; on UnsupportedEncodingException it returns null and
   * clears ENCODED_BYTES_OK instead of failing class initialization.
   */
  private static byte[] getBytes(String block) {
    try {
      return block.getBytes(ORIGINAL_ENCODING);
    } catch(UnsupportedEncodingException ex) {
      ENCODED_BYTES_OK = false;
      return null;
    }
  }
  /**
   * Each blockNBytes is paired with its blockN in every write call, so the writer gets both the
   * encoded bytes and the text.
   */
  private static final byte[] block0Bytes = getBytes(block0);

  private static final String block1 = "\n\n";
  private static final byte[] block1Bytes = getBytes(block1);

  private static final String block2 = "\n    ";
  private static final byte[] block2Bytes = getBytes(block2);

  private static final String block3 = "\n        ";
  private static final byte[] block3Bytes = getBytes(block3);

  private static final String block4 = "\n            ";
  private static final byte[] block4Bytes = getBytes(block4);

  private static final String block5 = "\n                ";
  private static final byte[] block5Bytes = getBytes(block5);


    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    ServletConfig config = getServletConfig();
    config.getServletContext();
       JspTag __jsptag = null;
    Object page = this;
    JspWriter _originalOut;
    JspWriter out;
    // Arguments are servlet, request, response, no error page, session required, an 8192-byte
    // buffer and autoflush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
            this, request, response,
            null, true, 8192, true);

    // Begin the Servlet
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
		out = pageContext.getOut();
    _originalOut = out;
    // Cast needs the container to supply a ByteWriter; from here on optimizedOut must always match
    // out, which is why every pushBody and popBody below reassigns both.
    ByteWriter optimizedOut = (ByteWriter) _originalOut;

    // Start setting up the Optimized out enabled writer
    optimizedOut.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);

    // Creates the session if there is none, before any output is written.
    request.getSession(true);

    try {

      optimizedOut.write(block0Bytes, block0);
      optimizedOut.write(block0Bytes, block0);
      optimizedOut.write(block0Bytes, block0);
      optimizedOut.write(block0Bytes, block0);
      optimizedOut.write(block0Bytes, block0);
      optimizedOut.write(block1Bytes, block1);
      optimizedOut.write(block1Bytes, block1);

      //Builds a table based on the UIObject and optional argument given by the TransportUiParameters object retrieved
      //from the request attribute.
      
      TransportUiParameters params = (TransportUiParameters)request.getAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS);
      // The caller must have stored the parameters under TRANSPORT_UI_PARAMETERS; if it is absent
      // this throws NullPointerException, which reaches handlePageException through the catch at
      // the end.
      EditField field = params.getField();
      String fieldName = params.getFieldName();
      UIObject uiObject = params.getUiObject();
      boolean disabled = params.isDisabled();
      String formName = params.getFormName();
      // Only the nested flag picks the styles; for example, nested true gives simpletable2,
      // simplerow_header2 and simplerow_default2, while nested false passes null for all three to
      // the tag.
      boolean styleTable = params.isNested();
      
      //Hardcoded style attributes, only applied to nested tables
      String style_table = ((styleTable)? "simpletable2":null);
      String style_header = ((styleTable)? "simplerow_header2":null);
      String style_row = ((styleTable)? "simplerow_default2":null);
      
      // A UIObject that is not a table object throws ClassCastException here, handled by the final
      // catch.
      ISimpleTableObject uiTable = (ISimpleTableObject)uiObject;
      String[] headers = uiTable.getHeaders();
      List<ISimpleRowObject> rows = uiTable.getRows();
      
      optimizedOut.write(block2Bytes, block2);

      SimpleTable _jspx_th_alsb_simpletable_0 = null;
      int _jspx_eval_alsb_simpletable_0 = 0;
      // The variable was set to null just above, so a new tag is always created and injected for
      // each use.
      if (_jspx_th_alsb_simpletable_0 == null) {
        _jspx_th_alsb_simpletable_0 = new SimpleTable();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_simpletable_0);
      }
      _jspx_th_alsb_simpletable_0.setPageContext(pageContext);
      _jspx_th_alsb_simpletable_0.setParent(null);
      _jspx_th_alsb_simpletable_0.setHeaders(headers);
      _jspx_th_alsb_simpletable_0.setWidth(uiTable.getWidth());
        _jspx_th_alsb_simpletable_0.setStyleTable((styleTable) ? style_table: null);
        _jspx_th_alsb_simpletable_0.setStyleHeader((styleTable) ? style_header: null);
        _jspx_th_alsb_simpletable_0.setStyleRow((styleTable) ? style_row: null);
      __jsptag = _jspx_th_alsb_simpletable_0;
		// If doStartTag returns SKIP_BODY no rows are written; EVAL_BODY_BUFFERED pushes a
		// BodyContent that the tag receives and later reads.
		_jspx_eval_alsb_simpletable_0 = _jspx_th_alsb_simpletable_0.doStartTag();
			if (_jspx_eval_alsb_simpletable_0 != Tag.SKIP_BODY) {
			  try {
			    if (_jspx_eval_alsb_simpletable_0 == BodyTag.EVAL_BODY_BUFFERED) {
			      out = pageContext.pushBody();
            optimizedOut = (ByteWriter) out;
			      _jspx_th_alsb_simpletable_0.setBodyContent((BodyContent) out);
			      _jspx_th_alsb_simpletable_0.doInitBody();
			    }
          // The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and because the row loop
          // is inside, each repetition writes every row again.
          do {

            optimizedOut.write(block0Bytes, block0);

        // The row index i and the cell index j are passed to UIHelper.getSimpleCellName, so each
        // UIOBJECT cell's field name depends on its row and column position.
        for(int i=0; i<rows.size(); i++) {
          ISimpleRowObject uiRow = rows.get(i);
          ISimpleCell[] cells = uiRow.getCells();

            optimizedOut.write(block3Bytes, block3);

            SimpleTableRow _jspx_th_alsb_simpletablerow_0 = null;
            int _jspx_eval_alsb_simpletablerow_0 = 0;
            if (_jspx_th_alsb_simpletablerow_0 == null) {
              _jspx_th_alsb_simpletablerow_0 = new SimpleTableRow();
              DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_simpletablerow_0);
            }
            _jspx_th_alsb_simpletablerow_0.setPageContext(pageContext);
            // Setting the parent chain is what lets releaseTags climb from a cell or label up to
            // this table after a failure.
            _jspx_th_alsb_simpletablerow_0.setParent(_jspx_th_alsb_simpletable_0);
            __jsptag = _jspx_th_alsb_simpletablerow_0;
		    _jspx_eval_alsb_simpletablerow_0 = _jspx_th_alsb_simpletablerow_0.doStartTag();
			    if (_jspx_eval_alsb_simpletablerow_0 != Tag.SKIP_BODY) {
			      try {
			        if (_jspx_eval_alsb_simpletablerow_0 == BodyTag.EVAL_BODY_BUFFERED) {
			          out = pageContext.pushBody();
                optimizedOut = (ByteWriter) out;
			          _jspx_th_alsb_simpletablerow_0.setBodyContent((BodyContent) out);
			          _jspx_th_alsb_simpletablerow_0.doInitBody();
			        }
              do {

                optimizedOut.write(block0Bytes, block0);

            // Cells with isRender() false produce no cell tag, but j still counts them; for a row
            // of three cells whose middle one is not rendered, cell names are built with j = 0 and
            // j = 2.
            for(int j=0; j<cells.length; j++) {
              ISimpleCell uiCell = cells[j];
              if(uiCell.isRender()) {

                optimizedOut.write(block4Bytes, block4);

                SimpleTableCell _jspx_th_alsb_simpletablecell_0 = null;
                int _jspx_eval_alsb_simpletablecell_0 = 0;
                if (_jspx_th_alsb_simpletablecell_0 == null) {
                  _jspx_th_alsb_simpletablecell_0 = new SimpleTableCell();
                  DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_simpletablecell_0);
                }
                _jspx_th_alsb_simpletablecell_0.setPageContext(pageContext);
                _jspx_th_alsb_simpletablecell_0.setParent(_jspx_th_alsb_simpletablerow_0);
                    _jspx_th_alsb_simpletablecell_0.setRowspan(uiCell.getRowspan());
                __jsptag = _jspx_th_alsb_simpletablecell_0;
		        _jspx_eval_alsb_simpletablecell_0 = _jspx_th_alsb_simpletablecell_0.doStartTag();
			        if (_jspx_eval_alsb_simpletablecell_0 != Tag.SKIP_BODY) {
			          try {
			            if (_jspx_eval_alsb_simpletablecell_0 == BodyTag.EVAL_BODY_BUFFERED) {
			              out = pageContext.pushBody();
                    optimizedOut = (ByteWriter) out;
			              _jspx_th_alsb_simpletablecell_0.setBodyContent((BodyContent) out);
			              _jspx_th_alsb_simpletablecell_0.doInitBody();
			            }
                  do {

                    optimizedOut.write(block0Bytes, block0);

                    // UI object cells go through the basic element, all other cells are rendered as labels
                      if(uiCell.getType().toString().equals(SimpleCell.SimpleCellType.UIOBJECT.toString())) {
                        // Overwrites the request attribute so the included page sees this cell's
                        // field name, UIObject and the table's disabled and form values; it is not
                        // put back, so after the loop the attribute holds the last UIOBJECT cell's
                        // parameters.
                        params = new TransportUiParameters(); //Generic TransportUiParameters object to send to our basic element
                        params.setField(field);
                        String name = UIHelper.getSimpleCellName(fieldName, i, j);
                        params.setFieldName(name);
                        // The parameter name is derived from the per-cell field name through
                        // Utils.rewriteName, not from the table's own field name.
                        params.setParamName(Utils.rewriteName(pageContext, params.getFieldName()));
                        params.setUiObject(uiCell.getUIObject());
                        params.setDisabled(disabled);
                        params.setFormName(formName);
                        request.setAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS, params);

                      optimizedOut.write(block5Bytes, block5);
                      
                  String filePath = "../transport/TransportBasicElement.jsp";
                 
                  String[][] params2 = new String[0][];
                
                  String urlEncoding = request.getCharacterEncoding();
                  if (urlEncoding == null) {
                      urlEncoding = "ISO-8859-1";
                  }

                  // params2 was created with length 0, so the include takes the first branch with
                  // the plain path.
                  if (params2.length == 0) {

                      pageContext.include(filePath);
                  } else {
                      pageContext.include(HttpParsing.makeURI(filePath, params2, urlEncoding));
                  }

                      optimizedOut.write(block0Bytes, block0);
                    }
                  
                  else {
                    // The wrap flag drives two things: it is passed unchanged to setNoencode, and
                    // when true the displayed text goes through Utils.injectZeroWidthSpace with 30
                    // before being set as the value.
                    boolean doEncoding = uiCell.isWrap();

                    optimizedOut.write(block5Bytes, block5);

                    Element _jspx_th_alsb_element_0 = null;
                    int _jspx_eval_alsb_element_0 = 0;
                    if (_jspx_th_alsb_element_0 == null) {
                      _jspx_th_alsb_element_0 = new Element();
                      DependencyInjectionHelper.inject(pageContext, _jspx_th_alsb_element_0);
                    }
                    _jspx_th_alsb_element_0.setPageContext(pageContext);
                    _jspx_th_alsb_element_0.setParent(_jspx_th_alsb_simpletablecell_0);
                    _jspx_th_alsb_element_0.setType((String) JspRuntimeUtils.convertType( "label" , String.class , "type" ) );
        _jspx_th_alsb_element_0.setWrap(String.valueOf(uiCell.isWrap()));
                        _jspx_th_alsb_element_0.setValue(
                                (uiCell.isWrap())?Utils.injectZeroWidthSpace(uiCell.getString(), 30):uiCell.getString()
                        );
        _jspx_th_alsb_element_0.setNoencode(doEncoding);
                    __jsptag = _jspx_th_alsb_element_0;
		            _jspx_eval_alsb_element_0 = _jspx_th_alsb_element_0.doStartTag();
			            // The label has no body, so doEndTag follows doStartTag directly;
			            // SKIP_PAGE releases the label and all its ancestors and ends the page
			            // with nothing more written.
			            if (_jspx_th_alsb_element_0.doEndTag() == Tag.SKIP_PAGE) {
		                __jsptag = null;
		                releaseTags(pageContext, _jspx_th_alsb_element_0);
                    return;
                  }
                  // After a normal end __jsptag steps back to the cell, so a later failure
                  // releases from the cell upward instead of the label already released here.
                  __jsptag = _jspx_th_alsb_element_0.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsb_element_0);
                  _jspx_th_alsb_element_0.release();

                      optimizedOut.write(block0Bytes, block0);
                    }

                    optimizedOut.write(block4Bytes, block4);
                  } while (_jspx_th_alsb_simpletablecell_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			          } finally {
			            // Runs even if the body threw, restoring the enclosing writer only when
			            // this tag had pushed one.
			            if (_jspx_eval_alsb_simpletablecell_0 == BodyTag.EVAL_BODY_BUFFERED) {
			              out = pageContext.popBody();
                    optimizedOut = (ByteWriter) out;
			            }
			          }
			        }
                // After the cell body ends, SKIP_PAGE from doEndTag releases the cell, row and
                // table and stops output; otherwise the cell is released and __jsptag returns to
                // the row.
                if (_jspx_th_alsb_simpletablecell_0.doEndTag() == Tag.SKIP_PAGE) {
		              __jsptag = null;
		              releaseTags(pageContext, _jspx_th_alsb_simpletablecell_0);
		              return;
		            }
		            __jsptag = _jspx_th_alsb_simpletablecell_0.getParent();
		            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsb_simpletablecell_0);
		            _jspx_th_alsb_simpletablecell_0.release();

                optimizedOut.write(block0Bytes, block0);
              }
            }

                optimizedOut.write(block3Bytes, block3);
              } while (_jspx_th_alsb_simpletablerow_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			      } finally {
			        if (_jspx_eval_alsb_simpletablerow_0 == BodyTag.EVAL_BODY_BUFFERED) {
			          out = pageContext.popBody();
                optimizedOut = (ByteWriter) out;
			        }
			      }
			    }
            // Same end handling for the row: SKIP_PAGE releases the row and table and stops,
            // otherwise the row is released and __jsptag returns to the table.
            if (_jspx_th_alsb_simpletablerow_0.doEndTag() == Tag.SKIP_PAGE) {
		          __jsptag = null;
		          releaseTags(pageContext, _jspx_th_alsb_simpletablerow_0);
		          return;
		        }
		        __jsptag = _jspx_th_alsb_simpletablerow_0.getParent();
		        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsb_simpletablerow_0);
		        _jspx_th_alsb_simpletablerow_0.release();

            optimizedOut.write(block0Bytes, block0);
        }

            optimizedOut.write(block2Bytes, block2);
          } while (_jspx_th_alsb_simpletable_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			  } finally {
			    if (_jspx_eval_alsb_simpletable_0 == BodyTag.EVAL_BODY_BUFFERED) {
			      out = pageContext.popBody();
            optimizedOut = (ByteWriter) out;
			    }
			  }
			}
      // The table's parent is null, so after this normal release __jsptag becomes null and a later
      // failure has no tag left to release.
      if (_jspx_th_alsb_simpletable_0.doEndTag() == Tag.SKIP_PAGE) {
		    __jsptag = null;
		    releaseTags(pageContext, _jspx_th_alsb_simpletable_0);
		    return;
		  }
		  __jsptag = _jspx_th_alsb_simpletable_0.getParent();
		  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_alsb_simpletable_0);
		  _jspx_th_alsb_simpletable_0.release();

        optimizedOut.write(block0Bytes, block0);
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
