/*
 * Renders the console page for adding or editing an SMTP server entry as a JSP servlet.
 * _jspService reads the SmtpServerObject from the session and the SmtpServerForm and any
 * validation result from the request, then writes a page framed by PageStart, TaskLayout and
 * PageEnd around a form of nested SimpleFormRow and Element tags. Whether the server is new
 * decides the titles, whether the name can be edited and whether a masked password row appears.
 * Fixed markup is interleaved as paired strings and UTF-8 bytes, including two script blocks that
 * set a hidden passwordChanged field when either password field changes. Each tag goes through
 * setPageContext, setParent, its attributes, doStartTag and doEndTag, and a SKIP_PAGE result from
 * any of them ends the request early after releaseTags unwinds the chain of parents.
 */
package jsp_servlet._jsp._smtp;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.smtp.Actions;
import com.bea.alsb.console.smtp.SmtpServerObject;
import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.alsb.console.smtp.forms.SmtpServerForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

import java.io.IOException;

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

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

/**
 * Holds no per-request state in fields: everything a request needs lives in locals of _jspService,
 * and the only mutable static is encodedBytesOk, written during class initialization.
 */
public final class __editsmtpserver
 extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator    {
		
    /**
     * Walks from the given tag up through getParent until it reaches null, running preDestroy on
     * each tag and calling release on classic Tags. The parent is read before release so the walk
     * does not depend on what release leaves behind, and exceptions from release are swallowed so
     * the walk still reaches the top. Top-level tags here have a null parent, so a call with
     * pageStart releases only that tag. A call with an Element inside the name row releases the
     * element, simpleFormRow, formTable, simpleFormTag and taskLayout, in that order.
     */
    static private void releaseTags(PageContext pageContext, JspTag tag) {
        while (tag != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag) {
                Tag t = (Tag)tag;
                tag = ((Tag)tag).getParent();
                try {
                    t.release();
                } catch(Exception e) {}
            } else {
                // A SimpleTag has no release method, so only its parent is followed.
                tag = ((SimpleTag)tag).getParent();
            }
        }
    }

	/**
	 * Delegates to the static check and passes the servlet context as the StaleChecker; the cast
	 * requires the context to implement that interface.
	 */
	public boolean _isStale() {
        boolean _isStaleVar = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
		return _isStaleVar;
    }

    /**
     * Reports stale only when the checker says the page resource differs from the recorded values
     * passed with its path; those values must stay matched to the resource they describe.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale("/jsp/smtp/EditSmtpServer.jsp", 1354205244000l,"10.3.6.0", "PST8PDT"))  
			return true;	
		return false;
    }

	/**
	 * Cleared by toBytes if UTF-8 encoding fails, then passed to the writer on every request. Its
	 * initializer must stay above the first toBytes call: static initializers run in textual
	 * order, so a later declaration would reset the flag to true after a failure.
	 */
	static private boolean encodedBytesOk = true;
	/**
	 * Because intern() makes this a non-constant expression, it is assigned in textual order. If
	 * it moved below the byte-array fields, toBytes would call getBytes with null, and class
	 * initialization would fail with a NullPointerException.
	 */
	static private final String originalEncoding = "UTF-8".intern();
	static private final String staticText0 = "\n\n";
	/**
	 * Encodes one static text in UTF-8 once, at class load. If the charset is unsupported it
	 * returns null and clears encodedBytesOk, so every byte field below can be null in that case.
	 */
	static private byte[] toBytes(String str) {
		try {
			return str.getBytes(originalEncoding);
		} catch(java.io.UnsupportedEncodingException ex) {
			encodedBytesOk = false;
		}
		return null;
	}
	/**
	 * Each staticTextN string is paired with its byte form, and both go to ByteWriter.write
	 * together. The short whitespace texts (0, 1, 10, 11, 13, 14 and 22) are reused wherever the
	 * same spacing recurs; for example, staticText0 is two newlines and encodes to two bytes.
	 */
	static private final byte[] staticText0Bytes = toBytes(staticText0);
	static private final String staticText1 = "\n";
	static private final byte[] staticText1Bytes = toBytes(staticText1);
	static private final String staticText2 = "\n\n\n";
	static private final byte[] staticText2Bytes = toBytes(staticText2);
	/**
	 * Opens the first script block. staticText3 to staticText6 are joined around printed values to
	 * define onChangePassword, which finds the form named 'theform', reads the hidden
	 * passwordChanged field and sets it to the string true if it is not already true.
	 */
	static private final String staticText3 = "\n\n<script language=\"javascript\">\n\n    function onChangePassword()\n    {\n        var theForm = document.forms[\"";
	static private final byte[] staticText3Bytes = toBytes(staticText3);
	static private final String staticText4 = "\"];\n        var isPasswordChanged = theForm.elements['";
	static private final byte[] staticText4Bytes = toBytes(staticText4);
	/**
	 * The field name is printed between this text and the previous one and again after it, because
	 * the script reads the flag and then writes it under the same name.
	 */
	static private final String staticText5 = "'].value == \"true\" ? true : false;\n        if ( isPasswordChanged == false ){\n            // set the flag to true\n            theForm.elements['";
	static private final byte[] staticText5Bytes = toBytes(staticText5);
	/**
	 * Closes the function and the script; it is only defined here and is attached to the fields by
	 * the second script block.
	 */
	static private final String staticText6 = "'].value=\"true\";\n        }\n    }\n\n</script>\n\n";
	static private final byte[] staticText6Bytes = toBytes(staticText6);
	static private final String staticText7 = "\n\n    ";
	static private final byte[] staticText7Bytes = toBytes(staticText7);
	static private final String staticText8 = "\n\n        <!--  form table  -->\n        ";
	static private final byte[] staticText8Bytes = toBytes(staticText8);
	static private final String staticText9 = "\n\n            <!-- the service account name -->\n            ";
	static private final byte[] staticText9Bytes = toBytes(staticText9);
	static private final String staticText10 = "\n                    ";
	static private final byte[] staticText10Bytes = toBytes(staticText10);
	static private final String staticText11 = "\n            ";
	static private final byte[] staticText11Bytes = toBytes(staticText11);
	static private final String staticText12 = "\n\n            <!-- the service account description -->\n            ";
	static private final byte[] staticText12Bytes = toBytes(staticText12);
	static private final String staticText13 = "\n                ";
	static private final byte[] staticText13Bytes = toBytes(staticText13);
	static private final String staticText14 = "\n\n            ";
	static private final byte[] staticText14Bytes = toBytes(staticText14);
	static private final String staticText15 = "\n\n            <!-- URI -->\n            ";
	static private final byte[] staticText15Bytes = toBytes(staticText15);
	static private final String staticText16 = "\n\n            <!-- Port number -->\n            ";
	static private final byte[] staticText16Bytes = toBytes(staticText16);
	static private final String staticText17 = "\n\n            <!-- UserName -->\n            ";
	static private final byte[] staticText17Bytes = toBytes(staticText17);
	/**
	 * Precedes the optional masked-password row, which is written only for existing servers with a
	 * stored user name.
	 */
	static private final String staticText18 = "\n            <!-- Password Static text -->\n            ";
	static private final byte[] staticText18Bytes = toBytes(staticText18);
	static private final String staticText19 = "\n            <!-- Password -->\n            ";
	static private final byte[] staticText19Bytes = toBytes(staticText19);
	static private final String staticText20 = "\n\n            <!-- Confirm Password -->\n            ";
	static private final byte[] staticText20Bytes = toBytes(staticText20);
	static private final String staticText21 = "\n        ";
	static private final byte[] staticText21Bytes = toBytes(staticText21);
	static private final String staticText22 = "\n\n        ";
	static private final byte[] staticText22Bytes = toBytes(staticText22);
	static private final String staticText23 = "\n\n        <!-- command buttons -->\n        ";
	static private final byte[] staticText23Bytes = toBytes(staticText23);
	/**
	 * Second script block, written after the form has closed so the inline script runs once the
	 * fields have been parsed. staticText24 to staticText27 look up the form and assign
	 * onChangePassword as the onchange handler of the password field and of the confirm field.
	 */
	static private final String staticText24 = "\n\n    <script>\n    \n        // attach events to the password fields to trap the onchange event\n        var theForm = document.forms[\"";
	static private final byte[] staticText24Bytes = toBytes(staticText24);
	static private final String staticText25 = "\"];\n\n        // register the event handler for password field\n        var passwordElement = theForm.elements['";
	static private final byte[] staticText25Bytes = toBytes(staticText25);
	static private final String staticText26 = "'];\n        passwordElement.onchange = onChangePassword;\n\n        // register the event handler for confirm field\n        var confirmElement  = theForm.elements['";
	static private final byte[] staticText26Bytes = toBytes(staticText26);
	/**
	 * Ends the script; between this text and the previous one the confirm field's name is printed,
	 * completing the handler wiring.
	 */
	static private final String staticText27 = "']\n        confirmElement.onchange = onChangePassword;\n    </script>\n\n";
	static private final byte[] staticText27Bytes = toBytes(staticText27);

	static private weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();



	
    /**
     * Serves one request. The PageContext sends uncaught exceptions to /jsp/main/ErrorPage.jsp,
     * uses an 8192-byte buffer with autoflush and joins a session. out and byteWriter always refer
     * to the innermost current writer and are swapped by pushBody and popBody around buffered tag
     * bodies. __activeTag tracks the innermost open tag so that the catch block can release it.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException{
		ServletConfig config = null;
		HttpSession session = null;
		JspWriter out = null;

		
		JspTag __activeTag = null;
		Object page = this;
		ByteWriter byteWriter = null;
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
			this, request, response,
			"/jsp/main/ErrorPage.jsp", true, 8192, true);
		config = getServletConfig();
		config.getServletContext();
		// The header names UTF-8 so the browser decodes the static bytes with the charset they
		// were encoded in.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		out = pageContext.getOut();
		// The cast relies on the page writer being a ByteWriter; every write of static text below
		// goes through it.
		byteWriter = (ByteWriter) out;
		// Hands the writer the encoding and the flag, telling it whether the byte arrays were
		// produced. If the flag is false, all of them are null.
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Kept so the catch block can pop pushed bodies back down to this writer before it handles
		// an error.
		JspWriter __outermostOut = out;
		// Creates a session if none exists, because the SMTP server object is read from the
		// session.
		session = request.getSession(true);	

		try {
			byteWriter.write(staticText0Bytes, staticText0);
			byteWriter.write(staticText1Bytes, staticText1);
			byteWriter.write(staticText0Bytes, staticText0);
			byteWriter.write(staticText1Bytes, staticText1);
			byteWriter.write(staticText0Bytes, staticText0);
			
    // grab the session object and the form 
    SmtpServerObject sessionObject = (SmtpServerObject)session.getAttribute("smtp_server_object");
    // Both attributes must be present. sessionObject and inputForm are dereferenced without null
    // checks everywhere below, for titles, field values and the passwordChanged flag.
    SmtpServerForm inputForm = (SmtpServerForm)request.getAttribute("actionform");

    // get any validation result 
    ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute ("org.apache.struts.action.ERROR");
    // The Struts error key holds ConsoleActionErrors when the submit reported errors, and its
    // ValidationResult takes precedence over a plain 'vrslt' request attribute. If neither is set,
    // vrslt stays null and formTable receives null.
    ValidationResult vrslt = null;
    if (errors != null) {
        vrslt = errors.getValidationResult ();
    } else {
        vrslt = (ValidationResult)request.getAttribute("vrslt");
    }

    // should we create a new one, or edit existing one
    String title = (sessionObject.isNew() ? SmtpServerText.TITLE_ADD_NEW_SMTP_SERVER.get(request) :
                                            SmtpServerText.TITLE_EDIT_SMTP_SERVER.get(request,sessionObject.getName()));
    // Like the title, the tooltip switches on isNew. Only the edit title is formatted with the
    // server name; for example, editing a server named mail1 passes mail1 to
    // TITLE_EDIT_SMTP_SERVER.
    String description = (sessionObject.isNew() ? SmtpServerText.TOOLTIP_ADD_SMTP_SERVER.get(request) :
                                                  SmtpServerText.TOOLTIP_EDIT_SMTP_SERVER.get(request));

    // The stored user name comes from the session object's entry rather than from the submitted
    // form, and it alone decides further down whether the masked password row appears.
    SmtpServerEntry soe = (SmtpServerEntry)sessionObject.getEntry();
    String oldServerUserName = soe.getUsername();

			byteWriter.write(staticText2Bytes, staticText2);
			
    // PageStart is top-level and has no body handling: only doStartTag and doEndTag run, and
    // SKIP_PAGE stops the page after the leading whitespace.
    PageStart pageStart = null;
    int _jspx_eval_core_pageStart_0 = BodyTag.EVAL_BODY_INCLUDE;
	if (pageStart == null){
		pageStart = new PageStart();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStart);
	}
	pageStart.setPageContext(pageContext);
	pageStart.setParent(null);
    pageStart.setBrowserTitle((sessionObject.isNew() ? SmtpServerText.TITLE_ADD_NEW_SMTP_SERVER : com.bea.alsb.console.smtp.SmtpServerText.TITLE_EDIT_SMTP_SERVER1));
    // __activeTag is set before doStartTag, so if doStartTag throws, the catch block releases this
    // tag; the same order is kept for every tag below.
    pageStart.setJspId((sessionObject.isNew() ? "SysAdmin_CreateSmtpServer" : "SysAdmin_EditSmtpServer"));	__activeTag = pageStart;
	_jspx_eval_core_pageStart_0 = pageStart.doStartTag();
	if (pageStart.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		// A return inside the try skips the catch block, so the tag must be released here before
		// returning.
		releaseTags(pageContext, pageStart);			return;		}
	// After a normal end, __activeTag moves back to the parent (null here) so an error later on
	// does not release this tag a second time.
	__activeTag = pageStart.getParent();
	// preDestroy runs before release, the same order releaseTags uses.
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStart);
	pageStart.release();
	byteWriter.write(staticText3Bytes, staticText3);
				
					// This form name must match the name given to simpleFormTag and to both submit
					// buttons, or the script's document.forms lookup finds nothing.
					out.print( String.valueOf("theform") );
					
			byteWriter.write(staticText4Bytes, staticText4);
				
					// The script addresses the hidden field by the name Utils.rewriteName returns
					// for 'passwordChanged'; the same call is repeated just below for the write.
					out.print( String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "passwordChanged")) );
					
			byteWriter.write(staticText5Bytes, staticText5);
			
					out.print( String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "passwordChanged")) );
					
			byteWriter.write(staticText6Bytes, staticText6);
			
    // TaskLayout wraps the whole form, using the icon, the title and description computed above.
    // Its body runs unless doStartTag returns SKIP_BODY.
    TaskLayout taskLayout = null;
    int _jspx_eval_core_taskLayout_0 = BodyTag.EVAL_BODY_INCLUDE;
	if (taskLayout == null){
		taskLayout = new TaskLayout();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskLayout);
	}
	taskLayout.setPageContext(pageContext);
	taskLayout.setParent(null);
    taskLayout.setIcon(Icon.ICON_SMTP_SERVERS);
    taskLayout.setTitle(title);
    taskLayout.setDescription(description);
				__activeTag = taskLayout;
		_jspx_eval_core_taskLayout_0 = taskLayout.doStartTag();

		if (_jspx_eval_core_taskLayout_0 != Tag.SKIP_BODY) {
			try {
				// When a tag asks for a buffered body, output is redirected into a BodyContent
				// that the tag receives before doInitBody. byteWriter is re-cast so that static
				// writes also go into the buffer.
				if (_jspx_eval_core_taskLayout_0 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					taskLayout.setBodyContent((BodyContent) out);
					taskLayout.doInitBody();
				}
				// The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and each pass writes
				// the whole nested content again.
				do {
					byteWriter.write(staticText7Bytes, staticText7);
					
    // The form posts to Actions.SUBMIT_EDIT_SMTP_SERVER under the name 'theform', which both
    // script blocks and both submit buttons refer to.
    SimpleFormTag simpleFormTag = null;
    int _jspx_eval_core_simpleFormTag_0 = BodyTag.EVAL_BODY_INCLUDE;
	if (simpleFormTag == null){
		simpleFormTag = new SimpleFormTag();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormTag);
	}
	simpleFormTag.setPageContext(pageContext);
	// setParent links each tag to its enclosing tag; this is the chain releaseTags walks on
	// SKIP_PAGE or on error.
	simpleFormTag.setParent(taskLayout);
    simpleFormTag.setAction(Actions.SUBMIT_EDIT_SMTP_SERVER);
    simpleFormTag.setName ("theform");
    simpleFormTag.setWidth((java.lang.String)JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));					__activeTag = simpleFormTag;
		_jspx_eval_core_simpleFormTag_0 = simpleFormTag.doStartTag();

		if (_jspx_eval_core_simpleFormTag_0 != Tag.SKIP_BODY) {
			try {
				if (_jspx_eval_core_simpleFormTag_0 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					simpleFormTag.setBodyContent((BodyContent) out);
					simpleFormTag.doInitBody();
				}
				do {
					byteWriter.write(staticText8Bytes, staticText8);
					
        // FormTable receives vrslt, possibly null, and every SimpleFormRow below has formTable as
        // its parent.
        FormTable formTable = null;
        int _jspx_eval_core_formTable_0 = BodyTag.EVAL_BODY_INCLUDE;
		if (formTable == null){
			formTable = new FormTable();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formTable);
		}
		formTable.setPageContext(pageContext);
		formTable.setParent(simpleFormTag);
        // The validator must be set before doStartTag, because the nested rows start rendering
        // right after it.
        formTable.setValidator(vrslt);						__activeTag = formTable;
		_jspx_eval_core_formTable_0 = formTable.doStartTag();

		if (_jspx_eval_core_formTable_0 != Tag.SKIP_BODY) {
			try {
				if (_jspx_eval_core_formTable_0 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					formTable.setBodyContent((BodyContent) out);
					formTable.doInitBody();
				}
				do {
					byteWriter.write(staticText9Bytes, staticText9);
					
            // The name row is required; what it contains depends on whether the server is new.
            SimpleFormRow simpleFormRow = null;
            int _jspx_eval_core_simpleFormRow_0 = BodyTag.EVAL_BODY_INCLUDE;
			if (simpleFormRow == null){
				simpleFormRow = new SimpleFormRow();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow);
			}
			simpleFormRow.setPageContext(pageContext);
			simpleFormRow.setParent(formTable);
            simpleFormRow.setName ("name");
            simpleFormRow.setLabel(Text.NAME);
            // The literal attribute is converted to a Boolean; the rows marked false below get
            // FALSE the same way.
            simpleFormRow.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
            simpleFormRow.setDescription(SmtpServerText.TOOLTIP_SMTP_SERVER_NAME);							__activeTag = simpleFormRow;
		_jspx_eval_core_simpleFormRow_0 = simpleFormRow.doStartTag();

		if (_jspx_eval_core_simpleFormRow_0 != Tag.SKIP_BODY) {
			try {
				if (_jspx_eval_core_simpleFormRow_0 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					simpleFormRow.setBodyContent((BodyContent) out);
					simpleFormRow.doInitBody();
				}
				do {
					byteWriter.write(staticText0Bytes, staticText0);
					
                // A new server gets an editable 40-column textbox named 'name'. An existing server
                // shows the name as a label plus a hidden element of the same name holding the
                // value, so the name is still sent with the form but cannot be edited.
                if (sessionObject.isNew()) {
					byteWriter.write(staticText10Bytes, staticText10);
					
    Element element = null;
    int _jspx_eval_core_element_0 = BodyTag.EVAL_BODY_INCLUDE;
	if (element == null){
		element = new Element();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element);
	}
	element.setPageContext(pageContext);
	element.setParent(simpleFormRow);
    element.setType((java.lang.String)JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
    element.setSize(Integer.valueOf(StringUtils.valueOf("40")));
    element.setName ("name");
    // The box is filled from inputForm, not from the stored entry.
    element.setValue(inputForm.getName());						__activeTag = element;
		_jspx_eval_core_element_0 = element.doStartTag();
	if (element.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		// A SKIP_PAGE from any element returns at once after releasing the element and all its
		// ancestors. The finally blocks of the enclosing bodies still run on the way out and pop
		// their buffers.
		releaseTags(pageContext, element);				return;	}
	__activeTag = element.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element);
	element.release();
					byteWriter.write(staticText0Bytes, staticText0);
					
                } else {
					byteWriter.write(staticText10Bytes, staticText10);
					
    Element _element = null;
    int __jspx_eval_core_element_0 = BodyTag.EVAL_BODY_INCLUDE;
	if (_element == null){
		_element = new Element();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _element);
	}
	_element.setPageContext(pageContext);
	_element.setParent(simpleFormRow);
    _element.setType((java.lang.String)JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
    // The label carries the value but no name; the hidden element below is what submits it.
    _element.setValue(inputForm.getName());						__activeTag = _element;
		__jspx_eval_core_element_0 = _element.doStartTag();
	if (_element.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, _element);				return;	}
	__activeTag = _element.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _element);
	_element.release();
					byteWriter.write(staticText10Bytes, staticText10);
					
    Element element_Element = null;
    int _jspx_eval_core_element_1 = BodyTag.EVAL_BODY_INCLUDE;
	if (element_Element == null){
		element_Element = new Element();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element_Element);
	}
	element_Element.setPageContext(pageContext);
	element_Element.setParent(simpleFormRow);
    element_Element.setType((java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
    element_Element.setName ("name");
    // The hidden field repeats inputForm.getName, so the submitted name matches what the label
    // shows.
    element_Element.setValue(inputForm.getName());						__activeTag = element_Element;
		_jspx_eval_core_element_1 = element_Element.doStartTag();
	if (element_Element.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, element_Element);				return;	}
	__activeTag = element_Element.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element_Element);
	element_Element.release();
					byteWriter.write(staticText0Bytes, staticText0);
					
                }
            
					byteWriter.write(staticText11Bytes, staticText11);
				} while (simpleFormRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				// Runs even on return or exception, and restores the enclosing writer only if this
				// row pushed one; the test reuses the doStartTag result.
				if (_jspx_eval_core_simpleFormRow_0 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 // doEndTag is called whether or not the body ran.
	 if (simpleFormRow.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, simpleFormRow);				return;	}
	__activeTag = simpleFormRow.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow);
	simpleFormRow.release();
					byteWriter.write(staticText12Bytes, staticText12);
					
            // The description row is not marked required, unlike the name, URL and port rows.
            SimpleFormRow simpleFormRow_SimpleFormRow = null;
            int _jspx_eval_core_simpleFormRow_1 = BodyTag.EVAL_BODY_INCLUDE;
			if (simpleFormRow_SimpleFormRow == null){
				simpleFormRow_SimpleFormRow = new SimpleFormRow();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow_SimpleFormRow);
			}
			simpleFormRow_SimpleFormRow.setPageContext(pageContext);
			simpleFormRow_SimpleFormRow.setParent(formTable);
            simpleFormRow_SimpleFormRow.setName ("desc");
            simpleFormRow_SimpleFormRow.setLabel(Text.DESCRIPTION);
            simpleFormRow_SimpleFormRow.setDescription(SmtpServerText.TOOLTIP_SMTP_SERVER_DESCRIPTION);							__activeTag = simpleFormRow_SimpleFormRow;
		_jspx_eval_core_simpleFormRow_1 = simpleFormRow_SimpleFormRow.doStartTag();

		if (_jspx_eval_core_simpleFormRow_1 != Tag.SKIP_BODY) {
			try {
				if (_jspx_eval_core_simpleFormRow_1 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					simpleFormRow_SimpleFormRow.setBodyContent((BodyContent) out);
					simpleFormRow_SimpleFormRow.doInitBody();
				}
				do {
					byteWriter.write(staticText13Bytes, staticText13);
					
                Element element_1 = null;
                int _jspx_eval_core_element_2 = BodyTag.EVAL_BODY_INCLUDE;
				if (element_1 == null){
					element_1 = new Element();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element_1);
				}
				element_1.setPageContext(pageContext);
				element_1.setParent(simpleFormRow_SimpleFormRow);
                element_1.setType((java.lang.String)JspRuntimeUtils.convertType("multiline", java.lang.String.class, "type"));
                element_1.setName ("desc");
                element_1.setCols(Integer.valueOf(StringUtils.valueOf("60")));
                element_1.setRows(Integer.valueOf(StringUtils.valueOf("4")));
                // The multiline element gets 60 columns, 4 rows and hard wrap, all passed as
                // converted literals.
                element_1.setWrap((java.lang.String)JspRuntimeUtils.convertType("hard", java.lang.String.class, "wrap"));
                element_1.setValue(inputForm.getDesc());								__activeTag = element_1;
		_jspx_eval_core_element_2 = element_1.doStartTag();
	if (element_1.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, element_1);					return;		}
	__activeTag = element_1.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element_1);
	element_1.release();
					byteWriter.write(staticText14Bytes, staticText14);
				} while (simpleFormRow_SimpleFormRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				// Each pushBody has exactly one popBody here, keyed on the same result, so the
				// writer stack stays balanced when the body is skipped.
				if (_jspx_eval_core_simpleFormRow_1 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 if (simpleFormRow_SimpleFormRow.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, simpleFormRow_SimpleFormRow);				return;	}
	__activeTag = simpleFormRow_SimpleFormRow.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow_SimpleFormRow);
	simpleFormRow_SimpleFormRow.release();
					byteWriter.write(staticText15Bytes, staticText15);
					
                // The URL row is required and holds a 60-column textbox filled from
                // inputForm.getUrl. The row and the element share the field name 'url'.
                SimpleFormRow URLrow = null;
                int _jspx_eval_core_simpleFormRow_2 = BodyTag.EVAL_BODY_INCLUDE;
				if (URLrow == null){
					URLrow = new SimpleFormRow();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, URLrow);
				}
				URLrow.setPageContext(pageContext);
				URLrow.setParent(formTable);
                URLrow.setName ("url");
                URLrow.setLabel(SmtpServerText.LABEL_SMTP_SERVER_URL);
                URLrow.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                URLrow.setDescription(SmtpServerText.TOOLTIP_SMTP_SERVER_URL);								__activeTag = URLrow;
		_jspx_eval_core_simpleFormRow_2 = URLrow.doStartTag();

		if (_jspx_eval_core_simpleFormRow_2 != Tag.SKIP_BODY) {
			try {
				if (_jspx_eval_core_simpleFormRow_2 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					URLrow.setBodyContent((BodyContent) out);
					URLrow.doInitBody();
				}
				do {
					byteWriter.write(staticText13Bytes, staticText13);
					
                Element URLelement = null;
                int _jspx_eval_core_element_3 = BodyTag.EVAL_BODY_INCLUDE;
				if (URLelement == null){
					URLelement = new Element();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, URLelement);
				}
				URLelement.setPageContext(pageContext);
				URLelement.setParent(URLrow);
                URLelement.setType((java.lang.String)JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                URLelement.setSize(Integer.valueOf(StringUtils.valueOf("60")));
                URLelement.setName ("url");
                URLelement.setValue(inputForm.getUrl());								__activeTag = URLelement;
		_jspx_eval_core_element_3 = URLelement.doStartTag();
	if (URLelement.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, URLelement);					return;		}
	__activeTag = URLelement.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, URLelement);
	URLelement.release();
					byteWriter.write(staticText14Bytes, staticText14);
				} while (URLrow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (_jspx_eval_core_simpleFormRow_2 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 if (URLrow.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, URLrow);				return;	}
	__activeTag = URLrow.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, URLrow);
	URLrow.release();
					byteWriter.write(staticText16Bytes, staticText16);
					
                // The port is shown as whatever text inputForm.getPort returns and is not parsed
                // here; the required flag and the 10-column box are its only constraints while
                // rendering.
                SimpleFormRow portRow = null;
                int _jspx_eval_core_simpleFormRow_3 = BodyTag.EVAL_BODY_INCLUDE;
				if (portRow == null){
					portRow = new SimpleFormRow();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, portRow);
				}
				portRow.setPageContext(pageContext);
				portRow.setParent(formTable);
                portRow.setName ("port");
                portRow.setLabel(SmtpServerText.LABEL_SMTP_SERVER_PORT);
                portRow.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                portRow.setDescription(SmtpServerText.TOOLTIP_SMTP_SERVER_PORT);								__activeTag = portRow;
		_jspx_eval_core_simpleFormRow_3 = portRow.doStartTag();

		if (_jspx_eval_core_simpleFormRow_3 != Tag.SKIP_BODY) {
			try {
				if (_jspx_eval_core_simpleFormRow_3 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					portRow.setBodyContent((BodyContent) out);
					portRow.doInitBody();
				}
				do {
					byteWriter.write(staticText13Bytes, staticText13);
					
                Element portElement = null;
                int _jspx_eval_core_element_4 = BodyTag.EVAL_BODY_INCLUDE;
				if (portElement == null){
					portElement = new Element();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, portElement);
				}
				portElement.setPageContext(pageContext);
				portElement.setParent(portRow);
                portElement.setType((java.lang.String)JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                portElement.setSize(Integer.valueOf(StringUtils.valueOf("10")));
                portElement.setName ("port");
                portElement.setValue(inputForm.getPort());								__activeTag = portElement;
		_jspx_eval_core_element_4 = portElement.doStartTag();
	if (portElement.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, portElement);					return;		}
	__activeTag = portElement.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, portElement);
	portElement.release();
					byteWriter.write(staticText14Bytes, staticText14);
				} while (portRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (_jspx_eval_core_simpleFormRow_3 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 if (portRow.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, portRow);				return;	}
	__activeTag = portRow.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, portRow);
	portRow.release();
					byteWriter.write(staticText17Bytes, staticText17);
					
                // The user name is optional. The field shows the form's current value, while the
                // decision about the masked row below uses the stored name.
                SimpleFormRow userNameRow = null;
                int _jspx_eval_core_simpleFormRow_4 = BodyTag.EVAL_BODY_INCLUDE;
				if (userNameRow == null){
					userNameRow = new SimpleFormRow();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, userNameRow);
				}
				userNameRow.setPageContext(pageContext);
				userNameRow.setParent(formTable);
                userNameRow.setName ("user");
                userNameRow.setLabel(SmtpServerText.LABEL_SMTP_SERVER_USER_NAME);
                userNameRow.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                userNameRow.setDescription(SmtpServerText.TOOLTIP_SMTP_SERVER_USER_NAME);								__activeTag = userNameRow;
		_jspx_eval_core_simpleFormRow_4 = userNameRow.doStartTag();

		if (_jspx_eval_core_simpleFormRow_4 != Tag.SKIP_BODY) {
			try {
				if (_jspx_eval_core_simpleFormRow_4 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					userNameRow.setBodyContent((BodyContent) out);
					userNameRow.doInitBody();
				}
				do {
					byteWriter.write(staticText13Bytes, staticText13);
					
                Element userElement = null;
                int _jspx_eval_core_element_5 = BodyTag.EVAL_BODY_INCLUDE;
				if (userElement == null){
					userElement = new Element();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, userElement);
				}
				userElement.setPageContext(pageContext);
				userElement.setParent(userNameRow);
                userElement.setType((java.lang.String)JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                userElement.setName ("user");
                userElement.setValue(inputForm.getUser());								__activeTag = userElement;
		_jspx_eval_core_element_5 = userElement.doStartTag();
	if (userElement.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, userElement);					return;		}
	__activeTag = userElement.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, userElement);
	userElement.release();
					byteWriter.write(staticText14Bytes, staticText14);
				} while (userNameRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (_jspx_eval_core_simpleFormRow_4 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 if (userNameRow.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, userNameRow);				return;	}
	__activeTag = userNameRow.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, userNameRow);
	userNameRow.release();
					byteWriter.write(staticText0Bytes, staticText0);
					// The masked row appears only for an existing server whose stored user name is
					// non-null after Utils.nullify. For example, a new server, or an edit where
					// nullify returns null, goes straight to the password row.
					if (!sessionObject.isNew() && com.bea.alsb.console.common.support.Utils.nullify(oldServerUserName) != null) {
						byteWriter.write(staticText18Bytes, staticText18);
						
                        // This row has no field name, because it holds only the asterisk label
                        // drawn by renderPasswordMask.
                        SimpleFormRow passwordIsRow = null;
                        int _jspx_eval_core_simpleFormRow_5 = BodyTag.EVAL_BODY_INCLUDE;
						if (passwordIsRow == null){
							passwordIsRow = new SimpleFormRow();
							weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, passwordIsRow);
						}
						passwordIsRow.setPageContext(pageContext);
						passwordIsRow.setParent(formTable);
                        passwordIsRow.setLabel(SmtpServerText.LABEL_SMTP_SERVER_PASSWORD);
                        passwordIsRow.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                        passwordIsRow.setDescription(SmtpServerText.TOOLTIP_SMTP_SERVER_PASSWORD_IS_SET);										__activeTag = passwordIsRow;
		_jspx_eval_core_simpleFormRow_5 = passwordIsRow.doStartTag();

		if (_jspx_eval_core_simpleFormRow_5 != Tag.SKIP_BODY) {
			try {
				if (_jspx_eval_core_simpleFormRow_5 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					passwordIsRow.setBodyContent((BodyContent) out);
					passwordIsRow.doInitBody();
				}
				do {
					byteWriter.write(staticText13Bytes, staticText13);
					
                            if (renderPasswordMask(request,  response,  pageContext,   __activeTag, passwordIsRow)) {
                                // a true result means the tag skipped the rest of the page,
                                // so return immediately.
                                return;
                            }
                        
					byteWriter.write(staticText14Bytes, staticText14);
				} while (passwordIsRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (_jspx_eval_core_simpleFormRow_5 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 if (passwordIsRow.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, passwordIsRow);				return;	}
	__activeTag = passwordIsRow.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, passwordIsRow);
	passwordIsRow.release();
						// The newline closing the optional row is written only inside the branch,
						// so the spacing differs slightly when the row is absent.
						byteWriter.write(staticText1Bytes, staticText1);
					}
					byteWriter.write(staticText19Bytes, staticText19);
					
                // The password row is optional. Its label reads as the plain password label for a
                // new server and as the new-password label when editing.
                SimpleFormRow passwordRow = null;
                int _jspx_eval_core_simpleFormRow_6 = BodyTag.EVAL_BODY_INCLUDE;
				if (passwordRow == null){
					passwordRow = new SimpleFormRow();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, passwordRow);
				}
				passwordRow.setPageContext(pageContext);
				passwordRow.setParent(formTable);
                passwordRow.setName ("password");
                passwordRow.setLabel((sessionObject.isNew() ? SmtpServerText.LABEL_SMTP_SERVER_PASSWORD : SmtpServerText.LABEL_SMTP_SERVER_NEW_PASSWORD));
                passwordRow.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                passwordRow.setDescription(SmtpServerText.TOOLTIP_SMTP_SERVER_PASSWORD);								__activeTag = passwordRow;
		_jspx_eval_core_simpleFormRow_6 = passwordRow.doStartTag();

		if (_jspx_eval_core_simpleFormRow_6 != Tag.SKIP_BODY) {
			try {
				if (_jspx_eval_core_simpleFormRow_6 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					passwordRow.setBodyContent((BodyContent) out);
					passwordRow.doInitBody();
				}
				do {
					byteWriter.write(staticText13Bytes, staticText13);
					
                Element passwordElement = null;
                int _jspx_eval_core_element_6 = BodyTag.EVAL_BODY_INCLUDE;
				if (passwordElement == null){
					passwordElement = new Element();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, passwordElement);
				}
				passwordElement.setPageContext(pageContext);
				passwordElement.setParent(passwordRow);
                passwordElement.setType((java.lang.String)JspRuntimeUtils.convertType("password", java.lang.String.class, "type"));
                passwordElement.setName ("password");
                // The field is filled from inputForm.getPassword, not from the stored entry.
                passwordElement.setValue(inputForm.getPassword());								__activeTag = passwordElement;
		_jspx_eval_core_element_6 = passwordElement.doStartTag();
	if (passwordElement.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, passwordElement);					return;		}
	__activeTag = passwordElement.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, passwordElement);
	passwordElement.release();
					byteWriter.write(staticText14Bytes, staticText14);
				} while (passwordRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (_jspx_eval_core_simpleFormRow_6 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 if (passwordRow.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, passwordRow);				return;	}
	__activeTag = passwordRow.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, passwordRow);
	passwordRow.release();
					byteWriter.write(staticText20Bytes, staticText20);
					
                // The confirm row and its 'password2' field mirror the password row. The second
                // script attaches the change handler to both fields, so editing either one sets
                // passwordChanged.
                SimpleFormRow confirmPasswordRow = null;
                int _jspx_eval_core_simpleFormRow_7 = BodyTag.EVAL_BODY_INCLUDE;
				if (confirmPasswordRow == null){
					confirmPasswordRow = new SimpleFormRow();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, confirmPasswordRow);
				}
				confirmPasswordRow.setPageContext(pageContext);
				confirmPasswordRow.setParent(formTable);
                confirmPasswordRow.setName ("password2");
                confirmPasswordRow.setLabel(SmtpServerText.LABEL_SMTP_CONFIRM_PASSWORD);
                confirmPasswordRow.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                confirmPasswordRow.setDescription(SmtpServerText.TOOLTIP_SMTP_CONFIRM_PASSWORD);								__activeTag = confirmPasswordRow;
		_jspx_eval_core_simpleFormRow_7 = confirmPasswordRow.doStartTag();

		if (_jspx_eval_core_simpleFormRow_7 != Tag.SKIP_BODY) {
			try {
				if (_jspx_eval_core_simpleFormRow_7 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					confirmPasswordRow.setBodyContent((BodyContent) out);
					confirmPasswordRow.doInitBody();
				}
				do {
					byteWriter.write(staticText13Bytes, staticText13);
					
                Element confirmPasswordElement = null;
                int _jspx_eval_core_element_7 = BodyTag.EVAL_BODY_INCLUDE;
				if (confirmPasswordElement == null){
					confirmPasswordElement = new Element();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, confirmPasswordElement);
				}
				confirmPasswordElement.setPageContext(pageContext);
				confirmPasswordElement.setParent(confirmPasswordRow);
                confirmPasswordElement.setType((java.lang.String)JspRuntimeUtils.convertType("password", java.lang.String.class, "type"));
                confirmPasswordElement.setName ("password2");
                confirmPasswordElement.setValue(inputForm.getPassword2());								__activeTag = confirmPasswordElement;
		_jspx_eval_core_element_7 = confirmPasswordElement.doStartTag();
	if (confirmPasswordElement.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, confirmPasswordElement);					return;		}
	__activeTag = confirmPasswordElement.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, confirmPasswordElement);
	confirmPasswordElement.release();
					byteWriter.write(staticText14Bytes, staticText14);
				} while (confirmPasswordRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (_jspx_eval_core_simpleFormRow_7 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 if (confirmPasswordRow.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, confirmPasswordRow);				return;	}
	__activeTag = confirmPasswordRow.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, confirmPasswordRow);
	confirmPasswordRow.release();
					// Ends the table body; the rows must all close before formTable's doEndTag
					// below.
					byteWriter.write(staticText21Bytes, staticText21);
				} while (formTable.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (_jspx_eval_core_formTable_0 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 // formTable ends after its eight possible rows. The masked row is conditional, so seven rows
	 // render for a new server.
	 if (formTable.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, formTable);				return;	}
	__activeTag = formTable.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formTable);
	formTable.release();
					// The newrow element sits between the table and the command buttons, directly
					// under the form.
					byteWriter.write(staticText22Bytes, staticText22);
					if (renderNewRow(request,  response,  pageContext,   __activeTag, simpleFormTag)) {
                        // a true result means the tag skipped the rest of the page,
                        // so return immediately.
                        return;
                    }
					byteWriter.write(staticText23Bytes, staticText23);
					
        // An 'include' Element wraps both submit buttons, which are its children rather than
        // children of the form.
        Element element_Element2 = null;
        int _jspx_eval_core_element_8 = BodyTag.EVAL_BODY_INCLUDE;
		if (element_Element2 == null){
			element_Element2 = new Element();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element_Element2);
		}
		element_Element2.setPageContext(pageContext);
		element_Element2.setParent(simpleFormTag);
        element_Element2.setType((java.lang.String)JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));						__activeTag = element_Element2;
		_jspx_eval_core_element_8 = element_Element2.doStartTag();

		if (_jspx_eval_core_element_8 != Tag.SKIP_BODY) {
			try {
				if (_jspx_eval_core_element_8 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter) out;
					element_Element2.setBodyContent((BodyContent) out);
					element_Element2.doInitBody();
				}
				do {
					byteWriter.write(staticText11Bytes, staticText11);
					
            // The save button belongs to 'theform' and submits as 'save'. Its label is resolved to
            // a string for this request, whereas the cancel button receives the Text constant
            // itself.
            SubmitButton okButton = null;
            int _jspx_eval_core_submitButton_0 = BodyTag.EVAL_BODY_INCLUDE;
			if (okButton == null){
				okButton = new SubmitButton();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, okButton);
			}
			okButton.setPageContext(pageContext);
			okButton.setParent(element_Element2);
            okButton.setForm ("theform");
            okButton.setName ("save");
            okButton.setLabel(Text.SAVE.get(request));							__activeTag = okButton;
		_jspx_eval_core_submitButton_0 = okButton.doStartTag();
	if (okButton.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, okButton);				return;	}
	__activeTag = okButton.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, okButton);
	okButton.release();
					byteWriter.write(staticText14Bytes, staticText14);
					
            // The cancel button also submits the form, under the name 'cancel'.
            SubmitButton cancelButton = null;
            int _jspx_eval_core_submitButton_1 = BodyTag.EVAL_BODY_INCLUDE;
			if (cancelButton == null){
				cancelButton = new SubmitButton();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, cancelButton);
			}
			cancelButton.setPageContext(pageContext);
			cancelButton.setParent(element_Element2);
            cancelButton.setForm ("theform");
            cancelButton.setLabel(Text.CANCEL);
            cancelButton.setName ("cancel");							__activeTag = cancelButton;
		_jspx_eval_core_submitButton_1 = cancelButton.doStartTag();
	if (cancelButton.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, cancelButton);				return;	}
	__activeTag = cancelButton.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, cancelButton);
	cancelButton.release();
					byteWriter.write(staticText22Bytes, staticText22);
				} while (element_Element2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (_jspx_eval_core_element_8 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 if (element_Element2.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, element_Element2);				return;	}
	__activeTag = element_Element2.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element_Element2);
	element_Element2.release();
					byteWriter.write(staticText22Bytes, staticText22);
					
    // Holds the form's passwordChanged flag as the string 'true' or 'false'. The value rendered
    // here is the starting state that the first script switches to 'true' when a password field
    // changes.
    Element passwordChangedElement = null;
    int _jspx_eval_core_element_9 = BodyTag.EVAL_BODY_INCLUDE;
	if (passwordChangedElement == null){
		passwordChangedElement = new Element();
		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, passwordChangedElement);
	}
	passwordChangedElement.setPageContext(pageContext);
	passwordChangedElement.setParent(simpleFormTag);
    passwordChangedElement.setType((java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
    passwordChangedElement.setName ("passwordChanged");
    passwordChangedElement.setValue(String.valueOf(inputForm.isPasswordChanged()));					__activeTag = passwordChangedElement;
		_jspx_eval_core_element_9 = passwordChangedElement.doStartTag();
	if (passwordChangedElement.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, passwordChangedElement);				return;	}
	__activeTag = passwordChangedElement.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, passwordChangedElement);
	passwordChangedElement.release();
					byteWriter.write(staticText7Bytes, staticText7);
				} while (simpleFormTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (_jspx_eval_core_simpleFormTag_0 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 if (simpleFormTag.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, simpleFormTag);				return;	}
	__activeTag = simpleFormTag.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
	simpleFormTag.release();
					// The form is closed at this point, so the second script can find both
					// password fields.
					byteWriter.write(staticText24Bytes, staticText24);
					
                // The same form name as in the first script and in setName.
                out.print( String.valueOf("theform") );
                
					byteWriter.write(staticText25Bytes, staticText25);
					
                // These names come from Utils.rewriteName for 'password' and 'password2', the
                // logical names given to the two password elements.
                out.print( String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "password")) );
                
					byteWriter.write(staticText26Bytes, staticText26);
					
                out.print( String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "password2")) );
                
					byteWriter.write(staticText27Bytes, staticText27);
					
				} while (taskLayout.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (_jspx_eval_core_taskLayout_0 == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter =(ByteWriter) out;
				}
			}
		}
	 // TaskLayout ends last among the body tags, after the scripts it encloses.
	 if (taskLayout.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		releaseTags(pageContext, taskLayout);				return;	}
	__activeTag = taskLayout.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
	taskLayout.release();
			byteWriter.write(staticText0Bytes, staticText0);
			// PageEnd runs outside TaskLayout, with __activeTag already back at null.
			if (renderPageEnd(request,  response,  pageContext,   __activeTag, null)) {
                // a true result means the tag skipped the rest of the page
                return;
            }
			byteWriter.write(staticText1Bytes, staticText1);
		} catch (Throwable t) {
			if (!(t instanceof SkipPageException)){
				while (out != null && out != __outermostOut)
					out = pageContext.popBody();
				releaseTags(pageContext, __activeTag);
				pageContext.handlePageException(t);
			}
		}
	}

    /**
     * Draws a label of ten asterisks under passwordIsRow in place of a password value. Returns
     * true only when the element's doEndTag returns SKIP_PAGE, after releasing the element and its
     * ancestors. __activeTag is a local parameter here, so reassigning it does not change the
     * caller's variable.
     */
    private boolean renderPasswordMask(ServletRequest request, ServletResponse response,
        javax.servlet.jsp.PageContext pageContext, JspTag __activeTag, SimpleFormRow passwordIsRow) throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element element_Element3 = null;
        int _jspx_eval_core_element_10 = BodyTag.EVAL_BODY_INCLUDE;
		if (element_Element3 == null){
			element_Element3 = new Element();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element_Element3);
		}
		element_Element3.setPageContext(pageContext);
		element_Element3.setParent(passwordIsRow);
        element_Element3.setType((java.lang.String)JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
        // The mask is a fixed literal, so its length does not depend on any stored password.
        element_Element3.setValue(JspRuntimeUtils.convertType("**********", java.lang.Object.class, "value"));				__activeTag = element_Element3;
		_jspx_eval_core_element_10 = element_Element3.doStartTag();
	if (element_Element3.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		// A true result makes the caller return, leaving its finally blocks to pop any buffered
		// bodies.
		releaseTags(pageContext, element_Element3);		return true;	}
	__activeTag = element_Element3.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element_Element3);
	element_Element3.release();
        return false;
    }


    /**
     * Emits a 'newrow' Element with the form as its parent. Like the other helpers, it returns
     * true only on SKIP_PAGE, after releasing the element and the form's chain above it.
     */
    private boolean renderNewRow(ServletRequest request, ServletResponse response,
        javax.servlet.jsp.PageContext pageContext, JspTag __activeTag, SimpleFormTag simpleFormTag) throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element element_Element4 = null;
        int _jspx_eval_core_element_11 = BodyTag.EVAL_BODY_INCLUDE;
		if (element_Element4 == null){
			element_Element4 = new Element();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element_Element4);
		}
		element_Element4.setPageContext(pageContext);
		element_Element4.setParent(simpleFormTag);
        element_Element4.setType((java.lang.String)JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));				__activeTag = element_Element4;
		_jspx_eval_core_element_11 = element_Element4.doStartTag();
	if (element_Element4.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		// Here the chain released is the element, simpleFormTag and taskLayout.
		releaseTags(pageContext, element_Element4);		return true;	}
	__activeTag = element_Element4.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element_Element4);
	element_Element4.release();
        return false;
    }




    /**
     * Closes the page with PageEnd. Its parent is set to null regardless of the argument passed,
     * so on SKIP_PAGE releaseTags stops after this one tag.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response,
        javax.servlet.jsp.PageContext pageContext, JspTag __activeTag, JspTag parent) throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        PageEnd pageEnd = null;
        int _jspx_eval_core_pageEnd_0 = BodyTag.EVAL_BODY_INCLUDE;
		if (pageEnd == null){
			pageEnd = new PageEnd();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEnd);
		}
		pageEnd.setPageContext(pageContext);
		pageEnd.setParent(null);				__activeTag = pageEnd;
		_jspx_eval_core_pageEnd_0 = pageEnd.doStartTag();
	if (pageEnd.doEndTag() == Tag.SKIP_PAGE) {
		__activeTag = null;
		// True tells _jspService to return without writing the final newline.
		releaseTags(pageContext, pageEnd);		return true;	}
	__activeTag = pageEnd.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
	pageEnd.release();
        return false;
    }
	
}
