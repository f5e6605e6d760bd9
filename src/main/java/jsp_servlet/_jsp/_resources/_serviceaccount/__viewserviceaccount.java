/*
 * Renders an HTML page showing one service account, read from the session attribute
 * "service_account_object". The page has a reload script, a metadata table, a form with a general
 * section and type-specific detail sections, and Back and Edit buttons. _jspService does all the
 * work: it writes fixed markup from paired String and byte[] constants and runs each custom tag
 * through the classic start, body, end and release sequence, nesting tags with setParent. The
 * local __activeTag tracks the innermost open tag so the catch block can release the open chain
 * before passing the error to the page context. _isStale and _staticIsStale let the container ask
 * whether two listed resources have changed.
 */
package jsp_servlet._jsp._resources._serviceaccount;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.common.taglibs.view.Banner;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.common.taglibs.view.Include;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.serviceaccount.Actions;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.alsb.console.taglibs.serviceaccount.AnonymousMapTag;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceAccountType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
 * Renders the page and reports staleness to the container through StaleIndicator. All per-request
 * state lives in locals of _jspService, so one instance can serve concurrent requests. The static
 * fields are constants set once at class load, plus the encoding flag.
 */
public final class __viewserviceaccount extends JspBase implements StaleIndicator
{
  // Walks up the tag hierarchy, releasing each classic tag along the way.
  private static void releaseTags(PageContext pc, final JspTag tag)
  {
    // Each tag gets preDestroy before anything else. The next parent is read before release()
    // runs, because release may clear the tag's own state, including its parent link. SimpleTag
    // instances are only stepped over, since they have no release method. A null tag, as passed
    // when no tag is open, ends the loop at once.
    for (JspTag t = tag; t != null;) {
      DependencyInjectionHelper.preDestroy(pc, t);
      if ((t instanceof Tag)) {
        Tag prev = (Tag)t;
	t = ((Tag)t).getParent();
	// An exception from one tag's release is swallowed, so the walk still reaches and releases
	// every ancestor up to the root. That matters here because the caller is usually already
	// handling another failure.
	try { prev.release(); } catch (Exception e){}
      } else {
	t = ((SimpleTag)t).getParent();
      }
    }
  }

  /**
   * Delegates to the static check, casting the servlet context to StaleChecker. The cast throws
   * ClassCastException if the context does not implement that interface, so this only works inside
   * a container whose context does.
   */
  public boolean _isStale() {
    boolean b = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return b;
  }

  /**
   * Returns true as soon as either resource path is reported stale against the fixed timestamp,
   * version string and time zone passed here. The second path is checked only when the first is
   * not stale. False means both are current.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/jsp/resources/serviceaccount/ViewServiceAccount.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
      return true;
    if (checker.isResourceStale("/jsp/resources/serviceaccount/ServiceAccountSummary.inc", 1354205244000L, "10.3.6.0", "PST8PDT"))
      return true;
    return false;
  }

  /**
   * Cleared by toBytes if the encoding is unsupported. It is handed to the writer at the start of
   * every request through setInitCharacterEncoding. It is static, so one failure at class load
   * affects every later request.
   */
  private static boolean encodedBytesOk = true;
  /**
   * UTF-8 must be supported by every Java runtime, so in practice the catch in toBytes is never
   * reached. The same name is also given to the writer as its initial character encoding.
   */
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "\n\n";

  /**
   * Encodes markup once at class load so requests can write pre-encoded bytes. On failure it
   * returns null and clears encodedBytesOk instead of throwing. An exception here would abort
   * class initialisation and make the whole page unusable.
   */
  private static byte[] toBytes(String s) {
    try { return s.getBytes(originalEncoding); }
    catch (UnsupportedEncodingException u) { encodedBytesOk = false;  } return null;
  }

  /**
   * Each blockN / blockNBytes pair holds the same markup as text and as encoded bytes. Every write
   * passes both forms to ByteWriter. Blocks are reused wherever the same whitespace or fragment
   * recurs; block1 is a single newline and block0 is two.
   */
  private static final byte[] block0Bytes = toBytes("\n\n");
  private static final String block1 = "\n";
  private static final byte[] block1Bytes = toBytes("\n");
  /**
   * Blocks 2 to 4 are the pieces of one inline script: "if(", a printed boolean, "){
   * document.location.href = '", a printed URL, then the closing "';}". The values printed between
   * them make the browser navigate to the URL when the condition is true.
   */
  private static final String block2 = "\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
  private static final byte[] block2Bytes = toBytes("\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(");
  private static final String block3 = "){\n        document.location.href = '";
  private static final byte[] block3Bytes = toBytes("){\n        document.location.href = '");
  private static final String block4 = "';\n    }\n\n</script>\n";
  private static final byte[] block4Bytes = toBytes("';\n    }\n\n</script>\n");
  private static final String block5 = "\n\n   <!-- Meta data table     -->\n   ";
  private static final byte[] block5Bytes = toBytes("\n\n   <!-- Meta data table     -->\n   ");
  private static final String block6 = "\n\n        ";
  private static final byte[] block6Bytes = toBytes("\n\n        ");
  private static final String block7 = "\n\n    ";
  private static final byte[] block7Bytes = toBytes("\n\n    ");
  private static final String block8 = "\n\n            <!--\n                    General configuration\n            -->\n            ";
  private static final byte[] block8Bytes = toBytes("\n\n            <!--\n                    General configuration\n            -->\n            ");
  private static final String block9 = "\n\n            ";
  private static final byte[] block9Bytes = toBytes("\n\n            ");
  private static final String block10 = "\n\n            <!--\n                    Detailed configuration\n            -->\n            ";
  private static final byte[] block10Bytes = toBytes("\n\n            <!--\n                    Detailed configuration\n            -->\n            ");
  private static final String block11 = "\n            <!--\n                    Static user Credential information\n            -->\n            ";
  private static final byte[] block11Bytes = toBytes("\n            <!--\n                    Static user Credential information\n            -->\n            ");
  private static final String block12 = "\n            ";
  private static final byte[] block12Bytes = toBytes("\n            ");
  private static final String block13 = "\n\n            <!--\n                    Remote user list\n            -->\n            ";
  private static final byte[] block13Bytes = toBytes("\n\n            <!--\n                    Remote user list\n            -->\n            ");
  private static final String block14 = "\n                <tr><td align=\"center\">\n                    ";
  private static final byte[] block14Bytes = toBytes("\n                <tr><td align=\"center\">\n                    ");
  private static final String block15 = "\n\n                        ";
  private static final byte[] block15Bytes = toBytes("\n\n                        ");
  private static final String block16 = "\n\n\n                    ";
  private static final byte[] block16Bytes = toBytes("\n\n\n                    ");
  private static final String block17 = "\n                </td></tr>\n            ";
  private static final byte[] block17Bytes = toBytes("\n                </td></tr>\n            ");
  private static final String block18 = "\n\n            <!--\n                    Local to Remote user Mapping information\n            -->\n            ";
  private static final byte[] block18Bytes = toBytes("\n\n            <!--\n                    Local to Remote user Mapping information\n            -->\n            ");
  private static final String block19 = "\n\n                    ";
  private static final byte[] block19Bytes = toBytes("\n\n                    ");
  private static final String block20 = "\n                </td></tr>\n\n                <tr><td align=\"center\">\n                    ";
  private static final byte[] block20Bytes = toBytes("\n                </td></tr>\n\n                <tr><td align=\"center\">\n                    ");
  private static final String block21 = "\n                </td></tr>\n\n            ";
  private static final byte[] block21Bytes = toBytes("\n                </td></tr>\n\n            ");
  private static final String block22 = "\n\n        <!-- command buttons -->\n        ";
  private static final byte[] block22Bytes = toBytes("\n\n        <!-- command buttons -->\n        ");
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Builds the page in one pass of nested tags. The order of the writes and tag calls is the order
   * of the output. Any tag whose doEndTag returns SKIP_PAGE makes the method return immediately,
   * after releasing that tag and its ancestors. Throwables are routed to the error page through
   * handlePageException, except SkipPageException, which ends output quietly.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    JspTag __activeTag = null;
    Object page = this;
    // The arguments are the servlet, request, response, error page URL, whether a session is
    // needed, buffer size and autoflush. So uncaught errors go to /jsp/main/ErrorPage.jsp, a
    // session is joined or created, and output is buffered in 8192 characters that flush
    // automatically when full.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
  
