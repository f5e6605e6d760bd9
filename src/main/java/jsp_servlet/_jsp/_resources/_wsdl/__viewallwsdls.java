/*
 * Renders the console's summary page of WSDL resources as HTML. It reads the search filter kept in
 * the session, fetches the matching WSDL metadata with only the target namespace attribute, and
 * builds cell delegates sized to that result. It then drives nested custom tags in a fixed order:
 * page start, a summary form holding a header, search filters, a five-column table, a delete
 * button cell and an inline script, and finally page end. Each tag is linked to its enclosing tag
 * through setParent, and activeTag tracks the innermost open tag so a failure can release the
 * whole chain. Fixed markup is written from static strings paired with their UTF-8 bytes, encoded
 * once when the class loads.
 */
package jsp_servlet._jsp._resources._wsdl;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.wsdl.Actions;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.alsb.console.resources.wsdl.UIHelper;
import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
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
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Page servlet for the WSDL summary; implementing StaleIndicator lets the container ask through
 * _isStale whether the page resource behind it has changed.
 */
public final class __viewallwsdls extends JspBase implements StaleIndicator {
    /**
     * Walks from the given tag up through its parents, calling preDestroy on each and release on
     * classic tags; a null start tag makes the loop do nothing, and the walk ends when a tag's
     * parent is null.
     */
    private static void _releaseTags(PageContext pageContext, JspTag t) {
        for( ;t!= null; ) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if(t instanceof Tag){
                Tag tmp =(Tag)t;
                // The parent is read before release is called, so the walk does not depend on the
                // tag's state after release.
                t = ((Tag)t).getParent();
                try{
                    // An exception from release is ignored; t already points at the parent, so the
                    // walk goes on with the next tag up.
                    tmp.release();
                }catch (Exception e){ continue; }
            }else{
                // A SimpleTag has no release method, so it only gets preDestroy and the climb to
                // its parent.
                t = ((SimpleTag)t).getParent();
            }
        }
        return ;
    }
    public boolean _isStale() {
        // The servlet context is cast to StaleChecker, so this only works where the container's
        // context implements that interface; otherwise a ClassCastException is thrown.
        boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }
    public static boolean _staticIsStale(StaleChecker sci) {
        // Asks the checker whether the page resource differs from the values recorded here; true
        // tells the container to reload this class.
        if(sci.isResourceStale("/jsp/resources/wsdl/ViewAllWsdls.jsp", 1354205244000l, "10.3.6.0", "PST8PDT"))
            return true;
        return false;
    }
    /**
     * Cleared by _getBytes when UTF-8 encoding fails, and handed to the writer with the encoding
     * at the start of each request. It is declared above every byte field, and static initializers
     * run in text order, so its true value is set before any _getBytes call can set it to false.
     */
    private static boolean encodedBytesOk = true;
    private static final String ORIGINAL_ENCODING = "UTF-8".intern();
    
    private static final String block0 = "\n\n";
    /**
     * Encodes one markup block at class load; on UnsupportedEncodingException it returns null and
     * clears encodedBytesOk instead of throwing, so class initialization still completes.
     */
    private static byte[] _getBytes(String block) {
        try {
            return block.getBytes(ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Each markup string gets a byte twin here, and every write passes both the bytes and the
     * string to the ByteWriter.
     */
    private static final byte[] block0Bytes = _getBytes(block0);
    
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = _getBytes(block1);
    
    /**
     * The HTML comments in these blocks are sent to the browser as part of the page.
     */
    private static final String block2 = "\n\n    <!-- Header details -->\n    ";
    private static final byte[] block2Bytes = _getBytes(block2);
    
    private static final String block3 = "\n\n    <!-- Search fields -->\n    ";
    private static final byte[] block3Bytes = _getBytes(block3);
    
    private static final String block4 = "\n\n    ";
    private static final byte[] block4Bytes = _getBytes(block4);
    
    private static final String block5 = "\n        <!--  table of WSDL Files  -->\n        ";
    private static final byte[] block5Bytes = _getBytes(block5);
    
    private static final String block6 = "\n\n            ";
    private static final byte[] block6Bytes = _getBytes(block6);
    
    private static final String block7 = "\n\n        ";
    private static final byte[] block7Bytes = _getBytes(block7);
    
    private static final String block8 = "\n    ";
    private static final byte[] block8Bytes = _getBytes(block8);
    
    private static final String block9 = "\n        ";
    private static final byte[] block9Bytes = _getBytes(block9);
    
    /**
     * Together with block11 and block12 this builds one script call: block10 opens
     * updateHeaderCheckBoxAndButtonState(' , block11 sits between arguments as ', ' and block12
     * closes with '); and the script tag, so four values printed between them give a call with
     * four quoted arguments.
     */
    private static final String block10 = "\n\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
    private static final byte[] block10Bytes = _getBytes(block10);
    
    private static final String block11 = "', '";
    private static final byte[] block11Bytes = _getBytes(block11);
    
    private static final String block12 = "');\n    </script>\n\n";
    private static final byte[] block12Bytes = _getBytes(block12);
    
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    
    /**
     * Does all the rendering for one request: prepare session state and data, open the tags
     * outermost first, close them innermost first, and on any Throwable unwind buffered writers
     * and released tags before handing the error to the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
    
        // Arguments are the error page to forward to on failure, true to require a session, an
        // 8192-byte buffer and true for autoflush.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The charset in this header matches ORIGINAL_ENCODING, the encoding used for the
        // precomputed byte blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        Object out = pageContext.getOut();
        // The page writer must be a ByteWriter, since every fixed block is written through its
        // byte-array overload.
        ByteWriter byteWriter = (ByteWriter)out;
        byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
        // Kept so the error handler can pop body buffers until the writer is the page's own writer
        // again.
        Object initialOut = out;
        // Creates a session if none exists, because the return location and the search filter
        // below are both stored in the session.
        HttpSession session = request.getSession(true);
        try {
            
            // Whitespace runs between page directives are written to the output as they stand.
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block0Bytes, block0);
    
     // clear any old Return Location info
    ReturnLocation.clear(session);
    
     // the title for the back link is always the same
    Text backToolTip = Constants.TEXT_BACK_TO_SUMMARY_WSDLS_PAGE;
    // Stored in the session together with the cleared return location, so pages reached from this
    // summary read a fresh back link title.
    ReturnLocation.setBackToolTip(session, backToolTip);
    
     //
     // Initialize the search fields
     //
    Filter filter = (Filter) session.getAttribute( "OBJECT_SEARCH_FILTER" );
    
    // With no filter in the session, name, path and namespace are all null and null is passed to
    // each search field helper.
    final String searchName = filter != null ? filter.getName() : null;
    final String searchPath = filter != null ? filter.getPath() : null;
    final String searchNameSpace = filter != null ? filter.getNamespace() : null;
    
    // The three fields are added in the order name, path, namespace, and the list is handed to the
    // search filters tag.
    List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();
     // search filter for name 
    searchFileds.add( Utils.getNameSearchFilter( searchName, pageContext ) );
     // search filter for path
    searchFileds.add( Utils.getPathSearchFilter( searchPath, pageContext ) );
     // search filter for name space
    searchFileds.add( Utils.getNameSpaceSearchFilter( searchNameSpace, true, pageContext ));
    
     // specify the attributes that we actually want to be displayed
    Collection<String> attrsToReturn = new ArrayList<String>();
    // targetNamespace is the only extra attribute requested with the metadata; the table's
    // namespace column is the one column beyond name, path and the checkbox and delete options.
    attrsToReturn.add("targetNamespace");
 
     //
     // get the current set of WSDLs and add their metadata to the table collection
     //
    List<ResourceMetadata> wsdls = new ArrayList<ResourceMetadata>();    
    
    // Any exception from the lookup is logged and wsdls stays the empty list created above, so the
    // page still renders, the delegates are built with size 0 and the table shows its no-data
    // text.
    try
    {
         // get the list of wsdl metadata w/search filter and only desired attrs 
        wsdls = 
          WsdlRepositoryHelper.getWsdlMetadata(request, filter, attrsToReturn);
        
    } catch ( Exception fe ) {
         // a failed lookup leaves the table empty
        config.getServletContext().log("Failed to get WSDL metadata", fe);
    } 
    
     // get the base url for the "Sort" link
    String returnUrl = ActionUrl.getURL( pageContext, Actions.ACTION_VIEW_ALL, "refreshSort", "true" );
    
     //
     // create the delegates for the table cells
     //
    String tableId = "wsdls";
    // One command id controls three things: the checkbox delegate, the delete button's disabled
    // state and which tooltip text the button gets.
    CommandId deleteCommandId = Actions.ACTION_MANAGE_RESOURCE;
    // Every delegate gets wsdls.size() taken after the lookup, so all five agree on the row count
    // of the collection the table displays.
    SimpleTableColumn.Delegate chkDlg =
          new CommonDelegatesUtil.ResSummaryCheckboxDelegate(wsdls.size(), tableId, deleteCommandId); 
    
    SimpleTableColumn.Delegate nameDlg =
          new CommonDelegatesUtil.ResourcesNameSummaryDelegate(wsdls.size(), Constants.TEXT_WSDL_NAMES_HEADER, returnUrl);
    
    SimpleTableColumn.Delegate pathDlg =
          new CommonDelegatesUtil.ProjectOrFolderPathDelegate(wsdls.size(), returnUrl);
    
    SimpleTableColumn.Delegate nameSpaceDlg =
          new UIHelper.ResSummaryDelegateNameSpace(wsdls.size());
    
    SimpleTableColumn.Delegate optionsDlg =
        new CommonDelegatesUtil.DeleteResourceDelegate(wsdls.size(), returnUrl);
    
    String formName = "searchform";
    
    // isCommandEnabled is checked with this request; when enabled the tooltip is the delete text,
    // otherwise a help text for the disabled case, and the button's disabled flag below uses the
    // same check.
    String deleteTitle = deleteCommandId.isCommandEnabled(request) ? 
            Constants.TEXT_WSDLS_DELETE.get(request) : com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED.get(request);
   
     // get the default max rows
    int maxrows =
          Utils.getRowsPerPageForTable(request, tableId);
    
            // This is the tag life cycle every tag below repeats: create and inject, set page
            // context and parent, start, end, and on SKIP_PAGE release the chain and return;
            // otherwise step activeTag back to the parent, run preDestroy and release.
            byteWriter.write(block1Bytes, block1);
            {
                PageStart pageStartTag = null;
                if(pageStartTag == null){
                    pageStartTag = new PageStart();
                    DependencyInjectionHelper.inject(pageContext, pageStartTag);
                }

    pageStartTag.setPageContext(pageContext);
    pageStartTag.setParent(null);
    pageStartTag.setBrowserTitle(Constants.TEXT_SUMMARY_TITLE);
    // The id identifies this page to the page start tag.
    pageStartTag.setJspId("Resources_ViewAllWsdls");
    
    // Set before doStartTag so that if the tag throws, the error handler releases this tag and its
    // parents.
    activeTag = pageStartTag;
    
    pageStartTag.doStartTag();
            // SKIP_PAGE stops the response here: the tag chain is released and nothing after this
            // tag is rendered.
            if(pageStartTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, pageStartTag);
                return;
            }
            // The page start tag has no parent, so activeTag goes back to null before the form
            // opens.
            activeTag = pageStartTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
                    pageStartTag.release();
            }
            
            byteWriter.write(block0Bytes, block0);
            {
                // Everything up to the inline script is written inside this form tag's body, and
                // its end tag runs only after that body is finished.
                SummaryTableFormTag formTag = null;
                if(formTag == null){
                    formTag = new SummaryTableFormTag();
                    DependencyInjectionHelper.inject(pageContext, formTag);
                }

    formTag.setPageContext(pageContext);
    formTag.setParent(null);
    formTag.setAction(Actions.ACTION_VIEW_ALL);
    
     // Name of the form is used by the search fields, that
     // must be submitted explicitly.
    formTag.setName(formName);
    
     // The initial focus field is rewritten because it is part 
     // of the rewritten searchfields.
    formTag.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
    // The same summary title text is used for the browser title, this form and the task header.
    formTag.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
    
    activeTag = formTag;
    
    // The result decides the body handling: SKIP_BODY jumps straight to doEndTag,
    // EVAL_BODY_BUFFERED redirects output into a buffer, and any other value writes the body
    // directly.
    int formResult = formTag.doStartTag();
            if(formResult != Tag.SKIP_BODY) {
                try {
                    // pushBody returns a new BodyContent that becomes the current writer; out and
                    // byteWriter are both switched to it so the body's writes are captured by the
                    // tag, and doInitBody runs once before the first pass.
                    if (formResult == BodyTag.EVAL_BODY_BUFFERED) {
                        // Retrieve newly-pushed BodyContent by invoking pushBody()
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        formTag.setBodyContent((BodyContent)out);
                        formTag.doInitBody();
                    }
            // The body runs once and repeats as long as doAfterBody returns EVAL_BODY_AGAIN; each
            // pass creates the child tags anew.
            do {
                    byteWriter.write(block2Bytes, block2);
                    {
                        TaskPageHeader headerTag = null;
                        if(headerTag == null){
                            headerTag = new TaskPageHeader();
                            DependencyInjectionHelper.inject(pageContext, headerTag);
                        }

    headerTag.setPageContext(pageContext);
    // Parent is the form tag, so the header can find its enclosing form through getParent.
    headerTag.setParent(formTag);
    headerTag.setIcon(Icon.ICON_RESOURCES_WSDL);
    headerTag.setTitle(Constants.TEXT_SUMMARY_TITLE);
    headerTag.setIconTitle(Constants.TEXT_WSDL_LABEL);
    headerTag.setDescription(Constants.TEXT_SUMMARY_DESC);
    
    activeTag = headerTag;
    
    headerTag.doStartTag();
            if(headerTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, headerTag);
                return;
            }
            activeTag = headerTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, headerTag);
                    headerTag.release();
                    }
                    
                    byteWriter.write(block3Bytes, block3);
                    {
                        ResourceSearchFilters searchTag = null;
                        if(searchTag == null){
                            searchTag = new ResourceSearchFilters();
                            DependencyInjectionHelper.inject(pageContext, searchTag);
                        }

    searchTag.setPageContext(pageContext);
    searchTag.setParent(formTag);
    // The filter values from the session are shown here, each field prefilled from the filter read
    // at the start of the request.
    searchTag.setSearchFields(searchFileds);
    searchTag.setFilterTitle(Constants.TEXT_WSDL_FILTERS_TITLE);
    // The type string tells the search filters tag which kind of resource summary it serves.
    searchTag.setType("RESOURCE_SUMMARY_SEARCH_FILTER_TYPE_WSDL");
    
    activeTag = searchTag;
    
    searchTag.doStartTag();
            if(searchTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, searchTag);
                return;
            }
            activeTag = searchTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, searchTag);
                    searchTag.release();
                    }
                    
                    byteWriter.write(block4Bytes, block4);
                    {
                        // A newrowcell element wraps the table, so the table sits in its own row
                        // cell of the form layout.
                        Element rowTag = null;
                        if(rowTag == null){
                            rowTag = new Element();
                            DependencyInjectionHelper.inject(pageContext, rowTag);
                        }

    rowTag.setPageContext(pageContext);
    rowTag.setParent(formTag);
    // convertType turns the literal attribute value into the setter's type; for a String setter
    // the value passes through as a String.
    rowTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
    
    activeTag = rowTag;
    
    // Same three-way choice as for the form: skip, buffer or write directly.
    int rowResult = rowTag.doStartTag();
            if(rowResult != Tag.SKIP_BODY) {
                try {
                    if (rowResult == BodyTag.EVAL_BODY_BUFFERED) {
                        // Retrieve newly-pushed BodyContent by invoking pushBody()
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        rowTag.setBodyContent((BodyContent)out);
                        rowTag.doInitBody();
                    }
            do {
                    byteWriter.write(block5Bytes, block5);
                    {
                        SimpleTableTag tableTag = null;
                        if(tableTag == null){
                            tableTag = new SimpleTableTag();
                            DependencyInjectionHelper.inject(pageContext, tableTag);
                        }

    tableTag.setPageContext(pageContext);
    tableTag.setParent(rowTag);
    tableTag.setId(tableId);
    // The table renders the metadata list; when it is empty, as after a failed lookup, the no-data
    // text for WSDLs set next is used.
    tableTag.setCollection(wsdls);
    tableTag.setNullOrEmptyString(Text.NO_DATA_WSDL.get(request));
    tableTag.setSortLink(Actions.ACTION_VIEW_ALL_PG_SORT);
    // The literal true goes through StringUtils.valueOf and Boolean.valueOf, giving Boolean.TRUE.
    tableTag.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
    tableTag.setFormName(formName);
    // maxrows comes from the per-table row setting looked up by the table id wsdls, the same id
    // the checkbox delegate gets.
    tableTag.setMaxRows(maxrows);
    
    activeTag = tableTag;
    
    // Result of the table's start tag; a buffered body is popped in the matching finally block.
    int tableResult = tableTag.doStartTag();
            if(tableResult != Tag.SKIP_BODY) {
                try {
                    if (tableResult == BodyTag.EVAL_BODY_BUFFERED) {
                        // Retrieve newly-pushed BodyContent by invoking pushBody()
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        tableTag.setBodyContent((BodyContent)out);
                        tableTag.doInitBody();
                    }
            // The table's body only declares its five columns, written in order checkbox, name,
            // path, namespace, options.
            do {
                    byteWriter.write(block6Bytes, block6);
                    {
                        SimpleColumnTag checkboxColumnTag = null;
                        if(checkboxColumnTag == null){
                            checkboxColumnTag = new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, checkboxColumnTag);
                        }

    checkboxColumnTag.setPageContext(pageContext);
    checkboxColumnTag.setParent(tableTag);
    // Checkbox column is 1% wide, centered, with the SHOW_ONLY preference.
    checkboxColumnTag.setAttribute((String) JspRuntimeUtils.convertType("checkboxColumn", String.class, "attribute"));
    checkboxColumnTag.setWidth((String) JspRuntimeUtils.convertType("1%", String.class, "width"));
    checkboxColumnTag.setDelegate(chkDlg);
    checkboxColumnTag.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
    checkboxColumnTag.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
    
    activeTag = checkboxColumnTag;
    
    checkboxColumnTag.doStartTag();
            if(checkboxColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, checkboxColumnTag);
                return;
            }
            activeTag = checkboxColumnTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, checkboxColumnTag);
                    checkboxColumnTag.release();
                    }
                    
                    byteWriter.write(block6Bytes, block6);
                    {
                        SimpleColumnTag nameColumnTag = null;
                        if(nameColumnTag == null){
                            nameColumnTag = new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, nameColumnTag);
                        }

    nameColumnTag.setPageContext(pageContext);
    nameColumnTag.setParent(tableTag);
    nameColumnTag.setAttribute((String) JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
    nameColumnTag.setDelegate(nameDlg);
    // Column widths add to a full table: 1% + 35% + 37% + 25% + 2% = 100%.
    nameColumnTag.setWidth((String) JspRuntimeUtils.convertType("35%", String.class, "width"));
    // Name is the only column with the REQUIRED preference; the others use SHOW or SHOW_ONLY.
    nameColumnTag.setPreference(Utils.ColumnPreference.REQUIRED.toString());
    // Name and path both declare ascending sorting; the sort link itself comes from
    // ACTION_VIEW_ALL_PG_SORT on the table.
    nameColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
    
    activeTag = nameColumnTag;
    
    nameColumnTag.doStartTag();
            if(nameColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, nameColumnTag);
                return;
            }
            activeTag = nameColumnTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, nameColumnTag);
                    nameColumnTag.release();
                    }
                    
                    byteWriter.write(block6Bytes, block6);
                    {
                        SimpleColumnTag pathColumnTag = null;
                        if(pathColumnTag == null){
                            pathColumnTag = new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, pathColumnTag);
                        }

    pathColumnTag.setPageContext(pageContext);
    pathColumnTag.setParent(tableTag);
    pathColumnTag.setAttribute((String) JspRuntimeUtils.convertType("pathColumn", String.class, "attribute"));
    pathColumnTag.setWidth((String) JspRuntimeUtils.convertType("37%", String.class, "width"));
    pathColumnTag.setDelegate(pathDlg);
    // Path column uses the project-or-folder path delegate built with the sort return URL.
    pathColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
    pathColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
    
    activeTag = pathColumnTag;
    
    pathColumnTag.doStartTag();
            if(pathColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, pathColumnTag);
                return;
            }
            activeTag = pathColumnTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, pathColumnTag);
                    pathColumnTag.release();
                    }
                    
                    byteWriter.write(block6Bytes, block6);
                    {
                        SimpleColumnTag namespaceColumnTag = null;
                        if(namespaceColumnTag == null){
                            namespaceColumnTag = new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, namespaceColumnTag);
                        }

    namespaceColumnTag.setPageContext(pageContext);
    namespaceColumnTag.setParent(tableTag);
    namespaceColumnTag.setAttribute((String) JspRuntimeUtils.convertType("namespaceColumn", String.class, "attribute"));
    // Namespace cells come from the UI helper delegate, the only delegate not from
    // CommonDelegatesUtil.
    namespaceColumnTag.setDelegate(nameSpaceDlg);
    namespaceColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
    namespaceColumnTag.setWidth((String) JspRuntimeUtils.convertType("25%", String.class, "width"));
    
    activeTag = namespaceColumnTag;
    
    namespaceColumnTag.doStartTag();
            if(namespaceColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, namespaceColumnTag);
                return;
            }
            activeTag = namespaceColumnTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, namespaceColumnTag);
                    namespaceColumnTag.release();
                    }
                    
                    byteWriter.write(block6Bytes, block6);
                    {
                        SimpleColumnTag optionsColumnTag = null;
                        if(optionsColumnTag == null){
                            optionsColumnTag = new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, optionsColumnTag);
                        }

    optionsColumnTag.setPageContext(pageContext);
    optionsColumnTag.setParent(tableTag);
    optionsColumnTag.setAttribute((String) JspRuntimeUtils.convertType("optionsColumn", String.class, "attribute"));
    // The options column carries the per-row delete delegate, centered in 2% of the width.
    optionsColumnTag.setDelegate(optionsDlg);
    optionsColumnTag.setWidth((String) JspRuntimeUtils.convertType("2%", String.class, "width"));
    optionsColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
    optionsColumnTag.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
    
    activeTag = optionsColumnTag;
    
    optionsColumnTag.doStartTag();
            if(optionsColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, optionsColumnTag);
                return;
            }
            activeTag = optionsColumnTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, optionsColumnTag);
                    optionsColumnTag.release();
                    }
                    
                    byteWriter.write(block7Bytes, block7);
                 
                // Any value other than EVAL_BODY_AGAIN ends the loop, so the columns are declared
                // again only when the table asks for it.
                if(tableTag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                 		
            } while (true);
        } finally {
            // Runs even if the body threw: the buffer is popped only when one was pushed, putting
            // out and byteWriter back on the enclosing writer.
            if(tableResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
        }
    }
            
            // doEndTag runs after the body buffer is popped, so anything the table writes at its
            // end goes to the enclosing writer.
            if(tableTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, tableTag);
                return;
            }
            activeTag = tableTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, tableTag);
                    tableTag.release();
                    }
                    
                    byteWriter.write(block8Bytes, block8);
                 
                // The row cell may repeat its body, which would rebuild the table and its columns
                // on each pass.
                if(rowTag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                 		
            } while (true);
        } finally {
            if(rowResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
        }
    }
                    
            // Row cell closes only after the whole table, including its end tag, has been
            // processed.
            if(rowTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, rowTag);
                return;
            }
            activeTag = rowTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, rowTag);
                    rowTag.release();
                    }
                    
                    byteWriter.write(block8Bytes, block8);
                    {
                        Element buttonCellTag = null;
                        if(buttonCellTag == null){
                            buttonCellTag = new Element();
                            DependencyInjectionHelper.inject(pageContext, buttonCellTag);
                        }

    buttonCellTag.setPageContext(pageContext);
    buttonCellTag.setParent(formTag);
    // A second newrowcell in the form, 32 high with class buttons_no_top_border, holds the button
    // row under the table.
    buttonCellTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
    buttonCellTag.setHeight((String) JspRuntimeUtils.convertType("32", String.class, "height"));
    buttonCellTag.setClass((String) JspRuntimeUtils.convertType("buttons_no_top_border", String.class, "class"));
    
    activeTag = buttonCellTag;
    
    int buttonCellResult = buttonCellTag.doStartTag();
            if(buttonCellResult != Tag.SKIP_BODY) {
                try {
                    if (buttonCellResult == BodyTag.EVAL_BODY_BUFFERED) {
                        // Retrieve newly-pushed BodyContent by invoking pushBody()
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        buttonCellTag.setBodyContent((BodyContent)out);
                        buttonCellTag.doInitBody();
                    }
            do {
                    byteWriter.write(block9Bytes, block9);
                    {
                        ActionButton deleteButtonTag = null;
                        if(deleteButtonTag == null){
                            deleteButtonTag = new ActionButton();
                            DependencyInjectionHelper.inject(pageContext, deleteButtonTag);
                        }

    deleteButtonTag.setPageContext(pageContext);
    deleteButtonTag.setParent(buttonCellTag);
    deleteButtonTag.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
    // Disabled exactly when the delete command is not enabled for this request, matching the
    // tooltip chosen earlier.
    deleteButtonTag.setDisabled(!deleteCommandId.isCommandEnabled(request));
    deleteButtonTag.setLabel(Text.DELETE);
    // The name delete is passed through Utils.rewriteName when printed in the script below, so the
    // script argument is the rewritten form of this name.
    deleteButtonTag.setName("delete");
    // The button submits to the delete resources URL built from the page context, not to the
    // form's own view action.
    deleteButtonTag.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
    deleteButtonTag.setTitle(deleteTitle);
    
    activeTag = deleteButtonTag;
    
    deleteButtonTag.doStartTag();
            if(deleteButtonTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, deleteButtonTag);
                return;
            }
            activeTag = deleteButtonTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, deleteButtonTag);
                    deleteButtonTag.release();
                    }
                    
                    byteWriter.write(block8Bytes, block8);
                 
                if(buttonCellTag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                 		
            } while (true);
        } finally {
            if(buttonCellResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
        }
    }
                    
            if(buttonCellTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, buttonCellTag);
                return;
            }
            activeTag = buttonCellTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, buttonCellTag);
                    buttonCellTag.release();
                    }
                    
                    // Prints four arguments into the script call: the form name searchform, the
                    // rewritten name resourcename, the literal headerCheckBoxName and the
                    // rewritten name delete. The call is written through the current out, which is
                    // the form's body buffer when the form buffers.
                    byteWriter.write(block10Bytes, block10);
                    ((JspWriter) out).print( String.valueOf( formName ));
                    byteWriter.write(block11Bytes, block11);
                    ((JspWriter) out).print( String.valueOf( Utils.rewriteName(pageContext, "resourcename")));
                    byteWriter.write(block11Bytes, block11);
                    ((JspWriter) out).print( String.valueOf( "headerCheckBoxName" ));
                    byteWriter.write(block11Bytes, block11);
                    ((JspWriter) out).print( String.valueOf( Utils.rewriteName(pageContext, "delete")));
                    byteWriter.write(block12Bytes, block12);
                 
                // The script is part of the form body, so a repeated form body writes the script
                // again.
                if(formTag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                 		
            } while (true);
        } finally {
            // Popping here restores the page writer before the form's doEndTag and before the page
            // end is rendered.
            if(formResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
        }
    }
            
            // The form closes last of the nested tags; SKIP_PAGE here also skips the page end tag.
            if(formTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, formTag);
                return;
            }
            activeTag = formTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, formTag);
                    formTag.release();
                    }
                    
            byteWriter.write(block0Bytes, block0);
            // The page end tag is rendered by a helper that gets the current activeTag; a true
            // result means SKIP_PAGE, and the final newline is not written.
            if(renderPageEnd(request, response, pageContext, activeTag, null)) {
                return;
            }
            byteWriter.write(block1Bytes, block1);
        } catch (Throwable error) {
            // SkipPageException ends the page quietly without forwarding to the error page.
            if (error instanceof SkipPageException)
                return;
            // Pops body buffers until out is the writer the page started with, so the error output
            // does not land inside a tag's buffer.
            for (;out != null && out != initialOut; out = pageContext.popBody())
                ;
            // Releases the innermost tag still open when the error happened and every parent above
            // it.
            _releaseTags(pageContext,activeTag);
            // Hands the error to the page context, which uses the error page given when the
            // context was created.
            pageContext.handlePageException(error);
        }
    }

    // Renders the page end tag; returns true when the rest of the page is to be skipped.
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag activeTag, JspTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        // The writer is read from the page context at call time; all body buffers have been popped
        // by then, so this is the page's own writer.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        PageEnd pageEndTag = null;
        if(pageEndTag == null){
            pageEndTag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEndTag);
        }
        // Page end is a top-level tag with no parent, like the page start tag.
        pageEndTag.setPageContext(pageContext);
        pageEndTag.setParent(null);
        currentTag = pageEndTag;
        pageEndTag.doStartTag();
        // On SKIP_PAGE the tag is released through _releaseTags and true tells the caller to
        // return without writing anything more.
        if(pageEndTag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, pageEndTag);
            return true;
        }
        currentTag = pageEndTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
        // Normal path: the tag is cleaned up here and false lets the caller write the page's
        // trailing newline.
        pageEndTag.release();
        return false;
    }
}
