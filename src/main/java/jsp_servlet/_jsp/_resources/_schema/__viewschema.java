/*
 * Renders the console page that shows one XML schema resource, taken from the HTTP session, either
 * as its raw schema text or as a structured list of definitions. `_jspService` first reads the
 * session state and derives the page data: description, namespace, status messages and, for the
 * structure view, the definitions. It then writes fixed UTF-8 text blocks interleaved with a
 * nested tree of custom tags. The tree runs from page start, through a task layout holding a
 * metadata table, view tabs and a form with details and buttons, to page end. Every tag follows
 * the same lifecycle, and a SKIP_PAGE from any `doEndTag` stops rendering at once. The private
 * emit helpers each render one leaf tag and report SKIP_PAGE back to the caller, and `_isStale`
 * lets the container decide whether the page must be reloaded.
 */
package jsp_servlet._jsp._resources._schema;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.service.ServiceLayout;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceDefinitions;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.schema.Actions;
import com.bea.alsb.console.resources.schema.Constants;
import com.bea.alsb.console.resources.schema.UIHelper;
import com.bea.alsb.console.taglibs.ResourceDefinitionsTag;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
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

/**
 * Implements StaleIndicator, so the container can call `_isStale` to ask whether the resources
 * this page was built from have changed.
 */
public final class __viewschema extends JspBase implements StaleIndicator {

