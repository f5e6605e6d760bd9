/*
 * Renders the message content handling page of the service editor. _jspService writes literal HTML
 * and JavaScript blocks between custom tags that it opens and closes in nesting order. Values flow
 * from the ServiceObject in the session, and from a form bean taken from the request or built from
 * that service, into tag attributes and into names printed inside the scripts. The scripts enable,
 * disable and grey the streaming, XOP/MTOM, attachment and caching controls, so every name they
 * print must match a name given to a tag. Private helpers each render one leaf tag, and
 * _releaseTags cleans up on early exit or failure.
 */
package jsp_servlet._jsp._services;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.FormTableGroup;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServiceMsgContentHandlingForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.stages.config.NsDeclType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.utils.StringUtils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;

/**
 * Every field of this class is static text, so nothing request-specific is kept on the instance.
 * The writer, the tags, the form bean and the flags of a request all live in locals of _jspService
 * and of the helper methods, and each call gets its own set.
 */
public final class __editservicemsgcontenthandling extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Releases a tag and then each ancestor in turn, from the innermost tag outward, until a null
   * parent ends the walk. Each tag gets preDestroy first, then release if it is a classic Tag. Any
   * JspTag that is not a Tag is cast to SimpleTag, so any other kind of JspTag would throw
   * ClassCastException here.
   */
  private static void _releaseTags(javax.servlet.jsp.PageContext _page_context, javax.servlet.jsp.tagext.JspTag t) {
    // The catch block in _jspService can pass a null __activeTag, for example when the failure
    // happens before any tag has been opened. The loop condition is then false at once and nothing
    // is released.
    while (t != null) {
      // preDestroy is called for every tag in the chain, classic or simple, and it comes before
      // release, so the handler is still configured when it runs.
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(_page_context, t);
      // Classic tags take this branch, which reads the parent and releases the tag. Simple tags
      // fall through to the cast below.
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag s = (javax.servlet.jsp.tagext.Tag)t;
        // The parent is read before release() so the walk can still reach the next ancestor once
        // this tag has released its state.
        t = s.getParent();
        try {
          // A failing release is swallowed so that the remaining ancestors are still released.
          s.release();
        } catch (Exception e) {
        }
        // continue skips the SimpleTag cast below, which would throw for a classic tag that has
        // just been handled.
        continue;
      }
      // The JSP SimpleTag interface has no release method, so a simple tag only gives up its
      // parent and the walk moves on to it.
      t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
    }
  }

  /**
   * Instance entry point for the staleness check. It reuses the static method with this servlet's
   * own context, so both entry points share one list of resources to check.
   */
  public boolean _isStale() {
    // The servlet context is cast to StaleChecker, so this throws ClassCastException if the
    // container's context does not implement it.
    boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return _stale;

  }

  /**
   * The class counts as stale if the page or the included file it checks is stale. Checks stop at
   * the first stale resource. Any further file this page includes needs its own check here, or
   * edits to it will not mark the class stale.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker _sci) {
    // The page source is checked first. The fixed arguments after each path are passed through
    // unchanged and are the same for both resources.
    if (_sci.isResourceStale("/jsp/services/EditServiceMsgContentHandling.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
      // Reached only when the page itself was not reported stale. The included warning file is
      // then checked with the same fixed arguments.
      if (_sci.isResourceStale("/jsp/services/ServiceChangeWarning.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
    // false is returned only after both checks have passed.
    return false;
  }


  /**
   * Static fields are initialised in text order. This flag must stay above every _getBytes call,
   * or its own "true" initialiser would run later and overwrite a false set during encoding.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * This must also be declared before the byte arrays are built. Otherwise _getBytes would run
   * while the encoding name is still null, and getBytes would throw NullPointerException.
   */
  private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

  /**
   * Returns the UTF-8 bytes of a string. On failure it returns null and clears
   * _WL_ENCODED_BYTES_OK. Nothing shown ever sets the flag back to true, so one failure marks
   * every byte array as unusable. Any code that reads a *Bytes field must check the flag first.
   */
  private static byte[] _getBytes(String str) {
    try {
      // Uses the charset name, so the checked UnsupportedEncodingException has to be caught even
      // though every Java platform is required to support UTF-8.
      return str.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException uee) {
      // The cleared flag reaches the writer only through the setInitCharacterEncoding call in
      // _jspService. Until then it is just a static field.
      _WL_ENCODED_BYTES_OK = false;
      // Returning null instead of throwing lets static initialisation of the remaining blocks run
      // through to the end.
      return null;
    }
  }

  /**
   * Each text block has a matching *Bytes field with the same text encoded once as UTF-8. The two
   * must always hold identical text, since either one may be the copy written out.
   */
  private static final String _wl_block0 = "\n\n";
  /**
   * Two newlines, written between many sections of the page. Its String twin is passed beside it
   * at each write call.
   */
  private static final byte[] _wl_block0Bytes = _getBytes("\n\n");

  private static final String _wl_block1 = "\n";
  /**
   * A single newline, written in long runs at the top of the page and between form rows.
   */
  private static final byte[] _wl_block1Bytes = _getBytes("\n");

  /**
   * This block ends inside a JavaScript string literal, and block 3 closes it. Whatever is written
   * between them lands inside double quotes, so a raw double quote or newline in that value would
   * break the script.
   */
  private static final String _wl_block2 ="\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
  private static final byte[] _wl_block2Bytes = _getBytes("\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"");

  /**
   * The same rule applies here. The form name written after this block goes into a double-quoted
   * string, and block 4 closes it.
   */
  private static final String _wl_block3 ="\"\n        unloadWarning.formname = \"";
  private static final byte[] _wl_block3Bytes = _getBytes("\"\n        unloadWarning.formname = \"");

  /**
   * The value written after this block goes into a single-quoted string, so it must not contain a
   * raw single quote.
   */
  private static final String _wl_block4 ="\";\n        document.forms['";
  private static final byte[] _wl_block4Bytes = _getBytes("\";\n        document.forms['");

  /**
   * The value written after this block is not quoted. It must be a valid JavaScript expression,
   * for example true or false, because block 6 follows it straight away with a semicolon.
   */
  private static final String _wl_block5 ="'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
  private static final byte[] _wl_block5Bytes = _getBytes("'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ");

  /**
   * Ends the hasChanges assignment with a semicolon, then closes pageStartOnLoad and its script
   * element.
   */
  private static final String _wl_block6 =";\n    }\n</script>\n";
  private static final byte[] _wl_block6Bytes = _getBytes(";\n    }\n</script>\n");

  /**
   * From here on, each block boundary is a point where a form or element name is written into a
   * double-quoted lookup such as document.forms["..."]. Each such name must match the name the
   * page gives that form or element, or the lookup returns undefined.
   */
  private static final String _wl_block7 ="\n\n    <script type=\"text/javascript\">\n        // Enable or Disable stream message buffer radio-buttons based on message streaming checkbox\n        function onClickStreamMsg()\n        {\n            var formnode = document.forms[\"";
  private static final byte[] _wl_block7Bytes = _getBytes("\n\n    <script type=\"text/javascript\">\n        // Enable or Disable stream message buffer radio-buttons based on message streaming checkbox\n        function onClickStreamMsg()\n        {\n            var formnode = document.forms[\"");

  /**
   * Closes the form lookup left open by block 7, or in disableStreamMsg by block 25, and then
   * opens the lookup of the streaming checkbox by name.
   */
  private static final String _wl_block8 ="\"];\n            var streamCheckBoxNode = formnode.elements[\"";
  private static final byte[] _wl_block8Bytes = _getBytes("\"];\n            var streamCheckBoxNode = formnode.elements[\"");

  /**
   * Opens the lookup of the buffer radios. In a browser, elements[name] on a group of radios gives
   * a list, which the loop in block 11 walks by index.
   */
  private static final String _wl_block9 ="\"];\n            var memoryRadioNodes = formnode.elements[\"";
  private static final byte[] _wl_block9Bytes = _getBytes("\"];\n            var memoryRadioNodes = formnode.elements[\"");

  /**
   * Opens the lookup of the compression checkbox, which the end of onClickStreamMsg enables and
   * checks, or disables and clears.
   */
  private static final String _wl_block10 ="\"];\n            var compressionCheckBoxNode = formnode.elements[\"";
  private static final byte[] _wl_block10Bytes = _getBytes("\"];\n            var compressionCheckBoxNode = formnode.elements[\"");

  /**
   * The class name is built from the value before block 12, a single space, and the value after
   * it. Each value must be one class name with no surrounding quotes.
   */
  private static final String _wl_block11 ="\"];\n            for (var ix=0; ix<memoryRadioNodes.length; ix++) {\n                memoryRadioNodes[ix].disabled = !streamCheckBoxNode.checked;\n                memoryRadioNodes[ix].checked = false;\n                var labelNode = memoryRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                if (streamCheckBoxNode.checked) {\n                    labelNode.className=\"";
  private static final byte[] _wl_block11Bytes = _getBytes("\"];\n            for (var ix=0; ix<memoryRadioNodes.length; ix++) {\n                memoryRadioNodes[ix].disabled = !streamCheckBoxNode.checked;\n                memoryRadioNodes[ix].checked = false;\n                var labelNode = memoryRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                if (streamCheckBoxNode.checked) {\n                    labelNode.className=\"");

  /**
   * This space keeps the two class names apart. Without it they would run together into one
   * unknown class name.
   */
  private static final String _wl_block12 =" ";
  private static final byte[] _wl_block12Bytes = _getBytes(" ");

  /**
   * Closes the enabled label class and starts the else branch, where the disabled class is
   * written. The same block serves both radio loops, after block 11 and after block 18.
   */
  private static final String _wl_block13 ="\"\n                } else {\n                    labelNode.className=\"";
  private static final byte[] _wl_block13Bytes = _getBytes("\"\n                } else {\n                    labelNode.className=\"");

  /**
   * Only the first radio button in the group is checked by default. The option meant as the
   * default must stay first in the page.
   */
  private static final String _wl_block14 ="\"\n                }\n            }\n            if (streamCheckBoxNode.checked) {\n                // default to first radio-button (memory buffer)\n                memoryRadioNodes[0].checked = true;\n            }\n\n            var labelDiv = document.getElementById(\"";
  private static final byte[] _wl_block14Bytes = _getBytes("\"\n                }\n            }\n            if (streamCheckBoxNode.checked) {\n                // default to first radio-button (memory buffer)\n                memoryRadioNodes[0].checked = true;\n            }\n\n            var labelDiv = document.getElementById(\"");

  /**
   * Closes the getElementById call opened in block 14. onClickStreamMsg then ends: checking
   * streaming enables and checks compression and restores its label, while unchecking disables and
   * clears it and greys the label. The block then starts onClickXopMtomSupport with its form
   * lookup.
   */
  private static final String _wl_block15 ="\");\n\n            if ( streamCheckBoxNode.checked ) {\n                compressionCheckBoxNode.disabled = false;\n                compressionCheckBoxNode.checked = true;\n                labelDiv.className=\"formlabel_normal\";\n            } else {\n                compressionCheckBoxNode.disabled = true;\n                compressionCheckBoxNode.checked = false;\n                labelDiv.className=\"formlabel_disabled\";\n            }\n        }\n\n        // Enable or Disable radio-buttons based on XOP/MTOM checkbox\n        function onClickXopMtomSupport()\n        {\n            var formnode = document.forms[\"";
  private static final byte[] _wl_block15Bytes = _getBytes("\");\n\n            if ( streamCheckBoxNode.checked ) {\n                compressionCheckBoxNode.disabled = false;\n                compressionCheckBoxNode.checked = true;\n                labelDiv.className=\"formlabel_normal\";\n            } else {\n                compressionCheckBoxNode.disabled = true;\n                compressionCheckBoxNode.checked = false;\n                labelDiv.className=\"formlabel_disabled\";\n            }\n        }\n\n        // Enable or Disable radio-buttons based on XOP/MTOM checkbox\n        function onClickXopMtomSupport()\n        {\n            var formnode = document.forms[\"");

  /**
   * Opens the lookup of the XOP/MTOM checkbox. It is written again in disableXopMtom, after block
   * 28.
   */
  private static final String _wl_block16 ="\"];\n            var xopMtomCheckBoxNode = formnode.elements[\"";
  private static final byte[] _wl_block16Bytes = _getBytes("\"];\n            var xopMtomCheckBoxNode = formnode.elements[\"");

  /**
   * Block 18 applies the same enable and default rules to this radio group as blocks 11 to 14 do
   * for the memory group.
   */
  private static final String _wl_block17 ="\"];\n            var typeRadioNodes = formnode.elements[\"";
  private static final byte[] _wl_block17Bytes = _getBytes("\"];\n            var typeRadioNodes = formnode.elements[\"");

  /**
   * Each type radio is disabled when XOP/MTOM is unchecked and is unchecked in every case. After a
   * click, the default set in block 19 is therefore the only selection.
   */
  private static final String _wl_block18 ="\"];\n            for (var ix=0; ix < typeRadioNodes.length; ix++) {\n                typeRadioNodes[ix].disabled = !xopMtomCheckBoxNode.checked;\n                typeRadioNodes[ix].checked = false;\n                var labelNode = typeRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                if (xopMtomCheckBoxNode.checked) {\n                    labelNode.className=\"";
  private static final byte[] _wl_block18Bytes = _getBytes("\"];\n            for (var ix=0; ix < typeRadioNodes.length; ix++) {\n                typeRadioNodes[ix].disabled = !xopMtomCheckBoxNode.checked;\n                typeRadioNodes[ix].checked = false;\n                var labelNode = typeRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                if (xopMtomCheckBoxNode.checked) {\n                    labelNode.className=\"");

  /**
   * Here too only the first radio button is checked by default, so its position in the group
   * matters.
   */
  private static final String _wl_block19 ="\"\n                }\n            }\n\n            if (xopMtomCheckBoxNode.checked) {\n                // default to first radio-button (Include Binary data By Reference)\n                typeRadioNodes[0].checked = true;\n            }\n\n            // Enable the PageAttachmentsToDisk Checkbox always when XOP/MTOM support is toggled\n            var checkBoxName = \"";
  private static final byte[] _wl_block19Bytes = _getBytes("\"\n                }\n            }\n\n            if (xopMtomCheckBoxNode.checked) {\n                // default to first radio-button (Include Binary data By Reference)\n                typeRadioNodes[0].checked = true;\n            }\n\n            // Enable the PageAttachmentsToDisk Checkbox always when XOP/MTOM support is toggled\n            var checkBoxName = \"");

  /**
   * The name written after this block must match the attachments checkbox name used in
   * processRadioClick. The script skips the checkbox when no element has that name, but it still
   * reads the label element.
   */
  private static final String _wl_block20 ="\";\n            var checkBoxAttachments = formnode.elements[checkBoxName];\n            if ( checkBoxAttachments != null ) {\n                checkBoxAttachments.disabled = false;\n                var labelDiv = document.getElementById(\"";
  private static final byte[] _wl_block20Bytes = _getBytes("\";\n            var checkBoxAttachments = formnode.elements[checkBoxName];\n            if ( checkBoxAttachments != null ) {\n                checkBoxAttachments.disabled = false;\n                var labelDiv = document.getElementById(\"");

  /**
   * Ends onClickXopMtomSupport by restoring the normal class on the attachment label. It then
   * opens processRadioClick, which keeps the form name in a local string instead of looking the
   * form up right away.
   */
  private static final String _wl_block21 ="\");\n                labelDiv.className=\"formlabel_normal\";\n            }\n        }\n\n        function processRadioClick(theRadioButton)\n        {\n            var theForm = \"";
  private static final byte[] _wl_block21Bytes = _getBytes("\");\n                labelDiv.className=\"formlabel_normal\";\n            }\n        }\n\n        function processRadioClick(theRadioButton)\n        {\n            var theForm = \"");

  /**
   * Closes the stored form name and opens the checkbox name string, which receives the same
   * rewritten name as in block 19.
   */
  private static final String _wl_block22 ="\";\n\n            // name of PageAttachmentsToDisk checkbox\n            var checkBoxName = \"";
  private static final byte[] _wl_block22Bytes = _getBytes("\";\n\n            // name of PageAttachmentsToDisk checkbox\n            var checkBoxName = \"");

  /**
   * Looks the checkbox up through the stored form name, then opens the id of the label div that is
   * greyed along with it.
   */
  private static final String _wl_block23 ="\";\n\n            // Checkbox elements for PageAttachmentsTodisk\n            var checkBoxAttachments = document.forms[theForm].elements[checkBoxName];\n\n            var labelDiv = document.getElementById(\"";
  private static final byte[] _wl_block23Bytes = _getBytes("\";\n\n            // Checkbox elements for PageAttachmentsTodisk\n            var checkBoxAttachments = document.forms[theForm].elements[checkBoxName];\n\n            var labelDiv = document.getElementById(\"");

  /**
   * The value written after this block is compared with theRadioButton.value using ==. It must
   * match that radio button's value exactly, including case.
   */
  private static final String _wl_block24 ="\");\n\n            if ( checkBoxAttachments != null ) {\n                // disable PageAttachments if IncludeBinarydataByValue is selected\n                // Refer to http://docs.example/xbus/3.5/StreamingAttachments.doc - section 2.1.3.3 for details\n                if (theRadioButton.value == \"";
  private static final byte[] _wl_block24Bytes = _getBytes("\");\n\n            if ( checkBoxAttachments != null ) {\n                // disable PageAttachments if IncludeBinarydataByValue is selected\n                // Refer to http://docs.example/xbus/3.5/StreamingAttachments.doc - section 2.1.3.3 for details\n                if (theRadioButton.value == \"");

  /**
   * Closes the comparison. The by-value branch disables, unchecks and greys the attachment
   * checkbox, and the other branch re-enables it without checking it. The block then opens
   * disableStreamMsg with its form lookup.
   */
  private static final String _wl_block25 ="\") {\n                    checkBoxAttachments.disabled = true;\n                    checkBoxAttachments.checked = false;\n\n                    // show the label in grey\n                    labelDiv.className=\"formlabel_disabled\";\n                } else {\n                    checkBoxAttachments.disabled = false;\n                    labelDiv.className=\"formlabel_normal\";\n                }\n            }\n        }\n\n        function disableStreamMsg() {\n            var formnode = document.forms[\"";
  private static final byte[] _wl_block25Bytes = _getBytes("\") {\n                    checkBoxAttachments.disabled = true;\n                    checkBoxAttachments.checked = false;\n\n                    // show the label in grey\n                    labelDiv.className=\"formlabel_disabled\";\n                } else {\n                    checkBoxAttachments.disabled = false;\n                    labelDiv.className=\"formlabel_normal\";\n                }\n            }\n        }\n\n        function disableStreamMsg() {\n            var formnode = document.forms[\"");

  /**
   * disableStreamMsg disables and clears the streaming checkbox with no condition, then opens the
   * lookup of the buffer radios.
   */
  private static final String _wl_block26 ="\"];\n            streamCheckBoxNode.disabled = true;\n            streamCheckBoxNode.checked = false;\n\n            var memoryRadioNodes = formnode.elements[\"";
  private static final byte[] _wl_block26Bytes = _getBytes("\"];\n            streamCheckBoxNode.disabled = true;\n            streamCheckBoxNode.checked = false;\n\n            var memoryRadioNodes = formnode.elements[\"");

  /**
   * Every buffer radio is disabled and unchecked. Only the disabled label class is written after
   * this block, with no enabled branch.
   */
  private static final String _wl_block27 ="\"];\n            for (var ix=0; ix<memoryRadioNodes.length; ix++) {\n                memoryRadioNodes[ix].disabled = true;\n                memoryRadioNodes[ix].checked = false;\n                var labelNode = memoryRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                labelNode.className=\"";
  private static final byte[] _wl_block27Bytes = _getBytes("\"];\n            for (var ix=0; ix<memoryRadioNodes.length; ix++) {\n                memoryRadioNodes[ix].disabled = true;\n                memoryRadioNodes[ix].checked = false;\n                var labelNode = memoryRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                labelNode.className=\"");

  /**
   * Ends disableStreamMsg and opens disableXopMtom with its form lookup.
   */
  private static final String _wl_block28 ="\"\n            }\n        }\n\n        function disableXopMtom() {\n            var formnode = document.forms[\"";
  private static final byte[] _wl_block28Bytes = _getBytes("\"\n            }\n        }\n\n        function disableXopMtom() {\n            var formnode = document.forms[\"");

  /**
   * Mirrors block 26 for the XOP/MTOM checkbox and then opens the lookup of its type radios.
   */
  private static final String _wl_block29 ="\"];\n            xopMtomCheckBoxNode.disabled = true;\n            xopMtomCheckBoxNode.checked = false;\n\n            var typeRadioNodes = formnode.elements[\"";
  private static final byte[] _wl_block29Bytes = _getBytes("\"];\n            xopMtomCheckBoxNode.disabled = true;\n            xopMtomCheckBoxNode.checked = false;\n\n            var typeRadioNodes = formnode.elements[\"");

  /**
   * Every type radio is disabled and unchecked, and the disabled label class is written next.
   */
  private static final String _wl_block30 ="\"];\n            for (var ix=0; ix < typeRadioNodes.length; ix++) {\n                typeRadioNodes[ix].disabled = true;\n                typeRadioNodes[ix].checked = false;\n                var labelNode = typeRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                labelNode.className=\"";
  private static final byte[] _wl_block30Bytes = _getBytes("\"];\n            for (var ix=0; ix < typeRadioNodes.length; ix++) {\n                typeRadioNodes[ix].disabled = true;\n                typeRadioNodes[ix].checked = false;\n                var labelNode = typeRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                labelNode.className=\"");

  /**
   * Ends disableXopMtom and starts openGroup. openGroup finds three elements by the given id plus
   * a fixed suffix, then the hidden state field through the form.
   */
  private static final String _wl_block31 ="\"\n            }\n        }\n\n        // Advanced settings toggle, the following 3 functions are in different places, it should be refactored\n        function openGroup(id)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            var showParam = document.forms[\"";
  private static final byte[] _wl_block31Bytes = _getBytes("\"\n            }\n        }\n\n        // Advanced settings toggle, the following 3 functions are in different places, it should be refactored\n        function openGroup(id)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            var showParam = document.forms[\"");

  /**
   * The form name is written just before this block and the state field name just after it, inside
   * single quotes.
   */
  private static final String _wl_block32 ="\"].elements['";


    /**
     * Blocks 32 onward keep only their byte form. Each write call passes the same text again as
     * its second argument, so both copies have to be edited together.
     */
    private static final byte[] _wl_block32Bytes = _getBytes("\"].elements['");
    /**
     * Closes the state field lookup and opens the banner's class name, written in single quotes.
     */
    private static final byte[] _wl_block33Bytes = _getBytes("'];\n            banner.className = '");
    /**
     * Opens the image source, which receives an icon path from FormTableGroup.getIconPath.
     */
    private static final byte[] _wl_block34Bytes = _getBytes("';\n            img.src = '");
    /**
     * Opens the display value: inline when the group is opened and none when it is closed.
     */
    private static final byte[] _wl_block35Bytes = _getBytes("';\n            content.style.display = '");
    /**
     * Separator between the quoted arguments of submitFormWithParam. It is written twice within
     * one call.
     */
    private static final byte[] _wl_block39Bytes = _getBytes("',\n                                '");
    /**
     * Ends openGroup by setting the hidden field to the string 'true', then opens closeGroup,
     * which repeats the same three id lookups and the form lookup.
     */
    private static final byte[] _wl_block36Bytes = _getBytes("';\n            showParam.value = 'true';\n        }\n\n        function closeGroup(id, additionalStyle)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            var showParam = document.forms[\"");
    /**
     * Ends closeGroup with the hidden field set to 'false', which is the value posted when the
     * group is collapsed.
     */
    private static final byte[] _wl_block37Bytes = _getBytes("';\n            showParam.value = 'false';\n        }\n\n        ");
    /**
     * toggleGroup picks openGroup or closeGroup from the content element's current display. The
     * block then opens onClickCacheSupport up to its first quoted argument.
     */
    private static final byte[] _wl_block38Bytes = _getBytes("\n        function toggleGroup(id, additionalStyle)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            if (content.style.display == 'none') {\n                openGroup(id);\n            } else {\n                closeGroup(id);\n            }\n        }\n\n        /*\n         * function is called when caching supported check box is clicked\n         */\n        function onClickCacheSupport(){\n            submitFormWithParam('");
    /**
     * Ends onClickCacheSupport and opens processExpTimeRadioClick, whose first comparison decides
     * the duration fields. Example: a click on the duration radio makes this comparison true and
     * the next one false.
     */
    private static final byte[] _wl_block40Bytes = _getBytes("');\n\n        }\n\n        /*\n         * function is called when TTL Expiration time radio button is clicked\n         */\n        function processExpTimeRadioClick(expTimeRdo){\n            var thisRdoValue = expTimeRdo.value;\n            enableDurationFileds(thisRdoValue == '");
    /**
     * Closes the first comparison and opens the second, which decides enableXqExprFields.
     */
    private static final byte[] _wl_block41Bytes = _getBytes("');\n            enableXqExprFields(thisRdoValue == '");
    /**
     * Ends processExpTimeRadioClick and opens enableDurationFileds with its form lookup.
     */
    private static final byte[] _wl_block42Bytes = _getBytes("');\n        }\n\n        /*\n         * enable/disable TTL Expiration time duration fields\n         */\n        function enableDurationFileds(bEnable){\n            var formnode = document.forms[\"");
    /**
     * Picks the label class once from bEnable, declares the working variables, and opens the
     * lookup of the days input.
     */
    private static final byte[] _wl_block43Bytes = _getBytes("\"];\n            var localClassName = bEnable ? \"formlabel_normal\" : \"formlabel_disabled\";\n            var labelDiv;\n            var durationIpField;\n            // days input fields and its label\n            durationIpField = formnode.elements[\"");
    /**
     * Shared by the days and hours pairs: it closes the input lookup and opens the label lookup by
     * id.
     */
    private static final byte[] _wl_block44Bytes = _getBytes("\"];\n            labelDiv = document.getElementById(\"");
    /**
     * The days input and its label are changed only when both are found. The block then opens the
     * lookup of the hours input.
     */
    private static final byte[] _wl_block45Bytes = _getBytes("\");\n\n            if( durationIpField && labelDiv ) {\n                durationIpField.disabled = !bEnable;\n                labelDiv.className = localClassName;\n            }\n            // hours input fields and its lable\n            durationIpField = formnode.elements[\"");
    /**
     * Applies the same two-element check to hours, then opens the lookup of the separator label.
     */
    private static final byte[] _wl_block46Bytes = _getBytes("\");\n            if( durationIpField && labelDiv ) {\n                durationIpField.disabled = !bEnable;\n                labelDiv.className = localClassName;\n            }\n            // mins and secs separator label\n            labelDiv = document.getElementById(\"");
    /**
     * Greys or restores the separator label if it is found, then opens the lookup of the minutes
     * and seconds label.
     */
    private static final byte[] _wl_block47Bytes = _getBytes("\");\n            if( labelDiv ) {\n                labelDiv.className = localClassName;\n            }\n            // min and label label\n            labelDiv = document.getElementById(\"");
    /**
     * Applies the same update to that label, then opens the lookup of the minutes input. From here
     * on each input is handled without a paired label.
     */
    private static final byte[] _wl_block48Bytes = _getBytes("\");\n            if( labelDiv ) {\n                labelDiv.className = localClassName;\n            }\n            // mins inpur field\n            durationIpField = formnode.elements[\"");
    /**
     * Disables or enables the minutes input if it is found, then opens the lookup of the seconds
     * input.
     */
    private static final byte[] _wl_block49Bytes = _getBytes("\"];\n            if( durationIpField ) {\n                durationIpField.disabled = !bEnable;\n            }\n            // secs input field\n            durationIpField = formnode.elements[\"");
    /**
     * Does the same for seconds, ends enableDurationFileds, and opens enableXqExprFields with its
     * form lookup.
     */
    private static final byte[] _wl_block50Bytes = _getBytes("\"];\n            if( durationIpField ) {\n                durationIpField.disabled = !bEnable;\n            }\n        }\n\n        /*\n         * enable/disable TTL Expiration xq expiration fields\n         */\n        function enableXqExprFields(bEnable){\n            var formnode = document.forms[\"");
    /**
     * Opens the lookup of the TTL source menu inside enableXqExprFields.
     */
    private static final byte[] _wl_block51Bytes = _getBytes("\"];\n            var paramCacheTTLevalSrcNode = formnode.elements[\"");
    /**
     * Disables or enables the source menu if it is found, then opens the lookup of the expression
     * input.
     */
    private static final byte[] _wl_block52Bytes = _getBytes("\"];\n            // disable/enable TTL Eval src nodes\n            if(paramCacheTTLevalSrcNode) {\n                paramCacheTTLevalSrcNode.disabled = !bEnable;\n            }\n            // disable/enable Expiration Time Expression node          \n            var paramCacheExpTimeExprNode = formnode.elements[\"");
    /**
     * Ends enableXqExprFields and closes the whole script element.
     */
    private static final byte[] _wl_block53Bytes = _getBytes("\"];\n            if(paramCacheExpTimeExprNode) {\n                paramCacheExpTimeExprNode.disabled = !bEnable;\n            }\n        }\n    </script>\n\n\n    ");
    /**
     * Starts the form body with an HTML comment that marks the form table in the output.
     */
    private static final byte[] _wl_block54Bytes = _getBytes("\n\n        <!--  form table  -->\n        ");
    private static final byte[] _wl_block55Bytes = _getBytes("\n\n\n");
    /**
     * HTML comment written above the transaction row.
     */
    private static final byte[] _wl_block56Bytes = _getBytes("\n            <!-- Transaction -->\n            ");
    private static final byte[] _wl_block57Bytes = _getBytes("\n                    ");
    private static final byte[] _wl_block58Bytes = _getBytes("\n                        ");
    private static final byte[] _wl_block59Bytes = _getBytes("\n                     ");
    private static final byte[] _wl_block60Bytes = _getBytes("\n            ");
    private static final byte[] _wl_block61Bytes = _getBytes("\n                         ");
    /**
     * HTML comment written above the streaming row. It is written again above the XOP/MTOM row.
     */
    private static final byte[] _wl_block62Bytes = _getBytes("\n            <!-- Stream Message Processing -->\n            ");
    private static final byte[] _wl_block63Bytes = _getBytes("\n\n                        ");
    private static final byte[] _wl_block64Bytes = _getBytes("\n                            ");
    private static final byte[] _wl_block65Bytes = _getBytes("\n                ");
    private static final byte[] _wl_block66Bytes = _getBytes("\n\n                    ");
    /**
     * HTML comment sent to the browser above the attachment row. The rule it states is the one
     * disablePageAttachToDisk computes on the server.
     */
    private static final byte[] _wl_block67Bytes = _getBytes("\n            <!-- Page Attachments To Disk will be disabled if MTOM is enabled with \"IncludeBinaryDataByValue\" -->\n            ");
    private static final byte[] _wl_block68Bytes = _getBytes("\n        ");
    private static final byte[] _wl_block69Bytes = _getBytes("\n    ");
    private static final byte[] _wl_block70Bytes = _getBytes("\n\n\n        ");
    private static final byte[] _wl_block71Bytes = _getBytes("\n                <!-- Result Caching -->\n                ");
    /**
     * HTML comment above the namespace row of the caching section.
     */
    private static final byte[] _wl_block72Bytes = _getBytes("\n\n                <!-- Expression name spaces -->\n                ");
    private static final byte[] _wl_block73Bytes = _getBytes("\n                        <!-- user prefix and namespace -->\n                        ");
    private static final byte[] _wl_block74Bytes = _getBytes("\n\n                                ");
    private static final byte[] _wl_block75Bytes = _getBytes("\n\n                <!-- Cache Token Expression -->\n                ");
    private static final byte[] _wl_block76Bytes = _getBytes("\n\n                ");
    /**
     * HTML comment above the expiration row. The following blocks mark its default, duration and
     * expression parts.
     */
    private static final byte[] _wl_block77Bytes = _getBytes("\n\n                <!-- Expiration time -->\n\n                ");
    private static final byte[] _wl_block78Bytes = _getBytes("\n                    <!-- default -->\n                    ");
    private static final byte[] _wl_block79Bytes = _getBytes("\n\n                    <!-- duration -->\n                    ");
    private static final byte[] _wl_block80Bytes = _getBytes("\n                        <!-- days -->\n                        ");
    private static final byte[] _wl_block81Bytes = _getBytes("\n                        <!-- hours -->\n                        ");
    private static final byte[] _wl_block82Bytes = _getBytes("\n                        <!-- mins and secs -->\n                        ");
    private static final byte[] _wl_block83Bytes = _getBytes("\n\n                    <!-- xq expression -->\n                    ");
    private static final byte[] _wl_block84Bytes = _getBytes("\n                        <!-- ttl eval source -->\n                        ");
    private static final byte[] _wl_block85Bytes = _getBytes("\n   \n                ");
    private static final byte[] _wl_block86Bytes = _getBytes("\n\n        ");
    /**
     * Opens the script that chooses openGroup or closeGroup. The condition written after it is
     * unquoted, so it must print as a JavaScript expression.
     */
    private static final byte[] _wl_block87Bytes = _getBytes("\n        <script>\n            if( ");
    /**
     * Opens the quoted id that is passed to openGroup.
     */
    private static final byte[] _wl_block88Bytes = _getBytes(" ){\n                openGroup('");
    /**
     * Closes the open branch and opens the quoted id that is passed to closeGroup.
     */
    private static final byte[] _wl_block89Bytes = _getBytes("');\n            } else {\n                closeGroup('");
    /**
     * Ends the open-state script.
     */
    private static final byte[] _wl_block90Bytes = _getBytes("');\n            }\n        </script>\n\n    ");
    /**
     * HTML comment marking the command buttons.
     */
    private static final byte[] _wl_block91Bytes = _getBytes("\n        \n        <!-- command buttons -->\n        ");
    private static final byte[] _wl_block92Bytes = _getBytes("\n\n            ");
    /**
     * Opens the closing script. Its if condition is written bare, so it has to print as true or
     * false.
     */
    private static final byte[] _wl_block93Bytes = _getBytes("\n    <script type=\"text/javascript\">\n        if(");
    /**
     * Opens the argument of enableDurationFileds, which is also written bare.
     */
    private static final byte[] _wl_block94Bytes = _getBytes("){\n            enableDurationFileds(");
    /**
     * Closes that call and opens the argument of enableXqExprFields.
     */
    private static final byte[] _wl_block95Bytes = _getBytes(");\n            enableXqExprFields(");
    /**
     * Closes the call, the if and the script element.
     */
    private static final byte[] _wl_block96Bytes = _getBytes(");\n        }\n    </script>\n    ");
    /**
     * Whitespace written after the page end tag, as the last output of the request.
     */
    private static final byte[] _wl_block97Bytes = _getBytes("\n                                  ");


    /**
     * Writes the whole page in one pass. Tags are opened in nesting order, and each tag's end is
     * checked for SKIP_PAGE, which stops rendering at once. Any other exception unwinds buffered
     * bodies and goes to the error page.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        // page is the JSP implicit page object, here this servlet instance.
        Object page = this;

        ServletConfig config = getServletConfig();
        config.getServletContext();

        // Tracks the innermost open tag so the catch block can release it if rendering fails
        // partway through.
        JspTag __activeTag = null;
        // The container's default JSP factory, which supplies the page context for this request.
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Exceptions are forwarded to /jsp/main/ErrorPage.jsp. The page joins the session and
        // buffers 8192 bytes with auto-flush on. Once more than that has been flushed, the
        // response is committed and the error page can no longer replace it.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The charset must stay UTF-8 to match the encoding of the byte blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        // out starts as the page writer. It is swapped for a nested body writer each time a tag
        // pushes a body, and swapped back on each pop.
        JspWriter out = pageContext.getOut();
        // Every literal write goes through _bw, so _bw has to be reassigned whenever out changes
        // to a pushed or popped body.
        ByteWriter _bw = (ByteWriter) out;
        // Passes the encoding the byte blocks were built with, and the flag that _getBytes clears
        // on failure, before anything is written.
        _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
        // Kept so the catch block can pop nested bodies until output is back on the page's own
        // writer.
        JspWriter _originalOut = out;
        // Creates a session if none exists; the service being edited is read from it below.
        HttpSession session = request.getSession(true);

        try
        {
// Each write passes the byte copy and the String copy of the same text, so the writer receives
// both forms. These leading newlines go out before any markup.
_bw.write(_wl_block0Bytes, "\n\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block0Bytes, "\n\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block0Bytes, "\n\n");
// The service being edited is kept in the session under "object". If it is missing, svcObj is null
// and the first call on it throws; the catch block hands that to the error page.
ServiceObject svcObj = (ServiceObject)session.getAttribute("object");
// The action may leave its form bean under "actionform". Any object of another type there is
// ignored and treated as absent.
Object obj = request.getAttribute("actionform");
// A form placed in the request by the action, for example after a failed submit, is rendered as it
// is, keeping the user's input. Otherwise a fresh form is built from the session service.
EditServiceMsgContentHandlingForm form = (obj instanceof EditServiceMsgContentHandlingForm) ? (EditServiceMsgContentHandlingForm) obj : new EditServiceMsgContentHandlingForm(svcObj);
// Must equal the name the client scripts pass to document.forms and the name given to the form tag
// and the submit buttons.
String formname = "service_form";
// Grab validation result
ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
// Struts errors take precedence. When neither attribute is set, vrslt is null and the form table
// gets no validator.
ValidationResult vrslt = (errors != null) ? errors.getValidationResult() : (ValidationResult) request.getAttribute("vrslt");
// Subheader description and help title. The help title is also passed to PageStart as the browser
// sub-title.
ServiceText hdrTxt = ServiceText.SERVICE_MSG_CONTENT_HANDLING_DESC;
ServiceText helpTitle = ServiceText.SERVICE_MSG_CONTENT_HANDLING_TITLE;
// Four titles: proxy or business service, each for create or edit.
ServiceText wizTitle;
// The proxy test picks between the two pairs of titles, and isNew picks create or edit within a
// pair.
if (svcObj.isProxy()) {
	wizTitle = svcObj.isNew() ? ServiceText.CREATE_PROXY_SOAP_BINDING_TITLE : ServiceText.EDIT_PROXY_SOAP_BINDING_TITLE;
} else {
	wizTitle = svcObj.isNew() ? ServiceText.CREATE_BUS_SVC_SOAP_BINDING_TITLE : ServiceText.EDIT_BUS_SVC_SOAP_BINDING_TITLE;
}
// The chosen title text is filled in with the service's full name. The result becomes both the
// layout's title and its description.
String title = wizTitle.get(request, svcObj.getServiceFullName());
// Unlike wizTitle, this is chosen by isNew first and by service kind second. It becomes the
// browser title in PageStart.
ServiceText helpText;
if (svcObj.isNew()) {
	helpText = svcObj.isProxy() ? ServiceText.CREATE_PROXY_DETAILS_TITLE1 : ServiceText.CREATE_SERVICE_DETAILS_TITLE1;	
} else{
	helpText = svcObj.isProxy() ? ServiceText.EDIT_PROXY_DETAILS_TITLE1 : ServiceText.EDIT_SERVICE_DETAILS_TITLE1;	
}
// Proxy and business services get different icons in the layout header.
Icon icon = svcObj.isProxy() ? Icon.ICON_PROXY_SERVICE : Icon.ICON_BUSINESS_SERVICE;
// text fields names
String msgStream = Utils.rewriteName(pageContext, "msgStream");
// streamBuffer, compression, xopMtomSupport and xopMtomSupportType are rewritten in the same way.
// The tags below take the plain names, while these rewritten forms are printed into the scripts.
String streamBuffer = Utils.rewriteName(pageContext, "streamBuffer");
String compression = Utils.rewriteName(pageContext, "compression");
String xopMtomSupport = Utils.rewriteName(pageContext, "xopMtomSupport");
String xopMtomSupportType = Utils.rewriteName(pageContext, "xopMtomSupportType");
// Set to true by every settings row that gets rendered. If it is still false when the basic rows
// are done, a label-only "no basic configurations" row is shown instead.
boolean supportMessageHandlingSettings = false;
// Decided once here. It guards the advanced group, the caching rows, the hidden state field and
// the open-state script.
boolean showAdvancedGroup = UIHelper.canHaveMessageHandlingAdvancedSettings(svcObj);
// Prefix of the banner, img and content element ids that openGroup and closeGroup use. It is also
// the id given to the advanced group.
final String ADVANCED_OPTIONS_ID = "advanced_settings";
// Name of the hidden field that openGroup and closeGroup set to 'true' or 'false', so the open
// state of the advanced group is posted with the form.
final String MSG_HANDLING_ADVANCED_OPTION_STATE_FIELD = Utils.rewriteName(pageContext, "msgHandlingAdvancedOptionState");

//cache related
String cacheTTLevalSrc = Utils.rewriteName(pageContext, "cacheTTLevalSrc");
// The rewritten names that enableXqExprFields uses to find the source menu and the expression
// input.
String cacheExpTimeExpr = Utils.rewriteName(pageContext, "cacheExpirationTimeExpression");
// This flag only styles the duration labels; the duration text boxes are disabled only when
// caching is off. Example: with caching on and "cacheTTLExpValDefault" selected it is false, so
// the days, hours and separator labels render grey while their boxes stay enabled until the
// closing script runs.
boolean enableCacheDurationFields = form.isCacheSupported() && "cacheTTLExpValDuration".equals(form.getCacheTTLExpTimeSelection());

// More leading newlines, written before the unsaved-changes script.
_bw.write(_wl_block0Bytes, "\n\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");
_bw.write(_wl_block1Bytes, "\n");

        // Read again from the session for the unsaved-changes script that follows. It is the same
        // session attribute as svcObj, so an absent attribute fails here as well.
        ServiceObject sessionScopeOb = (ServiceObject)session.getAttribute("object");
        // Marks the page as changed for a new service or one with unsaved edits, so leaving it
        // triggers the browser warning. Reads the same session attribute as svcObj.
        boolean isDirty = sessionScopeOb.isNew() || sessionScopeOb.isModified();
        // unsaved-changes warning text depends on the form
        String warningMsg = null;
        // formname is fixed to "service_form" and never reassigned, so only the final branch runs
        // on this page.
        if (formname.equals("security_form")) {
            warningMsg = ServiceText.WARNING_UNSAVED_SECURITY_CHANGES.get(request);
        } else if (formname.equals("policy_form")) {
            warningMsg = ServiceText.WARNING_UNSAVED_POLICY_CHANGES.get(request);
        } else if (formname.equals("operations_setting_form")) {
            warningMsg = ServiceText.WARNING_UNSAVED_OPERATIONAL_SETTINGS_CHANGES.get(request);
        } else {
        	// WARNING_UNSAVED_CHANGES is the text used on this page, since formname matches none
        	// of the other three names.
        	warningMsg = ServiceText.WARNING_UNSAVED_CHANGES.get(request);
        }

// Installs the unload warning when the page loads. Submitting the form swaps in onSubmitNoWarning
// so saving does not prompt. A page-specific localPageOnLoad runs if one is defined.
_bw.write(_wl_block2Bytes, "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"");
// String.valueOf turns a null message into the text null instead of throwing. The value lands
// inside the double quotes opened by block 2.
out.print(String.valueOf(warningMsg));
_bw.write(_wl_block3Bytes, "\"\n        unloadWarning.formname = \"");
// First use of the form name, as a string value stored on unloadWarning.
out.print(String.valueOf(formname));
_bw.write(_wl_block4Bytes, "\";\n        document.forms['");
// Second use of the form name, this time as a key inside single quotes, to attach
// onSubmitNoWarning to the form's submit.
out.print(String.valueOf(formname));
// The dirty flag prints as the JavaScript literal true or false.
_bw.write(_wl_block5Bytes, "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ");
out.print(String.valueOf(isDirty));
_bw.write(_wl_block6Bytes, ";\n    }\n</script>\n");
// Blank lines between the warning script and the PageStart tag.
_bw.write(_wl_block0Bytes, "\n\n");

    // Every tag below follows the same sequence: create, inject, bind to the page and parent,
    // start, end, then preDestroy and release.
    PageStart pageStart = null;
    int __result0 = 0;
    if (pageStart == null)
    {
        // Each request creates its own PageStart, so no tag state carries over from one request to
        // the next.
        pageStart = new PageStart();
        // Injection runs on the new instance before any attribute setter.
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStart);
    }
    pageStart.setPageContext(pageContext);
    pageStart.setParent(null);
    // helpText and helpTitle become the browser title and sub-title.
    pageStart.setBrowserTitle(helpText);
    pageStart.setBrowserSubTitle(helpTitle);
    // The JSP id string depends only on the service kind: proxy or external.
    pageStart.setJspId(svcObj.isProxy() ? "Services_ProxyServiceMsgContentHandling" : "Services_ExternalServiceMsgContentHandling");
    __activeTag = pageStart;
    // PageStart's end is called straight after its start, and no body is evaluated for it.
    __result0 = pageStart.doStartTag();
    // SKIP_PAGE from doEndTag ends the request here. The tag is released before returning so it
    // does not keep the page context.
    if (pageStart.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, pageStart); return; }
    // Restored to the parent so a later failure releases the right tag.
    __activeTag = pageStart.getParent();
    // Cleanup for a normal end: preDestroy, then release, and the instance is not used again.
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStart);
    pageStart.release();
_bw.write(_wl_block0Bytes, "\n\n");

    TaskLayout taskLayout = null;
    int __result1 = 0;
    if (taskLayout == null)
    {
        // The layout tag wraps everything up to the page end, including the scripts, the form and
        // the buttons.
        taskLayout = new TaskLayout();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskLayout);
    }
    taskLayout.setPageContext(pageContext);
    taskLayout.setParent(null);
    // Header icon chosen from the service kind above.
    taskLayout.setIcon(icon);
    taskLayout.setTitle(title);
    // The same title string is passed as both title and description.
    taskLayout.setDescription(title);
    // Literal attribute values are converted to the setter's type, here Boolean.TRUE.
    taskLayout.setSubheader(Boolean.valueOf("true"));
    // The subheader gets the help title and, on the next line, the description text.
    taskLayout.setSubheaderTitle(helpTitle);
    taskLayout.setSubheaderDesc(hdrTxt);
    __activeTag = taskLayout;
    // The start result is checked below: SKIP_BODY drops the whole body, and EVAL_BODY_BUFFERED
    // redirects output into a body buffer.
    __result1 = taskLayout.doStartTag();
    // The body holds the rest of the page; it is skipped if the layout tag returns SKIP_BODY.
    if (__result1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
        try
        {
            // With a buffered body, everything written below goes to a BodyContent owned by the
            // tag until the matching popBody in the finally block.
            if (__result1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                out = pageContext.pushBody();
                _bw = (ByteWriter) out;
                taskLayout.setBodyContent((BodyContent) out);
                // doInitBody runs once, on the buffered path only, before the first pass of the
                // body.
                taskLayout.doInitBody();
            }

            // Re-emits the body for as long as the tag returns EVAL_BODY_AGAIN.
            do
            {
// onClickStreamMsg toggles the buffer radios and the compression checkbox together with the
// streaming checkbox. Checking streaming selects radio 0 and checks compression, so the memory
// radio must stay the first "streamBuffer" element rendered.
_bw.write(_wl_block7Bytes, "\n\n    <script type=\"text/javascript\">\n        // Enable or Disable stream message buffer radio-buttons based on message streaming checkbox\n        function onClickStreamMsg()\n        {\n            var formnode = document.forms[\"");
// Every script function on this page looks the form up by this same name.
out.print(String.valueOf(formname));
_bw.write(_wl_block8Bytes, "\"];\n            var streamCheckBoxNode = formnode.elements[\"");
// Rewritten name of the streaming checkbox. The tag for that checkbox is given the plain name
// msgStream below.
out.print(String.valueOf(msgStream));
_bw.write(_wl_block9Bytes, "\"];\n            var memoryRadioNodes = formnode.elements[\"");
// Rewritten name shared by both buffer radios.
out.print(String.valueOf(streamBuffer));
_bw.write(_wl_block10Bytes, "\"];\n            var compressionCheckBoxNode = formnode.elements[\"");
// Rewritten name of the compression checkbox.
out.print(String.valueOf(compression));
_bw.write(_wl_block11Bytes, "\"];\n            for (var ix=0; ix<memoryRadioNodes.length; ix++) {\n                memoryRadioNodes[ix].disabled = !streamCheckBoxNode.checked;\n                memoryRadioNodes[ix].checked = false;\n                var labelNode = memoryRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                if (streamCheckBoxNode.checked) {\n                    labelNode.className=\"");
// The label class names are printed from string literals, inside the double quotes opened by block
// 11.
out.print(String.valueOf("help"));
_bw.write(_wl_block12Bytes, " ");
// Second class name of the pair. With the space from block 12, an enabled label gets the two
// classes help and radio_element_text.
out.print(String.valueOf("radio_element_text"));
_bw.write(_wl_block13Bytes, "\"\n                } else {\n                    labelNode.className=\"");
out.print(String.valueOf("help"));
_bw.write(_wl_block12Bytes, " ");
// The disabled counterpart: help and radio_element_text_disabled.
out.print(String.valueOf("radio_element_text_disabled"));
// Must match the div id given to the compression label.
_bw.write(_wl_block14Bytes, "\"\n                }\n            }\n            if (streamCheckBoxNode.checked) {\n                // default to first radio-button (memory buffer)\n                memoryRadioNodes[0].checked = true;\n            }\n\n            var labelDiv = document.getElementById(\"");
out.print(String.valueOf("div_compression"));
// onClickXopMtomSupport follows the same pattern for the XOP/MTOM type radios. Radio 0 is selected
// on enable, so the "by_reference" radio must stay first.
_bw.write(_wl_block15Bytes, "\");\n\n            if ( streamCheckBoxNode.checked ) {\n                compressionCheckBoxNode.disabled = false;\n                compressionCheckBoxNode.checked = true;\n                labelDiv.className=\"formlabel_normal\";\n            } else {\n                compressionCheckBoxNode.disabled = true;\n                compressionCheckBoxNode.checked = false;\n                labelDiv.className=\"formlabel_disabled\";\n            }\n        }\n\n        // Enable or Disable radio-buttons based on XOP/MTOM checkbox\n        function onClickXopMtomSupport()\n        {\n            var formnode = document.forms[\"");
// The form name again, this time for onClickXopMtomSupport.
out.print(String.valueOf(formname));
_bw.write(_wl_block16Bytes, "\"];\n            var xopMtomCheckBoxNode = formnode.elements[\"");
// Rewritten name of the XOP/MTOM checkbox.
out.print(String.valueOf(xopMtomSupport));
_bw.write(_wl_block17Bytes, "\"];\n            var typeRadioNodes = formnode.elements[\"");
// Rewritten name shared by the two type radios.
out.print(String.valueOf(xopMtomSupportType));
_bw.write(_wl_block18Bytes, "\"];\n            for (var ix=0; ix < typeRadioNodes.length; ix++) {\n                typeRadioNodes[ix].disabled = !xopMtomCheckBoxNode.checked;\n                typeRadioNodes[ix].checked = false;\n                var labelNode = typeRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                if (xopMtomCheckBoxNode.checked) {\n                    labelNode.className=\"");
out.print(String.valueOf("help"));
_bw.write(_wl_block12Bytes, " ");
out.print(String.valueOf("radio_element_text"));
_bw.write(_wl_block13Bytes, "\"\n                } else {\n                    labelNode.className=\"");
out.print(String.valueOf("help"));
_bw.write(_wl_block12Bytes, " ");
out.print(String.valueOf("radio_element_text_disabled"));
// The attachment checkbox is re-enabled on every toggle, in line with by-reference being the
// default choice.
_bw.write(_wl_block19Bytes, "\"\n                }\n            }\n\n            if (xopMtomCheckBoxNode.checked) {\n                // default to first radio-button (Include Binary data By Reference)\n                typeRadioNodes[0].checked = true;\n            }\n\n            // Enable the PageAttachmentsToDisk Checkbox always when XOP/MTOM support is toggled\n            var checkBoxName = \"");
// The rewritten name is computed inline here and again for processRadioClick. Both calls use the
// same input, pageAttachmentsToDisk.
out.print(String.valueOf(Utils.rewriteName(pageContext, "pageAttachmentsToDisk")));
_bw.write(_wl_block20Bytes, "\";\n            var checkBoxAttachments = formnode.elements[checkBoxName];\n            if ( checkBoxAttachments != null ) {\n                checkBoxAttachments.disabled = false;\n                var labelDiv = document.getElementById(\"");
// Label div id. The attachment row's label tag sets the same literal.
out.print(String.valueOf("div_page_attachments"));
// processRadioClick disables and unchecks the attachment checkbox when the by-value radio is
// chosen and re-enables it otherwise. The checkbox row may be absent, hence the null check in the
// script.
_bw.write(_wl_block21Bytes, "\");\n                labelDiv.className=\"formlabel_normal\";\n            }\n        }\n\n        function processRadioClick(theRadioButton)\n        {\n            var theForm = \"");
// Stored in theForm. processRadioClick looks the form up only when a radio is clicked.
out.print(String.valueOf(formname));
_bw.write(_wl_block22Bytes, "\";\n\n            // name of PageAttachmentsToDisk checkbox\n            var checkBoxName = \"");
// Same inline rewriting of the attachment checkbox name as for onClickXopMtomSupport.
out.print(String.valueOf(Utils.rewriteName(pageContext, "pageAttachmentsToDisk")));
_bw.write(_wl_block23Bytes, "\";\n\n            // Checkbox elements for PageAttachmentsTodisk\n            var checkBoxAttachments = document.forms[theForm].elements[checkBoxName];\n\n            var labelDiv = document.getElementById(\"");
out.print(String.valueOf("div_page_attachments"));
// Must equal the value of the by-value XOP/MTOM radio.
_bw.write(_wl_block24Bytes, "\");\n\n            if ( checkBoxAttachments != null ) {\n                // disable PageAttachments if IncludeBinarydataByValue is selected\n                // Refer to http://docs.example/xbus/3.5/StreamingAttachments.doc - section 2.1.3.3 for details\n                if (theRadioButton.value == \"");
out.print(String.valueOf("by_value"));
// disableStreamMsg and disableXopMtom clear and grey out the streaming and XOP/MTOM controls
// entirely.
_bw.write(_wl_block25Bytes, "\") {\n                    checkBoxAttachments.disabled = true;\n                    checkBoxAttachments.checked = false;\n\n                    // show the label in grey\n                    labelDiv.className=\"formlabel_disabled\";\n                } else {\n                    checkBoxAttachments.disabled = false;\n                    labelDiv.className=\"formlabel_normal\";\n                }\n            }\n        }\n\n        function disableStreamMsg() {\n            var formnode = document.forms[\"");
// disableStreamMsg reuses block 8, so its first lines match those of onClickStreamMsg.
out.print(String.valueOf(formname));
_bw.write(_wl_block8Bytes, "\"];\n            var streamCheckBoxNode = formnode.elements[\"");
out.print(String.valueOf(msgStream));
_bw.write(_wl_block26Bytes, "\"];\n            streamCheckBoxNode.disabled = true;\n            streamCheckBoxNode.checked = false;\n\n            var memoryRadioNodes = formnode.elements[\"");
// The buffer radio name again, now for the loop in disableStreamMsg that disables every radio.
out.print(String.valueOf(streamBuffer));
_bw.write(_wl_block27Bytes, "\"];\n            for (var ix=0; ix<memoryRadioNodes.length; ix++) {\n                memoryRadioNodes[ix].disabled = true;\n                memoryRadioNodes[ix].checked = false;\n                var labelNode = memoryRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                labelNode.className=\"");
out.print(String.valueOf("help"));
_bw.write(_wl_block12Bytes, " ");
out.print(String.valueOf("radio_element_text_disabled"));
_bw.write(_wl_block28Bytes, "\"\n            }\n        }\n\n        function disableXopMtom() {\n            var formnode = document.forms[\"");
out.print(String.valueOf(formname));
// Block 16 is reused in the same way for disableXopMtom.
_bw.write(_wl_block16Bytes, "\"];\n            var xopMtomCheckBoxNode = formnode.elements[\"");
out.print(String.valueOf(xopMtomSupport));
_bw.write(_wl_block29Bytes, "\"];\n            xopMtomCheckBoxNode.disabled = true;\n            xopMtomCheckBoxNode.checked = false;\n\n            var typeRadioNodes = formnode.elements[\"");
// The type radio name again, for the loop in disableXopMtom.
out.print(String.valueOf(xopMtomSupportType));
_bw.write(_wl_block30Bytes, "\"];\n            for (var ix=0; ix < typeRadioNodes.length; ix++) {\n                typeRadioNodes[ix].disabled = true;\n                typeRadioNodes[ix].checked = false;\n                var labelNode = typeRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                labelNode.className=\"");
out.print(String.valueOf("help"));
_bw.write(_wl_block12Bytes, " ");
out.print(String.valueOf("radio_element_text_disabled"));
// openGroup, closeGroup and toggleGroup show or hide the advanced settings by element id and
// record the state in the hidden field.
_bw.write(_wl_block31Bytes, "\"\n            }\n        }\n\n        // Advanced settings toggle, the following 3 functions are in different places, it should be refactored\n        function openGroup(id)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            var showParam = document.forms[\"");
// openGroup finds the hidden state field through the form by this name and the rewritten name
// written next.
out.print(String.valueOf(formname));
_bw.write(_wl_block32Bytes, "\"].elements['");
// The rewritten name of the hidden field. The hidden Element further down is given the plain name
// msgHandlingAdvancedOptionState.
out.print(String.valueOf(MSG_HANDLING_ADVANCED_OPTION_STATE_FIELD));
_bw.write(_wl_block33Bytes, "'];\n            banner.className = '");
// CSS class for the expanded banner.
out.print(String.valueOf("banner_group_expanded"));
// Icon and CSS class for the expanded banner; the collapsed pair follows in closeGroup.
_bw.write(_wl_block34Bytes, "';\n            img.src = '");
out.print(String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_EXPAND_ICON)));
_bw.write(_wl_block35Bytes, "';\n            content.style.display = '");
// Opening shows the content with inline display.
out.print(String.valueOf("inline"));
_bw.write(_wl_block36Bytes, "';\n            showParam.value = 'true';\n        }\n\n        function closeGroup(id, additionalStyle)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            var showParam = document.forms[\"");
// closeGroup repeats the lookups with blocks 32 to 35, and only the printed values differ.
out.print(String.valueOf(formname));
_bw.write(_wl_block32Bytes, "\"].elements['");
out.print(String.valueOf(MSG_HANDLING_ADVANCED_OPTION_STATE_FIELD));
_bw.write(_wl_block33Bytes, "'];\n            banner.className = '");
// CSS class for the collapsed banner.
out.print(String.valueOf("banner_group_collapsed"));
_bw.write(_wl_block34Bytes, "';\n            img.src = '");
// Icon path for the collapsed state, taken from the collapse constant.
out.print(String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_COLLAPSE_ICON)));
_bw.write(_wl_block35Bytes, "';\n            content.style.display = '");
// Closing hides the content with display none.
out.print(String.valueOf("none"));
_bw.write(_wl_block37Bytes, "';\n            showParam.value = 'false';\n        }\n\n        ");
// onClickCacheSupport posts the form with the refresh parameter, so the server re-renders the
// caching fields enabled or disabled instead of the browser toggling them.
_bw.write(_wl_block38Bytes, "\n        function toggleGroup(id, additionalStyle)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            if (content.style.display == 'none') {\n                openGroup(id);\n            } else {\n                closeGroup(id);\n            }\n        }\n\n        /*\n         * function is called when caching supported check box is clicked\n         */\n        function onClickCacheSupport(){\n            submitFormWithParam('");
// The form that submitFormWithParam is to submit.
out.print(String.valueOf(formname));
// Arguments are the form name, the rewritten parameter name, then the plain value.
_bw.write(_wl_block39Bytes, "',\n                                '");
out.print(String.valueOf(Utils.rewriteName(pageContext, "submit_cache_support_refresh")));
_bw.write(_wl_block39Bytes, "',\n                                '");
out.print(String.valueOf("submit_cache_support_refresh"));
// processExpTimeRadioClick: the literals must equal the values of the duration and expression
// radios. Choosing the default radio disables both groups.
_bw.write(_wl_block40Bytes, "');\n\n        }\n\n        /*\n         * function is called when TTL Expiration time radio button is clicked\n         */\n        function processExpTimeRadioClick(expTimeRdo){\n            var thisRdoValue = expTimeRdo.value;\n            enableDurationFileds(thisRdoValue == '");
out.print(String.valueOf("cacheTTLExpValDuration"));
_bw.write(_wl_block41Bytes, "');\n            enableXqExprFields(thisRdoValue == '");
out.print(String.valueOf("cacheTTLExpValExpr"));
_bw.write(_wl_block42Bytes, "');\n        }\n\n        /*\n         * enable/disable TTL Expiration time duration fields\n         */\n        function enableDurationFileds(bEnable){\n            var formnode = document.forms[\"");
// Form lookup for enableDurationFileds.
out.print(String.valueOf(formname));
// enableDurationFileds checks each element before use, so it also works when the caching rows are
// not on the page.
_bw.write(_wl_block43Bytes, "\"];\n            var localClassName = bEnable ? \"formlabel_normal\" : \"formlabel_disabled\";\n            var labelDiv;\n            var durationIpField;\n            // days input fields and its label\n            durationIpField = formnode.elements[\"");
// Days input, looked up by rewritten name. Its tag below is named cacheTTLExpTimeDays.
out.print(String.valueOf(Utils.rewriteName(pageContext, "cacheTTLExpTimeDays")));
_bw.write(_wl_block44Bytes, "\"];\n            labelDiv = document.getElementById(\"");
// Div id of the days label. The label tag sets the same literal.
out.print(String.valueOf("div_cache_exp_time_days"));
// Must match the div ids set on the duration labels.
_bw.write(_wl_block45Bytes, "\");\n\n            if( durationIpField && labelDiv ) {\n                durationIpField.disabled = !bEnable;\n                labelDiv.className = localClassName;\n            }\n            // hours input fields and its lable\n            durationIpField = formnode.elements[\"");
out.print(String.valueOf(Utils.rewriteName(pageContext, "cacheTTLExpTimeHrs")));
_bw.write(_wl_block44Bytes, "\"];\n            labelDiv = document.getElementById(\"");
// Div id of the hours label.
out.print(String.valueOf("div_cache_exp_time_hours"));
_bw.write(_wl_block46Bytes, "\");\n            if( durationIpField && labelDiv ) {\n                durationIpField.disabled = !bEnable;\n                labelDiv.className = localClassName;\n            }\n            // mins and secs separator label\n            labelDiv = document.getElementById(\"");
// Div id of the separator label, which sits between the minutes and seconds inputs.
out.print(String.valueOf("div_cache_exp_time_sep"));
_bw.write(_wl_block47Bytes, "\");\n            if( labelDiv ) {\n                labelDiv.className = localClassName;\n            }\n            // min and label label\n            labelDiv = document.getElementById(\"");
// Div id of the minutes and seconds label.
out.print(String.valueOf("div_cache_exp_time_mins_secs"));
_bw.write(_wl_block48Bytes, "\");\n            if( labelDiv ) {\n                labelDiv.className = localClassName;\n            }\n            // mins inpur field\n            durationIpField = formnode.elements[\"");
// Minutes input, by rewritten name.
out.print(String.valueOf(Utils.rewriteName(pageContext, "cacheTTLExpTimeMins")));
_bw.write(_wl_block49Bytes, "\"];\n            if( durationIpField ) {\n                durationIpField.disabled = !bEnable;\n            }\n            // secs input field\n            durationIpField = formnode.elements[\"");
out.print(String.valueOf(Utils.rewriteName(pageContext, "cacheTTLExpTimeSecs")));
// enableXqExprFields toggles the TTL source menu and the expiration expression.
_bw.write(_wl_block50Bytes, "\"];\n            if( durationIpField ) {\n                durationIpField.disabled = !bEnable;\n            }\n        }\n\n        /*\n         * enable/disable TTL Expiration xq expiration fields\n         */\n        function enableXqExprFields(bEnable){\n            var formnode = document.forms[\"");
// Form lookup for enableXqExprFields.
out.print(String.valueOf(formname));
_bw.write(_wl_block51Bytes, "\"];\n            var paramCacheTTLevalSrcNode = formnode.elements[\"");
// Rewritten name of the TTL source menu, computed near the top of the page.
out.print(String.valueOf(cacheTTLevalSrc));
_bw.write(_wl_block52Bytes, "\"];\n            // disable/enable TTL Eval src nodes\n            if(paramCacheTTLevalSrcNode) {\n                paramCacheTTLevalSrcNode.disabled = !bEnable;\n            }\n            // disable/enable Expiration Time Expression node          \n            var paramCacheExpTimeExprNode = formnode.elements[\"");
// Rewritten name of the expiration expression input.
out.print(String.valueOf(cacheExpTimeExpr));
// Ends the script block. All later output is written inside the form tag's body.
_bw.write(_wl_block53Bytes, "\"];\n            if(paramCacheExpTimeExprNode) {\n                paramCacheExpTimeExprNode.disabled = !bEnable;\n            }\n        }\n    </script>\n\n\n    ");

                SimpleFormTag simpleForm = null;
                int __result2 = 0;
                if (simpleForm == null)
                {
                    simpleForm = new SimpleFormTag();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleForm);
                }
                simpleForm.setPageContext(pageContext);
                // The form is nested in the layout tag, whose body holds the whole form.
                simpleForm.setParent(taskLayout);
                // Struts action that receives this form's submit buttons.
                simpleForm.setAction(ServiceActions.EDIT_SERVICE_MSG_CONTENT_HANDLING);
                // The name given to the form tag, matching every document.forms lookup printed
                // above.
                simpleForm.setName(formname);
                // The literal width goes through the runtime converter with String as its target,
                // so the text 100% is what the setter receives.
                simpleForm.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
                __activeTag = simpleForm;
                // If the form tag returns SKIP_BODY, no rows, no buttons and no closing script are
                // written.
                __result2 = simpleForm.doStartTag();
                if (__result2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                {
                    try
                    {
                        if (__result2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                        {
                            out = pageContext.pushBody();
                            _bw = (ByteWriter) out;
                            simpleForm.setBodyContent((BodyContent) out);
                            // doInitBody belongs to the buffered path only. An unbuffered body
                            // writes straight to the enclosing writer.
                            simpleForm.doInitBody();
                        }

                        do
                        {
_bw.write(_wl_block54Bytes, "\n\n        <!--  form table  -->\n        ");
                    // start form table
                	FormTable formTable = null;
				    int __result3 = 0;
				    if (formTable == null)
				    {
				        formTable = new FormTable();
				        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formTable);
				    }
				    formTable.setPageContext(pageContext);
				    // The form table is the parent of every row below, including the caching rows
				    // and the hidden state field.
				    formTable.setParent(simpleForm);
				    // No row in this table is marked required.
				    formTable.setRequired(Boolean.valueOf("false"));
				    // May be null; see vrslt above.
				    formTable.setValidator(vrslt);
				    __activeTag = formTable;
				    // Opening the table's body. The rows written inside it depend on the service
				    // kind and on what UIHelper reports it supports.
				    __result3 = formTable.doStartTag();
				    if (__result3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
				    {
				        try
				        {
				            if (__result3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
				            {
				                out = pageContext.pushBody();
				                _bw = (ByteWriter) out;
				                formTable.setBodyContent((BodyContent) out);
				                formTable.doInitBody();
				            }

				            do
				            {
_bw.write(_wl_block55Bytes, "\n\n\n");
                    // Transaction, same-transaction response and streaming rows are shown only for
                    // proxy services. The XOP/MTOM and attachment rows after this block are shown
                    // for both kinds.
                    if (svcObj.isProxy()) {
                        supportMessageHandlingSettings = true;
                        // Grey compression label when streaming is off. This matches the disabled
                        // compression checkbox and what onClickStreamMsg sets on the client.
                        String compressionDiv = (form.isMsgStream()) ? "formlabel_normal" : "formlabel_disabled";
// HTML comment written before the transaction row.
_bw.write(_wl_block56Bytes, "\n            <!-- Transaction -->\n            ");

                    // The row's tag variables are declared inside the proxy branch, so when that
                    // branch is skipped no tag is created.
                    SimpleFormRow simpleFormRow = null;
                    int __result4 = 0;
                    if (simpleFormRow == null)
                    {
                        simpleFormRow = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow);
                    }
                    simpleFormRow.setPageContext(pageContext);
                    simpleFormRow.setParent(formTable);
                    // Row name. The checkbox below uses the same name, transactionRequired.
                    simpleFormRow.setName("transactionRequired");
                    simpleFormRow.setLabel(ServiceText.TX_REQURIED_LABEL);
                    simpleFormRow.setDescription(ServiceText.TX_REQURIED_INFO);
                    __activeTag = simpleFormRow;
                    // The same start, body, end sequence is used for every form row on the page.
                    __result4 = simpleFormRow.doStartTag();
                    if (__result4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        try
                        {
                            // This buffered check is repeated for each body tag, since only that
                            // tag's start result decides whether its body is captured.
                            if (__result4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                simpleFormRow.setBodyContent((BodyContent) out);
                                simpleFormRow.doInitBody();
                            }

                            do
                            {
_bw.write(_wl_block57Bytes, "\n                    ");

                            // The row's body holds an include Element, whose own body holds the
                            // checkbox and its label.
                            Element includeElem = null;
                            int __result5 = 0;
                            if (includeElem == null)
                            {
                                includeElem = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, includeElem);
                            }
                            includeElem.setPageContext(pageContext);
                            includeElem.setParent(simpleFormRow);
                            // The type literal is converted to String before the setter receives
                            // it.
                            includeElem.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                            __activeTag = includeElem;
                            __result5 = includeElem.doStartTag();
                            if (__result5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                            {
                                try
                                {
                                    if (__result5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        includeElem.setBodyContent((BodyContent) out);
                                        includeElem.doInitBody();
                                    }

                                    do
                                    {
// Whitespace inside the include body, ahead of the checkbox.
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element checkbox = null;
                                        int __result6 = 0;
                                        if (checkbox == null)
                                        {
                                            checkbox = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, checkbox);
                                        }
                                        checkbox.setPageContext(pageContext);
                                        // The checkbox's parent is the include element, not the
                                        // row.
                                        checkbox.setParent(includeElem);
                                        checkbox.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox", java.lang.String.class, "type"));
                                        checkbox.setName("transactionRequired");
                                        // The checked state comes from the form bean, which is
                                        // either the request's form or one built from the service.
                                        checkbox.setChecked(form.isTransactionRequired());
                                        __activeTag = checkbox;
                                        __result6 = checkbox.doStartTag();
                                        // Leaf tags have no body, so only doEndTag is checked.
                                        if (checkbox.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, checkbox); return; }
                                        // Returns the active tag to the include element after the
                                        // checkbox is done.
                                        __activeTag = checkbox.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, checkbox);
                                        checkbox.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element1 = null;
                                        int __result7 = 0;
                                        if (element1 == null)
                                        {
                                            element1 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element1);
                                        }
                                        element1.setPageContext(pageContext);
                                        element1.setParent(includeElem);
                                        element1.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        element1.setTitle(ServiceText.TX_REQURIED_TITLE);
                                        // The label shows the ENABLED1 text, with the title set on
                                        // the line above.
                                        element1.setValue(ServiceText.ENABLED1);
                                        __activeTag = element1;
                                        __result7 = element1.doStartTag();
                                        if (element1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element1); return; }
                                        __activeTag = element1.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element1);
                                        element1.release();
_bw.write(_wl_block59Bytes, "\n                     ");

                                    } while (includeElem.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                finally
                                {
                                    // A pop happens only when a push happened, so pushes and pops
                                    // stay balanced even if the body throws.
                                    if (__result5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            // The include's end runs after its body and after any pop, so by then
                            // it has its complete body content.
                            if (includeElem.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, includeElem); return; }
                            // __activeTag goes back to the row, the next tag that a failure would
                            // release.
                            __activeTag = includeElem.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, includeElem);
                            // The include element is released before the row's own doAfterBody is
                            // called.
                            includeElem.release();
_bw.write(_wl_block60Bytes, "\n            ");

                            } while (simpleFormRow.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        finally
                        {
                            if (__result4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                            }
                        }
                    }
                    if (simpleFormRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleFormRow); return; }
                    __activeTag = simpleFormRow.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow);
                    simpleFormRow.release();
// Blank lines after the transaction row.
_bw.write(_wl_block0Bytes, "\n\n");

                    // Nested in the proxy branch and offered only when UIHelper allows it for this
                    // service.
                    if (UIHelper.canSupportSameTxForResponse(svcObj)) {
// Whitespace before the same-transaction row.
_bw.write(_wl_block60Bytes, "\n            ");

                    SimpleFormRow simpleFormRow1 = null;
                    int __result8 = 0;
                    if (simpleFormRow1 == null)
                    {
                        simpleFormRow1 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow1);
                    }
                    simpleFormRow1.setPageContext(pageContext);
                    simpleFormRow1.setParent(formTable);
                    // The row and its checkbox share the name sameTransactionForResponse.
                    simpleFormRow1.setName("sameTransactionForResponse");
                    simpleFormRow1.setLabel(ServiceText.SAME_TX_FOR_RESPONSE_LABEL);
                    simpleFormRow1.setDescription(ServiceText.SAME_TX_FOR_RESPONSE_INFO);
                    __activeTag = simpleFormRow1;
                    __result8 = simpleFormRow1.doStartTag();
                    if (__result8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        try
                        {
                            if (__result8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                simpleFormRow1.setBodyContent((BodyContent) out);
                                simpleFormRow1.doInitBody();
                            }

                            do
                            {
_bw.write(_wl_block57Bytes, "\n                    ");

                            Element element2 = null;
                            int __result9 = 0;
                            if (element2 == null)
                            {
                                element2 = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element2);
                            }
                            element2.setPageContext(pageContext);
                            element2.setParent(simpleFormRow1);
                            // An include element again groups the checkbox and its label.
                            element2.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                            __activeTag = element2;
                            __result9 = element2.doStartTag();
                            if (__result9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                            {
                                try
                                {
                                    if (__result9 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        element2.setBodyContent((BodyContent) out);
                                        element2.doInitBody();
                                    }

                                    do
                                    {
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element3 = null;
                                        int __result10 = 0;
                                        if (element3 == null)
                                        {
                                            element3 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element3);
                                        }
                                        element3.setPageContext(pageContext);
                                        element3.setParent(element2);
                                        element3.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox", java.lang.String.class, "type"));
                                        element3.setName("sameTransactionForResponse");
                                        // The checked state comes from
                                        // isSameTransactionForResponse on the form bean.
                                        element3.setChecked(form.isSameTransactionForResponse());
                                        __activeTag = element3;
                                        __result10 = element3.doStartTag();
                                        if (element3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element3); return; }
                                        __activeTag = element3.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element3);
                                        element3.release();
_bw.write(_wl_block61Bytes, "\n                         ");

                                        Element element4 = null;
                                        int __result11 = 0;
                                        if (element4 == null)
                                        {
                                            element4 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element4);
                                        }
                                        element4.setPageContext(pageContext);
                                        element4.setParent(element2);
                                        element4.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        element4.setTitle(ServiceText.SAME_TX_FOR_RESPONSE_TITLE);
                                        // The same ENABLED1 label text as the transaction row,
                                        // under its own title.
                                        element4.setValue(ServiceText.ENABLED1);
                                        __activeTag = element4;
                                        __result11 = element4.doStartTag();
                                        if (element4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element4); return; }
                                        __activeTag = element4.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element4);
                                        element4.release();
_bw.write(_wl_block57Bytes, "\n                    ");

                                    } while (element2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                finally
                                {
                                    if (__result9 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            if (element2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element2); return; }
                            __activeTag = element2.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element2);
                            element2.release();
_bw.write(_wl_block60Bytes, "\n            ");

                            } while (simpleFormRow1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        finally
                        {
                            if (__result8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                            }
                        }
                    }
                    if (simpleFormRow1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleFormRow1); return; }
                    __activeTag = simpleFormRow1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow1);
                    simpleFormRow1.release();
// Newline after the same-transaction row, still inside its condition.
_bw.write(_wl_block1Bytes, "\n");
                    }
// Written whatever UIHelper reports, before the streaming check.
_bw.write(_wl_block0Bytes, "\n\n");
                    // Streaming counts as a basic setting only when the service supports it.
                    if (UIHelper.canSupportContentStreaming(svcObj)) {  supportMessageHandlingSettings = true;
// HTML comment written before the streaming row.
_bw.write(_wl_block62Bytes, "\n            <!-- Stream Message Processing -->\n            ");

                    SimpleFormRow simpleFormRow2 = null;
                    int __result12 = 0;
                    if (simpleFormRow2 == null)
                    {
                        simpleFormRow2 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow2);
                    }
                    simpleFormRow2.setPageContext(pageContext);
                    simpleFormRow2.setParent(formTable);
                    // The row name matches the checkbox name, msgStream.
                    simpleFormRow2.setName("msgStream");
                    simpleFormRow2.setLabel(ServiceText.STREAM_MSG_PROCESSING);
                    simpleFormRow2.setDescription(ServiceText.STREAM_MSG_PROCESSING_INFO);
                    __activeTag = simpleFormRow2;
                    __result12 = simpleFormRow2.doStartTag();
                    if (__result12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        try
                        {
                            if (__result12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                simpleFormRow2.setBodyContent((BodyContent) out);
                                simpleFormRow2.doInitBody();
                            }

                            do
                            {
_bw.write(_wl_block57Bytes, "\n                    ");

                            Element element5 = null;
                            int __result13 = 0;
                            if (element5 == null)
                            {
                                element5 = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element5);
                            }
                            element5.setPageContext(pageContext);
                            element5.setParent(simpleFormRow2);
                            // An include element holds the streaming checkbox, its label, the
                            // buffer radios and the nested compression include.
                            element5.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                            __activeTag = element5;
                            __result13 = element5.doStartTag();
                            if (__result13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                            {
                                try
                                {
                                    if (__result13 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        element5.setBodyContent((BodyContent) out);
                                        element5.doInitBody();
                                    }

                                    do
                                    {
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element checkbox2 = null;
                                        int __result14 = 0;
                                        if (checkbox2 == null)
                                        {
                                            checkbox2 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, checkbox2);
                                        }
                                        checkbox2.setPageContext(pageContext);
                                        checkbox2.setParent(element5);
                                        checkbox2.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox", java.lang.String.class, "type"));
                                        // Plain name msgStream. onClickStreamMsg finds this
                                        // checkbox by the rewritten name printed earlier.
                                        checkbox2.setName("msgStream");
                                        checkbox2.setChecked(form.isMsgStream());
                                        // Name of the client function emitted above; renaming one
                                        // requires renaming the other.
                                        checkbox2.setOnClick(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("onClickStreamMsg()", java.lang.Object.class, "onClick"));
                                        __activeTag = checkbox2;
                                        __result14 = checkbox2.doStartTag();
                                        if (checkbox2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, checkbox2); return; }
                                        __activeTag = checkbox2.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, checkbox2);
                                        checkbox2.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element6 = null;
                                        int __result15 = 0;
                                        if (element6 == null)
                                        {
                                            element6 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element6);
                                        }
                                        element6.setPageContext(pageContext);
                                        element6.setParent(element5);
                                        element6.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        // The label text, with a separate title on the next line.
                                        element6.setValue(ServiceText.STREAM_CONTENT_ENABLED);
                                        element6.setTitle(ServiceText.STREAM_CONTENT_INFO);
                                        __activeTag = element6;
                                        __result15 = element6.doStartTag();
                                        if (element6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element6); return; }
                                        __activeTag = element6.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element6);
                                        element6.release();
_bw.write(_wl_block58Bytes, "\n                        ");
                                        // Renders one more tag under element5. A true result means
                                        // the page was skipped, and rendering ends.
                                        if (_jsp__tag16(request, response, pageContext, __activeTag, element5)) return;
// Whitespace between the newrow helper and the spacer helper.
_bw.write(_wl_block63Bytes, "\n\n                        ");
                                        // _jsp__tag17 renders a spacer-typed element under the
                                        // same include, and returns true when the page is to be
                                        // skipped.
                                        if (_jsp__tag17(request, response, pageContext, __activeTag, element5)) return;
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element7 = null;
                                        int __result16 = 0;
                                        if (element7 == null)
                                        {
                                            element7 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element7);
                                        }
                                        element7.setPageContext(pageContext);
                                        element7.setParent(element5);
                                        element7.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        // Bold heading for the buffer choice, set through setBold
                                        // on the next line.
                                        element7.setValue(ServiceText.BUFFER_TYPE);
                                        element7.setBold(Boolean.valueOf("true"));
                                        element7.setTitle(ServiceText.BUFFER_TYPE_INFO);
                                        __activeTag = element7;
                                        __result16 = element7.doStartTag();
                                        if (element7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element7); return; }
                                        __activeTag = element7.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element7);
                                        element7.release();
_bw.write(_wl_block58Bytes, "\n                        ");
                                        // Another newrow element, this one from the helper without
                                        // hspace.
                                        if (_jsp__tag19(request, response, pageContext, __activeTag, element5)) return;
_bw.write(_wl_block63Bytes, "\n\n                        ");
                                        if (_jsp__tag20(request, response, pageContext, __activeTag, element5)) return;
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element8 = null;
                                        int __result17 = 0;
                                        if (element8 == null)
                                        {
                                            element8 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element8);
                                        }
                                        element8.setPageContext(pageContext);
                                        element8.setParent(element5);
                                        element8.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                        // Both radios share "streamBuffer". This one renders
                                        // first, which onClickStreamMsg relies on when it selects
                                        // radio 0.
                                        element8.setName("streamBuffer");
                                        element8.setText(ServiceText.MEMORY_BUFFER);
                                        // The value posted when this radio is chosen. It is
                                        // compared with getStreamBuffer below.
                                        element8.setValue("memory");
                                        // Disabled radios are not submitted, so with streaming off
                                        // no buffer choice is posted.
                                        element8.setDisabled(!form.isMsgStream());
                                        // The buffer value is read only when streaming is on, and
                                        // must then be non-null. "memory" and "disk" are the only
                                        // values offered.
                                        element8.setChecked(form.isMsgStream() && form.getStreamBuffer().equals("memory"));
                                        // Title for the memory radio.
                                        element8.setTitle(ServiceText.MEMORY_BUFFER_INFO);
                                        __activeTag = element8;
                                        __result17 = element8.doStartTag();
                                        if (element8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element8); return; }
                                        __activeTag = element8.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element8);
                                        element8.release();
