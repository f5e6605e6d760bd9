/*
 * Renders the console page for creating or editing a custom resource as HTML, working from a
 * ResourceObject and an edit form read from the session. _jspService first reads session and
 * request state and works out the titles. It then writes a client script bound to the form name
 * and opens a nested chain of console tags: page start, task layout, form, form table, rows,
 * elements and buttons, with the page end last. Static text goes out as UTF-8 byte blocks built
 * once when the class loads, and dynamic values go through the JspWriter. A local activeTag tracks
 * the innermost open tag so a failure can release the open chain.
 */
package jsp_servlet._jsp._resources._custom;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.resources.custom.CustomResourceActions;
import com.bea.alsb.console.resources.custom.CustomResourceConstants;
import com.bea.alsb.console.resources.custom.CustomResourceRepositoryHelper;
import com.bea.alsb.console.resources.custom.CustomResourceUIHelper;
import com.bea.alsb.console.resources.custom.forms.EditCustomResourcesForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.transport.TransportUiParameters;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.IConfirmationObject;
import com.bea.alsb.presentation.UIObject;
import com.bea.wli.sb.resources.custom.ResourceDataObject;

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
import weblogic.utils.http.HttpParsing;

/**
 * Servlet for this page; StaleIndicator lets the container ask, through _isStale, whether the page
 * must be reloaded. No per-request state is kept in fields: everything a request needs lives in
 * _jspService locals, and all requests share the static byte blocks.
 */
