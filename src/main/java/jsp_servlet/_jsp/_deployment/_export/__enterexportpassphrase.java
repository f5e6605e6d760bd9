/*
 * Renders the passphrase step of an export wizard as an HTML page. The page holds a script that
 * flags a popup and submits the form, a Yes/No "protect data" radio pair that enables or disables
 * two password fields, the passphrase and confirm fields, and a row of Previous, Finish and Cancel
 * buttons. _jspService reads a form bean from the session, creating it if absent, and takes
 * validation results from the request. It then writes fixed text blocks, kept as UTF-8 bytes,
 * between the output of nested tag handlers. Every tag runs the same cycle: inject, page context,
 * parent, attributes, doStartTag, an optional body loop, doEndTag, preDestroy and release. A
 * SKIP_PAGE result from any doEndTag releases the open tag chain and ends the page at once. The
 * _jsp__tagN helpers each render one body-less tag and return true when the page must stop.
 */
package jsp_servlet._jsp._deployment._export;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.deployment.Actions;
import com.bea.alsb.console.deployment.Constants;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.forms.ExportPassphraseForm;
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

public final class __enterexportpassphrase extends JspBase implements StaleIndicator
{

    /**
     * Walks from the given tag up to the root through getParent, calling preDestroy on each one
     * and release on each classic Tag. A failing release is swallowed so every ancestor still gets
     * its turn. A null start tag makes the loop do nothing, and a chain ends when a root tag whose
     * parent is null is reached.
     */
    private static void releaseTags(PageContext pageContext, JspTag t)
    {
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				// The parent is read before release() is called, because release may reset the
				// handler's state, including its parent link, and the walk would then stop early.
				Tag tagToRelease = (Tag)t;
				t = ((Tag)t).getParent();
				try {
					tagToRelease.release();
				} catch (Exception e) {
					// eat exceptions since we release all tags even if some do not release well
				}
			}
			else {
				// SimpleTag has no release method, so this branch only moves to the parent;
				// preDestroy has already run for it above.
				t = ((SimpleTag)t).getParent();
				continue;
			}
		}
	}

	@Override
	public boolean _isStale() {
		// The cast requires the container's servlet context to implement StaleChecker; the static
		// check does the actual comparison.
		boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
		return _stale;
	}

	public static boolean _staticIsStale(StaleChecker sci) {
		// Asks the container whether the JSP resource at this path has changed since the recorded
		// timestamp, server release string and time zone; any change makes the page stale so the
		// container can rebuild it.
		if (sci.isResourceStale("/jsp/deployment/export/EnterExportPassphrase.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		return false;
	}

    /**
     * Starts true and is set to false only if getBytes meets an UnsupportedEncodingException. It
     * is passed to the writer at the start of each request so the writer knows whether the byte
     * arrays below can be used. Its initializer must stay above the first blockNBytes field:
     * static initializers run in text order, so a later "= true" would overwrite a false set while
     * encoding the blocks.
     */
    private static boolean encodedBytesOk = true;
    /**
     * The charset used both to pre-encode every block and to set up the writer. It must be
     * declared before the byte-array fields, because it is not a compile-time constant; if a
     * blockNBytes field came first, getBytes would run while this is still null and
     * out.getBytes(null) would throw a NullPointerException during class loading.
     */
    private final static String originalEncoding = "UTF-8".intern();
    private final static String block0 = "\n\n";

	/**
	 * Encodes one fixed text block once, at class load. On an unsupported charset it clears
	 * encodedBytesOk and returns null instead of throwing. UTF-8 support is required on every Java
	 * platform, so that path is not expected in practice.
	 */
	private static byte[] getBytes(String out) {
		try {
			return out.getBytes(originalEncoding);
		}
		catch (UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Each block is kept both as text and as its encoded bytes, and both are handed together to
	 * ByteWriter.write so the bytes need no encoding per request. block0 is also reused for the
	 * blank lines written at several points of the page.
	 */
	private final static byte[] block0Bytes = getBytes(block0);

    private final static String block1 = "\n";
    private final static byte[] block1Bytes = getBytes(block1);

    /**
     * block2 to block8 form one script, split wherever a field or form name is printed between
     * them, so they must be written in order. submitExport sets the hidden popupInProgress field
     * to "true", opens the popup with the callback URL and then submits the named form.
     */
    private final static String block2 = "\n\n<script>\n    function submitExport(formName) {\n        document.forms[formName].elements['";
    private final static byte[] block2Bytes = getBytes(block2);

    /**
     * Closes the bracketed element name and the assignment of "true", then opens the openPopup
     * call whose second argument is the callback URL printed next.
     */
    private final static String block3 = "'].value = \"true\";\n        openPopup('true', '";
    private final static byte[] block3Bytes = getBytes(block3);

    /**
     * Finishes the popup call and the submit, then starts onSelectProtectData, which finds the
     * form by the bracketed name printed next ("theform").
     */
    private final static String block4 = "');\n        document.forms[formName].submit();\n    }\n\n     function onSelectProtectData()\n     {\n        var theForm = document.forms['";
    private final static byte[] block4Bytes = getBytes(block4);

    /**
     * The radio group is looked up by bracketed name, so the rewritten exportWithProtection name
     * may contain any characters.
     */
    private final static String block5 = "']\n        var radioElement = theForm.elements['";
    private final static byte[] block5Bytes = getBytes(block5);

    /**
     * The passphrase field is reached with dotted property syntax, so the rewritten passphrase
     * name printed after this block must be a valid script identifier, unlike the bracketed names
     * in block2 and block5.
     */
    private final static String block6 = "'];\n        var passPhraseElement = theForm.";
    private final static byte[] block6Bytes = getBytes(block6);

    private final static String block7 = ";\n        var confirmElement = theForm.";
    private final static byte[] block7Bytes = getBytes(block7);

    /**
     * radioElement[0] is the first radio rendered in the group, the Yes button, so Yes enables
     * both password fields and No disables them and switches their CSS class to
     * text_field_disabled. Rendering the radios in the other order would invert this toggle.
     */
    private final static String block8 = ";\n\n        if ( radioElement[0].checked == true ) {\n             passPhraseElement.disabled = false;\n             passPhraseElement.className = \"text_field\";\n             confirmElement.disabled = false;\n             confirmElement.className = \"text_field\";\n        } else {\n             passPhraseElement.disabled = true;\n             passPhraseElement.className = \"text_field_disabled\";\n             confirmElement.disabled = true;\n             confirmElement.className = \"text_field_disabled\";\n        }\n     }\n\n</script>\n\n";
    private final static byte[] block8Bytes = getBytes(block8);

    /**
     * block9 to block20 carry only line breaks, indentation and HTML comments placed between tags.
     * They shape the markup layout and have no effect on behavior.
     */
    private final static String block9 = "\n\n    ";
    private final static byte[] block9Bytes = getBytes(block9);

    private final static String block10 = "\n\n        <!--  form table  -->\n        ";
    private final static byte[] block10Bytes = getBytes(block10);

    private final static String block11 = "\n\n                ";
    private final static byte[] block11Bytes = getBytes(block11);

    private final static String block12 = "\n\n                    ";
    private final static byte[] block12Bytes = getBytes(block12);

    private final static String block13 = "\n                        ";
    private final static byte[] block13Bytes = getBytes(block13);

    private final static String block14 = "\n\n                        ";
    private final static byte[] block14Bytes = getBytes(block14);

    private final static String block15 = "\n                    ";
    private final static byte[] block15Bytes = getBytes(block15);

    private final static String block16 = "\n\n\n                     ";
    private final static byte[] block16Bytes = getBytes(block16);

    private final static String block17 = "\n\n        ";
    private final static byte[] block17Bytes = getBytes(block17);

    private final static String block18 = "\n\n        <!-- command buttons -->\n        ";
    private final static byte[] block18Bytes = getBytes(block18);

    private final static String block19 = "\n\n            ";
    private final static byte[] block19Bytes = getBytes(block19);

    private final static String block20 = "\n            ";
    private final static byte[] block20Bytes = getBytes(block20);

    /**
     * block21 to block23 wrap a hidden input whose name is the rewritten popupInProgress and whose
     * id is the plain literal. submitExport finds it by the rewritten name in the form's elements,
     * so both must come from the same rewriteName call.
     */
    private final static String block21 = "\n\n        <input type=\"hidden\" name=\"";
    private final static byte[] block21Bytes = getBytes(block21);

    private final static String block22 = "\" id=\"";
    private final static byte[] block22Bytes = getBytes(block22);

    private final static String block23 = "\"/>\n\n    ";
    private final static byte[] block23Bytes = getBytes(block23);

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	/**
	 * Renders one request. All output goes through _jspxout and _bytewriter, which are rebound
	 * whenever a tag pushes or pops a body buffer. __jspx_parent_tag always tracks the innermost
	 * open tag so the catch block can release the right chain.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag __jspx_parent_tag = null;
        Object page = this;
        // The page context names /jsp/main/ErrorPage.jsp as the error page, requires a session,
        // uses an 8192-byte buffer and flushes automatically when that buffer fills.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The charset is stated explicitly so the browser decodes the UTF-8 blocks and printed
        // values correctly.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter _jspxout = pageContext.getOut();
        // The cast requires the container's writer to be a ByteWriter; the same holds for every
        // writer returned by pushBody and popBody below.
        ByteWriter _bytewriter = (ByteWriter)_jspxout;
        _bytewriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Remembers the page-level writer so that, on failure, every pushed body buffer can be
        // popped back down to it.
        JspWriter _originalOut = _jspxout;
        // A session is created if none exists, because the form bean and the closepopup flag are
        // stored in it.
        HttpSession session = request.getSession(true);
		try {
			_bytewriter.write(block0Bytes, block0);
			_bytewriter.write(block0Bytes, block0);
			_bytewriter.write(block1Bytes, block1);
			_bytewriter.write(block0Bytes, block0);

    // The bean lives in the session under "passphraseForm". It is created empty on the first visit
    // and then reused by later requests in that session, and its values prefill both password
    // fields below.
    ExportPassphraseForm passphraseForm = (ExportPassphraseForm)session.getAttribute("passphraseForm");
    
    if (passphraseForm == null)
    {
        passphraseForm = new ExportPassphraseForm();
        session.setAttribute("passphraseForm",passphraseForm);
    }
    
    // The action errors are read from the standard Struts error attribute. When present, that
    // attribute must hold a ConsoleActionErrors or the cast fails.
    ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
    ValidationResult result = null;

    // Errors from the action take priority. Only when there are none is the "vrslt" request
    // attribute used instead, and both can be absent, which leaves result null for the form table.
    if (errors != null)
    {
        result = errors.getValidationResult();
    }
    else
    {
        result = (ValidationResult)request.getAttribute("vrslt");
    }
    
    // On validation errors, mark the popup to be closed
    if (result != null)
    {
        // Any validation result, even one without failures, sets the flag to "yes". This code
        // never clears it.
        session.setAttribute("closepopup", "yes");
    }

    // For example, a context path of "/console" gives "/console/ModalPopupCallbackServlet", which
    // is printed into the openPopup call in the script.
    String callBackUrl = request.getContextPath() + "/ModalPopupCallbackServlet";
    // Builds "JavaScript:submitExport('theform')". The form name must match the one given to the
    // form tag and the one printed into onSelectProtectData, or the script will not find the form.
    String submitExport = "JavaScript:submitExport('" + "theform" + "')";

			_bytewriter.write(block0Bytes, block0);

			// PageStart sets the browser title and page id and takes no body, so its doStartTag
			// result is not used; only doEndTag decides whether the page goes on.
			PageStart __jspx_th_PageStart_1 = null;
			if (__jspx_th_PageStart_1 == null) {
				__jspx_th_PageStart_1 = new PageStart();
				DependencyInjectionHelper.inject(pageContext, __jspx_th_PageStart_1);
			}
			__jspx_th_PageStart_1.setPageContext(pageContext);
			// A null parent marks PageStart as a root tag, outside the TaskLayout that follows.
			__jspx_th_PageStart_1.setParent(null);
			__jspx_th_PageStart_1.setBrowserTitle(DeploymentText.ENTER_EXPORT_PASSPHRASE_TITLE);
			__jspx_th_PageStart_1.setJspId("Deployment_Export_EnterExportPassphrase");
			__jspx_parent_tag = __jspx_th_PageStart_1;
			int __eval_PageStart_1 = __jspx_th_PageStart_1.doStartTag();
			// SKIP_PAGE means the tag has asked for the rest of the page to be abandoned, so the
			// tag chain is released and the method returns with nothing more written.
			if (__jspx_th_PageStart_1.doEndTag() == Tag.SKIP_PAGE) {
				__jspx_parent_tag = null;
				releaseTags(pageContext, __jspx_th_PageStart_1);
				return;
			}
			// After a tag closes, the tracker moves back to its parent, so a later failure
			// releases only tags that are still open.
			__jspx_parent_tag = __jspx_th_PageStart_1.getParent();
			// preDestroy runs before release, in the same order that releaseTags uses.
			DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_PageStart_1);
			__jspx_th_PageStart_1.release();

			_bytewriter.write(block2Bytes, block2);
			// Each field name is passed through Utils.rewriteName with this page context, so the
			// script uses the rewritten form of each name rather than the bare name.
			_jspxout.print(String.valueOf(Utils.rewriteName(pageContext, "popupInProgress")));
			_bytewriter.write(block3Bytes, block3);
			_jspxout.print(callBackUrl);
			_bytewriter.write(block4Bytes, block4);
			// The form name is printed as a plain literal because it is not rewritten; it matches
			// setName("theform") on the form tag.
			_jspxout.print("theform");
			_bytewriter.write(block5Bytes, block5);
			_jspxout.print(String.valueOf(Utils.rewriteName(pageContext, "exportWithProtection")));
			_bytewriter.write(block6Bytes, block6);
			_jspxout.print(String.valueOf(Utils.rewriteName(pageContext, "passphrase")));
			_bytewriter.write(block7Bytes, block7);
			_jspxout.print(String.valueOf(Utils.rewriteName(pageContext, "confirmPassphrase")));
			_bytewriter.write(block8Bytes, block8);

			// TaskLayout frames the whole task with the export icon, title and description. Its
			// body, the form, is rendered only when doStartTag does not return SKIP_BODY.
			TaskLayout __jspx_th_TaskLayout_2 = null;
			if (__jspx_th_TaskLayout_2 == null) {
				__jspx_th_TaskLayout_2 = new TaskLayout();
				DependencyInjectionHelper.inject(pageContext, __jspx_th_TaskLayout_2);
			}
			__jspx_th_TaskLayout_2.setPageContext(pageContext);
			__jspx_th_TaskLayout_2.setParent(null);
			__jspx_th_TaskLayout_2.setIcon(Icon.ICON_EXPORT);
			__jspx_th_TaskLayout_2.setTitle(DeploymentText.ENTER_EXPORT_PASSPHRASE_TITLE);
			__jspx_th_TaskLayout_2.setDescription(DeploymentText.ENTER_EXPORT_PASSPHRASE_DESC);
			__jspx_parent_tag = __jspx_th_TaskLayout_2;
			int __eval_TaskLayout_2 = __jspx_th_TaskLayout_2.doStartTag();
			if (__eval_TaskLayout_2 != Tag.SKIP_BODY) {
				try {
					// When the tag asks for a buffered body, output is redirected into a fresh
					// BodyContent that the tag can process in doEndTag. Both writer locals are
					// rebound; otherwise writes would bypass the buffer.
					if (__eval_TaskLayout_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
						_jspxout = pageContext.pushBody();
						_bytewriter = (ByteWriter)_jspxout;
						__jspx_th_TaskLayout_2.setBodyContent((BodyContent) _jspxout);
						__jspx_th_TaskLayout_2.doInitBody();
					}
					// The body runs at least once and repeats for as long as doAfterBody returns
					// EVAL_BODY_AGAIN. Every tag with a body in this method follows this same
					// pattern.
					do {
						_bytewriter.write(block9Bytes, block9);

						// The form posts to the passphrase action under the name "theform", at
						// full width.
						SimpleFormTag __jspx_th_SimpleForm_3 = null;
						if (__jspx_th_SimpleForm_3 == null) {
							__jspx_th_SimpleForm_3 = new SimpleFormTag();
							DependencyInjectionHelper.inject(pageContext, __jspx_th_SimpleForm_3);
						}
						__jspx_th_SimpleForm_3.setPageContext(pageContext);
						__jspx_th_SimpleForm_3.setParent(__jspx_th_TaskLayout_2);
						__jspx_th_SimpleForm_3.setAction(Actions.ENTER_EXPORT_PASSPHRASE_ACTION);
						// convertType turns the literal "100%" into the String that the width
						// attribute expects.
						__jspx_th_SimpleForm_3.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
						__jspx_th_SimpleForm_3.setName("theform");
						__jspx_parent_tag = __jspx_th_SimpleForm_3;
						int __eval_SimpleForm_3 = __jspx_th_SimpleForm_3.doStartTag();
						if (__eval_SimpleForm_3 != Tag.SKIP_BODY) {
							try {
								if (__eval_SimpleForm_3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
									_jspxout = pageContext.pushBody();
									_bytewriter = (ByteWriter)_jspxout;
									__jspx_th_SimpleForm_3.setBodyContent((BodyContent) _jspxout);
									__jspx_th_SimpleForm_3.doInitBody();
								}
								do {
									_bytewriter.write(block10Bytes, block10);

									FormTable __jspx_th_FormTable_4 = null;
									if (__jspx_th_FormTable_4 == null) {
										__jspx_th_FormTable_4 = new FormTable();
										DependencyInjectionHelper.inject(pageContext, __jspx_th_FormTable_4);
									}
									__jspx_th_FormTable_4.setPageContext(pageContext);
									__jspx_th_FormTable_4.setParent(__jspx_th_SimpleForm_3);
									// The form table receives the validation result chosen above,
									// which may be null.
									__jspx_th_FormTable_4.setValidator(result);
									__jspx_parent_tag = __jspx_th_FormTable_4;
									int __eval_FormTable_4 = __jspx_th_FormTable_4.doStartTag();
									if (__eval_FormTable_4 != Tag.SKIP_BODY) {
										try {
											if (__eval_FormTable_4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
												_jspxout = pageContext.pushBody();
												_bytewriter = (ByteWriter)_jspxout;
												__jspx_th_FormTable_4.setBodyContent((BodyContent) _jspxout);
												__jspx_th_FormTable_4.doInitBody();
											}
											do {
												_bytewriter.write(block11Bytes, block11);

												// Create a group of radio button for Export with protection flag
												SimpleFormRow __jspx_th_SimpleFormRow_5 = null;
												if (__jspx_th_SimpleFormRow_5 == null) {
													__jspx_th_SimpleFormRow_5 = new SimpleFormRow();
													DependencyInjectionHelper.inject(pageContext, __jspx_th_SimpleFormRow_5);
												}
												__jspx_th_SimpleFormRow_5.setPageContext(pageContext);
												__jspx_th_SimpleFormRow_5.setParent(__jspx_th_FormTable_4);
												__jspx_th_SimpleFormRow_5.setLabel(DeploymentText.PROTECT_DATA);
												__jspx_th_SimpleFormRow_5.setDescription(DeploymentText.EXPORT_WITH_PROTECTION_TOOLTIP);
												__jspx_parent_tag = __jspx_th_SimpleFormRow_5;
												int __eval_SimpleFormRow_5 = __jspx_th_SimpleFormRow_5.doStartTag();
												if (__eval_SimpleFormRow_5 != Tag.SKIP_BODY) {
													try {
														if (__eval_SimpleFormRow_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
															_jspxout = pageContext.pushBody();
															_bytewriter = (ByteWriter)_jspxout;
															__jspx_th_SimpleFormRow_5.setBodyContent((BodyContent) _jspxout);
															__jspx_th_SimpleFormRow_5.doInitBody();
														}
														do {
															_bytewriter.write(block12Bytes, block12);

															// An "include" element wraps both radio buttons so
															// they render together inside one form row.
															Element __jspx_th_Element_6 = new Element();
															DependencyInjectionHelper.inject(pageContext, __jspx_th_Element_6);
															__jspx_th_Element_6.setPageContext(pageContext);
															__jspx_th_Element_6.setParent(__jspx_th_SimpleFormRow_5);
															__jspx_th_Element_6.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
															__jspx_parent_tag = __jspx_th_Element_6;
															int __eval_Element_6 = __jspx_th_Element_6.doStartTag();
															if (__eval_Element_6 != Tag.SKIP_BODY) {
																try {
																	if (__eval_Element_6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																		_jspxout = pageContext.pushBody();
																		_bytewriter = (ByteWriter)_jspxout;
																		__jspx_th_Element_6.setBodyContent((BodyContent) _jspxout);
																		__jspx_th_Element_6.doInitBody();
																	}
																	do {
																		_bytewriter.write(block13Bytes, block13);

																		// The Yes radio: name exportWithProtection, value
																		// "true", and it starts checked. That choice is
																		// fixed here and not read from the bean, so the
																		// password fields begin enabled.
																		Element __jspx_th_Element_7 = new Element();
																		DependencyInjectionHelper.inject(pageContext, __jspx_th_Element_7);
																		__jspx_th_Element_7.setPageContext(pageContext);
																		__jspx_th_Element_7.setParent(__jspx_th_Element_6);
																		__jspx_th_Element_7.setType((String)JspRuntimeUtils.convertType("radioelement", String.class, "type"));
																		__jspx_th_Element_7.setName("exportWithProtection");
																		__jspx_th_Element_7.setText(Text.YES);
																		// The literal "true" is turned into a Boolean for
																		// the checked attribute.
																		__jspx_th_Element_7.setChecked(Boolean.valueOf(StringUtils.valueOf("true")));
																		__jspx_th_Element_7.setValue(JspRuntimeUtils.convertType("true", Object.class, "value"));
																		// Clicking either radio re-runs onSelectProtectData,
																		// which enables or disables the password fields to
																		// match the new choice.
																		__jspx_th_Element_7.setOnClick(JspRuntimeUtils.convertType("javascript:onSelectProtectData()", Object.class, "onClick"));
																		__jspx_parent_tag = __jspx_th_Element_7;
																		// Radio elements take no body, so only their
																		// doEndTag result matters.
																		int __eval_Element_7 = __jspx_th_Element_7.doStartTag();
																		if (__jspx_th_Element_7.doEndTag() == Tag.SKIP_PAGE) {
																			__jspx_parent_tag = null;
																			releaseTags(pageContext, __jspx_th_Element_7);
																			return;
																		}
																		__jspx_parent_tag = __jspx_th_Element_7.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element_7);
																		__jspx_th_Element_7.release();

																		_bytewriter.write(block14Bytes, block14);

																		// The No radio shares the exportWithProtection name,
																		// so the browser treats the two as one group in
																		// which only one can be selected. It posts the value
																		// "false" and starts unchecked.
																		Element __jspx_th_Element_8 = new Element();
																		DependencyInjectionHelper.inject(pageContext, __jspx_th_Element_8);
																		__jspx_th_Element_8.setPageContext(pageContext);
																		__jspx_th_Element_8.setParent(__jspx_th_Element_6);
																		__jspx_th_Element_8.setType((String)JspRuntimeUtils.convertType("radioelement", String.class, "type"));
																		__jspx_th_Element_8.setName("exportWithProtection");
																		__jspx_th_Element_8.setText(Text.NO);
																		__jspx_th_Element_8.setChecked(Boolean.valueOf(StringUtils.valueOf("false")));
																		__jspx_th_Element_8.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
																		__jspx_th_Element_8.setOnClick(JspRuntimeUtils.convertType("javascript:onSelectProtectData()", Object.class, "onClick"));
																		__jspx_parent_tag = __jspx_th_Element_8;
																		int __eval_Element_8 = __jspx_th_Element_8.doStartTag();
																		if (__jspx_th_Element_8.doEndTag() == Tag.SKIP_PAGE) {
																			__jspx_parent_tag = null;
																			releaseTags(pageContext, __jspx_th_Element_8);
																			return;
																		}
																		__jspx_parent_tag = __jspx_th_Element_8.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element_8);
																		__jspx_th_Element_8.release();

																		_bytewriter.write(block15Bytes, block15);
																	} while (__jspx_th_Element_6.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
																} finally {
																	// The buffer is popped only when this tag actually
																	// pushed one, which keeps every push matched by
																	// exactly one pop. Running it in finally restores
																	// the outer writer even if the body throws.
																	if (__eval_Element_6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
																		_jspxout = pageContext.popBody();
																		_bytewriter = (ByteWriter)_jspxout;
																	}
																}
															}
															// doEndTag runs after the body buffer is popped, so
															// the tag can emit its buffered content to the outer
															// writer.
															if (__jspx_th_Element_6.doEndTag() == Tag.SKIP_PAGE) {
																__jspx_parent_tag = null;
																releaseTags(pageContext, __jspx_th_Element_6);
																return;
															}
															__jspx_parent_tag = __jspx_th_Element_6.getParent();
															DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element_6);
															__jspx_th_Element_6.release();

															// block11 is the same line break and indentation
															// written between sibling rows; it carries no
															// content of its own.
															_bytewriter.write(block11Bytes, block11);
														} while (__jspx_th_SimpleFormRow_5.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
													} finally {
														if (__eval_SimpleFormRow_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
															_jspxout = pageContext.popBody();
															_bytewriter = (ByteWriter)_jspxout;
														}
													}
												}
												if (__jspx_th_SimpleFormRow_5.doEndTag() == Tag.SKIP_PAGE) {
													__jspx_parent_tag = null;
													releaseTags(pageContext, __jspx_th_SimpleFormRow_5);
													return;
												}
												__jspx_parent_tag = __jspx_th_SimpleFormRow_5.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_SimpleFormRow_5);
												__jspx_th_SimpleFormRow_5.release();

												_bytewriter.write(block11Bytes, block11);

												// The passphrase row, named after the field it
												// holds, with its label and tooltip.
												SimpleFormRow __jspx_th_SimpleFormRow_9 = null;
												if (__jspx_th_SimpleFormRow_9 == null) {
													__jspx_th_SimpleFormRow_9 = new SimpleFormRow();
													DependencyInjectionHelper.inject(pageContext, __jspx_th_SimpleFormRow_9);
												}
												__jspx_th_SimpleFormRow_9.setPageContext(pageContext);
												__jspx_th_SimpleFormRow_9.setParent(__jspx_th_FormTable_4);
												__jspx_th_SimpleFormRow_9.setName("passphrase");
												__jspx_th_SimpleFormRow_9.setLabel(DeploymentText.PASSPHRASE);
												__jspx_th_SimpleFormRow_9.setDescription(DeploymentText.ENTER_EXPORT_PASSPHRASE_TOOLTIP);
												__jspx_parent_tag = __jspx_th_SimpleFormRow_9;
												int __eval_SimpleFormRow_9 = __jspx_th_SimpleFormRow_9.doStartTag();
												if (__eval_SimpleFormRow_9 != Tag.SKIP_BODY) {
													try {
														if (__eval_SimpleFormRow_9 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
															_jspxout = pageContext.pushBody();
															_bytewriter = (ByteWriter)_jspxout;
															__jspx_th_SimpleFormRow_9.setBodyContent((BodyContent) _jspxout);
															__jspx_th_SimpleFormRow_9.doInitBody();
														}
														do {
															_bytewriter.write(block16Bytes, block16);

															Element __jspx_th_Element_10 = new Element();
															DependencyInjectionHelper.inject(pageContext, __jspx_th_Element_10);
															__jspx_th_Element_10.setPageContext(pageContext);
															__jspx_th_Element_10.setParent(__jspx_th_SimpleFormRow_9);
															__jspx_th_Element_10.setType((String)JspRuntimeUtils.convertType("password", String.class, "type"));
															__jspx_th_Element_10.setName("passphrase");
															// The password field's value comes from the session
															// bean, so whatever passphrase the bean holds is
															// written into the page's value attribute.
															__jspx_th_Element_10.setValue(passphraseForm.getPassphrase());
															// The field is 40 characters wide.
															__jspx_th_Element_10.setSize(Integer.valueOf(StringUtils.valueOf("40")));
															__jspx_parent_tag = __jspx_th_Element_10;
															int __eval_Element_10 = __jspx_th_Element_10.doStartTag();
															if (__jspx_th_Element_10.doEndTag() == Tag.SKIP_PAGE) {
																__jspx_parent_tag = null;
																releaseTags(pageContext, __jspx_th_Element_10);
																return;
															}
															__jspx_parent_tag = __jspx_th_Element_10.getParent();
															DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element_10);
															__jspx_th_Element_10.release();

															_bytewriter.write(block11Bytes, block11);
														} while (__jspx_th_SimpleFormRow_9.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
													} finally {
														if (__eval_SimpleFormRow_9 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
															_jspxout = pageContext.popBody();
															_bytewriter = (ByteWriter)_jspxout;
														}
													}
												}
												if (__jspx_th_SimpleFormRow_9.doEndTag() == Tag.SKIP_PAGE) {
													__jspx_parent_tag = null;
													releaseTags(pageContext, __jspx_th_SimpleFormRow_9);
													return;
												}
												__jspx_parent_tag = __jspx_th_SimpleFormRow_9.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_SimpleFormRow_9);
												__jspx_th_SimpleFormRow_9.release();

												_bytewriter.write(block11Bytes, block11);

												// The confirm row mirrors the passphrase row, using
												// the confirmPassphrase name and its own label and
												// tooltip.
												SimpleFormRow __jspx_th_SimpleFormRow_11 = null;
												if (__jspx_th_SimpleFormRow_11 == null) {
													__jspx_th_SimpleFormRow_11 = new SimpleFormRow();
													DependencyInjectionHelper.inject(pageContext, __jspx_th_SimpleFormRow_11);
												}
												__jspx_th_SimpleFormRow_11.setPageContext(pageContext);
												__jspx_th_SimpleFormRow_11.setParent(__jspx_th_FormTable_4);
												__jspx_th_SimpleFormRow_11.setName("confirmPassphrase");
												__jspx_th_SimpleFormRow_11.setLabel(DeploymentText.CONFIRM_PASSPHRASE);
												__jspx_th_SimpleFormRow_11.setDescription(DeploymentText.CONFIRM_EXPORT_PASSPHRASE_TOOLTIP);
												__jspx_parent_tag = __jspx_th_SimpleFormRow_11;
												int __eval_SimpleFormRow_11 = __jspx_th_SimpleFormRow_11.doStartTag();
												if (__eval_SimpleFormRow_11 != Tag.SKIP_BODY) {
													try {
														if (__eval_SimpleFormRow_11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
															_jspxout = pageContext.pushBody();
															_bytewriter = (ByteWriter)_jspxout;
															__jspx_th_SimpleFormRow_11.setBodyContent((BodyContent) _jspxout);
															__jspx_th_SimpleFormRow_11.doInitBody();
														}
														do {
															_bytewriter.write(block16Bytes, block16);

															Element __jspx_th_Element_12 = new Element();
															DependencyInjectionHelper.inject(pageContext, __jspx_th_Element_12);
															__jspx_th_Element_12.setPageContext(pageContext);
															__jspx_th_Element_12.setParent(__jspx_th_SimpleFormRow_11);
															__jspx_th_Element_12.setType((String)JspRuntimeUtils.convertType("password", String.class, "type"));
															__jspx_th_Element_12.setName("confirmPassphrase");
															// Prefilled from the bean's confirmPassphrase in the
															// same way as the first field.
															__jspx_th_Element_12.setValue(passphraseForm.getConfirmPassphrase());
															__jspx_th_Element_12.setSize(Integer.valueOf(StringUtils.valueOf("40")));
															__jspx_parent_tag = __jspx_th_Element_12;
															int __eval_Element_12 = __jspx_th_Element_12.doStartTag();
															if (__jspx_th_Element_12.doEndTag() == Tag.SKIP_PAGE) {
																__jspx_parent_tag = null;
																releaseTags(pageContext, __jspx_th_Element_12);
																return;
															}
															__jspx_parent_tag = __jspx_th_Element_12.getParent();
															DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element_12);
															__jspx_th_Element_12.release();

															_bytewriter.write(block11Bytes, block11);
														} while (__jspx_th_SimpleFormRow_11.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
													} finally {
														if (__eval_SimpleFormRow_11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
															_jspxout = pageContext.popBody();
															_bytewriter = (ByteWriter)_jspxout;
														}
													}
												}
												if (__jspx_th_SimpleFormRow_11.doEndTag() == Tag.SKIP_PAGE) {
													__jspx_parent_tag = null;
													releaseTags(pageContext, __jspx_th_SimpleFormRow_11);
													return;
												}
												__jspx_parent_tag = __jspx_th_SimpleFormRow_11.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_SimpleFormRow_11);
												__jspx_th_SimpleFormRow_11.release();

												// block17 closes the form table body after its last
												// row.
												_bytewriter.write(block17Bytes, block17);
											} while (__jspx_th_FormTable_4.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
										} finally {
											if (__eval_FormTable_4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
												_jspxout = pageContext.popBody();
												_bytewriter = (ByteWriter)_jspxout;
											}
										}
									}
									if (__jspx_th_FormTable_4.doEndTag() == Tag.SKIP_PAGE) {
										__jspx_parent_tag = null;
										releaseTags(pageContext, __jspx_th_FormTable_4);
										return;
									}
									__jspx_parent_tag = __jspx_th_FormTable_4.getParent();
									DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_FormTable_4);
									__jspx_th_FormTable_4.release();

									_bytewriter.write(block17Bytes, block17);
									// Adds a "newrow" element between the form table and the
									// buttons. A true result means that tag returned SKIP_PAGE and
									// has already released its chain, so this method returns at
									// once.
									if (_jsp__tag12(request, response, pageContext, __jspx_parent_tag, __jspx_th_SimpleForm_3)) {
										return;
									}
									_bytewriter.write(block18Bytes, block18);

									// Command buttons
									Element __jspx_th_Element_13 = new Element();
									DependencyInjectionHelper.inject(pageContext, __jspx_th_Element_13);
									__jspx_th_Element_13.setPageContext(pageContext);
									__jspx_th_Element_13.setParent(__jspx_th_SimpleForm_3);
									__jspx_th_Element_13.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
									__jspx_parent_tag = __jspx_th_Element_13;
									int __eval_Element_13 = __jspx_th_Element_13.doStartTag();
									if (__eval_Element_13 != Tag.SKIP_BODY) {
										try {
											if (__eval_Element_13 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
												_jspxout = pageContext.pushBody();
												_bytewriter = (ByteWriter)_jspxout;
												__jspx_th_Element_13.setBodyContent((BodyContent) _jspxout);
												__jspx_th_Element_13.doInitBody();
											}
											do {
												_bytewriter.write(block19Bytes, block19);

												SubmitButton __jspx_th_SubmitButton_14 = null;
												if (__jspx_th_SubmitButton_14 == null) {
													__jspx_th_SubmitButton_14 = new SubmitButton();
													DependencyInjectionHelper.inject(pageContext, __jspx_th_SubmitButton_14);
												}
												__jspx_th_SubmitButton_14.setPageContext(pageContext);
												__jspx_th_SubmitButton_14.setParent(__jspx_th_Element_13);
												__jspx_th_SubmitButton_14.setForm("theform");
												// The Previous label is built per request by
												// Constants.BRACKET_PREV; the button submits the
												// form under the name "previous".
												__jspx_th_SubmitButton_14.setLabel(Constants.BRACKET_PREV(request));
												__jspx_th_SubmitButton_14.setName("previous");
												__jspx_parent_tag = __jspx_th_SubmitButton_14;
												int __eval_SubmitButton_14 = __jspx_th_SubmitButton_14.doStartTag();
												if (__jspx_th_SubmitButton_14.doEndTag() == Tag.SKIP_PAGE) {
													__jspx_parent_tag = null;
													releaseTags(pageContext, __jspx_th_SubmitButton_14);
													return;
												}
												__jspx_parent_tag = __jspx_th_SubmitButton_14.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_SubmitButton_14);
												__jspx_th_SubmitButton_14.release();

												_bytewriter.write(block19Bytes, block19);
												// Inserts a "null"-typed element as a spacer beside
												// the separator icon; like every helper, a true
												// result ends the page.
												if (_jsp__tag15(request, response, pageContext, __jspx_parent_tag, __jspx_th_Element_13)) {
													return;
												}
												_bytewriter.write(block20Bytes, block20);

												Element __jspx_th_Element_15 = new Element();
												DependencyInjectionHelper.inject(pageContext, __jspx_th_Element_15);
												__jspx_th_Element_15.setPageContext(pageContext);
												__jspx_th_Element_15.setParent(__jspx_th_Element_13);
												// The icon element draws the wizard separator
												// between the Previous and Finish buttons.
												__jspx_th_Element_15.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
												__jspx_th_Element_15.setIcon(Icon.ICON_WIZ_SEP);
												__jspx_parent_tag = __jspx_th_Element_15;
												int __eval_Element_15 = __jspx_th_Element_15.doStartTag();
												if (__jspx_th_Element_15.doEndTag() == Tag.SKIP_PAGE) {
													__jspx_parent_tag = null;
													releaseTags(pageContext, __jspx_th_Element_15);
													return;
												}
												__jspx_parent_tag = __jspx_th_Element_15.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element_15);
												__jspx_th_Element_15.release();

												_bytewriter.write(block20Bytes, block20);
												if (_jsp__tag17(request, response, pageContext, __jspx_parent_tag, __jspx_th_Element_13)) {
													return;
												}
												_bytewriter.write(block19Bytes, block19);

												ActionButton __jspx_th_ActionButton_16 = null;
												if (__jspx_th_ActionButton_16 == null) {
													__jspx_th_ActionButton_16 = new ActionButton();
													DependencyInjectionHelper.inject(pageContext, __jspx_th_ActionButton_16);
												}
												__jspx_th_ActionButton_16.setPageContext(pageContext);
												__jspx_th_ActionButton_16.setParent(__jspx_th_Element_13);
												// Finish uses the script URL built above as its
												// action, so clicking it runs submitExport: the
												// hidden flag is set and the popup opened before the
												// form is submitted. Its command is the passphrase
												// action.
												__jspx_th_ActionButton_16.setLabel(DeploymentText.BUTTON_FINISH_EXPORT);
												__jspx_th_ActionButton_16.setAction(submitExport);
												__jspx_th_ActionButton_16.setCommand(Actions.ENTER_EXPORT_PASSPHRASE_ACTION);
												__jspx_parent_tag = __jspx_th_ActionButton_16;
												int __eval_ActionButton_16 = __jspx_th_ActionButton_16.doStartTag();
												if (__jspx_th_ActionButton_16.doEndTag() == Tag.SKIP_PAGE) {
													__jspx_parent_tag = null;
													releaseTags(pageContext, __jspx_th_ActionButton_16);
													return;
												}
												__jspx_parent_tag = __jspx_th_ActionButton_16.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ActionButton_16);
												__jspx_th_ActionButton_16.release();

												_bytewriter.write(block19Bytes, block19);
												if (_jsp__tag19(request, response, pageContext, __jspx_parent_tag, __jspx_th_Element_13)) {
													return;
												}
												_bytewriter.write(block20Bytes, block20);

												Element __jspx_th_Element_17 = new Element();
												DependencyInjectionHelper.inject(pageContext, __jspx_th_Element_17);
												__jspx_th_Element_17.setPageContext(pageContext);
												__jspx_th_Element_17.setParent(__jspx_th_Element_13);
												__jspx_th_Element_17.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
												// The second separator icon between Finish and
												// Cancel.
												__jspx_th_Element_17.setIcon(Icon.ICON_WIZ_SEP);
												__jspx_parent_tag = __jspx_th_Element_17;
												int __eval_Element_17 = __jspx_th_Element_17.doStartTag();
												if (__jspx_th_Element_17.doEndTag() == Tag.SKIP_PAGE) {
													__jspx_parent_tag = null;
													releaseTags(pageContext, __jspx_th_Element_17);
													return;
												}
												__jspx_parent_tag = __jspx_th_Element_17.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element_17);
												__jspx_th_Element_17.release();

												_bytewriter.write(block20Bytes, block20);
												if (_jsp__tag21(request, response, pageContext, __jspx_parent_tag, __jspx_th_Element_13)) {
													return;
												}
												_bytewriter.write(block19Bytes, block19);

												SubmitButton __jspx_th_SubmitButton_18 = null;
												if (__jspx_th_SubmitButton_18 == null) {
													__jspx_th_SubmitButton_18 = new SubmitButton();
													DependencyInjectionHelper.inject(pageContext, __jspx_th_SubmitButton_18);
												}
												__jspx_th_SubmitButton_18.setPageContext(pageContext);
												__jspx_th_SubmitButton_18.setParent(__jspx_th_Element_13);
												__jspx_th_SubmitButton_18.setForm("theform");
												// Cancel submits the same form under the name
												// "cancel", with the shared Cancel text as its
												// label.
												__jspx_th_SubmitButton_18.setLabel(Text.CANCEL);
												__jspx_th_SubmitButton_18.setName("cancel");
												__jspx_parent_tag = __jspx_th_SubmitButton_18;
												int __eval_SubmitButton_18 = __jspx_th_SubmitButton_18.doStartTag();
												if (__jspx_th_SubmitButton_18.doEndTag() == Tag.SKIP_PAGE) {
													__jspx_parent_tag = null;
													releaseTags(pageContext, __jspx_th_SubmitButton_18);
													return;
												}
												__jspx_parent_tag = __jspx_th_SubmitButton_18.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_SubmitButton_18);
												__jspx_th_SubmitButton_18.release();

												_bytewriter.write(block17Bytes, block17);
											} while (__jspx_th_Element_13.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
										} finally {
											if (__eval_Element_13 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
												_jspxout = pageContext.popBody();
												_bytewriter = (ByteWriter)_jspxout;
											}
										}
									}
									if (__jspx_th_Element_13.doEndTag() == Tag.SKIP_PAGE) {
										__jspx_parent_tag = null;
										releaseTags(pageContext, __jspx_th_Element_13);
										return;
									}
									__jspx_parent_tag = __jspx_th_Element_13.getParent();
									DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element_13);
									__jspx_th_Element_13.release();

									_bytewriter.write(block17Bytes, block17);
									// Adds a second "newrow" element, this one without extra
									// horizontal space, after the button group.
									if (_jsp__tag23(request, response, pageContext, __jspx_parent_tag, __jspx_th_SimpleForm_3)) {
										return;
									}

									// The hidden popupInProgress input is written inside the form
									// body, so it is posted with the form; its name is rewritten
									// and its id is the plain literal.
									_bytewriter.write(block21Bytes, block21);
									_jspxout.print(String.valueOf(Utils.rewriteName(pageContext, "popupInProgress")));
									_bytewriter.write(block22Bytes, block22);
									_jspxout.print("popupInProgress");
									_bytewriter.write(block23Bytes, block23);
								} while (__jspx_th_SimpleForm_3.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
							} finally {
								if (__eval_SimpleForm_3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
									_jspxout = pageContext.popBody();
									_bytewriter = (ByteWriter)_jspxout;
								}
							}
						}
						// The form tag's end result is checked only after its body buffer, if any,
						// has been popped.
						if (__jspx_th_SimpleForm_3.doEndTag() == Tag.SKIP_PAGE) {
							__jspx_parent_tag = null;
							releaseTags(pageContext, __jspx_th_SimpleForm_3);
							return;
						}
						__jspx_parent_tag = __jspx_th_SimpleForm_3.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_SimpleForm_3);
						__jspx_th_SimpleForm_3.release();

						_bytewriter.write(block0Bytes, block0);
					} while (__jspx_th_TaskLayout_2.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
				} finally {
					if (__eval_TaskLayout_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
						_jspxout = pageContext.popBody();
						_bytewriter = (ByteWriter)_jspxout;
					}
				}
			}
			if (__jspx_th_TaskLayout_2.doEndTag() == Tag.SKIP_PAGE) {
				__jspx_parent_tag = null;
				releaseTags(pageContext, __jspx_th_TaskLayout_2);
				return;
			}
			__jspx_parent_tag = __jspx_th_TaskLayout_2.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_TaskLayout_2);
			__jspx_th_TaskLayout_2.release();

			_bytewriter.write(block0Bytes, block0);
			// PageEnd is rendered last as another root tag, outside TaskLayout, balancing the
			// PageStart at the top.
			if (_jsp__tag24(request, response, pageContext, __jspx_parent_tag, null)) {
				return;
			}
			_bytewriter.write(block1Bytes, block1);
		} catch (Throwable e) {
			if (!(e instanceof SkipPageException)) {
				// The loop stops at the page-level writer or at null, whichever comes first, which
				// covers failures at any nesting depth.
				while (_jspxout != null && _jspxout != _originalOut) {
					_jspxout = pageContext.popBody();
				}
				// At this point the tracker holds the tag that was last opened and not yet closed,
				// or null if none was open, in which case releaseTags does nothing.
				releaseTags(pageContext, __jspx_parent_tag);
                pageContext.handlePageException(e);
			}
		}
	}

	/**
	 * Renders a single "newrow" element under the form with 20 units of horizontal space. It
	 * writes through whatever writer the page context currently holds, which is the innermost
	 * pushed body if any. It returns true only when the element's doEndTag asks to skip the page,
	 * after releasing its chain; otherwise it returns false and the caller carries on.
	 */
	private boolean _jsp__tag12(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag activeTag, SimpleFormTag parent) throws Throwable {
		JspTag __jspx_parent_tag = activeTag;
		JspWriter _jspxout = pageContext.getOut();
		ByteWriter _bytewriter = (ByteWriter)_jspxout;
		Element __jspx_th_Element = new Element();
		DependencyInjectionHelper.inject(pageContext, __jspx_th_Element);
		__jspx_th_Element.setPageContext(pageContext);
		__jspx_th_Element.setParent(parent);
		// The type is given as text and converted to a String; "newrow" starts a new layout row.
		__jspx_th_Element.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
		__jspx_th_Element.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
		__jspx_parent_tag = __jspx_th_Element;
		int __eval_Element = __jspx_th_Element.doStartTag();
		if (__jspx_th_Element.doEndTag() == Tag.SKIP_PAGE) {
			__jspx_parent_tag = null;
			releaseTags(pageContext, __jspx_th_Element);
			return true;
		}
		__jspx_parent_tag = __jspx_th_Element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element);
		__jspx_th_Element.release();
		return false;
	}

	/**
	 * Renders one spacer element under the button group and returns true only when its doEndTag
	 * requests SKIP_PAGE, after releasing the tag chain.
	 */
	private boolean _jsp__tag15(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag activeTag, Element parent) throws Throwable {
		JspTag __jspx_parent_tag = activeTag;
		JspWriter _jspxout = pageContext.getOut();
		ByteWriter _bytewriter = (ByteWriter)_jspxout;
		Element __jspx_th_Element = new Element();
		DependencyInjectionHelper.inject(pageContext, __jspx_th_Element);
		__jspx_th_Element.setPageContext(pageContext);
		__jspx_th_Element.setParent(parent);
		// The type is the four-character text "null", not a Java null; convertType receives and
		// passes on that literal.
		__jspx_th_Element.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
		__jspx_parent_tag = __jspx_th_Element;
		int __eval_Element = __jspx_th_Element.doStartTag();
		if (__jspx_th_Element.doEndTag() == Tag.SKIP_PAGE) {
			__jspx_parent_tag = null;
			releaseTags(pageContext, __jspx_th_Element);
			return true;
		}
		__jspx_parent_tag = __jspx_th_Element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element);
		__jspx_th_Element.release();
		return false;
	}

	/**
	 * Same spacer as the previous helper, placed after the first separator icon; true again means
	 * the page must stop.
	 */
	private boolean _jsp__tag17(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag activeTag, Element parent) throws Throwable {
		JspTag __jspx_parent_tag = activeTag;
		JspWriter _jspxout = pageContext.getOut();
		ByteWriter _bytewriter = (ByteWriter)_jspxout;
		Element __jspx_th_Element = new Element();
		DependencyInjectionHelper.inject(pageContext, __jspx_th_Element);
		__jspx_th_Element.setPageContext(pageContext);
		__jspx_th_Element.setParent(parent);
		__jspx_th_Element.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
		__jspx_parent_tag = __jspx_th_Element;
		int __eval_Element = __jspx_th_Element.doStartTag();
		if (__jspx_th_Element.doEndTag() == Tag.SKIP_PAGE) {
			__jspx_parent_tag = null;
			releaseTags(pageContext, __jspx_th_Element);
			return true;
		}
		__jspx_parent_tag = __jspx_th_Element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element);
		__jspx_th_Element.release();
		return false;
	}

	/**
	 * Same spacer, placed between the Finish button and the second separator icon.
	 */
	private boolean _jsp__tag19(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag activeTag, Element parent) throws Throwable {
		JspTag __jspx_parent_tag = activeTag;
		JspWriter _jspxout = pageContext.getOut();
		ByteWriter _bytewriter = (ByteWriter)_jspxout;
		Element __jspx_th_Element = new Element();
		DependencyInjectionHelper.inject(pageContext, __jspx_th_Element);
		__jspx_th_Element.setPageContext(pageContext);
		__jspx_th_Element.setParent(parent);
		__jspx_th_Element.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
		__jspx_parent_tag = __jspx_th_Element;
		int __eval_Element = __jspx_th_Element.doStartTag();
		if (__jspx_th_Element.doEndTag() == Tag.SKIP_PAGE) {
			__jspx_parent_tag = null;
			releaseTags(pageContext, __jspx_th_Element);
			return true;
		}
		__jspx_parent_tag = __jspx_th_Element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element);
		__jspx_th_Element.release();
		return false;
	}

	/**
	 * Same spacer, placed after the second separator icon and before Cancel.
	 */
	private boolean _jsp__tag21(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag activeTag, Element parent) throws Throwable {
		JspTag __jspx_parent_tag = activeTag;
		JspWriter _jspxout = pageContext.getOut();
		ByteWriter _bytewriter = (ByteWriter)_jspxout;
		Element __jspx_th_Element = new Element();
		DependencyInjectionHelper.inject(pageContext, __jspx_th_Element);
		__jspx_th_Element.setPageContext(pageContext);
		__jspx_th_Element.setParent(parent);
		__jspx_th_Element.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
		__jspx_parent_tag = __jspx_th_Element;
		int __eval_Element = __jspx_th_Element.doStartTag();
		if (__jspx_th_Element.doEndTag() == Tag.SKIP_PAGE) {
			__jspx_parent_tag = null;
			releaseTags(pageContext, __jspx_th_Element);
			return true;
		}
		__jspx_parent_tag = __jspx_th_Element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element);
		__jspx_th_Element.release();
		return false;
	}

	/**
	 * Renders a "newrow" element under the form after the button group, with no hspace set, and
	 * returns true when the page must stop.
	 */
	private boolean _jsp__tag23(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag activeTag, SimpleFormTag parent) throws Throwable {
		JspTag __jspx_parent_tag = activeTag;
		JspWriter _jspxout = pageContext.getOut();
		ByteWriter _bytewriter = (ByteWriter)_jspxout;
		Element __jspx_th_Element = new Element();
		DependencyInjectionHelper.inject(pageContext, __jspx_th_Element);
		__jspx_th_Element.setPageContext(pageContext);
		__jspx_th_Element.setParent(parent);
		__jspx_th_Element.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
		__jspx_parent_tag = __jspx_th_Element;
		int __eval_Element = __jspx_th_Element.doStartTag();
		if (__jspx_th_Element.doEndTag() == Tag.SKIP_PAGE) {
			__jspx_parent_tag = null;
			releaseTags(pageContext, __jspx_th_Element);
			return true;
		}
		__jspx_parent_tag = __jspx_th_Element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_Element);
		__jspx_th_Element.release();
		return false;
	}

	/**
	 * Renders the closing PageEnd tag. It returns true only when its doEndTag asks to skip the
	 * page, after releasing it.
	 */
	private boolean _jsp__tag24(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag activeTag, JspTag parent) throws Throwable {
		JspTag __jspx_parent_tag = activeTag;
		JspWriter _jspxout = pageContext.getOut();
		ByteWriter _bytewriter = (ByteWriter)_jspxout;
		PageEnd __jspx_th_PageEnd_19 = null;
		if (__jspx_th_PageEnd_19 == null) {
			__jspx_th_PageEnd_19 = new PageEnd();
			DependencyInjectionHelper.inject(pageContext, __jspx_th_PageEnd_19);
		}
		__jspx_th_PageEnd_19.setPageContext(pageContext);
		// The parent is set to null whatever parent argument is passed, so PageEnd is a root tag
		// like PageStart.
		__jspx_th_PageEnd_19.setParent(null);
		__jspx_parent_tag = __jspx_th_PageEnd_19;
		int __eval_PageEnd_19 = __jspx_th_PageEnd_19.doStartTag();
		if (__jspx_th_PageEnd_19.doEndTag() == Tag.SKIP_PAGE) {
			__jspx_parent_tag = null;
			releaseTags(pageContext, __jspx_th_PageEnd_19);
			return true;
		}
		__jspx_parent_tag = __jspx_th_PageEnd_19.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_PageEnd_19);
		// Released after preDestroy, as with every tag on the page; false lets the caller write
		// the final line break.
		__jspx_th_PageEnd_19.release();
		return false;
	}
}
