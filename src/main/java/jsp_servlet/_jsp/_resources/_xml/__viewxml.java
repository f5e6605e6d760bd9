/*
 * Renders an HTML page that shows one XML resource taken from the session: its stored XML text in
 * a read-only multiline field, its description and reference in a metadata table, Back and Edit
 * buttons, and any status messages for it. _jspService writes fixed markup blocks in document
 * order, prints computed values between them, and drives a nest of custom tags; each tag is
 * created, configured, started, ended and released in turn. The newRow and pageEnd helpers handle
 * one bodiless tag each and return true when that tag asks to skip the rest of the page, and the
 * caller then returns at once. The request reads the session attribute "object" and stores
 * "resourceref". _isStale and _staticIsStale let the container decide whether the page source or
 * its included message fragment changed.
 */
package jsp_servlet._jsp._resources._xml;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xml.Actions;
import com.bea.alsb.console.resources.xml.Constants;
import com.bea.alsb.console.resources.xml.UIHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.XmlEntryDocument;
import com.bea.wli.sb.util.Refs;

import java.io.IOException;
import java.util.ArrayList;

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
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * The page servlet for the XML view. The container calls _jspService once per request and _isStale
 * when checking whether to reload. Static fields hold the markup blocks, which are encoded once
 * when the class loads and shared by all requests.
 */
public final class __viewxml extends JspBase implements StaleIndicator {
  // walks up the parent chain, releasing each tag on the way
  private static void _releaseTags(PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    // A null tag ends the recursion. The top-level tags here (PageStart, TaskLayout, PageEnd) get
    // a null parent, so a walk from a nested tag stops after reaching one of them. A null current
    // tag from the catch block in _jspService means there is nothing to release.
    if (t == null) return;
    // preDestroy runs before release for both tag kinds, the same order the normal path in
    // _jspService uses.
    DependencyInjectionHelper.preDestroy(pageContext, t);
    if (t instanceof Tag) {
      Tag th = (Tag) t;
      // The parent is read before release() so the walk can still move upward if release() clears
      // the tag's fields.
      t = ((Tag) t).getParent();
      try {
        // A failure while releasing one tag is ignored so that the ancestors above it are still
        // released.
        th.release();
      } catch (Exception e) {}
    } else {
      // A SimpleTag has no release method in the tag API, so only its parent is taken. preDestroy
      // has already run for it above.
      t = ((SimpleTag) t).getParent();
    }
    _releaseTags(pageContext, t);
  }

  /**
   * Casts the servlet context to the container's StaleChecker, which requires the context to
   * implement that interface. The answer comes from _staticIsStale.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Checks the page source first and then the included status-message fragment, and returns true
   * as soon as either is reported stale. Each call passes the resource path together with the
   * recorded values that the checker compares against. false means neither changed.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/jsp/resources/xml/ViewXml.jsp", 1354205244000L,
                                "10.3.6.0",
                                "PST8PDT")) {
      return true;
    }
    if (checker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L,
                                "10.3.6.0",
                                "PST8PDT")) {
      return true;
    }
    return false;
  }

  /**
   * Cleared by getBytes if the charset is not supported. _jspService hands this flag to the writer
   * so it can tell whether the pre-encoded byte arrays can be used.
   */
  private static boolean encodedBytesOk = true;
  /**
   * The charset for every pre-encoded block and for the writer's initial encoding. It matches the
   * charset named in the Content-Type header that each request sets.
   */
  private static final String originalEncoding = "UTF-8".intern();

