/*
 * Renders the HTML page for moving a project or folder to a new location, driven by a
 * LocationUtilityForm held in the session and by validation results left on the request.
 * _jspService first writes an inline script whose functions target the form by name and set hidden
 * flags before submitting, then runs a nested tree of console tag handlers: page start, a task
 * layout holding the form with its current-name row and new-location row, a button bar, a modal
 * popup and the page end. Static text is encoded once into UTF-8 byte arrays and written through
 * the page's ByteWriter. The render helpers each run one leaf tag and return true when that tag
 * ends the page, which makes the caller return at once. The local __JSPTAG tracks the innermost
 * open tag so that a failure can release that tag and every tag enclosing it.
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
 * Implementing StaleIndicator lets the container ask, through _isStale, whether the page resource
 * has changed since this class was built.
 */
public final class __locationmove extends JspBase implements StaleIndicator {


    /**
     * Walks from the given tag up through its parents, running preDestroy on each one and calling
     * release on classic tags, so that a page that stops early still cleans up every enclosing
     * handler; a null start tag does nothing.
     */
    private static void releaseTags(PageContext pageContext,JspTag t){
      while(t!=null){
        DependencyInjectionHelper.preDestroy(pageContext,t);
        if(t instanceof Tag){
           Tag tmp=(Tag)t;
           // The parent is read before release because release may clear the handler's state,
           // including its parent link, which would end the walk one level too soon.
           t=((Tag)t).getParent();
           try{
             // A failure in one handler's release is swallowed so that the walk still reaches the
             // remaining ancestors.
             tmp.release();
           }catch(Exception e){
           }
        }else{
           // Simple tags have no release method, so this branch only moves on to the parent after
           // preDestroy.
           t=((SimpleTag)t).getParent();
        }
      }
    }
    /**
     * Requires the servlet context to implement StaleChecker; any other context type makes the
     * cast throw ClassCastException.
     */
    public boolean _isStale() {
      boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
      return _stale;
    }

