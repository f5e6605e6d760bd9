/*
 * Renders the add or edit page for a single proxy server on each request. It writes UTF-8 text
 * blocks, encoded once when the class loads, and interleaves them with console tag handlers.
 * _jspService reads a ProxyServerForm from the session attribute actionform and a validation
 * result from the request. From these it derives the add-or-edit mode and the field values, then
 * drives the tags in a fixed nest: PageStart, then TaskLayout holding SimpleFormTag, FormTable,
 * the form rows and their elements, then PageEnd. out and byteWriter follow whichever writer is
 * current as bodies are pushed and popped, and each render helper runs one bodiless tag and
 * reports whether it asked to skip the page. The scripts refer to the form as theform and to
 * fields by rewritten names, so scripts and form markup must change together.
 */
package jsp_servlet._jsp._proxyserver;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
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
import com.bea.alsb.console.common.taglibs.form.SimpleTable;
import com.bea.alsb.console.common.taglibs.form.SimpleTableCell;
import com.bea.alsb.console.common.taglibs.form.SimpleTableRow;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.proxyserver.Actions;
import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.console.proxyserver.ServerInfo;
import com.bea.alsb.console.proxyserver.forms.ProxyServerForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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
 * Renders the add/edit page for a proxy server: name, description, a table of host/port pairs,
 * user name, password and confirmation, then Save and Cancel. Implements StaleIndicator so the
 * container can ask whether the page's source files have changed since this class was built.
 */
public final class __editproxyserver extends JspBase implements StaleIndicator {
   /**
    * Releases a tag and then each of its ancestors in turn, innermost first. A null tag does
    * nothing, so callers may pass a cleared activeTag.
    */
   private static void _releaseTags(PageContext pageContext, JspTag tag) {
      // Walks up through getParent() until it reaches a tag whose parent is null. On this page
      // every chain ends at PageStart, TaskLayout or PageEnd, and each of those is given a null
      // parent. A walk that starts inside the entries table therefore covers the cell, row, table,
      // host row, form table, form and layout, in that order.
      while(tag != null) {
         // preDestroy runs for every tag in the chain, SimpleTag or classic, before that tag is
         // released.
         DependencyInjectionHelper.preDestroy(pageContext, tag);
         // Every tag used on this page is a classic Tag, since each is driven through doStartTag,
         // doEndTag and release(). The SimpleTag branch is taken only for a JspTag that is not a
         // Tag.
         if(tag instanceof Tag) {
            // tmp keeps the current tag so it can still be released after tag has moved on to the
            // parent.
            Tag tmp = (Tag)tag;
            // The parent is read before release() is called, because release() may clear the tag's
            // state, including its parent link.
            tag = ((Tag)tag).getParent();

            // An exception from one tag's release() is swallowed so the remaining ancestors are
            // still released.
            try {
               // release() is the Tag interface's call for freeing a handler's state. It runs
               // after preDestroy, which is the same per-tag order _jspService uses when a tag
               // ends normally.
               tmp.release();
            } catch (Exception e) {
               // The exception is discarded with nothing written or logged, and the loop continues
               // from the parent that was read before the call.
               ;
            }
         } else {
            // A SimpleTag has no release(), so the walk only moves on to its parent.
            tag = ((SimpleTag)tag).getParent();
         }
      }

   }

   /**
    * Asks the servlet context whether this page's sources are stale. The cast fails with
    * ClassCastException unless the context implements StaleChecker.
    */
   public boolean _isStale() {
      // The servlet context is cast to StaleChecker and handed to the static check, so the same
      // test can also be run without an instance of the page.
      boolean stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
      return stale;
   }

