/*
 * Renders the form that adds or edits a UDDI registry entry. It reads a UDDIRegistryForm and an
 * addRegistry flag from request attributes, and the form posts back to the registry page-flow
 * actions. _jspService writes inline scripts and then a tag tree: a summary-table form that holds
 * a form table of labelled rows, a strip of Save, Cancel and Validate buttons, and hidden fields,
 * followed by scripts that hook the password fields. Static text goes out as string and byte pairs
 * encoded when the class loads. Every tag runs inject, setup, start, end, preDestroy and release,
 * and __activeTag tracks the open chain for the catch block and releaseTags.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.input.InputHiddenTag;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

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
import javax.servlet.jsp.tagext.IterationTag;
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
 * Compiled form of /jsp/uddi/EditUDDIConfiguration.jsp, the page that adds or edits a UDDI registry.
 */
public final class __edituddiconfiguration extends JspBase implements  StaleIndicator  {
  
  /**
   * Cleans up after an abandoned page: starting at the given tag, it runs preDestroy on each tag
   * and releases it, then moves to its parent until it reaches a tag with no parent. Top-level
   * tags on this page are given a null parent, so the walk ends there. A null start tag does
   * nothing.
   */
  private static void releaseTags(PageContext pageContext,JspTag tag) {
        // There are two callers: the catch block passes __activeTag, and each skip-page branch
        // passes the tag whose doEndTag returned SKIP_PAGE. In the skip-page case the return that
        // follows runs no further release code, so every ancestor still open gets its only
        // preDestroy and release here.
        while (tag != null) {
            DependencyInjectionHelper.preDestroy(pageContext,tag);
            if (tag instanceof Tag) {
               // current keeps hold of the tag to release, because tag has already moved on to the
               // parent by the time release() is called.
               Tag current = (Tag) tag;
               // The parent is read before release() is called, because release may clear the
               // tag's fields and the walk would then lose its way up.
               tag = ((Tag) tag).getParent();
               try {
                  // An exception from release is dropped so that one failing tag cannot stop the
                  // remaining ancestors from being cleaned up. It also keeps the failure already
                  // being handled from being replaced.
                  current.release();
               } catch(Exception e) {}
            } else {
               // A SimpleTag has no release method, so the walk only steps to its parent.
               // preDestroy has already run for it above.
               tag = ((SimpleTag) tag).getParent();
            }
         }
    }



  /**
   * Checks to see if this compiled JSP class is stale.
   *
   * @return True if this compiled JSP class is stale.
   */
  public boolean _isStale()  {
    // This requires the servlet context to implement StaleChecker. Any other context throws
    // ClassCastException here.
    boolean _tempStaleValue;
    // The instance method only supplies the checker from its own servlet context. The static form
    // takes the checker as an argument, so it can be called without an instance of this servlet.
    _tempStaleValue = _staticIsStale( 
        (StaleChecker)getServletConfig().getServletContext()
    );
    return _tempStaleValue;
  }

 /**
   * Checks to see if this compiled JSP class is stale.
   *
   * @return True if this compiled JSP class is stale.
   */
  public static boolean _staticIsStale(StaleChecker checker)  {
    
    // The page is stale when the named resource no longer matches the values recorded here. The
    // path must stay the same as the page's own path.
    if (checker.isResourceStale("/jsp/uddi/EditUDDIConfiguration.jsp", 
        1354205244000L, "10.3.6.0","PST8PDT")) {
      // A stale answer depends only on what the checker reports for this one path; the class holds
      // no other state that affects the result.
      return true;
    }
    return false;
  }

