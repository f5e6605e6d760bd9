/*
 * Renders the console page that lists security groups as a searchable, sortable table. Each row
 * can be deleted, several rows can be deleted at once, and an add button opens group creation; the
 * page also emits the JavaScript that posts those actions back. _jspService reads the GroupInfos
 * form from the "groupInfos" request attribute and the last name filter from the session, builds
 * the action URLs and authorization commands, then drives a fixed nest of custom tags: page start;
 * a summary form holding a header, search fields, a five-column table, a button row and three
 * hidden inputs; then page end through renderPageEnd. Every tag goes through setup, doStartTag, an
 * optional buffered body loop, doEndTag and release, while activeTag tracks the innermost open tag
 * so a failure can release the whole open chain. _isStale reports whether the backing JSP resource
 * has changed.
 */
package jsp_servlet._jsp._usermanagement;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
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
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.alsb.console.usermanagement.UIHelper;
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.GroupInfos;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import weblogic.utils.StringUtils;

/**
 * Servlet for the ViewGroups page; implementing StaleIndicator lets the container ask, through
 * _isStale, whether the JSP resource has changed.
 */
public final class __viewgroups extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Releases every classic tag from the given one up through its ancestors, running the
   * container's pre-destroy hook on each first; simple tags are only walked past. A null argument
   * does nothing, so callers may pass activeTag even when no tag is open.
   */
  private static void releaseTags(javax.servlet.jsp.PageContext pageContext, final javax.servlet.jsp.tagext.JspTag tag_) {
		javax.servlet.jsp.tagext.JspTag t = tag_;

		while (t != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
			if(t instanceof javax.servlet.jsp.tagext.Tag) {
				final javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag)t;
				// The parent is read before release() because release may reset the tag's state,
				// including its parent link, which would end the walk early.
				t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
				// A failure in one tag's release is swallowed so the remaining ancestors are still
				// released.
				try {
					tmp.release();
				} catch (final Exception e) {
					// ignore
				}
			} else {
			 	// SimpleTag has no release step, so only its parent link is followed.
			 	t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
			}
		}
	 }


  /**
   * Casts the servlet context to a stale checker and delegates to the static check.
   */
  public boolean _isStale()  {
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Static so the check can run without an instance; the path and the fixed arguments identify the
   * resource state this class corresponds to, and any difference reported by the checker yields
   * true.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if ( checker.isResourceStale
 ("/jsp/usermanagement/ViewGroups.jsp"
,1354205244000L,"10.3.6.0","PST8PDT")) 
return true;
    return false;
  }

  /**
   * Cleared by toBytes when UTF-8 encoding is unsupported; _jspService hands it to the writer
   * together with the encoding name.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Encoding applied to every static text block, both when pre-encoding in toBytes and when
   * initialising the page writer.
   */
  private static final String
	originalEncoding = "UTF-8".intern();
  /**
   * Static markup written between dynamic values. Blocks 2 to 18 form one script element whose
   * gaps are filled with the form name, localized confirm messages and rewritten field names.
   * Blocks 27 to 29 form the call that updates the header checkbox and button state.
   */
  private static final String
    textBlock0 = "\n\n",
    textBlock1 = "\n",
    textBlock2 = "\n    <script type=\"text/javascript\">\n        function submitSearchForm() {\n            if (checkIfBoxSelected(\"",
    textBlock3 = "\") == true) {\n                if (confirm(\"",
    textBlock4 = "\") == true) {\n                    var theForm = document.forms[\"",
    textBlock5 = "\"];\n                    submitFormWithParam(\"",
    textBlock6 = "\", \"",
    textBlock7 = "\", \"delete\")\n                } else {\n                    return false;\n                }\n            } else {\n                alert (\"",
    textBlock8 = "\");\n                return false;\n            }\n        }\n\n        function submitViewGroup(groupname, provider, returnUrl) {\n            var theForm = document.forms[\"",
    textBlock9 = "\"];\n            theForm.elements[\"",
    textBlock10 = "\"].value=groupname;\n            theForm.elements[\"",
    textBlock11 = "\"].value=provider;\n            theForm.elements[\"",
    textBlock12 = "\"].value=returnUrl;\n            submitFormWithParam(\"",
    textBlock13 = "\", \"viewgroup\")\n        }\n\n        function submitDeleteGroup(groupname, provider) {\n            if ( confirm(\"",
    textBlock14 = "\")) {\n                var theForm = document.forms[\"",
    textBlock15 = "\"];\n                theForm.elements[\"",
    textBlock16 = "\"].value=groupname;\n                theForm.elements[\"",
    textBlock17 = "\"].value=provider;\n                submitFormWithParam(\"",
    textBlock18 = "\", \"deletegroup\")\n            }\n        }\n    </script>\n\n",
    textBlock19 = "\n\n    ",
    textBlock20 = "\n\n    <!-- Search fields -->\n    ",
    textBlock21 = "\n\n        ",
    textBlock22 = "\n\n            ",
    textBlock23 = "\n            ",
    textBlock24 = "\n\n           ",
    textBlock25 = "\n        ",
    textBlock26 = "\n    ",
    textBlock27 = "\n    <script type=\"text/javascript\">\n        // disable header check box and action button, if no child check box is available to check.\n        /* this call does not work since the action-button for Delete does not have a name attribute */\n        updateHeaderCheckBoxAndButtonState('",
    textBlock28 = "', '",
    textBlock29 = "');\n    </script>\n\n    ";
  /**
   * Encodes a block once at class load. On failure it returns null and clears encodedBytesOk
   * instead of throwing, so class initialisation still completes.
   */
  private static byte[] toBytes(String block) {
    try {
	return block.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException u) {
	encodedBytesOk = false;
        return null;
    }
  }
  /**
   * Pre-encoded copies of each text block; every write call below passes both the bytes and the
   * matching string.
   */
  private static final byte[]
    textBlock0Bytes = toBytes(textBlock0),
    textBlock1Bytes = toBytes(textBlock1),
    textBlock2Bytes = toBytes(textBlock2),
    textBlock3Bytes = toBytes(textBlock3),
    textBlock4Bytes = toBytes(textBlock4),
    textBlock5Bytes = toBytes(textBlock5),
    textBlock6Bytes = toBytes(textBlock6),
    textBlock7Bytes = toBytes(textBlock7),
    textBlock8Bytes = toBytes(textBlock8),
    textBlock9Bytes = toBytes(textBlock9),
    textBlock10Bytes = toBytes(textBlock10),
    textBlock11Bytes = toBytes(textBlock11),
    textBlock12Bytes = toBytes(textBlock12),
    textBlock13Bytes = toBytes(textBlock13),
    textBlock14Bytes = toBytes(textBlock14),
    textBlock15Bytes = toBytes(textBlock15),
    textBlock16Bytes = toBytes(textBlock16),
    textBlock17Bytes = toBytes(textBlock17),
    textBlock18Bytes = toBytes(textBlock18),
    textBlock19Bytes = toBytes(textBlock19),
    textBlock20Bytes = toBytes(textBlock20),
    textBlock21Bytes = toBytes(textBlock21),
    textBlock22Bytes = toBytes(textBlock22),
    textBlock23Bytes = toBytes(textBlock23),
    textBlock24Bytes = toBytes(textBlock24),
    textBlock25Bytes = toBytes(textBlock25),
    textBlock26Bytes = toBytes(textBlock26),
    textBlock27Bytes = toBytes(textBlock27),
    textBlock28Bytes = toBytes(textBlock28),
    textBlock29Bytes = toBytes(textBlock29);

    /**
     * Shared function mapper, obtained once when the class loads.
     */
    private static weblogic.jsp.internal.jsp.JspFunctionMapper
            fnMapper;

    static {
      fnMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
    }

  /**
   * Handles one request in a single pass. Any Throwable other than SkipPageException is caught at
   * the end: pushed body buffers are popped, open tags are released, and the error goes to the
   * page context, which uses the error page configured below.
   */
  public  void  _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException
  {

    final javax.servlet.ServletConfig config = getServletConfig();

    config.getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;
    java.lang.Object page = this;
    // The arguments are the error page path, session required, an 8192-byte buffer and auto-flush
    // on.
    javax.servlet.jsp.PageContext pageContext =
      JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // Set before any content is written so the UTF-8 charset applies to the whole response.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    java.lang.Object out = pageContext.getOut();

    // The page writer must be the container's ByteWriter, or this cast fails. out and byteWriter
    // are reassigned together on every pushBody and popBody, so byte writes always reach the
    // current buffer.
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the catch block knows how far to unwind pushed bodies.
    java.lang.Object initialOut = out;

    // getSession(true) creates a session when none exists; the back tooltip and the search filter
    // below are read from or written to it.
    final javax.servlet.http.HttpSession session =
    request.getSession(true);


    try {

      byteWriter.write(textBlock0Bytes, textBlock0);

      byteWriter.write(textBlock1Bytes, textBlock1);
      byteWriter.write(textBlock1Bytes, textBlock1);
      byteWriter.write(textBlock1Bytes, textBlock1);
      byteWriter.write(textBlock1Bytes, textBlock1);
      byteWriter.write(textBlock1Bytes, textBlock1);

      byteWriter.write(textBlock0Bytes, textBlock0);

      byteWriter.write(textBlock1Bytes, textBlock1);
      byteWriter.write(textBlock1Bytes, textBlock1);
      byteWriter.write(textBlock1Bytes, textBlock1);
      byteWriter.write(textBlock1Bytes, textBlock1);
      byteWriter.write(textBlock1Bytes, textBlock1);

      byteWriter.write(textBlock0Bytes, textBlock0);

    // Locale used for the confirm messages built in Java; several later messages are resolved from
    // the request instead.
    java.util.Locale locale = request.getLocale();
    
    // Precondition: the action that forwards here must store a GroupInfos under "groupInfos". If
    // it is absent, getGroupInfos throws NullPointerException, which the catch block passes to the
    // error page.
    com.bea.alsb.console.usermanagement.forms.GroupInfos groupsListForm =
    (com.bea.alsb.console.usermanagement.forms.GroupInfos)request.getAttribute("groupInfos");
    java.util.List<com.bea.alsb.console.usermanagement.forms.GroupInfo> groups =
    groupsListForm.getGroupInfos();
    // This one name serves as the form's name, the table's form name and the document.forms key in
    // every emitted script, so all of these must stay equal.
    java.lang.String formName = "groupInfos";
    
    com.bea.netuix.servlets.controls.portlet.PortletPresentationContext ppc =
    com.bea.netuix.servlets.controls.portlet.PortletPresentationContext.getPortletPresentationContext(request);
    
    // Every action URL is this prefix plus "_actionOverride=" and an action path. With page URL P
    // and instance label L, submitSearchURL becomes
    // "P&L_actionOverride=/com/bea/alsb/console/usermanagement/group/submitSearchForm".
    java.lang.String urlPrefix =
    ActionUrl.createPageURL(request, response) + "&" + ppc.getInstanceLabel();
    java.lang.String submitSearchURL =
    urlPrefix + "_actionOverride=" + "/com/bea/alsb/console/usermanagement/group/submitSearchForm";
    java.lang.String deleteGroupsURL =
    urlPrefix + "_actionOverride=" + "/com/bea/alsb/console/usermanagement/group/removeGroups";
    java.lang.String deleteGroupURL =
    urlPrefix + "_actionOverride=" + "/com/bea/alsb/console/usermanagement/group/removeGroup";
    java.lang.String viewGroupsURL =
    urlPrefix + "_actionOverride=" + "/com/bea/alsb/console/usermanagement/group/viewGroups";
    // The view-group URL carries the group list URL as its return target:
    // P&L_actionOverride=.../viewGroup&wliUserManagementGroupreturntourl=P&L_actionOverride=.../viewGroups.
    java.lang.String returnUrlParam =
    "&wliUserManagementGroupreturntourl=" + viewGroupsURL;
    java.lang.String viewGroupURL =
    urlPrefix + "_actionOverride=" + "/com/bea/alsb/console/usermanagement/group/viewGroup" + returnUrlParam;
    com.bea.alsb.console.common.messages.Text backToolTip =
    com.bea.alsb.console.dashboard.DashboardText.TEXT_BACK_TO_VIEW_GROUPS;
    // Records the tooltip text for returning to this list in the session.
    ReturnLocation.setBackToolTip(session, backToolTip);
    java.lang.String createURL =
    urlPrefix + "_actionOverride=" + "/com/bea/alsb/console/usermanagement/group/createGroup";
    // The add button navigates through the client-side setLocation function rather than a form
    // post.
    java.lang.String onCreateClick =
    "JavaScript:setLocation('"  + createURL + "');";
    java.lang.String onDeleteClick =
    "return confirm(\"" + UserManagementText.UM_CONFIRM_REMOVE_SELECTED_GROUP.get(locale) + "\");";
    // Each command pairs an action URL with an authorization constant, and
    // isCommandEnabled(request) later decides whether a button is enabled. The single and bulk
    // delete commands both use REMOVE_GROUP, while view and search both use VIEW_GROUP.
    CommandId deleteGroupCmd =
    new CommandId(deleteGroupURL, null, AuthorizationConstants.REMOVE_GROUP);
    CommandId deleteGroupsCmd =
    new CommandId(deleteGroupsURL, null, AuthorizationConstants.REMOVE_GROUP);
    CommandId createGroupsCmd =
    new CommandId(createURL, null, AuthorizationConstants.CREATE_GROUP);
    CommandId viewGroupsCmd =
    new CommandId(viewGroupsURL, null, AuthorizationConstants.VIEW_GROUP);
    CommandId submitSearchCmd =
    new CommandId(submitSearchURL, null, AuthorizationConstants.VIEW_GROUP);
    // The delete button runs the emitted submitSearchForm, which confirms and posts the checked
    // rows with the "delete" parameter, or alerts and returns false when no box is checked.
    java.lang.String submitSearchActionUrl =
    "JavaScript:submitSearchForm();";
    
    
    // The row delegates receive groups.size(); the checkbox delegate also gets the bulk delete
    // command, and the name delegate gets the list URL.
    SimpleTableColumn.Delegate delegate =
    new UIHelper.GroupSummaryDelegateCheckbox(deleteGroupsCmd, groups.size());
    SimpleTableColumn.Delegate nameDelegate =
    new UIHelper.GroupSummaryDelegateName(groups.size(), viewGroupsURL);
    SimpleTableColumn.Delegate parentgroupsdelegate =
    new UIHelper.ParentGroupsDelegate(UserManagementText.UM_COL_GROUP_MEMBERSHIP);
    java.util.HashMap<CommandId, Text> optionsMap =
    new java.util.HashMap<CommandId, Text>();
    optionsMap.put(deleteGroupCmd, Text.DELETE);
    // Per-row delete link in the options column, bound to the single-group delete command.
    UIHelper.OptionsDelegate optionsDelegate =
    new UIHelper.OptionsDelegate(groups.size(), deleteGroupCmd);
    java.lang.String divImage =
    (new StringBuilder()).append(request.getContextPath()).append("/images/sb/").append("button_divider.gif").toString();
    
    
    // The filter from the last search is kept in the session under "OBJECT_SEARCH_FILTER"; with
    // none, the name search field is built from a null name.
    Filter filter = (Filter)session.getAttribute("OBJECT_SEARCH_FILTER");
    java.lang.String searchName = filter != null ? filter.getName() : null;
    List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();
    searchFileds.add(Utils.getNameSearchFilter(searchName, pageContext));
    // The same id names the table and keys the rows-per-page lookup, so changing it changes which
    // stored page size applies.
    java.lang.String tableId =
    "usermgmt_groups";
    int maxrows = Utils.getRowsPerPageForTable(request, tableId);

      byteWriter.write(textBlock0Bytes, textBlock0);

      
	// Page start tag. Every tag below follows the same steps: create it, inject it, set the page
	// context and parent, set attributes, mark it active, run doStartTag and doEndTag, then
	// preDestroy and release.
	PageStart pageStartTag = null;
	int pageStartResult = 0;

	if ( pageStartTag == null )
	{
		pageStartTag = new com.bea.alsb.console.common.taglibs.core.PageStart();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,pageStartTag);
	}

	pageStartTag.setPageContext( pageContext );
	pageStartTag.setParent( (javax.servlet.jsp.tagext.Tag) null );

	pageStartTag.setBrowserTitle(UserManagementText.UM_TITLE_VIEW_GROUPS);
	pageStartTag.setJspId("UserMgmt_ViewGroups");
	activeTag = pageStartTag;

	// This tag's body is not evaluated; the start result is only recorded, and doEndTag decides
	// whether the rest of the page runs.
	pageStartResult = pageStartTag.doStartTag();

		// SKIP_PAGE ends the request here after releasing the tag chain, so renderPageEnd is never
		// reached.
		if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, pageStartTag);
			return;
		}
		// activeTag moves back to the parent (null at top level) so the catch block never releases
		// this tag a second time.
		activeTag = pageStartTag.getParent();

	// preDestroy then release close the tag; a fresh instance is created for every use on the
	// page.
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
	pageStartTag.release();

      // The emitted script defines submitSearchForm, submitViewGroup and submitDeleteGroup. Field
      // names pass through rewriteName so the script addresses form elements by their rewritten
      // names.
      byteWriter.write(textBlock2Bytes, textBlock2);
      ((JspWriter) out).print(String.valueOf(formName));
      byteWriter.write(textBlock3Bytes, textBlock3);
      ((JspWriter) out).print(String.valueOf(UserManagementText.UM_CONFIRM_REMOVE_SELECTED_GROUPS.get(locale)));
      byteWriter.write(textBlock4Bytes, textBlock4);
      ((JspWriter) out).print(String.valueOf(formName));
      byteWriter.write(textBlock5Bytes, textBlock5);
      ((JspWriter) out).print(String.valueOf(formName));
      byteWriter.write(textBlock6Bytes, textBlock6);
      ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "delete")));
      byteWriter.write(textBlock7Bytes, textBlock7);
      ((JspWriter) out).print(String.valueOf(UserManagementText.UM_CONFIRM_SELECT_GROUPS.get(locale)));
      byteWriter.write(textBlock8Bytes, textBlock8);
      ((JspWriter) out).print(String.valueOf(formName));
      byteWriter.write(textBlock9Bytes, textBlock9);
      ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "grpname")));
      byteWriter.write(textBlock10Bytes, textBlock10);
      ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "atn_provider")));
      byteWriter.write(textBlock11Bytes, textBlock11);
      ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "returntourl")));
      byteWriter.write(textBlock12Bytes, textBlock12);
      ((JspWriter) out).print(String.valueOf(formName));
      byteWriter.write(textBlock6Bytes, textBlock6);
      ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "view_group")));
      byteWriter.write(textBlock13Bytes, textBlock13);
      ((JspWriter) out).print(String.valueOf(UserManagementText.UM_CONFIRM_REMOVE_SELECTED_GROUP.get(request)));
      byteWriter.write(textBlock14Bytes, textBlock14);
      ((JspWriter) out).print(String.valueOf(formName));
      byteWriter.write(textBlock15Bytes, textBlock15);
      ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "grpname")));
      byteWriter.write(textBlock16Bytes, textBlock16);
      ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "atn_provider")));
      byteWriter.write(textBlock17Bytes, textBlock17);
      ((JspWriter) out).print(String.valueOf(formName));
      byteWriter.write(textBlock6Bytes, textBlock6);
      ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "delete_group")));
      byteWriter.write(textBlock18Bytes, textBlock18);

      
	SummaryTableFormTag summaryFormTag = null;
	int summaryFormResult = 0;

	if ( summaryFormTag == null )
	{
		summaryFormTag = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,summaryFormTag);
	}

	summaryFormTag.setPageContext( pageContext );
	summaryFormTag.setParent( (javax.servlet.jsp.tagext.Tag) null );

	// The form posts to the search action. Initial focus goes to the rewritten "srname" field
	// produced by the search filters tag.
	summaryFormTag.setAction(submitSearchCmd);
	summaryFormTag.setToken(Boolean.valueOf(StringUtils.valueOf("true")));
	summaryFormTag.setName(formName);
	summaryFormTag.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
	summaryFormTag.setSummaryTitle(UserManagementText.UM_TITLE_VIEW_GROUPS);
	activeTag = summaryFormTag;

	// Body pattern: when doStartTag returns EVAL_BODY_BUFFERED, the body is written into a pushed
	// BodyContent handed to the tag. The loop repeats while doAfterBody returns EVAL_BODY_AGAIN,
	// and the finally block pops the buffer even when the body throws.
	summaryFormResult = summaryFormTag.doStartTag();
	if (summaryFormResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	    try {
		if (summaryFormResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
			// out and byteWriter both switch to the new buffer; writing through the old byteWriter
			// would bypass the tag's body content.
			out = pageContext.pushBody();
			byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
			summaryFormTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
			summaryFormTag.doInitBody();
		}
		// One pass of the form body; it repeats only when doAfterBody asks for it.
		while(true) {

      byteWriter.write(textBlock19Bytes, textBlock19);

      
	TaskPageHeader pageHeaderTag = null;
	int pageHeaderResult = 0;

	if ( pageHeaderTag == null )
	{
		pageHeaderTag = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,pageHeaderTag);
	}

	pageHeaderTag.setPageContext( pageContext );
	// Parent links mirror the nesting. The header, search filters, both element rows and the
	// hidden inputs hang off the form, the columns off the table, and the buttons off the button
	// row.
	pageHeaderTag.setParent(summaryFormTag);

	pageHeaderTag.setIcon(Icon.ICON_GROUP);
	pageHeaderTag.setIconTitle(UserManagementText.UM_TITLE_VIEW_GROUPS);
	pageHeaderTag.setTitle(UserManagementText.UM_TITLE_VIEW_GROUPS);
	pageHeaderTag.setDescription(UserManagementText.UM_DESC_VIEW_GROUPS);
	activeTag = pageHeaderTag;

	pageHeaderResult = pageHeaderTag.doStartTag();
		if ( pageHeaderTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
			activeTag=null;
			releaseTags(pageContext,pageHeaderTag);
			return;
		}
		activeTag = pageHeaderTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageHeaderTag);
	pageHeaderTag.release();

      byteWriter.write(textBlock20Bytes, textBlock20);

      
	ResourceSearchFilters searchFiltersTag = null;
	int searchFiltersResult = 0;

	if ( searchFiltersTag == null )
	{
		searchFiltersTag = new com.bea.alsb.console.taglibs.core.ResourceSearchFilters();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,searchFiltersTag);
	}

	searchFiltersTag.setPageContext( pageContext );
	searchFiltersTag.setParent(summaryFormTag);

	// searchFileds holds the single name filter built above.
	searchFiltersTag.setSearchFields(searchFileds);
	activeTag = searchFiltersTag;

	searchFiltersResult = searchFiltersTag.doStartTag();
		if ( searchFiltersTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
			activeTag=null;
			releaseTags(pageContext,searchFiltersTag);
			return;
		}
		activeTag = searchFiltersTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, searchFiltersTag);
	searchFiltersTag.release();

      byteWriter.write(textBlock19Bytes, textBlock19);

      
	Element rowElementTag = null;
	int rowElementResult = 0;

	if ( rowElementTag == null )
	{
		rowElementTag = new com.bea.alsb.console.common.taglibs.form.Element();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,rowElementTag);
	}

	rowElementTag.setPageContext( pageContext );
	rowElementTag.setParent(summaryFormTag);

	// A new row cell spanning 100% width holds the groups table.
	rowElementTag.setType((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type")));
	rowElementTag.setWidth((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", java.lang.String.class, "width")));
	activeTag = rowElementTag;

	rowElementResult = rowElementTag.doStartTag();
	if (rowElementResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	    try {
		if (rowElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
			rowElementTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
			rowElementTag.doInitBody();
		}
		while(true) {

      byteWriter.write(textBlock21Bytes, textBlock21);

      
	SimpleTableTag tableTag = null;
	int tableResult = 0;

	if ( tableTag == null )
	{
		tableTag = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,tableTag);
	}

	tableTag.setPageContext( pageContext );
	tableTag.setParent(rowElementTag);

	// The rows are groups.toArray(); NO_DATA_GROUP text is shown for an empty list, maxrows sets
	// rows per page, and sort links use viewGroupsCmd.
	tableTag.setId(tableId);
	tableTag.setArray(groups.toArray());
	tableTag.setNullOrEmptyString(Text.NO_DATA_GROUP.get(request));
	tableTag.setMaxRows(maxrows);
	tableTag.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
	tableTag.setFormName(formName);
	tableTag.setSortLink(viewGroupsCmd);
	activeTag = tableTag;

	tableResult = tableTag.doStartTag();
	if (tableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	    try {
		if (tableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
			tableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
			tableTag.doInitBody();
		}
		while(true) {

      byteWriter.write(textBlock22Bytes, textBlock22);

      
	SimpleColumnTag checkboxColumnTag = null;
	int checkboxColumnResult = 0;

	if ( checkboxColumnTag == null )
	{
		checkboxColumnTag = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,checkboxColumnTag);
	}

	checkboxColumnTag.setPageContext( pageContext );
	checkboxColumnTag.setParent(tableTag);

	// Checkbox column with SHOW_ONLY preference. The five column widths add up to 1 + 29 + 40 + 25
	// + 5 = 100 percent.
	checkboxColumnTag.setAttribute((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkboxColumn", java.lang.String.class, "attribute")));
	checkboxColumnTag.setWidth((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%", java.lang.String.class, "width")));
	checkboxColumnTag.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
	checkboxColumnTag.setDelegate(delegate);
	activeTag = checkboxColumnTag;

	checkboxColumnResult = checkboxColumnTag.doStartTag();
		if (checkboxColumnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, checkboxColumnTag);
			return;
		}
		activeTag = checkboxColumnTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, checkboxColumnTag);
	checkboxColumnTag.release();

      byteWriter.write(textBlock22Bytes, textBlock22);

      
	SimpleColumnTag nameColumnTag = null;
	int nameColumnResult = 0;

	if ( nameColumnTag == null )
	{
		nameColumnTag = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,nameColumnTag);
	}

	nameColumnTag.setPageContext( pageContext );
	nameColumnTag.setParent(tableTag);

	// The name column sorts ascending by default and has the REQUIRED preference; its cells come
	// from the name delegate.
	nameColumnTag.setAttribute((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("groupName", java.lang.String.class, "attribute")));
	nameColumnTag.setDelegate(nameDelegate);
	nameColumnTag.setSorting((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting")));
	nameColumnTag.setPreference(Utils.ColumnPreference.REQUIRED.toString());
	nameColumnTag.setWidth((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("29%", java.lang.String.class, "width")));
	activeTag = nameColumnTag;

	nameColumnResult = nameColumnTag.doStartTag();
		if (nameColumnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, nameColumnTag);
			return;
		}
		activeTag = nameColumnTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, nameColumnTag);
	nameColumnTag.release();

      byteWriter.write(textBlock22Bytes, textBlock22);

      
	SimpleColumnTag parentColumnTag = null;
	int parentColumnResult = 0;

	if ( parentColumnTag == null )
	{
		parentColumnTag = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,parentColumnTag);
	}

	parentColumnTag.setPageContext( pageContext );
	parentColumnTag.setParent(tableTag);

	// The parentGroups column is rendered through ParentGroupsDelegate, which also carries the
	// group membership header text.
	parentColumnTag.setAttribute((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("parentGroups", java.lang.String.class, "attribute")));
	parentColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
	parentColumnTag.setDelegate(parentgroupsdelegate);
	parentColumnTag.setWidth((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("40%", java.lang.String.class, "width")));
	activeTag = parentColumnTag;

	parentColumnResult = parentColumnTag.doStartTag();
		if (parentColumnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, parentColumnTag);
			return;
		}
		activeTag = parentColumnTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, parentColumnTag);
	parentColumnTag.release();

      byteWriter.write(textBlock23Bytes, textBlock23);

      
	SimpleColumnTag atnColumnTag = null;
	int atnColumnResult = 0;

	if ( atnColumnTag == null )
	{
		atnColumnTag = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,atnColumnTag);
	}

	atnColumnTag.setPageContext( pageContext );
	atnColumnTag.setParent(tableTag);

	// This column has no delegate, so its header text is given explicitly.
	atnColumnTag.setAttribute((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("atnProviderName", java.lang.String.class, "attribute")));
	atnColumnTag.setHeader(UserManagementText.UM_COL_ATN);
	atnColumnTag.setSorting((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting")));
	atnColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
	atnColumnTag.setWidth((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("25%", java.lang.String.class, "width")));
	activeTag = atnColumnTag;

	atnColumnResult = atnColumnTag.doStartTag();
		if (atnColumnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, atnColumnTag);
			return;
		}
		activeTag = atnColumnTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, atnColumnTag);
	atnColumnTag.release();

      byteWriter.write(textBlock24Bytes, textBlock24);

      
	SimpleColumnTag optionsColumnTag = null;
	int optionsColumnResult = 0;

	if ( optionsColumnTag == null )
	{
		optionsColumnTag = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,optionsColumnTag);
	}

	optionsColumnTag.setPageContext( pageContext );
	optionsColumnTag.setParent(tableTag);

	// A centered column holding the per-row delete option from OptionsDelegate.
	optionsColumnTag.setAttribute((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("optionsColumn", java.lang.String.class, "attribute")));
	optionsColumnTag.setDelegate(optionsDelegate);
	optionsColumnTag.setWidth((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("5%", java.lang.String.class, "width")));
	optionsColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
	optionsColumnTag.setAlign((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center", java.lang.String.class, "align")));
	activeTag = optionsColumnTag;

	optionsColumnResult = optionsColumnTag.doStartTag();
		if (optionsColumnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, optionsColumnTag);
			return;
		}
		activeTag = optionsColumnTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, optionsColumnTag);
	optionsColumnTag.release();

      byteWriter.write(textBlock25Bytes, textBlock25);

			// Ends the table body loop unless the table asks for another pass.
			if (tableTag.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
				break;
			}
		}
	    } finally {
			// Pops only when a buffer was pushed, keeping the writer stack balanced with the push
			// above.
			if (tableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
			}
	    }
	}

		// doEndTag runs after the pop so the tag can write its buffered body to the enclosing
		// writer.
		if (tableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, tableTag);
			return;
		}
		activeTag = tableTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tableTag);
	tableTag.release();

      byteWriter.write(textBlock26Bytes, textBlock26);

			if (rowElementTag.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
				break;
			}
		}
	    } finally {
			if (rowElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
			}
	    }
	}

		if (rowElementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, rowElementTag);
			return;
		}
		activeTag = rowElementTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, rowElementTag);
	rowElementTag.release();

      byteWriter.write(textBlock19Bytes, textBlock19);

      
	Element buttonRowTag = null;
	int buttonRowResult = 0;

	if ( buttonRowTag == null )
	{
		buttonRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,buttonRowTag);
	}

	buttonRowTag.setPageContext( pageContext );
	buttonRowTag.setParent(summaryFormTag);

	// A second row cell, 32 high with the buttons_no_top_border class, holds the action buttons.
	buttonRowTag.setType((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type")));
	buttonRowTag.setHeight((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("32", java.lang.String.class, "height")));
	buttonRowTag.setClass((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttons_no_top_border", java.lang.String.class, "class")));
	activeTag = buttonRowTag;

	buttonRowResult = buttonRowTag.doStartTag();
	if (buttonRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	    try {
		if (buttonRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
			buttonRowTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
			buttonRowTag.doInitBody();
		}
		while(true) {

      byteWriter.write(textBlock21Bytes, textBlock21);

      
	ActionButton addButtonTag = null;
	int addButtonResult = 0;

	if ( addButtonTag == null )
	{
		addButtonTag = new com.bea.alsb.console.common.taglibs.form.ActionButton();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,addButtonTag);
	}

	addButtonTag.setPageContext( pageContext );
	addButtonTag.setParent(buttonRowTag);

	// The add button is disabled when the create-group command is not permitted for this request.
	addButtonTag.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
	addButtonTag.setAction(onCreateClick);
	addButtonTag.setLabel(Text.ADD_NEW.get(request));
	addButtonTag.setDisabled(!createGroupsCmd.isCommandEnabled(request));
	activeTag = addButtonTag;

	addButtonResult = addButtonTag.doStartTag();
		if (addButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, addButtonTag);
			return;
		}
		activeTag = addButtonTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, addButtonTag);
	addButtonTag.release();

      byteWriter.write(textBlock21Bytes, textBlock21);

      
	ActionButton deleteButtonTag = null;
	int deleteButtonResult = 0;

	if ( deleteButtonTag == null )
	{
		deleteButtonTag = new com.bea.alsb.console.common.taglibs.form.ActionButton();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,deleteButtonTag);
	}

	deleteButtonTag.setPageContext( pageContext );
	deleteButtonTag.setParent(buttonRowTag);

	deleteButtonTag.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
	// The delete button runs the submitSearchForm script; its disabled state comes from
	// deleteGroupCmd.
	deleteButtonTag.setAction(submitSearchActionUrl);
	deleteButtonTag.setLabel(Text.DELETE);
	deleteButtonTag.setDisabled(!deleteGroupCmd.isCommandEnabled(request));
	deleteButtonTag.setTitle(UserManagementText.UM_COMMAND_REMOVE_SELECTED_GROUPS);
	activeTag = deleteButtonTag;

	deleteButtonResult = deleteButtonTag.doStartTag();
		if (deleteButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, deleteButtonTag);
			return;
		}
		activeTag = deleteButtonTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, deleteButtonTag);
	deleteButtonTag.release();

      byteWriter.write(textBlock26Bytes, textBlock26);

			if (buttonRowTag.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
				break;
			}
		}
	    } finally {
			if (buttonRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
			}
	    }
	}

		if (buttonRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, buttonRowTag);
			return;
		}
		activeTag = buttonRowTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, buttonRowTag);
	buttonRowTag.release();

      // Passes the form name, the rewritten groupsToDelete property, the header checkbox name and
      // the rewritten delete name to updateHeaderCheckBoxAndButtonState. It is emitted after the
      // table, so the row checkboxes already exist in the document when it runs.
      byteWriter.write(textBlock27Bytes, textBlock27);
      ((JspWriter) out).print(String.valueOf(formName));
      byteWriter.write(textBlock28Bytes, textBlock28);
      ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, GroupInfos.groupsToDeleteProperty)));
      byteWriter.write(textBlock28Bytes, textBlock28);
      ((JspWriter) out).print(String.valueOf("headerCheckBoxName"));
      byteWriter.write(textBlock28Bytes, textBlock28);
      ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "delete")));
      byteWriter.write(textBlock29Bytes, textBlock29);

      
	Element groupHiddenTag = null;
	int groupHiddenResult = 0;

	if ( groupHiddenTag == null )
	{
		groupHiddenTag = new com.bea.alsb.console.common.taglibs.form.Element();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,groupHiddenTag);
	}

	groupHiddenTag.setPageContext( pageContext );
	groupHiddenTag.setParent(summaryFormTag);

	groupHiddenTag.setType((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type")));
	// The grpname, atn_provider and returntourl hidden inputs start blank; submitViewGroup and
	// submitDeleteGroup set their values before posting.
	groupHiddenTag.setName("grpname");
	groupHiddenTag.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType((( (java.lang.Object)"") ), java.lang.Object.class, "value"));
	activeTag = groupHiddenTag;

	groupHiddenResult = groupHiddenTag.doStartTag();
		if (groupHiddenTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, groupHiddenTag);
			return;
		}
		activeTag = groupHiddenTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, groupHiddenTag);
	groupHiddenTag.release();

      byteWriter.write(textBlock26Bytes, textBlock26);

      
	Element providerHiddenTag = null;
	int providerHiddenResult = 0;

	if ( providerHiddenTag == null )
	{
		providerHiddenTag = new com.bea.alsb.console.common.taglibs.form.Element();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,providerHiddenTag);
	}

	providerHiddenTag.setPageContext( pageContext );
	providerHiddenTag.setParent(summaryFormTag);

	providerHiddenTag.setType((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type")));
	providerHiddenTag.setName("atn_provider");
	providerHiddenTag.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType((( (java.lang.Object)"") ), java.lang.Object.class, "value"));
	activeTag = providerHiddenTag;

	providerHiddenResult = providerHiddenTag.doStartTag();
		if (providerHiddenTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, providerHiddenTag);
			return;
		}
		activeTag = providerHiddenTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, providerHiddenTag);
	providerHiddenTag.release();

      byteWriter.write(textBlock26Bytes, textBlock26);

      
	Element returnUrlHiddenTag = null;
	int returnUrlHiddenResult = 0;

	if ( returnUrlHiddenTag == null )
	{
		returnUrlHiddenTag = new com.bea.alsb.console.common.taglibs.form.Element();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,returnUrlHiddenTag);
	}

	returnUrlHiddenTag.setPageContext( pageContext );
	returnUrlHiddenTag.setParent(summaryFormTag);

	returnUrlHiddenTag.setType((java.lang.String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type")));
	returnUrlHiddenTag.setName("returntourl");
	returnUrlHiddenTag.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType((( (java.lang.Object)"") ), java.lang.Object.class, "value"));
	activeTag = returnUrlHiddenTag;

	returnUrlHiddenResult = returnUrlHiddenTag.doStartTag();
		if (returnUrlHiddenTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, returnUrlHiddenTag);
			return;
		}
		activeTag = returnUrlHiddenTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, returnUrlHiddenTag);
	returnUrlHiddenTag.release();

      byteWriter.write(textBlock0Bytes, textBlock0);

			// Ends the form body loop unless the form asks for another pass.
			if (summaryFormTag.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
				break;
			}
		}
	    } finally {
			// Restores the page writer that was in use before the form's body buffer was pushed.
			if (summaryFormResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
			}
	    }
	}

		// The form's end tag runs after its body buffer is popped, like the table above.
		if (summaryFormTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			activeTag=null;
			releaseTags(pageContext, summaryFormTag);
			return;
		}
		activeTag = summaryFormTag.getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, summaryFormTag);
	summaryFormTag.release();

      byteWriter.write(textBlock0Bytes, textBlock0);

      
	// include pageEnd
	if(renderPageEnd(request, response, pageContext, activeTag, null)) {
		return;
	}

      byteWriter.write(textBlock1Bytes, textBlock1);

    } catch (java.lang.Throwable t) {
      // SkipPageException is swallowed without handling, since it signals that a tag ended the
      // page on purpose.
      if ( !(t instanceof javax.servlet.jsp.SkipPageException) ){
        // Pops every body pushed by open tags so the error page writes to the page's own writer,
        // not to a tag buffer.
        while ((out != null) && (out != initialOut)) {
          out = pageContext.popBody();
        }
	// activeTag is the innermost open tag, or null, and releasing walks up through its parents.
	releaseTags(pageContext, activeTag);
        pageContext.handlePageException(t);
      }
    }
  }
  
