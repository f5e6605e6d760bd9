/*
 * Renders an HTML page for picking the default SMTP server. It reads the current default through
 * SmtpServerHelper and the server names from the session attribute "list", then builds a form. The
 * form holds a one-row menu named "default_server", with the current default's full name
 * preselected, and two submit buttons. The page layout is a fixed nest of custom tags: PageStart,
 * then a TaskLayout wrapping a SimpleFormTag, a FormTable and its row, and PageEnd at the end.
 * _jspService drives that nest in document order and tracks the innermost live tag in __activeTag.
 * The catch block and releaseTags use that variable to unwind when rendering fails or a tag asks
 * to skip the rest of the page.
 */
package jsp_servlet._jsp._smtp;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.smtp.Actions;
import com.bea.alsb.console.smtp.SmtpServerHelper;
import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Renders one request per _jspService call, and keeps no per-request state in fields. The static
 * fields hold only the pre-encoded text blocks, the encoding flag and the function mapper.
 */
@SuppressWarnings({ "ALL" })
public final class __selectdefaultsmtpserver extends JspBase implements StaleIndicator
{

// Walks from t up through each ancestor until getParent yields null, calling preDestroy on every
// tag on the way. Classic Tag instances are also released; a SimpleTag has no release method, so
// it is only skipped past. Passing null does nothing.
private static void releaseTags(PageContext pageContext, JspTag t) 
{
	while (t != null) {
		DependencyInjectionHelper.preDestroy(pageContext, t);

		// JspTag has two subtypes, Tag and SimpleTag, so anything that is not a Tag is cast to
		// SimpleTag to reach its parent.
		if(!(t instanceof Tag)){
		   t = ((SimpleTag)t).getParent();
           continue;
		}

		// The parent is read before release, so the walk can still move upward even if release
		// resets the tag's fields.
		Tag tmp = (Tag) t;
		t = ((Tag)t).getParent();
		// Any exception from release is swallowed, so one failing tag cannot stop its ancestors
		// from being cleaned up.
		try {
			tmp.release();
		} catch (Exception e) {}
	}	
}

// Lets the container ask whether the page's source resource has changed. The cast requires the
// servlet context to implement StaleChecker; any other context makes this throw
// ClassCastException.
public boolean _isStale()
{
	boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
	return stale;
}

// Hands the resource path and the fixed values recorded here to the checker, and returns its
// answer unchanged.
public static boolean _staticIsStale(StaleChecker checker)
{
    if( checker.isResourceStale("/jsp/smtp/SelectDefaultSmtpServer.jsp", 1354205244000L, "10.3.6.0",
        "PST8PDT") ) {
        return true;
    }
    return false;
}

// Declared before every BLOCK field on purpose: static initialisers run in text order. If this
// line came later, its "true" would overwrite a false set by getBytes.
private static boolean ENCODED_BYTES_OK = true;
// Encodes a text block with ORIGINAL_ENCODING. If the encoding is unsupported, it returns null and
// clears ENCODED_BYTES_OK instead of throwing.
private static byte[] getBytes(String block) {
    byte[] b = null;
    try {
        b = block.getBytes(ORIGINAL_ENCODING);
    } catch(java.io.UnsupportedEncodingException uee) {
        ENCODED_BYTES_OK = false;
    }
    return b;
}

// Must stay above the BLOCK*_BYTES fields. If it were declared after them, getBytes would run
// while this field is still null, and String.getBytes(null) would throw NullPointerException
// during class loading.
private static final String ORIGINAL_ENCODING =
        "UTF-8".intern();
// Each fixed stretch of page text is kept both as a String and as its UTF-8 bytes, and every write
// hands the writer both forms. Some blocks, such as BLOCK0 and BLOCK7, are written at several
// points in the page.
private static final String BLOCK0 = "\n\n";
private static final byte[] BLOCK0_BYTES = getBytes(BLOCK0);
private static final String BLOCK1 = "\n";
private static final byte[] BLOCK1_BYTES = getBytes(BLOCK1);
private static final String BLOCK2 = "\n\n    ";
private static final byte[] BLOCK2_BYTES = getBytes(BLOCK2);
private static final String BLOCK3 =
        "\n\n        <!--  form table  -->\n        ";
private static final byte[] BLOCK3_BYTES = getBytes(BLOCK3);
private static final String BLOCK4 =
        "\n\n            <!-- the service account description -->\n            ";
private static final byte[] BLOCK4_BYTES = getBytes(BLOCK4);
private static final String BLOCK5 = "\n                ";
private static final byte[] BLOCK5_BYTES = getBytes(BLOCK5);
private static final String BLOCK6 = "\n            ";
private static final byte[] BLOCK6_BYTES = getBytes(BLOCK6);
private static final String BLOCK7 = "\n\n        ";
private static final byte[] BLOCK7_BYTES = getBytes(BLOCK7);
private static final String BLOCK8 =
        "\n\n        <!-- command buttons -->\n        ";
private static final byte[] BLOCK8_BYTES = getBytes(BLOCK8);
private static final String BLOCK9 = "\n\n            ";
private static final byte[] BLOCK9_BYTES = getBytes(BLOCK9);

// Shared by every request through the static field; _jspService does not use it directly.
private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

// Renders the whole page. Each tag follows the same protocol: set the page context and parent, set
// attributes, call doStartTag, and run the body unless SKIP_BODY is returned. The body runs again
// while doAfterBody returns EVAL_BODY_AGAIN. Then doEndTag is called; a return of 5
// (Tag.SKIP_PAGE) stops the page. Otherwise __activeTag moves back to the parent and the tag is
// destroyed and released.
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
{
    ServletConfig config = getServletConfig();
    config.getServletContext();
	   JspTag __activeTag = null;
    Object page = this;
    // The arguments give the error page URL used by handlePageException below, turn session use
    // on, set an 8192-byte buffer and enable auto-flush.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request,
            response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // Set before any output is written, so the header and the UTF-8 block bytes agree.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");

    JspWriter out = pageContext.getOut();
    // The writer from this page context is cast to ByteWriter, so it must be one, or the cast
    // fails before the try block starts. The encoding and ENCODED_BYTES_OK are given to it before
    // the first block is written.
    ByteWriter writer = (ByteWriter) out;
    writer.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);
    // Remembers the page's own writer, so the catch block can pop pushed body contents until it
    // gets back to this one.
    JspWriter baseOut = out;