_bw.write(_wl_block58Bytes, "\n                        ");
                                        // Another newrow before the disk radio.
                                        if (_jsp__tag22(request, response, pageContext, __activeTag, element5)) return;
_bw.write(_wl_block63Bytes, "\n\n                        ");
                                        if (_jsp__tag23(request, response, pageContext, __activeTag, element5)) return;
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element9 = null;
                                        int __result18 = 0;
                                        if (element9 == null)
                                        {
                                            element9 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element9);
                                        }
                                        element9.setPageContext(pageContext);
                                        element9.setParent(element5);
                                        element9.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                        // Second radio of the streamBuffer group. Since both
                                        // radios share a name, the browser allows only one of them
                                        // to be checked.
                                        element9.setName("streamBuffer");
                                        element9.setText(ServiceText.DISK_BUFFER);
                                        element9.setValue("disk");
                                        element9.setDisabled(!form.isMsgStream());
                                        // Example: streaming on with buffer disk checks this radio
                                        // and leaves memory unchecked. With streaming off, neither
                                        // is checked.
                                        element9.setChecked(form.isMsgStream() && form.getStreamBuffer().equals("disk"));
                                        element9.setTitle(ServiceText.DISK_BUFFER_INFO);
                                        __activeTag = element9;
                                        __result18 = element9.doStartTag();
                                        if (element9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element9); return; }
                                        __activeTag = element9.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element9);
                                        element9.release();
