/*
 * Renders the console page that lists all projects and lets the user add or delete them.
 * `_jspService` collects the validation result and project metadata from the request and builds
 * three column delegates sized by the project count. It then writes fixed HTML and script text
 * stored as pre-encoded UTF-8 byte arrays, with rewritten field names spliced in, and drives a
 * nested tree of custom tags: page start, summary form, hidden field, header, add-project row,
 * project table with three columns, delete button and page end. `_activeTag` tracks the innermost
 * open tag so the catch block can unwind the chain through `_releaseTags`. `_isStale` lets the
 * container ask whether the page source has changed.
 */
package jsp_servlet._jsp._projects;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.Actions;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.project.Metadata;

import java.io.IOException;
import java.util.Collection;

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

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;

/**
 * Servlet for the projects list; implementing StaleIndicator lets the container call `_isStale` to
 * decide whether this class must be reloaded.
 */
public final class __viewallprojects extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

  /**
   *<p>
   *This method will invoke preDestroy annotation for the Tag , which invoked injection.</p>
   *@param pageContext PageContext object
   *@param tag Tag object
   */
  private static void _releaseTags(PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag) {
    // Walks from the given tag up through every ancestor, calling preDestroy on each; a null tag
    // does nothing. It is called with the innermost tag when a tag returns SKIP_PAGE or when the
    // page fails.
    while(tag != null){
      //*** preDestroy annotation of the tag called.
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
      if(tag instanceof javax.servlet.jsp.tagext.Tag) {
      // The next ancestor is read before release() runs, so the walk does not depend on whatever
      // state the tag keeps after being released.
      javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag)tag;
      tag = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
      // A failure in one tag's release() is swallowed so the rest of the chain still gets
      // preDestroy and release.
      try {tmp.release();} catch (Exception e) {}
      } else {
      // A SimpleTag has no release() method, so only preDestroy runs for it before moving to its
      // parent.
      tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
      }
    }
  }



   /**
    * Needs the servlet context to implement StaleChecker, since it is cast without a check; the
    * work is done by the static variant.
    */
   public boolean _isStale() {
      boolean _stale = _staticIsStale(((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext()));
      return _stale;
   }
   public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
      // Passes the page's source path together with a recorded modification stamp and build
      // identifiers; the checker answers true when the source no longer matches them.
      if(checker.isResourceStale("/jsp/projects/ViewAllProjects.jsp", 1354205243000l, "10.3.6.0", "PST8PDT"))
         return true;
      return false;
   }


    /**
     * Starts true and is cleared only by `_getBytes` when the encoding is unsupported;
     * `_jspService` hands it to the writer with the encoding name. It must stay declared above the
     * block fields, because static fields initialize in textual order and a later `= true` would
     * overwrite a false set by an earlier block.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Not a compile-time constant because of intern(), so it too must be initialized before any
     * block field calls `_getBytes`, or getBytes would receive null.
     */
    private  final static String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

    /**
     *
     *@param block string
     *@return byteArray of block
     */
    private static byte[] _getBytes(String block) {
    	// Returns the block encoded in `_WL_ORIGINAL_ENCODING`, or null after clearing
    	// `_WL_ENCODED_BYTES_OK`. UTF-8 support is required on every Java platform, so the catch
    	// branch is not expected to run.
    	try{
    	 // ** Convert the string to bytes in the original encoding**.
    	  return block.getBytes(_WL_ORIGINAL_ENCODING);
      }catch(java.io.UnsupportedEncodingException ex) {
      	_WL_ENCODED_BYTES_OK =false;
      	return null;
      }
    }

     /**
      * Each block string is fixed page text, and its paired byte array is the same text encoded
      * once at class load; every write passes both forms to the writer so the bytes need not be
      * re-encoded per request.
      */
     private final static String  _wl_block0 ="\n\n";
    private final static byte[]  _wl_block0Bytes = _getBytes(_wl_block0);


    private final static String  _wl_block1 ="\n";
    private final static byte[]  _wl_block1Bytes = _getBytes(_wl_block1);


    /**
     * Blocks 2 to 8 make up one script, cut where request-dependent values are printed between
     * them: the form name, and the rewritten names of the refreshWindow field, the projectName
     * field and the addProject button. refreshWindow sets the hidden field to 'true' and submits
     * the form.
     */
    private final static String  _wl_block2 ="\n\n<script type=\"text/javascript\">\n\n    function refreshWindow(type){\n        var formObj = document.forms['";
    private final static byte[]  _wl_block2Bytes = _getBytes(_wl_block2);


    private final static String  _wl_block3 ="'];\n        formObj.elements['";
    private final static byte[]  _wl_block3Bytes = _getBytes(_wl_block3);


    /**
     * bodyOnKeyPress only acts on Enter, and then only when the trimmed project name is not empty.
     */
    private final static String  _wl_block4 ="'].value = 'true';\n        formObj.submit();\n    }\n    function bodyOnKeyPress(evt){\n        if (isEnterKeyPressed(getKeyCode(evt)) ) {\n            var formObj = document.forms['";
    private final static byte[]  _wl_block4Bytes = _getBytes(_wl_block4);


    private final static String  _wl_block5 ="'];\n            var folderName = formObj.elements['";
    private final static byte[]  _wl_block5Bytes = _getBytes(_wl_block5);


    private final static String  _wl_block6 ="'].value;\n            if(trimSpaces(folderName) != \"\"){\n                var url = formObj.action;\n                url = addUrlParameter(url, '";
    private final static byte[]  _wl_block6Bytes = _getBytes(_wl_block6);


    /**
     * The two quoted slots passed to addUrlParameter receive the rewritten addProject name and the
     * literal value "addProject", so pressing Enter submits the form as if the Add button were
     * pressed.
     */
    private final static String  _wl_block7 ="', '";
    private final static byte[]  _wl_block7Bytes = _getBytes(_wl_block7);


    private final static String  _wl_block8 ="');\n                formObj.action = url;\n            }\n        }\n    }\n</script>\n\n";
    private final static byte[]  _wl_block8Bytes = _getBytes(_wl_block8);


    private final static String  _wl_block9 ="\n\n    ";
    private final static byte[]  _wl_block9Bytes = _getBytes(_wl_block9);


    private final static String  _wl_block10 ="\n    <!-- Header details -->\n    ";
    private final static byte[]  _wl_block10Bytes = _getBytes(_wl_block10);


    private final static String  _wl_block11 ="\n\n            ";
    private final static byte[]  _wl_block11Bytes = _getBytes(_wl_block11);


    private final static String  _wl_block12 ="\n\n        ";
    private final static byte[]  _wl_block12Bytes = _getBytes(_wl_block12);


    private final static String  _wl_block13 ="\n            <!--  table of All Projects  -->\n            ";
    private final static byte[]  _wl_block13Bytes = _getBytes(_wl_block13);


    private final static String  _wl_block14 ="\n\n                ";
    private final static byte[]  _wl_block14Bytes = _getBytes(_wl_block14);


    private final static String  _wl_block15 ="\n\n               ";
    private final static byte[]  _wl_block15Bytes = _getBytes(_wl_block15);


    private final static String  _wl_block16 ="\n        ";
    private final static byte[]  _wl_block16Bytes = _getBytes(_wl_block16);


    private final static String  _wl_block17 ="\n            ";
    private final static byte[]  _wl_block17Bytes = _getBytes(_wl_block17);


    private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

 /**
     * <p>Creates if necessary, and processes, this request.</p>
     *
     * @param request The servlet request we are processing
     * @param response The servlet response we are creating
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet exception occurs
     */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
    throws ServletException, IOException
  {
    javax.servlet.ServletConfig config = getServletConfig();
    config.getServletContext();
    javax.servlet.jsp.tagext.JspTag _activeTag = null;
    Object page = this;
    JspFactory factory = JspFactory.getDefaultFactory();
    // The arguments request the error page "/jsp/main/ErrorPage.jsp", a session, an 8192-byte
    // buffer and autoflush; handlePageException in the catch block relies on that error page.
    PageContext pageContext = factory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

    //*** set response header. Charset is UTF-8
    response.setHeader("Content-Type", "text/html; charset=UTF-8");

    JspWriter out = pageContext.getOut();
    // The writer must be a WebLogic ByteWriter for the byte-array writes. `out` and `_bw` are
    // always reassigned together when a body is pushed or popped, so byte writes land in the
    // current buffer.
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;
    ((weblogic.servlet.jsp.ByteWriter)out).setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Remembers the page-level writer so the catch block can pop any body buffers still pushed
    // when an exception escapes.
    Object defaultOut = out;

    // The session is created if absent, because ReturnLocation.clear and the tree-selection call
    // below both need one.
    HttpSession   session = request.getSession(true);

    try {
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);

      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);

      _bw.write(_wl_block0Bytes, _wl_block0); 
      
    ReturnLocation.clear(session);
    ValidationResult result = null;

    {
       // A Struts error object under the standard error key takes precedence. When it is absent,
       // the result is read from the "vrslt" attribute and may be null. A wrong type under either
       // key throws ClassCastException, which the catch block sends to the error page.
       ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
       result = (errors != null) ? errors.getValidationResult() : (ValidationResult) request.getAttribute("vrslt");
    }

    // Must not be null, since its size is read below; the same collection later becomes the
    // table's rows.
    Collection<Metadata> projectsSorted = ProjectsHelper.getProjectsMetadata(request);

    // column delegates for the checkbox, name and options columns
    final SimpleTableColumn.Delegate chkDlg = new ProjectsUIHelper.ProjectsCheckBoxDelegate(projectsSorted.size());
    final SimpleTableColumn.Delegate nameDlg = new ProjectsUIHelper.ProjectsNameDelegate(projectsSorted.size());
    final SimpleTableColumn.Delegate optionsDlg = new ProjectsUIHelper.ProjectsOptionsDelegate(projectsSorted.size()); 

    //Highlighting the base node in the tree.
    ProjectsUIHelper.setSelectedNodeId(request.getSession(), "base");
    // The script text prints "theform" literally, so this name, the form tag's name and the
    // document.forms lookups in the script must all agree.
    String formName = "theform";

    CommandId deleteProjectId = Actions.ACTION_DELETE_PROJECT;
    // The same enablement check later disables the Delete button. For example, when the delete
    // command is not enabled, the button is greyed out and its tooltip becomes the disabled-help
    // text instead of the delete text.
    String deleteTitle = (deleteProjectId.isCommandEnabled(request) ? Constants.TEXT_PROJECTS_DELETE    : Constants.TEXT_HELP_DELETE_DISABLED).get(request);

    String tableId = "projects";
    // The rows-per-page setting is looked up by the table id "projects", which is also the id
    // given to the table tag, so the two must change together.
    int maxrows = Utils.getRowsPerPageForTable(request, tableId);
    // Combines the rewritten checkbox field name "deleteProjectName", the rewritten button name
    // "delete" and the confirmation text into the URL that becomes the Delete button's action.
    String deleteProjectsUrl = ResourceHelper.getDeleteResourcesUrl(Utils.rewriteName(
        pageContext, "deleteProjectName"), Utils.rewriteName(pageContext, "delete"),
      com.bea.alsb.console.resources.Constants.TEXT_PROJECTS_DELETE_CONFIRMATION.get(request));   

     
      _bw.write(_wl_block0Bytes, _wl_block0);

   // Every tag uses the same sequence. A fresh instance is created (the local always starts null)
   // and injected. It then gets its page context, its parent (null at top level) and its
   // attributes. It becomes the active tag, and its start and end callbacks run. Finally it
   // receives preDestroy and release.
   com.bea.alsb.console.common.taglibs.core.PageStart __tag0=null;
  int __result__tag0=0;
    //**DI: Inject tag objects
    if(__tag0 ==null) {
		__tag0 = new com.bea.alsb.console.common.taglibs.core.PageStart();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag0);
    }
	__tag0.setPageContext(pageContext);
    __tag0.setParent(null);
		__tag0.setBrowserTitle(Constants.TEXT_PROJECTS);
	  __tag0.setJspId("Projects_ViewAllProjects");
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag0;
  // For tags without a body the start result is stored but never examined; only the end result
  // decides whether the page continues.
  __result__tag0= __tag0.doStartTag();
  // SKIP_PAGE ends the request at once: the tag chain is released and nothing after this point is
  // written.
  if(__tag0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag0); //**release TagUsed.
      return; 
  } else {
    // A top-level tag has a null parent, so the active tag returns to null here.
    _activeTag = __tag0.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag0);
	__tag0.release();
  
      _bw.write(_wl_block2Bytes, _wl_block2);
      // Printed literally and so must match `formName`.
      out.print( String.valueOf( "theform")       );
      _bw.write(_wl_block3Bytes, _wl_block3);
      // The script looks fields up under their rewritten names, so it expects the element tags
      // named refreshWindow, projectName and addProject to render under these same rewritten
      // names.
      out.print( String.valueOf( Utils.rewriteName(pageContext, "refreshWindow"))       );
      _bw.write(_wl_block4Bytes, _wl_block4);
      out.print( String.valueOf( "theform")       );
      _bw.write(_wl_block5Bytes, _wl_block5);
      out.print( String.valueOf( Utils.rewriteName(pageContext, "projectName"))       );
      _bw.write(_wl_block6Bytes, _wl_block6);
      out.print( String.valueOf( Utils.rewriteName(pageContext, "addProject"))       );
      _bw.write(_wl_block7Bytes, _wl_block7);
      out.print( String.valueOf( "addProject")       );
      _bw.write(_wl_block8Bytes, _wl_block8);
      
    com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag __tag1=null;
  int __result__tag1=0;
    //**DI: Inject tag objects
    if(__tag1 ==null) {
		__tag1 = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag1);
    }
	__tag1.setPageContext(pageContext);
    __tag1.setParent(null);
			// The form submits to the view-all action and gives initial focus to the rewritten
			// project-name field, which is also the field the Enter handler reads.
			__tag1.setAction(Actions.ACTION_VIEW_ALL);
			__tag1.setName(formName);
			__tag1.setInitialFocus(Utils.rewriteName(pageContext, "projectName"));
			__tag1.setSummaryTitle(Constants.TEXT_PROJECTS);		
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag1;
  __result__tag1= __tag1.doStartTag();
  // The body runs unless the start tag returns SKIP_BODY. With EVAL_BODY_BUFFERED, a BodyContent
  // is pushed and both writers are redirected so the tag captures its body output. The do/while
  // repeats the body while doAfterBody returns EVAL_BODY_AGAIN.
  if(__result__tag1 !=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if(__result__tag1 ==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      _bw = (weblogic.servlet.jsp.ByteWriter)out;
      //** Injected the body content
      __tag1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
      //** This method is useful in initializing the body content.
      __tag1.doInitBody();  
    }
     do {
      _bw.write(_wl_block9Bytes, _wl_block9);
      
    com.bea.alsb.console.common.taglibs.form.Element __tag2=null;
  int __result__tag2=0;
    //**DI: Inject tag objects
    if(__tag2 ==null) {
		__tag2 = new com.bea.alsb.console.common.taglibs.form.Element();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag2);
    }
	__tag2.setPageContext(pageContext);
    // Nested tags get the enclosing tag as parent, so they can reach it through getParent and so
    // `_releaseTags` can walk back out through it.
    __tag2.setParent(__tag1);
        __tag2.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
        // The hidden field starts as "false"; the refreshWindow script sets it to 'true' before
        // submitting, which marks a refresh-only post.
        __tag2.setName("refreshWindow");
        __tag2.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag2;
  __result__tag2= __tag2.doStartTag();
  if(__tag2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag2); //**release TagUsed.
      return; 
  } else {
    _activeTag = __tag2.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag2);
	__tag2.release();
  
      _bw.write(_wl_block10Bytes, _wl_block10);
      
    com.bea.alsb.console.common.taglibs.core.TaskPageHeader __tag3=null;
  int __result__tag3=0;
    //**DI: Inject tag objects
    if(__tag3 ==null) {
		__tag3 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag3);
    }
	__tag3.setPageContext(pageContext);
    __tag3.setParent(__tag1);
				__tag3.setIcon(Icon.ICON_PROJECT);
        __tag3.setTitle(Constants.TEXT_PROJECTS);
        __tag3.setIconTitle(Constants.TEXT_HELP_LIST_PROJECTS);
        __tag3.setDescription(Constants.TEXT_HELP_LIST_PROJECTS);
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag3;
  __result__tag3= __tag3.doStartTag();
  if(__tag3.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag3); //**release TagUsed.
      return; 
  } else {
    _activeTag = __tag3.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag3);
	__tag3.release();
  
      _bw.write(_wl_block11Bytes, _wl_block11);
      
    com.bea.alsb.console.common.taglibs.form.FormTableHeaderRow __tag4=null;
  int __result__tag4=0;
    //**DI: Inject tag objects
    if(__tag4 ==null) {
		__tag4 = new com.bea.alsb.console.common.taglibs.form.FormTableHeaderRow();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag4);
    }
	__tag4.setPageContext(pageContext);
    __tag4.setParent(__tag1);
				__tag4.setHelpText(Constants.TEXT_HELP_ENTER_PROJECT_NAME);
				__tag4.setTitle(Constants.TEXT_ENTER_PROJECT_NAME);
				// An empty text field for the new project's name. The validation result read
				// earlier is attached so this row can show errors from a previous add attempt. Its
				// button is named addProject and bound to the add-project command.
				__tag4.setName("projectName");
				__tag4.setValue((String)JspRuntimeUtils.convertType("", String.class, "value"));
        __tag4.setValidator(result);
 				__tag4.setSubmitText(Constants.TEXT_ADD_PROJECT);
				__tag4.setCommandId(Actions.ACTION_ADD_PROJECT);
				__tag4.setButtonName("addProject");
        __tag4.setActionType((String)JspRuntimeUtils.convertType("text", String.class, "actionType"));
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag4;
  __result__tag4= __tag4.doStartTag();
  if(__tag4.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag4); //**release TagUsed.
      return; 
  } else {
    _activeTag = __tag4.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag4);
	__tag4.release();
  
      _bw.write(_wl_block12Bytes, _wl_block12);
       
    com.bea.alsb.console.common.taglibs.form.Element __tag5=null;
  int __result__tag5=0;
    //**DI: Inject tag objects
    if(__tag5 ==null) {
		__tag5 = new com.bea.alsb.console.common.taglibs.form.Element();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag5);
    }
	__tag5.setPageContext(pageContext);
    __tag5.setParent(__tag1);
        // This cell wraps the project table so it sits on its own row inside the form.
        __tag5.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag5;
  __result__tag5= __tag5.doStartTag();
  if(__result__tag5 !=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if(__result__tag5 ==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      _bw = (weblogic.servlet.jsp.ByteWriter)out;
      //** Injected the body content
      __tag5.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
      //** This method is useful in initializing the body content.
      __tag5.doInitBody();  
    }
     do {
      _bw.write(_wl_block13Bytes, _wl_block13);
      
    com.bea.alsb.console.common.taglibs.table.SimpleTableTag __tag6=null;
  int __result__tag6=0;
    //**DI: Inject tag objects
    if(__tag6 ==null) {
		__tag6 = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag6);
    }
	__tag6.setPageContext(pageContext);
    __tag6.setParent(__tag5);
				__tag6.setId(tableId);
        // The table receives the project collection, the per-page row limit, a message for a null
        // or empty collection, the form name and the action used for sort links; the preferences
        // flag is parsed from the text "true".
        __tag6.setCollection(projectsSorted);
				__tag6.setMaxRows(maxrows);
        __tag6.setNullOrEmptyString(Text.NO_DATA_PROJECTS.get(request));
        __tag6.setPreferences(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
				__tag6.setFormName(formName);
				__tag6.setSortLink(Actions.ACTION_SORT_PROJECTS);
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag6;
  __result__tag6= __tag6.doStartTag();
  if(__result__tag6 !=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if(__result__tag6 ==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      _bw = (weblogic.servlet.jsp.ByteWriter)out;
      //** Injected the body content
      __tag6.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
      //** This method is useful in initializing the body content.
      __tag6.doInitBody();  
    }
     do {
      _bw.write(_wl_block14Bytes, _wl_block14);
      
    com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag7=null;
  int __result__tag7=0;
    //**DI: Inject tag objects
    if(__tag7 ==null) {
		__tag7 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag7);
    }
	__tag7.setPageContext(pageContext);
    __tag7.setParent(__tag6);
        // Checkbox column of width 1%; together with the name column's 94% and the options
        // column's 5%, the widths add up to 100%.
        __tag7.setAttribute((String)JspRuntimeUtils.convertType("checkboxColumn", String.class, "attribute"));
        __tag7.setWidth((String)JspRuntimeUtils.convertType("1%", String.class, "width"));
				__tag7.setDelegate(chkDlg);
        __tag7.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
        __tag7.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag7;
  __result__tag7= __tag7.doStartTag();
  if(__tag7.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag7); //**release TagUsed.
      return; 
  } else {
    _activeTag = __tag7.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag7);
	__tag7.release();
  
      _bw.write(_wl_block14Bytes, _wl_block14);
       
    com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag8=null;
  int __result__tag8=0;
    //**DI: Inject tag objects
    if(__tag8 ==null) {
		__tag8 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag8);
    }
	__tag8.setPageContext(pageContext);
    __tag8.setParent(__tag6);
        // Name column with ascending initial sort; its REQUIRED preference differs from the
        // checkbox column's SHOW_ONLY and the options column's SHOW.
        __tag8.setAttribute((String)JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
        __tag8.setDelegate(nameDlg);
        __tag8.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
        __tag8.setPreference(Utils.ColumnPreference.REQUIRED.toString());
        __tag8.setWidth((String)JspRuntimeUtils.convertType("94%", String.class, "width"));
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag8;
  __result__tag8= __tag8.doStartTag();
  if(__tag8.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag8); //**release TagUsed.
      return; 
  } else {
    _activeTag = __tag8.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag8);
	__tag8.release();
  
      _bw.write(_wl_block15Bytes, _wl_block15);
       
    com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __tag9=null;
  int __result__tag9=0;
    //**DI: Inject tag objects
    if(__tag9 ==null) {
		__tag9 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag9);
    }
	__tag9.setPageContext(pageContext);
    __tag9.setParent(__tag6);
        // Options column, centered, drawn by the options delegate.
        __tag9.setAttribute((String)JspRuntimeUtils.convertType("optionsColumn", String.class, "attribute"));
        __tag9.setDelegate(optionsDlg);
        __tag9.setWidth((String)JspRuntimeUtils.convertType("5%", String.class, "width"));
        __tag9.setPreference(Utils.ColumnPreference.SHOW.toString());
        __tag9.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag9;
  __result__tag9= __tag9.doStartTag();
  if(__tag9.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag9); //**release TagUsed.
      return; 
  } else {
    _activeTag = __tag9.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag9);
	__tag9.release();
  
      _bw.write(_wl_block11Bytes, _wl_block11);
     } while (__tag6.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
  } finally {
    // Runs even when the body throws, so the writer is restored to the enclosing one before the
    // exception propagates.
    if(__result__tag6 ==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      _bw = (weblogic.servlet.jsp.ByteWriter)out;
    }
  }
  }
  // The end callback runs after any body iterations and the popped buffer, so the tag sees its
  // complete body output.
  if(__tag6.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag6); //**release TagUsed.
      return; 
  } else {
    _activeTag = __tag6.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag6);
	__tag6.release();
  
      _bw.write(_wl_block16Bytes, _wl_block16);
     } while (__tag5.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
  } finally {
    if(__result__tag5 ==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      _bw = (weblogic.servlet.jsp.ByteWriter)out;
    }
  }
  }
  if(__tag5 .doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag5); //**release TagUsed.
      return; 
  } else {
    _activeTag = __tag5.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag5);
	__tag5.release();
  
      _bw.write(_wl_block16Bytes, _wl_block16);
      
    com.bea.alsb.console.common.taglibs.form.Element __tag10=null;
  int __result__tag10=0;
    //**DI: Inject tag objects
    if(__tag10 ==null) {
		__tag10 = new com.bea.alsb.console.common.taglibs.form.Element();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag10);
    }
	__tag10.setPageContext(pageContext);
    __tag10.setParent(__tag1);
        __tag10.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
        // A 32-high button row using the buttons_no_top_border class, holding the Delete button.
        __tag10.setHeight((String)JspRuntimeUtils.convertType("32", String.class, "height"));
        __tag10.setClass((String)JspRuntimeUtils.convertType("buttons_no_top_border", String.class, "class"));
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag10;
  __result__tag10= __tag10.doStartTag();
  if(__result__tag10 !=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if(__result__tag10 ==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      _bw = (weblogic.servlet.jsp.ByteWriter)out;
      //** Injected the body content
      __tag10.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
      //** This method is useful in initializing the body content.
      __tag10.doInitBody();  
    }
     do {
      _bw.write(_wl_block17Bytes, _wl_block17);
      
    com.bea.alsb.console.common.taglibs.form.ActionButton __tag11=null;
  int __result__tag11=0;
    //**DI: Inject tag objects
    if(__tag11 ==null) {
		__tag11 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag11);
    }
	__tag11.setPageContext(pageContext);
    __tag11.setParent(__tag10);
              // Renders only the button. It is disabled when the delete command is not enabled,
              // and it submits to the delete URL built earlier with the title chosen above.
              __tag11.setButtonOnly(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
              __tag11.setDisabled(!deleteProjectId.isCommandEnabled(request));
              __tag11.setLabel(Text.DELETE);
              __tag11.setName("delete");
              __tag11.setAction(deleteProjectsUrl);
              __tag11.setTitle(deleteTitle);
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  _activeTag = __tag11;
  __result__tag11= __tag11.doStartTag();
  if(__tag11.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag11); //**release TagUsed.
      return; 
  } else {
    _activeTag = __tag11.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag11);
	__tag11.release();
  
      _bw.write(_wl_block16Bytes, _wl_block16);
     } while (__tag10.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
  } finally {
    if(__result__tag10 ==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      _bw = (weblogic.servlet.jsp.ByteWriter)out;
    }
  }
  }
  if(__tag10.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag10); //**release TagUsed.
      return; 
  } else {
    _activeTag = __tag10.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag10);
	__tag10.release();
  
      _bw.write(_wl_block0Bytes, _wl_block0);
     } while (__tag1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
  } finally {
    // Popped in finally, so an exception inside the form body still leaves `out` pointing at the
    // page writer.
    if(__result__tag1 ==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      _bw = (weblogic.servlet.jsp.ByteWriter)out;
    }
  }
  }
  if(__tag1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _activeTag =null;
    _releaseTags(pageContext,__tag1); //**release TagUsed.
      return; 
  } else {
    _activeTag = __tag1.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag1);
	__tag1.release();
  
      _bw.write(_wl_block1Bytes, _wl_block1);
    
    // Renders the page-end tag in a separate method and stops the request if that method reports
    // SKIP_PAGE. The active tag is passed by value, so the method's updates to it stay local.
    if(_jsp__tag12(request, response, pageContext, _activeTag,null)) return ;

      _bw.write(_wl_block1Bytes, _wl_block1);
      
    } catch (Throwable __ee) {
    	// SkipPageException ends the page without further handling. Any other error first pops
    	// every pushed body, comparing by identity with `defaultOut`. It then releases the tag
    	// chain from the innermost active tag and hands the error to handlePageException for the
    	// error page.
    	if (!(__ee instanceof javax.servlet.jsp.SkipPageException)){
      	//*** if the body content is pushed 
				while(out != null && out != defaultOut){
    			out = pageContext.popBody();
				}
        _releaseTags(pageContext, _activeTag);  //**Releasing tags
        pageContext.handlePageException(__ee);
    	}

    }
 
  }

  /**
   * Renders the page-end tag as a top-level tag; it returns true when the tag returns SKIP_PAGE,
   * so the caller stops, and false otherwise.
   */
  private boolean _jsp__tag12(ServletRequest request, ServletResponse  response, PageContext  pageContext, JspTag activeTag, final JspTag parent)
    throws Throwable
  {
    // Takes whatever writer is current in the page context. No body is pushed at the call site, so
    // this is the page writer.
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;
    
    com.bea.alsb.console.common.taglibs.core.PageEnd __tag12=null;
  int __result__tag12=0;
    //**DI: Inject tag objects
    if(__tag12 ==null) {
		__tag12 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
      //** Inject for Tag
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__tag12);
    }
	__tag12.setPageContext(pageContext);
    __tag12.setParent(null);
  //track the active tag. useful to call preDestroy in case of an exception or threadDeath.
  activeTag = __tag12;
  __result__tag12= __tag12.doStartTag();
  // On SKIP_PAGE the tag is released and true is returned without the preDestroy and release that
  // follow, since `_releaseTags` has already done both.
  if(__tag12.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    activeTag =null;
    _releaseTags(pageContext,__tag12); //**release TagUsed.
    return true;
  } else {
    activeTag = __tag12.getParent();
  }
  // *- PreDestroy called on tag object.
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag12);
	__tag12.release();

    return false;
  }

}
