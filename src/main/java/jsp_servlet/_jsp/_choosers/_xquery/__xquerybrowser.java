/*
 * Renders a popup page that lists XQuery resources in a table, so the user can pick one with a
 * radio button and hand it back to the window that opened the popup. _jspService reads a
 * ResourceSummaryForm from the session and chooses the search-result list or the full list. It
 * also decides whether a namespace column and search field are shown. It then writes fixed UTF-8
 * text blocks interleaved with custom tags, nested as PageStart, a summary form (header, search
 * fields, an element holding the table and its columns, action buttons), then PageEnd. The shared
 * variables out, byteWriter and activeTag are kept in step as tag bodies are pushed and popped.
 */
package jsp_servlet._jsp._choosers._xquery;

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
import com.bea.alsb.console.resources.xquery.Actions;
import com.bea.alsb.console.resources.xquery.Constants;
import com.bea.alsb.console.resources.xquery.XqUIHelper;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Implements StaleIndicator so the container can ask, through _isStale, whether this servlet no
 * longer matches the page resource it serves.
 */
public final class __xquerybrowser extends JspBase
  implements StaleIndicator {

    /**
     * Walks from t up through every ancestor, running preDestroy on each tag and release on
     * classic Tags; a null t does nothing, and SimpleTags only get preDestroy before the walk
     * moves to their parent.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
              Tag tmp = (Tag) t;
              // The parent is read before release is called, so the walk up the chain does not
              // depend on the tag's state after release.
              t = ((Tag) t).getParent();
              // A failing release is swallowed so the remaining ancestors still get cleaned up.
              try {
                tmp.release();
              } catch (Exception e) {
                // ignore failures on release and go on with the parent tag
              }
            } else {
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Cleans up a single tag only, not its ancestors, and unlike releaseTags lets an exception
     * from release propagate to the caller.
     */
    private static void releaseTagDiHelper(PageContext pageContext, JspTag tag) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof Tag) {
        ((Tag) tag).release();
      }
    }

    public boolean _isStale() {
        StaleChecker checker;
        // The servlet context must implement StaleChecker; otherwise this cast throws
        // ClassCastException.
        checker = (StaleChecker) getServletConfig().getServletContext();
        boolean _stale = _staticIsStale( checker);
        return _stale;
    }

    /**
     * Returns true only when the checker reports the page resource path as stale against the fixed
     * stamp, version and zone values passed here.
     */
    public static boolean _staticIsStale(
        StaleChecker checker) {
        if (checker.isResourceStale("/jsp/choosers/xquery/XqueryBrowser.jsp",
            1454228773000L, "12.2.1.4.0", "PST8PDT")) {
            return true;
        }
        return false;
    }

    /**
     * Starts as the no-op interceptor so the field is usable before _jspInit replaces it; every
     * scripting value printed into the page passes through intercept.
     */
    private ExpressionInterceptor expressionInterceptor =
        JspRuntimeUtils.getNonOperExpressionInterceptor();

    /**
     * Cleared by getBytes when UTF-8 encoding fails, and handed to the writer with the encoding at
     * the start of each request.
     */
    private static boolean encodedBytesOk = true;

    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Returns null instead of throwing when the encoding is unsupported, so any blockNBytes array
     * may be null; that is why every write passes both the bytes and the source string.
     */
    private static byte[] getBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException ex) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each blockN string is a fixed piece of page text written in order by _jspService, paired
     * with a byte array encoded once at class load so writes need no per-request encoding.
     */
    private static String block0 =
        "\n";

    private static final byte[] block0Bytes = getBytes(block0);

    private static String block1 =
        "\n\n";

    private static final byte[] block1Bytes = getBytes(block1);

    /**
     * Ends inside document.forms[' so the form name printed next completes the lookup; block3 then
     * closes it and starts the property access.
     */
    private static String block2 =
        "\n<script>\n" +
        "    // Default js function implementation for onSubmit the page\n" +
        "    function _onSelectResource() {\n" +
        "        var ip = document.forms['";

    private static final byte[] block2Bytes = getBytes(block2);

    private static String block3 =
        "'].";

    private static final byte[] block3Bytes = getBytes(block3);

    /**
     * With formName "searchform", inputName N and id Y, blocks 2 to 5 produce var ip =
     * document.forms['searchform'].N; and later opener.onSelectXquery("Y", _selectedRef).
     */
    private static String block4 =
        ";\n" +
        "        var _selectedRef = getRdoValue(ip);\n" +
        "        if (_selectedRef) {\n" +
        "            closePopupAndWindow();\n" +
        "            opener.onSelectXquery(\"";

    private static final byte[] block4Bytes = getBytes(block4);

    /**
     * Closes the onSelectXquery call and makes _onSelectResource return false, so the button click
     * does not also submit the form.
     */
    private static String block5 =
        "\", _selectedRef);\n" +
        "        }\n" +
        "        return false;\n" +
        "    }\n" +
        "</script>\n";

    private static final byte[] block5Bytes = getBytes(block5);

    private static String block6 =
        "\n" +
        "    <!-- Header details -->\n" +
        "    ";

    private static final byte[] block6Bytes = getBytes(block6);

    private static String block7 =
        "\n" +
        "    <!-- Search fields -->\n" +
        "    ";

    private static final byte[] block7Bytes = getBytes(block7);

    private static String block8 =
        "\n" +
        "    <!--  table of Xqueries  -->\n" +
        "    ";

    private static final byte[] block8Bytes = getBytes(block8);

    private static String block9 =
        "\n" +
        "    ";

    private static final byte[] block9Bytes = getBytes(block9);

    private static String block10 =
        "\n\n" +
        "        ";

    private static final byte[] block10Bytes = getBytes(block10);

    private static String block11 =
        "\n" +
        "        ";

    private static final byte[] block11Bytes = getBytes(block11);

    private static String block12 =
        "\n\n" +
        "    ";

    private static final byte[] block12Bytes = getBytes(block12);

    private static String block13 =
        "\n" +
        "    <!-- Action buttons for browser -->\n" +
        "    ";

    private static final byte[] block13Bytes = getBytes(block13);

    /**
     * Starts the script that toggles the select button: when a radio value is chosen, the button
     * is enabled and given a title; otherwise it is disabled.
     */
    private static String block14 =
        "\n" +
        "\n" +
        "    <script>\n" +
        "        function enableOrDisableBrowserSubmitButton(){\n" +
        "            var ipRdoName = document.forms['";

    private static final byte[] block14Bytes = getBytes(block14);

    /**
     * Follows the element reference built from formName, block3 and inputName; the form lookup it
     * opens is finished by formName, block3 and the rewritten "select" name.
     */
    private static String block15 =
        ";\n" +
        "            // enable radio button, if resrource is selected\n" +
        "            if(getRdoValue(ipRdoName)){\n" +
        "                document.forms['";

    private static final byte[] block15Bytes = getBytes(block15);

    /**
     * Preceded by the select element reference, so this sets that element's disabled flag to false
     * and then fills the button title from the localized select text.
     */
    private static String block16 =
        ".disabled = false;\n" +
        "                var selectButton = document.getElementById(\"browser.select.button\");\n" +
        "                if(selectButton){\n" +
        "                    selectButton.title = '";

    private static final byte[] block16Bytes = getBytes(block16);

    private static String block17 =
        "';\n" +
        "                }\n" +
        "            } else {\n" +
        "                document.forms['";

    private static final byte[] block17Bytes = getBytes(block17);

    /**
     * Calls the toggle once at load, so the state of the select button matches any radio already
     * checked, then opens the hiliteSelectedTableRow call.
     */
    private static String block18 =
        ".disabled = true;\n" +
        "            }\n" +
        "        }\n" +
        "        enableOrDisableBrowserSubmitButton();\n" +
        "        hiliteSelectedTableRow('";

    private static final byte[] block18Bytes = getBytes(block18);

    /**
     * Separates the three quoted arguments of hiliteSelectedTableRow: form name, input name and
     * the table's row id format.
     */
    private static String block19 =
        "', '";

    private static final byte[] block19Bytes = getBytes(block19);

    private static String block20 =
        "');\n" +
        "    </script>\n";

    private static final byte[] block20Bytes = getBytes(block20);

    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

    /**
     * Replaces the no-op interceptor with one obtained from this servlet's config before any
     * request is served.
     */
    protected void _jspInit() {
        expressionInterceptor =
            JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
    }

    public void _jspService(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {

        final ServletConfig config = getServletConfig();
        final javax.servlet.ServletContext application = config.getServletContext();
        JspTag activeTag = null;
        final Object page = this;
        PageContext pageContext;
        // Creates the page context with a session and an 8192-byte auto-flushing buffer; it is
        // released in the outer finally whatever happens.
        pageContext = JspFactory.getDefaultFactory().
            getPageContext(this, request, response, null,
            true, 8192, true);

        response.setHeader("Content-Type", "text/html;charset=UTF-8");

        Object out = pageContext.getOut();
        // The page writer must be a ByteWriter; byteWriter is reassigned whenever out is pushed or
        // popped, so block writes go to the same target as print calls.
        ByteWriter byteWriter = (ByteWriter)out;
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop nested bodies back to the page's own writer.
        final Object initialOut = out;
        // The session is created if absent; the browser form is expected to have been stored in it
        // under "XqueriesBrowserForm".
        final HttpSession session = request.getSession(true);
        try {
            response.setContentType("text/html;charset=UTF-8");

  byteWriter.write(block0Bytes, block0);


byteWriter.write(block0Bytes, block0);

byteWriter.write(block0Bytes, block0);

byteWriter.write(block0Bytes, block0);

byteWriter.write(block1Bytes, block1);

  byteWriter.write(block0Bytes, block0);


byteWriter.write(block0Bytes, block0);

byteWriter.write(block0Bytes, block0);

byteWriter.write(block1Bytes, block1);

  // The same name is given to the summary form tag, the table tag and every document.forms lookup
  // in the scripts, so they must stay equal.
  String formName = "searchform";
            // If the session holds no such attribute, form is null and getBrowserId throws; the
            // outer catch then passes the exception to handlePageException.
            ResourceSummaryForm form = (ResourceSummaryForm)
                session.getAttribute("XqueriesBrowserForm");

            // note id is actually xquery browser's id
            String id = form.getBrowserId();
            List<ResourceMetadata> xqRmds;
            // The search list is used when any of the three search fields is non-blank after
            // trimming; for example, srname "  " with the path and namespace fields null falls
            // back to the full metadata list.
            if(
                (form.getSrname() != null && form.getSrname().trim().length() > 0) ||
                (form.getSrpath() != null && form.getSrpath().trim().length() > 0) ||
                (form.getSrnamespace() != null && form.getSrnamespace().trim().length() > 0))
            {
                xqRmds = form.getSearchMetadataList();
            } else{
                xqRmds = form.getMetadataList();
            }

            // Three cases: a null lib-module flag sets isAll, "true" sets isLibModule, and any
            // other string leaves both false, which hides the namespace column and search field.
            boolean isAll = false;
            boolean isLibModule = false;

             // An exception here is ignored and leaves both flags as they stood before it was
             // thrown.
             try {
                 // special for xqlibmodules
                 if(form.isXqLibModule() != null) {
                    isLibModule = Boolean.parseBoolean(form.isXqLibModule());
                 } else {
                  isAll = true;
                 }
             } catch (Exception e) {
                 // ignore
             }
             // Insertion-ordered map from a localized label to a form field name, handed to the
             // search fields tag; it stays empty when no namespace column is shown.
             LinkedHashMap additionalFields = new LinkedHashMap();

             // Shared by the radio delegate, the table tag's id and the row id format printed into
             // the highlight script, so all three refer to the same table.
             final String tableId = "browse_xqtransforms";
             // Each delegate is sized with the row count of the chosen list; the radio delegate
             // also gets the table id and the form's current resource name.
             SimpleTableColumn.Delegate nameDlg =
                new UIHelper.ResourceMetadataDelegateName(xqRmds.size(), false);
             SimpleTableColumn.Delegate rdoDlg =
                new XqUIHelper.XquerySummaryDelegateRadioButton(xqRmds.size(), tableId, form.getResourcename());
             SimpleTableColumn.Delegate pathDlg =
                 new UIHelper.ResourceMetadataDelegatePath(xqRmds.size());
            // Stays null unless the namespace column is shown; it is only used inside the same
            // condition further down, so the column never receives a null delegate.
            SimpleTableColumn.Delegate nameSpaceDlg = null;
            if (isAll || isLibModule) {
               nameSpaceDlg = new XqUIHelper.ResSummaryDelegateNameSpace(xqRmds.size());
                   additionalFields.put(Constants.TEXT_NAME_SPACE.get(request),
                                        "srnamespace");
            }

            // get resource name
            String inputName = Utils.rewriteName(pageContext,"resourcename");


  byteWriter.write(block0Bytes, block0);

  // PageStart runs with no parent and no body; its title switches to the library-module text when
  // isLibModule is set.
  PageStart tag0 = null;
  int result0 = 0;
  if (tag0 == null) {
    tag0 = new PageStart();
    DependencyInjectionHelper.inject(pageContext, tag0);
  }
  tag0.setPageContext( pageContext );
  tag0.setParent(null);
  tag0.setBrowserTitle((isLibModule) ? Constants.TEXT_XQUERY_LIB_BROWSER_TITLE : Constants.TEXT_XQUERY_BROWSER_TITLE);
  activeTag = tag0;

   // Tell the Tag that we're getting started
  scope1: {
    // For bodyless tags the doStartTag result is ignored; only a SKIP_PAGE from doEndTag matters,
    // and it releases the tag and returns without writing the rest of the page.
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result0 = tag0.doStartTag();
      if (tag0.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags( pageContext, tag0 );
        return;
      }
    }
    finally {
      // Tell the Tag that we're finished and releases it
      activeTag = tag0.getParent();
      releaseTagDiHelper( pageContext, tag0 );
    }
    } // end scope1

// Writes the _onSelectResource script, filling the form name, the rewritten resource-name input
// and the browser id into the gaps between blocks 2 to 5.
byteWriter.write(block2Bytes, block2);
 ((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
 byteWriter.write(block3Bytes, block3);
 ((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
 byteWriter.write(block4Bytes, block4);
 ((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(id), pageContext, ExpressionInterceptor.Type.Scripting));
 byteWriter.write(block5Bytes, block5);

 // The summary form wraps every following tag up to the page end; its action, name and initial
 // focus on the rewritten search-name field are set before it starts.
 SummaryTableFormTag tag1 = null;
  int result1 = 0;
  if (tag1 == null) {
    tag1 = new SummaryTableFormTag();
    DependencyInjectionHelper.inject(pageContext, tag1);
  }
  tag1.setPageContext( pageContext );
  tag1.setParent(null);
  tag1.setAction(Actions.ACTION_BROWSE_XQUERIES_TASK);
  tag1.setName(formName);
  tag1.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
  tag1.setStyleClass((String) JspRuntimeUtils.convertType("canvas-browser",java.lang.String.class,"styleClass"));
  tag1.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
  activeTag = tag1;

   // Tell the Tag that we're getting started
  scope2: {
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result1 = tag1.doStartTag();
      // The body is skipped only on SKIP_BODY; for EVAL_BODY_BUFFERED, pushBody redirects out and
      // byteWriter into a BodyContent owned by the tag before doInitBody.
      if (result1 != Tag.SKIP_BODY) {
        try {
          // Process body of the Tag
          if (result1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            tag1.setBodyContent((BodyContent)out);
            tag1.doInitBody();
          }
          // The body is written again each time doAfterBody returns EVAL_BODY_AGAIN.
          do {
  byteWriter.write(block6Bytes, block6);

 TaskPageHeader tag2 = null;
  int result2 = 0;
  if (tag2 == null) {
    tag2 = new TaskPageHeader();
    DependencyInjectionHelper.inject(pageContext, tag2);
  }
  tag2.setPageContext( pageContext );
  // Header, search fields and element tags all take the summary form as parent.
  tag2.setParent(tag1);
  tag2.setIcon(Icon.ICON_RESOURCES_XQ);
  tag2.setTitle((isLibModule) ? Constants.TEXT_XQUERY_LIB_BROWSER_TITLE : Constants.TEXT_XQUERY_BROWSER_TITLE);
  tag2.setIconTitle(Constants.TEXT_XQUERY_LABEL);
  tag2.setDescription((isLibModule) ? Constants.TEXT_XQUERY_LIB_BROWSER_DESC : Constants.TEXT_XQUERY_BROWSER_DESC);
  activeTag = tag2;

   // Tell the Tag that we're getting started
  scope3: {
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result2 = tag2.doStartTag();
      if (tag2.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags( pageContext, tag2 );
        return;
      }
    }
    finally {
      // Tell the Tag that we're finished and releases it
      activeTag = tag2.getParent();
      releaseTagDiHelper( pageContext, tag2 );
    }
    } // end scope3

  byteWriter.write(block7Bytes, block7);

 ResourceSearchFields tag3 = null;
  int result3 = 0;
  if (tag3 == null) {
    tag3 = new com.bea.alsb.console.taglibs.core.ResourceSearchFields();
    DependencyInjectionHelper.inject(pageContext, tag3);
  }
  tag3.setPageContext( pageContext );
  tag3.setParent(tag1);
  // Gets the namespace label mapping and the session form, so the search fields can show the
  // form's current search values.
  tag3.setAdditionalFields(additionalFields);
  tag3.setResourceSummaryForm(form);
  activeTag = tag3;

   // Tell the Tag that we're getting started
  scope4: {
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result3 = tag3.doStartTag();
      if (tag3.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags( pageContext, tag3 );
        return;
      }
    }
    finally {
      // Tell the Tag that we're finished and releases it
      activeTag = tag3.getParent();
      releaseTagDiHelper( pageContext, tag3 );
    }
    } // end scope4

  byteWriter.write(block8Bytes, block8);

 // An Element of type newrowcell that holds the table as its body.
 Element tag4 = null;
  int result4 = 0;
  if (tag4 == null) {
    tag4 = new Element();
    DependencyInjectionHelper.inject(pageContext, tag4);
  }
  tag4.setPageContext( pageContext );
  tag4.setParent(tag1);
  tag4.setType((String) JspRuntimeUtils.convertType("newrowcell",java.lang.String.class,"type"));
  activeTag = tag4;

   // Tell the Tag that we're getting started
  scope5: {
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result4 = tag4.doStartTag();
      if (result4 != Tag.SKIP_BODY) {
        try {
          // Process body of the Tag
          if (result4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            tag4.setBodyContent((BodyContent)out);
            tag4.doInitBody();
          }
          do {
  byteWriter.write(block9Bytes, block9);

 // Table over the chosen list showing at most 15 rows, with a localized empty message, a sort link
 // and the same form name it submits through.
 SimpleTableTag tag5 = null;
  int result5 = 0;
  if (tag5 == null) {
    tag5 = new SimpleTableTag();
    DependencyInjectionHelper.inject(pageContext, tag5);
  }
  tag5.setPageContext( pageContext );
  tag5.setParent(tag4);
  tag5.setId(tableId);
  tag5.setCollection(xqRmds);
  tag5.setNullOrEmptyString(Text.NO_DATA_XQUERY_TRANSFORM.get(request));
  tag5.setSortLink(Actions.ACTION_BROWSE_XQUERIES_PG_SORT);
  tag5.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
  tag5.setFormName(formName);
  tag5.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
  activeTag = tag5;

   // Tell the Tag that we're getting started
  scope6: {
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result5 = tag5.doStartTag();
      if (result5 != Tag.SKIP_BODY) {
        try {
          // Process body of the Tag
          if (result5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            tag5.setBodyContent((BodyContent)out);
            tag5.doInitBody();
          }
          do {
  byteWriter.write(block10Bytes, block10);

 // Radio column at 1%; with the namespace column shown the widths are 1 + 24 + 35 + 40 = 100%, and
 // without it 1 + 49 + 50 = 100%.
 SimpleColumnTag tag6 = null;
  int result6 = 0;
  if (tag6 == null) {
    tag6 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, tag6);
  }
  tag6.setPageContext( pageContext );
  tag6.setParent(tag5);
  tag6.setAttribute((String) JspRuntimeUtils.convertType("",java.lang.String.class,"attribute"));
  tag6.setWidth((String) JspRuntimeUtils.convertType("1%",java.lang.String.class,"width"));
  tag6.setDelegate(rdoDlg);
  activeTag = tag6;

   // Tell the Tag that we're getting started
  scope7: {
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result6 = tag6.doStartTag();
      if (tag6.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags( pageContext, tag6 );
        return;
      }
    }
    finally {
      // Tell the Tag that we're finished and releases it
      activeTag = tag6.getParent();
      releaseTagDiHelper( pageContext, tag6 );
    }
    } // end scope7

 byteWriter.write(block10Bytes, block10);

 SimpleColumnTag tag7 = null;
  int result7 = 0;
  if (tag7 == null) {
    tag7 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, tag7);
  }
  tag7.setPageContext( pageContext );
  tag7.setParent(tag5);
  tag7.setAttribute(Constants.TEXT_SUMMARY_NAMES_HEADER.get(request));
  // Narrowed from 49% to 24% to make room for the namespace column.
  tag7.setWidth((isAll || isLibModule) ? "24%" : "49%");
  tag7.setDelegate(nameDlg);
  tag7.setSorting((String) JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));
  activeTag = tag7;

   // Tell the Tag that we're getting started
  scope8: {
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result7 = tag7.doStartTag();
      if (tag7.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags( pageContext, tag7 );
        return;
      }
    }
    finally {
      // Tell the Tag that we're finished and releases it
      activeTag = tag7.getParent();
      releaseTagDiHelper( pageContext, tag7 );
    }
    } // end scope8

 byteWriter.write(block10Bytes, block10);

 SimpleColumnTag tag8 = null;
  int result8 = 0;
  if (tag8 == null) {
    tag8 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, tag8);
  }
  tag8.setPageContext( pageContext );
  tag8.setParent(tag5);
  tag8.setAttribute((String) JspRuntimeUtils.convertType("",java.lang.String.class,"attribute"));
  tag8.setWidth((isAll || isLibModule)? "35%" : "50%");
  tag8.setDelegate(pathDlg);
  tag8.setSorting((String) JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));
  activeTag = tag8;

   // Tell the Tag that we're getting started
  scope9: {
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result8 = tag8.doStartTag();
      if (tag8.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags( pageContext, tag8 );
        return;
      }
    }
    finally {
      // Tell the Tag that we're finished and releases it
      activeTag = tag8.getParent();
      releaseTagDiHelper( pageContext, tag8 );
    }
    } // end scope9

 byteWriter.write(block11Bytes, block11);

   // Same condition that built nameSpaceDlg and added the namespace search field, so the column,
   // its delegate and the search field appear together.
   if (isAll || isLibModule) {
byteWriter.write(block11Bytes, block11);

 SimpleColumnTag tag9 = null;
  int result9 = 0;
  if (tag9 == null) {
    tag9 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, tag9);
  }
  tag9.setPageContext( pageContext );
  tag9.setParent(tag5);
  tag9.setAttribute((String) JspRuntimeUtils.convertType("",java.lang.String.class,"attribute"));
  tag9.setDelegate(nameSpaceDlg);
  tag9.setWidth((String) JspRuntimeUtils.convertType("40%",java.lang.String.class,"width"));
  activeTag = tag9;

   // Tell the Tag that we're getting started
  scope10: {
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result9 = tag9.doStartTag();
      if (tag9.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags( pageContext, tag9 );
        return;
      }
    }
    finally {
      // Tell the Tag that we're finished and releases it
      activeTag = tag9.getParent();
      releaseTagDiHelper( pageContext, tag9 );
    }
    } // end scope10
byteWriter.write(block11Bytes, block11);

  }
  byteWriter.write(block12Bytes, block12);

          } while (tag5.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
          } finally {
            // Pops only when a body was pushed, restoring out and byteWriter to the enclosing
            // writer even if the body threw.
            if (result5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter)out;
            }
          }
          } // end result5 != Tag.SKIP_BODY
        // End tag runs after the body loop; SKIP_PAGE releases the table and its ancestors and
        // stops the page.
        if (tag5.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags( pageContext, tag5 );
          return;
        }
      }
      finally {
        // Tell the Tag that we're finished and releases it
        activeTag = tag5.getParent();
        releaseTagDiHelper( pageContext, tag5 );
      }
      } // end scope6
byteWriter.write(block9Bytes, block9);

          } while (tag4.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
          } finally {
            if (result4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter)out;
            }
          }
          } // end result4 != Tag.SKIP_BODY
        if (tag4.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags( pageContext, tag4 );
          return;
        }
      }
      finally {
        // Tell the Tag that we're finished and releases it
        activeTag = tag4.getParent();
        releaseTagDiHelper( pageContext, tag4 );
      }
      } // end scope5
  byteWriter.write(block13Bytes, block13);

 // A true result means the buttons tag asked to skip the page, so nothing more is written; tag1 is
 // passed as parent for the buttons tag.
 if (writeBrowserActionButtons(request, response, pageContext, activeTag, tag1)) {
    return;
  }
