/*
 * Renders the console page that shows one web-service security policy held in the HTTP session.
 * The page reads the policy object stored under "ws_policy_object", builds a security-policy Ref
 * from its full name and stores that Ref as "resourceref". It then writes fixed HTML blocks
 * interleaved with custom tags in a fixed nesting: page start, a task layout holding a metadata
 * table, a form with the resource name and the policy XML, Back and Edit buttons, a hidden name
 * field, and finally page end. Every tag goes through the same cycle of set context and parent,
 * start, optional buffered body, end, then preDestroy and release. A SKIP_PAGE result from any end
 * call stops the response after the open tag chain is released.
 */
package jsp_servlet._jsp._security;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.common.taglibs.view.Include;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.security.Actions;
import com.bea.alsb.console.security.Constants;
import com.bea.alsb.console.security.SecurityText;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.util.Refs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
import javax.servlet.jsp.tagext.IterationTag;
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
 * All per-request data (writers, tags, the policy object) lives in locals of _jspService and the
 * emitTag helpers. The static fields are the text blocks, their encoded bytes, the encoding flag
 * and the function mapper.
 */
public final class __viewsecuritypolicy extends JspBase implements StaleIndicator {

    /**
     * Walks from the given tag up through getParent to the root, notifying dependency injection
     * and releasing classic tags along the way. A null tag makes the loop do nothing, which is the
     * case when the catch block runs before any tag became active.
     */
    private static void releaseTags(PageContext pageContext, JspTag tag) 
    {
        while (tag != null) 
        {
          // Notify container that the tag is about to be lost
          DependencyInjectionHelper.preDestroy(pageContext, tag);

          if (tag instanceof Tag) 
          {

            Tag t = (Tag)tag;
            // The parent is read before release is called because release may reset the tag's
            // fields, and the walk would then lose its way up the chain.
            tag = ((Tag)tag).getParent();
            try {
              // Swallowing the exception here lets the loop carry on, so the ancestors of a tag
              // whose release fails still get released.
              t.release();
            } catch (Exception e) {
              // Ignore exceptions thrown by release.
            }

          } 
          else 
          {
            // A SimpleTag has no release method, so the walk only steps to its parent.
            tag = ((SimpleTag)tag).getParent();
          }
        }
    }
    /**
     * Uses the servlet context as the staleness checker, which requires the container's context to
     * implement StaleChecker; otherwise the cast throws ClassCastException.
     */
    public boolean _isStale() {
        ServletContext application = this.getServletConfig().getServletContext();
        boolean stale = __viewsecuritypolicy._staticIsStale((StaleChecker)application);
        return stale;
    }

