/*
 * Renders one step of a UDDI import wizard in which the user picks a project and a sub-folder to
 * import into, and then goes Back, Next or Cancel. _jspService reads the project and folder lists
 * from request attributes and the import details from the session. It builds every action URL and
 * JavaScript click handler from one shared prefix. It then writes fixed text blocks between a
 * nested tree of console tags: PageStart, a TaskLayout around a form, the location table with its
 * two menus, a button cell, hidden fields, and PageEnd. Every tag goes through the same steps:
 * setPageContext, setParent, attribute setters, doStartTag, optional body buffering, doEndTag,
 * preDestroy and release. A SKIP_PAGE from any doEndTag stops the page, and the private render
 * helpers report that case by returning true. The activeTag variable follows the innermost open
 * tag so that the catch block can release the chain when something fails.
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
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.uddi.UDDIImportDetails;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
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
 * The container can ask this servlet through StaleIndicator whether its page source has changed.
 * JspBase supplies the servlet plumbing that calls _jspService for each request.
 */
public final class __selectimportlocation extends JspBase implements StaleIndicator {

  
  
  /**
   * Walks from t up through every parent and runs preDestroy on each tag. Classic Tag instances
   * are also released. SimpleTag instances only get preDestroy before the walk moves to their
   * parent. A null start does nothing. When the start is a deep tag, the whole ancestor chain up
   * to the page root is released too.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      
      
      
      if (t instanceof Tag) {
	Tag tmp = (Tag) t;
        // The parent is read before release() so that the walk does not depend on what release
        // resets. An exception from release is swallowed so the remaining ancestors are still
        // destroyed and released.
        t = ((Tag) t).getParent();
        try{
        tmp.release();}catch(Exception e){}
      } else {
        t = ((SimpleTag) t).getParent();
      }
    }
  }
  
  /**
   * Casts the servlet context to StaleChecker, so this only works where the container's context
   * implements that interface; any other context throws ClassCastException.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }

  /**
   * Returns true only when the checker reports the page resource stale against the fixed reference
   * values passed here, and false otherwise.
   */
  public static boolean _staticIsStale(StaleChecker sci) {
    if (sci.isResourceStale("/jsp/uddi/SelectImportLocation.jsp",         1354205244000L, "10.3.6.0",       "PST8PDT"))        return true;
    return false;
  }

 	
	private static boolean encodedBytesOk = true;	
 	private static final String originalEncoding = "UTF-8".intern();
	
	/**
	 * Each blockN string is paired with blockNBytes, its UTF-8 encoding made once at class load.
	 * Every write passes both forms to ByteWriter.write. block0 and the other whitespace-only
	 * blocks carry only line breaks and indentation.
	 */
	private static final String block0 = "\n\n";
    private static byte[] _getBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
	    encodedBytesOk  = false;
            return null;
        }
    }	
/**
 * These byte fields are built in declaration order during static initialization, after
 * encodedBytesOk has been set.
 */
private static final byte[] block0Bytes = _getBytes(block0);
	
	private static final String block1 = "\n";
private static final byte[] block1Bytes = _getBytes(block1);
	
	private static final String block2 = "\n\n<script>\n    function onChangeRefreshFolders(){\n        var formObj = document.forms['";
private static final byte[] block2Bytes = _getBytes(block2);
	
	/**
	 * Ends the form lookup and opens the element lookup. The field name printed next is the
	 * rewritten refreshFolders name.
	 */
	private static final String block3 = "'];\n        formObj.elements['";
private static final byte[] block3Bytes = _getBytes(block3);
	
	/**
	 * Sets the looked-up field to 'true' and opens the action assignment. The URL printed next
	 * becomes the form's submit target.
	 */
	private static final String block4 = "'].value = 'true';\n        formObj.action='";
private static final byte[] block4Bytes = _getBytes(block4);
	
	/**
	 * Closes the action string, submits the form and ends both the function and the script
	 * element.
	 */
	private static final String block5 = "';\n        formObj.submit();\n    }\n</script>\n";
private static final byte[] block5Bytes = _getBytes(block5);
	
	/**
	 * block6 through block17 are whitespace only. They keep the indentation between tag outputs
	 * and carry no markup.
	 */
	private static final String block6 = "\n    ";
private static final byte[] block6Bytes = _getBytes(block6);
	
	private static final String block7 = "\n        ";
private static final byte[] block7Bytes = _getBytes(block7);
	
	private static final String block8 = "\n\n        ";
private static final byte[] block8Bytes = _getBytes(block8);
	
	/**
	 * Emits an HTML comment that marks the project and folder location section in the page source.
	 */
	private static final String block9 = "\n            <!-- Project/Folder location -->\n            ";
private static final byte[] block9Bytes = _getBytes(block9);
	
	private static final String block10 = "\n                ";
private static final byte[] block10Bytes = _getBytes(block10);
	
	private static final String block11 = "\n                    ";
private static final byte[] block11Bytes = _getBytes(block11);
	
	private static final String block12 = "\n                        ";
private static final byte[] block12Bytes = _getBytes(block12);
	
	private static final String block13 = "\n                     ";
private static final byte[] block13Bytes = _getBytes(block13);
	
	private static final String block14 = "\n\n                    ";
private static final byte[] block14Bytes = _getBytes(block14);
	
	private static final String block15 = "\n\n               ";
private static final byte[] block15Bytes = _getBytes(block15);
	
	private static final String block16 = "\n            ";
private static final byte[] block16Bytes = _getBytes(block16);
	
	private static final String block17 = "\n             ";
private static final byte[] block17Bytes = _getBytes(block17);
	
	/**
	 * block18 through block21 wrap two hidden inputs, currentPage and backButton. Each is rendered
	 * with the rewritten name as its name, the plain name as its id, and an empty value. The Next
	 * and Back handlers fill them in before submit.
	 */
	private static final String block18 = "\n\n        <input type=\"hidden\" name=\"";