    // Set before anything is written so the header can still take effect. It must agree with the
    // UTF-8 bytes that the block constants hold.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    Object out = pageContext.getOut();
    // The cast assumes the container's page writer is a ByteWriter. The variable is reassigned
    // whenever a body is pushed or popped, so writes always go to the current buffer rather than
    // the page's original writer.
    ByteWriter __byteWriter = (ByteWriter)out;
    __byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the error path can tell how many pushed bodies still sit above the real page writer.
    Object __originalOut = out;
    // Passing true creates a session when none exists, so the session attribute reads below never
    // see a null session.
    HttpSession session = request.getSession(true);
    try
    {
      // These whitespace-only writes come before any tag and only reproduce spacing. Removing them
      // changes nothing but the layout of the HTML source.
      __byteWriter.write(block0Bytes, "\n\n");
      __byteWriter.write(block1Bytes, "\n");
      __byteWriter.write(block1Bytes, "\n");
      __byteWriter.write(block1Bytes, "\n");
      __byteWriter.write(block0Bytes, "\n\n");
      __byteWriter.write(block1Bytes, "\n");
      __byteWriter.write(block1Bytes, "\n");
      __byteWriter.write(block1Bytes, "\n");
      __byteWriter.write(block1Bytes, "\n");
      __byteWriter.write(block1Bytes, "\n");
      // ResourceHelper.isResourceModificationCheckReqd is printed as the literal true or false
      // inside the script's if. For example, when it returns true the browser receives if(true){
      // document.location.href = '<refresh url>'; } and navigates straight away to the URL built
      // for ACTION_VIEW_SVCACCOUNT.
      __byteWriter.write(block2Bytes, "\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(");
      ((JspWriter)out).print(String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
      __byteWriter.write(block3Bytes, "){\n        document.location.href = '");
      ((JspWriter)out).print(String.valueOf(  ResourceHelper.getRefreshDataUrl(pageContext, Actions.ACTION_VIEW_SVCACCOUNT) ));
      __byteWriter.write(block4Bytes, "';\n    }\n\n</script>\n");
      // Precondition: an earlier request must have stored a ServiceAccountObject under this key.
      // If the attribute is absent, getRef below throws NullPointerException. The catch block then
      // passes it to the configured error page.
      ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");

      Ref ref = svcAcct.getRef();
      // Stores the account's Ref in the session under "resourceref" on every view. Later requests
      // in the same session can read the account last shown.
      session.setAttribute("resourceref", ref);

      // Each edit link targets ACTION_MANAGE_SVCACCOUNT with resourcename set to the account's
      // full name, plus one flag set to "true". The flag is "edit" here and "edit_details" for the
      // type banner. Three more flags are added inside the frame: "edit_static_credentials",
      // "edit_remote_users" and "edit_local_user_map".
      String editUrl = ActionUrl.getURL(pageContext, Actions.ACTION_MANAGE_SVCACCOUNT,
        "resourcename", ref.getFullName(), "edit", "true");
      String changeTypeUrl = ActionUrl.getURL(pageContext, Actions.ACTION_MANAGE_SVCACCOUNT,
        "resourcename", ref.getFullName(), "edit_details", "true");
      // The Back button's target and tooltip come from the request and session before any tag
      // runs, so they do not depend on what the tags do.
      String backUrl = ReturnLocation.getBackToParentUrl(request);
      Text backTitle = ReturnLocation.getBackToolTip(session);

      // Chooses the label shown in the Type row. STATIC maps to TYPE_STATIC and CREDENTIAL_MAP to
      // TYPE_CREDENTIAL_MAP. Any other value, including a null type, falls through to
      // TYPE_PASS_THROUGH.
      Text typeText = null;
      if (svcAcct.getType() == ServiceAccountType.STATIC) {
        typeText = Constants.TYPE_STATIC;
      } else if ( svcAcct.getType() == ServiceAccountType.CREDENTIAL_MAP) {
        typeText = Constants.TYPE_CREDENTIAL_MAP;
      } else {
        typeText = Constants.TYPE_PASS_THROUGH;
      }
      __byteWriter.write(block0Bytes, "\n\n");

      // A body-less tag goes through a fixed sequence: create and inject, set the page context and
      // parent, set attributes, call doStartTag, then doEndTag. Its doStartTag result is stored
      // but not used to evaluate any body. PageStart is a root tag, so its parent is null.
      PageStart __jsptag0 = null;
      int __jsptag0_D = 0;
      if (__jsptag0 == null) {
        __jsptag0 = new PageStart();
        DependencyInjectionHelper.inject(pageContext, __jsptag0);
      }
      __jsptag0.setPageContext(pageContext);
      __jsptag0.setParent(null);
      __jsptag0.setBrowserTitle(Constants.TEXT_VIEW_SVCACCOUNT_TITLE1);
      __jsptag0.setJspId("Resources_ViewServiceAccount");
      // __activeTag is set to each tag just before its doStartTag. On an exception, the catch
      // block releases the tag and all its ancestors starting from here.
      __activeTag = __jsptag0;
      __jsptag0_D = __jsptag0.doStartTag();
      // SKIP_PAGE from doEndTag means the tag wants nothing more written. Clearing __activeTag
      // first keeps the catch block from releasing the same chain again if releaseTags itself
      // throws.
      if (__jsptag0.doEndTag() == Tag.SKIP_PAGE) {
	__activeTag = null;
        releaseTags(pageContext, __jsptag0);
        return;
      }
      // After a normal end, __activeTag goes back to the parent, here null, so the tag is not
      // released twice. preDestroy runs before release, the same order used in releaseTags.
      __activeTag = __jsptag0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsptag0);
      __jsptag0.release();
      __byteWriter.write(block0Bytes, "\n\n");

      // TaskLayout is the outer body tag that wraps everything up to the page end. Its icon is
      // ICON_CLEAR, and its title and description are empty strings converted to Object.
      TaskLayout __jsptag1 = null;
      int __jsptag1_D = 0;
      if (__jsptag1 == null) {
        __jsptag1 = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, __jsptag1);
      }
      __jsptag1.setPageContext(pageContext);
      __jsptag1.setParent(null);
      __jsptag1.setIcon(Icon.ICON_CLEAR);
      __jsptag1.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
    
