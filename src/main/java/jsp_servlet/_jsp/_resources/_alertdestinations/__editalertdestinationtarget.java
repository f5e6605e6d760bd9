/*
 * Renders the edit page for an alert destination's target settings. _jspService reads the resource
 * object, the title text and the transport edit fields from the session, and reads the editing
 * flag, action id and validation result from the request. It then drives a nested run of console
 * tags: page start, task layout, form, task table, form table, rows, buttons and page end, writing
 * fixed UTF-8 text blocks between them. Each edit field becomes either a hidden confirmation
 * element or a form row whose body includes a shared transport element page. The last confirmation
 * field seen feeds a closing script that asks the browser to confirm and resubmit. The emit*
 * helpers render single tags and return true when the page must stop, which the caller turns into
 * an immediate return.
 */
package jsp_servlet._jsp._resources._alertdestinations;

import com.bea.alsb.console.alertrules.AlertRulesText;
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
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.resources.alertdestinations.Actions;
import com.bea.alsb.console.resources.alertdestinations.Constants;
import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.transport.TransportUiParameters;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIObject;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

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
  * Action specific alert destination target configuration
  */ 
public final class __editalertdestinationtarget extends JspBase implements StaleIndicator {


  /**
   * Walks from the given tag up its parent chain, running pre-destroy on each tag and calling
   * release on classic tags, so every enclosing open tag is cleaned up on an early exit or an
   * exception. A null tag ends the walk at once. The parent is read before release so the chain is
   * not lost if release resets the tag's state.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext,t);
      if (t instanceof Tag) {
        Tag __oldTag = (Tag)t;
        t = ((Tag)t).getParent();
        try {
          // A failure to release one tag is swallowed so the walk still reaches the remaining
          // ancestors.
          __oldTag.release();
        } catch (Exception ex) { // release failures are ignored
        }
      } else {
        // Anything that is not a classic Tag is treated as a SimpleTag; its parent is taken and no
        // release call is made.
        t = ((SimpleTag)t).getParent();
      }
    }
  }
  /**
   * Reports whether the page source is out of date by passing the servlet context, cast to
   * StaleChecker, to the static check.
   */
  public boolean _isStale() {
    boolean retValue = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return retValue;
  }
  /**
   * Returns true only when the checker reports the resource at the fixed path as stale against the
   * recorded timestamp, version and time zone arguments.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if(checker.isResourceStale("/jsp/resources/alertdestinations/EditAlertDestinationTarget.jsp", 1354205243000L,
      "10.3.6.0","PST8PDT")) {
      return true;
    }
    return false;

  }

  /**
   * Cleared by getBytes when UTF-8 encoding is unsupported. Once false, every block initialized
   * after that point keeps a null byte array. The flag is passed to the writer together with the
   * encoding name in _jspService.
   */
  private static boolean encodedBytesOk = true;
  /**
   * The encoding name is used both to pre-encode every block and to set up the writer, so the
   * bytes and the response header agree.
   */
  private static final String originalEncoding = "UTF-8".intern();

  /**
   * Encodes a text block as UTF-8. On an unsupported-encoding error it records the failure in
   * encodedBytesOk and returns null instead of throwing, so class loading still completes.
   */
  private static byte[] getBytes(String chars){
    try{
      return chars.getBytes(originalEncoding);
    }catch(UnsupportedEncodingException exc){
        encodedBytesOk = false;
        return null;
    }
  }

    /**
     * Each blockN string is written between tag calls in _jspService, and its bytes are computed
     * once in the static initializer that follows it. The initializers run in declaration order,
     * so a failure on one block leaves that block and every later array null. Each write call
     * passes both the bytes and the String.
     */
    private static final String  block0 = "\n\n";
    private static final byte[]  block0Bytes;

    static {
      block0Bytes = encodedBytesOk? getBytes(block0):null;
    }

    private static final String  block1 = "\n";
    private static final byte[]  block1Bytes;

    static {
      block1Bytes = encodedBytesOk? getBytes(block1):null;
    }

    private static final String  block2 = "\n\n\n";
    private static final byte[]  block2Bytes;

    static {
      block2Bytes = encodedBytesOk? getBytes(block2):null;
    }

    /**
     * Opens the page script. The form name is printed right after this block, so selectRadio looks
     * up radio buttons in the form named by formname.
     */
    private static final String  block3 = "\n\n    <script>\n\n        function selectRadio(name, value)\n        {\n            var nodes = document.forms[\"";
    private static final byte[]  block3Bytes;

    static {
      block3Bytes = encodedBytesOk? getBytes(block3):null;
    }

    /**
     * onChange calls submitFormWithParam with the form name, the rewritten submit_tptevent name
     * and the changed field's name, and does so only when execute is truthy.
     */
    private static final String  block4 = "\"].elements[name];\n            for(var i = 0; i < nodes.length; ++i)\n            {\n                if (nodes[i].value == value)\n                {\n                    nodes[i].checked = true;\n                    break;\n                }\n            }\n        }\n\n        function onChange(name, execute)\n        {\n            if (execute)\n            {\n                submitFormWithParam('";
    private static final byte[]  block4Bytes;