    // Creates a session if the request has none. A fresh session has no "list" attribute, so
    // serverNames below is then null.
    HttpSession session = request.getSession(true);

    try {
        writer.write(BLOCK0_BYTES, BLOCK0);
        writer.write(BLOCK1_BYTES, BLOCK1);

        writer.write(BLOCK0_BYTES, BLOCK0);
        writer.write(BLOCK1_BYTES, BLOCK1);

        //
        // Current default server name
        //
        writer.write(BLOCK0_BYTES, BLOCK0);

            // Stays null when SmtpServerHelper reports no default server. The menu below then
            // receives a one-element list holding null as its checked values.
            String defaultServer = null;
    	
    	    final Ref defaultRef =
    	    	SmtpServerHelper.getDefaultServer(request);
    		
    		// The menu compares entries with the full name of the Ref, so this is the form used
    		// for the preselection.
    		if (defaultRef != null) {
    			defaultServer = defaultRef.getFullName();
    		}

        	// smtp server name are saved in session
        	List<ObjectPair> serverNames = (List<ObjectPair>) session.getAttribute("list");
        	
            // serverNames, read just above, is an unchecked cast of whatever is stored under
            // "list". This page only reads that attribute and never fills it. Any other type there
            // fails only when the menu tag uses it.
            writer.write(BLOCK0_BYTES, BLOCK0);
            // PageStart has no body, so only doStartTag and doEndTag run. It sits at the top level
            // with a null parent.
            PageStart __jsp_tag_0_pageStart_16_0 = null;
           int __jsp_eval_0_pageStart_16_0 = 0;
           if(__jsp_tag_0_pageStart_16_0 == null)
           {
             __jsp_tag_0_pageStart_16_0 = new PageStart();
           DependencyInjectionHelper.inject(pageContext,__jsp_tag_0_pageStart_16_0);
           }
           __jsp_tag_0_pageStart_16_0.setPageContext(pageContext);
           __jsp_tag_0_pageStart_16_0.setParent(null);
           // The browser title and the TaskLayout title below use the same text constant.
           __jsp_tag_0_pageStart_16_0.setBrowserTitle(com.bea.alsb.console.smtp.SmtpServerText.TITLE_SELECT_DEFAULT_SMTP_SERVER);
           __jsp_tag_0_pageStart_16_0.setJspId("SysAdmin_SelectDefaultSmtpServer");
           __activeTag=__jsp_tag_0_pageStart_16_0;
           __jsp_eval_0_pageStart_16_0 = __jsp_tag_0_pageStart_16_0.doStartTag();
          // Returning 5 (Tag.SKIP_PAGE) means the tag has ended the response. Its chain is
          // released and nothing more is written.
          if(__jsp_tag_0_pageStart_16_0.doEndTag()==5) {
            __activeTag = null;
            releaseTags(pageContext,__jsp_tag_0_pageStart_16_0);
            return;
          }
           // PageStart has a null parent, so __activeTag becomes null again before the next tag
           // starts.
           __activeTag = __jsp_tag_0_pageStart_16_0.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,__jsp_tag_0_pageStart_16_0);
           __jsp_tag_0_pageStart_16_0.release();
        writer.write(BLOCK0_BYTES, BLOCK0);
        // TaskLayout wraps the rest of the visible content. Every tag nested inside it names it,
        // directly or through a descendant, as an ancestor.
        TaskLayout __jsp_tag_1_taskLayout_17_0 = null;
       int __jsp_eval_1_taskLayout_17_0 = 0;
       if(__jsp_tag_1_taskLayout_17_0 == null)
       {
         __jsp_tag_1_taskLayout_17_0 = new TaskLayout();
       DependencyInjectionHelper.inject(pageContext,__jsp_tag_1_taskLayout_17_0);
       }
       __jsp_tag_1_taskLayout_17_0.setPageContext(pageContext);
       __jsp_tag_1_taskLayout_17_0.setParent(null);
       __jsp_tag_1_taskLayout_17_0.setIcon(Icon.ICON_SMTP_SERVERS);
       __jsp_tag_1_taskLayout_17_0.setTitle(com.bea.alsb.console.smtp.SmtpServerText.TITLE_SELECT_DEFAULT_SMTP_SERVER);
       __jsp_tag_1_taskLayout_17_0.setDescription(com.bea.alsb.console.smtp.SmtpServerText.TOOLTIP_SELECT_DEFAULT_SMTP_SERVER);
       __activeTag=__jsp_tag_1_taskLayout_17_0;
       __jsp_eval_1_taskLayout_17_0 = __jsp_tag_1_taskLayout_17_0.doStartTag();
       // A body that is neither skipped nor buffered, such as EVAL_BODY_INCLUDE, is written
       // straight to the current writer.
       if (__jsp_eval_1_taskLayout_17_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
         try {
           // For EVAL_BODY_BUFFERED, a new BodyContent replaces out and writer, so the body's text
           // goes to the tag and not to the client. The finally block pops it back.
           if (__jsp_eval_1_taskLayout_17_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
             out = pageContext.pushBody();
             writer = (ByteWriter) out;
             __jsp_tag_1_taskLayout_17_0.setBodyContent((BodyContent) out);
             __jsp_tag_1_taskLayout_17_0.doInitBody();
           }
           // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN. Each pass
           // rebuilds the nested tags from scratch.
           do {
                writer.write(BLOCK2_BYTES, BLOCK2);
                    SimpleFormTag __jsp_tag_2_simpleForm_19_4 = null;
                   int __jsp_eval_2_simpleForm_19_4 = 0;
                   if(__jsp_tag_2_simpleForm_19_4 == null)
                   {
                     __jsp_tag_2_simpleForm_19_4 = new SimpleFormTag();
                   DependencyInjectionHelper.inject(pageContext,__jsp_tag_2_simpleForm_19_4);
                   }
                   __jsp_tag_2_simpleForm_19_4.setPageContext(pageContext);
                   // Parent links build the tag tree: form in layout, table in form, row in table,
                   // and menu in row. releaseTags and the __activeTag reset both follow these
                   // links.
                   __jsp_tag_2_simpleForm_19_4.setParent(__jsp_tag_1_taskLayout_17_0);
                   __jsp_tag_2_simpleForm_19_4.setAction(Actions.SUBMIT_DEFAULT_SMTP_SERVER);
                   // The submit buttons further down refer to the form by this same string,
                   // "theform".
                   __jsp_tag_2_simpleForm_19_4.setName("theform");
                   // The literal "100%" goes through the runtime conversion to String, so it
                   // reaches setWidth unchanged.
                   __jsp_tag_2_simpleForm_19_4.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
                   __activeTag=__jsp_tag_2_simpleForm_19_4;
                   __jsp_eval_2_simpleForm_19_4 = __jsp_tag_2_simpleForm_19_4.doStartTag();
                   if (__jsp_eval_2_simpleForm_19_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                     try {
                       if (__jsp_eval_2_simpleForm_19_4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                         out = pageContext.pushBody();
                         writer = (ByteWriter) out;
                         __jsp_tag_2_simpleForm_19_4.setBodyContent((BodyContent) out);
                         __jsp_tag_2_simpleForm_19_4.doInitBody();
                       }
                       do {
                            writer.write(BLOCK3_BYTES, BLOCK3);
                                FormTable __jsp_tag_3_formTable_20_8 = null;
                               int __jsp_eval_3_formTable_20_8 = 0;
                               if(__jsp_tag_3_formTable_20_8 == null)
                               {
                                 __jsp_tag_3_formTable_20_8 = new FormTable();
                               DependencyInjectionHelper.inject(pageContext,__jsp_tag_3_formTable_20_8);
                               }
                               __jsp_tag_3_formTable_20_8.setPageContext(pageContext);
                               __jsp_tag_3_formTable_20_8.setParent(__jsp_tag_2_simpleForm_19_4);
                               __activeTag=__jsp_tag_3_formTable_20_8;
                               __jsp_eval_3_formTable_20_8 = __jsp_tag_3_formTable_20_8.doStartTag();
                               if (__jsp_eval_3_formTable_20_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                 try {
                                   if (__jsp_eval_3_formTable_20_8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                     out = pageContext.pushBody();
                                     writer = (ByteWriter) out;
                                     __jsp_tag_3_formTable_20_8.setBodyContent((BodyContent) out);
                                     __jsp_tag_3_formTable_20_8.doInitBody();
                                   }
                                   do {
                                        writer.write(BLOCK4_BYTES, BLOCK4);
                                            SimpleFormRow __jsp_tag_4_simpleFormRow_23_12 = null;
                                           int __jsp_eval_4_simpleFormRow_23_12 = 0;
                                           if(__jsp_tag_4_simpleFormRow_23_12 == null)
                                           {
                                             __jsp_tag_4_simpleFormRow_23_12 = new SimpleFormRow();
                                           DependencyInjectionHelper.inject(pageContext,__jsp_tag_4_simpleFormRow_23_12);
                                           }
                                           __jsp_tag_4_simpleFormRow_23_12.setPageContext(pageContext);
                                           __jsp_tag_4_simpleFormRow_23_12.setParent(__jsp_tag_3_formTable_20_8);
                                           // The row and the menu inside it both use the name
                                           // "default_server".
                                           __jsp_tag_4_simpleFormRow_23_12.setName("default_server");
                                           __jsp_tag_4_simpleFormRow_23_12.setLabel(SmtpServerText.LABEL_DEFAULT_SMTP_SERVER);
                                           __jsp_tag_4_simpleFormRow_23_12.setDescription(SmtpServerText.TOOLTIP_DEFAULT_SMTP_SERVER);
                                           __activeTag=__jsp_tag_4_simpleFormRow_23_12;
                                           __jsp_eval_4_simpleFormRow_23_12 = __jsp_tag_4_simpleFormRow_23_12.doStartTag();
                                           if (__jsp_eval_4_simpleFormRow_23_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                             try {
                                               if (__jsp_eval_4_simpleFormRow_23_12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                 out = pageContext.pushBody();
                                                 writer = (ByteWriter) out;
                                                 __jsp_tag_4_simpleFormRow_23_12.setBodyContent((BodyContent) out);
                                                 __jsp_tag_4_simpleFormRow_23_12.doInitBody();
                                               }
                                               do {
                                                    writer.write(BLOCK5_BYTES, BLOCK5);
                                                        Element __jsp_tag_5_element_24_16 = null;
                                                       int __jsp_eval_5_element_24_16 = 0;
                                                       if(__jsp_tag_5_element_24_16 == null)
                                                       {
                                                         __jsp_tag_5_element_24_16 = new Element();
                                                       DependencyInjectionHelper.inject(pageContext,__jsp_tag_5_element_24_16);
                                                       }
                                                       __jsp_tag_5_element_24_16.setPageContext(pageContext);
                                                       __jsp_tag_5_element_24_16.setParent(__jsp_tag_4_simpleFormRow_23_12);
                                                       // "menu" is passed as the element type, also through
                                                       // the String conversion.
                                                       __jsp_tag_5_element_24_16.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("menu", java.lang.String.class, "type"));
                                                       __jsp_tag_5_element_24_16.setName("default_server");
                                                       // The list object from the session is handed over as
                                                       // is, and may be null.
                                                       __jsp_tag_5_element_24_16.setList(serverNames);
                                                       // The string "1" is parsed to the Integer 1 before
                                                       // it is passed as the menu size.
                                                       __jsp_tag_5_element_24_16.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("1")));
                                                       // singletonList makes an immutable one-element list.
                                                       // With defaultServer null, that one element is null.
                                                       __jsp_tag_5_element_24_16.setCheckedValues(Collections.singletonList(defaultServer));
                                                       __activeTag=__jsp_tag_5_element_24_16;
                                                       __jsp_eval_5_element_24_16 = __jsp_tag_5_element_24_16.doStartTag();
                                                        // A return of 5 here unwinds the whole chain from
                                                        // the menu through the row, table, form and layout,
                                                        // then leaves the page.
                                                        if(__jsp_tag_5_element_24_16.doEndTag()==5) {
                                                          __activeTag = null;
                                                          releaseTags(pageContext,__jsp_tag_5_element_24_16);
                                                          return;
                                                        }
                                                         __activeTag = __jsp_tag_5_element_24_16.getParent();
                                                         DependencyInjectionHelper.preDestroy(pageContext,__jsp_tag_5_element_24_16);
                                                         __jsp_tag_5_element_24_16.release();
                                                    // Written after the menu inside the row body, so it
                                                    // repeats on every pass of the row body.
                                                    writer.write(BLOCK6_BYTES, BLOCK6);
                                               } while (__jsp_tag_4_simpleFormRow_23_12.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                               } finally { 
                                                 // Undoes the pushBody for this tag even when the
                                                 // body throws, so out and writer point back at the
                                                 // enclosing writer.
                                                 if (__jsp_eval_4_simpleFormRow_23_12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                   out = pageContext.popBody();
                                                   writer = (ByteWriter) out;
                                                 }
                                               }
                                             }
                                             // doEndTag runs even when doStartTag returned
                                             // SKIP_BODY; only the body loop is conditional.
                                             if(__jsp_tag_4_simpleFormRow_23_12.doEndTag()==5) {
                                               __activeTag = null;
                                               releaseTags(pageContext,__jsp_tag_4_simpleFormRow_23_12);
                                               return;
                                             }
                                             // After the row finishes, the table becomes the
                                             // active tag again, so a later failure releases from
                                             // the table upward.
                                             __activeTag = __jsp_tag_4_simpleFormRow_23_12.getParent();
                                             DependencyInjectionHelper.preDestroy(pageContext,__jsp_tag_4_simpleFormRow_23_12);
                                             __jsp_tag_4_simpleFormRow_23_12.release();
                                        writer.write(BLOCK7_BYTES, BLOCK7);
                                   } while (__jsp_tag_3_formTable_20_8.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                   } finally { 
                                     if (__jsp_eval_3_formTable_20_8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                       out = pageContext.popBody();
                                       writer = (ByteWriter) out;
                                     }
                                   }
                                 }
                                 if(__jsp_tag_3_formTable_20_8.doEndTag()==5) {
                                   __activeTag = null;
                                   releaseTags(pageContext,__jsp_tag_3_formTable_20_8);
                                   return;
                                 }
                                 __activeTag = __jsp_tag_3_formTable_20_8.getParent();
                                 DependencyInjectionHelper.preDestroy(pageContext,__jsp_tag_3_formTable_20_8);
                                 __jsp_tag_3_formTable_20_8.release();
                            writer.write(BLOCK7_BYTES, BLOCK7);
                        // Runs the "newrow" element in a helper. A true result means that element
                        // asked to skip the page, so rendering stops here.
                        if(processNewRowTag(request, response, pageContext, __activeTag, __jsp_tag_2_simpleForm_19_4)) return;
                            writer.write(BLOCK8_BYTES, BLOCK8);
                                Element __jsp_tag_6_element_39_8 = null;
                               int __jsp_eval_6_element_39_8 = 0;
                               if(__jsp_tag_6_element_39_8 == null)
                               {
                                 __jsp_tag_6_element_39_8 = new Element();
                               DependencyInjectionHelper.inject(pageContext,__jsp_tag_6_element_39_8);
                               }
                               __jsp_tag_6_element_39_8.setPageContext(pageContext);
                               __jsp_tag_6_element_39_8.setParent(__jsp_tag_2_simpleForm_19_4);
                               // The "include" element wraps the two command buttons. Its body
                               // runs like the other container tags.
                               __jsp_tag_6_element_39_8.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                               __activeTag=__jsp_tag_6_element_39_8;
                               __jsp_eval_6_element_39_8 = __jsp_tag_6_element_39_8.doStartTag();
                               if (__jsp_eval_6_element_39_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                 try {
                                   if (__jsp_eval_6_element_39_8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                     out = pageContext.pushBody();
                                     writer = (ByteWriter) out;
                                     __jsp_tag_6_element_39_8.setBodyContent((BodyContent) out);
                                     __jsp_tag_6_element_39_8.doInitBody();
                                   }
                                   do {
                                        writer.write(BLOCK6_BYTES, BLOCK6);
                                            SubmitButton __jsp_tag_7_submitButton_41_12 = null;
                                           int __jsp_eval_7_submitButton_41_12 = 0;
                                           if(__jsp_tag_7_submitButton_41_12 == null)
                                           {
                                             __jsp_tag_7_submitButton_41_12 = new SubmitButton();
                                           DependencyInjectionHelper.inject(pageContext,__jsp_tag_7_submitButton_41_12);
                                           }
                                           __jsp_tag_7_submitButton_41_12.setPageContext(pageContext);
                                           __jsp_tag_7_submitButton_41_12.setParent(__jsp_tag_6_element_39_8);
                                           // The form name must match "theform" on the
                                           // SimpleFormTag above.
                                           __jsp_tag_7_submitButton_41_12.setForm("theform");
                                           // This button submits as "select_default" and carries
                                           // the make-default label. The second button submits as
                                           // "cancel".
                                           __jsp_tag_7_submitButton_41_12.setName("select_default");
                                           __jsp_tag_7_submitButton_41_12.setLabel(SmtpServerText.LABEL_MAKE_DEFAULT);
                                           __activeTag=__jsp_tag_7_submitButton_41_12;
                                           __jsp_eval_7_submitButton_41_12 = __jsp_tag_7_submitButton_41_12.doStartTag();
                                           if(__jsp_tag_7_submitButton_41_12.doEndTag()==5) {
                                             __activeTag = null;
                                             releaseTags(pageContext,__jsp_tag_7_submitButton_41_12);
                                             return;
                                           }
                                           __activeTag = __jsp_tag_7_submitButton_41_12.getParent();
                                           DependencyInjectionHelper.preDestroy(pageContext,__jsp_tag_7_submitButton_41_12);
                                           __jsp_tag_7_submitButton_41_12.release();
                                        writer.write(BLOCK9_BYTES, BLOCK9);
                                            SubmitButton __jsp_tag_8_submitButton_44_12 = null;
                                           int __jsp_eval_8_submitButton_44_12 = 0;
                                           if(__jsp_tag_8_submitButton_44_12 == null)
                                           {
                                             __jsp_tag_8_submitButton_44_12 = new SubmitButton();
                                           DependencyInjectionHelper.inject(pageContext,__jsp_tag_8_submitButton_44_12);
                                           }
                                           __jsp_tag_8_submitButton_44_12.setPageContext(pageContext);
                                           __jsp_tag_8_submitButton_44_12.setParent(__jsp_tag_6_element_39_8);
                                           __jsp_tag_8_submitButton_44_12.setForm("theform");
                                           // This button shares the form with the first one but
                                           // uses the shared BACK text as its label.
                                           __jsp_tag_8_submitButton_44_12.setLabel(Text.BACK);
                                           __jsp_tag_8_submitButton_44_12.setName("cancel");
                                           __activeTag=__jsp_tag_8_submitButton_44_12;
                                           __jsp_eval_8_submitButton_44_12 = __jsp_tag_8_submitButton_44_12.doStartTag();
                                           if(__jsp_tag_8_submitButton_44_12.doEndTag()==5) {
                                             __activeTag = null;
                                             releaseTags(pageContext,__jsp_tag_8_submitButton_44_12);
                                             return;
                                           }
                                           __activeTag = __jsp_tag_8_submitButton_44_12.getParent();
                                           DependencyInjectionHelper.preDestroy(pageContext,__jsp_tag_8_submitButton_44_12);
                                           __jsp_tag_8_submitButton_44_12.release();
                                        writer.write(BLOCK7_BYTES, BLOCK7);
                                   } while (__jsp_tag_6_element_39_8.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                   } finally { 
                                     if (__jsp_eval_6_element_39_8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                       out = pageContext.popBody();
                                       writer = (ByteWriter) out;
                                     }
                                   }
                                 }
                                 if(__jsp_tag_6_element_39_8.doEndTag()==5) {
                                   __activeTag = null;
                                   releaseTags(pageContext,__jsp_tag_6_element_39_8);
                                   return;
                                 }
                                 __activeTag = __jsp_tag_6_element_39_8.getParent();
                                 DependencyInjectionHelper.preDestroy(pageContext,__jsp_tag_6_element_39_8);
                                 __jsp_tag_6_element_39_8.release();
                            writer.write(BLOCK2_BYTES, BLOCK2);
                       } while (__jsp_tag_2_simpleForm_19_4.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                       } finally { 
                         if (__jsp_eval_2_simpleForm_19_4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                           out = pageContext.popBody();
                           writer = (ByteWriter) out;
                         }
                       }
                     }
                     if(__jsp_tag_2_simpleForm_19_4.doEndTag()==5) {
                       __activeTag = null;
                       releaseTags(pageContext,__jsp_tag_2_simpleForm_19_4);
                       return;
                     }
                     __activeTag = __jsp_tag_2_simpleForm_19_4.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext,__jsp_tag_2_simpleForm_19_4);
                     __jsp_tag_2_simpleForm_19_4.release();
                writer.write(BLOCK0_BYTES, BLOCK0);
           } while (__jsp_tag_1_taskLayout_17_0.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
           } finally { 
             // The layout's BodyContent, if any, is popped last, after the inner tags have popped
             // theirs in reverse order.
             if (__jsp_eval_1_taskLayout_17_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.popBody();
               writer = (ByteWriter) out;
             }
           }
         }
         // For a buffered body, the tag gets its collected content only at doEndTag, after the pop
         // above has restored the outer writer.
         if(__jsp_tag_1_taskLayout_17_0.doEndTag()==5) {
           __activeTag = null;
           releaseTags(pageContext,__jsp_tag_1_taskLayout_17_0);
           return;
         }
         __activeTag = __jsp_tag_1_taskLayout_17_0.getParent();
         DependencyInjectionHelper.preDestroy(pageContext,__jsp_tag_1_taskLayout_17_0);
         __jsp_tag_1_taskLayout_17_0.release();
        writer.write(BLOCK0_BYTES, BLOCK0);
    // PageEnd runs after the layout has closed. A true result means it asked to skip the page, so
    // the final newline is not written.
    if(processPageEndTag(request, response, pageContext, __activeTag, null)) return;
        writer.write(BLOCK1_BYTES, BLOCK1);
    } 
	 catch(Throwable e)
      { 
		 // A SkipPageException ends the page quietly. Any other Throwable is cleaned up and passed
		 // to the page error handling.
		 if(!(e instanceof SkipPageException))    {
    	// Pops every BodyContent pushed above baseOut, so the error output goes to the page's own
    	// writer. The loop also stops if popBody returns null.
    	while (out != null && out != baseOut && (out = pageContext.popBody()) != null) {}
    	// Releases from the innermost tag still open when the failure happened, up to the top of
    	// the tree.
    	releaseTags(pageContext,__activeTag);
        // Because of the error page URL given to getPageContext, the page context handles the
        // exception using that page.
        pageContext.handlePageException(e);
	 }
   }
    } 

    // Runs the body-less "newrow" element as a child of the form. It returns true only when that
    // element's doEndTag returns 5, after releasing the element's chain.
    private boolean processNewRowTag(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __activeTag, SimpleFormTag __jsp_tag_2_simpleForm_19_4) throws Throwable
    {
           // Gets the writer from the page context, not from the caller. Any output therefore goes
           // into whatever BodyContent the form or layout currently has pushed.
           javax.servlet.jsp.JspWriter out = pageContext.getOut();
           weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter) out;
                Element __jsp_tag_9_element_33_8 = null;
               int __jsp_eval_9_element_33_8 = 0;
               if(__jsp_tag_9_element_33_8 == null)
               {
                 __jsp_tag_9_element_33_8 = new Element();
               weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__jsp_tag_9_element_33_8);
               }
               __jsp_tag_9_element_33_8.setPageContext(pageContext);
               __jsp_tag_9_element_33_8.setParent(__jsp_tag_2_simpleForm_19_4);
               __jsp_tag_9_element_33_8.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
               // __activeTag is a parameter, so these assignments change only the local copy. The
               // caller's variable keeps pointing at the form tag.
               __activeTag=__jsp_tag_9_element_33_8;
               __jsp_eval_9_element_33_8 = __jsp_tag_9_element_33_8.doStartTag();
               if(__jsp_tag_9_element_33_8.doEndTag()==5) {
                 __activeTag = null;
                 releaseTags(pageContext,__jsp_tag_9_element_33_8);
                 return true;
               }
               // The element's parent is the form, so this resets the local copy to the form
               // before the element is destroyed and released.
               __activeTag = __jsp_tag_9_element_33_8.getParent();
               DependencyInjectionHelper.preDestroy(pageContext,__jsp_tag_9_element_33_8);
               __jsp_tag_9_element_33_8.release();
        return false; 
   } 

    // Runs the body-less PageEnd tag at the top level. It returns true, after releasing it, when
    // its doEndTag returns 5, and false otherwise.
    private boolean processPageEndTag(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __activeTag, JspTag popTag) throws Throwable
    {
           // The writer is read again from the page context. By now every BodyContent has been
           // popped, so this is the page's base writer.
           javax.servlet.jsp.JspWriter out = pageContext.getOut();
           weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter) out;
                PageEnd __jsp_tag_10_pageEnd_54_4 = null;
               int __jsp_eval_10_pageEnd_54_4 = 0;
               if(__jsp_tag_10_pageEnd_54_4 == null)
               {
                 __jsp_tag_10_pageEnd_54_4 = new PageEnd();
               weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,__jsp_tag_10_pageEnd_54_4);
               }
               __jsp_tag_10_pageEnd_54_4.setPageContext(pageContext);
               // A null parent matches PageStart, so releaseTags on a skip stops after this one
               // tag.
               __jsp_tag_10_pageEnd_54_4.setParent(null);
               __activeTag=__jsp_tag_10_pageEnd_54_4;
               __jsp_eval_10_pageEnd_54_4 = __jsp_tag_10_pageEnd_54_4.doStartTag();
               if(__jsp_tag_10_pageEnd_54_4.doEndTag()==5) {
                 __activeTag = null;
                 releaseTags(pageContext,__jsp_tag_10_pageEnd_54_4);
                 return true;
               }
               __activeTag = __jsp_tag_10_pageEnd_54_4.getParent();
               DependencyInjectionHelper.preDestroy(pageContext,__jsp_tag_10_pageEnd_54_4);
               __jsp_tag_10_pageEnd_54_4.release();
        return false; 
   } 

    
}
