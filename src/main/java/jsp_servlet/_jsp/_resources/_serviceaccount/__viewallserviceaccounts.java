/*
 * Renders the summary page that lists service accounts. It reads the search filter saved in the
 * session, loads the matching service account metadata, and writes HTML through nested tags in
 * this order: page start, then a form holding a header, search fields, a five-column table and a
 * delete button, then page end. After the tags it emits a script call that updates the header
 * checkbox and button state. Fixed text goes out as pre-encoded UTF-8 byte arrays paired with
 * their strings. activeTag follows the innermost open tag, so a failure or an early SKIP_PAGE can
 * release every open tag.
 */
package jsp_servlet._jsp._resources._serviceaccount;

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
import com.bea.alsb.console.resources.serviceaccount.Actions;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountHelper;
import com.bea.alsb.console.resources.serviceaccount.UIHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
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
 * The servlet that serves the service account summary page. It also reports to the container
 * whether the page resource is stale, so the container can decide whether to reload the page.
 */
@SuppressWarnings("all")
public final class __viewallserviceaccounts extends JspBase implements StaleIndicator {
   
    
	/**
	 * Walks from the given tag up through its ancestors, running preDestroy on each tag and
	 * calling release on classic Tag instances, until it reaches a null parent. A null start tag
	 * does nothing. The early-exit paths and the top-level catch use it to clean up every tag that
	 * is still open.
	 */
	private static void releaseTags(PageContext pageContext, JspTag t) {
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			
			if (t instanceof Tag) {
				final Tag tmp = (Tag)t;
				// The parent is read before release is called, so that clearing the tag's state
				// cannot cut off the walk up the chain.
				t = ((Tag)t).getParent();
				// Errors from release are ignored so that one failing tag does not stop cleanup of
				// its ancestors.
				try {
					tmp.release();
				} catch (Exception e) { }
			} else {
				// A SimpleTag gets preDestroy only. The walk simply moves on to its parent.
				t = ((SimpleTag)t).getParent();
			}
		}
	}
	
/**
 * Hands the check to the static variant, using the servlet context as the StaleChecker.
 */
