/*
 * Renders the page for purging reported JMS provider messages as HTML. It shows a task header
 * around a form with two radio choices: purge all messages, or purge only those between a start
 * and an end date-time. Back and Purge buttons follow. _jspService writes fixed text as UTF-8
 * bytes encoded once at class load, and drives each custom tag through the usual tag lifecycle:
 * set page context and parent, start, optional buffered body loop, end, pre-destroy and release.
 * The form bean and validation result must already be request attributes, and three helper methods
 * render the row spacers and the page end.
 */
package jsp_servlet._jsp._reporting._jmsprovider;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.InputDateTimeTag;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.reporting.jmsprovider.ReportManagementText;
import com.bea.alsb.console.reporting.jmsprovider.forms.PurgeForm;
import com.bea.alsb.console.support.JMXHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page behind
 * this class has changed.
 */
public final class __purgemessages extends JspBase  implements StaleIndicator {


	/**
	 * Walks from the given tag up through its ancestors, running pre-destroy on each. It calls
	 * release() only on classic Tag instances, since SimpleTag has no release step. A null
	 * argument does nothing, and an exception from one release is swallowed so the ancestors above
	 * it are still released.
	 */
	private static void releaseTags(PageContext pageContext, JspTag parentTag) {
		while(parentTag != null) {
			DependencyInjectionHelper.preDestroy(pageContext, parentTag);
			if(parentTag instanceof Tag) {
				Tag tag = (Tag) parentTag;
				// The parent is read before release() because release may reset the tag's state,
				// including its parent link, which would end the walk early.
				parentTag = ((Tag) parentTag).getParent();
				try {
					tag.release();
				} catch(Exception ex) { }
			} else {
				parentTag = ((SimpleTag) parentTag).getParent();
			}
		}
	}
	

	/**
	 * Assumes the servlet context also implements StaleChecker; a context that does not would make
	 * this cast throw ClassCastException.
	 */
	public boolean _isStale() {
		boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
		return _stale;
	}