  /**
   * Handles one request from start to finish. out and output are swapped to a pushed body buffer
   * around a buffering tag's body and swapped back in that tag's finally block, so every write in
   * between lands in that tag's BodyContent and not in the response. The try covers the whole
   * render, and any Throwable other than SkipPageException reaches the error page through
   * handlePageException.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    // __activeTag starts null, so a failure before the first tag starts makes releaseTags in the
    // catch block do nothing.
    JspTag __activeTag = null;
    Object page = this;
    
    // The arguments are the error page path, needsSession true, an 8192-character buffer and
    // autoflush true. Once output passes 8192 characters the buffer is flushed and the response is
    // committed. After that, a failure can no longer replace what the browser has already
    // received.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, 
      request, response, "/jsp/main/ErrorPage.jsp", true, 
      8192, true);
      
    // Set the content-type and response encoding of the response.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    // This first writer is the one the response uses. initialOut keeps it so the catch block knows
    // where to stop popping bodies.
    JspWriter out = pageContext.getOut();
    
    // The cast sits before the try block, so a writer that is not a ByteWriter throws here and the
    // exception leaves _jspService without passing through the catch block below.
    ByteWriter output = (ByteWriter) out;
    // The writer is told which charset the pre-encoded blocks use, and whether encoding them
    // succeeded when the class loaded.
    output.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // The catch block compares by reference against this value, not with equals, to tell when
    // every pushed body has been popped.
    JspWriter initialOut = out;
    
    // This creates a session when none exists, because the wait message below is stored on the
    // session, not on the request.
    HttpSession session = request.getSession(true);
    
    try {
      
      // Only newline blocks go out before the first tag. They are far below the 8192-character
      // buffer, so nothing is committed yet, and a failure in the setup below can still be
      // replaced by the error page.
      output.write(textBlock0Bytes, textBlock0);
      
      output.write(textBlock0Bytes, textBlock0);
      
      output.write(textBlock1Bytes, textBlock1);
      
      output.write(textBlock1Bytes, textBlock1);
      
      output.write(textBlock0Bytes, textBlock0);
          // formName must equal the literal editRegistryForm used inside setAction calls and
          // inside document.editRegistryForm in the first script. Those strings do not read this
          // variable, so renaming the form means changing each of them as well.
          final  String formName = "editRegistryForm";
          // The request locale picks the text for the Save, Cancel and Validate buttons and for
          // the URL type labels. The titles and wait messages are looked up with the request
          // object instead.
          final  Locale locale = request.getLocale();
          // Precondition: the request must carry a "regForm" attribute. Every field below reads
          // from it, so a missing form throws NullPointerException at the first getter, and that
          // goes to the error page.
          final  UDDIRegistryForm regForm = 
   			(UDDIRegistryForm) request.getAttribute("regForm");
          
          // The portlet context supplies the instance label. Each action URL is stem followed by
          // _actionOverride=, so the override parameter name is prefixed with that label. For a
          // label L, the Cancel URL ends with
          // &L_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/getRegistries_config.
          final PortletPresentationContext ppc =
          PortletPresentationContext.getPortletPresentationContext(request);
          
          // URLs of the registry page-flow actions
          final  String stem =
                  ActionUrl.createPageURL(request, response) + "&" +
                          ppc.getInstanceLabel();
                  final  String viewRegistriesURL = stem + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/getRegistries_config";
                  // The URL sits between single quotes inside a JavaScript call, so it must never
                  // contain a single quote.
                  final  String onCancelClick    = 
                  "JavaScript:setLocation('" + viewRegistriesURL + "');";
                  
                  final  String testRegistryURL = stem + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/testRegistry";
                  // The first argument repeats the literal editRegistryForm instead of using
                  // formName, so it only matches while the form is rendered with that exact name.
                  final  String onTestClick    = 
                  "JavaScript:setActionAndSubmitForm('editRegistryForm','" + testRegistryURL + "');";
                  
                  // submitRegistry receives both the Save click and the form's own action, because
                  // both are built from this one URL.
                  final  String editRegistriesURL = stem + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/submitRegistry";
                  // This one command object is the form action and also the Save button's command.
                  // Both therefore carry the same EDIT_UDDI_REGISTRY authorization.
                  final  CommandId editRegistriesCommand = new CommandId(editRegistriesURL, null, true, AuthorizationConstants.EDIT_UDDI_REGISTRY);
                  // The popup call runs first. The page script opens a popup only when the
                  // publishtModels checkbox is checked, and then the form is submitted to
                  // submitRegistry.
                  final  String onSaveClick    =
                          "JavaScript:openPopUpForUDDIConfig();setActionAndSubmitForm('editRegistryForm','" +
                                  editRegistriesURL + "')";
                  
                  final  Collection urlTypeColl = new ArrayList();
                  final  ObjectPair urlTypeInquiry =  new ObjectPair(UDDIText.URL_TYPE_INQUIRY.get(locale), "Inquiry");
                  final  ObjectPair urlTypePublish =  new ObjectPair(UDDIText.URL_TYPE_PUBLISH.get(locale), "Publish");
                  urlTypeColl.add(urlTypeInquiry);
                  urlTypeColl.add(urlTypePublish);
                  
                  // The value is null when no "vrslt" attribute is present, and it is passed
                  // unchanged to the form table as its validator.
                  final  ValidationResult result = (ValidationResult) request.getAttribute("vrslt");
                  
                  
                  // Only a case-insensitive "true" in addRegistry stores the create wait message
                  // here; any other value stores the update message.
                  if ("true".equalsIgnoreCase((String) request.getAttribute("addRegistry"))) {
                  	// The message is stored on the session, so it outlives this request. A later
                  	// request in the same session reads whichever of the two messages was stored
                  	// last, until one of these lines replaces it.
                  	session.setAttribute("custom_wait_message", UDDIText.WAIT_MESSAGE_LOAD_TMODELS_CREATE_REGISTRY.get(request));		
                  } else {
                  	session.setAttribute("custom_wait_message", UDDIText.WAIT_MESSAGE_LOAD_TMODELS_UPDATE_REGISTRY.get(request));		
                  }
                          
          // title is final and is set in both branches, so every path that reaches PageStart has a
          // value. The two parts are joined by a bare hyphen: a configuration title of X and an
          // add text of Y give X-Y, with no spaces.
          final  String title;
          // Only a case-insensitive "true" counts as add mode here. Null, "false" or any other
          // text gives the edit title.
          if ("true".equalsIgnoreCase((String) request.getAttribute("addRegistry"))) {
          	title = UDDIText.UDDI_CONFIGURATION_TITLE.get(request) + "-" + UDDIText.ADD_REGISTRY.get(request);
          } else {
          	title = UDDIText.UDDI_CONFIGURATION_TITLE.get(request) + "-" + UDDIText.EDIT_REGISTRY.get(request);
          }
          
          // The same test as the title decides add versus edit for the whole form. It governs the
          // editable or disabled name field, the masked current-password row, and whether both
          // password rows are required.
          final  boolean isAdd = "true".equalsIgnoreCase((String) request.getAttribute("addRegistry"));
      // From here on, each tag block creates its tag, sets attributes, calls doStartTag and
      // doEndTag, then runs preDestroy and release. The block returns early only when doEndTag
      // asks to skip the page.
      output.write(textBlock1Bytes, textBlock1);
    
    PageStart pageStart = null;
    // The start result is never checked, so PageStart's body is never evaluated. Only its end
    // result can end the page.
    int pageStartResult = Tag.SKIP_BODY;
        if(pageStart == null) {
        // A new tag is built on every request, so no attribute state carries over between
        // requests. inject runs before any setter, so whatever it supplies is already present when
        // the attributes are applied.
        pageStart = new  PageStart() ;
        DependencyInjectionHelper.inject(pageContext, pageStart);
        }

        // setPageContext comes first, then setParent, then the attributes. The tag protocol
        // requires this order before doStartTag.
        pageStart.setPageContext(pageContext);
        pageStart.setParent((Tag)null);
        // The same title string feeds the browser title, the task header and the summary table
        // heading, so the three always show the same text.
        pageStart.setBrowserTitle(
                   title
           );
        pageStart.setJspId(
                   "UDDIConfiguration_EditConfiguration"
           );
        // __activeTag is set before doStartTag, so an exception thrown from the tag's start or end
        // leaves this tag as the one the catch block releases.
        __activeTag = pageStart;
          pageStartResult = pageStart.doStartTag();
              // SKIP_PAGE ends the response here. The normal release below is skipped, so this tag
              // and its ancestors are released first.
              if (pageStart.doEndTag() == Tag.SKIP_PAGE) {
                // __activeTag is cleared before releaseTags so that, if releaseTags throws, the
                // catch block finds null and does not release the same tags a second time.
                __activeTag = null;
                releaseTags(pageContext,pageStart);
                // No body was pushed at this level, so the early return needs no pop. It also
                // skips PageEnd and the closing scripts.
                return;
              }
    // The order is: point __activeTag back at the parent, then run preDestroy, then release. A
    // failure after this point must not release this tag a second time.
    __activeTag = pageStart.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,pageStart);
    pageStart.release();

      // This script block holds field names that are printed in between its text pieces, so the
      // JavaScript uses the names as the form renders them.
      output.write(textBlock2Bytes, textBlock2);
      
      // This name is printed as fixed text. It does not pass through Utils.rewriteName the way the
      // field names printed below do.
      out.print(
              "UDDIConfigurationPortletserviceAccount"
           );
      output.write(textBlock3Bytes, textBlock3);
      
      // The name printed here is completed into document.editRegistryForm.<name>.checked. When
      // that box is checked, openPopup('true') runs, so this must be the same rewritten name the
      // checkbox row renders.
      out.print(
              Utils.rewriteName(pageContext, "publishtModels")
           );
      output.write(textBlock4Bytes, textBlock4);
      
      // The form name lands between the quotes that end textBlock4 and start textBlock5, so
      // onChangePassword looks the form up as document.forms["editRegistryForm"].
      out.print(
              formName
           );
      output.write(textBlock5Bytes, textBlock5);
      
      // The same rewritten name is printed twice, once where onChangePassword reads the flag and
      // once where it writes "true". Both references therefore hit the one hidden passwordChanged
      // field written near the end of the form.
      out.print(
              Utils.rewriteName(pageContext, "passwordChanged")
           );
      output.write(textBlock6Bytes, textBlock6);
      
      out.print(
              Utils.rewriteName(pageContext, "passwordChanged")
           );
      // The script closes before any form markup exists. Its functions run only later, from clicks
      // and change events, so the fields they name need not exist when the script is parsed.
      output.write(textBlock7Bytes, textBlock7);

    // This header is top level with a null parent, and the same help text serves as both its icon
    // title and its description.
    TaskPageHeader _tag0 = null;
    int _tag0Result = Tag.SKIP_BODY;
        if(_tag0 == null) {
        _tag0 = new  TaskPageHeader() ;
        DependencyInjectionHelper.inject(pageContext, _tag0);
        }

        _tag0.setPageContext(pageContext);
        _tag0.setParent((Tag)null);
        _tag0.setIcon(
                   Icon.ICON_UDDI_16
           );
        _tag0.setTitle(
                   title
           );
        _tag0.setIconTitle(
                   UDDIText.UDDI_CONFIGURATION_TITLE_HELP
           );
        _tag0.setDescription(
                   UDDIText.UDDI_CONFIGURATION_TITLE_HELP
           );
        __activeTag = _tag0;
          _tag0Result = _tag0.doStartTag();
              if (_tag0.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag0);
                return;
              }
    __activeTag = _tag0.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag0);
    _tag0.release();

      output.write(textBlock1Bytes, textBlock1);

      // The parent is null, so this row hangs off no tag. A true result means the tag asked to
      // skip the page, and nothing of the form is written.
      if(renderNewRowAtTop( request, response, pageContext,__activeTag  ,  (JspTag)  null )) { return; }

      // The summary-table form starts here. Everything up to its doEndTag, including the rows,
      // buttons and hidden fields, is written while this tag is open.
      output.write(textBlock0Bytes, textBlock0);
    // This tag is the root of the form. Everything written until its doEndTag, including the
    // buttons and hidden fields, is inside its body.
    SummaryTableFormTag _tag1 = null;
    int _tag1Result = Tag.SKIP_BODY;
        if(_tag1 == null) {
        _tag1 = new  SummaryTableFormTag() ;
        DependencyInjectionHelper.inject(pageContext, _tag1);
        }

        _tag1.setPageContext(pageContext);
        _tag1.setParent((Tag)null);
        // The action is a CommandId, not a bare URL. It wraps the submitRegistry URL together with
        // the authorization it carries.
        _tag1.setAction(
                   editRegistriesCommand
           );
        // This form name is what the scripts rely on when they find the form as
        // document.editRegistryForm and as document.forms['editRegistryForm'].
        _tag1.setName(
                   formName
           );
        _tag1.setSummaryTitle(
                   title
           );
        __activeTag = _tag1;
          _tag1Result = _tag1.doStartTag();
          // If doStartTag returns SKIP_BODY, none of the rows, buttons or hidden fields are
          // written, but doEndTag below still runs and the tag is still released.
          if (_tag1Result != Tag.SKIP_BODY) {
            try {
              // With EVAL_BODY_BUFFERED, a BodyContent is pushed so the body's output goes to the
              // tag and not to the response. The tag receives it before doInitBody.
              if (_tag1Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                // out and output are always reassigned together, because the static text goes
                // through output. A stale output would write around the tag's buffer.
                output = (ByteWriter)out;
                _tag1.setBodyContent((BodyContent)out);
                _tag1.doInitBody();
              }

      // The body runs at least once and repeats while doAfterBody returns EVAL_BODY_AGAIN. Each
      // pass builds fresh instances of every nested tag.
      do {
        output.write(textBlock1Bytes, textBlock1);

      // When the helper returns true, its releaseTags has already walked from the new-row element
      // up through the summary form, whose parent is null. The return here therefore needs no more
      // release calls, and the enclosing finally still pops the body if one was pushed.
      if(renderNewRowInSummaryTable( request, response, pageContext,__activeTag  , _tag1 )) { return; }

        output.write(textBlock8Bytes, textBlock8);
    // The form table is built fresh on each pass of the summary form's body loop, so a repeated
    // body would render a second, separate table.
    FormTable _tag2 = null;
    int _tag2Result = Tag.SKIP_BODY;
        if(_tag2 == null) {
        _tag2 = new  FormTable() ;
        DependencyInjectionHelper.inject(pageContext, _tag2);
        }

        _tag2.setPageContext(pageContext);
        // Every form row below is parented to this table, which receives the validation result.
        _tag2.setParent(_tag1);
        _tag2.setValidator(
                   result
           );
        __activeTag = _tag2;
          _tag2Result = _tag2.doStartTag();
          // The table follows the same push rule as the summary form: only EVAL_BODY_BUFFERED
          // diverts the rows into a BodyContent, while any other non-skip result writes them
          // straight to the enclosing writer.
          if (_tag2Result != Tag.SKIP_BODY) {
            try {
              if (_tag2Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag2.setBodyContent((BodyContent)out);
                _tag2.doInitBody();
              }

      // The body runs once and repeats only while the table's doAfterBody returns EVAL_BODY_AGAIN.
      // Every row created inside is parented to _tag2.
      do {
        output.write(textBlock9Bytes, textBlock9);
      // In add mode the name is an editable, required text box. In edit mode the same name appears
      // disabled, with a hidden copy.
      if (isAdd) {
      output.write(textBlock10Bytes, textBlock10);
    // The row tag and the text box inside it share the name registryName. Both mode branches, and
    // the hidden copy in edit mode, use that same name.
    SimpleFormRow _tag3 = null;
    int _tag3Result = Tag.SKIP_BODY;
        if(_tag3 == null) {
        _tag3 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag3);
        }

        _tag3.setPageContext(pageContext);
        _tag3.setParent(_tag2);
        _tag3.setName(
                   "registryName"
           );
        _tag3.setLabel(
                   UDDIText.NAME
           );
        _tag3.setDescription(
                   UDDIText.REGISTRY_NAME_HELP
           );
        // The literal "true" becomes Boolean.TRUE, so the row is always marked required.
        _tag3.setRequired(
                   Boolean.valueOf(
                    StringUtils.valueOf(
                    "true"
               ))
           );
        __activeTag = _tag3;
          _tag3Result = _tag3.doStartTag();
          if (_tag3Result != Tag.SKIP_BODY) {
            try {
              if (_tag3Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag3.setBodyContent((BodyContent)out);
                _tag3.doInitBody();
              }

      // The row's body holds only whitespace and one element. If doAfterBody asked for another
      // pass, the text box would be written again inside the same row.
      do {
        output.write(textBlock11Bytes, textBlock11);
    // The value comes straight from regForm. A null registry name is passed to the element as
    // null, because this code does not convert it.
    Element _tag4 = null;
    int _tag4Result = Tag.SKIP_BODY;
        if(_tag4 == null) {
        _tag4 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag4);
        }

        _tag4.setPageContext(pageContext);
        _tag4.setParent(_tag3);
        _tag4.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "textbox",
               java.lang.String.class,
               "type"
           )
           );
        _tag4.setName(
                   "registryName"
           );
        _tag4.setValue(
                              regForm.getRegistryName(
     )
           );
        // Integer.valueOf("40") gives 40. A non-numeric literal would throw NumberFormatException
        // on every request.
        _tag4.setSize(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "40"
               ))
           );
        __activeTag = _tag4;
          _tag4Result = _tag4.doStartTag();
              // Elements here never have their body handled: the doStartTag result is stored, but
              // only doEndTag decides whether the page goes on.
              if (_tag4.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                // From this element, releaseTags walks _tag4, then the row _tag3, the form table
                // _tag2 and the summary form _tag1, whose parent is null. That gives four tags
                // preDestroy and release. The return then passes through the finally blocks of
                // _tag3, _tag2 and _tag1, which pop any pushed bodies.
                releaseTags(pageContext,_tag4);
                return;
              }
    // __activeTag goes back to the row _tag3, so a failure in the text after this element still
    // releases the row and every tag above it.
    __activeTag = _tag4.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag4);
    _tag4.release();

        output.write(textBlock12Bytes, textBlock12);
      } while (_tag3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag3Result == BodyTag.EVAL_BODY_BUFFERED) {
                  // The finally pops only the buffer this row pushed. The form table and the
                  // summary form keep theirs until their own finally blocks run.
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag3Result != Tag.SKIP_BODY)

    // doEndTag runs after the row's body buffer has been popped, so by then out and output point
    // back at the form table's writer.
    if(_tag3.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      // From the row, releaseTags covers _tag3, _tag2 and _tag1. The finally blocks of _tag2 and
      // _tag1 still pop their buffers on the way out.
      releaseTags(pageContext,_tag3);
      return;
    }
        __activeTag = _tag3.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag3);
    _tag3.release();

        output.write(textBlock9Bytes, textBlock9);
      
      }
      else {
      output.write(textBlock10Bytes, textBlock10);
    // The edit branch repeats the add branch's row, including the required flag, even though the
    // box inside cannot be changed.
    SimpleFormRow _tag5 = null;
    int _tag5Result = Tag.SKIP_BODY;
        if(_tag5 == null) {
        _tag5 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag5);
        }

        _tag5.setPageContext(pageContext);
        _tag5.setParent(_tag2);
        _tag5.setName(
                   "registryName"
           );
        _tag5.setLabel(
                   UDDIText.NAME
           );
        _tag5.setDescription(
                   UDDIText.REGISTRY_NAME_HELP
           );
        _tag5.setRequired(
                   Boolean.valueOf(
                    StringUtils.valueOf(
                    "true"
               ))
           );
        __activeTag = _tag5;
          _tag5Result = _tag5.doStartTag();
          if (_tag5Result != Tag.SKIP_BODY) {
            try {
              if (_tag5Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag5.setBodyContent((BodyContent)out);
                _tag5.doInitBody();
              }

      do {
        output.write(textBlock11Bytes, textBlock11);
    Element _tag6 = null;
    int _tag6Result = Tag.SKIP_BODY;
        if(_tag6 == null) {
        _tag6 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag6);
        }

        _tag6.setPageContext(pageContext);
        _tag6.setParent(_tag5);
        _tag6.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "textbox",
               java.lang.String.class,
               "type"
           )
           );
        _tag6.setName(
                   "registryName"
           );
        // Both the disabled box and the hidden copy below read getRegistryName, so the two show
        // the same value.
        _tag6.setValue(
                              regForm.getRegistryName(
     )
           );
        // The visible name field is disabled in edit mode, and browsers do not submit disabled
        // inputs. The hidden field below therefore carries the name on submit.
        _tag6.setDisabled(
                   Boolean.valueOf(
                    StringUtils.valueOf(
                    "true"
               ))
           );
        _tag6.setSize(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "40"
               ))
           );
        __activeTag = _tag6;
          _tag6Result = _tag6.doStartTag();
              if (_tag6.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag6);
                return;
              }
    __activeTag = _tag6.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag6);
    _tag6.release();

        output.write(textBlock12Bytes, textBlock12);
      } while (_tag5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag5Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag5Result != Tag.SKIP_BODY)

    if(_tag5.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag5);
      return;
    }
        __activeTag = _tag5.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag5);
    _tag5.release();

        output.write(textBlock12Bytes, textBlock12);
    // This hidden field shares the name "registryName" with the disabled text box and hangs off
    // the form table, not the row. It is the only registryName value sent in edit mode.
    Element _tag7 = null;
    int _tag7Result = Tag.SKIP_BODY;
        if(_tag7 == null) {
        _tag7 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag7);
        }

        _tag7.setPageContext(pageContext);
        _tag7.setParent(_tag2);
        _tag7.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "hidden",
               java.lang.String.class,
               "type"
           )
           );
        _tag7.setName(
                   "registryName"
           );
        // The hidden copy takes the same getRegistryName value as the disabled box above it.
        _tag7.setValue(
                              regForm.getRegistryName(
     )
           );
        __activeTag = _tag7;
          _tag7Result = _tag7.doStartTag();
              if (_tag7.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag7);
                return;
              }
    __activeTag = _tag7.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag7);
    _tag7.release();

        output.write(textBlock9Bytes, textBlock9);
      }
      
      
      // The description row sets no required flag, so it is the one text row on the form that is
      // not marked required.
      output.write(textBlock13Bytes, textBlock13);
    // The description row sits on the form table like the name row and is written in both add and
    // edit mode.
    SimpleFormRow _tag8 = null;
    int _tag8Result = Tag.SKIP_BODY;
        if(_tag8 == null) {
        _tag8 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag8);
        }

        _tag8.setPageContext(pageContext);
        _tag8.setParent(_tag2);
        _tag8.setName(
                   "registryDescription"
           );
        _tag8.setLabel(
                   Text.DESCRIPTION
           );
        _tag8.setDescription(
                   UDDIText.DESCRIPTION_HELP
           );
        __activeTag = _tag8;
          _tag8Result = _tag8.doStartTag();
          if (_tag8Result != Tag.SKIP_BODY) {
            try {
              if (_tag8Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag8.setBodyContent((BodyContent)out);
                _tag8.doInitBody();
              }

      do {
        output.write(textBlock14Bytes, textBlock14);
    Element _tag9 = null;
    int _tag9Result = Tag.SKIP_BODY;
        if(_tag9 == null) {
        _tag9 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag9);
        }

        _tag9.setPageContext(pageContext);
        _tag9.setParent(_tag8);
        // The multiline type, with cols and rows below, gives this row a text area instead of the
        // single-line boxes used elsewhere.
        _tag9.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "multiline",
               java.lang.String.class,
               "type"
           )
           );
        _tag9.setName(
                   "registryDescription"
           );
        // The text area is 60 columns by 4 rows. Integer.valueOf turns each literal into the
        // number given.
        _tag9.setCols(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "60"
               ))
           );
        _tag9.setRows(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "4"
               ))
           );
        _tag9.setWrap(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "hard",
               java.lang.String.class,
               "wrap"
           )
           );
        // The text area is filled from getRegistryDescription. Unlike the URL, user and password
        // rows, this field has no required flag on its row.
        _tag9.setValue(
                              regForm.getRegistryDescription(
     )
           );
        __activeTag = _tag9;
          _tag9Result = _tag9.doStartTag();
              if (_tag9.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag9);
                return;
              }
    __activeTag = _tag9.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag9);
    _tag9.release();

        output.write(textBlock15Bytes, textBlock15);
      } while (_tag8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag8Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag8Result != Tag.SKIP_BODY)

    if(_tag8.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag8);
      return;
    }
        __activeTag = _tag8.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag8);
    _tag8.release();

      // The inquiry URL row is always written and always marked required, whichever mode is
      // active.
      output.write(textBlock16Bytes, textBlock16);
    SimpleFormRow _tag10 = null;
    int _tag10Result = Tag.SKIP_BODY;
        if(_tag10 == null) {
        _tag10 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag10);
        }

        _tag10.setPageContext(pageContext);
        _tag10.setParent(_tag2);
        _tag10.setName(
                   "registryURL"
           );
        _tag10.setLabel(
                   UDDIText.REGISTRY_URL
           );
        _tag10.setDescription(
                   UDDIText.REGISTRY_URL_HELP
           );
        _tag10.setRequired(
                   Boolean.valueOf(
                    StringUtils.valueOf(
                    "true"
               ))
           );
        __activeTag = _tag10;
          _tag10Result = _tag10.doStartTag();
          if (_tag10Result != Tag.SKIP_BODY) {
            try {
              if (_tag10Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag10.setBodyContent((BodyContent)out);
                _tag10.doInitBody();
              }

      do {
        output.write(textBlock17Bytes, textBlock17);
    Element _tag11 = null;
    int _tag11Result = Tag.SKIP_BODY;
        if(_tag11 == null) {
        _tag11 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag11);
        }

        _tag11.setPageContext(pageContext);
        _tag11.setParent(_tag10);
        // The include element's body is the format hint span for the inquiry URL. It sits inside
        // the URL row, ahead of the text box.
        _tag11.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "include",
               java.lang.String.class,
               "type"
           )
           );
        // The include element takes the full width of the row, so the hint span inside it sits on
        // its own line above the box.
        _tag11.setWidth(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "100%",
               java.lang.String.class,
               "width"
           )
           );
        __activeTag = _tag11;
          _tag11Result = _tag11.doStartTag();
          if (_tag11Result != Tag.SKIP_BODY) {
            try {
              if (_tag11Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag11.setBodyContent((BodyContent)out);
                _tag11.doInitBody();
              }

      do {
        // The hint is wrapped in a span with class formdesc and id uri.info. The publish, security
        // and subscription rows write the same span markup, id included.
        output.write(textBlock18Bytes, textBlock18);
      
      // The format hint is looked up with the request and printed as the span's only content.
      out.print(
              UDDIText.FORMAT_INQUIRY_URL.get(request)
           );
      output.write(textBlock19Bytes, textBlock19);
      } while (_tag11.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag11Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag11Result != Tag.SKIP_BODY)

    if(_tag11.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag11);
      return;
    }
        __activeTag = _tag11.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag11);
    _tag11.release();

        output.write(textBlock20Bytes, textBlock20);

      // This returns immediately when the new-row element asks to skip the page. That is why the
      // URL text box below is never written in that case.
      if(renderNewRowInUrl( request, response, pageContext,__activeTag  , _tag10 )) { return; }

        output.write(textBlock20Bytes, textBlock20);
    // The URL box is 60 characters wide, wider than the 40 used for the name, user and password
    // boxes.
    Element _tag12 = null;
    int _tag12Result = Tag.SKIP_BODY;
        if(_tag12 == null) {
        _tag12 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag12);
        }

        _tag12.setPageContext(pageContext);
        // The box is parented to the URL row _tag10, not to the include element, because the
        // include element was released before this point.
        _tag12.setParent(_tag10);
        _tag12.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "textbox",
               java.lang.String.class,
               "type"
           )
           );
        _tag12.setName(
                   "registryURL"
           );
        _tag12.setValue(
                              regForm.getRegistryURL(
     )
           );
        _tag12.setSize(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "60"
               ))
           );
        __activeTag = _tag12;
          _tag12Result = _tag12.doStartTag();
              if (_tag12.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag12);
                return;
              }
    __activeTag = _tag12.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag12);
    _tag12.release();

        output.write(textBlock15Bytes, textBlock15);
      } while (_tag10.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag10Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag10Result != Tag.SKIP_BODY)

    if(_tag10.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag10);
      return;
    }
        __activeTag = _tag10.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag10);
    _tag10.release();

      output.write(textBlock21Bytes, textBlock21);
    // The publish URL row repeats the inquiry URL layout: a hint inside an include element, a new
    // row, then a 60-wide text box.
    SimpleFormRow _tag13 = null;
    int _tag13Result = Tag.SKIP_BODY;
        if(_tag13 == null) {
        _tag13 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag13);
        }

        _tag13.setPageContext(pageContext);
        _tag13.setParent(_tag2);
        _tag13.setName(
                   "publishURL"
           );
        _tag13.setLabel(
                   UDDIText.PUBLISH_URL
           );
        _tag13.setDescription(
                   UDDIText.PUBLISH_URL_HELP
           );
        _tag13.setRequired(
                   Boolean.valueOf(
                    StringUtils.valueOf(
                    "true"
               ))
           );
        __activeTag = _tag13;
          _tag13Result = _tag13.doStartTag();
          if (_tag13Result != Tag.SKIP_BODY) {
            try {
              if (_tag13Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag13.setBodyContent((BodyContent)out);
                _tag13.doInitBody();
              }

      do {
        output.write(textBlock17Bytes, textBlock17);
    Element _tag14 = null;
    int _tag14Result = Tag.SKIP_BODY;
        if(_tag14 == null) {
        _tag14 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag14);
        }

        _tag14.setPageContext(pageContext);
        _tag14.setParent(_tag13);
        _tag14.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "include",
               java.lang.String.class,
               "type"
           )
           );
        _tag14.setWidth(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "100%",
               java.lang.String.class,
               "width"
           )
           );
        __activeTag = _tag14;
          _tag14Result = _tag14.doStartTag();
          if (_tag14Result != Tag.SKIP_BODY) {
            try {
              if (_tag14Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag14.setBodyContent((BodyContent)out);
                _tag14.doInitBody();
              }

      do {
        output.write(textBlock18Bytes, textBlock18);
      
      // Only the hint text changes from the inquiry row; the span that wraps it is the same.
      out.print(
              UDDIText.FORMAT_PUBLISH_URL.get(request)
           );
      output.write(textBlock19Bytes, textBlock19);
      } while (_tag14.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag14Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag14Result != Tag.SKIP_BODY)

    if(_tag14.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag14);
      return;
    }
        __activeTag = _tag14.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag14);
    _tag14.release();

        output.write(textBlock20Bytes, textBlock20);

      // This follows the same skip-page rule as the inquiry URL row: a true result ends the page
      // before the publish URL text box.
      if(renderNewRowInPublishUrl( request, response, pageContext,__activeTag  , _tag13 )) { return; }

        output.write(textBlock20Bytes, textBlock20);
    Element _tag15 = null;
    int _tag15Result = Tag.SKIP_BODY;
        if(_tag15 == null) {
        _tag15 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag15);
        }

        _tag15.setPageContext(pageContext);
        _tag15.setParent(_tag13);
        _tag15.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "textbox",
               java.lang.String.class,
               "type"
           )
           );
        _tag15.setName(
                   "publishURL"
           );
        // The publish box is filled from getPublishURL, and its field name publishURL matches the
        // row name set above.
        _tag15.setValue(
                              regForm.getPublishURL(
     )
           );
        _tag15.setSize(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "60"
               ))
           );
        __activeTag = _tag15;
          _tag15Result = _tag15.doStartTag();
              if (_tag15.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag15);
                return;
              }
    __activeTag = _tag15.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag15);
    _tag15.release();

        output.write(textBlock15Bytes, textBlock15);
      } while (_tag13.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag13Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag13Result != Tag.SKIP_BODY)

    if(_tag13.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag13);
      return;
    }
        __activeTag = _tag13.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag13);
    _tag13.release();

      output.write(textBlock22Bytes, textBlock22);
    // The security URL row has the same hint, new row and text box layout, and is also required in
    // both modes.
    SimpleFormRow _tag16 = null;
    int _tag16Result = Tag.SKIP_BODY;
        if(_tag16 == null) {
        _tag16 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag16);
        }

        _tag16.setPageContext(pageContext);
        _tag16.setParent(_tag2);
        _tag16.setName(
                   "securityURL"
           );
        _tag16.setLabel(
                   UDDIText.SECURITY_URL
           );
        _tag16.setDescription(
                   UDDIText.SECURITY_URL_HELP
           );
        _tag16.setRequired(
                   Boolean.valueOf(
                    StringUtils.valueOf(
                    "true"
               ))
           );
        __activeTag = _tag16;
          _tag16Result = _tag16.doStartTag();
          if (_tag16Result != Tag.SKIP_BODY) {
            try {
              if (_tag16Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag16.setBodyContent((BodyContent)out);
                _tag16.doInitBody();
              }

      do {
        output.write(textBlock17Bytes, textBlock17);
    Element _tag17 = null;
    int _tag17Result = Tag.SKIP_BODY;
        if(_tag17 == null) {
        _tag17 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag17);
        }

        _tag17.setPageContext(pageContext);
        _tag17.setParent(_tag16);
        _tag17.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "include",
               java.lang.String.class,
               "type"
           )
           );
        _tag17.setWidth(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "100%",
               java.lang.String.class,
               "width"
           )
           );
        __activeTag = _tag17;
          _tag17Result = _tag17.doStartTag();
          if (_tag17Result != Tag.SKIP_BODY) {
            try {
              if (_tag17Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag17.setBodyContent((BodyContent)out);
                _tag17.doInitBody();
              }

      do {
        output.write(textBlock18Bytes, textBlock18);
      
      // The security hint is the only difference in this include element's body.
      out.print(
              UDDIText.FORMAT_SECURITY_URL.get(request)
           );
      output.write(textBlock19Bytes, textBlock19);
      } while (_tag17.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag17Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag17Result != Tag.SKIP_BODY)

    if(_tag17.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag17);
      return;
    }
        __activeTag = _tag17.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag17);
    _tag17.release();

        output.write(textBlock20Bytes, textBlock20);

      // This follows the same skip-page rule for the security URL row.
      if(renderNewRowInSecurityUrl( request, response, pageContext,__activeTag  , _tag16 )) { return; }

        output.write(textBlock20Bytes, textBlock20);
    Element _tag18 = null;
    int _tag18Result = Tag.SKIP_BODY;
        if(_tag18 == null) {
        _tag18 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag18);
        }

        _tag18.setPageContext(pageContext);
        _tag18.setParent(_tag16);
        _tag18.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "textbox",
               java.lang.String.class,
               "type"
           )
           );
        _tag18.setName(
                   "securityURL"
           );
        // The value comes from getSecurityURL, and the field is submitted as securityURL.
        _tag18.setValue(
                              regForm.getSecurityURL(
     )
           );
        _tag18.setSize(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "60"
               ))
           );
        __activeTag = _tag18;
          _tag18Result = _tag18.doStartTag();
              if (_tag18.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag18);
                return;
              }
    __activeTag = _tag18.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag18);
    _tag18.release();

        output.write(textBlock15Bytes, textBlock15);
      } while (_tag16.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag16Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag16Result != Tag.SKIP_BODY)

    if(_tag16.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag16);
      return;
    }
        __activeTag = _tag16.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag16);
    _tag16.release();

      output.write(textBlock23Bytes, textBlock23);
    // The subscription URL row, the last of the four URL rows, is also marked required.
    SimpleFormRow _tag19 = null;
    int _tag19Result = Tag.SKIP_BODY;
        if(_tag19 == null) {
        _tag19 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag19);
        }

        _tag19.setPageContext(pageContext);
        _tag19.setParent(_tag2);
        _tag19.setName(
                   "subscriptionURL"
           );
        _tag19.setLabel(
                   UDDIText.SUBSCRIPTION_URL
           );
        _tag19.setDescription(
                   UDDIText.SUBSCRIPTION_URL_HELP
           );
        _tag19.setRequired(
                   Boolean.valueOf(
                    StringUtils.valueOf(
                    "true"
               ))
           );
        __activeTag = _tag19;
          _tag19Result = _tag19.doStartTag();
          if (_tag19Result != Tag.SKIP_BODY) {
            try {
              if (_tag19Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag19.setBodyContent((BodyContent)out);
                _tag19.doInitBody();
              }

      do {
        output.write(textBlock17Bytes, textBlock17);
    Element _tag20 = null;
    int _tag20Result = Tag.SKIP_BODY;
        if(_tag20 == null) {
        _tag20 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag20);
        }

        _tag20.setPageContext(pageContext);
        _tag20.setParent(_tag19);
        _tag20.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "include",
               java.lang.String.class,
               "type"
           )
           );
        _tag20.setWidth(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "100%",
               java.lang.String.class,
               "width"
           )
           );
        __activeTag = _tag20;
          _tag20Result = _tag20.doStartTag();
          if (_tag20Result != Tag.SKIP_BODY) {
            try {
              if (_tag20Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag20.setBodyContent((BodyContent)out);
                _tag20.doInitBody();
              }

      do {
        output.write(textBlock18Bytes, textBlock18);
      
      // The subscription hint goes into the same span markup as the other three URL rows.
      out.print(
              UDDIText.FORMAT_SUBSCRIPTION_URL.get(request)
           );
      output.write(textBlock19Bytes, textBlock19);
      } while (_tag20.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag20Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag20Result != Tag.SKIP_BODY)

    if(_tag20.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag20);
      return;
    }
        __activeTag = _tag20.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag20);
    _tag20.release();

        output.write(textBlock20Bytes, textBlock20);

      // This follows the same skip-page rule for the subscription URL row.
      if(renderNewRowInSubscriptionUrl( request, response, pageContext,__activeTag  , _tag19 )) { return; }

        output.write(textBlock20Bytes, textBlock20);
    Element _tag21 = null;
    int _tag21Result = Tag.SKIP_BODY;
        if(_tag21 == null) {
        _tag21 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag21);
        }

        _tag21.setPageContext(pageContext);
        _tag21.setParent(_tag19);
        _tag21.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "textbox",
               java.lang.String.class,
               "type"
           )
           );
        _tag21.setName(
                   "subscriptionURL"
           );
        // The value comes from getSubscriptionURL, and the field is submitted as subscriptionURL.
        _tag21.setValue(
                              regForm.getSubscriptionURL(
     )
           );
        _tag21.setSize(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "60"
               ))
           );
        __activeTag = _tag21;
          _tag21Result = _tag21.doStartTag();
              if (_tag21.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag21);
                return;
              }
    __activeTag = _tag21.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag21);
    _tag21.release();

        output.write(textBlock15Bytes, textBlock15);
      } while (_tag19.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag19Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag19Result != Tag.SKIP_BODY)

    if(_tag19.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag19);
      return;
    }
        __activeTag = _tag19.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag19);
    _tag19.release();

      output.write(textBlock24Bytes, textBlock24);
    // The user name row appears in both modes and is always marked required, unlike the edit-mode
    // password rows further down.
    SimpleFormRow _tag22 = null;
    int _tag22Result = Tag.SKIP_BODY;
        if(_tag22 == null) {
        _tag22 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag22);
        }

        _tag22.setPageContext(pageContext);
        _tag22.setParent(_tag2);
        _tag22.setName(
                   "userName"
           );
        _tag22.setLabel(
                   UDDIText.USER_NAME
           );
        _tag22.setDescription(
                   UDDIText.USER_NAME_HELP
           );
        _tag22.setRequired(
                   Boolean.valueOf(
                    StringUtils.valueOf(
                    "true"
               ))
           );
        __activeTag = _tag22;
          _tag22Result = _tag22.doStartTag();
          if (_tag22Result != Tag.SKIP_BODY) {
            try {
              if (_tag22Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag22.setBodyContent((BodyContent)out);
                _tag22.doInitBody();
              }

      do {
        output.write(textBlock10Bytes, textBlock10);
    Element _tag23 = null;
    int _tag23Result = Tag.SKIP_BODY;
        if(_tag23 == null) {
        _tag23 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag23);
        }

        _tag23.setPageContext(pageContext);
        _tag23.setParent(_tag22);
        _tag23.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "textbox",
               java.lang.String.class,
               "type"
           )
           );
        _tag23.setName(
                   "userName"
           );
        // The field is named "userName", but its value comes from getUsername. The submitted name,
        // not the getter, is what reaches the next action.
        _tag23.setValue(
                              regForm.getUsername(
     )
           );
        // The user box uses the same 40-character width as the name and password boxes.
        _tag23.setSize(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "40"
               ))
           );
        __activeTag = _tag23;
          _tag23Result = _tag23.doStartTag();
              if (_tag23.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag23);
                return;
              }
    __activeTag = _tag23.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag23);
    _tag23.release();

        output.write(textBlock9Bytes, textBlock9);
      } while (_tag22.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag22Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag22Result != Tag.SKIP_BODY)

    if(_tag22.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag22);
      return;
    }
        __activeTag = _tag22.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag22);
    _tag22.release();

        output.write(textBlock25Bytes, textBlock25);
      
      // Edit mode only: a row with no field name shows a fixed mask in place of the stored
      // password, so the current value is not shown in this row.
      if (!isAdd) {
      output.write(textBlock12Bytes, textBlock12);
    // This row has a label and a help text but no setName and no required flag. Its only content
    // is the mask label written by renderPasswordLabel.
    SimpleFormRow _tag24 = null;
    int _tag24Result = Tag.SKIP_BODY;
        if(_tag24 == null) {
        _tag24 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag24);
        }

        _tag24.setPageContext(pageContext);
        _tag24.setParent(_tag2);
        _tag24.setLabel(
                   UDDIText.PASSWORD
           );
        _tag24.setDescription(
                   UDDIText.PASSWORD_HELP
           );
        __activeTag = _tag24;
          _tag24Result = _tag24.doStartTag();
          if (_tag24Result != Tag.SKIP_BODY) {
            try {
              if (_tag24Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag24.setBodyContent((BodyContent)out);
                _tag24.doInitBody();
              }

      do {
        output.write(textBlock26Bytes, textBlock26);

      // If the mask label asks to skip the page, the helper has already released it together with
      // _tag24, _tag2 and _tag1, so the caller only returns.
      if(renderPasswordLabel( request, response, pageContext,__activeTag  , _tag24 )) { return; }

        output.write(textBlock12Bytes, textBlock12);
      } while (_tag24.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag24Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag24Result != Tag.SKIP_BODY)

    if(_tag24.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag24);
      return;
    }
        __activeTag = _tag24.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag24);
    _tag24.release();

        output.write(textBlock9Bytes, textBlock9);
      }
        output.write(textBlock27Bytes, textBlock27);
      // Add mode requires a password. Edit mode below offers an optional new-password row under
      // the same field name.
      if (isAdd) {
      // In add mode the password row is named password and is required. Its box is filled from the
      // form like every other field.
      output.write(textBlock12Bytes, textBlock12);
    SimpleFormRow _tag25 = null;
    int _tag25Result = Tag.SKIP_BODY;
        if(_tag25 == null) {
        _tag25 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag25);
        }

        _tag25.setPageContext(pageContext);
        _tag25.setParent(_tag2);
        _tag25.setName(
                   "password"
           );
        _tag25.setLabel(
                   UDDIText.PASSWORD
           );
        _tag25.setDescription(
                   UDDIText.PASSWORD_HELP
           );
        _tag25.setRequired(
                   Boolean.valueOf(
                    StringUtils.valueOf(
                    "true"
               ))
           );
        __activeTag = _tag25;
          _tag25Result = _tag25.doStartTag();
          if (_tag25Result != Tag.SKIP_BODY) {
            try {
              if (_tag25Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag25.setBodyContent((BodyContent)out);
                _tag25.doInitBody();
              }

      do {
        output.write(textBlock11Bytes, textBlock11);
    Element _tag26 = null;
    int _tag26Result = Tag.SKIP_BODY;
        if(_tag26 == null) {
        _tag26 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag26);
        }

        _tag26.setPageContext(pageContext);
        _tag26.setParent(_tag25);
        _tag26.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "password",
               java.lang.String.class,
               "type"
           )
           );
        _tag26.setName(
                   "password"
           );
        // The password box is filled from getPassword, so whatever the form holds is written into
        // the page as the field's value.
        _tag26.setValue(
                              regForm.getPassword(
     )
           );
        _tag26.setSize(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "40"
               ))
           );
        __activeTag = _tag26;
          _tag26Result = _tag26.doStartTag();
              if (_tag26.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag26);
                return;
              }
    __activeTag = _tag26.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag26);
    _tag26.release();

        output.write(textBlock12Bytes, textBlock12);
      } while (_tag25.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag25Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag25Result != Tag.SKIP_BODY)

    if(_tag25.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag25);
      return;
    }
        __activeTag = _tag25.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag25);
    _tag25.release();

        output.write(textBlock9Bytes, textBlock9);
      }
      else {
      // The edit-mode password row keeps the field name password, so the submit action sees the
      // same parameter name in both modes.
      output.write(textBlock12Bytes, textBlock12);
    SimpleFormRow _tag27 = null;
    int _tag27Result = Tag.SKIP_BODY;
        if(_tag27 == null) {
        _tag27 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag27);
        }

        _tag27.setPageContext(pageContext);
        _tag27.setParent(_tag2);
        _tag27.setName(
                   "password"
           );
        // In edit mode this row is labelled as a new password and is not marked required. Leaving
        // it blank is allowed by the markup.
        _tag27.setLabel(
                   UDDIText.NEW_PASSWORD
           );
        _tag27.setDescription(
                   UDDIText.NEW_PASSWORD_HELP
           );
        __activeTag = _tag27;
          _tag27Result = _tag27.doStartTag();
          if (_tag27Result != Tag.SKIP_BODY) {
            try {
              if (_tag27Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag27.setBodyContent((BodyContent)out);
                _tag27.doInitBody();
              }

      do {
        output.write(textBlock11Bytes, textBlock11);
    Element _tag28 = null;
    int _tag28Result = Tag.SKIP_BODY;
        if(_tag28 == null) {
        _tag28 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag28);
        }

        _tag28.setPageContext(pageContext);
        _tag28.setParent(_tag27);
        _tag28.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "password",
               java.lang.String.class,
               "type"
           )
           );
        _tag28.setName(
                   "password"
           );
        // The edit-mode new-password box is also filled from getPassword.
        _tag28.setValue(
                              regForm.getPassword(
     )
           );
        _tag28.setSize(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "40"
               ))
           );
        __activeTag = _tag28;
          _tag28Result = _tag28.doStartTag();
              if (_tag28.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag28);
                return;
              }
    __activeTag = _tag28.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag28);
    _tag28.release();

        output.write(textBlock12Bytes, textBlock12);
      } while (_tag27.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag27Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag27Result != Tag.SKIP_BODY)

    if(_tag27.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag27);
      return;
    }
        __activeTag = _tag27.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag27);
    _tag27.release();

        output.write(textBlock9Bytes, textBlock9);
      }
        output.write(textBlock28Bytes, textBlock28);
      // The confirm row is required only in add mode. In both modes it uses the name
      // "confirmPassword", to which the change handler at the page end attaches.
      if (isAdd) {
      // The add-mode confirm row pairs with the required password row above it.
      output.write(textBlock12Bytes, textBlock12);
    SimpleFormRow _tag29 = null;
    int _tag29Result = Tag.SKIP_BODY;
        if(_tag29 == null) {
        _tag29 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag29);
        }

        _tag29.setPageContext(pageContext);
        _tag29.setParent(_tag2);
        _tag29.setName(
                   "confirmPassword"
           );
        _tag29.setLabel(
                   UDDIText.CONFIRM_PASSWORD
           );
        _tag29.setDescription(
                   UDDIText.CONFIRM_PASSWORD_HELP
           );
        _tag29.setRequired(
                   Boolean.valueOf(
                    StringUtils.valueOf(
                    "true"
               ))
           );
        __activeTag = _tag29;
          _tag29Result = _tag29.doStartTag();
          if (_tag29Result != Tag.SKIP_BODY) {
            try {
              if (_tag29Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag29.setBodyContent((BodyContent)out);
                _tag29.doInitBody();
              }

      do {
        output.write(textBlock11Bytes, textBlock11);
    Element _tag30 = null;
    int _tag30Result = Tag.SKIP_BODY;
        if(_tag30 == null) {
        _tag30 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag30);
        }

        _tag30.setPageContext(pageContext);
        _tag30.setParent(_tag29);
        _tag30.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "password",
               java.lang.String.class,
               "type"
           )
           );
        _tag30.setName(
                   "confirmPassword"
           );
        // The confirm box is filled from getConfirmPassword and is submitted as confirmPassword.
        _tag30.setValue(
                              regForm.getConfirmPassword(
     )
           );
        _tag30.setSize(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "40"
               ))
           );
        __activeTag = _tag30;
          _tag30Result = _tag30.doStartTag();
              if (_tag30.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag30);
                return;
              }
    __activeTag = _tag30.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag30);
    _tag30.release();

        output.write(textBlock12Bytes, textBlock12);
      } while (_tag29.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag29Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag29Result != Tag.SKIP_BODY)

    if(_tag29.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag29);
      return;
    }
        __activeTag = _tag29.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag29);
    _tag29.release();

        output.write(textBlock9Bytes, textBlock9);
      }
      else {
      output.write(textBlock12Bytes, textBlock12);
    // In edit mode the confirm row has no required flag, matching the optional new-password row
    // above it.
    SimpleFormRow _tag31 = null;
    int _tag31Result = Tag.SKIP_BODY;
        if(_tag31 == null) {
        _tag31 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag31);
        }

        _tag31.setPageContext(pageContext);
        _tag31.setParent(_tag2);
        _tag31.setName(
                   "confirmPassword"
           );
        _tag31.setLabel(
                   UDDIText.CONFIRM_PASSWORD
           );
        _tag31.setDescription(
                   UDDIText.CONFIRM_PASSWORD_HELP
           );
        __activeTag = _tag31;
          _tag31Result = _tag31.doStartTag();
          if (_tag31Result != Tag.SKIP_BODY) {
            try {
              if (_tag31Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag31.setBodyContent((BodyContent)out);
                _tag31.doInitBody();
              }

      do {
        output.write(textBlock11Bytes, textBlock11);
    Element _tag32 = null;
    int _tag32Result = Tag.SKIP_BODY;
        if(_tag32 == null) {
        _tag32 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag32);
        }

        _tag32.setPageContext(pageContext);
        _tag32.setParent(_tag31);
        _tag32.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "password",
               java.lang.String.class,
               "type"
           )
           );
        _tag32.setName(
                   "confirmPassword"
           );
        // The confirm box takes its value from getConfirmPassword here too, so both modes write
        // the same value.
        _tag32.setValue(
                              regForm.getConfirmPassword(
     )
           );
        _tag32.setSize(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "40"
               ))
           );
        __activeTag = _tag32;
          _tag32Result = _tag32.doStartTag();
              if (_tag32.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag32);
                return;
              }
    __activeTag = _tag32.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag32);
    _tag32.release();

        output.write(textBlock12Bytes, textBlock12);
      } while (_tag31.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag31Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag31Result != Tag.SKIP_BODY)

    if(_tag31.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag31);
      return;
    }
        __activeTag = _tag31.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag31);
    _tag31.release();

        output.write(textBlock9Bytes, textBlock9);
      }
        // The checkbox name "publishtModels" must stay the same as the name printed into
        // openPopUpForUDDIConfig, which decides whether Save opens the popup.
        output.write(textBlock29Bytes, textBlock29);
    SimpleFormRow _tag33 = null;
    int _tag33Result = Tag.SKIP_BODY;
        if(_tag33 == null) {
        _tag33 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag33);
        }

        _tag33.setPageContext(pageContext);
        _tag33.setParent(_tag2);
        // Like the masked password row, this row has a label but no name. The checkbox inside
        // carries the field name.
        _tag33.setLabel(
                   UDDIText.PUBLISH_TMODELS
           );
        _tag33.setDescription(
                   UDDIText.PUBLISH_TMODELS_HELP
           );
        __activeTag = _tag33;
          _tag33Result = _tag33.doStartTag();
          if (_tag33Result != Tag.SKIP_BODY) {
            try {
              if (_tag33Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag33.setBodyContent((BodyContent)out);
                _tag33.doInitBody();
              }

      do {
        output.write(textBlock12Bytes, textBlock12);
    Element _tag34 = null;
    int _tag34Result = Tag.SKIP_BODY;
        if(_tag34 == null) {
        _tag34 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag34);
        }

        _tag34.setPageContext(pageContext);
        _tag34.setParent(_tag33);
        _tag34.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "checkbox",
               java.lang.String.class,
               "type"
           )
           );
        _tag34.setName(
                   "publishtModels"
           );
        // The stored flag sets the box's starting state. A registry saved with the box on
        // therefore renders with it checked, and Save opens the popup again unless the user clears
        // it first.
        _tag34.setChecked(
                              regForm.getPublishtModels(
     )
           );
        // Both checkboxes are set to align middle within their rows.
        _tag34.setVAlign(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "middle",
               java.lang.String.class,
               "valign"
           )
           );
        __activeTag = _tag34;
          _tag34Result = _tag34.doStartTag();
              if (_tag34.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag34);
                return;
              }
    __activeTag = _tag34.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag34);
    _tag34.release();

        output.write(textBlock15Bytes, textBlock15);
      } while (_tag33.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag33Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag33Result != Tag.SKIP_BODY)

    if(_tag33.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag33);
      return;
    }
        __activeTag = _tag33.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag33);
    _tag33.release();

        output.write(textBlock30Bytes, textBlock30);
    // The auto-synchronization row is the last row in the form table and is written in both modes.
    SimpleFormRow _tag35 = null;
    int _tag35Result = Tag.SKIP_BODY;
        if(_tag35 == null) {
        _tag35 = new  SimpleFormRow() ;
        DependencyInjectionHelper.inject(pageContext, _tag35);
        }

        _tag35.setPageContext(pageContext);
        _tag35.setParent(_tag2);
        _tag35.setLabel(
                   UDDIText.AUTO_SYNCHRONIZATION
           );
        _tag35.setDescription(
                   UDDIText.AUTO_SYNCHRONIZATION_HELP
           );
        __activeTag = _tag35;
          _tag35Result = _tag35.doStartTag();
          if (_tag35Result != Tag.SKIP_BODY) {
            try {
              if (_tag35Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag35.setBodyContent((BodyContent)out);
                _tag35.doInitBody();
              }

      do {
        output.write(textBlock12Bytes, textBlock12);
    Element _tag36 = null;
    int _tag36Result = Tag.SKIP_BODY;
        if(_tag36 == null) {
        _tag36 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag36);
        }

        _tag36.setPageContext(pageContext);
        _tag36.setParent(_tag35);
        _tag36.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "checkbox",
               java.lang.String.class,
               "type"
           )
           );
        _tag36.setName(
                   "autoSynchronize"
           );
        // The checkbox is submitted as "autoSynchronize", but it is filled from
        // isAutoImportEnabled.
        _tag36.setChecked(
                              regForm.isAutoImportEnabled(
     )
           );
        _tag36.setVAlign(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "middle",
               java.lang.String.class,
               "valign"
           )
           );
        __activeTag = _tag36;
          _tag36Result = _tag36.doStartTag();
              if (_tag36.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag36);
                return;
              }
    __activeTag = _tag36.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag36);
    _tag36.release();

        output.write(textBlock15Bytes, textBlock15);
      } while (_tag35.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (_tag35Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  output = (ByteWriter)out;
              }
            }
          } // end if (_tag35Result != Tag.SKIP_BODY)

    if(_tag35.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag35);
      return;
    }
        __activeTag = _tag35.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag35);
    _tag35.release();

        output.write(textBlock31Bytes, textBlock31);
    } while(_tag2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          } finally {
            // Once the table's body buffer is popped, out and output point back at the summary
            // form's writer before the table's doEndTag runs.
            if (_tag2Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                output = (ByteWriter)out;
            }
          }
        } // end if (_tag2Result != Tag.SKIP_BODY)

    // A skip here releases the form table and the summary form. The button strip and the hidden
    // fields are then never written.
    if(_tag2.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag2);
      return;
    }
        __activeTag = _tag2.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag2);
    _tag2.release();

        // The button strip comes after the form table ends but stays inside the summary form's
        // body.
        output.write(textBlock32Bytes, textBlock32);

      // This row sits between the form table and the command buttons. A true result ends the page
      // before any button is written.
      if(renderNewRowAfterButtons( request, response, pageContext,__activeTag  , _tag1 )) { return; }

        output.write(textBlock33Bytes, textBlock33);
    Element _tag37 = null;
    int _tag37Result = Tag.SKIP_BODY;
        if(_tag37 == null) {
        _tag37 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag37);
        }

        _tag37.setPageContext(pageContext);
        _tag37.setParent(_tag1);
        // The buttons sit inside one include element parented to the form. The null elements and
        // separators between them are its children.
        _tag37.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "include",
               java.lang.String.class,
               "type"
           )
           );
        __activeTag = _tag37;
          _tag37Result = _tag37.doStartTag();
          if (_tag37Result != Tag.SKIP_BODY) {
            try {
              if (_tag37Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                output = (ByteWriter)out;
                _tag37.setBodyContent((BodyContent)out);
                _tag37.doInitBody();
              }

      do {
        output.write(textBlock34Bytes, textBlock34);
    // Save is written first in the strip. The null elements and separators that follow come from
    // the helpers called between the buttons.
    Element _tag38 = null;
    int _tag38Result = Tag.SKIP_BODY;
        if(_tag38 == null) {
        _tag38 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag38);
        }

        _tag38.setPageContext(pageContext);
        _tag38.setParent(_tag37);
        _tag38.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "button",
               java.lang.String.class,
               "type"
           )
           );
        _tag38.setOnClick(
                   onSaveClick
           );
        // The name and value are both the localized Save text, so the submitted button name
        // changes with the locale.
        _tag38.setName(
                              Text.SAVE.get(
    locale)
           );
        _tag38.setValue(
                              Text.SAVE.get(
    locale)
           );
        // All three buttons are aligned left.
        _tag38.setAlign(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "left",
               java.lang.String.class,
               "align"
           )
           );
        // Only Save carries a command id. Cancel and Validate are plain buttons that work only
        // through their onclick scripts.
        _tag38.setCommandId(
                   editRegistriesCommand
           );
        __activeTag = _tag38;
          _tag38Result = _tag38.doStartTag();
              if (_tag38.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag38);
                return;
              }
    __activeTag = _tag38.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag38);
    _tag38.release();

        output.write(textBlock35Bytes, textBlock35);

      // This places a null element between Save and its separator. A true result ends the page
      // before the separator and the other buttons.
      if(renderNullAfterSave( request, response, pageContext,__activeTag  , _tag37 )) { return; }

        output.write(textBlock11Bytes, textBlock11);
    // This icon element draws the ICON_WIZ_SEP separator. The same separator follows Cancel.
    Element _tag39 = null;
    int _tag39Result = Tag.SKIP_BODY;
        if(_tag39 == null) {
        _tag39 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag39);
        }

        _tag39.setPageContext(pageContext);
        _tag39.setParent(_tag37);
        _tag39.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "icon",
               java.lang.String.class,
               "type"
           )
           );
        _tag39.setIcon(
                   Icon.ICON_WIZ_SEP
           );
        __activeTag = _tag39;
          _tag39Result = _tag39.doStartTag();
              if (_tag39.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag39);
                return;
              }
    __activeTag = _tag39.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag39);
    _tag39.release();

        output.write(textBlock11Bytes, textBlock11);

      // A second null element follows the separator, so the order is Save, null, separator, null,
      // Cancel, null, separator, null, Validate.
      if(renderNullAfterSaveSeparator( request, response, pageContext,__activeTag  , _tag37 )) { return; }

        output.write(textBlock34Bytes, textBlock34);
    // Cancel's name and value are both the localized Cancel text, so the name also changes with
    // the locale.
    Element _tag40 = null;
    int _tag40Result = Tag.SKIP_BODY;
        if(_tag40 == null) {
        _tag40 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag40);
        }

        _tag40.setPageContext(pageContext);
        _tag40.setParent(_tag37);
        _tag40.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "button",
               java.lang.String.class,
               "type"
           )
           );
        _tag40.setName(
                              Text.CANCEL.get(
    locale)
           );
        _tag40.setValue(
                              Text.CANCEL.get(
    locale)
           );
        // Cancel navigates to the registry list without submitting the form, so unsaved edits are
        // dropped.
        _tag40.setOnClick(
                   onCancelClick
           );
        _tag40.setAlign(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "left",
               java.lang.String.class,
               "align"
           )
           );
        __activeTag = _tag40;
          _tag40Result = _tag40.doStartTag();
              if (_tag40.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag40);
                return;
              }
    __activeTag = _tag40.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag40);
    _tag40.release();

        output.write(textBlock35Bytes, textBlock35);

      // A skip from this null element ends the page before the second separator and the Validate
      // button.
      if(renderNullAfterCancel( request, response, pageContext,__activeTag  , _tag37 )) { return; }

        output.write(textBlock11Bytes, textBlock11);
    Element _tag41 = null;
    int _tag41Result = Tag.SKIP_BODY;
        if(_tag41 == null) {
        _tag41 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag41);
        }

        _tag41.setPageContext(pageContext);
        _tag41.setParent(_tag37);
        _tag41.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "icon",
               java.lang.String.class,
               "type"
           )
           );
        _tag41.setIcon(
                   Icon.ICON_WIZ_SEP
           );
        __activeTag = _tag41;
          _tag41Result = _tag41.doStartTag();
              if (_tag41.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag41);
                return;
              }
    __activeTag = _tag41.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag41);
    _tag41.release();

        output.write(textBlock11Bytes, textBlock11);

      // This is the last helper inside the button strip. A skip here leaves out only Validate.
      if(renderNullAfterCancelSeparator( request, response, pageContext,__activeTag  , _tag37 )) { return; }

        output.write(textBlock34Bytes, textBlock34);
    // Validate is the third and last button and uses the locale's Validate text for its name and
    // value.
    Element _tag42 = null;
    int _tag42Result = Tag.SKIP_BODY;
        if(_tag42 == null) {
        _tag42 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag42);
        }

        _tag42.setPageContext(pageContext);
        _tag42.setParent(_tag37);
        _tag42.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "button",
               java.lang.String.class,
               "type"
           )
           );
        _tag42.setName(
                              Text.VALIDATE.get(
    locale)
           );
        _tag42.setValue(
                              Text.VALIDATE.get(
    locale)
           );
        // Validate submits the same form to testRegistry, so the values entered reach the test
        // action without going through the save action.
        _tag42.setOnClick(
                   onTestClick
           );
        _tag42.setAlign(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "left",
               java.lang.String.class,
               "align"
           )
           );
        __activeTag = _tag42;
          _tag42Result = _tag42.doStartTag();
              if (_tag42.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag42);
                return;
              }
    __activeTag = _tag42.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag42);
    _tag42.release();

        output.write(textBlock36Bytes, textBlock36);
    } while(_tag37.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          } finally {
            // Popping here returns the writer to the summary form's buffer, or to the page writer
            // if the form did not buffer.
            if (_tag37Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                output = (ByteWriter)out;
            }
          }
        } // end if (_tag37Result != Tag.SKIP_BODY)

    if(_tag37.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag37);
      return;
    }
        __activeTag = _tag37.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag37);
    _tag37.release();

        output.write(textBlock32Bytes, textBlock32);

      // This is the row after the command buttons. A true result ends the page before the hidden
      // fields and the closing scripts.
      if(renderNewRowAfterCommandButtons( request, response, pageContext,__activeTag  , _tag1 )) { return; }

        output.write(textBlock31Bytes, textBlock31);
    // Both InputHiddenTag fields are named through setParamId, not setName, and both are parented
    // to the summary form.
    InputHiddenTag _tag43 = null;
    int _tag43Result = Tag.SKIP_BODY;
        if(_tag43 == null) {
        _tag43 = new  InputHiddenTag() ;
        DependencyInjectionHelper.inject(pageContext, _tag43);
        }

        _tag43.setPageContext(pageContext);
        _tag43.setParent(_tag1);
        // refGlobalName travels as a hidden field, so the submit action receives it even though
        // the form never shows it.
        _tag43.setParamId(
                   "refGlobalName"
           );
        // The value is getRefGlobalName from the form, which is passed to the field whether or not
        // it is null.
        _tag43.setValue(
                              regForm.getRefGlobalName(
     )
           );
        __activeTag = _tag43;
          _tag43Result = _tag43.doStartTag();
              if (_tag43.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag43);
                return;
              }
    __activeTag = _tag43.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag43);
    _tag43.release();

        output.write(textBlock8Bytes, textBlock8);
    InputHiddenTag _tag44 = null;
    int _tag44Result = Tag.SKIP_BODY;
        if(_tag44 == null) {
        _tag44 = new  InputHiddenTag() ;
        DependencyInjectionHelper.inject(pageContext, _tag44);
        }

        _tag44.setPageContext(pageContext);
        _tag44.setParent(_tag1);
        _tag44.setParamId(
                   "addRegistry"
           );
        // The add or edit mode travels with the submit. Its value is null when the request carried
        // no addRegistry attribute.
        _tag44.setValue(
                   (String) request.getAttribute("addRegistry")
           );
        __activeTag = _tag44;
          _tag44Result = _tag44.doStartTag();
              if (_tag44.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag44);
                return;
              }
    __activeTag = _tag44.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag44);
    _tag44.release();

        output.write(textBlock8Bytes, textBlock8);
    // This third hidden field is an Element of type hidden, named with setName. Its name is the
    // one Utils.rewriteName prints into onChangePassword.
    Element _tag45 = null;
    int _tag45Result = Tag.SKIP_BODY;
        if(_tag45 == null) {
        _tag45 = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, _tag45);
        }

        _tag45.setPageContext(pageContext);
        _tag45.setParent(_tag1);
        _tag45.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "hidden",
               java.lang.String.class,
               "type"
           )
           );
        _tag45.setName(
                   "passwordChanged"
           );
        // String.valueOf turns the flag into "true" or "false", which is the exact text
        // onChangePassword compares with. For example, false becomes "false" until a password
        // field changes.
        _tag45.setValue(
                   String.valueOf(
                              regForm.isPasswordChanged(
     ))
           );
        __activeTag = _tag45;
          _tag45Result = _tag45.doStartTag();
              if (_tag45.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,_tag45);
                return;
              }
    __activeTag = _tag45.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag45);
    _tag45.release();

        output.write(textBlock0Bytes, textBlock0);
    } while(_tag1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          } finally {
            // The pop happens only when a push happened, and it runs even when the body throws, so
            // the writer stack stays balanced for the tags further out.
            if (_tag1Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                output = (ByteWriter)out;
            }
          }
        } // end if (_tag1Result != Tag.SKIP_BODY)

    // The summary form ends only after every hidden field is inside it, so all of them are
    // submitted with the form.
    if(_tag1.doEndTag() == Tag.SKIP_PAGE)
    {
      __activeTag = null;
      releaseTags(pageContext,_tag1);
      return;
    }
        __activeTag = _tag1.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,_tag1);
    _tag1.release();

      // These handlers are attached after the form has been written, because the script looks the
      // fields up by name, and the fields must already be in the document.
      output.write(textBlock37Bytes, textBlock37);
      
      out.print(
              formName
           );
      output.write(textBlock38Bytes, textBlock38);
      
      // In both modes the password rows use the names password and confirmPassword, so these
      // rewritten lookups find a field whichever branch was rendered.
      out.print(
              Utils.rewriteName(pageContext, "password")
           );
      output.write(textBlock39Bytes, textBlock39);
      
      out.print(
              Utils.rewriteName(pageContext, "confirmPassword")
           );
      // The closing script ends here, after both handlers have been attached.
      output.write(textBlock40Bytes, textBlock40);

      // PageEnd comes last, after the closing scripts. A true result only skips the trailing
      // newline.
      if(renderPageEnd( request, response, pageContext,__activeTag  , (JspTag)  null )) { return; }

      // A final newline follows PageEnd. A skip from PageEnd leaves it out.
      output.write(textBlock1Bytes, textBlock1);
       }
    catch (Throwable throwable) {
      // Restore the original JspWriter.
      if (!(throwable instanceof SkipPageException)) {
        // The stack is popped back to the writer the page began with, so the error page writes to
        // the response and not into a tag's body buffer. A SkipPageException means a tag asked to
        // stop the page. In that case nothing is popped or released, and the exception is not
        // passed on.
        while (out != null && out != initialOut) {
          out = pageContext.popBody();
        }
        // __activeTag always names the innermost tag that has started but not yet been released.
        // Each tag block sets it before doStartTag and resets it to the parent after release, so
        // the walk from here reaches every open ancestor and gives each one preDestroy and
        // release.
        releaseTags(pageContext,__activeTag);
        // This hands the failure to the error page named in getPageContext. The pops above must
        // come first, or the error output would be captured by whatever body buffer was still
        // pushed.
        pageContext.handlePageException(throwable);
      }
    }
  }
  
  /**
   * Every render helper follows the same contract. It returns true when its tag's doEndTag asks to
   * skip the rest of the page, and the caller must then return at once without writing anything
   * more. Assignments to __activeTag here change only this parameter. The caller's variable still
   * names the tag it had, so a failure inside a helper is released from there.
   */
  private boolean renderNewRowAtTop(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , JspTag parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    // element starts as null and is created on the next line, so every call builds and injects a
    // new tag.
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        // Unlike the other helpers, this one ignores its parent argument and sets a null parent.
        // On a skip-page, only this element is released.
        element.setParent((Tag)null);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "newrow",
               java.lang.String.class,
               "type"
           )
           );
        // The hspace of 1 is set here and in the summary-table helper only. The other new-row
        // helpers set no hspace.
        element.setHspace(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "1"
               ))
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                // The true result is the caller's signal to return from _jspService at once.
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * This is the first row inside the summary table, with an hspace of 1. The helper at the top
   * also uses 1.
   */
  private boolean renderNewRowInSummaryTable(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , SummaryTableFormTag parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        // With the summary form as parent, a skip-page here releases the new-row element and then
        // _tag1.
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "newrow",
               java.lang.String.class,
               "type"
           )
           );
        element.setHspace(
                   Integer.valueOf(
                    StringUtils.valueOf(
                    "1"
               ))
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * Adds a new-row element with no hspace inside the inquiry URL row, between the format hint and
   * the text box. Its parent is the row passed in, so a skip-page releases it, that row, the form
   * table and the summary form.
   */
  private boolean renderNewRowInUrl(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , SimpleFormRow parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "newrow",
               java.lang.String.class,
               "type"
           )
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * Does the same for the publish URL row. The caller passes _tag13, so a skip-page walks from
   * this element through _tag13, _tag2 and _tag1.
   */
  private boolean renderNewRowInPublishUrl(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , SimpleFormRow parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "newrow",
               java.lang.String.class,
               "type"
           )
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * Inserts the new row for the security URL row, with _tag16 as the parent that starts the
   * release chain on a skip-page.
   */
  private boolean renderNewRowInSecurityUrl(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , SimpleFormRow parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "newrow",
               java.lang.String.class,
               "type"
           )
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * Inserts the new row for the subscription URL row, parented to _tag19. This is the last of the
   * four URL-row helpers, and it has the same layout as the others.
   */
  private boolean renderNewRowInSubscriptionUrl(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , SimpleFormRow parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "newrow",
               java.lang.String.class,
               "type"
           )
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * Writes a label element inside the edit-mode password row. Its value is converted to Object,
   * not String, so it goes to a setter that takes Object.
   */
  private boolean renderPasswordLabel(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , SimpleFormRow parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "label",
               java.lang.String.class,
               "type"
           )
           );
        // The mask is always these ten asterisks, whatever the length of the stored password.
        element.setValue(
                   JspRuntimeUtils.convertType(
                     "**********"
     ,
     java.lang.Object.class,
              "value")
           );
        // On a skip-page the release chain runs from this label through _tag24, _tag2 and _tag1.
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * Places a new row directly under the summary form, after the form table. A skip releases only
   * this element and _tag1.
   */
  private boolean renderNewRowAfterButtons(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , SummaryTableFormTag parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "newrow",
               java.lang.String.class,
               "type"
           )
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * This is one of four null elements that separate the buttons. Each one can end the page by
   * returning true.
   */
  private boolean renderNullAfterSave(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , Element parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "null",
               java.lang.String.class,
               "type"
           )
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * This null element follows the first separator. It is parented to the button strip, so a skip
   * releases it, _tag37 and _tag1.
   */
  private boolean renderNullAfterSaveSeparator(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , Element parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "null",
               java.lang.String.class,
               "type"
           )
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * This null element follows Cancel, with the same parent and release chain as the other null
   * elements.
   */
  private boolean renderNullAfterCancel(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , Element parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "null",
               java.lang.String.class,
               "type"
           )
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * This null element follows the second separator and is the last helper called before the
   * Validate button.
   */
  private boolean renderNullAfterCancelSeparator(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , Element parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "null",
               java.lang.String.class,
               "type"
           )
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * Places a new row under the summary form, after the button strip, ahead of the hidden fields.
   */
  private boolean renderNewRowAfterCommandButtons(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , SummaryTableFormTag parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    Element element = null;
    int elementResult = Tag.SKIP_BODY;
        if(element == null) {
        element = new  Element() ;
        DependencyInjectionHelper.inject(pageContext, element);
        }

        element.setPageContext(pageContext);
        element.setParent(parent);
        element.setType(
                   (java.lang.String)
                   JspRuntimeUtils.convertType(
               "newrow",
               java.lang.String.class,
               "type"
           )
           );
        __activeTag = element;
          elementResult = element.doStartTag();
              if (element.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,element);
                return true;
              }
    __activeTag = element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,element);
    element.release();

    return false;
  }

  /**
   * PageEnd is top level with a null parent, and its body is never evaluated. Only its end result
   * can stop the page.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag __activeTag  , JspTag parent) throws Throwable
  {
    // Get the current out from the page context
    JspWriter out = pageContext.getOut();
    ByteWriter output = (ByteWriter) out;
    
    PageEnd pageEnd = null;
    int pageEndResult = Tag.SKIP_BODY;
        if(pageEnd == null) {
        pageEnd = new  PageEnd() ;
        DependencyInjectionHelper.inject(pageContext, pageEnd);
        }

        pageEnd.setPageContext(pageContext);
        // The parent is set to null, whatever parent argument is passed, so a skip-page from
        // PageEnd releases only PageEnd itself.
        pageEnd.setParent((Tag)null);
        __activeTag = pageEnd;
          pageEndResult = pageEnd.doStartTag();
              if (pageEnd.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext,pageEnd);
                return true;
              }
    __activeTag = pageEnd.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,pageEnd);
    pageEnd.release();

    return false;
  }

	/**
	 * This flag must stay declared above every textBlockNBytes field. Static fields are
	 * initialised in textual order. If this initialiser ran after the byte arrays, it would reset
	 * to true any false that _getBytes had already stored. The flag is then passed to the writer
	 * on every request.
	 */
	static private boolean encodedBytesOk = true;
	/**
	 * This must also stay above the byte arrays, because _getBytes reads it while the class
	 * initialises. The intern() call keeps it from being a compile-time constant, so a later
	 * declaration would still be null when read. getBytes(null) throws NullPointerException, and
	 * the class would then fail to load. The value must also match the charset in the Content-Type
	 * header set in _jspService.
	 */
	private static final String originalEncoding = "UTF-8".intern();