    static {
      block4Bytes = encodedBytesOk? getBytes(block4):null;
    }

    private static final String  block5 = "',\n                    '";
    private static final byte[]  block5Bytes;

    static {
      block5Bytes = encodedBytesOk? getBytes(block5):null;
    }

    /**
     * submitWithConfirm stores the confirm result, true or false, into the named element of the
     * form. It then calls submitFormWithParam with the form name, the rewritten submit_next name
     * and the plain text submit_next, as filled in by the prints that follow these blocks.
     */
    private static final String  block6 = "', name);\n            }\n        }\n\n        function submitWithConfirm(name, message)\n        {\n            var result = confirm(message);\n            document.forms['";
    private static final byte[]  block6Bytes;

    static {
      block6Bytes = encodedBytesOk? getBytes(block6):null;
    }

    private static final String  block7 = "'].elements[name].value = result;\n            submitFormWithParam('";
    private static final byte[]  block7Bytes;

    static {
      block7Bytes = encodedBytesOk? getBytes(block7):null;
    }

    private static final String  block8 = "',\n                                '";
    private static final byte[]  block8Bytes;

    static {
      block8Bytes = encodedBytesOk? getBytes(block8):null;
    }

    /**
     * onSelectServiceAccount copies a chosen account name into the form element with the given id,
     * and does nothing when no name is passed.
     */
    private static final String  block9 = "');\n        }\n\n        function onSelectServiceAccount(id, acctname)\n        {\n            if (acctname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[]  block9Bytes;

    static {
      block9Bytes = encodedBytesOk? getBytes(block9):null;
    }

    /**
     * onSelectJca likewise fills the element with a chosen name, but first checks that both the
     * element and the name exist.
     */
    private static final String  block10 = "\"].elements[id];\n                node.value = acctname;\n            }\n        }\n\n        function onSelectJca(id, jcaname)\n        {\n            var node = document.forms[\"";
    private static final byte[]  block10Bytes;

    static {
      block10Bytes = encodedBytesOk? getBytes(block10):null;
    }

    private static final String  block11 = "\"].elements[id];\n            if (node && jcaname) {\n                node.value = jcaname;\n            }\n        }\n\n    </script>\n\n    ";
    private static final byte[]  block11Bytes;

    static {
      block11Bytes = encodedBytesOk? getBytes(block11):null;
    }

    private static final String  block12 = "\n\n       <!--    task table  -->\n       ";
    private static final byte[]  block12Bytes;

    static {
      block12Bytes = encodedBytesOk? getBytes(block12):null;
    }

    private static final String  block13 = "\n            ";
    private static final byte[]  block13Bytes;

    static {
      block13Bytes = encodedBytesOk? getBytes(block13):null;
    }

    private static final String  block14 = "\n            <!--  form table  -->\n            ";
    private static final byte[]  block14Bytes;

    static {
      block14Bytes = encodedBytesOk? getBytes(block14):null;
    }

    private static final String  block15 = "\n                        ";
    private static final byte[]  block15Bytes;

    static {
      block15Bytes = encodedBytesOk? getBytes(block15):null;
    }

    private static final String  block16 = "    \n                            ";
    private static final byte[]  block16Bytes;

    static {
      block16Bytes = encodedBytesOk? getBytes(block16):null;
    }

    private static final String  block17 = "\n\n                        ";
    private static final byte[]  block17Bytes;

    static {
      block17Bytes = encodedBytesOk? getBytes(block17):null;
    }

    private static final String  block18 = "\n\n        ";
    private static final byte[]  block18Bytes;

    static {
      block18Bytes = encodedBytesOk? getBytes(block18):null;
    }

    private static final String  block19 = "\n\n        <!-- command buttons -->\n        ";
    private static final byte[]  block19Bytes;

    static {
      block19Bytes = encodedBytesOk? getBytes(block19):null;
    }

    private static final String  block20 = "\n\n            ";
    private static final byte[]  block20Bytes;

    static {
      block20Bytes = encodedBytesOk? getBytes(block20):null;
    }

    private static final String  block21 = "\n        ";
    private static final byte[]  block21Bytes;

    static {
      block21Bytes = encodedBytesOk? getBytes(block21):null;
    }

    private static final String  block22 = "\n\n    ";
    private static final byte[]  block22Bytes;

    static {
      block22Bytes = encodedBytesOk? getBytes(block22):null;
    }

    /**
     * When a confirmation field was found, the prints after blocks 24 and 25 fill in the rewritten
     * field name and the message, so the browser runs submitWithConfirm(field, message). Otherwise
     * block 27 makes checkConfirm return without doing anything.
     */
    private static final String  block23 = "\n\n<script>\n    function checkConfirm()\n    {\n        ";
    private static final byte[]  block23Bytes;

