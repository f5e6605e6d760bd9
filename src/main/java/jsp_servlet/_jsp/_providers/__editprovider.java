/*
 * Renders the console page for creating or editing a key provider. _jspService reads a
 * ProviderForm and a validation result from request attributes and a ProxyServiceProvider from the
 * session, then derives the titles, the four key aliases, certificate links and chooser URLs. It
 * then streams static markup and client script while driving a nested tree of form tags, each
 * started, given its body, ended and released in strict order. _activeTag tracks the innermost
 * open tag so a failure can release exactly the open chain. Small renderTag helpers emit single
 * leaf tags, and _isStale lets the container detect a changed source page.
 */
package jsp_servlet._jsp._providers;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.DefaultFormCell;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.providers.ProviderActions;
import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.console.providers.ProviderUIHelper;
import com.bea.alsb.console.providers.forms.ProviderForm;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.sb.management.configuration.ProxyServiceProvider;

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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Keeps no per-request instance fields, so all request state lives in locals of _jspService and is
 * passed explicitly to the renderTag helpers. Only the static text blocks, their encoded bytes,
 * the encoding flag and the function mapper are shared across requests, and they are all assigned
 * during class initialization.
 */
public final class __editprovider extends JspBase implements StaleIndicator {

    /**
     * Releases the given tag and all of its parents.
     */
    private static void _releaseTags(PageContext pageContext, JspTag t) {
       // Walks from the given tag up its parent chain until a null parent, so passing the
       // innermost open tag cleans up every enclosing handler as well. Passing null does nothing.
       // It runs after a SKIP_PAGE result and from the catch block in _jspService, which passes
       // whatever _activeTag holds at that moment.
       while (t != null) {
          // The injection helper's pre-destroy step runs for every tag in the chain, classic or
          // simple, before that tag is released.
          DependencyInjectionHelper.preDestroy(pageContext, t);
          if (t instanceof Tag) {
             Tag tmp = (Tag) t;
             // The parent link is read before release() is called, because release() lets a
             // handler reset its state and the walk could otherwise lose the next tag in the
             // chain.
             t = ((Tag) t).getParent();
             try {
                // An exception from one handler's release() is caught and dropped so the remaining
                // ancestors are still visited.
                tmp.release();
             } catch (Exception e) {}
          } else {
             // SimpleTag has no release() in the JSP API, so for such tags only the parent link is
             // followed.
             t = ((SimpleTag) t).getParent();
          }
       }
    }

    /**
     * Delegates to _staticIsStale with the servlet context. The context must implement
     * StaleChecker, otherwise the cast throws ClassCastException.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale( (StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * A static form of the staleness test, so it can run without a servlet instance. It asks the
     * checker about a single resource path together with the fixed stamp and the two strings
     * recorded with it, and returns the checker's answer unchanged.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/jsp/providers/EditProvider.jsp", 1354205243000L, "10.3.6.0", "PST8PDT" )) {
            return true;
        }

        return false;
    }

    /** encoder helper */
    private static boolean encodedBytesOk = true;
    /**  native encoding */
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Declaration order matters for every block constant from here on. encodedBytesOk and
     * originalEncoding come earlier in textual order, so _getBytes already sees the encoding name,
     * and any failure flag it sets is not reset afterwards. Moving originalEncoding below a
     * blockNBytes field would hand getBytes a null charset name, which throws
     * NullPointerException. Moving encodedBytesOk below one would let its initializer set the flag
     * back to true after a failure.
     */
    private static final String block0 = "\n\n";
    /**
     * Encodes one static markup block in originalEncoding once, at class initialization, so each
     * request writes ready-made bytes instead of re-encoding the same text. Example: block1, a
     * single newline, becomes a one-byte array. On UnsupportedEncodingException it clears
     * encodedBytesOk and returns null for that block; every later block is still attempted.
     */
    private static byte[] _getBytes(String block)
    {
        try {
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
            // The flag is static and only ever cleared, so one failing block marks the whole
            // class. _jspService passes the flag to setInitCharacterEncoding on every request.
            encodedBytesOk = false;
            return null;
        }
    }

    /** precalculated block0 bytes */
    private static final byte[] block0Bytes = _getBytes(block0);
    private static final String block1 = "\n";
    /** precalculated block1 bytes */
    private static final byte[] block1Bytes = _getBytes(block1);
    /**
     * Opens the client script. onSelectAlias ignores both of its arguments and only submits the
     * page's form. The fragment stops inside document.forms[" so that _jspService prints formname
     * right after it, giving document.forms["theform"].
     */
    private static final String block2 = "\n\n<script language=\"javascript\">\n\n    function onSelectAlias(id, alias)\n    {\n        // just submit the form.\n        var form = document.forms[\"";
    /** precalculated block2 bytes */
    private static final byte[] block2Bytes = _getBytes(block2);
    /**
     * Ends onSelectAlias with form.submit() and begins removeAlias(keypurpose), again stopping
     * inside a forms[...] lookup that formname completes. Up to block7, removeAlias sets the
     * rewritten remove field to the literal word remove and the rewritten key_purpose field to its
     * argument, then submits.
     */
    private static final String block3 = "\"];\n        form.submit();\n    }\n\n    function removeAlias(keypurpose)\n    {\n        var theForm=document.forms['";
    /** precalculated block3 bytes */
    private static final byte[] block3Bytes = _getBytes(block3);
    /**
     * Closes a forms['...'] lookup and opens an elements['...'] lookup. It is written twice: in
     * removeAlias before the rewritten remove field name, and in submitFormAndOpenChooser before
     * the rewritten alias_for_key_purpose field name.
     */
    private static final String block4 = "'];\n        theForm.elements['";
    /** precalculated block4 bytes */
    private static final byte[] block4Bytes = _getBytes(block4);
    /**
     * Opens the string assignment to the remove field. _jspService prints the literal word remove
     * next, so the hidden remove field, rendered empty, carries that word when removeAlias
     * submits.
     */
    private static final String block5 = "'].value=\"";
    /** precalculated block5 bytes */
    private static final byte[] block5Bytes = _getBytes(block5);
    /**
     * Closes the remove assignment and opens the elements['...'] lookup for the key_purpose field,
     * whose rewritten name is printed next.
     */
    private static final String block6 = "\";\n        theForm.elements['";
    /** precalculated block6 bytes */
    private static final byte[] block6Bytes = _getBytes(block6);
    /**
     * Finishes removeAlias by storing the purpose and submitting. It then opens
     * submitFormAndOpenChooser(keyPurpose, aliasName), whose first step is again a form lookup
     * that formname completes.
     */
    private static final String block7 = "'].value = keypurpose;\n        theForm.submit();\n    }\n\n    function submitFormAndOpenChooser(keyPurpose, aliasName )\n    {\n        var theForm=document.forms['";
    /** precalculated block7 bytes */
    private static final byte[] block7Bytes = _getBytes(block7);
    /**
     * Assigns aliasName to the alias_for_key_purpose field and opens the lookup of the key_purpose
     * field for the next assignment.
     */
    private static final String block8 = "'].value=aliasName;\n        theForm.elements['";
    /** precalculated block8 bytes */
    private static final byte[] block8Bytes = _getBytes(block8);
    /**
     * Stores keyPurpose and opens a string literal for theParam, which receives the rewritten name
     * of the browse field. theValue, opened by block10, receives the literal word browse. Both are
     * handed to submitFormWithParam at the end of the function.
     */
    private static final String block9 = "'].value = keyPurpose;\n        var theParam = \"";
    /** precalculated block9 bytes */
    private static final byte[] block9Bytes = _getBytes(block9);
    private static final String block10 = "\";\n        var theValue = \"";
    /** precalculated block10 bytes */
    private static final byte[] block10Bytes = _getBytes(block10);
    /**
     * Declares theForm again with the same lookup so the provider name can be read. In JavaScript
     * a repeated var declaration simply reassigns the variable.
     */
    private static final String block11 = "\";\n        var theForm = document.forms[\"";
    /** precalculated block11 bytes */
    private static final byte[] block11Bytes = _getBytes(block11);
    /**
     * Closes the forms[...] lookup and opens an elements[...] read of the provider name field. The
     * trailing script after the form reuses this fragment for the same read.
     */
    private static final String block12 = "\"];\n        var providerName = theForm.elements[\"";
    /** precalculated block12 bytes */
    private static final byte[] block12Bytes = _getBytes(block12);
    /**
     * When the provider name field is empty, the browse buttons are disabled before the chooser
     * logic runs.
     */
    private static final String block13 = "\"].value;\n        if (providerName == \"\") {\n            disableBrowseButtons(true);\n        }\n\n        //var js_keyPurpose = \"";
    /** precalculated block13 bytes */
    private static final byte[] block13Bytes = _getBytes(block13);
    /**
     * Begins an if/else-if chain that compares keyPurpose with the four purpose constants in the
     * order encryption, digital signature, SSL, X.509 token. At most one branch calls
     * onOpenChooser.
     */
    private static final String block14 = "\";\n        if ( keyPurpose == \"";
    /** precalculated block14 bytes */
    private static final byte[] block14Bytes = _getBytes(block14);
    /**
     * Opens a matched branch and the first quoted argument of onOpenChooser, the browser id. Every
     * branch reuses this fragment.
     */
    private static final String block15 = "\") {\n            onOpenChooser(  \"";
    /** precalculated block15 bytes */
    private static final byte[] block15Bytes = _getBytes(block15);
    /**
     * Separator between two quoted onOpenChooser arguments. Each branch writes it six times,
     * giving seven quoted values: browser id, alias div id, browse URL, form name, current alias,
     * selectedResource field name and providername field name.
     */
    private static final String block16 = "\",\n                                \"";
    /** precalculated block16 bytes */
    private static final byte[] block16Bytes = _getBytes(block16);
    /**
     * Closes the seventh quoted argument, passes the script variable providerName unquoted as the
     * eighth, ends the branch and opens the next else-if comparison.
     */
    private static final String block17 = "\",\n                                providerName\n                          );\n\n        } else if ( keyPurpose == \"";
    /** precalculated block17 bytes */
    private static final byte[] block17Bytes = _getBytes(block17);
    /**
     * Ends the last branch in the same way, then calls submitFormWithParam with the form name,
     * theParam and theValue. That call follows the chain, so it runs whatever keyPurpose was,
     * including when no branch matched.
     */
    private static final String block18 = "\",\n                                providerName                        \n                          );\n\n        }\n        submitFormWithParam( '";
    /** precalculated block18 bytes */
    private static final byte[] block18Bytes = _getBytes(block18);
    /**
     * Ends submitFormAndOpenChooser and starts onChangeProviderName, the handler that the editable
     * provider name textbox attaches through its onchange event.
     */
    private static final String block19 = "', theParam, theValue);\n    }\n\n    function onChangeProviderName()\n    {\n        var theForm=document.forms['";
    /** precalculated block19 bytes */
    private static final byte[] block19Bytes = _getBytes(block19);
    /**
     * Collects elements by the rewritten browse name, then opens the read of the provider name
     * field, whose rewritten name is printed after block21.
     */
    private static final String block20 = "'];\n        var browseButtons = document.getElementsByName(\"";
    /** precalculated block20 bytes */
    private static final byte[] block20Bytes = _getBytes(block20);
    private static final String block21 = "\");\n        var providerName = theForm.elements[\"";
    /** precalculated block21 bytes */
    private static final byte[] block21Bytes = _getBytes(block21);
    /**
     * Trims the provider name with trimSpaces and toggles the browse buttons. A name such as three
     * spaces trims to length 0 and disables them; any other name enables them. Returning true lets
     * the change event proceed. The fragment then opens disableBrowseButtons(bDisable).
     */
    private static final String block22 = "\"].value;\n        providerName = trimSpaces(providerName);\n        if (providerName.length <= 0) {\n            disableBrowseButtons(true);\n        } else {\n            disableBrowseButtons(false);\n        }\n        return true;\n    }\n\n    function disableBrowseButtons(bDisable)\n    {\n        var browseButtons = document.getElementsByName(\"";
    /** precalculated block22 bytes */
    private static final byte[] block22Bytes = _getBytes(block22);
    /**
     * Sets the disabled property on every element found under the rewritten browse name, then
     * closes the script element.
     */
    private static final String block23 = "\");\n        // Set the disabled bit\n        for ( var i=0; i < browseButtons.length; i++)\n        {\n            browseButtons[i].disabled = bDisable;\n        }\n    }\n\n</script>\n\n";
    /** precalculated block23 bytes */
    private static final byte[] block23Bytes = _getBytes(block23);
    /**
     * block24 through block38 hold only newlines, indentation and short HTML comments placed
     * between tags. Changing them alters the whitespace of the markup but not the structure of the
     * page.
     */
    private static final String block24 = "\n\n    ";
    /** precalculated block24 bytes */
    private static final byte[] block24Bytes = _getBytes(block24);
    private static final String block25 = "\n\n        ";
    /** precalculated block25 bytes */
    private static final byte[] block25Bytes = _getBytes(block25);
    private static final String block26 = "\n        ";
    /** precalculated block26 bytes */
    private static final byte[] block26Bytes = _getBytes(block26);
    private static final String block27 = "\n\n        <!--  form table  -->\n        ";
    /** precalculated block27 bytes */
    private static final byte[] block27Bytes = _getBytes(block27);
    private static final String block28 = "\n            <!-- provider name -->\n            ";
    /** precalculated block28 bytes */
    private static final byte[] block28Bytes = _getBytes(block28);
    private static final String block29 = "\n\n                ";
    /** precalculated block29 bytes */
    private static final byte[] block29Bytes = _getBytes(block29);
    private static final String block30 = "\n                    ";
    /** precalculated block30 bytes */
    private static final byte[] block30Bytes = _getBytes(block30);
    private static final String block31 = "\n                ";
    /** precalculated block31 bytes */
    private static final byte[] block31Bytes = _getBytes(block31);
    private static final String block32 = "\n            ";
    /** precalculated block32 bytes */
    private static final byte[] block32Bytes = _getBytes(block32);
    private static final String block33 = "\n            <!-- the provider description -->\n            ";
    /** precalculated block33 bytes */
    private static final byte[] block33Bytes = _getBytes(block33);
    private static final String block34 = "\n\n            ";
    /** precalculated block34 bytes */
    private static final byte[] block34Bytes = _getBytes(block34);
    private static final String block35 = "\n                        ";
    /** precalculated block35 bytes */
    private static final byte[] block35Bytes = _getBytes(block35);
    private static final String block36 = "\n\n                    ";
    /** precalculated block36 bytes */
    private static final byte[] block36Bytes = _getBytes(block36);
    private static final String block37 = "\n                            ";
    /** precalculated block37 bytes */
    private static final byte[] block37Bytes = _getBytes(block37);
    private static final String block38 = "\n\n                            ";
    /** precalculated block38 bytes */
    private static final byte[] block38Bytes = _getBytes(block38);
    /**
     * Whitespace and an HTML comment written just before the include that holds the command
     * buttons.
     */
    private static final String block39 = "\n\n        <!-- command buttons -->\n        ";
    /** precalculated block39 bytes */
    private static final byte[] block39Bytes = _getBytes(block39);
    /**
     * Opens the script that runs after the form markup, starting the same forms[...] lookup used
     * earlier. Because it follows the form, the fields it reads already exist when the browser
     * runs it.
     */
    private static final String block40 = "\n    <script>\n        var theForm = document.forms[\"";
    /** precalculated block40 bytes */
    private static final byte[] block40Bytes = _getBytes(block40);
    /**
     * Finishes the provider name read and disables the browse buttons when the field is empty.
     * Example: a new provider with an empty name field loads with the buttons disabled, and typing
     * a name re-enables them through onChangeProviderName.
     */
    private static final String block41 = "\"].value;\n        if (providerName == \"\") {\n            disableBrowseButtons(true);\n        }\n/*\n        var openChooser = \"";
    /** precalculated block41 bytes */
    private static final byte[] block41Bytes = _getBytes(block41);
    private static final String block42 = "\";\n        if ( openChooser == \"true\" )\n        {\n            var js_keyPurpose = \"";
    /** precalculated block42 bytes */
    private static final byte[] block42Bytes = _getBytes(block42);
    private static final String block43 = "\";\n            if ( js_keyPurpose == \"";
    /** precalculated block43 bytes */
    private static final byte[] block43Bytes = _getBytes(block43);
    private static final String block44 = "\") {\n                onOpenChooser(  \"";
    /** precalculated block44 bytes */
    private static final byte[] block44Bytes = _getBytes(block44);
    private static final String block45 = "\"\n                              );\n\n            } else if ( js_keyPurpose == \"";
    /** precalculated block45 bytes */
    private static final byte[] block45Bytes = _getBytes(block45);
    private static final String block46 = "\"\n                              );\n\n            }\n        }          */\n    </script>\n\n";
    /** precalculated block46 bytes */
    private static final byte[] block46Bytes = _getBytes(block46);
    /**
     * Function mapper instance obtained once for the class and shared by all requests.
     */
    static private JspFunctionMapper jspxFnmap = JspFunctionMapper.getInstance();

