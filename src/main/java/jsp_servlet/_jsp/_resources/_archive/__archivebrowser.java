/*
 * Renders the archive browser popup page. It reads the ArchiveBrowserForm kept in the HTTP session
 * and picks either its search result list or its full metadata list. It then draws one of two
 * views: a sortable, paged table of archives with a checkbox or radio selection column, or, once a
 * resource is chosen and a class is required, a table of the selected archive followed by an
 * included details page. Around the tables it writes inline JavaScript that reads the chosen
 * values, hands them to the opener window's onSelectArchive, and turns the select button on or
 * off. Every custom tag goes through the same setup, start, end and release sequence, and
 * _activeTag tracks the innermost open tag so the catch block can release whatever is still open.
 */
package jsp_servlet._jsp._resources._archive;

import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.resources.ResourceText;
import com.bea.alsb.console.resources.archive.ArchiveActions;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.archive.ArchiveUIHelper;
import com.bea.alsb.console.resources.archive.forms.ArchiveBrowserForm;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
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

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.utils.StringUtils;
import weblogic.utils.http.HttpParsing;

/**
 * Servlet for the page: _isStale answers whether it must be reloaded, and _jspService renders each
 * request using the static text blocks below.
 */
public final class __archivebrowser extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
  /**
   * Walks from the given tag up through its parents, running preDestroy on each and release() on
   * classic tags, so an early exit or an exception leaves no open tag behind. A null start tag
   * does nothing, because the loop condition fails at once.
   */
  private static void _releaseTags(PageContext pageContext, javax.servlet.jsp.tagext.JspTag _tag_tree) {
    for (JspTag tag = _tag_tree; tag != null; ) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof Tag) {
        Tag classicTag = (Tag)tag;
        // The parent is read before release() so the walk does not depend on what release() leaves
        // in the tag; an exception from release() is swallowed so the rest of the chain is still
        // released.
        tag = classicTag.getParent();
        try {
          classicTag.release();
        } catch (Exception e) {
          // Ignore release exception
        }
      } else {
        // A SimpleTag has no release(), so only preDestroy has run for it and the walk just moves
        // on to its parent.
        SimpleTag simpleTag = (SimpleTag) tag;
        tag = simpleTag.getParent();
      }
    }
  }


  private static String _escapeJsString(String value) {
    // Sized for the unescaped length; each escaped character takes six characters, so the builder
    // may grow.
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '/'
          || c < 0x20 || c == '\u2028' || c == '\u2029') {
        // Lower-case hex padded to four digits; every escaped character is below 0x10000, so four
        // digits always suffice.
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Delegates to the static check with the servlet context, which must implement StaleChecker or
   * the cast throws ClassCastException.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

  /**
   * Returns true only when the checker reports the page resource at this path as stale against the
   * fixed arguments passed; otherwise false.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    if (sci.isResourceStale("/jsp/resources/archive/ArchiveBrowser.jsp",1354205243000l,"10.3.6.0","PST8PDT")) return true;
    return false;
  }
  /**
   * Cleared by _getBytes if the encoding is unsupported, and handed to the writer so it knows the
   * byte arrays may be null and only the string forms can be used.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * The encoding of every byte block and the writer's initial encoding; every Java platform must
   * support UTF-8, so the failure branch of _getBytes is not expected to run.
   */
  private final static String _WL_ORIGINAL_ENCODING =
    "UTF-8".intern();

  /**
   * Encodes one text block at class initialization; on failure it records this and returns null
   * instead of throwing, so the static initializers still complete.
   */
  private static byte[] _getBytes(final String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException uee) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }
/**
 * Each text block is held both as a String and as its UTF-8 bytes, and both forms go to
 * ByteWriter.write together, so a block and its byte array must always be changed as a pair.
 */
private final static String _wl_block0 ="\n\n";
private final static byte[] _wl_block0Bytes = _getBytes(_wl_block0);

private final static String _wl_block1 ="\n";
private final static byte[] _wl_block1Bytes = _getBytes(_wl_block1);


/**
 * Opens the script and begins _onSelectResource. The gaps between this block and the ones that
 * follow are filled, in order, by the values printed in _jspService, so the block order and the
 * print order must stay matched.
 */
private final static String _wl_block2 ="\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var formObj = document.forms['";
private final static byte[] _wl_block2Bytes = _getBytes(_wl_block2);


private final static String _wl_block3 ="'];\n        var _selectedRef, _selectedRefs;\n        if(";
private final static byte[] _wl_block3Bytes = _getBytes(_wl_block3);


/**
 * In the class-required branch the selected reference is the resource name written into the page,
 * not a value read from the form.
 */
private final static String _wl_block4 =") {\n            _selectedRef  = '";
private final static byte[] _wl_block4Bytes = _getBytes(_wl_block4);


private final static String _wl_block5 ="';\n            _selectedCaM =  getRdoValue(formObj.";
private final static byte[] _wl_block5Bytes = _getBytes(_wl_block5);


/**
 * The class-required branch goes on only when both a reference and a class-and-method value exist;
 * it closes the popup and passes the opener the browser id and the reference joined to the
 * class-and-method value by the separator printed next.
 */
private final static String _wl_block6 =");\n            if(_selectedRef && _selectedCaM){\n                closePopupAndWindow();\n                opener.onSelectArchive(\"";
private final static byte[] _wl_block6Bytes = _getBytes(_wl_block6);


private final static String _wl_block7 ="\", _selectedRef+\"";
private final static byte[] _wl_block7Bytes = _getBytes(_wl_block7);


