/*
 * Renders the summary page shown after business services are published to a UDDI registry: a table
 * of publish results kept in the session, the business entity they were published to, a submit
 * button back to the finish action, and hidden fields for the inquiry URL, publish reference name
 * and service key. _jspService reads request and session values first, then drives a fixed nest of
 * custom tags through the standard JSP tag lifecycle, writing pre-encoded static text between
 * them. __activeTag tracks the innermost open tag so a failure can release the open chain through
 * releaseTags. _isStale reports to the container whether the page resource is stale.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.UIHelper;
import com.bea.alsb.console.uddi.forms.UDDIBusinessService;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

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
 * Servlet for one page; it also implements StaleIndicator so the container can ask whether the
 * page resource has changed.
 */
public final class __uddipublishservicessummary extends JspBase implements StaleIndicator {

/**
 * Walks from the given tag up through its parents, running pre-destroy handling and then release
 * on each classic Tag; SimpleTags are only pre-destroyed, since they have no release method. A
 * null start tag does nothing.
 */
private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
        // Pre-destroy runs before release so injected resources are cleaned up while the tag still
        // holds its state.
        DependencyInjectionHelper.preDestroy(pageContext, t);
        if (t instanceof Tag) {
            final Tag tmp = (Tag)t;
            // The parent is read before release, because release may reset the tag's fields and
            // the walk would then lose its way up the chain.
            t = ((Tag)t).getParent();
            try {
                // Release failures are swallowed so that the ancestors further up still get
                // cleaned up.
                tmp.release();
            } catch (Exception ignored) {}
        } else {
            // A non-Tag here is assumed to be a SimpleTag; its parent is followed without calling
            // release.
            t = ((SimpleTag)t).getParent();
        }
    }
}




    /**
     * Delegates to the static check, using the servlet context as the StaleChecker.
     */
    public boolean _isStale() {
		boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
		return stale;
	}

    /**
     * Static form of the staleness check, so a checker can be passed in without an instance of
     * this servlet.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
		boolean stale = false;

		// Compares the page resource against the recorded modification time and the other recorded
		// values; any mismatch reported by the checker makes the page stale.
		stale = checker.isResourceStale("/jsp/uddi/UDDIPublishServicesSummary.jsp", 1354205244000L, "10.3.6.0", "PST8PDT");

		if (stale) {
			return true;
		}

		return stale;
	}

    /**
     * Cleared if UTF-8 encoding ever fails; the value is handed to the writer so it knows whether
     * the pre-encoded byte arrays can be used.
     */
    private static boolean encodedBytesOk = true;
	/**
	 * Interned so every text block and the writer share one encoding name instance.
	 */
	private static final String originalEncoding = "UTF-8".intern();

	/**
	 * Encodes a static text block once at class load; returns null and clears encodedBytesOk if
	 * the encoding is unsupported, so callers must not rely on the array being non-null.
	 */
	private static byte []getBytes(String block) {
		try {
			return block.getBytes(originalEncoding);
		}
		catch (UnsupportedEncodingException ex) {
			// One failure marks all pre-encoded blocks as unusable for the writer.
			encodedBytesOk = false;
			return null;
		}
	}

/**
 * Static markup fragments written between tags, each paired with its UTF-8 bytes so writing them
 * needs no per-request encoding.
 */
private static final String textBlock0 = "\n\n";
    private static final byte[] textBlock0Bytes = getBytes(textBlock0);

    private static final String textBlock1 = "\n";
    private static final byte[] textBlock1Bytes = getBytes(textBlock1);

    private static final String textBlock2 = "\n    ";
    private static final byte[] textBlock2Bytes = getBytes(textBlock2);

    private static final String textBlock3 = "\n    <td>\n        ";
    private static final byte[] textBlock3Bytes = getBytes(textBlock3);

    private static final String textBlock4 = "\n\n            ";
    private static final byte[] textBlock4Bytes = getBytes(textBlock4);

    private static final String textBlock5 = "\n        ";
    private static final byte[] textBlock5Bytes = getBytes(textBlock5);

    private static final String textBlock6 = "\n    </td>\n    <tr>\n        ";
    private static final byte[] textBlock6Bytes = getBytes(textBlock6);

    private static final String textBlock7 = "\n            ";
    private static final byte[] textBlock7Bytes = getBytes(textBlock7);

    private static final String textBlock8 = "\n                ";
    private static final byte[] textBlock8Bytes = getBytes(textBlock8);

    private static final String textBlock9 = "\n    </tr>\n    ";
    private static final byte[] textBlock9Bytes = getBytes(textBlock9);

    /**
     * Start of a raw hidden input; blocks 10 to 12 surround the rewritten name and the id written
     * near the end of the form body.
     */
    private static final String textBlock10 = "\n<input type=\"hidden\" name=\"";
    private static final byte[] textBlock10Bytes = getBytes(textBlock10);

    private static final String textBlock11 = "\" id=\"";
    private static final byte[] textBlock11Bytes = getBytes(textBlock11);

    private static final String textBlock12 = "\" />\n\n";
    private static final byte[] textBlock12Bytes = getBytes(textBlock12);