    /**
     * Renders the edit provider page.
     * @param request  the <code>HttpServletRequest</code> to process
     * @param response the <code>HttpServletResponse</code> for the request
     * @throws ServletException if the request can't be processed
     * @throws IOException if writing the response fails
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        // Innermost tag that has started but is not yet released. Each tag sets it before
        // doStartTag and resets it to its parent after release, so the catch block can release
        // exactly the chain that is still open.
        JspTag _activeTag = null;
        Object page = this;
        // Creates the page context with /jsp/main/ErrorPage.jsp as the error page, session
        // support, an 8192-byte buffer and auto-flush. handlePageException in the catch block
        // hands failures to that error page.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

        // Sets the content type header explicitly. Its UTF-8 charset matches originalEncoding,
        // which was used to encode the byte blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // Static markup goes through ByteWriter so the pre-encoded blocks can be written. out and
        // bw must always name the same object, which is why every pushBody and popBody below
        // reassigns both.
        ByteWriter bw = (ByteWriter) out;
        // Tells the writer the encoding of the byte blocks and whether encoding them succeeded
        // during class initialization.
        bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop buffered body writers until out is back to the page's
        // own writer.
        JspWriter  _originalOut = out;

        // getSession(true) creates a session when none exists, so the providerhandle lookup below
        // always has a session to read. On a fresh session the attribute is simply absent.
        HttpSession session = request.getSession(true);
        try {
          bw.write(block0Bytes, block0);
          bw.write(block1Bytes, block1);
          bw.write(block0Bytes, block0);
          bw.write(block1Bytes, block1);
          bw.write(block1Bytes, block1);
          bw.write(block1Bytes, block1);
          bw.write(block0Bytes, block0);

          // The chooser page label and portlet name feed every browser-page URL. The portlet name
          // also prefixes the ids and field names passed to onOpenChooser, for example
          // KeypairAliasBrowserPortletselectedResource.
          String kpPageLabel = "KeypairAliasBrowser";
          String kpPortletName = "KeypairAliasBrowserPortlet";
          // One form name shared by the SimpleFormTag, both SubmitButtons and every document.forms
          // lookup in the scripts, so they all refer to the same form.
          String formname = "theform";
          // Only the presence of the open_chooser attribute counts. Any non-null value, even the
          // string false, sets openChooser to true.
          String toOpenChooser = (String) request.getAttribute("open_chooser");
          String keyPurposeForChooser = null;
          boolean openChooser = false;
          if (toOpenChooser != null) {
              openChooser = true;
              // key_purpose_for_chooser is read only when open_chooser is present. Otherwise it
              // stays null, and String.valueOf later prints the four letters null into the script.
              keyPurposeForChooser = (String) request.getAttribute("key_purpose_for_chooser");
          }

          // A missing providerform attribute is replaced by a fresh ProviderForm, so the rest of
          // the page never null-checks provider. The new form's own values then decide isNew and
          // the fields shown.
          ProviderForm provider = (ProviderForm) request.getAttribute("providerform");
          if (provider == null) {
              provider = new ProviderForm();
          }

          // Taken from the request through StrutsUtils and handed unchanged to the FormTable as
          // its validator.
          ValidationResult result = StrutsUtils.getValidationResult(request);

          String aliasForEncryption = null;
          String aliasForDigSig = null;
          String aliasForSSLAuth = null;
          String aliasForX509 = null;

          // The provider handle comes from the session, not the request. When it is absent all
          // four aliases stay null: the first three rows show the no-alias label with Remove
          // disabled, no certificate URL is built, and the X.509 token row is left out.
          ProxyServiceProvider psp = (ProxyServiceProvider) session.getAttribute("providerhandle");
          if (psp != null) {
              // Each purpose is looked up separately. A null alias means nothing is set for that
              // purpose, and it selects the label branch in that purpose's form row.
              aliasForEncryption = psp.getKeyAlias(ProxyServiceProvider.CredentialPurpose.Encryption);
              aliasForDigSig = psp.getKeyAlias(ProxyServiceProvider.CredentialPurpose.DigitalSignature);
              aliasForSSLAuth = psp.getKeyAlias(ProxyServiceProvider.CredentialPurpose.SSL);
              aliasForX509 = psp.getKeyAlias(ProxyServiceProvider.CredentialPurpose.WssX509Token);
          }

          String browserTtile = null;
          String desc = null;
          String title;
          // Chooses heading text by isNew. For a new provider the title is NEW_PROVIDER_TITLE, a
          // space, then the location formatted by Constants.TEXT_PATH, while the browser title is
          // NEW_PROVIDER_TITLE alone. For an existing provider the location and the provider name
          // are passed as arguments to the EDIT texts instead.
          if (provider.isNew()) {
              title = ProviderText.NEW_PROVIDER_TITLE.get(request) + " " + Constants.TEXT_PATH.get(request, provider.getLocation());
              desc = ProviderText.NEW_PROVIDER_DESC.get(request);
              browserTtile = ProviderText.NEW_PROVIDER_TITLE.get(request);
          } else {
              title = ProviderText.EDIT_PROVIDER_TITLE.get(request, provider.getLocation());
              desc = ProviderText.EDIT_PROVIDER_DESC.get(request, provider.getProvidername());
              browserTtile = ProviderText.EDIT_PROVIDER_TITLE.get(request);
          }

          // Certificate links are built only for aliases that exist, from the provider's full
          // name, the purpose constant and the alias. The link elements that use them are rendered
          // only in the non-null branches, so they always receive a built URL.
          String urlViewCertificateEncryption = null;
          if (aliasForEncryption != null) {
              urlViewCertificateEncryption = ProviderUIHelper.getCertificateUrl(pageContext, provider.getProviderFullName(), ProviderActions.KEY_PURPOSE_ENCRYPTION, aliasForEncryption, false);
          }
          String urlViewCertificateDigSig = null;
          if (aliasForDigSig != null) {
              urlViewCertificateDigSig = ProviderUIHelper.getCertificateUrl(pageContext, provider.getProviderFullName(), ProviderActions.KEY_PURPOSE_DIGITAL_SIGNATURE, aliasForDigSig, false);
          }
          String urlViewCertificateSSL = null;
          if (aliasForSSLAuth != null) {
              urlViewCertificateSSL = ProviderUIHelper.getCertificateUrl(pageContext, provider.getProviderFullName(), ProviderActions.KEY_PURPOSE_SSL, aliasForSSLAuth, false);
          }
          String urlViewCertificateX509 = null;
          if (aliasForX509 != null) {
              urlViewCertificateX509 = ProviderUIHelper.getCertificateUrl(pageContext, provider.getProviderFullName(), ProviderActions.KEY_PURPOSE_WSS_X509_TOKEN, aliasForX509, false);
          }

          // Chooser URLs are built for all four purposes whether or not an alias is set. Parameter
          // names and values are paired by array position, so here key_purpose is the single
          // parameter.
          String urlBrowseEncryptionKey = ActionUrl.getBrowserPageURL(
              pageContext,
              kpPageLabel,
              kpPortletName,
              new String[] {"key_purpose"},
              new String[] {ProviderActions.KEY_PURPOSE_ENCRYPTION}
          );

          String urlBrowseDigitalSignatureKey = ActionUrl.getBrowserPageURL(
              pageContext,
              kpPageLabel,
              kpPortletName,
              new String[] {"key_purpose"},
              new String[] {ProviderActions.KEY_PURPOSE_DIGITAL_SIGNATURE}
          );

          String urlBrowseSSLAuthKey = ActionUrl.getBrowserPageURL(
              pageContext,
              kpPageLabel,
              kpPortletName,
              new String[] {"key_purpose"},
              new String[] {ProviderActions.KEY_PURPOSE_SSL}
          );

          // Only the X.509 token chooser URL also carries providername, set to the full provider
          // name, ahead of key_purpose.
          String urlBrowseX509TokenKey = ActionUrl.getBrowserPageURL(
              pageContext,
              kpPageLabel,
              kpPortletName,
              new String[] {"providername", "key_purpose"},
              new String[] {provider.getProviderFullName(), ProviderActions.KEY_PURPOSE_WSS_X509_TOKEN}
          );

          // Click handler text for the Browse buttons, built by ProviderUIHelper from the purpose
          // and the current alias, which may be null.
          String urlBrowse_encryption = ProviderUIHelper.getOnClickHandler_BrowseAlias(ProviderActions.KEY_PURPOSE_ENCRYPTION, aliasForEncryption);
          String urlBrowse_digsig = ProviderUIHelper.getOnClickHandler_BrowseAlias(ProviderActions.KEY_PURPOSE_DIGITAL_SIGNATURE, aliasForDigSig);
          String urlBrowse_ssl = ProviderUIHelper.getOnClickHandler_BrowseAlias(ProviderActions.KEY_PURPOSE_SSL, aliasForSSLAuth);
          ProviderUIHelper.getOnClickHandler_BrowseAlias(ProviderActions.KEY_PURPOSE_WSS_X509_TOKEN, aliasForX509);

          bw.write(block0Bytes, block0);

          // page start
          PageStart _ref_con_0 = null;
          // Every tag on the page follows this sequence: a fresh instance, dependency injection,
          // then the page context and parent (null at top level), then its attributes. PageStart
          // has no body here, so after doStartTag only doEndTag is consulted.
          if (_ref_con_0 == null) {
              _ref_con_0 = new PageStart();
              DependencyInjectionHelper.inject(pageContext, _ref_con_0);
          }
          _ref_con_0.setPageContext(pageContext);
          _ref_con_0.setParent(null);
          // The browser title comes from the isNew choice above. The jsp id is a fixed page
          // identifier.
          _ref_con_0.setBrowserTitle(browserTtile);
          _ref_con_0.setJspId("Resources_EditProvider");
          _activeTag = _ref_con_0;
          int _eval_con_0 = _ref_con_0.doStartTag();
          // SKIP_PAGE from doEndTag stops the page at once. The tag chain is released from this
          // tag upward and the method returns without rendering anything else, including the
          // closing PageEnd tag.
          if (_ref_con_0.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, _ref_con_0);
              return;
          }
          // When a tag is done, the innermost open tag becomes its parent, here null. preDestroy
          // then runs before release(), the same order that _releaseTags uses.
          _activeTag = _ref_con_0.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_0);
          _ref_con_0.release();

          // client-side helper script
          bw.write(block2Bytes, block2);
          // Script fragments and request values alternate from here to block23. Each out.print
          // fills the gap left open at the end of the block before it. Example: block2, then
          // theform, then block3 yields document.forms["theform"].
          out.print(String.valueOf(formname));
          bw.write(block3Bytes, block3);
          out.print(String.valueOf(formname));
          bw.write(block4Bytes, block4);
          // The script names fields through Utils.rewriteName with this page context, while the
          // hidden Element tags are declared with plain names. The script finds a field only if
          // the rewritten name is what that tag renders, so a renamed field must change in both
          // places.
          out.print(String.valueOf(Utils.rewriteName(pageContext, "remove")));
          bw.write(block5Bytes, block5);
          // The value assigned to the remove field is the literal word remove, not a rewritten
          // name.
          out.print(String.valueOf("remove"));
          bw.write(block6Bytes, block6);
          out.print(String.valueOf(Utils.rewriteName(pageContext, "key_purpose")));
          bw.write(block7Bytes, block7);
          out.print(String.valueOf(formname));
          bw.write(block4Bytes, block4);
          out.print(String.valueOf(Utils.rewriteName(pageContext, "alias_for_key_purpose")));
          bw.write(block8Bytes, block8);
          out.print(String.valueOf(Utils.rewriteName(pageContext, "key_purpose")));
          bw.write(block9Bytes, block9);
          // theParam gets the rewritten browse field name, while theValue, printed next, is the
          // plain word browse.
          out.print(String.valueOf(Utils.rewriteName(pageContext, "browse")));
          bw.write(block10Bytes, block10);
          out.print(String.valueOf("browse"));
          bw.write(block11Bytes, block11);
          out.print(String.valueOf(formname));
          bw.write(block12Bytes, block12);
          out.print(String.valueOf(Utils.rewriteName(pageContext, "providername")));
          bw.write(block13Bytes, block13);
          out.print(String.valueOf(keyPurposeForChooser));
          bw.write(block14Bytes, block14);
          // Four branches follow in a fixed order, each printing a purpose constant and then seven
          // values. Within a branch only the div id, the browse URL and the current alias differ
          // from the other branches.
          out.print(String.valueOf(ProviderActions.KEY_PURPOSE_ENCRYPTION));
          bw.write(block15Bytes, block15);
          // Browser id built by concatenation, for example
          // KeypairAliasBrowserPortletconsole.support.browser.id. The same id is printed in every
          // branch.
          out.print(String.valueOf(kpPortletName + "console.support.browser.id"));
          bw.write(block16Bytes, block16);
          // This id matches the setDivId value on the encryption row's alias cell, so the two must
          // change together.
          out.print(String.valueOf("aliasForEncryption"));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(urlBrowseEncryptionKey));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(formname));
          bw.write(block16Bytes, block16);
          // The current encryption alias. When none is set, String.valueOf prints null, so the
          // script receives the text null rather than an empty string.
          out.print(String.valueOf(aliasForEncryption));
          bw.write(block16Bytes, block16);
          // Field names built from the portlet name prefix, for example
          // KeypairAliasBrowserPortletselectedResource and KeypairAliasBrowserPortletprovidername.
          // block17 then appends the script's providerName variable.
          out.print(String.valueOf(kpPortletName + "selectedResource"));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(kpPortletName + "providername"));
          bw.write(block17Bytes, block17);
          out.print(String.valueOf(ProviderActions.KEY_PURPOSE_DIGITAL_SIGNATURE));
          bw.write(block15Bytes, block15);
          out.print(String.valueOf(kpPortletName + "console.support.browser.id"));
          bw.write(block16Bytes, block16);
          // Digital signature branch, with the same shape. Its div id, aliasForDigitalSignature,
          // matches the signature row's alias cell.
          out.print(String.valueOf("aliasForDigitalSignature"));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(urlBrowseDigitalSignatureKey));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(formname));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(aliasForDigSig));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(kpPortletName + "selectedResource"));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(kpPortletName + "providername"));
          bw.write(block17Bytes, block17);
          out.print(String.valueOf(ProviderActions.KEY_PURPOSE_SSL));
          bw.write(block15Bytes, block15);
          out.print(String.valueOf(kpPortletName + "console.support.browser.id"));
          bw.write(block16Bytes, block16);
          // SSL branch. Its div id, aliasForSSLAuth, matches the SSL row's alias cell.
          out.print(String.valueOf("aliasForSSLAuth"));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(urlBrowseSSLAuthKey));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(formname));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(aliasForSSLAuth));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(kpPortletName + "selectedResource"));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(kpPortletName + "providername"));
          bw.write(block17Bytes, block17);
          out.print(String.valueOf(ProviderActions.KEY_PURPOSE_WSS_X509_TOKEN));
          bw.write(block15Bytes, block15);
          out.print(String.valueOf(kpPortletName + "console.support.browser.id"));
          bw.write(block16Bytes, block16);
          // X.509 token branch with div id aliasForX509Token. Its browse URL is the one that also
          // carries providername.
          out.print(String.valueOf("aliasForX509Token"));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(urlBrowseX509TokenKey));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(formname));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(aliasForX509));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(kpPortletName + "selectedResource"));
          bw.write(block16Bytes, block16);
          out.print(String.valueOf(kpPortletName + "providername"));
          // block18 closes the chain and starts the submitFormWithParam call, whose form name is
          // printed next.
          bw.write(block18Bytes, block18);
          out.print(String.valueOf(formname));
          // Start of onChangeProviderName, which needs the form name again for its own lookup.
          bw.write(block19Bytes, block19);
          out.print(String.valueOf(formname));
          bw.write(block20Bytes, block20);
          // Buttons are found by the rewritten browse name. Every Browse Element tag below is
          // named browse, so getElementsByName returns all of them together and the loop toggles
          // them as a group.
          out.print(String.valueOf(Utils.rewriteName(pageContext, "browse")));
          bw.write(block21Bytes, block21);
          out.print(String.valueOf(Utils.rewriteName(pageContext, "providername")));
          bw.write(block22Bytes, block22);
          out.print(String.valueOf(Utils.rewriteName(pageContext, "browse")));
          // Last fragment of the helper script. It closes the script element before the task
          // layout starts.
          bw.write(block23Bytes, block23);

          // task layout
          TaskLayout _ref_con_1 = null;
          if (_ref_con_1 == null) {
              _ref_con_1 = new TaskLayout();
              DependencyInjectionHelper.inject(pageContext, _ref_con_1);
          }
          _ref_con_1.setPageContext(pageContext);
          _ref_con_1.setParent(null);
          // TaskLayout wraps the whole form, using the provider key icon and the title and
          // description chosen above. Everything up to its doEndTag is its body.
          _ref_con_1.setIcon(Icon.ICON_SERVICE_KEY_PROVIDER);
          _ref_con_1.setTitle(title);
          _ref_con_1.setDescription(desc);
          _activeTag = _ref_con_1;
          // Body handling used by every container tag. SKIP_BODY skips the body entirely.
          // EVAL_BODY_BUFFERED pushes a BodyContent so the tag captures the body's output. Any
          // other start value writes straight to the current writer. The body then repeats while
          // doAfterBody returns EVAL_BODY_AGAIN.
          int _eval_con_1 = _ref_con_1.doStartTag();
          if (_eval_con_1 != Tag.SKIP_BODY) {
            try {
              // out stays the same for non-BodyTags
              if (_eval_con_1 == BodyTag.EVAL_BODY_BUFFERED) {
                // pushBody switches the page's writer to a new BodyContent. out and bw are
                // reassigned so that static blocks go into that buffer instead of the response.
                out = pageContext.pushBody();
                bw = (ByteWriter) out;
                _ref_con_1.setBodyContent((BodyContent) out);
                _ref_con_1.doInitBody();
              }
              // The do-while runs the body at least once. A layout tag that kept returning
              // EVAL_BODY_AGAIN would repeat all the markup below, including the whole form and
              // the trailing script.
              do {
                bw.write(block24Bytes, block24);

                // the form
                SimpleFormTag _ref_con_2 = null;
                if (_ref_con_2 == null) {
                    _ref_con_2 = new SimpleFormTag();
                    DependencyInjectionHelper.inject(pageContext, _ref_con_2);
                }
                _ref_con_2.setPageContext(pageContext);
                _ref_con_2.setParent(_ref_con_1);
                // The form posts to the provider submit action under the shared form name, at full
                // width.
                _ref_con_2.setAction(ProviderActions.SUBMIT_EDIT_PROVIDER);
                _ref_con_2.setName(formname);
                _ref_con_2.setWidth("100%");
                _activeTag = _ref_con_2;
                int _eval_con_2 = _ref_con_2.doStartTag();
                if (_eval_con_2 != Tag.SKIP_BODY) {
                  try {
                    if (_eval_con_2 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.pushBody();
                      bw = (ByteWriter) out;
                      _ref_con_2.setBodyContent((BodyContent) out);
                      _ref_con_2.doInitBody();
                    }
                    do {
                      bw.write(block25Bytes, block25);
                      bw.write(block26Bytes, block26);

                      // hidden fields
                      Element _ref_con_3 = null;
                      if (_ref_con_3 == null) {
                          _ref_con_3 = new Element();
                          DependencyInjectionHelper.inject(pageContext, _ref_con_3);
                      }
                      _ref_con_3.setPageContext(pageContext);
                      _ref_con_3.setParent(_ref_con_2);
                      // Hidden remove field rendered empty. removeAlias fills it with the word
                      // remove before submitting.
                      _ref_con_3.setType("hidden");
                      _ref_con_3.setName("remove");
                      _ref_con_3.setValue("");
                      _activeTag = _ref_con_3;
                      int _eval_con_3 = _ref_con_3.doStartTag();
                      if (_ref_con_3.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, _ref_con_3);
                          return;
                      }
                      _activeTag = _ref_con_3.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _ref_con_3);
                      _ref_con_3.release();
                      bw.write(block26Bytes, block26);

                      Element _ref_con_4 = null;
                      if (_ref_con_4 == null) {
                          _ref_con_4 = new Element();
                          DependencyInjectionHelper.inject(pageContext, _ref_con_4);
                      }
                      _ref_con_4.setPageContext(pageContext);
                      _ref_con_4.setParent(_ref_con_2);
                      _ref_con_4.setType("hidden");
                      // Hidden field that submitFormAndOpenChooser fills with the alias passed to
                      // it.
                      _ref_con_4.setName("alias_for_key_purpose");
                      _ref_con_4.setValue("");
                      _activeTag = _ref_con_4;
                      int _eval_con_4 = _ref_con_4.doStartTag();
                      if (_ref_con_4.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, _ref_con_4);
                          return;
                      }
                      _activeTag = _ref_con_4.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _ref_con_4);
                      _ref_con_4.release();
                      bw.write(block26Bytes, block26);

                      Element _ref_con_5 = null;
                      if (_ref_con_5 == null) {
                          _ref_con_5 = new Element();
                          DependencyInjectionHelper.inject(pageContext, _ref_con_5);
                      }
                      _ref_con_5.setPageContext(pageContext);
                      _ref_con_5.setParent(_ref_con_2);
                      _ref_con_5.setType("hidden");
                      // Hidden key_purpose field, which both removeAlias and
                      // submitFormAndOpenChooser set to the purpose they act on.
                      _ref_con_5.setName("key_purpose");
                      _ref_con_5.setValue("");
                      _activeTag = _ref_con_5;
                      int _eval_con_5 = _ref_con_5.doStartTag();
                      if (_ref_con_5.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, _ref_con_5);
                          return;
                      }
                      _activeTag = _ref_con_5.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _ref_con_5);
                      _ref_con_5.release();
                      bw.write(block26Bytes, block26);

                      Element _ref_con_6 = null;
                      if (_ref_con_6 == null) {
                          _ref_con_6 = new Element();
                          DependencyInjectionHelper.inject(pageContext, _ref_con_6);
                      }
                      _ref_con_6.setPageContext(pageContext);
                      _ref_con_6.setParent(_ref_con_2);
                      _ref_con_6.setType("hidden");
                      _ref_con_6.setName("location");
                      // The provider's location is posted back with the form. It is also part of
                      // the new-provider title.
                      _ref_con_6.setValue(provider.getLocation());
                      _activeTag = _ref_con_6;
                      int _eval_con_6 = _ref_con_6.doStartTag();
                      if (_ref_con_6.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, _ref_con_6);
                          return;
                      }
                      _activeTag = _ref_con_6.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _ref_con_6);
                      _ref_con_6.release();
                      bw.write(block26Bytes, block26);

                      Element _ref_con_7 = null;
                      if (_ref_con_7 == null) {
                          _ref_con_7 = new Element();
                          DependencyInjectionHelper.inject(pageContext, _ref_con_7);
                      }
                      _ref_con_7.setPageContext(pageContext);
                      _ref_con_7.setParent(_ref_con_2);
                      _ref_con_7.setType("hidden");
                      _ref_con_7.setName("isNew");
                      // isNew is posted back as the string true or false, produced by
                      // String.valueOf.
                      _ref_con_7.setValue(String.valueOf(provider.isNew()));
                      _activeTag = _ref_con_7;
                      int _eval_con_7 = _ref_con_7.doStartTag();
                      if (_ref_con_7.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, _ref_con_7);
                          return;
                      }
                      _activeTag = _ref_con_7.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _ref_con_7);
                      _ref_con_7.release();
                      bw.write(block26Bytes, block26);

                      Element _ref_con_8 = null;
                      if (_ref_con_8 == null) {
                          _ref_con_8 = new Element();
                          DependencyInjectionHelper.inject(pageContext, _ref_con_8);
                      }
                      _ref_con_8.setPageContext(pageContext);
                      _ref_con_8.setParent(_ref_con_2);
                      _ref_con_8.setType("hidden");
                      _ref_con_8.setName("providerFullName");
                      // Full provider name, the same value used to build the certificate URLs and
                      // the X.509 chooser URL, posted back unchanged.
                      _ref_con_8.setValue(provider.getProviderFullName());
                      _activeTag = _ref_con_8;
                      int _eval_con_8 = _ref_con_8.doStartTag();
                      if (_ref_con_8.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, _ref_con_8);
                          return;
                      }
                      _activeTag = _ref_con_8.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _ref_con_8);
                      _ref_con_8.release();
                      bw.write(block27Bytes, block27);

                      // form table
                      FormTable _ref_con_9 = null;
                      if (_ref_con_9 == null) {
                          _ref_con_9 = new FormTable();
                          DependencyInjectionHelper.inject(pageContext, _ref_con_9);
                      }
                      _ref_con_9.setPageContext(pageContext);
                      _ref_con_9.setParent(_ref_con_2);
                      // The ValidationResult obtained earlier is handed to the table here.
                      _ref_con_9.setValidator(result);
                      _activeTag = _ref_con_9;
                      int _eval_con_9 = _ref_con_9.doStartTag();
                      if (_eval_con_9 != Tag.SKIP_BODY) {
                        try {
                          if (_eval_con_9 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            bw = (ByteWriter) out;
                            _ref_con_9.setBodyContent((BodyContent) out);
                            _ref_con_9.doInitBody();
                          }
                          do {
                            bw.write(block0Bytes, block0);
                            // A new provider gets an editable, required name field. An existing
                            // provider shows its name as read-only text.
                            if (provider.isNew()) {
                              // editable provider name
                              bw.write(block28Bytes, block28);
                              SimpleFormRow _ref_con_10 = null;
                              if (_ref_con_10 == null) {
                                  _ref_con_10 = new SimpleFormRow();
                                  DependencyInjectionHelper.inject(pageContext, _ref_con_10);
                              }
                              _ref_con_10.setPageContext(pageContext);
                              _ref_con_10.setParent(_ref_con_9);
                              // Row keyed providername: required, label-only, spanning two
                              // columns, and its single cell also spans two columns.
                              _ref_con_10.setName("providername");
                              _ref_con_10.setLabel(ProviderText.PROVIDER_NAME);
                              _ref_con_10.setRequired(true);
                              _ref_con_10.setDescription(ProviderText.PROVIDER_NAME_INFO);
                              _ref_con_10.setLabelOnly(true);
                              _ref_con_10.setColspan(2);
                              _activeTag = _ref_con_10;
                              int _eval_con_10 = _ref_con_10.doStartTag();
                              if (_eval_con_10 != Tag.SKIP_BODY) {
                                try {
                                  if (_eval_con_10 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    bw = (ByteWriter) out;
                                    _ref_con_10.setBodyContent((BodyContent) out);
                                    _ref_con_10.doInitBody();
                                  }
                                  // Row body: one two-column cell that holds the name textbox.
                                  do {
                                    bw.write(block29Bytes, block29);
                                    DefaultFormCell _ref_con_11 = null;
                                    if (_ref_con_11 == null) {
                                        _ref_con_11 = new DefaultFormCell();
                                        DependencyInjectionHelper.inject(pageContext, _ref_con_11);
                                    }
                                    _ref_con_11.setPageContext(pageContext);
                                    _ref_con_11.setParent(_ref_con_10);
                                    _ref_con_11.setColspan(2);
                                    _activeTag = _ref_con_11;
                                    int _eval_con_11 = _ref_con_11.doStartTag();
                                    if (_eval_con_11 != Tag.SKIP_BODY) {
                                      try {
                                        if (_eval_con_11 == BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.pushBody();
                                          bw = (ByteWriter) out;
                                          _ref_con_11.setBodyContent((BodyContent) out);
                                          _ref_con_11.doInitBody();
                                        }
                                        do {
                                          bw.write(block30Bytes, block30);
                                          Element _ref_con_12 = null;
                                          if (_ref_con_12 == null) {
                                              _ref_con_12 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, _ref_con_12);
                                          }
                                          _ref_con_12.setPageContext(pageContext);
                                          _ref_con_12.setParent(_ref_con_11);
                                          _ref_con_12.setType("textbox");
                                          _ref_con_12.setName("providername");
                                          // The change handler re-evaluates the trimmed name and
                                          // enables or disables the Browse buttons, so they stay
                                          // disabled while the name is blank.
                                          String event = "onchange=\"return onChangeProviderName();\"";
                                          _ref_con_12.setEvent(event);
                                          _ref_con_12.setValue(provider.getProvidername());
                                          _activeTag = _ref_con_12;
                                          int _eval_con_12 = _ref_con_12.doStartTag();
                                          if (_ref_con_12.doEndTag() == Tag.SKIP_PAGE) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, _ref_con_12);
                                              return;
                                          }
                                          _activeTag = _ref_con_12.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_12);
                                          _ref_con_12.release();
                                          bw.write(block31Bytes, block31);
                                        } while (_ref_con_11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                      } finally {
                                        // popBody in finally restores the enclosing writer even if
                                        // the body throws, keeping out and bw in step with the
                                        // page context's writer stack.
                                        if (_eval_con_11 == BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.popBody();
                                          bw = (ByteWriter) out;
                                        }
                                      }
                                    }
                                    // doEndTag runs after the body whatever the start result was.
                                    // SKIP_PAGE aborts the whole page, as with every other tag.
                                    if (_ref_con_11.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, _ref_con_11);
                                        return;
                                    }
                                    _activeTag = _ref_con_11.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, _ref_con_11);
                                    _ref_con_11.release();
                                    bw.write(block32Bytes, block32);
                                  } while (_ref_con_10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                } finally {
                                  if (_eval_con_10 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    bw = (ByteWriter) out;
                                  }
                                }
                              }
                              if (_ref_con_10.doEndTag() == Tag.SKIP_PAGE) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, _ref_con_10);
                                  return;
                              }
                              _activeTag = _ref_con_10.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, _ref_con_10);
                              _ref_con_10.release();
                              bw.write(block1Bytes, block1);
                            } else {
                              // read-only provider name
                              bw.write(block28Bytes, block28);
                              // Existing provider: the name is shown through a label element and
                              // posted through a hidden field of the same name, so providername is
                              // still submitted when it cannot be edited.
                              SimpleFormRow _ref_con_13 = null;
                              if (_ref_con_13 == null) {
                                  _ref_con_13 = new SimpleFormRow();
                                  DependencyInjectionHelper.inject(pageContext, _ref_con_13);
                              }
                              _ref_con_13.setPageContext(pageContext);
                              _ref_con_13.setParent(_ref_con_9);
                              _ref_con_13.setName("providername");
                              _ref_con_13.setLabel(ProviderText.PROVIDER_NAME);
                              _ref_con_13.setDescription(ProviderText.PROVIDER_NAME_INFO);
                              _ref_con_13.setLabelOnly(true);
                              _activeTag = _ref_con_13;
                              int _eval_con_13 = _ref_con_13.doStartTag();
                              if (_eval_con_13 != Tag.SKIP_BODY) {
                                try {
                                  if (_eval_con_13 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    bw = (ByteWriter) out;
                                    _ref_con_13.setBodyContent((BodyContent) out);
                                    _ref_con_13.doInitBody();
                                  }
                                  do {
                                    bw.write(block29Bytes, block29);
                                    DefaultFormCell _ref_con_14 = null;
                                    if (_ref_con_14 == null) {
                                        _ref_con_14 = new DefaultFormCell();
                                        DependencyInjectionHelper.inject(pageContext, _ref_con_14);
                                    }
                                    _ref_con_14.setPageContext(pageContext);
                                    _ref_con_14.setParent(_ref_con_13);
                                    _ref_con_14.setColspan(2);
                                    _activeTag = _ref_con_14;
                                    int _eval_con_14 = _ref_con_14.doStartTag();
                                    if (_eval_con_14 != Tag.SKIP_BODY) {
                                      try {
                                        if (_eval_con_14 == BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.pushBody();
                                          bw = (ByteWriter) out;
                                          _ref_con_14.setBodyContent((BodyContent) out);
                                          _ref_con_14.doInitBody();
                                        }
                                        do {
                                          bw.write(block30Bytes, block30);
                                          Element _ref_con_15 = null;
                                          if (_ref_con_15 == null) {
                                              _ref_con_15 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, _ref_con_15);
                                          }
                                          _ref_con_15.setPageContext(pageContext);
                                          _ref_con_15.setParent(_ref_con_14);
                                          _ref_con_15.setType("label");
                                          _ref_con_15.setValue(provider.getProvidername());
                                          _activeTag = _ref_con_15;
                                          int _eval_con_15 = _ref_con_15.doStartTag();
                                          if (_ref_con_15.doEndTag() == Tag.SKIP_PAGE) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, _ref_con_15);
                                              return;
                                          }
                                          _activeTag = _ref_con_15.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_15);
                                          _ref_con_15.release();
                                          bw.write(block30Bytes, block30);

                                          Element _ref_con_16 = null;
                                          if (_ref_con_16 == null) {
                                              _ref_con_16 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, _ref_con_16);
                                          }
                                          _ref_con_16.setPageContext(pageContext);
                                          _ref_con_16.setParent(_ref_con_14);
                                          _ref_con_16.setType("hidden");
                                          // Hidden copy of the name, so the form posts
                                          // providername in the read-only case as well.
                                          _ref_con_16.setName("providername");
                                          _ref_con_16.setValue(provider.getProvidername());
                                          _activeTag = _ref_con_16;
                                          int _eval_con_16 = _ref_con_16.doStartTag();
                                          if (_ref_con_16.doEndTag() == Tag.SKIP_PAGE) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, _ref_con_16);
                                              return;
                                          }
                                          _activeTag = _ref_con_16.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_16);
                                          _ref_con_16.release();
                                          bw.write(block31Bytes, block31);
                                        } while (_ref_con_14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                      } finally {
                                        if (_eval_con_14 == BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.popBody();
                                          bw = (ByteWriter) out;
                                        }
                                      }
                                    }
                                    if (_ref_con_14.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, _ref_con_14);
                                        return;
                                    }
                                    _activeTag = _ref_con_14.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, _ref_con_14);
                                    _ref_con_14.release();
                                    bw.write(block32Bytes, block32);
                                  } while (_ref_con_13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                } finally {
                                  if (_eval_con_13 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    bw = (ByteWriter) out;
                                  }
                                }
                              }
                              if (_ref_con_13.doEndTag() == Tag.SKIP_PAGE) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, _ref_con_13);
                                  return;
                              }
                              _activeTag = _ref_con_13.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, _ref_con_13);
                              _ref_con_13.release();
                              bw.write(block1Bytes, block1);
                            }

                            // provider description
                            bw.write(block33Bytes, block33);
                            SimpleFormRow _ref_con_17 = null;
                            if (_ref_con_17 == null) {
                                _ref_con_17 = new SimpleFormRow();
                                DependencyInjectionHelper.inject(pageContext, _ref_con_17);
                            }
                            _ref_con_17.setPageContext(pageContext);
                            _ref_con_17.setParent(_ref_con_9);
                            // Description row: not required and label-only, with a single
                            // two-column cell.
                            _ref_con_17.setName("providerdesc");
                            _ref_con_17.setLabel(ProviderText.PROVIDER_DESC);
                            _ref_con_17.setDescription(ProviderText.PROVIDER_DESC_INFO);
                            _ref_con_17.setLabelOnly(true);
                            _activeTag = _ref_con_17;
                            int _eval_con_17 = _ref_con_17.doStartTag();
                            if (_eval_con_17 != Tag.SKIP_BODY) {
                              try {
                                if (_eval_con_17 == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.pushBody();
                                  bw = (ByteWriter) out;
                                  _ref_con_17.setBodyContent((BodyContent) out);
                                  _ref_con_17.doInitBody();
                                }
                                do {
                                  bw.write(block31Bytes, block31);
                                  DefaultFormCell _ref_con_18 = null;
                                  if (_ref_con_18 == null) {
                                      _ref_con_18 = new DefaultFormCell();
                                      DependencyInjectionHelper.inject(pageContext, _ref_con_18);
                                  }
                                  _ref_con_18.setPageContext(pageContext);
                                  _ref_con_18.setParent(_ref_con_17);
                                  _ref_con_18.setColspan(2);
                                  _activeTag = _ref_con_18;
                                  int _eval_con_18 = _ref_con_18.doStartTag();
                                  if (_eval_con_18 != Tag.SKIP_BODY) {
                                    try {
                                      if (_eval_con_18 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        bw = (ByteWriter) out;
                                        _ref_con_18.setBodyContent((BodyContent) out);
                                        _ref_con_18.doInitBody();
                                      }
                                      do {
                                        bw.write(block30Bytes, block30);
                                        Element _ref_con_19 = null;
                                        if (_ref_con_19 == null) {
                                            _ref_con_19 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, _ref_con_19);
                                        }
                                        _ref_con_19.setPageContext(pageContext);
                                        _ref_con_19.setParent(_ref_con_18);
                                        // Multiline description field of 60 columns by 4 rows,
                                        // using wrap mode hard, pre-filled from the form.
                                        _ref_con_19.setType("multiline");
                                        _ref_con_19.setName("providerdesc");
                                        _ref_con_19.setValue(provider.getProviderdesc());
                                        _ref_con_19.setCols(60);
                                        _ref_con_19.setRows(4);
                                        _ref_con_19.setWrap("hard");
                                        _activeTag = _ref_con_19;
                                        int _eval_con_19 = _ref_con_19.doStartTag();
                                        if (_ref_con_19.doEndTag() == Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, _ref_con_19);
                                            return;
                                        }
                                        _activeTag = _ref_con_19.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, _ref_con_19);
                                        _ref_con_19.release();
                                        bw.write(block31Bytes, block31);
                                      } while (_ref_con_18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    } finally {
                                      if (_eval_con_18 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (_ref_con_18.doEndTag() == Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, _ref_con_18);
                                      return;
                                  }
                                  _activeTag = _ref_con_18.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, _ref_con_18);
                                  _ref_con_18.release();
                                  bw.write(block32Bytes, block32);
                                } while (_ref_con_17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                              } finally {
                                if (_eval_con_17 == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.popBody();
                                  bw = (ByteWriter) out;
                                }
                              }
                            }
                            if (_ref_con_17.doEndTag() == Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext, _ref_con_17);
                                return;
                            }
                            _activeTag = _ref_con_17.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _ref_con_17);
                            _ref_con_17.release();
                            bw.write(block34Bytes, block34);

                            // encryption key alias
                            SimpleFormRow _ref_con_20 = null;
                            if (_ref_con_20 == null) {
                                _ref_con_20 = new SimpleFormRow();
                                DependencyInjectionHelper.inject(pageContext, _ref_con_20);
                            }
                            _ref_con_20.setPageContext(pageContext);
                            _ref_con_20.setParent(_ref_con_9);
                            // Encryption key row. The first cell shows the current alias or a
                            // no-alias label, and the second holds Browse, a spacer and Remove.
                            _ref_con_20.setLabel(ProviderText.PURPOSE_ENCRYPTION);
                            _ref_con_20.setStyleRow("formrow_middle");
                            _ref_con_20.setDescription(ProviderText.PURPOSE_ENCRYPTION_DESC);
                            _ref_con_20.setLabelOnly(true);
                            _activeTag = _ref_con_20;
                            int _eval_con_20 = _ref_con_20.doStartTag();
                            if (_eval_con_20 != Tag.SKIP_BODY) {
                              try {
                                if (_eval_con_20 == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.pushBody();
                                  bw = (ByteWriter) out;
                                  _ref_con_20.setBodyContent((BodyContent) out);
                                  _ref_con_20.doInitBody();
                                }
                                do {
                                  bw.write(block30Bytes, block30);
                                  DefaultFormCell _ref_con_21 = null;
                                  if (_ref_con_21 == null) {
                                      _ref_con_21 = new DefaultFormCell();
                                      DependencyInjectionHelper.inject(pageContext, _ref_con_21);
                                  }
                                  _ref_con_21.setPageContext(pageContext);
                                  _ref_con_21.setParent(_ref_con_20);
                                  _activeTag = _ref_con_21;
                                  int _eval_con_21 = _ref_con_21.doStartTag();
                                  if (_eval_con_21 != Tag.SKIP_BODY) {
                                    try {
                                      if (_eval_con_21 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        bw = (ByteWriter) out;
                                        _ref_con_21.setBodyContent((BodyContent) out);
                                        _ref_con_21.doInitBody();
                                      }
                                      do {
                                        bw.write(block30Bytes, block30);
                                        // Without an alias the cell shows the NO_ALIAS_SELECTED
                                        // text. With one, it shows the alias as a link to its
                                        // certificate view.
                                        if (aliasForEncryption == null) {
                                          bw.write(block35Bytes, block35);
                                          Element _ref_con_22 = null;
                                          if (_ref_con_22 == null) {
                                              _ref_con_22 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, _ref_con_22);
                                          }
                                          _ref_con_22.setPageContext(pageContext);
                                          _ref_con_22.setParent(_ref_con_21);
                                          _ref_con_22.setType("label");
                                          _ref_con_22.setClass("nopaddinginclude");
                                          // This div id must stay equal to the aliasForEncryption
                                          // id passed to onOpenChooser in the script. Both
                                          // branches set the same id, so the element exists either
                                          // way.
                                          _ref_con_22.setDivId("aliasForEncryption");
                                          _ref_con_22.setValue(ProviderText.NO_ALIAS_SELECTED);
                                          _activeTag = _ref_con_22;
                                          int _eval_con_22 = _ref_con_22.doStartTag();
                                          if (_ref_con_22.doEndTag() == Tag.SKIP_PAGE) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, _ref_con_22);
                                              return;
                                          }
                                          _activeTag = _ref_con_22.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_22);
                                          _ref_con_22.release();
                                          bw.write(block30Bytes, block30);
                                        } else {
                                          bw.write(block35Bytes, block35);
                                          Element _ref_con_23 = null;
                                          if (_ref_con_23 == null) {
                                              _ref_con_23 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, _ref_con_23);
                                          }
                                          _ref_con_23.setPageContext(pageContext);
                                          _ref_con_23.setParent(_ref_con_21);
                                          // Link to the encryption certificate.
                                          // urlViewCertificateEncryption is set here because it
                                          // was built under the same non-null condition.
                                          _ref_con_23.setType("link");
                                          _ref_con_23.setUrl(urlViewCertificateEncryption);
                                          _ref_con_23.setDivId("aliasForEncryption");
                                          _ref_con_23.setValue(aliasForEncryption);
                                          _activeTag = _ref_con_23;
                                          int _eval_con_23 = _ref_con_23.doStartTag();
                                          if (_ref_con_23.doEndTag() == Tag.SKIP_PAGE) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, _ref_con_23);
                                              return;
                                          }
                                          _activeTag = _ref_con_23.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_23);
                                          _ref_con_23.release();
                                          bw.write(block30Bytes, block30);
                                        }
                                        bw.write(block30Bytes, block30);
                                      } while (_ref_con_21.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    } finally {
                                      if (_eval_con_21 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (_ref_con_21.doEndTag() == Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, _ref_con_21);
                                      return;
                                  }
                                  _activeTag = _ref_con_21.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, _ref_con_21);
                                  _ref_con_21.release();
                                  // Second cell of the row, holding the action buttons.
                                  bw.write(block36Bytes, block36);

                                  DefaultFormCell _ref_con_24 = null;
                                  if (_ref_con_24 == null) {
                                      _ref_con_24 = new DefaultFormCell();
                                      DependencyInjectionHelper.inject(pageContext, _ref_con_24);
                                  }
                                  _ref_con_24.setPageContext(pageContext);
                                  _ref_con_24.setParent(_ref_con_20);
                                  _activeTag = _ref_con_24;
                                  int _eval_con_24 = _ref_con_24.doStartTag();
                                  if (_eval_con_24 != Tag.SKIP_BODY) {
                                    try {
                                      if (_eval_con_24 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        bw = (ByteWriter) out;
                                        _ref_con_24.setBodyContent((BodyContent) out);
                                        _ref_con_24.doInitBody();
                                      }
                                      do {
                                        bw.write(block35Bytes, block35);
                                        Element _ref_con_25 = null;
                                        if (_ref_con_25 == null) {
                                            _ref_con_25 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, _ref_con_25);
                                        }
                                        _ref_con_25.setPageContext(pageContext);
                                        _ref_con_25.setParent(_ref_con_24);
                                        // An include element groups the buttons in one cell, and
                                        // its body is the buttons and the spacer.
                                        _ref_con_25.setType("include");
                                        _activeTag = _ref_con_25;
                                        int _eval_con_25 = _ref_con_25.doStartTag();
                                        if (_eval_con_25 != Tag.SKIP_BODY) {
                                          try {
                                            if (_eval_con_25 == BodyTag.EVAL_BODY_BUFFERED) {
                                              out = pageContext.pushBody();
                                              bw = (ByteWriter) out;
                                              _ref_con_25.setBodyContent((BodyContent) out);
                                              _ref_con_25.doInitBody();
                                            }
                                            do {
                                              bw.write(block37Bytes, block37);
                                              // browse button opens the alias chooser
                                              Element _ref_con_26 = null;
                                              if (_ref_con_26 == null) {
                                                  _ref_con_26 = new Element();
                                                  DependencyInjectionHelper.inject(pageContext, _ref_con_26);
                                              }
                                              _ref_con_26.setPageContext(pageContext);
                                              _ref_con_26.setParent(_ref_con_25);
                                              // Browse is named browse so the scripts'
                                              // getElementsByName finds it and can disable it
                                              // while no provider name is set.
                                              _ref_con_26.setType("button");
                                              _ref_con_26.setValue(Text.BROWSE);
                                              _ref_con_26.setName("browse");
                                              // Handler string built earlier by
                                              // getOnClickHandler_BrowseAlias for the encryption
                                              // purpose.
                                              _ref_con_26.setOnClick(urlBrowse_encryption.toString());
                                              _activeTag = _ref_con_26;
                                              int _eval_con_26 = _ref_con_26.doStartTag();
                                              if (_ref_con_26.doEndTag() == Tag.SKIP_PAGE) {
                                                  _activeTag = null;
                                                  _releaseTags(pageContext, _ref_con_26);
                                                  return;
                                              }
                                              _activeTag = _ref_con_26.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, _ref_con_26);
                                              _ref_con_26.release();
                                              bw.write(block38Bytes, block38);
                                              // Spacer label between Browse and Remove, rendered
                                              // by renderTag27. A true result means SKIP_PAGE was
                                              // requested, and the page stops.
                                              if (renderTag27(request, response, pageContext, _activeTag, _ref_con_25)) return;
                                              bw.write(block38Bytes, block38);

                                              Element _ref_con_28 = null;
                                              if (_ref_con_28 == null) {
                                                  _ref_con_28 = new Element();
                                                  DependencyInjectionHelper.inject(pageContext, _ref_con_28);
                                              }
                                              _ref_con_28.setPageContext(pageContext);
                                              _ref_con_28.setParent(_ref_con_25);
                                              _ref_con_28.setType("button");
                                              _ref_con_28.setValue(Text.REMOVE.get(request));
                                              // Remove starts disabled when no encryption alias is
                                              // set, since there is nothing to remove.
                                              _ref_con_28.setDisabled(aliasForEncryption == null);
                                              // Remove handler text for the encryption purpose,
                                              // from ProviderUIHelper.
                                              _ref_con_28.setOnClick(ProviderUIHelper.getOnClickHandler_RemoveAlias(ProviderActions.KEY_PURPOSE_ENCRYPTION));
                                              _activeTag = _ref_con_28;
                                              int _eval_con_28 = _ref_con_28.doStartTag();
                                              if (_ref_con_28.doEndTag() == Tag.SKIP_PAGE) {
                                                  _activeTag = null;
                                                  _releaseTags(pageContext, _ref_con_28);
                                                  return;
                                              }
                                              _activeTag = _ref_con_28.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, _ref_con_28);
                                              _ref_con_28.release();
                                              bw.write(block35Bytes, block35);
                                            } while (_ref_con_25.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                          } finally {
                                            if (_eval_con_25 == BodyTag.EVAL_BODY_BUFFERED) {
                                              out = pageContext.popBody();
                                              bw = (ByteWriter) out;
                                            }
                                          }
                                        }
                                        if (_ref_con_25.doEndTag() == Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, _ref_con_25);
                                            return;
                                        }
                                        _activeTag = _ref_con_25.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, _ref_con_25);
                                        _ref_con_25.release();
                                        bw.write(block30Bytes, block30);
                                      } while (_ref_con_24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    } finally {
                                      if (_eval_con_24 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (_ref_con_24.doEndTag() == Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, _ref_con_24);
                                      return;
                                  }
                                  _activeTag = _ref_con_24.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, _ref_con_24);
                                  _ref_con_24.release();
                                  bw.write(block32Bytes, block32);
                                } while (_ref_con_20.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                              } finally {
                                if (_eval_con_20 == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.popBody();
                                  bw = (ByteWriter) out;
                                }
                              }
                            }
                            if (_ref_con_20.doEndTag() == Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext, _ref_con_20);
                                return;
                            }
                            _activeTag = _ref_con_20.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _ref_con_20);
                            _ref_con_20.release();
                            bw.write(block34Bytes, block34);

                            // digital signature key alias
                            SimpleFormRow _ref_con_29 = null;
                            if (_ref_con_29 == null) {
                                _ref_con_29 = new SimpleFormRow();
                                DependencyInjectionHelper.inject(pageContext, _ref_con_29);
                            }
                            _ref_con_29.setPageContext(pageContext);
                            _ref_con_29.setParent(_ref_con_9);
                            // Digital signature row. It has the same layout as the encryption row,
                            // with its own alias, certificate URL, div id and handlers.
                            _ref_con_29.setLabel(ProviderText.PURPOSE_DIGITAL_SIGNATURE);
                            _ref_con_29.setStyleRow("formrow_middle");
                            _ref_con_29.setDescription(ProviderText.PURPOSE_DIGITAL_SIGNATURE_DESC);
                            _ref_con_29.setLabelOnly(true);
                            _activeTag = _ref_con_29;
                            int _eval_con_29 = _ref_con_29.doStartTag();
                            if (_eval_con_29 != Tag.SKIP_BODY) {
                              try {
                                if (_eval_con_29 == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.pushBody();
                                  bw = (ByteWriter) out;
                                  _ref_con_29.setBodyContent((BodyContent) out);
                                  _ref_con_29.doInitBody();
                                }
                                do {
                                  bw.write(block30Bytes, block30);
                                  DefaultFormCell _ref_con_30 = null;
                                  if (_ref_con_30 == null) {
                                      _ref_con_30 = new DefaultFormCell();
                                      DependencyInjectionHelper.inject(pageContext, _ref_con_30);
                                  }
                                  _ref_con_30.setPageContext(pageContext);
                                  _ref_con_30.setParent(_ref_con_29);
                                  _activeTag = _ref_con_30;
                                  int _eval_con_30 = _ref_con_30.doStartTag();
                                  if (_eval_con_30 != Tag.SKIP_BODY) {
                                    try {
                                      if (_eval_con_30 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        bw = (ByteWriter) out;
                                        _ref_con_30.setBodyContent((BodyContent) out);
                                        _ref_con_30.doInitBody();
                                      }
                                      do {
                                        bw.write(block30Bytes, block30);
                                        if (aliasForDigSig == null) {
                                          bw.write(block35Bytes, block35);
                                          Element _ref_con_31 = null;
                                          if (_ref_con_31 == null) {
                                              _ref_con_31 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, _ref_con_31);
                                          }
                                          _ref_con_31.setPageContext(pageContext);
                                          _ref_con_31.setParent(_ref_con_30);
                                          _ref_con_31.setType("label");
                                          _ref_con_31.setClass("nopaddinginclude");
                                          // Div id matching the aliasForDigitalSignature argument
                                          // in the script.
                                          _ref_con_31.setDivId("aliasForDigitalSignature");
                                          _ref_con_31.setValue(ProviderText.NO_ALIAS_SELECTED);
                                          _activeTag = _ref_con_31;
                                          int _eval_con_31 = _ref_con_31.doStartTag();
                                          if (_ref_con_31.doEndTag() == Tag.SKIP_PAGE) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, _ref_con_31);
                                              return;
                                          }
                                          _activeTag = _ref_con_31.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_31);
                                          _ref_con_31.release();
                                          bw.write(block30Bytes, block30);
                                        } else {
                                          bw.write(block35Bytes, block35);
                                          Element _ref_con_32 = null;
                                          if (_ref_con_32 == null) {
                                              _ref_con_32 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, _ref_con_32);
                                          }
                                          _ref_con_32.setPageContext(pageContext);
                                          _ref_con_32.setParent(_ref_con_30);
                                          _ref_con_32.setType("link");
                                          _ref_con_32.setUrl(urlViewCertificateDigSig);
                                          _ref_con_32.setDivId("aliasForDigitalSignature");
                                          _ref_con_32.setValue(aliasForDigSig);
                                          _activeTag = _ref_con_32;
                                          int _eval_con_32 = _ref_con_32.doStartTag();
                                          if (_ref_con_32.doEndTag() == Tag.SKIP_PAGE) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, _ref_con_32);
                                              return;
                                          }
                                          _activeTag = _ref_con_32.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_32);
                                          _ref_con_32.release();
                                          bw.write(block30Bytes, block30);
                                        }
                                        bw.write(block30Bytes, block30);
                                      } while (_ref_con_30.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    } finally {
                                      if (_eval_con_30 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (_ref_con_30.doEndTag() == Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, _ref_con_30);
                                      return;
                                  }
                                  _activeTag = _ref_con_30.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, _ref_con_30);
                                  _ref_con_30.release();
                                  bw.write(block36Bytes, block36);

                                  DefaultFormCell _ref_con_33 = null;
                                  if (_ref_con_33 == null) {
                                      _ref_con_33 = new DefaultFormCell();
                                      DependencyInjectionHelper.inject(pageContext, _ref_con_33);
                                  }
                                  _ref_con_33.setPageContext(pageContext);
                                  _ref_con_33.setParent(_ref_con_29);
                                  _activeTag = _ref_con_33;
                                  int _eval_con_33 = _ref_con_33.doStartTag();
                                  if (_eval_con_33 != Tag.SKIP_BODY) {
                                    try {
                                      if (_eval_con_33 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        bw = (ByteWriter) out;
                                        _ref_con_33.setBodyContent((BodyContent) out);
                                        _ref_con_33.doInitBody();
                                      }
                                      do {
                                        bw.write(block35Bytes, block35);
                                        Element _ref_con_34 = null;
                                        if (_ref_con_34 == null) {
                                            _ref_con_34 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, _ref_con_34);
                                        }
                                        _ref_con_34.setPageContext(pageContext);
                                        _ref_con_34.setParent(_ref_con_33);
                                        _ref_con_34.setType("include");
                                        _activeTag = _ref_con_34;
                                        int _eval_con_34 = _ref_con_34.doStartTag();
                                        if (_eval_con_34 != Tag.SKIP_BODY) {
                                          try {
                                            if (_eval_con_34 == BodyTag.EVAL_BODY_BUFFERED) {
                                              out = pageContext.pushBody();
                                              bw = (ByteWriter) out;
                                              _ref_con_34.setBodyContent((BodyContent) out);
                                              _ref_con_34.doInitBody();
                                            }
                                            do {
                                              bw.write(block37Bytes, block37);
                                              Element _ref_con_35 = null;
                                              if (_ref_con_35 == null) {
                                                  _ref_con_35 = new Element();
                                                  DependencyInjectionHelper.inject(pageContext, _ref_con_35);
                                              }
                                              _ref_con_35.setPageContext(pageContext);
                                              _ref_con_35.setParent(_ref_con_34);
                                              _ref_con_35.setType("button");
                                              _ref_con_35.setValue(Text.BROWSE);
                                              _ref_con_35.setName("browse");
                                              // Browse handler built earlier for the digital
                                              // signature purpose.
                                              _ref_con_35.setOnClick(urlBrowse_digsig);
                                              _activeTag = _ref_con_35;
                                              int _eval_con_35 = _ref_con_35.doStartTag();
                                              if (_ref_con_35.doEndTag() == Tag.SKIP_PAGE) {
                                                  _activeTag = null;
                                                  _releaseTags(pageContext, _ref_con_35);
                                                  return;
                                              }
                                              _activeTag = _ref_con_35.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, _ref_con_35);
                                              _ref_con_35.release();
                                              bw.write(block38Bytes, block38);
                                              // Spacer through renderTag36, returning early on
                                              // SKIP_PAGE.
                                              if (renderTag36(request, response, pageContext, _activeTag, _ref_con_34)) return;
                                              bw.write(block38Bytes, block38);

                                              Element _ref_con_37 = null;
                                              if (_ref_con_37 == null) {
                                                  _ref_con_37 = new Element();
                                                  DependencyInjectionHelper.inject(pageContext, _ref_con_37);
                                              }
                                              _ref_con_37.setPageContext(pageContext);
                                              _ref_con_37.setParent(_ref_con_34);
                                              _ref_con_37.setType("button");
                                              _ref_con_37.setValue(Text.REMOVE.get(request));
                                              // Disabled while no signature alias exists.
                                              _ref_con_37.setDisabled(aliasForDigSig == null);
                                              _ref_con_37.setOnClick(ProviderUIHelper.getOnClickHandler_RemoveAlias(ProviderActions.KEY_PURPOSE_DIGITAL_SIGNATURE));
                                              _activeTag = _ref_con_37;
                                              int _eval_con_37 = _ref_con_37.doStartTag();
                                              if (_ref_con_37.doEndTag() == Tag.SKIP_PAGE) {
                                                  _activeTag = null;
                                                  _releaseTags(pageContext, _ref_con_37);
                                                  return;
                                              }
                                              _activeTag = _ref_con_37.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, _ref_con_37);
                                              _ref_con_37.release();
                                              bw.write(block35Bytes, block35);
                                            } while (_ref_con_34.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                          } finally {
                                            if (_eval_con_34 == BodyTag.EVAL_BODY_BUFFERED) {
                                              out = pageContext.popBody();
                                              bw = (ByteWriter) out;
                                            }
                                          }
                                        }
                                        if (_ref_con_34.doEndTag() == Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, _ref_con_34);
                                            return;
                                        }
                                        _activeTag = _ref_con_34.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, _ref_con_34);
                                        _ref_con_34.release();
                                        bw.write(block30Bytes, block30);
                                      } while (_ref_con_33.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    } finally {
                                      if (_eval_con_33 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (_ref_con_33.doEndTag() == Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, _ref_con_33);
                                      return;
                                  }
                                  _activeTag = _ref_con_33.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, _ref_con_33);
                                  _ref_con_33.release();
                                  bw.write(block32Bytes, block32);
                                } while (_ref_con_29.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                              } finally {
                                if (_eval_con_29 == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.popBody();
                                  bw = (ByteWriter) out;
                                }
                              }
                            }
                            if (_ref_con_29.doEndTag() == Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext, _ref_con_29);
                                return;
                            }
                            _activeTag = _ref_con_29.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _ref_con_29);
                            _ref_con_29.release();
                            bw.write(block34Bytes, block34);

                            // SSL authentication key alias
                            SimpleFormRow _ref_con_38 = null;
                            if (_ref_con_38 == null) {
                                _ref_con_38 = new SimpleFormRow();
                                DependencyInjectionHelper.inject(pageContext, _ref_con_38);
                            }
                            _ref_con_38.setPageContext(pageContext);
                            _ref_con_38.setParent(_ref_con_9);
                            // SSL authentication row, with the same layout of alias cell and
                            // button cell.
                            _ref_con_38.setLabel(ProviderText.PURPOSE_SSL_AUTHENTICATION);
                            _ref_con_38.setStyleRow("formrow_middle");
                            _ref_con_38.setDescription(ProviderText.PURPOSE_SSL_AUTHENTICATION_DESC);
                            _ref_con_38.setLabelOnly(true);
                            _activeTag = _ref_con_38;
                            int _eval_con_38 = _ref_con_38.doStartTag();
                            if (_eval_con_38 != Tag.SKIP_BODY) {
                              try {
                                if (_eval_con_38 == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.pushBody();
                                  bw = (ByteWriter) out;
                                  _ref_con_38.setBodyContent((BodyContent) out);
                                  _ref_con_38.doInitBody();
                                }
                                do {
                                  bw.write(block30Bytes, block30);
                                  DefaultFormCell _ref_con_39 = null;
                                  if (_ref_con_39 == null) {
                                      _ref_con_39 = new DefaultFormCell();
                                      DependencyInjectionHelper.inject(pageContext, _ref_con_39);
                                  }
                                  _ref_con_39.setPageContext(pageContext);
                                  _ref_con_39.setParent(_ref_con_38);
                                  _activeTag = _ref_con_39;
                                  int _eval_con_39 = _ref_con_39.doStartTag();
                                  if (_eval_con_39 != Tag.SKIP_BODY) {
                                    try {
                                      if (_eval_con_39 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        bw = (ByteWriter) out;
                                        _ref_con_39.setBodyContent((BodyContent) out);
                                        _ref_con_39.doInitBody();
                                      }
                                      do {
                                        bw.write(block30Bytes, block30);
                                        if (aliasForSSLAuth == null) {
                                          bw.write(block35Bytes, block35);
                                          Element _ref_con_40 = null;
                                          if (_ref_con_40 == null) {
                                              _ref_con_40 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, _ref_con_40);
                                          }
                                          _ref_con_40.setPageContext(pageContext);
                                          _ref_con_40.setParent(_ref_con_39);
                                          _ref_con_40.setType("label");
                                          _ref_con_40.setClass("nopaddinginclude");
                                          // Div id matching the aliasForSSLAuth argument in the
                                          // script.
                                          _ref_con_40.setDivId("aliasForSSLAuth");
                                          _ref_con_40.setValue(ProviderText.NO_ALIAS_SELECTED);
                                          _activeTag = _ref_con_40;
                                          int _eval_con_40 = _ref_con_40.doStartTag();
                                          if (_ref_con_40.doEndTag() == Tag.SKIP_PAGE) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, _ref_con_40);
                                              return;
                                          }
                                          _activeTag = _ref_con_40.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_40);
                                          _ref_con_40.release();
                                          bw.write(block30Bytes, block30);
                                        } else {
                                          bw.write(block35Bytes, block35);
                                          Element _ref_con_41 = null;
                                          if (_ref_con_41 == null) {
                                              _ref_con_41 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, _ref_con_41);
                                          }
                                          _ref_con_41.setPageContext(pageContext);
                                          _ref_con_41.setParent(_ref_con_39);
                                          _ref_con_41.setType("link");
                                          _ref_con_41.setUrl(urlViewCertificateSSL);
                                          _ref_con_41.setDivId("aliasForSSLAuth");
                                          _ref_con_41.setValue(aliasForSSLAuth);
                                          _activeTag = _ref_con_41;
                                          int _eval_con_41 = _ref_con_41.doStartTag();
                                          if (_ref_con_41.doEndTag() == Tag.SKIP_PAGE) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, _ref_con_41);
                                              return;
                                          }
                                          _activeTag = _ref_con_41.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_41);
                                          _ref_con_41.release();
                                          bw.write(block30Bytes, block30);
                                        }
                                        bw.write(block30Bytes, block30);
                                      } while (_ref_con_39.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    } finally {
                                      if (_eval_con_39 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (_ref_con_39.doEndTag() == Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, _ref_con_39);
                                      return;
                                  }
                                  _activeTag = _ref_con_39.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, _ref_con_39);
                                  _ref_con_39.release();
                                  bw.write(block36Bytes, block36);

                                  DefaultFormCell _ref_con_42 = null;
                                  if (_ref_con_42 == null) {
                                      _ref_con_42 = new DefaultFormCell();
                                      DependencyInjectionHelper.inject(pageContext, _ref_con_42);
                                  }
                                  _ref_con_42.setPageContext(pageContext);
                                  _ref_con_42.setParent(_ref_con_38);
                                  _activeTag = _ref_con_42;
                                  int _eval_con_42 = _ref_con_42.doStartTag();
                                  if (_eval_con_42 != Tag.SKIP_BODY) {
                                    try {
                                      if (_eval_con_42 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        bw = (ByteWriter) out;
                                        _ref_con_42.setBodyContent((BodyContent) out);
                                        _ref_con_42.doInitBody();
                                      }
                                      do {
                                        bw.write(block35Bytes, block35);
                                        Element _ref_con_43 = null;
                                        if (_ref_con_43 == null) {
                                            _ref_con_43 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, _ref_con_43);
                                        }
                                        _ref_con_43.setPageContext(pageContext);
                                        _ref_con_43.setParent(_ref_con_42);
                                        _ref_con_43.setType("include");
                                        _activeTag = _ref_con_43;
                                        int _eval_con_43 = _ref_con_43.doStartTag();
                                        if (_eval_con_43 != Tag.SKIP_BODY) {
                                          try {
                                            if (_eval_con_43 == BodyTag.EVAL_BODY_BUFFERED) {
                                              out = pageContext.pushBody();
                                              bw = (ByteWriter) out;
                                              _ref_con_43.setBodyContent((BodyContent) out);
                                              _ref_con_43.doInitBody();
                                            }
                                            do {
                                              bw.write(block37Bytes, block37);
                                              Element _ref_con_44 = null;
                                              if (_ref_con_44 == null) {
                                                  _ref_con_44 = new Element();
                                                  DependencyInjectionHelper.inject(pageContext, _ref_con_44);
                                              }
                                              _ref_con_44.setPageContext(pageContext);
                                              _ref_con_44.setParent(_ref_con_43);
                                              _ref_con_44.setType("button");
                                              _ref_con_44.setValue(Text.BROWSE);
                                              _ref_con_44.setName("browse");
                                              // Browse handler built earlier for the SSL purpose.
                                              _ref_con_44.setOnClick(urlBrowse_ssl);
                                              _activeTag = _ref_con_44;
                                              int _eval_con_44 = _ref_con_44.doStartTag();
                                              if (_ref_con_44.doEndTag() == Tag.SKIP_PAGE) {
                                                  _activeTag = null;
                                                  _releaseTags(pageContext, _ref_con_44);
                                                  return;
                                              }
                                              _activeTag = _ref_con_44.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, _ref_con_44);
                                              _ref_con_44.release();
                                              bw.write(block38Bytes, block38);
                                              // Spacer through renderTag45, returning early on
                                              // SKIP_PAGE.
                                              if (renderTag45(request, response, pageContext, _activeTag, _ref_con_43)) return;
                                              bw.write(block38Bytes, block38);

                                              Element _ref_con_46 = null;
                                              if (_ref_con_46 == null) {
                                                  _ref_con_46 = new Element();
                                                  DependencyInjectionHelper.inject(pageContext, _ref_con_46);
                                              }
                                              _ref_con_46.setPageContext(pageContext);
                                              _ref_con_46.setParent(_ref_con_43);
                                              _ref_con_46.setType("button");
                                              _ref_con_46.setValue(Text.REMOVE.get(request));
                                              // Disabled while no SSL alias exists.
                                              _ref_con_46.setDisabled(aliasForSSLAuth == null);
                                              _ref_con_46.setOnClick(ProviderUIHelper.getOnClickHandler_RemoveAlias(ProviderActions.KEY_PURPOSE_SSL));
                                              _activeTag = _ref_con_46;
                                              int _eval_con_46 = _ref_con_46.doStartTag();
                                              if (_ref_con_46.doEndTag() == Tag.SKIP_PAGE) {
                                                  _activeTag = null;
                                                  _releaseTags(pageContext, _ref_con_46);
                                                  return;
                                              }
                                              _activeTag = _ref_con_46.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, _ref_con_46);
                                              _ref_con_46.release();
                                              bw.write(block35Bytes, block35);
                                            } while (_ref_con_43.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                          } finally {
                                            if (_eval_con_43 == BodyTag.EVAL_BODY_BUFFERED) {
                                              out = pageContext.popBody();
                                              bw = (ByteWriter) out;
                                            }
                                          }
                                        }
                                        if (_ref_con_43.doEndTag() == Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, _ref_con_43);
                                            return;
                                        }
                                        _activeTag = _ref_con_43.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, _ref_con_43);
                                        _ref_con_43.release();
                                        bw.write(block30Bytes, block30);
                                      } while (_ref_con_42.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    } finally {
                                      if (_eval_con_42 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (_ref_con_42.doEndTag() == Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, _ref_con_42);
                                      return;
                                  }
                                  _activeTag = _ref_con_42.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, _ref_con_42);
                                  _ref_con_42.release();
                                  bw.write(block32Bytes, block32);
                                } while (_ref_con_38.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                              } finally {
                                if (_eval_con_38 == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.popBody();
                                  bw = (ByteWriter) out;
                                }
                              }
                            }
                            if (_ref_con_38.doEndTag() == Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext, _ref_con_38);
                                return;
                            }
                            _activeTag = _ref_con_38.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _ref_con_38);
                            _ref_con_38.release();
                            bw.write(block34Bytes, block34);

                            // X.509 token key alias, shown only when one is set
                            if (aliasForX509 != null) {
                              // The X.509 token row is written only when that alias exists, and
                              // then only as a link; there is no no-alias label branch. Its Browse
                              // button is rendered disabled, so the token alias can be viewed or
                              // removed here but not chosen from this row.
                              bw.write(block32Bytes, block32);
                              SimpleFormRow _ref_con_47 = null;
                              if (_ref_con_47 == null) {
                                  _ref_con_47 = new SimpleFormRow();
                                  DependencyInjectionHelper.inject(pageContext, _ref_con_47);
                              }
                              _ref_con_47.setPageContext(pageContext);
                              _ref_con_47.setParent(_ref_con_9);
                              _ref_con_47.setLabel(ProviderText.PURPOSE_X509_TOKEN);
                              _ref_con_47.setStyleRow("formrow_middle");
                              _ref_con_47.setDescription(ProviderText.PURPOSE_X509_TOKEN_DESC);
                              _ref_con_47.setLabelOnly(true);
                              _activeTag = _ref_con_47;
                              int _eval_con_47 = _ref_con_47.doStartTag();
                              if (_eval_con_47 != Tag.SKIP_BODY) {
                                try {
                                  if (_eval_con_47 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    bw = (ByteWriter) out;
                                    _ref_con_47.setBodyContent((BodyContent) out);
                                    _ref_con_47.doInitBody();
                                  }
                                  do {
                                    bw.write(block30Bytes, block30);
                                    DefaultFormCell _ref_con_48 = null;
                                    if (_ref_con_48 == null) {
                                        _ref_con_48 = new DefaultFormCell();
                                        DependencyInjectionHelper.inject(pageContext, _ref_con_48);
                                    }
                                    _ref_con_48.setPageContext(pageContext);
                                    _ref_con_48.setParent(_ref_con_47);
                                    _activeTag = _ref_con_48;
                                    int _eval_con_48 = _ref_con_48.doStartTag();
                                    if (_eval_con_48 != Tag.SKIP_BODY) {
                                      try {
                                        if (_eval_con_48 == BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.pushBody();
                                          bw = (ByteWriter) out;
                                          _ref_con_48.setBodyContent((BodyContent) out);
                                          _ref_con_48.doInitBody();
                                        }
                                        do {
                                          bw.write(block35Bytes, block35);
                                          Element _ref_con_49 = null;
                                          if (_ref_con_49 == null) {
                                              _ref_con_49 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, _ref_con_49);
                                          }
                                          _ref_con_49.setPageContext(pageContext);
                                          _ref_con_49.setParent(_ref_con_48);
                                          // Link to the X.509 token certificate. The URL was built
                                          // under the same non-null condition that guards this
                                          // row.
                                          _ref_con_49.setType("link");
                                          _ref_con_49.setUrl(urlViewCertificateX509);
                                          _ref_con_49.setDivId("aliasForX509Token");
                                          _ref_con_49.setValue(aliasForX509);
                                          _activeTag = _ref_con_49;
                                          int _eval_con_49 = _ref_con_49.doStartTag();
                                          if (_ref_con_49.doEndTag() == Tag.SKIP_PAGE) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, _ref_con_49);
                                              return;
                                          }
                                          _activeTag = _ref_con_49.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_49);
                                          _ref_con_49.release();
                                          bw.write(block30Bytes, block30);
                                        } while (_ref_con_48.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                      } finally {
                                        if (_eval_con_48 == BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.popBody();
                                          bw = (ByteWriter) out;
                                        }
                                      }
                                    }
                                    if (_ref_con_48.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, _ref_con_48);
                                        return;
                                    }
                                    _activeTag = _ref_con_48.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, _ref_con_48);
                                    _ref_con_48.release();
                                    bw.write(block36Bytes, block36);

                                    DefaultFormCell _ref_con_50 = null;
                                    if (_ref_con_50 == null) {
                                        _ref_con_50 = new DefaultFormCell();
                                        DependencyInjectionHelper.inject(pageContext, _ref_con_50);
                                    }
                                    _ref_con_50.setPageContext(pageContext);
                                    _ref_con_50.setParent(_ref_con_47);
                                    _activeTag = _ref_con_50;
                                    int _eval_con_50 = _ref_con_50.doStartTag();
                                    if (_eval_con_50 != Tag.SKIP_BODY) {
                                      try {
                                        if (_eval_con_50 == BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.pushBody();
                                          bw = (ByteWriter) out;
                                          _ref_con_50.setBodyContent((BodyContent) out);
                                          _ref_con_50.doInitBody();
                                        }
                                        do {
                                          bw.write(block35Bytes, block35);
                                          Element _ref_con_51 = null;
                                          if (_ref_con_51 == null) {
                                              _ref_con_51 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, _ref_con_51);
                                          }
                                          _ref_con_51.setPageContext(pageContext);
                                          _ref_con_51.setParent(_ref_con_50);
                                          _ref_con_51.setType("include");
                                          _activeTag = _ref_con_51;
                                          int _eval_con_51 = _ref_con_51.doStartTag();
                                          if (_eval_con_51 != Tag.SKIP_BODY) {
                                            try {
                                              if (_eval_con_51 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                bw = (ByteWriter) out;
                                                _ref_con_51.setBodyContent((BodyContent) out);
                                                _ref_con_51.doInitBody();
                                              }
                                              do {
                                                bw.write(block37Bytes, block37);
                                                Element _ref_con_52 = null;
                                                if (_ref_con_52 == null) {
                                                    _ref_con_52 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, _ref_con_52);
                                                }
                                                _ref_con_52.setPageContext(pageContext);
                                                _ref_con_52.setParent(_ref_con_51);
                                                _ref_con_52.setType("button");
                                                _ref_con_52.setValue(Text.BROWSE);
                                                // Disabled and without a click handler, but still
                                                // named browse like the others.
                                                _ref_con_52.setDisabled(true);
                                                _ref_con_52.setName("browse");
                                                _activeTag = _ref_con_52;
                                                int _eval_con_52 = _ref_con_52.doStartTag();
                                                if (_ref_con_52.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, _ref_con_52);
                                                    return;
                                                }
                                                _activeTag = _ref_con_52.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, _ref_con_52);
                                                _ref_con_52.release();
                                                bw.write(block38Bytes, block38);
                                                // Spacer through renderTag53, returning early on
                                                // SKIP_PAGE.
                                                if (renderTag53(request, response, pageContext, _activeTag, _ref_con_51)) return;
                                                bw.write(block38Bytes, block38);

                                                Element _ref_con_54 = null;
                                                if (_ref_con_54 == null) {
                                                    _ref_con_54 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, _ref_con_54);
                                                }
                                                _ref_con_54.setPageContext(pageContext);
                                                _ref_con_54.setParent(_ref_con_51);
                                                _ref_con_54.setType("button");
                                                _ref_con_54.setValue(Text.REMOVE.get(request));
                                                // Remove handler for the X.509 token purpose.
                                                _ref_con_54.setDisabled(aliasForX509 == null);
                                                _ref_con_54.setOnClick(ProviderUIHelper.getOnClickHandler_RemoveAlias(ProviderActions.KEY_PURPOSE_WSS_X509_TOKEN));
                                                _activeTag = _ref_con_54;
                                                int _eval_con_54 = _ref_con_54.doStartTag();
                                                if (_ref_con_54.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, _ref_con_54);
                                                    return;
                                                }
                                                _activeTag = _ref_con_54.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, _ref_con_54);
                                                _ref_con_54.release();
                                                bw.write(block35Bytes, block35);
                                              } while (_ref_con_51.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            } finally {
                                              if (_eval_con_51 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                bw = (ByteWriter) out;
                                              }
                                            }
                                          }
                                          if (_ref_con_51.doEndTag() == Tag.SKIP_PAGE) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, _ref_con_51);
                                              return;
                                          }
                                          _activeTag = _ref_con_51.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_51);
                                          _ref_con_51.release();
                                          bw.write(block30Bytes, block30);
                                        } while (_ref_con_50.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                      } finally {
                                        if (_eval_con_50 == BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.popBody();
                                          bw = (ByteWriter) out;
                                        }
                                      }
                                    }
                                    if (_ref_con_50.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, _ref_con_50);
                                        return;
                                    }
                                    _activeTag = _ref_con_50.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, _ref_con_50);
                                    _ref_con_50.release();
                                    bw.write(block32Bytes, block32);
                                  } while (_ref_con_47.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                } finally {
                                  if (_eval_con_47 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    bw = (ByteWriter) out;
                                  }
                                }
                              }
                              if (_ref_con_47.doEndTag() == Tag.SKIP_PAGE) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, _ref_con_47);
                                  return;
                              }
                              _activeTag = _ref_con_47.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, _ref_con_47);
                              _ref_con_47.release();
                              bw.write(block32Bytes, block32);
                            }
                            bw.write(block25Bytes, block25);
                          } while (_ref_con_9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                          if (_eval_con_9 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            bw = (ByteWriter) out;
                          }
                        }
                      }
                      // End of the form table. The newrow element and the buttons that follow are
                      // still children of the form, not of the table.
                      if (_ref_con_9.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, _ref_con_9);
                          return;
                      }
                      _activeTag = _ref_con_9.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _ref_con_9);
                      _ref_con_9.release();
                      bw.write(block25Bytes, block25);
                      // renderTag55 adds a newrow element under the form before the command
                      // buttons.
                      if (renderTag55(request, response, pageContext, _activeTag, _ref_con_2)) return;
                      bw.write(block39Bytes, block39);

                      // command buttons
                      Element _ref_con_56 = null;
                      if (_ref_con_56 == null) {
                          _ref_con_56 = new Element();
                          DependencyInjectionHelper.inject(pageContext, _ref_con_56);
                      }
                      _ref_con_56.setPageContext(pageContext);
                      _ref_con_56.setParent(_ref_con_2);
                      // Include grouping the Save button, a separator icon and the Cancel button.
                      _ref_con_56.setType("include");
                      _activeTag = _ref_con_56;
                      int _eval_con_56 = _ref_con_56.doStartTag();
                      if (_eval_con_56 != Tag.SKIP_BODY) {
                        try {
                          if (_eval_con_56 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            bw = (ByteWriter) out;
                            _ref_con_56.setBodyContent((BodyContent) out);
                            _ref_con_56.doInitBody();
                          }
                          do {
                            bw.write(block34Bytes, block34);
                            SubmitButton _ref_con_57 = null;
                            if (_ref_con_57 == null) {
                                _ref_con_57 = new SubmitButton();
                                DependencyInjectionHelper.inject(pageContext, _ref_con_57);
                            }
                            _ref_con_57.setPageContext(pageContext);
                            _ref_con_57.setParent(_ref_con_56);
                            // Save submits the shared form under the name submit. Cancel below
                            // uses the name cancel.
                            _ref_con_57.setForm(formname);
                            _ref_con_57.setLabel(Text.SAVE);
                            _ref_con_57.setName("submit");
                            _activeTag = _ref_con_57;
                            int _eval_con_57 = _ref_con_57.doStartTag();
                            if (_ref_con_57.doEndTag() == Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext, _ref_con_57);
                                return;
                            }
                            _activeTag = _ref_con_57.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _ref_con_57);
                            _ref_con_57.release();
                            bw.write(block34Bytes, block34);

                            Element _ref_con_58 = null;
                            if (_ref_con_58 == null) {
                                _ref_con_58 = new Element();
                                DependencyInjectionHelper.inject(pageContext, _ref_con_58);
                            }
                            _ref_con_58.setPageContext(pageContext);
                            _ref_con_58.setParent(_ref_con_56);
                            // Separator icon between the two buttons.
                            _ref_con_58.setType("icon");
                            _ref_con_58.setIcon(Icon.ICON_WIZ_SEP);
                            _activeTag = _ref_con_58;
                            int _eval_con_58 = _ref_con_58.doStartTag();
                            if (_ref_con_58.doEndTag() == Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext, _ref_con_58);
                                return;
                            }
                            _activeTag = _ref_con_58.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _ref_con_58);
                            _ref_con_58.release();
                            bw.write(block34Bytes, block34);

                            SubmitButton _ref_con_59 = null;
                            if (_ref_con_59 == null) {
                                _ref_con_59 = new SubmitButton();
                                DependencyInjectionHelper.inject(pageContext, _ref_con_59);
                            }
                            _ref_con_59.setPageContext(pageContext);
                            _ref_con_59.setParent(_ref_con_56);
                            _ref_con_59.setForm(formname);
                            // Cancel also submits the form, under the name cancel.
                            _ref_con_59.setLabel(Text.CANCEL);
                            _ref_con_59.setName("cancel");
                            _activeTag = _ref_con_59;
                            int _eval_con_59 = _ref_con_59.doStartTag();
                            if (_ref_con_59.doEndTag() == Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext, _ref_con_59);
                                return;
                            }
                            _activeTag = _ref_con_59.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, _ref_con_59);
                            _ref_con_59.release();
                            bw.write(block25Bytes, block25);
                          } while (_ref_con_56.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                          if (_eval_con_56 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            bw = (ByteWriter) out;
                          }
                        }
                      }
                      if (_ref_con_56.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, _ref_con_56);
                          return;
                      }
                      _activeTag = _ref_con_56.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, _ref_con_56);
                      _ref_con_56.release();
                      bw.write(block24Bytes, block24);
                    } while (_ref_con_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  } finally {
                    // If the form tag buffered its body, every field and button above was captured
                    // in that BodyContent. Popping here returns output to the layout's writer.
                    if (_eval_con_2 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.popBody();
                      bw = (ByteWriter) out;
                    }
                  }
                }
                if (_ref_con_2.doEndTag() == Tag.SKIP_PAGE) {
                    _activeTag = null;
                    _releaseTags(pageContext, _ref_con_2);
                    return;
                }
                _activeTag = _ref_con_2.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, _ref_con_2);
                // The form is complete. The trailing script below is still inside the TaskLayout
                // body.
                _ref_con_2.release();

                // trailing script disabling the browse buttons when no provider name is set
                bw.write(block40Bytes, block40);
                // Completes the forms[...] lookup for the trailing script, which then reuses
                // block12 to read the provider name field.
                out.print(String.valueOf(formname));
                bw.write(block12Bytes, block12);
                out.print(String.valueOf(Utils.rewriteName(pageContext, "providername")));
                bw.write(block41Bytes, block41);
                out.print(String.valueOf(openChooser));
                bw.write(block42Bytes, block42);
                out.print(String.valueOf(keyPurposeForChooser));
                bw.write(block43Bytes, block43);
                out.print(String.valueOf(ProviderActions.KEY_PURPOSE_ENCRYPTION));
                bw.write(block44Bytes, block44);
                out.print(String.valueOf(kpPortletName + "console.support.browser.id"));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf("aliasForEncryption"));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(urlBrowseEncryptionKey));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(formname));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(aliasForEncryption));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(kpPortletName + "selectedResource"));
                bw.write(block45Bytes, block45);
                out.print(String.valueOf(ProviderActions.KEY_PURPOSE_DIGITAL_SIGNATURE));
                bw.write(block44Bytes, block44);
                out.print(String.valueOf(kpPortletName + "console.support.browser.id"));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf("aliasForDigitalSignature"));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(urlBrowseDigitalSignatureKey));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(formname));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(aliasForDigSig));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(kpPortletName + "selectedResource"));
                bw.write(block45Bytes, block45);
                out.print(String.valueOf(ProviderActions.KEY_PURPOSE_SSL));
                bw.write(block44Bytes, block44);
                out.print(String.valueOf(kpPortletName + "console.support.browser.id"));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf("aliasForSSLAuth"));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(urlBrowseSSLAuthKey));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(formname));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(aliasForSSLAuth));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(kpPortletName + "selectedResource"));
                bw.write(block45Bytes, block45);
                out.print(String.valueOf(ProviderActions.KEY_PURPOSE_WSS_X509_TOKEN));
                bw.write(block44Bytes, block44);
                out.print(String.valueOf(kpPortletName + "console.support.browser.id"));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf("aliasForX509Token"));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(urlBrowseX509TokenKey));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(formname));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(aliasForX509));
                bw.write(block16Bytes, block16);
                out.print(String.valueOf(kpPortletName + "selectedResource"));
                bw.write(block46Bytes, block46);
              } while (_ref_con_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            } finally {
              // If the layout buffered its body, the whole form and both scripts were captured in
              // its BodyContent. The layout tag's own end handling decides what reaches the
              // response.
              if (_eval_con_1 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                bw = (ByteWriter) out;
              }
            }
          }
          // TaskLayout end. After it only the PageEnd tag remains.
          if (_ref_con_1.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, _ref_con_1);
              return;
          }
          _activeTag = _ref_con_1.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, _ref_con_1);
          _ref_con_1.release();
          bw.write(block0Bytes, block0);
          // PageEnd is rendered at top level through renderTag60. If it requests SKIP_PAGE, the
          // final newline is not written.
          if (renderTag60(request, response, pageContext, _activeTag, null)) return;
          bw.write(block1Bytes, block1);
        } catch( Throwable t ) {
            // SkipPageException ends the page quietly, without the error page and without
            // releasing tags here.
            if (t instanceof SkipPageException)
            {
                return;
            }
            // pop the internal buffering out or else
            // we may throw up with an IllegalStateException.
            while (out != null && out != _originalOut) out = pageContext.popBody();
            // After the buffered writers are unwound, the tags still open from _activeTag upward
            // are released. The page context then handles the throwable, which sends it to the
            // configured error page.
            _releaseTags(pageContext, _activeTag);
            // handlePageException receives the original throwable unchanged, including checked
            // exceptions thrown by tag handlers.
            pageContext.handlePageException(t);
        }
    }

    /**
     * Renders a single-space label under the given include element, as a spacer between the
     * encryption row's Browse and Remove buttons. Returns true only when the label's doEndTag asks
     * to skip the page, after releasing it and its ancestors. The caller must then return at once.
     */
    private boolean renderTag27(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, Element _parent) throws Throwable {
        // The writer is fetched from the page context at call time, so inside a buffered body it
        // is the current BodyContent, not the response writer.
        JspWriter out = pageContext.getOut();
        ByteWriter bw = (ByteWriter) out;
        Element _ref_con_27 = null;
        if (_ref_con_27 == null) {
            _ref_con_27 = new Element();
            DependencyInjectionHelper.inject(pageContext, _ref_con_27);
        }
        _ref_con_27.setPageContext(pageContext);
        _ref_con_27.setParent(_parent);
        _ref_con_27.setType("label");
        _ref_con_27.setValue(" ");
        _activeTag = _ref_con_27;
        int _eval_con_27 = _ref_con_27.doStartTag();
        if (_ref_con_27.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, _ref_con_27);
            return true;
        }
        _activeTag = _ref_con_27.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _ref_con_27);
        _ref_con_27.release();
        return false;
    }

    /**
     * Same single-space spacer, placed between the digital signature row's Browse and Remove
     * buttons. It returns true on SKIP_PAGE.
     */
    private boolean renderTag36(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, Element _parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter bw = (ByteWriter) out;
        Element _ref_con_36 = null;
        if (_ref_con_36 == null) {
            _ref_con_36 = new Element();
            DependencyInjectionHelper.inject(pageContext, _ref_con_36);
        }
        _ref_con_36.setPageContext(pageContext);
        _ref_con_36.setParent(_parent);
        _ref_con_36.setType("label");
        _ref_con_36.setValue(" ");
        _activeTag = _ref_con_36;
        int _eval_con_36 = _ref_con_36.doStartTag();
        if (_ref_con_36.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, _ref_con_36);
            return true;
        }
        _activeTag = _ref_con_36.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _ref_con_36);
        _ref_con_36.release();
        return false;
    }

    /**
     * Same single-space spacer, placed between the SSL row's Browse and Remove buttons. It returns
     * true on SKIP_PAGE.
     */
    private boolean renderTag45(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, Element _parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter bw = (ByteWriter) out;
        Element _ref_con_45 = null;
        if (_ref_con_45 == null) {
            _ref_con_45 = new Element();
            DependencyInjectionHelper.inject(pageContext, _ref_con_45);
        }
        _ref_con_45.setPageContext(pageContext);
        _ref_con_45.setParent(_parent);
        _ref_con_45.setType("label");
        _ref_con_45.setValue(" ");
        _activeTag = _ref_con_45;
        int _eval_con_45 = _ref_con_45.doStartTag();
        if (_ref_con_45.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, _ref_con_45);
            return true;
        }
        _activeTag = _ref_con_45.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _ref_con_45);
        _ref_con_45.release();
        return false;
    }

    /**
     * Same single-space spacer, placed between the X.509 token row's disabled Browse button and
     * its Remove button. It returns true on SKIP_PAGE.
     */
    private boolean renderTag53(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, Element _parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter bw = (ByteWriter) out;
        Element _ref_con_53 = null;
        if (_ref_con_53 == null) {
            _ref_con_53 = new Element();
            DependencyInjectionHelper.inject(pageContext, _ref_con_53);
        }
        _ref_con_53.setPageContext(pageContext);
        _ref_con_53.setParent(_parent);
        _ref_con_53.setType("label");
        _ref_con_53.setValue(" ");
        _activeTag = _ref_con_53;
        int _eval_con_53 = _ref_con_53.doStartTag();
        if (_ref_con_53.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, _ref_con_53);
            return true;
        }
        _activeTag = _ref_con_53.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _ref_con_53);
        _ref_con_53.release();
        return false;
    }

    /**
     * Renders an Element of type newrow under the form tag, between the form table and the command
     * buttons. True means doEndTag returned SKIP_PAGE and the chain from this element up was
     * released.
     */
    private boolean renderTag55(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, SimpleFormTag _parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter bw = (ByteWriter) out;
        Element _ref_con_55 = null;
        if (_ref_con_55 == null) {
            _ref_con_55 = new Element();
            DependencyInjectionHelper.inject(pageContext, _ref_con_55);
        }
        _ref_con_55.setPageContext(pageContext);
        _ref_con_55.setParent(_parent);
        _ref_con_55.setType("newrow");
        _activeTag = _ref_con_55;
        int _eval_con_55 = _ref_con_55.doStartTag();
        if (_ref_con_55.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, _ref_con_55);
            return true;
        }
        _activeTag = _ref_con_55.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _ref_con_55);
        _ref_con_55.release();
        return false;
    }

    /**
     * Renders the closing PageEnd tag at top level with no parent, matching the PageStart tag that
     * opened the page. True means SKIP_PAGE was returned.
     */
    private boolean renderTag60(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, JspTag _parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter bw = (ByteWriter) out;
        PageEnd _ref_con_60 = null;
        if (_ref_con_60 == null) {
            _ref_con_60 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, _ref_con_60);
        }
        _ref_con_60.setPageContext(pageContext);
        _ref_con_60.setParent(null);
        _activeTag = _ref_con_60;
        int _eval_con_60 = _ref_con_60.doStartTag();
        if (_ref_con_60.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, _ref_con_60);
            return true;
        }
        _activeTag = _ref_con_60.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _ref_con_60);
        _ref_con_60.release();
        return false;
    }
}