_bw.write(_wl_block58Bytes, "\n                        ");
                                        // A newrow with hspace 6 before the compression heading.
                                        if (_jsp__tag25(request, response, pageContext, __activeTag, element5)) return;
_bw.write(_wl_block63Bytes, "\n\n                        ");
                                        if (_jsp__tag26(request, response, pageContext, __activeTag, element5)) return;
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element10 = null;
                                        int __result19 = 0;
                                        if (element10 == null)
                                        {
                                            element10 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element10);
                                        }
                                        element10.setPageContext(pageContext);
                                        element10.setParent(element5);
                                        element10.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        // Bold heading for the compression choice.
                                        element10.setValue(ServiceText.COMPRESSION);
                                        element10.setBold(Boolean.valueOf("true"));
                                        element10.setTitle(ServiceText.COMPRESSION_INFO);
                                        __activeTag = element10;
                                        __result19 = element10.doStartTag();
                                        if (element10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element10); return; }
                                        __activeTag = element10.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element10);
                                        element10.release();
_bw.write(_wl_block58Bytes, "\n                        ");
                                        // Another newrow, before the nested compression include.
                                        if (_jsp__tag28(request, response, pageContext, __activeTag, element5)) return;
_bw.write(_wl_block63Bytes, "\n\n                        ");
                                        if (_jsp__tag29(request, response, pageContext, __activeTag, element5)) return;
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element11 = null;
                                        int __result20 = 0;
                                        if (element11 == null)
                                        {
                                            element11 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element11);
                                        }
                                        element11.setPageContext(pageContext);
                                        element11.setParent(element5);
                                        // A nested include groups the compression checkbox with
                                        // its label.
                                        element11.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                                        __activeTag = element11;
                                        __result20 = element11.doStartTag();
                                        if (__result20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                                        {
                                            try
                                            {
                                                if (__result20 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.pushBody();
                                                    _bw = (ByteWriter) out;
                                                    element11.setBodyContent((BodyContent) out);
                                                    element11.doInitBody();
                                                }

                                                do
                                                {
_bw.write(_wl_block64Bytes, "\n                            ");

                                                    Element element12 = null;
                                                    int __result21 = 0;
                                                    if (element12 == null)
                                                    {
                                                        element12 = new Element();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element12);
                                                    }
                                                    element12.setPageContext(pageContext);
                                                    element12.setParent(element11);
                                                    element12.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox", java.lang.String.class, "type"));
                                                    // Plain name compression. onClickStreamMsg finds
                                                    // this checkbox by the rewritten name printed
                                                    // earlier.
                                                    element12.setName("compression");
                                                    // Disabled when streaming is off, so no compression
                                                    // value is posted then. The checked state still
                                                    // comes from the form.
                                                    element12.setDisabled(!form.isMsgStream());
                                                    // Example: with streaming off and isCompression
                                                    // true, the box renders checked but disabled, and
                                                    // the browser posts no value for it.
                                                    element12.setChecked(form.isCompression());
                                                    __activeTag = element12;
                                                    __result21 = element12.doStartTag();
                                                    if (element12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element12); return; }
                                                    __activeTag = element12.getParent();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element12);
                                                    element12.release();
_bw.write(_wl_block64Bytes, "\n                            ");

                                                    Element element13 = null;
                                                    int __result22 = 0;
                                                    if (element13 == null)
                                                    {
                                                        element13 = new Element();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element13);
                                                    }
                                                    element13.setPageContext(pageContext);
                                                    element13.setParent(element11);
                                                    element13.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                    // Id looked up by onClickStreamMsg, which toggles
                                                    // its class.
                                                    element13.setDivId("div_compression");
                                                    // compressionDiv was set from isMsgStream at the
                                                    // start of the proxy branch, so the label class
                                                    // follows the disabled state of the checkbox.
                                                    element13.setDivStyle(compressionDiv);
                                                    element13.setValue(ServiceText.COMPRESSION_ENABLED);
                                                    __activeTag = element13;
                                                    __result22 = element13.doStartTag();
                                                    if (element13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element13); return; }
                                                    __activeTag = element13.getParent();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element13);
                                                    element13.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                                } while (element11.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            finally
                                            {
                                                if (__result20 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.popBody();
                                                    _bw = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        // The nested include closes before the outer include's
                                        // body ends.
                                        if (element11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element11); return; }
                                        __activeTag = element11.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element11);
                                        element11.release();
// Whitespace after the nested include.
_bw.write(_wl_block57Bytes, "\n                    ");

                                    } while (element5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                finally
                                {
                                    if (__result13 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            // The outer streaming include closes.
                            if (element5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element5); return; }
                            __activeTag = element5.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element5);
                            element5.release();
_bw.write(_wl_block60Bytes, "\n            ");

                            } while (simpleFormRow2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        finally
                        {
                            if (__result12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                            }
                        }
                    }
                    // The streaming row closes, still inside both conditions.
                    if (simpleFormRow2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleFormRow2); return; }
                    __activeTag = simpleFormRow2.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow2);
                    simpleFormRow2.release();
