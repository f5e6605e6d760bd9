/*
 * Renders the console page that edits the references of a WSDL resource. _jspService reads the
 * resource object from the session, takes the dependencies of its WSDL entry, and reuses or builds
 * an EditWsdlRefsForm. It then writes a page-change warning script and a script of browse
 * callbacks. Inside a form it writes four tables (WSDL imports, schema references, explicit policy
 * references, implicit policy id references), then the bottom buttons and a hidden resource name.
 * Static text goes out through ByteWriter as UTF-8 byte blocks paired with their strings; each
 * custom tag follows the same start, body and end lifecycle, and __currentTag tracks the innermost
 * live tag so _releaseTags can unwind the parent chain. The renderTagN helpers each render one
 * leaf tag and return true when the page must stop.
 */
package jsp_servlet._jsp._resources._wsdl;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SimpleTable;
import com.bea.alsb.console.common.taglibs.form.SimpleTableCell;
import com.bea.alsb.console.common.taglibs.form.SimpleTableRow;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.wsdl.Actions;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.alsb.console.resources.wsdl.UIHelper;
import com.bea.alsb.console.resources.wsdl.forms.EditWsdlRefsForm;
import com.bea.wli.sb.resources.config.WsdlDependenciesType;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.WsdlImportType;
import com.bea.wli.sb.resources.config.WsdlPolicyIdRefType;
import com.bea.wli.sb.resources.config.WsdlPolicyRefType;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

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
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Servlet for the page; _jspService is the only request entry point, and all other members are
 * static text blocks, staleness checks and small rendering helpers it calls.
 */