	/**
	 * Walks from `t` up through its parent chain, calling preDestroy on each tag, and calls
	 * release only on classic Tags; SimpleTags are passed over to their parent. A null `t` does
	 * nothing. Exceptions from release are swallowed so the remaining ancestors are still
	 * released. Callers pass the innermost open tag, so one call cleans up the whole open chain.
	 */
	private static void releaseTags(PageContext pageContext, JspTag t) {
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag tmp = (Tag)t;
				// The parent is read before release() so the walk does not depend on the tag's
				// state after release.
				t = ((Tag)t).getParent();
				try {
					tmp.release();
				} catch (Exception e) {}
			} else {
				t = ((SimpleTag)t).getParent();
			}
		}
	}

	public boolean _isStale() {
		// Precondition: the servlet context must implement StaleChecker; otherwise this cast
		// throws ClassCastException.
		boolean stale = _staticIsStale(
		(StaleChecker) this.getServletConfig().getServletContext());
		return stale;
	}

	public static boolean _staticIsStale(StaleChecker checker) {
		// Checks the page resource first, then the included resource, and returns true on the
		// first one reported stale; false only when both checks pass.
		if (checker.isResourceStale("/jsp/resources/schema/ViewSchema.jsp",
			1354205244000L, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc",
			1354205243000L, "10.3.6.0", "PST8PDT"))
			return true;
		return false;
	}

	/**
	 * Declared before any blockNBytes field on purpose: static initializers run in text order, so
	 * if this field came after them its `true` initializer would overwrite a `false` set by
	 * `toBytes`.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * The encoding used for every static block; it is also passed to the writer together with
	 * `encodedBytesOk`.
	 */
	private static final String ORIGINAL_ENCODING = "UTF-8".intern();
	private static final String block0 = "\n\n";
	/**
	 * Encodes one static block once, at class initialisation; on failure it clears
	 * `encodedBytesOk` and returns null instead of throwing.
	 */
	private static byte[] toBytes(String block) {
		try {
			return block.getBytes(ORIGINAL_ENCODING);
		} catch (UnsupportedEncodingException u) {
			encodedBytesOk = false;
			return null;
		}
	}
	/**
	 * Each text block is kept both as a String and as its UTF-8 bytes; every `byteWriter.write`
	 * call receives both forms.
	 */
	private static final byte[] block0Bytes = toBytes(block0);
	private static final String block1 = "\n";
	private static final byte[] block1Bytes = toBytes(block1);
	/**
	 * Blocks 2–4 surround two printed values. block2, then "true"/"false", then block3, then a
	 * URL, then block4 yields a script that sets `document.location.href` to that URL only when
	 * the printed condition is true.
	 */
	private static final String block2 = "\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
	private static final byte[] block2Bytes = toBytes(block2);
	private static final String block3 = "){\n        document.location.href = '";
	private static final byte[] block3Bytes = toBytes(block3);
	private static final String block4 = "';\n    }\n\n</script>\n";
	private static final byte[] block4Bytes = toBytes(block4);
	private static final String block5 = "\n\n   <!-- Meta data table     -->\n   ";
	private static final byte[] block5Bytes = toBytes(block5);
	private static final String block6 = "\n\n      ";
	private static final byte[] block6Bytes = toBytes(block6);
	private static final String block7 = "\n\n        ";
	private static final byte[] block7Bytes = toBytes(block7);
	private static final String block8 = "\n\n    ";
	private static final byte[] block8Bytes = toBytes(block8);
	private static final String block9 = "\n\n    <!--  display the top level tabs  -->\n    ";
	private static final byte[] block9Bytes = toBytes(block9);
	private static final String block10 = "\n        ";
	private static final byte[] block10Bytes = toBytes(block10);
	private static final String block11 = "\n            ";
	private static final byte[] block11Bytes = toBytes(block11);
	private static final String block12 = "\n\n                ";
	private static final byte[] block12Bytes = toBytes(block12);
	private static final String block13 = "\n\n            ";
	private static final byte[] block13Bytes = toBytes(block13);
	private static final String block14 = "\n    ";
	private static final byte[] block14Bytes = toBytes(block14);
	private static final String block15 = "\n\n\n    ";
	private static final byte[] block15Bytes = toBytes(block15);
	private static final String block16 = "\n\n        <!-- the common details -->\n        ";
	private static final byte[] block16Bytes = toBytes(block16);
	private static final String block17 = "\n\n            <!-- target namespace  -->\n            ";
	private static final byte[] block17Bytes = toBytes(block17);
	private static final String block18 = "\n\n\n        <!--  details view  -->\n";
	private static final byte[] block18Bytes = toBytes(block18);
	private static final String block19 = "\n                ";
	private static final byte[] block19Bytes = toBytes(block19);
	private static final String block20 = "\n\n                    ";
	private static final byte[] block20Bytes = toBytes(block20);
	private static final String block21 = "\n\n\n        <!-- command buttons -->\n        ";
	private static final byte[] block21Bytes = toBytes(block21);
	/**
	 * Blocks 22–27 build a client-side script. The div and table ids go between block22/23 and
	 * block23/24, and each status message is wrapped between block25 and block26. Block27 calls
	 * `appendStatusMessage` only when the array is non-empty.
	 */
	private static final String block22 = "<script type=\"text/javascript\">\n    var divId = '";
	private static final byte[] block22Bytes = toBytes(block22);
	private static final String block23 = "';\n    var tableId = '";
	private static final byte[] block23Bytes = toBytes(block23);
	private static final String block24 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
	private static final byte[] block24Bytes = toBytes(block24);
	private static final String block25 = "\n                additionalMessages[index++] = '";
	private static final byte[] block25Bytes = toBytes(block25);
	private static final String block26 = "';\n    ";
	private static final byte[] block26Bytes = toBytes(block26);
	private static final String block27 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
	private static final byte[] block27Bytes = toBytes(block27);

	private static JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();

	/**
	 * Renders the whole page for one request. It reads session state, computes the display values,
	 * then drives each custom tag through setPageContext/setParent/attributes, doStartTag, an
	 * optional buffered body loop, doEndTag, preDestroy and release. `activeTag` always tracks the
	 * innermost open tag so the catch block can release exactly the open chain.
	 */
	public void _jspService(HttpServletRequest request,
	HttpServletResponse response)
		throws ServletException, IOException  {


		ServletConfig config = getServletConfig();
		config.getServletContext();
		JspTag activeTag = null;
		Object page = this;
		JspWriter out;
				// Any uncaught throwable is sent to "/jsp/main/ErrorPage.jsp" through
				// handlePageException. The session is required, the buffer is 8192 bytes, and
				// autoflush is on.
				PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
					this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
				response.setHeader("Content-Type", "text/html; charset=UTF-8");
				out = pageContext.getOut();
				// All static text is written through this ByteWriter view of `out`, so the page
				// writer must be a ByteWriter.
				ByteWriter byteWriter = (ByteWriter)out;
				byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
				// Remembered so the catch block can pop any pushed body writers until it is back
				// at this top-level writer.
				final JspWriter initialOut = out;
			HttpSession session = request.getSession(true);
			try{
				byteWriter.write(block0Bytes, block0);
				byteWriter.write(block1Bytes, block1);
	byteWriter.write(block1Bytes, block1);
	byteWriter.write(block1Bytes, block1);
	byteWriter.write(block0Bytes, block0);
	byteWriter.write(block1Bytes, block1);
	byteWriter.write(block1Bytes, block1);
	byteWriter.write(block1Bytes, block1);
	byteWriter.write(block1Bytes, block1);
	byteWriter.write(block1Bytes, block1);
	byteWriter.write(block2Bytes, block2);
	// Prints "true" or "false" into the script condition written by block2.
	out.print(String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
	byteWriter.write(block3Bytes, block3);
	// The refresh URL targets the schema view action, so the reload re-enters this same page.
	out.print(String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, Actions.ACTION_VIEW_SCHEMA)));
	byteWriter.write(block4Bytes, block4);

ResourceDefinitions resDefs = null;
StatusMessage[] statusMsgs = null;

// parseBoolean(null) is false, so a missing "isviewtext" attribute selects the structure view;
// only "true" (any case) selects the text view.
boolean isTextView = Boolean.parseBoolean((String)session.getAttribute("isviewtext"));
// Precondition: the session must already hold "object" as a ResourceObject whose entry is a
// SchemaEntryDocument; otherwise the cast or the dereference below throws, and the catch block
// sends the error to the error page.
ResourceObject resObj = (ResourceObject)session.getAttribute("object");
SchemaEntryDocument entryDoc = (SchemaEntryDocument)resObj.getEntry();
SchemaEntryDocument.SchemaEntry entry = entryDoc.getSchemaEntry();
// Builds a Ref of type "XMLSchema" from the name parts of the resource's full name, and stores it
// in the session under "resourceref" before any output from tags.
Ref ref = Ref.makeRef("XMLSchema", Ref.getNames(resObj.getFullName()));
session.setAttribute("resourceref", ref );

// Optional fields fall back to localized placeholder text for this request, so the description and
// namespace are never null when they reach the tags.
String description = entry.isSetDescription() ? entry.getDescription() : Constants.TEXT_RESOURCE_NO_DESC.get(request);
String namespace = entry.isSetTargetNamespace() ? entry.getTargetNamespace() : Constants.TEXT_VIEW_NO_NAMESPACE.get(request);
// The raw schema text; it is rendered only in the text view.
String schema = entry.getSchema();

java.util.ArrayList<String> statusList = new ArrayList<String>();
String statusMessageHtml = null;
// A null array leaves `statusList` empty, so the later script adds no messages. Each message is
// turned into HTML here, once, before rendering starts.
statusMsgs = UIHelper.getSchemaStatusMsgs(resObj.getFullName(), entry, request);
if (statusMsgs != null)
{
	for (StatusMessage msg : statusMsgs)
	{
		statusMessageHtml = Utils.makeStatusMessageHtml(request, msg);
		statusList.add(statusMessageHtml);
	}
}

// Definitions are computed only for the structure view. In the text view `resDefs` stays null, and
// the only tag that uses it is rendered only when `isTextView` is false, so the two branches stay
// consistent.
if ( !isTextView )
{
	resDefs = UIHelper.getResourceDefinitions(resObj.getFullName(), entry, request);
}

	// remember page for back button
String okUrl = ReturnLocation.getBackToParentUrl(request);
// The back button's tooltip, read from the session alongside the back URL.
Text backTitle = ReturnLocation.getBackToolTip(session);
Text browserSubTitle = null;
// The browser subtitle names the tab that is active in the view chosen by `isTextView`.
if (isTextView)
	browserSubTitle = Constants.TEXT_VIEW_TAB_TEXT;
else
	browserSubTitle = Constants.TEXT_VIEW_TAB_STRUCTURE;
 
	byteWriter.write(block1Bytes, block1);
	// Leaf tag: its doStartTag result is not used for body handling. Only a SKIP_PAGE from
	// doEndTag changes control flow.
	PageStart theTag0 = null;
	int doTag0 = 0;
	if (theTag0 == null) {
	theTag0 = new PageStart();
	DependencyInjectionHelper.inject(pageContext, theTag0);
	}
	theTag0.setPageContext(pageContext);
	theTag0.setParent(null);
	theTag0.setBrowserTitle(Constants.TEXT_VIEW_SCHEMA_TITLE1);
	theTag0.setBrowserSubTitle(browserSubTitle);
	theTag0.setJspId("Resources_ViewSchema");
	activeTag = theTag0;
	doTag0 = theTag0.doStartTag();
	// On SKIP_PAGE the remaining page is abandoned; releaseTags frees this tag and any open
	// ancestors before returning.
	if (theTag0.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag0);
		return;
	}
	// Restoring `activeTag` to the parent keeps the catch block from releasing a tag that has
	// already been released below.
	activeTag = theTag0.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag0);
	theTag0.release();

	byteWriter.write(block0Bytes, block0);
	// Outer body tag; every following tag up to the form end is nested inside its body, with
	// theTag1 as their parent.
	TaskLayout theTag1 = null;
	int doTag1 = 0;
	if (theTag1 == null) {
	theTag1 = new TaskLayout();
	DependencyInjectionHelper.inject(pageContext, theTag1);
	}
	theTag1.setPageContext(pageContext);
	theTag1.setParent(null);
	theTag1.setIcon(Icon.ICON_CLEAR);
	theTag1.setTitle(JspRuntimeUtils.convertType("", Object.class,"title"));
	theTag1.setDescription(JspRuntimeUtils.convertType("", Object.class,"description"));
	activeTag = theTag1;
	doTag1 = theTag1.doStartTag();
	// Body-tag pattern: SKIP_BODY skips the body. EVAL_BODY_BUFFERED pushes a BodyContent writer
	// first. The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and the finally block
	// pops the writer even on an exception or an early return. For example, EVAL_BODY_INCLUDE
	// writes the body straight to the current writer with no push or pop.
	if (doTag1 != Tag.SKIP_BODY) {
		try {
			if (doTag1 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				// `byteWriter` must follow `out`; otherwise the static blocks would bypass the
				// pushed BodyContent and land outside the tag's buffered body.
				byteWriter = (ByteWriter)out;
				theTag1.setBodyContent((BodyContent)out);
				theTag1.doInitBody();
			}
			do {
	byteWriter.write(block5Bytes, block5);
	// Metadata table for the resource. Its title uses the resource's full name, and its scripts
	// are the AJAX metadata scripts for the Ref's type id.
	TaskTableTag theTag2 = null;
	int doTag2 = 0;
	if (theTag2 == null) {
	theTag2 = new TaskTableTag();
	DependencyInjectionHelper.inject(pageContext, theTag2);
	}
	theTag2.setPageContext(pageContext);
	theTag2.setParent(theTag1);
	theTag2.setIcon(Icon.ICON_RESOURCES_SCHEMA);
	theTag2.setTitle(Constants.TEXT_VIEW_SCHEMA_TITLE.get(request, ref.getFullName()));
	theTag2.setDescription(Constants.TEXT_VIEW_SCHEMA_DESC);
	theTag2.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
	theTag2.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
	theTag2.setHspace((String)JspRuntimeUtils.convertType("100%", String.class,"hspace"));
	theTag2.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
	theTag2.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
	activeTag = theTag2;
	doTag2 = theTag2.doStartTag();
	if (doTag2 != Tag.SKIP_BODY) {
		try {
			if (doTag2 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				theTag2.setBodyContent((BodyContent)out);
				theTag2.doInitBody();
			}
			do {
	byteWriter.write(block6Bytes, block6);
	// A true return means a nested tag returned SKIP_PAGE. The return still passes through the
	// enclosing finally blocks, which pop any buffered bodies.
	if (emitNewRowInTable(request, response, pageContext, activeTag, theTag2)) {
		return;
	}
	byteWriter.write(block7Bytes, block7);
	// Project-explorer reference row showing the description and the Ref; the link uses
	// "/resources/ResourceReference".
	ProjectExplorerReference theTag4 = null;
	int doTag4 = 0;
	if (theTag4 == null) {
	theTag4 = new ProjectExplorerReference();
	DependencyInjectionHelper.inject(pageContext, theTag4);
	}
	theTag4.setPageContext(pageContext);
	theTag4.setParent(theTag2);
	theTag4.setName((String)JspRuntimeUtils.convertType("", String.class,"name"));
	theTag4.setIcon(Icon.ICON_PAGE);
	theTag4.setIconText(JspRuntimeUtils.convertType("", Object.class,"iconText"));
	theTag4.setTitle(JspRuntimeUtils.convertType("", Object.class,"title"));
	theTag4.setTitleText(JspRuntimeUtils.convertType("", Object.class,"titleText"));
	theTag4.setDescription(description);
	theTag4.setRef(ref);
	theTag4.setRefurl("/resources/ResourceReference");
	theTag4.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
	activeTag = theTag4;
	doTag4 = theTag4.doStartTag();
	if (theTag4.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag4);
		return;
	}
	activeTag = theTag4.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag4);
	theTag4.release();
	byteWriter.write(block8Bytes, block8);
			} while (theTag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (doTag2 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter) out;
			}
		}
	}
	// doEndTag runs after the body loop has finished, so the tag sees its complete body.
	if (theTag2.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag2);
		return;
	}
	activeTag = theTag2.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag2);
	theTag2.release();
	byteWriter.write(block8Bytes, block8);
	// Row break inside the layout with a horizontal space of 10.
	if (emitNewRowInLayout(request, response, pageContext, activeTag, theTag1)) {
		return;
	}
	byteWriter.write(block9Bytes, block9);
	// An "includetable" element that hosts the service layout and its view tabs.
	Element theTag6 = null;
	int doTag6 = 0;
	if (theTag6 == null) {
	theTag6 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag6);
	}
	theTag6.setPageContext(pageContext);
	theTag6.setParent(theTag1);
	theTag6.setType((String)JspRuntimeUtils.convertType("includetable", String.class,"type"));
	activeTag = theTag6;
	doTag6 = theTag6.doStartTag();
	if (doTag6 != Tag.SKIP_BODY) {
		try {
			if (doTag6 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				theTag6.setBodyContent((BodyContent)out);
				theTag6.doInitBody();
			}
			do {
	byteWriter.write(block10Bytes, block10);
	// ServiceLayout wraps Tabs, which wraps two Tab tags; each pushes and pops its own body when
	// asked.
	ServiceLayout theTag7 = null;
	int doTag7 = 0;
	if (theTag7 == null) {
	theTag7 = new ServiceLayout();
	DependencyInjectionHelper.inject(pageContext, theTag7);
	}
	theTag7.setPageContext(pageContext);
	theTag7.setParent(theTag6);
	activeTag = theTag7;
	doTag7 = theTag7.doStartTag();
	if (doTag7 != Tag.SKIP_BODY) {
		try {
			if (doTag7 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				theTag7.setBodyContent((BodyContent)out);
				theTag7.doInitBody();
			}
			do {
	byteWriter.write(block11Bytes, block11);
	Tabs theTag8 = null;
	int doTag8 = 0;
	if (theTag8 == null) {
	theTag8 = new Tabs();
	DependencyInjectionHelper.inject(pageContext, theTag8);
	}
	theTag8.setPageContext(pageContext);
	theTag8.setParent(theTag7);
	activeTag = theTag8;
	doTag8 = theTag8.doStartTag();
	if (doTag8 != Tag.SKIP_BODY) {
		try {
			if (doTag8 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				theTag8.setBodyContent((BodyContent)out);
				theTag8.doInitBody();
			}
			do {
	byteWriter.write(block12Bytes, block12);
	Tab theTag9 = null;
	int doTag9 = 0;
	if (theTag9 == null) {
	theTag9 = new Tab();
	DependencyInjectionHelper.inject(pageContext, theTag9);
	}
	theTag9.setPageContext(pageContext);
	theTag9.setParent(theTag8);
	// The two tabs mirror each other. The inactive tab gets the action, so it acts as the link,
	// and the active tab gets a null action. For example, with `isTextView` true the Structure tab
	// gets ACTION_VIEW_SCHEMA_STRUCTURE and active "false", while the Text tab gets a null action
	// and active "true".
	theTag9.setLabel(Constants.TEXT_VIEW_TAB_STRUCTURE);
	theTag9.setAction(isTextView ? Actions.ACTION_VIEW_SCHEMA_STRUCTURE : null);
	// Both tabs send the resource's full name under the parameter "resourcename", so the target
	// action can find the same resource.
	theTag9.setParameter("resourcename");
	theTag9.setValue(resObj.getFullName());
	theTag9.setActive(Boolean.toString(!isTextView));
	activeTag = theTag9;
	doTag9 = theTag9.doStartTag();
	if (theTag9.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag9);
		return;
	}
	activeTag = theTag9.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag9);
	theTag9.release();
	byteWriter.write(block12Bytes, block12);
	Tab theTag10 = null;
	int doTag10 = 0;
	if (theTag10 == null) {
	theTag10 = new Tab();
	DependencyInjectionHelper.inject(pageContext, theTag10);
	}
	theTag10.setPageContext(pageContext);
	theTag10.setParent(theTag8);
	theTag10.setLabel(Constants.TEXT_VIEW_TAB_TEXT);
	theTag10.setAction(isTextView ? null : Actions.ACTION_VIEW_SCHEMA_TEXT);
	theTag10.setParameter("resourcename");
	theTag10.setValue(resObj.getFullName());
	theTag10.setActive(Boolean.toString(isTextView));
	activeTag = theTag10;
	doTag10 = theTag10.doStartTag();
	if (theTag10.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag10);
		return;
	}
	activeTag = theTag10.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag10);
	theTag10.release();
	byteWriter.write(block13Bytes, block13);
			} while (theTag8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (doTag8 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter) out;
			}
		}
	}
	if (theTag8.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag8);
		return;
	}
	activeTag = theTag8.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag8);
	theTag8.release();
	byteWriter.write(block10Bytes, block10);
			} while (theTag7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (doTag7 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter) out;
			}
		}
	}
	if (theTag7.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag7);
		return;
	}
	activeTag = theTag7.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag7);
	theTag7.release();
	byteWriter.write(block14Bytes, block14);
			} while (theTag6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (doTag6 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter) out;
			}
		}
	}
	if (theTag6.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag6);
		return;
	}
	activeTag = theTag6.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag6);
	theTag6.release();
	byteWriter.write(block14Bytes, block14);
	// Row break in the layout with a horizontal space of 20, before the form.
	if (emitNewRowInWideLayout(request, response, pageContext, activeTag, theTag1)) {
		return;
	}
	byteWriter.write(block15Bytes, block15);
	// The form is named "theform"; the submit buttons below refer to it by that name through
	// setForm, so renaming one side breaks the other.
	SimpleFormTag theTag13 = null;
	int doTag13 = 0;
	if (theTag13 == null) {
	theTag13 = new SimpleFormTag();
	DependencyInjectionHelper.inject(pageContext, theTag13);
	}
	theTag13.setPageContext(pageContext);
	theTag13.setParent(theTag1);
	theTag13.setAction(Actions.ACTION_MANAGE_RESOURCE);
	theTag13.setName("theform");
	theTag13.setWidth((String)JspRuntimeUtils.convertType("100%", String.class,"width"));
	activeTag = theTag13;
	doTag13 = theTag13.doStartTag();
	if (doTag13 != Tag.SKIP_BODY) {
		try {
			if (doTag13 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				theTag13.setBodyContent((BodyContent)out);
				theTag13.doInitBody();
			}
			do {
	byteWriter.write(block16Bytes, block16);
	Element theTag14 = null;
	int doTag14 = 0;
	if (theTag14 == null) {
	theTag14 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag14);
	}
	theTag14.setPageContext(pageContext);
	theTag14.setParent(theTag13);
	// Full-width include for the namespace row: a bold label at 15% width, followed by the
	// namespace value or its fallback text.
	theTag14.setType((String)JspRuntimeUtils.convertType("include", String.class,"type"));
	theTag14.setWidth((String)JspRuntimeUtils.convertType("100%", String.class,"width"));
	activeTag = theTag14;
	doTag14 = theTag14.doStartTag();
	if (doTag14 != Tag.SKIP_BODY) {
		try {
			if (doTag14 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				theTag14.setBodyContent((BodyContent)out);
				theTag14.doInitBody();
			}
			do {
	byteWriter.write(block17Bytes, block17);
	Element theTag15 = null;
	int doTag15 = 0;
	if (theTag15 == null) {
	theTag15 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag15);
	}
	theTag15.setPageContext(pageContext);
	theTag15.setParent(theTag14);
	theTag15.setType((String)JspRuntimeUtils.convertType("label", String.class,"type"));
	theTag15.setBold(Boolean.valueOf(StringUtils.valueOf("true")));
	theTag15.setValue(Constants.TEXT_VIEW_NAMESPACE_LABEL);
	theTag15.setWidth((String)JspRuntimeUtils.convertType("15%", String.class,"width"));
	activeTag = theTag15;
	doTag15 = theTag15.doStartTag();
	if (theTag15.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag15);
		return;
	}
	activeTag = theTag15.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag15);
	theTag15.release();
	byteWriter.write(block11Bytes, block11);
	Element theTag16 = null;
	int doTag16 = 0;
	if (theTag16 == null) {
	theTag16 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag16);
	}
	theTag16.setPageContext(pageContext);
	theTag16.setParent(theTag14);
	theTag16.setType((String)JspRuntimeUtils.convertType("label", String.class,"type"));
	theTag16.setValue(namespace);
	activeTag = theTag16;
	doTag16 = theTag16.doStartTag();
	if (theTag16.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag16);
		return;
	}
	activeTag = theTag16.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag16);
	theTag16.release();
	byteWriter.write(block7Bytes, block7);
			} while (theTag14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (doTag14 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter) out;
			}
		}
	}
	if (theTag14.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag14);
		return;
	}
	activeTag = theTag14.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag14);
	theTag14.release();
	byteWriter.write(block10Bytes, block10);
	// Row break inside the form with a horizontal space of 20, separating the namespace row from
	// the details.
	if (emitNewRowInForm(request, response, pageContext, activeTag, theTag13)) {
		return;
	}
	byteWriter.write(block18Bytes, block18);
	// Chooses the body of the details area; only one of the two element trees below is rendered
	// per request.
	if(isTextView) {
	byteWriter.write(block11Bytes, block11);
	Element theTag19 = null;
	int doTag19 = 0;
	if (theTag19 == null) {
	theTag19 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag19);
	}
	theTag19.setPageContext(pageContext);
	theTag19.setParent(theTag13);
	// Read-only multiline text area, 145 columns by 30 rows with wrapping off, holding the raw
	// schema. It is disabled when the manage-resource command is not enabled for this request.
	theTag19.setType((String)JspRuntimeUtils.convertType("multiline", String.class,"type"));
	theTag19.setName("resourcetext");
	theTag19.setCols(Integer.valueOf(StringUtils.valueOf("145")));
	theTag19.setRows(Integer.valueOf(StringUtils.valueOf("30")));
	theTag19.setWrap((String)JspRuntimeUtils.convertType("off", String.class,"wrap"));
	theTag19.setAlign((String)JspRuntimeUtils.convertType("left", String.class,"align"));
	theTag19.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));
	theTag19.setDisabled(!Actions.ACTION_MANAGE_RESOURCE.isCommandEnabled(request));
	theTag19.setValue(schema);
	activeTag = theTag19;
	doTag19 = theTag19.doStartTag();
	if (theTag19.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag19);
		return;
	}
	activeTag = theTag19.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag19);
	theTag19.release();
	byteWriter.write(block0Bytes, block0);
}
else {
	byteWriter.write(block11Bytes, block11);
	Element theTag20 = null;
	int doTag20 = 0;
	if (theTag20 == null) {
	theTag20 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag20);
	}
	theTag20.setPageContext(pageContext);
	theTag20.setParent(theTag13);
	// Structure view: an include 500 wide wraps a 60% include that holds the definitions tag, fed
	// with the `resDefs` computed earlier for this view.
	theTag20.setType((String)JspRuntimeUtils.convertType("include", String.class,"type"));
	theTag20.setWidth((String)JspRuntimeUtils.convertType("500", String.class,"width"));
	activeTag = theTag20;
	doTag20 = theTag20.doStartTag();
	if (doTag20 != Tag.SKIP_BODY) {
		try {
			if (doTag20 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				theTag20.setBodyContent((BodyContent)out);
				theTag20.doInitBody();
			}
			do {
	byteWriter.write(block19Bytes, block19);
	Element theTag21 = null;
	int doTag21 = 0;
	if (theTag21 == null) {
	theTag21 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag21);
	}
	theTag21.setPageContext(pageContext);
	theTag21.setParent(theTag20);
	theTag21.setType((String)JspRuntimeUtils.convertType("include", String.class,"type"));
	theTag21.setWidth((String)JspRuntimeUtils.convertType("60%", String.class,"width"));
	activeTag = theTag21;
	doTag21 = theTag21.doStartTag();
	if (doTag21 != Tag.SKIP_BODY) {
		try {
			if (doTag21 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				theTag21.setBodyContent((BodyContent)out);
				theTag21.doInitBody();
			}
			do {
	byteWriter.write(block20Bytes, block20);
	ResourceDefinitionsTag theTag22 = null;
	int doTag22 = 0;
	if (theTag22 == null) {
	theTag22 = new ResourceDefinitionsTag();
	DependencyInjectionHelper.inject(pageContext, theTag22);
	}
	theTag22.setPageContext(pageContext);
	theTag22.setParent(theTag21);
	theTag22.settitle(Constants.TEXT_VIEW_DEFINITIONS);
	theTag22.setDefinitions(resDefs);
	activeTag = theTag22;
	doTag22 = theTag22.doStartTag();
	if (theTag22.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag22);
		return;
	}
	activeTag = theTag22.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag22);
	theTag22.release();
	byteWriter.write(block12Bytes, block12);
			} while (theTag21.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (doTag21 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter) out;
			}
		}
	}
	if (theTag21.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag21);
		return;
	}
	activeTag = theTag21.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag21);
	theTag21.release();
	byteWriter.write(block11Bytes, block11);
			} while (theTag20.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (doTag20 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter) out;
			}
		}
	}
	if (theTag20.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag20);
		return;
	}
	activeTag = theTag20.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag20);
	theTag20.release();
	byteWriter.write(block0Bytes, block0);
}
	byteWriter.write(block10Bytes, block10);
	// Row break with a horizontal space of 20 before the command buttons.
	if (emitNewRowInFormButtons(request, response, pageContext, activeTag, theTag13)) {
		return;
	}
	byteWriter.write(block21Bytes, block21);
	// Button bar: Back, a separator icon, Edit, and an edit-references button only when the entry
	// has dependencies.
	Element theTag25 = null;
	int doTag25 = 0;
	if (theTag25 == null) {
	theTag25 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag25);
	}
	theTag25.setPageContext(pageContext);
	theTag25.setParent(theTag13);
	theTag25.setType((String)JspRuntimeUtils.convertType("include", String.class,"type"));
	activeTag = theTag25;
	doTag25 = theTag25.doStartTag();
	if (doTag25 != Tag.SKIP_BODY) {
		try {
			if (doTag25 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				theTag25.setBodyContent((BodyContent)out);
				theTag25.doInitBody();
			}
			do {
	byteWriter.write(block13Bytes, block13);
	com.bea.alsb.console.common.taglibs.form.ActionButton theTag26 = null;
	int doTag26 = 0;
	if (theTag26 == null) {
	theTag26 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
	DependencyInjectionHelper.inject(pageContext, theTag26);
	}
	theTag26.setPageContext(pageContext);
	theTag26.setParent(theTag25);
	theTag26.setLabel(Text.BACK);
	// Back goes to the parent URL taken from ReturnLocation, with the tooltip read from the
	// session.
	theTag26.setAction(okUrl);
	theTag26.setTitle(backTitle);
	activeTag = theTag26;
	doTag26 = theTag26.doStartTag();
	if (theTag26.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag26);
		return;
	}
	activeTag = theTag26.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag26);
	theTag26.release();
	byteWriter.write(block13Bytes, block13);
	Element theTag27 = null;
	int doTag27 = 0;
	if (theTag27 == null) {
	theTag27 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag27);
	}
	theTag27.setPageContext(pageContext);
	theTag27.setParent(theTag25);
	theTag27.setType((String)JspRuntimeUtils.convertType("icon", String.class,"type"));
	theTag27.setIcon(Icon.ICON_WIZ_SEP);
	activeTag = theTag27;
	doTag27 = theTag27.doStartTag();
	if (theTag27.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag27);
		return;
	}
	activeTag = theTag27.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag27);
	theTag27.release();
	byteWriter.write(block13Bytes, block13);
	com.bea.alsb.console.common.taglibs.form.SubmitButton theTag28 = null;
	int doTag28 = 0;
	if (theTag28 == null) {
	theTag28 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
	DependencyInjectionHelper.inject(pageContext, theTag28);
	}
	theTag28.setPageContext(pageContext);
	theTag28.setParent(theTag25);
	// Submits "theform" under the name "edit" with the manage-resource command.
	theTag28.setForm("theform");
	theTag28.setCommand(Actions.ACTION_MANAGE_RESOURCE);
	theTag28.setLabel(Text.EDIT);
	theTag28.setName("edit");
	activeTag = theTag28;
	doTag28 = theTag28.doStartTag();
	if (theTag28.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag28);
		return;
	}
	activeTag = theTag28.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag28);
	theTag28.release();
	byteWriter.write(block0Bytes, block0);