private static final byte[] block18Bytes = _getBytes(block18);
	
	/**
	 * Closes the name attribute and opens the id attribute. It is used once for each hidden input.
	 */
	private static final String block19 = "\" id=\"";
private static final byte[] block19Bytes = _getBytes(block19);
	
	/**
	 * Closes the first hidden input with an empty value and opens the name attribute of the second
	 * one.
	 */
	private static final String block20 = "\" value=\"\"/>\n        <input type=\"hidden\" name=\"";
private static final byte[] block20Bytes = _getBytes(block20);
	
	/**
	 * Closes the second hidden input with an empty value.
	 */
	private static final String block21 = "\" value=\"\"/>\n    ";
private static final byte[] block21Bytes = _getBytes(block21);
	
	/**
	 * Trailing whitespace written after TaskLayout closes and before PageEnd renders.
	 */
	private static final String block22 = " \n\n";
private static final byte[] block22Bytes = _getBytes(block22);
	




  /**
   * Handles one request. It renders the full page into the response, or forwards any non-skip
   * failure to the error page through handlePageException.
   */
  public void _jspService( HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    
	
	
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    JspWriter out = null;
    // Creates the page context with /jsp/main/ErrorPage.jsp as the error page, session support on,
    // an 8192-byte buffer and autoflush on. The error page set here is where handlePageException
    // in the catch block sends failures.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
	
    out = pageContext.getOut();
    // Assumes the container's page writer is a ByteWriter. Fixed blocks go through bodyWriter as
    // pre-encoded bytes, while dynamic values go through out.print.
    ByteWriter bodyWriter = (ByteWriter)out;
	
    bodyWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    
    // Remembers the top-level writer so that the catch block can pop every pushed body until the
    // writer is back at this one.
    final JspWriter topOut = out;
    // Passing true creates a session when none exists. The import details are read from this
    // session below.
    final HttpSession session = request.getSession(true);
    try{
      // Writes the leading whitespace blocks in order before any dynamic content.
      bodyWriter.write(block0Bytes, block0);
      
      bodyWriter.write(block0Bytes, block0);
      
      bodyWriter.write(block1Bytes, block1);
      
      bodyWriter.write(block1Bytes, block1);
      
      bodyWriter.write(block0Bytes, block0);
      
    
    // The request locale is used only for the button labels built from Text entries.
    Locale locale = request.getLocale();
    PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(request);
    // All action URLs start with this prefix: the page URL, then "&", then the portlet instance
    // label. Each action appends "_actionOverride=" and a pageflow path directly after it. For a
    // page URL P and label L, the refresh target is
    // P&L_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/selectImportLocation.
    String urlPrefix = ActionUrl.createPageURL(request,response) + "&" + ppc.getInstanceLabel() ;
    // These are unchecked casts of request attributes. Each list goes unchanged to setList on its
    // menu, so a missing attribute reaches the menu as null.
    List<ObjectPair> projects = (List)request.getAttribute("projectList");
    List<ObjectPair> folders = (List)request.getAttribute("folderList");
    // The import details must already be in the session. If they are absent, the next line throws
    // NullPointerException. The catch block then passes it to handlePageException, because it is
    // not a SkipPageException.
    UDDIImportDetails importDetails =
		(UDDIImportDetails)session.getAttribute("importDetails");
    // Chooses which earlier wizard step the Back button returns to; see onPrevClick below.
    boolean isIndServicesPageSkipped = importDetails.isIndServicesPageSkipped();
    // Target of the script at the top of the page, which resubmits the form here when the project
    // menu changes.
    String selectImportLocationURL =
		urlPrefix + "_actionOverride=" +
		"/com/bea/alsb/console/uddi/pageflow/uddiimport/selectImportLocation";
    // Next and the form itself both post to the reviewImportServices action.
    String reviewServicesURL = urlPrefix
		+ "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport" +
		"/reviewImportServices";
    CommandId reviewServicesCommand=new CommandId(reviewServicesURL,null,true,
		AuthorizationConstants.UDDI_IMPORT);
    String onNextClick = "JavaScript:" +
		"setFormParam('importLocationForm','currentPage',"+
		"'selectImportPage');" +
		"setActionAndSubmitForm('importLocationForm','"
		+ reviewServicesURL + "');" + "openPopup('true');";
	// Back goes to this search-results action when the individual services step was skipped.
	String searchBusinessServicesResultURL = urlPrefix
		+ "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport" +
		"/updateSearchBusinessServicesResult";
    // Back goes to this individual-services action when that step was shown.
    String updateIndividualServicesURL = urlPrefix
		+ "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport" +
		"/updateIndividualServices";
    CommandId updateIndividualServicesCommand=new CommandId(
		updateIndividualServicesURL, null, true,
		AuthorizationConstants.UDDI_IMPORT);
    // Both branches set the backButton hidden field to 'back' and submit the same form. They
    // differ only in the target action. For example, if isIndServicesPageSkipped is true, Back
    // posts to updateSearchBusinessServicesResult; otherwise it posts to updateIndividualServices.
    String onPrevClick = null;
    if(isIndServicesPageSkipped) {
    		onPrevClick = "JavaScript:" +
			"setFormParam('importLocationForm','backButton','back');"+
			"setActionAndSubmitForm('importLocationForm','"
			+ searchBusinessServicesResultURL + "');";
    }
    else {
		onPrevClick = "JavaScript:" +
			"setFormParam('importLocationForm','backButton','back');"+
			"setActionAndSubmitForm('importLocationForm','"
			+ updateIndividualServicesURL + "');";
    }
    
    // The cancel URL carries a rewritten cancelClicked parameter set to true, so the
    // getRegistries_import action receives it as part of the query.
    String uddiImportURL = urlPrefix
		+ "_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport" +
		"/getRegistries_import&"
		+ Utils.rewriteName(pageContext,"cancelClicked") + "=true";
	// Uses the three-argument CommandId constructor, unlike the review and individual-services
	// commands, which pass an extra boolean.
	CommandId uddiImportURLCommand=new CommandId(uddiImportURL,null,
    AuthorizationConstants.UDDI_IMPORT);
    // Cancel calls setLocation with the URL instead of the form-submit helper that Back and Next
    // use.
    String onCancelClick = "JavaScript:" +
		"setLocation('"+ uddiImportURL + "');";


    ValidationResult result =
		(ValidationResult) request.getAttribute("vrslt");
    // Stores the localized import wait message in the session under custom_wait_message on every
    // render of this page.
    session.setAttribute("custom_wait_message",
		UDDIText.WAIT_MESSAGE_IMPORT.get(request));

// refreshfolders
      bodyWriter.write(block2Bytes, block2);
      out.print(String.valueOf("importLocationForm"));
      bodyWriter.write(block3Bytes, block3);
      // The script addresses the hidden field by its rewritten name. It only finds the field if
      // the hidden refreshFolders Element renders under that same rewritten name.
      out.print(String.valueOf(Utils.rewriteName(pageContext, "refreshFolders")));
      bodyWriter.write(block4Bytes, block4);
      out.print(String.valueOf(selectImportLocationURL));
      bodyWriter.write(block5Bytes, block5);
      
      // start of PageStart tag
      PageStart pageStart = null;
      int pageStartResult =0;
      if(pageStart == null) {
        //create new instance
        pageStart = new PageStart();
      	// Injection runs on the fresh tag instance before its page context and attributes are set.
      	DependencyInjectionHelper.inject(pageContext, pageStart);
      }
      pageStart.setPageContext(pageContext);
      pageStart.setParent(null);
      
      pageStart.setBrowserTitle(UDDIText.UDDI_IMPORT_SELECT_IMPORT_LOCATION_TITLE);
      	  pageStart.setJspId("UDDIImport_SelectImportLocation");
      activeTag = pageStart;
      // PageStart has no body on this page, so its start result is not checked and doEndTag
      // follows at once.
      pageStartResult= pageStart.doStartTag();

      
      // On SKIP_PAGE, activeTag is cleared before the chain is released, so the catch block cannot
      // release these tags a second time.
      if(pageStart.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
        activeTag = null;
        _releaseTags(pageContext, pageStart);
        return;
      }
      // activeTag steps back to the parent before release, which is null for this top-level tag.
      // After release, the catch block would start from the parent, not from this tag.
      activeTag = pageStart.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,pageStart);
      pageStart.release();

      bodyWriter.write(block0Bytes, block0);
       
      // start of TaskLayout tag
      TaskLayout taskLayout = null;
      int taskLayoutResult =0;
      if(taskLayout == null) {
        //create new instance
        taskLayout = new TaskLayout();
      	DependencyInjectionHelper.inject(pageContext, taskLayout);
      }
      taskLayout.setPageContext(pageContext);
      taskLayout.setParent(null);
      
      // TaskLayout frames the whole form with the UDDI icon, the step title and the help text.
      taskLayout.setIcon(Icon.ICON_UDDI_16);
      taskLayout.setTitle(UDDIText.UDDI_IMPORT_SELECT_IMPORT_LOCATION_TITLE);
      taskLayout.setDescription(UDDIText.UDDI_IMPORT_TITLE_HELP);
      activeTag = taskLayout;
      taskLayoutResult= taskLayout.doStartTag();

      
      // Body handling used by every tag with a body below: SKIP_BODY skips the body completely.
      // EVAL_BODY_BUFFERED pushes a new BodyContent and calls doInitBody. The do-while runs the
      // body at least once and repeats it while doAfterBody returns EVAL_BODY_AGAIN.
      if (taskLayoutResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
          if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
          
   	    // bodyWriter must be switched together with out. Otherwise the fixed blocks would still go
   	    // to the outer writer while printed values went into the buffered body.
   	    bodyWriter = (ByteWriter)out;
            
            taskLayout.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            taskLayout.doInitBody();
          }
          do {
            bodyWriter.write(block6Bytes, block6);
            
            // start of SimpleFormTag tag
            SimpleFormTag simpleForm = null;
            int simpleFormResult =0;
            if(simpleForm == null) {
              //create new instance
              simpleForm = new SimpleFormTag();
            	DependencyInjectionHelper.inject(pageContext, simpleForm);
            }
            simpleForm.setPageContext(pageContext);
            // The form is nested in TaskLayout through setParent, and _releaseTags later follows
            // this chain.
            simpleForm.setParent(taskLayout);
            
            // The form's own action is the review command, the same one Next uses.
            simpleForm.setAction(reviewServicesCommand);
            simpleForm.setName("importLocationForm");
            // Width is passed as the literal string "100%" after a String-to-String type
            // conversion.
            simpleForm.setWidth((java.lang.String) JspRuntimeUtils.convertType("100%" , java.lang.String.class, "width"));
            activeTag = simpleForm;
            // activeTag now points at the form, so a failure inside its body releases the form and
            // TaskLayout.
            simpleFormResult= simpleForm.doStartTag();

            
            if (simpleFormResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              try {
                if (simpleFormResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                
   		  bodyWriter = (ByteWriter)out;
                  
                  simpleForm.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  simpleForm.doInitBody();
                }
                do {
                  // Each fixed write inside a buffered body lands in that body's BodyContent, not
                  // in the response, until the body is popped.
                  bodyWriter.write(block7Bytes, block7);
                  
                  // start of Element tag
                  Element refreshFolders = null;
                  int refreshFoldersResult =0;
                  if(refreshFolders == null) {
                    //create new instance
                    refreshFolders = new Element();
            	    DependencyInjectionHelper.inject(pageContext, refreshFolders);
                  }
                  refreshFolders.setPageContext(pageContext);
                  refreshFolders.setParent(simpleForm);
                  
                  // Renders the hidden refreshFolders field with the value "false". The page's
                  // script changes it to "true" only on a project menu change. A plain Next or
                  // Back submit from this page therefore carries "false".
                  refreshFolders.setType((java.lang.String) JspRuntimeUtils.convertType("hidden" , java.lang.String.class, "type"));
                  refreshFolders.setName("refreshFolders");
                  refreshFolders.setValue(JspRuntimeUtils.convertType("false" , java.lang.Object.class, "value"));
                  activeTag = refreshFolders;
                  refreshFoldersResult= refreshFolders.doStartTag();

                  
                  
                  
                  // This Element has no body, so doEndTag runs right after doStartTag, and
                  // SKIP_PAGE there ends the whole page.
                  if(refreshFolders.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                    activeTag = null;
                    _releaseTags(pageContext, refreshFolders);
                    return;
                  }
                  // After each child tag finishes, activeTag goes back to the child's parent so
                  // the catch block starts from the innermost tag still open.
                  activeTag = refreshFolders.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext,refreshFolders);
                  refreshFolders.release();
                  
                  
                  bodyWriter.write(block8Bytes, block8);
                  
                  // start of FormTable tag
                  FormTable formTable = null;
                  int formTableResult =0;
                  if(formTable == null) {
                    //create new instance
                    formTable = new FormTable();
            	    DependencyInjectionHelper.inject(pageContext, formTable);
                  }
                  formTable.setPageContext(pageContext);
                  formTable.setParent(simpleForm);
                  
                  // FormTable receives the validation result, which may be null when no validation
                  // ran.
                  formTable.setValidator(result);
                  activeTag = formTable;
                  formTableResult= formTable.doStartTag();

                  
                  if (formTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    try {
                      if (formTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
					  
   			  bodyWriter = (ByteWriter)out;
                        
                        formTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        formTable.doInitBody();
                      }
                      do {
                        bodyWriter.write(block9Bytes, block9);
                        
                        // start of SimpleFormRow tag
                        SimpleFormRow simpleFormRow = null;
                        int simpleFormRowResult =0;
                        if(simpleFormRow == null) {
                          //create new instance
                          simpleFormRow = new SimpleFormRow();
            	      DependencyInjectionHelper.inject(pageContext, simpleFormRow);
                        }
                        simpleFormRow.setPageContext(pageContext);
                        simpleFormRow.setParent(formTable);
                        
                        // A single form row holds the whole project and folder picker under one
                        // label.
                        simpleFormRow.setLabel(UDDIText.LABEL_SELECT_PROJECT_FOLDER);
                        activeTag = simpleFormRow;
                        simpleFormRowResult= simpleFormRow.doStartTag();

                        
                        if (simpleFormRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          try {
                            if (simpleFormRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
	
   				      bodyWriter = (ByteWriter)out;
                              
                              simpleFormRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              simpleFormRow.doInitBody();
                            }
                            do {
                              bodyWriter.write(block10Bytes, block10);
                              
                              // start of Element tag
                              Element locationCell = null;
                              int locationCellResult =0;
                              if(locationCell == null) {
                                //create new instance
                                locationCell = new Element();
            	            DependencyInjectionHelper.inject(pageContext, locationCell);
                              }
                              locationCell.setPageContext(pageContext);
                              locationCell.setParent(simpleFormRow);
                              
                              // The include-type location cell nests the icon labels, a new-row
                              // marker and both menus.
                              locationCell.setType((java.lang.String) JspRuntimeUtils.convertType("include" , java.lang.String.class, "type"));
                              activeTag = locationCell;
                              locationCellResult= locationCell.doStartTag();

                              
                              if (locationCellResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                try {
                                  if (locationCellResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
			
   					    bodyWriter = (ByteWriter)out;
                                    
                                    locationCell.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    locationCell.doInitBody();
                                  }
                                  do {
                                    bodyWriter.write(block11Bytes, block11);
                                    
                                    // start of Element tag
                                    Element projectCell = null;
                                    int projectCellResult =0;
                                    if(projectCell == null) {
                                      //create new instance
                                      projectCell = new Element();
            	                  DependencyInjectionHelper.inject(pageContext, projectCell);
                                    }
                                    projectCell.setPageContext(pageContext);
                                    projectCell.setParent(locationCell);
                                    
                                    // The project header cell is itself an include element whose
                                    // body holds the project icon and label.
                                    projectCell.setType((java.lang.String) JspRuntimeUtils.convertType("include" , java.lang.String.class, "type"));
                                    activeTag = projectCell;
                                    projectCellResult= projectCell.doStartTag();

                                    
                                    if (projectCellResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                      try {
                                        if (projectCellResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.pushBody();
						
   							  bodyWriter = (ByteWriter)out;
                                          
                                          projectCell.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                          projectCell.doInitBody();
                                        }
                                        do {
                                          bodyWriter.write(block12Bytes, block12);
                                          // The helper renders the project icon. It returns true
                                          // only if the icon's doEndTag returned SKIP_PAGE. In
                                          // that case it has already released the icon's whole
                                          // parent chain, so this method just returns. activeTag
                                          // is passed by value and is not changed by the helper.
                                          if(renderProjectIcon(request, response, pageContext, activeTag, projectCell)) {
                                            return;
                                          }
                                          bodyWriter.write(block12Bytes, block12);
                                          
                                          // start of Element tag
                                          Element projectLabel = null;
                                          int projectLabelResult =0;
                                          if(projectLabel == null) {
                                            //create new instance
                                            projectLabel = new Element();
            	                        DependencyInjectionHelper.inject(pageContext, projectLabel);
                                          }
                                          projectLabel.setPageContext(pageContext);
                                          projectLabel.setParent(projectCell);
                                          
                                          projectLabel.setType((java.lang.String) JspRuntimeUtils.convertType("label" , java.lang.String.class, "type"));
                                          // The label text comes from the UDDIText.PROJECT entry,
                                          // not from the data.
                                          projectLabel.setValue(UDDIText.PROJECT);
                                          activeTag = projectLabel;
                                          projectLabelResult= projectLabel.doStartTag();

                                          
                                          if(projectLabel.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                                            activeTag = null;
                                            _releaseTags(pageContext, projectLabel);
                                            return;
                                          }
                                          activeTag = projectLabel.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext,projectLabel);
                                          projectLabel.release();
                                          
                                          bodyWriter.write(block13Bytes, block13);
                                        } while (projectCell.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        
                                      } finally {
                                        // The finally block pops the pushed body on both normal
                                        // exit and exception, but only when this tag asked for
                                        // buffering. That keeps out and bodyWriter pointing at the
                                        // enclosing writer.
                                        if (projectCellResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.popBody();
   					    bodyWriter = (ByteWriter)out;
                                        }
                                      }
                                    }
                                    // doEndTag runs after the body, whether the body was skipped
                                    // or buffered, and its SKIP_PAGE check works like every other
                                    // tag's.
                                    if(projectCell.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                                      activeTag = null;
                                      _releaseTags(pageContext, projectCell);
                                      return;
                                    }
                                    activeTag = projectCell.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,projectCell);
                                    projectCell.release();
                                    
                                    bodyWriter.write(block14Bytes, block14);
                                    
                                    // start of Element tag
                                    Element subFolderCell = null;
                                    int subFolderCellResult =0;
                                    if(subFolderCell == null) {
                                      //create new instance
                                      subFolderCell = new Element();
            	                  DependencyInjectionHelper.inject(pageContext, subFolderCell);
                                    }
                                    subFolderCell.setPageContext(pageContext);
                                    // The sub-folder header cell is a sibling of the project cell
                                    // under the same location cell.
                                    subFolderCell.setParent(locationCell);
                                    
                                    subFolderCell.setType((java.lang.String) JspRuntimeUtils.convertType("include" , java.lang.String.class, "type"));
                                    activeTag = subFolderCell;
                                    subFolderCellResult= subFolderCell.doStartTag();

                                    
                                    if (subFolderCellResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                      try {
                                        if (subFolderCellResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.pushBody();
							
   						bodyWriter = (ByteWriter)out;
                                          
                                          subFolderCell.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                          subFolderCell.doInitBody();
                                        }
                                        do {
                                          bodyWriter.write(block12Bytes, block12);
                                          // Same contract as the project icon helper: true means
                                          // the page was skipped and the chain already released.
                                          if(renderSubFolderIcon(request, response, pageContext, activeTag, subFolderCell)) {
                                            return;
                                          }
                                          bodyWriter.write(block12Bytes, block12);
                                          
                                          // start of Element tag
                                          Element subFolderLabel = null;
                                          int subFolderLabelResult =0;
                                          if(subFolderLabel == null) {
                                            //create new instance
                                            subFolderLabel = new Element();
            	                        DependencyInjectionHelper.inject(pageContext, subFolderLabel);
                                          }
                                          subFolderLabel.setPageContext(pageContext);
                                          subFolderLabel.setParent(subFolderCell);
                                          
                                          subFolderLabel.setType((java.lang.String) JspRuntimeUtils.convertType("label" , java.lang.String.class, "type"));
                                          // The label text comes from the UDDIText.SUB_FOLDER
                                          // entry.
                                          subFolderLabel.setValue(UDDIText.SUB_FOLDER);
                                          activeTag = subFolderLabel;
                                          subFolderLabelResult= subFolderLabel.doStartTag();

                                          
                                          if(subFolderLabel.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                                            activeTag = null;
                                            _releaseTags(pageContext, subFolderLabel);
                                            return;
                                          }
                                          activeTag = subFolderLabel.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext,subFolderLabel);
                                          subFolderLabel.release();
                                          
                                          bodyWriter.write(block11Bytes, block11);
                                        } while (subFolderCell.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        
                                      } finally {
                                        if (subFolderCellResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                          out = pageContext.popBody();
   						bodyWriter = (ByteWriter)out;
                                        }
                                      }
                                    }
                                    if(subFolderCell.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                                      activeTag = null;
                                      _releaseTags(pageContext, subFolderCell);
                                      return;
                                    }
                                    activeTag = subFolderCell.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,subFolderCell);
                                    subFolderCell.release();
                                    
                                    bodyWriter.write(block14Bytes, block14);
                                     // Places a new-row marker between the header cells and the
                                     // menus. A true result ends the page the same way the icon
                                     // helpers do.
                                     if(renderNewRow(request, response, pageContext, activeTag, locationCell)) {
                                      return;
                                    }
                                    bodyWriter.write(block14Bytes, block14);
                                    
                                    // start of Element tag
                                    Element projectNameMenu = null;
                                    int projectNameMenuResult =0;
                                    if(projectNameMenu == null) {
                                      //create new instance
                                      projectNameMenu = new Element();
            	                  DependencyInjectionHelper.inject(pageContext, projectNameMenu);
                                    }
                                    projectNameMenu.setPageContext(pageContext);
                                    projectNameMenu.setParent(locationCell);
                                    
                                    // Project menu: the list comes from the projectList attribute
                                    // and the selection from the session's import details.
                                    projectNameMenu.setType((java.lang.String) JspRuntimeUtils.convertType("menu" , java.lang.String.class, "type"));
                                    projectNameMenu.setName("projectName");
                                    projectNameMenu.setList(projects);
                                    // Parses the literal "10" into an Integer for the size
                                    // attribute.
                                    projectNameMenu.setSize(Integer.valueOf(StringUtils.valueOf("10")));
                                    // singletonList accepts null, so a null project name gives a
                                    // one-element list that holds null.
                                    projectNameMenu.setCheckedValues(Collections.singletonList(importDetails.getProjectName()));
                                    // The onchange handler calls the script written at the top of
                                    // the page. Choosing a project sets refreshFolders to true and
                                    // resubmits the form to selectImportLocation.
                                    projectNameMenu.setEvent((java.lang.String) JspRuntimeUtils.convertType("onchange='onChangeRefreshFolders()'" , java.lang.String.class, "event"));
                                    activeTag = projectNameMenu;
                                    projectNameMenuResult= projectNameMenu.doStartTag();

                                    
                                    
                                    if(projectNameMenu.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                                      activeTag = null;
                                      _releaseTags(pageContext, projectNameMenu);
                                      return;
                                    }
                                    activeTag = projectNameMenu.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,projectNameMenu);
                                    projectNameMenu.release();
                                    
                                    bodyWriter.write(block14Bytes, block14);
                                    
                                    // start of Element tag
                                    Element subFolderMenu = null;
                                    int subFolderMenuResult =0;
                                    if(subFolderMenu == null) {
                                      //create new instance
                                      subFolderMenu = new Element();
            	                  DependencyInjectionHelper.inject(pageContext, subFolderMenu);
                                    }
                                    subFolderMenu.setPageContext(pageContext);
                                    subFolderMenu.setParent(locationCell);
                                    
                                    subFolderMenu.setType((java.lang.String) JspRuntimeUtils.convertType("menu" , java.lang.String.class, "type"));
                                    // Sub-folder menu, size 10. The list comes from the folderList
                                    // attribute and the selection from the session's stored
                                    // sub-folder. Unlike the project menu it has no change event.
                                    subFolderMenu.setSize(Integer.valueOf(StringUtils.valueOf("10")));
                                    subFolderMenu.setName("subFolder");
                                    subFolderMenu.setList(folders);
                                    // As with the project menu, a null sub-folder becomes a list
                                    // containing null, not an empty list.
                                    subFolderMenu.setCheckedValues(Collections.singletonList(importDetails.getSubFolder()));
                                    activeTag = subFolderMenu;
                                    subFolderMenuResult= subFolderMenu.doStartTag();

                                    
                                    if(subFolderMenu.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                                      activeTag = null;
                                      _releaseTags(pageContext, subFolderMenu);
                                      return;
                                    }
                                    activeTag = subFolderMenu.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,subFolderMenu);
                                    subFolderMenu.release();
                                    
                                    bodyWriter.write(block15Bytes, block15);
                                  } while (locationCell.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  
                                } finally {
                                  if (locationCellResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
   					    bodyWriter = (ByteWriter)out;
                                  }
                                }
                              }
                              // The location cell closes only after all its children have finished
                              // and been released.
                              if(locationCell.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                                activeTag = null;
                                _releaseTags(pageContext, locationCell);
                                return;
                              }
                              activeTag = locationCell.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext,locationCell);
                              locationCell.release();
                              
                              bodyWriter.write(block16Bytes, block16);
                            } while (simpleFormRow.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            
                          } finally {
                            if (simpleFormRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
   				      bodyWriter = (ByteWriter)out;
                            }
                          }
                        }
                        // Closing the row brings activeTag back to the form table.
                        if(simpleFormRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                          activeTag = null;
                          _releaseTags(pageContext, simpleFormRow);
                          return;
                        }
                        activeTag = simpleFormRow.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext,simpleFormRow);
                        simpleFormRow.release();
                        
                        bodyWriter.write(block7Bytes, block7);
                      } while (formTable.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                      
                    } finally {
                      if (formTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
   			bodyWriter = (ByteWriter)out;
                      }
                    }
                  }
                  // Closing the table brings activeTag back to the form.
                  if(formTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                    activeTag = null;
                    _releaseTags(pageContext, formTable);
                    return;
                  }
                  activeTag = formTable.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext,formTable);
                  formTable.release();
                  
                  bodyWriter.write(block7Bytes, block7);
                  
                  // start of Element tag
                  Element buttonCell = null;
                  int buttonCellResult =0;
                  if(buttonCell == null) {
                    //create new instance
                    buttonCell = new Element();
           	    DependencyInjectionHelper.inject(pageContext, buttonCell);
                  }
                  buttonCell.setPageContext(pageContext);
                  buttonCell.setParent(simpleForm);
                  
                  // The button cell is a new-row cell 29 high with the buttons_no_top_border
                  // class. It holds Back, Next and Cancel in that order.
                  buttonCell.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell" , java.lang.String.class, "type"));
                  buttonCell.setHeight((java.lang.String) JspRuntimeUtils.convertType("29" , java.lang.String.class, "height"));
                  buttonCell.setClass((java.lang.String) JspRuntimeUtils.convertType("buttons_no_top_border" , java.lang.String.class, "class"));
                  activeTag = buttonCell;
                  buttonCellResult= buttonCell.doStartTag();

                  
                  if (buttonCellResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    try {
                      if (buttonCellResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
		
   			bodyWriter = (ByteWriter)out;
                        
                        buttonCell.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        buttonCell.doInitBody();
                      }
                      do {
                        bodyWriter.write(block17Bytes, block17);
                        
                        // start of Element tag
                        Element backButton = null;
                        int backButtonResult =0;
                        if(backButton == null) {
                          //create new instance
                          backButton = new Element();
            	      DependencyInjectionHelper.inject(pageContext, backButton);
                        }
                        backButton.setPageContext(pageContext);
                        backButton.setParent(buttonCell);
                        
                        backButton.setType((java.lang.String) JspRuntimeUtils.convertType("buttonControlOnly" , java.lang.String.class, "type"));
                        backButton.setName("back");
                        // The Back label joins the localized PREV_PREFIX and BACK texts for the
                        // request locale.
                        backButton.setValue(Text.PREV_PREFIX.get(locale) + Text.BACK.get(locale));
                        // The click handler is the Back script chosen earlier from
                        // isIndServicesPageSkipped.
                        backButton.setOnClick(onPrevClick);
                        // The Back button's command id is the individual-services command in both
                        // cases.
                        backButton.setCommandId(updateIndividualServicesCommand);
                        activeTag = backButton;
                        backButtonResult= backButton.doStartTag();

                        
                        
                        
                        if(backButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                          activeTag = null;
                          _releaseTags(pageContext, backButton);
                          return;
                        }
                        activeTag = backButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext,backButton);
                        backButton.release();
                        
                        bodyWriter.write(block17Bytes, block17);
                        
                        // start of Element tag
                        Element nextButton = null;
                        int nextButtonResult =0;
                        if(nextButton == null) {
                          //create new instance
                          nextButton = new Element();
            	      DependencyInjectionHelper.inject(pageContext, nextButton);
                        }
                        nextButton.setPageContext(pageContext);
                        nextButton.setParent(buttonCell);
                        
                        nextButton.setType((java.lang.String) JspRuntimeUtils.convertType("buttonControlOnly" , java.lang.String.class, "type"));
                        nextButton.setName("next");
                        // The Next label joins the localized NEXT and NEXT_SUFFIX texts.
                        nextButton.setValue(Text.NEXT.get(locale) + Text.NEXT_SUFFIX.get(locale));
                        nextButton.setOnClick(onNextClick);
                        nextButton.setCommandId(reviewServicesCommand);
                        activeTag = nextButton;
                        nextButtonResult= nextButton.doStartTag();

                        
                        
                        
                        if(nextButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                          activeTag = null;
                          _releaseTags(pageContext, nextButton);
                          return;
                        }
                        activeTag = nextButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext,nextButton);
                        nextButton.release();
                        
                        bodyWriter.write(block17Bytes, block17);
                        
                        // start of Element tag
                        Element cancelButton = null;
                        int cancelButtonResult =0;
                        if(cancelButton == null) {
                          //create new instance
                          cancelButton = new Element();
            	      DependencyInjectionHelper.inject(pageContext, cancelButton);
                        }
                        cancelButton.setPageContext(pageContext);
                        cancelButton.setParent(buttonCell);
                        
                        cancelButton.setType((java.lang.String) JspRuntimeUtils.convertType("buttonControlOnly" , java.lang.String.class, "type"));
                        cancelButton.setName("cancel");
                        // Cancel's label is the localized CANCEL text, its handler is the
                        // setLocation script and its command is the cancel URL command.
                        cancelButton.setValue(Text.CANCEL.get(locale));
                        cancelButton.setOnClick(onCancelClick);
                        cancelButton.setCommandId(uddiImportURLCommand);
                        activeTag = cancelButton;
                        cancelButtonResult= cancelButton.doStartTag();

                        
                        
                        
                        if(cancelButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                          activeTag = null;
                          _releaseTags(pageContext, cancelButton);
                          return;
                        }
                        activeTag = cancelButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext,cancelButton);
                        cancelButton.release();
                        
                        bodyWriter.write(block7Bytes, block7);
                      } while (buttonCell.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                      
                    } finally {
                      if (buttonCellResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
   			bodyWriter = (ByteWriter)out;
                      }
                    }
                  }
                  if(buttonCell.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                    activeTag = null;
                    _releaseTags(pageContext, buttonCell);
                    return;
                  }
                  activeTag = buttonCell.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext,buttonCell);
                  buttonCell.release();
                  
                  // Writes the currentPage and backButton hidden inputs inside the form, so the
                  // Next and Back handlers can set them before submit. Each input's name is the
                  // rewritten name and its id is the plain name.
                  bodyWriter.write(block18Bytes, block18);
                  out.print(String.valueOf(Utils.rewriteName(pageContext, "currentPage")));
                  bodyWriter.write(block19Bytes, block19);
                  out.print(String.valueOf("currentPage"));
                  bodyWriter.write(block20Bytes, block20);
                  out.print(String.valueOf(Utils.rewriteName(pageContext, "backButton")));
                  bodyWriter.write(block19Bytes, block19);
                  out.print(String.valueOf("backButton"));
                  bodyWriter.write(block21Bytes, block21);
                } while (simpleForm.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                
              } finally {
                if (simpleFormResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
   		  bodyWriter = (ByteWriter)out;
                }
              }
            }
            // Closing the form brings activeTag back to TaskLayout.
            if(simpleForm.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
              activeTag = null;
              _releaseTags(pageContext, simpleForm);
              return;
            }
            activeTag = simpleForm.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,simpleForm);
            simpleForm.release();
            
            bodyWriter.write(block1Bytes, block1);
          } while (taskLayout.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          
        } finally {
          if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
   	    bodyWriter = (ByteWriter)out;
          }
        }
      }
      // TaskLayout is the last tag with a body. After it closes, activeTag goes back to null.
      if(taskLayout.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
        activeTag = null;
        _releaseTags(pageContext, taskLayout);
        return;
      }
      activeTag = taskLayout.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,taskLayout);
      taskLayout.release();
      
      // Writes the trailing whitespace after TaskLayout and before PageEnd.
      bodyWriter.write(block22Bytes, block22);
      
      // PageEnd renders at top level, outside TaskLayout, with a null parent.
      if(renderPageEnd(request, response, pageContext, activeTag, null)) {
        return;
      }

    }catch(Throwable throwable){
      if(!(throwable instanceof SkipPageException)){
	while(out != null && out != topOut) out = pageContext.popBody();
	  _releaseTags(pageContext, activeTag);
	  pageContext.handlePageException(throwable);
      }
    }
  }

