/*
 * Renders the JCA reference edit page for the resource in session attribute "object": scripts,
 * then a task layout around form "theform" with a WSDL mapping table, an optional TopLink table,
 * one row per XSLT dependency, and Save and Cancel buttons. _jspService reads the entry and form
 * bean, derives display values and drives each tag through start, body and end calls, writing
 * fixed text between them. Each private write method renders one body-less tag and returns true
 * when it asks to skip the page, making the caller return. On early exit or failure _releaseTags
 * climbs from the innermost open tag through its parents.
 */
package jsp_servlet._jsp._resources._jca;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SimpleTable;
import com.bea.alsb.console.common.taglibs.form.SimpleTableCell;
import com.bea.alsb.console.common.taglibs.form.SimpleTableRow;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.resources.jca.Actions;
import com.bea.alsb.console.resources.jca.Constants;
import com.bea.alsb.console.resources.jca.UIHelper;
import com.bea.alsb.console.resources.jca.forms.EditJcaRefsForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.config.JcaXsltDependencyType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
 * Implements StaleIndicator through _isStale. The class declares no instance fields: all request
 * data lives in _jspService locals, and the static fields hold the fixed text, its encoded bytes
 * and encoding settings.
 */
public final class __editjcarefs extends JspBase implements StaleIndicator {


/**
 * Walks from the given tag up its parent chain. It calls preDestroy on every handler, and also
 * release on classic Tag handlers; a SimpleTag only gets preDestroy because it has no release
 * method. The walk stops when a parent is null, so a null argument does nothing, and top-level
 * tags here are given a null parent, which bounds the climb. Callers pass the innermost tag that
 * is still open when rendering stops early or throws.
 */
private static void _releaseTags(PageContext pageContext, JspTag parent) {
    while (parent != null) {
        DependencyInjectionHelper.preDestroy(pageContext, parent);
        if (parent instanceof Tag) {
            Tag t = (Tag)parent;
            // The parent is read before release() is called, so the climb does not depend on what
            // release leaves in the handler's state.
            parent = ((Tag)parent).getParent();
            // A failing release() must not end the loop, otherwise the remaining ancestors would
            // never get preDestroy and release.
            try {
                t.release();
            }
            catch (Exception e) {
                // ignore release() exceptions
            }
        } else {
            parent = ((SimpleTag)parent).getParent();
        }
    }
}


/**
 * Reports whether this servlet is out of date by handing the servlet context to _staticIsStale.
 * The cast assumes the container's context implements StaleChecker and throws ClassCastException
 * otherwise.
 */
public boolean _isStale() {
    boolean stale = _staticIsStale( (StaleChecker) getServletConfig().getServletContext());
    return stale;
}
/**
 * Asks the checker about the page resource and then the included warning fragment, passing each a
 * fixed timestamp and two fixed strings unchanged. The first one reported stale returns true, and
 * false means both are current.
 */
public static boolean _staticIsStale(StaleChecker stalechecker) {
    if(stalechecker.isResourceStale("/jsp/resources/jca/EditJcaRefs.jsp",1354205244000L,"10.3.6.0","PST8PDT"))
         return true;
    if(stalechecker.isResourceStale("/jsp/main/PageChangeWarning.inc",1354205243000L,"10.3.6.0","PST8PDT"))
         return true;
  return false;
}

/**
 * Starts true and is set false by _getBytes when the encoding is not supported; _jspService hands
 * it to the writer along with the encoding name. It must stay declared above the block fields,
 * because static initializers run in text order, and a later initializer would reset it after
 * _getBytes had cleared it.
 */
private static boolean ENCODED_BYTES_OK = true;
/**
 * The charset for all static text bytes, and the one named in the Content-Type header set by
 * _jspService. Because intern() is a method call, this is not a compile-time constant, so it must
 * be initialized before the block fields; otherwise _getBytes would pass null to getBytes and
 * throw NullPointerException during class loading.
 */
private static final String ORIGINAL_ENCODING = "UTF-8".intern();

/**
 * Encodes one piece of fixed text once, at class load, so requests write ready-made bytes. On
 * UnsupportedEncodingException it returns null and clears ENCODED_BYTES_OK instead of throwing, so
 * class initialization still completes.
 */
private static byte[] _getBytes(String ss) {
    try {
        return ss.getBytes(ORIGINAL_ENCODING);
    }
    catch (UnsupportedEncodingException uee) {
        ENCODED_BYTES_OK = false;
        return null;
    }
}

/**
 * Each blockN string is paired with blockNBytes, which holds the same text in UTF-8, and every
 * bw.write call receives both halves of one pair. Keep the two identical when editing either.
 */
private static final String block0 = "\n\n";
private static final byte[] block0Bytes = _getBytes("\n\n");


private static final String block1 = "\n";
private static final byte[] block1Bytes = _getBytes("\n");


/**
 * block2 to block5 form the pageStartOnLoad script. _jspService prints the unsaved-changes text
 * after block2 and the form name after block3 and after block4. With form name "theform", the tail
 * reads document.forms['theform'].onsubmit = onSubmitNoWarning. The function then calls
 * localPageOnLoad only when the page defines it as a function.
 */
private static final String block2 = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
private static final byte[] block2Bytes = _getBytes("\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"");


private static final String block3 = "\"\n        unloadWarning.formname = \"";
private static final byte[] block3Bytes = _getBytes("\"\n        unloadWarning.formname = \"");


private static final String block4 = "\";\n        document.forms['";
private static final byte[] block4Bytes = _getBytes("\";\n        document.forms['");


private static final String block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";
private static final byte[] block5Bytes = _getBytes("'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n");


/**
 * block6 to block13 form onOpenBrowserForWsdl. Filled in as _jspService does, ipName is
 * "JcasPortletabstractWsdlName", and the current value of that field in "theform" becomes
 * clientValue (empty when the field is missing). The URL gets
 * WsdlBrowserPortletchildRequired=false, WsdlBrowserPortletselectedResource=clientValue and
 * WsdlBrowserPortletpreFilteredRefs=true, and onOpenBrowser is then called with id
 * "WsdlBrowserPortletconsole.support.browser.id".
 */
private static final String block6 = "\n\n    <script>\n        // open a browser for Wsdl\n        function onOpenBrowserForWsdl()\n        {\n            var ipName = \"";
private static final byte[] block6Bytes = _getBytes("\n\n    <script>\n        // open a browser for Wsdl\n        function onOpenBrowserForWsdl()\n        {\n            var ipName = \"");


/**
 * block7 and block8 are written twice, once for the WSDL browse function and once for the XML
 * document one. The gap between them takes the form name, so both functions look up fields in the
 * same form.
 */
private static final String block7 = "\";\n            var ipElement = document.forms[\"";
private static final byte[] block7Bytes = _getBytes("\";\n            var ipElement = document.forms[\"");


private static final String block8 = "\"].elements[ipName]\n            var clientValue = \"\";\n            if( ipElement ){\n                clientValue = ipElement.value;\n            }\n            // add no childRequired parameter\n            paramName = '";
private static final byte[] block8Bytes = _getBytes("\"].elements[ipName]\n            var clientValue = \"\";\n            if( ipElement ){\n                clientValue = ipElement.value;\n            }\n            // add no childRequired parameter\n            paramName = '");


/**
 * block9 to block12 wrap the URL building. Their gaps take a parameter name that _jspService
 * prints in two pieces, which join with no separator inside the quoted string, the base browser
 * URL, and two more parameter names.
 */
private static final String block9 = "';\n            paramValue = 'false';\n            var url = addUrlParameter('";
private static final byte[] block9Bytes = _getBytes("';\n            paramValue = 'false';\n            var url = addUrlParameter('");


private static final String block10 = "', paramName, paramValue);\n            url = addUrlParameter(url, '";
private static final byte[] block10Bytes = _getBytes("', paramName, paramValue);\n            url = addUrlParameter(url, '");


private static final String block11 = "', clientValue);\n            url = addUrlParameter(url, '";
private static final byte[] block11Bytes = _getBytes("', clientValue);\n            url = addUrlParameter(url, '");


private static final String block12 = "', 'true');\n            onOpenBrowser(\"";
private static final byte[] block12Bytes = _getBytes("', 'true');\n            onOpenBrowser(\"");


/**
 * block13 closes the WSDL function and opens onSelectWsdl, the callback for the browse dialog.
 * When a name is given, it writes that name into the form element whose name is the id received;
 * for an empty or missing name it does nothing.
 */
private static final String block13 = "\", ipName, url);\n\n        }\n        // call back from wsdl browser\n        function onSelectWsdl(id, name)\n        {\n            if (name)\n            {\n                // update edit field\n                var node = document.forms[\"";
private static final byte[] block13Bytes = _getBytes("\", ipName, url);\n\n        }\n        // call back from wsdl browser\n        function onSelectWsdl(id, name)\n        {\n            if (name)\n            {\n                // update edit field\n                var node = document.forms[\"");


/**
 * block14 closes onSelectWsdl and opens onOpenBrowserForXmlDocument. That function reuses block7
 * to block12 with the XmlBrowserPortlet prefixes and the XML browser URL, and targets field
 * "JcasPortlettoplinkXmlName".
 */
private static final String block14 = "\"].elements[id];\n                node.value = name;\n            }\n        }\n\n        // open a browser for Xml Document\n        function onOpenBrowserForXmlDocument()\n        {\n            var ipName = \"";
private static final byte[] block14Bytes = _getBytes("\"].elements[id];\n                node.value = name;\n            }\n        }\n\n        // open a browser for Xml Document\n        function onOpenBrowserForXmlDocument()\n        {\n            var ipName = \"");


/**
 * block15 closes the XML browse function and opens onSelectXmlDocument, which updates the field
 * named by id in the same way as onSelectWsdl.
 */
private static final String block15 = "\", ipName, url);\n\n        }\n        // call back from Xml Document browser\n        function onSelectXmlDocument(id, name)\n        {\n            if (name)\n            {\n                // update edit field\n                var node = document.forms[\"";
private static final byte[] block15Bytes = _getBytes("\", ipName, url);\n\n        }\n        // call back from Xml Document browser\n        function onSelectXmlDocument(id, name)\n        {\n            if (name)\n            {\n                // update edit field\n                var node = document.forms[\"");


/**
 * block16 to block18 form onSelectXslt, which turns a button id back into an indexed field name.
 * _jspService prints "JcasPortletbid_xslt_" as the prefix to strip, and "JcasPortlet" plus
 * "xsltdep" as the new base. For id "JcasPortletbid_xslt_2" the suffix is "2", so the field looked
 * up is "JcasPortletxsltdep[2]". The callback only works when the id it receives starts with that
 * exact prefix.
 */
private static final String block16 = "\"].elements[id];\n                node.value = name;\n            }\n        }\n        // call back from XSLT browser\n        function onSelectXslt(id, name)\n        {\n            if (name)\n            {\n                // get element name\n                var elt = \"";
private static final byte[] block16Bytes = _getBytes("\"].elements[id];\n                node.value = name;\n            }\n        }\n        // call back from XSLT browser\n        function onSelectXslt(id, name)\n        {\n            if (name)\n            {\n                // get element name\n                var elt = \"");


private static final String block17 = "\";\n                elt = id.substring(elt.length, id.length);\n                elt = \"";
private static final byte[] block17Bytes = _getBytes("\";\n                elt = id.substring(elt.length, id.length);\n                elt = \"");


private static final String block18 = "\" + '[' + elt + ']';\n                // update edit field\n                var node = document.forms[\"";
private static final byte[] block18Bytes = _getBytes("\" + '[' + elt + ']';\n                // update edit field\n                var node = document.forms[\"");


/**
 * block19 closes onSelectXslt and the script element.
 */
private static final String block19 = "\"].elements[elt];\n                node.value = name;\n            }\n        }\n    </script>\n\n    ";
private static final byte[] block19Bytes = _getBytes("\"].elements[elt];\n                node.value = name;\n            }\n        }\n    </script>\n\n    ");


/**
 * From here the blocks are whitespace and HTML comments placed between tags. Several, such as
 * block21, block26 and block28, are written at many points, so editing one changes the spacing
 * everywhere it is used.
 */
private static final String block20 = "\n        <!--  Abstract WSDL mapping table  -->\n        ";
private static final byte[] block20Bytes = _getBytes("\n        <!--  Abstract WSDL mapping table  -->\n        ");


private static final String block21 = "\n\n            ";
private static final byte[] block21Bytes = _getBytes("\n\n            ");


private static final String block22 = "\n                <!--  wsdl location column  -->\n                ";
private static final byte[] block22Bytes = _getBytes("\n                <!--  wsdl location column  -->\n                ");


private static final String block23 = "\n                    ";
private static final byte[] block23Bytes = _getBytes("\n                    ");


private static final String block24 = "\n                ";
private static final byte[] block24Bytes = _getBytes("\n                ");


private static final String block25 = "\n\n                <!--  wsdl entry column  -->\n                ";
private static final byte[] block25Bytes = _getBytes("\n\n                <!--  wsdl entry column  -->\n                ");


private static final String block26 = "\n\n                    ";
private static final byte[] block26Bytes = _getBytes("\n\n                    ");


private static final String block27 = "\n\n                ";
private static final byte[] block27Bytes = _getBytes("\n\n                ");


private static final String block28 = "\n        ";
private static final byte[] block28Bytes = _getBytes("\n        ");


private static final String block29 = "\n\n        <!--  TopLink mapping table  -->\n        ";
private static final byte[] block29Bytes = _getBytes("\n\n        <!--  TopLink mapping table  -->\n        ");


private static final String block30 = "\n                <!--  TopLink Name column  -->\n                ";
private static final byte[] block30Bytes = _getBytes("\n                <!--  TopLink Name column  -->\n                ");


private static final String block31 = "\n\n                <!--  XmlDocument  column  -->\n                ";
private static final byte[] block31Bytes = _getBytes("\n\n                <!--  XmlDocument  column  -->\n                ");


private static final String block32 = "\n\n        <!-- XSLT Ref dependency -->\n        ";
private static final byte[] block32Bytes = _getBytes("\n\n        <!-- XSLT Ref dependency -->\n        ");


private static final String block33 = "\n            ";
private static final byte[] block33Bytes = _getBytes("\n            ");


private static final String block34 = "\n               ";
private static final byte[] block34Bytes = _getBytes("\n               ");


private static final String block35 = "\n\n                    <!--  XSLT File column  -->\n                    ";
private static final byte[] block35Bytes = _getBytes("\n\n                    <!--  XSLT File column  -->\n                    ");


private static final String block36 = "\n                        ";
private static final byte[] block36Bytes = _getBytes("\n                        ");


private static final String block37 = "\n\n                    <!--  XSLT Property Key  -->\n                    ";
private static final byte[] block37Bytes = _getBytes("\n\n                    <!--  XSLT Property Key  -->\n                    ");


private static final String block38 = "\n\n                    <!--  XSLT resource column  -->\n                    ";
private static final byte[] block38Bytes = _getBytes("\n\n                    <!--  XSLT resource column  -->\n                    ");


private static final String block39 = "\n\n        ";
private static final byte[] block39Bytes = _getBytes("\n\n        ");


private static final String block40 = "\n        <!-- command buttons -->\n        ";
private static final byte[] block40Bytes = _getBytes("\n        <!-- command buttons -->\n        ");


private static final String block41 = "\n\n    ";
private static final byte[] block41Bytes = _getBytes("\n\n    ");


private static  JspFunctionMapper functionMapper =
    JspFunctionMapper.getInstance();

/**
 * Renders one request. Body tags follow a fixed protocol: doStartTag runs first, and unless it
 * returns SKIP_BODY, a body buffer is pushed when it returns EVAL_BODY_BUFFERED. The body loop
 * then repeats while doAfterBody returns EVAL_BODY_AGAIN, a finally block pops the buffer, and
 * doEndTag runs. Throughout, activeTag names the innermost open tag so failures can release the
 * chain, and out and bw are switched together on every push and pop inside the try.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException {
    final ServletConfig config = this.getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    final Object page = this;
    // The arguments are the error page that handlePageException forwards to, session
    // participation, an 8192-byte buffer and auto-flush. The session flag matches the session the
    // page reads below.
    final PageContext pageContext =
        JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // Declares UTF-8 to match ORIGINAL_ENCODING, the charset the static text bytes were encoded
    // with.
    response.setHeader("Content-Type","text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The page writer must also be a ByteWriter so the fixed blocks can be written as pre-encoded
    // bytes; the cast throws ClassCastException for any other writer.
    ByteWriter bw = (ByteWriter) out;
    // Tells the writer which charset the byte blocks use and whether encoding them succeeded at
    // class load.
    bw.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);
    // Kept so the catch block can pop nested body buffers until the writer handed out by the page
    // context is current again.
    final JspWriter _originalOut = out;

    // Creates the session when absent; the resource being edited is then expected in its "object"
    // attribute.
    final HttpSession session = request.getSession(true);

    try {

    // Fixed whitespace before the first content, written straight to the page writer because no
    // body buffer is open yet.
    bw.write(block0Bytes, block0);

        bw.write(block1Bytes, block1);

        bw.write(block1Bytes, block1);

        bw.write(block0Bytes, block0);

        bw.write(block1Bytes, block1);

        bw.write(block0Bytes, block0);


        // Without an "object" attribute, resObj is null and getEntry throws NullPointerException;
        // an entry of another type throws ClassCastException. Either is caught at the end and
        // handed to handlePageException.
        ResourceObject resObj = (ResourceObject)
            session.getAttribute("object");
        JcaEntryDocument entryDoc = (JcaEntryDocument) resObj.getEntry();
        JcaEntryDocument.JcaEntry entry = entryDoc.getJcaEntry();

        // A form bean of the right type left in the request under "actionform" is reused, so its
        // field values are shown. Otherwise, including when the attribute is absent, a new bean is
        // built from the resource.
        EditJcaRefsForm form = null;
        Object formObj = request.getAttribute("actionform");
        form = (formObj instanceof EditJcaRefsForm)?
                    (EditJcaRefsForm) formObj:new EditJcaRefsForm(resObj);

        // A null location is replaced by localized placeholder text, which the first table shows
        // instead.
        String wsdlLocation = UIHelper.getWsdlLocation(entry);
        if ( wsdlLocation == null)
            wsdlLocation = Constants.TEXT_JCA_REFS_LOCATION_NO_VALUE.get(request);

        // The TopLink table is shown only when the entry has a JCA dependency with a TopLink
        // reference set. The text shown is the reference's file name, or localized placeholder
        // text when the reference object is null or when Utils.nullify gives null for its file
        // name.
        String toplinkXml = null;
        boolean wantTopLinkMapping = false;
        if ( entry.isSetJcaDependency() &&
             entry.getJcaDependency().isSetToplinkRef() ) {
            wantTopLinkMapping = true;
            if ( entry.getJcaDependency().getToplinkRef() != null) {
                toplinkXml = entry.getJcaDependency().getToplinkRef().getToplinkFile();
                if ( Utils.nullify(toplinkXml) == null) {
                    toplinkXml = Constants.TEXT_TOPLINK_MAPPING_FILE.get(request);
                }
            } else {
                toplinkXml = Constants.TEXT_TOPLINK_MAPPING_FILE.get(request);
            }
        }


        // The XSLT table is shown only for a non-empty array. An entry without a JCA dependency, a
        // null array or a zero-length array all leave wantXsltDependency false, which skips the
        // table, the per-row loop and the trailing newrow element.
        boolean wantXsltDependency = false;
        JcaXsltDependencyType[] xsltDepArray = null;
        if ( entry.isSetJcaDependency() ) {
            xsltDepArray = entry.getJcaDependency().getXsltRefArray();
            if (xsltDepArray != null && xsltDepArray.length>0)
                wantXsltDependency = true;
        }

        String resname = resObj.getFullName();
        // Both browser URLs are looked up by page label and printed into single-quoted script
        // strings after block9, as the base for addUrlParameter.
        String wsdlBrowserUrl = ActionUrl.getBrowserPageURL(pageContext,  "ResourceConf_Wsdl_WsdlBrowser");
        String xmlBrowserUrl = ActionUrl.getBrowserPageURL(pageContext,  "ResourceConf_Xml_XmlBrowser");
        // The scripts' document.forms lookups, the form tag and both submit buttons all take their
        // form name from this variable, so they stay in step.
        final String formName = "theform";

    bw.write(block0Bytes, block0);

    bw.write(block1Bytes, block1);

    bw.write(block1Bytes, block1);


        // Localized text printed inside a double-quoted string of the pageStartOnLoad script.
        final String warningText = Text.WARNING_UNSAVED_CHANGES.get(request);

    bw.write(block2Bytes, block2);

    // String.valueOf turns a null value into the text "null" instead of failing; the same holds
    // for every value printed this way below.
    out.print(String.valueOf( warningText));
    bw.write(block3Bytes, block3);

    out.print(String.valueOf( formName));
    bw.write(block4Bytes, block4);

    out.print(String.valueOf( formName));
    bw.write(block5Bytes, block5);

    bw.write(block0Bytes, block0);


    // PageStart has no body, so after doStartTag only doEndTag matters. A SKIP_PAGE result
    // releases the handler and ends the request with nothing more written. Otherwise the handler
    // gets preDestroy and release, and activeTag falls back to its parent, which is null here.
    PageStart _jspx_th_PageStart_0x0 = null;
    int _jspx_eval_PageStart_0x0 = 0;
    // The variable was just set to null, so a new handler is made for each request, and dependency
    // injection runs before any setter.
    if (_jspx_th_PageStart_0x0 == null) {
        _jspx_th_PageStart_0x0 = new PageStart();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_PageStart_0x0);
    }

    _jspx_th_PageStart_0x0.setPageContext(pageContext);
    _jspx_th_PageStart_0x0.setParent(null);
    _jspx_th_PageStart_0x0.setBrowserTitle(
        Constants.TEXT_EDIT_JCA_REFS_TITLE1);
    _jspx_th_PageStart_0x0.setJspId(
        "Resources_EditJcaRef");

    activeTag = _jspx_th_PageStart_0x0;
    _jspx_eval_PageStart_0x0 = _jspx_th_PageStart_0x0.doStartTag();

    // The end-of-tag result is checked even for body-less tags. SKIP_PAGE returns from the request
    // without writing the task layout or PageEnd.
    if (_jspx_th_PageStart_0x0.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_PageStart_0x0);
        return;
    }

    // After a normal end, activeTag goes back to the enclosing tag, so a later failure does not
    // release this finished handler a second time.
    activeTag = _jspx_th_PageStart_0x0.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_PageStart_0x0);
    _jspx_th_PageStart_0x0.release();


    bw.write(block0Bytes, block0);


    // TaskLayout encloses all further content up to the page end. Its icon, title and description
    // are set before doStartTag.
    TaskLayout _jspx_th_TaskLayout_0x1 = null;
    int _jspx_eval_TaskLayout_0x1 = 0;
    if (_jspx_th_TaskLayout_0x1 == null) {
        _jspx_th_TaskLayout_0x1 = new TaskLayout();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_TaskLayout_0x1);
    }

    _jspx_th_TaskLayout_0x1.setPageContext(pageContext);
    _jspx_th_TaskLayout_0x1.setParent(null);
    _jspx_th_TaskLayout_0x1.setIcon(
        Icon.ICON_RESOURCES_JCA);
    // The localized title is formatted with resname, the resource's full name.
    _jspx_th_TaskLayout_0x1.setTitle(
        Constants.TEXT_EDIT_JCA_REFS_TITLE.get(request, resname));
    _jspx_th_TaskLayout_0x1.setDescription(
        Constants.TEXT_EDIT_JCA_REFS_DESC);

    activeTag = _jspx_th_TaskLayout_0x1;
    _jspx_eval_TaskLayout_0x1 = _jspx_th_TaskLayout_0x1.doStartTag();
    // A SKIP_BODY result here skips the whole body, including the browse scripts and the form.
    if (_jspx_eval_TaskLayout_0x1 != Tag.SKIP_BODY) {
    try {
        // For a buffered body, output goes to a pushed BodyContent that is handed to the tag. bw
        // is re-cast so byte writes land in the same buffer as out.print.
        if (_jspx_eval_TaskLayout_0x1 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_TaskLayout_0x1.setBodyContent((BodyContent) out);
            _jspx_th_TaskLayout_0x1.doInitBody();
        }
        // The loop repeats the whole body while doAfterBody returns EVAL_BODY_AGAIN; each pass
        // creates, runs and releases the nested tags again.
        do {
    bw.write(block6Bytes, block6);

    // The literal field names, form name and prefixes printed from here fill the gaps of block6
    // onward; see those fields for the resulting script.
    out.print(String.valueOf( "JcasPortletabstractWsdlName"));
    bw.write(block7Bytes, block7);

    out.print(String.valueOf( formName));
    bw.write(block8Bytes, block8);

    out.print(String.valueOf( "WsdlBrowserPortlet"));
    out.print(String.valueOf( "childRequired"));
    bw.write(block9Bytes, block9);

    out.print(String.valueOf( wsdlBrowserUrl));
    bw.write(block10Bytes, block10);

    out.print(String.valueOf( "WsdlBrowserPortletselectedResource"));
    bw.write(block11Bytes, block11);

    out.print(String.valueOf( "WsdlBrowserPortletpreFilteredRefs"));
    bw.write(block12Bytes, block12);

    out.print(String.valueOf( "WsdlBrowserPortlet"));
    out.print(String.valueOf( "console.support.browser.id"));
    bw.write(block13Bytes, block13);

    out.print(String.valueOf( formName));
    bw.write(block14Bytes, block14);

    out.print(String.valueOf( "JcasPortlettoplinkXmlName"));
    bw.write(block7Bytes, block7);

    out.print(String.valueOf( formName));
    bw.write(block8Bytes, block8);

    out.print(String.valueOf( "XmlBrowserPortlet"));
    out.print(String.valueOf( "childRequired"));
    bw.write(block9Bytes, block9);

    out.print(String.valueOf( xmlBrowserUrl));
    bw.write(block10Bytes, block10);

    out.print(String.valueOf( "XmlBrowserPortletselectedResource"));
    bw.write(block11Bytes, block11);

    out.print(String.valueOf( "XmlBrowserPortletpreFilteredRefs"));
    bw.write(block12Bytes, block12);

    out.print(String.valueOf( "XmlBrowserPortlet"));
    out.print(String.valueOf( "console.support.browser.id"));
    bw.write(block15Bytes, block15);

    out.print(String.valueOf( formName));
    bw.write(block16Bytes, block16);

    out.print(String.valueOf( "JcasPortletbid_xslt_"));
    bw.write(block17Bytes, block17);

    out.print(String.valueOf( "JcasPortlet"));
    out.print(String.valueOf( "xsltdep"));
    bw.write(block18Bytes, block18);

    out.print(String.valueOf( formName));
    bw.write(block19Bytes, block19);


    // The form is given Actions.ACTION_EDIT_JCA_REFS as its action and formName as its name. It is
    // the parent of the three tables, the newrow elements, the command area and the hidden field.
    SimpleFormTag _jspx_th_form_0x2 = null;
    int _jspx_eval_form_0x2 = 0;
    if (_jspx_th_form_0x2 == null) {
        _jspx_th_form_0x2 = new SimpleFormTag();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_form_0x2);
    }

    _jspx_th_form_0x2.setPageContext(pageContext);
    // Parents link each nested tag to its enclosing one, which is the chain _releaseTags climbs.
    _jspx_th_form_0x2.setParent(_jspx_th_TaskLayout_0x1);
    _jspx_th_form_0x2.setAction(
        Actions.ACTION_EDIT_JCA_REFS);
    _jspx_th_form_0x2.setName(
        formName);
    // The width passes through JspRuntimeUtils.convertType to String, as do the type and align
    // literals of the elements below.
    _jspx_th_form_0x2.setWidth(
        (String) JspRuntimeUtils.convertType("100%", String.class, "width"));

    activeTag = _jspx_th_form_0x2;
    _jspx_eval_form_0x2 = _jspx_th_form_0x2.doStartTag();
    if (_jspx_eval_form_0x2 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_form_0x2 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_form_0x2.setBodyContent((BodyContent) out);
            _jspx_th_form_0x2.doInitBody();
        }
        do {
    bw.write(block20Bytes, block20);

    // First table: one row whose 50% cell holds the WSDL location, and whose second cell holds the
    // abstract WSDL name textbox and its Browse button.
    SimpleTable _jspx_th_table_0x3 = null;
    int _jspx_eval_table_0x3 = 0;
    if (_jspx_th_table_0x3 == null) {
        _jspx_th_table_0x3 = new SimpleTable();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_table_0x3);
    }

    _jspx_th_table_0x3.setPageContext(pageContext);
    _jspx_th_table_0x3.setParent(_jspx_th_form_0x2);
    // Column headers come from UIHelper; the TopLink and XSLT tables use their own header sets.
    _jspx_th_table_0x3.setHeaders(
        UIHelper.getMappingHeaders());

    activeTag = _jspx_th_table_0x3;
    _jspx_eval_table_0x3 = _jspx_th_table_0x3.doStartTag();
    if (_jspx_eval_table_0x3 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_table_0x3 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_table_0x3.setBodyContent((BodyContent) out);
            _jspx_th_table_0x3.doInitBody();
        }
        do {
    bw.write(block21Bytes, block21);


    // The row and its two cells follow the same body protocol, each level pushing its own buffer
    // when its start tag asks for one and popping it in its finally block.
    SimpleTableRow _jspx_th_row_0x4 = null;
    int _jspx_eval_row_0x4 = 0;
    if (_jspx_th_row_0x4 == null) {
        _jspx_th_row_0x4 = new SimpleTableRow();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_row_0x4);
    }

    _jspx_th_row_0x4.setPageContext(pageContext);
    _jspx_th_row_0x4.setParent(_jspx_th_table_0x3);

    activeTag = _jspx_th_row_0x4;
    _jspx_eval_row_0x4 = _jspx_th_row_0x4.doStartTag();
    if (_jspx_eval_row_0x4 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_row_0x4 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_row_0x4.setBodyContent((BodyContent) out);
            _jspx_th_row_0x4.doInitBody();
        }
        do {
    bw.write(block22Bytes, block22);


    SimpleTableCell _jspx_th_cell_0x5 = null;
    int _jspx_eval_cell_0x5 = 0;
    if (_jspx_th_cell_0x5 == null) {
        _jspx_th_cell_0x5 = new SimpleTableCell();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_cell_0x5);
    }

    _jspx_th_cell_0x5.setPageContext(pageContext);
    _jspx_th_cell_0x5.setParent(_jspx_th_row_0x4);
    _jspx_th_cell_0x5.setWidth(
        (String) JspRuntimeUtils.convertType("50%", String.class, "width"));

    activeTag = _jspx_th_cell_0x5;
    _jspx_eval_cell_0x5 = _jspx_th_cell_0x5.doStartTag();
    if (_jspx_eval_cell_0x5 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_cell_0x5 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_cell_0x5.setBodyContent((BodyContent) out);
            _jspx_th_cell_0x5.doInitBody();
        }
        do {
    bw.write(block23Bytes, block23);


    Element _jspx_th_element_0x6 = null;
    int _jspx_eval_element_0x6 = 0;
    if (_jspx_th_element_0x6 == null) {
        _jspx_th_element_0x6 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x6);
    }

    _jspx_th_element_0x6.setPageContext(pageContext);
    _jspx_th_element_0x6.setParent(_jspx_th_cell_0x5);
    _jspx_th_element_0x6.setType(
        (String) JspRuntimeUtils.convertType("label", String.class, "type"));
    // Shows wsdlLocation, which is the entry's location or the placeholder text.
    _jspx_th_element_0x6.setValue(
        wsdlLocation);

    activeTag = _jspx_th_element_0x6;
    _jspx_eval_element_0x6 = _jspx_th_element_0x6.doStartTag();

    if (_jspx_th_element_0x6.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x6);
        return;
    }

    activeTag = _jspx_th_element_0x6.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x6);
    _jspx_th_element_0x6.release();


    bw.write(block24Bytes, block24);

    } while (_jspx_th_cell_0x5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        // Popping in finally restores the enclosing writer even when the body throws. It happens
        // only in the buffered case, the one that pushed a buffer.
        if (_jspx_eval_cell_0x5 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    // A cell's doEndTag runs after its buffer is popped, so the end call comes after its body is
    // complete.
    if (_jspx_th_cell_0x5.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_cell_0x5);
        return;
    }

    activeTag = _jspx_th_cell_0x5.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_cell_0x5);
    _jspx_th_cell_0x5.release();


    bw.write(block25Bytes, block25);


    SimpleTableCell _jspx_th_cell_0x7 = null;
    int _jspx_eval_cell_0x7 = 0;
    if (_jspx_th_cell_0x7 == null) {
        _jspx_th_cell_0x7 = new SimpleTableCell();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_cell_0x7);
    }

    _jspx_th_cell_0x7.setPageContext(pageContext);
    _jspx_th_cell_0x7.setParent(_jspx_th_row_0x4);

    activeTag = _jspx_th_cell_0x7;
    _jspx_eval_cell_0x7 = _jspx_th_cell_0x7.doStartTag();
    if (_jspx_eval_cell_0x7 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_cell_0x7 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_cell_0x7.setBodyContent((BodyContent) out);
            _jspx_th_cell_0x7.doInitBody();
        }
        do {
    bw.write(block26Bytes, block26);


    // The textbox named "abstractWsdlName" starts from the form bean's value, so a reused request
    // bean keeps what was entered. The Browse button's script reads and writes the same field
    // under its prefixed name.
    Element _jspx_th_element_0x8 = null;
    int _jspx_eval_element_0x8 = 0;
    if (_jspx_th_element_0x8 == null) {
        _jspx_th_element_0x8 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x8);
    }

    _jspx_th_element_0x8.setPageContext(pageContext);
    _jspx_th_element_0x8.setParent(_jspx_th_cell_0x7);
    _jspx_th_element_0x8.setType(
        (String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
    _jspx_th_element_0x8.setName(
        "abstractWsdlName");
    _jspx_th_element_0x8.setValue(
        form.getAbstractWsdlName());
    _jspx_th_element_0x8.setSize(
        Integer.valueOf(StringUtils.valueOf("60")));
    _jspx_th_element_0x8.setAlign(
        (String) JspRuntimeUtils.convertType("left", String.class, "align"));

    activeTag = _jspx_th_element_0x8;
    _jspx_eval_element_0x8 = _jspx_th_element_0x8.doStartTag();

    if (_jspx_th_element_0x8.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x8);
        return;
    }

    activeTag = _jspx_th_element_0x8.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x8);
    _jspx_th_element_0x8.release();


    bw.write(block26Bytes, block26);


    ActionButton _jspx_th_button_0x9 = null;
    int _jspx_eval_button_0x9 = 0;
    if (_jspx_th_button_0x9 == null) {
        _jspx_th_button_0x9 = new ActionButton();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_button_0x9);
    }

    _jspx_th_button_0x9.setPageContext(pageContext);
    _jspx_th_button_0x9.setParent(_jspx_th_cell_0x7);
    _jspx_th_button_0x9.setLabel(
        Text.BROWSE);
    // The action is a JavaScript call to the onOpenBrowserForWsdl function written earlier in this
    // body.
    _jspx_th_button_0x9.setAction(
        JspRuntimeUtils.convertType("JavaScript:onOpenBrowserForWsdl()", Object.class, "action"));

    activeTag = _jspx_th_button_0x9;
    _jspx_eval_button_0x9 = _jspx_th_button_0x9.doStartTag();

    if (_jspx_th_button_0x9.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_button_0x9);
        return;
    }

    activeTag = _jspx_th_button_0x9.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_button_0x9);
    _jspx_th_button_0x9.release();


    bw.write(block27Bytes, block27);

    } while (_jspx_th_cell_0x7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_cell_0x7 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_cell_0x7.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_cell_0x7);
        return;
    }

    activeTag = _jspx_th_cell_0x7.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_cell_0x7);
    _jspx_th_cell_0x7.release();


    bw.write(block21Bytes, block21);

    } while (_jspx_th_row_0x4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_row_0x4 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_row_0x4.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_row_0x4);
        return;
    }

    activeTag = _jspx_th_row_0x4.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_row_0x4);
    _jspx_th_row_0x4.release();


    bw.write(block28Bytes, block28);

    } while (_jspx_th_table_0x3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_table_0x3 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_table_0x3.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_table_0x3);
        return;
    }

    activeTag = _jspx_th_table_0x3.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_table_0x3);
    _jspx_th_table_0x3.release();


    bw.write(block28Bytes, block28);

    // Helpers get their own copy of activeTag, so their assignments do not reach this method. A
    // true result means the newrow element returned SKIP_PAGE and its chain was already released,
    // so the request ends here.
    if ( writeNewRow1(request, response, pageContext, activeTag, _jspx_th_form_0x2))
        return;

    bw.write(block29Bytes, block29);


       // TopLink section: the table, its newrow element and the blank lines around them are
       // written only when wantTopLinkMapping is true. The HTML comment in block29 before it is
       // written either way.
       if (wantTopLinkMapping) {


    bw.write(block28Bytes, block28);


    SimpleTable _jspx_th_table_0x10 = null;
    int _jspx_eval_table_0x10 = 0;
    if (_jspx_th_table_0x10 == null) {
        _jspx_th_table_0x10 = new SimpleTable();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_table_0x10);
    }

    _jspx_th_table_0x10.setPageContext(pageContext);
    _jspx_th_table_0x10.setParent(_jspx_th_form_0x2);
    // TopLink column headers: a name cell showing toplinkXml, and an editable cell with its own
    // Browse button.
    _jspx_th_table_0x10.setHeaders(
        UIHelper.getTopLinkMappingHeaders());

    activeTag = _jspx_th_table_0x10;
    _jspx_eval_table_0x10 = _jspx_th_table_0x10.doStartTag();
    if (_jspx_eval_table_0x10 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_table_0x10 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_table_0x10.setBodyContent((BodyContent) out);
            _jspx_th_table_0x10.doInitBody();
        }
        do {
    bw.write(block21Bytes, block21);


    SimpleTableRow _jspx_th_row_0x11 = null;
    int _jspx_eval_row_0x11 = 0;
    if (_jspx_th_row_0x11 == null) {
        _jspx_th_row_0x11 = new SimpleTableRow();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_row_0x11);
    }

    _jspx_th_row_0x11.setPageContext(pageContext);
    _jspx_th_row_0x11.setParent(_jspx_th_table_0x10);

    activeTag = _jspx_th_row_0x11;
    _jspx_eval_row_0x11 = _jspx_th_row_0x11.doStartTag();
    if (_jspx_eval_row_0x11 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_row_0x11 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_row_0x11.setBodyContent((BodyContent) out);
            _jspx_th_row_0x11.doInitBody();
        }
        do {
    bw.write(block30Bytes, block30);


    SimpleTableCell _jspx_th_cell_0x12 = null;
    int _jspx_eval_cell_0x12 = 0;
    if (_jspx_th_cell_0x12 == null) {
        _jspx_th_cell_0x12 = new SimpleTableCell();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_cell_0x12);
    }

    _jspx_th_cell_0x12.setPageContext(pageContext);
    _jspx_th_cell_0x12.setParent(_jspx_th_row_0x11);
    _jspx_th_cell_0x12.setWidth(
        (String) JspRuntimeUtils.convertType("50%", String.class, "width"));

    activeTag = _jspx_th_cell_0x12;
    _jspx_eval_cell_0x12 = _jspx_th_cell_0x12.doStartTag();
    if (_jspx_eval_cell_0x12 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_cell_0x12 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_cell_0x12.setBodyContent((BodyContent) out);
            _jspx_th_cell_0x12.doInitBody();
        }
        do {
    bw.write(block23Bytes, block23);


    Element _jspx_th_element_0x13 = null;
    int _jspx_eval_element_0x13 = 0;
    if (_jspx_th_element_0x13 == null) {
        _jspx_th_element_0x13 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x13);
    }

    _jspx_th_element_0x13.setPageContext(pageContext);
    _jspx_th_element_0x13.setParent(_jspx_th_cell_0x12);
    _jspx_th_element_0x13.setType(
        (String) JspRuntimeUtils.convertType("label", String.class, "type"));
    // Shows the TopLink file name or its placeholder.
    _jspx_th_element_0x13.setValue(
        toplinkXml);

    activeTag = _jspx_th_element_0x13;
    _jspx_eval_element_0x13 = _jspx_th_element_0x13.doStartTag();

    if (_jspx_th_element_0x13.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x13);
        return;
    }

    activeTag = _jspx_th_element_0x13.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x13);
    _jspx_th_element_0x13.release();


    bw.write(block24Bytes, block24);

    } while (_jspx_th_cell_0x12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_cell_0x12 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_cell_0x12.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_cell_0x12);
        return;
    }

    activeTag = _jspx_th_cell_0x12.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_cell_0x12);
    _jspx_th_cell_0x12.release();


    bw.write(block31Bytes, block31);


    SimpleTableCell _jspx_th_cell_0x14 = null;
    int _jspx_eval_cell_0x14 = 0;
    if (_jspx_th_cell_0x14 == null) {
        _jspx_th_cell_0x14 = new SimpleTableCell();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_cell_0x14);
    }

    _jspx_th_cell_0x14.setPageContext(pageContext);
    _jspx_th_cell_0x14.setParent(_jspx_th_row_0x11);

    activeTag = _jspx_th_cell_0x14;
    _jspx_eval_cell_0x14 = _jspx_th_cell_0x14.doStartTag();
    if (_jspx_eval_cell_0x14 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_cell_0x14 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_cell_0x14.setBodyContent((BodyContent) out);
            _jspx_th_cell_0x14.doInitBody();
        }
        do {
    bw.write(block26Bytes, block26);


    Element _jspx_th_element_0x15 = null;
    int _jspx_eval_element_0x15 = 0;
    if (_jspx_th_element_0x15 == null) {
        _jspx_th_element_0x15 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x15);
    }

    _jspx_th_element_0x15.setPageContext(pageContext);
    _jspx_th_element_0x15.setParent(_jspx_th_cell_0x14);
    _jspx_th_element_0x15.setType(
        (String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
    // Textbox "toplinkXmlName" is the field the XML document browse script looks up under its
    // prefix; its initial value comes from the form bean.
    _jspx_th_element_0x15.setName(
        "toplinkXmlName");
    _jspx_th_element_0x15.setValue(
        form.getToplinkXmlName());
    _jspx_th_element_0x15.setSize(
        Integer.valueOf(StringUtils.valueOf("60")));
    _jspx_th_element_0x15.setAlign(
        (String) JspRuntimeUtils.convertType("left", String.class, "align"));

    activeTag = _jspx_th_element_0x15;
    _jspx_eval_element_0x15 = _jspx_th_element_0x15.doStartTag();

    if (_jspx_th_element_0x15.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x15);
        return;
    }

    activeTag = _jspx_th_element_0x15.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x15);
    _jspx_th_element_0x15.release();


    bw.write(block26Bytes, block26);


    ActionButton _jspx_th_button_0x16 = null;
    int _jspx_eval_button_0x16 = 0;
    if (_jspx_th_button_0x16 == null) {
        _jspx_th_button_0x16 = new ActionButton();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_button_0x16);
    }

    _jspx_th_button_0x16.setPageContext(pageContext);
    _jspx_th_button_0x16.setParent(_jspx_th_cell_0x14);
    _jspx_th_button_0x16.setLabel(
        Text.BROWSE);
    // Opens the XML document browser through the script function written earlier.
    _jspx_th_button_0x16.setAction(
        JspRuntimeUtils.convertType("JavaScript:onOpenBrowserForXmlDocument()", Object.class, "action"));

    activeTag = _jspx_th_button_0x16;
    _jspx_eval_button_0x16 = _jspx_th_button_0x16.doStartTag();

    if (_jspx_th_button_0x16.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_button_0x16);
        return;
    }

    activeTag = _jspx_th_button_0x16.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_button_0x16);
    _jspx_th_button_0x16.release();


    bw.write(block27Bytes, block27);

    } while (_jspx_th_cell_0x14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_cell_0x14 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_cell_0x14.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_cell_0x14);
        return;
    }

    activeTag = _jspx_th_cell_0x14.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_cell_0x14);
    _jspx_th_cell_0x14.release();


    bw.write(block21Bytes, block21);

    } while (_jspx_th_row_0x11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_row_0x11 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_row_0x11.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_row_0x11);
        return;
    }

    activeTag = _jspx_th_row_0x11.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_row_0x11);
    _jspx_th_row_0x11.release();


    bw.write(block28Bytes, block28);

    } while (_jspx_th_table_0x10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_table_0x10 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_table_0x10.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_table_0x10);
        return;
    }

    activeTag = _jspx_th_table_0x10.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_table_0x10);
    _jspx_th_table_0x10.release();


    bw.write(block28Bytes, block28);

    // Trailing newrow element for the TopLink section; a true result ends the request.
    if ( writeNewRow2(request, response, pageContext, activeTag, _jspx_th_form_0x2))
        return;


    bw.write(block28Bytes, block28);

       } /* end if */

    bw.write(block32Bytes, block32);


       // XSLT section: written only for a non-empty dependency array. The block32 HTML comment
       // before it is written either way.
       if (wantXsltDependency) {


    bw.write(block33Bytes, block33);


    SimpleTable _jspx_th_table_0x17 = null;
    int _jspx_eval_table_0x17 = 0;
    if (_jspx_th_table_0x17 == null) {
        _jspx_th_table_0x17 = new SimpleTable();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_table_0x17);
    }

    _jspx_th_table_0x17.setPageContext(pageContext);
    _jspx_th_table_0x17.setParent(_jspx_th_form_0x2);
    // XSLT column headers; the rows are written by the loop in this table's body.
    _jspx_th_table_0x17.setHeaders(
        UIHelper.getXsltMappingHeaders());

    activeTag = _jspx_th_table_0x17;
    _jspx_eval_table_0x17 = _jspx_th_table_0x17.doStartTag();
    if (_jspx_eval_table_0x17 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_table_0x17 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_table_0x17.setBodyContent((BodyContent) out);
            _jspx_th_table_0x17.doInitBody();
        }
        do {
    bw.write(block28Bytes, block28);

      // xsltIndex counts the dependencies in array order. It is declared inside the body loop, so
      // a repeated table body starts again from zero. The same index names the field and reads its
      // value from the form bean.
      int xsltIndex = 0;
      for (JcaXsltDependencyType xslt : xsltDepArray) {
        // For index 2 this gives field name "xsltdep[2]" and id "bid_xslt_2". The id is rewritten
        // by Utils.rewriteName before it is used as the field's HTML id and as the browser target.
        String ipName = "xsltdep[" + xsltIndex +']';
        String id = "bid_xslt_" + xsltIndex;
        String ipId = Utils.rewriteName(pageContext, id);

    bw.write(block34Bytes, block34);


    // A new row handler is created for every dependency, with the table as its parent.
    SimpleTableRow _jspx_th_row_0x18 = null;
    int _jspx_eval_row_0x18 = 0;
    if (_jspx_th_row_0x18 == null) {
        _jspx_th_row_0x18 = new SimpleTableRow();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_row_0x18);
    }

    _jspx_th_row_0x18.setPageContext(pageContext);
    _jspx_th_row_0x18.setParent(_jspx_th_table_0x17);

    activeTag = _jspx_th_row_0x18;
    _jspx_eval_row_0x18 = _jspx_th_row_0x18.doStartTag();
    if (_jspx_eval_row_0x18 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_row_0x18 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_row_0x18.setBodyContent((BodyContent) out);
            _jspx_th_row_0x18.doInitBody();
        }
        do {
    bw.write(block35Bytes, block35);


    SimpleTableCell _jspx_th_cell_0x19 = null;
    int _jspx_eval_cell_0x19 = 0;
    if (_jspx_th_cell_0x19 == null) {
        _jspx_th_cell_0x19 = new SimpleTableCell();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_cell_0x19);
    }

    _jspx_th_cell_0x19.setPageContext(pageContext);
    _jspx_th_cell_0x19.setParent(_jspx_th_row_0x18);
    _jspx_th_cell_0x19.setWidth(
        (String) JspRuntimeUtils.convertType("25%", String.class, "width"));

    activeTag = _jspx_th_cell_0x19;
    _jspx_eval_cell_0x19 = _jspx_th_cell_0x19.doStartTag();
    if (_jspx_eval_cell_0x19 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_cell_0x19 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_cell_0x19.setBodyContent((BodyContent) out);
            _jspx_th_cell_0x19.doInitBody();
        }
        do {
    bw.write(block36Bytes, block36);


    Element _jspx_th_element_0x1a = null;
    int _jspx_eval_element_0x1a = 0;
    if (_jspx_th_element_0x1a == null) {
        _jspx_th_element_0x1a = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x1a);
    }

    _jspx_th_element_0x1a.setPageContext(pageContext);
    _jspx_th_element_0x1a.setParent(_jspx_th_cell_0x19);
    _jspx_th_element_0x1a.setType(
        (String) JspRuntimeUtils.convertType("label", String.class, "type"));
    // The first cell shows the dependency's XSLT file and the second its property key; both come
    // from the entry rather than the form bean.
    _jspx_th_element_0x1a.setValue(
        xslt.getXsltFile());

    activeTag = _jspx_th_element_0x1a;
    _jspx_eval_element_0x1a = _jspx_th_element_0x1a.doStartTag();

    if (_jspx_th_element_0x1a.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x1a);
        return;
    }

    activeTag = _jspx_th_element_0x1a.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x1a);
    _jspx_th_element_0x1a.release();