    static {
      block23Bytes = encodedBytesOk? getBytes(block23):null;
    }

    private static final String  block24 = "\n            submitWithConfirm('";
    private static final byte[]  block24Bytes;

    static {
      block24Bytes = encodedBytesOk? getBytes(block24):null;
    }

    private static final String  block25 = "', '";
    private static final byte[]  block25Bytes;

    static {
      block25Bytes = encodedBytesOk? getBytes(block25):null;
    }

    private static final String  block26 = "');\n        ";
    private static final byte[]  block26Bytes;

    static {
      block26Bytes = encodedBytesOk? getBytes(block26):null;
    }

    private static final String  block27 = "\n            return;\n        ";
    private static final byte[]  block27Bytes;

    static {
      block27Bytes = encodedBytesOk? getBytes(block27):null;
    }

    private static final String  block28 = "\n    }\n</script>\n\n";
    private static final byte[]  block28Bytes;

    static {
      block28Bytes = encodedBytesOk? getBytes(block28):null;
    }

    /**
     * Calls checkConfirm as soon as the script is parsed, which is what makes the confirmation
     * dialog appear when the page loads.
     */
    private static final String  block29 = "\n\n<script>\n    // TODO: Is there a better way to trigger the checkConfirm?\n    // Attempted to do this using <page-start onLoad=\"checkConfirm\" ...> but there\n    // seems to be an issue with nested HTML and BODY elements in a portal window.\n    checkConfirm();\n</script>\n";
    private static final byte[]  block29Bytes;