_bw.write(_wl_block1Bytes, "\n");
                    }
                    }
// Newline after the proxy-only branch.
_bw.write(_wl_block1Bytes, "\n");
 // Not limited to proxies; shown whenever XOP/MTOM is supported for the service.
 if (UIHelper.canSupportXopMtom(svcObj)) {  supportMessageHandlingSettings = true;
_bw.write(_wl_block62Bytes, "\n            <!-- Stream Message Processing -->\n            ");

                    // The XOP/MTOM row is a direct child of the form table.
                    SimpleFormRow simpleFormRow3 = null;
                    int __result23 = 0;
                    if (simpleFormRow3 == null)
                    {
                        simpleFormRow3 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow3);
                    }
                    simpleFormRow3.setPageContext(pageContext);
                    simpleFormRow3.setParent(formTable);
                    // The row and its checkbox share the name xopMtomSupport.
                    simpleFormRow3.setName("xopMtomSupport");
                    simpleFormRow3.setLabel(ServiceText.XOP_MTOM_SUPPORT_LABEL);
                    simpleFormRow3.setDescription(ServiceText.XOP_MTOM_SUPPORT_INFO);
                    __activeTag = simpleFormRow3;
                    __result23 = simpleFormRow3.doStartTag();
                    if (__result23 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        try
                        {
                            if (__result23 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                simpleFormRow3.setBodyContent((BodyContent) out);
                                simpleFormRow3.doInitBody();
                            }

                            do
                            {
_bw.write(_wl_block65Bytes, "\n                ");

                            Element element14 = null;
                            int __result24 = 0;
                            if (element14 == null)
                            {
                                element14 = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element14);
                            }
                            element14.setPageContext(pageContext);
                            element14.setParent(simpleFormRow3);
                            // An include holds the XOP/MTOM checkbox, its label and the two type
                            // radios.
                            element14.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                            __activeTag = element14;
                            __result24 = element14.doStartTag();
                            if (__result24 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                            {
                                try
                                {
                                    if (__result24 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        element14.setBodyContent((BodyContent) out);
                                        element14.doInitBody();
                                    }

                                    do
                                    {
_bw.write(_wl_block57Bytes, "\n                    ");

                                        Element element15 = null;
                                        int __result25 = 0;
                                        if (element15 == null)
                                        {
                                            element15 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element15);
                                        }
                                        element15.setPageContext(pageContext);
                                        element15.setParent(element14);
                                        element15.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox", java.lang.String.class, "type"));
                                        element15.setName("xopMtomSupport");
                                        // The checked state comes from the form bean. The type
                                        // radios below read the same flag for their disabled
                                        // state.
                                        element15.setChecked(form.isXopMtomSupport());
                                        // Clicking calls onClickXopMtomSupport. The function name
                                        // must match the one written in the script above.
                                        element15.setOnClick(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("onClickXopMtomSupport()", java.lang.Object.class, "onClick"));
                                        __activeTag = element15;
                                        __result25 = element15.doStartTag();
                                        if (element15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element15); return; }
                                        __activeTag = element15.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element15);
                                        element15.release();
_bw.write(_wl_block57Bytes, "\n                    ");

                                        Element element16 = null;
                                        int __result26 = 0;
                                        if (element16 == null)
                                        {
                                            element16 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element16);
                                        }
                                        element16.setPageContext(pageContext);
                                        element16.setParent(element14);
                                        element16.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        element16.setTitle(ServiceText.XOP_MTOM_SUPPORT_TITLE);
                                        // The label text for the XOP/MTOM checkbox.
                                        element16.setValue(ServiceText.XOP_MTOM_ENABLED);
                                        __activeTag = element16;
                                        __result26 = element16.doStartTag();
                                        if (element16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element16); return; }
                                        __activeTag = element16.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element16);
                                        element16.release();
