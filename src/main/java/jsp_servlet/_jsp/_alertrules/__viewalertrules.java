/*
 * Renders a service's alert-rules view in the console. The page shows the service header and its
 * tab strip, then a form holding a sortable table of the service's alert rules, then Back, Add,
 * Update and Reset buttons, then a closing script. _jspService reads the rule list and the service
 * object from the session and derives URLs and visibility flags from the service name. It then
 * drives a nested tree of custom tags by hand, writing fixed UTF-8 byte blocks and printed values
 * between them. Four private helpers each emit one tag and return true when that tag asks to skip
 * the rest of the page, so the caller returns at once. _activeTag tracks the innermost open tag so
 * the catch block can unwind body writers and release handlers before passing the failure to the
 * page context's error handling.
 */
package jsp_servlet._jsp._alertrules;

import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.alertrules.AlertRuleUIHelper;
import com.bea.alsb.console.alertrules.AlertRuleViewObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.wli.config.Ref;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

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

@SuppressWarnings("all")
public final class __viewalertrules extends weblogic.servlet.jsp.JspBase
		implements weblogic.servlet.jsp.StaleIndicator{


    
	/**
	 * Walks from the given tag up through its parents until it reaches null, running preDestroy on
	 * each one. Classic Tag handlers are also released, and any exception from release is ignored
	 * so one failing handler does not stop the walk. SimpleTag handlers only get preDestroy and
	 * are then stepped past. A null argument does nothing, which lets the catch block pass
	 * _activeTag even when no tag is open.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag tag) {
		while (tag != null) {
			DependencyInjectionHelper.preDestroy(pageContext, tag);
			if (tag instanceof Tag) {
				Tag t = (Tag) tag;
				// The parent is fetched before release is called, so the walk does not depend on
				// what release leaves in the handler.
				tag = t.getParent();
				try {
					t.release();
				} catch (Exception _ex) {
                }
			} else {
				// Any JspTag that is not a classic Tag is cast to SimpleTag; a handler of any
				// other kind would throw ClassCastException at this cast.
				SimpleTag st = (SimpleTag) tag;
				tag = st.getParent();
			}
		}
    }
    

  /**
   * Casts the servlet context to StaleChecker. This works only in a container whose context
   * implements that interface; in any other container the cast throws ClassCastException.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Returns the checker's verdict for the page resource path, passing the fixed long value,
   * version string and zone id exactly as stored. The if/return pair gives the same result as
   * returning the call directly.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if(checker.isResourceStale("/jsp/alertrules/ViewAlertRules.jsp",1354205243000L,"10.3.6.0","PST8PDT")){
      return true;
    }
    return false;
  }



    /**
     * Cleared by _getBytes when encoding fails, and handed to setInitCharacterEncoding on every
     * request. It must stay declared above the byte-array fields: static initializers run in
     * textual order, so an initializer placed after them would reset the flag to true after a
     * failure.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Charset used both to pre-encode the fixed blocks and to tell the writer what encoding those
     * bytes use. Because intern() is a method call, this is not a compile-time constant and is
     * assigned during class initialization in textual order. It must therefore precede every
     * _getBytes call, or getBytes would receive null and throw NullPointerException.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Each blockN string is a fixed piece of page output and blockNBytes is its pre-encoded form;
     * every write call passes both forms of the same block.
     */
    private static final String block0 = "\n";
    /**
     * Encodes a block in originalEncoding. Every Java platform is required to support UTF-8, so
     * the catch path is not expected to run. If it did run, the flag would be cleared and this
     * block's byte array would be null.
     */
    private static byte[] _getBytes(String block) {
    	try {
    		return block.getBytes(originalEncoding);
    	} catch(UnsupportedEncodingException u) {
    		encodedBytesOk = false;
    		return null;
    	}
    }

    private static final byte[] block0Bytes = _getBytes(block0);

    /**
     * Two newlines, used between the leading blank-line writes and again after the task layout.
     */
    private static final String block1 = "\n\n";

    private static final byte[] block1Bytes = _getBytes(block1);


    /**
     * Opens the script block and a refreshWindow function whose location assignment is left open
     * inside a string literal. _jspService prints refreshWindowUrl right after this block and
     * block3 closes the literal, so these three writes must stay in that order.
     */
    private static final String block2 = "\n\n<script type=\"text/javascript\">\n\n     function refreshWindow(type){\n         document.location.href = \"";

    private static final byte[] block2Bytes = _getBytes(block2);


    /**
     * Closes refreshWindow and starts loadViewAlertRulesPage, which looks up a form by a name
     * printed next (formname) and submits it.
     */
    private static final String block3 = "\";\n     }\n\n    function loadViewAlertRulesPage()\n    {\n        var smForm = document.forms['";

    private static final byte[] block3Bytes = _getBytes(block3);


    /**
     * Ends loadViewAlertRulesPage and opens updateAlertHeaderCheckBoxes, again breaking off inside
     * document.forms[...] so the form name can be printed there.
     */
    private static final String block4 = "']\n        smForm.submit();\n    }\n\n    function updateAlertHeaderCheckBoxes() {\n        var f = document.forms['";

    private static final byte[] block4Bytes = _getBytes(block4);


    /**
     * Breaks off inside getElementsByName so the rewritten name of the alertrulename field can be
     * printed between the quotes.
     */
    private static final String block5 = "']\n        //alert state\n        var alertStateCB = document.getElementsByName('";

    private static final byte[] block5Bytes = _getBytes(block5);


    /**
     * Passes the first element with that name, the form and the literal selallcb to
     * updateAllCheckBox, but only when an element was found. The loose != null test also rejects
     * undefined, which is what [0] yields when no element has that name. The block then opens
     * localPageOnLoad up to its form lookup.
     */
    private static final String block6 = "')[0];\n        if(alertStateCB != null){\n            updateAllCheckBox(alertStateCB, f, 'selallcb');\n        }\n    }\n\n     function localPageOnLoad() {\n         var editLinks = document.forms[\"";

    private static final byte[] block6Bytes = _getBytes(block6);


    /**
     * localPageOnLoad sets onSubmitNoWarning as the click handler of every anchor inside the form,
     * then the script element is closed.
     */
    private static final String block7 = "\"].getElementsByTagName(\"a\");\n         for (ix=0; ix<editLinks.length; ix++) {\n             editLinks[ix].onclick = onSubmitNoWarning;\n         }\n     }\n    \n\n </script>\n\n";

    private static final byte[] block7Bytes = _getBytes(block7);



    /**
     * Whitespace and an HTML comment written at the start of the TaskLayout body, before the
     * metadata table.
     */
    private static final String block8 = "\n\n        <!-- Meta data table     -->\n        ";

    private static final byte[] block8Bytes = _getBytes(block8);


    /**
     * Blocks 9, 10 and 12 through 18 hold only line breaks and indentation. They shape the HTML
     * source but add no visible content, and several are reused at more than one point.
     */
    private static final String block9 = "\n                \n\n            ";

    private static final byte[] block9Bytes = _getBytes(block9);


    private static final String block10 = "\n\n        ";

    private static final byte[] block10Bytes = _getBytes(block10);


    /**
     * HTML comment marking where the tab strip begins.
     */
    private static final String block11 = "\n\n        <!--  display tabs  -->\n        ";

    private static final byte[] block11Bytes = _getBytes(block11);


    private static final String block12 = "\n            ";

    private static final byte[] block12Bytes = _getBytes(block12);


    private static final String block13 = "\n                ";

    private static final byte[] block13Bytes = _getBytes(block13);


    private static final String block14 = "\n\n                    ";

    private static final byte[] block14Bytes = _getBytes(block14);


    private static final String block15 = "\n\n                ";

    private static final byte[] block15Bytes = _getBytes(block15);


    private static final String block16 = "\n                    ";

    private static final byte[] block16Bytes = _getBytes(block16);


    private static final String block17 = "\n        ";

    private static final byte[] block17Bytes = _getBytes(block17);


    private static final String block18 = "\n\n                        ";

    private static final byte[] block18Bytes = _getBytes(block18);



    /**
     * Script written after the form has closed. It calls updateAlertHeaderCheckBoxes and, when the
     * page-level flag ARE_CHECK_BOX_COLUMNS_AVAILABLE is false, disables the Update button. The
     * flag is read here but not set. The form name and the rewritten update name are printed after
     * this block and after block20, giving document.forms['alerts_form'].<name>.
     */
    private static final String block19 = "\n\n            <script type=\"text/javascript\">\n                updateAlertHeaderCheckBoxes();\n                if(!ARE_CHECK_BOX_COLUMNS_AVAILABLE) {\n                    var updButton = document.forms['";

    private static final byte[] block19Bytes = _getBytes(block19);


    /**
     * Glue between a printed form name and a printed field name, used for both the update lookup
     * and the reset lookup.
     */
    private static final String block20 = "'].";

    private static final byte[] block20Bytes = _getBytes(block20);


    /**
     * Disables the Update button if the lookup found it, then starts the same lookup for the Reset
     * button.
     */
    private static final String block21 = ";\n                    if(updButton) updButton.disabled = true;\n                    var resetButton = document.forms['";

    private static final byte[] block21Bytes = _getBytes(block21);


    /**
     * Disables the Reset button if it was found and closes the trailing script.
     */
    private static final String block22 = ";\n                    if(resetButton) resetButton.disabled = true;\n                }\n            </script>\n\n";

    private static final byte[] block22Bytes = _getBytes(block22);

    /**
     * Function mapper fetched once when the class is initialized.
     */
    private static JspFunctionMapper functionMapper;
    static{
        functionMapper = JspFunctionMapper.getInstance();
    }

	/**
	 * Renders one request. It sets up the page context, reads the view object and the service
	 * object from the session, and computes URLs and flags. It then opens each custom tag in
	 * document order, writing fixed blocks and printed values between tags. Every tag follows one
	 * protocol: create and inject, set context, parent and attributes, doStartTag, the body loop
	 * if the tag allows it, then doEndTag, preDestroy and release. A SKIP_PAGE result from any
	 * doEndTag releases the chain and returns; any other Throwable reaches the catch block.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {
		ServletConfig config = getServletConfig();
		config.getServletContext();
		// Innermost tag that has been started but not yet released. The catch block releases from
		// here up the parent chain, so the variable is set just before each doStartTag and moved
		// back to the parent after each normal end.
		JspTag _activeTag = null;

		JspFactory factory = JspFactory.getDefaultFactory();
		PageContext _pageContext = null;
		HttpSession session = null;
		Object page = this;
		JspWriter out = null;

		// Page context for this request. It names the error page that handlePageException forwards
		// to, requires a session, and uses an 8192-byte buffer that flushes automatically when
		// full.
		_pageContext = factory.getPageContext(this, request, response,
				"/jsp/main/ErrorPage.jsp", // errorPageURL
				true, // needsSession
				8192, // buffer
				true // autoflush
		);

		// Set before any output is written, so the UTF-8 bytes written below are labelled
		// correctly.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		out = _pageContext.getOut();
		// The container's writer is cast to ByteWriter so pre-encoded blocks can be written. This
		// cast runs before the try block, so a writer of another type would throw outside the
		// error-page handling.
		ByteWriter _out = (ByteWriter) out;
		// Tells the writer which encoding the pre-encoded blocks use and whether encoding
		// succeeded; when the flag is false, the byte arrays are null.
		_out.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Kept so the catch block can pop nested body writers back to this one.
		JspWriter initialOut = out;
		// The page context was created with needsSession true, so this call returns the session
		// that already exists for the request.
		session = request.getSession(true);

		try {
			// Leading newlines written before any markup; they carry no content.
			_out.write(block0Bytes, block0);
			_out.write(block1Bytes, block1);
			_out.write(block0Bytes, block0);
			_out.write(block0Bytes, block0);
			_out.write(block0Bytes, block0);
			_out.write(block0Bytes, block0);
			_out.write(block1Bytes, block1);
			_out.write(block0Bytes, block0);
			_out.write(block0Bytes, block0);

			_out.write(block0Bytes, block0);

			_out.write(block0Bytes, block0);
			_out.write(block0Bytes, block0);
			_out.write(block1Bytes, block1);

			// The view object must already be in the session under view_object. If it is missing,
			// viewObj is null, getRules throws NullPointerException, and the catch block hands
			// that exception to the error page.
			AlertRuleViewObject viewObj = (AlertRuleViewObject) session
					.getAttribute("view_object");
			List<AlertRuleDetailsForm> rules = viewObj.getRules();

			// Three command ids: one for creating a rule, used by the Add button and URL; one for
			// managing rules, which the form posts to; and one for viewing rules, used only to
			// build viewArsUrl.
			CommandId addAlertRuleCommand = AlertRuleConstants.CREATE_NEW_ALERT_RULE;

			CommandId manageArsCommand = AlertRuleConstants.MANAGE_ALERT_RULES;
			CommandId viewArsCommand = AlertRuleConstants.VIEW_ALERT_RULES;

			// A null rule list counts as zero rules. This count sizes every column delegate, and
			// when it is zero or less it disables the Update and Reset buttons. For example, three
			// rules give recordNumber 3 and enabled buttons, while a null list gives 0 and
			// disabled ones.
			int recordNumber = rules != null ? rules.size() : 0;

			// servicename is a global name that Ref.parseGlobalName turns into a reference. Its
			// type id decides whether the page treats the service as a proxy.
			String servicename = viewObj.getName();
			Ref ref = Ref.parseGlobalName(servicename);
			// Exact, case-sensitive comparison: only the type id ProxyService counts as a proxy,
			// and any other type id takes the non-proxy title and icon.
			boolean isProxy = ref.getTypeId().equals("ProxyService");
			// URL that reloads this view with the alert-rules tab selected. It is built first
			// because the Add URL carries it as a parameter. The name and value arrays are matched
			// by position, so they must keep the same length and order.
			String viewArsUrl = ActionUrl
					.getURL(
							_pageContext,
							viewArsCommand,
							new String[] {
									"servicename",
									"servicetypeid",
									"selectedTab" },
							new String[] { servicename, ref.getTypeId(),
									"tabAlertRules" });

			// Add-rule URL carrying servicename and, as returntourl, the viewArsUrl built above.
			// For example, a service named S gives servicename=S and returntourl set to the view
			// URL for S.
			String addArsUrl = ActionUrl
					.getURL(
							_pageContext,
							addAlertRuleCommand,
							new String[] {
									"servicename",
									"returntourl" },
							new String[] { servicename, viewArsUrl });

			// Column delegates, one for each column that renders its cells through a delegate.
			// Each is built with recordNumber, and the check-box delegate also receives the manage
			// command and the request.
			AlertRuleUIHelper.AlertRuleDelegateCheckbox checkBoxDelegate = new AlertRuleUIHelper.AlertRuleDelegateCheckbox(
					recordNumber, manageArsCommand, request);
			AlertRuleUIHelper.AlertRuleDelegateName alertruleName = new AlertRuleUIHelper.AlertRuleDelegateName(
					recordNumber);

			AlertRuleUIHelper.AlertRuleDelegateExpirationDate expDate = new AlertRuleUIHelper.AlertRuleDelegateExpirationDate(
					recordNumber);
			AlertRuleUIHelper.AlertRuleDelegateSeverity severityDate = new AlertRuleUIHelper.AlertRuleDelegateSeverity(
					recordNumber);
			AlertRuleUIHelper.AlertRuleDelegateStop stopProcessing = new AlertRuleUIHelper.AlertRuleDelegateStop(
					recordNumber);
			AlertRuleUIHelper.AlertRuleDelegateFrequency frequency = new AlertRuleUIHelper.AlertRuleDelegateFrequency(
					recordNumber);
			AlertRuleUIHelper.AlertRuleOptionsDelegate options = new AlertRuleUIHelper.AlertRuleOptionsDelegate(
					recordNumber);

			AlertRuleUIHelper.AlertRuleDelegateAggInterval aggregationInterval = new AlertRuleUIHelper.AlertRuleDelegateAggInterval(
					recordNumber);

			// A second reference parsed from the same servicename. This one feeds the titles, the
			// configuration-details URL and the project-explorer reference, while ref feeds the
			// other URL builders and the proxy check.
			com.bea.wli.config.Ref svcRef = com.bea.wli.config.Ref
					.parseGlobalName(servicename);

			// The request's preferred locale, used only for the page title; the other texts are
			// resolved from the request itself.
			Locale locale = request.getLocale();

			// Proxy and non-proxy titles differ; the service's full name is substituted into
			// whichever text is chosen.
			String pageTitle = (isProxy ? ServiceText.VIEW_PROXY_TITLE
					: ServiceText.VIEW_SERVICE_TITLE).get(locale,
					new Object[] { svcRef.getFullName() });
			// Browser title passed to PageStart, again chosen by isProxy.
			String information = (isProxy ? ServiceText.VIEW_PROXY_TITLE1
					: ServiceText.VIEW_SERVICE_TITLE1).get(request);
			// Localized texts for the metadata table description and the rules section title and
			// description; the title is used both as the form's summary title and as the section
			// header.
			String desc_MonitoringConfiguration = com.bea.alsb.console.alertrules.AlertRulesText.DESC_MONITORING_CONFIGURATION
					.get(request);
			String title_AlertRules = com.bea.alsb.console.alertrules.AlertRulesText.TITLE_ALERTRULES
					.get(request);
			String desc_AlertRules = com.bea.alsb.console.alertrules.AlertRulesText.DESC_ALERTRULES
					.get(request);
			String title_OperationDetails = com.bea.alsb.console.alertrules.AlertRulesText.TITLE_OPERATION_DETAILS
					.get(request, svcRef.getLocalName());
			// Form name shared by the summary form, the rules table, both submit buttons and every
			// script block that looks up document.forms. Changing it in only one of those places
			// would break the scripts.
			String formname = "alerts_form";
			// Back target and tooltip come from the return-location support; backurl is also
			// passed into refreshWindowUrl as returntourl.
			String backurl = ReturnLocation.getBackToParentUrl(request);
			Text backText = ReturnLocation.getBackToolTip(session);
			String configDetailsUrl = UIHelper.getServiceDetailUrl(request,
					svcRef.getFullName(), svcRef.getTypeId(), null);
			String refreshWindowUrl = null;

			// URL that the script's refreshWindow function navigates to: the alert-rules view
			// inside the alerts portlet, with the service name, type id and back URL as
			// parameters.
			refreshWindowUrl = ActionUrl
					.getPageURL(
							request,
							AlertRuleConstants.ALERTS_PORTLET_DEFINITION,
							AlertRuleConstants.ALERTS_PORTLET_NAME,
							AlertRuleConstants.VIEW_ALERT_RULES.getActionPathWithPrefix(),
							new String[] {
									"servicename",
									"servicetypeid",
									"returntourl" },
							new String[] {
									servicename,
									ref.getTypeId(),
									backurl });
			// The same id is used for the row-count lookup and as the table's id, so the two must
			// stay in step.
			String tableId = "alertrules";
			// Rows per page for this table, as reported by Utils for the request.
			int maxrows = Utils.getRowsPerPageForTable(request, tableId);
			// Tab target URLs. The operation and alert-rule URLs take servicename, while the
			// security and policies URLs take ref.getGlobalName(); all four take the type id.
			String operationTabUrl = ServiceHelper.getOperationDetailUrl(
					request, servicename, ref.getTypeId());
			String alertRulesTabUrl = ServiceHelper.getAlertRuleSummaryUrl(
					request, servicename, ref.getTypeId());
			String securityTabUrl = ServiceHelper.getSecuritySummaryUrl(
					request, ref.getGlobalName(), ref.getTypeId());
			String policiesTabUrl = ServiceHelper.getPoliciesSummaryUrl(
					request, ref.getGlobalName(), ref.getTypeId());
			// The alert-rules tab is the active one, so its URL becomes the return URL of the
			// project-explorer reference.
			String activeTabUrl = alertRulesTabUrl;

			// Service object stored in the session under object. As with view_object, a missing
			// attribute makes the next call throw, and the page goes to the error page.
			ServiceObject serviceObject = (ServiceObject) session
					.getAttribute("object");
			boolean showWssServiceAccount = false;

			// Only non-proxy services compute this flag. For proxies it stays false, but the
			// security tab is still shown because the condition below also checks isProxy.
			if (!serviceObject.isProxy()) {
				// && binds tighter than ||, so this reads as (WSS policy and identity assertions)
				// or (OWSM bindings and an attached OWSM policy); either pair alone is enough.
				showWssServiceAccount =
						(serviceObject.hasWebServiceSecurityPolicy(request) &&
								serviceObject.hasIdentityAssertions(request)
						 || serviceObject.hasOwsmPolicyBindings(request) &&
								serviceObject.isOwsmPolicyAttached(request));
			}

			// The policies tab appears only when the service type allows transport or WS policies
			// and the service itself can have a WS policy; the first check takes no request.
			boolean showWsPolicies = serviceObject
					.canServiceTypeHaveTransportOrWsPolicies()
					&& serviceObject.canHaveWsPolicy(request);

		

		
			// Page id and subtitle text passed to PageStart.
			String jspId = "AlertRules_ViewAlertRules";

			Text layoutJspTitle = ServiceText.VIEW_ALERT_RULES;
		
			_out.write(block1Bytes, block1);

			// PageStart opens the page frame before any page-specific script. Like every tag
			// below, it is created fresh on each request: the variable was just set to null, so
			// the null check always takes the create branch.
			com.bea.alsb.console.common.taglibs.core.PageStart paramPageStart = null;

			int __result = 0;

			if (paramPageStart == null) {
				paramPageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
				DependencyInjectionHelper.inject(_pageContext,
						paramPageStart);
			}
			// Context and parent must be set before the attributes and before doStartTag; a null
			// parent marks this as a top-level tag.
			paramPageStart.setPageContext(_pageContext);
			paramPageStart.setParent(null);
			paramPageStart.setBrowserTitle(information);
			paramPageStart.setBrowserSubTitle(layoutJspTitle);
			paramPageStart.setJspId(jspId);

			_activeTag = paramPageStart;
			__result = paramPageStart.doStartTag();
			// PageStart gets no body here, so only its doEndTag result matters. On SKIP_PAGE,
			// _activeTag is cleared before the chain is released, so that if release throws, the
			// catch block does not walk the same chain again.
			if (paramPageStart.doEndTag() == Tag.SKIP_PAGE) {
				_activeTag = null;
				_releaseTags(_pageContext, paramPageStart);
				return;
			}
			// Normal end: the active tag moves back to the parent (null for a top-level tag)
			// before this handler is destroyed and released.
			_activeTag =  paramPageStart.getParent();
			DependencyInjectionHelper
					.preDestroy(_pageContext, paramPageStart);
			paramPageStart.release();
			_out.write(block2Bytes, block2);
			// String.valueOf turns a null URL into the text null rather than throwing.
			out.print(String.valueOf(refreshWindowUrl));
			_out.write(block3Bytes, block3);
			out.print(String.valueOf(formname));
			_out.write(block4Bytes, block4);
			out.print(String.valueOf(formname));
			_out.write(block5Bytes, block5);
			// Prints the rewritten form of alertrulename, which the script passes to
			// getElementsByName.
			out.print(String.valueOf(Utils
					.rewriteName(_pageContext,
							"alertrulename")));
			_out.write(block6Bytes, block6);
			out.print(String.valueOf(formname));
			_out.write(block7Bytes, block7);

			// TaskLayout wraps the rest of the visible page. Its title and description are empty
			// strings converted to Object, and its icon is the clear icon.
			com.bea.alsb.console.common.taglibs.core.TaskLayout paramTaskLayout = null;

			int __result9 = 0;

			if (paramTaskLayout == null) {
				paramTaskLayout = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
				DependencyInjectionHelper.inject(_pageContext,
						paramTaskLayout);
			}
			paramTaskLayout.setPageContext(_pageContext);
			paramTaskLayout.setParent(null);

			paramTaskLayout.setIcon(Icon.ICON_CLEAR);

			paramTaskLayout
					.setTitle(JspRuntimeUtils.convertType("",
							java.lang.Object.class, "title"));

			paramTaskLayout
					.setDescription(JspRuntimeUtils
							.convertType("",
									java.lang.Object.class,
									"description"));

			_activeTag = paramTaskLayout;
			__result9 = paramTaskLayout.doStartTag();
			// Standard body protocol. SKIP_BODY skips the whole block. EVAL_BODY_BUFFERED replaces
			// out and _out with a pushed BodyContent so the tag captures its body, and the
			// matching finally pops that writer back even on return or exception.
			if (__result9 != Tag.SKIP_BODY) {
				try {
					if (__result9 == BodyTag.EVAL_BODY_BUFFERED) {
						out = _pageContext.pushBody();
						_out = (ByteWriter) out;
						paramTaskLayout.setBodyContent((BodyContent) out);
						paramTaskLayout.doInitBody();
					}
					// The body repeats while doAfterBody returns EVAL_BODY_BUFFERED, which has the
					// same int value as Tag.EVAL_BODY_AGAIN; a handler that returns SKIP_BODY ends
					// the loop after one pass.
					do {
						_out.write(block8Bytes, block8);

						// Metadata table showing the service icon, the page title and the
						// description, plus scripts for the service type's metadata requests.
						com.bea.alsb.console.common.taglibs.table.TaskTableTag paramTaskTable = null;

						int __result10 = 0;

						if (paramTaskTable == null) {
							paramTaskTable = new com.bea.alsb.console.common.taglibs.table.TaskTableTag();
							DependencyInjectionHelper.inject(_pageContext,
									paramTaskTable);
						}
						paramTaskTable.setPageContext(_pageContext);
						// Parent is the TaskLayout, which is the enclosing tag in the output tree.
						paramTaskTable.setParent( paramTaskLayout);

						paramTaskTable
								.setIcon(isProxy ? Icon.ICON_PROXY_SERVICE
										: Icon.ICON_BUSINESS_SERVICE);

						paramTaskTable.setTitle(pageTitle);

						paramTaskTable
								.setDescription(desc_MonitoringConfiguration);

						// Boolean attributes are written as the string true parsed back into a
						// boolean, which always yields true.
						paramTaskTable
								.setNostartrow(Boolean
										.valueOf(weblogic.utils.StringUtils
												.valueOf("true")).booleanValue());

						paramTaskTable
								.setSmallimage(Boolean
										.valueOf(weblogic.utils.StringUtils
												.valueOf("true")).booleanValue());

						// hspace is the string 100%, converted to String as given.
						paramTaskTable.setHspace((String) JspRuntimeUtils
								.convertType("100%",
										java.lang.String.class,
										"hspace"));

						paramTaskTable.setToggle(Boolean.valueOf(
								weblogic.utils.StringUtils.valueOf("true"))
								.booleanValue());

						// The scripts depend only on the service's type id.
						paramTaskTable.setScripts(ResourceHelper
								.getAjaxRequestScriptsForMetaData(request,
										ref.getTypeId()));

						_activeTag = paramTaskTable;
						__result10 = paramTaskTable.doStartTag();
						if (__result10 != Tag.SKIP_BODY) {
							try {
								if (__result10 == BodyTag.EVAL_BODY_BUFFERED) {
									out = _pageContext.pushBody();
									_out = (ByteWriter) out;
									paramTaskTable.setBodyContent((BodyContent) out);
									paramTaskTable.doInitBody();
								}
								do {
									_out.write(block9Bytes, block9);

									// Project-explorer reference to the service, with activeTabUrl
									// as its return URL and /resources/ResourceReference as its
									// reference URL; its text attributes are empty.
									com.bea.alsb.console.taglibs.projects.ProjectExplorerReference urlColumn = null;

									int __result11 = 0;

									if (urlColumn == null) {
										urlColumn = new com.bea.alsb.console.taglibs.projects.ProjectExplorerReference();
										DependencyInjectionHelper.inject(_pageContext,
												urlColumn);
									}
									urlColumn.setPageContext(_pageContext);
									urlColumn.setParent( paramTaskTable);

									urlColumn
											.setName((String) JspRuntimeUtils
													.convertType("",
															java.lang.String.class,
															"name"));

									urlColumn.setIcon(Icon.ICON_PAGE);

									urlColumn
											.setIconText(JspRuntimeUtils
													.convertType("",
															java.lang.Object.class,
															"iconText"));

									urlColumn
											.setTitle(JspRuntimeUtils
													.convertType("",
															java.lang.Object.class,
															"title"));

									urlColumn
											.setTitleText(JspRuntimeUtils
													.convertType("",
															java.lang.Object.class,
															"titleText"));

									urlColumn
											.setDescription(JspRuntimeUtils
													.convertType("",
															java.lang.Object.class,
															"description"));

									urlColumn.setRef(svcRef);

									urlColumn.setReturnUrl(activeTabUrl);

									urlColumn
											.setRefurl("/resources/ResourceReference");

									urlColumn
											.setToggle(Boolean
													.valueOf(weblogic.utils.StringUtils
															.valueOf("true"))
													.booleanValue());

									_activeTag = urlColumn;
									__result11 = urlColumn.doStartTag();
									// The reference tag is used without a body, so only the
									// doEndTag result decides whether rendering continues.
									if (urlColumn.doEndTag() == Tag.SKIP_PAGE) {
										_activeTag = null;
										_releaseTags(_pageContext, urlColumn);
										return;
									}
									_activeTag = urlColumn.getParent();
									DependencyInjectionHelper.preDestroy(
											_pageContext, urlColumn);
									urlColumn.release();
									_out.write(block10Bytes, block10);

								} while (paramTaskTable.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
							} finally {
								// Pops only what was pushed. When the tag asked for
								// EVAL_BODY_INCLUDE, the original writer stayed in place and there
								// is nothing to pop.
								if (__result10 == BodyTag.EVAL_BODY_BUFFERED) {
									out = _pageContext.popBody();
									_out = (ByteWriter) out;
								}
							}
						}
						// doEndTag is called whether or not the body ran.
						if (paramTaskTable.doEndTag() == Tag.SKIP_PAGE) {
							_activeTag = null;
							_releaseTags(_pageContext, paramTaskTable);
							return;
						}
						_activeTag = paramTaskTable.getParent();
						DependencyInjectionHelper.preDestroy(_pageContext,
								paramTaskTable);
						paramTaskTable.release();
						_out.write(block10Bytes, block10);

						// Emits a new-row element under TaskLayout. A true result means that
						// element returned SKIP_PAGE and its chain is already released, so
						// rendering stops; the enclosing finally still pops any body the
						// TaskLayout pushed.
						if(writeNewRowBeforeTabs(request, response, _pageContext, _activeTag, paramTaskLayout))
                            return;

						_out.write(block11Bytes, block11);

						// Tab area: an includetable element holding a ServiceLayout, which holds
						// the Tabs tag, which holds one Tab for each view.
						com.bea.alsb.console.common.taglibs.form.Element paramTabs = null;

						int __result18 = 0;

						if (paramTabs == null) {
							paramTabs = new com.bea.alsb.console.common.taglibs.form.Element();
							DependencyInjectionHelper.inject(_pageContext,
									paramTabs);
						}
						paramTabs.setPageContext(_pageContext);
						paramTabs.setParent( paramTaskLayout);

						paramTabs
								.setType((String) JspRuntimeUtils.convertType(
										"includetable",
										java.lang.String.class, "type"));

						_activeTag = paramTabs;
						__result18 = paramTabs.doStartTag();
						if (__result18 != Tag.SKIP_BODY) {
							try {
								if (__result18 == BodyTag.EVAL_BODY_BUFFERED) {
									out = _pageContext.pushBody();
									_out = (ByteWriter) out;
									paramTabs.setBodyContent((BodyContent) out);
									paramTabs.doInitBody();
								}
								do {
									_out.write(block12Bytes, block12);

									com.bea.alsb.console.common.taglibs.service.ServiceLayout serviceLayout = null;

									int __result19 = 0;

									if (serviceLayout == null) {
										serviceLayout = new com.bea.alsb.console.common.taglibs.service.ServiceLayout();
										DependencyInjectionHelper.inject(_pageContext,
												serviceLayout);
									}
									serviceLayout.setPageContext(_pageContext);
									// ServiceLayout takes the includetable element as its parent,
									// so a SKIP_PAGE release starting below it walks through the
									// element and TaskLayout.
									serviceLayout.setParent( paramTabs);

									_activeTag = serviceLayout;
									__result19 = serviceLayout.doStartTag();
									if (__result19 != Tag.SKIP_BODY) {
										try {
											if (__result19 == BodyTag.EVAL_BODY_BUFFERED) {
												out = _pageContext.pushBody();
												_out = (ByteWriter) out;
												serviceLayout.setBodyContent((BodyContent) out);
												serviceLayout.doInitBody();
											}
											do {
												_out.write(block13Bytes, block13);

												// Tabs container; each Tab below sets it as its
												// parent.
												com.bea.alsb.console.common.taglibs.service.Tabs paramTabs2 = null;

												int __result20 = 0;

												if (paramTabs2 == null) {
													paramTabs2 = new com.bea.alsb.console.common.taglibs.service.Tabs();
													DependencyInjectionHelper.inject(
															_pageContext, paramTabs2);
												}
												paramTabs2.setPageContext(_pageContext);
												paramTabs2.setParent(
														serviceLayout);

												_activeTag = paramTabs2;
												__result20 = paramTabs2
														.doStartTag();
												if (__result20 != Tag.SKIP_BODY) {
													try {
														if (__result20 == BodyTag.EVAL_BODY_BUFFERED) {
															out = _pageContext
																	.pushBody();
															_out = (ByteWriter) out;
															paramTabs2
																	.setBodyContent((BodyContent) out);
															paramTabs2.doInitBody();
														}
														do {
															_out.write(block14Bytes,
																	block14);

															// Configuration-details tab, inactive, pointing at
															// the service detail URL.
															com.bea.alsb.console.common.taglibs.service.Tab configurationTab = null;

															int __result21 = 0;

															if (configurationTab == null) {
																configurationTab = new com.bea.alsb.console.common.taglibs.service.Tab();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				configurationTab);
															}
															configurationTab
																	.setPageContext(_pageContext);
															configurationTab
																	.setParent(
																			paramTabs2);

															configurationTab
																	.setLabel(ServiceText.VIEW_CONFIG_DETAILS);

															configurationTab
																	.setActionUrl(configDetailsUrl);

															configurationTab
																	.setActive(Boolean
																			.toString(false));

															_activeTag = configurationTab;
															__result21 = configurationTab
																	.doStartTag();
															if (configurationTab
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		configurationTab);
																return;
															}
															_activeTag = configurationTab
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			configurationTab);
															configurationTab
																	.release();
															_out.write(
																	block14Bytes,
																	block14);

															// Operations tab, inactive, pointing at the
															// operation detail URL.
															com.bea.alsb.console.common.taglibs.service.Tab operationTab = null;

															int __result22 = 0;

															if (operationTab == null) {
																operationTab = new com.bea.alsb.console.common.taglibs.service.Tab();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				operationTab);
															}
															operationTab
																	.setPageContext(_pageContext);
															operationTab
																	.setParent(
																			paramTabs2);

															operationTab
																	.setLabel(ServiceText.VIEW_OPERATIONS_DETAILS);

															operationTab
																	.setActionUrl(operationTabUrl);

															operationTab
																	.setActive(Boolean
																			.toString(false));

															_activeTag = operationTab;
															__result22 = operationTab
																	.doStartTag();
															if (operationTab
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		operationTab);
																return;
															}
															_activeTag = operationTab
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			operationTab);
															operationTab
																	.release();
															_out.write(
																	block14Bytes,
																	block14);

															// Alert-rules tab for this page.
															com.bea.alsb.console.common.taglibs.service.Tab alertRulesTab = null;

															int __result23 = 0;

															if (alertRulesTab == null) {
																alertRulesTab = new com.bea.alsb.console.common.taglibs.service.Tab();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				alertRulesTab);
															}
															alertRulesTab
																	.setPageContext(_pageContext);
															alertRulesTab
																	.setParent(
																			paramTabs2);

															alertRulesTab
																	.setLabel(ServiceText.VIEW_ALERT_RULES);

															alertRulesTab
																	.setActionUrl(alertRulesTabUrl);

															// Only this tab is marked active, passed as the
															// string true.
															alertRulesTab
																	.setActive(Boolean
																			.toString(true));

															_activeTag = alertRulesTab;
															__result23 = alertRulesTab
																	.doStartTag();
															if (alertRulesTab
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		alertRulesTab);
																return;
															}
															_activeTag = alertRulesTab
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			alertRulesTab);
															alertRulesTab
																	.release();
															_out.write(
																	block15Bytes,
																	block15);

															// Policies tab only when showWsPolicies is set; when
															// it is skipped, its leading and trailing whitespace
															// blocks are skipped too.
															if (showWsPolicies) {

																_out.write(block16Bytes, block16);

																com.bea.alsb.console.common.taglibs.service.Tab policiesTab = null;

																int __result24 = 0;

																if (policiesTab == null) {
																	policiesTab = new com.bea.alsb.console.common.taglibs.service.Tab();
																	DependencyInjectionHelper
																			.inject(_pageContext,
																					policiesTab);
																}
																policiesTab
																		.setPageContext(_pageContext);
																policiesTab
																		.setParent(
																				paramTabs2);

																policiesTab
																		.setLabel(ServiceText.POLICIES);

																policiesTab
																		.setActionUrl(policiesTabUrl);

																policiesTab
																		.setActive(Boolean
																				.toString(false));

																_activeTag = policiesTab;
																__result24 = policiesTab
																		.doStartTag();
																if (policiesTab
																		.doEndTag() == Tag.SKIP_PAGE) {
																	_activeTag = null;
																	_releaseTags(_pageContext,
																			policiesTab);
																	return;
																}
																_activeTag = policiesTab
																		.getParent();
																DependencyInjectionHelper
																		.preDestroy(
																				_pageContext,
																				policiesTab);
																policiesTab
																		.release();
																_out.write(
																		block13Bytes,
																		block13);

															}
															_out.write(
																	block15Bytes,
																	block15);

															// Security tab for every proxy, and for other
															// services only when showWssServiceAccount is set.
															if (serviceObject
																	.isProxy()
																	|| showWssServiceAccount) {

																_out.write(block16Bytes, block16);

																com.bea.alsb.console.common.taglibs.service.Tab securityTab = null;

																int __result25 = 0;

																if (securityTab == null) {
																	securityTab = new com.bea.alsb.console.common.taglibs.service.Tab();
																	DependencyInjectionHelper
																			.inject(_pageContext,
																					securityTab);
																}
																securityTab
																		.setPageContext(_pageContext);
																securityTab
																		.setParent(
																				paramTabs2);

																securityTab
																		.setLabel(ServiceText.SECURITY);

																securityTab
																		.setActionUrl(securityTabUrl);

																securityTab
																		.setActive(Boolean
																				.toString(false));

																_activeTag = securityTab;
																__result25 = securityTab
																		.doStartTag();
																if (securityTab
																		.doEndTag() == Tag.SKIP_PAGE) {
																	_activeTag = null;
																	_releaseTags(_pageContext,
																			securityTab);
																	return;
																}
																_activeTag = securityTab
																		.getParent();
																DependencyInjectionHelper
																		.preDestroy(
																				_pageContext,
																				securityTab);
																securityTab
																		.release();
																_out.write(
																		block13Bytes,
																		block13);

															}
															// Closing whitespace of the Tabs body, written on
															// each pass of the loop.
															_out.write(
																	block13Bytes,
																	block13);
														} while (paramTabs2
																.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
													} finally {
														if (__result20 == BodyTag.EVAL_BODY_BUFFERED) {
															out = _pageContext
																	.popBody();
															_out = (ByteWriter) out;
														}
													}
												}
												if (paramTabs2
														.doEndTag() == Tag.SKIP_PAGE) {
													_activeTag = null;
													_releaseTags(_pageContext,
															paramTabs2);
													return;
												}
												_activeTag = paramTabs2
														.getParent();
												DependencyInjectionHelper
														.preDestroy(
																_pageContext,
																paramTabs2);
												paramTabs2.release();
												_out.write(block12Bytes,
														block12);

											} while (serviceLayout
													.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
										} finally {
											if (__result19 == BodyTag.EVAL_BODY_BUFFERED) {
												out = _pageContext.popBody();
												_out = (ByteWriter) out;
											}
										}
									}
									if (serviceLayout.doEndTag() == Tag.SKIP_PAGE) {
										_activeTag = null;
										_releaseTags(_pageContext,
												serviceLayout);
										return;
									}
									_activeTag = serviceLayout.getParent();
									DependencyInjectionHelper.preDestroy(
											_pageContext, serviceLayout);
									serviceLayout.release();
									_out.write(block17Bytes, block17);

								} while (paramTabs
										.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
							} finally {
								if (__result18 == BodyTag.EVAL_BODY_BUFFERED) {
									out = _pageContext.popBody();
									_out = (ByteWriter) out;
								}
							}
						}
						if (paramTabs.doEndTag() == Tag.SKIP_PAGE) {
							_activeTag = null;
							_releaseTags(_pageContext, paramTabs);
							return;
						}
						_activeTag = paramTabs.getParent();
						DependencyInjectionHelper.preDestroy(_pageContext,
								paramTabs);
						paramTabs.release();
						_out.write(block10Bytes, block10);

						// Second new-row element, between the tab area and the rules form, with
						// the same early-return rule.
						if(writeNewRowAfterTabs(request, response, _pageContext, _activeTag, paramTaskLayout))
                            return;
						
						_out.write(block10Bytes, block10);

						// Form that posts to the manage-rules command. It holds the header, the
						// rules table, the button row and the hidden service name, and the buttons
						// and the closing script rely on its name being formname.
						com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag paramSumryTbl = null;

						int __result32 = 0;

						if (paramSumryTbl == null) {
							paramSumryTbl = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
							DependencyInjectionHelper.inject(_pageContext,
									paramSumryTbl);
						}
						paramSumryTbl.setPageContext(_pageContext);
						paramSumryTbl.setParent( paramTaskLayout);

						paramSumryTbl.setAction(manageArsCommand);

						paramSumryTbl.setName(formname);

						paramSumryTbl.setSummaryTitle(title_AlertRules);

						_activeTag = paramSumryTbl;
						__result32 = paramSumryTbl.doStartTag();
						if (__result32 != Tag.SKIP_BODY) {
							try {
								if (__result32 == BodyTag.EVAL_BODY_BUFFERED) {
									out = _pageContext.pushBody();
									_out = (ByteWriter) out;
									paramSumryTbl.setBodyContent((BodyContent) out);
									paramSumryTbl.doInitBody();
								}
								do {
									_out.write(block15Bytes, block15);

									// Section header with the rules title, which is also used as
									// the icon title, and the rules description.
									com.bea.alsb.console.common.taglibs.core.TaskPageHeader paramTaskPageHeader = null;

									int __result33 = 0;

									if (paramTaskPageHeader == null) {
										paramTaskPageHeader = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
										DependencyInjectionHelper.inject(
												_pageContext, paramTaskPageHeader);
									}
									paramTaskPageHeader.setPageContext(_pageContext);
									paramTaskPageHeader.setParent( paramSumryTbl);

									paramTaskPageHeader.setTitle(title_AlertRules);

									paramTaskPageHeader
											.setIconTitle(title_AlertRules);

									paramTaskPageHeader.setDescription(desc_AlertRules);

									// Style class string that selects a header without a bottom
									// border.
									paramTaskPageHeader
											.setClass((String) JspRuntimeUtils.convertType(
													"taskPageHeader_no_bottom_border",
													java.lang.String.class, "class"));

									_activeTag = paramTaskPageHeader;
									__result33 = paramTaskPageHeader.doStartTag();
									if (paramTaskPageHeader
											.doEndTag() == Tag.SKIP_PAGE) {
										_activeTag = null;
										_releaseTags(_pageContext,
												paramTaskPageHeader);
										return;
									}
									_activeTag = paramTaskPageHeader.getParent();
									DependencyInjectionHelper.preDestroy(
											_pageContext, paramTaskPageHeader);
									paramTaskPageHeader.release();
									_out.write(block15Bytes, block15);

									// newrowcell element at full width, holding the rules table.
									com.bea.alsb.console.common.taglibs.form.Element newRowCell = null;

									int __result34 = 0;

									if (newRowCell == null) {
										newRowCell = new com.bea.alsb.console.common.taglibs.form.Element();
										DependencyInjectionHelper.inject(
												_pageContext, newRowCell);
									}
									newRowCell.setPageContext(_pageContext);
									newRowCell.setParent( paramSumryTbl);

									newRowCell.setType((String) JspRuntimeUtils.convertType(
											"newrowcell", java.lang.String.class,
											"type"));

									newRowCell.setWidth((String) JspRuntimeUtils.convertType(
											"100%", java.lang.String.class, "width"));

									_activeTag = newRowCell;
									__result34 = newRowCell.doStartTag();
									if (__result34 != Tag.SKIP_BODY) {
										try {
											if (__result34 == BodyTag.EVAL_BODY_BUFFERED) {
												out = _pageContext.pushBody();
												_out = (ByteWriter) out;
												newRowCell.setBodyContent((BodyContent) out);
												newRowCell.doInitBody();
											}
											do {
												_out.write(block14Bytes, block14);

												// Rules table whose rows come from rules and whose
												// id is alertrules. At most maxrows rows are shown,
												// and the empty-data text is set as its
												// null-or-empty string.
												com.bea.alsb.console.common.taglibs.table.SimpleTableTag alertRulesTable = null;

												int __result35 = 0;

												if (alertRulesTable == null) {
													alertRulesTable = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
													DependencyInjectionHelper.inject(
															_pageContext, alertRulesTable);
												}
												alertRulesTable.setPageContext(
														_pageContext);
												alertRulesTable.setParent(newRowCell);

												alertRulesTable.setId(tableId);

												alertRulesTable.setCollection(rules);

												alertRulesTable.setWidth((String) JspRuntimeUtils
														.convertType("100%",
																java.lang.String.class,
																"width"));

												alertRulesTable.setWrap((String) JspRuntimeUtils
														.convertType("true",
																java.lang.String.class,
																"wrap"));

												alertRulesTable.setNullOrEmptyString(
														Text.NO_DATA_ALERT_RULE
																.get(request));

												alertRulesTable.setMaxRows(maxrows);

												// Table and form share formname, and the sort link
												// uses the same manage command the form posts to.
												alertRulesTable.setFormName(formname);

												alertRulesTable.setSortLink(
														AlertRuleConstants.MANAGE_ALERT_RULES);

												// preferences and toSubmitForm are both set to true.
												alertRulesTable.setPreferences(
														Boolean.valueOf(weblogic.utils.StringUtils
																.valueOf("true"))
																.booleanValue());

												alertRulesTable.setToSubmitForm(
														Boolean.valueOf(weblogic.utils.StringUtils
																.valueOf("true"))
																.booleanValue());

												// Row hover scripts are built for the manage command
												// and the request.
												alertRulesTable.setOnRowMouseOver(Utils
														.getOnMouseOverChangeTableCellBgColorSript(
																manageArsCommand, request));

												alertRulesTable.setOnRowMouseOut(Utils
														.getOnMouseOutChangeTableCellBgColorSript(
																manageArsCommand, request));

												_activeTag = alertRulesTable;
												__result35 = alertRulesTable
														.doStartTag();
												if (__result35 != Tag.SKIP_BODY) {
													try {
														if (__result35 == BodyTag.EVAL_BODY_BUFFERED) {
															out = _pageContext
																	.pushBody();
															_out = (ByteWriter) out;
															alertRulesTable
																	.setBodyContent((BodyContent) out);
															alertRulesTable
																	.doInitBody();
														}
														// Columns in display order: name, check box,
														// description, severity, aggregation interval,
														// expiry date, stop processing, frequency, options.
														// Each is a separate SimpleColumnTag with the table
														// as its parent, so removing a column means removing
														// its whole block, including the separator write
														// after it.
														do {
															_out.write(block18Bytes,
																	block18);

															com.bea.alsb.console.common.taglibs.table.SimpleColumnTag nameCol = null;

															int __result36 = 0;

															if (nameCol == null) {
																nameCol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				nameCol);
															}
															nameCol.setPageContext(_pageContext);
															nameCol.setParent(
																	alertRulesTable);

															// Name column: attribute ruleName, width 30%, header
															// from the alert-rule text set, preference required,
															// and cells rendered through the alertruleName
															// delegate.
															nameCol.setAttribute(
																	"ruleName");

															nameCol.setWidth(
																	(String) JspRuntimeUtils
																			.convertType(
																					"30%",
																					java.lang.String.class,
																					"width"));

															nameCol
																	.setHeader(AlertRulesText.COL_HEADER_ALERTRULE_NAME);

															nameCol.setPreference(
																	(String) JspRuntimeUtils
																			.convertType(
																					"required",
																					java.lang.String.class,
																					"preference"));

															nameCol.setDelegate(
																	alertruleName);

															_activeTag = nameCol;
															__result36 = nameCol
																	.doStartTag();
															if (nameCol
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		nameCol);
																return;
															}
															_activeTag = nameCol
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			nameCol);
															nameCol.release();
															_out.write(
																	block18Bytes,
																	block18);

															// Check-box column rendered by checkBoxDelegate, 1%
															// wide, not wrapped, with preference show and no
															// header.
															com.bea.alsb.console.common.taglibs.table.SimpleColumnTag checkcol = null;

															int __result37 = 0;

															if (checkcol == null) {
																checkcol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				checkcol);
															}
															checkcol.setPageContext(_pageContext);
															checkcol.setParent(
																	alertRulesTable);

															checkcol.setAttribute(
																	(String) JspRuntimeUtils
																			.convertType(
																					"AlertRuleCheckBoxColumn",
																					java.lang.String.class,
																					"attribute"));

															checkcol.setWidth(
																	(String) JspRuntimeUtils
																			.convertType(
																					"1%",
																					java.lang.String.class,
																					"width"));

															checkcol.setDelegate(
																	checkBoxDelegate);

															checkcol.setPreference((String) JspRuntimeUtils
																	.convertType("show",
																			java.lang.String.class,
																			"preference"));

															checkcol.setWrap((String) JspRuntimeUtils
																	.convertType("false",
																			java.lang.String.class,
																			"wrap"));

															_activeTag = checkcol;
															__result37 = checkcol
																	.doStartTag();
															if (checkcol
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		checkcol);
																return;
															}
															_activeTag = checkcol
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			checkcol);
															checkcol.release();
															_out.write(
																	block18Bytes,
																	block18);

															// Description column reading ruleDesc at 30% width.
															// It has an empty string for null or empty values,
															// preference hide, and no delegate.
															com.bea.alsb.console.common.taglibs.table.SimpleColumnTag descriptionCol = null;

															int __result38 = 0;

															if (descriptionCol == null) {
																descriptionCol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				descriptionCol);
															}
															descriptionCol
																	.setPageContext(_pageContext);
															descriptionCol
																	.setParent(
																			alertRulesTable);

															descriptionCol
																	.setAttribute(
																			"ruleDesc");

															descriptionCol
																	.setWidth(
																			(String) JspRuntimeUtils
																					.convertType(
																							"30%",
																							java.lang.String.class,
																							"width"));

															descriptionCol
																	.setNullOrEmptyString(
																			(String) JspRuntimeUtils
																					.convertType(
																							"",
																							java.lang.String.class,
																							"nullOrEmptyString"));

															descriptionCol
																	.setPreference((String) JspRuntimeUtils
																			.convertType("hide",
																					java.lang.String.class,
																					"preference"));

															descriptionCol
																	.setHeader(AlertRulesText.COL_HEADER_ALERTRULE_DESC);

															_activeTag = descriptionCol;
															__result38 = descriptionCol
																	.doStartTag();
															if (descriptionCol
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		descriptionCol);
																return;
															}
															_activeTag = descriptionCol
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			descriptionCol);
															descriptionCol.release();
															_out.write(
																	block18Bytes,
																	block18);

															// Severity column rendered through severityDate, 12%
															// wide, with an empty string for missing values.
															com.bea.alsb.console.common.taglibs.table.SimpleColumnTag severityCol = null;

															int __result39 = 0;

															if (severityCol == null) {
																severityCol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				severityCol);
															}
															severityCol
																	.setPageContext(_pageContext);
															severityCol
																	.setParent(
																			alertRulesTable);

															severityCol
																	.setAttribute((String) JspRuntimeUtils
																			.convertType("severityCol",
																					java.lang.String.class,
																					"attribute"));

															severityCol
																	.setWidth(
																			(String) JspRuntimeUtils
																					.convertType(
																							"12%",
																							java.lang.String.class,
																							"width"));

															severityCol
																	.setNullOrEmptyString(
																			(String) JspRuntimeUtils
																					.convertType(
																							"",
																							java.lang.String.class,
																							"nullOrEmptyString"));

															severityCol
																	.setDelegate(
																			severityDate);

															severityCol
																	.setPreference((String) JspRuntimeUtils
																			.convertType("show",
																					java.lang.String.class,
																					"preference"));

															severityCol
																	.setHeader(AlertRulesText.COL_HEADER_SEVERITY);

															_activeTag = severityCol;
															__result39 = severityCol
																	.doStartTag();
															if (severityCol
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		severityCol);
																return;
															}
															_activeTag = severityCol
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			severityCol);
															severityCol.release();
															_out.write(
																	block18Bytes,
																	block18);

															// Aggregation-interval column rendered through
															// aggregationInterval, 12% wide, with an empty
															// string for missing values.
															com.bea.alsb.console.common.taglibs.table.SimpleColumnTag aggrIntCol = null;

															int __result40 = 0;

															if (aggrIntCol == null) {
																aggrIntCol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				aggrIntCol);
															}
															aggrIntCol
																	.setPageContext(_pageContext);
															aggrIntCol
																	.setParent(
																			alertRulesTable);

															aggrIntCol
																	.setAttribute((String) JspRuntimeUtils
																			.convertType("aggrIntervalCol",
																					java.lang.String.class,
																					"attribute"));

															aggrIntCol
																	.setWidth(
																			(String) JspRuntimeUtils
																					.convertType(
																							"12%",
																							java.lang.String.class,
																							"width"));

															aggrIntCol
																	.setNullOrEmptyString(
																			(String) JspRuntimeUtils
																					.convertType(
																							"",
																							java.lang.String.class,
																							"nullOrEmptyString"));

															aggrIntCol
																	.setDelegate(
																			aggregationInterval);

															aggrIntCol
																	.setPreference((String) JspRuntimeUtils
																			.convertType("show",
																					java.lang.String.class,
																					"preference"));

															aggrIntCol
																	.setHeader(AlertRulesText.COL_HEADER_AGGREGATION_INTERVAL);

															_activeTag = aggrIntCol;
															__result40 = aggrIntCol
																	.doStartTag();
															if (aggrIntCol
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		aggrIntCol);
																return;
															}
															_activeTag = aggrIntCol
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			aggrIntCol);
															aggrIntCol.release();
															_out.write(
																	block18Bytes,
																	block18);

															// Expiry-date column, centered and 12% wide,
															// rendered through expDate; no header is set.
															com.bea.alsb.console.common.taglibs.table.SimpleColumnTag expDateCol = null;

															int __result41 = 0;

															if (expDateCol == null) {
																expDateCol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				expDateCol);
															}
															expDateCol
																	.setPageContext(_pageContext);
															expDateCol
																	.setParent(
																			alertRulesTable);

															expDateCol
																	.setAttribute((String) JspRuntimeUtils
																			.convertType("expiryDateCol",
																					java.lang.String.class,
																					"attribute"));

															expDateCol
																	.setWidth(
																			(String) JspRuntimeUtils
																					.convertType(
																							"12%",
																							java.lang.String.class,
																							"width"));

															expDateCol
																	.setAlign(
																			(String) JspRuntimeUtils
																					.convertType(
																							"center",
																							java.lang.String.class,
																							"align"));

															expDateCol
																	.setPreference((String) JspRuntimeUtils
																			.convertType("show",
																					java.lang.String.class,
																					"preference"));

															expDateCol
																	.setDelegate(
																			expDate);

															_activeTag = expDateCol;
															__result41 = expDateCol
																	.doStartTag();
															if (expDateCol
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		expDateCol);
																return;
															}
															_activeTag = expDateCol
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			expDateCol);
															expDateCol.release();
															_out.write(
																	block18Bytes,
																	block18);

															// Stop-processing column. It names isStopProcessing
															// as its getter, is centered, and renders its cells
															// through the stopProcessing delegate.
															com.bea.alsb.console.common.taglibs.table.SimpleColumnTag stopProcessingCOl = null;

															int __result42 = 0;

															if (stopProcessingCOl == null) {
																stopProcessingCOl = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				stopProcessingCOl);
															}
															stopProcessingCOl
																	.setPageContext(_pageContext);
															stopProcessingCOl
																	.setParent(
																			alertRulesTable);

															stopProcessingCOl
																	.setAttribute((String) JspRuntimeUtils
																			.convertType("stopProcessingCOl",
																					java.lang.String.class,
																					"attribute"));

															stopProcessingCOl
																	.setGetter((String) JspRuntimeUtils
																			.convertType("isStopProcessing",
																					java.lang.String.class,
																					"getter"));

															stopProcessingCOl
																	.setAlign(
																			(String) JspRuntimeUtils
																					.convertType(
																							"center",
																							java.lang.String.class,
																							"align"));

															stopProcessingCOl
																	.setWidth(
																			(String) JspRuntimeUtils
																					.convertType(
																							"12%",
																							java.lang.String.class,
																							"width"));

															stopProcessingCOl
																	.setHeader(AlertRulesText.COL_HEADER_STOP_PROCESSING);

															stopProcessingCOl
																	.setPreference((String) JspRuntimeUtils
																			.convertType("show",
																					java.lang.String.class,
																					"preference"));

															stopProcessingCOl
																	.setDelegate(
																			stopProcessing);

															_activeTag = stopProcessingCOl;
															__result42 = stopProcessingCOl
																	.doStartTag();
															if (stopProcessingCOl
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		stopProcessingCOl);
																return;
															}
															_activeTag = stopProcessingCOl
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			stopProcessingCOl);
															stopProcessingCOl.release();
															_out.write(
																	block18Bytes,
																	block18);

															// Frequency column, centered and 11% wide, rendered
															// through the frequency delegate; no header is set.
															com.bea.alsb.console.common.taglibs.table.SimpleColumnTag frCol = null;

															int __result43 = 0;

															if (frCol == null) {
																frCol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				frCol);
															}
															frCol.setPageContext(
																	_pageContext);
															frCol.setParent(
																	alertRulesTable);

															frCol
																	.setAttribute((String) JspRuntimeUtils
																			.convertType("frequencyCol",
																					java.lang.String.class,
																					"attribute"));

															frCol.setAlign(
																	(String) JspRuntimeUtils
																			.convertType(
																					"center",
																					java.lang.String.class,
																					"align"));

															frCol.setWidth(
																	(String) JspRuntimeUtils
																			.convertType(
																					"11%",
																					java.lang.String.class,
																					"width"));

															frCol.setPreference(
																	(String) JspRuntimeUtils
																			.convertType(
																					"show",
																					java.lang.String.class,
																					"preference"));

															frCol.setDelegate(
																	frequency);

															_activeTag = frCol;
															__result43 = frCol
																	.doStartTag();
															if (frCol
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		frCol);
																return;
															}
															_activeTag = frCol
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			frCol);
															frCol.release();
															_out.write(
																	block18Bytes,
																	block18);

															// Options column, 10% wide, centered and not
															// wrapped, rendered through the options delegate.
															com.bea.alsb.console.common.taglibs.table.SimpleColumnTag optionsCol = null;

															int __result44 = 0;

															if (optionsCol == null) {
																optionsCol = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
																DependencyInjectionHelper
																		.inject(_pageContext,
																				optionsCol);
															}
															optionsCol
																	.setPageContext(_pageContext);
															optionsCol
																	.setParent(
																			alertRulesTable);

															optionsCol
																	.setAttribute((String) JspRuntimeUtils
																			.convertType("optionsCol",
																					java.lang.String.class,
																					"attribute"));

															optionsCol
																	.setWidth(
																			(String) JspRuntimeUtils
																					.convertType(
																							"10%",
																							java.lang.String.class,
																							"width"));

															optionsCol
																	.setWrap((String) JspRuntimeUtils
																			.convertType("false",
																					java.lang.String.class,
																					"wrap"));

															optionsCol
																	.setDelegate(
																			options);

															optionsCol
																	.setPreference(
																			(String) JspRuntimeUtils
																					.convertType(
																							"show",
																							java.lang.String.class,
																							"preference"));

															optionsCol
																	.setAlign(
																			(String) JspRuntimeUtils
																					.convertType(
																							"center",
																							java.lang.String.class,
																							"align"));

															_activeTag = optionsCol;
															__result44 = optionsCol
																	.doStartTag();
															if (optionsCol
																	.doEndTag() == Tag.SKIP_PAGE) {
																_activeTag = null;
																_releaseTags(_pageContext,
																		optionsCol);
																return;
															}
															_activeTag = optionsCol
																	.getParent();
															DependencyInjectionHelper
																	.preDestroy(
																			_pageContext,
																			optionsCol);
															optionsCol.release();
															_out.write(
																	block14Bytes,
																	block14);

														} while (alertRulesTable
																.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
													} finally {
														if (__result35 == BodyTag.EVAL_BODY_BUFFERED) {
															out = _pageContext
																	.popBody();
															_out = (ByteWriter) out;
														}
													}
												}
												// Table end. A SKIP_PAGE result releases the table
												// and every ancestor up to TaskLayout.
												if (alertRulesTable.doEndTag() == Tag.SKIP_PAGE) {
													_activeTag = null;
													_releaseTags(_pageContext,
															alertRulesTable);
													return;
												}
												_activeTag = alertRulesTable
														.getParent();
												DependencyInjectionHelper
														.preDestroy(_pageContext,
																alertRulesTable);
												alertRulesTable.release();
												_out.write(block15Bytes,
														block15);

											} while (newRowCell
													.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
										} finally {
											if (__result34 == BodyTag.EVAL_BODY_BUFFERED) {
												out = _pageContext.popBody();
												_out = (ByteWriter) out;
											}
										}
									}
									if (newRowCell.doEndTag() == Tag.SKIP_PAGE) {
										_activeTag = null;
										_releaseTags(_pageContext, newRowCell);
										return;
									}
									_activeTag = newRowCell.getParent();
									DependencyInjectionHelper.preDestroy(
											_pageContext, newRowCell);
									newRowCell.release();
									_out.write(block15Bytes, block15);

                                    // New row inside the form, between the table and the buttons;
                                    // it follows the same early-return rule as the other helpers.
                                    if(writeNewRowInForm(request, response, _pageContext, _activeTag, paramSumryTbl))
									    return;

									_out.write(block15Bytes, block15);

									// Button row: Back, separator, Add, separator, Update,
									// separator, Reset.
									com.bea.alsb.console.common.taglibs.form.Element rowCell = null;

									int __result46 = 0;

									if (rowCell == null) {
										rowCell = new com.bea.alsb.console.common.taglibs.form.Element();
										DependencyInjectionHelper.inject(
												_pageContext, rowCell);
									}
									rowCell.setPageContext(_pageContext);
									rowCell.setParent( paramSumryTbl);

									rowCell.setType((String) JspRuntimeUtils.convertType(
											"include", java.lang.String.class,
											"type"));

									_activeTag = rowCell;
									__result46 = rowCell.doStartTag();
									if (__result46 != Tag.SKIP_BODY) {
										try {
											if (__result46 == BodyTag.EVAL_BODY_BUFFERED) {
												out = _pageContext.pushBody();
												_out = (ByteWriter) out;
												rowCell.setBodyContent((BodyContent) out);
												rowCell.doInitBody();
											}
											do {
												_out.write(block16Bytes, block16);

												// Back is an action button to backurl with backText
												// as its tooltip.
												com.bea.alsb.console.common.taglibs.form.ActionButton btn = null;

												int __result47 = 0;

												if (btn == null) {
													btn = new com.bea.alsb.console.common.taglibs.form.ActionButton();
													DependencyInjectionHelper.inject(
															_pageContext, btn);
												}
												btn.setPageContext(_pageContext);
												btn.setParent(rowCell);

												btn.setLabel(Text.BACK);

												btn.setAction(backurl);

												btn.setTitle(backText);

												_activeTag = btn;
												__result47 = btn.doStartTag();
												if (btn.doEndTag() == Tag.SKIP_PAGE) {
													_activeTag = null;
													_releaseTags(_pageContext, btn);
													return;
												}
												_activeTag = btn.getParent();
												DependencyInjectionHelper
														.preDestroy(_pageContext, btn);
												btn.release();
												_out.write(block18Bytes, block18);

												// Separators are icon elements using the wizard
												// separator icon and have no body.
												com.bea.alsb.console.common.taglibs.form.Element sep = null;

												int __result48 = 0;

												if (sep == null) {
													sep = new com.bea.alsb.console.common.taglibs.form.Element();
													DependencyInjectionHelper.inject(
															_pageContext, sep);
												}
												sep.setPageContext(_pageContext);
												sep.setParent(rowCell);

												sep.setType(
														(String) JspRuntimeUtils.convertType(
																"icon",
																java.lang.String.class,
																"type"));

												sep.setIcon(Icon.ICON_WIZ_SEP);

												_activeTag = sep;
												__result48 = sep.doStartTag();
												if (sep.doEndTag() == Tag.SKIP_PAGE) {
													_activeTag = null;
													_releaseTags(_pageContext, sep);
													return;
												}
												_activeTag = sep.getParent();
												DependencyInjectionHelper.preDestroy(
														_pageContext, sep);
												sep.release();
												_out.write(block18Bytes, block18);

												// Add button using the create command and addArsUrl;
												// unlike Update and Reset, it gets no disabled flag.
												com.bea.alsb.console.common.taglibs.form.ActionButton addPolicyButton = null;

												int __result49 = 0;

												if (addPolicyButton == null) {
													addPolicyButton = new com.bea.alsb.console.common.taglibs.form.ActionButton();
													DependencyInjectionHelper.inject(
															_pageContext, addPolicyButton);
												}
												addPolicyButton
														.setPageContext(_pageContext);
												addPolicyButton.setParent(rowCell);

												addPolicyButton.setLabel(Text.ADD);

												addPolicyButton.setCommand(
														addAlertRuleCommand);

												addPolicyButton.setAction(addArsUrl);

												_activeTag = addPolicyButton;
												__result49 = addPolicyButton
														.doStartTag();
												if (addPolicyButton
														.doEndTag() == Tag.SKIP_PAGE) {
													_activeTag = null;
													_releaseTags(_pageContext,
															addPolicyButton);
													return;
												}
												_activeTag = addPolicyButton
														.getParent();
												DependencyInjectionHelper
														.preDestroy(_pageContext,
																addPolicyButton);
												addPolicyButton.release();
												_out.write(block18Bytes, block18);

												com.bea.alsb.console.common.taglibs.form.Element seperator = null;

												int __result50 = 0;

												if (seperator == null) {
													seperator = new com.bea.alsb.console.common.taglibs.form.Element();
													DependencyInjectionHelper
															.inject(_pageContext,
																	seperator);
												}
												seperator.setPageContext(_pageContext);
												seperator.setParent(rowCell);

												seperator.setType((String) JspRuntimeUtils
														.convertType("icon",
																java.lang.String.class,
																"type"));

												seperator.setIcon(Icon.ICON_WIZ_SEP);

												_activeTag = seperator;
												__result50 = seperator.doStartTag();
												if (seperator
														.doEndTag() == Tag.SKIP_PAGE) {
													_activeTag = null;
													_releaseTags(_pageContext,
															seperator);
													return;
												}
												_activeTag = seperator.getParent();
												DependencyInjectionHelper
														.preDestroy(_pageContext,
																seperator);
												seperator.release();
												_out.write(block18Bytes, block18);

												// Update submits formname with the manage command
												// under the name update. The closing script finds
												// this button by the rewritten form of that same
												// name, so the two must match. It is disabled when
												// recordNumber is zero or less, and its
												// waitwindowurl is set to openPopup('true');.
												com.bea.alsb.console.common.taglibs.form.SubmitButton updateButton = null;

												int __result51 = 0;

												if (updateButton == null) {
													updateButton = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
													DependencyInjectionHelper.inject(
															_pageContext, updateButton);
												}
												updateButton.setPageContext(_pageContext);
												updateButton.setParent(rowCell);

												updateButton.setForm(formname);

												updateButton
														.setLabel(AlertRulesText.UPDATE);

												updateButton
														.setCommand(manageArsCommand);

												updateButton
														.setDisabled(recordNumber <= 0);

												updateButton.setName("update");

												updateButton
														.setWaitwindowurl("openPopup('true');");

												_activeTag = updateButton;
												__result51 = updateButton
														.doStartTag();
												if (updateButton
														.doEndTag() == Tag.SKIP_PAGE) {
													_activeTag = null;
													_releaseTags(_pageContext,
															updateButton);
													return;
												}
												_activeTag = updateButton
														.getParent();
												DependencyInjectionHelper
														.preDestroy(_pageContext,
																updateButton);
												updateButton.release();
												_out.write(block18Bytes, block18);

												com.bea.alsb.console.common.taglibs.form.Element sep1 = null;

												int __result52 = 0;

												if (sep1 == null) {
													sep1 = new com.bea.alsb.console.common.taglibs.form.Element();
													DependencyInjectionHelper.inject(
															_pageContext, sep1);
												}
												sep1.setPageContext(_pageContext);
												sep1.setParent(rowCell);

												sep1.setType(
														(String) JspRuntimeUtils.convertType(
																"icon",
																java.lang.String.class,
																"type"));

												sep1.setIcon(Icon.ICON_WIZ_SEP);

												_activeTag = sep1;
												__result52 = sep1.doStartTag();
												if (sep1.doEndTag() == Tag.SKIP_PAGE) {
													_activeTag = null;
													_releaseTags(_pageContext, sep1);
													return;
												}
												_activeTag = sep1.getParent();
												DependencyInjectionHelper.preDestroy(
														_pageContext, sep1);
												sep1.release();
												_out.write(block18Bytes, block18);

												// Reset submits the same form with the same command
												// under the name reset; it is paired with the
												// script's reset lookup and follows the same
												// disabled rule.
												com.bea.alsb.console.common.taglibs.form.SubmitButton resetButton = null;

												int __result53 = 0;

												if (resetButton == null) {
													resetButton = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
													DependencyInjectionHelper.inject(
															_pageContext, resetButton);
												}
												resetButton.setPageContext(_pageContext);
												resetButton.setParent(rowCell);

												resetButton.setCommand(manageArsCommand);

												resetButton.setForm(formname);

												resetButton.setLabel(Text.RESET);

												resetButton
														.setDisabled(recordNumber <= 0);

												resetButton.setName("reset");

												_activeTag = resetButton;
												__result53 = resetButton.doStartTag();
												if (resetButton
														.doEndTag() == Tag.SKIP_PAGE) {
													_activeTag = null;
													_releaseTags(_pageContext,
															resetButton);
													return;
												}
												_activeTag = resetButton.getParent();
												DependencyInjectionHelper
														.preDestroy(_pageContext,
																resetButton);
												resetButton.release();
												_out.write(block13Bytes, block13);

											} while (rowCell.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
										} finally {
											if (__result46 == BodyTag.EVAL_BODY_BUFFERED) {
												out = _pageContext.popBody();
												_out = (ByteWriter) out;
											}
										}
									}
									if (rowCell.doEndTag() == Tag.SKIP_PAGE) {
										_activeTag = null;
										_releaseTags(_pageContext, rowCell);
										return;
									}
									_activeTag = rowCell.getParent();
									DependencyInjectionHelper.preDestroy(_pageContext,
											rowCell);
									rowCell.release();
									_out.write(block15Bytes, block15);

									// Hidden servicename field, so the posted form carries the
									// service name to the manage command.
									com.bea.alsb.console.common.taglibs.form.Element serviceNameField = null;

									int __result54 = 0;

									if (serviceNameField == null) {
										serviceNameField = new com.bea.alsb.console.common.taglibs.form.Element();
										DependencyInjectionHelper.inject(
												_pageContext, serviceNameField);
									}
									serviceNameField.setPageContext(_pageContext);
									serviceNameField.setParent( paramSumryTbl);

									serviceNameField.setType((String) JspRuntimeUtils.convertType(
											"hidden", java.lang.String.class, "type"));

									serviceNameField.setName("servicename");

									serviceNameField.setValue(servicename);

									_activeTag = serviceNameField;
									__result54 = serviceNameField.doStartTag();
									if (serviceNameField.doEndTag() == Tag.SKIP_PAGE) {
										_activeTag = null;
										_releaseTags(_pageContext, serviceNameField);
										return;
									}
									_activeTag = serviceNameField.getParent();
									DependencyInjectionHelper.preDestroy(
											_pageContext, serviceNameField);
									serviceNameField.release();
									_out.write(block10Bytes, block10);

								} while (paramSumryTbl
										.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
							} finally {
								if (__result32 == BodyTag.EVAL_BODY_BUFFERED) {
									out = _pageContext.popBody();
									_out = (ByteWriter) out;
								}
							}
						}
						if (paramSumryTbl.doEndTag() == Tag.SKIP_PAGE) {
							_activeTag = null;
							_releaseTags(_pageContext, paramSumryTbl);
							return;
						}
						_activeTag = paramSumryTbl.getParent();
						DependencyInjectionHelper.preDestroy(_pageContext,
								paramSumryTbl);
						paramSumryTbl.release();
						// Trailing script written after the form tag has ended, so the form and
						// its buttons are already in the document when the browser runs it.
						_out.write(block19Bytes, block19);
						out.print(String.valueOf(formname));
						_out.write(block20Bytes, block20);
						// Prints the rewritten update name; the script addresses the button as a
						// property of the form under this name.
						out.print(String
								.valueOf(Utils.rewriteName(_pageContext,
										"update")));
						_out.write(block21Bytes, block21);
						out.print(String.valueOf(formname));
						_out.write(block20Bytes, block20);
						// Prints the rewritten reset name for the matching lookup.
						out.print(String
								.valueOf(Utils.rewriteName(_pageContext,
										"reset")));
						_out.write(block22Bytes, block22);

					} while (paramTaskLayout.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
				} finally {
					if (__result9 == BodyTag.EVAL_BODY_BUFFERED) {
						out = _pageContext.popBody();
						_out = (ByteWriter) out;
					}
				}
			}
			// TaskLayout end, reached after its body loop and any buffer pop.
			if (paramTaskLayout.doEndTag() == Tag.SKIP_PAGE) {
				_activeTag = null;
				_releaseTags(_pageContext, paramTaskLayout);
				return;
			}
			_activeTag = paramTaskLayout.getParent();
			DependencyInjectionHelper.preDestroy(_pageContext, paramTaskLayout);
			paramTaskLayout.release();
			_out.write(block1Bytes, block1);

			// PageEnd closes the page frame that PageStart opened; a true result also stops
			// output.
			if(writePageEnd(request, response, _pageContext, _activeTag, null))
            return;

			_out.write(block0Bytes, block0);

		} catch (Throwable t) {
			// SkipPageException ends the page without error handling. Anything else first pops
			// every pushed body back to the original writer, then releases tags from the innermost
			// active one upward, then forwards to the error page.
			if (!(t instanceof SkipPageException)) {
				if (out != null && out != initialOut) {
					while (out != null && out != initialOut) {
						out = _pageContext.popBody();
					}
				}
                // Uses the _activeTag of this method. Helper methods change only their own copy,
                // so after a failure inside a helper, release starts from the tag that was active
                // when the helper was called.
                _releaseTags(_pageContext, _activeTag);
				_pageContext.handlePageException(t);
			}
		}
	}
	/**
	 * Emits a newrow element with hspace 10 under the given TaskLayout. It returns true only when
	 * that element's doEndTag returns SKIP_PAGE, after releasing it and its ancestors. Output goes
	 * to the writer getOut returns, which is the pushed body when the parent is buffering.
	 */
	private boolean writeNewRowBeforeTabs(ServletRequest request,
	    ServletResponse response, PageContext _pageContext, JspTag  _activeTag, TaskLayout paramTaskLayout) throws Throwable {
        javax.servlet.jsp.JspWriter out = _pageContext.getOut();
        ByteWriter _out = (ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element newRow = null;
        int __result = 0;

        if (newRow == null) {
            newRow = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(_pageContext, newRow);
        }
        newRow.setPageContext(_pageContext);
        newRow.setParent(paramTaskLayout);

        newRow.setType((String) JspRuntimeUtils.convertType("newrow",
                java.lang.String.class, "type"));

        // hspace is parsed from the string 10, giving the int 10.
        newRow.setHspace(Integer.valueOf(
                weblogic.utils.StringUtils.valueOf("10"))
                .intValue());

        // _activeTag is a parameter, so this assignment and the later ones do not change the
        // caller's variable.
        _activeTag = newRow;
        __result = newRow.doStartTag();
        if (newRow.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(_pageContext, newRow);
            // The released chain includes the parent TaskLayout and any ancestors, because
            // _releaseTags walks up through getParent.
            return true;
        }
        _activeTag = newRow.getParent();
        DependencyInjectionHelper.preDestroy(_pageContext, newRow);
        newRow.release();
        return false;
    }
	/**
	 * Same element as writeNewRowBeforeTabs, a newrow with hspace 10 under the TaskLayout, emitted
	 * between the tab area and the rules form; it returns true only on SKIP_PAGE.
	 */
	private boolean writeNewRowAfterTabs(ServletRequest request,
                                         ServletResponse response, PageContext _pageContext, JspTag  _activeTag, TaskLayout paramTaskLayout) throws Throwable {
        javax.servlet.jsp.JspWriter out = _pageContext.getOut();
        ByteWriter _out = (ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element newRow = null;
        int __result = 0;

        if (newRow == null) {
            newRow = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(_pageContext, newRow);
        }
        newRow.setPageContext(_pageContext);
        newRow.setParent(paramTaskLayout);

        newRow.setType((String) JspRuntimeUtils.convertType("newrow",
                java.lang.String.class, "type"));

        newRow.setHspace(Integer.valueOf(
                weblogic.utils.StringUtils.valueOf("10"))
                .intValue());

        _activeTag = newRow;
        __result = newRow.doStartTag();
        // On SKIP_PAGE, this element, the TaskLayout and any ancestors are released before
        // returning true.
        if (newRow.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(_pageContext, newRow);
            return true;
        }
        _activeTag = newRow.getParent();
        DependencyInjectionHelper.preDestroy(_pageContext, newRow);
        newRow.release();
        return false;
    }
    /**
     * Same newrow element, but parented to the summary form tag so it renders inside the form. A
     * SKIP_PAGE release walks up from the form tag through newrowcell's siblings' parent to
     * TaskLayout.
     */
    private boolean writeNewRowInForm(ServletRequest request,
                                      ServletResponse response, PageContext _pageContext, JspTag  _activeTag, SummaryTableFormTag paramSumryTbl) throws Throwable {
        javax.servlet.jsp.JspWriter out = _pageContext.getOut();
        ByteWriter _out = (ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element newRow = null;
        int __result = 0;

        if (newRow == null) {
            newRow = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(_pageContext, newRow);
        }
        newRow.setPageContext(_pageContext);
        newRow.setParent(paramSumryTbl);

        newRow.setType((String) JspRuntimeUtils.convertType("newrow",
                java.lang.String.class, "type"));

        newRow.setHspace(Integer.valueOf(
                weblogic.utils.StringUtils.valueOf("10"))
                .intValue());

        _activeTag = newRow;
        __result = newRow.doStartTag();
        // Returning true makes _jspService return from inside the form body; the finally blocks
        // there still pop any pushed writers.
        if (newRow.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(_pageContext, newRow);
            return true;
        }
        _activeTag = newRow.getParent();
        DependencyInjectionHelper.preDestroy(_pageContext, newRow);
        newRow.release();
        return false;
    }
    /**
     * Emits the PageEnd tag at top level with a null parent, so a SKIP_PAGE release covers only
     * this tag. It returns true in that case, and false after a normal destroy and release.
     */
    private boolean writePageEnd(ServletRequest request,
                                      ServletResponse response, PageContext _pageContext, JspTag  _activeTag, JspTag parent) throws Throwable {
        javax.servlet.jsp.JspWriter out = _pageContext.getOut();
        ByteWriter _out = (ByteWriter) out;
        com.bea.alsb.console.common.taglibs.core.PageEnd pageEnd = null;
        int __result = 0;

        if (pageEnd == null) {
            pageEnd = new com.bea.alsb.console.common.taglibs.core.PageEnd();
            DependencyInjectionHelper.inject(_pageContext, pageEnd);
        }
        pageEnd.setPageContext(_pageContext);
        pageEnd.setParent(null);

        _activeTag = pageEnd;
        __result = pageEnd.doStartTag();
        // PageEnd gets no body, so only doEndTag decides whether the final newline is written.
        if (pageEnd.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(_pageContext, pageEnd);
            return true;
        }
        _activeTag = pageEnd.getParent();
        DependencyInjectionHelper.preDestroy(_pageContext, pageEnd);
        pageEnd.release();
        return false;
    }
}
