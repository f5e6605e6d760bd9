/*
 * Renders the add-group form of the user management console as the servlet for the
 * /jsp/usermanagement/AddGroup.jsp page. _jspService reads the GroupInfo model and an optional
 * ValidationResult from request attributes, then builds the provider menu entries, the group
 * lists, the action URLs and the script snippets. It then drives a nested chain of console tags:
 * page start, task layout, form, a form table with three rows, a row break, the button bar and the
 * page end. Static byte blocks carry the fixed markup between tags, and each tag goes through
 * inject, configure, start, optional body, end and release in that order. A tag returning
 * SKIP_PAGE ends the request after its parent chain is released; other errors go to the configured
 * error page.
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
import com.bea.alsb.console.usermanagement.forms.GroupInfo;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.p13n.security.management.authentication.AtnProviderDescription;
import com.bea.p13n.security.management.authentication.AtnSecurityMgmtHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.utils.StringUtils;

/**
 * Implements StaleIndicator so the server can ask, through _isStale, whether the page resource is
 * stale; the server calls _jspService once per request.
 */
public final class __addgroup extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
  /**
   * Walks from t upward through getParent, running preDestroy on each tag and release on each
   * classic Tag. A failing release is ignored so the walk still reaches the outermost tag. It is
   * called with the tag that ended the page, or with activeTag after an error, so all still-open
   * ancestors are cleaned up.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while(t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      // The parent is read before release because release may clear the tag's state, including its
      // parent link.
      if ((t instanceof Tag)) {
        Tag tmp = (Tag)t;
        t = ((Tag)t).getParent();
        try {
          tmp.release();
        } catch (Exception e) {
          // ignore release failures
        } 
      } else {
        // A SimpleTag is not released here; only its parent is followed.
        t = ((SimpleTag)t).getParent();
      } 
    } 
  }

  /**
   * Treats the servlet context as a StaleChecker and defers to _staticIsStale; the cast relies on
   * the server's context implementing that interface.
   */
  public boolean _isStale() {
    boolean stale = false;
    weblogic.servlet.jsp.StaleChecker staleBean = (weblogic.servlet.jsp.StaleChecker) getServletConfig()
        .getServletContext();
    stale = _staticIsStale(staleBean);
    return stale;
  }

  /**
   * True when the checker reports the page resource at this path as stale against the recorded
   * timestamp, server release string and time zone passed here; false otherwise.
   */
  public static boolean _staticIsStale(
      weblogic.servlet.jsp.StaleChecker staleChecker) {
    if (staleChecker
        .isResourceStale(
            "/jsp/usermanagement/AddGroup.jsp",
            1354205244000L,
            "10.3.6.0",
            "PST8PDT"))
      return true;
    return false;
  }

  /**
   * Cleared by getBytes if encoding fails, and handed to setInitCharacterEncoding together with
   * the encoding name.
   */
  private static boolean encodedBytesOk = true;
  /**
   * The same encoding builds the BLOCK byte arrays and initialises the response writer, so the
   * prebuilt bytes match the UTF-8 charset declared in the Content-Type header.
   */
  private static final String originalEncoding = "UTF-8".intern();

  /**
   * Encodes one markup block once, at class load. Every Java platform must support UTF-8, so the
   * null return and the flag reset happen only if that encoding is missing.
   */
  private static byte[] getBytes(final String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }


  /**
   * Each BLOCK string is a piece of fixed markup (whitespace and HTML comments) written between
   * tags. Its _BYTES twin holds the same text encoded in advance, and byteWriter.write receives
   * both.
   */
  private final static String BLOCK0 = "\n\n";
  private final static byte[] BLOCK0_BYTES = getBytes(BLOCK0);
  private final static String BLOCK1 = "\n";
  private final static byte[] BLOCK1_BYTES = getBytes(BLOCK1);
  private final static String BLOCK2 = "\n\n\n";
  private final static byte[] BLOCK2_BYTES = getBytes(BLOCK2);
  private final static String BLOCK3 = "\n\n    ";
  private final static byte[] BLOCK3_BYTES = getBytes(BLOCK3);
  private final static String BLOCK4 = "\n\n        <!--  form table  -->\n        ";
  private final static byte[] BLOCK4_BYTES = getBytes(BLOCK4);
  private final static String BLOCK5 = "\n\n            <!-- the Group name -->\n            ";
  private final static byte[] BLOCK5_BYTES = getBytes(BLOCK5);
  private final static String BLOCK6 = "\n\n                ";
  private final static byte[] BLOCK6_BYTES = getBytes(BLOCK6);
  private final static String BLOCK7 = "\n            ";
  private final static byte[] BLOCK7_BYTES = getBytes(BLOCK7);
  private final static String BLOCK8 = "\n\n            <!-- the ATN Provider name -->\n            ";
  private final static byte[] BLOCK8_BYTES = getBytes(BLOCK8);
  private final static String BLOCK9 = "\n                ";
  private final static byte[] BLOCK9_BYTES = getBytes(BLOCK9);
  private final static String BLOCK10 = "\n\n            ";
  private final static byte[] BLOCK10_BYTES = getBytes(BLOCK10);
  private final static String BLOCK11 = "\n\n            <!-- the Group Membership -->\n            ";
  private final static byte[] BLOCK11_BYTES = getBytes(BLOCK11);
  private final static String BLOCK12 = "\n\n        ";
  private final static byte[] BLOCK12_BYTES = getBytes(BLOCK12);
  private final static String BLOCK13 = "\n        ";
  private final static byte[] BLOCK13_BYTES = getBytes(BLOCK13);
  private final static String BLOCK14 = "\n\n        <!-- command buttons -->\n        ";
  private final static byte[] BLOCK14_BYTES = getBytes(BLOCK14);

  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  /**
   * Renders one request: opens the page context, computes the form data, then starts tags from
   * outermost to innermost and closes them in reverse. out and byteWriter are reassigned whenever
   * a buffered body is pushed or popped, so every block write lands in the body of the tag
   * currently open.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws ServletException, IOException
  {

    JspTag activeTag = null;

    ServletConfig config = getServletConfig();
    config.getServletContext();
    Object page = this;
    // Arguments: the error page for uncaught exceptions, a session required, an 8192-byte buffer,
    // and auto flush turned on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
            this, request, response,
            "/jsp/main/ErrorPage.jsp", true, 8192, true);

    // Supply the output content type
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    Object out = pageContext.getOut();
    // The writer from the page context is cast to a WebLogic ByteWriter, which accepts each fixed
    // block both as pre-encoded bytes and as text.
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet
        .jsp.ByteWriter)out;
    byteWriter.setInitCharacterEncoding(
             originalEncoding, encodedBytesOk);
    // Kept so the error handler can pop pushed body writers until the page writer is current
    // again.
    final Object initialOut = out;
    // Creates a session if the request has none, matching the session-aware page context opened
    // above.
    request.getSession(true);

    try {


      // Whitespace written before any tag; it goes into the 8192-byte buffered page writer.
      byteWriter.write(BLOCK0_BYTES, BLOCK0);
      byteWriter.write(BLOCK1_BYTES, BLOCK1);
      byteWriter.write(BLOCK1_BYTES, BLOCK1);
      byteWriter.write(BLOCK0_BYTES, BLOCK0);
      byteWriter.write(BLOCK1_BYTES, BLOCK1);
      byteWriter.write(BLOCK1_BYTES, BLOCK1);
      byteWriter.write(BLOCK1_BYTES, BLOCK1);
      byteWriter.write(BLOCK1_BYTES, BLOCK1);
      byteWriter.write(BLOCK2_BYTES, BLOCK2);

      GroupInfo groupAdd = null;

      request.getLocale();


      // pull the form's model out of the request
      groupAdd = (GroupInfo)request.getAttribute("groupInfo");


      // get all the read write providers
      // get all the groups and bounce off the originals
      //
      List providers = UserManagementHelper
          .getReadWriteProviders();

      // The groupInfo request attribute must be set before this page runs. If it is missing,
      // groupAdd is null, this call throws NullPointerException, and the catch block passes the
      // error to the error page.
      List allGroups = groupAdd.getAllAvailableGroups();
      List originals = groupAdd.getParentGroups();

      List membership = groupAdd.getMemberGroups();

      // Builds the left-hand list of the membership picker by subtraction on the list that
      // getAllAvailableGroups returns. removeAll drops every copy of each listed name, while the
      // later remove drops only the first match of the new group's name. Example: all groups [A,
      // B, C, D], parent groups [B], member groups [C] and group name D leave [A].
      allGroups.removeAll(originals);
      allGroups.removeAll(membership);

      // remove the group name of the group we're adding
      allGroups.remove(groupAdd.getGroupName());


      // set up the portlet presentation ctx
      PortletPresentationContext portletCtx = PortletPresentationContext
          .getPortletPresentationContext(request);

      // action url to the view group tab
      String uri = ActionUrl.createPageURL(request, response) + "&" + portletCtx.getInstanceLabel();
      // uri is the page URL plus "&" plus the portlet instance label, and the override text is
      // appended with no separator. A label such as p1 therefore yields
      // ...&p1_actionOverride=/com/bea/alsb/console/usermanagement/group/viewGroups.
      String viewGroupUrl = uri
          + "_actionOverride=/com/bea/alsb/console/usermanagement/group/viewGroups";
      String createPropertiesGroupUrl = uri
          + "_actionOverride=/com/bea/alsb/console/usermanagement/group/createProperties";
      String createGroupUrl = uri
          + "_actionOverride=/com/bea/alsb/console/usermanagement/group/createNewGroup";

      // the default selected provider
      String selectedUnique = groupAdd.getUniqueAtnProvider();
      String selectedProvider = UserManagementHelper
          .getAtnProviderDescriptionDisplayName(groupAdd
              .getUniqueAtnProvider());

      // pull the validation out of the request scope...
      ValidationResult validationResult = (ValidationResult)request
          .getAttribute("vrslt");

      // create the objectpairs for the atn providers
      List atnProviders = new ArrayList();

      // Adds one ObjectPair per read/write authentication provider, in the order
      // getReadWriteProviders returns them; an empty provider list gives an empty menu.
      for (int i = 0; i < providers.size(); i++) {
        AtnProviderDescription provider = (AtnProviderDescription)providers
            .get(i);
        // Both parts derive from the provider's display name; the version affects only the unique
        // name built by getProviderUniqueName.
        atnProviders.add(new ObjectPair(provider.getDisplayName(),
            AtnSecurityMgmtHelper.getProviderUniqueName(provider
                .getDisplayName(), provider.getVersion())));
      }

      // cancel goes back to the group tab
      String cancelCommand = new StringBuilder("JavaScript:setLocation('")
          .append(viewGroupUrl).append("');").toString();

      /*
       *  next / save are depending on if we have config wizard properties
       */

      Map wizardMap = new HashMap();
      Text nextOrSaveButtonText = null;
      String nextOrSaveButtonName = null;
      String actionBaseUrl = createGroupUrl;

      // titleText is used twice: as the browser title in PageStart and as the heading in
      // TaskLayout.
      UserManagementText titleText = UserManagementText.UM_TITLE_ADD_GROUP;
      UserManagementText descriptionText = UserManagementText.UM_DESC_ADD_GROUP;


      if (wizardMap != null && wizardMap.size() > 0) {
        actionBaseUrl = createGroupUrl;
        nextOrSaveButtonText = Text.NEXT;
        nextOrSaveButtonName = "next";
      } else {
        actionBaseUrl = createGroupUrl;
        nextOrSaveButtonText = Text.SAVE;
        nextOrSaveButtonName = "save_changes";
      }

      // The form posts to the createNewGroup action URL, with CREATE_GROUP passed as the
      // authorization constant of the command.
      CommandId saveCommand = new CommandId(actionBaseUrl, null, AuthorizationConstants.CREATE_GROUP);

      String formName = "createGroupForm";

      // resubmit the form when the provider selection changes
      StringBuffer onChangeHandler = new StringBuffer();
      // Builds an HTML event attribute that the provider menu receives whole. With form name
      // createGroupForm and the name N returned by Utils.rewriteName, it reads
      // onChange="submitURL('createGroupForm', 'N')". N is derived from the hidden
      // new_atn_provider_selected field written in the provider row.
      onChangeHandler.append("onChange=\"submitURL('");
      onChangeHandler.append(formName);
      onChangeHandler.append("', '");
      onChangeHandler.append(Utils.rewriteName(pageContext,
          "new_atn_provider_selected"));
      onChangeHandler.append("')\"");


      byteWriter.write(BLOCK1_BYTES, BLOCK1);
      // The classic tag lifecycle, repeated for each tag below: inject dependencies, set page
      // context and parent, apply attributes, then doStartTag and doEndTag. PageStart has no body,
      // so only the end result is checked.
      PageStart tag0 = new PageStart();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag0);

      tag0.setPageContext(pageContext);
      tag0.setParent(null);

      tag0.setBrowserTitle(titleText);

      tag0.setJspId("UserMgmt_AddGroup");
      activeTag = tag0;
      int doStartTag$0 = tag0.doStartTag();
      // SKIP_PAGE from doEndTag stops the page: the tag chain from here upward is released and the
      // method returns without writing the rest.
      if (tag0.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, tag0);
        return;
      }
      // On normal completion the parent becomes the active tag again, so an exception thrown later
      // releases from the innermost tag still open.
      activeTag = tag0.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag0);
      tag0.release();

      byteWriter.write(BLOCK0_BYTES, BLOCK0);
      // TaskLayout wraps the whole form with the group icon and the add-group title and
      // description; its parent is null because it is a top-level tag.
      TaskLayout tag1 = new TaskLayout();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag1);

      tag1.setPageContext(pageContext);
      tag1.setParent(null);

      tag1.setIcon(Icon.ICON_GROUP);

      tag1.setTitle(titleText);
      tag1.setDescription(descriptionText);
      activeTag = tag1;
      int doStartTag$1 = tag1.doStartTag();
      // SKIP_BODY omits everything inside the layout and goes straight to doEndTag.
      if (doStartTag$1 != Tag.SKIP_BODY) {

        try {
          // For a buffered body, output is redirected into a new BodyContent that the tag receives
          // before doInitBody. byteWriter is reassigned because the block writes must go to the
          // pushed writer.
          if (doStartTag$1 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
            tag1.setBodyContent( (BodyContent) out);
            tag1.doInitBody();
        }

          // The body is written at least once and repeated while doAfterBody returns
          // EVAL_BODY_AGAIN; each pass creates new inner tag instances.
          do {
            byteWriter.write(BLOCK3_BYTES, BLOCK3);
            // The form submits to saveCommand and is named createGroupForm, so the onChange
            // script, the picker and the submit button can address it. It takes full width and has
            // the token attribute enabled.
            SimpleFormTag tag2 = new SimpleFormTag();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag2);

            tag2.setPageContext(pageContext);
            tag2.setParent(tag1);

            tag2.setAction(saveCommand);
            tag2.setToken(Boolean.valueOf(StringUtils.valueOf("true")).booleanValue());

            tag2.setName(formName);

            tag2.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
            activeTag = tag2;
            int doStartTag$2 = tag2.doStartTag();
            if (doStartTag$2 != Tag.SKIP_BODY) {

              try {
                if (doStartTag$2 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                  tag2.setBodyContent( (BodyContent) out);
                  tag2.doInitBody();
              }

                do {
                  byteWriter.write(BLOCK4_BYTES, BLOCK4);
                  // Holds the three input rows. The table as a whole is not marked required, and
                  // it receives the vrslt request attribute, which is null when no validation
                  // result was stored.
                  FormTable tag3 = new FormTable();
                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag3);

                  tag3.setPageContext(pageContext);
                  tag3.setParent(tag2);

                  tag3.setRequired(Boolean.valueOf(StringUtils.valueOf("false")).booleanValue());

                  tag3.setValidator(validationResult);
                  activeTag = tag3;
                  int doStartTag$3 = tag3.doStartTag();
                  if (doStartTag$3 != Tag.SKIP_BODY) {

                    try {
                      if (doStartTag$3 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                        tag3.setBodyContent( (BodyContent) out);
                        tag3.doInitBody();
                    }

                      do {
                        byteWriter.write(BLOCK5_BYTES, BLOCK5);
                        // Group name row, marked required; its body is a single textbox.
                        SimpleFormRow tag4 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag4);

                        tag4.setPageContext(pageContext);
                        tag4.setParent(tag3);

                        tag4.setName("groupName");

                        tag4.setLabel(UserManagementText.UM_COL_GROUP_NAME);

                        tag4.setRequired(Boolean.valueOf(StringUtils.valueOf("true")).booleanValue());
                        activeTag = tag4;
                        int doStartTag$4 = tag4.doStartTag();
                        if (doStartTag$4 != Tag.SKIP_BODY) {

                          try {
                            if (doStartTag$4 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                              tag4.setBodyContent( (BodyContent) out);
                              tag4.doInitBody();
                          }

                            do {
                              byteWriter.write(BLOCK6_BYTES, BLOCK6);
                              // Textbox named groupName, prefilled with the group name from the
                              // GroupInfo model.
                              Element tag5 = new Element();
                              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag5);

                              tag5.setPageContext(pageContext);
                              tag5.setParent(tag4);

                              tag5
                                        .setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType(
                                                "textbox",
                                                java.lang.String.class,
                                                "type"));

                              tag5.setName("groupName");

                              tag5.setValue(groupAdd.getGroupName());
                              activeTag = tag5;
                              int doStartTag$5 = tag5.doStartTag();
                              // Bodyless elements check only doEndTag; their doStartTag result is
                              // not used.
                              if (tag5.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                _releaseTags(pageContext, tag5);
                                return;
                              }
                              activeTag = tag5.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag5);
                              tag5.release();
                              byteWriter.write(BLOCK7_BYTES, BLOCK7);
                            } while (tag4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                            // Pops the body pushed for this row even if the body threw, keeping
                            // the writer stack in step with the tag nesting.
                            if (doStartTag$4 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                            }
                          }
                        }
                        // The row's end processing runs after its body writer is restored, so its
                        // output goes to the enclosing table's body.
                        if (tag4.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag4);
                          return;
                        }
                        activeTag = tag4.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag4);
                        tag4.release();
                        byteWriter.write(BLOCK8_BYTES, BLOCK8);
                        // Authentication provider row, not marked required; its body holds a
                        // hidden flag and the provider menu.
                        SimpleFormRow tag6 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag6);

                        tag6.setPageContext(pageContext);
                        tag6.setParent(tag3);

                        tag6.setName("uniqueAtnProvider");

                        tag6.setLabel(UserManagementText.UM_COL_ATN);
                        activeTag = tag6;
                        int doStartTag$6 = tag6.doStartTag();
                        if (doStartTag$6 != Tag.SKIP_BODY) {

                          try {
                            if (doStartTag$6 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                              tag6.setBodyContent( (BodyContent) out);
                              tag6.doInitBody();
                          }

                            do {
                              byteWriter.write(BLOCK9_BYTES, BLOCK9);
                              // Hidden field new_atn_provider_selected, written with the value
                              // false on each render; the onChange handler of the provider menu
                              // names this field.
                              Element tag7 = new Element();
                              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag7);

                              tag7.setPageContext(pageContext);
                              tag7.setParent(tag6);

                              tag7
                                        .setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType(
                                                "hidden",
                                                java.lang.String.class,
                                                "type"));

                              tag7.setName("new_atn_provider_selected");

                              tag7
                                        .setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType(
                                                "false",
                                                java.lang.Object.class,
                                                "value"));
                              activeTag = tag7;
                              int doStartTag$7 = tag7.doStartTag();
                              if (tag7.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                _releaseTags(pageContext, tag7);
                                return;
                              }
                              activeTag = tag7.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag7);
                              tag7.release();
                              byteWriter.write(BLOCK6_BYTES, BLOCK6);
                              // Menu named uniqueAtnProvider listing atnProviders, with size 1,
                              // one column span and the onChange attribute built earlier.
                              Element tag8 = new Element();
                              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag8);

                              tag8.setPageContext(pageContext);
                              tag8.setParent(tag6);

                              tag8
                                        .setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType(
                                                "menu",
                                                java.lang.String.class,
                                                "type"));

                              tag8.setName("uniqueAtnProvider");

                              tag8.setList(atnProviders);

                              tag8.setSize(Integer.valueOf(StringUtils.valueOf("1")).intValue());

                              tag8.setColspan(Integer
                                              .valueOf(StringUtils.valueOf("1")).intValue());

                              tag8.setEvent(onChangeHandler.toString());

                              // The model's unique provider is the only checked value; a null
                              // provider yields a one-element list holding null.
                              tag8.setCheckedValues(Collections
                                              .singletonList(selectedUnique));
                              activeTag = tag8;
                              int doStartTag$8 = tag8.doStartTag();
                              if (tag8.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                _releaseTags(pageContext, tag8);
                                return;
                              }
                              activeTag = tag8.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag8);
                              tag8.release();
                              byteWriter.write(BLOCK10_BYTES, BLOCK10);
                            } while (tag6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                            if (doStartTag$6 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                            }
                          }
                        }
                        if (tag6.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag6);
                          return;
                        }
                        activeTag = tag6.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag6);
                        tag6.release();
                        byteWriter.write(BLOCK11_BYTES, BLOCK11);
                        // Optional membership row holding the two-list group picker.
                        SimpleFormRow tag9 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag9);

                        tag9.setPageContext(pageContext);
                        tag9.setParent(tag3);

                        tag9.setName("groups");

                        tag9.setLabel(UserManagementText.UM_COL_GROUP_MEMBERSHIP);

                        tag9.setRequired(Boolean.valueOf(StringUtils.valueOf("false")).booleanValue());
                        activeTag = tag9;
                        int doStartTag$9 = tag9.doStartTag();
                        if (doStartTag$9 != Tag.SKIP_BODY) {

                          try {
                            if (doStartTag$9 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                              tag9.setBodyContent( (BodyContent) out);
                              tag9.doInitBody();
                          }

                            do {
                              byteWriter.write(BLOCK9_BYTES, BLOCK9);
                              // Picker inside createGroupForm whose values are submitted under
                              // parameter id groups. The left list is allGroups after the
                              // subtractions above, and the right list is the model's parent
                              // groups.
                              MultipleSelect tag10 = new MultipleSelect();
                              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag10);

                              tag10.setPageContext(pageContext);
                              tag10.setParent(tag9);

                              tag10.setFormName(formName);

                              tag10.setParamId("groups");

                              // allGroups was already stripped of every parent group, so no name
                              // appears in both lists.
                              tag10.setLeftCollection(allGroups);

                              tag10.setRightCollection(originals);

                              tag10
                                                .setLeftLabel(UserManagementText.UM_AVAILABLE_GROUPS);

                              tag10
                                                .setRightLabel(UserManagementText.UM_CURRENT_GROUPS);
                              activeTag = tag10;
                              int doStartTag$10 = tag10.doStartTag();
                              if (tag10.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                _releaseTags(pageContext, tag10);
                                return;
                              }
                              activeTag = tag10.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag10);
                              tag10.release();
                              byteWriter.write(BLOCK7_BYTES, BLOCK7);
                            } while (tag9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                            if (doStartTag$9 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                            }
                          }
                        }
                        if (tag9.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag9);
                          return;
                        }
                        activeTag = tag9.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag9);
                        tag9.release();
                        byteWriter.write(BLOCK12_BYTES, BLOCK12);
                      } while (tag3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  } finally {
                      if (doStartTag$3 == BodyTag.EVAL_BODY_BUFFERED) {
                          out = pageContext.popBody();
                          byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                      }
                    }
                  }
                  // The table's end runs after its body is popped; SKIP_PAGE here stops the page
                  // like any other tag.
                  if (tag3.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    _releaseTags(pageContext, tag3);
                    return;
                  }
                  activeTag = tag3.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag3);
                  tag3.release();
                  byteWriter.write(BLOCK13_BYTES, BLOCK13);
                  // Writes a newrow element as a child of the form; a true result means that
                  // element ended the page, so this method returns as well.
                  if (writeNewRowElement(request,response,pageContext,activeTag,tag2)) {
                    return;
                  }
                  byteWriter.write(BLOCK14_BYTES, BLOCK14);
                  // include element grouping the command bar, in this order: submit, a null-type
                  // element, a separator icon, another null-type element, and Cancel.
                  Element tag11 = new Element();
                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag11);

                  tag11.setPageContext(pageContext);
                  tag11.setParent(tag2);

                  tag11.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include",java.lang.String.class, "type"));
                  activeTag = tag11;
                  int doStartTag$11 = tag11.doStartTag();
                  if (doStartTag$11 != Tag.SKIP_BODY) {

                    try {
                      if (doStartTag$11 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                        tag11.setBodyContent( (BodyContent) out);
                        tag11.doInitBody();
                    }

                      do {
                        byteWriter.write(BLOCK10_BYTES, BLOCK10);
                        // Submit button for createGroupForm. Its label and name come from the
                        // next-or-save branch above: Save with the name save_changes when
                        // wizardMap is empty.
                        SubmitButton tag12 = new SubmitButton();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag12);

                        tag12.setPageContext(pageContext);
                        tag12.setParent(tag11);

                        tag12.setForm(formName);

                        tag12.setLabel(nextOrSaveButtonText);

                        tag12.setName(nextOrSaveButtonName);
                        activeTag = tag12;
                        int doStartTag$12 = tag12.doStartTag();
                        if (tag12.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag12);
                          return;
                        }
                        activeTag = tag12.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag12);
                        tag12.release();
                        byteWriter.write(BLOCK10_BYTES, BLOCK10);
                        if (writeNullElementBeforeIcon(request,response,pageContext,activeTag,tag11)) {
                          return;
                        }
                        byteWriter.write(BLOCK7_BYTES, BLOCK7);
                        // Icon element showing ICON_WIZ_SEP between the two null-type elements.
                        Element tag13 = new Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag13);

                        tag13.setPageContext(pageContext);
                        tag13.setParent(tag11);

                        tag13.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon",java.lang.String.class, "type"));

                        tag13.setIcon(Icon.ICON_WIZ_SEP);
                        activeTag = tag13;
                        int doStartTag$13 = tag13.doStartTag();
                        if (tag13.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag13);
                          return;
                        }
                        activeTag = tag13.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag13);
                        tag13.release();
                        byteWriter.write(BLOCK7_BYTES, BLOCK7);
                        if (writeNullElementAfterIcon(request,response,pageContext,activeTag,tag11)) {
                          return;
                        }
                        byteWriter.write(BLOCK10_BYTES, BLOCK10);
                        // Cancel button whose action is the cancelCommand string, which calls
                        // setLocation with the viewGroups URL.
                        ActionButton tag14 = new ActionButton();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag14);

                        tag14.setPageContext(pageContext);
                        tag14.setParent(tag11);

                        tag14.setAction(cancelCommand);

                        tag14.setLabel(Text.CANCEL);
                        activeTag = tag14;
                        int doStartTag$14 = tag14.doStartTag();
                        if (tag14.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag14);
                          return;
                        }
                        activeTag = tag14.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag14);
                        tag14.release();
                        byteWriter.write(BLOCK12_BYTES, BLOCK12);
                      } while (tag11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  } finally {
                      if (doStartTag$11 == BodyTag.EVAL_BODY_BUFFERED) {
                          out = pageContext.popBody();
                          byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                      }
                    }
                  }
                  if (tag11.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    _releaseTags(pageContext, tag11);
                    return;
                  }
                  activeTag = tag11.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag11);
                  tag11.release();
                  byteWriter.write(BLOCK3_BYTES, BLOCK3);
                } while (tag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            } finally {
                if (doStartTag$2 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                }
              }
            }
            // The form's end runs after the form body writer is popped.
            if (tag2.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              _releaseTags(pageContext, tag2);
              return;
            }
            activeTag = tag2.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag2);
            tag2.release();
            byteWriter.write(BLOCK0_BYTES, BLOCK0);
          } while (tag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
          if (doStartTag$1 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
          }
        }
      }
      // The layout's end; after it, PageEnd is written outside any tag body.
      if (tag1.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, tag1);
        return;
      }
      activeTag = tag1.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag1);
      tag1.release();
      byteWriter.write(BLOCK0_BYTES, BLOCK0);
      // PageEnd comes last; a true result means it asked to skip the page, so nothing more is
      // written.
      if (writePageEnd(request,response,pageContext,activeTag,null)) {
        return;
      }
      byteWriter.write(BLOCK2_BYTES, BLOCK2);
    } catch (Throwable e) {
      // handle any exceptions that were thrown out
      if (!(e instanceof SkipPageException)) {
          // A SkipPageException is dropped silently. For any other error, body writers pushed by
          // open tags are popped until the page writer is current again, so the error output is
          // not left in a tag buffer.
          while ((out != null) && (out != initialOut)) {
              out = pageContext.popBody();
          }

          // Releases the innermost open tag and its ancestors; when no tag is open, activeTag is
          // null and the walk does nothing.
          _releaseTags(pageContext, activeTag);
          // Passes the exception to the page context, which targets the error page named when the
          // context was opened.
          pageContext.handlePageException(e);
      }
    }
  }

  /**
   * Writes a bodyless newrow element under the form. It returns true when doEndTag gave SKIP_PAGE,
   * after releasing the element and its ancestors, so the caller can stop; otherwise it releases
   * the element and returns false. Exceptions propagate to the caller's catch block.
   */
  private boolean writeNewRowElement(ServletRequest request, ServletResponse response, PageContext pageContext, 
JspTag activeTag, SimpleFormTag tag2) throws Throwable {
    JspWriter out = pageContext.getOut();
    final weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    Element tag15 = new Element();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag15);

    tag15.setPageContext(pageContext);
    tag15.setParent(tag2);

    tag15.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow",java.lang.String.class, "type"));
    activeTag = tag15;
    int doStartTag$15 = tag15.doStartTag();
    if (tag15.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      _releaseTags(pageContext, tag15);
      return true;
    }
    activeTag = tag15.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag15);
    tag15.release();
    return false;
  }


  /**
   * Same pattern for the null-type element placed in the button bar before the separator icon.
   */
  private boolean writeNullElementBeforeIcon(ServletRequest request, ServletResponse response, PageContext pageContext,
JspTag activeTag, Element tag11) throws Throwable {
    JspWriter out = pageContext.getOut();
    final weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    Element tag16 = new Element();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag16);

    tag16.setPageContext(pageContext);
    tag16.setParent(tag11);

    tag16.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null",java.lang.String.class, "type"));
    activeTag = tag16;
    int doStartTag$16 = tag16.doStartTag();
    if (tag16.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      _releaseTags(pageContext, tag16);
      return true;
    }
    activeTag = tag16.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag16);
    tag16.release();
    return false;
  }


  /**
   * Same pattern for the null-type element placed after the separator icon.
   */
  private boolean writeNullElementAfterIcon(ServletRequest request, ServletResponse response, PageContext pageContext,
JspTag activeTag, Element tag11) throws Throwable {
    JspWriter out = pageContext.getOut();
    final weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    Element tag17 = new Element();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag17);

    tag17.setPageContext(pageContext);
    tag17.setParent(tag11);

    tag17.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null",java.lang.String.class, "type"));
    activeTag = tag17;
    int doStartTag$17 = tag17.doStartTag();
    if (tag17.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      _releaseTags(pageContext, tag17);
      return true;
    }
    activeTag = tag17.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag17);
    tag17.release();
    return false;
  }


  /**
   * Writes the top-level PageEnd tag with no parent; a true result means it ended the page.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext,
JspTag activeTag, JspTag parentTag) throws Throwable {
    JspWriter out = pageContext.getOut();
    final weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    PageEnd tag18 = new PageEnd();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag18);

    tag18.setPageContext(pageContext);
    tag18.setParent(null);

    activeTag = tag18;
    int doStartTag$18 = tag18.doStartTag();
    if (tag18.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      _releaseTags(pageContext, tag18);
      return true;
    }
    activeTag = tag18.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag18);
    tag18.release();
    return false;
  }

}
