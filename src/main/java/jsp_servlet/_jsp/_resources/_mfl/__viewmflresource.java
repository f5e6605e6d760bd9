/*
 * Renders a read-only view of one MFL resource taken from the HTTP session. It casts the session
 * attribute "object" to a resource object and builds an "MFL" reference from its full name, which
 * it stores back in the session as "resourceref". It reads the entry's description and MFL text
 * and precomputes the Back and Edit URLs. It then streams template text between a nested tree of
 * console tag handlers: page start; a task layout holding a metadata table; a form with a framed
 * read-only text area and Back/Edit buttons; and page end. Static text is encoded to UTF-8 once
 * when the class loads, and a staleness check lets the container tell whether the page source
 * changed.
 */
package jsp_servlet._jsp._resources._mfl;

/**
 * Runtime source code for jsp page:
 *    /jsp/resources/mfl/ViewMflResource.jsp
 */
public final class __viewmflresource extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Release all tags in the tag tree.
     */
    private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag tagList) {
        // Walks from the given tag up through getParent() until null, so passing the innermost
        // active tag releases the whole open chain. For example, starting at elementTag1 visits
        // elementTag1, includeTag1, frameTag1, simpleFormTag1 and taskLayoutTag1, which is five
        // preDestroy calls. A null argument does nothing, as when a failure happens before any tag
        // starts.
        while (tagList != null) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tagList);
            if (tagList instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) tagList;
                // The parent is read before release() so the walk can go on even if release()
                // resets the handler's fields.
                tagList = ((javax.servlet.jsp.tagext.Tag) tagList).getParent();
                try {
                    // Only classic Tag handlers get release(); the SimpleTag interface has no such
                    // method, so those handlers only receive preDestroy.
                    tag.release();
                } catch (Exception e) {
                    // Ignore errors to prevent one failed release() call
                    // from stopping other releases().
                }
            } else {
                // Any JspTag that is not a Tag is assumed to be a SimpleTag; the standard defines
                // only these two subinterfaces of JspTag.
                tagList = ((javax.servlet.jsp.tagext.SimpleTag) tagList).getParent();
            }
        }
    }


    /**
     * Check if the JSP source files, or the files included within the .jsp file, have changed.
     *
     * @return true if a dependent file changed.
     */
    public boolean _isStale() {
        // The servlet context is cast to StaleChecker, so this only works where the container's
        // context implements that interface.
        boolean isStale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
        return isStale;
    }

    /**
     * Checks if the file /jsp/resources/mfl/ViewMflResource.jsp has changed.
     *
     * @return true if the page has changed.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    // The page path and the three literal arguments are passed unchanged; the checker alone
    // decides whether the resource counts as stale.
    if (checker.isResourceStale("/jsp/resources/mfl/ViewMflResource.jsp", 1354205244000l, "10.3.6.0", "PST8PDT")) {
        return true;
    }
        return false;
    }

    /**
     * This flag is cleared by getBytes if encoding fails and is handed to the writer with every
     * request. It is declared above every byte-array initializer on purpose: static initializers
     * run in textual order, so placing it below them would reset it to true after a failure.
     */
    private static boolean encodedBytesOk = true;
    
   /**
    * This charset is used both to pre-encode the static text and to initialise the response
    * writer, and it matches the charset in the Content-Type header. Because intern() makes it a
    * runtime value rather than a constant, it must be initialised above the first getBytes call,
    * or that call would see null.
    */
   private static final java.lang.String originalEncoding =    "UTF-8".intern();
   private static final java.lang.String text0 =    "\n\n";
   /**
    * Encodes a template chunk once at class load. For example, text0 ("\n\n") becomes the two
    * bytes 10, 10. On an unsupported charset it returns null and clears encodedBytesOk; every Java
    * platform must support UTF-8, so that path is not expected here.
    */
   private static byte[] getBytes(java.lang.String strVal) {
        try {
            return strVal.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }
   /**
    * Each String/byte[] pair is passed together to ByteWriter.write, so the writer can emit the
    * pre-encoded bytes or fall back to the string.
    */
   private static final byte[] text0Bytes = getBytes(text0);
   private static final java.lang.String text1 =    "\n";
   private static final byte[] text1Bytes = getBytes(text1);
   /**
    * text2, the boolean printed after it, text3, the URL printed after that and text4 together
    * form one inline script of the shape if(<flag>){ document.location.href = '<url>'; }.
    */
   private static final java.lang.String text2 =    "\n\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
   private static final byte[] text2Bytes = getBytes(text2);
   private static final java.lang.String text3 =    "){\n        document.location.href = '";
   private static final byte[] text3Bytes = getBytes(text3);
   private static final java.lang.String text4 =    "';\n    }\n\n</script>\n";
   private static final byte[] text4Bytes = getBytes(text4);
   private static final java.lang.String text5 =    "\n\n   <!-- Meta data table     -->\n   ";
   private static final byte[] text5Bytes = getBytes(text5);
   private static final java.lang.String text6 =    "\n\n        ";
   private static final byte[] text6Bytes = getBytes(text6);
   private static final java.lang.String text7 =    "\n\n    ";
   private static final byte[] text7Bytes = getBytes(text7);
   private static final java.lang.String text8 =    "\n\n        <!--  view frame  -->\n        ";
   private static final byte[] text8Bytes = getBytes(text8);
   private static final java.lang.String text9 =    "\n\n            <!-- the Mfl text -->\n            ";
   private static final byte[] text9Bytes = getBytes(text9);
   private static final java.lang.String text10 =    "\n                ";
   private static final byte[] text10Bytes = getBytes(text10);
   private static final java.lang.String text11 =    "\n            ";
   private static final byte[] text11Bytes = getBytes(text11);
   private static final java.lang.String text12 =    "\n        ";
   private static final byte[] text12Bytes = getBytes(text12);
   private static final java.lang.String text13 =    "\n\n\n        <!-- command buttons -->\n        ";
   private static final byte[] text13Bytes = getBytes(text13);
   private static final java.lang.String text14 =    "\n\n            ";
   private static final byte[] text14Bytes = getBytes(text14);
     private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
   /**
    * Handle a request from the client.
    */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)throws javax.servlet.ServletException, java.io.IOException {

        // The local names config, application, page, pageContext, out and session match the
        // standard implicit objects of a JSP page.
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        // Always tracks the innermost tag that has started but not finished. The catch block uses
        // it to release the open chain if anything throws.
        javax.servlet.jsp.tagext.JspTag __activeTag = null;
        java.lang.Object page = this;
        // The page context is created with "/jsp/main/ErrorPage.jsp" as the error page, session
        // participation on, an 8192-byte buffer and auto-flush on. handlePageException later
        // forwards failures to that error page.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The header's charset must stay UTF-8 to match originalEncoding, because the static text
        // is already encoded in that charset.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // Template writes go through this ByteWriter view of out. Whenever out is swapped for a
        // body buffer, this variable is swapped too so both stay pointing at the same writer.
        weblogic.servlet.jsp.ByteWriter __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
        // Tells the writer which charset the pre-encoded arrays use and whether they are valid;
        // when encodedBytesOk is false the arrays are null.
        __wl_JspWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop pushed body buffers until out is back to the page's own
        // writer.
        javax.servlet.jsp.JspWriter __wl_original_out = out;
        // Passing true creates a session when none exists. The page then reads "object" from it
        // and writes "resourceref" into it.
        javax.servlet.http.HttpSession session = request.getSession(true);
        // Every Throwable raised while rendering, including from tag handlers, reaches the single
        // catch at the end of this method.
        try {

            __wl_JspWriter.write(text0Bytes, text0);
            __wl_JspWriter.write(text1Bytes, text1);
            __wl_JspWriter.write(text1Bytes, text1);
            __wl_JspWriter.write(text0Bytes, text0);
            __wl_JspWriter.write(text1Bytes, text1);
            __wl_JspWriter.write(text1Bytes, text1);
            __wl_JspWriter.write(text1Bytes, text1);
            __wl_JspWriter.write(text1Bytes, text1);
            // Opens the reload script described at text2; the next two prints fill in its
            // condition and target.
            __wl_JspWriter.write(text2Bytes, text2);
            // The boolean prints as true or false and becomes the script's condition. When the
            // helper returns true for this request, the browser runs if(true){ ... } and navigates
            // to the refresh URL.
            out.print(
                    String.valueOf( com.bea.alsb.console.resources.ResourceHelper.isResourceModificationCheckReqd(request)) );
            __wl_JspWriter.write(text3Bytes, text3);
            // The refresh URL for the view-resource action is placed between single quotes as the
            // script's navigation target.
            out.print(
                    String.valueOf( com.bea.alsb.console.resources.ResourceHelper.getRefreshDataUrl(pageContext, com.bea.alsb.console.resources.mfl.Actions.ACTION_VIEW_RESOURCE)) );
            __wl_JspWriter.write(text4Bytes, text4);
            // Precondition: the session must hold a ResourceObject under "object", and its entry
            // must be an MflEntryDocument. Otherwise the cast or the getEntry() call throws, and
            // the catch block passes the error to the error page.
            com.bea.alsb.console.resources.model.ResourceObject resObj = (com.bea.alsb.console.resources.model.ResourceObject) session.getAttribute("object"); 
                       com.bea.wli.sb.resources.config.MflEntryDocument 
                           entryDoc = (com.bea.wli.sb.resources.config.MflEntryDocument) resObj.getEntry();

                       com.bea.wli.sb.resources.config.MflEntryDocument.MflEntry
                           entry = entryDoc.getMflEntry();
                       
                       // The reference has type "MFL" and name parts split from the resource's
                       // full name. It is shared with later requests through the session attribute
                       // set next, which replaces any earlier "resourceref".
                       com.bea.wli.config.Ref
                           ref = com.bea.wli.config.Ref.makeRef( "MFL",
                                                                 com.bea.wli.config.Ref.getNames( resObj.getFullName() ) );

            // set the ref in session
            session.setAttribute("resourceref", ref);

            // The same full name both labels the reference and is passed to the edit URL builder.
            String resourceId = resObj.getFullName();            
            // An unset description becomes "" so the explorer tag below always receives a non-null
            // string.
            String resourceDesc = (entry.isSetDescription()) ? entry.getDescription() : ""; // $NON-NLS$
            // This text becomes the value of the read-only text area further down.
            String mflText = entry.getMfl();                                                
            // The edit URL targets the manage-resource action with the arguments "resourcename",
            // the resource id, "edit" and "true". It is used only by the Edit button.
            String editUrl = com.bea.alsb.console.common.support.ActionUrl.getURL( pageContext, 
                                                                                   com.bea.alsb.console.resources.mfl.Actions.ACTION_MANAGE_RESOURCE,
                                                                                   "resourcename",
                                                                                   resourceId,
                                                                                   "edit", 
                                                                                   "true" ); // $NON-NLS$

            // The Back target and its tooltip are both worked out from the request and session
            // before any tag runs, and are used only by the Back button.
            String backUrl = com.bea.alsb.console.common.support.ReturnLocation.getBackToParentUrl(request);
            com.bea.alsb.console.common.messages.Text backTitle = com.bea.alsb.console.common.support.ReturnLocation.getBackToolTip(session);


            __wl_JspWriter.write(text0Bytes, text0);

    // Every tag below follows the same lifecycle: create and inject, set the page context and
    // parent, set attributes, then call doStartTag and doEndTag. If doEndTag returns SKIP_PAGE,
    // the chain is released and the method returns with nothing more written. Otherwise the
    // handler is destroyed and released, and __activeTag moves back to its parent.
    com.bea.alsb.console.common.taglibs.core.PageStart      pageStartTag1 = null;
    int                                        retVal1       = 0;
    if (pageStartTag1 == null)              {
        pageStartTag1 =                  new com.bea.alsb.console.common.taglibs.core.PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStartTag1);
    }
            pageStartTag1.setPageContext(pageContext);
            pageStartTag1.setParent(null);
            // The browser title comes from a message constant and the page id is a fixed literal;
            // both are read by PageStart.
            pageStartTag1.setBrowserTitle(
                com.bea.alsb.console.resources.mfl.Constants.TEXT_VIEW_MFL_TITLE1 );  
            pageStartTag1.setJspId("Resources_ViewMfl");
            __activeTag = pageStartTag1;
            // The return value is not checked: PageStart has no body here, so doEndTag follows at
            // once.
            retVal1 = pageStartTag1.doStartTag();


                if(pageStartTag1.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    // With a null parent, this release walk covers only pageStartTag1.
                    releaseTags(pageContext, pageStartTag1);
                    return;
                } else {
                    // PageStart's parent is null, so after it finishes no tag is active.
                    __activeTag = pageStartTag1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStartTag1);
                    pageStartTag1.release();
                }



        
      __wl_JspWriter.write(text0Bytes, text0);



    com.bea.alsb.console.common.taglibs.core.TaskLayout      taskLayoutTag1 = null;
    int                                        retVal2       = 0;
    if (taskLayoutTag1 == null)              {
        taskLayoutTag1 =                  new com.bea.alsb.console.common.taglibs.core.TaskLayout();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskLayoutTag1);
    }
            taskLayoutTag1.setPageContext(pageContext);
            taskLayoutTag1.setParent(null);
            // The layout gets a clear icon, and its title and description are empty strings
            // converted to Object.
            taskLayoutTag1.setIcon(
                com.bea.alsb.console.common.support.Icon.ICON_CLEAR);  
            taskLayoutTag1.setTitle(
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "",
java.lang.Object.class,"title")); 
            taskLayoutTag1.setDescription(
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "",
java.lang.Object.class,"description")); 
            __activeTag = taskLayoutTag1;
            // Unlike PageStart, this tag has a body. Its return value decides whether the body
            // runs and whether the body is buffered.
            retVal2 = taskLayoutTag1.doStartTag();


                // SKIP_BODY skips the whole body. EVAL_BODY_BUFFERED redirects body output into a
                // pushed BodyContent that the tag receives. Any other value writes the body
                // straight to the current writer.
                if (retVal2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                   try {
                      if (retVal2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)  {
                                              // pushBody also updates the page context's out.
                                              // Helper methods that call pageContext.getOut()
                                              // therefore write into this buffer too.
                                              out = pageContext.pushBody();
                                              __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                                              // The BodyContent must be set, and doInitBody
                                              // called, before the first body write, as the
                                              // BodyTag protocol requires.
                                              taskLayoutTag1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                              taskLayoutTag1.doInitBody();
                                      }
                   // The body is emitted at least once and repeated for as long as doAfterBody
                   // returns EVAL_BODY_AGAIN.
                   do {
            __wl_JspWriter.write(text5Bytes, text5);


    com.bea.alsb.console.common.taglibs.table.TaskTableTag      taskTableTag1 = null;
    int                                        retVal3       = 0;
    if (taskTableTag1 == null)              {
        taskTableTag1 =                  new com.bea.alsb.console.common.taglibs.table.TaskTableTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskTableTag1);
    }
            taskTableTag1.setPageContext(pageContext);
            // Setting the parent links this table into the tag tree, so getParent() and
            // releaseTags can climb from it to the layout.
            taskTableTag1.setParent(taskLayoutTag1);
            taskTableTag1.setIcon(
                com.bea.alsb.console.common.support.Icon.ICON_RESOURCES_MFL);  
            // The title is built from a message constant with the reference's full name filled in.
            taskTableTag1.setTitle(
                com.bea.alsb.console.resources.mfl.Constants.TEXT_VIEW_MFL_TITLE.get( request, 
                                                                                       ref.getFullName() ) );  
            taskTableTag1.setDescription(
                com.bea.alsb.console.resources.mfl.Constants.TEXT_VIEW_MFL_DESC);  
            // Boolean.valueOf("true") yields TRUE. The same pattern turns the other literal flags
            // on this tag into booleans.
            taskTableTag1.setNostartrow(
                java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")) );  
            taskTableTag1.setSmallimage(
                java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")) );  
            taskTableTag1.setHspace((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "100%",
java.lang.String.class,"hspace")); 
            taskTableTag1.setToggle(
                java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")) );  
            // The table's scripts come from the resource helper and are keyed by the MFL
            // reference's type id.
            taskTableTag1.setScripts(
com.bea.alsb.console.resources.ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
            __activeTag = taskTableTag1;
            retVal3 = taskTableTag1.doStartTag();


                if (retVal3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                   try {
                      if (retVal3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)  {
                                              out = pageContext.pushBody();
                                              __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                                              taskTableTag1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                              taskTableTag1.doInitBody();
                                      }
                   do {
                
      __wl_JspWriter.write(text6Bytes, text6);


    // The explorer entry shows the MFL reference with its description and points its links at
    // "/resources/ResourceReference".
    com.bea.alsb.console.taglibs.projects.ProjectExplorerReference      projectExplorerReferenceTag1 = null;
    int                                        retVal4       = 0;
    if (projectExplorerReferenceTag1 == null)              {
        projectExplorerReferenceTag1 =                  new com.bea.alsb.console.taglibs.projects.ProjectExplorerReference();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, projectExplorerReferenceTag1);
    }
            projectExplorerReferenceTag1.setPageContext(pageContext);
            projectExplorerReferenceTag1.setParent(taskTableTag1);
            projectExplorerReferenceTag1.setName((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "",
java.lang.String.class,"name")); 
            projectExplorerReferenceTag1.setIcon(
                com.bea.alsb.console.common.support.Icon.ICON_PAGE);  
            projectExplorerReferenceTag1.setIconText(
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "",
java.lang.Object.class,"iconText")); 
            projectExplorerReferenceTag1.setTitle(
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "",
java.lang.Object.class,"title")); 
            projectExplorerReferenceTag1.setTitleText(
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "",
java.lang.Object.class,"titleText")); 
            // This is the non-null description worked out earlier; empty when the entry has none.
            projectExplorerReferenceTag1.setDescription(
                resourceDesc);  
            projectExplorerReferenceTag1.setRef(
                ref);  
            projectExplorerReferenceTag1.setRefurl(
                "/resources/ResourceReference");  
            projectExplorerReferenceTag1.setToggle(
                java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")) );  
            __activeTag = projectExplorerReferenceTag1;
            // The return value is ignored because this tag has no body; only its end-tag result
            // matters.
            retVal4 = projectExplorerReferenceTag1.doStartTag();


                if(projectExplorerReferenceTag1.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    // The walk starts here and climbs through taskTableTag1 and taskLayoutTag1,
                    // releasing every open ancestor before returning.
                    releaseTags(pageContext, projectExplorerReferenceTag1);
                    return;
                } else {
                    __activeTag = projectExplorerReferenceTag1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, projectExplorerReferenceTag1);
                    projectExplorerReferenceTag1.release();
                }



            // Body text of the metadata table; it is repeated with the body if doAfterBody asks
            // for another pass.
            __wl_JspWriter.write(text7Bytes, text7);
                             } while(taskTableTag1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  } finally {

                  // The finally block pops only when this tag's start pushed a buffer. This
                  // restores the enclosing writer even if the body threw, and it reassigns both
                  // writer variables so they stay in sync.
                  if (retVal3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                  }
                }
                }

                // A tag's end is processed only after its body writer has been popped, so doEndTag
                // runs with the enclosing writer current.
                if(taskTableTag1.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, taskTableTag1);
                    return;
                } else {
                    __activeTag = taskTableTag1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskTableTag1);
                    taskTableTag1.release();
                }



        __wl_JspWriter.write(text7Bytes, text7);
// The helper adds a new layout row with hspace 10. A true result means it hit SKIP_PAGE and
// already released its chain, so rendering stops here.
if(newRowInTaskLayout(request, response, pageContext, __activeTag, taskLayoutTag1)) { return; }
        __wl_JspWriter.write(text7Bytes, text7);


    // The form posts to the view-all action, is named "theform" and spans 100% width. It is the
    // parent of the frame and the button group.
    com.bea.alsb.console.common.taglibs.form.SimpleFormTag      simpleFormTag1 = null;
    int                                        retVal5       = 0;
    if (simpleFormTag1 == null)              {
        simpleFormTag1 =                  new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, simpleFormTag1);
    }
            simpleFormTag1.setPageContext(pageContext);
            simpleFormTag1.setParent(taskLayoutTag1);
            simpleFormTag1.setAction(
                com.bea.alsb.console.resources.mfl.Actions.ACTION_VIEW_ALL);  
            simpleFormTag1.setName("theform");  
            simpleFormTag1.setWidth((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "100%",
java.lang.String.class,"width")); 
            __activeTag = simpleFormTag1;
            retVal5 = simpleFormTag1.doStartTag();


                if (retVal5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                   try {
                      if (retVal5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)  {
                                              out = pageContext.pushBody();
                                              __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                                              simpleFormTag1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                              simpleFormTag1.doInitBody();
                                      }
                   do {
                
        __wl_JspWriter.write(text6Bytes, text6);
// Same pattern as the layout row, but the row's parent is the form and the hspace is 10.
if(newRowInForm(request, response, pageContext, __activeTag, simpleFormTag1)) { return; }
        __wl_JspWriter.write(text8Bytes, text8);


    // The frame has no attributes; it only wraps the labelled text area in its body.
    com.bea.alsb.console.common.taglibs.view.Frame      frameTag1 = null;
    int                                        retVal6       = 0;
    if (frameTag1 == null)              {
        frameTag1 =                  new com.bea.alsb.console.common.taglibs.view.Frame();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, frameTag1);
    }
            frameTag1.setPageContext(pageContext);
            frameTag1.setParent(simpleFormTag1);
            __activeTag = frameTag1;
            retVal6 = frameTag1.doStartTag();


                if (retVal6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                   try {
                      if (retVal6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)  {
                                              out = pageContext.pushBody();
                                              __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                                              frameTag1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                              frameTag1.doInitBody();
                                      }
                   do {
                
                __wl_JspWriter.write(text9Bytes, text9);


    com.bea.alsb.console.common.taglibs.view.Include      includeTag1 = null;
    int                                        retVal7       = 0;
    if (includeTag1 == null)              {
        includeTag1 =                  new com.bea.alsb.console.common.taglibs.view.Include();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, includeTag1);
    }
            includeTag1.setPageContext(pageContext);
            includeTag1.setParent(frameTag1);
            // The label comes from a message constant and takes "15%" of the row width.
            includeTag1.setLabel(
                com.bea.alsb.console.resources.mfl.Constants.TEXT_MFL_LABEL);  
            includeTag1.setLabelWidth((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "15%",
java.lang.String.class,"labelWidth")); 
            __activeTag = includeTag1;
            retVal7 = includeTag1.doStartTag();


                if (retVal7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                   try {
                      if (retVal7 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)  {
                                              out = pageContext.pushBody();
                                              __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                                              includeTag1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                              includeTag1.doInitBody();
                                      }
                   do {
                    __wl_JspWriter.write(text10Bytes, text10);


    // The MFL text is shown in a multiline element of 145 columns by 30 rows, with wrapping off,
    // named "resourcetext".
    com.bea.alsb.console.common.taglibs.form.Element      elementTag1 = null;
    int                                        retVal8       = 0;
    if (elementTag1 == null)              {
        elementTag1 =                  new com.bea.alsb.console.common.taglibs.form.Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag1);
    }
            elementTag1.setPageContext(pageContext);
            elementTag1.setParent(includeTag1);
            elementTag1.setType((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "multiline",
java.lang.String.class,"type")); 
            elementTag1.setName(
                "resourcetext");  
            elementTag1.setCols(
                java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("145")) );  
            elementTag1.setRows(
                java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("30")) );  
            elementTag1.setWrap((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "off",
java.lang.String.class,"wrap")); 
            elementTag1.setValue(
                mflText);  
            // The text area is always read-only. Editing happens through the Edit button, not in
            // place.
            elementTag1.setReadonly(
                java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")) );  
            // The text area is disabled when the manage-resource command is not enabled for this
            // request. For example, a request where isCommandEnabled returns false sets disabled
            // to true.
            elementTag1.setDisabled(
!com.bea.alsb.console.resources.mfl.Actions.ACTION_MANAGE_RESOURCE.isCommandEnabled(request));
            __activeTag = elementTag1;
            // This element has no body, so only its doEndTag result is checked.
            retVal8 = elementTag1.doStartTag();



                if(elementTag1.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    // On SKIP_PAGE the release walk covers the text area, include, frame, form and
                    // layout, which is five handlers.
                    releaseTags(pageContext, elementTag1);
                    return;
                } else {
                    __activeTag = elementTag1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag1);
                    elementTag1.release();
                }



                // Body text of the include, repeated if doAfterBody asks for another pass.
                __wl_JspWriter.write(text11Bytes, text11);
                             } while(includeTag1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  } finally {

                  if (retVal7 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                  }
                }
                }

                if(includeTag1.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, includeTag1);
                    return;
                } else {
                    // Once the include finishes, the frame becomes the active tag again.
                    __activeTag = includeTag1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, includeTag1);
                    includeTag1.release();
                }



            __wl_JspWriter.write(text6Bytes, text6);
                             } while(frameTag1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  } finally {

                  if (retVal6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                  }
                }
                }

                if(frameTag1.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, frameTag1);
                    return;
                } else {
                    __activeTag = frameTag1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, frameTag1);
                    frameTag1.release();
                }



        __wl_JspWriter.write(text12Bytes, text12);
