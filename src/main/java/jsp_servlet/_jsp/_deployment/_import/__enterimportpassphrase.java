/*
 * Renders the page where a user enters the passphrase needed to finish an import. It does this by
 * writing fixed text blocks and driving a nested set of console tag handlers from _jspService. An
 * ImportPassphraseForm kept in the HTTP session pre-fills the password field, and a validation
 * result taken from the request is handed to the form table. Every tag runs the same sequence:
 * create, inject, set page context and parent, set attributes, doStartTag, an optional buffered
 * body loop, doEndTag, then preDestroy and release. A doEndTag result of Tag.SKIP_PAGE (5) stops
 * the page at once, and the renderTagN and renderPageEnd helpers return true to signal that stop
 * for the single body-less tags they run.
 */
package jsp_servlet._jsp._deployment._import;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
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
import com.bea.alsb.console.deployment.Actions;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.forms.ImportPassphraseForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.support.Constants;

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

/**
 * Page servlet for the import-passphrase screen; implementing StaleIndicator lets the container
 * call _isStale to decide whether the page resource has changed.
 */
public final class __enterimportpassphrase
  extends JspBase
  implements StaleIndicator
{
  /**
   * Walks from the given tag up through its parent chain, running preDestroy on each tag and
   * calling release on classic Tag handlers; a null start does nothing. The exception handler and
   * every SKIP_PAGE exit call it, so a tag and all of its still-open ancestors are cleaned up
   * together.
   */
  private static void releaseTags(PageContext pageContext, JspTag t)
  {
    while (t != null)
    {
      // preDestroy runs for every tag in the chain, whether it is a classic Tag or a SimpleTag.
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if ((t instanceof Tag))
      {
        Tag tmp = (Tag)t;
        // The parent is read before release() because release may clear the handler's state,
        // including its parent link, which would cut the walk short.
        t = ((Tag)t).getParent();
        // A failing release is ignored so that one broken handler cannot stop the remaining
        // ancestors from being released.
        try {
          tmp.release();
        }
        catch (Exception e) {
        }
      }
      else {
        // SimpleTag handlers have no release method, so the walk only moves on to their parent.
        t = ((SimpleTag)t).getParent();
      }
    }
  }
  
  /**
   * Casts the servlet context to StaleChecker and delegates to the static check, so callers
   * holding only a StaleChecker can run the same test.
   */
  public boolean _isStale()
  {
    StaleChecker sci = (StaleChecker)getServletConfig().getServletContext();
    return _staticIsStale(sci);
  }
  
  public static boolean _staticIsStale(StaleChecker sci)
  {
    // Asks the checker whether the page resource at this path is stale compared with the recorded
    // timestamp, release and time-zone values; true means the page must be reloaded.
    if (sci.isResourceStale("/jsp/deployment/import/EnterImportPassphrase.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

  

  /**
   * Cleared by toBytes when UTF-8 encoding fails, then reported to the writer in _jspService. It
   * must stay declared above the block byte arrays: static initializers run in textual order, so
   * if it were declared later its "= true" would run after toBytes and overwrite a false.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Must be initialized before the first toBytes call below. Because intern() makes this a runtime
   * value rather than a constant, moving it below block0Bytes would pass null to getBytes, which
   * throws NullPointerException during class initialization.
   */
  private static final String ORIGINAL_ENCODING = "UTF-8"
    .intern();
  private static final String block0 = "\n\n";
  
  /**
   * Encodes one fixed text block as UTF-8 when the class loads. If the charset is unsupported, it
   * returns null and clears encodedBytesOk instead of throwing, so class loading still succeeds.
   */
  private static byte[] toBytes(String block) {
    try {
      return block.getBytes(ORIGINAL_ENCODING);
    }
    catch (UnsupportedEncodingException u) {
      encodedBytesOk = false; }
    return null;
  }
  

  /**
   * Each blockN string has a matching blockNBytes array holding the same text pre-encoded, so
   * writes need no per-request encoding; some blocks, such as block0, are written several times.
   */
  private static final byte[] block0Bytes = toBytes("\n\n");
  private static final String block1 = "\n";
  private static final byte[] block1Bytes = toBytes("\n");
  /**
   * Defines the browser-side submitImport(formName) function that the Finish button's action
   * string calls. It runs openPopup('true') and then submits the named form, so the form name used
   * below must match.
   */
  private static final String block2 = "\n\n<script>\nfunction submitImport(formName) {\n    openPopup('true');\n    document.forms[formName].submit();\n}\n\n</script>\n\n";
  private static final byte[] block2Bytes = toBytes("\n\n<script>\nfunction submitImport(formName) {\n    openPopup('true');\n    document.forms[formName].submit();\n}\n\n</script>\n\n");
  private static final String block3 = "\n\n    ";
  private static final byte[] block3Bytes = toBytes("\n\n    ");
  private static final String block4 = "\n\n        <!--  form table  -->\n        ";
  private static final byte[] block4Bytes = toBytes("\n\n        <!--  form table  -->\n        ");
  private static final String block5 = "\n\n                ";
  private static final byte[] block5Bytes = toBytes("\n\n                ");
  private static final String block6 = "\n\n\n                     ";
  private static final byte[] block6Bytes = toBytes("\n\n\n                     ");
  private static final String block7 = "\n\n        ";
  private static final byte[] block7Bytes = toBytes("\n\n        ");
  private static final String block8 = "\n\n        <!-- command buttons -->\n        ";
  private static final byte[] block8Bytes = toBytes("\n\n        <!-- command buttons -->\n        ");
  private static final String block9 = "\n\n            ";
  private static final byte[] block9Bytes = toBytes("\n\n            ");
  private static final String block10 = "\n            ";
  private static final byte[] block10Bytes = toBytes("\n            ");
  private static final String block11 = "                    \n\n        ";
  private static final byte[] block11Bytes = toBytes("                    \n\n        ");
  private static final String block12 = "\n\n\n    ";
  private static final byte[] block12Bytes = toBytes("\n\n\n    ");
  private static final String block13 = " \n\n";
  private static final byte[] block13Bytes = toBytes(" \n\n");
  
  /**
   * Shared instance kept in a static field and never read by the code shown here.
   */
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
  

  /**
   * Builds the page top-down: the page start, the script block, the task layout holding the form
   * (password row, then button bar), and finally the page end. The activeTag variable always
   * points at the innermost open tag, so the catch block can release exactly the open chain.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // The arguments request the error page at /jsp/main/ErrorPage.jsp, a session, an 8192-byte
    // buffer and auto-flush.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // The declared UTF-8 charset matches ORIGINAL_ENCODING, the encoding used to pre-encode every
    // text block.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    
    Object out = pageContext.getOut();
    // The page writer is cast to ByteWriter so pre-encoded blocks can be written directly; the
    // cast fails if the factory returns any other writer type.
    ByteWriter byteWriter = (ByteWriter)out;
    // Tells the writer the encoding of the pre-encoded blocks and whether encoding them succeeded.
    byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
    // Remembers the top-level writer so the catch block can pop body buffers until it is back at
    // this writer.
    Object pageOut = out;
    // true creates a session when none exists, because the form bean below is stored in it.
    HttpSession session = request.getSession(true);
    
    try
    {
      // Each write passes both the pre-encoded bytes and the same text; the bytes are null if
      // UTF-8 encoding failed when the class loaded.
      byteWriter.write(block0Bytes, "\n\n");
      
      byteWriter.write(block0Bytes, "\n\n");
      

      byteWriter.write(block1Bytes, "\n");
      
      byteWriter.write(block0Bytes, "\n\n");
      
      // The form bean lives in the session under "passphraseForm", so a passphrase entered earlier
      // survives a redisplay, for example after a failed validation.
      ImportPassphraseForm passphraseForm = (ImportPassphraseForm)session.getAttribute("passphraseForm");
      
      // On the first visit in a session, an empty bean is created and stored so later requests
      // find the same instance.
      if (passphraseForm == null)
      {
        passphraseForm = new ImportPassphraseForm();
        session.setAttribute("passphraseForm", passphraseForm);
      }
      
      // The key is the standard Struts request attribute for action errors; it is expected to hold
      // a ConsoleActionErrors, and any other type fails the cast.
      ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
      ValidationResult result;
      // Errors from a Struts action win. Otherwise the validation result is read from the "vrslt"
      // request attribute, and result stays null when neither attribute is present.
      if (errors != null) {
        result = errors.getValidationResult();
      } else
        result = (ValidationResult)request.getAttribute("vrslt");
      // A javascript: URL that calls the function in block2 with the form name "theform", the same
      // name given to the form tag and to both submit buttons.
      String submitImport = "JavaScript:submitImport('theform')";
      
      byteWriter.write(block0Bytes, "\n\n");
      

      PageStart pageStart = null;
      int pageStartResult = 0;
      // This check always succeeds because the variable was just set to null, so each request
      // builds and injects a fresh handler before any setter runs.
      if (pageStart == null) {
        pageStart = new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStart);
      }
      // The page context must be set before the attributes and doStartTag, because handlers read
      // the writer and scopes from it.
      pageStart.setPageContext(pageContext);
      pageStart.setParent(null);
      pageStart.setBrowserTitle(DeploymentText.ENTER_IMPORT_PASSPHRASE_TITLE);
      pageStart.setJspId("Deployment_Import_EnterImportPassphrase");
      activeTag = pageStart;
      // The start result is stored but not used to evaluate a body: this tag has no body content.
      pageStartResult = pageStart.doStartTag();
      
      // 5 is Tag.SKIP_PAGE: the handler asks that the rest of the page not be rendered, so this
      // tag and its ancestors are released and the method returns.
      if (pageStart.doEndTag() == 5) {
        activeTag = null;
        releaseTags(pageContext, pageStart);
        return;
      }
      // activeTag moves back to the parent (null for this top-level tag) so an exception after
      // this point does not release an already released handler.
      activeTag = pageStart.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, pageStart);
      pageStart.release();
      
      // The script block is written only after the page-start tag has produced its output.
      byteWriter.write(block2Bytes, "\n\n<script>\nfunction submitImport(formName) {\n    openPopup('true');\n    document.forms[formName].submit();\n}\n\n</script>\n\n");
      
      TaskLayout taskLayout = null;
      int taskLayoutResult = 0;
      if (taskLayout == null) {
        taskLayout = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, taskLayout);
      }
      taskLayout.setPageContext(pageContext);
      taskLayout.setParent(null);
      // The layout receives the import icon, a title and a description; all text comes from
      // DeploymentText constants.
      taskLayout.setIcon(Icon.ICON_IMPORT);
      taskLayout.setTitle(DeploymentText.ENTER_IMPORT_PASSPHRASE_TITLE);
      taskLayout.setDescription(DeploymentText.ENTER_IMPORT_PASSPHRASE_DESC);
      activeTag = taskLayout;
      taskLayoutResult = taskLayout.doStartTag();
      
      // 0 is Tag.SKIP_BODY, so the whole form is left out when the layout skips its body; 1 writes
      // the body straight to the current writer; 2 buffers it.
      if (taskLayoutResult != 0) {
        try {
          // 2 is BodyTag.EVAL_BODY_BUFFERED. pushBody starts a new buffer, and byteWriter is
          // re-cast from it so the following writes go into the tag's body rather than the page.
          if (taskLayoutResult == 2) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            taskLayout.setBodyContent((BodyContent)out);
            taskLayout.doInitBody();
          }
          // The body runs at least once and repeats while doAfterBody returns 2
          // (IterationTag.EVAL_BODY_AGAIN); each pass builds fresh child handlers.
          do
          {
            byteWriter.write(block3Bytes, "\n\n    ");
            
            SimpleFormTag formTag = null;
            int formTagResult = 0;
            if (formTag == null) {
              formTag = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, formTag);
            }
            formTag.setPageContext(pageContext);
            // The form's parent is the layout handler, which places the form inside the layout's
            // body.
            formTag.setParent(taskLayout);
            formTag.setAction(Actions.ENTER_IMPORT_PASSPHRASE_ACTION);
            // The literal "100%" passes through the runtime's attribute type conversion into a
            // String before it reaches the setter.
            formTag.setWidth(
              (String)JspRuntimeUtils.convertType("100%", String.class, "width"));
            // This name must match the "theform" in the submitImport action string and the form
            // name given to the Previous and Cancel buttons.
            formTag.setName("theform");
            activeTag = formTag;
            formTagResult = formTag.doStartTag();
            
            // As with the layout, the form's body (table, spacer rows and buttons) is skipped when
            // doStartTag returns 0 and buffered when it returns 2.
            if (formTagResult != 0) {
              try {
                if (formTagResult == 2) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter)out;
                  formTag.setBodyContent((BodyContent)out);
                  formTag.doInitBody();
                }
                do
                {
                  byteWriter.write(block4Bytes, "\n\n        <!--  form table  -->\n        ");
                  
                  FormTable formTable = null;
                  int formTableResult = 0;
                  if (formTable == null) {
                    formTable = new FormTable();
                    DependencyInjectionHelper.inject(pageContext, formTable);
                  }
                  formTable.setPageContext(pageContext);
                  formTable.setParent(formTag);
                  // result may be null when the request carries neither Struts errors nor a
                  // "vrslt" attribute.
                  formTable.setValidator(result);
                  activeTag = formTable;
                  formTableResult = formTable.doStartTag();
                  
                  if (formTableResult != 0) {
                    try {
                      if (formTableResult == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        formTable.setBodyContent((BodyContent)out);
                        formTable.doInitBody();
                      }
                      do
                      {
                        byteWriter.write(block5Bytes, "\n\n                ");
                        
                        SimpleFormRow formRow = null;
                        int formRowResult = 0;
                        if (formRow == null) {
                          formRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, formRow);
                        }
                        formRow.setPageContext(pageContext);
                        formRow.setParent(formTable);
                        // The row name "passphrase" matches the element's name below; the row is
                        // marked required, its label and tooltip come from DeploymentText.
                        formRow.setName("passphrase");
                        formRow.setLabel(DeploymentText.PASSPHRASE);
                        formRow.setDescription(DeploymentText.ENTER_IMPORT_PASSPHRASE_TOOLTIP);
                        // The literal is converted through Boolean.valueOf, which returns true
                        // only for a case-insensitive "true".
                        formRow.setRequired(
                          Boolean.valueOf(StringUtils.valueOf("true")));
                        activeTag = formRow;
                        formRowResult = formRow.doStartTag();
                        
                        if (formRowResult != 0) {
                          try {
                            if (formRowResult == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              formRow.setBodyContent((BodyContent)out);
                              formRow.doInitBody();
                            }
                            do
                            {
                              // The row body holds the password input and is repeated while the
                              // row's doAfterBody returns 2.
                              byteWriter.write(block6Bytes, "\n\n\n                     ");
                              
                              Element passphraseElement = null;
                              int passphraseElementResult = 0;
                              if (passphraseElement == null) {
                                passphraseElement = new Element();
                                DependencyInjectionHelper.inject(pageContext, passphraseElement);
                              }
                              passphraseElement.setPageContext(pageContext);
                              passphraseElement.setParent(formRow);
                              // Type "password" makes the element a masked input field.
                              passphraseElement.setType(
                                (String)JspRuntimeUtils.convertType("password", String.class, "type"));
                              passphraseElement.setName("passphrase");
                              // Pre-fills the field from the session bean, so a redisplayed page
                              // shows the passphrase entered before.
                              passphraseElement.setValue(passphraseForm.getPassphrase());
                              // Integer.valueOf parses the literal into a size of 40; a
                              // non-numeric literal would throw NumberFormatException while the
                              // page is rendered.
                              passphraseElement.setSize(
                                Integer.valueOf(StringUtils.valueOf("40")));
                              activeTag = passphraseElement;
                              passphraseElementResult = passphraseElement.doStartTag();
                              
                              // A SKIP_PAGE from the input element releases it together with the
                              // row, table, form and layout above it, then returns; each enclosing
                              // finally still pops its body buffer.
                              if (passphraseElement.doEndTag() == 5) {
                                activeTag = null;
                                releaseTags(pageContext, passphraseElement);
                                return;
                              }
                              activeTag = passphraseElement.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, passphraseElement);
                              passphraseElement.release();
                              byteWriter.write(block5Bytes, "\n\n                ");
                            }
                            while (formRow.doAfterBody() == 2);
                          } finally {
                            // The finally pops the row's buffer only if one was pushed. This holds
                            // on a normal end, on a SKIP_PAGE return and on an exception, so the
                            // writer is never left pointing at a discarded buffer.
                            if (formRowResult == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }
                        
                        // doEndTag runs after the body buffer has been popped, so the tag sees its
                        // finished body content and writes to its enclosing writer.
                        if (formRow.doEndTag() == 5) {
                          activeTag = null;
                          releaseTags(pageContext, formRow);
                          return;
                        }
                        activeTag = formRow.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, formRow);
                        formRow.release();
                        byteWriter.write(block7Bytes, "\n\n        ");
                      }
                      while (formTable.doAfterBody() == 2);
                    } finally {
                      if (formTableResult == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                      }
                    }
                  }
                  
                  if (formTable.doEndTag() == 5) {
                    activeTag = null;
                    releaseTags(pageContext, formTable);
                    return;
                  }
                  activeTag = formTable.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, formTable);
                  formTable.release();
                  byteWriter.write(block7Bytes, "\n\n        ");
                  






                  // Adds a "newrow" element with horizontal spacing 20 under the form, between the
                  // table and the button bar; true means that element returned SKIP_PAGE and has
                  // already been released.
                  if (renderTag6(request, response, pageContext, activeTag, formTag)) {
                    return;
                  }
                  byteWriter.write(block8Bytes, "\n\n        <!-- command buttons -->\n        ");
                  
                  // The "include" element is the button bar; its parent is the form, and all
                  // buttons and separators below take it as their parent.
                  Element includeElement = null;
                  int includeElementResult = 0;
                  if (includeElement == null) {
                    includeElement = new Element();
                    DependencyInjectionHelper.inject(pageContext, includeElement);
                  }
                  includeElement.setPageContext(pageContext);
                  includeElement.setParent(formTag);
                  includeElement.setType(
                    (String)JspRuntimeUtils.convertType("include", String.class, "type"));
                  activeTag = includeElement;
                  includeElementResult = includeElement.doStartTag();
                  
                  if (includeElementResult != 0) {
                    try {
                      if (includeElementResult == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        includeElement.setBodyContent((BodyContent)out);
                        includeElement.doInitBody();
                      }
                      do
                      {
                        byteWriter.write(block9Bytes, "\n\n            ");
                        
                        // Submits "theform" under the request name "previous"; its label is built
                        // from the current request.
                        SubmitButton previousButton = null;
                        int previousButtonResult = 0;
                        if (previousButton == null) {
                          previousButton = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, previousButton);
                        }
                        previousButton.setPageContext(pageContext);
                        previousButton.setParent(includeElement);
                        // Naming the form ties this button to the form tag called "theform" above.
                        previousButton.setForm("theform");
                        previousButton.setLabel(Constants.BRACKET_PREV(request));
                        previousButton.setName("previous");
                        activeTag = previousButton;
                        previousButtonResult = previousButton.doStartTag();
                        
                        if (previousButton.doEndTag() == 5) {
                          activeTag = null;
                          releaseTags(pageContext, previousButton);
                          return;
                        }
                        activeTag = previousButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, previousButton);
                        previousButton.release();
                        byteWriter.write(block9Bytes, "\n\n            ");
                        






                        // The helpers write with the writer current in pageContext, which is the
                        // include element's buffer at this point, so their output falls inside the
                        // button bar.
                        if (renderTag9(request, response, pageContext, activeTag, includeElement)) {
                          return;
                        }
                        byteWriter.write(block10Bytes, "\n            ");
                        
                        Element separatorElement10 = null;
                        int separatorElement10Result = 0;
                        if (separatorElement10 == null) {
                          separatorElement10 = new Element();
                          DependencyInjectionHelper.inject(pageContext, separatorElement10);
                        }
                        separatorElement10.setPageContext(pageContext);
                        separatorElement10.setParent(includeElement);
                        separatorElement10.setType(
                          (String)JspRuntimeUtils.convertType("icon", String.class, "type"));
                        // An "icon" element showing the wizard separator image between buttons;
                        // the same pattern is repeated between Finish and Cancel.
                        separatorElement10.setIcon(Icon.ICON_WIZ_SEP);
                        activeTag = separatorElement10;
                        separatorElement10Result = separatorElement10.doStartTag();
                        
                        if (separatorElement10.doEndTag() == 5) {
                          activeTag = null;
                          releaseTags(pageContext, separatorElement10);
                          return;
                        }
                        activeTag = separatorElement10.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, separatorElement10);
                        separatorElement10.release();
                        byteWriter.write(block10Bytes, "\n            ");
                        






                        // The body-less element sequence between buttons is: a "null"-type
                        // element, an icon separator, then another "null"-type element.
                        if (renderTag11(request, response, pageContext, activeTag, includeElement)) {
                          return;
                        }
                        byteWriter.write(block9Bytes, "\n\n            ");
                        
                        // The Finish button takes the javascript action, so clicking it shows the
                        // popup and submits the form from the browser rather than submitting
                        // directly.
                        ActionButton finishButton = null;
                        int finishButtonResult = 0;
                        if (finishButton == null) {
                          finishButton = new ActionButton();
                          DependencyInjectionHelper.inject(pageContext, finishButton);
                        }
                        finishButton.setPageContext(pageContext);
                        finishButton.setParent(includeElement);
                        finishButton.setLabel(DeploymentText.BUTTON_FINISH_IMPORT);
                        finishButton.setAction(submitImport);
                        // The command is the same action constant given to the form tag.
                        finishButton.setCommand(Actions.ENTER_IMPORT_PASSPHRASE_ACTION);
                        activeTag = finishButton;
                        finishButtonResult = finishButton.doStartTag();
                        
                        if (finishButton.doEndTag() == 5) {
                          activeTag = null;
                          releaseTags(pageContext, finishButton);
                          return;
                        }
                        activeTag = finishButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, finishButton);
                        finishButton.release();
                        byteWriter.write(block9Bytes, "\n\n            ");
                        







                        if (renderTag13(request, response, pageContext, activeTag, includeElement)) {
                          return;
                        }
                        byteWriter.write(block10Bytes, "\n            ");
                        
                        Element separatorElement14 = null;
                        int separatorElement14Result = 0;
                        if (separatorElement14 == null) {
                          separatorElement14 = new Element();
                          DependencyInjectionHelper.inject(pageContext, separatorElement14);
                        }
                        separatorElement14.setPageContext(pageContext);
                        separatorElement14.setParent(includeElement);
                        separatorElement14.setType(
                          (String)JspRuntimeUtils.convertType("icon", String.class, "type"));
                        separatorElement14.setIcon(Icon.ICON_WIZ_SEP);
                        activeTag = separatorElement14;
                        separatorElement14Result = separatorElement14.doStartTag();
                        
                        if (separatorElement14.doEndTag() == 5) {
                          activeTag = null;
                          releaseTags(pageContext, separatorElement14);
                          return;
                        }
                        activeTag = separatorElement14.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, separatorElement14);
                        separatorElement14.release();
                        byteWriter.write(block10Bytes, "\n            ");
                        






                        // Last element of the "null" / icon / "null" separator group before
                        // Cancel.
                        if (renderTag15(request, response, pageContext, activeTag, includeElement)) {
                          return;
                        }
                        byteWriter.write(block9Bytes, "\n\n            ");
                        
                        // Cancel submits the same form under the request name "cancel", with the
                        // shared Text.CANCEL label.
                        SubmitButton cancelButton = null;
                        int cancelButtonResult = 0;
                        if (cancelButton == null) {
                          cancelButton = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, cancelButton);
                        }
                        cancelButton.setPageContext(pageContext);
                        cancelButton.setParent(includeElement);
                        cancelButton.setForm("theform");
                        cancelButton.setLabel(Text.CANCEL);
                        cancelButton.setName("cancel");
                        activeTag = cancelButton;
                        cancelButtonResult = cancelButton.doStartTag();
                        
                        if (cancelButton.doEndTag() == 5) {
                          activeTag = null;
                          releaseTags(pageContext, cancelButton);
                          return;
                        }
                        activeTag = cancelButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, cancelButton);
                        cancelButton.release();
                        // Trailing whitespace ends the button bar body; the include element's
                        // doAfterBody decides whether the whole button sequence is repeated.
                        byteWriter.write(block11Bytes, "                    \n\n        ");
                      }
                      while (includeElement.doAfterBody() == 2);
                    } finally {
                      // The button bar's buffer is popped only when doStartTag asked for
                      // buffering, whatever way the loop ended.
                      if (includeElementResult == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                      }
                    }
                  }
                  
                  // After the button bar closes, activeTag returns to the form so that a later
                  // exception releases from the form upward.
                  if (includeElement.doEndTag() == 5) {
                    activeTag = null;
                    releaseTags(pageContext, includeElement);
                    return;
                  }
                  activeTag = includeElement.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, includeElement);
                  includeElement.release();
                  byteWriter.write(block7Bytes, "\n\n        ");
                  





                  // A second "newrow" element without spacing closes the form's content after the
                  // button bar.
                  if (renderTag17(request, response, pageContext, activeTag, formTag)) {
                    return;
                  }
                  // Whitespace ends one pass of the form body; the form's doAfterBody decides
                  // whether the table and buttons are rendered again.
                  byteWriter.write(block12Bytes, "\n\n\n    ");
                }
                while (formTag.doAfterBody() == 2);
              } finally {
                // Restores the layout-level writer, or the page writer when the layout body is
                // unbuffered, before the form's doEndTag runs.
                if (formTagResult == 2) {
                  out = pageContext.popBody();
                  byteWriter = (ByteWriter)out;
                }
              }
            }
            
            // The form's end tag runs after its body is complete; a SKIP_PAGE here releases the
            // form and the layout.
            if (formTag.doEndTag() == 5) {
              activeTag = null;
              releaseTags(pageContext, formTag);
              return;
            }
            activeTag = formTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, formTag);
            formTag.release();
            byteWriter.write(block0Bytes, "\n\n");
          }
          while (taskLayout.doAfterBody() == 2);
        } finally {
          // Popping here returns output to the page writer before the layout's doEndTag and the
          // page end.
          if (taskLayoutResult == 2) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter)out;
          }
        }
      }
      
      // The layout's end tag runs last among the nested tags; when it does not skip the page, the
      // page footer follows.
      if (taskLayout.doEndTag() == 5) {
        activeTag = null;
        releaseTags(pageContext, taskLayout);
        return;
      }
      activeTag = taskLayout.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
      taskLayout.release();
      
      // The fixed block written between the closing layout and the page-end tag.
      byteWriter.write(block13Bytes, " \n\n");
      




      // Renders the page-end tag with no parent; true means it asked to skip the rest of the page,
      // so the trailing newline is not written.
      if (renderPageEnd(request, response, pageContext, activeTag, null)) {
        return;
      }
      byteWriter.write(block1Bytes, "\n");
    }
    catch (Throwable ee)
    {
      // A SkipPageException means a tag deliberately stopped the page, so it is swallowed without
      // cleanup or error-page handling.
      if (!(ee instanceof SkipPageException))
      {
        // Pops every body buffer still pushed by the open tags, so the error output goes to the
        // page writer and not into a tag's buffer.
        while ((out != null) && (out != pageOut))
          out = pageContext.popBody();
        // Releases the innermost open tag and all of its ancestors, using the chain tracked in
        // activeTag.
        releaseTags(pageContext, activeTag);
        // Hands the failure to the page context, which dispatches to the error page set when the
        // context was created.
        pageContext.handlePageException(ee);
      }
    }
  }
  
  /**
   * Runs one body-less "newrow" element with horizontal spacing 20 under the given form and
   * reports whether the page must stop. Changes to currentTag stay local, so an exception thrown
   * here is cleaned up by the caller's handler, starting from the caller's own activeTag.
   */
  private boolean renderTag6(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent)
    throws Throwable
  {
    // out and byteWriter read the writer currently in pageContext, which is the enclosing tag's
    // buffer when the caller's body is buffered.
    JspTag currentTag = activeTag;
    
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    
    Element newRowElement = null;
    int newRowElementResult = 0;
    if (newRowElement == null) {
      newRowElement = new Element();
      DependencyInjectionHelper.inject(pageContext, newRowElement);
    }
    newRowElement.setPageContext(pageContext);
    newRowElement.setParent(parent);
    newRowElement.setType(
      (String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
    // Integer.valueOf parses the literal, giving a spacing value of 20.
    newRowElement.setHspace(
      Integer.valueOf(StringUtils.valueOf("20")));
    currentTag = newRowElement;
    newRowElementResult = newRowElement.doStartTag();
    
    // On SKIP_PAGE only the element's chain is released here; the true result makes _jspService
    // return, and its finally blocks pop any pushed buffers.
    if (newRowElement.doEndTag() == 5) {
      currentTag = null;
      releaseTags(pageContext, newRowElement);
      return true;
    }
    currentTag = newRowElement.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, newRowElement);
    newRowElement.release();
    
    // false tells the caller to keep rendering.
    return false;
  }
  
  /**
   * Runs one body-less element whose type attribute is the literal string "null", under the button
   * bar; it returns true only when that element asks to skip the page.
   */
  private boolean renderTag9(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent)
    throws Throwable
  {
    JspTag currentTag = activeTag;
    
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    
    Element separatorElement9 = null;
    int separatorElement9Result = 0;
    if (separatorElement9 == null) {
      separatorElement9 = new Element();
      DependencyInjectionHelper.inject(pageContext, separatorElement9);
    }
    separatorElement9.setPageContext(pageContext);
    separatorElement9.setParent(parent);
    // The value passed is the four-character text "null", not a Java null.
    separatorElement9.setType(
      (String)JspRuntimeUtils.convertType("null", String.class, "type"));
    currentTag = separatorElement9;
    separatorElement9Result = separatorElement9.doStartTag();
    
    // On SKIP_PAGE, releaseTags also releases the button bar, the form and every other ancestor
    // through the parent links.
    if (separatorElement9.doEndTag() == 5) {
      currentTag = null;
      releaseTags(pageContext, separatorElement9);
      return true;
    }
    currentTag = separatorElement9.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, separatorElement9);
    separatorElement9.release();
    
    return false;
  }
  
  /**
   * Same pattern as renderTag9: a "null"-type element under the button bar, placed after the first
   * icon separator and before the Finish button.
   */
  private boolean renderTag11(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable
  {
    JspTag currentTag = activeTag;
    
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    
    Element separatorElement11 = null;
    int separatorElement11Result = 0;
    if (separatorElement11 == null) {
      separatorElement11 = new Element();
      DependencyInjectionHelper.inject(pageContext, separatorElement11);
    }
    separatorElement11.setPageContext(pageContext);
    separatorElement11.setParent(parent);
    separatorElement11.setType(
      (String)JspRuntimeUtils.convertType("null", String.class, "type"));
    currentTag = separatorElement11;
    separatorElement11Result = separatorElement11.doStartTag();
    
    // true here makes the caller return without rendering the Finish button or anything after it.
    if (separatorElement11.doEndTag() == 5) {
      currentTag = null;
      releaseTags(pageContext, separatorElement11);
      return true;
    }
    currentTag = separatorElement11.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, separatorElement11);
    separatorElement11.release();
    
    return false;
  }
  
  /**
   * Same pattern again, for the "null"-type element placed directly after the Finish button.
   */
  private boolean renderTag13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable
  {
    JspTag currentTag = activeTag;
    
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    
    Element separatorElement13 = null;
    int separatorElement13Result = 0;
    if (separatorElement13 == null) {
      separatorElement13 = new Element();
      DependencyInjectionHelper.inject(pageContext, separatorElement13);
    }
    separatorElement13.setPageContext(pageContext);
    separatorElement13.setParent(parent);
    separatorElement13.setType(
      (String)JspRuntimeUtils.convertType("null", String.class, "type"));
    currentTag = separatorElement13;
    separatorElement13Result = separatorElement13.doStartTag();
    
    // On SKIP_PAGE the element and its whole ancestor chain are released before true is returned.
    if (separatorElement13.doEndTag() == 5) {
      currentTag = null;
      releaseTags(pageContext, separatorElement13);
      return true;
    }
    currentTag = separatorElement13.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, separatorElement13);
    separatorElement13.release();
    
    return false;
  }
  
  /**
   * Same pattern for the "null"-type element placed after the second icon separator and just
   * before the Cancel button.
   */
  private boolean renderTag15(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable
  {
    JspTag currentTag = activeTag;
    
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    
    Element separatorElement15 = null;
    int separatorElement15Result = 0;
    if (separatorElement15 == null) {
      separatorElement15 = new Element();
      DependencyInjectionHelper.inject(pageContext, separatorElement15);
    }
    separatorElement15.setPageContext(pageContext);
    separatorElement15.setParent(parent);
    separatorElement15.setType(
      (String)JspRuntimeUtils.convertType("null", String.class, "type"));
    currentTag = separatorElement15;
    separatorElement15Result = separatorElement15.doStartTag();
    
    // A true result skips the Cancel button and the rest of the page.
    if (separatorElement15.doEndTag() == 5) {
      currentTag = null;
      releaseTags(pageContext, separatorElement15);
      return true;
    }
    currentTag = separatorElement15.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, separatorElement15);
    separatorElement15.release();
    
    return false;
  }
  
  /**
   * Runs a "newrow" element under the form with no spacing attribute, after the button bar; true
   * means the page must stop.
   */
  private boolean renderTag17(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable
  {
    JspTag currentTag = activeTag;
    
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    
    Element newRowElement17 = null;
    int newRowElement17Result = 0;
    if (newRowElement17 == null) {
      newRowElement17 = new Element();
      DependencyInjectionHelper.inject(pageContext, newRowElement17);
    }
    newRowElement17.setPageContext(pageContext);
    newRowElement17.setParent(parent);
    newRowElement17.setType(
      (String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
    currentTag = newRowElement17;
    newRowElement17Result = newRowElement17.doStartTag();
    
    // Releasing from this element walks up through the form and the layout, since those are still
    // open when this helper runs.
    if (newRowElement17.doEndTag() == 5) {
      currentTag = null;
      releaseTags(pageContext, newRowElement17);
      return true;
    }
    currentTag = newRowElement17.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, newRowElement17);
    newRowElement17.release();
    
    return false;
  }
  
  /**
   * Runs the page-end tag at top level with no parent, after the layout is closed; returns true
   * when that tag returns SKIP_PAGE.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable
  {
    JspTag currentTag = activeTag;
    
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    

    PageEnd pageEnd = null;
    int pageEndResult = 0;
    if (pageEnd == null) {
      pageEnd = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, pageEnd);
    }
    pageEnd.setPageContext(pageContext);
    // The parent is always set to null here, so the page end sits outside every other tag; the
    // caller passes null as well.
    pageEnd.setParent(null);
    currentTag = pageEnd;
    pageEndResult = pageEnd.doStartTag();
    
    // With no parent, releaseTags only cleans up the page-end tag itself.
    if (pageEnd.doEndTag() == 5) {
      currentTag = null;
      releaseTags(pageContext, pageEnd);
      return true;
    }
    currentTag = pageEnd.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
    pageEnd.release();
    
    // Returning false lets _jspService write the final newline.
    return false;
  }
}