// The edit-references button appears only when the schema entry has dependencies set, preceded by
// a "null" element from `emitNullRow`.
if (entry.isSetDependencies())
{
	byteWriter.write(block19Bytes, block19);
	if (emitNullRow(request, response, pageContext, activeTag, theTag25)) {
		return;
	}
	byteWriter.write(block12Bytes, block12);
	com.bea.alsb.console.common.taglibs.form.SubmitButton theTag30 = null;
	int doTag30 = 0;
	if (theTag30 == null) {
	theTag30 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
	DependencyInjectionHelper.inject(pageContext, theTag30);
	}
	theTag30.setPageContext(pageContext);
	theTag30.setParent(theTag25);
	theTag30.setForm("theform");
	theTag30.setCommand(Actions.ACTION_MANAGE_RESOURCE);
	theTag30.setLabel(Constants.TEXT_VIEW_EDIT_REFS);
	theTag30.setName("editrefs");
	activeTag = theTag30;
	doTag30 = theTag30.doStartTag();
	if (theTag30.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag30);
		return;
	}
	activeTag = theTag30.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag30);
	theTag30.release();
	byteWriter.write(block1Bytes, block1);
}
	byteWriter.write(block7Bytes, block7);
			} while (theTag25.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (doTag25 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter) out;
			}
		}
	}
	if (theTag25.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag25);
		return;
	}
	activeTag = theTag25.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag25);
	theTag25.release();
	byteWriter.write(block10Bytes, block10);
	// Row break at the end of the form content, with no horizontal space set.
	if (emitNewRowInFormEnd(request, response, pageContext, activeTag, theTag13)) {
		return;
	}
	byteWriter.write(block7Bytes, block7);
	Element theTag33 = null;
	int doTag33 = 0;
	if (theTag33 == null) {
	theTag33 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag33);
	}
	theTag33.setPageContext(pageContext);
	theTag33.setParent(theTag13);
	// Hidden field that carries the resource's full name as "resourcename", so any submit of
	// "theform" identifies the resource.
	theTag33.setType((String)JspRuntimeUtils.convertType("hidden", String.class,"type"));
	theTag33.setName("resourcename");
	theTag33.setValue(resObj.getFullName());
	activeTag = theTag33;
	doTag33 = theTag33.doStartTag();
	if (theTag33.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag33);
		return;
	}
	activeTag = theTag33.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag33);
	theTag33.release();
	byteWriter.write(block7Bytes, block7);
	byteWriter.write(block22Bytes, block22);
	// These ids are written into the script as `divId` and `tableId` for `appendStatusMessage`.
	out.print(String.valueOf("status_message_div"));
	byteWriter.write(block23Bytes, block23);
	out.print(String.valueOf("status_messages_table"));
	byteWriter.write(block24Bytes, block24);
	// One array element is written per prepared status message; an empty list writes none, so the
	// script's length check skips the call.
	if ( statusList.size() > 0 ) {
	 							for ( String st_msg : statusList ) {
	byteWriter.write(block25Bytes, block25);
	out.print(String.valueOf(st_msg));
	byteWriter.write(block26Bytes, block26);
	}
	}
	byteWriter.write(block27Bytes, block27);
	byteWriter.write(block8Bytes, block8);
			} while (theTag13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (doTag13 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter) out;
			}
		}
	}
	if (theTag13.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag13);
		return;
	}
	activeTag = theTag13.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag13);
	theTag13.release();
	byteWriter.write(block0Bytes, block0);
			} while (theTag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (doTag1 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter) out;
			}
		}
	}
	if (theTag1.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag1);
		return;
	}
	activeTag = theTag1.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag1);
	theTag1.release();
	byteWriter.write(block0Bytes, block0);
	// Closes the page with PageEnd, which has no parent because it sits outside the layout.
	if (emitPageEnd(request, response, pageContext, activeTag, null)) {
		return;
	}
	byteWriter.write(block1Bytes, block1);
			}
			catch( Throwable throwable ){

				// A SkipPageException ends the request quietly with no cleanup here. Any other
				// throwable first pops body writers back to `initialOut`, so the error output is
				// not buffered inside a tag, then releases the open tag chain, then forwards to
				// the error page.
				if( ( throwable instanceof SkipPageException ) == false ){

					while( out != null && out != initialOut ){

						out = pageContext.popBody();
						}
					releaseTags(pageContext, activeTag);
					pageContext.handlePageException( throwable );
					}
				}
	}

