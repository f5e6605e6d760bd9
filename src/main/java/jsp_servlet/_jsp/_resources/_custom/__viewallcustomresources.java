/*
 * Renders the summary page that lists one provider's custom resources, driven by the search filter
 * stored in the session. _jspService reads that filter, fetches the matching resource metadata and
 * builds a delegate for each table column. It then writes fixed HTML and script blocks around a
 * tree of tag handlers: page start, then a summary form holding the header, the search fields, a
 * sortable table and a delete-button row, then a closing script and the page end. Each handler is
 * created, injected, run through doStartTag and doEndTag, then pre-destroyed and released.
 * _activeTag tracks the innermost open handler so _releaseTags can unwind its parent chain on an
 * early exit or an error.
 */
package jsp_servlet._jsp._resources._custom;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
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
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.custom.CustomResourceActions;
import com.bea.alsb.console.resources.custom.CustomResourceConstants;
import com.bea.alsb.console.resources.custom.CustomResourceFilter;
import com.bea.alsb.console.resources.custom.CustomResourceRepositoryHelper;
import com.bea.alsb.console.resources.custom.CustomResourceUIHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
 * Servlet that serves the page; implementing StaleIndicator lets the container ask, through
 * _isStale, whether the page source has changed and the servlet must be reloaded.
 */
@SuppressWarnings("static")
public final class __viewallcustomresources extends JspBase implements StaleIndicator {

	/**
	 * Walks from the given handler up through its parents, running preDestroy on each. Classic Tag
	 * handlers are also released; SimpleTag handlers only get preDestroy and the parent step. A
	 * null start does nothing. An exception from release is swallowed, so one failing handler does
	 * not stop the rest of the chain from being released.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag _activeTag) {
		while (_activeTag != null) {
			DependencyInjectionHelper.preDestroy(pageContext, _activeTag);
			if (_activeTag instanceof Tag) {
				Tag tag = (Tag) _activeTag;
				// The parent is read before release, so the walk can continue whatever release
				// resets on the handler.
				_activeTag = tag.getParent();
				try {
					tag.release();
				} catch (Exception e) {
					// Silent catch.
				}
				// continue skips the SimpleTag cast below, which applies only to handlers that are
				// not classic Tags.
				continue;
			}
			_activeTag = ((SimpleTag) _activeTag).getParent();
		}
	}
	
    /**
     * Delegates to _staticIsStale; the servlet context must implement StaleChecker, or the cast
     * throws ClassCastException.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());        
        return _stale;
    }
    
    public static boolean _staticIsStale(StaleChecker checker) {        
        // True when the checker reports that this page source differs from the stamp and time zone
        // recorded here, which tells the container to reload the servlet.
        if (checker.isResourceStale("/jsp/resources/custom/ViewAllCustomResources.jsp",1354205244000L ,"10.3.6.0","PST8PDT")) {  
            return true;
        }    
        return false;
    }
    
    
    /**
     * Cleared by _getBytes when UTF-8 encoding fails, then handed to setInitCharacterEncoding so
     * the writer knows whether the pre-encoded byte arrays are usable.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    
	/**
	 * Encoding used both for pre-encoding the text blocks and for the writer's initial character
	 * encoding; the two must match so the bytes written agree with the declared charset.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

	/**
	 * Runs once per block while the class is initialised. On failure it returns null and clears
	 * _WL_ENCODED_BYTES_OK; every write below passes both the bytes and the String, so the String
	 * form is still available.
	 */
	private static byte[] _getBytes(String string) {
  	  try { return string.getBytes(_WL_ORIGINAL_ENCODING); } catch (UnsupportedEncodingException e) { _WL_ENCODED_BYTES_OK = false; return null; }
    }    

    /**
     * Each _wl_blockN string is fixed page text, paired with a byte array encoded once at class
     * load so a request does not re-encode it.
     */
    private static final String _wl_block0 ="\n"	;
    private final static byte[] _wl_block0Bytes = _getBytes(_wl_block0);

    private static final String _wl_block1 ="\n\n"	;
    private final static byte[] _wl_block1Bytes = _getBytes(_wl_block1);

    /**
     * Blocks 2 to 6 are pieces of one help script. Each piece stops inside an open quote or an
     * assignment, and _jspService prints a value between each pair, so the pieces must stay in
     * this order for the JavaScript to parse.
     */
    private static final String _wl_block2 ="\n<script>\n    // used in help\n    var jspId = '"	;
    private final static byte[] _wl_block2Bytes = _getBytes(_wl_block2);

    private static final String _wl_block3 ="';\n    var nativeJspId = jspId + '_' + '"	;
    private final static byte[] _wl_block3Bytes = _getBytes(_wl_block3);

    /**
     * The script keeps the provider-specific id only when getHelpIndex finds it (index 0 or more).
     * For example, page id Resources_ViewAllCustomResources and provider X give
     * Resources_ViewAllCustomResources_X; if that is not found, the plain id with the _$$CUSTOM$$
     * suffix is used.
     */
    private static final String _wl_block4 ="';\n    var ix = getHelpIndex(nativeJspId);\n    if( ix >= 0 ) {\n        jspId = nativeJspId;\n    } else {\n        jspId = jspId + '_$$CUSTOM$$';\n    }\n    // global vars defined in wlihelp.js\n    hasCustomProviderHelp = "	;
    private final static byte[] _wl_block4Bytes = _getBytes(_wl_block4);

