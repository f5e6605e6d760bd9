/*
 * Renders the HTML page that creates a new schema resource or edits an existing one. _jspService
 * reads the resource object from the session, and the form bean, errors or validation result from
 * the request. It then drives a nested tree of console tags: page start, task layout, form, form
 * table with three rows, a button bar, and page end, writing fixed text blocks between them. Every
 * tag goes through the same steps: create, inject, set parent and attributes, doStartTag, an
 * optional body loop, doEndTag, then preDestroy and release. A doEndTag result of SKIP_PAGE
 * releases the tag chain and stops rendering, and the three private render helpers report that
 * case through their boolean return.
 */
package jsp_servlet._jsp._resources._schema;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.schema.Actions;
import com.bea.alsb.console.resources.schema.Constants;
import com.bea.alsb.console.resources.schema.forms.EditSchemaForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;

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
import weblogic.utils.StringUtils;

/**
 *  Offers controls for editing and creating schemas
 */
public final class __editschema extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

  /**
   * Walks from the given tag up through every ancestor, calling preDestroy on each. Classic Tag
   * instances are also released, and any exception from release is swallowed so the remaining
   * ancestors are still visited. SimpleTag instances are only stepped over to their parent. A null
   * start tag does nothing, which is why callers may pass a cleared _activeTag.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag)t;
        // The parent is read before release() so the upward walk does not depend on state that
        // release may reset.
        t=((Tag)t).getParent();
        try {
          tmp.release();
        } catch (Exception ex) {}
      } else {
        t=((SimpleTag)t).getParent();
      }
    }
  }

  /**
   * Asks the servlet context whether this page's sources changed. This relies on the context also
   * implementing StaleChecker; any other context fails the cast with a ClassCastException.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

  /**
   * Reports stale as soon as either checked resource is stale: first the page source, then the
   * included unsaved-changes fragment. The second check runs only when the first returns false,
   * and false is returned only when both are current.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale(
			    "/jsp/resources/schema/EditSchema.jsp",
			    1354205244000l,
			    "10.3.6.0",
			    "PST8PDT")
) {
      return true;
    }
    if (checker.isResourceStale(
			    "/jsp/main/PageChangeWarning.inc",
			    1354205243000l,
			    "10.3.6.0",
			    "PST8PDT")
) {
      return true;
    }
    return false;
  }

      /**
       * Cleared by _getBytes if UTF-8 encoding fails; the flag is handed to the writer in
       * _jspService so it knows the byte arrays may be null and the String forms must be used.
       */
      private static boolean _WL_ENCODED_BYTES_OK = true;
      private static final String _WL_ORIGINAL_ENCODING =      "UTF-8".intern();
  /**
   * Encodes a text block once at class load. It returns null instead of throwing when the encoding
   * is unsupported, so class initialization never fails here.
   */
  private static byte [] _getBytes(String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException e) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

    /**
     * Each text block is kept both as a String and as its UTF-8 bytes; ByteWriter.write takes both
     * so it can emit the pre-encoded bytes or fall back to the String.
     */
    private static final String _wl_block0      ="\n\n";
    private static final byte[] _wl_block0Bytes =
      _getBytes(_wl_block0);

    private static final String _wl_block1      ="\n";
    private static final byte[] _wl_block1Bytes =
      _getBytes(_wl_block1);

    /**
     * Blocks 2 through 5 form one script, split where runtime values are printed: after block 2
     * the warning text, after block 3 the form name, after block 4 the form name again.
     */
    private static final String _wl_block2      ="\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
    private static final byte[] _wl_block2Bytes =
      _getBytes(_wl_block2);

    private static final String _wl_block3      ="\"\n        unloadWarning.formname = \"";
    private static final byte[] _wl_block3Bytes =
      _getBytes(_wl_block3);

    private static final String _wl_block4      ="\";\n        document.forms['";
    private static final byte[] _wl_block4Bytes =
      _getBytes(_wl_block4);

    /**
     * Ends the script: the form's submit handler is replaced so submitting skips the unload
     * warning, and a page-specific localPageOnLoad runs only if one is defined.
     */
    private static final String _wl_block5      ="'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";
    private static final byte[] _wl_block5Bytes =
      _getBytes(_wl_block5);

    private static final String _wl_block6      ="\n\n\n    ";
    private static final byte[] _wl_block6Bytes =
      _getBytes(_wl_block6);

    private static final String _wl_block7      ="\n\n        <!--  form table  -->\n        ";
    private static final byte[] _wl_block7Bytes =
      _getBytes(_wl_block7);

    private static final String _wl_block8      ="\n\n            <!-- the schema name -->\n            ";
    private static final byte[] _wl_block8Bytes =
      _getBytes(_wl_block8);

    private static final String _wl_block9      ="\n                    ";
    private static final byte[] _wl_block9Bytes =
      _getBytes(_wl_block9);

    private static final String _wl_block10      ="\n            ";
    private static final byte[] _wl_block10Bytes =
      _getBytes(_wl_block10);

    private static final String _wl_block11      ="\n\n            <!-- the schema description -->\n            ";
    private static final byte[] _wl_block11Bytes =
      _getBytes(_wl_block11);

    private static final String _wl_block12      ="\n\n                ";
    private static final byte[] _wl_block12Bytes =
      _getBytes(_wl_block12);

    private static final String _wl_block13      ="\n\n            ";
    private static final byte[] _wl_block13Bytes =
      _getBytes(_wl_block13);

    private static final String _wl_block14      ="\n\n            <!-- the schema text -->\n            ";
    private static final byte[] _wl_block14Bytes =
      _getBytes(_wl_block14);

    private static final String _wl_block15      ="\n\n                    ";
    private static final byte[] _wl_block15Bytes =
      _getBytes(_wl_block15);

    private static final String _wl_block16      ="\n\n        ";
    private static final byte[] _wl_block16Bytes =
      _getBytes(_wl_block16);

    private static final String _wl_block17      ="\n        ";
    private static final byte[] _wl_block17Bytes =
      _getBytes(_wl_block17);

    private static final String _wl_block18      ="\n\n\n        <!-- command buttons -->\n        ";
    private static final byte[] _wl_block18Bytes =
      _getBytes(_wl_block18);

    private static final String _wl_block19      ="\n\n    ";
    private static final byte[] _wl_block19Bytes =
      _getBytes(_wl_block19);

