/*
 * Renders the schema browser popup page. It reads a ResourceSummaryForm from the session, picks
 * either the search results or the full schema list, and writes HTML and inline JavaScript with
 * form values printed between fixed text blocks, through a chain of console tag handlers. Each
 * fixed block is a String constant paired with its UTF-8 bytes, and strings taken from the form
 * pass through jsString before landing inside JavaScript literals. Control takes one of two
 * layouts: a sortable schema table, or, when a definition is required and a schema is already
 * chosen, a details view with the selected schema, a definitions selector and an included
 * SchemaDetails.jsp. Every tag goes through the same start, end and release steps, and _activeTag
 * tracks the innermost open tag so a failure can unwind the open tags.
 */
package jsp_servlet._jsp._resources._schema;

import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.ResourceText;
import com.bea.alsb.console.resources.schema.Actions;
import com.bea.alsb.console.resources.schema.Constants;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.alsb.console.taglibs.schema.SchemaBrowser;
import com.bea.wli.config.project.ResourceMetadata;

import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpSession;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.utils.StringUtils;

/**
 * Servlet for the schema browser page; implementing StaleIndicator lets the container call
 * _isStale to ask whether the SchemaBrowser.jsp resource is stale.
 */
public final class __schemabrowser extends JspBase implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Walks from the given tag up through its parents, calling preDestroy on each one and release
	 * on classic tags, so every open tag from the innermost outward is torn down when the page
	 * stops early or fails; a null start does nothing.
	 */
	private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
		while (t != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag t_ = (javax.servlet.jsp.tagext.Tag) t;
				t = t_.getParent();
				// A release failure is swallowed because the parent was already read into t, so
				// the walk still reaches every ancestor even if one tag throws.
				try { t_.release(); } catch (Exception e) {};
			}
			else {
				// Anything that is not a classic Tag is treated as a SimpleTag; SimpleTag has no
				// release method, so only its preDestroy runs before moving to its parent.
				javax.servlet.jsp.tagext.SimpleTag st_ = (javax.servlet.jsp.tagext.SimpleTag) t;
				t = st_.getParent();
			}
		}
	}



	// StaleIndicator methods
	public boolean _isStale() {
		// Requires the servlet context to implement StaleChecker; a context that does not will
		// make this cast throw ClassCastException.
		StaleChecker sci = (StaleChecker)getServletConfig().getServletContext();
		boolean rslt = _staticIsStale(sci);
		return(rslt);
	}
	/**
	 * Static form of the staleness check, so the check can run without a servlet instance; it
	 * returns whatever isResourceStale reports for this page's resource.
	 */
	public static boolean _staticIsStale(StaleChecker sci) {
		// Passes the page path together with the fixed long value and the two strings to
		// isResourceStale; these values are compared by the checker, not by this class.
		if (sci.isResourceStale("/jsp/resources/schema/SchemaBrowser.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return(true);
		return(false);
	}
	// end of StaleIndicator methods



	// static prolog String fields
	private static boolean encodedBytesOk = true;
	/**
	 * The same encoding name is used to pre-encode every block and is handed to
	 * setInitCharacterEncoding, so the cached bytes and the writer agree on UTF-8.
	 */
	private static final String originalEncoding = "UTF-8".intern();
	private static final String block0 = "\n";
	/**
	 * Encodes a fixed block once at class load time; if the encoding were unsupported it returns
	 * null and clears encodedBytesOk so the writer is told the byte arrays cannot be used.
	 */
	private static byte[] getBytes(String s) {
		try { return(s.getBytes(originalEncoding));
		} catch (java.io.UnsupportedEncodingException ignore) {
			// encodedBytesOk is declared above every block field, and static initializers run in
			// textual order, so its true value is set before the first getBytes call; declared
			// after the blocks, its initializer would reset a false here back to true.
			encodedBytesOk = false;
			return(null);
		}
	}
	/**
	 * Each blockN constant is paired with a blockNBytes array; bytewriter_.write receives both, so
	 * it can emit the cached bytes or fall back to the String.
	 */
	private static final byte[] block0Bytes = getBytes(block0);
	private static final String block1 = "\n\n";
	private static final byte[] block1Bytes = getBytes(block1);
	/**
	 * Opens the page script with _onSelectResource; the resource name printed after this block
	 * becomes the default value of _selectedRef, inside single quotes.
	 */
	private static final String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var _selectedRef = '";
	private static final byte[] block2Bytes = getBytes(block2);
	/**
	 * The text between block3 and block5 forms document.forms['<formName>'].<inputName>, the radio
	 * group the client selection is read from.
	 */
	private static final String block3 = "';\n        // always take the client selection, if available\n        var ipRdoName = document.forms['";
	private static final byte[] block3Bytes = getBytes(block3);
	/**
	 * Closing quote and bracket plus a dot; reused wherever the page builds a
	 * document.forms['name'].field reference.
	 */
	private static final String block4 = "'].";
	private static final byte[] block4Bytes = getBytes(block4);
	/**
	 * Leaves the script inside the if (_selectedRef) block so that either the definition-required
	 * call (block6 and block7) or the plain call (block8 and block9) can follow.
	 */
	private static final String block5 = ";\n        if(ipRdoName) {\n            _selectedRef = getRdoValue(ipRdoName);\n        }\n\n        if (_selectedRef) {\n            var defNode = document.getElementById('com.bea.wli.sb.resources.schema.definitions');\n            ";
	private static final byte[] block5Bytes = getBytes(block5);
	/**
	 * Definition-required variant: returns false without closing when the definitions selector is
	 * empty, otherwise passes the selected definition as a third argument to
	 * opener.onSelectSchema.
	 */
	private static final String block6 = "\n                if (defNode.value == \"\") return false;\n                closePopupAndWindow();\n                opener.onSelectSchema(\"";
	private static final byte[] block6Bytes = getBytes(block6);
	private static final String block7 = "\", _selectedRef, defNode.value);\n            ";
	private static final byte[] block7Bytes = getBytes(block7);
	/**
	 * Plain variant: closes the popup and passes only the browser id and the chosen reference to
	 * opener.onSelectSchema.
	 */
	private static final String block8 = "\n                closePopupAndWindow();\n                opener.onSelectSchema(\"";
	private static final byte[] block8Bytes = getBytes(block8);
	private static final String block9 = "\", _selectedRef);\n            ";
	private static final byte[] block9Bytes = getBytes(block9);
	/**
	 * Defines submitPage, which writes a resource name into the form field named by inputName and
	 * submits the form; the hyperlink that calls it is rendered elsewhere.
	 */
	private static final String block10 = "\n        }\n        return false;\n    }\n    // Submitting the page when selecting the resource hyperlink to show Schema definitions\n    function submitPage(resourceName){\n        var formObj = document.forms['";
	private static final byte[] block10Bytes = getBytes(block10);
	private static final String block11 = "'];\n        formObj.";
	private static final byte[] block11Bytes = getBytes(block11);
	/**
	 * Starts _onChangeChildDetails; like _onSelectResource it seeds _selectedRef from the
	 * server-side resource name.
	 */
	private static final String block12 = ".value = resourceName;\n        formObj.submit();\n    }\n    //enable Submit button if Elemet or Type is selected\n    function _onChangeChildDetails(){\n        var _selectedRef = '";
	private static final byte[] block12Bytes = getBytes(block12);
	private static final String block13 = "';\n        if (_selectedRef) {\n            var defNode = document.getElementById('com.bea.wli.sb.resources.schema.definitions');\n            ";
	private static final byte[] block13Bytes = getBytes(block13);
	/**
	 * Written only when a definition is required: keeps the select button disabled while the
	 * definitions selector holds an empty value.
	 */
	private static final String block14 = "\n            if (defNode.value == \"\") {\n                document.getElementById('browser.select.button').disabled=true;\n            } else {\n                document.getElementById('browser.select.button').disabled=false;\n            }\n            ";
	private static final byte[] block14Bytes = getBytes(block14);
	/**
	 * Starts enableOrDisableBrowserSubmitButton, which toggles the select button according to
	 * whether any radio in the resource group is checked.
	 */
	private static final String block15 = "\n        }\n    }\n    // enable or diable submit button\n    function enableOrDisableBrowserSubmitButton(){\n        var ipRdoName = document.forms['";
	private static final byte[] block15Bytes = getBytes(block15);
	private static final String block16 = ";\n        // enable radio button, if resrource is selected\n        if(getRdoValue(ipRdoName)){\n            document.forms['";
	private static final byte[] block16Bytes = getBytes(block16);
	private static final String block17 = ".disabled = false;\n        } else {\n            document.forms['";
	private static final byte[] block17Bytes = getBytes(block17);
	/**
	 * Closes the page script; every function above must be defined before the trailing script in
	 * block33 to block40 calls them.
	 */
	private static final String block18 = ".disabled = true;\n        }\n    }\n</script>\n";
	private static final byte[] block18Bytes = getBytes(block18);
	private static final String block19 = "\n\n    <!-- Header details -->\n    ";
	private static final byte[] block19Bytes = getBytes(block19);
	private static final String block20 = "\n    <!-- Search fields -->\n    ";
	private static final byte[] block20Bytes = getBytes(block20);
	private static final String block21 = "\n\n    ";
	private static final byte[] block21Bytes = getBytes(block21);
	private static final String block22 = "\n        ";
	private static final byte[] block22Bytes = getBytes(block22);
	private static final String block23 = "\n        <!--  table of Schemas  -->\n            ";
	private static final byte[] block23Bytes = getBytes(block23);
	private static final String block24 = "\n\n            ";
	private static final byte[] block24Bytes = getBytes(block24);
	private static final String block25 = "\n                ";
	private static final byte[] block25Bytes = getBytes(block25);
	private static final String block26 = "\n            ";
	private static final byte[] block26Bytes = getBytes(block26);
	private static final String block27 = "\n\n                ";
	private static final byte[] block27Bytes = getBytes(block27);
	private static final String block28 = "\n       ";
	private static final byte[] block28Bytes = getBytes(block28);
	private static final String block29 = "\n        <!--  table for the selected schema   -->\n            ";
	private static final byte[] block29Bytes = getBytes(block29);
	private static final String block30 = "\n            <!-- Schema Definitions -->\n            ";
	private static final byte[] block30Bytes = getBytes(block30);
	private static final String block31 = "\n            <!-- Schmea Definitions will be derived from SchemaDetails jsp page -->\n            ";
	private static final byte[] block31Bytes = getBytes(block31);
	private static final String block32 = "\n    <!-- Action buttons for browser -->\n    ";
	private static final byte[] block32Bytes = getBytes(block32);
	/**
	 * Opens the trailing script; the server prints a true or false literal right after "if(" to
	 * choose between row highlighting and definition preselection.
	 */
	private static final String block33 = "\n\n    <script>\n\n        if(";
	private static final byte[] block33Bytes = getBytes(block33);
	private static final String block34 = "){\n            enableOrDisableBrowserSubmitButton();\n            hiliteSelectedTableRow('";
	private static final byte[] block34Bytes = getBytes(block34);
	private static final String block35 = "', '";
	private static final byte[] block35Bytes = getBytes(block35);
	private static final String block36 = "');\n        } else {\n            var defValue;\n            if(";
	private static final byte[] block36Bytes = getBytes(block36);
	/**
	 * Used twice, once after the element flag and once after the type flag, to open the string
	 * literal that the "element::" or "type::" prefix is printed into.
	 */
	private static final String block37 = "){\n                defValue = \"";
	private static final byte[] block37Bytes = getBytes(block37);
	private static final String block38 = "\" ;\n            } else if (";
	private static final byte[] block38Bytes = getBytes(block38);
	/**
	 * Appends the selected definition value to the prefix, so defValue reads like element::Name or
	 * type::Name.
	 */
	private static final String block39 = "\" ;\n            }\n            defValue = defValue + '";
	private static final byte[] block39Bytes = getBytes(block39);
	/**
	 * preSelectOption scans the definitions selector for an option whose value equals defValue,
	 * selects the first match and re-runs _onChangeChildDetails so the select button state
	 * follows; it returns at once if either argument is missing.
	 */
	private static final String block40 = "';\n            var ipElement = document.getElementById('com.bea.wli.sb.resources.schema.definitions');\n            preSelectOption(ipElement, defValue);\n        }\n        function preSelectOption(ipElement, ipValue){\n            if(!ipElement || !ipValue) return;\n            for (var i = 0; i < ipElement.options.length; i++) {\n                if (ipElement.options[i].value == ipValue) {\n                    ipElement.options[i].selected = 'true';\n                    _onChangeChildDetails();\n                    break;\n                }\n            }\n        }\n    </script>\n\n";
	private static final byte[] block40Bytes = getBytes(block40);
	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	private static String jsString(Object value) {
		// String.valueOf turns null into the four letters null, so a missing value reaches the
		// script as that text rather than as an empty string.
		String s = String.valueOf(value);
		// Reserves 16 extra chars because each escaped char grows from one to six, so most short
		// inputs with a few escapes need no regrowth.
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isLetterOrDigit(c) || c == ' ' || c == '.' || c == '_' || c == '-' || c == ':' || c == '/') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}


	// end of class static prolog fields




	public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	throws java.io.IOException, javax.servlet.ServletException {
		ServletConfig config = getServletConfig();
		config.getServletContext();
		javax.servlet.jsp.tagext.JspTag _activeTag = null;
		java.lang.Object page = this;
		// Asks for a page context with no error page URL, a session, an 8192-char buffer and
		// auto-flush on; this context supplies the writer, body stack and include used below.
		javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(
				this, request, response, null, true, 8192, true);

		// Content type is set before any output so the UTF-8 charset matches the pre-encoded block
		// bytes.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");

		javax.servlet.jsp.JspWriter out = pageContext.getOut();

		// The writer must be a ByteWriter, since every fixed block is written through its
		// byte-aware write.
		weblogic.servlet.jsp.ByteWriter bytewriter_ = ((weblogic.servlet.jsp.ByteWriter) out);
		bytewriter_.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Remembers the outer writer so the catch block can pop any pushed body buffers back to
		// exactly this level.
		java.lang.Object oldout = out;

		// Creates a session if none exists, since the form is read from a session attribute below.
		HttpSession session = request.getSession(true);
		try {

			// start writing page.
			bytewriter_.write(block0Bytes, block0);
			// Leading newlines are written before any tag runs, so they land in the response ahead
			// of the PageStart output.
			bytewriter_.write(block1Bytes, block1);
			bytewriter_.write(block0Bytes, block0);
			bytewriter_.write(block0Bytes, block0);
			bytewriter_.write(block0Bytes, block0);
			bytewriter_.write(block0Bytes, block0);
			bytewriter_.write(block1Bytes, block1);

			// Defaults that the form overwrites below; formName is the name given both to the form
			// tag and to every document.forms reference in the script.
			java.util.List<String> defs = null;
			boolean requiresDef = false;

			ResourceText title = null;
			ResourceText description = null;
			String formName = "searchform";

			// The form must already be stored under SchemasBrowserForm; if it is absent,
			// getBrowserId throws a NullPointerException, which the catch below hands to
			// handlePageException.
			ResourceSummaryForm form = (ResourceSummaryForm) session.getAttribute("SchemasBrowserForm");
			String id = form.getBrowserId();
			List<ResourceMetadata> schemas = null;
			LinkedHashMap additionalFields = new LinkedHashMap();
			// LinkedHashMap keeps insertion order, so the search fields tag sees the localized
			// namespace label and its srnamespace field in the order added.
			additionalFields.put(Constants.TEXT_NAME_SPACE.get(request), "srnamespace");

			// Any non-blank search criterion switches to the search result list. For example
			// srname "  " trims to empty and srpath is null, but srnamespace "urn:a" is non-blank,
			// so getSearchMetadataList is used; with all three blank the full list is shown.
			if ((form.getSrname() != null && form.getSrname().trim().length() > 0)
					|| (form.getSrpath() != null && form.getSrpath().trim().length() > 0)
					|| (form.getSrnamespace() != null && form.getSrnamespace().trim().length() > 0)) {
				schemas = form.getSearchMetadataList();
			} else {
				schemas = form.getMetadataList();
			}

			// requiresDef decides whether the page works with definitions inside a schema; it
			// steers the JavaScript, the radio versus hidden column and the choice of layout.
			defs = form.getDefList();
			requiresDef = form.isChildRequired();
			String tableId = "browser_schemas";
			// The delegates receive the size of the chosen list; schemas must be non-null here, or
			// size() throws and the page fails through the catch below.
			SimpleTableColumn.Delegate nameDlg = new com.bea.alsb.console.resources.UIHelper.ResourceMetadataDelegateName(
					schemas.size(), requiresDef);
			com.bea.alsb.console.common.taglibs.table.SimpleTableColumn.Delegate rdoDlg = new com.bea.alsb.console.resources.schema.UIHelper.SchemaSummaryDelegateRadioButton(
					schemas.size(), tableId, form.getResourcename());
			SimpleTableColumn.Delegate pathDlg = new com.bea.alsb.console.resources.UIHelper.ResourceMetadataDelegatePath(
					schemas.size());
			SimpleTableColumn.Delegate nameSpaceDlg = new com.bea.alsb.console.resources.schema.UIHelper.ResSummaryDelegateNameSpace(
					schemas.size());

			// Passed unchanged to the action buttons, so they start disabled and the page script
			// turns the select button on once a choice exists.
			String submitDisabled = "true";
			boolean isResourceSelected = false;
			// A non-blank resource name marks a schema as already selected and switches to the
			// selected-schema title and description; blank or null uses the plain browser texts.
			if (form.getResourcename() != null && form.getResourcename().trim().length() > 0) {
				isResourceSelected = true;
				title = Constants.TEXT_SCHEMA_BROWSER_SELECTED_TITLE;
				description = Constants.TEXT_SCHEMA_BROWSER_SELECTED_DESC;
			} else {
				title = Constants.TEXT_SCHEMA_BROWSER_TITLE;
				description = Constants.TEXT_SCHEMA_BROWSER_DESC;
			}
			// inputName is the rewritten name of the resourcename field, and the script uses it to
			// reach that field on the form.
			String inputName = com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "resourcename");

			bytewriter_.write(block1Bytes, block1);
			// PageStart receives the chosen title as the browser title; its doStartTag result is
			// not used because the tag has no body here.
			PageStart tag_PageStart_0 = null;int result_PageStart_0;
			if (tag_PageStart_0 == null) {
				tag_PageStart_0 = new PageStart();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_PageStart_0);
			}
			tag_PageStart_0.setPageContext(pageContext);
			tag_PageStart_0.setParent(null);
			tag_PageStart_0.setBrowserTitle(title);
			_activeTag = tag_PageStart_0;
			result_PageStart_0 = tag_PageStart_0.doStartTag();
			// SKIP_PAGE from any doEndTag ends the page: the tag and its ancestors are released
			// and the method returns without writing the rest.
			if (tag_PageStart_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_activeTag = null;
				_releaseTags(pageContext, tag_PageStart_0);
				return;
			}
			// Normal finish for a tag: _activeTag steps back to the parent, then preDestroy and
			// release run in that order before the next output.
			_activeTag = tag_PageStart_0.getParent();
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_PageStart_0);
			tag_PageStart_0.release();
			bytewriter_.write(block2Bytes, block2);
			// The resource name comes from the form, so it is escaped with jsString before it is
			// placed inside the single-quoted JavaScript literal.
			out.print(jsString( form.getResourcename() ));
			bytewriter_.write(block3Bytes, block3);
			// formName and inputName are printed as they are; they are fixed or rewritten field
			// names rather than user input.
			out.print(String.valueOf( formName ));
			bytewriter_.write(block4Bytes, block4);
			out.print(String.valueOf( inputName ));
			bytewriter_.write(block5Bytes, block5);
			// Only one of the two onSelectSchema calls reaches the browser; the browser id is
			// escaped because it sits inside a double-quoted literal.
			if (requiresDef) {
				bytewriter_.write(block6Bytes, block6);
				out.print(jsString( id ));
				bytewriter_.write(block7Bytes, block7);
			} else {
				bytewriter_.write(block8Bytes, block8);
				out.print(jsString( id ));
				bytewriter_.write(block9Bytes, block9);
			}
			bytewriter_.write(block10Bytes, block10);
			out.print(String.valueOf( formName ));
			bytewriter_.write(block11Bytes, block11);
			out.print(String.valueOf( inputName ));
			bytewriter_.write(block12Bytes, block12);
			out.print(jsString( form.getResourcename() ));
			bytewriter_.write(block13Bytes, block13);
			// The button toggle of block14 is omitted when no definition is needed, leaving
			// _onChangeChildDetails with an empty if body.
			if (requiresDef) {
				bytewriter_.write(block14Bytes, block14);
			}
			// Builds the radio reference and the select button reference used by
			// enableOrDisableBrowserSubmitButton; the button name is rewritten through the same
			// helper as inputName.
			bytewriter_.write(block15Bytes, block15);
			out.print(String.valueOf( formName ));
			bytewriter_.write(block4Bytes, block4);
			out.print(String.valueOf( inputName ));
			bytewriter_.write(block16Bytes, block16);
			out.print(String.valueOf( formName ));
			bytewriter_.write(block4Bytes, block4);
			out.print(String.valueOf( com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "select") ));
			bytewriter_.write(block17Bytes, block17);
			out.print(String.valueOf( formName ));
			bytewriter_.write(block4Bytes, block4);
			out.print(String.valueOf( com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "select") ));
			bytewriter_.write(block18Bytes, block18);
			// SummaryTableFormTag wraps the rest of the page in the searchform form posting to the
			// browser task action, with initial focus on the rewritten srname field.
			SummaryTableFormTag tag_SummaryTableFormTag_1 = null;int result_SummaryTableFormTag_1;
			if (tag_SummaryTableFormTag_1 == null) {
				tag_SummaryTableFormTag_1 = new SummaryTableFormTag();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_SummaryTableFormTag_1);
			}
			tag_SummaryTableFormTag_1.setPageContext(pageContext);
			tag_SummaryTableFormTag_1.setParent(null);
			tag_SummaryTableFormTag_1.setAction(Actions.ACTION_BROWSER_TASK);
			tag_SummaryTableFormTag_1.setName(formName);
			tag_SummaryTableFormTag_1.setInitialFocus(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "srname"));
			tag_SummaryTableFormTag_1.setStyleClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("canvas-browser", java.lang.String.class, "styleClass"));
			tag_SummaryTableFormTag_1.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
			_activeTag = tag_SummaryTableFormTag_1;
			result_SummaryTableFormTag_1 = tag_SummaryTableFormTag_1.doStartTag();
			// SKIP_BODY skips the whole body; otherwise a buffered body swaps out and bytewriter_
			// to a pushed BodyContent, so the blocks written inside land in the tag's buffer.
			if (result_SummaryTableFormTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				try {
					if (result_SummaryTableFormTag_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.pushBody();
						bytewriter_ = (weblogic.servlet.jsp.ByteWriter) out;
						tag_SummaryTableFormTag_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
						tag_SummaryTableFormTag_1.doInitBody();
					}
					// The body repeats for as long as doAfterBody asks for EVAL_BODY_AGAIN; each
					// pass writes the header, search fields, table area, buttons and trailing
					// script.
					do {
						bytewriter_.write(block19Bytes, block19);
						// Task header shows the schema icon with the same title and description
						// chosen earlier for the browser title.
						TaskPageHeader tag_TaskPageHeader_2 = null;int result_TaskPageHeader_2;
						if (tag_TaskPageHeader_2 == null) {
							tag_TaskPageHeader_2 = new TaskPageHeader();
							weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_TaskPageHeader_2);
						}
						tag_TaskPageHeader_2.setPageContext(pageContext);
						tag_TaskPageHeader_2.setParent(tag_SummaryTableFormTag_1);
						tag_TaskPageHeader_2.setIcon(Icon.ICON_RESOURCES_SCHEMA);
						tag_TaskPageHeader_2.setTitle(title);
						tag_TaskPageHeader_2.setIconTitle(Constants.TEXT_SCHEMA_LABEL);
						tag_TaskPageHeader_2.setDescription(description);
						_activeTag = tag_TaskPageHeader_2;
						result_TaskPageHeader_2 = tag_TaskPageHeader_2.doStartTag();
						if (tag_TaskPageHeader_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
							_activeTag = null;
							_releaseTags(pageContext, tag_TaskPageHeader_2);
							return;
						}
						_activeTag = tag_TaskPageHeader_2.getParent();
						weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_TaskPageHeader_2);
						tag_TaskPageHeader_2.release();
						bytewriter_.write(block20Bytes, block20);
						// Search fields are bound to the same form, so the values they show are
						// the ones that chose between search and full lists above.
						ResourceSearchFields tag_ResourceSearchFields_3 = null;int result_ResourceSearchFields_3;
						if (tag_ResourceSearchFields_3 == null) {
							tag_ResourceSearchFields_3 = new ResourceSearchFields();
							weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_ResourceSearchFields_3);
						}
						tag_ResourceSearchFields_3.setPageContext(pageContext);
						tag_ResourceSearchFields_3.setParent(tag_SummaryTableFormTag_1);
						tag_ResourceSearchFields_3.setAdditionalFields(additionalFields);
						tag_ResourceSearchFields_3.setResourceSummaryForm(form);
						_activeTag = tag_ResourceSearchFields_3;
						result_ResourceSearchFields_3 = tag_ResourceSearchFields_3.doStartTag();
						if (tag_ResourceSearchFields_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
							_activeTag = null;
							_releaseTags(pageContext, tag_ResourceSearchFields_3);
							return;
						}
						_activeTag = tag_ResourceSearchFields_3.getParent();
						weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_ResourceSearchFields_3);
						tag_ResourceSearchFields_3.release();
						bytewriter_.write(block21Bytes, block21);
						// a selected schema with required definitions shows its details, otherwise the schema list
						if (requiresDef && (!requiresDef || isResourceSelected)) {
							// The test above reduces to requiresDef && isResourceSelected, because
							// !requiresDef is false whenever requiresDef holds; this delegate is
							// sized by the selected list and built with false instead of
							// requiresDef.
							SimpleTableColumn.Delegate localnameDlg = new com.bea.alsb.console.resources.UIHelper.ResourceMetadataDelegateName(
									form.getSelectedMetadataList().size(),false);
							bytewriter_.write(block22Bytes, block22);
							// A newrowcell Element holds the selected schema table, the
							// definitions selector and the included details, in that order.
							Element tag_Element_4 = null;int result_Element_4;
							if (tag_Element_4 == null) {
								tag_Element_4 = new Element();
								weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_Element_4);
							}
							tag_Element_4.setPageContext(pageContext);
							tag_Element_4.setParent(tag_SummaryTableFormTag_1);
							tag_Element_4.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
							_activeTag = tag_Element_4;
							result_Element_4 = tag_Element_4.doStartTag();
							if (result_Element_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								try {
									if (result_Element_4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
										out = pageContext.pushBody();
										bytewriter_ = (weblogic.servlet.jsp.ByteWriter) out;
										tag_Element_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
										tag_Element_4.doInitBody();
									}
									do {
										bytewriter_.write(block29Bytes, block29);
										// Shows only the selected metadata list; with pagination
										// off every row is rendered at once.
										SimpleTableTag tag_SimpleTableTag_5 = null;int result_SimpleTableTag_5;
										if (tag_SimpleTableTag_5 == null) {
											tag_SimpleTableTag_5 = new SimpleTableTag();
											weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_SimpleTableTag_5);
										}
										tag_SimpleTableTag_5.setPageContext(pageContext);
										tag_SimpleTableTag_5.setParent(tag_Element_4);
										tag_SimpleTableTag_5.setId((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("browser_schema_selected", java.lang.String.class, "id"));
										tag_SimpleTableTag_5.setCollection(form.getSelectedMetadataList());
										tag_SimpleTableTag_5.setNoPagination(Boolean.valueOf( StringUtils.valueOf("true") ));
										_activeTag = tag_SimpleTableTag_5;
										result_SimpleTableTag_5 = tag_SimpleTableTag_5.doStartTag();
										if (result_SimpleTableTag_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
											try {
												if (result_SimpleTableTag_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
													out = pageContext.pushBody();
													bytewriter_ = (weblogic.servlet.jsp.ByteWriter) out;
													tag_SimpleTableTag_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
													tag_SimpleTableTag_5.doInitBody();
												}
												do {
													bytewriter_.write(block27Bytes, block27);
													// Three columns: the name through localnameDlg, then
													// path and namespace, which reuse the delegates
													// built from the full list size.
													SimpleColumnTag tag_SimpleColumnTag_6 = null;int result_SimpleColumnTag_6;
													if (tag_SimpleColumnTag_6 == null) {
														tag_SimpleColumnTag_6 = new SimpleColumnTag();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_SimpleColumnTag_6);
													}
													tag_SimpleColumnTag_6.setPageContext(pageContext);
													tag_SimpleColumnTag_6.setParent(tag_SimpleTableTag_5);
													tag_SimpleColumnTag_6.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
													tag_SimpleColumnTag_6.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("25%", java.lang.String.class, "width"));
													tag_SimpleColumnTag_6.setDelegate(localnameDlg);
													_activeTag = tag_SimpleColumnTag_6;
													result_SimpleColumnTag_6 = tag_SimpleColumnTag_6.doStartTag();
													if (tag_SimpleColumnTag_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
														_activeTag = null;
														_releaseTags(pageContext, tag_SimpleColumnTag_6);
														return;
													}
													_activeTag = tag_SimpleColumnTag_6.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_SimpleColumnTag_6);
													tag_SimpleColumnTag_6.release();
													bytewriter_.write(block27Bytes, block27);
													SimpleColumnTag tag_SimpleColumnTag_7 = null;int result_SimpleColumnTag_7;
													if (tag_SimpleColumnTag_7 == null) {
														tag_SimpleColumnTag_7 = new SimpleColumnTag();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_SimpleColumnTag_7);
													}
													tag_SimpleColumnTag_7.setPageContext(pageContext);
													tag_SimpleColumnTag_7.setParent(tag_SimpleTableTag_5);
													tag_SimpleColumnTag_7.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
													tag_SimpleColumnTag_7.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("40%", java.lang.String.class, "width"));
													tag_SimpleColumnTag_7.setDelegate(pathDlg);
													_activeTag = tag_SimpleColumnTag_7;
													result_SimpleColumnTag_7 = tag_SimpleColumnTag_7.doStartTag();
													if (tag_SimpleColumnTag_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
														_activeTag = null;
														_releaseTags(pageContext, tag_SimpleColumnTag_7);
														return;
													}
													_activeTag = tag_SimpleColumnTag_7.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_SimpleColumnTag_7);
													tag_SimpleColumnTag_7.release();
													bytewriter_.write(block27Bytes, block27);
													SimpleColumnTag tag_SimpleColumnTag_8 = null;int result_SimpleColumnTag_8;
													if (tag_SimpleColumnTag_8 == null) {
														tag_SimpleColumnTag_8 = new SimpleColumnTag();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_SimpleColumnTag_8);
													}
													tag_SimpleColumnTag_8.setPageContext(pageContext);
													tag_SimpleColumnTag_8.setParent(tag_SimpleTableTag_5);
													tag_SimpleColumnTag_8.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
													tag_SimpleColumnTag_8.setDelegate(nameSpaceDlg);
													tag_SimpleColumnTag_8.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("45%", java.lang.String.class, "width"));
													_activeTag = tag_SimpleColumnTag_8;
													result_SimpleColumnTag_8 = tag_SimpleColumnTag_8.doStartTag();
													if (tag_SimpleColumnTag_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
														_activeTag = null;
														_releaseTags(pageContext, tag_SimpleColumnTag_8);
														return;
													}
													_activeTag = tag_SimpleColumnTag_8.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_SimpleColumnTag_8);
													tag_SimpleColumnTag_8.release();
													bytewriter_.write(block24Bytes, block24);
												} while (tag_SimpleTableTag_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
											} finally {
												// Pops the pushed body in finally, so bytewriter_
												// points back at the outer writer even when the body
												// throws.
												if (result_SimpleTableTag_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
													out = pageContext.popBody();
													bytewriter_ = (weblogic.servlet.jsp.ByteWriter) out;
												}
											}
										}
										if (tag_SimpleTableTag_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
											_activeTag = null;
											_releaseTags(pageContext, tag_SimpleTableTag_5);
											return;
										}
										_activeTag = tag_SimpleTableTag_5.getParent();
										weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_SimpleTableTag_5);
										tag_SimpleTableTag_5.release();
										bytewriter_.write(block30Bytes, block30);
										// SchemaBrowser renders from the form's definition list;
										// the page script looks this selector up by the id
										// com.bea.wli.sb.resources.schema.definitions.
										SchemaBrowser tag_SchemaBrowser_9 = null;int result_SchemaBrowser_9;
										if (tag_SchemaBrowser_9 == null) {
											tag_SchemaBrowser_9 = new SchemaBrowser();
											weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_SchemaBrowser_9);
										}
										tag_SchemaBrowser_9.setPageContext(pageContext);
										tag_SchemaBrowser_9.setParent(tag_Element_4);
										tag_SchemaBrowser_9.setDefinitions(defs);
										_activeTag = tag_SchemaBrowser_9;
										result_SchemaBrowser_9 = tag_SchemaBrowser_9.doStartTag();
										if (tag_SchemaBrowser_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
											_activeTag = null;
											_releaseTags(pageContext, tag_SchemaBrowser_9);
											return;
										}
										_activeTag = tag_SchemaBrowser_9.getParent();
										weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_SchemaBrowser_9);
										tag_SchemaBrowser_9.release();
										bytewriter_.write(block31Bytes, block31);
										{
											// Includes SchemaDetails.jsp in place; with no
											// parameters the plain URL is used and the encoding is
											// never consulted.
											java.lang.String url = "SchemaDetails.jsp";
											java.lang.String[][] paramArrays = new java.lang.String[][] {
											};
											java.lang.String encoding = request.getCharacterEncoding();
											// The ISO-8859-1 fallback matters only to the makeURI
											// branch, which encodes parameters; it is unused while
											// paramArrays is empty.
											if (encoding == null) encoding = "ISO-8859-1";
											if (paramArrays.length == 0) pageContext.include(url);
											else pageContext.include(weblogic.utils.http.HttpParsing.makeURI(url, paramArrays, encoding));
										}
										bytewriter_.write(block22Bytes, block22);
									} while (tag_Element_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
								} finally {
									if (result_Element_4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
										out = pageContext.popBody();
										bytewriter_ = (weblogic.servlet.jsp.ByteWriter) out;
									}
								}
							}
							if (tag_Element_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_activeTag = null;
								_releaseTags(pageContext, tag_Element_4);
								return;
							}
							_activeTag = tag_Element_4.getParent();
							weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_Element_4);
							tag_Element_4.release();
							bytewriter_.write(block22Bytes, block22);
						} else {
							bytewriter_.write(block22Bytes, block22);
							// List layout: a newrowcell Element holding the schema table, used
							// whenever the details view is not shown.
							Element tag_Element_5 = null;int result_Element_5;
							if (tag_Element_5 == null) {
								tag_Element_5 = new Element();
								weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_Element_5);
							}
							tag_Element_5.setPageContext(pageContext);
							tag_Element_5.setParent(tag_SummaryTableFormTag_1);
							tag_Element_5.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
							_activeTag = tag_Element_5;
							result_Element_5 = tag_Element_5.doStartTag();
							if (result_Element_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								try {
									if (result_Element_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
										out = pageContext.pushBody();
										bytewriter_ = (weblogic.servlet.jsp.ByteWriter) out;
										tag_Element_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
										tag_Element_5.doInitBody();
									}
									do {
										bytewriter_.write(block23Bytes, block23);
										// Main table: rows come from schemas, pages of at most 15
										// rows, sorting through the browser sort action, and the
										// empty text shown when the list has no entries.
										SimpleTableTag tag_SimpleTableTag_6 = null;int result_SimpleTableTag_6;
										if (tag_SimpleTableTag_6 == null) {
											tag_SimpleTableTag_6 = new SimpleTableTag();
											weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_SimpleTableTag_6);
										}
										tag_SimpleTableTag_6.setPageContext(pageContext);
										tag_SimpleTableTag_6.setParent(tag_Element_5);
										tag_SimpleTableTag_6.setId(tableId);
										tag_SimpleTableTag_6.setCollection(schemas);
										tag_SimpleTableTag_6.setNullOrEmptyString(com.bea.alsb.console.common.messages.Text.NO_DATA_XML_SCHEMA.get(request));
										tag_SimpleTableTag_6.setSortLink(Actions.ACTION_BROWSER_PG_SORT);
										tag_SimpleTableTag_6.setMaxRows(Integer.valueOf( StringUtils.valueOf("15") ));
										tag_SimpleTableTag_6.setFormName(formName);
										// Tied to searchform so that sorting or paging submits the
										// form and keeps the search criteria.
										tag_SimpleTableTag_6.setToSubmitForm(Boolean.valueOf( StringUtils.valueOf("true") ));
										_activeTag = tag_SimpleTableTag_6;
										result_SimpleTableTag_6 = tag_SimpleTableTag_6.doStartTag();
										if (result_SimpleTableTag_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
											try {
												if (result_SimpleTableTag_6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
													out = pageContext.pushBody();
													bytewriter_ = (weblogic.servlet.jsp.ByteWriter) out;
													tag_SimpleTableTag_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
													tag_SimpleTableTag_6.doInitBody();
												}
												do {
													bytewriter_.write(block24Bytes, block24);
													// Without required definitions each row gets a 1%
													// radio column preselected from the form's resource
													// name; with them a hidden resourcename field takes
													// its place, for submitPage to fill before
													// submitting.
													if (!requiresDef) {
														bytewriter_.write(block25Bytes, block25);
														SimpleColumnTag tag_SimpleColumnTag_11 = null;int result_SimpleColumnTag_11;
														if (tag_SimpleColumnTag_11 == null) {
															tag_SimpleColumnTag_11 = new SimpleColumnTag();
															weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_SimpleColumnTag_11);
														}
														tag_SimpleColumnTag_11.setPageContext(pageContext);
														tag_SimpleColumnTag_11.setParent(tag_SimpleTableTag_6);
														tag_SimpleColumnTag_11.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
														tag_SimpleColumnTag_11.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%", java.lang.String.class, "width"));
														tag_SimpleColumnTag_11.setDelegate(rdoDlg);
														_activeTag = tag_SimpleColumnTag_11;
														result_SimpleColumnTag_11 = tag_SimpleColumnTag_11.doStartTag();
														if (tag_SimpleColumnTag_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
															_activeTag = null;
															_releaseTags(pageContext, tag_SimpleColumnTag_11);
															return;
														}
														_activeTag = tag_SimpleColumnTag_11.getParent();
														weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_SimpleColumnTag_11);
														tag_SimpleColumnTag_11.release();
														bytewriter_.write(block26Bytes, block26);
													} else {
														bytewriter_.write(block25Bytes, block25);
														Element tag_Element_7 = null;int result_Element_7;
														if (tag_Element_7 == null) {
															tag_Element_7 = new Element();
															weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_Element_7);
														}
														tag_Element_7.setPageContext(pageContext);
														tag_Element_7.setParent(tag_SimpleTableTag_6);
														tag_Element_7.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
														tag_Element_7.setName("resourcename");
														_activeTag = tag_Element_7;
														result_Element_7 = tag_Element_7.doStartTag();
														if (tag_Element_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
															_activeTag = null;
															_releaseTags(pageContext, tag_Element_7);
															return;
														}
														_activeTag = tag_Element_7.getParent();
														weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_Element_7);
														tag_Element_7.release();
														bytewriter_.write(block26Bytes, block26);
													}
													bytewriter_.write(block25Bytes, block25);
													// Name and path columns sort ascending by the
													// nameColumn and pathColumn attributes; the
													// namespace column has no sort attribute.
													SimpleColumnTag tag_SimpleColumnTag_12 = null;int result_SimpleColumnTag_12;
													if (tag_SimpleColumnTag_12 == null) {
														tag_SimpleColumnTag_12 = new SimpleColumnTag();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_SimpleColumnTag_12);
													}
													tag_SimpleColumnTag_12.setPageContext(pageContext);
													tag_SimpleColumnTag_12.setParent(tag_SimpleTableTag_6);
													tag_SimpleColumnTag_12.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("nameColumn", java.lang.String.class, "attribute"));
													tag_SimpleColumnTag_12.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("24%", java.lang.String.class, "width"));
													tag_SimpleColumnTag_12.setDelegate(nameDlg);
													tag_SimpleColumnTag_12.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
													_activeTag = tag_SimpleColumnTag_12;
													result_SimpleColumnTag_12 = tag_SimpleColumnTag_12.doStartTag();
													if (tag_SimpleColumnTag_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
														_activeTag = null;
														_releaseTags(pageContext, tag_SimpleColumnTag_12);
														return;
													}
													_activeTag = tag_SimpleColumnTag_12.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_SimpleColumnTag_12);
													tag_SimpleColumnTag_12.release();
													bytewriter_.write(block27Bytes, block27);
													SimpleColumnTag tag_SimpleColumnTag_13 = null;int result_SimpleColumnTag_13;
													if (tag_SimpleColumnTag_13 == null) {
														tag_SimpleColumnTag_13 = new SimpleColumnTag();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_SimpleColumnTag_13);
													}
													tag_SimpleColumnTag_13.setPageContext(pageContext);
													tag_SimpleColumnTag_13.setParent(tag_SimpleTableTag_6);
													tag_SimpleColumnTag_13.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("pathColumn", java.lang.String.class, "attribute"));
													tag_SimpleColumnTag_13.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("40%", java.lang.String.class, "width"));
													tag_SimpleColumnTag_13.setDelegate(pathDlg);
													tag_SimpleColumnTag_13.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
													_activeTag = tag_SimpleColumnTag_13;
													result_SimpleColumnTag_13 = tag_SimpleColumnTag_13.doStartTag();
													if (tag_SimpleColumnTag_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
														_activeTag = null;
														_releaseTags(pageContext, tag_SimpleColumnTag_13);
														return;
													}
													_activeTag = tag_SimpleColumnTag_13.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_SimpleColumnTag_13);
													tag_SimpleColumnTag_13.release();
													bytewriter_.write(block27Bytes, block27);
													SimpleColumnTag tag_SimpleColumnTag_14 = null;int result_SimpleColumnTag_14;
													if (tag_SimpleColumnTag_14 == null) {
														tag_SimpleColumnTag_14 = new SimpleColumnTag();
														weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_SimpleColumnTag_14);
													}
													tag_SimpleColumnTag_14.setPageContext(pageContext);
													tag_SimpleColumnTag_14.setParent(tag_SimpleTableTag_6);
													tag_SimpleColumnTag_14.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
													tag_SimpleColumnTag_14.setDelegate(nameSpaceDlg);
													tag_SimpleColumnTag_14.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("45%", java.lang.String.class, "width"));
													_activeTag = tag_SimpleColumnTag_14;
													result_SimpleColumnTag_14 = tag_SimpleColumnTag_14.doStartTag();
													if (tag_SimpleColumnTag_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
														_activeTag = null;
														_releaseTags(pageContext, tag_SimpleColumnTag_14);
														return;
													}
													_activeTag = tag_SimpleColumnTag_14.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_SimpleColumnTag_14);
													tag_SimpleColumnTag_14.release();
													bytewriter_.write(block24Bytes, block24);
												} while (tag_SimpleTableTag_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
											} finally {
												if (result_SimpleTableTag_6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
													out = pageContext.popBody();
													bytewriter_ = (weblogic.servlet.jsp.ByteWriter) out;
												}
											}
										}
										// Table end follows the usual pattern; a SKIP_PAGE here
										// releases the table and the Element above it.
										if (tag_SimpleTableTag_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
											_activeTag = null;
											_releaseTags(pageContext, tag_SimpleTableTag_6);
											return;
										}
										_activeTag = tag_SimpleTableTag_6.getParent();
										weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_SimpleTableTag_6);
										tag_SimpleTableTag_6.release();
										bytewriter_.write(block22Bytes, block22);
									} while (tag_Element_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
								} finally {
									if (result_Element_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
										out = pageContext.popBody();
										bytewriter_ = (weblogic.servlet.jsp.ByteWriter) out;
									}
								}
							}
							if (tag_Element_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_activeTag = null;
								_releaseTags(pageContext, tag_Element_5);
								return;
							}
							_activeTag = tag_Element_5.getParent();
							weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_Element_5);
							tag_Element_5.release();
							bytewriter_.write(block28Bytes, block28);
						}
						bytewriter_.write(block32Bytes, block32);
						// Action buttons come last inside the form, so they are part of the same
						// body buffer as the table.
						BrowserActionButtons tag_BrowserActionButtons_15 = null;int result_BrowserActionButtons_15;
						if (tag_BrowserActionButtons_15 == null) {
							tag_BrowserActionButtons_15 = new BrowserActionButtons();
							weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag_BrowserActionButtons_15);
						}
						tag_BrowserActionButtons_15.setPageContext(pageContext);
						tag_BrowserActionButtons_15.setParent(tag_SummaryTableFormTag_1);
						tag_BrowserActionButtons_15.setDisabled(submitDisabled);
						// A back link to the summary table is offered only in the details view
						// (definition required and schema selected); otherwise the back action is
						// null.
						tag_BrowserActionButtons_15.setBackUrlAction(requiresDef && isResourceSelected ? Actions.ACTION_BROWSER_RETURN_TO_SUMMARY : null);
						tag_BrowserActionButtons_15.setBackUrlTitle(com.bea.alsb.console.resources.wsdl.Constants.TEXT_RETURN_TO_TABLE_TITLE.get(request));
						_activeTag = tag_BrowserActionButtons_15;
						result_BrowserActionButtons_15 = tag_BrowserActionButtons_15.doStartTag();
						if (tag_BrowserActionButtons_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
							_activeTag = null;
							_releaseTags(pageContext, tag_BrowserActionButtons_15);
							return;
						}
						_activeTag = tag_BrowserActionButtons_15.getParent();
						weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_BrowserActionButtons_15);
						tag_BrowserActionButtons_15.release();
						bytewriter_.write(block33Bytes, block33);
						// Prints true exactly when the list layout was rendered, the negation of
						// requiresDef && isResourceSelected, so the script highlights the chosen
						// row instead of preselecting a definition.
						out.print(String.valueOf( !requiresDef || (requiresDef && !isResourceSelected) ));
						bytewriter_.write(block34Bytes, block34);
						out.print(String.valueOf( formName ));
						bytewriter_.write(block35Bytes, block35);
						out.print(String.valueOf( inputName ));
						bytewriter_.write(block35Bytes, block35);
						// The row id format of browser_schemas lets hiliteSelectedTableRow find
						// the table row that matches the checked radio.
						out.print(String.valueOf( com.bea.alsb.console.common.taglibs.table.Table.getTableRowIdFormat(tableId) ));
						bytewriter_.write(block36Bytes, block36);
						// Chooses the prefix for defValue. With isDefinitionElement true and
						// selected value Order the script sets defValue to element::Order; with
						// neither flag set, defValue stays undefined plus the value and matches no
						// option.
						out.print(String.valueOf( form.isDefinitionElement() ));
						bytewriter_.write(block37Bytes, block37);
						out.print(String.valueOf( "element" ));
						out.print(String.valueOf( "::" ));
						bytewriter_.write(block38Bytes, block38);
						out.print(String.valueOf( form.isDefinitionType() ));
						bytewriter_.write(block37Bytes, block37);
						out.print(String.valueOf( "type" ));
						out.print(String.valueOf( "::" ));
						bytewriter_.write(block39Bytes, block39);
						// The selected definition value is escaped because it is placed inside a
						// single-quoted literal.
						out.print(jsString( form.getSelectedDefinitionValue() ));
						bytewriter_.write(block40Bytes, block40);
					} while (tag_SummaryTableFormTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
				} finally {
					if (result_SummaryTableFormTag_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.popBody();
						bytewriter_ = (weblogic.servlet.jsp.ByteWriter) out;
					}
				}
			}
			// Form end: SKIP_PAGE releases the form tag and returns before the page end is
			// written.
			if (tag_SummaryTableFormTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_activeTag = null;
				_releaseTags(pageContext, tag_SummaryTableFormTag_1);
				return;
			}
			_activeTag = tag_SummaryTableFormTag_1.getParent();
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag_SummaryTableFormTag_1);
			tag_SummaryTableFormTag_1.release();
			bytewriter_.write(block0Bytes, block0);
			// renderPageEnd writes the closing PageEnd markup; both of its results end the method
			// here.
			if (!this.renderPageEnd(request, response, pageContext, _activeTag, null)) return;
			return;
		} catch (Throwable t) {
			// SkipPageException ends the page silently; any other throwable first unwinds the body
			// stack and open tags, then goes to handlePageException.
			if (! (t instanceof javax.servlet.jsp.SkipPageException)) {
				// Pops every body buffer pushed since oldout so the page context writer is back at
				// its base before the exception is handled.
				while (out != null && out != oldout)
					out = pageContext.popBody();
				_releaseTags(pageContext, _activeTag);
				pageContext.handlePageException(t);
			}
		}
	}


	/**
	 * Runs the PageEnd tag with no parent and returns true when it asked to skip the page, false
	 * after a normal end and release.
	 */
	private boolean renderPageEnd(javax.servlet.ServletRequest request,
			javax.servlet.ServletResponse response,
			javax.servlet.jsp.PageContext pageContext,
			javax.servlet.jsp.tagext.JspTag _activeTag,
			javax.servlet.jsp.tagext.JspTag parent)
					throws java.lang.Throwable {
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter bytewriter_ = (weblogic.servlet.jsp.ByteWriter) out;

		PageEnd page_PageEnd_16 = null;int result_PageEnd_16;
		if (page_PageEnd_16 == null) {
			page_PageEnd_16 = new PageEnd();
			weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, page_PageEnd_16);
		}
		page_PageEnd_16.setPageContext(pageContext);
		page_PageEnd_16.setParent(null);
		_activeTag = page_PageEnd_16;
		result_PageEnd_16 = page_PageEnd_16.doStartTag();
		// On SKIP_PAGE the tag is released through _releaseTags; since its parent is null, only
		// this tag is torn down.
		if (page_PageEnd_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_activeTag = null;
			_releaseTags(pageContext, page_PageEnd_16);
			return true;
		}
		_activeTag = page_PageEnd_16.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, page_PageEnd_16);
		page_PageEnd_16.release();
		// False means PageEnd finished normally after preDestroy and release.
		return false;
	}


}
