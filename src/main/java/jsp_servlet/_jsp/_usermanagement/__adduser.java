/*
 * Renders the console page for creating a user: a titled task layout holding a form with user
 * name, password, confirmation, an authentication provider menu and a two-list group picker,
 * followed by submit and cancel buttons. _jspService reads a UserInfo and a ValidationResult from
 * request attributes and derives the action URLs, provider options and menu change handler. It
 * then drives each custom tag through the classic start, body and end protocol, writing the static
 * text blocks between tags through a ByteWriter. Four private helpers each run one childless tag
 * the same way and return true when that tag asks to skip the rest of the page, and the caller
 * must then return at once. The local _activeTag follows whichever tag is open, so the catch block
 * can release that tag and its ancestors before passing the error on, while _isStale and
 * _staticIsStale let the container ask whether the page source has changed.
 */
package jsp_servlet._jsp._usermanagement;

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
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.MultipleSelect;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.oam.usermanagement.UserManagementHelper;
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.UserInfo;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.p13n.security.management.authentication.AtnProviderDescription;
import com.bea.p13n.security.management.authentication.AtnSecurityMgmtHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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

/**
 * <p><b>Description:</b></p>
 * <p>Page with pane to add new user.</p>
 *
 * <p><i>Requests:</i></p>
 * <ul>
 *   <li> createUserForm - a form to add new user</li>
 * </ul>
 *
 * <p><i>Expected output:</i></p>
 * <ul>
 *   <li> If click <input type="button" value="Cancel"> navigate to user management page</li>
 *   <li> Add a new group membership if necessary </li>
 * </ul>
 */
