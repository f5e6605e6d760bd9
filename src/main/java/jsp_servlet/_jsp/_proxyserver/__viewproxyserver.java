/*
 * Renders a read-only console view of one proxy server resource. It reads a ProxyServerConfig from
 * the session attribute "proxy_server_handle" and turns its server list into host/port rows. It
 * then streams a page of fixed UTF-8 text blocks interleaved with custom tags: page start, task
 * layout, metadata table, actions header, a form with a host/port table and the proxy user name,
 * Back and Edit buttons, and page end. _jspService drives the nested tag tree and delegates five
 * single-tag renders to private helpers. Every tag is wired with setPageContext and setParent,
 * given its attributes, and then run through doStartTag, an optional body loop and doEndTag. The
 * shared writer variables out and bw follow pushBody/popBody so that text always lands in the
 * innermost buffered body.
 */
package jsp_servlet._jsp._proxyserver;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.taglibs.core.ActionsHeaderTag;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.FormTableGroup;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.proxyserver.Actions;
import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.console.proxyserver.ProxyServerUIHelper;
import com.bea.alsb.console.proxyserver.ServerInfo;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.proxyserver.ProxyServerConfig;
import com.bea.wli.sb.resources.proxyserver.ProxyServerModel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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
 * Implements StaleIndicator so the container can call _isStale to ask whether the page resource
 * has changed relative to the values recorded in _staticIsStale.
 */
public final class __viewproxyserver extends JspBase implements StaleIndicator {

