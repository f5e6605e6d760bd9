/*
 * Renders a console page that runs a smart search and lists the alert destinations it matched,
 * with a delete button for the rows the user selects. _jspService writes the page from top to
 * bottom: a PageStart tag, a search form whose body carries JavaScript helpers and a
 * SmartSearchTag built from the filter saved in the session, then an update form holding the
 * result header, table and delete button, and finally the PageEnd tag through renderPageEnd.
 * Static markup is written from string constants paired with byte arrays encoded once as UTF-8,
 * with URLs and rewritten field names printed between them. Every custom tag goes through the same
 * sequence of set-up, start, optional buffered body, end and release, and activeTag tracks the
 * innermost open tag so that _releaseTags can unwind the chain when a tag skips the page or a
 * throwable escapes. _isStale and _staticIsStale ask a StaleChecker whether the page source or
 * SmartSearch.inc is stale.
 */
package jsp_servlet._jsp._smartsearch;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.monitoring.MonitoringText;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.console.smartsearch.Actions;
import com.bea.alsb.console.smartsearch.SmartSearchFilter;
import com.bea.alsb.console.smartsearch.SmartSearchHelper;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.smartsearch.SmartSearchUIHelper;
import com.bea.alsb.console.smartsearch.forms.SmartSearchSummaryForm;
import com.bea.alsb.console.taglibs.smartsearch.SmartSearchTag;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;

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
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * This JSP is used to display the list of alert destinations
 * It also allows to make updates to alert destinations.
 */