// The row before the buttons uses hspace 20, double the earlier rows.
if(newRowInFormIndented(request, response, pageContext, __activeTag, simpleFormTag1)) { return; }
        __wl_JspWriter.write(text13Bytes, text13);


    // This "include" element groups three children in order: the Back button, a separator icon and
    // the Edit button.
    com.bea.alsb.console.common.taglibs.form.Element      elementTag2 = null;
    int                                        retVal9       = 0;
    if (elementTag2 == null)              {
        elementTag2 =                  new com.bea.alsb.console.common.taglibs.form.Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag2);
    }
            elementTag2.setPageContext(pageContext);
            elementTag2.setParent(simpleFormTag1);
            elementTag2.setType((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "include",
java.lang.String.class,"type")); 
            __activeTag = elementTag2;
            retVal9 = elementTag2.doStartTag();


                if (retVal9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                   try {
                      if (retVal9 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)  {
                                              out = pageContext.pushBody();
                                              __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                                              elementTag2.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                                              elementTag2.doInitBody();
                                      }
                   do {
                    __wl_JspWriter.write(text14Bytes, text14);


    com.bea.alsb.console.common.taglibs.form.ActionButton      actionButtonTag1 = null;
    int                                        retVal10       = 0;
    if (actionButtonTag1 == null)              {
        actionButtonTag1 =                  new com.bea.alsb.console.common.taglibs.form.ActionButton();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, actionButtonTag1);
    }
            actionButtonTag1.setPageContext(pageContext);
            actionButtonTag1.setParent(elementTag2);
            // The Back button goes to the precomputed back URL and shows the session-derived
            // tooltip.
            actionButtonTag1.setLabel(
                com.bea.alsb.console.common.messages.Text.BACK);  
            actionButtonTag1.setAction(
                backUrl);  
            actionButtonTag1.setTitle(
                backTitle);  
            __activeTag = actionButtonTag1;
            retVal10 = actionButtonTag1.doStartTag();



                if(actionButtonTag1.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, actionButtonTag1);
                    return;
                } else {
                    __activeTag = actionButtonTag1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, actionButtonTag1);
                    actionButtonTag1.release();
                }



            __wl_JspWriter.write(text14Bytes, text14);


    com.bea.alsb.console.common.taglibs.form.Element      elementTag3 = null;
    int                                        retVal11       = 0;
    if (elementTag3 == null)              {
        elementTag3 =                  new com.bea.alsb.console.common.taglibs.form.Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag3);
    }
            elementTag3.setPageContext(pageContext);
            elementTag3.setParent(elementTag2);
            elementTag3.setType((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "icon",
java.lang.String.class,"type")); 
            // The separator between the two buttons is an icon element with no body.
            elementTag3.setIcon(
                com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);  
            __activeTag = elementTag3;
            retVal11 = elementTag3.doStartTag();



                if(elementTag3.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, elementTag3);
                    return;
                } else {
                    __activeTag = elementTag3.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag3);
                    elementTag3.release();
                }



            __wl_JspWriter.write(text14Bytes, text14);


    com.bea.alsb.console.common.taglibs.form.ActionButton      actionButtonTag2 = null;
    int                                        retVal12       = 0;
    if (actionButtonTag2 == null)              {
        actionButtonTag2 =                  new com.bea.alsb.console.common.taglibs.form.ActionButton();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, actionButtonTag2);
    }
            actionButtonTag2.setPageContext(pageContext);
            actionButtonTag2.setParent(elementTag2);
            // The Edit button is tied to the manage-resource command, the same command whose
            // enabled state decides whether the text area is disabled. It links to the edit URL
            // built from the resource id.
            actionButtonTag2.setLabel(
                com.bea.alsb.console.common.messages.Text.EDIT);  
            actionButtonTag2.setCommand(
                com.bea.alsb.console.resources.mfl.Actions.ACTION_MANAGE_RESOURCE);  
            actionButtonTag2.setAction(
                editUrl);  
            __activeTag = actionButtonTag2;
            retVal12 = actionButtonTag2.doStartTag();



                if(actionButtonTag2.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, actionButtonTag2);
                    return;
                } else {
                    __activeTag = actionButtonTag2.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, actionButtonTag2);
                    actionButtonTag2.release();
                }



                __wl_JspWriter.write(text6Bytes, text6);
                             } while(elementTag2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  } finally {

                  if (retVal9 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                  }
                }
                }

                if(elementTag2.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, elementTag2);
                    return;
                } else {
                    // When the button group finishes, the form becomes the active tag again.
                    __activeTag = elementTag2.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag2);
                    elementTag2.release();
                }



        __wl_JspWriter.write(text6Bytes, text6);