_bw.write(_wl_block57Bytes, "\n                    ");
                                        // A newrow before the by-reference radio.
                                        if (_jsp__tag37(request, response, pageContext, __activeTag, element14)) return;
_bw.write(_wl_block66Bytes, "\n\n                    ");
                                        if (_jsp__tag38(request, response, pageContext, __activeTag, element14)) return;
_bw.write(_wl_block57Bytes, "\n                    ");

                                        Element element17 = null;
                                        int __result27 = 0;
                                        if (element17 == null)
                                        {
                                            element17 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element17);
                                        }
                                        element17.setPageContext(pageContext);
                                        element17.setParent(element14);
                                        element17.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                        // Renders before the by-value radio, so it is the one
                                        // onClickXopMtomSupport selects as radio 0.
                                        element17.setName("xopMtomSupportType");
                                        // Text of the by-reference radio.
                                        element17.setText(ServiceText.BINARY_DATA_BY_REFERENCE);
                                        // The value posted for this radio. processRadioClick
                                        // treats any value other than by_value as keeping the
                                        // attachment checkbox enabled.
                                        element17.setValue("by_reference");
                                        // processRadioClick keeps the attachment checkbox in step
                                        // with the chosen type.
                                        element17.setOnClick(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("processRadioClick(this)", java.lang.Object.class, "onClick"));
                                        // Disabled when XOP/MTOM is off, which matches what
                                        // onClickXopMtomSupport sets after an uncheck.
                                        element17.setDisabled(!form.isXopMtomSupport());
                                        // The type is read only when XOP/MTOM is on and must then
                                        // be non-null.
                                        element17.setChecked(form.isXopMtomSupport() && form.getXopMtomSupportType().equals("by_reference"));
                                        // Proxies get the inbound wording and business services
                                        // the outbound. The text is HTML-encoded before it becomes
                                        // the title.
                                        element17.setTitle(((svcObj.isProxy()) ? (Utils.encodeHTML(ServiceText.BINARY_DATA_BY_REFERENCE_INBOUND_INFO.get(request))) : (Utils.encodeHTML(ServiceText.BINARY_DATA_BY_REFERENCE_OUTBOUND_INFO.get(request)))));
                                        __activeTag = element17;
                                        __result27 = element17.doStartTag();
                                        if (element17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element17); return; }
                                        __activeTag = element17.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element17);
                                        element17.release();
_bw.write(_wl_block57Bytes, "\n                    ");
                                        // A newrow before the by-value radio.
                                        if (_jsp__tag40(request, response, pageContext, __activeTag, element14)) return;
_bw.write(_wl_block66Bytes, "\n\n                    ");
                                        if (_jsp__tag41(request, response, pageContext, __activeTag, element14)) return;
_bw.write(_wl_block57Bytes, "\n                    ");

                                        Element element18 = null;
                                        int __result28 = 0;
                                        if (element18 == null)
                                        {
                                            element18 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element18);
                                        }
                                        element18.setPageContext(pageContext);
                                        element18.setParent(element14);
                                        element18.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                        element18.setName("xopMtomSupportType");
                                        // Text of the by-value radio.
                                        element18.setText(ServiceText.BINARY_DATA_BY_VALUE);
                                        // Must equal the literal compared in processRadioClick and
                                        // in disablePageAttachToDisk.
                                        element18.setValue("by_value");
                                        element18.setOnClick(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("processRadioClick(this)", java.lang.Object.class, "onClick"));
                                        // Disabled on the same condition as the by-reference
                                        // radio.
                                        element18.setDisabled(!form.isXopMtomSupport());
                                        // Example: XOP/MTOM on with type by_value checks this
                                        // radio, and disablePageAttachToDisk below is then true.
                                        element18.setChecked(form.isXopMtomSupport() && form.getXopMtomSupportType().equals("by_value"));
                                        // The title uses the same inbound or outbound choice as
                                        // the by-reference radio, encoded for HTML.
                                        element18.setTitle(((svcObj.isProxy()) ? (Utils.encodeHTML(ServiceText.BINARY_DATA_BY_VALUE_INBOUND_INFO.get(request))) : (Utils.encodeHTML(ServiceText.BINARY_DATA_BY_VALUE_OUTBOUND_INFO.get(request)))));
                                        __activeTag = element18;
                                        __result28 = element18.doStartTag();
                                        if (element18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element18); return; }
                                        __activeTag = element18.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element18);
                                        element18.release();
_bw.write(_wl_block65Bytes, "\n                ");

                                    } while (element14.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                finally
                                {
                                    if (__result24 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            // The include closes after both radios.
                            if (element14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element14); return; }
                            __activeTag = element14.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element14);
                            element14.release();
_bw.write(_wl_block60Bytes, "\n            ");

                            } while (simpleFormRow3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        finally
                        {
                            if (__result23 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                            }
                        }
                    }
                    if (simpleFormRow3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleFormRow3); return; }
                    __activeTag = simpleFormRow3.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow3);
                    simpleFormRow3.release();
// Newline after the XOP/MTOM row, inside its condition.
_bw.write(_wl_block1Bytes, "\n");
 }
_bw.write(_wl_block1Bytes, "\n");
                     // Shown for any service type that supports attachment paging.
                     if (UIHelper.canSupportPageAttachments(svcObj)) {
                       // Counting the attachment row as a basic setting keeps the fallback row
                       // away for any service that supports attachment paging.
                       supportMessageHandlingSettings = true;
                       // True only when XOP/MTOM is on with "by_value" chosen. Example: on with
                       // "by_reference" gives false and the checkbox stays enabled; off gives
                       // false whatever the type.
                       boolean disablePageAttachToDisk = form.isXopMtomSupport() && form.getXopMtomSupportType().equals("by_value");
                       // The label class is chosen from the same flag, so the label and the
                       // checkbox agree on first render.
                       String pageAttachDiv = (disablePageAttachToDisk) ? "formlabel_disabled" : "formlabel_normal";
_bw.write(_wl_block67Bytes, "\n            <!-- Page Attachments To Disk will be disabled if MTOM is enabled with \"IncludeBinaryDataByValue\" -->\n            ");

                    SimpleFormRow simpleFormRow4 = null;
                    int __result29 = 0;
                    if (simpleFormRow4 == null)
                    {
                        simpleFormRow4 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow4);
                    }
                    simpleFormRow4.setPageContext(pageContext);
                    simpleFormRow4.setParent(formTable);
                    // The row and its checkbox share the name pageAttachmentsToDisk, the same base
                    // name that is rewritten into the scripts.
                    simpleFormRow4.setName("pageAttachmentsToDisk");
                    simpleFormRow4.setLabel(ServiceText.ATTACHMENTS_LABEL);
                    simpleFormRow4.setDescription(ServiceText.ATTACHMENTS_INFO);
                    __activeTag = simpleFormRow4;
                    __result29 = simpleFormRow4.doStartTag();
                    if (__result29 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        try
                        {
                            if (__result29 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                simpleFormRow4.setBodyContent((BodyContent) out);
                                simpleFormRow4.doInitBody();
                            }

                            do
                            {
_bw.write(_wl_block57Bytes, "\n                    ");

                            Element element19 = null;
                            int __result30 = 0;
                            if (element19 == null)
                            {
                                element19 = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element19);
                            }
                            element19.setPageContext(pageContext);
                            element19.setParent(simpleFormRow4);
                            element19.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                            __activeTag = element19;
                            __result30 = element19.doStartTag();
                            if (__result30 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                            {
                                try
                                {
                                    if (__result30 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        element19.setBodyContent((BodyContent) out);
                                        element19.doInitBody();
                                    }

                                    do
                                    {
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element20 = null;
                                        int __result31 = 0;
                                        if (element20 == null)
                                        {
                                            element20 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element20);
                                        }
                                        element20.setPageContext(pageContext);
                                        element20.setParent(element19);
                                        element20.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox", java.lang.String.class, "type"));
                                        // Plain name. Both scripts look the checkbox up by its
                                        // rewritten form.
                                        element20.setName("pageAttachmentsToDisk");
                                        // A disabled checkbox is not submitted, so nothing is
                                        // posted for it while by-value is selected.
                                        element20.setDisabled(disablePageAttachToDisk);
                                        // The checked state stays as the form has it, even while
                                        // the box is disabled.
                                        element20.setChecked(form.isPageAttachmentsToDisk());
                                        __activeTag = element20;
                                        __result31 = element20.doStartTag();
                                        if (element20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element20); return; }
                                        __activeTag = element20.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element20);
                                        element20.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element21 = null;
                                        int __result32 = 0;
                                        if (element21 == null)
                                        {
                                            element21 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element21);
                                        }
                                        element21.setPageContext(pageContext);
                                        element21.setParent(element19);
                                        element21.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        // Id used by onClickXopMtomSupport and processRadioClick
                                        // to grey the label.
                                        element21.setDivId("div_page_attachments");
                                        // formlabel_disabled or formlabel_normal, as chosen above.
                                        element21.setDivStyle(pageAttachDiv);
                                        // The label text for the attachment checkbox.
                                        element21.setValue(ServiceText.PAGE_ATTACHMENTS_TO_DISK_LABEL);
                                        element21.setTitle(ServiceText.PAGE_ATTACHMENTS_TO_DISK_INFO);
                                        __activeTag = element21;
                                        __result32 = element21.doStartTag();
                                        if (element21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element21); return; }
                                        __activeTag = element21.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element21);
                                        element21.release();
_bw.write(_wl_block66Bytes, "\n\n                    ");

                                    } while (element19.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                finally
                                {
                                    if (__result30 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            if (element19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element19); return; }
                            __activeTag = element19.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element19);
                            element19.release();
_bw.write(_wl_block60Bytes, "\n            ");

                            } while (simpleFormRow4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        finally
                        {
                            if (__result29 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                            }
                        }
                    }
                    if (simpleFormRow4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleFormRow4); return; }
                    __activeTag = simpleFormRow4.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow4);
                    simpleFormRow4.release();
_bw.write(_wl_block1Bytes, "\n");
 }
// Newline after the attachment row's condition.
_bw.write(_wl_block1Bytes, "\n");
 // Reached when none of the rows above applied to this service.
 if(!supportMessageHandlingSettings) {
// Whitespace before the fallback row.
_bw.write(_wl_block68Bytes, "\n        ");

                    SimpleFormRow simpleFormRow5 = null;
                    int __result33 = 0;
                    if (simpleFormRow5 == null)
                    {
                        simpleFormRow5 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow5);
                    }
                    simpleFormRow5.setPageContext(pageContext);
                    simpleFormRow5.setParent(formTable);
                    // A label-only row with no name and no input.
                    simpleFormRow5.setLabel(ServiceText.NO_BASIC_CONFIGS_LABEL);
                    // Literal true, converted to Boolean for the setter.
                    simpleFormRow5.setLabelOnly(Boolean.valueOf("true"));
                    // The label style is fixed to the normal class.
                    simpleFormRow5.setStyleLabel((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                    // Description shown with the fallback row.
                    simpleFormRow5.setDescription(ServiceText.NO_BASIC_CONFIGS_LABEL_DESC);
                    __activeTag = simpleFormRow5;
                    __result33 = simpleFormRow5.doStartTag();
                    if (simpleFormRow5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleFormRow5); return; }
                    __activeTag = simpleFormRow5.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow5);
                    simpleFormRow5.release();
_bw.write(_wl_block1Bytes, "\n");
 }
// Whitespace before the advanced group's condition.
_bw.write(_wl_block69Bytes, "\n    ");
 // When false, neither the group, the hidden state field nor the state script is rendered.
 if (showAdvancedGroup) {
// Whitespace before the advanced group tag.
_bw.write(_wl_block68Bytes, "\n        ");

                    FormTableGroup advancedFormTableGroup = null;
                    int __result34 = 0;
                    if (advancedFormTableGroup == null)
                    {
                        advancedFormTableGroup = new FormTableGroup();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, advancedFormTableGroup);
                    }
                    advancedFormTableGroup.setPageContext(pageContext);
                    // The group is a child of the form table, like the rows.
                    advancedFormTableGroup.setParent(formTable);
                    advancedFormTableGroup.setId(ADVANCED_OPTIONS_ID);
                    // Title of the collapsible group.
                    advancedFormTableGroup.setTitle(ServiceText.ADVANCED_SETTINGS_TITLE);
                    // Always rendered collapsed; the script after the hidden field opens it from
                    // the session state.
                    advancedFormTableGroup.setExpand(Boolean.valueOf("false"));
                    // Help text for the group.
                    advancedFormTableGroup.setHelp(ServiceText.ADVANCED_SETTINGS_HELP);
                    __activeTag = advancedFormTableGroup;
                    __result34 = advancedFormTableGroup.doStartTag();
                    // The group tag is closed before the caching rows, which take formTable as
                    // their parent.
                    if (advancedFormTableGroup.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, advancedFormTableGroup); return; }
                    // The active tag returns to the form table once the group tag has ended.
                    __activeTag = advancedFormTableGroup.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, advancedFormTableGroup);
                    advancedFormTableGroup.release();