   /**
    * Returns true if either resource is stale against the recorded timestamp. The page and the
    * included .inc file are checked separately, so a change to the include alone is enough.
    */
   public static boolean _staticIsStale(StaleChecker checker) {
      // The long value and the two strings are passed to the checker unchanged, and the checker
      // alone decides how to compare them. The page itself is checked first.
      if(checker.isResourceStale("/jsp/proxyserver/EditProxyServer.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
         // A stale page returns at once, so the include is checked only when the page itself is
         // current.
         return true;
      } else {
         // Reached only when the page itself is not stale. The include is then checked with the
         // same timestamp and settings.
         return checker.isResourceStale("/jsp/proxyserver/ProxyServerChangeWarning.inc", 1354205243000L, "10.3.6.0", "PST8PDT")?true:false;
      }
   }

   /**
    * Stays true unless a getBytes call below fails. Static fields initialise in declaration order,
    * so this declaration and originalEncoding must stay above the first getBytes call. If this
    * line moved below, its "= true" would run later and overwrite a false set by a failed encode.
    * If originalEncoding moved below, getBytes would receive null.
    */
   private static boolean encodedBytesOk = true;
   /**
    * This one charset name is used to encode every block below and is also handed to the writer in
    * _jspService. String.getBytes(String) looks the charset up by this name on each call.
    */
   private static final String originalEncoding = "UTF-8".intern();
   /**
    * Two newlines. Its byte form is the block written most often, between top-level sections and
    * after many closed tags.
    */
   private static final String textBlock0 = "\n\n";

   /**
    * Encodes one text block in originalEncoding. On failure it records the failure in
    * encodedBytesOk and returns null instead of throwing, so class initialisation still completes.
    */
   private static byte[] getBytes(String block) {
      try {
         // UTF-8 is one of the charsets every Java platform must support, so with this name the
         // catch below is not reached.
         return block.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException e) {
         // A single failure marks every block as unusable. setInitCharacterEncoding receives this
         // flag once per request.
         encodedBytesOk = false;
         return null;
      }
   }

   /**
    * Every write call below passes the encoded bytes together with the same text as a String, so
    * the writer still has the text when the byte arrays are null.
    */
   private static final byte[] textBlock0Bytes = getBytes("\n\n");
   /**
    * A single newline. It is written in long runs near the top of the page, at the start of each
    * table-body pass, and as the last byte of the response.
    */
   private static final String textBlock1 = "\n";
   private static final byte[] textBlock1Bytes = getBytes("\n");
   /**
    * Blocks 2 to 6 make up one script element. Each one ends inside a JavaScript expression that
    * the next printed value completes. They must be written in this order, with exactly one value
    * printed between each pair, or the script is left syntactically broken.
    */
   private static final String textBlock2 = "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
   /**
    * The encoded form of block 2. Block 2 opens the first script element, defines pageStartOnLoad,
    * installs unloadWarning as the beforeunload handler, and stops right after the opening double
    * quote of the warning text.
    */
   private static final byte[] textBlock2Bytes = getBytes("\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"");
   /**
    * Block 3 closes the warning-text string, starts a new line, and opens the double-quoted value
    * for unloadWarning.formname.
    */
   private static final String textBlock3 = "\"\n        unloadWarning.formname = \"";
   private static final byte[] textBlock3Bytes = getBytes("\"\n        unloadWarning.formname = \"");
   /**
    * Block 4 closes the form name with a semicolon and opens a single-quoted key into
    * document.forms. The form name printed next fills that key.
    */
   private static final String textBlock4 = "\";\n        document.forms['";
   private static final byte[] textBlock4Bytes = getBytes("\";\n        document.forms['");
   /**
    * The block ends right after "hasChanges = ". The value printed next has to be a bare
    * JavaScript literal, and String.valueOf(boolean) gives true or false.
    */
   private static final String textBlock5 = "\'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
   private static final byte[] textBlock5Bytes = getBytes("\'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ");
   /**
    * Block 6 ends the hasChanges assignment with its semicolon, then closes pageStartOnLoad and
    * the script element.
    */
   private static final String textBlock6 = ";\n    }\n</script>\n";
   private static final byte[] textBlock6Bytes = getBytes(";\n    }\n</script>\n");
   /**
    * Blocks 7 to 10 define onChangePassword(). The form name and the rewritten field name are
    * printed between them, and the quotes they open are closed by the next block.
    */
   private static final String textBlock7 = "\n\n<script type=\"text/javascript\">\n    function onChangePassword()\n    {\n        var theForm = document.forms[\"";
   /**
    * The encoded form of block 7. Block 7 opens the second script, starts onChangePassword, and
    * begins a double-quoted document.forms lookup.
    */
   private static final byte[] textBlock7Bytes = getBytes("\n\n<script type=\"text/javascript\">\n    function onChangePassword()\n    {\n        var theForm = document.forms[\"");
   /**
    * Block 8 closes the form lookup and opens a single-quoted element name. The rewritten
    * passwordChanged name fills it so the flag can be read.
    */
   private static final String textBlock8 = "\"];\n        var isPasswordChanged = theForm.elements[\'";
   private static final byte[] textBlock8Bytes = getBytes("\"];\n        var isPasswordChanged = theForm.elements[\'");
   /**
    * The flag is compared with the string "true", so the hidden field must carry the text values
    * "true" and "false", not a checkbox state.
    */
   private static final String textBlock9 = "\'].value == \"true\";\n        if (!isPasswordChanged) {\n            // set the flag to true\n            theForm.elements[\'";
   private static final byte[] textBlock9Bytes = getBytes("\'].value == \"true\";\n        if (!isPasswordChanged) {\n            // set the flag to true\n            theForm.elements[\'");
   /**
    * Block 10 finishes assigning the text true to the flag field, then closes the if, the function
    * and the script.
    */
   private static final String textBlock10 = "\'].value = \"true\";\n        }\n    }\n</script>\n\n";
   private static final byte[] textBlock10Bytes = getBytes("\'].value = \"true\";\n        }\n    }\n</script>\n\n");
   /**
    * Block 11 is two newlines plus four spaces of indentation. It is written at the start of each
    * pass of the layout body and again after the hidden fields.
    */
   private static final String textBlock11 = "\n\n    ";
   private static final byte[] textBlock11Bytes = getBytes("\n\n    ");
   /**
    * Block 12 carries an HTML comment. The comment shows up only in the page source, just before
    * the form table markup.
    */
   private static final String textBlock12 = "\n\n        <!--  form table  -->\n        ";
   private static final byte[] textBlock12Bytes = getBytes("\n\n        <!--  form table  -->\n        ");
   private static final String textBlock13 = "\n\n            <!-- the proxy server name -->\n            ";
   private static final byte[] textBlock13Bytes = getBytes("\n\n            <!-- the proxy server name -->\n            ");
   /**
    * Blocks 14, 15, 17, 18, 20 and 23 to 27 hold only newlines and indentation. They shape the
    * HTML source and add no visible content.
    */
   private static final String textBlock14 = "\n                    ";
   private static final byte[] textBlock14Bytes = getBytes("\n                    ");
   private static final String textBlock15 = "\n            ";
   private static final byte[] textBlock15Bytes = getBytes("\n            ");
   private static final String textBlock16 = "\n\n            <!-- the proxy server description -->\n            ";
   private static final byte[] textBlock16Bytes = getBytes("\n\n            <!-- the proxy server description -->\n            ");
   private static final String textBlock17 = "\n                ";
   private static final byte[] textBlock17Bytes = getBytes("\n                ");
   private static final String textBlock18 = "\n\n            ";
   private static final byte[] textBlock18Bytes = getBytes("\n\n            ");
   private static final String textBlock19 = "\n\n            <!-- row to enter server parameters -->\n            ";
   private static final byte[] textBlock19Bytes = getBytes("\n\n            <!-- row to enter server parameters -->\n            ");
   private static final String textBlock20 = "\n\n                ";
   private static final byte[] textBlock20Bytes = getBytes("\n\n                ");
   /**
    * A hand-written label cell is emitted here inside the include element, instead of letting a
    * form row draw its own label. That lets the required marker sit next to the host field inside
    * the compound row.
    */
   private static final String textBlock21 = "\n                    <td align=\"right\" valign=\"middle\" class=\"formlabel_normal\"  colspan=\"1\" nowrap >";
   private static final byte[] textBlock21Bytes = getBytes("\n                    <td align=\"right\" valign=\"middle\" class=\"formlabel_normal\"  colspan=\"1\" nowrap >");
   private static final String textBlock22 = "<span class=\"red\">*</span>&nbsp;&nbsp;</td>\n                    ";
   private static final byte[] textBlock22Bytes = getBytes("<span class=\"red\">*</span>&nbsp;&nbsp;</td>\n                    ");
   private static final String textBlock23 = "\n\n                    ";
   private static final byte[] textBlock23Bytes = getBytes("\n\n                    ");
   private static final String textBlock24 = "\n                        ";
   private static final byte[] textBlock24Bytes = getBytes("\n                        ");
   private static final String textBlock25 = "\n\n                        ";
   private static final byte[] textBlock25Bytes = getBytes("\n\n                        ");
   private static final String textBlock26 = "\n\n\n                ";
   private static final byte[] textBlock26Bytes = getBytes("\n\n\n                ");
   private static final String textBlock27 = "\n                            ";
   private static final byte[] textBlock27Bytes = getBytes("\n                            ");
   /**
    * Block 28 starts with a run of spaces before its newline. It is written once per entry row,
    * after the edit and delete links are built and before the options cell opens.
    */
   private static final String textBlock28 = "                        \n                        ";
   private static final byte[] textBlock28Bytes = getBytes("                        \n                        ");
   /**
    * Block 29 opens a raw td with nowrap inside the options cell body. The edit and delete icons
    * therefore stay on one line instead of wrapping.
    */
   private static final String textBlock29 = "\n                            <td nowrap>\n                                ";
   private static final byte[] textBlock29Bytes = getBytes("\n                            <td nowrap>\n                                ");
   private static final String textBlock30 = "\n                                ";
   private static final byte[] textBlock30Bytes = getBytes("\n                                ");
   /**
    * Block 31 closes that raw td after the delete link has been printed.
    */
   private static final String textBlock31 = "\n                            </td>\n                        ";
   private static final byte[] textBlock31Bytes = getBytes("\n                            </td>\n                        ");
   /**
    * Blocks 32 to 35 each carry the HTML comment naming the row that follows: user name, the
    * password placeholder, the password and the confirmation.
    */
   private static final String textBlock32 = "\n\n            <!-- UserName -->\n            ";
   private static final byte[] textBlock32Bytes = getBytes("\n\n            <!-- UserName -->\n            ");
   private static final String textBlock33 = "\n            <!-- Password Static text -->\n            ";
   private static final byte[] textBlock33Bytes = getBytes("\n            <!-- Password Static text -->\n            ");
   private static final String textBlock34 = "\n            <!-- Password -->\n            ";
   private static final byte[] textBlock34Bytes = getBytes("\n            <!-- Password -->\n            ");
   private static final String textBlock35 = "\n\n            <!-- Confirm Password -->\n            ";
   private static final byte[] textBlock35Bytes = getBytes("\n\n            <!-- Confirm Password -->\n            ");
   private static final String textBlock36 = "\n        ";
   private static final byte[] textBlock36Bytes = getBytes("\n        ");
   private static final String textBlock37 = "\n\n        ";
   private static final byte[] textBlock37Bytes = getBytes("\n\n        ");
   private static final String textBlock38 = "\n\n        <!-- command buttons -->\n        ";
   private static final byte[] textBlock38Bytes = getBytes("\n\n        <!-- command buttons -->\n        ");
   /**
    * Blocks 39 to 42 attach onChangePassword to the password and confirm fields. This script must
    * be emitted after the form, because it looks the elements up as soon as the browser parses it.
    */
   private static final String textBlock39 = "\n\n    <script type=\"text/javascript\">\n    \n        // attach events to the password fields to trap the onchange event\n        var theForm = document.forms[\"";
   private static final byte[] textBlock39Bytes = getBytes("\n\n    <script type=\"text/javascript\">\n    \n        // attach events to the password fields to trap the onchange event\n        var theForm = document.forms[\"");
   /**
    * Block 40 closes the form lookup in the attach script and opens the single-quoted name of the
    * password element.
    */
   private static final String textBlock40 = "\"];\n\n        // register the event handler for password field\n        var passwordElement = theForm.elements[\'";
   private static final byte[] textBlock40Bytes = getBytes("\"];\n\n        // register the event handler for password field\n        var passwordElement = theForm.elements[\'");
   /**
    * Block 41 makes onChangePassword the password field's onchange handler, then opens the
    * single-quoted name of the confirm field.
    */
   private static final String textBlock41 = "\'];\n        passwordElement.onchange = onChangePassword;\n\n        // register the event handler for confirm field\n        var confirmElement  = theForm.elements[\'";
   private static final byte[] textBlock41Bytes = getBytes("\'];\n        passwordElement.onchange = onChangePassword;\n\n        // register the event handler for confirm field\n        var confirmElement  = theForm.elements[\'");
   /**
    * Block 42 has no semicolon after the closing bracket. The statement still ends, because
    * JavaScript inserts one at the line break before the next statement.
    */
   private static final String textBlock42 = "\']\n        confirmElement.onchange = onChangePassword;\n    </script>\n\n";
   private static final byte[] textBlock42Bytes = getBytes("\']\n        confirmElement.onchange = onChangePassword;\n    </script>\n\n");
   /**
    * Blocks 43 to 45 focus and select the host field. The form name and the rewritten field name
    * are printed between them.
    */
   private static final String textBlock43 = "\n    <script type=\"text/javascript\">\n        // set focus to the host name field\n        var elm = document.forms[\"";
   /**
    * Block 43 opens the focus script and its double-quoted document.forms lookup. It is written
    * only while an existing host entry is being edited.
    */
   private static final byte[] textBlock43Bytes = getBytes("\n    <script type=\"text/javascript\">\n        // set focus to the host name field\n        var elm = document.forms[\"");
   /**
    * Block 44 closes the form name and opens the double-quoted element name, which the rewritten
    * paramHost name fills.
    */
   private static final String textBlock44 = "\"].elements[\"";
   private static final byte[] textBlock44Bytes = getBytes("\"].elements[\"");
   /**
    * Block 45 selects the field's text before focusing it, so typing replaces the current host
    * value instead of appending to it.
    */
   private static final String textBlock45 = "\"] ;\n        elm.select();\n        elm.focus();\n    </script>\n";
   private static final byte[] textBlock45Bytes = getBytes("\"] ;\n        elm.select();\n        elm.focus();\n    </script>\n");
   /**
    * Held for expression-language function lookups. Nothing in this class reads it.
    */
   private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

   /**
    * Builds the whole page for one request. The tags are nested as TaskLayout > SimpleFormTag >
    * FormTable > form rows > elements. Each tag is created, configured, run and released before
    * its next sibling starts. activeTag always points at the innermost tag still open, so the
    * catch block can release exactly the open chain.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      ServletConfig config = this.getServletConfig();
      config.getServletContext();
      // Stays null until the first tag starts, so an exception thrown before then releases nothing
      // in the catch block.
      JspTag activeTag = null;
      Object page = this;
      // Arguments are: the error page that receives uncaught exceptions, session participation on,
      // an 8192-character buffer, and autoflush on.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
      // The charset here must match originalEncoding. The prebuilt byte blocks are written raw,
      // and a mismatch would garble any non-ASCII text.
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      // Declared as Object because it later holds either the page writer or a pushed BodyContent.
      // Every print call below casts it to JspWriter.
      Object out = pageContext.getOut();
      // The page writer must be a ByteWriter, because every static block is written through the
      // write(byte[], String) form.
      ByteWriter byteWriter = (ByteWriter)out;
      // Called once per request, before the first write, with the same charset name the byte
      // blocks were encoded with.
      byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
      // Remembers the top-level writer. The catch block pops pushed bodies until out is this
      // writer again.
      Object originalOut = out;
      // Creates a session if none exists. The form is read from the session, so a new session
      // means no form attribute is found.
      HttpSession session = request.getSession(true);

      // One try covers the whole page. A failure at any nesting depth reaches the single catch
      // below, which unwinds pushed bodies and releases the chain from activeTag.
      try {
         // These writes emit only newlines before any markup. They change the HTML source layout,
         // not the rendered page.
         byteWriter.write(textBlock0Bytes, "\n\n");
         // With the two newlines just written, the fifteen single newlines here and the five after
         // them make twenty-two. A second run of fourteen follows once the form values are read,
         // and block 2 begins with two more, so thirty-eight newlines precede the first script
         // tag.
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock0Bytes, "\n\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock0Bytes, "\n\n");
         // The edit form is shared with the action through the session attribute "actionform". The
         // defaults below apply when it is absent.
         ProxyServerForm form = (ProxyServerForm)session.getAttribute("actionform");
         // With no form the page renders as "add new", with empty fields and an empty host list.
         boolean isNew = true;
         // Each of these stays null when no form is found. The elements that display them are then
         // given null as their value.
         String name = null;
         String description = null;
         String username = null;
         String paramHost = null;
         String paramPort = null;
         // Starts as an empty list, so with no form the entries table draws only its placeholder
         // row.
         List<ServerInfo> serverInfoList = new ArrayList();
         // Used as the HTML form name and by every script that looks the form up. The
         // onChangePassword script prints the literal "theform" instead of this variable, so the
         // two must be changed together.
         String formname = "theform";
         // The form's values are copied out once here. Later code reads the form object again only
         // to ask isUpdatingHost, for the host buttons and for the focus script.
         if(form != null) {
            // The mode comes from the form's own flag, not from whether a name is filled in. A
            // form whose isNew() is true renders the add layout even when it carries a name.
            isNew = form.isNew();
            name = form.getName();
            description = form.getDesc();
            username = form.getUser();
            paramHost = form.getParamHost();
            // paramHost and paramPort fill the two input boxes of the host row, not the table of
            // saved entries.
            paramPort = form.getParamPort();
            serverInfoList = form.getServerInfoList();
            // A form whose list is null is treated like an empty one, so the table code below can
            // call toArray without a null check.
            if(serverInfoList == null) {
               serverInfoList = new ArrayList();
            }
         }

         // Validation results come from the Struts error object when there is one, otherwise from
         // the "vrslt" request attribute. Either source may yield null, and the result is handed
         // to FormTable as it is.
         ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
         ValidationResult result;
         if(errors != null) {
            // The Struts error object wins whenever it is present, even if its validation result
            // is null, because vrslt is read only in the else branch.
            result = errors.getValidationResult();
         } else {
            // A missing vrslt attribute yields null. A value of another type makes the cast throw
            // ClassCastException, which the catch block passes to the error page.
            result = (ValidationResult)request.getAttribute("vrslt");
         }

         String title;
         String desc;
         // New and existing servers get different titles and tooltips. Only the edit title takes
         // an argument: the server name, which is null when no form was found.
         if(isNew) {
            // Each text object's get(request) returns its string for this request. The add
            // variants take no arguments.
            title = ProxyServerText.TITLE_ADD_NEW_PROXY_SERVER.get(request);
            desc = ProxyServerText.TOOLTIP_ADD_PROXY_SERVER.get(request);
         } else {
            title = ProxyServerText.TITLE_EDIT_PROXY_SERVER.get(request, new Object[]{name});
            desc = ProxyServerText.TOOLTIP_EDIT_PROXY_SERVER.get(request);
         }

         // Resolved up front because it is printed as raw text inside the hand-written label cell
         // of the host row.
         String requireHostLabel = ProxyServerText.LABEL_PROXY_SERVER_HOST.get(request);
         // The second run of blank lines: two newlines, then twelve single ones.
         byteWriter.write(textBlock0Bytes, "\n\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         byteWriter.write(textBlock1Bytes, "\n");
         // Reads the same session attribute as form, for the unload-warning script.
         ProxyServerForm inputForm = (ProxyServerForm)session.getAttribute("actionform");
         // A new server always counts as changed, so leaving a fresh add page triggers the warning
         // even before anything is typed. An existing server counts as changed only once
         // isModified() is true.
         boolean hasChanges = inputForm == null || inputForm.isNew() || inputForm.isModified();
         // The text is printed as it stands between the double quotes opened by block 2. It must
         // not contain an unescaped double quote or a line break, or the script will not parse.
         String warningText = ProxyServerText.WARNING_UNSAVED_CHANGES.get(request);
         // The localized warning text is placed between double quotes inside the script.
         byteWriter.write(textBlock2Bytes, "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"");
         ((JspWriter)out).print(String.valueOf(warningText));
         // formname is printed twice in this script: once as the value of unloadWarning.formname
         // and once as the document.forms key used to set onsubmit.
         byteWriter.write(textBlock3Bytes, "\"\n        unloadWarning.formname = \"");
         ((JspWriter)out).print(String.valueOf(formname));
         // The form's onsubmit is set to onSubmitNoWarning, so submitting the form itself does not
         // trigger the unload warning.
         byteWriter.write(textBlock4Bytes, "\";\n        document.forms[\'");
         ((JspWriter)out).print(String.valueOf(formname));
         byteWriter.write(textBlock5Bytes, "\'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ");
         ((JspWriter)out).print(String.valueOf(hasChanges));
         // Worked case: for an existing server whose form reports isModified() false, the line
         // reads unloadWarning.hasChanges = false; once this block closes it. With no form in the
         // session it reads true.
         byteWriter.write(textBlock6Bytes, ";\n    }\n</script>\n");
         byteWriter.write(textBlock0Bytes, "\n\n");
         PageStart pageStartTag0 = null;
         int resultTag0 = 0;
         // Always true, because the variable was set to null just above. Every tag in this method
         // is a fresh instance that is never pooled or reused.
         if(pageStartTag0 == null) {
            // inject runs on the fresh handler before any setter, so whatever it sets is in place
            // before the page context and attributes are applied.
            pageStartTag0 = new PageStart();
            DependencyInjectionHelper.inject(pageContext, pageStartTag0);
         }

         // The page context is set first, then the parent, then the attributes. That is the order
         // the JSP tag lifecycle expects before doStartTag.
         pageStartTag0.setPageContext(pageContext);
         // A null parent makes PageStart top-level, so _releaseTags stops after it.
         pageStartTag0.setParent((Tag)null);
         // The browser title and the page id both depend on isNew. The edit variant uses
         // TITLE_EDIT_PROXY_SERVER1, which takes no name argument, unlike the heading title.
         pageStartTag0.setBrowserTitle(isNew?ProxyServerText.TITLE_ADD_NEW_PROXY_SERVER:ProxyServerText.TITLE_EDIT_PROXY_SERVER1);
         pageStartTag0.setJspId(isNew?"SysAdmin_CreateProxyServer":"SysAdmin_EditProxyServer");
         // activeTag is set just before doStartTag. An exception from the tag's start or end step
         // is then released starting from this tag in the catch.
         activeTag = pageStartTag0;
         // PageStart has no body handling here. Its start result is stored but never checked, and
         // doEndTag decides whether the page continues.
         resultTag0 = pageStartTag0.doStartTag();
         // 5 is Tag.SKIP_PAGE. The tag has asked for the rest of the page to be dropped, so its
         // chain is released and rendering stops with nothing more written.
         if(pageStartTag0.doEndTag() == 5) {
            // Cleared before the walk. If preDestroy or anything else in the walk throws, the
            // catch finds nothing left to release and does not walk the chain a second time.
            activeTag = null;
            // PageStart has a null parent, so this walk releases exactly one tag.
            _releaseTags(pageContext, pageStartTag0);
            // Leaving here ends the response without the layout, the form or PageEnd. The catch is
            // not entered, because nothing was thrown.
            return;
         }

         // activeTag goes back to the parent, here null, before the tag is destroyed. An exception
         // during release must not leave a pointer to a released tag.
         activeTag = pageStartTag0.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, pageStartTag0);
         // preDestroy always runs before release(), mirroring the order in _releaseTags.
         pageStartTag0.release();
         // This script is written at top level, after PageStart and before the layout.
         // onChangePassword is therefore defined before the attach script after the form refers to
         // it.
         byteWriter.write(textBlock7Bytes, "\n\n<script type=\"text/javascript\">\n    function onChangePassword()\n    {\n        var theForm = document.forms[\"");
         ((JspWriter)out).print(String.valueOf("theform"));
         // Both element-name slots in onChangePassword are filled by the same Utils.rewriteName
         // call on passwordChanged, so reading and setting the flag address the same field.
         byteWriter.write(textBlock8Bytes, "\"];\n        var isPasswordChanged = theForm.elements[\'");
         ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "passwordChanged")));
         byteWriter.write(textBlock9Bytes, "\'].value == \"true\";\n        if (!isPasswordChanged) {\n            // set the flag to true\n            theForm.elements[\'");
         ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "passwordChanged")));
         // Closes onChangePassword. The function is only defined here and does nothing until the
         // script after the form attaches it to the two password fields.
         byteWriter.write(textBlock10Bytes, "\'].value = \"true\";\n        }\n    }\n</script>\n\n");
         TaskLayout taskLayoutTag1 = null;
         int resultTag1 = 0;
         if(taskLayoutTag1 == null) {
            taskLayoutTag1 = new TaskLayout();
            DependencyInjectionHelper.inject(pageContext, taskLayoutTag1);
         }

         // TaskLayout is top-level as well, with a null parent like PageStart and PageEnd. A walk
         // from any tag inside it ends at the layout.
         taskLayoutTag1.setPageContext(pageContext);
         taskLayoutTag1.setParent((Tag)null);
         // The heading and description were chosen above from isNew.
         taskLayoutTag1.setIcon(Icon.ICON_PROXY_SERVERS);
         taskLayoutTag1.setTitle(title);
         taskLayoutTag1.setDescription(desc);
         activeTag = taskLayoutTag1;
         // 0 is Tag.SKIP_BODY. With that result the whole layout body, including the form, is
         // skipped and only doEndTag runs.
         resultTag1 = taskLayoutTag1.doStartTag();
         // A start result of 1 (EVAL_BODY_INCLUDE) or 2 enters the body. Only 0 skips it, and
         // doEndTag runs either way.
         if(resultTag1 != 0) {
            // This try exists so its finally can pop a pushed body. It has no catch, so exceptions
            // still travel to the outer handler after the pop.
            try {
               // 2 is BodyTag.EVAL_BODY_BUFFERED. Output is redirected into a BodyContent that the
               // tag receives, until the matching popBody in the finally block.
               if(resultTag1 == 2) {
                  // pushBody makes a new BodyContent the page context's current writer and returns
                  // it.
                  out = pageContext.pushBody();
                  // byteWriter must be reassigned after every push and pop. It is the same object
                  // as out, and writing through a stale reference would bypass the buffer.
                  byteWriter = (ByteWriter)out;
                  // The tag receives its BodyContent before doInitBody, so it holds the buffer
                  // from the first call onward.
                  taskLayoutTag1.setBodyContent((BodyContent)out);
                  // doInitBody runs once, only on the buffered path, before the first pass of the
                  // body.
                  taskLayoutTag1.doInitBody();
               }

               // The body repeats while doAfterBody returns 2 (IterationTag.EVAL_BODY_AGAIN).
               // Every pass writes the full form again.
               do {
                  // With a start result of 1 no body is pushed, and this text goes straight to the
                  // writer that was current before the tag started.
                  byteWriter.write(textBlock11Bytes, "\n\n    ");
                  SimpleFormTag simpleFormTag2 = null;
                  int resultTag2 = 0;
                  if(simpleFormTag2 == null) {
                     simpleFormTag2 = new SimpleFormTag();
                     DependencyInjectionHelper.inject(pageContext, simpleFormTag2);
                  }

                  // Every tag gets the same page context, so all of them share the request, the
                  // session and the writer stack.
                  simpleFormTag2.setPageContext(pageContext);
                  // The parent is the enclosing tag, so the form can locate its layout through
                  // getParent().
                  simpleFormTag2.setParent(taskLayoutTag1);
                  // The form tag is given the action constant as its target.
                  simpleFormTag2.setAction(Actions.SUBMIT_EDIT_PROXY_SERVER);
                  // The form name here must match formname as printed into the scripts, and the
                  // literal used in onChangePassword.
                  simpleFormTag2.setName(formname);
                  // The literal "100%" is passed as a string. convertType converts it to String
                  // under the attribute name "width".
                  simpleFormTag2.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
                  activeTag = simpleFormTag2;
                  // SimpleFormTag goes through the same start, body and end handling as the
                  // layout, one level deeper.
                  resultTag2 = simpleFormTag2.doStartTag();
                  if(resultTag2 != 0) {
                     try {
                        if(resultTag2 == 2) {
                           out = pageContext.pushBody();
                           byteWriter = (ByteWriter)out;
                           simpleFormTag2.setBodyContent((BodyContent)out);
                           simpleFormTag2.doInitBody();
                        }

                        do {
                           // Only whitespace and an HTML comment come before the form table. A
                           // form body that repeats writes them again on each pass.
                           byteWriter.write(textBlock12Bytes, "\n\n        <!--  form table  -->\n        ");
                           FormTable formTableTag3 = null;
                           int resultTag3 = 0;
                           if(formTableTag3 == null) {
                              formTableTag3 = new FormTable();
                              DependencyInjectionHelper.inject(pageContext, formTableTag3);
                           }

                           formTableTag3.setPageContext(pageContext);
                           // The table's parent is the form tag, one level inside the layout.
                           formTableTag3.setParent(simpleFormTag2);
                           // The validation result is handed to the table so each row can show its
                           // own messages. It may be null.
                           formTableTag3.setValidator(result);
                           activeTag = formTableTag3;
                           // If the table's start result is 0, every row is skipped. The row
                           // break, the buttons and the hidden fields after the table are still
                           // written inside the form.
                           resultTag3 = formTableTag3.doStartTag();
                           if(resultTag3 != 0) {
                              try {
                                 if(resultTag3 == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    formTableTag3.setBodyContent((BodyContent)out);
                                    formTableTag3.doInitBody();
                                 }

                                 do {
                                    byteWriter.write(textBlock13Bytes, "\n\n            <!-- the proxy server name -->\n            ");
                                    SimpleFormRow simpleFormRowTag4 = null;
                                    int resultTag4 = 0;
                                    if(simpleFormRowTag4 == null) {
                                       simpleFormRowTag4 = new SimpleFormRow();
                                       DependencyInjectionHelper.inject(pageContext, simpleFormRowTag4);
                                    }

                                    simpleFormRowTag4.setPageContext(pageContext);
                                    // Rows hang directly under the form table. Their elements hang
                                    // under the row, or under an include element inside it.
                                    simpleFormRowTag4.setParent(formTableTag3);
                                    // Row names such as "name", "desc", "host", "user", "password"
                                    // and "password2" match the element names inside them, so a
                                    // row can tie its label and messages to its field.
                                    simpleFormRowTag4.setName("name");
                                    // The label is a text object, not a resolved string, as on the
                                    // other rows.
                                    simpleFormRowTag4.setLabel(Text.NAME);
                                    // Boolean.valueOf("true") yields TRUE. Only the name and host
                                    // rows are marked required on this page.
                                    simpleFormRowTag4.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                    simpleFormRowTag4.setDescription(ProxyServerText.TOOLTIP_PROXY_SERVER_NAME);
                                    activeTag = simpleFormRowTag4;
                                    // A start result of 0 leaves the row with no input inside it,
                                    // while the row's end tag still runs.
                                    resultTag4 = simpleFormRowTag4.doStartTag();
                                    if(resultTag4 != 0) {
                                       try {
                                          if(resultTag4 == 2) {
                                             out = pageContext.pushBody();
                                             byteWriter = (ByteWriter)out;
                                             simpleFormRowTag4.setBodyContent((BodyContent)out);
                                             simpleFormRowTag4.doInitBody();
                                          }

                                          // The row body is a do-while, so it always runs at least
                                          // once after a non-zero start result.
                                          do {
                                             byteWriter.write(textBlock0Bytes, "\n\n");
                                             // A new server gets an editable name box. An existing
                                             // server shows the name as a label plus a hidden
                                             // field, so the name is still submitted while it
                                             // cannot be changed.
                                             if(isNew) {
                                                // The new-server branch writes one textbox. The edit
                                                // branch writes a label and a hidden field, and both
                                                // branches are framed by the same indentation
                                                // blocks.
                                                byteWriter.write(textBlock14Bytes, "\n                    ");
                                                Element elementTag5 = null;
                                                int resultTag5 = 0;
                                                if(elementTag5 == null) {
                                                   elementTag5 = new Element();
                                                   DependencyInjectionHelper.inject(pageContext, elementTag5);
                                                }

                                                elementTag5.setPageContext(pageContext);
                                                elementTag5.setParent(simpleFormRowTag4);
                                                elementTag5.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                // The size of 40 comes from the text "40", parsed by
                                                // Integer.valueOf. A non-numeric literal would throw
                                                // NumberFormatException while rendering.
                                                elementTag5.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                elementTag5.setName("name");
                                                // name is null when no form exists, and the textbox
                                                // is then given null.
                                                elementTag5.setValue(name);
                                                activeTag = elementTag5;
                                                resultTag5 = elementTag5.doStartTag();
                                                // Every element is closed at once. An element's body
                                                // is never evaluated here, and only its end result
                                                // is checked for SKIP_PAGE.
                                                if(elementTag5.doEndTag() == 5) {
                                                   activeTag = null;
                                                   // The walk starts at this element and climbs through
                                                   // the name row, form table, form and layout,
                                                   // releasing each.
                                                   _releaseTags(pageContext, elementTag5);
                                                   // Returning here still runs the enclosing finally
                                                   // blocks, which pop any bodies pushed so far before
                                                   // the method exits.
                                                   return;
                                                }

                                                // activeTag goes back to the name row, which is
                                                // still open.
                                                activeTag = elementTag5.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag5);
                                                elementTag5.release();
                                                byteWriter.write(textBlock0Bytes, "\n\n");
                                             } else {
                                                // Edit branch: the label and the hidden field are
                                                // sibling elements under the name row, and each is
                                                // closed before the next one starts.
                                                byteWriter.write(textBlock14Bytes, "\n                    ");
                                                Element elementTag6 = null;
                                                int resultTag6 = 0;
                                                if(elementTag6 == null) {
                                                   elementTag6 = new Element();
                                                   DependencyInjectionHelper.inject(pageContext, elementTag6);
                                                }

                                                elementTag6.setPageContext(pageContext);
                                                elementTag6.setParent(simpleFormRowTag4);
                                                // The label shows the current name as read-only
                                                // text. The hidden element below is what carries it
                                                // in the submit.
                                                elementTag6.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                // The label shows the same name value that the
                                                // hidden field below submits.
                                                elementTag6.setValue(name);
                                                activeTag = elementTag6;
                                                resultTag6 = elementTag6.doStartTag();
                                                if(elementTag6.doEndTag() == 5) {
                                                   activeTag = null;
                                                   _releaseTags(pageContext, elementTag6);
                                                   return;
                                                }

                                                activeTag = elementTag6.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag6);
                                                elementTag6.release();
                                                // Indentation written between the label and the
                                                // hidden element.
                                                byteWriter.write(textBlock14Bytes, "\n                    ");
                                                Element elementTag7 = null;
                                                int resultTag7 = 0;
                                                if(elementTag7 == null) {
                                                   elementTag7 = new Element();
                                                   DependencyInjectionHelper.inject(pageContext, elementTag7);
                                                }

                                                elementTag7.setPageContext(pageContext);
                                                elementTag7.setParent(simpleFormRowTag4);
                                                // The hidden field uses the same name "name" as the
                                                // textbox in the new branch, so the submitted
                                                // parameter is the same in both cases.
                                                elementTag7.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                                elementTag7.setName("name");
                                                elementTag7.setValue(name);
                                                activeTag = elementTag7;
                                                resultTag7 = elementTag7.doStartTag();
                                                if(elementTag7.doEndTag() == 5) {
                                                   activeTag = null;
                                                   _releaseTags(pageContext, elementTag7);
                                                   return;
                                                }

                                                activeTag = elementTag7.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag7);
                                                elementTag7.release();
                                                byteWriter.write(textBlock0Bytes, "\n\n");
                                             }

                                             // Closes one pass of the row body. If doAfterBody
                                             // returns 2, the branch on isNew runs again from the
                                             // top.
                                             byteWriter.write(textBlock15Bytes, "\n            ");
                                          } while(simpleFormRowTag4.doAfterBody() == 2);
                                       } finally {
                                          // The body is popped only if it was pushed, that is when
                                          // the start result was 2. Running in finally restores
                                          // the outer writer even when the body throws or returns
                                          // early.
                                          if(resultTag4 == 2) {
                                             // The pop happens before doEndTag, so the row's end
                                             // step runs with its finished BodyContent while out
                                             // already points back at the enclosing writer.
                                             out = pageContext.popBody();
                                             byteWriter = (ByteWriter)out;
                                          }

                                       }
                                    }

                                    // The end tag is checked whether or not the body ran. A
                                    // SKIP_PAGE result here stops the page after the row.
                                    if(simpleFormRowTag4.doEndTag() == 5) {
                                       // Cleared before the walk, so the catch block cannot
                                       // release the same chain a second time.
                                       activeTag = null;
                                       _releaseTags(pageContext, simpleFormRowTag4);
                                       return;
                                    }

                                    // Order is fixed: activeTag moves up to the parent, then
                                    // preDestroy, then release, then the next static text. If
                                    // release() throws, the catch then releases the parent chain
                                    // only.
                                    activeTag = simpleFormRowTag4.getParent();
                                    // preDestroy is called directly here, not through
                                    // _releaseTags, because only this one tag is finishing and its
                                    // ancestors stay open.
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag4);
                                    simpleFormRowTag4.release();
                                    // The description row is never given a required flag, unlike
                                    // the name and host rows.
                                    byteWriter.write(textBlock16Bytes, "\n\n            <!-- the proxy server description -->\n            ");
                                    SimpleFormRow simpleFormRowTag8 = null;
                                    int resultTag8 = 0;
                                    if(simpleFormRowTag8 == null) {
                                       simpleFormRowTag8 = new SimpleFormRow();
                                       DependencyInjectionHelper.inject(pageContext, simpleFormRowTag8);
                                    }

                                    simpleFormRowTag8.setPageContext(pageContext);
                                    simpleFormRowTag8.setParent(formTableTag3);
                                    simpleFormRowTag8.setName("desc");
                                    simpleFormRowTag8.setLabel(Text.DESCRIPTION);
                                    simpleFormRowTag8.setDescription(ProxyServerText.TOOLTIP_PROXY_SERVER_DESCRIPTION);
                                    activeTag = simpleFormRowTag8;
                                    // The description row's start result decides whether the
                                    // multiline box is written at all.
                                    resultTag8 = simpleFormRowTag8.doStartTag();
                                    if(resultTag8 != 0) {
                                       try {
                                          if(resultTag8 == 2) {
                                             out = pageContext.pushBody();
                                             byteWriter = (ByteWriter)out;
                                             simpleFormRowTag8.setBodyContent((BodyContent)out);
                                             simpleFormRowTag8.doInitBody();
                                          }

                                          do {
                                             byteWriter.write(textBlock17Bytes, "\n                ");
                                             Element elementTag9 = null;
                                             int resultTag9 = 0;
                                             if(elementTag9 == null) {
                                                elementTag9 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, elementTag9);
                                             }

                                             elementTag9.setPageContext(pageContext);
                                             elementTag9.setParent(simpleFormRowTag8);
                                             // The description is a multi-line field of 60 columns
                                             // by 4 rows with hard wrap. The wrap value is passed
                                             // as it stands.
                                             elementTag9.setType((String)JspRuntimeUtils.convertType("multiline", String.class, "type"));
                                             elementTag9.setName("desc");
                                             elementTag9.setCols(Integer.valueOf(StringUtils.valueOf("60")));
                                             elementTag9.setRows(Integer.valueOf(StringUtils.valueOf("4")));
                                             elementTag9.setWrap((String)JspRuntimeUtils.convertType("hard", String.class, "wrap"));
                                             // The description may be null when no form exists.
                                             // The element receives it as it is.
                                             elementTag9.setValue(description);
                                             activeTag = elementTag9;
                                             resultTag9 = elementTag9.doStartTag();
                                             if(elementTag9.doEndTag() == 5) {
                                                activeTag = null;
                                                _releaseTags(pageContext, elementTag9);
                                                return;
                                             }

                                             activeTag = elementTag9.getParent();
                                             DependencyInjectionHelper.preDestroy(pageContext, elementTag9);
                                             elementTag9.release();
                                             byteWriter.write(textBlock18Bytes, "\n\n            ");
                                          } while(simpleFormRowTag8.doAfterBody() == 2);
                                       } finally {
                                          if(resultTag8 == 2) {
                                             out = pageContext.popBody();
                                             byteWriter = (ByteWriter)out;
                                          }

                                       }
                                    }

                                    // Same end check as the name row. A skip here leaves the host,
                                    // user and password rows unwritten.
                                    if(simpleFormRowTag8.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, simpleFormRowTag8);
                                       return;
                                    }

                                    activeTag = simpleFormRowTag8.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag8);
                                    simpleFormRowTag8.release();
                                    // Block 19 holds the HTML comment in front of the compound
                                    // host row.
                                    byteWriter.write(textBlock19Bytes, "\n\n            <!-- row to enter server parameters -->\n            ");
                                    SimpleFormRow simpleFormRowTag10 = null;
                                    int resultTag10 = 0;
                                    if(simpleFormRowTag10 == null) {
                                       simpleFormRowTag10 = new SimpleFormRow();
                                       DependencyInjectionHelper.inject(pageContext, simpleFormRowTag10);
                                    }

                                    simpleFormRowTag10.setPageContext(pageContext);
                                    simpleFormRowTag10.setParent(formTableTag3);
                                    // The row is named host, while its inputs are named paramHost
                                    // and paramPort.
                                    simpleFormRowTag10.setName("host");
                                    // Host parameters form one compound row holding the host, port
                                    // and buttons, followed by the table of entries already added.
                                    simpleFormRowTag10.setLabel(ProxyServerText.LABEL_PROXY_SERVER_HOST_PARAMETERS);
                                    simpleFormRowTag10.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                    simpleFormRowTag10.setDescription(ProxyServerText.TOOLTIP_PROXY_SERVER_HOST_PARAMETERS);
                                    activeTag = simpleFormRowTag10;
                                    // The host row's body holds, in order: the include with the
                                    // input boxes, a row break, the button group, another row
                                    // break, and the entries table.
                                    resultTag10 = simpleFormRowTag10.doStartTag();
                                    if(resultTag10 != 0) {
                                       try {
                                          if(resultTag10 == 2) {
                                             out = pageContext.pushBody();
                                             byteWriter = (ByteWriter)out;
                                             simpleFormRowTag10.setBodyContent((BodyContent)out);
                                             simpleFormRowTag10.doInitBody();
                                          }

                                          do {
                                             byteWriter.write(textBlock20Bytes, "\n\n                ");
                                             Element elementTag11 = null;
                                             int resultTag11 = 0;
                                             if(elementTag11 == null) {
                                                elementTag11 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, elementTag11);
                                             }

                                             elementTag11.setPageContext(pageContext);
                                             // The include element is the host row's first child.
                                             // Its children are the host box, a row break, the
                                             // port label and the port box.
                                             elementTag11.setParent(simpleFormRowTag10);
                                             // An "include" element wraps several child elements
                                             // in one body. Its children below take elementTag11
                                             // as their parent, not the row.
                                             elementTag11.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                             activeTag = elementTag11;
                                             // If the include's start result is 0, the
                                             // hand-written host label, the host box and the port
                                             // boxes are not written. The row break, buttons and
                                             // table after the include still are.
                                             resultTag11 = elementTag11.doStartTag();
                                             if(resultTag11 != 0) {
                                                try {
                                                   if(resultTag11 == 2) {
                                                      out = pageContext.pushBody();
                                                      byteWriter = (ByteWriter)out;
                                                      elementTag11.setBodyContent((BodyContent)out);
                                                      elementTag11.doInitBody();
                                                   }

                                                   do {
                                                      byteWriter.write(textBlock21Bytes, "\n                    <td align=\"right\" valign=\"middle\" class=\"formlabel_normal\"  colspan=\"1\" nowrap >");
                                                      ((JspWriter)out).print(String.valueOf(requireHostLabel));
                                                      // The red asterisk is written by hand because this
                                                      // label cell is hand-built, whereas the required
                                                      // flag on the row drives the row's own label.
                                                      byteWriter.write(textBlock22Bytes, "<span class=\"red\">*</span>&nbsp;&nbsp;</td>\n                    ");
                                                      Element elementTag12 = null;
                                                      int resultTag12 = 0;
                                                      if(elementTag12 == null) {
                                                         elementTag12 = new Element();
                                                         DependencyInjectionHelper.inject(pageContext, elementTag12);
                                                      }

                                                      elementTag12.setPageContext(pageContext);
                                                      // The host box's parent is the include element, not
                                                      // the row.
                                                      elementTag12.setParent(elementTag11);
                                                      elementTag12.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                      // The host box is 60 wide, wider than the name box
                                                      // at 40.
                                                      elementTag12.setSize(Integer.valueOf(StringUtils.valueOf("60")));
                                                      // The name paramHost is also what the focus script
                                                      // at the end of the page looks up, through
                                                      // Utils.rewriteName.
                                                      elementTag12.setName("paramHost");
                                                      // paramHost and paramPort hold the pending entry
                                                      // being typed or edited, not any entry already in
                                                      // the table.
                                                      elementTag12.setValue(paramHost);
                                                      activeTag = elementTag12;
                                                      resultTag12 = elementTag12.doStartTag();
                                                      // A skip from the host box releases it, the include,
                                                      // the host row and every tag above them.
                                                      if(elementTag12.doEndTag() == 5) {
                                                         activeTag = null;
                                                         _releaseTags(pageContext, elementTag12);
                                                         return;
                                                      }

                                                      activeTag = elementTag12.getParent();
                                                      DependencyInjectionHelper.preDestroy(pageContext, elementTag12);
                                                      elementTag12.release();
                                                      // activeTag now points at the include element again,
                                                      // and that is the value the helper receives as
                                                      // previousTag.
                                                      byteWriter.write(textBlock23Bytes, "\n\n                    ");
                                                      // The helper returns true only when its tag asked to
                                                      // skip the rest of the page. The caller then returns
                                                      // at once, and the enclosing finally blocks pop
                                                      // bodies on the way out.
                                                      if(this.renderElementTag13(request, response, pageContext, activeTag, elementTag11)) {
                                                         return;
                                                      }

                                                      byteWriter.write(textBlock23Bytes, "\n\n                    ");
                                                      Element elementTag14 = null;
                                                      int resultTag14 = 0;
                                                      if(elementTag14 == null) {
                                                         elementTag14 = new Element();
                                                         DependencyInjectionHelper.inject(pageContext, elementTag14);
                                                      }

                                                      elementTag14.setPageContext(pageContext);
                                                      elementTag14.setParent(elementTag11);
                                                      elementTag14.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                      // Right alignment keeps the port label next to the
                                                      // port box that follows it.
                                                      elementTag14.setAlign((String)JspRuntimeUtils.convertType("right", String.class, "align"));
                                                      // The port label is passed as a text object, not a
                                                      // resolved string, so the element resolves it
                                                      // itself.
                                                      elementTag14.setValue(ProxyServerText.LABEL_PROXY_SERVER_PORT);
                                                      activeTag = elementTag14;
                                                      resultTag14 = elementTag14.doStartTag();
                                                      if(elementTag14.doEndTag() == 5) {
                                                         activeTag = null;
                                                         _releaseTags(pageContext, elementTag14);
                                                         return;
                                                      }

                                                      activeTag = elementTag14.getParent();
                                                      DependencyInjectionHelper.preDestroy(pageContext, elementTag14);
                                                      elementTag14.release();
                                                      byteWriter.write(textBlock23Bytes, "\n\n                    ");
                                                      Element elementTag15 = null;
                                                      int resultTag15 = 0;
                                                      if(elementTag15 == null) {
                                                         elementTag15 = new Element();
                                                         DependencyInjectionHelper.inject(pageContext, elementTag15);
                                                      }

                                                      elementTag15.setPageContext(pageContext);
                                                      elementTag15.setParent(elementTag11);
                                                      elementTag15.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                      // The port box has no size set, unlike the host box
                                                      // at 60 and the name box at 40.
                                                      elementTag15.setName("paramPort");
                                                      // paramPort is a string taken from the form and
                                                      // shown unchanged. No numeric check happens on this
                                                      // page.
                                                      elementTag15.setValue(paramPort);
                                                      activeTag = elementTag15;
                                                      resultTag15 = elementTag15.doStartTag();
                                                      if(elementTag15.doEndTag() == 5) {
                                                         activeTag = null;
                                                         _releaseTags(pageContext, elementTag15);
                                                         return;
                                                      }

                                                      activeTag = elementTag15.getParent();
                                                      DependencyInjectionHelper.preDestroy(pageContext, elementTag15);
                                                      elementTag15.release();
                                                      byteWriter.write(textBlock17Bytes, "\n                ");
                                                   } while(elementTag11.doAfterBody() == 2);
                                                } finally {
                                                   if(resultTag11 == 2) {
                                                      out = pageContext.popBody();
                                                      byteWriter = (ByteWriter)out;
                                                   }

                                                }
                                             }

                                             // The include's end result is checked after its
                                             // finally block has already restored the row's
                                             // writer.
                                             if(elementTag11.doEndTag() == 5) {
                                                activeTag = null;
                                                _releaseTags(pageContext, elementTag11);
                                                return;
                                             }

                                             activeTag = elementTag11.getParent();
                                             DependencyInjectionHelper.preDestroy(pageContext, elementTag11);
                                             elementTag11.release();
                                             // Written in the host row once the include has
                                             // closed.
                                             byteWriter.write(textBlock20Bytes, "\n\n                ");
                                             // Adds a row break below the host/port inputs, before
                                             // the buttons. The parent passed in is the row, not
                                             // the include element.
                                             if(this.renderElementTag16(request, response, pageContext, activeTag, simpleFormRowTag10)) {
                                                return;
                                             }

                                             byteWriter.write(textBlock0Bytes, "\n\n");
                                             // Editing an existing entry shows Update and Cancel.
                                             // Otherwise a single Add button is shown. The submit
                                             // name (updateHost, cancelUpdateHost or addHost)
                                             // tells the action which one was pressed.
                                             if(form != null && form.isUpdatingHost()) {
                                                // Reached only when a form exists and reports
                                                // isUpdatingHost. Without a form the condition is
                                                // false and the Add branch is taken.
                                                byteWriter.write(textBlock14Bytes, "\n                    ");
                                                Element elementTag17 = null;
                                                int resultTag17 = 0;
                                                if(elementTag17 == null) {
                                                   elementTag17 = new Element();
                                                   DependencyInjectionHelper.inject(pageContext, elementTag17);
                                                }

                                                elementTag17.setPageContext(pageContext);
                                                elementTag17.setParent(simpleFormRowTag10);
                                                // The Update button, the spacer and the Cancel
                                                // button all take this one include element as their
                                                // parent.
                                                elementTag17.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                                activeTag = elementTag17;
                                                resultTag17 = elementTag17.doStartTag();
                                                if(resultTag17 != 0) {
                                                   try {
                                                      if(resultTag17 == 2) {
                                                         out = pageContext.pushBody();
                                                         byteWriter = (ByteWriter)out;
                                                         elementTag17.setBodyContent((BodyContent)out);
                                                         elementTag17.doInitBody();
                                                      }

                                                      do {
                                                         byteWriter.write(textBlock24Bytes, "\n                        ");
                                                         Element elementTag18 = null;
                                                         int resultTag18 = 0;
                                                         if(elementTag18 == null) {
                                                            elementTag18 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, elementTag18);
                                                         }

                                                         elementTag18.setPageContext(pageContext);
                                                         elementTag18.setParent(elementTag17);
                                                         // A submit element named updateHost. The action
                                                         // tells which button was pressed from the submitted
                                                         // name.
                                                         elementTag18.setType((String)JspRuntimeUtils.convertType("submit", String.class, "type"));
                                                         // The button caption is resolved to a string for the
                                                         // request, while the tooltip is passed as a text
                                                         // object.
                                                         elementTag18.setValue(Text.UPDATE.get(request));
                                                         // buttonSmall is the class shared by the Update,
                                                         // Cancel and Add buttons.
                                                         elementTag18.setClass((String)JspRuntimeUtils.convertType("buttonSmall", String.class, "class"));
                                                         // These are plain submit buttons. Pressing one
                                                         // submits the whole form, including the name,
                                                         // description and password fields.
                                                         elementTag18.setName("updateHost");
                                                         // The tooltip is the Text.UPDATE object itself, not
                                                         // its resolved string.
                                                         elementTag18.setTitle(Text.UPDATE);
                                                         activeTag = elementTag18;
                                                         resultTag18 = elementTag18.doStartTag();
                                                         if(elementTag18.doEndTag() == 5) {
                                                            activeTag = null;
                                                            _releaseTags(pageContext, elementTag18);
                                                            return;
                                                         }

                                                         activeTag = elementTag18.getParent();
                                                         DependencyInjectionHelper.preDestroy(pageContext, elementTag18);
                                                         elementTag18.release();
                                                         // activeTag is back on the include element when the
                                                         // spacer helper is called.
                                                         byteWriter.write(textBlock25Bytes, "\n\n                        ");
                                                         // A spacer between Update and Cancel. Its type is
                                                         // the literal string "null".
                                                         if(this.renderElementTag19(request, response, pageContext, activeTag, elementTag17)) {
                                                            return;
                                                         }

                                                         byteWriter.write(textBlock25Bytes, "\n\n                        ");
                                                         Element elementTag20 = null;
                                                         int resultTag20 = 0;
                                                         if(elementTag20 == null) {
                                                            elementTag20 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, elementTag20);
                                                         }

                                                         elementTag20.setPageContext(pageContext);
                                                         elementTag20.setParent(elementTag17);
                                                         elementTag20.setType((String)JspRuntimeUtils.convertType("submit", String.class, "type"));
                                                         // Cancel's caption is resolved for this request,
                                                         // like Update's.
                                                         elementTag20.setValue(Text.CANCEL.get(request));
                                                         elementTag20.setClass((String)JspRuntimeUtils.convertType("buttonSmall", String.class, "class"));
                                                         elementTag20.setName("cancelUpdateHost");
                                                         elementTag20.setTitle(Text.CANCEL);
                                                         activeTag = elementTag20;
                                                         resultTag20 = elementTag20.doStartTag();
                                                         if(elementTag20.doEndTag() == 5) {
                                                            activeTag = null;
                                                            _releaseTags(pageContext, elementTag20);
                                                            return;
                                                         }

                                                         activeTag = elementTag20.getParent();
                                                         DependencyInjectionHelper.preDestroy(pageContext, elementTag20);
                                                         elementTag20.release();
                                                         byteWriter.write(textBlock14Bytes, "\n                    ");
                                                      } while(elementTag17.doAfterBody() == 2);
                                                   } finally {
                                                      if(resultTag17 == 2) {
                                                         out = pageContext.popBody();
                                                         byteWriter = (ByteWriter)out;
                                                      }

                                                   }
                                                }

                                                // By this point the finally block has already popped
                                                // any body the include pushed. A skip therefore
                                                // releases the tags against the row's writer.
                                                if(elementTag17.doEndTag() == 5) {
                                                   activeTag = null;
                                                   _releaseTags(pageContext, elementTag17);
                                                   return;
                                                }

                                                activeTag = elementTag17.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag17);
                                                elementTag17.release();
                                                byteWriter.write(textBlock0Bytes, "\n\n");
                                             } else {
                                                // The Add branch mirrors the update branch: one
                                                // include with a single submit button inside.
                                                byteWriter.write(textBlock14Bytes, "\n                    ");
                                                Element elementTag21 = null;
                                                int resultTag21 = 0;
                                                if(elementTag21 == null) {
                                                   elementTag21 = new Element();
                                                   DependencyInjectionHelper.inject(pageContext, elementTag21);
                                                }

                                                elementTag21.setPageContext(pageContext);
                                                elementTag21.setParent(simpleFormRowTag10);
                                                elementTag21.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                                activeTag = elementTag21;
                                                resultTag21 = elementTag21.doStartTag();
                                                if(resultTag21 != 0) {
                                                   try {
                                                      if(resultTag21 == 2) {
                                                         out = pageContext.pushBody();
                                                         byteWriter = (ByteWriter)out;
                                                         elementTag21.setBodyContent((BodyContent)out);
                                                         elementTag21.doInitBody();
                                                      }

                                                      do {
                                                         byteWriter.write(textBlock24Bytes, "\n                        ");
                                                         Element elementTag22 = null;
                                                         int resultTag22 = 0;
                                                         if(elementTag22 == null) {
                                                            elementTag22 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, elementTag22);
                                                         }

                                                         elementTag22.setPageContext(pageContext);
                                                         elementTag22.setParent(elementTag21);
                                                         elementTag22.setType((String)JspRuntimeUtils.convertType("submit", String.class, "type"));
                                                         // Add's caption is resolved for the request, and its
                                                         // tooltip is the Text.ADD object.
                                                         elementTag22.setValue(Text.ADD.get(request));
                                                         elementTag22.setClass((String)JspRuntimeUtils.convertType("buttonSmall", String.class, "class"));
                                                         // Add submits the host and port typed above. The
                                                         // resulting entry shows up in the table on the next
                                                         // render.
                                                         elementTag22.setName("addHost");
                                                         elementTag22.setTitle(Text.ADD);
                                                         activeTag = elementTag22;
                                                         resultTag22 = elementTag22.doStartTag();
                                                         if(elementTag22.doEndTag() == 5) {
                                                            activeTag = null;
                                                            _releaseTags(pageContext, elementTag22);
                                                            return;
                                                         }

                                                         activeTag = elementTag22.getParent();
                                                         DependencyInjectionHelper.preDestroy(pageContext, elementTag22);
                                                         elementTag22.release();
                                                         byteWriter.write(textBlock14Bytes, "\n                    ");
                                                      } while(elementTag21.doAfterBody() == 2);
                                                   } finally {
                                                      if(resultTag21 == 2) {
                                                         out = pageContext.popBody();
                                                         byteWriter = (ByteWriter)out;
                                                      }

                                                   }
                                                }

                                                if(elementTag21.doEndTag() == 5) {
                                                   activeTag = null;
                                                   _releaseTags(pageContext, elementTag21);
                                                   return;
                                                }

                                                activeTag = elementTag21.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag21);
                                                elementTag21.release();
                                                byteWriter.write(textBlock0Bytes, "\n\n");
                                             }

                                             // Three newlines and indentation separate the button
                                             // group from the next row break.
                                             byteWriter.write(textBlock26Bytes, "\n\n\n                ");
                                             // A smaller row break of 4, before the table. The
                                             // break above the buttons uses 10.
                                             if(this.renderElementTag23(request, response, pageContext, activeTag, simpleFormRowTag10)) {
                                                return;
                                             }

                                             byteWriter.write(textBlock20Bytes, "\n\n                ");
                                             SimpleTable simpleTableTag24 = null;
                                             int resultTag24 = 0;
                                             if(simpleTableTag24 == null) {
                                                simpleTableTag24 = new SimpleTable();
                                                DependencyInjectionHelper.inject(pageContext, simpleTableTag24);
                                             }

                                             simpleTableTag24.setPageContext(pageContext);
                                             // The table's parent is the host row, so it renders
                                             // inside that row after the inputs and buttons.
                                             simpleTableTag24.setParent(simpleFormRowTag10);
                                             // Three column headers: host, port and options. They
                                             // are passed as text objects.
                                             simpleTableTag24.setHeaders(new Object[]{ProxyServerText.LABEL_PROXY_SERVER_HOST, ProxyServerText.LABEL_PROXY_SERVER_PORT, ProxyServerText.OPTIONS});
                                             activeTag = simpleTableTag24;
                                             // If the table's start result is 0, neither the
                                             // placeholder nor any entry row is written.
                                             resultTag24 = simpleTableTag24.doStartTag();
                                             if(resultTag24 != 0) {
                                                try {
                                                   if(resultTag24 == 2) {
                                                      out = pageContext.pushBody();
                                                      byteWriter = (ByteWriter)out;
                                                      simpleTableTag24.setBodyContent((BodyContent)out);
                                                      simpleTableTag24.doInitBody();
                                                   }

                                                   do {
                                                      // A newline is written at the start of every pass of
                                                      // the table body.
                                                      byteWriter.write(textBlock1Bytes, "\n");
                                                      // A snapshot of the list. The index i used in the
                                                      // edit and delete links below is a position in this
                                                      // array, which follows the list's own order.
                                                      ServerInfo[] serverInfoArray = serverInfoList.toArray(new ServerInfo[0]);
                                                      // With no entries, one placeholder row is drawn
                                                      // instead of data rows. In that case the for loop
                                                      // below runs zero times.
                                                      if(serverInfoArray.length == 0) {
                                                         // Placeholder path: one row holding one spanning
                                                         // cell with a centered label. It is taken only when
                                                         // the array is empty.
                                                         byteWriter.write(textBlock17Bytes, "\n                ");
                                                         SimpleTableRow simpleTableRowTag25 = null;
                                                         int resultTag25 = 0;
                                                         if(simpleTableRowTag25 == null) {
                                                            simpleTableRowTag25 = new SimpleTableRow();
                                                            DependencyInjectionHelper.inject(pageContext, simpleTableRowTag25);
                                                         }

                                                         simpleTableRowTag25.setPageContext(pageContext);
                                                         // The placeholder row's parent is the table tag, the
                                                         // same parent every entry row gets.
                                                         simpleTableRowTag25.setParent(simpleTableTag24);
                                                         activeTag = simpleTableRowTag25;
                                                         resultTag25 = simpleTableRowTag25.doStartTag();
                                                         if(resultTag25 != 0) {
                                                            try {
                                                               if(resultTag25 == 2) {
                                                                  out = pageContext.pushBody();
                                                                  byteWriter = (ByteWriter)out;
                                                                  simpleTableRowTag25.setBodyContent((BodyContent)out);
                                                                  simpleTableRowTag25.doInitBody();
                                                               }

                                                               do {
                                                                  byteWriter.write(textBlock14Bytes, "\n                    ");
                                                                  SimpleTableCell simpleTableCellTag26 = null;
                                                                  int resultTag26 = 0;
                                                                  if(simpleTableCellTag26 == null) {
                                                                     simpleTableCellTag26 = new SimpleTableCell();
                                                                     DependencyInjectionHelper.inject(pageContext, simpleTableCellTag26);
                                                                  }

                                                                  simpleTableCellTag26.setPageContext(pageContext);
                                                                  simpleTableCellTag26.setParent(simpleTableRowTag25);
                                                                  // The single placeholder cell spans 4 columns, so
                                                                  // the message runs across the whole table.
                                                                  simpleTableCellTag26.setColspan(Integer.valueOf(StringUtils.valueOf("4")));
                                                                  activeTag = simpleTableCellTag26;
                                                                  resultTag26 = simpleTableCellTag26.doStartTag();
                                                                  if(resultTag26 != 0) {
                                                                     try {
                                                                        if(resultTag26 == 2) {
                                                                           out = pageContext.pushBody();
                                                                           byteWriter = (ByteWriter)out;
                                                                           simpleTableCellTag26.setBodyContent((BodyContent)out);
                                                                           simpleTableCellTag26.doInitBody();
                                                                        }

                                                                        do {
                                                                           byteWriter.write(textBlock24Bytes, "\n                        ");
                                                                           Element elementTag27 = null;
                                                                           int resultTag27 = 0;
                                                                           if(elementTag27 == null) {
                                                                              elementTag27 = new Element();
                                                                              DependencyInjectionHelper.inject(pageContext, elementTag27);
                                                                           }

                                                                           elementTag27.setPageContext(pageContext);
                                                                           elementTag27.setParent(simpleTableCellTag26);
                                                                           elementTag27.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                                           elementTag27.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                                                                           // The message comes from a text object and is drawn
                                                                           // centered.
                                                                           elementTag27.setValue(ProxyServerText.NO_DATA_HOST_PORT_PARAMETERS);
                                                                           activeTag = elementTag27;
                                                                           resultTag27 = elementTag27.doStartTag();
                                                                           if(elementTag27.doEndTag() == 5) {
                                                                              activeTag = null;
                                                                              _releaseTags(pageContext, elementTag27);
                                                                              return;
                                                                           }

                                                                           activeTag = elementTag27.getParent();
                                                                           DependencyInjectionHelper.preDestroy(pageContext, elementTag27);
                                                                           elementTag27.release();
                                                                           byteWriter.write(textBlock14Bytes, "\n                    ");
                                                                        } while(simpleTableCellTag26.doAfterBody() == 2);
                                                                     } finally {
                                                                        if(resultTag26 == 2) {
                                                                           out = pageContext.popBody();
                                                                           byteWriter = (ByteWriter)out;
                                                                        }

                                                                     }
                                                                  }

                                                                  if(simpleTableCellTag26.doEndTag() == 5) {
                                                                     activeTag = null;
                                                                     _releaseTags(pageContext, simpleTableCellTag26);
                                                                     return;
                                                                  }

                                                                  activeTag = simpleTableCellTag26.getParent();
                                                                  DependencyInjectionHelper.preDestroy(pageContext, simpleTableCellTag26);
                                                                  simpleTableCellTag26.release();
                                                                  byteWriter.write(textBlock17Bytes, "\n                ");
                                                               } while(simpleTableRowTag25.doAfterBody() == 2);
                                                            } finally {
                                                               if(resultTag25 == 2) {
                                                                  out = pageContext.popBody();
                                                                  byteWriter = (ByteWriter)out;
                                                               }

                                                            }
                                                         }

                                                         if(simpleTableRowTag25.doEndTag() == 5) {
                                                            activeTag = null;
                                                            _releaseTags(pageContext, simpleTableRowTag25);
                                                            return;
                                                         }

                                                         activeTag = simpleTableRowTag25.getParent();
                                                         DependencyInjectionHelper.preDestroy(pageContext, simpleTableRowTag25);
                                                         simpleTableRowTag25.release();
                                                         byteWriter.write(textBlock0Bytes, "\n\n");
                                                      }

                                                      // One table row per entry: host (50%), port (40%)
                                                      // and options (10%). The widths add up to 100%.
                                                      for(int i = 0; i < serverInfoArray.length; ++i) {
                                                         // Read once per row. The host is read again through
                                                         // the array inside its cell.
                                                         String port = serverInfoArray[i].getPort();
                                                         // Each pass of the for loop opens a new table row
                                                         // for entry i.
                                                         byteWriter.write(textBlock14Bytes, "\n                    ");
                                                         SimpleTableRow simpleTableRowTag28 = null;
                                                         int resultTag28 = 0;
                                                         if(simpleTableRowTag28 == null) {
                                                            simpleTableRowTag28 = new SimpleTableRow();
                                                            DependencyInjectionHelper.inject(pageContext, simpleTableRowTag28);
                                                         }

                                                         simpleTableRowTag28.setPageContext(pageContext);
                                                         // Entry rows are children of the same table tag as
                                                         // the placeholder row.
                                                         simpleTableRowTag28.setParent(simpleTableTag24);
                                                         activeTag = simpleTableRowTag28;
                                                         resultTag28 = simpleTableRowTag28.doStartTag();
                                                         if(resultTag28 != 0) {
                                                            try {
                                                               if(resultTag28 == 2) {
                                                                  out = pageContext.pushBody();
                                                                  byteWriter = (ByteWriter)out;
                                                                  simpleTableRowTag28.setBodyContent((BodyContent)out);
                                                                  simpleTableRowTag28.doInitBody();
                                                               }

                                                               do {
                                                                  byteWriter.write(textBlock25Bytes, "\n\n                        ");
                                                                  SimpleTableCell simpleTableCellTag29 = null;
                                                                  int resultTag29 = 0;
                                                                  if(simpleTableCellTag29 == null) {
                                                                     simpleTableCellTag29 = new SimpleTableCell();
                                                                     DependencyInjectionHelper.inject(pageContext, simpleTableCellTag29);
                                                                  }

                                                                  simpleTableCellTag29.setPageContext(pageContext);
                                                                  simpleTableCellTag29.setParent(simpleTableRowTag28);
                                                                  simpleTableCellTag29.setWidth((String)JspRuntimeUtils.convertType("50%", String.class, "width"));
                                                                  activeTag = simpleTableCellTag29;
                                                                  resultTag29 = simpleTableCellTag29.doStartTag();
                                                                  if(resultTag29 != 0) {
                                                                     try {
                                                                        if(resultTag29 == 2) {
                                                                           out = pageContext.pushBody();
                                                                           byteWriter = (ByteWriter)out;
                                                                           simpleTableCellTag29.setBodyContent((BodyContent)out);
                                                                           simpleTableCellTag29.doInitBody();
                                                                        }

                                                                        do {
                                                                           byteWriter.write(textBlock27Bytes, "\n                            ");
                                                                           Element elementTag30 = null;
                                                                           int resultTag30 = 0;
                                                                           if(elementTag30 == null) {
                                                                              elementTag30 = new Element();
                                                                              DependencyInjectionHelper.inject(pageContext, elementTag30);
                                                                           }

                                                                           elementTag30.setPageContext(pageContext);
                                                                           elementTag30.setParent(simpleTableCellTag29);
                                                                           elementTag30.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                                           // getHost is read from the array element while the
                                                                           // cell renders. A null host reaches the label as
                                                                           // null.
                                                                           elementTag30.setValue(serverInfoArray[i].getHost());
                                                                           activeTag = elementTag30;
                                                                           resultTag30 = elementTag30.doStartTag();
                                                                           if(elementTag30.doEndTag() == 5) {
                                                                              activeTag = null;
                                                                              _releaseTags(pageContext, elementTag30);
                                                                              return;
                                                                           }

                                                                           activeTag = elementTag30.getParent();
                                                                           DependencyInjectionHelper.preDestroy(pageContext, elementTag30);
                                                                           elementTag30.release();
                                                                           byteWriter.write(textBlock24Bytes, "\n                        ");
                                                                        } while(simpleTableCellTag29.doAfterBody() == 2);
                                                                     } finally {
                                                                        if(resultTag29 == 2) {
                                                                           out = pageContext.popBody();
                                                                           byteWriter = (ByteWriter)out;
                                                                        }

                                                                     }
                                                                  }

                                                                  if(simpleTableCellTag29.doEndTag() == 5) {
                                                                     activeTag = null;
                                                                     _releaseTags(pageContext, simpleTableCellTag29);
                                                                     return;
                                                                  }

                                                                  activeTag = simpleTableCellTag29.getParent();
                                                                  DependencyInjectionHelper.preDestroy(pageContext, simpleTableCellTag29);
                                                                  simpleTableCellTag29.release();
                                                                  byteWriter.write(textBlock25Bytes, "\n\n                        ");
                                                                  SimpleTableCell simpleTableCellTag31 = null;
                                                                  int resultTag31 = 0;
                                                                  if(simpleTableCellTag31 == null) {
                                                                     simpleTableCellTag31 = new SimpleTableCell();
                                                                     DependencyInjectionHelper.inject(pageContext, simpleTableCellTag31);
                                                                  }

                                                                  simpleTableCellTag31.setPageContext(pageContext);
                                                                  // The port cell is the row's second child, after the
                                                                  // host cell.
                                                                  simpleTableCellTag31.setParent(simpleTableRowTag28);
                                                                  simpleTableCellTag31.setWidth((String)JspRuntimeUtils.convertType("40%", String.class, "width"));
                                                                  activeTag = simpleTableCellTag31;
                                                                  resultTag31 = simpleTableCellTag31.doStartTag();
                                                                  if(resultTag31 != 0) {
                                                                     try {
                                                                        if(resultTag31 == 2) {
                                                                           out = pageContext.pushBody();
                                                                           byteWriter = (ByteWriter)out;
                                                                           simpleTableCellTag31.setBodyContent((BodyContent)out);
                                                                           simpleTableCellTag31.doInitBody();
                                                                        }

                                                                        do {
                                                                           byteWriter.write(textBlock27Bytes, "\n                            ");
                                                                           Element elementTag32 = null;
                                                                           int resultTag32 = 0;
                                                                           if(elementTag32 == null) {
                                                                              elementTag32 = new Element();
                                                                              DependencyInjectionHelper.inject(pageContext, elementTag32);
                                                                           }

                                                                           elementTag32.setPageContext(pageContext);
                                                                           elementTag32.setParent(simpleTableCellTag31);
                                                                           elementTag32.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                                           // port was read once at the top of this entry, and
                                                                           // the label receives it unchanged.
                                                                           elementTag32.setValue(port);
                                                                           activeTag = elementTag32;
                                                                           resultTag32 = elementTag32.doStartTag();
                                                                           if(elementTag32.doEndTag() == 5) {
                                                                              activeTag = null;
                                                                              _releaseTags(pageContext, elementTag32);
                                                                              return;
                                                                           }

                                                                           activeTag = elementTag32.getParent();
                                                                           DependencyInjectionHelper.preDestroy(pageContext, elementTag32);
                                                                           elementTag32.release();
                                                                           byteWriter.write(textBlock24Bytes, "\n                        ");
                                                                        } while(simpleTableCellTag31.doAfterBody() == 2);
                                                                     } finally {
                                                                        if(resultTag31 == 2) {
                                                                           out = pageContext.popBody();
                                                                           byteWriter = (ByteWriter)out;
                                                                        }

                                                                     }
                                                                  }

                                                                  if(simpleTableCellTag31.doEndTag() == 5) {
                                                                     activeTag = null;
                                                                     _releaseTags(pageContext, simpleTableCellTag31);
                                                                     return;
                                                                  }

                                                                  activeTag = simpleTableCellTag31.getParent();
                                                                  DependencyInjectionHelper.preDestroy(pageContext, simpleTableCellTag31);
                                                                  simpleTableCellTag31.release();
                                                                  // The row's first two cells are closed. The options
                                                                  // cell comes next, after its links are built.
                                                                  byteWriter.write(textBlock0Bytes, "\n\n");
                                                                  // Builds a link that posts the form with a parameter
                                                                  // naming the row to edit. For the third row (i = 2)
                                                                  // it reads javascript:submitFormWithParam('theform',
                                                                  // '<rewritten editHost>', '2'); where the middle
                                                                  // part is whatever Utils.rewriteName returns for
                                                                  // "editHost". The index is sent as decimal text.
                                                                  String editHostUrl = (new StringBuilder("javascript:submitFormWithParam(\'")).append(formname).append("\', \'").append(Utils.rewriteName(pageContext, "editHost")).append("\', \'").append(Integer.toString(i)).append("\');").toString();
                                                                  // The edit icon comes from a fixed path. The last
                                                                  // argument is passed as false.
                                                                  HRef editHref = HRef.makeImageHRef(editHostUrl, "/sbconsole/images/sb/icon_edit.gif", Text.EDIT.get(request), false);
                                                                  // Rollover is switched on for both icons alike.
                                                                  editHref.setImgRollOver(true);
                                                                  // onSubmitNoWarning runs before the link posts the
                                                                  // form, so the unload warning is not shown for this
                                                                  // navigation.
                                                                  editHref.setOnClick("javascript:onSubmitNoWarning();");
                                                                  // Same shape as the edit link, but with the
                                                                  // "deleteHost" parameter. The action has to
                                                                  // interpret the index against the same list order
                                                                  // used here.
                                                                  String deleteParamUrl = (new StringBuilder("javascript:submitFormWithParam(\'")).append(formname).append("\', \'").append(Utils.rewriteName(pageContext, "deleteHost")).append("\', \'").append(Integer.toString(i)).append("\');").toString();
                                                                  // Worked case: for the first entry (i = 0) the
                                                                  // delete link ends with the index text 0 in single
                                                                  // quotes followed by ); and uses the trash icon and
                                                                  // the Text.DELETE caption where the edit link uses
                                                                  // the edit icon and Text.EDIT.
                                                                  HRef deleteHref = HRef.makeImageHRef(deleteParamUrl, "/sbconsole/images/sb/trash.gif", Text.DELETE.get(request), false);
                                                                  deleteHref.setImgRollOver(true);
                                                                  deleteHref.setOnClick("javascript:onSubmitNoWarning();");
                                                                  // The edit and delete links are built before the
                                                                  // cell opens, because their HTML is printed directly
                                                                  // inside it.
                                                                  byteWriter.write(textBlock28Bytes, "                        \n                        ");
                                                                  SimpleTableCell simpleTableCellTag33 = null;
                                                                  int resultTag33 = 0;
                                                                  if(simpleTableCellTag33 == null) {
                                                                     simpleTableCellTag33 = new SimpleTableCell();
                                                                     DependencyInjectionHelper.inject(pageContext, simpleTableCellTag33);
                                                                  }

                                                                  simpleTableCellTag33.setPageContext(pageContext);
                                                                  // The options cell is the row's third and last
                                                                  // child.
                                                                  simpleTableCellTag33.setParent(simpleTableRowTag28);
                                                                  simpleTableCellTag33.setWidth((String)JspRuntimeUtils.convertType("10%", String.class, "width"));
                                                                  activeTag = simpleTableCellTag33;
                                                                  resultTag33 = simpleTableCellTag33.doStartTag();
                                                                  if(resultTag33 != 0) {
                                                                     try {
                                                                        if(resultTag33 == 2) {
                                                                           out = pageContext.pushBody();
                                                                           byteWriter = (ByteWriter)out;
                                                                           simpleTableCellTag33.setBodyContent((BodyContent)out);
                                                                           simpleTableCellTag33.doInitBody();
                                                                        }

                                                                        do {
                                                                           // The cell body writes a raw <td nowrap> element of
                                                                           // its own, then the two links side by side.
                                                                           byteWriter.write(textBlock29Bytes, "\n                            <td nowrap>\n                                ");
                                                                           ((JspWriter)out).print(String.valueOf(editHref.toString(request)));
                                                                           // A newline and indentation separate the two links
                                                                           // in the source. The nowrap on the raw td keeps them
                                                                           // side by side on screen.
                                                                           byteWriter.write(textBlock30Bytes, "\n                                ");
                                                                           ((JspWriter)out).print(String.valueOf(deleteHref.toString(request)));
                                                                           byteWriter.write(textBlock31Bytes, "\n                            </td>\n                        ");
                                                                        } while(simpleTableCellTag33.doAfterBody() == 2);
                                                                     } finally {
                                                                        if(resultTag33 == 2) {
                                                                           out = pageContext.popBody();
                                                                           byteWriter = (ByteWriter)out;
                                                                        }

                                                                     }
                                                                  }

                                                                  if(simpleTableCellTag33.doEndTag() == 5) {
                                                                     activeTag = null;
                                                                     _releaseTags(pageContext, simpleTableCellTag33);
                                                                     return;
                                                                  }

                                                                  activeTag = simpleTableCellTag33.getParent();
                                                                  DependencyInjectionHelper.preDestroy(pageContext, simpleTableCellTag33);
                                                                  simpleTableCellTag33.release();
                                                                  // Closes this entry's row body. The row's end tag
                                                                  // runs after any pushed body has been popped.
                                                                  byteWriter.write(textBlock23Bytes, "\n\n                    ");
                                                               } while(simpleTableRowTag28.doAfterBody() == 2);
                                                            } finally {
                                                               if(resultTag28 == 2) {
                                                                  out = pageContext.popBody();
                                                                  byteWriter = (ByteWriter)out;
                                                               }

                                                            }
                                                         }

                                                         if(simpleTableRowTag28.doEndTag() == 5) {
                                                            activeTag = null;
                                                            _releaseTags(pageContext, simpleTableRowTag28);
                                                            return;
                                                         }

                                                         activeTag = simpleTableRowTag28.getParent();
                                                         DependencyInjectionHelper.preDestroy(pageContext, simpleTableRowTag28);
                                                         simpleTableRowTag28.release();
                                                         // Two newlines follow each entry row, so for n
                                                         // entries this block is written n times.
                                                         byteWriter.write(textBlock0Bytes, "\n\n");
                                                      }

                                                      // Written once per table body pass, after the last
                                                      // row.
                                                      byteWriter.write(textBlock15Bytes, "\n            ");
                                                   } while(simpleTableTag24.doAfterBody() == 2);
                                                } finally {
                                                   if(resultTag24 == 2) {
                                                      out = pageContext.popBody();
                                                      byteWriter = (ByteWriter)out;
                                                   }

                                                }
                                             }

                                             // A skip from the table leaves the user and password
                                             // rows unwritten.
                                             if(simpleTableTag24.doEndTag() == 5) {
                                                activeTag = null;
                                                _releaseTags(pageContext, simpleTableTag24);
                                                return;
                                             }

                                             activeTag = simpleTableTag24.getParent();
                                             DependencyInjectionHelper.preDestroy(pageContext, simpleTableTag24);
                                             simpleTableTag24.release();
                                             byteWriter.write(textBlock18Bytes, "\n\n            ");
                                          } while(simpleFormRowTag10.doAfterBody() == 2);
                                       } finally {
                                          if(resultTag10 == 2) {
                                             out = pageContext.popBody();
                                             byteWriter = (ByteWriter)out;
                                          }

                                       }
                                    }

                                    // The host row's end check comes after its whole body,
                                    // including inputs, buttons and table, has already been
                                    // written.
                                    if(simpleFormRowTag10.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, simpleFormRowTag10);
                                       return;
                                    }

                                    activeTag = simpleFormRowTag10.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag10);
                                    simpleFormRowTag10.release();
                                    // Block 32 holds the HTML comment in front of the user name
                                    // row.
                                    byteWriter.write(textBlock32Bytes, "\n\n            <!-- UserName -->\n            ");
                                    SimpleFormRow simpleFormRowTag34 = null;
                                    int resultTag34 = 0;
                                    if(simpleFormRowTag34 == null) {
                                       simpleFormRowTag34 = new SimpleFormRow();
                                       DependencyInjectionHelper.inject(pageContext, simpleFormRowTag34);
                                    }

                                    simpleFormRowTag34.setPageContext(pageContext);
                                    simpleFormRowTag34.setParent(formTableTag3);
                                    // From this row on, every row sets required to false.
                                    simpleFormRowTag34.setName("user");
                                    simpleFormRowTag34.setLabel(ProxyServerText.LABEL_PROXY_SERVER_USER_NAME);
                                    simpleFormRowTag34.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                                    simpleFormRowTag34.setDescription(ProxyServerText.TOOLTIP_PROXY_SERVER_USER_NAME);
                                    activeTag = simpleFormRowTag34;
                                    resultTag34 = simpleFormRowTag34.doStartTag();
                                    if(resultTag34 != 0) {
                                       try {
                                          if(resultTag34 == 2) {
                                             out = pageContext.pushBody();
                                             byteWriter = (ByteWriter)out;
                                             simpleFormRowTag34.setBodyContent((BodyContent)out);
                                             simpleFormRowTag34.doInitBody();
                                          }

                                          do {
                                             byteWriter.write(textBlock17Bytes, "\n                ");
                                             Element elementTag35 = null;
                                             int resultTag35 = 0;
                                             if(elementTag35 == null) {
                                                elementTag35 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, elementTag35);
                                             }

                                             elementTag35.setPageContext(pageContext);
                                             elementTag35.setParent(simpleFormRowTag34);
                                             elementTag35.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                             elementTag35.setName("user");
                                             // The stored user name is written back into its box,
                                             // unlike the password fields, which always start
                                             // empty.
                                             elementTag35.setValue(username);
                                             activeTag = elementTag35;
                                             resultTag35 = elementTag35.doStartTag();
                                             if(elementTag35.doEndTag() == 5) {
                                                activeTag = null;
                                                _releaseTags(pageContext, elementTag35);
                                                return;
                                             }

                                             activeTag = elementTag35.getParent();
                                             DependencyInjectionHelper.preDestroy(pageContext, elementTag35);
                                             elementTag35.release();
                                             byteWriter.write(textBlock18Bytes, "\n\n            ");
                                          } while(simpleFormRowTag34.doAfterBody() == 2);
                                       } finally {
                                          if(resultTag34 == 2) {
                                             out = pageContext.popBody();
                                             byteWriter = (ByteWriter)out;
                                          }

                                       }
                                    }

                                    if(simpleFormRowTag34.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, simpleFormRowTag34);
                                       return;
                                    }

                                    activeTag = simpleFormRowTag34.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag34);
                                    simpleFormRowTag34.release();
                                    // Two newlines follow the user row whether or not the
                                    // placeholder row is written.
                                    byteWriter.write(textBlock0Bytes, "\n\n");
                                    // A password placeholder row appears only for an existing
                                    // server whose user name is non-null after Utils.nullify. A
                                    // new server, or one with no user name, skips straight to the
                                    // password fields.
                                    if(!isNew && Utils.nullify(username) != null) {
                                       // Only in this branch are the HTML comment and the nameless
                                       // row holding the masked password written.
                                       byteWriter.write(textBlock33Bytes, "\n            <!-- Password Static text -->\n            ");
                                       SimpleFormRow simpleFormRowTag36 = null;
                                       int resultTag36 = 0;
                                       if(simpleFormRowTag36 == null) {
                                          simpleFormRowTag36 = new SimpleFormRow();
                                          DependencyInjectionHelper.inject(pageContext, simpleFormRowTag36);
                                       }

                                       simpleFormRowTag36.setPageContext(pageContext);
                                       simpleFormRowTag36.setParent(formTableTag3);
                                       // This row is given no name, so it is tied to no input. It
                                       // holds only the mask label.
                                       simpleFormRowTag36.setLabel(ProxyServerText.LABEL_PROXY_SERVER_PASSWORD);
                                       simpleFormRowTag36.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                                       // The tooltip constant here is a different one from the
                                       // password row's.
                                       simpleFormRowTag36.setDescription(ProxyServerText.TOOLTIP_PROXY_SERVER_PASSWORD_IS_SET);
                                       activeTag = simpleFormRowTag36;
                                       resultTag36 = simpleFormRowTag36.doStartTag();
                                       if(resultTag36 != 0) {
                                          try {
                                             if(resultTag36 == 2) {
                                                out = pageContext.pushBody();
                                                byteWriter = (ByteWriter)out;
                                                simpleFormRowTag36.setBodyContent((BodyContent)out);
                                                simpleFormRowTag36.doInitBody();
                                             }

                                             do {
                                                byteWriter.write(textBlock17Bytes, "\n                ");
                                                // Shows a fixed row of asterisks, never the stored
                                                // password.
                                                if(this.renderElementTag37(request, response, pageContext, activeTag, simpleFormRowTag36)) {
                                                   return;
                                                }

                                                byteWriter.write(textBlock18Bytes, "\n\n            ");
                                             } while(simpleFormRowTag36.doAfterBody() == 2);
                                          } finally {
                                             if(resultTag36 == 2) {
                                                out = pageContext.popBody();
                                                byteWriter = (ByteWriter)out;
                                             }

                                          }
                                       }

                                       if(simpleFormRowTag36.doEndTag() == 5) {
                                          activeTag = null;
                                          _releaseTags(pageContext, simpleFormRowTag36);
                                          return;
                                       }

                                       activeTag = simpleFormRowTag36.getParent();
                                       DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag36);
                                       simpleFormRowTag36.release();
                                       // A single newline closes this optional branch, before the
                                       // password row's comment.
                                       byteWriter.write(textBlock1Bytes, "\n");
                                    }

                                    // The password row is always present. With the placeholder row
                                    // above it, the field acts as a new-password field.
                                    byteWriter.write(textBlock34Bytes, "\n            <!-- Password -->\n            ");
                                    SimpleFormRow simpleFormRowTag38 = null;
                                    int resultTag38 = 0;
                                    if(simpleFormRowTag38 == null) {
                                       simpleFormRowTag38 = new SimpleFormRow();
                                       DependencyInjectionHelper.inject(pageContext, simpleFormRowTag38);
                                    }

                                    simpleFormRowTag38.setPageContext(pageContext);
                                    simpleFormRowTag38.setParent(formTableTag3);
                                    // The row name password matches both the element name below
                                    // and the name the attach script rewrites.
                                    simpleFormRowTag38.setName("password");
                                    // The label switches to "new password" when editing, matching
                                    // the placeholder row shown above it.
                                    simpleFormRowTag38.setLabel(isNew?ProxyServerText.LABEL_PROXY_SERVER_PASSWORD:ProxyServerText.LABEL_PROXY_SERVER_NEW_PASSWORD);
                                    simpleFormRowTag38.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                                    simpleFormRowTag38.setDescription(ProxyServerText.TOOLTIP_PROXY_SERVER_PASSWORD);
                                    activeTag = simpleFormRowTag38;
                                    resultTag38 = simpleFormRowTag38.doStartTag();
                                    if(resultTag38 != 0) {
                                       try {
                                          if(resultTag38 == 2) {
                                             out = pageContext.pushBody();
                                             byteWriter = (ByteWriter)out;
                                             simpleFormRowTag38.setBodyContent((BodyContent)out);
                                             simpleFormRowTag38.doInitBody();
                                          }

                                          do {
                                             byteWriter.write(textBlock17Bytes, "\n                ");
                                             Element elementTag39 = null;
                                             int resultTag39 = 0;
                                             if(elementTag39 == null) {
                                                elementTag39 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, elementTag39);
                                             }

                                             elementTag39.setPageContext(pageContext);
                                             elementTag39.setParent(simpleFormRowTag38);
                                             // The type is password for both this field and the
                                             // confirmation field.
                                             elementTag39.setType((String)JspRuntimeUtils.convertType("password", String.class, "type"));
                                             elementTag39.setName("password");
                                             // The password field is always rendered with an empty
                                             // value, so no existing password is written into the
                                             // page.
                                             elementTag39.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                             activeTag = elementTag39;
                                             resultTag39 = elementTag39.doStartTag();
                                             if(elementTag39.doEndTag() == 5) {
                                                activeTag = null;
                                                _releaseTags(pageContext, elementTag39);
                                                return;
                                             }

                                             activeTag = elementTag39.getParent();
                                             DependencyInjectionHelper.preDestroy(pageContext, elementTag39);
                                             elementTag39.release();
                                             byteWriter.write(textBlock18Bytes, "\n\n            ");
                                          } while(simpleFormRowTag38.doAfterBody() == 2);
                                       } finally {
                                          if(resultTag38 == 2) {
                                             out = pageContext.popBody();
                                             byteWriter = (ByteWriter)out;
                                          }

                                       }
                                    }

                                    if(simpleFormRowTag38.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, simpleFormRowTag38);
                                       return;
                                    }

                                    activeTag = simpleFormRowTag38.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag38);
                                    simpleFormRowTag38.release();
                                    // Block 35 holds the HTML comment in front of the confirmation
                                    // row.
                                    byteWriter.write(textBlock35Bytes, "\n\n            <!-- Confirm Password -->\n            ");
                                    SimpleFormRow simpleFormRowTag40 = null;
                                    int resultTag40 = 0;
                                    if(simpleFormRowTag40 == null) {
                                       simpleFormRowTag40 = new SimpleFormRow();
                                       DependencyInjectionHelper.inject(pageContext, simpleFormRowTag40);
                                    }

                                    simpleFormRowTag40.setPageContext(pageContext);
                                    simpleFormRowTag40.setParent(formTableTag3);
                                    // The confirmation field is always rendered empty as well.
                                    // Both password fields fire onChangePassword once the script
                                    // after the form has run.
                                    simpleFormRowTag40.setName("password2");
                                    simpleFormRowTag40.setLabel(ProxyServerText.LABEL_PROXY_CONFIRM_PASSWORD);
                                    simpleFormRowTag40.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                                    simpleFormRowTag40.setDescription(ProxyServerText.TOOLTIP_PROXY_CONFIRM_PASSWORD);
                                    activeTag = simpleFormRowTag40;
                                    resultTag40 = simpleFormRowTag40.doStartTag();
                                    if(resultTag40 != 0) {
                                       try {
                                          if(resultTag40 == 2) {
                                             out = pageContext.pushBody();
                                             byteWriter = (ByteWriter)out;
                                             simpleFormRowTag40.setBodyContent((BodyContent)out);
                                             simpleFormRowTag40.doInitBody();
                                          }

                                          do {
                                             byteWriter.write(textBlock17Bytes, "\n                ");
                                             Element elementTag41 = null;
                                             int resultTag41 = 0;
                                             if(elementTag41 == null) {
                                                elementTag41 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, elementTag41);
                                             }

                                             elementTag41.setPageContext(pageContext);
                                             elementTag41.setParent(simpleFormRowTag40);
                                             elementTag41.setType((String)JspRuntimeUtils.convertType("password", String.class, "type"));
                                             elementTag41.setName("password2");
                                             // An empty value, as on the first password field.
                                             // Both fields are blank on every render, including
                                             // one that follows a failed submit.
                                             elementTag41.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                             activeTag = elementTag41;
                                             resultTag41 = elementTag41.doStartTag();
                                             if(elementTag41.doEndTag() == 5) {
                                                activeTag = null;
                                                _releaseTags(pageContext, elementTag41);
                                                return;
                                             }

                                             activeTag = elementTag41.getParent();
                                             DependencyInjectionHelper.preDestroy(pageContext, elementTag41);
                                             elementTag41.release();
                                             byteWriter.write(textBlock18Bytes, "\n\n            ");
                                          } while(simpleFormRowTag40.doAfterBody() == 2);
                                       } finally {
                                          if(resultTag40 == 2) {
                                             out = pageContext.popBody();
                                             byteWriter = (ByteWriter)out;
                                          }

                                       }
                                    }

                                    if(simpleFormRowTag40.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, simpleFormRowTag40);
                                       return;
                                    }

                                    activeTag = simpleFormRowTag40.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag40);
                                    simpleFormRowTag40.release();
                                    // Closes the form table. The buttons and hidden fields below
                                    // sit directly inside the form, outside the table.
                                    byteWriter.write(textBlock36Bytes, "\n        ");
                                 } while(formTableTag3.doAfterBody() == 2);
                              } finally {
                                 if(resultTag3 == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                 }

                              }
                           }

                           // If the form table ends the page, the form's own end tag never runs.
                           // The return passes only through the enclosing finally blocks.
                           if(formTableTag3.doEndTag() == 5) {
                              activeTag = null;
                              _releaseTags(pageContext, formTableTag3);
                              return;
                           }

                           activeTag = formTableTag3.getParent();
                           DependencyInjectionHelper.preDestroy(pageContext, formTableTag3);
                           formTableTag3.release();
                           // Two newlines and indentation separate the closed table from the row
                           // break.
                           byteWriter.write(textBlock37Bytes, "\n\n        ");
                           // A row break between the table and the command buttons.
                           if(this.renderElementTag42(request, response, pageContext, activeTag, simpleFormTag2)) {
                              return;
                           }

                           // Block 38 holds the HTML comment in front of the buttons group.
                           byteWriter.write(textBlock38Bytes, "\n\n        <!-- command buttons -->\n        ");
                           Element elementTag43 = null;
                           int resultTag43 = 0;
                           if(elementTag43 == null) {
                              elementTag43 = new Element();
                              DependencyInjectionHelper.inject(pageContext, elementTag43);
                           }

                           elementTag43.setPageContext(pageContext);
                           elementTag43.setParent(simpleFormTag2);
                           // The Save and Cancel buttons are grouped in one include element placed
                           // directly under the form.
                           elementTag43.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                           activeTag = elementTag43;
                           resultTag43 = elementTag43.doStartTag();
                           if(resultTag43 != 0) {
                              try {
                                 if(resultTag43 == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    elementTag43.setBodyContent((BodyContent)out);
                                    elementTag43.doInitBody();
                                 }

                                 do {
                                    byteWriter.write(textBlock15Bytes, "\n            ");
                                    SubmitButton submitButtonTag44 = null;
                                    int resultTag44 = 0;
                                    if(submitButtonTag44 == null) {
                                       submitButtonTag44 = new SubmitButton();
                                       DependencyInjectionHelper.inject(pageContext, submitButtonTag44);
                                    }

                                    submitButtonTag44.setPageContext(pageContext);
                                    submitButtonTag44.setParent(elementTag43);
                                    // The submit buttons name the form explicitly, using the same
                                    // formname as the form tag.
                                    submitButtonTag44.setForm(formname);
                                    // save is the submit name the action receives for this button.
                                    submitButtonTag44.setName("save");
                                    // Save gets a resolved string as its label, while Cancel below
                                    // gets a text object. Both are passed as they stand.
                                    submitButtonTag44.setLabel(Text.SAVE.get(request));
                                    activeTag = submitButtonTag44;
                                    resultTag44 = submitButtonTag44.doStartTag();
                                    if(submitButtonTag44.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, submitButtonTag44);
                                       return;
                                    }

                                    activeTag = submitButtonTag44.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, submitButtonTag44);
                                    submitButtonTag44.release();
                                    byteWriter.write(textBlock18Bytes, "\n\n            ");
                                    SubmitButton submitButtonTag45 = null;
                                    int resultTag45 = 0;
                                    if(submitButtonTag45 == null) {
                                       submitButtonTag45 = new SubmitButton();
                                       DependencyInjectionHelper.inject(pageContext, submitButtonTag45);
                                    }

                                    submitButtonTag45.setPageContext(pageContext);
                                    submitButtonTag45.setParent(elementTag43);
                                    // Cancel names the same form as Save.
                                    submitButtonTag45.setForm(formname);
                                    submitButtonTag45.setLabel(Text.CANCEL);
                                    // The submit is named "cancel", which is distinct from
                                    // "cancelUpdateHost" used by the host-edit Cancel button.
                                    submitButtonTag45.setName("cancel");
                                    activeTag = submitButtonTag45;
                                    resultTag45 = submitButtonTag45.doStartTag();
                                    if(submitButtonTag45.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, submitButtonTag45);
                                       return;
                                    }

                                    activeTag = submitButtonTag45.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, submitButtonTag45);
                                    submitButtonTag45.release();
                                    byteWriter.write(textBlock37Bytes, "\n\n        ");
                                 } while(elementTag43.doAfterBody() == 2);
                              } finally {
                                 if(resultTag43 == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                 }

                              }
                           }

                           if(elementTag43.doEndTag() == 5) {
                              activeTag = null;
                              _releaseTags(pageContext, elementTag43);
                              return;
                           }

                           activeTag = elementTag43.getParent();
                           DependencyInjectionHelper.preDestroy(pageContext, elementTag43);
                           elementTag43.release();
                           // The two hidden fields come after the buttons group but are still
                           // children of the form tag.
                           byteWriter.write(textBlock37Bytes, "\n\n        ");
                           Element elementTag46 = null;
                           int resultTag46 = 0;
                           if(elementTag46 == null) {
                              elementTag46 = new Element();
                              DependencyInjectionHelper.inject(pageContext, elementTag46);
                           }

                           elementTag46.setPageContext(pageContext);
                           elementTag46.setParent(simpleFormTag2);
                           // This hidden element carries the flag that onChangePassword reads and
                           // sets.
                           elementTag46.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                           // Starts as the text "false" on every render. onChangePassword sets it
                           // to "true" once either password field changes, so a submit carries
                           // whether the password was touched.
                           elementTag46.setName("passwordChanged");
                           elementTag46.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                           activeTag = elementTag46;
                           resultTag46 = elementTag46.doStartTag();
                           if(elementTag46.doEndTag() == 5) {
                              activeTag = null;
                              _releaseTags(pageContext, elementTag46);
                              return;
                           }

                           activeTag = elementTag46.getParent();
                           DependencyInjectionHelper.preDestroy(pageContext, elementTag46);
                           elementTag46.release();
                           byteWriter.write(textBlock36Bytes, "\n        ");
                           Element elementTag47 = null;
                           int resultTag47 = 0;
                           if(elementTag47 == null) {
                              elementTag47 = new Element();
                              DependencyInjectionHelper.inject(pageContext, elementTag47);
                           }

                           elementTag47.setPageContext(pageContext);
                           elementTag47.setParent(simpleFormTag2);
                           elementTag47.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                           // isNew is a hidden field of its own, separate from name.
                           elementTag47.setName("isNew");
                           // Carries isNew back as the text "true" or "false", because the name
                           // field alone does not say which mode the page was in.
                           elementTag47.setValue(Boolean.toString(isNew));
                           // Worked case: for an existing server, Boolean.toString(false) writes
                           // the text false.
                           activeTag = elementTag47;
                           resultTag47 = elementTag47.doStartTag();
                           if(elementTag47.doEndTag() == 5) {
                              activeTag = null;
                              _releaseTags(pageContext, elementTag47);
                              return;
                           }

                           activeTag = elementTag47.getParent();
                           DependencyInjectionHelper.preDestroy(pageContext, elementTag47);
                           elementTag47.release();
                           // Ends one pass of the form body. A repeated pass would write the
                           // table, the buttons and the hidden fields again.
                           byteWriter.write(textBlock11Bytes, "\n\n    ");
                        } while(simpleFormTag2.doAfterBody() == 2);
                     } finally {
                        if(resultTag2 == 2) {
                           out = pageContext.popBody();
                           byteWriter = (ByteWriter)out;
                        }

                     }
                  }

                  // A skip from the form leaves out the attach script, so onChangePassword is
                  // never hooked to the fields.
                  if(simpleFormTag2.doEndTag() == 5) {
                     activeTag = null;
                     _releaseTags(pageContext, simpleFormTag2);
                     return;
                  }

                  activeTag = simpleFormTag2.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag2);
                  simpleFormTag2.release();
                  // Must stay after the form closes. The script looks up the password fields as
                  // soon as it is parsed, and fields not yet in the page would not be found.
                  byteWriter.write(textBlock39Bytes, "\n\n    <script type=\"text/javascript\">\n    \n        // attach events to the password fields to trap the onchange event\n        var theForm = document.forms[\"");
                  ((JspWriter)out).print(String.valueOf(formname));
                  // Each password field is looked up by the rewritten form of its declared name.
                  byteWriter.write(textBlock40Bytes, "\"];\n\n        // register the event handler for password field\n        var passwordElement = theForm.elements[\'");
                  ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "password")));
                  // The confirm field's name goes through the same rewriting as the password
                  // field's.
                  byteWriter.write(textBlock41Bytes, "\'];\n        passwordElement.onchange = onChangePassword;\n\n        // register the event handler for confirm field\n        var confirmElement  = theForm.elements[\'");
                  ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "password2")));
                  // Once both handlers are attached, a change in either password field sets the
                  // passwordChanged flag to true.
                  byteWriter.write(textBlock42Bytes, "\']\n        confirmElement.onchange = onChangePassword;\n    </script>\n\n");
               } while(taskLayoutTag1.doAfterBody() == 2);
            } finally {
               // This pop closes the layout's body. After it, out is the top-level writer again.
               if(resultTag1 == 2) {
                  out = pageContext.popBody();
                  byteWriter = (ByteWriter)out;
               }

            }
         }

         // The layout's end tag can still stop the page, after the whole body has been written.
         if(taskLayoutTag1.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, taskLayoutTag1);
            return;
         }

         // The layout's parent is null, so activeTag is null again from here on.
         activeTag = taskLayoutTag1.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag1);
         taskLayoutTag1.release();
         byteWriter.write(textBlock0Bytes, "\n\n");
         // When an existing entry is being edited, the host field receives focus and its text is
         // selected.
         if(form != null && form.isUpdatingHost()) {
            // Written after the layout has closed, so the host box already exists when the browser
            // runs this script.
            byteWriter.write(textBlock43Bytes, "\n    <script type=\"text/javascript\">\n        // set focus to the host name field\n        var elm = document.forms[\"");
            ((JspWriter)out).print(String.valueOf(formname));
            byteWriter.write(textBlock44Bytes, "\"].elements[\"");
            ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "paramHost")));
            // Closes the focus script. The lookup and the select and focus calls run as soon as
            // the browser parses it.
            byteWriter.write(textBlock45Bytes, "\"] ;\n        elm.select();\n        elm.focus();\n    </script>\n");
         }

         byteWriter.write(textBlock0Bytes, "\n\n");
         // PageEnd is a top-level tag with no parent. If it asks for SKIP_PAGE, the trailing
         // newline is not written.
         if(this.renderPageEndTag48(request, response, pageContext, activeTag, (JspTag)null)) {
            // A skip from PageEnd returns without writing the final newline.
            return;
         }

         // The final newline ends the response body.
         byteWriter.write(textBlock1Bytes, "\n");
      } catch (Throwable throwable) {
         // SkipPageException is how a tag ends the page on purpose, so it is dropped without
         // popping bodies or calling the error page.
         if(throwable instanceof SkipPageException) {
            // Nothing is written or released for a skip.
            ;
         } else {
            // Every pushed body is popped, so the error page writes to the real response writer
            // and not into a leftover buffer.
            while(out != null && out != originalOut) {
               // byteWriter is not updated inside this loop, because nothing is written after the
               // catch.
               out = pageContext.popBody();
            }

            // Releases the innermost open tag and its ancestors. activeTag is null when a skip
            // already released them.
            _releaseTags(pageContext, activeTag);
            // Forwards to the error page configured in getPageContext above.
            pageContext.handlePageException(throwable);
         }
      }

   }

   /**
    * Renders a bodiless row break inside the host include element, with hspace 5. Returns true
    * only when the tag asked to skip the rest of the page, after releasing it and its ancestors.
    */
   private boolean renderElementTag13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag previousTag, Element parent) throws Throwable {
      // The local activeTag is separate from the caller's. The caller's activeTag does not point
      // at this tag while it runs.
      JspTag activeTag = previousTag;
      // Takes the writer from the page context. While a body is pushed, this is that body's
      // buffer, so any output lands inside the enclosing tag.
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter)out;
      // A fresh Element on every call, as in _jspService. The helper keeps no state between calls.
      Element elementTag13 = null;
      int resultTag13 = 0;
      if(elementTag13 == null) {
         elementTag13 = new Element();
         DependencyInjectionHelper.inject(pageContext, elementTag13);
      }

      elementTag13.setPageContext(pageContext);
      // The parent is the include element passed in, so this break sits among the host box, the
      // port label and the port box.
      elementTag13.setParent(parent);
      // newrow with hspace 5. The other breaks in the host row use 10 and 4.
      elementTag13.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
      elementTag13.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
      activeTag = elementTag13;
      // A Throwable from the tag propagates out of this method into _jspService's catch, which
      // unwinds from the caller's own activeTag.
      resultTag13 = elementTag13.doStartTag();
      if(elementTag13.doEndTag() == 5) {
         activeTag = null;
         _releaseTags(pageContext, elementTag13);
         // The walk starts at this break and climbs through the include element and the host row
         // up to the layout.
         return true;
      } else {
         activeTag = elementTag13.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, elementTag13);
         elementTag13.release();
         // false tells the caller to keep writing.
         return false;
      }
   }

   /**
    * A row break placed directly in the host row, with hspace 10, between the inputs and the
    * buttons. Returns true on SKIP_PAGE.
    */
   private boolean renderElementTag16(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag previousTag, SimpleFormRow parent) throws Throwable {
      JspTag activeTag = previousTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter)out;
      Element elementTag16 = null;
      int resultTag16 = 0;
      if(elementTag16 == null) {
         elementTag16 = new Element();
         DependencyInjectionHelper.inject(pageContext, elementTag16);
      }

      elementTag16.setPageContext(pageContext);
      // The parent is the host row itself, so this break lies outside the include element.
      elementTag16.setParent(parent);
      elementTag16.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
      // hspace 10 is the widest gap of the three breaks in the host row.
      elementTag16.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
      activeTag = elementTag16;
      resultTag16 = elementTag16.doStartTag();
      if(elementTag16.doEndTag() == 5) {
         activeTag = null;
         _releaseTags(pageContext, elementTag16);
         return true;
      } else {
         activeTag = elementTag16.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, elementTag16);
         elementTag16.release();
         return false;
      }
   }

   /**
    * A spacer element between the Update and Cancel buttons. Returns true on SKIP_PAGE.
    */
   private boolean renderElementTag19(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag previousTag, Element parent) throws Throwable {
      JspTag activeTag = previousTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter)out;
      Element elementTag19 = null;
      int resultTag19 = 0;
      if(elementTag19 == null) {
         elementTag19 = new Element();
         DependencyInjectionHelper.inject(pageContext, elementTag19);
      }

      elementTag19.setPageContext(pageContext);
      // The parent is the include that groups Update and Cancel.
      elementTag19.setParent(parent);
      // The type is the four-character string "null", not a null reference.
      elementTag19.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
      activeTag = elementTag19;
      resultTag19 = elementTag19.doStartTag();
      // A skip from the spacer leaves the Cancel button unwritten.
      if(elementTag19.doEndTag() == 5) {
         activeTag = null;
         _releaseTags(pageContext, elementTag19);
         return true;
      } else {
         activeTag = elementTag19.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, elementTag19);
         elementTag19.release();
         return false;
      }
   }

   /**
    * A row break in the host row, with hspace 4, just before the entries table. Returns true on
    * SKIP_PAGE.
    */
   private boolean renderElementTag23(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag previousTag, SimpleFormRow parent) throws Throwable {
      JspTag activeTag = previousTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter)out;
      Element elementTag23 = null;
      int resultTag23 = 0;
      if(elementTag23 == null) {
         elementTag23 = new Element();
         DependencyInjectionHelper.inject(pageContext, elementTag23);
      }

      elementTag23.setPageContext(pageContext);
      // The host row is again the parent, which places this break between the button group and the
      // entries table.
      elementTag23.setParent(parent);
      elementTag23.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
      elementTag23.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
      activeTag = elementTag23;
      resultTag23 = elementTag23.doStartTag();
      if(elementTag23.doEndTag() == 5) {
         activeTag = null;
         _releaseTags(pageContext, elementTag23);
         return true;
      } else {
         activeTag = elementTag23.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, elementTag23);
         elementTag23.release();
         return false;
      }
   }

   /**
    * Draws the placeholder label for an existing password. Returns true on SKIP_PAGE.
    */
   private boolean renderElementTag37(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag previousTag, SimpleFormRow parent) throws Throwable {
      JspTag activeTag = previousTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter)out;
      Element elementTag37 = null;
      int resultTag37 = 0;
      if(elementTag37 == null) {
         elementTag37 = new Element();
         DependencyInjectionHelper.inject(pageContext, elementTag37);
      }

      elementTag37.setPageContext(pageContext);
      // The parent is the nameless password placeholder row.
      elementTag37.setParent(parent);
      // The mask is set as the value of a label element, not of an input.
      elementTag37.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
      // A fixed mask of ten asterisks, whatever the stored password's length.
      elementTag37.setValue(JspRuntimeUtils.convertType("**********", Object.class, "value"));
      activeTag = elementTag37;
      resultTag37 = elementTag37.doStartTag();
      if(elementTag37.doEndTag() == 5) {
         activeTag = null;
         _releaseTags(pageContext, elementTag37);
         return true;
      } else {
         activeTag = elementTag37.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, elementTag37);
         elementTag37.release();
         return false;
      }
   }

   /**
    * A row break directly in the form, between the form table and the command buttons, with the
    * default spacing. Returns true on SKIP_PAGE.
    */
   private boolean renderElementTag42(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag previousTag, SimpleFormTag parent) throws Throwable {
      JspTag activeTag = previousTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter)out;
      Element elementTag42 = null;
      int resultTag42 = 0;
      if(elementTag42 == null) {
         elementTag42 = new Element();
         DependencyInjectionHelper.inject(pageContext, elementTag42);
      }

      elementTag42.setPageContext(pageContext);
      // The parent is the form tag, so this break lies outside the form table.
      elementTag42.setParent(parent);
      // No hspace is set, unlike the three breaks in the host row.
      elementTag42.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
      activeTag = elementTag42;
      resultTag42 = elementTag42.doStartTag();
      if(elementTag42.doEndTag() == 5) {
         activeTag = null;
         _releaseTags(pageContext, elementTag42);
         // A skip here leaves out the Save and Cancel buttons and both hidden fields.
         return true;
      } else {
         activeTag = elementTag42.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, elementTag42);
         elementTag42.release();
         return false;
      }
   }

   /**
    * Closes the page structure opened by PageStart. Returns true on SKIP_PAGE, in which case the
    * caller writes nothing more.
    */
   private boolean renderPageEndTag48(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag previousTag, JspTag parent) throws Throwable {
      JspTag activeTag = previousTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter)out;
      PageEnd pageEndTag48 = null;
      int resultTag48 = 0;
      if(pageEndTag48 == null) {
         pageEndTag48 = new PageEnd();
         DependencyInjectionHelper.inject(pageContext, pageEndTag48);
      }

      pageEndTag48.setPageContext(pageContext);
      // The parent argument is ignored, and the tag is always set up as top-level.
      pageEndTag48.setParent((Tag)null);
      activeTag = pageEndTag48;
      // doStartTag runs with nothing set beyond the page context and the null parent.
      resultTag48 = pageEndTag48.doStartTag();
      if(pageEndTag48.doEndTag() == 5) {
         activeTag = null;
         // PageEnd is top-level, so this walk releases it alone.
         _releaseTags(pageContext, pageEndTag48);
         return true;
      } else {
         activeTag = pageEndTag48.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, pageEndTag48);
         pageEndTag48.release();
         return false;
      }
   }
}