static private JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
/**
 * Builds the whole page in one pass. Output goes through _bw, which is re-pointed whenever a tag's
 * body is buffered, and _activeTag tracks the innermost open tag so the catch block can release
 * the right chain on failure.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _activeTag = null;
    Object page = this;
    JspWriter out = null;
    // Page context with the console error page, session enabled, an 8192-byte buffer and
    // autoflush; errors reaching handlePageException are forwarded to that error page.
    PageContext pageContext =JspFactory.getDefaultFactory().getPageContext(this, request, response,
    			"/jsp/main/ErrorPage.jsp", true, 8192, true);

    // The header is set explicitly so the declared charset matches the UTF-8 bytes written by the
    // text blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The cast assumes the container's page writer is a ByteWriter; the same cast is repeated
    // after every pushBody and popBody.
    ByteWriter _bw = (ByteWriter)out;
    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Kept so the catch block can pop any body buffers still open and get back to the page's own
    // writer.
    JspWriter _originalOut = out;
    // A session is created if missing, but the "object" attribute read below must already be
    // present: obj is used without a null check, so a missing object raises an exception that goes
    // to the catch block.
    HttpSession session = request.getSession(true);
    try {
      
      
      _bw.write(_wl_block0Bytes, _wl_block0);

      
      _bw.write(_wl_block1Bytes, _wl_block1);
      
      

      _bw.write(_wl_block0Bytes, _wl_block0);

      _bw.write(_wl_block1Bytes, _wl_block1);

      _bw.write(_wl_block0Bytes, _wl_block0);


	// The same form name is used by the form tag, the unload script, both submit buttons and the
	// file-field functions; all of them must agree for the script and buttons to find the form.
	String FORMNAME = "theform";
	ResourceObject obj = (ResourceObject)session.getAttribute("object");
	Object tmpobj = request.getAttribute("actionform");
	// An EditSchemaForm already stored in the request is reused so its values are shown again; a
	// null or different-typed attribute falls back to a form built from obj.
	EditSchemaForm form = (tmpobj instanceof EditSchemaForm)?(EditSchemaForm)tmpobj:new EditSchemaForm(obj);
	ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
	// Validation results carried by Struts errors take priority; without errors the "vrslt"
	// request attribute is used, and it may be null.
	ValidationResult vrslt = (errors != null)?errors.getValidationResult():(ValidationResult)request.getAttribute("vrslt");
	// For a new resource the display name comes from the form (what the user typed); for an
	// existing one it is the object's full name.
	String pagename = (obj.isNew())?form.getResourcename():obj.getFullName();

	// New: the new-schema title, a space, then the path text built from the parent location. Edit:
	// the edit title formatted with pagename.
	String heading = (obj.isNew())?Constants.TEXT_NEW_SCHEMA_TITLE.get(request) + " " + Constants.TEXT_PATH.get(request, obj.getParentLocation()):Constants.TEXT_EDIT_SCHEMA_TITLE.get(request, pagename);
	// Only a new resource gets file-field event functions, bound to the rewritten id of the
	// "resourcename" field so choosing a file can act on the name box; edits get an empty string.
	String fileFieldEvent = (obj.isNew())?ResourceHelper.getResourceFileFieldFunctions(Utils.rewriteName(pageContext,"resourcename"),FORMNAME):"";

      
      _bw.write(_wl_block0Bytes, _wl_block0);

	{
		// PageStart has no body here, so the doStartTag result is stored but never used to decide
		// on body evaluation.
		PageStart _jspx_th_c_0 = null;
		int _jspx_eval_c_0 = Tag.SKIP_BODY;
		if(_jspx_th_c_0 == null)
		{
			_jspx_th_c_0 = new PageStart();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_0);
			_jspx_th_c_0.setPageContext(pageContext);
		}
		_jspx_th_c_0.setParent(null);
		// Both the browser title and the page id switch between the create and edit variants on
		// obj.isNew().
		_jspx_th_c_0.setBrowserTitle((obj.isNew())?Constants.TEXT_NEW_SCHEMA_TITLE:Constants.TEXT_EDIT_SCHEMA_TITLE1);
		_jspx_th_c_0.setJspId((obj.isNew())?"Resources_CreateSchema":"Resources_EditSchema");
		_activeTag = _jspx_th_c_0;
		_jspx_eval_c_0 = _jspx_th_c_0.doStartTag();
		// SKIP_PAGE from doEndTag means the tag wants nothing more rendered: the chain is released
		// and the method returns before any further output.
		if(_jspx_th_c_0.doEndTag()==Tag.SKIP_PAGE)
		{
			_activeTag = null;
			_releaseTags(pageContext,_jspx_th_c_0);
			return;
		}
		// _activeTag steps back to the parent (null for a top-level tag) before release, so a
		// later failure does not release this tag a second time.
		_activeTag = _jspx_th_c_0.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_0);
		_jspx_th_c_0.release();
	}

      
      _bw.write(_wl_block0Bytes, _wl_block0);

	{
		_bw.write(_wl_block1Bytes, _wl_block1);
	}

      
      _bw.write(_wl_block1Bytes, _wl_block1);

	// Localized unsaved-changes text printed into the script below; it is not escaped, so the
	// string lands inside the JavaScript literal as is.
	String text = Text.WARNING_UNSAVED_CHANGES.get(request);

	{
		_bw.write(_wl_block2Bytes, _wl_block2);
		// String.valueOf prints "null" rather than failing when the text is null.
		out.print( String.valueOf(text) );
		_bw.write(_wl_block3Bytes, _wl_block3);
		out.print( String.valueOf(FORMNAME) );
		_bw.write(_wl_block4Bytes, _wl_block4);
		out.print( String.valueOf(FORMNAME) );
		_bw.write(_wl_block5Bytes, _wl_block5);
	}

      
      _bw.write(_wl_block0Bytes, _wl_block0);

	{
		// TaskLayout frames the whole task with the schema icon, the heading computed above and a
		// fixed description; its body holds the form and everything inside it.
		TaskLayout _jspx_th_c_2 = null;
		int _jspx_eval_c_2 = Tag.SKIP_BODY;
		if(_jspx_th_c_2 == null)
		{
			_jspx_th_c_2 = new TaskLayout();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_2);
			_jspx_th_c_2.setPageContext(pageContext);
		}
		_jspx_th_c_2.setParent(null);
		_jspx_th_c_2.setIcon(Icon.ICON_RESOURCES_SCHEMA);
		_jspx_th_c_2.setTitle(heading);
		_jspx_th_c_2.setDescription(Constants.TEXT_EDIT_SCHEMA_DESC);
		_activeTag = _jspx_th_c_2;
		_jspx_eval_c_2 = _jspx_th_c_2.doStartTag();
		// The body runs unless doStartTag returns SKIP_BODY. EVAL_BODY_BUFFERED pushes a
		// BodyContent so the tag receives its body's output; _bw is re-pointed because every write
		// goes through it.
		if (_jspx_eval_c_2 != BodyTag.SKIP_BODY) {
			try {
				if(_jspx_eval_c_2 == BodyTag.EVAL_BODY_BUFFERED)
				{
					out = pageContext.pushBody();
					_bw = (ByteWriter) out;
					_jspx_th_c_2.setBodyContent((BodyContent)out);
					_jspx_th_c_2.doInitBody();
				}
				// The body runs at least once and repeats while doAfterBody returns
				// EVAL_BODY_AGAIN.
				do {
					_bw.write(_wl_block6Bytes, _wl_block6);
					{
						SimpleFormTag _jspx_th_c_4 = null;
						int _jspx_eval_c_4 = Tag.SKIP_BODY;
						if(_jspx_th_c_4 == null)
						{
							_jspx_th_c_4 = new SimpleFormTag();
							weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_4);
							_jspx_th_c_4.setPageContext(pageContext);
						}
						// The form is parented to TaskLayout; each nested tag gets its enclosing
						// tag as parent so it can find it at runtime.
						_jspx_th_c_4.setParent(_jspx_th_c_2);
						_jspx_th_c_4.setAction(Actions.ACTION_EDIT_SCHEMA);
						_jspx_th_c_4.setName(FORMNAME);
						_jspx_th_c_4.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
						// Enctype is switched on for this form, which holds the file input in the
						// schema-text row.
						_jspx_th_c_4.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")));
						_activeTag = _jspx_th_c_4;
						_jspx_eval_c_4 = _jspx_th_c_4.doStartTag();
						if (_jspx_eval_c_4 != BodyTag.SKIP_BODY) {
							try {
								if(_jspx_eval_c_4 == BodyTag.EVAL_BODY_BUFFERED)
								{
									out = pageContext.pushBody();
									_bw = (ByteWriter) out;
									_jspx_th_c_4.setBodyContent((BodyContent)out);
									_jspx_th_c_4.doInitBody();
								}
								do {
									_bw.write(_wl_block7Bytes, _wl_block7);
									{
										FormTable _jspx_th_c_6 = null;
										int _jspx_eval_c_6 = Tag.SKIP_BODY;
										if(_jspx_th_c_6 == null)
										{
											_jspx_th_c_6 = new FormTable();
											weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_6);
											_jspx_th_c_6.setPageContext(pageContext);
										}
										_jspx_th_c_6.setParent(_jspx_th_c_4);
										// The form table receives the validation result (possibly
										// null) computed above.
										_jspx_th_c_6.setValidator(vrslt);
										_activeTag = _jspx_th_c_6;
										_jspx_eval_c_6 = _jspx_th_c_6.doStartTag();
										if (_jspx_eval_c_6 != BodyTag.SKIP_BODY) {
											try {
												if(_jspx_eval_c_6 == BodyTag.EVAL_BODY_BUFFERED)
												{
													out = pageContext.pushBody();
													_bw = (ByteWriter) out;
													_jspx_th_c_6.setBodyContent((BodyContent)out);
													_jspx_th_c_6.doInitBody();
												}
												do {
													_bw.write(_wl_block8Bytes, _wl_block8);
													{
														SimpleFormRow _jspx_th_c_8 = null;
														int _jspx_eval_c_8 = Tag.SKIP_BODY;
														if(_jspx_th_c_8 == null)
														{
															_jspx_th_c_8 = new SimpleFormRow();
															weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_8);
															_jspx_th_c_8.setPageContext(pageContext);
														}
														_jspx_th_c_8.setParent(_jspx_th_c_6);
														// The row name "resourcename" matches the name of
														// whichever element is rendered inside it.
														_jspx_th_c_8.setName("resourcename");
														_jspx_th_c_8.setLabel(Constants.TEXT_RESOURCE_NAME_LABEL);
														_jspx_th_c_8.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
														_jspx_th_c_8.setDescription(Constants.TEXT_RESOURCE_NAME_INFO);
														_activeTag = _jspx_th_c_8;
														_jspx_eval_c_8 = _jspx_th_c_8.doStartTag();
														if (_jspx_eval_c_8 != BodyTag.SKIP_BODY) {
															try {
																if(_jspx_eval_c_8 == BodyTag.EVAL_BODY_BUFFERED)
																{
																	out = pageContext.pushBody();
																	_bw = (ByteWriter) out;
																	_jspx_th_c_8.setBodyContent((BodyContent)out);
																	_jspx_th_c_8.doInitBody();
																}
																do {
																	_bw.write(_wl_block0Bytes, _wl_block0);
																	// New resource: an editable 40-wide textbox filled
																	// from the form. Existing resource: a read-only
																	// label with the full name plus a hidden field, so
																	// "resourcename" is still submitted.
																	if (obj.isNew()) {
																		_bw.write(_wl_block9Bytes, _wl_block9);
																		{
																			Element _jspx_th_c_10 = null;
																			int _jspx_eval_c_10 = Tag.SKIP_BODY;
																			if(_jspx_th_c_10 == null)
																			{
																				_jspx_th_c_10 = new Element();
																				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_10);
																				_jspx_th_c_10.setPageContext(pageContext);
																			}
																			_jspx_th_c_10.setParent(_jspx_th_c_8);
																			_jspx_th_c_10.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
																			_jspx_th_c_10.setSize(Integer.valueOf(StringUtils.valueOf("40")));
																			_jspx_th_c_10.setName("resourcename");
																			// Shows the form's value, so a redisplayed form
																			// keeps what the user typed.
																			_jspx_th_c_10.setValue(form.getResourcename());
																			_activeTag = _jspx_th_c_10;
																			_jspx_eval_c_10 = _jspx_th_c_10.doStartTag();
																			if(_jspx_th_c_10.doEndTag()==Tag.SKIP_PAGE)
																			{
																				_activeTag = null;
																				_releaseTags(pageContext,_jspx_th_c_10);
																				return;
																			}
																			_activeTag = _jspx_th_c_10.getParent();
																			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_10);
																			_jspx_th_c_10.release();
																		}

																		_bw.write(_wl_block0Bytes, _wl_block0);

																	}
																	else
																	{
																		_bw.write(_wl_block9Bytes, _wl_block9);
																		{
																			Element _jspx_th_c_12 = null;
																			int _jspx_eval_c_12 = Tag.SKIP_BODY;
																			if(_jspx_th_c_12 == null)
																			{
																				_jspx_th_c_12 = new Element();
																				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_12);
																				_jspx_th_c_12.setPageContext(pageContext);
																			}
																			_jspx_th_c_12.setParent(_jspx_th_c_8);
																			_jspx_th_c_12.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
																			_jspx_th_c_12.setValue(pagename);
																			_activeTag = _jspx_th_c_12;
																			_jspx_eval_c_12 = _jspx_th_c_12.doStartTag();
																			if(_jspx_th_c_12.doEndTag()==Tag.SKIP_PAGE)
																			{
																				_activeTag = null;
																				_releaseTags(pageContext,_jspx_th_c_12);
																				return;
																			}
																			_activeTag = _jspx_th_c_12.getParent();
																			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_12);
																			_jspx_th_c_12.release();
																		}

																		_bw.write(_wl_block9Bytes, _wl_block9);
																		_bw.write(_wl_block9Bytes, _wl_block9);
																		{
																			Element _jspx_th_c_14 = null;
																			int _jspx_eval_c_14 = Tag.SKIP_BODY;
																			if(_jspx_th_c_14 == null)
																			{
																				_jspx_th_c_14 = new Element();
																				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_14);
																				_jspx_th_c_14.setPageContext(pageContext);
																			}
																			_jspx_th_c_14.setParent(_jspx_th_c_8);
																			_jspx_th_c_14.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
																			_jspx_th_c_14.setName("resourcename");
																			// The hidden field posts the short name from
																			// obj.getName(), while the label above shows the
																			// full name.
																			_jspx_th_c_14.setValue(obj.getName());
																			_activeTag = _jspx_th_c_14;
																			_jspx_eval_c_14 = _jspx_th_c_14.doStartTag();
																			if(_jspx_th_c_14.doEndTag()==Tag.SKIP_PAGE)
																			{
																				_activeTag = null;
																				_releaseTags(pageContext,_jspx_th_c_14);
																				return;
																			}
																			_activeTag = _jspx_th_c_14.getParent();
																			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_14);
																			_jspx_th_c_14.release();
																		}

																		_bw.write(_wl_block0Bytes, _wl_block0);

																	}


																	// Written on every pass of the row's body loop,
																	// after either branch.
																	_bw.write(_wl_block10Bytes, _wl_block10);
																}
																while(_jspx_th_c_8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
															} finally {
																// Pops only when a buffer was pushed for this tag,
																// so the writer stack stays balanced even if the
																// body throws; _bw is reset to the restored writer.
																if(_jspx_eval_c_8 == BodyTag.EVAL_BODY_BUFFERED)
																{
																	out = pageContext.popBody();
																	_bw = (ByteWriter) out;
																}
															}
														}

														// doEndTag runs even when the body was skipped; the
														// same end, release and parent-restore steps follow
														// for every tag in this method.
														if(_jspx_th_c_8.doEndTag()==Tag.SKIP_PAGE)
														{
															_activeTag = null;
															_releaseTags(pageContext,_jspx_th_c_8);
															return;
														}
														_activeTag = _jspx_th_c_8.getParent();
														weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_8);
														_jspx_th_c_8.release();
													}

													_bw.write(_wl_block11Bytes, _wl_block11);
													{
														SimpleFormRow _jspx_th_c_16 = null;
														int _jspx_eval_c_16 = Tag.SKIP_BODY;
														if(_jspx_th_c_16 == null)
														{
															_jspx_th_c_16 = new SimpleFormRow();
															weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_16);
															_jspx_th_c_16.setPageContext(pageContext);
														}
														_jspx_th_c_16.setParent(_jspx_th_c_6);
														// Description row: not marked required, unlike the
														// name and schema-text rows.
														_jspx_th_c_16.setName("resourcedesc");
														_jspx_th_c_16.setLabel(Constants.TEXT_RESOURCE_DESC_LABEL);
														_jspx_th_c_16.setDescription(Constants.TEXT_RESOURCE_DESC_INFO);
														_activeTag = _jspx_th_c_16;
														_jspx_eval_c_16 = _jspx_th_c_16.doStartTag();
														if (_jspx_eval_c_16 != BodyTag.SKIP_BODY) {
															try {
																if(_jspx_eval_c_16 == BodyTag.EVAL_BODY_BUFFERED)
																{
																	out = pageContext.pushBody();
																	_bw = (ByteWriter) out;
																	_jspx_th_c_16.setBodyContent((BodyContent)out);
																	_jspx_th_c_16.doInitBody();
																}
																do {
																	_bw.write(_wl_block12Bytes, _wl_block12);
																	{
																		Element _jspx_th_c_18 = null;
																		int _jspx_eval_c_18 = Tag.SKIP_BODY;
																		if(_jspx_th_c_18 == null)
																		{
																			_jspx_th_c_18 = new Element();
																			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_18);
																			_jspx_th_c_18.setPageContext(pageContext);
																		}
																		_jspx_th_c_18.setParent(_jspx_th_c_16);
																		// Four-row, 60-column text area with hard wrap,
																		// filled from the form's description.
																		_jspx_th_c_18.setType((String) JspRuntimeUtils.convertType("multiline", String.class, "type"));
																		_jspx_th_c_18.setName("resourcedesc");
																		_jspx_th_c_18.setCols(Integer.valueOf(StringUtils.valueOf("60")));
																		_jspx_th_c_18.setRows(Integer.valueOf(StringUtils.valueOf("4")));
																		_jspx_th_c_18.setWrap((String) JspRuntimeUtils.convertType("hard", String.class, "wrap"));
																		_jspx_th_c_18.setValue(form.getResourcedesc());
																		_activeTag = _jspx_th_c_18;
																		_jspx_eval_c_18 = _jspx_th_c_18.doStartTag();
																		if(_jspx_th_c_18.doEndTag()==Tag.SKIP_PAGE)
																		{
																			_activeTag = null;
																			_releaseTags(pageContext,_jspx_th_c_18);
																			return;
																		}
																		_activeTag = _jspx_th_c_18.getParent();
																		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_18);
																		_jspx_th_c_18.release();
																	}

																	_bw.write(_wl_block13Bytes, _wl_block13);
																}
																while(_jspx_th_c_16.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
															} finally {
																if(_jspx_eval_c_16 == BodyTag.EVAL_BODY_BUFFERED)
																{
																	out = pageContext.popBody();
																	_bw = (ByteWriter) out;
																}
															}
														}

														if(_jspx_th_c_16.doEndTag()==Tag.SKIP_PAGE)
														{
															_activeTag = null;
															_releaseTags(pageContext,_jspx_th_c_16);
															return;
														}
														_activeTag = _jspx_th_c_16.getParent();
														weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_16);
														_jspx_th_c_16.release();
													}

													_bw.write(_wl_block14Bytes, _wl_block14);
													{
														SimpleFormRow _jspx_th_c_20 = null;
														int _jspx_eval_c_20 = Tag.SKIP_BODY;
														if(_jspx_th_c_20 == null)
														{
															_jspx_th_c_20 = new SimpleFormRow();
															weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_20);
															_jspx_th_c_20.setPageContext(pageContext);
														}
														_jspx_th_c_20.setParent(_jspx_th_c_6);
														_jspx_th_c_20.setName("resourcetext");
														_jspx_th_c_20.setLabel(Constants.TEXT_SCHEMA_LABEL);
														_jspx_th_c_20.setDescription(Constants.TEXT_SCHEMA_INFO);
														_jspx_th_c_20.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
														_activeTag = _jspx_th_c_20;
														_jspx_eval_c_20 = _jspx_th_c_20.doStartTag();
														if (_jspx_eval_c_20 != BodyTag.SKIP_BODY) {
															try {
																if(_jspx_eval_c_20 == BodyTag.EVAL_BODY_BUFFERED)
																{
																	out = pageContext.pushBody();
																	_bw = (ByteWriter) out;
																	_jspx_th_c_20.setBodyContent((BodyContent)out);
																	_jspx_th_c_20.doInitBody();
																}
																do {
																	_bw.write(_wl_block15Bytes, _wl_block15);
																	{
																		Element _jspx_th_c_22 = null;
																		int _jspx_eval_c_22 = Tag.SKIP_BODY;
																		if(_jspx_th_c_22 == null)
																		{
																			_jspx_th_c_22 = new Element();
																			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_22);
																			_jspx_th_c_22.setPageContext(pageContext);
																		}
																		_jspx_th_c_22.setParent(_jspx_th_c_20);
																		// File chooser named "file", 40 wide, labelled with
																		// the browse text. It carries the event functions
																		// from fileFieldEvent, which are empty for an
																		// existing resource.
																		_jspx_th_c_22.setType((String) JspRuntimeUtils.convertType("file", String.class, "type"));
																		_jspx_th_c_22.setName("file");
																		_jspx_th_c_22.setValue(Text.BROWSE);
																		_jspx_th_c_22.setSize(Integer.valueOf(StringUtils.valueOf("40")));
																		_jspx_th_c_22.setEvent(fileFieldEvent);
																		_activeTag = _jspx_th_c_22;
																		_jspx_eval_c_22 = _jspx_th_c_22.doStartTag();
																		if(_jspx_th_c_22.doEndTag()==Tag.SKIP_PAGE)
																		{
																			_activeTag = null;
																			_releaseTags(pageContext,_jspx_th_c_22);
																			return;
																		}
																		_activeTag = _jspx_th_c_22.getParent();
																		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_22);
																		_jspx_th_c_22.release();
																	}

																	_bw.write(_wl_block9Bytes, _wl_block9);
																	// Renders the line break between the file chooser
																	// and the text area; a true return means SKIP_PAGE
																	// was handled inside the helper, so rendering stops
																	// here.
																	if (renderNewRowInTextRow(request, response, pageContext, _activeTag, _jspx_th_c_20)) return;
																	_bw.write(_wl_block12Bytes, _wl_block12);
																	{
																		Element _jspx_th_c_23 = null;
																		int _jspx_eval_c_23 = Tag.SKIP_BODY;
																		if(_jspx_th_c_23 == null)
																		{
																			_jspx_th_c_23 = new Element();
																			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_23);
																			_jspx_th_c_23.setPageContext(pageContext);
																		}
																		_jspx_th_c_23.setParent(_jspx_th_c_20);
																		// Large 30-row, 145-column text area with wrapping
																		// off, filled from the form's schema text; it shares
																		// the "resourcetext" name with its row.
																		_jspx_th_c_23.setType((String) JspRuntimeUtils.convertType("multiline", String.class, "type"));
																		_jspx_th_c_23.setName("resourcetext");
																		_jspx_th_c_23.setCols(Integer.valueOf(StringUtils.valueOf("145")));
																		_jspx_th_c_23.setRows(Integer.valueOf(StringUtils.valueOf("30")));
																		_jspx_th_c_23.setWrap((String) JspRuntimeUtils.convertType("off", String.class, "wrap"));
																		_jspx_th_c_23.setValue(form.getResourcetext());
																		_activeTag = _jspx_th_c_23;
																		_jspx_eval_c_23 = _jspx_th_c_23.doStartTag();
																		if(_jspx_th_c_23.doEndTag()==Tag.SKIP_PAGE)
																		{
																			_activeTag = null;
																			_releaseTags(pageContext,_jspx_th_c_23);
																			return;
																		}
																		_activeTag = _jspx_th_c_23.getParent();
																		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_23);
																		_jspx_th_c_23.release();
																	}

																	_bw.write(_wl_block13Bytes, _wl_block13);
																}
																while(_jspx_th_c_20.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
															} finally {
																if(_jspx_eval_c_20 == BodyTag.EVAL_BODY_BUFFERED)
																{
																	out = pageContext.popBody();
																	_bw = (ByteWriter) out;
																}
															}
														}

														if(_jspx_th_c_20.doEndTag()==Tag.SKIP_PAGE)
														{
															_activeTag = null;
															_releaseTags(pageContext,_jspx_th_c_20);
															return;
														}
														_activeTag = _jspx_th_c_20.getParent();
														weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_20);
														_jspx_th_c_20.release();
													}

													_bw.write(_wl_block16Bytes, _wl_block16);
												}
												while(_jspx_th_c_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
											} finally {
												if(_jspx_eval_c_6 == BodyTag.EVAL_BODY_BUFFERED)
												{
													out = pageContext.popBody();
													_bw = (ByteWriter) out;
												}
											}
										}

										// Closing the form table ends all three rows; SKIP_PAGE
										// here still releases the table and the form and layout
										// above it.
										if(_jspx_th_c_6.doEndTag()==Tag.SKIP_PAGE)
										{
											_activeTag = null;
											_releaseTags(pageContext,_jspx_th_c_6);
											return;
										}
										_activeTag = _jspx_th_c_6.getParent();
										weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_6);
										_jspx_th_c_6.release();
									}

									_bw.write(_wl_block17Bytes, _wl_block17);
									// Adds a row break after the table and before the button bar,
									// with the same early return on true.
									if (renderNewRowInSchemaForm(request, response, pageContext, _activeTag, _jspx_th_c_4)) return;
									_bw.write(_wl_block18Bytes, _wl_block18);
									{
										Element _jspx_th_c_25 = null;
										int _jspx_eval_c_25 = Tag.SKIP_BODY;
										if(_jspx_th_c_25 == null)
										{
											_jspx_th_c_25 = new Element();
											weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_25);
											_jspx_th_c_25.setPageContext(pageContext);
										}
										_jspx_th_c_25.setParent(_jspx_th_c_4);
										// An "include" element groups the buttons and the
										// separator icon below as its body.
										_jspx_th_c_25.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
										_activeTag = _jspx_th_c_25;
										_jspx_eval_c_25 = _jspx_th_c_25.doStartTag();
										if (_jspx_eval_c_25 != BodyTag.SKIP_BODY) {
											try {
												if(_jspx_eval_c_25 == BodyTag.EVAL_BODY_BUFFERED)
												{
													out = pageContext.pushBody();
													_bw = (ByteWriter) out;
													_jspx_th_c_25.setBodyContent((BodyContent)out);
													_jspx_th_c_25.doInitBody();
												}
												do {
													_bw.write(_wl_block13Bytes, _wl_block13);
													{
														SubmitButton _jspx_th_c_27 = null;
														int _jspx_eval_c_27 = Tag.SKIP_BODY;
														if(_jspx_th_c_27 == null)
														{
															_jspx_th_c_27 = new SubmitButton();
															weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_27);
															_jspx_th_c_27.setPageContext(pageContext);
														}
														_jspx_th_c_27.setParent(_jspx_th_c_25);
														_jspx_th_c_27.setForm(FORMNAME);
														_jspx_th_c_27.setLabel(Text.SAVE);
														// The save button submits under the name "next" and
														// runs the popup script given as its wait-window
														// value.
														_jspx_th_c_27.setName("next");
														_jspx_th_c_27.setWaitwindowurl("openPopup('true');");
														_activeTag = _jspx_th_c_27;
														_jspx_eval_c_27 = _jspx_th_c_27.doStartTag();
														if(_jspx_th_c_27.doEndTag()==Tag.SKIP_PAGE)
														{
															_activeTag = null;
															_releaseTags(pageContext,_jspx_th_c_27);
															return;
														}
														_activeTag = _jspx_th_c_27.getParent();
														weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_27);
														_jspx_th_c_27.release();
													}

													_bw.write(_wl_block13Bytes, _wl_block13);
													{
														Element _jspx_th_c_29 = null;
														int _jspx_eval_c_29 = Tag.SKIP_BODY;
														if(_jspx_th_c_29 == null)
														{
															_jspx_th_c_29 = new Element();
															weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_29);
															_jspx_th_c_29.setPageContext(pageContext);
														}
														_jspx_th_c_29.setParent(_jspx_th_c_25);
														_jspx_th_c_29.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
														// Separator icon placed between the save and cancel
														// buttons.
														_jspx_th_c_29.setIcon(Icon.ICON_WIZ_SEP);
														_activeTag = _jspx_th_c_29;
														_jspx_eval_c_29 = _jspx_th_c_29.doStartTag();
														if(_jspx_th_c_29.doEndTag()==Tag.SKIP_PAGE)
														{
															_activeTag = null;
															_releaseTags(pageContext,_jspx_th_c_29);
															return;
														}
														_activeTag = _jspx_th_c_29.getParent();
														weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_29);
														_jspx_th_c_29.release();
													}

													_bw.write(_wl_block13Bytes, _wl_block13);
													{
														SubmitButton _jspx_th_c_31 = null;
														int _jspx_eval_c_31 = Tag.SKIP_BODY;
														if(_jspx_th_c_31 == null)
														{
															_jspx_th_c_31 = new SubmitButton();
															weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_31);
															_jspx_th_c_31.setPageContext(pageContext);
														}
														_jspx_th_c_31.setParent(_jspx_th_c_25);
														_jspx_th_c_31.setForm(FORMNAME);
														_jspx_th_c_31.setLabel(Text.CANCEL);
														// Cancel submits the same form under the name
														// "cancel", with no wait-window script.
														_jspx_th_c_31.setName("cancel");
														_activeTag = _jspx_th_c_31;
														_jspx_eval_c_31 = _jspx_th_c_31.doStartTag();
														if(_jspx_th_c_31.doEndTag()==Tag.SKIP_PAGE)
														{
															_activeTag = null;
															_releaseTags(pageContext,_jspx_th_c_31);
															return;
														}
														_activeTag = _jspx_th_c_31.getParent();
														weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_31);
														_jspx_th_c_31.release();
													}

													_bw.write(_wl_block16Bytes, _wl_block16);
												}
												while(_jspx_th_c_25.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
											} finally {
												if(_jspx_eval_c_25 == BodyTag.EVAL_BODY_BUFFERED)
												{
													out = pageContext.popBody();
													_bw = (ByteWriter) out;
												}
											}
										}

										if(_jspx_th_c_25.doEndTag()==Tag.SKIP_PAGE)
										{
											_activeTag = null;
											_releaseTags(pageContext,_jspx_th_c_25);
											return;
										}
										_activeTag = _jspx_th_c_25.getParent();
										weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_25);
										_jspx_th_c_25.release();
									}

									_bw.write(_wl_block19Bytes, _wl_block19);
								}
								while(_jspx_th_c_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							} finally {
								if(_jspx_eval_c_4 == BodyTag.EVAL_BODY_BUFFERED)
								{
									out = pageContext.popBody();
									_bw = (ByteWriter) out;
								}
							}
						}

						if(_jspx_th_c_4.doEndTag()==Tag.SKIP_PAGE)
						{
							_activeTag = null;
							_releaseTags(pageContext,_jspx_th_c_4);
							return;
						}
						_activeTag = _jspx_th_c_4.getParent();
						weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_4);
						_jspx_th_c_4.release();
					}

					_bw.write(_wl_block0Bytes, _wl_block0);
				}
				while(_jspx_th_c_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if(_jspx_eval_c_2 == BodyTag.EVAL_BODY_BUFFERED)
				{
					out = pageContext.popBody();
					_bw = (ByteWriter) out;
				}
			}
		}

		// Last step for the layout; a SKIP_PAGE here returns before PageEnd is written.
		if(_jspx_th_c_2.doEndTag()==Tag.SKIP_PAGE)
		{
			_activeTag = null;
			_releaseTags(pageContext,_jspx_th_c_2);
			return;
		}
		_activeTag = _jspx_th_c_2.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_2);
		_jspx_th_c_2.release();
	}

      
      _bw.write(_wl_block0Bytes, _wl_block0);
      // Writes the page footer through its helper; a true return stops before the final text
      // block.
      if (renderPageEnd(request, response, pageContext, _activeTag, null)) return;
      _bw.write(_wl_block1Bytes, _wl_block1);
    } catch (Throwable e) {
      // SkipPageException ends the page quietly. Any other throwable pops every pushed body back
      // to the original writer, releases the chain from the innermost open tag upward, and hands
      // the error to the page context's error handling.
      if (!(e instanceof SkipPageException)){
        while (out != null && out != _originalOut) {
            out = pageContext.popBody();
        }
      _releaseTags(pageContext,_activeTag);
        pageContext.handlePageException(e);
      }
    }
  }

  /**
   * Renders a single "newrow" element with a horizontal space of 10 inside the schema-text row. It
   * returns true when doEndTag asks to skip the page, after releasing that element and its
   * ancestors, and false otherwise.
   */
  private boolean renderNewRowInTextRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
    throws Throwable
  {
    // The incoming active tag only seeds a local copy; updates here are not seen by the caller,
    // which keeps its own _activeTag.
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter) out;
    {
      Element _jspx_th_c_24 = null;
      int _jspx_eval_c_24 = Tag.SKIP_BODY;
      if(_jspx_th_c_24 == null)
      {
        _jspx_th_c_24 = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_24);
        _jspx_th_c_24.setPageContext(pageContext);
      }
      _jspx_th_c_24.setParent(parent);
      _jspx_th_c_24.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
      _jspx_th_c_24.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
      _activeTag = _jspx_th_c_24;
      _jspx_eval_c_24 = _jspx_th_c_24.doStartTag();
      if(_jspx_th_c_24.doEndTag()==Tag.SKIP_PAGE)
      {
        _activeTag = null;
        _releaseTags(pageContext,_jspx_th_c_24);
        return true;
      }
      _activeTag = _jspx_th_c_24.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_24);
      _jspx_th_c_24.release();
    }
    return false;
  }

  /**
   * Renders a "newrow" element directly under the form tag, without horizontal spacing. It returns
   * true on SKIP_PAGE after releasing the chain from that element up through the form and layout,
   * and false otherwise.
   */
  private boolean renderNewRowInSchemaForm(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter) out;
    {
      Element _jspx_th_c_26 = null;
      int _jspx_eval_c_26 = Tag.SKIP_BODY;
      if(_jspx_th_c_26 == null)
      {
        _jspx_th_c_26 = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_26);
        _jspx_th_c_26.setPageContext(pageContext);
      }
      _jspx_th_c_26.setParent(parent);
      _jspx_th_c_26.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
      _activeTag = _jspx_th_c_26;
      _jspx_eval_c_26 = _jspx_th_c_26.doStartTag();
      if(_jspx_th_c_26.doEndTag()==Tag.SKIP_PAGE)
      {
        _activeTag = null;
        _releaseTags(pageContext,_jspx_th_c_26);
        return true;
      }
      _activeTag = _jspx_th_c_26.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_26);
      _jspx_th_c_26.release();
    }
    return false;
  }

  /**
   * Renders the PageEnd tag as a top-level tag with a null parent, after TaskLayout has been
   * closed. It returns true on SKIP_PAGE after releasing only that tag, since it has no ancestors,
   * and false otherwise.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter) out;
    {
      PageEnd _jspx_th_c_32 = null;
      int _jspx_eval_c_32 = Tag.SKIP_BODY;
      if(_jspx_th_c_32 == null)
      {
        _jspx_th_c_32 = new PageEnd();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_c_32);
        _jspx_th_c_32.setPageContext(pageContext);
      }
      // The parent argument is not used here; PageEnd is always parented to null, matching
      // PageStart at the top of the page.
      _jspx_th_c_32.setParent(null);
      _activeTag = _jspx_th_c_32;
      _jspx_eval_c_32 = _jspx_th_c_32.doStartTag();
      if(_jspx_th_c_32.doEndTag()==Tag.SKIP_PAGE)
      {
        _activeTag = null;
        _releaseTags(pageContext,_jspx_th_c_32);
        return true;
      }
      _activeTag = _jspx_th_c_32.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_c_32);
      _jspx_th_c_32.release();
    }
    return false;
  }
}