	/**
	 * Static so the check can run without an instance; it returns the checker's answer for this
	 * page's resource path and the recorded values passed with it.
	 */
	public static boolean _staticIsStale(StaleChecker servletChecker) {
		if (servletChecker.isResourceStale( "/jsp/reporting/jmsprovider/PurgeMessages.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) return true;
		return false;
	}

	/**
	 * Shared by all requests; it starts true and turns false for good if UTF-8 encoding of any
	 * text block fails, and it is handed to the writer with each response's encoding setup.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Must stay declared above the text block fields: static initializers run in textual order,
	 * and toBytes reads this field while those blocks are built.
	 */
	private static final String originalEncoding = ( "UTF-8" ).intern();
	/**
	 * Returns the UTF-8 bytes of the string, or null when the encoding is unsupported, after
	 * clearing encodedBytesOk. Callers always pass the string along with the bytes, so the writer
	 * still has the text in character form.
	 */
	private static byte[] toBytes(String s) {
		try {
			return s.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException ue) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Each fixed piece of markup is kept twice, as a string and as its UTF-8 bytes encoded once
	 * here, so a request writes bytes without encoding them again.
	 */
	private static final String textBlock0 = "\n";
	private static final byte[] textBlock0Bytes = toBytes(textBlock0);
	private static final String textBlock1 = "\n\n";
	private static final byte[] textBlock1Bytes = toBytes(textBlock1);
	/**
	 * Emits a script that defines purgeConfirm, which returns the result of a browser confirm
	 * dialog.
	 */
	private static final String textBlock2 = "\n\n<script type=\"text/javascript\">\n    function purgeConfirm(){\n        if(confirm('ok?')){\n            return true;\n        } else {\n            return false;\n        }\n    }\n</script>\n\n";
	private static final byte[] textBlock2Bytes = toBytes(textBlock2);
	private static final String textBlock3 = "\n\n    ";
	private static final byte[] textBlock3Bytes = toBytes(textBlock3);
	private static final String textBlock4 = "\n        <!--  form table  -->\n        ";
	private static final byte[] textBlock4Bytes = toBytes(textBlock4);
	private static final String textBlock5 = "\n            <!-- the Date Range -->\n            ";
	private static final byte[] textBlock5Bytes = toBytes(textBlock5);
	private static final String textBlock6 = "\n\n\n                ";
	private static final byte[] textBlock6Bytes = toBytes(textBlock6);
	private static final String textBlock7 = "\n                    ";
	private static final byte[] textBlock7Bytes = toBytes(textBlock7);
	private static final String textBlock8 = "\n                ";
	private static final byte[] textBlock8Bytes = toBytes(textBlock8);
	private static final String textBlock9 = "\n\n                ";
	private static final byte[] textBlock9Bytes = toBytes(textBlock9);
	private static final String textBlock10 = "\n\n                    ";
	private static final byte[] textBlock10Bytes = toBytes(textBlock10);
	private static final String textBlock11 = "\n\n            ";
	private static final byte[] textBlock11Bytes = toBytes(textBlock11);
	private static final String textBlock12 = "\n\n\n        ";
	private static final byte[] textBlock12Bytes = toBytes(textBlock12);
	private static final String textBlock13 = "\n        ";
	private static final byte[] textBlock13Bytes = toBytes(textBlock13);
	private static final String textBlock14 = "\n        <!-- command buttons -->\n        ";
	private static final byte[] textBlock14Bytes = toBytes(textBlock14);
	private static final String textBlock15 = "\n            ";
	private static final byte[] textBlock15Bytes = toBytes(textBlock15);
	private static final String textBlock16 = "\n    ";
	private static final byte[] textBlock16Bytes = toBytes(textBlock16);

	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
	 

	/**
	 * Renders the whole page in document order. Each tag's output is nested by setting its parent
	 * to the enclosing tag. parentTag always tracks the innermost open tag so that the catch block
	 * can release exactly the tags still open when a failure occurs.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
		ServletConfig config = getServletConfig();
		config.getServletContext();
		JspTag parentTag = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _originalOut = null;
		// Arguments are the error page used by handlePageException, session participation on, an
		// 8192-byte buffer and auto-flush on.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
		response.setHeader( "Content-Type", "text/html; charset=UTF-8");
		out = pageContext.getOut();
		// Assumes the container's writer is a ByteWriter; every text block is written through this
		// cast reference rather than through plain JspWriter calls.
		ByteWriter _bytewriter = (ByteWriter)out;
		_bytewriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Remembered so that, on failure, body writers pushed by buffered tags can be popped until
		// output is back at the response writer.
		_originalOut = out;
		// Creates a session if the request has none, before any tag runs.
		request.getSession(true); 
		try {
			_bytewriter.write(textBlock0Bytes, textBlock0);
			_bytewriter.write(textBlock0Bytes, textBlock0);
			_bytewriter.write(textBlock0Bytes, textBlock0);
			_bytewriter.write(textBlock0Bytes, textBlock0);
			_bytewriter.write(textBlock1Bytes, textBlock1);
			_bytewriter.write(textBlock1Bytes, textBlock1);
			_bytewriter.write(textBlock0Bytes, textBlock0);
			_bytewriter.write(textBlock1Bytes, textBlock1);
			// PageStart has no body, so only doStartTag and doEndTag are called. If doEndTag
			// returns SKIP_PAGE, the tag is released and the method returns at once with no
			// further output.
			PageStart _activityTag1 = null;
			int _activityIndex1 = 0;
			if (_activityTag1 == null) { _activityTag1 = new PageStart(); DependencyInjectionHelper.inject(pageContext, _activityTag1); }
			_activityTag1.setPageContext(pageContext);
			_activityTag1.setParent(null);
			_activityTag1.setBrowserTitle(com.bea.alsb.console.reporting.jmsprovider.ReportManagementText.RM_TITLE_PURGE_POLICY);
			_activityTag1.setJspId("Reporting_PurgeMessages");
			parentTag = _activityTag1;
			_activityIndex1 = _activityTag1.doStartTag();
			if (_activityTag1.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag1); return; }
			// parentTag is reset to this tag's parent, null here, before release, so a later
			// failure does not try to release a tag that is already closed.
			parentTag = _activityTag1.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, _activityTag1);
			_activityTag1.release();
			_bytewriter.write(textBlock0Bytes, textBlock0);

			// Both objects must already be request attributes. With no purgeForm attribute, the
			// getRadiolabel call below throws NullPointerException, which the catch block hands to
			// the error page.
			ValidationResult vrslt = (ValidationResult)request.getAttribute("vrslt");
			com.bea.alsb.console.reporting.jmsprovider.forms.PurgeForm form = (com.bea.alsb.console.reporting.jmsprovider.forms.PurgeForm)request.getAttribute("purgeForm");
			String pageURL = ActionUrl.createPageURL(request, response, "wliReportManagementPurgePortlet");

			// With a page URL P, the result is
			// P&wliReportManagementPurgePortlet_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/purge,
			// so the form posts to the purge action through the same portlet.
			String strActionUrl = pageURL + "&" + "wliReportManagementPurgePortlet" + "_actionOverride=" + "/com/bea/alsb/console/reporting/jmsprovider/purge";
			// Ties the action URL to the PURGEMESSAGES authorization constant; its isAccessAllowed
			// answer feeds the Purge button's disabled state.
			CommandId actionUrl = new CommandId(strActionUrl, null, false, AuthorizationConstants.PURGEMESSAGES);
			// Decides which radio starts checked: 0 checks purge-all and 1 checks the date-range
			// choice. Any other value leaves both unchecked.
			int selectOption = form.getRadiolabel();
			boolean disablePurge = JMXHelper.isSessionActiveForCurrentUser();
			// The button is disabled when either condition holds: JMXHelper reports an active
			// session for the current user, or the command is not allowed.
			disablePurge = disablePurge || !actionUrl.isAccessAllowed();

			// The localized confirmation text is placed inside single quotes in a JavaScript
			// confirm call. When the user cancels, the handler returns false and the browser does
			// not submit the form.
			String onClick = "JavaScript:return confirm('"+com.bea.alsb.console.reporting.jmsprovider.ReportManagementText.RM_PURGE_MSG_CONFIRM.get(request)+"')";
			String backUrl = ReturnLocation.getBackToParentUrl(request);
			String selectedRadio = "1";
			// Builds one event string from the name Utils.rewriteName gives radiolabel in this
			// page context and the value "1", the same value the date-range radio carries. Both
			// date-time inputs get this string.
			String dateEvents = Utils.getEventsForDateTimeTag(Utils.rewriteName(pageContext, "radiolabel"), selectedRadio);
			
			_bytewriter.write(textBlock2Bytes, textBlock2);
			
			// The header tag takes the page icon, the purge policy title and localized help text,
			// and has the rest of the page as its body.
			TaskPageHeader _activityTag2 = null;
			int _activityIndex2 = 0;
			if (_activityTag2 == null) { _activityTag2 = new TaskPageHeader(); DependencyInjectionHelper.inject(pageContext, _activityTag2); }
			_activityTag2.setPageContext(pageContext);
			_activityTag2.setParent(null);
			_activityTag2.setIcon(Icon.ICON_PAGE);
			_activityTag2.setTitle(com.bea.alsb.console.reporting.jmsprovider.ReportManagementText.RM_TITLE_PURGE_POLICY);
			_activityTag2.setDescription(com.bea.alsb.console.reporting.jmsprovider.ReportManagementText.RM_TITLE_PURGE_POLICY_HELP.get(request));
			_activityTag2.setClass((String) JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", String.class, "class"));
			parentTag = _activityTag2;
			// Body tags follow one pattern. SKIP_BODY skips the body. EVAL_BODY_BUFFERED pushes a
			// BodyContent so the body is captured for the tag. The body repeats while doAfterBody
			// returns EVAL_BODY_AGAIN.
			_activityIndex2 = _activityTag2.doStartTag();
			if (_activityIndex2 != Tag.SKIP_BODY) {
				try {
					if (_activityIndex2 == BodyTag.EVAL_BODY_BUFFERED) {	
						out = pageContext.pushBody();
						// The byte writer is re-pointed at the pushed body, since text blocks
						// written through the old reference would bypass the tag's buffer.
						_bytewriter = (ByteWriter) out;
						_activityTag2.setBodyContent((BodyContent) out);
						_activityTag2.doInitBody();
					}
					do {
						_bytewriter.write(textBlock3Bytes, textBlock3);
						// The form posts to the authorized purge command, is named purgeForm and
						// fills the full width.
						SimpleFormTag _activityTag3 = null;
						int _activityIndex3 = 0;
						if (_activityTag3 == null) { _activityTag3 = new SimpleFormTag(); DependencyInjectionHelper.inject(pageContext, _activityTag3); }
						_activityTag3.setPageContext(pageContext);
						_activityTag3.setParent(_activityTag2);
						_activityTag3.setAction(actionUrl);
						_activityTag3.setName((String) JspRuntimeUtils.convertType("purgeForm", String.class, "name"));
						_activityTag3.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
						parentTag = _activityTag3;
						_activityIndex3 = _activityTag3.doStartTag();
						if (_activityIndex3 != Tag.SKIP_BODY) {
							try {
								if (_activityIndex3 == BodyTag.EVAL_BODY_BUFFERED) {	
									out = pageContext.pushBody();
									_bytewriter = (ByteWriter) out;
									_activityTag3.setBodyContent((BodyContent) out);
									_activityTag3.doInitBody();
								}
								do {
									_bytewriter.write(textBlock4Bytes, textBlock4);
									// Receives the validation result from the request so that
									// row-level validation output can be shown; the value is
									// passed as found, even when null.
									FormTable _activityTag4 = null;
									int _activityIndex4 = 0;
									if (_activityTag4 == null) { _activityTag4 = new FormTable(); DependencyInjectionHelper.inject(pageContext, _activityTag4); }
									_activityTag4.setPageContext(pageContext);
									_activityTag4.setParent(_activityTag3);
									_activityTag4.setValidator(vrslt);
									parentTag = _activityTag4;
									_activityIndex4 = _activityTag4.doStartTag();
									if (_activityIndex4 != Tag.SKIP_BODY) {
										try {
											if (_activityIndex4 == BodyTag.EVAL_BODY_BUFFERED) {	
												out = pageContext.pushBody();
												_bytewriter = (ByteWriter) out;
												_activityTag4.setBodyContent((BodyContent) out);
												_activityTag4.doInitBody();
											}
											do {
												_bytewriter.write(textBlock5Bytes, textBlock5);
												// One labelled row, dateTimeRange, holds both
												// selection choices, with the purge selection label
												// and the date range description.
												SimpleFormRow _activityTag5 = null;
												int _activityIndex5 = 0;
												if (_activityTag5 == null) { _activityTag5 = new SimpleFormRow(); DependencyInjectionHelper.inject(pageContext, _activityTag5); }
												_activityTag5.setPageContext(pageContext);
												_activityTag5.setParent(_activityTag4);
												_activityTag5.setName("dateTimeRange");
												_activityTag5.setLabel(com.bea.alsb.console.reporting.jmsprovider.ReportManagementText.RM_PURGE_SELECTION.get(request));
												_activityTag5.setDescription(Text.DATE_RANGE_LABEL.get(request));
												_activityTag5.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
												parentTag = _activityTag5;
												_activityIndex5 = _activityTag5.doStartTag();
												if (_activityIndex5 != Tag.SKIP_BODY) {
													try {
														if (_activityIndex5 == BodyTag.EVAL_BODY_BUFFERED) {	
															out = pageContext.pushBody();
															_bytewriter = (ByteWriter) out;
															_activityTag5.setBodyContent((BodyContent) out);
															_activityTag5.doInitBody();
														}
														do {
															_bytewriter.write(textBlock6Bytes, textBlock6);
															// An include element groups the purge-all radio as
															// its body.
															Element _activityTag6 = null;
															int _activityIndex6 = 0;
															if (_activityTag6 == null) { _activityTag6 = new Element(); DependencyInjectionHelper.inject(pageContext, _activityTag6); }
															_activityTag6.setPageContext(pageContext);
															_activityTag6.setParent(_activityTag5);
															_activityTag6.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
															parentTag = _activityTag6;
															_activityIndex6 = _activityTag6.doStartTag();
															if (_activityIndex6 != Tag.SKIP_BODY) {
																try {
																	if (_activityIndex6 == BodyTag.EVAL_BODY_BUFFERED) {	
																		out = pageContext.pushBody();
																		_bytewriter = (ByteWriter) out;
																		_activityTag6.setBodyContent((BodyContent) out);
																		_activityTag6.doInitBody();
																	}
																	do {
																		_bytewriter.write(textBlock7Bytes, textBlock7);
																		// The purge-all radio in group radiolabel with value
																		// 0; it is checked only when the form's selection is
																		// 0.
																		Element _activityTag7 = null;
																		int _activityIndex7 = 0;
																		if (_activityTag7 == null) { _activityTag7 = new Element(); DependencyInjectionHelper.inject(pageContext, _activityTag7); }
																		_activityTag7.setPageContext(pageContext);
																		_activityTag7.setParent(_activityTag6);
																		_activityTag7.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
																		_activityTag7.setName("radiolabel");
																		_activityTag7.setChecked(selectOption == 0);
																		_activityTag7.setValue(JspRuntimeUtils.convertType("0", Object.class, "value"));
																		_activityTag7.setText(com.bea.alsb.console.reporting.jmsprovider.ReportManagementText.RM_PURGE_ALL_MSGS.get(request));
																		_activityTag7.setWrap((String) JspRuntimeUtils.convertType("nowrap", String.class, "wrap"));
																		parentTag = _activityTag7;
																		_activityIndex7 = _activityTag7.doStartTag();
																		// Bodiless tags inside a body loop use the same end
																		// check: SKIP_PAGE releases this tag and all its
																		// open ancestors, then returns.
																		if (_activityTag7.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag7); return; }
																		parentTag = _activityTag7.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext, _activityTag7);
																		_activityTag7.release();
																		_bytewriter.write(textBlock8Bytes, textBlock8);
																	} while(_activityTag6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
																} finally {
																	// Runs even when the body throws, so the pushed body
																	// is popped and later output goes to the enclosing
																	// writer again.
																	if (_activityIndex6 == BodyTag.EVAL_BODY_BUFFERED) {
																		out = pageContext.popBody();
																		_bytewriter = (ByteWriter) out;
																	}
																}
															}
															// Closing the include group after its body loop;
															// parentTag returns to the row before the group is
															// released.
															if (_activityTag6.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag6); return; }
															parentTag = _activityTag6.getParent();
															DependencyInjectionHelper.preDestroy(pageContext, _activityTag6);
															_activityTag6.release();
															_bytewriter.write(textBlock9Bytes, textBlock9);
															// Adds a spacer row under the form row; a true
															// result means a tag requested SKIP_PAGE and its
															// chain has already been released.
															if (newRowSpace4(request, response, pageContext, parentTag, _activityTag5)) return;
															_bytewriter.write(textBlock9Bytes, textBlock9);
															// A second include group holds the date-range radio,
															// the two date-time inputs and the label between
															// them.
															Element _activityTag8 = null;
															int _activityIndex8 = 0;
															if (_activityTag8 == null) { _activityTag8 = new Element(); DependencyInjectionHelper.inject(pageContext, _activityTag8); }
															_activityTag8.setPageContext(pageContext);
															_activityTag8.setParent(_activityTag5);
															_activityTag8.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
															parentTag = _activityTag8;
															_activityIndex8 = _activityTag8.doStartTag();
															if (_activityIndex8 != Tag.SKIP_BODY) {
																try {
																	if (_activityIndex8 == BodyTag.EVAL_BODY_BUFFERED) {	
																		out = pageContext.pushBody();
																		_bytewriter = (ByteWriter) out;
																		_activityTag8.setBodyContent((BodyContent) out);
																		_activityTag8.doInitBody();
																	}
																	do {
																		_bytewriter.write(textBlock10Bytes, textBlock10);
																		// The date-range radio in the same radiolabel group
																		// with value 1, so submitting either radio sends one
																		// radiolabel value.
																		Element _activityTag9 = null;
																		int _activityIndex9 = 0;
																		if (_activityTag9 == null) { _activityTag9 = new Element(); DependencyInjectionHelper.inject(pageContext, _activityTag9); }
																		_activityTag9.setPageContext(pageContext);
																		_activityTag9.setParent(_activityTag8);
																		_activityTag9.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
																		_activityTag9.setName("radiolabel");
																		_activityTag9.setValue(JspRuntimeUtils.convertType("1", Object.class, "value"));
																		_activityTag9.setChecked(selectOption == 1);
																		_activityTag9.setText(com.bea.alsb.console.reporting.jmsprovider.ReportManagementText.RM_PURGE_MSGS_FROM.get(request));
																		_activityTag9.setWrap((String) JspRuntimeUtils.convertType("nowrap", String.class, "wrap"));
																		parentTag = _activityTag9;
																		_activityIndex9 = _activityTag9.doStartTag();
																		if (_activityTag9.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag9); return; }
																		parentTag = _activityTag9.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext, _activityTag9);
																		_activityTag9.release();
																		_bytewriter.write(textBlock7Bytes, textBlock7);
																		// Start date-time input with type 0 and field prefix
																		// startdate, filled from the form's start date
																		// helper bean.
																		InputDateTimeTag _activityTag10 = null;
																		int _activityIndex10 = 0;
																		if (_activityTag10 == null) { _activityTag10 = new InputDateTimeTag(); DependencyInjectionHelper.inject(pageContext, _activityTag10); }
																		_activityTag10.setPageContext(pageContext);
																		_activityTag10.setParent(_activityTag8);
																		_activityTag10.setType(0);
																		_activityTag10.setIpPrefix("startdate");
																		_activityTag10.setEvent(dateEvents);
																		_activityTag10.setValue(form.getStartDateHelperBean());
																		parentTag = _activityTag10;
																		_activityIndex10 = _activityTag10.doStartTag();
																		if (_activityTag10.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag10); return; }
																		parentTag = _activityTag10.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext, _activityTag10);
																		_activityTag10.release();
																		_bytewriter.write(textBlock7Bytes, textBlock7);
																		// A plain label element showing the localized "to"
																		// text between the two date inputs.
																		Element _activityTag11 = null;
																		int _activityIndex11 = 0;
																		if (_activityTag11 == null) { _activityTag11 = new Element(); DependencyInjectionHelper.inject(pageContext, _activityTag11); }
																		_activityTag11.setPageContext(pageContext);
																		_activityTag11.setParent(_activityTag8);
																		_activityTag11.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
																		_activityTag11.setValue(Text.TO_LABEL.get(request));
																		parentTag = _activityTag11;
																		_activityIndex11 = _activityTag11.doStartTag();
																		if (_activityTag11.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag11); return; }
																		parentTag = _activityTag11.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext, _activityTag11);
																		_activityTag11.release();
																		_bytewriter.write(textBlock7Bytes, textBlock7);
																		// End date-time input with prefix enddate; it uses
																		// the same event string as the start input and takes
																		// its value from the form's end date helper bean.
																		InputDateTimeTag _activityTag12 = null;
																		int _activityIndex12 = 0;
																		if (_activityTag12 == null) { _activityTag12 = new InputDateTimeTag(); DependencyInjectionHelper.inject(pageContext, _activityTag12); }
																		_activityTag12.setPageContext(pageContext);
																		_activityTag12.setParent(_activityTag8);
																		_activityTag12.setType(0);
																		_activityTag12.setIpPrefix("enddate");
																		_activityTag12.setEvent(dateEvents);
																		_activityTag12.setValue(form.getEndDateHelperBean());
																		parentTag = _activityTag12;
																		_activityIndex12 = _activityTag12.doStartTag();
																		if (_activityTag12.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag12); return; }
																		parentTag = _activityTag12.getParent();
																		DependencyInjectionHelper.preDestroy(pageContext, _activityTag12);
																		_activityTag12.release();
																		_bytewriter.write(textBlock8Bytes, textBlock8);
																	} while(_activityTag8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
																} finally {
																	if (_activityIndex8 == BodyTag.EVAL_BODY_BUFFERED) {
																		out = pageContext.popBody();
																		_bytewriter = (ByteWriter) out;
																	}
																}
															}
															// Ends the second include group; the row body then
															// ends with a whitespace block.
															if (_activityTag8.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag8); return; }
															parentTag = _activityTag8.getParent();
															DependencyInjectionHelper.preDestroy(pageContext, _activityTag8);
															_activityTag8.release();
															_bytewriter.write(textBlock11Bytes, textBlock11);
														} while(_activityTag5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
													} finally {
														if (_activityIndex5 == BodyTag.EVAL_BODY_BUFFERED) {
															out = pageContext.popBody();
															_bytewriter = (ByteWriter) out;
														}
													}
												}
												// Closing the form row after its body loop; a
												// SKIP_PAGE result here releases the row, table,
												// form and header chain.
												if (_activityTag5.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag5); return; }
												parentTag = _activityTag5.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, _activityTag5);
												_activityTag5.release();
												_bytewriter.write(textBlock12Bytes, textBlock12);
											} while(_activityTag4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										} finally {
											if (_activityIndex4 == BodyTag.EVAL_BODY_BUFFERED) {
												out = pageContext.popBody();
												_bytewriter = (ByteWriter) out;
											}
										}
									}
									// Closes the form table. Output after this goes back into the
									// form body, outside the table.
									if (_activityTag4.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag4); return; }
									parentTag = _activityTag4.getParent();
									DependencyInjectionHelper.preDestroy(pageContext, _activityTag4);
									_activityTag4.release();
									_bytewriter.write(textBlock13Bytes, textBlock13);
									// Adds a spacer row with horizontal space 10 between the table
									// and the command buttons, under the form.
									if (newRowSpace10(request, response, pageContext, parentTag, _activityTag3)) return;
									_bytewriter.write(textBlock14Bytes, textBlock14);
									// An include group holds the two command buttons inside the
									// form.
									Element _activityTag13 = null;
									int _activityIndex13 = 0;
									if (_activityTag13 == null) { _activityTag13 = new Element(); DependencyInjectionHelper.inject(pageContext, _activityTag13); }
									_activityTag13.setPageContext(pageContext);
									_activityTag13.setParent(_activityTag3);
									_activityTag13.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
									parentTag = _activityTag13;
									_activityIndex13 = _activityTag13.doStartTag();
									if (_activityIndex13 != Tag.SKIP_BODY) {
										try {
											if (_activityIndex13 == BodyTag.EVAL_BODY_BUFFERED) {	
												out = pageContext.pushBody();
												_bytewriter = (ByteWriter) out;
												_activityTag13.setBodyContent((BodyContent) out);
												_activityTag13.doInitBody();
											}
											do {
												_bytewriter.write(textBlock15Bytes, textBlock15);
												// The Back button takes the localized back text and
												// the parent URL found by ReturnLocation for this
												// request.
												ActionButton _activityTag14 = null;
												int _activityIndex14 = 0;
												if (_activityTag14 == null) { _activityTag14 = new ActionButton(); DependencyInjectionHelper.inject(pageContext, _activityTag14); }
												_activityTag14.setPageContext(pageContext);
												_activityTag14.setParent(_activityTag13);
												_activityTag14.setLabel(Text.BACK);
												_activityTag14.setAction(backUrl);
												parentTag = _activityTag14;
												_activityIndex14 = _activityTag14.doStartTag();
												if (_activityTag14.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag14); return; }
												parentTag = _activityTag14.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, _activityTag14);
												_activityTag14.release();
												_bytewriter.write(textBlock11Bytes, textBlock11);
												// The submit button labelled with the purge text. It
												// is rendered disabled when disablePurge is true and
												// carries the confirm handler built earlier.
												Element _activityTag15 = null;
												int _activityIndex15 = 0;
												if (_activityTag15 == null) { _activityTag15 = new Element(); DependencyInjectionHelper.inject(pageContext, _activityTag15); }
												_activityTag15.setPageContext(pageContext);
												_activityTag15.setParent(_activityTag13);
												_activityTag15.setType((String) JspRuntimeUtils.convertType("submit", String.class, "type"));
												_activityTag15.setValue(com.bea.alsb.console.reporting.jmsprovider.ReportManagementText.RM_PURGE);
												_activityTag15.setDisabled(disablePurge);
												_activityTag15.setOnClick(onClick);
												parentTag = _activityTag15;
												_activityIndex15 = _activityTag15.doStartTag();
												if (_activityTag15.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag15); return; }
												parentTag = _activityTag15.getParent();
												DependencyInjectionHelper.preDestroy(pageContext, _activityTag15);
												_activityTag15.release();
												_bytewriter.write(textBlock13Bytes, textBlock13);
											} while(_activityTag13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
										} finally {
											if (_activityIndex13 == BodyTag.EVAL_BODY_BUFFERED) {
												out = pageContext.popBody();
												_bytewriter = (ByteWriter) out;
											}
										}
									}
									if (_activityTag13.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag13); return; }
									parentTag = _activityTag13.getParent();
									DependencyInjectionHelper.preDestroy(pageContext, _activityTag13);
									_activityTag13.release();
									_bytewriter.write(textBlock16Bytes, textBlock16);
								} while(_activityTag3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							} finally {
								if (_activityIndex3 == BodyTag.EVAL_BODY_BUFFERED) {
									out = pageContext.popBody();
									_bytewriter = (ByteWriter) out;
								}
							}
						}
						// Closing the form after its body; the pushed body, if any, was popped in
						// the finally block above, so end-tag output reaches the header's writer.
						if (_activityTag3.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag3); return; }
						parentTag = _activityTag3.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, _activityTag3);
						_activityTag3.release();
						_bytewriter.write(textBlock0Bytes, textBlock0);
					} while(_activityTag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				} finally {
					if (_activityIndex2 == BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.popBody();
						_bytewriter = (ByteWriter) out;
					}
				}
			}
			// The header is the outermost body tag; after its end tag, parentTag is back to null
			// and only the page end remains.
			if (_activityTag2.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag2); return; }
			parentTag = _activityTag2.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, _activityTag2);
			_activityTag2.release();
			_bytewriter.write(textBlock0Bytes, textBlock0);
			// A true result means the page end tag asked to skip the page and has already released
			// itself.
			if (pageEnd(request, response, pageContext, parentTag, null)) return;
			_bytewriter.write(textBlock0Bytes, textBlock0);
		} catch (Throwable t) {
			if (!(t instanceof SkipPageException)){
				while (out != null && out != _originalOut) out = pageContext.popBody();
				releaseTags(pageContext, parentTag);
				pageContext.handlePageException(t);
			}
		}
	}


	// Renders a new row with a horizontal space of 4; returns true when the rest of the page must be skipped.
	private boolean newRowSpace4(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag parentTag, SimpleFormRow foo_tag) throws Throwable {
		// Reads the current writer from the page context, which is the caller's pushed body when
		// one is active. The tag's parent is the passed form row, so on SKIP_PAGE releaseTags
		// walks from this element through the row and every enclosing tag.
		JspWriter out = pageContext.getOut();
		ByteWriter _bytewriter = (ByteWriter)out;
		Element _activityTag16 = null;
		int _activityIndex16 = 0;
		if (_activityTag16 == null) { _activityTag16 = new Element(); DependencyInjectionHelper.inject(pageContext, _activityTag16); }
		_activityTag16.setPageContext(pageContext);
		_activityTag16.setParent(foo_tag);
		_activityTag16.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		// Sets the spacer's horizontal space to 4.
		_activityTag16.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
		parentTag = _activityTag16;
		_activityIndex16 = _activityTag16.doStartTag();
		// Returning true makes the caller return at once; the parentTag assignments here change
		// only this method's copy of that parameter.
		if (_activityTag16.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag16); return true; }
		parentTag = _activityTag16.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, _activityTag16);
		_activityTag16.release();
		return false;


	}


	// Renders a new row with a horizontal space of 10; returns true when the rest of the page must be skipped.
	private boolean newRowSpace10(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag parentTag, SimpleFormTag foo_tag) throws Throwable {
		// Same steps as the 4-space spacer, but the element's parent is the passed form. A skip
		// therefore releases this element, the form and the header above it.
		JspWriter out = pageContext.getOut();
		ByteWriter _bytewriter = (ByteWriter)out;
		Element _activityTag17 = null;
		int _activityIndex17 = 0;
		if (_activityTag17 == null) { _activityTag17 = new Element(); DependencyInjectionHelper.inject(pageContext, _activityTag17); }
		_activityTag17.setPageContext(pageContext);
		_activityTag17.setParent(foo_tag);
		_activityTag17.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		// Sets the spacer's horizontal space to 10.
		_activityTag17.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
		parentTag = _activityTag17;
		_activityIndex17 = _activityTag17.doStartTag();
		if (_activityTag17.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag17); return true; }
		parentTag = _activityTag17.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, _activityTag17);
		_activityTag17.release();
		return false;


	}


	// Renders the page end tag; returns true when the rest of the page must be skipped.
	private boolean pageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag parentTag, JspTag foo_tag) throws Throwable {
		// Renders the closing page tag with a null parent, matching the page start tag; a skip
		// releases only this tag, since no tag is open around it.
		JspWriter out = pageContext.getOut();
		ByteWriter _bytewriter = (ByteWriter)out;
		PageEnd _activityTag18 = null;
		int _activityIndex18 = 0;
		if (_activityTag18 == null) { _activityTag18 = new PageEnd(); DependencyInjectionHelper.inject(pageContext, _activityTag18); }
		_activityTag18.setPageContext(pageContext);
		_activityTag18.setParent(null);
		parentTag = _activityTag18;
		_activityIndex18 = _activityTag18.doStartTag();
		// On SKIP_PAGE the caller returns without writing the final whitespace block; otherwise
		// the tag is pre-destroyed and released before false is returned.
		if (_activityTag18.doEndTag() == TagSupport.SKIP_PAGE) { parentTag = null; releaseTags(pageContext, _activityTag18); return true; }
		parentTag = _activityTag18.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, _activityTag18);
		_activityTag18.release();
		return false;


	}


}
