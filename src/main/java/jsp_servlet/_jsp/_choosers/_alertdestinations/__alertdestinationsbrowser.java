/*
 * Renders a popup chooser page that lists alert destinations and lets the user pick one with a
 * radio button; the popup then hands the choice back to the window that opened it. `_jspService`
 * reads a `ResourceSummaryForm` from the session. It uses the search results when a search name or
 * path is non-blank, and the full list otherwise. It then builds three column delegates from that
 * list and drives a fixed nesting of custom tags by calling each tag's lifecycle methods in order.
 * Static markup and script fragments are written between the tags as pre-encoded UTF-8 bytes. A
 * `SKIP_PAGE` result from any tag ends the request early, and any throwable is unwound and passed
 * to the page's error handling.
 */
package jsp_servlet._jsp._choosers._alertdestinations;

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
import com.bea.alsb.console.resources.alertdestinations.Actions;
import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.console.resources.alertdestinations.DestinationsUIHelper;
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
 * {@code __alertdestinationsbrowser.java}
 *
 * Compiled JSP browser page for Alert Destinations.
 */
public final class __alertdestinationsbrowser
extends JspBase
implements StaleIndicator
{

    /**
     * Walks from the given tag up through `getParent()` to the root. Each tag on the way gets its
     * pre-destroy callbacks, and classic `Tag`s also get `release()`. A null tag does nothing,
     * which is what happens when the page is unwound with no active tag. Exceptions from
     * `release()` are swallowed so the rest of the ancestors are still processed.
     */
    @SuppressWarnings({"PMD", "UnusedDeclaration", "RedundantThrows", "NullAssignment", "UnnecessaryReturnStatement"})
    private static void releaseTags( final PageContext pageContext, final JspTag tag )
    {
        JspTag curTag = tag;
        while ( curTag != null ) {
            DependencyInjectionHelper.preDestroy(pageContext, curTag);
            if (curTag instanceof Tag) {
                // The parent is read before `release()` is called, so the walk does not depend on
                // what the tag's fields hold after release.
                final Tag t = (Tag)curTag;
                curTag = ((Tag)curTag).getParent();
                try {
                    t.release();
                }
                catch (final Exception ex) {
                    // ignore
                }
            }
            else {
                // A `SimpleTag` has no `release()` method, so it only gets the pre-destroy
                // callback above before the walk moves to its parent.
                curTag = ((SimpleTag)curTag).getParent();
            }
        }
    }

    /**
     * Runs the pre-destroy injection callbacks for a tag and releases it if it is a classic tag.
     */
    private static void releaseTagWithInjection(final PageContext pageContext, final JspTag tag) {
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        // Unlike `releaseTags`, this handles one tag only and does not walk to ancestors, and an
        // exception from `release()` propagates to the caller.
        if (tag instanceof Tag) {
            ((Tag) tag).release();
        }
    }

    /**
     * The servlet context is cast to `StaleChecker`; a context of any other type makes this throw
     * `ClassCastException` instead of answering.
     */
    public boolean _isStale()
    {
        return _staticIsStale( (StaleChecker) getServletConfig().getServletContext() );
    }

    public static boolean _staticIsStale( final StaleChecker checker )
    {

        // Asks the checker whether the page source at this path has changed compared with the
        // recorded timestamp, version and time-zone arguments. `true` means this class no longer
        // matches its source.
        if( checker.isResourceStale( "/jsp/choosers/alertdestinations/AlertDestinationsBrowser.jsp", 1454228773000L, "12.2.1.4.0", "PST8PDT") ) return true;

        return false;
    }

    /**
     * Starts as a non-operating interceptor so expression output works even before `_jspInit`,
     * which replaces it with the interceptor configured for this servlet.
     */
    private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();
    /**
     * Cleared by `toBytes` if the encoding is rejected; it is handed to the writer with the
     * encoding name so the writer is told the byte arrays may be null.
     */
    static private boolean encodedBytesOk = true;
    static final private String originalEncoding = "UTF-8".intern();
    /**
     * Encodes one text block once, at class load. Every Java platform supports UTF-8, so the
     * null-returning branch is not reached in practice.
     */
    static private byte[] toBytes(final String text) {
        try {
            return text.getBytes(originalEncoding);
        }
        catch (final UnsupportedEncodingException unsupportedEncodingException) {
            encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Each text block is kept both as a `String` and as its UTF-8 bytes; `byteWriter.write(bytes,
     * text)` receives both for every static fragment.
     */
    final private static String textBlock0 = "\n";
    final private static byte[] textBlock0Bytes = toBytes(textBlock0);
    final private static String textBlock1 = "\n\n";
    final private static byte[] textBlock1Bytes = toBytes(textBlock1);
    /**
     * Blocks 2 to 5 form the `_onSelectResource` script and are interleaved with the form name,
     * input name and browser id. For example, with form name `searchform` the script reads
     * `document.forms['searchform'].` followed by the input name.
     */
    final private static String textBlock2 = "\n" +
        "<script>\n" +
        "    // Default js function implementation for onSubmit the page\n" +
        "    function _onSelectResource() {\n" +
        "        var ip = document.forms['";
    final private static byte[] textBlock2Bytes = toBytes(textBlock2);
    final private static String textBlock3 = "'].";
    final private static byte[] textBlock3Bytes = toBytes(textBlock3);
    /**
     * When a radio value is selected, the popup is closed and the opener's
     * `onSelectAlertDestination` receives the browser id (written between this block and the next)
     * together with the selected value.
     */
    final private static String textBlock4 = ";\n" +
        "        var _selectedRef = getRdoValue(ip);\n" +
        "        if (_selectedRef) {\n" +
        "            closePopupAndWindow();\n" +
        "            opener.onSelectAlertDestination(\"";
    final private static byte[] textBlock4Bytes = toBytes(textBlock4);
    final private static String textBlock5 = "\", _selectedRef);\n" +
        "        }\n" +
        "        return false;\n" +
        "    }\n" +
        "</script>\n";
    final private static byte[] textBlock5Bytes = toBytes(textBlock5);
    /**
     * Blocks 6 to 12 are whitespace and HTML comments written between the tags inside the summary
     * form body.
     */
    final private static String textBlock6 = "\n" +
        "    <!-- Header details -->\n" +
        "    ";
    final private static byte[] textBlock6Bytes = toBytes(textBlock6);
    final private static String textBlock7 = "\n" +
        "    <!-- Search fields -->\n" +
        "    ";
    final private static byte[] textBlock7Bytes = toBytes(textBlock7);
    final private static String textBlock8 = "\n" +
        "    ";
    final private static byte[] textBlock8Bytes = toBytes(textBlock8);
    final private static String textBlock9 = "\n" +
        "    <!--  table of Alert Destinations  -->\n" +
        "    ";
    final private static byte[] textBlock9Bytes = toBytes(textBlock9);
    final private static String textBlock10 = "\n" +
        "\n" +
        "        ";
    final private static byte[] textBlock10Bytes = toBytes(textBlock10);
    final private static String textBlock11 = "\n" +
        "\n" +
        "    ";
    final private static byte[] textBlock11Bytes = toBytes(textBlock11);
    final private static String textBlock12 = "\n" +
        "    <!-- Action buttons for browser -->\n" +
        "    ";
    final private static byte[] textBlock12Bytes = toBytes(textBlock12);
    /**
     * Blocks 13 to 19 form the `enableOrDisableBrowserSubmitButton` script. The script enables the
     * select button only when a radio value is set, and it runs once immediately on page load.
     */
    final private static String textBlock13 = "\n" +
        "\n" +
        "    <script>\n" +
        "        function enableOrDisableBrowserSubmitButton(){\n" +
        "            var ipRdoName = document.forms['";
    final private static byte[] textBlock13Bytes = toBytes(textBlock13);
    final private static String textBlock14 = ";\n" +
        "            // enable radio button, if resrource is selected\n" +
        "            if(getRdoValue(ipRdoName)){\n" +
        "                document.forms['";
    final private static byte[] textBlock14Bytes = toBytes(textBlock14);
    /**
     * This block and block 17 end the `disabled` assignment of the form's select element, whose
     * rewritten name is printed just before each of them.
     */
    final private static String textBlock15 = ".disabled = false;\n" +
        "                var selectButton = document.getElementById(\"browser.select.button\");\n" +
        "                if(selectButton){\n" +
        "                    selectButton.title = '";
    final private static byte[] textBlock15Bytes = toBytes(textBlock15);
    final private static String textBlock16 = "';\n" +
        "                }\n" +
        "            } else {\n" +
        "                document.forms['";
    final private static byte[] textBlock16Bytes = toBytes(textBlock16);
    final private static String textBlock17 = ".disabled = true;\n" +
        "            }\n" +
        "        }\n" +
        "        enableOrDisableBrowserSubmitButton();\n" +
        "        hiliteSelectedTableRow('";
    final private static byte[] textBlock17Bytes = toBytes(textBlock17);
    /**
     * Reused as the separator between the three quoted arguments of `hiliteSelectedTableRow`.
     */
    final private static String textBlock18 = "', '";
    final private static byte[] textBlock18Bytes = toBytes(textBlock18);
    final private static String textBlock19 = "');\n" +
        "    </script>\n";
    final private static byte[] textBlock19Bytes = toBytes(textBlock19);

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Replaces the default non-operating interceptor with the one configured for this servlet, so
     * every later expression print goes through it.
     */
    @Override
    protected void _jspInit() {
        this.expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(this.getServletConfig());
    }

    /**
     * Renders one request. The sequence is: read the form from the session, choose the data list,
     * open the page, run the summary form tag and its nested header, search, row cell, table and
     * column tags, then the action buttons, the trailing script, and the page end. Each tag's
     * output lands in whatever writer is current when it runs.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
    throws ServletException, IOException
    {
        final ServletConfig config = this.getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        javax.servlet.jsp.JspWriter out = null;
        Object initialOut = null;
        // Arguments mean: no error page URL, session required, an 8192-byte buffer and autoflush
        // on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext( this, request, response, null, true, 8192, true );
        // The UTF-8 charset matches the encoding used to pre-encode every text block.
        response.setHeader("Content-Type", "text/html;charset=UTF-8");
        {
           final Object oo = pageContext.getOut();
           out = (javax.servlet.jsp.JspWriter)oo;
           // The first writer is remembered so the error path can pop any pushed body writers back
           // to it.
           initialOut = oo;
        }
        // `byteWriter` is an alias of `out` used for the static blocks; it has to be re-cast every
        // time `out` changes through `pushBody` or `popBody`.
        ByteWriter byteWriter = (ByteWriter)out;
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        HttpSession session = null;

        // Creates a session if there is none, because the form this page renders from is read from
        // the session.
        session = request.getSession(true);
        try
        {
            response.setContentType("text/html;charset=UTF-8");
            byteWriter.write(textBlock0Bytes, textBlock0);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock0Bytes, textBlock0);
            byteWriter.write(textBlock0Bytes, textBlock0);
            byteWriter.write(textBlock0Bytes, textBlock0);
            byteWriter.write(textBlock1Bytes, textBlock1);

            // Declarations
            String formName = "searchform";
            // The form must already be stored under this session attribute. If it is missing,
            // `form` is null and the next call throws, which sends the request to the catch block
            // and page-exception handling.
            ResourceSummaryForm form = (ResourceSummaryForm) session.getAttribute("AlertDestinationsBrowserForm");
            String id = form.getBrowserId();
            String tableId = "browse_alert_destinations";
            // The rewritten name is used both as the radio input's name and inside both scripts,
            // so the markup and the JavaScript refer to the same field.
            String inputName = Utils.rewriteName( pageContext, "resourcename" );

            // ------------------------------------------------------------------
            // Data preparation for table
            // ------------------------------------------------------------------
            List<ResourceMetadata> mds = null;
            // `&&` binds tighter than `||`, so this reads "name non-blank OR path non-blank". For
            // example, a name of `"  "` with a null path trims to empty and falls through to the
            // full list, while a path of `"/a"` alone selects the search list.
            if( form.getSrname() != null && form.getSrname().trim().length() > 0
                || form.getSrpath() != null && form.getSrpath().trim().length() > 0 ) {

                mds = form.getSearchMetadataList();
            } else {
                mds = form.getMetadataList();
            }

            // Every delegate is given the row count of the chosen list. A null list would throw
            // here, and the page would go through the error path.
            SimpleTableColumn.Delegate rdoDlg = new DestinationsUIHelper.AlertDestinationsDelegateRadioButton(mds.size(), tableId, form.getResourcename());

            SimpleTableColumn.Delegate nameDlg = new UIHelper.ResourceMetadataDelegateName(mds.size(), false);

            SimpleTableColumn.Delegate pathDlg = new UIHelper.ResourceMetadataDelegatePath(mds.size());

            // End of declarations
            // ***************************************************************************************************************

            byteWriter.write(textBlock0Bytes, textBlock0);

            // ----------------------------------------------
            //  Start of Page
            // ----------------------------------------------
            final PageStart pageStartTag = new PageStart();
            DependencyInjectionHelper.inject( pageContext, pageStartTag );
            pageStartTag.setPageContext( pageContext );
            pageStartTag.setParent( null );
            pageStartTag.setBrowserTitle( DestinationsText.TEXT_BROWSER_TITLE );

            // `activeTag` always names the tag currently running, so the catch block can release
            // it and its ancestors if anything throws.
            activeTag = pageStartTag;
            int pageStartResult = 0;
            try
            {
            pageStartResult = pageStartTag.doStartTag();
            // A value of 5 is `SKIP_PAGE`: the tag chain is released and the rest of the page is
            // not written. The `finally` block below still runs on this return.
            if ( pageStartTag.doEndTag() == 5 )  {
              activeTag = null;
              releaseTags( pageContext, pageStartTag );
              return;
            }
            }
            finally
            {
              // Runs on success, early return or exception, leaving `activeTag` at the enclosing
              // tag (null here) and cleaning up the tag that just finished.
              activeTag = pageStartTag.getParent();
              releaseTagWithInjection(pageContext, pageStartTag);
            }
            // ------------------------------------------------------------------
            //  End of Page start
            // ------------------------------------------------------------------

            // ------------------------------------------------------------------
            //  Scriptlet implementation
            // ------------------------------------------------------------------
            byteWriter.write(textBlock2Bytes, textBlock2);
            // `String.valueOf` turns a null value into the text `null`, and the interceptor sees
            // every scripting expression before it is printed.
            out.print(this.expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock3Bytes, textBlock3);
            out.print(this.expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock4Bytes, textBlock4);
            out.print(this.expressionInterceptor.intercept(String.valueOf(id), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock5Bytes, textBlock5);

            // ------------------------------------------------------------------------
            //  Start of SummaryTableForm
            // ------------------------------------------------------------------------
            SummaryTableFormTag summaryFormTag = new SummaryTableFormTag();
            DependencyInjectionHelper.inject( pageContext, summaryFormTag );
            summaryFormTag.setPageContext( pageContext );
            summaryFormTag.setParent( null );
            summaryFormTag.setAction( Actions.BROWSE_RESOURCES_TASK );
            summaryFormTag.setName( formName );
            summaryFormTag.setInitialFocus( Utils.rewriteName( pageContext, "srname" ) );
            // Attribute literals pass through `convertType` to the setter's type, which for
            // `String` targets keeps the literal.
            summaryFormTag.setStyleClass( (String)JspRuntimeUtils.convertType( "canvas-browser", String.class, "styleClass" ) );
            summaryFormTag.setSummaryTitle( DestinationsText.ALERT_DESTINATIONS_SUMMARY_TITLE );

            activeTag = summaryFormTag;
            int summaryFormResult = 0;
            try
            {
            summaryFormResult = summaryFormTag.doStartTag();
            // 0 is `SKIP_BODY`, so a non-zero result means the body must be evaluated. 2 is
            // `EVAL_BODY_BUFFERED`: a `BodyContent` is pushed so the tag receives its body's
            // output. Any other non-zero result writes the body straight to the current writer.
            if ( summaryFormResult != 0 ) {
            try
            {
            if ( summaryFormResult == 2 )
            {
               out = pageContext.pushBody();
               // Without re-casting, the following static blocks would still go to the enclosing
               // writer and bypass the buffered body.
               byteWriter = (ByteWriter)out;
               summaryFormTag.setBodyContent( (BodyContent)out );
               summaryFormTag.doInitBody();
            }
            // The body runs at least once and repeats while `doAfterBody` returns 2
            // (`EVAL_BODY_AGAIN`).
            do
            {

            byteWriter.write(textBlock6Bytes, textBlock6);

            // ------------------------------------------------------------------------
            //  Start of TasksPageHeader
            // ------------------------------------------------------------------------
            TaskPageHeader taskPageHeaderTag = new TaskPageHeader();
            DependencyInjectionHelper.inject( pageContext, taskPageHeaderTag );
            taskPageHeaderTag.setPageContext( pageContext );
            // Nested tags name the summary form as their parent, so `releaseTags` from any of them
            // also reaches the form.
            taskPageHeaderTag.setParent( summaryFormTag );
            taskPageHeaderTag.setIcon( Icon.ICON_RESOURCES_ALERT_DESTINATIONS );
            taskPageHeaderTag.setTitle( DestinationsText.TEXT_BROWSER_TITLE );
            taskPageHeaderTag.setIconTitle( DestinationsText.ALERT_DESTINATIONS_GROUP );
            taskPageHeaderTag.setDescription( DestinationsText.TEXT_BROWSER_DESC );

            activeTag = taskPageHeaderTag;
            int taskPageHeaderResult = 0;
            try
            {
            taskPageHeaderResult = taskPageHeaderTag.doStartTag();
            if ( taskPageHeaderTag.doEndTag() == 5 )  {
              activeTag = null;
              releaseTags( pageContext, taskPageHeaderTag );
              return;
            }
            }
            finally
            {
              activeTag = taskPageHeaderTag.getParent();
              releaseTagWithInjection(pageContext, taskPageHeaderTag);
            }
            // ------------------------------------------------------------------
            //  End of TasksPageHeader
            // ------------------------------------------------------------------

            byteWriter.write(textBlock7Bytes, textBlock7);

            // ----------------------------------------------
            //  Start of Search Field
            // ----------------------------------------------
            ResourceSearchFields searchFieldsTag = new ResourceSearchFields();
            DependencyInjectionHelper.inject( pageContext, searchFieldsTag );
            searchFieldsTag.setPageContext( pageContext );
            searchFieldsTag.setParent( summaryFormTag );
            // The search tag is given the same session form whose name and path values decided
            // which list the table shows.
            searchFieldsTag.setResourceSummaryForm( form );

            activeTag = searchFieldsTag;
            int searchFieldsResult = 0;
            try
            {
            searchFieldsResult = searchFieldsTag.doStartTag();
            if ( searchFieldsTag.doEndTag() == 5 )  {
              activeTag = null;
              releaseTags( pageContext, searchFieldsTag );
              return;
            }
            }
            finally
            {
              activeTag = searchFieldsTag.getParent();
              releaseTagWithInjection(pageContext, searchFieldsTag);
            }
            // ------------------------------------------------------------------
            //  End of Search
            // ------------------------------------------------------------------

            byteWriter.write(textBlock8Bytes, textBlock8);

            // ------------------------------------------------------------------------
            //  Start of Element
            // ------------------------------------------------------------------------
            Element rowCellTag = new Element();
            DependencyInjectionHelper.inject( pageContext, rowCellTag );
            rowCellTag.setPageContext( pageContext );
            rowCellTag.setParent( summaryFormTag );
            // The element tag's body holds the table; it follows the same push-body protocol as
            // the summary form.
            rowCellTag.setType( (String)JspRuntimeUtils.convertType( "newrowcell", String.class, "type" ) );

            activeTag = rowCellTag;
            int rowCellResult = 0;
            try
            {
            rowCellResult = rowCellTag.doStartTag();
            if ( rowCellResult != 0 ) {
            try
            {
            if ( rowCellResult == 2 )
            {
               out = pageContext.pushBody();
               byteWriter = (ByteWriter)out;
               rowCellTag.setBodyContent( (BodyContent)out );
               rowCellTag.doInitBody();
            }
            do
            {

            byteWriter.write(textBlock9Bytes, textBlock9);

            // ------------------------------------------------------------------------
            //  Start of SimpleTable
            // ------------------------------------------------------------------------
            SimpleTableTag tableTag = new SimpleTableTag();
            DependencyInjectionHelper.inject( pageContext, tableTag );
            tableTag.setPageContext( pageContext );
            // The table's parent is the row cell, so the release chain from a column runs column,
            // table, row cell, summary form.
            tableTag.setParent( rowCellTag );
            tableTag.setId( tableId );
            tableTag.setCollection( mds );
            tableTag.setSortLink( Actions.BROWSE_RESOURCES_PG_SORT );
            // The message shown when the collection is null or empty is localized for this
            // request.
            tableTag.setNullOrEmptyString( Text.NO_DATA_ALERT_DESTINATION.get(request) );
            // At most 15 rows per page, parsed from the literal text.
            tableTag.setMaxRows( Integer.valueOf(StringUtils.valueOf("15")) );
            tableTag.setFormName( formName );
            // Table interactions such as sorting submit the named form instead of navigating on
            // their own.
            tableTag.setToSubmitForm( Boolean.valueOf(StringUtils.valueOf("true")) );

            activeTag = tableTag;
            int tableResult = 0;
            try
            {
            tableResult = tableTag.doStartTag();
            if ( tableResult != 0 ) {
            try
            {
            if ( tableResult == 2 )
            {
               out = pageContext.pushBody();
               byteWriter = (ByteWriter)out;
               tableTag.setBodyContent( (BodyContent)out );
               tableTag.doInitBody();
            }
            do
            {

            byteWriter.write(textBlock10Bytes, textBlock10);

            // ----------------------------------------------
            //  Start of Column
            // ----------------------------------------------
            SimpleColumnTag radioColumnTag = new SimpleColumnTag();
            DependencyInjectionHelper.inject( pageContext, radioColumnTag );
            radioColumnTag.setPageContext( pageContext );
            radioColumnTag.setParent( tableTag );

            // The radio column has an empty attribute; its cells come entirely from the radio
            // delegate, which was given the table id and the form's current resource name.
            radioColumnTag.setAttribute( (String)JspRuntimeUtils.convertType( "", String.class, "attribute" ) );
            radioColumnTag.setWidth( (String)JspRuntimeUtils.convertType( "1%", String.class, "width" ) );
            radioColumnTag.setDelegate( rdoDlg );

            activeTag = radioColumnTag;
            int radioColumnResult = 0;
            try
            {
            radioColumnResult = radioColumnTag.doStartTag();
            if ( radioColumnTag.doEndTag() == 5 )  {
              activeTag = null;
              releaseTags( pageContext, radioColumnTag );
              return;
            }
            }
            finally
            {
              activeTag = radioColumnTag.getParent();
              releaseTagWithInjection(pageContext, radioColumnTag);
            }
            // ------------------------------------------------------------------
            //  End of Column
            // ------------------------------------------------------------------

            byteWriter.write(textBlock10Bytes, textBlock10);

            // ----------------------------------------------
            //  Start of Column
            // ----------------------------------------------
            SimpleColumnTag nameColumnTag = new SimpleColumnTag();
            DependencyInjectionHelper.inject( pageContext, nameColumnTag );
            nameColumnTag.setPageContext( pageContext );
            nameColumnTag.setParent( tableTag );

            // The name and path columns each take half the width and start sorted ascending; their
            // cells are drawn by the metadata delegates built earlier.
            nameColumnTag.setAttribute( (String)JspRuntimeUtils.convertType( "nameCol", String.class, "attribute" ) );
            nameColumnTag.setWidth( (String)JspRuntimeUtils.convertType( "50%", String.class, "width" ) );
            nameColumnTag.setDelegate( nameDlg );
            nameColumnTag.setSorting( (String)JspRuntimeUtils.convertType( "asc", String.class, "sorting" ) );

            activeTag = nameColumnTag;
            int nameColumnResult = 0;
            try
            {
            nameColumnResult = nameColumnTag.doStartTag();
            if ( nameColumnTag.doEndTag() == 5 )  {
              activeTag = null;
              releaseTags( pageContext, nameColumnTag );
              return;
            }
            }
            finally
            {
              activeTag = nameColumnTag.getParent();
              releaseTagWithInjection(pageContext, nameColumnTag);
            }
            // ------------------------------------------------------------------
            //  End of Column
            // ------------------------------------------------------------------

            byteWriter.write(textBlock10Bytes, textBlock10);

            // ----------------------------------------------
            //  Start of Column
            // ----------------------------------------------
            SimpleColumnTag pathColumnTag = new SimpleColumnTag();
            DependencyInjectionHelper.inject( pageContext, pathColumnTag );
            pathColumnTag.setPageContext( pageContext );
            pathColumnTag.setParent( tableTag );

            pathColumnTag.setAttribute( (String)JspRuntimeUtils.convertType( "pathCol", String.class, "attribute" ) );
            pathColumnTag.setWidth( (String)JspRuntimeUtils.convertType( "50%", String.class, "width" ) );
            pathColumnTag.setDelegate( pathDlg );
            pathColumnTag.setSorting( (String)JspRuntimeUtils.convertType( "asc", String.class, "sorting" ) );

            activeTag = pathColumnTag;
            int pathColumnResult = 0;
            try
            {
            pathColumnResult = pathColumnTag.doStartTag();
            if ( pathColumnTag.doEndTag() == 5 )  {
              activeTag = null;
              releaseTags( pageContext, pathColumnTag );
              return;
            }
            }
            finally
            {
              activeTag = pathColumnTag.getParent();
              releaseTagWithInjection(pageContext, pathColumnTag);
            }
            // ------------------------------------------------------------------
            //  End of Column
            // ------------------------------------------------------------------

            byteWriter.write(textBlock11Bytes, textBlock11);
            } while ( tableTag.doAfterBody() == 2 );
            }
            finally
            {
              // Pops only when this tag pushed a body, so every `pushBody` is matched by exactly
              // one `popBody` even when the body throws.
              if ( tableResult == 2 )
              {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
              }
            }
            }
            // `doEndTag` runs whether or not the body was evaluated, and a `SKIP_PAGE` result ends
            // the page here too.
            if ( tableTag.doEndTag() == 5 )  {
              activeTag = null;
              releaseTags( pageContext, tableTag );
              return;
            }
            }
            finally
            {
              activeTag = tableTag.getParent();
              releaseTagWithInjection(pageContext, tableTag);
            }
            // ------------------------------------------------------------------
            //  End of SimpleTable
            // ------------------------------------------------------------------

            byteWriter.write(textBlock8Bytes, textBlock8);
            } while ( rowCellTag.doAfterBody() == 2 );
            }
            finally
            {
              // Restores the summary form's body writer (or the page writer) before the row cell's
              // `doEndTag` writes anything.
              if ( rowCellResult == 2 )
              {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
              }
            }
            }
            if ( rowCellTag.doEndTag() == 5 )  {
              activeTag = null;
              releaseTags( pageContext, rowCellTag );
              return;
            }
            }
            finally
            {
              activeTag = rowCellTag.getParent();
              releaseTagWithInjection(pageContext, rowCellTag);
            }
            // ------------------------------------------------------------------
            //  End of Element
            // ------------------------------------------------------------------

            byteWriter.write(textBlock12Bytes, textBlock12);

            // ------------------------------------------------
            //  Start of Action buttons for browser
            // ------------------------------------------------
            if ( this.writeActionButtons( request, response, pageContext, activeTag, summaryFormTag ) ) {
              return;
            }
            // ------------------------------------------------------------------
            //  End of Action buttons for browser
            // ------------------------------------------------------------------

            byteWriter.write(textBlock13Bytes, textBlock13);
            out.print(this.expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock3Bytes, textBlock3);
            out.print(this.expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock14Bytes, textBlock14);
            out.print(this.expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock3Bytes, textBlock3);
            out.print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName( pageContext, "select" )), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock15Bytes, textBlock15);
            out.print(this.expressionInterceptor.intercept(String.valueOf(Text.BROWSER_SELECT.get(request)), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock16Bytes, textBlock16);
            out.print(this.expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock3Bytes, textBlock3);
            out.print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName( pageContext, "select" )), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock17Bytes, textBlock17);
            out.print(this.expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock18Bytes, textBlock18);
            out.print(this.expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock18Bytes, textBlock18);
            // The third argument is the table's row-id format for this table id, so the script can
            // find and highlight the row of the current selection.
            out.print(this.expressionInterceptor.intercept(String.valueOf(Table.getTableRowIdFormat( tableId )), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(textBlock19Bytes, textBlock19);
            } while ( summaryFormTag.doAfterBody() == 2 );
            }
            finally
            {
              // Pops the summary form's buffered body, returning to the page writer for the
              // closing blocks and the page end.
              if ( summaryFormResult == 2 )
              {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
              }
            }
            }
            if ( summaryFormTag.doEndTag() == 5 )  {
              activeTag = null;
              releaseTags( pageContext, summaryFormTag );
              return;
            }
            }
            finally
            {
              activeTag = summaryFormTag.getParent();
              releaseTagWithInjection(pageContext, summaryFormTag);
            }
            // ------------------------------------------------------------------------
            //  End of SummaryFormTag
            // ------------------------------------------------------------------------

            byteWriter.write(textBlock0Bytes, textBlock0);

            // ----------------------------------------------
            //  End of Page
            // ----------------------------------------------
            if ( this.writePageEnd( request, response, pageContext, activeTag, null ) ) {
              return;
            }
        }
        catch ( final Throwable t )
        {
          // Remaps the stack frames through the class's source map before the throwable is
          // handled, so traces point at page source positions.
          t.setStackTrace( SMAPUtils.loadSMAP( this.getClass() ).processStackTrace( t
           .getStackTrace() ));
          // A `SkipPageException` only stops the page and is dropped without error. Any other
          // throwable first has its body writers popped back to the page writer, and then the
          // active tag chain is released, so the error handler writes to the real output.
          if ( !( t instanceof SkipPageException )){
              while (out != null && out != initialOut) {
                out = pageContext.popBody();
              }
            releaseTags( pageContext, activeTag );
            pageContext.handlePageException( t );
          }
        }
        finally { JspFactory.getDefaultFactory().releasePageContext( pageContext ); }
    }

    // ----------------------------------------------
    //  Action buttons for browser; returns true when the rest of the page is to be skipped
    // ----------------------------------------------
    private boolean writeActionButtons( final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag activeTag, final JspTag parent ) throws Throwable
    {
      // Takes the current writer from the page context, which inside the summary form may be its
      // pushed `BodyContent`.
      final JspWriter out = pageContext.getOut();
      final ByteWriter byteWriter = (ByteWriter)out;
      BrowserActionButtons actionButtonsTag = new BrowserActionButtons();
      DependencyInjectionHelper.inject( pageContext, actionButtonsTag );
      actionButtonsTag.setPageContext( pageContext );
      // The parent passed in is the summary form; the runtime helper sets it in the way a classic
      // tag expects.
      JspRuntimeUtils.setParentForClassicTag( actionButtonsTag, parent );
      // The buttons are always rendered disabled; the trailing script enables the select button at
      // load time if a radio value is already chosen.
      actionButtonsTag.setDisabled( (String)JspRuntimeUtils.convertType( "true", String.class, "disabled" ) );

      activeTag = actionButtonsTag;
      int actionButtonsResult = 0;
      try
      {
      actionButtonsResult = actionButtonsTag.doStartTag();
      if ( actionButtonsTag.doEndTag() == 5 )  {
        activeTag = null;
        releaseTags( pageContext, actionButtonsTag );
        return true;
      }
      }
      finally
      {
        activeTag = actionButtonsTag.getParent();
        releaseTagWithInjection( pageContext, actionButtonsTag);
      }
      // False lets `_jspService` carry on with the trailing script.
      return false;
    }
    // ----------------------------------------------
    //  End of Action buttons for browser
    // ----------------------------------------------

    // ----------------------------------------------
    //  Page end; returns true when the rest of the page is to be skipped
    // ----------------------------------------------
    private boolean writePageEnd( final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag activeTag, final JspTag parent ) throws Throwable
    {
      // Writes the page end into whatever writer is current. After the summary form's body has
      // been popped, that is the page writer.
      final JspWriter out = pageContext.getOut();
      final ByteWriter byteWriter = (ByteWriter)out;
      PageEnd pageEndTag = new PageEnd();
      DependencyInjectionHelper.inject( pageContext, pageEndTag );
      pageEndTag.setPageContext( pageContext );
      // With a null parent the tag is top-level, matching the page start tag that opened the page.
      JspRuntimeUtils.setParentForClassicTag( pageEndTag, parent );

      activeTag = pageEndTag;
      int pageEndResult = 0;
      try
      {
      pageEndResult = pageEndTag.doStartTag();
      // On `SKIP_PAGE` the tag is released and true is returned, so `_jspService` returns right
      // after.
      if ( pageEndTag.doEndTag() == 5 )  {
        activeTag = null;
        releaseTags( pageContext, pageEndTag );
        return true;
      }
      }
      finally
      {
        activeTag = pageEndTag.getParent();
        releaseTagWithInjection( pageContext, pageEndTag);
      }
      return false;
    }
}