/**
 * This encodes a text block in originalEncoding. If the charset is unsupported, it records that in
 * encodedBytesOk and returns null for that block.
 */
private static byte[] _getBytes(String block) {
  try {
     // UTF-8 is a charset every Java platform must support, so on a standard runtime this returns
     // the encoded bytes and the catch branch does not run.
     return block.getBytes(originalEncoding);
  } catch (UnsupportedEncodingException ex) {
    // Once set to false, the flag stays false for the life of the class, because nothing later
    // sets it back to true.
    encodedBytesOk = false;
    return null;
  }
}

  /**
   * Each text block is paired with its pre-encoded bytes, and every write passes both. Editing a
   * string therefore needs no separate change to its byte field.
   */
  private static final String textBlock0 =
    "\n\n";

  /**
   * Each byte field is filled by _getBytes while the class initialises, in declaration order. It
   * would be null only if the encoding failed.
   */
  private static final byte [] textBlock0Bytes =
    _getBytes(textBlock0); 

  private static final String textBlock1 =
    "\n";

  private static final byte [] textBlock1Bytes =
    _getBytes(textBlock1); 

  /**
   * The first script breaks off inside a property path. It forms valid JavaScript only once the
   * account field name is printed after it and textBlock3 follows.
   */
  private static final String textBlock2 =
    "\n   <script>\n\n       function onSelectServiceAccount(id, acctname)\n       {\n           if (acctname) {\n               // update edit field\n               var node = document.editRegistryForm.";

  private static final byte [] textBlock2Bytes =
    _getBytes(textBlock2); 

  /**
   * openPopUpForUDDIConfig reads the checkbox's checked property by name. The name is printed
   * between this block and textBlock4.
   */
  private static final String textBlock3 =
    ";\n               node.value = acctname;\n           }\n       }\n\n       function openPopUpForUDDIConfig(){\n          if(document.editRegistryForm.";

  private static final byte [] textBlock3Bytes =
    _getBytes(textBlock3); 

  /**
   * openPopup is given the string 'true', not a boolean. onChangePassword then begins by finding
   * the form through document.forms.
   */
  private static final String textBlock4 =
    ".checked == true){\n            openPopup(\'true\');\n          }\n       }\n\n    function onChangePassword()\n    {\n        var theForm = document.forms[\"";

  private static final byte [] textBlock4Bytes =
    _getBytes(textBlock4); 

  /**
   * The hidden field is read as a string and only the exact text "true" counts, so a first change
   * sets it to "true" and later changes leave it alone.
   */
  private static final String textBlock5 =
    "\"];\n        var isPasswordChanged = theForm.elements[\'";

  private static final byte [] textBlock5Bytes =
    _getBytes(textBlock5); 

  /**
   * The handler sets the hidden field to "true" only when it was not "true" already, so repeated
   * changes make no further writes.
   */
  private static final String textBlock6 =
    "\'].value == \"true\" ? true : false;\n        if ( isPasswordChanged == false ){\n            // set the flag to true\n            theForm.elements[\'";

  private static final byte [] textBlock6Bytes =
    _getBytes(textBlock6); 

  /**
   * This block closes onChangePassword and the first script element.
   */
  private static final String textBlock7 =
    "\'].value=\"true\";\n        }\n    }\n   </script>\n\n";

  private static final byte [] textBlock7Bytes =
    _getBytes(textBlock7); 

  private static final String textBlock8 =
    "\n       ";

  private static final byte [] textBlock8Bytes =
    _getBytes(textBlock8); 

  private static final String textBlock9 =
    "\n           ";

  private static final byte [] textBlock9Bytes =
    _getBytes(textBlock9); 

  private static final String textBlock10 =
    "\n                 ";

  private static final byte [] textBlock10Bytes =
    _getBytes(textBlock10); 

  private static final String textBlock11 =
    "\n                     ";

  private static final byte [] textBlock11Bytes =
    _getBytes(textBlock11); 

  private static final String textBlock12 =
    "\n               ";

  private static final byte [] textBlock12Bytes =
    _getBytes(textBlock12); 

  /**
   * The HTML comments in these blocks go to the browser as part of the page, between the rows they
   * name.
   */
  private static final String textBlock13 =
    "\n\n         <!-- the registry description -->\n         ";

  private static final byte [] textBlock13Bytes =
    _getBytes(textBlock13); 

  private static final String textBlock14 =
    "\n             ";

  private static final byte [] textBlock14Bytes =
    _getBytes(textBlock14); 

  private static final String textBlock15 =
    "\n         ";

  private static final byte [] textBlock15Bytes =
    _getBytes(textBlock15); 

  private static final String textBlock16 =
    "\n         <!-- the registry Inquiry url -->\n         ";

  private static final byte [] textBlock16Bytes =
    _getBytes(textBlock16); 

  private static final String textBlock17 =
    "\n            <!-- display the URI format -->\n            ";

  private static final byte [] textBlock17Bytes =
    _getBytes(textBlock17); 

  /**
   * The hint span's opening tag ends this block. The localized hint is printed next, and
   * textBlock19 closes the span.
   */
  private static final String textBlock18 =
    "\n                <span class=\"formdesc\" id=\"uri.info\">";

  private static final byte [] textBlock18Bytes =
    _getBytes(textBlock18); 

  private static final String textBlock19 =
    "</span>\n            ";

  private static final byte [] textBlock19Bytes =
    _getBytes(textBlock19); 

  private static final String textBlock20 =
    "\n            ";

  private static final byte [] textBlock20Bytes =
    _getBytes(textBlock20); 

  private static final String textBlock21 =
    "\n\n         <!-- the registry publish url -->\n         ";

  private static final byte [] textBlock21Bytes =
    _getBytes(textBlock21); 

  private static final String textBlock22 =
    "\n\n         <!-- the registry security url -->\n         ";

  private static final byte [] textBlock22Bytes =
    _getBytes(textBlock22); 

  private static final String textBlock23 =
    "\n\n         <!-- the registry subscription url -->\n         ";

  private static final byte [] textBlock23Bytes =
    _getBytes(textBlock23); 

  private static final String textBlock24 =
    "\n\n         <!-- the registry user name -->\n           ";

  private static final byte [] textBlock24Bytes =
    _getBytes(textBlock24); 

  private static final String textBlock25 =
    "\n\n           ";

  private static final byte [] textBlock25Bytes =
    _getBytes(textBlock25); 

  private static final String textBlock26 =
    "\n                ";

  private static final byte [] textBlock26Bytes =
    _getBytes(textBlock26); 

  /**
   * The password rows are introduced by this marker comment, which is written in both modes.
   */
  private static final String textBlock27 =
    "\n         <!-- the registry password -->\n           ";

  private static final byte [] textBlock27Bytes =
    _getBytes(textBlock27); 

  private static final String textBlock28 =
    "\n         <!-- the registry confirm password -->\n           ";

  private static final byte [] textBlock28Bytes =
    _getBytes(textBlock28); 

  private static final String textBlock29 =
    "\n\n         <!-- the registry load tModels check box -->\n         ";

  private static final byte [] textBlock29Bytes =
    _getBytes(textBlock29); 

  private static final String textBlock30 =
    "\n\n         <!-- the registry Auto Import Enabled check box -->\n         ";

  private static final byte [] textBlock30Bytes =
    _getBytes(textBlock30); 

  private static final String textBlock31 =
    "\n\n       ";

  private static final byte [] textBlock31Bytes =
    _getBytes(textBlock31); 

  private static final String textBlock32 =
    "\n\n        ";

  private static final byte [] textBlock32Bytes =
    _getBytes(textBlock32); 

  /**
   * The button strip is written after this marker, inside the include element.
   */
  private static final String textBlock33 =
    "\n                 <!-- command buttons -->\n                 ";

  private static final byte [] textBlock33Bytes =
    _getBytes(textBlock33); 

  private static final String textBlock34 =
    "\n\n                   ";

  private static final byte [] textBlock34Bytes =
    _getBytes(textBlock34); 

  private static final String textBlock35 =
    "\n\n                     ";

  private static final byte [] textBlock35Bytes =
    _getBytes(textBlock35); 

  private static final String textBlock36 =
    "\n\n                 ";

  private static final byte [] textBlock36Bytes =
    _getBytes(textBlock36); 

  /**
   * The second script finds the form again by name, because it runs in a separate script element
   * after the form is written.
   */
  private static final String textBlock37 =
    "\n     <script>\n\n         // attach events to the password fields to trap the onchange event\n         var theForm = document.forms[\"";

  private static final byte [] textBlock37Bytes =
    _getBytes(textBlock37); 

  /**
   * The password field is looked up by its rewritten name, printed between this block and
   * textBlock39.
   */
  private static final String textBlock38 =
    "\"];\n\n         // register the event handler for password field\n         var passwordElement = theForm.elements[\'";

  private static final byte [] textBlock38Bytes =
    _getBytes(textBlock38); 

  /**
   * After the password handler is attached, the confirm field is looked up the same way, with its
   * name printed next.
   */
  private static final String textBlock39 =
    "\'];\n         passwordElement.onchange = onChangePassword;\n\n         // register the event handler for confirm field\n         var confirmElement  = theForm.elements[\'";

  private static final byte [] textBlock39Bytes =
    _getBytes(textBlock39); 

  /**
   * Both password fields share one handler, so a change in either one sets passwordChanged to
   * "true" before submit.
   */
  private static final String textBlock40 =
    "\']\n         confirmElement.onchange = onChangePassword;\n     </script>\n\n";

  private static final byte [] textBlock40Bytes =
    _getBytes(textBlock40); 

private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

}
