/*
 * Renders the popup page for renaming a project or folder. _jspService reads a LocationUtilityForm
 * from the session and a validation result from the request, writes a short script block, then
 * drives nested console tags through the standard tag lifecycle: page start, task layout, form,
 * form table with its rows, command buttons, a modal progress popup and page end. Static text is
 * encoded once as UTF-8 byte blocks at class load and written between tag calls through the page's
 * ByteWriter. The local out/writer pair follows the innermost pushed body, and __jsp_tag_starteval
 * tracks the innermost open tag so the catch block can unwind bodies and release open tags on
 * failure. Four private render helpers each run one bodiless tag and return true when the caller
 * must stop because a tag asked to skip the rest of the page.
 */
package jsp_servlet._jsp._projects;

import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.forms.LocationUtilityForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;

/**
 * Extends the container's page base class and implements its staleness interface, so the container
 * can serve requests through _jspService and ask _isStale whether to reload the page.
 */
public final class __locationrename extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Walks from tag t up through its parent chain, running preDestroy on every tag and release on
	 * classic tags; a null t does nothing. The catch block in _jspService and every SKIP_PAGE exit
	 * call it with the innermost open tag, so all enclosing tags are released too.
	 */
	private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
		while( t != null) {
			// release this tag
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
			// The parent is read before release because release may clear the tag's state,
			// including its parent link, which would cut the walk short.
			if( t instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
				// Move 't' to point to the parent tag *before* releasing
				t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
				try {
					// Exceptions from release are swallowed so that one failing tag cannot stop
					// the remaining ancestors from being released.
					tmp.release();
				} catch (Exception ex) {
					// ignore
				}
			}
			else {
				// SimpleTag has no release method, so only preDestroy (above) runs before moving
				// on to its parent.
				javax.servlet.jsp.tagext.SimpleTag simpleTag = (javax.servlet.jsp.tagext.SimpleTag) t;
				t = simpleTag.getParent();
			}
		}
	}

	/**
	 * Casts the servlet context to StaleChecker; a context that does not implement that interface
	 * makes this throw ClassCastException.
	 */
	public boolean _isStale() {
		boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
		return stale;
	}

	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		// Returns true when the checker reports that the resource at this path no longer matches
		// the recorded timestamp and other values passed here.
		if (checker.isResourceStale("/jsp/projects/LocationRename.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		return false;
	}

	/**
	 * Declared before any BLOCKn_BYTES field on purpose: static initializers run in textual order,
	 * so if this initializer ran later it would reset the flag to true after _getBytes had set it
	 * to false.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Also must precede the byte blocks: it is not a compile-time constant, so a later declaration
	 * would leave it null while _getBytes runs.
	 */
	private static final String originalEncoding = "UTF-8".intern();
		private static final String BLOCK0 = "\n\n";
		/**
		 * Encodes a block with originalEncoding; on UnsupportedEncodingException it clears
		 * encodedBytesOk and returns null. UTF-8 is a charset every Java platform must support, so
		 * the null path should not be taken.
		 */
		private static byte[] _getBytes(String block) {
		try {
			return block.getBytes(originalEncoding);
		}
		catch (java.io.UnsupportedEncodingException ex) {
			encodedBytesOk = false;
			return null;
		}
	}
/**
 * Each BLOCKn_BYTES holds the encoded form of BLOCKn, and both forms are handed to writer.write
 * together, so a block and its bytes must be changed as a pair.
 */
private static final byte[] BLOCK0_BYTES = _getBytes(BLOCK0);

		private static final String BLOCK1 = "\n";
		private static final byte[] BLOCK1_BYTES = _getBytes(BLOCK1);

		/**
		 * BLOCK2, the printed isClosed value, BLOCK3, the printed form name and BLOCK4 join into
		 * one script. With closeChildWindow set the output reads if(true){ closePopupAndWindow();
		 * opener.refreshWindow('locationUtility'); } and submitLocationPage looks up
		 * document.forms['theform'].
		 */
		private static final String BLOCK2 = "\n<script>\n    if(";
		private static final byte[] BLOCK2_BYTES = _getBytes(BLOCK2);

		private static final String BLOCK3 = "){\n        closePopupAndWindow();\n        opener.refreshWindow('locationUtility');\n    }\n    function submitLocationPage(){\n        openPopup('true');\n        var formObj = document.forms['";
		private static final byte[] BLOCK3_BYTES = _getBytes(BLOCK3);

		private static final String BLOCK4 = "'];\n        formObj.submit();\n    }\n</script>\n\n";
		private static final byte[] BLOCK4_BYTES = _getBytes(BLOCK4);

		private static final String BLOCK5 = "\n\n    ";
		private static final byte[] BLOCK5_BYTES = _getBytes(BLOCK5);

		private static final String BLOCK6 = "\n\n        ";
		private static final byte[] BLOCK6_BYTES = _getBytes(BLOCK6);

		private static final String BLOCK7 = "\n            <!-- the currnet Project or Folder name -->\n            ";
		private static final byte[] BLOCK7_BYTES = _getBytes(BLOCK7);

		private static final String BLOCK8 = "\n\n                    ";
		private static final byte[] BLOCK8_BYTES = _getBytes(BLOCK8);

		private static final String BLOCK9 = "\n\n            ";
		private static final byte[] BLOCK9_BYTES = _getBytes(BLOCK9);

		private static final String BLOCK10 = "\n            ";
		private static final byte[] BLOCK10_BYTES = _getBytes(BLOCK10);

		private static final String BLOCK11 = "\n                <!-- the currnet location name -->\n                ";
		private static final byte[] BLOCK11_BYTES = _getBytes(BLOCK11);

		private static final String BLOCK12 = "\n\n                        ";
		private static final byte[] BLOCK12_BYTES = _getBytes(BLOCK12);

		private static final String BLOCK13 = "\n\n                ";
		private static final byte[] BLOCK13_BYTES = _getBytes(BLOCK13);

		private static final String BLOCK14 = "\n            <!-- the new Project or Folder name -->\n            ";
		private static final byte[] BLOCK14_BYTES = _getBytes(BLOCK14);

		private static final String BLOCK15 = "\n\n        <!-- command buttons -->\n        ";
		private static final byte[] BLOCK15_BYTES = _getBytes(BLOCK15);

		private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
	

	/**
	 * Writes the whole page in document order. Tags open and close in strict nesting, and any
	 * early return follows a tag's SKIP_PAGE after that tag's chain has been released.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
		throws java.io.IOException, javax.servlet.ServletException
	{
		javax.servlet.ServletConfig config = getServletConfig();
		config.getServletContext();
		javax.servlet.jsp.tagext.JspTag __jsp_tag_starteval = null;
		java.lang.Object page = this;
		// Arguments are: no error page URL, session required, an 8192-byte buffer and autoflush
		// on.
		javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		// The declared charset must stay UTF-8 to match originalEncoding, the encoding used for
		// every pre-encoded block.
		response.setHeader("Content-Type","text/html; charset=UTF-8");
		java.lang.Object out = pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter) out;
		

// Must run before the first write so the writer knows the block encoding and whether the byte
// forms were built.
writer.setInitCharacterEncoding(originalEncoding,encodedBytesOk);

	// the page-level writer, used to unwind pushed bodies on error
	java.lang.Object baseOut = out;
	// A session is created if none exists, but the form is read from it below, so the session must
	// already hold a LocationUtilityForm under that key; otherwise isProject throws
	// NullPointerException, which the outer catch passes to handlePageException.
	javax.servlet.http.HttpSession session = request.getSession(true);

// Everything from here to the page end is inside one try so any Throwable, including one from a
// tag, reaches the cleanup in the catch block.
try {

		writer.write(BLOCK0_BYTES,BLOCK0);
		writer.write(BLOCK1_BYTES,BLOCK1);
		writer.write(BLOCK1_BYTES,BLOCK1);
		writer.write(BLOCK1_BYTES,BLOCK1);
	

boolean isClosed = false;
// Only presence is tested, not the value: an attribute holding Boolean.FALSE still makes isClosed
// true and the script closes the window.
if(request.getAttribute("closeChildWindow")!=null)
	isClosed = true;
LocationUtilityForm locationUtilityForm = (LocationUtilityForm) session.getAttribute("LocationUtilityForm");
// The same variable names the form tag and is printed into the script's document.forms lookup, so
// the two stay in sync if it changes.
String formName = "theform";
ConsoleActionErrors actionErrors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
// Errors from the action take priority; without them the result comes from the vrslt attribute,
// and it is null when neither is present.
ValidationResult result = (actionErrors != null) ? actionErrors.getValidationResult() :
  (ValidationResult) request.getAttribute("vrslt");
boolean bIsProject = locationUtilityForm.isProject();
// The resolved project or folder word is fed into the formatted titles: for a project, fullName
// and fullNameStatus both carry the project text.
String typeStr = bIsProject ? Constants.TEXT_PROJECT.get(request) : Constants.TEXT_FOLDER.get(request);
String fullNameStatus = Constants.TEXT_RENAME_LOCATION_STATUS.get(request, typeStr);
String fullName = Constants.TEXT_RENAME_LOCATION.get(request, typeStr);

	

		writer.write(BLOCK2_BYTES,BLOCK2);
	
((javax.servlet.jsp.JspWriter) out).print(String.valueOf(isClosed));

		writer.write(BLOCK3_BYTES,BLOCK3);
	
((javax.servlet.jsp.JspWriter) out).print(String.valueOf(formName));

		writer.write(BLOCK4_BYTES,BLOCK4);
	

  
    // Bodiless tag lifecycle used throughout: create, inject, set page context and parent (null
    // here, as it is top-level), set attributes, then doStartTag and doEndTag. On SKIP_PAGE the
    // chain is released and the request ends; otherwise preDestroy and release run before the next
    // tag.
    com.bea.alsb.console.common.taglibs.core.PageStart __pageStartTag = null;
    int __evalPageStart = 0;

		if( __pageStartTag == null) {
			__pageStartTag = new com.bea.alsb.console.common.taglibs.core.PageStart();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __pageStartTag);

		}
		__pageStartTag.setPageContext(pageContext);
		__pageStartTag.setParent(null);
	


		__pageStartTag.setBrowserTitle(fullName);
	
// Set before doStartTag so that if the tag throws, the catch block still releases this tag.
__jsp_tag_starteval = __pageStartTag;
					__evalPageStart = __pageStartTag.doStartTag();
			if( __pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				__jsp_tag_starteval = null;
				_releaseTags(pageContext, __pageStartTag);
				return;
			}
			// Moves tracking back to the parent, which is null here because setParent(null) was
			// called, before the tag is released.
			__jsp_tag_starteval = __pageStartTag.getParent();
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __pageStartTag);
			__pageStartTag.release();
	

		writer.write(BLOCK0_BYTES,BLOCK0);
	

  
    // TaskLayout has a body holding the whole form, so it uses the body-tag lifecycle: the start
    // result decides whether the body runs and whether it is buffered.
    com.bea.alsb.console.common.taglibs.core.TaskLayout __taskLayout = null;
    int __evalTaskLayout = 0;

		if( __taskLayout == null) {
			__taskLayout = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __taskLayout);

		}
		__taskLayout.setPageContext(pageContext);
		__taskLayout.setParent(null);
	


		__taskLayout.setIcon( com.bea.alsb.console.common.support.Icon.ICON_RENAME_16);
	


		__taskLayout.setTitle(fullName);
	


		__taskLayout.setDescription(fullName);
	


		// The literal is passed through convertType to reach the setter as a String; the other
		// literal attributes below are set the same way.
		__taskLayout.setStyle(((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("canvas-browser2",java.lang.String.class,"style")));
	
__jsp_tag_starteval = __taskLayout;
					__evalTaskLayout = __taskLayout.doStartTag();
	// SKIP_BODY skips straight to doEndTag; EVAL_BODY_INCLUDE runs the body into the current
	// writer; only EVAL_BODY_BUFFERED pushes a new body.
	if (__evalTaskLayout != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	try {
	if( __evalTaskLayout == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
		// out and writer are reassigned together because static blocks go through writer and
		// printed values through out; updating only one would send part of the body around the
		// buffer.
		out = pageContext.pushBody();
		writer = (weblogic.servlet.jsp.ByteWriter) out;
		__taskLayout.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
		__taskLayout.doInitBody();
	}
	// The body runs at least once and repeats while doAfterBody returns EVAL_BODY_AGAIN.
	do {

		writer.write(BLOCK5_BYTES,BLOCK5);
	

  
    com.bea.alsb.console.common.taglibs.form.SimpleFormTag __simpleFormTag = null;
    int __evalSimpleForm = 0;

		if( __simpleFormTag == null) {
			__simpleFormTag = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __simpleFormTag);

		}
		__simpleFormTag.setPageContext(pageContext);
		// The form's parent is the task layout; nested tags use these links, and _releaseTags
		// walks them on failure.
		__simpleFormTag.setParent(__taskLayout);
	


		// The form submits to the rename-location action, and the script's submitLocationPage
		// triggers that submit.
		__simpleFormTag.setAction( com.bea.alsb.console.projects.Actions.ACTION_RENAME_LOCATION);
	


		__simpleFormTag.setName(formName);
	


		__simpleFormTag.setWidth(((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",java.lang.String.class,"width")));
	


		// The focus target is derived from "newLocation", the same name given to the new-name row
		// and its textbox further down.
		__simpleFormTag.setInitialFocus(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext,"newLocation"));
	
__jsp_tag_starteval = __simpleFormTag;
					__evalSimpleForm = __simpleFormTag.doStartTag();
					if (__evalSimpleForm != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	try {
	if( __evalSimpleForm == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
		out = pageContext.pushBody();
		writer = (weblogic.servlet.jsp.ByteWriter) out;
		__simpleFormTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
		__simpleFormTag.doInitBody();
	}
	do {

		writer.write(BLOCK6_BYTES,BLOCK6);
	

  
    com.bea.alsb.console.common.taglibs.form.FormTable __table = null;
    int __evalTable = 0;

		if( __table == null) {
			__table = new com.bea.alsb.console.common.taglibs.form.FormTable();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __table);

		}
		__table.setPageContext(pageContext);
		__table.setParent(__simpleFormTag);
	


		// The table receives the validation result chosen above, which may be null when neither
		// source supplied one.
		__table.setValidator(result);
	
__jsp_tag_starteval = __table;
					__evalTable = __table.doStartTag();
					if (__evalTable != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	try {
	if( __evalTable == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
		out = pageContext.pushBody();
		writer = (weblogic.servlet.jsp.ByteWriter) out;
		__table.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
		__table.doInitBody();
	}
	do {

		writer.write(BLOCK7_BYTES,BLOCK7);

			//show current project/folder  information
		

  
    com.bea.alsb.console.common.taglibs.form.SimpleFormRow __currentProjectRow = null;
    int __evalCurrentProjectRow = 0;

		if( __currentProjectRow == null) {
			__currentProjectRow = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __currentProjectRow);

		}
		__currentProjectRow.setPageContext(pageContext);
		__currentProjectRow.setParent(__table);
	


		// Label and description switch between project and folder constants on the same flag that
		// chose typeStr.
		__currentProjectRow.setLabel(bIsProject ? Constants.TEXT_CURRENT_PROJECT_NAME : Constants.TEXT_CURRENT_FOLDER_NAME);
	


		__currentProjectRow.setDescription(bIsProject ? Constants.TEXT_CURRENT_PROJECT_NAME_DESC	: Constants.TEXT_CURRENT_FOLDER_NAME_DESC);
	
__jsp_tag_starteval = __currentProjectRow;
					__evalCurrentProjectRow = __currentProjectRow.doStartTag();
					if (__evalCurrentProjectRow != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	try {
	if( __evalCurrentProjectRow == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
		out = pageContext.pushBody();
		writer = (weblogic.servlet.jsp.ByteWriter) out;
		__currentProjectRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
		__currentProjectRow.doInitBody();
	}
	do {

		writer.write(BLOCK8_BYTES,BLOCK8);
	

  
    com.bea.alsb.console.common.taglibs.form.Element __currentProjectNameElement = null;
    int __evalCurrentProjectName = 0;

		if( __currentProjectNameElement == null) {
			__currentProjectNameElement = new com.bea.alsb.console.common.taglibs.form.Element();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __currentProjectNameElement);

		}
		__currentProjectNameElement.setPageContext(pageContext);
		__currentProjectNameElement.setParent(__currentProjectRow);
	


		__currentProjectNameElement.setType(((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label",java.lang.String.class,"type")));
	


		// A label-type element, so the current local name is shown as read-only text.
		__currentProjectNameElement.setValue(locationUtilityForm.getLocalName());
	
__jsp_tag_starteval = __currentProjectNameElement;
					__evalCurrentProjectName = __currentProjectNameElement.doStartTag();
		// Element tags here have no body, so doEndTag follows doStartTag directly whatever the
		// start result was.
		if( __currentProjectNameElement.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __currentProjectNameElement);
			return;
		}
		__jsp_tag_starteval = __currentProjectNameElement.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __currentProjectNameElement);
		__currentProjectNameElement.release();
	

		writer.write(BLOCK9_BYTES,BLOCK9);
	
} while( __currentProjectRow.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
} finally {
// Pops only when this tag pushed a body, and restores both out and writer so the text after the
// tag goes to the enclosing stream; the finally runs even when the body throws.
if( __evalCurrentProjectRow ==  javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ) {
	out = pageContext.popBody();
	writer = (weblogic.servlet.jsp.ByteWriter) out;
}
}
}
		// doEndTag runs after the body loop and the pop, so the tag sees its completed buffered
		// body.
		if( __currentProjectRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __currentProjectRow);
			return;
		}
		__jsp_tag_starteval = __currentProjectRow.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __currentProjectRow);
		__currentProjectRow.release();
	

		writer.write(BLOCK10_BYTES,BLOCK10);
	

			// location info should be invisible for project
			if(!bIsProject){
		

		// Reached only for folders; for a project the whole current-location row, including its
		// BLOCK11 header, is omitted.
		writer.write(BLOCK11_BYTES,BLOCK11);
	

  
    com.bea.alsb.console.common.taglibs.form.SimpleFormRow __currentLocationRow = null;
    int __evalCurrentLocationRow = 0;

		if( __currentLocationRow == null) {
			__currentLocationRow = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __currentLocationRow);

		}
		__currentLocationRow.setPageContext(pageContext);
		__currentLocationRow.setParent(__table);
	


		__currentLocationRow.setLabel( Constants.TEXT_CURRENT_LOCATION);
	


		// Unlike the label constants passed as they are, this description is resolved to text here
		// with typeStr substituted.
		__currentLocationRow.setDescription(Constants.TEXT_CURRENT_LOCATION_P_F_DESCRIPTION.get(request, typeStr));
	
__jsp_tag_starteval = __currentLocationRow;
					__evalCurrentLocationRow = __currentLocationRow.doStartTag();
					if (__evalCurrentLocationRow != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	try {
	if( __evalCurrentLocationRow == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
		out = pageContext.pushBody();
		writer = (weblogic.servlet.jsp.ByteWriter) out;
		__currentLocationRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
		__currentLocationRow.doInitBody();
	}
	do {

		writer.write(BLOCK12_BYTES,BLOCK12);
	

  
    com.bea.alsb.console.common.taglibs.form.Element __currentLocationNameElement = null;
    int __evalCurrentLocationName = 0;

		if( __currentLocationNameElement == null) {
			__currentLocationNameElement = new com.bea.alsb.console.common.taglibs.form.Element();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __currentLocationNameElement);

		}
		__currentLocationNameElement.setPageContext(pageContext);
		__currentLocationNameElement.setParent(__currentLocationRow);
	


		__currentLocationNameElement.setType(((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label",java.lang.String.class,"type")));
	


		// Shows the parent path as read-only text.
		__currentLocationNameElement.setValue(locationUtilityForm.getParentPath());
	
__jsp_tag_starteval = __currentLocationNameElement;
					__evalCurrentLocationName = __currentLocationNameElement.doStartTag();
		if( __currentLocationNameElement.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __currentLocationNameElement);
			return;
		}
		__jsp_tag_starteval = __currentLocationNameElement.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __currentLocationNameElement);
		__currentLocationNameElement.release();
	

		writer.write(BLOCK13_BYTES,BLOCK13);
	
} while( __currentLocationRow.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
} finally {
if( __evalCurrentLocationRow ==  javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ) {
	out = pageContext.popBody();
	writer = (weblogic.servlet.jsp.ByteWriter) out;
}
}
}
		if( __currentLocationRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __currentLocationRow);
			return;
		}
		__jsp_tag_starteval = __currentLocationRow.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __currentLocationRow);
		__currentLocationRow.release();
	

		// BLOCK10 is written again so the folder-only section ends with the same whitespace it
		// began with.
		writer.write(BLOCK10_BYTES,BLOCK10);

			}
		

			//the new project/folder name info.
		

		writer.write(BLOCK14_BYTES,BLOCK14);
	

  
    com.bea.alsb.console.common.taglibs.form.SimpleFormRow __newProjectRow = null;
    int __evalNewProjectRow = 0;

		if( __newProjectRow == null) {
			__newProjectRow = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __newProjectRow);

		}
		__newProjectRow.setPageContext(pageContext);
		__newProjectRow.setParent(__table);
	


		// The row's name matches the textbox name and the initial-focus target, all "newLocation".
		__newProjectRow.setName("newLocation");
	


		__newProjectRow.setLabel(bIsProject ? Constants.TEXT_NEW_PROJECT_NAME : Constants.TEXT_NEW_FOLDER_NAME);
	


		__newProjectRow.setDescription(bIsProject ? Constants.TEXT_NEW_PROJECT_NAME_DESC : Constants.TEXT_NEW_FOLDER_NAME_DESC);
	


		// The literal "true" is converted to Boolean.TRUE, marking the row as required.
		__newProjectRow.setRequired(java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
	
__jsp_tag_starteval = __newProjectRow;
					__evalNewProjectRow = __newProjectRow.doStartTag();
					if (__evalNewProjectRow != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	try {
	if( __evalNewProjectRow == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
		out = pageContext.pushBody();
		writer = (weblogic.servlet.jsp.ByteWriter) out;
		__newProjectRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
		__newProjectRow.doInitBody();
	}
	do {

		writer.write(BLOCK8_BYTES,BLOCK8);
	

  
    com.bea.alsb.console.common.taglibs.form.Element __newProjectNameElement = null;
    int __evalNewProjectName = 0;

		if( __newProjectNameElement == null) {
			__newProjectNameElement = new com.bea.alsb.console.common.taglibs.form.Element();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __newProjectNameElement);

		}
		__newProjectNameElement.setPageContext(pageContext);
		__newProjectNameElement.setParent(__newProjectRow);
	


		__newProjectNameElement.setType(((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox",java.lang.String.class,"type")));
	


		__newProjectNameElement.setName("newLocation");
	


		// The textbox starts with the form's current newLocation value.
		__newProjectNameElement.setValue(locationUtilityForm.getNewLocation());
	


		// Converts the literal "40" to the Integer 40 for the box width.
		__newProjectNameElement.setSize(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("40")));
	
__jsp_tag_starteval = __newProjectNameElement;
					__evalNewProjectName = __newProjectNameElement.doStartTag();
		if( __newProjectNameElement.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __newProjectNameElement);
			return;
		}
		__jsp_tag_starteval = __newProjectNameElement.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __newProjectNameElement);
		__newProjectNameElement.release();
	

		writer.write(BLOCK9_BYTES,BLOCK9);
	
} while( __newProjectRow.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
} finally {
if( __evalNewProjectRow ==  javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ) {
	out = pageContext.popBody();
	writer = (weblogic.servlet.jsp.ByteWriter) out;
}
}
}
		if( __newProjectRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __newProjectRow);
			return;
		}
		__jsp_tag_starteval = __newProjectRow.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __newProjectRow);
		__newProjectRow.release();
	

		writer.write(BLOCK6_BYTES,BLOCK6);
	
} while( __table.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
} finally {
if( __evalTable ==  javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ) {
	out = pageContext.popBody();
	writer = (weblogic.servlet.jsp.ByteWriter) out;
}
}
}
		// The table closes after all its rows, so its end tag sees every row.
		if( __table.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __table);
			return;
		}
		__jsp_tag_starteval = __table.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __table);
		__table.release();
	

		writer.write(BLOCK6_BYTES,BLOCK6);
	
// At this point __jsp_tag_starteval is __simpleFormTag, the table's parent; the helper's
// reassignment of its own parameter does not change it. A true result means the helper already
// released the chain, so the request just returns.
if (renderNewRow(request, response, pageContext, __jsp_tag_starteval, __simpleFormTag)) return;

		writer.write(BLOCK15_BYTES,BLOCK15);
	

  
    com.bea.alsb.console.common.taglibs.form.Element __commandbox = null;
    int __evalCommandbox = 0;

		if( __commandbox == null) {
			__commandbox = new com.bea.alsb.console.common.taglibs.form.Element();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __commandbox);

		}
		__commandbox.setPageContext(pageContext);
		__commandbox.setParent(__simpleFormTag);
	



		// An include-type element that wraps the command buttons in its own body.
		__commandbox.setType(((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include",java.lang.String.class,"type")));
	
__jsp_tag_starteval = __commandbox;
					__evalCommandbox = __commandbox.doStartTag();
					if (__evalCommandbox != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	try {
	if( __evalCommandbox == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
		out = pageContext.pushBody();
		writer = (weblogic.servlet.jsp.ByteWriter) out;
		__commandbox.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
		__commandbox.doInitBody();
	}
	do {

		writer.write(BLOCK9_BYTES,BLOCK9);
	

  
    com.bea.alsb.console.common.taglibs.form.ActionButton __renameButton = null;
    int __evalRenameButton = 0;

		if( __renameButton == null) {
			__renameButton = new com.bea.alsb.console.common.taglibs.form.ActionButton();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __renameButton);

		}
		__renameButton.setPageContext(pageContext);
		__renameButton.setParent(__commandbox);
	



		// Runs submitLocationPage from the script block, which opens the progress popup and then
		// submits the form.
		__renameButton.setAction(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("javascript:submitLocationPage()",java.lang.Object.class,"action"));
	


		__renameButton.setLabel(Constants.TEXT_RENAME);
	


		__renameButton.setTitle(Constants.TEXT_RENAME);
	
__jsp_tag_starteval = __renameButton;
					__evalRenameButton = __renameButton.doStartTag();
		if( __renameButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __renameButton);
			return;
		}
		__jsp_tag_starteval = __renameButton.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __renameButton);
		__renameButton.release();
	

		writer.write(BLOCK9_BYTES,BLOCK9);
	// Places an empty element of type "null" after the rename button, inside the command box body.
	if (renderEmptyElement(request, response, pageContext, __jsp_tag_starteval, __commandbox)) return;

		writer.write(BLOCK10_BYTES,BLOCK10);
	

  
    com.bea.alsb.console.common.taglibs.form.Element __eleCommandbox = null;
    int __evalIcon = 0;

		if( __eleCommandbox == null) {
			__eleCommandbox = new com.bea.alsb.console.common.taglibs.form.Element();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __eleCommandbox);

		}
		__eleCommandbox.setPageContext(pageContext);
		__eleCommandbox.setParent(__commandbox);
	



		// A separator icon between the rename and cancel buttons.
		__eleCommandbox.setType(((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon",java.lang.String.class,"type")));
	



		__eleCommandbox.setIcon( com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);
	
__jsp_tag_starteval = __eleCommandbox;
					__evalIcon = __eleCommandbox.doStartTag();
		if( __eleCommandbox.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __eleCommandbox);
			return;
		}
		__jsp_tag_starteval = __eleCommandbox.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __eleCommandbox);
		__eleCommandbox.release();
	

		writer.write(BLOCK10_BYTES,BLOCK10);
	// A second empty element, this time after the icon and before the cancel button.
	if (renderEmptyElementAfterIcon(request, response, pageContext, __jsp_tag_starteval, __commandbox)) return;

		writer.write(BLOCK9_BYTES,BLOCK9);
	

  
    com.bea.alsb.console.common.taglibs.form.ActionButton __cancelButton = null;
    int __evalCancelButton = 0;

		if( __cancelButton == null) {
			__cancelButton = new com.bea.alsb.console.common.taglibs.form.ActionButton();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __cancelButton);

		}
		__cancelButton.setPageContext(pageContext);
		__cancelButton.setParent(__commandbox);
	



		__cancelButton.setLabel(com.bea.alsb.console.common.messages.Text.CANCEL);
	



		// Cancel runs closePopupAndWindow, the same function the script calls when isClosed is
		// true.
		__cancelButton.setAction(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("javaScript:closePopupAndWindow();",java.lang.Object.class,"action"));
	


		__cancelButton.setTitle(com.bea.alsb.console.common.messages.Text.CANCEL);
	
__jsp_tag_starteval = __cancelButton;
					__evalCancelButton = __cancelButton.doStartTag();
		if( __cancelButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __cancelButton);
			return;
		}
		__jsp_tag_starteval = __cancelButton.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __cancelButton);
		__cancelButton.release();
	

		writer.write(BLOCK6_BYTES,BLOCK6);
	
} while( __commandbox.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
} finally {
if( __evalCommandbox ==  javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ) {
	out = pageContext.popBody();
	writer = (weblogic.servlet.jsp.ByteWriter) out;
}
}
}
		if( __commandbox.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __commandbox);
			return;
		}
		__jsp_tag_starteval = __commandbox.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __commandbox);
		__commandbox.release();
	

		writer.write(BLOCK5_BYTES,BLOCK5);
	
} while( __simpleFormTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
} finally {
if( __evalSimpleForm ==  javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ) {
	out = pageContext.popBody();
	writer = (weblogic.servlet.jsp.ByteWriter) out;
}
}
}
		// The form closes only after the command box, so the buttons are rendered inside it.
		if( __simpleFormTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __simpleFormTag);
			return;
		}
		__jsp_tag_starteval = __simpleFormTag.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __simpleFormTag);
		__simpleFormTag.release();
	

		writer.write(BLOCK1_BYTES,BLOCK1);
	} while( __taskLayout.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
} finally {
if( __evalTaskLayout ==  javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ) {
	out = pageContext.popBody();
	writer = (weblogic.servlet.jsp.ByteWriter) out;
}
}
}
		// The task layout ends last among the nested tags; after this out and writer are back at
		// the page level.
		if( __taskLayout.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __taskLayout);
			return;
		}
		__jsp_tag_starteval = __taskLayout.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __taskLayout);
		__taskLayout.release();
	

		writer.write(BLOCK1_BYTES,BLOCK1);
	

  
    // The progress popup is top-level, outside the task layout, and shows fullNameStatus; the
    // rename button's script opens it before submitting.
    com.bea.alsb.console.taglibs.core.ModalPopupTag __progressWindow = null;
    int __evalProgressWindow = 0;

		if( __progressWindow == null) {
			__progressWindow = new com.bea.alsb.console.taglibs.core.ModalPopupTag();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __progressWindow);

		}
		__progressWindow.setPageContext(pageContext);
		__progressWindow.setParent(null);
	


		__progressWindow.setMessage(fullNameStatus);
	
__jsp_tag_starteval = __progressWindow;
					__evalProgressWindow = __progressWindow.doStartTag();
		if( __progressWindow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			__jsp_tag_starteval = null;
			_releaseTags(pageContext, __progressWindow);
			return;
		}
		__jsp_tag_starteval = __progressWindow.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __progressWindow);
		__progressWindow.release();
	

		writer.write(BLOCK1_BYTES,BLOCK1);
	// Page end is the final tag; a null parent marks it as top-level like page start.
	if (renderPageEnd(request, response, pageContext, __jsp_tag_starteval, null)) return;
	

} catch(java.lang.Throwable t) {
	// SkipPageException ends the request quietly with no cleanup; any other Throwable is unwound
	// and reported.
	if(! (t instanceof javax.servlet.jsp.SkipPageException)){
		java.lang.Object outObj = out;
		// Pops any bodies still pushed until the writer is the page-level one again.
		while(outObj != null && outObj != baseOut){
			outObj =  pageContext.popBody();
		}
// Releases the innermost open tag and its ancestors; null means no tag was open.
_releaseTags(pageContext, __jsp_tag_starteval);
		pageContext.handlePageException(t);
	}
	return;
}


	}

	/**
	 * Runs a newrow-type element as a child of the form tag. Returns true when its doEndTag
	 * answers SKIP_PAGE, after releasing it and its ancestors, and false once the tag is released
	 * normally.
	 */
	private boolean renderNewRow(
		javax.servlet.ServletRequest request,
		javax.servlet.ServletResponse response,
		javax.servlet.jsp.PageContext pageContext,
		javax.servlet.jsp.tagext.JspTag __currentTag,
		com.bea.alsb.console.common.taglibs.form.SimpleFormTag __parent) throws java.lang.Throwable {
		// getOut returns the innermost pushed body, so when the form buffered its body this tag
		// writes into that buffer.
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter)out;

  
    com.bea.alsb.console.common.taglibs.form.Element __newRowTag = null;
    int __evalNewRow = 0;

		if( __newRowTag == null) {
			__newRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __newRowTag);

		}
		__newRowTag.setPageContext(pageContext);
		__newRowTag.setParent(__parent);
	



		__newRowTag.setType(((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type")));
	
// Changes only this method's parameter; the caller's tracking variable keeps its own value.
__currentTag = __newRowTag;
					__evalNewRow = __newRowTag.doStartTag();
		// The release walk starts at this tag and continues through the form tag and its
		// ancestors, so the caller must not release them again.
		if( __newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_releaseTags(pageContext, __newRowTag);
			return true;
		}
		__currentTag = __newRowTag.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __newRowTag);
		__newRowTag.release();
	return false;
	}

	/**
	 * Runs an empty element as a child of the command box, with the same return contract as
	 * renderNewRow.
	 */
	private boolean renderEmptyElement(
		javax.servlet.ServletRequest request,
		javax.servlet.ServletResponse response,
		javax.servlet.jsp.PageContext pageContext,
		javax.servlet.jsp.tagext.JspTag __currentTag,
		com.bea.alsb.console.common.taglibs.form.Element __parent) throws java.lang.Throwable {
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter)out;

  
    com.bea.alsb.console.common.taglibs.form.Element __emptyTag = null;
    int __evalEmpty = 0;

		if( __emptyTag == null) {
			__emptyTag = new com.bea.alsb.console.common.taglibs.form.Element();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __emptyTag);

		}
		__emptyTag.setPageContext(pageContext);
		__emptyTag.setParent(__parent);
	



		// The type is the four-letter string "null", not a null reference.
		__emptyTag.setType(((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null",java.lang.String.class,"type")));
	
__currentTag = __emptyTag;
					__evalEmpty = __emptyTag.doStartTag();
		if( __emptyTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_releaseTags(pageContext, __emptyTag);
			return true;
		}
		__currentTag = __emptyTag.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __emptyTag);
		__emptyTag.release();
	return false;
	}

	/**
	 * Same steps as renderEmptyElement, run for the slot after the separator icon.
	 */
	private boolean renderEmptyElementAfterIcon(
		javax.servlet.ServletRequest request,
		javax.servlet.ServletResponse response,
		javax.servlet.jsp.PageContext pageContext,
		javax.servlet.jsp.tagext.JspTag __currentTag,
		com.bea.alsb.console.common.taglibs.form.Element __parent) throws java.lang.Throwable {
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter)out;

  
    com.bea.alsb.console.common.taglibs.form.Element __emptyAfterIconTag = null;
    int __evalEmptyAfterIcon = 0;

		if( __emptyAfterIconTag == null) {
			__emptyAfterIconTag = new com.bea.alsb.console.common.taglibs.form.Element();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __emptyAfterIconTag);

		}
		__emptyAfterIconTag.setPageContext(pageContext);
		__emptyAfterIconTag.setParent(__parent);
	



		__emptyAfterIconTag.setType(((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null",java.lang.String.class,"type")));
	
__currentTag = __emptyAfterIconTag;
					__evalEmptyAfterIcon = __emptyAfterIconTag.doStartTag();
		if( __emptyAfterIconTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_releaseTags(pageContext, __emptyAfterIconTag);
			return true;
		}
		__currentTag = __emptyAfterIconTag.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __emptyAfterIconTag);
		__emptyAfterIconTag.release();
	return false;
	}

	/**
	 * Runs the top-level page-end tag and returns true only when its doEndTag answers SKIP_PAGE.
	 */
	private boolean renderPageEnd(
		javax.servlet.ServletRequest request,
		javax.servlet.ServletResponse response,
		javax.servlet.jsp.PageContext pageContext,
		javax.servlet.jsp.tagext.JspTag __currentTag,
		javax.servlet.jsp.tagext.JspTag __parent) throws java.lang.Throwable {
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter)out;

  
    com.bea.alsb.console.common.taglibs.core.PageEnd __pageEndTag = null;
    int __evalPageEnd = 0;

		if( __pageEndTag == null) {
			__pageEndTag = new com.bea.alsb.console.common.taglibs.core.PageEnd();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __pageEndTag);

		}
		__pageEndTag.setPageContext(pageContext);
		// Set to null as for the other top-level tags, so a release walk from this tag has no tag
		// parent to climb to.
		__pageEndTag.setParent(null);
	
__currentTag = __pageEndTag;
					__evalPageEnd = __pageEndTag.doStartTag();
		if( __pageEndTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_releaseTags(pageContext, __pageEndTag);
			return true;
		}
		__currentTag = __pageEndTag.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __pageEndTag);
		__pageEndTag.release();
	// False tells the caller to carry on to the end of the try block.
	return false;
	}

}
