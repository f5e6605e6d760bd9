/*
 * Renders a read-only view of one XQuery resource taken from the HTTP session, writing the page to
 * the response through a chain of console tag handlers. Fixed HTML fragments are written as UTF-8
 * byte arrays prepared when the class loads, and values computed per request are printed between
 * them. _jspService reads the session attribute "object", builds a Ref for the resource and stores
 * it back as "resourceref", then feeds the description, query text, variables and URLs into nested
 * tags: page start, a task layout holding a meta-data table and a form, and finally page end.
 * Every tag goes through the same steps (inject, setPageContext/setParent, attribute setters,
 * doStartTag, optional buffered body loop, doEndTag, preDestroy, release), and activeTag tracks
 * the innermost open tag so the catch block can unwind the chain. Five private helpers each render
 * one childless tag and return true when that tag asks to skip the rest of the page, which makes
 * _jspService return at once.
 */
package jsp_servlet._jsp._resources._xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.common.taglibs.view.Include;
import com.bea.alsb.console.resources.xquery.Actions;
import com.bea.alsb.console.resources.xquery.Constants;
import com.bea.alsb.console.resources.xquery.XqUIHelper;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;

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

import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

/**
 * Servlet class for the XQuery view page; besides the byte constants, its only mutable static
 * state is ENCODED_BYTES_OK, which is written during class initialisation.
 */
