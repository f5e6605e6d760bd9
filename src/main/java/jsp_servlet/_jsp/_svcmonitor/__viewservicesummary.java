/*
 * Renders the service monitoring summary page. _jspService reads the statistics list, search
 * filter, view type and chosen server from the session. It derives option lists, column delegates,
 * URLs and the filter panel state, then streams static fragments mixed with printed values and
 * nested custom tags for the header, search form, filter rows, buttons and statistics table. The
 * fragments are encoded to UTF-8 once at class load. Eight private helpers each run one tag and
 * return true when that tag ends the page, which makes the caller return. A thrown error other
 * than SkipPageException pops buffered bodies, releases the open tags and goes to the error page.
 */
package jsp_servlet._jsp._svcmonitor;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.DashboardUtils;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.svcmonitor.Actions;
import com.bea.alsb.console.svcmonitor.ServiceMonitoringHelper;
import com.bea.alsb.console.svcmonitor.ServiceStatistics;
import com.bea.alsb.console.svcmonitor.SvcMonitorText;
import com.bea.alsb.console.svcmonitor.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

/**
 * The class has no instance fields, so each request's data lives in _jspService locals and one
 * instance can serve concurrent requests. The only static state is the text fragments, their
 * encoded bytes, the encoding flag and the function mapper, all set during class initialization.
 * _isStale lets the container ask whether the page resource has changed.
 */
