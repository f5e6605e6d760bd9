/*
 * Renders the HTML page for creating or editing an archive resource, using the session form bean's
 * isNew flag to pick between the two modes. _jspService writes fixed UTF-8 text blocks between a
 * nested tree of custom tags: PageStart, an unsaved-changes warning script, then TaskLayout
 * wrapping a form whose FormTable holds name, description and file rows, followed by a newrow
 * element, Save and Cancel buttons, and finally PageEnd. Tags are driven in the standard order:
 * page context, parent, attributes, start, optional buffered body loop, end, preDestroy, release.
 * A SKIP_PAGE result from any end tag stops the request at once. The local activeTag always points
 * at the innermost open tag, so the catch block can release the open chain after a failure.
 */
package jsp_servlet._jsp._resources._archive;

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
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.archive.ArchiveActions;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.archive.forms.ArchiveResourceForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;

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
 * Servlet whose request entry point is _jspService; implementing StaleIndicator lets the container
 * ask _isStale whether the two source resources checked in _staticIsStale have changed.
 */
public final class __editarchive extends JspBase implements StaleIndicator {

   /**
    * Walks from the given tag up through its parent chain, calling preDestroy on each handler and
    * release() on classic Tag handlers, until a null parent ends the loop; a null start does
    * nothing. It is called on every SKIP_PAGE return with the skipping tag and from the catch
    * block with activeTag, so every ancestor still open is cleaned up as well.
    */
   private static void releaseTags(PageContext pageContext, JspTag t) {
       while (t != null) {
           DependencyInjectionHelper.preDestroy(pageContext, t);
           if (t instanceof Tag) {
               Tag tag = (Tag) t;
               // The parent is captured before release() runs, so the upward walk does not depend
               // on what release leaves in the handler.
               t = ((Tag) t).getParent();
               try {
                    // An exception from one handler's release is swallowed so the remaining
                    // ancestors are still released.
                    tag.release();
               } catch (Exception ignore) {
               }
           } else {
               // Any handler that is not a Tag is cast to SimpleTag, which has no release(); only
               // preDestroy applies to it before the walk moves to its parent.
               t = ((SimpleTag) t).getParent();
           }
       }
   }
   
   /**
    * Uses the servlet context as the StaleChecker; the cast requires the container's context to
    * implement that interface, otherwise it throws ClassCastException.
    */
   public boolean _isStale() {
       boolean _result;

       // Delegating to the static check lets the same test run without a servlet instance.
       _result = _staticIsStale((StaleChecker) getServletConfig().getServletContext()); 

       return _result;
   }
   