  // Releases the given tag and every enclosing tag up to the root.
  private static void releaseTags(PageContext pageContext, JspTag t) {
    // A null argument makes this loop do nothing, which matters in the catch block, where the
    // tracked tag may already have been cleared. preDestroy runs on every tag in the chain. For a
    // classic Tag the parent is read before release() is called, so the walk can still move
    // upward. An exception thrown by release() is swallowed so that the remaining ancestors are
    // still released.
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag t2 = (Tag)t;
        t = t2.getParent();
        try{ t2.release(); }catch(Exception ee){/*ignore*/}
      } else {
        // SimpleTag declares no release method, so only preDestroy and the parent step apply to
        // it.
        t = ((SimpleTag)t).getParent();
      }
    }
  }

  public boolean _isStale() {
    // The servlet context is cast to StaleChecker, so this works only in a container whose context
    // implements that interface.
    StaleChecker sc = 
      (StaleChecker)getServletConfig().getServletContext();
    boolean stale = _staticIsStale(sc);
    return stale;
  }

  public static boolean _staticIsStale(StaleChecker bi) {

    // Returns true only when isResourceStale reports the page resource at this path as stale
    // against the recorded timestamp, version and time-zone arguments; otherwise false.
    if (bi.isResourceStale
        ("/jsp/proxyserver/ViewProxyServer.jsp",
         1354205243000L, "10.3.6.0", "PST8PDT"))
      return true;

    return false;
  }

  /**
   * Starts true and is cleared by encodeBlock if any block fails to encode. It is set during
   * static initialization and handed to the writer through setInitCharacterEncoding, so the writer
   * knows whether the byte arrays can be used.
   */
  private static boolean encodedBytesOk = true;
  /**
   * This charset is used both to pre-encode every text block and to initialize the writer. It must
   * agree with the charset in the Content-Type header set in _jspService, or the browser would
   * misread the bytes.
   */
  private static final String originalEncoding = "UTF-8".intern();

  /**
   * Runs once per block while the class loads. On UnsupportedEncodingException it returns null and
   * clears encodedBytesOk. Because every write below passes both the bytes and the original
   * string, the writer still has the text when the bytes are missing.
   */
  private static byte [] encodeBlock(String blockString) {
    try { 
      return blockString.getBytes(originalEncoding); 
    } 
    catch (UnsupportedEncodingException u) { 
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Each static text block is a String paired with its pre-encoded byte array, and bw.write always
   * receives the pair. Many blocks are pure whitespace and only keep the page layout.
   */
  private static final String block0 = "\n\n";
  private static final byte[] block0Bytes = encodeBlock(block0);

  private static final String block1 = "\n";
  private static final byte[] block1Bytes = encodeBlock(block1);

  /**
   * block2, block3 and block4 form one inline script, if(<flag>){ document.location.href =
   * '<url>'; }. The two values printed between them fill the condition and the target.
   */
  private static final String block2 = "\n\n<script type=\"text/javascript\">\n     // reload page with session/core data, if necessary\n     if(";
  private static final byte[] block2Bytes = encodeBlock(block2);

  private static final String block3 = "){\n         document.location.href = '";
  private static final byte[] block3Bytes = encodeBlock(block3);

  private static final String block4 = "';\n     }\n\n</script>\n\n";
  private static final byte[] block4Bytes = encodeBlock(block4);

  /**
   * block5 through block10 define the client-side openGroup, closeGroup and toggleGroup functions.
   * Each finds three elements by id plus '.banner', '.img' and '.content'. The class names, icon
   * paths and display values are printed between the blocks.
   */
  private static final String block5 = "\n\n<script>\n    function openGroup(id)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            banner.className = '";
  private static final byte[] block5Bytes = encodeBlock(block5);

  private static final String block6 = "';\n            img.src = '";
  private static final byte[] block6Bytes = encodeBlock(block6);

  private static final String block7 = "';\n            content.style.display = '";
  private static final byte[] block7Bytes = encodeBlock(block7);

  private static final String block8 = "';\n        }\n\n        function closeGroup(id, additionalStyle)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            banner.className = '";
  private static final byte[] block8Bytes = encodeBlock(block8);

  private static final String block9 = "';\n        }\n\n        ";
  private static final byte[] block9Bytes = encodeBlock(block9);

  /**
   * toggleGroup decides by testing content.style.display == 'none'. For toggling to work,
   * closeGroup must set the display to exactly 'none', which is the value printed into it in
   * _jspService.
   */
  private static final String block10 = "\n        function toggleGroup(id, additionalStyle)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            if (content.style.display == 'none') {\n                openGroup(id);\n            } else {\n                closeGroup(id);\n            }\n        }\n</script>\n";
  private static final byte[] block10Bytes = encodeBlock(block10);

  private static final String block11 = "\n\n   <!-- Meta data table     -->\n   ";
  private static final byte[] block11Bytes = encodeBlock(block11);

  private static final String block12 = "\n\n        ";
  private static final byte[] block12Bytes = encodeBlock(block12);

  private static final String block13 = "\n\n    ";
  private static final byte[] block13Bytes = encodeBlock(block13);

  private static final String block14 = "\n                         \n    ";
  private static final byte[] block14Bytes = encodeBlock(block14);

  private static final String block15 = "\n\n        <!--  details view  -->\n        ";
  private static final byte[] block15Bytes = encodeBlock(block15);

  private static final String block16 = "\n\n            ";
  private static final byte[] block16Bytes = encodeBlock(block16);

  private static final String block17 = "\n\n              ";
  private static final byte[] block17Bytes = encodeBlock(block17);

  private static final String block18 = "\n\n                ";
  private static final byte[] block18Bytes = encodeBlock(block18);

  private static final String block19 = "\n\n                    ";
  private static final byte[] block19Bytes = encodeBlock(block19);

  private static final String block20 = "\n                ";
  private static final byte[] block20Bytes = encodeBlock(block20);

  private static final String block21 = "\n            ";
  private static final byte[] block21Bytes = encodeBlock(block21);

  private static final String block22 = "\n        ";
  private static final byte[] block22Bytes = encodeBlock(block22);

  private static final String block23 = "\n\n        <!-- command buttons -->\n        ";
  private static final byte[] block23Bytes = encodeBlock(block23);

  private static JspFunctionMapper jspxFnmap = JspFunctionMapper.getInstance();

  /**
   * Streams the whole page for one request. Any Throwable other than SkipPageException ends up at
   * the error page configured for the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory __jspxFactory = JspFactory.getDefaultFactory();

    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag __jsp_tag_stack = null;

    Object page = this;

    // The arguments are the servlet, request, response, error page URL, whether a session is
    // needed (true), the buffer size (8192 bytes) and autoflush (true). Errors passed to
    // handlePageException are routed to "/jsp/main/ErrorPage.jsp".
    PageContext pageContext = __jspxFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

    // The header is set before any output. Its UTF-8 charset matches originalEncoding, the charset
    // used to build the block byte arrays.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The cast assumes the container's writer is a ByteWriter, which can write pre-encoded bytes.
    // setInitCharacterEncoding tells it which charset the blocks used and whether they encoded
    // successfully.
    ByteWriter bw = (ByteWriter) out;
    bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // oldOut keeps the page-level writer. The catch block pops bodies until out equals it again,
    // which undoes any pushBody left open by a failing nested tag.
    Object oldOut = out;
    // Passing true creates a session when none exists, so the session attribute read below is
    // looked up on a real session object.
    HttpSession session = request.getSession(true);

    try {
      // These leading newline blocks only emit whitespace ahead of the page markup.
      bw.write(block0Bytes, block0);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block0Bytes, block0);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);

      bw.write(block2Bytes, block2);
      // String.valueOf prints "true" or "false", which becomes the script's condition. For
      // example, if isResourceModificationCheckReqd returns false, the browser receives
      // if(false){...} and stays on the page; if it returns true, the browser navigates to the
      // refresh URL built for MANAGE_PROXY_SERVER.
      out.print( String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
      bw.write(block3Bytes, block3);
      out.print( String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, Actions.MANAGE_PROXY_SERVER)));
      bw.write(block4Bytes, block4);

      // The page depends on a ProxyServerConfig already stored under this session key. Its Ref
      // supplies the local name for titles, the full name for the edit URL and the type id for the
      // metadata scripts. Its description feeds the project explorer reference.
      ProxyServerConfig handle = (ProxyServerConfig)session.getAttribute("proxy_server_handle");
      Ref ref = handle.getRef();
      String name = ref.getLocalName();
      String description = handle.getDescription();

      // edit url
      String editUrl = ActionUrl.getURL(pageContext, Actions.MANAGE_PROXY_SERVER, "resourcename", ref.getFullName(),
          "edit", "true");

      // back to url
      String backUrl = ReturnLocation.getBackToParentUrl(request);
      // The tooltip comes from the session and is paired with backUrl on the Back button, so both
      // describe the same return location.
      Text backTitle = ReturnLocation.getBackToolTip(session);
      // Resolved once against the request and later passed as the actions header title.
      String actionHeaderTitle = ProxyServerText.PROXY_SERVER_CONFIGURATION_TITLE.get(request);

      // A null or empty server list leaves serverInfoList empty. The host/port table then shows
      // the NO_DATA_HOST_PORT_PARAMETERS text given to setNullOrEmptyString instead of rows. For
      // example, a config with two servers produces two ServerInfo entries and two table rows, in
      // list order.
      List<ProxyServerModel.Server> servers = handle.getServers();
      List<ServerInfo> serverInfoList = new ArrayList<ServerInfo>();

      if (servers != null && !servers.isEmpty()) {
        for (ProxyServerModel.Server server : servers) {
          // The host is used as it stands, while the port goes through ProxyServerUIHelper.getPort
          // before display. The table columns read these values through the attribute names "host"
          // and "port".
          ServerInfo si = new ServerInfo(server.getHost(), ProxyServerUIHelper.getPort(server.getPort()));
          serverInfoList.add(si);
        }
      }

      // The user name is rendered as a plain label element further down, not as an editable field.
      String username=handle.getProxyUsername();

      // Fills the script functions. openGroup gets class "banner_group_expanded", the expand icon
      // and display "inline"; closeGroup gets "banner_group_collapsed", the collapse icon and
      // display "none". block6 and block7 are reused because both functions share the same text
      // between values.
      bw.write(block5Bytes, block5);
      out.print( String.valueOf("banner_group_expanded"));
      bw.write(block6Bytes, block6);
      out.print( String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_EXPAND_ICON)));
      bw.write(block7Bytes, block7);
      out.print( String.valueOf("inline"));
      bw.write(block8Bytes, block8);
      out.print( String.valueOf("banner_group_collapsed"));
      bw.write(block6Bytes, block6);
      out.print( String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_COLLAPSE_ICON)));
      bw.write(block7Bytes, block7);
      out.print( String.valueOf("none"));
      bw.write(block9Bytes, block9);
      // block10 closes the script with toggleGroup, which relies on the values just printed into
      // closeGroup.
      bw.write(block10Bytes, block10);

      // PageStart is a top-level tag (parent null) configured with the browser title and a page
      // id. It runs with no body: only doStartTag and doEndTag are called.
      PageStart __jsp_th15 = null;
      int __jsp_eval_th15 = Tag.SKIP_BODY;
      if (__jsp_th15 == null) {
        __jsp_th15 = new PageStart();
        DependencyInjectionHelper.inject(pageContext, __jsp_th15);
      }
      __jsp_th15.setPageContext(pageContext);
      __jsp_th15.setParent(null);
      __jsp_th15.setBrowserTitle(ProxyServerText.TITLE_SUMMARY_PROXY_SERVER1);
      __jsp_th15.setJspId("SysAdmin_ViewProxyServer");
      // __jsp_tag_stack always points at the innermost active tag. It is set before doStartTag and
      // moved back to the parent after a normal end, so the catch block can release exactly the
      // chain still open when an error occurs.
      __jsp_tag_stack = __jsp_th15;
      __jsp_eval_th15 = __jsp_th15.doStartTag();
      // If doEndTag returns SKIP_PAGE, the rest of the page is abandoned. The tracker is cleared,
      // this tag and its ancestors are released, and the method returns without writing more. The
      // same pattern follows every tag below.
      if (__jsp_th15.doEndTag() == Tag.SKIP_PAGE) {
        __jsp_tag_stack = null;
        releaseTags(pageContext, __jsp_th15);
        return;
      }
      // On a normal end the tracker moves back to the parent, then preDestroy and release() are
      // called, in that order, before the next text block is written.
      __jsp_tag_stack = __jsp_th15.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsp_th15);
      __jsp_th15.release();
      bw.write(block0Bytes, block0);

      // TaskLayout is the top-level container for the rest of the body. Its title and description
      // are empty strings converted to Object.
      TaskLayout __jsp_th16 = null;
      int __jsp_eval_th16 = Tag.SKIP_BODY;
      if (__jsp_th16 == null) {
        __jsp_th16 = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, __jsp_th16);
      }
      __jsp_th16.setPageContext(pageContext);
      __jsp_th16.setParent(null);
      __jsp_th16.setIcon(Icon.ICON_CLEAR);
      __jsp_th16.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
      __jsp_th16.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
      __jsp_tag_stack = __jsp_th16;
      __jsp_eval_th16 = __jsp_th16.doStartTag();
      // Standard body handling. SKIP_BODY skips the block entirely. EVAL_BODY_BUFFERED pushes a
      // BodyContent and rebinds out and bw to it, so the body text is buffered for the tag to
      // process. The do/while repeats the body while doAfterBody returns EVAL_BODY_AGAIN. The
      // finally block pops the buffer even on an exception, so outer writes go to the enclosing
      // writer again.
      if (__jsp_eval_th16 != Tag.SKIP_BODY) {
        try {
          if (__jsp_eval_th16 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            __jsp_th16.setBodyContent((BodyContent) out);
            __jsp_th16.doInitBody();
          }
          do {
            bw.write(block11Bytes, block11);

            // The metadata table uses TITLE_SUMMARY_PROXY_SERVER formatted with the resource's
            // local name for both title and description. It is toggleable, uses a small image, and
            // takes the AJAX scripts built from the Ref's type id.
            TaskTableTag __jsp_th17 = null;
            int __jsp_eval_th17 = Tag.SKIP_BODY;
            if (__jsp_th17 == null) {
              __jsp_th17 = new TaskTableTag();
              DependencyInjectionHelper.inject(pageContext, __jsp_th17);
            }
            __jsp_th17.setPageContext(pageContext);
            __jsp_th17.setParent(__jsp_th16);
            __jsp_th17.setIcon(Icon.ICON_PROXY_SERVERS);
            __jsp_th17.setTitle(ProxyServerText.TITLE_SUMMARY_PROXY_SERVER.get(request,name));
            __jsp_th17.setDescription(ProxyServerText.TITLE_SUMMARY_PROXY_SERVER.get(request,name));
            __jsp_th17.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
            __jsp_th17.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
            __jsp_th17.setHspace((String) JspRuntimeUtils.convertType("100%", String.class, "hspace"));
            __jsp_th17.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
            __jsp_th17.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
            __jsp_tag_stack = __jsp_th17;
            __jsp_eval_th17 = __jsp_th17.doStartTag();
            if (__jsp_eval_th17 != Tag.SKIP_BODY) {
              try {
                if (__jsp_eval_th17 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bw = (ByteWriter) out;
                  __jsp_th17.setBodyContent((BodyContent) out);
                  __jsp_th17.doInitBody();
                }
                do {
                  bw.write(block12Bytes, block12);

                  // Shows the resource description and Ref inside the metadata table. The
                  // reference URL "/resources/ResourceReference" and the toggle flag are passed
                  // through to the tag, and the name, icon text, title and title text are empty
                  // strings.
                  ProjectExplorerReference __jsp_th18 = null;
                  int __jsp_eval_th18 = Tag.SKIP_BODY;
                  if (__jsp_th18 == null) {
                    __jsp_th18 = new ProjectExplorerReference();
                    DependencyInjectionHelper.inject(pageContext, __jsp_th18);
                  }
                  __jsp_th18.setPageContext(pageContext);
                  __jsp_th18.setParent(__jsp_th17);
                  __jsp_th18.setName((String) JspRuntimeUtils.convertType("", String.class, "name"));
                  __jsp_th18.setIcon(Icon.ICON_PAGE);
                  __jsp_th18.setIconText(JspRuntimeUtils.convertType("", Object.class, "iconText"));
                  __jsp_th18.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
                  __jsp_th18.setTitleText(JspRuntimeUtils.convertType("", Object.class, "titleText"));
                  __jsp_th18.setDescription(description);
                  __jsp_th18.setRef(ref);
                  __jsp_th18.setRefurl("/resources/ResourceReference");
                  __jsp_th18.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                  __jsp_tag_stack = __jsp_th18;
                  __jsp_eval_th18 = __jsp_th18.doStartTag();
                  if (__jsp_th18.doEndTag() == Tag.SKIP_PAGE) {
                    __jsp_tag_stack = null;
                    releaseTags(pageContext, __jsp_th18);
                    return;
                  }
                  __jsp_tag_stack = __jsp_th18.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsp_th18);
                  __jsp_th18.release();
                  bw.write(block13Bytes, block13);
                } while (__jsp_th17.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              } finally {
                // The pop must mirror the push exactly. The check repeats the same
                // EVAL_BODY_BUFFERED test, so a body that was evaluated unbuffered never pops the
                // enclosing writer.
                if (__jsp_eval_th17 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter) out;
                }
              }
            }
            if (__jsp_th17.doEndTag() == Tag.SKIP_PAGE) {
              __jsp_tag_stack = null;
              releaseTags(pageContext, __jsp_th17);
              return;
            }
            __jsp_tag_stack = __jsp_th17.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jsp_th17);
            __jsp_th17.release();
            bw.write(block13Bytes, block13);

            // Emits a new-row Element with horizontal space 10 under the TaskLayout. A true result
            // means that tag returned SKIP_PAGE and has already released its own chain, so the
            // page simply returns. The helper receives __jsp_tag_stack by value, so its updates do
            // not change the variable here.
            if(renderNewRowWithHspace10(request,response,pageContext,__jsp_tag_stack,__jsp_th16)) return;
            bw.write(block13Bytes, block13);

            // The actions header shows the configuration title resolved earlier and the
            // PROXY_SERVER_CONFIGURATION_DESC text, with no body.
            ActionsHeaderTag __jsp_th20 = null;
            int __jsp_eval_th20 = Tag.SKIP_BODY;
            if (__jsp_th20 == null) {
              __jsp_th20 = new ActionsHeaderTag();
              DependencyInjectionHelper.inject(pageContext, __jsp_th20);
            }
            __jsp_th20.setPageContext(pageContext);
            __jsp_th20.setParent(__jsp_th16);
            __jsp_th20.setTitle(actionHeaderTitle);
            __jsp_th20.setDescription(ProxyServerText.PROXY_SERVER_CONFIGURATION_DESC);
            __jsp_tag_stack = __jsp_th20;
            __jsp_eval_th20 = __jsp_th20.doStartTag();
            if (__jsp_th20.doEndTag() == Tag.SKIP_PAGE) {
              __jsp_tag_stack = null;
              releaseTags(pageContext, __jsp_th20);
              return;
            }
            __jsp_tag_stack = __jsp_th20.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jsp_th20);
            __jsp_th20.release();
            bw.write(block14Bytes, block14);

            // A plain new row, with no horizontal space, separates the header from the form.
            if(renderNewRow(request,response,pageContext,__jsp_tag_stack,__jsp_th16)) return;
            bw.write(block13Bytes, block13);

            // The form named "theform" posts to MANAGE_PROXY_SERVER at full width. It encloses the
            // details table, a spacer row and the command buttons, so all of them render inside
            // its body.
            SimpleFormTag __jsp_th21 = null;
            int __jsp_eval_th21 = Tag.SKIP_BODY;
            if (__jsp_th21 == null) {
              __jsp_th21 = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, __jsp_th21);
            }
            __jsp_th21.setPageContext(pageContext);
            __jsp_th21.setParent(__jsp_th16);
            __jsp_th21.setAction(Actions.MANAGE_PROXY_SERVER);
            __jsp_th21.setName("theform");
            __jsp_th21.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
            __jsp_tag_stack = __jsp_th21;
            __jsp_eval_th21 = __jsp_th21.doStartTag();
            if (__jsp_eval_th21 != Tag.SKIP_BODY) {
              try {
                if (__jsp_eval_th21 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bw = (ByteWriter) out;
                  __jsp_th21.setBodyContent((BodyContent) out);
                  __jsp_th21.doInitBody();
                }
                do {
                  bw.write(block15Bytes, block15);

                  // The details table is marked not required, and it holds the group banner and
                  // both form rows.
                  FormTable __jsp_th22 = null;
                  int __jsp_eval_th22 = Tag.SKIP_BODY;
                  if (__jsp_th22 == null) {
                    __jsp_th22 = new FormTable();
                    DependencyInjectionHelper.inject(pageContext, __jsp_th22);
                  }
                  __jsp_th22.setPageContext(pageContext);
                  __jsp_th22.setParent(__jsp_th21);
                  __jsp_th22.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                  __jsp_tag_stack = __jsp_th22;
                  __jsp_eval_th22 = __jsp_th22.doStartTag();
                  if (__jsp_eval_th22 != Tag.SKIP_BODY) {
                    try {
                      if (__jsp_eval_th22 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        bw = (ByteWriter) out;
                        __jsp_th22.setBodyContent((BodyContent) out);
                        __jsp_th22.doInitBody();
                      }
                      do {
                        bw.write(block16Bytes, block16);

                        // The group banner with id "proxyserver_config" starts expanded and is
                        // flagged as the first group. Its title and help both use
                        // TITLE_GENERAL_CONFIGURATION, and it runs with no body.
                        FormTableGroup __jsp_th23 = null;
                        int __jsp_eval_th23 = Tag.SKIP_BODY;
                        if (__jsp_th23 == null) {
                          __jsp_th23 = new FormTableGroup();
                          DependencyInjectionHelper.inject(pageContext, __jsp_th23);
                        }
                        __jsp_th23.setPageContext(pageContext);
                        __jsp_th23.setParent(__jsp_th22);
                        __jsp_th23.setId((String) JspRuntimeUtils.convertType("proxyserver_config", String.class, "id"));
                        __jsp_th23.setTitle(Text.TITLE_GENERAL_CONFIGURATION);
                        __jsp_th23.setExpand(Boolean.valueOf(StringUtils.valueOf("true")));
                        __jsp_th23.setFirstGroup(Boolean.valueOf(StringUtils.valueOf("true")));
                        __jsp_th23.setHelp(Text.TITLE_GENERAL_CONFIGURATION);
                        __jsp_tag_stack = __jsp_th23;
                        __jsp_eval_th23 = __jsp_th23.doStartTag();
                        if (__jsp_th23.doEndTag() == Tag.SKIP_PAGE) {
                          __jsp_tag_stack = null;
                          releaseTags(pageContext, __jsp_th23);
                          return;
                        }
                        __jsp_tag_stack = __jsp_th23.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsp_th23);
                        __jsp_th23.release();
                        bw.write(block16Bytes, block16);

                        // The host row is named "host" and carries the host-parameters label and
                        // tooltip. Its body holds a centered "newrowcell" Element that contains
                        // the server table.
                        SimpleFormRow __jsp_th24 = null;
                        int __jsp_eval_th24 = Tag.SKIP_BODY;
                        if (__jsp_th24 == null) {
                          __jsp_th24 = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, __jsp_th24);
                        }
                        __jsp_th24.setPageContext(pageContext);
                        __jsp_th24.setParent(__jsp_th22);
                        __jsp_th24.setName("host");
                        __jsp_th24.setLabel(ProxyServerText.LABEL_PROXY_SERVER_HOST_PARAMETERS);
                        __jsp_th24.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                        __jsp_th24.setDescription(ProxyServerText.TOOLTIP_PROXY_SERVER_HOST_PARAMETERS);
                        __jsp_tag_stack = __jsp_th24;
                        __jsp_eval_th24 = __jsp_th24.doStartTag();
                        if (__jsp_eval_th24 != Tag.SKIP_BODY) {
                          try {
                            if (__jsp_eval_th24 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              bw = (ByteWriter) out;
                              __jsp_th24.setBodyContent((BodyContent) out);
                              __jsp_th24.doInitBody();
                            }
                            do {
                              bw.write(block17Bytes, block17);

                              Element __jsp_th25 = null;
                              int __jsp_eval_th25 = Tag.SKIP_BODY;
                              if (__jsp_th25 == null) {
                                __jsp_th25 = new Element();
                                DependencyInjectionHelper.inject(pageContext, __jsp_th25);
                              }
                              __jsp_th25.setPageContext(pageContext);
                              __jsp_th25.setParent(__jsp_th24);
                              __jsp_th25.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
                              __jsp_th25.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
                              __jsp_tag_stack = __jsp_th25;
                              __jsp_eval_th25 = __jsp_th25.doStartTag();
                              if (__jsp_eval_th25 != Tag.SKIP_BODY) {
                                try {
                                  if (__jsp_eval_th25 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    bw = (ByteWriter) out;
                                    __jsp_th25.setBodyContent((BodyContent) out);
                                    __jsp_th25.doInitBody();
                                  }
                                  do {
                                    bw.write(block18Bytes, block18);

                                    // Iterates serverInfoList without pagination at 96% width. Its
                                    // body declares two columns whose widths (60% host, 40% port)
                                    // add up to the full table.
                                    SimpleTableTag __jsp_th26 = null;
                                    int __jsp_eval_th26 = Tag.SKIP_BODY;
                                    if (__jsp_th26 == null) {
                                      __jsp_th26 = new SimpleTableTag();
                                      DependencyInjectionHelper.inject(pageContext, __jsp_th26);
                                    }
                                    __jsp_th26.setPageContext(pageContext);
                                    __jsp_th26.setParent(__jsp_th25);
                                    __jsp_th26.setId((String) JspRuntimeUtils.convertType("viewproxyserver", String.class, "id"));
                                    __jsp_th26.setCollection(serverInfoList);
                                    __jsp_th26.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                                    __jsp_th26.setWidth((String) JspRuntimeUtils.convertType("96%", String.class, "width"));
                                    __jsp_th26.setNullOrEmptyString(ProxyServerText.NO_DATA_HOST_PORT_PARAMETERS.get(request));
                                    __jsp_tag_stack = __jsp_th26;
                                    __jsp_eval_th26 = __jsp_th26.doStartTag();
                                    if (__jsp_eval_th26 != Tag.SKIP_BODY) {
                                      try {
                                        if (__jsp_eval_th26 == BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.pushBody();
                                          bw = (ByteWriter) out;
                                          __jsp_th26.setBodyContent((BodyContent) out);
                                          __jsp_th26.doInitBody();
                                        }
                                        do {
                                          bw.write(block19Bytes, block19);

                                          // This column reads the "host" attribute of each
                                          // ServerInfo and is headed by LABEL_PROXY_SERVER_HOST.
                                          SimpleColumnTag __jsp_th27 = null;
                                          int __jsp_eval_th27 = Tag.SKIP_BODY;
                                          if (__jsp_th27 == null) {
                                            __jsp_th27 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, __jsp_th27);
                                          }
                                          __jsp_th27.setPageContext(pageContext);
                                          __jsp_th27.setParent(__jsp_th26);
                                          __jsp_th27.setAttribute((String) JspRuntimeUtils.convertType("host", String.class, "attribute"));
                                          __jsp_th27.setHeader(ProxyServerText.LABEL_PROXY_SERVER_HOST);
                                          __jsp_th27.setWidth((String) JspRuntimeUtils.convertType("60%", String.class, "width"));
                                          __jsp_tag_stack = __jsp_th27;
                                          __jsp_eval_th27 = __jsp_th27.doStartTag();
                                          if (__jsp_th27.doEndTag() == Tag.SKIP_PAGE) {
                                            __jsp_tag_stack = null;
                                            releaseTags(pageContext, __jsp_th27);
                                            return;
                                          }
                                          __jsp_tag_stack = __jsp_th27.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, __jsp_th27);
                                          __jsp_th27.release();
                                          bw.write(block19Bytes, block19);

                                          // This column reads the "port" attribute, which holds
                                          // the value returned by ProxyServerUIHelper.getPort, and
                                          // is headed by LABEL_PROXY_SERVER_PORT.
                                          SimpleColumnTag __jsp_th28 = null;
                                          int __jsp_eval_th28 = Tag.SKIP_BODY;
                                          if (__jsp_th28 == null) {
                                            __jsp_th28 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, __jsp_th28);
                                          }
                                          __jsp_th28.setPageContext(pageContext);
                                          __jsp_th28.setParent(__jsp_th26);
                                          __jsp_th28.setAttribute((String) JspRuntimeUtils.convertType("port", String.class, "attribute"));
                                          __jsp_th28.setHeader(ProxyServerText.LABEL_PROXY_SERVER_PORT);
                                          __jsp_th28.setWidth((String) JspRuntimeUtils.convertType("40%", String.class, "width"));
                                          __jsp_tag_stack = __jsp_th28;
                                          __jsp_eval_th28 = __jsp_th28.doStartTag();
                                          if (__jsp_th28.doEndTag() == Tag.SKIP_PAGE) {
                                            __jsp_tag_stack = null;
                                            releaseTags(pageContext, __jsp_th28);
                                            return;
                                          }
                                          __jsp_tag_stack = __jsp_th28.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, __jsp_th28);
                                          __jsp_th28.release();
                                          bw.write(block20Bytes, block20);
                                        } while (__jsp_th26.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                      } finally {
                                        if (__jsp_eval_th26 == BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.popBody();
                                          bw = (ByteWriter) out;
                                        }
                                      }
                                    }
                                    // Ending the table follows the same SKIP_PAGE rule. Returning
                                    // from here leaves the enclosing finally blocks to pop any
                                    // buffered bodies on the way out.
                                    if (__jsp_th26.doEndTag() == Tag.SKIP_PAGE) {
                                      __jsp_tag_stack = null;
                                      releaseTags(pageContext, __jsp_th26);
                                      return;
                                    }
                                    __jsp_tag_stack = __jsp_th26.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __jsp_th26);
                                    __jsp_th26.release();
                                    bw.write(block21Bytes, block21);
                                  } while (__jsp_th25.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                } finally {
                                  if (__jsp_eval_th25 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    bw = (ByteWriter) out;
                                  }
                                }
                              }
                              if (__jsp_th25.doEndTag() == Tag.SKIP_PAGE) {
                                __jsp_tag_stack = null;
                                releaseTags(pageContext, __jsp_th25);
                                return;
                              }
                              __jsp_tag_stack = __jsp_th25.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsp_th25);
                              __jsp_th25.release();
                              bw.write(block16Bytes, block16);
                            } while (__jsp_th24.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                          } finally {
                            if (__jsp_eval_th24 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              bw = (ByteWriter) out;
                            }
                          }
                        }
                        if (__jsp_th24.doEndTag() == Tag.SKIP_PAGE) {
                          __jsp_tag_stack = null;
                          releaseTags(pageContext, __jsp_th24);
                          return;
                        }
                        __jsp_tag_stack = __jsp_th24.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsp_th24);
                        __jsp_th24.release();
                        bw.write(block21Bytes, block21);

                        // The user row is a sibling of the host row under the same FormTable, with
                        // the user-name label and tooltip.
                        SimpleFormRow __jsp_th29 = null;
                        int __jsp_eval_th29 = Tag.SKIP_BODY;
                        if (__jsp_th29 == null) {
                          __jsp_th29 = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, __jsp_th29);
                        }
                        __jsp_th29.setPageContext(pageContext);
                        __jsp_th29.setParent(__jsp_th22);
                        __jsp_th29.setName("user");
                        __jsp_th29.setLabel(ProxyServerText.LABEL_PROXY_SERVER_USER_NAME);
                        __jsp_th29.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                        __jsp_th29.setDescription(ProxyServerText.TOOLTIP_PROXY_SERVER_USER_NAME);
                        __jsp_tag_stack = __jsp_th29;
                        __jsp_eval_th29 = __jsp_th29.doStartTag();
                        if (__jsp_eval_th29 != Tag.SKIP_BODY) {
                          try {
                            if (__jsp_eval_th29 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              bw = (ByteWriter) out;
                              __jsp_th29.setBodyContent((BodyContent) out);
                              __jsp_th29.doInitBody();
                            }
                            do {
                              bw.write(block20Bytes, block20);

                              // A "label" Element shows the proxy user name read from the config,
                              // so the value is display-only on this view.
                              Element __jsp_th30 = null;
                              int __jsp_eval_th30 = Tag.SKIP_BODY;
                              if (__jsp_th30 == null) {
                                __jsp_th30 = new Element();
                                DependencyInjectionHelper.inject(pageContext, __jsp_th30);
                              }
                              __jsp_th30.setPageContext(pageContext);
                              __jsp_th30.setParent(__jsp_th29);
                              __jsp_th30.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                              __jsp_th30.setValue(username);
                              __jsp_tag_stack = __jsp_th30;
                              __jsp_eval_th30 = __jsp_th30.doStartTag();
                              if (__jsp_th30.doEndTag() == Tag.SKIP_PAGE) {
                                __jsp_tag_stack = null;
                                releaseTags(pageContext, __jsp_th30);
                                return;
                              }
                              __jsp_tag_stack = __jsp_th30.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsp_th30);
                              __jsp_th30.release();
                              bw.write(block16Bytes, block16);
                            } while (__jsp_th29.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                          } finally {
                            if (__jsp_eval_th29 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              bw = (ByteWriter) out;
                            }
                          }
                        }
                        if (__jsp_th29.doEndTag() == Tag.SKIP_PAGE) {
                          __jsp_tag_stack = null;
                          releaseTags(pageContext, __jsp_th29);
                          return;
                        }
                        __jsp_tag_stack = __jsp_th29.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsp_th29);
                        __jsp_th29.release();
                        bw.write(block22Bytes, block22);
                      } while (__jsp_th22.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                      if (__jsp_eval_th22 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        bw = (ByteWriter) out;
                      }
                    }
                  }
                  if (__jsp_th22.doEndTag() == Tag.SKIP_PAGE) {
                    __jsp_tag_stack = null;
                    releaseTags(pageContext, __jsp_th22);
                    return;
                  }
                  __jsp_tag_stack = __jsp_th22.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsp_th22);
                  __jsp_th22.release();
                  bw.write(block12Bytes, block12);

                  // Adds a new row with horizontal space 20 under the form, ahead of the command
                  // buttons. A true result means SKIP_PAGE was requested, and the page returns.
                  if(renderNewRowWithHspace20(request,response,pageContext,__jsp_tag_stack,__jsp_th21)) return;
                  bw.write(block23Bytes, block23);

                  // The "include" Element wraps the Back button, a separator icon and the Edit
                  // button, so they render as one button group in that order.
                  Element __jsp_th31 = null;
                  int __jsp_eval_th31 = Tag.SKIP_BODY;
                  if (__jsp_th31 == null) {
                    __jsp_th31 = new Element();
                    DependencyInjectionHelper.inject(pageContext, __jsp_th31);
                  }
                  __jsp_th31.setPageContext(pageContext);
                  __jsp_th31.setParent(__jsp_th21);
                  __jsp_th31.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                  __jsp_tag_stack = __jsp_th31;
                  __jsp_eval_th31 = __jsp_th31.doStartTag();
                  if (__jsp_eval_th31 != Tag.SKIP_BODY) {
                    try {
                      if (__jsp_eval_th31 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        bw = (ByteWriter) out;
                        __jsp_th31.setBodyContent((BodyContent) out);
                        __jsp_th31.doInitBody();
                      }
                      do {
                        bw.write(block16Bytes, block16);

                        // The Back button uses the return URL and tooltip taken from
                        // ReturnLocation earlier in the request.
                        ActionButton __jsp_th32 = null;
                        int __jsp_eval_th32 = Tag.SKIP_BODY;
                        if (__jsp_th32 == null) {
                          __jsp_th32 = new ActionButton();
                          DependencyInjectionHelper.inject(pageContext, __jsp_th32);
                        }
                        __jsp_th32.setPageContext(pageContext);
                        __jsp_th32.setParent(__jsp_th31);
                        __jsp_th32.setLabel(Text.BACK);
                        __jsp_th32.setTitle(backTitle);
                        __jsp_th32.setAction(backUrl);
                        __jsp_tag_stack = __jsp_th32;
                        __jsp_eval_th32 = __jsp_th32.doStartTag();
                        if (__jsp_th32.doEndTag() == Tag.SKIP_PAGE) {
                          __jsp_tag_stack = null;
                          releaseTags(pageContext, __jsp_th32);
                          return;
                        }
                        __jsp_tag_stack = __jsp_th32.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsp_th32);
                        __jsp_th32.release();
                        bw.write(block16Bytes, block16);

                        Element __jsp_th33 = null;
                        int __jsp_eval_th33 = Tag.SKIP_BODY;
                        if (__jsp_th33 == null) {
                          __jsp_th33 = new Element();
                          DependencyInjectionHelper.inject(pageContext, __jsp_th33);
                        }
                        __jsp_th33.setPageContext(pageContext);
                        __jsp_th33.setParent(__jsp_th31);
                        __jsp_th33.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                        __jsp_th33.setIcon(Icon.ICON_WIZ_SEP);
                        __jsp_tag_stack = __jsp_th33;
                        __jsp_eval_th33 = __jsp_th33.doStartTag();
                        if (__jsp_th33.doEndTag() == Tag.SKIP_PAGE) {
                          __jsp_tag_stack = null;
                          releaseTags(pageContext, __jsp_th33);
                          return;
                        }
                        __jsp_tag_stack = __jsp_th33.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsp_th33);
                        __jsp_th33.release();
                        bw.write(block16Bytes, block16);

                        // The Edit button issues EDIT_PROXY_SERVER against editUrl. That URL
                        // targets MANAGE_PROXY_SERVER with resourcename set to the Ref's full name
                        // and edit set to "true", so the same resource opens for editing.
                        ActionButton __jsp_th34 = null;
                        int __jsp_eval_th34 = Tag.SKIP_BODY;
                        if (__jsp_th34 == null) {
                          __jsp_th34 = new ActionButton();
                          DependencyInjectionHelper.inject(pageContext, __jsp_th34);
                        }
                        __jsp_th34.setPageContext(pageContext);
                        __jsp_th34.setParent(__jsp_th31);
                        __jsp_th34.setLabel(Text.EDIT);
                        __jsp_th34.setCommand(Actions.EDIT_PROXY_SERVER);
                        __jsp_th34.setAction(editUrl);
                        __jsp_tag_stack = __jsp_th34;
                        __jsp_eval_th34 = __jsp_th34.doStartTag();
                        if (__jsp_th34.doEndTag() == Tag.SKIP_PAGE) {
                          __jsp_tag_stack = null;
                          releaseTags(pageContext, __jsp_th34);
                          return;
                        }
                        __jsp_tag_stack = __jsp_th34.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsp_th34);
                        __jsp_th34.release();
                        bw.write(block12Bytes, block12);
                      } while (__jsp_th31.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                      if (__jsp_eval_th31 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        bw = (ByteWriter) out;
                      }
                    }
                  }
                  if (__jsp_th31.doEndTag() == Tag.SKIP_PAGE) {
                    __jsp_tag_stack = null;
                    releaseTags(pageContext, __jsp_th31);
                    return;
                  }
                  __jsp_tag_stack = __jsp_th31.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsp_th31);
                  __jsp_th31.release();
                  bw.write(block12Bytes, block12);

                  // A final new row under the form follows the button group. As with the other
                  // helpers, true means SKIP_PAGE, and the page returns at once.
                  if(renderNewRowAfterGroup(request,response,pageContext,__jsp_tag_stack,__jsp_th21)) return;
                  bw.write(block13Bytes, block13);
                } while (__jsp_th21.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              } finally {
                if (__jsp_eval_th21 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter) out;
                }
              }
            }
            if (__jsp_th21.doEndTag() == Tag.SKIP_PAGE) {
              __jsp_tag_stack = null;
              releaseTags(pageContext, __jsp_th21);
              return;
            }
            __jsp_tag_stack = __jsp_th21.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jsp_th21);
            __jsp_th21.release();
            bw.write(block0Bytes, block0);
          } while (__jsp_th16.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        } finally {
          if (__jsp_eval_th16 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
          }
        }
      }
      // Ending TaskLayout closes the main content. After release, the tracker returns to null
      // because the layout had no parent.
      if (__jsp_th16.doEndTag() == Tag.SKIP_PAGE) {
        __jsp_tag_stack = null;
        releaseTags(pageContext, __jsp_th16);
        return;
      }
      __jsp_tag_stack = __jsp_th16.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsp_th16);
      __jsp_th16.release();
      bw.write(block0Bytes, block0);

      // PageEnd is rendered last, outside the layout, through a helper that also reports SKIP_PAGE
      // by returning true.
      if(renderPageEnd(request,response,pageContext,__jsp_tag_stack,null)) return;
      bw.write(block1Bytes, block1);
    } catch (Throwable t) {
      // SkipPageException is swallowed, so output just stops without the error page. Any other
      // Throwable first unwinds pushed bodies back to oldOut, then releases the tag chain still
      // being tracked, then goes to handlePageException for the configured error page.
      if (!(t instanceof SkipPageException)){
        while(out != null && out != oldOut) out = pageContext.popBody();
        releaseTags(pageContext, __jsp_tag_stack);
        pageContext.handlePageException(t);
      }
    }
  }

  // Each render helper returns true when the tag asks to skip the rest of the page.
  private boolean renderNewRowWithHspace10(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __jsp_tag_stack, TaskLayout p) throws Throwable {

    // The writer and ByteWriter are taken from the page context, so when called inside a buffered
    // body they refer to the current BodyContent.
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;

    Element __jsp_th1 = null;
    int __jsp_eval_th1 = Tag.SKIP_BODY;
    if (__jsp_th1 == null) {
      __jsp_th1 = new Element();
      DependencyInjectionHelper.inject(pageContext, __jsp_th1);
    }
    __jsp_th1.setPageContext(pageContext);
    __jsp_th1.setParent(p);
    __jsp_th1.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    // The string "10" is parsed into an Integer for the horizontal space. The Element's parent is
    // the TaskLayout passed in.
    __jsp_th1.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
    __jsp_tag_stack = __jsp_th1;
    __jsp_eval_th1 = __jsp_th1.doStartTag();
    // On SKIP_PAGE the helper releases this Element and its ancestors and returns true, so the
    // caller must return without writing anything further.
    if (__jsp_th1.doEndTag() == Tag.SKIP_PAGE) {
      __jsp_tag_stack = null;
      releaseTags(pageContext, __jsp_th1);
      return true;
    }
    __jsp_tag_stack = __jsp_th1.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsp_th1);
    __jsp_th1.release();
    return false;
  }

  /**
   * Same shape as the other new-row helpers, but without a horizontal-space setting, giving a
   * plain row under the TaskLayout.
   */
  private boolean renderNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __jsp_tag_stack, TaskLayout p) throws Throwable {

    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;

    Element __jsp_th2 = null;
    int __jsp_eval_th2 = Tag.SKIP_BODY;
    if (__jsp_th2 == null) {
      __jsp_th2 = new Element();
      DependencyInjectionHelper.inject(pageContext, __jsp_th2);
    }
    __jsp_th2.setPageContext(pageContext);
    __jsp_th2.setParent(p);
    __jsp_th2.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __jsp_tag_stack = __jsp_th2;
    __jsp_eval_th2 = __jsp_th2.doStartTag();
    if (__jsp_th2.doEndTag() == Tag.SKIP_PAGE) {
      __jsp_tag_stack = null;
      releaseTags(pageContext, __jsp_th2);
      return true;
    }
    __jsp_tag_stack = __jsp_th2.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsp_th2);
    __jsp_th2.release();
    return false;
  }

  /**
   * Parent here is the SimpleFormTag, and the horizontal space is 20, twice the value used under
   * the TaskLayout.
   */
  private boolean renderNewRowWithHspace20(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __jsp_tag_stack, SimpleFormTag p) throws Throwable {

    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;

    Element __jsp_th3 = null;
    int __jsp_eval_th3 = Tag.SKIP_BODY;
    if (__jsp_th3 == null) {
      __jsp_th3 = new Element();
      DependencyInjectionHelper.inject(pageContext, __jsp_th3);
    }
    __jsp_th3.setPageContext(pageContext);
    __jsp_th3.setParent(p);
    __jsp_th3.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __jsp_th3.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
    __jsp_tag_stack = __jsp_th3;
    __jsp_eval_th3 = __jsp_th3.doStartTag();
    if (__jsp_th3.doEndTag() == Tag.SKIP_PAGE) {
      __jsp_tag_stack = null;
      releaseTags(pageContext, __jsp_th3);
      return true;
    }
    __jsp_tag_stack = __jsp_th3.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsp_th3);
    __jsp_th3.release();
    return false;
  }

  /**
   * A plain new row under the form, used after the button group. Its release logic is the same as
   * in the helpers above.
   */
  private boolean renderNewRowAfterGroup(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __jsp_tag_stack, SimpleFormTag p) throws Throwable {

    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;

    Element __jsp_th4 = null;
    int __jsp_eval_th4 = Tag.SKIP_BODY;
    if (__jsp_th4 == null) {
      __jsp_th4 = new Element();
      DependencyInjectionHelper.inject(pageContext, __jsp_th4);
    }
    __jsp_th4.setPageContext(pageContext);
    __jsp_th4.setParent(p);
    __jsp_th4.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __jsp_tag_stack = __jsp_th4;
    __jsp_eval_th4 = __jsp_th4.doStartTag();
    if (__jsp_th4.doEndTag() == Tag.SKIP_PAGE) {
      __jsp_tag_stack = null;
      releaseTags(pageContext, __jsp_th4);
      return true;
    }
    __jsp_tag_stack = __jsp_th4.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsp_th4);
    __jsp_th4.release();
    return false;
  }

  /**
   * PageEnd is always created with a null parent, whatever is passed as p. The caller passes null
   * anyway, and because the tag is top-level a SKIP_PAGE release covers only this tag.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __jsp_tag_stack, JspTag p) throws Throwable {

    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;

    PageEnd __jsp_th5 = null;
    int __jsp_eval_th5 = Tag.SKIP_BODY;
    if (__jsp_th5 == null) {
      __jsp_th5 = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, __jsp_th5);
    }
    __jsp_th5.setPageContext(pageContext);
    __jsp_th5.setParent(null);
    __jsp_tag_stack = __jsp_th5;
    __jsp_eval_th5 = __jsp_th5.doStartTag();
    if (__jsp_th5.doEndTag() == Tag.SKIP_PAGE) {
      __jsp_tag_stack = null;
      releaseTags(pageContext, __jsp_th5);
      return true;
    }
    __jsp_tag_stack = __jsp_th5.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsp_th5);
    __jsp_th5.release();
    return false;
  }
}