public final class __viewxqresource
    extends  weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{

    //
    // Generated fields and methods for JSP page /jsp/resources/xquery/ViewXqResource.jsp
    //

    // The release() method from the Tag interface
    // needs to be invoked on on each of the tags that we instantiate
    //
    // Most of the heavy-lifting code is generated inline in the _jspService
    // method, but its cleaner to pull out the relatively simple code that
    // does the releasing of tags into a separate, static method
    //
    private static void releaseTags(PageContext pageContext,
                                    JspTag tag) {
      // Walks from the given tag up the getParent chain until null, calling preDestroy on every
      // handler and release on classic Tag handlers. For example, starting at xqueryText the walk
      // visits xqueryText, xqueryInclude, viewFrame, form and taskLayout, then stops because
      // taskLayout's parent was set to null. A null tag makes the loop do nothing.
      while (tag != null) {
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
        if (tag instanceof Tag) {
            // The parent is read before release is called, so the walk does not depend on what
            // release does to the handler's fields.
            Tag former = (Tag)tag;
            tag = ((Tag)tag).getParent();
            try {
                // Any exception from release is discarded, so one failing handler still lets the
                // remaining ancestors be released.
                former.release();
            } catch (Exception ex) {}
         } else {
            // Tag and SimpleTag are the two standard sub-interfaces of JspTag, so anything that is
            // not a Tag is treated as a SimpleTag. A SimpleTag has no release method and is only
            // stepped past.
            tag = ((SimpleTag)tag).getParent();
         }
       }
    }



    //
    // Regular methods for the page
    //

    // The generated _isStale method just redirects to a static method
    // that can be invoked outside of a current JspBase object
    //
    public boolean _isStale() {
       // Casts the servlet context to StaleChecker, so this works only when the container's
       // context implements that interface.
       return _staticIsStale((weblogic.servlet.jsp.StaleChecker)
                               getServletConfig().getServletContext());
    }

    /**
     * Static, so a stale check can run without a page instance. It returns exactly what
     * isResourceStale reports.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        // Passes the page's source path, a recorded timestamp, a version label and a time-zone id
        // to the checker, which decides whether the page must be rebuilt.
        if (checker.isResourceStale(
            "/jsp/resources/xquery/ViewXqResource.jsp",
            1354205244000l, "10.3.6.0", "PST8PDT"))
       {
            return true;
        }
        return false;
    }

    //
    // Fields representing literal byte[] that are used when
    // writing out the jsp resource.
    //

    private static boolean ENCODED_BYTES_OK = true;
    /**
     * The same constant feeds both the byte conversion in getBytes and the Content-Type header in
     * _jspService, so the declared charset matches the bytes that are sent.
     */
    private static final String ENCODING = "UTF-8".intern();


    /**
     * Runs once for each fragment during static initialisation. If the encoding is unsupported it
     * returns null and clears ENCODED_BYTES_OK; _jspService passes that flag to the writer
     * together with the encoding.
     */
    private static byte[] getBytes(String block) {
        try {
            return block.getBytes(ENCODING);
        } catch (java.io.UnsupportedEncodingException ex) {
            ENCODED_BYTES_OK = false;
            return null;
        }
    }

    /**
     * Every fragment is kept twice, as a String and as its encoded bytes, because ByteWriter.write
     * takes both forms of the same text.
     */
    private static final String NEWLINES2      = "\n\n";
    private static final byte[] NEWLINES2_BYTES = getBytes(NEWLINES2);

    private static final String NEWLINE        = "\n";
    private static final byte[] NEWLINE_BYTES  = getBytes(NEWLINE);

    /**
     * Together with RELOAD_SCRIPT_MID and RELOAD_SCRIPT_END this wraps two printed values into the
     * script text if(<flag>){ document.location.href = '<url>'; }. For example, a flag of true and
     * a URL of /x make the browser navigate to /x as soon as the script runs.
     */
    private static final String RELOAD_SCRIPT_START = "\n\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
    private static final byte[] RELOAD_SCRIPT_START_BYTES = getBytes(RELOAD_SCRIPT_START);

    private static final String RELOAD_SCRIPT_MID = "){\n        document.location.href = \'";
    private static final byte[] RELOAD_SCRIPT_MID_BYTES = getBytes(RELOAD_SCRIPT_MID);

    private static final String RELOAD_SCRIPT_END = "\';\n    }\n\n</script>\n";
    private static final byte[] RELOAD_SCRIPT_END_BYTES = getBytes(RELOAD_SCRIPT_END);

    private static final String META_TABLE_START = "\n\n   <!-- Meta data table     -->\n   ";
    private static final byte[] META_TABLE_START_BYTES = getBytes(META_TABLE_START);

    private static final String INDENT8 = "\n\n        ";
    private static final byte[] INDENT8_BYTES = getBytes(INDENT8);

    private static final String INDENT4 = "\n\n    ";
    private static final byte[] INDENT4_BYTES = getBytes(INDENT4);

    private static final String VIEW_FRAME_START = "\n\n        <!--  view frame  -->\n        ";
    private static final byte[] VIEW_FRAME_START_BYTES = getBytes(VIEW_FRAME_START);

    private static final String XQUERY_TEXT_START = "\n\n            <!-- the xquery text -->\n            ";
    private static final byte[] XQUERY_TEXT_START_BYTES = getBytes(XQUERY_TEXT_START);

    private static final String INDENT16 = "\n                ";
    private static final byte[] INDENT16_BYTES = getBytes(INDENT16);

    private static final String INDENT12 = "\n            ";
    private static final byte[] INDENT12_BYTES = getBytes(INDENT12);

    private static final String INPUT_VARS_START = "\n\n            <!-- the input variables -->\n            ";
    private static final byte[] INPUT_VARS_START_BYTES = getBytes(INPUT_VARS_START);

    private static final String NEWLINE_INDENT8 = "\n        ";
    private static final byte[] NEWLINE_INDENT8_BYTES = getBytes(NEWLINE_INDENT8);

    private static final String COMMAND_BUTTONS_START = "\n\n\n        <!-- command buttons -->\n        ";
    private static final byte[] COMMAND_BUTTONS_START_BYTES = getBytes(COMMAND_BUTTONS_START);

    private static final String INDENT12_BLANK = "\n\n            ";
    private static final byte[] INDENT12_BLANK_BYTES = getBytes(INDENT12_BLANK);


    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper =
        weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    
    //
    // The jspService method, which renders the page
    //
    public void
      _jspService(HttpServletRequest  request,
                 HttpServletResponse response)
        throws ServletException, java.io.IOException {

      ServletConfig config = getServletConfig();
      config.getServletContext();

      JspTag activeTag = null;
      JspWriter out = null;
      Object page = this;
      ByteWriter byteWriter = null;
      // Error page "/jsp/main/ErrorPage.jsp", session required, an 8192-byte buffer and autoflush
      // on. A Throwable later passed to handlePageException is routed to that error page.
      PageContext pageContext =
         JspFactory.getDefaultFactory().getPageContext(
            this, request, response,
            "/jsp/main/ErrorPage.jsp",
            true, 8192, true);

      // Set before any byte is written, so the header's charset matches the UTF-8 byte arrays.
      response.setHeader("Content-Type","text/html; charset=" + ENCODING);

      out = pageContext.getOut();
      // The cast assumes the container's JspWriter is a ByteWriter. From here on, out and
      // byteWriter must always point at the same writer: fragments go through byteWriter and
      // values through out, so every pushBody and popBody below reassigns both.
      byteWriter = (ByteWriter) out;
      byteWriter.setInitCharacterEncoding(ENCODING, ENCODED_BYTES_OK);

      // Set this to original JspWriter, so if we end up having to
      // pop the out stack in case of an exception, we can check for
      // "out != initialOut" to determine whether or not to
      // popBody().
      //

      JspWriter initialOut = out;

      // Get the session in preparation for the taglib usage

      HttpSession session = request.getSession(true);

      // Every Throwable raised while rendering, including one from a missing session attribute,
      // reaches the single catch block at the end.
      try {
        // Start of HTML page
        byteWriter.write(NEWLINES2_BYTES, NEWLINES2); // indent 0
        byteWriter.write(NEWLINE_BYTES, NEWLINE); // indent 0
        byteWriter.write(NEWLINES2_BYTES, NEWLINES2); // indent 0
        byteWriter.write(NEWLINE_BYTES, NEWLINE); // indent 0
        byteWriter.write(NEWLINE_BYTES, NEWLINE); // indent 0
        byteWriter.write(NEWLINE_BYTES, NEWLINE); // indent 0
        byteWriter.write(NEWLINE_BYTES, NEWLINE); // indent 0
        byteWriter.write(RELOAD_SCRIPT_START_BYTES, RELOAD_SCRIPT_START);
        // Prints true or false as the condition of the reload script, so the browser reloads only
        // when the resource helper asks for a modification check on this request.
        out.print(String.valueOf(com.bea.alsb.console.resources.ResourceHelper.isResourceModificationCheckReqd(request)));
        byteWriter.write(RELOAD_SCRIPT_MID_BYTES, RELOAD_SCRIPT_MID);
        // The refresh URL for the view action is placed inside single quotes in the script. A
        // quote inside the URL would end the string literal early.
        out.print(String.valueOf(com.bea.alsb.console.resources.ResourceHelper.getRefreshDataUrl(pageContext,com.bea.alsb.console.resources.xquery.Actions.ACTION_VIEW_RESOURCE)));
        byteWriter.write(RELOAD_SCRIPT_END_BYTES, RELOAD_SCRIPT_END);

        // end script that reloads page, if necessary


        // get the resource object from the session to figure out what resource to view

                com.bea.alsb.console.resources.model.ResourceObject resObj =
                    (com.bea.alsb.console.resources.model.ResourceObject) session.getAttribute("object");
            // The session attribute "object" is cast to ResourceObject and its entry to
            // XqueryEntryDocument. If the attribute is absent, resObj is null, the dereference
            // throws, and the catch block sends the request to the error page.
            com.bea.wli.sb.resources.config.XqueryEntryDocument entryDoc =
                (com.bea.wli.sb.resources.config.XqueryEntryDocument) resObj.getEntry();
            com.bea.wli.sb.resources.config.XqueryEntryDocument.XqueryEntry entry = entryDoc.getXqueryEntry();

            // get the name of the xq

            String name = resObj.getFullName();

            // make a reference to the xquery resource

            com.bea.wli.config.Ref ref = com.bea.wli.sb.util.Refs.makeXqueryRef(com.bea.wli.sb.util.Refs.makeParentRef(resObj.getFullName()),com.bea.wli.config.Ref.getLocalNamePart(resObj.getFullName()));

            // put the reference in the session

                session.setAttribute("resourceref",ref);

                // get the description and the xquery text of the entry

            String description = entry.isSetDescription() ? entry.getDescription() : "";
            // The description falls back to the empty string when the entry has none, while the
            // query text is taken as returned and becomes the text area's value further down. The
            // Ref built just above is stored in the session as "resourceref" before any tag runs.
            String xquery = entry.getXquery();

            // get the edit URL link in advance

                String editUrl = com.bea.alsb.console.common.support.ActionUrl.getURL(pageContext,com.bea.alsb.console.resources.xquery.Actions.ACTION_MANAGE_RESOURCE, "resourcename",name, "edit","true");

                // get the back link target and its tooltip

                    String backUrl = com.bea.alsb.console.common.support.ReturnLocation.getBackToParentUrl(request);
                // The back target comes from the request and its tooltip from the session. Both,
                // like the edit URL, are worked out before any tag is rendered, because the button
                // tags near the end only receive them as attributes.
                com.bea.alsb.console.common.messages.Text backTitle = com.bea.alsb.console.common.support.ReturnLocation.getBackToolTip(session);
        byteWriter.write(NEWLINES2_BYTES, NEWLINES2); // indent 0


        // prepare the pageStart tag

        PageStart pageStart = null;
        // The evaluation result is recorded but not used for this tag, since page start has no
        // body; only doEndTag decides whether rendering continues.
        int _jspx_eval_pageStart = 0;

        if(pageStart == null){
            pageStart = new PageStart();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStart);
        }

        pageStart.setPageContext(pageContext);
        pageStart.setParent(null);

        // The browser title comes from a message constant, and the JSP id labels this page as
        // "Resources_ViewXQ".
        pageStart.setBrowserTitle(Constants.TEXT_VIEW_XQ_TITLE1);
        pageStart.setJspId("Resources_ViewXQ");

        activeTag = pageStart;
        _jspx_eval_pageStart = pageStart.doStartTag();

        // SKIP_PAGE from doEndTag ends the request: the tag and its ancestors are released and
        // nothing after this point is written.
        if(pageStart.doEndTag() == Tag.SKIP_PAGE){
            activeTag = null;
            releaseTags(pageContext, pageStart);
            return;
        }
        // activeTag goes back to the parent, which is null for a top-level tag, so the catch block
        // never releases a tag that is already closed.
        activeTag = pageStart.getParent();
        // preDestroy comes before release, the same order releaseTags uses.
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStart);
        pageStart.release();

        byteWriter.write(NEWLINES2_BYTES, NEWLINES2); // indent 0
        // prepare the body of the page

        // Rows are enclosed in a TaskLayout tag

        TaskLayout taskLayout = null;
        int _jspx_eval_taskLayout = 0;

        if(taskLayout == null){
            taskLayout = new TaskLayout();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskLayout);
        }

        taskLayout.setPageContext(pageContext);
        taskLayout.setParent(null);

        taskLayout.setIcon(Icon.ICON_CLEAR);
        // Title and description are the empty string converted to Object, so the layout is drawn
        // without heading text.
        taskLayout.setTitle(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.Object.class,"title"));
        taskLayout.setDescription(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.Object.class,"description"));

        activeTag = taskLayout;
        _jspx_eval_taskLayout = taskLayout.doStartTag();

        // Standard body protocol: unless doStartTag returns SKIP_BODY, the body runs at least
        // once. If the tag asked for EVAL_BODY_BUFFERED, a BodyContent is pushed first so the
        // body's output collects in a buffer the tag can process. The do-while repeats the body
        // while doAfterBody returns EVAL_BODY_AGAIN, and the finally pops the buffer only when one
        // was pushed, so out is restored even when the body throws.
        if(_jspx_eval_taskLayout != Tag.SKIP_BODY){
          try {
            if (_jspx_eval_taskLayout == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter) out;
              taskLayout.setBodyContent((BodyContent) out);
              taskLayout.doInitBody();
            }
            do {
        // The child tag variables are declared inside the loop, so each repetition of the body
        // creates and releases new child handler instances.
        byteWriter.write(META_TABLE_START_BYTES, META_TABLE_START); // indent 3

        // the taskTable enables the toggling of the Meta data table

        TaskTableTag taskTable = null;
        int _jspx_eval_taskTable = 0;

        if(taskTable == null){
            taskTable = new TaskTableTag();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskTable);
        }

        taskTable.setPageContext(pageContext);
        taskTable.setParent(taskLayout);

        taskTable.setIcon(Icon.ICON_RESOURCES_XQ);
        // The title is a message constant formatted with the Ref's full name; the table is given
        // taskLayout as its parent.
        taskTable.setTitle(Constants.TEXT_VIEW_XQ_TITLE.get(request, ref.getFullName()));
        taskTable.setDescription(Constants.TEXT_VIEW_XQ_DESC);
        // Boolean attributes are written as the string "true" and parsed with Boolean.valueOf, so
        // nostartrow, smallimage and toggle are all on.
        taskTable.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
        taskTable.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
        taskTable.setHspace((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",java.lang.String.class,"hspace"));
        taskTable.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
        // Request scripts for the meta-data section are chosen by the Ref's type id, so the
        // toggled table can load its data through the request the helper builds.
        taskTable.setScripts(com.bea.alsb.console.resources.ResourceHelper.getAjaxRequestScriptsForMetaData(request,ref.getTypeId()));

        activeTag = taskTable;
        _jspx_eval_taskTable = taskTable.doStartTag();

        if(_jspx_eval_taskTable != Tag.SKIP_BODY){
          try {
            if (_jspx_eval_taskTable == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter) out;
              taskTable.setBodyContent((BodyContent) out);
              taskTable.doInitBody();
            }
            do {
        byteWriter.write(INDENT8_BYTES, INDENT8); // indent 8

        // show the meta data bits using a ProjectExplorerReference tag

        ProjectExplorerReference projectReference = null;
        int _jspx_eval_projectReference = 0;

        if(projectReference == null){
            projectReference = new ProjectExplorerReference();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, projectReference);
        }

        projectReference.setPageContext(pageContext);
        projectReference.setParent(taskTable);

        projectReference.setName((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class,"name"));

        projectReference.setIcon(Icon.ICON_PAGE);
        projectReference.setIconText(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.Object.class,"iconText"));
        projectReference.setTitle(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.Object.class,"title"));
        projectReference.setTitleText(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.Object.class,"titleText"));
        // The meta-data reference receives the entry's description, empty when unset, while its
        // name, icon text, title and title text are all the empty string.
        projectReference.setDescription(description);

        projectReference.setRef(ref);
        // Along with the Ref, this tells the tag where resource references are served from.
        projectReference.setRefurl("/resources/ResourceReference");
        projectReference.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));

        activeTag = projectReference;
        _jspx_eval_projectReference = projectReference.doStartTag();

        if(projectReference.doEndTag() == Tag.SKIP_PAGE){
            activeTag = null;
            releaseTags(pageContext, projectReference);
            return;
        }
        activeTag = projectReference.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, projectReference);
        projectReference.release();
        // Written inside the table body, so with a buffered body this text goes into the table's
        // BodyContent and not straight to the response.
        byteWriter.write(INDENT4_BYTES, INDENT4); // indent 4
            } while (taskTable.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (_jspx_eval_taskTable == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
            }
          }
        }
        // doEndTag runs whether or not the body was evaluated. A SKIP_PAGE answer releases the
        // table and its layout parent before returning.
        if(taskTable.doEndTag() == Tag.SKIP_PAGE){
            activeTag = null;
            releaseTags(pageContext, taskTable);
            return;
        }
        activeTag = taskTable.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskTable);
        taskTable.release();
        // The writer here is again the layout's (buffered or direct), because the table's finally
        // block has already popped its buffer.
        byteWriter.write(INDENT4_BYTES, INDENT4); // indent 4

        // Starts a new layout row with horizontal space 10. A true result means the row's tag
        // returned SKIP_PAGE and has already been released, so the page ends here.
        if(newRowInLayout (request, response, pageContext, activeTag, taskLayout))return;
        byteWriter.write(INDENT4_BYTES, INDENT4); // indent 4

        SimpleFormTag form = null;
        int _jspx_eval_form = 0;

        if(form == null){
            form = new SimpleFormTag();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, form);
        }

        form.setPageContext(pageContext);
        form.setParent(taskLayout);

        // The form posts to the view-all action under the name "theform", at full width.
        form.setAction(Actions.ACTION_VIEW_ALL);
        form.setName("theform");
        form.setWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",java.lang.String.class,"width"));

        activeTag = form;
        _jspx_eval_form = form.doStartTag();

        if(_jspx_eval_form != Tag.SKIP_BODY){
          try {
            if (_jspx_eval_form == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter) out;
              form.setBodyContent((BodyContent) out);
              form.doInitBody();
            }
            do {
        byteWriter.write(INDENT8_BYTES, INDENT8); // indent 8

            // Starts a new row inside the form with horizontal space 10 before the view frame is
            // drawn.
            if(newRowInForm (request, response, pageContext, activeTag, form))return;
        byteWriter.write(VIEW_FRAME_START_BYTES, VIEW_FRAME_START); // indent 8

        // prepare the viewFrame that displays the XQ resource

        Frame viewFrame = null;
        int _jspx_eval_viewFrame = 0;

        if(viewFrame == null){
            viewFrame = new Frame();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, viewFrame);
        }

        viewFrame.setPageContext(pageContext);
        viewFrame.setParent(form);


        activeTag = viewFrame;
        // The frame is given no attributes; it only groups the query text and the variable list.
        _jspx_eval_viewFrame = viewFrame.doStartTag();

        if(_jspx_eval_viewFrame != Tag.SKIP_BODY){
          try {
            if (_jspx_eval_viewFrame == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter) out;
              viewFrame.setBodyContent((BodyContent) out);
              viewFrame.doInitBody();
            }
            do {
        byteWriter.write(XQUERY_TEXT_START_BYTES, XQUERY_TEXT_START); // indent 12

        //XQ Text goes here:

        Include xqueryInclude = null;
        int _jspx_eval_xqueryInclude = 0;

        if(xqueryInclude == null){
            xqueryInclude = new Include();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, xqueryInclude);
        }

        xqueryInclude.setPageContext(pageContext);
        xqueryInclude.setParent(viewFrame);

        xqueryInclude.setLabel(Constants.TEXT_XQUERY_LABEL);
        xqueryInclude.setLabelWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%",java.lang.String.class,"labelWidth"));

        activeTag = xqueryInclude;
        // The include tag labels its body with the XQuery caption, using a 15% wide label column.
        _jspx_eval_xqueryInclude = xqueryInclude.doStartTag();

        if(_jspx_eval_xqueryInclude != Tag.SKIP_BODY){
          try {
            if (_jspx_eval_xqueryInclude == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter) out;
              xqueryInclude.setBodyContent((BodyContent) out);
              xqueryInclude.doInitBody();
            }
            do {
        byteWriter.write(INDENT16_BYTES, INDENT16); // indent 16

          Element xqueryText = null;
          int _jspx_eval_xqueryText = 0;

          if(xqueryText == null){
              xqueryText = new Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, xqueryText);
          }

          xqueryText.setPageContext(pageContext);
          xqueryText.setParent(xqueryInclude);

          // The query is shown in a multiline field of 145 columns by 30 rows with wrapping off,
          // so long lines scroll sideways rather than reflow.
          xqueryText.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("multiline",java.lang.String.class,"type"));
          xqueryText.setName("resourcetext");
          xqueryText.setCols(Integer.valueOf(StringUtils.valueOf("145")));
          xqueryText.setRows(Integer.valueOf(StringUtils.valueOf("30")));
          xqueryText.setWrap((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("off",java.lang.String.class,"wrap"));
          // The field's value is the raw query text read from the entry earlier.
          xqueryText.setValue(xquery);
          xqueryText.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));
          // The field is always read-only, and it is also disabled when the manage-resource
          // command is not enabled for this request.
          xqueryText.setDisabled(!Actions.ACTION_MANAGE_RESOURCE.isCommandEnabled(request));

          activeTag = xqueryText;
          _jspx_eval_xqueryText = xqueryText.doStartTag();

          if(xqueryText.doEndTag() == Tag.SKIP_PAGE){
              activeTag = null;
              releaseTags(pageContext, xqueryText);
              return;
          }
          activeTag = xqueryText.getParent();
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, xqueryText);
          xqueryText.release();
        // The text between tags is written through the same writer the body is using, so it lands
        // in the include's buffer whenever one was pushed.
        byteWriter.write(INDENT12_BYTES, INDENT12); // indent 12
            } while (xqueryInclude.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (_jspx_eval_xqueryInclude == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
            }
          }
        }
        if(xqueryInclude.doEndTag() == Tag.SKIP_PAGE){
            activeTag = null;
            releaseTags(pageContext, xqueryInclude);
            return;
        }
        activeTag = xqueryInclude.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, xqueryInclude);
        xqueryInclude.release();
        byteWriter.write(INPUT_VARS_START_BYTES, INPUT_VARS_START); // indent 12
        // show input variables
        com.bea.alsb.console.common.taglibs.view.Element inputVariables = null;
        int _jspx_eval_inputVariables = 0;

        if(inputVariables == null){
            inputVariables = new com.bea.alsb.console.common.taglibs.view.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, inputVariables);
        }

        inputVariables.setPageContext(pageContext);
        // The variable list is given viewFrame as its parent, not the include, so it renders as a
        // sibling row beside the query text.
        inputVariables.setParent(viewFrame);

        inputVariables.setLabel(Constants.TEXT_XQUERY_VAR_LABEL);
        // The variables are formatted by the helper from the resource's full name and the request,
        // and shown with array style 2 next to a 15% label column.
        inputVariables.setValue(XqUIHelper.getFormattedXqueryVariables(name,request));
        inputVariables.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
        inputVariables.setLabelWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%",java.lang.String.class,"labelWidth"));

        activeTag = inputVariables;
        _jspx_eval_inputVariables = inputVariables.doStartTag();

        if(inputVariables.doEndTag() == Tag.SKIP_PAGE){
            activeTag = null;
            releaseTags(pageContext, inputVariables);
            return;
        }
        activeTag = inputVariables.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, inputVariables);
        inputVariables.release();
        // Closes the frame body's text. The frame's end tag follows only after doAfterBody stops
        // asking for another pass.
        byteWriter.write(INDENT8_BYTES, INDENT8); // indent 8
            } while (viewFrame.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (_jspx_eval_viewFrame == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
            }
          }
        }
        if(viewFrame.doEndTag() == Tag.SKIP_PAGE){
            activeTag = null;
            releaseTags(pageContext, viewFrame);
            return;
        }
        activeTag = viewFrame.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, viewFrame);
        viewFrame.release();
        // The writer restored by the frame's finally block is the form's, so this text belongs to
        // the form body.
        byteWriter.write(NEWLINE_INDENT8_BYTES, NEWLINE_INDENT8); // indent 8

        // Starts a wider form row with horizontal space 20 to separate the buttons from the frame
        // above.
        if(newRowInFormWide (request, response, pageContext, activeTag, form))return;
        byteWriter.write(COMMAND_BUTTONS_START_BYTES, COMMAND_BUTTONS_START); // indent 8
        // prepare the command button row
        Element buttonRow = null;
        int _jspx_eval_buttonRow = 0;

        if(buttonRow == null){
            buttonRow = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, buttonRow);
        }

        buttonRow.setPageContext(pageContext);
        buttonRow.setParent(form);

        // An element of type "include" acts as a container whose body holds the three button tags
        // in order: back, separator, edit.
        buttonRow.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));

        activeTag = buttonRow;
        _jspx_eval_buttonRow = buttonRow.doStartTag();

        if(_jspx_eval_buttonRow != Tag.SKIP_BODY){
          try {
            if (_jspx_eval_buttonRow == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter) out;
              buttonRow.setBodyContent((BodyContent) out);
              buttonRow.doInitBody();
            }
            do {
        byteWriter.write(INDENT12_BLANK_BYTES, INDENT12_BLANK); // indent 12

          // "Back" button
          ActionButton backButton = null;
          int _jspx_eval_backButton = 0;

          if(backButton == null){
              backButton = new ActionButton();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, backButton);
          }

          backButton.setPageContext(pageContext);
          backButton.setParent(buttonRow);

          backButton.setLabel(Text.BACK);
          // The back button targets the parent URL worked out from the request and carries the
          // tooltip read from the session.
          backButton.setAction(backUrl);
          backButton.setTitle(backTitle);

          activeTag = backButton;
          _jspx_eval_backButton = backButton.doStartTag();

          if(backButton.doEndTag() == Tag.SKIP_PAGE){
              activeTag = null;
              releaseTags(pageContext, backButton);
              return;
          }
          activeTag = backButton.getParent();
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, backButton);
          backButton.release();
          byteWriter.write(INDENT12_BLANK_BYTES, INDENT12_BLANK); // indent 12

          // put a little space between the buttons
          Element separatorIcon = null;
          int _jspx_eval_separatorIcon = 0;

          if(separatorIcon == null){
              separatorIcon = new Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, separatorIcon);
          }

          separatorIcon.setPageContext(pageContext);
          separatorIcon.setParent(buttonRow);

          separatorIcon.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon",java.lang.String.class,"type"));
          // A spacer icon between the two buttons; it has no body and only its end tag is checked.
          separatorIcon.setIcon(Icon.ICON_WIZ_SEP);

          activeTag = separatorIcon;
          _jspx_eval_separatorIcon = separatorIcon.doStartTag();

          if(separatorIcon.doEndTag() == Tag.SKIP_PAGE){
              activeTag = null;
              releaseTags(pageContext, separatorIcon);
              return;
          }
          activeTag = separatorIcon.getParent();
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, separatorIcon);
          separatorIcon.release();
          byteWriter.write(INDENT12_BLANK_BYTES, INDENT12_BLANK); // indent 12

          // "Edit" button
          ActionButton editButton = null;
          int _jspx_eval_editButton = 0;

          if(editButton == null){
              editButton = new ActionButton();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, editButton);
          }

          editButton.setPageContext(pageContext);
          editButton.setParent(buttonRow);

          editButton.setLabel(Text.EDIT);
          // The edit button is tied to the manage-resource command. Its URL points to that action
          // with resourcename set to the resource's full name and edit set to true.
          editButton.setCommand(Actions.ACTION_MANAGE_RESOURCE); 
          editButton.setAction(editUrl);

          activeTag = editButton;
          _jspx_eval_editButton = editButton.doStartTag();

          if(editButton.doEndTag() == Tag.SKIP_PAGE){
              activeTag = null;
              releaseTags(pageContext, editButton);
              return;
          }
          activeTag = editButton.getParent();
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, editButton);
          editButton.release();
        // Finishes the button row's body; the separator and buttons have already been released in
        // turn.
        byteWriter.write(INDENT8_BYTES, INDENT8); // indent 8
            } while (buttonRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (_jspx_eval_buttonRow == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
            }
          }
        }
        if(buttonRow.doEndTag() == Tag.SKIP_PAGE){
            activeTag = null;
            releaseTags(pageContext, buttonRow);
            return;
        }
        activeTag = buttonRow.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, buttonRow);
        buttonRow.release();
        byteWriter.write(INDENT8_BYTES, INDENT8); // indent 8

            // A final plain row with no horizontal space closes the form's content.
            if(newRowInFormPlain (request, response, pageContext, activeTag, form))return;
        byteWriter.write(INDENT4_BYTES, INDENT4); // indent 4
            } while (form.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (_jspx_eval_form == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
            }
          }
        }
        if(form.doEndTag() == Tag.SKIP_PAGE){
            activeTag = null;
            releaseTags(pageContext, form);
            return;
        }
        activeTag = form.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, form);
        form.release();
        // The form has been released, so this fragment is written to the layout's writer.
        byteWriter.write(NEWLINES2_BYTES, NEWLINES2); // indent 0
            } while (taskLayout.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (_jspx_eval_taskLayout == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (ByteWriter) out;
            }
          }
        }
        if(taskLayout.doEndTag() == Tag.SKIP_PAGE){
            activeTag = null;
            releaseTags(pageContext, taskLayout);
            return;
        }
        activeTag = taskLayout.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
        taskLayout.release();
        // Written after the layout has closed and its buffer, if any, has been popped, so it goes
        // to the writer the page started with.
        byteWriter.write(NEWLINES2_BYTES, NEWLINES2); // indent 0

        // Renders the closing page tag outside the layout, using null as its parent.
        if(pageEnd (request, response, pageContext, activeTag, null))return;
        byteWriter.write(NEWLINE_BYTES, NEWLINE); // indent 0

      } catch (Throwable _thr) {

        // Handle all exception types in a single catch block

        if (!(_thr instanceof SkipPageException)) {
          // If we pushed a buffer for out, we need
          // to pop it off the stack and then release
          // all the tags

          while (out != null && out != initialOut) {
             // Pops every buffer pushed by an open tag until out is the writer the page started
             // with, so the error page writes to the response writer and not into a tag's
             // BodyContent.
             out = pageContext.popBody();
           }
           // activeTag is the innermost tag that was open when the error occurred, so releasing
           // from it covers that tag and all of its open ancestors.
           releaseTags(pageContext, activeTag);
           // Any Throwable other than SkipPageException is handed to the page context, which
           // forwards to the error page set when the context was created. A SkipPageException ends
           // the request with no further output.
           pageContext.handlePageException(_thr);
         }
       }
    } // _jspService


    
    //
    // Helpers that render single tags outside of _jspService
    //

    private boolean newRowInLayout(ServletRequest request,
                                        ServletResponse response,
                                        PageContext pageContext,
                                        JspTag activeTag,
                                        TaskLayout parent)
        throws Throwable {

        JspTag currentTag = activeTag;
        
        // The writer is read again from the page context, so it is whatever body buffer is current
        // at the call site, such as the layout's when that tag buffers.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;

        // Builds one childless Element of type "newrow", placed under the given layout with
        // horizontal space 10. It returns true only when its doEndTag returns SKIP_PAGE, after
        // releasing it and its ancestors; otherwise it calls preDestroy and release and returns
        // false.
        Element newRowElement = null;
        int _jspx_eval_newRow = 0;

        if(newRowElement == null){
            newRowElement = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, newRowElement);
        }

        newRowElement.setPageContext(pageContext);
        newRowElement.setParent(parent);

        newRowElement.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
        newRowElement.setHspace(Integer.valueOf(StringUtils.valueOf("10")));

        currentTag = newRowElement;
        _jspx_eval_newRow = newRowElement.doStartTag();

        if(newRowElement.doEndTag() == Tag.SKIP_PAGE){
            currentTag = null;
            releaseTags(pageContext, newRowElement);
            return true;
        }
        currentTag = newRowElement.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRowElement);
        newRowElement.release();
        
        return false;
    }

        /**
         * Same as newRowInLayout, but the new row is parented to the form; the horizontal space is
         * again 10.
         */
        private boolean newRowInForm(ServletRequest request,
                                        ServletResponse response,
                                        PageContext pageContext,
                                        JspTag activeTag,
                                        SimpleFormTag parent)
        throws Throwable {

        JspTag currentTag = activeTag;
        
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;

        Element newRowElement = null;
        int _jspx_eval_newRow = 0;

        if(newRowElement == null){
            newRowElement = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, newRowElement);
        }

        newRowElement.setPageContext(pageContext);
        newRowElement.setParent(parent);

        newRowElement.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
        newRowElement.setHspace(Integer.valueOf(StringUtils.valueOf("10")));

        currentTag = newRowElement;
        _jspx_eval_newRow = newRowElement.doStartTag();

        if(newRowElement.doEndTag() == Tag.SKIP_PAGE){
            currentTag = null;
            releaseTags(pageContext, newRowElement);
            return true;
        }
        currentTag = newRowElement.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRowElement);
        newRowElement.release();
        
        return false;
    }

        /**
         * Same row element under the form, but with horizontal space 20; it is used just before
         * the button row.
         */
        private boolean newRowInFormWide(ServletRequest request,
                                        ServletResponse response,
                                        PageContext pageContext,
                                        JspTag activeTag,
                                        SimpleFormTag parent)
        throws Throwable {

        JspTag currentTag = activeTag;
        
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;

        Element newRowElement = null;
        int _jspx_eval_newRow = 0;

        if(newRowElement == null){
            newRowElement = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, newRowElement);
        }

        newRowElement.setPageContext(pageContext);
        newRowElement.setParent(parent);

        newRowElement.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
        newRowElement.setHspace(Integer.valueOf(StringUtils.valueOf("20")));

        currentTag = newRowElement;
        _jspx_eval_newRow = newRowElement.doStartTag();

        if(newRowElement.doEndTag() == Tag.SKIP_PAGE){
            currentTag = null;
            releaseTags(pageContext, newRowElement);
            return true;
        }
        currentTag = newRowElement.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRowElement);
        newRowElement.release();
        
        return false;
    }

        /**
         * Same row element under the form with no horizontal space set, leaving spacing to the
         * tag's default; it closes the form's content.
         */
        private boolean newRowInFormPlain(ServletRequest request,
                                        ServletResponse response,
                                        PageContext pageContext,
                                        JspTag activeTag,
                                        SimpleFormTag parent)
        throws Throwable {

        JspTag currentTag = activeTag;
        
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;

        Element newRowElement = null;
        int _jspx_eval_newRow = 0;

        if(newRowElement == null){
            newRowElement = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, newRowElement);
        }

        newRowElement.setPageContext(pageContext);
        newRowElement.setParent(parent);

        newRowElement.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));

        currentTag = newRowElement;
        _jspx_eval_newRow = newRowElement.doStartTag();

        if(newRowElement.doEndTag() == Tag.SKIP_PAGE){
            currentTag = null;
            releaseTags(pageContext, newRowElement);
            return true;
        }
        currentTag = newRowElement.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRowElement);
        newRowElement.release();
        
        return false;
    }

        /**
         * Renders the page-end tag with a null parent and no attributes. It returns true only when
         * that tag's doEndTag returns SKIP_PAGE, after releasing it.
         */
        private boolean pageEnd(ServletRequest request,
                                        ServletResponse response,
                                        PageContext pageContext,
                                        JspTag activeTag,
                                        JspTag parent)
        throws Throwable {

        JspTag currentTag = activeTag;
        
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;

        PageEnd pageEnd = null;
        int _jspx_eval_pageEnd = 0;

        if(pageEnd == null){
            pageEnd = new PageEnd();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEnd);
        }

        pageEnd.setPageContext(pageContext);
        pageEnd.setParent(null);


        currentTag = pageEnd;
        _jspx_eval_pageEnd = pageEnd.doStartTag();

        // SKIP_PAGE here only ends the request early; since this is the last tag, the one thing
        // skipped is the trailing newline _jspService writes after it.
        if(pageEnd.doEndTag() == Tag.SKIP_PAGE){
            currentTag = null;
            releaseTags(pageContext, pageEnd);
            return true;
        }
        currentTag = pageEnd.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
        pageEnd.release();
        
        return false;
    }

}
