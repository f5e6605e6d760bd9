/*
 * Serves the page where a console user picks a customization file and moves on with a Next button,
 * writing fixed UTF-8 markup blocks between a nested set of console tags: page start, task layout,
 * a form holding a two-row form table, a new-row element, the Next button, a hidden field, and
 * page end. Before any tag runs, it reads the validation result from request attributes and queues
 * a warning when the current user has no active session. That warning is later emitted into a
 * script that appends status messages. Every tag goes through the same steps: create, inject, set
 * context and parent, doStartTag, an optional body loop, then doEndTag, where SKIP_PAGE releases
 * the open tag chain and ends the request. __activeTag tracks the innermost open tag so the
 * catch-all handler can release it and its ancestors when rendering fails.
 */
package jsp_servlet._jsp._customization;

import com.bea.alsb.console.customization.Actions;

import java.util.ArrayList;

/**
 * Weblogic JSP compiler. Compiled from JSP "/jsp/customization/SelectCustomizationFile.jsp"
 *
**/
public final class __selectcustomizationfile extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Releases the given tag and all of its ancestors, innermost first.
	 */
	private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag) {
		// Walks from the given tag up through getParent until it reaches a tag with no parent,
		// calling preDestroy on each one; a null tag does nothing.
		while (tag != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
			if (tag instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
				// The parent is read into tag before release() runs on t, so the walk goes on from
				// the saved reference whatever release() resets on the tag.
				tag = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
				try {
					// A failure while releasing one tag is swallowed so that the tags above it in
					// the chain are still released.
					t.release();
				}
				catch (Exception ignored) {
				}
			}
			else {
				// SimpleTag declares no release method, so such a tag only gets preDestroy, and
				// the walk moves straight to its parent.
				tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
			}
		}
	}

    /**
     * The servlet context is cast to StaleChecker, so this holds only when the container's context
     * implements that interface; otherwise the cast throws ClassCastException.
     */
    public boolean _isStale() {
        final boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext()
        );
        return _stale;
    }


    /**
     * Checks the page and then the included DisplayAdditionalMessages fragment, returning true as
     * soon as either is reported stale. Each path is passed with the same fixed long value and
     * strings, unchanged, to the checker.
     */
    public static boolean _staticIsStale(final weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale("/jsp/customization/SelectCustomizationFile.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"
        )) {
            return true;
        }
        if (checker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L, "10.3.6.0", "PST8PDT"
        )) {
            return true;
        }
        return false;
    }

    /**
     * Starts true and is cleared only by a failing toBytes call; _jspService passes it to the
     * writer together with the encoding name.
     */
    private static boolean encodedBytesOk = true;
    private static final String ORIGINAL_ENCODING = "UTF-8".intern();
    private static final String block0 = "\n\n";
    /**
     * Encodes a markup block as UTF-8 once, at class initialisation. If the encoding is
     * unsupported, it returns null and records the failure in encodedBytesOk instead of throwing.
     */
    private static byte[] toBytes(String block) {
    try {
			return block.getBytes(ORIGINAL_ENCODING);
		} catch (java.io.UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		} 
}

    /**
     * Static fields initialise in textual order, so encodedBytesOk is already true before the
     * first toBytes call; declaring the flag after these blocks would let its initialiser
     * overwrite a false set here.
     */
    private static final byte[] block0Bytes = toBytes(block0);




    private static final String block1 = "\n";
    private static final byte[] block1Bytes = toBytes(block1);




    /**
     * block2 and block3 surround the form name printed at the start of the page; together they
     * define submitNext(), which submits the form found by that name.
     */
    private static final String block2 = "\n\n<script type=\"text/javascript\">\n    function submitNext() {\n        var formObj = document.forms['";
    private static final byte[] block2Bytes = toBytes(block2);




    private static final String block3 = "'];\n        formObj.submit();\n    }\n\n</script>\n\n";
    private static final byte[] block3Bytes = toBytes(block3);




    private static final String block4 = "\n\n    ";
    private static final byte[] block4Bytes = toBytes(block4);




    private static final String block5 = "\n\n        ";
    private static final byte[] block5Bytes = toBytes(block5);




    private static final String block6 = "\n            ";
    private static final byte[] block6Bytes = toBytes(block6);




    private static final String block7 = "\n\n            ";
    private static final byte[] block7Bytes = toBytes(block7);




    private static final String block8 = "\n                    ";
    private static final byte[] block8Bytes = toBytes(block8);




    /**
     * blocks 9 to 11 frame a disabled 40-column file input, with the field name and the button
     * value printed between them; they are written only when no session exists for the current
     * user.
     */
    private static final String block9 = "\n                    <td align=\"left\" valign=\"middle\" colspan=\"1\">\n                        <input type=\"file\" size=\"40\"\n                                name=\"";
    private static final byte[] block9Bytes = toBytes(block9);




    private static final String block10 = "\"\n                                value=\"";
    private static final byte[] block10Bytes = toBytes(block10);




    private static final String block11 = "\"\n                                disabled=\"true\"/>&nbsp;&nbsp;\n                    </td>\n";
    private static final byte[] block11Bytes = toBytes(block11);




    private static final String block12 = "\n        ";
    private static final byte[] block12Bytes = toBytes(block12);




    /**
     * blocks 13 to 18 build the status-message script: two printed ids, one array entry per queued
     * message, and an appendStatusMessage call that runs only when the array is non-empty.
     */
    private static final String block13 = "<script type=\"text/javascript\">\n    var divId = '";
    private static final byte[] block13Bytes = toBytes(block13);




    private static final String block14 = "';\n    var tableId = '";
    private static final byte[] block14Bytes = toBytes(block14);




    private static final String block15 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
    private static final byte[] block15Bytes = toBytes(block15);




    private static final String block16 = "\n                additionalMessages[index++] = '";
    private static final byte[] block16Bytes = toBytes(block16);




    private static final String block17 = "';\n    ";
    private static final byte[] block17Bytes = toBytes(block17);




    private static final String block18 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
    private static final byte[] block18Bytes = toBytes(block18);




    private static weblogic.jsp.internal.jsp.JspFunctionMapper fnMapper;
    static {
    fnMapper=weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
}

	/**
	 * Writes the whole page for one request; the tag nesting set up here is PageStart, then
	 * TaskLayout holding the form, form table, rows, button and hidden field, and finally PageEnd.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)throws java.io.IOException, javax.servlet.ServletException{
		
		javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application=config.getServletContext();
        javax.servlet.jsp.tagext.JspTag __activeTag = null;
		javax.servlet.jsp.PageContext pageContext=null;
		javax.servlet.jsp.JspWriter out=null;
		java.lang.Object page = this;
		// Requests a session and an 8192-byte autoflushing buffer, and names
		// /jsp/main/ErrorPage.jsp as the error page, which handlePageException in the catch block
		// uses.
		pageContext=javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		out=pageContext.getOut();
		// Every write goes through byteWriter, so out must be a ByteWriter; byteWriter is
		// reassigned on each pushBody and popBody to stay the same object as out.
		weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
		byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
		// Keeps the page-level writer so that the catch block can pop any body buffers still
		// pushed back down to it.
		final javax.servlet.jsp.JspWriter __out = out;
		javax.servlet.http.HttpSession session;

        // Creates a session if none exists; ReturnLocation.clear below is given this session.
        session = request.getSession(true);

        try {

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block0Bytes, block0);


                 // Clears the return location held in the session each time the page is shown.
                 com.bea.alsb.console.common.support.ReturnLocation.clear(session);
                 com.bea.alsb.console.struts.ConsoleActionErrors exceptions =
                           (com.bea.alsb.console.struts.ConsoleActionErrors)
                            request.getAttribute("org.apache.struts.action.ERROR");
                 // Prefers the validation result carried by Struts action errors and falls back to
                 // the vrslt request attribute; when neither is set, _vrslt is null and the form
                 // table gets a null validator.
                 com.bea.alsb.console.common.support.ValidationResult _vrslt =
                            (exceptions != null) ?
                                exceptions.getValidationResult() :
                                    (com.bea.alsb.console.common.support.ValidationResult)
                                       request.getAttribute("vrslt");
                 // Client-side action for the Next button: it opens a popup and then calls
                 // submitNext(), which is defined in block2 and block3.
                 String next_command = "javascript:openPopup('true');submitNext()";

               

        
        	com.bea.alsb.console.common.support.StatusMessage status_message =null;
            ArrayList<String> status_list = new ArrayList<>();
            String msg=null;

                    // With no active session, one warning is rendered to HTML and queued in
                    // status_list; the list is emitted into the status-message script near the end
                    // of the form.
                    if ( ! com.bea.alsb.console.support.JMXHelper.isSessionActiveForCurrentUser() ) {
                        status_message = new com.bea.alsb.console.common.support.StatusMessage(com.bea.alsb.console.common.support.StatusMessage.StatusCode.Warning, com.bea.alsb.console.customization.CustomizationText.MSG_NO_ACTIVE_SESSION.get(request));
                        msg = com.bea.alsb.console.common.support.Utils.makeStatusMessageHtml(request,status_message);
                        status_list.add(msg);
                    }

                  
        	      com.bea.alsb.console.customization.CustomizationHelper.getReturnUrl(request);
        	       
                  

            byteWriter.write(block0Bytes, block0);


          
                
                
        com.bea.alsb.console.common.taglibs.core.PageStart  __tag2= null;
        int __evalTag2 = 0;

        if (__tag2 == null) {
            __tag2 = new com.bea.alsb.console.common.taglibs.core.PageStart();
             weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,  __tag2);
        }

        __tag2.setPageContext(pageContext);
        // PageStart has no parent and is closed before the task layout opens, so it does not wrap
        // the later tags.
        __tag2.setParent(null);

        __tag2.setBrowserTitle(
                
                com.bea.alsb.console.customization.CustomizationText.EXECUTE_CUSTOMIZATION_FILE_TITLE
                
        );
        __tag2.setJspId("SysAdmin_Execute_Customization_File");
        __activeTag=__tag2;
        __evalTag2= __tag2.doStartTag();

        
        // SKIP_PAGE from any tag releases that tag and its ancestors and ends the request, writing
        // none of the remaining output.
        if (__tag2.doEndTag()  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            releaseTags(pageContext, __tag2);
            
            return;
        }

        // __activeTag moves to the parent before release, so the catch block never releases a tag
        // that has already been closed.
        __activeTag = __tag2.getParent(); // pop
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,  __tag2);
        __tag2.release();

            byteWriter.write(block2Bytes, block2);

            // This printed name must match the form name set on the form tag, or submitNext() will
            // not find the form.
            out.print(String.valueOf("theform"));

            byteWriter.write(block3Bytes, block3);

            
                com.bea.alsb.console.common.taglibs.core.TaskLayout  __tag4= null;
        int __evalTag4 = 0;

        if (__tag4 == null) {
            __tag4 = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
             weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,  __tag4);
        }

        __tag4.setPageContext(pageContext);
        __tag4.setParent(null);

            __tag4.setIcon(com.bea.alsb.console.common.support.Icon.ICON_EXPORT);
         __tag4.setTitle(
                
                com.bea.alsb.console.customization.CustomizationText.EXECUTE_CUSTOMIZATION_FILE_TITLE
                
        );
         __tag4.setDescription(
                
                com.bea.alsb.console.customization.CustomizationText.SELECT_CUSTOMIZATION_FILE_DESC
                
        );
        __activeTag=__tag4;
        __evalTag4= __tag4.doStartTag();

        // The body runs unless doStartTag returns SKIP_BODY. With EVAL_BODY_BUFFERED, a
        // BodyContent is pushed so the body's output goes to the tag's buffer instead of the page
        // writer.
        if (__evalTag4  != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (__evalTag4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                __tag4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                __tag4.doInitBody();
            }
            // The body is written at least once and repeats while doAfterBody returns
            // EVAL_BODY_AGAIN.
            do {
            
                byteWriter.write(block4Bytes, block4);

                
                    com.bea.alsb.console.common.taglibs.form.SimpleFormTag  __tag5= null;
        int __evalTag5 = 0;

        if (__tag5 == null) {
            __tag5 = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
             weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,  __tag5);
        }

        __tag5.setPageContext(pageContext);
        __tag5.setParent( __tag4);

            // The form posts to the same VIEW_CUSTOMIZATION_FILE action that the Next button sets
            // as its command.
            __tag5.setAction(Actions.VIEW_CUSTOMIZATION_FILE);
       __tag5.setEnctype(java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
            // Must stay equal to the name printed into submitNext() above.
            __tag5.setName("theform");
        String param2 = null;
        String castValue2=null;

        
        castValue2=(String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",java.lang.String.class, "width");
        
            param2 =  castValue2;

            __tag5.setWidth(param2);
        __activeTag=__tag5;
        __evalTag5= __tag5.doStartTag();

        if (__evalTag5  != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (__evalTag5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                __tag5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                __tag5.doInitBody();
            }
            do {
            
                byteWriter.write(block5Bytes, block5);

                
                    com.bea.alsb.console.common.taglibs.form.FormTable  __tag6= null;
        int __evalTag6 = 0;

        if (__tag6 == null) {
            __tag6 = new com.bea.alsb.console.common.taglibs.form.FormTable();
             weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,  __tag6);
        }

        __tag6.setPageContext(pageContext);
        __tag6.setParent( __tag5);

            // Hands the validation result found earlier, possibly null, to the table, which is the
            // only tag here that receives it.
            __tag6.setValidator(_vrslt);
        __activeTag=__tag6;
        __evalTag6= __tag6.doStartTag();

        if (__evalTag6  != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (__evalTag6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                __tag6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                __tag6.doInitBody();
            }
            do {
            
                byteWriter.write(block6Bytes, block6);

                
                    com.bea.alsb.console.common.taglibs.form.SimpleFormRow  __tag7= null;
        int __evalTag7 = 0;

        if (__tag7 == null) {
            __tag7 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
             weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,  __tag7);
        }

        __tag7.setPageContext(pageContext);
        __tag7.setParent( __tag6);

         __tag7.setLabel(
                
                com.bea.alsb.console.customization.CustomizationText.SELECT_CUSTOMIZATION_FILE
                
        );
         __tag7.setDescription(
                
                com.bea.alsb.console.customization.CustomizationText.SELECT_CUSTOMIZATION_FILE_DESC
                
        );
        __activeTag=__tag7;
        __evalTag7= __tag7.doStartTag();

        if (__evalTag7  != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (__evalTag7 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                __tag7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                __tag7.doInitBody();
            }
            do {
            
                byteWriter.write(block7Bytes, block7);

            } while (__tag7.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
          } finally {
            // Popping only when a body was pushed keeps the writer stack balanced even if the body
            // loop throws.
            if (__evalTag7 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }
        if (__tag7.doEndTag()  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            releaseTags(pageContext, __tag7);
            
            return;
        }

        __activeTag = __tag7.getParent(); // pop
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,  __tag7);
        __tag7.release();

                byteWriter.write(block6Bytes, block6);

                
                    com.bea.alsb.console.common.taglibs.form.SimpleFormRow  __tag8= null;
        int __evalTag8 = 0;

        if (__tag8 == null) {
            __tag8 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
             weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,  __tag8);
        }

        __tag8.setPageContext(pageContext);
        __tag8.setParent( __tag6);

         __tag8.setLabel(
                
                com.bea.alsb.console.customization.CustomizationText.LABEL_FILE_NAME
                
        );
         __tag8.setDescription(
                
                com.bea.alsb.console.customization.CustomizationText.INFO_FILE_NAME
                
        );
            // The row name "file" matches the name of the file element in its body.
            __tag8.setName("file");
        __activeTag=__tag8;
        __evalTag8= __tag8.doStartTag();

        if (__evalTag8  != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (__evalTag8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                __tag8.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                __tag8.doInitBody();
            }
            do {
            
                byteWriter.write(block0Bytes, block0);

                
                          // Chooses the input by whether getSessionForCurrentUser returns
                          // non-null, which is a different helper call from the active-session
                          // check used for the warning. With a session, an Element tag renders the
                          // file input; without one, the static disabled input from blocks 9 to 11
                          // is written.
                          if ( com.bea.alsb.console.support.JMXHelper.getSessionForCurrentUser() != null ) {
                          
                byteWriter.write(block8Bytes, block8);

                
                    com.bea.alsb.console.common.taglibs.form.Element  __tag9= null;
        int __evalTag9 = 0;

        if (__tag9 == null) {
            __tag9 = new com.bea.alsb.console.common.taglibs.form.Element();
             weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,  __tag9);
        }

        __tag9.setPageContext(pageContext);
        __tag9.setParent( __tag8);

        String param5 = null;
        String castValue5=null;

        
        castValue5=(String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("file",java.lang.String.class, "type");
        
            param5 =  castValue5;

            __tag9.setType(param5);
            // The value 40 is parsed from a string at runtime and matches the size of the static
            // disabled input.
            __tag9.setSize(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("40")));
        __tag9.setName("file");
         __tag9.setValue(
                
                com.bea.alsb.console.customization.CustomizationText.LABEL_BROWSE
                
        );
        __activeTag=__tag9;
        __evalTag9= __tag9.doStartTag();

        
        if (__tag9.doEndTag()  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            releaseTags(pageContext, __tag9);
            
            return;
        }

        __activeTag = __tag9.getParent(); // pop
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,  __tag9);
        __tag9.release();

                byteWriter.write(block1Bytes, block1);

            } else {
            
                // Fallback markup: the field keeps the name "file", and the browse label text
                // becomes its value.
                byteWriter.write(block9Bytes, block9);

                out.print(String.valueOf("file"));

                byteWriter.write(block10Bytes, block10);

                // The text constant is written through String.valueOf, so its string form is what
                // appears in the value attribute.
                out.print(String.valueOf(com.bea.alsb.console.customization.CustomizationText.LABEL_BROWSE));

                byteWriter.write(block11Bytes, block11);

            }
            
                byteWriter.write(block6Bytes, block6);

            } while (__tag8.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
          } finally {
            if (__evalTag8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }
        if (__tag8.doEndTag()  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            releaseTags(pageContext, __tag8);
            
            return;
        }

        __activeTag = __tag8.getParent(); // pop
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,  __tag8);
        __tag8.release();

                byteWriter.write(block5Bytes, block5);

            } while (__tag6.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
          } finally {
            if (__evalTag6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }
        if (__tag6.doEndTag()  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            releaseTags(pageContext, __tag6);
            
            return;
        }

        __activeTag = __tag6.getParent(); // pop
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,  __tag6);
        __tag6.release();

            byteWriter.write(block12Bytes, block12);

            // Writes the new-row element as a child of the form; a true result means a tag asked
            // to skip the page, so the request ends at once.
            if(newRowTag(request,  response,  pageContext,  __activeTag,  __tag5)) return;

                byteWriter.write(block5Bytes, block5);

                
                    com.bea.alsb.console.common.taglibs.form.ActionButton  __tag13= null;
        int __evalTag13 = 0;

        if (__tag13 == null) {
            __tag13 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
             weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,  __tag13);
        }

        __tag13.setPageContext(pageContext);
        __tag13.setParent( __tag5);

         __tag13.setLabel(
                
                 com.bea.alsb.console.support.Constants.BRACKET_NEXT(request)
                
        );
            __tag13.setCommand(Actions.VIEW_CUSTOMIZATION_FILE);
        // The Next button runs next_command on the client, while its command names the same action
        // as the form.
        __tag13.setAction(next_command);
        __activeTag=__tag13;
        __evalTag13= __tag13.doStartTag();

        
        if (__tag13.doEndTag()  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            releaseTags(pageContext, __tag13);
            
            return;
        }

        __activeTag = __tag13.getParent(); // pop
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,  __tag13);
        __tag13.release();

            byteWriter.write(block12Bytes, block12);

            
                com.bea.alsb.console.common.taglibs.form.Element  __tag15= null;
        int __evalTag15 = 0;

        if (__tag15 == null) {
            __tag15 = new com.bea.alsb.console.common.taglibs.form.Element();
             weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,  __tag15);
        }

        __tag15.setPageContext(pageContext);
        __tag15.setParent( __tag5);

        String param8 = null;
        String castValue8=null;

        
        castValue8=(String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden",java.lang.String.class, "type");
        
            param8 =  castValue8;

            __tag15.setType(param8);
        // Hidden field refreshSort is always sent with the literal value "false", which is
        // converted to an Object before it is set.
        __tag15.setName("refreshSort");
        java.lang.Object param9 = null;
        java.lang.Object castValue9=null;

        
        castValue9=weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("false", java.lang.Object.class, "value");
        
            param9 =  castValue9;

            __tag15.setValue(param9);
        __activeTag=__tag15;
        __evalTag15= __tag15.doStartTag();

        
        if (__tag15.doEndTag()  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            releaseTags(pageContext, __tag15);
            
            return;
        }

        __activeTag = __tag15.getParent(); // pop
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,  __tag15);
        __tag15.release();

            byteWriter.write(block5Bytes, block5);

                      byteWriter.write(block13Bytes, block13);

                      out.print(String.valueOf("status_message_div"));

                      byteWriter.write(block14Bytes, block14);

                      out.print(String.valueOf("status_messages_table"));

                      byteWriter.write(block15Bytes, block15);

	           // Each queued message becomes one entry of the script's additionalMessages array.
	           // With an empty list, no entries are written and the script's length check skips
	           // appendStatusMessage.
	           if ( status_list.size() > 0 ) {
        	           for(java.util.Iterator<String> iter=status_list.iterator();iter.hasNext();){
           	           String st_msg = iter.next();
    	          
		                   byteWriter.write(block16Bytes, block16);

		                   // The message HTML is written unchanged between single quotes in the
		                   // script, so it must not contain a bare single quote or a line break.
		                   out.print(String.valueOf(st_msg));

		                   byteWriter.write(block17Bytes, block17);

        	         }
                     }
	       
	       	byteWriter.write(block18Bytes, block18);


            byteWriter.write(block4Bytes, block4);

            } while (__tag5.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
          } finally {
            if (__evalTag5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }
        if (__tag5.doEndTag()  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            releaseTags(pageContext, __tag5);
            
            return;
        }

        __activeTag = __tag5.getParent(); // pop
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,  __tag5);
        __tag5.release();

                byteWriter.write(block0Bytes, block0);

            } while (__tag4.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
          } finally {
            if (__evalTag4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }
        if (__tag4.doEndTag()  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            releaseTags(pageContext, __tag4);
            
            return;
        }

        __activeTag = __tag4.getParent(); // pop
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,  __tag4);
        __tag4.release();

                byteWriter.write(block0Bytes, block0);

            // PageEnd is rendered last with no parent. A true result means it asked to skip the
            // page, and the final block is not written.
            if(pageEndTag(request,  response,  pageContext,  __activeTag,  null)) return;

                byteWriter.write(block1Bytes, block1);

        }
        catch (java.lang.Throwable __ee) {
            // SkipPageException ends the page without error handling; any other failure pops the
            // remaining body buffers, releases the open tag chain and passes the error to the page
            // context, which uses the error page named above.
            if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
                while (out != null && out != __out) out = pageContext.popBody();
                releaseTags(pageContext, __activeTag);
                pageContext.handlePageException(__ee);
            }
        }
    }

	/**
	 * Renders one Element of type newrow with an hspace of 20 under the given form tag. It returns
	 * true only when that element's doEndTag returns SKIP_PAGE, after releasing it and its
	 * ancestors, so the caller knows to stop.
	 */
	private boolean newRowTag(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response,
		javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag parent_, com.bea.alsb.console.common.taglibs.form.SimpleFormTag
		 parent) throws java.lang.Throwable {
		javax.servlet.jsp.tagext.JspTag __activeTag = parent_;

		javax.servlet.jsp.JspWriter out=pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;


        
            com.bea.alsb.console.common.taglibs.form.Element _tag9= null;
        int _evalTag9 = 0;

        if (_tag9 == null) {
            _tag9 = new com.bea.alsb.console.common.taglibs.form.Element();
             weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,  _tag9);
        }

        _tag9.setPageContext(pageContext);
        _tag9.setParent( parent);

        String param_type_ = null;
        String castValue_type_=null;

        
        castValue_type_=(String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow",java.lang.String.class, "type");
        
            param_type_ =  castValue_type_;

            _tag9.setType(param_type_);
            // The value 20 is parsed from a string at runtime before it is set as the element's
            // hspace.
            _tag9.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")));
        __activeTag=_tag9;
        _evalTag9= _tag9.doStartTag();

        
        if (_tag9.doEndTag()  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            releaseTags(pageContext, _tag9);
            // Returning true, rather than returning from the page, makes the caller end
            // _jspService.
            return true;
        }

        __activeTag = _tag9.getParent(); // pop
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,  _tag9);
        _tag9.release();

		return false;
	}

	/**
	 * Renders the PageEnd tag with no parent. It returns true only when that tag's doEndTag
	 * returns SKIP_PAGE, after releasing it, so the caller skips its final write and ends the
	 * request.
	 */
	private boolean pageEndTag(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response,
		javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag parent_, javax.servlet.jsp.tagext.JspTag parent) throws java.lang.Throwable {
		javax.servlet.jsp.tagext.JspTag __activeTag = parent_;

		javax.servlet.jsp.JspWriter out=pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;


        
            com.bea.alsb.console.common.taglibs.core.PageEnd  _tag2= null;
        int _evalTag2 = 0;

        if (_tag2 == null) {
            _tag2 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
             weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,  _tag2);
        }

        _tag2.setPageContext(pageContext);
        _tag2.setParent(null);

        __activeTag=_tag2;
        _evalTag2= _tag2.doStartTag();

        
        if (_tag2.doEndTag()  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag=null;
            releaseTags(pageContext, _tag2);
            // Signals the caller to return without writing the rest of the page.
            return true;
        }

        __activeTag = _tag2.getParent(); // pop
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,  _tag2);
        _tag2.release();

		return false;
	}
}