    /**
     * hasCustomProviderHelp is assigned the printed boolean with no quotes. The help URL is then
     * quoted, and it stays empty when that boolean is false.
     */
    private static final String _wl_block5 =";\n    fullCustomProviderHelpURL = \"\";\n    if( hasCustomProviderHelp ) {\n        fullCustomProviderHelpURL = \""	;
    private final static byte[] _wl_block5Bytes = _getBytes(_wl_block5);

    private static final String _wl_block6 ="\";\n    }\n</script>\n"	;
    private final static byte[] _wl_block6Bytes = _getBytes(_wl_block6);

    private static final String _wl_block7 ="\n\n    <!-- Header details -->\n    "	;
    private final static byte[] _wl_block7Bytes = _getBytes(_wl_block7);

    private static final String _wl_block8 ="\n\n    <!-- Search fields -->\n    "	;
    private final static byte[] _wl_block8Bytes = _getBytes(_wl_block8);

    private static final String _wl_block9 ="\n\n    "	;
    private final static byte[] _wl_block9Bytes = _getBytes(_wl_block9);

    private static final String _wl_block10 ="\n        <!--  table of Custom resource Fields  -->\n        "	;
    private final static byte[] _wl_block10Bytes = _getBytes(_wl_block10);

    private static final String _wl_block11 ="\n\n            "	;
    private final static byte[] _wl_block11Bytes = _getBytes(_wl_block11);

    private static final String _wl_block12 ="\n        "	;
    private final static byte[] _wl_block12Bytes = _getBytes(_wl_block12);

    private static final String _wl_block13 ="\n                "	;
    private final static byte[] _wl_block13Bytes = _getBytes(_wl_block13);

    private static final String _wl_block14 ="\n            "	;
    private final static byte[] _wl_block14Bytes = _getBytes(_wl_block14);

    private static final String _wl_block15 ="\n\n        "	;
    private final static byte[] _wl_block15Bytes = _getBytes(_wl_block15);

    private static final String _wl_block16 ="\n    "	;
    private final static byte[] _wl_block16Bytes = _getBytes(_wl_block16);

    /**
     * Blocks 17 to 19 frame a call to updateHeaderCheckBoxAndButtonState. Block 18 closes one
     * quoted argument and opens the next, so four values printed between them give four string
     * arguments.
     */
    private static final String _wl_block17 ="\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('"	;
    private final static byte[] _wl_block17Bytes = _getBytes(_wl_block17);

    private static final String _wl_block18 ="', '"	;
    private final static byte[] _wl_block18Bytes = _getBytes(_wl_block18);

