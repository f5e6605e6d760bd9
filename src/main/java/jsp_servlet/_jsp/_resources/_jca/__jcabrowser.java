/*
 * Renders an HTML browser page for picking one JCA resource from the list held in the session
 * form, as a servlet for a JSP page. _jspService reads a ResourceSummaryForm from the session,
 * picks either its search results or its full metadata list, and drives a fixed sequence of custom
 * tags: page start, a summary-table form holding a header, search fields and a three-column
 * radio/name/path table, browser action buttons, and page end. Between tags it writes pre-encoded
 * text blocks and two inline scripts that pass the chosen radio value to the opener window and
 * toggle the select button. releaseTags, renderActionButtons and renderPageEnd share the tag
 * lifecycle: create, inject, start, end, then preDestroy and release, or stop rendering when a tag
 * returns SKIP_PAGE.
 */
package jsp_servlet._jsp._resources._jca;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.jca.Actions;
import com.bea.alsb.console.resources.jca.Constants;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

/**
 * Servlet for the JSP page; as a StaleIndicator it lets the container ask whether the page source
 * has changed since this class was built.
 */
public final class __jcabrowser extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Releases a chain of tags, starting at actionTag and following parent links up to a null
	 * parent. It is used when rendering stops early (SKIP_PAGE or an exception), so every open
	 * ancestor still gets its preDestroy and, for classic tags, its release call.
	 */
	private static void releaseTags(PageContext pageContext, JspTag actionTag) {
	    for (;actionTag != null;) {
	      // preDestroy runs for every tag in the chain, simple or classic, before the walk moves
	      // on.
	      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, actionTag);
	      if (actionTag instanceof Tag) {
	        Tag t = (Tag) actionTag;
	        // The parent is read before release() so the walk up the chain does not depend on what
	        // release leaves in the tag.
	        actionTag = t.getParent();
	        // A failing release() must not stop the walk; the exception is dropped so the
	        // remaining ancestors are still released.
	        try {
	          t.release();
	        } catch (Exception e) {
	          //ignore exception
	        }
	      } else {
	        // Any JspTag that is not a classic Tag is treated as a SimpleTag; it has no release(),
	        // so the walk only follows its parent.
	        SimpleTag st = (SimpleTag) actionTag;
	        actionTag = st.getParent();
	      }
	    }
	  }


  /**
   * Passes the servlet context, cast to a StaleChecker, to the static check below.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Reports whether the JSP resource at the given path is stale according to the checker. The
   * stamp, version and zone arguments are passed through unchanged.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    
    if (checker.isResourceStale("/jsp/resources/jca/JcaBrowser.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
      return true;
    
    return false;
  }

  //Initialization for Character Encoding
  private static boolean encodedBytesOk = true;
  /**
   * Charset used both to pre-encode every text block and to set up the page writer. encodedBytesOk
   * is declared above the block byte fields, so its initial true is set before any getBytes call
   * can reset it to false.
   */
  private static final String originalEncoding = "UTF-8".intern();
	private static final String block0 = "\n";
	/**
	 * Encodes a text block with the page charset. On UnsupportedEncodingException it returns null
	 * and clears encodedBytesOk, which _jspService passes to setInitCharacterEncoding so the
	 * writer knows the byte arrays are unusable.
	 */
	private static byte[] getBytes(String chars) {
	  try {
	    return chars.getBytes(originalEncoding);
	  } catch (UnsupportedEncodingException uee) {
	    encodedBytesOk = false;
	    return null;
	  }
	}
	/**
	 * Each text block is kept both as a String and as its pre-encoded bytes; the writer receives
	 * both in every write call.
	 */
	private static final byte[] block0Bytes = getBytes("\n");

	private static final String block1 = "\n\n";
	private static final byte[] block1Bytes = getBytes("\n\n");

	/**
	 * Blocks 2 to 5 form the first script: formName, inputId and the browser id are printed
	 * between them. The script reads the selected radio value from the form field and, if one is
	 * set, closes the popup and calls opener.onSelectJca with the browser id and that value.
	 */
	private static final String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms['";
	private static final byte[] block2Bytes = getBytes("\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms['");

	private static final String block3 = "'].";
	private static final byte[] block3Bytes = getBytes("'].");

	private static final String block4 = ";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectJca(\"";
	private static final byte[] block4Bytes = getBytes(";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectJca(\"");

	private static final String block5 = "\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n";
	private static final byte[] block5Bytes = getBytes("\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n");

	private static final String block6 = "\n\n    <!-- Header details -->\n    ";
	private static final byte[] block6Bytes = getBytes("\n\n    <!-- Header details -->\n    ");

	private static final String block7 = "\n    <!-- Search fields -->\n    ";
	private static final byte[] block7Bytes = getBytes("\n    <!-- Search fields -->\n    ");

	private static final String block8 = "\n    ";
	private static final byte[] block8Bytes = getBytes("\n    ");

	private static final String block9 = "\n    <!--  table of Jcas  -->\n    ";
	private static final byte[] block9Bytes = getBytes("\n    <!--  table of Jcas  -->\n    ");

	private static final String block10 = "\n\n        ";
	private static final byte[] block10Bytes = getBytes("\n\n        ");

	private static final String block11 = "\n\n    ";
	private static final byte[] block11Bytes = getBytes("\n\n    ");

	private static final String block12 = "\n    <!-- Action buttons for browser -->\n    ";
	private static final byte[] block12Bytes = getBytes("\n    <!-- Action buttons for browser -->\n    ");

	/**
	 * Blocks 13 to 19 form the second script, which enables or disables the select button based on
	 * the radio selection and highlights the selected table row; values are printed between the
	 * blocks.
	 */
	private static final String block13 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
	private static final byte[] block13Bytes = getBytes("\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['");

	private static final String block14 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
	private static final byte[] block14Bytes = getBytes(";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['");

	private static final String block15 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
	private static final byte[] block15Bytes = getBytes(".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '");

	private static final String block16 = "';\n                }\n            } else {\n                document.forms['";
	private static final byte[] block16Bytes = getBytes("';\n                }\n            } else {\n                document.forms['");

	private static final String block17 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
	private static final byte[] block17Bytes = getBytes(".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('");

	private static final String block18 = "', '";
	private static final byte[] block18Bytes = getBytes("', '");

	private static final String block19 = "');\n    </script>\n";
	private static final byte[] block19Bytes = getBytes("');\n    </script>\n");

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();



/**
 * Renders the whole page for one request. The out variable and _jspx_byteWriter always point at
 * the current target, which changes when a body tag buffers its body and changes back in the
 * matching finally block. __jsp_prevTag tracks the innermost open tag so the catch block can
 * release the open chain.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    
    JspTag __jsp_prevTag = null;
    
    JspWriter out = null;
    
    ByteWriter _jspx_byteWriter = null;
    Object page = this;
    JspWriter _jspx_out = null;
    
    // Gets a page context with no error page URL, a session, an 8192-byte buffer and auto-flush
    // on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    
    // Declares UTF-8, matching originalEncoding used for the pre-encoded blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();_jspx_out = out;

    // The page writer is cast to ByteWriter so pre-encoded blocks can be written; the init call
    // tells it the charset and whether encoding of the blocks succeeded.
    _jspx_byteWriter = (ByteWriter)_jspx_out;
    _jspx_byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the catch block can pop buffered bodies until out is the page's own writer again.
    JspWriter _jspx_original_out = _jspx_out;
    // Creates a session if none exists; the browser form is read from it below.
    HttpSession session = request.getSession(true);

    try {
      // Static text between directives; it reaches the client unchanged.
      _jspx_byteWriter.write(block0Bytes, block0);// end of text
      _jspx_byteWriter.write(block1Bytes, block1);// end of text
      _jspx_byteWriter.write(block0Bytes, block0);// end of text
      _jspx_byteWriter.write(block0Bytes, block0);// end of text
      _jspx_byteWriter.write(block0Bytes, block0);// end of text
      _jspx_byteWriter.write(block1Bytes, block1);// end of text
        
        	    String formName = "searchform";
        	    // The form must already be in the session under JcasBrowserForm. If it is absent,
        	    // getBrowserId throws a NullPointerException, which the outer catch hands to
        	    // handlePageException.
        	    ResourceSummaryForm srform = (ResourceSummaryForm) session.getAttribute("JcasBrowserForm");
        	    String id = srform.getBrowserId();
        	    List<ResourceMetadata> jcaBindings = null;
        	    // A non-blank name or path filter selects the search result list; otherwise the
        	    // full metadata list is shown. Example: srname "  " trims to empty, so only srpath
        	    // decides; if srpath is also null or blank, getMetadataList is used.
        	    if ((srform.getSrname() != null && srform.getSrname().trim().length() > 0)
        	        || (srform.getSrpath() != null && srform.getSrpath().trim().length() > 0)) {
        	    	jcaBindings = srform.getSearchMetadataList();
        	    } else
        	    	jcaBindings = srform.getMetadataList();
        	    
        	    String jcaTableId = "jca_bindings_browser";
    	    // The three column delegates each get the list size; the radio delegate also gets the
    	    // table id and the form's current resource name.
    	    SimpleTableColumn.Delegate radioDel = new UIHelper.ResourceMetadataSummaryDelegateRadioButton(
    	    		jcaBindings.size(), jcaTableId, srform.getResourcename());
    	    SimpleTableColumn.Delegate nameDel = new UIHelper.ResourceMetadataDelegateName(jcaBindings.size(), false);
    	    SimpleTableColumn.Delegate pathDel = new UIHelper.ResourceMetadataDelegatePath(jcaBindings.size());
    	    String fieldName = "resourcename";
    	    // inputId is the rewritten name of the resourcename field; both scripts use it to read
    	    // the radio group from the form.
    	    String inputId = Utils.rewriteName(pageContext, fieldName);
        _jspx_byteWriter.write(block0Bytes, block0);// end of text
      // PageStart is a bodiless top-level tag (parent null) that gets the browser title; its
      // doStartTag result is not used to evaluate a body.
      PageStart tag_0 = null;
      int doStart_0 = 0;
      if (tag_0 == null) {
        tag_0 = new PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_0);
        tag_0.setPageContext(pageContext);
        tag_0.setParent(null);
        tag_0.setBrowserTitle(
             Constants.TEXT_JCA_BROWSER_TITLE
          );
        // Set the activeTag
        __jsp_prevTag = tag_0;
        doStart_0 = tag_0.doStartTag();
      }
      // SKIP_PAGE from any tag ends rendering: the open chain is released and the method returns
      // without writing the rest of the page.
      if (tag_0.doEndTag() == Tag.SKIP_PAGE) {
        // Set activeActionTag to null
        __jsp_prevTag = null;
        releaseTags(pageContext, tag_0);
        
        return;
      }
      // Set the activeTag to its parent
      __jsp_prevTag = tag_0.getParent();
      // Normal close: preDestroy then release, after __jsp_prevTag has moved back to the parent.
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_0);
      tag_0.release();
      _jspx_byteWriter.write(block2Bytes, block2);// end of text
      
      // Prints formName, inputId and the browser id into the first script's string and property
      // positions.
      out.print(String.valueOf(formName));
      _jspx_byteWriter.write(block3Bytes, block3);// end of text
      
      out.print(String.valueOf(inputId));
      _jspx_byteWriter.write(block4Bytes, block4);// end of text
      
      out.print(String.valueOf(id));
      _jspx_byteWriter.write(block5Bytes, block5);// end of text
      // SummaryTableFormTag wraps the rest of the visible page; its action, name, style class and
      // summary title are set before doStartTag.
      SummaryTableFormTag tag_14 = null;
      int doStart_14 = 0;
      if (tag_14 == null) {
        tag_14 = new SummaryTableFormTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_14);
        tag_14.setPageContext(pageContext);
        tag_14.setParent(null);
        tag_14.setAction( Actions.ACTION_BROWSER_TASK
          );
        tag_14.setName( formName
          );
        // Initial focus goes to the rewritten name of the srname search field.
        tag_14.setInitialFocus(
          Utils.rewriteName(pageContext, "srname") 
          );
        tag_14.setStyleClass(
          (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("canvas-browser", java.lang.String.class, "styleClass")
          );
        tag_14.setSummaryTitle(
             Constants.TEXT_JCA_SUMMARY_TITLE
          );
        // Set the activeTag
        __jsp_prevTag = tag_14;
        doStart_14 = tag_14.doStartTag();
      }
      // The body is written only when doStartTag does not return SKIP_BODY; doEndTag below runs in
      // either case.
      if (doStart_14 != Tag.SKIP_BODY) {
          try {
            // With EVAL_BODY_BUFFERED, output is redirected into a BodyContent the tag can read;
            // the finally block pops it, so the outer writer is restored even if the body throws.
            if (doStart_14 == BodyTag.EVAL_BODY_BUFFERED) {
              // Set out to a buffered BodyContent byteWriter out
              out = pageContext.pushBody();
              _jspx_byteWriter = (ByteWriter)out;
              tag_14.setBodyContent((BodyContent) out);
              tag_14.doInitBody();
            }
            // The body repeats while doAfterBody returns 2, the JSP IterationTag.EVAL_BODY_AGAIN
            // value; any other value ends the loop.
            do {
            _jspx_byteWriter.write(block6Bytes, block6);// end of text
            // TaskPageHeader is a child of the form tag and gets the JCA icon, title, icon label
            // and description.
            TaskPageHeader tag_24 = null;
            int doStart_24 = 0;
            if (tag_24 == null) {
              tag_24 = new TaskPageHeader();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_24);
              tag_24.setPageContext(pageContext);
              tag_24.setParent(tag_14);
              tag_24.setIcon(
                 Icon.ICON_RESOURCES_JCA
              );
              tag_24.setTitle(
                 Constants.TEXT_JCA_BROWSER_TITLE
              );
              tag_24.setIconTitle(
                 Constants.TEXT_JCA_LABEL
              );
              tag_24.setDescription(
                 Constants.TEXT_JCA_BROWSER_DESC
              );
              // Set the activeTag
              __jsp_prevTag = tag_24;
              doStart_24 = tag_24.doStartTag();
            }
            if (tag_24.doEndTag() == Tag.SKIP_PAGE) {
              // Set activeActionTag to null
              __jsp_prevTag = null;
              releaseTags(pageContext, tag_24);
              
              return;
            }
            // Set the activeTag to its parent
            __jsp_prevTag = tag_24.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_24);
            tag_24.release();
            _jspx_byteWriter.write(block7Bytes, block7);// end of text
            // ResourceSearchFields receives the same session form, so the search inputs show the
            // values that chose between the search and full lists.
            ResourceSearchFields tag_35 = null;
            int doStart_35 = 0;
            if (tag_35 == null) {
              tag_35 = new ResourceSearchFields();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_35);
              tag_35.setPageContext(pageContext);
              tag_35.setParent(tag_14);
              tag_35.setResourceSummaryForm(
                  srform 
                )
                ;
              // Set the activeTag
              __jsp_prevTag = tag_35;
              doStart_35 = tag_35.doStartTag();
            }
            if (tag_35.doEndTag() == Tag.SKIP_PAGE) {
              // Set activeActionTag to null
              __jsp_prevTag = null;
              releaseTags(pageContext, tag_35);
              
              return;
            }
            // Set the activeTag to its parent
            __jsp_prevTag = tag_35.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_35);
            tag_35.release();
            _jspx_byteWriter.write(block8Bytes, block8);// end of text
            // Element of type newrowcell holds the table; it may buffer its body like the form
            // tag.
            Element tag_47 = null;
            int doStart_47 = 0;
            if (tag_47 == null) {
              tag_47 = new Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_47);
              tag_47.setPageContext(pageContext);
              tag_47.setParent(tag_14);
              tag_47.setType(
                (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type")
                );
              // Set the activeTag
              __jsp_prevTag = tag_47;
              doStart_47 = tag_47.doStartTag();
            }
            if (doStart_47 != Tag.SKIP_BODY) {
                try {
                  if (doStart_47 == BodyTag.EVAL_BODY_BUFFERED) {
                    // Set out to a buffered BodyContent byteWriter out
                    out = pageContext.pushBody();
                    _jspx_byteWriter = (ByteWriter)out;
                    tag_47.setBodyContent((BodyContent) out);
                    tag_47.doInitBody();
                  }
                  do {
                  _jspx_byteWriter.write(block9Bytes, block9);// end of text
                  // SimpleTableTag renders jcaBindings under the id jca_bindings_browser, which
                  // the closing script also uses for row highlighting.
                  SimpleTableTag tag_59 = null;
                  int doStart_59 = 0;
                  if (tag_59 == null) {
                    tag_59 = new SimpleTableTag();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_59);
                    tag_59.setPageContext(pageContext);
                    tag_59.setParent(tag_47);
                    tag_59.setId( jcaTableId
                      );
                    tag_59.setCollection( jcaBindings
                        )
                      ;
                    // Text shown when the collection is null or empty, fetched with the current
                    // request.
                    tag_59.setNullOrEmptyString( Text.NO_DATA_JCA.get(request)
                        )
                      ;
                    tag_59.setSortLink( Actions.ACTION_BROWSER_PG_SORT
                      );
                    // Passes 15 to setMaxRows and the form name to setFormName; with
                    // setToSubmitForm true the table is tied to the search form.
                    tag_59.setMaxRows(Integer.valueOf(StringUtils.valueOf(
                        "15")));
                    tag_59.setFormName( formName
                      );
                    tag_59.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf(
                        "true")));
                    // Set the activeTag
                    __jsp_prevTag = tag_59;
                    doStart_59 = tag_59.doStartTag();
                  }
                  if (doStart_59 != Tag.SKIP_BODY) {
                      try {
                        if (doStart_59 == BodyTag.EVAL_BODY_BUFFERED) {
                          // Set out to a buffered BodyContent byteWriter out
                          out = pageContext.pushBody();
                          _jspx_byteWriter = (ByteWriter)out;
                          tag_59.setBodyContent((BodyContent) out);
                          tag_59.doInitBody();
                        }
                        do {
                        _jspx_byteWriter.write(block10Bytes, block10);// end of text
                        // First column: narrow width, radio delegate that renders the selection
                        // control for each row.
                        SimpleColumnTag tag_71 = null;
                        int doStart_71 = 0;
                        if (tag_71 == null) {
                          tag_71 = new SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_71);
                          tag_71.setPageContext(pageContext);
                          tag_71.setParent(tag_59);
                          tag_71.setAttribute(
                            (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute")
                            );
                          tag_71.setWidth(
                            (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%", java.lang.String.class, "width")
                            );
                          tag_71.setDelegate( radioDel
                            )
                          ;
                          // Set the activeTag
                          __jsp_prevTag = tag_71;
                          doStart_71 = tag_71.doStartTag();
                        }
                        if (tag_71.doEndTag() == Tag.SKIP_PAGE) {
                          // Set activeActionTag to null
                          __jsp_prevTag = null;
                          releaseTags(pageContext, tag_71);
                          
                          return;
                        }
                        // Set the activeTag to its parent
                        __jsp_prevTag = tag_71.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_71);
                        tag_71.release();
                        _jspx_byteWriter.write(block10Bytes, block10);// end of text
                        // Name column at 49% width, sortable ascending, rendered by the name
                        // delegate.
                        SimpleColumnTag tag_76 = null;
                        int doStart_76 = 0;
                        if (tag_76 == null) {
                          tag_76 = new SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_76);
                          tag_76.setPageContext(pageContext);
                          tag_76.setParent(tag_59);
                          tag_76.setAttribute(
                            (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("nameColumn", java.lang.String.class, "attribute")
                            );
                          tag_76.setWidth(
                            (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("49%", java.lang.String.class, "width")
                            );
                          tag_76.setDelegate( nameDel
                            )
                          ;
                          tag_76.setSorting(
                            (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting")
                            );
                          // Set the activeTag
                          __jsp_prevTag = tag_76;
                          doStart_76 = tag_76.doStartTag();
                        }
                        if (tag_76.doEndTag() == Tag.SKIP_PAGE) {
                          // Set activeActionTag to null
                          __jsp_prevTag = null;
                          releaseTags(pageContext, tag_76);
                          
                          return;
                        }
                        // Set the activeTag to its parent
                        __jsp_prevTag = tag_76.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_76);
                        tag_76.release();
                        _jspx_byteWriter.write(block10Bytes, block10);// end of text
                        // Path column at 50% width, sortable ascending, rendered by the path
                        // delegate.
                        SimpleColumnTag tag_81 = null;
                        int doStart_81 = 0;
                        if (tag_81 == null) {
                          tag_81 = new SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_81);
                          tag_81.setPageContext(pageContext);
                          tag_81.setParent(tag_59);
                          tag_81.setAttribute(
                            (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("pathColumn", java.lang.String.class, "attribute")
                            );
                          tag_81.setWidth(
                            (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("50%", java.lang.String.class, "width")
                            );
                          tag_81.setDelegate( pathDel
                            )
                          ;
                          tag_81.setSorting(
                            (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting")
                            );
                          // Set the activeTag
                          __jsp_prevTag = tag_81;
                          doStart_81 = tag_81.doStartTag();
                        }
                        if (tag_81.doEndTag() == Tag.SKIP_PAGE) {
                          // Set activeActionTag to null
                          __jsp_prevTag = null;
                          releaseTags(pageContext, tag_81);
                          
                          return;
                        }
                        // Set the activeTag to its parent
                        __jsp_prevTag = tag_81.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_81);
                        tag_81.release();
                        _jspx_byteWriter.write(block11Bytes, block11);// end of text
                        } while (tag_59.doAfterBody() == 2);
                      } finally {
                        // Pops the table's BodyContent only if one was pushed, putting out and
                        // _jspx_byteWriter back on the enclosing writer.
                        if (doStart_59 == BodyTag.EVAL_BODY_BUFFERED) {
                          // Restore original pageContext[s] "byteWriter"
                          out = pageContext.popBody();
                          _jspx_byteWriter = (ByteWriter)out;
                        }
                      }
                  }
                  // The table's doEndTag runs after its body loop, even when the body was skipped.
                  if (tag_59.doEndTag() == Tag.SKIP_PAGE) {
                    // Set activeActionTag to null
                    __jsp_prevTag = null;
                    releaseTags(pageContext, tag_59);
                    
                    return;
                  }
                  // Set the activeTag to its parent
                  __jsp_prevTag = tag_59.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_59);
                  tag_59.release();
                  _jspx_byteWriter.write(block8Bytes, block8);// end of text
                  } while (tag_47.doAfterBody() == 2);
                } finally {
                  if (doStart_47 == BodyTag.EVAL_BODY_BUFFERED) {
                    // Restore original pageContext[s] "byteWriter"
                    out = pageContext.popBody();
                    _jspx_byteWriter = (ByteWriter)out;
                  }
                }
            }
            if (tag_47.doEndTag() == Tag.SKIP_PAGE) {
              // Set activeActionTag to null
              __jsp_prevTag = null;
              releaseTags(pageContext, tag_47);
              
              return;
            }
            // Set the activeTag to its parent
            __jsp_prevTag = tag_47.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_47);
            tag_47.release();
            // Action buttons are rendered through a helper that reads the current writer from
            // pageContext, so they land in the form's buffered body when one is active.
            _jspx_byteWriter.write(block12Bytes, block12);// end of text
             // A true result means the buttons tag returned SKIP_PAGE and has already released its
             // chain, so this method returns at once.
             if (renderActionButtons(request, response, pageContext, __jsp_prevTag, tag_14)) return;_jspx_byteWriter.write(block13Bytes, block13);// end of text
            
            // Builds the second script: form name and inputId give the radio group, and the
            // rewritten select name gives the submit button whose disabled flag is toggled.
            out.print(String.valueOf(formName));
            _jspx_byteWriter.write(block3Bytes, block3);// end of text
            
            out.print(String.valueOf(inputId));
            _jspx_byteWriter.write(block14Bytes, block14);// end of text
            
            out.print(String.valueOf(formName));
            _jspx_byteWriter.write(block3Bytes, block3);// end of text
            
            out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
            _jspx_byteWriter.write(block15Bytes, block15);// end of text
            
            // Tooltip text for the select button, fetched with the request.
            out.print(String.valueOf( Text.BROWSER_SELECT.get(request)));
            _jspx_byteWriter.write(block16Bytes, block16);// end of text
            
            out.print(String.valueOf(formName));
            _jspx_byteWriter.write(block3Bytes, block3);// end of text
            
            out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
            // Block 17 disables the button when nothing is selected, then calls the enable check
            // once at page load and starts hiliteSelectedTableRow with formName, inputId and the
            // row id format.
            _jspx_byteWriter.write(block17Bytes, block17);// end of text
            
            out.print(String.valueOf(formName));
            _jspx_byteWriter.write(block18Bytes, block18);// end of text
            
            out.print(String.valueOf(inputId));
            _jspx_byteWriter.write(block18Bytes, block18);// end of text
            
            // Row id format for the table id, so the script can find the row of the selected
            // radio.
            out.print(String.valueOf(Table.getTableRowIdFormat(jcaTableId)));
            _jspx_byteWriter.write(block19Bytes, block19);// end of text
            } while (tag_14.doAfterBody() == 2);
          } finally {
            // Restores the writer that was current before the form's body was buffered.
            if (doStart_14 == BodyTag.EVAL_BODY_BUFFERED) {
              // Restore original pageContext[s] "byteWriter"
              out = pageContext.popBody();
              _jspx_byteWriter = (ByteWriter)out;
            }
          }
      }
      // The form's doEndTag runs after its body, writing whatever the tag emits at its end.
      if (tag_14.doEndTag() == Tag.SKIP_PAGE) {
        // Set activeActionTag to null
        __jsp_prevTag = null;
        releaseTags(pageContext, tag_14);
        
        return;
      }
      // Set the activeTag to its parent
      __jsp_prevTag = tag_14.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_14);
      tag_14.release();
      _jspx_byteWriter.write(block0Bytes, block0);// end of text
       // PageEnd is rendered last; a true result means it returned SKIP_PAGE.
       if (renderPageEnd(request, response, pageContext, __jsp_prevTag, null)) return;
      
    } catch( Throwable throwable ) {
      // SkipPageException ends the request silently: no error page and no tag release.
      if (throwable instanceof SkipPageException) { return; }

      
      // Pops every buffered body still open so the error output goes to the page's own writer.
      while (out != null && out != _jspx_original_out) { out = pageContext.popBody(); }

      // Releases the innermost open tag and each ancestor, using the chain tracked in
      // __jsp_prevTag.
      releaseTags(pageContext, __jsp_prevTag);
      pageContext.handlePageException(throwable);
    }
  }


  /**
   * Renders the BrowserActionButtons tag as a child of the given form tag. Returns true when the
   * tag's doEndTag returns SKIP_PAGE, after releasing it and its ancestors; otherwise closes the
   * tag and returns false.
   */
  private boolean renderActionButtons(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag parentTag, SummaryTableFormTag parent)
    throws Throwable
  {
    JspTag actionTag = parentTag;
    // Uses the page context's current writer, which is the form's BodyContent while the form
    // buffers its body.
    JspWriter out = pageContext.getOut();
    ByteWriter _jspx_byteWriter = (ByteWriter)out;
    BrowserActionButtons tag_0 = null;
    int doStart_0 = 0;
    if (tag_0 == null) {
      tag_0 = new BrowserActionButtons();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_0);
      tag_0.setPageContext(pageContext);
      tag_0.setParent(parent);
      // Buttons start disabled; the page script enables the select button once a radio value is
      // chosen.
      tag_0.setDisabled(
        (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("true", java.lang.String.class, "disabled")
        );
      // Set the activeTag
      actionTag = tag_0;
      doStart_0 = tag_0.doStartTag();
    }
    // On SKIP_PAGE the release walk starts at this tag and goes up through the form tag.
    if (tag_0.doEndTag() == Tag.SKIP_PAGE) {
      // Set activeActionTag to null
      actionTag = null;
      releaseTags(pageContext, tag_0);
      
      return true;
    }
    // Set the activeTag to its parent
    actionTag = tag_0.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_0);
    tag_0.release();
    
    return false;
  }

  /**
   * Renders the top-level PageEnd tag with the same lifecycle as renderActionButtons; returns true
   * only when its doEndTag returns SKIP_PAGE, so the caller stops.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag parentTag, JspTag parent)
    throws Throwable
  {
    JspTag actionTag = parentTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _jspx_byteWriter = (ByteWriter)out;
    PageEnd tag_0 = null;
    int doStart_0 = 0;
    if (tag_0 == null) {
      tag_0 = new PageEnd();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_0);
      tag_0.setPageContext(pageContext);
      // Parent is set to null, so on SKIP_PAGE releaseTags handles only this tag.
      tag_0.setParent(null);
      // Set the activeTag
      actionTag = tag_0;
      doStart_0 = tag_0.doStartTag();
    }
    // SKIP_PAGE releases this tag and reports true; otherwise the tag is closed normally and false
    // is returned.
    if (tag_0.doEndTag() == Tag.SKIP_PAGE) {
      // Set activeActionTag to null
      actionTag = null;
      releaseTags(pageContext, tag_0);
      
      return true;
    }
    // Set the activeTag to its parent
    actionTag = tag_0.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_0);
    tag_0.release();
    
    return false;
  }

}