      __jsptag1.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
    
      __activeTag = __jsptag1;
      __jsptag1_D = __jsptag1.doStartTag();
      // Classic body handling: SKIP_BODY skips the contents, and any other result runs the
      // do-while body. The try/finally keeps the body buffer pushed for this tag from staying on
      // the page context's writer stack if the body throws.
      if (__jsptag1_D != Tag.SKIP_BODY) {
        try {
          // Only EVAL_BODY_BUFFERED redirects output into a BodyContent that the tag receives
          // before doInitBody. With EVAL_BODY_INCLUDE, output goes straight to the enclosing
          // writer and no push or pop happens.
          if (__jsptag1_D == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            __byteWriter = (ByteWriter)out;
	    __jsptag1.setBodyContent((BodyContent)out);
            __jsptag1.doInitBody();
          }
          // The body runs at least once and repeats while doAfterBody returns EVAL_BODY_AGAIN.
          // Every nested tag below is therefore set up fresh on each pass.
          do
          {
            __byteWriter.write(block5Bytes, "\n\n   <!-- Meta data table     -->\n   ");

            TaskTableTag __jsptag2 = null;
            int __jsptag2_D = 0;
            if (__jsptag2 == null) {
              __jsptag2 = new TaskTableTag();
              DependencyInjectionHelper.inject(pageContext, __jsptag2);
            }
            __jsptag2.setPageContext(pageContext);
            __jsptag2.setParent(__jsptag1);
            __jsptag2.setIcon(Icon.ICON_RESOURCES_SVCACCOUNT);
            // The table title is a message formatted with the account's full name. The description
            // is a fixed text constant.
            __jsptag2.setTitle(Constants.TEXT_VIEW_SVCACCOUNT_TITLE.get(request, ref.getFullName()));
            __jsptag2.setDescription(Constants.TEXT_VIEW_SVCACCOUNT_DESC);
            // The boolean and size attributes come from string literals. "true" becomes
            // Boolean.TRUE and "100%" stays a String.
            __jsptag2.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
            __jsptag2.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
            __jsptag2.setHspace((String)JspRuntimeUtils.convertType("100%", String.class, "hspace"));
            __jsptag2.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
            // The client scripts come from ResourceHelper and depend on the Ref's type id, so the
            // metadata table's script behaviour follows the kind of resource shown.
            __jsptag2.setScripts(com.bea.alsb.console.resources.ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
            __activeTag = __jsptag2;
            __jsptag2_D = __jsptag2.doStartTag();
            if (__jsptag2_D != Tag.SKIP_BODY) {
              try {
                if (__jsptag2_D == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  __byteWriter = (ByteWriter)out;
		  __jsptag2.setBodyContent((BodyContent)out);
                  __jsptag2.doInitBody();
                }
                do
                {
                  __byteWriter.write(block6Bytes, "\n\n        ");

                  ProjectExplorerReference __jsptag3 = null;
                  int __jsptag3_D = 0;
                  if (__jsptag3 == null) {
                    __jsptag3 = new ProjectExplorerReference();
                    DependencyInjectionHelper.inject(pageContext, __jsptag3);
                  }
                  __jsptag3.setPageContext(pageContext);
                  __jsptag3.setParent(__jsptag2);
                  __jsptag3.setName((String)JspRuntimeUtils.convertType("", String.class, "name"));
                  __jsptag3.setIcon(Icon.ICON_PAGE);
                  __jsptag3.setIconText(JspRuntimeUtils.convertType("", Object.class, "iconText"));
                  __jsptag3.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
                  __jsptag3.setTitleText(JspRuntimeUtils.convertType("", Object.class, "titleText"));
                  // Shows the account's description alongside a reference to ref. The reference
                  // uses the relative URL "/resources/ResourceReference". The name, icon text and
                  // title attributes are all empty.
                  __jsptag3.setDescription(svcAcct.getDescription());
                  __jsptag3.setRef(ref);
                  __jsptag3.setRefurl("/resources/ResourceReference");
                  __jsptag3.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                  __activeTag = __jsptag3;
                  __jsptag3_D = __jsptag3.doStartTag();
                  if (__jsptag3.doEndTag() == Tag.SKIP_PAGE) {
		    __activeTag = null;
                    releaseTags(pageContext, __jsptag3);
                    return;
                  }
                  __activeTag = __jsptag3.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag3);
		  __jsptag3.release();
                  __byteWriter.write(block7Bytes, "\n\n    ");
                }
                while ( __jsptag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              finally
              {
                // The pop runs only when a push happened, judged from the same doStartTag result.
                // That keeps every push matched by exactly one pop, even when an exception unwinds
                // the stack.
                if (__jsptag2_D == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
		  __byteWriter = (ByteWriter)out;
                }
              }
            }
            // doEndTag runs after the body buffer is popped, so the tag can read its collected
            // BodyContent before its own output is written.
            if (__jsptag2.doEndTag() == Tag.SKIP_PAGE) {
	      __activeTag = null;
              releaseTags(pageContext, __jsptag2);
              return;
            }
            __activeTag = __jsptag2.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jsptag2);
	    __jsptag2.release();
            __byteWriter.write(block7Bytes, "\n\n    ");
            // Adds a layout row break as a child of the TaskLayout. A true result means that tag
            // asked to skip the page, so rendering stops here, just as for inline tags.
            if (this.renderNewRowInLayout(request, response, pageContext, __activeTag, __jsptag1))
              return;
            __byteWriter.write(block7Bytes, "\n\n    ");

            // The form posts to ACTION_MANAGE_SVCACCOUNT under the name "theform" at full width.
            // Every later section, including the command buttons, is nested in its body.
            SimpleFormTag __jsptag4 = null;
            int __jsptag4_D = 0;
            if (__jsptag4 == null) {
              __jsptag4 = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, __jsptag4);
            }
            __jsptag4.setPageContext(pageContext);
            __jsptag4.setParent(__jsptag1);
            __jsptag4.setAction(Actions.ACTION_MANAGE_SVCACCOUNT);
            __jsptag4.setName("theform");
            __jsptag4.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
            // The enctype attribute is the Boolean true here, not a MIME type string.
            __jsptag4.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")));
            __activeTag = __jsptag4;
            __jsptag4_D = __jsptag4.doStartTag();
            if (__jsptag4_D != Tag.SKIP_BODY) {
              try {
                if (__jsptag4_D == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  __byteWriter = (ByteWriter)out;
		  __jsptag4.setBodyContent((BodyContent)out);
                  __jsptag4.doInitBody();
                }
                do
                {
                  __byteWriter.write(block6Bytes, "\n\n        ");

                  // Frame has no attributes of its own. It is the parent of all banners, elements
                  // and includes in the general and detail sections, which makes them rows of one
                  // frame.
                  Frame __jsptag5 = null;
                  int __jsptag5_D = 0;
                  if (__jsptag5 == null) {
                    __jsptag5 = new Frame();
                    DependencyInjectionHelper.inject(pageContext, __jsptag5);
                  }
                  __jsptag5.setPageContext(pageContext);
                  __jsptag5.setParent(__jsptag4);
                  __activeTag = __jsptag5;
                  __jsptag5_D = __jsptag5.doStartTag();
                  if (__jsptag5_D != Tag.SKIP_BODY) {
                    try {
                      if (__jsptag5_D == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        __byteWriter = (ByteWriter)out;
			__jsptag5.setBodyContent((BodyContent)out);
                        __jsptag5.doInitBody();
                      }
                      do
                      {
                        __byteWriter.write(block8Bytes, "\n\n            <!--\n                    General configuration\n            -->\n            ");

                        Banner __jsptag6 = null;
                        int __jsptag6_D = 0;
                        if (__jsptag6 == null) {
                          __jsptag6 = new Banner();
                          DependencyInjectionHelper.inject(pageContext, __jsptag6);
                        }
                        __jsptag6.setPageContext(pageContext);
                        __jsptag6.setParent(__jsptag5);
                        // The general configuration banner's edit link is changeTypeUrl, which
                        // carries edit_details=true rather than the plain edit flag.
                        __jsptag6.setTitle(ServiceText.VIEW_BANNER_DETAILS);
                        __jsptag6.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                        __jsptag6.setDescription(Constants.TOOLTIP_GENERAL_CONFIGURATION_BANNER);
                        __jsptag6.setEdit(changeTypeUrl);
                        __activeTag = __jsptag6;
                        __jsptag6_D = __jsptag6.doStartTag();
                        if (__jsptag6.doEndTag() == Tag.SKIP_PAGE) {
			  __activeTag = null;
                          releaseTags(pageContext, __jsptag6);
                          return;
                        }
                        __activeTag = __jsptag6.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag6);
		        __jsptag6.release();
                        __byteWriter.write(block9Bytes, "\n\n            ");

                        Element __jsptag7 = null;
                        int __jsptag7_D = 0;
                        if (__jsptag7 == null) {
                          __jsptag7 = new Element();
                          DependencyInjectionHelper.inject(pageContext, __jsptag7);
                        }
                        __jsptag7.setPageContext(pageContext);
                        __jsptag7.setParent(__jsptag5);
                        __jsptag7.setLabel(Constants.TEXT_TYPE);
                        // typeText is never null here because the earlier if/else chain always
                        // assigns it. get(request) resolves the text for this request.
                        __jsptag7.setValue(typeText.get(request));
                        __activeTag = __jsptag7;
                        __jsptag7_D = __jsptag7.doStartTag();
                        if (__jsptag7.doEndTag() == Tag.SKIP_PAGE) {
			  __activeTag = null;
                          releaseTags(pageContext, __jsptag7);
                          return;
                        }
                        __activeTag = __jsptag7.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag7);
		        __jsptag7.release();
                        __byteWriter.write(block10Bytes, "\n\n            <!--\n                    Detailed configuration\n            -->\n            ");
                        __byteWriter.write(block1Bytes, "\n");
                        __byteWriter.write(block1Bytes, "\n");
                        __byteWriter.write(block1Bytes, "\n");
    
                        // These three URLs are built inside the frame body, so they are rebuilt on
                        // every pass of the body loops. Only one or two are used, depending on the
                        // account type.
                        String changeStaticCredUrl = ActionUrl.getURL(pageContext, Actions.ACTION_MANAGE_SVCACCOUNT,
                          "resourcename", ref.getFullName(), "edit_static_credentials", "true");
                        String changeRemoteUserListUrl = ActionUrl.getURL(pageContext, Actions.ACTION_MANAGE_SVCACCOUNT,
                          "resourcename", ref.getFullName(), "edit_remote_users", "true");
                        String changeLocalUserMapUrl = ActionUrl.getURL(pageContext, Actions.ACTION_MANAGE_SVCACCOUNT,
                          "resourcename", ref.getFullName(), "edit_local_user_map", "true");
                        __byteWriter.write(block0Bytes, "\n\n");
                        // STATIC accounts get the static credential section and CREDENTIAL_MAP
                        // accounts get the user list and mapping sections. Any other type gets no
                        // detail section, only the newlines written after the branch.
                        if (svcAcct.getType() == ServiceAccountType.STATIC) {
                          __byteWriter.write(block11Bytes, "\n            <!--\n                    Static user Credential information\n            -->\n            ");

                          Banner __jsptag8 = null;
                          int __jsptag8_D = 0;
                          if (__jsptag8 == null) {
                            __jsptag8 = new Banner();
                            DependencyInjectionHelper.inject(pageContext, __jsptag8);
                          }
                          __jsptag8.setPageContext(pageContext);
                          __jsptag8.setParent(__jsptag5);
                          __jsptag8.setTitle(Constants.SVCACCOUNT_STATIC_CREDS);
                          __jsptag8.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                          __jsptag8.setDescription(Constants.TOOLTIP_STATIC_CREDENTIALS_BANNER);
                          __jsptag8.setEdit(changeStaticCredUrl);
                          __activeTag = __jsptag8;
                          __jsptag8_D = __jsptag8.doStartTag();
                          if (__jsptag8.doEndTag() == Tag.SKIP_PAGE) {
			    __activeTag = null;
                            releaseTags(pageContext, __jsptag8);
                            return;
                          }
                          __activeTag = __jsptag8.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag8);
		          __jsptag8.release();
                          __byteWriter.write(block9Bytes, "\n\n            ");

                          Element __jsptag9 = null;
                          int __jsptag9_D = 0;
                          if (__jsptag9 == null) {
                            __jsptag9 = new Element();
                            DependencyInjectionHelper.inject(pageContext, __jsptag9);
                          }
                          __jsptag9.setPageContext(pageContext);
                          __jsptag9.setParent(__jsptag5);
                          __jsptag9.setLabel(Constants.SVCACCOUNT_STATIC_USERNAME);
                          // arrayStyle is the Integer 2 on all three static credential rows, so
                          // the user name and password rows share one style.
                          __jsptag9.setValue(svcAcct.getStaticUserName());
                          __jsptag9.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
                          __activeTag = __jsptag9;
                          __jsptag9_D = __jsptag9.doStartTag();
                          if (__jsptag9.doEndTag() == Tag.SKIP_PAGE) {
			    __activeTag = null;
                            releaseTags(pageContext, __jsptag9);
                            return;
                          }
                          __activeTag = __jsptag9.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag9);
		          __jsptag9.release();
                          __byteWriter.write(block9Bytes, "\n\n            ");
                          // No password value is ever read from svcAcct on this page. When
                          // Utils.nullify of the static user name is non-null, the password row
                          // shows a fixed mask of ten asterisks. Otherwise it shows an empty
                          // value, so a blank row signals that no static user is set.
                          if (Utils.nullify(svcAcct.getStaticUserName()) != null) {
                            __byteWriter.write(block12Bytes, "\n            ");

                            Element __jsptag10 = null;
                            int __jsptag10_D = 0;
                            if (__jsptag10 == null) {
                              __jsptag10 = new Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag10);
                            }
                            __jsptag10.setPageContext(pageContext);
                            __jsptag10.setParent(__jsptag5);
                            __jsptag10.setLabel(Constants.SVCACCOUNT_STATIC_PASSWORD);
                            __jsptag10.setValue(JspRuntimeUtils.convertType("**********", Object.class, "value"));
                            __jsptag10.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
                            __activeTag = __jsptag10;
                            __jsptag10_D = __jsptag10.doStartTag();
                            if (__jsptag10.doEndTag() == Tag.SKIP_PAGE) {
			      __activeTag = null;
                              releaseTags(pageContext, __jsptag10);
                              return;
                            }
                            __activeTag = __jsptag10.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag10);
		            __jsptag10.release();
                            __byteWriter.write(block12Bytes, "\n            ");
                          } else {
                            __byteWriter.write(block12Bytes, "\n            ");

                            Element __jsptag11 = null;
                            int __jsptag11_D = 0;
                            if (__jsptag11 == null) {
                              __jsptag11 = new Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag11);
                            }
                            __jsptag11.setPageContext(pageContext);
                            __jsptag11.setParent(__jsptag5);
                            __jsptag11.setLabel(Constants.SVCACCOUNT_STATIC_PASSWORD);
                            // Same label and style as the masked row. Only the value differs: an
                            // empty string instead of the mask.
                            __jsptag11.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                            __jsptag11.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
                            __activeTag = __jsptag11;
                            __jsptag11_D = __jsptag11.doStartTag();
                            if (__jsptag11.doEndTag() == Tag.SKIP_PAGE) {
			      __activeTag = null;
                              releaseTags(pageContext, __jsptag11);
                              return;
                            }
                            __activeTag = __jsptag11.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag11);
		            __jsptag11.release();
                            __byteWriter.write(block12Bytes, "\n            ");
                          }
                          __byteWriter.write(block0Bytes, "\n\n");
                        } else if ( svcAcct.getType() == ServiceAccountType.CREDENTIAL_MAP) {
                          // The remote user list section is a banner with an edit link to
                          // changeRemoteUserListUrl, followed by a centred Include holding a table
                          // inside a table row and cell.
                          __byteWriter.write(block13Bytes, "\n\n            <!--\n                    Remote user list\n            -->\n            ");

                          Banner __jsptag12 = null;
                          int __jsptag12_D = 0;
                          if (__jsptag12 == null) {
                            __jsptag12 = new Banner();
                            DependencyInjectionHelper.inject(pageContext, __jsptag12);
                          }
                          __jsptag12.setPageContext(pageContext);
                          __jsptag12.setParent(__jsptag5);
                          __jsptag12.setTitle(Constants.SVCACCOUNT_REMOTE_USERS);
                          __jsptag12.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                          __jsptag12.setDescription(Constants.TOOLTIP_REMOTE_USERS_BANNER);
                          __jsptag12.setEdit(changeRemoteUserListUrl);
                          __activeTag = __jsptag12;
                          __jsptag12_D = __jsptag12.doStartTag();
                          if (__jsptag12.doEndTag() == Tag.SKIP_PAGE) {
			    __activeTag = null;
                            releaseTags(pageContext, __jsptag12);
                            return;
                          }
                          __activeTag = __jsptag12.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag12);
		          __jsptag12.release();
                          __byteWriter.write(block9Bytes, "\n\n            ");

                          // The Include is centred with style viewrow_default_noborder. Its body
                          // supplies the tr/td markup around the table, so the table sits in its
                          // own row of the frame.
                          Include __jsptag13 = null;
                          int __jsptag13_D = 0;
                          if (__jsptag13 == null) {
                            __jsptag13 = new Include();
                            DependencyInjectionHelper.inject(pageContext, __jsptag13);
                          }
                          __jsptag13.setPageContext(pageContext);
                          __jsptag13.setParent(__jsptag5);
                          __jsptag13.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                          __jsptag13.setStyle((String)JspRuntimeUtils.convertType("viewrow_default_noborder", String.class, "style"));
                          __activeTag = __jsptag13;
                          __jsptag13_D = __jsptag13.doStartTag();
                          if (__jsptag13_D != Tag.SKIP_BODY) {
                            try {
                              if (__jsptag13_D == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                __byteWriter = (ByteWriter)out;
				__jsptag13.setBodyContent((BodyContent)out);
                                __jsptag13.doInitBody();
                              }
                              do
                              {
                                __byteWriter.write(block14Bytes, "\n                <tr><td align=\"center\">\n                    ");

                                SimpleTableTag __jsptag14 = null;
                                int __jsptag14_D = 0;
                                if (__jsptag14 == null) {
                                  __jsptag14 = new SimpleTableTag();
                                  DependencyInjectionHelper.inject(pageContext, __jsptag14);
                                }
                                __jsptag14.setPageContext(pageContext);
                                __jsptag14.setParent(__jsptag13);
                                __jsptag14.setId((String)JspRuntimeUtils.convertType("remoteUserListTable", String.class, "id"));
                                // The table iterates svcAcct.getRemoteUserList(). When that is
                                // null or empty, the table shows the localised NO_REMOTE_USERS
                                // text instead. maxRows is 10, and the table tag decides how more
                                // than ten rows are handled.
                                __jsptag14.setCollection(svcAcct.getRemoteUserList());
                                __jsptag14.setWidth((String)JspRuntimeUtils.convertType("90%", String.class, "width"));
                                __jsptag14.setNullOrEmptyString(Constants.NO_REMOTE_USERS.get(request));
                                __jsptag14.setHeaderStyle((String)JspRuntimeUtils.convertType("tableheader_plain", String.class, "headerStyle"));
                                __jsptag14.setMaxRows(Integer.valueOf(StringUtils.valueOf("10")));
                                __activeTag = __jsptag14;
                                __jsptag14_D = __jsptag14.doStartTag();
                                if (__jsptag14_D != Tag.SKIP_BODY) {
                                  try {
                                    if (__jsptag14_D == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.pushBody();
                                      __byteWriter = (ByteWriter)out;
				      __jsptag14.setBodyContent((BodyContent)out);
                                      __jsptag14.doInitBody();
                                    }
                                    do
                                    {
                                      __byteWriter.write(block15Bytes, "\n\n                        ");

                                      SimpleColumnTag __jsptag15 = null;
                                      int __jsptag15_D = 0;
                                      if (__jsptag15 == null) {
                                        __jsptag15 = new SimpleColumnTag();
                                        DependencyInjectionHelper.inject(pageContext, __jsptag15);
                                      }
                                      __jsptag15.setPageContext(pageContext);
                                      __jsptag15.setParent(__jsptag14);
                                      __jsptag15.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
                                      __jsptag15.setHeader(Constants.SVCACCOUNT_REMOTE_USER_NAME);
                                      // The column value is read by calling the named getter,
                                      // getRemoteUser, on each collection item. Items must
                                      // therefore offer that method.
                                      __jsptag15.setGetter((String)JspRuntimeUtils.convertType("getRemoteUser", String.class, "getter"));
                                      __jsptag15.setWidth((String)JspRuntimeUtils.convertType("50%", String.class, "width"));
                                      __activeTag = __jsptag15;
                                      __jsptag15_D = __jsptag15.doStartTag();
                                      if (__jsptag15.doEndTag() == Tag.SKIP_PAGE) {
				        __activeTag = null;
                                        releaseTags(pageContext, __jsptag15);
                                        return;
                                      }
                                      __activeTag = __jsptag15.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __jsptag15);
		                      __jsptag15.release();
                                      __byteWriter.write(block15Bytes, "\n\n                        ");

                                      SimpleColumnTag __jsptag16 = null;
                                      int __jsptag16_D = 0;
                                      if (__jsptag16 == null) {
                                        __jsptag16 = new SimpleColumnTag();
                                        DependencyInjectionHelper.inject(pageContext, __jsptag16);
                                      }
                                      __jsptag16.setPageContext(pageContext);
                                      __jsptag16.setParent(__jsptag14);
                                      __jsptag16.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
                                      __jsptag16.setHeader(Constants.SVCACCOUNT_REMOTE_PASSWORD);
                                      // The password column prints a constant ten-asterisk mask
                                      // for every row instead of reading a value from the item, so
                                      // remote passwords are not shown.
                                      __jsptag16.setConstantValue((String)JspRuntimeUtils.convertType("**********", String.class, "constantValue"));
                                      __jsptag16.setWidth((String)JspRuntimeUtils.convertType("20%", String.class, "width"));
                                      __activeTag = __jsptag16;
                                      __jsptag16_D = __jsptag16.doStartTag();
                                      if (__jsptag16.doEndTag() == Tag.SKIP_PAGE) {
				        __activeTag = null;
                                        releaseTags(pageContext, __jsptag16);
                                        return;
                                      }
                                      __activeTag = __jsptag16.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __jsptag16);
		                      __jsptag16.release();
                                      __byteWriter.write(block16Bytes, "\n\n\n                    ");
                                    }
                                    while ( __jsptag14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  finally
                                  {
                                    if (__jsptag14_D == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.popBody();
				      __byteWriter = (ByteWriter)out;
                                    }
                                  }
                                }
                                if (__jsptag14.doEndTag() == Tag.SKIP_PAGE) {
				  __activeTag = null;
                                  releaseTags(pageContext, __jsptag14);
                                  return;
                                }
                                __activeTag = __jsptag14.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __jsptag14);
		                __jsptag14.release();
                                __byteWriter.write(block17Bytes, "\n                </td></tr>\n            ");
                              }
                              while ( __jsptag13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            }
                            finally
                            {
                              if (__jsptag13_D == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
			        __byteWriter = (ByteWriter)out;
                              }
                            }
                          }
                          if (__jsptag13.doEndTag() == Tag.SKIP_PAGE) {
			    __activeTag = null;
                            releaseTags(pageContext, __jsptag13);
                            return;
                          }
                          __activeTag = __jsptag13.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag13);
		          __jsptag13.release();
                          // The mapping section repeats the pattern of the user list: a banner
                          // with an edit link to changeLocalUserMapUrl, then a centred Include
                          // with a table and one more row.
                          __byteWriter.write(block18Bytes, "\n\n            <!--\n                    Local to Remote user Mapping information\n            -->\n            ");

