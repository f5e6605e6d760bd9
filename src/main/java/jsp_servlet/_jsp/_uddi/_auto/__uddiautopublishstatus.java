/*
 * Renders the console page that lists each service's auto-publish status, taken from the session
 * attribute "autoPublishStatusColl", with a view menu, a sortable table with a checkbox column, a
 * Publish button and two inline scripts. _jspService first builds the page URLs, command ids, menu
 * options and checkbox delegate, then drives a fixed sequence of custom tags through their
 * start/end lifecycle, writing pre-encoded static blocks and dynamic values between them. Body
 * tags push and pop body buffers, and _activeTag follows the innermost live tag. On SKIP_PAGE or
 * an exception, releaseTags walks that tag's parent chain to release it. The two staleness methods
 * let the container ask whether the page resource has changed.
 */
package jsp_servlet._jsp._uddi._auto;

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
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.UIHelper;
import com.bea.alsb.console.uddi.forms.UDDIAutoPublishStatus;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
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
 * The unchecked suppression covers the raw casts below, such as the session attribute cast to
 * Collection<UDDIAutoPublishStatus> and the collection handed to the table tag.
 */
@SuppressWarnings("unchecked")
public final class __uddiautopublishstatus  extends JspBase implements StaleIndicator {

    /**
     * Walks from the given tag up through getParent(), running preDestroy on every tag and
     * release() on classic Tag instances, so an aborted render frees the whole open chain; a null
     * start tag makes this a no-op.
     */
    private static void releaseTags(PageContext pageContext, JspTag _activeTag) {
      Tag tmp;
      while (_activeTag != null) {
        // preDestroy runs before the type test, so both classic and simple tags receive it.
        DependencyInjectionHelper.preDestroy(pageContext, _activeTag);
        if (_activeTag instanceof Tag) {
          tmp = (Tag)_activeTag;
          // The parent is read before release() is called, so the upward walk does not depend on
          // what release() leaves in the tag.
          _activeTag = ((Tag)_activeTag).getParent();
          try {
            // A failing release() is swallowed so the remaining ancestors are still released.
            tmp.release();
          } catch (Exception ex) { }
        } else {
          // Any JspTag that is not a classic Tag is treated as a SimpleTag; it gets no release
          // call, only the step to its parent.
          _activeTag = ((SimpleTag) _activeTag).getParent();
        }
      }
    }

     /**
      * Requires the servlet context to implement StaleChecker; the cast lets the static check
      * below be reused with the container's context.
      */
     public boolean _isStale(){
        boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return stale;
     }
     /**
      * Returns true only when the checker reports the page resource stale against the recorded
      * timestamp, version string and time zone passed here.
      */
     public static boolean _staticIsStale(StaleChecker checker){
          if (checker.isResourceStale("/jsp/uddi/auto/UDDIAutoPublishStatus.jsp", 1354205244000L,
                                      "10.3.6.0", "PST8PDT")) {
              return true;
          }
          return false;
     }




      /**
       * Starts true and is cleared by toBytes if the encoding is unsupported; the writer gets the
       * flag at setInitCharacterEncoding, so it knows whether the byte arrays below can be used.
       */
      private static boolean encodedBytesOk = true;
      /**
       * Encoding used both to pre-encode the static blocks and to initialise the response writer,
       * so the two always agree.
       */
      private static final String originalEncoding = "UTF-8".intern();
      /**
       * Static template text, written in order between tag output and printed values; several
       * blocks (block0, block7, block10, block15, block19) are reused at many points. block2 to
       * block4 define the publishStatusURL variable and a loadPage function, and block14 to
       * block22 frame the script that sets up the checkbox and button state.
       */
      private static final String block0 = "\n\n"
      ,block1 = "\n"
      ,block2 = "\n\n<script type=\"text/javascript\">\n    var publishStatusURL = '"
      ,block3 = "';\n    function loadPage(){\n        setActionAndSubmitForm('"
      ,block4 = "',publishStatusURL);\n    }\n</script>\n\n"
      ,block5 = "\n    <!-- Header details -->\n    "
      ,block6 = "\n\n    <!-- Start Search Form -->\n    <tr><td height=\"30\" class=\"header_no_bottom_border\"><table  border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr>\n        "
      ,block7 = "\n        "
      ,block8 = "\n    </tr></table></td></tr>\n    <!-- End Search Form-->\n\n    "
      ,block9 = "\n        <!-- data table start -->\n        "
      ,block10 = "\n\n            "
      ,block11 = "\n        <!-- data table end -->\n    "
      ,block12 = "\n\n    <!-- button row -->\n    "
      ,block13 = "\n    "
      ,block14 = "\n\n    <!-- To disable the button if there are no services to select -->\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('"
      ,block15 = "', '"
      ,block16 = "', 'selallcb', '"
      ,block17 = "');\n        if("
      ,block18 = "){\n            updateSelectAllHeaderCheckBoxOnPageLoad('"
      ,block19 = "' , '"
      ,block20 = "');\n            updateTableRowsBgColorOnPageLoad('"
      ,block21 = "', "
      ,block22 = ");\n        }\n    </script>\n\n";

      /**
       * Encodes one block with originalEncoding; on failure it returns null and clears
       * encodedBytesOk instead of throwing, so class initialisation still completes.
       */
      private static byte[] toBytes(String s) {
        try {
          return s.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException uee) {
          encodedBytesOk = false;
          return null;
        }
      }