      /**
       * Returns exactly what isResourceStale reports for the page resource, compared against the
       * timestamp, server release and time zone recorded in the call.
       */
      public static boolean _staticIsStale(StaleChecker sci) {
            if (sci.isResourceStale("/jsp/projects/LocationMove.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
              return true;
          return false;
      }
    /**
     * Declared before the block fields on purpose: static initializers run in textual order, so if
     * this line came after them it would reset the flag to true after a failed getBytes had set it
     * to false.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Must also be initialized before the block fields, since the value is not a compile-time
     * constant; declared after them, getBytes would pass a null charset name and fail with a
     * NullPointerException instead of returning null.
     */
    private final static String originalEncoding = "UTF-8".intern();

    /**
     * Encodes one static text block as UTF-8; on an unsupported encoding it records the failure in
     * encodedBytesOk and returns null, so the writer can fall back to the String form passed with
     * each byte array.
     */
    private static byte[] getBytes(String block) {
           try {
                return block.getBytes(originalEncoding);
           }
           catch (UnsupportedEncodingException u) {
           }
        // Reached only when the encoding throws, because the successful path returns inside the
        // try.
        encodedBytesOk = false;
        return null;
    }

    /**
     * Each block pairs a literal String with its pre-encoded bytes; ByteWriter.write takes both,
     * so whitespace and markup cost no encoding work per request.
     */
    private static final String block0 ="\n\n";
    private static final byte[] block0Bytes =  getBytes(block0);
    private static final String block1 ="\n";
    private static final byte[] block1Bytes =  getBytes(block1);
    /**
     * block2 through block7 make up the page script; values are printed between them at request
     * time to complete each statement.
     */
    private static final String block2 ="\n<script>\n    if(";
    private static final byte[] block2Bytes =  getBytes(block2);
    /**
     * After the spliced boolean, this closes the if, so when the value printed is true the page
     * closes its popup and tells the opener window to refresh the move view as soon as it loads.
     */
    private static final String block3 ="){\n        closePopupAndWindow();\n        opener.refreshWindow('move');\n    }\n\n    function onChangeRefreshFolders(){\n        var formObj = document.forms['";
    private static final byte[] block3Bytes =  getBytes(block3);
    private static final String block4 ="'];\n        formObj.elements['";
    private static final byte[] block4Bytes =  getBytes(block4);
    /**
     * submitLocationPage opens the popup with 'true' before submitting the form, and block6
     * supplies the rest of the document.forms lookup.
     */
    private static final String block5 ="'].value = 'true';\n        formObj.submit();\n    }\n\n    function submitLocationPage(){\n        openPopup('true');\n        var formObj = document.forms['";
    private static final byte[] block5Bytes =  getBytes(block5);
    /**
     * The cb.checked test toggles disableLocations; onChangeClearProjectsAndFolder begins here and
     * is completed by a form name, block4 and a field name.
     */
    private static final String block6 ="'];\n        formObj.submit();\n    }\n\n    function disableLocationDropDowns(cb)\n    {\n        if( cb.checked){\n            disableLocations(true);\n        } else {\n            disableLocations(false)\n        }\n    }\n\n    function onChangeClearProjectsAndFolder(){\n        var formObj = document.forms['";
    private static final byte[] block6Bytes =  getBytes(block6);
    /**
     * Sets the clear-projects hidden field to 'true' and submits, then closes the script element.
     */
    private static final String block7 ="'].value = 'true';\n        formObj.submit();\n    }\n\n</script>\n\n";
    private static final byte[] block7Bytes =  getBytes(block7);
    private static final String block8 ="\n\n    ";
    private static final byte[] block8Bytes =  getBytes(block8);
    private static final String block9 ="\n\n        ";
    private static final byte[] block9Bytes =  getBytes(block9);
    private static final String block10 ="\n        ";
    private static final byte[] block10Bytes =  getBytes(block10);
    private static final String block11 ="\n\n            <!-- the currnet location local name -->\n            ";
    private static final byte[] block11Bytes =  getBytes(block11);
    private static final String block12 ="\n\n                    ";
    private static final byte[] block12Bytes =  getBytes(block12);
    private static final String block13 ="\n\n            ";
    private static final byte[] block13Bytes =  getBytes(block13);
    private static final String block14 ="\n\n            <!-- the new location -->\n            ";
    private static final byte[] block14Bytes =  getBytes(block14);
    private static final String block15 ="\n                        ";
    private static final byte[] block15Bytes =  getBytes(block15);
    private static final String block16 ="\n                    ";
    private static final byte[] block16Bytes =  getBytes(block16);
    private static final String block17 ="\n\n        <!-- command buttons -->\n        ";
    private static final byte[] block17Bytes =  getBytes(block17);
    private static final String block18 ="\n            ";
    private static final byte[] block18Bytes =  getBytes(block18);

    private static JspFunctionMapper functionMapper=JspFunctionMapper.getInstance();


    /**
     * Renders the whole page for one request; every tag handler is created, driven through its
     * start, body and end calls, and released within this call or a render helper, and any
     * Throwable other than SkipPageException goes to the page's error handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
 	ServletConfig config = getServletConfig();
 	config.getServletContext();
        JspTag __JSPTAG=null;

 	Object page = this;
 	JspWriter out = null;
 	Object topOut;
 	// Asks for a page context that takes part in the session, with an 8192-byte buffer that
 	// flushes automatically when full.
 	PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this,
		request, response, null, true, 8192, true);

 	// Set before anything is written so the browser decodes the UTF-8 byte blocks correctly.
 	response.setHeader("Content-Type", "text/html; charset=UTF-8");

 	out = pageContext.getOut();
        // The page writer is cast to ByteWriter so the pre-encoded block bytes can be written
        // directly.
        ByteWriter _bw = (ByteWriter) out;
        // Passes the encoding name with encodedBytesOk, which is false if any block failed to
        // encode and left a null byte array.
        _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
 	// topOut remembers the outermost writer, so the error path can pop pushed bodies until it gets
 	// back to it.
 	topOut = out;
 	// Creates a session if none exists; the form below is read from it.
 	HttpSession session = request.getSession(true);
            try {

 _bw.write(block0Bytes, block0);
 _bw.write(block1Bytes, block1);
 _bw.write(block1Bytes, block1);
 _bw.write(block0Bytes, block0);

    // Only the presence of the closeChildWindow attribute matters; its value is never read.
    boolean isCloseChildWindow = request.getAttribute("closeChildWindow") != null;
    // The form must already be in the session: if it is missing, utilityForm.isProject() below
    // throws a NullPointerException, which the catch passes to handlePageException.
    LocationUtilityForm utilityForm =
            (LocationUtilityForm) session.getAttribute("LocationUtilityForm");
    ConsoleActionErrors errors = (ConsoleActionErrors)
            request.getAttribute("org.apache.struts.action.ERROR");
    // Validation output from Struts errors takes priority; without them the vrslt request
    // attribute is used, and both may be null, in which case FormTable gets a null validator.
    ValidationResult result = (errors != null) ? errors.getValidationResult() :
            (ValidationResult) request.getAttribute("vrslt");
    // This one flag chooses every text that differs between moving a project and moving a folder:
    // type name, wait message, title, descriptions and button label.
    boolean isProject = utilityForm.isProject();   // false means it is a folder
    String typeIdText =
            (isProject) ? Constants.TEXT_PROJECT.get(request) : Constants.TEXT_FOLDER.get(request);
    String waitMessage = (isProject) ?
            Constants.TEXT_MOVE_LOCATION_PROJECT_STATUS.get(request):
            Constants.TEXT_MOVE_LOCATION_UPGRADE_STATUS.get(request);
    // The same name is given to the form tag and printed into the script's document.forms lookups,
    // so the two always refer to the same form.
    String formName = "theform";

    String title =
            (isProject) ?  Constants.TEXT_MOVE_LOCATION.get(request) : Constants.TEXT_MOVE_FOLDER.get(request);


 // Prints the boolean into the script's if test; for example, when closeChildWindow is set the
 // output reads if(true), and otherwise if(false), so the close-and-refresh statements only run
 // after the move has been handled.
 _bw.write(block2Bytes, block2);
 { Object __o = isCloseChildWindow ; out.print( String.valueOf(__o)) ;};
 _bw.write(block3Bytes, block3);
 { Object __o = formName ; out.print( String.valueOf(__o)) ;};
 // The field name is rewritten through Utils.rewriteName so the script addresses the name as it is
 // rendered in the form.
 _bw.write(block4Bytes, block4);
 { Object __o = Utils.rewriteName(pageContext, "refreshFolders") ; out.print( String.valueOf(__o)) ;};
 _bw.write(block5Bytes, block5);
 { Object __o = formName ; out.print( String.valueOf(__o)) ;};
 // This lookup uses the literal "theform" rather than formName, so onChangeClearProjectsAndFolder
 // finds the form only while formName keeps that value.
 _bw.write(block6Bytes, block6);
 { Object __o = "theform" ; out.print( String.valueOf(__o)) ;};
 _bw.write(block4Bytes, block4);
 { Object __o = Utils.rewriteName(pageContext, "clearProjectsFolders") ; out.print( String.valueOf(__o)) ;};
 _bw.write(block7Bytes, block7);

            // The handler variable starts as null, so a new PageStart is created on every request;
            // no handler is reused across requests.
            PageStart tag2 = null;
            tag2 = (tag2==null)?new PageStart():tag2;
                DependencyInjectionHelper.inject(pageContext,tag2);
            tag2.setPageContext(pageContext);
            tag2.setParent(null);
            tag2.setBrowserTitle(title);
            __JSPTAG=tag2;
              // PageStart is used without a body, so its start result is not checked and only its
              // end result decides whether the page continues.
              int result2 = tag2.doStartTag();
            // SKIP_PAGE from doEndTag stops the page: the tag and its ancestors are released and
            // the method returns without writing anything further.
            if(tag2.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag2);
	         return;
            }
            // On normal completion the innermost open tag goes back to the parent before release,
            // keeping __JSPTAG accurate for the error path.
            __JSPTAG=tag2.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag2);
            tag2.release();

 _bw.write(block0Bytes, block0);

            // TaskLayout is a top-level container with a body; the form and all of its rows are
            // written inside it.
            TaskLayout tag4 = null;
            tag4 = (tag4==null)?new TaskLayout():tag4;
                DependencyInjectionHelper.inject(pageContext,tag4);
            tag4.setPageContext(pageContext);
            tag4.setParent(null);
            tag4.setIcon(Icon.ICON_MOVE_16);
            tag4.setTitle(title);
            // Only the description text depends on isProject; the icon, title source and style are
            // the same for both cases.
            tag4.setDescription((isProject)? Constants.TEXT_MOVE_LOCATION_DESC.get(request): Constants.TEXT_UPGRADE_OR_MOVE_FOLDER_DESC.get(request));
            tag4.setStyle((String) JspRuntimeUtils.convertType("canvas-browser2",String.class,"style"));
            __JSPTAG=tag4;
              int result4 = tag4.doStartTag();

            // The body is only evaluated when doStartTag does not return SKIP_BODY; the end call
            // still runs either way.
            if( result4 != Tag.SKIP_BODY){
              try{
             // For a buffered body the writer is swapped for a BodyContent, and _bw must be
             // reassigned too, because every block write below goes through _bw and would
             // otherwise bypass the tag's buffer.
             if (result4 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                  _bw=(ByteWriter)out;
                tag4.setBodyContent((BodyContent)out);
                  tag4.doInitBody();
              }
              // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN, so the
              // handler controls how many times its content is written.
              do {

 _bw.write(block8Bytes, block8);

            SimpleFormTag tag6 = null;
            tag6 = (tag6==null)?new SimpleFormTag():tag6;
                DependencyInjectionHelper.inject(pageContext,tag6);
            tag6.setPageContext(pageContext);
            tag6.setParent(tag4);
            // The form posts to the move-location action, and its name must match the
            // document.forms lookups in the script.
            tag6.setAction(Actions.ACTION_MOVE_LOCATION);
            tag6.setName(formName);
            tag6.setWidth((String) JspRuntimeUtils.convertType("100%",String.class,"width"));
            // Focus goes to the project menu, whose field is named projectName further down.
            tag6.setInitialFocus(Utils.rewriteName(pageContext, "projectName"));
            __JSPTAG=tag6;
              int result6 = tag6.doStartTag();

            if( result6 != Tag.SKIP_BODY){
              try{
             if (result6 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                  _bw=(ByteWriter)out;
                tag6.setBodyContent((BodyContent)out);
                  tag6.doInitBody();
              }
              do {

 _bw.write(block9Bytes, block9);

            // Hidden field defaulting to false; onChangeRefreshFolders sets it to 'true' before
            // submitting, so a submitted 'true' marks a submit made by changing the project menu.
            Element tag8 = null;
            tag8 = (tag8==null)?new Element():tag8;
                DependencyInjectionHelper.inject(pageContext,tag8);
            tag8.setPageContext(pageContext);
            tag8.setParent(tag6);
            tag8.setType((String) JspRuntimeUtils.convertType("hidden",String.class,"type"));
            tag8.setName("refreshFolders");
            tag8.setValue(JspRuntimeUtils.convertType("false",Object.class,"value"));
            __JSPTAG=tag8;
              int result8 = tag8.doStartTag();
            if(tag8.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag8);
	         return;
            }
            __JSPTAG=tag8.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag8);
            tag8.release();

 _bw.write(block10Bytes, block10);

            // Second hidden flag, also false by default; onChangeClearProjectsAndFolder sets it to
            // 'true' when the root menu is clicked.
            Element tag10 = null;
            tag10 = (tag10==null)?new Element():tag10;
                DependencyInjectionHelper.inject(pageContext,tag10);
            tag10.setPageContext(pageContext);
            tag10.setParent(tag6);
            tag10.setType((String) JspRuntimeUtils.convertType("hidden",String.class,"type"));
            tag10.setName("clearProjectsFolders");
            tag10.setValue(JspRuntimeUtils.convertType("false",Object.class,"value"));
            __JSPTAG=tag10;
              int result10 = tag10.doStartTag();
            if(tag10.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag10);
	         return;
            }
            __JSPTAG=tag10.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag10);
            tag10.release();

 _bw.write(block9Bytes, block9);

            FormTable tag12 = null;
            tag12 = (tag12==null)?new FormTable():tag12;
                DependencyInjectionHelper.inject(pageContext,tag12);
            tag12.setPageContext(pageContext);
            tag12.setParent(tag6);
            // The validator is the result chosen earlier and may be null when there are neither
            // errors nor a vrslt attribute.
            tag12.setValidator(result);
            __JSPTAG=tag12;
              int result12 = tag12.doStartTag();

            if( result12 != Tag.SKIP_BODY){
              try{
             if (result12 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                  _bw=(ByteWriter)out;
                tag12.setBodyContent((BodyContent)out);
                  tag12.doInitBody();
              }
              do {

 _bw.write(block11Bytes, block11);

            SimpleFormRow tag14 = null;
            tag14 = (tag14==null)?new SimpleFormRow():tag14;
                DependencyInjectionHelper.inject(pageContext,tag14);
            tag14.setPageContext(pageContext);
            tag14.setParent(tag12);
            // The label object itself is passed, not resolved text, while the description is
            // resolved here with typeIdText filled in.
            tag14.setLabel((isProject)? Constants.TEXT_CURRENT_PROJECT_NAME: Constants.TEXT_CURRENT_FOLDER_NAME);
            // Formats the description with the type name, for example the project text when
            // isProject is true and the folder text otherwise.
            tag14.setDescription(Constants.TEXT_CURRENT_LOCATION_MOVE_DESC.get(request, typeIdText));
            __JSPTAG=tag14;
              int result14 = tag14.doStartTag();

            if( result14 != Tag.SKIP_BODY){
              try{
             if (result14 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                  _bw=(ByteWriter)out;
                tag14.setBodyContent((BodyContent)out);
                  tag14.doInitBody();
              }
              do {

 _bw.write(block12Bytes, block12);

            Element tag16 = null;
            tag16 = (tag16==null)?new Element():tag16;
                DependencyInjectionHelper.inject(pageContext,tag16);
            tag16.setPageContext(pageContext);
            tag16.setParent(tag14);
            tag16.setType((String) JspRuntimeUtils.convertType("label",String.class,"type"));
            // A read-only label showing the current local name taken from the session form.
            tag16.setValue(utilityForm.getLocalName());
            __JSPTAG=tag16;
              int result16 = tag16.doStartTag();
            if(tag16.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag16);
	         return;
            }
            __JSPTAG=tag16.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag16);
            tag16.release();

 _bw.write(block13Bytes, block13);
              	} while ( tag14.doAfterBody()  == BodyTag.EVAL_BODY_AGAIN);
              }finally{
                  // Runs even when the body throws, so the buffered writer is always popped and
                  // out and _bw point at the enclosing writer again.
                  if (result14 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                      _bw=(ByteWriter)out;
                   }
              }
            }
            // doEndTag runs after the body writer has been popped, so the tag sees its completed
            // body content.
            if(tag14.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag14);
	         return;
            }
            __JSPTAG=tag14.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag14);
            tag14.release();

 _bw.write(block14Bytes, block14);

            SimpleFormRow tag18 = null;
            tag18 = (tag18==null)?new SimpleFormRow():tag18;
                DependencyInjectionHelper.inject(pageContext,tag18);
            tag18.setPageContext(pageContext);
            tag18.setParent(tag12);
            // The row carries the name newLocation, the same name as the folder menu that it
            // wraps.
            tag18.setName("newLocation");
            tag18.setLabel(Constants.TEXT_LOCATION);
            tag18.setDescription(Constants.TEXT_NEW_LOCATION_P_F_DESCRIPTION.get(request, typeIdText));
            // Marks the new-location row as a required field.
            tag18.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
            __JSPTAG=tag18;
              int result18 = tag18.doStartTag();

            if( result18 != Tag.SKIP_BODY){
              try{
             if (result18 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                  _bw=(ByteWriter)out;
                tag18.setBodyContent((BodyContent)out);
                  tag18.doInitBody();
              }
              do {

 _bw.write(block12Bytes, block12);

            Element tag20 = null;
            tag20 = (tag20==null)?new Element():tag20;
                DependencyInjectionHelper.inject(pageContext,tag20);
            tag20.setPageContext(pageContext);
            tag20.setParent(tag18);
            // An include element groups the child elements inside it as one piece of content in
            // the row.
            tag20.setType((String) JspRuntimeUtils.convertType("include",String.class,"type"));
            __JSPTAG=tag20;
              int result20 = tag20.doStartTag();

            if( result20 != Tag.SKIP_BODY){
              try{
             if (result20 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                  _bw=(ByteWriter)out;
                tag20.setBodyContent((BodyContent)out);
                  tag20.doInitBody();
              }
              do {

 _bw.write(block15Bytes, block15);

            Element tag22 = null;
            tag22 = (tag22==null)?new Element():tag22;
                DependencyInjectionHelper.inject(pageContext,tag22);
            tag22.setPageContext(pageContext);
            tag22.setParent(tag20);
            tag22.setType((String) JspRuntimeUtils.convertType("label",String.class,"type"));
            // Renders the root label text in bold.
            tag22.setBold(Boolean.valueOf(StringUtils.valueOf("true")));
            tag22.setValue(Constants.TEXT_ROOT);
            __JSPTAG=tag22;
              int result22 = tag22.doStartTag();
            if(tag22.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag22);
	         return;
            }
            __JSPTAG=tag22.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag22);
            tag22.release();

 _bw.write(block16Bytes, block16);
              	} while ( tag20.doAfterBody()  == BodyTag.EVAL_BODY_AGAIN);
              }finally{
                  if (result20 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                      _bw=(ByteWriter)out;
                   }
              }
            }
            if(tag20.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag20);
	         return;
            }
            __JSPTAG=tag20.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag20);
            tag20.release();

 _bw.write(block12Bytes, block12);

    // The helper lays out one leaf tag under the row; a true result means that tag asked to skip
    // the page, so rendering stops here.
    if (renderRowSpacerA(request, response, pageContext, __JSPTAG,
      tag18)){ return;             }

 _bw.write(block12Bytes, block12);

            Element tag24 = null;
            tag24 = (tag24==null)?new Element():tag24;
                DependencyInjectionHelper.inject(pageContext,tag24);
            tag24.setPageContext(pageContext);
            tag24.setParent(tag18);
            tag24.setType((String) JspRuntimeUtils.convertType("menu",String.class,"type"));
            tag24.setName("rootProjectName");
            // The root choices come from ProjectsUIHelper for this request, shown as a two-line
            // menu.
            tag24.setList(ProjectsUIHelper.getRootList(request));
            tag24.setSize(Integer.valueOf(StringUtils.valueOf("2")));
            // The form's current root project name is wrapped in a one-element list, since the
            // menu accepts several checked values; it is the selection shown on the menu.
            tag24.setCheckedValues(Collections.singletonList(utilityForm.getRootProjectName()));
            // Clicking the root menu sets the clear flag and submits, so the project and folder
            // lists are rebuilt for the chosen root.
            tag24.setEvent((String) JspRuntimeUtils.convertType("onclick='onChangeClearProjectsAndFolder()'",String.class,"event"));
            __JSPTAG=tag24;
              int result24 = tag24.doStartTag();
            if(tag24.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag24);
	         return;
            }
            __JSPTAG=tag24.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag24);
            tag24.release();

 _bw.write(block12Bytes, block12);

    if (renderRowSpacerB(request, response, pageContext, __JSPTAG,
      tag18)){ return;             }

 _bw.write(block12Bytes, block12);

            Element tag26 = null;
            tag26 = (tag26==null)?new Element():tag26;
                DependencyInjectionHelper.inject(pageContext,tag26);
            tag26.setPageContext(pageContext);
            tag26.setParent(tag18);
            tag26.setType((String) JspRuntimeUtils.convertType("include",String.class,"type"));
            __JSPTAG=tag26;
              int result26 = tag26.doStartTag();

            if( result26 != Tag.SKIP_BODY){
              try{
             if (result26 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                  _bw=(ByteWriter)out;
                tag26.setBodyContent((BodyContent)out);
                  tag26.doInitBody();
              }
              do {

 _bw.write(block15Bytes, block15);

    // Writes the project icon before the project label inside the same include.
    if (renderProjectIcon(request, response, pageContext, __JSPTAG,
      tag26)){ return;             }

 _bw.write(block15Bytes, block15);

            Element tag28 = null;
            tag28 = (tag28==null)?new Element():tag28;
                DependencyInjectionHelper.inject(pageContext,tag28);
            tag28.setPageContext(pageContext);
            tag28.setParent(tag26);
            tag28.setType((String) JspRuntimeUtils.convertType("label",String.class,"type"));
            tag28.setValue(Constants.TEXT_PROJECT);
            __JSPTAG=tag28;
              int result28 = tag28.doStartTag();
            if(tag28.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag28);
	         return;
            }
            __JSPTAG=tag28.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag28);
            tag28.release();

 _bw.write(block16Bytes, block16);
              	} while ( tag26.doAfterBody()  == BodyTag.EVAL_BODY_AGAIN);
              }finally{
                  if (result26 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                      _bw=(ByteWriter)out;
                   }
              }
            }
            if(tag26.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag26);
	         return;
            }
            __JSPTAG=tag26.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag26);
            tag26.release();

 _bw.write(block12Bytes, block12);

            Element tag30 = null;
            tag30 = (tag30==null)?new Element():tag30;
                DependencyInjectionHelper.inject(pageContext,tag30);
            tag30.setPageContext(pageContext);
            tag30.setParent(tag18);
            tag30.setType((String) JspRuntimeUtils.convertType("include",String.class,"type"));
            __JSPTAG=tag30;
              int result30 = tag30.doStartTag();

            if( result30 != Tag.SKIP_BODY){
              try{
             if (result30 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                  _bw=(ByteWriter)out;
                tag30.setBodyContent((BodyContent)out);
                  tag30.doInitBody();
              }
              do {

 _bw.write(block15Bytes, block15);

    // Writes the sub-folder icon before the sub-folder label, following the same pattern as the
    // project header.
    if (renderFolderIcon(request, response, pageContext, __JSPTAG,
      tag30)){ return;             }

 _bw.write(block15Bytes, block15);

            Element tag32 = null;
            tag32 = (tag32==null)?new Element():tag32;
                DependencyInjectionHelper.inject(pageContext,tag32);
            tag32.setPageContext(pageContext);
            tag32.setParent(tag30);
            tag32.setType((String) JspRuntimeUtils.convertType("label",String.class,"type"));
            tag32.setValue(Constants.TEXT_SUB_FOLDER);
            __JSPTAG=tag32;
              int result32 = tag32.doStartTag();
            if(tag32.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag32);
	         return;
            }
            __JSPTAG=tag32.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag32);
            tag32.release();

 _bw.write(block16Bytes, block16);
              	} while ( tag30.doAfterBody()  == BodyTag.EVAL_BODY_AGAIN);
              }finally{
                  if (result30 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                      _bw=(ByteWriter)out;
                   }
              }
            }
            if(tag30.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag30);
	         return;
            }
            __JSPTAG=tag30.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag30);
            tag30.release();

 _bw.write(block12Bytes, block12);

    if (renderRowSpacerC(request, response, pageContext, __JSPTAG,
      tag18)){ return;             }

 _bw.write(block12Bytes, block12);

            Element tag34 = null;
            tag34 = (tag34==null)?new Element():tag34;
                DependencyInjectionHelper.inject(pageContext,tag34);
            tag34.setPageContext(pageContext);
            tag34.setParent(tag18);
            tag34.setType((String) JspRuntimeUtils.convertType("menu",String.class,"type"));
            tag34.setName("projectName");
            // The project list comes from the session form, so it reflects whatever the previous
            // submit loaded.
            tag34.setList(utilityForm.getProjectList());
            tag34.setSize(Integer.valueOf(StringUtils.valueOf("10")));
            tag34.setCheckedValues(Collections.singletonList(utilityForm.getProjectName()));
            // Changing the project sets the refresh flag and submits, which reloads the page with
            // folders for the newly chosen project.
            tag34.setEvent((String) JspRuntimeUtils.convertType("onchange='onChangeRefreshFolders()'",String.class,"event"));
            __JSPTAG=tag34;
              int result34 = tag34.doStartTag();
            if(tag34.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag34);
	         return;
            }
            __JSPTAG=tag34.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag34);
            tag34.release();

 _bw.write(block12Bytes, block12);

            Element tag36 = null;
            tag36 = (tag36==null)?new Element():tag36;
                DependencyInjectionHelper.inject(pageContext,tag36);
            tag36.setPageContext(pageContext);
            tag36.setParent(tag18);
            tag36.setType((String) JspRuntimeUtils.convertType("menu",String.class,"type"));
            tag36.setName("newLocation");
            // Folder choices also come from the session form and are shown ten lines high, like
            // the project menu.
            tag36.setList(utilityForm.getFolderList());
            tag36.setSize(Integer.valueOf(StringUtils.valueOf("10")));
            // The form's current new location is the selected value shown on the folder menu.
            tag36.setCheckedValues(Collections.singletonList(utilityForm.getNewLocation()));
            __JSPTAG=tag36;
              int result36 = tag36.doStartTag();
            if(tag36.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag36);
	         return;
            }
            __JSPTAG=tag36.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag36);
            tag36.release();

 _bw.write(block13Bytes, block13);
              	} while ( tag18.doAfterBody()  == BodyTag.EVAL_BODY_AGAIN);
              }finally{
                  if (result18 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                      _bw=(ByteWriter)out;
                   }
              }
            }
            if(tag18.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag18);
	         return;
            }
            __JSPTAG=tag18.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag18);
            tag18.release();

 _bw.write(block9Bytes, block9);
              	} while ( tag12.doAfterBody()  == BodyTag.EVAL_BODY_AGAIN);
              }finally{
                  if (result12 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                      _bw=(ByteWriter)out;
                   }
              }
            }
            if(tag12.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag12);
	         return;
            }
            __JSPTAG=tag12.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag12);
            tag12.release();

 _bw.write(block9Bytes, block9);

    // Adds a row break between the form table and the command buttons.
    if (renderFormSpacer(request, response, pageContext, __JSPTAG,
      tag6)){ return;             }

 _bw.write(block17Bytes, block17);

            Element tag38 = null;
            tag38 = (tag38==null)?new Element():tag38;
                DependencyInjectionHelper.inject(pageContext,tag38);
            tag38.setPageContext(pageContext);
            tag38.setParent(tag6);
            tag38.setType((String) JspRuntimeUtils.convertType("include",String.class,"type"));
            __JSPTAG=tag38;
              int result38 = tag38.doStartTag();

            if( result38 != Tag.SKIP_BODY){
              try{
             if (result38 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                  _bw=(ByteWriter)out;
                tag38.setBodyContent((BodyContent)out);
                  tag38.doInitBody();
              }
              do {

 _bw.write(block13Bytes, block13);

            ActionButton tag40 = null;
            tag40 = (tag40==null)?new ActionButton():tag40;
                DependencyInjectionHelper.inject(pageContext,tag40);
            tag40.setPageContext(pageContext);
            tag40.setParent(tag38);
            // The move button runs submitLocationPage in the browser rather than posting directly,
            // so the popup opens before the form is sent.
            tag40.setAction(JspRuntimeUtils.convertType("javascript:submitLocationPage()",Object.class,"action"));
            // Label and title use the same isProject choice as the page title.
            tag40.setLabel((isProject)? Constants.TEXT_MOVE_LOCATION.get(request): Constants.TEXT_MOVE_FOLDER.get(request));
            tag40.setTitle((isProject)?Constants.TEXT_MOVE_LOCATION.get(request):Constants.TEXT_MOVE_FOLDER.get(request));
            __JSPTAG=tag40;
              int result40 = tag40.doStartTag();
            if(tag40.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag40);
	         return;
            }
            __JSPTAG=tag40.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag40);
            tag40.release();

 _bw.write(block13Bytes, block13);

    // Writes an element of type null between the two buttons, with the separator icon after it.
    if (renderNullTypeA(request, response, pageContext, __JSPTAG,
      tag38)){ return;             }

 _bw.write(block18Bytes, block18);

            Element tag42 = null;
            tag42 = (tag42==null)?new Element():tag42;
                DependencyInjectionHelper.inject(pageContext,tag42);
            tag42.setPageContext(pageContext);
            tag42.setParent(tag38);
            tag42.setType((String) JspRuntimeUtils.convertType("icon",String.class,"type"));
            // A separator icon between the move and cancel buttons.
            tag42.setIcon(Icon.ICON_WIZ_SEP);
            __JSPTAG=tag42;
              int result42 = tag42.doStartTag();
            if(tag42.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag42);
	         return;
            }
            __JSPTAG=tag42.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag42);
            tag42.release();

 _bw.write(block18Bytes, block18);

    if (renderNullTypeB(request, response, pageContext, __JSPTAG,
      tag38)){ return;             }

 _bw.write(block13Bytes, block13);

            ActionButton tag44 = null;
            tag44 = (tag44==null)?new ActionButton():tag44;
                DependencyInjectionHelper.inject(pageContext,tag44);
            tag44.setPageContext(pageContext);
            tag44.setParent(tag38);
            tag44.setLabel(Text.CANCEL);
            // Cancel only closes the popup and window in the browser; it does not submit the form.
            tag44.setAction(JspRuntimeUtils.convertType("javaScript:closePopupAndWindow();",Object.class,"action"));
            tag44.setTitle(Text.CANCEL);
            __JSPTAG=tag44;
              int result44 = tag44.doStartTag();
            if(tag44.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag44);
	         return;
            }
            __JSPTAG=tag44.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag44);
            tag44.release();

 _bw.write(block9Bytes, block9);
              	} while ( tag38.doAfterBody()  == BodyTag.EVAL_BODY_AGAIN);
              }finally{
                  if (result38 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                      _bw=(ByteWriter)out;
                   }
              }
            }
            if(tag38.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag38);
	         return;
            }
            __JSPTAG=tag38.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag38);
            tag38.release();

 _bw.write(block8Bytes, block8);
              	} while ( tag6.doAfterBody()  == BodyTag.EVAL_BODY_AGAIN);
              }finally{
                  if (result6 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                      _bw=(ByteWriter)out;
                   }
              }
            }
            if(tag6.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag6);
	         return;
            }
            __JSPTAG=tag6.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag6);
            tag6.release();

 _bw.write(block1Bytes, block1);
              	} while ( tag4.doAfterBody()  == BodyTag.EVAL_BODY_AGAIN);
              }finally{
                  if (result4 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                      _bw=(ByteWriter)out;
                   }
              }
            }
            if(tag4.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag4);
	         return;
            }
            __JSPTAG=tag4.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag4);
            tag4.release();

 _bw.write(block1Bytes, block1);

            // A top-level popup carrying the wait message chosen earlier for projects or folders.
            ModalPopupTag tag46 = null;
            tag46 = (tag46==null)?new ModalPopupTag():tag46;
                DependencyInjectionHelper.inject(pageContext,tag46);
            tag46.setPageContext(pageContext);
            tag46.setParent(null);
            tag46.setMessage(waitMessage);
            __JSPTAG=tag46;
              int result46 = tag46.doStartTag();
            if(tag46.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag46);
	         return;
            }
            __JSPTAG=tag46.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag46);
            tag46.release();

 _bw.write(block1Bytes, block1);

    // The page end tag runs last, with no enclosing tag.
    if (renderPageEnd(request, response, pageContext, __JSPTAG,
      null)){ return;             }

            } catch (Throwable t) {

              // Handle throwables, but not SkipPageException
              if (!(t instanceof SkipPageException)){
                // Pops any body writers still pushed until out is back to the outermost writer, so
                // the error output is not written into a tag's buffer.
                for (;out != null && out != topOut; out = pageContext.popBody());
                // Releases the innermost open tag and each of its ancestors; __JSPTAG is null when
                // a tag has already handled SKIP_PAGE, and then nothing is released.
                releaseTags(pageContext,__JSPTAG);
                // Hands the failure to the page context for the container's error handling; a
                // SkipPageException skips all of this and ends the page without output.
                pageContext.handlePageException(t);
               }
            }
    }

  /**
   * Writes a new-row element with a horizontal space of 4 under the given row, returning true when
   * its end call asks to skip the page.
   */
  private boolean renderRowSpacerA( ServletRequest  request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormRow parent)
      throws Throwable
  {
    // The helper tracks its own open tag in this local copy, separate from the caller's __JSPTAG.
    JspTag __JSPTAG=enclosingTag;
    JspWriter _jspx_tag_out = pageContext.getOut();
    ByteWriter _bw=(ByteWriter)_jspx_tag_out;

            Element tag48 = null;
            tag48 = (tag48==null)?new Element():tag48;
                DependencyInjectionHelper.inject(pageContext,tag48);
            tag48.setPageContext(pageContext);
            tag48.setParent(parent);
            tag48.setType((String) JspRuntimeUtils.convertType("newrow",String.class,"type"));
            // The horizontal spacing 4 is converted to an Integer for the tag's attribute.
            tag48.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
            __JSPTAG=tag48;
              int result48 = tag48.doStartTag();
            if(tag48.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag48);
	         // Returning true makes the caller return at once, since this helper has already
	         // released the tag and its ancestors.
	         return true;
            }
            __JSPTAG=tag48.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag48);
            tag48.release();

    return false;
  }