    public static boolean _staticIsStale(StaleChecker checker) {
        // All arguments are fixed: the page resource path plus a recorded stamp, build string and
        // zone. The result is true only when the checker reports the resource stale.
        if (checker.isResourceStale("/jsp/security/ViewSecurityPolicy.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }

    /**
     * Starts true and becomes false only if getBytes hits an unsupported encoding while the static
     * blocks are being encoded. The flag is then passed to the writer together with the encoding
     * name.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n\n";
    /**
     * Encodes a text block with the page encoding and returns null if that encoding is
     * unsupported, recording the failure in encodedBytesOk instead of throwing.
     */
    private static byte[] getBytes(String str)
    {
      byte[] bytes =  null;
      try {
        bytes =  str.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException uee) {
        encodedBytesOk = false;
      }
      return bytes;
    }
    /**
     * Static initializers run in textual order, so encodedBytesOk and originalEncoding must stay
     * above the first getBytes call. If the byte fields came first, getBytes would pass a null
     * charset name and throw NullPointerException. If encodedBytesOk came after them, its
     * initializer would overwrite a false back to true.
     */
    private static final byte[] block0Bytes = getBytes(block0);
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes(block1);
    /**
     * Blocks 2, 3 and 4 form one script: "if(" plus a boolean, then "){ document.location.href =
     * '" plus a URL, then "'; }". When the check at the call site prints "false", the script
     * becomes if(false){...} and the browser never reloads.
     */
    private static final String block2 = "\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
    private static final byte[] block2Bytes = getBytes(block2);
    private static final String block3 = "){\n        document.location.href = '";
    private static final byte[] block3Bytes = getBytes(block3);
    private static final String block4 = "';\n    }\n\n</script>\n\n";
    private static final byte[] block4Bytes = getBytes(block4);
    private static final String block5 = "\n\n   <!-- Meta data table     -->\n   ";
    private static final byte[] block5Bytes = getBytes(block5);
    private static final String block6 = "\n\n        ";
    private static final byte[] block6Bytes = getBytes(block6);
    private static final String block7 = "\n\n    ";
    private static final byte[] block7Bytes = getBytes(block7);
    private static final String block8 = "\n\n        <!-- details view -->\n        ";
    private static final byte[] block8Bytes = getBytes(block8);
    private static final String block9 = "\n\n            ";
    private static final byte[] block9Bytes = getBytes(block9);
    private static final String block10 = "\n                ";
    private static final byte[] block10Bytes = getBytes(block10);
    private static final String block11 = "\n            ";
    private static final byte[] block11Bytes = getBytes(block11);
    private static final String block12 = "\n        ";
    private static final byte[] block12Bytes = getBytes(block12);
    private static final String block13 = "\n\n\n        <!-- command buttons -->\n        ";
    private static final byte[] block13Bytes = getBytes(block13);
    private static final String block14 = "\n    ";
    private static final byte[] block14Bytes = getBytes(block14);


    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

    /**
     * Writes the whole page for one request. Writing goes through bw for fixed blocks and through
     * out for computed text, and both are swapped together whenever a tag buffers its body. Any
     * error other than SkipPageException is passed to the page context's error handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = this.getServletConfig();
        ServletContext application = config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        JspFactory __jspFactory = JspFactory.getDefaultFactory();
        // The standard JspFactory arguments give "/jsp/main/ErrorPage.jsp" as the error page,
        // request a session, and set an 8192-byte buffer with autoflush on.
        PageContext pageContext = __jspFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The declared charset matches originalEncoding, the encoding used for the pre-encoded
        // byte blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // Assumes the container's writer is a ByteWriter. The bw variable must be reassigned every
        // time out changes, as the push and pop sites below do, or fixed blocks would go to the
        // wrong buffer.
        ByteWriter bw = (ByteWriter)out;
        bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop body buffers until the writer is back to the one the
        // page started with.
        JspWriter originalOut = out;
        // Creates a session if none exists, because the policy object is read from it and the
        // built Ref is written into it.
        HttpSession session = request.getSession(true);

        try {
          bw.write(block0Bytes, block0);
          bw.write(block1Bytes, block1);
          bw.write(block0Bytes, block0);
          bw.write(block1Bytes, block1);
          bw.write(block1Bytes, block1);
          bw.write(block1Bytes, block1);
          bw.write(block1Bytes, block1);
          bw.write(block2Bytes, block2);
          // String.valueOf turns the boolean into "true" or "false", which becomes the condition
          // of the reload script.
          out.print(String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
          bw.write(block3Bytes, block3);
          // The refresh URL is printed as-is between the single quotes of the script's location
          // assignment.
          out.print(String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, Actions.VIEW_SECURITY_POLICY)));
          bw.write(block4Bytes, block4);
  // Precondition: the session must hold a ResourceObject under "ws_policy_object" whose entry is a
  // WsPolicyEntryDocument. Otherwise the dereference or the casts here and below fail, and the
  // catch hands the error to the error page.
  ResourceObject ro = (ResourceObject) session.getAttribute("ws_policy_object");
    WsPolicyEntryDocument secPolicyDoc = (WsPolicyEntryDocument) ro.getEntry();
    WsPolicyEntryDocument.WsPolicyEntry secPolicy = secPolicyDoc.getWsPolicyEntry();
    // The Ref pairs a parent Ref made from the object's full name with the local-name part of that
    // same full name. It is then stored in the session as "resourceref", replacing any earlier
    // value.
    Ref ref = Refs.makeSecurityPolicyRef(Refs.makeParentRef(ro.getFullName()), Ref.getLocalNamePart(ro.getFullName()));
    session.setAttribute("resourceref", ref);
    
    // An unset description becomes the empty string, so the explorer reference tag below always
    // receives a non-null description.
    String policyDescription = secPolicy.isSetDescription() ? secPolicy.getDescription() : "";
    String policyXml = secPolicy.getPolicy();
  // The back target and its tooltip are computed once here and used later by the Back button in
  // the command row.
  String backUrl = ReturnLocation.getBackToParentUrl(request);
  Text backTitle = ReturnLocation.getBackToolTip(session);
  
          bw.write(block0Bytes, block0);
 
 // Each tag is a fresh instance that goes through injection, setPageContext and setParent before
 // its attributes are set. A null parent marks it as a top-level tag.
 PageStart _jspx_th_pagestart3 = null; 
 int _jspx_eval_pagestart3 = 0;
 if (_jspx_th_pagestart3 == null) {
_jspx_th_pagestart3 = new PageStart();
DependencyInjectionHelper.inject(pageContext, _jspx_th_pagestart3);
}
_jspx_th_pagestart3.setPageContext(pageContext);
            _jspx_th_pagestart3.setParent((javax.servlet.jsp.tagext.Tag) null);
                  _jspx_th_pagestart3.setBrowserTitle(SecurityText.VIEW_POLICY_TITLE1);
                  _jspx_th_pagestart3.setJspId("Resources_ViewSecurityPolicy");
         activeTag = _jspx_th_pagestart3;
// PageStart has no body handling here, so the start result is stored but only the end result
// decides whether the page continues.
_jspx_eval_pagestart3 = _jspx_th_pagestart3.doStartTag();
// SKIP_PAGE means the rest of the page must not be written. This tag and its ancestors are
// released and the method returns with the response left as it is.
if (_jspx_th_pagestart3.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_pagestart3);
 return;
 }activeTag = _jspx_th_pagestart3.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_pagestart3);
_jspx_th_pagestart3.release();
          bw.write(block0Bytes, block0);
 
 TaskLayout _jspx_th_tasklayout5 = null; 
 int _jspx_eval_tasklayout5 = 0;
 if (_jspx_th_tasklayout5 == null) {
_jspx_th_tasklayout5 = new TaskLayout();
DependencyInjectionHelper.inject(pageContext, _jspx_th_tasklayout5);
}
_jspx_th_tasklayout5.setPageContext(pageContext);
            _jspx_th_tasklayout5.setParent((javax.servlet.jsp.tagext.Tag) null);
                  _jspx_th_tasklayout5.setIcon(Icon.ICON_CLEAR);
                  // The title and description are empty strings converted to Object, so the layout
                  // itself shows no heading text.
                  _jspx_th_tasklayout5.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
                  _jspx_th_tasklayout5.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
         activeTag = _jspx_th_tasklayout5;
// The start result picks the body mode. SKIP_BODY skips the body entirely; EVAL_BODY_BUFFERED
// redirects out and bw into a fresh BodyContent before doInitBody; any other value writes the body
// straight to the current writer.
_jspx_eval_tasklayout5 = _jspx_th_tasklayout5.doStartTag();
if (_jspx_eval_tasklayout5 != Tag.SKIP_BODY) {
try {
if (_jspx_eval_tasklayout5 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        bw = (ByteWriter) out;
        _jspx_th_tasklayout5.setBodyContent((BodyContent) out);
        _jspx_th_tasklayout5.doInitBody();
    }
// The body runs at least once and repeats for as long as doAfterBody returns EVAL_BODY_AGAIN.
do {
          bw.write(block5Bytes, block5);
 
 TaskTableTag _jspx_th_tasktable6 = null; 
 int _jspx_eval_tasktable6 = 0;
 if (_jspx_th_tasktable6 == null) {
_jspx_th_tasktable6 = new TaskTableTag();
DependencyInjectionHelper.inject(pageContext, _jspx_th_tasktable6);
}
_jspx_th_tasktable6.setPageContext(pageContext);
            _jspx_th_tasktable6.setParent(_jspx_th_tasklayout5);
                  _jspx_th_tasktable6.setIcon(Icon.ICON_SECURITY);
                        // The table title is the localized view-policy title formatted with the
                        // Ref's full name, for the current request.
                        _jspx_th_tasktable6.setTitle(SecurityText.VIEW_POLICY_TITLE.get(request,ref.getFullName()));
            _jspx_th_tasktable6.setDescription(SecurityText.VIEW_POLICY_DESC);
            _jspx_th_tasktable6.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
              _jspx_th_tasktable6.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
            _jspx_th_tasktable6.setHspace((String) JspRuntimeUtils.convertType("100%", String.class, "hspace"));
            _jspx_th_tasktable6.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
            // The metadata AJAX scripts are chosen by the request and the Ref's type id, so they
            // describe the same resource the page shows.
            _jspx_th_tasktable6.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
         activeTag = _jspx_th_tasktable6;
_jspx_eval_tasktable6 = _jspx_th_tasktable6.doStartTag();
if (_jspx_eval_tasktable6 != Tag.SKIP_BODY) {
try {
if (_jspx_eval_tasktable6 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        bw = (ByteWriter) out;
        _jspx_th_tasktable6.setBodyContent((BodyContent) out);
        _jspx_th_tasktable6.doInitBody();
    }
do {
              bw.write(block6Bytes, block6);
 
 ProjectExplorerReference _jspx_th_projectexplorerreference7 = null; 
 int _jspx_eval_projectexplorerreference7 = 0;
 if (_jspx_th_projectexplorerreference7 == null) {
_jspx_th_projectexplorerreference7 = new ProjectExplorerReference();
DependencyInjectionHelper.inject(pageContext, _jspx_th_projectexplorerreference7);
}
_jspx_th_projectexplorerreference7.setPageContext(pageContext);
            _jspx_th_projectexplorerreference7.setParent(_jspx_th_tasktable6);
                  // The name, icon text, title and title text are all empty; only the description,
                  // the Ref and the reference URL carry data into this tag.
                  _jspx_th_projectexplorerreference7.setName((String) JspRuntimeUtils.convertType("", String.class, "name"));
                  _jspx_th_projectexplorerreference7.setIcon(Icon.ICON_PAGE);
                  _jspx_th_projectexplorerreference7.setIconText(JspRuntimeUtils.convertType("", Object.class, "iconText"));
                  _jspx_th_projectexplorerreference7.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
                  _jspx_th_projectexplorerreference7.setTitleText(JspRuntimeUtils.convertType("", Object.class, "titleText"));
                  _jspx_th_projectexplorerreference7.setDescription(policyDescription);
                  _jspx_th_projectexplorerreference7.setRef(ref);
                  _jspx_th_projectexplorerreference7.setRefurl("/resources/ResourceReference");
                  _jspx_th_projectexplorerreference7.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
         activeTag = _jspx_th_projectexplorerreference7;
_jspx_eval_projectexplorerreference7 = _jspx_th_projectexplorerreference7.doStartTag();
if (_jspx_th_projectexplorerreference7.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_projectexplorerreference7);
 return;
 }activeTag = _jspx_th_projectexplorerreference7.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_projectexplorerreference7);
_jspx_th_projectexplorerreference7.release();
              bw.write(block7Bytes, block7);
} while(_jspx_th_tasktable6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
// The pop runs only if this tag pushed a body. It sits in finally so out and bw return to the
// enclosing writer even when the body throws, keeping pushes and pops balanced.
if (_jspx_eval_tasktable6 == BodyTag.EVAL_BODY_BUFFERED) {
    out = pageContext.popBody();
    bw = (ByteWriter) out;
}}}
// doEndTag is reached both after the body loop and when the start call returned SKIP_BODY.
if (_jspx_th_tasktable6.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_tasktable6);
 return;
 }activeTag = _jspx_th_tasktable6.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_tasktable6);
_jspx_th_tasktable6.release();
          bw.write(block7Bytes, block7);
          // Emits a row break with horizontal space 10 inside the task layout. A true result means
          // the helper already released its tag chain after SKIP_PAGE, so the page stops here.
          if (emitTag4(request,response,pageContext,activeTag,_jspx_th_tasklayout5)) return;
          bw.write(block7Bytes, block7);
 
 SimpleFormTag _jspx_th_theForm8 = null; 
 int _jspx_eval_theForm8 = 0;
 if (_jspx_th_theForm8 == null) {
_jspx_th_theForm8 = new SimpleFormTag();
DependencyInjectionHelper.inject(pageContext, _jspx_th_theForm8);
}
_jspx_th_theForm8.setPageContext(pageContext);
            _jspx_th_theForm8.setParent(_jspx_th_tasklayout5);
                  // The form submits to the manage-policy action. Its name "theform" must match
                  // the form attribute of the Edit button, or that button would target a different
                  // form.
                  _jspx_th_theForm8.setAction(Actions.ACTION_MANAGE_SECURITY_POLICY);
            _jspx_th_theForm8.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                  _jspx_th_theForm8.setName("theform");
         activeTag = _jspx_th_theForm8;
_jspx_eval_theForm8 = _jspx_th_theForm8.doStartTag();
if (_jspx_eval_theForm8 != Tag.SKIP_BODY) {
try {
if (_jspx_eval_theForm8 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        bw = (ByteWriter) out;
        _jspx_th_theForm8.setBodyContent((BodyContent) out);
        _jspx_th_theForm8.doInitBody();
    }
do {
              bw.write(block8Bytes, block8);
 
 Frame _jspx_th_frame9 = null; 
 int _jspx_eval_frame9 = 0;
 if (_jspx_th_frame9 == null) {
_jspx_th_frame9 = new Frame();
DependencyInjectionHelper.inject(pageContext, _jspx_th_frame9);
}
_jspx_th_frame9.setPageContext(pageContext);
            _jspx_th_frame9.setParent(_jspx_th_theForm8);
         activeTag = _jspx_th_frame9;
_jspx_eval_frame9 = _jspx_th_frame9.doStartTag();
if (_jspx_eval_frame9 != Tag.SKIP_BODY) {
try {
if (_jspx_eval_frame9 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        bw = (ByteWriter) out;
        _jspx_th_frame9.setBodyContent((BodyContent) out);
        _jspx_th_frame9.doInitBody();
    }
do {
                  bw.write(block9Bytes, block9);
 
 Include _jspx_th_includetext10 = null; 
 int _jspx_eval_includetext10 = 0;
 if (_jspx_th_includetext10 == null) {
_jspx_th_includetext10 = new Include();
DependencyInjectionHelper.inject(pageContext, _jspx_th_includetext10);
}
_jspx_th_includetext10.setPageContext(pageContext);
            _jspx_th_includetext10.setParent(_jspx_th_frame9);
                  _jspx_th_includetext10.setLabel(Constants.TEXT_RESOURCE_NAME_LABEL);
         activeTag = _jspx_th_includetext10;
_jspx_eval_includetext10 = _jspx_th_includetext10.doStartTag();
if (_jspx_eval_includetext10 != Tag.SKIP_BODY) {
try {
if (_jspx_eval_includetext10 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        bw = (ByteWriter) out;
        _jspx_th_includetext10.setBodyContent((BodyContent) out);
        _jspx_th_includetext10.doInitBody();
    }
do {
                        bw.write(block10Bytes, block10);
 
 Element _jspx_th_elementjsp11 = null; 
 int _jspx_eval_elementjsp11 = 0;
 if (_jspx_th_elementjsp11 == null) {
_jspx_th_elementjsp11 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_elementjsp11);
}
_jspx_th_elementjsp11.setPageContext(pageContext);
            _jspx_th_elementjsp11.setParent(_jspx_th_includetext10);
                  _jspx_th_elementjsp11.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                  // The label shows the resource object's full name, the same name the Ref and the
                  // hidden field are built from.
                  _jspx_th_elementjsp11.setValue(ro.getFullName());
         activeTag = _jspx_th_elementjsp11;
_jspx_eval_elementjsp11 = _jspx_th_elementjsp11.doStartTag();
if (_jspx_th_elementjsp11.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_elementjsp11);
 return;
 }activeTag = _jspx_th_elementjsp11.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_elementjsp11);
_jspx_th_elementjsp11.release();
                     bw.write(block11Bytes, block11);
} while(_jspx_th_includetext10.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (_jspx_eval_includetext10 == BodyTag.EVAL_BODY_BUFFERED) {
    out = pageContext.popBody();
    bw = (ByteWriter) out;
}}}
if (_jspx_th_includetext10.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_includetext10);
 return;
 }activeTag = _jspx_th_includetext10.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_includetext10);
_jspx_th_includetext10.release();
                  bw.write(block9Bytes, block9);
 
 Include _jspx_th_includetext12 = null; 
 int _jspx_eval_includetext12 = 0;
 if (_jspx_th_includetext12 == null) {
_jspx_th_includetext12 = new Include();
DependencyInjectionHelper.inject(pageContext, _jspx_th_includetext12);
}
_jspx_th_includetext12.setPageContext(pageContext);
            _jspx_th_includetext12.setParent(_jspx_th_frame9);
                  _jspx_th_includetext12.setLabel(SecurityText.POLICY);
         activeTag = _jspx_th_includetext12;
_jspx_eval_includetext12 = _jspx_th_includetext12.doStartTag();
if (_jspx_eval_includetext12 != Tag.SKIP_BODY) {
try {
if (_jspx_eval_includetext12 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        bw = (ByteWriter) out;
        _jspx_th_includetext12.setBodyContent((BodyContent) out);
        _jspx_th_includetext12.doInitBody();
    }
do {
                        bw.write(block10Bytes, block10);
 
 Element _jspx_th_elementjsp13 = null; 
 int _jspx_eval_elementjsp13 = 0;
 if (_jspx_th_elementjsp13 == null) {
_jspx_th_elementjsp13 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_elementjsp13);
}
_jspx_th_elementjsp13.setPageContext(pageContext);
            _jspx_th_elementjsp13.setParent(_jspx_th_includetext12);
                  // The policy XML appears in a multiline box of 145 columns by 30 rows with
                  // wrapping off.
                  _jspx_th_elementjsp13.setType((String) JspRuntimeUtils.convertType("multiline", String.class, "type"));
                  _jspx_th_elementjsp13.setCols(Integer.valueOf(StringUtils.valueOf("145")));
            _jspx_th_elementjsp13.setRows(Integer.valueOf(StringUtils.valueOf("30")));
            _jspx_th_elementjsp13.setWrap((String) JspRuntimeUtils.convertType("off", String.class, "wrap"));
                  _jspx_th_elementjsp13.setValue(policyXml);
            // The box is always read-only. It is additionally disabled when the manage-policy
            // command is not enabled for this request; for example, a request where
            // isCommandEnabled returns false gets setDisabled(true).
            _jspx_th_elementjsp13.setReadonly(true);
             _jspx_th_elementjsp13.setDisabled(!Actions.ACTION_MANAGE_SECURITY_POLICY.isCommandEnabled(request));
         activeTag = _jspx_th_elementjsp13;
_jspx_eval_elementjsp13 = _jspx_th_elementjsp13.doStartTag();
if (_jspx_th_elementjsp13.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_elementjsp13);
 return;
 }activeTag = _jspx_th_elementjsp13.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_elementjsp13);
_jspx_th_elementjsp13.release();
                     bw.write(block11Bytes, block11);
} while(_jspx_th_includetext12.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (_jspx_eval_includetext12 == BodyTag.EVAL_BODY_BUFFERED) {
    out = pageContext.popBody();
    bw = (ByteWriter) out;
}}}
if (_jspx_th_includetext12.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_includetext12);
 return;
 }activeTag = _jspx_th_includetext12.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_includetext12);
_jspx_th_includetext12.release();
                  bw.write(block6Bytes, block6);
} while(_jspx_th_frame9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (_jspx_eval_frame9 == BodyTag.EVAL_BODY_BUFFERED) {
    out = pageContext.popBody();
    bw = (ByteWriter) out;
}}}
if (_jspx_th_frame9.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_frame9);
 return;
 }activeTag = _jspx_th_frame9.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_frame9);
_jspx_th_frame9.release();
              bw.write(block12Bytes, block12);
          // Emits a row break with horizontal space 20 between the framed fields and the command
          // buttons. A true result ends the page as at the earlier row break.
          if (emitTag11(request,response,pageContext,activeTag,_jspx_th_theForm8)) return;
          bw.write(block13Bytes, block13);
 
 // An Element of type "include" acts as a body-bearing container that groups the Back, separator
 // and Edit controls.
 Element _jspx_th_includetext14 = null; 
 int _jspx_eval_includetext14 = 0;
 if (_jspx_th_includetext14 == null) {
_jspx_th_includetext14 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_includetext14);
}
_jspx_th_includetext14.setPageContext(pageContext);
            _jspx_th_includetext14.setParent(_jspx_th_theForm8);
                  _jspx_th_includetext14.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
         activeTag = _jspx_th_includetext14;
_jspx_eval_includetext14 = _jspx_th_includetext14.doStartTag();
if (_jspx_eval_includetext14 != Tag.SKIP_BODY) {
try {
if (_jspx_eval_includetext14 == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        bw = (ByteWriter) out;
        _jspx_th_includetext14.setBodyContent((BodyContent) out);
        _jspx_th_includetext14.doInitBody();
    }
do {
                  bw.write(block9Bytes, block9);
 
 ActionButton _jspx_th_action15 = null; 
 int _jspx_eval_action15 = 0;
 if (_jspx_th_action15 == null) {
_jspx_th_action15 = new ActionButton();
DependencyInjectionHelper.inject(pageContext, _jspx_th_action15);
}
_jspx_th_action15.setPageContext(pageContext);
            _jspx_th_action15.setParent(_jspx_th_includetext14);
                  _jspx_th_action15.setLabel(Text.BACK);
                  // Back navigates to the URL and tooltip computed before any tag output, instead
                  // of submitting the form.
                  _jspx_th_action15.setAction(backUrl);
                  _jspx_th_action15.setTitle(backTitle);
         activeTag = _jspx_th_action15;
_jspx_eval_action15 = _jspx_th_action15.doStartTag();
if (_jspx_th_action15.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_action15);
 return;
 }activeTag = _jspx_th_action15.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_action15);
_jspx_th_action15.release();
                  bw.write(block9Bytes, block9);
 
 Element _jspx_th_elementjsp16 = null; 
 int _jspx_eval_elementjsp16 = 0;
 if (_jspx_th_elementjsp16 == null) {
_jspx_th_elementjsp16 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_elementjsp16);
}
_jspx_th_elementjsp16.setPageContext(pageContext);
            _jspx_th_elementjsp16.setParent(_jspx_th_includetext14);
                  _jspx_th_elementjsp16.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                  _jspx_th_elementjsp16.setIcon(Icon.ICON_WIZ_SEP);
         activeTag = _jspx_th_elementjsp16;
_jspx_eval_elementjsp16 = _jspx_th_elementjsp16.doStartTag();
if (_jspx_th_elementjsp16.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_elementjsp16);
 return;
 }activeTag = _jspx_th_elementjsp16.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_elementjsp16);
_jspx_th_elementjsp16.release();
                  bw.write(block9Bytes, block9);
 
 SubmitButton _jspx_th_submitkey17 = null; 
 int _jspx_eval_submitkey17 = 0;
 if (_jspx_th_submitkey17 == null) {
_jspx_th_submitkey17 = new SubmitButton();
DependencyInjectionHelper.inject(pageContext, _jspx_th_submitkey17);
}
_jspx_th_submitkey17.setPageContext(pageContext);
            _jspx_th_submitkey17.setParent(_jspx_th_includetext14);
                  _jspx_th_submitkey17.setForm("theform");
            _jspx_th_submitkey17.setLabel(Text.EDIT);
            // Edit submits "theform" under the name "edit" and is bound to the same manage-policy
            // command that decides whether the XML box is disabled.
            _jspx_th_submitkey17.setCommand(Actions.ACTION_MANAGE_SECURITY_POLICY);
            _jspx_th_submitkey17.setName("edit");
         activeTag = _jspx_th_submitkey17;
_jspx_eval_submitkey17 = _jspx_th_submitkey17.doStartTag();
if (_jspx_th_submitkey17.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_submitkey17);
 return;
 }activeTag = _jspx_th_submitkey17.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_submitkey17);
_jspx_th_submitkey17.release();
                  bw.write(block6Bytes, block6);
} while(_jspx_th_includetext14.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (_jspx_eval_includetext14 == BodyTag.EVAL_BODY_BUFFERED) {
    out = pageContext.popBody();
    bw = (ByteWriter) out;
}}}
if (_jspx_th_includetext14.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_includetext14);
 return;
 }activeTag = _jspx_th_includetext14.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_includetext14);
_jspx_th_includetext14.release();
              bw.write(block12Bytes, block12);
          // Emits a row break with no extra spacing before the hidden field.
          if (emitTag16(request,response,pageContext,activeTag,_jspx_th_theForm8)) return;
          bw.write(block6Bytes, block6);
 
 Element _jspx_th_elementjsp18 = null; 
 int _jspx_eval_elementjsp18 = 0;
 if (_jspx_th_elementjsp18 == null) {
_jspx_th_elementjsp18 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_elementjsp18);
}
_jspx_th_elementjsp18.setPageContext(pageContext);
            _jspx_th_elementjsp18.setParent(_jspx_th_theForm8);
                  // The hidden "resourcename" field sends the object's full name with the form, so
                  // the manage action receives the resource name on submit.
                  _jspx_th_elementjsp18.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  _jspx_th_elementjsp18.setName("resourcename");
                  _jspx_th_elementjsp18.setValue(ro.getFullName());
         activeTag = _jspx_th_elementjsp18;
_jspx_eval_elementjsp18 = _jspx_th_elementjsp18.doStartTag();
if (_jspx_th_elementjsp18.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_elementjsp18);
 return;
 }activeTag = _jspx_th_elementjsp18.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_elementjsp18);
_jspx_th_elementjsp18.release();
              bw.write(block14Bytes, block14);
} while(_jspx_th_theForm8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (_jspx_eval_theForm8 == BodyTag.EVAL_BODY_BUFFERED) {
    out = pageContext.popBody();
    bw = (ByteWriter) out;
}}}
if (_jspx_th_theForm8.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_theForm8);
 return;
 }activeTag = _jspx_th_theForm8.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_theForm8);
_jspx_th_theForm8.release();
              bw.write(block0Bytes, block0);
} while(_jspx_th_tasklayout5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
} finally {
if (_jspx_eval_tasklayout5 == BodyTag.EVAL_BODY_BUFFERED) {
    out = pageContext.popBody();
    bw = (ByteWriter) out;
}}}
if (_jspx_th_tasklayout5.doEndTag() == Tag.SKIP_PAGE) {
 activeTag = null;
 releaseTags(pageContext, _jspx_th_tasklayout5);
 return;
 }activeTag = _jspx_th_tasklayout5.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_tasklayout5);
_jspx_th_tasklayout5.release();
          bw.write(block0Bytes, block0);
          // Writes the closing page tag as a top-level tag. A true result means SKIP_PAGE, so the
          // trailing newline is not written.
          if (emitTag18(request,response,pageContext,activeTag,null)) return;
          bw.write(block1Bytes, block1);
        } catch (Throwable t) {
            // SkipPageException is swallowed without error handling. Any other throwable first
            // unwinds buffered bodies and open tags, then goes to handlePageException, which uses
            // the error page given when the context was created.
            if (!(t instanceof SkipPageException)){
                while (out != null && out != originalOut) out = pageContext.popBody();
                // Releases the innermost still-open tag and every ancestor above it.
                releaseTags(pageContext,activeTag);
                pageContext.handlePageException(t);
            }
        }
    }

    /**
     * Renders one row-break Element with horizontal space 10 under the given task layout, using
     * the writer currently set in the page context. It returns true only when that element's end
     * call returned SKIP_PAGE, after releasing it and its parents; otherwise it returns false.
     */
    private boolean emitTag4(ServletRequest request,ServletResponse response,PageContext pageContext,JspTag activeTag,TaskLayout _jspx_th_tasklayout5) throws Throwable {

         JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
 
 Element _jspx_th_elementjsp19 = null; 
 int _jspx_eval_elementjsp19 = 0;
 if (_jspx_th_elementjsp19 == null) {
_jspx_th_elementjsp19 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_elementjsp19);
}
_jspx_th_elementjsp19.setPageContext(pageContext);
            _jspx_th_elementjsp19.setParent(_jspx_th_tasklayout5);
                  _jspx_th_elementjsp19.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
                  // The string "10" goes through StringUtils.valueOf and Integer.valueOf, so the
                  // spacing reaches the tag as the Integer 10.
                  _jspx_th_elementjsp19.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
         _activeTag = _jspx_th_elementjsp19;
_jspx_eval_elementjsp19 = _jspx_th_elementjsp19.doStartTag();
if (_jspx_th_elementjsp19.doEndTag() == Tag.SKIP_PAGE) {
 _activeTag = null;
 releaseTags(pageContext, _jspx_th_elementjsp19);
 // true tells _jspService to return at once without writing the rest of the page.
 return true;
 }_activeTag = _jspx_th_elementjsp19.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_elementjsp19);
_jspx_th_elementjsp19.release();
        return false;
    }

    /**
     * Renders one row-break Element with horizontal space 20 as a child of the form. It returns
     * true on SKIP_PAGE after releasing the chain, and false otherwise.
     */
    private boolean emitTag11(ServletRequest request,ServletResponse response,PageContext pageContext,JspTag activeTag,SimpleFormTag _jspx_th_theForm8) throws Throwable {

         JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
 
 Element _jspx_th_elementjsp20 = null; 
 int _jspx_eval_elementjsp20 = 0;
 if (_jspx_th_elementjsp20 == null) {
_jspx_th_elementjsp20 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_elementjsp20);
}
_jspx_th_elementjsp20.setPageContext(pageContext);
            _jspx_th_elementjsp20.setParent(_jspx_th_theForm8);
                  _jspx_th_elementjsp20.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
                  _jspx_th_elementjsp20.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
         _activeTag = _jspx_th_elementjsp20;
_jspx_eval_elementjsp20 = _jspx_th_elementjsp20.doStartTag();
if (_jspx_th_elementjsp20.doEndTag() == Tag.SKIP_PAGE) {
 _activeTag = null;
 releaseTags(pageContext, _jspx_th_elementjsp20);
 return true;
 }_activeTag = _jspx_th_elementjsp20.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_elementjsp20);
_jspx_th_elementjsp20.release();
        return false;
    }

    /**
     * Renders one row-break Element with no spacing attribute as a child of the form. It returns
     * true on SKIP_PAGE after releasing the chain, and false otherwise.
     */
    private boolean emitTag16(ServletRequest request,ServletResponse response,PageContext pageContext,JspTag activeTag,SimpleFormTag _jspx_th_theForm8) throws Throwable {

         JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
 
 Element _jspx_th_elementjsp21 = null; 
 int _jspx_eval_elementjsp21 = 0;
 if (_jspx_th_elementjsp21 == null) {
_jspx_th_elementjsp21 = new Element();
DependencyInjectionHelper.inject(pageContext, _jspx_th_elementjsp21);
}
_jspx_th_elementjsp21.setPageContext(pageContext);
            _jspx_th_elementjsp21.setParent(_jspx_th_theForm8);
                  _jspx_th_elementjsp21.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
         _activeTag = _jspx_th_elementjsp21;
_jspx_eval_elementjsp21 = _jspx_th_elementjsp21.doStartTag();
if (_jspx_th_elementjsp21.doEndTag() == Tag.SKIP_PAGE) {
 _activeTag = null;
 releaseTags(pageContext, _jspx_th_elementjsp21);
 return true;
 }_activeTag = _jspx_th_elementjsp21.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_elementjsp21);