public final class __editwsdlrefs extends JspBase implements StaleIndicator  {
	/**
	 * Walks from the given tag up through its parents, running the injection helper's preDestroy
	 * on each one. A null start, as when __currentTag was cleared, does nothing, so callers can
	 * pass __currentTag in any state.
	 */
	private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
		while(t != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
			// For classic Tag instances the parent is read before release is called, because
			// release may reset the tag's fields, including its parent link.
			if (t instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag lt = (javax.servlet.jsp.tagext.Tag)t;
				t = lt.getParent();
				// Exceptions from release are swallowed, so a tag that fails to release does not
				// stop the walk from reaching the tags above it.
				try {
					lt.release();
				}
				catch (Exception e) {
				}
			} else {
				// Anything that is not a Tag is treated as a SimpleTag: it has no release method,
				// so only preDestroy runs before the walk moves on to its parent.
				t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
			}
		}
	}

	/**
	 * Reports whether this page needs reloading. The servlet context is cast to StaleChecker, so
	 * this relies on the container's context implementing that interface; otherwise the cast
	 * throws.
	 */
	public boolean _isStale() {
		boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
		return stale;
	}

	/**
	 * Checks the page source and then the included PageChangeWarning.inc fragment, each against
	 * the modification stamp, version label and time zone recorded with it. Either one being stale
	 * makes the whole page stale, and the first stale one ends the check.
	 */
	public static boolean _staticIsStale(StaleChecker sci) {
		if (sci.isResourceStale("/jsp/resources/wsdl/EditWsdlRefs.jsp", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
		if (sci.isResourceStale("/jsp/main/PageChangeWarning.inc", 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
		return false;
	}

	/**
	 * Starts true and is set to false by _getBytes when UTF-8 encoding fails. It is declared above
	 * the block fields so its initializer runs first; declared below them, it would reset a false
	 * set while the blocks were being encoded.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Because of intern() this is not a compile-time constant, so it is assigned in textual order
	 * during class initialization. The block fields below call _getBytes as they initialize and
	 * would pass a null charset name if this field came after them.
	 */
	private static final String originalEncoding = "UTF-8".intern();
	/**
	 * Encodes one static text block as UTF-8 for ByteWriter. On UnsupportedEncodingException it
	 * returns null and clears encodedBytesOk, which _jspService later passes to
	 * setInitCharacterEncoding together with the encoding name.
	 */
	private static byte[] _getBytes(String block) {
		try {
			return block.getBytes(originalEncoding);
		} catch (java.io.UnsupportedEncodingException u) {
			encodedBytesOk = false;
			return null;
		}
	}
	/**
	 * Each static text block is held twice, as a String and as its UTF-8 bytes, and every write
	 * passes both. block0 and block1 are blank-line runs reused many times between tags and script
	 * parts.
	 */
	private static final String block0 = "\n\n";
	private static final byte[] block0Bytes = _getBytes(block0);

	private static final String block1 = "\n";
	private static final byte[] block1Bytes = _getBytes(block1);

	/**
	 * Opens the page-change-warning script. pageStartOnLoad points window.onbeforeunload at
	 * unloadWarning and starts a JavaScript string literal for unloadWarning.text, which the
	 * localized warning text printed after this block fills in.
	 */
	private static final String block2 = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
	private static final byte[] block2Bytes = _getBytes(block2);

	/**
	 * Closes the warning text literal and opens the one for unloadWarning.formname, which receives
	 * formName.
	 */
	private static final String block3 = "\"\n        unloadWarning.formname = \"";
	private static final byte[] block3Bytes = _getBytes(block3);

	/**
	 * Opens the document.forms lookup keyed by formName, so the submit handler attaches to the
	 * same form that the form tag later names.
	 */
	private static final String block4 = "\";\n        document.forms['";
	private static final byte[] block4Bytes = _getBytes(block4);

	/**
	 * Submitting that form runs onSubmitNoWarning instead of the unload warning; a page-defined
	 * localPageOnLoad function, if one exists, runs last.
	 */
	private static final String block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";
	private static final byte[] block5Bytes = _getBytes(block5);

	/**
	 * Opens onOpenBrowserForWsdl(index). This block and those up to block29 are joined with
	 * printed literals. For index 1 the script builds typeId "WsdlsPortletwsdlimporttype[1]" and
	 * looks that element up in the form named formName.
	 */
	private static final String block6 = "\n\n\n    <script>\n        // open a browser\n        function onOpenBrowserForWsdl(index)\n        {\n            var typeId = \"";
	private static final byte[] block6Bytes = _getBytes(block6);

	/**
	 * After typeId is joined with the row index, the form name printed here selects which document
	 * form holds the type menu.
	 */
	private static final String block7 = "\" + '[' + index + ']';\n            var type = document.forms[\"";
	private static final byte[] block7Bytes = _getBytes(block7);

	/**
	 * ipName becomes "WsdlsPortletwsdlimportname[1]" for index 1. It names the location text field
	 * whose current value is sent to the browser as the selected resource.
	 */
	private static final String block8 = "\"].elements[typeId];\n            var ipName = \"";
	private static final byte[] block8Bytes = _getBytes(block8);

	private static final String block9 = "\"+ '[' + index + ']';\n            var ipElement = document.forms[\"";
	private static final byte[] block9Bytes = _getBytes(block9);

	/**
	 * clientValue stays an empty string when no such field exists. The type menu's value is then
	 * compared with the literal "wsdl", printed right after this block, to choose between the WSDL
	 * and schema browsers.
	 */
	private static final String block10 = "\"].elements[ipName]\n            var clientValue = \"\";\n            if(ipElement){\n                clientValue = ipElement.value;\n            }\n            if (type.value == \"";
	private static final byte[] block10Bytes = _getBytes(block10);

	/**
	 * WSDL branch: nameId is "WsdlsPortletbid_wsdl_wsdl_" plus the index. It is handed to
	 * onOpenBrowser and comes back as the id that onSelectWsdl strips.
	 */
	private static final String block11 = "\")\n            {\n                var nameId = \"";
	private static final byte[] block11Bytes = _getBytes(block11);

	/**
	 * childRequired=false is added here on the client for the WSDL browser, while the schema
	 * browser URL gets its childRequired=false on the server before the page is written.
	 */
	private static final String block12 = "\" + index;\n                // add no childRequired parameter\n                paramName = '";
	private static final byte[] block12Bytes = _getBytes(block12);

	private static final String block13 = "';\n                paramValue = 'false';\n                var url = addUrlParameter('";
	private static final byte[] block13Bytes = _getBytes(block13);

	/**
	 * The WSDL browser URL is printed between this block and the previous one, inside single
	 * quotes, as the first argument of addUrlParameter.
	 */
	private static final String block14 = "', paramName, paramValue);\n                url = addUrlParameter(url, '";
	private static final byte[] block14Bytes = _getBytes(block14);

	private static final String block15 = "', clientValue);\n                url = addUrlParameter(url, '";
	private static final byte[] block15Bytes = _getBytes(block15);

	/**
	 * Both branches set preFilteredRefs to 'true'. onOpenBrowser then receives the browser id key
	 * printed next, nameId and the finished URL.
	 */
	private static final String block16 = "', 'true');\n                onOpenBrowser(\"";
	private static final byte[] block16Bytes = _getBytes(block16);

	/**
	 * Schema branch: nameId is "WsdlsPortletbid_wsdl_schema_" plus the index, which onSelectSchema
	 * recognizes by that prefix and maps back to the import location field.
	 */
	private static final String block17 = "\", nameId, url);\n            }\n            else\n            {\n                var nameId = \"";
	private static final byte[] block17Bytes = _getBytes(block17);

	/**
	 * The schema URL printed after this block already holds its childRequired parameter, so only
	 * selectedResource and preFilteredRefs are appended in the script.
	 */
	private static final String block18 = "\" + index;\n\n                var url = '";
	private static final byte[] block18Bytes = _getBytes(block18);

	private static final String block19 = "';\n                url = addUrlParameter(url, '";
	private static final byte[] block19Bytes = _getBytes(block19);

	/**
	 * Closes onOpenBrowserForWsdl and opens onSelectWsdl(id, name). When name is empty or missing,
	 * the callback changes nothing; otherwise it strips the printed "WsdlsPortletbid_wsdl_wsdl_"
	 * prefix from id to get the row index.
	 */
	private static final String block20 = "\", nameId, url);\n            }\n        }\n\n        // call back from wsdl browser\n        function onSelectWsdl(id, name)\n        {\n            if (name)\n            {\n                // get element name\n                var elt = \"";
	private static final byte[] block20Bytes = _getBytes(block20);

	/**
	 * The stripped suffix is wrapped again as "WsdlsPortletwsdlimportname[" + index + "]". For id
	 * "WsdlsPortletbid_wsdl_wsdl_3" the target element is "WsdlsPortletwsdlimportname[3]".
	 */
	private static final String block21 = "\";\n                elt = id.substring(elt.length, id.length);\n                elt = \"";
	private static final byte[] block21Bytes = _getBytes(block21);

	/**
	 * The element lookup goes through the form named formName, so this name must match the one
	 * given to the form tag and to the page-change script.
	 */
	private static final String block22 = "\" + '[' + elt + ']';\n\n                // update edit field\n                var node = document.forms[\"";
	private static final byte[] block22Bytes = _getBytes(block22);

	/**
	 * Opens onSelectSchema(id, name), which serves both the schema choice made from an import row
	 * and the schema reference rows. wsdlPfx and schemaPfx are printed right after this block and
	 * the next.
	 */
	private static final String block23 = "\"].elements[elt];\n                node.value = name;\n            }\n        }\n\n        // callback from schema browser\n        function onSelectSchema(id, name)\n        {\n            if (name)\n            {\n                var wsdlPfx = \"";
	private static final byte[] block23Bytes = _getBytes(block23);

	private static final String block24 = "\";\n                var schemaPfx = \"";
	private static final byte[] block24Bytes = _getBytes(block24);

	/**
	 * An id starting with wsdlPfx maps back to an import location field; for
	 * "WsdlsPortletbid_wsdl_schema_0" the target is "WsdlsPortletwsdlimportname[0]".
	 */
	private static final String block25 = "\";\n\n                if (id.indexOf(wsdlPfx) == 0)\n                {\n                    var i = id.substring(wsdlPfx.length, id.length);\n                    id = \"";
	private static final byte[] block25Bytes = _getBytes(block25);

	/**
	 * An id starting with schemaPfx maps to a schema reference field, so
	 * "WsdlsPortletbid_schema_2" becomes "WsdlsPortletschemadep[2]". Any other id makes the
	 * callback return with no change.
	 */
	private static final String block26 = "\" + '[' + i + ']';\n                }\n                else if (id.indexOf(schemaPfx) == 0)\n                {\n                    var i = id.substring(schemaPfx.length, id.length);\n                    id = \"";
	private static final byte[] block26Bytes = _getBytes(block26);

	private static final String block27 = "\" + '[' + i + ']';\n                }\n                else\n                {\n                    return;\n                }\n\n                // update edit field\n                var node = document.forms[\"";
	private static final byte[] block27Bytes = _getBytes(block27);

	/**
	 * Opens onSelectPolicy(id, name, type). It ignores type and, like onSelectWsdl, strips
	 * "WsdlsPortletbid_policy_" from id and writes name into "WsdlsPortletpolicydep[index]".
	 * block21 and block22 are reused for that middle part.
	 */
	private static final String block28 = "\"].elements[id];\n                node.value = name;\n            }\n        }\n\n        // call back from policy browser\n        function onSelectPolicy(id, name, type)\n        {\n            // \"type\" is always WS Policy resource\n            if (name)\n            {\n                // get element name\n                var elt = \"";
	private static final byte[] block28Bytes = _getBytes(block28);

	/**
	 * Closes onSelectPolicy and the script element; the output after this point comes from the
	 * custom tags and the whitespace blocks between them.
	 */
	private static final String block29 = "\"].elements[elt];\n                node.value = name;\n            }\n        }\n\n    </script>\n\n\n    ";
	private static final byte[] block29Bytes = _getBytes(block29);

	/**
	 * This block and most of those that follow hold only whitespace and HTML comments placed
	 * between tags, so changing them alters the page source but not the controls.
	 */
	private static final String block30 = "\n        <!--  WSDL mapping table  -->\n        ";
	private static final byte[] block30Bytes = _getBytes(block30);

	private static final String block31 = "\n                ";
	private static final byte[] block31Bytes = _getBytes(block31);

	private static final String block32 = "\n                    ";
	private static final byte[] block32Bytes = _getBytes(block32);

	private static final String block33 = "\n                        ";
	private static final byte[] block33Bytes = _getBytes(block33);

	private static final String block34 = "\n\n                        <!--  location column  -->\n                        ";
	private static final byte[] block34Bytes = _getBytes(block34);

	private static final String block35 = "\n                            ";
	private static final byte[] block35Bytes = _getBytes(block35);

	private static final String block36 = "\n\n                        <!--  entry column  -->\n                        ";
	private static final byte[] block36Bytes = _getBytes(block36);

	private static final String block37 = "\n\n                            ";
	private static final byte[] block37Bytes = _getBytes(block37);

	private static final String block38 = "\n\n                        ";
	private static final byte[] block38Bytes = _getBytes(block38);

	private static final String block39 = "\n\n                        <!--  type column  -->\n                        ";
	private static final byte[] block39Bytes = _getBytes(block39);

	private static final String block40 = "\n\n                    ";
	private static final byte[] block40Bytes = _getBytes(block40);

	private static final String block41 = "\n        ";
	private static final byte[] block41Bytes = _getBytes(block41);

	private static final String block42 = "\n\n\n        <!--  Schema mapping table  -->\n        ";
	private static final byte[] block42Bytes = _getBytes(block42);

	/**
	 * The two marker comments separate the explicit policy table, whose rows have editable
	 * reference fields, from the implicit table, whose rows show policy ids and references as
	 * labels only.
	 */
	private static final String block43 = "\n\n        <!--  Policy mapping table, EXPLICIT POLICY REFERENCES ONLY!!! -->\n        ";
	private static final byte[] block43Bytes = _getBytes(block43);

	/**
	 * Marker for the implicit policy table; the Java for that table keeps no row index, unlike the
	 * three tables before it.
	 */
	private static final String block44 = "\n\n        <!--  Policy mapping table, IMPLICIT POLICY REFERENCES ONLY!!! -->\n        ";
	private static final byte[] block44Bytes = _getBytes(block44);

	private static final String block45 = "\n\n                        <!--  policy id column  -->\n                        ";
	private static final byte[] block45Bytes = _getBytes(block45);

	private static final String block46 = "\n\n                        <!--  reference column  -->\n                        ";
	private static final byte[] block46Bytes = _getBytes(block46);

	private static final String block47 = "\n\n\n        <!-- command buttons -->\n        ";
	private static final byte[] block47Bytes = _getBytes(block47);

	private static final String block48 = "\n\n            ";
	private static final byte[] block48Bytes = _getBytes(block48);

	private static final String block49 = "\n            ";
	private static final byte[] block49Bytes = _getBytes(block49);

	private static final String block50 = "\n\n        ";
	private static final byte[] block50Bytes = _getBytes(block50);

	private static final String block51 = "\n\n    ";
	private static final byte[] block51Bytes = _getBytes(block51);

	private static weblogic.jsp.internal.jsp.JspFunctionMapper fnmap	= weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
	/**
	 * Renders the whole page for one request. The order is fixed: page context and writer setup,
	 * session and form lookups, the scripts, then nested tags whose bodies may write into pushed
	 * body buffers. A SKIP_PAGE from any tag's end releases the live tags and returns at once; any
	 * other throwable reaches the catch at the end.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		ServletConfig config = getServletConfig();
		config.getServletContext();
		javax.servlet.jsp.tagext.JspTag __currentTag = null;

		Object page = this;
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		_jspxFactory = JspFactory.getDefaultFactory();
		// Page context with "/jsp/main/ErrorPage.jsp" as the error page, session support, an
		// 8192-byte buffer and autoflush. handlePageException in the catch relies on this error
		// page setting.
		pageContext = _jspxFactory.getPageContext(this, request, response,
			"/jsp/main/ErrorPage.jsp", true, 8192, true);
		// The header is set before any output so that its UTF-8 charset matches the encoding of
		// the pre-encoded text blocks.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		Object out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		// Passes the writer the encoding of the static blocks and whether encoding them succeeded.
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Remembers the top-level writer; on failure the catch pops body buffers until out is this
		// writer again.
		Object __oldOut = out;
		// Creates a session if none exists; the resource object is then read from it under the
		// attribute name "object".
		session = request.getSession(true);
		try {
		// Leading blank lines, written before any lookup runs, so they reach the output even when
		// a lookup below fails.
		byteWriter.write(block0Bytes, block0);
		byteWriter.write(block1Bytes, block1);
		byteWriter.write(block0Bytes, block0);
		byteWriter.write(block1Bytes, block1);
		byteWriter.write(block0Bytes, block0);

    // get the resource object
    final ResourceObject resObj = (ResourceObject)session.getAttribute("object");
    // The resource entry is cast to WsdlEntryDocument, so the session's resource must hold a WSDL
    // entry. Any other entry type throws ClassCastException, which the catch passes to the error
    // page.
    final WsdlEntryDocument document = (WsdlEntryDocument)resObj.getEntry();
    final WsdlEntryDocument.WsdlEntry entry = document.getWsdlEntry();

    //
    // get the form
    final Object temp = request.getAttribute("actionform");
    // A form object already placed in the request attribute "actionform" is reused, so the form's
    // values fill the fields. A null or a different type leads to a new EditWsdlRefsForm built
    // from the resource object.
    final EditWsdlRefsForm form = temp instanceof EditWsdlRefsForm ? 
        (EditWsdlRefsForm)temp : new EditWsdlRefsForm(resObj);

    // get the dependencies
    WsdlDependenciesType dependencies = entry.getDependencies();

    // info for 'Browse' buttons
    String resname = resObj.getFullName();
    // Base URL of the WSDL browser page. It is printed into onOpenBrowserForWsdl and gets its
    // childRequired parameter inside the script.
    String wsdlUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Wsdl_WsdlBrowser");
    String schemaUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Schema_SchemaBrowser");
    // The schema browser URL gets childRequired=false here, on the server, so the script's schema
    // branch does not add it again.
    schemaUrl = Utils.addParameter(schemaUrl, "SchemaBrowserPortletchildRequired", Boolean.FALSE.toString());

    // adjust the browser filters to the dependencies
    UIHelper.setupFilters(dependencies, request);

    // prefix of the html ids of the location fields
    String wsdlOrSchemaLocationHtmlId = "wsdlOrSchemaLocationHtmlId_";

    // form name
    String formName = "theform";

    //  Page change warning
    
byteWriter.write(block0Bytes, block0);
byteWriter.write(block1Bytes, block1);
byteWriter.write(block1Bytes, block1);

	// Localized unsaved-changes text for this request's locale, printed into pageStartOnLoad as
	// the warning message.
	final String warningText = com.bea.alsb.console.common.messages.Text.WARNING_UNSAVED_CHANGES.get(request);

// The page-change script is written as static blocks alternating with printed values: the warning
// text, then formName twice.
byteWriter.write(block2Bytes, block2);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf(warningText));
byteWriter.write(block3Bytes, block3);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf(formName));
byteWriter.write(block4Bytes, block4);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf(formName));
byteWriter.write(block5Bytes, block5);
byteWriter.write(block0Bytes, block0);

    {
      // declare/init tag
      PageStart pageStart = null;
      int __result0 = Tag.SKIP_BODY;

      // begin pageStart
      if (pageStart == null) {
        // A fresh PageStart is made for each request and injected before its attributes are set.
        // The null check always passes because the variable was just set to null.
        pageStart = new PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStart);
      }
      // The page context must be set before doStartTag. A null parent makes this a top-level tag.
      pageStart.setPageContext(pageContext);
      pageStart.setParent(null);
      // The browser title and the page id "Resources_EditWsdlRef" are the only attributes given to
      // this tag.
      pageStart.setBrowserTitle(Constants.TEXT_EDIT_WSDL_REFS_TITLE1);
      pageStart.setJspId("Resources_EditWsdlRef");
         __currentTag = pageStart;

      // The start result is stored but not checked. This tag has no body, and only the end result
      // decides whether rendering continues.
      __result0 = pageStart.doStartTag();
      // SKIP_PAGE from the end tag ends the page: __currentTag is cleared, the chain from this tag
      // is released, and the method returns with nothing more written.
      if (pageStart.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, pageStart);
        return;
      }
      // Steps back to the parent, null here, so a later failure does not release this finished tag
      // a second time.
      __currentTag = pageStart.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStart);
      // preDestroy and then release end the tag's life; no instance is kept for another request.
      pageStart.release();
      // end pageStart
    }

byteWriter.write(block0Bytes, block0);

    {
      // declare/init parent tag
      TaskLayout taskLayout = null;
      int __result1 = Tag.SKIP_BODY;

      // begin taskLayout
      if (taskLayout == null) {
        // TaskLayout wraps everything from the browse script down to the form, so its end tag
        // closes the visible page body.
        taskLayout = new TaskLayout();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskLayout);
      }
      taskLayout.setPageContext(pageContext);
      taskLayout.setParent(null);
      // Icon, a title formatted with the resource's full name, and a description are all set
      // before doStartTag, which may already write output that uses them.
      taskLayout.setIcon(Icon.ICON_RESOURCES_WSDL);
      taskLayout.setTitle(Constants.TEXT_EDIT_WSDL_REFS_TITLE.get(request, resname));
      taskLayout.setDescription(Constants.TEXT_EDIT_WSDL_REFS_DESC);
         __currentTag = taskLayout;

      // The start result decides whether the body, which holds the rest of the page, is written at
      // all. SKIP_BODY goes straight to the end tag.
      __result1 = taskLayout.doStartTag();
      if (__result1 != Tag.SKIP_BODY) {
        try {
          // For EVAL_BODY_BUFFERED, output moves to a new body buffer, and out and byteWriter are
          // switched together. Every write until popBody then lands in the tag's BodyContent
          // rather than the response.
          if (__result1 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            taskLayout.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            taskLayout.doInitBody();
          }
          // The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and each pass writes the
          // browse script and the whole form again.
          do {

// Writes the browse script. Each literal printed between blocks is an element-name part the
// callbacks expect, made of "WsdlsPortlet" followed by a field or id name.
byteWriter.write(block6Bytes, block6);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortlet"));
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("wsdlimporttype"));
byteWriter.write(block7Bytes, block7);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf(formName));
byteWriter.write(block8Bytes, block8);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortletwsdlimportname"));
byteWriter.write(block9Bytes, block9);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf(formName));
byteWriter.write(block10Bytes, block10);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("wsdl"));
byteWriter.write(block11Bytes, block11);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortlet"));
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("bid_wsdl_wsdl_"));
byteWriter.write(block12Bytes, block12);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlBrowserPortlet"));
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("childRequired"));
byteWriter.write(block13Bytes, block13);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf(wsdlUrl));
byteWriter.write(block14Bytes, block14);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlBrowserPortletselectedResource"));
byteWriter.write(block15Bytes, block15);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlBrowserPortletpreFilteredRefs"));
byteWriter.write(block16Bytes, block16);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlBrowserPortlet"));
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("console.support.browser.id"));
byteWriter.write(block17Bytes, block17);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortlet"));
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("bid_wsdl_schema_"));
byteWriter.write(block18Bytes, block18);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf(schemaUrl));
byteWriter.write(block19Bytes, block19);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("SchemaBrowserPortletselectedResource"));
byteWriter.write(block15Bytes, block15);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("SchemaBrowserPortletpreFilteredRefs"));
byteWriter.write(block16Bytes, block16);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("SchemaBrowserPortlet"));
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("console.support.browser.id"));
// onSelectWsdl takes its prefix from this printed literal, which must match the nameId prefix used
// in the WSDL branch above.
byteWriter.write(block20Bytes, block20);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortletbid_wsdl_wsdl_"));
byteWriter.write(block21Bytes, block21);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortlet"));
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("wsdlimportname"));
byteWriter.write(block22Bytes, block22);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf(formName));
// The two prefixes printed here let onSelectSchema tell an import row
// ("WsdlsPortletbid_wsdl_schema_") from a schema reference row ("WsdlsPortletbid_schema_").
// Neither is a prefix of the other, so both indexOf checks cannot match the same id.
byteWriter.write(block23Bytes, block23);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortletbid_wsdl_schema_"));
byteWriter.write(block24Bytes, block24);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortletbid_schema_"));
byteWriter.write(block25Bytes, block25);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortlet"));
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("wsdlimportname"));
byteWriter.write(block26Bytes, block26);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortlet"));
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("schemadep"));
byteWriter.write(block27Bytes, block27);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf(formName));
byteWriter.write(block28Bytes, block28);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortletbid_policy_"));
byteWriter.write(block21Bytes, block21);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("WsdlsPortlet"));
((javax.servlet.jsp.JspWriter)out).print(String.valueOf("policydep"));
byteWriter.write(block22Bytes, block22);
((javax.servlet.jsp.JspWriter)out).print(String.valueOf(formName));
// Closes the script; the form tag follows inside the task layout body.
byteWriter.write(block29Bytes, block29);

      {
        // declare/init parent tag
        SimpleFormTag form_twoLevelsUp = null;
        int __result2 = Tag.SKIP_BODY;

        // begin form
        if (form_twoLevelsUp == null) {
          // SimpleFormTag wraps all four tables, the spacers, the buttons and the hidden field,
          // with the task layout as its parent.
          form_twoLevelsUp = new SimpleFormTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, form_twoLevelsUp);
        }
        form_twoLevelsUp.setPageContext(pageContext);
        form_twoLevelsUp.setParent(taskLayout);
        // Posts to the edit-WSDL-references action under formName, the same name every script
        // lookup and both submit buttons use.
        form_twoLevelsUp.setAction(Actions.ACTION_EDIT_WSDL_REFS);
        form_twoLevelsUp.setName(formName);
        form_twoLevelsUp.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
        "100%",
        java.lang.String.class,
        "width"));
             __currentTag = form_twoLevelsUp;

        // The form's start result controls whether the tables are written; buffering follows the
        // same push and pop rules as the task layout.
        __result2 = form_twoLevelsUp.doStartTag();
        if (__result2 != Tag.SKIP_BODY) {
          try {
            if (__result2 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              byteWriter = (ByteWriter)out;
              form_twoLevelsUp.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              form_twoLevelsUp.doInitBody();
            }
            do {

// HTML comment marking the WSDL import table, written before its SimpleTable starts.
byteWriter.write(block30Bytes, block30);

    {
      // declare/init parent tag
      SimpleTable simpleTable = null;
      int __result3 = Tag.SKIP_BODY;

      // begin simpleTable
      if (simpleTable == null) {
        // First table: one row per WSDL import, holding the location, an editable name with a
        // Browse button, and a type menu.
        simpleTable = new SimpleTable();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTable);
      }
      simpleTable.setPageContext(pageContext);
      simpleTable.setParent(form_twoLevelsUp);
      // Column headers come from UIHelper and describe three columns, the number that the spanning
      // empty-row cell assumes.
      simpleTable.setHeaders(UIHelper.getMappingHeaders());
         __currentTag = simpleTable;

      __result3 = simpleTable.doStartTag();
      if (__result3 != Tag.SKIP_BODY) {
        try {
          if (__result3 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            simpleTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            simpleTable.doInitBody();
          }
          do {

byteWriter.write(block0Bytes, block0);
 // With no imports, the table gets one spanning message row instead of data rows.
 if (dependencies.sizeOfImportArray() != 0) {
                        // initialize iteration variables
int index = 0;
// The type menu list is fetched once and shared by every row.
List<ObjectPair> typeMenu = UIHelper.getTypeMenu(request);

                        // iterate over object
                        final WsdlImportType[] wsdlImports = dependencies.getImportArray();
                        // Rows follow the order of the import array, and index counts them from 0
                        // in the same order.
                        for (final WsdlImportType impor : wsdlImports)
                        {
                            // Field names carry the row index, for example "wsdlimportname[2]" and
                            // "wsdlimporttype[2]" for the third import, matching the form getters
                            // called with the same index.
                            final String nameId = "wsdlimportname" + '[' + index + ']';
                            final String typeId = "wsdlimporttype" + '[' + index + ']';

                            // open browser
                            final String browseJS = "JavaScript:onOpenBrowserForWsdl('" + index + "')";

                            // html id of the location field
                            final String htmlId = wsdlOrSchemaLocationHtmlId + index;

// The row index also drives browseJS, which passes it to onOpenBrowserForWsdl as a quoted string,
// and htmlId, which for index 2 is "wsdlOrSchemaLocationHtmlId_2".
byteWriter.write(block32Bytes, block32);

            {
              // declare/init parent tag
              SimpleTableRow simpleTableRow = null;
              int __result7 = Tag.SKIP_BODY;

              // begin simpleTableRow
              if (simpleTableRow == null) {
                // Each import gets its own SimpleTableRow under the table; the three cells below
                // name it as their parent.
                simpleTableRow = new SimpleTableRow();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTableRow);
              }
              simpleTableRow.setPageContext(pageContext);
              simpleTableRow.setParent(simpleTable);
                 __currentTag = simpleTableRow;

              // The row's start result decides whether its cells are written; a skipped body still
              // reaches the row's end tag.
              __result7 = simpleTableRow.doStartTag();
              if (__result7 != Tag.SKIP_BODY) {
                try {
                  if (__result7 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    byteWriter = (ByteWriter)out;
                    simpleTableRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    simpleTableRow.doInitBody();
                  }
                  do {

// Location column: its cell holds a single label and nothing the form posts.
byteWriter.write(block34Bytes, block34);

                {
                  // declare/init parent tag
                  SimpleTableCell stc4a = null;
                  int __result8 = Tag.SKIP_BODY;

                  // begin stc4a
                  if (stc4a == null) {
                    // Location cell set to 50% of the width.
                    stc4a = new SimpleTableCell();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc4a);
                  }
                  stc4a.setPageContext(pageContext);
                  stc4a.setParent(simpleTableRow);
                  stc4a.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                  "50%",
                  java.lang.String.class,
                  "width"));
                     __currentTag = stc4a;

                  __result8 = stc4a.doStartTag();
                  if (__result8 != Tag.SKIP_BODY) {
                    try {
                      if (__result8 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        stc4a.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        stc4a.doInitBody();
                      }
                      do {

byteWriter.write(block35Bytes, block35);

                    {
                      // declare/init tag
                      Element formData = null;
                      int __result9 = Tag.SKIP_BODY;

                      // begin formData
                      if (formData == null) {
                        formData = new Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formData);
                      }
                      formData.setPageContext(pageContext);
                      formData.setParent(stc4a);
                      formData.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "label",
                      java.lang.String.class,
                      "type"));
                      // The location comes straight from the import in the stored dependencies,
                      // not from the form, so it shows the saved value.
                      formData.setValue(impor.getLocation());
                         __currentTag = formData;

                      __result9 = formData.doStartTag();
                      // Leaf tags have no body, so only their end result is checked.
                      if (formData.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, formData);
                        return;
                      }
                      __currentTag = formData.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formData);
                      formData.release();
                      // end formData
                    }

// Whitespace after the label, still inside the cell's body.
byteWriter.write(block33Bytes, block33);

                      } while (stc4a.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    // popBody runs in finally, so the writer is restored even when the cell body
                    // throws. out and byteWriter are reassigned together because later writes go
                    // through byteWriter.
                    if (__result8 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                // Cell end tag. SKIP_PAGE here stops the page before the other cells of this row
                // are written.
                if (stc4a.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, stc4a);
                  return;
                }
                __currentTag = stc4a.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc4a);
                stc4a.release();
                // end stc4a
                }

byteWriter.write(block36Bytes, block36);

                {
                  // declare/init parent tag
                  SimpleTableCell stc4b = null;
                  int __result10 = Tag.SKIP_BODY;

                  // begin stc4b
                  if (stc4b == null) {
                    // Entry cell, also 50% wide, holding the editable import name and its Browse
                    // button.
                    stc4b = new SimpleTableCell();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc4b);
                  }
                  stc4b.setPageContext(pageContext);
                  stc4b.setParent(simpleTableRow);
                  stc4b.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                  "50%",
                  java.lang.String.class,
                  "width"));
                     __currentTag = stc4b;

                  __result10 = stc4b.doStartTag();
                  if (__result10 != Tag.SKIP_BODY) {
                    try {
                      if (__result10 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        stc4b.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        stc4b.doInitBody();
                      }
                      do {

byteWriter.write(block37Bytes, block37);

                    {
                      // declare/init tag
                      Element formData = null;
                      int __result11 = Tag.SKIP_BODY;

                      // begin formData
                      if (formData == null) {
                        formData = new Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formData);
                      }
                      formData.setPageContext(pageContext);
                      formData.setParent(stc4b);
                      formData.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "textbox",
                      java.lang.String.class,
                      "type"));
                      // Name and value come from nameId and the form at this index, so the field
                      // shows the form's values and not the stored dependency. Size 40 sets the
                      // field width.
                      formData.setName(nameId);
                      formData.setValue(form.getWsdlimportname(index));
                      formData.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("40")).intValue());
                      // The HTML id uses the location prefix plus index, separate from the posted
                      // field name.
                      formData.setHtmlId(htmlId);
                         __currentTag = formData;

                      __result11 = formData.doStartTag();
                      if (formData.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, formData);
                        return;
                      }
                      __currentTag = formData.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formData);
                      formData.release();
                      // end formData
                    }

byteWriter.write(block37Bytes, block37);

                    {
                      // declare/init tag
                      ActionButton ab = null;
                      int __result12 = Tag.SKIP_BODY;

                      // begin ab
                      if (ab == null) {
                        // Browse button whose action is the browseJS call. The script reads this
                        // row's type menu to choose the WSDL or the schema browser.
                        ab = new ActionButton();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ab);
                      }
                      ab.setPageContext(pageContext);
                      ab.setParent(stc4b);
                      ab.setLabel(com.bea.alsb.console.common.messages.Text.BROWSE);
                      ab.setAction(browseJS);
                         __currentTag = ab;

                      __result12 = ab.doStartTag();
                      if (ab.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, ab);
                        return;
                      }
                      __currentTag = ab.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ab);
                      ab.release();
                      // end ab
                    }

// Whitespace closing the entry cell body after the button.
byteWriter.write(block38Bytes, block38);

                      } while (stc4b.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result10 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (stc4b.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, stc4b);
                  return;
                }
                __currentTag = stc4b.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc4b);
                stc4b.release();
                // end stc4b
                }

byteWriter.write(block39Bytes, block39);

                {
                  // declare/init parent tag
                  SimpleTableCell stc4c = null;
                  int __result13 = Tag.SKIP_BODY;

                  // begin stc4c
                  if (stc4c == null) {
                    // Type cell; no width is set on it, unlike the other two cells of the row.
                    stc4c = new SimpleTableCell();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc4c);
                  }
                  stc4c.setPageContext(pageContext);
                  stc4c.setParent(simpleTableRow);
                     __currentTag = stc4c;

                  __result13 = stc4c.doStartTag();
                  if (__result13 != Tag.SKIP_BODY) {
                    try {
                      if (__result13 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        stc4c.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        stc4c.doInitBody();
                      }
                      do {

byteWriter.write(block37Bytes, block37);

                    {
                      // declare/init tag
                      Element formData = null;
                      int __result14 = Tag.SKIP_BODY;

                      // begin formData
                      if (formData == null) {
                        formData = new Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formData);
                      }
                      formData.setPageContext(pageContext);
                      formData.setParent(stc4c);
                      formData.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "menu",
                      java.lang.String.class,
                      "type"));
                      // A menu named typeId with one visible row, filled from the shared type
                      // list.
                      formData.setName(typeId);
                      formData.setList(typeMenu);
                      formData.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("1")).intValue());
                      // The form's import type for this index is the only checked value;
                      // singletonList holds it as it is, including null.
                      formData.setCheckedValues(Collections.singletonList(form.getWsdlimporttype(index)));
                         __currentTag = formData;

                      __result14 = formData.doStartTag();
                      if (formData.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, formData);
                        return;
                      }
                      __currentTag = formData.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formData);
                      formData.release();
                      // end formData
                    }

byteWriter.write(block38Bytes, block38);

                      } while (stc4c.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result13 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (stc4c.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, stc4c);
                  return;
                }
                __currentTag = stc4c.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc4c);
                stc4c.release();
                // end stc4c
                }

// Whitespace after the third cell, still inside the row body.
byteWriter.write(block40Bytes, block40);

                      } while (simpleTableRow.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result7 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                // Row end tag. Returning here skips every later row and table.
                if (simpleTableRow.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, simpleTableRow);
                  return;
                }
                __currentTag = simpleTableRow.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTableRow);
                simpleTableRow.release();
                // end simpleTableRow
            }

// index grows only after the whole row is written, so every name, id and form getter in the row
// uses the same value.
byteWriter.write(block0Bytes, block0);
index++; 
                        } // end for loop
                    } else { 
// No imports: one row whose only cell spans three columns.
byteWriter.write(block31Bytes, block31);

                {
                  // declare/init parent tag
                  SimpleTableRow simpleTableRow = null;
                  int __result4 = Tag.SKIP_BODY;

                  // begin simpleTableRow
                  if (simpleTableRow == null) {
                    simpleTableRow = new SimpleTableRow();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTableRow);
                  }
                  simpleTableRow.setPageContext(pageContext);
                  simpleTableRow.setParent(simpleTable);
                     __currentTag = simpleTableRow;

                  __result4 = simpleTableRow.doStartTag();
                  if (__result4 != Tag.SKIP_BODY) {
                    try {
                      if (__result4 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        simpleTableRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        simpleTableRow.doInitBody();
                      }
                      do {

byteWriter.write(block32Bytes, block32);

                    {
                      // declare/init parent tag
                      SimpleTableCell stc1 = null;
                      int __result5 = Tag.SKIP_BODY;

                      // begin stc1
                      if (stc1 == null) {
                        stc1 = new SimpleTableCell();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc1);
                      }
                      stc1.setPageContext(pageContext);
                      stc1.setParent(simpleTableRow);
                      // Colspan 3 makes the message cover the location, entry and type columns.
                      stc1.setColspan(Integer.valueOf(weblogic.utils.StringUtils.valueOf("3")).intValue());
                         __currentTag = stc1;

                      __result5 = stc1.doStartTag();
                      if (__result5 != Tag.SKIP_BODY) {
                        try {
                          if (__result5 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            byteWriter = (ByteWriter)out;
                            stc1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            stc1.doInitBody();
                          }
                          do {

byteWriter.write(block33Bytes, block33);

                        {
                          // declare/init tag
                          Element fd1 = null;
                          int __result6 = Tag.SKIP_BODY;

                          // begin fd1
                          if (fd1 == null) {
                            fd1 = new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, fd1);
                          }
                          fd1.setPageContext(pageContext);
                          fd1.setParent(stc1);
                          fd1.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                          "label",
                          java.lang.String.class,
                          "type"));
                          fd1.setAlign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                          "center",
                          java.lang.String.class,
                          "align"));
                          // Centered label showing the no-WSDL-dependency message.
                          fd1.setValue(Constants.TEXT_REFS_NO_WSDL_DEP);
                             __currentTag = fd1;

                          __result6 = fd1.doStartTag();
                          if (fd1.doEndTag() == Tag.SKIP_PAGE) {
                            __currentTag = null;
                            _releaseTags(pageContext, fd1);
                            return;
                          }
                          __currentTag = fd1.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, fd1);
                          fd1.release();
                          // end fd1
                        }

byteWriter.write(block32Bytes, block32);

                          } while (stc1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        } finally {
                        if (__result5 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            byteWriter = (ByteWriter) out;
                        }
                      }
                    }
                    if (stc1.doEndTag() == Tag.SKIP_PAGE) {
                      __currentTag = null;
                      _releaseTags(pageContext, stc1);
                      return;
                    }
                    __currentTag = stc1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc1);
                    stc1.release();
                    // end stc1
                    }

byteWriter.write(block31Bytes, block31);

                      } while (simpleTableRow.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result4 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (simpleTableRow.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, simpleTableRow);
                  return;
                }
                __currentTag = simpleTableRow.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTableRow);
                simpleTableRow.release();
                // end simpleTableRow
                }

byteWriter.write(block0Bytes, block0);
 } 
// Whitespace ending the table body, reached on both the data and the empty path.
byteWriter.write(block41Bytes, block41);

            } while (simpleTable.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          } finally {
          if (__result3 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
          }
        }
      }
      // End tag of the import table; the form and task layout stay open.
      if (simpleTable.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, simpleTable);
        return;
      }
      __currentTag = simpleTable.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTable);
      simpleTable.release();
      // end simpleTable
    }

byteWriter.write(block41Bytes, block41);
// Writes a newrow spacer between tables. True from the helper means the spacer ended the page, so
// rendering stops.
if (renderTag15(request, response, pageContext, __currentTag, form_twoLevelsUp)) {
return;
}

// HTML comment marking the schema table.
byteWriter.write(block42Bytes, block42);

    {
      // declare/init parent tag
      SimpleTable simpleTable = null;
      int __result16 = Tag.SKIP_BODY;

      // begin simpleTable
      if (simpleTable == null) {
        // Second table: schema references, each with its location and an editable field with a
        // Browse button.
        simpleTable = new SimpleTable();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTable);
      }
      simpleTable.setPageContext(pageContext);
      simpleTable.setParent(form_twoLevelsUp);
      simpleTable.setHeaders(UIHelper.getSchemaMappingHeaders());
         __currentTag = simpleTable;

      __result16 = simpleTable.doStartTag();
      if (__result16 != Tag.SKIP_BODY) {
        try {
          if (__result16 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            simpleTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            simpleTable.doInitBody();
          }
          do {

byteWriter.write(block0Bytes, block0);
 // The branch tests the size of the schema ref array, while the rows come from the list that
 // UIHelper.getSchemaDependencies returns.
 if (dependencies.sizeOfSchemaRefArray() != 0) {
                        // initialize iteration variables
int index = 0;
// The list is built from the stored dependencies once per table body pass, and index restarts at 0
// each time.
List<String> includes = UIHelper.getSchemaDependencies(dependencies);

                        // iterate over object
                        for (String location : includes)
                        {
                            // For row 1 the field name is "schemadep[1]" and the id before
                            // rewriting is "bid_schema_1".
                            final String name = "schemadep" + '[' + index + ']';

                            // field name and html id for the browser
                            final String id = "bid_schema_" + index;
                            // The id passes through Utils.rewriteName with the page context. The
                            // result is both the text field's HTML id and the target given to the
                            // browser URL, so browser and field share one identifier.
                            final String htmlId = Utils.rewriteName(pageContext, id);

byteWriter.write(block32Bytes, block32);

            {
              // declare/init parent tag
              SimpleTableRow simpleTableRow = null;
              int __result20 = Tag.SKIP_BODY;

              // begin simpleTableRow
              if (simpleTableRow == null) {
                simpleTableRow = new SimpleTableRow();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTableRow);
              }
              simpleTableRow.setPageContext(pageContext);
              simpleTableRow.setParent(simpleTable);
                 __currentTag = simpleTableRow;

              __result20 = simpleTableRow.doStartTag();
              if (__result20 != Tag.SKIP_BODY) {
                try {
                  if (__result20 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    byteWriter = (ByteWriter)out;
                    simpleTableRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    simpleTableRow.doInitBody();
                  }
                  do {

byteWriter.write(block34Bytes, block34);

                {
                  // declare/init parent tag
                  SimpleTableCell stc4a = null;
                  int __result21 = Tag.SKIP_BODY;

                  // begin stc4a
                  if (stc4a == null) {
                    stc4a = new SimpleTableCell();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc4a);
                  }
                  stc4a.setPageContext(pageContext);
                  stc4a.setParent(simpleTableRow);
                  stc4a.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                  "50%",
                  java.lang.String.class,
                  "width"));
                     __currentTag = stc4a;

                  __result21 = stc4a.doStartTag();
                  if (__result21 != Tag.SKIP_BODY) {
                    try {
                      if (__result21 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        stc4a.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        stc4a.doInitBody();
                      }
                      do {

byteWriter.write(block35Bytes, block35);

                    {
                      // declare/init tag
                      Element formData = null;
                      int __result22 = Tag.SKIP_BODY;

                      // begin formData
                      if (formData == null) {
                        formData = new Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formData);
                      }
                      formData.setPageContext(pageContext);
                      formData.setParent(stc4a);
                      formData.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "label",
                      java.lang.String.class,
                      "type"));
                      // The location label uses the list entry for this row, not a form value.
                      formData.setValue(location);
                         __currentTag = formData;

                      __result22 = formData.doStartTag();
                      if (formData.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, formData);
                        return;
                      }
                      __currentTag = formData.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formData);
                      formData.release();
                      // end formData
                    }

byteWriter.write(block33Bytes, block33);

                      } while (stc4a.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result21 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (stc4a.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, stc4a);
                  return;
                }
                __currentTag = stc4a.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc4a);
                stc4a.release();
                // end stc4a
                }

byteWriter.write(block36Bytes, block36);

                {
                  // declare/init parent tag
                  SimpleTableCell stc4b = null;
                  int __result23 = Tag.SKIP_BODY;

                  // begin stc4b
                  if (stc4b == null) {
                    stc4b = new SimpleTableCell();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc4b);
                  }
                  stc4b.setPageContext(pageContext);
                  stc4b.setParent(simpleTableRow);
                  stc4b.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                  "50%",
                  java.lang.String.class,
                  "width"));
                     __currentTag = stc4b;

                  __result23 = stc4b.doStartTag();
                  if (__result23 != Tag.SKIP_BODY) {
                    try {
                      if (__result23 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        stc4b.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        stc4b.doInitBody();
                      }
                      do {

byteWriter.write(block37Bytes, block37);

                    {
                      // declare/init tag
                      Element formData = null;
                      int __result24 = Tag.SKIP_BODY;

                      // begin formData
                      if (formData == null) {
                        formData = new Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formData);
                      }
                      formData.setPageContext(pageContext);
                      formData.setParent(stc4b);
                      formData.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "textbox",
                      java.lang.String.class,
                      "type"));
                      formData.setName(name);
                      // The value is the form's schemadep entry at this index; the same value goes
                      // below to getBrowserUrl as the current value.
                      formData.setValue(form.getSchemadep(index));
                      formData.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("40")).intValue());
                      formData.setHtmlId(htmlId);
                         __currentTag = formData;

                      __result24 = formData.doStartTag();
                      if (formData.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, formData);
                        return;
                      }
                      __currentTag = formData.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formData);
                      formData.release();
                      // end formData
                    }

byteWriter.write(block35Bytes, block35);

// build the url for opening the browser
							String[] names = new String[] {"preFilteredRefs"};
							// The schema browser is opened with preFilteredRefs=true.
							// getBrowserUrl also gets the page and portlet names, the HTML id, the
							// form name and the current field value.
							String[] values = new String[] {Boolean.TRUE.toString()};
							String url = com.bea.alsb.console.services.UIHelper.getBrowserUrl(
										pageContext
										, "ResourceConf_Schema_SchemaBrowser"
										, "SchemaBrowserPortlet"
										, htmlId
										, names
										, values
										, formName
										, form.getSchemadep(index));

byteWriter.write(block35Bytes, block35);

                    {
                      // declare/init tag
                      ActionButton ab = null;
                      int __result25 = Tag.SKIP_BODY;

                      // begin ab
                      if (ab == null) {
                        ab = new ActionButton();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ab);
                      }
                      ab.setPageContext(pageContext);
                      ab.setParent(stc4b);
                      ab.setLabel(com.bea.alsb.console.common.messages.Text.BROWSE);
                      // The button action is the finished URL string, unlike the import rows,
                      // whose action is a script call.
                      ab.setAction(url);
                         __currentTag = ab;

                      __result25 = ab.doStartTag();
                      if (ab.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, ab);
                        return;
                      }
                      __currentTag = ab.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ab);
                      ab.release();
                      // end ab
                    }

byteWriter.write(block38Bytes, block38);

                      } while (stc4b.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result23 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (stc4b.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, stc4b);
                  return;
                }
                __currentTag = stc4b.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc4b);
                stc4b.release();
                // end stc4b
                }

byteWriter.write(block40Bytes, block40);

                      } while (simpleTableRow.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result20 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (simpleTableRow.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, simpleTableRow);
                  return;
                }
                __currentTag = simpleTableRow.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTableRow);
                simpleTableRow.release();
                // end simpleTableRow
            }

byteWriter.write(block0Bytes, block0);
// The counter advances only after the row closes, keeping the field names and form getters in
// step.
index++; 
                        } // end for loop
                    } else { 
// No schema references: one spanning row with a message.
byteWriter.write(block31Bytes, block31);

                {
                  // declare/init parent tag
                  SimpleTableRow simpleTableRow = null;
                  int __result17 = Tag.SKIP_BODY;

                  // begin simpleTableRow
                  if (simpleTableRow == null) {
                    simpleTableRow = new SimpleTableRow();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTableRow);
                  }
                  simpleTableRow.setPageContext(pageContext);
                  simpleTableRow.setParent(simpleTable);
                     __currentTag = simpleTableRow;

                  __result17 = simpleTableRow.doStartTag();
                  if (__result17 != Tag.SKIP_BODY) {
                    try {
                      if (__result17 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        simpleTableRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        simpleTableRow.doInitBody();
                      }
                      do {

byteWriter.write(block32Bytes, block32);

                    {
                      // declare/init parent tag
                      SimpleTableCell stc1 = null;
                      int __result18 = Tag.SKIP_BODY;

                      // begin stc1
                      if (stc1 == null) {
                        stc1 = new SimpleTableCell();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc1);
                      }
                      stc1.setPageContext(pageContext);
                      stc1.setParent(simpleTableRow);
                      stc1.setColspan(Integer.valueOf(weblogic.utils.StringUtils.valueOf("3")).intValue());
                         __currentTag = stc1;

                      __result18 = stc1.doStartTag();
                      if (__result18 != Tag.SKIP_BODY) {
                        try {
                          if (__result18 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            byteWriter = (ByteWriter)out;
                            stc1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            stc1.doInitBody();
                          }
                          do {

byteWriter.write(block33Bytes, block33);

                        {
                          // declare/init tag
                          Element fd1 = null;
                          int __result19 = Tag.SKIP_BODY;

                          // begin fd1
                          if (fd1 == null) {
                            fd1 = new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, fd1);
                          }
                          fd1.setPageContext(pageContext);
                          fd1.setParent(stc1);
                          fd1.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                          "label",
                          java.lang.String.class,
                          "type"));
                          fd1.setAlign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                          "center",
                          java.lang.String.class,
                          "align"));
                          // Centered label showing the no-schema-dependency message.
                          fd1.setValue(Constants.TEXT_REFS_NO_SCHEMA_DEP);
                             __currentTag = fd1;

                          __result19 = fd1.doStartTag();
                          if (fd1.doEndTag() == Tag.SKIP_PAGE) {
                            __currentTag = null;
                            _releaseTags(pageContext, fd1);
                            return;
                          }
                          __currentTag = fd1.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, fd1);
                          fd1.release();
                          // end fd1
                        }

byteWriter.write(block32Bytes, block32);

                          } while (stc1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        } finally {
                        if (__result18 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            byteWriter = (ByteWriter) out;
                        }
                      }
                    }
                    if (stc1.doEndTag() == Tag.SKIP_PAGE) {
                      __currentTag = null;
                      _releaseTags(pageContext, stc1);
                      return;
                    }
                    __currentTag = stc1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc1);
                    stc1.release();
                    // end stc1
                    }

byteWriter.write(block31Bytes, block31);

                      } while (simpleTableRow.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result17 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (simpleTableRow.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, simpleTableRow);
                  return;
                }
                __currentTag = simpleTableRow.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTableRow);
                simpleTableRow.release();
                // end simpleTableRow
                }

byteWriter.write(block0Bytes, block0);
 } 
byteWriter.write(block41Bytes, block41);

            } while (simpleTable.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          } finally {
          if (__result16 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
          }
        }
      }
      if (simpleTable.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, simpleTable);
        return;
      }
      __currentTag = simpleTable.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTable);
      simpleTable.release();
      // end simpleTable
    }

byteWriter.write(block41Bytes, block41);
// Spacer after the schema table, rendered under the form tag; true ends the page.
if (renderTag26(request, response, pageContext, __currentTag, form_twoLevelsUp)) {
return;
}

byteWriter.write(block43Bytes, block43);

    {
      // declare/init parent tag
      SimpleTable simpleTable = null;
      int __result27 = Tag.SKIP_BODY;

      // begin simpleTable
      if (simpleTable == null) {
        // Third table: explicit policy references, one row per policy ref with its URI and an
        // editable policydep field.
        simpleTable = new SimpleTable();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTable);
      }
      simpleTable.setPageContext(pageContext);
      simpleTable.setParent(form_twoLevelsUp);
      simpleTable.setHeaders(UIHelper.getExplicitWsPolicyMappingHeaders());
         __currentTag = simpleTable;

      __result27 = simpleTable.doStartTag();
      if (__result27 != Tag.SKIP_BODY) {
        try {
          if (__result27 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            simpleTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            simpleTable.doInitBody();
          }
          do {

byteWriter.write(block0Bytes, block0);
 // The branch and the rows both use the policy ref array, so the row count equals the tested size.
 if (dependencies.sizeOfPolicyRefArray() != 0) {
                        // initialize iteration variables
int index = 0;

                        // iterate over object
                        final WsdlPolicyRefType[] wsdlPolicy = dependencies.getPolicyRefArray();
                        // Rows follow the array order, and index counts them from 0.
                        for (final WsdlPolicyRefType policyType : wsdlPolicy)
                        {
                            // Row 0 uses field "policydep[0]" and id "bid_policy_0" before
                            // rewriting; onSelectPolicy strips its printed prefix to recover the
                            // index from the browser's id.
                            final String name = "policydep" + '[' + index + ']';

                            // field name and html id for the browser
                            final String id = "bid_policy_" + index;
                            // Rewritten the same way as the schema ids, giving the text field's
                            // HTML id and the browser target.
                            final String htmlId = Utils.rewriteName(pageContext, id);

byteWriter.write(block32Bytes, block32);

            {
              // declare/init parent tag
              SimpleTableRow simpleTableRow = null;
              int __result31 = Tag.SKIP_BODY;

              // begin simpleTableRow
              if (simpleTableRow == null) {
                simpleTableRow = new SimpleTableRow();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTableRow);
              }
              simpleTableRow.setPageContext(pageContext);
              simpleTableRow.setParent(simpleTable);
                 __currentTag = simpleTableRow;

              __result31 = simpleTableRow.doStartTag();
              if (__result31 != Tag.SKIP_BODY) {
                try {
                  if (__result31 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    byteWriter = (ByteWriter)out;
                    simpleTableRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    simpleTableRow.doInitBody();
                  }
                  do {

byteWriter.write(block34Bytes, block34);

                {
                  // declare/init parent tag
                  SimpleTableCell stc4a = null;
                  int __result32 = Tag.SKIP_BODY;

                  // begin stc4a
                  if (stc4a == null) {
                    stc4a = new SimpleTableCell();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc4a);
                  }
                  stc4a.setPageContext(pageContext);
                  stc4a.setParent(simpleTableRow);
                  stc4a.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                  "50%",
                  java.lang.String.class,
                  "width"));
                     __currentTag = stc4a;

                  __result32 = stc4a.doStartTag();
                  if (__result32 != Tag.SKIP_BODY) {
                    try {
                      if (__result32 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        stc4a.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        stc4a.doInitBody();
                      }
                      do {

byteWriter.write(block35Bytes, block35);

                    {
                      // declare/init tag
                      Element formData = null;
                      int __result33 = Tag.SKIP_BODY;

                      // begin formData
                      if (formData == null) {
                        formData = new Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formData);
                      }
                      formData.setPageContext(pageContext);
                      formData.setParent(stc4a);
                      formData.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "label",
                      java.lang.String.class,
                      "type"));
                      // The URI label comes from the stored policy ref, not from the form.
                      formData.setValue(policyType.getUri());
                         __currentTag = formData;

                      __result33 = formData.doStartTag();
                      if (formData.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, formData);
                        return;
                      }
                      __currentTag = formData.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formData);
                      formData.release();
                      // end formData
                    }

byteWriter.write(block33Bytes, block33);

                      } while (stc4a.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result32 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (stc4a.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, stc4a);
                  return;
                }
                __currentTag = stc4a.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc4a);
                stc4a.release();
                // end stc4a
                }

byteWriter.write(block36Bytes, block36);

                {
                  // declare/init parent tag
                  SimpleTableCell stc4b = null;
                  int __result34 = Tag.SKIP_BODY;

                  // begin stc4b
                  if (stc4b == null) {
                    stc4b = new SimpleTableCell();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc4b);
                  }
                  stc4b.setPageContext(pageContext);
                  stc4b.setParent(simpleTableRow);
                  stc4b.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                  "50%",
                  java.lang.String.class,
                  "width"));
                     __currentTag = stc4b;

                  __result34 = stc4b.doStartTag();
                  if (__result34 != Tag.SKIP_BODY) {
                    try {
                      if (__result34 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        stc4b.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        stc4b.doInitBody();
                      }
                      do {

byteWriter.write(block37Bytes, block37);

                    {
                      // declare/init tag
                      Element formData = null;
                      int __result35 = Tag.SKIP_BODY;

                      // begin formData
                      if (formData == null) {
                        formData = new Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formData);
                      }
                      formData.setPageContext(pageContext);
                      formData.setParent(stc4b);
                      formData.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "textbox",
                      java.lang.String.class,
                      "type"));
                      formData.setName(name);
                      // The editable field shows the form's policydep value at this index, which
                      // is also passed to the browser below.
                      formData.setValue(form.getPolicydep(index));
                      formData.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("40")).intValue());
                      formData.setHtmlId(htmlId);
                         __currentTag = formData;

                      __result35 = formData.doStartTag();
                      if (formData.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, formData);
                        return;
                      }
                      __currentTag = formData.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formData);
                      formData.release();
                      // end formData
                    }

byteWriter.write(block35Bytes, block35);

							// build the url for opening the browser
                            String[] names = new String[] {
                                "enablePredefinedPoliciesTab",
                                "srviewall" 
                            };
                            // The policy browser opens with the predefined-policies tab disabled
                            // and the srviewall parameter set to the value "srviewall".
                            String[] values = new String[] {
                                Boolean.FALSE.toString(),
                                "srviewall"
                            };

                            // Built the same way as the schema browser URL but for the
                            // PolicyBrowser page and portlet.
                            String policyUrl = com.bea.alsb.console.services.UIHelper.getBrowserUrl(
                                pageContext
                                , "PolicyBrowser"
                                , "PolicyBrowserPortlet"
                                , htmlId
                                , names
                                , values
                                , formName
                                , form.getPolicydep(index));

byteWriter.write(block35Bytes, block35);

                    {
                      // declare/init tag
                      ActionButton ab = null;
                      int __result36 = Tag.SKIP_BODY;

                      // begin ab
                      if (ab == null) {
                        ab = new ActionButton();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, ab);
                      }
                      ab.setPageContext(pageContext);
                      ab.setParent(stc4b);
                      ab.setLabel(com.bea.alsb.console.common.messages.Text.BROWSE);
                      // The Browse button's action is the policy browser URL.
                      ab.setAction(policyUrl);
                         __currentTag = ab;

                      __result36 = ab.doStartTag();
                      if (ab.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, ab);
                        return;
                      }
                      __currentTag = ab.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, ab);
                      ab.release();
                      // end ab
                    }

byteWriter.write(block38Bytes, block38);

                      } while (stc4b.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result34 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (stc4b.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, stc4b);
                  return;
                }
                __currentTag = stc4b.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc4b);
                stc4b.release();
                // end stc4b
                }

byteWriter.write(block40Bytes, block40);

                      } while (simpleTableRow.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result31 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (simpleTableRow.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, simpleTableRow);
                  return;
                }
                __currentTag = simpleTableRow.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTableRow);
                simpleTableRow.release();
                // end simpleTableRow
            }

byteWriter.write(block0Bytes, block0);
// The counter moves on only after the row closes.
index++; 
                        } // end for loop
                    } else { 
// No explicit policy references: one spanning row with a message.
byteWriter.write(block31Bytes, block31);

                {
                  // declare/init parent tag
                  SimpleTableRow simpleTableRow = null;
                  int __result28 = Tag.SKIP_BODY;

                  // begin simpleTableRow
                  if (simpleTableRow == null) {
                    simpleTableRow = new SimpleTableRow();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTableRow);
                  }
                  simpleTableRow.setPageContext(pageContext);
                  simpleTableRow.setParent(simpleTable);
                     __currentTag = simpleTableRow;

                  __result28 = simpleTableRow.doStartTag();
                  if (__result28 != Tag.SKIP_BODY) {
                    try {
                      if (__result28 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        simpleTableRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        simpleTableRow.doInitBody();
                      }
                      do {

byteWriter.write(block32Bytes, block32);

                    {
                      // declare/init parent tag
                      SimpleTableCell stc1 = null;
                      int __result29 = Tag.SKIP_BODY;

                      // begin stc1
                      if (stc1 == null) {
                        stc1 = new SimpleTableCell();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc1);
                      }
                      stc1.setPageContext(pageContext);
                      stc1.setParent(simpleTableRow);
                      stc1.setColspan(Integer.valueOf(weblogic.utils.StringUtils.valueOf("3")).intValue());
                         __currentTag = stc1;

                      __result29 = stc1.doStartTag();
                      if (__result29 != Tag.SKIP_BODY) {
                        try {
                          if (__result29 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            byteWriter = (ByteWriter)out;
                            stc1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            stc1.doInitBody();
                          }
                          do {

byteWriter.write(block33Bytes, block33);

                        {
                          // declare/init tag
                          Element fd1 = null;
                          int __result30 = Tag.SKIP_BODY;

                          // begin fd1
                          if (fd1 == null) {
                            fd1 = new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, fd1);
                          }
                          fd1.setPageContext(pageContext);
                          fd1.setParent(stc1);
                          fd1.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                          "label",
                          java.lang.String.class,
                          "type"));
                          fd1.setAlign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                          "center",
                          java.lang.String.class,
                          "align"));
                          // Centered label showing the no-policy-dependency message.
                          fd1.setValue(Constants.TEXT_REFS_NO_POLICY_DEP);
                             __currentTag = fd1;

                          __result30 = fd1.doStartTag();
                          if (fd1.doEndTag() == Tag.SKIP_PAGE) {
                            __currentTag = null;
                            _releaseTags(pageContext, fd1);
                            return;
                          }
                          __currentTag = fd1.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, fd1);
                          fd1.release();
                          // end fd1
                        }

byteWriter.write(block32Bytes, block32);

                          } while (stc1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        } finally {
                        if (__result29 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            byteWriter = (ByteWriter) out;
                        }
                      }
                    }
                    if (stc1.doEndTag() == Tag.SKIP_PAGE) {
                      __currentTag = null;
                      _releaseTags(pageContext, stc1);
                      return;
                    }
                    __currentTag = stc1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc1);
                    stc1.release();
                    // end stc1
                    }

byteWriter.write(block31Bytes, block31);

                      } while (simpleTableRow.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result28 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (simpleTableRow.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, simpleTableRow);
                  return;
                }
                __currentTag = simpleTableRow.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTableRow);
                simpleTableRow.release();
                // end simpleTableRow
                }

byteWriter.write(block0Bytes, block0);
 } 
byteWriter.write(block41Bytes, block41);

            } while (simpleTable.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          } finally {
          if (__result27 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
          }
        }
      }
      if (simpleTable.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, simpleTable);
        return;
      }
      __currentTag = simpleTable.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTable);
      simpleTable.release();
      // end simpleTable
    }

byteWriter.write(block41Bytes, block41);
// Spacer after the explicit policy table; true ends the page.
if (renderTag37(request, response, pageContext, __currentTag, form_twoLevelsUp)) {
return;
}

byteWriter.write(block44Bytes, block44);

    {
      // declare/init parent tag
      SimpleTable simpleTable = null;
      int __result38 = Tag.SKIP_BODY;

      // begin simpleTable
      if (simpleTable == null) {
        // Fourth table: implicit policy references, shown as labels only.
        simpleTable = new SimpleTable();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTable);
      }
      simpleTable.setPageContext(pageContext);
      simpleTable.setParent(form_twoLevelsUp);
      // The headers come from UIHelper for the implicit policy columns, the policy id and the
      // reference.
      simpleTable.setHeaders(UIHelper.getImplicitWsPolicyMappingHeaders());
         __currentTag = simpleTable;

      __result38 = simpleTable.doStartTag();
      if (__result38 != Tag.SKIP_BODY) {
        try {
          if (__result38 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            simpleTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            simpleTable.doInitBody();
          }
          do {

byteWriter.write(block0Bytes, block0);
 // No index is kept here, because these rows have no named fields or Browse buttons.
 if (dependencies.sizeOfPolicyIdRefArray() != 0) {
                        // iterate over object
                        for (final WsdlPolicyIdRefType r : dependencies.getPolicyIdRefArray())
                                {

// Each implicit policy id ref gets its own row with two cells.
byteWriter.write(block32Bytes, block32);

            {
              // declare/init parent tag
              SimpleTableRow simpleTableRow = null;
              int __result42 = Tag.SKIP_BODY;

              // begin simpleTableRow
              if (simpleTableRow == null) {
                simpleTableRow = new SimpleTableRow();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTableRow);
              }
              simpleTableRow.setPageContext(pageContext);
              simpleTableRow.setParent(simpleTable);
                 __currentTag = simpleTableRow;

              __result42 = simpleTableRow.doStartTag();
              if (__result42 != Tag.SKIP_BODY) {
                try {
                  if (__result42 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    byteWriter = (ByteWriter)out;
                    simpleTableRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    simpleTableRow.doInitBody();
                  }
                  do {

byteWriter.write(block45Bytes, block45);

                {
                  // declare/init parent tag
                  SimpleTableCell stc4a = null;
                  int __result43 = Tag.SKIP_BODY;

                  // begin stc4a
                  if (stc4a == null) {
                    stc4a = new SimpleTableCell();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc4a);
                  }
                  stc4a.setPageContext(pageContext);
                  stc4a.setParent(simpleTableRow);
                  stc4a.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                  "50%",
                  java.lang.String.class,
                  "width"));
                     __currentTag = stc4a;

                  __result43 = stc4a.doStartTag();
                  if (__result43 != Tag.SKIP_BODY) {
                    try {
                      if (__result43 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        stc4a.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        stc4a.doInitBody();
                      }
                      do {

byteWriter.write(block35Bytes, block35);

                    {
                      // declare/init tag
                      Element formData = null;
                      int __result44 = Tag.SKIP_BODY;

                      // begin formData
                      if (formData == null) {
                        formData = new Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formData);
                      }
                      formData.setPageContext(pageContext);
                      formData.setParent(stc4a);
                      formData.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "label",
                      java.lang.String.class,
                      "type"));
                      // Policy id column: a label built from the stored id.
                      formData.setValue(r.getPolicyId());
                         __currentTag = formData;

                      __result44 = formData.doStartTag();
                      if (formData.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, formData);
                        return;
                      }
                      __currentTag = formData.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formData);
                      formData.release();
                      // end formData
                    }

byteWriter.write(block33Bytes, block33);

                      } while (stc4a.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result43 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (stc4a.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, stc4a);
                  return;
                }
                __currentTag = stc4a.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc4a);
                stc4a.release();
                // end stc4a
                }

byteWriter.write(block46Bytes, block46);

                {
                  // declare/init parent tag
                  SimpleTableCell stc4b = null;
                  int __result45 = Tag.SKIP_BODY;

                  // begin stc4b
                  if (stc4b == null) {
                    stc4b = new SimpleTableCell();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc4b);
                  }
                  stc4b.setPageContext(pageContext);
                  stc4b.setParent(simpleTableRow);
                  stc4b.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                  "50%",
                  java.lang.String.class,
                  "width"));
                     __currentTag = stc4b;

                  __result45 = stc4b.doStartTag();
                  if (__result45 != Tag.SKIP_BODY) {
                    try {
                      if (__result45 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        stc4b.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        stc4b.doInitBody();
                      }
                      do {

byteWriter.write(block35Bytes, block35);

                    {
                      // declare/init tag
                      Element formData = null;
                      int __result46 = Tag.SKIP_BODY;

                      // begin formData
                      if (formData == null) {
                        formData = new Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formData);
                      }
                      formData.setPageContext(pageContext);
                      formData.setParent(stc4b);
                      formData.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                      "label",
                      java.lang.String.class,
                      "type"));
                      // The reference is a label as well; size 40 is set on it as on the text
                      // fields.
                      formData.setValue(r.getRef());
                      formData.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("40")).intValue());
                         __currentTag = formData;

                      __result46 = formData.doStartTag();
                      if (formData.doEndTag() == Tag.SKIP_PAGE) {
                        __currentTag = null;
                        _releaseTags(pageContext, formData);
                        return;
                      }
                      __currentTag = formData.getParent();
                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formData);
                      formData.release();
                      // end formData
                    }

byteWriter.write(block33Bytes, block33);

                      } while (stc4b.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result45 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (stc4b.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, stc4b);
                  return;
                }
                __currentTag = stc4b.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc4b);
                stc4b.release();
                // end stc4b
                }

byteWriter.write(block40Bytes, block40);

                      } while (simpleTableRow.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result42 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (simpleTableRow.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, simpleTableRow);
                  return;
                }
                __currentTag = simpleTableRow.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTableRow);
                simpleTableRow.release();
                // end simpleTableRow
            }

// Unlike the other three tables, there is no counter to advance here.
byteWriter.write(block0Bytes, block0);
                        } // end for loop
                      } else { 
// No implicit policy references: one spanning row with a message.
byteWriter.write(block31Bytes, block31);

                {
                  // declare/init parent tag
                  SimpleTableRow simpleTableRow = null;
                  int __result39 = Tag.SKIP_BODY;

                  // begin simpleTableRow
                  if (simpleTableRow == null) {
                    simpleTableRow = new SimpleTableRow();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTableRow);
                  }
                  simpleTableRow.setPageContext(pageContext);
                  simpleTableRow.setParent(simpleTable);
                     __currentTag = simpleTableRow;

                  __result39 = simpleTableRow.doStartTag();
                  if (__result39 != Tag.SKIP_BODY) {
                    try {
                      if (__result39 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        simpleTableRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        simpleTableRow.doInitBody();
                      }
                      do {

byteWriter.write(block32Bytes, block32);

                    {
                      // declare/init parent tag
                      SimpleTableCell stc1 = null;
                      int __result40 = Tag.SKIP_BODY;

                      // begin stc1
                      if (stc1 == null) {
                        stc1 = new SimpleTableCell();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stc1);
                      }
                      stc1.setPageContext(pageContext);
                      stc1.setParent(simpleTableRow);
                      stc1.setColspan(Integer.valueOf(weblogic.utils.StringUtils.valueOf("3")).intValue());
                         __currentTag = stc1;

                      __result40 = stc1.doStartTag();
                      if (__result40 != Tag.SKIP_BODY) {
                        try {
                          if (__result40 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            byteWriter = (ByteWriter)out;
                            stc1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            stc1.doInitBody();
                          }
                          do {

byteWriter.write(block33Bytes, block33);

                        {
                          // declare/init tag
                          Element fd1 = null;
                          int __result41 = Tag.SKIP_BODY;

                          // begin fd1
                          if (fd1 == null) {
                            fd1 = new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, fd1);
                          }
                          fd1.setPageContext(pageContext);
                          fd1.setParent(stc1);
                          fd1.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                          "label",
                          java.lang.String.class,
                          "type"));
                          fd1.setAlign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                          "center",
                          java.lang.String.class,
                          "align"));
                          // Centered label showing the no-implicit-policy message.
                          fd1.setValue(Constants.TEXT_REFS_NO_IMPLICIT_POLICY_DEP);
                             __currentTag = fd1;

                          __result41 = fd1.doStartTag();
                          if (fd1.doEndTag() == Tag.SKIP_PAGE) {
                            __currentTag = null;
                            _releaseTags(pageContext, fd1);
                            return;
                          }
                          __currentTag = fd1.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, fd1);
                          fd1.release();
                          // end fd1
                        }

byteWriter.write(block32Bytes, block32);

                          } while (stc1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        } finally {
                        if (__result40 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            byteWriter = (ByteWriter) out;
                        }
                      }
                    }
                    if (stc1.doEndTag() == Tag.SKIP_PAGE) {
                      __currentTag = null;
                      _releaseTags(pageContext, stc1);
                      return;
                    }
                    __currentTag = stc1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stc1);
                    stc1.release();
                    // end stc1
                    }

byteWriter.write(block31Bytes, block31);

                      } while (simpleTableRow.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                    if (__result39 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                  }
                }
                if (simpleTableRow.doEndTag() == Tag.SKIP_PAGE) {
                  __currentTag = null;
                  _releaseTags(pageContext, simpleTableRow);
                  return;
                }
                __currentTag = simpleTableRow.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTableRow);
                simpleTableRow.release();
                // end simpleTableRow
                }

byteWriter.write(block0Bytes, block0);
 } 
byteWriter.write(block41Bytes, block41);

            } while (simpleTable.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          } finally {
          if (__result38 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
          }
        }
      }
      if (simpleTable.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, simpleTable);
        return;
      }
      __currentTag = simpleTable.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTable);
      simpleTable.release();
      // end simpleTable
    }

byteWriter.write(block41Bytes, block41);
// Spacer after the last table; true ends the page.
if (renderTag47(request, response, pageContext, __currentTag, form_twoLevelsUp)) {
return;
}

// HTML comment marking the command buttons.
byteWriter.write(block47Bytes, block47);

    {
      // declare/init parent tag
      Element bottomButtons = null;
      int __result48 = Tag.SKIP_BODY;

      // begin bottomButtons
      if (bottomButtons == null) {
        // An Element of type "include" groups the bottom controls: Save, a type "null" element, a
        // separator, another type "null" element, and Cancel.
        bottomButtons = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, bottomButtons);
      }
      bottomButtons.setPageContext(pageContext);
      bottomButtons.setParent(form_twoLevelsUp);
      bottomButtons.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
      "include",
      java.lang.String.class,
      "type"));
         __currentTag = bottomButtons;

      __result48 = bottomButtons.doStartTag();
      if (__result48 != Tag.SKIP_BODY) {
        try {
          if (__result48 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            bottomButtons.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            bottomButtons.doInitBody();
          }
          do {

byteWriter.write(block48Bytes, block48);

        {
          // declare/init tag
          SubmitButton save = null;
          int __result49 = Tag.SKIP_BODY;

          // begin save
          if (save == null) {
            save = new SubmitButton();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, save);
          }
          save.setPageContext(pageContext);
          save.setParent(bottomButtons);
          // Save submits formName under the button name "next", with its label from Text.SAVE.
          save.setForm(formName);
          save.setLabel(com.bea.alsb.console.common.messages.Text.SAVE);
          save.setName("next");
             __currentTag = save;

          __result49 = save.doStartTag();
          if (save.doEndTag() == Tag.SKIP_PAGE) {
            __currentTag = null;
            _releaseTags(pageContext, save);
            return;
          }
          __currentTag = save.getParent();
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, save);
          save.release();
          // end save
        }

byteWriter.write(block48Bytes, block48);
// The first type "null" element, between Save and the separator; true ends the page.
if (renderTag50(request, response, pageContext, __currentTag, bottomButtons)) {
return;
}

byteWriter.write(block49Bytes, block49);

        {
          // declare/init tag
          Element sep = null;
          int __result51 = Tag.SKIP_BODY;

          // begin sep
          if (sep == null) {
            sep = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, sep);
          }
          sep.setPageContext(pageContext);
          sep.setParent(bottomButtons);
          sep.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
          "icon",
          java.lang.String.class,
          "type"));
          // Separator drawn as an icon-type Element using the wizard separator icon.
          sep.setIcon(Icon.ICON_WIZ_SEP);
             __currentTag = sep;

          __result51 = sep.doStartTag();
          if (sep.doEndTag() == Tag.SKIP_PAGE) {
            __currentTag = null;
            _releaseTags(pageContext, sep);
            return;
          }
          __currentTag = sep.getParent();
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, sep);
          sep.release();
          // end sep
        }

byteWriter.write(block49Bytes, block49);
// The second type "null" element, between the separator and Cancel; true ends the page.
if (renderTag52(request, response, pageContext, __currentTag, bottomButtons)) {
return;
}

byteWriter.write(block48Bytes, block48);

        {
          // declare/init tag
          SubmitButton cancel = null;
          int __result53 = Tag.SKIP_BODY;

          // begin cancel
          if (cancel == null) {
            cancel = new SubmitButton();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, cancel);
          }
          cancel.setPageContext(pageContext);
          cancel.setParent(bottomButtons);
          // Cancel submits the same form under the button name "cancel", with its label from
          // Text.CANCEL.
          cancel.setForm(formName);
          cancel.setLabel(com.bea.alsb.console.common.messages.Text.CANCEL);
          cancel.setName("cancel");
             __currentTag = cancel;

          __result53 = cancel.doStartTag();
          if (cancel.doEndTag() == Tag.SKIP_PAGE) {
            __currentTag = null;
            _releaseTags(pageContext, cancel);
            return;
          }
          __currentTag = cancel.getParent();
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, cancel);
          cancel.release();
          // end cancel
        }

byteWriter.write(block50Bytes, block50);

          } while (bottomButtons.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        } finally {
        if (__result48 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
      }
    }
    // End tag of the button group. SKIP_PAGE here stops the page before the hidden field is
    // written.
    if (bottomButtons.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, bottomButtons);
      return;
    }
    __currentTag = bottomButtons.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, bottomButtons);
    bottomButtons.release();
    // end bottomButtons
    }

// Whitespace between the button group and the hidden field, still inside the form body.
byteWriter.write(block50Bytes, block50);

    {
      // declare/init tag
      Element resname_twoLevelsUp = null;
      int __result54 = Tag.SKIP_BODY;

      // begin resname
      if (resname_twoLevelsUp == null) {
        // Hidden field "resourcename" holding the resource's full name, written inside the form so
        // it is posted with the rest of the fields.
        resname_twoLevelsUp = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, resname_twoLevelsUp);
      }
      resname_twoLevelsUp.setPageContext(pageContext);
      resname_twoLevelsUp.setParent(form_twoLevelsUp);
      resname_twoLevelsUp.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
      "hidden",
      java.lang.String.class,
      "type"));
      resname_twoLevelsUp.setName("resourcename");
      // Uses the resource object's full name again, the same value shown in the task title.
      resname_twoLevelsUp.setValue(resObj.getFullName());
         __currentTag = resname_twoLevelsUp;

      __result54 = resname_twoLevelsUp.doStartTag();
      if (resname_twoLevelsUp.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, resname_twoLevelsUp);
        return;
      }
      __currentTag = resname_twoLevelsUp.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, resname_twoLevelsUp);
      resname_twoLevelsUp.release();
      // end resname
    }

byteWriter.write(block51Bytes, block51);

          } while (form_twoLevelsUp.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        } finally {
        if (__result2 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
      }
    }
    // Form end tag; SKIP_PAGE here stops the page before the task layout closes.
    if (form_twoLevelsUp.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, form_twoLevelsUp);
      return;
    }
    __currentTag = form_twoLevelsUp.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, form_twoLevelsUp);
    form_twoLevelsUp.release();
    // end form
      }

byteWriter.write(block0Bytes, block0);

          } while (taskLayout.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        } finally {
        if (__result1 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
        }
      }
    }
    // Task layout end tag, the last nested tag before PageEnd.
    if (taskLayout.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, taskLayout);
      return;
    }
    __currentTag = taskLayout.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
    taskLayout.release();
    // end taskLayout
    }

byteWriter.write(block0Bytes, block0);
// PageEnd is rendered last as a top-level tag, matching PageStart at the top; true ends the page.
if (renderTag55(request, response, pageContext, __currentTag, null)) {
return;
}

// Trailing newline, written only when no tag ended the page.
byteWriter.write(block1Bytes, block1);
			} catch (Throwable throwable) {
				// A SkipPageException ends the page quietly: no bodies are popped, no tags are
				// released and no error page is shown.
				if (!((throwable) instanceof javax.servlet.jsp.SkipPageException)){
					// Any other throwable first unwinds every pushed body buffer, so error
					// handling writes through the page's own writer.
					while (out != null && out != __oldOut){
						out = pageContext.popBody();
					}
					// Releases tags from the innermost live one outward, using __currentTag as
					// last set before the failure.
					_releaseTags(pageContext, __currentTag);
					// Passes the throwable to the page context, which uses the error page named in
					// getPageContext.
					pageContext.handlePageException(throwable);
				}
			   }
	}
	/**
	 * Renders the spacer after the WSDL table as a newrow Element under the form tag. It reads the
	 * current writer from the page context, so any active body buffer receives the output. It
	 * returns true only after a SKIP_PAGE end has released the element; false tells the caller to
	 * continue.
	 */
	private boolean renderTag15(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, SimpleFormTag form_twoLevelsUp)
		throws Throwable {
		// This local copy of the active tag does not flow back. An exception thrown here reaches
		// the caller's catch, which releases from the caller's tag and not from this element.
		javax.servlet.jsp.tagext.JspTag __currentTag = activeTag;
		// getOut gives the innermost pushed writer, the same one the caller writes to at this
		// point.
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
    {
      // declare/init tag
      Element nlf0 = null;
      int __result15 = Tag.SKIP_BODY;

      // begin nlf0
      if (nlf0 == null) {
        nlf0 = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, nlf0);
      }
      nlf0.setPageContext(pageContext);
      // The element's parent is the form tag passed in, so it nests inside the form like the
      // tables.
      nlf0.setParent(form_twoLevelsUp);
      nlf0.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
      "newrow",
      java.lang.String.class,
      "type"));
      // Newrow type with an hspace of 20 is the whole configuration of this spacer.
      nlf0.setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")).intValue());
         __currentTag = nlf0;

      __result15 = nlf0.doStartTag();
      if (nlf0.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, nlf0);
        // True tells _jspService to return at once, leaving the rest of the page unwritten.
        return true;
      }
      __currentTag = nlf0.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, nlf0);
      nlf0.release();
      // end nlf0
    }
		// False means the spacer finished normally and the caller goes on with the next table.
		return false;
	}

	/**
	 * Same spacer as renderTag15, placed after the schema table under the same form tag, with the
	 * same true and false results.
	 */
	private boolean renderTag26(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, SimpleFormTag form_twoLevelsUp)
		throws Throwable {
		javax.servlet.jsp.tagext.JspTag __currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
    {
      // declare/init tag
      Element nlf1 = null;
      int __result26 = Tag.SKIP_BODY;

      // begin nlf1
      if (nlf1 == null) {
        nlf1 = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, nlf1);
      }
      nlf1.setPageContext(pageContext);
      nlf1.setParent(form_twoLevelsUp);
      nlf1.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
      "newrow",
      java.lang.String.class,
      "type"));
      nlf1.setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")).intValue());
         __currentTag = nlf1;

      __result26 = nlf1.doStartTag();
      if (nlf1.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, nlf1);
        return true;
      }
      __currentTag = nlf1.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, nlf1);
      nlf1.release();
      // end nlf1
    }
		return false;
	}

	/**
	 * Same spacer again, placed after the explicit policy table.
	 */
	private boolean renderTag37(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, SimpleFormTag form_twoLevelsUp)
		throws Throwable {
		javax.servlet.jsp.tagext.JspTag __currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
    {
      // declare/init tag
      Element nlf2 = null;
      int __result37 = Tag.SKIP_BODY;

      // begin nlf2
      if (nlf2 == null) {
        nlf2 = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, nlf2);
      }
      nlf2.setPageContext(pageContext);
      nlf2.setParent(form_twoLevelsUp);
      nlf2.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
      "newrow",
      java.lang.String.class,
      "type"));
      nlf2.setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")).intValue());
         __currentTag = nlf2;

      __result37 = nlf2.doStartTag();
      if (nlf2.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, nlf2);
        return true;
      }
      __currentTag = nlf2.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, nlf2);
      nlf2.release();
      // end nlf2
    }
		return false;
	}

	/**
	 * Same spacer again, placed after the implicit policy table and before the bottom buttons.
	 */
	private boolean renderTag47(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, SimpleFormTag form_twoLevelsUp)
		throws Throwable {
		javax.servlet.jsp.tagext.JspTag __currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
    {
      // declare/init tag
      Element nlf3 = null;
      int __result47 = Tag.SKIP_BODY;

      // begin nlf3
      if (nlf3 == null) {
        nlf3 = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, nlf3);
      }
      nlf3.setPageContext(pageContext);
      nlf3.setParent(form_twoLevelsUp);
      nlf3.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
      "newrow",
      java.lang.String.class,
      "type"));
      nlf3.setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")).intValue());
         __currentTag = nlf3;

      __result47 = nlf3.doStartTag();
      if (nlf3.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, nlf3);
        return true;
      }
      __currentTag = nlf3.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, nlf3);
      nlf3.release();
      // end nlf3
    }
		return false;
	}

	/**
	 * Renders an Element of type "null" inside the bottom button group, between Save and the
	 * separator, with the same true and false results as the spacer helpers.
	 */
	private boolean renderTag50(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, Element bottomButtons)
		throws Throwable {
		javax.servlet.jsp.tagext.JspTag __currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
    {
      // declare/init tag
      Element n = null;
      int __result50 = Tag.SKIP_BODY;

      // begin n
      if (n == null) {
        n = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, n);
      }
      n.setPageContext(pageContext);
      // The parent is the button group Element, not the form.
      n.setParent(bottomButtons);
      n.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
      "null",
      java.lang.String.class,
      "type"));
         __currentTag = n;

      __result50 = n.doStartTag();
      if (n.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, n);
        return true;
      }
      __currentTag = n.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, n);
      n.release();
      // end n
    }
		return false;
	}

	/**
	 * Renders the second type "null" Element, between the separator and Cancel, under the same
	 * button group.
	 */
	private boolean renderTag52(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, Element bottomButtons)
		throws Throwable {
		javax.servlet.jsp.tagext.JspTag __currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
    {
      // declare/init tag
      Element n = null;
      int __result52 = Tag.SKIP_BODY;

      // begin n
      if (n == null) {
        n = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, n);
      }
      n.setPageContext(pageContext);
      n.setParent(bottomButtons);
      n.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
      "null",
      java.lang.String.class,
      "type"));
         __currentTag = n;

      __result52 = n.doStartTag();
      if (n.doEndTag() == Tag.SKIP_PAGE) {
        __currentTag = null;
        _releaseTags(pageContext, n);
        return true;
      }
      __currentTag = n.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, n);
      n.release();
      // end n
    }
		return false;
	}

	/**
	 * Renders the closing PageEnd tag after the task layout has closed; true means its end tag
	 * asked to skip the page.
	 */
	private boolean renderTag55(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, javax.servlet.jsp.tagext.JspTag parent)
		throws Throwable {
		javax.servlet.jsp.tagext.JspTag __currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
      {
        // declare/init tag
        PageEnd pageEnd = null;
        int __result55 = Tag.SKIP_BODY;

        // begin pageEnd
        if (pageEnd == null) {
          pageEnd = new PageEnd();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEnd);
        }
        pageEnd.setPageContext(pageContext);
        // A null parent keeps PageEnd at the top level, like PageStart.
        pageEnd.setParent(null);
           __currentTag = pageEnd;

        __result55 = pageEnd.doStartTag();
        if (pageEnd.doEndTag() == Tag.SKIP_PAGE) {
          __currentTag = null;
          _releaseTags(pageContext, pageEnd);
          return true;
        }
        __currentTag = pageEnd.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
        pageEnd.release();
        // end pageEnd
      }
		return false;
	}

}