   /**
    * Asks the checker about each dependency in turn and returns true at the first one reported
    * stale; false comes back only when both are reported current.
    */
   public static boolean _staticIsStale(StaleChecker sc) {
       boolean _result;

       _result = false;

       // The main page source, checked with a fixed timestamp, a version string and a time zone id
       // as the reference values.
       if (sc.isResourceStale("/jsp/resources/archive/EditArchive.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
           return _result = true;
       }

       // The included page-change warning fragment, whose script text appears here as block2
       // through block5.
       if (sc.isResourceStale("/jsp/main/PageChangeWarning.inc", 1354205243000L, "10.3.6.0", "PST8PDT")) {
           return _result = true;
       }

       return _result;
   }

   /**
    * Encodes one text block with originalEncoding while the class initializes. On
    * UnsupportedEncodingException it clears encodedBytesOk and returns null; the flag is later
    * handed to the writer together with the encoding in _jspService.
    */
   private static byte[] _getBytes(String text) {
       try {
           return text.getBytes(originalEncoding);
       } catch (UnsupportedEncodingException e) {
           encodedBytesOk = false;
           return null;
       }
   }

   /**
    * Starts true and is only ever cleared by _getBytes. It is declared above the block fields
    * because static initializers run in textual order; placed below them, its initializer would
    * run after the encodings and set it back to true, hiding a failure.
    */
   private static boolean encodedBytesOk = true;
   /**
    * The intern() call makes this a runtime value rather than a compile-time constant, so it must
    * be initialized before the first _getBytes call; moved below block0Bytes, getBytes would
    * receive null and class initialization would fail with a NullPointerException.
    */
   private static final String originalEncoding = "UTF-8".intern();
   // ---- jsp:text ----
   private static final String block0 = "\n" +
       "\n" +
       "";
   /**
    * Every text block is kept both as a String and as pre-encoded bytes, and ByteWriter.write
    * receives both; block0 and block1 are short whitespace runs reused many times as separators in
    * _jspService.
    */
   private static final byte[] block0Bytes = _getBytes(block0);// ---- jsp:text ----
   private static final String block1 = "\n" +
       "";
   private static final byte[] block1Bytes = _getBytes(block1);// ---- jsp:text ----
   /**
    * block2 to block5 form one script element, with printed values spliced between them: the
    * warning text after block2 and the form name after block3 and after block4. On load the script
    * installs unloadWarning as the onbeforeunload handler, sets the named form's onsubmit to
    * onSubmitNoWarning, and calls localPageOnLoad when the page defines such a function.
    */
   private static final String block2 = "\n" +
       "\n" +
       "<script language=\"javascript\">\n" +
       "\n" +
       "    function pageStartOnLoad() {\n" +
       "        window.onbeforeunload = unloadWarning;\n" +
       "        unloadWarning.text = \"";
   private static final byte[] block2Bytes = _getBytes(block2);// ---- jsp:text ----
   /**
    * Closes the warning text literal and opens the formname literal, so the form name printed next
    * lands inside it.
    */
   private static final String block3 = "\"\n" +
       "        unloadWarning.formname = \"";
   private static final byte[] block3Bytes = _getBytes(block3);// ---- jsp:text ----
   /**
    * Closes the formname literal and opens the document.forms lookup; the same form name is
    * printed again between this block and block5.
    */
   private static final String block4 = "\";\n" +
       "        document.forms['";
   private static final byte[] block4Bytes = _getBytes(block4);// ---- jsp:text ----
   /**
    * Finishes the lookup started in block4 and closes the script; the localPageOnLoad call is
    * guarded by a typeof test, so pages without that function still load.
    */
   private static final String block5 = "'].onsubmit = onSubmitNoWarning;\n" +
       "        if (typeof localPageOnLoad == \"function\") {\n" +
       "            localPageOnLoad();\n" +
       "        }\n" +
       "    }\n" +
       "</script>\n";
   private static final byte[] block5Bytes = _getBytes(block5);// ---- jsp:text ----
   private static final String block6 = "\n" +
       "\n" +
       "\n" +
       "    ";
   private static final byte[] block6Bytes = _getBytes(block6);// ---- jsp:text ----
   /**
    * Written first inside the form body, just ahead of the FormTable that holds the three input
    * rows.
    */
   private static final String block7 = "\n" +
       "\n" +
       "        <!--  form table  -->\n" +
       "        ";
   private static final byte[] block7Bytes = _getBytes(block7);// ---- jsp:text ----
   /**
    * Opens the resource name row; block11 and block14 mark the description row and the archive
    * type position in the same way.
    */
   private static final String block8 = "\n" +
       "\n" +
       "            <!-- the resource name -->\n" +
       "            ";
   private static final byte[] block8Bytes = _getBytes(block8);// ---- jsp:text ----
   private static final String block9 = "\n" +
       "                    ";
   private static final byte[] block9Bytes = _getBytes(block9);// ---- jsp:text ----
   private static final String block10 = "\n" +
       "            ";
   private static final byte[] block10Bytes = _getBytes(block10);// ---- jsp:text ----
   private static final String block11 = "\n" +
       "\n" +
       "            <!-- the resource description -->\n" +
       "            ";
   private static final byte[] block11Bytes = _getBytes(block11);// ---- jsp:text ----
   private static final String block12 = "\n" +
       "\n" +
       "                ";
   private static final byte[] block12Bytes = _getBytes(block12);// ---- jsp:text ----
   private static final String block13 = "\n" +
       "\n" +
       "            ";
   private static final byte[] block13Bytes = _getBytes(block13);// ---- jsp:text ----
   private static final String block14 = "\n" +
       "\n" +
       "            <!-- archive type -->\n" +
       "            ";
   private static final byte[] block14Bytes = _getBytes(block14);// ---- jsp:text ----
   /**
    * Written directly after block14 with no tag between them, so the archive type position renders
    * only as markup and the file row follows.
    */
   private static final String block15 = "\n" +
       "             <!-- the Archive file -->\n" +
       "            ";
   private static final byte[] block15Bytes = _getBytes(block15);// ---- jsp:text ----
   private static final String block16 = "\n" +
       "\n" +
       "                    ";
   private static final byte[] block16Bytes = _getBytes(block16);// ---- jsp:text ----
   private static final String block17 = "\n" +
       "\n" +
       "        ";
   private static final byte[] block17Bytes = _getBytes(block17);// ---- jsp:text ----
   private static final String block18 = "\n" +
       "\n" +
       "\n" +
       "        ";
   private static final byte[] block18Bytes = _getBytes(block18);// ---- jsp:text ----
   /**
    * Precedes the include element holding the Save and Cancel buttons.
    */
   private static final String block19 = "\n" +
       "\n" +
       "        <!-- command buttons -->\n" +
       "        ";
   private static final byte[] block19Bytes = _getBytes(block19);// ---- jsp:text ----
   private static final String block20 = "\n" +
       "\n" +
       "    ";
   private static final byte[] block20Bytes = _getBytes(block20);// ---- jsp:text ----
   /**
    * Written after TaskLayout has ended and before renderPageEnd emits PageEnd.
    */
   private static final String block21 = " \n" +
       "\n" +
       "";
   private static final byte[] block21Bytes = _getBytes(block21);
   private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

   
   /**
    * Renders the whole page for one request. Output goes through out and bw, which are swapped
    * whenever a tag buffers its body, and each tag is started, run and released before its next
    * sibling. Any SKIP_PAGE ends the method early after releasing the open chain; other throwables
    * are passed to the page context's exception handling.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

       ServletConfig config = getServletConfig();
       config.getServletContext();

       // Innermost tag started but not yet released. It is set to each tag as it starts and moved
       // back to that tag's parent after release, so the catch block knows where the open chain
       // begins.
       JspTag activeTag = null;
       Object page = this;

       javax.servlet.jsp.JspFactory __jspFactory = JspFactory.getDefaultFactory();
       JspWriter out = null;

       // bw is the same object as out seen as a ByteWriter; both are reassigned together on every
       // pushBody and popBody so text blocks always go to the current writer. originalOut keeps
       // the top-level writer for unwinding in the catch block.
       ByteWriter bw = null;
       Object originalOut = null;

       // Page context arguments: the error page that handlePageException forwards to, a session
       // requirement, an 8192-byte buffer and autoflush on.
       javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
       
       // Set before any output is written so the declared charset matches the UTF-8 bytes in the
       // text blocks.
       response.setHeader("Content-Type", "text/html; charset=UTF-8");

       out = pageContext.getOut();
       // The cast relies on the container's page writer being a ByteWriter;
       // setInitCharacterEncoding then gives it the encoding and the flag recording whether every
       // block encoded.
       bw = (ByteWriter) out;
       bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
       originalOut = out;
       // getSession(true) creates a session when none exists, so the getAttribute call below never
       // runs on null.
       HttpSession session= request.getSession(true);

       try {
           // ---- jsp:text ----
           bw.write(block0Bytes, block0);
           // ---- jsp:text ----
           bw.write(block1Bytes, block1);
           // ---- jsp:text ----
           bw.write(block0Bytes, block0);
           // ---- jsp:text ----
           bw.write(block1Bytes, block1);
           // ---- jsp:text ----
           bw.write(block0Bytes, block0);
           
    // This one name is given to the form tag, to both submit buttons, to the unload script's
    // document.forms lookup and to the file field event builder; all four must match for the
    // warning suppression and submissions to reach the same form.
    String _pageChangeFormName = "theform";
    Object attr = session.getAttribute("actionform");
    // When the session attribute is missing or holds another type, a fresh ArchiveResourceForm is
    // used, so the page renders with that bean's defaults instead of failing.
    ArchiveResourceForm form = attr instanceof ArchiveResourceForm ? (ArchiveResourceForm) attr : new ArchiveResourceForm(); 
    // Validation errors stored under the Struts error key; the cast throws ClassCastException if
    // some other type was stored there.
    ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
    // The result carried by the errors object wins; otherwise the vrslt request attribute is used,
    // and with neither present vrslt is null when passed to FormTable.setValidator.
    ValidationResult vrslt = errors != null ? errors.getValidationResult() : (ValidationResult) request.getAttribute("vrslt");

    // This flag drives the title, the jspId, how the name row renders, whether the file row is
    // required and whether the file field gets client-side events.
    boolean isCreateMode = form.isNew();
    // Create mode joins the new-title text, one space and the path text formatted with the parent
    // location; edit mode formats the edit title with the resource's full name.
    String pageTitle = isCreateMode 
        ? ArchiveConstants.TEXT_NEW_TITLE.get(request) + " " + ArchiveConstants.TEXT_PATH.get(request, form.getParentLocation())
        : ArchiveConstants.TEXT_EDIT_TITLE.get(request, form.getFullName());
        
    // In create mode, client-side functions for the file field are built from the rewritten
    // resourcename field name and the form name; in edit mode the event is an empty string, which
    // is still passed to setEvent on the file element.
    String fileFieldEvent = isCreateMode ? ResourceHelper.getResourceFileFieldFunctions(Utils.rewriteName(pageContext,"resourcename"), _pageChangeFormName) : "";
    // Identifier handed to PageStart, distinguishing the create and edit screens.
    String jspId = isCreateMode ? "Resources_CreateArchive" : "Resources_EditArchive";
       
           // ---- jsp:text ----
           bw.write(block0Bytes, block0);
           
        // PageStart has no body here, so only its end result matters; as a top-level tag it has a
        // null parent.
        PageStart _PageStart1 = null;
        int __eval__PageStart1 = 0;
        if (_PageStart1 == null) {
            _PageStart1 = new PageStart();
            DependencyInjectionHelper.inject(pageContext,  _PageStart1);
        }
        _PageStart1.setPageContext(pageContext);
        _PageStart1.setParent(null);
        // Edit mode passes TEXT_EDIT_TITLE1 here, a different constant from the TEXT_EDIT_TITLE
        // used for pageTitle, and the constant objects rather than resolved strings are handed to
        // the tag.
        _PageStart1.setBrowserTitle(
               isCreateMode ? ArchiveConstants.TEXT_NEW_TITLE : ArchiveConstants.TEXT_EDIT_TITLE1);
        _PageStart1.setJspId(
            jspId);
        activeTag = _PageStart1;
        __eval__PageStart1 = _PageStart1.doStartTag();
        // Any end result other than SKIP_PAGE, including values outside both cases, falls through
        // to the normal cleanup below.
        switch (_PageStart1.doEndTag()) {
        case PageStart.EVAL_PAGE:
            break;
        case PageStart.SKIP_PAGE:
            activeTag = null;
            // releaseTags walks from this tag upward, and the early return skips all remaining
            // output, including PageEnd.
            releaseTags(pageContext, _PageStart1);
            return;
        }
        // activeTag goes back to the parent, null here, before preDestroy and release, in the same
        // order releaseTags uses.
        activeTag = _PageStart1.getParent();
        DependencyInjectionHelper.preDestroy(pageContext,  _PageStart1);
        _PageStart1.release();
           // ---- jsp:text ----
           bw.write(block0Bytes, block0);
           // ---- jsp:text ----
           bw.write(block1Bytes, block1);
           // ---- jsp:text ----
           bw.write(block1Bytes, block1);
           
    // Resolved for the request's locale and printed between block2 and block3, so it lands inside
    // the script's text literal.
    String warnmsg = Text.WARNING_UNSAVED_CHANGES.get(request);

           // ---- jsp:text ----
           bw.write(block2Bytes, block2);
           out.print( warnmsg );
           // ---- jsp:text ----
           bw.write(block3Bytes, block3);
           out.print( _pageChangeFormName );
           // ---- jsp:text ----
           bw.write(block4Bytes, block4);
           out.print( _pageChangeFormName );
           // ---- jsp:text ----
           bw.write(block5Bytes, block5);
           // ---- jsp:text ----
           bw.write(block0Bytes, block0);
           
        // TaskLayout is the outer frame for the archive icon, the mode-dependent title and the
        // description; it is the parent of the form tag below.
        TaskLayout _TaskLayout1 = null;
        int __eval__TaskLayout1 = 0;
        if (_TaskLayout1 == null) {
            _TaskLayout1 = new TaskLayout();
            DependencyInjectionHelper.inject(pageContext,  _TaskLayout1);
        }
        _TaskLayout1.setPageContext(pageContext);
        _TaskLayout1.setParent(null);
        _TaskLayout1.setIcon(com.bea.alsb.console.common.support.Icon.ICON_RESOURCES_ARCHIVE);
        _TaskLayout1.setTitle(pageTitle);
        _TaskLayout1.setDescription(ArchiveConstants.TEXT_EDIT_DESC);
        activeTag = _TaskLayout1;
        __eval__TaskLayout1 = _TaskLayout1.doStartTag();
        // The body runs unless the tag returns SKIP_BODY; with EVAL_BODY_INCLUDE it writes
        // straight to the current writer without buffering.
        if (__eval__TaskLayout1 != Tag.SKIP_BODY) {
           try {
               // For a buffered body, pushBody swaps in a BodyContent and bw is reassigned so the
               // text blocks below go into that buffer; setBodyContent and doInitBody must both
               // run before the first pass.
               if (__eval__TaskLayout1 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bw = (ByteWriter) out;
                  _TaskLayout1.setBodyContent((BodyContent) out);
                  _TaskLayout1.doInitBody();
               }
               // The body runs at least once and repeats while doAfterBody returns
               // EVAL_BODY_BUFFERED, which has the same value as EVAL_BODY_AGAIN.
               do {
                   // ---- jsp:text ----
                   bw.write(block6Bytes, block6);
                   
               // The form posts to ACTION_EDIT_RESOURCE under the shared form name, at full width,
               // with the enctype flag set to true; the file element further down sits inside this
               // form.
               SimpleFormTag _SimpleFormTag1 = null;
               int __eval__SimpleFormTag1 = 0;
               if (_SimpleFormTag1 == null) {
                   _SimpleFormTag1 = new SimpleFormTag();
                   DependencyInjectionHelper.inject(pageContext,  _SimpleFormTag1);
               }
               _SimpleFormTag1.setPageContext(pageContext);
               _SimpleFormTag1.setParent(
                _TaskLayout1
                );
               _SimpleFormTag1.setAction(
                ArchiveActions.ACTION_EDIT_RESOURCE
                );
               _SimpleFormTag1.setName(_pageChangeFormName);
               // convertType turns the literal attribute text into the String the setter expects;
               // for a String target the text passes through as is.
               _SimpleFormTag1.setWidth(
                (java.lang.String) JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
               // The literal "true" becomes Boolean.TRUE; the same pattern supplies the numeric
               // sizes below through Integer.valueOf.
               _SimpleFormTag1.setEnctype(java.lang.Boolean.valueOf(StringUtils.valueOf("true")));
               activeTag = _SimpleFormTag1;
               __eval__SimpleFormTag1 = _SimpleFormTag1.doStartTag();
               if (__eval__SimpleFormTag1 != Tag.SKIP_BODY) {
                  try {
                      if (__eval__SimpleFormTag1 == BodyTag.EVAL_BODY_BUFFERED) {
                         out = pageContext.pushBody();
                         bw = (ByteWriter) out;
                         _SimpleFormTag1.setBodyContent((BodyContent) out);
                         _SimpleFormTag1.doInitBody();
                      }
                      do {
                          // ---- jsp:text ----
                          bw.write(block7Bytes, block7);
                          
                      // FormTable receives the validation result, which may be null, and becomes
                      // the parent of the three form rows.
                      FormTable _FormTable1 = null;
                      int __eval__FormTable1 = 0;
                      if (_FormTable1 == null) {
                          _FormTable1 = new FormTable();
                          DependencyInjectionHelper.inject(pageContext,  _FormTable1);
                      }
                      _FormTable1.setPageContext(pageContext);
                      _FormTable1.setParent(_SimpleFormTag1);
                      _FormTable1.setValidator(vrslt);
                      activeTag = _FormTable1;
                      __eval__FormTable1 = _FormTable1.doStartTag();
                      // Same body protocol as TaskLayout: push only for a buffered body, loop on
                      // doAfterBody, pop in finally.
                      if (__eval__FormTable1 != Tag.SKIP_BODY) {
                         try {
                             if (__eval__FormTable1 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                bw = (ByteWriter) out;
                                _FormTable1.setBodyContent((BodyContent) out);
                                _FormTable1.doInitBody();
                             }
                             do {
                                 // ---- jsp:text ----
                                 bw.write(block8Bytes, block8);
                                 
                             // Name row, marked required in both modes; its content depends on
                             // isCreateMode.
                             SimpleFormRow _SimpleFormRow1 = null;
                             int __eval__SimpleFormRow1 = 0;
                             if (_SimpleFormRow1 == null) {
                                 _SimpleFormRow1 = new SimpleFormRow();
                                 DependencyInjectionHelper.inject(pageContext,  _SimpleFormRow1);
                             }
                             _SimpleFormRow1.setPageContext(pageContext);
                             _SimpleFormRow1.setParent(_FormTable1);
                             _SimpleFormRow1.setName("resourcename");
                             _SimpleFormRow1.setLabel(ArchiveConstants.TEXT_RESOURCE_NAME_LABEL);
                             _SimpleFormRow1.setRequired(java.lang.Boolean.valueOf(StringUtils.valueOf("true")));
                             _SimpleFormRow1.setDescription(ArchiveConstants.TEXT_RESOURCE_NAME_INFO);
                             activeTag = _SimpleFormRow1;
                             __eval__SimpleFormRow1 = _SimpleFormRow1.doStartTag();
                             if (__eval__SimpleFormRow1 != Tag.SKIP_BODY) {
                                try {
                                    if (__eval__SimpleFormRow1 == BodyTag.EVAL_BODY_BUFFERED) {
                                       out = pageContext.pushBody();
                                       bw = (ByteWriter) out;
                                       _SimpleFormRow1.setBodyContent((BodyContent) out);
                                       _SimpleFormRow1.doInitBody();
                                    }
                                    do {
                                        // ---- jsp:text ----
                                        bw.write(block0Bytes, block0);
                                        
                                   // In create mode the name is an editable 40-column textbox; in
                                   // edit mode it is shown as a label and repeated in a hidden
                                   // field with the same name, so the value is still submitted
                                   // while it cannot be changed.
                                   if (isCreateMode) {
                                        // ---- jsp:text ----
                                        bw.write(block9Bytes, block9);
                                        
                                   Element _Element1 = null;
                                   int __eval__Element1 = 0;
                                   if (_Element1 == null) {
                                       _Element1 = new Element();
                                       DependencyInjectionHelper.inject(pageContext,  _Element1);
                                   }
                                   _Element1.setPageContext(pageContext);
                                   _Element1.setParent(_SimpleFormRow1);
                                   _Element1.setType(
                                    (java.lang.String) JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                   _Element1.setSize(java.lang.Integer.valueOf(StringUtils.valueOf("40")));
                                   _Element1.setName("resourcename");
                                   // Prefills the textbox from the bean, so a redisplay after
                                   // validation errors keeps what the user typed.
                                   _Element1.setValue(form.getResourcename());
                                   activeTag = _Element1;
                                   __eval__Element1 = _Element1.doStartTag();
                                   switch (_Element1.doEndTag()) {
                                   case Element.EVAL_PAGE:
                                       break;
                                   case Element.SKIP_PAGE:
                                       activeTag = null;
                                       releaseTags(pageContext, _Element1);
                                       return;
                                   }
                                   activeTag = _Element1.getParent();
                                   DependencyInjectionHelper.preDestroy(pageContext,  _Element1);
                                   _Element1.release();
                                        // ---- jsp:text ----
                                        bw.write(block0Bytes, block0);
                                        
                                   } else {
                                        // ---- jsp:text ----
                                        bw.write(block9Bytes, block9);
                                        
                                   // The label element is given only a value and no name, so it
                                   // displays the name without adding a request parameter.
                                   Element _Element2 = null;
                                   int __eval__Element2 = 0;
                                   if (_Element2 == null) {
                                       _Element2 = new Element();
                                       DependencyInjectionHelper.inject(pageContext,  _Element2);
                                   }
                                   _Element2.setPageContext(pageContext);
                                   _Element2.setParent(_SimpleFormRow1);
                                   _Element2.setType(
                                    (java.lang.String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                   _Element2.setValue(form.getResourcename());
                                   activeTag = _Element2;
                                   __eval__Element2 = _Element2.doStartTag();
                                   switch (_Element2.doEndTag()) {
                                   case Element.EVAL_PAGE:
                                       break;
                                   case Element.SKIP_PAGE:
                                       activeTag = null;
                                       releaseTags(pageContext, _Element2);
                                       return;
                                   }
                                   activeTag = _Element2.getParent();
                                   DependencyInjectionHelper.preDestroy(pageContext,  _Element2);
                                   _Element2.release();
                                        // ---- jsp:text ----
                                        bw.write(block9Bytes, block9);
                                        
                                   // Hidden element carrying the same resourcename value back on
                                   // submit in edit mode.
                                   Element _Element3 = null;
                                   int __eval__Element3 = 0;
                                   if (_Element3 == null) {
                                       _Element3 = new Element();
                                       DependencyInjectionHelper.inject(pageContext,  _Element3);
                                   }
                                   _Element3.setPageContext(pageContext);
                                   _Element3.setParent(_SimpleFormRow1);
                                   _Element3.setType(
                                    (java.lang.String) JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
                                   _Element3.setName("resourcename");
                                   _Element3.setValue(form.getResourcename());
                                   activeTag = _Element3;
                                   __eval__Element3 = _Element3.doStartTag();
                                   switch (_Element3.doEndTag()) {
                                   case Element.EVAL_PAGE:
                                       break;
                                   case Element.SKIP_PAGE:
                                       activeTag = null;
                                       releaseTags(pageContext, _Element3);
                                       return;
                                   }
                                   activeTag = _Element3.getParent();
                                   DependencyInjectionHelper.preDestroy(pageContext,  _Element3);
                                   _Element3.release();
                                        // ---- jsp:text ----
                                        bw.write(block0Bytes, block0);
                                        
                                   }
                                        // ---- jsp:text ----
                                        bw.write(block10Bytes, block10);
                                        
                                    } while (_SimpleFormRow1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                                } finally {
                                    // Pops only when this tag pushed, keeping the writer stack
                                    // balanced even if the body throws; out and bw return to the
                                    // enclosing writer.
                                    if (__eval__SimpleFormRow1 == BodyTag.EVAL_BODY_BUFFERED) {
                                       out = pageContext.popBody();
                                       bw = (ByteWriter) out;
                                    }
                                }
                             }
                             // doEndTag runs after the body and its finally block, so the tag sees
                             // its buffered content already popped.
                             switch (_SimpleFormRow1.doEndTag()) {
                             case SimpleFormRow.EVAL_PAGE:
                                 break;
                             case SimpleFormRow.SKIP_PAGE:
                                 activeTag = null;
                                 releaseTags(pageContext, _SimpleFormRow1);
                                 return;
                             }
                             activeTag = _SimpleFormRow1.getParent();
                             DependencyInjectionHelper.preDestroy(pageContext,  _SimpleFormRow1);
                             _SimpleFormRow1.release();
                                 // ---- jsp:text ----
                                 bw.write(block11Bytes, block11);
                                 
                             // Description row; it has no setRequired call, so it is optional in
                             // both modes.
                             SimpleFormRow _SimpleFormRow2 = null;
                             int __eval__SimpleFormRow2 = 0;
                             if (_SimpleFormRow2 == null) {
                                 _SimpleFormRow2 = new SimpleFormRow();
                                 DependencyInjectionHelper.inject(pageContext,  _SimpleFormRow2);
                             }
                             _SimpleFormRow2.setPageContext(pageContext);
                             _SimpleFormRow2.setParent(_FormTable1);
                             _SimpleFormRow2.setName("resourcedesc");
                             _SimpleFormRow2.setLabel(ArchiveConstants.TEXT_RESOURCE_DESC_LABEL);
                             _SimpleFormRow2.setDescription(ArchiveConstants.TEXT_RESOURCE_DESC_INFO);
                             activeTag = _SimpleFormRow2;
                             __eval__SimpleFormRow2 = _SimpleFormRow2.doStartTag();
                             if (__eval__SimpleFormRow2 != Tag.SKIP_BODY) {
                                try {
                                    if (__eval__SimpleFormRow2 == BodyTag.EVAL_BODY_BUFFERED) {
                                       out = pageContext.pushBody();
                                       bw = (ByteWriter) out;
                                       _SimpleFormRow2.setBodyContent((BodyContent) out);
                                       _SimpleFormRow2.doInitBody();
                                    }
                                    do {
                                        // ---- jsp:text ----
                                        bw.write(block12Bytes, block12);
                                        
                                   // Multiline field of 60 columns and 4 rows with hard wrap,
                                   // prefilled from the bean's description.
                                   Element _Element4 = null;
                                   int __eval__Element4 = 0;
                                   if (_Element4 == null) {
                                       _Element4 = new Element();
                                       DependencyInjectionHelper.inject(pageContext,  _Element4);
                                   }
                                   _Element4.setPageContext(pageContext);
                                   _Element4.setParent(_SimpleFormRow2);
                                   _Element4.setType(
                                    (java.lang.String) JspRuntimeUtils.convertType("multiline", java.lang.String.class, "type"));
                                   _Element4.setName("resourcedesc");
                                   _Element4.setCols(java.lang.Integer.valueOf(StringUtils.valueOf("60")));
                                   _Element4.setRows(java.lang.Integer.valueOf(StringUtils.valueOf("4")));
                                   _Element4.setWrap(
                                    (java.lang.String) JspRuntimeUtils.convertType("hard", java.lang.String.class, "wrap"));
                                   _Element4.setValue(form.getResourcedesc());
                                   activeTag = _Element4;
                                   __eval__Element4 = _Element4.doStartTag();
                                   switch (_Element4.doEndTag()) {
                                   case Element.EVAL_PAGE:
                                       break;
                                   case Element.SKIP_PAGE:
                                       activeTag = null;
                                       releaseTags(pageContext, _Element4);
                                       return;
                                   }
                                   activeTag = _Element4.getParent();
                                   DependencyInjectionHelper.preDestroy(pageContext,  _Element4);
                                   _Element4.release();
                                        // ---- jsp:text ----
                                        bw.write(block13Bytes, block13);
                                        
                                    } while (_SimpleFormRow2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                                } finally {
                                    if (__eval__SimpleFormRow2 == BodyTag.EVAL_BODY_BUFFERED) {
                                       out = pageContext.popBody();
                                       bw = (ByteWriter) out;
                                    }
                                }
                             }
                             switch (_SimpleFormRow2.doEndTag()) {
                             case SimpleFormRow.EVAL_PAGE:
                                 break;
                             case SimpleFormRow.SKIP_PAGE:
                                 activeTag = null;
                                 releaseTags(pageContext, _SimpleFormRow2);
                                 return;
                             }
                             activeTag = _SimpleFormRow2.getParent();
                             DependencyInjectionHelper.preDestroy(pageContext,  _SimpleFormRow2);
                             _SimpleFormRow2.release();
                                 // ---- jsp:text ----
                                 bw.write(block14Bytes, block14);
                                 
                                 // ---- jsp:text ----
                                 bw.write(block15Bytes, block15);
                                 
                             // File row; it is required only in create mode, so an edit can be
                             // saved without a new upload.
                             SimpleFormRow _SimpleFormRow3 = null;
                             int __eval__SimpleFormRow3 = 0;
                             if (_SimpleFormRow3 == null) {
                                 _SimpleFormRow3 = new SimpleFormRow();
                                 DependencyInjectionHelper.inject(pageContext,  _SimpleFormRow3);
                             }
                             _SimpleFormRow3.setPageContext(pageContext);
                             _SimpleFormRow3.setParent(_FormTable1);
                             _SimpleFormRow3.setName("file");
                             _SimpleFormRow3.setLabel(ArchiveConstants.TEXT_LABEL_JAR_FILE);
                             _SimpleFormRow3.setDescription(ArchiveConstants.TEXT_ARCHIVE_JAR_FILE_INFO);
                             _SimpleFormRow3.setRequired(isCreateMode);
                                                      
                             activeTag = _SimpleFormRow3;
                             __eval__SimpleFormRow3 = _SimpleFormRow3.doStartTag();
                             if (__eval__SimpleFormRow3 != Tag.SKIP_BODY) {
                                try {
                                    if (__eval__SimpleFormRow3 == BodyTag.EVAL_BODY_BUFFERED) {
                                       out = pageContext.pushBody();
                                       bw = (ByteWriter) out;
                                       _SimpleFormRow3.setBodyContent((BodyContent) out);
                                       _SimpleFormRow3.doInitBody();
                                    }
                                    do {
                                        // ---- jsp:text ----
                                        bw.write(block16Bytes, block16);
                                        
                                   // File input whose value is the BROWSE text constant, sized to
                                   // 40, carrying fileFieldEvent, which is empty in edit mode.
                                   Element _Element5 = null;
                                   int __eval__Element5 = 0;
                                   if (_Element5 == null) {
                                       _Element5 = new Element();
                                       DependencyInjectionHelper.inject(pageContext,  _Element5);
                                   }
                                   _Element5.setPageContext(pageContext);
                                   _Element5.setParent(_SimpleFormRow3);
                                   _Element5.setType(
                                    (java.lang.String) JspRuntimeUtils.convertType("file", java.lang.String.class, "type"));
                                   _Element5.setName("file");
                                   _Element5.setValue(Text.BROWSE);
                                   _Element5.setSize(java.lang.Integer.valueOf(StringUtils.valueOf("40")));
                                   _Element5.setEvent(fileFieldEvent);
                                   
                                   activeTag = _Element5;
                                   __eval__Element5 = _Element5.doStartTag();
                                   switch (_Element5.doEndTag()) {
                                   case Element.EVAL_PAGE:
                                       break;
                                   case Element.SKIP_PAGE:
                                       activeTag = null;
                                       releaseTags(pageContext, _Element5);
                                       return;
                                   }
                                   activeTag = _Element5.getParent();
                                   DependencyInjectionHelper.preDestroy(pageContext,  _Element5);
                                   _Element5.release();
                                        // ---- jsp:text ----
                                        bw.write(block13Bytes, block13);
                                        
                                    } while (_SimpleFormRow3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                                } finally {
                                    if (__eval__SimpleFormRow3 == BodyTag.EVAL_BODY_BUFFERED) {
                                       out = pageContext.popBody();
                                       bw = (ByteWriter) out;
                                    }
                                }
                             }
                             switch (_SimpleFormRow3.doEndTag()) {
                             case SimpleFormRow.EVAL_PAGE:
                                 break;
                             case SimpleFormRow.SKIP_PAGE:
                                 activeTag = null;
                                 releaseTags(pageContext, _SimpleFormRow3);
                                 return;
                             }
                             activeTag = _SimpleFormRow3.getParent();
                             DependencyInjectionHelper.preDestroy(pageContext,  _SimpleFormRow3);
                             _SimpleFormRow3.release();
                                                                                              
                                                           
                                 // ---- jsp:text ----
                                 bw.write(block17Bytes, block17);
                                 
                             } while (_FormTable1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                         } finally {
                             if (__eval__FormTable1 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                bw = (ByteWriter) out;
                             }
                         }
                      }
                      // FormTable ends only after all three rows have been released and its body
                      // popped.
                      switch (_FormTable1.doEndTag()) {
                      case FormTable.EVAL_PAGE:
                          break;
                      case FormTable.SKIP_PAGE:
                          activeTag = null;
                          releaseTags(pageContext, _FormTable1);
                          return;
                      }
                      activeTag = _FormTable1.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext,  _FormTable1);
                      _FormTable1.release();
                          // ---- jsp:text ----
                          bw.write(block18Bytes, block18);
                          
                      // The newrow element is rendered by a helper; a true result means it
                      // returned SKIP_PAGE and the helper already released it and its ancestors,
                      // so this method just returns. activeTag is the form tag at this point.
                      if (renderNewRow(request, response, pageContext, activeTag, _SimpleFormTag1))
                        return;
                          // ---- jsp:text ----
                          bw.write(block19Bytes, block19);
                          
                      // Include element grouping the command buttons, with the form tag as parent;
                      // it is the parent of Save, the separator icon and Cancel.
                      Element _Element6 = null;
                      int __eval__Element6 = 0;
                      if (_Element6 == null) {
                          _Element6 = new Element();
                          DependencyInjectionHelper.inject(pageContext,  _Element6);
                      }
                      _Element6.setPageContext(pageContext);
                      _Element6.setParent(_SimpleFormTag1);
                      _Element6.setType(
                       (java.lang.String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                      activeTag = _Element6;
                      __eval__Element6 = _Element6.doStartTag();
                      if (__eval__Element6 != Tag.SKIP_BODY) {
                         try {
                             if (__eval__Element6 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                bw = (ByteWriter) out;
                                _Element6.setBodyContent((BodyContent) out);
                                _Element6.doInitBody();
                             }
                             do {
                                 // ---- jsp:text ----
                                 bw.write(block13Bytes, block13);
                                 
                             // Save button tied to the shared form name and submitted as next; its
                             // wait-window value is a script call string run when the button is
                             // used.
                             SubmitButton _SubmitButton1 = null;
                             int __eval__SubmitButton1 = 0;
                             if (_SubmitButton1 == null) {
                                 _SubmitButton1 = new SubmitButton();
                                 DependencyInjectionHelper.inject(pageContext,  _SubmitButton1);
                             }
                             _SubmitButton1.setPageContext(pageContext);
                             _SubmitButton1.setParent(_Element6);
                             _SubmitButton1.setForm(_pageChangeFormName);
                             _SubmitButton1.setLabel(Text.SAVE);
                             _SubmitButton1.setName("next");
                             _SubmitButton1.setWaitwindowurl("openPopup('true');");
                             activeTag = _SubmitButton1;
                             __eval__SubmitButton1 = _SubmitButton1.doStartTag();
                             switch (_SubmitButton1.doEndTag()) {
                             case SubmitButton.EVAL_PAGE:
                                 break;
                             case SubmitButton.SKIP_PAGE:
                                 activeTag = null;
                                 releaseTags(pageContext, _SubmitButton1);
                                 return;
                             }
                             activeTag = _SubmitButton1.getParent();
                             DependencyInjectionHelper.preDestroy(pageContext,  _SubmitButton1);
                             _SubmitButton1.release();
                                 // ---- jsp:text ----
                                 bw.write(block13Bytes, block13);
                                 
                             // Separator icon placed between the two buttons.
                             Element _Element7 = null;
                             int __eval__Element7 = 0;
                             if (_Element7 == null) {
                                 _Element7 = new Element();
                                 DependencyInjectionHelper.inject(pageContext,  _Element7);
                             }
                             _Element7.setPageContext(pageContext);
                             _Element7.setParent(_Element6);
                             _Element7.setType(
                              (java.lang.String) JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));
                             _Element7.setIcon(com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);
                             activeTag = _Element7;
                             __eval__Element7 = _Element7.doStartTag();
                             switch (_Element7.doEndTag()) {
                             case Element.EVAL_PAGE:
                                 break;
                             case Element.SKIP_PAGE:
                                 activeTag = null;
                                 releaseTags(pageContext, _Element7);
                                 return;
                             }
                             activeTag = _Element7.getParent();
                             DependencyInjectionHelper.preDestroy(pageContext,  _Element7);
                             _Element7.release();
                                 // ---- jsp:text ----
                                 bw.write(block13Bytes, block13);
                                 
                             // Cancel button submitted as cancel; unlike Save it sets no
                             // wait-window script.
                             SubmitButton _SubmitButton2 = null;
                             int __eval__SubmitButton2 = 0;
                             if (_SubmitButton2 == null) {
                                 _SubmitButton2 = new SubmitButton();
                                 DependencyInjectionHelper.inject(pageContext,  _SubmitButton2);
                             }
                             _SubmitButton2.setPageContext(pageContext);
                             _SubmitButton2.setParent(_Element6);
                             _SubmitButton2.setForm(_pageChangeFormName);
                             _SubmitButton2.setLabel(Text.CANCEL);
                             _SubmitButton2.setName("cancel");
                             activeTag = _SubmitButton2;
                             __eval__SubmitButton2 = _SubmitButton2.doStartTag();
                             switch (_SubmitButton2.doEndTag()) {
                             case SubmitButton.EVAL_PAGE:
                                 break;
                             case SubmitButton.SKIP_PAGE:
                                 activeTag = null;
                                 releaseTags(pageContext, _SubmitButton2);
                                 return;
                             }
                             activeTag = _SubmitButton2.getParent();
                             DependencyInjectionHelper.preDestroy(pageContext,  _SubmitButton2);
                             _SubmitButton2.release();
                                 // ---- jsp:text ----
                                 bw.write(block17Bytes, block17);
                                 
                             } while (_Element6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                         } finally {
                             if (__eval__Element6 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                bw = (ByteWriter) out;
                             }
                         }
                      }
                      switch (_Element6.doEndTag()) {
                      case Element.EVAL_PAGE:
                          break;
                      case Element.SKIP_PAGE:
                          activeTag = null;
                          releaseTags(pageContext, _Element6);
                          return;
                      }
                      activeTag = _Element6.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext,  _Element6);
                      _Element6.release();
                          // ---- jsp:text ----
                          bw.write(block20Bytes, block20);
                          
                      } while (_SimpleFormTag1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                  } finally {
                      if (__eval__SimpleFormTag1 == BodyTag.EVAL_BODY_BUFFERED) {
                         out = pageContext.popBody();
                         bw = (ByteWriter) out;
                      }
                  }
               }
               // The form tag ends after its whole body, include element and buttons included, has
               // been released.
               switch (_SimpleFormTag1.doEndTag()) {
               case SimpleFormTag.EVAL_PAGE:
                   break;
               case SimpleFormTag.SKIP_PAGE:
                   activeTag = null;
                   releaseTags(pageContext, _SimpleFormTag1);
                   return;
               }
               activeTag = _SimpleFormTag1.getParent();
               DependencyInjectionHelper.preDestroy(pageContext,  _SimpleFormTag1);
               _SimpleFormTag1.release();
                   
                   // ---- jsp:text ----
                   bw.write(block0Bytes, block0);
                   
               } while (_TaskLayout1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
           } finally {
               if (__eval__TaskLayout1 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter) out;
               }
           }
        }
        // TaskLayout's end result decides whether PageEnd and the trailing text still run.
        switch (_TaskLayout1.doEndTag()) {
        case TaskLayout.EVAL_PAGE:
            break;
        case TaskLayout.SKIP_PAGE:
            activeTag = null;
            releaseTags(pageContext, _TaskLayout1);
            return;
        }
        activeTag = _TaskLayout1.getParent();
        DependencyInjectionHelper.preDestroy(pageContext,  _TaskLayout1);
        _TaskLayout1.release();
           // ---- jsp:text ----
           bw.write(block21Bytes, block21);
           // TaskLayout's parent is null, so activeTag is null here; the helper emits PageEnd, and
           // a true result means it returned SKIP_PAGE and was already released.
           if (renderPageEnd(request, response, pageContext, activeTag, null))
             return;
           // ---- jsp:text ----
           bw.write(block1Bytes, block1);
       } catch (Throwable t) {
          // SkipPageException is the standard signal to stop output and is swallowed; every other
          // throwable goes through cleanup and the page's exception handling.
          if (!(t instanceof SkipPageException)){
             // pop any body content still pushed by an unfinished tag
             while (out != null && out != originalOut) {
                // out is the local writer that pushBody and popBody kept updating, so this loop
                // stops once the top-level writer is current again.
                out = pageContext.popBody();
             }
             // Releases from the innermost open tag upward; after a normal release activeTag
             // already points at the parent, so no handler is released twice.
             releaseTags(pageContext, activeTag);
             // Hands the throwable to the page context, which forwards it to the error page set
             // when the context was created.
             pageContext.handlePageException(t);
          }
       }
   }

   /**
    * Renders the newrow element with a horizontal space of 10 as a child of the form tag. It
    * returns true only when the element's end result is SKIP_PAGE, after releasing it and, through
    * releaseTags, the form tag and TaskLayout above it. Its activeTag is a local copy, so the
    * caller's value is unchanged.
    */
   private boolean renderNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag parentTag, SimpleFormTag _SimpleFormTag1) throws Throwable {
       JspTag activeTag = parentTag;
       // Fetches the current writer from the page context, so output goes to whichever body the
       // caller last pushed.
       JspWriter out = pageContext.getOut();
       ByteWriter bw = (ByteWriter) out;

   Element _Element1 = null;
   int __eval__Element1 = 0;
   if (_Element1 == null) {
       _Element1 = new Element();
       DependencyInjectionHelper.inject(pageContext,  _Element1);
   }
   _Element1.setPageContext(pageContext);
   _Element1.setParent(_SimpleFormTag1);
   _Element1.setType(
    (java.lang.String) JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
   _Element1.setHspace(java.lang.Integer.valueOf(StringUtils.valueOf("10")));
   activeTag = _Element1;
   __eval__Element1 = _Element1.doStartTag();
   switch (_Element1.doEndTag()) {
   case Element.EVAL_PAGE:
       break;
   case Element.SKIP_PAGE:
       activeTag = null;
       releaseTags(pageContext, _Element1);
       return true;
   }
   // On the normal path the element is released and false tells the caller to continue with the
   // command buttons.
   activeTag = _Element1.getParent();
   DependencyInjectionHelper.preDestroy(pageContext,  _Element1);
   _Element1.release();
       return false;
   }

   
   /**
    * Emits the PageEnd tag with a null parent and returns true only when its end result is
    * SKIP_PAGE, after releasing it. Assignments to activeTag stay inside this method and do not
    * reach the caller.
    */
   private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag grandParentTag) throws Throwable {
       JspTag parentTag = activeTag;
       JspWriter out = pageContext.getOut();
       ByteWriter bw = (ByteWriter) out;

   PageEnd _PageEnd1 = null;
   int __eval__PageEnd1 = 0;
   if (_PageEnd1 == null) {
       _PageEnd1 = new PageEnd();
       DependencyInjectionHelper.inject(pageContext,  _PageEnd1);
   }
   _PageEnd1.setPageContext(pageContext);
   // PageEnd is top level, so releaseTags on a skip handles only this one handler.
   _PageEnd1.setParent(null);
   activeTag = _PageEnd1;
   __eval__PageEnd1 = _PageEnd1.doStartTag();
   switch (_PageEnd1.doEndTag()) {
   case PageEnd.EVAL_PAGE:
       break;
   case PageEnd.SKIP_PAGE:
       activeTag = null;
       releaseTags(pageContext, _PageEnd1);
       return true;
   }
   // Since the parent is null, activeTag becomes null before preDestroy and release, and false
   // lets _jspService write the final text block.
   activeTag = _PageEnd1.getParent();
   DependencyInjectionHelper.preDestroy(pageContext,  _PageEnd1);
   _PageEnd1.release();
       return false;
   }

}
