/*
 * Serves the smart-search services page. Each request writes a search form and an unload-warning
 * script, then a second form. When the session filter carries a search type, that second form also
 * holds a table of matching services, with per-service setting checkboxes and Update and Reset
 * buttons. Static page text is held in String constants, each paired with its UTF-8 bytes built
 * once during class initialization, and _jspService streams these pieces between printed names,
 * URLs and custom tags. After each tag, __activeTag names the innermost tag still open so the
 * catch block can release that chain. The search type read from the session filter picks the page
 * id, titles and visible table columns.
 */
package jsp_servlet._jsp._smartsearch;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.flow.FlowConsoleMsgsText;
import com.bea.alsb.console.resources.flow.FlowUIConstants;
import com.bea.alsb.console.resources.flow.FlowUIHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.smartsearch.Actions;
import com.bea.alsb.console.smartsearch.ServiceOperationsInfo;
import com.bea.alsb.console.smartsearch.SmartSearchFilter;
import com.bea.alsb.console.smartsearch.SmartSearchHelper;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.smartsearch.SmartSearchUIHelper;
import com.bea.alsb.console.smartsearch.forms.SmartSearchSummaryForm;
import com.bea.alsb.console.taglibs.smartsearch.SmartSearchTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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

/**
 * Implements StaleIndicator so the container can ask _isStale whether the page sources changed.
 * The class declares no instance fields; everything request-specific lives in local variables of
 * _jspService and writePageEnd.
 */
