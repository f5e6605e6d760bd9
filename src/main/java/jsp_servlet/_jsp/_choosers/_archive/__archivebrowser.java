/*
 * Renders the archive chooser popup from an ArchiveBrowserForm that must already be in the
 * session. The form decides which archive list is shown, whether rows are picked by checkbox or
 * radio button, and whether the page shows the sortable summary table or a single selected archive
 * with its class and method details. _jspService writes fixed text fragments, pre-encoded as
 * UTF-8, in between values passed through the expression interceptor. It also drives each custom
 * tag through page context, parent, properties, doStartTag, an optional body loop, doEndTag and
 * release. The emitted script hands the chosen archive back through opener.onSelectArchive, so the
 * window that opened this page must define that function. releaseTags, releaseTagDIHelper and
 * renderPageEnd provide the shared tag cleanup and page-end steps.
 */
package jsp_servlet._jsp._choosers._archive;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.resources.ResourceText;
import com.bea.alsb.console.resources.archive.ArchiveActions;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.archive.ArchiveUIHelper;
import com.bea.alsb.console.resources.archive.forms.ArchiveBrowserForm;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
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
import javax.servlet.jsp.tagext.JspTag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.utils.StringUtils;
import weblogic.utils.http.HttpParsing;

/**
 * Compiled servlet for the page /jsp/choosers/archive/ArchiveBrowser.jsp.
 */