                          Banner __jsptag17 = null;
                          int __jsptag17_D = 0;
                          if (__jsptag17 == null) {
                            __jsptag17 = new Banner();
                            DependencyInjectionHelper.inject(pageContext, __jsptag17);
                          }
                          __jsptag17.setPageContext(pageContext);
                          __jsptag17.setParent(__jsptag5);
                          __jsptag17.setTitle(Constants.SVCACCOUNT_LOCAL_USER_MAPPINGS);
                          __jsptag17.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                          __jsptag17.setDescription(Constants.TOOLTIP_LOCAL_USER_MAPPINGS_BANNER);
                          __jsptag17.setEdit(changeLocalUserMapUrl);
                          __activeTag = __jsptag17;
                          __jsptag17_D = __jsptag17.doStartTag();
                          if (__jsptag17.doEndTag() == Tag.SKIP_PAGE) {
			    __activeTag = null;
                            releaseTags(pageContext, __jsptag17);
                            return;
                          }
                          __activeTag = __jsptag17.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag17);
		          __jsptag17.release();
                          __byteWriter.write(block9Bytes, "\n\n            ");

                          Include __jsptag18 = null;
                          int __jsptag18_D = 0;
                          if (__jsptag18 == null) {
                            __jsptag18 = new Include();
                            DependencyInjectionHelper.inject(pageContext, __jsptag18);
                          }
                          __jsptag18.setPageContext(pageContext);
                          __jsptag18.setParent(__jsptag5);
                          __jsptag18.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                          __jsptag18.setStyle((String)JspRuntimeUtils.convertType("viewrow_default_noborder", String.class, "style"));
                          __activeTag = __jsptag18;
                          __jsptag18_D = __jsptag18.doStartTag();
                          if (__jsptag18_D != Tag.SKIP_BODY) {
                            try {
                              if (__jsptag18_D == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                __byteWriter = (ByteWriter)out;
				__jsptag18.setBodyContent((BodyContent)out);
                                __jsptag18.doInitBody();
                              }
                              do
                              {
                                __byteWriter.write(block14Bytes, "\n                <tr><td align=\"center\">\n                    ");

                                SimpleTableTag __jsptag19 = null;
                                int __jsptag19_D = 0;
                                if (__jsptag19 == null) {
                                  __jsptag19 = new SimpleTableTag();
                                  DependencyInjectionHelper.inject(pageContext, __jsptag19);
                                }
                                __jsptag19.setPageContext(pageContext);
                                __jsptag19.setParent(__jsptag18);
                                __jsptag19.setId((String)JspRuntimeUtils.convertType("credMappingTable", String.class, "id"));
                                // Rows come from svcAcct.getCredMap(). An empty or null map shows
                                // NO_USER_MAPPINGS. Each item must offer getLocalUser and
                                // getRemoteUser for the two columns, which take 30% and 50% of the
                                // width.
                                __jsptag19.setCollection(svcAcct.getCredMap());
                                __jsptag19.setWidth((String)JspRuntimeUtils.convertType("90%", String.class, "width"));
                                __jsptag19.setNullOrEmptyString(Constants.NO_USER_MAPPINGS.get(request));
                                __jsptag19.setHeaderStyle((String)JspRuntimeUtils.convertType("tableheader_plain", String.class, "headerStyle"));
                                __jsptag19.setMaxRows(Integer.valueOf(StringUtils.valueOf("10")));
                                __activeTag = __jsptag19;
                                __jsptag19_D = __jsptag19.doStartTag();
                                if (__jsptag19_D != Tag.SKIP_BODY) {
                                  try {
                                    if (__jsptag19_D == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.pushBody();
                                      __byteWriter = (ByteWriter)out;
				      __jsptag19.setBodyContent((BodyContent)out);
                                      __jsptag19.doInitBody();
                                    }
                                    do
                                    {
                                      __byteWriter.write(block15Bytes, "\n\n                        ");

                                      SimpleColumnTag __jsptag20 = null;
                                      int __jsptag20_D = 0;
                                      if (__jsptag20 == null) {
                                        __jsptag20 = new SimpleColumnTag();
                                        DependencyInjectionHelper.inject(pageContext, __jsptag20);
                                      }
                                      __jsptag20.setPageContext(pageContext);
                                      __jsptag20.setParent(__jsptag19);
                                      __jsptag20.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
                                      __jsptag20.setHeader(Constants.SVCACCOUNT_LOCAL_USER_NAME);
                                      __jsptag20.setGetter((String)JspRuntimeUtils.convertType("getLocalUser", String.class, "getter"));
                                      __jsptag20.setWidth((String)JspRuntimeUtils.convertType("30%", String.class, "width"));
                                      __activeTag = __jsptag20;
                                      __jsptag20_D = __jsptag20.doStartTag();
                                      if (__jsptag20.doEndTag() == Tag.SKIP_PAGE) {
				        __activeTag = null;
                                        releaseTags(pageContext, __jsptag20);
                                        return;
                                      }
                                      __activeTag = __jsptag20.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __jsptag20);
		                      __jsptag20.release();
                                      __byteWriter.write(block15Bytes, "\n\n                        ");

                                      SimpleColumnTag __jsptag21 = null;
                                      int __jsptag21_D = 0;
                                      if (__jsptag21 == null) {
                                        __jsptag21 = new SimpleColumnTag();
                                        DependencyInjectionHelper.inject(pageContext, __jsptag21);
                                      }
                                      __jsptag21.setPageContext(pageContext);
                                      __jsptag21.setParent(__jsptag19);
                                      __jsptag21.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
                                      __jsptag21.setHeader(Constants.SVCACCOUNT_REMOTE_USER_NAME);
                                      __jsptag21.setGetter((String)JspRuntimeUtils.convertType("getRemoteUser", String.class, "getter"));
                                      __jsptag21.setWidth((String)JspRuntimeUtils.convertType("50%", String.class, "width"));
                                      __activeTag = __jsptag21;
                                      __jsptag21_D = __jsptag21.doStartTag();
                                      if (__jsptag21.doEndTag() == Tag.SKIP_PAGE) {
				        __activeTag = null;
                                        releaseTags(pageContext, __jsptag21);
                                        return;
                                      }
                                      __activeTag = __jsptag21.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __jsptag21);
		                      __jsptag21.release();
                                      __byteWriter.write(block19Bytes, "\n\n                    ");
                                    }
                                    while ( __jsptag19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  finally
                                  {
                                    if (__jsptag19_D == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.popBody();
				      __byteWriter = (ByteWriter)out;
                                    }
                                  }
                                }
                                if (__jsptag19.doEndTag() == Tag.SKIP_PAGE) {
				  __activeTag = null;
                                  releaseTags(pageContext, __jsptag19);
                                  return;
                                }
                                __activeTag = __jsptag19.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __jsptag19);
		                __jsptag19.release();
                                __byteWriter.write(block20Bytes, "\n                </td></tr>\n\n                <tr><td align=\"center\">\n                    ");

                                // AnonymousMapTag is a child of the Include, not of the table, so
                                // it renders in a second row after the mapping table.
                                AnonymousMapTag __jsptag22 = null;
                                int __jsptag22_D = 0;
                                if (__jsptag22 == null) {
                                  __jsptag22 = new AnonymousMapTag();
                                  DependencyInjectionHelper.inject(pageContext, __jsptag22);
                                }
                                __jsptag22.setPageContext(pageContext);
                                __jsptag22.setParent(__jsptag18);
                                // editMode false selects display-only output. The remote user name
                                // given for anonymous access comes from svcAcct.
                                __jsptag22.setEditMode(Boolean.valueOf(StringUtils.valueOf("false")));
                                __jsptag22.setRemoteUserName(svcAcct.getRemoteUserForAnonymousAccess());
                                __activeTag = __jsptag22;
                                __jsptag22_D = __jsptag22.doStartTag();
                                if (__jsptag22.doEndTag() == Tag.SKIP_PAGE) {
				  __activeTag = null;
                                  releaseTags(pageContext, __jsptag22);
                                  return;
                                }
                                __activeTag = __jsptag22.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __jsptag22);
		                __jsptag22.release();
                                __byteWriter.write(block21Bytes, "\n                </td></tr>\n\n            ");
                              }
                              while ( __jsptag18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            }
                            finally
                            {
                              if (__jsptag18_D == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
				__byteWriter = (ByteWriter)out;
                              }
                            }
                          }
                          if (__jsptag18.doEndTag() == Tag.SKIP_PAGE) {
			    __activeTag = null;
                            releaseTags(pageContext, __jsptag18);
                            return;
                          }
                          __activeTag = __jsptag18.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag18);
		          __jsptag18.release();
                          __byteWriter.write(block0Bytes, "\n\n");
                        }
                        // Written after the type branch on every pass, so pass-through accounts
                        // still get this spacing.
                        __byteWriter.write(block1Bytes, "\n");
                        __byteWriter.write(block6Bytes, "\n\n        ");
                      }
                      while ( __jsptag5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally
                    {
                      if (__jsptag5_D == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
		        __byteWriter = (ByteWriter)out;
                      }
                    }
                  }
                  // The frame's end tag runs only after all sections inside it are done, including
                  // any early return from a section on SKIP_PAGE.
                  if (__jsptag5.doEndTag() == Tag.SKIP_PAGE) {
		    __activeTag = null;
                    releaseTags(pageContext, __jsptag5);
                    return;
                  }
                  __activeTag = __jsptag5.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag5);
		  __jsptag5.release();
                  __byteWriter.write(block6Bytes, "\n\n        ");
                  // Adds a row break as a child of the form, between the frame and the buttons. A
                  // true result ends the method, as with any SKIP_PAGE.
                  if (this.renderNewRowInForm(request, response, pageContext, __activeTag, __jsptag4))
                    return;
                  __byteWriter.write(block22Bytes, "\n\n        <!-- command buttons -->\n        ");

                  // This form Element, with type "include", holds the command buttons. It is the
                  // same class used by the render helpers, not the view-package Element that shows
                  // labelled values.
                  com.bea.alsb.console.common.taglibs.form.Element __jsptag23 = null;
                  int __jsptag23_D = 0;
                  if (__jsptag23 == null) {
                    __jsptag23 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext, __jsptag23);
                  }
                  __jsptag23.setPageContext(pageContext);
                  __jsptag23.setParent(__jsptag4);
                  __jsptag23.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                  __activeTag = __jsptag23;
                  __jsptag23_D = __jsptag23.doStartTag();
                  if (__jsptag23_D != Tag.SKIP_BODY) {
                    try {
                      if (__jsptag23_D == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        __byteWriter = (ByteWriter)out;
			__jsptag23.setBodyContent((BodyContent)out);
                        __jsptag23.doInitBody();
                      }
                      do
                      {
                        __byteWriter.write(block9Bytes, "\n\n            ");

                        ActionButton __jsptag24 = null;
                        int __jsptag24_D = 0;
                        if (__jsptag24 == null) {
                          __jsptag24 = new ActionButton();
                          DependencyInjectionHelper.inject(pageContext, __jsptag24);
                        }
                        __jsptag24.setPageContext(pageContext);
                        __jsptag24.setParent(__jsptag23);
                        // The Back button uses backUrl and backTitle, which were worked out from
                        // ReturnLocation before any tag ran.
                        __jsptag24.setLabel(Text.BACK);
                        __jsptag24.setAction(backUrl);
                        __jsptag24.setTitle(backTitle);
                        __activeTag = __jsptag24;
                        __jsptag24_D = __jsptag24.doStartTag();
                        if (__jsptag24.doEndTag() == Tag.SKIP_PAGE) {
			  __activeTag = null;
                          releaseTags(pageContext, __jsptag24);
                          return;
                        }
                        __activeTag = __jsptag24.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag24);
		        __jsptag24.release();
                        __byteWriter.write(block9Bytes, "\n\n            ");

                        com.bea.alsb.console.common.taglibs.form.Element __jsptag25 = null;
                        int __jsptag25_D = 0;
                        if (__jsptag25 == null) {
                          __jsptag25 = new com.bea.alsb.console.common.taglibs.form.Element();
                          DependencyInjectionHelper.inject(pageContext, __jsptag25);
                        }
                        __jsptag25.setPageContext(pageContext);
                        __jsptag25.setParent(__jsptag23);
                        // A separator icon placed between the Back and Edit buttons.
                        __jsptag25.setType("icon");
                        __jsptag25.setIcon(Icon.ICON_WIZ_SEP);
                        __activeTag = __jsptag25;
                        __jsptag25_D = __jsptag25.doStartTag();
                        if (__jsptag25.doEndTag() == Tag.SKIP_PAGE) {
			  __activeTag = null;
                          releaseTags(pageContext, __jsptag25);
                          return;
                        }
                        __activeTag = __jsptag25.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag25);
		        __jsptag25.release();
                        __byteWriter.write(block9Bytes, "\n\n            ");

                        ActionButton __jsptag26 = null;
                        int __jsptag26_D = 0;
                        if (__jsptag26 == null) {
                          __jsptag26 = new ActionButton();
                          DependencyInjectionHelper.inject(pageContext, __jsptag26);
                        }
                        __jsptag26.setPageContext(pageContext);
                        __jsptag26.setParent(__jsptag23);
                        // The Edit button carries the ACTION_MANAGE_SVCACCOUNT command and
                        // editUrl, which has edit=true.
                        __jsptag26.setLabel(Text.EDIT);
                        __jsptag26.setCommand(Actions.ACTION_MANAGE_SVCACCOUNT);
                        __jsptag26.setAction(editUrl);
                        __activeTag = __jsptag26;
                        __jsptag26_D = __jsptag26.doStartTag();
                        if (__jsptag26.doEndTag() == Tag.SKIP_PAGE) {
			  __activeTag = null;
                          releaseTags(pageContext, __jsptag26);
                          return;
                        }
                        __activeTag = __jsptag26.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag26);
		        __jsptag26.release();
                        __byteWriter.write(block6Bytes, "\n\n        ");
                      }
                      while ( __jsptag23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally
                    {
                      if (__jsptag23_D == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
		        __byteWriter = (ByteWriter)out;
                      }
                    }
                  }
                  if (__jsptag23.doEndTag() == Tag.SKIP_PAGE) {
		    __activeTag = null;
                    releaseTags(pageContext, __jsptag23);
                    return;
                  }
                  __activeTag = __jsptag23.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag23);
		  __jsptag23.release();
                  __byteWriter.write(block7Bytes, "\n\n    ");
                }
                while ( __jsptag4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              finally
              {
                if (__jsptag4_D == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
		  __byteWriter = (ByteWriter)out;
                }
              }
            }
            // Closes the form after its body loop and pop. From here __activeTag goes back to the
            // TaskLayout.
            if (__jsptag4.doEndTag() == Tag.SKIP_PAGE) {
	      __activeTag = null;
              releaseTags(pageContext, __jsptag4);
              return;
            }
            __activeTag = __jsptag4.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jsptag4);
	    __jsptag4.release();
            __byteWriter.write(block0Bytes, "\n\n");
          }
          while ( __jsptag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        finally
        {
          if (__jsptag1_D == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
	    __byteWriter = (ByteWriter)out;
          }
        }
      }
      // The layout's doEndTag runs only after every nested tag has been released, so the whole
      // body is complete when the layout finishes.
      if (__jsptag1.doEndTag() == Tag.SKIP_PAGE) {
	__activeTag = null;
        releaseTags(pageContext, __jsptag1);
        return;
      }
      __activeTag = __jsptag1.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsptag1);
      __jsptag1.release();
      __byteWriter.write(block0Bytes, "\n\n");
      // PageEnd is written at root level after the layout closes. A true return means it asked to
      // skip the page, so the final newline is not written.
      if (this.renderPageEnd(request, response, pageContext, __activeTag, null))
        return;
      __byteWriter.write(block1Bytes, "\n");
    }
    catch (Throwable e)
    {
      // SkipPageException is a normal way for a tag to stop output, so it ends the request without
      // the error page or any cleanup.
      if ((e instanceof SkipPageException)) return;
      // Pops every body still pushed, until out is the page's original writer again. A failure
      // deep in nested buffered tags can leave several pushed, and the error output must not land
      // in a tag's buffer.
      while ((out != null) && (out != __originalOut)) {
        out = pageContext.popBody();
      }
      // Releases the innermost open tag and all its ancestors. When no tag is open, __activeTag is
      // null and nothing happens.
      releaseTags(pageContext, __activeTag);
      // Hands the throwable to the page context. Because the page context was created with an
      // error page URL, that is where the error is shown.
      pageContext.handlePageException(e);
    }
  }

  /**
   * Runs one form Element of type "newrow" with hspace 10 as a child of the given TaskLayout. It
   * returns true only when the tag's doEndTag returns SKIP_PAGE, after releasing the tag and its
   * ancestors. Otherwise it releases the tag and returns false, and the caller carries on writing.
   */
  private boolean renderNewRowInLayout(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag ___activeTag_outer, TaskLayout parent)
    throws Throwable
  {
    // activeTag is a local copy, so changes made here do not reach the caller's __activeTag. The
    // caller still holds the enclosing tag if this call throws.
    JspTag activeTag = ___activeTag_outer;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    com.bea.alsb.console.common.taglibs.form.Element e = null;
    int e_D = 0;
    if (e == null) {
      e = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject(pageContext, e);
    }
    e.setPageContext(pageContext);
    e.setParent(parent);
    e.setType("newrow");
    e.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
    activeTag = e;
    e_D = e.doStartTag();
    // On SKIP_PAGE, releaseTags starts at this Element and walks up through the given parent. The
    // caller returns at once, so its own cleanup after this point does not run.
    if (e.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, e);
      return true;
    }
    activeTag = e.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, e);
    e.release();
    return false;
  }

  /**
   * Same sequence as renderNewRowInLayout. The only difference is that the "newrow" Element is
   * attached to the given SimpleFormTag, so the break lands inside the form rather than the
   * layout.
   */
  private boolean renderNewRowInForm(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag ___activeTag_outer, SimpleFormTag parent)
    throws Throwable
  {
    JspTag activeTag = ___activeTag_outer;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    com.bea.alsb.console.common.taglibs.form.Element e = null;
    int e_D = 0;
    if (e == null) {
      e = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject(pageContext, e);
    }
    e.setPageContext(pageContext);
    e.setParent(parent);
    e.setType("newrow");
    e.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
    activeTag = e;
    e_D = e.doStartTag();
    if (e.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, e);
      return true;
    }
    activeTag = e.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, e);
    e.release();
    return false;
  }

  /**
   * Runs the PageEnd tag once. It returns true only when that tag's doEndTag asks to skip the
   * page, after releasing it, and false otherwise.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag ___activeTag_outer, JspTag parent)
    throws Throwable
  {
    JspTag activeTag = ___activeTag_outer;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    PageEnd e = null;
    int e_D = 0;
    if (e == null) {
      e = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, e);
    }
    e.setPageContext(pageContext);
    // PageEnd is always attached as a root tag with a null parent, whatever is passed as parent.
    // releaseTags therefore releases only this one tag.
    e.setParent(null);
    activeTag = e;
    e_D = e.doStartTag();
    if (e.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, e);
      return true;
    }
    activeTag = e.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, e);
    e.release();
    return false;
  }
}