      /**
       * Encoded once at class load. Static initialisers run in textual order, so encodedBytesOk
       * must stay declared above this point; otherwise its "= true" initialiser would run later
       * and overwrite a false set by toBytes.
       */
      private static final byte[] block0Bytes = toBytes(block0),
      block1Bytes = toBytes(block1),
      block2Bytes = toBytes(block2),
      block3Bytes = toBytes(block3),
      block4Bytes = toBytes(block4),
      block5Bytes = toBytes(block5),
      block6Bytes = toBytes(block6),
      block7Bytes = toBytes(block7),
      block8Bytes = toBytes(block8),
      block9Bytes = toBytes(block9),
      block10Bytes = toBytes(block10),
      block11Bytes = toBytes(block11),
      block12Bytes = toBytes(block12),
      block13Bytes = toBytes(block13),
      block14Bytes = toBytes(block14),
      block15Bytes = toBytes(block15),
      block16Bytes = toBytes(block16),
      block17Bytes = toBytes(block17),
      block18Bytes = toBytes(block18),
      block19Bytes = toBytes(block19),
      block20Bytes = toBytes(block20),
      block21Bytes = toBytes(block21),
      block22Bytes = toBytes(block22);

    /**
     * Shared mapper instance, fetched once by the static block below.
     */
    private static JspFunctionMapper functionMapper;
    static {
      functionMapper = JspFunctionMapper.getInstance();
    }

