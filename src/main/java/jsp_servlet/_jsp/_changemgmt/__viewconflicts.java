/*
 * Renders the change-management conflicts page as HTML from three optional request-attribute
 * lists: concurrent updates, conflict messages and informational messages. _jspService builds
 * column delegates sized to each non-empty list, then drives a fixed tree of custom tags: page
 * start, task layout, task table, and an include element. That element holds one section per
 * non-empty list, each followed by a new-row element, or a single "no conflicts" label when all
 * three lists are empty or absent; a page end closes the page. A SKIP_PAGE from any tag's doEndTag
 * releases that tag's parent chain and stops rendering.
 */
package jsp_servlet._jsp._changemgmt;

import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.changemgmt.ChangeMgmtUIHelper;
import com.bea.alsb.console.changemgmt.ConcurrentUpdateInfo;
import com.bea.alsb.console.changemgmt.ConflictMessage;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.resources.Constants;

import java.util.List;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.utils.StringUtils;

/**
 * Servlet for the single ViewConflicts.jsp resource. Besides serving requests, it answers
 * staleness checks through _isStale and _staticIsStale, so the container can ask whether that
 * resource has changed. The static text between tags is held as String constants, each with a
 * UTF-8 byte array computed once when the class loads and shared by every request.
 */
public final class __viewconflicts
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{
    
    /**
     * Walks from t up through getParent until it reaches a null parent, running
     * DependencyInjectionHelper.preDestroy on each tag it visits. Classic Tag instances are also
     * released, and any exception from release is swallowed so the walk still reaches the root.
     * SimpleTag instances are only stepped past. Example: starting at conflictNameColumn, it
     * visits conflictMessageTable, errorElementTag, errorTableTag, conflictsElementTag,
     * includeElementTag, taskTableTag and taskLayoutTag, then stops because taskLayoutTag's parent
     * was set to null.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
      while(t!=null) {
        DependencyInjectionHelper.preDestroy(pageContext,t);
        if (t instanceof Tag) {
            Tag tmp = (Tag) t;
            // The parent link is read before release runs, so the walk does not depend on what
            // state release leaves in the tag.
            t = ((Tag)t).getParent();
            try {
                tmp.release();
            } catch (Exception e) { /* ignore */ }
                
        } else {
            // A SimpleTag is not released here, only passed on to its parent; preDestroy above has
            // already run for it.
            t = ((SimpleTag)t).getParent();
        }
      }
    }
    /**
     * The servlet context must also be a weblogic StaleChecker; if it is not, the cast throws
     * ClassCastException instead of returning a value.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((
             (weblogic.servlet.jsp.StaleChecker)
             getServletConfig().getServletContext()));
        return _stale;
    }
    
    /**
     * Static form of the check, so a caller that holds a StaleChecker can ask without an instance
     * of this servlet.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) { 
        // Returns true only when the checker reports the resource stale for this path and these
        // fixed arguments; any other answer yields false.
        if (checker.isResourceStale("/jsp/changemgmt/ViewConflicts.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
        	return true;
        }
    	return false;
    }
    
    /**
     * Tells the writer whether the pre-encoded byte arrays can be used. The static initializer
     * leaves it false if any block failed to encode, because resultOk is never set back to true
     * once cleared.
     */
    private static boolean encodedBytesOk = true;
    
    /**
     * One encoding name serves both the byte pre-encoding in the static initializer and the writer
     * setup in _jspService, and it matches the charset in the Content-Type header. If these three
     * disagreed, the bytes written would not match the declared charset.
     */
    private final static String originalEncoding = "UTF-8".intern();
    /**
     * Blocks 0 through 12 are the newline-and-indent text that sits between tags in the output.
     * Each String is paired with a same-numbered Bytes array holding its UTF-8 encoding.
     */
    private final static String block0 = 
"\n";
    private final static byte[] block0Bytes;
    private final static String block1 = 
"\n\n";
    private final static byte[] block1Bytes;
    private final static String block2 = 
"\n\n\n";
    private final static byte[] block2Bytes;
    private final static String block3 = 
"\n\n    ";
    private final static byte[] block3Bytes;
    private final static String block4 = 
"\n\n        ";
    private final static byte[] block4Bytes;
    private final static String block5 = 
"\n            ";
    private final static byte[] block5Bytes;
    private final static String block6 = 
"\n                ";
    private final static byte[] block6Bytes;
    private final static String block7 = 
"\n                    ";
    private final static byte[] block7Bytes;
    private final static String block8 = 
"\n                        ";
    private final static byte[] block8Bytes;
    private final static String block9 = 
"\n\n                            ";
    private final static byte[] block9Bytes;
    private final static String block10 = 
"\n\n                        ";
    private final static byte[] block10Bytes;
    private final static String block11 = 
"\n\n            ";
    private final static byte[] block11Bytes;
    private final static String block12 = 
