/*
 * Renders the console page that clones a project or folder into a new location, writing fixed HTML
 * and script text between a nested tree of custom form tags. _jspService reads the
 * LocationUtilityForm from the session, plus an optional validation result and close flag from the
 * request. It emits a script block, then runs the tags in document order: PageStart, TaskLayout,
 * the form with its rows and command buttons, a modal wait popup, and PageEnd. Every tag goes
 * through the same cycle of inject, configure, start, optional buffered body, end and release, and
 * activeTag tracks the innermost open tag so the catch block can release it and its ancestors
 * after a failure. Several single-tag steps live in private render methods that return true when
 * the page must stop. Static text is held as paired strings and UTF-8 byte arrays, built once when
 * the class loads.
 */
package jsp_servlet._jsp._projects;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.projects.Actions;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.projects.forms.LocationUtilityForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.taglibs.core.ModalPopupTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;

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
 * Holds no per-request fields: all request state lives in locals of _jspService and is passed to
 * the render helpers as arguments, so one instance can serve concurrent requests with only the
 * static blocks and mapper shared.
 */
public final class __locationclone extends JspBase implements StaleIndicator {

  /*
   * Release a tag together with its parents.
   */
  private static void releaseTags(PageContext      pageContext, JspTag t) {
    // Climbs from the given tag through getParent until it reaches null, so passing the innermost
    // open tag cleans up the whole open chain. For example, a handler inside a row inside the
    // table walks four levels to the layout. A null argument does nothing.
    while (t != null) {
	  // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, t);

      // Classic Tag handlers are both released and climbed. Any other JspTag is cast to SimpleTag,
      // which has no release method, so those are only climbed; a JspTag of some third kind would
      // throw ClassCastException here.
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        // The parent is read before release() so the walk does not depend on the handler still
        // holding its parent link once it has dropped its state.
        t = tmp.getParent();
        try {
          // A failure while releasing one handler is swallowed so the rest of the chain is still
          // walked and the page error being handled is not replaced.
          tmp.release();
        } catch (Exception ignore) {
          // exceptions from release() are ignored
        }
      } else {
        // SimpleTags are not released, only walked up
        t = ((SimpleTag) t).getParent();
      }
    }
  }

    /**
     * Asks the container whether the page resource behind this servlet is stale so it can be
     * reloaded. The servlet context must implement StaleChecker, or the cast throws
     * ClassCastException.
     */
    public boolean _isStale() {
        boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return stale;
    }

    /**
     * Static form of the staleness check, usable without an instance. It returns true only when
     * isResourceStale reports the page path as stale against the fixed reference values passed
     * with it; otherwise it returns false.
     */
    public static boolean _staticIsStale(StaleChecker staleChecker) {
        if (staleChecker.isResourceStale("/jsp/projects/LocationClone.jsp",1354205243000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }

    /**
     * Starts true and is cleared by toBytes when the encoding is unsupported. It is declared above
     * the block fields because static initializers run in textual order, and declaring it later
     * would reset it to true after a failed toBytes had cleared it.
     */
    private static boolean encodedBytesOk = true;

    /**
    * The encoding the JSP file was originally encoded in.
    * Used for generating HTML in the original encoding.
    */
    private static final String originalEncoding =       "UTF-8".intern();

    /**
     * Encodes one static text block at class load. If the encoding is unsupported it returns null
     * and clears encodedBytesOk instead of throwing, and that flag is later handed to the writer
     * through setInitCharacterEncoding.
     */
    private static byte[] toBytes(String block) {
        byte[] ret;
        try {
            ret = block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
            ret = null;
            encodedBytesOk = false;
        }
        return ret;
    }

    /**
     * Each static text block is stored twice, as a String and as its bytes in originalEncoding,
     * and every write passes both. Several blocks are pure whitespace and are reused wherever the
     * page repeats the same indentation.
     */
    private static final String block0 = "\n\n";
    private static final byte[] block0Bytes = toBytes(block0);
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = toBytes(block1);
    /**
     * Blocks 2 to 7 make up one script element. The gaps between them are filled in _jspService
     * with the close flag, the form name and the rewritten names of the two hidden fields, in that
     * order.
     */
    private static final String block2 = "\n<script>\n    if(";
    private static final byte[] block2Bytes = toBytes(block2);
    /**
     * Closes the close-window test and begins onChangeRefreshFolders, which looks up the form by
     * name; the name is printed between this block and block4.
     */
    private static final String block3 = "){\n        closePopupAndWindow();\n        opener.refreshWindow('move');\n    }\n\n    function onChangeRefreshFolders(){\n        var formObj = document.forms['";
    private static final byte[] block3Bytes = toBytes(block3);
    /**
     * Used twice, after the form name in both onChangeRefreshFolders and
     * onChangeClearProjectsAndFolder, to open the elements lookup whose field name is printed
     * next.
     */
    private static final String block4 = "'];\n        formObj.elements['";
    private static final byte[] block4Bytes = toBytes(block4);
    /**
     * Sets the looked-up hidden field to 'true' and submits. It then defines submitLocationPage,
     * which shows the element with id throbber before submitting the form.
     */
    private static final String block5 = "'].value = 'true';\n        formObj.submit();\n    }\n\n    function submitLocationPage(){\n        var divElement = document.getElementById(\"throbber\");\n        divElement.style.display = \"block\";\n        var formObj = document.forms['";
    private static final byte[] block5Bytes = toBytes(block5);
    /**
     * Closes submitLocationPage and opens onChangeClearProjectsAndFolder. The form name, block4
     * and the clear field's name follow it.
     */
    private static final String block6 = "'];\n        formObj.submit();\n    }\n\n    function onChangeClearProjectsAndFolder(){\n        var formObj = document.forms['";
    private static final byte[] block6Bytes = toBytes(block6);
    /**
     * Shared tail of the clear function: it marks the field 'true', submits, and ends the script
     * element.
     */
    private static final String block7 = "'].value = 'true';\n        formObj.submit();\n    }\n\n</script>\n\n";
    private static final byte[] block7Bytes = toBytes(block7);
    private static final String block8 = "\n\n\n";
    private static final byte[] block8Bytes = toBytes(block8);
    private static final String block9 = "\n\n    ";
    private static final byte[] block9Bytes = toBytes(block9);
    private static final String block10 = "\n\n        ";
    private static final byte[] block10Bytes = toBytes(block10);
    private static final String block11 = "\n        ";
    private static final byte[] block11Bytes = toBytes(block11);
    private static final String block12 = "\n            <!-- the currnet Project or Folder name -->\n            ";
    private static final byte[] block12Bytes = toBytes(block12);
    private static final String block13 = "\n\n                    ";
    private static final byte[] block13Bytes = toBytes(block13);
    private static final String block14 = "\n\n            ";
    private static final byte[] block14Bytes = toBytes(block14);
    private static final String block15 = "\n\n            <!-- the new Project or Folder name -->\n            ";
    private static final byte[] block15Bytes = toBytes(block15);
    private static final String block16 = "\n\n            <!-- the new location -->\n            ";
    private static final byte[] block16Bytes = toBytes(block16);
    private static final String block17 = "\n\n\n                    ";
    private static final byte[] block17Bytes = toBytes(block17);
    private static final String block18 = "\n                        ";
    private static final byte[] block18Bytes = toBytes(block18);
    private static final String block19 = "\n                    ";
    private static final byte[] block19Bytes = toBytes(block19);
    private static final String block20 = "\n\n        <!-- command buttons -->\n        ";
    private static final byte[] block20Bytes = toBytes(block20);
    private static final String block21 = "\n            ";
    private static final byte[] block21Bytes = toBytes(block21);

    /**
     * Obtained once when the class loads and shared by every request this servlet serves.
     */
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Serves one request. It reads the form state, prints the script with values spliced in, then
   * runs the tag tree in document order, returning early whenever a tag's doEndTag asks to skip
   * the rest of the page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    ServletConfig config = this.getServletConfig();
    config.getServletContext();

    JspTag activeTag = null;

    Object page = this;
    JspWriter _originalOut;

    PageContext pageContext;
    // Per the JSP API the arguments mean: no error page URL, the page needs a session, an
    // 8192-byte buffer, and auto-flush on.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    // Set explicitly so the browser decodes the response with the same UTF-8 charset used to
    // encode the static blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    _originalOut = pageContext.getOut();
    // The page writer must be a ByteWriter or this cast throws ClassCastException. The next line
    // tells it the encoding and whether the byte arrays were built.
    ByteWriter byteWriter = (ByteWriter) _originalOut;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

    // out and byteWriter are kept pointing at the same writer: every pushBody and popBody below
    // reassigns both. _originalOut is kept so the error path can unwind back to the response
    // writer.
    JspWriter out  = _originalOut;

    // Creates a session when none exists, because the form is read from the session below.
    HttpSession session = request.getSession(true);

    // All output is produced inside this try, so any failure, including one thrown by a tag
    // handler, reaches the unwinding and release in the catch block.
    try {

      byteWriter.write(block0Bytes, block0);


      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);

    // Only presence matters. Any non-null closeChildWindow attribute makes the script close the
    // popup and refresh the opener when the page loads.
    boolean isCloseChildWindow = request.getAttribute("closeChildWindow") != null;
    // Precondition: a LocationUtilityForm must be in the session under this key. If it is missing,
    // form.isProject() below throws NullPointerException, which the catch block hands to
    // handlePageException.
    LocationUtilityForm form = (LocationUtilityForm)
            session.getAttribute("LocationUtilityForm");
    // Struts keeps action errors under this request key. When present, they carry the validation
    // result shown by the form table.
    ConsoleActionErrors cae =
            (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
    request.getAttribute("org.apache.struts.action.ERROR");
    // The validation result comes from the action errors when there are any, and otherwise from
    // the vrslt request attribute. It is null when neither is set, and it becomes FormTable's
    // validator.
    ValidationResult vrslt = cae != null ? cae.getValidationResult() :
            (ValidationResult) request.getAttribute("vrslt");
    // isProject picks every project-versus-folder text on the page: the wait message, the title,
    // the current-name row and the clone button's label and title.
    boolean isProject = form.isProject();
    // The localized word for the item kind, reused as the argument of the status message and of
    // the new-location row description.
    String waitMessageInfo = isProject ? Constants.TEXT_PROJECT.get(request) : Constants.TEXT_FOLDER.get(request);
    // The text for the modal popup rendered after the layout: the status template with the item
    // kind filled in.
    String waitMessage = Constants.TEXT_CLONE_LOCATION_PROJECT_STATUS.get(request, waitMessageInfo);
    // Computed once and used as the browser title and as the layout's title and description.
    String title = (isProject ? Constants.TEXT_CLONE_PROJECT : Constants.TEXT_CLONE_FOLDER).get(request);

    // Prints the boolean directly into the if condition. With closeChildWindow set the browser
    // gets if(true){ closePopupAndWindow(); ... } and runs it on load; with it absent it gets
    // if(false).
    byteWriter.write(block2Bytes, block2);
    out.print(String.valueOf(isCloseChildWindow));
    byteWriter.write(block3Bytes, block3);
    // Must match the name given to SimpleForm further down, because the script finds the form with
    // document.forms['theform'].
    out.print(String.valueOf("theform"));
    byteWriter.write(block4Bytes, block4);
    // The hidden field name goes through Utils.rewriteName, the same call used for the form's
    // initial focus target, so the script uses the name as rewritten for this page context.
    out.print(String.valueOf(Utils.rewriteName(pageContext, "refreshFolders")));
    byteWriter.write(block5Bytes, block5);
    out.print(String.valueOf("theform"));
    byteWriter.write(block6Bytes, block6);
    out.print(String.valueOf("theform"));
    // block4 again: after the form name in the clear function, it opens the elements lookup for
    // the second hidden field.
    byteWriter.write(block4Bytes, block4);
    // Same rewriting for the clear flag, which the root menu's onclick handler sets.
    out.print(String.valueOf(Utils.rewriteName(pageContext, "clearProjectsFolders")));
    byteWriter.write(block7Bytes, block7);

      // PageStart
      PageStart _jspx_th_PageStart1;
      // Every tag below uses the same sequence: inject, set page context and parent, set
      // attributes, record it as activeTag, doStartTag, an optional body, then doEndTag. PageStart
      // has no body here, so its start result is stored but never tested.
      int _jspx_eval_PageStart1 = Tag.SKIP_BODY;
      _jspx_th_PageStart1 = null;
      _jspx_th_PageStart1 = new PageStart();
      // Injection runs before any setter, so injected resources are in place when the attributes
      // are applied.
      DependencyInjectionHelper.inject(pageContext, _jspx_th_PageStart1);
      _jspx_th_PageStart1.setPageContext(pageContext);
      // A null parent marks a top-level tag. Nested tags below receive their enclosing handler
      // here instead.
      _jspx_th_PageStart1.setParent(null);
      _jspx_th_PageStart1.setBrowserTitle(title);
      // activeTag is set before doStartTag, so a throw from the tag itself still lets the catch
      // block release it.
      activeTag = _jspx_th_PageStart1;

      _jspx_eval_PageStart1 = _jspx_th_PageStart1.doStartTag();

      // SKIP_PAGE ends the request: the tag and its ancestors are released and the method returns
      // without rendering anything further, including PageEnd.
      if (_jspx_th_PageStart1.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_PageStart1);
        return;
      }
      // After a normal end, activeTag falls back to the parent (null at top level) before release.
      // That way the catch block does not release this handler a second time.
      activeTag = _jspx_th_PageStart1.getParent();
      // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_PageStart1);
      // preDestroy comes before release, the same order releaseTags uses.
      _jspx_th_PageStart1.release();
      byteWriter.write(block8Bytes, block8);

      // TaskLayout
      TaskLayout _jspx_th_TaskLayout1;
      int _jspx_eval_TaskLayout1 = Tag.SKIP_BODY;
      _jspx_th_TaskLayout1 = null;
      _jspx_th_TaskLayout1 = new TaskLayout();
      DependencyInjectionHelper.inject(pageContext, _jspx_th_TaskLayout1);
      _jspx_th_TaskLayout1.setPageContext(pageContext);
      _jspx_th_TaskLayout1.setParent(null);
      // Icon is a fixed constant from the Icon class; the layout's title and description both
      // repeat the page title.
      _jspx_th_TaskLayout1.setIcon(Icon.ICON_CLONE_16);
      _jspx_th_TaskLayout1.setTitle(title );
      _jspx_th_TaskLayout1.setDescription(title);
      // convertType coerces the literal attribute text to the setter's type, here String; its
      // third argument is the attribute name.
      _jspx_th_TaskLayout1.setStyle((String) JspRuntimeUtils.convertType("canvas-browser2", String.class, "style"));
      activeTag = _jspx_th_TaskLayout1;

      _jspx_eval_TaskLayout1 = _jspx_th_TaskLayout1.doStartTag();

      // The body is processed only when doStartTag does not return SKIP_BODY. For
      // EVAL_BODY_INCLUDE it writes straight into the current writer without pushing a buffer.
      if (_jspx_eval_TaskLayout1 != Tag.SKIP_BODY) {
        try {
          if (_jspx_eval_TaskLayout1 == BodyTag.EVAL_BODY_BUFFERED) {
            // For EVAL_BODY_BUFFERED a new BodyContent is pushed and both out and byteWriter
            // switch to it. The static blocks and nested tags below then write into the layout's
            // buffer rather than the response.
            out = pageContext.pushBody();
            byteWriter = (ByteWriter) out;
            _jspx_th_TaskLayout1.setBodyContent((BodyContent) out);
            // doInitBody runs once, before the first pass through the body.
            _jspx_th_TaskLayout1.doInitBody();
          }
          // The body is rendered at least once and again each time doAfterBody returns
          // EVAL_BODY_AGAIN. Each pass creates fresh handlers for all child tags.
          do {
            byteWriter.write(block9Bytes, block9);
            // SimpleForm
            SimpleFormTag _jspx_th_SimpleForm1;
            int _jspx_eval_SimpleForm1 = Tag.SKIP_BODY;
            _jspx_th_SimpleForm1 = null;
            _jspx_th_SimpleForm1 = new SimpleFormTag();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleForm1);
            _jspx_th_SimpleForm1.setPageContext(pageContext);
            // The form's parent is the TaskLayout handler, which the form tag can reach through
            // getParent.
            _jspx_th_SimpleForm1.setParent(_jspx_th_TaskLayout1);
            // Submits to the clone-location action. The name theform is the one the script above
            // and the submit button below refer to.
            _jspx_th_SimpleForm1.setAction(Actions.ACTION_CLONE_LOCATION);
            _jspx_th_SimpleForm1.setName("theform");
            _jspx_th_SimpleForm1.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
            // Initial focus goes to the new-name textbox, named in its rewritten form.
            _jspx_th_SimpleForm1.setInitialFocus(Utils.rewriteName(pageContext, "newLocationName"));
            activeTag = _jspx_th_SimpleForm1;

            _jspx_eval_SimpleForm1 = _jspx_th_SimpleForm1.doStartTag();

            // Same buffered-body handling as the layout. If the form pushes a body, its child
            // elements and whitespace are captured there until the form's finally pops it.
            if (_jspx_eval_SimpleForm1 != Tag.SKIP_BODY) {
              try {
                if (_jspx_eval_SimpleForm1 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter) out;
                  _jspx_th_SimpleForm1.setBodyContent((BodyContent) out);
                  _jspx_th_SimpleForm1.doInitBody();
                }
                do {
                  byteWriter.write(block10Bytes, block10);
                  // formElement
                  Element _jspx_th_formElement1;
                  int _jspx_eval_formElement1 = Tag.SKIP_BODY;
                  _jspx_th_formElement1 = null;
                  _jspx_th_formElement1 = new Element();
                  DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement1);
                  _jspx_th_formElement1.setPageContext(pageContext);
                  _jspx_th_formElement1.setParent(_jspx_th_SimpleForm1);
                  // Hidden flag that starts as false on each render. onChangeRefreshFolders sets
                  // it to 'true' before submitting, so that submit carries the refresh signal.
                  _jspx_th_formElement1.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  _jspx_th_formElement1.setName("refreshFolders");
                  _jspx_th_formElement1.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                  activeTag = _jspx_th_formElement1;

                  _jspx_eval_formElement1 = _jspx_th_formElement1.doStartTag();

                  // Body-less tags skip the body branch entirely; only doEndTag decides whether
                  // the page continues.
                  if (_jspx_th_formElement1.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, _jspx_th_formElement1);
                    return;
                  }
                  // Back to the form as activeTag, since the form is still open while its
                  // remaining children render.
                  activeTag = _jspx_th_formElement1.getParent();
                  // NOTE: do preDestroy first before release.
                  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement1);
                  _jspx_th_formElement1.release();
                  byteWriter.write(block11Bytes, block11);
                  // formElement
                  Element  _jspx_th_formElement2;
                  int _jspx_eval_formElement2 = Tag.SKIP_BODY;
                  _jspx_th_formElement2 = null;
                  _jspx_th_formElement2 = new Element();
                  DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement2);
                  _jspx_th_formElement2.setPageContext(pageContext);
                  _jspx_th_formElement2.setParent(_jspx_th_SimpleForm1);
                  _jspx_th_formElement2.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  // Second hidden flag, set to 'true' by onChangeClearProjectsAndFolder when the
                  // root menu is clicked.
                  _jspx_th_formElement2.setName("clearProjectsFolders");
                  _jspx_th_formElement2.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                  activeTag = _jspx_th_formElement2;

                  _jspx_eval_formElement2 = _jspx_th_formElement2.doStartTag();

                  if (_jspx_th_formElement2.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, _jspx_th_formElement2);
                    return;
                  }
                  activeTag = _jspx_th_formElement2.getParent();
                  // NOTE: do preDestroy first before release.
                  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement2);
                  _jspx_th_formElement2.release();
                  byteWriter.write(block10Bytes, block10);
                  // FormTable
                  FormTable  _jspx_th_FormTable1;
                  int _jspx_eval_FormTable1 = Tag.SKIP_BODY;
                  _jspx_th_FormTable1 = null;
                  _jspx_th_FormTable1 = new FormTable();
                  DependencyInjectionHelper.inject(pageContext, _jspx_th_FormTable1);
                  _jspx_th_FormTable1.setPageContext(pageContext);
                  _jspx_th_FormTable1.setParent(_jspx_th_SimpleForm1);
                  // vrslt may be null here when no validation result was found.
                  _jspx_th_FormTable1.setValidator(vrslt);
                  activeTag = _jspx_th_FormTable1;

                  _jspx_eval_FormTable1 = _jspx_th_FormTable1.doStartTag();

                  // The table's body holds the three rows; if the table buffers, the rows are
                  // rendered into its BodyContent.
                  if (_jspx_eval_FormTable1 != Tag.SKIP_BODY) {
                    try {
                      if (_jspx_eval_FormTable1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        _jspx_th_FormTable1.setBodyContent((BodyContent) out);
                        _jspx_th_FormTable1.doInitBody();
                      }
                      do {
                        byteWriter.write(block12Bytes, block12);
                        // SimpleFormRow
                        SimpleFormRow  _jspx_th_SimpleFormRow1;
                        int _jspx_eval_SimpleFormRow1 = Tag.SKIP_BODY;
                        _jspx_th_SimpleFormRow1 = null;
                        _jspx_th_SimpleFormRow1 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleFormRow1);
                        _jspx_th_SimpleFormRow1.setPageContext(pageContext);
                        _jspx_th_SimpleFormRow1.setParent(_jspx_th_FormTable1);
                        // Label and description switch between the project and folder texts on
                        // isProject.
                        _jspx_th_SimpleFormRow1.setLabel(isProject ? Constants.TEXT_CURRENT_PROJECT_NAME : Constants.TEXT_CURRENT_FOLDER_NAME);
                        _jspx_th_SimpleFormRow1.setDescription(isProject ? Constants.TEXT_CURRENT_PROJECT_NAME_DESC : Constants.TEXT_CURRENT_FOLDER_NAME_DESC);
                        activeTag = _jspx_th_SimpleFormRow1;

                        _jspx_eval_SimpleFormRow1 = _jspx_th_SimpleFormRow1.doStartTag();

                        if (_jspx_eval_SimpleFormRow1 != Tag.SKIP_BODY) {
                          try {
                            if (_jspx_eval_SimpleFormRow1 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter) out;
                              _jspx_th_SimpleFormRow1.setBodyContent((BodyContent) out);
                              _jspx_th_SimpleFormRow1.doInitBody();
                            }
                            do {
                              // block13 is the indentation written before each element inside a
                              // row; it is reused in all three rows.
                              byteWriter.write(block13Bytes, block13);
                              // formElement
                              Element  _jspx_th_formElement3;
                              int _jspx_eval_formElement3 = Tag.SKIP_BODY;
                              _jspx_th_formElement3 = null;
                              _jspx_th_formElement3 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement3);
                              _jspx_th_formElement3.setPageContext(pageContext);
                              _jspx_th_formElement3.setParent(_jspx_th_SimpleFormRow1);
                              _jspx_th_formElement3.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                              // Read-only label showing the item's current name taken from the
                              // form.
                              _jspx_th_formElement3.setValue(form.getLocalName());
                              activeTag = _jspx_th_formElement3;

                              _jspx_eval_formElement3 = _jspx_th_formElement3.doStartTag();

                              if (_jspx_th_formElement3.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, _jspx_th_formElement3);
                                return;
                              }
                              activeTag = _jspx_th_formElement3.getParent();
                              // NOTE: do preDestroy first before release.
                              DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement3);
                              _jspx_th_formElement3.release();
                              byteWriter.write(block14Bytes, block14);
                            } while (_jspx_th_SimpleFormRow1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            // Pops only if this tag pushed a body, so the writer stack is restored
                            // even when the body throws, and out and byteWriter return to the
                            // enclosing writer.
                            if (_jspx_eval_SimpleFormRow1 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter) out;
                            }
                          }
                        }

                        // doEndTag runs after any pushed body has been popped, so the row's own
                        // closing output goes to the enclosing writer.
                        if (_jspx_th_SimpleFormRow1.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, _jspx_th_SimpleFormRow1);
                          return;
                        }
                        activeTag = _jspx_th_SimpleFormRow1.getParent();
                        // NOTE: do preDestroy first before release.
                        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleFormRow1);
                        // The first row is fully released before the second row's handler is
                        // created, so at most one row handler is open at a time.
                        _jspx_th_SimpleFormRow1.release();
                        byteWriter.write(block15Bytes, block15);
                        // SimpleFormRow
                        SimpleFormRow  _jspx_th_SimpleFormRow2;
                        int _jspx_eval_SimpleFormRow2 = Tag.SKIP_BODY;
                        _jspx_th_SimpleFormRow2 = null;
                        _jspx_th_SimpleFormRow2 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleFormRow2);
                        _jspx_th_SimpleFormRow2.setPageContext(pageContext);
                        _jspx_th_SimpleFormRow2.setParent(_jspx_th_FormTable1);
                        // The row name newLocationName matches the textbox inside it and the
                        // form's initial focus target.
                        _jspx_th_SimpleFormRow2.setName("newLocationName");
                        _jspx_th_SimpleFormRow2.setLabel(Constants.TEXT_NEW_NAME);
                        _jspx_th_SimpleFormRow2.setDescription(Constants.TEXT_NEW_NAME_DESC);
                        activeTag = _jspx_th_SimpleFormRow2;

                        _jspx_eval_SimpleFormRow2 = _jspx_th_SimpleFormRow2.doStartTag();

                        if (_jspx_eval_SimpleFormRow2 != Tag.SKIP_BODY) {
                          try {
                            if (_jspx_eval_SimpleFormRow2 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter) out;
                              _jspx_th_SimpleFormRow2.setBodyContent((BodyContent) out);
                              _jspx_th_SimpleFormRow2.doInitBody();
                            }
                            do {
                              byteWriter.write(block13Bytes, block13);
                              // formElement
                              Element  _jspx_th_formElement4;
                              int _jspx_eval_formElement4 = Tag.SKIP_BODY;
                              _jspx_th_formElement4 = null;
                              _jspx_th_formElement4 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement4);
                              _jspx_th_formElement4.setPageContext(pageContext);
                              _jspx_th_formElement4.setParent(_jspx_th_SimpleFormRow2);
                              _jspx_th_formElement4.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                              _jspx_th_formElement4.setName("newLocationName");
                              // The textbox value comes from the session form, so it shows
                              // whatever newLocationName that form holds at render time, for
                              // example after a refresh submit.
                              _jspx_th_formElement4.setValue(form.getNewLocationName());
                              // A size of 40 is given as an Integer parsed from the literal.
                              _jspx_th_formElement4.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                              activeTag = _jspx_th_formElement4;

                              _jspx_eval_formElement4 = _jspx_th_formElement4.doStartTag();

                              if (_jspx_th_formElement4.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, _jspx_th_formElement4);
                                return;
                              }
                              activeTag = _jspx_th_formElement4.getParent();
                              // NOTE: do preDestroy first before release.
                              DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement4);
                              _jspx_th_formElement4.release();
                              byteWriter.write(block14Bytes, block14);
                            } while (_jspx_th_SimpleFormRow2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            if (_jspx_eval_SimpleFormRow2 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter) out;
                            }
                          }
                        }

                        if (_jspx_th_SimpleFormRow2.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, _jspx_th_SimpleFormRow2);
                          return;
                        }
                        activeTag = _jspx_th_SimpleFormRow2.getParent();
                        // NOTE: do preDestroy first before release.
                        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleFormRow2);
                        _jspx_th_SimpleFormRow2.release();
                        byteWriter.write(block16Bytes, block16);
                        // SimpleFormRow
                        SimpleFormRow  _jspx_th_SimpleFormRow3;
                        int _jspx_eval_SimpleFormRow3 = Tag.SKIP_BODY;
                        _jspx_th_SimpleFormRow3 = null;
                        _jspx_th_SimpleFormRow3 = new SimpleFormRow();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleFormRow3);
                        _jspx_th_SimpleFormRow3.setPageContext(pageContext);
                        _jspx_th_SimpleFormRow3.setParent(_jspx_th_FormTable1);
                        // Holds the location picker: a bold root label and the root menu, headings
                        // with icons, then the project and folder menus, separated by newrow
                        // elements.
                        _jspx_th_SimpleFormRow3.setName("newLocation");
                        _jspx_th_SimpleFormRow3.setLabel(Constants.TEXT_LOCATION);
                        // Description template filled with the same item-kind word that the wait
                        // message uses.
                        _jspx_th_SimpleFormRow3.setDescription(Constants.TEXT_NEW_LOCATION_P_F_DESCRIPTION.get(request, waitMessageInfo));
                        activeTag = _jspx_th_SimpleFormRow3;

                        _jspx_eval_SimpleFormRow3 = _jspx_th_SimpleFormRow3.doStartTag();

                        if (_jspx_eval_SimpleFormRow3 != Tag.SKIP_BODY) {
                          try {
                            if (_jspx_eval_SimpleFormRow3 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter) out;
                              _jspx_th_SimpleFormRow3.setBodyContent((BodyContent) out);
                              _jspx_th_SimpleFormRow3.doInitBody();
                            }
                            do {
                              byteWriter.write(block17Bytes, block17);
                              // formElement
                              Element  _jspx_th_formElement5;
                              int _jspx_eval_formElement5 = Tag.SKIP_BODY;
                              _jspx_th_formElement5 = null;
                              _jspx_th_formElement5 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement5);
                              _jspx_th_formElement5.setPageContext(pageContext);
                              _jspx_th_formElement5.setParent(_jspx_th_SimpleFormRow3);
                              // An include element wraps other elements as its body; this one
                              // holds only the bold root label.
                              _jspx_th_formElement5.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                              activeTag = _jspx_th_formElement5;

                              _jspx_eval_formElement5 = _jspx_th_formElement5.doStartTag();

                              if (_jspx_eval_formElement5 != Tag.SKIP_BODY) {
                                try {
                                  if (_jspx_eval_formElement5 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter) out;
                                    _jspx_th_formElement5.setBodyContent((BodyContent) out);
                                    _jspx_th_formElement5.doInitBody();
                                  }
                                  do {
                                    // block18 is the deeper indentation used inside include
                                    // elements.
                                    byteWriter.write(block18Bytes, block18);
                                    // formElement
                                    Element  _jspx_th_formElement6;
                                    int _jspx_eval_formElement6 = Tag.SKIP_BODY;
                                    _jspx_th_formElement6 = null;
                                    _jspx_th_formElement6 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement6);
                                    _jspx_th_formElement6.setPageContext(pageContext);
                                    _jspx_th_formElement6.setParent(_jspx_th_formElement5);
                                    _jspx_th_formElement6.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                    // Bold is given as a Boolean parsed from the literal true.
                                    _jspx_th_formElement6.setBold(Boolean.valueOf(StringUtils.valueOf("true")));
                                    _jspx_th_formElement6.setValue(Constants.TEXT_ROOT);
                                    activeTag = _jspx_th_formElement6;

                                    _jspx_eval_formElement6 = _jspx_th_formElement6.doStartTag();

                                    // An inner element ending with SKIP_PAGE releases six
                                    // handlers: itself, the include, the row, the table, the form
                                    // and the layout.
                                    if (_jspx_th_formElement6.doEndTag() == Tag.SKIP_PAGE) {
                                      activeTag = null;
                                      releaseTags(pageContext, _jspx_th_formElement6);
                                      return;
                                    }
                                    activeTag = _jspx_th_formElement6.getParent();
                                    // NOTE: do preDestroy first before release.
                                    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement6);
                                    _jspx_th_formElement6.release();
                                    byteWriter.write(block19Bytes, block19);
                                  } while (_jspx_th_formElement5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                } finally {
                                  if (_jspx_eval_formElement5 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter) out;
                                  }
                                }
                              }

                              // The include ends after its body, and any buffer it pushed has
                              // already been popped.
                              if (_jspx_th_formElement5.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, _jspx_th_formElement5);
                                return;
                              }
                              activeTag = _jspx_th_formElement5.getParent();
                              // NOTE: do preDestroy first before release.
                              DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement5);
                              _jspx_th_formElement5.release();
                              byteWriter.write(block13Bytes, block13);

          // Helpers take the current activeTag and the parent handler. A true result means a tag
          // asked to skip the page, so this method returns at once. Assignments to activeTag
          // inside a helper do not change this method's local variable.
          if (renderNewRowBeforeRootMenu(request, response, pageContext, activeTag, _jspx_th_SimpleFormRow3)) return;

                              byteWriter.write(block13Bytes, block13);
                              // formElement
                              Element  _jspx_th_formElement7;
                              int _jspx_eval_formElement7 = Tag.SKIP_BODY;
                              _jspx_th_formElement7 = null;
                              _jspx_th_formElement7 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement7);
                              _jspx_th_formElement7.setPageContext(pageContext);
                              _jspx_th_formElement7.setParent(_jspx_th_SimpleFormRow3);
                              // Root menu. Its size is 2, against 10 for the project and folder
                              // menus further down.
                              _jspx_th_formElement7.setType((String) JspRuntimeUtils.convertType("menu", String.class, "type"));
                              _jspx_th_formElement7.setName("rootProjectName");
                              // The root entries come from ProjectsUIHelper for this request, not
                              // from the form.
                              _jspx_th_formElement7.setList(ProjectsUIHelper.getRootList(request));
                              _jspx_th_formElement7.setSize(Integer.valueOf(StringUtils.valueOf("2")));
                              // singletonList wraps the one selected value; a null root name
                              // becomes a one-element list holding null.
                              _jspx_th_formElement7.setCheckedValues(Collections.singletonList(form.getRootProjectName()));
                              // Clicking the root menu runs the clear function from the script,
                              // which flags clearProjectsFolders and submits.
                              _jspx_th_formElement7.setEvent((String) JspRuntimeUtils.convertType("onclick='onChangeClearProjectsAndFolder()'", String.class, "event"));
                              activeTag = _jspx_th_formElement7;

                              _jspx_eval_formElement7 = _jspx_th_formElement7.doStartTag();

                              if (_jspx_th_formElement7.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, _jspx_th_formElement7);
                                return;
                              }
                              activeTag = _jspx_th_formElement7.getParent();
                              // NOTE: do preDestroy first before release.
                              DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement7);
                              _jspx_th_formElement7.release();
                              byteWriter.write(block13Bytes, block13);

          // Row break with hspace 4, placed before the project heading.
          if (renderNewRowBeforeProjectMenu(request, response, pageContext, activeTag, _jspx_th_SimpleFormRow3)) return;

                              byteWriter.write(block13Bytes, block13);
                              // formElement
                              Element  _jspx_th_formElement8;
                              int _jspx_eval_formElement8 = Tag.SKIP_BODY;
                              _jspx_th_formElement8 = null;
                              _jspx_th_formElement8 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement8);
                              _jspx_th_formElement8.setPageContext(pageContext);
                              _jspx_th_formElement8.setParent(_jspx_th_SimpleFormRow3);
                              // Heading include for projects: an icon drawn by a helper, followed
                              // by the project label.
                              _jspx_th_formElement8.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                              activeTag = _jspx_th_formElement8;

                              _jspx_eval_formElement8 = _jspx_th_formElement8.doStartTag();

                              if (_jspx_eval_formElement8 != Tag.SKIP_BODY) {
                                try {
                                  if (_jspx_eval_formElement8 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter) out;
                                    _jspx_th_formElement8.setBodyContent((BodyContent) out);
                                    _jspx_th_formElement8.doInitBody();
                                  }
                                  do {
                                    byteWriter.write(block18Bytes, block18);

          // The icon helper gets this include as its parent. Its pageContext.getOut() returns the
          // writer now in effect, which is this include's buffer if it pushed one.
          if (renderProjectIcon(request, response, pageContext, activeTag, _jspx_th_formElement8)) return;

                                    byteWriter.write(block18Bytes, block18);
                                    // formElement
                                    Element  _jspx_th_formElement9;
                                    int _jspx_eval_formElement9 = Tag.SKIP_BODY;
                                    _jspx_th_formElement9 = null;
                                    _jspx_th_formElement9 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement9);
                                    _jspx_th_formElement9.setPageContext(pageContext);
                                    _jspx_th_formElement9.setParent(_jspx_th_formElement8);
                                    _jspx_th_formElement9.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                    // Label text is the TEXT_PROJECT constant, the same one used
                                    // for the item-kind word when isProject is true.
                                    _jspx_th_formElement9.setValue(Constants.TEXT_PROJECT);
                                    activeTag = _jspx_th_formElement9;

                                    _jspx_eval_formElement9 = _jspx_th_formElement9.doStartTag();

                                    if (_jspx_th_formElement9.doEndTag() == Tag.SKIP_PAGE) {
                                      activeTag = null;
                                      releaseTags(pageContext, _jspx_th_formElement9);
                                      return;
                                    }
                                    activeTag = _jspx_th_formElement9.getParent();
                                    // NOTE: do preDestroy first before release.
                                    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement9);
                                    _jspx_th_formElement9.release();
                                    byteWriter.write(block19Bytes, block19);
                                  } while (_jspx_th_formElement8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                } finally {
                                  if (_jspx_eval_formElement8 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter) out;
                                  }
                                }
                              }

                              if (_jspx_th_formElement8.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, _jspx_th_formElement8);
                                return;
                              }
                              activeTag = _jspx_th_formElement8.getParent();
                              // NOTE: do preDestroy first before release.
                              DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement8);
                              _jspx_th_formElement8.release();
                              byteWriter.write(block13Bytes, block13);
                              // formElement
                              Element  _jspx_th_formElement10;
                              int _jspx_eval_formElement10 = Tag.SKIP_BODY;
                              _jspx_th_formElement10 = null;
                              _jspx_th_formElement10 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement10);
                              _jspx_th_formElement10.setPageContext(pageContext);
                              _jspx_th_formElement10.setParent(_jspx_th_SimpleFormRow3);
                              // Second heading include, for sub-folders, built like the project
                              // one with its own icon helper and label.
                              _jspx_th_formElement10.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                              activeTag = _jspx_th_formElement10;

                              _jspx_eval_formElement10 = _jspx_th_formElement10.doStartTag();

                              if (_jspx_eval_formElement10 != Tag.SKIP_BODY) {
                                try {
                                  if (_jspx_eval_formElement10 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter) out;
                                    _jspx_th_formElement10.setBodyContent((BodyContent) out);
                                    _jspx_th_formElement10.doInitBody();
                                  }
                                  do {
                                    byteWriter.write(block18Bytes, block18);

          // Sub-folder icon helper, parented to this include.
          if (renderSubFolderIcon(request, response, pageContext, activeTag, _jspx_th_formElement10)) return;

                                    byteWriter.write(block18Bytes, block18);
                                    // formElement
                                    Element  _jspx_th_formElement11;
                                    int _jspx_eval_formElement11 = Tag.SKIP_BODY;
                                    _jspx_th_formElement11 = null;
                                    _jspx_th_formElement11 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement11);
                                    _jspx_th_formElement11.setPageContext(pageContext);
                                    _jspx_th_formElement11.setParent(_jspx_th_formElement10);
                                    _jspx_th_formElement11.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                    // The label uses the TEXT_SUB_FOLDER constant.
                                    _jspx_th_formElement11.setValue(Constants.TEXT_SUB_FOLDER);
                                    activeTag = _jspx_th_formElement11;

                                    _jspx_eval_formElement11 = _jspx_th_formElement11.doStartTag();

                                    if (_jspx_th_formElement11.doEndTag() == Tag.SKIP_PAGE) {
                                      activeTag = null;
                                      releaseTags(pageContext, _jspx_th_formElement11);
                                      return;
                                    }
                                    activeTag = _jspx_th_formElement11.getParent();
                                    // NOTE: do preDestroy first before release.
                                    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement11);
                                    _jspx_th_formElement11.release();
                                    byteWriter.write(block19Bytes, block19);
                                  } while (_jspx_th_formElement10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                } finally {
                                  if (_jspx_eval_formElement10 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter) out;
                                  }
                                }
                              }

                              if (_jspx_th_formElement10.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, _jspx_th_formElement10);
                                return;
                              }
                              activeTag = _jspx_th_formElement10.getParent();
                              // NOTE: do preDestroy first before release.
                              DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement10);
                              _jspx_th_formElement10.release();
                              byteWriter.write(block13Bytes, block13);

          // Third row break, between the headings and the two selection menus.
          if (renderNewRowBeforeProjectSelect(request, response, pageContext, activeTag, _jspx_th_SimpleFormRow3)) return;

                              byteWriter.write(block13Bytes, block13);
                              // formElement
                              Element  _jspx_th_formElement12;
                              int _jspx_eval_formElement12 = Tag.SKIP_BODY;
                              _jspx_th_formElement12 = null;
                              _jspx_th_formElement12 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement12);
                              _jspx_th_formElement12.setPageContext(pageContext);
                              _jspx_th_formElement12.setParent(_jspx_th_SimpleFormRow3);
                              _jspx_th_formElement12.setType((String) JspRuntimeUtils.convertType("menu", String.class, "type"));
                              _jspx_th_formElement12.setName("projectName");
                              // Project choices come from the form. Changing the selection runs
                              // onChangeRefreshFolders, which submits with the hidden
                              // refreshFolders flag set to 'true'.
                              _jspx_th_formElement12.setList(form.getProjectList());
                              _jspx_th_formElement12.setSize(Integer.valueOf(StringUtils.valueOf("10")));
                              // The form's current projectName is the single checked value; a null
                              // name becomes a one-element list holding null.
                              _jspx_th_formElement12.setCheckedValues(Collections.singletonList(form.getProjectName()));
                              _jspx_th_formElement12.setEvent((String) JspRuntimeUtils.convertType("onchange='onChangeRefreshFolders()'", String.class, "event"));
                              activeTag = _jspx_th_formElement12;

                              _jspx_eval_formElement12 = _jspx_th_formElement12.doStartTag();

                              if (_jspx_th_formElement12.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, _jspx_th_formElement12);
                                return;
                              }
                              activeTag = _jspx_th_formElement12.getParent();
                              // NOTE: do preDestroy first before release.
                              DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement12);
                              _jspx_th_formElement12.release();
                              byteWriter.write(block13Bytes, block13);
                              // formElement
                              Element  _jspx_th_formElement13;
                              int _jspx_eval_formElement13 = Tag.SKIP_BODY;
                              _jspx_th_formElement13 = null;
                              _jspx_th_formElement13 = new Element();
                              DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement13);
                              _jspx_th_formElement13.setPageContext(pageContext);
                              _jspx_th_formElement13.setParent(_jspx_th_SimpleFormRow3);
                              _jspx_th_formElement13.setType((String) JspRuntimeUtils.convertType("menu", String.class, "type"));
                              _jspx_th_formElement13.setName("newLocation");
                              // Folder choices come from the form, and the chosen one is submitted
                              // as newLocation, the same name as the enclosing row.
                              _jspx_th_formElement13.setList(form.getFolderList());
                              _jspx_th_formElement13.setSize(Integer.valueOf(StringUtils.valueOf("10")));
                              // The form's current newLocation is marked as the checked entry,
                              // wrapped the same way as the other menus.
                              _jspx_th_formElement13.setCheckedValues(Collections.singletonList(form.getNewLocation()));
                              activeTag = _jspx_th_formElement13;

                              _jspx_eval_formElement13 = _jspx_th_formElement13.doStartTag();

                              if (_jspx_th_formElement13.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                releaseTags(pageContext, _jspx_th_formElement13);
                                return;
                              }
                              activeTag = _jspx_th_formElement13.getParent();
                              // NOTE: do preDestroy first before release.
                              DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement13);
                              _jspx_th_formElement13.release();
                              byteWriter.write(block14Bytes, block14);
                            } while (_jspx_th_SimpleFormRow3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            if (_jspx_eval_SimpleFormRow3 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter) out;
                            }
                          }
                        }

                        // SKIP_PAGE on this row releases four handlers: the row, the table, the
                        // form and the layout.
                        if (_jspx_th_SimpleFormRow3.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, _jspx_th_SimpleFormRow3);
                          return;
                        }
                        activeTag = _jspx_th_SimpleFormRow3.getParent();
                        // NOTE: do preDestroy first before release.
                        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleFormRow3);
                        _jspx_th_SimpleFormRow3.release();
                        // Indentation after the last row, written inside the table body.
                        byteWriter.write(block10Bytes, block10);
                      } while (_jspx_th_FormTable1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      if (_jspx_eval_FormTable1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                      }
                    }
                  }

                  // The table ends after its rows. A SKIP_PAGE here releases the table together
                  // with the form and layout above it.
                  if (_jspx_th_FormTable1.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, _jspx_th_FormTable1);
                    return;
                  }
                  activeTag = _jspx_th_FormTable1.getParent();
                  // NOTE: do preDestroy first before release.
                  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_FormTable1);
                  _jspx_th_FormTable1.release();
                  byteWriter.write(block10Bytes, block10);

          // Row break between the form table and the command area, parented to the form itself and
          // with no hspace.
          if (renderNewRowBeforeCommands(request, response, pageContext, activeTag, _jspx_th_SimpleForm1)) return;

                  byteWriter.write(block20Bytes, block20);
                  // formElement
                  Element  _jspx_th_formElement14;
                  int _jspx_eval_formElement14 = Tag.SKIP_BODY;
                  _jspx_th_formElement14 = null;
                  _jspx_th_formElement14 = new Element();
                  DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement14);
                  _jspx_th_formElement14.setPageContext(pageContext);
                  _jspx_th_formElement14.setParent(_jspx_th_SimpleForm1);
                  // Include element grouping the commands in order: clone button, an empty
                  // element, a separator icon, another empty element, then cancel.
                  _jspx_th_formElement14.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                  activeTag = _jspx_th_formElement14;

                  _jspx_eval_formElement14 = _jspx_th_formElement14.doStartTag();

                  if (_jspx_eval_formElement14 != Tag.SKIP_BODY) {
                    try {
                      if (_jspx_eval_formElement14 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        _jspx_th_formElement14.setBodyContent((BodyContent) out);
                        _jspx_th_formElement14.doInitBody();
                      }
                      do {
                        byteWriter.write(block14Bytes, block14);
                        // SubmitButton
                        SubmitButton  _jspx_th_SubmitButton1;
                        int _jspx_eval_SubmitButton1 = Tag.SKIP_BODY;
                        _jspx_th_SubmitButton1 = null;
                        _jspx_th_SubmitButton1 = new SubmitButton();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_SubmitButton1);
                        _jspx_th_SubmitButton1.setPageContext(pageContext);
                        _jspx_th_SubmitButton1.setParent(_jspx_th_formElement14);
                        // The button is tied to theform by name. Its label and title repeat the
                        // project or folder clone text chosen by isProject.
                        _jspx_th_SubmitButton1.setForm("theform");
                        _jspx_th_SubmitButton1.setLabel((isProject ? Constants.TEXT_CLONE_PROJECT : Constants.TEXT_CLONE_FOLDER).get(request));
                        _jspx_th_SubmitButton1.setTitle((isProject ? Constants.TEXT_CLONE_PROJECT : Constants.TEXT_CLONE_FOLDER).get(request));
                        // The button's name is clone.
                        _jspx_th_SubmitButton1.setName((String) JspRuntimeUtils.convertType("clone", String.class, "name"));
                        _jspx_th_SubmitButton1.setButtonWidth("140px");
                        // Script text handed to the button as its wait-window action.
                        _jspx_th_SubmitButton1.setWaitwindowurl((String) JspRuntimeUtils.convertType("openPopup('true');", String.class, "waitwindowurl"));
                        activeTag = _jspx_th_SubmitButton1;

                        _jspx_eval_SubmitButton1 = _jspx_th_SubmitButton1.doStartTag();

                        if (_jspx_th_SubmitButton1.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, _jspx_th_SubmitButton1);
                          return;
                        }
                        activeTag = _jspx_th_SubmitButton1.getParent();
                        // NOTE: do preDestroy first before release.
                        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SubmitButton1);
                        _jspx_th_SubmitButton1.release();
                        byteWriter.write(block14Bytes, block14);

          // An element of type null sits on each side of the separator icon.
          if (renderNullAfterCloneButton(request, response, pageContext, activeTag, _jspx_th_formElement14)) return;

                        byteWriter.write(block21Bytes, block21);
                        // formElement
                        Element  _jspx_th_formElement15;
                        int _jspx_eval_formElement15 = Tag.SKIP_BODY;
                        _jspx_th_formElement15 = null;
                        _jspx_th_formElement15 = new Element();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement15);
                        _jspx_th_formElement15.setPageContext(pageContext);
                        _jspx_th_formElement15.setParent(_jspx_th_formElement14);
                        // Separator icon taken from the Icon constants, unlike the heading icons,
                        // which are given as literal names.
                        _jspx_th_formElement15.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                        _jspx_th_formElement15.setIcon(Icon.ICON_WIZ_SEP);
                        activeTag = _jspx_th_formElement15;

                        _jspx_eval_formElement15 = _jspx_th_formElement15.doStartTag();

                        if (_jspx_th_formElement15.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, _jspx_th_formElement15);
                          return;
                        }
                        activeTag = _jspx_th_formElement15.getParent();
                        // NOTE: do preDestroy first before release.
                        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement15);
                        _jspx_th_formElement15.release();
                        byteWriter.write(block21Bytes, block21);

          if (renderNullAfterIcon(request, response, pageContext, activeTag, _jspx_th_formElement14)) return;

                        byteWriter.write(block14Bytes, block14);
                        // ActionButton
                        ActionButton  _jspx_th_ActionButton2;
                        int _jspx_eval_ActionButton2 = Tag.SKIP_BODY;
                        _jspx_th_ActionButton2 = null;
                        _jspx_th_ActionButton2 = new ActionButton();
                        DependencyInjectionHelper.inject(pageContext, _jspx_th_ActionButton2);
                        _jspx_th_ActionButton2.setPageContext(pageContext);
                        _jspx_th_ActionButton2.setParent(_jspx_th_formElement14);
                        // Label and title both use the shared cancel text.
                        _jspx_th_ActionButton2.setLabel(Text.CANCEL);
                        // Cancel runs closePopupAndWindow(), the same function the script calls
                        // when closeChildWindow is set.
                        _jspx_th_ActionButton2.setAction(JspRuntimeUtils.convertType("javaScript:closePopupAndWindow();", Object.class, "action"));
                        _jspx_th_ActionButton2.setTitle(Text.CANCEL);
                        activeTag = _jspx_th_ActionButton2;

                        _jspx_eval_ActionButton2 = _jspx_th_ActionButton2.doStartTag();

                        if (_jspx_th_ActionButton2.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, _jspx_th_ActionButton2);
                          return;
                        }
                        activeTag = _jspx_th_ActionButton2.getParent();
                        // NOTE: do preDestroy first before release.
                        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_ActionButton2);
                        _jspx_th_ActionButton2.release();
                        byteWriter.write(block10Bytes, block10);
                      } while (_jspx_th_formElement14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      if (_jspx_eval_formElement14 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                      }
                    }
                  }

                  // Closes the command include. Its buffer, if any, has been popped by the finally
                  // just above.
                  if (_jspx_th_formElement14.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, _jspx_th_formElement14);
                    return;
                  }
                  activeTag = _jspx_th_formElement14.getParent();
                  // NOTE: do preDestroy first before release.
                  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement14);
                  _jspx_th_formElement14.release();
                  byteWriter.write(block9Bytes, block9);
                } while (_jspx_th_SimpleForm1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                if (_jspx_eval_SimpleForm1 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  byteWriter = (ByteWriter) out;
                }
              }
            }

            // Form end. A SKIP_PAGE releases the form and the layout.
            if (_jspx_th_SimpleForm1.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, _jspx_th_SimpleForm1);
              return;
            }
            activeTag = _jspx_th_SimpleForm1.getParent();
            // NOTE: do preDestroy first before release.
            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleForm1);
            _jspx_th_SimpleForm1.release();
            byteWriter.write(block0Bytes, block0);
          } while (_jspx_th_TaskLayout1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
       } finally {
          // The layout's pushed body, if any, is popped last, leaving out and byteWriter on the
          // response writer again.
          if (_jspx_eval_TaskLayout1 == BodyTag.EVAL_BODY_BUFFERED) {
           out = pageContext.popBody();
           byteWriter = (ByteWriter) out;
          }
        }
      }

      // Layout end. A SKIP_PAGE here also skips the popup and PageEnd.
      if (_jspx_th_TaskLayout1.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_TaskLayout1);
        return;
      }
      activeTag = _jspx_th_TaskLayout1.getParent();
      // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_TaskLayout1);
      _jspx_th_TaskLayout1.release();
      byteWriter.write(block1Bytes, block1);
      // MODAL POPUP WINDOW
      ModalPopupTag  _jspx_th_ModalPopupTag1;
      int _jspx_eval_ModalPopupTag1 = Tag.SKIP_BODY;
      _jspx_th_ModalPopupTag1 = null;
      _jspx_th_ModalPopupTag1 = new ModalPopupTag();
      DependencyInjectionHelper.inject(pageContext, _jspx_th_ModalPopupTag1);
      _jspx_th_ModalPopupTag1.setPageContext(pageContext);
      _jspx_th_ModalPopupTag1.setParent(null);
      // The wait message was computed at the top from isProject. The popup tag is top-level,
      // outside the layout.
      _jspx_th_ModalPopupTag1.setMessage(waitMessage);
      activeTag = _jspx_th_ModalPopupTag1;

      _jspx_eval_ModalPopupTag1 = _jspx_th_ModalPopupTag1.doStartTag();

      if (_jspx_th_ModalPopupTag1.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_ModalPopupTag1);
        return;
      }
      activeTag = _jspx_th_ModalPopupTag1.getParent();
      // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_ModalPopupTag1);
      _jspx_th_ModalPopupTag1.release();
      byteWriter.write(block1Bytes, block1);

    // PageEnd is rendered through a helper with no parent. Its result gets the same early return
    // as the inline tags, although nothing follows it.
    if (renderPageEnd(request, response, pageContext, activeTag, null)) return;

    } catch (Throwable t) {
      // A SkipPageException ends the request quietly, without unwinding writers or calling
      // handlePageException.
      if (t instanceof SkipPageException)
        return;
      // Pops each pushed BodyContent until out is the original writer again, so the error output
      // is not captured in a tag buffer. For example, if both the form table and a row inside it
      // had pushed bodies, this loop pops twice.
      while (out != null && out != _originalOut) { out = pageContext.popBody(); }
      // Release the activeTag and its parents
      releaseTags(pageContext, activeTag);
      // No error page URL was given to getPageContext, so under the JSP contract the page context
      // passes the error on to the container's standard error handling.
      pageContext.handlePageException(t);
    }

  }

