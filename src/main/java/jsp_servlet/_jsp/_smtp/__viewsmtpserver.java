/*
 * Renders a read-only console page for one SMTP server resource taken from the HTTP session. The
 * page has a reload script, a metadata table, a configuration header, a framed form showing the
 * server URL, port and user name, and Back and Edit buttons. _jspService writes fixed HTML blocks,
 * encoded to UTF-8 once at class initialisation, between custom tags that it drives through the
 * classic tag lifecycle. It hands the layout rows, form rows and closing page tag to small private
 * helpers that return true when a tag ends the page. Other failures unwind pushed body writers,
 * release the open tags and go to the page context's error handling.
 */
package jsp_servlet._jsp._smtp;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.taglibs.core.ActionsHeaderTag;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.smtp.Actions;
import com.bea.alsb.console.smtp.SmtpServerObject;
import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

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
 * The fields declared here are all static and set during class initialisation. Concurrent requests
 * to the single servlet instance therefore share only read-only text blocks and the encoding flag,
 * while all per-request state lives in locals of _jspService and the helpers.
 */
public final class __viewsmtpserver extends JspBase implements StaleIndicator {


  /**
   * Tears down a tag and every ancestor reached through getParent, innermost first. It is used
   * when a tag ends the page or an exception aborts rendering. Every tag gets preDestroy, and
   * classic Tag instances also get release, with any exception swallowed so one failing tag cannot
   * stop the rest of the chain from being torn down. A null argument does nothing.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        final Tag tmp = (Tag) t;
        // The parent is read before release is called, so the walk can continue upward even if
        // release resets the tag's fields.
        t = ((Tag) t).getParent();
        try {
          tmp.release();
        }
        catch (Exception e) {
          /* ignore it */
        }
      }
      else {
        // Any JspTag that is not a classic Tag is treated as a SimpleTag, which has no release
        // method, so the walk only climbs past it. Any other JspTag implementation would make this
        // cast throw.
        t = ((SimpleTag) t).getParent();
      }
    }
  }

  /**
   * Casts the servlet context to StaleChecker, which this container's context must implement. It
   * then delegates to the static check so the same test can run without an instance.
   */
  public boolean _isStale() {
    final boolean _stale = _staticIsStale((StaleChecker) getServletConfig()
        .getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(StaleChecker sci) {
    // Asks the checker whether the page resource at this path no longer matches the recorded stamp
    // values. A true answer reports this page class as stale.
    if (sci.isResourceStale("/jsp/smtp/ViewSmtpServer.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

  /**
   * Set to false only inside toBytes, when the platform cannot encode UTF-8. It is handed to the
   * writer on every request together with the encoding name, so the writer learns whether the
   * block byte arrays were built.
   */
  private static boolean encodedBytesOk;
  /**
   * Interned name of the encoding used both to build the block byte arrays and as the writer's
   * initial encoding. It must agree with the charset in the Content-Type header set in
   * _jspService.
   */
  private static final String originalEncoding;

  static {
    // This block must stay above the blockN fields. Java runs static initialisers in source order,
    // and toBytes reads originalEncoding, which would still be null if the byte fields came first.
    // Moving this block later would also let encodedBytesOk = true overwrite a false already set
    // by toBytes.
    encodedBytesOk = true;
    originalEncoding = "UTF-8".intern();
  }

  /**
   * Encodes one fixed block once at class load, so requests do not re-encode it. On an unsupported
   * encoding it returns null and clears encodedBytesOk. The matching string is still written
   * alongside the null array, and the flag records that the bytes are unusable.
   */
  static private byte[] toBytes(final String block) {
    try {
      return block.getBytes(originalEncoding);
    }
    catch (UnsupportedEncodingException ex) {
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Each fixed text block has a String and a byte array encoded from it, and every bw.write call
   * below passes the matching pair together. Blocks 0 and 1 are plain line breaks reused between
   * many tags.
   */
  private static final String block0 = "\n\n";

  private static final byte[] block0Bytes = toBytes(block0);

  private static final String block1 = "\n";

  private static final byte[] block1Bytes = toBytes(block1);

  /**
   * Blocks 2, 3 and 4 wrap two printed values into one script. For example, if the modification
   * check returns false and the refresh URL is U, the output reads if(false){
   * document.location.href = 'U'; }, so the browser never reloads. With true, it navigates to U as
   * soon as the script runs.
   */
  private static final String block2 = "\n\n<script type=\"text/javascript\">\n     // reload page with session/core data, if necessary\n     if(";

  private static final byte[] block2Bytes = toBytes(block2);

  private static final String block3 = "){\n         document.location.href = '";

  private static final byte[] block3Bytes = toBytes(block3);

  private static final String block4 = "';\n     }\n\n</script>\n\n";

  private static final byte[] block4Bytes = toBytes(block4);

  private static final String block5 = "\n\n\n";

  private static final byte[] block5Bytes = toBytes(block5);

  /**
   * Whitespace and HTML comment blocks mark the sections of the output: the metadata table, the
   * view frame and the command buttons.
   */
  private static final String block6 = "\n\n   <!-- Meta data table     -->\n   ";

  private static final byte[] block6Bytes = toBytes(block6);

  private static final String block7 = "\n\n        ";

  private static final byte[] block7Bytes = toBytes(block7);

  private static final String block8 = "\n\n    ";

  private static final byte[] block8Bytes = toBytes(block8);

  private static final String block9 = "\n                         \n    ";

  private static final byte[] block9Bytes = toBytes(block9);

  private static final String block10 = "\n\n        <!--  view frame  -->\n        ";

  private static final byte[] block10Bytes = toBytes(block10);

  private static final String block11 = "\n            ";

  private static final byte[] block11Bytes = toBytes(block11);

  private static final String block12 = "\n\n            ";

  private static final byte[] block12Bytes = toBytes(block12);

  private static final String block13 = "\n        ";

  private static final byte[] block13Bytes = toBytes(block13);

  private static final String block14 = "\n\n\n        <!-- command buttons -->\n        ";

  private static final byte[] block14Bytes = toBytes(block14);

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Handles one request from top to bottom. It writes the reload script, reads the server from the
   * session, then opens PageStart and TaskLayout. Inside the layout come the metadata table, the
   * header, and the form with its frame and buttons, followed by PageEnd. Any tag whose doEndTag
   * returns SKIP_PAGE stops the rest of the output.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _parent = null;
    Object page = this;
    // Gets the page context with the error page path, session support on, an 8192-byte buffer and
    // auto-flush on. The handlePageException call in the catch block relies on that error page.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
        "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // start the page
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // Assumes the container's JspWriter is a ByteWriter. This cast sits outside the try, so a
    // failure here does not reach the error handling below.
    ByteWriter bw = (ByteWriter) out;
    bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Holds the writer at nesting depth zero. The catch block pops pushed bodies until out is back
    // to this writer.
    JspWriter _originalOut = out;
    // Creates a session when none exists, because both the server object and the back tooltip are
    // read from session state.
    HttpSession session = request.getSession(true);
    try {
      // These leading line-break blocks reproduce the page's blank lines ahead of the reload
      // script.
      bw.write(block0Bytes, block0);
      bw.write(block1Bytes, block1);
      bw.write(block0Bytes, block0);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block1Bytes, block1);
      bw.write(block2Bytes, block2);
      // Prints true or false as the condition of the script's if, so the reload happens only when
      // the request needs a resource modification check.
      out.print( String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)) );
      bw.write(block3Bytes, block3);
      // Refresh URL for the MANAGE_SMTP_SERVER action, printed between the single quotes opened by
      // block3 and closed by block4.
      out.print( String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, Actions.MANAGE_SMTP_SERVER)) );
      bw.write(block4Bytes, block4);

// get the SMTP server object from the session
SmtpServerObject server = (SmtpServerObject) session.getAttribute("smtp_server_object");
// If the session has no smtp_server_object attribute, server is null and this call throws. The
// catch block then passes the exception to the error page.
String fullName = server.getFullName();
// Builds the typed configuration reference for this server from the name parts of its full name.
// Its local name feeds both page titles, and its type id selects the metadata scripts.
Ref ref = Ref.makeRef("SMTPServer", Ref.getNames(fullName));

// URL that reopens this resource in edit mode, with resourcename set to the full name and edit set
// to true. It becomes the Edit button's action.
String editUrl = ActionUrl.getURL(pageContext, Actions.MANAGE_SMTP_SERVER, "resourcename", fullName, "edit", "true");
// The back URL and tooltip come from the return location recorded for this request and session,
// and they feed the Back button.
String backUrl = ReturnLocation.getBackToParentUrl(request);
Text backTitle = ReturnLocation.getBackToolTip(session);
// Assumes the server wraps an SmtpServerEntry; any other entry type throws here and goes to the
// error page. The entry supplies the description, URL, port and user name shown below.
SmtpServerEntry entry = (SmtpServerEntry) server.getEntry();
String description = entry.getDescription();
// Header title text localised for the request, with the server's local name filled in.
String actionHeaderTitle = SmtpServerText.SMTP_SERVER_CONFIGURATION_TITLE.get(request, ref.getLocalName());


      bw.write(block5Bytes, block5);
      {
        // PageStart is a top-level tag with a null parent and no body, so only doStartTag and
        // doEndTag run. It carries the browser title and the page id.
        PageStart __resource1 = null;
        int __result1 = 0;
        // The local was just set to null, so each request creates and injects a fresh tag instance
        // instead of reusing one.
        if (__resource1 == null) {
          __resource1 = new PageStart();
          DependencyInjectionHelper.inject(pageContext, __resource1);
        }
        __resource1.setPageContext(pageContext);
        __resource1.setParent(null);
        __resource1.setBrowserTitle(SmtpServerText.TITLE_SUMMARY_SMTP_SERVER1);
        __resource1.setJspId("SysAdmin_ViewSmtpServer");
        _parent = __resource1;
        __result1 = __resource1.doStartTag();
        // A SKIP_PAGE result from doEndTag ends the page. The tag chain is released and the method
        // returns without writing anything further.
        if (__resource1.doEndTag() == Tag.SKIP_PAGE) {
          _parent = null;
          _releaseTags(pageContext, __resource1);
          return;
        }
        // Moves _parent back to the enclosing tag, so a later exception releases the right chain.
        // Then it runs preDestroy and release on the finished tag.
        _parent = __resource1.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __resource1);
        __resource1.release();
      }
      bw.write(block0Bytes, block0);
      {
        // TaskLayout encloses the rest of the page content up to PageEnd. Its title and
        // description are empty strings converted to Object.
        TaskLayout __resource2 = null;
        int __result2 = 0;
        if (__resource2 == null) {
          __resource2 = new TaskLayout();
          DependencyInjectionHelper.inject(pageContext, __resource2);
        }
        __resource2.setPageContext(pageContext);
        __resource2.setParent(null);
        __resource2.setIcon(Icon.ICON_CLEAR);
        __resource2.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
        __resource2.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
        _parent = __resource2;
        __result2 = __resource2.doStartTag();
        // The body runs unless doStartTag returns SKIP_BODY. With EVAL_BODY_BUFFERED, output goes
        // to a pushed BodyContent that the tag receives before doInitBody, and bw is re-pointed so
        // the fixed blocks also land in that buffer.
        if (__result2 != Tag.SKIP_BODY) {
          try {
            if (__result2 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              bw = (ByteWriter) out;
              __resource2.setBodyContent((BodyContent) out);
              __resource2.doInitBody();
            }
            // The body repeats while doAfterBody returns EVAL_BODY_AGAIN. Each pass re-creates
            // every child tag from scratch.
            do {
              bw.write(block6Bytes, block6);
              {
                // Collapsible metadata table nested in the layout, titled with the server's local
                // name, with a small image, 100% width and no leading row.
                TaskTableTag __resource3 = null;
                int __result3 = 0;
                if (__resource3 == null) {
                  __resource3 = new TaskTableTag();
                  DependencyInjectionHelper.inject(pageContext, __resource3);
                }
                __resource3.setPageContext(pageContext);
                __resource3.setParent(__resource2);
                __resource3.setIcon(Icon.ICON_SMTP_SERVERS);
                __resource3.setTitle(SmtpServerText.TITLE_SUMMARY_SMTP_SERVER.get(request, ref.getLocalName()));
                __resource3.setDescription(JspRuntimeUtils.convertType("Test", Object.class, "description"));
                __resource3.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
                __resource3.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
                __resource3.setHspace((String) JspRuntimeUtils.convertType("100%", String.class, "hspace"));
                __resource3.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                // Attaches the Ajax request scripts for metadata of this reference's type.
                __resource3.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
                _parent = __resource3;
                __result3 = __resource3.doStartTag();
                if (__result3 != Tag.SKIP_BODY) {
                  try {
                    if (__result3 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.pushBody();
                      bw = (ByteWriter) out;
                      __resource3.setBodyContent((BodyContent) out);
                      __resource3.doInitBody();
                    }
                    do {
                      bw.write(block7Bytes, block7);
                      {
                        // Metadata reference entry for this server, showing the entry's
                        // description. It links through the resource reference URL and can be
                        // toggled.
                        ProjectExplorerReference __resource4 = null;
                        int __result4 = 0;
                        if (__resource4 == null) {
                          __resource4 = new ProjectExplorerReference();
                          DependencyInjectionHelper.inject(pageContext, __resource4);
                        }
                        __resource4.setPageContext(pageContext);
                        __resource4.setParent(__resource3);
                        __resource4.setName((String) JspRuntimeUtils.convertType("", String.class, "name"));
                        __resource4.setIcon(Icon.ICON_PAGE);
                        __resource4.setIconText(JspRuntimeUtils.convertType("", Object.class, "iconText"));
                        __resource4.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
                        __resource4.setTitleText(JspRuntimeUtils.convertType("", Object.class, "titleText"));
                        __resource4.setDescription(description);
                        __resource4.setRef(ref);
                        __resource4.setRefurl("/resources/ResourceReference");
                        __resource4.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                        _parent = __resource4;
                        __result4 = __resource4.doStartTag();
                        if (__resource4.doEndTag() == Tag.SKIP_PAGE) {
                          _parent = null;
                          _releaseTags(pageContext, __resource4);
                          return;
                        }
                        _parent = __resource4.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __resource4);
                        __resource4.release();
                      }
                      // When the table's body does not run, this block is skipped and only
                      // doEndTag is called for the table.
                      bw.write(block8Bytes, block8);
                    } while (__resource3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  } finally {
                    if (__result3 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.popBody();
                      bw = (ByteWriter) out;
                    }
                  }
                }
                // doEndTag runs whether or not the body was evaluated, matching the classic tag
                // lifecycle.
                if (__resource3.doEndTag() == Tag.SKIP_PAGE) {
                  _parent = null;
                  _releaseTags(pageContext, __resource3);
                  return;
                }
                _parent = __resource3.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __resource3);
                __resource3.release();
              }
              bw.write(block8Bytes, block8);
              // The helper returns true only after a row tag ended the page and its chain was
              // released, so all that remains here is to return.
              if (this.newRowSpacedInLayout(request, response, pageContext, _parent, __resource2)) {
                return;
              }
              bw.write(block8Bytes, block8);
              {
                // Header that introduces the configuration section, titled with the server's local
                // name and a fixed description.
                ActionsHeaderTag __resource5 = null;
                int __result5 = 0;
                if (__resource5 == null) {
                  __resource5 = new ActionsHeaderTag();
                  DependencyInjectionHelper.inject(pageContext, __resource5);
                }
                __resource5.setPageContext(pageContext);
                __resource5.setParent(__resource2);
                __resource5.setTitle(actionHeaderTitle);
                __resource5.setDescription(SmtpServerText.SMTP_SERVER_CONFIGURATION_DESC);
                _parent = __resource5;
                __result5 = __resource5.doStartTag();
                if (__resource5.doEndTag() == Tag.SKIP_PAGE) {
                  _parent = null;
                  _releaseTags(pageContext, __resource5);
                  return;
                }
                _parent = __resource5.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __resource5);
                __resource5.release();
              }
              bw.write(block9Bytes, block9);
              if (this.newRowPlainInLayout(request, response, pageContext, _parent, __resource2)) {
                return;
              }
              bw.write(block8Bytes, block8);
              {
                // Form named theform that submits to the MANAGE_SMTP_SERVER action at full width.
                // It holds both the read-only frame and the command buttons.
                SimpleFormTag __resource6 = null;
                int __result6 = 0;
                if (__resource6 == null) {
                  __resource6 = new SimpleFormTag();
                  DependencyInjectionHelper.inject(pageContext, __resource6);
                }
                __resource6.setPageContext(pageContext);
                __resource6.setParent(__resource2);
                __resource6.setAction(Actions.MANAGE_SMTP_SERVER);
                __resource6.setName("theform");
                __resource6.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                _parent = __resource6;
                __result6 = __resource6.doStartTag();
                if (__result6 != Tag.SKIP_BODY) {
                  try {
                    if (__result6 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.pushBody();
                      bw = (ByteWriter) out;
                      __resource6.setBodyContent((BodyContent) out);
                      __resource6.doInitBody();
                    }
                    do {
                      bw.write(block10Bytes, block10);
                      {
                        // View frame inside the form, with three labelled rows whose labels all
                        // take 15% of the width.
                        Frame __resource7 = null;
                        int __result7 = 0;
                        if (__resource7 == null) {
                          __resource7 = new Frame();
                          DependencyInjectionHelper.inject(pageContext, __resource7);
                        }
                        __resource7.setPageContext(pageContext);
                        __resource7.setParent(__resource6);
                        _parent = __resource7;
                        __result7 = __resource7.doStartTag();
                        if (__result7 != Tag.SKIP_BODY) {
                          try {
                            if (__result7 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              bw = (ByteWriter) out;
                              __resource7.setBodyContent((BodyContent) out);
                              __resource7.doInitBody();
                            }
                            do {
                              bw.write(block11Bytes, block11);
                              {
                                // This Element is the view variant imported above. The button
                                // group further down uses the form variant, named by its full
                                // package.
                                Element __resource8 = null;
                                int __result8 = 0;
                                if (__resource8 == null) {
                                  __resource8 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, __resource8);
                                }
                                __resource8.setPageContext(pageContext);
                                __resource8.setParent(__resource7);
                                __resource8.setLabel(SmtpServerText.LABEL_SMTP_SERVER_URL);
                                // Server URL read straight from the entry. The port and user name
                                // rows below follow the same pattern.
                                __resource8.setValue(entry.getServerURL());
                                __resource8.setLabelWidth((String) JspRuntimeUtils.convertType("15%", String.class, "labelWidth"));
                                _parent = __resource8;
                                __result8 = __resource8.doStartTag();
                                if (__resource8.doEndTag() == Tag.SKIP_PAGE) {
                                  _parent = null;
                                  _releaseTags(pageContext, __resource8);
                                  return;
                                }
                                _parent = __resource8.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __resource8);
                                __resource8.release();
                              }
                              bw.write(block12Bytes, block12);
                              {
                                Element __resource9 = null;
                                int __result9 = 0;
                                if (__resource9 == null) {
                                  __resource9 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, __resource9);
                                }
                                __resource9.setPageContext(pageContext);
                                __resource9.setParent(__resource7);
                                __resource9.setLabel(SmtpServerText.LABEL_SMTP_SERVER_PORT);
                                __resource9.setValue(entry.getPortNumber());
                                __resource9.setLabelWidth((String) JspRuntimeUtils.convertType("15%", String.class, "labelWidth"));
                                _parent = __resource9;
                                __result9 = __resource9.doStartTag();
                                if (__resource9.doEndTag() == Tag.SKIP_PAGE) {
                                  _parent = null;
                                  _releaseTags(pageContext, __resource9);
                                  return;
                                }
                                _parent = __resource9.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __resource9);
                                __resource9.release();
                              }
                              bw.write(block12Bytes, block12);
                              {
                                Element __resource10 = null;
                                int __result10 = 0;
                                if (__resource10 == null) {
                                  __resource10 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, __resource10);
                                }
                                __resource10.setPageContext(pageContext);
                                __resource10.setParent(__resource7);
                                __resource10.setLabel(SmtpServerText.LABEL_SMTP_SERVER_USER_NAME);
                                __resource10.setValue(entry.getUsername());
                                __resource10.setLabelWidth((String) JspRuntimeUtils.convertType("15%", String.class, "labelWidth"));
                                _parent = __resource10;
                                __result10 = __resource10.doStartTag();
                                if (__resource10.doEndTag() == Tag.SKIP_PAGE) {
                                  _parent = null;
                                  _releaseTags(pageContext, __resource10);
                                  return;
                                }
                                _parent = __resource10.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __resource10);
                                __resource10.release();
                              }
                              bw.write(block7Bytes, block7);
                            } while (__resource7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            if (__result7 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              bw = (ByteWriter) out;
                            }
                          }
                        }
                        if (__resource7.doEndTag() == Tag.SKIP_PAGE) {
                          _parent = null;
                          _releaseTags(pageContext, __resource7);
                          return;
                        }
                        _parent = __resource7.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __resource7);
                        __resource7.release();
                      }
                      bw.write(block13Bytes, block13);
                      // Spaced row between the frame and the buttons; like every helper here, it
                      // returns true once the page has ended.
                      if (this.newRowSpacedInForm(request, response, pageContext, _parent, __resource6)) {
                        return;
                      }
                      bw.write(block14Bytes, block14);
                      {
                        // Form element of type include that groups the Back button, a separator
                        // icon and the Edit button in one row.
                        com.bea.alsb.console.common.taglibs.form.Element __resource20 = null;
                        int __result20 = 0;
                        if (__resource20 == null) {
                          __resource20 = new com.bea.alsb.console.common.taglibs.form.Element();
                          DependencyInjectionHelper.inject(pageContext, __resource20);
                        }
                        __resource20.setPageContext(pageContext);
                        __resource20.setParent(__resource6);
                        __resource20.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                        _parent = __resource20;
                        __result20 = __resource20.doStartTag();
                        if (__result20 != Tag.SKIP_BODY) {
                          try {
                            if (__result20 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              bw = (ByteWriter) out;
                              __resource20.setBodyContent((BodyContent) out);
                              __resource20.doInitBody();
                            }
                            do {
                              bw.write(block12Bytes, block12);
                              {
                                // Back button that goes to the parent location computed before
                                // rendering, with the session's tooltip.
                                ActionButton __resource21 = null;
                                int __result21 = 0;
                                if (__resource21 == null) {
                                  __resource21 = new ActionButton();
                                  DependencyInjectionHelper.inject(pageContext, __resource21);
                                }
                                __resource21.setPageContext(pageContext);
                                __resource21.setParent(__resource20);
                                __resource21.setLabel(Text.BACK);
                                __resource21.setTitle(backTitle);
                                __resource21.setAction(backUrl);
                                _parent = __resource21;
                                __result21 = __resource21.doStartTag();
                                if (__resource21.doEndTag() == Tag.SKIP_PAGE) {
                                  _parent = null;
                                  _releaseTags(pageContext, __resource21);
                                  return;
                                }
                                _parent = __resource21.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __resource21);
                                __resource21.release();
                              }
                              bw.write(block12Bytes, block12);
                              {
                                // Separator icon placed between the two buttons.
                                com.bea.alsb.console.common.taglibs.form.Element __resource22 = null;
                                int __result22 = 0;
                                if (__resource22 == null) {
                                  __resource22 = new com.bea.alsb.console.common.taglibs.form.Element();
                                  DependencyInjectionHelper.inject(pageContext, __resource22);
                                }
                                __resource22.setPageContext(pageContext);
                                __resource22.setParent(__resource20);
                                __resource22.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                                __resource22.setIcon(Icon.ICON_WIZ_SEP);
                                _parent = __resource22;
                                __result22 = __resource22.doStartTag();
                                if (__resource22.doEndTag() == Tag.SKIP_PAGE) {
                                  _parent = null;
                                  _releaseTags(pageContext, __resource22);
                                  return;
                                }
                                _parent = __resource22.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __resource22);
                                __resource22.release();
                              }
                              bw.write(block12Bytes, block12);
                              {
                                // Edit button that issues the EDIT_SMTP_SERVER command against
                                // editUrl, which reopens this server in edit mode.
                                ActionButton __resource23 = null;
                                int __result23 = 0;
                                if (__resource23 == null) {
                                  __resource23 = new ActionButton();
                                  DependencyInjectionHelper.inject(pageContext, __resource23);
                                }
                                __resource23.setPageContext(pageContext);
                                __resource23.setParent(__resource20);
                                __resource23.setLabel(Text.EDIT);
                                __resource23.setCommand(Actions.EDIT_SMTP_SERVER);
                                __resource23.setAction(editUrl);
                                _parent = __resource23;
                                __result23 = __resource23.doStartTag();
                                if (__resource23.doEndTag() == Tag.SKIP_PAGE) {
                                  _parent = null;
                                  _releaseTags(pageContext, __resource23);
                                  return;
                                }
                                _parent = __resource23.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __resource23);
                                __resource23.release();
                              }
                              bw.write(block7Bytes, block7);
                            } while (__resource20.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            if (__result20 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              bw = (ByteWriter) out;
                            }
                          }
                        }
                        if (__resource20.doEndTag() == Tag.SKIP_PAGE) {
                          _parent = null;
                          _releaseTags(pageContext, __resource20);
                          return;
                        }
                        _parent = __resource20.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __resource20);
                        __resource20.release();
                      }
                      bw.write(block7Bytes, block7);
                      // Plain row that closes the form content.
                      if (this.newRowPlainInForm(request, response, pageContext, _parent, __resource6)) {
                        return;
                      }
                      bw.write(block8Bytes, block8);
                    } while (__resource6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  } finally {
                    if (__result6 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.popBody();
                      bw = (ByteWriter) out;
                    }
                  }
                }
                if (__resource6.doEndTag() == Tag.SKIP_PAGE) {
                  _parent = null;
                  _releaseTags(pageContext, __resource6);
                  return;
                }
                _parent = __resource6.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __resource6);
                __resource6.release();
              }
              bw.write(block0Bytes, block0);
            } while (__resource2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (__result2 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              bw = (ByteWriter) out;
            }
          }
        }
        if (__resource2.doEndTag() == Tag.SKIP_PAGE) {
          _parent = null;
          _releaseTags(pageContext, __resource2);
          return;
        }
        _parent = __resource2.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __resource2);
        __resource2.release();
      }
      bw.write(block0Bytes, block0);
      // Emits PageEnd after TaskLayout has fully closed. A true result means the page ended inside
      // PageEnd.
      if (this.writePageEnd(request, response, pageContext, _parent, null)) {
        return;
      }
      bw.write(block1Bytes, block1);
    } catch (Throwable __allExceptions) {
      // SkipPageException ends the page quietly, without unwinding writers, releasing tags or
      // showing the error page.
      if (!(__allExceptions instanceof SkipPageException)) {
        // Pops every BodyContent still pushed by an unfinished buffered tag, so the error output
        // goes to the page's base writer.
        while ((out != null) && (out != _originalOut)) {
          out = pageContext.popBody();
        }
        // Releases the innermost tag still open, as tracked by _parent, together with all its
        // ancestors.
        _releaseTags(pageContext, _parent);
        // Forwards to the error page configured for this page context, or rethrows when the
        // response can no longer be redirected.
        pageContext.handlePageException(__allExceptions);
      }
    }
  }

  /**
   * Emits a new-row element with an hspace of 10 under the TaskLayout. It returns true after
   * releasing the row tag's chain when doEndTag asks to skip the page, and false otherwise.
   * Assigning _parent here changes only this local copy; the caller's _parent still points at the
   * tag it last set.
   */
  private boolean newRowSpacedInLayout(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag _parent, final TaskLayout parent)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;

    {
      com.bea.alsb.console.common.taglibs.form.Element __resource11 = null;
      int __result11 = 0;
      if (__resource11 == null) {
        __resource11 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext, __resource11);
      }
      __resource11.setPageContext(pageContext);
      __resource11.setParent(parent);
      __resource11.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
      __resource11.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
      _parent = __resource11;
      __result11 = __resource11.doStartTag();
      if (__resource11.doEndTag() == Tag.SKIP_PAGE) {
        _parent = null;
        _releaseTags(pageContext, __resource11);
        return true;
      }
      _parent = __resource11.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __resource11);
      __resource11.release();
    }
    return false;
  }

  /**
   * Same as newRowSpacedInLayout, but the row element under the TaskLayout has no hspace.
   */
  private boolean newRowPlainInLayout(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag _parent, final TaskLayout parent)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;

    {
      com.bea.alsb.console.common.taglibs.form.Element __resource12 = null;
      int __result12 = 0;
      if (__resource12 == null) {
        __resource12 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext, __resource12);
      }
      __resource12.setPageContext(pageContext);
      __resource12.setParent(parent);
      __resource12.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
      _parent = __resource12;
      __result12 = __resource12.doStartTag();
      if (__resource12.doEndTag() == Tag.SKIP_PAGE) {
        _parent = null;
        _releaseTags(pageContext, __resource12);
        return true;
      }
      _parent = __resource12.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __resource12);
      __resource12.release();
    }
    return false;
  }

  /**
   * Emits a new-row element with an hspace of 20 under the SimpleFormTag. It returns true only
   * when that element's doEndTag returned SKIP_PAGE, after releasing its chain.
   */
  private boolean newRowSpacedInForm(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag _parent, final SimpleFormTag parent)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;

    {
      com.bea.alsb.console.common.taglibs.form.Element __resource13 = null;
      int __result13 = 0;
      if (__resource13 == null) {
        __resource13 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext, __resource13);
      }
      __resource13.setPageContext(pageContext);
      __resource13.setParent(parent);
      __resource13.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
      __resource13.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
      _parent = __resource13;
      __result13 = __resource13.doStartTag();
      if (__resource13.doEndTag() == Tag.SKIP_PAGE) {
        _parent = null;
        _releaseTags(pageContext, __resource13);
        return true;
      }
      _parent = __resource13.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __resource13);
      __resource13.release();
    }
    return false;
  }

  /**
   * Emits a plain new-row element with no hspace under the form. Its true and false results mean
   * the same as in the other row helpers.
   */
  private boolean newRowPlainInForm(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag _parent, final SimpleFormTag parent)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;

    {
      com.bea.alsb.console.common.taglibs.form.Element __resource14 = null;
      int __result14 = 0;
      if (__resource14 == null) {
        __resource14 = new com.bea.alsb.console.common.taglibs.form.Element();
        DependencyInjectionHelper.inject(pageContext, __resource14);
      }
      __resource14.setPageContext(pageContext);
      __resource14.setParent(parent);
      __resource14.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
      _parent = __resource14;
      __result14 = __resource14.doStartTag();
      if (__resource14.doEndTag() == Tag.SKIP_PAGE) {
        _parent = null;
        _releaseTags(pageContext, __resource14);
        return true;
      }
      _parent = __resource14.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __resource14);
      __resource14.release();
    }
    return false;
  }

  /**
   * Closes the page with a PageEnd tag at the top level, setting its parent to null and ignoring
   * the parent argument. It returns true when PageEnd ends the page, which stops _jspService
   * before the final line break.
   */
  private boolean writePageEnd(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag _parent, final JspTag parent)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;

    {
      PageEnd __resource25 = null;
      int __result25 = 0;
      if (__resource25 == null) {
        __resource25 = new PageEnd();
        DependencyInjectionHelper.inject(pageContext, __resource25);
      }
      __resource25.setPageContext(pageContext);
      __resource25.setParent(null);
      _parent = __resource25;
      __result25 = __resource25.doStartTag();
      if (__resource25.doEndTag() == Tag.SKIP_PAGE) {
        _parent = null;
        _releaseTags(pageContext, __resource25);
        return true;
      }
      _parent = __resource25.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __resource25);
      __resource25.release();
    }
    return false;
  }

}