"\n        ";
    private final static byte[] block12Bytes;
    
    static { 
        // Encodes each block once in UTF-8. A failed encoding leaves that block's array null and
        // clears resultOk. The same result0 variable is reused for every block, so each final
        // array is assigned exactly once, as a static final field requires.
        byte[] result0;
        boolean resultOk = true;
        try {
          result0 = block0.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block0Bytes = result0;
        // Copied after every block, so the final value is true only when all thirteen encodings
        // succeeded.
        encodedBytesOk = resultOk;
        
        try {
          result0 = block1.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block1Bytes = result0;
        encodedBytesOk = resultOk;
        
        try {
          result0 = block2.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block2Bytes = result0;
        encodedBytesOk = resultOk;
        
        try {
          result0 = block3.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block3Bytes = result0;
        encodedBytesOk = resultOk;
        
        try {
          result0 = block4.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block4Bytes = result0;
        encodedBytesOk = resultOk;
        
        try {
          result0 = block5.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block5Bytes = result0;
        encodedBytesOk = resultOk;
        
        try {
          result0 = block6.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block6Bytes = result0;
        encodedBytesOk = resultOk;
        
        try {
          result0 = block7.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block7Bytes = result0;
        encodedBytesOk = resultOk;
        
        try {
          result0 = block8.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block8Bytes = result0;
        encodedBytesOk = resultOk;
        
        try {
          result0 = block9.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block9Bytes = result0;
        encodedBytesOk = resultOk;
        
        try {
          result0 = block10.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block10Bytes = result0;
        encodedBytesOk = resultOk;
        
        try {
          result0 = block11.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block11Bytes = result0;
        encodedBytesOk = resultOk;
        
        try {
          result0 = block12.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
          result0 = null;
          resultOk = false;
        }
        block12Bytes = result0;
        encodedBytesOk = resultOk;
    }
    
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    

/**
 * Handles one request by walking the tag tree top-down. Each classic tag gets its page context,
 * its parent and its attributes, then doStartTag; a body is evaluated unless SKIP_BODY, and
 * doEndTag follows. On CONTINUE, the tag gets preDestroy and release, and currentTag moves back to
 * its parent, so currentTag always names the innermost open tag. That is the tag whose chain the
 * catch block below releases if something throws.
 */
public void _jspService(javax.servlet.http.HttpServletRequest  request,
		javax.servlet.http.HttpServletResponse  response)
		throws javax.servlet.ServletException, java.io.IOException {
  javax.servlet.ServletConfig config = getServletConfig();
  javax.servlet.ServletContext application = config.getServletContext();
  javax.servlet.jsp.tagext.JspTag currentTag = null;
  java.lang.Object page = this;

  javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
  // Arguments are the servlet, the request, the response, the error page that handlePageException
  // forwards to, whether the page needs a session, an 8192-byte buffer, and autoflush on. Output
  // goes through this buffer until it is flushed.
  javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
			"/jsp/main/ErrorPage.jsp", true, 8192, true);

  // Declares UTF-8 to match originalEncoding, the encoding of the pre-encoded blocks written
  // below.
  response.setHeader("Content-Type", "text/html; charset=UTF-8");
    
  javax.servlet.jsp.JspWriter out = pageContext.getOut();
    
  // The page writer must be a weblogic ByteWriter, because the static text is written as byte
  // arrays along with their String forms.
  ByteWriter outFinalBytes = (ByteWriter)out;
  // Gives the writer the encoding of the byte arrays and whether they are usable, so it can fall
  // back to the String forms when encodedBytesOk is false.
  outFinalBytes.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
  // Remembers the page's own writer so the catch block can pop every body pushed by nested tags
  // until output is back on this writer.
  java.lang.Object originalOut = out;
    
  // Passing true creates a session when none exists, which the back tooltip stored a few lines
  // below needs.
  javax.servlet.http.HttpSession session = request.getSession(true);

  try {
    {

    
      // Leading whitespace of the page, written before any tag runs.
      outFinalBytes.write(block0Bytes, block0);
      outFinalBytes.write(block0Bytes, block0);
      outFinalBytes.write(block1Bytes, block1);
      outFinalBytes.write(block0Bytes, block0);
      outFinalBytes.write(block0Bytes, block0);
      outFinalBytes.write(block0Bytes, block0);
      outFinalBytes.write(block2Bytes, block2);

    
		Text backToolTip;
		// Stores the "back to conflicts page" tooltip in the session through ReturnLocation.
		// Because it lives in the session rather than the request, it outlasts this response.
		backToolTip = Constants.TEXT_BACK_TO_CONFLICTS_PAGE;
		ReturnLocation.setBackToolTip(session,backToolTip);

//get list of concurrent updates and setup delegates
		List<ConcurrentUpdateInfo> concurrentUpdates = (List<ConcurrentUpdateInfo>)request.getAttribute("concurrentUpdates");
		// The three delegates stay null unless concurrentUpdates is non-null and non-empty. The
		// concurrent-updates section below runs under the same condition, so its columns only ever
		// receive delegates that were built.
		SimpleTableColumn.Delegate concurrentRefNameDlg = null;
		SimpleTableColumn.Delegate optionsDelegate = null;
		SimpleTableColumn.Delegate concurrentPathDlg = null;

		if (concurrentUpdates != null && concurrentUpdates.size() > 0) {
			// Each delegate is built with the row count of the list it will serve. Example: with 3
			// concurrent updates, the name, path and options delegates are each built with 3.
			concurrentRefNameDlg = new ChangeMgmtUIHelper.ResourcesDelegateName(concurrentUpdates.size());
			concurrentPathDlg = new ChangeMgmtUIHelper.ConflictsDelegatePath(concurrentUpdates.size());
			optionsDelegate = new ChangeMgmtUIHelper.OptionsDelegate(concurrentUpdates.size());
		}
//      get list of conflicts and set delegates
		List<ConflictMessage> conflictMessages = (List<ConflictMessage>)request.getAttribute("conflictMessages");
		// Same pattern for the conflict messages: a name, a path and a message delegate, each
		// built only when that list has entries and sized to its length.
		SimpleTableColumn.Delegate messageDlg = null;
		SimpleTableColumn.Delegate pathDlg2 = null;
		SimpleTableColumn.Delegate nameDlg2 = null;

		if (conflictMessages != null && conflictMessages.size() > 0) {
			// ResourcesDelegateName and ConflictsDelegatePath are the same helper classes used for
			// the concurrent updates, but these are separate instances sized to
			// conflictMessages.size().
			nameDlg2 = new ChangeMgmtUIHelper.ResourcesDelegateName(conflictMessages.size());
			pathDlg2 = new ChangeMgmtUIHelper.ConflictsDelegatePath(conflictMessages.size());
			messageDlg = new ChangeMgmtUIHelper.ConflictMessageDelegate(conflictMessages.size());

        }
		//      get list of info messages and set delegates
		List<ConflictMessage> infoMessages = (List<ConflictMessage>)request.getAttribute("infoMessages");
		// Third set of delegates, for the informational messages. It reuses the
		// ConflictMessageDelegate type of the conflict-message column but sizes each instance to
		// infoMessages.size().
		SimpleTableColumn.Delegate infoMessageDlg = null;
		SimpleTableColumn.Delegate pathDlg3 = null;
		SimpleTableColumn.Delegate nameDlg3 = null;

		if (infoMessages != null && infoMessages.size() > 0) {
			nameDlg3 = new ChangeMgmtUIHelper.ResourcesDelegateName(infoMessages.size());
			pathDlg3 = new ChangeMgmtUIHelper.ConflictsDelegatePath(infoMessages.size());
			infoMessageDlg = new ChangeMgmtUIHelper.ConflictMessageDelegate(infoMessages.size());
        }


      // Output starts here, after all three lists have been read and their delegates built.
      outFinalBytes.write(block1Bytes, block1);

        // Each tag variable is declared null and then filled at once, so every request gets fresh
        // tag instances; DependencyInjectionHelper.inject runs once on each new instance before it
        // is configured.
        com.bea.alsb.console.common.taglibs.core.PageStart pageStartTag = null;
    int pageStartResult = 0;
	if (pageStartTag == null) {
		pageStartTag = new com.bea.alsb.console.common.taglibs.core.PageStart();
    	DependencyInjectionHelper.inject(pageContext,pageStartTag);
	}
    // A null parent makes PageStart a top-level tag. The page context must be set before the
    // attribute setters and doStartTag, because a tag reaches the request and the writer through
    // it.
    pageStartTag.setPageContext(pageContext);
    pageStartTag.setParent(null);
    // attributes
        pageStartTag.setBrowserTitle(ChangeMgmtText.HEADER_CONFLICTS);
        // The JSP id string identifies this page to the PageStart tag; the browser title is the
        // localized conflicts header text.
        pageStartTag.setJspId("ChangeCenter_View_Conflicts");


        currentTag = pageStartTag;
    // PageStart has no body here, so doEndTag is called right after doStartTag, and the value
    // doStartTag returns is not used.
    pageStartResult = pageStartTag.doStartTag();
    if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, pageStartTag);
        // A SKIP_PAGE ends the request at once; everything after this point, including the page
        // end tag, is left unwritten.
        return;
    } 
    // PageStart's parent is null, so currentTag goes back to null once this tag is finished.
    currentTag = pageStartTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,pageStartTag);
    pageStartTag.release();

      outFinalBytes.write(block1Bytes, block1);

        // TaskLayout is the top-level tag holding all the page content below, up to the matching
        // doEndTag near the end of _jspService.
        com.bea.alsb.console.common.taglibs.core.TaskLayout taskLayoutTag = null;
    int taskLayoutResult = 0;
	if (taskLayoutTag == null) {
		taskLayoutTag = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
    	DependencyInjectionHelper.inject(pageContext,taskLayoutTag);
	}
    taskLayoutTag.setPageContext(pageContext);
    taskLayoutTag.setParent(null);


        currentTag = taskLayoutTag;
    taskLayoutResult = taskLayoutTag.doStartTag();
    // The body, meaning everything up to the matching finally, runs only when doStartTag does not
    // return SKIP_BODY.
    if (taskLayoutResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            // When the tag asks for a buffered body, a new BodyContent becomes the page writer and
            // is handed to the tag, and the body text is collected there instead of going straight
            // to the response.
            if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                // outFinalBytes must follow every push and pop. Otherwise the static blocks would
                // still go to the outer writer while tag output went to the buffer, and the two
                // would come out in the wrong order.
                outFinalBytes = (ByteWriter)out;
                taskLayoutTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                taskLayoutTag.doInitBody();
            } 
            // The outer while(true) runs exactly once because of the break after the do-while; the
            // do-while repeats the body for as long as doAfterBody returns EVAL_BODY_AGAIN.
            while (true) {        
                do {

      outFinalBytes.write(block3Bytes, block3);

            com.bea.alsb.console.common.taglibs.table.TaskTableTag taskTableTag = null;
    int taskTableResult = 0;
	if (taskTableTag == null) {
		taskTableTag = new com.bea.alsb.console.common.taglibs.table.TaskTableTag();
    	DependencyInjectionHelper.inject(pageContext,taskTableTag);
	}
    taskTableTag.setPageContext(pageContext);
    // The task table's parent is the layout tag, so tag code that walks getParent from the table
    // finds the layout.
    taskTableTag.setParent(taskLayoutTag);
    // attributes
        taskTableTag.setIcon(Icon.ICON_CONFLICTS);
        // smallimage is given the Boolean built from the literal "true"; icon, description and
        // title are the conflicts-page constants.
        taskTableTag.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
        taskTableTag.setDescription(ChangeMgmtText.CONFLICTS_DESC);
        taskTableTag.setTitle(ChangeMgmtText.HEADER_CONFLICTS);


            currentTag = taskTableTag;
    taskTableResult = taskTableTag.doStartTag();
    if (taskTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (taskTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                taskTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                taskTableTag.doInitBody();
            } 
            while (true) {        
                do {

      // Each body pass of the task table starts with this indentation.
      outFinalBytes.write(block4Bytes, block4);

                com.bea.alsb.console.common.taglibs.form.Element includeElementTag = null;
    int includeElementResult = 0;
	if (includeElementTag == null) {
		includeElementTag = new com.bea.alsb.console.common.taglibs.form.Element();
    	DependencyInjectionHelper.inject(pageContext,includeElementTag);
	}
    includeElementTag.setPageContext(pageContext);
    includeElementTag.setParent(taskTableTag);
    // attributes
        includeElementTag.setType("include");
        includeElementTag.setWidth("100%");


                    currentTag = includeElementTag;
    includeElementResult = includeElementTag.doStartTag();
    if (includeElementResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (includeElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                includeElementTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                includeElementTag.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block0Bytes, block0);
      // Sections are drawn if any of the three lists has at least one entry; otherwise the else
      // branch shows only the "no conflicts" label. Example: conflictMessages empty,
      // concurrentUpdates with 2 entries, infoMessages null means the condition is true and only
      // the concurrent-updates section is drawn.
      if ((concurrentUpdates != null && concurrentUpdates.size() != 0) || (conflictMessages != null && conflictMessages.size() != 0) || (infoMessages != null && infoMessages.size() != 0)) {
        // Each of the three sections has its own test, so any combination of them can appear,
        // always in the order conflicts, concurrent updates, informational messages.
        if (conflictMessages != null && conflictMessages.size() > 0) {

      outFinalBytes.write(block5Bytes, block5);

                        com.bea.alsb.console.common.taglibs.form.Element conflictsElementTag = null;
    int conflictsElementResult = 0;
	if (conflictsElementTag == null) {
		conflictsElementTag = new com.bea.alsb.console.common.taglibs.form.Element();
    	DependencyInjectionHelper.inject(pageContext,conflictsElementTag);
	}
    conflictsElementTag.setPageContext(pageContext);
    conflictsElementTag.setParent(includeElementTag);
    // attributes
        conflictsElementTag.setType("include");
        conflictsElementTag.setWidth("100%");


                            // Each section nests an include element, a task table, an includetable
                            // element, a simple table and its columns, each parented on the one
                            // before.
                            currentTag = conflictsElementTag;
    conflictsElementResult = conflictsElementTag.doStartTag();
    if (conflictsElementResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (conflictsElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                conflictsElementTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                conflictsElementTag.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block6Bytes, block6);

                                com.bea.alsb.console.common.taglibs.table.TaskTableTag errorTableTag = null;
    int errorTableResult = 0;
	if (errorTableTag == null) {
		errorTableTag = new com.bea.alsb.console.common.taglibs.table.TaskTableTag();
    	DependencyInjectionHelper.inject(pageContext,errorTableTag);
	}
    errorTableTag.setPageContext(pageContext);
    errorTableTag.setParent(conflictsElementTag);
    // attributes
        errorTableTag.setIcon(Icon.ICON_ERROR_SMALL_CRITICAL);
        errorTableTag.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
        errorTableTag.setDescription(ChangeMgmtText.DIAGNOSTIC_MESSAGES_DESC);
        errorTableTag.setTitle(ChangeMgmtText.HEADER_ERROR_MESSAGES);
        // The class attribute passes a CSS class string for the table header.
        errorTableTag.setClass("table_header_shell_508_tweak");


                                    currentTag = errorTableTag;
    errorTableResult = errorTableTag.doStartTag();
    if (errorTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (errorTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                errorTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                errorTableTag.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block7Bytes, block7);

                                    com.bea.alsb.console.common.taglibs.form.Element errorElementTag = null;
    int errorElementResult = 0;
	if (errorElementTag == null) {
		errorElementTag = new com.bea.alsb.console.common.taglibs.form.Element();
    	DependencyInjectionHelper.inject(pageContext,errorElementTag);
	}
    errorElementTag.setPageContext(pageContext);
    errorElementTag.setParent(errorTableTag);
    // attributes
        errorElementTag.setType("includetable");


                                        // This element has only a type set, "includetable", and no
                                        // width, unlike the include elements around it.
                                        currentTag = errorElementTag;
    errorElementResult = errorElementTag.doStartTag();
    if (errorElementResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (errorElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                errorElementTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                errorElementTag.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block8Bytes, block8);

                                        com.bea.alsb.console.common.taglibs.table.SimpleTableTag conflictMessageTable = null;
    int conflictMessageTableResult = 0;
	if (conflictMessageTable == null) {
		conflictMessageTable = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
    	DependencyInjectionHelper.inject(pageContext,conflictMessageTable);
	}
    conflictMessageTable.setPageContext(pageContext);
    conflictMessageTable.setParent(errorElementTag);
    // attributes
        conflictMessageTable.setCollection(conflictMessages);
        conflictMessageTable.setId("conflictmsgtable");


                                            currentTag = conflictMessageTable;
    conflictMessageTableResult = conflictMessageTable.doStartTag();
    // The table body holds only the column tags, and it is run again for as long as the table's
    // doAfterBody returns EVAL_BODY_AGAIN.
    if (conflictMessageTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (conflictMessageTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                conflictMessageTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                conflictMessageTable.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag conflictNameColumn = null;
    int conflictNameResult = 0;
	if (conflictNameColumn == null) {
		conflictNameColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,conflictNameColumn);
	}
    conflictNameColumn.setPageContext(pageContext);
    conflictNameColumn.setParent(conflictMessageTable);
    // attributes
        conflictNameColumn.setAttribute("*");
        // nameDlg2 is non-null here, since this code runs only when conflictMessages is non-empty,
        // the same condition that built it.
        conflictNameColumn.setDelegate(nameDlg2);
        conflictNameColumn.setWidth("15%");
        conflictNameColumn.setValign("top");


                                                currentTag = conflictNameColumn;
    conflictNameResult = conflictNameColumn.doStartTag();
    // Column tags have no body, so each goes straight from doStartTag to doEndTag, and the value
    // doStartTag returns is not used.
    if (conflictNameColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, conflictNameColumn);
        return;
    } 
    // Moving currentTag back to the table keeps the catch block's release chain correct if the
    // next column throws.
    currentTag = conflictNameColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,conflictNameColumn);
    conflictNameColumn.release();

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag conflictPathColumn = null;
    int conflictPathResult = 0;
	if (conflictPathColumn == null) {
		conflictPathColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,conflictPathColumn);
	}
    conflictPathColumn.setPageContext(pageContext);
    conflictPathColumn.setParent(conflictMessageTable);
    // attributes
        conflictPathColumn.setAttribute("");
        conflictPathColumn.setWidth("15%");
        conflictPathColumn.setValign("top");
        // The path column has an empty attribute string and takes its content through pathDlg2,
        // built for conflictMessages.size() rows.
        conflictPathColumn.setDelegate(pathDlg2);


                                                currentTag = conflictPathColumn;
    conflictPathResult = conflictPathColumn.doStartTag();
    if (conflictPathColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, conflictPathColumn);
        return;
    } 
    currentTag = conflictPathColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,conflictPathColumn);
    conflictPathColumn.release();

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag resourceTypeColumn = null;
    int resourceTypeResult = 0;
	if (resourceTypeColumn == null) {
		resourceTypeColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,resourceTypeColumn);
	}
    resourceTypeColumn.setPageContext(pageContext);
    resourceTypeColumn.setParent(conflictMessageTable);
    // attributes
        resourceTypeColumn.setAttribute("resourcetype");
        resourceTypeColumn.setWidth("10%");
        resourceTypeColumn.setValign("top");
        // Headers given through get(request) are looked up against this request, while the title
        // and description constants above are passed to the tags as they are.
        resourceTypeColumn.setHeader(ChangeMgmtText.COL_HEADER_RESOURCE_TYPE.get(request));


                                                currentTag = resourceTypeColumn;
    resourceTypeResult = resourceTypeColumn.doStartTag();
    if (resourceTypeColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, resourceTypeColumn);
        return;
    } 
    currentTag = resourceTypeColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,resourceTypeColumn);
    resourceTypeColumn.release();

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag conflictMessageColumn = null;
    int conflictMessageResult = 0;
	if (conflictMessageColumn == null) {
		conflictMessageColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,conflictMessageColumn);
	}
    conflictMessageColumn.setPageContext(pageContext);
    conflictMessageColumn.setParent(conflictMessageTable);
    // attributes
        conflictMessageColumn.setAttribute("");
        conflictMessageColumn.setWrap("true");
        // The message column allows wrapping and takes 60% of the width, next to 15%, 15% and 10%
        // for name, path and resource type, which adds up to 100%.
        conflictMessageColumn.setDelegate(messageDlg);
        conflictMessageColumn.setWidth("60%");
        conflictMessageColumn.setValign("top");


                                                currentTag = conflictMessageColumn;
    conflictMessageResult = conflictMessageColumn.doStartTag();
    if (conflictMessageColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, conflictMessageColumn);
        return;
    } 
    currentTag = conflictMessageColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,conflictMessageColumn);
    conflictMessageColumn.release();

      // Closing indentation of the table body, written before doAfterBody decides whether to run
      // the body again.
      outFinalBytes.write(block10Bytes, block10);

                                        } while (conflictMessageTable.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        // Leaves the one-pass while(true) once doAfterBody stops
                                        // asking for another pass.
                                        break;
                                    }
                                } finally {
                                    // popBody runs only when this tag's own doStartTag asked for a
                                    // buffered body, so each pop matches one push, even when an
                                    // exception is thrown inside the body.
                                    if (conflictMessageTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        outFinalBytes = (ByteWriter)out;
                                    }
                                }
                            } 
                            // doEndTag runs after the body and its pop, so any buffered body
                            // content is complete when the tag finishes.
                            if (conflictMessageTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                currentTag = null;
                                releaseTags(pageContext, conflictMessageTable);
                                return;
                            } 
                            // The table's parent is errorElementTag, which becomes currentTag
                            // again.
                            currentTag = conflictMessageTable.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext,conflictMessageTable);
                            conflictMessageTable.release();

      outFinalBytes.write(block7Bytes, block7);

                                        } while (errorElementTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        break;
                                    }
                                } finally {
                                    if (errorElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        outFinalBytes = (ByteWriter)out;
                                    }
                                }
                            } 
                            // Same end sequence one level up, for the includetable element that
                            // wraps the conflict table.
                            if (errorElementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                currentTag = null;
                                releaseTags(pageContext, errorElementTag);
                                return;
                            } 
                            currentTag = errorElementTag.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext,errorElementTag);
                            errorElementTag.release();

      outFinalBytes.write(block6Bytes, block6);

                                } while (errorTableTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                break;
                            }
                        } finally {
                            if (errorTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                outFinalBytes = (ByteWriter)out;
                            }
                        }
                    } 
                    // End of the error-message task table; a SKIP_PAGE here releases it, the
                    // conflicts element and every ancestor up to the layout.
                    if (errorTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        currentTag = null;
                        releaseTags(pageContext, errorTableTag);
                        return;
                    } 
                    currentTag = errorTableTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,errorTableTag);
                    errorTableTag.release();

      outFinalBytes.write(block11Bytes, block11);

                } while (conflictsElementTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                break;
            }
        } finally {
            if (conflictsElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                outFinalBytes = (ByteWriter)out;
            }
        }
    } 
    // The conflicts element is the last tag of this section; afterward currentTag is
    // includeElementTag again.
    if (conflictsElementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, conflictsElementTag);
        return;
    } 
    currentTag = conflictsElementTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,conflictsElementTag);
    conflictsElementTag.release();

      outFinalBytes.write(block11Bytes, block11);

    // The new-row element goes under includeElementTag. The helper returns true only when that
    // element's doEndTag returned SKIP_PAGE, and then rendering stops here.
    if (renderNewRow1(request, response, pageContext, currentTag, includeElementTag)) {
		return;
	}

      outFinalBytes.write(block0Bytes, block0);

        }
        // Tested separately from the conflict section, so both can appear; this one needs only
        // concurrentUpdates to be non-empty.
        if (concurrentUpdates != null && concurrentUpdates.size() > 0) {

      outFinalBytes.write(block5Bytes, block5);

                        com.bea.alsb.console.common.taglibs.form.Element concurrentElementTag = null;
    int concurrentElementResult = 0;
	if (concurrentElementTag == null) {
		concurrentElementTag = new com.bea.alsb.console.common.taglibs.form.Element();
    	DependencyInjectionHelper.inject(pageContext,concurrentElementTag);
	}
    concurrentElementTag.setPageContext(pageContext);
    concurrentElementTag.setParent(includeElementTag);
    // attributes
        concurrentElementTag.setType("include");
        concurrentElementTag.setWidth("100%");


                            // Same nesting as the conflict section: include element, task table,
                            // includetable element, simple table and columns.
                            currentTag = concurrentElementTag;
    concurrentElementResult = concurrentElementTag.doStartTag();
    if (concurrentElementResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (concurrentElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                concurrentElementTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                concurrentElementTag.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block6Bytes, block6);

                                com.bea.alsb.console.common.taglibs.table.TaskTableTag concurrentTableTag = null;
    int concurrentTableResult = 0;
	if (concurrentTableTag == null) {
		concurrentTableTag = new com.bea.alsb.console.common.taglibs.table.TaskTableTag();
    	DependencyInjectionHelper.inject(pageContext,concurrentTableTag);
	}
    concurrentTableTag.setPageContext(pageContext);
    concurrentTableTag.setParent(concurrentElementTag);
    // attributes
        concurrentTableTag.setIcon(Icon.ICON_ERROR_SMALL);
        concurrentTableTag.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
        concurrentTableTag.setDescription(ChangeMgmtText.CONCURRENT_UPDATES_DESC);
        concurrentTableTag.setTitle(ChangeMgmtText.HEADER_CONCURRENT_UPDATES);
        // This task table uses the same header CSS class and the same small-image setting as the
        // error-message table; only its icon, description and title differ.
        concurrentTableTag.setClass("table_header_shell_508_tweak");


                                    currentTag = concurrentTableTag;
    concurrentTableResult = concurrentTableTag.doStartTag();
    if (concurrentTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (concurrentTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                concurrentTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                concurrentTableTag.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block7Bytes, block7);

                                    com.bea.alsb.console.common.taglibs.form.Element concurrentTableElementTag = null;
    int concurrentTableElementResult = 0;
	if (concurrentTableElementTag == null) {
		concurrentTableElementTag = new com.bea.alsb.console.common.taglibs.form.Element();
    	DependencyInjectionHelper.inject(pageContext,concurrentTableElementTag);
	}
    concurrentTableElementTag.setPageContext(pageContext);
    concurrentTableElementTag.setParent(concurrentTableTag);
    // attributes
        concurrentTableElementTag.setType("includetable");


                                        currentTag = concurrentTableElementTag;
    concurrentTableElementResult = concurrentTableElementTag.doStartTag();
    if (concurrentTableElementResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (concurrentTableElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                concurrentTableElementTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                concurrentTableElementTag.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block8Bytes, block8);

                                        com.bea.alsb.console.common.taglibs.table.SimpleTableTag concurrentUpdatesTable = null;
    int concurrentUpdatesTableResult = 0;
	if (concurrentUpdatesTable == null) {
		concurrentUpdatesTable = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
    	DependencyInjectionHelper.inject(pageContext,concurrentUpdatesTable);
	}
    concurrentUpdatesTable.setPageContext(pageContext);
    concurrentUpdatesTable.setParent(concurrentTableElementTag);
    // attributes
        concurrentUpdatesTable.setCollection(concurrentUpdates);
        // Binds the table to the concurrent-update list, the same list whose size fixed the three
        // concurrent delegates.
        concurrentUpdatesTable.setId("concurrentupdatestable");


                                            currentTag = concurrentUpdatesTable;
    concurrentUpdatesTableResult = concurrentUpdatesTable.doStartTag();
    if (concurrentUpdatesTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (concurrentUpdatesTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                concurrentUpdatesTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                concurrentUpdatesTable.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag concurrentNameColumn = null;
    int concurrentNameResult = 0;
	if (concurrentNameColumn == null) {
		concurrentNameColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,concurrentNameColumn);
	}
    concurrentNameColumn.setPageContext(pageContext);
    concurrentNameColumn.setParent(concurrentUpdatesTable);
    // attributes
        concurrentNameColumn.setAttribute("");
        // concurrentRefNameDlg is non-null here, because both it and this section depend on
        // concurrentUpdates being non-empty.
        concurrentNameColumn.setDelegate(concurrentRefNameDlg);


                                                currentTag = concurrentNameColumn;
    concurrentNameResult = concurrentNameColumn.doStartTag();
    if (concurrentNameColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, concurrentNameColumn);
        return;
    } 
    currentTag = concurrentNameColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,concurrentNameColumn);
    concurrentNameColumn.release();

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag concurrentPathColumn = null;
    int concurrentPathResult = 0;
	if (concurrentPathColumn == null) {
		concurrentPathColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,concurrentPathColumn);
	}
    concurrentPathColumn.setPageContext(pageContext);
    concurrentPathColumn.setParent(concurrentUpdatesTable);
    // attributes
        concurrentPathColumn.setAttribute("");
        // concurrentPathDlg is a ConflictsDelegatePath built for concurrentUpdates.size() rows,
        // distinct from the path delegates of the other two sections.
        concurrentPathColumn.setDelegate(concurrentPathDlg);


                                                currentTag = concurrentPathColumn;
    concurrentPathResult = concurrentPathColumn.doStartTag();
    if (concurrentPathColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, concurrentPathColumn);
        return;
    } 
    currentTag = concurrentPathColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,concurrentPathColumn);
    concurrentPathColumn.release();

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag sessionChangeColumn = null;
    int sessionChangeResult = 0;
	if (sessionChangeColumn == null) {
		sessionChangeColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,sessionChangeColumn);
	}
    sessionChangeColumn.setPageContext(pageContext);
    sessionChangeColumn.setParent(concurrentUpdatesTable);
    // attributes
        sessionChangeColumn.setAttribute("sessionChange");
        // The headers of these two columns are localized through get(request); their attribute
        // strings are "sessionChange" and "coreChange".
        sessionChangeColumn.setHeader(ChangeMgmtText.COL_HEADER_YOUR_CHANGES.get(request));


                                                currentTag = sessionChangeColumn;
    sessionChangeResult = sessionChangeColumn.doStartTag();
    if (sessionChangeColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, sessionChangeColumn);
        return;
    } 
    currentTag = sessionChangeColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,sessionChangeColumn);
    sessionChangeColumn.release();

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag coreChangeColumn = null;
    int coreChangeResult = 0;
	if (coreChangeColumn == null) {
		coreChangeColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,coreChangeColumn);
	}
    coreChangeColumn.setPageContext(pageContext);
    coreChangeColumn.setParent(concurrentUpdatesTable);
    // attributes
        coreChangeColumn.setAttribute("coreChange");
        coreChangeColumn.setHeader(ChangeMgmtText.COL_HEADER_OTHERS_CHANGES.get(request));


                                                currentTag = coreChangeColumn;
    coreChangeResult = coreChangeColumn.doStartTag();
    if (coreChangeColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, coreChangeColumn);
        return;
    } 
    currentTag = coreChangeColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,coreChangeColumn);
    coreChangeColumn.release();

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag lastModifiedByColumn = null;
    int lastModifiedByResult = 0;
	if (lastModifiedByColumn == null) {
		lastModifiedByColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,lastModifiedByColumn);
	}
    lastModifiedByColumn.setPageContext(pageContext);
    lastModifiedByColumn.setParent(concurrentUpdatesTable);
    // attributes
        lastModifiedByColumn.setAttribute("lastModifiedBy");
        // The column is given the localized "not available" text for rows where its value is null
        // or empty, so no such cell is left blank.
        lastModifiedByColumn.setNullOrEmptyString(ChangeMgmtText.NOT_AVAILABLE.get(request));
        lastModifiedByColumn.setHeader(ChangeMgmtText.COL_HEADER_LAST_MODIFIED_BY.get(request));


                                                currentTag = lastModifiedByColumn;
    lastModifiedByResult = lastModifiedByColumn.doStartTag();
    if (lastModifiedByColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, lastModifiedByColumn);
        return;
    } 
    currentTag = lastModifiedByColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,lastModifiedByColumn);
    lastModifiedByColumn.release();

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag optionsColumn = null;
    int optionsResult = 0;
	if (optionsColumn == null) {
		optionsColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,optionsColumn);
	}
    optionsColumn.setPageContext(pageContext);
    optionsColumn.setParent(concurrentUpdatesTable);
    // attributes
        optionsColumn.setAttribute("");
        // The options column uses the OptionsDelegate built for concurrentUpdates.size() rows and
        // is centered.
        optionsColumn.setDelegate(optionsDelegate);
        optionsColumn.setAlign("center");


                                                currentTag = optionsColumn;
    optionsResult = optionsColumn.doStartTag();
    if (optionsColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, optionsColumn);
        return;
    } 
    currentTag = optionsColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,optionsColumn);
    optionsColumn.release();

      // Closing indentation of the concurrent table body before doAfterBody.
      outFinalBytes.write(block8Bytes, block8);

                                        } while (concurrentUpdatesTable.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        break;
                                    }
                                } finally {
                                    if (concurrentUpdatesTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        outFinalBytes = (ByteWriter)out;
                                    }
                                }
                            } 
                            // End of the concurrent-updates table; on CONTINUE, currentTag moves
                            // up to concurrentTableElementTag.
                            if (concurrentUpdatesTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                currentTag = null;
                                releaseTags(pageContext, concurrentUpdatesTable);
                                return;
                            } 
                            currentTag = concurrentUpdatesTable.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext,concurrentUpdatesTable);
                            concurrentUpdatesTable.release();

      outFinalBytes.write(block7Bytes, block7);

                                    } while (concurrentTableElementTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    break;
                                }
                            } finally {
                                if (concurrentTableElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    outFinalBytes = (ByteWriter)out;
                                }
                            }
                        } 
                        // The includetable element around the concurrent table ends here, with the
                        // same SKIP_PAGE handling as its siblings.
                        if (concurrentTableElementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            currentTag = null;
                            releaseTags(pageContext, concurrentTableElementTag);
                            return;
                        } 
                        currentTag = concurrentTableElementTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext,concurrentTableElementTag);
                        concurrentTableElementTag.release();

      outFinalBytes.write(block6Bytes, block6);

                                } while (concurrentTableTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                break;
                            }
                        } finally {
                            if (concurrentTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                outFinalBytes = (ByteWriter)out;
                            }
                        }
                    } 
                    // End of the concurrent-updates task table; a SKIP_PAGE releases it and every
                    // tag above it.
                    if (concurrentTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        currentTag = null;
                        releaseTags(pageContext, concurrentTableTag);
                        return;
                    } 
                    currentTag = concurrentTableTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,concurrentTableTag);
                    concurrentTableTag.release();

      outFinalBytes.write(block11Bytes, block11);

                } while (concurrentElementTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                break;
            }
        } finally {
            if (concurrentElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                outFinalBytes = (ByteWriter)out;
            }
        }
    } 
    // After this, currentTag is includeElementTag again, ready for the new row below.
    if (concurrentElementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, concurrentElementTag);
        return;
    } 
    currentTag = concurrentElementTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,concurrentElementTag);
    concurrentElementTag.release();

      outFinalBytes.write(block11Bytes, block11);

    // Second new-row element, added only after the concurrent-updates section; it follows the same
    // SKIP_PAGE rule as renderNewRow1.
    if (renderNewRow2(request, response, pageContext, currentTag, includeElementTag)) {
		return;
	}

      outFinalBytes.write(block0Bytes, block0);

        }
        // The informational section is tested on its own and comes last, so it can appear with or
        // without the other two.
        if (infoMessages != null && infoMessages.size() > 0) {

      outFinalBytes.write(block5Bytes, block5);

                        com.bea.alsb.console.common.taglibs.form.Element infoElementTag = null;
    int infoElementResult = 0;
	if (infoElementTag == null) {
		infoElementTag = new com.bea.alsb.console.common.taglibs.form.Element();
    	DependencyInjectionHelper.inject(pageContext,infoElementTag);
	}
    infoElementTag.setPageContext(pageContext);
    infoElementTag.setParent(includeElementTag);
    // attributes
        infoElementTag.setType("include");
        infoElementTag.setWidth("100%");


                            currentTag = infoElementTag;
    infoElementResult = infoElementTag.doStartTag();
    if (infoElementResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (infoElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                infoElementTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                infoElementTag.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block6Bytes, block6);

                                com.bea.alsb.console.common.taglibs.table.TaskTableTag infoTableTag = null;
    int infoTableResult = 0;
	if (infoTableTag == null) {
		infoTableTag = new com.bea.alsb.console.common.taglibs.table.TaskTableTag();
    	DependencyInjectionHelper.inject(pageContext,infoTableTag);
	}
    infoTableTag.setPageContext(pageContext);
    infoTableTag.setParent(infoElementTag);
    // attributes
        infoTableTag.setIcon(Icon.ICON_ERROR_SMALL);
        infoTableTag.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
        infoTableTag.setDescription(ChangeMgmtText.INFORMATIONAL_MESSAGES_DESC);
        infoTableTag.setTitle(ChangeMgmtText.HEADER_INFORMATIONAL_MESSAGES);
        // The informational table uses the same small-error icon as the concurrent-updates table
        // but its own description and title.
        infoTableTag.setClass("table_header_shell_508_tweak");


                                    currentTag = infoTableTag;
    infoTableResult = infoTableTag.doStartTag();
    if (infoTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (infoTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                infoTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                infoTableTag.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block7Bytes, block7);

                                    com.bea.alsb.console.common.taglibs.form.Element infoTableElementTag = null;
    int infoTableElementResult = 0;
	if (infoTableElementTag == null) {
		infoTableElementTag = new com.bea.alsb.console.common.taglibs.form.Element();
    	DependencyInjectionHelper.inject(pageContext,infoTableElementTag);
	}
    infoTableElementTag.setPageContext(pageContext);
    infoTableElementTag.setParent(infoTableTag);
    // attributes
        infoTableElementTag.setType("includetable");


                                        currentTag = infoTableElementTag;
    infoTableElementResult = infoTableElementTag.doStartTag();
    if (infoTableElementResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (infoTableElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                infoTableElementTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                infoTableElementTag.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block8Bytes, block8);

                                        com.bea.alsb.console.common.taglibs.table.SimpleTableTag infoMessageTable = null;
    int infoMessageTableResult = 0;
	if (infoMessageTable == null) {
		infoMessageTable = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
    	DependencyInjectionHelper.inject(pageContext,infoMessageTable);
	}
    infoMessageTable.setPageContext(pageContext);
    infoMessageTable.setParent(infoTableElementTag);
    // attributes
        infoMessageTable.setCollection(infoMessages);
        // Binds the informational list with its own table id, "informationalmsgtable", distinct
        // from the other two tables.
        infoMessageTable.setId("informationalmsgtable");


                                            currentTag = infoMessageTable;
    infoMessageTableResult = infoMessageTable.doStartTag();
    if (infoMessageTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (infoMessageTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                outFinalBytes = (ByteWriter)out;
                infoMessageTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                infoMessageTable.doInitBody();
            } 
            while (true) {        
                do {

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag infoNameColumn = null;
    int infoNameResult = 0;
	if (infoNameColumn == null) {
		infoNameColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,infoNameColumn);
	}
    infoNameColumn.setPageContext(pageContext);
    infoNameColumn.setParent(infoMessageTable);
    // attributes
        infoNameColumn.setAttribute("*");
        // Here the name column takes 30% instead of the 15% used in the conflict table, and the
        // path column has no width set.
        infoNameColumn.setDelegate(nameDlg3);
        infoNameColumn.setWidth("30%");
        infoNameColumn.setValign("top");


                                                currentTag = infoNameColumn;
    infoNameResult = infoNameColumn.doStartTag();
    if (infoNameColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, infoNameColumn);
        return;
    } 
    currentTag = infoNameColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,infoNameColumn);
    infoNameColumn.release();

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag infoPathColumn = null;
    int infoPathResult = 0;
	if (infoPathColumn == null) {
		infoPathColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,infoPathColumn);
	}
    infoPathColumn.setPageContext(pageContext);
    infoPathColumn.setParent(infoMessageTable);
    // attributes
        infoPathColumn.setAttribute("");
        infoPathColumn.setValign("top");
        infoPathColumn.setDelegate(pathDlg3);


                                                currentTag = infoPathColumn;
    infoPathResult = infoPathColumn.doStartTag();
    if (infoPathColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, infoPathColumn);
        return;
    } 
    currentTag = infoPathColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,infoPathColumn);
    infoPathColumn.release();

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag infoResourceTypeColumn = null;
    int infoResourceTypeResult = 0;
	if (infoResourceTypeColumn == null) {
		infoResourceTypeColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,infoResourceTypeColumn);
	}
    infoResourceTypeColumn.setPageContext(pageContext);
    infoResourceTypeColumn.setParent(infoMessageTable);
    // attributes
        infoResourceTypeColumn.setAttribute("resourcetype");
        infoResourceTypeColumn.setWidth("10%");
        infoResourceTypeColumn.setValign("top");
        infoResourceTypeColumn.setHeader(ChangeMgmtText.COL_HEADER_RESOURCE_TYPE.get(request));


                                                currentTag = infoResourceTypeColumn;
    infoResourceTypeResult = infoResourceTypeColumn.doStartTag();
    if (infoResourceTypeColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, infoResourceTypeColumn);
        return;
    } 
    currentTag = infoResourceTypeColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,infoResourceTypeColumn);
    infoResourceTypeColumn.release();

      outFinalBytes.write(block9Bytes, block9);

                                            com.bea.alsb.console.common.taglibs.table.SimpleColumnTag infoMessageColumn = null;
    int infoMessageResult = 0;
	if (infoMessageColumn == null) {
		infoMessageColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,infoMessageColumn);
	}
    infoMessageColumn.setPageContext(pageContext);
    infoMessageColumn.setParent(infoMessageTable);
    // attributes
        infoMessageColumn.setAttribute("");
        infoMessageColumn.setWrap("true");
        // infoMessageDlg was built for infoMessages.size() rows and is non-null whenever this
        // section runs.
        infoMessageColumn.setDelegate(infoMessageDlg);
        infoMessageColumn.setWidth("60%");
        infoMessageColumn.setValign("top");


                                                currentTag = infoMessageColumn;
    infoMessageResult = infoMessageColumn.doStartTag();
    if (infoMessageColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, infoMessageColumn);
        return;
    } 
    currentTag = infoMessageColumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,infoMessageColumn);
    infoMessageColumn.release();

      outFinalBytes.write(block10Bytes, block10);

                                        } while (infoMessageTable.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        break;
                                    }
                                } finally {
                                    if (infoMessageTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        outFinalBytes = (ByteWriter)out;
                                    }
                                }
                            } 
                            // End of the informational table; the end sequence repeats for each
                            // enclosing tag up to infoElementTag.
                            if (infoMessageTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                currentTag = null;
                                releaseTags(pageContext, infoMessageTable);
                                return;
                            } 
                            currentTag = infoMessageTable.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext,infoMessageTable);
                            infoMessageTable.release();

      outFinalBytes.write(block7Bytes, block7);

                                        } while (infoTableElementTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        break;
                                    }
                                } finally {
                                    if (infoTableElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        outFinalBytes = (ByteWriter)out;
                                    }
                                }
                            } 
                            if (infoTableElementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                currentTag = null;
                                releaseTags(pageContext, infoTableElementTag);
                                return;
                            } 
                            currentTag = infoTableElementTag.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext,infoTableElementTag);
                            infoTableElementTag.release();

      outFinalBytes.write(block6Bytes, block6);

                                } while (infoTableTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                break;
                            }
                        } finally {
                            if (infoTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                outFinalBytes = (ByteWriter)out;
                            }
                        }
                    } 
                    // End of the informational task table; a SKIP_PAGE releases it and every tag
                    // above it.
                    if (infoTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        currentTag = null;
                        releaseTags(pageContext, infoTableTag);
                        return;
                    } 
                    currentTag = infoTableTag.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext,infoTableTag);
                    infoTableTag.release();

      outFinalBytes.write(block11Bytes, block11);

                } while (infoElementTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                break;
            }
        } finally {
            if (infoElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                outFinalBytes = (ByteWriter)out;
            }
        }
    } 
    // After this, currentTag is includeElementTag again.
    if (infoElementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, infoElementTag);
        return;
    } 
    currentTag = infoElementTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,infoElementTag);
    infoElementTag.release();

      outFinalBytes.write(block11Bytes, block11);

    // Third new-row element, after the informational section; a true result means doEndTag
    // returned SKIP_PAGE and the request ends here.
    if (renderNewRow3(request, response, pageContext, currentTag, includeElementTag)) {
		return;
	}

      outFinalBytes.write(block0Bytes, block0);

        }
      }
    else {

      outFinalBytes.write(block5Bytes, block5);

                        // Shown only when all three lists are null or empty: a centered label
                        // element, with no table and no new-row element.
                        com.bea.alsb.console.common.taglibs.form.Element noConflictsTag = null;
    int noConflictsResult = 0;
	if (noConflictsTag == null) {
		noConflictsTag = new com.bea.alsb.console.common.taglibs.form.Element();
    	DependencyInjectionHelper.inject(pageContext,noConflictsTag);
	}
    noConflictsTag.setPageContext(pageContext);
    noConflictsTag.setParent(includeElementTag);
    // attributes
        noConflictsTag.setType("label");
        noConflictsTag.setAlign("center");
        noConflictsTag.setValue(ChangeMgmtText.MSG_NO_CONFLICTS);


                            currentTag = noConflictsTag;
    noConflictsResult = noConflictsTag.doStartTag();
    // The label has no body, so doEndTag follows doStartTag directly.
    if (noConflictsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, noConflictsTag);
        return;
    } 
    currentTag = noConflictsTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,noConflictsTag);
    noConflictsTag.release();

      outFinalBytes.write(block1Bytes, block1);

      }

      // Closing indentation of the outer include element's body, written whichever branch ran.
      outFinalBytes.write(block12Bytes, block12);

                } while (includeElementTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                break;
            }
        } finally {
            // Pops the buffered body of the outer include element, if it pushed one, before its
            // doEndTag.
            if (includeElementResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                outFinalBytes = (ByteWriter)out;
            }
        }
    } 
    // On CONTINUE, the outer include element is released and currentTag returns to taskTableTag.
    if (includeElementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, includeElementTag);
        return;
    } 
    currentTag = includeElementTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,includeElementTag);
    includeElementTag.release();

      outFinalBytes.write(block3Bytes, block3);

                } while (taskTableTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                break;
            }
        } finally {
            if (taskTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                outFinalBytes = (ByteWriter)out;
            }
        }
    } 
    // End of the task table; after it, currentTag is the layout tag.
    if (taskTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, taskTableTag);
        return;
    } 
    currentTag = taskTableTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,taskTableTag);
    taskTableTag.release();

      outFinalBytes.write(block1Bytes, block1);

                } while (taskLayoutTag.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                break;
            }
        } finally {
            if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                outFinalBytes = (ByteWriter)out;
            }
        }
    } 
    // End of the task layout; its parent is null, so currentTag ends up null before the page end
    // is written.
    if (taskLayoutTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        currentTag = null;
        releaseTags(pageContext, taskLayoutTag);
        return;
    } 
    currentTag = taskLayoutTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,taskLayoutTag);
    taskLayoutTag.release();

      outFinalBytes.write(block1Bytes, block1);

    // PageEnd is top-level like PageStart, which is why null is passed as its parent.
    if (renderPageEnd(request, response, pageContext, currentTag, null)) {
		return;
    	}

      outFinalBytes.write(block0Bytes, block0);

    }
  } catch (java.lang.Throwable __ee) {
    // A SkipPageException ends the request quietly, with no unwinding or error page.
    if (__ee instanceof javax.servlet.jsp.SkipPageException)
      ;
    else {
      // Pops every BodyContent still pushed so that the error page writes to the page's own writer
      // instead of a tag's buffer.
      while ((out != null) && (out != originalOut)) {
        out = pageContext.popBody();
      }
      // Releases the innermost open tag and all its ancestors, the same chain a SKIP_PAGE would
      // release.
      if (currentTag != null) {
            releaseTags(pageContext, currentTag);
      }
      // Passes the throwable to the page context, which sends it to the error page given when the
      // page context was created.
      pageContext.handlePageException(__ee);
      return;
    }
  }
}

  /**
   * Adds one "newrow" Element under parent. out is read again from the page context so the tag
   * writes to whatever writer is current, including a body pushed by the include element. It
   * returns true only when the element's doEndTag returns SKIP_PAGE, and the caller then returns
   * at once.
   */
  private boolean renderNewRow1(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag currentTag, Element parent) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter outFinalBytes = (ByteWriter)out;

                    com.bea.alsb.console.common.taglibs.form.Element newRowTag = null;
    int newRowResult = 0;
	if (newRowTag == null) {
		newRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
    	DependencyInjectionHelper.inject(pageContext,newRowTag);
	}
    newRowTag.setPageContext(pageContext);
    // The parent is the outer include element, which is passed in because it is a local variable
    // of _jspService.
    newRowTag.setParent(parent);
    // attributes
        newRowTag.setType("newrow");


                    currentTag = newRowTag;
    newRowResult = newRowTag.doStartTag();
    // The element has no body, so doEndTag follows doStartTag directly.
    if (newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      currentTag = null;
      releaseTags(pageContext, newRowTag);
      return true;
    } 
    currentTag = newRowTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,newRowTag);
    newRowTag.release();

      // false tells the caller to keep rendering.
      return false;
  }
  /**
   * Same steps as renderNewRow1; called once, after the concurrent-updates section.
   */
  private boolean renderNewRow2(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag currentTag, Element parent) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter outFinalBytes = (ByteWriter)out;

                    com.bea.alsb.console.common.taglibs.form.Element newRowTag = null;
    int newRowResult = 0;
	if (newRowTag == null) {
		newRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
    	DependencyInjectionHelper.inject(pageContext,newRowTag);
	}
    newRowTag.setPageContext(pageContext);
    newRowTag.setParent(parent);
    // attributes
        newRowTag.setType("newrow");


                    currentTag = newRowTag;
    newRowResult = newRowTag.doStartTag();
    if (newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      currentTag = null;
      releaseTags(pageContext, newRowTag);
      return true;
    } 
    currentTag = newRowTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,newRowTag);
    newRowTag.release();

      return false;
  }
  /**
   * Same steps as renderNewRow1; called once, after the informational-messages section.
   */
  private boolean renderNewRow3(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag currentTag, Element parent) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter outFinalBytes = (ByteWriter)out;

                    com.bea.alsb.console.common.taglibs.form.Element newRowTag = null;
    int newRowResult = 0;
	if (newRowTag == null) {
		newRowTag = new com.bea.alsb.console.common.taglibs.form.Element();
    	DependencyInjectionHelper.inject(pageContext,newRowTag);
	}
    newRowTag.setPageContext(pageContext);
    newRowTag.setParent(parent);
    // attributes
        newRowTag.setType("newrow");


                    currentTag = newRowTag;
    newRowResult = newRowTag.doStartTag();
    if (newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      currentTag = null;
      releaseTags(pageContext, newRowTag);
      return true;
    } 
    currentTag = newRowTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,newRowTag);
    newRowTag.release();

      return false;
  }
  /**
   * Writes the closing PageEnd tag. It returns true only when that tag's doEndTag returns
   * SKIP_PAGE; the parent argument is not used, since the tag's parent is set to null.
   */
  private boolean renderPageEnd(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag currentTag, JspTag parent) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter outFinalBytes = (ByteWriter)out;

                    com.bea.alsb.console.common.taglibs.core.PageEnd pageEndTag = null;
    int pageEndResult = 0;
	if (pageEndTag == null) {
		pageEndTag = new com.bea.alsb.console.common.taglibs.core.PageEnd();
    	DependencyInjectionHelper.inject(pageContext,pageEndTag);
	}
    pageEndTag.setPageContext(pageContext);
    // PageEnd is top-level, matching PageStart, which also has a null parent.
    pageEndTag.setParent(null);


                    currentTag = pageEndTag;
    pageEndResult = pageEndTag.doStartTag();
    // When PageEnd returns SKIP_PAGE, the page's trailing whitespace block is not written.
    if (pageEndTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      currentTag = null;
      releaseTags(pageContext, pageEndTag);
      return true;
    } 
    currentTag = pageEndTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,pageEndTag);
    pageEndTag.release();

      return false;
  }
}