/**
 * Renders a "newrow" element inside the metadata table. It returns true only when doEndTag returns
 * SKIP_PAGE; in that case releaseTags has already released this element and every ancestor up the
 * chain, so the caller only needs to return.
 */
private boolean emitNewRowInTable(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag initialTag, TaskTableTag parent) throws Throwable {
	JspTag activeTag = initialTag;
	JspWriter out = pageContext.getOut();
	ByteWriter byteWriter = (ByteWriter)out;
	Element theTag3 = null;
	int doTag3 = 0;
	if (theTag3 == null) {
	theTag3 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag3);
	}
	theTag3.setPageContext(pageContext);
	theTag3.setParent(parent);
	theTag3.setType((String)JspRuntimeUtils.convertType("newrow", String.class,"type"));
	activeTag = theTag3;
	doTag3 = theTag3.doStartTag();
	if (theTag3.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag3);
		return true;
	}
	activeTag = theTag3.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag3);
	theTag3.release();
	return false;
	}

/**
 * Renders a "newrow" element in the task layout with a horizontal space of 10. It returns true on
 * SKIP_PAGE, after releasing this element and its ancestors.
 */
private boolean emitNewRowInLayout(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag initialTag, TaskLayout parent) throws Throwable {
	JspTag activeTag = initialTag;
	JspWriter out = pageContext.getOut();
	ByteWriter byteWriter = (ByteWriter)out;
	Element theTag5 = null;
	int doTag5 = 0;
	if (theTag5 == null) {
	theTag5 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag5);
	}
	theTag5.setPageContext(pageContext);
	theTag5.setParent(parent);
	theTag5.setType((String)JspRuntimeUtils.convertType("newrow", String.class,"type"));
	theTag5.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
	activeTag = theTag5;
	doTag5 = theTag5.doStartTag();
	if (theTag5.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag5);
		return true;
	}
	activeTag = theTag5.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag5);
	theTag5.release();
	return false;
	}