  /**
   * Encodes one fixed markup string while the class loads. If the charset is missing it returns
   * null and records the failure in encodedBytesOk rather than throwing from static
   * initialization.
   */
  private static byte[] getBytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }
  /**
   * Each blockN holds fixed page markup, and blockNBytes holds the same text already encoded as
   * UTF-8. Writes pass both, so the writer can copy the bytes directly or fall back to the string.
   */
  private static final String block0 = "\n\n";
  private static final byte[] block0Bytes = getBytes("\n\n");
  private static final String block1 = "\n";
  private static final byte[] block1Bytes = getBytes("\n");
  /**
   * block2 to block4 form a redirect script. The value printed between block2 and block3 becomes
   * the if condition, and the URL printed between block3 and block4 becomes the new document
   * location.
   */
  private static final String block2 = "\n\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
  private static final byte[] block2Bytes = getBytes("\n\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(");
  private static final String block3 = "){\n        document.location.href = '";
  private static final byte[] block3Bytes = getBytes("){\n        document.location.href = '");
  private static final String block4 = "';\n    }\n\n</script>\n";
  private static final byte[] block4Bytes = getBytes("';\n    }\n\n</script>\n");
  /**
   * block5 and block6 wrap a refreshWindow script function around this page's own URL, which is
   * printed between them. The function fires that URL as an href event.
   */
  private static final String block5 = "\n<script type=\"text/javascript\">\n    function refreshWindow(type){\n        FireUrlHrefEvent('";
  private static final byte[] block5Bytes = getBytes("\n<script type=\"text/javascript\">\n    function refreshWindow(type){\n        FireUrlHrefEvent('");
  private static final String block6 = "')\n    }\n</script>\n";
  private static final byte[] block6Bytes = getBytes("')\n    }\n</script>\n");
  private static final String block7 = "\n\n   <!-- Meta data table     -->\n   ";
  private static final byte[] block7Bytes = getBytes("\n\n   <!-- Meta data table     -->\n   ");
  private static final String block8 = "\n\n        ";
  private static final byte[] block8Bytes = getBytes("\n\n        ");
  private static final String block9 = "\n\n    ";
  private static final byte[] block9Bytes = getBytes("\n\n    ");
  private static final String block10 = "\n\n   ";
  private static final byte[] block10Bytes = getBytes("\n\n   ");
  private static final String block11 = "\n   \n    ";
  private static final byte[] block11Bytes = getBytes("\n   \n    ");
  private static final String block12 = "\n\n        <!--  view frame  -->\n        ";
  private static final byte[] block12Bytes = getBytes("\n\n        <!--  view frame  -->\n        ");
  private static final String block13 = "\n\n            <!-- the XML document content -->\n            ";
  private static final byte[] block13Bytes = getBytes("\n\n            <!-- the XML document content -->\n            ");
  private static final String block14 = "\n                ";
  private static final byte[] block14Bytes = getBytes("\n                ");
  private static final String block15 = "\n            ";
  private static final byte[] block15Bytes = getBytes("\n            ");
  private static final String block16 = "\n\n        <!-- command buttons -->\n        ";
  private static final byte[] block16Bytes = getBytes("\n\n        <!-- command buttons -->\n        ");
  private static final String block17 = "\n\n            ";
  private static final byte[] block17Bytes = getBytes("\n\n            ");
  private static final String block18 = "\n        ";
  private static final byte[] block18Bytes = getBytes("\n        ");
  /**
   * block19 to block24 build the status-message script. The div id and table id are printed after
   * block19 and block20. block22 and block23 surround each message pushed into additionalMessages.
   * block24 calls appendStatusMessage only when the array is not empty.
   */
  private static final String block19 = "<script type=\"text/javascript\">\n    var divId = '";
  private static final byte[] block19Bytes = getBytes("<script type=\"text/javascript\">\n    var divId = '");
  private static final String block20 = "';\n    var tableId = '";
  private static final byte[] block20Bytes = getBytes("';\n    var tableId = '");
  private static final String block21 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
  private static final byte[] block21Bytes = getBytes("';\n    var additionalMessages = new Array();\n    var index = 0;\n    ");
  private static final String block22 = "\n                additionalMessages[index++] = '";
  private static final byte[] block22Bytes = getBytes("\n                additionalMessages[index++] = '");
  private static final String block23 = "';\n    ";
  private static final byte[] block23Bytes = getBytes("';\n    ");
  private static final String block24 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
  private static final byte[] block24Bytes = getBytes("\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n");

  private static JspFunctionMapper functionMapper;

  static {
    // Obtained once when the class loads and shared by every request.
    functionMapper = JspFunctionMapper.getInstance();
  }

  /**
   * Writes the whole page in document order: the reload and refresh scripts, PageStart, a
   * TaskLayout body holding the metadata table, the actions header and the form with the XML
   * field, buttons, hidden name and message script, then PageEnd. When a tag returns SKIP_PAGE,
   * the method releases that tag's chain and returns without further output. Any other throwable
   * goes to the catch block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    Tag __currentTag = null;
    Object page = this;
    JspFactory __jspxFactory = JspFactory.getDefaultFactory();
    // Gets a page context with ErrorPage.jsp as the error page, session use enabled, an 8192-byte
    // buffer and autoflush on. Exceptions passed to handlePageException below go to that error
    // page.
    PageContext pageContext = __jspxFactory.getPageContext(this, request, response,
      "/jsp/main/ErrorPage.jsp", true, 8192, true);
    JspWriter out = null;
    ByteWriter __bw = null;
    // Set before any output, so the browser decodes the bytes with the same charset used to encode
    // the blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The cast requires the page writer to implement ByteWriter, which the pre-encoded block
    // writes depend on.
    __bw = (ByteWriter) out;
    // Tells the writer which charset the blocks were encoded with and whether that encoding
    // succeeded.
    __bw.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
    // Kept so the catch block can pop body buffers until out is back at this top-level writer.
    JspWriter __originalOut = out;
    // Creates a session if none exists, because the page both reads and writes session attributes.
    HttpSession session = request.getSession(true);

    try {
      __bw.write(block0Bytes, block0);

      __bw.write(block0Bytes, block0);

      __bw.write(block1Bytes, block1);

      __bw.write(block1Bytes, block1);

      __bw.write(block1Bytes, block1);

      __bw.write(block1Bytes, block1);

      __bw.write(block0Bytes, block0);

      __bw.write(block2Bytes, block2);
      // Prints true or false as the script's if condition, so the browser redirects only when
      // ResourceHelper reports that a modification check is required for this request.
      out.print( String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)) );
      __bw.write(block3Bytes, block3);
      // The redirect target, built for the view-XML action so that the reload returns to this view
      // with fresh session data.
      out.print( String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, com.bea.alsb.console.resources.xml.Actions.ACTION_VIEW_XML)) );
      __bw.write(block4Bytes, block4);

        StatusMessage[] statusMsgs = null;
        // Precondition: the session holds a ResourceObject under "object" whose entry is an
        // XmlEntryDocument. If it does not, the cast or the call throws, and the exception reaches
        // the catch block and the error page.
        ResourceObject object = (ResourceObject) session.getAttribute("object");
        XmlEntryDocument xmlDoc = (XmlEntryDocument) object.getEntry();
        XmlEntryDocument.XmlEntry xmlEntry = xmlDoc.getXmlEntry();
        //make the reference
        Ref ref = Refs.makeXmlRef( Refs.makeParentRef(object.getFullName()), Ref.getLocalNamePart(object.getFullName()) );
        // Stored under "resourceref" so the reference remains available to later requests in this
        // session.
        session.setAttribute("resourceref", ref);
        
        // If the entry has no description set, a localized placeholder text is used instead, so
        // the reference tag receives text rather than an unset value.
        String description = xmlEntry.isSetDescription() ? xmlEntry.getDescription() : Constants.TEXT_RESOURCE_NO_DESC.get(request);
        String xmlText = xmlEntry.getXmlContent();   
        // Holds one HTML fragment per status message. The fragments are written later as
        // additionalMessages entries in the status script.
        ArrayList<String> mandatoryList = new ArrayList<String>();
        // EMPTY_MESSAGES is null, so the check below compares the returned array against null.
        final StatusMessage[] EMPTY_MESSAGES = null;
        String status_message_html = null;
        //retrieve any status messages for display
        statusMsgs = UIHelper.getXmlStatusMsgs(object.getFullName(), request);
        if (statusMsgs != EMPTY_MESSAGES)
        {
          for (StatusMessage status_msg : statusMsgs)
          {
              // Each StatusMessage becomes one HTML fragment through Utils, and the fragments are
              // added in the order the array returns them.
              status_message_html = Utils.makeStatusMessageHtml(request, status_msg);
              mandatoryList.add(status_message_html);
          }
        }
        
        //handle "back" action
        final String okUrl = ReturnLocation.getBackToParentUrl(request);
        final Text backTitle = ReturnLocation.getBackToolTip(session);
        // This view's own URL for the resource, printed into refreshWindow so that the function
        // reloads this same page.
        final String thisUrl = ResourceHelper.getViewResourceUrl(ref, pageContext, -1, null);
      
      __bw.write(block5Bytes, block5);
      out.print( String.valueOf(thisUrl) );
      __bw.write(block6Bytes, block6);

      // PageStart has no body. doStartTag runs, then doEndTag decides whether the rest of the page
      // is skipped.
      com.bea.alsb.console.common.taglibs.core.PageStart __JspTag0 = null;
      int __JspTagEvalDoStart0=0;

        if (__JspTag0 == null){
          __JspTag0 = new com.bea.alsb.console.common.taglibs.core.PageStart();
          DependencyInjectionHelper.inject(pageContext, __JspTag0);
        }
        __JspTag0.setPageContext(pageContext);
        __JspTag0.setParent(null);

        // Sets the browser window title and the page id for this view.
        __JspTag0.setBrowserTitle(Constants.TEXT_VIEW_XML_TITLE1);

        __JspTag0.setJspId("Resources_ViewXmlDocument");

        __currentTag = __JspTag0;
        __JspTagEvalDoStart0 = __JspTag0.doStartTag();
        // SKIP_PAGE from doEndTag stops all further output. The tag is released through the parent
        // walk before returning, and __currentTag is cleared so the catch block does not release
        // it again.
        if (__JspTag0.doEndTag() == Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __JspTag0);
          return;
        }
        // On the normal path, __currentTag moves back to the parent (null for this top-level tag)
        // before preDestroy and release. A later failure therefore releases only the tags still
        // active.
        __currentTag = __JspTag0.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __JspTag0);
        __JspTag0.release();

      __bw.write(block0Bytes, block0);

      // TaskLayout encloses everything up to PageEnd. Its body runs in a do-while loop that
      // repeats while doAfterBody returns EVAL_BODY_AGAIN.
      com.bea.alsb.console.common.taglibs.core.TaskLayout __JspTag1 = null;
      int __JspTagEvalDoStart1=0;

        if (__JspTag1 == null){
          __JspTag1 = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
          DependencyInjectionHelper.inject(pageContext, __JspTag1);
        }
        __JspTag1.setPageContext(pageContext);
        __JspTag1.setParent(null);

        __JspTag1.setIcon(Icon.ICON_CLEAR);

        // Title and description are empty strings converted to Object. The visible headings come
        // from the nested table and header tags.
        __JspTag1.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));

        __JspTag1.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));

        __currentTag = __JspTag1;
        __JspTagEvalDoStart1 = __JspTag1.doStartTag();
        // The body is written unless doStartTag returns SKIP_BODY. In that case the code goes
        // straight to doEndTag.
        if (__JspTagEvalDoStart1 != Tag.SKIP_BODY) {
          BodyContent __bc1;
          try {
            // For EVAL_BODY_BUFFERED, a new BodyContent is pushed and both out and __bw switch to
            // it, so every write in the body lands in the buffer the tag receives. For other
            // results, writes go straight to the current writer.
            if (__JspTagEvalDoStart1 == BodyTag.EVAL_BODY_BUFFERED) {
              out = __bc1 = pageContext.pushBody();
              __bw = (ByteWriter)__bc1;
              __JspTag1.setBodyContent(__bc1);
              __JspTag1.doInitBody();
            }
            // The body is written once per pass. For example, if doAfterBody returns
            // EVAL_BODY_AGAIN once and then something else, the metadata table, header and form
            // are written twice.
            do {
              __bw.write(block7Bytes, block7);

              // The metadata table, titled with the resource reference's full name and holding the
              // reference tag.
              com.bea.alsb.console.common.taglibs.table.TaskTableTag __JspTag2 = null;
              int __JspTagEvalDoStart2=0;

                if (__JspTag2 == null){
                  __JspTag2 = new com.bea.alsb.console.common.taglibs.table.TaskTableTag();
                  DependencyInjectionHelper.inject(pageContext, __JspTag2);
                }
                __JspTag2.setPageContext(pageContext);
                __JspTag2.setParent(__JspTag1);

                __JspTag2.setIcon(Icon.ICON_RESOURCES_XML);

                __JspTag2.setTitle(Constants.TEXT_VIEW_XML_TITLE.get(request, ref.getFullName()));

                __JspTag2.setDescription(Constants.TEXT_VIEW_XML_DESC);

                // These Boolean and Integer attributes are parsed from literal strings at request
                // time, so nostartrow, smallimage and toggle are all true here.
                __JspTag2.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));

                __JspTag2.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));

                __JspTag2.setHspace((String) JspRuntimeUtils.convertType("100%", java.lang.String.class, "hspace"));

                __JspTag2.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));

                // The table's asynchronous metadata scripts are chosen by the reference's type id.
                __JspTag2.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId() ));

                __currentTag = __JspTag2;
                __JspTagEvalDoStart2 = __JspTag2.doStartTag();
                if (__JspTagEvalDoStart2 != Tag.SKIP_BODY) {
                  BodyContent __bc2;
                  try {
                    if (__JspTagEvalDoStart2 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = __bc2 = pageContext.pushBody();
                      __bw = (ByteWriter)__bc2;
                      __JspTag2.setBodyContent(__bc2);
                      __JspTag2.doInitBody();
                    }
                    do {
                      __bw.write(block8Bytes, block8);
                      // Writes a row-break element under the table tag. A true return means that
                      // element ended with SKIP_PAGE, and this method returns with no further
                      // output.
                      if (newRow3(request, response, pageContext, __currentTag, __JspTag2)) return;
                      __bw.write(block8Bytes, block8);

                      com.bea.alsb.console.taglibs.projects.ProjectExplorerReference __JspTag3 = null;
                      int __JspTagEvalDoStart3=0;

                        if (__JspTag3 == null){
                          __JspTag3 = new com.bea.alsb.console.taglibs.projects.ProjectExplorerReference();
                          DependencyInjectionHelper.inject(pageContext, __JspTag3);
                        }
                        __JspTag3.setPageContext(pageContext);
                        __JspTag3.setParent(__JspTag2);

                        // Only description, ref, refurl and toggle carry values for the reference
                        // tag. The name, icon text, title and title text are empty strings.
                        __JspTag3.setName((String) JspRuntimeUtils.convertType("", java.lang.String.class, "name"));

                        __JspTag3.setIcon(Icon.ICON_PAGE);

                        __JspTag3.setIconText(JspRuntimeUtils.convertType("", java.lang.Object.class, "iconText"));

                        __JspTag3.setTitle(JspRuntimeUtils.convertType("", java.lang.Object.class, "title"));

                        __JspTag3.setTitleText(JspRuntimeUtils.convertType("", java.lang.Object.class, "titleText"));

                        __JspTag3.setDescription(description);

                        // The same ref that was stored in the session, so the table shows the
                        // resource that the view describes.
                        __JspTag3.setRef(ref);

                        __JspTag3.setRefurl("/resources/ResourceReference");

                        __JspTag3.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));

                        __currentTag = __JspTag3;
                        __JspTagEvalDoStart3 = __JspTag3.doStartTag();
                        if (__JspTag3.doEndTag() == Tag.SKIP_PAGE) {
                          __currentTag = null;
                          _releaseTags(pageContext, __JspTag3);
                          return;
                        }
                        __currentTag = __JspTag3.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __JspTag3);
                        __JspTag3.release();

                      __bw.write(block9Bytes, block9);

                    } while (__JspTag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  } finally {
                    // The pop happens in finally, so the writer is restored even if the body
                    // throws. It uses the same EVAL_BODY_BUFFERED test as the push, which keeps
                    // pushes and pops paired.
                    if (__JspTagEvalDoStart2 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.popBody();
                      __bw = (ByteWriter)out;
                    }
                  }
                }
                // doEndTag runs after the body buffer is popped. The tag still holds the
                // BodyContent it was given, so it can process the collected output.
                if (__JspTag2.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, __JspTag2);
                  return;
                }
                __currentTag = __JspTag2.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __JspTag2);
                __JspTag2.release();

              __bw.write(block9Bytes, block9);
              // Row break under TaskLayout with a horizontal space of 10, between the metadata
              // table and the actions header.
              if (newRow5(request, response, pageContext, __currentTag, __JspTag1)) return;
              __bw.write(block9Bytes, block9);

              com.bea.alsb.console.common.taglibs.core.ActionsHeaderTag __JspTag4 = null;
              int __JspTagEvalDoStart4=0;

                if (__JspTag4 == null){
                  __JspTag4 = new com.bea.alsb.console.common.taglibs.core.ActionsHeaderTag();
                  DependencyInjectionHelper.inject(pageContext, __JspTag4);
                }
                __JspTag4.setPageContext(pageContext);
                __JspTag4.setParent(__JspTag1);

                // Section header for the XML text view. It has no body, so only doEndTag can stop
                // the page.
                __JspTag4.setTitle(Constants.TEXT_VIEW_XML_TEXT_VIEW_TITLE);

                __JspTag4.setDescription(Constants.TEXT_VIEW_XML_SECTION_DESC);

                __currentTag = __JspTag4;
                __JspTagEvalDoStart4 = __JspTag4.doStartTag();
                if (__JspTag4.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, __JspTag4);
                  return;
                }
                __currentTag = __JspTag4.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __JspTag4);
                __JspTag4.release();

              __bw.write(block10Bytes, block10);
              // Plain row break under TaskLayout, separating the actions header from the form.
              if (newRow7(request, response, pageContext, __currentTag, __JspTag1)) return;
              __bw.write(block11Bytes, block11);

              // The form named "theform" with the manage-resource action. The Edit submit button
              // further down names this form, so the two names must stay equal.
              com.bea.alsb.console.common.taglibs.form.SimpleFormTag __JspTag5 = null;
              int __JspTagEvalDoStart5=0;

                if (__JspTag5 == null){
                  __JspTag5 = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
                  DependencyInjectionHelper.inject(pageContext, __JspTag5);
                }
                __JspTag5.setPageContext(pageContext);
                __JspTag5.setParent(__JspTag1);

                __JspTag5.setAction(com.bea.alsb.console.resources.xml.Actions.ACTION_MANAGE_RESOURCE);

                __JspTag5.setName("theform");

                __JspTag5.setWidth((String) JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));

                __currentTag = __JspTag5;
                __JspTagEvalDoStart5 = __JspTag5.doStartTag();
                if (__JspTagEvalDoStart5 != Tag.SKIP_BODY) {
                  BodyContent __bc5;
                  try {
                    if (__JspTagEvalDoStart5 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = __bc5 = pageContext.pushBody();
                      __bw = (ByteWriter)__bc5;
                      __JspTag5.setBodyContent(__bc5);
                      __JspTag5.doInitBody();
                    }
                    do {
                      __bw.write(block12Bytes, block12);

                      // The Frame and Include tags frame the XML field with a label at 15% width
                      // and the viewrow_default_noborder style.
                      com.bea.alsb.console.common.taglibs.view.Frame __JspTag6 = null;
                      int __JspTagEvalDoStart6=0;

                        if (__JspTag6 == null){
                          __JspTag6 = new com.bea.alsb.console.common.taglibs.view.Frame();
                          DependencyInjectionHelper.inject(pageContext, __JspTag6);
                        }
                        __JspTag6.setPageContext(pageContext);
                        __JspTag6.setParent(__JspTag5);

                        __currentTag = __JspTag6;
                        __JspTagEvalDoStart6 = __JspTag6.doStartTag();
                        if (__JspTagEvalDoStart6 != Tag.SKIP_BODY) {
                          BodyContent __bc6;
                          try {
                            if (__JspTagEvalDoStart6 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = __bc6 = pageContext.pushBody();
                              __bw = (ByteWriter)__bc6;
                              __JspTag6.setBodyContent(__bc6);
                              __JspTag6.doInitBody();
                            }
                            do {
                              __bw.write(block13Bytes, block13);

                              com.bea.alsb.console.common.taglibs.view.Include __JspTag7 = null;
                              int __JspTagEvalDoStart7=0;

                                if (__JspTag7 == null){
                                  __JspTag7 = new com.bea.alsb.console.common.taglibs.view.Include();
                                  DependencyInjectionHelper.inject(pageContext, __JspTag7);
                                }
                                __JspTag7.setPageContext(pageContext);
                                __JspTag7.setParent(__JspTag6);

                                __JspTag7.setLabel(Constants.TEXT_XML_LABEL);

                                __JspTag7.setLabelWidth((String) JspRuntimeUtils.convertType("15%", java.lang.String.class, "labelWidth"));

                                __JspTag7.setStyle((String) JspRuntimeUtils.convertType("viewrow_default_noborder", java.lang.String.class, "style"));

                                __currentTag = __JspTag7;
                                __JspTagEvalDoStart7 = __JspTag7.doStartTag();
                                if (__JspTagEvalDoStart7 != Tag.SKIP_BODY) {
                                  BodyContent __bc7;
                                  try {
                                    if (__JspTagEvalDoStart7 == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = __bc7 = pageContext.pushBody();
                                      __bw = (ByteWriter)__bc7;
                                      __JspTag7.setBodyContent(__bc7);
                                      __JspTag7.doInitBody();
                                    }
                                    do {
                                      __bw.write(block14Bytes, block14);

                                      com.bea.alsb.console.common.taglibs.form.Element __JspTag8 = null;
                                      int __JspTagEvalDoStart8=0;

                                        if (__JspTag8 == null){
                                          __JspTag8 = new com.bea.alsb.console.common.taglibs.form.Element();
                                          DependencyInjectionHelper.inject(pageContext, __JspTag8);
                                        }
                                        __JspTag8.setPageContext(pageContext);
                                        __JspTag8.setParent(__JspTag7);

                                        // A multiline field of 145 columns and 30 rows with
                                        // wrapping off, named resourcetext.
                                        __JspTag8.setType((String) JspRuntimeUtils.convertType("multiline", java.lang.String.class, "type"));

                                        __JspTag8.setName("resourcetext");

                                        __JspTag8.setCols(Integer.valueOf(StringUtils.valueOf("145")));

                                        __JspTag8.setRows(Integer.valueOf(StringUtils.valueOf("30")));

                                        __JspTag8.setWrap((String) JspRuntimeUtils.convertType("off", java.lang.String.class, "wrap"));

                                        // The stored XML content is passed to the field unchanged
                                        // as its value.
                                        __JspTag8.setValue(xmlText);

                                        __JspTag8.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));

                                        // The field is disabled when the manage-resource command
                                        // is not enabled for this request. It stays read-only in
                                        // every case.
                                        __JspTag8.setDisabled(!com.bea.alsb.console.resources.xml.Actions.ACTION_MANAGE_RESOURCE.isCommandEnabled(request));

                                        __currentTag = __JspTag8;
                                        __JspTagEvalDoStart8 = __JspTag8.doStartTag();
                                        if (__JspTag8.doEndTag() == Tag.SKIP_PAGE) {
                                          __currentTag = null;
                                          _releaseTags(pageContext, __JspTag8);
                                          return;
                                        }
                                        __currentTag = __JspTag8.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __JspTag8);
                                        __JspTag8.release();

                                      __bw.write(block15Bytes, block15);

                                    } while (__JspTag7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                  } finally {
                                    if (__JspTagEvalDoStart7 == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.popBody();
                                      __bw = (ByteWriter)out;
                                    }
                                  }
                                }
                                if (__JspTag7.doEndTag() == Tag.SKIP_PAGE) {
                                  __currentTag = null;
                                  _releaseTags(pageContext, __JspTag7);
                                  return;
                                }
                                __currentTag = __JspTag7.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __JspTag7);
                                __JspTag7.release();

                              __bw.write(block8Bytes, block8);

                            } while (__JspTag6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            if (__JspTagEvalDoStart6 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              __bw = (ByteWriter)out;
                            }
                          }
                        }
                        if (__JspTag6.doEndTag() == Tag.SKIP_PAGE) {
                          __currentTag = null;
                          _releaseTags(pageContext, __JspTag6);
                          return;
                        }
                        __currentTag = __JspTag6.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __JspTag6);
                        __JspTag6.release();

                      __bw.write(block8Bytes, block8);
                      // Row break under the form with a horizontal space of 20, placed before the
                      // button bar.
                      if (newRow12(request, response, pageContext, __currentTag, __JspTag5)) return;
                      __bw.write(block16Bytes, block16);

                      com.bea.alsb.console.common.taglibs.form.Element __JspTag9 = null;
                      int __JspTagEvalDoStart9=0;

                        if (__JspTag9 == null){
                          __JspTag9 = new com.bea.alsb.console.common.taglibs.form.Element();
                          DependencyInjectionHelper.inject(pageContext, __JspTag9);
                        }
                        __JspTag9.setPageContext(pageContext);
                        __JspTag9.setParent(__JspTag5);

                        // An include-type element that holds the button bar, in order: Back, a
                        // separator icon, then Edit.
                        __JspTag9.setType((String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));

                        __currentTag = __JspTag9;
                        __JspTagEvalDoStart9 = __JspTag9.doStartTag();
                        if (__JspTagEvalDoStart9 != Tag.SKIP_BODY) {
                          BodyContent __bc9;
                          try {
                            if (__JspTagEvalDoStart9 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = __bc9 = pageContext.pushBody();
                              __bw = (ByteWriter)__bc9;
                              __JspTag9.setBodyContent(__bc9);
                              __JspTag9.doInitBody();
                            }
                            do {
                              __bw.write(block17Bytes, block17);

                              com.bea.alsb.console.common.taglibs.form.ActionButton __JspTag10 = null;
                              int __JspTagEvalDoStart10=0;

                                if (__JspTag10 == null){
                                  __JspTag10 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
                                  DependencyInjectionHelper.inject(pageContext, __JspTag10);
                                }
                                __JspTag10.setPageContext(pageContext);
                                __JspTag10.setParent(__JspTag9);

                                __JspTag10.setLabel(Text.BACK);

                                // Back uses the return URL and tooltip computed earlier from the
                                // stored return location.
                                __JspTag10.setAction(okUrl);

                                __JspTag10.setTitle(backTitle);

                                __currentTag = __JspTag10;
                                __JspTagEvalDoStart10 = __JspTag10.doStartTag();
                                if (__JspTag10.doEndTag() == Tag.SKIP_PAGE) {
                                  __currentTag = null;
                                  _releaseTags(pageContext, __JspTag10);
                                  return;
                                }
                                __currentTag = __JspTag10.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __JspTag10);
                                __JspTag10.release();

                              __bw.write(block17Bytes, block17);

                              com.bea.alsb.console.common.taglibs.form.Element __JspTag11 = null;
                              int __JspTagEvalDoStart11=0;

                                if (__JspTag11 == null){
                                  __JspTag11 = new com.bea.alsb.console.common.taglibs.form.Element();
                                  DependencyInjectionHelper.inject(pageContext, __JspTag11);
                                }
                                __JspTag11.setPageContext(pageContext);
                                __JspTag11.setParent(__JspTag9);

                                __JspTag11.setType((String) JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));

                                __JspTag11.setIcon(Icon.ICON_WIZ_SEP);

                                __currentTag = __JspTag11;
                                __JspTagEvalDoStart11 = __JspTag11.doStartTag();
                                if (__JspTag11.doEndTag() == Tag.SKIP_PAGE) {
                                  __currentTag = null;
                                  _releaseTags(pageContext, __JspTag11);
                                  return;
                                }
                                __currentTag = __JspTag11.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __JspTag11);
                                __JspTag11.release();

                              __bw.write(block17Bytes, block17);

                              com.bea.alsb.console.common.taglibs.form.SubmitButton __JspTag12 = null;
                              int __JspTagEvalDoStart12=0;

                                if (__JspTag12 == null){
                                  __JspTag12 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                                  DependencyInjectionHelper.inject(pageContext, __JspTag12);
                                }
                                __JspTag12.setPageContext(pageContext);
                                __JspTag12.setParent(__JspTag9);

                                // Edit submits "theform" with the manage-resource command under
                                // the name "edit". The hidden resourcename field below is sent
                                // along with it.
                                __JspTag12.setForm("theform");

                                __JspTag12.setLabel(Text.EDIT);

                                __JspTag12.setCommand(Actions.ACTION_MANAGE_RESOURCE);

                                __JspTag12.setName("edit");

                                __currentTag = __JspTag12;
                                __JspTagEvalDoStart12 = __JspTag12.doStartTag();
                                if (__JspTag12.doEndTag() == Tag.SKIP_PAGE) {
                                  __currentTag = null;
                                  _releaseTags(pageContext, __JspTag12);
                                  return;
                                }
                                __currentTag = __JspTag12.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __JspTag12);
                                __JspTag12.release();

                              __bw.write(block8Bytes, block8);

                            } while (__JspTag9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            if (__JspTagEvalDoStart9 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              __bw = (ByteWriter)out;
                            }
                          }
                        }
                        if (__JspTag9.doEndTag() == Tag.SKIP_PAGE) {
                          __currentTag = null;
                          _releaseTags(pageContext, __JspTag9);
                          return;
                        }
                        __currentTag = __JspTag9.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __JspTag9);
                        __JspTag9.release();

                      __bw.write(block18Bytes, block18);
                      // Row break under the form before the hidden resource-name field.
                      if (newRow17(request, response, pageContext, __currentTag, __JspTag5)) return;
                      __bw.write(block8Bytes, block8);

                      com.bea.alsb.console.common.taglibs.form.Element __JspTag13 = null;
                      int __JspTagEvalDoStart13=0;

                        if (__JspTag13 == null){
                          __JspTag13 = new com.bea.alsb.console.common.taglibs.form.Element();
                          DependencyInjectionHelper.inject(pageContext, __JspTag13);
                        }
                        __JspTag13.setPageContext(pageContext);
                        __JspTag13.setParent(__JspTag5);

                        // A hidden field named resourcename carrying the object's full name, so a
                        // submission of the form includes the resource's full name.
                        __JspTag13.setType((String) JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));

                        __JspTag13.setName("resourcename");

                        __JspTag13.setValue(object.getFullName());

                        __currentTag = __JspTag13;
                        __JspTagEvalDoStart13 = __JspTag13.doStartTag();
                        if (__JspTag13.doEndTag() == Tag.SKIP_PAGE) {
                          __currentTag = null;
                          _releaseTags(pageContext, __JspTag13);
                          return;
                        }
                        __currentTag = __JspTag13.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __JspTag13);
                        __JspTag13.release();

                      __bw.write(block8Bytes, block8);
                      __bw.write(block19Bytes, block19);
                      // Fixed ids of the div and the table that appendStatusMessage adds the
                      // messages to.
                      out.print( String.valueOf("status_message_div") );
                      __bw.write(block20Bytes, block20);
                      out.print( String.valueOf("status_messages_table") );
                      __bw.write(block21Bytes, block21);

          // One array assignment is written per collected message. With two messages, the script
          // sets additionalMessages[0] and [1] through index++ and then appends both. With none,
          // no assignments are written and the length check skips the call.
          if (mandatoryList.size() > 0)
          {
            for (String st_msg : mandatoryList)
            {
          
      __bw.write(block22Bytes, block22);
      out.print( String.valueOf(st_msg) );
      __bw.write(block23Bytes, block23);

            }
          }
        
      // Closes the script. It is written even when there are no messages, because the length check
      // runs in the browser.
      __bw.write(block24Bytes, block24);
      __bw.write(block9Bytes, block9);

                    } while (__JspTag5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  } finally {
                    if (__JspTagEvalDoStart5 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.popBody();
                      __bw = (ByteWriter)out;
                    }
                  }
                }
                // The form's end tag runs after its whole body, including the status script, has
                // been written or buffered.
                if (__JspTag5.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, __JspTag5);
                  return;
                }
                __currentTag = __JspTag5.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __JspTag5);
                __JspTag5.release();

              __bw.write(block0Bytes, block0);

            } while (__JspTag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (__JspTagEvalDoStart1 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              __bw = (ByteWriter)out;
            }
          }
        }
        // TaskLayout ends after the table, the header and the form. A SKIP_PAGE result here
        // prevents PageEnd from being written.
        if (__JspTag1.doEndTag() == Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, __JspTag1);
          return;
        }
        __currentTag = __JspTag1.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __JspTag1);
        __JspTag1.release();

      __bw.write(block0Bytes, block0);
      // PageEnd is written last, outside TaskLayout, with no parent. The helper returns true on
      // SKIP_PAGE, and the final newline is then skipped.
      if (pageEnd(request, response, pageContext, __currentTag, null)) return;
      __bw.write(block1Bytes, block1);
    } catch (Throwable t) {
      // SkipPageException only asks to stop output, so it is dropped without error handling. Any
      // other throwable unwinds the writers, releases the chain from the tag that was active, and
      // is passed to the page context, which uses the configured error page.
      if (!(t instanceof SkipPageException)) {
        // Pops nested BodyContent buffers one at a time until out is the original writer again, so
        // the error handling does not write into a tag's leftover buffer.
        for (; out != null && out != __originalOut; out = pageContext.popBody()) {}
        _releaseTags(pageContext, __currentTag);
        pageContext.handlePageException(t);
      }
    }
  }

  /**
   * Writes one element of type newrow as a child of the metadata table tag. It returns true when
   * that element's doEndTag returns SKIP_PAGE, after releasing its parent chain, and false
   * otherwise. The writer is re-read from the page context, so it is the table's body buffer
   * whenever that tag asked for buffering.
   */
  private boolean newRow3(ServletRequest request, ServletResponse response, PageContext __pageContext,
                          javax.servlet.jsp.tagext.JspTag __parentTag,
                          com.bea.alsb.console.common.taglibs.table.TaskTableTag __JspTag14)
    throws Throwable
  {
    javax.servlet.jsp.tagext.JspTag __currentTag = __parentTag;
    JspWriter out = __pageContext.getOut();
    ByteWriter __bw = (ByteWriter)out;

      com.bea.alsb.console.common.taglibs.form.Element __JspTag15 = null;
      int __JspTagEvalDoStart15=0;

        if (__JspTag15 == null){
          __JspTag15 = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(__pageContext, __JspTag15);
        }
        __JspTag15.setPageContext(__pageContext);
        __JspTag15.setParent(__JspTag14);

        __JspTag15.setType((String) JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __currentTag = __JspTag15;
        __JspTagEvalDoStart15 = __JspTag15.doStartTag();
        // On SKIP_PAGE, the walk releases this element and then its ancestors up to the top-level
        // tag, and the caller returns at once.
        if (__JspTag15.doEndTag() == Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(__pageContext, __JspTag15);
          return true;
        }
        // Normal path: preDestroy and release this element only, leaving its parent to the caller.
        __currentTag = __JspTag15.getParent();
        DependencyInjectionHelper.preDestroy(__pageContext, __JspTag15);
        __JspTag15.release();
    return false;
  }

  /**
   * Same pattern as newRow3, but the element's parent is the TaskLayout tag and its horizontal
   * space is 10. It returns true only when the element ends with SKIP_PAGE.
   */
  private boolean newRow5(ServletRequest request, ServletResponse response, PageContext __pageContext,
                          javax.servlet.jsp.tagext.JspTag __parentTag,
                          com.bea.alsb.console.common.taglibs.core.TaskLayout __JspTag16)
    throws Throwable
  {
    javax.servlet.jsp.tagext.JspTag __currentTag = __parentTag;
    JspWriter out = __pageContext.getOut();
    ByteWriter __bw = (ByteWriter)out;

      com.bea.alsb.console.common.taglibs.form.Element __JspTag17 = null;
      int __JspTagEvalDoStart17=0;

        if (__JspTag17 == null){
          __JspTag17 = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(__pageContext, __JspTag17);
        }
        __JspTag17.setPageContext(__pageContext);
        __JspTag17.setParent(__JspTag16);

        __JspTag17.setType((String) JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        // The horizontal space is parsed from the literal "10" into an Integer each time the
        // method runs.
        __JspTag17.setHspace(Integer.valueOf(StringUtils.valueOf("10")));

        __currentTag = __JspTag17;
        __JspTagEvalDoStart17 = __JspTag17.doStartTag();
        if (__JspTag17.doEndTag() == Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(__pageContext, __JspTag17);
          return true;
        }
        __currentTag = __JspTag17.getParent();
        DependencyInjectionHelper.preDestroy(__pageContext, __JspTag17);
        __JspTag17.release();
    return false;
  }

  /**
   * Same pattern as newRow5 under TaskLayout, with no horizontal space set. It returns true only
   * when the element ends with SKIP_PAGE.
   */
  private boolean newRow7(ServletRequest request, ServletResponse response, PageContext __pageContext,
                          javax.servlet.jsp.tagext.JspTag __parentTag,
                          com.bea.alsb.console.common.taglibs.core.TaskLayout __JspTag18)
    throws Throwable
  {
    javax.servlet.jsp.tagext.JspTag __currentTag = __parentTag;
    JspWriter out = __pageContext.getOut();
    ByteWriter __bw = (ByteWriter)out;

      com.bea.alsb.console.common.taglibs.form.Element __JspTag19 = null;
      int __JspTagEvalDoStart19=0;

        if (__JspTag19 == null){
          __JspTag19 = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(__pageContext, __JspTag19);
        }
        __JspTag19.setPageContext(__pageContext);
        __JspTag19.setParent(__JspTag18);

        __JspTag19.setType((String) JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __currentTag = __JspTag19;
        __JspTagEvalDoStart19 = __JspTag19.doStartTag();
        if (__JspTag19.doEndTag() == Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(__pageContext, __JspTag19);
          return true;
        }
        __currentTag = __JspTag19.getParent();
        DependencyInjectionHelper.preDestroy(__pageContext, __JspTag19);
        __JspTag19.release();
    return false;
  }

  /**
   * Same pattern under the form tag, with a horizontal space of 20. It returns true only when the
   * element ends with SKIP_PAGE.
   */
  private boolean newRow12(ServletRequest request, ServletResponse response, PageContext __pageContext,
                           javax.servlet.jsp.tagext.JspTag __parentTag,
                           com.bea.alsb.console.common.taglibs.form.SimpleFormTag __JspTag20)
    throws Throwable
  {
    javax.servlet.jsp.tagext.JspTag __currentTag = __parentTag;
    JspWriter out = __pageContext.getOut();
    ByteWriter __bw = (ByteWriter)out;

      com.bea.alsb.console.common.taglibs.form.Element __JspTag21 = null;
      int __JspTagEvalDoStart21=0;

        if (__JspTag21 == null){
          __JspTag21 = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(__pageContext, __JspTag21);
        }
        __JspTag21.setPageContext(__pageContext);
        __JspTag21.setParent(__JspTag20);

        __JspTag21.setType((String) JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __JspTag21.setHspace(Integer.valueOf(StringUtils.valueOf("20")));

        __currentTag = __JspTag21;
        __JspTagEvalDoStart21 = __JspTag21.doStartTag();
        if (__JspTag21.doEndTag() == Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(__pageContext, __JspTag21);
          return true;
        }
        __currentTag = __JspTag21.getParent();
        DependencyInjectionHelper.preDestroy(__pageContext, __JspTag21);
        __JspTag21.release();
    return false;
  }

  /**
   * Same pattern under the form tag with no horizontal space. It returns true only when the
   * element ends with SKIP_PAGE.
   */
  private boolean newRow17(ServletRequest request, ServletResponse response, PageContext __pageContext,
                           javax.servlet.jsp.tagext.JspTag __parentTag,
                           com.bea.alsb.console.common.taglibs.form.SimpleFormTag __JspTag22)
    throws Throwable
  {
    javax.servlet.jsp.tagext.JspTag __currentTag = __parentTag;
    JspWriter out = __pageContext.getOut();
    ByteWriter __bw = (ByteWriter)out;

      com.bea.alsb.console.common.taglibs.form.Element __JspTag23 = null;
      int __JspTagEvalDoStart22=0;

        if (__JspTag23 == null){
          __JspTag23 = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(__pageContext, __JspTag23);
        }
        __JspTag23.setPageContext(__pageContext);
        __JspTag23.setParent(__JspTag22);

        __JspTag23.setType((String) JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __currentTag = __JspTag23;
        __JspTagEvalDoStart22 = __JspTag23.doStartTag();
        if (__JspTag23.doEndTag() == Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(__pageContext, __JspTag23);
          return true;
        }
        __currentTag = __JspTag23.getParent();
        DependencyInjectionHelper.preDestroy(__pageContext, __JspTag23);
        __JspTag23.release();
    return false;
  }

  /**
   * Writes the PageEnd tag with a null parent, the counterpart of PageStart at the top of the
   * page. It returns true when the tag asks to skip the rest, so _jspService returns before
   * writing its final newline.
   */
  private boolean pageEnd(ServletRequest request, ServletResponse response, PageContext __pageContext,
                          javax.servlet.jsp.tagext.JspTag __parentTag,
                          javax.servlet.jsp.tagext.JspTag __JspTag24)
    throws Throwable
  {
    javax.servlet.jsp.tagext.JspTag __currentTag = __parentTag;
    JspWriter out = __pageContext.getOut();
    ByteWriter __bw = (ByteWriter)out;

      com.bea.alsb.console.common.taglibs.core.PageEnd __JspTag25 = null;
      int __JspTagEvalDoStart24=0;

        if (__JspTag25 == null){
          __JspTag25 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
          DependencyInjectionHelper.inject(__pageContext, __JspTag25);
        }
        __JspTag25.setPageContext(__pageContext);
        __JspTag25.setParent(null);

        __currentTag = __JspTag25;
        __JspTagEvalDoStart24 = __JspTag25.doStartTag();
        // Because the parent is null, the walk on SKIP_PAGE releases only this tag.
        if (__JspTag25.doEndTag() == Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(__pageContext, __JspTag25);
          return true;
        }
        __currentTag = __JspTag25.getParent();
        DependencyInjectionHelper.preDestroy(__pageContext, __JspTag25);
        __JspTag25.release();
    return false;
  }
}