    bw.write(block23Bytes, block23);

    } while (_jspx_th_cell_0x19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_cell_0x19 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_cell_0x19.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_cell_0x19);
        return;
    }

    activeTag = _jspx_th_cell_0x19.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_cell_0x19);
    _jspx_th_cell_0x19.release();


    bw.write(block37Bytes, block37);


    SimpleTableCell _jspx_th_cell_0x1b = null;
    int _jspx_eval_cell_0x1b = 0;
    if (_jspx_th_cell_0x1b == null) {
        _jspx_th_cell_0x1b = new SimpleTableCell();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_cell_0x1b);
    }

    _jspx_th_cell_0x1b.setPageContext(pageContext);
    _jspx_th_cell_0x1b.setParent(_jspx_th_row_0x18);
    _jspx_th_cell_0x1b.setWidth(
        (String) JspRuntimeUtils.convertType("25%", String.class, "width"));

    activeTag = _jspx_th_cell_0x1b;
    _jspx_eval_cell_0x1b = _jspx_th_cell_0x1b.doStartTag();
    if (_jspx_eval_cell_0x1b != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_cell_0x1b == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_cell_0x1b.setBodyContent((BodyContent) out);
            _jspx_th_cell_0x1b.doInitBody();
        }
        do {
    bw.write(block36Bytes, block36);


    Element _jspx_th_element_0x1c = null;
    int _jspx_eval_element_0x1c = 0;
    if (_jspx_th_element_0x1c == null) {
        _jspx_th_element_0x1c = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x1c);
    }

    _jspx_th_element_0x1c.setPageContext(pageContext);
    _jspx_th_element_0x1c.setParent(_jspx_th_cell_0x1b);
    _jspx_th_element_0x1c.setType(
        (String) JspRuntimeUtils.convertType("label", String.class, "type"));
    _jspx_th_element_0x1c.setValue(
        xslt.getXsltPropertyKey());

    activeTag = _jspx_th_element_0x1c;
    _jspx_eval_element_0x1c = _jspx_th_element_0x1c.doStartTag();

    if (_jspx_th_element_0x1c.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x1c);
        return;
    }

    activeTag = _jspx_th_element_0x1c.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x1c);
    _jspx_th_element_0x1c.release();


    bw.write(block23Bytes, block23);

    } while (_jspx_th_cell_0x1b.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_cell_0x1b == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_cell_0x1b.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_cell_0x1b);
        return;
    }

    activeTag = _jspx_th_cell_0x1b.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_cell_0x1b);
    _jspx_th_cell_0x1b.release();


    bw.write(block38Bytes, block38);


    SimpleTableCell _jspx_th_cell_0x1d = null;
    int _jspx_eval_cell_0x1d = 0;
    if (_jspx_th_cell_0x1d == null) {
        _jspx_th_cell_0x1d = new SimpleTableCell();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_cell_0x1d);
    }

    _jspx_th_cell_0x1d.setPageContext(pageContext);
    _jspx_th_cell_0x1d.setParent(_jspx_th_row_0x18);
    _jspx_th_cell_0x1d.setWidth(
        (String) JspRuntimeUtils.convertType("50%", String.class, "width"));

    activeTag = _jspx_th_cell_0x1d;
    _jspx_eval_cell_0x1d = _jspx_th_cell_0x1d.doStartTag();
    if (_jspx_eval_cell_0x1d != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_cell_0x1d == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_cell_0x1d.setBodyContent((BodyContent) out);
            _jspx_th_cell_0x1d.doInitBody();
        }
        do {
    bw.write(block36Bytes, block36);


    Element _jspx_th_element_0x1e = null;
    int _jspx_eval_element_0x1e = 0;
    if (_jspx_th_element_0x1e == null) {
        _jspx_th_element_0x1e = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x1e);
    }

    _jspx_th_element_0x1e.setPageContext(pageContext);
    _jspx_th_element_0x1e.setParent(_jspx_th_cell_0x1d);
    // The editable cell takes its value from the form bean at the same index, not from xslt, so a
    // reused bean shows what was submitted.
    _jspx_th_element_0x1e.setType(
        (String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
    _jspx_th_element_0x1e.setName(
        ipName);
    _jspx_th_element_0x1e.setValue(
        form.getXsltdep(xsltIndex));
    _jspx_th_element_0x1e.setSize(
        Integer.valueOf(StringUtils.valueOf("60")));
    _jspx_th_element_0x1e.setHtmlId(
        ipId);

    activeTag = _jspx_th_element_0x1e;
    _jspx_eval_element_0x1e = _jspx_th_element_0x1e.doStartTag();

    if (_jspx_th_element_0x1e.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x1e);
        return;
    }

    activeTag = _jspx_th_element_0x1e.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x1e);
    _jspx_th_element_0x1e.release();


    bw.write(block36Bytes, block36);

        // Builds this row's Browse action from the XSLT browser page, the rewritten field id, a
        // preFilteredRefs=false parameter, the form name and the current field value. Each row
        // gets its own URL, unlike the WSDL and XML buttons, which call fixed script functions.
        String[] names = new String[] { "preFilteredRefs" };
        String[] values = new String[] { "false" };
        String url = com.bea.alsb.console.services.UIHelper.getBrowserUrl(pageContext  ,
                        "ResourceConf_Xslt_XsltBrowser",
                        "XsltBrowserPortlet",
                        ipId, names, values,
                        formName,
                        form.getXsltdep(xsltIndex));

    bw.write(block36Bytes, block36);


    ActionButton _jspx_th_button_0x1f = null;
    int _jspx_eval_button_0x1f = 0;
    if (_jspx_th_button_0x1f == null) {
        _jspx_th_button_0x1f = new ActionButton();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_button_0x1f);
    }

    _jspx_th_button_0x1f.setPageContext(pageContext);
    _jspx_th_button_0x1f.setParent(_jspx_th_cell_0x1d);
    _jspx_th_button_0x1f.setLabel(
        Text.BROWSE);
    // The per-row URL built above becomes the button's action.
    _jspx_th_button_0x1f.setAction(
        url);

    activeTag = _jspx_th_button_0x1f;
    _jspx_eval_button_0x1f = _jspx_th_button_0x1f.doStartTag();

    if (_jspx_th_button_0x1f.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_button_0x1f);
        return;
    }

    activeTag = _jspx_th_button_0x1f.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_button_0x1f);
    _jspx_th_button_0x1f.release();


    bw.write(block26Bytes, block26);

    } while (_jspx_th_cell_0x1d.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_cell_0x1d == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_cell_0x1d.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_cell_0x1d);
        return;
    }

    activeTag = _jspx_th_cell_0x1d.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_cell_0x1d);
    _jspx_th_cell_0x1d.release();


    bw.write(block27Bytes, block27);

    } while (_jspx_th_row_0x18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_row_0x18 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_row_0x18.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_row_0x18);
        return;
    }

    activeTag = _jspx_th_row_0x18.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_row_0x18);
    _jspx_th_row_0x18.release();


    bw.write(block39Bytes, block39);

    // The increment sits at the end of the loop body, so within one pass the field name, id and
    // form value all use the same index.
    xsltIndex++; } /* end for */
    bw.write(block33Bytes, block33);

    } while (_jspx_th_table_0x17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_table_0x17 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_table_0x17.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_table_0x17);
        return;
    }

    activeTag = _jspx_th_table_0x17.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_table_0x17);
    _jspx_th_table_0x17.release();


    bw.write(block33Bytes, block33);

    // Trailing newrow element for the XSLT section, under the form, written after the table is
    // released.
    if ( writeNewRow3(request, response, pageContext, activeTag, _jspx_th_form_0x2))
        return;


    bw.write(block28Bytes, block28);

       } /* end if */

    // Command area: an include-type element holds the Save and Cancel submit buttons, with
    // null-type elements and a separator icon between them.
    bw.write(block40Bytes, block40);


    Element _jspx_th_element_0x20 = null;
    int _jspx_eval_element_0x20 = 0;
    if (_jspx_th_element_0x20 == null) {
        _jspx_th_element_0x20 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x20);
    }

    _jspx_th_element_0x20.setPageContext(pageContext);
    _jspx_th_element_0x20.setParent(_jspx_th_form_0x2);
    _jspx_th_element_0x20.setType(
        (String) JspRuntimeUtils.convertType("include", String.class, "type"));

    activeTag = _jspx_th_element_0x20;
    _jspx_eval_element_0x20 = _jspx_th_element_0x20.doStartTag();
    if (_jspx_eval_element_0x20 != Tag.SKIP_BODY) {
    try {
        if (_jspx_eval_element_0x20 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            _jspx_th_element_0x20.setBodyContent((BodyContent) out);
            _jspx_th_element_0x20.doInitBody();
        }
        do {
    bw.write(block21Bytes, block21);


    SubmitButton _jspx_th_button_0x21 = null;
    int _jspx_eval_button_0x21 = 0;
    if (_jspx_th_button_0x21 == null) {
        _jspx_th_button_0x21 = new SubmitButton();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_button_0x21);
    }

    _jspx_th_button_0x21.setPageContext(pageContext);
    _jspx_th_button_0x21.setParent(_jspx_th_element_0x20);
    _jspx_th_button_0x21.setForm(
        formName);
    _jspx_th_button_0x21.setLabel(
        Text.SAVE);
    // Submit names "next" for Save and "cancel" for Cancel tell the two buttons apart; both name
    // formName as their form.
    _jspx_th_button_0x21.setName(
        "next");

    activeTag = _jspx_th_button_0x21;
    _jspx_eval_button_0x21 = _jspx_th_button_0x21.doStartTag();

    if (_jspx_th_button_0x21.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_button_0x21);
        return;
    }

    activeTag = _jspx_th_button_0x21.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_button_0x21);
    _jspx_th_button_0x21.release();


    bw.write(block21Bytes, block21);

    // Returns at once when the null-type element ends with SKIP_PAGE.
    if ( writeNull1(request, response, pageContext, activeTag, _jspx_th_element_0x20))
        return;


    bw.write(block33Bytes, block33);


    Element _jspx_th_element_0x22 = null;
    int _jspx_eval_element_0x22 = 0;
    if (_jspx_th_element_0x22 == null) {
        _jspx_th_element_0x22 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x22);
    }

    _jspx_th_element_0x22.setPageContext(pageContext);
    _jspx_th_element_0x22.setParent(_jspx_th_element_0x20);
    // Separator icon between the two null-type elements.
    _jspx_th_element_0x22.setType(
        (String) JspRuntimeUtils.convertType("icon", String.class, "type"));
    _jspx_th_element_0x22.setIcon(
        Icon.ICON_WIZ_SEP);

    activeTag = _jspx_th_element_0x22;
    _jspx_eval_element_0x22 = _jspx_th_element_0x22.doStartTag();

    if (_jspx_th_element_0x22.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x22);
        return;
    }

    activeTag = _jspx_th_element_0x22.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x22);
    _jspx_th_element_0x22.release();


    bw.write(block33Bytes, block33);

    if ( writeNull2(request, response, pageContext, activeTag, _jspx_th_element_0x20))
        return;


    bw.write(block21Bytes, block21);


    SubmitButton _jspx_th_button_0x23 = null;
    int _jspx_eval_button_0x23 = 0;
    if (_jspx_th_button_0x23 == null) {
        _jspx_th_button_0x23 = new SubmitButton();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_button_0x23);
    }

    _jspx_th_button_0x23.setPageContext(pageContext);
    _jspx_th_button_0x23.setParent(_jspx_th_element_0x20);
    _jspx_th_button_0x23.setForm(
        formName);
    _jspx_th_button_0x23.setLabel(
        Text.CANCEL);
    _jspx_th_button_0x23.setName(
        "cancel");

    activeTag = _jspx_th_button_0x23;
    _jspx_eval_button_0x23 = _jspx_th_button_0x23.doStartTag();

    if (_jspx_th_button_0x23.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_button_0x23);
        return;
    }

    activeTag = _jspx_th_button_0x23.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_button_0x23);
    _jspx_th_button_0x23.release();


    bw.write(block39Bytes, block39);

    } while (_jspx_th_element_0x20.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_element_0x20 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    // The include element ends only after both buttons and their separators are written into its
    // body.
    if (_jspx_th_element_0x20.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x20);
        return;
    }

    activeTag = _jspx_th_element_0x20.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x20);
    _jspx_th_element_0x20.release();


    bw.write(block39Bytes, block39);


    Element _jspx_th_element_0x24 = null;
    int _jspx_eval_element_0x24 = 0;
    if (_jspx_th_element_0x24 == null) {
        _jspx_th_element_0x24 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x24);
    }

    _jspx_th_element_0x24.setPageContext(pageContext);
    _jspx_th_element_0x24.setParent(_jspx_th_form_0x2);
    // Hidden field "resourcename" carries the resource's full name with the submitted form; the
    // title uses the same value.
    _jspx_th_element_0x24.setType(
        (String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
    _jspx_th_element_0x24.setName(
        "resourcename");
    _jspx_th_element_0x24.setValue(
        resObj.getFullName());

    activeTag = _jspx_th_element_0x24;
    _jspx_eval_element_0x24 = _jspx_th_element_0x24.doStartTag();

    if (_jspx_th_element_0x24.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x24);
        return;
    }

    activeTag = _jspx_th_element_0x24.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x24);
    _jspx_th_element_0x24.release();


    bw.write(block41Bytes, block41);

    } while (_jspx_th_form_0x2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_form_0x2 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    if (_jspx_th_form_0x2.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_form_0x2);
        return;
    }

    activeTag = _jspx_th_form_0x2.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_form_0x2);
    _jspx_th_form_0x2.release();


    bw.write(block0Bytes, block0);

    } while (_jspx_th_TaskLayout_0x1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (_jspx_eval_TaskLayout_0x1 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
        }
    }
    }

    // TaskLayout ends after the form and its trailing whitespace; SKIP_PAGE here skips PageEnd.
    if (_jspx_th_TaskLayout_0x1.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_TaskLayout_0x1);
        return;
    }

    activeTag = _jspx_th_TaskLayout_0x1.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_TaskLayout_0x1);
    _jspx_th_TaskLayout_0x1.release();


    bw.write(block0Bytes, block0);

    // PageEnd is written last, after the task layout is released, as a top-level tag with a null
    // parent.
    if ( writePageEnd(request, response, pageContext, activeTag, null))
        return;


    bw.write(block1Bytes, block1);

    } catch (Throwable t) {
        // A SkipPageException ends the page quietly. Any other failure first pops body buffers
        // back to the original writer, then releases tags from activeTag upward, then goes to
        // handlePageException, which forwards to the error page named in getPageContext.
        if ( !(t instanceof SkipPageException)) {
            // Each popBody returns the enclosing writer, so the loop stops at the original writer,
            // or at null.
            while (out != null && out != _originalOut) {
                out = pageContext.popBody();
            }
            // activeTag is the innermost tag this method opened. When a helper throws, it is the
            // helper's parent, because the helper changed only its own copy.
            _releaseTags(pageContext, activeTag);
            pageContext.handlePageException(t);
        }
    }
}