private final static String _wl_block8 ="\"+ _selectedCaM);\n            }\n        } else if (";
private final static byte[] _wl_block8Bytes = _getBytes(_wl_block8);


private final static String _wl_block9 =") {\n            _selectedRefs = getCheckedValues(formObj.";
private final static byte[] _wl_block9Bytes = _getBytes(_wl_block9);


/**
 * In multi-select mode the checked values come back as one space-delimited string and are passed
 * to the opener unchanged.
 */
private final static String _wl_block10 =");\n            // _selectedRefs is a space delimited string of all selected archives\n            if (_selectedRefs) {\n                closePopupAndWindow();\n                opener.onSelectArchive(\"";
private final static byte[] _wl_block10Bytes = _getBytes(_wl_block10);


private final static String _wl_block11 ="\", _selectedRefs);\n            }\n\n        } else {\n            _selectedRef = getRdoValue(formObj.";
private final static byte[] _wl_block11Bytes = _getBytes(_wl_block11);


private final static String _wl_block12 =");\n            if (_selectedRef) {\n                closePopupAndWindow();\n                opener.onSelectArchive(\"";
private final static byte[] _wl_block12Bytes = _getBytes(_wl_block12);


/**
 * Ends _onSelectResource, which returns false, and starts the function that stores a resource name
 * in the form's resource field and submits, used to open class and method details.
 */
private final static String _wl_block13 ="\", _selectedRef);\n            }\n        }\n        return false;\n    }\n    // Submitting the page when selecting the resource hyperlink to show class and method details\n    function submitArchviceBrowserPage(resourceName){\n        var formObj = document.forms['";
private final static byte[] _wl_block13Bytes = _getBytes(_wl_block13);


private final static String _wl_block14 ="'];\n        formObj.";
private final static byte[] _wl_block14Bytes = _getBytes(_wl_block14);


/**
 * Starts the select-button toggle; a printed boolean picks which radio group decides whether
 * anything is selected.
 */
private final static String _wl_block15 =".value = resourceName;\n        formObj.submit();\n    }\n\n    // enable or diable submit button\n    function enableOrDisableBrowserSubmitButton(){\n        var ipRdoName;\n        if(";
private final static byte[] _wl_block15Bytes = _getBytes(_wl_block15);


private final static String _wl_block16 ="){\n            ipRdoName = document.forms['";
private final static byte[] _wl_block16Bytes = _getBytes(_wl_block16);


/**
 * Separator between a quoted form name and a field name, reused three times in _jspService.
 */
private final static String _wl_block17 ="'].";
private final static byte[] _wl_block17Bytes = _getBytes(_wl_block17);


private final static String _wl_block18 =";\n        } else {\n            ipRdoName = document.forms['";
private final static byte[] _wl_block18Bytes = _getBytes(_wl_block18);


/**
 * Reads the chosen group as checkboxes or as a radio group, depending on a printed flag, then
 * enables the select button if anything was read and disables it otherwise.
 */
private final static String _wl_block19 =";\n        }\n        // enable select button, if resource is selected\n        var refSelected = false;\n        if (";
private final static byte[] _wl_block19Bytes = _getBytes(_wl_block19);


private final static String _wl_block20 =") {\n            refSelected = getCheckedValues(ipRdoName);\n        } else {\n            refSelected = getRdoValue(ipRdoName);\n        }\n\n        if(refSelected){\n            document.forms['";
private final static byte[] _wl_block20Bytes = _getBytes(_wl_block20);


private final static String _wl_block21 =".disabled = false;\n        } else {\n            document.forms['";
private final static byte[] _wl_block21Bytes = _getBytes(_wl_block21);


/**
 * Defines the header helper that writes an enabled "select all" checkbox, a disabled one, or a
 * non-breaking space when the table has no rows, then closes the script.
 */
private final static String _wl_block22 =".disabled = true;\n        }\n    }\n\n    /* updates entire row bgcolor based on header check box state */\n    function selectAllCheckBoxAndUpdateSubmitButtonStatus(rowCount, allChkBoxName, enableFlag, title, childCheckBoxName, tableId) {\n        if( rowCount > 0 ) {\n            if(!enableFlag){\n                document.write(\"<input type=\\\"checkbox\\\" name=\\\"\"+allChkBoxName+\"\\\"  title=\\\"\"+ title + \"\\\" disabled='true' >\");\n            } else {\n                document.write(\"<input type=\\\"checkbox\\\" name=\\\"\"+allChkBoxName+\"\\\" title=\\\"\"+ title + \"\\\" onClick=\\\"selectChildCheckBoxes(this, this.form, '\"+childCheckBoxName+\"' ); updateTableRowsBgColor(this, this.form, '\"+childCheckBoxName+\"', '\"+tableId+\"', \"+rowCount+\");enableOrDisableBrowserSubmitButton()\\\">\");\n            }\n        } else {\n            document.write(\"&nbsp;\");\n        }\n    }\n</script>\n";
private final static byte[] _wl_block22Bytes = _getBytes(_wl_block22);


private final static String _wl_block23 ="\n\n    <!-- Header details -->\n    ";
private final static byte[] _wl_block23Bytes = _getBytes(_wl_block23);


private final static String _wl_block24 ="\n    <!-- Search fields -->\n    ";
private final static byte[] _wl_block24Bytes = _getBytes(_wl_block24);


private final static String _wl_block25 ="\n\n    ";
private final static byte[] _wl_block25Bytes = _getBytes(_wl_block25);


private final static String _wl_block26 ="\n\n        ";
private final static byte[] _wl_block26Bytes = _getBytes(_wl_block26);