  /**
   * Same new-row spacer as renderRowSpacerA, placed between the root menu and the project header.
   */
  private boolean renderRowSpacerB( ServletRequest  request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormRow parent)
      throws Throwable
  {
    JspTag __JSPTAG=enclosingTag;
    JspWriter _jspx_tag_out = pageContext.getOut();
    ByteWriter _bw=(ByteWriter)_jspx_tag_out;

            Element tag50 = null;
            tag50 = (tag50==null)?new Element():tag50;
                DependencyInjectionHelper.inject(pageContext,tag50);
            tag50.setPageContext(pageContext);
            tag50.setParent(parent);
            tag50.setType((String) JspRuntimeUtils.convertType("newrow",String.class,"type"));
            tag50.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
            __JSPTAG=tag50;
              int result50 = tag50.doStartTag();
            if(tag50.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag50);
	         return true;
            }
            __JSPTAG=tag50.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag50);
            tag50.release();

    return false;
  }


  /**
   * Writes the project icon aligned to the middle of the text line, returning true if the icon tag
   * ends the page.
   */
  private boolean renderProjectIcon( ServletRequest  request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent)
      throws Throwable
  {
    JspTag __JSPTAG=enclosingTag;
    JspWriter _jspx_tag_out = pageContext.getOut();
    ByteWriter _bw=(ByteWriter)_jspx_tag_out;

            Element tag52 = null;
            tag52 = (tag52==null)?new Element():tag52;
                DependencyInjectionHelper.inject(pageContext,tag52);
            tag52.setPageContext(pageContext);
            tag52.setParent(parent);
            tag52.setType((String) JspRuntimeUtils.convertType("icon",String.class,"type"));
            // The icon is given by the string "project", converted to the attribute's Object type.
            tag52.setIcon(JspRuntimeUtils.convertType("project",Object.class,"icon"));
            tag52.setAlign((String) JspRuntimeUtils.convertType("absmiddle",String.class,"align"));
            __JSPTAG=tag52;
              int result52 = tag52.doStartTag();
            if(tag52.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag52);
	         return true;
            }
            __JSPTAG=tag52.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag52);
            tag52.release();

    return false;
  }


  /**
   * Writes the sub-folder icon, aligned like the project icon, returning true if the tag ends the
   * page.
   */
  private boolean renderFolderIcon( ServletRequest  request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent)
      throws Throwable
  {
    JspTag __JSPTAG=enclosingTag;
    JspWriter _jspx_tag_out = pageContext.getOut();
    ByteWriter _bw=(ByteWriter)_jspx_tag_out;

            Element tag54 = null;
            tag54 = (tag54==null)?new Element():tag54;
                DependencyInjectionHelper.inject(pageContext,tag54);
            tag54.setPageContext(pageContext);
            tag54.setParent(parent);
            tag54.setType((String) JspRuntimeUtils.convertType("icon",String.class,"type"));
            tag54.setIcon(JspRuntimeUtils.convertType("sub_folder",Object.class,"icon"));
            tag54.setAlign((String) JspRuntimeUtils.convertType("absmiddle",String.class,"align"));
            __JSPTAG=tag54;
              int result54 = tag54.doStartTag();
            if(tag54.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag54);
	         return true;
            }
            __JSPTAG=tag54.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag54);
            tag54.release();

    return false;
  }


  /**
   * Third row spacer, placed between the sub-folder header and the two ten-line menus.
   */
  private boolean renderRowSpacerC( ServletRequest  request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormRow parent)
      throws Throwable
  {
    JspTag __JSPTAG=enclosingTag;
    JspWriter _jspx_tag_out = pageContext.getOut();
    ByteWriter _bw=(ByteWriter)_jspx_tag_out;

            Element tag56 = null;
            tag56 = (tag56==null)?new Element():tag56;
                DependencyInjectionHelper.inject(pageContext,tag56);
            tag56.setPageContext(pageContext);
            tag56.setParent(parent);
            tag56.setType((String) JspRuntimeUtils.convertType("newrow",String.class,"type"));
            tag56.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
            __JSPTAG=tag56;
              int result56 = tag56.doStartTag();
            if(tag56.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag56);
	         return true;
            }
            __JSPTAG=tag56.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag56);
            tag56.release();

    return false;
  }


  /**
   * Adds a new-row element directly under the form with no horizontal spacing set, unlike the row
   * spacers.
   */
  private boolean renderFormSpacer( ServletRequest  request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormTag parent)
      throws Throwable
  {
    JspTag __JSPTAG=enclosingTag;
    JspWriter _jspx_tag_out = pageContext.getOut();
    ByteWriter _bw=(ByteWriter)_jspx_tag_out;

            Element tag58 = null;
            tag58 = (tag58==null)?new Element():tag58;
                DependencyInjectionHelper.inject(pageContext,tag58);
            tag58.setPageContext(pageContext);
            tag58.setParent(parent);
            tag58.setType((String) JspRuntimeUtils.convertType("newrow",String.class,"type"));
            __JSPTAG=tag58;
              int result58 = tag58.doStartTag();
            if(tag58.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag58);
	         return true;
            }
            __JSPTAG=tag58.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag58);
            tag58.release();

    return false;
  }


  /**
   * Writes an element of type null under the button include, placed before the separator icon.
   */
  private boolean renderNullTypeA( ServletRequest  request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent)
      throws Throwable
  {
    JspTag __JSPTAG=enclosingTag;
    JspWriter _jspx_tag_out = pageContext.getOut();
    ByteWriter _bw=(ByteWriter)_jspx_tag_out;

            Element tag60 = null;
            tag60 = (tag60==null)?new Element():tag60;
                DependencyInjectionHelper.inject(pageContext,tag60);
            tag60.setPageContext(pageContext);
            tag60.setParent(parent);
            tag60.setType((String) JspRuntimeUtils.convertType("null",String.class,"type"));
            __JSPTAG=tag60;
              int result60 = tag60.doStartTag();
            if(tag60.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag60);
	         return true;
            }
            __JSPTAG=tag60.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag60);
            tag60.release();

    return false;
  }


  /**
   * Writes a second element of type null after the separator icon, before the cancel button.
   */
  private boolean renderNullTypeB( ServletRequest  request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent)
      throws Throwable
  {
    JspTag __JSPTAG=enclosingTag;
    JspWriter _jspx_tag_out = pageContext.getOut();
    ByteWriter _bw=(ByteWriter)_jspx_tag_out;

            Element tag62 = null;
            tag62 = (tag62==null)?new Element():tag62;
                DependencyInjectionHelper.inject(pageContext,tag62);
            tag62.setPageContext(pageContext);
            tag62.setParent(parent);
            tag62.setType((String) JspRuntimeUtils.convertType("null",String.class,"type"));
            __JSPTAG=tag62;
              int result62 = tag62.doStartTag();
            if(tag62.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag62);
	         return true;
            }
            __JSPTAG=tag62.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag62);
            tag62.release();

    return false;
  }


  /**
   * Runs the PageEnd tag with no parent, returning true only if its end call returns SKIP_PAGE.
   */
  private boolean renderPageEnd( ServletRequest  request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, JspTag parent)
      throws Throwable
  {
    JspTag __JSPTAG=enclosingTag;
    JspWriter _jspx_tag_out = pageContext.getOut();
    ByteWriter _bw=(ByteWriter)_jspx_tag_out;

            PageEnd tag64 = null;
            tag64 = (tag64==null)?new PageEnd():tag64;
                DependencyInjectionHelper.inject(pageContext,tag64);
            tag64.setPageContext(pageContext);
            tag64.setParent(null);
            __JSPTAG=tag64;
              int result64 = tag64.doStartTag();
            if(tag64.doEndTag()==Tag.SKIP_PAGE){
                 __JSPTAG=null;
	         releaseTags(pageContext,tag64);
	         return true;
            }
            __JSPTAG=tag64.getParent();
           DependencyInjectionHelper.preDestroy(pageContext,tag64);
            tag64.release();

    // False tells the caller to continue; since this is the last step, _jspService then completes
    // normally.
    return false;
  }


}