/**
 * Renders an Element of type "newrow" with hspace 20 under the given form tag. It returns true
 * only when doEndTag returns SKIP_PAGE, after releasing the element and its ancestors; otherwise
 * it releases just the element and returns false. writeNewRow2 and writeNewRow3 do the same for
 * the TopLink and XSLT sections.
 */
private boolean writeNewRow1(
    ServletRequest request,
    ServletResponse response,
    PageContext pageContext,
    JspTag activeTag,
    SimpleFormTag parentTag)
    throws Throwable {
    JspWriter out = pageContext.getOut();

    Element _jspx_th_element_0x0 = null;
    int _jspx_eval_element_0x0 = 0;
    if (_jspx_th_element_0x0 == null) {
        _jspx_th_element_0x0 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x0);
    }

    _jspx_th_element_0x0.setPageContext(pageContext);
    _jspx_th_element_0x0.setParent(parentTag);
    _jspx_th_element_0x0.setType(
        (String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    _jspx_th_element_0x0.setHspace(
        Integer.valueOf(StringUtils.valueOf("20")));

    // Setting activeTag here and afterwards changes only this parameter, not the caller's
    // variable.
    activeTag = _jspx_th_element_0x0;
    _jspx_eval_element_0x0 = _jspx_th_element_0x0.doStartTag();

    if (_jspx_th_element_0x0.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x0);
        return true;
    }

    activeTag = _jspx_th_element_0x0.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x0);
    _jspx_th_element_0x0.release();


    return false;
}
/**
 * Same as writeNewRow1; called after the TopLink table.
 */