// Blank lines between the group tag and the caching rows.
_bw.write(_wl_block70Bytes, "\n\n\n        ");

                            // Result caching is offered for business services only.
                            if (!svcObj.isProxy()) {

// HTML comment written before the caching rows.
_bw.write(_wl_block71Bytes, "\n                <!-- Result Caching -->\n                ");

                    SimpleFormRow simpleFormRow6 = null;
                    int __result35 = 0;
                    if (simpleFormRow6 == null)
                    {
                        simpleFormRow6 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow6);
                    }
                    simpleFormRow6.setPageContext(pageContext);
                    simpleFormRow6.setParent(formTable);
                    // The row and its checkbox share the name cacheSupported.
                    simpleFormRow6.setName("cacheSupported");
                    simpleFormRow6.setLabel(ServiceText.CACHING_RESULT_SUPPORTED_LABEL);
                    simpleFormRow6.setDescription(ServiceText.CACHING_RESULT_SUPPORTED_INFO);
                    __activeTag = simpleFormRow6;
                    __result35 = simpleFormRow6.doStartTag();
                    if (__result35 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        try
                        {
                            if (__result35 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                simpleFormRow6.setBodyContent((BodyContent) out);
                                simpleFormRow6.doInitBody();
                            }

                            do
                            {
_bw.write(_wl_block58Bytes, "\n                        ");

                            Element element22 = null;
                            int __result36 = 0;
                            if (element22 == null)
                            {
                                element22 = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element22);
                            }
                            element22.setPageContext(pageContext);
                            element22.setParent(simpleFormRow6);
                            element22.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                            __activeTag = element22;
                            __result36 = element22.doStartTag();
                            if (__result36 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                            {
                                try
                                {
                                    if (__result36 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        element22.setBodyContent((BodyContent) out);
                                        element22.doInitBody();
                                    }

                                    do
                                    {
_bw.write(_wl_block64Bytes, "\n                            ");

                                        Element element23 = null;
                                        int __result37 = 0;
                                        if (element23 == null)
                                        {
                                            element23 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element23);
                                        }
                                        element23.setPageContext(pageContext);
                                        element23.setParent(element22);
                                        element23.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox", java.lang.String.class, "type"));
                                        element23.setName("cacheSupported");
                                        // This flag drives the disabled state of every caching
                                        // input below. A click posts the form, so the page is
                                        // rendered again with the new state.
                                        element23.setChecked(form.isCacheSupported());
                                        // Clicking posts the form for a refresh; see
                                        // onClickCacheSupport.
                                        element23.setOnClick(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("onClickCacheSupport()", java.lang.Object.class, "onClick"));
                                        __activeTag = element23;
                                        __result37 = element23.doStartTag();
                                        if (element23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element23); return; }
                                        __activeTag = element23.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element23);
                                        element23.release();
_bw.write(_wl_block64Bytes, "\n                            ");

                                        Element element24 = null;
                                        int __result38 = 0;
                                        if (element24 == null)
                                        {
                                            element24 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element24);
                                        }
                                        element24.setPageContext(pageContext);
                                        element24.setParent(element22);
                                        element24.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        element24.setTitle(ServiceText.CACHING_SUPPORTED_TITLE);
                                        // The label text for the caching checkbox.
                                        element24.setValue(ServiceText.CACHING_SUPPORTED);
                                        __activeTag = element24;
                                        __result38 = element24.doStartTag();
                                        if (element24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element24); return; }
                                        __activeTag = element24.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element24);
                                        element24.release();
_bw.write(_wl_block61Bytes, "\n                         ");

                                    } while (element22.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                finally
                                {
                                    if (__result36 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            if (element22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element22); return; }
                            __activeTag = element22.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element22);
                            element22.release();
_bw.write(_wl_block65Bytes, "\n                ");

                            } while (simpleFormRow6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        finally
                        {
                            if (__result35 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                            }
                        }
                    }
                    if (simpleFormRow6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleFormRow6); return; }
                    __activeTag = simpleFormRow6.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow6);
                    simpleFormRow6.release();
// HTML comment written before the namespace row.
_bw.write(_wl_block72Bytes, "\n\n                <!-- Expression name spaces -->\n                ");

                    SimpleFormRow simpleFormRow7 = null;
                    int __result39 = 0;
                    if (simpleFormRow7 == null)
                    {
                        simpleFormRow7 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow7);
                    }
                    simpleFormRow7.setPageContext(pageContext);
                    simpleFormRow7.setParent(formTable);
                    // The row is named cacheExprNamespaces. It has no single input of that name.
                    simpleFormRow7.setName("cacheExprNamespaces");
                    simpleFormRow7.setLabel(ServiceText.CACHING_EXPR_NS_LABEL);
                    simpleFormRow7.setDescription(ServiceText.CACHING_EXPR_NS_INFO);
                    // The row label gets an info tip that UIHelper builds from the service and the
                    // request.
                    simpleFormRow7.setFormRowLabelInfoTip(UIHelper.getNsTooltip(svcObj, request));
                    __activeTag = simpleFormRow7;
                    __result39 = simpleFormRow7.doStartTag();
                    if (__result39 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        try
                        {
                            if (__result39 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                simpleFormRow7.setBodyContent((BodyContent) out);
                                simpleFormRow7.doInitBody();
                            }

                            do
                            {
_bw.write(_wl_block57Bytes, "\n                    ");

                            Element element25 = null;
                            int __result40 = 0;
                            if (element25 == null)
                            {
                                element25 = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element25);
                            }
                            element25.setPageContext(pageContext);
                            element25.setParent(simpleFormRow7);
                            element25.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                            // The literal 100% is passed as this include's width.
                            element25.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
                            __activeTag = element25;
                            __result40 = element25.doStartTag();
                            if (__result40 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                            {
                                try
                                {
                                    if (__result40 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        element25.setBodyContent((BodyContent) out);
                                        element25.doInitBody();
                                    }

                                    do
                                    {
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element26 = null;
                                        int __result41 = 0;
                                        if (element26 == null)
                                        {
                                            element26 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element26);
                                        }
                                        element26.setPageContext(pageContext);
                                        element26.setParent(element25);
                                        // A second include, nested in the first, holds the prefix
                                        // box, the namespace box and the Add button.
                                        element26.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                                        __activeTag = element26;
                                        __result41 = element26.doStartTag();
                                        if (__result41 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                                        {
                                            try
                                            {
                                                if (__result41 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.pushBody();
                                                    _bw = (ByteWriter) out;
                                                    element26.setBodyContent((BodyContent) out);
                                                    element26.doInitBody();
                                                }

                                                do
                                                {
_bw.write(_wl_block58Bytes, "\n                        ");

                                                    Element element27 = null;
                                                    int __result42 = 0;
                                                    if (element27 == null)
                                                    {
                                                        element27 = new Element();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element27);
                                                    }
                                                    element27.setPageContext(pageContext);
                                                    element27.setParent(element26);
                                                    element27.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                                    // Prefix box, size 20. The namespace box beside it
                                                    // gets size 80.
                                                    element27.setName("cacheExprPrefix");
                                                    // The prefix and namespace inputs and the Add button
                                                    // are disabled whenever caching is off.
                                                    element27.setValue(form.getCacheExprPrefix());
                                                    element27.setDisabled(!form.isCacheSupported());
                                                    // Literal 20, converted to an Integer.
                                                    element27.setSize(Integer.valueOf("20"));
                                                    __activeTag = element27;
                                                    __result42 = element27.doStartTag();
                                                    if (element27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element27); return; }
                                                    __activeTag = element27.getParent();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element27);
                                                    element27.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                                    Element element28 = null;
                                                    int __result43 = 0;
                                                    if (element28 == null)
                                                    {
                                                        element28 = new Element();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element28);
                                                    }
                                                    element28.setPageContext(pageContext);
                                                    element28.setParent(element26);
                                                    element28.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                                    // The user namespace box, filled from the form bean.
                                                    element28.setName("cacheExprUserNamespace");
                                                    element28.setValue(form.getCacheExprUserNamespace());
                                                    element28.setDisabled(!form.isCacheSupported());
                                                    // Literal 80, converted to an Integer.
                                                    element28.setSize(Integer.valueOf("80"));
                                                    __activeTag = element28;
                                                    __result43 = element28.doStartTag();
                                                    if (element28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element28); return; }
                                                    __activeTag = element28.getParent();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element28);
                                                    element28.release();
_bw.write(_wl_block63Bytes, "\n\n                        ");

                                                    SubmitButton submitButton = null;
                                                    int __result44 = 0;
                                                    if (submitButton == null)
                                                    {
                                                        submitButton = new SubmitButton();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, submitButton);
                                                    }
                                                    submitButton.setPageContext(pageContext);
                                                    submitButton.setParent(element26);
                                                    // Each submit button names the form it submits.
                                                    // formname ties it to the same form as the others.
                                                    submitButton.setForm(formname);
                                                    submitButton.setLabel(Text.ADD);
                                                    // Posted under this name when clicked.
                                                    submitButton.setName("submit_add_cache_prefix_ns");
                                                    // Disabled while caching is off, like the two text
                                                    // boxes.
                                                    submitButton.setDisabled(!form.isCacheSupported());
                                                    // Title of the Add button.
                                                    submitButton.setTitle(ServiceText.CACHING_ACTION_ADD_NS_INFO);
                                                    __activeTag = submitButton;
                                                    __result44 = submitButton.doStartTag();
                                                    if (submitButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, submitButton); return; }
                                                    __activeTag = submitButton.getParent();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, submitButton);
                                                    submitButton.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                                } while (element26.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            finally
                                            {
                                                if (__result41 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.popBody();
                                                    _bw = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        if (element26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element26); return; }
                                        __activeTag = element26.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element26);
                                        element26.release();
_bw.write(_wl_block58Bytes, "\n                        ");
                                        // A newrow between the input line and the declaration
                                        // table.
                                        if (_jsp__tag59(request, response, pageContext, __activeTag, element25)) return;
_bw.write(_wl_block73Bytes, "\n                        <!-- user prefix and namespace -->\n                        ");

                                        // Stays empty unless result caching, its expression
                                        // context and its user declaration array all exist. The
                                        // getter chain is repeated at each step.
                                        List nsdList = new ArrayList();
                                        // The && stops at the first null, so each later getter in
                                        // the chain runs only after the earlier ones have returned
                                        // non-null values.
                                        if (svcObj.getCoreEntry().getResultCaching() != null &&
                                            svcObj.getCoreEntry().getResultCaching().getExpressionContext() != null &&
                                            svcObj.getCoreEntry().getResultCaching().getExpressionContext().getUserNsDeclArray() != null) {
                                            // The declarations array, read once more for the list.
                                            NsDeclType[] nsdecl = svcObj.getCoreEntry().getResultCaching().getExpressionContext().getUserNsDeclArray();
                                            // A fixed-size list backed by the service's array.
                                            nsdList = Arrays.asList(nsdecl);
                                        }

                                        // The actions delegate is built with the number of
                                        // declarations. Example: with no caching configuration the
                                        // list is empty and the count is 0.
                                        SimpleTableColumn.Delegate actions = new UIHelper.SvcMsgHandlingCacheNsActions(nsdList.size());

_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element29 = null;
                                        int __result45 = 0;
                                        if (element29 == null)
                                        {
                                            element29 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element29);
                                        }
                                        element29.setPageContext(pageContext);
                                        element29.setParent(element25);
                                        // An includetable element spanning three columns holds the
                                        // declaration table.
                                        element29.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("includetable", java.lang.String.class, "type"));
                                        element29.setColspan(Integer.valueOf("3"));
                                        __activeTag = element29;
                                        __result45 = element29.doStartTag();
                                        if (__result45 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                                        {
                                            try
                                            {
                                                if (__result45 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.pushBody();
                                                    _bw = (ByteWriter) out;
                                                    element29.setBodyContent((BodyContent) out);
                                                    element29.doInitBody();
                                                }

                                                do
                                                {
_bw.write(_wl_block64Bytes, "\n                            ");

                                                    SimpleTableTag simpleTableTag = null;
                                                    int __result46 = 0;
                                                    if (simpleTableTag == null)
                                                    {
                                                        simpleTableTag = new SimpleTableTag();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleTableTag);
                                                    }
                                                    simpleTableTag.setPageContext(pageContext);
                                                    simpleTableTag.setParent(element29);
                                                    simpleTableTag.setId((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("userPrefixNs", java.lang.String.class, "id"));
                                                    // Each entry of the collection is an NsDeclType from
                                                    // the service's configuration, or there are none.
                                                    simpleTableTag.setCollection(nsdList);
                                                    // Text shown when the list is empty.
                                                    simpleTableTag.setNullOrEmptyString(ServiceText.CACHING_NO_PREFIX_NAMESPACE.get(request));
                                                    // The table width is the literal 100%.
                                                    simpleTableTag.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
                                                    // All declarations appear on one page.
                                                    simpleTableTag.setNoPagination(Boolean.valueOf("true"));
                                                    __activeTag = simpleTableTag;
                                                    // The table's body holds the three column tags.
                                                    __result46 = simpleTableTag.doStartTag();
                                                    if (__result46 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                                                    {
                                                        try
                                                        {
                                                            if (__result46 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                                            {
                                                                out = pageContext.pushBody();
                                                                _bw = (ByteWriter) out;
                                                                simpleTableTag.setBodyContent((BodyContent) out);
                                                                simpleTableTag.doInitBody();
                                                            }

                                                            do
                                                            {
_bw.write(_wl_block74Bytes, "\n\n                                ");

                                                                SimpleColumnTag simpleColumnTag2 = null;
                                                                int __result47 = 0;
                                                                if (simpleColumnTag2 == null)
                                                                {
                                                                    simpleColumnTag2 = new SimpleColumnTag();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleColumnTag2);
                                                                }
                                                                simpleColumnTag2.setPageContext(pageContext);
                                                                simpleColumnTag2.setParent(simpleTableTag);
                                                                // Each column reads a NsDeclType through the named
                                                                // getter. The widths 15% + 80% + 5% add up to the
                                                                // table's 100%.
                                                                simpleColumnTag2.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("prefixCol", java.lang.String.class, "attribute"));
                                                                // Header of the prefix column.
                                                                simpleColumnTag2.setHeader(ServiceText.CACHING_PREFIX_LABEL);
                                                                // Each row's prefix is read through getPrefix.
                                                                simpleColumnTag2.setGetter((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("getPrefix", java.lang.String.class, "getter"));
                                                                simpleColumnTag2.setAlign((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                                simpleColumnTag2.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%", java.lang.String.class, "width"));
                                                                __activeTag = simpleColumnTag2;
                                                                __result47 = simpleColumnTag2.doStartTag();
                                                                if (simpleColumnTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleColumnTag2); return; }
                                                                __activeTag = simpleColumnTag2.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag2);
                                                                simpleColumnTag2.release();
_bw.write(_wl_block74Bytes, "\n\n                                ");

                                                                SimpleColumnTag simpleColumnTag3 = null;
                                                                int __result48 = 0;
                                                                if (simpleColumnTag3 == null)
                                                                {
                                                                    simpleColumnTag3 = new SimpleColumnTag();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleColumnTag3);
                                                                }
                                                                simpleColumnTag3.setPageContext(pageContext);
                                                                simpleColumnTag3.setParent(simpleTableTag);
                                                                simpleColumnTag3.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("namespaceCol", java.lang.String.class, "attribute"));
                                                                simpleColumnTag3.setHeader(ServiceText.CACHING_NAMESPACE_LABEL);
                                                                // The namespace column, read through getNamespace.
                                                                simpleColumnTag3.setGetter((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("getNamespace", java.lang.String.class, "getter"));
                                                                simpleColumnTag3.setAlign((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                                simpleColumnTag3.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("80%", java.lang.String.class, "width"));
                                                                __activeTag = simpleColumnTag3;
                                                                __result48 = simpleColumnTag3.doStartTag();
                                                                if (simpleColumnTag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleColumnTag3); return; }
                                                                __activeTag = simpleColumnTag3.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag3);
                                                                simpleColumnTag3.release();
_bw.write(_wl_block74Bytes, "\n\n                                ");

                                                                SimpleColumnTag simpleColumnTag1 = null;
                                                                int __result49 = 0;
                                                                if (simpleColumnTag1 == null)
                                                                {
                                                                    simpleColumnTag1 = new SimpleColumnTag();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleColumnTag1);
                                                                }
                                                                simpleColumnTag1.setPageContext(pageContext);
                                                                simpleColumnTag1.setParent(simpleTableTag);
                                                                // The actions column has no getter. Its cells come
                                                                // from the delegate built above.
                                                                simpleColumnTag1.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("actionsCol", java.lang.String.class, "attribute"));
                                                                // The delegate holds the declaration count taken
                                                                // before the table starts.
                                                                simpleColumnTag1.setDelegate(actions);
                                                                simpleColumnTag1.setAlign((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                                                simpleColumnTag1.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("5%", java.lang.String.class, "width"));
                                                                __activeTag = simpleColumnTag1;
                                                                __result49 = simpleColumnTag1.doStartTag();
                                                                if (simpleColumnTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleColumnTag1); return; }
                                                                __activeTag = simpleColumnTag1.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag1);
                                                                simpleColumnTag1.release();
_bw.write(_wl_block64Bytes, "\n                            ");

                                                            } while (simpleTableTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                        }
                                                        finally
                                                        {
                                                            if (__result46 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                                            {
                                                                out = pageContext.popBody();
                                                                _bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    // The table closes after its three columns.
                                                    if (simpleTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleTableTag); return; }
                                                    __activeTag = simpleTableTag.getParent();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleTableTag);
                                                    simpleTableTag.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                                } while (element29.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            finally
                                            {
                                                if (__result45 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                                {
                                                    out = pageContext.popBody();
                                                    _bw = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        if (element29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element29); return; }
                                        __activeTag = element29.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element29);
                                        element29.release();
_bw.write(_wl_block59Bytes, "\n                     ");

                                    } while (element25.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                finally
                                {
                                    if (__result40 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            if (element25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element25); return; }
                            __activeTag = element25.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element25);
                            element25.release();
_bw.write(_wl_block65Bytes, "\n                ");

                            } while (simpleFormRow7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        finally
                        {
                            if (__result39 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                            }
                        }
                    }
                    if (simpleFormRow7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleFormRow7); return; }
                    __activeTag = simpleFormRow7.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow7);
                    simpleFormRow7.release();
// HTML comment written before the cache token row.
_bw.write(_wl_block75Bytes, "\n\n                <!-- Cache Token Expression -->\n                ");

                    SimpleFormRow simpleFormRow8 = null;
                    int __result50 = 0;
                    if (simpleFormRow8 == null)
                    {
                        simpleFormRow8 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow8);
                    }
                    simpleFormRow8.setPageContext(pageContext);
                    simpleFormRow8.setParent(formTable);
                    // The row and its multiline input share the name cacheTokenExpression.
                    simpleFormRow8.setName("cacheTokenExpression");
                    simpleFormRow8.setLabel(ServiceText.CACHE_TOKEN_EXPRESSION_LABEL);
                    simpleFormRow8.setDescription(ServiceText.CACHE_TOKEN_EXPRESSION_INFO);
                    __activeTag = simpleFormRow8;
                    __result50 = simpleFormRow8.doStartTag();
                    if (__result50 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        try
                        {
                            if (__result50 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                simpleFormRow8.setBodyContent((BodyContent) out);
                                simpleFormRow8.doInitBody();
                            }

                            do
                            {
_bw.write(_wl_block66Bytes, "\n\n                    ");

                            Element element30 = null;
                            int __result51 = 0;
                            if (element30 == null)
                            {
                                element30 = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element30);
                            }
                            element30.setPageContext(pageContext);
                            element30.setParent(simpleFormRow8);
                            element30.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("multiline", java.lang.String.class, "type"));
                            element30.setName("cacheTokenExpression");
                            // The value comes from the form bean, which is either the submitted
                            // form or one built from the service.
                            element30.setValue(form.getCacheTokenExpression());
                            // Like the other caching inputs, disabled when caching is off.
                            element30.setDisabled(!form.isCacheSupported());
                            // 125 columns by 5 rows, with wrapping off.
                            element30.setCols(Integer.valueOf("125"));
                            element30.setRows(Integer.valueOf("5"));
                            // Wrap off means long lines are not wrapped in the text area.
                            element30.setWrap((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("off", java.lang.String.class, "wrap"));
                            __activeTag = element30;
                            __result51 = element30.doStartTag();
                            if (element30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element30); return; }
                            __activeTag = element30.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element30);
                            element30.release();
_bw.write(_wl_block76Bytes, "\n\n                ");

                            } while (simpleFormRow8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        finally
                        {
                            if (__result50 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                            }
                        }
                    }
                    if (simpleFormRow8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleFormRow8); return; }
                    __activeTag = simpleFormRow8.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow8);
                    simpleFormRow8.release();
