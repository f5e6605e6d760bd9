package jsp_servlet._jsp._svcmonitor;

import java.io.UnsupportedEncodingException;

/**
 * Servlet for the service statistics page; each text block below is kept both as a String and as
 * UTF-8 bytes, and each pair must stay in step.
 */
public final class __viewservicestatistics extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator
{


	/**
	 * Walks from the given tag up through its parents until null, so every enclosing tag is
	 * cleaned up too.
	 */
	private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag currentTag)
	{
		while (currentTag != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, currentTag);
			if (currentTag instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag tagToRelease = (javax.servlet.jsp.tagext.Tag) currentTag;
				// The parent is read before release() so the walk can continue whatever release()
				// does to the tag's state.
				currentTag = ((javax.servlet.jsp.tagext.Tag) currentTag).getParent();
				// Exceptions from release() are swallowed so the remaining ancestors still get
				// released.
				try {
					tagToRelease.release();
				}
				catch (Exception e) {
				}
			}
			else {
				// SimpleTag has no release(); only preDestroy runs and the walk moves up.
				currentTag = ((javax.servlet.jsp.tagext.SimpleTag) currentTag).getParent();
			}
		}
	}
	public  boolean _isStale() {
		// The servlet context is cast to StaleChecker, so a context that does not implement it
		// fails here with ClassCastException.
		boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
		return _stale;
	}
	/**
	 * Returns true at the first stale resource, so later entries are not checked once one matches.
	 * An included file with no line here is never checked by this method.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/jsp/svcmonitor/ViewServiceStatistics.jsp", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/svcmonitor/StatisticsTabFlow.inc", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/svcmonitor/StatisticsTabAction.inc", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/svcmonitor/StatisticsTabService.inc", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/svcmonitor/StatisticsTabEndpoints.inc", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/svcmonitor/StatisticsTabOperations.inc", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		return false;
	}


	/**
	 * Must be declared before any block field: static fields initialise in textual order, and if
	 * this came later its true would overwrite a false set by a failed encoding.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	/**
	 * Likewise must precede the blocks; intern() makes this a runtime value, so declaring it later
	 * would leave it null when _getBytes runs.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

	/**
	 * Returns null, not an empty array, when the encoding is unsupported; byte-array users must
	 * check _WL_ENCODED_BYTES_OK first. Java requires every platform to support UTF-8, so the
	 * catch is not expected to run.
	 */
	private static byte[] _getBytes(String block) {
		try {
			return block.getBytes(_WL_ORIGINAL_ENCODING);
		} catch (UnsupportedEncodingException ex) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
	}

	private final static String _wl_block0 ="\n\n";
	private final static byte[] _wl_block0Bytes = _getBytes(_wl_block0);

	private final static String _wl_block1 ="\n";
	private final static byte[] _wl_block1Bytes = _getBytes(_wl_block1);


	/**
	 * Ends inside an open single-quoted JavaScript string; whatever is written before block3
	 * becomes the literal's text, so it must not contain a raw single quote or line break.
	 */
	private final static String _wl_block2 ="\n\n<script language=\"javascript\">\n\n    function loadStatisticsDetailsPage(serverName)\n    {\n        var url = '";
	private final static byte[] _wl_block2Bytes = _getBytes(_wl_block2);


	private final static String  _wl_block3 = "'\n        var param = '";
	private final static byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );


	/**
	 * An empty serverName leaves url unchanged instead of adding the parameter.
	 */
	private final static String  _wl_block4 = "' ;\n        if ( serverName != \"\" )\n            url = addUrlParameter(url, param, serverName);\n        document.location.href = url;\n    }\n\n    function refreshPage(viewType)\n    {\n        var url = '";
	private final static byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );


	private final static String  _wl_block5 = "';\n        var param = '";
	private final static byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );


	private final static String  _wl_block6 = "' ;\n        if ( viewType != \"\" )\n            url = addUrlParameter(url, param, viewType);\n        document.location.href = url;\n    }\n\n    function confirmResetStats()\n    {\n        if(confirm('";
	private final static byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );


	private final static String  _wl_block7 = "')){\n            FireUrlHrefEvent('";
	private final static byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );


	private final static String  _wl_block8 = "');\n            return true;\n        } else {\n            return false;\n        }\n    }\n\n    function openGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        banner.className = '";
	private final static byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );


	/**
	 * The leading space keeps the class written before this block apart from additionalStyle, e.g.
	 * "grp" and "wide" give "grp wide".
	 */
	private final static String  _wl_block9 = " ' + additionalStyle;\n        img.src = '";
	private final static byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );


	private final static String  _wl_block10 = "';\n        content.style.display = '";
	private final static byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );


	private final static String  _wl_block11 = "';\n    }\n\n    function closeGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        banner.className = '";
	private final static byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );


	private final static String  _wl_block12 = "';\n    }\n\n    ";
	private final static byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );


	/**
	 * Only a display of exactly 'none' counts as closed; any other value, including an empty one,
	 * makes the toggle close the group.
	 */
	private final static String  _wl_block13 = "\n    function toggleGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        if (content.style.display == 'none') {\n            openGroup(id, additionalStyle);\n        } else {\n            closeGroup(id, additionalStyle);\n        }\n    }\n\n\n</script>\n\n";
	private final static byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );


	private final static String  _wl_block14 = "\n    ";
	private final static byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );


	private final static String  _wl_block15 = "\n\n    <tr>\n    ";
	private final static byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );


	private final static String  _wl_block16 = "\n        ";
	private final static byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );


	private final static String  _wl_block17 = "\n            ";
	private final static byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );


	private final static String  _wl_block18 = "\n\n        ";
	private final static byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );


	private final static String  _wl_block19 = "\n    </tr>\n\n    ";
	private final static byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );


	private final static String  _wl_block20 = "\n   ";
	private final static byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );


	private final static String  _wl_block21 = "\n\n    ";
	private final static byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );


	private final static String  _wl_block22 = "\n<tr id=\"row_service_metrics\">\n";
	private final static byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );


	private final static String  _wl_block23 = "\n  <td>\n    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n        <tr><td class=\"no_top\" colspan=\"2\">&nbsp;</td></tr>\n        <tr>\n\n            ";
	private final static byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );


	private final static String  _wl_block24 = "\n                ";
	private final static byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );


	private final static String  _wl_block25 = "\n\n                ";
	private final static byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );


	private final static String  _wl_block26 = "\n                    ";
	private final static byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );


	private final static String  _wl_block27 = "\n                            ";
	private final static byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );


	private final static String  _wl_block28 = "\n\n                    ";
	private final static byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );


	private final static String  _wl_block29 = "\n                <!-- Result caching -->\n                ";
	private final static byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );


	private final static String  _wl_block30 = "\n                        ";
	private final static byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );


	private final static String  _wl_block31 = "\n\n\n\n            ";
	private final static byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );


	private final static String  _wl_block32 = "\n        </tr>\n        <tr><td class=\"no_top\" colspan=\"2\">&nbsp;</td></tr>\n    </table>\n</td>\n\n";
	private final static byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );


	private final static String  _wl_block33 = "\n        <td class=\"no_top\" colspan=\"2\" align=\"center\" height=\"42px\" vAlign=\"middle\">\n            ";
	private final static byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );


	private final static String  _wl_block34 = "\n        </td>\n";
	private final static byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );


	private final static String  _wl_block35 = "\n\n</tr>";
	private final static byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );


	private final static String  _wl_block36 = "\n\n<tr id=\"row_flow_components\"><td>\n    ";
	private final static byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );


	private final static String  _wl_block37 = "\n</td></tr>";
	private final static byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );


	private final static String  _wl_block38 = "\n<tr id=\"row_action_components\">\n    <td>\n    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n        <tr><td class=\"no_bottom_top_border\" colspan=\"1\">&nbsp;</td></tr>\n        <tr>\n            <td>\n                ";
	private final static byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );


	private final static String  _wl_block39 = "\n            </td>\n        </tr>\n    </table>\n\n</td></tr>\n";
	private final static byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );


	private final static String  _wl_block40 = "\n\n<tr id=\"row_operations\"><td>\n    ";
	private final static byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );


	private final static String  _wl_block41 = "\n    \n";
	private final static byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );


	private final static String  _wl_block42 = "\n\n<tr id=\"row_endpoints\"><td>\n    ";
	private final static byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );


	private final static String  _wl_block43 ="\n\n    <tr>";
	private final static byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );


	private final static String  _wl_block44 ="<script type=\"text/javascript\">\n    var divId = '";
	private final static byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );


	private final static String  _wl_block45 ="';\n    var tableId = '";
	private final static byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );


	/**
	 * Emitted once; blocks 47 and 48 then wrap each message, so N messages add N array entries.
	 */
	private final static String  _wl_block46 ="';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
	private final static byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );


	/**
	 * Each message lands inside a single-quoted JavaScript string, so the same quoting rule as
	 * block2 applies.
	 */
	private final static String  _wl_block47 ="\n                additionalMessages[index++] = '";
	private final static byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );


	private final static String  _wl_block48 ="';\n    ";
	private final static byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );


	/**
	 * With zero messages the array stays empty and appendStatusMessage is never called.
	 */
	private final static String  _wl_block49 ="\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
	private final static byte[]  _wl_block49Bytes = _getBytes( _wl_block49 );

	private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

}