    static {
      block29Bytes = encodedBytesOk? getBytes(block29):null;
    }

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    /**
     * Renders one request with this tag nesting: PageStart, then TaskLayout. TaskLayout holds the
     * script and a SimpleFormTag. The form holds a TaskTableTag (containing either a label or a
     * FormTable of rows), a spacer row, the button bar, a new row and two hidden fields. After
     * TaskLayout closes, the checkConfirm script, PageEnd and the trigger script follow in that
     * order.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

      ServletConfig config = getServletConfig();
      config.getServletContext();
      JspTag activeTag = null;
      Object page = this;
      JspWriter out = null;
      // Gets the page context with the relative error page for uncaught errors, a session, an
      // 8192-byte buffer and autoflush on.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "../../main/ErrorPage.jsp", true, 8192, true);


        JspWriter originalOut = out = pageContext.getOut();
        // The page context's writer is a ByteWriter, which accepts the pre-encoded block bytes.
        // byteWriter is re-cast each time a body is pushed or popped, so it always points at the
        // same writer as out.
        ByteWriter byteWriter = (ByteWriter) out;
        byteWriter.setInitCharacterEncoding( originalEncoding, encodedBytesOk );
      // The declared charset matches the UTF-8 encoding used for the blocks.
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      // out from pagecontext already wrapped with ByteWriter
      HttpSession session = request.getSession(true);

      // Everything below runs inside one try. Any throwable except SkipPageException unwinds the
      // pushed bodies, releases the open tags and goes to the error page.
      try {
        byteWriter.write(block0Bytes,block0);
        byteWriter.write(block0Bytes,block0);
        byteWriter.write(block1Bytes,block1);
        byteWriter.write(block1Bytes,block1);
        byteWriter.write(block0Bytes,block0);
 

    //
    // set up members from session/request attributes
    //

    ResourceObject theObject = (ResourceObject)session.getAttribute("object");
    // isEditing comes from the isediting request parameter when present, else from the request
    // attribute of the same name. Boolean.parseBoolean gives false for null or any text but "true"
    // in any case: "TRUE" gives true, "yes" gives false. The raw string stays in editing and is
    // echoed back later as a hidden field.
    boolean isEditing = false;
    String editing = request.getParameter("isediting");
    if (editing == null) {
         editing = (String) request.getAttribute("isediting");
         if (editing != null) {
              isEditing = Boolean.parseBoolean(editing);
         }
    }
    else
       isEditing = Boolean.parseBoolean(editing);

    // The action_id attribute is read only while editing. When adding, it stays null and the
    // hidden action_id field gets null.
    String actionId = null;
    if (isEditing) {
       actionId = (String) request.getAttribute("action_id");
    }

    // One form name is shared by the form tag, the script blocks, the submit buttons and each
    // TransportUiParameters, so changing it here changes all of them together.
    String formname = "theform";


    // A successful validation result is dropped, so the form table receives either a result that
    // did not succeed or null.
    ValidationResult vrslt = (ValidationResult)request.getAttribute("vrslt");
    if ((vrslt != null) && (vrslt.succeeded())) {
        vrslt = null;
    }
    String pageTitleStr = null;
    Text description = DestinationsText.TOOLTIP_DESTINATION_TARGET;

    // The session's title text is formatted with the Add or the Edit label plus either the
    // object's full name, when it has a name, or a path text built from its parent location.
    Text title = ((Text)session.getAttribute("title_text"));
    if (!isEditing) {
       pageTitleStr = title.get(request, Text.ADD.get(request),
                                theObject.getName() != null ? theObject.getFullName() :
                                        Constants.TEXT_PATH.get(request, theObject.getParentLocation()));
    } else {
       pageTitleStr = title.get(request, Text.EDIT.get(request),
                                        theObject.getName() != null ? theObject.getFullName() :
                                                Constants.TEXT_PATH.get(request, theObject.getParentLocation()));
    }


    //// get transport's edit fields
    EditField[] fields = (EditField[])session.getAttribute("transport_edit_fields");

    //// check for possible confirmation message dialog

    boolean doConfirmation = false;
    // cmsg and cfield stay null unless a confirmation field is met in the field loop. Together
    // with doConfirmation they decide what the checkConfirm script does.
    String cmsg = null;
    String cfield = null;


    // The browserfilter session attribute is removed before any tag runs, so none of the tags
    // below see a value left from an earlier request.
    session.removeAttribute("console.support.browserfilter");
 
        byteWriter.write(block2Bytes,block2);

            // PageStart has no body; only doStartTag and doEndTag are called. If doEndTag returns
            // SKIP_PAGE, the tag chain is released and the request ends without writing the rest.
            // The same start, end and release steps repeat for every bodyless tag below.
            PageStart __tag0 = null;
            int __tagResult0=0;
            // Each tag instance is created fresh and injected before its attributes are set, so no
            // tag state carries over between requests.
            if (__tag0 == null) {
                __tag0 = new PageStart();
                DependencyInjectionHelper.inject(pageContext, __tag0);
            }

            __tag0.setPageContext(pageContext);
            __tag0.setParent(null);
 __tag0.setBrowserTitle( pageTitleStr );
 __tag0.setJspId( "AlertDestinationTarget_ActionSpecific" );

            // activeTag tracks the innermost open tag, so the catch block and releaseTags know
            // which chain to clean up.
            activeTag = __tag0;

            __tagResult0 = __tag0.doStartTag();
      if (__tag0.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext,__tag0);
        return;
      }

            // After a tag finishes, activeTag goes back to its parent, which is null at the top
            // level, before the tag is released.
            activeTag = __tag0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag0);
            __tag0.release();

        byteWriter.write(block0Bytes,block0);

            TaskLayout __tag1 = null;
            int __tagResult1=0;
            if (__tag1 == null) {
                __tag1 = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, __tag1);
            }

            __tag1.setPageContext(pageContext);
            __tag1.setParent(null);
 __tag1.setIcon( Icon.ICON_CLEAR );
 // The layout's title and description are empty strings converted to Object. The visible title is
 // given to PageStart and the task table instead.
 __tag1.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
 __tag1.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));

            activeTag = __tag1;

            __tagResult1 = __tag1.doStartTag();
            // The body runs unless doStartTag returns SKIP_BODY. EVAL_BODY_BUFFERED redirects out
            // into a pushed BodyContent, which the finally block pops again even if the body
            // throws. The do-while repeats the body while doAfterBody returns EVAL_BODY_AGAIN.
            if (__tagResult1!=Tag.SKIP_BODY) {
              try {
                if (__tagResult1==BodyTag.EVAL_BODY_BUFFERED) {
                  // pushBody changes out, so byteWriter is re-cast to write into the same buffer.
                  // Writing through the old byteWriter would send text to the wrong level.
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter) out;
                  __tag1.setBodyContent((BodyContent) out);
                  __tag1.doInitBody();
                }
                // The script is written inside the layout body, with formname printed into every
                // document.forms lookup.
                do {
        byteWriter.write(block3Bytes,block3);
         out.print(String.valueOf(formname)); 
        byteWriter.write(block4Bytes,block4);
         out.print(String.valueOf(formname)); 
        byteWriter.write(block5Bytes,block5);
         // Submit names pass through Utils.rewriteName with the page context, as cfield does
         // later, so the script uses the rewritten names.
         out.print(String.valueOf(Utils.rewriteName(pageContext, "submit_tptevent"))); 
        byteWriter.write(block6Bytes,block6);
         out.print(String.valueOf(formname)); 
        byteWriter.write(block7Bytes,block7);
         out.print(String.valueOf(formname)); 
        byteWriter.write(block8Bytes,block8);
         out.print(String.valueOf(Utils.rewriteName(pageContext, "submit_next"))); 
        byteWriter.write(block8Bytes,block8);
         // The third argument keeps the unrewritten submit_next text.
         out.print(String.valueOf("submit_next")); 
        byteWriter.write(block9Bytes,block9);
         out.print(String.valueOf(formname)); 
        byteWriter.write(block10Bytes,block10);
         out.print(String.valueOf(formname)); 
        byteWriter.write(block11Bytes,block11);

            SimpleFormTag __tag2 = null;
            int __tagResult2=0;
            if (__tag2 == null) {
                __tag2 = new SimpleFormTag();
                DependencyInjectionHelper.inject(pageContext, __tag2);
            }

            __tag2.setPageContext(pageContext);
            __tag2.setParent(__tag1);
 // The form posts to the edit-destination-target action under formname. Enctype comes from a
 // boolean true and width is 100%.
 __tag2.setAction( Actions.ACTION_EDIT_DESTINATION_TARGET );
 __tag2.setName( formname );
 __tag2.setEnctype(  Boolean.valueOf(StringUtils.valueOf("true")) );
 __tag2.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));

            activeTag = __tag2;

            __tagResult2 = __tag2.doStartTag();
            if (__tagResult2!=Tag.SKIP_BODY) {
              try {
                if (__tagResult2==BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter) out;
                  __tag2.setBodyContent((BodyContent) out);
                  __tag2.doInitBody();
                }
                do {
        byteWriter.write(block12Bytes,block12);

            TaskTableTag __tag3 = null;
            int __tagResult3=0;
            if (__tag3 == null) {
                __tag3 = new TaskTableTag();
                DependencyInjectionHelper.inject(pageContext, __tag3);
            }

            __tag3.setPageContext(pageContext);
            __tag3.setParent(__tag2);
 // The task table reuses the page title and shows the destination-target tooltip text as its
 // description, with nostartrow set to true.
 __tag3.setIcon( Icon.ICON_RESOURCES_ALERT_DESTINATIONS );
 __tag3.setTitle( pageTitleStr );
 __tag3.setDescription( description.get(request) );
 __tag3.setNostartrow(  Boolean.valueOf(StringUtils.valueOf("true")) );
 __tag3.setHspace((String) JspRuntimeUtils.convertType("100%", String.class, "hspace"));

            activeTag = __tag3;

            __tagResult3 = __tag3.doStartTag();
            if (__tagResult3!=Tag.SKIP_BODY) {
              try {
                if (__tagResult3==BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter) out;
                  __tag3.setBodyContent((BodyContent) out);
                  __tag3.doInitBody();
                }
                do {
        byteWriter.write(block2Bytes,block2);
    // When the session holds no edit fields (null or an empty array), only a label with the
    // AlertRulesText.VIEW_NO_TRANSPORT_SPECIFIC text is shown. Otherwise a form table with one
    // entry per field is built.
    if (fields == null || fields.length==0)
    {

        byteWriter.write(block13Bytes,block13);

            Element __tag4 = null;
            int __tagResult4=0;
            if (__tag4 == null) {
                __tag4 = new Element();
                DependencyInjectionHelper.inject(pageContext, __tag4);
            }

            __tag4.setPageContext(pageContext);
            __tag4.setParent(__tag3);
 __tag4.setType( "label");
 __tag4.setValue( AlertRulesText.VIEW_NO_TRANSPORT_SPECIFIC );

            activeTag = __tag4;

            __tagResult4 = __tag4.doStartTag();
      if (__tag4.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext,__tag4);
        return;
      }

            activeTag = __tag4.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag4);
            __tag4.release();

        byteWriter.write(block1Bytes,block1);
    }
    else
    {
        byteWriter.write(block14Bytes,block14);

            FormTable __tag5 = null;
            int __tagResult5=0;
            if (__tag5 == null) {
                __tag5 = new FormTable();
                DependencyInjectionHelper.inject(pageContext, __tag5);
            }

            __tag5.setPageContext(pageContext);
            __tag5.setParent(__tag3);
 // The form table is not required. It receives vrslt as its validator, which is null after a
 // successful validation.
 __tag5.setRequired(  Boolean.valueOf(StringUtils.valueOf("false")) );
 __tag5.setValidator( vrslt );

            activeTag = __tag5;

            __tagResult5 = __tag5.doStartTag();
            if (__tagResult5!=Tag.SKIP_BODY) {
              try {
                if (__tagResult5==BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter) out;
                  __tag5.setBodyContent((BodyContent) out);
                  __tag5.doInitBody();
                }
                do {
        byteWriter.write(block0Bytes,block0);
    



    // Fields render in array order. Fields whose UI object type is 5 become hidden elements
    // instead of rows; all others become labelled rows. With two such fields, each gets a hidden
    // element, but only the second one's name and message reach the script, because later fields
    // overwrite cfield and cmsg.
    for (EditField f: fields)
    {
        UIObject uiObj = f.getObject();
        if (uiObj.getType() == 5)   // Confirm means a ConfirmField hidden in the table
        {
           // The cast requires a type 5 object to be a ConfirmationObject; any other class there
           // throws ClassCastException and the request goes to the error page.
           TransportUIFactory.ConfirmationObject confobj = (TransportUIFactory.ConfirmationObject)uiObj;
           doConfirmation = true;    // a modal dialog will be needed
           cfield = f.getName();
           cmsg = confobj.getMessage();

        byteWriter.write(block15Bytes,block15);

            Element __tag6 = null;
            int __tagResult6=0;
            if (__tag6 == null) {
                __tag6 = new Element();
                DependencyInjectionHelper.inject(pageContext, __tag6);
            }

            __tag6.setPageContext(pageContext);
            __tag6.setParent(__tag5);
 __tag6.setType( "hidden" );
 __tag6.setName( cfield );
 // The hidden value is the text true or false from isConfirmed. In the browser, submitWithConfirm
 // writes the user's answer into the form element named by the rewritten cfield.
 __tag6.setValue( Boolean.toString(confobj.isConfirmed()) );

            activeTag = __tag6;

            __tagResult6 = __tag6.doStartTag();
      if (__tag6.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext,__tag6);
        return;
      }

            activeTag = __tag6.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag6);
            __tag6.release();

        byteWriter.write(block1Bytes,block1);
       
        }
        else
        {

        byteWriter.write(block15Bytes,block15);

            SimpleFormRow __tag7 = null;
            int __tagResult7=0;
            if (__tag7 == null) {
                __tag7 = new SimpleFormRow();
                DependencyInjectionHelper.inject(pageContext, __tag7);
            }

            __tag7.setPageContext(pageContext);
            __tag7.setParent(__tag5);
 // Each row takes its name, label, description and required flag straight from the EditField.
 __tag7.setName( f.getName() );
 __tag7.setLabel( f.getLabel() );
 __tag7.setDescription( f.getDescription() );
 __tag7.setRequired( f.isRequired() );

            activeTag = __tag7;

            __tagResult7 = __tag7.doStartTag();
            if (__tagResult7!=Tag.SKIP_BODY) {
              try {
                if (__tagResult7==BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter) out;
                  __tag7.setBodyContent((BodyContent) out);
                  __tag7.doInitBody();
                }
                do {
        byteWriter.write(block1Bytes,block1);
     
                    // The attribute is set immediately before the include and replaced on each
                    // pass, so at each include it holds the current field and formname. Moving it
                    // outside the row body would leave every include with the last field.
                    TransportUiParameters p  = new TransportUiParameters();
                    p.setField( f );
                    p.setFormName( formname );
                    request.setAttribute( TransportUiParameters.TRANSPORT_UI_PARAMETERS, p );
            
        byteWriter.write(block16Bytes,block16);

                       // The include path is resolved relative to this page's location.
                       pageContext.include("../../transport/TransportSpecificElement.jsp");
                    
        byteWriter.write(block17Bytes,block17);
    } while (__tag7.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
                }finally {
                  if (__tagResult7==BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteWriter = (ByteWriter) out;
                  }
                }
              }

            // SKIP_PAGE from the row's doEndTag releases the row and all its ancestors and ends
            // the request.
            if (__tag7.doEndTag()==Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext,__tag7);
              return;
            }

            activeTag = __tag7.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag7);
            __tag7.release();

        byteWriter.write(block0Bytes,block0);
        }
    }


        byteWriter.write(block13Bytes,block13);
    } while (__tag5.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
                }finally {
                  if (__tagResult5==BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteWriter = (ByteWriter) out;
                  }
                }
              }

            if (__tag5.doEndTag()==Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext,__tag5);
              return;
            }

            activeTag = __tag5.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag5);
            __tag5.release();

        byteWriter.write(block1Bytes,block1);
    }


        byteWriter.write(block18Bytes,block18);
} while (__tag3.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
                }finally {
                  if (__tagResult3==BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteWriter = (ByteWriter) out;
                  }
                }
              }

            if (__tag3.doEndTag()==Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext,__tag3);
              return;
            }

            activeTag = __tag3.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag3);
            __tag3.release();

        byteWriter.write(block18Bytes,block18);
    // The helper writes a newrow Element with hspace 20 under the form. A true result means its
    // doEndTag asked to skip the page, so this method returns at once; the helper has already
    // released the tags.
    if (emitSpacedNewRow(request, response,pageContext, activeTag, __tag2)) {
      return;
    }


        byteWriter.write(block19Bytes,block19);

            // The button bar is an include-type Element holding the Save button, a null element
            // and the Cancel button, in that order.
            Element __tag8 = null;
            int __tagResult8=0;
            if (__tag8 == null) {
                __tag8 = new Element();
                DependencyInjectionHelper.inject(pageContext, __tag8);
            }

            __tag8.setPageContext(pageContext);
            __tag8.setParent(__tag2);
 __tag8.setType( "include" );

            activeTag = __tag8;

            __tagResult8 = __tag8.doStartTag();
            if (__tagResult8!=Tag.SKIP_BODY) {
              try {
                if (__tagResult8==BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter) out;
                  __tag8.setBodyContent((BodyContent) out);
                  __tag8.doInitBody();
                }
                do {
        byteWriter.write(block20Bytes,block20);

            SubmitButton __tag9 = null;
            int __tagResult9=0;
            if (__tag9 == null) {
                __tag9 = new SubmitButton();
                DependencyInjectionHelper.inject(pageContext, __tag9);
            }

            __tag9.setPageContext(pageContext);
            __tag9.setParent(__tag8);
 __tag9.setForm( formname );
 // Save submits as submit_save and Cancel below as submit_back. Both are bound to the form named
 // by formname.
 __tag9.setLabel( Text.SAVE );
 __tag9.setName( "submit_save");

            activeTag = __tag9;

            __tagResult9 = __tag9.doStartTag();
      if (__tag9.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext,__tag9);
        return;
      }

            activeTag = __tag9.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag9);
            __tag9.release();

        byteWriter.write(block20Bytes,block20);
    if (emitNullElement(request, response,pageContext, activeTag, __tag8)) {
      return;
    }


        byteWriter.write(block20Bytes,block20);

            SubmitButton __tag10 = null;
            int __tagResult10=0;
            if (__tag10 == null) {
                __tag10 = new SubmitButton();
                DependencyInjectionHelper.inject(pageContext, __tag10);
            }

            __tag10.setPageContext(pageContext);
            __tag10.setParent(__tag8);
 __tag10.setForm( formname );
 __tag10.setLabel( Text.CANCEL );
 __tag10.setName( "submit_back");

            activeTag = __tag10;

            __tagResult10 = __tag10.doStartTag();
      if (__tag10.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext,__tag10);
        return;
      }

            activeTag = __tag10.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag10);
            __tag10.release();

        byteWriter.write(block18Bytes,block18);
} while (__tag8.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
                }finally {
                  if (__tagResult8==BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteWriter = (ByteWriter) out;
                  }
                }
              }

            if (__tag8.doEndTag()==Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext,__tag8);
              return;
            }

            activeTag = __tag8.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag8);
            __tag8.release();

        byteWriter.write(block21Bytes,block21);
    // Adds a plain newrow without hspace before the two hidden fields.
    if (emitNewRow(request, response,pageContext, activeTag, __tag2)) {
      return;
    }


        byteWriter.write(block18Bytes,block18);

            Element __tag11 = null;
            int __tagResult11=0;
            if (__tag11 == null) {
                __tag11 = new Element();
                DependencyInjectionHelper.inject(pageContext, __tag11);
            }

            __tag11.setPageContext(pageContext);
            __tag11.setParent(__tag2);
 __tag11.setType( "hidden" );
 __tag11.setName( "isediting" );
 // Echoes the original isediting string, not the parsed boolean, so the next request receives the
 // same text. A null editing gives the field a null value.
 __tag11.setValue( editing );

            activeTag = __tag11;

            __tagResult11 = __tag11.doStartTag();
      if (__tag11.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext,__tag11);
        return;
      }

            activeTag = __tag11.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag11);
            __tag11.release();

        byteWriter.write(block21Bytes,block21);

            Element __tag12 = null;
            int __tagResult12=0;
            if (__tag12 == null) {
                __tag12 = new Element();
                DependencyInjectionHelper.inject(pageContext, __tag12);
            }

            __tag12.setPageContext(pageContext);
            __tag12.setParent(__tag2);
 __tag12.setType( "hidden" );
 __tag12.setName( "action_id" );
 __tag12.setValue( actionId );

            activeTag = __tag12;

            __tagResult12 = __tag12.doStartTag();
      if (__tag12.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext,__tag12);
        return;
      }

            activeTag = __tag12.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag12);
            __tag12.release();

        byteWriter.write(block22Bytes,block22);
} while (__tag2.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
                }finally {
                  if (__tagResult2==BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteWriter = (ByteWriter) out;
                  }
                }
              }

            if (__tag2.doEndTag()==Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext,__tag2);
              return;
            }

            activeTag = __tag2.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag2);
            __tag2.release();

        byteWriter.write(block0Bytes,block0);
} while (__tag1.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
                }finally {
                  if (__tagResult1==BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteWriter = (ByteWriter) out;
                  }
                }
              }

            if (__tag1.doEndTag()==Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext,__tag1);
              return;
            }

            activeTag = __tag1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag1);
            __tag1.release();

        // The checkConfirm script is written after TaskLayout closes, because doConfirmation,
        // cfield and cmsg are only set inside the field loop. It must stay after that loop.
        byteWriter.write(block23Bytes,block23);
 if (doConfirmation)
        {
        byteWriter.write(block24Bytes,block24);
         out.print(String.valueOf(Utils.rewriteName(pageContext, cfield))); 
        byteWriter.write(block25Bytes,block25);
         out.print(String.valueOf(cmsg)); 
        byteWriter.write(block26Bytes,block26);
        }
        else
        {
        byteWriter.write(block27Bytes,block27);
        }
        byteWriter.write(block28Bytes,block28);
    // PageEnd has no parent. The helper returns true on SKIP_PAGE, in which case the trigger
    // script is not written.
    if (emitPageEnd(request, response,pageContext, activeTag, null)) {
      return;
    }


        byteWriter.write(block29Bytes,block29);
      } catch( Throwable throwable ) {

        // SkipPageException is ignored, so the page simply ends. Any other throwable pops every
        // pushed body until out is the original writer again, releases the chain from activeTag
        // upward and hands the throwable to the page context's error handling.
        if( ( throwable instanceof SkipPageException ) ) {
        } else {
          while(out!=null && out != originalOut) {
            out = pageContext.popBody();
          }
          releaseTags(pageContext,activeTag);
          pageContext.handlePageException(throwable);
        }
      }
    }
    /**
     * Renders one newrow Element with hspace 20 under the given form tag. Returns true only when
     * its doEndTag returns SKIP_PAGE, after releasing it and its ancestors; otherwise releases
     * just the element and returns false.
     */
    private boolean emitSpacedNewRow(
        ServletRequest request,
        ServletResponse response, 
        PageContext pageContext, 
        JspTag gParent,
        SimpleFormTag parent) throws Throwable { 
        JspTag activeTag = gParent;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;

            Element __tag0 = null;
            int __tagResult0=0;
            if (__tag0 == null) {
                __tag0 = new Element();
                DependencyInjectionHelper.inject(pageContext, __tag0);
            }

            __tag0.setPageContext(pageContext);
            __tag0.setParent(parent);
 __tag0.setType( "newrow");
 // The text 20 is parsed to the Integer 20 for the hspace attribute.
 __tag0.setHspace(  Integer.valueOf(StringUtils.valueOf("20")) );

            activeTag = __tag0;

            __tagResult0 = __tag0.doStartTag();
      // The element's parent is the form, whose parent is the layout, so releaseTags here also
      // releases both. The caller then returns without further cleanup of those tags.
      if (__tag0.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext,__tag0);
        return true;
      }