// HTML comment written before the expiration row.
_bw.write(_wl_block77Bytes, "\n\n                <!-- Expiration time -->\n\n                ");

                    SimpleFormRow simpleFormRow9 = null;
                    int __result52 = 0;
                    if (simpleFormRow9 == null)
                    {
                        simpleFormRow9 = new SimpleFormRow();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormRow9);
                    }
                    simpleFormRow9.setPageContext(pageContext);
                    simpleFormRow9.setParent(formTable);
                    // All three radios below share this name, so only one selection is posted.
                    simpleFormRow9.setName("cacheTTLExpTimeSelection");
                    // Label of the expiration row.
                    simpleFormRow9.setLabel(ServiceText.CACHE_TTL_EXPIRATION_TIME_LABEL);
                    simpleFormRow9.setDescription(ServiceText.CACHE_TTL_EXPIRATION_TIME_INFO);
                    __activeTag = simpleFormRow9;
                    __result52 = simpleFormRow9.doStartTag();
                    if (__result52 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        try
                        {
                            if (__result52 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                simpleFormRow9.setBodyContent((BodyContent) out);
                                simpleFormRow9.doInitBody();
                            }

                            do
                            {
_bw.write(_wl_block78Bytes, "\n                    <!-- default -->\n                    ");

                            Element element31 = null;
                            int __result53 = 0;
                            if (element31 == null)
                            {
                                element31 = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element31);
                            }
                            element31.setPageContext(pageContext);
                            element31.setParent(simpleFormRow9);
                            element31.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                            // First radio of the expiration group.
                            element31.setName("cacheTTLExpTimeSelection");
                            element31.setText(ServiceText.CACHE_TTL_EXP_TIME_DEFAULT_LABEL);
                            element31.setTitle(ServiceText.CACHE_TTL_EXP_TIME_DEFAULT_INFO);
                            // The values "cacheTTLExpValDefault", "cacheTTLExpValDuration" and
                            // "cacheTTLExpValExpr" are also compared in the client scripts, the
                            // closing script and enableCacheDurationFields.
                            element31.setValue("cacheTTLExpValDefault");
                            // Clicking calls processExpTimeRadioClick, which enables the duration
                            // group only for the duration value and the expression group only for
                            // the expression value.
                            element31.setOnClick(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("processExpTimeRadioClick(this)", java.lang.Object.class, "onClick"));
                            // Disabled while caching is off, like every radio in the group.
                            element31.setDisabled(!form.isCacheSupported());
                            // Comparing from the literal means a null selection leaves every radio
                            // unchecked instead of throwing.
                            element31.setChecked("cacheTTLExpValDefault".equals(form.getCacheTTLExpTimeSelection()));
                            __activeTag = element31;
                            __result53 = element31.doStartTag();
                            if (element31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element31); return; }
                            __activeTag = element31.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element31);
                            element31.release();
_bw.write(_wl_block66Bytes, "\n\n                    ");
                            // A newrow before the duration include.
                            if (_jsp__tag69(request, response, pageContext, __activeTag, simpleFormRow9)) return;
_bw.write(_wl_block79Bytes, "\n\n                    <!-- duration -->\n                    ");

                            Element element32 = null;
                            int __result54 = 0;
                            if (element32 == null)
                            {
                                element32 = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element32);
                            }
                            element32.setPageContext(pageContext);
                            element32.setParent(simpleFormRow9);
                            // An include holds the duration radio, the four inputs and their
                            // labels.
                            element32.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                            __activeTag = element32;
                            __result54 = element32.doStartTag();
                            if (__result54 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                            {
                                try
                                {
                                    if (__result54 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        element32.setBodyContent((BodyContent) out);
                                        element32.doInitBody();
                                    }

                                    do
                                    {
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element33 = null;
                                        int __result55 = 0;
                                        if (element33 == null)
                                        {
                                            element33 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element33);
                                        }
                                        element33.setPageContext(pageContext);
                                        element33.setParent(element32);
                                        element33.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                        element33.setName("cacheTTLExpTimeSelection");
                                        element33.setText(ServiceText.CACHE_TTL_EXP_TIME_DURATION_LABEL);
                                        element33.setTitle(ServiceText.CACHE_TTL_EXP_TIME_DURATION_INFO);
                                        // The value that processExpTimeRadioClick and the closing
                                        // script compare against.
                                        element33.setValue("cacheTTLExpValDuration");
                                        element33.setOnClick(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("processExpTimeRadioClick(this)", java.lang.Object.class, "onClick"));
                                        element33.setDisabled(!form.isCacheSupported());
                                        // Example: the selection cacheTTLExpValDuration checks
                                        // this radio and makes enableCacheDurationFields true, so
                                        // the duration labels render with the normal class.
                                        element33.setChecked("cacheTTLExpValDuration".equals(form.getCacheTTLExpTimeSelection()));
                                        __activeTag = element33;
                                        __result55 = element33.doStartTag();
                                        if (element33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element33); return; }
                                        __activeTag = element33.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element33);
                                        element33.release();
_bw.write(_wl_block80Bytes, "\n                        <!-- days -->\n                        ");

                                        Element element34 = null;
                                        int __result56 = 0;
                                        if (element34 == null)
                                        {
                                            element34 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element34);
                                        }
                                        element34.setPageContext(pageContext);
                                        element34.setParent(element32);
                                        element34.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                        // Days input. enableDurationFileds finds it by its
                                        // rewritten name.
                                        element34.setName("cacheTTLExpTimeDays");
                                        element34.setValue(form.getCacheTTLExpTimeDays());
                                        // The duration boxes are disabled here only when caching
                                        // is off. The closing script disables them when another
                                        // radio is selected.
                                        element34.setDisabled(!form.isCacheSupported());
                                        // Size 3, the same as each of the other duration boxes.
                                        element34.setSize(Integer.valueOf("3"));
                                        __activeTag = element34;
                                        __result56 = element34.doStartTag();
                                        if (element34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element34); return; }
                                        __activeTag = element34.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element34);
                                        element34.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element35 = null;
                                        int __result57 = 0;
                                        if (element35 == null)
                                        {
                                            element35 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element35);
                                        }
                                        element35.setPageContext(pageContext);
                                        element35.setParent(element32);
                                        element35.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        // Days label text.
                                        element35.setValue(Text.DAYS);
                                        // Grey unless caching is on and duration is selected.
                                        element35.setDivStyle(enableCacheDurationFields ? "formlabel_normal" : "formlabel_disabled");
                                        // Ids looked up by enableDurationFileds.
                                        element35.setDivId("div_cache_exp_time_days");
                                        __activeTag = element35;
                                        __result57 = element35.doStartTag();
                                        if (element35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element35); return; }
                                        __activeTag = element35.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element35);
                                        element35.release();
_bw.write(_wl_block81Bytes, "\n                        <!-- hours -->\n                        ");

                                        Element element36 = null;
                                        int __result58 = 0;
                                        if (element36 == null)
                                        {
                                            element36 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element36);
                                        }
                                        element36.setPageContext(pageContext);
                                        element36.setParent(element32);
                                        element36.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                        element36.setName("cacheTTLExpTimeHrs");
                                        element36.setValue(form.getCacheTTLExpTimeHrs());
                                        element36.setDisabled(!form.isCacheSupported());
                                        element36.setSize(Integer.valueOf("3"));
                                        __activeTag = element36;
                                        __result58 = element36.doStartTag();
                                        if (element36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element36); return; }
                                        __activeTag = element36.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element36);
                                        element36.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element37 = null;
                                        int __result59 = 0;
                                        if (element37 == null)
                                        {
                                            element37 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element37);
                                        }
                                        element37.setPageContext(pageContext);
                                        element37.setParent(element32);
                                        element37.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        // Hours label text, styled by the same flag as the days
                                        // label.
                                        element37.setValue(Text.HOURS);
                                        element37.setDivStyle(enableCacheDurationFields ? "formlabel_normal" : "formlabel_disabled");
                                        element37.setDivId("div_cache_exp_time_hours");
                                        __activeTag = element37;
                                        __result59 = element37.doStartTag();
                                        if (element37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element37); return; }
                                        __activeTag = element37.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element37);
                                        element37.release();
_bw.write(_wl_block82Bytes, "\n                        <!-- mins and secs -->\n                        ");

                                        Element element38 = null;
                                        int __result60 = 0;
                                        if (element38 == null)
                                        {
                                            element38 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element38);
                                        }
                                        element38.setPageContext(pageContext);
                                        element38.setParent(element32);
                                        element38.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                        element38.setName("cacheTTLExpTimeMins");
                                        element38.setValue(form.getCacheTTLExpTimeMins());
                                        element38.setDisabled(!form.isCacheSupported());
                                        element38.setSize(Integer.valueOf("3"));
                                        __activeTag = element38;
                                        __result60 = element38.doStartTag();
                                        if (element38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element38); return; }
                                        __activeTag = element38.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element38);
                                        element38.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element39 = null;
                                        int __result61 = 0;
                                        if (element39 == null)
                                        {
                                            element39 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element39);
                                        }
                                        element39.setPageContext(pageContext);
                                        element39.setParent(element32);
                                        element39.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        // A colon label that separates minutes from seconds.
                                        element39.setValue(Text.COLON);
                                        element39.setDivStyle(enableCacheDurationFields ? "formlabel_normal" : "formlabel_disabled");
                                        element39.setDivId("div_cache_exp_time_sep");
                                        __activeTag = element39;
                                        __result61 = element39.doStartTag();
                                        if (element39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element39); return; }
                                        __activeTag = element39.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element39);
                                        element39.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element40 = null;
                                        int __result62 = 0;
                                        if (element40 == null)
                                        {
                                            element40 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element40);
                                        }
                                        element40.setPageContext(pageContext);
                                        element40.setParent(element32);
                                        element40.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                        element40.setName("cacheTTLExpTimeSecs");
                                        element40.setValue(form.getCacheTTLExpTimeSecs());
                                        element40.setDisabled(!form.isCacheSupported());
                                        element40.setSize(Integer.valueOf("3"));
                                        __activeTag = element40;
                                        __result62 = element40.doStartTag();
                                        if (element40.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element40); return; }
                                        __activeTag = element40.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element40);
                                        element40.release();
_bw.write(_wl_block58Bytes, "\n                        ");

                                        Element element41 = null;
                                        int __result63 = 0;
                                        if (element41 == null)
                                        {
                                            element41 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element41);
                                        }
                                        element41.setPageContext(pageContext);
                                        element41.setParent(element32);
                                        element41.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                        // Label text for the minutes and seconds pair.
                                        element41.setValue(Text.MINS_COLON_SECS);
                                        element41.setDivStyle(enableCacheDurationFields ? "formlabel_normal" : "formlabel_disabled");
                                        element41.setDivId("div_cache_exp_time_mins_secs");
                                        __activeTag = element41;
                                        __result63 = element41.doStartTag();
                                        if (element41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element41); return; }
                                        __activeTag = element41.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element41);
                                        element41.release();
_bw.write(_wl_block66Bytes, "\n\n                    ");

                                    } while (element32.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                finally
                                {
                                    if (__result54 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            if (element32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element32); return; }
                            __activeTag = element32.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element32);
                            element32.release();
_bw.write(_wl_block66Bytes, "\n\n                    ");
                            // A newrow before the expression include.
                            if (_jsp__tag80(request, response, pageContext, __activeTag, simpleFormRow9)) return;
_bw.write(_wl_block83Bytes, "\n\n                    <!-- xq expression -->\n                    ");

                            Element element42 = null;
                            int __result64 = 0;
                            if (element42 == null)
                            {
                                element42 = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element42);
                            }
                            element42.setPageContext(pageContext);
                            element42.setParent(simpleFormRow9);
                            // An include holds the expression radio and the TTL source menu.
                            element42.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                            __activeTag = element42;
                            __result64 = element42.doStartTag();
                            if (__result64 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                            {
                                try
                                {
                                    if (__result64 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        element42.setBodyContent((BodyContent) out);
                                        element42.doInitBody();
                                    }

                                    do
                                    {
_bw.write(_wl_block63Bytes, "\n\n                        ");

                                        Element element43 = null;
                                        int __result65 = 0;
                                        if (element43 == null)
                                        {
                                            element43 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element43);
                                        }
                                        element43.setPageContext(pageContext);
                                        element43.setParent(element42);
                                        element43.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                        element43.setName("cacheTTLExpTimeSelection");
                                        element43.setText(ServiceText.CACHE_TTL_EXP_TIME_XQ_EXPR_LABEL);
                                        element43.setTitle(ServiceText.CACHE_TTL_EXP_TIME_XQ_EXPR_INFO);
                                        // The value of the expression radio.
                                        element43.setValue("cacheTTLExpValExpr");
                                        element43.setOnClick(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("processExpTimeRadioClick(this)", java.lang.Object.class, "onClick"));
                                        element43.setDisabled(!form.isCacheSupported());
                                        // Example: a null selection leaves all three radios
                                        // unchecked, because each comparison starts from the
                                        // literal.
                                        element43.setChecked("cacheTTLExpValExpr".equals(form.getCacheTTLExpTimeSelection()));
                                        __activeTag = element43;
                                        __result65 = element43.doStartTag();
                                        if (element43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element43); return; }
                                        __activeTag = element43.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element43);
                                        element43.release();
_bw.write(_wl_block84Bytes, "\n                        <!-- ttl eval source -->\n                        ");

                                        Element element44 = null;
                                        int __result66 = 0;
                                        if (element44 == null)
                                        {
                                            element44 = new Element();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element44);
                                        }
                                        element44.setPageContext(pageContext);
                                        element44.setParent(element42);
                                        // A menu whose options UIHelper builds for this request.
                                        element44.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("menu", java.lang.String.class, "type"));
                                        element44.setName("cacheTTLevalSrc");
                                        // The option list passed to the menu.
                                        element44.setList(UIHelper.getCacheTTLSrcMenu(request));
                                        element44.setSize(Integer.valueOf("1"));
                                        // Disabled while caching is off.
                                        element44.setDisabled(!form.isCacheSupported());
                                        // singletonList accepts null, so an unset source yields a
                                        // list with one null entry.
                                        element44.setCheckedValues(Collections.singletonList(form.getCacheTTLevalSrc()));
                                        __activeTag = element44;
                                        __result66 = element44.doStartTag();
                                        if (element44.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element44); return; }
                                        __activeTag = element44.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element44);
                                        element44.release();
_bw.write(_wl_block57Bytes, "\n                    ");

                                    } while (element42.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                finally
                                {
                                    if (__result64 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                                    {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            if (element42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element42); return; }
                            __activeTag = element42.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element42);
                            element42.release();
_bw.write(_wl_block66Bytes, "\n\n                    ");
                            // A newrow before the expression text area.
                            if (_jsp__tag84(request, response, pageContext, __activeTag, simpleFormRow9)) return;
// Block 83 is written again here, so its HTML comment also appears above the expression text area.
_bw.write(_wl_block83Bytes, "\n\n                    <!-- xq expression -->\n                    ");

                            Element element45 = null;
                            int __result67 = 0;
                            if (element45 == null)
                            {
                                element45 = new Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element45);
                            }
                            element45.setPageContext(pageContext);
                            element45.setParent(simpleFormRow9);
                            element45.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("multiline", java.lang.String.class, "type"));
                            // enableXqExprFields finds this input by the rewritten name
                            // cacheExpTimeExpr.
                            element45.setName("cacheExpirationTimeExpression");
                            // The expression text comes from the form bean.
                            element45.setValue(form.getCacheExpirationTimeExpression());
                            element45.setDisabled(!form.isCacheSupported());
                            element45.setCols(Integer.valueOf("125"));
                            element45.setRows(Integer.valueOf("5"));
                            element45.setWrap((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("off", java.lang.String.class, "wrap"));
                            __activeTag = element45;
                            __result67 = element45.doStartTag();
                            if (element45.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, element45); return; }
                            __activeTag = element45.getParent();
                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element45);
                            element45.release();
_bw.write(_wl_block85Bytes, "\n   \n                ");

                            } while (simpleFormRow9.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        finally
                        {
                            if (__result52 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                            }
                        }
                    }
                    if (simpleFormRow9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleFormRow9); return; }
                    __activeTag = simpleFormRow9.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow9);
                    simpleFormRow9.release();
// Whitespace that ends the business-service branch.
_bw.write(_wl_block68Bytes, "\n        ");
 }
// Blank lines before the hidden state field.
_bw.write(_wl_block86Bytes, "\n\n        ");

			// The hidden field is written whenever the advanced group is shown, whatever the
			// service kind.
			Element advSettingStateSwitcher = null;
		    int __resultAdvSettingStateSwitcher = 0;
		    if (advSettingStateSwitcher == null)
		    {
		    	advSettingStateSwitcher = new Element();
		        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, advSettingStateSwitcher);
		    }
		    advSettingStateSwitcher.setPageContext(pageContext);
		    // A child of the form table, after the group and the caching rows.
		    advSettingStateSwitcher.setParent(formTable);
		    // Hidden field that openGroup and closeGroup write; it always starts as "false".
		    advSettingStateSwitcher.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
		    // Plain name. The scripts look the field up by the rewritten
		    // MSG_HANDLING_ADVANCED_OPTION_STATE_FIELD.
		    advSettingStateSwitcher.setName("msgHandlingAdvancedOptionState");
		    // The literal is converted with Object as its target type before the setter receives
		    // it.
		    advSettingStateSwitcher.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("false", java.lang.Object.class, "value"));
		    __activeTag = advSettingStateSwitcher;
		    __resultAdvSettingStateSwitcher = advSettingStateSwitcher.doStartTag();
		    if (advSettingStateSwitcher.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, advSettingStateSwitcher); return; }
		    __activeTag = advSettingStateSwitcher.getParent();
		    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, advSettingStateSwitcher);
		    advSettingStateSwitcher.release();

// Must come after the advanced group and the hidden state field. openGroup and closeGroup look
// them up by id and by name while the page is still loading. The session state is printed as the
// JavaScript condition.
_bw.write(_wl_block87Bytes, "\n        <script>\n            if( ");
					// UIHelper reads the open state from the session. Its printed form becomes the
					// condition, so for example true opens the group as the page loads.
					out.print(String.valueOf(UIHelper.getMessageHandlingAdvancedOptionState(session)));
_bw.write(_wl_block88Bytes, " ){\n                openGroup('");
					// The group id, passed to openGroup.
					out.print(String.valueOf(ADVANCED_OPTIONS_ID));
_bw.write(_wl_block89Bytes, "');\n            } else {\n                closeGroup('");
					out.print(String.valueOf(ADVANCED_OPTIONS_ID));
_bw.write(_wl_block90Bytes, "');\n            }\n        </script>\n\n    ");
 }
// Blank lines after the advanced section.
_bw.write(_wl_block86Bytes, "\n\n        ");

				} while (formTable.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
				}
				finally
				{
				    if (__result3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
				    {
				        out = pageContext.popBody();
				        _bw = (ByteWriter) out;
				    }
				}
				}
				// The form table ends after all rows, the hidden field and the state script.
				if (formTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, formTable); return; }
				__activeTag = formTable.getParent();
				weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formTable);
				formTable.release();
_bw.write(_wl_block86Bytes, "\n\n        ");
                             // Helper tag under the form; a true result ends rendering.
                             if (_jsp__tag87(request, response, pageContext, __activeTag, simpleForm)) return;
// HTML comment written before the command buttons.
_bw.write(_wl_block91Bytes, "\n        \n        <!-- command buttons -->\n        ");

                    Element includeCommandBtnsElem = null;
                    int __result68 = 0;
                    if (includeCommandBtnsElem == null)
                    {
                        includeCommandBtnsElem = new Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, includeCommandBtnsElem);
                    }
                    includeCommandBtnsElem.setPageContext(pageContext);
                    // The buttons sit in an include under the form, after the form table has
                    // closed.
                    includeCommandBtnsElem.setParent(simpleForm);
                    includeCommandBtnsElem.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                    __activeTag = includeCommandBtnsElem;
                    __result68 = includeCommandBtnsElem.doStartTag();
                    if (__result68 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        try
                        {
                            if (__result68 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                includeCommandBtnsElem.setBodyContent((BodyContent) out);
                                includeCommandBtnsElem.doInitBody();
                            }

                            do
                            {
_bw.write(_wl_block92Bytes, "\n\n            ");

                        //back button
                        SubmitButton backButton = null;
                        int __result69 = 0;
                        if (backButton == null)
                        {
                            backButton = new SubmitButton();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, backButton);
                        }
                        backButton.setPageContext(pageContext);
                        backButton.setParent(includeCommandBtnsElem);
                        // The back button submits the same form as the others.
                        backButton.setForm(formname);
                        // Back, next and finish labels are built from a prefix or suffix plus the
                        // word.
                        backButton.setLabel(Text.PREV_PREFIX.get(request) + Text.PREV.get(request));
                        // The posted names tell the buttons apart: submit_back, submit_next,
                        // submit_finish and cancel.
                        backButton.setName("submit_back");
                        backButton.setTitle(ServiceText.BUTTON_BACK_SVC_CONFIG);
                        __activeTag = backButton;
                        __result69 = backButton.doStartTag();
                        if (backButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, backButton); return; }
                        __activeTag = backButton.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, backButton);
                        backButton.release();
_bw.write(_wl_block92Bytes, "\n\n            ");
 // _jsp__tag90 renders an Element of type null between the back and next buttons.
 if (_jsp__tag90(request, response, pageContext, __activeTag, includeCommandBtnsElem)) return;
