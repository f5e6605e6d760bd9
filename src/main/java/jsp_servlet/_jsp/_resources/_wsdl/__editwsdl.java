/*
 * Renders the HTML page for creating or editing a WSDL resource, choosing the mode from the
 * session's resource object via isNew(). _jspService reads that resource from the session, and an
 * optional form bean and validation result from the request. It then writes fixed text blocks,
 * pre-encoded as UTF-8 bytes, in between a tree of custom tag handlers: page start, unload-warning
 * script, task layout, form, form table, three rows of fields, command buttons and page end. Each
 * handler gets its page context and parent, runs its start and end tag calls, and is then
 * pre-destroyed and released. A SKIP_PAGE result from any end tag stops rendering at once, and any
 * other failure goes to the error page. _isStale lets the servlet container ask whether the page
 * or its include has changed since this class was built.
 */
package jsp_servlet._jsp._resources._wsdl;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Servlet for the WSDL edit page; implementing StaleIndicator lets the container poll _isStale to
 * decide whether to reload it.
 */
public final class __editwsdl extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
	
	/**
	 * Walks from the given handler up its parent chain, calling preDestroy on each and release()
	 * on classic Tag handlers; a null start does nothing, and SimpleTag handlers only get
	 * preDestroy. It is used on SKIP_PAGE and error paths so the innermost active handler and all
	 * its ancestors are cleaned up.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag t) {
		while (t!=null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag t_ = (Tag)t;
				// The parent is read before release() so the walk can go on even if release resets
				// the handler's fields.
				t = ((Tag)t).getParent();
				try {
					// An exception from one release is swallowed so the rest of the chain is still
					// walked and cleaned up.
					t_.release();
				} catch (Exception ee) { /* swallow */ }
			} else {
				t = ((SimpleTag)t).getParent();
			}
		}
	}
	
	
	/**
	 * The servlet context must implement StaleChecker; if it does not, the cast throws
	 * ClassCastException instead of returning a result.
	 */
	public boolean _isStale() {
		boolean result =
			_staticIsStale(
				(weblogic.servlet.jsp.StaleChecker)
				getServletConfig().getServletContext());
		return result;
	}
	/**
	 * Returns true as soon as either resource is reported stale, checking the page first and then
	 * its included warning fragment. Each check passes a fixed timestamp, a version string and a
	 * time zone id for the checker to compare against.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/jsp/resources/wsdl/EditWsdl.jsp",1354205244000L,"10.3.6.0","PST8PDT")) return true;
		if (checker.isResourceStale("/jsp/main/PageChangeWarning.inc",1354205243000L,"10.3.6.0","PST8PDT")) return true;
		return false;
	}
	
	/**
	 * Cleared only by the static initializer when the encoding is unsupported; it is handed to the
	 * byte writer on each request so the writer knows whether the byte arrays were filled.
	 */
	private static boolean encodedBytesOk = true;
	
	/**
	 * Encoding used both to pre-encode the text blocks and to initialise the response writer, so
	 * the bytes and the declared charset agree.
	 */
	private static final String originalEncoding = "UTF-8".intern();
	
	/**
	 * Each text block is kept as a String and as its encoded bytes, and write(bytes, string) is
	 * always given a matching pair; several blocks are written more than once from different
	 * places.
	 */
	private static final String block0 = "\n\n"; private static byte [] block0Bytes;
	private static final String block1 = "\n"; private static byte [] block1Bytes;
	/**
	 * Blocks 2 to 5 form one script element: the warning text goes between blocks 2 and 3, and the
	 * form name goes between 3 and 4 and again between 4 and 5. The script sets the unload handler
	 * and the form's submit handler, then calls localPageOnLoad if the page defines one.
	 */
	private static final String block2 = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \""; private static byte [] block2Bytes;
	private static final String block3 = "\"\n        unloadWarning.formname = \""; private static byte [] block3Bytes;
	private static final String block4 = "\";\n        document.forms['"; private static byte [] block4Bytes;
	private static final String block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n"; private static byte [] block5Bytes;
	private static final String block6 = "\n\n\n    "; private static byte [] block6Bytes;
	private static final String block7 = "\n\n        <!--  form table  -->\n        "; private static byte [] block7Bytes;
	private static final String block8 = "\n\n            <!-- the wsdl name -->\n            "; private static byte [] block8Bytes;
	private static final String block9 = "\n                    "; private static byte [] block9Bytes;
	private static final String block10 = "\n            "; private static byte [] block10Bytes;
	private static final String block11 = "\n\n            <!-- the wsdl description -->\n            "; private static byte [] block11Bytes;
	private static final String block12 = "\n\n                "; private static byte [] block12Bytes;
	private static final String block13 = "\n\n            "; private static byte [] block13Bytes;
	private static final String block14 = "\n\n            <!-- the wsdl text -->\n            "; private static byte [] block14Bytes;
	private static final String block15 = "\n\n                    "; private static byte [] block15Bytes;
	private static final String block16 = "\n\n        "; private static byte [] block16Bytes;
	private static final String block17 = "\n        "; private static byte [] block17Bytes;
	private static final String block18 = "\n\n\n        <!-- command buttons -->\n        "; private static byte [] block18Bytes;
	private static final String block19 = "\n\n    "; private static byte [] block19Bytes;
	static {
		// Encodes every block once at class load rather than on each request; if the encoding is
		// missing, the first getBytes throws, so all the arrays stay null.
		try {
			block0Bytes = "\n\n".getBytes(originalEncoding);
			block1Bytes = "\n".getBytes(originalEncoding);
			block2Bytes = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"".getBytes(originalEncoding);
			block3Bytes = "\"\n        unloadWarning.formname = \"".getBytes(originalEncoding);
			block4Bytes = "\";\n        document.forms['".getBytes(originalEncoding);
			block5Bytes = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n".getBytes(originalEncoding);
			block6Bytes = "\n\n\n    ".getBytes(originalEncoding);
			block7Bytes = "\n\n        <!--  form table  -->\n        ".getBytes(originalEncoding);
			block8Bytes = "\n\n            <!-- the wsdl name -->\n            ".getBytes(originalEncoding);
			block9Bytes = "\n                    ".getBytes(originalEncoding);
			block10Bytes = "\n            ".getBytes(originalEncoding);
			block11Bytes = "\n\n            <!-- the wsdl description -->\n            ".getBytes(originalEncoding);
			block12Bytes = "\n\n                ".getBytes(originalEncoding);
			block13Bytes = "\n\n            ".getBytes(originalEncoding);
			block14Bytes = "\n\n            <!-- the wsdl text -->\n            ".getBytes(originalEncoding);
			block15Bytes = "\n\n                    ".getBytes(originalEncoding);
			block16Bytes = "\n\n        ".getBytes(originalEncoding);
			block17Bytes = "\n        ".getBytes(originalEncoding);
			block18Bytes = "\n\n\n        <!-- command buttons -->\n        ".getBytes(originalEncoding);
			block19Bytes = "\n\n    ".getBytes(originalEncoding);
			
		} catch(UnsupportedEncodingException e) {
			encodedBytesOk = false;
		}
	}
	
	private static weblogic.jsp.internal.jsp.JspFunctionMapper _functionMapper =
		weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
	/**
	 * Builds the whole page in one pass. Tags that take a body are nested inside do/while loops,
	 * so the Java nesting mirrors the page structure: task layout, then form, form table, rows and
	 * elements.
	 */
	public void _jspService(HttpServletRequest request,
		HttpServletResponse response)
		throws ServletException, IOException
	{
		ServletConfig config = getServletConfig();
		config.getServletContext();
		JspTag __current = null;
		Object page = this;
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// Arguments are the error page to forward to on exceptions, a session requirement, an
		// 8192-byte buffer and autoflush on.
		PageContext pageContext = _jspxFactory.getPageContext(this,
			request, response,
			"/jsp/main/ErrorPage.jsp", true, 8192, true
		);
		// Sets the header explicitly to UTF-8 to match the pre-encoded blocks written through the
		// byte writer.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		
		JspWriter out= pageContext.getOut();
		// The page writer must be a ByteWriter so that pre-encoded blocks can be written; a
		// different writer class would fail this cast.
		weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// The top-level writer is remembered so the error path can pop every pushed body back to
		// it before handing off to the error page.
		JspWriter topOut=out;
		HttpSession session = request.getSession( true);
		try {
			
			byteWriter.write(block0Bytes, block0);
			byteWriter.write(block1Bytes, block1);
			
			byteWriter.write(block0Bytes, block0);
			byteWriter.write(block1Bytes, block1);
			byteWriter.write(block0Bytes, block0);
			
				// The same form name is given to the form tag, both submit buttons and the
				// unload-warning script, so they all refer to one HTML form.
				java.lang.String formName = "theform";
				// The resource object must be in the session; every later step dereferences it, so
				// a missing attribute ends in an exception that goes to the error page.
				com.bea.alsb.console.resources.model.ResourceObject resobj = (com.bea.alsb.console.resources.model.ResourceObject) session.getAttribute("object");
				java.lang.Object actionformObject = request.getAttribute("actionform");
				// A form bean placed in the request under actionform wins when it has the right
				// type; otherwise a new form is built from the session resource. A null or
				// mistyped attribute falls to the second case.
				com.bea.alsb.console.resources.wsdl.forms.EditWsdlForm form = (actionformObject instanceof com.bea.alsb.console.resources.wsdl.forms.EditWsdlForm) ? (com.bea.alsb.console.resources.wsdl.forms.EditWsdlForm) actionformObject : new com.bea.alsb.console.resources.wsdl.forms.EditWsdlForm(resobj);
				// Struts keeps action errors under this request key; when present they supply the
				// validation result.
				com.bea.alsb.console.struts.ConsoleActionErrors errs = (com.bea.alsb.console.struts.ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
				com.bea.alsb.console.common.support.ValidationResult vrslt = null;
				// Falls back to a vrslt request attribute when there are no errors, so vrslt may
				// still be null when it reaches the form table validator.
				if(errs != null){
					vrslt = errs.getValidationResult();
				}else{
					vrslt = (com.bea.alsb.console.common.support.ValidationResult) request.getAttribute("vrslt");
				}
				// A new resource has no stored name yet, so its name comes from the form; an
				// existing one shows its full name.
				java.lang.String resname = (resobj.isNew()) ? form.getResourcename() : resobj.getFullName();
				// New mode joins the new-WSDL title, a space and a path text built from the parent
				// location; edit mode formats the edit title with resname.
				java.lang.String heading = (resobj.isNew()) ?
					com.bea.alsb.console.resources.wsdl.Constants.TEXT_NEW_WSDL_TITLE.get(request) + " " + com.bea.alsb.console.resources.wsdl.Constants.TEXT_PATH.get(request, resobj.getParentLocation()) :
					com.bea.alsb.console.resources.wsdl.Constants.TEXT_EDIT_WSDL_TITLE.get(request, resname);
				// Only new resources get file-field event code. It is built from the
				// page-rewritten name of the resourcename field and the form name; edit mode
				// passes an empty string to the file element.
				java.lang.String onchangeEvent = (resobj.isNew()) ?
					com.bea.alsb.console.resources.ResourceHelper.getResourceFileFieldFunctions(
						com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "resourcename"), formName
					) :
					"";
				
				byteWriter.write(block0Bytes, block0);
				
				// Page start takes no body, so it follows the short pattern: set context and
				// parent, start, end, then clean up.
				com.bea.alsb.console.common.taglibs.core.PageStart _jspx_th_cg_pageStart_1 = null;
				if (_jspx_th_cg_pageStart_1 == null) {
					_jspx_th_cg_pageStart_1 = new com.bea.alsb.console.common.taglibs.core.PageStart();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_cg_pageStart_1);
				}
				_jspx_th_cg_pageStart_1.setPageContext(pageContext);
				_jspx_th_cg_pageStart_1.setParent(null);
				// The browser title and page id both switch on isNew(), for example
				// Resources_CreateWsdl for a new resource.
				_jspx_th_cg_pageStart_1.setBrowserTitle(resobj.isNew() ? com.bea.alsb.console.resources.wsdl.Constants.TEXT_NEW_WSDL_TITLE : com.bea.alsb.console.resources.wsdl.Constants.TEXT_EDIT_WSDL_TITLE1);
				_jspx_th_cg_pageStart_1.setJspId(resobj.isNew() ? "Resources_CreateWsdl" : "Resources_EditWsdl");
				// __current always names the innermost handler that is in progress, so the catch
				// block can release it and its ancestors if something throws.
				__current = _jspx_th_cg_pageStart_1;
				int eval_rslt_1 = _jspx_th_cg_pageStart_1.doStartTag();
				// Only the end-tag result matters for a tag without a body; SKIP_PAGE releases the
				// handler chain and abandons the rest of the page.
				if (_jspx_th_cg_pageStart_1.doEndTag() == BodyTag.SKIP_PAGE) {
					__current = null;
					_releaseTags(pageContext, _jspx_th_cg_pageStart_1);
					return;
				}
				// Restoring __current to the parent (null here, at top level) keeps the error path
				// from releasing a handler that is already done.
				__current = _jspx_th_cg_pageStart_1.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_cg_pageStart_1);
				_jspx_th_cg_pageStart_1.release();
				
				
				
				byteWriter.write(block0Bytes, block0);
				byteWriter.write(block1Bytes, block1);
				byteWriter.write(block1Bytes, block1);
				
					// The unsaved-changes warning is looked up per request, so it can vary by
					// request locale.
					java.lang.String pgWarningText = com.bea.alsb.console.common.messages.Text.WARNING_UNSAVED_CHANGES.get(request);
				
				byteWriter.write(block2Bytes, block2);
				// String.valueOf prints a null value as the text null instead of throwing.
				out.print(String.valueOf(pgWarningText));
				byteWriter.write(block3Bytes, block3);
				out.print(String.valueOf(formName));
				byteWriter.write(block4Bytes, block4);
				out.print(String.valueOf(formName));
				byteWriter.write(block5Bytes, block5);
				byteWriter.write(block0Bytes, block0);
				
				// Task layout wraps the whole form; its title is the heading computed above and
				// its icon marks this as a WSDL resource.
				com.bea.alsb.console.common.taglibs.core.TaskLayout _jspx_th_tsk_taskLayout_1 = null;
				if (_jspx_th_tsk_taskLayout_1 == null) {
					_jspx_th_tsk_taskLayout_1 = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_tsk_taskLayout_1);
				}
				_jspx_th_tsk_taskLayout_1.setPageContext(pageContext);
				_jspx_th_tsk_taskLayout_1.setParent(null);
				_jspx_th_tsk_taskLayout_1.setIcon(com.bea.alsb.console.common.support.Icon.ICON_RESOURCES_WSDL);
				_jspx_th_tsk_taskLayout_1.setTitle(heading);
				_jspx_th_tsk_taskLayout_1.setDescription(com.bea.alsb.console.resources.wsdl.Constants.TEXT_EDIT_WSDL_DESC);
				__current = _jspx_th_tsk_taskLayout_1;
				int eval_rslt_2 = _jspx_th_tsk_taskLayout_1.doStartTag();
				if (eval_rslt_2 != BodyTag.SKIP_BODY) {
					try {
						if (eval_rslt_2 == BodyTag.EVAL_BODY_BUFFERED) {
							// For a buffered body, output goes to a pushed BodyContent that the
							// tag receives before doInitBody, instead of going to the page writer.
							out=pageContext.pushBody();
							// byteWriter is rebound as well because all the fixed blocks are
							// written through it; without this they would skip the tag's buffer.
							byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
							_jspx_th_tsk_taskLayout_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
							_jspx_th_tsk_taskLayout_1.doInitBody();
						}
						do {
							// The body writes blocks and nested tags in page order; everything
							// inside this loop is emitted once per pass.
							byteWriter.write(block6Bytes, block6);
							
							com.bea.alsb.console.common.taglibs.form.SimpleFormTag _jspx_th_form_simpleForm_1 = null;
							if (_jspx_th_form_simpleForm_1 == null) {
								_jspx_th_form_simpleForm_1 = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
								weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_simpleForm_1);
							}
							_jspx_th_form_simpleForm_1.setPageContext(pageContext);
							// The parent link puts the form inside the task layout, so the form
							// can find its enclosing tag.
							_jspx_th_form_simpleForm_1.setParent(_jspx_th_tsk_taskLayout_1);
							_jspx_th_form_simpleForm_1.setAction(com.bea.alsb.console.resources.wsdl.Actions.ACTION_EDIT_WSDL);
							_jspx_th_form_simpleForm_1.setName(formName);
							// The width string goes through the runtime type conversion for the
							// width attribute before it is set.
							_jspx_th_form_simpleForm_1.setWidth( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "100%", java.lang.String.class, "width" ));
							_jspx_th_form_simpleForm_1.setEnctype(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
							__current = _jspx_th_form_simpleForm_1;
							int eval_rslt_3 = _jspx_th_form_simpleForm_1.doStartTag();
							if (eval_rslt_3 != BodyTag.SKIP_BODY) {
								try {
									if (eval_rslt_3 == BodyTag.EVAL_BODY_BUFFERED) {
										out=pageContext.pushBody();
										byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
										_jspx_th_form_simpleForm_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
										_jspx_th_form_simpleForm_1.doInitBody();
									}
									do {
										byteWriter.write(block7Bytes, block7);
										
										com.bea.alsb.console.common.taglibs.form.FormTable _jspx_th_form_formTable_1 = null;
										if (_jspx_th_form_formTable_1 == null) {
											_jspx_th_form_formTable_1 = new com.bea.alsb.console.common.taglibs.form.FormTable();
											weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_formTable_1);
										}
										_jspx_th_form_formTable_1.setPageContext(pageContext);
										_jspx_th_form_formTable_1.setParent(_jspx_th_form_simpleForm_1);
										// The validation result, which may be null, goes to the
										// table that holds all the rows.
										_jspx_th_form_formTable_1.setValidator(vrslt);
										__current = _jspx_th_form_formTable_1;
										int eval_rslt_4 = _jspx_th_form_formTable_1.doStartTag();
										if (eval_rslt_4 != BodyTag.SKIP_BODY) {
											try {
												if (eval_rslt_4 == BodyTag.EVAL_BODY_BUFFERED) {
													out=pageContext.pushBody();
													byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
													_jspx_th_form_formTable_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
													_jspx_th_form_formTable_1.doInitBody();
												}
												do {
													// Row one holds the resource name; it is marked
													// required and named resourcename to match its input
													// fields.
													byteWriter.write(block8Bytes, block8);
													
													com.bea.alsb.console.common.taglibs.form.SimpleFormRow _jspx_th_form_simpleFormRow_1 = null;
													if (_jspx_th_form_simpleFormRow_1 == null) {
														_jspx_th_form_simpleFormRow_1 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_simpleFormRow_1);
													}
													_jspx_th_form_simpleFormRow_1.setPageContext(pageContext);
													_jspx_th_form_simpleFormRow_1.setParent(_jspx_th_form_formTable_1);
													_jspx_th_form_simpleFormRow_1.setName("resourcename");
													_jspx_th_form_simpleFormRow_1.setLabel(com.bea.alsb.console.resources.wsdl.Constants.TEXT_RESOURCE_NAME_LABEL);
													_jspx_th_form_simpleFormRow_1.setRequired(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
													_jspx_th_form_simpleFormRow_1.setDescription(com.bea.alsb.console.resources.wsdl.Constants.TEXT_RESOURCE_NAME_INFO);
													__current = _jspx_th_form_simpleFormRow_1;
													int eval_rslt_5 = _jspx_th_form_simpleFormRow_1.doStartTag();
													if (eval_rslt_5 != BodyTag.SKIP_BODY) {
														try {
															if (eval_rslt_5 == BodyTag.EVAL_BODY_BUFFERED) {
																out=pageContext.pushBody();
																byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
																_jspx_th_form_simpleFormRow_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
																_jspx_th_form_simpleFormRow_1.doInitBody();
															}
															do {
																byteWriter.write(block0Bytes, block0);
																
																	// A new resource gets an editable 40-wide textbox
																	// filled from the form. An existing one gets a
																	// read-only label plus a hidden field, so
																	// resourcename is posted in both modes.
																	if(resobj.isNew()){
																		
																		
																		byteWriter.write(block9Bytes, block9);
																		
																		com.bea.alsb.console.common.taglibs.form.Element _jspx_th_form_element_1 = null;
																		if (_jspx_th_form_element_1 == null) {
																			_jspx_th_form_element_1 = new com.bea.alsb.console.common.taglibs.form.Element();
																			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_element_1);
																		}
																		_jspx_th_form_element_1.setPageContext(pageContext);
																		_jspx_th_form_element_1.setParent(_jspx_th_form_simpleFormRow_1);
																		_jspx_th_form_element_1.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "textbox", java.lang.String.class, "type" ));
																		_jspx_th_form_element_1.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("40")));
																		_jspx_th_form_element_1.setName("resourcename");
																		// Uses the form value so a name already entered by
																		// the user is shown again when the form is
																		// redisplayed.
																		_jspx_th_form_element_1.setValue(form.getResourcename());
																		__current = _jspx_th_form_element_1;
																		int eval_rslt_6 = _jspx_th_form_element_1.doStartTag();
																		if (_jspx_th_form_element_1.doEndTag() == BodyTag.SKIP_PAGE) {
																			__current = null;
																			_releaseTags(pageContext, _jspx_th_form_element_1);
																			return;
																		}
																		__current = _jspx_th_form_element_1.getParent();
																		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_element_1);
																		_jspx_th_form_element_1.release();
																		
																		
																		byteWriter.write(block0Bytes, block0);
																		
																	}else{
																		
																		
																		byteWriter.write(block9Bytes, block9);
																		
																		com.bea.alsb.console.common.taglibs.form.Element _jspx_th_form_element_2 = null;
																		if (_jspx_th_form_element_2 == null) {
																			_jspx_th_form_element_2 = new com.bea.alsb.console.common.taglibs.form.Element();
																			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_element_2);
																		}
																		_jspx_th_form_element_2.setPageContext(pageContext);
																		_jspx_th_form_element_2.setParent(_jspx_th_form_simpleFormRow_1);
																		_jspx_th_form_element_2.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "label", java.lang.String.class, "type" ));
																		_jspx_th_form_element_2.setValue(resname);
																		__current = _jspx_th_form_element_2;
																		int eval_rslt_7 = _jspx_th_form_element_2.doStartTag();
																		if (_jspx_th_form_element_2.doEndTag() == BodyTag.SKIP_PAGE) {
																			__current = null;
																			_releaseTags(pageContext, _jspx_th_form_element_2);
																			return;
																		}
																		__current = _jspx_th_form_element_2.getParent();
																		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_element_2);
																		_jspx_th_form_element_2.release();
																		
																		
																		byteWriter.write(block9Bytes, block9);
																		
																		com.bea.alsb.console.common.taglibs.form.Element _jspx_th_form_element_3 = null;
																		if (_jspx_th_form_element_3 == null) {
																			_jspx_th_form_element_3 = new com.bea.alsb.console.common.taglibs.form.Element();
																			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_element_3);
																		}
																		_jspx_th_form_element_3.setPageContext(pageContext);
																		_jspx_th_form_element_3.setParent(_jspx_th_form_simpleFormRow_1);
																		_jspx_th_form_element_3.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "hidden", java.lang.String.class, "type" ));
																		_jspx_th_form_element_3.setName("resourcename");
																		// The hidden field posts getName(), while the label
																		// shows getFullName(), so the visible and submitted
																		// values can differ.
																		_jspx_th_form_element_3.setValue(resobj.getName());
																		__current = _jspx_th_form_element_3;
																		int eval_rslt_8 = _jspx_th_form_element_3.doStartTag();
																		if (_jspx_th_form_element_3.doEndTag() == BodyTag.SKIP_PAGE) {
																			__current = null;
																			_releaseTags(pageContext, _jspx_th_form_element_3);
																			return;
																		}
																		__current = _jspx_th_form_element_3.getParent();
																		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_element_3);
																		_jspx_th_form_element_3.release();
																		
																		
																		byteWriter.write(block0Bytes, block0);
																	}
																
																
																byteWriter.write(block10Bytes, block10);
															} while (_jspx_th_form_simpleFormRow_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
														} finally {
															// Pops the buffered body even when the body throws,
															// so the outer writer and byteWriter are restored
															// before doEndTag is called.
															if (eval_rslt_5 == BodyTag.EVAL_BODY_BUFFERED) {
																out=pageContext.popBody();
																byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
																								}
														}
													}
													// doEndTag runs whether or not the body was
													// evaluated; only SKIP_PAGE stops the page.
													if (_jspx_th_form_simpleFormRow_1.doEndTag() == BodyTag.SKIP_PAGE) {
														__current = null;
														_releaseTags(pageContext, _jspx_th_form_simpleFormRow_1);
														return;
													}
													__current = _jspx_th_form_simpleFormRow_1.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_simpleFormRow_1);
													_jspx_th_form_simpleFormRow_1.release();
													
													
													
													// Row two holds the description; it is not marked
													// required, unlike the name and WSDL text rows.
													byteWriter.write(block11Bytes, block11);
													
													com.bea.alsb.console.common.taglibs.form.SimpleFormRow _jspx_th_form_simpleFormRow_2 = null;
													if (_jspx_th_form_simpleFormRow_2 == null) {
														_jspx_th_form_simpleFormRow_2 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_simpleFormRow_2);
													}
													_jspx_th_form_simpleFormRow_2.setPageContext(pageContext);
													_jspx_th_form_simpleFormRow_2.setParent(_jspx_th_form_formTable_1);
													_jspx_th_form_simpleFormRow_2.setName("resourcedesc");
													_jspx_th_form_simpleFormRow_2.setLabel(com.bea.alsb.console.resources.wsdl.Constants.TEXT_RESOURCE_DESC_LABEL);
													_jspx_th_form_simpleFormRow_2.setDescription(com.bea.alsb.console.resources.wsdl.Constants.TEXT_RESOURCE_DESC_INFO);
													__current = _jspx_th_form_simpleFormRow_2;
													int eval_rslt_9 = _jspx_th_form_simpleFormRow_2.doStartTag();
													if (eval_rslt_9 != BodyTag.SKIP_BODY) {
														try {
															if (eval_rslt_9 == BodyTag.EVAL_BODY_BUFFERED) {
																out=pageContext.pushBody();
																byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
																_jspx_th_form_simpleFormRow_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
																_jspx_th_form_simpleFormRow_2.doInitBody();
															}
															do {
																byteWriter.write(block12Bytes, block12);
																
																com.bea.alsb.console.common.taglibs.form.Element _jspx_th_form_element_4 = null;
																if (_jspx_th_form_element_4 == null) {
																	_jspx_th_form_element_4 = new com.bea.alsb.console.common.taglibs.form.Element();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_element_4);
																}
																_jspx_th_form_element_4.setPageContext(pageContext);
																_jspx_th_form_element_4.setParent(_jspx_th_form_simpleFormRow_2);
																// A multiline field of 60 columns and 4 rows with
																// hard wrapping, filled from the form's description.
																_jspx_th_form_element_4.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "multiline", java.lang.String.class, "type" ));
																_jspx_th_form_element_4.setName("resourcedesc");
																_jspx_th_form_element_4.setCols(Integer.valueOf(weblogic.utils.StringUtils.valueOf("60")));
																_jspx_th_form_element_4.setRows(Integer.valueOf(weblogic.utils.StringUtils.valueOf("4")));
																_jspx_th_form_element_4.setWrap( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "hard", java.lang.String.class, "wrap" ));
																_jspx_th_form_element_4.setValue(form.getResourcedesc());
																__current = _jspx_th_form_element_4;
																int eval_rslt_10 = _jspx_th_form_element_4.doStartTag();
																if (_jspx_th_form_element_4.doEndTag() == BodyTag.SKIP_PAGE) {
																	__current = null;
																	_releaseTags(pageContext, _jspx_th_form_element_4);
																	return;
																}
																__current = _jspx_th_form_element_4.getParent();
																weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_element_4);
																_jspx_th_form_element_4.release();
																
																
																byteWriter.write(block13Bytes, block13);
															} while (_jspx_th_form_simpleFormRow_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
														} finally {
															if (eval_rslt_9 == BodyTag.EVAL_BODY_BUFFERED) {
																out=pageContext.popBody();
																byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
																								}
														}
													}
													if (_jspx_th_form_simpleFormRow_2.doEndTag() == BodyTag.SKIP_PAGE) {
														__current = null;
														_releaseTags(pageContext, _jspx_th_form_simpleFormRow_2);
														return;
													}
													__current = _jspx_th_form_simpleFormRow_2.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_simpleFormRow_2);
													_jspx_th_form_simpleFormRow_2.release();
													
													
													
													// Row three holds the WSDL text, which can come from
													// a file upload or from the text area below it.
													byteWriter.write(block14Bytes, block14);
													
													com.bea.alsb.console.common.taglibs.form.SimpleFormRow _jspx_th_form_simpleFormRow_3 = null;
													if (_jspx_th_form_simpleFormRow_3 == null) {
														_jspx_th_form_simpleFormRow_3 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_simpleFormRow_3);
													}
													_jspx_th_form_simpleFormRow_3.setPageContext(pageContext);
													_jspx_th_form_simpleFormRow_3.setParent(_jspx_th_form_formTable_1);
													_jspx_th_form_simpleFormRow_3.setName("resourcetext");
													_jspx_th_form_simpleFormRow_3.setLabel(com.bea.alsb.console.resources.wsdl.Constants.TEXT_WSDL_LABEL);
													_jspx_th_form_simpleFormRow_3.setDescription(com.bea.alsb.console.resources.wsdl.Constants.TEXT_WSDL_INFO);
													_jspx_th_form_simpleFormRow_3.setRequired(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
													__current = _jspx_th_form_simpleFormRow_3;
													int eval_rslt_11 = _jspx_th_form_simpleFormRow_3.doStartTag();
													if (eval_rslt_11 != BodyTag.SKIP_BODY) {
														try {
															if (eval_rslt_11 == BodyTag.EVAL_BODY_BUFFERED) {
																out=pageContext.pushBody();
																byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
																_jspx_th_form_simpleFormRow_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
																_jspx_th_form_simpleFormRow_3.doInitBody();
															}
															do {
																byteWriter.write(block15Bytes, block15);
																
																com.bea.alsb.console.common.taglibs.form.Element _jspx_th_form_element_5 = null;
																if (_jspx_th_form_element_5 == null) {
																	_jspx_th_form_element_5 = new com.bea.alsb.console.common.taglibs.form.Element();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_element_5);
																}
																_jspx_th_form_element_5.setPageContext(pageContext);
																_jspx_th_form_element_5.setParent(_jspx_th_form_simpleFormRow_3);
																// A file input named file with a browse label; in
																// new mode its event code comes from onchangeEvent,
																// in edit mode that code is empty.
																_jspx_th_form_element_5.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "file", java.lang.String.class, "type" ));
																_jspx_th_form_element_5.setName("file");
																_jspx_th_form_element_5.setValue(com.bea.alsb.console.common.messages.Text.BROWSE);
																_jspx_th_form_element_5.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("40")));
																_jspx_th_form_element_5.setEvent(onchangeEvent);
																__current = _jspx_th_form_element_5;
																int eval_rslt_12 = _jspx_th_form_element_5.doStartTag();
																if (_jspx_th_form_element_5.doEndTag() == BodyTag.SKIP_PAGE) {
																	__current = null;
																	_releaseTags(pageContext, _jspx_th_form_element_5);
																	return;
																}
																__current = _jspx_th_form_element_5.getParent();
																weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_element_5);
																_jspx_th_form_element_5.release();
																
																
																byteWriter.write(block9Bytes, block9);
																// Starts a new row inside the same form row; a true
																// result means the new-row tag asked to skip the
																// page, so rendering ends here.
																if (renderNewRowAfterFile(request,response,pageContext,__current,_jspx_th_form_simpleFormRow_3)) return;
																byteWriter.write(block12Bytes, block12);
																
																com.bea.alsb.console.common.taglibs.form.Element _jspx_th_form_element_6 = null;
																if (_jspx_th_form_element_6 == null) {
																	_jspx_th_form_element_6 = new com.bea.alsb.console.common.taglibs.form.Element();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_element_6);
																}
																_jspx_th_form_element_6.setPageContext(pageContext);
																_jspx_th_form_element_6.setParent(_jspx_th_form_simpleFormRow_3);
																// A large text area, 145 columns by 30 rows with
																// wrapping off, prefilled with the form's WSDL text.
																_jspx_th_form_element_6.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "multiline", java.lang.String.class, "type" ));
																_jspx_th_form_element_6.setName("resourcetext");
																_jspx_th_form_element_6.setCols(Integer.valueOf(weblogic.utils.StringUtils.valueOf("145")));
																_jspx_th_form_element_6.setRows(Integer.valueOf(weblogic.utils.StringUtils.valueOf("30")));
																_jspx_th_form_element_6.setWrap( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "off", java.lang.String.class, "wrap" ));
																_jspx_th_form_element_6.setValue(form.getResourcetext());
																__current = _jspx_th_form_element_6;
																int eval_rslt_13 = _jspx_th_form_element_6.doStartTag();
																if (_jspx_th_form_element_6.doEndTag() == BodyTag.SKIP_PAGE) {
																	__current = null;
																	_releaseTags(pageContext, _jspx_th_form_element_6);
																	return;
																}
																__current = _jspx_th_form_element_6.getParent();
																weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_element_6);
																_jspx_th_form_element_6.release();
																
																
																byteWriter.write(block13Bytes, block13);
															} while (_jspx_th_form_simpleFormRow_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
														} finally {
															if (eval_rslt_11 == BodyTag.EVAL_BODY_BUFFERED) {
																out=pageContext.popBody();
																byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
																								}
														}
													}
													if (_jspx_th_form_simpleFormRow_3.doEndTag() == BodyTag.SKIP_PAGE) {
														__current = null;
														_releaseTags(pageContext, _jspx_th_form_simpleFormRow_3);
														return;
													}
													__current = _jspx_th_form_simpleFormRow_3.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_simpleFormRow_3);
													_jspx_th_form_simpleFormRow_3.release();
													
													
													// Written after the three rows, before the form
													// table's doAfterBody decides whether to repeat its
													// body.
													byteWriter.write(block16Bytes, block16);
													
												} while (_jspx_th_form_formTable_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
											} finally {
												if (eval_rslt_4 == BodyTag.EVAL_BODY_BUFFERED) {
													out=pageContext.popBody();
													byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
																							}
											}
										}
										// The table's end tag runs after its body has been popped,
										// so it writes to the form's writer.
										if (_jspx_th_form_formTable_1.doEndTag() == BodyTag.SKIP_PAGE) {
											__current = null;
											_releaseTags(pageContext, _jspx_th_form_formTable_1);
											return;
										}
										__current = _jspx_th_form_formTable_1.getParent();
										weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_formTable_1);
										_jspx_th_form_formTable_1.release();
										
										
										byteWriter.write(block17Bytes, block17);
										// Adds a new row after the table and before the buttons; a
										// true result ends the page.
										if (renderNewRowAfterTable(request,response,pageContext,__current,_jspx_th_form_simpleForm_1)) return;
										byteWriter.write(block18Bytes, block18);
										
										com.bea.alsb.console.common.taglibs.form.Element _jspx_th_form_element_7 = null;
										if (_jspx_th_form_element_7 == null) {
											_jspx_th_form_element_7 = new com.bea.alsb.console.common.taglibs.form.Element();
											weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_element_7);
										}
										_jspx_th_form_element_7.setPageContext(pageContext);
										_jspx_th_form_element_7.setParent(_jspx_th_form_simpleForm_1);
										// An include-type element groups the buttons in order:
										// Save, separator icon, Cancel.
										_jspx_th_form_element_7.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "include", java.lang.String.class, "type" ));
										__current = _jspx_th_form_element_7;
										int eval_rslt_14 = _jspx_th_form_element_7.doStartTag();
										if (eval_rslt_14 != BodyTag.SKIP_BODY) {
											try {
												if (eval_rslt_14 == BodyTag.EVAL_BODY_BUFFERED) {
													out=pageContext.pushBody();
													byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
													_jspx_th_form_element_7.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
													_jspx_th_form_element_7.doInitBody();
												}
												do {
													byteWriter.write(block13Bytes, block13);
													
													com.bea.alsb.console.common.taglibs.form.SubmitButton _jspx_th_form_submitButton_1 = null;
													if (_jspx_th_form_submitButton_1 == null) {
														_jspx_th_form_submitButton_1 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_submitButton_1);
													}
													_jspx_th_form_submitButton_1.setPageContext(pageContext);
													_jspx_th_form_submitButton_1.setParent(_jspx_th_form_element_7);
													_jspx_th_form_submitButton_1.setForm(formName);
													_jspx_th_form_submitButton_1.setLabel(com.bea.alsb.console.common.messages.Text.SAVE);
													// The Save button is submitted as next, and its
													// wait-window value is a script call passed through
													// unchanged.
													_jspx_th_form_submitButton_1.setName("next");
													_jspx_th_form_submitButton_1.setWaitwindowurl("openPopup('true');");
													__current = _jspx_th_form_submitButton_1;
													int eval_rslt_15 = _jspx_th_form_submitButton_1.doStartTag();
													if (_jspx_th_form_submitButton_1.doEndTag() == BodyTag.SKIP_PAGE) {
														__current = null;
														_releaseTags(pageContext, _jspx_th_form_submitButton_1);
														return;
													}
													__current = _jspx_th_form_submitButton_1.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_submitButton_1);
													_jspx_th_form_submitButton_1.release();
													
													
													byteWriter.write(block13Bytes, block13);
													
													com.bea.alsb.console.common.taglibs.form.Element _jspx_th_form_element_8 = null;
													if (_jspx_th_form_element_8 == null) {
														_jspx_th_form_element_8 = new com.bea.alsb.console.common.taglibs.form.Element();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_element_8);
													}
													_jspx_th_form_element_8.setPageContext(pageContext);
													_jspx_th_form_element_8.setParent(_jspx_th_form_element_7);
													_jspx_th_form_element_8.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "icon", java.lang.String.class, "type" ));
													_jspx_th_form_element_8.setIcon(com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);
													__current = _jspx_th_form_element_8;
													int eval_rslt_16 = _jspx_th_form_element_8.doStartTag();
													if (_jspx_th_form_element_8.doEndTag() == BodyTag.SKIP_PAGE) {
														__current = null;
														_releaseTags(pageContext, _jspx_th_form_element_8);
														return;
													}
													__current = _jspx_th_form_element_8.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_element_8);
													_jspx_th_form_element_8.release();
													
													
													byteWriter.write(block13Bytes, block13);
													
													com.bea.alsb.console.common.taglibs.form.SubmitButton _jspx_th_form_submitButton_2 = null;
													if (_jspx_th_form_submitButton_2 == null) {
														_jspx_th_form_submitButton_2 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_submitButton_2);
													}
													_jspx_th_form_submitButton_2.setPageContext(pageContext);
													_jspx_th_form_submitButton_2.setParent(_jspx_th_form_element_7);
													_jspx_th_form_submitButton_2.setForm(formName);
													_jspx_th_form_submitButton_2.setLabel(com.bea.alsb.console.common.messages.Text.CANCEL);
													// Cancel submits under the name cancel from the same
													// form.
													_jspx_th_form_submitButton_2.setName("cancel");
													__current = _jspx_th_form_submitButton_2;
													int eval_rslt_17 = _jspx_th_form_submitButton_2.doStartTag();
													if (_jspx_th_form_submitButton_2.doEndTag() == BodyTag.SKIP_PAGE) {
														__current = null;
														_releaseTags(pageContext, _jspx_th_form_submitButton_2);
														return;
													}
													__current = _jspx_th_form_submitButton_2.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_submitButton_2);
													_jspx_th_form_submitButton_2.release();
													
													
													byteWriter.write(block16Bytes, block16);
												} while (_jspx_th_form_element_7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
											} finally {
												if (eval_rslt_14 == BodyTag.EVAL_BODY_BUFFERED) {
													out=pageContext.popBody();
													byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
																									}
											}
										}
										if (_jspx_th_form_element_7.doEndTag() == BodyTag.SKIP_PAGE) {
											__current = null;
											_releaseTags(pageContext, _jspx_th_form_element_7);
											return;
										}
										__current = _jspx_th_form_element_7.getParent();
										weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_element_7);
										_jspx_th_form_element_7.release();
										
										
										// Closes the form body; on a repeat pass the whole form
										// table and buttons would be written again.
										byteWriter.write(block19Bytes, block19);
									} while (_jspx_th_form_simpleForm_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
								} finally {
									// Pops the form's buffered body in finally so an exception
									// inside still leaves the writer stack in step with the tag
									// nesting.
									if (eval_rslt_3 == BodyTag.EVAL_BODY_BUFFERED) {
										out=pageContext.popBody();
										byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
																			}
								}
							}
							if (_jspx_th_form_simpleForm_1.doEndTag() == BodyTag.SKIP_PAGE) {
								__current = null;
								_releaseTags(pageContext, _jspx_th_form_simpleForm_1);
								return;
							}
							__current = _jspx_th_form_simpleForm_1.getParent();
							weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_simpleForm_1);
							_jspx_th_form_simpleForm_1.release();
							
							
							byteWriter.write(block0Bytes, block0);
						} while (_jspx_th_tsk_taskLayout_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
					} finally {
						if (eval_rslt_2 == BodyTag.EVAL_BODY_BUFFERED) {
							out=pageContext.popBody();
							byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
													}
					}
				}
				// The layout's end tag runs after its buffered body is popped, so it can emit what
				// it buffered to the page writer.
				if (_jspx_th_tsk_taskLayout_1.doEndTag() == BodyTag.SKIP_PAGE) {
					__current = null;
					_releaseTags(pageContext, _jspx_th_tsk_taskLayout_1);
					return;
				}
				__current = _jspx_th_tsk_taskLayout_1.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_tsk_taskLayout_1);
				_jspx_th_tsk_taskLayout_1.release();
				
				
				byteWriter.write(block0Bytes, block0);
				// Page end runs last with no parent; if it returns true the trailing newline is
				// not written.
				if (renderPageEnd(request,response,pageContext,__current,null)) return;
				byteWriter.write(block1Bytes, block1);
				
			
		} catch (Throwable t) {
			// SkipPageException is treated as a normal stop and dropped; any other throwable is
			// forwarded to the error page.
			if (!(t instanceof SkipPageException)) {
				// Pops each body pushed by a nested tag until the writer is back at the top level,
				// so the error page is not written into a tag's buffer.
				while (out != null && out != topOut) {
					out = pageContext.popBody ();
				}
				// Releases the innermost active handler and, through its parent chain, every
				// enclosing one.
				_releaseTags(pageContext, __current);
				pageContext.handlePageException(t);
							}
		} 
	}
	
	
	/**
	 * Renders a bodiless new-row element, 10 spacing units wide, under the WSDL text row. It
	 * returns true only when its end tag returns SKIP_PAGE, after releasing the chain, and false
	 * after normal cleanup.
	 */
	private boolean renderNewRowAfterFile(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __parent, com.bea.alsb.console.common.taglibs.form.SimpleFormRow _jspx_th_form_simpleFormRow_3) throws Throwable {
		JspTag __current = __parent;
		// Reading the writer from the page context picks up any body the caller pushed, so output
		// lands in the enclosing tag's buffer.
		JspWriter out=pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
		
		com.bea.alsb.console.common.taglibs.form.Element _jspx_th_form_element_newrow1_1 = null;
		if (_jspx_th_form_element_newrow1_1 == null) {
			_jspx_th_form_element_newrow1_1 = new com.bea.alsb.console.common.taglibs.form.Element();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_element_newrow1_1);
		}
		_jspx_th_form_element_newrow1_1.setPageContext(pageContext);
		_jspx_th_form_element_newrow1_1.setParent(_jspx_th_form_simpleFormRow_3);
		_jspx_th_form_element_newrow1_1.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrow", java.lang.String.class, "type" ));
		_jspx_th_form_element_newrow1_1.setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf("10")));
		__current = _jspx_th_form_element_newrow1_1;
		int eval_rslt_18 = _jspx_th_form_element_newrow1_1.doStartTag();
		if (_jspx_th_form_element_newrow1_1.doEndTag() == BodyTag.SKIP_PAGE) {
			__current = null;
			_releaseTags(pageContext, _jspx_th_form_element_newrow1_1);
			return true;
		}
		__current = _jspx_th_form_element_newrow1_1.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_element_newrow1_1);
		_jspx_th_form_element_newrow1_1.release();
		return false;
	}
	/**
	 * Same pattern as renderNewRowAfterFile but parented to the form tag and with no spacing
	 * attribute. It returns true only on SKIP_PAGE.
	 */
	private boolean renderNewRowAfterTable(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __parent, com.bea.alsb.console.common.taglibs.form.SimpleFormTag _jspx_th_form_simpleForm_1) throws Throwable {
		JspTag __current = __parent;
		JspWriter out=pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
		
		com.bea.alsb.console.common.taglibs.form.Element _jspx_th_form_element_newrow2_1 = null;
		if (_jspx_th_form_element_newrow2_1 == null) {
			_jspx_th_form_element_newrow2_1 = new com.bea.alsb.console.common.taglibs.form.Element();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_form_element_newrow2_1);
		}
		_jspx_th_form_element_newrow2_1.setPageContext(pageContext);
		_jspx_th_form_element_newrow2_1.setParent(_jspx_th_form_simpleForm_1);
		_jspx_th_form_element_newrow2_1.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrow", java.lang.String.class, "type" ));
		__current = _jspx_th_form_element_newrow2_1;
		int eval_rslt_19 = _jspx_th_form_element_newrow2_1.doStartTag();
		if (_jspx_th_form_element_newrow2_1.doEndTag() == BodyTag.SKIP_PAGE) {
			__current = null;
			_releaseTags(pageContext, _jspx_th_form_element_newrow2_1);
			return true;
		}
		__current = _jspx_th_form_element_newrow2_1.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_element_newrow2_1);
		_jspx_th_form_element_newrow2_1.release();
		return false;
	}
	/**
	 * Renders the page-end tag at top level, with its parent forced to null whatever the parent
	 * argument is. It returns true when its end tag returns SKIP_PAGE, so the caller can stop.
	 */
	private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __parent, JspTag parent) throws Throwable {
		JspTag __current = __parent;
		JspWriter out=pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
		
		com.bea.alsb.console.common.taglibs.core.PageEnd _jspx_th_cg_pageEnd_1 = null;
		if (_jspx_th_cg_pageEnd_1 == null) {
			_jspx_th_cg_pageEnd_1 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_cg_pageEnd_1);
		}
		_jspx_th_cg_pageEnd_1.setPageContext(pageContext);
		_jspx_th_cg_pageEnd_1.setParent(null);
		__current = _jspx_th_cg_pageEnd_1;
		// Page end takes no body, so only the end-tag result decides whether the page stops.
		int eval_rslt_20 = _jspx_th_cg_pageEnd_1.doStartTag();
		if (_jspx_th_cg_pageEnd_1.doEndTag() == BodyTag.SKIP_PAGE) {
			__current = null;
			_releaseTags(pageContext, _jspx_th_cg_pageEnd_1);
			return true;
		}
		__current = _jspx_th_cg_pageEnd_1.getParent();
		// On the normal path the handler is pre-destroyed and released before false is returned,
		// as in the other helpers.
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_cg_pageEnd_1);
		_jspx_th_cg_pageEnd_1.release();
		return false;
	}
}