@SuppressWarnings({"deprecation", "serial"})
public final class __adduser extends JspBase implements StaleIndicator {
  // Releases a tag and every ancestor by walking up through getParent until it reaches null, so
  // one call made from an inner tag cleans up the whole open chain. Each handler first gets
  // preDestroy. Classic Tag instances are then released, and any exception from release is
  // swallowed so the walk always reaches the top; SimpleTag instances are only stepped over, since
  // that interface has no release method. A null argument does nothing, so callers may pass an
  // _activeTag that is null when no tag is open.
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      // preDestroy runs before release so injected resources are torn down while the handler still
      // holds its state.
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        // The parent is read before release is called, because release is where a classic handler
        // drops its state, and reading the link afterwards could lose the way up the chain.
        t = ((Tag) t).getParent();
        try {
          tmp.release();
        } catch (Exception ex) {
        }
      } else {
        // A SimpleTag is only passed over on the way to its parent; preDestroy above is the only
        // cleanup it receives here.
        t = ((SimpleTag) t).getParent();
      }
    }
  }

  // Answers the container's staleness query by handing the servlet context, cast to StaleChecker,
  // to _staticIsStale. The cast relies on the container's context implementing that interface; any
  // other context type would throw ClassCastException here.
  public boolean _isStale() {
    boolean stale = _staticIsStale((StaleChecker) getServletConfig()
        .getServletContext());
    return stale;
  }

  // Returns true only when the checker reports the page source resource as stale against the fixed
  // stamp, version string and time zone recorded here. Being static, the check can run without a
  // servlet instance.
  public static boolean _staticIsStale(StaleChecker sci) {
    // The path, stamp, version string and zone are passed through unchanged; the decision itself
    // belongs to the checker.
    if (sci.isResourceStale("/jsp/usermanagement/AddUser.jsp", 1354205244000L,
        "10.3.6.0", "PST8PDT"))
      return true;
    return false;
  }

  // Cleared by _getBytes when UTF-8 encoding fails, and later passed to setInitCharacterEncoding
  // so the writer knows whether the pre-encoded block arrays can be used. It must stay declared
  // above the block fields: static initializers run in textual order, so a later declaration would
  // reset it to true after a failed encoding had already cleared it.
  private static boolean encodedBytesOk = true;
  // The intern call keeps this from being a compile-time constant, so it is set during static
  // initialization like any other field and must appear above the block fields; otherwise
  // _getBytes would read null while they are being initialized.
  private static final String originalEncoding = "UTF-8".intern();

  // Encodes one static text block as UTF-8, once, at class load. On an unsupported encoding it
  // records the failure in encodedBytesOk and returns null for that block rather than letting the
  // exception escape the static initializer and make the class unusable.
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException ex) {
      // A single failure clears the flag for every block, since the writer receives only this one
      // flag for all of them.
      encodedBytesOk = false;
      return null;
    }
  }

  // Each static text block is kept twice, as a string and as its UTF-8 bytes, and both forms go to
  // ByteWriter.write together so the writer can use whichever fits its state. The strings hold
  // only line breaks, indentation and HTML comments placed between tags, and several of them, such
  // as block1, block6 and block9, are written at more than one spot.
  private static final String block0 = "\n\n";
  private static final byte[] block0Bytes = _getBytes(block0);
  private static final String block1 = "\n";
  private static final byte[] block1Bytes = _getBytes(block1);
  private static final String block2 = "\n\n    ";
  private static final byte[] block2Bytes = _getBytes(block2);
  private static final String block3 = "\n\n        <!--  form table  -->\n        ";
  private static final byte[] block3Bytes = _getBytes(block3);
  private static final String block4 = "\n\n            <!-- the User name -->\n            ";
  private static final byte[] block4Bytes = _getBytes(block4);
  private static final String block5 = "\n\n                ";
  private static final byte[] block5Bytes = _getBytes(block5);
  private static final String block6 = "\n            ";
  private static final byte[] block6Bytes = _getBytes(block6);
  private static final String block7 = "\n\n            <!-- the Password-->\n            ";
  private static final byte[] block7Bytes = _getBytes(block7);
  private static final String block8 = "\n                 ";
  private static final byte[] block8Bytes = _getBytes(block8);
  private static final String block9 = "\n\n            ";
  private static final byte[] block9Bytes = _getBytes(block9);
  private static final String block10 = "\n\n            <!-- the Confirmation Password-->\n            ";
  private static final byte[] block10Bytes = _getBytes(block10);
  private static final String block11 = "\n\n            <!-- the ATN Provider name -->\n            ";
  private static final byte[] block11Bytes = _getBytes(block11);
  private static final String block12 = "\n                ";
  private static final byte[] block12Bytes = _getBytes(block12);
  private static final String block13 = "\n\n            <!-- the Group Membership -->\n            ";
  private static final byte[] block13Bytes = _getBytes(block13);
  private static final String block14 = "\n\n        ";
  private static final byte[] block14Bytes = _getBytes(block14);
  private static final String block15 = "\n        ";
  private static final byte[] block15Bytes = _getBytes(block15);
  private static final String block16 = "\n\n        <!-- command buttons -->\n        ";
  private static final byte[] block16Bytes = _getBytes(block16);
  private static final String block17 = "\n\n\n\n";
  private static final byte[] block17Bytes = _getBytes(block17);

  private static JspFunctionMapper jspxFnMap = JspFunctionMapper.getInstance();

  // Renders the whole page for one request. Order matters here: request attributes and derived
  // values are read before any tag runs, tags are opened and closed in strict nesting, and every
  // early return follows a doEndTag result of 5, the value of Tag.SKIP_PAGE. Any Throwable other
  // than SkipPageException is handed to the page context so the error page can take over.
  public void _jspService(HttpServletRequest request,
      HttpServletResponse response) throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _activeTag = null;

    Object page = this;
    // The arguments are the error page path, a needs-session flag of true, a buffer size of 8192
    // and autoflush true, so output collects in an 8192-byte buffer and is flushed when the buffer
    // fills rather than raising an overflow error.
    PageContext pageContext = JspFactory
        .getDefaultFactory().getPageContext(this, request, response,
            "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // Declares UTF-8 on the response, matching the encoding used for every block byte array
    // written below.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The writer from the page context is cast to ByteWriter so static blocks can be written as
    // pre-encoded bytes; the cast depends on the container supplying that writer type.
    ByteWriter byteWriter = (ByteWriter) out;
    // Tells the writer which encoding the byte arrays use and whether all of them were encoded
    // without error.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Remembered so the catch block can pop pushed body buffers until out is back at the response
    // writer.
    JspWriter outermost = out;
    // Creates a session when none exists, in line with the needs-session flag given to
    // getPageContext above.
    request.getSession(true);
    try {
      // These leading blocks hold only line breaks and are written before any request data is
      // read.
      byteWriter.write(block0Bytes, block0);

      byteWriter.write(block1Bytes, block1);

byteWriter.write(block1Bytes, block1);

byteWriter.write(block0Bytes, block0);

byteWriter.write(block1Bytes, block1);

byteWriter.write(block1Bytes, block1);

byteWriter.write(block1Bytes, block1);

byteWriter.write(block1Bytes, block1);
byteWriter.write(block0Bytes, block0);

    // Read straight from the request; when the userInfo attribute is absent the
    // getAllAvailableGroups call below throws, and that exception reaches the catch at the end and
    // goes to the error page.
    UserInfo info = (UserInfo) request.getAttribute("userInfo");

    // Only read-write providers are offered, each one becoming an option of the provider menu
    // built below.
    List atnProviders = UserManagementHelper.getReadWriteProviders();
    List groupsAll = info.getAllAvailableGroups();
    // After this list is read, removeAll strips its entries from groupsAll, so the two sides of
    // the group picker never share a group: available {admin, ops, dev} with current {ops} leaves
    // {admin, dev} on the left. The removal changes the very list that getAllAvailableGroups
    // returned.
    List groupsCur = info.getUserInGroups();

    // filter out all groups that are in the current to prevent duplicates
    groupsAll.removeAll(groupsCur);

    // The portlet presentation context supplies the instance label placed after the page URL.
    // Every action URL built below starts with the same prefix and differs only in the
    // _actionOverride path that names the target action: the user list, the properties step or
    // user creation.
    PortletPresentationContext ppc = PortletPresentationContext
        .getPortletPresentationContext(request);
    // build the url common prefix
    String urlPrefix = ActionUrl.createPageURL(request, response) + '&'
        + ppc.getInstanceLabel();

    // initialize ViewUsers URL
    String viewUsersURL = urlPrefix
        + "_actionOverride=/com/bea/alsb/console/usermanagement/user/viewUsers";
    // build the URL that is used to forward to the property page
    String createUserPropertiesURL = urlPrefix
        + "_actionOverride=/com/bea/alsb/console/usermanagement/user/createProperties";
    // build the url that is used to create the new user
    String createuserURL = urlPrefix
        + "_actionOverride=/com/bea/alsb/console/usermanagement/user/createNewUser";
    // get providerID from the info object
    String selAtnProviderId = info.getUniqueAtnProvider();
    // look up the atn provider description display name of the selected param
    UserManagementHelper
        .getAtnProviderDescriptionDisplayName(info.getUniqueAtnProvider());

    // get the validator object
    ValidationResult vrslt = (ValidationResult) request
        .getAttribute("vrslt");

    // prepare parameter for atnMenuElementTag to display
    // collection object is a list of pairs where first value: key for
    // the option, second col: value. This is the ATN provider unique
    // name in this case
    List<ObjectPair> atnPairList = new ArrayList<ObjectPair>();
    // Walks the providers by index and turns each description into one menu option, pairing its
    // display name with a unique name built from display name and version. With no read-write
    // providers the list stays empty and the menu renders with no options.
    for (int i = 0; i < atnProviders.size(); i++) {
      // The cast depends on every entry of the helper's raw list being an AtnProviderDescription;
      // any other type throws ClassCastException, which ends in the error page.
      AtnProviderDescription info2 = (AtnProviderDescription) atnProviders
          .get(i);
      // build providerUniqueName from display name and version number
      atnPairList.add(new ObjectPair(info2.getDisplayName(),
          AtnSecurityMgmtHelper.getProviderUniqueName(info2.getDisplayName(),
              info2.getVersion())));
    }

    // initialize CancelOnClick URL
    String onCancelClick = "JavaScript:setLocation('" + viewUsersURL + "');";

    // set table category message
    Map secProperties = new HashMap();
    // Label, target URL and button name are picked together so they always agree. The null check
    // and size test choose between a further properties step and saving at once. With
    // secProperties created empty just above, its size is 0 and the save branch runs: label
    // Text.SAVE, target the createNewUser URL and button name save_changes.
    Text actionLabel;
    String submitUrl;
    String submitName;
    UserManagementText title = UserManagementText.UM_TITLE_ADD_USER;
    UserManagementText desc = UserManagementText.UM_DESC_ADD_USER;

    // go to the property page only if there are security properties
    if (secProperties != null && secProperties.size() > 0) {
      // Next step: the form posts to the properties action and the button is labelled Next.
      actionLabel = Text.NEXT;
      submitUrl = createUserPropertiesURL;
      // name used to distinguish button
      submitName = "next";
    } else {
      // Direct save: the form posts to the createNewUser action and the button is labelled Save.
      actionLabel = Text.SAVE;
      submitUrl = createuserURL;
      submitName = "save_changes";
    }

    // Wraps the chosen target URL together with the CREATE_USER authorization constant, with null
    // in the middle argument. The form tag receives this object as its action, so the form's
    // target always follows the branch above.
    CommandId createUserCmdId = new CommandId(submitUrl, null,
        AuthorizationConstants.CREATE_USER);

    // name of the form, also referenced by the menu's onChange handler
    String formName = "createUserForm";

    // event specifies the trigger for the form submit action
    StringBuffer eventOnChangeSb = new StringBuffer();
    // The handler is built as a complete attribute with its quotes included and is handed to the
    // provider menu through setEvent. For formName createUserForm it reads
    // onChange="submitURL('createUserForm', 'N')", where N is the name Utils.rewriteName returns
    // for new_atn_provider_selected, the same base name given to the hidden element in the
    // provider row.
    eventOnChangeSb.append("onChange=\"submitURL('");
    // use the formname to identify the correct form
    eventOnChangeSb.append(formName);
    eventOnChangeSb.append("', '");
    // name of the hidden element passed along when the ATN Provider is changed
    eventOnChangeSb.append(Utils.rewriteName(pageContext,
        "new_atn_provider_selected"));
    eventOnChangeSb.append("')\"");

      byteWriter.write(block1Bytes, block1);

    // Opens the page header tag with the browser title and a fixed page id. It has no body, so
    // only doStartTag and doEndTag run, and the doStartTag result is stored but not consulted.
    PageStart _jspx_th_n_pageStart_4 = null;
    int __jspx_eval_n_pageStart_4 = 0;
    if (_jspx_th_n_pageStart_4 == null) {
      _jspx_th_n_pageStart_4 = new PageStart();
      DependencyInjectionHelper.inject(pageContext, _jspx_th_n_pageStart_4);
    }
    // Every tag follows the same lifecycle: page context first, then parent, then its attributes,
    // then doStartTag, since tags may depend on both during setup.
    _jspx_th_n_pageStart_4.setPageContext(pageContext);
    _jspx_th_n_pageStart_4.setParent(null);
    _jspx_th_n_pageStart_4.setBrowserTitle(title);
    _jspx_th_n_pageStart_4.setJspId("UserMgmt_AddUser");
    _activeTag = _jspx_th_n_pageStart_4;
    __jspx_eval_n_pageStart_4 = _jspx_th_n_pageStart_4.doStartTag();
    // A result of 5 means SKIP_PAGE: the tag chain is released from this tag upward and the method
    // returns without writing anything more.
    if (_jspx_th_n_pageStart_4.doEndTag() == 5) {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_n_pageStart_4);
      return;
    }
    // After a normal end _activeTag moves back to the parent, here null, so a later failure does
    // not release a tag that has already closed; preDestroy and release then end this handler's
    // use.
    _activeTag = _jspx_th_n_pageStart_4.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_pageStart_4);
    _jspx_th_n_pageStart_4.release();
    byteWriter.write(block0Bytes, block0);

    // The task layout frames the rest of the form with the user icon, title and description. It is
    // the outermost body tag, and the tags written inside its body name it, directly or through
    // their own parents, in setParent.
    TaskLayout _jspx_th_n_taskLayout_5 = null;
    int __jspx_eval_n_taskLayout_5 = 0;
    if (_jspx_th_n_taskLayout_5 == null) {
      _jspx_th_n_taskLayout_5 = new TaskLayout();
      DependencyInjectionHelper.inject(pageContext, _jspx_th_n_taskLayout_5);
    }
    _jspx_th_n_taskLayout_5.setPageContext(pageContext);
    _jspx_th_n_taskLayout_5.setParent(null);
    _jspx_th_n_taskLayout_5.setIcon(Icon.ICON_USER);
    _jspx_th_n_taskLayout_5.setTitle(title);
    _jspx_th_n_taskLayout_5.setDescription(desc);
    _activeTag = _jspx_th_n_taskLayout_5;
    // The start result decides how the body is handled: 0 (SKIP_BODY) jumps straight to doEndTag,
    // 2 (EVAL_BODY_BUFFERED) sends the body into a buffer, and any other nonzero value writes the
    // body straight through.
    __jspx_eval_n_taskLayout_5 = _jspx_th_n_taskLayout_5.doStartTag();
    if (__jspx_eval_n_taskLayout_5 != 0) {
      try {
      if (__jspx_eval_n_taskLayout_5 == 2) {
        // pushBody makes a BodyContent the page's current writer, so everything written until the
        // matching popBody goes to a buffer the tag reads in doAfterBody or doEndTag.
        out = pageContext.pushBody();
        // byteWriter must be rebound to the new buffer because every static block is written
        // through it; keeping the old reference would send the text past the tag into the
        // enclosing writer.
        byteWriter = (ByteWriter) out;
        _jspx_th_n_taskLayout_5.setBodyContent((BodyContent) out);
        _jspx_th_n_taskLayout_5.doInitBody();
      }
      // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN); the finally block pops the
      // buffer only when one was pushed, restoring both out and byteWriter even if the body
      // throws.
      do {
        byteWriter.write(block2Bytes, block2);

          SimpleFormTag _jspx_th_n_form_6 = null;
          int __jspx_eval_n_form_6 = 0;
          if (_jspx_th_n_form_6 == null) {
            _jspx_th_n_form_6 = new SimpleFormTag();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_n_form_6);
          }
          _jspx_th_n_form_6.setPageContext(pageContext);
          // The form's parent is the task layout, so the form can find its enclosing tag through
          // getParent.
          _jspx_th_n_form_6.setParent(_jspx_th_n_taskLayout_5);
          _jspx_th_n_form_6.setAction(createUserCmdId);
          // The token attribute is set from the string true, which becomes Boolean.TRUE through
          // StringUtils.valueOf and Boolean.valueOf.
          _jspx_th_n_form_6.setToken(Boolean.valueOf(StringUtils.valueOf("true")));
          _jspx_th_n_form_6.setName(formName);
          _jspx_th_n_form_6.setWidth((java.lang.String) JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
          _activeTag = _jspx_th_n_form_6;
          __jspx_eval_n_form_6 = _jspx_th_n_form_6.doStartTag();
          if (__jspx_eval_n_form_6 != 0) {
            try {
            if (__jspx_eval_n_form_6 == 2) {
              out = pageContext.pushBody();
              byteWriter = (ByteWriter) out;
              _jspx_th_n_form_6.setBodyContent((BodyContent) out);
              _jspx_th_n_form_6.doInitBody();
            }
            do {
              byteWriter.write(block3Bytes, block3);

                FormTable _jspx_th_n_formTable_7 = null;
                int __jspx_eval_n_formTable_7 = 0;
                if (_jspx_th_n_formTable_7 == null) {
                  _jspx_th_n_formTable_7 = new FormTable();
                  DependencyInjectionHelper.inject(pageContext, _jspx_th_n_formTable_7);
                }
                _jspx_th_n_formTable_7.setPageContext(pageContext);
                _jspx_th_n_formTable_7.setParent(_jspx_th_n_form_6);
                // The table itself is not marked required while several of its rows are. The
                // validator read from the request goes to the table, which encloses all five rows,
                // and it may be null when the request carried no vrslt attribute.
                _jspx_th_n_formTable_7.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                _jspx_th_n_formTable_7.setValidator(vrslt);
                _activeTag = _jspx_th_n_formTable_7;
                __jspx_eval_n_formTable_7 = _jspx_th_n_formTable_7.doStartTag();
                if (__jspx_eval_n_formTable_7 != 0) {
                  try {
                  if (__jspx_eval_n_formTable_7 == 2) {
                    out = pageContext.pushBody();
                    byteWriter = (ByteWriter) out;
                    _jspx_th_n_formTable_7.setBodyContent((BodyContent) out);
                    _jspx_th_n_formTable_7.doInitBody();
                  }
                  do {
                    byteWriter.write(block4Bytes, block4);

                      SimpleFormRow _jspx_th_n_row_8 = null;
                      int __jspx_eval_n_row_8 = 0;
                      if (_jspx_th_n_row_8 == null) {
                        _jspx_th_n_row_8 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_n_row_8);
                      }
                      _jspx_th_n_row_8.setPageContext(pageContext);
                      _jspx_th_n_row_8.setParent(_jspx_th_n_formTable_7);
                      // Row name and element name both read userName, and the row is marked
                      // required. The text box is prefilled with the name held in info, so a name
                      // already present there appears in the field.
                      _jspx_th_n_row_8.setName("userName");
                      _jspx_th_n_row_8.setLabel(UserManagementText.UM_COL_USER_NAME);
                      _jspx_th_n_row_8.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                      _activeTag = _jspx_th_n_row_8;
                      __jspx_eval_n_row_8 = _jspx_th_n_row_8.doStartTag();
                      if (__jspx_eval_n_row_8 != 0) {
                        try {
                        if (__jspx_eval_n_row_8 == 2) {
                          out = pageContext.pushBody();
                          byteWriter = (ByteWriter) out;
                          _jspx_th_n_row_8.setBodyContent((BodyContent) out);
                          _jspx_th_n_row_8.doInitBody();
                        }
                        do {
                          byteWriter.write(block5Bytes, block5);

                            Element _jspx_th_n_element_9 = null;
                            int __jspx_eval_n_element_9 = 0;
                            if (_jspx_th_n_element_9 == null) {
                              _jspx_th_n_element_9 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_n_element_9);
                            }
                            _jspx_th_n_element_9.setPageContext(pageContext);
                            _jspx_th_n_element_9.setParent(_jspx_th_n_row_8);
                            _jspx_th_n_element_9.setType((java.lang.String) JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                            _jspx_th_n_element_9.setName("userName");
                            _jspx_th_n_element_9.setValue(info.getUserName());
                            _activeTag = _jspx_th_n_element_9;
                            __jspx_eval_n_element_9 = _jspx_th_n_element_9.doStartTag();
                            // The element has no body, so its start result is not consulted; only
                            // a SKIP_PAGE from doEndTag stops the page.
                            if (_jspx_th_n_element_9.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, _jspx_th_n_element_9);
                              return;
                            }
                            // Closing an element moves _activeTag back to its row, keeping the
                            // chain used by the catch block pointed at the innermost open tag.
                            _activeTag = _jspx_th_n_element_9.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_element_9);
                            _jspx_th_n_element_9.release();
                            byteWriter.write(block6Bytes, block6);

                        } while (_jspx_th_n_row_8.doAfterBody() == 2);
                        } finally {
                          // Popping only for the buffered case keeps pushes and pops paired one to
                          // one, so out and byteWriter return to the writer that was current
                          // before this row.
                          if (__jspx_eval_n_row_8 == 2) {
                            out = pageContext.popBody();
                            byteWriter = (ByteWriter) out;
                          }
                        }
                      }
                      // The row's end tag runs after its body buffer is popped, so the row sees
                      // its finished body before writing its own output.
                      if (_jspx_th_n_row_8.doEndTag() == 5) {
                        _activeTag = null;
                        _releaseTags(pageContext, _jspx_th_n_row_8);
                        return;
                      }
                      _activeTag = _jspx_th_n_row_8.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_row_8);
                      _jspx_th_n_row_8.release();
                      byteWriter.write(block7Bytes, block7);

                      SimpleFormRow _jspx_th_n_row_10 = null;
                      int __jspx_eval_n_row_10 = 0;
                      if (_jspx_th_n_row_10 == null) {
                        _jspx_th_n_row_10 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_n_row_10);
                      }
                      _jspx_th_n_row_10.setPageContext(pageContext);
                      _jspx_th_n_row_10.setParent(_jspx_th_n_formTable_7);
                      // The password row is required like the user name row. Its element receives
                      // no setValue call, so the field is always rendered without a preset value.
                      _jspx_th_n_row_10.setName("password");
                      _jspx_th_n_row_10.setLabel(UserManagementText.UM_COL_NEW_PASSWORD);
                      _jspx_th_n_row_10.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                      _activeTag = _jspx_th_n_row_10;
                      __jspx_eval_n_row_10 = _jspx_th_n_row_10.doStartTag();
                      if (__jspx_eval_n_row_10 != 0) {
                        try {
                        if (__jspx_eval_n_row_10 == 2) {
                          out = pageContext.pushBody();
                          byteWriter = (ByteWriter) out;
                          _jspx_th_n_row_10.setBodyContent((BodyContent) out);
                          _jspx_th_n_row_10.doInitBody();
                        }
                        do {
                          byteWriter.write(block8Bytes, block8);

                            Element _jspx_th_n_element_11 = null;
                            int __jspx_eval_n_element_11 = 0;
                            if (_jspx_th_n_element_11 == null) {
                              _jspx_th_n_element_11 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_n_element_11);
                            }
                            _jspx_th_n_element_11.setPageContext(pageContext);
                            _jspx_th_n_element_11.setParent(_jspx_th_n_row_10);
                            _jspx_th_n_element_11.setType((java.lang.String) JspRuntimeUtils.convertType("password", java.lang.String.class, "type"));
                            _jspx_th_n_element_11.setName("password");
                            // The password element is a childless element of type password under
                            // this row.
                            _activeTag = _jspx_th_n_element_11;
                            __jspx_eval_n_element_11 = _jspx_th_n_element_11.doStartTag();
                            if (_jspx_th_n_element_11.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, _jspx_th_n_element_11);
                              return;
                            }
                            _activeTag = _jspx_th_n_element_11.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_element_11);
                            _jspx_th_n_element_11.release();
                            byteWriter.write(block9Bytes, block9);

                        } while (_jspx_th_n_row_10.doAfterBody() == 2);
                        } finally {
                          if (__jspx_eval_n_row_10 == 2) {
                            out = pageContext.popBody();
                            byteWriter = (ByteWriter) out;
                          }
                        }
                      }
                      if (_jspx_th_n_row_10.doEndTag() == 5) {
                        _activeTag = null;
                        _releaseTags(pageContext, _jspx_th_n_row_10);
                        return;
                      }
                      _activeTag = _jspx_th_n_row_10.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_row_10);
                      _jspx_th_n_row_10.release();
                      // The confirmation row repeats the password row's shape, with the same
                      // indentation block and a password-type element that also receives no value.
                      byteWriter.write(block10Bytes, block10);

                      SimpleFormRow _jspx_th_n_row_12 = null;
                      int __jspx_eval_n_row_12 = 0;
                      if (_jspx_th_n_row_12 == null) {
                        _jspx_th_n_row_12 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_n_row_12);
                      }
                      _jspx_th_n_row_12.setPageContext(pageContext);
                      _jspx_th_n_row_12.setParent(_jspx_th_n_formTable_7);
                      _jspx_th_n_row_12.setName("confirmPassword");
                      _jspx_th_n_row_12.setLabel(UserManagementText.UM_COL_CONFIRM_PASSWORD);
                      _jspx_th_n_row_12.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                      _activeTag = _jspx_th_n_row_12;
                      __jspx_eval_n_row_12 = _jspx_th_n_row_12.doStartTag();
                      if (__jspx_eval_n_row_12 != 0) {
                        try {
                        if (__jspx_eval_n_row_12 == 2) {
                          out = pageContext.pushBody();
                          byteWriter = (ByteWriter) out;
                          _jspx_th_n_row_12.setBodyContent((BodyContent) out);
                          _jspx_th_n_row_12.doInitBody();
                        }
                        do {
                          byteWriter.write(block8Bytes, block8);

                            Element _jspx_th_n_element_13 = null;
                            int __jspx_eval_n_element_13 = 0;
                            if (_jspx_th_n_element_13 == null) {
                              _jspx_th_n_element_13 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_n_element_13);
                            }
                            _jspx_th_n_element_13.setPageContext(pageContext);
                            _jspx_th_n_element_13.setParent(_jspx_th_n_row_12);
                            _jspx_th_n_element_13.setType((java.lang.String) JspRuntimeUtils.convertType("password", java.lang.String.class, "type"));
                            _jspx_th_n_element_13.setName("confirmPassword");
                            _activeTag = _jspx_th_n_element_13;
                            __jspx_eval_n_element_13 = _jspx_th_n_element_13.doStartTag();
                            if (_jspx_th_n_element_13.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, _jspx_th_n_element_13);
                              return;
                            }
                            _activeTag = _jspx_th_n_element_13.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_element_13);
                            _jspx_th_n_element_13.release();
                            byteWriter.write(block9Bytes, block9);

                        } while (_jspx_th_n_row_12.doAfterBody() == 2);
                        } finally {
                          if (__jspx_eval_n_row_12 == 2) {
                            out = pageContext.popBody();
                            byteWriter = (ByteWriter) out;
                          }
                        }
                      }
                      if (_jspx_th_n_row_12.doEndTag() == 5) {
                        _activeTag = null;
                        _releaseTags(pageContext, _jspx_th_n_row_12);
                        return;
                      }
                      _activeTag = _jspx_th_n_row_12.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_row_12);
                      _jspx_th_n_row_12.release();
                      byteWriter.write(block11Bytes, block11);

                      SimpleFormRow _jspx_th_n_row_14 = null;
                      int __jspx_eval_n_row_14 = 0;
                      if (_jspx_th_n_row_14 == null) {
                        _jspx_th_n_row_14 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_n_row_14);
                      }
                      _jspx_th_n_row_14.setPageContext(pageContext);
                      _jspx_th_n_row_14.setParent(_jspx_th_n_formTable_7);
                      // Unlike the other rows of this table, this one receives no setRequired
                      // call. Its body holds two elements: a hidden field and the provider menu.
                      _jspx_th_n_row_14.setName("uniqueAtnProvider");
                      _jspx_th_n_row_14.setLabel(UserManagementText.UM_COL_ATN);
                      _activeTag = _jspx_th_n_row_14;
                      __jspx_eval_n_row_14 = _jspx_th_n_row_14.doStartTag();
                      if (__jspx_eval_n_row_14 != 0) {
                        try {
                        if (__jspx_eval_n_row_14 == 2) {
                          out = pageContext.pushBody();
                          byteWriter = (ByteWriter) out;
                          _jspx_th_n_row_14.setBodyContent((BodyContent) out);
                          _jspx_th_n_row_14.doInitBody();
                        }
                        do {
                          byteWriter.write(block12Bytes, block12);

                            Element _jspx_th_n_element_15 = null;
                            int __jspx_eval_n_element_15 = 0;
                            if (_jspx_th_n_element_15 == null) {
                              _jspx_th_n_element_15 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_n_element_15);
                            }
                            _jspx_th_n_element_15.setPageContext(pageContext);
                            _jspx_th_n_element_15.setParent(_jspx_th_n_row_14);
                            // The hidden field is named new_atn_provider_selected, the same base
                            // name passed to Utils.rewriteName for the menu's onChange handler,
                            // and starts with the value false.
                            _jspx_th_n_element_15.setType((java.lang.String) JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
                            _jspx_th_n_element_15.setName("new_atn_provider_selected");
                            // The literal false is passed through convertType with Object as the
                            // target, so the element receives it as a general value rather than as
                            // a String-typed attribute.
                            _jspx_th_n_element_15.setValue(JspRuntimeUtils.convertType("false", java.lang.Object.class, "value"));
                            _activeTag = _jspx_th_n_element_15;
                            __jspx_eval_n_element_15 = _jspx_th_n_element_15.doStartTag();
                            if (_jspx_th_n_element_15.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, _jspx_th_n_element_15);
                              return;
                            }
                            _activeTag = _jspx_th_n_element_15.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_element_15);
                            _jspx_th_n_element_15.release();
                            byteWriter.write(block5Bytes, block5);

                            Element _jspx_th_n_element_16 = null;
                            int __jspx_eval_n_element_16 = 0;
                            if (_jspx_th_n_element_16 == null) {
                              _jspx_th_n_element_16 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_n_element_16);
                            }
                            _jspx_th_n_element_16.setPageContext(pageContext);
                            _jspx_th_n_element_16.setParent(_jspx_th_n_row_14);
                            // The menu is named uniqueAtnProvider like its row and shows the
                            // options in atnPairList.
                            _jspx_th_n_element_16.setType((java.lang.String) JspRuntimeUtils.convertType("menu", java.lang.String.class, "type"));
                            _jspx_th_n_element_16.setName("uniqueAtnProvider");
                            _jspx_th_n_element_16.setList(atnPairList);
                            // Size 1 and colspan 1 are parsed from their literal strings into
                            // Integer values.
                            _jspx_th_n_element_16.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                            _jspx_th_n_element_16.setColspan(Integer.valueOf(StringUtils.valueOf("1")));
                            // The event string is the full onChange attribute built before any
                            // output was written, so it must stay a complete attribute including
                            // its quotes.
                            _jspx_th_n_element_16.setEvent(eventOnChangeSb.toString());
                            // Preselects the provider held in info as a one-element list; if
                            // getUniqueAtnProvider returned null the list holds a single null
                            // entry.
                            _jspx_th_n_element_16.setCheckedValues(Collections.singletonList(selAtnProviderId));
                            _activeTag = _jspx_th_n_element_16;
                            __jspx_eval_n_element_16 = _jspx_th_n_element_16.doStartTag();
                            if (_jspx_th_n_element_16.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, _jspx_th_n_element_16);
                              return;
                            }
                            _activeTag = _jspx_th_n_element_16.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_element_16);
                            _jspx_th_n_element_16.release();
                            byteWriter.write(block9Bytes, block9);

                        } while (_jspx_th_n_row_14.doAfterBody() == 2);
                        } finally {
                          if (__jspx_eval_n_row_14 == 2) {
                            out = pageContext.popBody();
                            byteWriter = (ByteWriter) out;
                          }
                        }
                      }
                      if (_jspx_th_n_row_14.doEndTag() == 5) {
                        _activeTag = null;
                        _releaseTags(pageContext, _jspx_th_n_row_14);
                        return;
                      }
                      _activeTag = _jspx_th_n_row_14.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_row_14);
                      _jspx_th_n_row_14.release();
                      byteWriter.write(block13Bytes, block13);

                      SimpleFormRow _jspx_th_n_row_17 = null;
                      int __jspx_eval_n_row_17 = 0;
                      if (_jspx_th_n_row_17 == null) {
                        _jspx_th_n_row_17 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_n_row_17);
                      }
                      _jspx_th_n_row_17.setPageContext(pageContext);
                      _jspx_th_n_row_17.setParent(_jspx_th_n_formTable_7);
                      // The group row is not required, so an empty right-hand list is allowed.
                      _jspx_th_n_row_17.setName("groups");
                      _jspx_th_n_row_17.setLabel(UserManagementText.UM_COL_GROUP_MEMBERSHIP);
                      _jspx_th_n_row_17.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                      _activeTag = _jspx_th_n_row_17;
                      __jspx_eval_n_row_17 = _jspx_th_n_row_17.doStartTag();
                      if (__jspx_eval_n_row_17 != 0) {
                        try {
                        if (__jspx_eval_n_row_17 == 2) {
                          out = pageContext.pushBody();
                          byteWriter = (ByteWriter) out;
                          _jspx_th_n_row_17.setBodyContent((BodyContent) out);
                          _jspx_th_n_row_17.doInitBody();
                        }
                        do {
                          byteWriter.write(block12Bytes, block12);

                            MultipleSelect _jspx_th_n_multipleSelect_18 = null;
                            int __jspx_eval_n_multipleSelect_18 = 0;
                            if (_jspx_th_n_multipleSelect_18 == null) {
                              _jspx_th_n_multipleSelect_18 = new MultipleSelect();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_n_multipleSelect_18);
                            }
                            _jspx_th_n_multipleSelect_18.setPageContext(pageContext);
                            _jspx_th_n_multipleSelect_18.setParent(_jspx_th_n_row_17);
                            // The picker names the same form as the form tag and submits its
                            // choices under the parameter id groups.
                            _jspx_th_n_multipleSelect_18.setFormName(formName);
                            _jspx_th_n_multipleSelect_18.setParamId("groups");
                            // Left holds groupsAll after the removeAll above and right holds
                            // groupsCur, so a group appears on at most one side when the page
                            // first renders.
                            _jspx_th_n_multipleSelect_18.setLeftCollection(groupsAll);
                            _jspx_th_n_multipleSelect_18.setRightCollection(groupsCur);
                            _jspx_th_n_multipleSelect_18.setLeftLabel(UserManagementText.UM_AVAILABLE_GROUPS);
                            _jspx_th_n_multipleSelect_18.setRightLabel(UserManagementText.UM_CURRENT_GROUPS);
                            _activeTag = _jspx_th_n_multipleSelect_18;
                            __jspx_eval_n_multipleSelect_18 = _jspx_th_n_multipleSelect_18.doStartTag();
                            if (_jspx_th_n_multipleSelect_18.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, _jspx_th_n_multipleSelect_18);
                              return;
                            }
                            _activeTag = _jspx_th_n_multipleSelect_18.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_multipleSelect_18);
                            _jspx_th_n_multipleSelect_18.release();
                            byteWriter.write(block6Bytes, block6);

                        } while (_jspx_th_n_row_17.doAfterBody() == 2);
                        } finally {
                          if (__jspx_eval_n_row_17 == 2) {
                            out = pageContext.popBody();
                            byteWriter = (ByteWriter) out;
                          }
                        }
                      }
                      if (_jspx_th_n_row_17.doEndTag() == 5) {
                        _activeTag = null;
                        _releaseTags(pageContext, _jspx_th_n_row_17);
                        return;
                      }
                      _activeTag = _jspx_th_n_row_17.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_row_17);
                      _jspx_th_n_row_17.release();
                      byteWriter.write(block14Bytes, block14);

                  } while (_jspx_th_n_formTable_7.doAfterBody() == 2);
                  } finally {
                    if (__jspx_eval_n_formTable_7 == 2) {
                      out = pageContext.popBody();
                      byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (_jspx_th_n_formTable_7.doEndTag() == 5) {
                  _activeTag = null;
                  _releaseTags(pageContext, _jspx_th_n_formTable_7);
                  return;
                }
                _activeTag = _jspx_th_n_formTable_7.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_formTable_7);
                _jspx_th_n_formTable_7.release();
                // After the table closes, the new-row element runs through a helper under the form
                // tag.
                byteWriter.write(block15Bytes, block15);

                // A true result means that element requested SKIP_PAGE and its chain is already
                // released, so the service method returns without writing anything more.
                if (writeNewRow(request, response, pageContext, _activeTag, _jspx_th_n_form_6)) return;
                byteWriter.write(block16Bytes, block16);

                Element _jspx_th_n_element_19 = null;
                int __jspx_eval_n_element_19 = 0;
                if (_jspx_th_n_element_19 == null) {
                  _jspx_th_n_element_19 = new Element();
                  DependencyInjectionHelper.inject(pageContext, _jspx_th_n_element_19);
                }
                _jspx_th_n_element_19.setPageContext(pageContext);
                _jspx_th_n_element_19.setParent(_jspx_th_n_form_6);
                // An element of type include wraps the command buttons: the submit button, a
                // null-type element, a separator icon, a second null-type element and the cancel
                // button, each with this element as its parent.
                _jspx_th_n_element_19.setType((java.lang.String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                _activeTag = _jspx_th_n_element_19;
                __jspx_eval_n_element_19 = _jspx_th_n_element_19.doStartTag();
                if (__jspx_eval_n_element_19 != 0) {
                  try {
                  if (__jspx_eval_n_element_19 == 2) {
                    out = pageContext.pushBody();
                    byteWriter = (ByteWriter) out;
                    _jspx_th_n_element_19.setBodyContent((BodyContent) out);
                    _jspx_th_n_element_19.doInitBody();
                  }
                  do {
                    byteWriter.write(block9Bytes, block9);

                      SubmitButton _jspx_th_n_button_20 = null;
                      int __jspx_eval_n_button_20 = 0;
                      if (_jspx_th_n_button_20 == null) {
                        _jspx_th_n_button_20 = new SubmitButton();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_n_button_20);
                      }
                      _jspx_th_n_button_20.setPageContext(pageContext);
                      _jspx_th_n_button_20.setParent(_jspx_th_n_element_19);
                      // The submit button names the form and takes the label and name chosen
                      // before any output, so its name, save_changes or next, goes with the form
                      // when it is clicked.
                      _jspx_th_n_button_20.setForm(formName);
                      _jspx_th_n_button_20.setLabel(actionLabel);
                      _jspx_th_n_button_20.setName(submitName);
                      _activeTag = _jspx_th_n_button_20;
                      __jspx_eval_n_button_20 = _jspx_th_n_button_20.doStartTag();
                      if (_jspx_th_n_button_20.doEndTag() == 5) {
                        _activeTag = null;
                        _releaseTags(pageContext, _jspx_th_n_button_20);
                        return;
                      }
                      _activeTag = _jspx_th_n_button_20.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_button_20);
                      _jspx_th_n_button_20.release();
                      byteWriter.write(block9Bytes, block9);

                      // The helper reads its writer from the page context, which after a pushBody
                      // is the innermost buffer, so its element writes into this include element's
                      // body like the tags around it.
                      if (writeNullElement(request, response, pageContext, _activeTag, _jspx_th_n_element_19)) return;
                      byteWriter.write(block6Bytes, block6);

                      Element _jspx_th_n_element_21 = null;
                      int __jspx_eval_n_element_21 = 0;
                      if (_jspx_th_n_element_21 == null) {
                        _jspx_th_n_element_21 = new Element();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_n_element_21);
                      }
                      _jspx_th_n_element_21.setPageContext(pageContext);
                      _jspx_th_n_element_21.setParent(_jspx_th_n_element_19);
                      _jspx_th_n_element_21.setType((java.lang.String) JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));
                      // A separator icon placed between the null-type elements around it.
                      _jspx_th_n_element_21.setIcon(Icon.ICON_WIZ_SEP);
                      _activeTag = _jspx_th_n_element_21;
                      __jspx_eval_n_element_21 = _jspx_th_n_element_21.doStartTag();
                      if (_jspx_th_n_element_21.doEndTag() == 5) {
                        _activeTag = null;
                        _releaseTags(pageContext, _jspx_th_n_element_21);
                        return;
                      }
                      _activeTag = _jspx_th_n_element_21.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_element_21);
                      _jspx_th_n_element_21.release();
                      byteWriter.write(block6Bytes, block6);

                      // The second null-type element runs through its own helper and its own
                      // handler instance.
                      if (writeNullElementTwenty(request, response, pageContext, _activeTag, _jspx_th_n_element_19)) return;
                      byteWriter.write(block9Bytes, block9);

                      ActionButton _jspx_th_n_button_22 = null;
                      int __jspx_eval_n_button_22 = 0;
                      if (_jspx_th_n_button_22 == null) {
                        _jspx_th_n_button_22 = new ActionButton();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_n_button_22);
                      }
                      _jspx_th_n_button_22.setPageContext(pageContext);
                      _jspx_th_n_button_22.setParent(_jspx_th_n_element_19);
                      // Cancel runs onCancelClick, the JavaScript URL that calls setLocation with
                      // the view-users URL, under the label Text.CANCEL.
                      _jspx_th_n_button_22.setAction(onCancelClick);
                      _jspx_th_n_button_22.setLabel(Text.CANCEL);
                      _activeTag = _jspx_th_n_button_22;
                      __jspx_eval_n_button_22 = _jspx_th_n_button_22.doStartTag();
                      if (_jspx_th_n_button_22.doEndTag() == 5) {
                        _activeTag = null;
                        _releaseTags(pageContext, _jspx_th_n_button_22);
                        return;
                      }
                      _activeTag = _jspx_th_n_button_22.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_button_22);
                      _jspx_th_n_button_22.release();
                      byteWriter.write(block14Bytes, block14);

                  } while (_jspx_th_n_element_19.doAfterBody() == 2);
                  } finally {
                    if (__jspx_eval_n_element_19 == 2) {
                      out = pageContext.popBody();
                      byteWriter = (ByteWriter) out;
                    }
                  }
                }
                // The include element ends only after its body buffer is popped; a SKIP_PAGE here
                // releases it together with the form and task layout above it.
                if (_jspx_th_n_element_19.doEndTag() == 5) {
                  _activeTag = null;
                  _releaseTags(pageContext, _jspx_th_n_element_19);
                  return;
                }
                _activeTag = _jspx_th_n_element_19.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_element_19);
                _jspx_th_n_element_19.release();
                byteWriter.write(block2Bytes, block2);

          } while (_jspx_th_n_form_6.doAfterBody() == 2);
          } finally {
            if (__jspx_eval_n_form_6 == 2) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
            }
          }
        }
        // The form ends after the table and buttons, so its end tag sees the whole body that was
        // written inside it.
        if (_jspx_th_n_form_6.doEndTag() == 5) {
          _activeTag = null;
          _releaseTags(pageContext, _jspx_th_n_form_6);
          return;
        }
        _activeTag = _jspx_th_n_form_6.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_form_6);
        _jspx_th_n_form_6.release();
        byteWriter.write(block0Bytes, block0);

      } while (_jspx_th_n_taskLayout_5.doAfterBody() == 2);
      } finally {
        if (__jspx_eval_n_taskLayout_5 == 2) {
          out = pageContext.popBody();
          byteWriter = (ByteWriter) out;
        }
      }
    }
    // The task layout ends last among the body tags; its parent is null, so the release chain on
    // SKIP_PAGE covers only this tag.
    if (_jspx_th_n_taskLayout_5.doEndTag() == 5) {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_n_taskLayout_5);
      return;
    }
    _activeTag = _jspx_th_n_taskLayout_5.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_taskLayout_5);
    _jspx_th_n_taskLayout_5.release();
    // From here _activeTag is null again, since the task layout's parent was set to null.
    byteWriter.write(block0Bytes, block0);

    // The page end tag runs outside all other tags with parent null; a true result means it
    // requested SKIP_PAGE and the trailing block is not written.
    if (writePageEnd(request, response, pageContext, _activeTag, null)) return;
    // The trailing block of blank lines closes the output after the page end tag.
    byteWriter.write(block17Bytes, block17);
    } catch (Throwable t) {
      // A SkipPageException is swallowed, since it signals that a tag ended the page on purpose.
      // For any other Throwable the body buffers are popped, the open tag chain is released and
      // the error goes to handlePageException, which dispatches to the error page named in
      // getPageContext.
      if (!(t instanceof SkipPageException)) {
        // Popping until out is the outermost writer undoes every pushBody still in effect, so the
        // error page writes to the response writer rather than into a tag's buffer.
        while (out != null && out != outermost) {
          out = pageContext.popBody();
        }
        // When the failure happens before any tag opens or after the last one closes, _activeTag
        // is null and nothing is released.
        _releaseTags(pageContext, _activeTag);
        pageContext.handlePageException(t);
      }
    }
  }

  // Runs one element of type newrow as a child of the form tag and reports whether the page must
  // stop. It returns true only after doEndTag gives 5 and the chain from the element upward has
  // been released; otherwise it ends the element normally and returns false.
  private boolean writeNewRow(ServletRequest request,
      ServletResponse response,
      PageContext pageContext, JspTag activeTag,
      SimpleFormTag parent) throws Throwable {
      // The active tag is copied into a local, so the changes made here are not seen by the
      // caller's _activeTag.
      JspTag _activeTag = activeTag;
    // The writer is taken from the page context rather than passed in, so it is whatever writer is
    // current, including a pushed body buffer.
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

    Element _jspx_th_n_element_6 = null;
    int __jspx_eval_n_element_6 = 0;
    if (_jspx_th_n_element_6 == null) {
      _jspx_th_n_element_6 = new Element();
      DependencyInjectionHelper.inject(pageContext, _jspx_th_n_element_6);
    }
    _jspx_th_n_element_6.setPageContext(pageContext);
    // The parent is the form tag passed by the caller, so the element can find the form through
    // getParent.
    _jspx_th_n_element_6.setParent(parent);
    _jspx_th_n_element_6.setType((java.lang.String) JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
    _activeTag = _jspx_th_n_element_6;
    __jspx_eval_n_element_6 = _jspx_th_n_element_6.doStartTag();
    // doEndTag giving 5 (SKIP_PAGE) makes the helper release the chain and report true; the caller
    // must then return.
    if (_jspx_th_n_element_6.doEndTag() == 5) {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_n_element_6);
      return true;
    }
    // On a normal end the handler gets preDestroy and release before the helper returns false so
    // rendering continues.
    _activeTag = _jspx_th_n_element_6.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_element_6);
    _jspx_th_n_element_6.release();
    return false;
  }

  // Runs one element of type null under the given parent, here the include element holding the
  // buttons, with the same start, end and release steps as writeNewRow; true means SKIP_PAGE was
  // requested and the caller must return.
  private boolean writeNullElement(ServletRequest request,
      ServletResponse response,
      PageContext pageContext, JspTag activeTag,
      Element parent) throws Throwable {
      JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

    Element _jspx_th_n_element_23 = null;
    int __jspx_eval_n_element_23 = 0;
    if (_jspx_th_n_element_23 == null) {
      _jspx_th_n_element_23 = new Element();
      DependencyInjectionHelper.inject(pageContext, _jspx_th_n_element_23);
    }
    _jspx_th_n_element_23.setPageContext(pageContext);
    _jspx_th_n_element_23.setParent(parent);
    // The literal null is a type name passed through convertType as a String, not a Java null.
    _jspx_th_n_element_23.setType((java.lang.String) JspRuntimeUtils.convertType("null", java.lang.String.class, "type"));
    _activeTag = _jspx_th_n_element_23;
    __jspx_eval_n_element_23 = _jspx_th_n_element_23.doStartTag();
    if (_jspx_th_n_element_23.doEndTag() == 5) {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_n_element_23);
      return true;
    }
    _activeTag = _jspx_th_n_element_23.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_element_23);
    _jspx_th_n_element_23.release();
    return false;
  }

  // Runs a second element of type null with its own handler instance, again under the include
  // element, placed after the separator icon; its result has the same meaning as in
  // writeNullElement.
  private boolean writeNullElementTwenty(ServletRequest request,
      ServletResponse response,
      PageContext pageContext, JspTag activeTag,
      Element parent) throws Throwable {
      JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

    Element _jspx_th_n_element_24 = null;
    int __jspx_eval_n_element_24 = 0;
    if (_jspx_th_n_element_24 == null) {
      _jspx_th_n_element_24 = new Element();
      DependencyInjectionHelper.inject(pageContext, _jspx_th_n_element_24);
    }
    _jspx_th_n_element_24.setPageContext(pageContext);
    _jspx_th_n_element_24.setParent(parent);
    _jspx_th_n_element_24.setType((java.lang.String) JspRuntimeUtils.convertType("null", java.lang.String.class, "type"));
    _activeTag = _jspx_th_n_element_24;
    __jspx_eval_n_element_24 = _jspx_th_n_element_24.doStartTag();
    if (_jspx_th_n_element_24.doEndTag() == 5) {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_n_element_24);
      return true;
    }
    _activeTag = _jspx_th_n_element_24.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_element_24);
    _jspx_th_n_element_24.release();
    return false;
  }

  // Runs the page end tag and reports, as the other helpers do, whether it asked to skip the rest
  // of the page. Its own setParent call uses null, and the only caller passes null for parent as
  // well.
  private boolean writePageEnd(ServletRequest request,
      ServletResponse response,
      PageContext pageContext, JspTag activeTag,
      JspTag parent) throws Throwable {
      JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

    PageEnd _jspx_th_n_pageEnd_25 = null;
    int __jspx_eval_n_pageEnd_25 = 0;
    if (_jspx_th_n_pageEnd_25 == null) {
      _jspx_th_n_pageEnd_25 = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, _jspx_th_n_pageEnd_25);
    }
    _jspx_th_n_pageEnd_25.setPageContext(pageContext);
    // The page end tag sits at the top level, with no enclosing tag, just like the page start tag.
    _jspx_th_n_pageEnd_25.setParent(null);
    _activeTag = _jspx_th_n_pageEnd_25;
    __jspx_eval_n_pageEnd_25 = _jspx_th_n_pageEnd_25.doStartTag();
    if (_jspx_th_n_pageEnd_25.doEndTag() == 5) {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_n_pageEnd_25);
      return true;
    }
    _activeTag = _jspx_th_n_pageEnd_25.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_n_pageEnd_25);
    _jspx_th_n_pageEnd_25.release();
    return false;
  }

}