// This last form row sets no hspace, unlike the 10 and 20 used by the earlier rows.
if(newRowInFormPlain(request, response, pageContext, __activeTag, simpleFormTag1)) { return; }
        __wl_JspWriter.write(text7Bytes, text7);
                             } while(simpleFormTag1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  } finally {

                  if (retVal5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                  }
                }
                }

                if(simpleFormTag1.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, simpleFormTag1);
                    return;
                } else {
                    // When the form finishes, the task layout becomes the active tag again.
                    __activeTag = simpleFormTag1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag1);
                    simpleFormTag1.release();
                }



      __wl_JspWriter.write(text0Bytes, text0);
                             } while(taskLayoutTag1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  } finally {

                  if (retVal2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
                  }
                }
                }

                if(taskLayoutTag1.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, taskLayoutTag1);
                    return;
                } else {
                    // The layout's parent is null, so once it finishes no tag is active, which is
                    // the state pageEnd expects.
                    __activeTag = taskLayoutTag1.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag1);
                    taskLayoutTag1.release();
                }



     __wl_JspWriter.write(text0Bytes, text0);
// Closes the page with a PageEnd tag that has no parent; a true result means that tag asked to
// skip the rest of the page.
if(pageEnd(request, response, pageContext, __activeTag, null)) { return; }
__wl_JspWriter.write(text1Bytes, text1);
        } catch( java.lang.Throwable  __wl_ee)        {
            if(!(__wl_ee instanceof javax.servlet.jsp.SkipPageException))                {
                // Each popBody returns the enclosing writer, so the loop stops once out is the
                // original page writer again.
                while(out != null && out != __wl_original_out)                        {
                    out = pageContext.popBody();
                }
                // Uses the innermost active tag so that every handler opened and not yet finished
                // gets preDestroy and, for classic tags, release.
                releaseTags(pageContext, __activeTag);
                pageContext.handlePageException(__wl_ee);
            }


        }
    }

    /**
     * Adds one "newrow" Element with hspace 10 under the given task layout and returns true only
     * when its doEndTag returns SKIP_PAGE. Its writer is read from the page context, so it writes
     * into whatever body buffer the caller has pushed.
     */
    private boolean newRowInTaskLayout(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext,javax.servlet.jsp.tagext.JspTag __activeTag, com.bea.alsb.console.common.taglibs.core.TaskLayout parent  )throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
        

    com.bea.alsb.console.common.taglibs.form.Element      elementTag = null;
    int                                        retVal       = 0;
    if (elementTag == null)              {
        elementTag =                  new com.bea.alsb.console.common.taglibs.form.Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag);
    }
            elementTag.setPageContext(pageContext);
            // Setting the caller's layout as parent means a SKIP_PAGE release walks on from this
            // element into the layout and its ancestors.
            elementTag.setParent(parent);
            __activeTag = elementTag;
            elementTag.setType((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrow",
java.lang.String.class,"type")); 
            elementTag.setHspace(
                java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("10")) );  
            // The return value is not used because the element has no body; doEndTag is called at
            // once.
            retVal = elementTag.doStartTag();



                if(elementTag.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, elementTag);
                    // true tells the caller to return at once without writing anything more.
                    return true;
                } else {
                    __activeTag = elementTag.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag);
                    elementTag.release();
                }



        return false;
    }
    /**
     * Same as the layout-row helper, but the new row's parent is the form, with hspace 10.
     */
    private boolean newRowInForm(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext,javax.servlet.jsp.tagext.JspTag __activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag parent  )throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
        

    com.bea.alsb.console.common.taglibs.form.Element      elementTag = null;
    int                                        retVal       = 0;
    if (elementTag == null)              {
        elementTag =                  new com.bea.alsb.console.common.taglibs.form.Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag);
    }
            elementTag.setPageContext(pageContext);
            elementTag.setParent(parent);
            __activeTag = elementTag;
            elementTag.setType((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrow",
java.lang.String.class,"type")); 
            elementTag.setHspace(
                java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("10")) );  
            retVal = elementTag.doStartTag();



                if(elementTag.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, elementTag);
                    return true;
                } else {
                    __activeTag = elementTag.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag);
                    elementTag.release();
                }



        return false;
    }
    /**
     * Same as the form-row helper, but with hspace 20.
     */
    private boolean newRowInFormIndented(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext,javax.servlet.jsp.tagext.JspTag __activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag parent  )throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
        

    com.bea.alsb.console.common.taglibs.form.Element      elementTag = null;
    int                                        retVal       = 0;
    if (elementTag == null)              {
        elementTag =                  new com.bea.alsb.console.common.taglibs.form.Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag);
    }
            elementTag.setPageContext(pageContext);
            elementTag.setParent(parent);
            __activeTag = elementTag;
            elementTag.setType((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrow",
java.lang.String.class,"type")); 
            // 20 here against 10 in the other row helpers is the only difference between this
            // helper and newRowInForm.
            elementTag.setHspace(
                java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")) );  
            retVal = elementTag.doStartTag();



                if(elementTag.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, elementTag);
                    return true;
                } else {
                    __activeTag = elementTag.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag);
                    elementTag.release();
                }



        return false;
    }
    /**
     * Same as the form-row helper, but sets no hspace, so the Element keeps its own default.
     */
    private boolean newRowInFormPlain(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext,javax.servlet.jsp.tagext.JspTag __activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag parent  )throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
        

    com.bea.alsb.console.common.taglibs.form.Element      elementTag = null;
    int                                        retVal       = 0;
    if (elementTag == null)              {
        elementTag =                  new com.bea.alsb.console.common.taglibs.form.Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag);
    }
            elementTag.setPageContext(pageContext);
            elementTag.setParent(parent);
            __activeTag = elementTag;
            elementTag.setType((java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrow",
java.lang.String.class,"type")); 
            retVal = elementTag.doStartTag();



                if(elementTag.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, elementTag);
                    return true;
                } else {
                    __activeTag = elementTag.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag);
                    elementTag.release();
                }



        return false;
    }
    /**
     * Runs a PageEnd tag with a null parent and returns true only when its doEndTag returns
     * SKIP_PAGE. Because the parent is null, a SKIP_PAGE release walk covers only this tag.
     */
    private boolean pageEnd(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext,javax.servlet.jsp.tagext.JspTag __activeTag, javax.servlet.jsp.tagext.JspTag parent  )throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter __wl_JspWriter = (weblogic.servlet.jsp.ByteWriter)out;
        

    com.bea.alsb.console.common.taglibs.core.PageEnd      pageEndTag = null;
    int                                        retVal       = 0;
    if (pageEndTag == null)              {
        pageEndTag =                  new com.bea.alsb.console.common.taglibs.core.PageEnd();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEndTag);
    }
            pageEndTag.setPageContext(pageContext);
            pageEndTag.setParent(null);
            __activeTag = pageEndTag;
            // PageEnd has no body here, so its start result is ignored and its end-tag result
            // decides whether to skip.
            retVal = pageEndTag.doStartTag();



                if(pageEndTag.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) {
                    __activeTag = null;
                    releaseTags(pageContext, pageEndTag);
                    return true;
                } else {
                    __activeTag = pageEndTag.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
                    pageEndTag.release();
                }



        return false;
    }
}
