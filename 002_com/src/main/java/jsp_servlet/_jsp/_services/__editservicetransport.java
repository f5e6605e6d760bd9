package jsp_servlet._jsp._services;
import java.io.UnsupportedEncodingException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Each static text block of the page is kept as a String alongside its UTF-8 bytes, encoded once
 * when the class loads.
 */
public final class __editservicetransport extends JspBase implements StaleIndicator {

	/**
	 * Must stay declared above every _getBytes call: static fields initialize in textual order, so
	 * a later declaration would reset a false written by _getBytes back to true.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	/**
	 * Not a compile-time constant because of intern(), so it must also precede the byte arrays, or
	 * _getBytes would pass null to getBytes and throw NullPointerException.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
	private static final String _wl_block0 =
"\n\n";
	private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

	private static final String _wl_block1 =
"\n";
	private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

	/**
	 * Ends inside a double-quoted JavaScript string, so the value written after it becomes the
	 * unload warning text, and block3 closes the quote.
	 */
	private static final String _wl_block2 =
"\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
	private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

	private static final String _wl_block3 =
"\"\n        unloadWarning.formname = \"";
	private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

	/**
	 * The value written between this block and block5 is a form name placed inside single quotes
	 * in document.forms['...'].
	 */
	private static final String _wl_block4 =
"\";\n        document.forms['";
	private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

	/**
	 * Ends with "hasChanges = ", so the next value is emitted as bare JavaScript and must be a
	 * valid expression such as true or false before block6 adds the semicolon.
	 */
	private static final String _wl_block5 =
"'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
	private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

	private static final String _wl_block6 =
";\n    }\n</script>\n";
	private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

	/**
	 * Blocks 7 to 11 split each submitFormWithParam call into two single-quoted arguments. For
	 * example, block7, a value, block8, a value and block9 yield submitFormWithParam('a', 'b').
	 */
	private static final String _wl_block7 =
"\n\n    <script type=\"text/javascript\">\n\n        function onChangeLoadBalancing()\n        {\n            submitFormWithParam('";
	private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

	private static final String _wl_block8 =
"',\n                                '";
	private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

	private static final String _wl_block9 =
"');\n        }\n\n        function onChangeAllHeaders()\n        {\n            submitFormWithParam('";
	private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

	private static final String _wl_block10 =
"');\n        }\n\n        function onChangeProtocol(theselect)\n        {\n            submitFormWithParam('";
	private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

	private static final String _wl_block11 =
"');\n        }\n\n    </script>\n\n    ";
	private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

	private static final String _wl_block12 =
"\n\n        <!--  form table  -->\n        ";
	private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);

	private static final String _wl_block13 =
"\n\n            <!--\n                    transport protocol\n            -->\n            ";
	private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);

	private static final String _wl_block14 =
"\n\n                ";
	private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);

	private static final String _wl_block15 =
"\n\n            ";
	private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);

	private static final String _wl_block16 =
"\n                <!--\n                        the uri for this proxy\n                -->\n";
	private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);

	private static final String _wl_block17 =
"\n                ";
	private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);

	private static final String _wl_block18 =
"\n\n                    <!-- display the URI format -->\n                    ";
	private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);

	private static final String _wl_block19 =
"\n                        <td width=\"10%\" valign=\"top\"> ";
	private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);

	private static final String _wl_block20 =
" </td>\n                        <td width=\"90%\"> <span class=\"formdesc\" id=\"uri.info\">";
	private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);

	private static final String _wl_block21 =
"</span> </td>\n                    ";
	private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);

	private static final String _wl_block22 =
"\n                    ";
	private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);

	private static final String _wl_block23 =
"\n\n                    ";
	private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);

	private static final String _wl_block24 =
"\n\n\n                <!--\n                        transport header\n                -->\n";
	private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);

	private static final String _wl_block25 =
"\n\n                    <!--  radio buttons for choice  -->\n                    ";
	private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);

	private static final String _wl_block26 =
"\n                        ";
	private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);

	private static final String _wl_block27 =
"\n\n                        <!-- row to enter new header -->\n                        ";
	private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);

	private static final String _wl_block28 =
"\n\n                            ";
	private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);

	private static final String _wl_block29 =