private final static String _wl_block27 ="\n            <!--  table of Archives  -->\n            ";
private final static byte[] _wl_block27Bytes = _getBytes(_wl_block27);


private final static String _wl_block28 ="\n            ";
private final static byte[] _wl_block28Bytes = _getBytes(_wl_block28);


private final static String _wl_block29 ="\n                ";
private final static byte[] _wl_block29Bytes = _getBytes(_wl_block29);


private final static String _wl_block30 ="\n\n                ";
private final static byte[] _wl_block30Bytes = _getBytes(_wl_block30);


private final static String _wl_block31 ="\n\n            ";
private final static byte[] _wl_block31Bytes = _getBytes(_wl_block31);


private final static String _wl_block32 ="\n        ";
private final static byte[] _wl_block32Bytes = _getBytes(_wl_block32);


private final static String _wl_block33 ="\n                    ";
private final static byte[] _wl_block33Bytes = _getBytes(_wl_block33);


private final static String _wl_block34 ="\n\n                    ";
private final static byte[] _wl_block34Bytes = _getBytes(_wl_block34);


private final static String _wl_block35 ="\n    <!-- Action buttons for browser -->\n    ";
private final static byte[] _wl_block35Bytes = _getBytes(_wl_block35);


/**
 * Trailing script that runs as the page loads: it sets the select button state from any
 * preselected value, then highlights the selected row when the printed flag is true.
 */
private final static String _wl_block36 ="\n\n<script>\n    enableOrDisableBrowserSubmitButton();\n    if(";
private final static byte[] _wl_block36Bytes = _getBytes(_wl_block36);


private final static String _wl_block37 ="){\n        hiliteSelectedTableRow('";
private final static byte[] _wl_block37Bytes = _getBytes(_wl_block37);


/**
 * Separator between quoted JavaScript string arguments, reused for each argument pair.
 */
private final static String _wl_block38 ="', '";
private final static byte[] _wl_block38Bytes = _getBytes(_wl_block38);


private final static String _wl_block39 ="');\n    }else{\n        //hiliteSelectedTableRow('";
private final static byte[] _wl_block39Bytes = _getBytes(_wl_block39);


private final static String _wl_block40 ="');\n    }\n</script>\n";
private final static byte[] _wl_block40Bytes = _getBytes(_wl_block40);


