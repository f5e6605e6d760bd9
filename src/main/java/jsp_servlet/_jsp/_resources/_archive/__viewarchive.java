/*
 * Renders the console page for one archive resource, built from the archive form held in the
 * session. The page shows either the archive's contents (class names, then other file names, then
 * special file names) as a tree table, or the resources that depend on the archive; the session
 * "view_type" attribute picks which. _jspService writes fixed text blocks as pre-encoded UTF-8
 * bytes between custom tags. Each tag is created, injected, given its page context, parent and
 * attributes, run through doStartTag, its body loop and doEndTag, then destroyed and released. A
 * SKIP_PAGE result from any doEndTag ends the request at once. __activeTag tracks the innermost
 * live tag so that the error path can release the whole chain of open tags.
 */
package jsp_servlet._jsp._resources._archive;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.service.ServiceLayout;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.archive.ArchiveActions;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.archive.ArchiveUIHelper;
import com.bea.alsb.console.resources.archive.forms.ArchiveResourceForm;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.Refs;

import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.utils.StringUtils;

/**
 * Servlet for the archive view page. As a StaleIndicator, the container can ask it whether its
 * page source has changed since it was built.
 */
public final class __viewarchive extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up through its parents, calling preDestroy on each tag and release on
   * classic tags. It runs on SKIP_PAGE and error paths, where the normal per-tag cleanup was
   * skipped. If the tag is null, the loop does nothing.
   */
  private static void releaseTags(PageContext pageContext ,javax.servlet.jsp.tagext.JspTag t) {
    while(t != null) {
      // Every tag in the chain gets the injection helper's preDestroy, whether it is a classic Tag
      // or a SimpleTag.
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,t);
      if(t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag t2 = (javax.servlet.jsp.tagext.Tag) t;
          // The parent is read before release() runs, so the walk up the chain does not depend on
          // what release leaves in the tag's state.
          t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
        // Any exception from release is swallowed, so one failing tag cannot stop the cleanup of
        // its ancestors or hide the error being handled.
        try {
          t2.release();
        } catch(Exception e) { }
      } else {
        // SimpleTag has no release method, so for these tags the loop only moves on to the parent.
        t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
      }
    }
  }
  /**
   * Answers the container's staleness query by passing the servlet context, cast to a
   * StaleChecker, to the static check.
   */
  public boolean _isStale() {
    boolean stale = false;
    stale = __viewarchive._staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    return stale;
  }
  /**
   * Returns true when the checker reports the page resource as stale against the fixed timestamp,
   * version string and time zone passed here; otherwise returns false.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/jsp/resources/archive/ViewArchive.jsp", 1354205244000l, "10.3.6.0", "PST8PDT"))  return true;
    return false;
  }
  /**
   * Stays true unless encoding a text block to UTF-8 ever fails; it is handed to the writer
   * together with the encoding name on each request.
   */
  private static boolean encodedBytesOk = true;
  /**
   * All static text blocks are turned into bytes with this encoding, and the same name is given to
   * the response writer, so the pre-encoded bytes match the declared charset.
   */
  private static final String originalEncoding = "UTF-8".intern(); 
  /**
   * Encodes one static text block once, at class initialisation. If the encoding is unsupported it
   * clears encodedBytesOk and returns null instead of throwing.
   */
  private static byte[] getBytes(String block) {
    try {
      byte[] encodedBytes;
      encodedBytes = block.getBytes(originalEncoding);
      return encodedBytes;
    } catch(UnsupportedEncodingException ex) {
      encodedBytesOk = false;
      return null;
    }
  }
  /**
   * Each static text block is kept both as a String and as its encoded bytes; the writer's
   * write(bytes, string) receives both forms.
   */
  private static final String block0 = "\n\n";
  private static final byte[] block0Bytes = getBytes(block0);

  private static final String block1 = "\n";
  private static final byte[] block1Bytes = getBytes(block1);

  /**
   * Opening of the inline script: the page writes a boolean straight after this text, which
   * becomes the condition of the JavaScript if.
   */
  private static final String block2 = "\n\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
  private static final byte[] block2Bytes = getBytes(block2);

  /**
   * Closes the if condition and opens the assignment to document.location.href; the refresh URL is
   * printed next, inside single quotes.
   */
  private static final String block3 = "){\n        document.location.href = '";
  private static final byte[] block3Bytes = getBytes(block3);

  /**
   * Closes the quoted URL, the if block and the script element.
   */
  private static final String block4 = "';\n    }\n\n</script>\n";
  private static final byte[] block4Bytes = getBytes(block4);

  private static final String block5 = "\n\n   <!-- Meta data table     -->\n   ";
  private static final byte[] block5Bytes = getBytes(block5);

  private static final String block6 = "\n\n        ";
  private static final byte[] block6Bytes = getBytes(block6);

  private static final String block7 = "\n\n    ";
  private static final byte[] block7Bytes = getBytes(block7);

  private static final String block8 = "\n    ";
  private static final byte[] block8Bytes = getBytes(block8);

  private static final String block9 = "\n\n    <!--  display tabs  -->\n    ";
  private static final byte[] block9Bytes = getBytes(block9);

  private static final String block10 = "\n        ";
  private static final byte[] block10Bytes = getBytes(block10);

  private static final String block11 = "\n            ";
  private static final byte[] block11Bytes = getBytes(block11);

  private static final String block12 = "\n\n                ";
  private static final byte[] block12Bytes = getBytes(block12);

  private static final String block13 = "\n                \n            ";
  private static final byte[] block13Bytes = getBytes(block13);

  private static final String block14 = "\n    <!-- -->\n    ";
  private static final byte[] block14Bytes = getBytes(block14);

  private static final String block15 = "\n\n    <!-- command buttons -->\n    ";
  private static final byte[] block15Bytes = getBytes(block15);

  private static final String block16 = "\n\n\n";
  private static final byte[] block16Bytes = getBytes(block16);
  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();


  /**
   * Handles one request: resolves the session form and the URLs, then renders the page top-down
   * through nested tags, writing into whichever writer is current. Every early return happens
   * after a SKIP_PAGE and after the affected tags have been released.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag __activeTag = null;
    JspWriter out = null;
    Object page = this;
    PageContext pageContext =
    JspFactory.getDefaultFactory().getPageContext(this,request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The writer is cast to ByteWriter so the pre-encoded blocks can be written as bytes without
    // being encoded again on each request.
    weblogic.servlet.jsp.ByteWriter bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
    bufferedOut.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
    // Keeps the page's base writer; the error path pops pushed body writers until out equals this
    // one again.
    JspWriter finalOut = out;
    // getSession(true) creates a session if none exists, so the session attribute reads below
    // always have a session to read from.
    HttpSession   session = request.getSession(true);
    try {
      bufferedOut.write(block0Bytes, block0);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block0Bytes, block0);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block1Bytes, block1);

      bufferedOut.write(block2Bytes, block2);

      // Prints "true" or "false" as the script's if condition. When it is true, the browser goes
      // to the refresh URL written next and reloads the page with fresh data.
      out.print(String.valueOf((ResourceHelper.isResourceModificationCheckReqd(request))));
      bufferedOut.write(block3Bytes, block3);

      // The refresh URL is printed as-is inside single quotes in the script.
      out.print(String.valueOf((ResourceHelper.getRefreshDataUrl(pageContext, ArchiveActions.ACTION_VIEW_RESOURCE))));
      bufferedOut.write(block4Bytes, block4);

      
      // The form comes from the session "actionform" attribute. If that attribute is missing or of
      // another type, a new empty ArchiveResourceForm is used instead.
      Object tmp_2 = null;
      tmp_2 = session.getAttribute("actionform");
      ArchiveResourceForm arForm = ((tmp_2 instanceof com.bea.alsb.console.resources.archive.forms.ArchiveResourceForm) ? 
      (ArchiveResourceForm)tmp_2 :
      new ArchiveResourceForm());
      String resourceName = arForm.getFullName();
      // Builds the archive resource reference from the form's full name: the parent ref is made
      // from the full name and the local name is the last part of that name.
      Ref ref = Refs.makeArchiveResourceRef(Refs.makeParentRef(resourceName), Ref.getLocalNamePart(resourceName));
      // Stores the reference in the session under "resourceref", so later requests can use the
      // same resource reference.
      session.setAttribute("resourceref", ref);
      String urlEdit = ActionUrl.getURL(pageContext , ArchiveActions.ACTION_MANAGE_RESOURCE, "edit", "true");
      // The Back button uses the parent location and the tooltip stored for the session.
      String backtoUrl = ReturnLocation.getBackToParentUrl(request);
      Text backTitle = ReturnLocation.getBackToolTip(session);
      String view = (String)session.getAttribute("view_type");
      // Builds the row list for the contents table: class names first, then the keys of the
      // other-files map, then the keys of the special-files map. A null map adds nothing. For
      // example, 3 classes, 2 other files and 1 special file give 6 rows.
      Collection<String> classSet = arForm.getArchiveSummary().getClasses();
      // A LinkedList copy keeps insertion order and duplicates, and lets the file names be added
      // without changing the summary's own collection.
      LinkedList<String> set = new LinkedList<>(classSet);
      Map otherMap =  arForm.getArchiveSummary().getOtherFiles();
      if(otherMap != null){
          set.addAll(otherMap.keySet());
      }
      Map specialMap = arForm.getArchiveSummary().getSpecialFiles();
      if(specialMap != null){
          set.addAll(specialMap.keySet());
      }
      
      // Both contents-table delegates get the combined row count, so with the example above each
      // sees 6. They share the form's expand list, which records which tree nodes are open.
      SimpleTableColumn.Delegate treeDelegate = 
              new ArchiveUIHelper.ArchiveDelegateTree(set.size(), arForm.getArchiveSummary(), arForm.getExpandeList(),
                      ArchiveActions.ACTION_EXPAND_COLLAPSE, null);
      // The class-details delegate gets false and two nulls, where the tree delegate gets the
      // expand/collapse action and one null.
      SimpleTableColumn.Delegate classDelegate = 
              new ArchiveUIHelper.ArchiveDelegateClassDetails(set.size(), arForm.getExpandeList(),
                      arForm.getArchiveSummary(), false, null, null);
      // The dependents count sizes the name and path delegates and is shown in the dependencies
      // tab label.
      LinkedHashSet<Ref> dependents = arForm.getDependents();
      int total = dependents.size();
      // Link target for the dependency view, with the resource name passed as the "resourcename"
      // parameter; the name delegate uses it.
      String actionUrl = ActionUrl.getPageURL(request,  "ResourceConf_Archive_ViewArchive", "ArchivePortlet", ArchiveActions.ACTION_VIEW_ARCHIVE_DEPENDENCIES.getActionPathWithPrefix(), "resourcename", resourceName);
      SimpleTableColumn.Delegate nameColumn = new CommonDelegatesUtil.ResourcesNameDelegate(total, actionUrl, false, false, true, false);
      SimpleTableColumn.Delegate pathColumn = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(total, null, false);
      
      String urlEditDeps = ActionUrl.getURL(pageContext, ArchiveActions.ACTION_MANAGE_RESOURCE, "editdeps", "true");
      String urlUpdate = null;
      String jspId = null;
      // Only the exact value "details" picks the contents view: the update button then uses the
      // edit URL and the page id Resources_ViewArchive. Any other value picks the dependencies
      // view, with the editdeps URL and the page id Resources_ViewArchiveDependencies.
      if(view.equals("details")){
          urlUpdate = urlEdit;
          jspId = "Resources_ViewArchive";
      } else{
          urlUpdate = urlEditDeps;
          jspId = "Resources_ViewArchiveDependencies";
      }
      
      bufferedOut.write(block0Bytes, block0);

      // PageStart opens the page with the browser title and the page id chosen above. It has no
      // body, so only doStartTag and doEndTag run.
      PageStart __pageStartTag1 = null;
      int __currentTag1 = Tag.SKIP_BODY;
      if(__pageStartTag1 == null){
        __pageStartTag1 = new PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __pageStartTag1);
      }
      __pageStartTag1.setPageContext( pageContext );
      __pageStartTag1.setParent( null );
      __pageStartTag1.setBrowserTitle(ArchiveConstants.TEXT_VIEW_TITLE2);
      __pageStartTag1.setJspId(jspId);
    __activeTag = __pageStartTag1;
      __currentTag1 = __pageStartTag1.doStartTag();
      // If PageStart returns SKIP_PAGE, the rest of the page is dropped and only this tag is
      // released before returning.
      if (__pageStartTag1.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext,__pageStartTag1);
        return;
      }
      
      // After a tag ends normally, __activeTag goes back to its parent. Here the parent is null,
      // because PageStart is top-level.
      __activeTag = __pageStartTag1.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __pageStartTag1);
      
      __pageStartTag1.release();

      bufferedOut.write(block0Bytes, block0);

      // TaskLayout is the top-level container for everything up to the command buttons. Its title
      // and description are empty strings converted to Object.
      TaskLayout __taskLayoutTag1 = null;
      int __currentTag2 = Tag.SKIP_BODY;
      if(__taskLayoutTag1 == null){
        __taskLayoutTag1 = new TaskLayout();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __taskLayoutTag1);
      }
      __taskLayoutTag1.setPageContext( pageContext );
      __taskLayoutTag1.setParent( null );
      __taskLayoutTag1.setIcon(Icon.ICON_CLEAR);
      
      __taskLayoutTag1.setTitle(
                             weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                               ("" ), java.lang.Object.class, "title"
                             ));
      
      __taskLayoutTag1.setDescription(
                             weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                               ("" ), java.lang.Object.class, "description"
                             ));
      
    __activeTag = __taskLayoutTag1;
      __currentTag2 = __taskLayoutTag1.doStartTag();
      // The body runs only when doStartTag does not return SKIP_BODY.
      if (__currentTag2 != Tag.SKIP_BODY) {
        try {
          // For a buffered body, pushBody swaps in a new writer. Both out and bufferedOut must be
          // updated, because every later byte write goes through bufferedOut and must land in the
          // tag's body content.
          if (__currentTag2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
            __taskLayoutTag1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            
            __taskLayoutTag1.doInitBody();
          }
          // The body is written at least once and repeated for as long as doAfterBody asks for
          // EVAL_BODY_AGAIN.
          do{
            bufferedOut.write(block5Bytes, block5);

            // Task table holding the resource's description block. Its title is the view title
            // filled in with the resource name for this request.
            TaskTableTag __taskTableTag1 = null;
            int __currentTag3 = Tag.SKIP_BODY;
            if(__taskTableTag1 == null){
              __taskTableTag1 = new TaskTableTag();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __taskTableTag1);
            }
            __taskTableTag1.setPageContext( pageContext );
            __taskTableTag1.setParent( __taskLayoutTag1 );
            __taskTableTag1.setIcon(Icon.ICON_RESOURCES_ARCHIVE);
            __taskTableTag1.setTitle(ArchiveConstants.TEXT_VIEW_TITLE1.get(request, resourceName));
            __taskTableTag1.setDescription(ArchiveConstants.TEXT_VIEW_DESC);
            // The string "true" parses to Boolean.TRUE, so no-start-row, small image and toggle
            // are all switched on.
            __taskTableTag1.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
            __taskTableTag1.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
            
            __taskTableTag1.setHspace((java.lang.String) 
                                   weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                     "100%", java.lang.String.class, "hspace"
                                   ));
            
            __taskTableTag1.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
            // Scripts for loading the metadata section, chosen by the resource reference's type
            // id.
            __taskTableTag1.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
            
          __activeTag = __taskTableTag1;
            __currentTag3 = __taskTableTag1.doStartTag();
            if (__currentTag3 != Tag.SKIP_BODY) {
              try {
                if (__currentTag3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                  __taskTableTag1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  
                  __taskTableTag1.doInitBody();
                }
                do{
                  bufferedOut.write(block6Bytes, block6);

                  // Shows the resource reference with the form's description, using the
                  // "/resources/ResourceReference" URL. Name, icon text, title and title text are
                  // all empty strings.
                  ProjectExplorerReference __projectExplorerReferenceTag1 = null;
                  int __currentTag4 = Tag.SKIP_BODY;
                  if(__projectExplorerReferenceTag1 == null){
                    __projectExplorerReferenceTag1 = new ProjectExplorerReference();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __projectExplorerReferenceTag1);
                  }
                  __projectExplorerReferenceTag1.setPageContext( pageContext );
                  __projectExplorerReferenceTag1.setParent( __taskTableTag1 );
                  __projectExplorerReferenceTag1.setName((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "", java.lang.String.class, "name"
                                         ));
                  
                  __projectExplorerReferenceTag1.setIcon(Icon.ICON_PAGE);
                  
                  __projectExplorerReferenceTag1.setIconText(
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           ("" ), java.lang.Object.class, "iconText"
                                         ));
                  
                  __projectExplorerReferenceTag1.setTitle(
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           ("" ), java.lang.Object.class, "title"
                                         ));
                  
                  __projectExplorerReferenceTag1.setTitleText(
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           ("" ), java.lang.Object.class, "titleText"
                                         ));
                  
                  __projectExplorerReferenceTag1.setDescription(arForm.getResourcedesc());
                  __projectExplorerReferenceTag1.setRef(ref);
                  __projectExplorerReferenceTag1.setRefurl("/resources/ResourceReference");
                  __projectExplorerReferenceTag1.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                  
                __activeTag = __projectExplorerReferenceTag1;
                  __currentTag4 = __projectExplorerReferenceTag1.doStartTag();
                  
                  // A SKIP_PAGE here releases this tag together with the task table and the layout
                  // above it, because releaseTags walks the parent chain.
                  if (__projectExplorerReferenceTag1.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,__projectExplorerReferenceTag1);
                    return;
                  }
                  
                  __activeTag = __projectExplorerReferenceTag1.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __projectExplorerReferenceTag1);
                  
                  __projectExplorerReferenceTag1.release();

                  bufferedOut.write(block7Bytes, block7);

                } while ( __taskTableTag1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
              } finally {
                // The finally block pops only if this tag pushed a body, which keeps the writer
                // stack balanced even when the body throws, and puts bufferedOut back on the
                // enclosing writer.
                if (__currentTag3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                }
              }
            }
            
            // doEndTag runs after the body writer has been popped, so the tag sees its finished
            // body content.
            if (__taskTableTag1.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext,__taskTableTag1);
              return;
            }
            
            __activeTag = __taskTableTag1.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __taskTableTag1);
            
            __taskTableTag1.release();

            bufferedOut.write(block8Bytes, block8);

            // Each emit helper returns true when its tag returned SKIP_PAGE; the page then stops,
            // since the helper has already released that tag's chain.
            if (emitNewRow4(request, response, pageContext, __activeTag, __taskLayoutTag1))
              return;

            bufferedOut.write(block9Bytes, block9);

            // Element of type "includetable" wrapping the tab strip.
            Element __TabsElement1 = null;
            int __currentTag5 = Tag.SKIP_BODY;
            if(__TabsElement1 == null){
              __TabsElement1 = new Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __TabsElement1);
            }
            __TabsElement1.setPageContext( pageContext );
            __TabsElement1.setParent( __taskLayoutTag1 );
            __TabsElement1.setType((java.lang.String) 
                                   weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                     "includetable", java.lang.String.class, "type"
                                   ));
            
          __activeTag = __TabsElement1;
            __currentTag5 = __TabsElement1.doStartTag();
            if (__currentTag5 != Tag.SKIP_BODY) {
              try {
                if (__currentTag5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                  __TabsElement1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  
                  __TabsElement1.doInitBody();
                }
                do{
                  bufferedOut.write(block10Bytes, block10);

                  // The tab strip is nested Element, ServiceLayout, Tabs, then Tab; each level
                  // sets the previous one as its parent.
                  ServiceLayout __tabServiceLayout1 = null;
                  int __currentTag6 = Tag.SKIP_BODY;
                  if(__tabServiceLayout1 == null){
                    __tabServiceLayout1 = new ServiceLayout();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __tabServiceLayout1);
                  }
                  __tabServiceLayout1.setPageContext( pageContext );
                  __tabServiceLayout1.setParent( __TabsElement1 );
                __activeTag = __tabServiceLayout1;
                  __currentTag6 = __tabServiceLayout1.doStartTag();
                  if (__currentTag6 != Tag.SKIP_BODY) {
                    try {
                      if (__currentTag6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                        __tabServiceLayout1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        
                        __tabServiceLayout1.doInitBody();
                      }
                      do{
                        bufferedOut.write(block11Bytes, block11);

                        Tabs __tabsActionGroup1 = null;
                        int __currentTag7 = Tag.SKIP_BODY;
                        if(__tabsActionGroup1 == null){
                          __tabsActionGroup1 = new Tabs();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __tabsActionGroup1);
                        }
                        __tabsActionGroup1.setPageContext( pageContext );
                        __tabsActionGroup1.setParent( __tabServiceLayout1 );
                      __activeTag = __tabsActionGroup1;
                        __currentTag7 = __tabsActionGroup1.doStartTag();
                        if (__currentTag7 != Tag.SKIP_BODY) {
                          try {
                            if (__currentTag7 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                              __tabsActionGroup1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              
                              __tabsActionGroup1.doInitBody();
                            }
                            do{
                              bufferedOut.write(block12Bytes, block12);

                              // Contents tab. When view is "details" its action is null and it is
                              // marked active; otherwise it links to the archive-details action.
                              // Both tabs pass the resource name as "resourcename".
                              Tab __tabsJarConfig = null;
                              int __currentTag8 = Tag.SKIP_BODY;
                              if(__tabsJarConfig == null){
                                __tabsJarConfig = new Tab();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __tabsJarConfig);
                              }
                              __tabsJarConfig.setPageContext( pageContext );
                              __tabsJarConfig.setParent( __tabsActionGroup1 );
                              __tabsJarConfig.setLabel(ArchiveConstants.TEXT_ARCHIVE_LABEL_JAR_CONFIGURATION);
                              // This tab's action is set only when view is not "details".
                              __tabsJarConfig.setAction(view.equals("details") ? null : ArchiveActions.ACTION_VIEW_ARCHIVE_DETAILS);
                              __tabsJarConfig.setParameter("resourcename");
                              __tabsJarConfig.setValue(resourceName);
                              __tabsJarConfig.setActive(Boolean.toString(view.equals("details")));
                              
                            __activeTag = __tabsJarConfig;
                              __currentTag8 = __tabsJarConfig.doStartTag();
                              
                              if (__tabsJarConfig.doEndTag() == Tag.SKIP_PAGE) {
                                __activeTag = null;
                                releaseTags(pageContext,__tabsJarConfig);
                                return;
                              }
                              
                              __activeTag = __tabsJarConfig.getParent();
                              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tabsJarConfig);
                              
                              __tabsJarConfig.release();

                              bufferedOut.write(block12Bytes, block12);

                              // Dependencies tab. It is active and has no action only when view is
                              // exactly "dependencies".
                              Tab __tabsJarDeployments = null;
                              int __currentTag9 = Tag.SKIP_BODY;
                              if(__tabsJarDeployments == null){
                                __tabsJarDeployments = new Tab();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __tabsJarDeployments);
                              }
                              __tabsJarDeployments.setPageContext( pageContext );
                              __tabsJarDeployments.setParent( __tabsActionGroup1 );
                              __tabsJarDeployments.setLabel(ArchiveConstants.TEXT_ARCHIVE_LABEL_JAR_DEPENDENCIES);
                              __tabsJarDeployments.setAction(view.equals("dependencies") ? null : ArchiveActions.ACTION_VIEW_ARCHIVE_DEPENDENCIES);
                              __tabsJarDeployments.setParameter("resourcename");
                              __tabsJarDeployments.setValue(resourceName);
                              // Adds the dependents count in parentheses to the tab label; for
                              // example, 3 dependents give "(3)" and none gives "(0)".
                              StringBuilder append = new StringBuilder("(").append(String.valueOf(total)).append(")");
                              __tabsJarDeployments.setAppendLabelText(append.toString());
                              // If view is neither "details" nor "dependencies", neither tab is
                              // marked active, while the page body still shows the dependencies
                              // branch.
                              __tabsJarDeployments.setActive(Boolean.toString(view.equals("dependencies")));
                              
                            __activeTag = __tabsJarDeployments;
                              __currentTag9 = __tabsJarDeployments.doStartTag();
                              
                              if (__tabsJarDeployments.doEndTag() == Tag.SKIP_PAGE) {
                                __activeTag = null;
                                releaseTags(pageContext,__tabsJarDeployments);
                                return;
                              }
                              
                              __activeTag = __tabsJarDeployments.getParent();
                              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tabsJarDeployments);
                              
                              __tabsJarDeployments.release();

                              bufferedOut.write(block13Bytes, block13);

                            } while ( __tabsActionGroup1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                          } finally {
                            if (__currentTag7 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                            }
                          }
                        }
                        
                        if (__tabsActionGroup1.doEndTag() == Tag.SKIP_PAGE) {
                          __activeTag = null;
                          releaseTags(pageContext,__tabsActionGroup1);
                          return;
                        }
                        
                        __activeTag = __tabsActionGroup1.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tabsActionGroup1);
                        
                        __tabsActionGroup1.release();

                        bufferedOut.write(block10Bytes, block10);

                      } while ( __tabServiceLayout1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                      if (__currentTag6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                      }
                    }
                  }
                  
                  if (__tabServiceLayout1.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,__tabServiceLayout1);
                    return;
                  }
                  
                  __activeTag = __tabServiceLayout1.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tabServiceLayout1);
                  
                  __tabServiceLayout1.release();

                  bufferedOut.write(block8Bytes, block8);

                } while ( __TabsElement1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
              } finally {
                if (__currentTag5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                }
              }
            }
            
            if (__TabsElement1.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext,__TabsElement1);
              return;
            }
            
            __activeTag = __TabsElement1.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __TabsElement1);
            
            __TabsElement1.release();

            bufferedOut.write(block7Bytes, block7);

            // Second new-row element, placed between the tab strip and the view content.
            if (emitNewRow10(request, response, pageContext, __activeTag, __taskLayoutTag1))
              return;

            bufferedOut.write(block0Bytes, block0);

            
            // Same test as the URL choice earlier: only "details" shows the contents table, and
            // any other view value shows the dependents table.
            if(view.equals("details")){
            
            bufferedOut.write(block8Bytes, block8);

            TaskPageHeader __detailsTaskHeader1 = null;
            int __currentTag10 = Tag.SKIP_BODY;
            if(__detailsTaskHeader1 == null){
              __detailsTaskHeader1 = new TaskPageHeader();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __detailsTaskHeader1);
            }
            __detailsTaskHeader1.setPageContext( pageContext );
            __detailsTaskHeader1.setParent( __taskLayoutTag1 );
            // The header title takes the form's resource name after HTML encoding, so markup
            // characters in the name are shown as text rather than read as markup.
            __detailsTaskHeader1.setTitle(ArchiveConstants.TEXT_CONFIGURATION.get(request, Utils.encodeHTML(arForm.getResourcename())));
            __detailsTaskHeader1.setDescription(ArchiveConstants.TEXT_ARCHIVE_CLASS_METHOD);
            
            __detailsTaskHeader1.setClass((java.lang.String) 
                                   weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                     "taskPageHeader_no_bottom_border", java.lang.String.class, "class"
                                   ));
            
          __activeTag = __detailsTaskHeader1;
            __currentTag10 = __detailsTaskHeader1.doStartTag();
            
            if (__detailsTaskHeader1.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext,__detailsTaskHeader1);
              return;
            }
            
            __activeTag = __detailsTaskHeader1.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __detailsTaskHeader1);
            
            __detailsTaskHeader1.release();

            bufferedOut.write(block7Bytes, block7);

            // Contents table with id "archives", fed by the combined list of names. It shows up to
            // 15 rows, sorts through the paging sort action, and shows the no-configuration text
            // when the list is empty.
            SimpleTableTag __simpleResultTable1 = null;
            int __currentTag11 = Tag.SKIP_BODY;
            if(__simpleResultTable1 == null){
              __simpleResultTable1 = new SimpleTableTag();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __simpleResultTable1);
            }
            __simpleResultTable1.setPageContext( pageContext );
            __simpleResultTable1.setParent( __taskLayoutTag1 );
            __simpleResultTable1.setId((java.lang.String) 
                                   weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                     "archives", java.lang.String.class, "id"
                                   ));
            
            __simpleResultTable1.setCollection(set);
            
            __simpleResultTable1.setSortLink(ArchiveActions.ACTION_VIEW_RESOURCE_PG_SORT);
            
            // "15" is parsed to the Integer 15.
            __simpleResultTable1.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
            
            __simpleResultTable1.setNullOrEmptyString(ArchiveConstants.TEXT_NO_CONFIGURATION.get(request));
            
          __activeTag = __simpleResultTable1;
            __currentTag11 = __simpleResultTable1.doStartTag();
            if (__currentTag11 != Tag.SKIP_BODY) {
              try {
                if (__currentTag11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                  __simpleResultTable1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  
                  __simpleResultTable1.doInitBody();
                }
                do{
                  bufferedOut.write(block6Bytes, block6);

                  // Narrow tree column (2% wide) with an empty attribute name; the tree delegate
                  // draws the plus/minus cell for each row.
                  SimpleColumnTag __treeColumn = null;
                  int __currentTag12 = Tag.SKIP_BODY;
                  if(__treeColumn == null){
                    __treeColumn = new SimpleColumnTag();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __treeColumn);
                  }
                  __treeColumn.setPageContext( pageContext );
                  __treeColumn.setParent( __simpleResultTable1 );
                  __treeColumn.setAttribute((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "", java.lang.String.class, "attribute"
                                         ));
                  
                  __treeColumn.setDelegate(treeDelegate);
                  
                  __treeColumn.setWidth((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "2%", java.lang.String.class, "width"
                                         ));
                  
                  __treeColumn.setValign((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "top", java.lang.String.class, "valign"
                                         ));
                  
                  __treeColumn.setCellClass((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "table_cell_data_plus_minus_icon", java.lang.String.class, "cellClass"
                                         ));
                  
                __activeTag = __treeColumn;
                  __currentTag12 = __treeColumn.doStartTag();
                  
                  if (__treeColumn.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,__treeColumn);
                    return;
                  }
                  
                  __activeTag = __treeColumn.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __treeColumn);
                  
                  __treeColumn.release();

                  bufferedOut.write(block6Bytes, block6);

                  // Class column, 98% wide, with "classColumn" as its attribute, initial ascending
                  // sort, and cells drawn by the class-details delegate.
                  SimpleColumnTag __value = null;
                  int __currentTag13 = Tag.SKIP_BODY;
                  if(__value == null){
                    __value = new SimpleColumnTag();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __value);
                  }
                  __value.setPageContext( pageContext );
                  __value.setParent( __simpleResultTable1 );
                  __value.setAttribute((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "classColumn", java.lang.String.class, "attribute"
                                         ));
                  
                  __value.setWidth((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "98%", java.lang.String.class, "width"
                                         ));
                  
                  __value.setDelegate(classDelegate);
                  
                  __value.setSorting((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "asc", java.lang.String.class, "sorting"
                                         ));
                  
                  __value.setCellClass((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "table_cell_data_no_bg_padding", java.lang.String.class, "cellClass"
                                         ));
                  
                __activeTag = __value;
                  __currentTag13 = __value.doStartTag();
                  
                  if (__value.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,__value);
                    return;
                  }
                  
                  __activeTag = __value.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __value);
                  
                  __value.release();

                  bufferedOut.write(block7Bytes, block7);

                } while ( __simpleResultTable1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
              } finally {
                if (__currentTag11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                }
              }
            }
            
            if (__simpleResultTable1.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext,__simpleResultTable1);
              return;
            }
            
            __activeTag = __simpleResultTable1.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __simpleResultTable1);
            
            __simpleResultTable1.release();

            bufferedOut.write(block1Bytes, block1);

            }
            else{
            // Dependencies branch: header and table of the resources that depend on this archive.
            bufferedOut.write(block8Bytes, block8);

            TaskPageHeader __dependenciesTaskHeader1 = null;
            int __currentTag14 = Tag.SKIP_BODY;
            if(__dependenciesTaskHeader1 == null){
              __dependenciesTaskHeader1 = new TaskPageHeader();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __dependenciesTaskHeader1);
            }
            __dependenciesTaskHeader1.setPageContext( pageContext );
            __dependenciesTaskHeader1.setParent( __taskLayoutTag1 );
            __dependenciesTaskHeader1.setTitle(ArchiveConstants.TEXT_DEPENDENCIES.get(request, Utils.encodeHTML(arForm.getResourcename())));
            __dependenciesTaskHeader1.setDescription(ArchiveConstants.TEXT_ARCHIVE_JAR_DEPENDENCIES_DESC);
            
            __dependenciesTaskHeader1.setClass((java.lang.String) 
                                   weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                     "taskPageHeader_no_bottom_border", java.lang.String.class, "class"
                                   ));
            
          __activeTag = __dependenciesTaskHeader1;
            __currentTag14 = __dependenciesTaskHeader1.doStartTag();
            
            if (__dependenciesTaskHeader1.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext,__dependenciesTaskHeader1);
              return;
            }
            
            __activeTag = __dependenciesTaskHeader1.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __dependenciesTaskHeader1);
            
            __dependenciesTaskHeader1.release();

            bufferedOut.write(block7Bytes, block7);

            // Dependents table with id "dependent_jars" over the form's dependents set. It shows
            // up to 15 rows and the no-dependencies text when the set is empty; unlike the
            // contents table, no sort link is set.
            SimpleTableTag __DependentsTable = null;
            int __currentTag15 = Tag.SKIP_BODY;
            if(__DependentsTable == null){
              __DependentsTable = new SimpleTableTag();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __DependentsTable);
            }
            __DependentsTable.setPageContext( pageContext );
            __DependentsTable.setParent( __taskLayoutTag1 );
            __DependentsTable.setId((java.lang.String) 
                                   weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                     "dependent_jars", java.lang.String.class, "id"
                                   ));
            
            __DependentsTable.setCollection(dependents);
            
            __DependentsTable.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
            
            __DependentsTable.setNullOrEmptyString(ArchiveConstants.TEXT_NO_DEPENDENCIES.get(request));
            
          __activeTag = __DependentsTable;
            __currentTag15 = __DependentsTable.doStartTag();
            if (__currentTag15 != Tag.SKIP_BODY) {
              try {
                if (__currentTag15 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                  __DependentsTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  
                  __DependentsTable.doInitBody();
                }
                do{
                  bufferedOut.write(block6Bytes, block6);

                  // Name column, 30% wide, drawn by the name delegate, which uses the
                  // dependency-view URL built earlier.
                  SimpleColumnTag __name = null;
                  int __currentTag16 = Tag.SKIP_BODY;
                  if(__name == null){
                    __name = new SimpleColumnTag();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __name);
                  }
                  __name.setPageContext( pageContext );
                  __name.setParent( __DependentsTable );
                  __name.setAttribute((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "nameColumn", java.lang.String.class, "attribute"
                                         ));
                  
                  __name.setDelegate(nameColumn);
                  
                  __name.setWidth((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "30%", java.lang.String.class, "width"
                                         ));
                  
                __activeTag = __name;
                  __currentTag16 = __name.doStartTag();
                  
                  if (__name.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,__name);
                    return;
                  }
                  
                  __activeTag = __name.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __name);
                  
                  __name.release();

                  bufferedOut.write(block6Bytes, block6);

                  // Path column, 70% wide, showing each dependent's project or folder path through
                  // the path delegate.
                  SimpleColumnTag __Path = null;
                  int __currentTag17 = Tag.SKIP_BODY;
                  if(__Path == null){
                    __Path = new SimpleColumnTag();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __Path);
                  }
                  __Path.setPageContext( pageContext );
                  __Path.setParent( __DependentsTable );
                  __Path.setAttribute((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "pathColumn", java.lang.String.class, "attribute"
                                         ));
                  
                  __Path.setDelegate(pathColumn);
                  
                  __Path.setWidth((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "70%", java.lang.String.class, "width"
                                         ));
                  
                __activeTag = __Path;
                  __currentTag17 = __Path.doStartTag();
                  
                  if (__Path.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,__Path);
                    return;
                  }
                  
                  __activeTag = __Path.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __Path);
                  
                  __Path.release();

                  bufferedOut.write(block7Bytes, block7);

                } while ( __DependentsTable.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
              } finally {
                if (__currentTag15 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                }
              }
            }
            
            if (__DependentsTable.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext,__DependentsTable);
              return;
            }
            
            __activeTag = __DependentsTable.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __DependentsTable);
            
            __DependentsTable.release();

            bufferedOut.write(block1Bytes, block1);

            }
            bufferedOut.write(block14Bytes, block14);

            // Third new-row element, separating the view content from the command buttons.
            if (emitNewRow19(request, response, pageContext, __activeTag, __taskLayoutTag1))
              return;

            bufferedOut.write(block15Bytes, block15);

            // Element of type "include" grouping the command buttons: Back, a separator icon, then
            // Update or Edit.
            Element __CommandButtons1 = null;
            int __currentTag18 = Tag.SKIP_BODY;
            if(__CommandButtons1 == null){
              __CommandButtons1 = new Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __CommandButtons1);
            }
            __CommandButtons1.setPageContext( pageContext );
            __CommandButtons1.setParent( __taskLayoutTag1 );
            __CommandButtons1.setType((java.lang.String) 
                                   weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                     "include", java.lang.String.class, "type"
                                   ));
            
          __activeTag = __CommandButtons1;
            __currentTag18 = __CommandButtons1.doStartTag();
            if (__currentTag18 != Tag.SKIP_BODY) {
              try {
                if (__currentTag18 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                  __CommandButtons1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  
                  __CommandButtons1.doInitBody();
                }
                do{
                  bufferedOut.write(block6Bytes, block6);

                  // Back button labelled with the shared Back text; it goes to the parent location
                  // URL with the session's back tooltip.
                  ActionButton __closeButton = null;
                  int __currentTag19 = Tag.SKIP_BODY;
                  if(__closeButton == null){
                    __closeButton = new ActionButton();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __closeButton);
                  }
                  __closeButton.setPageContext( pageContext );
                  __closeButton.setParent( __CommandButtons1 );
                  __closeButton.setLabel(Text.BACK);
                  
                  __closeButton.setAction(backtoUrl);
                  
                  __closeButton.setTitle(backTitle);
                  
                __activeTag = __closeButton;
                  __currentTag19 = __closeButton.doStartTag();
                  
                  if (__closeButton.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,__closeButton);
                    return;
                  }
                  
                  __activeTag = __closeButton.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __closeButton);
                  
                  __closeButton.release();

                  bufferedOut.write(block6Bytes, block6);

                  // Separator icon drawn between the two buttons.
                  Element separater1 = null;
                  int __currentTag20 = Tag.SKIP_BODY;
                  if(separater1 == null){
                    separater1 = new Element();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, separater1);
                  }
                  separater1.setPageContext( pageContext );
                  separater1.setParent( __CommandButtons1 );
                  separater1.setType((java.lang.String) 
                                         weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                           "icon", java.lang.String.class, "type"
                                         ));
                  
                  separater1.setIcon(Icon.ICON_WIZ_SEP);
                  
                __activeTag = separater1;
                  __currentTag20 = separater1.doStartTag();
                  
                  if (separater1.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,separater1);
                    return;
                  }
                  
                  __activeTag = separater1.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, separater1);
                  
                  separater1.release();

                  bufferedOut.write(block6Bytes, block6);

                  // Labelled Update in the contents view and Edit otherwise. It runs the
                  // manage-resource command against the edit or editdeps URL chosen earlier.
                  ActionButton __update = null;
                  int __currentTag21 = Tag.SKIP_BODY;
                  if(__update == null){
                    __update = new ActionButton();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __update);
                  }
                  __update.setPageContext( pageContext );
                  __update.setParent( __CommandButtons1 );
                  __update.setLabel(view.equals("details") ? Text.UPDATE : Text.EDIT);
                  
                  __update.setCommand(ArchiveActions.ACTION_MANAGE_RESOURCE);
                  
                  __update.setAction(urlUpdate);
                  
                __activeTag = __update;
                  __currentTag21 = __update.doStartTag();
                  
                  if (__update.doEndTag() == Tag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext,__update);
                    return;
                  }
                  
                  __activeTag = __update.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __update);
                  
                  __update.release();

                  bufferedOut.write(block7Bytes, block7);

                } while ( __CommandButtons1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
              } finally {
                if (__currentTag18 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
                }
              }
            }
            
            if (__CommandButtons1.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext,__CommandButtons1);
              return;
            }
            
            __activeTag = __CommandButtons1.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __CommandButtons1);
            
            __CommandButtons1.release();

            bufferedOut.write(block16Bytes, block16);

          } while ( __taskLayoutTag1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
        } finally {
          // Pops the TaskLayout body writer only if one was pushed, so the writer below it is
          // current again for the page end.
          if (__currentTag2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
          }
        }
      }
      
      // doEndTag of the layout runs after its whole body, including the buttons, has been written.
      if (__taskLayoutTag1.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext,__taskLayoutTag1);
        return;
      }
      
      __activeTag = __taskLayoutTag1.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __taskLayoutTag1);
      
      __taskLayoutTag1.release();

      bufferedOut.write(block0Bytes, block0);

      // PageEnd closes the page opened by PageStart. A true result means it returned SKIP_PAGE and
      // has already released itself.
      if (emitPageEnd24(request, response, pageContext, __activeTag, null))
        return;

      bufferedOut.write(block1Bytes, block1);

      
    } catch (Throwable t) {
      // A SkipPageException ends the page with no further action. Any other Throwable goes to the
      // error handling below.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // unwind any body writers still pushed before handing the error on
        for (; out != null && out != finalOut; out = pageContext.popBody()) { }
        // Releases the innermost active tag and every ancestor, so tags that were open when the
        // error struck are destroyed and released.
        releaseTags(pageContext,__activeTag);
        // handlePageException passes the error to the page's error page as set on the page
        // context.
        pageContext.handlePageException(t);
      }
    }
    return;
  }
  /**
   * Renders one "newrow" Element under the task layout with an hspace of 10. Returns true if the
   * element returned SKIP_PAGE, after releasing it and its parents, and false after normal
   * cleanup.
   */
  private boolean emitNewRow4(ServletRequest request, ServletResponse response, PageContext pageContext , JspTag __activeTag , TaskLayout __taskLayoutTag1) throws Throwable {
    // The writer comes from the page context, so when the caller has pushed a body for the layout,
    // output goes into that body rather than the base writer.
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
            Element __newrow1 = null;
      int __currentTag1 = Tag.SKIP_BODY;
            if(__newrow1 == null){
              __newrow1 = new Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __newrow1);
            }
            __newrow1.setPageContext( pageContext );
      __newrow1.setParent( __taskLayoutTag1 );
      __newrow1.setType((java.lang.String) 
                  weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "newrow", java.lang.String.class, "type"
                  ));
            
      // "10" is parsed to the Integer 10 for the horizontal spacing.
      __newrow1.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
            
            __activeTag = __newrow1;
      __currentTag1 =  __newrow1.doStartTag();
      
      // A true return tells _jspService to stop. releaseTags starts here, so the layout tag above
      // is released too.
      if (__newrow1.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext,__newrow1);
        return true;
      }
      
      __activeTag = __newrow1.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __newrow1);
      
      __newrow1.release();

     return false;
  }
  /**
   * Same new-row element as emitNewRow4, used between the tab strip and the view content.
   */
  private boolean emitNewRow10(ServletRequest request, ServletResponse response, PageContext pageContext , JspTag __activeTag , TaskLayout __taskLayoutTag1) throws Throwable {
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
            Element __newrow1 = null;
      int __currentTag1 = Tag.SKIP_BODY;
            if(__newrow1 == null){
              __newrow1 = new Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __newrow1);
            }
            __newrow1.setPageContext( pageContext );
      __newrow1.setParent( __taskLayoutTag1 );
      __newrow1.setType((java.lang.String) 
                  weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "newrow", java.lang.String.class, "type"
                  ));
            
      __newrow1.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
            
            __activeTag = __newrow1;
      __currentTag1 =  __newrow1.doStartTag();
      
      if (__newrow1.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext,__newrow1);
        return true;
      }
      
      __activeTag = __newrow1.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __newrow1);
      
      __newrow1.release();

     return false;
  }
  /**
   * Same new-row element as emitNewRow4, used before the command buttons.
   */
  private boolean emitNewRow19(ServletRequest request, ServletResponse response, PageContext pageContext , JspTag __activeTag , TaskLayout __taskLayoutTag1) throws Throwable {
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
            Element __newrow1 = null;
      int __currentTag1 = Tag.SKIP_BODY;
            if(__newrow1 == null){
              __newrow1 = new Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __newrow1);
            }
            __newrow1.setPageContext( pageContext );
      __newrow1.setParent( __taskLayoutTag1 );
      __newrow1.setType((java.lang.String) 
                  weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "newrow", java.lang.String.class, "type"
                  ));
            
      __newrow1.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
            
            __activeTag = __newrow1;
      __currentTag1 =  __newrow1.doStartTag();
      
      if (__newrow1.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext,__newrow1);
        return true;
      }
      
      __activeTag = __newrow1.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __newrow1);
      
      __newrow1.release();

     return false;
  }
  /**
   * Renders the PageEnd tag with no parent, writing into the page context's current writer.
   * Returns true if it returned SKIP_PAGE and was released, false after normal cleanup.
   */
  private boolean emitPageEnd24(ServletRequest request, ServletResponse response, PageContext pageContext , JspTag __activeTag , JspTag parent) throws Throwable {
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter bufferedOut = (weblogic.servlet.jsp.ByteWriter) out;
            PageEnd __pageEndTag1 = null;
            int __currentTag1 = Tag.SKIP_BODY;
            if(__pageEndTag1 == null){
              __pageEndTag1 = new PageEnd();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject( pageContext, __pageEndTag1);
            }
            __pageEndTag1.setPageContext( pageContext );
      __pageEndTag1.setParent( null );
            
            __activeTag = __pageEndTag1;
      __currentTag1 =  __pageEndTag1.doStartTag();
      
      // On SKIP_PAGE only this tag is released, because it has no parent.
      if (__pageEndTag1.doEndTag() == Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext,__pageEndTag1);
        return true;
      }
      
      __activeTag = __pageEndTag1.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __pageEndTag1);
      
      __pageEndTag1.release();

     return false;
  }
}