public final class __viewservicesummary extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	 // release every tag up the parent chain
	 private static void _releaseTags(PageContext pageContext, JspTag t) {
	   // Walks from the given tag up through getParent to the root, so passing the innermost open
	   // tag also cleans up every enclosing tag. A null start does nothing. Every tag on the path
	   // gets preDestroy, but release() is called only on classic Tag instances.
	   while (t != null) {
	     weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
	     if (t instanceof Tag) {
	       Tag t_ = (Tag)t;
	       // The parent is read before release() so the walk does not depend on anything release()
	       // resets inside the tag.
	       t = t_.getParent();
	       // Exceptions from release() are dropped so one failing tag cannot stop its ancestors
	       // from being cleaned up. This method is also called from the catch block of
	       // _jspService, where a new exception would keep handlePageException from running.
	       try { t_.release(); } catch (Exception ex) {}
	     } else {
	       // SimpleTag has no release(), so it is only stepped over to reach its parent. A JspTag
	       // that implements neither interface would fail this cast.
	       t = ((SimpleTag)t).getParent();	
	     }
	   }
	 }

	 // tells the container whether the jsp must be recompiled
	 public boolean _isStale() {
	    // The servlet context must implement StaleChecker, or this cast throws ClassCastException.
	    // The decision itself is left to the static method, which needs no instance.
	    boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	    return _stale;
	 }
	 public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
	   // Passes the page path to the checker together with the recorded timestamp, release string
	   // and time zone arguments. A true answer marks this class as out of date for the container.
	   // The arguments are fixed, so only the checker's view of the resource can change the
	   // result.
	   if (sc.isResourceStale("/jsp/svcmonitor/ViewServiceSummary.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
	     return true;
	   return false;
	 }

	 //Utility method to convert String to byte[]
	 private static byte[] _getBytes(String s) {
	   // Called only from the static byte-array initializers below, so it runs once per fragment
	   // during class initialization and never per request.
	   try {
	     return s.getBytes(originalEncoding);
	   } catch (java.io.UnsupportedEncodingException ex) {
	     // On an unsupported encoding, the shared flag is cleared and null is returned in place of
	     // the bytes. _jspService hands the flag to setInitCharacterEncoding so the writer learns
	     // the arrays are not usable, and every write call also passes the String form.
	     encodedBytesOk = false; 
	     return null;
	   }
	 }

	 /**
	  * This field must stay declared above the blockNBytes fields. Static initializers run in
	  * source order, so this true is assigned before any _getBytes call can clear it. If the field
	  * moved below them, its initializer would run last and turn a cleared flag back to true.
	  */
	 private static boolean encodedBytesOk = true;
	 /**
	  * This must also precede the byte arrays. The intern() call makes it a runtime initializer
	  * rather than a compile-time constant. If it came after them, _getBytes would pass null to
	  * String.getBytes, which throws NullPointerException and fails class initialization.
	  */
	 private static final String originalEncoding = "UTF-8".intern(); 

	 /**
	  * Fixed markup written between printed values, in exactly the order _jspService uses it.
	  * Several fragments are written from more than one place, for example block2, block6, block8,
	  * block9, block29, block30, block31 and block45. Editing a shared fragment therefore changes
	  * every spot that writes it.
	  */
	 private static final String block0 = " ";
	 private static final String block1 = "\n\n ";
	 private static final String block2 = "\n ";
	 private static final String block3 = "\n\n";
	 /**
	  * block4 through block25 make up one script element. Its text is split wherever a server
	  * value is printed, usually inside a quote that the next fragment closes. Example: block4
	  * ends with var url = ' and block5 opens with '; so the page URL printed between them becomes
	  * a JavaScript string literal.
	  */
	 private static final String block4 = "\n\n <script language=\"javascript\" type=\"text/javascript\">\n\n    function loadServiceSummaryPage()\n    {\n        var url = '";
	 private static final String block5 = "';\n        var param1 = '";
	 private static final String block6 = "' ;\n        var param2 = '";
	 private static final String block7 = "' ;\n        var param3 = '";
	 /**
	  * loadServiceSummaryPage reads three fields of the named form, adds each as a URL parameter
	  * with addUrlParameter and navigates to the result. So a reload carries the view type, server
	  * and service type together. The form name is printed between block8, block9, block10 and
	  * block11.
	  */
	 private static final String block8 = "' ;\n        var value1 = document.forms['";
	 private static final String block9 = "'].elements[param1].value;\n        var value2 = document.forms['";
	 private static final String block10 = "'].elements[param2].value;\n        var value3 = document.forms['";
	 /**
	  * block11 closes loadServiceSummaryPage and opens doSubmitSearch, which reads only two
	  * fields. _jspService therefore follows it with block6, block8, block9 and block12, skipping
	  * block7 and block10. The shared fragments fit both functions because they carry only the
	  * quotes and assignments around each value.
	  */
	 private static final String block11 = "'].elements[param3].value;\n        url = addUrlParameter(url, param1,value1);\n        url = addUrlParameter(url, param2,value2);\n        url = addUrlParameter(url, param3,value3); //test\n        document.location.href = url;\n    }\n\n    function doSubmitSearch()\n    {\n        var param1 = '";
	 /**
	  * doSubmitSearch appends the view type and server values to the form action, plus a marker
	  * parameter whose name is printed after block12 and whose value is the literal search in
	  * block13, then submits the form.
	  */
	 private static final String block12 = "'].elements[param2].value;\n\n        var actionUrl = document.searchform.action;\n        actionUrl = addUrlParameter(actionUrl,param1,value1);\n        actionUrl = addUrlParameter(actionUrl,param2,value2);\n\n        var searchParam=\"";
	 /**
	  * block13 also defines doSubmitRefresh as a plain call to doSubmitSearch. It then opens
	  * doSubmitViewAll, which gets the current view type as a double-quoted literal and adds it,
	  * plus the srviewall marker, to the action before submitting. This way View All keeps the
	  * chosen view.
	  */
	 private static final String block13 = "\";\n        var searchParamValue=\"search\";\n        actionUrl = addUrlParameter(actionUrl,searchParam,searchParamValue);\n\n        document.searchform.action = actionUrl;\n        document.searchform.submit();\n\n    }\n\n    function doSubmitRefresh()\n    {\n        doSubmitSearch();\n    }\n\n\n    function doSubmitViewAll() {\n        var value=\"";
	 private static final String block14 = "\";\n        var param = '";
	 private static final String block15 = "' ;\n        var actionUrl = document.searchform.action;\n        actionUrl = addUrlParameter(actionUrl,param,value);\n\n        // add 2nd parameter\n        var viewAllparam = '";
	 private static final String block16 = "';\n        var viewAllvalue = '";
	 /**
	  * confirmResetAll shows the localized reset-all confirmation. Only when the user accepts does
	  * it pass the reset URL to FireUrlHrefEvent and return true; cancelling returns false. Both
	  * the message and the URL are printed into single-quoted literals.
	  */
	 private static final String block17 = "';\n        actionUrl = addUrlParameter(actionUrl, viewAllparam, viewAllvalue);\n\n        document.searchform.action = actionUrl;\n        document.searchform.submit();\n    }\n\n     function confirmResetAll(){\n        if(confirm('";
	 private static final String block18 = "')){\n            FireUrlHrefEvent('";
	 /**
	  * onSelectService writes a chosen service name into the named form field, then strips the
	  * prefix printed after block20. Example: with prefix ProxyService:: (14 characters) and
	  * svcname ProxyService::default/Orders, the field ends up holding default/Orders. A falsy
	  * svcname leaves the field untouched.
	  */
	 private static final String block19 = "');\n            return true;\n        } else {\n            return false;\n        }\n     }\n\n     function onSelectService(id, svcname)\n     {\n         if (svcname) {\n             // update edit field\n             var node = document.forms[\"";
	 private static final String block20 = "\"].elements[id];\n             node.value = svcname;\n             // automatically select this option\n             var prefix = \"";
	 /**
	  * onChangeServiceType receives clusterChosen and the offline-URIs field name as quoted text.
	  * When the selected type equals the literal printed after block24, it unchecks and disables
	  * that checkbox. For any other type, it sets disabled from clusterChosen.
	  */
	 private static final String block21 = "\";\n             node.value = svcname.substring(prefix.length, svcname.length);\n         }\n     }\n\n     // For future use in the ServiceType dropdown when we want to disable checkbox HasOfflineURIs\n     // Proxy Services.\n     function onChangeServiceType(svcType)\n     {\n         var clusterChosen = '";
	 private static final String block22 = "';\n         var elm = '";
	 private static final String block23 = "';\n         var offlineUris = document.forms['";
	 private static final String block24 = "'].elements[elm];\n         if ( svcType == \"";
	 private static final String block25 = "\") {\n             offlineUris.checked = false;\n             offlineUris.disabled = true;\n         } else {\n             offlineUris.disabled = clusterChosen\n         }\n     }\n\n </script>\n\n";
	 private static final String block26 = "\n\n    ";
	 /**
	  * block27 to block31 open the form table and its first inner table, which holds the view
	  * type, server, search heading, name and path rows. block28 starts that inner table as one
	  * full-width cell spanning three columns.
	  */
	 private static final String block27 = "\n\n        <!--  form table  -->\n        ";
	 private static final String block28 = "\n        <tr><td width=\"100%\" colspan=\"3\"><table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\n            ";
	 private static final String block29 = "\n                ";
	 private static final String block30 = "\n            ";
	 private static final String block31 = "\n\n            ";
	 /**
	  * block32 to block34 wrap the search heading in its own three-column cell with a nested
	  * one-row table. The search icon from renderSearchIcon and the bold Search label sit side by
	  * side in it.
	  */
	 private static final String block32 = "\n\n            <tr>\n                <td colspan=\"3\" class=\"filter_no_bg_no_left_right_top\">\n                    <table height=\"30px\" width=\"100%\" cellspacing=\"0\" cellpadding=\"3\">\n                        <tr>\n                            ";
	 private static final String block33 = "\n                            ";
	 private static final String block34 = "\n                        </tr>\n                    </table>\n                </td>\n            </tr>\n\n            ";
	 /**
	  * block35 closes the first inner table and starts the filter panel header cell, whose class
	  * is printed next. This keeps the header and the visible rows above it inside one form table.
	  */
	 private static final String block35 = "\n            </table></td></tr>\n            <tr>\n                <td colspan=\"3\" class=\"";
	 /**
	  * block36 through block43 draw the header of the collapsible advanced filters: an icon, the
	  * localized heading, and a toggle image. The image's id, tooltip and handler arguments are
	  * printed between the fragments. Its onClick calls toggleSection and then
	  * makeRequestToUpdateToggle, the latter with the AJAX URL.
	  */
	 private static final String block36 = "\">\n                    <table height=\"30px\" width=\"100%\" cellspacing=\"0\" cellpadding=\"3\">\n                        <tr>\n                            <td>\n                                <img src=\"/sbconsole/images/sb/icon_filter.gif\" alt=\"\" height=\"11\" width=\"14\"/>&nbsp;";
	 private static final String block37 = "\n                            </td>\n                            <td align=\"right\">\n                                <img id=\"";
	 private static final String block38 = ".img\"\n                                     src=\"/sbconsole/images/sb/buttonupup.gif\"\n                                     title=\"";
	 private static final String block39 = "\"\n                                     alt=\"\"\n                                     width=\"21\" height=\"22\" style=\"cursor:pointer;\"\n                                     onClick=\"toggleSection('";
	 private static final String block40 = "');makeRequestToUpdateToggle('";
	 private static final String block41 = "');\"\n                                     onMouseOver=\"toggleHover('";
	 private static final String block42 = "', true)\"\n                                     onMouseOut=\"toggleHover('";
	 /**
	  * The image id is the panel key plus .img (block38), and the section row id is the same key
	  * plus .section (block44). So toggleSection, toggleHover and the closing script find both
	  * from one key, and all five printings of the key in this header must match.
	  */
	 private static final String block43 = "', false)\" />\n                            </td>\n                        </tr>\n                    </table>\n                </td>\n            </tr>\n            <tr id=\"";
	 private static final String block44 = ".section\"><td width=\"100%\" colspan=\"3\"><table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\n            ";
	 private static final String block45 = "\n                    ";
	 private static final String block46 = "\n\n                    ";
	 /**
	  * Closes the inner table and row of the advanced filter section opened after block44, then
	  * the outer cell of the form table.
	  */
	 private static final String block47 = "\n            </table></td></tr>\n        ";
	 private static final String block48 = "\n\n        ";
	 private static final String block49 = "\n        <!-- command buttons -->\n        ";
	 private static final String block50 = "\n        ";
	 private static final String block51 = "\n             <!--  table of services  -->\n             ";
	 private static final String block52 = "\n\n                 ";
	 private static final String block53 = "\n\n                  ";
	 private static final String block54 = "\n                 ";
	 private static final String block55 = "\n\n\n                 \t";
	 private static final String block56 = "\n\n             ";
	 /**
	  * block57 to block62 form the closing script. Example: with expanded false it reads
	  * setSectionVisible('ServiceHealth_AdvancedFilters', false);
	  * setSectionImg('ServiceHealth_AdvancedFilters', false, false); then setSectionImgTitle with
	  * the key, the expand text and the close text.
	  */
	 private static final String block57 = "\n    <script type=\"text/javascript\">\n        setSectionVisible('";
	 private static final String block58 = "', ";
	 private static final String block59 = ");\n        setSectionImg('";
	 private static final String block60 = ", false);\n        setSectionImgTitle('";
	 private static final String block61 = "', '";
	 private static final String block62 = "');\n    </script>\n\n";

	 private static weblogic.jsp.internal.jsp.JspFunctionMapper 
	functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

	/**
	 * Each fragment is encoded once here. A null entry means encoding failed, and encodedBytesOk
	 * is already false by then. The fields are final and shared by all requests.
	 */
	private static final byte[] block0Bytes = _getBytes(block0);
	private static final byte[] block1Bytes = _getBytes(block1);
	private static final byte[] block2Bytes = _getBytes(block2);
	private static final byte[] block3Bytes = _getBytes(block3);
	private static final byte[] block4Bytes = _getBytes(block4);
	private static final byte[] block5Bytes = _getBytes(block5);
	private static final byte[] block6Bytes = _getBytes(block6);
	private static final byte[] block7Bytes = _getBytes(block7);
	private static final byte[] block8Bytes = _getBytes(block8);
	private static final byte[] block9Bytes = _getBytes(block9);
	private static final byte[] block10Bytes = _getBytes(block10);
	private static final byte[] block11Bytes = _getBytes(block11);
	private static final byte[] block12Bytes = _getBytes(block12);
	private static final byte[] block13Bytes = _getBytes(block13);
	private static final byte[] block14Bytes = _getBytes(block14);
	private static final byte[] block15Bytes = _getBytes(block15);
	private static final byte[] block16Bytes = _getBytes(block16);
	private static final byte[] block17Bytes = _getBytes(block17);
	private static final byte[] block18Bytes = _getBytes(block18);
	private static final byte[] block19Bytes = _getBytes(block19);
	private static final byte[] block20Bytes = _getBytes(block20);
	private static final byte[] block21Bytes = _getBytes(block21);
	private static final byte[] block22Bytes = _getBytes(block22);
	private static final byte[] block23Bytes = _getBytes(block23);
	private static final byte[] block24Bytes = _getBytes(block24);
	private static final byte[] block25Bytes = _getBytes(block25);
	private static final byte[] block26Bytes = _getBytes(block26);
	private static final byte[] block27Bytes = _getBytes(block27);
	private static final byte[] block28Bytes = _getBytes(block28);
	private static final byte[] block29Bytes = _getBytes(block29);
	private static final byte[] block30Bytes = _getBytes(block30);
	private static final byte[] block31Bytes = _getBytes(block31);
	private static final byte[] block32Bytes = _getBytes(block32);
	private static final byte[] block33Bytes = _getBytes(block33);
	private static final byte[] block34Bytes = _getBytes(block34);
	private static final byte[] block35Bytes = _getBytes(block35);
	private static final byte[] block36Bytes = _getBytes(block36);
	private static final byte[] block37Bytes = _getBytes(block37);
	private static final byte[] block38Bytes = _getBytes(block38);
	private static final byte[] block39Bytes = _getBytes(block39);
	private static final byte[] block40Bytes = _getBytes(block40);
	private static final byte[] block41Bytes = _getBytes(block41);
	private static final byte[] block42Bytes = _getBytes(block42);
	private static final byte[] block43Bytes = _getBytes(block43);
	private static final byte[] block44Bytes = _getBytes(block44);
	private static final byte[] block45Bytes = _getBytes(block45);
	private static final byte[] block46Bytes = _getBytes(block46);
	private static final byte[] block47Bytes = _getBytes(block47);
	private static final byte[] block48Bytes = _getBytes(block48);
	private static final byte[] block49Bytes = _getBytes(block49);
	private static final byte[] block50Bytes = _getBytes(block50);
	private static final byte[] block51Bytes = _getBytes(block51);
	private static final byte[] block52Bytes = _getBytes(block52);
	private static final byte[] block53Bytes = _getBytes(block53);
	private static final byte[] block54Bytes = _getBytes(block54);
	private static final byte[] block55Bytes = _getBytes(block55);
	private static final byte[] block56Bytes = _getBytes(block56);
	private static final byte[] block57Bytes = _getBytes(block57);
	private static final byte[] block58Bytes = _getBytes(block58);
	private static final byte[] block59Bytes = _getBytes(block59);
	private static final byte[] block60Bytes = _getBytes(block60);
	private static final byte[] block61Bytes = _getBytes(block61);
	private static final byte[] block62Bytes = _getBytes(block62);

/**
 * Builds the whole response in a fixed order. It reads the session inputs and computes every
 * derived value, runs the page start tag, writes the script block and includes the dashboard tabs.
 * It then opens the task header, whose body holds the search form, filter rows, buttons,
 * statistics table and closing script, and ends with the page end tag. Any tag may end the page
 * early through SKIP_PAGE; the method then returns with the open tags released.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
{
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag __activeTag_ = null;
        Object page = this;
        // The page context names /jsp/main/ErrorPage.jsp as its error page, joins the session,
        // buffers 8192 bytes and flushes automatically. handlePageException in the catch block
        // sends failures to that error page.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
                this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
		// Set before any markup so it precedes the body. The UTF-8 charset matches
		// originalEncoding, which the pre-encoded fragments were built with.
		response.setHeader("Content-Type","text/html; charset=UTF-8");
	    JspWriter out = pageContext.getOut();
	    // The page writer must be a ByteWriter for the byte-array writes. Each body writer pushed
	    // later is cast the same way, and _bw is reassigned together with out so writes through
	    // either reach the same writer.
	    ByteWriter _bw = (ByteWriter) out;
	    // Passes the encoding name and whether encoding succeeded at class load, so the writer
	    // knows whether the byte arrays can be written.
	    _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
	    // Remembered so the catch block can pop nested body writers until out is back to this page
	    // writer.
	    Object initOut = out;
        // Creates a session when none exists, since every input below is read from session
        // attributes.
        HttpSession session = request.getSession(true);
		try  {
			// These writes emit only spaces and newlines ahead of the markup.
			_bw.write(block0Bytes,block0);
			_bw.write(block1Bytes,block1);
			_bw.write(block2Bytes,block2);
			_bw.write(block2Bytes,block2);
			_bw.write(block2Bytes,block2);
			_bw.write(block2Bytes,block2);
			_bw.write(block2Bytes,block2);
			_bw.write(block2Bytes,block2);
			_bw.write(block2Bytes,block2);
			_bw.write(block2Bytes,block2);
			_bw.write(block2Bytes,block2);
			_bw.write(block2Bytes,block2);
			_bw.write(block1Bytes,block1);
			_bw.write(block2Bytes,block2);
			_bw.write(block2Bytes,block2);
			_bw.write(block2Bytes,block2);
			_bw.write(block1Bytes,block1);

			// service statistics list from session
			List<ServiceStatistics> services = (List<ServiceStatistics>)session.getAttribute("objectlist"); 

			// search filter from session
			Filter filter = (Filter)session.getAttribute("OBJECT_SEARCH_FILTER"); 

			// Any non-blank value other than agg_view (compared ignoring case) behaves as the
			// interval view, because every branch below tests equalsIgnoreCase("agg_view").
			String viewType = (String)session.getAttribute("view_type"); // interval_view (default) or agg_view


			// Null or all-whitespace values fall back to interval_view; for example, "  " trims to
			// length 0. A kept value is not trimmed, so " agg_view " with spaces fails the
			// agg_view tests and is shown as the interval view.
			if ((viewType == null) ||
				   (viewType.trim().length() <= 0)) {
				viewType = "interval_view";
			}

			// Options for the server menu drawn further down. The entry preselected there is the
			// session's managed_server value.
			List<ObjectPair> serverList = UIHelper.getSelectServer(request);

			String managedServer = (String)session.getAttribute("managed_server"); // WLS server (cluster member)


			// isManagedServer is true only inside a cluster and only when
			// Utils.nullify(managedServer) is non-null. Outside a cluster it is false whatever the
			// session holds. The alerts and SLA alerts delegates receive it.
			boolean isCluster = ServiceMonitoringHelper.isDeployedToCluster();
			boolean isManagedServer = isCluster && (Utils.nullify(managedServer) != null);

			// The id both selects the rows-per-page setting and names the statistics table, so the
			// two views are kept apart under different ids. interval_view gives
			// serviceMonSummary_CurrAI; agg_view gives serviceMonSummary_LastReset.
			String tableId = "";
			if (!viewType.equalsIgnoreCase("agg_view"))
				tableId = "serviceMonSummary_CurrAI"; // stats for the current aggregation interval
			else
				tableId = "serviceMonSummary_LastReset"; // stats since last reset

			// Rows per page for this table id, later handed to SimpleTableTag.setMaxRows.
			int maxrows = Utils.getRowsPerPageForTable(request, tableId); 


			// Options for the view type menu: localized labels with the values interval_view and
			// agg_view. These are the same strings the rest of the method compares against, so
			// submitting either option selects the matching branch.
			List<ObjectPair> metricsTypeList = new ArrayList<ObjectPair>();
			metricsTypeList.add(new ObjectPair(SvcMonitorText.METRICS_LAST_AGGREGATION_INTERVAL.get(request.getLocale()), "interval_view"));   
			metricsTypeList.add(new ObjectPair(SvcMonitorText.METRICS_LAST_RESET.get(request.getLocale()), "agg_view"));   

			// Inline onclick bodies that return the user's answer from confirm, so cancelling
			// stops the click. Example: a message Reset? gives return confirm("Reset?");.
			// onClickHandler goes to the per-row action delegate, and onClickResetAll only to the
			// permitted header link.
			String onClickHandler = new StringBuilder().append("return confirm(\"").append(SvcMonitorText.RESET_STATISTICS_SERVICE_CONFIRMATION.get(request.getLocale())).append("\");").toString(); 
			String onClickResetAll = new StringBuilder().append("return confirm(\"").append(SvcMonitorText.RESET_STATISTICS_CONFIRMATION.get(request.getLocale())).append("\");").toString(); 


			// All delegates are sized from services.size(), so the objectlist attribute must be
			// present by this point. Each delegate is attached to at most one column in the table
			// below. intervalDlg also gets the view type, the alerts and SLA alerts delegates get
			// isManagedServer, and actionDlg gets the per-service confirmation.
			SimpleTableColumn.Delegate nameDlg = new UIHelper.SvcMonSummaryDelegateName(services.size()); 
			SimpleTableColumn.Delegate pathDlg = new UIHelper.SvcMonSummaryDelegatePath(services.size()); 
			SimpleTableColumn.Delegate intervalDlg = new UIHelper.SvcMonSummaryDelegateInterval(services.size(), viewType); 
			SimpleTableColumn.Delegate avgExcDlg = new UIHelper.SvcMonSummaryDelegateAvgExcTime(services.size()); 
			SimpleTableColumn.Delegate msgsDlg = new UIHelper.SvcMonSummaryDelegateMsgs(services.size()); 
			SimpleTableColumn.Delegate errorsDlg = new UIHelper.SvcMonSummaryDelegateErrors(services.size()); 
			SimpleTableColumn.Delegate alertsDlg = new UIHelper.SvcMonSummaryDelegateAlerts(services.size(), isManagedServer); 
			SimpleTableColumn.Delegate slaAlertsDlg = new UIHelper.SvcMonSummaryDelegateSlaAlerts(services.size(), isManagedServer); 
			SimpleTableColumn.Delegate pipelineAlertsDlg = new UIHelper.SvcMonSummaryDelegatePipelineAlerts(services.size()); 
			SimpleTableColumn.Delegate endpointStatusDlg = new UIHelper.SvcMonSummaryDelegateEndpointStatus(services.size()); 
			SimpleTableColumn.Delegate actionDlg = new UIHelper.SvcMonSummaryDelegateActions(services.size(),onClickHandler); 


			StringBuffer dashBoardUrl = new StringBuffer();
			dashBoardUrl.append(request.getContextPath());
			dashBoardUrl.append("/");
			dashBoardUrl.append("sbconsole.portal");
			dashBoardUrl.append("?_nfpb=true&_pageLabel=");
			dashBoardUrl.append("WLI_DashboardPage");


			// Computed in both views. The header link uses it only in agg_view, while the
			// confirmResetAll script embeds it either way.
			String resetAllUrl = UIHelper.getResetAllStatisticsUrl(request,  viewType,  managedServer); 


			// Stays null in the interval view, so TaskPageHeader gets no actions there. In
			// agg_view it becomes a one-element array holding the reset-all link.
			HRef[] actions = ((HRef[])null);
			HRef resetStatisticsHRef = null;
			if (viewType.equalsIgnoreCase("agg_view")) {
				// Reset stats only if viewType is agg_view

				actions = new HRef[1];
				// With permission, the link carries the reset-all confirmation as its onclick.
				// Without it, the other makeHRef overload is used with a null CommandId and a true
				// flag, and no confirmation handler is set.
				if (Actions.RESET_SERVICE_STATISTICS.isAccessAllowed()) {
					resetStatisticsHRef = HRef.makeHRef(resetAllUrl, SvcMonitorText.RESET_ALL_STATISTICS.get(request), SvcMonitorText.RESET_ALL_STATISTICS_TOOLTIP.get(request));
					resetStatisticsHRef.setOnClick(onClickResetAll);
				} else {
					resetStatisticsHRef = HRef.makeHRef(resetAllUrl, SvcMonitorText.RESET_ALL_STATISTICS.get(request), SvcMonitorText.RESET_ALL_STATISTICS_TOOLTIP.get(request),((com.bea.alsb.console.common.support.CommandId)null),true);
				}
				actions[0] = resetStatisticsHRef;

			}

			// for browse request

			String urlProxySvc = com.bea.alsb.console.services.UIHelper.getBrowserUrl(pageContext, "ResourceConf_ServiceBrowser", "ServiceBrowserPortlet", 
			   										Utils.rewriteName(pageContext, "frname"), new String[]{"proxyService"}, new String[]{"true"}, "searchform", filter.getFilterName());

			// prepare the td class to be used in the viewing area of the filters panel

			String theTDClass = "filter_no_bg_no_left_right_top";
			// Cell class for the button-row include Element, applied through setTdClass further
			// down.
			String tdClassForButtonRow = "table_cell_data_no_bg_no_top_bottom";

			// initialize url for ajax request servlet

			String ajaxRequestUrl = request.getContextPath()+"/AjaxRequestServlet";
			// Example: with context path /sbconsole, the base is /sbconsole/AjaxRequestServlet,
			// and Utils.addParameter then adds ajaxReqFor naming the search filter toggle. The
			// toggle image in the filter header passes this URL to makeRequestToUpdateToggle.
			ajaxRequestUrl = Utils.addParameter(ajaxRequestUrl,"ajaxReqFor","ajaxReqServiceMonitoringSearchFilterToggle");

			// retrieve toggle state from preferences

			String isExpanded = "false";                                                                                           


			// Reads the saved toggle state under this key, with false as the default argument. The
			// null check below still guards a null return.
			isExpanded = MainHelper.getToggleStateFromPreferences(request,"KEY_SERVICE_MONITORING_SEARCH_FILTER_TOGGLE_STATE","false");

			// Only a non-null state is copied into the toggle state map, under the same key.
			if(isExpanded!=null)
			{
				MainHelper.setToggleStateMap(request,"KEY_SERVICE_MONITORING_SEARCH_FILTER_TOGGLE_STATE",isExpanded);
			}

			// determine if filters panel should be expanded

			boolean expanded = filter.isFilterPanelVisible() || Boolean.parseBoolean(isExpanded);

			// expanded, computed just above, is true when the filter reports its panel visible or
			// the saved state parses as true ignoring case; Boolean.parseBoolean(null) is false.
			// Example: panel not visible and state TRUE gives true. It picks the toggle tooltip
			// and feeds the closing script.
			_bw.write(block3Bytes,block3);
			{
				// Emit Page Start

				PageStart __tag_3 = null;
				int __result_3 = 0;
				if (__tag_3 == null) {
					// Every tag below follows the same lifecycle: create, inject dependencies, set
					// page context and parent, set attributes, run, then preDestroy and release
					// before the next tag. No tag object outlives its block, and a null parent
					// marks a top-level tag.
					__tag_3 = new PageStart();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_3);
				}
				__tag_3.setPageContext(pageContext);
				__tag_3.setParent(null);
				__tag_3.setBrowserTitle(DashboardText.DASHBOARD_TITLE);
				__tag_3.setBrowserSubTitle(DashboardText.LABEL_SERVICE_HEALTH);
				__tag_3.setJspId("Dashboard_ServiceSummary");
				__tag_3.setPageRefreshData(DashboardUtils.getDashboardPageRefreshValue(request));   
				// __activeTag_ is set to each tag just before it runs, so if a later call throws,
				// the catch block releases that tag and every ancestor.
				__activeTag_ = __tag_3;
				// PageStart gets no body handling here. The doStartTag result is stored, but only
				// doEndTag decides whether the page continues.
				__result_3 = __tag_3.doStartTag();
				// SKIP_PAGE from doEndTag ends the page. The open chain is released, and the
				// method returns without writing anything else, including the page end tag.
				if (__tag_3.doEndTag() == Tag.SKIP_PAGE) {
					__activeTag_ = null;
					 _releaseTags(pageContext,__tag_3); 
					return;
				} else {
					// On a normal end, the active tag goes back to the parent (null for this
					// top-level tag), and the tag is released before the next one starts.
					__activeTag_ = __tag_3.getParent();
					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_3); 
					__tag_3.release();
				} 
			}


			// Starts the script block. The values printed between fragments are parameter names
			// after Utils.rewriteName, literal form names, the current view type, the confirmation
			// text and the reset URL. Each lands inside a JavaScript string literal opened by the
			// fragment before it.
			_bw.write(block4Bytes,block4);
			out.print(String.valueOf(ActionUrl.getPageURL(pageContext, "Monitoring_Service_Summary", "ServiceStatisticsSummaryPortlet", "", "")));
			_bw.write(block5Bytes,block5);
			// The script looks fields up by the rewritten forms of view_type, managed_server and
			// serviceType. These are built from the same names given to the form elements below,
			// so renaming a field means changing both places.
			out.print(String.valueOf(Utils.rewriteName(pageContext, "view_type")));
			_bw.write(block6Bytes,block6);
			out.print(String.valueOf(Utils.rewriteName(pageContext, "managed_server")));
			_bw.write(block7Bytes,block7);
			out.print(String.valueOf(Utils.rewriteName(pageContext, "serviceType")));
			_bw.write(block8Bytes,block8);
			// Must equal the SimpleFormTag name, searchform. The script reaches fields through
			// document.forms['searchform'], and the submit functions go through
			// document.searchform. The table tag and the browse URL use the same name.
			out.print(String.valueOf("searchform"));
			_bw.write(block9Bytes,block9);
			out.print(String.valueOf("searchform"));
			_bw.write(block10Bytes,block10);
			out.print(String.valueOf("searchform"));
			_bw.write(block11Bytes,block11);
			// Second use of the view type and server names, this time inside doSubmitSearch.
			out.print(String.valueOf(Utils.rewriteName(pageContext, "view_type")));
			_bw.write(block6Bytes,block6);
			out.print(String.valueOf(Utils.rewriteName(pageContext, "managed_server")));
			_bw.write(block8Bytes,block8);
			out.print(String.valueOf("searchform"));
			_bw.write(block9Bytes,block9);
			out.print(String.valueOf("searchform"));
			_bw.write(block12Bytes,block12);
			// Rewritten name of the marker parameter that doSubmitSearch adds with the value
			// search.
			out.print(String.valueOf(Utils.rewriteName(pageContext, "search")));
			_bw.write(block13Bytes,block13);
			// The raw view type becomes doSubmitViewAll's value, so View All resubmits with the
			// view currently shown. After the defaulting above, it is never null here.
			out.print(String.valueOf(viewType));
			_bw.write(block14Bytes,block14);
			out.print(String.valueOf(Utils.rewriteName(pageContext, "view_type")));
			_bw.write(block15Bytes,block15);
			// viewAllparam is the rewritten srviewall name, while viewAllvalue, printed next, is
			// the plain literal srviewall.
			out.print(String.valueOf(Utils.rewriteName(pageContext, "srviewall")));
			_bw.write(block16Bytes,block16);
			out.print(String.valueOf("srviewall"));
			_bw.write(block17Bytes,block17);
			// Reset-all confirmation text, followed after block18 by the reset URL computed
			// earlier.
			out.print(String.valueOf(SvcMonitorText.RESET_STATISTICS_CONFIRMATION.get(request)));
			_bw.write(block18Bytes,block18);
			out.print(String.valueOf(resetAllUrl));
			_bw.write(block19Bytes,block19);
			out.print(String.valueOf("searchform"));
			_bw.write(block20Bytes,block20);
			// The prefix that onSelectService strips from a picked service name.
			out.print(String.valueOf("ProxyService::"));
			_bw.write(block21Bytes,block21);
			// This is emitted as the JS clusterChosen flag: true when managed_server is unset or the
			// empty string, false for any other name. onChangeServiceType uses it to decide whether the
			// offline-URIs checkbox stays enabled for non-proxy types.
			out.print(String.valueOf(managedServer == null || managedServer.equals("")));
			_bw.write(block22Bytes,block22);
			// Rewritten name of the offline-URIs checkbox that onChangeServiceType unchecks or
			// disables.
			out.print(String.valueOf(Utils.rewriteName(pageContext, "hasOfflineURIs")));
			_bw.write(block23Bytes,block23);
			out.print(String.valueOf("searchform"));
			_bw.write(block24Bytes,block24);
			// The service type that onChangeServiceType compares against. The same literal hides
			// the offline-URIs checkbox on the server side further down.
			out.print(String.valueOf("ProxyService"));
			_bw.write(block25Bytes,block25);

			// include DashboardTabs.jsp
			String _includeFile_4 = "..//dashboard/DashboardTabs.jsp";
			// The dashboard tabs are included after the script and before the task header, so
			// their output goes into the page writer, not into any tag body.
			String[][] _includeParams_4 = new String[0][];

			String __encoding_4 = request.getCharacterEncoding();

			if (__encoding_4 == null) {
				__encoding_4 = "ISO-8859-1";
			}
			if (_includeParams_4.length == 0) {
				// With no parameters, the path is included as given, and pageContext.include
				// resolves it relative to this page's location.
				pageContext.include(_includeFile_4);
			} else {
				pageContext.include(weblogic.utils.http.HttpParsing.
				makeURI(_includeFile_4, _includeParams_4, __encoding_4));
			}
			// emit page head

			_bw.write(block3Bytes,block3);
			{

				TaskPageHeader __tag_5 = null;
				int __result_5 = 0;
				if (__tag_5 == null) {
					__tag_5 = new TaskPageHeader();
					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_5);
				}
				__tag_5.setPageContext(pageContext);
				__tag_5.setParent(null);
				__tag_5.setIcon(Icon.ICON_SERVICE_SUMMARY_MONITORING);
				__tag_5.setTitle(DashboardText.LABEL_SERVICE_HEALTH);
				__tag_5.setDescription(SvcMonitorText.SERVICE_MONITORING_DESC);
				__tag_5.setIconTitle(SvcMonitorText.SERVICE_MONITORING_TITLE);
				// actions is null in the interval view, so the header offers the reset-all link
				// only in agg_view.
				__tag_5.setActions(actions);
				__tag_5.setClass((String) JspRuntimeUtils.convertType("taskPgHdr_action_no_bottom_border", String.class, "class"));
				__activeTag_ = __tag_5;
				__result_5 = __tag_5.doStartTag();
				// The header wraps the rest of the page content: its body holds the form, the
				// table and the closing script. If the header skips its body, none of them are
				// written.
				if (__result_5 != Tag.SKIP_BODY) {
					try { 
						// For a buffered body, output is redirected into a BodyContent handed to
						// the tag. out and _bw switch together, so byte writes and prints land in
						// the same buffer.
						if (__result_5 == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.pushBody();
							_bw = (ByteWriter) out;
							__tag_5.setBodyContent((BodyContent)out);   
							__tag_5.doInitBody();
						}
						// The body is written again for as long as doAfterBody returns
						// EVAL_BODY_AGAIN.
						do {
							_bw.write(block26Bytes,block26);
							{
								//Render simple form tag

								SimpleFormTag __tag_7 = null;
								int __result_7 = 0;
								if (__tag_7 == null) {
									__tag_7 = new SimpleFormTag();
									weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_7);
								}
								__tag_7.setPageContext(pageContext);
								__tag_7.setParent(__tag_5);
								// The form submits to the VIEW_SERVICE_SUMAMRY action and is
								// parented to the task header, so its output nests inside the
								// header.
								__tag_7.setAction(Actions.VIEW_SERVICE_SUMAMRY);
								// The script, the table tag and the browse URL all refer to this
								// name.
								__tag_7.setName("searchform");

								__tag_7.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
								__activeTag_ = __tag_7;
								__result_7 = __tag_7.doStartTag();
								if (__result_7 != Tag.SKIP_BODY) {
									try { 
										if (__result_7 == BodyTag.EVAL_BODY_BUFFERED) {
											out = pageContext.pushBody();
											_bw = (ByteWriter) out;
											__tag_7.setBodyContent((BodyContent)out);   
											__tag_7.doInitBody();
										}
										do {
											_bw.write(block27Bytes,block27);
											{
												// draw form table    
												FormTable __tag_8 = null;
												int __result_8 = 0;
												if (__tag_8 == null) {
													__tag_8 = new FormTable();
													weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_8);
												}
												__tag_8.setPageContext(pageContext);
												__tag_8.setParent(__tag_7);
												__activeTag_ = __tag_8;
												// FormTable holds all the search and filter rows.
												// The full-width cells that block28 and block35 open
												// as raw markup are opened and closed inside its
												// body.
												__result_8 = __tag_8.doStartTag();
												if (__result_8 != Tag.SKIP_BODY) {
													try { 
														if (__result_8 == BodyTag.EVAL_BODY_BUFFERED) {
															out = pageContext.pushBody();
															_bw = (ByteWriter) out;
															__tag_8.setBodyContent((BodyContent)out);   
															__tag_8.doInitBody();
														}
														do {
															_bw.write(block28Bytes,block28);
															{
																// Draw view type selection row

																SimpleFormRow __tag_9 = null;
																int __result_9 = 0;
																if (__tag_9 == null) {
																	__tag_9 = new SimpleFormRow();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
																}
																__tag_9.setPageContext(pageContext);
																__tag_9.setParent(__tag_8);
																// The row and its menu Element are both named
																// view_type. The menu's onchange calls
																// loadServiceSummaryPage, so picking a view reloads
																// the page.
																__tag_9.setName("view_type");
																__tag_9.setLabel(SvcMonitorText.DISPLAY_STATISTICS);
																__tag_9.setDescription(SvcMonitorText.DISPLAY_STATISTICS.get(request));
																__tag_9.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
																__activeTag_ = __tag_9;
																__result_9 = __tag_9.doStartTag();
																if (__result_9 != Tag.SKIP_BODY) {
																	try { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.pushBody();
																			_bw = (ByteWriter) out;
																			__tag_9.setBodyContent((BodyContent)out);   
																			__tag_9.doInitBody();
																		}
																		do {
																			_bw.write(block29Bytes,block29);
																			{
																				Element __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new Element();
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setType((String) JspRuntimeUtils.convertType("menu", String.class, "type"));

																				__tag_10.setName("view_type");
																				__tag_10.setList(metricsTypeList);
																				__tag_10.setSize(Integer.valueOf(StringUtils.valueOf("1")));
																				// The checked value is the defaulted viewType, so
																				// interval_view is preselected when the session held
																				// none.
																				__tag_10.setCheckedValues(Collections.singletonList(viewType));
																				__tag_10.setEvent((String) JspRuntimeUtils.convertType("onchange='return loadServiceSummaryPage()'", String.class, "event"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block30Bytes,block30);
																		} while (__tag_9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																	} finally { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.popBody();
																			_bw = (ByteWriter)out;
																		}
																	} 
																}
																if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
																	__activeTag_ = null;
																	 _releaseTags(pageContext,__tag_9); 
																	return;
																} else {
																	__activeTag_ = __tag_9.getParent();
																	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
																	__tag_9.release();
																} 
															}
															_bw.write(block31Bytes,block31);
															{
																// Draw ManagedServer selection row

																SimpleFormRow __tag_9 = null;
																int __result_9 = 0;
																if (__tag_9 == null) {
																	__tag_9 = new SimpleFormRow();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
																}
																__tag_9.setPageContext(pageContext);
																__tag_9.setParent(__tag_8);
																// The server row has the same shape as the view type
																// row: its menu uses serverList and the same reload
																// handler.
																__tag_9.setName("managed_server");
																__tag_9.setLabel(SvcMonitorText.SERVER);
																__tag_9.setDescription(SvcMonitorText.TOOLTIP_SEARCH_SERVER_NAME.get(request));
																__tag_9.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
																__activeTag_ = __tag_9;
																__result_9 = __tag_9.doStartTag();
																if (__result_9 != Tag.SKIP_BODY) {
																	try { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.pushBody();
																			_bw = (ByteWriter) out;
																			__tag_9.setBodyContent((BodyContent)out);   
																			__tag_9.doInitBody();
																		}
																		do {
																			_bw.write(block29Bytes,block29);
																			{
																				Element __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new Element();
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setType((String) JspRuntimeUtils.convertType("menu", String.class, "type"));

																				__tag_10.setName("managed_server");
																				__tag_10.setList(serverList);
																				__tag_10.setSize(Integer.valueOf(StringUtils.valueOf("1")));
																				// managedServer may be null here. singletonList
																				// accepts null, giving a one-element list that holds
																				// null.
																				__tag_10.setCheckedValues(Collections.singletonList(managedServer));
																				__tag_10.setEvent((String) JspRuntimeUtils.convertType("onchange='return loadServiceSummaryPage()'", String.class, "event"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block30Bytes,block30);
																		} while (__tag_9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																	} finally { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.popBody();
																			_bw = (ByteWriter)out;
																		}
																	} 
																}
																if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
																	__activeTag_ = null;
																	 _releaseTags(pageContext,__tag_9); 
																	return;
																} else {
																	__activeTag_ = __tag_9.getParent();
																	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
																	__tag_9.release();
																} 
															}
															_bw.write(block32Bytes,block32);
															{
																// Delegated to renderSearchIcon with the FormTable
																// as parent. A true return means the icon ended the
																// page and its chain is already released, so this
																// method returns at once.
																if (    renderSearchIcon( request,  response,  pageContext, __activeTag_,  __tag_8 ))
    								return;
															}
															_bw.write(block33Bytes,block33);
															{
																Element __tag_10 = null;
																int __result_10 = 0;
																if (__tag_10 == null) {
																	__tag_10 = new Element();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																}
																__tag_10.setPageContext(pageContext);
																// Label cell next to the search icon: left-aligned,
																// 99% wide and bold, showing the localized Search
																// text.
																__tag_10.setParent(__tag_8);
																__tag_10.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));

																__tag_10.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));

																__tag_10.setWidth((String) JspRuntimeUtils.convertType("99%", String.class, "width"));

																__tag_10.setValue(Text.SEARCH.get(request));

																__tag_10.setBold(Boolean.valueOf(StringUtils.valueOf("true")));

																__activeTag_ = __tag_10;
																__result_10 = __tag_10.doStartTag();
																if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																	__activeTag_ = null;
																	 _releaseTags(pageContext,__tag_10); 
																	return;
																} else {
																	__activeTag_ = __tag_10.getParent();
																	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																	__tag_10.release();
																} 
															}
															_bw.write(block34Bytes,block34);
															{
																// draw Search Name label and edit field

																SimpleFormRow __tag_9 = null;
																int __result_9 = 0;
																if (__tag_9 == null) {
																	__tag_9 = new SimpleFormRow();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
																}
																__tag_9.setPageContext(pageContext);
																__tag_9.setParent(__tag_8);
																// Name row: a textbox of size 75 under srname.
																__tag_9.setName("srname");
																__tag_9.setLabel(Text.SEARCH_NAME_LABEL_2);
																__tag_9.setDescription(SvcMonitorText.TOOLTIP_SEARCH_NAME.get(request));
																__tag_9.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
																__activeTag_ = __tag_9;
																__result_9 = __tag_9.doStartTag();
																if (__result_9 != Tag.SKIP_BODY) {
																	try { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.pushBody();
																			_bw = (ByteWriter) out;
																			__tag_9.setBodyContent((BodyContent)out);   
																			__tag_9.doInitBody();
																		}
																		do {
																			_bw.write(block29Bytes,block29);
																			{
																				Element __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new Element();
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));

																				__tag_10.setName("srname");
																				__tag_10.setSize(Integer.valueOf(StringUtils.valueOf("75")));
																				// Prefilled from filter.getName(), so the last
																				// searched name stays in the box after a submit.
																				__tag_10.setValue(filter.getName());
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block30Bytes,block30);
																		} while (__tag_9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																	} finally { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.popBody();
																			_bw = (ByteWriter)out;
																		}
																	} 
																}
																if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
																	__activeTag_ = null;
																	 _releaseTags(pageContext,__tag_9); 
																	return;
																} else {
																	__activeTag_ = __tag_9.getParent();
																	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
																	__tag_9.release();
																} 
															}
															_bw.write(block31Bytes,block31);
															{
																// draw Search Path label and edit field

																SimpleFormRow __tag_9 = null;
																int __result_9 = 0;
																if (__tag_9 == null) {
																	__tag_9 = new SimpleFormRow();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
																}
																__tag_9.setPageContext(pageContext);
																__tag_9.setParent(__tag_8);
																// Path row: same shape as the name row, with a
																// textbox prefilled from filter.getPath().
																__tag_9.setName("srpath");
																__tag_9.setLabel(Text.SEARCH_PATH_LABEL_2);
																__tag_9.setDescription(SvcMonitorText.TOOLTIP_SEARCH_PATH.get(request));
																__tag_9.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
																__activeTag_ = __tag_9;
																__result_9 = __tag_9.doStartTag();
																if (__result_9 != Tag.SKIP_BODY) {
																	try { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.pushBody();
																			_bw = (ByteWriter) out;
																			__tag_9.setBodyContent((BodyContent)out);   
																			__tag_9.doInitBody();
																		}
																		do {
																			_bw.write(block29Bytes,block29);
																			{
																				Element __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new Element();
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));

																				__tag_10.setName("srpath");
																				__tag_10.setSize(Integer.valueOf(StringUtils.valueOf("75")));
																				__tag_10.setValue(filter.getPath());
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block30Bytes,block30);
																		} while (__tag_9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																	} finally { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.popBody();
																			_bw = (ByteWriter)out;
																		}
																	} 
																}
																if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
																	__activeTag_ = null;
																	 _releaseTags(pageContext,__tag_9); 
																	return;
																} else {
																	__activeTag_ = __tag_9.getParent();
																	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
																	__tag_9.release();
																} 
															}
															_bw.write(block35Bytes,block35);
															// Filter panel header values: the cell class, the
															// heading text, and the key
															// ServiceHealth_AdvancedFilters, which is repeated
															// for the image id, toggleSection, toggleHover and
															// the section row id.
															out.print(String.valueOf(theTDClass));
															_bw.write(block36Bytes,block36);
															out.print(String.valueOf(SvcMonitorText.SERVICE_HEALTH_FILTERS.get(request)));
															_bw.write(block37Bytes,block37);
															out.print(String.valueOf("ServiceHealth_AdvancedFilters"));
															_bw.write(block38Bytes,block38);
															// The tooltip is chosen by expanded: the
															// close-filter text when the panel is open, the
															// expand-filter text when it is closed. The closing
															// script receives both texts.
															out.print(String.valueOf(expanded ? Text.CLOSE_FILTER.get(request) : Text.EXPAND_FILTER.get(request)));
															_bw.write(block39Bytes,block39);
															out.print(String.valueOf("ServiceHealth_AdvancedFilters"));
															_bw.write(block40Bytes,block40);
															// The AJAX URL passed to makeRequestToUpdateToggle
															// when the image is clicked.
															out.print(String.valueOf(ajaxRequestUrl));
															_bw.write(block41Bytes,block41);
															out.print(String.valueOf("ServiceHealth_AdvancedFilters"));
															_bw.write(block42Bytes,block42);
															out.print(String.valueOf("ServiceHealth_AdvancedFilters"));
															_bw.write(block43Bytes,block43);
															out.print(String.valueOf("ServiceHealth_AdvancedFilters"));
															_bw.write(block44Bytes,block44);
															{
																// draw service type selection

																SimpleFormRow __tag_9 = null;
																int __result_9 = 0;
																if (__tag_9 == null) {
																	__tag_9 = new SimpleFormRow();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
																}
																__tag_9.setPageContext(pageContext);
																__tag_9.setParent(__tag_8);
																// Service type row inside the collapsible section.
																// An include Element groups the type menu, the
																// new-row breaks and the checkboxes.
																__tag_9.setName("serviceType");
																__tag_9.setLabel(SvcMonitorText.LABEL_SERVICE);
																__tag_9.setDescription(SvcMonitorText.TOOLTIP_SEARCH_SERVICE_TYPE.get(request));
																__tag_9.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
																__activeTag_ = __tag_9;
																__result_9 = __tag_9.doStartTag();
																if (__result_9 != Tag.SKIP_BODY) {
																	try { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.pushBody();
																			_bw = (ByteWriter) out;
																			__tag_9.setBodyContent((BodyContent)out);   
																			__tag_9.doInitBody();
																		}
																		do {
																			_bw.write(block29Bytes,block29);
																			{
																				Element __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new Element();
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));

																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__result_10 != Tag.SKIP_BODY) {
																					try { 
																						if (__result_10 == BodyTag.EVAL_BODY_BUFFERED) {
																							out = pageContext.pushBody();
																							_bw = (ByteWriter) out;
																							__tag_10.setBodyContent((BodyContent)out);   
																							__tag_10.doInitBody();
																						}
																						do {
																							_bw.write(block45Bytes,block45);
																							{
																								Element __tag_11 = null;
																								int __result_11 = 0;
																								if (__tag_11 == null) {
																									__tag_11 = new Element();
																									weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
																								}
																								__tag_11.setPageContext(pageContext);
																								__tag_11.setParent(__tag_10);
																								__tag_11.setType((String) JspRuntimeUtils.convertType("menu", String.class, "type"));

																								__tag_11.setName("serviceType");
																								// Menu choices come from
																								// UIHelper.getServiceTypeList. A change reloads the
																								// page through loadServiceSummaryPage, which also
																								// sends the view type and server.
																								__tag_11.setList(UIHelper.getServiceTypeList(request));
																								__tag_11.setSize(Integer.valueOf(StringUtils.valueOf("1")));
																								__tag_11.setEvent((String) JspRuntimeUtils.convertType("onchange='return loadServiceSummaryPage()'", String.class, "event"));
																								// The filter's current service type is preselected;
																								// a null type gives a list holding null.
																								__tag_11.setCheckedValues(Collections.singletonList(filter.getServiceType()));
																								__activeTag_ = __tag_11;
																								__result_11 = __tag_11.doStartTag();
																								if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
																									__activeTag_ = null;
																									 _releaseTags(pageContext,__tag_11); 
																									return;
																								} else {
																									__activeTag_ = __tag_11.getParent();
																									weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
																									__tag_11.release();
																								} 
																							}
																							_bw.write(block45Bytes,block45);
																							// Each helper call here inserts a newrow Element
																							// between the grouped items. On a true return the
																							// page has ended, and this method returns at once.
																							if (    renderNewRowAfterServiceType( request,  response,  pageContext, __activeTag_,  __tag_10 ))
    							 return;
																							_bw.write(block45Bytes,block45);
																							{
																								Element __tag_11 = null;
																								int __result_11 = 0;
																								if (__tag_11 == null) {
																									__tag_11 = new Element();
																									weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
																								}
																								__tag_11.setPageContext(pageContext);
																								__tag_11.setParent(__tag_10);
																								__tag_11.setType((String) JspRuntimeUtils.convertType("checkbox", String.class, "type"));

																								__tag_11.setName("hasMessages");
																								// Checked state comes from the filter, so the box
																								// shows what the last search used; the same holds
																								// for the alerts, errors and offline-URIs boxes.
																								__tag_11.setChecked(filter.getHasMessages());
																								__tag_11.setText(SvcMonitorText.HAS_MESSAGES);
																								__activeTag_ = __tag_11;
																								__result_11 = __tag_11.doStartTag();
																								if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
																									__activeTag_ = null;
																									 _releaseTags(pageContext,__tag_11); 
																									return;
																								} else {
																									__activeTag_ = __tag_11.getParent();
																									weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
																									__tag_11.release();
																								} 
																							}
																							_bw.write(block45Bytes,block45);
																							if (    renderNewRowAfterMessages( request,  response,  pageContext, __activeTag_,  __tag_10 ))
    							 return;
																							_bw.write(block45Bytes,block45);
																							{
																								Element __tag_11 = null;
																								int __result_11 = 0;
																								if (__tag_11 == null) {
																									__tag_11 = new Element();
																									weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
																								}
																								__tag_11.setPageContext(pageContext);
																								__tag_11.setParent(__tag_10);
																								__tag_11.setType((String) JspRuntimeUtils.convertType("checkbox", String.class, "type"));

																								__tag_11.setName("hasAlerts");
																								__tag_11.setChecked(filter.getHasAlerts());
																								__tag_11.setText(SvcMonitorText.HAS_ALERTS);
																								__activeTag_ = __tag_11;
																								__result_11 = __tag_11.doStartTag();
																								if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
																									__activeTag_ = null;
																									 _releaseTags(pageContext,__tag_11); 
																									return;
																								} else {
																									__activeTag_ = __tag_11.getParent();
																									weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
																									__tag_11.release();
																								} 
																							}
																							_bw.write(block45Bytes,block45);
																							if (    renderNewRowAfterAlerts( request,  response,  pageContext, __activeTag_,  __tag_10 ))
    							 return;
																							_bw.write(block45Bytes,block45);
																							{
																								Element __tag_11 = null;
																								int __result_11 = 0;
																								if (__tag_11 == null) {
																									__tag_11 = new Element();
																									weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
																								}
																								__tag_11.setPageContext(pageContext);
																								__tag_11.setParent(__tag_10);
																								__tag_11.setType((String) JspRuntimeUtils.convertType("checkbox", String.class, "type"));

																								__tag_11.setName("hasErrors");
																								__tag_11.setChecked(filter.getHasErrors());
																								__tag_11.setText(SvcMonitorText.HAS_ERRORS);
																								__activeTag_ = __tag_11;
																								__result_11 = __tag_11.doStartTag();
																								if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
																									__activeTag_ = null;
																									 _releaseTags(pageContext,__tag_11); 
																									return;
																								} else {
																									__activeTag_ = __tag_11.getParent();
																									weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
																									__tag_11.release();
																								} 
																							}
																							_bw.write(block45Bytes,block45);
																							if (    renderNewRowAfterErrors( request,  response,  pageContext, __activeTag_,  __tag_10 ))
    							 return;
																							_bw.write(block45Bytes,block45);
																							// offline URIs filter is not offered for proxy services
																							if ((filter.getServiceType() == null) ||  
																								! (filter.getServiceType()).equals("ProxyService"))
																							{
																								// The test above is exact and case-sensitive. A null
																								// type, meaning none chosen, still shows the
																								// checkbox, and so does proxyservice in lower case;
																								// only ProxyService hides it.
																								_bw.write(block45Bytes,block45);
																								{
																									Element __tag_12 = null;
																									int __result_12 = 0;
																									if (__tag_12 == null) {
																										__tag_12 = new Element();
																										weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_12);
																									}
																									__tag_12.setPageContext(pageContext);
																									__tag_12.setParent(__tag_10);
																									__tag_12.setType((String) JspRuntimeUtils.convertType("checkbox", String.class, "type"));

																									__tag_12.setName("hasOfflineURIs");
																									__tag_12.setChecked(filter.getHasOfflineURIs());
																									__tag_12.setText(SvcMonitorText.HAS_OFFLINE_URIS);
																									__activeTag_ = __tag_12;
																									__result_12 = __tag_12.doStartTag();
																									if (__tag_12.doEndTag() == Tag.SKIP_PAGE) {
																										__activeTag_ = null;
																										 _releaseTags(pageContext,__tag_12); 
																										return;
																									} else {
																										__activeTag_ = __tag_12.getParent();
																										weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_12); 
																										__tag_12.release();
																									} 
																								}
																								_bw.write(block45Bytes,block45);
																							}
																							_bw.write(block29Bytes,block29);
																						} while (__tag_10.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																					} finally { 
																						if (__result_10 == BodyTag.EVAL_BODY_BUFFERED) {
																							out = pageContext.popBody();
																							_bw = (ByteWriter)out;
																						}
																					} 
																				}
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block30Bytes,block30);
																		} while (__tag_9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																	} finally { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.popBody();
																			_bw = (ByteWriter)out;
																		}
																	} 
																}
																if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
																	__activeTag_ = null;
																	 _releaseTags(pageContext,__tag_9); 
																	return;
																} else {
																	__activeTag_ = __tag_9.getParent();
																	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
																	__tag_9.release();
																} 
															}
															_bw.write(block31Bytes,block31);
															{
																// invoked by proxy    

																SimpleFormRow __tag_9 = null;
																int __result_9 = 0;
																if (__tag_9 == null) {
																	__tag_9 = new SimpleFormRow();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
																}
																__tag_9.setPageContext(pageContext);
																__tag_9.setParent(__tag_8);
																// Invoked-by row: the frname textbox and a Browse
																// button, grouped by an include Element.
																__tag_9.setName("invokedBy");
																__tag_9.setLabel(SvcMonitorText.INVOKED_BY_PROXY);
																__tag_9.setDescription(SvcMonitorText.TOOLTIP_SEARCH_INVOKED_BY_PROXY.get(request));
																__tag_9.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
																__activeTag_ = __tag_9;
																__result_9 = __tag_9.doStartTag();
																if (__result_9 != Tag.SKIP_BODY) {
																	try { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.pushBody();
																			_bw = (ByteWriter) out;
																			__tag_9.setBodyContent((BodyContent)out);   
																			__tag_9.doInitBody();
																		}
																		do {
																			_bw.write(block29Bytes,block29);
																			{
																				Element __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new Element();
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));

																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__result_10 != Tag.SKIP_BODY) {
																					try { 
																						if (__result_10 == BodyTag.EVAL_BODY_BUFFERED) {
																							out = pageContext.pushBody();
																							_bw = (ByteWriter) out;
																							__tag_10.setBodyContent((BodyContent)out);   
																							__tag_10.doInitBody();
																						}
																						do {
																							_bw.write(block45Bytes,block45);
																							{
																								Element __tag_11 = null;
																								int __result_11 = 0;
																								if (__tag_11 == null) {
																									__tag_11 = new Element();
																									weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
																								}
																								__tag_11.setPageContext(pageContext);
																								__tag_11.setParent(__tag_10);
																								__tag_11.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));

																								__tag_11.setVAlign((String) JspRuntimeUtils.convertType("bottom", String.class, "valign"));

																								__tag_11.setName("frname");
																								// Prefilled with filter.getFilterName(). The browse
																								// URL targets this same frname field and starts from
																								// the same filter name.
																								__tag_11.setValue(filter.getFilterName());
																								__tag_11.setSize(Integer.valueOf(StringUtils.valueOf("75")));
																								__activeTag_ = __tag_11;
																								__result_11 = __tag_11.doStartTag();
																								if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
																									__activeTag_ = null;
																									 _releaseTags(pageContext,__tag_11); 
																									return;
																								} else {
																									__activeTag_ = __tag_11.getParent();
																									weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
																									__tag_11.release();
																								} 
																							}
																							_bw.write(block46Bytes,block46);
																							{
																								// button
																								Element __tag_11 = null;
																								int __result_11 = 0;
																								if (__tag_11 == null) {
																									__tag_11 = new Element();
																									weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
																								}
																								__tag_11.setPageContext(pageContext);
																								__tag_11.setParent(__tag_10);
																								__tag_11.setType((String) JspRuntimeUtils.convertType("button", String.class, "type"));

																								__tag_11.setValue(Text.BROWSE);
																								// urlProxySvc, built before any output, opens the
																								// service browser with the parameter
																								// proxyService=true, aimed at the frname field of
																								// searchform.
																								__tag_11.setOnClick(urlProxySvc);
																								__activeTag_ = __tag_11;
																								__result_11 = __tag_11.doStartTag();
																								if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
																									__activeTag_ = null;
																									 _releaseTags(pageContext,__tag_11); 
																									return;
																								} else {
																									__activeTag_ = __tag_11.getParent();
																									weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
																									__tag_11.release();
																								} 
																							}
																							_bw.write(block29Bytes,block29);
																						} while (__tag_10.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																					} finally { 
																						if (__result_10 == BodyTag.EVAL_BODY_BUFFERED) {
																							out = pageContext.popBody();
																							_bw = (ByteWriter)out;
																						}
																					} 
																				}
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block30Bytes,block30);
																		} while (__tag_9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																	} finally { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.popBody();
																			_bw = (ByteWriter)out;
																		}
																	} 
																}
																if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
																	__activeTag_ = null;
																	 _releaseTags(pageContext,__tag_9); 
																	return;
																} else {
																	__activeTag_ = __tag_9.getParent();
																	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
																	__tag_9.release();
																} 
															}
															// block47 closes the collapsible section, and the
															// FormTable body ends here.
															_bw.write(block47Bytes,block47);
														} while (__tag_8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
													} finally { 
														if (__result_8 == BodyTag.EVAL_BODY_BUFFERED) {
															out = pageContext.popBody();
															_bw = (ByteWriter)out;
														}
													} 
												}
												if (__tag_8.doEndTag() == Tag.SKIP_PAGE) {
													__activeTag_ = null;
													 _releaseTags(pageContext,__tag_8); 
													return;
												} else {
													__activeTag_ = __tag_8.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_8); 
													__tag_8.release();
												} 
											}
											_bw.write(block48Bytes,block48);
											// A new row between the form table and the command
											// buttons, run through the helper; a true return ends
											// the method.
											if (    renderNewRowBeforeButtons( request,  response,  pageContext, __activeTag_,  __tag_7 ))
    							return;
											_bw.write(block49Bytes,block49);
											{

												//button row panel

												Element __tag_8 = null;
												int __result_8 = 0;
												if (__tag_8 == null) {
													__tag_8 = new Element();
													weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_8);
												}
												__tag_8.setPageContext(pageContext);
												__tag_8.setParent(__tag_7);
												__tag_8.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));

												// The class prepared earlier styles the cell that
												// holds the buttons.
												__tag_8.setTdClass(tdClassForButtonRow);

												__activeTag_ = __tag_8;
												__result_8 = __tag_8.doStartTag();
												if (__result_8 != Tag.SKIP_BODY) {
													try { 
														if (__result_8 == BodyTag.EVAL_BODY_BUFFERED) {
															out = pageContext.pushBody();
															_bw = (ByteWriter) out;
															__tag_8.setBodyContent((BodyContent)out);   
															__tag_8.doInitBody();
														}
														do {
															_bw.write(block30Bytes,block30);
															{
																//put search, view all buttons

																Element __tag_9 = null;
																int __result_9 = 0;
																if (__tag_9 == null) {
																	__tag_9 = new Element();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
																}
																__tag_9.setPageContext(pageContext);
																__tag_9.setParent(__tag_8);
																__tag_9.setType((String) JspRuntimeUtils.convertType("submit", String.class, "type"));

																// A submit button named search with the localized
																// Search text; it posts searchform to the form's
																// action.
																__tag_9.setName("search");
																__tag_9.setValue(Text.SEARCH);
																__tag_9.setClass((String) JspRuntimeUtils.convertType("buttonSmall", String.class, "class"));

																__activeTag_ = __tag_9;
																__result_9 = __tag_9.doStartTag();
																if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
																	__activeTag_ = null;
																	 _releaseTags(pageContext,__tag_9); 
																	return;
																} else {
																	__activeTag_ = __tag_9.getParent();
																	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
																	__tag_9.release();
																} 
															}
															_bw.write(block31Bytes,block31);
															{
																//separator                             

																Element __tag_9 = null;
																int __result_9 = 0;
																if (__tag_9 == null) {
																	__tag_9 = new Element();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
																}
																__tag_9.setPageContext(pageContext);
																__tag_9.setParent(__tag_8);
																// Separator icon between the Search and View All
																// buttons.
																__tag_9.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));

																__tag_9.setIcon(Icon.ICON_WIZ_SEP);
																__activeTag_ = __tag_9;
																__result_9 = __tag_9.doStartTag();
																if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
																	__activeTag_ = null;
																	 _releaseTags(pageContext,__tag_9); 
																	return;
																} else {
																	__activeTag_ = __tag_9.getParent();
																	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
																	__tag_9.release();
																} 
															}
															_bw.write(block31Bytes,block31);
															{
																// View All

																Element __tag_9 = null;
																int __result_9 = 0;
																if (__tag_9 == null) {
																	__tag_9 = new Element();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
																}
																__tag_9.setPageContext(pageContext);
																__tag_9.setParent(__tag_8);
																__tag_9.setType((String) JspRuntimeUtils.convertType("button", String.class, "type"));

																// View All is a plain button whose onClick runs
																// doSubmitViewAll. That function adds the view type
																// and the srviewall marker to the action before
																// submitting.
																__tag_9.setName("srviewall");
																__tag_9.setValue(Text.VIEW_ALL);
																__tag_9.setOnClick(JspRuntimeUtils.convertType("javascript:doSubmitViewAll()", Object.class, "onClick"));
																__tag_9.setClass((String) JspRuntimeUtils.convertType("buttonSmall", String.class, "class"));

																__activeTag_ = __tag_9;
																__result_9 = __tag_9.doStartTag();
																if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
																	__activeTag_ = null;
																	 _releaseTags(pageContext,__tag_9); 
																	return;
																} else {
																	__activeTag_ = __tag_9.getParent();
																	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
																	__tag_9.release();
																} 
															}
															_bw.write(block50Bytes,block50);
														} while (__tag_8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
													} finally { 
														if (__result_8 == BodyTag.EVAL_BODY_BUFFERED) {
															out = pageContext.popBody();
															_bw = (ByteWriter)out;
														}
													} 
												}
												if (__tag_8.doEndTag() == Tag.SKIP_PAGE) {
													__activeTag_ = null;
													 _releaseTags(pageContext,__tag_8); 
													return;
												} else {
													__activeTag_ = __tag_8.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_8); 
													__tag_8.release();
												} 
											}
											_bw.write(block48Bytes,block48);
											// A 99%-wide new row ahead of the statistics table
											// panel.
											if (    renderWideNewRow( request,  response,  pageContext, __activeTag_,  __tag_7 ))
    							return;
											_bw.write(block48Bytes,block48);
											{
												// draw service table panel                                                          

												Element __tag_8 = null;
												int __result_8 = 0;
												if (__tag_8 == null) {
													__tag_8 = new Element();
													weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_8);
												}
												__tag_8.setPageContext(pageContext);
												__tag_8.setParent(__tag_7);
												// The includetable Element with class canvas2 holds
												// the table of services at full width.
												__tag_8.setType((String) JspRuntimeUtils.convertType("includetable", String.class, "type"));

												__tag_8.setClass((String) JspRuntimeUtils.convertType("canvas2", String.class, "class"));

												__tag_8.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));

												__activeTag_ = __tag_8;
												__result_8 = __tag_8.doStartTag();
												if (__result_8 != Tag.SKIP_BODY) {
													try { 
														if (__result_8 == BodyTag.EVAL_BODY_BUFFERED) {
															out = pageContext.pushBody();
															_bw = (ByteWriter) out;
															__tag_8.setBodyContent((BodyContent)out);   
															__tag_8.doInitBody();
														}
														do {
															_bw.write(block51Bytes,block51);
															{
																SimpleTableTag __tag_9 = null;
																int __result_9 = 0;
																if (__tag_9 == null) {
																	__tag_9 = new SimpleTableTag();
																	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
																}
																__tag_9.setPageContext(pageContext);
																__tag_9.setParent(__tag_8);
																// Same tableId that chose maxrows, so the table and
																// its rows-per-page value refer to one id.
																__tag_9.setId(tableId);

																__tag_9.setCollection(services);

																__tag_9.setMaxRows(maxrows);

																// Preferences are enabled, the table is tied to
																// searchform, and paging or sorting goes through the
																// SERVICE_SUMAMRY_PAGE_OR_SORT action. The columns
																// below carry preference values of required, show or
																// hide.
																__tag_9.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
																__tag_9.setFormName("searchform");
																__tag_9.setSortLink(Actions.SERVICE_SUMAMRY_PAGE_OR_SORT);
																__tag_9.setNullOrEmptyString(Text.NO_DATA_SERVICE.get(request));
																__activeTag_ = __tag_9;
																__result_9 = __tag_9.doStartTag();
																if (__result_9 != Tag.SKIP_BODY) {
																	try { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.pushBody();
																			_bw = (ByteWriter) out;
																			__tag_9.setBodyContent((BodyContent)out);   
																			__tag_9.doInitBody();
																		}
																		do {
																			_bw.write(block52Bytes,block52);
																			{
																				// service name column

																				SimpleColumnTag __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new SimpleColumnTag(); 
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				// The name and path columns are required and render
																				// through delegates. The service type column has no
																				// delegate and names a getter instead.
																				__tag_10.setAttribute((String) JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
																				__tag_10.setWidth((String) JspRuntimeUtils.convertType("20%", String.class, "width"));
																				__tag_10.setDelegate(nameDlg);
																				__tag_10.setPreference((String) JspRuntimeUtils.convertType("required", String.class, "preference"));
																				__tag_10.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block52Bytes,block52);
																			{
																				// path name column

																				SimpleColumnTag __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new SimpleColumnTag(); 
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setAttribute((String) JspRuntimeUtils.convertType("pathColumn", String.class, "attribute"));
																				__tag_10.setWidth((String) JspRuntimeUtils.convertType("20%", String.class, "width"));
																				__tag_10.setDelegate(pathDlg);
																				__tag_10.setPreference((String) JspRuntimeUtils.convertType("required", String.class, "preference"));
																				__tag_10.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block52Bytes,block52);
																			{
																				// service resource type column            

																				SimpleColumnTag __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new SimpleColumnTag(); 
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setAttribute((String) JspRuntimeUtils.convertType("resTypeColumn", String.class, "attribute"));
																				__tag_10.setHeader(SvcMonitorText.HEADER_SERVICE_TYPE.get(request));
																				__tag_10.setWidth((String) JspRuntimeUtils.convertType("10%", String.class, "width"));
																				// Reads each row with getServiceType. Its header
																				// text is set here directly, while delegate columns
																				// set none.
																				__tag_10.setGetter((String) JspRuntimeUtils.convertType("getServiceType", String.class, "getter"));
																				__tag_10.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
																				__tag_10.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block53Bytes,block53);
																			// add interval column if viewing interval statistics
																			if (! viewType.equalsIgnoreCase("agg_view"))
																			{
																				// Written only when the view is not agg_view.
																				// Combined with the agg_view test before the action
																				// column, exactly one of these two optional columns
																				// appears for any viewType.
																				_bw.write(block54Bytes,block54);
																				{

																					SimpleColumnTag __tag_11 = null;
																					int __result_11 = 0;
																					if (__tag_11 == null) {
																						__tag_11 = new SimpleColumnTag(); 
																						weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
																					}
																					__tag_11.setPageContext(pageContext);
																					__tag_11.setParent(__tag_9);
																					__tag_11.setAttribute((String) JspRuntimeUtils.convertType("intervalColumn", String.class, "attribute"));
																					__tag_11.setWidth((String) JspRuntimeUtils.convertType("10%", String.class, "width"));
																					__tag_11.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
																					// intervalDlg was built with viewType as well as the
																					// row count.
																					__tag_11.setDelegate(intervalDlg);
																					__tag_11.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
																					__tag_11.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
																					__activeTag_ = __tag_11;
																					__result_11 = __tag_11.doStartTag();
																					if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
																						__activeTag_ = null;
																						 _releaseTags(pageContext,__tag_11); 
																						return;
																					} else {
																						__activeTag_ = __tag_11.getParent();
																						weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
																						__tag_11.release();
																					} 
																				}
																				_bw.write(block54Bytes,block54);
																			}
																			_bw.write(block52Bytes,block52);
																			{
																				//average exec time column

																				SimpleColumnTag __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new SimpleColumnTag(); 
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setAttribute((String) JspRuntimeUtils.convertType("avgExecColumn", String.class, "attribute"));
																				__tag_10.setWidth((String) JspRuntimeUtils.convertType("7%", String.class, "width"));
																				__tag_10.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
																				__tag_10.setDelegate(avgExcDlg);
																				__tag_10.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
																				__tag_10.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block52Bytes,block52);
																			{
																				// messages column      

																				SimpleColumnTag __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new SimpleColumnTag(); 
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setAttribute((String) JspRuntimeUtils.convertType("msgsColumn", String.class, "attribute"));
																				__tag_10.setWidth((String) JspRuntimeUtils.convertType("7%", String.class, "width"));
																				__tag_10.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
																				__tag_10.setDelegate(msgsDlg);
																				__tag_10.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
																				__tag_10.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block52Bytes,block52);
																			{
																				// errors column     

																				SimpleColumnTag __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new SimpleColumnTag(); 
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setAttribute((String) JspRuntimeUtils.convertType("errorsColumn", String.class, "attribute"));
																				__tag_10.setWidth((String) JspRuntimeUtils.convertType("7%", String.class, "width"));
																				__tag_10.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
																				__tag_10.setDelegate(errorsDlg);
																				__tag_10.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
																				__tag_10.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block52Bytes,block52);
																			{
																				// alerts column

																				SimpleColumnTag __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new SimpleColumnTag(); 
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setAttribute((String) JspRuntimeUtils.convertType("alertsColumn", String.class, "attribute"));
																				__tag_10.setWidth((String) JspRuntimeUtils.convertType("6%", String.class, "width"));
																				__tag_10.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
																				__tag_10.setDelegate(alertsDlg);
																				// The alerts column is the only one given preference
																				// hide; every other column here is required or show.
																				__tag_10.setPreference((String) JspRuntimeUtils.convertType("hide", String.class, "preference"));
																				__tag_10.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block52Bytes,block52);
																			{
																				// SLA alerts column

																				SimpleColumnTag __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new SimpleColumnTag(); 
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setAttribute((String) JspRuntimeUtils.convertType("slaAlertsColumn", String.class, "attribute"));
																				__tag_10.setWidth((String) JspRuntimeUtils.convertType("6%", String.class, "width"));
																				__tag_10.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
																				__tag_10.setDelegate(slaAlertsDlg);
																				__tag_10.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
																				__tag_10.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block52Bytes,block52);
																			{
																				// pipeline alerts column

																				SimpleColumnTag __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new SimpleColumnTag(); 
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setAttribute((String) JspRuntimeUtils.convertType("pipelineAlertsColumn", String.class, "attribute"));
																				__tag_10.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
																				__tag_10.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
																				__tag_10.setDelegate(pipelineAlertsDlg);
																				__tag_10.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
																				__tag_10.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block52Bytes,block52);
																			{
																				//Endpoint Status 

																				SimpleColumnTag __tag_10 = null;
																				int __result_10 = 0;
																				if (__tag_10 == null) {
																					__tag_10 = new SimpleColumnTag(); 
																					weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_10);
																				}
																				__tag_10.setPageContext(pageContext);
																				__tag_10.setParent(__tag_9);
																				__tag_10.setAttribute((String) JspRuntimeUtils.convertType("endpointStatusColumn", String.class, "attribute"));
																				__tag_10.setWidth((String) JspRuntimeUtils.convertType("8%", String.class, "width"));
																				__tag_10.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
																				__tag_10.setDelegate(endpointStatusDlg);
																				__tag_10.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
																				__tag_10.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
																				__activeTag_ = __tag_10;
																				__result_10 = __tag_10.doStartTag();
																				if (__tag_10.doEndTag() == Tag.SKIP_PAGE) {
																					__activeTag_ = null;
																					 _releaseTags(pageContext,__tag_10); 
																					return;
																				} else {
																					__activeTag_ = __tag_10.getParent();
																					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_10); 
																					__tag_10.release();
																				} 
																			}
																			_bw.write(block52Bytes,block52);
																			// The same agg_view test that adds the reset-all
																			// header link. This column sets no sorting, unlike
																			// the others, and uses actionDlg, whose per-row
																			// confirmation is onClickHandler.
																			if (viewType.equalsIgnoreCase("agg_view"))
																				{
																				// action column, not shown in case of interval view
																				_bw.write(block45Bytes,block45);
																				{

																					// actions column

																					SimpleColumnTag __tag_11 = null;
																					int __result_11 = 0;
																					if (__tag_11 == null) {
																						__tag_11 = new SimpleColumnTag(); 
																						weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
																					}
																					__tag_11.setPageContext(pageContext);
																					__tag_11.setParent(__tag_9);
																					__tag_11.setAttribute((String) JspRuntimeUtils.convertType("action", String.class, "attribute"));
																					__tag_11.setWidth((String) JspRuntimeUtils.convertType("2%", String.class, "width"));
																					__tag_11.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
																					__tag_11.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
																					__tag_11.setDelegate(actionDlg);
																					__activeTag_ = __tag_11;
																					__result_11 = __tag_11.doStartTag();
																					if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
																						__activeTag_ = null;
																						 _releaseTags(pageContext,__tag_11); 
																						return;
																					} else {
																						__activeTag_ = __tag_11.getParent();
																						weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
																						__tag_11.release();
																					} 
																				}
																				_bw.write(block55Bytes,block55);
																			}
																			_bw.write(block56Bytes,block56);
																		} while (__tag_9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																	} finally { 
																		if (__result_9 == BodyTag.EVAL_BODY_BUFFERED) {
																			out = pageContext.popBody();
																			_bw = (ByteWriter)out;
																		}
																	} 
																}
																if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
																	__activeTag_ = null;
																	 _releaseTags(pageContext,__tag_9); 
																	return;
																} else {
																	__activeTag_ = __tag_9.getParent();
																	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
																	__tag_9.release();
																} 
															}
															_bw.write(block48Bytes,block48);
														} while (__tag_8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
													} finally { 
														if (__result_8 == BodyTag.EVAL_BODY_BUFFERED) {
															out = pageContext.popBody();
															_bw = (ByteWriter)out;
														}
													} 
												}
												if (__tag_8.doEndTag() == Tag.SKIP_PAGE) {
													__activeTag_ = null;
													 _releaseTags(pageContext,__tag_8); 
													return;
												} else {
													__activeTag_ = __tag_8.getParent();
													weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_8); 
													__tag_8.release();
												} 
											}
											_bw.write(block26Bytes,block26);
										} while (__tag_7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									} finally { 
										if (__result_7 == BodyTag.EVAL_BODY_BUFFERED) {
											out = pageContext.popBody();
											_bw = (ByteWriter)out;
										}
									} 
								}
								if (__tag_7.doEndTag() == Tag.SKIP_PAGE) {
									__activeTag_ = null;
									 _releaseTags(pageContext,__tag_7); 
									return;
								} else {
									__activeTag_ = __tag_7.getParent();
									weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_7); 
									__tag_7.release();
								} 
							}
							// The closing script is written inside the task header body, after the
							// form. So the section row and toggle image it names are already in
							// the document when the browser runs it. It applies expanded to the
							// panel's visibility and image, and passes both tooltip texts.
							_bw.write(block57Bytes,block57);
							out.print(String.valueOf("ServiceHealth_AdvancedFilters"));
							_bw.write(block58Bytes,block58);
							out.print(String.valueOf(expanded));
							_bw.write(block59Bytes,block59);
							out.print(String.valueOf("ServiceHealth_AdvancedFilters"));
							_bw.write(block58Bytes,block58);
							out.print(String.valueOf(expanded));
							_bw.write(block60Bytes,block60);
							out.print(String.valueOf("ServiceHealth_AdvancedFilters"));
							_bw.write(block61Bytes,block61);
							out.print(String.valueOf(Text.EXPAND_FILTER.get(request)));
							_bw.write(block61Bytes,block61);
							out.print(String.valueOf(Text.CLOSE_FILTER.get(request)));
							_bw.write(block62Bytes,block62);
						} while (__tag_5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					} finally { 
						// The finally block pops a buffered header body even if the body throws,
						// so out and _bw go back to the enclosing writer together. Each nested tag
						// above ends the same way.
						if (__result_5 == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.popBody();
							_bw = (ByteWriter)out;
						}
					} 
				}
				// SKIP_PAGE from the task header returns before the page end tag is written.
				if (__tag_5.doEndTag() == Tag.SKIP_PAGE) {
					__activeTag_ = null;
					 _releaseTags(pageContext,__tag_5); 
					return;
				} else {
					__activeTag_ = __tag_5.getParent();
					weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_5); 
					__tag_5.release();
				} 
			}
			// The page end is run through renderPageEnd as a top-level tag. A true return means it
			// ended the page, and nothing more is written.
			_bw.write(block3Bytes,block3);
			if (    renderPageEnd( request,  response,  pageContext, __activeTag_,  null ))
    							return;
			_bw.write(block3Bytes,block3);
                } catch (Throwable $t) {
				// A SkipPageException is caught without popping or error handling, which ends the
				// page quietly. Any other Throwable pops body writers back to the page writer,
				// releases the tag chain from __activeTag_, and hands the error to
				// handlePageException.
				if (!($t instanceof javax.servlet.jsp.SkipPageException)){
					// The loop stops at initOut, so only bodies pushed during this request are
					// popped.
					while (out != null && out != initOut) {
						out = pageContext.popBody();
					}
					 // __activeTag_ names the last tag set in this method. A tag opened inside a
					 // helper is not in it, because each helper changes only its own copy of the
					 // parameter.
					 _releaseTags(pageContext,__activeTag_); 
					pageContext.handlePageException($t);
				}
                }
              }
	/**
	 * draws the search icon in the form table
	 */
	private boolean renderSearchIcon(ServletRequest request, ServletResponse response, PageContext pageContext,
		JspTag __activeTag_, FormTable __tag_8) throws Throwable {
		JspWriter out = pageContext.getOut();
		ByteWriter _bw = (ByteWriter)out;

		{

			Element __tag_9 = null;
			int __result_9 = 0;
			if (__tag_9 == null) {
				__tag_9 = new Element();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
			}
			__tag_9.setPageContext(pageContext);
			// The icon Element is parented to the caller's FormTable so it renders within that
			// table. icon_search is passed as an Object through convertType.
			__tag_9.setParent(__tag_8);
			__tag_9.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));

			__tag_9.setIcon(JspRuntimeUtils.convertType("icon_search", Object.class, "icon"));
			__tag_9.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));

			__activeTag_ = __tag_9;
			__result_9 = __tag_9.doStartTag();
			if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
				__activeTag_ = null;
				 _releaseTags(pageContext,__tag_9); 
				// true tells the caller the page is over and the chain from this tag upward has
				// been released; false lets rendering continue.
				return true;
			} else {
				// __activeTag_ is a parameter here, so resetting it changes nothing in the caller.
				__activeTag_ = __tag_9.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
				__tag_9.release();
			} 
		}
		return false;
		}

	/**
	 * renders a new row after the service type menu
	 */
	private boolean renderNewRowAfterServiceType(ServletRequest request, ServletResponse response, PageContext pageContext,
		JspTag __activeTag_, Element __tag_10) throws Throwable {
		JspWriter out = pageContext.getOut();
		ByteWriter _bw = (ByteWriter)out;

		{
			Element __tag_11 = null;
			int __result_11 = 0;
			if (__tag_11 == null) {
				__tag_11 = new Element();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
			}
			__tag_11.setPageContext(pageContext);
			// The newrow Element is parented to the include Element of the service type row, which
			// breaks the grouped items after the type menu.
			__tag_11.setParent(__tag_10);
			__tag_11.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

			__activeTag_ = __tag_11;
			__result_11 = __tag_11.doStartTag();
			if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
				__activeTag_ = null;
				 _releaseTags(pageContext,__tag_11); 
				// Same contract as the other helpers: true means the page ended and the caller
				// must return.
				return true;
			} else {
				__activeTag_ = __tag_11.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
				__tag_11.release();
			} 
		}
		return false;
		}

	/**
	 * renders a new row after the messages checkbox
	 */
	private boolean renderNewRowAfterMessages(ServletRequest request, ServletResponse response, PageContext pageContext,
		JspTag __activeTag_, Element __tag_10) throws Throwable {
		JspWriter out = pageContext.getOut();
		ByteWriter _bw = (ByteWriter)out;

		{
			Element __tag_11 = null;
			int __result_11 = 0;
			if (__tag_11 == null) {
				__tag_11 = new Element();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
			}
			__tag_11.setPageContext(pageContext);
			// The break after the has-messages checkbox, parented to the same include Element as
			// its siblings.
			__tag_11.setParent(__tag_10);
			__tag_11.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

			__activeTag_ = __tag_11;
			__result_11 = __tag_11.doStartTag();
			if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
				__activeTag_ = null;
				 _releaseTags(pageContext,__tag_11); 
				return true;
			} else {
				__activeTag_ = __tag_11.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
				__tag_11.release();
			} 
		}
		return false;
		}

	/**
	 * renders a new row after the alerts checkbox
	 */
	private boolean renderNewRowAfterAlerts(ServletRequest request, ServletResponse response, PageContext pageContext,
		JspTag __activeTag_, Element __tag_10) throws Throwable {
		JspWriter out = pageContext.getOut();
		ByteWriter _bw = (ByteWriter)out;

		{
			Element __tag_11 = null;
			int __result_11 = 0;
			if (__tag_11 == null) {
				__tag_11 = new Element();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
			}
			__tag_11.setPageContext(pageContext);
			// The break after the has-alerts checkbox, again under the shared include Element.
			__tag_11.setParent(__tag_10);
			__tag_11.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

			__activeTag_ = __tag_11;
			__result_11 = __tag_11.doStartTag();
			if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
				__activeTag_ = null;
				 _releaseTags(pageContext,__tag_11); 
				return true;
			} else {
				__activeTag_ = __tag_11.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
				__tag_11.release();
			} 
		}
		return false;
		}

	/**
	 * renders a new row after the errors checkbox
	 */
	private boolean renderNewRowAfterErrors(ServletRequest request, ServletResponse response, PageContext pageContext,
		JspTag __activeTag_, Element __tag_10) throws Throwable {
		JspWriter out = pageContext.getOut();
		ByteWriter _bw = (ByteWriter)out;

		{
			Element __tag_11 = null;
			int __result_11 = 0;
			if (__tag_11 == null) {
				__tag_11 = new Element();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_11);
			}
			__tag_11.setPageContext(pageContext);
			// The break after the has-errors checkbox, which precedes the optional offline-URIs
			// checkbox.
			__tag_11.setParent(__tag_10);
			__tag_11.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

			__activeTag_ = __tag_11;
			__result_11 = __tag_11.doStartTag();
			if (__tag_11.doEndTag() == Tag.SKIP_PAGE) {
				__activeTag_ = null;
				 _releaseTags(pageContext,__tag_11); 
				return true;
			} else {
				__activeTag_ = __tag_11.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_11); 
				__tag_11.release();
			} 
		}
		return false;
		}

	/**
	 * renders a new row before the command buttons
	 */
	private boolean renderNewRowBeforeButtons(ServletRequest request, ServletResponse response, PageContext pageContext,
		JspTag __activeTag_, SimpleFormTag __tag_7) throws Throwable {
		JspWriter out = pageContext.getOut();
		ByteWriter _bw = (ByteWriter)out;

		{
			Element __tag_8 = null;
			int __result_8 = 0;
			if (__tag_8 == null) {
				__tag_8 = new Element();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_8);
			}
			__tag_8.setPageContext(pageContext);
			// Parented to the form tag rather than the FormTable, because the FormTable has
			// already ended when this row is written.
			__tag_8.setParent(__tag_7);
			__tag_8.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

			__activeTag_ = __tag_8;
			__result_8 = __tag_8.doStartTag();
			if (__tag_8.doEndTag() == Tag.SKIP_PAGE) {
				__activeTag_ = null;
				 _releaseTags(pageContext,__tag_8); 
				return true;
			} else {
				__activeTag_ = __tag_8.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_8); 
				__tag_8.release();
			} 
		}
		return false;
		}

	/**
	 * renders a 99% wide new row before the service table
	 */
	private boolean renderWideNewRow(ServletRequest request, ServletResponse response, PageContext pageContext,
		JspTag __activeTag_, SimpleFormTag __tag_7) throws Throwable {
		JspWriter out = pageContext.getOut();
		ByteWriter _bw = (ByteWriter)out;

		{
			Element __tag_8 = null;
			int __result_8 = 0;
			if (__tag_8 == null) {
				__tag_8 = new Element();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_8);
			}
			__tag_8.setPageContext(pageContext);
			__tag_8.setParent(__tag_7);
			__tag_8.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

			// The width is the one attribute that sets this new row apart from
			// renderNewRowBeforeButtons.
			__tag_8.setWidth((String) JspRuntimeUtils.convertType("99%", String.class, "width"));

			__activeTag_ = __tag_8;
			__result_8 = __tag_8.doStartTag();
			if (__tag_8.doEndTag() == Tag.SKIP_PAGE) {
				__activeTag_ = null;
				 _releaseTags(pageContext,__tag_8); 
				return true;
			} else {
				__activeTag_ = __tag_8.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_8); 
				__tag_8.release();
			} 
		}
		return false;
		}

	/**
	 * renders the page end tag
	 */
	private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext,
		JspTag __activeTag_, JspTag __tag_7) throws Throwable {
		JspWriter out = pageContext.getOut();
		ByteWriter _bw = (ByteWriter)out;

		{
			PageEnd __tag_9 = null;
			int __result_9 = 0;
			if (__tag_9 == null) {
				__tag_9 = new PageEnd();
				weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag_9);
			}
			__tag_9.setPageContext(pageContext);
			// PageEnd gets a null parent, matching PageStart, because it runs after the task
			// header has been released.
			__tag_9.setParent(null);

			__activeTag_ = __tag_9;
			__result_9 = __tag_9.doStartTag();
			if (__tag_9.doEndTag() == Tag.SKIP_PAGE) {
				__activeTag_ = null;
				 _releaseTags(pageContext,__tag_9); 
				// true here means the page end tag itself asked to skip the page; _jspService then
				// returns without the final newline fragment.
				return true;
			} else {
				__activeTag_ = __tag_9.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag_9); 
				__tag_9.release();
			} 
		}		
		return false;
		}
	}