_bw.write(_wl_block92Bytes, "\n\n            ");

                        //next button
                        SubmitButton nextButton = null;
                        int __result70 = 0;
                        if (nextButton == null)
                        {
                            nextButton = new SubmitButton();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, nextButton);
                        }
                        nextButton.setPageContext(pageContext);
                        nextButton.setParent(includeCommandBtnsElem);
                        nextButton.setForm(formname);
                        // The next label is the word followed by its suffix, while the back label
                        // puts its prefix first.
                        nextButton.setLabel(Text.NEXT.get(request) + Text.NEXT_SUFFIX.get(request));
                        nextButton.setName("submit_next");
                        nextButton.setTitle(ServiceText.BUTTON_NEXT_SVC_SUMMARY);
                        __activeTag = nextButton;
                        __result70 = nextButton.doStartTag();
                        if (nextButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, nextButton); return; }
                        __activeTag = nextButton.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, nextButton);
                        nextButton.release();
_bw.write(_wl_block92Bytes, "\n\n            ");
 // _jsp__tag92 follows the next button.
 if (_jsp__tag92(request, response, pageContext, __activeTag, includeCommandBtnsElem)) return;
_bw.write(_wl_block60Bytes, "\n            ");

                        Element elem2 = null;
                        int __result71 = 0;
                        if (elem2 == null)
                        {
                            elem2 = new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elem2);
                        }
                        elem2.setPageContext(pageContext);
                        elem2.setParent(includeCommandBtnsElem);
                        // An icon element showing the separator icon, placed after the next
                        // button.
                        elem2.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));
                        elem2.setIcon(Icon.ICON_WIZ_SEP);
                        __activeTag = elem2;
                        __result71 = elem2.doStartTag();
                        if (elem2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, elem2); return; }
                        __activeTag = elem2.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elem2);
                        elem2.release();
_bw.write(_wl_block60Bytes, "\n            ");
 // _jsp__tag94 follows the first separator icon.
 if (_jsp__tag94(request, response, pageContext, __activeTag, includeCommandBtnsElem)) return;
_bw.write(_wl_block92Bytes, "\n\n            ");

                        //Finish button
                        SubmitButton finishButton = null;
                        int __result72 = 0;
                        if (finishButton == null)
                        {
                            finishButton = new SubmitButton();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, finishButton);
                        }
                        finishButton.setPageContext(pageContext);
                        finishButton.setParent(includeCommandBtnsElem);
                        finishButton.setForm(formname);
                        // The finish label is the word followed by its suffix.
                        finishButton.setLabel(Text.LAST.get(request) + Text.LAST_SUFFIX.get(request));
                        finishButton.setName("submit_finish");
                        finishButton.setTitle(ServiceText.BUTTON_FINISH_SVC_CONFIG);
                        __activeTag = finishButton;
                        __result72 = finishButton.doStartTag();
                        if (finishButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, finishButton); return; }
                        __activeTag = finishButton.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, finishButton);
                        finishButton.release();
_bw.write(_wl_block92Bytes, "\n\n            ");
 // _jsp__tag96 follows the finish button.
 if (_jsp__tag96(request, response, pageContext, __activeTag, includeCommandBtnsElem)) return;
_bw.write(_wl_block60Bytes, "\n            ");

                        Element elem3 = null;
                        int __result73 = 0;
                        if (elem3 == null)
                        {
                            elem3 = new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elem3);
                        }
                        elem3.setPageContext(pageContext);
                        elem3.setParent(includeCommandBtnsElem);
                        elem3.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));
                        elem3.setIcon(Icon.ICON_WIZ_SEP);
                        __activeTag = elem3;
                        __result73 = elem3.doStartTag();
                        if (elem3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, elem3); return; }
                        __activeTag = elem3.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elem3);
                        elem3.release();
_bw.write(_wl_block60Bytes, "\n            ");
 // _jsp__tag98 follows the second separator icon.
 if (_jsp__tag98(request, response, pageContext, __activeTag, includeCommandBtnsElem)) return;
_bw.write(_wl_block92Bytes, "\n\n            ");

                        // The cancel hint differs between abandoning a new service and abandoning
                        // an update.
                        Text text = svcObj.isNew() ? ServiceText.BUTTON_CANCEL_SVC_CREATE : ServiceText.BUTTON_CANCEL_SVC_UPDATE;
// Whitespace before the cancel button.
_bw.write(_wl_block60Bytes, "\n            ");

                        SubmitButton cancelButton = null;
                        int __result74 = 0;
                        if (cancelButton == null)
                        {
                            cancelButton = new SubmitButton();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, cancelButton);
                        }
                        cancelButton.setPageContext(pageContext);
                        cancelButton.setParent(includeCommandBtnsElem);
                        cancelButton.setForm(formname);
                        cancelButton.setLabel(Text.CANCEL);
                        // Named cancel, without the submit_ prefix the other buttons use.
                        cancelButton.setName("cancel");
                        // The title chosen above from isNew.
                        cancelButton.setTitle(text);
                        __activeTag = cancelButton;
                        __result74 = cancelButton.doStartTag();
                        if (cancelButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, cancelButton); return; }
                        __activeTag = cancelButton.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, cancelButton);
                        cancelButton.release();
_bw.write(_wl_block86Bytes, "\n\n        ");

                            } while (includeCommandBtnsElem.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        finally
                        {
                            if (__result68 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                            }
                        }
                    }
                    if (includeCommandBtnsElem.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, includeCommandBtnsElem); return; }
                    __activeTag = includeCommandBtnsElem.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, includeCommandBtnsElem);
                    includeCommandBtnsElem.release();
_bw.write(_wl_block68Bytes, "\n        ");
 // _jsp__tag100 renders a newrow under the form after the buttons, before the closing script.
 if (_jsp__tag100(request, response, pageContext, __activeTag, simpleForm)) return;
// Sets the enabled state of the duration and expression fields once they exist, for business
// services with caching on. Example: the selection "cacheTTLExpValExpr" prints
// enableDurationFileds(false) and enableXqExprFields(true).
_bw.write(_wl_block93Bytes, "\n    <script type=\"text/javascript\">\n        if(");
// Written bare as the if condition. It is false for proxies, since the caching rows exist only for
// business services.
out.print(String.valueOf(!svcObj.isProxy() && form.isCacheSupported()));
_bw.write(_wl_block94Bytes, "){\n            enableDurationFileds(");
// The duration test, written as true or false.
out.print(String.valueOf("cacheTTLExpValDuration".equals(form.getCacheTTLExpTimeSelection())));
_bw.write(_wl_block95Bytes, ");\n            enableXqExprFields(");
out.print(String.valueOf("cacheTTLExpValExpr".equals(form.getCacheTTLExpTimeSelection())));
// Closes the script. It sits inside the form body, so it runs after the fields above it exist.
_bw.write(_wl_block96Bytes, ");\n        }\n    </script>\n    ");

                        } while (simpleForm.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally
                    {
                        if (__result2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                        {
                            out = pageContext.popBody();
                            _bw = (ByteWriter) out;
                        }
                    }
                }
                // The form's end runs after the closing script, so the script is part of the
                // form's body.
                if (simpleForm.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, simpleForm); return; }
                __activeTag = simpleForm.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleForm);
                simpleForm.release();
// Blank lines after the form and inside the layout body.
_bw.write(_wl_block0Bytes, "\n\n");

            } while (taskLayout.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        finally
        {
            // Pops the layout's buffer even if the body threw, so the page writer is restored.
            if (__result1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
                // Restores the page writer after the layout body.
                out = pageContext.popBody();
                _bw = (ByteWriter) out;
            }
        }
    }
    // The layout ends after the form. Its SKIP_PAGE check has the same effect as all the others.
    if (taskLayout.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; _releaseTags(pageContext, taskLayout); return; }
    __activeTag = taskLayout.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
    taskLayout.release();
// Blank lines before the page end.
_bw.write(_wl_block0Bytes, "\n\n");
 // Last helper tag, with no parent.
 if (_jsp__tag101(request, response, pageContext, __activeTag, null)) return;
// Whitespace after PageEnd, the last literal written.
_bw.write(_wl_block97Bytes, "\n                                  ");

        }
        catch (Throwable t)
        {
            // SkipPageException means a tag ended the page on purpose, so it is dropped without
            // output. Anything else pops buffered bodies back to the page writer, releases the
            // open tag and is handed to the error page.
            if (!(t instanceof SkipPageException))
            {
                // unwind any bodies pushed by nested tags
                while (out != null && out != _originalOut)
                    out = pageContext.popBody();
                // Releases the tag recorded as innermost when the failure happened.
                _releaseTags(pageContext, __activeTag);
                // Not reached for SkipPageException. Every other Throwable goes to the container's
                // page exception handling after the cleanup above.
                pageContext.handlePageException(t);
            }
        }
    }

	/**
	 * Renders a "newrow" element with hspace 6 under the given parent. Returns true when the tag
	 * asks to skip the rest of the page, and the caller must then stop writing output.
	 */
	private boolean _jsp__tag16(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		// activeTag seeds currentTag, a local. Changing it here does not change __activeTag in
		// _jspService.
		JspTag currentTag = activeTag;
		// Takes the writer that is current at call time, which is the innermost pushed body if one
		// is open.
		JspWriter out = pageContext.getOut();
		// Throws ClassCastException unless the page writer is a ByteWriter.
		ByteWriter byteWriter = (ByteWriter) out;
		Element element16 = null;
		int result16 = 0;
		if (element16 == null) {
			element16 = new Element();
			// Injection happens before any setter, so injected resources exist before attributes
			// are applied.
			DependencyInjectionHelper.inject(pageContext, element16);
		}
		// The tag lifecycle requires the page context and parent to be set before attributes and
		// before doStartTag.
		element16.setPageContext(pageContext);
		element16.setParent(parent);
		// The type literal newrow is converted to String before the setter receives it.
		element16.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		// The literal "6" becomes the Integer 6. A non-numeric literal would throw
		// NumberFormatException here, before the tag starts.
		element16.setHspace(Integer.valueOf(StringUtils.valueOf("6")));
		currentTag = element16;
		result16 = element16.doStartTag();
		// 5 is Tag.SKIP_PAGE, so the rest of the page must not be evaluated. Cleanup goes through
		// _releaseTags and true is passed up. Any other end result lets rendering go on and
		// returns false.
		if (element16.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element16);
			return true;
		}
		// Restores the enclosing tag as current before cleanup, which keeps the nesting order
		// intact.
		currentTag = element16.getParent();
		// preDestroy runs before release while the handler is still configured. After release the
		// handler is not used again.
		DependencyInjectionHelper.preDestroy(pageContext, element16);
		element16.release();
		// false tells the caller to keep rendering.
		return false;
	}

	/**
	 * Same lifecycle as _jsp__tag16, but for a "spacer" element with no hspace. Returns true only
	 * on SKIP_PAGE.
	 */
	private boolean _jsp__tag17(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		// Same start as _jsp__tag16: the caller's active tag is copied into a local.
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element17 = null;
		int result17 = 0;
		if (element17 == null) {
			element17 = new Element();
			DependencyInjectionHelper.inject(pageContext, element17);
		}
		element17.setPageContext(pageContext);
		element17.setParent(parent);
		// The type literal spacer is converted to String. No hspace is set.
		element17.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element17;
		// The start result is stored, and only the end result is tested.
		result17 = element17.doStartTag();
		if (element17.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element17);
			return true;
		}
		currentTag = element17.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element17);
		// Released after preDestroy, just as on the normal path in _jspService.
		element17.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Only _jsp__tag16 and _jsp__tag25 set hspace 6. Returns
	 * true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag19(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element19 = null;
		int result19 = 0;
		if (element19 == null) {
			element19 = new Element();
			DependencyInjectionHelper.inject(pageContext, element19);
		}
		element19.setPageContext(pageContext);
		element19.setParent(parent);
		// Type newrow, with no hspace set.
		element19.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element19;
		result19 = element19.doStartTag();
		if (element19.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element19);
			// true makes the calling line return from _jspService at once.
			return true;
		}
		currentTag = element19.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element19);
		element19.release();
		return false;
	}

	/**
	 * A "spacer" element. It follows the same start, end and release order as _jsp__tag16 and
	 * returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag20(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element20 = null;
		int result20 = 0;
		if (element20 == null) {
			element20 = new Element();
			DependencyInjectionHelper.inject(pageContext, element20);
		}
		element20.setPageContext(pageContext);
		element20.setParent(parent);
		// A spacer, placed between the newrow and the bold memory heading.
		element20.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element20;
		result20 = element20.doStartTag();
		if (element20.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element20);
			return true;
		}
		currentTag = element20.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element20);
		element20.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag22(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element22 = null;
		int result22 = 0;
		if (element22 == null) {
			element22 = new Element();
			DependencyInjectionHelper.inject(pageContext, element22);
		}
		element22.setPageContext(pageContext);
		element22.setParent(parent);
		// A newrow, placed before the memory radio.
		element22.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element22;
		result22 = element22.doStartTag();
		if (element22.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element22);
			return true;
		}
		currentTag = element22.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element22);
		element22.release();
		return false;
	}

	/**
	 * A "spacer" element. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag23(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element23 = null;
		int result23 = 0;
		if (element23 == null) {
			element23 = new Element();
			DependencyInjectionHelper.inject(pageContext, element23);
		}
		element23.setPageContext(pageContext);
		element23.setParent(parent);
		// A spacer between a newrow and the memory radio.
		element23.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element23;
		result23 = element23.doStartTag();
		if (element23.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element23);
			return true;
		}
		currentTag = element23.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element23);
		element23.release();
		return false;
	}

	/**
	 * A "newrow" element with hspace 6, the same as _jsp__tag16. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag25(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element25 = null;
		int result25 = 0;
		if (element25 == null) {
			element25 = new Element();
			DependencyInjectionHelper.inject(pageContext, element25);
		}
		element25.setPageContext(pageContext);
		element25.setParent(parent);
		// The only other helper with hspace 6, placed before the compression heading.
		element25.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		// Set after type and before doStartTag, so the value is in place when the tag starts.
		element25.setHspace(Integer.valueOf(StringUtils.valueOf("6")));
		currentTag = element25;
		result25 = element25.doStartTag();
		if (element25.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element25);
			return true;
		}
		currentTag = element25.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element25);
		element25.release();
		return false;
	}

	/**
	 * A "spacer" element. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag26(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element26 = null;
		int result26 = 0;
		if (element26 == null) {
			element26 = new Element();
			DependencyInjectionHelper.inject(pageContext, element26);
		}
		element26.setPageContext(pageContext);
		element26.setParent(parent);
		// A spacer before the disk radio.
		element26.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element26;
		result26 = element26.doStartTag();
		if (element26.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element26);
			return true;
		}
		currentTag = element26.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element26);
		element26.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag28(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element28 = null;
		int result28 = 0;
		if (element28 == null) {
			element28 = new Element();
			DependencyInjectionHelper.inject(pageContext, element28);
		}
		element28.setPageContext(pageContext);
		element28.setParent(parent);
		// A newrow before the compression include.
		element28.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element28;
		result28 = element28.doStartTag();
		if (element28.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element28);
			return true;
		}
		currentTag = element28.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element28);
		element28.release();
		return false;
	}

	/**
	 * A "spacer" element. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag29(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element29 = null;
		int result29 = 0;
		if (element29 == null) {
			element29 = new Element();
			DependencyInjectionHelper.inject(pageContext, element29);
		}
		element29.setPageContext(pageContext);
		element29.setParent(parent);
		// A spacer just before the nested compression include.
		element29.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element29;
		result29 = element29.doStartTag();
		if (element29.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element29);
			return true;
		}
		currentTag = element29.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element29);
		element29.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag37(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element37 = null;
		int result37 = 0;
		if (element37 == null) {
			element37 = new Element();
			DependencyInjectionHelper.inject(pageContext, element37);
		}
		element37.setPageContext(pageContext);
		element37.setParent(parent);
		// A newrow under the XOP/MTOM include, before the by-reference radio.
		element37.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element37;
		result37 = element37.doStartTag();
		if (element37.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element37);
			return true;
		}
		currentTag = element37.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element37);
		element37.release();
		return false;
	}

	/**
	 * A "spacer" element. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag38(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element38 = null;
		int result38 = 0;
		if (element38 == null) {
			element38 = new Element();
			DependencyInjectionHelper.inject(pageContext, element38);
		}
		element38.setPageContext(pageContext);
		element38.setParent(parent);
		// A spacer under the XOP/MTOM include.
		element38.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element38;
		result38 = element38.doStartTag();
		if (element38.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element38);
			return true;
		}
		currentTag = element38.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element38);
		element38.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag40(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element40 = null;
		int result40 = 0;
		if (element40 == null) {
			element40 = new Element();
			DependencyInjectionHelper.inject(pageContext, element40);
		}
		element40.setPageContext(pageContext);
		element40.setParent(parent);
		// A newrow before the by-value radio.
		element40.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element40;
		result40 = element40.doStartTag();
		if (element40.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element40);
			return true;
		}
		currentTag = element40.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element40);
		element40.release();
		return false;
	}

	/**
	 * A "spacer" element. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag41(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element41 = null;
		int result41 = 0;
		if (element41 == null) {
			element41 = new Element();
			DependencyInjectionHelper.inject(pageContext, element41);
		}
		element41.setPageContext(pageContext);
		element41.setParent(parent);
		// A spacer just before the by-value radio.
		element41.setType((String) JspRuntimeUtils.convertType("spacer", String.class, "type"));
		currentTag = element41;
		result41 = element41.doStartTag();
		if (element41.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element41);
			return true;
		}
		currentTag = element41.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element41);
		element41.release();
		return false;
	}

	/**
	 * A "newrow" element without hspace. Returns true only on SKIP_PAGE.
	 */
	private boolean _jsp__tag59(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		Element element59 = null;
		int result59 = 0;
		if (element59 == null) {
			element59 = new Element();
			DependencyInjectionHelper.inject(pageContext, element59);
		}
		element59.setPageContext(pageContext);
		element59.setParent(parent);
		// A newrow under the namespace include, between the input line and the declaration table.
		element59.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
		currentTag = element59;
		result59 = element59.doStartTag();
		if (element59.doEndTag() == 5) {
			currentTag = null;
			_releaseTags(pageContext, element59);
			return true;
		}
		currentTag = element59.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element59);
		element59.release();
		return false;
	}

    /**
     * Emits a "newrow" Element inside a form row.
     */
    private boolean _jsp__tag69(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        // The page writer must be a ByteWriter. Any other JspWriter fails here with
        // ClassCastException before the tag is created.
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        // The local is null just above, so this branch always runs. Each call builds and injects a
        // new instance before any setter runs, and nothing carries over between calls.
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        // The page context and parent must be set before doStartTag, as the JSP tag lifecycle
        // requires, because the tag may read both while it runs.
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        // The literal goes through the runtime converter with String as the target type, which has
        // to keep matching the setter's parameter type.
        tag.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        // doEndTag decides whether the rest of the page renders. On the skip path the tag goes to
        // _releaseTags instead of the preDestroy and release calls below, so only one of the two
        // cleanup paths ever touches it.
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        // Restores the enclosing row as the current tag once this element has finished.
        currentTag = tag.getParent();
        // preDestroy comes before release, mirroring inject before the setters, so cleanup runs in
        // the reverse order of setup.
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Same steps as _jsp__tag69 for another "newrow" element in a form row.
     */
    private boolean _jsp__tag80(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        // Called from the expiration row, between the duration include and the expression include.
        tag.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Same steps as _jsp__tag69 for another "newrow" element in a form row.
     */
    private boolean _jsp__tag84(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        // Called from the expiration row, between the expression include and the expression text
        // area.
        tag.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Emits a "newrow" Element directly under the form tag rather than inside a row, so its parent
     * is the SimpleFormTag.
     */
    private boolean _jsp__tag87(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        // The parent here is the form tag, not a row or an Element.
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Emits an Element nested inside another Element, with type given as the string "null".
     */
    private boolean _jsp__tag90(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        // The attribute is the four-letter string "null", not a null reference. The converter
        // receives a non-null literal and the setter gets that text.
        tag.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Same steps as _jsp__tag90. This Element of type null sits after the next button in the
     * command-button include.
     */
    private boolean _jsp__tag92(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Same steps again. This one follows the first separator icon.
     */
    private boolean _jsp__tag94(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Same steps. This one follows the finish button.
     */
    private boolean _jsp__tag96(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Same steps. This one follows the second separator icon, just before the cancel hint is
     * chosen.
     */
    private boolean _jsp__tag98(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Emits a second "newrow" Element directly under the form tag.
     */
    private boolean _jsp__tag100(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        // The parent is the form tag, as with _jsp__tag87. This newrow follows the command
        // buttons.
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Ends the page with a PageEnd tag, which has no attributes.
     */
    private boolean _jsp__tag101(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        PageEnd tag = null;
        int result = 0;
        if (tag == null) {
            tag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        // The parent argument is ignored here. PageEnd is always started with no enclosing tag,
        // whatever the caller passes in.
        tag.setParent(null);
        currentTag = tag;
        // PageEnd gets no attributes, so doStartTag runs right after the page context is set.
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        // currentTag takes whatever getParent reports, and the parent was cleared just above.
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }


}