public boolean _isStale() {
    boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return _stale;
}
  
  /**
   * Returns true when the context reports that the page resource at this path has changed. The
   * check compares against the timestamp, version string and time zone recorded here.
   */
  public static boolean _staticIsStale(StaleChecker sci) {
        if (sci.isResourceStale("/jsp/resources/serviceaccount/ViewAllServiceAccounts.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }
/**
 * Stays true unless encoding some block to UTF-8 fails. It is passed to the writer together with
 * the encoding name at the start of each request.
 */
private static boolean encodedBytesOk = true;
private static final String originalEncoding = "UTF-8".intern();
private static final String block0 = "\n\n";
/**
 * Encodes a fixed text block as UTF-8. On UnsupportedEncodingException it clears encodedBytesOk
 * and returns null instead of throwing.
 */
private static byte[] toBytes(String block) {
   try { return block.getBytes(originalEncoding); } catch (UnsupportedEncodingException ex) { encodedBytesOk = false; return null; }
  }
/**
 * Each text block is kept twice, as a String and as its encoded bytes, and every write call below
 * passes both forms together.
 */
private static final byte[] block0Bytes = toBytes("\n\n");
private static final String block1 = "\n";
private static final byte[] block1Bytes = toBytes("\n");
private static final String block2 = "\n    <!-- Header details -->\n    ";
private static final byte[] block2Bytes = toBytes("\n    <!-- Header details -->\n    ");
private static final String block3 = "\n\n    <!-- Search fields -->\n    ";
private static final byte[] block3Bytes = toBytes("\n\n    <!-- Search fields -->\n    ");
private static final String block4 = "\n\n    ";
private static final byte[] block4Bytes = toBytes("\n\n    ");
private static final String block5 = "\n            <!--  table of service accounts  -->\n            ";
private static final byte[] block5Bytes = toBytes("\n            <!--  table of service accounts  -->\n            ");
private static final String block6 = "\n\n                ";
private static final byte[] block6Bytes = toBytes("\n\n                ");
private static final String block7 = "\n\n            ";
private static final byte[] block7Bytes = toBytes("\n\n            ");
private static final String block8 = "\n    ";
private static final byte[] block8Bytes = toBytes("\n    ");
private static final String block9 = "\n        ";
private static final byte[] block9Bytes = toBytes("\n        ");
/**
 * Together with block11 and block12, this block wraps four dynamic values into one JavaScript
 * call. For example, it yields updateHeaderCheckBoxAndButtonState('searchform', 'a', 'b', 'c');
 * with the rewritten names in place of a, b and c.
 */
private static final String block10 = "\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
private static final byte[] block10Bytes = toBytes("\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('");
/**
 * Used three times as the quoted separator between the four script arguments.
 */
private static final String block11 = "', '";
private static final byte[] block11Bytes = toBytes("', '");
private static final String block12 = "');\n    </script>\n";
private static final byte[] block12Bytes = toBytes("');\n    </script>\n");
private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
/**
 * Builds the whole page for one request. It prepares the filter, the data and the column delegates
 * first, then drives each tag's lifecycle in document order. Every SKIP_PAGE from a doEndTag
 * releases the open tag chain and returns at once. Any other Throwable is caught at the bottom and
 * handed to the page context's error handling.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    ServletConfig config = getServletConfig();
  config.getServletContext();

  JspTag activeTag = null;

  Object page = this;
  JspWriter out = null;
  ByteWriter byteWriter;
  Object o = null;
  
  
  // Opens the page context with a session, an 8192-byte autoflushing buffer and the error page
  // that handlePageException forwards to.
  PageContext pageContext =
    JspFactory.getDefaultFactory().getPageContext(
      this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
  response.setHeader("Content-Type","text/html; charset=UTF-8");
  out = pageContext.getOut();
  byteWriter = (ByteWriter) out;
  // Sets UTF-8 as the writer's starting encoding and tells it whether the pre-encoded byte arrays
  // were built without error.
  byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

  // Keeps the base writer so the catch block can pop any pushed body contents until out is back to
  // this writer.
  o = out;

  // Forces a session to exist, because the return location, the back tooltip and the search filter
  // are all stored there.
  HttpSession session =  request.getSession(true);
  try {
    // These whitespace-only blocks fill the output in the positions that directives and
    // declarations take in the page text.
    byteWriter.write(block0Bytes, block0);
    
    byteWriter.write(block1Bytes, block1);
    
    byteWriter.write(block1Bytes, block1);
    
    byteWriter.write(block1Bytes, block1);
    
    byteWriter.write(block1Bytes, block1);
    
    byteWriter.write(block1Bytes, block1);
    
    byteWriter.write(block1Bytes, block1);
    
    byteWriter.write(block0Bytes, block0);
    
    
    byteWriter.write(block1Bytes, block1);
    
    byteWriter.write(block1Bytes, block1);
    
    byteWriter.write(block1Bytes, block1);
    
    byteWriter.write(block0Bytes, block0);
    
    
      // Clear the Return location
       ReturnLocation.clear(session);
       
       // Set the Back for Tasks Tool-tip
       Text backToolTip = Constants.TEXT_BACK_TO_SUMMARY_SVC_ACCTS_PAGE;
       ReturnLocation.setBackToolTip(session, backToolTip);
      

    
    // A missing filter attribute leaves both the name and the path null. The search field builders
    // then receive null, and the same null filter is passed to the metadata lookup.
    Filter filter = (Filter) session.getAttribute("OBJECT_SEARCH_FILTER");
    String searchName = (filter != null ? filter.getName() : null);
    String searchPath = (filter != null ? filter.getPath() : null);
    // The name field comes before the path field, and the list is handed to the search filters tag
    // in that order.
    List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();
    searchFileds.add(Utils.getNameSearchFilter(searchName, pageContext));
    searchFileds.add(Utils.getPathSearchFilter(searchPath, pageContext));
    // Starts as an empty list so that the table and the delegates still get a usable, non-null
    // collection if the lookup throws.
    List<ResourceMetadata> mds = new ArrayList<ResourceMetadata>();
    try {
      mds = ServiceAccountHelper.getSerivceAccountMetadata(request, filter, Collections.emptyList());
    } catch (Exception e) {
      // on failure the table is shown empty and the error is logged
      config.getServletContext().log("Failed to load service account metadata", e);
    }
    // The return URL adds refreshSort=true to the summary action. It is handed to the name, path
    // and delete delegates so that links built by those delegates can come back to this page.
    String returnUrl = ActionUrl.getURL(pageContext, Actions.ACTION_VIEWALL_SVCACCOUNT, "refreshSort", "true");
    String tableId = "svc_accounts";
    CommandId deleteCommandId = Actions.ACTION_MANAGE_SVCACCOUNT;
    // Each delegate receives the current row count. When the load fails, mds.size() is 0, and the
    // table later shows the NO_DATA_SERVICE_ACCOUNT text instead of rows.
    SimpleTableColumn.Delegate chkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(mds.size(), tableId, deleteCommandId);
    SimpleTableColumn.Delegate nameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(mds.size(), Constants.SVCACCOUNT_NAMES_HEADER, returnUrl);
    SimpleTableColumn.Delegate pathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(mds.size(), returnUrl);
    SimpleTableColumn.Delegate typeDlg = new UIHelper.AccountSummaryDelegateType(mds.size());
    SimpleTableColumn.Delegate optionsDlg = new CommonDelegatesUtil.DeleteResourceDelegate(mds.size(), returnUrl);
    String formName = "searchform";
    // Chooses the tooltip by the same isCommandEnabled check that later disables the button. An
    // enabled command gets the delete text, a disabled one gets the disabled-help text, and either
    // is localized for the request.
    String deleteTitle = (deleteCommandId.isCommandEnabled(request) ? Constants.SVC_ACCTS_DELETE : com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED).get(request);
    // Page size comes from the stored row preference for the table id, the same id passed to setId
    // on the table tag.
    int maxrows = Utils.getRowsPerPageForTable(request, tableId);
    
    
    byteWriter.write(block0Bytes, block0);
    // Every tag below follows the same lifecycle. It is created and injected, gets its page
    // context, parent and attributes, then runs doStartTag and doEndTag, and finally goes through
    // preDestroy and release. A tag with a body also loops between start and end.
    PageStart pageStartTag = null;int pageStartResult = 0;
      if (pageStartTag == null) {
        pageStartTag = new PageStart();
        
        DependencyInjectionHelper.inject(pageContext, pageStartTag);
      }
      
        pageStartTag.setPageContext(pageContext);
        pageStartTag.setParent(null);
        pageStartTag.setBrowserTitle(Constants.TEXT_SUMMARY_TITLE);
        pageStartTag.setJspId("Resources_ViewAllServiceAccounts");
      {
        activeTag = pageStartTag;
        pageStartResult  = pageStartTag.doStartTag();
        // SKIP_PAGE means this tag asked to end the response. Its chain is released and nothing
        // more is written.
        if (pageStartTag.doEndTag() == Tag.SKIP_PAGE)  {
            activeTag = null;
            releaseTags(pageContext, pageStartTag); 
            return;
        }
        // After the tag finishes, activeTag falls back to its parent, which is null for a
        // top-level tag, so the catch block only releases tags that are still open.
        activeTag = pageStartTag.getParent();
      }
    
      DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
      pageStartTag.release();
    
    byteWriter.write(block0Bytes, block0);
    // The form tag is the parent of the header, the search filters and both cells. All of their
    // output is written inside the form's body.
    SummaryTableFormTag formTag = null;int formResult = 0;
      if (formTag == null) {
        formTag = new SummaryTableFormTag();
        
        DependencyInjectionHelper.inject(pageContext, formTag);
      }
      
        formTag.setPageContext(pageContext);
        formTag.setParent(null);
        formTag.setAction(Actions.ACTION_VIEWALL_SVCACCOUNT);
        formTag.setName(formName);
        formTag.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
        formTag.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
      {
        activeTag = formTag;
        formResult  = formTag.doStartTag();
        // The body is written only when doStartTag does not return SKIP_BODY. When it does,
        // control goes straight to doEndTag.
        if (formResult  != Tag.SKIP_BODY) {
          try {
            // With buffered evaluation, a new body content replaces the writer. out and byteWriter
            // are both switched, so the following block writes land in the form's buffer rather
            // than the page.
            if (formResult  == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody(); 
              byteWriter = (ByteWriter) out;
              formTag.setBodyContent((BodyContent) out);
              formTag.doInitBody();
            }
            // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN.
            // Otherwise it runs once.
            do {
              byteWriter.write(block2Bytes, block2);
              TaskPageHeader headerTag = null;int headerResult = 0;
                if (headerTag == null) {
                  headerTag = new TaskPageHeader();
                  
                  DependencyInjectionHelper.inject(pageContext, headerTag);
                }
                
                  headerTag.setPageContext(pageContext);
                  // Nested tags get the enclosing tag as parent. That link is what releaseTags
                  // walks when it cleans up.
                  headerTag.setParent(formTag);
                  headerTag.setIcon(Icon.ICON_RESOURCES_SVCACCOUNT);
                  headerTag.setTitle(Constants.TEXT_SUMMARY_TITLE);
                  headerTag.setIconTitle(Constants.SVCACCOUNT_GROUP);
                  headerTag.setDescription(Constants.TEXT_SUMMARY_DESC);
                {
                  activeTag = headerTag;
                  headerResult  = headerTag.doStartTag();
                  if (headerTag.doEndTag() == Tag.SKIP_PAGE)  {
                      activeTag = null;
                      releaseTags(pageContext, headerTag); 
                      return;
                  }
                  activeTag = headerTag.getParent();
                }
              
                DependencyInjectionHelper.preDestroy(pageContext, headerTag);
                headerTag.release();
              
              byteWriter.write(block3Bytes, block3);
              ResourceSearchFilters searchFiltersTag = null;int searchFiltersResult = 0;
                if (searchFiltersTag == null) {
                  searchFiltersTag = new ResourceSearchFilters();
                  
                  DependencyInjectionHelper.inject(pageContext, searchFiltersTag);
                }
                
                  searchFiltersTag.setPageContext(pageContext);
                  searchFiltersTag.setParent(formTag);
                  // Gets the name and path search fields built earlier, already filled with any
                  // values from the saved session filter.
                  searchFiltersTag.setSearchFields(searchFileds);
                {
                  activeTag = searchFiltersTag;
                  searchFiltersResult  = searchFiltersTag.doStartTag();
                  if (searchFiltersTag.doEndTag() == Tag.SKIP_PAGE)  {
                      activeTag = null;
                      releaseTags(pageContext, searchFiltersTag); 
                      return;
                  }
                  activeTag = searchFiltersTag.getParent();
                }
              
                DependencyInjectionHelper.preDestroy(pageContext, searchFiltersTag);
                searchFiltersTag.release();
              
              byteWriter.write(block4Bytes, block4);
              // The first newrowcell element encloses the results table. The second, further down,
              // encloses the delete button.
              Element rowCellTag = null;int rowCellResult = 0;
                if (rowCellTag == null) {
                  rowCellTag = new Element();
                  
                  DependencyInjectionHelper.inject(pageContext, rowCellTag);
                }
                
                  rowCellTag.setPageContext(pageContext);
                  rowCellTag.setParent(formTag);
                  rowCellTag.setType((String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
                {
                  activeTag = rowCellTag;
                  rowCellResult  = rowCellTag.doStartTag();
                  if (rowCellResult  != Tag.SKIP_BODY) {
                    try {
                      if (rowCellResult  == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody(); 
                        byteWriter = (ByteWriter) out;
                        rowCellTag.setBodyContent((BodyContent) out);
                        rowCellTag.doInitBody();
                      }
                      do {
                        byteWriter.write(block5Bytes, block5);
                        SimpleTableTag tableTag = null;int tableResult = 0;
                          if (tableTag == null) {
                            tableTag = new SimpleTableTag();
                            
                            DependencyInjectionHelper.inject(pageContext, tableTag);
                          }
                          
                            tableTag.setPageContext(pageContext);
                            tableTag.setParent(rowCellTag);
                            tableTag.setId(tableId);
                            // The table renders the loaded metadata list, which is empty if
                            // loading failed.
                            tableTag.setCollection(mds);
                            // This localized text is shown when the collection is null or empty.
                            tableTag.setNullOrEmptyString(Text.NO_DATA_SERVICE_ACCOUNT.get(request));
                            // Sorting and paging links point to a separate action from the one the
                            // form submits to.
                            tableTag.setSortLink(Actions.ACTION_VIEWALL_SVCACCOUNT_PG_OR_SORT);
                            tableTag.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                            tableTag.setFormName(formName);
                            // Limits visible rows to the per-table preference read before
                            // rendering started.
                            tableTag.setMaxRows(maxrows);
                          {
                            activeTag = tableTag;
                            tableResult  = tableTag.doStartTag();
                            if (tableResult  != Tag.SKIP_BODY) {
                              try {
                                if (tableResult  == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.pushBody(); 
                                  byteWriter = (ByteWriter) out;
                                  tableTag.setBodyContent((BodyContent) out);
                                  tableTag.doInitBody();
                                }
                                // The five columns are declared inside the table body in display
                                // order: checkbox, name, path, type and options. Their widths add
                                // up to 100 percent: 1 + 40 + 45 + 12 + 2.
                                do {
                                  byteWriter.write(block6Bytes, block6);
                                  SimpleColumnTag checkboxColumnTag = null;int checkboxColumnResult = 0;
                                    if (checkboxColumnTag == null) {
                                      checkboxColumnTag = new SimpleColumnTag();
                                      
                                      DependencyInjectionHelper.inject(pageContext, checkboxColumnTag);
                                    }
                                    
                                      checkboxColumnTag.setPageContext(pageContext);
                                      checkboxColumnTag.setParent(tableTag);
                                      checkboxColumnTag.setAttribute((String) JspRuntimeUtils.convertType("checkboxColumn", java.lang.String.class, "attribute"));
                                      // convertType only turns the literal attribute text into the
                                      // String type that the setter expects.
                                      checkboxColumnTag.setWidth((String) JspRuntimeUtils.convertType("1%", java.lang.String.class, "width"));
                                      checkboxColumnTag.setDelegate(chkDlg);
                                      // The checkbox column uses the SHOW_ONLY preference, while
                                      // the columns after it use required or show.
                                      checkboxColumnTag.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
                                      checkboxColumnTag.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                    {
                                      activeTag = checkboxColumnTag;
                                      checkboxColumnResult  = checkboxColumnTag.doStartTag();
                                      if (checkboxColumnTag.doEndTag() == Tag.SKIP_PAGE)  {
                                          activeTag = null;
                                          releaseTags(pageContext, checkboxColumnTag); 
                                          return;
                                      }
                                      activeTag = checkboxColumnTag.getParent();
                                    }
                                  
                                    DependencyInjectionHelper.preDestroy(pageContext, checkboxColumnTag);
                                    checkboxColumnTag.release();
                                  
                                  byteWriter.write(block6Bytes, block6);
                                  SimpleColumnTag nameColumnTag = null;int nameColumnResult = 0;
                                    if (nameColumnTag == null) {
                                      nameColumnTag = new SimpleColumnTag();
                                      
                                      DependencyInjectionHelper.inject(pageContext, nameColumnTag);
                                    }
                                    
                                      nameColumnTag.setPageContext(pageContext);
                                      nameColumnTag.setParent(tableTag);
                                      nameColumnTag.setAttribute((String) JspRuntimeUtils.convertType("nameColumn", java.lang.String.class, "attribute"));
                                      nameColumnTag.setDelegate(nameDlg);
                                      nameColumnTag.setWidth((String) JspRuntimeUtils.convertType("40%", java.lang.String.class, "width"));
                                      // The name column is marked required and the path, type and
                                      // options columns show, while the checkbox column takes a
                                      // preference constant instead.
                                      nameColumnTag.setPreference((String) JspRuntimeUtils.convertType("required", java.lang.String.class, "preference"));
                                      // Name and path are the only columns given a sorting
                                      // direction, and both are ascending.
                                      nameColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
                                    {
                                      activeTag = nameColumnTag;
                                      nameColumnResult  = nameColumnTag.doStartTag();
                                      if (nameColumnTag.doEndTag() == Tag.SKIP_PAGE)  {
                                          activeTag = null;
                                          releaseTags(pageContext, nameColumnTag); 
                                          return;
                                      }
                                      activeTag = nameColumnTag.getParent();
                                    }
                                  
                                    DependencyInjectionHelper.preDestroy(pageContext, nameColumnTag);
                                    nameColumnTag.release();
                                  
                                  byteWriter.write(block6Bytes, block6);
                                  SimpleColumnTag pathColumnTag = null;int pathColumnResult = 0;
                                    if (pathColumnTag == null) {
                                      pathColumnTag = new SimpleColumnTag();
                                      
                                      DependencyInjectionHelper.inject(pageContext, pathColumnTag);
                                    }
                                    
                                      pathColumnTag.setPageContext(pageContext);
                                      pathColumnTag.setParent(tableTag);
                                      pathColumnTag.setAttribute((String) JspRuntimeUtils.convertType("pathColumn", java.lang.String.class, "attribute"));
                                      pathColumnTag.setWidth((String) JspRuntimeUtils.convertType("45%", java.lang.String.class, "width"));
                                      pathColumnTag.setDelegate(pathDlg);
                                      pathColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                      pathColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
                                    {
                                      activeTag = pathColumnTag;
                                      pathColumnResult  = pathColumnTag.doStartTag();
                                      if (pathColumnTag.doEndTag() == Tag.SKIP_PAGE)  {
                                          activeTag = null;
                                          releaseTags(pageContext, pathColumnTag); 
                                          return;
                                      }
                                      activeTag = pathColumnTag.getParent();
                                    }
                                  
                                    DependencyInjectionHelper.preDestroy(pageContext, pathColumnTag);
                                    pathColumnTag.release();
                                  
                                  byteWriter.write(block6Bytes, block6);
                                  SimpleColumnTag typeColumnTag = null;int typeColumnResult = 0;
                                    if (typeColumnTag == null) {
                                      typeColumnTag = new SimpleColumnTag();
                                      
                                      DependencyInjectionHelper.inject(pageContext, typeColumnTag);
                                    }
                                    
                                      typeColumnTag.setPageContext(pageContext);
                                      typeColumnTag.setParent(tableTag);
                                      typeColumnTag.setAttribute((String) JspRuntimeUtils.convertType("typeColumn", java.lang.String.class, "attribute"));
                                      typeColumnTag.setWidth((String) JspRuntimeUtils.convertType("12%", java.lang.String.class, "width"));
                                      typeColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                      typeColumnTag.setDelegate(typeDlg);
                                    {
                                      activeTag = typeColumnTag;
                                      typeColumnResult  = typeColumnTag.doStartTag();
                                      if (typeColumnTag.doEndTag() == Tag.SKIP_PAGE)  {
                                          activeTag = null;
                                          releaseTags(pageContext, typeColumnTag); 
                                          return;
                                      }
                                      activeTag = typeColumnTag.getParent();
                                    }
                                  
                                    DependencyInjectionHelper.preDestroy(pageContext, typeColumnTag);
                                    typeColumnTag.release();
                                  
                                  byteWriter.write(block6Bytes, block6);
                                  SimpleColumnTag optionsColumnTag = null;int optionsColumnResult = 0;
                                    if (optionsColumnTag == null) {
                                      optionsColumnTag = new SimpleColumnTag();
                                      
                                      DependencyInjectionHelper.inject(pageContext, optionsColumnTag);
                                    }
                                    
                                      optionsColumnTag.setPageContext(pageContext);
                                      optionsColumnTag.setParent(tableTag);
                                      optionsColumnTag.setAttribute((String) JspRuntimeUtils.convertType("optionsColumn", java.lang.String.class, "attribute"));
                                      optionsColumnTag.setDelegate(optionsDlg);
                                      optionsColumnTag.setWidth((String) JspRuntimeUtils.convertType("2%", java.lang.String.class, "width"));
                                      optionsColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                      optionsColumnTag.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                    {
                                      activeTag = optionsColumnTag;
                                      optionsColumnResult  = optionsColumnTag.doStartTag();
                                      if (optionsColumnTag.doEndTag() == Tag.SKIP_PAGE)  {
                                          activeTag = null;
                                          releaseTags(pageContext, optionsColumnTag); 
                                          return;
                                      }
                                      activeTag = optionsColumnTag.getParent();
                                    }
                                  
                                    DependencyInjectionHelper.preDestroy(pageContext, optionsColumnTag);
                                    optionsColumnTag.release();
                                  
                                  byteWriter.write(block7Bytes, block7);
                                } while (tableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                              }
                              finally {
                                // The finally block pops the buffered body even when the body
                                // throws, so the writer goes back to the enclosing tag's writer
                                // before doEndTag or the catch block runs.
                                if (tableResult  == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.popBody();  byteWriter = (ByteWriter) out;
                                }
                              }
                            }
                            // The table's doEndTag runs after its body, and it still runs when
                            // doStartTag skipped the body.
                            if (tableTag.doEndTag() == Tag.SKIP_PAGE)  {
                                activeTag = null;
                                releaseTags(pageContext, tableTag); 
                                return;
                            }
                            activeTag = tableTag.getParent();
                          }
                        
                          DependencyInjectionHelper.preDestroy(pageContext, tableTag);
                          tableTag.release();
                        
                        byteWriter.write(block8Bytes, block8);
                      } while (rowCellTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally {
                      if (rowCellResult  == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();  byteWriter = (ByteWriter) out;
                      }
                    }
                  }
                  if (rowCellTag.doEndTag() == Tag.SKIP_PAGE)  {
                      activeTag = null;
                      releaseTags(pageContext, rowCellTag); 
                      return;
                  }
                  activeTag = rowCellTag.getParent();
                }
              
                DependencyInjectionHelper.preDestroy(pageContext, rowCellTag);
                rowCellTag.release();
              
              byteWriter.write(block8Bytes, block8);
              Element buttonCellTag = null;int buttonCellResult = 0;
                if (buttonCellTag == null) {
                  buttonCellTag = new Element();
                  
                  DependencyInjectionHelper.inject(pageContext, buttonCellTag);
                }
                
                  buttonCellTag.setPageContext(pageContext);
                  buttonCellTag.setParent(formTag);
                  buttonCellTag.setType((String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
                  // The button row gets a fixed height and its own style class, unlike the table
                  // row.
                  buttonCellTag.setHeight((String) JspRuntimeUtils.convertType("32", java.lang.String.class, "height"));
                  buttonCellTag.setClass((String) JspRuntimeUtils.convertType("buttons_no_top_border", java.lang.String.class, "class"));
                {
                  activeTag = buttonCellTag;
                  buttonCellResult  = buttonCellTag.doStartTag();
                  if (buttonCellResult  != Tag.SKIP_BODY) {
                    try {
                      if (buttonCellResult  == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody(); 
                        byteWriter = (ByteWriter) out;
                        buttonCellTag.setBodyContent((BodyContent) out);
                        buttonCellTag.doInitBody();
                      }
                      do {
                        byteWriter.write(block9Bytes, block9);
                        ActionButton deleteButtonTag = null;int deleteButtonResult = 0;
                          if (deleteButtonTag == null) {
                            deleteButtonTag = new ActionButton();
                            
                            DependencyInjectionHelper.inject(pageContext, deleteButtonTag);
                          }
                          
                            deleteButtonTag.setPageContext(pageContext);
                            deleteButtonTag.setParent(buttonCellTag);
                            deleteButtonTag.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                            // The button is disabled when the manage command is not enabled for
                            // the request, which keeps it in step with deleteTitle.
                            deleteButtonTag.setDisabled(!deleteCommandId.isCommandEnabled(request));
                            deleteButtonTag.setLabel(Text.DELETE);
                            deleteButtonTag.setName("delete");
                            // The button posts to the resource delete URL, not to this page's
                            // action.
                            deleteButtonTag.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
                            deleteButtonTag.setTitle(deleteTitle);
                          {
                            activeTag = deleteButtonTag;
                            deleteButtonResult  = deleteButtonTag.doStartTag();
                            if (deleteButtonTag.doEndTag() == Tag.SKIP_PAGE)  {
                                activeTag = null;
                                releaseTags(pageContext, deleteButtonTag); 
                                return;
                            }
                            activeTag = deleteButtonTag.getParent();
                          }
                        
                          DependencyInjectionHelper.preDestroy(pageContext, deleteButtonTag);
                          deleteButtonTag.release();
                        
                        byteWriter.write(block8Bytes, block8);
                      } while (buttonCellTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally {
                      if (buttonCellResult  == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();  byteWriter = (ByteWriter) out;
                      }
                    }
                  }
                  if (buttonCellTag.doEndTag() == Tag.SKIP_PAGE)  {
                      activeTag = null;
                      releaseTags(pageContext, buttonCellTag); 
                      return;
                  }
                  activeTag = buttonCellTag.getParent();
                }
              
                DependencyInjectionHelper.preDestroy(pageContext, buttonCellTag);
                buttonCellTag.release();
              
              // The script is written inside the form body, after both cells. The function it
              // calls can therefore find the form's fields by their rewritten names.
              byteWriter.write(block10Bytes, block10);
              
                // String.valueOf turns a null into the text "null" instead of throwing.
                out.print(String.valueOf(formName));
              
              byteWriter.write(block11Bytes, block11);
              
                // Field names pass through rewriteName so the script refers to the same names the
                // rendered inputs use, in the same way as the form's initial focus field.
                out.print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));
              
              byteWriter.write(block11Bytes, block11);
              
                out.print(String.valueOf("headerCheckBoxName"));
              
              byteWriter.write(block11Bytes, block11);
              
                out.print(String.valueOf(Utils.rewriteName(pageContext, "delete")));
              
              byteWriter.write(block12Bytes, block12);
              
            } while (formTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          finally {
            // The form's buffered body is popped last, which returns writing to the page writer
            // before the form's doEndTag.
            if (formResult  == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();  byteWriter = (ByteWriter) out;
            }
          }
        }
        // An early return here skips PageEnd, so the page closing markup is never written.
        if (formTag.doEndTag() == Tag.SKIP_PAGE)  {
            activeTag = null;
            releaseTags(pageContext, formTag); 
            return;
        }
        activeTag = formTag.getParent();
      }
    
      DependencyInjectionHelper.preDestroy(pageContext, formTag);
      formTag.release();
    
    byteWriter.write(block0Bytes, block0);
    
    // PageEnd is rendered in a separate method with activeTag passed in. A true result means that
    // tag returned SKIP_PAGE.
    if (renderPageEnd(request, response, pageContext, activeTag, null )) {
      return;
    }
    // This trailing newline is written only when PageEnd did not end the page.
    byteWriter.write(block1Bytes, block1);
    
  } catch (Throwable throwable) {
    // A SkipPageException ends the response quietly, without error handling.
    if (throwable instanceof javax.servlet.jsp.SkipPageException)   return;
    // Handle Top level Exception						
    while (out != null && out != o) out = pageContext.popBody();
    
// Before the error is handled, any pushed body contents are popped and every still-open tag from
// activeTag upward is released.
releaseTags(pageContext, activeTag);
// Passes the failure to the page context, which uses the error page set when the context was
// opened.
pageContext.handlePageException(throwable);
    
  }
  }

/**
 * Renders the page-closing tag as a top-level tag with a null parent, using the same lifecycle as
 * the tags in the main method. It returns true when that tag returned SKIP_PAGE and false
 * otherwise.
 */
private boolean renderPageEnd(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag activeTag, JspTag parent)throws Throwable
{
  JspTag currentTag = activeTag;
  // The writer is read from the page context again. It is called only after every body has been
  // popped, so this is the page writer.
  JspWriter out = pageContext.getOut();
  ByteWriter byteWriter = (ByteWriter) out;
  PageEnd pageEndTag = null;int pageEndResult = 0;
      if (pageEndTag == null) {
        pageEndTag = new PageEnd();
        
        DependencyInjectionHelper.inject(pageContext, pageEndTag);
      }
      
        pageEndTag.setPageContext(pageContext);
        pageEndTag.setParent(null);
      {
        currentTag = pageEndTag;
        pageEndResult  = pageEndTag.doStartTag();
        if (pageEndTag.doEndTag() == Tag.SKIP_PAGE)  {
            currentTag = null;
            releaseTags(pageContext, pageEndTag); 
            // True tells the caller to return without writing anything more.
            return true;
        }
        currentTag = pageEndTag.getParent();
      }
    
      DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
      pageEndTag.release();
    
  return false;
}

}
