/*
 * Renders the page listing the resources one resource references, or the resources that reference
 * it. It reads a ReferenceParams object from the session attribute "refparamobj" and resolves the
 * resource's Ref. Depending on whether the params object equals "reference" or "referencedby", it
 * fetches dependencies or dependents and the matching texts. It then drives a fixed nest of tags:
 * PageStart; a TaskLayout holding a three-column SimpleTableTag, a "newrow" Element and a form
 * with a Back SubmitButton; and finally PageEnd. Static markup goes out through a ByteWriter as
 * pre-encoded UTF-8 blocks. __activeTag tracks the innermost open tag so that, on an error,
 * releaseTags can walk its parent chain.
 */
package jsp_servlet._jsp._resources;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.resources.Actions;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.support.ReferenceParams;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

/**
 * Implements StaleIndicator so the container can ask whether the page source has changed.
 * _jspService is the per-request entry point, and the static fields hold markup blocks shared by
 * every request.
 */
public final class __viewresourcereference extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Walks from the given tag up through its parents, calling preDestroy on each one. Classic
     * Tags also get release(), and any exception it throws is swallowed so the walk reaches the
     * top-level tag. SimpleTags are only stepped past, and a null start does nothing.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            // Callback for resource injection
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag  tag = (Tag) t;
                // The parent is read before release() runs, so the walk does not depend on
                // whatever state release() resets.
                t = (JspTag) ((Tag) t).getParent();
                try {
                    tag.release();
                } catch (Exception e) {
                    /* ignore */ }
            } else {
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    public boolean _isStale() {
        // The servlet context is cast to StaleChecker, so this only works when the context
        // implements that interface; the static method does the actual check.
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    }

    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        // Hands the checker the page path along with the recorded values stored with this class;
        // the checker's answer is returned unchanged.
        if (checker.isResourceStale("/jsp/resources/ViewResourceReference.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
            return true;
        return false;
    }


    private static boolean encodedBytesOk = true; //assume this will work

    /**
     * Every block below is encoded with this name, and the writer is initialised with it before
     * any write.
     */
    private static final String originalEncoding = "UTF-8".intern();
    private static final String  block0 = "\n";
    /**
     * Runs during static initialisation for every block. On UnsupportedEncodingException it
     * returns null and clears encodedBytesOk, so a single failure marks the whole set.
     */
    private static byte[] getBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
            encodedBytesOk  = false;
            return null;
        }
    }
    /**
     * Each block keeps both its String and its byte form, and every write passes the pair
     * together.
     */
    private static final byte[] block0Bytes = getBytes(block0);

    private static final String  block1 = "\n\n";

    private static final byte[] block1Bytes = getBytes(block1);

    private static final String  block2 = "\n\n    ";

    private static final byte[] block2Bytes = getBytes(block2);

    private static final String  block3 = "\n\n        ";

    private static final byte[] block3Bytes = getBytes(block3);

    /**
     * The HTML comment inside this block is written to the response as literal markup ahead of the
     * buttons.
     */
    private static final String  block4 = "\n\n        <!-- command buttons -->\n        ";

    private static final byte[] block4Bytes = getBytes(block4);

    private static final String  block5 = "\n\n            ";

    private static final byte[] block5Bytes = getBytes(block5);

    private static final String  block6 = "\n    ";

    private static final byte[] block6Bytes = getBytes(block6);


    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    /**
     * Per-request flow: obtain the page context and writer, compute the data, then open and close
     * the tags in document order. Any Throwable other than SkipPageException is handed to the page
     * context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

      ServletConfig config = getServletConfig();
      config.getServletContext();
      Object page = this;
      JspWriter out;
      Object oldOut = null;
    JspTag __activeTag = null;
    // Arguments follow JspFactory.getPageContext: the error page is "/jsp/main/ErrorPage.jsp", a
    // session is needed, the buffer is 8192 bytes and autoflush is on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

        HttpSession session = null;
        // set content type header before accessing the Writer
        response.setHeader("Content-Type","text/html; charset=UTF-8");

        // get an output writer
        oldOut = pageContext.getOut();
        // oldOut keeps the page-level writer, which the catch block uses as the stopping point
        // when unwinding pushed bodies.
        out = (JspWriter) oldOut;



        // The writer is cast to ByteWriter so that writes can pass both the pre-encoded bytes and
        // the String.
        ByteWriter __bw = (ByteWriter) out;
        __bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        oldOut = out;
        // Creates a session if none exists; the back-button tooltip is stored in it below.
        session = request.getSession(true);

        try { 


            __bw.write(block0Bytes, block0); 
            __bw.write(block0Bytes, block0);
    // Declared here, ahead of the tag code, so the tag setters further down can read them after
    // the branch below fills them in.
    String browserTitle;
    String title;
  
    Collection references;
    String name;
    String description;
    String  backToolTip;
      __bw.write(block1Bytes, block1);
      __bw.write(block0Bytes, block0);
      __bw.write(block0Bytes, block0);
      __bw.write(block1Bytes, block1);
//  -----------------------------------------------------------------------------

//  File: /jsp/resources/ViewResourceReference.jsp
  
//  Description: This is the JSP file for the "References" and 
//  "Referenced By" tables of a resource.
//  -----------------------------------------------------------------------------
        /* Begin of utility initializations */
         
        ReferenceParams refParamsObj = (ReferenceParams)request.getSession().getAttribute("refparamobj"); 
        // The resource type both selects the Ref lookup and supplies the display name of the type.
        String resourceType = refParamsObj.getResourceType();  
     
        // The Ref is looked up by type and full name; a null result skips the whole branch below.
        Ref refResource =ResourceHelper.getRef(resourceType,refParamsObj.getFullname());
        // Held as a plain Object and compared with equals against the literal strings "reference"
        // and "referencedby".
        Object refType = refParamsObj.getObject();       
  
        // Defaults for when the branch below does not run. The table then gets an empty ArrayList
        // (size 0 for the delegates), and the title, description, browser title and tooltip stay
        // null. The same happens when the object matches neither literal.
        description = null;
    
        title=null;
        browserTitle=null;
        references = new ArrayList();
        backToolTip=null;
  
        if( refType != null  && refResource!=null){
            // The full name is HTML-encoded before it is passed as a message argument, so the
            // texts built below carry the encoded form.
            name = Utils.encodeHTML(refResource.getFullName());
            String localName = name;
            String resType = resourceType;       
            // Localised type name, used as the first argument of every message below.
            String resTypeName = ProjectsUIHelper.getResourceTypeName(resType,request);
            
            // Example: for "reference", the list comes from getDependencies and the texts from the
            // REFERENCES constants; for "referencedby", it comes from getDependents and the
            // REFERENCED_BY constants.
            if(refType.equals("reference")){
              references = ProjectsHelper.getDependencies(refResource,request);
              // Each parameterised message receives the arguments in the same order: the type name
              // first, then the encoded resource name.
              title = Constants.TEXT_RESOURCE_REFERENCES_LABEL.get( request, new Object[] { resTypeName, localName }); 
              description =Constants.TEXT_RESOURCE_REFERENCES_DESC.get( request, new Object[] {
                                           resTypeName, localName } );
            
              backToolTip = Constants.TEXT_BACK_TO_REFERENCES_PAGE.get(request, new Object[] { resTypeName, localName });
              // The browser title takes no arguments, unlike the title, description and tooltip.
              browserTitle = Constants.TEXT_REFERENCES_TITLE.get(request);
            } else if(refType.equals("referencedby")){
              references = ProjectsHelper.getDependents(refResource,request);
              title = Constants.TEXT_RESOURCE_REFERENCED_BY_LABEL.get( request, new Object[] { resTypeName, localName } );
              description = Constants.TEXT_RESOURCE_REFERENCED_BY_DESC.get( request, new Object[] { 
                                             resTypeName, localName } );
          
              backToolTip = Constants.TEXT_BACK_TO_REFERENCED_BY_PAGE.get(request, new Object[] { resTypeName, localName });
              browserTitle = Constants.TEXT_REFERENCED_BY_TITLE.get(request);
            } 
        }
       
        /*  
         Store the back button tooltip in the session.
        */
        ReturnLocation.setBackToolTip(session, backToolTip);
        // Reads back the value just stored, so the Back button gets the session's Text form rather
        // than the raw String.
        Text backToolTipVar = ReturnLocation.getBackToolTip(session); 
        // This return URL is given to the name and path delegates, which are built with it.
        String returnPage = UIHelper.getResourceReferencesReturnUrl(pageContext);
        // All three delegates are built with the row count; for the empty default, that count is
        // 0.
        SimpleTableColumn.Delegate sproxyNameDlg = new CommonDelegatesUtil.ResourcesNameDelegate(references.size(), returnPage, true, true, true, false); 
        SimpleTableColumn.Delegate projectPathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(references.size(), returnPage);

        SimpleTableColumn.Delegate resTypeDlg = new UIHelper.ResSummaryDelegateType(references.size());
  
        __bw.write(block1Bytes, block1); 
          // start of the page
          com.bea.alsb.console.common.taglibs.core.PageStart __jsp_tag_1 = null;
          // The check always passes right after the null assignment, so each request builds a
          // fresh tag and runs injection on it. The same pattern repeats for every tag below.
          if (__jsp_tag_1 == null) {
        __jsp_tag_1 = new com.bea.alsb.console.common.taglibs.core.PageStart();
        
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __jsp_tag_1);
        }
          int __result_1  = 0;

          __jsp_tag_1.setPageContext(pageContext);
          // A null parent makes PageStart a top-level tag.
          __jsp_tag_1.setParent(null);
          
  __jsp_tag_1.setBrowserTitle(browserTitle);
        





            __jsp_tag_1.setJspId("Resources_ResourceReference");
            __activeTag = __jsp_tag_1;
            
            // The start result is stored but never consulted: doEndTag follows at once, so this
            // tag has no body.
            __result_1 = __jsp_tag_1.doStartTag();
            // SKIP_PAGE stops rendering: the chain from this tag is released and the method
            // returns without writing the rest of the page. Every tag below repeats this check.
            if (__jsp_tag_1.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, __jsp_tag_1);
              return;
            }
            // Restores the active tag to the parent, which is null for a top-level tag, before
            // this tag is destroyed and released.
            __activeTag = __jsp_tag_1.getParent();
            // tag instance needs to be notified via JSR-250 to release resources
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_1);
            __jsp_tag_1.release();
            
        __bw.write(block1Bytes, block1); 
          // TaskLayout wraps the table, the new-row element and the form; its title and
          // description may be null when the defaults were kept.
          com.bea.alsb.console.common.taglibs.core.TaskLayout __jsp_tag_2 = null;
          if (__jsp_tag_2 == null) {
        __jsp_tag_2 = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
        
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __jsp_tag_2);
        }
          int __result_2  = 0;

          __jsp_tag_2.setPageContext(pageContext);
          __jsp_tag_2.setParent(null);
          
  __jsp_tag_2.setIcon(Icon.ICON_PAGE);
        
  __jsp_tag_2.setTitle(title);
        




 

  __jsp_tag_2.setDescription(description);
        



















            __activeTag = __jsp_tag_2;
            
            __result_2 = __jsp_tag_2.doStartTag();
            // Body protocol: unless the result is SKIP_BODY, the body runs at least once and
            // repeats while doAfterBody returns EVAL_BODY_AGAIN.
            if (__result_2 != Tag.SKIP_BODY) {
              try {
                if (__result_2 == BodyTag.EVAL_BODY_BUFFERED) {
                  // For a buffered body, out and __bw switch to the pushed BodyContent, so the
                  // nested writes land in the tag's buffer rather than the page.
                  out = (JspWriter)pageContext.pushBody();
                  __bw = (ByteWriter)out;
                  __jsp_tag_2.setBodyContent((BodyContent)out);
                  __jsp_tag_2.doInitBody();
                }
                do {
                  __bw.write(block2Bytes, block2); 
          
        
          com.bea.alsb.console.common.taglibs.table.SimpleTableTag __jsp_tag_3 = null;
          if (__jsp_tag_3 == null) {
        __jsp_tag_3 = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
        
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __jsp_tag_3);
        }
          int __result_3  = 0;

          __jsp_tag_3.setPageContext(pageContext);
          // The table's parent is the TaskLayout; the column tags below in turn take the table as
          // their parent.
          __jsp_tag_3.setParent(__jsp_tag_2);
          
  // The literal id is converted to String at run time like every other literal attribute in this
  // page.
  __jsp_tag_3.setId((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("resource_references", java.lang.String.class, "id")); 
        




 

  // The collection chosen above, possibly the empty default list.
  __jsp_tag_3.setCollection(references);
        




 

  // The action used for the table's sort link.
  __jsp_tag_3.setSortLink(Actions.ACTION_VIEW_REF_PG_OR_SORT);
        




 








            __activeTag = __jsp_tag_3;
            
            __result_3 = __jsp_tag_3.doStartTag();
            if (__result_3 != Tag.SKIP_BODY) {
              try {
                if (__result_3 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = (JspWriter)pageContext.pushBody();
                  __bw = (ByteWriter)out;
                  __jsp_tag_3.setBodyContent((BodyContent)out);
                  __jsp_tag_3.doInitBody();
                }
                do {
                  __bw.write(block3Bytes, block3); 
          
        
          com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __jsp_tag_4 = null;
          if (__jsp_tag_4 == null) {
        __jsp_tag_4 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __jsp_tag_4);
        }
          int __result_4  = 0;

          __jsp_tag_4.setPageContext(pageContext);
          __jsp_tag_4.setParent(__jsp_tag_3);
          
  // First column: attribute "localName", width 40, rendered by the name delegate and sorted
  // ascending.
  __jsp_tag_4.setAttribute((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("localName", java.lang.String.class, "attribute")); 
        




 

  // The literal "40" goes through StringUtils.valueOf and Integer.valueOf, giving the Integer 40.
  __jsp_tag_4.setSize(Integer.valueOf(StringUtils.valueOf("40")));
        




 

  __jsp_tag_4.setDelegate(sproxyNameDlg);
        







 

  __jsp_tag_4.setSorting((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
        






            __activeTag = __jsp_tag_4;
            
            __result_4 = __jsp_tag_4.doStartTag();
            if (__jsp_tag_4.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, __jsp_tag_4);
              return;
            }
            __activeTag = __jsp_tag_4.getParent();
            // tag instance needs to be notified via JSR-250 to release resources
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_4);
            __jsp_tag_4.release();
            
                  
          
        
        __bw.write(block3Bytes, block3); 
          com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __jsp_tag_5 = null;
          if (__jsp_tag_5 == null) {
        __jsp_tag_5 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __jsp_tag_5);
        }
          int __result_5  = 0;

          __jsp_tag_5.setPageContext(pageContext);
          __jsp_tag_5.setParent(__jsp_tag_3);
          
  // Second column: attribute "path", width 70, rendered by the project-or-folder path delegate.
  __jsp_tag_5.setAttribute((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("path", java.lang.String.class, "attribute")); 
        




 

  __jsp_tag_5.setSize(Integer.valueOf(StringUtils.valueOf("70"))); 
        




 

  __jsp_tag_5.setDelegate(projectPathDlg);
        







 

  __jsp_tag_5.setSorting((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
        






            __activeTag = __jsp_tag_5;
            
            __result_5 = __jsp_tag_5.doStartTag();
            if (__jsp_tag_5.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, __jsp_tag_5);
              return;
            }
            __activeTag = __jsp_tag_5.getParent();
            // tag instance needs to be notified via JSR-250 to release resources
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_5);
            __jsp_tag_5.release();
            
                  
          
        
        __bw.write(block3Bytes, block3); 
          com.bea.alsb.console.common.taglibs.table.SimpleColumnTag __jsp_tag_6 = null;
          if (__jsp_tag_6 == null) {
        __jsp_tag_6 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
        
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __jsp_tag_6);
        }
          int __result_6  = 0;

          __jsp_tag_6.setPageContext(pageContext);
          __jsp_tag_6.setParent(__jsp_tag_3);
          
  // Third column: attribute "resourceType", with no size set, rendered by the type delegate.
  __jsp_tag_6.setAttribute((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("resourceType", java.lang.String.class, "attribute"));
        




 

  __jsp_tag_6.setDelegate(resTypeDlg);        


 

  __jsp_tag_6.setSorting((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
        






            __activeTag = __jsp_tag_6;
            
            __result_6 = __jsp_tag_6.doStartTag();
            if (__jsp_tag_6.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, __jsp_tag_6);
              return;
            }
            __activeTag = __jsp_tag_6.getParent();
            // tag instance needs to be notified via JSR-250 to release resources
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_6);
            __jsp_tag_6.release();
            
          
                  
          
        
        __bw.write(block2Bytes, block2); 

                  // Any value other than EVAL_BODY_AGAIN ends the body loop.
                  if (__jsp_tag_3.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              } finally {
                // Pops only when this tag actually pushed a body, so push and pop stay balanced
                // even when the body throws.
                if (__result_3 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  __bw = (ByteWriter)out;
                }
              }
            }
            if (__jsp_tag_3.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, __jsp_tag_3);
              return;
            }
            __activeTag = __jsp_tag_3.getParent();
            // tag instance needs to be notified via JSR-250 to release resources
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_3);
            __jsp_tag_3.release();
            
        
        __bw.write(block2Bytes, block2); 
        // The row element is produced by a helper; a true result means SKIP_PAGE was returned, so
        // rendering stops. __activeTag is passed by value, so the helper's changes to it are not
        // seen here.
        if (newRowTag(request,response,pageContext,__activeTag,__jsp_tag_2))
          return;
        __bw.write(block2Bytes, block2); 
          // The form is named "theform" and posts to ACTION_VIEW_REF; the Back button below
          // targets it by that name.
          com.bea.alsb.console.common.taglibs.form.SimpleFormTag __jsp_tag_7 = null;
          if (__jsp_tag_7 == null) {
        __jsp_tag_7 = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
        
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __jsp_tag_7);
        }
          int __result_7  = 0;

          __jsp_tag_7.setPageContext(pageContext);
          __jsp_tag_7.setParent(__jsp_tag_2);
          
  __jsp_tag_7.setAction(Actions.ACTION_VIEW_REF);
        




 

  __jsp_tag_7.setName("theform");
        




 


          // The width literal is converted the same way as the other attributes before it is set.
          String width = "100%";
        


  __jsp_tag_7.setWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(width, java.lang.String.class, "width"));
        




 










            __activeTag = __jsp_tag_7;
            
            __result_7 = __jsp_tag_7.doStartTag();
            if (__result_7 != Tag.SKIP_BODY) {
              try {
                if (__result_7 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = (JspWriter)pageContext.pushBody();
                  __bw = (ByteWriter)out;
                  __jsp_tag_7.setBodyContent((BodyContent)out);
                  __jsp_tag_7.doInitBody();
                }
                do {
                  __bw.write(block4Bytes, block4); 
          com.bea.alsb.console.common.taglibs.form.Element __jsp_tag_8 = null;
          if (__jsp_tag_8 == null) {
        __jsp_tag_8 = new com.bea.alsb.console.common.taglibs.form.Element();
        
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __jsp_tag_8);
        }
          int __result_8  = 0;

          __jsp_tag_8.setPageContext(pageContext);
          __jsp_tag_8.setParent(__jsp_tag_7);
          
  // An Element of type "include" wraps the command button.
  __jsp_tag_8.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
        




            __activeTag = __jsp_tag_8;
            
            __result_8 = __jsp_tag_8.doStartTag();
            if (__result_8 != Tag.SKIP_BODY) {
              try {
                if (__result_8 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = (JspWriter)pageContext.pushBody();
                  __bw = (ByteWriter)out;
                  __jsp_tag_8.setBodyContent((BodyContent)out);
                  __jsp_tag_8.doInitBody();
                }
                do {
                  __bw.write(block5Bytes, block5); 
          com.bea.alsb.console.common.taglibs.form.SubmitButton __jsp_tag_9 = null;
          if (__jsp_tag_9 == null) {
        __jsp_tag_9 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
        
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __jsp_tag_9);
        }
          int __result_9  = 0;

          __jsp_tag_9.setPageContext(pageContext);
          __jsp_tag_9.setParent(__jsp_tag_8);
          
  // Ties the button to the form tag named "theform" above.
  __jsp_tag_9.setForm("theform");
        




 

  // The Back button sends ACTION_VIEW_REF, the same action as the form, under the name "ok", with
  // the session tooltip as its title.
  __jsp_tag_9.setLabel(Text.BACK);
        




 

  __jsp_tag_9.setCommand(Actions.ACTION_VIEW_REF);
        




 

  __jsp_tag_9.setName("ok");
        














 

  __jsp_tag_9.setTitle(backToolTipVar);
                                        




 










            __activeTag = __jsp_tag_9;
            
            __result_9 = __jsp_tag_9.doStartTag();
            if (__jsp_tag_9.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, __jsp_tag_9);
              return;
            }
            __activeTag = __jsp_tag_9.getParent();
            // tag instance needs to be notified via JSR-250 to release resources
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_9);
            __jsp_tag_9.release();
            
        
        __bw.write(block3Bytes, block3); 

                  if (__jsp_tag_8.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              } finally {
                if (__result_8 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  __bw = (ByteWriter)out;
                }
              }
            }
            if (__jsp_tag_8.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, __jsp_tag_8);
              return;
            }
            __activeTag = __jsp_tag_8.getParent();
            // tag instance needs to be notified via JSR-250 to release resources
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_8);
            __jsp_tag_8.release();
            
        
        __bw.write(block6Bytes, block6); 

                  // Same body loop and balanced pop for the form tag as for the table.
                  if (__jsp_tag_7.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              } finally {
                if (__result_7 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  __bw = (ByteWriter)out;
                }
              }
            }
            if (__jsp_tag_7.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, __jsp_tag_7);
              return;
            }
            __activeTag = __jsp_tag_7.getParent();
            // tag instance needs to be notified via JSR-250 to release resources
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_7);
            __jsp_tag_7.release();
            
        
          
        
        __bw.write(block1Bytes, block1); 

                  // Closes TaskLayout's body loop; its finally restores the page writer if it
                  // pushed a body.
                  if (__jsp_tag_2.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              } finally {
                if (__result_2 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  __bw = (ByteWriter)out;
                }
              }
            }
            if (__jsp_tag_2.doEndTag() == Tag.SKIP_PAGE) {
              __activeTag = null;
              releaseTags(pageContext, __jsp_tag_2);
              return;
            }
            __activeTag = __jsp_tag_2.getParent();
            // tag instance needs to be notified via JSR-250 to release resources
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_2);
            __jsp_tag_2.release();
            
        
        __bw.write(block1Bytes, block1);  
  // Writes the closing tag through a helper with no parent; a true result means SKIP_PAGE and ends
  // the method.
  if (pageEndTag(request,response,pageContext,__activeTag,null))
    return;
        __bw.write(block0Bytes, block0); 

        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                // The finally blocks above already pop their own buffers as the exception passes
                // through them, so this loop only pops what is still pushed, stopping once out is
                // back to the page writer.
                while (out != null && out != oldOut) {
                    out = pageContext.popBody();
                }


                // Releases from the innermost open tag upward; when __activeTag is null, nothing
                // is released.
                releaseTags(pageContext, __activeTag);
                
                pageContext.handlePageException(t);
            }
        }
      }
    /**
     * Emits an Element of type "newrow" as a child of the TaskLayout passed in. It returns true
     * only when doEndTag returns SKIP_PAGE, after releasing that tag's chain; otherwise it
     * destroys and releases the tag and returns false.
     */
    private boolean newRowTag(ServletRequest request,  ServletResponse response, PageContext pageContext,  JspTag _activeTag, TaskLayout __jsp_tag_2)
    throws java.lang.Throwable {
    // pageContext.getOut returns the writer that is current at the time of the call, which is the
    // page writer or a pushed body.
    JspWriter out = pageContext.getOut();
    ByteWriter __bw = (ByteWriter) out;

          com.bea.alsb.console.common.taglibs.form.Element __jsp_tag_10 = null;
          if (__jsp_tag_10 == null) {
        __jsp_tag_10 = new com.bea.alsb.console.common.taglibs.form.Element();
        
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __jsp_tag_10);
        }
          int __result_10  = 0;

          __jsp_tag_10.setPageContext(pageContext);
          __jsp_tag_10.setParent(__jsp_tag_2);
          
  __jsp_tag_10.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        




            // Updates to this parameter stay local to the helper, apart from deciding what
            // releaseTags starts from on SKIP_PAGE.
            _activeTag = __jsp_tag_10;
            
            __result_10 = __jsp_tag_10.doStartTag();
            if (__jsp_tag_10.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              releaseTags(pageContext, __jsp_tag_10);
              return true;
            }
            _activeTag = __jsp_tag_10.getParent();
            // tag instance needs to be notified via JSR-250 to release resources
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_10);
            __jsp_tag_10.release();
            
    return false;}

    /**
     * Emits PageEnd as a top-level tag with a null parent. It returns true when doEndTag returns
     * SKIP_PAGE, which makes the caller return at once; otherwise it destroys and releases the tag
     * and returns false.
     */
    private boolean pageEndTag(ServletRequest request,  ServletResponse response, PageContext pageContext,  JspTag _activeTag, JspTag parent)
    throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter __bw = (ByteWriter) out;

          com.bea.alsb.console.common.taglibs.core.PageEnd __jsp_tag_11 = null;
          if (__jsp_tag_11 == null) {
        __jsp_tag_11 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
        
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __jsp_tag_11);
        }
          int __result_11  = 0;

          __jsp_tag_11.setPageContext(pageContext);
          __jsp_tag_11.setParent(null);
          
            _activeTag = __jsp_tag_11;
            
            __result_11 = __jsp_tag_11.doStartTag();
            if (__jsp_tag_11.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              releaseTags(pageContext, __jsp_tag_11);
              return true;
            }
            _activeTag = __jsp_tag_11.getParent();
            // tag instance needs to be notified via JSR-250 to release resources
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_11);
            __jsp_tag_11.release();
            
    return false;}
}