private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();


  /**
   * Renders one request in document order: page start, opening script, the form tag holding
   * header, search fields and one of the two views, then action buttons, trailing script and page
   * end. Any tag whose doEndTag returns SKIP_PAGE releases its open chain and ends the method
   * right there.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    // Innermost tag that is still open; kept current at every tag start and end so the catch block
    // releases exactly the open chain.
    JspTag _activeTag = null;
    Object page = this;
    JspWriter out = null;
    // Page context with no error page URL, session support on, an 8192-character buffer and
    // autoflush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
			null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The page writer is used as a ByteWriter throughout; out and _bw are always swapped together
    // when a tag body is pushed or popped.
    ByteWriter _bw = (ByteWriter) out;
    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Kept so the catch block can pop pushed body writers back down to this one.
    final JspWriter __originalOut = out;
    // Creates a session if none exists; the browser form below is read from it.
    final HttpSession session = request.getSession(true);
    try {
      _bw.write(_wl_block0Bytes, _wl_block0);

      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block0Bytes, _wl_block0);


    ResourceText title = null;
    ResourceText description = null;
    ResourceText submitTooltip = null;
    // Used as the HTML form name by the form tag and by every document.forms lookup in the
    // scripts, so all of them refer to the same form.
    String formName = "searchform";

    SimpleTableColumn.Delegate nameViewDlg = null;
    // The form must already be stored in the session under this key; its fields drive every choice
    // below.
    final ArchiveBrowserForm form =(ArchiveBrowserForm)session.getAttribute("ArchiveBrowserForm");
    final String id = form.getBrowserId();
    List<ResourceMetadata> archives = null;

    // The search list is shown when either search field has non-blank text. For example, srname "
    // " and srpath null are both blank after trim, so the full metadata list is used; srname "x"
    // alone picks the search list.
    if((form.getSrname() != null && form.getSrname().trim().length() > 0) ||
       (form.getSrpath() != null && form.getSrpath().trim().length() > 0) ){
        archives = form.getSearchMetadataList();
    }else{
        archives = form.getMetadataList();
    }
    // When requiresClass is set, a class and method must be picked after the archive; this changes
    // the first column, the script branch and the details view.
    final boolean requiresClass = form.isChildRequired();
    final boolean isSelectMultiple = form.isSelectMultiple();
    String tableId = "browse_archives";
    SimpleTableColumn.Delegate theDlg;
    // Multi-select gets a checkbox column and single-select a radio column; both get the row count
    // and table id, and the radio column also gets the current resource name.
    if(isSelectMultiple){
      theDlg = new ArchiveUIHelper.ArchiveSummaryDelegateCheckbox(archives.size(), tableId);
    }
    else{
      theDlg = new ArchiveUIHelper.ArchiveSummaryDelegateRadioButton(archives.size(), tableId, form.getResourcename());
    }

    // These delegates are sized from the listed archives, and the last three are reused by the
    // details table even though it lists the selected metadata instead.
    final SimpleTableColumn.Delegate nameDlg = new ArchiveUIHelper.ArchiveBrowserDelegateName(archives.size(),requiresClass);
    final SimpleTableColumn.Delegate pathDlg = new ArchiveUIHelper.ArchiveBrowserDelegatePath(archives.size());
    final SimpleTableColumn.Delegate classesDlg = new ArchiveUIHelper.ArchiveDelegateNumClasses(archives.size());
    final SimpleTableColumn.Delegate sizeDlg = new ArchiveUIHelper.ArchiveDelegateSize(archives.size());
    // A resource counts as selected only when its name has non-blank text.
    final boolean isResourceSelected = form.getResourcename() != null && form.getResourcename().trim().length() > 0;
    boolean isSummaryPage = true;
    // Only requiresClass together with a selected resource leaves the summary view: requiresClass
    // true with name "x" gives the details view, while requiresClass false, or a blank name, keeps
    // the summary.
    if(requiresClass && isResourceSelected){
           isSummaryPage = false;
    }
    if(isSummaryPage){
      // The multi-select summary has its own title; description and tooltip are shared by both
      // summary modes.
      if(isSelectMultiple)
        title = ArchiveConstants.TEXT_ARCHIVE_BROWSER_TITLE2;
      else
       title = ArchiveConstants.TEXT_ARCHIVE_BROWSER_TITLE;
      description = ArchiveConstants.TEXT_ARCHIVE_BROWSER_DESC;
      submitTooltip = ArchiveConstants.TEXT_ARCHIVE_BROWSER_SUBMIT_TITLE;
    }
    else{
      // The details view swaps in its own title, description and tooltip.
      title = ArchiveConstants.TEXT_ARCHIVE_BROWSER_SELECTED_TITLE;
      description = ArchiveConstants.TEXT_ARCHIVE_BROWSER_SELECTED_DESC;
      submitTooltip = ArchiveConstants.TEXT_ARCHIVE_BROWSER_SUBMIT_DETAILS_TITLE;
      // nameViewDlg is set only here, in the details view, and is read only by the details table,
      // so it is not null where it is used. It is built with requiresClass false.
      nameViewDlg = new ArchiveUIHelper.ArchiveBrowserDelegateName(archives.size(),false);
    }
    // Rewritten names of the resource and class-and-method inputs; the same strings are printed
    // into both scripts, so they must name the fields the tags render.
    final String inputName = Utils.rewriteName(pageContext,"resourcename");
    final String camInputName = Utils.rewriteName(pageContext,"classAndMethodName");

      _bw.write(_wl_block1Bytes, _wl_block1);
      com.bea.alsb.console.common.taglibs.core.PageStart __tag0 = null;
      int __result__tag0=0;
      if(__tag0 == null) {
        __tag0 = new com.bea.alsb.console.common.taglibs.core.PageStart();
        DependencyInjectionHelper.inject(pageContext,__tag0);
      }
      // Each tag receives the page context and its parent before its attributes; a null parent
      // marks a top-level tag.
      __tag0.setPageContext(pageContext);
      __tag0.setParent(null);
      __tag0.setBrowserTitle(title);
      _activeTag = __tag0;
    __result__tag0 = __tag0.doStartTag();
    // SKIP_PAGE ends the page at once, after releasing this tag and any open parents.
    if(__tag0.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag0);
      return;
    }
    // _activeTag steps back to the parent so the catch block only releases tags still open;
    // preDestroy and release then finish this tag.
    _activeTag = __tag0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag0);
      __tag0.release();

      // Writes the opening script, each print filling the next gap. The resource name goes through
      // _escapeJsString because it sits inside a single-quoted literal; a null name is printed as
      // the text null.
      _bw.write(_wl_block2Bytes, _wl_block2);
      out.print( String.valueOf( formName));
      _bw.write(_wl_block3Bytes, _wl_block3);
      out.print( String.valueOf( requiresClass ));
      _bw.write(_wl_block4Bytes, _wl_block4);
      out.print( _escapeJsString( String.valueOf( form.getResourcename() )));
      _bw.write(_wl_block5Bytes, _wl_block5);
      out.print( String.valueOf( camInputName ));
      _bw.write(_wl_block6Bytes, _wl_block6);
      out.print( String.valueOf( id ));
      _bw.write(_wl_block7Bytes, _wl_block7);
      // Separator in the class-required reference: resource "x" and class-and-method value "M"
      // reach the opener as "x#M".
      out.print( String.valueOf( "#" ));
      _bw.write(_wl_block8Bytes, _wl_block8);
      out.print( String.valueOf( isSelectMultiple ));
      _bw.write(_wl_block9Bytes, _wl_block9);
      out.print( String.valueOf( inputName ));
      _bw.write(_wl_block10Bytes, _wl_block10);
      out.print( String.valueOf( id ));
      _bw.write(_wl_block11Bytes, _wl_block11);
      out.print( String.valueOf( inputName ));
      _bw.write(_wl_block12Bytes, _wl_block12);
      out.print( String.valueOf( id ));
      _bw.write(_wl_block13Bytes, _wl_block13);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block14Bytes, _wl_block14);
      out.print( String.valueOf( inputName ));
      _bw.write(_wl_block15Bytes, _wl_block15);
      // In the summary view the button follows the resource field; in the details view it follows
      // the class-and-method field.
      out.print( String.valueOf( isSummaryPage ));
      _bw.write(_wl_block16Bytes, _wl_block16);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block17Bytes, _wl_block17);
      out.print( String.valueOf( inputName ));
      _bw.write(_wl_block18Bytes, _wl_block18);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block17Bytes, _wl_block17);
      out.print( String.valueOf( camInputName ));
      _bw.write(_wl_block19Bytes, _wl_block19);
      out.print( String.valueOf( isSelectMultiple ));
      _bw.write(_wl_block20Bytes, _wl_block20);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block17Bytes, _wl_block17);
      // Rewritten name of the select button that the script turns on and off.
      out.print( String.valueOf( Utils.rewriteName(pageContext, "select") ));
      _bw.write(_wl_block21Bytes, _wl_block21);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block17Bytes, _wl_block17);
      out.print( String.valueOf( Utils.rewriteName(pageContext, "select") ));
      _bw.write(_wl_block22Bytes, _wl_block22);

      // The form tag wraps everything up to the page end; its name must equal formName for the
      // scripts to find it, and initial focus goes to the rewritten srname field.
      com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag __tag1 = null;
      int __result__tag1=0;
      if(__tag1 == null) {
        __tag1 = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
        DependencyInjectionHelper.inject(pageContext,__tag1);
      }
      __tag1.setPageContext(pageContext);
      __tag1.setParent(null);
      __tag1.setAction(ArchiveActions.ACTION_BROWSER_TASK);
      __tag1.setName(formName);
      __tag1.setInitialFocus(Utils.rewriteName(pageContext,"srname"));
      __tag1.setStyleClass((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("canvas-browser",String.class,"styleClass"));
      __tag1.setSummaryTitle(ArchiveConstants.TEXT_SUMMARY_TITLE);
      _activeTag = __tag1;
    __result__tag1 = __tag1.doStartTag();
    // When the tag asks for a buffered body, the writer is swapped for a body content that the tag
    // reads; the finally block pops it back even if the body throws. The body repeats while
    // doAfterBody returns EVAL_BODY_AGAIN.
    if (__result__tag1 != Tag.SKIP_BODY) {
      try {
        if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter) out;
          __tag1.setBodyContent((BodyContent) out);
          __tag1.doInitBody();
        }
        do {

      _bw.write(_wl_block23Bytes, _wl_block23);

      com.bea.alsb.console.common.taglibs.core.TaskPageHeader __tag2 = null;
      int __result__tag2=0;
      if(__tag2 == null) {
        __tag2 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
        DependencyInjectionHelper.inject(pageContext,__tag2);
      }
      __tag2.setPageContext(pageContext);
      // Nested tags take the form tag as parent, so _releaseTags can walk up to it from any of
      // them.
      __tag2.setParent(__tag1);
      __tag2.setIcon(Icon.ICON_RESOURCES_ARCHIVE);
      __tag2.setTitle(title);
      __tag2.setIconTitle(ArchiveConstants.TEXT_GROUP);
      __tag2.setDescription(description);
      _activeTag = __tag2;
    __result__tag2 = __tag2.doStartTag();
    if(__tag2.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag2);
      return;
    }
    _activeTag = __tag2.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag2);
      __tag2.release();

      _bw.write(_wl_block24Bytes, _wl_block24);

      com.bea.alsb.console.taglibs.core.ResourceSearchFields __tag3 = null;
      int __result__tag3=0;
      if(__tag3 == null) {
        __tag3 = new com.bea.alsb.console.taglibs.core.ResourceSearchFields();
        DependencyInjectionHelper.inject(pageContext,__tag3);
      }
      __tag3.setPageContext(pageContext);
      __tag3.setParent(__tag1);
      // The search fields are bound to the same session form whose srname and srpath pick the list
      // above.
      __tag3.setResourceSummaryForm(form);
      _activeTag = __tag3;
    __result__tag3 = __tag3.doStartTag();
    if(__tag3.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag3);
      return;
    }
    _activeTag = __tag3.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag3);
      __tag3.release();


      _bw.write(_wl_block25Bytes, _wl_block25);
      // The summary view draws the archive table; the else branch draws the selected archive, its
      // header and the details page.
      if(isSummaryPage){
              _bw.write(_wl_block26Bytes, _wl_block26);

      com.bea.alsb.console.common.taglibs.form.Element __tag4 = null;
      int __result__tag4=0;
      if(__tag4 == null) {
        __tag4 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext,__tag4);
      }
      __tag4.setPageContext(pageContext);
      __tag4.setParent(__tag1);
      __tag4.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell",String.class,"type"));
      _activeTag = __tag4;
    __result__tag4 = __tag4.doStartTag();
    if (__result__tag4 != Tag.SKIP_BODY) {
      try {
        if (__result__tag4 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter) out;
          __tag4.setBodyContent((BodyContent) out);
          __tag4.doInitBody();
        }
        do {

      _bw.write(_wl_block27Bytes, _wl_block27);

      com.bea.alsb.console.common.taglibs.table.SimpleTableTag __tag5 = null;
      int __result__tag5=0;
      if(__tag5 == null) {
        __tag5 = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
        DependencyInjectionHelper.inject(pageContext,__tag5);
      }
      __tag5.setPageContext(pageContext);
      __tag5.setParent(__tag4);
      // The same table id is given to the selection delegate and to the row id pattern in the
      // trailing script, so row highlighting finds these rows.
      __tag5.setId(tableId);
      __tag5.setCollection(archives);
      __tag5.setNullOrEmptyString(com.bea.alsb.console.common.messages.Text.NO_DATA_ARCHIVE.get(request));
      __tag5.setSortLink(ArchiveActions.ACTION_BROWSER_PG_SORT);
      // Shows at most 15 rows per page; sort links submit the named form.
      __tag5.setMaxRows( Integer.valueOf( StringUtils.valueOf( "15" )));
      __tag5.setFormName(formName);
      __tag5.setToSubmitForm( Boolean.valueOf( StringUtils.valueOf( "true" )));
      _activeTag = __tag5;
    __result__tag5 = __tag5.doStartTag();
    if (__result__tag5 != Tag.SKIP_BODY) {
      try {
        if (__result__tag5 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter) out;
          __tag5.setBodyContent((BodyContent) out);
          __tag5.doInitBody();
        }
        do {

            _bw.write(_wl_block28Bytes, _wl_block28);
            // Without requiresClass the first column selects rows; with it a hidden resourcename
            // element takes its place, and submitArchviceBrowserPage fills the field named by
            // inputName before submitting.
            if(!requiresClass){

              _bw.write(_wl_block29Bytes, _wl_block29);

      com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag6 = null;
      int __result__tag6=0;
      if(__tag6 == null) {
        __tag6 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext,__tag6);
      }
      __tag6.setPageContext(pageContext);
      __tag6.setParent(__tag5);
      __tag6.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",String.class,"attribute"));
      // Summary column widths add up to 100%: 1% selection, 29% name, 60% path, 5% classes and 5%
      // size.
      __tag6.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%",String.class,"width"));
      __tag6.setDelegate(theDlg);
      _activeTag = __tag6;
    __result__tag6 = __tag6.doStartTag();
    if(__tag6.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag6);
      return;
    }
    _activeTag = __tag6.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag6);
      __tag6.release();

              _bw.write(_wl_block28Bytes, _wl_block28);
            }else{

              _bw.write(_wl_block29Bytes, _wl_block29);

      com.bea.alsb.console.common.taglibs.form.Element __tag7 = null;
      int __result__tag7=0;
      if(__tag7 == null) {
        __tag7 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext,__tag7);
      }
      __tag7.setPageContext(pageContext);
      __tag7.setParent(__tag5);
      __tag7.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden",String.class,"type"));
      __tag7.setName("resourcename");
      _activeTag = __tag7;
    __result__tag7 = __tag7.doStartTag();
    if(__tag7.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag7);
      return;
    }
    _activeTag = __tag7.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag7);
      __tag7.release();

              _bw.write(_wl_block28Bytes, _wl_block28);
            }

              _bw.write(_wl_block30Bytes, _wl_block30);

      com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag8 = null;
      int __result__tag8=0;
      if(__tag8 == null) {
        __tag8 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext,__tag8);
      }
      __tag8.setPageContext(pageContext);
      __tag8.setParent(__tag5);
      __tag8.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("nameColumn",String.class,"attribute"));
      __tag8.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("29%",String.class,"width"));
      __tag8.setDelegate(nameDlg);
      // Columns that have a sorting value get sort links; the details table sets none.
      __tag8.setSorting((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",String.class,"sorting"));
      _activeTag = __tag8;
    __result__tag8 = __tag8.doStartTag();
    if(__tag8.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag8);
      return;
    }
    _activeTag = __tag8.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag8);
      __tag8.release();

              _bw.write(_wl_block30Bytes, _wl_block30);

      com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag9 = null;
      int __result__tag9=0;
      if(__tag9 == null) {
        __tag9 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext,__tag9);
      }
      __tag9.setPageContext(pageContext);
      __tag9.setParent(__tag5);
      __tag9.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("pathColumn",String.class,"attribute"));
      __tag9.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("60%",String.class,"width"));
      __tag9.setDelegate(pathDlg);
      __tag9.setSorting((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",String.class,"sorting"));
      _activeTag = __tag9;
    __result__tag9 = __tag9.doStartTag();
    if(__tag9.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag9);
      return;
    }
    _activeTag = __tag9.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag9);
      __tag9.release();

              _bw.write(_wl_block30Bytes, _wl_block30);

      com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag10 = null;
      int __result__tag10=0;
      if(__tag10 == null) {
        __tag10 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext,__tag10);
      }
      __tag10.setPageContext(pageContext);
      __tag10.setParent(__tag5);
      __tag10.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("classesColumn",String.class,"attribute"));
      __tag10.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("5%",String.class,"width"));
      __tag10.setDelegate(classesDlg);
      __tag10.setSorting((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",String.class,"sorting"));
      __tag10.setAlign((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center",String.class,"align"));
      _activeTag = __tag10;
    __result__tag10 = __tag10.doStartTag();
    if(__tag10.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag10);
      return;
    }
    _activeTag = __tag10.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag10);
      __tag10.release();

              _bw.write(_wl_block30Bytes, _wl_block30);

      com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag11 = null;
      int __result__tag11=0;
      if(__tag11 == null) {
        __tag11 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext,__tag11);
      }
      __tag11.setPageContext(pageContext);
      __tag11.setParent(__tag5);
      __tag11.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("sizeColumn",String.class,"attribute"));
      __tag11.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("5%",String.class,"width"));
      __tag11.setDelegate(sizeDlg);
      __tag11.setSorting((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",String.class,"sorting"));
      __tag11.setAlign((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center",String.class,"align"));
      _activeTag = __tag11;
    __result__tag11 = __tag11.doStartTag();
    if(__tag11.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag11);
      return;
    }
    _activeTag = __tag11.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag11);
      __tag11.release();

          _bw.write(_wl_block31Bytes, _wl_block31);

                            // The table tag may ask for its body again; any other result ends the
                            // loop.
                            int evalDoAfterBody = __tag5.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                          } while (true);
                        } finally {
                          // Pops only if a body was pushed, keeping out and _bw matched to the
                          // earlier pushBody.
                          if (__result__tag5 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                            _bw = (ByteWriter) out;
                          }
                        }
                      }

    // doEndTag runs after the body loop and its finally, so the writer is already restored.
    if(__tag5.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag5);
      return;
    }
    _activeTag = __tag5.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag5);
      __tag5.release();

        _bw.write(_wl_block32Bytes, _wl_block32);

        } while (__tag4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
        if (__result__tag4 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
          _bw = (ByteWriter) out;
        }
      }
    }

    if(__tag4.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag4);
      return;
    }
    _activeTag = __tag4.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag4);
      __tag4.release();

        _bw.write(_wl_block32Bytes, _wl_block32);

            } else {

              _bw.write(_wl_block28Bytes, _wl_block28);

      // Details view, placed directly under the form tag.
      com.bea.alsb.console.common.taglibs.form.Element __tag12 = null;
      int __result__tag12=0;
      if(__tag12 == null) {
        __tag12 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext,__tag12);
      }
      __tag12.setPageContext(pageContext);
      __tag12.setParent(__tag1);
      __tag12.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell",String.class,"type"));
      _activeTag = __tag12;
    __result__tag12 = __tag12.doStartTag();
    if (__result__tag12 != Tag.SKIP_BODY) {
      try {
        if (__result__tag12 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter) out;
          __tag12.setBodyContent((BodyContent) out);
          __tag12.doInitBody();
        }
        do {

                _bw.write(_wl_block29Bytes, _wl_block29);

      com.bea.alsb.console.common.taglibs.table.SimpleTableTag __tag13 = null;
      int __result__tag13=0;
      if(__tag13 == null) {
        __tag13 = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
        DependencyInjectionHelper.inject(pageContext,__tag13);
      }
      __tag13.setPageContext(pageContext);
      __tag13.setParent(__tag12);
      __tag13.setId((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("browser_archive_selected",String.class,"id"));
      // Lists the form's selected metadata without pagination and without a selection column;
      // widths here add up to 99%.
      __tag13.setCollection(form.getSelectedMetadataList());
      __tag13.setNoPagination( Boolean.valueOf( StringUtils.valueOf( "true" )));
      _activeTag = __tag13;
    __result__tag13 = __tag13.doStartTag();
    if (__result__tag13 != Tag.SKIP_BODY) {
      try {
        if (__result__tag13 == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter) out;
          __tag13.setBodyContent((BodyContent) out);
          __tag13.doInitBody();
        }
        do {

                    _bw.write(_wl_block33Bytes, _wl_block33);

      com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag14 = null;
      int __result__tag14=0;
      if(__tag14 == null) {
        __tag14 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext,__tag14);
      }
      __tag14.setPageContext(pageContext);
      __tag14.setParent(__tag13);
      __tag14.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("nameColumn",String.class,"attribute"));
      __tag14.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("29%",String.class,"width"));
      // Not null here, because it is set exactly when the details view is chosen.
      __tag14.setDelegate(nameViewDlg);
      _activeTag = __tag14;
    __result__tag14 = __tag14.doStartTag();
    if(__tag14.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag14);
      return;
    }
    _activeTag = __tag14.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag14);
      __tag14.release();

                    _bw.write(_wl_block34Bytes, _wl_block34);

      com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag15 = null;
      int __result__tag15=0;
      if(__tag15 == null) {
        __tag15 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext,__tag15);
      }
      __tag15.setPageContext(pageContext);
      __tag15.setParent(__tag13);
      __tag15.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("pathColumn",String.class,"attribute"));
      __tag15.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("60%",String.class,"width"));
      // The path, class-count and size delegates built for the summary are shared with this table.
      __tag15.setDelegate(pathDlg);
      _activeTag = __tag15;
    __result__tag15 = __tag15.doStartTag();
    if(__tag15.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag15);
      return;
    }
    _activeTag = __tag15.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag15);
      __tag15.release();

                    _bw.write(_wl_block34Bytes, _wl_block34);

      com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag16 = null;
      int __result__tag16=0;
      if(__tag16 == null) {
        __tag16 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext,__tag16);
      }
      __tag16.setPageContext(pageContext);
      __tag16.setParent(__tag13);
      __tag16.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("classesColumn",String.class,"attribute"));
      __tag16.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("5%",String.class,"width"));
      __tag16.setDelegate(classesDlg);
      __tag16.setAlign((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center",String.class,"align"));
      _activeTag = __tag16;
    __result__tag16 = __tag16.doStartTag();
    if(__tag16.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag16);
      return;
    }
    _activeTag = __tag16.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag16);
      __tag16.release();

                    _bw.write(_wl_block34Bytes, _wl_block34);

      com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag17 = null;
      int __result__tag17=0;
      if(__tag17 == null) {
        __tag17 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext,__tag17);
      }
      __tag17.setPageContext(pageContext);
      __tag17.setParent(__tag13);
      __tag17.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("sizeColumn",String.class,"attribute"));
      __tag17.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("5%",String.class,"width"));
      __tag17.setDelegate(sizeDlg);
      __tag17.setAlign((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center",String.class,"align"));
      _activeTag = __tag17;
    __result__tag17 = __tag17.doStartTag();
    if(__tag17.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag17);
      return;
    }
    _activeTag = __tag17.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag17);
      __tag17.release();

                _bw.write(_wl_block29Bytes, _wl_block29);

                            int evalDoAfterBody = __tag13.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                          } while (true);
                        } finally {
                          // Restores the writer pushed for the selected-archive table, if one was
                          // pushed.
                          if (__result__tag13 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                            _bw = (ByteWriter) out;
                          }
                        }
                      }

    if(__tag13.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag13);
      return;
    }
    _activeTag = __tag13.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag13);
      __tag13.release();

              _bw.write(_wl_block28Bytes, _wl_block28);

        } while (__tag12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
        if (__result__tag12 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
          _bw = (ByteWriter) out;
        }
      }
    }

    if(__tag12.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag12);
      return;
    }
    _activeTag = __tag12.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag12);
      __tag12.release();

              _bw.write(_wl_block28Bytes, _wl_block28);

      com.bea.alsb.console.common.taglibs.core.TaskPageHeader __tag18 = null;
      int __result__tag18=0;
      if(__tag18 == null) {
        __tag18 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
        DependencyInjectionHelper.inject(pageContext,__tag18);
      }
      __tag18.setPageContext(pageContext);
      __tag18.setParent(__tag1);
      // The resource name is HTML-encoded before it is placed in the header title.
      __tag18.setTitle(ArchiveConstants.TEXT_CONFIGURATION.get(request,Utils.encodeHTML(form.getResourcename() )));
      __tag18.setIcon(Icon.ICON_CONFIG_BULLET_16);
      __tag18.setDescription(ArchiveConstants.TEXT_ARCHIVE_CLASS_METHOD);
      __tag18.setClass((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("taskPageHeader_no_bottom_top_border",String.class,"class"));
      _activeTag = __tag18;
    __result__tag18 = __tag18.doStartTag();
    if(__tag18.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag18);
      return;
    }
    _activeTag = __tag18.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag18);
      __tag18.release();

              _bw.write(_wl_block28Bytes, _wl_block28);

// Includes the details page into the current output; with an empty parameter array the plain page
// path is used, and the encoding lookup has no effect.
String __page = "ArchiveBrowserDetails.jsp";
final String[][] __queryParams = new String[][] {
};
String __encoding = request.getCharacterEncoding();
if (__encoding == null) {
  __encoding = "ISO-8859-1";
}
if (__queryParams.length == 0) {
  pageContext.include(__page);
} else {
  pageContext.include(HttpParsing.makeURI(__page, __queryParams, __encoding));
}

              _bw.write(_wl_block32Bytes, _wl_block32);

            }

        _bw.write(_wl_block35Bytes, _wl_block35);

      // The select button starts disabled and the trailing script enables it when something is
      // chosen. A back action is set only in the details view, since the condition equals not
      // isSummaryPage.
      com.bea.alsb.console.common.taglibs.form.BrowserActionButtons __tag19 = null;
      int __result__tag19=0;
      if(__tag19 == null) {
        __tag19 = new com.bea.alsb.console.common.taglibs.form.BrowserActionButtons();
        DependencyInjectionHelper.inject(pageContext,__tag19);
      }
      __tag19.setPageContext(pageContext);
      __tag19.setParent(__tag1);
      __tag19.setSelectTitle(submitTooltip);
      __tag19.setDisabled((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("true",String.class,"disabled"));
      __tag19.setBackUrlAction((requiresClass && isResourceSelected)?ArchiveActions.ACTION_BROWSER_RETURN_TO_SUMMARY:null);
      __tag19.setBackUrlTitle(Constants.TEXT_RETURN_TO_TABLE_TITLE.get(request));
      _activeTag = __tag19;
    __result__tag19 = __tag19.doStartTag();
    if(__tag19.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag19);
      return;
    }
    _activeTag = __tag19.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag19);
      __tag19.release();

      // Trailing script; its printed flag, form name, field name and row pattern follow the same
      // pairing with blocks as the opening script.
      _bw.write(_wl_block36Bytes, _wl_block36);
      out.print( String.valueOf( isSummaryPage ));
      _bw.write(_wl_block37Bytes, _wl_block37);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block38Bytes, _wl_block38);
      out.print( String.valueOf( inputName ));
      _bw.write(_wl_block38Bytes, _wl_block38);
      // Row id pattern of the summary table, built from the id set on that table.
      out.print( String.valueOf( Table.getTableRowIdFormat(tableId)));
      _bw.write(_wl_block39Bytes, _wl_block39);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block38Bytes, _wl_block38);
      out.print( String.valueOf( inputName ));
      _bw.write(_wl_block38Bytes, _wl_block38);
      out.print( String.valueOf( Table.getTableRowIdFormat("browse_archive_details_child")));
      _bw.write(_wl_block40Bytes, _wl_block40);

        } while (__tag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
        // Restores the writer from the form tag's body before its doEndTag runs.
        if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
          _bw = (ByteWriter) out;
        }
      }
    }

    if(__tag1.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag1);
      return;
    }
    _activeTag = __tag1.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag1);
      __tag1.release();

      _bw.write(_wl_block0Bytes, _wl_block0);

      // Top-level tag that closes the page opened by PageStart.
      com.bea.alsb.console.common.taglibs.core.PageEnd __tag20 = null;
      int __result__tag20=0;
      if(__tag20 == null) {
        __tag20 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
        DependencyInjectionHelper.inject(pageContext,__tag20);
      }
      __tag20.setPageContext(pageContext);
      __tag20.setParent(null);
      _activeTag = __tag20;
    __result__tag20 = __tag20.doStartTag();
    if(__tag20.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __tag20);
      return;
    }
    _activeTag = __tag20.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag20);
      __tag20.release();

    } catch (Throwable e) {
      // A SkipPageException ends the page quietly. Any other throwable pops every pushed body back
      // to the original writer, releases the tags still open from _activeTag upward, and then goes
      // to the page context's error handling.
      if (! (e instanceof SkipPageException)){
        while (out != null && out != __originalOut) out = pageContext.popBody();
        _releaseTags(pageContext, _activeTag);
        pageContext.handlePageException(e);
      }
    }
  }
}
