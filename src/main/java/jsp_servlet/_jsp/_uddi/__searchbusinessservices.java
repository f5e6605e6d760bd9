/*
 * Renders the search step of a UDDI import wizard: an entity menu, a service-name field, a
 * checkbox table of found services, wizard buttons, hidden inputs and, when services exist, a
 * script calling two page-load functions. _jspService reads session and request state and derives
 * action URLs and commands from the portlet page URL. It then writes pre-encoded text blocks
 * interleaved with custom tags. Each tag is configured, started, ended, then destroyed and
 * released, and it pushes a buffered body when it asks for one. A local activeTag tracks the
 * innermost open tag so the catch block can unwind writers and release tags, and three helpers
 * each render one tag and return true when the page was skipped.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.DefaultFormCell;
import com.bea.alsb.console.common.taglibs.form.DefaultFormRow;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.uddi.UDDIImportDetails;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.UIHelper;
import com.bea.alsb.console.uddi.forms.UDDIImportForm;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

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
 * Holds no request state in fields. Everything per request lives in locals of _jspService and the
 * three render helpers, and each static field is assigned only while the class initialises, so
 * concurrent requests share no mutable field of this class.
 */
public final class __searchbusinessservices extends JspBase implements StaleIndicator {

    /**
     * Cleans up an open tag and every ancestor, innermost first, by following getParent until
     * null. Each tag gets preDestroy. Classic Tags also get release(); SimpleTags get only
     * preDestroy. A null start does nothing.
     */
    private static void releaseTags(PageContext pageContext,
                                    JspTag t) {
        // Example: an exception thrown inside the business-entity menu leaves the chain
        // busEntityElement, busEntityRow, formTableTag, summaryTableTag, null, so four tags are
        // destroyed and released, innermost first. Top-level tags are given a null parent, which
        // is where the walk stops.
        while (t != null) {
            // preDestroy runs for each tag in the chain whatever its kind, and before its parent
            // is read.
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                // tmp keeps the current tag so it can still be released after t has moved on to
                // the parent.
                Tag tmp = (Tag) t;
                // The parent is read before release() because release may clear the tag's state,
                // parent included. Reading it afterwards could end the walk early.
                t = ((Tag) t).getParent();
                try {
                    // A failing release is swallowed so that the remaining ancestors are still
                    // released.
                    tmp.release();
                } catch (Exception e) { /* ignore */
                }
            }
            else
                t = ((SimpleTag) t).getParent();
        }
    }

    /**
     * The servlet context must also implement StaleChecker, or this cast throws
     * ClassCastException.
     */
    public boolean _isStale() {
        // The context is looked up and cast on every call. No result is cached, so each call asks
        // the checker afresh.
        boolean _stale = _staticIsStale(
            (StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * True exactly when the checker reports the JSP resource stale for the recorded arguments.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
        // The first argument is the page's path in the servlet context. The other three are
        // literals passed on unchanged and not interpreted by this class.
        if (sci.isResourceStale("/jsp/uddi/SearchBusinessServices.jsp",
                                1354205244000L, "10.3.6.0",
                                "PST8PDT"))
            return true;
        return false;
    }


    /**
     * Declared ahead of every blockNBytes field on purpose: static fields initialise in textual
     * order, so if this line came later its "true" would overwrite a false set by a failing
     * getBytes call.
     */
    private static boolean encodedBytesOk = true;

    /**
     * The charset name used both to pre-encode the blocks and to set up the writer.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Two newline characters. Blocks 0 and 1 hold only line breaks and are written repeatedly
     * between tags as spacing.
     */
    private static final String block0 = 
        "\n" +
        "\n";
    /**
     * Returns null when the encoding is unsupported and clears encodedBytesOk. Every write passes
     * both the bytes and the original String, so the String is still available in that case.
     */
    private static byte[] getBytes(String block) {
        // getBytes is called only from the static field initialisers, so encodedBytesOk can turn
        // false only while the class initialises. Once false, it stays false for the life of the
        // class.
        try {
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        } 
    }
    /**
     * If the charset were unsupported, each blockNBytes field would hold null, and the writer
     * learns this through the flag passed to setInitCharacterEncoding.
     */
    private static  final byte[] block0Bytes = getBytes(block0);


    private static  final String block1 = 
        "\n";
    /**
     * A single newline, written between the top-level tags and twice before the closing script.
     */
    private static  final byte[] block1Bytes = getBytes(block1);


    /**
     * noenter() returns false only when window.event exists and its keyCode is 13, the Enter key.
     * The service-name input uses it on keypress so Enter does not submit the form; the Search
     * button submits instead.
     */
    private static  final String block2 = 
        "\n" +
        "\n" +
        "<script type=\"text/javascript\">\n" +
        "    function noenter() {\n" +
        "      return !(window.event && window.event.keyCode == 13);\n" +
        "    }\n" +
        "</script>\n" +
        "\n" +
        "";
    private static  final byte[] block2Bytes = getBytes(block2);


    /**
     * Blocks 3 to 6 and 10 to 13 hold only newlines and indentation. They space out the tag output
     * and carry no markup.
     */
    private static  final String block3 = 
        "\n" +
        "    ";
    private static  final byte[] block3Bytes = getBytes(block3);


    private static  final String block4 = 
        "\n" +
        "        ";
    private static  final byte[] block4Bytes = getBytes(block4);


    private static  final String block5 = 
        "\n" +
        "            ";
    private static  final byte[] block5Bytes = getBytes(block5);


    private static  final String block6 = 
        "\n" +
        "                ";
    private static  final byte[] block6Bytes = getBytes(block6);


    /**
     * Blocks 7, 8 and 9 surround the service-name input. The rewritten name is printed after block
     * 7 and the encoded value after block 8. Block 9 closes the tag and attaches the noenter()
     * handler.
     */
    private static  final String block7 = 
        "\n" +
        "                <input type=\"text\" class=\"text_field\"  size=\"40\" name=\"";
    /**
     * The name printed between blocks 7 and 8 comes from Utils.rewriteName(pageContext,
     * "serviceName"), not the bare literal, so the posted parameter carries whatever name that
     * call returns.
     */
    private static  final byte[] block7Bytes = getBytes(block7);


    /**
     * Closes the name attribute and opens the value attribute; both are delimited by double
     * quotes.
     */
    private static  final String block8 = 
        "\" value=\"";
    private static  final byte[] block8Bytes = getBytes(block8);


    /**
     * Two non-breaking spaces follow the input.
     */
    private static  final String block9 = 
        "\" onkeypress=\"return noenter();\"  />&nbsp;&nbsp;\n" +
        "            ";
    /**
     * This block starts with the double quote that ends the value attribute, so the service name
     * printed before it goes through Utils.encodeHTML first.
     */
    private static  final byte[] block9Bytes = getBytes(block9);


    private static  final String block10 = 
        "\n" +
        "                    ";
    private static  final byte[] block10Bytes = getBytes(block10);


    private static  final String block11 = 
        "\n" +
        "\n" +
        "                ";
    /**
     * Two line breaks and indentation, written before each of the four column tags, which emit
     * their own output.
     */
    private static  final byte[] block11Bytes = getBytes(block11);


    private static  final String block12 = 
        "\n" +
        "         ";
    private static  final byte[] block12Bytes = getBytes(block12);


    private static  final String block13 = 
        "\n" +
        "              ";
    private static  final byte[] block13Bytes = getBytes(block13);


    /**
     * Blocks 14 to 17 wrap the two hidden inputs. A name goes after 14 and 16, and an id after
     * each 15.
     */
    private static  final String block14 = 
        "\n" +
        "        <input type=\"hidden\" name=\"";
    /**
     * Opens the first hidden input's name attribute; the rewritten "currentPage" name is printed
     * right after it.
     */
    private static  final byte[] block14Bytes = getBytes(block14);


    private static  final String block15 = 
        "\" id=\"";
    /**
     * Written twice, once inside each hidden input, between its rewritten name and its plain id.
     */
    private static  final byte[] block15Bytes = getBytes(block15);


    /**
     * Ends the first hidden input with an empty value and opens the second input's name attribute.
     */
    private static  final String block16 = 
        "\" value=\"\"/>\n" +
        "        <input type=\"hidden\" name=\"";
    private static  final byte[] block16Bytes = getBytes(block16);


    /**
     * Ends the second hidden input, again with an empty value, and indents what follows.
     */
    private static  final String block17 = 
        "\" value=\"\"/>\n" +
        "    ";
    private static  final byte[] block17Bytes = getBytes(block17);


    /**
     * Blocks 18 to 23 are the fixed parts of the two script calls written after the form. Each
     * printed value goes between consecutive blocks.
     */
    private static  final String block18 = 
        "\n" +
        "    <script type=\"text/javascript\">\n" +
        "        updateSelectAllHeaderCheckBoxOnPageLoad('";
    /**
     * Opens a script element and the first call. The arguments printed after it are the rewritten
     * checkbox name, the form name and the header checkbox name, each single-quoted.
     */
    private static  final byte[] block18Bytes = getBytes(block18);


    /**
     * Separates the first two arguments of each call. It has a space before the comma, unlike
     * block 20.
     */
    private static  final String block19 = 
        "' , '";
    private static  final byte[] block19Bytes = getBytes(block19);


    /**
     * Written three times, between the later single-quoted arguments of both calls.
     */
    private static  final String block20 = 
        "', '";
    private static  final byte[] block20Bytes = getBytes(block20);


    /**
     * Ends the first call and opens the second, whose first argument is again
     * "headerCheckBoxName".
     */
    private static  final String block21 = 
        "');\n" +
        "        updateTableRowsBgColorOnPageLoad('";
    private static  final byte[] block21Bytes = getBytes(block21);


    private static  final String block22 = 
        "', ";
    /**
     * Closes the last quoted argument. The service count printed next is unquoted, so the script
     * receives it as a number.
     */
    private static  final byte[] block22Bytes = getBytes(block22);


    /**
     * Closes the second call and the script element.
     */
    private static  final String block23 = 
        ");\n" +
        "    </script>\n";
    private static  final byte[] block23Bytes = getBytes(block23);


    /**
     * Obtained once when the class initialises and shared by every request this class handles.
     */
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Handles one request from start to end. Rendering stops early and returns normally whenever a
     * tag's doEndTag gives SKIP_PAGE. Any Throwable other than SkipPageException raised inside the
     * try goes to the error page after cleanup. Exceptions thrown before the try, such as a
     * failing ByteWriter cast, are not caught here.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
            ServletConfig config = getServletConfig();
            config.getServletContext();
            // Null until the first tag starts, so a failure while reading session data or building
            // URLs releases no tags.
            JspTag activeTag = null;
            Object page = this;
            // Arguments are the error page URL, session participation, an 8192-byte buffer and
            // autoflush. Exceptions passed to handlePageException go to that error page.
            PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
          		"/jsp/main/ErrorPage.jsp", true, 8192, true);

            // initalize state
            response.setHeader("Content-Type", "text/html; charset=UTF-8");
            // out starts as the response-level writer and is reassigned on every push and pop of a
            // body.
            JspWriter out = pageContext.getOut();
            // The page writer must be a ByteWriter, or this cast throws before any output. The
            // same assumption applies to every pushed body below.
            ByteWriter byteWriter = (ByteWriter) out;
            // Tells the writer which charset the pre-encoded blocks use and whether encoding
            // succeeded.
            byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
            // The catch block pops bodies until out is this writer again, so it marks the bottom
            // of the body stack.
            JspWriter originalOut = out;

            // get the page's session
            HttpSession session = request.getSession(true);

            // display page
            try {
                // Every static write passes both the encoded bytes and the String they came from.
                byteWriter.write(block0Bytes, block0);

                byteWriter.write(block0Bytes, block0);

                byteWriter.write(block1Bytes, block1);

                byteWriter.write(block1Bytes, block1);

                byteWriter.write(block1Bytes, block1);

                // The noenter() script is written before the page-start tag runs, so it comes
                // earlier in the output than the input whose onkeypress calls it.
                byteWriter.write(block2Bytes, block2);


    // ----------------------------------------------------------------------------------------------
    //
    //  Get the parameters
    //
    // ----------------------------------------------------------------------------------------------

    Locale locale = request.getLocale();
    // Both collections come from the session and may be null. An attribute of another type fails
    // the cast with ClassCastException.
    Collection busEntities = (Collection)session.getAttribute("busEntities");
    // A null value leaves delegate null, leaves Next disabled and skips the closing script. The
    // table still receives the null collection.
    Collection services = (Collection)session.getAttribute("services");


    // ----------------------------------------------------------------------------------------------
    //
    //  Action & Command ID
    //
    // ----------------------------------------------------------------------------------------------

    SimpleTableColumn.Delegate delegate = null;
    
    // --------------------------------------------------------------------------
    // Portlet Presentatin Context
    // --------------------------------------------------------------------------
    PortletPresentationContext ppc = PortletPresentationContext.
        getPortletPresentationContext(request);

    // --------------------------------------------------------------------------
    // Action URL
    // --------------------------------------------------------------------------
    String urlPrefix = ActionUrl.createPageURL(request, response) + "&" +
            ppc.getInstanceLabel();

    // --------------------------------------------------------------------------
    // Command ID's
    // --------------------------------------------------------------------------

    String searchBusinessServicesResultURL = urlPrefix + "_actionOverride=" +
    "/com/bea/alsb/console/uddi/pageflow/uddiimport/searchBusinessServicesResult";
    // The search action URL is used twice: the Search button's command and the target of
    // onSearchClick. Both must point to the same action.
    CommandId searchBusinessServicesResultCommand = new CommandId(
            searchBusinessServicesResultURL, null,
            AuthorizationConstants.UDDI_IMPORT);

    // -- Search
    String onSearchClick = "setActionAndSubmitForm('searchBusinessServiceForm','" + 
    searchBusinessServicesResultURL + "')";


    // Each action URL is urlPrefix plus "_actionOverride=" and an action path. urlPrefix ends with
    // the instance label, so no "&" separates the two. Example: page URL P and label L give
    // P&L_actionOverride=/…/updateSearchBusinessServicesResult.
    String updateSearchBusinessServicesResultURL = urlPrefix + "_actionOverride=" +
    "/com/bea/alsb/console/uddi/pageflow/uddiimport/updateSearchBusinessServicesResult";
    // This command is both the form's action and the table's sort link, so sorting posts back to
    // the same update action.
    CommandId updateSearchBusinessServicesResultCommand = new CommandId(
            updateSearchBusinessServicesResultURL, null, true,
            AuthorizationConstants.UDDI_IMPORT);

    // This action serves the Next button's command and its onNextClick target. It is also handed
    // to the checkbox delegate when services exist.
    String selectIndividualServicesURL = urlPrefix + "_actionOverride=" +
    "/com/bea/alsb/console/uddi/pageflow/uddiimport/selectIndividualServices";
    CommandId selectIndividualServicesCommand = new CommandId(
            selectIndividualServicesURL, null, true,
            AuthorizationConstants.UDDI_IMPORT);

    // --------------------------------------------------------------------------
    // wizard buttons - prev and next
    // --------------------------------------------------------------------------
    
    if (services != null) {
        // The delegate is built only when services exist and gets the collection size. Otherwise
        // the select column receives a null delegate.
        delegate = new UIHelper.SearchServicesDelegateCheckbox(
                services.size(), selectIndividualServicesCommand);
    }
    
    // Before submitting, the script sets the form parameter "currentPage" to
    // "searchBusServicesPage". The hidden input with id "currentPage", written after the buttons,
    // must keep that id and stay inside this form.
    String onNextClick = "JavaScript:setFormParam('searchBusinessServiceForm','currentPage','searchBusServicesPage');openPopup('true');setActionAndSubmitForm('searchBusinessServiceForm','" + 
            selectIndividualServicesURL + "')";

    // -- cancel/previous
    String uddiImportURL = urlPrefix + "_actionOverride=" +
    "/com/bea/alsb/console/uddi/pageflow/uddiimport/getRegistries_import&" + 
                        Utils.rewriteName(pageContext, "cancelClicked") + "=true";
    // The cancel URL appends the rewritten "cancelClicked" name set to true after the action path.
    // With prefix P&L and rewritten name N it reads
    // P&L_actionOverride=/…/getRegistries_import&N=true.
    CommandId uddiImportURLCommand = new CommandId(uddiImportURL, null, true,
        AuthorizationConstants.UDDI_IMPORT);
    // The browser is sent to the URL directly, without submitting the form, so field values on
    // this page are not posted.
    String onPrevClick = "JavaScript:setLocation('" + uddiImportURL + "');";


    // --------------------------------------------------------------------------
    // Utility Objects
    // --------------------------------------------------------------------------
    String serviceName = null;

    // prepare to retrieve the drop down menu of business entities
    Collection<ObjectPair> entityNames = new ArrayList<ObjectPair>();

    // Holds at most the one entity key from importDetails. If it stays empty the menu has no
    // preselected value.
    List<String> selectedValue = new ArrayList<String>(1);

    // The attribute must be a UDDIImportDetails or the cast throws ClassCastException, before any
    // tag has started.
    UDDIImportDetails importDetails = (UDDIImportDetails) session.getAttribute("importDetails");
    // Without importDetails, no entity is preselected and serviceName stays null, which later
    // renders an empty text field.
    if (importDetails!=null) {
        // The list gets exactly one entry here, matching its initial capacity of 1.
        selectedValue.add(importDetails.getEntityKey());
        // This name is used only to fill the service-name field's value. A null name gives the
        // same empty field as a missing importDetails.
        serviceName = importDetails.getServiceName();
    }
    // The "all" entry is added first on every render, so the menu has at least one option even
    // with no business entities.
    ObjectPair all = new ObjectPair(UDDIText.ALL.get(locale), "all");
    entityNames.add(all);
        
    // Each element must be a UDDIImportForm; any other type throws ClassCastException. Entries
    // keep the collection's iteration order after "all", with the name as label and the key as
    // value.
    if (busEntities!=null && busEntities.size()!=0) {
        // Only a non-null, non-empty collection is iterated. In the other two cases the menu keeps
        // just the "all" entry.
        Iterator iterator = busEntities.iterator();
        while(iterator.hasNext()) {
            UDDIImportForm uddiImportForm = (UDDIImportForm)iterator.next();
            // The menu label is the form's name and the submitted value its key.
            ObjectPair obj = new ObjectPair(uddiImportForm.getName(), uddiImportForm.getKey());
            // Keys are not de-duplicated, so two forms with the same key give two options with the
            // same value. Example: entities A with key ka and B with key kb yield the options
            // all/all, A/ka, B/kb, with the first label localized.
            entityNames.add(obj);
        }
    }
    
    // Example: resultsPage "true" with three services sets this true. "true" with an empty or null
    // collection leaves it false. A missing attribute leaves it false and selects the plain
    // titles.
    boolean resultsPage = false;
    // title is not shown as is. It is passed as the argument of
    // UDDI_IMPORT_SEARCH_BUS_SERVICE_TITLE.get when the header is rendered.
    UDDIText title = null;
    UDDIText titleHelp = null;
    // The flag must be a String or the cast throws. A missing attribute gives false, because
    // equalsIgnoreCase(null) is false. Case is ignored, so "TRUE" also counts.
    if ("true".equalsIgnoreCase((String)request.getAttribute("resultsPage"))) {
        // The null test comes before size() because calling size() on a null collection would
        // throw NullPointerException.
        if (services != null && services.size()>0) {
            // Next is enabled only when the flag is set and the search returned at least one
            // service. The title depends on the flag alone, so an empty search shows the
            // search-result title with Next disabled.
            resultsPage = true;
        }
        title = UDDIText.UDDI_IMPORT_STEP_TWO_TITLE_SEARCH;
        titleHelp = UDDIText.UDDI_IMPORT_STEP_TWO_TITLE_SEARCH_HELP;
    } else {
        // The plain step-two title and help are used whenever the flag is absent.
        title = UDDIText.UDDI_IMPORT_STEP_TWO_TITLE;
        titleHelp = UDDIText.UDDI_IMPORT_STEP_TWO_TITLE_HELP;
    }
    
    // May be null. It is handed unchanged to the form table as its validator.
    ValidationResult result = (ValidationResult)request.getAttribute("vrslt");
    // Overwritten in the session on every render of this page.
    session.setAttribute("custom_wait_message", UDDIText.WAIT_MESSAGE_IMPORT.get(request));
    
    // The click handlers above embed the literal 'searchBusinessServiceForm' rather than this
    // variable, so renaming the form means changing those strings as well.
    String formName = "searchBusinessServiceForm";
    String tableId = "uddi_srch_bus_svcs";
    // The rows-per-page value is looked up by tableId, so the table id, this lookup and the
    // closing script must all use the same string.
    int maxrows = Utils.getRowsPerPageForTable(request, tableId);

    byteWriter.write(block1Bytes, block1);


    // ----------------------------------------------------------------------------------------------
    //
    //  Page
    //
    // ----------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------
    // page/>
    // --------------------------------------------------------------------------
    {
        PageStart pageStartTag = null;
        int pageStartResult = 0;

        if (pageStartTag == null)
        {
            // The null check holds every time here, so each render builds fresh tag instances and
            // no tag object is shared between requests.
            pageStartTag = new PageStart();
            DependencyInjectionHelper.inject(pageContext, pageStartTag);
        }

        pageStartTag.setPageContext( pageContext );
        // Top-level tags get a null parent, so releaseTags stops after this tag, and activeTag
        // returns to null once it finishes.
        pageStartTag.setParent( null );
        pageStartTag.setBrowserTitle( UDDIText.UDDI_IMPORT_SEARCH_BUS_SERVICE_TITLE );
        pageStartTag.setJspId( "UDDIImport_SearchBusinessServices" );
        // activeTag is set just before doStartTag, so an exception from the tag's own start or end
        // reaches the catch block with this tag still recorded for release.
        activeTag = pageStartTag;
        // PageStart has no body here, so doEndTag follows at once whatever doStartTag returned.
        pageStartResult = pageStartTag.doStartTag();
        // SKIP_PAGE from doEndTag ends the request here. The tag is released through releaseTags,
        // and nothing after it, including PageEnd, is rendered.
        if (pageStartTag.doEndTag() == Tag.SKIP_PAGE)
        {
            // Cleared before the release so that, if releaseTags itself throws, the catch block
            // does not release the same tag a second time.
            activeTag = null;
            releaseTags(pageContext, pageStartTag);
            // Returning here skips everything after the tag, including the closing script and
            // renderPageEnd. No body is pushed at this point, so nothing needs popping.
            return;
        }

        // activeTag falls back to the parent before the release, so a later exception never
        // releases this finished tag a second time. The same pattern closes every tag below.
        activeTag = pageStartTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
        pageStartTag.release();
    }

    byteWriter.write(block0Bytes, block0);


    // ----------------------------------------------------------------------------------------------
    //
    // Page Header
    //
    // ----------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------
    // taskPageHeader.jspf/>
    // --------------------------------------------------------------------------
    {
        TaskPageHeader taskPageHeaderTag = null;
        int taskPageHeaderResult = 0;

        if (taskPageHeaderTag == null)
        {
            taskPageHeaderTag = new TaskPageHeader();
            DependencyInjectionHelper.inject(pageContext, taskPageHeaderTag);
        }

        taskPageHeaderTag.setPageContext( pageContext );
        taskPageHeaderTag.setParent( null );
        taskPageHeaderTag.setIcon( Icon.ICON_UDDI_16 );
        // The header title depends on whether this render is a search result, through title set
        // above.
        taskPageHeaderTag.setTitle( UDDIText.UDDI_IMPORT_SEARCH_BUS_SERVICE_TITLE.get(request, title) );
        // The description is the general import help text, whichever title was chosen.
        taskPageHeaderTag.setDescription( UDDIText.UDDI_IMPORT_TITLE_HELP );
        activeTag = taskPageHeaderTag;
        taskPageHeaderResult = taskPageHeaderTag.doStartTag();
        if (taskPageHeaderTag.doEndTag() == Tag.SKIP_PAGE)
        {
            activeTag = null;
            releaseTags(pageContext, taskPageHeaderTag);
            return;
        }

        // The header's parent is null, so activeTag is null again between the header and the form.
        activeTag = taskPageHeaderTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, taskPageHeaderTag);
        taskPageHeaderTag.release();
    }

    byteWriter.write(block1Bytes, block1);


    // ----------------------------------------------------------------------------------------------
    //
    // NewRow
    //
    // ----------------------------------------------------------------------------------------------
    if (renderNewRow(request, response, pageContext, activeTag, null)) return;

    byteWriter.write(block3Bytes, block3);


    // ----------------------------------------------------------------------------------------------
    //
    //  Summary Page - Search
    //
    // ----------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------
    // summaryTableForm/>
    // --------------------------------------------------------------------------
    {
        SummaryTableFormTag summaryTableTag = null;
        int summaryTableResult = 0;

        if (summaryTableTag == null)
        {
            summaryTableTag = new SummaryTableFormTag();
            DependencyInjectionHelper.inject(pageContext, summaryTableTag);
        }

        summaryTableTag.setPageContext( pageContext );
        summaryTableTag.setParent( null );
        // Posting the form targets the update action. Search and Next instead pass their own URLs
        // to setActionAndSubmitForm in their click handlers.
        summaryTableTag.setAction( updateSearchBusinessServicesResultCommand );
        // The same formName is passed to the table below and embedded in the scripts, so all of
        // them refer to this one form.
        summaryTableTag.setName( formName );
        activeTag = summaryTableTag;
        // What follows depends on this result. SKIP_BODY skips the body, EVAL_BODY_BUFFERED pushes
        // a buffer, and any other value writes the body straight into the current writer.
        summaryTableResult = summaryTableTag.doStartTag();
        // With SKIP_BODY nothing inside is rendered, but doEndTag below still runs.
        if (summaryTableResult != Tag.SKIP_BODY)
        {
            try
            {
                if (summaryTableResult == BodyTag.EVAL_BODY_BUFFERED)
                {
                    // From here every write goes into a buffered BodyContent that the tag
                    // consumes. out and byteWriter are always swapped together, because static
                    // blocks go through byteWriter and dynamic values through out.
                    out = pageContext.pushBody();
                    byteWriter = (ByteWriter)out;
                    summaryTableTag.setBodyContent((BodyContent) out);
                    // doInitBody is called once, only after a buffer was pushed and before the
                    // first pass of the body.
                    summaryTableTag.doInitBody();
                }

                // The body runs at least once and repeats while doAfterBody returns
                // EVAL_BODY_AGAIN. Each repetition writes the same nested markup again.
                do
                {
                    byteWriter.write(block4Bytes, block4);


                    // ----------------------------------------------------------------------------------------------
                    //
                    //  Form Table
                    //
                    // ----------------------------------------------------------------------------------------------
                    // --------------------------------------------------------------------------
                    // formTable/>
                    // --------------------------------------------------------------------------
                    {
                        FormTable formTableTag = null;
                        int formTableResult = 0;

                        if (formTableTag == null)
                        {
                            formTableTag = new FormTable();
                            DependencyInjectionHelper.inject(pageContext, formTableTag);
                        }

                        formTableTag.setPageContext( pageContext );
                        // Nested tags take the enclosing tag as parent, which is the chain
                        // releaseTags later walks.
                        formTableTag.setParent( summaryTableTag );
                        formTableTag.setValidator( result );
                        activeTag = formTableTag;
                        // The nested tags repeat the same start, body and end sequence as the
                        // summary form, and each buffered level pushes one more writer on top.
                        formTableResult = formTableTag.doStartTag();
                        if (formTableResult != Tag.SKIP_BODY)
                        {
                            try
                            {
                                // A buffered form table gets its own writer on top of any the
                                // summary form pushed. The two finally blocks pop them in reverse
                                // order, innermost first.
                                if (formTableResult == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    formTableTag.setBodyContent((BodyContent) out);
                                    formTableTag.doInitBody();
                                }

                                do
                                {
                                    byteWriter.write(block5Bytes, block5);


                                    // ----------------------------------------------------------------------------------------------
                                    //
                                    //  Business Entity
                                    //
                                    // ----------------------------------------------------------------------------------------------
                                    // --------------------------------------------------------------------------
                                    // simpleFormRow/>
                                    // --------------------------------------------------------------------------
                                    {
                                        SimpleFormRow busEntityRow = null;
                                        int busEntityRowResult = 0;

                                        if (busEntityRow == null)
                                        {
                                            busEntityRow = new SimpleFormRow();
                                            DependencyInjectionHelper.inject(pageContext, busEntityRow);
                                        }

                                        busEntityRow.setPageContext( pageContext );
                                        // The business-entity row, the service-name row and the
                                        // search-button row all take formTableTag as parent, so
                                        // they are siblings in the release chain.
                                        busEntityRow.setParent( formTableTag );
                                        busEntityRow.setLabel( UDDIText.BUSINESS_ENTITY );
                                        // The same text constant serves as both label and
                                        // description of this row.
                                        busEntityRow.setDescription( UDDIText.BUSINESS_ENTITY );
                                        activeTag = busEntityRow;
                                        busEntityRowResult = busEntityRow.doStartTag();
                                        if (busEntityRowResult != Tag.SKIP_BODY)
                                        {
                                            try
                                            {
                                                if (busEntityRowResult == BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.pushBody();
                                                    byteWriter = (ByteWriter)out;
                                                    busEntityRow.setBodyContent((BodyContent) out);
                                                    busEntityRow.doInitBody();
                                                }

                                                do
                                                {
                                                    byteWriter.write(block6Bytes, block6);


                                                    // ----------------------------------------------------------------------------------------------
                                                    //
                                                    //  Business Entities Drop Down Menu
                                                    //
                                                    // ----------------------------------------------------------------------------------------------
                                                    // --------------------------------------------------------------------------
                                                    // element/>
                                                    // --------------------------------------------------------------------------
                                                    {
                                                        Element busEntityElement = null;
                                                        int busEntityElementResult = 0;

                                                        if (busEntityElement == null)
                                                        {
                                                            busEntityElement = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, busEntityElement);
                                                        }

                                                        busEntityElement.setPageContext( pageContext );
                                                        busEntityElement.setParent( busEntityRow );
                                                        // The menu is posted under the name "entityKey".
                                                        busEntityElement.setName( "entityKey" );
                                                        // With type "menu", size 1 and the entityNames list,
                                                        // the element lists the localized "all" entry first,
                                                        // followed by one option per business entity.
                                                        busEntityElement.setType( (java.lang.String) JspRuntimeUtils.convertType("menu", java.lang.String.class, "type" ));
                                                        // The size is parsed from the literal "1". An
                                                        // unparsable literal would throw
                                                        // NumberFormatException while the page renders.
                                                        busEntityElement.setSize( Integer.valueOf(StringUtils.valueOf("1")) );
                                                        // The list was filled before any tag ran, so if the
                                                        // row body repeats, each pass lists the same
                                                        // options.
                                                        busEntityElement.setList( entityNames );
                                                        // Preselects the entity key from importDetails when
                                                        // one exists.
                                                        busEntityElement.setCheckedValues( selectedValue );
                                                        activeTag = busEntityElement;
                                                        busEntityElementResult = busEntityElement.doStartTag();
                                                        if (busEntityElement.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                            activeTag = null;
                                                            releaseTags(pageContext, busEntityElement);
                                                            // This return passes through the enclosing finally
                                                            // blocks, which pop each buffered body on the way
                                                            // out, so the writer stack is unwound even on this
                                                            // early exit.
                                                            return;
                                                        }

                                                        activeTag = busEntityElement.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, busEntityElement);
                                                        busEntityElement.release();
                                                    }

                                                    byteWriter.write(block5Bytes, block5);

                                                } while (busEntityRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            finally
                                            {
                                                // Mirrors the push condition exactly. The pop runs
                                                // in finally so the writer is restored even when the
                                                // body throws; an extra or missing pop would leave
                                                // the writer stack unbalanced.
                                                if (busEntityRowResult == BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.popBody();
                                                    byteWriter = (ByteWriter)out;
                                                }
                                            }
                                        }
                                        // Checked after the body loop and its finally, so a
                                        // SKIP_PAGE from the row leaves no body of its own pushed.
                                        if (busEntityRow.doEndTag() == Tag.SKIP_PAGE)
                                        {
                                            activeTag = null;
                                            releaseTags(pageContext, busEntityRow);
                                            return;
                                        }

                                        activeTag = busEntityRow.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, busEntityRow);
                                        busEntityRow.release();
                                    }

                                    byteWriter.write(block5Bytes, block5);

                                    // ----------------------------------------------------------------------------------------------
                                    //
                                    //  Service Name
                                    //
                                    // ----------------------------------------------------------------------------------------------
                                    // --------------------------------------------------------------------------
                                    // simpleFormRow/>
                                    // --------------------------------------------------------------------------
                                    {
                                        SimpleFormRow serviceNameRow = null;
                                        int serviceNameRowResult = 0;

                                        if (serviceNameRow == null)
                                        {
                                            serviceNameRow = new SimpleFormRow();
                                            DependencyInjectionHelper.inject(pageContext, serviceNameRow);
                                        }

                                        serviceNameRow.setPageContext( pageContext );
                                        serviceNameRow.setParent( formTableTag );
                                        serviceNameRow.setLabel( UDDIText.SERVICE_NAME );
                                        // Unlike the business-entity row, this row's label and
                                        // description use different text constants.
                                        serviceNameRow.setDescription( UDDIText.SERVICE_NAME_HELP );
                                        activeTag = serviceNameRow;
                                        serviceNameRowResult = serviceNameRow.doStartTag();
                                        if (serviceNameRowResult != Tag.SKIP_BODY)
                                        {
                                            try
                                            {
                                                if (serviceNameRowResult == BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.pushBody();
                                                    byteWriter = (ByteWriter)out;
                                                    serviceNameRow.setBodyContent((BodyContent) out);
                                                    serviceNameRow.doInitBody();
                                                }

                                                do
                                                {
                                                    byteWriter.write(block7Bytes, block7);

                                                    // Dynamic values go through out.print and fixed
                                                    // blocks through byteWriter. Both name the same
                                                    // writer object, so the output keeps its order.
                                                    out.print( String.valueOf(Utils.rewriteName(pageContext, "serviceName")) );
                                                    byteWriter.write(block8Bytes, block8);

                                                    // The null test runs first, so Utils.encodeHTML is
                                                    // called only with a non-null name.
                                                    out.print( String.valueOf(serviceName == null ? "" : Utils.encodeHTML(serviceName)) );
                                                    byteWriter.write(block9Bytes, block9);

                                                } while (serviceNameRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            finally
                                            {
                                                if (serviceNameRowResult == BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.popBody();
                                                    byteWriter = (ByteWriter)out;
                                                }
                                            }
                                        }
                                        if (serviceNameRow.doEndTag() == Tag.SKIP_PAGE)
                                        {
                                            activeTag = null;
                                            releaseTags(pageContext, serviceNameRow);
                                            return;
                                        }

                                        activeTag = serviceNameRow.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, serviceNameRow);
                                        serviceNameRow.release();
                                    }

                                    byteWriter.write(block5Bytes, block5);


                                    // ----------------------------------------------------------------------------------------------
                                    //
                                    //  Search Button
                                    //
                                    // ----------------------------------------------------------------------------------------------
                                    // --------------------------------------------------------------------------
                                    // defaultFormRow/>
                                    // --------------------------------------------------------------------------
                                    {
                                        // Unlike the two SimpleFormRows above, this row gets no
                                        // label or description, only a column span.
                                        DefaultFormRow wideRow = null;
                                        int wideRowResult = 0;

                                        if (wideRow == null)
                                        {
                                            wideRow = new DefaultFormRow();
                                            DependencyInjectionHelper.inject(pageContext, wideRow);
                                        }

                                        wideRow.setPageContext( pageContext );
                                        wideRow.setParent( formTableTag );
                                        // The row spans 3 columns. The cell inside also spans 3,
                                        // and the button inside it spans 2.
                                        wideRow.setColspan( Integer.valueOf(StringUtils.valueOf("3")) );
                                        activeTag = wideRow;
                                        wideRowResult = wideRow.doStartTag();
                                        if (wideRowResult != Tag.SKIP_BODY)
                                        {
                                            try
                                            {
                                                if (wideRowResult == BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.pushBody();
                                                    byteWriter = (ByteWriter)out;
                                                    wideRow.setBodyContent((BodyContent) out);
                                                    wideRow.doInitBody();
                                                }

                                                do
                                                {
                                                    byteWriter.write(block6Bytes, block6);

                                                    // --------------------------------------------------------------------------
                                                    // defaultFormCell/>
                                                    // --------------------------------------------------------------------------
                                                    {
                                                        DefaultFormCell wideCell = null;
                                                        int wideCellResult = 0;

                                                        if (wideCell == null)
                                                        {
                                                            wideCell = new DefaultFormCell();
                                                            DependencyInjectionHelper.inject(pageContext, wideCell);
                                                        }

                                                        wideCell.setPageContext( pageContext );
                                                        // The cell's parent is the row, not the form table,
                                                        // so the release chain for the search button is
                                                        // searchButton, wideCell, wideRow, formTableTag,
                                                        // summaryTableTag.
                                                        wideCell.setParent( wideRow );
                                                        wideCell.setColspan( Integer.valueOf(StringUtils.valueOf("3")) );
                                                        activeTag = wideCell;
                                                        wideCellResult = wideCell.doStartTag();
                                                        if (wideCellResult != Tag.SKIP_BODY)
                                                        {
                                                            try
                                                            {
                                                                if (wideCellResult == BodyTag.EVAL_BODY_BUFFERED)
                                                                {
                                                                    out = pageContext.pushBody();
                                                                    byteWriter = (ByteWriter)out;
                                                                    wideCell.setBodyContent((BodyContent) out);
                                                                    wideCell.doInitBody();
                                                                }

                                                                do
                                                                {
                                                                    byteWriter.write(block10Bytes, block10);


                                                                    // --------------------------------------------------------------------------
                                                                    // element/>
                                                                    // --------------------------------------------------------------------------
                                                                    {
                                                                        Element searchButton = null;
                                                                        int searchButtonResult = 0;

                                                                        if (searchButton == null)
                                                                        {
                                                                            searchButton = new Element();
                                                                            DependencyInjectionHelper.inject(pageContext, searchButton);
                                                                        }

                                                                        searchButton.setPageContext( pageContext );
                                                                        searchButton.setParent( wideCell );
                                                                        // Search uses type "button", while the wizard
                                                                        // buttons below use "buttonControlOnly".
                                                                        searchButton.setType( (java.lang.String) JspRuntimeUtils.convertType("button", java.lang.String.class, "type" ));
                                                                        searchButton.setName( "search" );
                                                                        // The button label is localized with the request
                                                                        // locale.
                                                                        searchButton.setValue( Text.SEARCH.get(locale) );
                                                                        // Example: with search URL U, this handler reads
                                                                        // setActionAndSubmitForm('searchBusinessServiceForm','U').
                                                                        searchButton.setOnClick( onSearchClick );
                                                                        // The command carries the same search URL and the
                                                                        // UDDI_IMPORT constant as the one behind
                                                                        // onSearchClick, so both name one action.
                                                                        searchButton.setCommandId( searchBusinessServicesResultCommand );
                                                                        // The button spans 2 of the cell's 3 columns.
                                                                        searchButton.setColspan( Integer.valueOf(StringUtils.valueOf("2")) );
                                                                        activeTag = searchButton;
                                                                        searchButtonResult = searchButton.doStartTag();
                                                                        // A button that asks to skip the page ends the
                                                                        // request before the other rows are written.
                                                                        if (searchButton.doEndTag() == Tag.SKIP_PAGE)
                                                                        {
                                                                            activeTag = null;
                                                                            releaseTags(pageContext, searchButton);
                                                                            return;
                                                                        }

                                                                        activeTag = searchButton.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, searchButton);
                                                                        searchButton.release();
                                                                    }

                                                                    byteWriter.write(block6Bytes, block6);

                                                                } while (wideCell.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                            }
                                                            finally
                                                            {
                                                                if (wideCellResult == BodyTag.EVAL_BODY_BUFFERED)
                                                                {
                                                                    out = pageContext.popBody();
                                                                    byteWriter = (ByteWriter)out;
                                                                }
                                                            }
                                                        }
                                                        // The cell is ended after its finally block, so its
                                                        // buffered body, if any, is already popped when
                                                        // doEndTag runs.
                                                        if (wideCell.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                            activeTag = null;
                                                            releaseTags(pageContext, wideCell);
                                                            return;
                                                        }

                                                        activeTag = wideCell.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, wideCell);
                                                        wideCell.release();
                                                    }

                                                    byteWriter.write(block5Bytes, block5);

                                                } while (wideRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            finally
                                            {
                                                if (wideRowResult == BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.popBody();
                                                    byteWriter = (ByteWriter)out;
                                                }
                                            }
                                        }
                                        if (wideRow.doEndTag() == Tag.SKIP_PAGE)
                                        {
                                            activeTag = null;
                                            releaseTags(pageContext, wideRow);
                                            return;
                                        }

                                        activeTag = wideRow.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, wideRow);
                                        wideRow.release();
                                    }

                                    byteWriter.write(block4Bytes, block4);

                                } while (formTableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            }
                            finally
                            {
                                if (formTableResult == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                }
                            }
                        }
                        if (formTableTag.doEndTag() == Tag.SKIP_PAGE)
                        {
                            activeTag = null;
                            releaseTags(pageContext, formTableTag);
                            return;
                        }

                        activeTag = formTableTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, formTableTag);
                        formTableTag.release();
                    }

                    // activeTag is summaryTableTag again at this point, restored from
                    // formTableTag.getParent(). renderSpacerRow receives it as its initial tag and
                    // the form as parent.
                    byteWriter.write(block4Bytes, block4);

                    // A true result means a tag asked to skip the page and has already been
                    // released, so rendering stops here.
                    if (renderSpacerRow(request, response, pageContext, activeTag, summaryTableTag)) return;

                    byteWriter.write(block4Bytes, block4);


                    // ----------------------------------------------------------------------------------------------
                    //
                    // services Table
                    //
                    // ----------------------------------------------------------------------------------------------
                    // --------------------------------------------------------------------------
                    // taskPageHeader.jspf/>
                    // --------------------------------------------------------------------------
                    {
                        TaskPageHeader servicesHeader = null;
                        int servicesHeaderResult = 0;

                        if (servicesHeader == null)
                        {
                            servicesHeader = new TaskPageHeader();
                            DependencyInjectionHelper.inject(pageContext, servicesHeader);
                        }

                        servicesHeader.setPageContext( pageContext );
                        // The services header, the services cell and the buttons cell take
                        // summaryTableTag as parent, which makes them siblings of the form table.
                        servicesHeader.setParent( summaryTableTag );
                        // The same text constant is used as both title and description.
                        servicesHeader.setTitle( UDDIText.BUSINESS_SERVICES );
                        servicesHeader.setDescription( UDDIText.BUSINESS_SERVICES );
                        // The border class on this header and "buttons_no_top_border" on the
                        // button cell are set separately.
                        servicesHeader.setClass( (java.lang.String) JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", java.lang.String.class, "class" ));
                        activeTag = servicesHeader;
                        servicesHeaderResult = servicesHeader.doStartTag();
                        if (servicesHeader.doEndTag() == Tag.SKIP_PAGE)
                        {
                            activeTag = null;
                            releaseTags(pageContext, servicesHeader);
                            return;
                        }

                        activeTag = servicesHeader.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, servicesHeader);
                        servicesHeader.release();
                    }

                    byteWriter.write(block4Bytes, block4);

                    // --------------------------------------------------------------------------
                    // element/>
                    // --------------------------------------------------------------------------
                    {
                        Element servicesCell = null;
                        int servicesCellResult = 0;

                        if (servicesCell == null)
                        {
                            servicesCell = new Element();
                            DependencyInjectionHelper.inject(pageContext, servicesCell);
                        }

                        servicesCell.setPageContext( pageContext );
                        servicesCell.setParent( summaryTableTag );
                        // The services table sits in its own "newrowcell" element directly under
                        // the summary form.
                        servicesCell.setType( (java.lang.String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type" ));
                        activeTag = servicesCell;
                        servicesCellResult = servicesCell.doStartTag();
                        // If the services cell skips its body, the table and its columns are not
                        // rendered at all, yet the cell's doEndTag still runs.
                        if (servicesCellResult != Tag.SKIP_BODY)
                        {
                            try
                            {
                                if (servicesCellResult == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    servicesCell.setBodyContent((BodyContent) out);
                                    servicesCell.doInitBody();
                                }

                                do
                                {
                                    byteWriter.write(block5Bytes, block5);

                                    // ----------------------------------------------------------------------------------------------
                                    //
                                    //  simpeTable
                                    //
                                    // ----------------------------------------------------------------------------------------------
                                    // --------------------------------------------------------------------------
                                    // simpleTable/>
                                    // --------------------------------------------------------------------------
                                    {
                                        SimpleTableTag servicesTable = null;
                                        int servicesTableResult = 0;

                                        if (servicesTable == null)
                                        {
                                            servicesTable = new SimpleTableTag();
                                            DependencyInjectionHelper.inject(pageContext, servicesTable);
                                        }

                                        servicesTable.setPageContext( pageContext );
                                        // The table's parent is the services cell, so its chain on
                                        // failure is servicesTable, servicesCell, summaryTableTag.
                                        servicesTable.setParent( servicesCell );
                                        // Must equal tableId as used in the rows-per-page lookup
                                        // and the script.
                                        servicesTable.setId( tableId );
                                        servicesTable.setCollection( services );
                                        // Both boolean options are parsed from the literal "true".
                                        servicesTable.setToSubmitForm( Boolean.valueOf(StringUtils.valueOf("true")) );
                                        servicesTable.setPreferences( Boolean.valueOf(StringUtils.valueOf("true")) );
                                        // maxrows was looked up by tableId before any tag ran.
                                        servicesTable.setMaxRows( maxrows );
                                        // Text used by the table when the collection is null or
                                        // empty, the case where no search has run or nothing
                                        // matched.
                                        servicesTable.setNullOrEmptyString( Text.NO_DATA_BUSINESS_SERVICE.get(request) );
                                        // Sorting reuses the update command, the same one set as
                                        // the form action.
                                        servicesTable.setSortLink( updateSearchBusinessServicesResultCommand );
                                        servicesTable.setWrap( (java.lang.String) JspRuntimeUtils.convertType("force", java.lang.String.class, "wrap" ));
                                        // Must match the summary form's name so that actions from
                                        // the table submit that form.
                                        servicesTable.setFormName( formName );
                                        activeTag = servicesTable;
                                        // The columns below are started from inside the table's
                                        // body, so each one runs after the table's doStartTag and
                                        // before its doEndTag.
                                        servicesTableResult = servicesTable.doStartTag();
                                        if (servicesTableResult != Tag.SKIP_BODY)
                                        {
                                            try
                                            {
                                                if (servicesTableResult == BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.pushBody();
                                                    byteWriter = (ByteWriter)out;
                                                    servicesTable.setBodyContent((BodyContent) out);
                                                    servicesTable.doInitBody();
                                                }

                                                do
                                                {
                                                    byteWriter.write(block11Bytes, block11);

                                                    // --------------------------------------------------------------------------
                                                    // simpleColumn/>
                                                    // --------------------------------------------------------------------------
                                                    {
                                                        SimpleColumnTag selectColumn = null;
                                                        int selectColumnResult = 0;

                                                        if (selectColumn == null)
                                                        {
                                                            selectColumn = new SimpleColumnTag();
                                                            DependencyInjectionHelper.inject(pageContext, selectColumn);
                                                        }

                                                        selectColumn.setPageContext( pageContext );
                                                        // All four columns take the table as parent and are
                                                        // started in this order: select, name, description,
                                                        // business entity.
                                                        selectColumn.setParent( servicesTable );
                                                        // The select column names no bean attribute; its
                                                        // cells come from the delegate set below.
                                                        selectColumn.setAttribute( (java.lang.String) JspRuntimeUtils.convertType("", java.lang.String.class, "attribute" ));
                                                        // The widths add up to 100%: 4 + 30 + 36 + 30.
                                                        selectColumn.setWidth( (java.lang.String) JspRuntimeUtils.convertType("4%", java.lang.String.class, "width" ));
                                                        // The three preference values differ per column: the
                                                        // select column uses SHOW_ONLY, name uses REQUIRED,
                                                        // and description and business entity use SHOW.
                                                        selectColumn.setPreference( Utils.ColumnPreference.SHOW_ONLY.toString() );
                                                        // Null when there are no services, as set above.
                                                        selectColumn.setDelegate( delegate );
                                                        activeTag = selectColumn;
                                                        selectColumnResult = selectColumn.doStartTag();
                                                        if (selectColumn.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                            activeTag = null;
                                                            releaseTags(pageContext, selectColumn);
                                                            return;
                                                        }

                                                        activeTag = selectColumn.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, selectColumn);
                                                        selectColumn.release();
                                                    }

                                                    byteWriter.write(block11Bytes, block11);

                                                    // --------------------------------------------------------------------------
                                                    // simpleColumn/>
                                                    // --------------------------------------------------------------------------
                                                    {
                                                        SimpleColumnTag nameColumn = null;
                                                        int nameColumnResult = 0;

                                                        if (nameColumn == null)
                                                        {
                                                            nameColumn = new SimpleColumnTag();
                                                            DependencyInjectionHelper.inject(pageContext, nameColumn);
                                                        }

                                                        nameColumn.setPageContext( pageContext );
                                                        nameColumn.setParent( servicesTable );
                                                        // The name, description and business-entity columns
                                                        // each set an attribute string, a width, a header, a
                                                        // preference and ascending sorting. The select
                                                        // column sets no header and no sorting.
                                                        nameColumn.setAttribute( (java.lang.String) JspRuntimeUtils.convertType("name", java.lang.String.class, "attribute" ));
                                                        nameColumn.setWidth( (java.lang.String) JspRuntimeUtils.convertType("30%", java.lang.String.class, "width" ));
                                                        nameColumn.setHeader( UDDIText.NAME );
                                                        nameColumn.setPreference( Utils.ColumnPreference.REQUIRED.toString() );
                                                        // Name, description and business-entity columns all
                                                        // declare ascending sorting.
                                                        nameColumn.setSorting( (java.lang.String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting" ));
                                                        activeTag = nameColumn;
                                                        nameColumnResult = nameColumn.doStartTag();
                                                        if (nameColumn.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                            activeTag = null;
                                                            releaseTags(pageContext, nameColumn);
                                                            return;
                                                        }

                                                        activeTag = nameColumn.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, nameColumn);
                                                        nameColumn.release();
                                                    }

                                                    byteWriter.write(block11Bytes, block11);

                                                    // --------------------------------------------------------------------------
                                                    // simpleColumn/>
                                                    // --------------------------------------------------------------------------
                                                    {
                                                        SimpleColumnTag descriptionColumn = null;
                                                        int descriptionColumnResult = 0;

                                                        if (descriptionColumn == null)
                                                        {
                                                            descriptionColumn = new SimpleColumnTag();
                                                            DependencyInjectionHelper.inject(pageContext, descriptionColumn);
                                                        }

                                                        descriptionColumn.setPageContext( pageContext );
                                                        descriptionColumn.setParent( servicesTable );
                                                        descriptionColumn.setAttribute( (java.lang.String) JspRuntimeUtils.convertType("description", java.lang.String.class, "attribute" ));
                                                        descriptionColumn.setWidth( (java.lang.String) JspRuntimeUtils.convertType("36%", java.lang.String.class, "width" ));
                                                        descriptionColumn.setHeader( UDDIText.DESCRIPTION );
                                                        descriptionColumn.setPreference( Utils.ColumnPreference.SHOW.toString() );
                                                        descriptionColumn.setSorting( (java.lang.String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting" ));
                                                        activeTag = descriptionColumn;
                                                        descriptionColumnResult = descriptionColumn.doStartTag();
                                                        if (descriptionColumn.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                            activeTag = null;
                                                            releaseTags(pageContext, descriptionColumn);
                                                            return;
                                                        }

                                                        activeTag = descriptionColumn.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, descriptionColumn);
                                                        descriptionColumn.release();
                                                    }

                                                    byteWriter.write(block11Bytes, block11);

                                                    // --------------------------------------------------------------------------
                                                    // simpleColumn/>
                                                    // --------------------------------------------------------------------------
                                                    {
                                                        SimpleColumnTag busEntityColumn = null;
                                                        int busEntityColumnResult = 0;

                                                        if (busEntityColumn == null)
                                                        {
                                                            busEntityColumn = new SimpleColumnTag();
                                                            DependencyInjectionHelper.inject(pageContext, busEntityColumn);
                                                        }

                                                        busEntityColumn.setPageContext( pageContext );
                                                        busEntityColumn.setParent( servicesTable );
                                                        busEntityColumn.setAttribute( (java.lang.String) JspRuntimeUtils.convertType("busEntityName", java.lang.String.class, "attribute" ));
                                                        busEntityColumn.setWidth( (java.lang.String) JspRuntimeUtils.convertType("30%", java.lang.String.class, "width" ));
                                                        // The business-entity header reuses the constant
                                                        // that labels the menu row above.
                                                        busEntityColumn.setHeader( UDDIText.BUSINESS_ENTITY );
                                                        busEntityColumn.setPreference( Utils.ColumnPreference.SHOW.toString() );
                                                        busEntityColumn.setSorting( (java.lang.String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting" ));
                                                        activeTag = busEntityColumn;
                                                        busEntityColumnResult = busEntityColumn.doStartTag();
                                                        if (busEntityColumn.doEndTag() == Tag.SKIP_PAGE)
                                                        {
                                                            activeTag = null;
                                                            releaseTags(pageContext, busEntityColumn);
                                                            return;
                                                        }

                                                        activeTag = busEntityColumn.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, busEntityColumn);
                                                        busEntityColumn.release();
                                                    }

                                                    byteWriter.write(block5Bytes, block5);

                                                } while (servicesTable.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            finally
                                            {
                                                if (servicesTableResult == BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.popBody();
                                                    byteWriter = (ByteWriter)out;
                                                }
                                            }
                                        }
                                        if (servicesTable.doEndTag() == Tag.SKIP_PAGE)
                                        {
                                            activeTag = null;
                                            releaseTags(pageContext, servicesTable);
                                            return;
                                        }

                                        activeTag = servicesTable.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, servicesTable);
                                        servicesTable.release();
                                    }

                                    byteWriter.write(block12Bytes, block12);

                                } while (servicesCell.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            }
                            finally
                            {
                                if (servicesCellResult == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                }
                            }
                        }
                        if (servicesCell.doEndTag() == Tag.SKIP_PAGE)
                        {
                            activeTag = null;
                            releaseTags(pageContext, servicesCell);
                            return;
                        }

                        activeTag = servicesCell.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, servicesCell);
                        servicesCell.release();
                    }

                    byteWriter.write(block12Bytes, block12);

                    // --------------------------------------------------------------------------
                    // element/>
                    // --------------------------------------------------------------------------
                    {
                        Element buttonsCell = null;
                        int buttonsCellResult = 0;

                        if (buttonsCell == null)
                        {
                            buttonsCell = new Element();
                            DependencyInjectionHelper.inject(pageContext, buttonsCell);
                        }

                        buttonsCell.setPageContext( pageContext );
                        // The buttons cell has the summary form as parent, so its chain on failure
                        // is whichever button is open, then buttonsCell, then summaryTableTag.
                        buttonsCell.setParent( summaryTableTag );
                        // The buttons sit in a separate "newrowcell" with a fixed height of 29 and
                        // the "buttons_no_top_border" class.
                        buttonsCell.setType( (java.lang.String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type" ));
                        // The height is a String, not a number.
                        buttonsCell.setHeight( (java.lang.String) JspRuntimeUtils.convertType("29", java.lang.String.class, "height" ));
                        buttonsCell.setClass( (java.lang.String) JspRuntimeUtils.convertType("buttons_no_top_border", java.lang.String.class, "class" ));
                        activeTag = buttonsCell;
                        buttonsCellResult = buttonsCell.doStartTag();
                        if (buttonsCellResult != Tag.SKIP_BODY)
                        {
                            try
                            {
                                if (buttonsCellResult == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    buttonsCell.setBodyContent((BodyContent) out);
                                    buttonsCell.doInitBody();
                                }

                                do
                                {
                                    byteWriter.write(block13Bytes, block13);


                                    // --------------------------------------------------------------------------
                                    // element/>
                                    // --------------------------------------------------------------------------
                                    {
                                        Element backButton = null;
                                        int backButtonResult = 0;

                                        if (backButton == null)
                                        {
                                            backButton = new Element();
                                            DependencyInjectionHelper.inject(pageContext, backButton);
                                        }

                                        backButton.setPageContext( pageContext );
                                        backButton.setParent( buttonsCell );
                                        // All three wizard buttons use type "buttonControlOnly"
                                        // and share this cell. They are started in the order Back,
                                        // Next, Cancel, with block 13 whitespace between them.
                                        backButton.setType( (java.lang.String) JspRuntimeUtils.convertType("buttonControlOnly", java.lang.String.class, "type" ));
                                        backButton.setName( "back" );
                                        // The label is built by joining two localized strings,
                                        // prefix first.
                                        backButton.setValue( Text.PREV_PREFIX.get(locale) + Text.BACK.get(locale) );
                                        // Example: with cancel URL C, this handler reads
                                        // JavaScript:setLocation('C');
                                        backButton.setOnClick( onPrevClick );
                                        backButton.setCommandId( uddiImportURLCommand );
                                        activeTag = backButton;
                                        backButtonResult = backButton.doStartTag();
                                        if (backButton.doEndTag() == Tag.SKIP_PAGE)
                                        {
                                            activeTag = null;
                                            releaseTags(pageContext, backButton);
                                            return;
                                        }

                                        activeTag = backButton.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, backButton);
                                        backButton.release();
                                    }

                                    byteWriter.write(block13Bytes, block13);

                                    // --------------------------------------------------------------------------
                                    // element/>
                                    // --------------------------------------------------------------------------
                                    {
                                        Element nextButton = null;
                                        int nextButtonResult = 0;

                                        if (nextButton == null)
                                        {
                                            nextButton = new Element();
                                            DependencyInjectionHelper.inject(pageContext, nextButton);
                                        }

                                        nextButton.setPageContext( pageContext );
                                        nextButton.setParent( buttonsCell );
                                        nextButton.setType( (java.lang.String) JspRuntimeUtils.convertType("buttonControlOnly", java.lang.String.class, "type" ));
                                        nextButton.setName( "next" );
                                        // Same pattern as Back, with the suffix appended after the
                                        // localized word.
                                        nextButton.setValue( Text.NEXT.get(locale) + Text.NEXT_SUFFIX.get(locale) );
                                        // onNextClick runs three calls in order: setFormParam for
                                        // currentPage, then openPopup('true'), then
                                        // setActionAndSubmitForm with the
                                        // select-individual-services URL.
                                        nextButton.setOnClick( onNextClick );
                                        // The command and the onNextClick target both use
                                        // selectIndividualServicesURL.
                                        nextButton.setCommandId( selectIndividualServicesCommand );
                                        // Disabled unless resultsPage, so Next cannot be pressed
                                        // with no services listed.
                                        nextButton.setDisabled( !resultsPage );
                                        activeTag = nextButton;
                                        nextButtonResult = nextButton.doStartTag();
                                        // As with every tag here, SKIP_PAGE from one button stops
                                        // the rest of the page.
                                        if (nextButton.doEndTag() == Tag.SKIP_PAGE)
                                        {
                                            activeTag = null;
                                            releaseTags(pageContext, nextButton);
                                            return;
                                        }

                                        activeTag = nextButton.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, nextButton);
                                        nextButton.release();
                                    }

                                    byteWriter.write(block13Bytes, block13);

                                    // --------------------------------------------------------------------------
                                    // element/>
                                    // --------------------------------------------------------------------------
                                    {
                                        Element cancelButton = null;
                                        int cancelButtonResult = 0;

                                        if (cancelButton == null)
                                        {
                                            cancelButton = new Element();
                                            DependencyInjectionHelper.inject(pageContext, cancelButton);
                                        }

                                        cancelButton.setPageContext( pageContext );
                                        cancelButton.setParent( buttonsCell );
                                        cancelButton.setType( (java.lang.String) JspRuntimeUtils.convertType("buttonControlOnly", java.lang.String.class, "type" ));
                                        cancelButton.setName( "cancel" );
                                        cancelButton.setValue( Text.CANCEL.get(locale) );
                                        // Cancel reuses Back's handler and command; only the label
                                        // differs.
                                        cancelButton.setOnClick( onPrevClick );
                                        cancelButton.setCommandId( uddiImportURLCommand );
                                        activeTag = cancelButton;
                                        cancelButtonResult = cancelButton.doStartTag();
                                        if (cancelButton.doEndTag() == Tag.SKIP_PAGE)
                                        {
                                            activeTag = null;
                                            releaseTags(pageContext, cancelButton);
                                            return;
                                        }

                                        activeTag = cancelButton.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, cancelButton);
                                        cancelButton.release();
                                    }

                                    byteWriter.write(block12Bytes, block12);

                                } while (buttonsCell.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            }
                            finally
                            {
                                if (buttonsCellResult == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                }
                            }
                        }
                        if (buttonsCell.doEndTag() == Tag.SKIP_PAGE)
                        {
                            activeTag = null;
                            releaseTags(pageContext, buttonsCell);
                            return;
                        }

                        // The cell's parent is the summary form, so activeTag returns to
                        // summaryTableTag before the hidden inputs are written.
                        activeTag = buttonsCell.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, buttonsCell);
                        buttonsCell.release();
                    }

                    // Two hidden inputs follow, each with a rewritten name, a plain id
                    // ("currentPage", "backButton") and an empty value. Their values are set only
                    // by client-side script.
                    byteWriter.write(block14Bytes, block14);

                    // Example: if rewriteName turns "currentPage" into N, the first input reads
                    // <input type="hidden" name="N" id="currentPage" value=""/>.
                    out.print( String.valueOf(Utils.rewriteName(pageContext, "currentPage")) );
                    byteWriter.write(block15Bytes, block15);

                    // The id is the bare literal while the name is rewritten. setFormParam in
                    // onNextClick passes the bare 'currentPage'.
                    out.print( String.valueOf("currentPage") );
                    byteWriter.write(block16Bytes, block16);

                    // The second input has the same shape, with the rewritten "backButton" as name
                    // and the bare literal as id.
                    out.print( String.valueOf(Utils.rewriteName(pageContext, "backButton")) );
                    byteWriter.write(block15Bytes, block15);

                    out.print( String.valueOf("backButton") );
                    // Both hidden inputs are written inside the summary form's body, after the
                    // buttons cell has finished.
                    byteWriter.write(block17Bytes, block17);

                } while (summaryTableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            finally
            {
                if (summaryTableResult == BodyTag.EVAL_BODY_BUFFERED)
                {
                    out = pageContext.popBody();
                    byteWriter = (ByteWriter)out;
                }
            }
        }
        if (summaryTableTag.doEndTag() == Tag.SKIP_PAGE)
        {
            activeTag = null;
            releaseTags(pageContext, summaryTableTag);
            return;
        }

        // The summary form is top-level, so activeTag is null again before the trailing blocks and
        // script, and an exception there releases no tag.
        activeTag = summaryTableTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, summaryTableTag);
        summaryTableTag.release();
    }

    byteWriter.write(block1Bytes, block1);

    byteWriter.write(block1Bytes, block1);

                // Checked again because the script assumes a table with rows. With a null or empty
                // collection no script is written at all.
                if (services != null && services.size()>0) {
                // Output for three services, where K stands for the rewritten
                // "selectedServiceKeys" name: updateSelectAllHeaderCheckBoxOnPageLoad('K' ,
                // 'searchBusinessServiceForm', 'headerCheckBoxName'); then
                // updateTableRowsBgColorOnPageLoad('headerCheckBoxName', 'K' ,
                // 'searchBusinessServiceForm', 'uddi_srch_bus_svcs', 3);
                byteWriter.write(block18Bytes, block18);

                    // rewriteName for "selectedServiceKeys" is called once per script call; its
                    // result is not stored in a local.
                    out.print( String.valueOf(Utils.rewriteName(pageContext, "selectedServiceKeys")) );
                    byteWriter.write(block19Bytes, block19);

                    out.print( String.valueOf(formName) );
                    byteWriter.write(block20Bytes, block20);

                    // "headerCheckBoxName" is passed as a literal: it is the third argument of the
                    // first call and the first argument of the second.
                    out.print( String.valueOf("headerCheckBoxName") );
                    byteWriter.write(block21Bytes, block21);

                    out.print( String.valueOf("headerCheckBoxName") );
                    byteWriter.write(block20Bytes, block20);

                    out.print( String.valueOf(Utils.rewriteName(pageContext, "selectedServiceKeys")) );
                    byteWriter.write(block19Bytes, block19);

                    out.print( String.valueOf(formName) );
                    byteWriter.write(block20Bytes, block20);

                    // tableId ties the script to the table rendered above with the same id.
                    out.print( String.valueOf(tableId) );
                    byteWriter.write(block22Bytes, block22);

                    // The count is the whole collection's size, not maxrows. With 50 services and
                    // 10 rows per page it prints 50.
                    out.print( String.valueOf(services.size()) );
                    byteWriter.write(block23Bytes, block23);

                }

        // Written after the optional script and before the page end.
        byteWriter.write(block0Bytes, block0);


    // ----------------------------------------------------------------------------------------------
    //
    //  Page End
    //
    // ----------------------------------------------------------------------------------------------
    if (renderPageEnd(request, response, pageContext, activeTag, null)) return;

            } catch (Throwable throwable) {
                // SkipPageException means a tag asked for evaluation to stop. It is absorbed
                // without popping bodies, releasing tags or invoking the error page.
                if (!(throwable instanceof SkipPageException)){
                    // Pops every body pushed by the nested tags until the writer is the response
                    // writer again, so the error handling writes to the real output rather than a
                    // discarded buffer.
                    while (out != null && out != originalOut) {
                        // Each pop returns the writer that encloses the current body. With two
                        // nested buffers open, it pops twice before out equals originalOut.
                        out = pageContext.popBody();
                    }

                    // activeTag always names the innermost tag still open, or null between tags.
                    // Releasing it walks up to every enclosing open tag.
                    releaseTags(pageContext, activeTag);

                    // Forwards to the error page given to getPageContext,
                    // "/jsp/main/ErrorPage.jsp".
                    pageContext.handlePageException(throwable);
                }
            }
    }

    // ----------------------------------------------------------------------------------------------
    //
    // NewRow
    //
    // ----------------------------------------------------------------------------------------------
    private boolean renderNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag initialTag, JspTag parent)
        throws Throwable {

        // This activeTag is local. The caller's own activeTag still names the enclosing open tag
        // for its exception cleanup.
        JspTag activeTag = initialTag;
        // The writer is read from pageContext at call time, so output goes to whichever body is
        // current. For the spacer row that is the summary form's body if it was pushed.
        JspWriter out = pageContext.getOut();
        // The cast assumes the current writer, buffered or not, is a ByteWriter, the same rule as
        // in _jspService.
        ByteWriter byteWriter = (ByteWriter)out;

        // --------------------------------------------------------------------------
        // newRow/>
        // --------------------------------------------------------------------------
        {
            Element newRowElement = null;
            int newRowElementResult = 0;

            if (newRowElement == null)
            {
                // A fresh element is created on each call, so the helper keeps no state between
                // calls.
                newRowElement = new com.bea.alsb.console.common.taglibs.form.Element();
                DependencyInjectionHelper.inject(pageContext, newRowElement);
            }

            newRowElement.setPageContext( pageContext );
            // The new row has no parent tag, although a parent argument is passed to this method.
            newRowElement.setParent( null );
            // Type "newrow" with hspace 2 is the row written between the page header and the
            // summary form.
            newRowElement.setType( (java.lang.String) JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type" ));
            newRowElement.setHspace( Integer.valueOf(StringUtils.valueOf("2")) );
            activeTag = newRowElement;
            // The element has no body here, so doEndTag follows at once.
            newRowElementResult = newRowElement.doStartTag();
            if (newRowElement.doEndTag() == Tag.SKIP_PAGE)
            {
                activeTag = null;
                releaseTags(pageContext, newRowElement);
                // True tells the caller that the page was skipped and it must return without
                // further output.
                return true;
            }

            // With a null parent this sets the local activeTag to null. The helper then returns
            // false and the caller carries on.
            activeTag = newRowElement.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, newRowElement);
            newRowElement.release();
        }

        return false;
    }

    // ----------------------------------------------------------------------------------------------
    //
    // spacerRow
    //
    // ----------------------------------------------------------------------------------------------
    private boolean renderSpacerRow(ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag initialTag, SummaryTableFormTag parent)
        throws Throwable {

        // Its parent parameter is typed SummaryTableFormTag, narrower than the JspTag parameter of
        // the other two helpers.
        JspTag activeTag = initialTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;

        // --------------------------------------------------------------------------
        // element/>
        // --------------------------------------------------------------------------
        {
            Element spacerElement = null;
            int spacerElementResult = 0;

            if (spacerElement == null)
            {
                spacerElement = new com.bea.alsb.console.common.taglibs.form.Element();
                DependencyInjectionHelper.inject(pageContext, spacerElement);
            }

            spacerElement.setPageContext( pageContext );
            // Unlike the new row, the spacer is attached to the summary form tag passed in by the
            // caller.
            spacerElement.setParent( parent );
            spacerElement.setType( (java.lang.String) JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type" ));
            // Same "newrow" element type as the row before the form, but with hspace 10 instead of
            // 2.
            spacerElement.setHspace( Integer.valueOf(StringUtils.valueOf("10")) );
            activeTag = spacerElement;
            spacerElementResult = spacerElement.doStartTag();
            if (spacerElement.doEndTag() == Tag.SKIP_PAGE)
            {
                activeTag = null;
                releaseTags(pageContext, spacerElement);
                // Same contract as renderNewRow: true means the page was skipped and the caller
                // returns.
                return true;
            }

            // Here getParent yields the summary form tag, so the local activeTag moves back to it.
            // The value is dropped when the method returns.
            activeTag = spacerElement.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, spacerElement);
            spacerElement.release();
        }

        // False means the spacer finished normally, and the caller goes on to the services header.
        return false;
    }

    // ----------------------------------------------------------------------------------------------
    //
    // page end
    //
    // ----------------------------------------------------------------------------------------------
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag initialTag, JspTag parent)
        throws Throwable {

        // Called with the caller's activeTag, which is null at this point because every earlier
        // tag has finished.
        JspTag activeTag = initialTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;

        // --------------------------------------------------------------------------
        // page/>
        // --------------------------------------------------------------------------
        {
            PageEnd pageEndTag = null;
            int pageEndResult = 0;

            if (pageEndTag == null)
            {
                // A new PageEnd is created on each call; it pairs with the PageStart written at
                // the top.
                pageEndTag = new PageEnd();
                DependencyInjectionHelper.inject(pageContext, pageEndTag);
            }

            pageEndTag.setPageContext( pageContext );
            // Closes the page opened by PageStart. It is skipped if any earlier tag returned
            // SKIP_PAGE.
            pageEndTag.setParent( null );
            activeTag = pageEndTag;
            // PageEnd has no body, so doEndTag follows at once whatever doStartTag returned.
            pageEndResult = pageEndTag.doStartTag();
            if (pageEndTag.doEndTag() == Tag.SKIP_PAGE)
            {
                activeTag = null;
                releaseTags(pageContext, pageEndTag);
                // The caller returns on true, but this is its last step, so true and false both
                // end rendering. The only difference is whether this tag is released through
                // releaseTags or directly below.
                return true;
            }

            activeTag = pageEndTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
            pageEndTag.release();
        }

        return false;
    }
}