private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Renders the project icon Element under the given parent cell. It returns true if the icon's
   * doEndTag returned SKIP_PAGE. In that case it has released the icon and every ancestor
   * reachable through parent. Otherwise it destroys and releases the icon and returns false.
   * currentTag is a local copy, so changes to it are never seen by the caller.
   */
  private boolean renderProjectIcon(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag , Element parent)   throws Throwable {
    JspTag currentTag = activeTag;
    
// start of Element tag
    JspWriter out = pageContext.getOut();
    final ByteWriter bodyWriter = (ByteWriter)out;
    Element projectIcon = null;
    int projectIconResult =0;
    if(projectIcon == null) {
      //create new instance
      projectIcon = new Element();
           	    DependencyInjectionHelper.inject(pageContext, projectIcon);
    }
    projectIcon.setPageContext(pageContext);
    projectIcon.setParent(parent);
    
    // Icon type "project", aligned absmiddle.
    projectIcon.setType((java.lang.String) JspRuntimeUtils.convertType("icon" , java.lang.String.class, "type"));
    projectIcon.setIcon(JspRuntimeUtils.convertType("project" , java.lang.Object.class, "icon"));
    projectIcon.setAlign((java.lang.String) JspRuntimeUtils.convertType("absmiddle" , java.lang.String.class, "align"));
    currentTag = projectIcon;
    projectIconResult= projectIcon.doStartTag();

    
    
    
    if(projectIcon.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      currentTag = null;
      _releaseTags(pageContext, projectIcon);
      // After the chain has been released, true tells the caller to return without touching those
      // tags again.
      return true;
    }
    currentTag = projectIcon.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,projectIcon);
    projectIcon.release();
    return false;
  }
  
  /**
   * Works like renderProjectIcon, with the icon set to sub_folder. It returns true only after a
   * SKIP_PAGE, once the whole parent chain has been released.
   */
  private boolean renderSubFolderIcon(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag , Element parent)   throws Throwable {
    JspTag currentTag = activeTag;
    
// start of Element tag
    JspWriter out = pageContext.getOut();
    final ByteWriter bodyWriter = (ByteWriter)out;
    Element subFolderIcon = null;
    int subFolderIconResult =0;
    if(subFolderIcon == null) {
      //create new instance
      subFolderIcon = new Element();
           	    DependencyInjectionHelper.inject(pageContext, subFolderIcon);
    }
    subFolderIcon.setPageContext(pageContext);
    subFolderIcon.setParent(parent);
    
    subFolderIcon.setType((java.lang.String) JspRuntimeUtils.convertType("icon" , java.lang.String.class, "type"));
    // The icon name sub_folder selects the sub-folder image.
    subFolderIcon.setIcon(JspRuntimeUtils.convertType("sub_folder" , java.lang.Object.class, "icon"));
    subFolderIcon.setAlign((java.lang.String) JspRuntimeUtils.convertType("absmiddle" , java.lang.String.class, "align"));
    currentTag = subFolderIcon;
    subFolderIconResult= subFolderIcon.doStartTag();

    
    
    
    if(subFolderIcon.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      currentTag = null;
      _releaseTags(pageContext, subFolderIcon);
      return true;
    }
    currentTag = subFolderIcon.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,subFolderIcon);
    subFolderIcon.release();
    return false;
  }
  
  /**
   * Renders a newrow Element with hspace 4 under the location cell. It returns true only on
   * SKIP_PAGE, after releasing the marker and its ancestors, and false after a normal destroy and
   * release.
   */
  private boolean renderNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag , Element parent)   throws Throwable {
    JspTag currentTag = activeTag;
    
// start of Element tag
    JspWriter out = pageContext.getOut();
    final ByteWriter bodyWriter = (ByteWriter)out;
    Element newRow = null;
    int newRowResult =0;
    if(newRow == null) {
      //create new instance
      newRow = new Element();
           	    DependencyInjectionHelper.inject(pageContext, newRow);
    }
    newRow.setPageContext(pageContext);
    newRow.setParent(parent);
    
    newRow.setType((java.lang.String) JspRuntimeUtils.convertType("newrow" , java.lang.String.class, "type"));
    // Parses the literal "4" into an Integer for the horizontal spacing.
    newRow.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
    currentTag = newRow;
    newRowResult= newRow.doStartTag();

    
    
    
    if(newRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      currentTag = null;
      _releaseTags(pageContext, newRow);
      return true;
    }
    currentTag = newRow.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,newRow);
    newRow.release();
    return false;
  }
  
  /**
   * Renders PageEnd with no attributes and a null parent, so a SKIP_PAGE release covers only this
   * tag. It returns true on SKIP_PAGE so _jspService returns, and false otherwise.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag , JspTag parent)   throws Throwable {
    JspTag currentTag = activeTag;
    
// start of PageEnd tag
    JspWriter out = pageContext.getOut();
    final ByteWriter bodyWriter = (ByteWriter)out;
    PageEnd pageEnd = null;
    int pageEndResult =0;
    if(pageEnd == null) {
      //create new instance
      pageEnd = new PageEnd();
           	    DependencyInjectionHelper.inject(pageContext, pageEnd);
    }
    pageEnd.setPageContext(pageContext);
    pageEnd.setParent(null);
    
    currentTag = pageEnd;
    pageEndResult= pageEnd.doStartTag();

    
    if(pageEnd.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      currentTag = null;
      _releaseTags(pageContext, pageEnd);
      return true;
    }
    currentTag = pageEnd.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,pageEnd);
    pageEnd.release();
    return false;
  }
}