public final class __archivebrowser extends JspBase implements weblogic.servlet.jsp.StaleIndicator  {

  
  /**
   * Walks from t up through each parent, running pre-destroy cleanup on every tag and also calling
   * release() on classic Tag instances. It is used when a tag ends the page with SKIP_PAGE and
   * when an exception escapes, so every tag still open above the failing point is freed. A null t
   * does nothing.
   */
  private static void releaseTags(PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag)t;
        // The parent is read before release() is called, because release() may reset the tag's
        // state, including its parent link, and the walk would then stop early.
        t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
        // Any exception from release() is swallowed so that the walk still reaches every remaining
        // ancestor.
        try {
          tmp.release();
        } catch (Exception e) {
          // swallow
        }
      } else {
        // A SimpleTag has a parent link but no release(), so only the pre-destroy step above
        // applies to it.
        t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
      }
    }
  }

  private static String escapeJsString(String s) {
      if (s == null) {
          return null;
      }
      // The 16 extra characters of capacity cover a few escapes before the builder must grow. Each
      // escaped character grows from 1 character to 6.
      StringBuilder sb = new StringBuilder(s.length() + 16);
      for (int i = 0; i < s.length(); i++) {
          char c = s.charAt(i);
          // Escaping '/' and '<' keeps a value containing </script> from closing the enclosing
          // script element. U+2028 and U+2029 count as line terminators inside string literals in
          // older JavaScript engines.
          if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                  || c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
              sb.append(String.format("\\u%04x", (int) c));
          } else {
              sb.append(c);
          }
      }
      return sb.toString();
  }

  /**
   * Cleanup for one tag on the normal path, run from each tag's finally block. It calls
   * pre-destroy and then release() for classic tags. Unlike releaseTags, it does not climb to the
   * parents and does not catch exceptions from release().
   */
  private static void releaseTagDIHelper(PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
      if(tag instanceof javax.servlet.jsp.tagext.Tag) {
          ((javax.servlet.jsp.tagext.Tag)tag).release();
      }
  }
  
  /**
   * Delegates to the static check. The servlet context must also implement StaleChecker, otherwise
   * the cast throws ClassCastException.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Returns true when the checker reports the page resource as stale against the timestamp,
   * version and time-zone arguments recorded here. It returns false otherwise.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {    if(sci.isResourceStale("/jsp/choosers/archive/ArchiveBrowser.jsp",1518733673000l,"12.2.1.4.0","PST8PDT")) {
      return true;
    }
    return false;
  }

  

  /**
   * Starts out as the no-op interceptor so the field is never null. _jspInit replaces it with the
   * interceptor configured for this servlet.
   */
  private ExpressionInterceptor expressionInterceptor =
    weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.getNonOperExpressionInterceptor();


  /**
   * Cleared by toBytes if UTF-8 encoding is unavailable. It is handed to the ByteWriter so that it
   * can fall back to writing the String forms of the blocks.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Charset name used both to pre-encode the text blocks and to initialise the response writer, so
   * the bytes and the declared encoding agree.
   */
  private final static String originalEncoding = "UTF-8".intern();

  /**
   * Encodes one static block when the class loads. If the charset is unsupported, it returns null
   * and clears encodedBytesOk rather than failing class initialisation.
   */
  private static byte[] toBytes(String block) {
      try { 
        return  block.getBytes(originalEncoding);
      } catch (java.io.UnsupportedEncodingException ex) {
        encodedBytesOk = false;
        return null;
      }
  }


    /**
     * Each blockN string is paired with blockNBytes, its UTF-8 encoding. ByteWriter.write receives
     * both, so it can copy the bytes directly or write the string when the bytes are unusable.
     */
    private static String block0 = "\n" ;
    private final static byte[] block0Bytes =
        toBytes(block0);
    private static String block1 = "\n\n" ;
    private final static byte[] block1Bytes =
        toBytes(block1);
    /**
     * Fragments block2 through block22 make up the first script element. Values printed between
     * them in _jspService fill the gaps: form name, requiresClass, resource name, rewritten input
     * names, browser id and isSelectMultiple.
     */
    private static String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var formObj = document.forms['" ;
    private final static byte[] block2Bytes =
        toBytes(block2);
    private static String block3 = "'];\n        var _selectedRef, _selectedRefs;\n        if(" ;
    private final static byte[] block3Bytes =
        toBytes(block3);
    private static String block4 = ") {\n            _selectedRef  = '" ;
    private final static byte[] block4Bytes =
        toBytes(block4);
    private static String block5 = "';\n            _selectedCaM =  getRdoValue(formObj." ;
    private final static byte[] block5Bytes =
        toBytes(block5);
    /**
     * When a class is required and both the archive and the class-method radio have values, the
     * script calls opener.onSelectArchive with the browser id and ref#method. The "#" is printed
     * between block7 and block8.
     */
    private static String block6 = ");\n            if(_selectedRef && _selectedCaM){\n                closePopupAndWindow();\n                opener.onSelectArchive(\"" ;
    private final static byte[] block6Bytes =
        toBytes(block6);
    private static String block7 = "\", _selectedRef+\"" ;
    private final static byte[] block7Bytes =
        toBytes(block7);
    private static String block8 = "\"+ _selectedCaM);\n            }\n        } else if (" ;
    private final static byte[] block8Bytes =
        toBytes(block8);
    /**
     * The multi-select branch reads every checked box of the resourcename input instead of one
     * radio value.
     */
    private static String block9 = ") {\n            _selectedRefs = getCheckedValues(formObj." ;
    private final static byte[] block9Bytes =
        toBytes(block9);
    private static String block10 = ");\n            // _selectedRefs is a space delimited string of all selected archives\n            if (_selectedRefs) {\n                closePopupAndWindow();\n                opener.onSelectArchive(\"" ;
    private final static byte[] block10Bytes =
        toBytes(block10);
    private static String block11 = "\", _selectedRefs);\n            }\n\n        } else {\n            _selectedRef = getRdoValue(formObj." ;
    private final static byte[] block11Bytes =
        toBytes(block11);
    private static String block12 = ");\n            if (_selectedRef) {\n                closePopupAndWindow();\n                opener.onSelectArchive(\"" ;
    private final static byte[] block12Bytes =
        toBytes(block12);
    /**
     * submitArchviceBrowserPage puts the clicked archive name into the hidden resourcename field
     * and submits the form. On the server this makes isResourceSelected true, which leads to the
     * detail view when a class is required.
     */
    private static String block13 = "\", _selectedRef);\n            }\n        }\n        return false;\n    }\n    // Submitting the page when selecting the resource hyperlink to show class and method details\n    function submitArchviceBrowserPage(resourceName){\n        var formObj = document.forms['" ;
    private final static byte[] block13Bytes =
        toBytes(block13);
    private static String block14 = "'];\n        formObj." ;
    private final static byte[] block14Bytes =
        toBytes(block14);
    /**
     * The submit-button check uses the resourcename group on the summary view and the
     * classAndMethodName group on the detail view, as chosen by the printed isSummaryPage value.
     */
    private static String block15 = ".value = resourceName;\n        formObj.submit();\n    }\n\n    // enable or diable submit button\n    function enableOrDisableBrowserSubmitButton(){\n        var ipRdoName;\n        if(" ;
    private final static byte[] block15Bytes =
        toBytes(block15);
    private static String block16 = "){\n            ipRdoName = document.forms['" ;
    private final static byte[] block16Bytes =
        toBytes(block16);
    private static String block17 = "'].";
    private final static byte[] block17Bytes =
        toBytes(block17);
    private static String block18 = ";\n        } else {\n            ipRdoName = document.forms['" ;
    private final static byte[] block18Bytes =
        toBytes(block18);
    private static String block19 = ";\n        }\n        // enable select button, if resource is selected\n        var refSelected = false;\n        if (" ;
    private final static byte[] block19Bytes =
        toBytes(block19);
    /**
     * The select button is enabled as soon as any archive or method is chosen and disabled again
     * when nothing is chosen. It matches the disabled="true" starting state set on the action
     * buttons tag.
     */
    private static String block20 = ") {\n            refSelected = getCheckedValues(ipRdoName);\n        } else {\n            refSelected = getRdoValue(ipRdoName);\n        }\n\n        if(refSelected){\n            document.forms['" ;
    private final static byte[] block20Bytes =
        toBytes(block20);
    private static String block21 = ".disabled = false;\n        } else {\n            document.forms['" ;
    private final static byte[] block21Bytes =
        toBytes(block21);
    /**
     * The header helper writes a select-all checkbox only when rowCount > 0, and writes a disabled
     * one when enableFlag is false. With no rows it writes a non-breaking space.
     */
    private static String block22 = ".disabled = true;\n        }\n    }\n\n    /* updates entire row bgcolor based on header check box state */\n    function selectAllCheckBoxAndUpdateSubmitButtonStatus(rowCount, allChkBoxName, enableFlag, title, childCheckBoxName, tableId) {\n        if( rowCount > 0 ) {\n            if(!enableFlag){\n                document.write(\"<input type=\\\"checkbox\\\" name=\\\"\"+allChkBoxName+\"\\\"  title=\\\"\"+ title + \"\\\" disabled='true' >\");\n            } else {\n                document.write(\"<input type=\\\"checkbox\\\" name=\\\"\"+allChkBoxName+\"\\\" title=\\\"\"+ title + \"\\\" onClick=\\\"selectChildCheckBoxes(this, this.form, '\"+childCheckBoxName+\"' ); updateTableRowsBgColor(this, this.form, '\"+childCheckBoxName+\"', '\"+tableId+\"', \"+rowCount+\");enableOrDisableBrowserSubmitButton()\\\">\");\n            }\n        } else {\n            document.write(\"&nbsp;\");\n        }\n    }\n</script>\n" ;
    private final static byte[] block22Bytes =
        toBytes(block22);
    private static String block23 = "\n\n    <!-- Header details -->\n    " ;
    private final static byte[] block23Bytes =
        toBytes(block23);
    private static String block24 = "\n\n    " ;
    private final static byte[] block24Bytes =
        toBytes(block24);
    private static String block25 = "\n              \n    <!-- Search fields -->\n    " ;
    private final static byte[] block25Bytes =
        toBytes(block25);
    private static String block26 = "\n\n        " ;
    private final static byte[] block26Bytes =
        toBytes(block26);
    private static String block27 = "\n            <!--  table of Archives  -->\n            " ;
    private final static byte[] block27Bytes =
        toBytes(block27);
    private static String block28 = "\n            " ;
    private final static byte[] block28Bytes =
        toBytes(block28);
    private static String block29 = "\n                " ;
    private final static byte[] block29Bytes =
        toBytes(block29);
    private static String block30 = "\n\n                " ;
    private final static byte[] block30Bytes =
        toBytes(block30);
    private static String block31 = "\n\n            " ;
    private final static byte[] block31Bytes =
        toBytes(block31);
    private static String block32 = "\n        " ;
    private final static byte[] block32Bytes =
        toBytes(block32);
    private static String block33 = "\n                    " ;
    private final static byte[] block33Bytes =
        toBytes(block33);
    private static String block34 = "\n\n                    " ;
    private final static byte[] block34Bytes =
        toBytes(block34);
    private static String block35 = "\n    <!-- Action buttons for browser -->\n    " ;
    private final static byte[] block35Bytes =
        toBytes(block35);
    /**
     * The closing script runs the button check once on load, so a selection that is already
     * checked enables the select button. On the summary view it also highlights the selected row.
     */
    private static String block36 = "\n\n<script>\n    enableOrDisableBrowserSubmitButton();\n    if(" ;
    private final static byte[] block36Bytes =
        toBytes(block36);
    private static String block37 = "){\n        hiliteSelectedTableRow('" ;
    private final static byte[] block37Bytes =
        toBytes(block37);
    private static String block38 = "', '" ;
    private final static byte[] block38Bytes =
        toBytes(block38);
    private static String block39 = "');\n    }else{\n        //hiliteSelectedTableRow('" ;
    private final static byte[] block39Bytes =
        toBytes(block39);
    private static String block40 = "');\n    }\n</script>\n" ;
    private final static byte[] block40Bytes =
        toBytes(block40);

private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

 

  /**
   * Swaps in the interceptor configured for this servlet. Every scripting value printed in
   * _jspService passes through it.
   */
  protected void _jspInit() {
    expressionInterceptor = weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
    

  }

  /**
  * Custom tags and scripting code has been compiled into Java here and
  * will be invoked when a client requests this JSP page
  */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
     throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
JspTag activeTag = null;
    Object page = this;
    // Page context arguments: no error page URL, a session is required, an 8192-byte buffer and
    // autoflush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this,
        request, response, null, true, 8192, true);
  
    // The content type is set here as a raw header and again via setContentType inside the try
    // block, both naming UTF-8 to match the pre-encoded blocks.
    response.setHeader( "Content-Type", new StringBuilder("text/html;charset=").append("UTF-8").toString());

    JspWriter out = pageContext.getOut();
    // Assumes the container's JspWriter is a ByteWriter, which is what lets the pre-encoded blocks
    // be written as raw bytes.
    ByteWriter byteWriter = (ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

    
    
    // Kept so that the error path can pop any pushed body buffers until out is back to the page's
    // own writer.
    JspWriter originalOut = out;

    // Creates a session if none exists. The form read below must still have been stored under
    // "ArchiveBrowserForm" beforehand: if it is absent, form is null, getBrowserId throws, and the
    // catch block passes the exception to handlePageException.
    HttpSession session = request.getSession(true);
 
try {  
    response.setContentType(new StringBuilder().append("text/html;charset=").append("UTF-8").toString());
    // These leading writes emit the whitespace that surrounds the page's directives before any
    // markup.
    byteWriter.write(block0Bytes, block0);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block0Bytes, block0);
    byteWriter.write(block0Bytes, block0);
    byteWriter.write(block0Bytes, block0);
    byteWriter.write(block0Bytes, block0);
    byteWriter.write(block0Bytes, block0);
    byteWriter.write(block1Bytes, block1);
    String tableId = "";
    ResourceText title = null;
    ResourceText description = null;
    ResourceText submitTooltip = null;
    // The form tag's name. Every document.forms lookup in the emitted script uses this same value,
    // so they must stay equal.
    String formName = "searchform";
    // Stays null on the summary view. It is read only by the selected-archive table, which is
    // rendered only on the detail view, where it is assigned.
    SimpleTableColumn.Delegate nameViewDlg = null;

    // Initialize to get values from session
    ArchiveBrowserForm form = (ArchiveBrowserForm)session.getAttribute("ArchiveBrowserForm");
    
    // Browser id echoed back to the opener as the first argument of onSelectArchive, so the opener
    // can tell which chooser answered.
    String id = form.getBrowserId();
 
    List<ResourceMetadata> archives = null;
    // A search name or search path with any non-blank text selects the search results. Otherwise
    // the full metadata list is used. For example, srname "  " trims to empty, so with a blank
    // path the full list is shown.
    if ((form.getSrname() != null && form.getSrname().trim().length() > 0)||
        (form.getSrpath() != null && form.getSrpath().trim().length() > 0)){
        archives = form.getSearchMetadataList();    
    } else {
        archives = form.getMetadataList();  
    }

    boolean requiresClass = form.isChildRequired();
    boolean isSelectMultiple = form.isSelectMultiple();
    // Used for the summary table's id, for the select-column delegate and for the row-id format
    // passed to the highlighting script.
    tableId = "browse_archives";

    SimpleTableColumn.Delegate theDlg = null;
    // Multi-select uses a checkbox column. Single-select uses a radio column, which also receives
    // the current resource name. Both are sized to the list, so the list must be non-null here.
    if (isSelectMultiple) {
        theDlg = new ArchiveUIHelper.ArchiveSummaryDelegateCheckbox(archives.size(), tableId);
    } else {
        theDlg = new ArchiveUIHelper.ArchiveSummaryDelegateRadioButton(archives.size(), tableId, form.getResourcename());    
    }
    // Every column delegate takes archives.size(). The name delegate also gets requiresClass,
    // while nameViewDlg below gets false.
    SimpleTableColumn.Delegate nameDlg =     new ArchiveUIHelper.ArchiveBrowserDelegateName(archives.size(), requiresClass);
    SimpleTableColumn.Delegate pathDlg =     new ArchiveUIHelper.ArchiveBrowserDelegatePath(archives.size());
    SimpleTableColumn.Delegate classesDlg =  new ArchiveUIHelper.ArchiveDelegateNumClasses(archives.size());
    SimpleTableColumn.Delegate sizeDlg =     new ArchiveUIHelper.ArchiveDelegateSize(archives.size());

    // True only for a non-null resource name with non-blank content after trimming.
    boolean isResourceSelected = form.getResourcename() != null && form.getResourcename().trim().length() > 0;

    // The detail view is chosen only when requiresClass and isResourceSelected are both true.
    // Without requiresClass the summary view is always shown. With requiresClass but no selection,
    // the summary view is shown so the user can pick an archive.
    boolean isSummaryPage = true;
    if (requiresClass && isResourceSelected){
        isSummaryPage = false;
    }
    // The summary title depends on isSelectMultiple. The description and submit tooltip are the
    // same for both select modes.
    if (isSummaryPage){
        if (isSelectMultiple) {
            title = ArchiveConstants.TEXT_ARCHIVE_BROWSER_TITLE2;
        } else {
            title = ArchiveConstants.TEXT_ARCHIVE_BROWSER_TITLE;    
        }
        description = ArchiveConstants.TEXT_ARCHIVE_BROWSER_DESC;
        submitTooltip = ArchiveConstants.TEXT_ARCHIVE_BROWSER_SUBMIT_TITLE;
    } else {
        title = ArchiveConstants.TEXT_ARCHIVE_BROWSER_SELECTED_TITLE;
        description = ArchiveConstants.TEXT_ARCHIVE_BROWSER_SELECTED_DESC;
        submitTooltip = ArchiveConstants.TEXT_ARCHIVE_BROWSER_SUBMIT_DETAILS_TITLE;
        nameViewDlg =     new ArchiveUIHelper.ArchiveBrowserDelegateName(archives.size(), false);
    }

    
    // The script and the form elements must refer to the same rewritten field names, so the names
    // are computed once here and printed into the script below.
    String inputName = Utils.rewriteName(pageContext, "resourcename");
    String camInputName = Utils.rewriteName(pageContext, "classAndMethodName");


    byteWriter.write(block0Bytes, block0);
    
 // PageStart opens the page chrome with the chosen title. Like every tag below, it is created,
 // injected, given the page context, run through doStartTag and doEndTag, and then released in
 // finally.
 PageStart pageStartTag = null;
        int 	pageStartTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(pageStartTag == null) {
          pageStartTag = new PageStart();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStartTag);
          
        }
        
          // Set the page context
        pageStartTag.setPageContext(pageContext);
        // Set the parent
        pageStartTag.setParent(null);
        // Propagate tag properties
        pageStartTag.setBrowserTitle( title);
        
        
        activeTag = pageStartTag;
        try { 

		pageStartTagResult = pageStartTag.doStartTag();
		// SKIP_PAGE from doEndTag frees the tag chain and returns at once. The outer finally still
		// releases the page context, and nothing after this point is written.
		if(pageStartTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, pageStartTag);
			return;
		}

        } finally { 
		// Resetting activeTag to the parent leaves it pointing at the innermost tag still open,
		// which is where the catch block starts releaseTags.
		activeTag = pageStartTag.getParent();
           releaseTagDIHelper(pageContext, pageStartTag);
           
        }
    byteWriter.write(block2Bytes, block2);
    out.print(expressionInterceptor.intercept(String.valueOf(formName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block3Bytes, block3);
    out.print(expressionInterceptor.intercept(String.valueOf(requiresClass),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block4Bytes, block4);
    // The resource name and browser id come from the form and go through escapeJsString because
    // they land inside quoted script strings. The booleans and rewritten names are printed
    // unescaped. A null resource name prints as 'null'.
    out.print(expressionInterceptor.intercept(String.valueOf(escapeJsString(form.getResourcename())),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block5Bytes, block5);
    out.print(expressionInterceptor.intercept(String.valueOf(camInputName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block6Bytes, block6);
    out.print(expressionInterceptor.intercept(String.valueOf(escapeJsString(id)),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block7Bytes, block7);
    // The "#" separator joins the archive reference and the class-method value into one argument,
    // giving ref#method.
    out.print(expressionInterceptor.intercept(String.valueOf("#"),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block8Bytes, block8);
    out.print(expressionInterceptor.intercept(String.valueOf(isSelectMultiple),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block9Bytes, block9);
    out.print(expressionInterceptor.intercept(String.valueOf(inputName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block10Bytes, block10);
    out.print(expressionInterceptor.intercept(String.valueOf(escapeJsString(id)),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block11Bytes, block11);
    out.print(expressionInterceptor.intercept(String.valueOf(inputName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block12Bytes, block12);
    out.print(expressionInterceptor.intercept(String.valueOf(escapeJsString(id)),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block13Bytes, block13);
    out.print(expressionInterceptor.intercept(String.valueOf(formName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block14Bytes, block14);
    out.print(expressionInterceptor.intercept(String.valueOf(inputName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block15Bytes, block15);
    // This boolean becomes the if condition that chooses which radio group controls the select
    // button.
    out.print(expressionInterceptor.intercept(String.valueOf(isSummaryPage),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block16Bytes, block16);
    out.print(expressionInterceptor.intercept(String.valueOf(formName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block17Bytes, block17);
    out.print(expressionInterceptor.intercept(String.valueOf(inputName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block18Bytes, block18);
    out.print(expressionInterceptor.intercept(String.valueOf(formName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block17Bytes, block17);
    out.print(expressionInterceptor.intercept(String.valueOf(camInputName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block19Bytes, block19);
    out.print(expressionInterceptor.intercept(String.valueOf(isSelectMultiple),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block20Bytes, block20);
    out.print(expressionInterceptor.intercept(String.valueOf(formName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block17Bytes, block17);
    // The select button's rewritten name, so the script can set its disabled property.
    out.print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block21Bytes, block21);
    out.print(expressionInterceptor.intercept(String.valueOf(formName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block17Bytes, block17);
    out.print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block22Bytes, block22);
    
 // The form tag encloses all remaining content up to the closing script. The header, search
 // fields, table or detail view, and buttons are all written in its body loop with it as their
 // parent.
 SummaryTableFormTag summaryFormTag = null;
        int 	summaryFormTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(summaryFormTag == null) {
          summaryFormTag = new SummaryTableFormTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, summaryFormTag);
          
        }
        
          // Set the page context
        summaryFormTag.setPageContext(pageContext);
        // Set the parent
        summaryFormTag.setParent(null);
        // Propagate tag properties
        summaryFormTag.setAction(ArchiveActions.ACTION_BROWSER_TASK);
        summaryFormTag.setName(formName);
        // Places the initial focus on the search name field, whose value feeds the srname test
        // that chooses the search results.
        summaryFormTag.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
        summaryFormTag.setStyleClass( (String)JspRuntimeUtils.convertType("canvas-browser",String.class,"styleClass")  );
        summaryFormTag.setSummaryTitle(ArchiveConstants.TEXT_SUMMARY_TITLE);
        
        
        activeTag = summaryFormTag;
        try { 

		summaryFormTagResult = summaryFormTag.doStartTag();
		
            // Classic body protocol: the body is evaluated only when doStartTag does not return
            // SKIP_BODY. EVAL_BODY_BUFFERED pushes a BodyContent, so out and byteWriter write into
            // that buffer until the finally block pops it.
            if (summaryFormTagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                    if (summaryFormTagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        summaryFormTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        summaryFormTag.doInitBody();

                    }
                    // The body is repeated while doAfterBody returns EVAL_BODY_AGAIN. This is the
                    // same pattern for every body tag below.
                    do {
    byteWriter.write(block23Bytes, block23);
    
 // Page header shows the archive icon with the title and description chosen above for the summary
 // or detail view.
 TaskPageHeader taskPageHeaderTag = null;
        int 	taskPageHeaderTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(taskPageHeaderTag == null) {
          taskPageHeaderTag = new TaskPageHeader();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskPageHeaderTag);
          
        }
        
          // Set the page context
        taskPageHeaderTag.setPageContext(pageContext);
        // Set the parent
        taskPageHeaderTag.setParent( summaryFormTag);
        // Propagate tag properties
        taskPageHeaderTag.setIcon (Icon.ICON_RESOURCES_ARCHIVE);
        taskPageHeaderTag.setTitle(title);
        taskPageHeaderTag.setIconTitle( ArchiveConstants.TEXT_GROUP);
        taskPageHeaderTag.setDescription( description);
        
        
        activeTag = taskPageHeaderTag;
        try { 

		taskPageHeaderTagResult = taskPageHeaderTag.doStartTag();
		if(taskPageHeaderTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, taskPageHeaderTag);
			return;
		}

        } finally { 
		activeTag = taskPageHeaderTag.getParent();
           releaseTagDIHelper(pageContext, taskPageHeaderTag);
           
        }
    byteWriter.write(block24Bytes, block24);
    
 // Shows the selected-archive warning label, on both the summary and the detail view.
 Element warningElementTag = null;
        int 	warningElementTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(warningElementTag == null) {
          warningElementTag = new Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, warningElementTag);
          
        }
        
          // Set the page context
        warningElementTag.setPageContext(pageContext);
        // Set the parent
        warningElementTag.setParent( summaryFormTag);
        // Propagate tag properties
        warningElementTag.setLabel(ArchiveConstants.TEXT_ARCHIVE_BROWSER_SELECTED_WARNING);
        warningElementTag.setLabelWidth( (String)JspRuntimeUtils.convertType("90%",String.class,"labelWidth")  );
        warningElementTag.setStyle( (String)JspRuntimeUtils.convertType("table_cell_data_bold",String.class,"style")  );
        
        
        activeTag = warningElementTag;
        try { 

		warningElementTagResult = warningElementTag.doStartTag();
		if(warningElementTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, warningElementTag);
			return;
		}

        } finally { 
		activeTag = warningElementTag.getParent();
           releaseTagDIHelper(pageContext, warningElementTag);
           
        }
    byteWriter.write(block25Bytes, block25);
    
 // The search fields are bound to the same session form, so the values they submit are the srname
 // and srpath checked when the list is chosen.
 ResourceSearchFields searchFieldsTag = null;
        int 	searchFieldsTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(searchFieldsTag == null) {
          searchFieldsTag = new ResourceSearchFields();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, searchFieldsTag);
          
        }
        
          // Set the page context
        searchFieldsTag.setPageContext(pageContext);
        // Set the parent
        searchFieldsTag.setParent( summaryFormTag);
        // Propagate tag properties
        searchFieldsTag.setResourceSummaryForm(form);
        
        
        activeTag = searchFieldsTag;
        try { 

		searchFieldsTagResult = searchFieldsTag.doStartTag();
		if(searchFieldsTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, searchFieldsTag);
			return;
		}

        } finally { 
		activeTag = searchFieldsTag.getParent();
           releaseTagDIHelper(pageContext, searchFieldsTag);
           
        }
    byteWriter.write(block24Bytes, block24);
    // The summary branch renders the sortable archive table. The else branch renders the selected
    // archive plus its class and method details.
    if (isSummaryPage) {
    byteWriter.write(block26Bytes, block26);
    
 // A new-row cell wraps the archives table, so the table is nested one level below the form tag.
 com.bea.alsb.console.common.taglibs.form.Element rowCellTag = null;
        int 	rowCellTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(rowCellTag == null) {
          rowCellTag = new com.bea.alsb.console.common.taglibs.form.Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, rowCellTag);
          
        }
        
          // Set the page context
        rowCellTag.setPageContext(pageContext);
        // Set the parent
        rowCellTag.setParent( summaryFormTag);
        // Propagate tag properties
        rowCellTag.setType( (String)JspRuntimeUtils.convertType("newrowcell",String.class,"type")  );
        
        
        activeTag = rowCellTag;
        try { 

		rowCellTagResult = rowCellTag.doStartTag();
		
            if (rowCellTagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                    if (rowCellTagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        rowCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        rowCellTag.doInitBody();

                    }
                    do {
    byteWriter.write(block27Bytes, block27);
    
 // Summary table over the chosen list: at most 15 rows per page, sorting through the browser sort
 // action, and submitting formName. The empty-list message is localised for this request.
 SimpleTableTag archivesTableTag = null;
        int 	archivesTableTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(archivesTableTag == null) {
          archivesTableTag = new SimpleTableTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, archivesTableTag);
          
        }
        
          // Set the page context
        archivesTableTag.setPageContext(pageContext);
        // Set the parent
        archivesTableTag.setParent( rowCellTag);
        // Propagate tag properties
        archivesTableTag.setId(tableId);
        archivesTableTag.setCollection( archives);
        archivesTableTag.setNullOrEmptyString(Text.NO_DATA_ARCHIVE.get(request));
        archivesTableTag.setSortLink(ArchiveActions.ACTION_BROWSER_PG_SORT);
        // The row limit is parsed from the literal "15" into an Integer.
        archivesTableTag.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
        archivesTableTag.setFormName( formName);
        archivesTableTag.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
        
        
        activeTag = archivesTableTag;
        try { 

		archivesTableTagResult = archivesTableTag.doStartTag();
		
            if (archivesTableTagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                    if (archivesTableTagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        archivesTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        archivesTableTag.doInitBody();

                    }
                    do {
    byteWriter.write(block28Bytes, block28);
    // Without a required class, a selection column with the checkbox or radio delegate comes
    // first. With one, a hidden resourcename input is emitted instead, which
    // submitArchviceBrowserPage fills before submitting.
    if (!requiresClass) {
    byteWriter.write(block29Bytes, block29);
    
 SimpleColumnTag selectColumnTag = null;
        int 	selectColumnTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(selectColumnTag == null) {
          selectColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectColumnTag);
          
        }
        
          // Set the page context
        selectColumnTag.setPageContext(pageContext);
        // Set the parent
        selectColumnTag.setParent( archivesTableTag);
        // Propagate tag properties
        selectColumnTag.setAttribute( (String)JspRuntimeUtils.convertType("",String.class,"attribute")  );
        selectColumnTag.setWidth((String)JspRuntimeUtils.convertType("1%",String.class,"width"));
        selectColumnTag.setDelegate(theDlg);
        
        
        activeTag = selectColumnTag;
        try { 

		selectColumnTagResult = selectColumnTag.doStartTag();
		if(selectColumnTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, selectColumnTag);
			return;
		}

        } finally { 
		activeTag = selectColumnTag.getParent();
           releaseTagDIHelper(pageContext, selectColumnTag);
           
        }
    byteWriter.write(block28Bytes, block28);
    } else {
    byteWriter.write(block29Bytes, block29);
    
 com.bea.alsb.console.common.taglibs.form.Element resourceNameInputTag = null;
        int 	resourceNameInputTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(resourceNameInputTag == null) {
          resourceNameInputTag = new com.bea.alsb.console.common.taglibs.form.Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, resourceNameInputTag);
          
        }
        
          // Set the page context
        resourceNameInputTag.setPageContext(pageContext);
        // Set the parent
        resourceNameInputTag.setParent( archivesTableTag);
        // Propagate tag properties
        resourceNameInputTag.setType((String)JspRuntimeUtils.convertType("hidden",String.class,"type"));
        // The un-rewritten field name. The hidden input's rendered name is expected to match the
        // rewritten inputName the script uses.
        resourceNameInputTag.setName("resourcename");
        
        
        activeTag = resourceNameInputTag;
        try { 

		resourceNameInputTagResult = resourceNameInputTag.doStartTag();
		if(resourceNameInputTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, resourceNameInputTag);
			return;
		}

        } finally { 
		activeTag = resourceNameInputTag.getParent();
           releaseTagDIHelper(pageContext, resourceNameInputTag);
           
        }
    byteWriter.write(block28Bytes, block28);
    } 
    byteWriter.write(block30Bytes, block30);
    
 // Name column at 29% width, sorted ascending. Its delegate is the one told whether a class is
 // required.
 SimpleColumnTag nameColumnTag = null;
        int 	nameColumnTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(nameColumnTag == null) {
          nameColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, nameColumnTag);
          
        }
        
          // Set the page context
        nameColumnTag.setPageContext(pageContext);
        // Set the parent
        nameColumnTag.setParent( archivesTableTag);
        // Propagate tag properties
        nameColumnTag.setAttribute( (String)JspRuntimeUtils.convertType("nameColumn",String.class,"attribute")  );
        nameColumnTag.setWidth( (String)JspRuntimeUtils.convertType("29%",String.class,"width")  );
        nameColumnTag.setDelegate(nameDlg);
        nameColumnTag.setSorting( (String)JspRuntimeUtils.convertType("asc",String.class,"sorting")  );
        
        
        activeTag = nameColumnTag;
        try { 

		nameColumnTagResult = nameColumnTag.doStartTag();
		if(nameColumnTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, nameColumnTag);
			return;
		}

        } finally { 
		activeTag = nameColumnTag.getParent();
           releaseTagDIHelper(pageContext, nameColumnTag);
           
        }
    byteWriter.write(block30Bytes, block30);
    
 // Path column takes 60% width, the widest of the four data columns, and sorts ascending.
 SimpleColumnTag pathColumnTag = null;
        int 	pathColumnTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(pathColumnTag == null) {
          pathColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pathColumnTag);
          
        }
        
          // Set the page context
        pathColumnTag.setPageContext(pageContext);
        // Set the parent
        pathColumnTag.setParent( archivesTableTag);
        // Propagate tag properties
        pathColumnTag.setAttribute( (String)JspRuntimeUtils.convertType("pathColumn",String.class,"attribute")  );
        pathColumnTag.setWidth( (String)JspRuntimeUtils.convertType("60%",String.class,"width")  );
        pathColumnTag.setDelegate(pathDlg);
        pathColumnTag.setSorting( (String)JspRuntimeUtils.convertType("asc",String.class,"sorting")  );
        
        
        activeTag = pathColumnTag;
        try { 

		pathColumnTagResult = pathColumnTag.doStartTag();
		if(pathColumnTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, pathColumnTag);
			return;
		}

        } finally { 
		activeTag = pathColumnTag.getParent();
           releaseTagDIHelper(pageContext, pathColumnTag);
           
        }
    byteWriter.write(block30Bytes, block30);
    
 // The class-count and size columns are each 5% wide, centred and sortable.
 SimpleColumnTag classesColumnTag = null;
        int 	classesColumnTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(classesColumnTag == null) {
          classesColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, classesColumnTag);
          
        }
        
          // Set the page context
        classesColumnTag.setPageContext(pageContext);
        // Set the parent
        classesColumnTag.setParent( archivesTableTag);
        // Propagate tag properties
        classesColumnTag.setAttribute( (String)JspRuntimeUtils.convertType("classesColumn",String.class,"attribute")  );
        classesColumnTag.setWidth( (String)JspRuntimeUtils.convertType("5%",String.class,"width")  );
        classesColumnTag.setDelegate(classesDlg);
        classesColumnTag.setSorting( (String)JspRuntimeUtils.convertType("asc",String.class,"sorting")  );
        classesColumnTag.setAlign( (String)JspRuntimeUtils.convertType("center",String.class,"align")  );
        
        
        activeTag = classesColumnTag;
        try { 

		classesColumnTagResult = classesColumnTag.doStartTag();
		if(classesColumnTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, classesColumnTag);
			return;
		}

        } finally { 
		activeTag = classesColumnTag.getParent();
           releaseTagDIHelper(pageContext, classesColumnTag);
           
        }
    byteWriter.write(block30Bytes, block30);
    
 SimpleColumnTag sizeColumnTag = null;
        int 	sizeColumnTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(sizeColumnTag == null) {
          sizeColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, sizeColumnTag);
          
        }
        
          // Set the page context
        sizeColumnTag.setPageContext(pageContext);
        // Set the parent
        sizeColumnTag.setParent( archivesTableTag);
        // Propagate tag properties
        sizeColumnTag.setAttribute( (String)JspRuntimeUtils.convertType("sizeColumn",String.class,"attribute")  );
        sizeColumnTag.setWidth( (String)JspRuntimeUtils.convertType("5%",String.class,"width")  );
        sizeColumnTag.setDelegate(sizeDlg);
        sizeColumnTag.setSorting( (String)JspRuntimeUtils.convertType("asc",String.class,"sorting")  );
        sizeColumnTag.setAlign( (String)JspRuntimeUtils.convertType("center",String.class,"align")  );
        
        
        activeTag = sizeColumnTag;
        try { 

		sizeColumnTagResult = sizeColumnTag.doStartTag();
		if(sizeColumnTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, sizeColumnTag);
			return;
		}

        } finally { 
		activeTag = sizeColumnTag.getParent();
           releaseTagDIHelper(pageContext, sizeColumnTag);
           
        }
    byteWriter.write(block31Bytes, block31);
                    } while (archivesTableTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } finally {
                    // Pops the BodyContent only if one was pushed, so out and byteWriter point
                    // back at the enclosing writer even when the body throws.
                    if (archivesTableTagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }
		// The table's doEndTag runs after its body. SKIP_PAGE here ends the page the same way as
		// for the simple tags.
		if(archivesTableTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, archivesTableTag);
			return;
		}

        } finally { 
		activeTag = archivesTableTag.getParent();
           releaseTagDIHelper(pageContext, archivesTableTag);
           
        }
    byteWriter.write(block32Bytes, block32);
                    } while (rowCellTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } finally {
                    if (rowCellTagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }
		if(rowCellTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, rowCellTag);
			return;
		}

        } finally { 
		activeTag = rowCellTag.getParent();
           releaseTagDIHelper(pageContext, rowCellTag);
           
        }
    byteWriter.write(block32Bytes, block32);
    } else {
    // Detail view: the selected archive's row, a class-and-method header, and an included details
    // page.
    byteWriter.write(block28Bytes, block28);
    
 com.bea.alsb.console.common.taglibs.form.Element selectedRowCellTag = null;
        int 	selectedRowCellTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(selectedRowCellTag == null) {
          selectedRowCellTag = new com.bea.alsb.console.common.taglibs.form.Element();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectedRowCellTag);
          
        }
        
          // Set the page context
        selectedRowCellTag.setPageContext(pageContext);
        // Set the parent
        selectedRowCellTag.setParent( summaryFormTag);
        // Propagate tag properties
        selectedRowCellTag.setType( (String)JspRuntimeUtils.convertType("newrowcell",String.class,"type")  );
        
        
        activeTag = selectedRowCellTag;
        try { 

		selectedRowCellTagResult = selectedRowCellTag.doStartTag();
		
            if (selectedRowCellTagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                    if (selectedRowCellTagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        selectedRowCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        selectedRowCellTag.doInitBody();

                    }
                    do {
    byteWriter.write(block29Bytes, block29);
    
 // Unpaginated table with a fixed id over the form's selected list. Its columns reuse the summary
 // delegates, except the name column, which uses nameViewDlg.
 SimpleTableTag selectedTableTag = null;
        int 	selectedTableTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(selectedTableTag == null) {
          selectedTableTag = new SimpleTableTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectedTableTag);
          
        }
        
          // Set the page context
        selectedTableTag.setPageContext(pageContext);
        // Set the parent
        selectedTableTag.setParent( selectedRowCellTag);
        // Propagate tag properties
        selectedTableTag.setId( (String)JspRuntimeUtils.convertType("browser_archive_selected",String.class,"id")  );
        // The rows come from getSelectedMetadataList rather than the archives list, although the
        // reused delegates were sized from archives.size().
        selectedTableTag.setCollection( form.getSelectedMetadataList());
        selectedTableTag.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
        
        
        activeTag = selectedTableTag;
        try { 

		selectedTableTagResult = selectedTableTag.doStartTag();
		
            if (selectedTableTagResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                    if (selectedTableTagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        selectedTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        selectedTableTag.doInitBody();

                    }
                    do {
    byteWriter.write(block33Bytes, block33);
    
 SimpleColumnTag selectedNameColumnTag = null;
        int 	selectedNameColumnTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(selectedNameColumnTag == null) {
          selectedNameColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectedNameColumnTag);
          
        }
        
          // Set the page context
        selectedNameColumnTag.setPageContext(pageContext);
        // Set the parent
        selectedNameColumnTag.setParent( selectedTableTag);
        // Propagate tag properties
        selectedNameColumnTag.setAttribute( (String)JspRuntimeUtils.convertType("nameColumn",String.class,"attribute")  );
        selectedNameColumnTag.setWidth((String)JspRuntimeUtils.convertType("29%",String.class,"width"));
        selectedNameColumnTag.setDelegate(nameViewDlg);
        
        
        activeTag = selectedNameColumnTag;
        try { 

		selectedNameColumnTagResult = selectedNameColumnTag.doStartTag();
		if(selectedNameColumnTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, selectedNameColumnTag);
			return;
		}

        } finally { 
		activeTag = selectedNameColumnTag.getParent();
           releaseTagDIHelper(pageContext, selectedNameColumnTag);
           
        }
    byteWriter.write(block34Bytes, block34);
    
 SimpleColumnTag selectedPathColumnTag = null;
        int 	selectedPathColumnTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(selectedPathColumnTag == null) {
          selectedPathColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectedPathColumnTag);
          
        }
        
          // Set the page context
        selectedPathColumnTag.setPageContext(pageContext);
        // Set the parent
        selectedPathColumnTag.setParent( selectedTableTag);
        // Propagate tag properties
        selectedPathColumnTag.setAttribute( (String)JspRuntimeUtils.convertType("pathColumn",String.class,"attribute")  );
        selectedPathColumnTag.setWidth((String)JspRuntimeUtils.convertType("60%",String.class,"width"));
        selectedPathColumnTag.setDelegate(pathDlg);
        
        
        activeTag = selectedPathColumnTag;
        try { 

		selectedPathColumnTagResult = selectedPathColumnTag.doStartTag();
		if(selectedPathColumnTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, selectedPathColumnTag);
			return;
		}

        } finally { 
		activeTag = selectedPathColumnTag.getParent();
           releaseTagDIHelper(pageContext, selectedPathColumnTag);
           
        }
    byteWriter.write(block34Bytes, block34);
    
 SimpleColumnTag selectedClassesColumnTag = null;
        int 	selectedClassesColumnTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(selectedClassesColumnTag == null) {
          selectedClassesColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectedClassesColumnTag);
          
        }
        
          // Set the page context
        selectedClassesColumnTag.setPageContext(pageContext);
        // Set the parent
        selectedClassesColumnTag.setParent( selectedTableTag);
        // Propagate tag properties
        selectedClassesColumnTag.setAttribute( (String)JspRuntimeUtils.convertType("classesColumn",String.class,"attribute")  );
        selectedClassesColumnTag.setWidth( (String)JspRuntimeUtils.convertType("5%",String.class,"width")  );
        selectedClassesColumnTag.setDelegate(classesDlg);
        selectedClassesColumnTag.setAlign( (String)JspRuntimeUtils.convertType("center",String.class,"align")  );
        
        
        activeTag = selectedClassesColumnTag;
        try { 

		selectedClassesColumnTagResult = selectedClassesColumnTag.doStartTag();
		if(selectedClassesColumnTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, selectedClassesColumnTag);
			return;
		}

        } finally { 
		activeTag = selectedClassesColumnTag.getParent();
           releaseTagDIHelper(pageContext, selectedClassesColumnTag);
           
        }
    byteWriter.write(block34Bytes, block34);
    
 SimpleColumnTag selectedSizeColumnTag = null;
        int 	selectedSizeColumnTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(selectedSizeColumnTag == null) {
          selectedSizeColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectedSizeColumnTag);
          
        }
        
          // Set the page context
        selectedSizeColumnTag.setPageContext(pageContext);
        // Set the parent
        selectedSizeColumnTag.setParent( selectedTableTag);
        // Propagate tag properties
        selectedSizeColumnTag.setAttribute( (String)JspRuntimeUtils.convertType("sizeColumn",String.class,"attribute")  );
        selectedSizeColumnTag.setWidth( (String)JspRuntimeUtils.convertType("5%",String.class,"width")  );
        selectedSizeColumnTag.setDelegate(sizeDlg);
        selectedSizeColumnTag.setAlign( (String)JspRuntimeUtils.convertType("center",String.class,"align")  );
        
        
        activeTag = selectedSizeColumnTag;
        try { 

		selectedSizeColumnTagResult = selectedSizeColumnTag.doStartTag();
		if(selectedSizeColumnTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, selectedSizeColumnTag);
			return;
		}

        } finally { 
		activeTag = selectedSizeColumnTag.getParent();
           releaseTagDIHelper(pageContext, selectedSizeColumnTag);
           
        }
    byteWriter.write(block29Bytes, block29);
                    } while (selectedTableTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } finally {
                    if (selectedTableTagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }
		if(selectedTableTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, selectedTableTag);
			return;
		}

        } finally { 
		activeTag = selectedTableTag.getParent();
           releaseTagDIHelper(pageContext, selectedTableTag);
           
        }
    byteWriter.write(block28Bytes, block28);
                    } while (selectedRowCellTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } finally {
                    if (selectedRowCellTagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }
		if(selectedRowCellTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, selectedRowCellTag);
			return;
		}

        } finally { 
		activeTag = selectedRowCellTag.getParent();
           releaseTagDIHelper(pageContext, selectedRowCellTag);
           
        }
    byteWriter.write(block28Bytes, block28);
    
 TaskPageHeader classMethodHeaderTag = null;
        int 	classMethodHeaderTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(classMethodHeaderTag == null) {
          classMethodHeaderTag = new TaskPageHeader();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, classMethodHeaderTag);
          
        }
        
          // Set the page context
        classMethodHeaderTag.setPageContext(pageContext);
        // Set the parent
        classMethodHeaderTag.setParent( summaryFormTag);
        // Propagate tag properties
        classMethodHeaderTag.setTitle( ArchiveConstants.TEXT_CONFIGURATION.get(request, Utils.encodeHTML(form.getResourcename())));
        classMethodHeaderTag.setIcon(Icon.ICON_CONFIG_BULLET_16);
        classMethodHeaderTag.setDescription (ArchiveConstants.TEXT_ARCHIVE_CLASS_METHOD);
        classMethodHeaderTag.setClass((String)JspRuntimeUtils.convertType("taskPageHeader_no_bottom_top_border",String.class,"class"));
        
        
        activeTag = classMethodHeaderTag;
        try { 

		classMethodHeaderTagResult = classMethodHeaderTag.doStartTag();
		if(classMethodHeaderTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, classMethodHeaderTag);
			return;
		}

        } finally { 
		activeTag = classMethodHeaderTag.getParent();
           releaseTagDIHelper(pageContext, classMethodHeaderTag);
           
        }
    byteWriter.write(block28Bytes, block28);

    // The details page is included with no query parameters, so the plain include branch below is
    // the one taken. The request encoding is needed only by the makeURI branch.
    String pageName = "ArchiveBrowserDetails.jsp";
    String[][] queryParams = new String[][] {
    };
    String encoding = request.getCharacterEncoding();
    // ISO-8859-1 is used when the request declares no character encoding.
    if (encoding == null) encoding = "ISO-8859-1";
    if (queryParams.length == 0) {
      pageContext.include(pageName);
    } else {
      pageContext.include(HttpParsing.makeURI(pageName,queryParams,encoding));
    }
    byteWriter.write(block32Bytes, block32);
    } 
    byteWriter.write(block35Bytes, block35);
    
 // The action buttons start out disabled. The trailing script enables them once a row or method is
 // selected.
 BrowserActionButtons actionButtonsTag = null;
        int 	actionButtonsTagResult = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if(actionButtonsTag == null) {
          actionButtonsTag = new BrowserActionButtons();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, actionButtonsTag);
          
        }
        
          // Set the page context
        actionButtonsTag.setPageContext(pageContext);
        // Set the parent
        actionButtonsTag.setParent( summaryFormTag);
        // Propagate tag properties
        actionButtonsTag.setSelectTitle( submitTooltip);
        actionButtonsTag.setDisabled( (String)JspRuntimeUtils.convertType("true",String.class,"disabled")  );
        // The back link to the summary appears only on the detail view, using the same condition
        // that sets isSummaryPage to false. Otherwise the action is null.
        actionButtonsTag.setBackUrlAction((requiresClass && isResourceSelected)?ArchiveActions.ACTION_BROWSER_RETURN_TO_SUMMARY:null);
        actionButtonsTag.setBackUrlTitle(Constants.TEXT_RETURN_TO_TABLE_TITLE.get(request));
        
        
        activeTag = actionButtonsTag;
        try { 

		actionButtonsTagResult = actionButtonsTag.doStartTag();
		if(actionButtonsTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, actionButtonsTag);
			return;
		}

        } finally { 
		activeTag = actionButtonsTag.getParent();
           releaseTagDIHelper(pageContext, actionButtonsTag);
           
        }
    // The trailing script highlights the previously selected row on the summary view, using
    // formName, the rewritten input name and the row-id format for tableId.
    byteWriter.write(block36Bytes, block36);
    out.print(expressionInterceptor.intercept(String.valueOf(isSummaryPage),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block37Bytes, block37);
    out.print(expressionInterceptor.intercept(String.valueOf(formName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block38Bytes, block38);
    out.print(expressionInterceptor.intercept(String.valueOf(inputName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block38Bytes, block38);
    out.print(expressionInterceptor.intercept(String.valueOf(Table.getTableRowIdFormat(tableId)),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block39Bytes, block39);
    out.print(expressionInterceptor.intercept(String.valueOf(formName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block38Bytes, block38);
    out.print(expressionInterceptor.intercept(String.valueOf(inputName),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block38Bytes, block38);
    // The detail-view fragment uses the row-id format for the browse_archive_details_child table
    // instead of tableId.
    out.print(expressionInterceptor.intercept(String.valueOf(Table.getTableRowIdFormat("browse_archive_details_child")),pageContext,ExpressionInterceptor.Type.Scripting));
    byteWriter.write(block40Bytes, block40);
                    } while (summaryFormTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } finally {
                    if (summaryFormTagResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }
		// The form's doEndTag runs only after the whole body, including the trailing script, has
		// been written.
		if(summaryFormTag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag = null;
			releaseTags(pageContext, summaryFormTag);
			return;
		}

        } finally { 
		activeTag = summaryFormTag.getParent();
           releaseTagDIHelper(pageContext, summaryFormTag);
           
        }
    byteWriter.write(block1Bytes, block1);
    // Writes the page footer after the form. A true result means the footer tag asked to skip the
    // rest of the page.
    if (renderPageEnd(request, response, pageContext, activeTag, null)) return; 
  } catch (Throwable _t) { 
    // Rewrites the stack trace so its frames point at positions in the page source instead of this
    // class.
    _t.setStackTrace( SMAPUtils.loadSMAP(this.getClass()).processStackTrace(_t.getStackTrace()));
    // SkipPageException only ends the page. For any other Throwable, pushed bodies are popped,
    // open tags from activeTag upward are released, and the error is handed to the page context.
    if (!(_t instanceof SkipPageException)){
         while (out != null && out != originalOut) out = pageContext.popBody();
         releaseTags(pageContext, activeTag);
         pageContext.handlePageException(_t);
    }
  } finally{  
    // The page context is released on every path, including the early returns after SKIP_PAGE.
    JspFactory.getDefaultFactory().releasePageContext(pageContext);
  }
}

/**
 * Runs a PageEnd tag under the given parent, which is null from the only call shown. It returns
 * true when doEndTag returns SKIP_PAGE, after freeing the tag chain. Reassigning currentTag
 * changes only this method's copy and does not affect the caller's activeTag.
 */
private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag currentTag, javax.servlet.jsp.tagext.JspTag parent) throws java.lang.Throwable {
 JspWriter out = pageContext.getOut();
 ByteWriter byteWriter = (ByteWriter)out;
 
 PageEnd tag = null;
        int 	result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;

        if(tag == null) {
          tag = new PageEnd();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag);
          
          
        }
        
          // Set the page context
        tag.setPageContext(pageContext);
        // Set the parent
        weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.setParentForClassicTag(tag, parent);
        
        
        currentTag = tag;
        try { 

		result = tag.doStartTag();
		if(tag.doEndTag() ==  javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, tag);
			return true;
		}

        } finally { 
		currentTag = tag.getParent();
           releaseTagDIHelper(pageContext, tag);
           
        }
        return false;
    }
  }