/**
 * Renders a "newrow" element in the task layout with a horizontal space of 20, used before the
 * form. It returns true on SKIP_PAGE.
 */
private boolean emitNewRowInWideLayout(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag initialTag, TaskLayout parent) throws Throwable {
	JspTag activeTag = initialTag;
	JspWriter out = pageContext.getOut();
	ByteWriter byteWriter = (ByteWriter)out;
	Element theTag11 = null;
	int doTag11 = 0;
	if (theTag11 == null) {
	theTag11 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag11);
	}
	theTag11.setPageContext(pageContext);
	theTag11.setParent(parent);
	theTag11.setType((String)JspRuntimeUtils.convertType("newrow", String.class,"type"));
	theTag11.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
	activeTag = theTag11;
	doTag11 = theTag11.doStartTag();
	if (theTag11.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag11);
		return true;
	}
	activeTag = theTag11.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag11);
	theTag11.release();
	return false;
	}

/**
 * Renders a "newrow" element in the form with a horizontal space of 20, placed after the namespace
 * row. It returns true on SKIP_PAGE.
 */
private boolean emitNewRowInForm(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag initialTag, SimpleFormTag parent) throws Throwable {
	JspTag activeTag = initialTag;
	JspWriter out = pageContext.getOut();
	ByteWriter byteWriter = (ByteWriter)out;
	Element theTag17 = null;
	int doTag17 = 0;
	if (theTag17 == null) {
	theTag17 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag17);
	}
	theTag17.setPageContext(pageContext);
	theTag17.setParent(parent);
	theTag17.setType((String)JspRuntimeUtils.convertType("newrow", String.class,"type"));
	theTag17.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
	activeTag = theTag17;
	doTag17 = theTag17.doStartTag();
	if (theTag17.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag17);
		return true;
	}
	activeTag = theTag17.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag17);
	theTag17.release();
	return false;
	}

