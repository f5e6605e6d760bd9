package jsp_servlet._jsp._services;

public final class __editservicemsgcontenthandling extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Releases a tag and then each ancestor in turn, from the innermost tag outward, until a null
   * parent ends the walk. Each tag gets preDestroy first, then release if it is a classic Tag. Any
   * JspTag that is not a Tag is cast to SimpleTag, so any other kind of JspTag would throw
   * ClassCastException here.
   */
  private static void _releaseTags(javax.servlet.jsp.PageContext _page_context, javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(_page_context, t);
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
        continue;
      }
      t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
    }
  }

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
    if (_sci.isResourceStale("/jsp/services/EditServiceMsgContentHandling.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
      if (_sci.isResourceStale("/jsp/services/ServiceChangeWarning.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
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
      return str.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException uee) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   * Each text block has a matching *Bytes field with the same text encoded once as UTF-8. The two
   * must always hold identical text, since either one may be the copy written out.
   */
  private static final String _wl_block0 = "\n\n";
  private static final byte[] _wl_block0Bytes = _getBytes("\n\n");

  private static final String _wl_block1 = "\n";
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

  private static final String _wl_block6 =";\n    }\n</script>\n";
  private static final byte[] _wl_block6Bytes = _getBytes(";\n    }\n</script>\n");

  /**
   * From here on, each block boundary is a point where a form or element name is written into a
   * double-quoted lookup such as document.forms["..."]. Each such name must match the name the
   * page gives that form or element, or the lookup returns undefined.
   */
  private static final String _wl_block7 ="\n\n    <script type=\"text/javascript\">\n        // Enable or Disable stream message buffer radio-buttons based on message streaming checkbox\n        function onClickStreamMsg()\n        {\n            var formnode = document.forms[\"";
  private static final byte[] _wl_block7Bytes = _getBytes("\n\n    <script type=\"text/javascript\">\n        // Enable or Disable stream message buffer radio-buttons based on message streaming checkbox\n        function onClickStreamMsg()\n        {\n            var formnode = document.forms[\"");

  private static final String _wl_block8 ="\"];\n            var streamCheckBoxNode = formnode.elements[\"";
  private static final byte[] _wl_block8Bytes = _getBytes("\"];\n            var streamCheckBoxNode = formnode.elements[\"");

  private static final String _wl_block9 ="\"];\n            var memoryRadioNodes = formnode.elements[\"";
  private static final byte[] _wl_block9Bytes = _getBytes("\"];\n            var memoryRadioNodes = formnode.elements[\"");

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

  private static final String _wl_block13 ="\"\n                } else {\n                    labelNode.className=\"";
  private static final byte[] _wl_block13Bytes = _getBytes("\"\n                } else {\n                    labelNode.className=\"");

  /**
   * Only the first radio button in the group is checked by default. The option meant as the
   * default must stay first in the page.
   */
  private static final String _wl_block14 ="\"\n                }\n            }\n            if (streamCheckBoxNode.checked) {\n                // default to first radio-button (memory buffer)\n                memoryRadioNodes[0].checked = true;\n            }\n\n            var labelDiv = document.getElementById(\"";
  private static final byte[] _wl_block14Bytes = _getBytes("\"\n                }\n            }\n            if (streamCheckBoxNode.checked) {\n                // default to first radio-button (memory buffer)\n                memoryRadioNodes[0].checked = true;\n            }\n\n            var labelDiv = document.getElementById(\"");

  private static final String _wl_block15 ="\");\n\n            if ( streamCheckBoxNode.checked ) {\n                compressionCheckBoxNode.disabled = false;\n                compressionCheckBoxNode.checked = true;\n                labelDiv.className=\"formlabel_normal\";\n            } else {\n                compressionCheckBoxNode.disabled = true;\n                compressionCheckBoxNode.checked = false;\n                labelDiv.className=\"formlabel_disabled\";\n            }\n        }\n\n        // Enable or Disable radio-buttons based on XOP/MTOM checkbox\n        function onClickXopMtomSupport()\n        {\n            var formnode = document.forms[\"";
  private static final byte[] _wl_block15Bytes = _getBytes("\");\n\n            if ( streamCheckBoxNode.checked ) {\n                compressionCheckBoxNode.disabled = false;\n                compressionCheckBoxNode.checked = true;\n                labelDiv.className=\"formlabel_normal\";\n            } else {\n                compressionCheckBoxNode.disabled = true;\n                compressionCheckBoxNode.checked = false;\n                labelDiv.className=\"formlabel_disabled\";\n            }\n        }\n\n        // Enable or Disable radio-buttons based on XOP/MTOM checkbox\n        function onClickXopMtomSupport()\n        {\n            var formnode = document.forms[\"");

  private static final String _wl_block16 ="\"];\n            var xopMtomCheckBoxNode = formnode.elements[\"";
  private static final byte[] _wl_block16Bytes = _getBytes("\"];\n            var xopMtomCheckBoxNode = formnode.elements[\"");

  /**
   * Block 18 applies the same enable and default rules to this radio group as blocks 11 to 14 do
   * for the memory group.
   */
  private static final String _wl_block17 ="\"];\n            var typeRadioNodes = formnode.elements[\"";
  private static final byte[] _wl_block17Bytes = _getBytes("\"];\n            var typeRadioNodes = formnode.elements[\"");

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

  private static final String _wl_block21 ="\");\n                labelDiv.className=\"formlabel_normal\";\n            }\n        }\n\n        function processRadioClick(theRadioButton)\n        {\n            var theForm = \"";
  private static final byte[] _wl_block21Bytes = _getBytes("\");\n                labelDiv.className=\"formlabel_normal\";\n            }\n        }\n\n        function processRadioClick(theRadioButton)\n        {\n            var theForm = \"");

  private static final String _wl_block22 ="\";\n\n            // name of PageAttachmentsToDisk checkbox\n            var checkBoxName = \"";
  private static final byte[] _wl_block22Bytes = _getBytes("\";\n\n            // name of PageAttachmentsToDisk checkbox\n            var checkBoxName = \"");

  private static final String _wl_block23 ="\";\n\n            // Checkbox elements for PageAttachmentsTodisk\n            var checkBoxAttachments = document.forms[theForm].elements[checkBoxName];\n\n            var labelDiv = document.getElementById(\"";
  private static final byte[] _wl_block23Bytes = _getBytes("\";\n\n            // Checkbox elements for PageAttachmentsTodisk\n            var checkBoxAttachments = document.forms[theForm].elements[checkBoxName];\n\n            var labelDiv = document.getElementById(\"");

  /**
   * The value written after this block is compared with theRadioButton.value using ==. It must
   * match that radio button's value exactly, including case.
   */
  private static final String _wl_block24 ="\");\n\n            if ( checkBoxAttachments != null ) {\n                // disable PageAttachments if IncludeBinarydataByValue is selected\n                // Refer to http://docs.example/xbus/3.5/StreamingAttachments.doc - section 2.1.3.3 for details\n                if (theRadioButton.value == \"";
  private static final byte[] _wl_block24Bytes = _getBytes("\");\n\n            if ( checkBoxAttachments != null ) {\n                // disable PageAttachments if IncludeBinarydataByValue is selected\n                // Refer to http://docs.example/xbus/3.5/StreamingAttachments.doc - section 2.1.3.3 for details\n                if (theRadioButton.value == \"");

  private static final String _wl_block25 ="\") {\n                    checkBoxAttachments.disabled = true;\n                    checkBoxAttachments.checked = false;\n\n                    // show the label in grey\n                    labelDiv.className=\"formlabel_disabled\";\n                } else {\n                    checkBoxAttachments.disabled = false;\n                    labelDiv.className=\"formlabel_normal\";\n                }\n            }\n        }\n\n        function disableStreamMsg() {\n            var formnode = document.forms[\"";
  private static final byte[] _wl_block25Bytes = _getBytes("\") {\n                    checkBoxAttachments.disabled = true;\n                    checkBoxAttachments.checked = false;\n\n                    // show the label in grey\n                    labelDiv.className=\"formlabel_disabled\";\n                } else {\n                    checkBoxAttachments.disabled = false;\n                    labelDiv.className=\"formlabel_normal\";\n                }\n            }\n        }\n\n        function disableStreamMsg() {\n            var formnode = document.forms[\"");

  private static final String _wl_block26 ="\"];\n            streamCheckBoxNode.disabled = true;\n            streamCheckBoxNode.checked = false;\n\n            var memoryRadioNodes = formnode.elements[\"";
  private static final byte[] _wl_block26Bytes = _getBytes("\"];\n            streamCheckBoxNode.disabled = true;\n            streamCheckBoxNode.checked = false;\n\n            var memoryRadioNodes = formnode.elements[\"");

  private static final String _wl_block27 ="\"];\n            for (var ix=0; ix<memoryRadioNodes.length; ix++) {\n                memoryRadioNodes[ix].disabled = true;\n                memoryRadioNodes[ix].checked = false;\n                var labelNode = memoryRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                labelNode.className=\"";
  private static final byte[] _wl_block27Bytes = _getBytes("\"];\n            for (var ix=0; ix<memoryRadioNodes.length; ix++) {\n                memoryRadioNodes[ix].disabled = true;\n                memoryRadioNodes[ix].checked = false;\n                var labelNode = memoryRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                labelNode.className=\"");

  private static final String _wl_block28 ="\"\n            }\n        }\n\n        function disableXopMtom() {\n            var formnode = document.forms[\"";
  private static final byte[] _wl_block28Bytes = _getBytes("\"\n            }\n        }\n\n        function disableXopMtom() {\n            var formnode = document.forms[\"");

  private static final String _wl_block29 ="\"];\n            xopMtomCheckBoxNode.disabled = true;\n            xopMtomCheckBoxNode.checked = false;\n\n            var typeRadioNodes = formnode.elements[\"";
  private static final byte[] _wl_block29Bytes = _getBytes("\"];\n            xopMtomCheckBoxNode.disabled = true;\n            xopMtomCheckBoxNode.checked = false;\n\n            var typeRadioNodes = formnode.elements[\"");

  private static final String _wl_block30 ="\"];\n            for (var ix=0; ix < typeRadioNodes.length; ix++) {\n                typeRadioNodes[ix].disabled = true;\n                typeRadioNodes[ix].checked = false;\n                var labelNode = typeRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                labelNode.className=\"";
  private static final byte[] _wl_block30Bytes = _getBytes("\"];\n            for (var ix=0; ix < typeRadioNodes.length; ix++) {\n                typeRadioNodes[ix].disabled = true;\n                typeRadioNodes[ix].checked = false;\n                var labelNode = typeRadioNodes[ix].parentNode.getElementsByTagName(\"span\")[0];\n                labelNode.className=\"");

  private static final String _wl_block31 ="\"\n            }\n        }\n\n        // Advanced settings toggle, the following 3 functions are in different places, it should be refactored\n        function openGroup(id)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            var showParam = document.forms[\"";
  private static final byte[] _wl_block31Bytes = _getBytes("\"\n            }\n        }\n\n        // Advanced settings toggle, the following 3 functions are in different places, it should be refactored\n        function openGroup(id)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            var showParam = document.forms[\"");

  private static final String _wl_block32 ="\"].elements['";

}