/**
 * Renders the closing PageEnd tag. It returns true when doEndTag returns SKIP_PAGE, after
 * releasing the tag, and false after normal cleanup. Exceptions propagate to the catch block in
 * _jspService.
 */
private boolean renderPageEnd(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag incomingTag, javax.servlet.jsp.tagext.JspTag parent) throws Throwable {
		javax.servlet.jsp.tagext.JspTag activeTag = incomingTag;
		 // Called after every body buffer has been popped, so getOut returns the page-level
		 // writer.
		 final javax.servlet.jsp.JspWriter out = pageContext.getOut();
		 final weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;

// render PageEnd tag
		
		 PageEnd pageEndTag = null;
		 int pageEndResult = 0;

		 if ( pageEndTag == null )
		 {
		 	pageEndTag = new com.bea.alsb.console.common.taglibs.core.PageEnd();
		 	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,pageEndTag);
		 }

		 pageEndTag.setPageContext( pageContext );
		 pageEndTag.setParent( (javax.servlet.jsp.tagext.Tag) null );
		 // Local tracking only; the caller's activeTag is not updated by this method.
		 activeTag = pageEndTag;

	 		pageEndResult = pageEndTag.doStartTag();
	 		// SKIP_PAGE releases the tag chain and tells the caller to stop.
	 		if ( pageEndTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
					activeTag=null;
					releaseTags(pageContext,pageEndTag);
					return true;
			}
		activeTag = pageEndTag.getParent();

		 // Normal path: PageEnd is closed with preDestroy and release.
		 weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
		 pageEndTag.release();

	return false;
	}
}