/**
 * Renders a "newrow" element in the form with a horizontal space of 20, placed before the button
 * bar. It returns true on SKIP_PAGE.
 */
private boolean emitNewRowInFormButtons(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag initialTag, SimpleFormTag parent) throws Throwable {
	JspTag activeTag = initialTag;
	JspWriter out = pageContext.getOut();
	ByteWriter byteWriter = (ByteWriter)out;
	Element theTag23 = null;
	int doTag23 = 0;
	if (theTag23 == null) {
	theTag23 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag23);
	}
	theTag23.setPageContext(pageContext);
	theTag23.setParent(parent);
	theTag23.setType((String)JspRuntimeUtils.convertType("newrow", String.class,"type"));
	theTag23.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
	activeTag = theTag23;
	doTag23 = theTag23.doStartTag();
	if (theTag23.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag23);
		return true;
	}
	activeTag = theTag23.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag23);
	theTag23.release();
	return false;
	}

/**
 * Renders an element of type "null" inside the button bar, placed before the edit-references
 * button. It returns true on SKIP_PAGE, after releasing the chain up from this element.
 */
private boolean emitNullRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag initialTag, Element parent) throws Throwable {
	JspTag activeTag = initialTag;
	JspWriter out = pageContext.getOut();
	ByteWriter byteWriter = (ByteWriter)out;
	Element theTag29 = null;
	int doTag29 = 0;
	if (theTag29 == null) {
	theTag29 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag29);
	}
	theTag29.setPageContext(pageContext);
	theTag29.setParent(parent);
	theTag29.setType((String)JspRuntimeUtils.convertType("null", String.class,"type"));
	activeTag = theTag29;
	doTag29 = theTag29.doStartTag();
	if (theTag29.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag29);
		return true;
	}
	activeTag = theTag29.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag29);
	theTag29.release();
	return false;
	}