"\n\n                        ";
	private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);

	private static final String _wl_block30 =
"\n\n                        <!-- view table for configured headers -->\n                        ";
	private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);

	private static final String _wl_block31 =
"\n                                ";
	private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);

	private static final String _wl_block32 =
"\n                                    ";
	private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);

	private static final String _wl_block33 =
"\n                                        ";
	private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);

	private static final String _wl_block34 =
"\n\n                                    ";
	private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);

	private static final String _wl_block35 =
"\n                                            ";
	private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);

	private static final String _wl_block36 =
"\n\n                                ";
	private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);

	private static final String _wl_block37 =
"\n                <!--\n                        load balancing\n                -->\n                ";
	private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);

	private static final String _wl_block38 =
"\n\n\n                <!--\n                        URIs\n                -->\n                ";
	private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);

	private static final String _wl_block39 =
"\n\n                    <!-- row to enter new uri -->\n                    ";
	private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);

	private static final String _wl_block40 =
"\n                            ";
	private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);

	private static final String _wl_block41 =
"\n\n                    <!-- view table for configured uris -->\n                    ";
	private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);

	private static final String _wl_block42 =
"\n                                    <td nowrap>\n";
	private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);

	private static final String _wl_block43 =
"\n                                    </td>\n                                ";
	private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);

	private static final String _wl_block44 =
"\n\n\n                <!--\n                        retry configuration\n                -->\n                ";
	private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);

	private static final String _wl_block45 =
"\n        ";
	private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);

	private static final String _wl_block46 =
"\n\n        ";
	private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);

	private static final String _wl_block47 =
"\n        \n        <!-- command buttons -->\n        ";
	private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);

	private static final String _wl_block48 =
"\n            ";
	private static final byte[] _wl_block48Bytes = _getBytes(_wl_block48);

	private static final String _wl_block49 =
"\n    ";
	private static final byte[] _wl_block49Bytes = _getBytes(_wl_block49);

	/**
	 * Blocks 50 to 52 take a form name and then an element name, both inside double quotes, to
	 * select and focus that field on load.
	 */
	private static final String _wl_block50 =
"\n    <script type=\"text/javascript\">\n        // set focus to the URI field\n        var elm = document.forms[\"";
	private static final byte[] _wl_block50Bytes = _getBytes(_wl_block50);

	private static final String _wl_block51 =
"\"].elements[\"";
	private static final byte[] _wl_block51Bytes = _getBytes(_wl_block51);

	private static final String _wl_block52 =
"\"] ;\n        elm.select();\n        elm.focus();\n    </script>\n";
	private static final byte[] _wl_block52Bytes = _getBytes(_wl_block52);

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	/**
	 * Walks from the given tag up through its ancestors until getParent gives null. Classic tags
	 * get preDestroy and then release; simple tags only get preDestroy, since SimpleTag has no
	 * release.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag t) {
		while(t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag tmp = (Tag)t;
				t = tmp.getParent();
				// The parent is read before release so the walk can continue, and a failing
				// release is swallowed so the remaining ancestors are still released.
				try { tmp.release(); } catch(Exception e) { ; }
			} else {
				t = ((SimpleTag)t).getParent();
			}
		}
	}

	public boolean _isStale() {
		boolean _stale;
		// Assumes the servlet context implements StaleChecker; any other context throws
		// ClassCastException here.
		_stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
		return _stale;
	}

	/**
	 * Reports stale if either the page or the fragment it includes has changed, so editing only
	 * the include still counts. The checks short-circuit on the first stale resource.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		if (checker.isResourceStale("/jsp/services/EditServiceTransport.jsp",
						1354205244000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		if (checker.isResourceStale("/jsp/services/ServiceChangeWarning.inc",
						1354205244000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		return false;
	}

	/**
	 * Encodes one template block as UTF-8. On an unsupported encoding it returns null and clears
	 * _WL_ENCODED_BYTES_OK, so the byte arrays are only usable while that flag is true. Every Java
	 * platform must support UTF-8, so this branch is not expected to run.
	 */
	private static byte[] _getBytes(String s) {
		try { return s.getBytes(_WL_ORIGINAL_ENCODING); }
		catch (UnsupportedEncodingException e) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
	}
}