private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

/**
 * Renders the page for one request: collect inputs, open PageStart, TaskLayout and the form, emit
 * the table, form table, button cell and hidden fields in order, close each tag, then emit
 * PageEnd. Any tag returning SKIP_PAGE from doEndTag ends the method early after releasing that
 * tag's chain.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag __activeTag = null;

        Object page = this;
        JspFactory __jspxFactory = JspFactory.getDefaultFactory();
        // Arguments: error page for uncaught exceptions, session required, an 8192-byte buffer,
        // and autoflush on.
        PageContext pageContext = __jspxFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
		ByteWriter out = null;

		// Content type is set before the writer is obtained so the UTF-8 charset is in place for
		// all output.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");

		out = (ByteWriter) pageContext.getOut();
		// Tells the writer the encoding of the pre-encoded blocks and whether they were encoded
		// successfully.
		out.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

		// Kept so the catch block can pop any pushed body contents until the writer is back to
		// this one.
		Object initialOut = out;
		// Makes sure a session exists before the session attributes below are read through
		// getSession().
		request.getSession(true);

    try {
    // Whitespace left over from the page's directives and declarations.
    out.write(textBlock0Bytes, textBlock0);
    out.write(textBlock1Bytes, textBlock1);
    out.write(textBlock0Bytes, textBlock0);
    out.write(textBlock1Bytes, textBlock1);
    out.write(textBlock1Bytes, textBlock1);
    out.write(textBlock1Bytes, textBlock1);
    out.write(textBlock0Bytes, textBlock0);

    Locale locale = request.getLocale();
    // Publish results stored in the session by an earlier step; may be null, in which case the
    // table shows its no-data text.
    Collection<UDDIBusinessService> busServices = (Collection) request.getSession().getAttribute("publishServicesResult");
    SimpleTableColumn.Delegate statusIconDelegate = null;
    SimpleTableColumn.Delegate errorMessageDelegate = null;
    SimpleTableColumn.Delegate serviceTypeDelegate = null;
    // Column delegates are built only when there are results, each sized to the result count; for
    // three services each delegate gets 3. With no results all three stay null and are passed to
    // the columns as null.
    if (busServices != null) {
        statusIconDelegate = new UIHelper.DelegateStatusImage(busServices.size());
        errorMessageDelegate = new UIHelper.DelegateDiagnosticsMessage(busServices.size());
        serviceTypeDelegate = new UIHelper.ServiceTypeDelegate(busServices.size());
    }

    PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(request);
    // The instance label is joined straight to the next parameter name, so with label p1 the final
    // URL reads ...&p1_actionOverride=/com/.../finishPublishServices.
    String urlPrefix =  ActionUrl.createPageURL(request, response) + "&" + ppc.getInstanceLabel();

    String finishImportURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/publish/finishPublishServices";
    // One command, guarded by the UDDI publish authorization, serves as the form action, the
    // table's sort link and the finish button's command.
    CommandId finishImportCommand = new CommandId(finishImportURL, null, AuthorizationConstants.UDDI_PUBLISH);
    Collection entityNames = new ArrayList();
    List selectedValue = new ArrayList(1);
    if (request.getParameter("entityKey") != null)
        selectedValue.add(request.getParameter("entityKey"));
    ObjectPair all = new ObjectPair(UDDIText.ALL.get(locale), "all");
    entityNames.add(all);

    // The same id names the table and keys the per-table rows-per-page lookup, so changing one
    // without the other breaks the saved page size.
    String tableId = "uddi_publish_bus_svcs";
    String formName = "publishServicesForm";
// Setting the maximum rows for the table.
    int maxrows = Utils.getRowsPerPageForTable(request, tableId);

    // Validation result left by the action, if any; passed to the form table as its validator and
    // may be null.
    ValidationResult result = (ValidationResult)request.getAttribute("vrslt");

    // A request attribute wins over the request parameter; the parameter is used only when the
    // attribute is missing or empty, so an attribute of "" with parameter x yields x.
    String inquiryURL = (String) request.getAttribute("inquiryURL");
    if (inquiryURL == null || inquiryURL.length() == 0)
        inquiryURL = request.getParameter("inquiryURL");
    // Same attribute-then-parameter fallback as the inquiry URL, for the publish reference name.
    String publishGlobalName = (String)request.getAttribute("publishRefGlobalName");
    if (publishGlobalName == null || publishGlobalName.length() == 0)
        publishGlobalName = request.getParameter("publishRefGlobalName");

    out.write(textBlock0Bytes, textBlock0);
    // Each tag is created fresh for this request and injected before its attributes are set.
    PageStart pageStartTag = null;
    int pageStartResult = 0;
    if (pageStartTag == null) {
        pageStartTag = new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStartTag);
    }
    pageStartTag.setPageContext(pageContext);
    pageStartTag.setParent(null);
    pageStartTag.setBrowserTitle(UDDIText.UDDI_PUBLISH_TITLE);
    pageStartTag.setJspId("UDDIPublish_PublishServicesSummary");
    __activeTag = pageStartTag;
    // For these body-less tags the start result is not used; only doEndTag decides whether the
    // page continues.
    pageStartResult = pageStartTag.doStartTag();
    // 5 is Tag.SKIP_PAGE: the tag asked to stop rendering, so its chain is released and the method
    // returns.
    if (pageStartTag.doEndTag() == 5) {
      __activeTag = null;
      releaseTags(pageContext, pageStartTag);
      return;
    }
    // Moving __activeTag to the parent before release keeps the catch block from releasing a tag
    // that is already released.
    __activeTag = pageStartTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
    pageStartTag.release();
    out.write(textBlock0Bytes, textBlock0);
    // Task layout frame holding the form; its body is evaluated only when doStartTag returns
    // nonzero.
    TaskLayout taskLayoutTag = null;
    int taskLayoutResult = 0;
    if (taskLayoutTag == null) {
        taskLayoutTag = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
    }
    taskLayoutTag.setPageContext(pageContext);
    taskLayoutTag.setParent(null);
    taskLayoutTag.setIcon(Icon.ICON_UDDI_16);
    taskLayoutTag.setTitle(UDDIText.UDDI_PUBLISH_TITLE);
    taskLayoutTag.setDescription(UDDIText.UDDI_PUBLISH_TITLE_HELP);
    __activeTag = taskLayoutTag;
    taskLayoutResult = taskLayoutTag.doStartTag();
    // 0 is SKIP_BODY; any other result means the body below is rendered.
    if (taskLayoutResult != 0) {
        try {
                        // 2 is EVAL_BODY_BUFFERED: output is redirected into a pushed BodyContent,
                        // which the tag receives before doInitBody.
                        if (taskLayoutResult ==
                            2) {
                            out = (ByteWriter)pageContext.pushBody();
                            taskLayoutTag.setBodyContent((BodyContent)
                                                         out);
                            taskLayoutTag.doInitBody();
                        }
              // The body repeats while doAfterBody returns 2, EVAL_BODY_AGAIN; any other value
              // ends the loop.
              do {
            out.write(textBlock2Bytes, textBlock2);
            SimpleFormTag simpleFormTag = null;
            int simpleFormResult = 0;
            if (simpleFormTag == null) {
              simpleFormTag = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, simpleFormTag);
            }
            simpleFormTag.setPageContext(pageContext);
            // Parent links give nested tags the chain that releaseTags and the tags themselves
            // walk.
            simpleFormTag.setParent(taskLayoutTag);
            // The form posts to the finish command built above.
            simpleFormTag.setAction(finishImportCommand);
            simpleFormTag.setName(formName);
            // Literal attribute values pass through the runtime type conversion for the named
            // attribute.
            simpleFormTag.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
            __activeTag = simpleFormTag;
            simpleFormResult = simpleFormTag.doStartTag();
            if (simpleFormResult != 0) {
              try {
                                if (simpleFormResult ==
                                    2) {
                                    out = (ByteWriter)pageContext.pushBody();
                                    simpleFormTag.setBodyContent((BodyContent)
                                                                 out);
                                    simpleFormTag.doInitBody();
                                }
                do {
                  // Opens the table cell that holds the results table.
                  out.write(textBlock3Bytes, textBlock3);
                  SimpleTableTag simpleTableTag = null;
                  int simpleTableResult = 0;
                  if (simpleTableTag == null) {
                    simpleTableTag = new SimpleTableTag();
                    DependencyInjectionHelper.inject(pageContext, simpleTableTag);
                  }
                  simpleTableTag.setPageContext(pageContext);
                  simpleTableTag.setParent(simpleFormTag);
                  simpleTableTag.setId(tableId);
                  // busServices may be null; the no-data text set next is shown for null or empty
                  // input.
                  simpleTableTag.setCollection(busServices);
                  // Page size comes from the stored per-table preference looked up with tableId.
                  simpleTableTag.setMaxRows(maxrows);
                  simpleTableTag.setNullOrEmptyString(Text.NO_DATA_BUSINESS_SERVICE.get(request));
                  // Enables column preferences, which the SHOW and REQUIRED settings on the
                  // columns rely on.
                  simpleTableTag.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                  simpleTableTag.setFormName(formName);
                  // Sorting a column re-submits to the same finish command.
                  simpleTableTag.setSortLink(finishImportCommand);
                  simpleTableTag.setWrap((String)JspRuntimeUtils.convertType("force", String.class, "wrap"));
                  __activeTag = simpleTableTag;
                  simpleTableResult = simpleTableTag.doStartTag();
                  if (simpleTableResult != 0) {
                    try {
                                            if (simpleTableResult ==
                                                2) {
                                                out = (ByteWriter)pageContext.pushBody();
                                                simpleTableTag.setBodyContent((BodyContent)
                                                                              out);
                                                simpleTableTag.doInitBody();
                                            }

                      // Five columns in fixed order: status icon, name, type, description and
                      // error message.
                      do {
                        out.write(textBlock4Bytes, textBlock4);
                        SimpleColumnTag statusColumnTag = null;
                        int statusColumnResult = 0;
                        if (statusColumnTag == null) {
                          statusColumnTag = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, statusColumnTag);
                        }
                        statusColumnTag.setPageContext(pageContext);
                        statusColumnTag.setParent(simpleTableTag);
                        // Status column text comes from the status-image delegate, which is null
                        // when there are no results.
                        statusColumnTag.setAttribute((String)JspRuntimeUtils.convertType("statusColumn", String.class, "attribute"));
                        statusColumnTag.setWidth((String)JspRuntimeUtils.convertType("4%", String.class, "width"));
                        statusColumnTag.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                        // SHOW lets the user hide this column through the table preferences.
                        statusColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                        statusColumnTag.setDelegate(statusIconDelegate);
                        __activeTag = statusColumnTag;
                        statusColumnResult = statusColumnTag.doStartTag();
                        if (statusColumnTag.doEndTag() == 5) {
                          __activeTag = null;
                          releaseTags(pageContext, statusColumnTag);
                          return;
                        }
                        __activeTag = statusColumnTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, statusColumnTag);
                        statusColumnTag.release();
                        out.write(textBlock4Bytes, textBlock4);
                        SimpleColumnTag serviceNameColumnTag = null;
                        int serviceNameColumnResult = 0;
                        if (serviceNameColumnTag == null) {
                          serviceNameColumnTag = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, serviceNameColumnTag);
                        }
                        serviceNameColumnTag.setPageContext(pageContext);
                        serviceNameColumnTag.setParent(simpleTableTag);
                        // Name is REQUIRED, so it cannot be hidden, and sorts ascending.
                        serviceNameColumnTag.setAttribute("serviceName");
                        serviceNameColumnTag.setWidth((String)JspRuntimeUtils.convertType("20%", String.class, "width"));
                        serviceNameColumnTag.setHeader(UDDIText.NAME);
                        serviceNameColumnTag.setPreference(Utils.ColumnPreference.REQUIRED.toString());
                        serviceNameColumnTag.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                        __activeTag = serviceNameColumnTag;
                        serviceNameColumnResult = serviceNameColumnTag.doStartTag();
                        if (serviceNameColumnTag.doEndTag() == 5) {
                          __activeTag = null;
                          releaseTags(pageContext, serviceNameColumnTag);
                          return;
                        }
                        __activeTag = serviceNameColumnTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, serviceNameColumnTag);
                        serviceNameColumnTag.release();
                        out.write(textBlock4Bytes, textBlock4);
                        SimpleColumnTag typeColumnTag = null;
                        int typeColumnResult = 0;
                        if (typeColumnTag == null) {
                          typeColumnTag = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, typeColumnTag);
                        }
                        typeColumnTag.setPageContext(pageContext);
                        typeColumnTag.setParent(simpleTableTag);
                        // Type column values come from the service-type delegate.
                        typeColumnTag.setAttribute((String)JspRuntimeUtils.convertType("typeColumn", String.class, "attribute"));
                        typeColumnTag.setWidth((String)JspRuntimeUtils.convertType("20%", String.class, "width"));
                        typeColumnTag.setDelegate(serviceTypeDelegate);
                        typeColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                        typeColumnTag.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                        __activeTag = typeColumnTag;
                        typeColumnResult = typeColumnTag.doStartTag();
                        if (typeColumnTag.doEndTag() == 5) {
                          __activeTag = null;
                          releaseTags(pageContext, typeColumnTag);
                          return;
                        }
                        __activeTag = typeColumnTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, typeColumnTag);
                        typeColumnTag.release();
                        out.write(textBlock4Bytes, textBlock4);
                        SimpleColumnTag serviceDescColumnTag = null;
                        int serviceDescColumnResult = 0;
                        if (serviceDescColumnTag == null) {
                          serviceDescColumnTag = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, serviceDescColumnTag);
                        }
                        serviceDescColumnTag.setPageContext(pageContext);
                        serviceDescColumnTag.setParent(simpleTableTag);
                        // Description column, shown by default and sortable ascending.
                        serviceDescColumnTag.setAttribute("serviceDescription");
                        serviceDescColumnTag.setWidth((String)JspRuntimeUtils.convertType("28%", String.class, "width"));
                        serviceDescColumnTag.setHeader(UDDIText.DESCRIPTION);
                        serviceDescColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                        serviceDescColumnTag.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                        __activeTag = serviceDescColumnTag;
                        serviceDescColumnResult = serviceDescColumnTag.doStartTag();
                        if (serviceDescColumnTag.doEndTag() == 5) {
                          __activeTag = null;
                          releaseTags(pageContext, serviceDescColumnTag);
                          return;
                        }
                        __activeTag = serviceDescColumnTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, serviceDescColumnTag);
                        serviceDescColumnTag.release();
                        out.write(textBlock4Bytes, textBlock4);
                        SimpleColumnTag errorColumnTag = null;
                        int errorColumnResult = 0;
                        if (errorColumnTag == null) {
                          errorColumnTag = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, errorColumnTag);
                        }
                        errorColumnTag.setPageContext(pageContext);
                        errorColumnTag.setParent(simpleTableTag);
                        // Error column values come from the diagnostics-message delegate, per
                        // result row.
                        errorColumnTag.setAttribute((String)JspRuntimeUtils.convertType("errorColumn", String.class, "attribute"));
                        errorColumnTag.setWidth((String)JspRuntimeUtils.convertType("28%", String.class, "width"));
                        errorColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                        errorColumnTag.setDelegate(errorMessageDelegate);
                        __activeTag = errorColumnTag;
                        errorColumnResult = errorColumnTag.doStartTag();
                        if (errorColumnTag.doEndTag() == 5) {
                          __activeTag = null;
                          releaseTags(pageContext, errorColumnTag);
                          return;
                        }
                        __activeTag = errorColumnTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, errorColumnTag);
                        errorColumnTag.release();
                        out.write(textBlock5Bytes, textBlock5);
                      } while (simpleTableTag.doAfterBody() ==
                               2);
                    }
                                                finally {
                                                    // A body is popped only when one was pushed, so the
                                                    // writer stays paired with pushBody even if the body
                                                    // throws.
                                                    if (simpleTableResult == 2) {
                                                        out = (ByteWriter)pageContext.popBody();
                                                    }
                                                }
                  }
                  // The table closes after its body so any buffered column output is handled by
                  // the table's end tag.
                  if (simpleTableTag.doEndTag() == 5) {
                    __activeTag = null;
                    releaseTags(pageContext, simpleTableTag);
                    return;
                  }
                  __activeTag = simpleTableTag.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, simpleTableTag);
                  simpleTableTag.release();
                  // Closes the table cell and opens the row for the form table.
                  out.write(textBlock6Bytes, textBlock6);
                  FormTable formTableTag = null;
                  int formTableResult = 0;
                  if (formTableTag == null) {
                    formTableTag = new FormTable();
                    DependencyInjectionHelper.inject(pageContext, formTableTag);
                  }
                  formTableTag.setPageContext(pageContext);
                  formTableTag.setParent(simpleFormTag);
                  // Passes the validation result so the form table can show validation messages.
                  formTableTag.setValidator(result);
                  formTableTag.setStyle((String)JspRuntimeUtils.convertType("formtable_no_top_bottom", String.class, "style"));
                  __activeTag = formTableTag;
                  formTableResult = formTableTag.doStartTag();
                  if (formTableResult != 0) {
                    try {
                                            if (formTableResult == 2) {
                                                out = (ByteWriter)pageContext.pushBody();
                                                formTableTag.setBodyContent((BodyContent)
                                                                            out);
                                                formTableTag.doInitBody();
                                            }

                      do {
                        out.write(textBlock7Bytes, textBlock7);
                        SimpleFormRow formRowTag = null;
                        int formRowResult = 0;
                        if (formRowTag == null) {
                          formRowTag = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, formRowTag);
                        }
                        formRowTag.setPageContext(pageContext);
                        formRowTag.setParent(formTableTag);
                        // Single labeled row naming where the services were published.
                        formRowTag.setLabel(UDDIText.LABEL_SERVICES_PUBLISHED_TO);
                        __activeTag = formRowTag;
                        formRowResult = formRowTag.doStartTag();
                        if (formRowResult != 0) {
                           try {
                                                        if (formRowResult == 2) {
                                                            out = (ByteWriter)pageContext.pushBody();
                                                            formRowTag.setBodyContent((BodyContent)
                                                                                      out);
                                                            formRowTag.doInitBody();
                                                        }
                            do {
                              out.write(textBlock8Bytes, textBlock8);
                              Element busEntityElementTag = null;
                              int busEntityElementResult = 0;
                              if (busEntityElementTag == null) {
                                busEntityElementTag = new Element();
                                DependencyInjectionHelper.inject(pageContext, busEntityElementTag);
                              }
                              busEntityElementTag.setPageContext(pageContext);
                              busEntityElementTag.setParent(formRowTag);
                              // Business entity name taken from the session and rendered as a
                              // read-only label.
                              busEntityElementTag.setValue((String) request.getSession().getAttribute("busEntityName"));
                              busEntityElementTag.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                              __activeTag = busEntityElementTag;
                              busEntityElementResult = busEntityElementTag.doStartTag();
                              if (busEntityElementTag.doEndTag() == 5) {
                                __activeTag = null;
                                releaseTags(pageContext, busEntityElementTag);
                                return;
                              }
                              __activeTag = busEntityElementTag.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, busEntityElementTag);
                              busEntityElementTag.release();
                              out.write(textBlock7Bytes, textBlock7);
                            } while (formRowTag.doAfterBody() ==
                                     2);
                          }
                                                    finally {
                                                        if (formRowResult == 2) {
                                                            out = (ByteWriter)pageContext.popBody();
                                                        }
                                                    }
                        }
                        if (formRowTag.doEndTag() == 5) {
                          __activeTag = null;
                          releaseTags(pageContext, formRowTag);
                          return;
                        }
                        __activeTag = formRowTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, formRowTag);
                        formRowTag.release();
                        out.write(textBlock5Bytes, textBlock5);
                      } while (formTableTag.doAfterBody() ==
                               2);
                    }
                                            finally {
                                                if (formTableResult == 2) {
                                                    out = (ByteWriter)pageContext.popBody();
                                                }
                                            }
                  }
                  if (formTableTag.doEndTag() == 5) {
                    __activeTag = null;
                    releaseTags(pageContext, formTableTag);
                    return;
                  }
                  __activeTag = formTableTag.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, formTableTag);
                  formTableTag.release();
                  // Closes the row before the button cell.
                  out.write(textBlock9Bytes, textBlock9);
                  Element newRowCellTag = null;
                  int newRowCellResult = 0;
                  if (newRowCellTag == null) {
                    newRowCellTag = new Element();
                    DependencyInjectionHelper.inject(pageContext, newRowCellTag);
                  }
                  newRowCellTag.setPageContext(pageContext);
                  newRowCellTag.setParent(simpleFormTag);
                  // Button cell of height 29 with a style class for a button row.
                  newRowCellTag.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
                  newRowCellTag.setHeight((String)JspRuntimeUtils.convertType("29", String.class, "height"));
                  newRowCellTag.setClass((String)JspRuntimeUtils.convertType("buttons_no_top_border", String.class, "class"));
                  __activeTag = newRowCellTag;
                  newRowCellResult = newRowCellTag.doStartTag();
                  if (newRowCellResult != 0) {
                    try {
                                            if (newRowCellResult == 2) {
                                                out = (ByteWriter)pageContext.pushBody();
                                                newRowCellTag.setBodyContent((BodyContent)
                                                                             out);
                                                newRowCellTag.doInitBody();
                                            }

                      do {
                        out.write(textBlock5Bytes, textBlock5);
                        Element finishButtonTag = null;
                        int finishButtonResult = 0;
                        if (finishButtonTag == null) {
                          finishButtonTag = new Element();
                          DependencyInjectionHelper.inject(pageContext, finishButtonTag);
                        }
                        finishButtonTag.setPageContext(pageContext);
                        finishButtonTag.setParent(newRowCellTag);
                        // Submit button named finish whose label is the localized publish-another
                        // text and whose command is the finish command.
                        finishButtonTag.setType((String)JspRuntimeUtils.convertType("submitcontrolonly", String.class, "type"));
                        finishButtonTag.setName("finish");
                        finishButtonTag.setValue(Text.PUBLISH_ANOTHER.get(locale));
                        finishButtonTag.setCommandId(finishImportCommand);
                        __activeTag = finishButtonTag;
                        finishButtonResult = finishButtonTag.doStartTag();
                        if (finishButtonTag.doEndTag() == 5) {
                          __activeTag = null;
                          releaseTags(pageContext, finishButtonTag);
                          return;
                        }
                        __activeTag = finishButtonTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, finishButtonTag);
                        finishButtonTag.release();
                        out.write(textBlock2Bytes, textBlock2);
                      } while (newRowCellTag.doAfterBody() ==
                               2);
                    }
                                            finally {
                                                if (newRowCellResult == 2) {
                                                    out = (ByteWriter)pageContext.popBody();
                                                }
                                            }
                  }
                  if (newRowCellTag.doEndTag() == 5) {
                    __activeTag = null;
                    releaseTags(pageContext, newRowCellTag);
                    return;
                  }
                  __activeTag = newRowCellTag.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, newRowCellTag);
                  newRowCellTag.release();
                  out.write(textBlock1Bytes, textBlock1);
                  Element inquiryUrlTag = null;
                  int inquiryUrlResult = 0;
                  if (inquiryUrlTag == null) {
                    inquiryUrlTag = new Element();
                    DependencyInjectionHelper.inject(pageContext, inquiryUrlTag);
                  }
                  inquiryUrlTag.setPageContext(pageContext);
                  inquiryUrlTag.setParent(simpleFormTag);
                  // Hidden field holding the inquiry URL resolved above, submitted with the form.
                  inquiryUrlTag.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  inquiryUrlTag.setName("inquiryURL");
                  inquiryUrlTag.setValue(inquiryURL);
                  __activeTag = inquiryUrlTag;
                  inquiryUrlResult = inquiryUrlTag.doStartTag();
                  if (inquiryUrlTag.doEndTag() == 5) {
                    __activeTag = null;
                    releaseTags(pageContext, inquiryUrlTag);
                    return;
                  }
                  __activeTag = inquiryUrlTag.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, inquiryUrlTag);
                  inquiryUrlTag.release();
                  out.write(textBlock1Bytes, textBlock1);
                  Element publishRefTag = null;
                  int publishRefResult = 0;
                  if (publishRefTag == null) {
                    publishRefTag = new Element();
                    DependencyInjectionHelper.inject(pageContext, publishRefTag);
                  }
                  publishRefTag.setPageContext(pageContext);
                  publishRefTag.setParent(simpleFormTag);
                  // Hidden field holding the publish reference name resolved above.
                  publishRefTag.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  publishRefTag.setName("publishRefGlobalName");
                  publishRefTag.setValue(publishGlobalName);
                  __activeTag = publishRefTag;
                  publishRefResult = publishRefTag.doStartTag();
                  if (publishRefTag.doEndTag() == 5) {
                    __activeTag = null;
                    releaseTags(pageContext, publishRefTag);
                    return;
                  }
                  __activeTag = publishRefTag.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, publishRefTag);
                  publishRefTag.release();
                  // Writes a raw hidden input whose name is serviceKey passed through
                  // Utils.rewriteName and whose id is the plain serviceKey, giving markup of the
                  // form <input type="hidden" name="rewritten" id="serviceKey" />.
                  out.write(textBlock10Bytes, textBlock10);
                  ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "serviceKey")));
                  out.write(textBlock11Bytes, textBlock11);
                  ((JspWriter) out).print(String.valueOf("serviceKey"));
                  out.write(textBlock12Bytes, textBlock12);
                } while (simpleFormTag.doAfterBody() ==
                         2);
              }
                            finally {
                                if (simpleFormResult == 2) {
                                    out = (ByteWriter)pageContext.popBody();
                                }
                            }
            }
            // Form end; after this the writer is back to the task layout's output.
            if (simpleFormTag.doEndTag() == 5) {
              __activeTag = null;
              releaseTags(pageContext, simpleFormTag);
              return;
            }
            __activeTag = simpleFormTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
            simpleFormTag.release();
            out.write(textBlock1Bytes, textBlock1);
          } while (taskLayoutTag.doAfterBody() ==
                   2);
        }
                finally {
                    if (taskLayoutResult == 2) {
                        out = (ByteWriter)pageContext.popBody();
                    }
                }
    }
    if (taskLayoutTag.doEndTag() == 5) {
      __activeTag = null;
      releaseTags(pageContext, taskLayoutTag);
      return;
    }
    __activeTag = taskLayoutTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
    taskLayoutTag.release();
    // Trailing whitespace before the page end tag.
    out.write(textBlock0Bytes, textBlock0);

    // PageEnd is emitted in a separate method with the current active tag.
    if (!emitPageEnd(request, response, pageContext, __activeTag, null))
      return;



    } catch (Throwable t) {
        // SkipPageException is a normal early exit and is left unhandled here.
        if ( !(t instanceof SkipPageException)) {
			
            // Pops every body still pushed so output is not left inside a nested BodyContent when
            // the error page runs.
            while (out != null && out != initialOut) {
                out = (ByteWriter) pageContext.popBody();
            }
            // Releases the innermost open tag and all its parents.
            releaseTags(pageContext, __activeTag);
            // Forwards the error to the error page given when the page context was created.
            pageContext.handlePageException(t);

        }
        
    }

  }

  /**
   * Emits the PageEnd tag; returns true only when its doEndTag returns SKIP_PAGE, after releasing
   * it, and false once it has completed and been released normally.
   */
  private boolean emitPageEnd(ServletRequest request, ServletResponse response,
							  PageContext pageContext, JspTag __activeTag, JspTag parent)
    throws Throwable
  {
	    JspTag t = __activeTag;
		// Reads the writer from the page context, which is the page's own writer once all bodies
		// are popped.
		ByteWriter out = (ByteWriter) pageContext.getOut();

        PageEnd pageEndTag = null;
        int pageEndResult = 0;
		if ( pageEndTag == null) {
		   pageEndTag = new PageEnd();
		   DependencyInjectionHelper.inject(pageContext, pageEndTag);
		}
		pageEndTag.setPageContext(pageContext);
		// PageEnd is top-level, with no parent, like PageStart.
		pageEndTag.setParent(null);
		  __activeTag = pageEndTag;
		  pageEndResult = pageEndTag.doStartTag();
		  // 5 is Tag.SKIP_PAGE.
		  if (pageEndTag.doEndTag() == 5) {
			__activeTag = null;
			releaseTags(pageContext, pageEndTag);
			return true;
		  }
		  // Parent is null here, so __activeTag ends empty before release.
		  __activeTag = pageEndTag.getParent();
		  DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
		  pageEndTag.release();
  	      return false;
  }


  }
