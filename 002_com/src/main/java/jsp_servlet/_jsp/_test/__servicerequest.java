package jsp_servlet._jsp._test;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Serves the page and reports whether it or any of its included resources has gone stale.
 */
public final class __servicerequest extends JspBase implements StaleIndicator
{
    // walks up the tag hierarchy, running pre-destroy hooks and releasing classic tags
    private static void _releaseTags(PageContext pageContext, JspTag t)
    {
        // A null start tag does nothing; otherwise the loop stops after the tag whose parent is
        // null.
        while (t != null)
        {
            // Pre-destroy runs for every tag, classic or simple, and before release() for classic
            // ones.
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag)
            {
                Tag tmp = (Tag)t;
                // Read the parent before release(), because release() may reset the tag's state,
                // including its parent link.
                t = ((Tag)t).getParent();
                // A failing release() is swallowed so the walk still reaches every ancestor up to
                // the root.
                try { tmp.release(); } catch (Exception ignore) {}
            }
            else
            {
                // Any tag that is not a classic Tag is cast to SimpleTag; any other JspTag would
                // throw ClassCastException here.
                t = ((SimpleTag)t).getParent();
            }
        }
    }

    public boolean _isStale()
    {
        // The servlet context must implement StaleChecker, or this cast throws ClassCastException.
        boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci)
    {
    // The page counts as stale when any of these resources is reported stale against its recorded
    // millisecond timestamp. Checks run in order and stop at the first stale one. Adding an
    // included resource to the page needs a matching line here, or edits to it go unnoticed.
    if (sci.isResourceStale("/jsp/test/ServiceRequest.jsp" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/Attachments.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc" , 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/ServiceXml.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/ServiceMessaging.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/ServiceAbstract.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/ServiceSoap.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/OwsmPolicyOverrides.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/ServiceTransport.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    return false;
    }
    /**
     * Not final: it starts true and turns false on the first encoding failure. From then on the
     * matching byte arrays are null, so callers must check this flag before writing bytes.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    static final private java.lang.String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    static final private java.lang.String _wl_block0 ="\n";
    /**
     * Static fields initialize in textual order, so the flag and the encoding must stay above the
     * first _getBytes call. Moved below it, getBytes would get a null encoding, or a later "=
     * true" would overwrite a false set by a failure.
     */
    static final private byte[] _wl_block0Bytes = _getBytes(_wl_block0);
    private static byte [] _getBytes( java.lang.String block) 
    {
	// On an unsupported encoding this returns null instead of throwing, so class loading still
	// succeeds.
	try { return block.getBytes(_WL_ORIGINAL_ENCODING); } 
	catch (java.io.UnsupportedEncodingException u) {  _WL_ENCODED_BYTES_OK = false; return null; }
    }

    static final private java.lang.String _wl_block1 ="\n\n";
    static final private byte[] _wl_block1Bytes = _getBytes(_wl_block1);
    /**
     * This block ends inside an open quote and the next one starts by closing it, so a form name
     * is written between them.
     */
    static final private java.lang.String _wl_block2 ="\n<script>\n    function onSelectProvider(id, pvdname)\n    {\n        if (pvdname)\n        {\n            // update edit field\n            var node = document.forms[\"";
    static final private byte[] _wl_block2Bytes = _getBytes(_wl_block2);
    static final private java.lang.String _wl_block3 ="\"].elements[id];\n            node.value = pvdname;\n        }\n    }\n\n</script>\n\n";
    static final private byte[] _wl_block3Bytes = _getBytes(_wl_block3);
    static final private java.lang.String _wl_block4 ="\n\n\n";
    static final private byte[] _wl_block4Bytes = _getBytes(_wl_block4);
    static final private java.lang.String _wl_block5 ="\n\n    <!--  title  -->\n    ";
    static final private byte[] _wl_block5Bytes = _getBytes(_wl_block5);
    static final private java.lang.String _wl_block6 ="\n\n\n    <!--  the operation section goes on top  -->\n";
    static final private byte[] _wl_block6Bytes = _getBytes(_wl_block6);
    static final private java.lang.String _wl_block7 ="\n            ";
    static final private byte[] _wl_block7Bytes = _getBytes(_wl_block7);
    static final private java.lang.String _wl_block8 ="\n\n\n    <!--    first section of buttons    -->\n    ";
    static final private byte[] _wl_block8Bytes = _getBytes(_wl_block8);
    static final private java.lang.String _wl_block9 ="\n\n\n    <!-- if proxy, include the configuration section -->\n";
    static final private byte[] _wl_block9Bytes = _getBytes(_wl_block9);
    static final private java.lang.String _wl_block10 ="\n        ";
    static final private byte[] _wl_block10Bytes = _getBytes(_wl_block10);
    static final private java.lang.String _wl_block11 ="\n\n            ";
    static final private byte[] _wl_block11Bytes = _getBytes(_wl_block11);
    /**
     * Blocks 12 through 17 each end and begin inside quotes, so form and element names are written
     * between consecutive blocks. Their order has to match the order of those values.
     */
    static final private java.lang.String _wl_block12 ="\n\n            <script>\n\n                // define event handlers\n                function byPassOnClick()\n                {\n                    var f = document.forms['";
    static final private byte[] _wl_block12Bytes = _getBytes(_wl_block12);
    static final private java.lang.String _wl_block13 ="'];\n                    var cBP = f.elements['";
    static final private byte[] _wl_block13Bytes = _getBytes(_wl_block13);
    static final private java.lang.String _wl_block14 ="'];\n                    var cT = f.elements['";
    static final private byte[] _wl_block14Bytes = _getBytes(_wl_block14);
    static final private java.lang.String _wl_block15 ="'];\n                    cT.disabled = !cBP.checked;\n                }\n\n                // setup handlers\n                function byPassSetup()\n                {\n                    var f = document.forms['";
    static final private byte[] _wl_block15Bytes = _getBytes(_wl_block15);
    static final private java.lang.String _wl_block16 ="'];\n                    var c = f.elements['";
    static final private byte[] _wl_block16Bytes = _getBytes(_wl_block16);
    static final private java.lang.String _wl_block17 ="'];\n                    c.onclick = new Function(\"byPassOnClick();\");\n                }\n                byPassSetup();\n\n            </script>\n\n        ";
    static final private byte[] _wl_block17Bytes = _getBytes(_wl_block17);
    static final private java.lang.String _wl_block18 ="\n\n\n    <!-- request sections -->\n";
    static final private byte[] _wl_block18Bytes = _getBytes(_wl_block18);
    static final private java.lang.String _wl_block19 ="\n\n        ";
    static final private byte[] _wl_block19Bytes = _getBytes(_wl_block19);
    static final private java.lang.String _wl_block20 ="\n                ";
    static final private byte[] _wl_block20Bytes = _getBytes(_wl_block20);
    /**
     * Blocks 21 to 24 likewise frame a form name, an element name and a form action written
     * between them.
     */
    static final private java.lang.String _wl_block21 ="\n<script type=\"text/javascript\">\n\n    function onClickAdd(formname, scope, operation)\n    {\n        // No need to set any parameters. This is just a pass-through method before chooser is opened.\n    }\n\n    // call back from policy browser\n    function onSelectPolicy(name, type)\n    {\n        if (name)\n        {\n            var theForm = document.forms[\"";
    static final private byte[] _wl_block21Bytes = _getBytes(_wl_block21);
    static final private java.lang.String _wl_block22 ="\"];\n            // update the \"policyId\" param with the name\n            var node = theForm.elements[\"";
    static final private byte[] _wl_block22Bytes = _getBytes(_wl_block22);
    static final private java.lang.String _wl_block23 ="\"];\n            node.value = name;\n\n            theForm.action = \"";
    static final private byte[] _wl_block23Bytes = _getBytes(_wl_block23);
    static final private java.lang.String _wl_block24 ="\"\n\n            theForm.submit();\n        }\n    }\n\n</script>\n";
    static final private byte[] _wl_block24Bytes = _getBytes(_wl_block24);
    static final private java.lang.String _wl_block25 ="\n<tr><td colspan=\"2\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\"><tr>\n    ";
    static final private byte[] _wl_block25Bytes = _getBytes(_wl_block25);
    static final private java.lang.String _wl_block26 ="\n\n                    ";
    static final private byte[] _wl_block26Bytes = _getBytes(_wl_block26);
    static final private java.lang.String _wl_block27 ="\n\n                ";
    static final private byte[] _wl_block27Bytes = _getBytes(_wl_block27);
    static final private java.lang.String _wl_block28 ="\n                \n                <td>\n                    ";
    static final private byte[] _wl_block28Bytes = _getBytes(_wl_block28);
    static final private java.lang.String _wl_block29 ="\n                </td>\n                \n            ";
    static final private byte[] _wl_block29Bytes = _getBytes(_wl_block29);
    static final private java.lang.String _wl_block30 ="\n\n     ";
    static final private byte[] _wl_block30Bytes = _getBytes(_wl_block30);
    static final private java.lang.String _wl_block31 ="\n </tr>\n\n ";
    static final private byte[] _wl_block31Bytes = _getBytes(_wl_block31);
    static final private java.lang.String _wl_block32 ="\n\n    ";
    static final private byte[] _wl_block32Bytes = _getBytes(_wl_block32);
    static final private java.lang.String _wl_block33 ="\n                    ";
    static final private byte[] _wl_block33Bytes = _getBytes(_wl_block33);
    static final private java.lang.String _wl_block34 ="\n\n    <!-- include transport section -->\n";
    static final private byte[] _wl_block34Bytes = _getBytes(_wl_block34);
    static final private java.lang.String _wl_block35 ="\n                              \n    <!-- security settings -->\n    ";
    static final private byte[] _wl_block35Bytes = _getBytes(_wl_block35);
    static final private java.lang.String _wl_block36 ="\n\n\n    <!-- response box -->\n";
    static final private byte[] _wl_block36Bytes = _getBytes(_wl_block36);
    static final private java.lang.String _wl_block37 ="\n    ";
    static final private byte[] _wl_block37Bytes = _getBytes(_wl_block37);
    static final private java.lang.String _wl_block38 ="\n\n    <!-- include attachments -->\n";
    static final private byte[] _wl_block38Bytes = _getBytes(_wl_block38);
    /**
     * Blocks 39 to 44 frame the div id, table id and each message, with block 42 and block 43
     * repeated once per message.
     */
    static final private java.lang.String _wl_block39 ="<script type=\"text/javascript\">\n    var divId = '";
    static final private byte[] _wl_block39Bytes = _getBytes(_wl_block39);
    static final private java.lang.String _wl_block40 ="';\n    var tableId = '";
    static final private byte[] _wl_block40Bytes = _getBytes(_wl_block40);
    static final private java.lang.String _wl_block41 ="';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
    static final private byte[] _wl_block41Bytes = _getBytes(_wl_block41);
    static final private java.lang.String _wl_block42 ="\n                additionalMessages[index++] = '";
    static final private byte[] _wl_block42Bytes = _getBytes(_wl_block42);
    static final private java.lang.String _wl_block43 ="';\n    ";
    static final private byte[] _wl_block43Bytes = _getBytes(_wl_block43);
    static final private java.lang.String _wl_block44 ="\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
    static final private byte[] _wl_block44Bytes = _getBytes(_wl_block44);
    private static JspFunctionMapper _jspx_fnmap = null;

    static
    {
	// The function mapper is fetched once when the class loads and is shared by all instances.
	_jspx_fnmap = JspFunctionMapper.getInstance();
    }
}