public final class __editcustomresource
  extends JspBase
  implements StaleIndicator
{
  /**
   * Releases a chain of tags from t up to the root by following parent links, and is used when the
   * page stops early or fails. Each tag first gets DependencyInjectionHelper.preDestroy. For a
   * classic Tag the parent is read before release(), so the link is taken before the tag is reset.
   * Any exception from release is swallowed so the walk still reaches every ancestor. A SimpleTag
   * has no release method in the JSP API, so only its parent is followed. A null t does nothing.
   */
  private static void releaseTags(PageContext ctxt, JspTag t)
  {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(ctxt, t);
      if ((t instanceof Tag)) {
        Tag tmp = (Tag)t;
        t = ((Tag)t).getParent();
        try {
          tmp.release();
        }
        catch (Exception local) {}
      } else {
        t = ((SimpleTag)t).getParent();
      }
    }
  }
  
  /**
   * Container hook that delegates to _staticIsStale with the servlet context. The cast requires
   * that context to implement StaleChecker; one that does not makes the cast throw
   * ClassCastException.
   */
  public boolean _isStale()
  {
    boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return stale;
  }
  
  /**
   * Returns true when the StaleChecker reports the page resource at the fixed path as stale
   * against the timestamp, release string and time zone passed with it, and false otherwise. It is
   * static, so it can be called without an instance.
   */
  public static boolean _staticIsStale(StaleChecker sci)
  {
    if (sci.isResourceStale("/jsp/resources/custom/EditCustomResource.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }
  
  /**
   * Starts true and is cleared by toBytes when the encoding is unsupported. toBytes runs only from
   * static initializers, so this flag is settled once the class has loaded, and _jspService hands
   * it to the writer on each request.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Encoding used for every byte block and declared to the writer at the start of each request; it
   * matches the charset in the Content-Type header set there.
   */
  private static final String originalEncoding = "UTF-8".intern();
  private static final String BLOCK0 = "\n";
  
  /**
   * Encodes one static text block in originalEncoding. If that encoding is unsupported, it returns
   * null and clears encodedBytesOk instead of throwing, so class initialization still completes.
   */
  private static byte[] toBytes(String block)
  {
    try
    {
      return block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException ex) {
      encodedBytesOk = false;
    }
    return null;
  }
  
  /**
   * Each BLOCKn string has a BLOCKn_BYTES twin holding the same text already encoded. Every write
   * in _jspService passes both, so the static text is encoded once when the class loads rather
   * than on every request.
   */
  private static final byte[] BLOCK0_BYTES = toBytes("\n");
  private static final String BLOCK1 = "\n\n";
  private static final byte[] BLOCK1_BYTES = toBytes("\n\n");
  /**
   * BLOCK2 through BLOCK16 are the pieces of the page's script element. Each one ends where
   * _jspService splices in a dynamic value, such as the form name, a rewritten field name or the
   * provider id, so the order of the writes must follow these boundaries.
   */
  private static final String BLOCK2 = "\n\n\n<script>\n\n    function selectRadio(name, value)\n    {\n        var nodes = document.forms[\"";
  private static final byte[] BLOCK2_BYTES = toBytes("\n\n\n<script>\n\n    function selectRadio(name, value)\n    {\n        var nodes = document.forms[\"");
  /**
   * This piece ends selectRadio, which checks the first radio button in the named group whose
   * value matches and then stops. It also starts onChange, which submits the form only when
   * execute is truthy.
   */
  private static final String BLOCK3 = "\"].elements[name];\n        for(var i = 0; i < nodes.length; ++i)\n        {\n            if (nodes[i].value == value)\n            {\n                nodes[i].checked = true;\n                break;\n            }\n        }\n    }\n\n    function onChange(name, execute)\n    {\n        if (execute)\n        {\n            submitFormWithParam('";
  private static final byte[] BLOCK3_BYTES = toBytes("\"].elements[name];\n        for(var i = 0; i < nodes.length; ++i)\n        {\n            if (nodes[i].value == value)\n            {\n                nodes[i].checked = true;\n                break;\n            }\n        }\n    }\n\n    function onChange(name, execute)\n    {\n        if (execute)\n        {\n            submitFormWithParam('");
  private static final String BLOCK4 = "',\n                '";
  private static final byte[] BLOCK4_BYTES = toBytes("',\n                '");
  /**
   * submitWithConfirm stores the result of the browser's confirm() dialog, true or false, in the
   * named field and then submits the form.
   */
  private static final String BLOCK5 = "', name);\n        }\n    }\n\n    function submitWithConfirm(name, message)\n    {\n        var result = confirm(message);\n        document.forms['";
  private static final byte[] BLOCK5_BYTES = toBytes("', name);\n        }\n    }\n\n    function submitWithConfirm(name, message)\n    {\n        var result = confirm(message);\n        document.forms['");
  private static final String BLOCK6 = "'].elements[name].value = result;\n        submitFormWithParam('";
  private static final byte[] BLOCK6_BYTES = toBytes("'].elements[name].value = result;\n        submitFormWithParam('");
  private static final String BLOCK7 = "',\n                            '";
  private static final byte[] BLOCK7_BYTES = toBytes("',\n                            '");
  /**
   * onSelectServiceAccount and onSelectProvider ignore an empty selection. Otherwise they set the
   * field's value and call its onchange handler by hand, because setting value from script does
   * not fire that event.
   */
  private static final String BLOCK8 = "');\n    }\n\n    function onSelectServiceAccount(id, acctname)\n    {\n        if (acctname) {\n            // update edit field\n            var node = document.forms[\"";
  private static final byte[] BLOCK8_BYTES = toBytes("');\n    }\n\n    function onSelectServiceAccount(id, acctname)\n    {\n        if (acctname) {\n            // update edit field\n            var node = document.forms[\"");
  private static final String BLOCK9 = "\"].elements[id];\n            node.value = acctname;\n            node.onchange();\n        }\n    }\n\n    function onSelectProvider(id, pvdname)\n    {\n        if (pvdname) {\n            // update edit field\n            var node = document.forms[\"";
  private static final byte[] BLOCK9_BYTES = toBytes("\"].elements[id];\n            node.value = acctname;\n            node.onchange();\n        }\n    }\n\n    function onSelectProvider(id, pvdname)\n    {\n        if (pvdname) {\n            // update edit field\n            var node = document.forms[\"");
  private static final String BLOCK10 = "\"].elements[id];\n            node.value = pvdname;\n            node.onchange();\n        }\n    }\n\n    function onSelectArchive(id, resname)\n    {\n        var node = document.forms[\"";
  private static final byte[] BLOCK10_BYTES = toBytes("\"].elements[id];\n            node.value = pvdname;\n            node.onchange();\n        }\n    }\n\n    function onSelectArchive(id, resname)\n    {\n        var node = document.forms[\"");
  /**
   * Unlike the two handlers before them, onSelectArchive and onSelectJca also do nothing when the
   * element is missing, not only when the name is empty.
   */
  private static final String BLOCK11 = "\"].elements[id];\n        if (node && resname) {\n            node.value = resname;\n            node.onchange();\n        }\n    }\n\n    function onSelectJca(id, jcaname)\n    {\n        var node = document.forms[\"";
  private static final byte[] BLOCK11_BYTES = toBytes("\"].elements[id];\n        if (node && resname) {\n            node.value = resname;\n            node.onchange();\n        }\n    }\n\n    function onSelectJca(id, jcaname)\n    {\n        var node = document.forms[\"");
  private static final String BLOCK12 = "\"].elements[id];\n        if (node && jcaname) {\n            node.value = jcaname;\n            node.onchange();\n        }\n    }\n\n    // used in help\n    var jspId = '";
  private static final byte[] BLOCK12_BYTES = toBytes("\"].elements[id];\n        if (node && jcaname) {\n            node.value = jcaname;\n            node.onchange();\n        }\n    }\n\n    // used in help\n    var jspId = '");
  private static final String BLOCK13 = "';\n    var nativeJspId = jspId + '_' + '";
  private static final byte[] BLOCK13_BYTES = toBytes("';\n    var nativeJspId = jspId + '_' + '");
  /**
   * For help lookup, the page id is first tried with the provider id appended. When getHelpIndex
   * returns a negative index, the script falls back to the plain id with a fixed custom suffix.
   */
  private static final String BLOCK14 = "';\n    var ix = getHelpIndex(nativeJspId);\n    if( ix >= 0 ) {\n        jspId = nativeJspId;\n    } else {\n        jspId = jspId + '_$$CUSTOM$$';\n    }\n    // global vars defined in wlihelp.js\n    hasCustomProviderHelp = ";
  private static final byte[] BLOCK14_BYTES = toBytes("';\n    var ix = getHelpIndex(nativeJspId);\n    if( ix >= 0 ) {\n        jspId = nativeJspId;\n    } else {\n        jspId = jspId + '_$$CUSTOM$$';\n    }\n    // global vars defined in wlihelp.js\n    hasCustomProviderHelp = ");
  private static final String BLOCK15 = ";\n    fullCustomProviderHelpURL = \"\";\n    if( hasCustomProviderHelp ) {\n        fullCustomProviderHelpURL = \"";
  private static final byte[] BLOCK15_BYTES = toBytes(";\n    fullCustomProviderHelpURL = \"\";\n    if( hasCustomProviderHelp ) {\n        fullCustomProviderHelpURL = \"");
  private static final String BLOCK16 = "\";\n    }\n\n</script>\n\n\n";
  private static final byte[] BLOCK16_BYTES = toBytes("\";\n    }\n\n</script>\n\n\n");
  private static final String BLOCK17 = "\n\n    ";
  private static final byte[] BLOCK17_BYTES = toBytes("\n\n    ");
  private static final String BLOCK18 = "\n\n        <!--  form table  -->\n        ";
  private static final byte[] BLOCK18_BYTES = toBytes("\n\n        <!--  form table  -->\n        ");
  private static final String BLOCK19 = "\n\n            <!-- the custom resource name -->\n            ";
  private static final byte[] BLOCK19_BYTES = toBytes("\n\n            <!-- the custom resource name -->\n            ");
  private static final String BLOCK20 = "\n                    ";
  private static final byte[] BLOCK20_BYTES = toBytes("\n                    ");
  private static final String BLOCK21 = "\n            ";
  private static final byte[] BLOCK21_BYTES = toBytes("\n            ");
  private static final String BLOCK22 = "\n\n            <!-- the custom resource description -->\n            ";
  private static final byte[] BLOCK22_BYTES = toBytes("\n\n            <!-- the custom resource description -->\n            ");
  private static final String BLOCK23 = "\n\n                ";
  private static final byte[] BLOCK23_BYTES = toBytes("\n\n                ");
  private static final String BLOCK24 = "\n\n            ";
  private static final byte[] BLOCK24_BYTES = toBytes("\n\n            ");
  private static final String BLOCK25 = "\n\n            <!-- the custom resource fileds -->\n            ";
  private static final byte[] BLOCK25_BYTES = toBytes("\n\n            <!-- the custom resource fileds -->\n            ");
  private static final String BLOCK26 = "\n                            ";
  private static final byte[] BLOCK26_BYTES = toBytes("\n                            ");
  private static final String BLOCK27 = "    \n                                ";
  private static final byte[] BLOCK27_BYTES = toBytes("    \n                                ");
  private static final String BLOCK28 = "\n\n                            ";
  private static final byte[] BLOCK28_BYTES = toBytes("\n\n                            ");
  private static final String BLOCK29 = "\n        ";
  private static final byte[] BLOCK29_BYTES = toBytes("\n        ");
  private static final String BLOCK30 = "\n\n        ";
  private static final byte[] BLOCK30_BYTES = toBytes("\n\n        ");
  private static final String BLOCK31 = "\n\n        <!-- command buttons -->\n        ";
  private static final byte[] BLOCK31_BYTES = toBytes("\n\n        <!-- command buttons -->\n        ");
  private static JspFunctionMapper jspFunctionMap = JspFunctionMapper.getInstance();
  
  public __editcustomresource() {}
  
  /**
   * Renders one request, and the order of its steps matters. Session and request values are read
   * and the titles computed before any tag runs, and the script is written before PageStart.
   * Everything from TaskLayout down is written inside nested bodies so each tag can wrap its
   * content. Any Throwable other than SkipPageException unwinds pushed bodies, releases the open
   * tag chain and is passed to the page context's error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // Creates a page context with an 8192-byte buffer, autoflush on and a session required. Its
    // writer is cast to ByteWriter below, so the container must supply one.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    
    // Declares UTF-8, the same encoding the byte blocks were built with.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The ByteWriter cast is repeated each time out switches to a pushed body or back. The writer
    // is told the block encoding and whether the byte blocks could be built.
    ByteWriter byteWriter = (ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the catch block can pop pushed bodies until out is the page's own writer again.
    JspWriter originalOut = out;
    // Creates a session if none exists, since the page's input is read from it.
    HttpSession session = request.getSession(true);
    try
    {
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK1_BYTES, "\n\n");
      
      byteWriter.write(BLOCK0_BYTES, "\n");
      byteWriter.write(BLOCK0_BYTES, "\n");
      
      // The form tag uses this name, and so does every document.forms lookup in the script. The
      // two must stay the same, or the script finds no form.
      String formname = "theform";
      // This session attribute is cleared each time the page renders.
      session.removeAttribute("console.support.browserfilter");
      
      // The resource must be in the session under customResourceObject. If it is missing, getEntry
      // throws NullPointerException, and the catch block reports it as a page exception.
      ResourceObject resObj = (ResourceObject)session.getAttribute("customResourceObject");
      ResourceDataObject entry = (ResourceDataObject)resObj.getEntry();
      
      // Provider type id, used in the help id and in the custom-help lookups written into the
      // script.
      String providerId = resObj.getTypeId();
      
      // A form found in the session is reused only if it has the expected type, so its current
      // values are shown. Anything else, including null, gets a fresh form built from resObj.
      Object f = session.getAttribute("EditCustomResourceForm");
      EditCustomResourcesForm form = 
        (f instanceof EditCustomResourcesForm) ? (EditCustomResourcesForm)f : new EditCustomResourcesForm(resObj);
      
      // Localized provider name, used in the titles and in the layout description.
      String providerIdText = form.getProviderNameLocalized();
      
      // Validation errors come from the Struts error attribute when it is present, and otherwise
      // from the vrslt request attribute, which may also be null. The chosen result is handed to
      // the form table.
      ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
      ValidationResult result = errors != null ? errors.getValidationResult() : (ValidationResult)request.getAttribute("vrslt");
      
      // A new resource has no stored name yet, so the name typed into the form is used. An
      // existing resource uses its full name.
      String resname = resObj.isNew() ? form.getResourcename() : resObj.getFullName();
      
      String resourceTitle = null;String title = null;String browserTitle = null;
      // For a new resource, title is the new-resource heading for the provider, one space, then
      // the localized path text for the parent location; the browser title is the heading alone.
      // For an existing resource, title is built from the provider name and resname, and the
      // browser title from a second message given only the provider name.
      if (resObj.isNew())
      {
        resourceTitle = CustomResourceConstants.CUSTOM_RESOURCE_NEW_CUSTOM_TITLE.get(request, providerIdText);
        
        title = resourceTitle + " " + CustomResourceConstants.TEXT_PATH.get(request, resObj.getParentLocation());
        browserTitle = resourceTitle;
      }
      else
      {
        title = CustomResourceConstants.CUSTOM_RESOURCE_EDIT_CUSTOM_TITLE.get(request, providerIdText, resname);
        browserTitle = CustomResourceConstants.CUSTOM_RESOURCE_EDIT_CUSTOM_TITLE1.get(request, providerIdText);
      }
      
      // Provider-defined fields, rendered after the name and description. The array may be null,
      // in which case no extra rows appear.
      EditField[] fields = form.getEditPage();
      
      // These are filled in by the field loop when a confirmation field is found, and read after
      // the form closes to write the confirmation script.
      boolean doConfirmation = false;
      String confirmMsg = null;
      String confirmField = null;
      
      // The script writes alternate between a static piece and a value printed through out. Every
      // printed value lands inside a JavaScript string literal, except the help flag, so the piece
      // before it supplies the opening quote and the next piece the closing one.
      byteWriter.write(BLOCK2_BYTES, "\n\n\n<script>\n\n    function selectRadio(name, value)\n    {\n        var nodes = document.forms[\"");
      out.print(String.valueOf(formname));
      byteWriter.write(BLOCK3_BYTES, "\"].elements[name];\n        for(var i = 0; i < nodes.length; ++i)\n        {\n            if (nodes[i].value == value)\n            {\n                nodes[i].checked = true;\n                break;\n            }\n        }\n    }\n\n    function onChange(name, execute)\n    {\n        if (execute)\n        {\n            submitFormWithParam('");
      out.print(String.valueOf(formname));
      byteWriter.write(BLOCK4_BYTES, "',\n                '");
      // onChange posts under the rewritten name of submit_tptevent and passes the changed field's
      // name as the value.
      out.print(String.valueOf(Utils.rewriteName(pageContext, "submit_tptevent")));
      byteWriter.write(BLOCK5_BYTES, "', name);\n        }\n    }\n\n    function submitWithConfirm(name, message)\n    {\n        var result = confirm(message);\n        document.forms['");
      out.print(String.valueOf(formname));
      byteWriter.write(BLOCK6_BYTES, "'].elements[name].value = result;\n        submitFormWithParam('");
      out.print(String.valueOf(formname));
      byteWriter.write(BLOCK7_BYTES, "',\n                            '");
      // The confirmation submit posts as the Save action, using the rewritten name of next with
      // the value next. next is also the name given to the Save button below.
      out.print(String.valueOf(Utils.rewriteName(pageContext, "next")));
      byteWriter.write(BLOCK7_BYTES, "',\n                            '");
      out.print(String.valueOf("next"));
      byteWriter.write(BLOCK8_BYTES, "');\n    }\n\n    function onSelectServiceAccount(id, acctname)\n    {\n        if (acctname) {\n            // update edit field\n            var node = document.forms[\"");
      out.print(String.valueOf(formname));
      byteWriter.write(BLOCK9_BYTES, "\"].elements[id];\n            node.value = acctname;\n            node.onchange();\n        }\n    }\n\n    function onSelectProvider(id, pvdname)\n    {\n        if (pvdname) {\n            // update edit field\n            var node = document.forms[\"");
      out.print(String.valueOf(formname));
      byteWriter.write(BLOCK10_BYTES, "\"].elements[id];\n            node.value = pvdname;\n            node.onchange();\n        }\n    }\n\n    function onSelectArchive(id, resname)\n    {\n        var node = document.forms[\"");
      out.print(String.valueOf(formname));
      byteWriter.write(BLOCK11_BYTES, "\"].elements[id];\n        if (node && resname) {\n            node.value = resname;\n            node.onchange();\n        }\n    }\n\n    function onSelectJca(id, jcaname)\n    {\n        var node = document.forms[\"");
      out.print(String.valueOf(formname));
      byteWriter.write(BLOCK12_BYTES, "\"].elements[id];\n        if (node && jcaname) {\n            node.value = jcaname;\n            node.onchange();\n        }\n    }\n\n    // used in help\n    var jspId = '");
      // The help id depends on whether the resource is new; the script then appends an underscore
      // and the provider id. For an existing resource with provider id P, the first candidate is
      // Resources_EditCustomResource_P. If getHelpIndex returns a negative index for it, the id
      // becomes Resources_EditCustomResource_$$CUSTOM$$.
      out.print(String.valueOf(resObj.isNew() ? "Resources_CreateCustomResource" : "Resources_EditCustomResource"));
      byteWriter.write(BLOCK13_BYTES, "';\n    var nativeJspId = jspId + '_' + '");
      out.print(String.valueOf(providerId));
      byteWriter.write(BLOCK14_BYTES, "';\n    var ix = getHelpIndex(nativeJspId);\n    if( ix >= 0 ) {\n        jspId = nativeJspId;\n    } else {\n        jspId = jspId + '_$$CUSTOM$$';\n    }\n    // global vars defined in wlihelp.js\n    hasCustomProviderHelp = ");
      



      // Printed without quotes as true or false, so it becomes a JavaScript boolean rather than a
      // string.
      out.print(String.valueOf(CustomResourceRepositoryHelper.isCustomHelpProvider(providerId)));
      byteWriter.write(BLOCK15_BYTES, ";\n    fullCustomProviderHelpURL = \"\";\n    if( hasCustomProviderHelp ) {\n        fullCustomProviderHelpURL = \"");
      



      // The script uses this URL only when the flag above is true; otherwise
      // fullCustomProviderHelpURL stays empty.
      out.print(String.valueOf(CustomResourceUIHelper.getCustomResourceHelpUrl(providerId, request)));
      byteWriter.write(BLOCK16_BYTES, "\";\n    }\n\n</script>\n\n\n");
      
      // Every tag below follows the same lifecycle: create and inject, set the page context,
      // parent and attributes, set activeTag, call doStartTag, then doEndTag. A doEndTag result of
      // 5 (Tag.SKIP_PAGE) stops the page: the chain is released and the method returns. Otherwise
      // the tag is pre-destroyed and released before the next sibling starts.
      PageStart pageStartTag = null;
      int pageStartResult = 0;
      if (pageStartTag == null)
      {
        pageStartTag = new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStartTag);
      }
      pageStartTag.setPageContext(pageContext);
      // This is a top-level tag, so it has no parent, and releaseTags stops after it.
      pageStartTag.setParent(null);
      pageStartTag.setBrowserTitle(browserTitle);
      activeTag = pageStartTag;
      pageStartResult = pageStartTag.doStartTag();
      if (pageStartTag.doEndTag() == 5)
      {
        activeTag = null;
        releaseTags(pageContext, pageStartTag);return;
      }
      // activeTag goes back to the parent before the tag is released, here null, so a later
      // failure does not release this tag a second time.
      activeTag = pageStartTag.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
      pageStartTag.release();
      byteWriter.write(BLOCK1_BYTES, "\n\n");
      
      TaskLayout taskLayoutTag = null;
      int taskLayoutResult = 0;
      if (taskLayoutTag == null)
      {
        taskLayoutTag = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
      }
      taskLayoutTag.setPageContext(pageContext);
      taskLayoutTag.setParent(null);
      taskLayoutTag.setIcon(Icon.ICON_RESOURCES_CUSTOM_RESOURCE_16);
      taskLayoutTag.setTitle(title);
      // The description is built from the localized provider name.
      taskLayoutTag.setDescription(CustomResourceConstants.CUSTOM_RESOURCE_EDIT_CUSTOM_DESC.get(request, providerIdText));
      activeTag = taskLayoutTag;
      taskLayoutResult = taskLayoutTag.doStartTag();
      // The body runs unless doStartTag returns 0 (SKIP_BODY). A result of 2 (EVAL_BODY_BUFFERED)
      // sends the body into a pushed BodyContent, and out and byteWriter switch to it so all
      // nested writes are buffered for the tag. The finally block pops that body even if the body
      // throws.
      if (taskLayoutResult != 0)
      {
        try
        {
          if (taskLayoutResult == 2)
          {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            taskLayoutTag.setBodyContent((BodyContent)out);
            taskLayoutTag.doInitBody();
          }
          // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN); otherwise it runs
          // once.
          do
          {
            byteWriter.write(BLOCK17_BYTES, "\n\n    ");
            
            SimpleFormTag formTag = null;
            int formResult = 0;
            if (formTag == null)
            {
              formTag = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, formTag);
            }
            formTag.setPageContext(pageContext);
            // This parent link is what the nested tags and releaseTags follow upward.
            formTag.setParent(taskLayoutTag);
            formTag.setAction(CustomResourceActions.ACTION_EDIT);
            formTag.setName(formname);
            // convertType turns the literal attribute text into the setter's type, here String.
            // The form posts to the edit action under the shared form name and is given true for
            // its enctype flag.
            formTag.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
            formTag.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")));
            activeTag = formTag;
            formResult = formTag.doStartTag();
            if (formResult != 0)
            {
              try
              {
                if (formResult == 2)
                {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter)out;
                  formTag.setBodyContent((BodyContent)out);
                  formTag.doInitBody();
                }
                do
                {
                  byteWriter.write(BLOCK18_BYTES, "\n\n        <!--  form table  -->\n        ");
                  
                  FormTable formTableTag = null;
                  int formTableResult = 0;
                  if (formTableTag == null)
                  {
                    formTableTag = new FormTable();
                    DependencyInjectionHelper.inject(pageContext, formTableTag);
                  }
                  formTableTag.setPageContext(pageContext);
                  formTableTag.setParent(formTag);
                  // Passes the validation result found above, which may be null.
                  formTableTag.setValidator(result);
                  activeTag = formTableTag;
                  formTableResult = formTableTag.doStartTag();
                  if (formTableResult != 0)
                  {
                    try
                    {
                      if (formTableResult == 2)
                      {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        formTableTag.setBodyContent((BodyContent)out);
                        formTableTag.doInitBody();
                      }
                      do
                      {
                        byteWriter.write(BLOCK19_BYTES, "\n\n            <!-- the custom resource name -->\n            ");
                        
                        SimpleFormRow resourceNameRowTag = null;
                        int resourceNameRowResult = 0;
                        if (resourceNameRowTag == null)
                        {
                          resourceNameRowTag = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, resourceNameRowTag);
                        }
                        resourceNameRowTag.setPageContext(pageContext);
                        resourceNameRowTag.setParent(formTableTag);
                        resourceNameRowTag.setName("resourcename");
                        resourceNameRowTag.setLabel(CustomResourceConstants.TEXT_RESOURCE_NAME_LABEL);
                        resourceNameRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                        resourceNameRowTag.setDescription(CustomResourceConstants.TEXT_RESOURCE_NAME_INFO);
                        activeTag = resourceNameRowTag;
                        resourceNameRowResult = resourceNameRowTag.doStartTag();
                        if (resourceNameRowResult != 0)
                        {
                          try
                          {
                            if (resourceNameRowResult == 2)
                            {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              resourceNameRowTag.setBodyContent((BodyContent)out);
                              resourceNameRowTag.doInitBody();
                            }
                            do
                            {
                              byteWriter.write(BLOCK1_BYTES, "\n\n");
                              // A new resource gets a text box of size 40, prefilled from the
                              // form. An existing one shows its name as a label, plus a hidden
                              // element of the same name, so a resourcename value still goes with
                              // the form while the visible name cannot be edited.
                              if (resObj.isNew())
                              {
                                byteWriter.write(BLOCK20_BYTES, "\n                    ");
                                
                                Element resourceNameTextElement = null;
                                int resourceNameTextResult = 0;
                                if (resourceNameTextElement == null)
                                {
                                  resourceNameTextElement = new Element();
                                  DependencyInjectionHelper.inject(pageContext, resourceNameTextElement);
                                }
                                resourceNameTextElement.setPageContext(pageContext);
                                resourceNameTextElement.setParent(resourceNameRowTag);
                                resourceNameTextElement.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                resourceNameTextElement.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                resourceNameTextElement.setName("resourcename");
                                resourceNameTextElement.setValue(form.getResourcename());
                                activeTag = resourceNameTextElement;
                                resourceNameTextResult = resourceNameTextElement.doStartTag();
                                if (resourceNameTextElement.doEndTag() == 5)
                                {
                                  activeTag = null;
                                  releaseTags(pageContext, resourceNameTextElement);return;
                                }
                                activeTag = resourceNameTextElement.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, resourceNameTextElement);
                                resourceNameTextElement.release();
                                byteWriter.write(BLOCK1_BYTES, "\n\n");
                              }
                              else
                              {
                                byteWriter.write(BLOCK20_BYTES, "\n                    ");
                                
                                Element resourceNameLabelElement = null;
                                int resourceNameLabelResult = 0;
                                if (resourceNameLabelElement == null)
                                {
                                  resourceNameLabelElement = new Element();
                                  DependencyInjectionHelper.inject(pageContext, resourceNameLabelElement);
                                }
                                resourceNameLabelElement.setPageContext(pageContext);
                                resourceNameLabelElement.setParent(resourceNameRowTag);
                                resourceNameLabelElement.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                // The label shows resObj's short name, not the full name used in
                                // the edit title.
                                resourceNameLabelElement.setValue(resObj.getName());
                                activeTag = resourceNameLabelElement;
                                resourceNameLabelResult = resourceNameLabelElement.doStartTag();
                                if (resourceNameLabelElement.doEndTag() == 5)
                                {
                                  activeTag = null;
                                  releaseTags(pageContext, resourceNameLabelElement);return;
                                }
                                activeTag = resourceNameLabelElement.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, resourceNameLabelElement);
                                resourceNameLabelElement.release();
                                byteWriter.write(BLOCK20_BYTES, "\n                    ");
                                
                                Element resourceNameHiddenElement = null;
                                int resourceNameHiddenResult = 0;
                                if (resourceNameHiddenElement == null)
                                {
                                  resourceNameHiddenElement = new Element();
                                  DependencyInjectionHelper.inject(pageContext, resourceNameHiddenElement);
                                }
                                resourceNameHiddenElement.setPageContext(pageContext);
                                resourceNameHiddenElement.setParent(resourceNameRowTag);
                                resourceNameHiddenElement.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                resourceNameHiddenElement.setName("resourcename");
                                resourceNameHiddenElement.setValue(resObj.getName());
                                activeTag = resourceNameHiddenElement;
                                resourceNameHiddenResult = resourceNameHiddenElement.doStartTag();
                                if (resourceNameHiddenElement.doEndTag() == 5)
                                {
                                  activeTag = null;
                                  releaseTags(pageContext, resourceNameHiddenElement);return;
                                }
                                activeTag = resourceNameHiddenElement.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, resourceNameHiddenElement);
                                resourceNameHiddenElement.release();
                                byteWriter.write(BLOCK1_BYTES, "\n\n");
                              }
                              byteWriter.write(BLOCK21_BYTES, "\n            ");
                            } while (resourceNameRowTag.doAfterBody() == 2);
                          }
                          finally
                          {
                            if (resourceNameRowResult == 2)
                            {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }
                        // doEndTag runs whether or not the body was evaluated, and only after any
                        // pushed body has been popped.
                        if (resourceNameRowTag.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, resourceNameRowTag);return;
                        }
                        activeTag = resourceNameRowTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, resourceNameRowTag);
                        resourceNameRowTag.release();
                        byteWriter.write(BLOCK22_BYTES, "\n\n            <!-- the custom resource description -->\n            ");
                        
                        SimpleFormRow resourceDescRowTag = null;
                        int resourceDescRowResult = 0;
                        if (resourceDescRowTag == null)
                        {
                          resourceDescRowTag = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, resourceDescRowTag);
                        }
                        resourceDescRowTag.setPageContext(pageContext);
                        resourceDescRowTag.setParent(formTableTag);
                        resourceDescRowTag.setName("resourcedesc");
                        resourceDescRowTag.setLabel(CustomResourceConstants.TEXT_RESOURCE_DESC_LABEL);
                        resourceDescRowTag.setDescription(CustomResourceConstants.TEXT_RESOURCE_DESC_INFO);
                        activeTag = resourceDescRowTag;
                        resourceDescRowResult = resourceDescRowTag.doStartTag();
                        if (resourceDescRowResult != 0)
                        {
                          try
                          {
                            if (resourceDescRowResult == 2)
                            {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              resourceDescRowTag.setBodyContent((BodyContent)out);
                              resourceDescRowTag.doInitBody();
                            }
                            do
                            {
                              byteWriter.write(BLOCK23_BYTES, "\n\n                ");
                              
                              Element resourceDescElement = null;
                              int resourceDescResult = 0;
                              if (resourceDescElement == null)
                              {
                                resourceDescElement = new Element();
                                DependencyInjectionHelper.inject(pageContext, resourceDescElement);
                              }
                              resourceDescElement.setPageContext(pageContext);
                              resourceDescElement.setParent(resourceDescRowTag);
                              // A multiline area of 60 columns by 4 rows with hard wrap, prefilled
                              // with the form's description.
                              resourceDescElement.setType((String)JspRuntimeUtils.convertType("multiline", String.class, "type"));
                              resourceDescElement.setName("resourcedesc");
                              resourceDescElement.setCols(Integer.valueOf(StringUtils.valueOf("60")));
                              resourceDescElement.setRows(Integer.valueOf(StringUtils.valueOf("4")));
                              resourceDescElement.setWrap((String)JspRuntimeUtils.convertType("hard", String.class, "wrap"));
                              resourceDescElement.setValue(form.getResourcedesc());
                              activeTag = resourceDescElement;
                              resourceDescResult = resourceDescElement.doStartTag();
                              if (resourceDescElement.doEndTag() == 5)
                              {
                                activeTag = null;
                                releaseTags(pageContext, resourceDescElement);return;
                              }
                              activeTag = resourceDescElement.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, resourceDescElement);
                              resourceDescElement.release();
                              byteWriter.write(BLOCK24_BYTES, "\n\n            ");
                            } while (resourceDescRowTag.doAfterBody() == 2);
                          }
                          finally
                          {
                            if (resourceDescRowResult == 2)
                            {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }
                        if (resourceDescRowTag.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, resourceDescRowTag);return;
                        }
                        activeTag = resourceDescRowTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, resourceDescRowTag);
                        resourceDescRowTag.release();
                        byteWriter.write(BLOCK25_BYTES, "\n\n            <!-- the custom resource fileds -->\n            ");
                        // One row per provider field. A null array skips the loop, and an empty
                        // one writes nothing.
                        if (fields != null)
                        {
                          EditField[] fieldsCopy = fields;int length = fields.length;
                          for (int i = 0; i < length; i++)
                          {
                            EditField field = fieldsCopy[i];
                            UIObject uiObject = field.getObject();
                            // Objects whose type is 5 are handled as IConfirmationObject and
                            // rendered only as a hidden element, with no visible row. If several
                            // such fields exist, each gets its hidden element, but the name and
                            // message of the last one are what the script after the form uses.
                            if (uiObject.getType() == 5)
                            {
                              IConfirmationObject confObject = (IConfirmationObject)uiObject;
                              doConfirmation = true;
                              
                              confirmField = field.getName();
                              confirmMsg = confObject.getMessage();
                              byteWriter.write(BLOCK26_BYTES, "\n                            ");
                              
                              Element confirmElement = null;
                              int confirmResult = 0;
                              if (confirmElement == null)
                              {
                                confirmElement = new Element();
                                DependencyInjectionHelper.inject(pageContext, confirmElement);
                              }
                              confirmElement.setPageContext(pageContext);
                              // Its parent is the form table itself, since no row wraps it.
                              confirmElement.setParent(formTableTag);
                              confirmElement.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                              confirmElement.setName(confirmField);
                              // The hidden value is the text true or false from isConfirmed;
                              // submitWithConfirm overwrites it with the user's answer before
                              // submitting.
                              confirmElement.setValue(Boolean.toString(confObject.isConfirmed()));
                              activeTag = confirmElement;
                              confirmResult = confirmElement.doStartTag();
                              if (confirmElement.doEndTag() == 5)
                              {
                                activeTag = null;
                                releaseTags(pageContext, confirmElement);return;
                              }
                              activeTag = confirmElement.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, confirmElement);
                              confirmElement.release();
                              byteWriter.write(BLOCK24_BYTES, "\n\n            ");
                            }
                            else
                            {
                              byteWriter.write(BLOCK26_BYTES, "\n                            ");
                              
                              SimpleFormRow fieldRowTag = null;
                              int fieldRowResult = 0;
                              if (fieldRowTag == null)
                              {
                                fieldRowTag = new SimpleFormRow();
                                DependencyInjectionHelper.inject(pageContext, fieldRowTag);
                              }
                              fieldRowTag.setPageContext(pageContext);
                              fieldRowTag.setParent(formTableTag);
                              // Name, label, description and the required flag all come from the
                              // field itself.
                              fieldRowTag.setName(field.getName());
                              fieldRowTag.setLabel(field.getLabel());
                              fieldRowTag.setDescription(field.getDescription());
                              fieldRowTag.setRequired(field.isRequired());
                              activeTag = fieldRowTag;
                              fieldRowResult = fieldRowTag.doStartTag();
                              if (fieldRowResult != 0)
                              {
                                try
                                {
                                  if (fieldRowResult == 2)
                                  {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    fieldRowTag.setBodyContent((BodyContent)out);
                                    fieldRowTag.doInitBody();
                                  }
                                  do
                                  {
                                    byteWriter.write(BLOCK1_BYTES, "\n\n");
                                    
                                    // A new parameter object per field carries the field and the
                                    // form name. It is set on the request under
                                    // TRANSPORT_UI_PARAMETERS before the include, so it is in
                                    // place while the included page runs, and each field replaces
                                    // the previous one.
                                    TransportUiParameters params = new TransportUiParameters();
                                    
                                    params.setField(field);
                                    params.setFormName(formname);
                                    
                                    request.setAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS, params);
                                    byteWriter.write(BLOCK27_BYTES, "    \n                                ");
                                    
                                    // A relative path, which pageContext.include resolves against
                                    // this page's location.
                                    String pagePath = "../../transport/TransportSpecificElement.jsp";
                                    String[][] queryParams = new String[0][];
                                    
                                    // With query parameters, makeURI would encode them using the
                                    // request's character encoding, or ISO-8859-1 when the request
                                    // names none.
                                    String encoding = request.getCharacterEncoding();
                                    if (encoding == null) {
                                      encoding = "ISO-8859-1";
                                    }
                                    // With no query parameters, the path is included as it is.
                                    if (queryParams.length == 0) {
                                      pageContext.include(pagePath);
                                    } else {
                                      pageContext.include(HttpParsing.makeURI(pagePath, queryParams, encoding));
                                    }
                                    byteWriter.write(BLOCK28_BYTES, "\n\n                            ");
                                  } while (fieldRowTag.doAfterBody() == 2);
                                }
                                finally
                                {
                                  if (fieldRowResult == 2)
                                  {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                  }
                                }
                              }
                              if (fieldRowTag.doEndTag() == 5)
                              {
                                activeTag = null;
                                releaseTags(pageContext, fieldRowTag);return;
                              }
                              activeTag = fieldRowTag.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, fieldRowTag);
                              fieldRowTag.release();
                              byteWriter.write(BLOCK21_BYTES, "\n            ");
                            }
                          }
                        }
                        byteWriter.write(BLOCK29_BYTES, "\n        ");
                      } while (formTableTag.doAfterBody() == 2);
                    }
                    finally
                    {
                      if (formTableResult == 2)
                      {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                      }
                    }
                  }
                  if (formTableTag.doEndTag() == 5)
                  {
                    activeTag = null;
                    releaseTags(pageContext, formTableTag);return;
                  }
                  activeTag = formTableTag.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, formTableTag);
                  formTableTag.release();
                  // Writes a new-row element directly inside the form, after the table. A true
                  // return means that tag asked to skip the page, so rendering stops here.
                  byteWriter.write(BLOCK30_BYTES, "\n\n        ");
                  if (writeNewRow(request, response, pageContext, activeTag, formTag)) {
                    return;
                  }
                  byteWriter.write(BLOCK31_BYTES, "\n\n        <!-- command buttons -->\n        ");
                  
                  // An element of type include wraps the command buttons: Save and Cancel, with a
                  // wizard separator icon between them.
                  Element includeElement = null;
                  int includeResult = 0;
                  if (includeElement == null)
                  {
                    includeElement = new Element();
                    DependencyInjectionHelper.inject(pageContext, includeElement);
                  }
                  includeElement.setPageContext(pageContext);
                  includeElement.setParent(formTag);
                  includeElement.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                  activeTag = includeElement;
                  includeResult = includeElement.doStartTag();
                  if (includeResult != 0)
                  {
                    try
                    {
                      if (includeResult == 2)
                      {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        includeElement.setBodyContent((BodyContent)out);
                        includeElement.doInitBody();
                      }
                      do
                      {
                        byteWriter.write(BLOCK24_BYTES, "\n\n            ");
                        
                        SubmitButton saveButton = null;
                        int saveResult = 0;
                        if (saveButton == null)
                        {
                          saveButton = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, saveButton);
                        }
                        saveButton.setPageContext(pageContext);
                        saveButton.setParent(includeElement);
                        saveButton.setForm(formname);
                        saveButton.setLabel(Text.SAVE);
                        // Named next, the same name submitWithConfirm posts under, so a confirmed
                        // submission is handled as Save.
                        saveButton.setName("next");
                        // Save is given a wait-window script; Cancel gets none.
                        saveButton.setWaitwindowurl("openPopup('true');");
                        activeTag = saveButton;
                        saveResult = saveButton.doStartTag();
                        if (saveButton.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, saveButton);return;
                        }
                        activeTag = saveButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, saveButton);
                        saveButton.release();
                        byteWriter.write(BLOCK24_BYTES, "\n\n            ");
                        
                        Element iconElement = null;
                        int iconResult = 0;
                        if (iconElement == null)
                        {
                          iconElement = new Element();
                          DependencyInjectionHelper.inject(pageContext, iconElement);
                        }
                        iconElement.setPageContext(pageContext);
                        iconElement.setParent(includeElement);
                        iconElement.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
                        iconElement.setIcon(Icon.ICON_WIZ_SEP);
                        activeTag = iconElement;
                        iconResult = iconElement.doStartTag();
                        if (iconElement.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, iconElement);return;
                        }
                        activeTag = iconElement.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, iconElement);
                        iconElement.release();
                        byteWriter.write(BLOCK24_BYTES, "\n\n            ");
                        
                        SubmitButton cancelButton = null;
                        int cancelResult = 0;
                        if (cancelButton == null)
                        {
                          cancelButton = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, cancelButton);
                        }
                        cancelButton.setPageContext(pageContext);
                        cancelButton.setParent(includeElement);
                        cancelButton.setForm(formname);
                        cancelButton.setLabel(Text.CANCEL);
                        // Posts as cancel, with no confirmation and no wait window.
                        cancelButton.setName("cancel");
                        activeTag = cancelButton;
                        cancelResult = cancelButton.doStartTag();
                        if (cancelButton.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, cancelButton);return;
                        }
                        activeTag = cancelButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, cancelButton);
                        cancelButton.release();
                        byteWriter.write(BLOCK30_BYTES, "\n\n        ");
                      } while (includeElement.doAfterBody() == 2);
                    }
                    finally
                    {
                      if (includeResult == 2)
                      {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                      }
                    }
                  }
                  if (includeElement.doEndTag() == 5)
                  {
                    activeTag = null;
                    releaseTags(pageContext, includeElement);return;
                  }
                  activeTag = includeElement.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, includeElement);
                  includeElement.release();
                  byteWriter.write(BLOCK17_BYTES, "\n\n    ");
                } while (formTag.doAfterBody() == 2);
              }
              finally
              {
                if (formResult == 2)
                {
                  out = pageContext.popBody();
                  byteWriter = (ByteWriter)out;
                }
              }
            }
            if (formTag.doEndTag() == 5)
            {
              activeTag = null;
              releaseTags(pageContext, formTag);return;
            }
            activeTag = formTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, formTag);
            formTag.release();
            // As on the transport pages, a confirmation field asks its question once the form is
            // there; the answer goes into the hidden field and the form is posted again as Save.
            if (doConfirmation)
            {
              // Printed through out because the name and message differ per request. The field
              // name goes through Utils.rewriteName, like the other names the script posts under.
              out.print("\n<script>\n    submitWithConfirm('" + Utils.rewriteName(pageContext, confirmField)
                  + "', '" + confirmMsg + "');\n</script>\n");
            }
            byteWriter.write(BLOCK1_BYTES, "\n\n");
          } while (taskLayoutTag.doAfterBody() == 2);
        }
        finally
        {
          if (taskLayoutResult == 2)
          {
            out = pageContext.popBody();
            byteWriter = (ByteWriter)out;
          }
        }
      }
      // TaskLayout closes only after the form and any confirmation script, so both fall inside its
      // layout.
      if (taskLayoutTag.doEndTag() == 5)
      {
        activeTag = null;
        releaseTags(pageContext, taskLayoutTag);return;
      }
      activeTag = taskLayoutTag.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
      taskLayoutTag.release();
      byteWriter.write(BLOCK1_BYTES, "\n\n");
      // PageEnd is written last as a top-level tag, pairing with the PageStart written before the
      // layout. A true return means it asked to skip the page.
      if (writePageEnd(request, response, pageContext, activeTag, null)) {
        return;
      }
      byteWriter.write(BLOCK0_BYTES, "\n");
    }
    catch (Throwable ex)
    {
      // SkipPageException is the JSP way for a tag or include to end the page on purpose, so it is
      // swallowed without error handling.
      if (!(ex instanceof SkipPageException))
      {
        // Pops every pushed BodyContent so that error output goes to the page's own writer rather
        // than into a tag's buffer.
        while ((out != null) && (out != originalOut)) {
          out = pageContext.popBody();
        }
        // activeTag is the innermost tag still open, so releasing from it covers the whole open
        // chain. It is null when no tag is open, and releaseTags then does nothing.
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(ex);
      }
    }
  }
  
  /**
   * Writes the newrow element as a child of the given form tag. It returns true only when the
   * element's doEndTag asks to skip the page, after releasing the element and its ancestors; false
   * means rendering continues. The activeTag kept here is local, so the caller's own activeTag
   * does not change.
   */
  private boolean writeNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormTag parent)
    throws Throwable
  {
    JspTag activeTag = enclosingTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    
    Element newRowTag = null;
    int newRowResult = 0;
    if (newRowTag == null)
    {
      newRowTag = new Element();
      DependencyInjectionHelper.inject(pageContext, newRowTag);
    }
    newRowTag.setPageContext(pageContext);
    newRowTag.setParent(parent);
    newRowTag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
    activeTag = newRowTag;
    newRowResult = newRowTag.doStartTag();
    if (newRowTag.doEndTag() == 5)
    {
      activeTag = null;
      releaseTags(pageContext, newRowTag);return true;
    }
    activeTag = newRowTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
    newRowTag.release();
    return false;
  }
  
  /**
   * Writes the top-level PageEnd tag. It returns true when the tag's doEndTag asks to skip the
   * page, after releasing the tag, so the caller stops. Otherwise it releases the tag normally and
   * returns false. The enclosing tag argument only sets the starting value of the local activeTag.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, JspTag parent)
    throws Throwable
  {
    JspTag activeTag = enclosingTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    
    PageEnd pageEndTag = null;
    int pageEndResult = 0;
    if (pageEndTag == null)
    {
      pageEndTag = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, pageEndTag);
    }
    pageEndTag.setPageContext(pageContext);
    pageEndTag.setParent(null);
    activeTag = pageEndTag;
    pageEndResult = pageEndTag.doStartTag();
    if (pageEndTag.doEndTag() == 5)
    {
      activeTag = null;
      releaseTags(pageContext, pageEndTag);return true;
    }
    activeTag = pageEndTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
    pageEndTag.release();
    return false;
  }
}