// Sub-fragments
  private boolean renderNewRowBeforeRootMenu(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {

    // Same tag cycle as the inline code, for one newrow element under the given row. activeTag is
    // a parameter, so the assignments below only affect this method's copy.
    JspTag _originalActiveTag = activeTag;
    activeTag = _originalActiveTag;
    // Fetches the writer currently in effect from the page context. The shown body writes no
    // static text, so only the element itself produces output.
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

// formElement
  Element _jspx_th_formElement16;
  int _jspx_eval_formElement16 = Tag.SKIP_BODY;
    _jspx_th_formElement16 = null;
    _jspx_th_formElement16 = new Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement16);
    _jspx_th_formElement16.setPageContext(pageContext);
    _jspx_th_formElement16.setParent(parent);
    _jspx_th_formElement16.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    // hspace 4 is set on the row breaks before the root menu, the project heading and the project
    // menus, but not on the one before the commands.
    _jspx_th_formElement16.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
    activeTag = _jspx_th_formElement16;

      _jspx_eval_formElement16 = _jspx_th_formElement16.doStartTag();

      if (_jspx_th_formElement16.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_formElement16);
        // true tells the caller to stop rendering; the handler and all its ancestors have already
        // been released here.
        return true;
      }
      activeTag = _jspx_th_formElement16.getParent();
      // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement16);
      _jspx_th_formElement16.release();
      // false means rendering continues after this element.
      return false;

  }

  /**
   * Same as renderNewRowBeforeRootMenu apart from its handler variable. It places the row break
   * before the project heading include.
   */
  private boolean renderNewRowBeforeProjectMenu(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {

    JspTag _originalActiveTag = activeTag;
    activeTag = _originalActiveTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

// formElement
  Element _jspx_th_formElement17;
  int _jspx_eval_formElement17 = Tag.SKIP_BODY;
    _jspx_th_formElement17 = null;
    _jspx_th_formElement17 = new Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement17);
    _jspx_th_formElement17.setPageContext(pageContext);
    _jspx_th_formElement17.setParent(parent);
    _jspx_th_formElement17.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    _jspx_th_formElement17.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
    activeTag = _jspx_th_formElement17;

      _jspx_eval_formElement17 = _jspx_th_formElement17.doStartTag();

      if (_jspx_th_formElement17.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_formElement17);
        return true;
      }
      activeTag = _jspx_th_formElement17.getParent();
      // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement17);
      _jspx_th_formElement17.release();
      return false;

  }

  /**
   * Emits the project icon, aligned absmiddle, inside the heading include passed as parent. It
   * follows the same true-means-stop contract.
   */
  private boolean renderProjectIcon(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {

    JspTag _originalActiveTag = activeTag;
    activeTag = _originalActiveTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

// formElement
  Element _jspx_th_formElement18;
  int _jspx_eval_formElement18 = Tag.SKIP_BODY;
    _jspx_th_formElement18 = null;
    _jspx_th_formElement18 = new Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement18);
    _jspx_th_formElement18.setPageContext(pageContext);
    _jspx_th_formElement18.setParent(parent);
    _jspx_th_formElement18.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
    // The icon is given as the literal project, converted to Object.
    _jspx_th_formElement18.setIcon(JspRuntimeUtils.convertType("project", Object.class, "icon"));
    _jspx_th_formElement18.setAlign((String) JspRuntimeUtils.convertType("absmiddle", String.class, "align"));
    activeTag = _jspx_th_formElement18;

      _jspx_eval_formElement18 = _jspx_th_formElement18.doStartTag();

      if (_jspx_th_formElement18.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_formElement18);
        return true;
      }
      activeTag = _jspx_th_formElement18.getParent();
      // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement18);
      _jspx_th_formElement18.release();
      return false;

  }

  /**
   * Same as renderProjectIcon but with the sub_folder icon, inside the sub-folder heading include.
   */
  private boolean renderSubFolderIcon(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {

    JspTag _originalActiveTag = activeTag;
    activeTag = _originalActiveTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

// formElement
  Element _jspx_th_formElement19;
  int _jspx_eval_formElement19 = Tag.SKIP_BODY;
    _jspx_th_formElement19 = null;
    _jspx_th_formElement19 = new Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement19);
    _jspx_th_formElement19.setPageContext(pageContext);
    _jspx_th_formElement19.setParent(parent);
    _jspx_th_formElement19.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
    _jspx_th_formElement19.setIcon(JspRuntimeUtils.convertType("sub_folder", Object.class, "icon"));
    _jspx_th_formElement19.setAlign((String) JspRuntimeUtils.convertType("absmiddle", String.class, "align"));
    activeTag = _jspx_th_formElement19;

      _jspx_eval_formElement19 = _jspx_th_formElement19.doStartTag();

      if (_jspx_th_formElement19.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_formElement19);
        return true;
      }
      activeTag = _jspx_th_formElement19.getParent();
      // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement19);
      _jspx_th_formElement19.release();
      return false;

  }

  /**
   * Row break with hspace 4 before the project and folder menus.
   */
  private boolean renderNewRowBeforeProjectSelect(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {

    JspTag _originalActiveTag = activeTag;
    activeTag = _originalActiveTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

// formElement
  Element _jspx_th_formElement20;
  int _jspx_eval_formElement20 = Tag.SKIP_BODY;
    _jspx_th_formElement20 = null;
    _jspx_th_formElement20 = new Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement20);
    _jspx_th_formElement20.setPageContext(pageContext);
    _jspx_th_formElement20.setParent(parent);
    _jspx_th_formElement20.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    _jspx_th_formElement20.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
    activeTag = _jspx_th_formElement20;

      _jspx_eval_formElement20 = _jspx_th_formElement20.doStartTag();

      if (_jspx_th_formElement20.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_formElement20);
        return true;
      }
      activeTag = _jspx_th_formElement20.getParent();
      // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement20);
      _jspx_th_formElement20.release();
      return false;

  }

  /**
   * Row break parented to the form rather than to a row, with no hspace set.
   */
  private boolean renderNewRowBeforeCommands(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {

    JspTag _originalActiveTag = activeTag;
    activeTag = _originalActiveTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

// formElement
  Element _jspx_th_formElement21;
  int _jspx_eval_formElement21 = Tag.SKIP_BODY;
    _jspx_th_formElement21 = null;
    _jspx_th_formElement21 = new Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement21);
    _jspx_th_formElement21.setPageContext(pageContext);
    _jspx_th_formElement21.setParent(parent);
    _jspx_th_formElement21.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    activeTag = _jspx_th_formElement21;

      _jspx_eval_formElement21 = _jspx_th_formElement21.doStartTag();

      if (_jspx_th_formElement21.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_formElement21);
        return true;
      }
      activeTag = _jspx_th_formElement21.getParent();
      // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement21);
      _jspx_th_formElement21.release();
      return false;

  }

  /**
   * Emits an element of type null after the clone button, with no other attributes set.
   */
  private boolean renderNullAfterCloneButton(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {

    JspTag _originalActiveTag = activeTag;
    activeTag = _originalActiveTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

// formElement
  Element _jspx_th_formElement22;
  int _jspx_eval_formElement22 = Tag.SKIP_BODY;
    _jspx_th_formElement22 = null;
    _jspx_th_formElement22 = new Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement22);
    _jspx_th_formElement22.setPageContext(pageContext);
    _jspx_th_formElement22.setParent(parent);
    _jspx_th_formElement22.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    activeTag = _jspx_th_formElement22;

      _jspx_eval_formElement22 = _jspx_th_formElement22.doStartTag();

      if (_jspx_th_formElement22.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_formElement22);
        return true;
      }
      activeTag = _jspx_th_formElement22.getParent();
      // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement22);
      _jspx_th_formElement22.release();
      return false;

  }

  /**
   * Twin of renderNullAfterCloneButton, placed after the separator icon.
   */
  private boolean renderNullAfterIcon(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {

    JspTag _originalActiveTag = activeTag;
    activeTag = _originalActiveTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

// formElement
  Element _jspx_th_formElement23;
  int _jspx_eval_formElement23 = Tag.SKIP_BODY;
    _jspx_th_formElement23 = null;
    _jspx_th_formElement23 = new Element();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_formElement23);
    _jspx_th_formElement23.setPageContext(pageContext);
    _jspx_th_formElement23.setParent(parent);
    _jspx_th_formElement23.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    activeTag = _jspx_th_formElement23;

      _jspx_eval_formElement23 = _jspx_th_formElement23.doStartTag();

      if (_jspx_th_formElement23.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, _jspx_th_formElement23);
        return true;
      }
      activeTag = _jspx_th_formElement23.getParent();
      // NOTE: do preDestroy first before release.
      DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_formElement23);
      _jspx_th_formElement23.release();
      return false;

  }

  /**
   * Renders the closing PageEnd tag as a top-level tag, since setParent receives null.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {

    JspTag _originalActiveTag = activeTag;
    activeTag = _originalActiveTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;

// PageEnd
    PageEnd  _jspx_th_PageEnd1;
    int _jspx_eval_PageEnd1 = Tag.SKIP_BODY;
    _jspx_th_PageEnd1 = null;
    _jspx_th_PageEnd1 = new PageEnd();
    DependencyInjectionHelper.inject(pageContext, _jspx_th_PageEnd1);
    _jspx_th_PageEnd1.setPageContext(pageContext);
    _jspx_th_PageEnd1.setParent(null);
    activeTag = _jspx_th_PageEnd1;

    _jspx_eval_PageEnd1 = _jspx_th_PageEnd1.doStartTag();

    // SKIP_PAGE still returns true here, though the caller has nothing left to render after
    // PageEnd.
    if (_jspx_th_PageEnd1.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, _jspx_th_PageEnd1);
      return true;
    }
    activeTag = _jspx_th_PageEnd1.getParent();
    // NOTE: do preDestroy first before release.
    DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_PageEnd1);
    _jspx_th_PageEnd1.release();
    return false;

  }

}
