/*
 * Renders an edit-user page as HTML from request data: it reads a UserInfo and an optional
 * ValidationResult from request attributes, takes the user's current groups out of the available
 * list, and builds the submit and cancel URLs. It then drives a fixed nesting of console tags:
 * page start, task layout, form, form table with name, password, confirm-password and group rows,
 * the button strip, and page end. Every tag goes through the classic lifecycle: inject, set
 * context, parent and attributes, doStartTag, optional buffered body with a doAfterBody loop,
 * doEndTag, preDestroy, release. A SKIP_PAGE from any doEndTag releases the open tag chain and
 * ends the response early. Any other throwable pops pushed bodies, releases open tags and goes to
 * the page context's error handling.
 */
package jsp_servlet._jsp._usermanagement;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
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
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.UserInfo;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.utils.StringUtils;

/**
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page resource
 * behind this servlet has changed and should be reloaded.
 */
public final class __edituser extends JspBase implements weblogic.servlet.jsp.StaleIndicator {
















	/**
	 * Release all Tags.
	 */
	private final static void releaseTags(PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
		// Walks from the given tag up through its parents, calling preDestroy on each one; classic
		// Tags are also released, while SimpleTags are only stepped past to their parent. A null
		// start tag does nothing, which is how callers release an empty chain.
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag classicTag = (javax.servlet.jsp.tagext.Tag)t;
				// The parent is read before release() so the upward walk does not depend on what
				// release() leaves in the tag's fields.
				t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
				try {
					// Failures from one tag's release are swallowed so the tags above it in the
					// chain still get released.
					classicTag.release();
				} catch (Exception e) {
					// ignore release exceptions
				}
			} else {
				t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
			}
		}
	}
  /**
   * Casts the servlet context to StaleChecker, so this only works in a container whose context
   * implements that interface; otherwise the cast throws ClassCastException.
   */
  public boolean _isStale() {
   boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
   return stale;
  }
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    // Passes the page resource path with fixed identifying arguments to the checker; a true answer
    // marks this servlet as out of date.
    if (checker.isResourceStale(
        "/jsp/usermanagement/EditUser.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
       return true;
    return false;
  }



/**
 * Declared before the block byte arrays on purpose: static initializers run in text order, so
 * getBytes can set this to false during those initializers without a later initializer resetting
 * it to true. The flag is handed to the writer in _jspService.
 */
private static boolean encodedBytesOk = true;
/**
 * Names the one charset used both to pre-encode the static blocks and to initialise the response
 * writer, so the two agree.
 */
private static final String originalEncoding = "UTF-8".intern();
/**
 * Returns null instead of throwing when the charset is unsupported, and records that in
 * encodedBytesOk, so class loading never fails here.
 */
private static byte[] getBytes(String text) {
    try {
	return text.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException ex) {
	encodedBytesOk = false;
	return null;
    }
}
/**
 * Each block pairs a piece of static markup with its pre-encoded bytes; both forms are passed
 * together to ByteWriter.write, and the string is still there if the byte array came back null.
 */
private static final String  block0 = "\n\n";
private static final byte[] block0Bytes = getBytes(block0);

private static final String  block1 = "\n";
private static final byte[] block1Bytes = getBytes(block1);

private static final String  block2 = "\n\n    ";
private static final byte[] block2Bytes = getBytes(block2);

private static final String  block3 = "\n\n        <!--  form table  -->\n        ";
private static final byte[] block3Bytes = getBytes(block3);

private static final String  block4 = "\n\n            <!-- the User name -->\n            ";
private static final byte[] block4Bytes = getBytes(block4);

private static final String  block5 = "\n\n                ";
private static final byte[] block5Bytes = getBytes(block5);

private static final String  block6 = "\n                ";
private static final byte[] block6Bytes = getBytes(block6);

private static final String  block7 = "\n            ";
private static final byte[] block7Bytes = getBytes(block7);

private static final String  block8 = "\n\n            <!-- the Password-->\n            ";
private static final byte[] block8Bytes = getBytes(block8);

private static final String  block9 = "\n                 ";
private static final byte[] block9Bytes = getBytes(block9);

private static final String  block10 = "\n\n            ";
private static final byte[] block10Bytes = getBytes(block10);

private static final String  block11 = "\n\n            <!-- the Confirmation Password-->\n            ";
private static final byte[] block11Bytes = getBytes(block11);

private static final String  block12 = "\n\n            <!-- the Group Membership -->\n            ";
private static final byte[] block12Bytes = getBytes(block12);

private static final String  block13 = "\n\n        ";
private static final byte[] block13Bytes = getBytes(block13);

private static final String  block14 = "\n\n        <!-- command buttons -->\n        ";
private static final byte[] block14Bytes = getBytes(block14);

private static final String  block15 = "\n        ";
private static final byte[] block15Bytes = getBytes(block15);

private static final String  block16 = "\n\n\n";
private static final byte[] block16Bytes = getBytes(block16);

private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

/**
 * Handles one request by writing the whole page in a single pass; tag variables are locals, so
 * nothing is shared between concurrent requests except the static blocks.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {

        ServletConfig config = getServletConfig();
        ServletContext application = config.getServletContext();
        JspTag _activeTag = null;
        Object page = this;
        JspWriter out = null;

        // Arguments are servlet, request, response, error page URL, whether a session is needed,
        // buffer size in bytes and autoflush; the error page named here is where
        // handlePageException sends uncaught errors.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
					this, request, response,
					"/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The explicit header keeps the declared charset in line with the UTF-8 bytes written by
        // the blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        // The cast requires the container's page writer to be a ByteWriter, which is what accepts
        // the pre-encoded blocks.
        ByteWriter __bw = (ByteWriter) out;
        __bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop buffered bodies until the writer is back at the page's
        // own writer.
        JspWriter initialOut = out;
        // Passing true creates a session when the request has none.
        HttpSession session = request.getSession(true);
    try {
        // start writing content from JSP page
__bw.write(block0Bytes, block0);
__bw.write(block1Bytes, block1);
__bw.write(block0Bytes, block0);
__bw.write(block1Bytes, block1);
__bw.write(block1Bytes, block1);
__bw.write(block1Bytes, block1);
__bw.write(block1Bytes, block1);
__bw.write(block0Bytes, block0);
Locale loc = request.getLocale();
    // The controller must put a UserInfo under "userInfo" before forwarding here; without it the
    // next line throws a NullPointerException, which the catch block sends to the error page.
    UserInfo userInfo = (UserInfo)request.getAttribute("userInfo");
    List allAvailableGroups = userInfo.getAllAvailableGroups();
    List userInGroups = userInfo.getUserInGroups();
    // Removes the user's groups from the available list in place, so each group shows on one side
    // of the selector only. Example: available [A, B, C] and member of [B] leaves [A, C] on the
    // left and [B] on the right; removeAll drops every element equal to one in userInGroups.
    allAvailableGroups.removeAll(userInGroups);          

    // With no validation result from a previous submit, an empty one is used so the form table
    // always has a validator to read.
    ValidationResult vrslt  = (ValidationResult)request.getAttribute("vrslt");
    if(vrslt == null) {
        vrslt = new ValidationResult();
    }

                        
    PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(request);
     // The page URL is followed by "&" and the portlet instance label, so appending
     // "_actionOverride=..." makes the label the parameter-name prefix. Example: with label p1 the
     // submit URL ends in
     // "&p1_actionOverride=/com/bea/alsb/console/usermanagement/user/editExistingUser".
     String actionUrl = ActionUrl.createPageURL(request, response) + "&" + ppc.getInstanceLabel();

    String editUserActionUrl = actionUrl + "_actionOverride=/com/bea/alsb/console/usermanagement/user/editExistingUser";                                                     
    String viewUsersUrl = actionUrl + "_actionOverride=/com/bea/alsb/console/usermanagement/user/viewUsers";
    // Cancel runs the page's setLocation script function with the view-users URL inside single
    // quotes, going back to the user list without submitting the form.
    String onCancelCmd = "JavaScript:setLocation('" + viewUsersUrl + "');";
    // The title and description are localised texts filled in with the user's name, shown by the
    // task layout.
    String pageTitle = UserManagementText.UM_TITLE_EDIT_USER.get(request, userInfo.getUserName());
    String description =  UserManagementText.UM_DESC_EDIT_USER.get(request, userInfo.getUserName());
    // Ties the submit URL to the EDIT_USER authorization constant; the form tag receives this
    // instead of a bare URL.
    CommandId submitId = new CommandId(editUserActionUrl, null, AuthorizationConstants.EDIT_USER);         
	// The same form name is given to the form tag, the group selector and the submit button, which
	// is what binds the selector and button to this form; changing it in one place only would
	// break that link.
	String formname = "editUserForm";
 

 

__bw.write(block1Bytes, block1);
PageStart __pageStartTag = null;
  int __currentPageStartResult = 0;
  if (__pageStartTag == null) {
  	__pageStartTag = new com.bea.alsb.console.common.taglibs.core.PageStart();
    DependencyInjectionHelper.inject(pageContext, __pageStartTag);
  }
  __pageStartTag.setPageContext(pageContext);
  __pageStartTag.setParent(null);
  // Browser title text and page id for the opening page markup.
  __pageStartTag.setBrowserTitle(UserManagementText.UM_TITLE_EDIT_USER1);
  __pageStartTag.setJspId("UserMgmt_EditUser");
  _activeTag = __pageStartTag;
  // The start result is stored but no body is evaluated for this tag; only doEndTag decides
  // whether the page continues.
  __currentPageStartResult = __pageStartTag.doStartTag();
  // SKIP_PAGE means the tag asked for the rest of the page to be skipped, so the tag is released
  // and the method returns with no further output.
  if (__pageStartTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __pageStartTag);
    return;
  }
  // The active tag moves back to the parent, null for this top-level tag, so the catch block only
  // releases tags that are still open.
  _activeTag = __pageStartTag.getParent();
  // preDestroy runs before release, the same order releaseTags uses.
  DependencyInjectionHelper.preDestroy(pageContext, __pageStartTag);
  __pageStartTag.release();
__bw.write(block0Bytes, block0);
TaskLayout __taskLayoutTag = null;
  int __currentTaskLayoutResult = 0;
  if (__taskLayoutTag == null) {
  	__taskLayoutTag = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
    DependencyInjectionHelper.inject(pageContext, __taskLayoutTag);
  }
  __taskLayoutTag.setPageContext(pageContext);
  __taskLayoutTag.setParent(null);
  // The task layout frames the body with the user icon and the title and description computed
  // above.
  __taskLayoutTag.setIcon(Icon.ICON_USER);
  __taskLayoutTag.setTitle(pageTitle);
  __taskLayoutTag.setDescription(description);
  _activeTag = __taskLayoutTag;
  __currentTaskLayoutResult = __taskLayoutTag.doStartTag();
  // The body, which holds the whole form, is skipped only when doStartTag returns SKIP_BODY.
  if (__currentTaskLayoutResult != Tag.SKIP_BODY) {
    try {
    	// With EVAL_BODY_BUFFERED the body is written into a fresh BodyContent from pushBody; __bw
    	// is switched to it so the static blocks land in the buffer the tag receives, not directly
    	// in the response.
    	if (__currentTaskLayoutResult == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				__bw = (ByteWriter) out;
		    __taskLayoutTag.setBodyContent((BodyContent) out);
    	  __taskLayoutTag.doInitBody();
    	}

      // The body repeats while doAfterBody returns EVAL_BODY_BUFFERED, which has the same value as
      // IterationTag.EVAL_BODY_AGAIN; a tag returning SKIP_BODY ends the loop after one pass.
      do {
__bw.write(block2Bytes, block2);
SimpleFormTag __simpleFormTag = null;
  int __currentSimpleFormTagResult = 0;
  if (__simpleFormTag == null) {
  	__simpleFormTag = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
    DependencyInjectionHelper.inject(pageContext, __simpleFormTag);
  }
  __simpleFormTag.setPageContext(pageContext);
  // Parents are set explicitly so each nested tag can find its enclosing tag at run time; here the
  // form sits inside the task layout.
  __simpleFormTag.setParent(__taskLayoutTag);
  __simpleFormTag.setAction(submitId);
  // The string literal goes through StringUtils.valueOf and Boolean.valueOf, ending up as
  // Boolean.TRUE for the token attribute.
  __simpleFormTag.setToken(Boolean.valueOf(StringUtils.valueOf("true")));
  __simpleFormTag.setName(formname);
  // The literal "100%" passes through the runtime type conversion for the String-typed width
  // attribute, which leaves it as the same text.
  __simpleFormTag.setWidth(
      (String) JspRuntimeUtils.convertType(
        "100%",
        String.class,
        "width"));
  _activeTag = __simpleFormTag;
  __currentSimpleFormTagResult = __simpleFormTag.doStartTag();
  if (__currentSimpleFormTagResult != Tag.SKIP_BODY) {
    try {
    	if (__currentSimpleFormTagResult == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				__bw = (ByteWriter) out;
		    __simpleFormTag.setBodyContent((BodyContent) out);
    	  __simpleFormTag.doInitBody();
    	}

      do {
__bw.write(block3Bytes, block3);
FormTable __formTableTag = null;
  int __currentFormTableResult = 0;
  if (__formTableTag == null) {
  	__formTableTag = new com.bea.alsb.console.common.taglibs.form.FormTable();
    DependencyInjectionHelper.inject(pageContext, __formTableTag);
  }
  __formTableTag.setPageContext(pageContext);
  __formTableTag.setParent(__simpleFormTag);
  __formTableTag.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
  // Gives the table the validation result so it can show errors from a failed submit next to the
  // matching rows.
  __formTableTag.setValidator(vrslt);
  _activeTag = __formTableTag;
  __currentFormTableResult = __formTableTag.doStartTag();
  if (__currentFormTableResult != Tag.SKIP_BODY) {
    try {
    	if (__currentFormTableResult == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				__bw = (ByteWriter) out;
		    __formTableTag.setBodyContent((BodyContent) out);
    	  __formTableTag.doInitBody();
    	}

      do {
__bw.write(block4Bytes, block4);
SimpleFormRow __simpleFormRowTag = null;
  int __currentSimpleFormRowResult = 0;
  if (__simpleFormRowTag == null) {
  	__simpleFormRowTag = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, __simpleFormRowTag);
  }
  __simpleFormRowTag.setPageContext(pageContext);
  __simpleFormRowTag.setParent(__formTableTag);
  // The row name matches the hidden field below, so submitted values and validation messages line
  // up under "userName".
  __simpleFormRowTag.setName("userName");
  __simpleFormRowTag.setLabel(UserManagementText.UM_COL_USER_NAME);
  __simpleFormRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
  _activeTag = __simpleFormRowTag;
  __currentSimpleFormRowResult = __simpleFormRowTag.doStartTag();
  if (__currentSimpleFormRowResult != Tag.SKIP_BODY) {
    try {
    	if (__currentSimpleFormRowResult == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				__bw = (ByteWriter) out;
		    __simpleFormRowTag.setBodyContent((BodyContent) out);
    	  __simpleFormRowTag.doInitBody();
    	}

      do {
__bw.write(block5Bytes, block5);
Element __elementTag = null;
  int __currentElementResult = 0;
  if (__elementTag == null) {
  	__elementTag = new com.bea.alsb.console.common.taglibs.form.Element();
    DependencyInjectionHelper.inject(pageContext, __elementTag);
  }
  __elementTag.setPageContext(pageContext);
  __elementTag.setParent(__simpleFormRowTag);
  // A label element shows the user name as plain text, so the name is displayed but not edited on
  // this page.
  __elementTag.setType(
      (String) JspRuntimeUtils.convertType(
        "label",
        String.class,
        "type"));
  __elementTag.setValue(userInfo.getUserName());
  _activeTag = __elementTag;
  __currentElementResult = __elementTag.doStartTag();
  if (__elementTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __elementTag);
    return;
  }
  _activeTag = __elementTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __elementTag);
  __elementTag.release();
__bw.write(block5Bytes, block5);
Element __element_HiddenfieldTag = null;
  int __currentElement_HiddenfieldResult = 0;
  if (__element_HiddenfieldTag == null) {
  	__element_HiddenfieldTag = new com.bea.alsb.console.common.taglibs.form.Element();
    DependencyInjectionHelper.inject(pageContext, __element_HiddenfieldTag);
  }
  __element_HiddenfieldTag.setPageContext(pageContext);
  __element_HiddenfieldTag.setParent(__simpleFormRowTag);
  __element_HiddenfieldTag.setType(
      (String) JspRuntimeUtils.convertType(
        "hidden",
        String.class,
        "type"));
  // The hidden field sends the user name back under "userName" with the submitted form, so the
  // edit action knows which user is being changed.
  __element_HiddenfieldTag.setName("userName");
  __element_HiddenfieldTag.setValue(userInfo.getUserName());
  _activeTag = __element_HiddenfieldTag;
  __currentElement_HiddenfieldResult = __element_HiddenfieldTag.doStartTag();
  if (__element_HiddenfieldTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __element_HiddenfieldTag);
    return;
  }
  _activeTag = __element_HiddenfieldTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __element_HiddenfieldTag);
  __element_HiddenfieldTag.release();
__bw.write(block6Bytes, block6);
Element __element_Hiddenfield_FieldsTag = null;
  int __currentElement_Hiddenfield_FieldsResult = 0;
  if (__element_Hiddenfield_FieldsTag == null) {
  	__element_Hiddenfield_FieldsTag = new com.bea.alsb.console.common.taglibs.form.Element();
    DependencyInjectionHelper.inject(pageContext, __element_Hiddenfield_FieldsTag);
  }
  __element_Hiddenfield_FieldsTag.setPageContext(pageContext);
  __element_Hiddenfield_FieldsTag.setParent(__simpleFormRowTag);
  __element_Hiddenfield_FieldsTag.setType(
      (String) JspRuntimeUtils.convertType(
        "hidden",
        String.class,
        "type"));
  // Sends the user's authentication provider back with the form under "uniqueAtnProvider".
  __element_Hiddenfield_FieldsTag.setName("uniqueAtnProvider");
  __element_Hiddenfield_FieldsTag.setValue(userInfo.getUniqueAtnProvider());
  _activeTag = __element_Hiddenfield_FieldsTag;
  __currentElement_Hiddenfield_FieldsResult = __element_Hiddenfield_FieldsTag.doStartTag();
  if (__element_Hiddenfield_FieldsTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __element_Hiddenfield_FieldsTag);
    return;
  }
  _activeTag = __element_Hiddenfield_FieldsTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __element_Hiddenfield_FieldsTag);
  __element_Hiddenfield_FieldsTag.release();
__bw.write(block7Bytes, block7);
        } while (__simpleFormRowTag.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
      } finally {
        // Runs even when the body throws, popping the buffer pushed for this tag only, so the
        // writer stack stays balanced and __bw points at the enclosing writer again.
        if (__currentSimpleFormRowResult == BodyTag.EVAL_BODY_BUFFERED) {
        	out = pageContext.popBody();
          __bw = (ByteWriter) out;
        }
      }
    }
  // doEndTag runs after the body whether or not the body was evaluated; a SKIP_PAGE result ends
  // the page after releasing this tag and its parents.
  if (__simpleFormRowTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __simpleFormRowTag);
    return;
  }
  _activeTag = __simpleFormRowTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __simpleFormRowTag);
  __simpleFormRowTag.release();
__bw.write(block8Bytes, block8);
SimpleFormRow __simpleFormRow_PasswordTag = null;
  int __currentSimpleFormRow_PasswordResult = 0;
  if (__simpleFormRow_PasswordTag == null) {
  	__simpleFormRow_PasswordTag = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, __simpleFormRow_PasswordTag);
  }
  __simpleFormRow_PasswordTag.setPageContext(pageContext);
  __simpleFormRow_PasswordTag.setParent(__formTableTag);
  __simpleFormRow_PasswordTag.setName("password");
  __simpleFormRow_PasswordTag.setLabel(UserManagementText.UM_COL_NEW_PASSWORD);
  // The password row is not required, so a blank new password is allowed.
  __simpleFormRow_PasswordTag.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
  _activeTag = __simpleFormRow_PasswordTag;
  __currentSimpleFormRow_PasswordResult = __simpleFormRow_PasswordTag.doStartTag();
  if (__currentSimpleFormRow_PasswordResult != Tag.SKIP_BODY) {
    try {
    	if (__currentSimpleFormRow_PasswordResult == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				__bw = (ByteWriter) out;
		    __simpleFormRow_PasswordTag.setBodyContent((BodyContent) out);
    	  __simpleFormRow_PasswordTag.doInitBody();
    	}

      do {
__bw.write(block9Bytes, block9);
Element __element_0Tag = null;
  int __currentElement_0Result = 0;
  if (__element_0Tag == null) {
  	__element_0Tag = new com.bea.alsb.console.common.taglibs.form.Element();
    DependencyInjectionHelper.inject(pageContext, __element_0Tag);
  }
  __element_0Tag.setPageContext(pageContext);
  __element_0Tag.setParent(__simpleFormRow_PasswordTag);
  __element_0Tag.setType(
      (String) JspRuntimeUtils.convertType(
        "password",
        String.class,
        "type"));
  // No value is set on the password element, so the field always starts empty.
  __element_0Tag.setName("password");
  _activeTag = __element_0Tag;
  __currentElement_0Result = __element_0Tag.doStartTag();
  if (__element_0Tag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __element_0Tag);
    return;
  }
  _activeTag = __element_0Tag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __element_0Tag);
  __element_0Tag.release();
__bw.write(block10Bytes, block10);
        } while (__simpleFormRow_PasswordTag.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
      } finally {
        if (__currentSimpleFormRow_PasswordResult == BodyTag.EVAL_BODY_BUFFERED) {
        	out = pageContext.popBody();
          __bw = (ByteWriter) out;
        }
      }
    }
  if (__simpleFormRow_PasswordTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __simpleFormRow_PasswordTag);
    return;
  }
  _activeTag = __simpleFormRow_PasswordTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __simpleFormRow_PasswordTag);
  __simpleFormRow_PasswordTag.release();
__bw.write(block11Bytes, block11);
SimpleFormRow __simpleFormRow_Confirm_PasswordTag = null;
  int __currentSimpleFormRow_Confirm_PasswordResult = 0;
  if (__simpleFormRow_Confirm_PasswordTag == null) {
  	__simpleFormRow_Confirm_PasswordTag = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, __simpleFormRow_Confirm_PasswordTag);
  }
  __simpleFormRow_Confirm_PasswordTag.setPageContext(pageContext);
  __simpleFormRow_Confirm_PasswordTag.setParent(__formTableTag);
  __simpleFormRow_Confirm_PasswordTag.setName("confirmPassword");
  // Second password field under "confirmPassword", set up like the new-password row and also not
  // required.
  __simpleFormRow_Confirm_PasswordTag.setLabel(UserManagementText.UM_COL_CONFIRM_PASSWORD);
  __simpleFormRow_Confirm_PasswordTag.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
  _activeTag = __simpleFormRow_Confirm_PasswordTag;
  __currentSimpleFormRow_Confirm_PasswordResult = __simpleFormRow_Confirm_PasswordTag.doStartTag();
  if (__currentSimpleFormRow_Confirm_PasswordResult != Tag.SKIP_BODY) {
    try {
    	if (__currentSimpleFormRow_Confirm_PasswordResult == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				__bw = (ByteWriter) out;
		    __simpleFormRow_Confirm_PasswordTag.setBodyContent((BodyContent) out);
    	  __simpleFormRow_Confirm_PasswordTag.doInitBody();
    	}

      do {
__bw.write(block9Bytes, block9);
Element __element_1Tag = null;
  int __currentElement_1Result = 0;
  if (__element_1Tag == null) {
  	__element_1Tag = new com.bea.alsb.console.common.taglibs.form.Element();
    DependencyInjectionHelper.inject(pageContext, __element_1Tag);
  }
  __element_1Tag.setPageContext(pageContext);
  __element_1Tag.setParent(__simpleFormRow_Confirm_PasswordTag);
  __element_1Tag.setType(
      (String) JspRuntimeUtils.convertType(
        "password",
        String.class,
        "type"));
  __element_1Tag.setName("confirmPassword");
  _activeTag = __element_1Tag;
  __currentElement_1Result = __element_1Tag.doStartTag();
  if (__element_1Tag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __element_1Tag);
    return;
  }
  _activeTag = __element_1Tag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __element_1Tag);
  __element_1Tag.release();
__bw.write(block10Bytes, block10);
        } while (__simpleFormRow_Confirm_PasswordTag.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
      } finally {
        if (__currentSimpleFormRow_Confirm_PasswordResult == BodyTag.EVAL_BODY_BUFFERED) {
        	out = pageContext.popBody();
          __bw = (ByteWriter) out;
        }
      }
    }
  if (__simpleFormRow_Confirm_PasswordTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __simpleFormRow_Confirm_PasswordTag);
    return;
  }
  _activeTag = __simpleFormRow_Confirm_PasswordTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __simpleFormRow_Confirm_PasswordTag);
  __simpleFormRow_Confirm_PasswordTag.release();
__bw.write(block12Bytes, block12);
SimpleFormRow __simpleFormRow_Group_MembershipTag = null;
  int __currentSimpleFormRow_Group_MembershipResult = 0;
  if (__simpleFormRow_Group_MembershipTag == null) {
  	__simpleFormRow_Group_MembershipTag = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
    DependencyInjectionHelper.inject(pageContext, __simpleFormRow_Group_MembershipTag);
  }
  __simpleFormRow_Group_MembershipTag.setPageContext(pageContext);
  __simpleFormRow_Group_MembershipTag.setParent(__formTableTag);
  // The row name "groups" matches the selector's paramId below.
  __simpleFormRow_Group_MembershipTag.setName("groups");
  __simpleFormRow_Group_MembershipTag.setLabel(UserManagementText.UM_COL_GROUP_MEMBERSHIP);
  __simpleFormRow_Group_MembershipTag.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
  _activeTag = __simpleFormRow_Group_MembershipTag;
  __currentSimpleFormRow_Group_MembershipResult = __simpleFormRow_Group_MembershipTag.doStartTag();
  if (__currentSimpleFormRow_Group_MembershipResult != Tag.SKIP_BODY) {
    try {
    	if (__currentSimpleFormRow_Group_MembershipResult == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				__bw = (ByteWriter) out;
		    __simpleFormRow_Group_MembershipTag.setBodyContent((BodyContent) out);
    	  __simpleFormRow_Group_MembershipTag.doInitBody();
    	}

      do {
__bw.write(block6Bytes, block6);
MultipleSelect __multipleSelectTag = null;
  int __currentMultipleSelectResult = 0;
  if (__multipleSelectTag == null) {
  	__multipleSelectTag = new com.bea.alsb.console.common.taglibs.form.MultipleSelect();
    DependencyInjectionHelper.inject(pageContext, __multipleSelectTag);
  }
  __multipleSelectTag.setPageContext(pageContext);
  __multipleSelectTag.setParent(__simpleFormRow_Group_MembershipTag);
  __multipleSelectTag.setFormName(formname);
  __multipleSelectTag.setParamId("groups");
  // Left holds available groups minus current ones, right holds the current groups, both reduced
  // by the removeAll above; submitted choices come back under the "groups" parameter.
  __multipleSelectTag.setLeftCollection(allAvailableGroups);
  __multipleSelectTag.setRightCollection(userInGroups);
  __multipleSelectTag.setLeftLabel(UserManagementText.UM_AVAILABLE_GROUPS);
  __multipleSelectTag.setRightLabel(UserManagementText.UM_CURRENT_GROUPS);
  _activeTag = __multipleSelectTag;
  __currentMultipleSelectResult = __multipleSelectTag.doStartTag();
  if (__multipleSelectTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __multipleSelectTag);
    return;
  }
  _activeTag = __multipleSelectTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __multipleSelectTag);
  __multipleSelectTag.release();
__bw.write(block7Bytes, block7);
        } while (__simpleFormRow_Group_MembershipTag.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
      } finally {
        if (__currentSimpleFormRow_Group_MembershipResult == BodyTag.EVAL_BODY_BUFFERED) {
        	out = pageContext.popBody();
          __bw = (ByteWriter) out;
        }
      }
    }
  if (__simpleFormRow_Group_MembershipTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __simpleFormRow_Group_MembershipTag);
    return;
  }
  _activeTag = __simpleFormRow_Group_MembershipTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __simpleFormRow_Group_MembershipTag);
  __simpleFormRow_Group_MembershipTag.release();
__bw.write(block13Bytes, block13);
        } while (__formTableTag.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
      } finally {
        if (__currentFormTableResult == BodyTag.EVAL_BODY_BUFFERED) {
        	out = pageContext.popBody();
          __bw = (ByteWriter) out;
        }
      }
    }
  if (__formTableTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __formTableTag);
    return;
  }
  _activeTag = __formTableTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __formTableTag);
  __formTableTag.release();
__bw.write(block13Bytes, block13);
// The new-row element is written by a helper; true means it hit SKIP_PAGE and has released its
// tags, so this method stops too.
if (newRowTag(request, response, pageContext, _activeTag, __simpleFormTag)) {
    return;
  }
__bw.write(block14Bytes, block14);
Element __element_2Tag = null;
  int __currentElement_2Result = 0;
  if (__element_2Tag == null) {
  	__element_2Tag = new com.bea.alsb.console.common.taglibs.form.Element();
    DependencyInjectionHelper.inject(pageContext, __element_2Tag);
  }
  __element_2Tag.setPageContext(pageContext);
  __element_2Tag.setParent(__simpleFormTag);
  // The "include" element holds the button strip: save, an empty element, a separator icon,
  // another empty element, and cancel, in that order.
  __element_2Tag.setType(
      (String) JspRuntimeUtils.convertType(
        "include",
        String.class,
        "type"));
  _activeTag = __element_2Tag;
  __currentElement_2Result = __element_2Tag.doStartTag();
  if (__currentElement_2Result != Tag.SKIP_BODY) {
    try {
    	if (__currentElement_2Result == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				__bw = (ByteWriter) out;
		    __element_2Tag.setBodyContent((BodyContent) out);
    	  __element_2Tag.doInitBody();
    	}

      do {
__bw.write(block10Bytes, block10);
SubmitButton __submitButtonTag = null;
  int __currentSubmitButtonResult = 0;
  if (__submitButtonTag == null) {
  	__submitButtonTag = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
    DependencyInjectionHelper.inject(pageContext, __submitButtonTag);
  }
  __submitButtonTag.setPageContext(pageContext);
  __submitButtonTag.setParent(__element_2Tag);
  // The submit button is bound to the form by name and posts to the form's action, the EDIT_USER
  // command built above.
  __submitButtonTag.setForm(formname);
  __submitButtonTag.setLabel(Text.SAVE_CHANGES);
  __submitButtonTag.setName("save_changes");
  _activeTag = __submitButtonTag;
  __currentSubmitButtonResult = __submitButtonTag.doStartTag();
  if (__submitButtonTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __submitButtonTag);
    return;
  }
  _activeTag = __submitButtonTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __submitButtonTag);
  __submitButtonTag.release();
__bw.write(block10Bytes, block10);
// Adds an element of type "null" after the save button through a helper; true means SKIP_PAGE and
// rendering stops.
if (afterSaveTag(request, response, pageContext, _activeTag, __element_2Tag)) {
    return;
  }
__bw.write(block7Bytes, block7);
Element __element_ActionSeparatorTag = null;
  int __currentElement_ActionSeparatorResult = 0;
  if (__element_ActionSeparatorTag == null) {
  	__element_ActionSeparatorTag = new com.bea.alsb.console.common.taglibs.form.Element();
    DependencyInjectionHelper.inject(pageContext, __element_ActionSeparatorTag);
  }
  __element_ActionSeparatorTag.setPageContext(pageContext);
  __element_ActionSeparatorTag.setParent(__element_2Tag);
  __element_ActionSeparatorTag.setType(
      (String) JspRuntimeUtils.convertType(
        "icon",
        String.class,
        "type"));
  // Separator icon between save and cancel.
  __element_ActionSeparatorTag.setIcon(Icon.ICON_WIZ_SEP);
  _activeTag = __element_ActionSeparatorTag;
  __currentElement_ActionSeparatorResult = __element_ActionSeparatorTag.doStartTag();
  if (__element_ActionSeparatorTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __element_ActionSeparatorTag);
    return;
  }
  _activeTag = __element_ActionSeparatorTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __element_ActionSeparatorTag);
  __element_ActionSeparatorTag.release();
__bw.write(block7Bytes, block7);
if (afterSeparatorTag(request, response, pageContext, _activeTag, __element_2Tag)) {
    return;
  }
__bw.write(block10Bytes, block10);
ActionButton __actionButtonTag = null;
  int __currentActionButtonResult = 0;
  if (__actionButtonTag == null) {
  	__actionButtonTag = new com.bea.alsb.console.common.taglibs.form.ActionButton();
    DependencyInjectionHelper.inject(pageContext, __actionButtonTag);
  }
  __actionButtonTag.setPageContext(pageContext);
  __actionButtonTag.setParent(__element_2Tag);
  // The cancel button runs the script built from viewUsersUrl rather than submitting the form.
  __actionButtonTag.setAction(onCancelCmd);
  __actionButtonTag.setLabel(Text.CANCEL);
  _activeTag = __actionButtonTag;
  __currentActionButtonResult = __actionButtonTag.doStartTag();
  if (__actionButtonTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __actionButtonTag);
    return;
  }
  _activeTag = __actionButtonTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __actionButtonTag);
  __actionButtonTag.release();
__bw.write(block15Bytes, block15);
        } while (__element_2Tag.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
      } finally {
        if (__currentElement_2Result == BodyTag.EVAL_BODY_BUFFERED) {
        	out = pageContext.popBody();
          __bw = (ByteWriter) out;
        }
      }
    }
  if (__element_2Tag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __element_2Tag);
    return;
  }
  _activeTag = __element_2Tag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __element_2Tag);
  __element_2Tag.release();
__bw.write(block2Bytes, block2);
        } while (__simpleFormTag.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
      } finally {
        if (__currentSimpleFormTagResult == BodyTag.EVAL_BODY_BUFFERED) {
        	out = pageContext.popBody();
          __bw = (ByteWriter) out;
        }
      }
    }
  if (__simpleFormTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __simpleFormTag);
    return;
  }
  _activeTag = __simpleFormTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __simpleFormTag);
  __simpleFormTag.release();
__bw.write(block0Bytes, block0);
        } while (__taskLayoutTag.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
      } finally {
        if (__currentTaskLayoutResult == BodyTag.EVAL_BODY_BUFFERED) {
        	out = pageContext.popBody();
          __bw = (ByteWriter) out;
        }
      }
    }
  if (__taskLayoutTag.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
    releaseTags(pageContext, __taskLayoutTag);
    return;
  }
  _activeTag = __taskLayoutTag.getParent();
  DependencyInjectionHelper.preDestroy(pageContext, __taskLayoutTag);
  __taskLayoutTag.release();
__bw.write(block0Bytes, block0);
// Closes the page with the page-end tag; its return value follows the same SKIP_PAGE rule as the
// other helpers.
if (pageEndTag(request, response, pageContext, _activeTag, null)) {
    return;
  }
__bw.write(block16Bytes, block16);
      // End of writing content
   } catch (Throwable t) {
     // SkipPageException is a normal way for a tag to end the page, so it just ends rendering with
     // no error handling.
     if (t instanceof SkipPageException == false)
     {
        // Rollback
        while (true) {
          // Pops each BodyContent still pushed by unfinished tags until the writer is back at the
          // page's own writer.
          if (out == null || out == initialOut)
            break;

          out = pageContext.popBody();
        }
        // Releases from the innermost open tag up through its parents; tags that already completed
        // were released where they closed.
        releaseTags(pageContext, _activeTag);
        // Sends the throwable to the page context, which uses the error page given when the page
        // context was created.
        pageContext.handlePageException(t);
     }
   } 
  }

  /**
   * Renders one "newrow" element inside the form and returns true only when its doEndTag gives
   * SKIP_PAGE. The tag variables are locals, so nothing flows back to the caller except the
   * boolean.
   */
  private boolean newRowTag(ServletRequest request, ServletResponse response,
      PageContext pageContext, JspTag _activeTag, SimpleFormTag __simpleFormTag)
      throws Throwable {
    JspTag _activeTag2 = _activeTag;
    // getOut returns the current top writer, which is the form's BodyContent if the form buffered
    // its body, so output lands in the right place.
    JspWriter out = pageContext.getOut();
    ByteWriter __bw = (ByteWriter) out;
    Element __element_NewRowTag = null;
    int __currentElement_NewRowResult = 0;
    if (__element_NewRowTag == null) {
      __element_NewRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject(pageContext, __element_NewRowTag);
    }
    __element_NewRowTag.setPageContext(pageContext);
    __element_NewRowTag.setParent(__simpleFormTag);
    __element_NewRowTag.setType((String) JspRuntimeUtils.convertType("newrow",
        String.class, "type"));
    _activeTag2 = __element_NewRowTag;
    __currentElement_NewRowResult = __element_NewRowTag.doStartTag();
    if (__element_NewRowTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, __element_NewRowTag);
      return true;
    }
    _activeTag2 = __element_NewRowTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __element_NewRowTag);
    __element_NewRowTag.release();
    return false;
  }

  /**
   * Renders one element of type "null" inside the button strip after the save button; it returns
   * true only on SKIP_PAGE, after releasing that element and its parents.
   */
  private boolean afterSaveTag(ServletRequest request,
      ServletResponse response, PageContext pageContext, JspTag _activeTag,
      Element __element_2Tag) throws Throwable {
    JspTag _activeTag2 = _activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter __bw = (ByteWriter) out;
    Element __element_nullTag = null;
    int __currentElement_nullResult = 0;
    if (__element_nullTag == null) {
      __element_nullTag = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject(pageContext, __element_nullTag);
    }
    __element_nullTag.setPageContext(pageContext);
    __element_nullTag.setParent(__element_2Tag);
    __element_nullTag.setType((String) JspRuntimeUtils.convertType("null",
        String.class, "type"));
    _activeTag2 = __element_nullTag;
    __currentElement_nullResult = __element_nullTag.doStartTag();
    if (__element_nullTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, __element_nullTag);
      return true;
    }
    _activeTag2 = __element_nullTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __element_nullTag);
    __element_nullTag.release();
    return false;
  }

  /**
   * Same steps as afterSaveTag, placed after the separator icon and before the cancel button.
   */
  private boolean afterSeparatorTag(ServletRequest request,
      ServletResponse response, PageContext pageContext, JspTag _activeTag,
      Element __element_2Tag) throws Throwable {
    JspTag _activeTag2 = _activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter __bw = (ByteWriter) out;
    Element __element_nullTag = null;
    int __currentElement_nullResult = 0;
    if (__element_nullTag == null) {
      __element_nullTag = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject(pageContext, __element_nullTag);
    }
    __element_nullTag.setPageContext(pageContext);
    __element_nullTag.setParent(__element_2Tag);
    __element_nullTag.setType((String) JspRuntimeUtils.convertType("null",
        String.class, "type"));
    _activeTag2 = __element_nullTag;
    __currentElement_nullResult = __element_nullTag.doStartTag();
    if (__element_nullTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, __element_nullTag);
      return true;
    }
    _activeTag2 = __element_nullTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __element_nullTag);
    __element_nullTag.release();
    return false;
  }

  /**
   * Writes the page-end tag as a top-level tag, with its parent set to null, and returns true only
   * when its doEndTag gives SKIP_PAGE.
   */
  private boolean pageEndTag(ServletRequest request, ServletResponse response,
      PageContext pageContext, JspTag _activeTag, JspTag parent)
      throws Throwable {
    JspTag _activeTag2 = _activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter __bw = (ByteWriter) out;
    PageEnd __pageEndTag = null;
    int __currentPageEndResult = 0;
    if (__pageEndTag == null) {
      __pageEndTag = new com.bea.alsb.console.common.taglibs.core.PageEnd();
      DependencyInjectionHelper.inject(pageContext, __pageEndTag);
    }
    __pageEndTag.setPageContext(pageContext);
    __pageEndTag.setParent(null);
    _activeTag2 = __pageEndTag;
    __currentPageEndResult = __pageEndTag.doStartTag();
    if (__pageEndTag.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, __pageEndTag);
      return true;
    }
    _activeTag2 = __pageEndTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __pageEndTag);
    __pageEndTag.release();
    return false;
  }
}