    private static final String _wl_block19 ="');\n    </script>\n"	;
    private final static byte[] _wl_block19Bytes = _getBytes(_wl_block19);


    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException{
	  ServletConfig config = getServletConfig();
	  config.getServletContext();
	  JspTag _activeTag = null;
	  Object page = this;
	  JspWriter out = null;
	  // Gets the page context with ErrorPage.jsp as the error page, a session required, and an
	  // 8192-byte buffer with autoflush; errors passed to handlePageException go to that error
	  // page.
	  PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
			"/jsp/main/ErrorPage.jsp", true, 8192, true);
	  response.setHeader("Content-Type", "text/html; charset=UTF-8");
		out = pageContext.getOut();
	  // All template text goes through _bw as pre-encoded bytes. _originalOut keeps the base
	  // writer so the catch block can pop any body buffers still pushed when something throws.
	  ByteWriter _bw = (ByteWriter) out;
	  _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
	  JspWriter _originalOut=out;
	  @SuppressWarnings("unused")
	  HttpSession session = request.getSession(true);
	  try {
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block1Bytes, _wl_block1);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block1Bytes, _wl_block1);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block0Bytes, _wl_block0);
		_bw.write(_wl_block0Bytes, _wl_block0);
			_bw.write(_wl_block1Bytes, _wl_block1);
			
			// Clears any stored return location, then stores a back tooltip that names this
			// provider's summary page, built from the provider type text.
			ReturnLocation.clear(session);
			// With no OBJECT_SEARCH_FILTER attribute, name, path and provider id are all null,
			// only the two default search fields are shown, and the metadata lookup and the
			// dynamic delegates receive a null filter.
			CustomResourceFilter filter = (CustomResourceFilter) session.getAttribute("OBJECT_SEARCH_FILTER");
			String searchName = filter != null ? filter.getName() : null;
			String searchPath = filter != null ? filter.getPath() : null;
			String providerId = filter != null ? filter.getProviderId() : null;
			String providerIdText = CustomResourceUIHelper.getCustomResourceTypeText(providerId, request);
			Text backToolTip = Text.hackText(CustomResourceConstants.BACK_TO_SUMMARY_CUSTOM_RESOURCES_PAGE.get(request, providerIdText));
			ReturnLocation.setBackToolTip(session, backToolTip);
			// Search field order is name, then path, then the filter's dynamic fields in the order
			// their map yields its values.
			List<SearchFilter> searchFileds = new LinkedList<>();
			searchFileds.add(Utils.getNameSearchFilter(searchName, pageContext));
			searchFileds.add(Utils.getPathSearchFilter(searchPath, pageContext));
			if (filter != null) {
				searchFileds.addAll(filter.getDynamicSearchFilters().values());
			}
			List<ResourceMetadata> resources = new ArrayList<>();
			// On any exception the failure is logged and resources stays the empty list, so the
			// table shows its no-data text and every delegate is built for zero rows.
			try {
				resources = CustomResourceRepositoryHelper.getCustomResourceMetadata(request, filter);
			} catch (Exception e) {
				// an empty list is shown on failure
				config.getServletContext().log("Custom resource lookup failed", e);
			}
			String returnUrl = CustomResourceUIHelper.getViewAllUrl(providerId, pageContext);
			String tableId = CustomResourceUIHelper.getSummaryTableId(providerId);
			CommandId deleteCommandId = CustomResourceActions.ACTION_MANAGE_RESOURCE;
			// Every column delegate is built with the same row count as resources; with 3
			// resources each one gets 3. The checkbox delegate also gets the table id, which
			// matches the id given to the table below.
			SimpleTableColumn.Delegate chkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(resources.size(), tableId, deleteCommandId);
			Text nameColHeader = Text.hackText(CustomResourceConstants.CUSTOM_RESOURCE_NAMES_HEADER.get(request, providerIdText));
			SimpleTableColumn.Delegate nameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(resources.size(), nameColHeader, returnUrl);
			SimpleTableColumn.Delegate pathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(resources.size(), returnUrl);
			SimpleTableColumn.Delegate optionsDlg = new CommonDelegatesUtil.DeleteResourceDelegate(resources.size(), returnUrl);
			// Each key of this map becomes an extra table column in the loop further down; the map
			// is built from the same filter that supplied the dynamic search fields.
			Map<String, SimpleTableColumn.Delegate> dynamicDlgs = CommonDelegatesUtil.getDynamicSearchFieldDelegates(filter, resources.size());
			String formName = "searchform";
			// The same permission check later disables the delete button. Enabled gives the
			// provider-specific delete tooltip; disabled gives the text explaining why deletion is
			// unavailable.
			String deleteTitle = deleteCommandId.isCommandEnabled(request)
					? CustomResourceConstants.CUSTOM_RESOURCES_DELETE.get(request, providerIdText)
					: Constants.TEXT_HELP_DELETE_DISABLED.get(request);
			String title = CustomResourceConstants.CUSTOM_RESOURCE_SUMMARY_TITLE.get(request, providerIdText);
	
	    // Prints the values the help script needs: the fixed page id, the provider id (null prints
	    // as the text null), whether the provider supplies its own help, and that help URL.
	    _bw.write(_wl_block2Bytes, _wl_block2);
			out.print(String.valueOf("Resources_ViewAllCustomResources"));
			_bw.write(_wl_block3Bytes, _wl_block3);
			out.print(String.valueOf(providerId));
			_bw.write(_wl_block4Bytes, _wl_block4);
			out.print(String.valueOf(CustomResourceRepositoryHelper.isCustomHelpProvider(providerId)));
			_bw.write(_wl_block5Bytes, _wl_block5);
			out.print(String.valueOf(CustomResourceUIHelper.getCustomResourceHelpUrl(providerId, request)));
			_bw.write(_wl_block6Bytes, _wl_block6);
			// Opens the page. The browser title is the same summary title used for the form and
			// the header. A SKIP_PAGE result from doEndTag releases the handler chain and ends the
			// request at once.
			PageStart pagestartHandler3 = null;
			int _eval_pagestart3 = Tag.SKIP_BODY;
			if (pagestartHandler3 == null) {
			    pagestartHandler3 = new PageStart();
			    DependencyInjectionHelper.inject(pageContext, pagestartHandler3);
			}
			pagestartHandler3.setPageContext(pageContext);
			pagestartHandler3.setParent(null);
			pagestartHandler3.setBrowserTitle(title);
			_activeTag = pagestartHandler3;
			_eval_pagestart3 = pagestartHandler3.doStartTag();
			if (pagestartHandler3.doEndTag() == Tag.SKIP_PAGE) {
				_activeTag = null;
    			_releaseTags(pageContext, pagestartHandler3);
				return;
			}
			// PageStart has no parent, so _activeTag goes back to null before the form opens.
			_activeTag = pagestartHandler3.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, pagestartHandler3);
			pagestartHandler3.release();
			_bw.write(_wl_block1Bytes, _wl_block1);
			
		  SummaryTableFormTag summaryFormTag = null;
		  int _eval_summaryForm = Tag.SKIP_BODY;
		  if (summaryFormTag == null) {
		      summaryFormTag = new SummaryTableFormTag();
		      DependencyInjectionHelper.inject(pageContext, summaryFormTag);
		  }
		  summaryFormTag.setPageContext(pageContext);
		  summaryFormTag.setParent(null);
		  // The form submits to the view-all search action under the name searchform; the script
		  // at the end refers to the form by that same name. Initial focus goes to the rewritten
		  // srname field.
		  summaryFormTag.setAction(CustomResourceActions.ACTION_VIEW_ALL_SEARCH);
		  summaryFormTag.setName(formName);
		  summaryFormTag.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
		  summaryFormTag.setSummaryTitle(title);
		  _activeTag = summaryFormTag;
		  _eval_summaryForm = summaryFormTag.doStartTag();
		  // When doStartTag returns EVAL_BODY_BUFFERED, output goes into a pushed BodyContent
		  // until the matching finally pops it. Both out and _bw are reassigned because all
		  // template writes use _bw. The do-while repeats the body while doAfterBody returns
		  // EVAL_BODY_AGAIN.
		  if (_eval_summaryForm != Tag.SKIP_BODY) {
		    try {
		      if (_eval_summaryForm == BodyTag.EVAL_BODY_BUFFERED) {
		        out = pageContext.pushBody();
		        _bw = (ByteWriter) out;
		        summaryFormTag.setBodyContent((BodyContent) out);
		        summaryFormTag.doInitBody();
		      }
		      do {
		    _bw.write(_wl_block7Bytes, _wl_block7);
		    
		    TaskPageHeader taskHeaderHandler4 = null;
		    int _eval_taskHeader4 = Tag.SKIP_BODY;
		    if (taskHeaderHandler4 == null) {
		        taskHeaderHandler4 = new TaskPageHeader();
		        DependencyInjectionHelper.inject(pageContext, taskHeaderHandler4);
		    }
		    taskHeaderHandler4.setPageContext(pageContext);
		    // The header's parent is the form, so it is nested under it; SKIP_PAGE from it ends
		    // the request after releasing it and the form.
		    taskHeaderHandler4.setParent(summaryFormTag);
		    taskHeaderHandler4.setIcon(Icon.ICON_RESOURCES_CUSTOM_RESOURCE_16);
		    taskHeaderHandler4.setTitle(title);
		    taskHeaderHandler4.setIconTitle(CustomResourceConstants.CUSTOM_RESOURCE_LABEL);
		    taskHeaderHandler4.setDescription(CustomResourceConstants.CUSTOM_RESOURCE_SUMMARY_DESC.get(request, providerIdText));
		    _activeTag = taskHeaderHandler4;
		    _eval_taskHeader4 = taskHeaderHandler4.doStartTag();
		    if (taskHeaderHandler4.doEndTag() == Tag.SKIP_PAGE) {
		    	_activeTag = null;
        		_releaseTags(pageContext, taskHeaderHandler4);
		    	return;
		    }
		    _activeTag = taskHeaderHandler4.getParent();
		    DependencyInjectionHelper.preDestroy(pageContext, taskHeaderHandler4);
		    taskHeaderHandler4.release();
		    _bw.write(_wl_block8Bytes, _wl_block8);
		    
		      ResourceSearchFilters resSearchHandler4 = null;
		      int _eval_resSearch4 = Tag.SKIP_BODY;
		      if (resSearchHandler4 == null) {
		          resSearchHandler4 = new ResourceSearchFilters();
		          DependencyInjectionHelper.inject(pageContext, resSearchHandler4);
		      }
		      resSearchHandler4.setPageContext(pageContext);
		      resSearchHandler4.setParent(summaryFormTag);
		      // The filters section gets a provider-specific title plus the search field list
		      // built earlier, so fields from the session filter show up here.
		      resSearchHandler4.setFilterTitle(CustomResourceConstants.CUSTOM_RESOURCE_FILTERS_TITLE.get(request, providerIdText));
		      resSearchHandler4.setSearchFields(searchFileds);
		      _activeTag = resSearchHandler4;
		      _eval_resSearch4 = resSearchHandler4.doStartTag();
		      if (resSearchHandler4.doEndTag() == Tag.SKIP_PAGE) {
		    	  _activeTag = null;
          		_releaseTags(pageContext, resSearchHandler4);
		    	  return;
		      }
		      _activeTag = resSearchHandler4.getParent();
		      DependencyInjectionHelper.preDestroy(pageContext, resSearchHandler4);
		      resSearchHandler4.release();
		      _bw.write(_wl_block9Bytes, _wl_block9);
		      
		    Element newrowcell5 = null;
		    int _eval_newrowcell5 = Tag.SKIP_BODY;
		    if (newrowcell5 == null) {
		        newrowcell5 = new Element();
		        DependencyInjectionHelper.inject(pageContext, newrowcell5);
		    }
		    newrowcell5.setPageContext(pageContext);
		    newrowcell5.setParent(summaryFormTag);
		  // An Element of type newrowcell wraps the results table; it is the table's parent, so
		  // releasing the chain from the table reaches this cell and then the form.
		  newrowcell5.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell",java.lang.String.class,"type"));  _activeTag = newrowcell5;
		    _eval_newrowcell5 = newrowcell5.doStartTag();
		  if (_eval_newrowcell5 != Tag.SKIP_BODY) {
		    try {
		      if (_eval_newrowcell5 == BodyTag.EVAL_BODY_BUFFERED) {
		        out = pageContext.pushBody();
		        _bw = (ByteWriter) out;
		        newrowcell5.setBodyContent((BodyContent) out);
		        newrowcell5.doInitBody();
		      }
		      do {
		    _bw.write(_wl_block10Bytes, _wl_block10);
		    
		      SimpleTableTag simpletableHandler5 = null;
		      int _eval_simpletable5 = Tag.SKIP_BODY;
		      if (simpletableHandler5 == null) {
		          simpletableHandler5 = new SimpleTableTag();
		          DependencyInjectionHelper.inject(pageContext, simpletableHandler5);
		      }
		      simpletableHandler5.setPageContext(pageContext);
		      simpletableHandler5.setParent(newrowcell5);
		      // The table id is derived from the provider id and matches the one given to the
		      // checkbox delegate. The collection is the resource list, and the no-data text is
		      // shown when that list is empty.
		      simpletableHandler5.setId(tableId);
		      simpletableHandler5.setCollection(resources);
		  simpletableHandler5.setNullOrEmptyString(CustomResourceConstants.NO_DATA_CUSTOM_RESOURCE.get(request, providerIdText));
		  simpletableHandler5.setSortLink(CustomResourceActions.ACTION_VIEW_ALL_PG_SORT);
		  // Visible rows are capped at 15. Sort links use the view-all sort action, and the form
		  // name lets the table work with the enclosing form. Preferences are enabled, so each
		  // column's preference value below applies.
		  simpletableHandler5.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));  simpletableHandler5.setFormName(formName);
		  simpletableHandler5.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));  _activeTag = simpletableHandler5;
		      _eval_simpletable5 = simpletableHandler5.doStartTag();
		  if (_eval_simpletable5 != Tag.SKIP_BODY) {
		    try {
		      if (_eval_simpletable5 == BodyTag.EVAL_BODY_BUFFERED) {
		        out = pageContext.pushBody();
		        _bw = (ByteWriter) out;
		        simpletableHandler5.setBodyContent((BodyContent) out);
		        simpletableHandler5.doInitBody();
		      }
		      do {
		    _bw.write(_wl_block11Bytes, _wl_block11);
		    
		      SimpleColumnTag SimpleColumnHandler6 = null;
		      int _eval_SimpleColumn6 = Tag.SKIP_BODY;
		      if (SimpleColumnHandler6 == null) {
		          SimpleColumnHandler6 = new SimpleColumnTag();
		          DependencyInjectionHelper.inject(pageContext, SimpleColumnHandler6);
		      }
		      SimpleColumnHandler6.setPageContext(pageContext);
		      SimpleColumnHandler6.setParent(simpletableHandler5);
		    // Checkbox column, 1% wide and centred, with the SHOW_ONLY preference; its delegate
		    // carries the delete command.
		    SimpleColumnHandler6.setAttribute((java.lang.String) JspRuntimeUtils.convertType("checkBoxColumn",java.lang.String.class,"attribute"));    SimpleColumnHandler6.setWidth((java.lang.String) JspRuntimeUtils.convertType("1%",java.lang.String.class,"width"));    SimpleColumnHandler6.setDelegate(chkDlg);
    SimpleColumnHandler6.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
		    SimpleColumnHandler6.setAlign((java.lang.String) JspRuntimeUtils.convertType("center",java.lang.String.class,"align"));    _activeTag = SimpleColumnHandler6;
		      _eval_SimpleColumn6 = SimpleColumnHandler6.doStartTag();
		      if (SimpleColumnHandler6.doEndTag() == Tag.SKIP_PAGE) {
		    	  _activeTag = null;
          		_releaseTags(pageContext, SimpleColumnHandler6);
		    	  return;
		      }
		      _activeTag = SimpleColumnHandler6.getParent();
		      DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnHandler6);
		      SimpleColumnHandler6.release();
		      _bw.write(_wl_block11Bytes, _wl_block11);
		      
		      SimpleColumnTag SimpleColumnHandler7 = null;
		      int _eval_SimpleColumn7 = Tag.SKIP_BODY;
		      if (SimpleColumnHandler7 == null) {
		          SimpleColumnHandler7 = new SimpleColumnTag();
		          DependencyInjectionHelper.inject(pageContext, SimpleColumnHandler7);
		      }
		      SimpleColumnHandler7.setPageContext(pageContext);
		      SimpleColumnHandler7.setParent(simpletableHandler5);
		    // Name column, 35% wide, REQUIRED preference and ascending sort; its delegate carries
		    // the provider-specific header and the return URL for links back here.
		    SimpleColumnHandler7.setAttribute((java.lang.String) JspRuntimeUtils.convertType("nameColumn",java.lang.String.class,"attribute"));    SimpleColumnHandler7.setDelegate(nameDlg);
		    SimpleColumnHandler7.setWidth((java.lang.String) JspRuntimeUtils.convertType("35%",java.lang.String.class,"width"));    SimpleColumnHandler7.setPreference(Utils.ColumnPreference.REQUIRED.toString());
		    SimpleColumnHandler7.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));    _activeTag = SimpleColumnHandler7;
		      _eval_SimpleColumn7 = SimpleColumnHandler7.doStartTag();
		      if (SimpleColumnHandler7.doEndTag() == Tag.SKIP_PAGE) {
		    	  _activeTag = null;
          		_releaseTags(pageContext, SimpleColumnHandler7);
		    	  return;
		      }
		      _activeTag = SimpleColumnHandler7.getParent();
		      DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnHandler7);
		      SimpleColumnHandler7.release();
		      _bw.write(_wl_block11Bytes, _wl_block11);
		      
		      SimpleColumnTag SimpleColumnHandler8 = null;
		      int _eval_SimpleColumn8 = Tag.SKIP_BODY;
		      if (SimpleColumnHandler8 == null) {
		          SimpleColumnHandler8 = new SimpleColumnTag();
		          DependencyInjectionHelper.inject(pageContext, SimpleColumnHandler8);
		      }
		      SimpleColumnHandler8.setPageContext(pageContext);
		      SimpleColumnHandler8.setParent(simpletableHandler5);
		    // Path column, 37% wide, SHOW preference and ascending sort; like the name column, it
		    // gets the return URL.
		    SimpleColumnHandler8.setAttribute((java.lang.String) JspRuntimeUtils.convertType("pathColumn",java.lang.String.class,"attribute"));    SimpleColumnHandler8.setWidth((java.lang.String) JspRuntimeUtils.convertType("37%",java.lang.String.class,"width"));    SimpleColumnHandler8.setDelegate(pathDlg);
		    SimpleColumnHandler8.setPreference(Utils.ColumnPreference.SHOW.toString());
		    SimpleColumnHandler8.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));    _activeTag = SimpleColumnHandler8;
		      _eval_SimpleColumn8 = SimpleColumnHandler8.doStartTag();
		      if (SimpleColumnHandler8.doEndTag() == Tag.SKIP_PAGE) {
		    	  _activeTag = null;
          		_releaseTags(pageContext, SimpleColumnHandler8);
		    	  return;
		      }
		      _activeTag = SimpleColumnHandler8.getParent();
		      DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnHandler8);
		      SimpleColumnHandler8.release();
		      _bw.write(_wl_block12Bytes, _wl_block12);
		      
	          // Adds one column per dynamic search field, hidden by default through the HIDE
	          // preference. The attribute is the field name plus Column, so field owner gives
	          // ownerColumn. Column order follows the map's key iteration, and an empty map adds
	          // no columns.
	          Set<String> fields = dynamicDlgs.keySet();
	          for(String field:fields) {
	            String modelName = field + "Column";
	            _bw.write(_wl_block13Bytes, _wl_block13);
	            
	            SimpleColumnTag SimpleColumnHandler9 = null;
	            int _eval_SimpleColumn9 = Tag.SKIP_BODY;
	            if (SimpleColumnHandler9 == null) {
	                SimpleColumnHandler9 = new SimpleColumnTag();
	                DependencyInjectionHelper.inject(pageContext, SimpleColumnHandler9);
	            }
	            SimpleColumnHandler9.setPageContext(pageContext);
	            SimpleColumnHandler9.setParent(simpletableHandler5);
	          SimpleColumnHandler9.setAttribute(modelName);
	          SimpleColumnHandler9.setDelegate(dynamicDlgs.get(field));
	          SimpleColumnHandler9.setAlign((java.lang.String) JspRuntimeUtils.convertType("center",java.lang.String.class,"align"));          SimpleColumnHandler9.setPreference(Utils.ColumnPreference.HIDE.toString());
	          SimpleColumnHandler9.setSorting((java.lang.String) JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));          _activeTag = SimpleColumnHandler9;
	            _eval_SimpleColumn9 = SimpleColumnHandler9.doStartTag();
	            if (SimpleColumnHandler9.doEndTag() == Tag.SKIP_PAGE) {
	            	_activeTag = null;
              		_releaseTags(pageContext, SimpleColumnHandler9);
	            	return;
	            }
	            _activeTag = SimpleColumnHandler9.getParent();
	            DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnHandler9);
	            SimpleColumnHandler9.release();
	            _bw.write(_wl_block12Bytes, _wl_block12);
	          }
		      
		      _bw.write(_wl_block14Bytes, _wl_block14);
		      
		      SimpleColumnTag SimpleColumnHandler10 = null;
		      int _eval_SimpleColumn10 = Tag.SKIP_BODY;
		      if (SimpleColumnHandler10 == null) {
		          SimpleColumnHandler10 = new SimpleColumnTag();
		          DependencyInjectionHelper.inject(pageContext, SimpleColumnHandler10);
		      }
		      SimpleColumnHandler10.setPageContext(pageContext);
		      SimpleColumnHandler10.setParent(simpletableHandler5);
		    // Options column comes last, 2% wide and centred, SHOW preference; its delegate builds
		    // per-resource delete entries that carry the return URL.
		    SimpleColumnHandler10.setAttribute((java.lang.String) JspRuntimeUtils.convertType("optionColumn",java.lang.String.class,"attribute"));    SimpleColumnHandler10.setDelegate(optionsDlg);
		    SimpleColumnHandler10.setWidth((java.lang.String) JspRuntimeUtils.convertType("2%",java.lang.String.class,"width"));    SimpleColumnHandler10.setAlign((java.lang.String) JspRuntimeUtils.convertType("center",java.lang.String.class,"align"));    SimpleColumnHandler10.setPreference(Utils.ColumnPreference.SHOW.toString());
		    _activeTag = SimpleColumnHandler10;
		      _eval_SimpleColumn10 = SimpleColumnHandler10.doStartTag();
		      if (SimpleColumnHandler10.doEndTag() == Tag.SKIP_PAGE) {
		    	  _activeTag = null;
          		_releaseTags(pageContext, SimpleColumnHandler10);
		    	  return;
		      }
		      _activeTag = SimpleColumnHandler10.getParent();
		      DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnHandler10);
		      SimpleColumnHandler10.release();
		      _bw.write(_wl_block15Bytes, _wl_block15);
		      
		      } while (simpletableHandler5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		    } finally {
		      // Pops the body only if one was pushed, so out and _bw are back on the enclosing
		      // writer even when the body throws.
		      if (_eval_simpletable5 == BodyTag.EVAL_BODY_BUFFERED) {
		        out = pageContext.popBody();
		        _bw = (ByteWriter) out;
		      }
		    }
		      }
		      // The table's doEndTag runs after its body finishes; SKIP_PAGE here releases the
		      // table, the row cell and the form before returning.
		      if (simpletableHandler5.doEndTag() == Tag.SKIP_PAGE) {
		    	  _activeTag = null;
          		_releaseTags(pageContext, simpletableHandler5);
		    	  return;
		      }
		      _activeTag = simpletableHandler5.getParent();
		      DependencyInjectionHelper.preDestroy(pageContext, simpletableHandler5);
		      simpletableHandler5.release();
		      _bw.write(_wl_block16Bytes, _wl_block16);
		      
		      } while (newrowcell5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		    } finally {
		      if (_eval_newrowcell5 == BodyTag.EVAL_BODY_BUFFERED) {
		        out = pageContext.popBody();
		        _bw = (ByteWriter) out;
		      }
		    }
		  }
		  if (newrowcell5.doEndTag() == Tag.SKIP_PAGE) {
			  _activeTag = null;
      		_releaseTags(pageContext, newrowcell5);
		  	return;
		  }
		  _activeTag = newrowcell5.getParent();
		  DependencyInjectionHelper.preDestroy(pageContext, newrowcell5);
		  newrowcell5.release();
		  _bw.write(_wl_block16Bytes, _wl_block16);
		  
		    Element newrowcell6 = null;
		    int _eval_newrowcell6 = Tag.SKIP_BODY;
		    if (newrowcell6 == null) {
		        newrowcell6 = new Element();
		        DependencyInjectionHelper.inject(pageContext, newrowcell6);
		    }
		    newrowcell6.setPageContext(pageContext);
		    newrowcell6.setParent(summaryFormTag);
		  // Second row cell, 32 high with class buttons_no_top_border, which holds the delete
		  // button row under the table.
		  newrowcell6.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell",java.lang.String.class,"type"));  newrowcell6.setHeight((java.lang.String) JspRuntimeUtils.convertType("32",java.lang.String.class,"height"));  newrowcell6.setClass((java.lang.String) JspRuntimeUtils.convertType("buttons_no_top_border",java.lang.String.class,"class"));  _activeTag = newrowcell6;
		    _eval_newrowcell6 = newrowcell6.doStartTag();
		  if (_eval_newrowcell6 != Tag.SKIP_BODY) {
		    try {
		      if (_eval_newrowcell6 == BodyTag.EVAL_BODY_BUFFERED) {
		        out = pageContext.pushBody();
		        _bw = (ByteWriter) out;
		        newrowcell6.setBodyContent((BodyContent) out);
		        newrowcell6.doInitBody();
		      }
		      do {
		    _bw.write(_wl_block12Bytes, _wl_block12);
		    
		      ActionButton actionbuttonHandler7 = null;
		      int _eval_actionbutton7 = Tag.SKIP_BODY;
		      if (actionbuttonHandler7 == null) {
		          actionbuttonHandler7 = new ActionButton();
		          DependencyInjectionHelper.inject(pageContext, actionbuttonHandler7);
		      }
		      actionbuttonHandler7.setPageContext(pageContext);
		      actionbuttonHandler7.setParent(newrowcell6);
		  // The button is disabled when the delete command is not enabled for this request. It
		  // posts to the delete-resources URL under the name delete, the name the closing script
		  // rewrites below.
		  actionbuttonHandler7.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));  actionbuttonHandler7.setDisabled(!deleteCommandId.isCommandEnabled(request));
		  actionbuttonHandler7.setLabel(Text.DELETE);
		  actionbuttonHandler7.setName("delete");
		  actionbuttonHandler7.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
		  actionbuttonHandler7.setTitle(deleteTitle);  _activeTag = actionbuttonHandler7;
		      _eval_actionbutton7 = actionbuttonHandler7.doStartTag();
		      if (actionbuttonHandler7.doEndTag() == Tag.SKIP_PAGE) {
		    	  _activeTag = null;
          		_releaseTags(pageContext, actionbuttonHandler7);
		    	  return;
		      }
		      _activeTag = actionbuttonHandler7.getParent();
		      DependencyInjectionHelper.preDestroy(pageContext, actionbuttonHandler7);
		      actionbuttonHandler7.release();
		      _bw.write(_wl_block16Bytes, _wl_block16);
		      
		      } while (newrowcell6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		    } finally {
		      if (_eval_newrowcell6 == BodyTag.EVAL_BODY_BUFFERED) {
		        out = pageContext.popBody();
		        _bw = (ByteWriter) out;
		      }
		    }
		  }
		  if (newrowcell6.doEndTag() == Tag.SKIP_PAGE) {
			  _activeTag = null;
      		_releaseTags(pageContext, newrowcell6);
		  	return;
		  }
		  _activeTag = newrowcell6.getParent();
		  DependencyInjectionHelper.preDestroy(pageContext, newrowcell6);
		  newrowcell6.release();
		  // Writes the state-update call with four arguments: the form name, the rewritten
		  // resourcename checkbox name, the header checkbox name, and the rewritten delete button
		  // name.
		  _bw.write(_wl_block17Bytes, _wl_block17);
		    out.print(String.valueOf(formName));
		    _bw.write(_wl_block18Bytes, _wl_block18);
		    out.print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));
		    _bw.write(_wl_block18Bytes, _wl_block18);
		    out.print(String.valueOf("headerCheckBoxName"));
		    _bw.write(_wl_block18Bytes, _wl_block18);
		    out.print(String.valueOf(Utils.rewriteName(pageContext, "delete")));
		    _bw.write(_wl_block19Bytes, _wl_block19);
		    
		      } while (summaryFormTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		    } finally {
		      if (_eval_summaryForm == BodyTag.EVAL_BODY_BUFFERED) {
		        out = pageContext.popBody();
		        _bw = (ByteWriter) out;
		      }
		    }
		  }
		  // The form's doEndTag runs after its whole body, including the closing script; SKIP_PAGE
		  // ends the request here.
		  if (summaryFormTag.doEndTag() == Tag.SKIP_PAGE) {
			  _activeTag = null;
      		_releaseTags(pageContext, summaryFormTag);
		  	return;
		  }
		  _activeTag = summaryFormTag.getParent();
		  DependencyInjectionHelper.preDestroy(pageContext, summaryFormTag);
		  summaryFormTag.release();
		  _bw.write(_wl_block0Bytes, _wl_block0);
		  
		  // Renders the page end; a true result means PageEnd requested SKIP_PAGE, so nothing more
		  // is written.
		  if(_jsp__tag13(request, response, pageContext, _activeTag, null)){
		  	return;
		  }
		  _bw.write(_wl_block0Bytes, _wl_block0);
		  

	} catch(Throwable e) { 
		// Any throwable other than SkipPageException pops every body still pushed back to the base
		// writer, releases the open handlers from _activeTag upward, and passes the error to the
		// page context for the error page. A SkipPageException is swallowed, so the response just
		// ends.
		if (!(e instanceof SkipPageException)){
		    while (out != null && out != _originalOut) {
	        	out = pageContext.popBody();
		    }
		    _releaseTags(pageContext, _activeTag);
		    pageContext.handlePageException(e);
		}
    } 
  }