private boolean writeNewRow2(
    ServletRequest request,
    ServletResponse response,
    PageContext pageContext,
    JspTag activeTag,
    SimpleFormTag parentTag)
    throws Throwable {
    JspWriter out = pageContext.getOut();

    Element _jspx_th_element_0x25 = null;
    int _jspx_eval_element_0x25 = 0;
    if (_jspx_th_element_0x25 == null) {
        _jspx_th_element_0x25 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x25);
    }

    _jspx_th_element_0x25.setPageContext(pageContext);
    _jspx_th_element_0x25.setParent(parentTag);
    _jspx_th_element_0x25.setType(
        (String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    _jspx_th_element_0x25.setHspace(
        Integer.valueOf(StringUtils.valueOf("20")));

    activeTag = _jspx_th_element_0x25;
    _jspx_eval_element_0x25 = _jspx_th_element_0x25.doStartTag();

    if (_jspx_th_element_0x25.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x25);
        return true;
    }

    activeTag = _jspx_th_element_0x25.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x25);
    _jspx_th_element_0x25.release();


    return false;
}
/**
 * Same as writeNewRow1; called after the XSLT table.
 */
private boolean writeNewRow3(
    ServletRequest request,
    ServletResponse response,
    PageContext pageContext,
    JspTag activeTag,
    SimpleFormTag parentTag)
    throws Throwable {
    JspWriter out = pageContext.getOut();

    Element _jspx_th_element_0x26 = null;
    int _jspx_eval_element_0x26 = 0;
    if (_jspx_th_element_0x26 == null) {
        _jspx_th_element_0x26 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x26);
    }

    _jspx_th_element_0x26.setPageContext(pageContext);
    _jspx_th_element_0x26.setParent(parentTag);
    _jspx_th_element_0x26.setType(
        (String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    _jspx_th_element_0x26.setHspace(
        Integer.valueOf(StringUtils.valueOf("20")));

    activeTag = _jspx_th_element_0x26;
    _jspx_eval_element_0x26 = _jspx_th_element_0x26.doStartTag();

    if (_jspx_th_element_0x26.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x26);
        return true;
    }

    activeTag = _jspx_th_element_0x26.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x26);
    _jspx_th_element_0x26.release();


    return false;
}
/**
 * Renders an Element of type "null" inside the command area, with the include element as its
 * parent, between the Save button and the separator icon. It returns true only after a SKIP_PAGE
 * result has released its chain.
 */