_jspx_th_elementjsp21.release();
        return false;
    }

    /**
     * Renders the PageEnd tag with a null parent, so it is top-level like PageStart. It returns
     * true on SKIP_PAGE after releasing it, and false otherwise.
     */
    private boolean emitTag18(ServletRequest request,ServletResponse response,PageContext pageContext,JspTag activeTag,JspTag parent) throws Throwable {

         JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
 
 PageEnd _jspx_th_pageend22 = null; 
 int _jspx_eval_pageend22 = 0;
 if (_jspx_th_pageend22 == null) {
_jspx_th_pageend22 = new PageEnd();
DependencyInjectionHelper.inject(pageContext, _jspx_th_pageend22);
}
_jspx_th_pageend22.setPageContext(pageContext);
            _jspx_th_pageend22.setParent((javax.servlet.jsp.tagext.Tag) null);
         _activeTag = _jspx_th_pageend22;
_jspx_eval_pageend22 = _jspx_th_pageend22.doStartTag();
if (_jspx_th_pageend22.doEndTag() == Tag.SKIP_PAGE) {
 _activeTag = null;
 releaseTags(pageContext, _jspx_th_pageend22);
 return true;
 }_activeTag = _jspx_th_pageend22.getParent();
  DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_pageend22);
_jspx_th_pageend22.release();
        return false;
    }

}