// Writes the select-toggle and highlight script; the select button name is computed from "select"
// the same way the resource input name is computed from "resourcename".
byteWriter.write(block14Bytes, block14);
((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
byteWriter.write(block3Bytes, block3);
((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
byteWriter.write(block15Bytes, block15);
((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
byteWriter.write(block3Bytes, block3);
((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
byteWriter.write(block16Bytes, block16);
((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(Text.BROWSER_SELECT.get(request)), pageContext, ExpressionInterceptor.Type.Scripting));
byteWriter.write(block17Bytes, block17);
((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
byteWriter.write(block3Bytes, block3);
((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
byteWriter.write(block18Bytes, block18);
((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
byteWriter.write(block19Bytes, block19);
((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
byteWriter.write(block19Bytes, block19);
((JspWriter)out).print(expressionInterceptor.intercept(String.valueOf(Table.getTableRowIdFormat(tableId)), pageContext, ExpressionInterceptor.Type.Scripting));
byteWriter.write(block20Bytes, block20);

          } while (tag1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
          } finally {
            if (result1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter)out;
            }
          }
        } // end result1 != Tag.SKIP_BODY
      // Runs after the form body, even when the body was skipped.
      if (tag1.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags( pageContext, tag1 );
        return;
      }
    }
    finally {
      // Tell the Tag that we're finished and releases it
      activeTag = tag1.getParent();
      releaseTagDiHelper( pageContext, tag1 );
    }
    } // end scope2
byteWriter.write(block0Bytes, block0);

 // PageEnd is written outside the form with no parent.
 if (writePageEnd(request, response, pageContext, activeTag, null)) {
    return;
  }
byteWriter.write(block1Bytes, block1);

      } catch (Throwable throwable) {
        SMAPUtils smap = SMAPUtils.loadSMAP(getClass());
        throwable.setStackTrace(smap.processStackTrace(throwable.getStackTrace()));
        // SkipPageException ends the page quietly; any other error pops bodies until out is back
        // at the page writer, releases the active tag chain, then goes to handlePageException.
        if (!(throwable instanceof SkipPageException)) {
            while (out != null && out != initialOut) {
              out = pageContext.popBody();
            }
            releaseTags(pageContext,activeTag);
            pageContext.handlePageException(throwable);
        }
      } finally {
        // Returns the page context to the factory on every path, including the early returns on
        // SKIP_PAGE.
        JspFactory.getDefaultFactory().releasePageContext(pageContext);
      }
    }



      /**
       * Writes the browser buttons as a classic tag under parent, starting disabled; the toggle
       * script written afterwards enables the select button once a radio is checked. Returns true
       * only when doEndTag asks to skip the page.
       */
      private boolean writeBrowserActionButtons(ServletRequest request,
                       ServletResponse response,
                       PageContext pageContext,
                       final JspTag activeTag,
                       JspTag parent)
                throws Throwable {
        // currentTag is local, so changes to it here do not reach the caller's activeTag.
        JspTag currentTag = activeTag;
        Object out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;


 BrowserActionButtons tag10 = null;
  int result10 = 0;
  if (tag10 == null) {
    tag10 = new BrowserActionButtons();
    DependencyInjectionHelper.inject(pageContext, tag10);
  }
  tag10.setPageContext( pageContext );
  // The parent is set through the runtime helper, which accepts any JspTag as parent for this
  // classic tag.
  JspRuntimeUtils.setParentForClassicTag(tag10, parent);
  tag10.setDisabled((String) JspRuntimeUtils.convertType("true",java.lang.String.class,"disabled"));
  currentTag = tag10;

   // Tell the Tag that we're getting started
  scope1: {
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result10 = tag10.doStartTag();
      if (tag10.doEndTag() == Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags( pageContext, tag10 );
        return true;
      }
    }
    finally {
      // Tell the Tag that we're finished and releases it
      currentTag = tag10.getParent();
      releaseTagDiHelper( pageContext, tag10 );
    }
    } // end scope1
       return false;
      }


      /**
       * Writes the PageEnd tag under the given parent (null from _jspService) and returns true
       * only when its doEndTag asks to skip the rest of the page.
       */
      private boolean writePageEnd(ServletRequest request,
                       ServletResponse response,
                       PageContext pageContext,
                       final JspTag activeTag,
                       JspTag parent)
                throws Throwable {
        JspTag currentTag = activeTag;
        Object out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;


 PageEnd tag11 = null;
  int result11 = 0;
  if (tag11 == null) {
    tag11 = new PageEnd();
    DependencyInjectionHelper.inject(pageContext, tag11);
  }
  tag11.setPageContext( pageContext );
  JspRuntimeUtils.setParentForClassicTag(tag11, parent);
  currentTag = tag11;

   // Tell the Tag that we're getting started
  scope1: {
    try {
      // Execute the start Tag - otherwise known as the opening tag
      result11 = tag11.doStartTag();
      if (tag11.doEndTag() == Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags( pageContext, tag11 );
        return true;
      }
    }
    finally {
      // Tell the Tag that we're finished and releases it
      currentTag = tag11.getParent();
      releaseTagDiHelper( pageContext, tag11 );
    }
    } // end scope1
       return false;
      }

 }