private boolean writeNull1(
    ServletRequest request,
    ServletResponse response,
    PageContext pageContext,
    JspTag activeTag,
    Element parentTag)
    throws Throwable {
    JspWriter out = pageContext.getOut();

    Element _jspx_th_element_0x27 = null;
    int _jspx_eval_element_0x27 = 0;
    if (_jspx_th_element_0x27 == null) {
        _jspx_th_element_0x27 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x27);
    }

    _jspx_th_element_0x27.setPageContext(pageContext);
    _jspx_th_element_0x27.setParent(parentTag);
    _jspx_th_element_0x27.setType(
        (String) JspRuntimeUtils.convertType("null", String.class, "type"));

    activeTag = _jspx_th_element_0x27;
    _jspx_eval_element_0x27 = _jspx_th_element_0x27.doStartTag();

    if (_jspx_th_element_0x27.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x27);
        return true;
    }

    activeTag = _jspx_th_element_0x27.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x27);
    _jspx_th_element_0x27.release();


    return false;
}
/**
 * Same as writeNull1, placed between the separator icon and the Cancel button.
 */
private boolean writeNull2(
    ServletRequest request,
    ServletResponse response,
    PageContext pageContext,
    JspTag activeTag,
    Element parentTag)
    throws Throwable {
    JspWriter out = pageContext.getOut();

    Element _jspx_th_element_0x28 = null;
    int _jspx_eval_element_0x28 = 0;
    if (_jspx_th_element_0x28 == null) {
        _jspx_th_element_0x28 = new Element();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_element_0x28);
    }

    _jspx_th_element_0x28.setPageContext(pageContext);
    _jspx_th_element_0x28.setParent(parentTag);
    _jspx_th_element_0x28.setType(
        (String) JspRuntimeUtils.convertType("null", String.class, "type"));

    activeTag = _jspx_th_element_0x28;
    _jspx_eval_element_0x28 = _jspx_th_element_0x28.doStartTag();

    if (_jspx_th_element_0x28.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_element_0x28);
        return true;
    }

    activeTag = _jspx_th_element_0x28.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_element_0x28);
    _jspx_th_element_0x28.release();


    return false;
}
/**
 * Renders the top-level PageEnd tag, which has no parent and no body. On SKIP_PAGE it releases
 * just that handler, since its parent chain is empty, and returns true; otherwise it returns false
 * after preDestroy and release.
 */
