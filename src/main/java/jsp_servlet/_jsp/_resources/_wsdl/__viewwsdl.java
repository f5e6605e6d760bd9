/*
 * Renders the console page for one WSDL resource, either as a structure view of its definitions or
 * as a read-only text view of the raw WSDL, chosen by the session attribute "isviewtext".
 * _jspService reads the resource from session attribute "object" and derives the values it shows.
 * It then runs a nested chain of console tags: page start, a metadata table, the view tabs, a form
 * of details and buttons, and page end. The local activeTag follows the innermost open tag, so the
 * catch block can release the open chain on failure. Private helpers render single tags and return
 * true on a skip-page request.
 */
package jsp_servlet._jsp._resources._wsdl;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.service.ServiceLayout;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceDefinitions;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.wsdl.Actions;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.alsb.console.resources.wsdl.UIHelper;
import com.bea.alsb.console.taglibs.ResourceDefinitionsTag;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.util.Refs;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.utils.StringUtils;

/**
 * WSDL resource view page (structure and text views)
 */
public final class __viewwsdl extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Releases the given tag and all of its ancestors<BR>
   */
  private static void releaseTags(PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag){
    // Walks from the given tag up through getParent, calling preDestroy on each tag. A null tag
    // ends the walk at once, which is the case when the catch block runs before any tag was opened
    // or after the last one closed.
    javax.servlet.jsp.tagext.SimpleTag s;
    while(tag != null) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      // Classic Tag instances have a release method. Anything else is cast to SimpleTag, which has
      // no release, so for those only the parent is read and the walk moves on.
      if (tag instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
        // The parent is read before release is called, because release may reset the tag's state
        // and the walk still needs the next link.
        tag = t.getParent();
        try {
          // Exceptions from release are swallowed, so one failing tag does not stop the ancestors
          // above it from being released.
          t.release();
        }
        catch (Exception ex) {
        }
      } else {
        s = (javax.servlet.jsp.tagext.SimpleTag)tag;
        tag = s.getParent();
      }
    }
  }


  /**
   * Stale-checker implemented via StaleIndicator interface<BR>
   * Compares resource mod times of the
   * the jsp page and all static includes; sends true<BR>
   * if any resource is modified since the jsp page
   * was last compiled.
   */    
  public boolean _isStale() {
    // The servlet context is cast to StaleChecker, so this works only where the container's
    // context implements that interface; the actual checks are shared with the static variant.
    boolean stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
    return stale;
  }

  public static boolean _staticIsStale(StaleChecker context){
    // Checks the page itself first and then the included DisplayAdditionalMessages.inc, each
    // against a recorded modification time and the values recorded with it. The first stale
    // resource returns true, and false means both are current.
    if (context.isResourceStale("/jsp/resources/wsdl/ViewWsdl.jsp",1354205244000L,"10.3.6.0","PST8PDT"))
    return true;
    if (context.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc",1354205243000L,"10.3.6.0","PST8PDT"))
    return true;
    return false;
  }

  
  /**
   * Set to false by toBytes when the encoding fails, and handed to the writer through
   * setInitCharacterEncoding in _jspService. These two fields must stay above the block fields,
   * because static initializers run in textual order. If they came later, toBytes would see a null
   * encoding name, and a later initializer for this flag would overwrite a false value set while
   * the blocks were being encoded.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  /**
   * Helper method to get bytes of static text as a byte array<BR>
   */
  private static byte[] toBytes(String block){
    // Returns null instead of throwing when the encoding is unsupported. UTF-8 is a charset every
    // Java platform must support, so the fallback path is not expected to run.
    try {
      return block.getBytes(originalEncoding);
    }
    catch (java.io.UnsupportedEncodingException ex) {
      encodedBytesOk = false;
      return null;
    }
  }
  
  /**
   * Static markup is held twice, as the string and as its UTF-8 bytes, and every bw.write call
   * passes the matching pair. Most blocks hold only newlines and indentation. Only block2 to
   * block4, the HTML comments and block23 to block28 carry content.
   */
  private static final String block0 =  "\n\n";
  private static final byte[] block0Bytes = toBytes(block0);
  
  private static final String block1 =  "\n";
  private static final byte[] block1Bytes = toBytes(block1);
  
  /**
   * block2 through block4 wrap two printed values into a script of the form if(flag){
   * document.location.href = 'url'; }, so the browser navigates away only when the printed flag is
   * true.
   */
  private static final String block2 =  "\n\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
  private static final byte[] block2Bytes = toBytes(block2);
  
  private static final String block3 =  "){\n        document.location.href = '";
  private static final byte[] block3Bytes = toBytes(block3);
  
  private static final String block4 =  "';\n    }\n\n</script>\n";
  private static final byte[] block4Bytes = toBytes(block4);
  
  private static final String block5 =  "\n\n   <!-- Meta data table     -->\n   ";
  private static final byte[] block5Bytes = toBytes(block5);
  
  private static final String block6 =  "\n\n        ";
  private static final byte[] block6Bytes = toBytes(block6);
  
  private static final String block7 =  "\n\n    ";
  private static final byte[] block7Bytes = toBytes(block7);
  
  private static final String block8 =  "\n\n    <!--  display the top level tabs  -->\n    ";
  private static final byte[] block8Bytes = toBytes(block8);
  
  private static final String block9 =  "\n        ";
  private static final byte[] block9Bytes = toBytes(block9);
  
  private static final String block10 =  "\n            ";
  private static final byte[] block10Bytes = toBytes(block10);
  
  private static final String block11 =  "\n\n                ";
  private static final byte[] block11Bytes = toBytes(block11);
  
  private static final String block12 =  "\n\n            ";
  private static final byte[] block12Bytes = toBytes(block12);
  
  private static final String block13 =  "\n    ";
  private static final byte[] block13Bytes = toBytes(block13);
  
  private static final String block14 =  "\n\n\n    ";
  private static final byte[] block14Bytes = toBytes(block14);
  
  private static final String block15 =  "\n\n        <!-- the common details -->\n        ";
  private static final byte[] block15Bytes = toBytes(block15);
  
  private static final String block16 =  "\n\n            <!-- target namespace  -->\n            ";
  private static final byte[] block16Bytes = toBytes(block16);
  
  private static final String block17 =  "\n\n\n        <!--  details view  -->\n";
  private static final byte[] block17Bytes = toBytes(block17);
  
  private static final String block18 =  "\n                ";
  private static final byte[] block18Bytes = toBytes(block18);
  
  private static final String block19 =  "\n\n                    ";
  private static final byte[] block19Bytes = toBytes(block19);
  
  private static final String block20 =  "\n\n\n        <!-- command buttons -->\n        ";
  private static final byte[] block20Bytes = toBytes(block20);
  
  private static final String block21 =  "\n                    ";
  private static final byte[] block21Bytes = toBytes(block21);
  
  private static final String block22 =  "\n    \n                    ";
  private static final byte[] block22Bytes = toBytes(block22);
  
  /**
   * block23 through block28 build the status-message script. divId and tableId are printed between
   * block23, block24 and block25. block26 and block27 surround each message pushed into
   * additionalMessages. block28 calls appendStatusMessage only when at least one entry was pushed.
   */
  private static final String block23 =  "<script type=\"text/javascript\">\n    var divId = '";
  private static final byte[] block23Bytes = toBytes(block23);
  
  private static final String block24 =  "';\n    var tableId = '";
  private static final byte[] block24Bytes = toBytes(block24);
  
  private static final String block25 =  "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
  private static final byte[] block25Bytes = toBytes(block25);
  
  private static final String block26 =  "\n                additionalMessages[index++] = '";
  private static final byte[] block26Bytes = toBytes(block26);
  
  private static final String block27 =  "';\n    ";
  private static final byte[] block27Bytes = toBytes(block27);
  
  private static final String block28 =  "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
  private static final byte[] block28Bytes = toBytes(block28);
  

  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = 
     weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  /**
   * Renders one response. The session must hold a ResourceObject under "object" whose entry is a
   * WsdlEntryDocument. A missing attribute or another entry type throws inside the try block and
   * is sent to the error page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, java.io.IOException {
    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;
    Object page = this;
    JspWriter out = null;
    Object originalOut = null;
    // Obtains the page context with /jsp/main/ErrorPage.jsp as the error page, session use on, an
    // 8192-byte buffer and autoflush on. handlePageException in the catch block relies on that
    // error page.
    javax.servlet.jsp.PageContext pageContext =
      JspFactory.getDefaultFactory().getPageContext(
         this, request, response,
         "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // The header names UTF-8, which matches the encoding used for the static byte blocks written
    // below.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The page writer is cast to ByteWriter so that static blocks can be written as pre-encoded
    // bytes. out and bw are reassigned together at every push and pop of a body buffer, so they
    // always point at the same writer.
    ByteWriter bw = (ByteWriter) out;
    bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // additional declarations
    originalOut = out;
    // start of JSP code
    HttpSession session = request.getSession(true);

    // All rendering sits inside one try block. Any Throwable, including a failed cast of session
    // data, therefore reaches the cleanup in the catch block.
    try {

      // These whitespace blocks reproduce the blank lines of the page source that come before the
      // reload script.
      bw.write(block0Bytes,block0);
      bw.write(block1Bytes,block1);
      bw.write(block1Bytes,block1);
      bw.write(block0Bytes,block0);
      bw.write(block1Bytes,block1);
      bw.write(block1Bytes,block1);
      bw.write(block1Bytes,block1);
      bw.write(block1Bytes,block1);
      bw.write(block1Bytes,block1);
      bw.write(block2Bytes,block2);
      // Prints true or false as the script condition, taken from
      // ResourceHelper.isResourceModificationCheckReqd. For example, a printed false yields
      // if(false){...}, and the redirect never runs.
      out.print(String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
      bw.write(block3Bytes,block3);
      // Prints the URL the script navigates to. ResourceHelper builds it from the page context for
      // Actions.ACTION_VIEW_WSDL.
      out.print(String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, Actions.ACTION_VIEW_WSDL)));
      bw.write(block4Bytes,block4);


  // These are the text-view defaults. resDefs stays null and hasCallbacks stays false unless the
  // structure-view branch below fills them.
  ResourceDefinitions resDefs = null;
  StatusMessage[] statusMsgs = null;
  boolean hasCallbacks = false;

  // Boolean.parseBoolean ignores case and treats null as false, so a missing attribute gives the
  // structure view. For example, "TRUE" selects the text view and "yes" selects the structure
  // view.
  boolean isTextView = Boolean.parseBoolean((String) session.getAttribute("isviewtext"));
  // This is the resource currently held in the session. If the attribute is null, the
  // resObj.getEntry() call below throws, and the error page is shown.
  ResourceObject resObj = (ResourceObject) session.getAttribute("object");

  // populate various fields from the resource object configuration
  WsdlEntryDocument entryDoc = (WsdlEntryDocument) resObj.getEntry();
  // The entry supplies the description, namespace, raw WSDL text and dependency flag used
  // throughout the page.
  WsdlEntryDocument.WsdlEntry entry = entryDoc.getWsdlEntry();
  // Builds a WSDL reference from the parent reference of the resource's full name and the
  // local-name part of that name, then stores it in the session under "resourceref". Its full name
  // feeds the table title, and its type id selects the metadata scripts.
  Ref ref = Refs.makeWsdlRef(Refs.makeParentRef(resObj.getFullName()), Ref.getLocalNamePart(resObj.getFullName()));
  session.setAttribute("resourceref", ref);
  // Optional entry fields fall back to localized placeholder texts taken from the request. Unset
  // description or namespace values are therefore shown as those texts, not read from the entry.
  String description = entry.isSetDescription() ?
      entry.getDescription() : Constants.TEXT_RESOURCE_NO_DESC.get(request);
  String namespace = entry.isSetTargetNamespace() ?
      entry.getTargetNamespace() : Constants.TEXT_VIEW_NO_NAMESPACE.get(request);
  // The raw WSDL text is read for every request but displayed only in the text view.
  String wsdl = entry.getWsdl();
  // statusList collects one HTML string per status message. If UIHelper returns a null array, the
  // list stays empty and no messages are written into the script later.
  ArrayList<String> statusList = new ArrayList<String>();
  String statusMessageHtml = null;

  statusMsgs = com.bea.alsb.console.resources.wsdl.UIHelper.getWsdlStatusMsgs(resObj.getFullName(),entry,request);
  if (statusMsgs != null) {
    for (StatusMessage msg : statusMsgs) {
      // statusMessageHtml is overwritten on each pass, so only the list keeps every message, in
      // array order. For example, two messages give a list of two strings and two
      // additionalMessages entries.
      statusMessageHtml = Utils.makeStatusMessageHtml(request, msg);
      statusList.add(statusMessageHtml);

    }
  }

  // Definitions and callback detection are computed only for the structure view. In the text view
  // resDefs is never read and hasCallbacks stays false, so the separate-callbacks button can
  // appear only in the structure view.
  if (!isTextView) {
    resDefs = UIHelper.getResourceDefinitions(resObj.getFullName(), entry, request);
    hasCallbacks = UIHelper.hasCallbacks(resObj.getFullName(), request);
  }

  // okUrl and backTitle come from the return location. The Back button uses them as its target and
  // its tooltip.
  String okUrl = ReturnLocation.getBackToParentUrl(request);
  Text backTitle = ReturnLocation.getBackToolTip(session);


      bw.write(block0Bytes,block0);
 
      // Every tag follows the same pattern. It is created, dependencies are injected, and its page
      // context, parent and attributes are set. It is marked as activeTag, and then doStartTag and
      // doEndTag run. On SKIP_PAGE it is released with its ancestors and the method returns.
      PageStart pageStart20 = null;
      int pageStart20Result = 0;
      if ( pageStart20 == null ) {
        pageStart20 = new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStart20);
      }
      pageStart20.setPageContext(pageContext);
      pageStart20.setParent(null);
      pageStart20.setBrowserTitle(Constants.TEXT_VIEW_WSDL_TITLE1);
      // The subtitle follows the view: the text-tab label in the text view, the structure-tab
      // label otherwise.
      pageStart20.setBrowserSubTitle(isTextView ? Constants.TEXT_VIEW_TAB_TEXT : Constants.TEXT_VIEW_TAB_STRUCTURE);
      pageStart20.setJspId("Resources_ViewWsdl");
      activeTag = pageStart20;
      pageStart20Result = pageStart20.doStartTag();
      // This tag has no body here, so only doEndTag decides whether rendering continues.
      if (pageStart20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, pageStart20);
        return;
      }
      // activeTag falls back to the parent before preDestroy and release. A later failure then
      // releases only tags that are still open, not this one a second time.
      activeTag = pageStart20.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, pageStart20);
      pageStart20.release();


      bw.write(block0Bytes,block0);
 
      TaskLayout taskLayout17 = null;
      int taskLayout17Result = 0;
      if ( taskLayout17 == null ) {
        taskLayout17 = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, taskLayout17);
      }
      taskLayout17.setPageContext(pageContext);
      taskLayout17.setParent(null);
      taskLayout17.setIcon(Icon.ICON_CLEAR);
      // The title and description are empty strings converted to Object, so the layout supplies
      // only the clear icon and the frame for all remaining content up to the page end.
      taskLayout17.setTitle(JspRuntimeUtils.convertType("", java.lang.Object.class,"title"));
      taskLayout17.setDescription(JspRuntimeUtils.convertType("", java.lang.Object.class,"description"));
      activeTag = taskLayout17;
      // Body tags use the full protocol. SKIP_BODY omits the body. EVAL_BODY_BUFFERED pushes a
      // BodyContent that out and bw then write into. The do-while repeats the body while
      // doAfterBody returns EVAL_BODY_AGAIN.
      taskLayout17Result = taskLayout17.doStartTag();
      if (taskLayout17Result != Tag.SKIP_BODY) {
        try {
          if (taskLayout17Result == BodyTag.EVAL_BODY_BUFFERED) {
            // pushBody redirects output into a buffer for this tag. The matching popBody in the
            // finally block runs even when an exception is thrown, which keeps the writer stack
            // balanced.
            out = pageContext.pushBody();
            bw = (ByteWriter)out;
            taskLayout17.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
            taskLayout17.doInitBody();
          }
          do {

            bw.write(block5Bytes,block5);
 
            TaskTableTag taskTableTag18 = null;
            int taskTableTag18Result = 0;
            if ( taskTableTag18 == null ) {
              taskTableTag18 = new TaskTableTag();
              DependencyInjectionHelper.inject(pageContext, taskTableTag18);
            }
            taskTableTag18.setPageContext(pageContext);
            taskTableTag18.setParent(taskLayout17);
            taskTableTag18.setIcon(Icon.ICON_RESOURCES_WSDL);
            // The metadata table title is formatted with the reference's full name. The table is
            // full width, uses a small image and a toggle, and loads AJAX metadata scripts chosen
            // by the reference's type id.
            taskTableTag18.setTitle(Constants.TEXT_VIEW_WSDL_TITLE.get(request, ref.getFullName()));
            taskTableTag18.setDescription(Constants.TEXT_VIEW_WSDL_DESC);
            taskTableTag18.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
            taskTableTag18.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
            taskTableTag18.setHspace((java.lang.String)JspRuntimeUtils.convertType("100%", java.lang.String.class,"hspace"));
            taskTableTag18.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
            taskTableTag18.setScripts(com.bea.alsb.console.resources.ResourceHelper.getAjaxRequestScriptsForMetaData(request,ref.getTypeId()));
            activeTag = taskTableTag18;
            taskTableTag18Result = taskTableTag18.doStartTag();
            if (taskTableTag18Result != Tag.SKIP_BODY) {
              try {
                if (taskTableTag18Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bw = (ByteWriter)out;
                  taskTableTag18.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                  taskTableTag18.doInitBody();
                }
                do {

                  bw.write(block6Bytes,block6);
 
                   // The helper writes through pageContext.getOut, which is the current buffered
                   // writer when a body was pushed. A true result means a tag requested SKIP_PAGE,
                   // so rendering stops here.
                   if (  newRowInTable(request , response, pageContext, activeTag, taskTableTag18) ) {
                    return;
                  } //newrow


      bw.write(block6Bytes,block6);
 
      ProjectExplorerReference ref0 = null;
      int ref0Result = 0;
      if ( ref0 == null ) {
        ref0 = new ProjectExplorerReference();
        DependencyInjectionHelper.inject(pageContext, ref0);
      }
      ref0.setPageContext(pageContext);
      // The reference row sits inside the metadata table. It shows the description with a link to
      // /resources/ResourceReference for ref, and its name, icon text, title and title text are
      // empty.
      ref0.setParent(taskTableTag18);
      ref0.setName((java.lang.String)JspRuntimeUtils.convertType("", java.lang.String.class,"name"));
      ref0.setIcon(Icon.ICON_PAGE);
      ref0.setIconText(JspRuntimeUtils.convertType("", java.lang.Object.class,"iconText"));
      ref0.setTitle(JspRuntimeUtils.convertType("", java.lang.Object.class,"title"));
      ref0.setTitleText(JspRuntimeUtils.convertType("", java.lang.Object.class,"titleText"));
      ref0.setDescription(description);
      ref0.setRef(ref);
      ref0.setRefurl("/resources/ResourceReference");
      ref0.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
      activeTag = ref0;
      ref0Result = ref0.doStartTag();
      if (ref0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, ref0);
        return;
      }
      activeTag = ref0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, ref0);
      ref0.release();


      bw.write(block7Bytes,block7);

                } while (taskTableTag18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              finally {
                // The buffer is popped only when this tag's start pushed one, so each push is
                // paired with exactly one pop.
                if (taskTableTag18Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter)out;
               }
              }
            }
            // doEndTag runs after the body buffer is popped, so a buffering tag can hand its
            // collected body to the enclosing writer at this point.
            if (taskTableTag18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, taskTableTag18);
              return;
            }
            activeTag = taskTableTag18.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskTableTag18);
            taskTableTag18.release();

            bw.write(block7Bytes,block7);

             // A newrow element with hspace 10 starts a new layout row before the tab strip.
             if (  newRowWithSpace10(request , response, pageContext, activeTag, taskLayout17) ) {
              return;
            } //newrow
            bw.write(block8Bytes,block8);
 
            Element element19 = null;
            int element19Result = 0;
            if ( element19 == null ) {
              element19 = new Element();
              DependencyInjectionHelper.inject(pageContext, element19);
            }
            element19.setPageContext(pageContext);
            element19.setParent(taskLayout17);
            // This includetable element holds the service layout, and that layout holds the tab
            // strip with the two view tabs.
            element19.setType((java.lang.String)JspRuntimeUtils.convertType("includetable", java.lang.String.class,"type"));
            activeTag = element19;
            element19Result = element19.doStartTag();
            if (element19Result != Tag.SKIP_BODY) {
              try {
                if (element19Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bw = (ByteWriter)out;
                  element19.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                  element19.doInitBody();
                }
                do {

                  bw.write(block9Bytes,block9);
 
      ServiceLayout serviceLayout25 = null;
      int serviceLayout25Result = 0;
      if ( serviceLayout25 == null ) {
        serviceLayout25 = new ServiceLayout();
        DependencyInjectionHelper.inject(pageContext, serviceLayout25);
      }
      serviceLayout25.setPageContext(pageContext);
      serviceLayout25.setParent(element19);
      activeTag = serviceLayout25;
      // The service layout and the Tabs tag inside it follow the same push, repeat and pop
      // protocol as the outer body tags.
      serviceLayout25Result = serviceLayout25.doStartTag();
      if (serviceLayout25Result != Tag.SKIP_BODY) {
        try {
          if (serviceLayout25Result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter)out;
            serviceLayout25.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
            serviceLayout25.doInitBody();
          }
          do {

            bw.write(block10Bytes,block10);
 
            Tabs tabs22 = null;
            int tabs22Result = 0;
            if ( tabs22 == null ) {
              tabs22 = new Tabs();
              DependencyInjectionHelper.inject(pageContext, tabs22);
            }
            tabs22.setPageContext(pageContext);
            tabs22.setParent(serviceLayout25);
            activeTag = tabs22;
            tabs22Result = tabs22.doStartTag();
            if (tabs22Result != Tag.SKIP_BODY) {
              try {
                if (tabs22Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bw = (ByteWriter)out;
                  tabs22.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                  tabs22.doInitBody();
                }
                do {

                  bw.write(block11Bytes,block11);
 
                  Tab tab21 = null;
                  int tab21Result = 0;
                  if ( tab21 == null ) {
                    tab21 = new Tab();
                    DependencyInjectionHelper.inject(pageContext, tab21);
                  }
                  tab21.setPageContext(pageContext);
                  tab21.setParent(tabs22);
                  tab21.setLabel(Constants.TEXT_VIEW_TAB_STRUCTURE);
                  // Only the inactive tab gets an action. In the text view the structure tab links
                  // to ACTION_VIEW_WSDL_STRUCTURE with parameter resourcename set to the full
                  // name, and its active value is "false". In the structure view its action is
                  // null and active is "true".
                  tab21.setAction(isTextView ? Actions.ACTION_VIEW_WSDL_STRUCTURE : null);
                  tab21.setParameter("resourcename");
                  tab21.setValue(resObj.getFullName());
                  tab21.setActive(Boolean.toString(!isTextView));
                  activeTag = tab21;
                  tab21Result = tab21.doStartTag();
                  if (tab21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, tab21);
                    return;
                  }
                  activeTag = tab21.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, tab21);
                  tab21.release();


      bw.write(block11Bytes,block11);
 
      Tab tab23 = null;
      int tab23Result = 0;
      if ( tab23 == null ) {
        tab23 = new Tab();
        DependencyInjectionHelper.inject(pageContext, tab23);
      }
      tab23.setPageContext(pageContext);
      tab23.setParent(tabs22);
      tab23.setLabel(Constants.TEXT_VIEW_TAB_TEXT);
      // This mirrors the structure tab. In the structure view it links to ACTION_VIEW_WSDL_TEXT
      // and is inactive. In the text view it has no action and is active, so exactly one of the
      // two tabs is active.
      tab23.setAction(isTextView ? null : Actions.ACTION_VIEW_WSDL_TEXT);
      tab23.setParameter("resourcename");
      tab23.setValue(resObj.getFullName());
      tab23.setActive(Boolean.toString(isTextView));
      activeTag = tab23;
      tab23Result = tab23.doStartTag();
      if (tab23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, tab23);
        return;
      }
      activeTag = tab23.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, tab23);
      tab23.release();


      bw.write(block12Bytes,block12);

                } while (tabs22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              finally {
                if (tabs22Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter)out;
               }
              }
            }
            if (tabs22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, tabs22);
              return;
            }
            activeTag = tabs22.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tabs22);
            tabs22.release();

            bw.write(block9Bytes,block9);

                } while (serviceLayout25.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              finally {
                if (serviceLayout25Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter)out;
               }
              }
            }
            if (serviceLayout25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, serviceLayout25);
              return;
            }
            activeTag = serviceLayout25.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, serviceLayout25);
            serviceLayout25.release();

            bw.write(block13Bytes,block13);

                } while (element19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              finally {
                if (element19Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter)out;
               }
              }
            }
            if (element19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, element19);
              return;
            }
            activeTag = element19.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, element19);
            element19.release();

            bw.write(block13Bytes,block13);

             // A newrow with hspace 20 separates the tab strip from the form.
             if (  newRowWithSpace20(request , response, pageContext, activeTag, taskLayout17) ) {
              return;
            } //newrow

            bw.write(block14Bytes,block14);
 
            SimpleFormTag simpleformtag24 = null;
            int simpleformtag24Result = 0;
            if ( simpleformtag24 == null ) {
              simpleformtag24 = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, simpleformtag24);
            }
            simpleformtag24.setPageContext(pageContext);
            simpleformtag24.setParent(taskLayout17);
            // The form "theform" posts to ACTION_MANAGE_RESOURCE. The submit buttons below refer
            // to it by that name, so renaming it means changing every setForm call too.
            simpleformtag24.setAction(Actions.ACTION_MANAGE_RESOURCE);
            simpleformtag24.setName("theform");
            simpleformtag24.setWidth((java.lang.String)JspRuntimeUtils.convertType("100%", java.lang.String.class,"width"));
            activeTag = simpleformtag24;
            simpleformtag24Result = simpleformtag24.doStartTag();
            if (simpleformtag24Result != Tag.SKIP_BODY) {
              try {
                if (simpleformtag24Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bw = (ByteWriter)out;
                  simpleformtag24.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                  simpleformtag24.doInitBody();
                }
                do {

                  bw.write(block15Bytes,block15);
 
                  Element element26 = null;
                  int element26Result = 0;
                  if ( element26 == null ) {
                    element26 = new Element();
                    DependencyInjectionHelper.inject(pageContext, element26);
                  }
                  element26.setPageContext(pageContext);
                  element26.setParent(simpleformtag24);
                  // This include element groups the target-namespace label and its value on one
                  // row at full width.
                  element26.setType((java.lang.String)JspRuntimeUtils.convertType("include", java.lang.String.class,"type"));
                  element26.setWidth((java.lang.String)JspRuntimeUtils.convertType("100%", java.lang.String.class,"width"));
                  activeTag = element26;
                  element26Result = element26.doStartTag();
                  if (element26Result != Tag.SKIP_BODY) {
                    try {
                      if (element26Result == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        bw = (ByteWriter)out;
                        element26.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        element26.doInitBody();
                      }
                      do {

                        bw.write(block16Bytes,block16);
 
                        Element element27 = null;
                        int element27Result = 0;
                        if ( element27 == null ) {
                          element27 = new Element();
                          DependencyInjectionHelper.inject(pageContext, element27);
                        }
                        element27.setPageContext(pageContext);
                        element27.setParent(element26);
                        element27.setType((java.lang.String)JspRuntimeUtils.convertType("label", java.lang.String.class,"type"));
                        element27.setBold(Boolean.valueOf(StringUtils.valueOf("true")));
                        // A bold label at 15% width. The label next to it shows the entry's
                        // namespace or its placeholder.
                        element27.setValue(Constants.TEXT_VIEW_NAMESPACE_LABEL);
                        element27.setWidth((java.lang.String)JspRuntimeUtils.convertType("15%", java.lang.String.class,"width"));
                        activeTag = element27;
                        element27Result = element27.doStartTag();
                        if (element27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, element27);
                          return;
                        }
                        activeTag = element27.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, element27);
                        element27.release();


      bw.write(block10Bytes,block10);
 
      Element element28 = null;
      int element28Result = 0;
      if ( element28 == null ) {
        element28 = new Element();
        DependencyInjectionHelper.inject(pageContext, element28);
      }
      element28.setPageContext(pageContext);
      element28.setParent(element26);
      element28.setType((java.lang.String)JspRuntimeUtils.convertType("label", java.lang.String.class,"type"));
      // The namespace value was resolved before any output, so this label never reads the entry
      // directly.
      element28.setValue(namespace);
      activeTag = element28;
      element28Result = element28.doStartTag();
      if (element28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, element28);
        return;
      }
      activeTag = element28.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, element28);
      element28.release();

                      bw.write(block6Bytes,block6);

                      } while (element26.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally {
                      if (element26Result == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        bw = (ByteWriter)out;
                     }
                    }
                  }
                  if (element26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, element26);
                    return;
                  }
                  activeTag = element26.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, element26);
                  element26.release();

                  bw.write(block9Bytes,block9);

 // A newrow with hspace 20 under the form moves the details view onto its own row below the
 // namespace.
 if (  newRowInForm(request , response, pageContext, activeTag, simpleformtag24) ) {
                    return;
                  } //newrow
                  bw.write(block17Bytes,block17);


      
      // The view flag picks the details: a read-only text area with the raw WSDL, or the
      // definitions list built earlier.
      if (isTextView) {

      bw.write(block10Bytes,block10);

                        Element element29 = null;
                        int element29Result = 0;
                        if ( element29 == null ) {
                          element29 = new Element();
                          DependencyInjectionHelper.inject(pageContext, element29);
                        }
                        element29.setPageContext(pageContext);
                        element29.setParent(simpleformtag24);
                        element29.setType((java.lang.String)JspRuntimeUtils.convertType("multiline", java.lang.String.class,"type"));
                        // The text area named resourcetext is 145 columns by 30 rows, with no
                        // wrapping, left aligned and read-only.
                        element29.setName("resourcetext");
                        element29.setCols(Integer.valueOf(StringUtils.valueOf("145")));
                        element29.setRows(Integer.valueOf(StringUtils.valueOf("30")));
                        element29.setWrap((java.lang.String)JspRuntimeUtils.convertType("off", java.lang.String.class,"wrap"));
                        element29.setAlign((java.lang.String)JspRuntimeUtils.convertType("left", java.lang.String.class,"align"));
                        element29.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));
                        // The text area is also disabled when ACTION_MANAGE_RESOURCE is not
                        // enabled for this request.
                        element29.setDisabled(!Actions.ACTION_MANAGE_RESOURCE.isCommandEnabled(request));
                        // The raw WSDL text is passed unchanged as the area's value.
                        element29.setValue(wsdl);
                        activeTag = element29;
                        element29Result = element29.doStartTag();
                        if (element29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, element29);
                          return;
                        }
                        activeTag = element29.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, element29);
                        element29.release();


      bw.write(block0Bytes,block0);
     }
      else {


      bw.write(block10Bytes,block10);
 
      // Nested include elements, 500 wide and then 60% inside it, frame the definitions tag.
      Element element30 = null;
      int element30Result = 0;
      if ( element30 == null ) {
        element30 = new Element();
        DependencyInjectionHelper.inject(pageContext, element30);
      }
      element30.setPageContext(pageContext);
      element30.setParent(simpleformtag24);
      element30.setType((java.lang.String)JspRuntimeUtils.convertType("include", java.lang.String.class,"type"));
      element30.setWidth((java.lang.String)JspRuntimeUtils.convertType("500", java.lang.String.class,"width"));
      activeTag = element30;
      element30Result = element30.doStartTag();
      if (element30Result != Tag.SKIP_BODY) {
        try {
          if (element30Result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter)out;
            element30.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
            element30.doInitBody();
          }
          do {

            bw.write(block18Bytes,block18);
 
            Element element31 = null;
            int element31Result = 0;
            if ( element31 == null ) {
              element31 = new Element();
              DependencyInjectionHelper.inject(pageContext, element31);
            }
            element31.setPageContext(pageContext);
            element31.setParent(element30);
            element31.setType((java.lang.String)JspRuntimeUtils.convertType("include", java.lang.String.class,"type"));
            element31.setWidth((java.lang.String)JspRuntimeUtils.convertType("60%", java.lang.String.class,"width"));
            activeTag = element31;
            element31Result = element31.doStartTag();
            if (element31Result != Tag.SKIP_BODY) {
              try {
                if (element31Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bw = (ByteWriter)out;
                  element31.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                  element31.doInitBody();
                }
                do {

                  bw.write(block19Bytes,block19);
 
                  ResourceDefinitionsTag resourceDefinitionsTag32 = null;
                  int resourceDefinitionsTag32Result = 0;
                  if ( resourceDefinitionsTag32 == null ) {
                    resourceDefinitionsTag32 = new ResourceDefinitionsTag();
                    DependencyInjectionHelper.inject(pageContext, resourceDefinitionsTag32);
                  }
                  resourceDefinitionsTag32.setPageContext(pageContext);
                  resourceDefinitionsTag32.setParent(element31);
                  resourceDefinitionsTag32.settitle(Constants.TEXT_VIEW_DEFINITIONS);
                  // resDefs was filled in the structure-view branch near the top, and this branch
                  // is its only reader.
                  resourceDefinitionsTag32.setDefinitions(resDefs);
                  activeTag = resourceDefinitionsTag32;
                  resourceDefinitionsTag32Result = resourceDefinitionsTag32.doStartTag();
                  if (resourceDefinitionsTag32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, resourceDefinitionsTag32);
                    return;
                  }
                  activeTag = resourceDefinitionsTag32.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, resourceDefinitionsTag32);
                  resourceDefinitionsTag32.release();

                  bw.write(block11Bytes,block11);

                } while (element31.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              finally {
                if (element31Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter)out;
               }
              }
            }
            if (element31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, element31);
              return;
            }
            activeTag = element31.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, element31);
            element31.release();

            bw.write(block10Bytes,block10);

                } while (element30.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              finally {
                if (element30Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter)out;
               }
              }
            }
            if (element30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, element30);
              return;
            }
            activeTag = element30.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, element30);
            element30.release();

            bw.write(block0Bytes,block0);
     }

      bw.write(block9Bytes,block9);

 // A newrow with the same settings as newRowInForm separates the details view from the button row.
 if (  newRowInFormSpaced(request , response, pageContext, activeTag, simpleformtag24) ) {
                    return;
                  } //newrow
                  bw.write(block20Bytes,block20);
 
                  // In the button row, Back, a separator icon and Edit always appear. The
                  // edit-references and separate-callbacks buttons are added only when their
                  // conditions hold.
                  Element element33 = null;
                  int element33Result = 0;
                  if ( element33 == null ) {
                    element33 = new Element();
                    DependencyInjectionHelper.inject(pageContext, element33);
                  }
                  element33.setPageContext(pageContext);
                  element33.setParent(simpleformtag24);
                  element33.setType((java.lang.String)JspRuntimeUtils.convertType("include", java.lang.String.class,"type"));
                  activeTag = element33;
                  element33Result = element33.doStartTag();
                  if (element33Result != Tag.SKIP_BODY) {
                    try {
                      if (element33Result == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        bw = (ByteWriter)out;
                        element33.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        element33.doInitBody();
                      }
                      do {

                        bw.write(block12Bytes,block12);
 
                        ActionButton actionButton34 = null;
                        int actionButton34Result = 0;
                        if ( actionButton34 == null ) {
                          actionButton34 = new ActionButton();
                          DependencyInjectionHelper.inject(pageContext, actionButton34);
                        }
                        actionButton34.setPageContext(pageContext);
                        actionButton34.setParent(element33);
                        actionButton34.setLabel(Text.BACK);
                        // The Back button targets okUrl instead of submitting the form.
                        actionButton34.setAction(okUrl);
                        actionButton34.setTitle(backTitle);
                        activeTag = actionButton34;
                        actionButton34Result = actionButton34.doStartTag();
                        if (actionButton34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, actionButton34);
                          return;
                        }
                        activeTag = actionButton34.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, actionButton34);
                        actionButton34.release();

                        bw.write(block12Bytes,block12);
 
                        Element element35 = null;
                        int element35Result = 0;
                        if ( element35 == null ) {
                          element35 = new Element();
                          DependencyInjectionHelper.inject(pageContext, element35);
                        }
                        element35.setPageContext(pageContext);
                        element35.setParent(element33);
                        element35.setType((java.lang.String)JspRuntimeUtils.convertType("icon", java.lang.String.class,"type"));
                        element35.setIcon(Icon.ICON_WIZ_SEP);
                        activeTag = element35;
                        element35Result = element35.doStartTag();
                        if (element35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, element35);
                          return;
                        }
                        activeTag = element35.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, element35);
                        element35.release();

                        bw.write(block12Bytes,block12);
 
                        SubmitButton submitButton36 = null;
                        int submitButton36Result = 0;
                        if ( submitButton36 == null ) {
                          submitButton36 = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, submitButton36);
                        }
                        submitButton36.setPageContext(pageContext);
                        submitButton36.setParent(element33);
                        submitButton36.setForm("theform");
                        submitButton36.setLabel(Text.EDIT);
                        // Edit, edit-references and separate-callbacks all submit the same form
                        // with the same command. They differ only in name and label: edit,
                        // editrefs and sepcallbacks.
                        submitButton36.setCommand(Actions.ACTION_MANAGE_RESOURCE);
                        submitButton36.setName("edit");
                        activeTag = submitButton36;
                        submitButton36Result = submitButton36.doStartTag();
                        if (submitButton36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, submitButton36);
                          return;
                        }
                        activeTag = submitButton36.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, submitButton36);
                        submitButton36.release();

                        bw.write(block0Bytes,block0);
     

      // Edit references is offered only when the entry has its dependencies set. A null-type
      // element is rendered before the button through nullElementInButtons.
      if (entry.isSetDependencies()) {
     

      bw.write(block21Bytes,block21);

                      if (  nullElementInButtons(request , response, pageContext, activeTag, element33) ) {
                    return;
                  }

                        bw.write(block22Bytes,block22);
 
                        SubmitButton submitButton37 = null;
                        int submitButton37Result = 0;
                        if ( submitButton37 == null ) {
                          submitButton37 = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, submitButton37);
                        }
                        submitButton37.setPageContext(pageContext);
                        submitButton37.setParent(element33);
                        submitButton37.setForm("theform");
                        submitButton37.setLabel(Constants.TEXT_VIEW_EDIT_REFS);
                        submitButton37.setCommand(Actions.ACTION_MANAGE_RESOURCE);
                        submitButton37.setName("editrefs");
                        activeTag = submitButton37;
                        submitButton37Result = submitButton37.doStartTag();
                        if (submitButton37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, submitButton37);
                          return;
                        }
                        activeTag = submitButton37.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, submitButton37);
                        submitButton37.release();

                        bw.write(block1Bytes,block1);
     }
      // This is true only in the structure view, the one branch where UIHelper.hasCallbacks was
      // consulted.
      if (hasCallbacks) {
     

      bw.write(block21Bytes,block21);

                      if (  nullElementInCallbacks(request , response, pageContext, activeTag, element33) ) {
                    return;
                  }

                        bw.write(block19Bytes,block19);
 
                        SubmitButton submitButton38 = null;
                        int submitButton38Result = 0;
                        if ( submitButton38 == null ) {
                          submitButton38 = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, submitButton38);
                        }
                        submitButton38.setPageContext(pageContext);
                        submitButton38.setParent(element33);
                        submitButton38.setForm("theform");
                        submitButton38.setLabel(Constants.TEXT_VIEW_SEPARATE_CALLBACKS);
                        submitButton38.setCommand(Actions.ACTION_MANAGE_RESOURCE);
                        submitButton38.setName("sepcallbacks");
                        activeTag = submitButton38;
                        submitButton38Result = submitButton38.doStartTag();
                        if (submitButton38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, submitButton38);
                          return;
                        }
                        activeTag = submitButton38.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, submitButton38);
                        submitButton38.release();

                        bw.write(block1Bytes,block1);
     }

      bw.write(block6Bytes,block6);

                      } while (element33.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally {
                      if (element33Result == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        bw = (ByteWriter)out;
                     }
                    }
                  }
                  // After the button row closes, activeTag returns to the form, which is still
                  // open.
                  if (element33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, element33);
                    return;
                  }
                  activeTag = element33.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, element33);
                  element33.release();

                  bw.write(block9Bytes,block9);

 // A plain newrow under the form places the hidden field below the buttons.
 if (  newRowButtons(request , response, pageContext, activeTag, simpleformtag24) ) {
                    return;
                  } //newrow

      bw.write(block6Bytes,block6);

 
      Element element39 = null;
      int element39Result = 0;
      if ( element39 == null ) {
        element39 = new Element();
        DependencyInjectionHelper.inject(pageContext, element39);
      }
      element39.setPageContext(pageContext);
      element39.setParent(simpleformtag24);
      // The hidden field resourcename carries the resource's full name inside the posted form.
      element39.setType((java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type"));
      element39.setName("resourcename");
      element39.setValue(resObj.getFullName());
      activeTag = element39;
      element39Result = element39.doStartTag();
      if (element39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, element39);
        return;
      }
      activeTag = element39.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, element39);
      element39.release();

      bw.write(block6Bytes,block6);

      bw.write(block23Bytes,block23);
      // Constant ids for the status area are printed into the script as divId and tableId.
      out.print(String.valueOf("status_message_div"));
      bw.write(block24Bytes,block24);
      out.print(String.valueOf("status_messages_table"));
      bw.write(block25Bytes,block25);
    // Each collected status HTML string is printed between single quotes as one additionalMessages
    // entry. For example, an empty list leaves the array empty, and the appendStatusMessage call
    // is skipped.
    if (statusList.size() > 0) {
       for (String st_msg : statusList) {
      bw.write(block26Bytes,block26);
      out.print(String.valueOf(st_msg));
      bw.write(block27Bytes,block27);
      }
    }
      bw.write(block28Bytes,block28);
      bw.write(block7Bytes,block7);

                } while (simpleformtag24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              finally {
                if (simpleformtag24Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter)out;
               }
              }
            }
            // The form closes only after the status script, so that script is written inside the
            // form's output.
            if (simpleformtag24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, simpleformtag24);
              return;
            }
            activeTag = simpleformtag24.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, simpleformtag24);
            simpleformtag24.release();

            bw.write(block0Bytes,block0);

                } while (taskLayout17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              finally {
                if (taskLayout17Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter)out;
               }
              }
            }
            // The task layout is the last tag to close before the page end, and its parent is
            // null, so activeTag becomes null here.
            if (taskLayout17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, taskLayout17);
              return;
            }
            activeTag = taskLayout17.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskLayout17);
            taskLayout17.release();

            bw.write(block0Bytes,block0);

             // The page-end tag runs outside the task layout with no parent. If it requests a
             // skip, the final newline is not written.
             if (  pageEnd(request , response, pageContext, activeTag, null) ) {
              return;
            }

      bw.write(block1Bytes,block1);

    } catch (java.lang.Throwable t) {
      // SkipPageException ends rendering without an error. Any other Throwable first pops every
      // pushed body until out is the original writer, so the error page writes to the response.
      // The open tag chain is then released from activeTag, and the page context takes the error.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        while (out != null &&
               out != originalOut) {
          out = pageContext.popBody();
        }
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(t);
      }
    }
  }


 /**
  * Renders a plain newrow element inside the metadata table. Like every helper here, it reads the
  * current writer from the page context and builds one tag with the given parent. It returns true
  * only when doEndTag asks to skip the page, after releasing the tag and its ancestors. _activeTag
  * is local, so the caller's activeTag is not changed.
  */
 private boolean newRowInTable(ServletRequest request , ServletResponse response, PageContext pageContext, JspTag activeTag, TaskTableTag parent) throws Throwable {
                    JspTag _activeTag = activeTag;
                    JspWriter out = pageContext.getOut();
                    ByteWriter bw = (ByteWriter) out;
      Element element40 = null;
      int element40Result = 0;
      if ( element40 == null ) {
        element40 = new Element();
        DependencyInjectionHelper.inject(pageContext, element40);
      }
      element40.setPageContext(pageContext);
      element40.setParent(parent);
      element40.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class,"type"));
      _activeTag = element40;
      element40Result = element40.doStartTag();
      if (element40.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, element40);
        return true;
      }
      _activeTag = element40.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, element40);
      element40.release();

        
    return false;
    } // newRowInTable


 /**
  * Follows the same pattern as newRowInTable, with the task layout as parent and hspace 10, placed
  * before the tab strip.
  */
 private boolean newRowWithSpace10(ServletRequest request , ServletResponse response, PageContext pageContext, JspTag activeTag, TaskLayout parent) throws Throwable {
                    JspTag _activeTag = activeTag;
                    JspWriter out = pageContext.getOut();
                    ByteWriter bw = (ByteWriter) out;
      Element element41 = null;
      int element41Result = 0;
      if ( element41 == null ) {
        element41 = new Element();
        DependencyInjectionHelper.inject(pageContext, element41);
      }
      element41.setPageContext(pageContext);
      element41.setParent(parent);
      element41.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class,"type"));
      element41.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
      _activeTag = element41;
      element41Result = element41.doStartTag();
      if (element41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, element41);
        return true;
      }
      _activeTag = element41.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, element41);
      element41.release();

        
    return false;
    } // newRowWithSpace10


 /**
  * Same as newRowWithSpace10 but with hspace 20, placed between the tab strip and the form.
  */
 private boolean newRowWithSpace20(ServletRequest request , ServletResponse response, PageContext pageContext, JspTag activeTag, TaskLayout parent) throws Throwable {
                    JspTag _activeTag = activeTag;
                    JspWriter out = pageContext.getOut();
                    ByteWriter bw = (ByteWriter) out;
      Element element42 = null;
      int element42Result = 0;
      if ( element42 == null ) {
        element42 = new Element();
        DependencyInjectionHelper.inject(pageContext, element42);
      }
      element42.setPageContext(pageContext);
      element42.setParent(parent);
      element42.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class,"type"));
      element42.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
      _activeTag = element42;
      element42Result = element42.doStartTag();
      if (element42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, element42);
        return true;
      }
      _activeTag = element42.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, element42);
      element42.release();

        
    return false;
    } // newRowWithSpace20


 /**
  * A newrow with hspace 20 under the form, placed between the namespace row and the details view.
  */
 private boolean newRowInForm(ServletRequest request , ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
                    JspTag _activeTag = activeTag;
                    JspWriter out = pageContext.getOut();
                    ByteWriter bw = (ByteWriter) out;
      Element element43 = null;
      int element43Result = 0;
      if ( element43 == null ) {
        element43 = new Element();
        DependencyInjectionHelper.inject(pageContext, element43);
      }
      element43.setPageContext(pageContext);
      element43.setParent(parent);
      element43.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class,"type"));
      element43.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
      _activeTag = element43;
      element43Result = element43.doStartTag();
      if (element43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, element43);
        return true;
      }
      _activeTag = element43.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, element43);
      element43.release();

        
    return false;
    } // newRowInForm


 /**
  * Uses the same parent type and settings as newRowInForm, placed between the details view and the
  * button row.
  */
 private boolean newRowInFormSpaced(ServletRequest request , ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
                    JspTag _activeTag = activeTag;
                    JspWriter out = pageContext.getOut();
                    ByteWriter bw = (ByteWriter) out;
      Element element44 = null;
      int element44Result = 0;
      if ( element44 == null ) {
        element44 = new Element();
        DependencyInjectionHelper.inject(pageContext, element44);
      }
      element44.setPageContext(pageContext);
      element44.setParent(parent);
      element44.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class,"type"));
      element44.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
      _activeTag = element44;
      element44Result = element44.doStartTag();
      if (element44.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, element44);
        return true;
      }
      _activeTag = element44.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, element44);
      element44.release();

        
    return false;
    } // newRowInFormSpaced


 /**
  * Renders an element of type "null" inside the button row, just before the edit-references
  * button.
  */
 private boolean nullElementInButtons(ServletRequest request , ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
                    JspTag _activeTag = activeTag;
                    JspWriter out = pageContext.getOut();
                    ByteWriter bw = (ByteWriter) out;
      Element element45 = null;
      int element45Result = 0;
      if ( element45 == null ) {
        element45 = new Element();
        DependencyInjectionHelper.inject(pageContext, element45);
      }
      element45.setPageContext(pageContext);
      element45.setParent(parent);
      element45.setType((java.lang.String)JspRuntimeUtils.convertType("null", java.lang.String.class,"type"));
      _activeTag = element45;
      element45Result = element45.doStartTag();
      if (element45.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, element45);
        return true;
      }
      _activeTag = element45.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, element45);
      element45.release();

        
    return false;
    } // nullElementInButtons


 /**
  * The same null-type element, rendered just before the separate-callbacks button.
  */
 private boolean nullElementInCallbacks(ServletRequest request , ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
                    JspTag _activeTag = activeTag;
                    JspWriter out = pageContext.getOut();
                    ByteWriter bw = (ByteWriter) out;
      Element element46 = null;
      int element46Result = 0;
      if ( element46 == null ) {
        element46 = new Element();
        DependencyInjectionHelper.inject(pageContext, element46);
      }
      element46.setPageContext(pageContext);
      element46.setParent(parent);
      element46.setType((java.lang.String)JspRuntimeUtils.convertType("null", java.lang.String.class,"type"));
      _activeTag = element46;
      element46Result = element46.doStartTag();
      if (element46.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, element46);
        return true;
      }
      _activeTag = element46.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, element46);
      element46.release();

        
    return false;
    } // nullElementInCallbacks


 /**
  * A plain newrow under the form, without hspace, placed ahead of the hidden resource-name field.
  */
 private boolean newRowButtons(ServletRequest request , ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
                    JspTag _activeTag = activeTag;
                    JspWriter out = pageContext.getOut();
                    ByteWriter bw = (ByteWriter) out;
      Element element47 = null;
      int element47Result = 0;
      if ( element47 == null ) {
        element47 = new Element();
        DependencyInjectionHelper.inject(pageContext, element47);
      }
      element47.setPageContext(pageContext);
      element47.setParent(parent);
      element47.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class,"type"));
      _activeTag = element47;
      element47Result = element47.doStartTag();
      if (element47.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, element47);
        return true;
      }
      _activeTag = element47.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, element47);
      element47.release();

        
    return false;
    } // newRowButtons


 /**
  * Renders the page-end tag with no parent. A true result makes _jspService return without writing
  * its final newline.
  */
 private boolean pageEnd(ServletRequest request , ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
                    JspTag _activeTag = activeTag;
                    JspWriter out = pageContext.getOut();
                    ByteWriter bw = (ByteWriter) out;
      PageEnd pageEnd48 = null;
      int pageEnd48Result = 0;
      if ( pageEnd48 == null ) {
        pageEnd48 = new PageEnd();
        DependencyInjectionHelper.inject(pageContext, pageEnd48);
      }
      pageEnd48.setPageContext(pageContext);
      pageEnd48.setParent(null);
      _activeTag = pageEnd48;
      pageEnd48Result = pageEnd48.doStartTag();
      if (pageEnd48.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, pageEnd48);
        return true;
      }
      _activeTag = pageEnd48.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, pageEnd48);
      pageEnd48.release();

        
    return false;
    } // pageEnd


}