/**
 * Renders a "newrow" element in the form with no horizontal space, placed before the hidden
 * resource field. It returns true on SKIP_PAGE.
 */
private boolean emitNewRowInFormEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag initialTag, SimpleFormTag parent) throws Throwable {
	JspTag activeTag = initialTag;
	JspWriter out = pageContext.getOut();
	ByteWriter byteWriter = (ByteWriter)out;
	Element theTag31 = null;
	int doTag31 = 0;
	if (theTag31 == null) {
	theTag31 = new Element();
	DependencyInjectionHelper.inject(pageContext, theTag31);
	}
	theTag31.setPageContext(pageContext);
	theTag31.setParent(parent);
	theTag31.setType((String)JspRuntimeUtils.convertType("newrow", String.class,"type"));
	activeTag = theTag31;
	doTag31 = theTag31.doStartTag();
	if (theTag31.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag31);
		return true;
	}
	activeTag = theTag31.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag31);
	theTag31.release();
	return false;
	}

/**
 * Renders PageEnd with a null parent, so on SKIP_PAGE releaseTags frees only this tag. The
 * `parent` argument is not passed to the tag.
 */
private boolean emitPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag initialTag, JspTag parent) throws Throwable {
	JspTag activeTag = initialTag;
	JspWriter out = pageContext.getOut();
	ByteWriter byteWriter = (ByteWriter)out;
	PageEnd theTag36 = null;
	int doTag36 = 0;
	if (theTag36 == null) {
	theTag36 = new PageEnd();
	DependencyInjectionHelper.inject(pageContext, theTag36);
	}
	theTag36.setPageContext(pageContext);
	theTag36.setParent(null);
	activeTag = theTag36;
	doTag36 = theTag36.doStartTag();
	if (theTag36.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		releaseTags(pageContext, theTag36);
		return true;
	}
	activeTag = theTag36.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, theTag36);
	theTag36.release();
	return false;
	}
}