public final class __viewalertdestinations extends JspBase
  implements StaleIndicator {
  /**
   * Unwinds a chain of open tags after a page skip or a failure, starting at the given tag and
   * climbing through each parent until none is left. Each tag on the way gets
   * DependencyInjectionHelper.preDestroy, and classic Tag instances are also released. An
   * exception from release is swallowed so the remaining ancestors still get cleaned up. A null
   * argument does nothing, which matters for the catch block in _jspService when no tag was open.
   */
  private static void _releaseTags(PageContext pageContext, JspTag tag) {
    while (tag != null) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      Tag tmp;
      // The parent is read before release() so the walk can still move upward if release resets
      // the tag's fields.
      if (tag instanceof Tag) {
        tmp = (Tag)tag;
        tag = tmp.getParent();
        try {
          tmp.release();
          continue;
        }
        catch (Exception e) {
          continue;
        }
      }
      // Simple tags have no release method, so only their parent link is followed.
      tag = ((SimpleTag) tag).getParent();
    }

  }

  /**
   * The cast requires the servlet context to implement StaleChecker; if it does not, a
   * ClassCastException is thrown instead of a result.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Returns true as soon as the checker reports either the page source or the SmartSearch.inc
   * fragment stale, checking the page first, and false only when neither is stale. Both checks
   * pass the same literal arguments apart from the path.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/jsp/smartsearch/ViewAlertDestinations.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
      return true;
    if (checker.isResourceStale("/jsp/smartsearch/SmartSearch.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

  /**
   * Set to false by toBytes if encoding fails. It must be declared and initialised before the
   * blockNBytes fields, because static initialisers run in textual order: from a later position
   * its initialiser would reset it to true after a failure had been recorded. _jspService passes
   * the flag to the writer.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Encodes one static text block with originalEncoding. On UnsupportedEncodingException it
   * records the failure in encodedBytesOk and returns null, so the matching blockNBytes field is
   * null. Every write call also passes the String form of the block alongside the bytes.
   */
  private static byte[] toBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Must already hold its value when block0Bytes calls toBytes. Declaring it above all the block
   * fields ensures this under textual-order static initialisation.
   */
  private static final String originalEncoding = "UTF-8".intern();


  /**
   * Each blockN string is a fixed piece of page markup, and each blockNBytes holds the same text
   * encoded once at class load, so requests write the pair without encoding again. Several blocks
   * are whitespace only and are reused many times, block0 and block1 most of all.
   */
  private static final String block0 =

          "\n\n";
  private static final byte[] block0Bytes = toBytes(block0);
  private static final String block1 =
          "\n";
  private static final byte[] block1Bytes = toBytes(block1);
  /**
   * Written once at the start of the search form's body, ahead of the script section.
   */
  private static final String block2 =

          "\n" +
                  "    <!-- Header details -->\n" +
                  "\n" +
                  "    <!-- Search Table -->\n" +
                  "    ";
  private static final byte[] block2Bytes = toBytes(block2);
  private static final String block3 =

          "\n" +
                  "\n" +
                  "\n";
  private static final byte[] block3Bytes = toBytes(block3);
  /**
   * Opens the script section. Blocks 4 through 30 are cut exactly where _jspService prints a
   * runtime value, so the JavaScript is only complete once the URLs, form names and rewritten
   * field names are printed between them, in the order used in the service method.
   */
  private static final String block4 =

          "\n" +
                  "\n" +
                  "<script language=\"JavaScript\" src=\"/sbconsole/javascript/testfwk.js\"></script>\n" +
                  "<script language=\"javascript\">\n" +
                  "\n" +
                  "    function changeSearchType(field) {\n" +
                  "        var url = '";
  private static final byte[] block4Bytes = toBytes(block4);
  private static final String block5 =

          "';\n" +
                  "        url = addUrlParameter(url, '";
  private static final byte[] block5Bytes = toBytes(block5);
  /**
   * changeSearchType adds the chosen search type to the view URL under the parameter name printed
   * before this block. It then looks up the search form by the name printed after this block and
   * fires the URL.
   */
  private static final String block6 =

          "',\n" +
                  "                                    field.value);\n" +
                  "\n" +
                  "        var f = document.forms[\"";
  private static final byte[] block6Bytes = toBytes(block6);
  /**
   * Closes changeSearchType and opens selectService, which starts from the service browser URL and
   * adds the selected service under the parameter name printed after block5.
   */
  private static final String block7 =

          "\"];\n" +
                  "\n" +
                  "        FireUrlHrefEvent(url);\n" +
                  "    }\n" +
                  "\n" +
                  "    // This function is used to select the service from service browser\n" +
                  "    function selectService(id, selectedService) {\n" +
                  "        var url = '";
  private static final byte[] block7Bytes = toBytes(block7);
  private static final String block8 =

          "',\n" +
                  "                                    selectedService);\n" +
                  "\n" +
                  "        var f = document.forms[\"";
  private static final byte[] block8Bytes = toBytes(block8);
  private static final String block9 =

          "\"];\n" +
                  "        var typeNode = f.elements[\"";
  private static final byte[] block9Bytes = toBytes(block9);
  private static final String block10 =

          "\"];\n" +
                  "\n" +
                  "        if (typeNode.value == \"";
  private static final byte[] block10Bytes = toBytes(block10);
  /**
   * Follows both comparisons of the type field against a service-type constant. With the proxy
   * constant the browser parameter is added with the value true, and with the business constant
   * the same parameter is added with false; with any other type no parameter is added before
   * onOpenBrowser is called.
   */
  private static final String block11 =

          "\") {\n" +
                  "            url = addUrlParameter(url, '";
  private static final byte[] block11Bytes = toBytes(block11);
  private static final String block12 =

          "',\n" +
                  "                                        \"true\");\n" +
                  "        } else if (typeNode.value == \"";
  private static final byte[] block12Bytes = toBytes(block12);
  private static final String block13 =

          "',\n" +
                  "                                        \"false\");\n" +
                  "        }\n" +
                  "\n" +
                  "        onOpenBrowser('";
  private static final byte[] block13Bytes = toBytes(block13);
  private static final String block14 =

          "', id,  url);\n" +
                  "    }\n" +
                  "\n" +
                  "    function onSelectService(id, svcname)\n" +
                  "    {\n" +
                  "        var f = document.forms[\"";
  private static final byte[] block14Bytes = toBytes(block14);
  private static final String block15 =

          "\"];\n" +
                  "        if (svcname) {\n" +
                  "            // update edit field\n" +
                  "            var node = f.elements[id];\n" +
                  "            var prefix = \"";
  private static final byte[] block15Bytes = toBytes(block15);
  private static final String block16 =

          "\";\n" +
                  "\n" +
                  "            var pathNode = f.elements[\"";
  private static final byte[] block16Bytes = toBytes(block16);
  private static final String block17 =

          "\"];\n" +
                  "            //pathNode.readOnly = \"true\";\n" +
                  "\n" +
                  "            //take out type\n" +
                  "            var myarray = svcname.split(\"";
  private static final byte[] block17Bytes = toBytes(block17);
  /**
   * The separator printed just before this block is ::, and the type words compared next are
   * BusinessService and ProxyService, which map to SERVICE_TYPE_BUSINESS and SERVICE_TYPE_PROXY.
   */
  private static final String block18 =

          "\");\n" +
                  "            var serviceFullName = \"\", mypath = \"\", mytype = \"\";\n" +
                  "            if (myarray.length > 1) {\n" +
                  "                //find type\n" +
                  "                if (myarray[0] == \"";
  private static final byte[] block18Bytes = toBytes(block18);
  private static final String block19 =

          "\") {\n" +
                  "                    mytype = \"";
  private static final byte[] block19Bytes = toBytes(block19);
  private static final String block20 =

          "\";\n" +
                  "                } else if (myarray[0] == \"";
  private static final byte[] block20Bytes = toBytes(block20);
  private static final String block21 =

          "\"){\n" +
                  "                    mytype = \"";
  private static final byte[] block21Bytes = toBytes(block21);
  /**
   * Worked example: a selection of BusinessService::default/folder/dest splits on :: into the type
   * word and the full name. The loop joins every slash segment except the last, giving mypath
   * default/folder, and the name field receives default/folder/dest. With no :: in the value,
   * myarray has a single element, so both fields are set to empty strings and mytype stays empty.
   */
  private static final String block22 =

          "\";\n" +
                  "                }\n" +
                  "                var serviceFullName = myarray[1]; //full name\n" +
                  "                //serviceFullName starts with default name\n" +
                  "                var patharray = serviceFullName.split(\"/\");\n" +
                  "                for (var i=0; i<patharray.length-1; i++) {\n" +
                  "                    mypath = mypath + patharray[i];\n" +
                  "                    if (i < (patharray.length-2)) {\n" +
                  "                        mypath = mypath + \"/\";\n" +
                  "                    }\n" +
                  "                }\n" +
                  "            }\n" +
                  "            node.value = serviceFullName;\n" +
                  "            pathNode.value = mypath;\n" +
                  "\n" +
                  "            var typeNode = f.elements[\"";
  private static final byte[] block22Bytes = toBytes(block22);
  /**
   * Selects the single type option whose value equals mytype and deselects every other one.
   * clearService, which follows, blanks the service and path fields and resets the type list.
   */
  private static final String block23 =

          "\"];\n" +
                  "            if (typeNode != null) {\n" +
                  "                for(var i=0; i<typeNode.options.length; i++) {\n" +
                  "                    if (typeNode.options[i].value == mytype) {\n" +
                  "                        typeNode.options[i].selected = true;\n" +
                  "                    } else {\n" +
                  "                        typeNode.options[i].selected = false;\n" +
                  "                    }\n" +
                  "                }\n" +
                  "            }\n" +
                  "        }\n" +
                  "    }\n" +
                  "\n" +
                  "    function clearService()\n" +
                  "    {\n" +
                  "        var f = document.forms[\"";
  private static final byte[] block23Bytes = toBytes(block23);
  private static final String block24 =

          "\"];\n" +
                  "        var svcNode = f.elements[\"";
  private static final byte[] block24Bytes = toBytes(block24);
  private static final String block25 =

          "\"];\n" +
                  "        if (svcNode != null) {\n" +
                  "            svcNode.value = \"\";\n" +
                  "\n" +
                  "            var pathNode = f.elements[\"";
  private static final byte[] block25Bytes = toBytes(block25);
  private static final String block26 =

          "\"];\n" +
                  "            if (pathNode != null) {\n" +
                  "                pathNode.value = \"\";\n" +
                  "            }\n" +
                  "\n" +
                  "            var typeNode = f.elements[\"";
  private static final byte[] block26Bytes = toBytes(block26);
  /**
   * The type option that clearService reselects is the one whose value equals SERVICE_TYPE_ALL,
   * which is printed after this block.
   */
  private static final String block27 =

          "\"];\n" +
                  "            if (typeNode != null) {\n" +
                  "                for(var i=0; i<typeNode.options.length; i++) {\n" +
                  "                    if (typeNode.options[i].value == \"";
  private static final byte[] block27Bytes = toBytes(block27);
  private static final String block28 =

          "\") {\n" +
                  "                        typeNode.options[i].selected = true;\n" +
                  "                    } else {\n" +
                  "                        typeNode.options[i].selected = false;\n" +
                  "                    }\n" +
                  "                }\n" +
                  "            }\n" +
                  "        }\n" +
                  "    }\n" +
                  "\n" +
                  "    function checkParentService(msg)\n" +
                  "    {\n" +
                  "        var f = document.forms[\"";
  private static final byte[] block28Bytes = toBytes(block28);
  /**
   * checkParentService shows the given message in a confirm dialog when svcNode holds a non-empty
   * value. Confirming calls clearService; declining moves focus to the search button, whose
   * rewritten name is printed after this block.
   */
  private static final String block29 =

          "\"];\n" +
                  "        if (svcNode != null && svcNode.value != null && svcNode.value.length>0) {\n" +
                  "            var result = confirm(msg);\n" +
                  "            if(result){\n" +
                  "                clearService();\n" +
                  "            } else {\n" +
                  "                //set focus on search button\n" +
                  "                var searchButton = f.elements[\"";
  private static final byte[] block29Bytes = toBytes(block29);
  /**
   * Closes the script and ends where SmartSearchTag renders the search controls.
   */
  private static final String block30 =

          "\"];\n" +
                  "                if (searchButton != null) {\n" +
                  "                    searchButton.focus();\n" +
                  "                }\n" +
                  "            }\n" +
                  "        }\n" +
                  "    }\n" +
                  "\n" +
                  "</script>\n" +
                  "\n" +
                  "\n" +
                  "    <!-- Search Table -->\n" +
                  "    ";
  private static final byte[] block30Bytes = toBytes(block30);
  /**
   * Opens the body of the update form that holds the result section.
   */
  private static final String block31 =

          "\n" +
                  "\n" +
                  "     <!--  table of alert destinations  -->\n" +
                  "    ";
  private static final byte[] block31Bytes = toBytes(block31);
  private static final String block32 =

          "\n" +
                  "\n" +
                  "    ";
  private static final byte[] block32Bytes = toBytes(block32);
  private static final String block33 =

          "\n" +
                  "        ";
  private static final byte[] block33Bytes = toBytes(block33);
  private static final String block34 =

          "\n" +
                  "\n" +
                  "\n" +
                  "            ";
  private static final byte[] block34Bytes = toBytes(block34);
  private static final String block35 =

          "\n" +
                  "\n" +
                  "            ";
  private static final byte[] block35Bytes = toBytes(block35);
  private static final String block36 =

          "\n" +
                  "    ";
  private static final byte[] block36Bytes = toBytes(block36);
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Handles one request by writing the whole page in document order. Output goes through out and
   * writer, which are rebound whenever a body-buffering tag pushes or pops a BodyContent, so each
   * write lands in the buffer of the innermost tag that buffers its body. activeTag is set before
   * each tag starts and moved back to the parent after the tag ends, which lets the catch block
   * unwind exactly the tags still open.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException {
    JspFactory jspf = JspFactory.getDefaultFactory();
    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    Object page = this;
    JspTag activeTag = null;
    // Obtains the page context with /jsp/main/ErrorPage.jsp as the error page, a session, an
    // 8192-byte buffer and auto-flush. handlePageException in the catch block works from these
    // settings.
    PageContext pageContext = jspf.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The cast requires the container's writer to be a ByteWriter, because the byte-array writes
    // below go through that type.
    ByteWriter writer = (ByteWriter) out;
    // Tells the writer which encoding the byte blocks use and whether encoding them succeeded at
    // class load.
    writer.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    JspWriter originalOut = out;
    // Creates the session if it is absent, because the return location, the back tool tip and the
    // saved search filter are all read from or written to it.
    HttpSession session = request.getSession(true);
    try {
      // DEBUT DE LA PAGE
      writer.write(block0Bytes, block0);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block0Bytes, block0);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block1Bytes, block1);

      writer.write(block0Bytes, block0);

      // Resets the session's return location for this page and stores the back-link tool tip
      // before any tag renders.
      com.bea.alsb.console.common.support.ReturnLocation.clear(session);
      Text backToolTip = Constants.TEXT_BACK_TO_VIEW_SMART_SEARCH;
      com.bea.alsb.console.common.support.ReturnLocation.setBackToolTip(session, backToolTip);
      // actionUrl is both the search form's name and the form name that the JavaScript looks up.
      // formName names the update form, and the result table also refers to it. Both forms are
      // given the same smart-search command.
      String actionUrl = "searchform";
      String formName = "updateFormName";
      CommandId command = Actions.DO_SMART_SEARCH;
      MonitoringText subTitle = MonitoringText.MN_TITLE_SMART_SEARCH;

      // The manage command's enabled state for this request decides three things: this delete tool
      // tip, the delete button's disabled flag and the table's row hover scripts.
      CommandId cmd = com.bea.alsb.console.resources.alertdestinations.Actions.ACTION_MANAGE_RESOURCE;
      String deleteHelp = (cmd.isCommandEnabled(request) ? DestinationsText.DESTINATIONS_DELETE
              : com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED).get(request);

      // Filter stored in the session under smartSearchFilter. It may be null, and then the result
      // section of the update form is skipped.
      SmartSearchFilter filter = (SmartSearchFilter) session.getAttribute("smartSearchFilter");
      DestinationsText title1 = DestinationsText.ALERT_DESTINATIONS_SUMMARY_TITLE;
      writer.write(block0Bytes, block0);

      // Each tag follows the same protocol: create and inject it, set its page context, parent and
      // attributes, then start and end it. An end result of SKIP_PAGE releases this tag and its
      // ancestors and stops the page. Otherwise the tag is released and rendering continues.
      PageStart __jsptag5 = null;
      int __jsptag5res = 0;

      if (__jsptag5 == null) {
        __jsptag5 = new PageStart();
        DependencyInjectionHelper.inject(pageContext, __jsptag5);
      }
      __jsptag5.setPageContext(pageContext);
      __jsptag5.setParent(null);
      __jsptag5.setBrowserTitle(SmartSearchText.SMART_SEARCH_TITLE);
      __jsptag5.setBrowserSubTitle(title1);
      __jsptag5.setJspId("SmartSearch_ViewAlertDestinations");
      // Recorded before doStartTag, so if the tag throws, the catch block can release it.
      activeTag = __jsptag5;
      __jsptag5res = __jsptag5.doStartTag();
      if (__jsptag5.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, __jsptag5);
        return;
      }
      // After a normal end, the parent becomes the active tag again before this tag is released.
      // PageStart has no parent, so activeTag goes back to null here.
      activeTag = __jsptag5.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsptag5);
      __jsptag5.release();

      writer.write(block0Bytes, block0);

      // Search form, submitted under the smart-search command and named by actionUrl, with the
      // smart search summary title.
      SummaryTableFormTag __jsptag6 = null;
      int __jsptag6res = 0;

      if (__jsptag6 == null) {
        __jsptag6 = new SummaryTableFormTag();
        DependencyInjectionHelper.inject(pageContext, __jsptag6);
      }
      __jsptag6.setPageContext(pageContext);
      __jsptag6.setParent(null);
      __jsptag6.setAction(command);
      __jsptag6.setName(actionUrl);
      // Initial focus goes to the page-context-rewritten name of the srname field.
      __jsptag6.setInitialFocus(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "srname"));
      __jsptag6.setSummaryTitle(subTitle);
      activeTag = __jsptag6;
      __jsptag6res = __jsptag6.doStartTag();
      // The body runs only when the tag does not skip it. On EVAL_BODY_BUFFERED, a BodyContent is
      // pushed and handed to the tag before doInitBody, and out and writer are rebound to it so
      // the body is captured. Otherwise the body goes straight to the current writer.
      if (__jsptag6res != Tag.SKIP_BODY) {
        try {
          if (__jsptag6res == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            writer = (ByteWriter) out;
            __jsptag6.setBodyContent((BodyContent) out);
            __jsptag6.doInitBody();
          }
          // The body is repeated for as long as doAfterBody asks for another pass, so everything
          // inside, scripts included, is emitted once per pass.
          do {
            writer.write(block2Bytes, block2);

            writer.write(block1Bytes, block1);

            writer.write(block1Bytes, block1);

            writer.write(block3Bytes, block3);
            // Builds the SmartSearchTag's form state from the session filter. The result is passed
            // to that tag further down.
            SmartSearchSummaryForm ssForm = SmartSearchUIHelper.popugateSmartSearchForm(filter);
            // URL that changeSearchType reloads with the chosen search type added.
            String changeSearchTypeViewUrl = ActionUrl.getURL(pageContext, Actions.VIEW_SMART_SEARCH);

            // URL of the service browser page that selectService opens.
            String browserUrl =
                    ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_ServiceBrowser"); // For Service Browser
            writer.write(block4Bytes, block4);

            // String.valueOf prints a null value as the text null instead of throwing.
            out.print(String.valueOf(changeSearchTypeViewUrl));

            writer.write(block5Bytes, block5);

            out.print(String.valueOf("SmartSearchPortletupdateSearchType"));

            writer.write(block6Bytes, block6);

            out.print(String.valueOf(actionUrl));

            writer.write(block7Bytes, block7);

            // block5 is reused here because selectService adds its parameter with the same
            // fragment that changeSearchType uses.
            out.print(String.valueOf(browserUrl));

            writer.write(block5Bytes, block5);

            out.print(String.valueOf("ServiceBrowserPortletselectedResource"));

            writer.write(block8Bytes, block8);

            out.print(String.valueOf(actionUrl));

            writer.write(block9Bytes, block9);

            // Rewritten name of the service type field. The scripts always read slatSvcType,
            // srpath, slaparentSvc and search through the same rewriting, so each reference in the
            // JavaScript uses the same name.
            out.print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "slatSvcType")));

            writer.write(block10Bytes, block10);

            out.print(String.valueOf("SERVICE_TYPE_PROXY"));

            writer.write(block11Bytes, block11);

            out.print(String.valueOf("ServiceBrowserPortletproxyService"));

            writer.write(block12Bytes, block12);

            out.print(String.valueOf("SERVICE_TYPE_BUSINESS"));

            writer.write(block11Bytes, block11);

            out.print(String.valueOf("ServiceBrowserPortletproxyService"));

            writer.write(block13Bytes, block13);

            out.print(String.valueOf("ServiceBrowserPortletconsole.support.browser.id"));

            writer.write(block14Bytes, block14);

            out.print(String.valueOf(actionUrl));

            writer.write(block15Bytes, block15);

            // Assigned to a prefix variable inside onSelectService.
            out.print(String.valueOf("BusinessService::"));

            writer.write(block16Bytes, block16);

            out.print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "srpath")));

            writer.write(block17Bytes, block17);

            // The separator that onSelectService splits the selected value on.
            out.print(String.valueOf("::"));

            writer.write(block18Bytes, block18);

            out.print(String.valueOf("BusinessService"));

            writer.write(block19Bytes, block19);

            out.print(String.valueOf("SERVICE_TYPE_BUSINESS"));

            writer.write(block20Bytes, block20);

            out.print(String.valueOf("ProxyService"));

            writer.write(block21Bytes, block21);

            out.print(String.valueOf("SERVICE_TYPE_PROXY"));

            writer.write(block22Bytes, block22);

            out.print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "slatSvcType")));

            writer.write(block23Bytes, block23);

            out.print(String.valueOf(actionUrl));

            writer.write(block24Bytes, block24);

            out.print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "slaparentSvc")));

            writer.write(block25Bytes, block25);

            out.print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "srpath")));

            writer.write(block26Bytes, block26);

            out.print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "slatSvcType")));

            writer.write(block27Bytes, block27);

            // The option value that clearService selects when it resets the type list.
            out.print(String.valueOf("SERVICE_TYPE_ALL"));

            writer.write(block28Bytes, block28);

            out.print(String.valueOf(actionUrl));

            writer.write(block24Bytes, block24);

            out.print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "slaparentSvc")));

            writer.write(block29Bytes, block29);

            // checkParentService moves focus to the field with this name when the user declines to
            // clear the service.
            out.print(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "search")));

            writer.write(block30Bytes, block30);

            // SmartSearchTag renders the search controls inside the search form. With __jsptag6 as
            // its parent, a SKIP_PAGE from it makes _releaseTags release both tags.
            SmartSearchTag __jsptag7 = null;
            int __jsptag7res = 0;


            if (__jsptag7 == null) {
              __jsptag7 = new SmartSearchTag();
              DependencyInjectionHelper.inject(pageContext, __jsptag7);
            }
            __jsptag7.setPageContext(pageContext);
            __jsptag7.setParent(__jsptag6);
            __jsptag7.setSmartSearchSummaryForm(ssForm);
            activeTag = __jsptag7;
            __jsptag7res = __jsptag7.doStartTag();
            if (__jsptag7.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              _releaseTags(pageContext, __jsptag7);
              return;
            }
            activeTag = __jsptag7.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jsptag7);
            __jsptag7.release();

            writer.write(block1Bytes, block1);

            writer.write(block0Bytes, block0);
          }
          while (__jsptag6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        } finally {
          // Popping only when a body was pushed keeps pushes and pops balanced even if the body
          // throws. Rebinding writer restores the outer output target for the writes that follow.
          if (__jsptag6res == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            writer = (ByteWriter) out;
          }
        }
      }
      // doEndTag runs whether or not the body was evaluated, as the classic tag life cycle
      // requires.
      if (__jsptag6.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, __jsptag6);
        return;
      }
      activeTag = __jsptag6.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsptag6);
      __jsptag6.release();

      writer.write(block0Bytes, block0);

      // Update form that holds the result header, the table and the delete button. Its name,
      // formName, is what the table refers to through setFormName.
      SummaryTableFormTag updateForm = null;
      int updateFormRes = 0;

      if (updateForm == null) {
        updateForm = new SummaryTableFormTag();
        DependencyInjectionHelper.inject(pageContext, updateForm);
      }

      updateForm.setPageContext(pageContext);
      updateForm.setParent(null);
      updateForm.setAction(command);
      updateForm.setName(formName);
      updateForm.setSummaryTitle(subTitle);

      activeTag = updateForm;
      updateFormRes = updateForm.doStartTag();
      if (updateFormRes != Tag.SKIP_BODY) {
        try {
          if (updateFormRes == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            writer = (ByteWriter) out;
            updateForm.setBodyContent((BodyContent) out);
            updateForm.doInitBody();
          }
          do {
            writer.write(block31Bytes, block31);

            // Without a filter, or with a filter that has no search type, the form body is
            // whitespace only, so no header, table or delete button is rendered.
            if (filter != null && filter.getSearchType() != null) {
              com.bea.alsb.console.common.support.Icon icon = com.bea.alsb.console.common.support.Icon.ICON_RESOURCES_ALERT_DESTINATIONS;
              DestinationsText title2 = DestinationsText.ALERT_DESTINATIONS_SUMMARY_TITLE;
              DestinationsText tabledesc = DestinationsText.ALERT_DESTINATIONS_SUMMARY_DESC;
              String noDataMsg = Text.NO_DATA_ALERT_DESTINATION.get(request);
              // Runs the alert-destination search with the session filter. The table receives the
              // collection, and each column delegate receives its size.
              Collection<Ref> col = SmartSearchHelper.getSearchResultForAlertDestination(request, filter);

              String actionUrl1 = "alertDestinations";
              // The rows-per-page setting is looked up under alertDestinations, the same id given
              // to the table tag below, so both refer to the same table.
              int maxrow = com.bea.alsb.console.common.support.Utils.getRowsPerPageForTable(request, actionUrl1);
              int rows = col.size();
              // Every delegate is built with the total row count. For example, with 25 matches
              // each of the four delegates gets 25, however many rows maxrow lets one page show.
              SimpleTableColumn.Delegate alertDestinationsChkbxDel = new SmartSearchUIHelper.AlertDestinationsSummaryDelegateCheckBox(rows);
              SimpleTableColumn.Delegate alertDestinationsNameCol = new SmartSearchUIHelper.AlertDestinationsSummaryDelegateName(rows);
              SimpleTableColumn.Delegate alertDestinationsPathCol = new SmartSearchUIHelper.SvcSummaryDelegatePath(rows);
              SimpleTableColumn.Delegate alertDestinationsOptionsCol = new SmartSearchUIHelper.AlertDestinationSummaryDelegateOptions(rows);
              writer.write(block32Bytes, block32);

              // Header above the table, with the alert destinations icon, the icon title, the
              // summary title set before PageStart and the table description.
              TaskPageHeader __jsptag9 = null;
              int __jsptag9res = 0;

              if (__jsptag9 == null) {
                __jsptag9 = new TaskPageHeader();
                DependencyInjectionHelper.inject(pageContext, __jsptag9);
              }
              __jsptag9.setPageContext(pageContext);
              __jsptag9.setParent(updateForm);
              __jsptag9.setIcon(icon);
              __jsptag9.setIconTitle(title2);
              __jsptag9.setTitle(title1);
              __jsptag9.setDescription(tabledesc);
              __jsptag9.setClass("taskPageHeader_no_bottom_border");
              activeTag = __jsptag9;
              __jsptag9res = __jsptag9.doStartTag();
              if (__jsptag9.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, __jsptag9);
                return;
              }
              activeTag = __jsptag9.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, __jsptag9);
              __jsptag9.release();

              writer.write(block32Bytes, block32);

              // First newrowcell element, wrapping the table. It follows the same optional
              // buffered-body protocol as the forms, so while the table renders, out and writer
              // can be rebound up to three levels below the update form.
              Element tableCell = null;
              int tableCellRes = 0;

              if (tableCell == null) {
                tableCell = new Element();
                DependencyInjectionHelper.inject(pageContext, tableCell);
              }

              tableCell.setPageContext(pageContext);
              tableCell.setParent(updateForm);
              tableCell.setType("newrowcell");

              activeTag = tableCell;
              tableCellRes = tableCell.doStartTag();
              if (tableCellRes != Tag.SKIP_BODY) {
                try {
                  if (tableCellRes == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    writer = (ByteWriter) out;
                    tableCell.setBodyContent((BodyContent) out);
                    tableCell.doInitBody();
                  }
                  do {
                    writer.write(block33Bytes, block33);

                    SimpleTableTag __jsptag12 = null;
                    int __jsptag12res = 0;

                    if (__jsptag12 == null) {
                      __jsptag12 = new SimpleTableTag();
                      DependencyInjectionHelper.inject(pageContext, __jsptag12);
                    }
                    __jsptag12.setPageContext(pageContext);
                    __jsptag12.setParent(tableCell);
                    __jsptag12.setId(actionUrl1);
                    // Table settings: rows come from col with at most maxrow per page, and
                    // noDataMsg is used for a null or empty collection. Preferences and form
                    // submission are switched on, and sort links point to the smart-search view.
                    __jsptag12.setCollection(col);
                    __jsptag12.setMaxRows(maxrow);
                    __jsptag12.setNullOrEmptyString(noDataMsg);
                    __jsptag12.setPreferences(Boolean.valueOf("true"));
                    __jsptag12.setToSubmitForm(Boolean.valueOf("true"));
                    __jsptag12.setSortLink(Actions.VIEW_SMART_SEARCH);
                    __jsptag12.setFormName(formName);
                    // The hover scripts are built from the same manage command, so row
                    // highlighting follows whether that command is enabled.
                    __jsptag12.setOnRowMouseOver(com.bea.alsb.console.common.support.Utils.getOnMouseOverChangeTableRowBgColorSript(cmd, request));
                    __jsptag12.setOnRowMouseOut(com.bea.alsb.console.common.support.Utils.getOnMouseOutChangeTableRowBgColorSript(cmd, request));
                    activeTag = __jsptag12;
                    __jsptag12res = __jsptag12.doStartTag();
                    if (__jsptag12res != Tag.SKIP_BODY) {
                      try {
                        if (__jsptag12res == BodyTag.EVAL_BODY_BUFFERED) {
                          out = pageContext.pushBody();
                          writer = (ByteWriter) out;
                          __jsptag12.setBodyContent((BodyContent) out);
                          __jsptag12.doInitBody();
                        }
                        do {
                          writer.write(block34Bytes, block34);

                          // Four column tags follow, with widths of 1%, 45%, 52% and 2%, which add
                          // up to 100%. Each column is set up, started, ended and released before
                          // the next one begins.
                          SimpleColumnTag __jsptag15 = null;
                          int __jsptag15res = 0;

                          if (__jsptag15 == null) {
                            __jsptag15 = new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, __jsptag15);
                          }
                          __jsptag15.setPageContext(pageContext);
                          __jsptag15.setParent(__jsptag12);
                          __jsptag15.setAttribute("alertDestinationId");
                          // Checkbox column bound to alertDestinationId, with the SHOW_ONLY
                          // preference and centred content.
                          __jsptag15.setPreference(com.bea.alsb.console.common.support.Utils.ColumnPreference.SHOW_ONLY.toString());
                          __jsptag15.setWidth("1%");
                          __jsptag15.setDelegate(alertDestinationsChkbxDel);
                          __jsptag15.setAlign("center");
                          activeTag = __jsptag15;
                          __jsptag15res = __jsptag15.doStartTag();
                          if (__jsptag15.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, __jsptag15);
                            return;
                          }
                          activeTag = __jsptag15.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag15);
                          __jsptag15.release();

                          writer.write(block35Bytes, block35);

                          SimpleColumnTag __jsptag18 = null;
                          int __jsptag18res = 0;

                          if (__jsptag18 == null) {
                            __jsptag18 = new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, __jsptag18);
                          }
                          __jsptag18.setPageContext(pageContext);
                          __jsptag18.setParent(__jsptag12);
                          // Name column, marked required and sorted ascending by default.
                          __jsptag18.setAttribute("nameColumn");
                          __jsptag18.setWidth("45%");
                          __jsptag18.setDelegate(alertDestinationsNameCol);
                          __jsptag18.setPreference("required");
                          __jsptag18.setSorting("asc");
                          activeTag = __jsptag18;
                          __jsptag18res = __jsptag18.doStartTag();
                          if (__jsptag18.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, __jsptag18);
                            return;
                          }
                          activeTag = __jsptag18.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag18);
                          __jsptag18.release();

                          writer.write(block35Bytes, block35);

                          SimpleColumnTag __jsptag21 = null;
                          int __jsptag21res = 0;

                          if (__jsptag21 == null) {
                            __jsptag21 = new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, __jsptag21);
                          }
                          __jsptag21.setPageContext(pageContext);
                          __jsptag21.setParent(__jsptag12);
                          // Path column, also required and sorted ascending. Its delegate is the
                          // shared service path delegate.
                          __jsptag21.setAttribute("pathColumn");
                          __jsptag21.setWidth("52%");
                          __jsptag21.setPreference("required");
                          __jsptag21.setDelegate(alertDestinationsPathCol);
                          __jsptag21.setSorting("asc");
                          activeTag = __jsptag21;
                          __jsptag21res = __jsptag21.doStartTag();
                          if (__jsptag21.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, __jsptag21);
                            return;
                          }
                          activeTag = __jsptag21.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag21);
                          __jsptag21.release();

                          writer.write(block35Bytes, block35);

                          SimpleColumnTag __jsptag24 = null;
                          int __jsptag24res = 0;

                          if (__jsptag24 == null) {
                            __jsptag24 = new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, __jsptag24);
                          }
                          __jsptag24.setPageContext(pageContext);
                          __jsptag24.setParent(__jsptag12);
                          // Options column, using the show preference instead of required, with
                          // centred content.
                          __jsptag24.setAttribute("optionsColumn");
                          __jsptag24.setWidth("2%");
                          __jsptag24.setDelegate(alertDestinationsOptionsCol);
                          __jsptag24.setPreference("show");
                          __jsptag24.setAlign("center");
                          activeTag = __jsptag24;
                          __jsptag24res = __jsptag24.doStartTag();
                          if (__jsptag24.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, __jsptag24);
                            return;
                          }
                          activeTag = __jsptag24.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag24);
                          __jsptag24.release();

                          writer.write(block33Bytes, block33);
                        }
                        while (__jsptag12.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      } finally {
                        if (__jsptag12res == BodyTag.EVAL_BODY_BUFFERED) {
                          out = pageContext.popBody();
                          writer = (ByteWriter) out;
                        }
                      }
                    }
                    // Ending the table can also skip the page, in which case the table, the cell
                    // and the update form are released together through the parent chain.
                    if (__jsptag12.doEndTag() == Tag.SKIP_PAGE) {
                      activeTag = null;
                      _releaseTags(pageContext, __jsptag12);
                      return;
                    }
                    activeTag = __jsptag12.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, __jsptag12);
                    __jsptag12.release();

                    writer.write(block36Bytes, block36);

                  }
                  while (tableCell.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                } finally {
                  if (tableCellRes == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    writer = (ByteWriter) out;
                  }
                }
              }
              if (tableCell.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, tableCell);
                return;
              }
              activeTag = tableCell.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, tableCell);
              tableCell.release();

              writer.write(block36Bytes, block36);

              // Second newrowcell, holding the delete button, with height 32 and the
              // buttons_no_top_border class.
              Element buttonCell = null;
              int buttonCellRes = 0;

              if (buttonCell == null) {
                buttonCell = new Element();
                DependencyInjectionHelper.inject(pageContext, buttonCell);
              }

              buttonCell.setPageContext(pageContext);
              buttonCell.setParent(updateForm);
              buttonCell.setType("newrowcell");
              buttonCell.setHeight("32");
              buttonCell.setClass("buttons_no_top_border");

              activeTag = buttonCell;
              buttonCellRes = buttonCell.doStartTag();
              if (buttonCellRes != Tag.SKIP_BODY) {
                try {
                  if (buttonCellRes == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    writer = (ByteWriter) out;
                    buttonCell.setBodyContent((BodyContent) out);
                    buttonCell.doInitBody();
                  }
                  do {
                    writer.write(block33Bytes, block33);

                    ActionButton delBtn = null;
                    int delBtnRes = 0;

                    if (delBtn == null) {
                      delBtn = new ActionButton();
                      DependencyInjectionHelper.inject(pageContext, delBtn);
                    }

                    delBtn.setPageContext(pageContext);
                    delBtn.setParent(buttonCell);
                    delBtn.setButtonOnly(Boolean.valueOf("true"));
                    // Disabled whenever the manage command is not enabled for this request.
                    // deleteHelp was computed from the same check, so the tool tip matches the
                    // button's state.
                    delBtn.setDisabled(!cmd.isCommandEnabled(request));
                    delBtn.setLabel(Text.DELETE);
                    delBtn.setName("delete");
                    // The button's action is the delete-resources URL built for this page context.
                    delBtn.setAction(com.bea.alsb.console.resources.ResourceHelper.getDeleteResourcesUrl(pageContext));
                    delBtn.setTitle(deleteHelp);

                    activeTag = delBtn;
                    delBtnRes = delBtn.doStartTag();
                    if (delBtn.doEndTag() == Tag.SKIP_PAGE) {
                      activeTag = null;
                      _releaseTags(pageContext, delBtn);
                      return;
                    }
                    activeTag = delBtn.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, delBtn);
                    delBtn.release();

                    writer.write(block36Bytes, block36);

                  }
                  while (buttonCell.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                } finally {
                  if (buttonCellRes == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    writer = (ByteWriter) out;
                  }
                }
              }
              if (buttonCell.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                _releaseTags(pageContext, buttonCell);
                return;
              }
              activeTag = buttonCell.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, buttonCell);
              buttonCell.release();

              writer.write(block36Bytes, block36);
            }
            // Written whether or not the result section ran.
            writer.write(block1Bytes, block1);
          }
          while (updateForm.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);

        } finally {
          if (updateFormRes == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            writer = (ByteWriter) out;
          }
        }
      }
      if (updateForm.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, updateForm);
        return;
      }
      activeTag = updateForm.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, updateForm);
      updateForm.release();

      writer.write(block1Bytes, block1);

      // Closes the page with the PageEnd tag. A true result means that tag asked to skip the rest
      // of the page.
      if (renderPageEnd(request, response, pageContext, activeTag, null))
        return;
    } catch (Throwable t) {
      // A SkipPageException ends the response without error handling. Any other throwable is
      // reported after the cleanup below.
      if (!(t instanceof SkipPageException)) {
        // Pops every BodyContent still pushed until out is back to the page's original writer, so
        // the error handling does not write into a tag's buffer.
        while (true) {
          if (out == null || out == originalOut)
            break;
          out = pageContext.popBody();
        }
        // Releases the innermost open tag and all its ancestors. If no tag was open, activeTag is
        // null and nothing is released.
        _releaseTags(pageContext, activeTag);
        // Hands the throwable to the page context, which uses the error page configured when the
        // context was obtained.
        pageContext.handlePageException(t);
      }
      return;
    }

  }

  /**
   * Renders the PageEnd tag with no parent. It returns true after releasing the tag when its end
   * returns SKIP_PAGE, and otherwise releases it and returns false. out is read from the page
   * context, which by this point is the page's own writer again because every body has been
   * popped.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter writer = (ByteWriter) out;
    PageEnd __jsptag0 = null;
    int __jsptag0res = 0;

    if (__jsptag0 == null) {
      __jsptag0 = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, __jsptag0);
    }
    __jsptag0.setPageContext(pageContext);
    __jsptag0.setParent(null);
    activeTag = __jsptag0;
    __jsptag0res = __jsptag0.doStartTag();
    if (__jsptag0.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      _releaseTags(pageContext, __jsptag0);
      return true;
    }
    activeTag = __jsptag0.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag0);
    __jsptag0.release();
    return false;
  }
}