            activeTag = __tag0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag0);
            __tag0.release();
          return false;
      }
    /**
     * Renders one Element of type null under the button bar element, with the same skip-page
     * contract as emitSpacedNewRow. On a skip it releases the button bar, the form and the layout
     * as well.
     */
    private boolean emitNullElement(
        ServletRequest request,
        ServletResponse response, 
        PageContext pageContext, 
        JspTag gParent,
        Element parent) throws Throwable { 
        JspTag activeTag = gParent;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;

            Element __tag0 = null;
            int __tagResult0=0;
            if (__tag0 == null) {
                __tag0 = new Element();
                DependencyInjectionHelper.inject(pageContext, __tag0);
            }

            __tag0.setPageContext(pageContext);
            __tag0.setParent(parent);
 __tag0.setType( "null");

            activeTag = __tag0;

            __tagResult0 = __tag0.doStartTag();
      if (__tag0.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext,__tag0);
        return true;
      }

            activeTag = __tag0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag0);
            __tag0.release();
          return false;
      }
    /**
     * Renders one newrow Element with no hspace under the form, with the same true-means-stop
     * result as the other helpers.
     */
    private boolean emitNewRow(
        ServletRequest request,
        ServletResponse response, 
        PageContext pageContext, 
        JspTag gParent,
        SimpleFormTag parent) throws Throwable { 
        JspTag activeTag = gParent;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;

            Element __tag0 = null;
            int __tagResult0=0;
            if (__tag0 == null) {
                __tag0 = new Element();
                DependencyInjectionHelper.inject(pageContext, __tag0);
            }

            __tag0.setPageContext(pageContext);
            __tag0.setParent(parent);
 __tag0.setType( "newrow");

            activeTag = __tag0;

            __tagResult0 = __tag0.doStartTag();
      if (__tag0.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext,__tag0);
        return true;
      }

            activeTag = __tag0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag0);
            __tag0.release();
          return false;
      }
    /**
     * Renders the PageEnd tag with a null parent. On SKIP_PAGE, releaseTags covers only the
     * PageEnd itself, since its parent chain ends at once.
     */
    private boolean emitPageEnd(
        ServletRequest request,
        ServletResponse response, 
        PageContext pageContext, 
        JspTag gParent,
        JspTag parent) throws Throwable { 
        JspTag activeTag = gParent;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;

            PageEnd __tag0 = null;
            int __tagResult0=0;
            if (__tag0 == null) {
                __tag0 = new PageEnd();
                DependencyInjectionHelper.inject(pageContext, __tag0);
            }

            __tag0.setPageContext(pageContext);
            __tag0.setParent(null);

            activeTag = __tag0;

            __tagResult0 = __tag0.doStartTag();
      // A true result stops _jspService before the trigger script is written.
      if (__tag0.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext,__tag0);
        return true;
      }

            activeTag = __tag0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag0);
            __tag0.release();
          return false;
      }

}
