/*
 * Renders the user-management page that lists users: it reads a UserInfos object from the request,
 * builds portlet action URLs and permission-checked commands, and writes inline JavaScript that
 * fills hidden fields of the "userInfos" form and submits it. It then renders a form tag that
 * holds a page header, a name search filter, a paginated five-column user table, Add New and
 * Delete buttons, a script call that syncs the header checkbox, and four empty hidden inputs, and
 * finally a page-end tag. Static markup is kept both as Strings and as UTF-8 byte arrays and
 * written through the container's ByteWriter, with dynamic values printed in between. Every tag
 * handler goes through the same create, inject, start, end, release cycle, and a SKIP_PAGE result
 * from any doEndTag releases that tag's parent chain and stops rendering. A separate staleness
 * check reports whether the underlying JSP resource has changed.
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
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.alsb.console.usermanagement.UIHelper;
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.UserInfo;
import com.bea.alsb.console.usermanagement.forms.UserInfos;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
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

/* JSP ViewUsers */
public final class __viewusers extends JspBase implements StaleIndicator {

  /**
   * Walks from t up through its ancestors, calling preDestroy on each handler and release() on
   * classic Tag handlers, until getParent returns null; a null t does nothing. Exceptions from
   * release() are swallowed so that one failing handler cannot stop cleanup of the ones above it.
   * Called on every SKIP_PAGE exit and from the service method's catch block with whatever handler
   * was active.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        // The parent is read before release() because release() may clear the handler's state, and
        // the walk would otherwise lose its way up the chain.
        t = ((Tag)t).getParent();
        try {
          tmp.release();
        } catch (Exception e) {
        }
      } else {
        // SimpleTag handlers have no release() method, so only preDestroy (above) applies and the
        // walk just moves to the parent.
        t = ((SimpleTag)t).getParent();
      }
    }
  }

  /**
   * Instance entry point for the staleness check; the servlet context is cast to StaleChecker, so
   * it only works in a container whose context implements that interface, and throws
   * ClassCastException otherwise.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }
  /**
   * Asks the checker about the one JSP resource this class renders, passing the recorded values
   * for comparison; returns true only when the checker reports it stale, false in every other
   * case.
   */
  public static boolean _staticIsStale(StaleChecker sci) {
    if (sci.isResourceStale("/jsp/usermanagement/ViewUsers.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
    return false;
  }

    /**
     * Starts true and is switched to false only if toBytes fails; declared before the text fields
     * so its true initializer runs first and cannot overwrite a false set during their
     * initialization.
     */
    private static boolean encodedBytesOk = true;
    /**
     * The same charset name is used to encode every text chunk and is handed to the writer in the
     * service method, so the bytes and the declared "charset=UTF-8" response header agree. It is
     * declared before the text fields on purpose: it is not a compile-time constant, so moving it
     * below them would leave it null when toBytes runs and getBytes would throw.
     */
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Encodes a markup chunk once at class load; on an unsupported charset it records the failure
     * in encodedBytesOk and returns null, and every write call passes the String alongside the
     * bytes so the writer still has the text.
     */
    private static byte[] toBytes(String block) {
      try {
        return block.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException e) {
        encodedBytesOk = false;
        return null;
      }
    }
    /**
     * Each textN holds one literal run of page markup and textNBytes its UTF-8 form, computed once
     * in declaration order during static initialization and shared by all requests.
     */
    private static final String text0 = "\n";
    private static final byte[] text0Bytes = toBytes(text0);
    private static final String text1 = "\n\n";
    private static final byte[] text1Bytes = toBytes(text1);
    /**
     * Chunks text2 to text23 together form a single script block; each chunk stops inside a
     * JavaScript string literal or expression where the service method splices in a form name, a
     * localized message or a rewritten field name.
     */
    private static final String text2 = "\n    <script type=\"text/javascript\">\n\n        function submitSearchForm() {\n            if (checkIfBoxSelected(\"";
    private static final byte[] text2Bytes = toBytes(text2);
    /**
     * Continues submitSearchForm: after the form-name argument to checkIfBoxSelected, it opens the
     * confirm() message that follows.
     */
    private static final String text3 = "\") == true) {\n                if (confirm(\"";
    private static final byte[] text3Bytes = toBytes(text3);
    private static final String text4 = "\") == true) {\n                    var theForm = document.forms[\"";
    private static final byte[] text4Bytes = toBytes(text4);
    private static final String text5 = "\"];\n                    submitFormWithParam(\"";
    private static final byte[] text5Bytes = toBytes(text5);
    /**
     * A reusable separator between two quoted JavaScript arguments; it joins the form name and the
     * rewritten parameter name in each submitFormWithParam call.
     */
    private static final String text6 = "\", \"";
    private static final byte[] text6Bytes = toBytes(text6);
    /**
     * Ends the delete branch of submitSearchForm with the value "delete", returns false when
     * confirm is declined, and opens the alert shown when no box is checked.
     */
    private static final String text7 = "\", \"delete\")\n                } else {\n                    return false;\n                }\n            } else {\n                alert (\"";
    private static final byte[] text7Bytes = toBytes(text7);
    /**
     * Closes submitSearchForm and begins submitAddUser, which looks the form up by name.
     */
    private static final String text8 = "\");\n                return false;\n            }\n        }\n\n        function submitAddUser() {\n            var theForm = document.forms[\"";
    private static final byte[] text8Bytes = toBytes(text8);
    /**
     * submitAddUser stores a fixed return URL in a hidden field before submitting.
     */
    private static final String text9 = "\"];\n            var returnUrl = \"";
    private static final byte[] text9Bytes = toBytes(text9);
    private static final String text10 = "\";\n            theForm.elements[\"";
    private static final byte[] text10Bytes = toBytes(text10);
    /**
     * Shared tail used after the return-URL field is set; reused by submitAddUser, submitViewUser
     * and submitViewGroup, each of which then supplies its own command value.
     */
    private static final String text11 = "\"].value=returnUrl;\n            submitFormWithParam(\"";
    private static final byte[] text11Bytes = toBytes(text11);
    /**
     * Ends submitAddUser with the value "create_user" and begins submitViewUser, whose three
     * arguments are copied into hidden fields.
     */
    private static final String text12 = "\", \"create_user\")\n        }\n\n        function submitViewUser(username, provider, returnUrl) {\n            var theForm = document.forms[\"";
    private static final byte[] text12Bytes = toBytes(text12);
    /**
     * Shared by submitViewUser and submitViewGroup to start the first hidden-field assignment.
     */
    private static final String text13 = "\"];\n            theForm.elements[\"";
    private static final byte[] text13Bytes = toBytes(text13);
    private static final String text14 = "\"].value=username;\n            theForm.elements[\"";
    private static final byte[] text14Bytes = toBytes(text14);
    /**
     * Shared by the view-user and view-group functions: sets the provider field, then opens the
     * return-URL field name.
     */
    private static final String text15 = "\"].value=provider;\n            theForm.elements[\"";
    private static final byte[] text15Bytes = toBytes(text15);
    /**
     * Ends submitViewUser with the value "viewuser" and begins submitViewGroup.
     */
    private static final String text16 = "\", \"viewuser\")\n        }\n\n        function submitViewGroup(groupname, provider, returnUrl) {\n            var theForm = document.forms[\"";
    private static final byte[] text16Bytes = toBytes(text16);
    private static final String text17 = "\"].value=groupname;\n            theForm.elements[\"";
    private static final byte[] text17Bytes = toBytes(text17);
    /**
     * Ends submitViewGroup with "viewgroup" and begins submitDeleteUser, which only submits when
     * confirm() returns true.
     */
    private static final String text18 = "\", \"viewgroup\")\n        }\n\n        function submitDeleteUser(username, provider) {\n            if ( confirm(\"";
    private static final byte[] text18Bytes = toBytes(text18);
    private static final String text19 = "\")) {\n                var theForm = document.forms[\"";
    private static final byte[] text19Bytes = toBytes(text19);
    private static final String text20 = "\"];\n                theForm.elements[\"";
    private static final byte[] text20Bytes = toBytes(text20);
    private static final String text21 = "\"].value=username;\n                theForm.elements[\"";
    private static final byte[] text21Bytes = toBytes(text21);
    /**
     * submitDeleteUser sets username and provider but no return URL before submitting.
     */
    private static final String text22 = "\"].value=provider;\n                submitFormWithParam(\"";
    private static final byte[] text22Bytes = toBytes(text22);
    /**
     * Closes submitDeleteUser with the value "deleteuser" and ends the script block.
     */
    private static final String text23 = "\", \"deleteuser\")\n            }\n        }\n\n    </script>\n\n";
    private static final byte[] text23Bytes = toBytes(text23);
    private static final String text24 = "\n\n    ";
    private static final byte[] text24Bytes = toBytes(text24);
    private static final String text25 = "\n\n    <!-- Search fields -->\n    ";
    private static final byte[] text25Bytes = toBytes(text25);
    private static final String text26 = "\n        ";
    private static final byte[] text26Bytes = toBytes(text26);
    private static final String text27 = "\n\n            ";
    private static final byte[] text27Bytes = toBytes(text27);
    private static final String text28 = "\n\n           ";
    private static final byte[] text28Bytes = toBytes(text28);
    private static final String text29 = "\n\n        ";
    private static final byte[] text29Bytes = toBytes(text29);
    private static final String text30 = "\n    ";
    private static final byte[] text30Bytes = toBytes(text30);
    /**
     * Opens a script after the buttons that calls updateHeaderCheckBoxAndButtonState; text32
     * separates its four single-quoted arguments and text33 closes the call and the script.
     */
    private static final String text31 = "\n    <script type=\"text/javascript\">\n        // disable header check box and action button, if no child check box is available to check.\n        updateHeaderCheckBoxAndButtonState('";
    private static final byte[] text31Bytes = toBytes(text31);
    private static final String text32 = "', '";
    private static final byte[] text32Bytes = toBytes(text32);
    private static final String text33 = "');\n    </script>\n\n    ";
    private static final byte[] text33Bytes = toBytes(text33);
/**
 * Obtained once per class and shared by every request to this page.
 */
private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

/**
 * Handles one request: gets a page context, emits leading whitespace, builds the data and URLs,
 * then renders the PageStart tag, the script block, the form with its nested tags, and the PageEnd
 * tag in that order. Any Throwable other than SkipPageException unwinds pushed body writers,
 * releases the active tag chain and is handed to the page context's error handling.
 */
public void _jspService(HttpServletRequest request, final HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application=config.getServletContext();

    JspTag activeTag = null;
    Object page = this;
    // Arguments follow JspFactory.getPageContext: errors go to "/jsp/main/ErrorPage.jsp", a
    // session is required, the output buffer is 8192 bytes and it auto-flushes when full.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,"/jsp/main/ErrorPage.jsp",true,8192,true);
    // Declares UTF-8 so the browser decodes the pre-encoded chunks with the same charset used to
    // build them.
    response.setHeader("Content-Type","text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The container's writer is a ByteWriter; byteWriter must always point at the same object as
    // out, which is why both are reassigned together whenever a body is pushed or popped.
    ByteWriter byteWriter = (ByteWriter)out;
    // Tells the writer which charset the byte arrays use and, through encodedBytesOk, whether they
    // were built at all.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Remembered so the catch block can pop body writers until it is back at exactly this writer.
    final JspWriter initialOut = out;

    // Creates a session if the request has none; the search filter and the back tooltip below both
    // read or write it.
    HttpSession session = request.getSession(true);

    try
    {
                // Literal whitespace that precedes the page's first dynamic content is written out
                // unchanged.
                byteWriter.write(text0Bytes, text0);
                byteWriter.write(text0Bytes, text0);
                byteWriter.write(text0Bytes, text0);
                byteWriter.write(text0Bytes, text0);
                byteWriter.write(text0Bytes, text0);
                byteWriter.write(text1Bytes, text1);
                byteWriter.write(text1Bytes, text1);
                byteWriter.write(text0Bytes, text0);
                byteWriter.write(text0Bytes, text0);
                byteWriter.write(text0Bytes, text0);
                byteWriter.write(text0Bytes, text0);
                byteWriter.write(text0Bytes, text0);
                byteWriter.write(text1Bytes, text1);

                // The request's preferred locale drives the message lookups made with get(locale);
                // other lookups pass the request instead.
                Locale locale = request.getLocale();

                // Precondition: the request attribute "userInfos" must already hold a UserInfos;
                // if it is absent, the next line throws NullPointerException, which the catch
                // block sends to the error page.
                UserInfos usersListForm = (UserInfos)request.getAttribute("userInfos");
                // The list is read once; its size is given to three delegates and its array form
                // feeds the table.
                List<UserInfo> users = usersListForm.getUserInfos();

                PortletPresentationContext ppc =
                    PortletPresentationContext.getPortletPresentationContext(request);

                // Initialize all the action urls we need
                String urlPrefix = ActionUrl.createPageURL(request, response) + "&" + ppc.getInstanceLabel();
                String createURL =  urlPrefix + "_actionOverride=/com/bea/alsb/console/usermanagement/user/createUser";
                String deleteURL =  urlPrefix + "_actionOverride=/com/bea/alsb/console/usermanagement/user/removeUsers";
                String submitSearchURL =  urlPrefix + "_actionOverride=/com/bea/alsb/console/usermanagement/user/submitSearchForm";
                String viewUsersURL =  urlPrefix + "_actionOverride=/com/bea/alsb/console/usermanagement/user/viewUsers";
                final String returnUrlParam = "wliUserManagementUserreturntourl";
                String returnUrlAdjustedParam = "&" + returnUrlParam + "=" + viewUsersURL;

                // Each CommandId pairs an action URL with the authorization constant that gates
                // it; isCommandEnabled(request) on these decides later whether the buttons render
                // disabled.
                CommandId createUsersCmd = new CommandId(createURL, null, AuthorizationConstants.CREATE_USER);
                CommandId deleteUsersCmd = new CommandId(deleteURL, null, AuthorizationConstants.REMOVE_USER);
                CommandId viewUsersCmd = new CommandId(viewUsersURL, null, AuthorizationConstants.VIEW_USER);
                // Submitting the search form is gated by the read-only VIEW_USER right, unlike the
                // create and remove commands.
                CommandId submitSearchCmd = new CommandId(submitSearchURL, null, AuthorizationConstants.VIEW_USER);
                // The singular removeUser action backs the per-row delete option, separate from
                // the removeUsers action used with the checkbox column.
                String deleteUserURL =  urlPrefix + "_actionOverride=/com/bea/alsb/console/usermanagement/user/removeUser";
                CommandId deleteUserCmd = new CommandId(deleteUserURL, null, AuthorizationConstants.REMOVE_USER);

                String confirmDelete = "return confirm(\"" + UserManagementText.UM_CONFIRM_REMOVE_SELECTED_USER.get(locale) + "\");";

                // One variable supplies the form's name both to the form tag and to every
                // document.forms lookup in the script, keeping the two in step.
                String formName = "userInfos";
                String onCreateClick = "javascript:submitAddUser();";
                // Delegates produce cell content for the table columns; the checkbox, name and
                // options delegates are each told how many users there are.
                SimpleTableColumn.Delegate delegate = new UIHelper.UserSummaryDelegateCheckbox(deleteUsersCmd, users.size());
                SimpleTableColumn.Delegate groupsDelegate = new UIHelper.UserGroupsDelegate(UserManagementText.UM_COL_GROUP_MEMBERSHIP);
                SimpleTableColumn.Delegate nameDelegate = new UIHelper.UserSummaryDelegateName(users.size(), viewUsersURL);
                String submitSearchActionUrl = "JavaScript:submitSearchForm();";
                HashMap<CommandId, Text> optionsMap = new HashMap<CommandId, Text>();
                optionsMap.put(deleteUserCmd, Text.DELETE);
                // The per-row options cell is built around the single-user delete command.
                UIHelper.OptionsDelegate optionsDelegate = new UIHelper.OptionsDelegate(users.size(),deleteUserCmd);

                // Should retrieve the old input in the search text field
                Filter filter = (Filter) session.getAttribute("OBJECT_SEARCH_FILTER");
                // A filter saved in the session under "OBJECT_SEARCH_FILTER" supplies the previous
                // search name; with no filter, null is passed on as the name.
                String searchName = filter != null? filter.getName() : null;
                List<SearchFilter> searchFileds = new LinkedList<SearchFilter>();
                // The list holds one name filter and is handed to the search-filter tag inside the
                // form.
                searchFileds.add(Utils.getNameSearchFilter(searchName, pageContext));

                Text backToolTip = DashboardText.TEXT_BACK_TO_VIEW_USERS;
                // Stores the "back to view users" tooltip in the session through ReturnLocation.
                ReturnLocation.setBackToolTip(session, backToolTip);

                // Distinct from viewUsersURL: this one is built for the "WLI_UserManagement_User"
                // portlet and carries the "wliUserManagementGroup" action-override parameter.
                String viewUsersUrl = ActionUrl.createPageURL(request, response, "WLI_UserManagement_User");
                viewUsersUrl = viewUsersUrl + "&" + "wliUserManagementGroup" + "_actionOverride=/com/bea/alsb/console/usermanagement/user/viewUsers";
                // The URL is encoded with UTF-8 because it becomes the value of another query
                // parameter, where its own '&' and '=' would otherwise split it into separate
                // parameters.
                returnUrlAdjustedParam = "&wliUserManagementGroupreturntourl=" + Utils.encodeURL_UTF8(viewUsersUrl);
                final String tableId = "usermgmt_users";
                // The rows-per-page preference is looked up by the same table id later set on the
                // table tag, so the two must stay identical.
                final int maxrows = Utils.getRowsPerPageForTable(request, tableId);

                byteWriter.write(text0Bytes, text0);

                // Tag cycle used for every handler: create and inject, set page context, parent
                // and attributes, run doStartTag and doEndTag; on SKIP_PAGE release the chain and
                // return, otherwise move activeTag back to the parent, run preDestroy and release.
                // The handler is new on each request, so no state carries over between requests.
                PageStart __jsp_taghandler_0 = null;
                int __jsp_taghandlerResult0 = 0;
                if (__jsp_taghandler_0 == null) {
                    __jsp_taghandler_0 = new PageStart();
                    DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_0);
                }
                __jsp_taghandler_0.setPageContext(pageContext);
                __jsp_taghandler_0.setParent(null);
                __jsp_taghandler_0.setBrowserTitle(UserManagementText.UM_TITLE_VIEW_USERS);
                __jsp_taghandler_0.setJspId("UserMgmt_ViewUsers");
                // activeTag always names the handler currently running, so the catch block can
                // release the right chain if the tag throws.
                activeTag = __jsp_taghandler_0;
                __jsp_taghandlerResult0 = __jsp_taghandler_0.doStartTag();
                // SKIP_PAGE means the tag wants nothing more rendered; the handler is released and
                // the method returns without writing the rest of the page.
                if (__jsp_taghandler_0.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, __jsp_taghandler_0);
                    return;
                }
                // A top-level tag's parent is null, so activeTag returns to null here.
                activeTag = __jsp_taghandler_0.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_0);
                __jsp_taghandler_0.release();

                byteWriter.write(text2Bytes, text2);
                // String.valueOf turns a null value into the text "null" rather than throwing, so
                // a missing value shows up inside the script instead of stopping the page.
                out.print(String.valueOf(formName));
                byteWriter.write(text3Bytes, text3);
                // The batch-delete confirmation text is looked up in the request locale and placed
                // inside confirm() in submitSearchForm.
                out.print(String.valueOf(UserManagementText.UM_CONFIRM_REMOVE_SELECTED_USERS.get(locale)));
                byteWriter.write(text4Bytes, text4);
                out.print(String.valueOf(formName));
                byteWriter.write(text5Bytes, text5);
                out.print(String.valueOf(formName));
                byteWriter.write(text6Bytes, text6);
                // rewriteName maps the logical name "delete" to the name used on this page;
                // submitFormWithParam then receives the form name, that rewritten name and the
                // value "delete".
                out.print(String.valueOf(Utils.rewriteName(pageContext,"delete")));
                byteWriter.write(text7Bytes, text7);
                // Message shown by alert() when no user checkbox is checked.
                out.print(String.valueOf(UserManagementText.UM_CONFIRM_SELECT_USERS.get(locale)));
                byteWriter.write(text8Bytes, text8);
                out.print(String.valueOf(formName));
                byteWriter.write(text9Bytes, text9);
                // The add-user flow is given viewUsersURL as its return URL, stored in the
                // rewritten "returntourl" field.
                out.print(String.valueOf(viewUsersURL));
                byteWriter.write(text10Bytes, text10);
                out.print(String.valueOf(Utils.rewriteName(pageContext,"returntourl")));
                byteWriter.write(text11Bytes, text11);
                out.print(String.valueOf(formName));
                byteWriter.write(text6Bytes, text6);
                out.print(String.valueOf(Utils.rewriteName(pageContext,"create_user")));
                byteWriter.write(text12Bytes, text12);
                out.print(String.valueOf(formName));
                byteWriter.write(text13Bytes, text13);
                // The view functions address the hidden fields through the rewritten forms of the
                // logical names "usrname", "atn_provider" and "returntourl", the same names given
                // to the hidden Element tags later in the form.
                out.print(String.valueOf(Utils.rewriteName(pageContext,"usrname")));
                byteWriter.write(text14Bytes, text14);
                out.print(String.valueOf(Utils.rewriteName(pageContext,"atn_provider")));
                byteWriter.write(text15Bytes, text15);
                out.print(String.valueOf(Utils.rewriteName(pageContext,"returntourl")));
                byteWriter.write(text11Bytes, text11);
                out.print(String.valueOf(formName));
                byteWriter.write(text6Bytes, text6);
                out.print(String.valueOf(Utils.rewriteName(pageContext,"view_user")));
                byteWriter.write(text16Bytes, text16);
                out.print(String.valueOf(formName));
                byteWriter.write(text13Bytes, text13);
                // The group view uses the "grpname" field in place of "usrname"; the provider and
                // return-URL fields are shared with the user view.
                out.print(String.valueOf(Utils.rewriteName(pageContext,"grpname")));
                byteWriter.write(text17Bytes, text17);
                out.print(String.valueOf(Utils.rewriteName(pageContext,"atn_provider")));
                byteWriter.write(text15Bytes, text15);
                out.print(String.valueOf(Utils.rewriteName(pageContext,"returntourl")));
                byteWriter.write(text11Bytes, text11);
                out.print(String.valueOf(formName));
                byteWriter.write(text6Bytes, text6);
                out.print(String.valueOf(Utils.rewriteName(pageContext,"view_group")));
                byteWriter.write(text18Bytes, text18);
                // The single-user delete confirmation is looked up with the request rather than
                // the locale variable.
                out.print(String.valueOf(UserManagementText.UM_CONFIRM_REMOVE_SELECTED_USER.get(request)));
                byteWriter.write(text19Bytes, text19);
                out.print(String.valueOf(formName));
                byteWriter.write(text20Bytes, text20);
                out.print(String.valueOf(Utils.rewriteName(pageContext,"usrname")));
                byteWriter.write(text21Bytes, text21);
                out.print(String.valueOf(Utils.rewriteName(pageContext,"atn_provider")));
                byteWriter.write(text22Bytes, text22);
                out.print(String.valueOf(formName));
                byteWriter.write(text6Bytes, text6);
                // submitDeleteUser submits under the rewritten name "delete_user" with the value
                // "deleteuser".
                out.print(String.valueOf(Utils.rewriteName(pageContext,"delete_user")));
                byteWriter.write(text23Bytes, text23);

                // The form tag encloses all remaining content; it posts to the search command, is
                // given token true, is named formName, and puts initial focus on the rewritten
                // "srname" field.
                SummaryTableFormTag __jsp_taghandler_1 = null;
                int __jsp_taghandlerResult1 = 0;
                if (__jsp_taghandler_1 == null) {
                    __jsp_taghandler_1 = new SummaryTableFormTag();
                    DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_1);
                }
                __jsp_taghandler_1.setPageContext(pageContext);
                __jsp_taghandler_1.setParent(null);
                __jsp_taghandler_1.setAction(submitSearchCmd);
                __jsp_taghandler_1.setToken(Boolean.valueOf(StringUtils.valueOf("true")));
                __jsp_taghandler_1.setName(formName);
                __jsp_taghandler_1.setInitialFocus(Utils.rewriteName(pageContext,"srname"));
                __jsp_taghandler_1.setSummaryTitle(UserManagementText.UM_TITLE_VIEW_USERS);
                activeTag = __jsp_taghandler_1;
                __jsp_taghandlerResult1 = __jsp_taghandler_1.doStartTag();
                // The body is rendered unless doStartTag returns SKIP_BODY; for EVAL_BODY_BUFFERED
                // a new BodyContent is pushed so nested output is captured for the tag, and
                // byteWriter is re-cast to follow it.
                if (__jsp_taghandlerResult1 != Tag.SKIP_BODY) {
                    try {
                        if (__jsp_taghandlerResult1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            byteWriter = (ByteWriter) out;
                            __jsp_taghandler_1.setBodyContent((BodyContent) out);
                            __jsp_taghandler_1.doInitBody();
                        }
                        // The body runs at least once and repeats while doAfterBody returns
                        // EVAL_BODY_AGAIN.
                        do {
                            byteWriter.write(text24Bytes, text24);

                            TaskPageHeader __jsp_taghandler_2 = null;
                            int __jsp_taghandlerResult2 = 0;
                            if (__jsp_taghandler_2 == null) {
                                __jsp_taghandler_2 = new TaskPageHeader();
                                DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_2);
                            }
                            __jsp_taghandler_2.setPageContext(pageContext);
                            // Nested handlers take the form tag as parent, which lets them reach
                            // the enclosing form through getParent.
                            __jsp_taghandler_2.setParent(__jsp_taghandler_1);
                            // The header shows the user icon with the page title and description.
                            __jsp_taghandler_2.setIcon(Icon.ICON_USER);
                            __jsp_taghandler_2.setIconTitle(UserManagementText.UM_TITLE_VIEW_USERS);
                            __jsp_taghandler_2.setTitle(UserManagementText.UM_TITLE_VIEW_USERS);
                            __jsp_taghandler_2.setDescription(UserManagementText.UM_DESC_VIEW_USERS);
                            activeTag = __jsp_taghandler_2;
                            __jsp_taghandlerResult2 = __jsp_taghandler_2.doStartTag();
                            if (__jsp_taghandler_2.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, __jsp_taghandler_2);
                                return;
                            }
                            activeTag = __jsp_taghandler_2.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_2);
                            __jsp_taghandler_2.release();

                            byteWriter.write(text25Bytes, text25);

                            ResourceSearchFilters __jsp_taghandler_3 = null;
                            int __jsp_taghandlerResult3 = 0;
                            if (__jsp_taghandler_3 == null) {
                                __jsp_taghandler_3 = new ResourceSearchFilters();
                                DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_3);
                            }
                            __jsp_taghandler_3.setPageContext(pageContext);
                            __jsp_taghandler_3.setParent(__jsp_taghandler_1);
                            // The search-filter tag renders the single name filter built earlier,
                            // pre-filled from the session filter when one exists.
                            __jsp_taghandler_3.setSearchFields(searchFileds);
                            activeTag = __jsp_taghandler_3;
                            __jsp_taghandlerResult3 = __jsp_taghandler_3.doStartTag();
                            if (__jsp_taghandler_3.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, __jsp_taghandler_3);
                                return;
                            }
                            activeTag = __jsp_taghandler_3.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_3);
                            __jsp_taghandler_3.release();

                            byteWriter.write(text24Bytes, text24);

                            Element __jsp_taghandler_4 = null;
                            int __jsp_taghandlerResult4 = 0;
                            if (__jsp_taghandler_4 == null) {
                                __jsp_taghandler_4 = new Element();
                                DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_4);
                            }
                            __jsp_taghandler_4.setPageContext(pageContext);
                            __jsp_taghandler_4.setParent(__jsp_taghandler_1);
                            // A "newrowcell" element spanning 100% width wraps the user table.
                            __jsp_taghandler_4.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
                            __jsp_taghandler_4.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                            activeTag = __jsp_taghandler_4;
                            __jsp_taghandlerResult4 = __jsp_taghandler_4.doStartTag();
                            if (__jsp_taghandlerResult4 != Tag.SKIP_BODY) {
                                try {
                                    if (__jsp_taghandlerResult4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        byteWriter = (ByteWriter) out;
                                        __jsp_taghandler_4.setBodyContent((BodyContent) out);
                                        __jsp_taghandler_4.doInitBody();
                                    }
                                    do {
                                        byteWriter.write(text26Bytes, text26);

                                        SimpleTableTag __jsp_taghandler_5 = null;
                                        int __jsp_taghandlerResult5 = 0;
                                        if (__jsp_taghandler_5 == null) {
                                            __jsp_taghandler_5 = new SimpleTableTag();
                                            DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_5);
                                        }
                                        __jsp_taghandler_5.setPageContext(pageContext);
                                        __jsp_taghandler_5.setParent(__jsp_taghandler_4);
                                        // The table id links the table to the rows-per-page
                                        // preference read earlier.
                                        __jsp_taghandler_5.setId(tableId);
                                        // toArray takes a snapshot of the list; an empty list
                                        // yields an empty array, for which the table is given the
                                        // NO_DATA_USER text.
                                        __jsp_taghandler_5.setArray(users.toArray());
                                        __jsp_taghandler_5.setNullOrEmptyString(Text.NO_DATA_USER.get(request));
                                        // maxrows caps how many users are shown at once; the table
                                        // gets preferences true, the form name, and viewUsersCmd
                                        // as the sort link.
                                        __jsp_taghandler_5.setMaxRows(maxrows);
                                        __jsp_taghandler_5.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                                        __jsp_taghandler_5.setFormName(formName);
                                        __jsp_taghandler_5.setSortLink(viewUsersCmd);
                                        activeTag = __jsp_taghandler_5;
                                        __jsp_taghandlerResult5 = __jsp_taghandler_5.doStartTag();
                                        if (__jsp_taghandlerResult5 != Tag.SKIP_BODY) {
                                            try {
                                                if (__jsp_taghandlerResult5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    byteWriter = (ByteWriter) out;
                                                    __jsp_taghandler_5.setBodyContent((BodyContent) out);
                                                    __jsp_taghandler_5.doInitBody();
                                                }
                                                do {
                                                    byteWriter.write(text27Bytes, text27);

                                                    // Column widths are 1% checkbox, 29% name, 40% group
                                                    // membership, 25% provider and 5% options, which
                                                    // adds up to 100%.
                                                    SimpleColumnTag __jsp_taghandler_6 = null;
                                                    int __jsp_taghandlerResult6 = 0;
                                                    if (__jsp_taghandler_6 == null) {
                                                        __jsp_taghandler_6 = new SimpleColumnTag();
                                                        DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_6);
                                                    }
                                                    __jsp_taghandler_6.setPageContext(pageContext);
                                                    __jsp_taghandler_6.setParent(__jsp_taghandler_5);
                                                    // The checkbox column is SHOW_ONLY and gets its
                                                    // cells from the delete-checkbox delegate.
                                                    __jsp_taghandler_6.setAttribute((String) JspRuntimeUtils.convertType("checkboxColumn", String.class, "attribute"));
                                                    __jsp_taghandler_6.setWidth((String) JspRuntimeUtils.convertType("1%", String.class, "width"));
                                                    __jsp_taghandler_6.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
                                                    __jsp_taghandler_6.setDelegate(delegate);
                                                    activeTag = __jsp_taghandler_6;
                                                    __jsp_taghandlerResult6 = __jsp_taghandler_6.doStartTag();
                                                    if (__jsp_taghandler_6.doEndTag() == Tag.SKIP_PAGE) {
                                                        activeTag = null;
                                                        releaseTags(pageContext, __jsp_taghandler_6);
                                                        return;
                                                    }
                                                    activeTag = __jsp_taghandler_6.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_6);
                                                    __jsp_taghandler_6.release();

                                                    byteWriter.write(text27Bytes, text27);

                                                    SimpleColumnTag __jsp_taghandler_7 = null;
                                                    int __jsp_taghandlerResult7 = 0;
                                                    if (__jsp_taghandler_7 == null) {
                                                        __jsp_taghandler_7 = new SimpleColumnTag();
                                                        DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_7);
                                                    }
                                                    __jsp_taghandler_7.setPageContext(pageContext);
                                                    __jsp_taghandler_7.setParent(__jsp_taghandler_5);
                                                    // The user-name column is REQUIRED, sorted ascending
                                                    // by default and rendered by the name delegate.
                                                    __jsp_taghandler_7.setAttribute((String) JspRuntimeUtils.convertType("userName", String.class, "attribute"));
                                                    __jsp_taghandler_7.setDelegate(nameDelegate);
                                                    __jsp_taghandler_7.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                                    __jsp_taghandler_7.setPreference(Utils.ColumnPreference.REQUIRED.toString());
                                                    __jsp_taghandler_7.setWidth((String) JspRuntimeUtils.convertType("29%", String.class, "width"));
                                                    activeTag = __jsp_taghandler_7;
                                                    __jsp_taghandlerResult7 = __jsp_taghandler_7.doStartTag();
                                                    if (__jsp_taghandler_7.doEndTag() == Tag.SKIP_PAGE) {
                                                        activeTag = null;
                                                        releaseTags(pageContext, __jsp_taghandler_7);
                                                        return;
                                                    }
                                                    activeTag = __jsp_taghandler_7.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_7);
                                                    __jsp_taghandler_7.release();

                                                    byteWriter.write(text27Bytes, text27);

                                                    SimpleColumnTag __jsp_taghandler_8 = null;
                                                    int __jsp_taghandlerResult8 = 0;
                                                    if (__jsp_taghandler_8 == null) {
                                                        __jsp_taghandler_8 = new SimpleColumnTag();
                                                        DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_8);
                                                    }
                                                    __jsp_taghandler_8.setPageContext(pageContext);
                                                    __jsp_taghandler_8.setParent(__jsp_taghandler_5);
                                                    // The membership column wraps its text, since one
                                                    // user can belong to many groups.
                                                    __jsp_taghandler_8.setAttribute((String) JspRuntimeUtils.convertType("membershipColumn", String.class, "attribute"));
                                                    __jsp_taghandler_8.setDelegate(groupsDelegate);
                                                    __jsp_taghandler_8.setPreference(Utils.ColumnPreference.SHOW.toString());
                                                    __jsp_taghandler_8.setWrap((String) JspRuntimeUtils.convertType("true", String.class, "wrap"));
                                                    __jsp_taghandler_8.setWidth((String) JspRuntimeUtils.convertType("40%", String.class, "width"));
                                                    activeTag = __jsp_taghandler_8;
                                                    __jsp_taghandlerResult8 = __jsp_taghandler_8.doStartTag();
                                                    if (__jsp_taghandler_8.doEndTag() == Tag.SKIP_PAGE) {
                                                        activeTag = null;
                                                        releaseTags(pageContext, __jsp_taghandler_8);
                                                        return;
                                                    }
                                                    activeTag = __jsp_taghandler_8.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_8);
                                                    __jsp_taghandler_8.release();

                                                    byteWriter.write(text27Bytes, text27);

                                                    SimpleColumnTag __jsp_taghandler_9 = null;
                                                    int __jsp_taghandlerResult9 = 0;
                                                    if (__jsp_taghandler_9 == null) {
                                                        __jsp_taghandler_9 = new SimpleColumnTag();
                                                        DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_9);
                                                    }
                                                    __jsp_taghandler_9.setPageContext(pageContext);
                                                    __jsp_taghandler_9.setParent(__jsp_taghandler_5);
                                                    // The provider column shows the atnProviderName
                                                    // attribute directly, with no delegate, under the
                                                    // UM_COL_ATN header, sorted ascending.
                                                    __jsp_taghandler_9.setAttribute((String) JspRuntimeUtils.convertType("atnProviderName", String.class, "attribute"));
                                                    __jsp_taghandler_9.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                                    __jsp_taghandler_9.setHeader(UserManagementText.UM_COL_ATN);
                                                    __jsp_taghandler_9.setPreference(Utils.ColumnPreference.SHOW.toString());
                                                    __jsp_taghandler_9.setWidth((String) JspRuntimeUtils.convertType("25%", String.class, "width"));
                                                    activeTag = __jsp_taghandler_9;
                                                    __jsp_taghandlerResult9 = __jsp_taghandler_9.doStartTag();
                                                    if (__jsp_taghandler_9.doEndTag() == Tag.SKIP_PAGE) {
                                                        activeTag = null;
                                                        releaseTags(pageContext, __jsp_taghandler_9);
                                                        return;
                                                    }
                                                    activeTag = __jsp_taghandler_9.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_9);
                                                    __jsp_taghandler_9.release();

                                                    byteWriter.write(text28Bytes, text28);

                                                    SimpleColumnTag __jsp_taghandler_10 = null;
                                                    int __jsp_taghandlerResult10 = 0;
                                                    if (__jsp_taghandler_10 == null) {
                                                        __jsp_taghandler_10 = new SimpleColumnTag();
                                                        DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_10);
                                                    }
                                                    __jsp_taghandler_10.setPageContext(pageContext);
                                                    __jsp_taghandler_10.setParent(__jsp_taghandler_5);
                                                    // The centered options column is drawn by the
                                                    // options delegate, which carries the single-user
                                                    // delete command.
                                                    __jsp_taghandler_10.setAttribute((String) JspRuntimeUtils.convertType("optionsColumn", String.class, "attribute"));
                                                    __jsp_taghandler_10.setDelegate(optionsDelegate);
                                                    __jsp_taghandler_10.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
                                                    __jsp_taghandler_10.setPreference(Utils.ColumnPreference.SHOW.toString());
                                                    __jsp_taghandler_10.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
                                                    activeTag = __jsp_taghandler_10;
                                                    __jsp_taghandlerResult10 = __jsp_taghandler_10.doStartTag();
                                                    if (__jsp_taghandler_10.doEndTag() == Tag.SKIP_PAGE) {
                                                        activeTag = null;
                                                        releaseTags(pageContext, __jsp_taghandler_10);
                                                        return;
                                                    }
                                                    activeTag = __jsp_taghandler_10.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_10);
                                                    __jsp_taghandler_10.release();

                                                    byteWriter.write(text26Bytes, text26);
                                                } while (__jsp_taghandler_5.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                            } finally {
                                                // The popBody runs in finally only when a body was
                                                // pushed, so the writer stack stays balanced even if
                                                // the body throws.
                                                if (__jsp_taghandlerResult5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.popBody();
                                                    byteWriter = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        // The table's end tag runs after its body loop; a
                                        // SKIP_PAGE here releases the table and its ancestors.
                                        if (__jsp_taghandler_5.doEndTag() == Tag.SKIP_PAGE) {
                                            activeTag = null;
                                            releaseTags(pageContext, __jsp_taghandler_5);
                                            return;
                                        }
                                        activeTag = __jsp_taghandler_5.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_5);
                                        __jsp_taghandler_5.release();

                                        byteWriter.write(text24Bytes, text24);
                                    } while (__jsp_taghandler_4.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                } finally {
                                    if (__jsp_taghandlerResult4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        byteWriter = (ByteWriter) out;
                                    }
                                }
                            }
                            // The wrapping element ends the same way: SKIP_PAGE releases it and
                            // its parents, otherwise it is released and the form becomes active
                            // again.
                            if (__jsp_taghandler_4.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, __jsp_taghandler_4);
                                return;
                            }
                            activeTag = __jsp_taghandler_4.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_4);
                            __jsp_taghandler_4.release();

                            byteWriter.write(text24Bytes, text24);

                            Element __jsp_taghandler_11 = null;
                            int __jsp_taghandlerResult11 = 0;
                            if (__jsp_taghandler_11 == null) {
                                __jsp_taghandler_11 = new Element();
                                DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_11);
                            }
                            __jsp_taghandler_11.setPageContext(pageContext);
                            __jsp_taghandler_11.setParent(__jsp_taghandler_1);
                            // A second row cell with a fixed height and the
                            // "buttons_no_top_border" class holds the action buttons.
                            __jsp_taghandler_11.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
                            __jsp_taghandler_11.setHeight((String) JspRuntimeUtils.convertType("32", String.class, "height"));
                            __jsp_taghandler_11.setClass((String) JspRuntimeUtils.convertType("buttons_no_top_border", String.class, "class"));
                            activeTag = __jsp_taghandler_11;
                            __jsp_taghandlerResult11 = __jsp_taghandler_11.doStartTag();
                            if (__jsp_taghandlerResult11 != Tag.SKIP_BODY) {
                                try {
                                    if (__jsp_taghandlerResult11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        byteWriter = (ByteWriter) out;
                                        __jsp_taghandler_11.setBodyContent((BodyContent) out);
                                        __jsp_taghandler_11.doInitBody();
                                    }
                                    do {
                                        byteWriter.write(text29Bytes, text29);

                                        ActionButton __jsp_taghandler_12 = null;
                                        int __jsp_taghandlerResult12 = 0;
                                        if (__jsp_taghandler_12 == null) {
                                            __jsp_taghandler_12 = new ActionButton();
                                            DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_12);
                                        }
                                        __jsp_taghandler_12.setPageContext(pageContext);
                                        __jsp_taghandler_12.setParent(__jsp_taghandler_11);
                                        // The Add New button runs submitAddUser and is disabled
                                        // when the CREATE_USER command is not enabled for this
                                        // request.
                                        __jsp_taghandler_12.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                                        __jsp_taghandler_12.setAction(onCreateClick);
                                        __jsp_taghandler_12.setLabel(Text.ADD_NEW.get(request));
                                        __jsp_taghandler_12.setDisabled(!createUsersCmd.isCommandEnabled(request));
                                        activeTag = __jsp_taghandler_12;
                                        __jsp_taghandlerResult12 = __jsp_taghandler_12.doStartTag();
                                        if (__jsp_taghandler_12.doEndTag() == Tag.SKIP_PAGE) {
                                            activeTag = null;
                                            releaseTags(pageContext, __jsp_taghandler_12);
                                            return;
                                        }
                                        activeTag = __jsp_taghandler_12.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_12);
                                        __jsp_taghandler_12.release();

                                        byteWriter.write(text29Bytes, text29);

                                        ActionButton __jsp_taghandler_13 = null;
                                        int __jsp_taghandlerResult13 = 0;
                                        if (__jsp_taghandler_13 == null) {
                                            __jsp_taghandler_13 = new ActionButton();
                                            DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_13);
                                        }
                                        __jsp_taghandler_13.setPageContext(pageContext);
                                        __jsp_taghandler_13.setParent(__jsp_taghandler_11);
                                        __jsp_taghandler_13.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                                        // The Delete button runs submitSearchForm, which checks
                                        // for a selected box, asks for confirmation and submits
                                        // with "delete"; it is disabled according to the
                                        // single-user remove command's permission.
                                        __jsp_taghandler_13.setAction(submitSearchActionUrl);
                                        __jsp_taghandler_13.setLabel(Text.DELETE);
                                        __jsp_taghandler_13.setDisabled(!deleteUserCmd.isCommandEnabled(request));
                                        __jsp_taghandler_13.setTitle(UserManagementText.UM_COMMAND_REMOVE_SELECTED_USERS);
                                        activeTag = __jsp_taghandler_13;
                                        __jsp_taghandlerResult13 = __jsp_taghandler_13.doStartTag();
                                        if (__jsp_taghandler_13.doEndTag() == Tag.SKIP_PAGE) {
                                            activeTag = null;
                                            releaseTags(pageContext, __jsp_taghandler_13);
                                            return;
                                        }
                                        activeTag = __jsp_taghandler_13.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_13);
                                        __jsp_taghandler_13.release();

                                        byteWriter.write(text30Bytes, text30);
                                    } while (__jsp_taghandler_11.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                } finally {
                                    if (__jsp_taghandlerResult11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        byteWriter = (ByteWriter) out;
                                    }
                                }
                            }
                            if (__jsp_taghandler_11.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, __jsp_taghandler_11);
                                return;
                            }
                            activeTag = __jsp_taghandler_11.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_11);
                            __jsp_taghandler_11.release();

                            // The four arguments are the form name, the rewritten checkbox
                            // property from UserInfos, the literal "headerCheckBoxName" and the
                            // rewritten "delete" name.
                            byteWriter.write(text31Bytes, text31);
                            out.print(String.valueOf(formName));
                            byteWriter.write(text32Bytes, text32);
                            out.print(String.valueOf(Utils.rewriteName(pageContext,UserInfos.usersToDeleteProperty)));
                            byteWriter.write(text32Bytes, text32);
                            out.print(String.valueOf("headerCheckBoxName"));
                            byteWriter.write(text32Bytes, text32);
                            out.print(String.valueOf(Utils.rewriteName(pageContext,"delete")));
                            byteWriter.write(text33Bytes, text33);

                            Element __jsp_taghandler_14 = null;
                            int __jsp_taghandlerResult14 = 0;
                            if (__jsp_taghandler_14 == null) {
                                __jsp_taghandler_14 = new Element();
                                DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_14);
                            }
                            __jsp_taghandler_14.setPageContext(pageContext);
                            __jsp_taghandler_14.setParent(__jsp_taghandler_1);
                            // Four hidden inputs with empty values follow; the script functions
                            // fill usrname, atn_provider, grpname and returntourl just before
                            // submitting.
                            __jsp_taghandler_14.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                            __jsp_taghandler_14.setName("usrname");
                            __jsp_taghandler_14.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                            activeTag = __jsp_taghandler_14;
                            __jsp_taghandlerResult14 = __jsp_taghandler_14.doStartTag();
                            if (__jsp_taghandler_14.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, __jsp_taghandler_14);
                                return;
                            }
                            activeTag = __jsp_taghandler_14.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_14);
                            __jsp_taghandler_14.release();

                            byteWriter.write(text30Bytes, text30);

                            Element __jsp_taghandler_15 = null;
                            int __jsp_taghandlerResult15 = 0;
                            if (__jsp_taghandler_15 == null) {
                                __jsp_taghandler_15 = new Element();
                                DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_15);
                            }
                            __jsp_taghandler_15.setPageContext(pageContext);
                            __jsp_taghandler_15.setParent(__jsp_taghandler_1);
                            __jsp_taghandler_15.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                            __jsp_taghandler_15.setName("atn_provider");
                            __jsp_taghandler_15.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                            activeTag = __jsp_taghandler_15;
                            __jsp_taghandlerResult15 = __jsp_taghandler_15.doStartTag();
                            if (__jsp_taghandler_15.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, __jsp_taghandler_15);
                                return;
                            }
                            activeTag = __jsp_taghandler_15.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_15);
                            __jsp_taghandler_15.release();

                            byteWriter.write(text30Bytes, text30);

                            Element __jsp_taghandler_16 = null;
                            int __jsp_taghandlerResult16 = 0;
                            if (__jsp_taghandler_16 == null) {
                                __jsp_taghandler_16 = new Element();
                                DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_16);
                            }
                            __jsp_taghandler_16.setPageContext(pageContext);
                            __jsp_taghandler_16.setParent(__jsp_taghandler_1);
                            __jsp_taghandler_16.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                            __jsp_taghandler_16.setName("grpname");
                            __jsp_taghandler_16.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                            activeTag = __jsp_taghandler_16;
                            __jsp_taghandlerResult16 = __jsp_taghandler_16.doStartTag();
                            if (__jsp_taghandler_16.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, __jsp_taghandler_16);
                                return;
                            }
                            activeTag = __jsp_taghandler_16.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_16);
                            __jsp_taghandler_16.release();

                            byteWriter.write(text30Bytes, text30);

                            Element __jsp_taghandler_17 = null;
                            int __jsp_taghandlerResult17 = 0;
                            if (__jsp_taghandler_17 == null) {
                                __jsp_taghandler_17 = new Element();
                                DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_17);
                            }
                            __jsp_taghandler_17.setPageContext(pageContext);
                            __jsp_taghandler_17.setParent(__jsp_taghandler_1);
                            __jsp_taghandler_17.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                            // The return URL starts empty and is set by script only on the add and
                            // view flows.
                            __jsp_taghandler_17.setName("returntourl");
                            __jsp_taghandler_17.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                            activeTag = __jsp_taghandler_17;
                            __jsp_taghandlerResult17 = __jsp_taghandler_17.doStartTag();
                            if (__jsp_taghandler_17.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, __jsp_taghandler_17);
                                return;
                            }
                            activeTag = __jsp_taghandler_17.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_17);
                            __jsp_taghandler_17.release();

                            byteWriter.write(text1Bytes, text1);
                        } while (__jsp_taghandler_1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                        // This pop undoes the form tag's push, so out is back to the writer in use
                        // before the form.
                        if (__jsp_taghandlerResult1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            byteWriter = (ByteWriter) out;
                        }
                    }
                }
                // The form's end tag runs after its body; SKIP_PAGE here stops rendering before
                // the page-end tag.
                if (__jsp_taghandler_1.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, __jsp_taghandler_1);
                    return;
                }
                activeTag = __jsp_taghandler_1.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_1);
                __jsp_taghandler_1.release();

                byteWriter.write(text1Bytes, text1);
                // The page-end tag is rendered through a helper that returns true when it asked to
                // skip the rest of the page, in which case nothing more is written.
                if (writePageEnd(request, response, pageContext, activeTag, null)) return;
                byteWriter.write(text0Bytes, text0);
    }
    catch(Throwable e){
        // SkipPageException is the normal way to stop a page early and is dropped silently; any
        // other Throwable goes through cleanup and on to the error page.
        if(!(e instanceof SkipPageException)){
            // Pops body writers until out is the writer captured at the start, so the error
            // handling writes to the page's own output.
            for(; out != null && out!=initialOut ; out = pageContext.popBody());
            // Releases whatever handler was running when the failure happened, together with its
            // ancestors.
            releaseTags(pageContext, activeTag);
            pageContext.handlePageException(e);
        }
    }
  }

  /**
   * Renders the PageEnd tag with no parent on the writer the page context currently returns, which
   * is the main writer by this point because every body has been popped. It returns true when
   * PageEnd's doEndTag asks to skip the page, after releasing the handler, and false after a
   * normal release.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag currentTag, JspTag parent) throws Throwable {
    JspTag activeTag = currentTag;

    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

    PageEnd __jsp_taghandler_0 = null;
    int __jsp_taghandlerResult0 = 0;
    if (__jsp_taghandler_0 == null) {
        __jsp_taghandler_0 = new PageEnd();
        DependencyInjectionHelper.inject(pageContext, __jsp_taghandler_0);
    }
    __jsp_taghandler_0.setPageContext(pageContext);
    __jsp_taghandler_0.setParent(null);
    activeTag = __jsp_taghandler_0;
    __jsp_taghandlerResult0 = __jsp_taghandler_0.doStartTag();
    // A SKIP_PAGE result is reported to the caller as true so the service method returns before
    // writing anything more.
    if (__jsp_taghandler_0.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, __jsp_taghandler_0);
        return true;
    }
    activeTag = __jsp_taghandler_0.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsp_taghandler_0);
    __jsp_taghandler_0.release();

    return false;
  }
}