private boolean writePageEnd(
    ServletRequest request,
    ServletResponse response,
    PageContext pageContext,
    JspTag activeTag,
    JspTag parentTag)
    throws Throwable {
    JspWriter out = pageContext.getOut();

    PageEnd _jspx_th_PageEnd_0x29 = null;
    int _jspx_eval_PageEnd_0x29 = 0;
    if (_jspx_th_PageEnd_0x29 == null) {
        _jspx_th_PageEnd_0x29 = new PageEnd();

        DependencyInjectionHelper.inject(pageContext, _jspx_th_PageEnd_0x29);
    }

    _jspx_th_PageEnd_0x29.setPageContext(pageContext);
    _jspx_th_PageEnd_0x29.setParent(null);

    activeTag = _jspx_th_PageEnd_0x29;
    _jspx_eval_PageEnd_0x29 = _jspx_th_PageEnd_0x29.doStartTag();

    if (_jspx_th_PageEnd_0x29.doEndTag() == Tag.SKIP_PAGE ) {
        activeTag = null;
        _releaseTags(pageContext, _jspx_th_PageEnd_0x29);
        return true;
    }

    activeTag = _jspx_th_PageEnd_0x29.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_PageEnd_0x29);
    _jspx_th_PageEnd_0x29.release();


    return false;
}
}