/**
 * Renders the PageEnd tag with no parent. It returns true after releasing the handler when
 * doEndTag asks to skip the rest of the page, so the caller returns at once; otherwise it returns
 * false. _activeTag is a parameter, so changing it here leaves the caller's variable unchanged.
 */
private boolean _jsp__tag13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, JspTag parent) throws Throwable {
    // Takes the current writer from the page context; by the time the caller gets here every
    // pushed body has been popped, so this is the base writer.
    JspWriter	out = pageContext.getOut();
  	ByteWriter _bw = (ByteWriter) out;
  {
    PageEnd pageendHandler12 = null;
    int _eval_pageend12 = Tag.SKIP_BODY;
    if (pageendHandler12 == null) {
        pageendHandler12 = new PageEnd();
        DependencyInjectionHelper.inject(pageContext, pageendHandler12);
    }
    pageendHandler12.setPageContext(pageContext);
    pageendHandler12.setParent(null);
    _activeTag = pageendHandler12;
    _eval_pageend12 = pageendHandler12.doStartTag();
    // SKIP_PAGE releases only this handler because it has no parent; _activeTag is cleared first,
    // as in the other handler blocks.
    if (pageendHandler12.doEndTag() == Tag.SKIP_PAGE) {
    	_activeTag = null;
		_releaseTags(pageContext, pageendHandler12);
    	return true;
    }
    _activeTag = pageendHandler12.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageendHandler12);
    pageendHandler12.release();
  }
	return false;
}
}