    /**
     * Renders the whole page in one pass. The order of tag invocations and block writes is the
     * HTML order, so moving a block changes the markup. Any tag whose doEndTag returns SKIP_PAGE
     * ends the method early after releasing its chain.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {


      ServletConfig config = getServletConfig();
      config.getServletContext();
      // Innermost tag currently open; the catch block releases from here upward, so each tag sets
      // it before doStartTag and resets it to its parent after release.
      JspTag _activeTag = null;
      Object page = this;
      javax.servlet.jsp.JspWriter _rootOut;
      JspFactory jspFactory =  JspFactory.getDefaultFactory();
      // The arguments name the error page, request a session, and set an 8192-byte buffer with
      // autoflush on.
      PageContext pageContext = jspFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      // The writer is used as a ByteWriter so the pre-encoded arrays can be written directly; each
      // write passes both the bytes and the string.
      ByteWriter out = (ByteWriter)pageContext.getOut();
      out.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
      // Remembers the outermost writer so the exception path can pop every pushed body back down
      // to it.
      _rootOut = (JspWriter) out;
      // Creates the session if absent, so the attribute lookup below always has a session to read.
      HttpSession session = request.getSession(true);
      try {
         out.write(block0Bytes, block0);

         out.write(block0Bytes, block0);

         out.write(block1Bytes, block1);

         out.write(block1Bytes, block1);

         out.write(block0Bytes, block0);

        // Null when nothing was stored under "autoPublishStatusColl"; the checkbox delegate then
        // stays null, the table gets a null collection and the footer script prints false and 0.
        Collection<UDDIAutoPublishStatus> uddiAutoPublishStatusColl = (Collection<UDDIAutoPublishStatus>)session.getAttribute("autoPublishStatusColl");
        SimpleTableColumn.Delegate checkboxDelegate = null;
        // Label/value pairs for the view menu; the values "allServices" and "servicesWithErrors"
        // come back as the autoPublishOption parameter.
        Collection<ObjectPair> menuOptions = new ArrayList<ObjectPair>();
        menuOptions.add(new ObjectPair(UDDIText.AUTO_PUBLISH_ALL_SERVICES.get(request),"allServices"));
        menuOptions.add(new ObjectPair(UDDIText.AUTO_PUBLISH_SERVICES_WITH_ERRORS.get(request),"servicesWithErrors"));
        // Holds the request's current autoPublishOption so the menu reselects it; when the
        // parameter is absent the list holds one null.
        List<String> selectedOption = new ArrayList<String>();
        selectedOption.add(request.getParameter("autoPublishOption"));
        PortletPresentationContext ppCtx =
            PortletPresentationContext.getPortletPresentationContext(request);
        // pageURL is the page URL plus "&" and the portlet instance label; each action override
        // string below is appended directly after it, with no separator added here.
        String baseURL = com.bea.alsb.console.common.support.ActionUrl.createPageURL(request, response);
        String concurrencySuffix = "&" + ppCtx.getInstanceLabel();
        String pageURL = baseURL + concurrencySuffix;
        String syncServicesOverrideUrl = "_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/publishSelectedServices";
  		// URL that invokes the publish-selected-services action; it feeds the publish CommandId
  		// and the button's onclick script.
  		String publishServicesJavaScript = pageURL + syncServicesOverrideUrl;
   		// Pairs the publish URL with the UDDI_PUBLISH authorization constant; the same object goes
   		// to the checkbox delegate and the Publish button.
   		CommandId publishCommand =
			new CommandId(publishServicesJavaScript,
						  null,AuthorizationConstants.UDDI_PUBLISH);
        // Opens the popup, then submits "publishServicesForm" to the publish URL; the form name is
        // a literal here, so it must stay equal to formName below.
        String onClickValueForPublish = "JavaScript:openPopup('true');setActionAndSubmitForm('publishServicesForm','"+publishServicesJavaScript+"')";
        String statusOverrideUrl = "_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/getAutoPublishStatus";
        // Status-refresh URL, printed into the script as publishStatusURL; loadPage submits the
        // form to it when the view menu changes.
        String uddiStatusCommandAction = pageURL + statusOverrideUrl;
        String sortOverrideUrl = "_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/updateAutoPublishStatus";
  		// Update URL used as both the summary form action and the table's sort link, under
  		// UDDI_STATUS authorization.
  		String uddiImportSortJavaScript = pageURL + sortOverrideUrl;
   		CommandId sortCommand =
			new CommandId(uddiImportSortJavaScript,
						  null,AuthorizationConstants.UDDI_STATUS);
        // Validation result left in the request under "vrslt" (may be null); it is passed to the
        // FormTable tag.
        ValidationResult validatorResult = (ValidationResult)request.getAttribute("vrslt");
        String formName = "publishServicesForm";
		// One id serves the rows-per-page preference lookup, the table tag and the footer script,
		// so all three refer to the same table.
		String serviceKeysTableId = "uddi_auti_import_status";
		int rowsPerPage = com.bea.alsb.console.common.support.Utils.getRowsPerPageForTable(request, serviceKeysTableId);

        // Counts the rows whose integer status is non-zero; for statuses 0, 2, 0, 5 the count is
        // 2. The count is handed to the checkbox delegate.
        if(uddiAutoPublishStatusColl!=null){
            // count the services whose status is non-zero
            int statusFailedSize=0;
            for(UDDIAutoPublishStatus uddiAutoPublishStatus: uddiAutoPublishStatusColl){
               if(uddiAutoPublishStatus.getStatusInt()!=0){
                   ++statusFailedSize;
               }
            }

            // The delegate is built only when the collection exists; with no collection the
            // checkbox column gets null.
            checkboxDelegate =
                new UIHelper.AutoSyncStatusDelegateCheckbox(statusFailedSize, publishCommand, false);
        }


         out.write(block0Bytes, block0);

         // Every tag below follows this cycle: create and inject, set page context and parent,
         // mark it active, call doStartTag and doEndTag, and on SKIP_PAGE release the chain and
         // return; otherwise restore the parent as active, run preDestroy and release the tag.
         JspTag __JspTag_1 = null;
         int __eval_JspTag_1 = 0;
         // Always true here, since the variable was just set to null; a new instance is made on
         // every request.
         if (__JspTag_1 == null) {
          __JspTag_1 = new PageStart();
          DependencyInjectionHelper.inject(pageContext, (PageStart)__JspTag_1);
         }
         PageStart __JspTag_1_TYPED = (PageStart) __JspTag_1;
         __JspTag_1_TYPED.setPageContext(pageContext);
         // Top-level tag, so it has no parent and releasing it ends the chain.
         __JspTag_1_TYPED.setParent(null);
         __JspTag_1_TYPED.setBrowserTitle(UDDIText.AUTO_PUBLISH_STATUS_TITLE);
         __JspTag_1_TYPED.setJspId("UDDIPublish_UDDIAutoPublishStatus");
         _activeTag = __JspTag_1;
         __eval_JspTag_1 = __JspTag_1_TYPED.doStartTag();
         if (__JspTag_1_TYPED.doEndTag() == Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, __JspTag_1);
          return;
         }
         _activeTag = __JspTag_1_TYPED.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, (PageStart)__JspTag_1);
         __JspTag_1_TYPED.release();
         // Writes the script that stores the status URL and defines loadPage to submit formName to
         // it.
         out.write(block2Bytes, block2);

        ((JspWriter) out).print(String.valueOf(uddiStatusCommandAction));

         out.write(block3Bytes, block3);

        ((JspWriter) out).print(String.valueOf(formName));

         out.write(block4Bytes, block4);

         // Receives the validation result and has no body; it is closed before the summary form
         // opens.
         JspTag __JspTag_2 = null;
         int __eval_JspTag_2 = 0;
         if (__JspTag_2 == null) {
          __JspTag_2 = new FormTable();
          DependencyInjectionHelper.inject(pageContext, (FormTable)__JspTag_2);
         }
         FormTable __JspTag_2_TYPED = (FormTable) __JspTag_2;
         __JspTag_2_TYPED.setPageContext(pageContext);
         __JspTag_2_TYPED.setParent(null);
         __JspTag_2_TYPED.setValidator(validatorResult);
         _activeTag = __JspTag_2;
         __eval_JspTag_2 = __JspTag_2_TYPED.doStartTag();
         if (__JspTag_2_TYPED.doEndTag() == Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, __JspTag_2);
          return;
         }
         _activeTag = __JspTag_2_TYPED.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, (FormTable)__JspTag_2);
         __JspTag_2_TYPED.release();
         out.write(block0Bytes, block0);

         // Opens the form named formName that posts to the sort command; everything written
         // through the footer script is inside its body.
         JspTag __JspTag_3 = null;
         int __eval_JspTag_3 = 0;
         if (__JspTag_3 == null) {
          __JspTag_3 = new SummaryTableFormTag();
          DependencyInjectionHelper.inject(pageContext, (SummaryTableFormTag)__JspTag_3);
         }
         SummaryTableFormTag __JspTag_3_TYPED = (SummaryTableFormTag) __JspTag_3;
         __JspTag_3_TYPED.setPageContext(pageContext);
         __JspTag_3_TYPED.setParent(null);
         __JspTag_3_TYPED.setAction(sortCommand);
         __JspTag_3_TYPED.setName(formName);
         __JspTag_3_TYPED.setSummaryTitle(UDDIText.AUTO_PUBLISH_STATUS_TITLE);
         _activeTag = __JspTag_3;
         __eval_JspTag_3 = __JspTag_3_TYPED.doStartTag();
         // The body runs unless doStartTag returns SKIP_BODY. For EVAL_BODY_BUFFERED, out is
         // swapped for a pushed BodyContent so the tag can capture its body. The finally block
         // pops it again, keeping the writer stack balanced even when the body throws.
         if (__eval_JspTag_3 != Tag.SKIP_BODY) {
          try {
           if (__eval_JspTag_3 == BodyTag.EVAL_BODY_BUFFERED) {
            out = (ByteWriter)pageContext.pushBody();
            __JspTag_3_TYPED.setBodyContent((BodyContent)out);
            __JspTag_3_TYPED.doInitBody();
           }
           // The body is repeated while doAfterBody returns EVAL_BODY_AGAIN.
           do {
             out.write(block5Bytes, block5);

             JspTag __JspTag_4 = null;
             int __eval_JspTag_4 = 0;
             if (__JspTag_4 == null) {
              __JspTag_4 = new TaskPageHeader();
              DependencyInjectionHelper.inject(pageContext, (TaskPageHeader)__JspTag_4);
             }
             TaskPageHeader __JspTag_4_TYPED = (TaskPageHeader) __JspTag_4;
             __JspTag_4_TYPED.setPageContext(pageContext);
             // Nested inside the summary form, so its parent is that tag and a SKIP_PAGE release
             // walks through the form as well.
             __JspTag_4_TYPED.setParent(__JspTag_3_TYPED);
             __JspTag_4_TYPED.setIcon(Icon.ICON_UDDI_16);
             __JspTag_4_TYPED.setTitle(UDDIText.AUTO_PUBLISH_STATUS_TITLE);
             __JspTag_4_TYPED.setIconTitle(UDDIText.AUTO_PUBLISH_STATUS_TITLE_HELP);
             __JspTag_4_TYPED.setDescription(UDDIText.AUTO_PUBLISH_STATUS_TITLE_HELP);
             // Header without the bottom border, so it runs straight into the search row written
             // next.
             __JspTag_4_TYPED.setClass("taskPageHeader_no_bottom_border");
             _activeTag = __JspTag_4;
             __eval_JspTag_4 = __JspTag_4_TYPED.doStartTag();
             if (__JspTag_4_TYPED.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              releaseTags(pageContext, __JspTag_4);
              return;
             }
             _activeTag = __JspTag_4_TYPED.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, (TaskPageHeader)__JspTag_4);
             __JspTag_4_TYPED.release();
             out.write(block6Bytes, block6);

             JspTag __JspTag_5 = null;
             int __eval_JspTag_5 = 0;
             if (__JspTag_5 == null) {
              __JspTag_5 = new Element();
              DependencyInjectionHelper.inject(pageContext, (Element)__JspTag_5);
             }
             Element __JspTag_5_TYPED = (Element) __JspTag_5;
             __JspTag_5_TYPED.setPageContext(pageContext);
             __JspTag_5_TYPED.setParent(__JspTag_3_TYPED);
             // Bullet icon shown left of the view controls in the search row.
             __JspTag_5_TYPED.setType("icon");
             __JspTag_5_TYPED.setIcon(Icon.ICON_CONFIG_BULLET);
             __JspTag_5_TYPED.setAlign("left");
             _activeTag = __JspTag_5;
             __eval_JspTag_5 = __JspTag_5_TYPED.doStartTag();
             if (__JspTag_5_TYPED.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              releaseTags(pageContext, __JspTag_5);
              return;
             }
             _activeTag = __JspTag_5_TYPED.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, (Element)__JspTag_5);
             __JspTag_5_TYPED.release();
             out.write(block7Bytes, block7);

             // Renders a "null"-typed element inside the summary form; a true result means it
             // asked to skip the page, so rendering stops here.
             if (renderEmptyElement(request, response, pageContext, _activeTag, __JspTag_3_TYPED)) {
                return;
             }

             out.write(block7Bytes, block7);

             JspTag __JspTag_6 = null;
             int __eval_JspTag_6 = 0;
             if (__JspTag_6 == null) {
              __JspTag_6 = new Element();
              DependencyInjectionHelper.inject(pageContext, (Element)__JspTag_6);
             }
             Element __JspTag_6_TYPED = (Element) __JspTag_6;
             __JspTag_6_TYPED.setPageContext(pageContext);
             __JspTag_6_TYPED.setParent(__JspTag_3_TYPED);
             __JspTag_6_TYPED.setType("label");
             __JspTag_6_TYPED.setValue(Text.VIEW);
             // The literal "true" is parsed into a Boolean for the bold flag.
             __JspTag_6_TYPED.setBold(Boolean.valueOf(StringUtils.valueOf("true")));
             _activeTag = __JspTag_6;
             __eval_JspTag_6 = __JspTag_6_TYPED.doStartTag();
             if (__JspTag_6_TYPED.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              releaseTags(pageContext, __JspTag_6);
              return;
             }
             _activeTag = __JspTag_6_TYPED.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, (Element)__JspTag_6);
             __JspTag_6_TYPED.release();
             out.write(block7Bytes, block7);

             JspTag __JspTag_7 = null;
             int __eval_JspTag_7 = 0;
             if (__JspTag_7 == null) {
              __JspTag_7 = new Element();
              DependencyInjectionHelper.inject(pageContext, (Element)__JspTag_7);
             }
             Element __JspTag_7_TYPED = (Element) __JspTag_7;
             __JspTag_7_TYPED.setPageContext(pageContext);
             __JspTag_7_TYPED.setParent(__JspTag_3_TYPED);
             // The menu's name matches the request parameter read into selectedOption, so after
             // loadPage resubmits the form the chosen view stays selected.
             __JspTag_7_TYPED.setName("autoPublishOption");
             __JspTag_7_TYPED.setType("menu");
             // Size 1 passed as a parsed Integer.
             __JspTag_7_TYPED.setSize(Integer.valueOf(StringUtils.valueOf("1")));
             __JspTag_7_TYPED.setList(menuOptions);
             __JspTag_7_TYPED.setCheckedValues(selectedOption);
             // Calls the loadPage function written in block3, which submits the form to the status
             // URL.
             __JspTag_7_TYPED.setEvent("onchange='loadPage()'");
             _activeTag = __JspTag_7;
             __eval_JspTag_7 = __JspTag_7_TYPED.doStartTag();
             if (__JspTag_7_TYPED.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              releaseTags(pageContext, __JspTag_7);
              return;
             }
             _activeTag = __JspTag_7_TYPED.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, (Element)__JspTag_7);
             __JspTag_7_TYPED.release();
             out.write(block8Bytes, block8);

             // Row cell that holds the data table; it is a body tag, buffered the same way as the
             // summary form.
             JspTag __JspTag_8 = null;
             int __eval_JspTag_8 = 0;
             if (__JspTag_8 == null) {
              __JspTag_8 = new Element();
              DependencyInjectionHelper.inject(pageContext, (Element)__JspTag_8);
             }
             Element __JspTag_8_TYPED = (Element) __JspTag_8;
             __JspTag_8_TYPED.setPageContext(pageContext);
             __JspTag_8_TYPED.setParent(__JspTag_3_TYPED);
             __JspTag_8_TYPED.setType("newrowcell");
             _activeTag = __JspTag_8;
             __eval_JspTag_8 = __JspTag_8_TYPED.doStartTag();
             if (__eval_JspTag_8 != Tag.SKIP_BODY) {
              try {
               if (__eval_JspTag_8 == BodyTag.EVAL_BODY_BUFFERED) {
                out = (ByteWriter)pageContext.pushBody();
                __JspTag_8_TYPED.setBodyContent((BodyContent)out);
                __JspTag_8_TYPED.doInitBody();
               }
               do {
                 out.write(block9Bytes, block9);

                 JspTag __JspTag_9 = null;
                 int __eval_JspTag_9 = 0;
                 if (__JspTag_9 == null) {
                  __JspTag_9 = new SimpleTableTag();
                  DependencyInjectionHelper.inject(pageContext, (SimpleTableTag)__JspTag_9);
                 }
                 SimpleTableTag __JspTag_9_TYPED = (SimpleTableTag) __JspTag_9;
                 __JspTag_9_TYPED.setPageContext(pageContext);
                 // Its parent is the row cell, not the summary form.
                 __JspTag_9_TYPED.setParent(__JspTag_8_TYPED);
                 __JspTag_9_TYPED.setId(serviceKeysTableId);
                 // The table submits formName for its paging and sorting actions.
                 __JspTag_9_TYPED.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
                 __JspTag_9_TYPED.setFormName(formName);
                 // Text shown when the collection is null or empty.
                 __JspTag_9_TYPED.setNullOrEmptyString(Text.NO_DATA_PROXY_SERVICE.get(request));
                 __JspTag_9_TYPED.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                 // Page size comes from the per-table preference read into rowsPerPage.
                 __JspTag_9_TYPED.setMaxRows(rowsPerPage);
                 __JspTag_9_TYPED.setSortLink(sortCommand);
                 // Raw cast of the session collection; each item is one row.
                 __JspTag_9_TYPED.setCollection((Collection)uddiAutoPublishStatusColl);
                 __JspTag_9_TYPED.setWrap("force");
                 _activeTag = __JspTag_9;
                 __eval_JspTag_9 = __JspTag_9_TYPED.doStartTag();
                 // Columns are declared inside the table's body, so their order here is the column
                 // order on the page.
                 if (__eval_JspTag_9 != Tag.SKIP_BODY) {
                  try {
                   if (__eval_JspTag_9 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = (ByteWriter)pageContext.pushBody();
                    __JspTag_9_TYPED.setBodyContent((BodyContent)out);
                    __JspTag_9_TYPED.doInitBody();
                   }
                   do {
                     out.write(block10Bytes, block10);

                     JspTag __JspTag_10 = null;
                     int __eval_JspTag_10 = 0;
                     if (__JspTag_10 == null) {
                      __JspTag_10 = new SimpleColumnTag();
                      DependencyInjectionHelper.inject(pageContext, (SimpleColumnTag)__JspTag_10);
                     }
                     SimpleColumnTag __JspTag_10_TYPED = (SimpleColumnTag) __JspTag_10;
                     __JspTag_10_TYPED.setPageContext(pageContext);
                     __JspTag_10_TYPED.setParent(__JspTag_9_TYPED);
                     // Row checkboxes come from the delegate built above; the SHOW_ONLY preference
                     // and 4% width go with it.
                     __JspTag_10_TYPED.setAttribute("checkboxColumn");
                     __JspTag_10_TYPED.setDelegate(checkboxDelegate);
                     __JspTag_10_TYPED.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
                     __JspTag_10_TYPED.setWidth("4%");
                     _activeTag = __JspTag_10;
                     __eval_JspTag_10 = __JspTag_10_TYPED.doStartTag();
                     if (__JspTag_10_TYPED.doEndTag() == Tag.SKIP_PAGE) {
                      _activeTag = null;
                      releaseTags(pageContext, __JspTag_10);
                      return;
                     }
                     _activeTag = __JspTag_10_TYPED.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, (SimpleColumnTag)__JspTag_10);
                     __JspTag_10_TYPED.release();
                     out.write(block10Bytes, block10);

                     JspTag __JspTag_11 = null;
                     int __eval_JspTag_11 = 0;
                     if (__JspTag_11 == null) {
                      __JspTag_11 = new SimpleColumnTag();
                      DependencyInjectionHelper.inject(pageContext, (SimpleColumnTag)__JspTag_11);
                     }
                     SimpleColumnTag __JspTag_11_TYPED = (SimpleColumnTag) __JspTag_11;
                     __JspTag_11_TYPED.setPageContext(pageContext);
                     __JspTag_11_TYPED.setParent(__JspTag_9_TYPED);
                     __JspTag_11_TYPED.setAttribute("serviceName");
                     __JspTag_11_TYPED.setHeader(UDDIText.NAME);
                     __JspTag_11_TYPED.setWidth("16%");
                     // REQUIRED preference, unlike the SHOW preference of the other data columns.
                     __JspTag_11_TYPED.setPreference(Utils.ColumnPreference.REQUIRED.toString());
                     // Ascending is the sort direction set for this column; the other data columns
                     // set the same.
                     __JspTag_11_TYPED.setSorting("asc");
                     _activeTag = __JspTag_11;
                     __eval_JspTag_11 = __JspTag_11_TYPED.doStartTag();
                     if (__JspTag_11_TYPED.doEndTag() == Tag.SKIP_PAGE) {
                      _activeTag = null;
                      releaseTags(pageContext, __JspTag_11);
                      return;
                     }
                     _activeTag = __JspTag_11_TYPED.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, (SimpleColumnTag)__JspTag_11);
                     __JspTag_11_TYPED.release();
                     out.write(block0Bytes, block0);

                     out.write(block10Bytes, block10);

                     JspTag __JspTag_12 = null;
                     int __eval_JspTag_12 = 0;
                     if (__JspTag_12 == null) {
                      __JspTag_12 = new SimpleColumnTag();
                      DependencyInjectionHelper.inject(pageContext, (SimpleColumnTag)__JspTag_12);
                     }
                     SimpleColumnTag __JspTag_12_TYPED = (SimpleColumnTag) __JspTag_12;
                     __JspTag_12_TYPED.setPageContext(pageContext);
                     __JspTag_12_TYPED.setParent(__JspTag_9_TYPED);
                     // Column bound to the "publishStatus" attribute of each row.
                     __JspTag_12_TYPED.setAttribute("publishStatus");
                     __JspTag_12_TYPED.setHeader(UDDIText.PUBLISH_STATUS);
                     __JspTag_12_TYPED.setPreference(Utils.ColumnPreference.SHOW.toString());
                     __JspTag_12_TYPED.setWidth("16%");
                     __JspTag_12_TYPED.setSorting("asc");
                     _activeTag = __JspTag_12;
                     __eval_JspTag_12 = __JspTag_12_TYPED.doStartTag();
                     if (__JspTag_12_TYPED.doEndTag() == Tag.SKIP_PAGE) {
                      _activeTag = null;
                      releaseTags(pageContext, __JspTag_12);
                      return;
                     }
                     _activeTag = __JspTag_12_TYPED.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, (SimpleColumnTag)__JspTag_12);
                     __JspTag_12_TYPED.release();
                     out.write(block10Bytes, block10);

                     JspTag __JspTag_13 = null;
                     int __eval_JspTag_13 = 0;
                     if (__JspTag_13 == null) {
                      __JspTag_13 = new SimpleColumnTag();
                      DependencyInjectionHelper.inject(pageContext, (SimpleColumnTag)__JspTag_13);
                     }
                     SimpleColumnTag __JspTag_13_TYPED = (SimpleColumnTag) __JspTag_13;
                     __JspTag_13_TYPED.setPageContext(pageContext);
                     __JspTag_13_TYPED.setParent(__JspTag_9_TYPED);
                     // Column bound to the "lastSyncTime" attribute of each row.
                     __JspTag_13_TYPED.setAttribute("lastSyncTime");
                     __JspTag_13_TYPED.setHeader(UDDIText.LAST_SYNCH);
                     __JspTag_13_TYPED.setPreference(Utils.ColumnPreference.SHOW.toString());
                     __JspTag_13_TYPED.setWidth("16%");
                     __JspTag_13_TYPED.setSorting("asc");
                     _activeTag = __JspTag_13;
                     __eval_JspTag_13 = __JspTag_13_TYPED.doStartTag();
                     if (__JspTag_13_TYPED.doEndTag() == Tag.SKIP_PAGE) {
                      _activeTag = null;
                      releaseTags(pageContext, __JspTag_13);
                      return;
                     }
                     _activeTag = __JspTag_13_TYPED.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, (SimpleColumnTag)__JspTag_13);
                     __JspTag_13_TYPED.release();
                     out.write(block10Bytes, block10);

                     JspTag __JspTag_14 = null;
                     int __eval_JspTag_14 = 0;
                     if (__JspTag_14 == null) {
                      __JspTag_14 = new SimpleColumnTag();
                      DependencyInjectionHelper.inject(pageContext, (SimpleColumnTag)__JspTag_14);
                     }
                     SimpleColumnTag __JspTag_14_TYPED = (SimpleColumnTag) __JspTag_14;
                     __JspTag_14_TYPED.setPageContext(pageContext);
                     __JspTag_14_TYPED.setParent(__JspTag_9_TYPED);
                     // Column bound to the "errorMessage" attribute of each row.
                     __JspTag_14_TYPED.setAttribute("errorMessage");
                     __JspTag_14_TYPED.setHeader(UDDIText.ERROR_MESSAGE);
                     __JspTag_14_TYPED.setPreference(Utils.ColumnPreference.SHOW.toString());
                     __JspTag_14_TYPED.setWidth("16%");
                     __JspTag_14_TYPED.setSorting("asc");
                     _activeTag = __JspTag_14;
                     __eval_JspTag_14 = __JspTag_14_TYPED.doStartTag();
                     if (__JspTag_14_TYPED.doEndTag() == Tag.SKIP_PAGE) {
                      _activeTag = null;
                      releaseTags(pageContext, __JspTag_14);
                      return;
                     }
                     _activeTag = __JspTag_14_TYPED.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, (SimpleColumnTag)__JspTag_14);
                     __JspTag_14_TYPED.release();
                     out.write(block10Bytes, block10);

                     JspTag __JspTag_15 = null;
                     int __eval_JspTag_15 = 0;
                     if (__JspTag_15 == null) {
                      __JspTag_15 = new SimpleColumnTag();
                      DependencyInjectionHelper.inject(pageContext, (SimpleColumnTag)__JspTag_15);
                     }
                     SimpleColumnTag __JspTag_15_TYPED = (SimpleColumnTag) __JspTag_15;
                     __JspTag_15_TYPED.setPageContext(pageContext);
                     __JspTag_15_TYPED.setParent(__JspTag_9_TYPED);
                     // Column bound to the "nextRetryTime" attribute of each row; the five data
                     // columns at 16% plus the 4% checkbox column total 84%.
                     __JspTag_15_TYPED.setAttribute("nextRetryTime");
                     __JspTag_15_TYPED.setHeader(UDDIText.NEXT_RETRY);
                     __JspTag_15_TYPED.setPreference(Utils.ColumnPreference.SHOW.toString());
                     __JspTag_15_TYPED.setWidth("16%");
                     __JspTag_15_TYPED.setSorting("asc");
                     _activeTag = __JspTag_15;
                     __eval_JspTag_15 = __JspTag_15_TYPED.doStartTag();
                     if (__JspTag_15_TYPED.doEndTag() == Tag.SKIP_PAGE) {
                      _activeTag = null;
                      releaseTags(pageContext, __JspTag_15);
                      return;
                     }
                     _activeTag = __JspTag_15_TYPED.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, (SimpleColumnTag)__JspTag_15);
                     __JspTag_15_TYPED.release();
                     out.write(block7Bytes, block7);

                   } while (__JspTag_9_TYPED.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  } finally {
                   // Pops only when this tag's body was pushed, so the writer stack stays
                   // balanced.
                   if (__eval_JspTag_9 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = (ByteWriter)pageContext.popBody();
                   }
                  }
                 }
                 // The table's end tag runs whether or not its body was evaluated.
                 if (__JspTag_9_TYPED.doEndTag() == Tag.SKIP_PAGE) {
                  _activeTag = null;
                  releaseTags(pageContext, __JspTag_9);
                  return;
                 }
                 _activeTag = __JspTag_9_TYPED.getParent();
                 DependencyInjectionHelper.preDestroy(pageContext, (SimpleTableTag)__JspTag_9);
                 __JspTag_9_TYPED.release();
                 out.write(block11Bytes, block11);

               } while (__JspTag_8_TYPED.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
               if (__eval_JspTag_8 == BodyTag.EVAL_BODY_BUFFERED) {
                out = (ByteWriter)pageContext.popBody();
               }
              }
             }
             if (__JspTag_8_TYPED.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              releaseTags(pageContext, __JspTag_8);
              return;
             }
             _activeTag = __JspTag_8_TYPED.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, (Element)__JspTag_8);
             __JspTag_8_TYPED.release();
             out.write(block12Bytes, block12);

             // Button row cell, 29 high, with a style class that drops the top border.
             JspTag __JspTag_16 = null;
             int __eval_JspTag_16 = 0;
             if (__JspTag_16 == null) {
              __JspTag_16 = new Element();
              DependencyInjectionHelper.inject(pageContext, (Element)__JspTag_16);
             }
             Element __JspTag_16_TYPED = (Element) __JspTag_16;
             __JspTag_16_TYPED.setPageContext(pageContext);
             __JspTag_16_TYPED.setParent(__JspTag_3_TYPED);
             __JspTag_16_TYPED.setType("newrowcell");
             __JspTag_16_TYPED.setHeight("29");
             __JspTag_16_TYPED.setClass("buttons_no_top_border");
             _activeTag = __JspTag_16;
             __eval_JspTag_16 = __JspTag_16_TYPED.doStartTag();
             if (__eval_JspTag_16 != Tag.SKIP_BODY) {
              try {
               if (__eval_JspTag_16 == BodyTag.EVAL_BODY_BUFFERED) {
                out = (ByteWriter)pageContext.pushBody();
                __JspTag_16_TYPED.setBodyContent((BodyContent)out);
                __JspTag_16_TYPED.doInitBody();
               }
               do {
                 out.write(block7Bytes, block7);

                 JspTag __JspTag_17 = null;
                 int __eval_JspTag_17 = 0;
                 if (__JspTag_17 == null) {
                  __JspTag_17 = new Element();
                  DependencyInjectionHelper.inject(pageContext, (Element)__JspTag_17);
                 }
                 Element __JspTag_17_TYPED = (Element) __JspTag_17;
                 __JspTag_17_TYPED.setPageContext(pageContext);
                 __JspTag_17_TYPED.setParent(__JspTag_16_TYPED);
                 // Renders only the button control; it uses the onclick script and the publish
                 // command built above.
                 __JspTag_17_TYPED.setType("buttonControlOnly");
                 // The control name is the message text without the request, and the footer script
                 // prints the rewritten form of the same text, so the two must stay in step.
                 __JspTag_17_TYPED.setName(UDDIText.PUBLISH_BUTTON.get());
                 __JspTag_17_TYPED.setValue(UDDIText.PUBLISH_BUTTON);
                 __JspTag_17_TYPED.setOnClick(onClickValueForPublish);
                 __JspTag_17_TYPED.setCommandId(publishCommand);
                 _activeTag = __JspTag_17;
                 __eval_JspTag_17 = __JspTag_17_TYPED.doStartTag();
                 if (__JspTag_17_TYPED.doEndTag() == Tag.SKIP_PAGE) {
                  _activeTag = null;
                  releaseTags(pageContext, __JspTag_17);
                  return;
                 }
                 _activeTag = __JspTag_17_TYPED.getParent();
                 DependencyInjectionHelper.preDestroy(pageContext, (Element)__JspTag_17);
                 __JspTag_17_TYPED.release();
                 out.write(block13Bytes, block13);

               } while (__JspTag_16_TYPED.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
               if (__eval_JspTag_16 == BodyTag.EVAL_BODY_BUFFERED) {
                out = (ByteWriter)pageContext.popBody();
               }
              }
             }
             if (__JspTag_16_TYPED.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              releaseTags(pageContext, __JspTag_16);
              return;
             }
             _activeTag = __JspTag_16_TYPED.getParent();
             DependencyInjectionHelper.preDestroy(pageContext, (Element)__JspTag_16);
             __JspTag_16_TYPED.release();
             // Footer script. With the defaults it calls updateHeaderCheckBoxAndButtonState(form,
             // rewritten "selectedServiceKeys", 'selallcb', rewritten button name). If rows exist,
             // it also calls updateSelectAllHeaderCheckBoxOnPageLoad(keys, form,
             // 'headerCheckBoxName') and updateTableRowsBgColorOnPageLoad('headerCheckBoxName',
             // keys, form, table id, row count).
             out.write(block14Bytes, block14);

            ((JspWriter) out).print(String.valueOf(formName));

             out.write(block15Bytes, block15);

            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext,"selectedServiceKeys")));

             out.write(block16Bytes, block16);

            ((JspWriter) out).print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext,(UDDIText.PUBLISH_BUTTON).get())));

             out.write(block17Bytes, block17);

            ((JspWriter) out).print(String.valueOf(uddiAutoPublishStatusColl != null && uddiAutoPublishStatusColl.size() > 0));

             out.write(block18Bytes, block18);

            ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "selectedServiceKeys")));

             out.write(block19Bytes, block19);

            ((JspWriter) out).print(String.valueOf(formName));

             out.write(block15Bytes, block15);

            ((JspWriter) out).print(String.valueOf("headerCheckBoxName"));

             out.write(block20Bytes, block20);

            ((JspWriter) out).print(String.valueOf("headerCheckBoxName"));

             out.write(block15Bytes, block15);

            ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "selectedServiceKeys")));

             out.write(block19Bytes, block19);

            ((JspWriter) out).print(String.valueOf(formName));

             out.write(block15Bytes, block15);

            ((JspWriter) out).print(String.valueOf(serviceKeysTableId));

             out.write(block21Bytes, block21);

            ((JspWriter) out).print(String.valueOf(uddiAutoPublishStatusColl == null ? 0 : uddiAutoPublishStatusColl.size()));

             out.write(block22Bytes, block22);

           } while (__JspTag_3_TYPED.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
           // Restores the outer writer so the closing text goes to the page writer, not the form's
           // buffer.
           if (__eval_JspTag_3 == BodyTag.EVAL_BODY_BUFFERED) {
            out = (ByteWriter)pageContext.popBody();
           }
          }
         }
         // The form's end tag runs after its body and before the page end tag.
         if (__JspTag_3_TYPED.doEndTag() == Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, __JspTag_3);
          return;
         }
         _activeTag = __JspTag_3_TYPED.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, (SummaryTableFormTag)__JspTag_3);
         __JspTag_3_TYPED.release();
         out.write(block0Bytes, block0);

        // After the summary form closes, _activeTag is the form's parent (null), and it is passed
        // as the starting tag.
        if (renderPageEnd(request, response, pageContext, _activeTag, null)) {
          return;
        }
      } catch( Throwable ex$__ ) {
        // A SkipPageException ends the request quietly, with no error handling.
        if (ex$__ instanceof SkipPageException) {
            return;
        } else {
          // Pops any bodies still pushed so the error output goes to the root writer rather than a
          // tag buffer.
          while (out != null && out != _rootOut) {
              out = (ByteWriter)pageContext.popBody();
          }
          // Frees the tag chain that was open when the exception was thrown.
          releaseTags( pageContext, _activeTag );
          // Delegates to the page context, which uses the error page given when the context was
          // created.
          pageContext.handlePageException(ex$__);
        }
      }
    }

    /**
     * Renders one "null"-typed Element under the summary form tag; it returns true only when that
     * tag's doEndTag asks to skip the page, telling the caller to stop.
     */
    private boolean renderEmptyElement(ServletRequest request, ServletResponse response,
            PageContext pageContext, JspTag _parent, SummaryTableFormTag summaryTable) throws Throwable {
        JspTag _activeTag = _parent;
        // Writes through whatever writer the page context has at call time, which is the form's
        // body buffer when one was pushed.
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        ByteWriter __out = (ByteWriter)out;

         JspTag __JspTag_100 = null;
         int __eval_JspTag_100 = 0;
         if (__JspTag_100 == null) {
          __JspTag_100 = new Element();
          DependencyInjectionHelper.inject(pageContext, (Element)__JspTag_100);
         }
         Element __JspTag_100_TYPED = (Element) __JspTag_100;
         __JspTag_100_TYPED.setPageContext(pageContext);
         __JspTag_100_TYPED.setParent(summaryTable);
         __JspTag_100_TYPED.setType("null");
         _activeTag = __JspTag_100;
         __eval_JspTag_100 = __JspTag_100_TYPED.doStartTag();
         if (__JspTag_100_TYPED.doEndTag() == Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, __JspTag_100);
          return true;
         }
         _activeTag = __JspTag_100_TYPED.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, (Element)__JspTag_100);
         __JspTag_100_TYPED.release();
        return false;
    }

    /**
     * Closes the page with a top-level PageEnd tag, pairing the PageStart opened at the top; it
     * returns true when PageEnd asks to skip the page, otherwise false after releasing it.
     */
    private boolean renderPageEnd(javax.servlet.ServletRequest request,
                    javax.servlet.ServletResponse response,
                    javax.servlet.jsp.PageContext pageContext,
                    JspTag _parent,
                    JspTag parent)
                    throws Throwable {
        JspTag _activeTag_197 = _parent;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        ByteWriter __out = (ByteWriter)out;

         JspTag __JspTag_197 = null;
         int __eval_JspTag_197 = 0;
         if (__JspTag_197 == null) {
          __JspTag_197 = new PageEnd();
          DependencyInjectionHelper.inject(pageContext, (PageEnd)__JspTag_197);
         }
         PageEnd __JspTag_197_TYPED = (PageEnd) __JspTag_197;
         __JspTag_197_TYPED.setPageContext(pageContext);
         // Top-level tag, so a SKIP_PAGE release frees only this tag.
         __JspTag_197_TYPED.setParent(null);
         _activeTag_197 = __JspTag_197;
         __eval_JspTag_197 = __JspTag_197_TYPED.doStartTag();
         if (__JspTag_197_TYPED.doEndTag() == Tag.SKIP_PAGE) {
          _activeTag_197 = null;
          releaseTags(pageContext, __JspTag_197);
          return true;
         }
         _activeTag_197 = __JspTag_197_TYPED.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, (PageEnd)__JspTag_197);
         __JspTag_197_TYPED.release();
        return false;
    }



}