public final class __viewservices extends JspBase implements StaleIndicator {
	/**
	 * Walks from the given tag up through its ancestors. For each one it runs the injection
	 * helper's pre-destroy step, and it calls release only on classic Tag handlers, because a
	 * SimpleTag has no release method. A null start does nothing, which is the case when the code
	 * has already cleared __activeTag before an exception reaches the catch block.
	 */
	private static void releaseTags(PageContext pageContext, JspTag t) {
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext,t);
			if (t instanceof Tag) {
				Tag tagToRelease = (Tag)t;
				// The parent is read before release is called, because release may reset the
				// handler's state, parent included, and the walk would then stop early at this
				// tag.
				t = ((Tag)t).getParent();
				try {
					// An exception from one handler's release is swallowed, so the remaining
					// ancestors still get their pre-destroy and release calls.
					tagToRelease.release();
				} catch (Exception e) {;}
			} else {
				// Any JspTag that is not a classic Tag is treated as a SimpleTag here, so the same
				// loop climbs chains that mix both kinds of handler.
				t = ((SimpleTag)t).getParent();
			}
		}
	}
	
	/**
	 * Answers the container's staleness query by passing the servlet context, cast to
	 * StaleChecker, to the static check. It therefore needs a context that implements that
	 * interface.
	 */
	public boolean _isStale() {
		boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
		return _stale;
	}

	/**
	 * Returns true as soon as the checker reports any one of the three sources stale. It checks
	 * the page first and then its two included fragments, and returns false only when all three
	 * pass. Each call passes the same recorded timestamp, release string and time zone. An
	 * included file that is not listed here is not covered by this check.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		 if (checker.isResourceStale("/jsp/smartsearch/ViewServices.jsp",1354205244000l,"10.3.6.0","PST8PDT")) {
		 	return true;
		 } else if (checker.isResourceStale("/jsp/smartsearch/SmartSearch.inc",1354205244000l,"10.3.6.0","PST8PDT")) {
		 	return true;
		 } else if (checker.isResourceStale("/jsp/smartsearch/ResourceChangeWarning.inc",1354205244000l,"10.3.6.0","PST8PDT")) {
		 	return true;
		}
		return false;
	}
	/**
	 * Starts true and is set to false by getBytes if UTF-8 encoding fails. It is declared before
	 * every byte-array field, so its own initializer runs first and cannot overwrite a false
	 * recorded while those fields are built.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Encoding used for every template byte array, also announced to the writer in _jspService.
	 * The intern call means this is not a compile-time constant, so it must be declared above the
	 * byte-array fields to be assigned before the first getBytes call during class initialization.
	 */
	private static final String originalEncoding = "UTF-8".intern();
	/**
	 * Each _wl_blockN string holds one stretch of literal page text, and the _wl_blockNBytes field
	 * after it holds those characters encoded once. _jspService passes both forms of a block to
	 * the writer on each write.
	 */
	private static final String _wl_block0 ="\n\n";
	
	/**
	 * Encodes a template block in the page encoding.
	 *
	 * @param block - the String we getBytes(...) on.
	 */
	private static byte[] getBytes(String block) {
		// Encodes with the page encoding. If that encoding is unsupported, it records the failure
		// in encodedBytesOk instead of throwing, so class initialization still completes.
		try {
			return block.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException e) {
		  //JSP declared page encoding not supported.
			encodedBytesOk = false;
		}
	// Reached only after the encoding failed, so a byte-array field built here is null. The
	// failure flag reaches the writer through setInitCharacterEncoding in _jspService.
	return null;
	}
	
	private static final byte[] _wl_block0Bytes = getBytes(_wl_block0);
	
	/**
	 * A single newline, written many times around directives and scriptlets. Each write adds only
	 * whitespace to the output.
	 */
	private static final String _wl_block1 ="\n";
	private static final byte[] _wl_block1Bytes = getBytes(_wl_block1);
	
	
	/**
	 * Opens a script whose function updateServiceHeaderCheckBoxes aligns each column's header
	 * checkbox with that column's row checkboxes in the update form. The form name is spliced in
	 * right after this text, so the block ends in the middle of a JavaScript expression.
	 */
	private static final String _wl_block2 ="\n\n<script language=\"javascript\">\n\n    function updateServiceHeaderCheckBoxes() {\n        var f = document.forms['";
	private static final byte[] _wl_block2Bytes = getBytes(_wl_block2);
	
	/**
	 * Row checkbox names written between these blocks go through Utils.rewriteName, while header
	 * names are printed unchanged. The script finds row checkboxes with getElementsByName and
	 * keeps the first match, and it finds headers through form.elements by their plain name.
	 */
	private static final String _wl_block3 ="'];\n        //service state\n        var svcStateCB = document.getElementsByName('";
	private static final byte[] _wl_block3Bytes = getBytes(_wl_block3);
	
	private static final String _wl_block4 ="')[0];\n        var svcStateHeaderCB = f.elements['";
	private static final byte[] _wl_block4Bytes = getBytes(_wl_block4);
	
	/**
	 * updateAllCheckBox receives the row checkbox, the form and the header name, and its result
	 * becomes the header's defaultChecked. The whole step is skipped when either element is
	 * missing, for example when no row renders that checkbox.
	 */
	private static final String _wl_block5 ="'];\n        if(svcStateCB != null && svcStateHeaderCB != null){\n            var checkedFlag = updateAllCheckBox(svcStateCB, f, '";
	private static final byte[] _wl_block5Bytes = getBytes(_wl_block5);
	
	private static final String _wl_block6 ="');\n            svcStateHeaderCB.defaultChecked = checkedFlag;\n        }\n        //service monitoring\n        var svcMonitoringCB = document.getElementsByName('";
	private static final byte[] _wl_block6Bytes = getBytes(_wl_block6);
	
	private static final String _wl_block7 ="')[0];\n        var svcMonitoringHeaderCB = f.elements['";
	private static final byte[] _wl_block7Bytes = getBytes(_wl_block7);
	
	private static final String _wl_block8 ="'];\n        if (svcMonitoringCB != null && svcMonitoringHeaderCB != null) {\n            var checkedFlag = updateAllCheckBox(svcMonitoringCB, f, '";
	private static final byte[] _wl_block8Bytes = getBytes(_wl_block8);
	
	/**
	 * The SLA alerting section of the script looks up the svcAlerting checkbox names printed at
	 * the matching step in _jspService.
	 */
	private static final String _wl_block9 ="');\n            svcMonitoringHeaderCB.defaultChecked = checkedFlag;\n        }\n\n        //sla alerting\n        var svcSLAAlertingCB = document.getElementsByName('";
	private static final byte[] _wl_block9Bytes = getBytes(_wl_block9);
	
	private static final String _wl_block10 ="')[0];\n        var svcSLAAlertingHeaderCB = f.elements['";
	private static final byte[] _wl_block10Bytes = getBytes(_wl_block10);
	
	private static final String _wl_block11 ="'];\n        if (svcSLAAlertingCB != null && svcSLAAlertingHeaderCB != null) {\n            var checkedFlag = updateAllCheckBox(svcSLAAlertingCB, f, '";
	private static final byte[] _wl_block11Bytes = getBytes(_wl_block11);
	
	private static final String _wl_block12 ="');\n            svcSLAAlertingHeaderCB.defaultChecked = checkedFlag;\n        }\n\n        //pipeline alerting\n        var svcPipelineAlertingCB = document.getElementsByName('";
	private static final byte[] _wl_block12Bytes = getBytes(_wl_block12);
	
	private static final String _wl_block13 ="')[0];\n        var svcPipelineAlertingHeaderCB = f.elements['";
	private static final byte[] _wl_block13Bytes = getBytes(_wl_block13);
	
	private static final String _wl_block14 ="'];\n        if (svcPipelineAlertingCB != null && svcPipelineAlertingHeaderCB != null) {\n            var checkedFlag = updateAllCheckBox(svcPipelineAlertingCB, f, '";
	private static final byte[] _wl_block14Bytes = getBytes(_wl_block14);
	
	/**
	 * From pipeline alerting on, a header that exists without any row checkbox is disabled, so it
	 * cannot be toggled with nothing to control. The state, monitoring and SLA alerting sections
	 * only skip their update in that case.
	 */
	private static final String _wl_block15 ="');\n            svcPipelineAlertingHeaderCB.defaultChecked = checkedFlag;\n        } else if (svcPipelineAlertingCB == null && svcPipelineAlertingHeaderCB != null) {\n            svcPipelineAlertingHeaderCB.disabled = true;\n            svcPipelineAlertingHeaderCB.defaultSelected = true;\n        }\n\n        //reporting\n        var svcReportingCB = document.getElementsByName('";
	private static final byte[] _wl_block15Bytes = getBytes(_wl_block15);
	
	private static final String _wl_block16 ="')[0];\n        var svcReportingHeaderCB = f.elements['";
	private static final byte[] _wl_block16Bytes = getBytes(_wl_block16);
	
	private static final String _wl_block17 ="'];\n        if (svcReportingCB != null && svcReportingHeaderCB != null) {\n            var checkedFlag = updateAllCheckBox(svcReportingCB, f, '";
	private static final byte[] _wl_block17Bytes = getBytes(_wl_block17);
	
	private static final String _wl_block18 ="');\n            svcReportingHeaderCB.defaultChecked = checkedFlag;\n        } else if (svcReportingCB == null && svcReportingHeaderCB != null) {\n            svcReportingHeaderCB.disabled = true;\n            svcReportingHeaderCB.defaultSelected = true;\n        }\n\n        //logging\n        var svcLoggingCB = document.getElementsByName('";
	private static final byte[] _wl_block18Bytes = getBytes(_wl_block18);
	
	private static final String _wl_block19 ="')[0];\n        var svcLoggingHeaderCB = f.elements['";
	private static final byte[] _wl_block19Bytes = getBytes(_wl_block19);
	
	private static final String _wl_block20 ="'];\n        if (svcLoggingCB != null && svcLoggingHeaderCB != null) {\n            var checkedFlag = updateAllCheckBox(svcLoggingCB, f, '";
	private static final byte[] _wl_block20Bytes = getBytes(_wl_block20);
	
	private static final String _wl_block21 ="');\n            svcLoggingHeaderCB.defaultChecked = checkedFlag;\n        } else if (svcLoggingCB == null && svcLoggingHeaderCB != null) {\n            svcLoggingHeaderCB.disabled = true;\n            svcLoggingHeaderCB.defaultSelected = true;\n        }\n\n        //tracing\n        var svcTracingCB = document.getElementsByName('";
	private static final byte[] _wl_block21Bytes = getBytes(_wl_block21);
	
	private static final String _wl_block22 ="')[0];\n        var svcTracingHeaderCB = f.elements['";
	private static final byte[] _wl_block22Bytes = getBytes(_wl_block22);
	
	private static final String _wl_block23 ="'];\n        if (svcTracingCB != null && svcTracingHeaderCB != null) {\n            var checkedFlag = updateAllCheckBox(svcTracingCB, f, '";
	private static final byte[] _wl_block23Bytes = getBytes(_wl_block23);
	
	private static final String _wl_block24 ="');\n            svcTracingHeaderCB.defaultChecked = checkedFlag;\n        } else if (svcTracingCB == null && svcTracingHeaderCB != null) {\n            svcTracingHeaderCB.disabled = true;\n            svcTracingHeaderCB.defaultSelected = true;\n        }\n\n        //message tracing\n        var svcMsgTracingCB = document.getElementsByName('";
	private static final byte[] _wl_block24Bytes = getBytes(_wl_block24);
	
	private static final String _wl_block25 ="')[0];\n        var svcMsgTracingHeaderCB = f.elements['";
	private static final byte[] _wl_block25Bytes = getBytes(_wl_block25);
	
	private static final String _wl_block26 ="'];\n        if (svcMsgTracingCB != null && svcMsgTracingHeaderCB != null) {\n            var checkedFlag = updateAllCheckBox(svcMsgTracingCB, f, '";
	private static final byte[] _wl_block26Bytes = getBytes(_wl_block26);
	
	private static final String _wl_block27 ="');\n            svcMsgTracingHeaderCB.defaultChecked = checkedFlag;\n        } else if (svcMsgTracingCB == null && svcMsgTracingHeaderCB != null) {\n            svcMsgTracingHeaderCB.disabled = true;\n            svcMsgTracingHeaderCB.defaultSelected = true;\n        }\n\n        // Result caching\n        var svcResultCachingCB = document.getElementsByName('";
	private static final byte[] _wl_block27Bytes = getBytes(_wl_block27);
	
	private static final String _wl_block28 ="')[0];\n        var svcResultCachingHeaderCB = f.elements['";
	private static final byte[] _wl_block28Bytes = getBytes(_wl_block28);
	
	private static final String _wl_block29 ="'];\n        if (svcResultCachingCB != null && svcResultCachingHeaderCB != null) {\n            var checkedFlag = updateAllCheckBox(svcResultCachingCB, f, '";
	private static final byte[] _wl_block29Bytes = getBytes(_wl_block29);
	
	/**
	 * Closes the script. The function defined above runs only when called, which happens in the
	 * script written after the update form's buttons.
	 */
	private static final String _wl_block30 ="');\n            svcResultCachingHeaderCB.defaultChecked = checkedFlag;\n        } else if (svcResultCachingCB == null && svcResultCachingHeaderCB != null) {\n            svcResultCachingHeaderCB.disabled = true;\n            svcResultCachingHeaderCB.defaultSelected = true;\n        }\n\n    }\n</script>\n\n";
	private static final byte[] _wl_block30Bytes = getBytes(_wl_block30);
	
	
	/**
	 * Opens the search form body on every pass, before the search fragment's own scripts are
	 * written.
	 */
	private static final String _wl_block31 ="\n    <!-- Header details -->\n\n    <!-- Search Table -->\n    ";
	private static final byte[] _wl_block31Bytes = getBytes(_wl_block31);
	
	private static final String _wl_block32 ="\n\n\n";
	private static final byte[] _wl_block32Bytes = getBytes(_wl_block32);
	
	
	/**
	 * Starts the search fragment's scripts. It loads testfwk.js and defines changeSearchType,
	 * which adds the chosen type to the smart search view URL as a parameter and sends that URL
	 * through FireUrlHrefEvent.
	 */
	private static final String _wl_block33 ="\n\n<script language=\"JavaScript\" src=\"/sbconsole/javascript/testfwk.js\"></script>\n<script language=\"javascript\">\n\n    function changeSearchType(field) {\n        var url = '";
	private static final byte[] _wl_block33Bytes = getBytes(_wl_block33);
	
	/**
	 * Written twice: it closes a base URL literal and starts an addUrlParameter call whose
	 * parameter name follows. It serves once for the search-type URL and once for the service
	 * browser URL.
	 */
	private static final String _wl_block34 ="';\n        url = addUrlParameter(url, '";
	private static final byte[] _wl_block34Bytes = getBytes(_wl_block34);
	
	private static final String _wl_block35 ="',\n                                    field.value);\n\n        var f = document.forms[\"";
	private static final byte[] _wl_block35Bytes = getBytes(_wl_block35);
	
	/**
	 * selectService builds the service browser URL with the picked resource as a parameter,
	 * adjusts it by the selected type, and opens the browser through onOpenBrowser with the field
	 * id.
	 */
	private static final String _wl_block36 ="\"];\n\n        FireUrlHrefEvent(url);\n    }\n\n    // This function is used to select the service from service browser\n    function selectService(id, selectedService) {\n        var url = '";
	private static final byte[] _wl_block36Bytes = getBytes(_wl_block36);
	
	private static final String _wl_block37 ="',\n                                    selectedService);\n\n        var f = document.forms[\"";
	private static final byte[] _wl_block37Bytes = getBytes(_wl_block37);
	
	private static final String _wl_block38 ="\"];\n        var typeNode = f.elements[\"";
	private static final byte[] _wl_block38Bytes = getBytes(_wl_block38);
	
	/**
	 * Compares the search form's type selector value with the proxy and business type keys printed
	 * next, so the URL change depends on the type chosen at the moment the browser is opened.
	 */
	private static final String _wl_block39 ="\"];\n\n        if (typeNode.value == \"";
	private static final byte[] _wl_block39Bytes = getBytes(_wl_block39);
	
	private static final String _wl_block40 ="\") {\n            url = addUrlParameter(url, '";
	private static final byte[] _wl_block40Bytes = getBytes(_wl_block40);
	
	private static final String _wl_block41 ="',\n                                        \"true\");\n        } else if (typeNode.value == \"";
	private static final byte[] _wl_block41Bytes = getBytes(_wl_block41);
	
	private static final String _wl_block42 ="',\n                                        \"false\");\n        }\n\n        onOpenBrowser('";
	private static final byte[] _wl_block42Bytes = getBytes(_wl_block42);
	
	/**
	 * onSelectService receives the chosen service as a string made of a type name, a separator and
	 * a full name. From that string it fills the field named by id, the path field and the type
	 * selector, and a falsy svcname leaves all three unchanged.
	 */
	private static final String _wl_block43 ="', id,  url);\n    }\n\n    function onSelectService(id, svcname)\n    {\n        var f = document.forms[\"";
	private static final byte[] _wl_block43Bytes = getBytes(_wl_block43);
	
	private static final String _wl_block44 ="\"];\n        if (svcname) {\n            // update edit field\n            var node = f.elements[id];\n            var prefix = \"";
	private static final byte[] _wl_block44Bytes = getBytes(_wl_block44);
	
	private static final String _wl_block45 ="\";\n\n            var pathNode = f.elements[\"";
	private static final byte[] _wl_block45Bytes = getBytes(_wl_block45);
	
	private static final String _wl_block46 ="\"];\n            //pathNode.readOnly = \"true\";\n\n            //take out type\n            var myarray = svcname.split(\"";
	private static final byte[] _wl_block46Bytes = getBytes(_wl_block46);
	
	/**
	 * Worked example: with separator :: and svcname ProxyService::default/a/b, myarray is
	 * [ProxyService, default/a/b], so mytype becomes the proxy type key. patharray is [default, a,
	 * b], and the loop joins all parts but the last into mypath default/a. A name without the
	 * separator leaves myarray with one entry, so both fields are set to empty strings.
	 */
	private static final String _wl_block47 ="\");\n            var serviceFullName = \"\", mypath = \"\", mytype = \"\";\n            if (myarray.length > 1) {\n                //find type\n                if (myarray[0] == \"";
	private static final byte[] _wl_block47Bytes = getBytes(_wl_block47);
	
	private static final String _wl_block48 ="\") {\n                    mytype = \"";
	private static final byte[] _wl_block48Bytes = getBytes(_wl_block48);
	
	private static final String _wl_block49 ="\";\n                } else if (myarray[0] == \"";
	private static final byte[] _wl_block49Bytes = getBytes(_wl_block49);
	
	private static final String _wl_block50 ="\"){\n                    mytype = \"";
	private static final byte[] _wl_block50Bytes = getBytes(_wl_block50);
	
	/**
	 * The type selector is then walked so that only options whose value equals mytype stay
	 * selected. When the prefix matched neither type name, mytype stays empty.
	 */
	private static final String _wl_block51 ="\";\n                }\n                var serviceFullName = myarray[1]; //full name\n                //serviceFullName starts with default name\n                var patharray = serviceFullName.split(\"/\");\n                for (var i=0; i<patharray.length-1; i++) {\n                    mypath = mypath + patharray[i];\n                    if (i < (patharray.length-2)) {\n                        mypath = mypath + \"/\";\n                    }\n                }\n            }\n            node.value = serviceFullName;\n            pathNode.value = mypath;\n\n            var typeNode = f.elements[\"";
	private static final byte[] _wl_block51Bytes = getBytes(_wl_block51);
	
	/**
	 * clearService empties the parent service field and the path field, and selects the option
	 * holding the all-services key. It does nothing when the parent service field is not in the
	 * form.
	 */
	private static final String _wl_block52 ="\"];\n            if (typeNode != null) {\n                for(var i=0; i<typeNode.options.length; i++) {\n                    if (typeNode.options[i].value == mytype) {\n                        typeNode.options[i].selected = true;\n                    } else {\n                        typeNode.options[i].selected = false;\n                    }\n                }\n            }\n        }\n    }\n\n    function clearService()\n    {\n        var f = document.forms[\"";
	private static final byte[] _wl_block52Bytes = getBytes(_wl_block52);
	
	private static final String _wl_block53 ="\"];\n        var svcNode = f.elements[\"";
	private static final byte[] _wl_block53Bytes = getBytes(_wl_block53);
	
	private static final String _wl_block54 ="\"];\n        if (svcNode != null) {\n            svcNode.value = \"\";\n\n            var pathNode = f.elements[\"";
	private static final byte[] _wl_block54Bytes = getBytes(_wl_block54);
	
	private static final String _wl_block55 ="\"];\n            if (pathNode != null) {\n                pathNode.value = \"\";\n            }\n\n            var typeNode = f.elements[\"";
	private static final byte[] _wl_block55Bytes = getBytes(_wl_block55);
	
	private static final String _wl_block56 ="\"];\n            if (typeNode != null) {\n                for(var i=0; i<typeNode.options.length; i++) {\n                    if (typeNode.options[i].value == \"";
	private static final byte[] _wl_block56Bytes = getBytes(_wl_block56);
	
	/**
	 * checkParentService asks for confirmation only when the parent service field holds text.
	 * Confirming clears the service through clearService; declining moves focus to the search
	 * button if it exists.
	 */
	private static final String _wl_block57 ="\") {\n                        typeNode.options[i].selected = true;\n                    } else {\n                        typeNode.options[i].selected = false;\n                    }\n                }\n            }\n        }\n    }\n\n    function checkParentService(msg)\n    {\n        var f = document.forms[\"";
	private static final byte[] _wl_block57Bytes = getBytes(_wl_block57);
	
	private static final String _wl_block58 ="\"];\n        if (svcNode != null && svcNode.value != null && svcNode.value.length>0) {\n            var result = confirm(msg);\n            if(result){\n                clearService();\n            } else {\n                //set focus on search button\n                var searchButton = f.elements[\"";
	private static final byte[] _wl_block58Bytes = getBytes(_wl_block58);
	
	private static final String _wl_block59 ="\"];\n                if (searchButton != null) {\n                    searchButton.focus();\n                }\n            }\n        }\n    }\n\n</script>\n\n\n    <!-- Search Table -->\n    ";
	private static final byte[] _wl_block59Bytes = getBytes(_wl_block59);
	
	
	/**
	 * pageStartOnLoad installs unloadWarning as the beforeunload handler, giving it the
	 * unsaved-changes text and the update form name. It sets that form's onsubmit to
	 * onSubmitNoWarning and then calls localPageOnLoad only if the page defines such a function.
	 */
	private static final String _wl_block60 ="\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
	private static final byte[] _wl_block60Bytes = getBytes(_wl_block60);
	
	private static final String _wl_block61 ="\"\n        unloadWarning.formname = \"";
	private static final byte[] _wl_block61Bytes = getBytes(_wl_block61);
	
	private static final String _wl_block62 ="\";\n        document.forms['";
	private static final byte[] _wl_block62Bytes = getBytes(_wl_block62);
	
	private static final String _wl_block63 ="'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";
	private static final byte[] _wl_block63Bytes = getBytes(_wl_block63);
	
	
	private static final String _wl_block64 ="\n\n     <!--  table of services  -->\n    ";
	private static final byte[] _wl_block64Bytes = getBytes(_wl_block64);
	
	/**
	 * The short whitespace blocks from here to _wl_block70 separate tags inside the update form.
	 * They change only indentation in the output.
	 */
	private static final String _wl_block65 ="\n\n    ";
	private static final byte[] _wl_block65Bytes = getBytes(_wl_block65);
	
	private static final String _wl_block66 ="\n        ";
	private static final byte[] _wl_block66Bytes = getBytes(_wl_block66);
	
	private static final String _wl_block67 ="\n\n            ";
	private static final byte[] _wl_block67Bytes = getBytes(_wl_block67);
	
	private static final String _wl_block68 ="\n    ";
	private static final byte[] _wl_block68Bytes = getBytes(_wl_block68);
	
	private static final String _wl_block69 ="\n            ";
	private static final byte[] _wl_block69Bytes = getBytes(_wl_block69);
	
	private static final String _wl_block70 ="\n\n        ";
	private static final byte[] _wl_block70Bytes = getBytes(_wl_block70);
	
	
	/**
	 * Runs as soon as the browser parses it, which is after the update form's table and buttons.
	 * It aligns the header checkboxes and, when ARE_CHECK_BOX_COLUMNS_AVAILABLE is false, disables
	 * the update and reset buttons, which it reads as properties of the update form under their
	 * rewritten names.
	 */
	private static final String _wl_block71 ="\n    <script>\n        updateServiceHeaderCheckBoxes();\n        if(!ARE_CHECK_BOX_COLUMNS_AVAILABLE) {\n            var updButton = document.forms['";
	private static final byte[] _wl_block71Bytes = getBytes(_wl_block71);
	
	/**
	 * Written twice, joining a form lookup to a button property name.
	 */
	private static final String _wl_block72 ="'].";
	private static final byte[] _wl_block72Bytes = getBytes(_wl_block72);
	
	private static final String _wl_block73 =";\n            if(updButton) updButton.disabled = true;\n            var resetButton = document.forms['";
	private static final byte[] _wl_block73Bytes = getBytes(_wl_block73);
	
	private static final String _wl_block74 =";\n            if(resetButton) resetButton.disabled = true; \n        }\n    </script>\n    ";
	private static final byte[] _wl_block74Bytes = getBytes(_wl_block74);
	
	private static  JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
	
	/**
	 * Renders a request in a fixed order: header text and the checkbox script, PageStart, the
	 * search form, the unload-warning script, the update form, and PageEnd. Any tag whose doEndTag
	 * returns SKIP_PAGE makes the method return at once after its tag chain is released, so
	 * nothing after that point is written.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
	  throws ServletException, IOException
	{
	  ServletConfig config = getServletConfig();
	  config.getServletContext();
	  JspTag __activeTag = null;
	  Object page = this;
	  // Gets the page context with /jsp/main/ErrorPage.jsp as error page, a session, an 8192-byte
	  // buffer and auto-flush on. handlePageException in the catch block relies on the error page
	  // given here.
	  PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, 
	    response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
	    
	  // Sets the header directly so the response declares UTF-8, the same encoding as the template
	  // byte arrays.
	  response.setHeader("Content-Type", "text/html; charset=UTF-8");
	  
	  JspWriter out = pageContext.getOut();
	  // The writer is cast to ByteWriter so the template byte arrays can be written. From here on,
	  // out and __out are reassigned together whenever a body is pushed or popped, and both must
	  // refer to the same writer.
	  ByteWriter __out = (ByteWriter)out;
	  __out.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
	  // Keeps the top-level writer so the catch block can pop every body writer pushed by tags
	  // that were still open when an exception hit.
	  JspWriter __outAtStart = out;
	  
	  // Creates the session if it does not exist, because the filter is read from it and the
	  // return location is written to it.
	  HttpSession session = request.getSession(true);
	  
	  try {
	    __out.write(_wl_block0Bytes, _wl_block0);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block0Bytes, _wl_block0);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    __out.write(_wl_block0Bytes, _wl_block0);
	    //handle return location
		ReturnLocation.clear(session);
		// The return location is cleared first and then given the back tooltip for returning to
		// the smart search view, so no earlier entry carries over into this page.
		Text backToolTip = Constants.TEXT_BACK_TO_VIEW_SMART_SEARCH;
		ReturnLocation.setBackToolTip(session, backToolTip);
	    
	    	    
	    // Two forms share the page. searchform takes the search criteria, and the form literally
	    // named updateFormName holds the results table and buttons. Scripts all over the page look
	    // up both names.
	    String formName = "searchform";
	    String updateFormName = "updateFormName";
	    String searchType = null;
	    // Page id handed to PageStart. It defaults to the generic services id and is narrowed
	    // below by the filter's search type.
	    String jspId = "SmartSearch_ViewServices";
	    // Reads the filter saved in the session. When the filter or its search type is missing,
	    // searchType stays null, and the whole results section in the update form is skipped.
	    SmartSearchFilter filter = (SmartSearchFilter)session.getAttribute("smartSearchFilter");
	    //find search type and page id
	    if (filter != null && filter.getSearchType() != null) {
	    	searchType = filter.getSearchType();
	    	// For example, a filter with SERVICE_TYPE_FLOW yields jspId
	    	// SmartSearch_ViewFlowServices. SERVICE_TYPE_ALL and SERVICE_TYPE_PROXY_AND_BIZ match
	    	// no branch and keep SmartSearch_ViewServices.
	    	if ("SERVICE_TYPE_PROXY".equals(searchType))
	    	  jspId = "SmartSearch_ViewProxyServices";
	    	else if ("SERVICE_TYPE_BUSINESS".equals(searchType))
	    	  jspId = "SmartSearch_ViewBusinessServices";
	    	else if("SERVICE_TYPE_FLOW".equals(searchType))
	    	  jspId = "SmartSearch_ViewFlowServices";
	    }
		// Both forms submit the same smart search command and use the same summary title.
		CommandId doAction = Actions.DO_SMART_SEARCH;
		SmartSearchText title = SmartSearchText.SMART_SEARCH_TITLE;
	    Text tableTitle;
	    // The browser subtitle follows the search type. Any type other than proxy, business or
	    // flow, null included, gets the all-services title. The results section may reassign
	    // tableTitle later, after PageStart has already used it.
	    if ("SERVICE_TYPE_PROXY".equals(searchType))
	    	tableTitle = ServiceText.PROXIES_SUMMARY_TITLE;	    	
	    else if ("SERVICE_TYPE_BUSINESS".equals(searchType))
	    	tableTitle = ServiceText.SERVICES_SUMMARY_TITLE;	   		
	    else if("SERVICE_TYPE_FLOW".equals(searchType))
	    	tableTitle = FlowConsoleMsgsText.TEXT_SUMMARY_TITLE;
	    else
	    	tableTitle = ServiceText.ALL_SERVICES_SUMMARY_TITLE;	  
	    
	    
	    __out.write(_wl_block1Bytes, _wl_block1);
	    
	// Each custom tag goes through the same steps: create, inject, set page context and parent,
	// set attributes, record it in __activeTag, call doStartTag and doEndTag, then run pre-destroy
	// and release. PageStart has no parent and no body, so its start result is stored but never
	// checked.
	PageStart  pageStartTag = null;
int _jspx_eval_corepagestart_1 = 0;
if (pageStartTag == null){
	pageStartTag = new PageStart();
DependencyInjectionHelper.inject(pageContext,pageStartTag);
}
pageStartTag.setPageContext(pageContext);
pageStartTag.setParent(null);
pageStartTag.setBrowserTitle(SmartSearchText.SMART_SEARCH_TITLE);
pageStartTag.setBrowserSubTitle(tableTitle);
pageStartTag.setJspId(jspId);
__activeTag = pageStartTag;
_jspx_eval_corepagestart_1 = pageStartTag.doStartTag();
		// SKIP_PAGE from doEndTag means the rest of the page must not be written. __activeTag is
		// cleared, the chain is released and the method returns.
		if (pageStartTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,pageStartTag);
			return; 
		}
		else 
			__activeTag = (JspTag)pageStartTag.getParent();
// On normal completion __activeTag has moved back to the parent, null for this top-level tag,
// before the handler is cleaned up.
DependencyInjectionHelper.preDestroy(pageContext,pageStartTag);
pageStartTag.release();
	    
	    // Fills the checkbox script. It prints the update form name, then for each column the
	    // rewritten row checkbox name and the plain header name. The header name is printed twice:
	    // once for the lookup and once as the argument to updateAllCheckBox.
	    __out.write(_wl_block2Bytes, _wl_block2);
	    out.print(String.valueOf(updateFormName));
	    __out.write(_wl_block3Bytes, _wl_block3);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"svcStateCheckbox")));
	    __out.write(_wl_block4Bytes, _wl_block4);
	    out.print(String.valueOf("svcStateHeaderCheckbox"));
	    __out.write(_wl_block5Bytes, _wl_block5);
	    out.print(String.valueOf("svcStateHeaderCheckbox"));
	    __out.write(_wl_block6Bytes, _wl_block6);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"svcMonitoringCheckbox")));
	    __out.write(_wl_block7Bytes, _wl_block7);
	    out.print(String.valueOf("svcMonitoringHeaderCheckbox"));
	    __out.write(_wl_block8Bytes, _wl_block8);
	    out.print(String.valueOf("svcMonitoringHeaderCheckbox"));
	    __out.write(_wl_block9Bytes, _wl_block9);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"svcAlertingCheckbox")));
	    __out.write(_wl_block10Bytes, _wl_block10);
	    out.print(String.valueOf("svcAlertingHeaderCheckbox"));
	    __out.write(_wl_block11Bytes, _wl_block11);
	    out.print(String.valueOf("svcAlertingHeaderCheckbox"));
	    __out.write(_wl_block12Bytes, _wl_block12);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"svcPipelineAlertingCheckbox")));
	    __out.write(_wl_block13Bytes, _wl_block13);
	    out.print(String.valueOf("svcPipelineAlertingHeaderCheckbox"));
	    __out.write(_wl_block14Bytes, _wl_block14);
	    out.print(String.valueOf("svcPipelineAlertingHeaderCheckbox"));
	    __out.write(_wl_block15Bytes, _wl_block15);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"svcReportingCheckbox")));
	    __out.write(_wl_block16Bytes, _wl_block16);
	    out.print(String.valueOf("svcReportingHeaderCheckbox"));
	    __out.write(_wl_block17Bytes, _wl_block17);
	    out.print(String.valueOf("svcReportingHeaderCheckbox"));
	    __out.write(_wl_block18Bytes, _wl_block18);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"svcLoggingCheckbox")));
	    __out.write(_wl_block19Bytes, _wl_block19);
	    out.print(String.valueOf("svcLoggingHeaderCheckbox"));
	    __out.write(_wl_block20Bytes, _wl_block20);
	    out.print(String.valueOf("svcLoggingHeaderCheckbox"));
	    __out.write(_wl_block21Bytes, _wl_block21);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"svcTracingCheckbox")));
	    __out.write(_wl_block22Bytes, _wl_block22);
	    out.print(String.valueOf("svcTracingHeaderCheckbox"));
	    __out.write(_wl_block23Bytes, _wl_block23);
	    out.print(String.valueOf("svcTracingHeaderCheckbox"));
	    __out.write(_wl_block24Bytes, _wl_block24);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"svcMsgTracingCheckbox")));
	    __out.write(_wl_block25Bytes, _wl_block25);
	    out.print(String.valueOf("svcMsgTracingHeaderCheckbox"));
	    __out.write(_wl_block26Bytes, _wl_block26);
	    out.print(String.valueOf("svcMsgTracingHeaderCheckbox"));
	    __out.write(_wl_block27Bytes, _wl_block27);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"svcCachingCheckbox")));
	    __out.write(_wl_block28Bytes, _wl_block28);
	    out.print(String.valueOf("svcCachingHeaderCheckbox"));
	    __out.write(_wl_block29Bytes, _wl_block29);
	    out.print(String.valueOf("svcCachingHeaderCheckbox"));
	    __out.write(_wl_block30Bytes, _wl_block30);
	    
	// The search form has the literal name searchform, puts initial focus on the rewritten srname
	// field and submits the smart search command.
	SummaryTableFormTag  searchFormTag = null;
int _jspx_eval_propertysummarytableform_1 = 0;
if (searchFormTag == null){
	searchFormTag = new SummaryTableFormTag();
DependencyInjectionHelper.inject(pageContext,searchFormTag);
}
searchFormTag.setPageContext(pageContext);
searchFormTag.setParent(null);
searchFormTag.setAction(doAction);
searchFormTag.setName(formName);
searchFormTag.setInitialFocus(Utils.rewriteName(pageContext,"srname"));
searchFormTag.setSummaryTitle(title);
__activeTag = searchFormTag;
_jspx_eval_propertysummarytableform_1 = searchFormTag.doStartTag();
// The body is evaluated unless doStartTag returns SKIP_BODY. For EVAL_BODY_BUFFERED a body writer
// is pushed, and out and __out point to it until the finally block pops it, so the form tag
// receives its body as BodyContent.
if (_jspx_eval_propertysummarytableform_1 != Tag.SKIP_BODY) {
	try {
		if (_jspx_eval_propertysummarytableform_1 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();			
			__out = (ByteWriter)out;		
			searchFormTag.setBodyContent((BodyContent)out);			
			searchFormTag.doInitBody();
		}
	// The body repeats while doAfterBody returns EVAL_BODY_AGAIN. Each pass writes the whole body
	// again, the scripts and SmartSearchTag included.
	do {
		__out.write(_wl_block31Bytes, _wl_block31);
		__out.write(_wl_block1Bytes, _wl_block1);
		__out.write(_wl_block1Bytes, _wl_block1);
		__out.write(_wl_block32Bytes, _wl_block32);
		
	    // Builds the criteria form bean from the session filter. filter can still be null here,
	    // since only the results section is guarded by the search type check.
	    SmartSearchSummaryForm form = SmartSearchUIHelper.popugateSmartSearchForm(filter);
	    // The smart search view URL is where changeSearchType sends the browser, and the service
	    // browser URL is where selectService opens the resource picker.
	    String viewSmartSearchUrl = ActionUrl.getURL(pageContext, Actions.VIEW_SMART_SEARCH);
	    String browseServiceUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_ServiceBrowser");
	
	    
	    // Fills the search fragment's scripts in order: the two URLs and their parameter names,
	    // the search form name, the rewritten names of the type selector, path, parent service and
	    // search button, and the type keys the scripts compare against.
	    __out.write(_wl_block33Bytes, _wl_block33);
	    out.print(String.valueOf(viewSmartSearchUrl));
	    __out.write(_wl_block34Bytes, _wl_block34);
	    out.print(String.valueOf("SmartSearchPortletupdateSearchType"));
	    __out.write(_wl_block35Bytes, _wl_block35);
	    out.print(String.valueOf(formName));
	    __out.write(_wl_block36Bytes, _wl_block36);
	    out.print(String.valueOf(browseServiceUrl));
	    __out.write(_wl_block34Bytes, _wl_block34);
	    out.print(String.valueOf("ServiceBrowserPortletselectedResource"));
	    __out.write(_wl_block37Bytes, _wl_block37);
	    out.print(String.valueOf(formName));
	    __out.write(_wl_block38Bytes, _wl_block38);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"slatSvcType")));
	    __out.write(_wl_block39Bytes, _wl_block39);
	    out.print(String.valueOf("SERVICE_TYPE_PROXY"));
	    __out.write(_wl_block40Bytes, _wl_block40);
	    // The proxy and business branches add the same parameter name. Only the value written into
	    // the script differs, true for proxy and false for business, and any other selected type
	    // adds nothing.
	    out.print(String.valueOf("ServiceBrowserPortletproxyService"));
	    __out.write(_wl_block41Bytes, _wl_block41);
	    out.print(String.valueOf("SERVICE_TYPE_BUSINESS"));
	    __out.write(_wl_block40Bytes, _wl_block40);
	    out.print(String.valueOf("ServiceBrowserPortletproxyService"));
	    __out.write(_wl_block42Bytes, _wl_block42);
	    out.print(String.valueOf("ServiceBrowserPortletconsole.support.browser.id"));
	    __out.write(_wl_block43Bytes, _wl_block43);
	    out.print(String.valueOf(formName));
	    __out.write(_wl_block44Bytes, _wl_block44);
	    out.print(String.valueOf("BusinessService::"));
	    __out.write(_wl_block45Bytes, _wl_block45);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"srpath")));
	    __out.write(_wl_block46Bytes, _wl_block46);
	    // The separator printed here is what onSelectService splits the picked name on. The two
	    // type names printed next are the prefixes it maps to the business and proxy type keys.
	    out.print(String.valueOf("::"));
	    __out.write(_wl_block47Bytes, _wl_block47);
	    out.print(String.valueOf("BusinessService"));
	    __out.write(_wl_block48Bytes, _wl_block48);
	    out.print(String.valueOf("SERVICE_TYPE_BUSINESS"));
	    __out.write(_wl_block49Bytes, _wl_block49);
	    out.print(String.valueOf("ProxyService"));
	    __out.write(_wl_block50Bytes, _wl_block50);
	    out.print(String.valueOf("SERVICE_TYPE_PROXY"));
	    __out.write(_wl_block51Bytes, _wl_block51);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"slatSvcType")));
	    __out.write(_wl_block52Bytes, _wl_block52);
	    out.print(String.valueOf(formName));
	    __out.write(_wl_block53Bytes, _wl_block53);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"slaparentSvc")));
	    __out.write(_wl_block54Bytes, _wl_block54);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"srpath")));
	    __out.write(_wl_block55Bytes, _wl_block55);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"slatSvcType")));
	    __out.write(_wl_block56Bytes, _wl_block56);
	    // clearService resets the type selector to this all-services key.
	    out.print(String.valueOf("SERVICE_TYPE_ALL"));
	    __out.write(_wl_block57Bytes, _wl_block57);
	    out.print(String.valueOf(formName));
	    __out.write(_wl_block53Bytes, _wl_block53);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"slaparentSvc")));
	    __out.write(_wl_block58Bytes, _wl_block58);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"search")));
	    __out.write(_wl_block59Bytes, _wl_block59);
	    
	// SmartSearchTag is nested in the search form and receives the populated form bean. Its parent
	// is searchFormTag, so releaseTags can climb to the form if this tag ends the page or an
	// exception occurs.
	SmartSearchTag  smartSearchTag = null;
int _jspx_eval_com_bea_alsb_console_taglibs_smartsearch_SmartSearchTag_1 = 0;
if (smartSearchTag == null){
	smartSearchTag = new SmartSearchTag();
DependencyInjectionHelper.inject(pageContext,smartSearchTag);
}
smartSearchTag.setPageContext(pageContext);
smartSearchTag.setParent(searchFormTag);
smartSearchTag.setSmartSearchSummaryForm(form);
__activeTag = smartSearchTag;
_jspx_eval_com_bea_alsb_console_taglibs_smartsearch_SmartSearchTag_1 = smartSearchTag.doStartTag();
		// When SmartSearchTag ends normally, __activeTag returns to searchFormTag, which keeps the
		// chain correct for the catch block.
		if (smartSearchTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,smartSearchTag);
			return; 
		}
		else 
			__activeTag = (JspTag)smartSearchTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,smartSearchTag);
smartSearchTag.release();
		__out.write(_wl_block1Bytes, _wl_block1);
		__out.write(_wl_block1Bytes, _wl_block1);
	} while (searchFormTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	} finally {
		// Pops the body writer only if one was pushed. Because this sits in a finally block, an
		// exception inside the body still restores out and __out to the enclosing writer.
		if (_jspx_eval_propertysummarytableform_1 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();			
			__out = (ByteWriter)out;		
		}
	}
}
// doEndTag runs even when the body was skipped, and SKIP_PAGE ends the method here as well.
if (searchFormTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,searchFormTag);
			return; 
		}
		else 
			__activeTag = (JspTag)searchFormTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,searchFormTag);
searchFormTag.release();
	    
	    __out.write(_wl_block32Bytes, _wl_block32);
	    __out.write(_wl_block1Bytes, _wl_block1);
	    
	    // Resolves the unsaved-changes warning for this request. The text is printed into a
	    // double-quoted JavaScript string in the script below.
	    String warningText = SmartSearchText.WARNING_UNSAVED_CHANGES.get(request);
	
	    
	    __out.write(_wl_block60Bytes, _wl_block60);
	    out.print(String.valueOf(warningText));
	    // unloadWarning is told the update form's name, and the same name selects the form whose
	    // submit bypasses the warning.
	    __out.write(_wl_block61Bytes, _wl_block61);
	    out.print(String.valueOf(updateFormName));
	    __out.write(_wl_block62Bytes, _wl_block62);
	    out.print(String.valueOf(updateFormName));
	    __out.write(_wl_block63Bytes, _wl_block63);
	    __out.write(_wl_block0Bytes, _wl_block0);
	    
	// The update form has the literal name updateFormName and no initial focus. It is always
	// written, but it holds the results only when a search type is set.
	SummaryTableFormTag  updateFormTag = null;
int _jspx_eval_propertysummarytableform_2 = 0;
if (updateFormTag == null){
	updateFormTag = new SummaryTableFormTag();
DependencyInjectionHelper.inject(pageContext,updateFormTag);
}
updateFormTag.setPageContext(pageContext);
updateFormTag.setParent(null);
updateFormTag.setAction(doAction);
updateFormTag.setName(updateFormName);
updateFormTag.setSummaryTitle(title);
__activeTag = updateFormTag;
_jspx_eval_propertysummarytableform_2 = updateFormTag.doStartTag();
if (_jspx_eval_propertysummarytableform_2 != Tag.SKIP_BODY) {
	try {
		if (_jspx_eval_propertysummarytableform_2 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();			
			__out = (ByteWriter)out;		
			updateFormTag.setBodyContent((BodyContent)out);			
			updateFormTag.doInitBody();
		}
	do {
		__out.write(_wl_block64Bytes, _wl_block64);
		// A null searchType means no search has run, and the form body then holds only whitespace.
		// Whenever this block runs, filter is non-null, because searchType is only ever set from
		// it.
		if (searchType != null) {
	 	// The update button's tooltip depends on whether UPDATE_CONFIGURATION is enabled for this
	 	// request: the Update text when it is, the projects constants text otherwise. The text is
	 	// resolved now so it can be set on the button tag later.
	 	String updateTitle = (Actions.UPDATE_CONFIGURATION.isCommandEnabled(request) ? Text.UPDATE : com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED).get(request);
		CommandId updateCommandId = Actions.UPDATE_CONFIGURATION;
	    // Runs the search for the filter. The size of the result fixes rowCount, which every
	    // column delegate is built with.
	    List<ServiceOperationsInfo> infoList = SmartSearchHelper.getSearchResultForService(request,filter);
	    // Defaults that exactly one branch below overwrites. tableIcon and iconTitle stay null for
	    // the all-services case, so null is what the header tag receives for them.
	    String tableId = "";
	    Icon tableIcon = null;
	    Text iconTitle = null;
	    Text tabledesc = null;
	    String noDataMsg = "";
	    // For SERVICE_TYPE_BUSINESS the table id is business_services, and that id also keys the
	    // rows-per-page preference read below. SERVICE_TYPE_ALL and SERVICE_TYPE_PROXY_AND_BIZ
	    // share the id all_services and differ only in title and description.
	    if ("SERVICE_TYPE_PROXY".equals(searchType)) {
	    	tableId = "proxy_services";
	        tableIcon = Icon.ICON_PROXY_SERVICE;
	        iconTitle = ServiceText.PROXY_SERVICE;
	    	tableTitle = ServiceText.PROXIES_SUMMARY_TITLE;
	     	tabledesc = ServiceText.PROXIES_SUMMARY_DESC;
	     	noDataMsg = Text.NO_DATA_PROXY_SERVICE.get(request);
	    	
	    } else if ("SERVICE_TYPE_BUSINESS".equals(searchType)) {
	    	tableId = "business_services";
	        tableIcon = Icon.ICON_BUSINESS_SERVICE;
	    	iconTitle = ServiceText.BUSINESS_SERVICE;
	    	tableTitle = ServiceText.SERVICES_SUMMARY_TITLE;
	     	tabledesc = ServiceText.SERVICES_SUMMARY_DESC;
	     	noDataMsg = Text.NO_DATA_BUSINESS_SERVICE.get(request);
	    } else if("SERVICE_TYPE_FLOW".equals(searchType)){
	    	tableId = "smart_search_flow_services";
	    	tableIcon = FlowUIConstants.ICON_FLOW_16;
	        // The flow icon title comes from FlowUIHelper, while the other types use fixed
	        // ServiceText values.
	        iconTitle = FlowUIHelper.getTitle();
	    	tableTitle = FlowConsoleMsgsText.TEXT_SUMMARY_TITLE;
	     	tabledesc = FlowConsoleMsgsText.TEXT_SUMMARY_DESC;
	     	noDataMsg = FlowConsoleMsgsText.NO_DATA_FLOW.get(request);
	    } else {
	    	//doing search on all services
	    	tableId = "all_services";	    	
	    	// Proxy-and-business searches get their own title and the ServiceText description.
	    	// Every other type that reaches this branch gets the all-services title and the
	    	// SmartSearchText description.
	    	if("SERVICE_TYPE_PROXY_AND_BIZ".equals(searchType)) {
	    		tableTitle = SmartSearchText.PROXY_AND_BIZ_SERVICES_SUMMARY_TITLE;
	    		tabledesc = ServiceText.ALL_SERVICES_SUMMARY_DESC;
	    	} else {
	    		tableTitle = ServiceText.ALL_SERVICES_SUMMARY_TITLE;
	    		tabledesc = SmartSearchText.ALL_SERVICES_SUMMARY_DESC;
	    	}
	    	noDataMsg = Text.NO_DATA_SERVICE.get(request);
	    }
	    // Rows per page come from the stored preference for this table id, so both all-services
	    // types share one value.
	    int maxrows = Utils.getRowsPerPageForTable(request,tableId);
	   	// searchType is known to be non-null in this block, so equals is called on it directly.
	   	// Exactly one flag is true for each of the five known keys; for an unrecognised key all
	   	// are false, and the table then shows name, path, type and the four checkbox columns gated
	   	// only on not being flow.
	   	boolean isAll = searchType.equals("SERVICE_TYPE_ALL");
		boolean isProxyAndBusiness = searchType.equals("SERVICE_TYPE_PROXY_AND_BIZ");
		boolean isBusiness = searchType.equals("SERVICE_TYPE_BUSINESS");
		boolean isProxy = searchType.equals("SERVICE_TYPE_PROXY");
		boolean isFlow = searchType.equals("SERVICE_TYPE_FLOW");
	    
	    //delegates for the name, path and type columns
        int rowCount = infoList.size();
        // Name, path and type delegates are built for every search type, each with the same row
        // count.
        SimpleTableColumn.Delegate nameDlg = 
        	new SmartSearchUIHelper.SvcSummaryDelegateName(rowCount);
	    SimpleTableColumn.Delegate pathDlg = 
	        new SmartSearchUIHelper.SvcSummaryDelegatePath(rowCount);
        SimpleTableColumn.Delegate typeDlg = 
        	new SmartSearchUIHelper.SvcSummaryDelegateType(rowCount);
        
	    
	    __out.write(_wl_block65Bytes, _wl_block65);
	    
	// The table header shows the icon, title and description chosen above, with the
	// taskPageHeader_no_bottom_border class, nested in the update form.
	TaskPageHeader  taskPageHeaderTag = null;
int _jspx_eval_taskpageheader_1 = 0;
if (taskPageHeaderTag == null){
	taskPageHeaderTag = new TaskPageHeader();
DependencyInjectionHelper.inject(pageContext,taskPageHeaderTag);
}
taskPageHeaderTag.setPageContext(pageContext);
taskPageHeaderTag.setParent(updateFormTag);
taskPageHeaderTag.setIcon(tableIcon);
taskPageHeaderTag.setIconTitle(iconTitle);
taskPageHeaderTag.setTitle(tableTitle);
taskPageHeaderTag.setDescription(tabledesc);
taskPageHeaderTag.setClass((String) JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", String.class, "class"));
__activeTag = taskPageHeaderTag;
_jspx_eval_taskpageheader_1 = taskPageHeaderTag.doStartTag();
		if (taskPageHeaderTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,taskPageHeaderTag);
			return; 
		}
		else 
			__activeTag = (JspTag)taskPageHeaderTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,taskPageHeaderTag);
taskPageHeaderTag.release();
	    __out.write(_wl_block65Bytes, _wl_block65);
	    
	// A full-width new-row cell holds the results table. It follows the same buffered-body steps
	// as the forms, with out and __out following each push and pop.
	Element  rowElementTag = null;
int _jspx_eval_element_1 = 0;
if (rowElementTag == null){
	rowElementTag = new Element();
DependencyInjectionHelper.inject(pageContext,rowElementTag);
}
rowElementTag.setPageContext(pageContext);
rowElementTag.setParent(updateFormTag);
rowElementTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
rowElementTag.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
__activeTag = rowElementTag;
_jspx_eval_element_1 = rowElementTag.doStartTag();
if (_jspx_eval_element_1 != Tag.SKIP_BODY) {
	try {
		if (_jspx_eval_element_1 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();			
			__out = (ByteWriter)out;		
			rowElementTag.setBodyContent((BodyContent)out);			
			rowElementTag.doInitBody();
		}
		do {
			__out.write(_wl_block66Bytes, _wl_block66);
			
		// The table receives infoList, maxrows as its row limit, noDataMsg as its text for a null
		// or empty collection, the update form name and VIEW_SMART_SEARCH as its sort link. Its
		// preferences and form-submit switches are both turned on.
		SimpleTableTag  simpleTableTag = null;
int _jspx_eval_simpletable_1 = 0;
if (simpleTableTag == null){
	simpleTableTag = new SimpleTableTag();
DependencyInjectionHelper.inject(pageContext,simpleTableTag);
}
simpleTableTag.setPageContext(pageContext);
simpleTableTag.setParent(rowElementTag);
simpleTableTag.setId(tableId);
simpleTableTag.setCollection(infoList);
simpleTableTag.setMaxRows(maxrows);
simpleTableTag.setNullOrEmptyString(noDataMsg);
simpleTableTag.setPreferences(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
simpleTableTag.setToSubmitForm(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
simpleTableTag.setSortLink(Actions.VIEW_SMART_SEARCH);
simpleTableTag.setFormName(updateFormName);
// Row hover scripts are built from the UPDATE_CONFIGURATION command and this request, the same
// command the update button submits.
simpleTableTag.setOnRowMouseOver(Utils.getOnMouseOverChangeTableCellBgColorSript(Actions.UPDATE_CONFIGURATION, request));
simpleTableTag.setOnRowMouseOut(Utils.getOnMouseOutChangeTableCellBgColorSript(Actions.UPDATE_CONFIGURATION, request));
__activeTag = simpleTableTag;
_jspx_eval_simpletable_1 = simpleTableTag.doStartTag();
if (_jspx_eval_simpletable_1 != Tag.SKIP_BODY) {
	try {
		if (_jspx_eval_simpletable_1 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();			
			__out = (ByteWriter)out;		
			simpleTableTag.setBodyContent((BodyContent)out);			
			simpleTableTag.doInitBody();
		}
		// The table body is written on each pass. The column tags are declared anew inside it, and
		// only the columns allowed for the search type are emitted.
		do {
			__out.write(_wl_block67Bytes, _wl_block67);
			
		// Name and path are required columns, 30% wide and sorted ascending. Type below is a 10%
		// column marked show, also sorted ascending.
		SimpleColumnTag  nameColumnTag = null;
int _jspx_eval_simplecolumn_1 = 0;
if (nameColumnTag == null){
	nameColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,nameColumnTag);
}
nameColumnTag.setPageContext(pageContext);
nameColumnTag.setParent(simpleTableTag);
nameColumnTag.setAttribute((String) JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
nameColumnTag.setWidth((String) JspRuntimeUtils.convertType("30%", String.class, "width"));
nameColumnTag.setDelegate(nameDlg);
nameColumnTag.setPreference((String) JspRuntimeUtils.convertType("required", String.class, "preference"));
nameColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
__activeTag = nameColumnTag;
_jspx_eval_simplecolumn_1 = nameColumnTag.doStartTag();
if (nameColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,nameColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)nameColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,nameColumnTag);
nameColumnTag.release();
			__out.write(_wl_block67Bytes, _wl_block67);
			
		SimpleColumnTag  pathColumnTag = null;
int _jspx_eval_simplecolumn_2 = 0;
if (pathColumnTag == null){
	pathColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,pathColumnTag);
}
pathColumnTag.setPageContext(pageContext);
pathColumnTag.setParent(simpleTableTag);
pathColumnTag.setAttribute((String) JspRuntimeUtils.convertType("pathColumn", String.class, "attribute"));
pathColumnTag.setWidth((String) JspRuntimeUtils.convertType("30%", String.class, "width"));
pathColumnTag.setDelegate(pathDlg);
pathColumnTag.setPreference((String) JspRuntimeUtils.convertType("required", String.class, "preference"));
pathColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
__activeTag = pathColumnTag;
_jspx_eval_simplecolumn_2 = pathColumnTag.doStartTag();
if (pathColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,pathColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)pathColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,pathColumnTag);
pathColumnTag.release();	        
			__out.write(_wl_block67Bytes, _wl_block67);
			
		SimpleColumnTag  typeColumnTag = null;
int _jspx_eval_simplecolumn_3 = 0;
if (typeColumnTag == null){
	typeColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,typeColumnTag);
}
typeColumnTag.setPageContext(pageContext);
typeColumnTag.setParent(simpleTableTag);
typeColumnTag.setAttribute((String) JspRuntimeUtils.convertType("typeColumn", String.class, "attribute"));
typeColumnTag.setWidth((String) JspRuntimeUtils.convertType("10%", String.class, "width"));
typeColumnTag.setDelegate(typeDlg);
typeColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
typeColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
__activeTag = typeColumnTag;
_jspx_eval_simplecolumn_3 = typeColumnTag.doStartTag();
if (typeColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,typeColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)typeColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,typeColumnTag);
typeColumnTag.release();	        
			__out.write(_wl_block68Bytes, _wl_block68);
			 // Columns by type: state, monitoring, SLA alerting and message tracing appear for
			 // every type but flow. Pipeline alerting, reporting and actions appear for all,
			 // proxy-and-business and proxy; logging and tracing for those plus flow; caching for
			 // all, proxy-and-business and business. So a business search shows name, path, type,
			 // the four checkboxes and caching, 8 columns, and a flow search shows name, path,
			 // type, logging and tracing, 5 columns.
			 if (!isFlow) {
				 // Each checkbox delegate is created only inside the branch that shows its column,
				 // with the same rowCount as the name column.
				 SimpleTableColumn.Delegate stateChkBoxDlg = 
				    		new SmartSearchUIHelper.SvcStateDelegateCheckbox(rowCount);
				            
				            SimpleTableColumn.Delegate monitoringChkBoxDlg = 
				            	new SmartSearchUIHelper.SvcMonitoringDelegateCheckbox(rowCount);
				 	
				 	SimpleTableColumn.Delegate alertingChkBoxDlg = 
				 		new SmartSearchUIHelper.SvcAlertingDelegateCheckbox(rowCount);
				 						            
				            SimpleTableColumn.Delegate msgTracingChkBoxDlg = 
				 		new SmartSearchUIHelper.SvcMsgTracingDelegateCheckbox(rowCount);
				            
				            
				            __out.write(_wl_block69Bytes, _wl_block69);
				            
		// Checkbox columns are 5% wide, left aligned and marked show. Unlike name, path and type
		// they set no sorting.
		SimpleColumnTag  stateChkBoxColumnTag = null;
int _jspx_eval_simplecolumn_4 = 0;
if (stateChkBoxColumnTag == null){
	stateChkBoxColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,stateChkBoxColumnTag);
}
stateChkBoxColumnTag.setPageContext(pageContext);
stateChkBoxColumnTag.setParent(simpleTableTag);
stateChkBoxColumnTag.setAttribute((String) JspRuntimeUtils.convertType("stateChkBoxColumn", String.class, "attribute"));
stateChkBoxColumnTag.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
stateChkBoxColumnTag.setDelegate(stateChkBoxDlg);
stateChkBoxColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
stateChkBoxColumnTag.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
			__activeTag = stateChkBoxColumnTag;
			_jspx_eval_simplecolumn_4 = stateChkBoxColumnTag.doStartTag();
			if (stateChkBoxColumnTag.doEndTag() == Tag.SKIP_PAGE) {
				__activeTag = null;
				releaseTags(pageContext, stateChkBoxColumnTag);
				return;
			} else
				__activeTag = (JspTag) stateChkBoxColumnTag.getParent();
			DependencyInjectionHelper.preDestroy(pageContext,
					stateChkBoxColumnTag);
			stateChkBoxColumnTag.release();
								
			__out.write(_wl_block69Bytes, _wl_block69);
			
		SimpleColumnTag  monitoringChkBoxColumnTag = null;
int _jspx_eval_simplecolumn_5 = 0;
if (monitoringChkBoxColumnTag == null){
	monitoringChkBoxColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,monitoringChkBoxColumnTag);
}
monitoringChkBoxColumnTag.setPageContext(pageContext);
monitoringChkBoxColumnTag.setParent(simpleTableTag);
monitoringChkBoxColumnTag.setAttribute((String) JspRuntimeUtils.convertType("monitoringChkBoxColumn", String.class, "attribute"));
monitoringChkBoxColumnTag.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
monitoringChkBoxColumnTag.setDelegate(monitoringChkBoxDlg);
monitoringChkBoxColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
monitoringChkBoxColumnTag.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
__activeTag = monitoringChkBoxColumnTag;
_jspx_eval_simplecolumn_5 = monitoringChkBoxColumnTag.doStartTag();
if (monitoringChkBoxColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,monitoringChkBoxColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)monitoringChkBoxColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,monitoringChkBoxColumnTag);
monitoringChkBoxColumnTag.release();
			__out.write(_wl_block67Bytes, _wl_block67);
			
		SimpleColumnTag slaAlertingColumnTag = null;
int _jspx_eval_simplecolumn_6 = 0;
if (slaAlertingColumnTag == null){
	slaAlertingColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,slaAlertingColumnTag);
}
slaAlertingColumnTag.setPageContext(pageContext);
slaAlertingColumnTag.setParent(simpleTableTag);
// The SLA alerting column uses the alerting delegate, whose checkboxes the script's SLA section
// finds under the svcAlerting name.
slaAlertingColumnTag.setAttribute((String) JspRuntimeUtils.convertType("SLA_alertingColumn", String.class, "attribute"));
slaAlertingColumnTag.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
slaAlertingColumnTag.setDelegate(alertingChkBoxDlg);
slaAlertingColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
slaAlertingColumnTag.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
__activeTag = slaAlertingColumnTag;
_jspx_eval_simplecolumn_6 = slaAlertingColumnTag.doStartTag();
if (slaAlertingColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,slaAlertingColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)slaAlertingColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,slaAlertingColumnTag);
slaAlertingColumnTag.release();
			__out.write(_wl_block69Bytes, _wl_block69);
			
		SimpleColumnTag msgTracingColumnTag = null;
int _jspx_eval_simplecolumn_7 = 0;
if (msgTracingColumnTag == null){
	msgTracingColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,msgTracingColumnTag);
}
msgTracingColumnTag.setPageContext(pageContext);
msgTracingColumnTag.setParent(simpleTableTag);
msgTracingColumnTag.setAttribute((String) JspRuntimeUtils.convertType("msgTracingChkBoxColumn", String.class, "attribute"));
msgTracingColumnTag.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
msgTracingColumnTag.setDelegate(msgTracingChkBoxDlg);
msgTracingColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
msgTracingColumnTag.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
__activeTag = msgTracingColumnTag;
_jspx_eval_simplecolumn_7 = msgTracingColumnTag.doStartTag();
if (msgTracingColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,msgTracingColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)msgTracingColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,msgTracingColumnTag);
msgTracingColumnTag.release();
			__out.write(_wl_block68Bytes, _wl_block68);
			
          						}
			
            // The delegates and tags in this block are local to the branch, so business and flow
            // searches build none of them.
            if (isAll || isProxyAndBusiness || isProxy) {
          		SimpleTableColumn.Delegate pipelineAlertingChkBoxDlg = 
				    		new SmartSearchUIHelper.SvcPipelineAlertingDelegateCheckbox(rowCount);
          		SimpleTableColumn.Delegate reportingChkBoxDlg = 
				    		new SmartSearchUIHelper.SvcReportingDelegateCheckbox(rowCount);
            
			
			__out.write(_wl_block67Bytes, _wl_block67);
			
		SimpleColumnTag  pipelineAlertingColumnTag = null;
int _jspx_eval_simplecolumn_8 = 0;
if (pipelineAlertingColumnTag == null){
	pipelineAlertingColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,pipelineAlertingColumnTag);
}
pipelineAlertingColumnTag.setPageContext(pageContext);
pipelineAlertingColumnTag.setParent(simpleTableTag);
pipelineAlertingColumnTag.setAttribute((String) JspRuntimeUtils.convertType("pipelineAlertingChkBoxColumn", String.class, "attribute"));
pipelineAlertingColumnTag.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
pipelineAlertingColumnTag.setDelegate(pipelineAlertingChkBoxDlg);
pipelineAlertingColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
pipelineAlertingColumnTag.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
__activeTag = pipelineAlertingColumnTag;
_jspx_eval_simplecolumn_8 = pipelineAlertingColumnTag.doStartTag();
if (pipelineAlertingColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,pipelineAlertingColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)pipelineAlertingColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,pipelineAlertingColumnTag);
pipelineAlertingColumnTag.release();
			__out.write(_wl_block67Bytes, _wl_block67);
			
		SimpleColumnTag reportingColumnTag = null;
int _jspx_eval_simplecolumn_9 = 0;
if (reportingColumnTag == null){
	reportingColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,reportingColumnTag);
}
reportingColumnTag.setPageContext(pageContext);
reportingColumnTag.setParent(simpleTableTag);
reportingColumnTag.setAttribute((String) JspRuntimeUtils.convertType("reportingChkBoxColumn", String.class, "attribute"));
reportingColumnTag.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
reportingColumnTag.setDelegate(reportingChkBoxDlg);
reportingColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
reportingColumnTag.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
__activeTag = reportingColumnTag;
_jspx_eval_simplecolumn_9 = reportingColumnTag.doStartTag();
if (reportingColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,reportingColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)reportingColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,reportingColumnTag);
reportingColumnTag.release();
			__out.write(_wl_block65Bytes, _wl_block65);
			 }
			__out.write(_wl_block65Bytes, _wl_block65);
			
            // Logging and tracing also appear for flow searches. The tracing delegate is the only
            // one also given the search type.
            if (isAll || isProxyAndBusiness || isProxy || isFlow) {
          		SimpleTableColumn.Delegate loggingChkBoxDlg = 
				    		new SmartSearchUIHelper.SvcLoggingDelegateCheckbox(rowCount);
				    SimpleTableColumn.Delegate tracingChkBoxDlg = 
				    		new SmartSearchUIHelper.SvcTracingDelegateCheckbox(rowCount,searchType);							
			
			__out.write(_wl_block69Bytes, _wl_block69);
			
		SimpleColumnTag loggingColumnTag = null;
int _jspx_eval_simplecolumn_10 = 0;
if (loggingColumnTag == null){
	loggingColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,loggingColumnTag);
}
loggingColumnTag.setPageContext(pageContext);
loggingColumnTag.setParent(simpleTableTag);
loggingColumnTag.setAttribute((String) JspRuntimeUtils.convertType("loggingChkBoxColumn", String.class, "attribute"));
loggingColumnTag.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
loggingColumnTag.setDelegate(loggingChkBoxDlg);
loggingColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
loggingColumnTag.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
__activeTag = loggingColumnTag;
_jspx_eval_simplecolumn_10 = loggingColumnTag.doStartTag();
if (loggingColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,loggingColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)loggingColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,loggingColumnTag);
loggingColumnTag.release();
			__out.write(_wl_block67Bytes, _wl_block67);
			
		SimpleColumnTag tracingColumnTag = null;
int _jspx_eval_simplecolumn_11 = 0;
if (tracingColumnTag == null){
	tracingColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,tracingColumnTag);
}
tracingColumnTag.setPageContext(pageContext);
tracingColumnTag.setParent(simpleTableTag);
tracingColumnTag.setAttribute((String) JspRuntimeUtils.convertType("tracingChkBoxColumn", String.class, "attribute"));
tracingColumnTag.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
tracingColumnTag.setDelegate(tracingChkBoxDlg);
tracingColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
tracingColumnTag.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
__activeTag = tracingColumnTag;
_jspx_eval_simplecolumn_11 = tracingColumnTag.doStartTag();
if (tracingColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,tracingColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)tracingColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,tracingColumnTag);
tracingColumnTag.release();
			__out.write(_wl_block68Bytes, _wl_block68);
			
          }
			__out.write(_wl_block65Bytes, _wl_block65);
			
            // Caching is the only checkbox column shown for business searches but not for proxy
            // searches.
            if (isAll | isProxyAndBusiness | isBusiness) {
          		SimpleTableColumn.Delegate cachingChkBoxDlg = 
				    		new SmartSearchUIHelper.SvcCachingDelegateCheckbox(rowCount);
				    			            
			
			__out.write(_wl_block69Bytes, _wl_block69);
			
		SimpleColumnTag cachingColumnTag = null;
int _jspx_eval_simplecolumn_12 = 0;
if (cachingColumnTag == null){
	cachingColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,cachingColumnTag);
}
cachingColumnTag.setPageContext(pageContext);
cachingColumnTag.setParent(simpleTableTag);
cachingColumnTag.setAttribute((String) JspRuntimeUtils.convertType("cachingChkBoxColumn", String.class, "attribute"));
cachingColumnTag.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
cachingColumnTag.setDelegate(cachingChkBoxDlg);
cachingColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
cachingColumnTag.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
__activeTag = cachingColumnTag;
_jspx_eval_simplecolumn_12 = cachingColumnTag.doStartTag();
if (cachingColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,cachingColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)cachingColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,cachingColumnTag);
cachingColumnTag.release();
			__out.write(_wl_block68Bytes, _wl_block68);
			
          }
			__out.write(_wl_block65Bytes, _wl_block65);
			
            // The actions column is 2% wide and centred, unlike the left-aligned checkbox columns.
            if (isAll || isProxyAndBusiness || isProxy) {
          		SimpleTableColumn.Delegate actionsDlg = 
				    		new SmartSearchUIHelper.SvcSummaryDelegateActions(rowCount);
            
			
			__out.write(_wl_block69Bytes, _wl_block69);
			
		SimpleColumnTag actionsColumnTag = null;
int _jspx_eval_simplecolumn_13 = 0;
if (actionsColumnTag == null){
	actionsColumnTag = new SimpleColumnTag();
DependencyInjectionHelper.inject(pageContext,actionsColumnTag);
}
actionsColumnTag.setPageContext(pageContext);
actionsColumnTag.setParent(simpleTableTag);
actionsColumnTag.setAttribute((String) JspRuntimeUtils.convertType("actionsColumn", String.class, "attribute"));
actionsColumnTag.setWidth((String) JspRuntimeUtils.convertType("2%", String.class, "width"));
actionsColumnTag.setDelegate(actionsDlg);
actionsColumnTag.setPreference((String) JspRuntimeUtils.convertType("show", String.class, "preference"));
actionsColumnTag.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
__activeTag = actionsColumnTag;
_jspx_eval_simplecolumn_13 = actionsColumnTag.doStartTag();
if (actionsColumnTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,actionsColumnTag);
			return; 
		}
		else 
			__activeTag = (JspTag)actionsColumnTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,actionsColumnTag);
actionsColumnTag.release();
			__out.write(_wl_block68Bytes, _wl_block68);
			
          }
			__out.write(_wl_block66Bytes, _wl_block66);
			// The table body repeats only while doAfterBody returns EVAL_BODY_BUFFERED. Any other
			// value ends the loop, and the finally block then pops the pushed writer.
			int evalDoAfterBody = simpleTableTag.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_BUFFERED)
				break;
		} while (true);
	} finally {
		if (_jspx_eval_simpletable_1 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();			
			__out = (ByteWriter)out;		
		}
	}
}
// The table's doEndTag runs after its body writer has been popped, so anything it writes goes to
// the row cell's writer.
if (simpleTableTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,simpleTableTag);
			return; 
		}
		else 
			__activeTag = (JspTag)simpleTableTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,simpleTableTag);
simpleTableTag.release();
		__out.write(_wl_block68Bytes, _wl_block68);
		// Same loop rule as the table: the row cell body repeats only on EVAL_BODY_BUFFERED.
		int evalDoAfterBody = rowElementTag.doAfterBody();
		if (evalDoAfterBody != BodyTag.EVAL_BODY_BUFFERED)
			break;
	} while (true);
	} finally {
		if (_jspx_eval_element_1 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();			
			__out = (ByteWriter)out;		
		}
	}
}
if (rowElementTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,rowElementTag);
			return; 
		}
		else 
			__activeTag = (JspTag)rowElementTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,rowElementTag);
rowElementTag.release();
	    
	    __out.write(_wl_block65Bytes, _wl_block65);
	    
	// A second new-row cell, 32 high with the no_borders class, holds the update button, a
	// separator icon and the reset button.
	Element  buttonsRowTag = null;
int _jspx_eval_element_2 = 0;
if (buttonsRowTag == null){
	buttonsRowTag = new Element();
DependencyInjectionHelper.inject(pageContext,buttonsRowTag);
}
buttonsRowTag.setPageContext(pageContext);
buttonsRowTag.setParent(updateFormTag);
buttonsRowTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
buttonsRowTag.setHeight((String) JspRuntimeUtils.convertType("32", String.class, "height"));
buttonsRowTag.setClass((String) JspRuntimeUtils.convertType("no_borders", String.class, "class"));
__activeTag = buttonsRowTag;
_jspx_eval_element_2 = buttonsRowTag.doStartTag();
if (_jspx_eval_element_2 != Tag.SKIP_BODY) {
	try {
		if (_jspx_eval_element_2 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();			
			__out = (ByteWriter)out;		
			buttonsRowTag.setBodyContent((BodyContent)out);			
			buttonsRowTag.doInitBody();
		}
		do {
			__out.write(_wl_block66Bytes, _wl_block66);
			
		// Submits the update form with UPDATE_CONFIGURATION under the name update. Its title is
		// updateTitle, and it runs the openPopup call as its wait-window script.
		SubmitButton  updateButtonTag = null;
int _jspx_eval_submitbutton_1 = 0;
if (updateButtonTag == null){
	updateButtonTag = new SubmitButton();
DependencyInjectionHelper.inject(pageContext,updateButtonTag);
}
updateButtonTag.setPageContext(pageContext);
updateButtonTag.setParent(buttonsRowTag);
updateButtonTag.setButtonOnly(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
updateButtonTag.setCommand(updateCommandId);
updateButtonTag.setForm(updateFormName);
updateButtonTag.setLabel(Text.UPDATE);
updateButtonTag.setName("update");
updateButtonTag.setTitle(updateTitle);
updateButtonTag.setWaitwindowurl((String) JspRuntimeUtils.convertType("openPopup('true', null, 'true');", String.class, "waitwindowurl"));
__activeTag = updateButtonTag;
_jspx_eval_submitbutton_1 = updateButtonTag.doStartTag();
if (updateButtonTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,updateButtonTag);
			return; 
		}
		else 
			__activeTag = (JspTag)updateButtonTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,updateButtonTag);
updateButtonTag.release();
	    
	    __out.write(_wl_block70Bytes, _wl_block70);
	    
	// A separator image between the two buttons; imgOnly is set, and the tag has no body.
	Element  iconTag = null;
int _jspx_eval_element_3 = 0;
if (iconTag == null){
	iconTag = new Element();
DependencyInjectionHelper.inject(pageContext,iconTag);
}
iconTag.setPageContext(pageContext);
iconTag.setParent(buttonsRowTag);
iconTag.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
iconTag.setIcon(Icon.ICON_WIZ_SEP);
iconTag.setImgOnly(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
__activeTag = iconTag;
_jspx_eval_element_3 = iconTag.doStartTag();
if (iconTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,iconTag);
			return; 
		}
		else 
			__activeTag = (JspTag)iconTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,iconTag);
iconTag.release();
	    
	    __out.write(_wl_block70Bytes, _wl_block70);
	    
	// Submits the same command to the same form as the update button, but under the name reset
	// with the RESET label, and sets no title or wait-window script.
	SubmitButton  resetButtonTag = null;
int _jspx_eval_submitbutton_2 = 0;
if (resetButtonTag == null){
	resetButtonTag = new SubmitButton();
DependencyInjectionHelper.inject(pageContext,resetButtonTag);
}
resetButtonTag.setPageContext(pageContext);
resetButtonTag.setParent(buttonsRowTag);
resetButtonTag.setButtonOnly(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
resetButtonTag.setCommand(updateCommandId);
resetButtonTag.setForm(updateFormName);
resetButtonTag.setLabel(Text.RESET);
resetButtonTag.setName("reset");
__activeTag = resetButtonTag;
_jspx_eval_submitbutton_2 = resetButtonTag.doStartTag();
if (resetButtonTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,resetButtonTag);
			return; 
		}
		else 
			__activeTag = (JspTag)resetButtonTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,resetButtonTag);
resetButtonTag.release();
	    
	    __out.write(_wl_block65Bytes, _wl_block65);
		// Same loop rule as the other element bodies: only EVAL_BODY_BUFFERED repeats the buttons.
		int evalDoAfterBody = buttonsRowTag.doAfterBody();
		if (evalDoAfterBody != BodyTag.EVAL_BODY_BUFFERED)
			break;
	} while (true);
	} finally {
		if (_jspx_eval_element_2 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();			
			__out = (ByteWriter)out;		
		}
	}
}
if (buttonsRowTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,buttonsRowTag);
			return; 
		}
		else 
			__activeTag = (JspTag)buttonsRowTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,buttonsRowTag);
buttonsRowTag.release();
		
	    
	    // Written after both buttons, because the script looks them up as soon as it runs.
	    __out.write(_wl_block71Bytes, _wl_block71);
	    out.print(String.valueOf(updateFormName));
	    __out.write(_wl_block72Bytes, _wl_block72);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"update")));
	    __out.write(_wl_block73Bytes, _wl_block73);
	    out.print(String.valueOf(updateFormName));
	    __out.write(_wl_block72Bytes, _wl_block72);
	    out.print(String.valueOf(Utils.rewriteName(pageContext,"reset")));
	    __out.write(_wl_block74Bytes, _wl_block74);
	    }
	    // Written on every pass of the update form body, whether or not a search type is set.
	    __out.write(_wl_block1Bytes, _wl_block1);
		// The update form body repeats only on EVAL_BODY_BUFFERED, then the finally block restores
		// the page writer.
		int evalDoAfterBody = updateFormTag.doAfterBody();
		if (evalDoAfterBody != BodyTag.EVAL_BODY_BUFFERED)
			break;
	} while (true);
	} finally {
		if (_jspx_eval_propertysummarytableform_2 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();			
			__out = (ByteWriter)out;		
		}
	}
}
// Once the update form ends normally, __activeTag returns to null, since this form has no parent.
if (updateFormTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,updateFormTag);
			return; 
		}
		else 
			__activeTag = (JspTag)updateFormTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,updateFormTag);
updateFormTag.release();
	    __out.write(_wl_block0Bytes, _wl_block0);
	    
		// PageEnd is written in its own method. A true result means its doEndTag asked to skip the
		// rest of the page, and the method returns.
		if(writePageEnd(request, response, pageContext, __activeTag, out)){
			return;
		}
	  } catch( Throwable t ) {
	  	// A SkipPageException ends the request with no further handling. Any other Throwable pops
	  	// body writers back to the start writer, releases the tag chain still open, and hands the
	  	// error to the page context, which uses the error page given when the context was created.
	  	if (!(t instanceof SkipPageException)){
			// Stops at the first writer equal to __outAtStart, so only the bodies pushed by tags
			// still open are popped.
			while (out != null && out != __outAtStart)
			  out = pageContext.popBody();
			// __activeTag is null when no tag is open or when a tag's SKIP_PAGE path already
			// released its chain, and releaseTags then does nothing.
			releaseTags(pageContext,__activeTag);
			pageContext.handlePageException(t);
	  	}
	  }
	}
	/**
	 * Writes the PageEnd tag with no parent. It returns true only when that tag's doEndTag returns
	 * SKIP_PAGE, after releasing the tag; otherwise it cleans the tag up and returns false.
	 * Anything it throws reaches the caller's catch block.
	 */
	private boolean writePageEnd(ServletRequest request, ServletResponse response,
	PageContext pageContext, JspTag __activeTag, JspWriter out) 
		throws Throwable {
		JspWriter __out;
		
		// By this point every pushed body has been popped, so getOut returns the top-level page
		// writer.
		__out = pageContext.getOut();
		ByteWriter _bytewriter = (ByteWriter)__out;
		
		
		int _jspx_eval_corepageend_1 = 0;
		PageEnd  pageEndTag = null;
if (pageEndTag == null){
	pageEndTag = new PageEnd();
DependencyInjectionHelper.inject(pageContext,pageEndTag);
}
pageEndTag.setPageContext(pageContext);
pageEndTag.setParent(null);
__activeTag = pageEndTag;
_jspx_eval_corepageend_1 = pageEndTag.doStartTag();
		if (pageEndTag.doEndTag() == Tag.SKIP_PAGE) {
			__activeTag = null;
			releaseTags(pageContext,pageEndTag);
			// A true result makes _jspService return at once.
			return true; 
		}
		else 
			__activeTag = (JspTag)pageEndTag.getParent();
DependencyInjectionHelper.preDestroy(pageContext,pageEndTag);
pageEndTag.release();
		// Normal completion: PageEnd has been cleaned up and the caller goes on to return as well.
		return false;
	}
}
