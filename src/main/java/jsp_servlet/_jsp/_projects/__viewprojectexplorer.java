/*
 * Renders the project explorer console page for one project or folder, driven by the
 * ProjectExplorerForm kept in the HTTP session. _jspService first resolves the form's root folder
 * reference against the current configuration. When that works it loads the description, the
 * sorted subfolders and the sorted resources, and builds the column delegates for two tables. It
 * then starts and ends a nested chain of custom tags: page start, task layout, form, header table,
 * folder table, resource table, delete buttons and page end. Each tag writes its own HTML, while
 * static text and inline scripts come from UTF-8 byte blocks with dynamic values printed between
 * them. __activeTag follows the innermost open tag, so an early SKIP_PAGE or a thrown error can
 * release every open ancestor through releaseTags.
 */
package jsp_servlet._jsp._projects;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTableHeaderRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.projects.Actions;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.projects.forms.ProjectExplorerForm;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.Metadata;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

public final class __viewprojectexplorer extends JspBase implements StaleIndicator {
    /**
     * Walks from the given tag up through its parents, calling preDestroy on each one and
     * release() on classic Tag instances. A null tag does nothing. An exception from one release()
     * is swallowed, so the tags above it are still released. It is called whenever a tag's
     * doEndTag returns SKIP_PAGE and from the catch block of _jspService.
     */
    private static void releaseTags(PageContext pageContext, JspTag tag) {
        while (tag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag) {
                Tag tmp = (Tag) tag;
                // The parent is read before release() runs, so the upward walk does not depend on
                // what release leaves in the tag's fields.
                tag = ((Tag) tag).getParent();

                try {
                    tmp.release();
                } catch (Exception e) {
                }
            } else {
                // The javax SimpleTag interface has no release(), so this branch only moves up to
                // the parent after preDestroy.
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    /**
     * Passes the servlet context, cast to StaleChecker, to the static check. The cast throws
     * ClassCastException if the container's context does not implement that interface.
     */
    public boolean _isStale() {
        boolean stale = _staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
        return stale;
    }

    /**
     *  @param checker the checker used to compare the JSP source with this compiled class
     *  @return if the JSP file was modified since it was compiled into this class
     **/
    public static boolean _staticIsStale(StaleChecker checker) {
        // Asks the checker whether the page resource at this path differs from the timestamp,
        // version and zone arguments given here. Any true answer marks the class stale.
        if (checker.isResourceStale("/jsp/projects/ViewProjectExplorer.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }

    /**
     * Set once to true and flipped to false only if toBytes fails to encode. Its value at request
     * time is handed to the writer together with the encoding name, so the writer is told whether
     * the pre-encoded arrays were produced.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Static fields initialise in textual order, so this field and encodedBytesOk must stay above
     * every blockNBytes field. Otherwise toBytes would call getBytes(null) and fail, and the later
     * `= true` initialiser would overwrite a false flag.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Encodes one static text block once, at class load, using the UTF-8 charset name. On
     * UnsupportedEncodingException it records the failure in encodedBytesOk and returns null
     * instead of throwing.
     */
    private static byte[] toBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException ex) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each blockN string is paired with blockNBytes holding the same text in UTF-8. Both are
     * passed to ByteWriter.write, so any edit to one must be made identically to the other.
     */
    private static final String block0 = "\n\n";
    private static final byte[] block0Bytes = toBytes("\n\n");

    private static final String block1 = "\n";
    private static final byte[] block1Bytes = toBytes("\n");

    /**
     * Blocks 2 to 10 form the first inline script when joined with the values printed between them
     * at the start of the page. A quote opened at the end of one block is closed at the start of
     * the next. For example, "document.forms['" + "theform" + "'];" yields
     * document.forms['theform'];.
     */
    private static final String block2 = "\n\n<script type=\"text/javascript\">\n\n    function refreshWindow(type){\n        var formObj = document.forms['";
    private static final byte[] block2Bytes = toBytes("\n\n<script type=\"text/javascript\">\n\n    function refreshWindow(type){\n        var formObj = document.forms['");

    private static final String block3 = "'];\n        formObj.elements['";
    private static final byte[] block3Bytes = toBytes("'];\n        formObj.elements['");

    /**
     * refreshWindow(type) sets the hidden refresh field to 'true' and submits the form. The text
     * "if(" is followed by the printed returnToProjectPage boolean. With true the browser sees
     * if(true){ FireUrlHrefEvent('<projects url>'); }, and with false the call is skipped.
     */
    private static final String block4 = "'].value = 'true';\n        formObj.submit();\n    }\n    if(";
    private static final byte[] block4Bytes = toBytes("'].value = 'true';\n        formObj.submit();\n    }\n    if(");

    private static final String block5 = "){\n        FireUrlHrefEvent('";
    private static final byte[] block5Bytes = toBytes("){\n        FireUrlHrefEvent('");

    /**
     * bodyOnKeyPress reacts only to the Enter key. It reads the folder name field and, when its
     * trimmed value is non-empty, rewrites the form action before the default submit happens.
     */
    private static final String block6 = "');\n    }\n\n    function bodyOnKeyPress(evt){\n        if (isEnterKeyPressed(getKeyCode(evt)) ) {\n            var formObj = document.forms['";
    private static final byte[] block6Bytes = toBytes("');\n    }\n\n    function bodyOnKeyPress(evt){\n        if (isEnterKeyPressed(getKeyCode(evt)) ) {\n            var formObj = document.forms['");

    private static final String block7 = "'];\n            var folderName = formObj.elements['";
    private static final byte[] block7Bytes = toBytes("'];\n            var folderName = formObj.elements['");

    /**
     * addUrlParameter receives the rewritten addFolder button name and the literal value
     * addFolder, printed between block8, block9 and block10. The form's submit then carries the
     * add-folder command as if that button had been pressed.
     */
    private static final String block8 = "'].value;\n            if(trimSpaces(folderName) != \"\"){\n                var url = formObj.action;\n                url = addUrlParameter(url, '";
    private static final byte[] block8Bytes = toBytes("'].value;\n            if(trimSpaces(folderName) != \"\"){\n                var url = formObj.action;\n                url = addUrlParameter(url, '");

    private static final String block9 = "', '";
    private static final byte[] block9Bytes = toBytes("', '");

    private static final String block10 = "');\n                formObj.action = url;\n            }\n        }\n    }\n\n</script>\n";
    private static final byte[] block10Bytes = toBytes("');\n                formObj.action = url;\n            }\n        }\n    }\n\n</script>\n");

    private static final String block11 = "\n\n    ";
    private static final byte[] block11Bytes = toBytes("\n\n    ");

    private static final String block12 = "\n\n        <!-- Header details  -->\n        ";
    private static final byte[] block12Bytes = toBytes("\n\n        <!-- Header details  -->\n        ");

    private static final String block13 = "\n\n                ";
    private static final byte[] block13Bytes = toBytes("\n\n                ");

    private static final String block14 = "\n        ";
    private static final byte[] block14Bytes = toBytes("\n        ");

    private static final String block15 = "\n\n        ";
    private static final byte[] block15Bytes = toBytes("\n\n        ");

    private static final String block16 = "\n\n    <!-- folder Header details -->\n    ";
    private static final byte[] block16Bytes = toBytes("\n\n    <!-- folder Header details -->\n    ");

    private static final String block17 = "\n\n\n\n    ";
    private static final byte[] block17Bytes = toBytes("\n\n\n\n    ");

    private static final String block18 = "\n\n        <!--  List of All Folders  -->\n        ";
    private static final byte[] block18Bytes = toBytes("\n\n        <!--  List of All Folders  -->\n        ");

    private static final String block19 = "\n\n            ";
    private static final byte[] block19Bytes = toBytes("\n\n            ");

    private static final String block20 = "\n\n           ";
    private static final byte[] block20Bytes = toBytes("\n\n           ");

    private static final String block21 = "\n    ";
    private static final byte[] block21Bytes = toBytes("\n    ");

    private static final String block22 = "\n\n    <tr><td height=\"10px\"></td></tr>\n\n\n    ";
    private static final byte[] block22Bytes = toBytes("\n\n    <tr><td height=\"10px\"></td></tr>\n\n\n    ");

    private static final String block23 = "\n\n        <!-- List of all resources -->\n        ";
    private static final byte[] block23Bytes = toBytes("\n\n        <!-- List of all resources -->\n        ");

    /**
     * Blocks 24 to 32 form the second script, written after both tables.
     * setProjectDescriptionValue copies text into the description field. submitProjectDesc sets
     * descriptionFlag to "true" and submits. updateHeaderCheckBox disables each header checkbox
     * when every row checkbox of its table is disabled.
     */
    private static final String block24 = "\n\n<script type=\"text/javascript\">\nfunction setProjectDescriptionValue(desc){\n    var formObj = document.forms[\"";
    private static final byte[] block24Bytes = toBytes("\n\n<script type=\"text/javascript\">\nfunction setProjectDescriptionValue(desc){\n    var formObj = document.forms[\"");

    private static final String block25 = "\"];\n    formObj.";
    private static final byte[] block25Bytes = toBytes("\"];\n    formObj.");

    private static final String block26 = ".value=desc;\n}\nfunction submitProjectDesc(){\n    var formObj = document.forms[\"";
    private static final byte[] block26Bytes = toBytes(".value=desc;\n}\nfunction submitProjectDesc(){\n    var formObj = document.forms[\"");

    /**
     * The printed field name between block25 and block27 makes this read formObj.<rewritten
     * descriptionFlag>.value="true", so the server can see that the description was submitted.
     */
    private static final String block27 = ".value=\"true\";\n    formObj.submit();\n}\n\nfunction updateHeaderCheckBox() {\n    var f = document.forms['";
    private static final byte[] block27Bytes = toBytes(".value=\"true\";\n    formObj.submit();\n}\n\nfunction updateHeaderCheckBox() {\n    var f = document.forms['");

    private static final String block28 = "'];\n\n    //update folder header checkbox flag\n    var folderHeaderCB = f.elements['";
    private static final byte[] block28Bytes = toBytes("'];\n\n    //update folder header checkbox flag\n    var folderHeaderCB = f.elements['");

    private static final String block29 = "'];\n    if (folderHeaderCB != null) {\n        var disabledFlag = true;\n        var folderCBoxes = document.getElementsByName('";
    private static final byte[] block29Bytes = toBytes("'];\n    if (folderHeaderCB != null) {\n        var disabledFlag = true;\n        var folderCBoxes = document.getElementsByName('");

    /**
     * The loop stops at the first enabled row checkbox. Example: with three folder rows where only
     * the second is enabled, disabledFlag becomes false at i = 1 and the header checkbox stays
     * enabled. With no rows at all, the flag stays true.
     */
    private static final String block30 = "');\n        if(folderCBoxes != null){\n            for (var i=0; i<folderCBoxes.length; i++) {\n                if (!folderCBoxes[i].disabled) {\n                    disabledFlag = false;\n                    break;\n                }\n            }\n        }\n        folderHeaderCB.disabled = disabledFlag;\n    }\n\n    //update resources header checkbox flag\n    var resHeaderCB = f.elements['";
    private static final byte[] block30Bytes = toBytes("');\n        if(folderCBoxes != null){\n            for (var i=0; i<folderCBoxes.length; i++) {\n                if (!folderCBoxes[i].disabled) {\n                    disabledFlag = false;\n                    break;\n                }\n            }\n        }\n        folderHeaderCB.disabled = disabledFlag;\n    }\n\n    //update resources header checkbox flag\n    var resHeaderCB = f.elements['");

    private static final String block31 = "'];\n    if (resHeaderCB != null) {\n        var disabledFlag = true;\n        var resCBoxes = document.getElementsByName('";
    private static final byte[] block31Bytes = toBytes("'];\n    if (resHeaderCB != null) {\n        var disabledFlag = true;\n        var resCBoxes = document.getElementsByName('");

    /**
     * The script calls updateHeaderCheckBox() as soon as it is parsed. It sits after both tables
     * so the row checkboxes it looks up already exist in the document.
     */
    private static final String block32 = "');\n        if(resCBoxes != null){\n            for (var i=0; i<resCBoxes.length; i++) {\n                if (!resCBoxes[i].disabled) {\n                    disabledFlag = false;\n                    break;\n                }\n            }\n        }\n        resHeaderCB.disabled = disabledFlag;\n    }\n}\n        \nupdateHeaderCheckBox();\n\n</script>\n\n    ";
    private static final byte[] block32Bytes = toBytes("');\n        if(resCBoxes != null){\n            for (var i=0; i<resCBoxes.length; i++) {\n                if (!resCBoxes[i].disabled) {\n                    disabledFlag = false;\n                    break;\n                }\n            }\n        }\n        resHeaderCB.disabled = disabledFlag;\n    }\n}\n        \nupdateHeaderCheckBox();\n\n</script>\n\n    ");
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    //==================================
    // Begin service method for this JSP
    //==================================

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ServletConfig config = this.getServletConfig();
        config.getServletContext();
        JspTag __activeTag = null;

        // implicit objects
        Object page = this;
        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // Standard JspFactory arguments: errors are forwarded to /jsp/main/ErrorPage.jsp, a
        // session is required, the output buffer is 8192 characters and auto-flush is on.
        PageContext pageContext =
                jspFactory.getPageContext(this,
                        request, response,
                        "/jsp/main/ErrorPage.jsp", true,
                        8192, true);

        // The declared charset matches originalEncoding, which was used to pre-encode every static
        // block. The bytes written and the header therefore describe the same encoding.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // ___wlsBW___ and out always point to the same writer object. Static blocks go through
        // ___wlsBW___ and dynamic values through out, so every pushBody and popBody below
        // reassigns both.
        ByteWriter ___wlsBW___ = (ByteWriter) out;
        ___wlsBW___.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop any body buffers still pushed until the writer is back
        // to this base writer.
        JspWriter originalOut = out;
        // getSession(true) creates a session if none exists. A new session has no
        // ProjectExplorerForm, which sends the page down the return-to-projects path below.
        HttpSession session = request.getSession(true);
        try {
            // Leading whitespace blocks written before any logic runs.
            ___wlsBW___.write(block0Bytes, block0);
            ___wlsBW___.write(block1Bytes, block1);
            ___wlsBW___.write(block1Bytes, block1);
            ___wlsBW___.write(block0Bytes, block0);
            ___wlsBW___.write(block1Bytes, block1);
            ___wlsBW___.write(block1Bytes, block1);
            ___wlsBW___.write(block1Bytes, block1);
            ___wlsBW___.write(block0Bytes, block0);

            // These stay null unless the root ref resolves to a non-domain ref. In that case the
            // tables below receive null collections and null delegates.
            ProjectExplorerForm projectExplorer = null;
            Collection<Metadata> foldersSorted = null;
            Collection<ResourceMetadata> resourcesSorted = null;
            SimpleTableColumn.Delegate chkDlg = null;
            SimpleTableColumn.Delegate nameDlg = null;
            SimpleTableColumn.Delegate optionsDlg = null;
            SimpleTableColumn.Delegate resourceChkDlg = null;
            SimpleTableColumn.Delegate resourceNameDlg = null;
            SimpleTableColumn.Delegate resourceTypeDlg = null;
            SimpleTableColumn.Delegate resourceActionsDlg = null;
            SimpleTableColumn.Delegate resourceOptionsDlg = null;
    // Resets the session's return location first, then records the back-link tooltip that points
    // to the projects page.
    ReturnLocation.clear(session);
    Text backToolTip = Constants.TEXT_BACK_TO_PROJECTS_PAGE;
    ReturnLocation.setBackToolTip(session, backToolTip);

    // The validation result comes from the Struts error object when one is stored on the request,
    // and from the "vrslt" attribute otherwise. It may be null in both cases. It is handed
    // unchanged to both form header rows as their validator.
    ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
    ValidationResult result = (errors != null)
            ? errors.getValidationResult()
            : (ValidationResult) request.getAttribute("vrslt");

    boolean returnToProjectPage = false;
    Ref rootRef = null;
    // Resolves the root: form from the session, then its stored ref, then the live ref found
    // through ProjectsHelper.getExistingRef for this request.
    try{
        projectExplorer = (ProjectExplorerForm) session.getAttribute("ProjectExplorerForm");
        Ref ref = projectExplorer.getRootFolderRef();
        rootRef = ProjectsHelper.getExistingRef(ref, request);
        // fall back to the ref stored in the form
        if (rootRef == null) {
            rootRef = ref;
        }
    }catch(Exception e){
        // Any exception here, including a null form when the session lacks the attribute, leaves
        // rootRef null and asks the script to navigate back to the projects list.
        returnToProjectPage = true;
    }

    // back to project page url
    String viewProjectsUrl = ActionUrl.getURL(pageContext, Actions.ACTION_VIEW_ALL);

    if(rootRef != null){
        // Writes the resolved ref back into the session form, so later requests start from the
        // live ref rather than the stored one.
        projectExplorer.setRootFolderRef(rootRef);
        // A domain-level ref has no description or contents shown here. Only the redirect flag is
        // set, and rendering continues with the null lists declared above.
        if(!rootRef.isDomainRef()){
            // description of the current project or folder
            String description = ProjectsHelper.getDescription(rootRef, request);
            // The description is kept on the form and read back at the header reference tag.
            projectExplorer.setDescription(description);
            // folder table
            foldersSorted = ProjectsHelper.getFoldersMetadata(rootRef, request);
            // Every folder column delegate gets the same row count, taken from the sorted folder
            // collection.
            chkDlg = new ProjectsUIHelper.FolderCheckBoxDelegate(foldersSorted.size());
            nameDlg = new ProjectsUIHelper.FoldersNameDelegate(foldersSorted.size());
            optionsDlg = new ProjectsUIHelper.FoldersOptionsDelegate(foldersSorted.size());

            // Resources table
            resourcesSorted = ProjectsHelper.getResources(rootRef, request);
            // The "resources" argument equals tableId_resources, the id of the resource table. If
            // either string changes, both must change together.
            resourceChkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(resourcesSorted.size(), "resources", null);
            resourceNameDlg = new ProjectsUIHelper.ResourcesNameDelegate(resourcesSorted.size());
            resourceTypeDlg = new ProjectsUIHelper.ResourcesTypeDelegate(resourcesSorted.size());
            resourceActionsDlg = new ProjectsUIHelper.ResourcesActionsDelegate(resourcesSorted.size());
            // Only the options delegate also gets a return URL, taken from the current request by
            // ProjectsUIHelper.getReturnUrl.
            resourceOptionsDlg = new ProjectsUIHelper.ResourcesOptionsDelegate(resourcesSorted.size(), ProjectsUIHelper.getReturnUrl(request));
        }else{
            returnToProjectPage = true;
        }
    }

    // The scripts print the literal "theform" rather than this variable. Renaming the form here
    // means also changing every printed "theform" so that document.forms lookups still match.
    String formName = "theform";
    final CommandId deleteFolderCommandId = Actions.ACTION_DELETE_FOLDER;
    // Shows the delete tooltip when the command is enabled and the "delete disabled" help text
    // otherwise. The same isCommandEnabled test later decides the button's disabled state, so the
    // title and the state agree.
    final String deleteFolderTitle = deleteFolderCommandId.isCommandEnabled(request) ?
                                    com.bea.alsb.console.projects.Constants.TEXT_FOLDERS_DELETE.get(request) : com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED.get(request);
    final CommandId  deleteResourceCommandId = Actions.ACTION_DELETE_RESOURCE;
    final String deleteResourceTitle = deleteResourceCommandId.isCommandEnabled(request) ?
                                    com.bea.alsb.console.projects.Constants.TEXT_RESOURCES_DELETE.get(request) : com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED.get(request);

String tableId_folders = "folders";
// Rows per page are looked up per table id, so the folder and resource tables keep separate page
// sizes.
int maxrows_folders = Utils.getRowsPerPageForTable(request, tableId_folders);

String tableId_resources = "resources";
int maxrows_resources = Utils.getRowsPerPageForTable(request, tableId_resources);

// Builds the folder delete URL from the rewritten names of the folder row checkbox
// ("deleteFolderName") and the button ("deleteAllFolders"), plus the confirmation text. The same
// two names appear in the header script and on the delete button.
String deleteFoldersUrl = ResourceHelper.getDeleteResourcesUrl(Utils.rewriteName(pageContext, "deleteFolderName"), Utils.rewriteName(pageContext, "deleteAllFolders"), Constants.TEXT_FOLDERS_DELETE_CONFIRMATION.get(request));

            ___wlsBW___.write(block0Bytes, block0);

// Every bodiless tag follows the same sequence: create, inject, set context, parent and
// attributes, then doStartTag and doEndTag. If doEndTag returns SKIP_PAGE, the chain from that tag
// upward is released and the method returns, ending the page. Otherwise __activeTag moves back to
// the parent and the tag is destroyed and released.
PageStart PageStart_1 = null;
int PageStart_1_result = 0;
if (PageStart_1 == null) {
	PageStart_1 = new PageStart();
	DependencyInjectionHelper.inject(pageContext, PageStart_1);
}
PageStart_1.setPageContext(pageContext);
PageStart_1.setParent(null);
// Uses the full name as the browser title, or an empty title when the root could not be resolved.
PageStart_1.setBrowserTitle(rootRef != null ? rootRef.getFullName() : "");
PageStart_1.setJspId("Projects_ProjectDetail");
__activeTag = PageStart_1;
PageStart_1_result = PageStart_1.doStartTag();
if (PageStart_1.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, PageStart_1);
    return;
}
__activeTag = PageStart_1.getParent();
DependencyInjectionHelper.preDestroy(pageContext, PageStart_1);
PageStart_1.release();

            // The first script is written before the rootRef check below, so the projects-page
            // redirect reaches the browser even when nothing else is rendered.
            ___wlsBW___.write(block2Bytes, block2);
	out.print(String.valueOf("theform"));
            ___wlsBW___.write(block3Bytes, block3);
	out.print(String.valueOf(Utils.rewriteName(pageContext, "refreshWindow")));
            ___wlsBW___.write(block4Bytes, block4);
	// String.valueOf(boolean) prints "true" or "false", which becomes the JavaScript condition of
	// the redirect.
	out.print(String.valueOf(returnToProjectPage));
            ___wlsBW___.write(block5Bytes, block5);
	out.print(String.valueOf(viewProjectsUrl));
            ___wlsBW___.write(block6Bytes, block6);
	out.print(String.valueOf("theform"));
            ___wlsBW___.write(block7Bytes, block7);
	out.print(String.valueOf(Utils.rewriteName(pageContext, "folderName")));
            ___wlsBW___.write(block8Bytes, block8);
	out.print(String.valueOf(Utils.rewriteName(pageContext, "addFolder")));
            ___wlsBW___.write(block9Bytes, block9);
	out.print(String.valueOf("addFolder"));
            ___wlsBW___.write(block10Bytes, block10);
            // With no root ref there is nothing to list; the script above returns to the projects page.
            if (rootRef == null) {
                // Returning here skips the task layout, both tables and the closing page-end tag.
                return;
            }

// Tags with bodies add a body loop. If doStartTag does not return SKIP_BODY, an EVAL_BODY_BUFFERED
// result pushes a body buffer and hands it to the tag. The body is then written repeatedly while
// doAfterBody returns EVAL_BODY_AGAIN. A finally block pops the buffer even when an exception is
// thrown, and doEndTag runs last.
TaskLayout TaskLayout_1 = null;
int TaskLayout_1_result = 0;
if (TaskLayout_1 == null) {
	TaskLayout_1 = new TaskLayout();
	DependencyInjectionHelper.inject(pageContext, TaskLayout_1);
}
TaskLayout_1.setPageContext(pageContext);
TaskLayout_1.setParent(null);
TaskLayout_1.setIcon(Icon.ICON_CLEAR);
TaskLayout_1.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
TaskLayout_1.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
__activeTag = TaskLayout_1;
TaskLayout_1_result = TaskLayout_1.doStartTag();
if (TaskLayout_1_result != Tag.SKIP_BODY) {
    try {
        if (TaskLayout_1_result == BodyTag.EVAL_BODY_BUFFERED) {
            // pushBody makes the buffer the page's current writer. Both local writer references
            // are switched to it so that static and dynamic output land in the same buffer.
            out = pageContext.pushBody();
            ___wlsBW___ = (ByteWriter) out;
            TaskLayout_1.setBodyContent((BodyContent) out);
            TaskLayout_1.doInitBody();
        }

    do {
        ___wlsBW___.write(block11Bytes, block11);

SimpleFormTag SimpleFormTag_1 = null;
int SimpleFormTag_1_result = 0;
if (SimpleFormTag_1 == null) {
	SimpleFormTag_1 = new SimpleFormTag();
	DependencyInjectionHelper.inject(pageContext, SimpleFormTag_1);
}
SimpleFormTag_1.setPageContext(pageContext);
SimpleFormTag_1.setParent(TaskLayout_1);
// The form posts to the view-folder action. Its name is the value the scripts look up through
// document.forms.
SimpleFormTag_1.setAction(Actions.ACTION_VIEW_FOLDER);
SimpleFormTag_1.setName(formName);
SimpleFormTag_1.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
__activeTag = SimpleFormTag_1;
SimpleFormTag_1_result = SimpleFormTag_1.doStartTag();
if (SimpleFormTag_1_result != Tag.SKIP_BODY) {
    try {
        if (SimpleFormTag_1_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            ___wlsBW___ = (ByteWriter) out;
            SimpleFormTag_1.setBodyContent((BodyContent) out);
            SimpleFormTag_1.doInitBody();
        }

    do {
        ___wlsBW___.write(block12Bytes, block12);

TaskTableTag TaskTableTag_3 = null;
int TaskTableTag_3_result = 0;
if (TaskTableTag_3 == null) {
	TaskTableTag_3 = new TaskTableTag();
	DependencyInjectionHelper.inject(pageContext, TaskTableTag_3);
}
TaskTableTag_3.setPageContext(pageContext);
TaskTableTag_3.setParent(SimpleFormTag_1);
// Uses the project icon when the type id is exactly "Project" and the folder icon for any other
// type.
TaskTableTag_3.setIcon("Project".equals(rootRef.getTypeId()) ? Icon.ICON_PROJECT : Icon.ICON_FOLDER);
TaskTableTag_3.setTitle(rootRef.getFullName());
TaskTableTag_3.setDescription(rootRef.getFullName());
TaskTableTag_3.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
TaskTableTag_3.setHspace((String) JspRuntimeUtils.convertType("100%", String.class, "hspace"));
TaskTableTag_3.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
TaskTableTag_3.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
TaskTableTag_3.setScripts(ResourceHelper.getAjaxRequestScriptsForExplorerMetaData(request));
// This toggle id matches the one on the project reference tag inside this table, which ties the
// two together.
TaskTableTag_3.setToggleId("Project");
__activeTag = TaskTableTag_3;
TaskTableTag_3_result = TaskTableTag_3.doStartTag();
if (TaskTableTag_3_result != Tag.SKIP_BODY) {
    try {
        if (TaskTableTag_3_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            ___wlsBW___ = (ByteWriter) out;
            TaskTableTag_3.setBodyContent((BodyContent) out);
            TaskTableTag_3.doInitBody();
        }

    do {
        ___wlsBW___.write(block13Bytes, block13);

ProjectExplorerReference ProjectExplorerReference_5 = null;
int ProjectExplorerReference_5_result = 0;
if (ProjectExplorerReference_5 == null) {
	ProjectExplorerReference_5 = new ProjectExplorerReference();
	DependencyInjectionHelper.inject(pageContext, ProjectExplorerReference_5);
}
ProjectExplorerReference_5.setPageContext(pageContext);
ProjectExplorerReference_5.setParent(TaskTableTag_3);
// The field name "description" is the one the second script reaches through the rewritten name, so
// setProjectDescriptionValue writes into this tag's field.
ProjectExplorerReference_5.setName("description");
ProjectExplorerReference_5.setIcon(Icon.ICON_PAGE);
ProjectExplorerReference_5.setIconText(JspRuntimeUtils.convertType("Icon text", Object.class, "iconText"));
ProjectExplorerReference_5.setTitle(rootRef.getLocalName());
ProjectExplorerReference_5.setTitleText(JspRuntimeUtils.convertType("project/folder text", Object.class, "titleText"));
ProjectExplorerReference_5.setRef(rootRef);
// Reads back the description stored on the form during resolution. It stays whatever the form
// already held when the root is a domain ref.
ProjectExplorerReference_5.setDescription(projectExplorer.getDescription());
ProjectExplorerReference_5.setCommandId(Actions.ACTION_ADD_FOLDER);
ProjectExplorerReference_5.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
ProjectExplorerReference_5.setToggleId("Project");
__activeTag = ProjectExplorerReference_5;
ProjectExplorerReference_5_result = ProjectExplorerReference_5.doStartTag();
if (ProjectExplorerReference_5.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, ProjectExplorerReference_5);
    return;
}
__activeTag = ProjectExplorerReference_5.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ProjectExplorerReference_5);
ProjectExplorerReference_5.release();

        ___wlsBW___.write(block14Bytes, block14);

    } while (TaskTableTag_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        // Pops only when this tag's start pushed a buffer, which keeps push and pop paired across
        // nested tags.
        if (TaskTableTag_3_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            ___wlsBW___ = (ByteWriter) out;
        }
    }
}
// doEndTag runs after the body loop, whether or not the body was evaluated.
if (TaskTableTag_3.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, TaskTableTag_3);
    return;
}
__activeTag = TaskTableTag_3.getParent();
DependencyInjectionHelper.preDestroy(pageContext, TaskTableTag_3);
TaskTableTag_3.release();

        ___wlsBW___.write(block15Bytes, block15);

Element Element_6 = null;
int Element_6_result = 0;
if (Element_6 == null) {
	Element_6 = new Element();
	DependencyInjectionHelper.inject(pageContext, Element_6);
}
Element_6.setPageContext(pageContext);
Element_6.setParent(SimpleFormTag_1);
Element_6.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
// Starts as "false". submitProjectDesc sets it to "true" just before submitting the form.
Element_6.setName("descriptionFlag");
Element_6.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
__activeTag = Element_6;
Element_6_result = Element_6.doStartTag();
if (Element_6.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, Element_6);
    return;
}
__activeTag = Element_6.getParent();
DependencyInjectionHelper.preDestroy(pageContext, Element_6);
Element_6.release();

        ___wlsBW___.write(block14Bytes, block14);

Element Element_7 = null;
int Element_7_result = 0;
if (Element_7 == null) {
	Element_7 = new Element();
	DependencyInjectionHelper.inject(pageContext, Element_7);
}
Element_7.setPageContext(pageContext);
Element_7.setParent(SimpleFormTag_1);
Element_7.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
// Starts as "false". The script's refreshWindow sets it to 'true' before submitting.
Element_7.setName("refreshWindow");
Element_7.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
__activeTag = Element_7;
Element_7_result = Element_7.doStartTag();
if (Element_7.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, Element_7);
    return;
}
__activeTag = Element_7.getParent();
DependencyInjectionHelper.preDestroy(pageContext, Element_7);
Element_7.release();

            ___wlsBW___.write(block11Bytes, block11);

// The helper writes a new-row element under the form. A true result means that element's doEndTag
// returned SKIP_PAGE, and the page stops here.
if(writeParentNewRow(request, response, pageContext, __activeTag, SimpleFormTag_1)) {
    return;
}
            ___wlsBW___.write(block16Bytes, block16);

TaskPageHeader TaskPageHeader_8 = null;
int TaskPageHeader_8_result = 0;
if (TaskPageHeader_8 == null) {
	TaskPageHeader_8 = new TaskPageHeader();
	DependencyInjectionHelper.inject(pageContext, TaskPageHeader_8);
}
TaskPageHeader_8.setPageContext(pageContext);
TaskPageHeader_8.setParent(SimpleFormTag_1);
TaskPageHeader_8.setIcon(Icon.ICON_FOLDER);
TaskPageHeader_8.setTitle(com.bea.alsb.console.projects.Constants.TEXT_FOLDERS);
TaskPageHeader_8.setIconTitle(com.bea.alsb.console.projects.Constants.TEXT_HELP_LIST_FOLDERS);
TaskPageHeader_8.setDescription(com.bea.alsb.console.projects.Constants.TEXT_HELP_LIST_FOLDERS);
TaskPageHeader_8.setClass((String) JspRuntimeUtils.convertType("taskPgHdr_action_no_bottom_border", String.class, "class"));
// The folder header actions are built for the current root ref by ProjectsUIHelper.
TaskPageHeader_8.setActions(ProjectsUIHelper.getTaskPageHeaderActions4Folders(rootRef, pageContext));
__activeTag = TaskPageHeader_8;
TaskPageHeader_8_result = TaskPageHeader_8.doStartTag();
if (TaskPageHeader_8.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, TaskPageHeader_8);
    return;
}
__activeTag = TaskPageHeader_8.getParent();
DependencyInjectionHelper.preDestroy(pageContext, TaskPageHeader_8);
TaskPageHeader_8.release();

        ___wlsBW___.write(block17Bytes, block17);

FormTableHeaderRow FormTableHeaderRow_10 = null;
int FormTableHeaderRow_10_result = 0;
if (FormTableHeaderRow_10 == null) {
	FormTableHeaderRow_10 = new FormTableHeaderRow();
	DependencyInjectionHelper.inject(pageContext, FormTableHeaderRow_10);
}
FormTableHeaderRow_10.setPageContext(pageContext);
FormTableHeaderRow_10.setParent(SimpleFormTag_1);
FormTableHeaderRow_10.setHelpText(com.bea.alsb.console.projects.Constants.TEXT_HELP_ENTER_FOLDER_NAME);
FormTableHeaderRow_10.setTitle(com.bea.alsb.console.projects.Constants.TEXT_ENTER_FOLDER_NAME);
// The field name "folderName" and the button name "addFolder" match the names that bodyOnKeyPress
// reads and appends through Utils.rewriteName. Pressing Enter therefore acts like clicking the add
// button.
FormTableHeaderRow_10.setName("folderName");
// Receives the possibly null validation result computed at the top of the page.
FormTableHeaderRow_10.setValidator(result);
FormTableHeaderRow_10.setValue((String) JspRuntimeUtils.convertType("", String.class, "value"));
FormTableHeaderRow_10.setSubmitText(com.bea.alsb.console.projects.Constants.TEXT_ADD_FOLDER);
FormTableHeaderRow_10.setCommandId(Actions.ACTION_ADD_FOLDER);
FormTableHeaderRow_10.setButtonName("addFolder");
FormTableHeaderRow_10.setActionType((String) JspRuntimeUtils.convertType("text", String.class, "actionType"));
__activeTag = FormTableHeaderRow_10;
FormTableHeaderRow_10_result = FormTableHeaderRow_10.doStartTag();
if (FormTableHeaderRow_10.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, FormTableHeaderRow_10);
    return;
}
__activeTag = FormTableHeaderRow_10.getParent();
DependencyInjectionHelper.preDestroy(pageContext, FormTableHeaderRow_10);
FormTableHeaderRow_10.release();

        ___wlsBW___.write(block17Bytes, block17);

Element Element_11 = null;
int Element_11_result = 0;
if (Element_11 == null) {
	Element_11 = new Element();
	DependencyInjectionHelper.inject(pageContext, Element_11);
}
Element_11.setPageContext(pageContext);
Element_11.setParent(SimpleFormTag_1);
// A "newrowcell" element wraps the folder table, and the table tag is its child.
Element_11.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
__activeTag = Element_11;
Element_11_result = Element_11.doStartTag();
if (Element_11_result != Tag.SKIP_BODY) {
    try {
        if (Element_11_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            ___wlsBW___ = (ByteWriter) out;
            Element_11.setBodyContent((BodyContent) out);
            Element_11.doInitBody();
        }

    do {
        ___wlsBW___.write(block18Bytes, block18);

SimpleTableTag SimpleTableTag_12 = null;
int SimpleTableTag_12_result = 0;
if (SimpleTableTag_12 == null) {
	SimpleTableTag_12 = new SimpleTableTag();
	DependencyInjectionHelper.inject(pageContext, SimpleTableTag_12);
}
SimpleTableTag_12.setPageContext(pageContext);
SimpleTableTag_12.setParent(Element_11);
// Null when the root is a domain ref. The text from Text.NO_DATA_FOLDER is given to the table for
// the null or empty case.
SimpleTableTag_12.setCollection(foldersSorted);
SimpleTableTag_12.setMaxRows(maxrows_folders);
SimpleTableTag_12.setId(tableId_folders);
SimpleTableTag_12.setNullOrEmptyString(Text.NO_DATA_FOLDER.get(request));
SimpleTableTag_12.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
SimpleTableTag_12.setFormName(formName);
// Both tables share the same sort action and form name. Each table is told apart by its id,
// "folders" or "resources".
SimpleTableTag_12.setSortLink(Actions.ACTION_SORT_PROJECT_EXPLORER);
__activeTag = SimpleTableTag_12;
SimpleTableTag_12_result = SimpleTableTag_12.doStartTag();
if (SimpleTableTag_12_result != Tag.SKIP_BODY) {
    try {
        if (SimpleTableTag_12_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            ___wlsBW___ = (ByteWriter) out;
            SimpleTableTag_12.setBodyContent((BodyContent) out);
            SimpleTableTag_12.doInitBody();
        }

    do {
        ___wlsBW___.write(block19Bytes, block19);

SimpleColumnTag SimpleColumnTag_14 = null;
int SimpleColumnTag_14_result = 0;
if (SimpleColumnTag_14 == null) {
	SimpleColumnTag_14 = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, SimpleColumnTag_14);
}
SimpleColumnTag_14.setPageContext(pageContext);
SimpleColumnTag_14.setParent(SimpleTableTag_12);
SimpleColumnTag_14.setAttribute((String) JspRuntimeUtils.convertType("checkboxColumn", String.class, "attribute"));
// The folder column widths add up to the full table width: 1% + 94% + 5% = 100%. Changing one
// width means adjusting the others.
SimpleColumnTag_14.setWidth((String) JspRuntimeUtils.convertType("1%", String.class, "width"));
SimpleColumnTag_14.setDelegate(chkDlg);
SimpleColumnTag_14.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
SimpleColumnTag_14.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
__activeTag = SimpleColumnTag_14;
SimpleColumnTag_14_result = SimpleColumnTag_14.doStartTag();
if (SimpleColumnTag_14.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, SimpleColumnTag_14);
    return;
}
__activeTag = SimpleColumnTag_14.getParent();
DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnTag_14);
SimpleColumnTag_14.release();

        ___wlsBW___.write(block19Bytes, block19);

SimpleColumnTag SimpleColumnTag_15 = null;
int SimpleColumnTag_15_result = 0;
if (SimpleColumnTag_15 == null) {
	SimpleColumnTag_15 = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, SimpleColumnTag_15);
}
SimpleColumnTag_15.setPageContext(pageContext);
SimpleColumnTag_15.setParent(SimpleTableTag_12);
SimpleColumnTag_15.setAttribute((String) JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
SimpleColumnTag_15.setDelegate(nameDlg);
SimpleColumnTag_15.setWidth((String) JspRuntimeUtils.convertType("94%", String.class, "width"));
SimpleColumnTag_15.setPreference(Utils.ColumnPreference.REQUIRED.toString());
// The name column starts with ascending sorting.
SimpleColumnTag_15.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
__activeTag = SimpleColumnTag_15;
SimpleColumnTag_15_result = SimpleColumnTag_15.doStartTag();
if (SimpleColumnTag_15.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, SimpleColumnTag_15);
    return;
}
__activeTag = SimpleColumnTag_15.getParent();
DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnTag_15);
SimpleColumnTag_15.release();

            ___wlsBW___.write(block20Bytes, block20);

SimpleColumnTag SimpleColumnTag_16 = null;
int SimpleColumnTag_16_result = 0;
if (SimpleColumnTag_16 == null) {
	SimpleColumnTag_16 = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, SimpleColumnTag_16);
}
SimpleColumnTag_16.setPageContext(pageContext);
SimpleColumnTag_16.setParent(SimpleTableTag_12);
SimpleColumnTag_16.setAttribute((String) JspRuntimeUtils.convertType("optionsColumn", String.class, "attribute"));
SimpleColumnTag_16.setDelegate(optionsDlg);
SimpleColumnTag_16.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
SimpleColumnTag_16.setPreference(Utils.ColumnPreference.SHOW.toString());
SimpleColumnTag_16.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
__activeTag = SimpleColumnTag_16;
SimpleColumnTag_16_result = SimpleColumnTag_16.doStartTag();
if (SimpleColumnTag_16.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, SimpleColumnTag_16);
    return;
}
__activeTag = SimpleColumnTag_16.getParent();
DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnTag_16);
SimpleColumnTag_16.release();

        ___wlsBW___.write(block15Bytes, block15);

    } while (SimpleTableTag_12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (SimpleTableTag_12_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            ___wlsBW___ = (ByteWriter) out;
        }
    }
}
if (SimpleTableTag_12.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, SimpleTableTag_12);
    return;
}
__activeTag = SimpleTableTag_12.getParent();
DependencyInjectionHelper.preDestroy(pageContext, SimpleTableTag_12);
SimpleTableTag_12.release();

        ___wlsBW___.write(block21Bytes, block21);

    } while (Element_11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (Element_11_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            ___wlsBW___ = (ByteWriter) out;
        }
    }
}
if (Element_11.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, Element_11);
    return;
}
__activeTag = Element_11.getParent();
DependencyInjectionHelper.preDestroy(pageContext, Element_11);
Element_11.release();

        ___wlsBW___.write(block21Bytes, block21);

Element Element_17 = null;
int Element_17_result = 0;
if (Element_17 == null) {
	Element_17 = new Element();
	DependencyInjectionHelper.inject(pageContext, Element_17);
}
Element_17.setPageContext(pageContext);
Element_17.setParent(SimpleFormTag_1);
Element_17.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
Element_17.setHeight((String) JspRuntimeUtils.convertType("32", String.class, "height"));
// The folder button row is a separate cell, 32 pixels high, with its own button style class.
Element_17.setClass((String) JspRuntimeUtils.convertType("buttons_no_top_border", String.class, "class"));
__activeTag = Element_17;
Element_17_result = Element_17.doStartTag();
if (Element_17_result != Tag.SKIP_BODY) {
    try {
        if (Element_17_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            ___wlsBW___ = (ByteWriter) out;
            Element_17.setBodyContent((BodyContent) out);
            Element_17.doInitBody();
        }

    do {
        ___wlsBW___.write(block14Bytes, block14);

ActionButton ActionButton_19 = null;
int ActionButton_19_result = 0;
if (ActionButton_19 == null) {
	ActionButton_19 = new ActionButton();
	DependencyInjectionHelper.inject(pageContext, ActionButton_19);
}
ActionButton_19.setPageContext(pageContext);
ActionButton_19.setParent(Element_17);
ActionButton_19.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
// Disabled exactly when the delete-folder command is not enabled for this request, the same test
// that chose deleteFolderTitle.
ActionButton_19.setDisabled(!deleteFolderCommandId.isCommandEnabled(request));
ActionButton_19.setLabel(Text.DELETE);
// This name is also the button name rewritten into deleteFoldersUrl. Both must change together.
ActionButton_19.setName("deleteAllFolders");
ActionButton_19.setAction(deleteFoldersUrl);
ActionButton_19.setTitle(deleteFolderTitle);
__activeTag = ActionButton_19;
ActionButton_19_result = ActionButton_19.doStartTag();
if (ActionButton_19.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, ActionButton_19);
    return;
}
__activeTag = ActionButton_19.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ActionButton_19);
ActionButton_19.release();

        ___wlsBW___.write(block21Bytes, block21);

    } while (Element_17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (Element_17_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            ___wlsBW___ = (ByteWriter) out;
        }
    }
}
if (Element_17.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, Element_17);
    return;
}
__activeTag = Element_17.getParent();
DependencyInjectionHelper.preDestroy(pageContext, Element_17);
Element_17.release();

        ___wlsBW___.write(block22Bytes, block22);

TaskPageHeader TaskPageHeader_20 = null;
int TaskPageHeader_20_result = 0;
if (TaskPageHeader_20 == null) {
	TaskPageHeader_20 = new TaskPageHeader();
	DependencyInjectionHelper.inject(pageContext, TaskPageHeader_20);
}
TaskPageHeader_20.setPageContext(pageContext);
TaskPageHeader_20.setParent(SimpleFormTag_1);
TaskPageHeader_20.setIcon(Icon.ICON_RESOURCES);
TaskPageHeader_20.setTitle(com.bea.alsb.console.projects.Constants.TEXT_RESOURCES);
TaskPageHeader_20.setIconTitle(com.bea.alsb.console.projects.Constants.TEXT_HELP_LIST_RESOURCES);
TaskPageHeader_20.setDescription(com.bea.alsb.console.projects.Constants.TEXT_HELP_LIST_RESOURCES);
// Unlike the folder header, the resource header is given no actions.
TaskPageHeader_20.setClass((String) JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", String.class, "class"));
__activeTag = TaskPageHeader_20;
TaskPageHeader_20_result = TaskPageHeader_20.doStartTag();
if (TaskPageHeader_20.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, TaskPageHeader_20);
    return;
}
__activeTag = TaskPageHeader_20.getParent();
DependencyInjectionHelper.preDestroy(pageContext, TaskPageHeader_20);
TaskPageHeader_20.release();

        ___wlsBW___.write(block11Bytes, block11);

FormTableHeaderRow FormTableHeaderRow_22 = null;
int FormTableHeaderRow_22_result = 0;
if (FormTableHeaderRow_22 == null) {
	FormTableHeaderRow_22 = new FormTableHeaderRow();
	DependencyInjectionHelper.inject(pageContext, FormTableHeaderRow_22);
}
FormTableHeaderRow_22.setPageContext(pageContext);
FormTableHeaderRow_22.setParent(SimpleFormTag_1);
FormTableHeaderRow_22.setHelpText(com.bea.alsb.console.projects.Constants.TEXT_HELP_CREATE_RESOURCE);
FormTableHeaderRow_22.setTitle(com.bea.alsb.console.projects.Constants.TEXT_CREATE_RESOURCE);
FormTableHeaderRow_22.setName("Resources");
FormTableHeaderRow_22.setValidator(result);
FormTableHeaderRow_22.setValue((String) JspRuntimeUtils.convertType("", String.class, "value"));
FormTableHeaderRow_22.setSubmitText(JspRuntimeUtils.convertType("null", Object.class, "submitText"));
// A menu-type header row: the choices come from ProjectsUIHelper.getResourcesMenu for the current
// root. The size of 1 and the onchange text are passed through as they stand.
FormTableHeaderRow_22.setActionType((String) JspRuntimeUtils.convertType("menu", String.class, "actionType"));
FormTableHeaderRow_22.setMenuGroupMap(ProjectsUIHelper.getResourcesMenu(request, pageContext, rootRef));
FormTableHeaderRow_22.setSize(Integer.valueOf(StringUtils.valueOf("1")));
FormTableHeaderRow_22.setEvent((String) JspRuntimeUtils.convertType("onchange='loadResourcePage(this)'", String.class, "event"));
__activeTag = FormTableHeaderRow_22;
FormTableHeaderRow_22_result = FormTableHeaderRow_22.doStartTag();
if (FormTableHeaderRow_22.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, FormTableHeaderRow_22);
    return;
}
__activeTag = FormTableHeaderRow_22.getParent();
DependencyInjectionHelper.preDestroy(pageContext, FormTableHeaderRow_22);
FormTableHeaderRow_22.release();

        ___wlsBW___.write(block11Bytes, block11);

Element Element_23 = null;
int Element_23_result = 0;
if (Element_23 == null) {
	Element_23 = new Element();
	DependencyInjectionHelper.inject(pageContext, Element_23);
}
Element_23.setPageContext(pageContext);
Element_23.setParent(SimpleFormTag_1);
Element_23.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
__activeTag = Element_23;
Element_23_result = Element_23.doStartTag();
if (Element_23_result != Tag.SKIP_BODY) {
    try {
        if (Element_23_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            ___wlsBW___ = (ByteWriter) out;
            Element_23.setBodyContent((BodyContent) out);
            Element_23.doInitBody();
        }

    do {
        ___wlsBW___.write(block23Bytes, block23);

SimpleTableTag SimpleTableTag_25 = null;
int SimpleTableTag_25_result = 0;
if (SimpleTableTag_25 == null) {
	SimpleTableTag_25 = new SimpleTableTag();
	DependencyInjectionHelper.inject(pageContext, SimpleTableTag_25);
}
SimpleTableTag_25.setPageContext(pageContext);
SimpleTableTag_25.setParent(Element_23);
// Null when the root is a domain ref. The text from Text.NO_DATA_RESOURCE is given to the table
// for the null or empty case.
SimpleTableTag_25.setCollection(resourcesSorted);
SimpleTableTag_25.setMaxRows(maxrows_resources);
SimpleTableTag_25.setId(tableId_resources);
SimpleTableTag_25.setNullOrEmptyString(Text.NO_DATA_RESOURCE.get(request));
SimpleTableTag_25.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
SimpleTableTag_25.setFormName(formName);
SimpleTableTag_25.setSortLink(Actions.ACTION_SORT_PROJECT_EXPLORER);
__activeTag = SimpleTableTag_25;
SimpleTableTag_25_result = SimpleTableTag_25.doStartTag();
if (SimpleTableTag_25_result != Tag.SKIP_BODY) {
    try {
        if (SimpleTableTag_25_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            ___wlsBW___ = (ByteWriter) out;
            SimpleTableTag_25.setBodyContent((BodyContent) out);
            SimpleTableTag_25.doInitBody();
        }

    do {
        ___wlsBW___.write(block19Bytes, block19);

SimpleColumnTag SimpleColumnTag_27 = null;
int SimpleColumnTag_27_result = 0;
if (SimpleColumnTag_27 == null) {
	SimpleColumnTag_27 = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, SimpleColumnTag_27);
}
SimpleColumnTag_27.setPageContext(pageContext);
SimpleColumnTag_27.setParent(SimpleTableTag_25);
SimpleColumnTag_27.setAttribute((String) JspRuntimeUtils.convertType("checkboxColumn", String.class, "attribute"));
SimpleColumnTag_27.setWidth((String) JspRuntimeUtils.convertType("1%", String.class, "width"));
SimpleColumnTag_27.setDelegate(resourceChkDlg);
SimpleColumnTag_27.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
SimpleColumnTag_27.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
__activeTag = SimpleColumnTag_27;
SimpleColumnTag_27_result = SimpleColumnTag_27.doStartTag();
if (SimpleColumnTag_27.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, SimpleColumnTag_27);
    return;
}
__activeTag = SimpleColumnTag_27.getParent();
DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnTag_27);
SimpleColumnTag_27.release();

        ___wlsBW___.write(block19Bytes, block19);

SimpleColumnTag SimpleColumnTag_28 = null;
int SimpleColumnTag_28_result = 0;
if (SimpleColumnTag_28 == null) {
	SimpleColumnTag_28 = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, SimpleColumnTag_28);
}
SimpleColumnTag_28.setPageContext(pageContext);
SimpleColumnTag_28.setParent(SimpleTableTag_25);
SimpleColumnTag_28.setAttribute((String) JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
SimpleColumnTag_28.setDelegate(resourceNameDlg);
// The resource column widths also add up to 100%: 1% + 76% + 15% + 3% + 5%.
SimpleColumnTag_28.setWidth((String) JspRuntimeUtils.convertType("76%", String.class, "width"));
SimpleColumnTag_28.setPreference(Utils.ColumnPreference.REQUIRED.toString());
SimpleColumnTag_28.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
__activeTag = SimpleColumnTag_28;
SimpleColumnTag_28_result = SimpleColumnTag_28.doStartTag();
if (SimpleColumnTag_28.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, SimpleColumnTag_28);
    return;
}
__activeTag = SimpleColumnTag_28.getParent();
DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnTag_28);
SimpleColumnTag_28.release();

        ___wlsBW___.write(block19Bytes, block19);

SimpleColumnTag SimpleColumnTag_29 = null;
int SimpleColumnTag_29_result = 0;
if (SimpleColumnTag_29 == null) {
	SimpleColumnTag_29 = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, SimpleColumnTag_29);
}
SimpleColumnTag_29.setPageContext(pageContext);
SimpleColumnTag_29.setParent(SimpleTableTag_25);
SimpleColumnTag_29.setAttribute((String) JspRuntimeUtils.convertType("typeColumn", String.class, "attribute"));
SimpleColumnTag_29.setDelegate(resourceTypeDlg);
SimpleColumnTag_29.setWidth((String) JspRuntimeUtils.convertType("15%", String.class, "width"));
SimpleColumnTag_29.setPreference(Utils.ColumnPreference.SHOW.toString());
SimpleColumnTag_29.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
__activeTag = SimpleColumnTag_29;
SimpleColumnTag_29_result = SimpleColumnTag_29.doStartTag();
if (SimpleColumnTag_29.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, SimpleColumnTag_29);
    return;
}
__activeTag = SimpleColumnTag_29.getParent();
DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnTag_29);
SimpleColumnTag_29.release();

        ___wlsBW___.write(block19Bytes, block19);

SimpleColumnTag SimpleColumnTag_30 = null;
int SimpleColumnTag_30_result = 0;
if (SimpleColumnTag_30 == null) {
	SimpleColumnTag_30 = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, SimpleColumnTag_30);
}
SimpleColumnTag_30.setPageContext(pageContext);
SimpleColumnTag_30.setParent(SimpleTableTag_25);
SimpleColumnTag_30.setAttribute((String) JspRuntimeUtils.convertType("resourceActionsColumn", String.class, "attribute"));
SimpleColumnTag_30.setDelegate(resourceActionsDlg);
SimpleColumnTag_30.setWidth((String) JspRuntimeUtils.convertType("3%", String.class, "width"));
SimpleColumnTag_30.setPreference(Utils.ColumnPreference.SHOW.toString());
SimpleColumnTag_30.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
__activeTag = SimpleColumnTag_30;
SimpleColumnTag_30_result = SimpleColumnTag_30.doStartTag();
if (SimpleColumnTag_30.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, SimpleColumnTag_30);
    return;
}
__activeTag = SimpleColumnTag_30.getParent();
DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnTag_30);
SimpleColumnTag_30.release();

        ___wlsBW___.write(block19Bytes, block19);

SimpleColumnTag SimpleColumnTag_31 = null;
int SimpleColumnTag_31_result = 0;
if (SimpleColumnTag_31 == null) {
	SimpleColumnTag_31 = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, SimpleColumnTag_31);
}
SimpleColumnTag_31.setPageContext(pageContext);
SimpleColumnTag_31.setParent(SimpleTableTag_25);
// The attribute value is used as spelled. It names the options column of the resource table.
SimpleColumnTag_31.setAttribute((String) JspRuntimeUtils.convertType("resoruceOptionsColumn", String.class, "attribute"));
SimpleColumnTag_31.setDelegate(resourceOptionsDlg);
SimpleColumnTag_31.setWidth((String) JspRuntimeUtils.convertType("5%", String.class, "width"));
SimpleColumnTag_31.setPreference(Utils.ColumnPreference.SHOW.toString());
SimpleColumnTag_31.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
__activeTag = SimpleColumnTag_31;
SimpleColumnTag_31_result = SimpleColumnTag_31.doStartTag();
if (SimpleColumnTag_31.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, SimpleColumnTag_31);
    return;
}
__activeTag = SimpleColumnTag_31.getParent();
DependencyInjectionHelper.preDestroy(pageContext, SimpleColumnTag_31);
SimpleColumnTag_31.release();

        ___wlsBW___.write(block14Bytes, block14);

    } while (SimpleTableTag_25.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (SimpleTableTag_25_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            ___wlsBW___ = (ByteWriter) out;
        }
    }
}
if (SimpleTableTag_25.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, SimpleTableTag_25);
    return;
}
__activeTag = SimpleTableTag_25.getParent();
DependencyInjectionHelper.preDestroy(pageContext, SimpleTableTag_25);
SimpleTableTag_25.release();

        ___wlsBW___.write(block21Bytes, block21);

    } while (Element_23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (Element_23_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            ___wlsBW___ = (ByteWriter) out;
        }
    }
}
if (Element_23.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, Element_23);
    return;
}
__activeTag = Element_23.getParent();
DependencyInjectionHelper.preDestroy(pageContext, Element_23);
Element_23.release();

        ___wlsBW___.write(block21Bytes, block21);

Element Element_32 = null;
int Element_32_result = 0;
if (Element_32 == null) {
	Element_32 = new Element();
	DependencyInjectionHelper.inject(pageContext, Element_32);
}
Element_32.setPageContext(pageContext);
Element_32.setParent(SimpleFormTag_1);
Element_32.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
Element_32.setHeight((String) JspRuntimeUtils.convertType("32", String.class, "height"));
Element_32.setClass((String) JspRuntimeUtils.convertType("buttons_no_top_border", String.class, "class"));
__activeTag = Element_32;
Element_32_result = Element_32.doStartTag();
if (Element_32_result != Tag.SKIP_BODY) {
    try {
        if (Element_32_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            ___wlsBW___ = (ByteWriter) out;
            Element_32.setBodyContent((BodyContent) out);
            Element_32.doInitBody();
        }

    do {
        ___wlsBW___.write(block14Bytes, block14);

ActionButton ActionButton_33 = null;
int ActionButton_33_result = 0;
if (ActionButton_33 == null) {
	ActionButton_33 = new ActionButton();
	DependencyInjectionHelper.inject(pageContext, ActionButton_33);
}
ActionButton_33.setPageContext(pageContext);
ActionButton_33.setParent(Element_32);
ActionButton_33.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
// Disabled exactly when the delete-resource command is not enabled, which matches the title chosen
// for deleteResourceTitle.
ActionButton_33.setDisabled(!deleteResourceCommandId.isCommandEnabled(request));
ActionButton_33.setLabel(Text.DELETE);
ActionButton_33.setName("delete");
// The resource delete URL comes from ResourceHelper using only the page context, unlike the folder
// URL, which was built from explicit field names.
ActionButton_33.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
ActionButton_33.setTitle(deleteResourceTitle);
__activeTag = ActionButton_33;
ActionButton_33_result = ActionButton_33.doStartTag();
if (ActionButton_33.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, ActionButton_33);
    return;
}
__activeTag = ActionButton_33.getParent();
DependencyInjectionHelper.preDestroy(pageContext, ActionButton_33);
ActionButton_33.release();

            ___wlsBW___.write(block11Bytes, block11);

        } while (Element_32.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (Element_32_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            ___wlsBW___ = (ByteWriter) out;
        }
    }
}
if (Element_32.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, Element_32);
    return;
}
__activeTag = Element_32.getParent();
DependencyInjectionHelper.preDestroy(pageContext, Element_32);
Element_32.release();

            // The second script is written inside the form body, after both tables and their
            // button rows.
            ___wlsBW___.write(block24Bytes, block24);
    out.print(String.valueOf("theform"));
            ___wlsBW___.write(block25Bytes, block25);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "description")));
            ___wlsBW___.write(block26Bytes, block26);
    out.print(String.valueOf("theform"));
            ___wlsBW___.write(block25Bytes, block25);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "descriptionFlag")));
            ___wlsBW___.write(block27Bytes, block27);
    out.print(String.valueOf("theform"));
            ___wlsBW___.write(block28Bytes, block28);
    // The header checkbox names are printed literally, while the row checkbox names go through
    // Utils.rewriteName. The folder rows use "deleteFolderName", the same name used in
    // deleteFoldersUrl, and the resource rows use "resourcename".
    out.print(String.valueOf("headerCheckBoxFoldersName"));
            ___wlsBW___.write(block29Bytes, block29);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "deleteFolderName")));
            ___wlsBW___.write(block30Bytes, block30);
    out.print(String.valueOf("headerCheckBoxName"));
            ___wlsBW___.write(block31Bytes, block31);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));
            ___wlsBW___.write(block32Bytes, block32);

    } while (SimpleFormTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (SimpleFormTag_1_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            ___wlsBW___ = (ByteWriter) out;
        }
    }
}
// The form closes only after its body has written both tables and the second script.
if (SimpleFormTag_1.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, SimpleFormTag_1);
    return;
}
__activeTag = SimpleFormTag_1.getParent();
DependencyInjectionHelper.preDestroy(pageContext, SimpleFormTag_1);
SimpleFormTag_1.release();

        ___wlsBW___.write(block0Bytes, block0);

    } while (TaskLayout_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    } finally {
        if (TaskLayout_1_result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            ___wlsBW___ = (ByteWriter) out;
        }
    }
}
// The task layout closes last among the body tags, after every nested buffer has been popped.
if (TaskLayout_1.doEndTag() == Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext, TaskLayout_1);
    return;
}
__activeTag = TaskLayout_1.getParent();
DependencyInjectionHelper.preDestroy(pageContext, TaskLayout_1);
TaskLayout_1.release();

            ___wlsBW___.write(block0Bytes, block0);

            // Writes the closing page tag with no parent. A true result means that tag requested
            // SKIP_PAGE.
            if(writePageEnd(request, response, pageContext, __activeTag, null)) {
                return;
            }
            ___wlsBW___.write(block1Bytes, block1);

        } catch (Throwable t) {
            // A SkipPageException just ends the page quietly. Any other Throwable first pops every
            // pushed body buffer back to the base writer, then releases the open tag chain
            // starting at __activeTag, and finally hands the error to the page context. The page
            // context forwards to the error page set above.
            if (!(t instanceof SkipPageException)) {
                while (out != null && out != originalOut) {
                    out = pageContext.popBody();
                }
                releaseTags(pageContext, __activeTag);
                pageContext.handlePageException(t);
            }
        }
    }

    /**
     * Emits one "newrow" element with hspace 5 under the given form tag. It returns true only if
     * that element's doEndTag returned SKIP_PAGE, after releasing the element and its ancestors.
     * The active-tag value is kept in a local copy, so the caller's __activeTag still points at
     * the form tag.
     */
    private boolean writeParentNewRow(
                ServletRequest request, ServletResponse response,
                PageContext pageContext, JspTag __activeTag, SimpleFormTag parent)
                throws Throwable {
            JspTag __activeTag_0 = __activeTag;
            // getOut returns the page's current writer, which is the innermost pushed body buffer
            // when an enclosing tag buffers its body. The element's output therefore lands inside
            // the form's content.
            JspWriter out = pageContext.getOut();
            ByteWriter ___wlsBW___ = (ByteWriter) out;

            Element Element_1 = null;
            int Element_1_result = 0;
            if (Element_1 == null) {
            	Element_1 = new Element();
            	DependencyInjectionHelper.inject(pageContext, Element_1);
            }
            Element_1.setPageContext(pageContext);
            Element_1.setParent(parent);
            Element_1.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
            Element_1.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
            __activeTag_0 = Element_1;
            Element_1_result = Element_1.doStartTag();
            if (Element_1.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag_0 = null;
                releaseTags(pageContext, Element_1);
                return true;
            }
            __activeTag_0 = Element_1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, Element_1);
            Element_1.release();
            return false;
        }

    /**
     * Emits the closing page tag with no parent and returns true only if its doEndTag returned
     * SKIP_PAGE. _jspService calls it after all body buffers are popped, so getOut here is the
     * page's base writer.
     */
    private boolean writePageEnd(
                ServletRequest request, ServletResponse response,
                PageContext pageContext, JspTag __activeTag, JspTag parent)
                throws Throwable {
            JspTag __activeTag_0 = __activeTag;
            JspWriter out = pageContext.getOut();
            ByteWriter ___wlsBW___ = (ByteWriter) out;

            PageEnd PageEnd_1 = null;
            int PageEnd_1_result = 0;
            if (PageEnd_1 == null) {
            	PageEnd_1 = new PageEnd();
            	DependencyInjectionHelper.inject(pageContext, PageEnd_1);
            }
            PageEnd_1.setPageContext(pageContext);
            PageEnd_1.setParent(null);
            __activeTag_0 = PageEnd_1;
            PageEnd_1_result = PageEnd_1.doStartTag();
            if (PageEnd_1.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag_0 = null;
                releaseTags(pageContext, PageEnd_1);
                return true;
            }
            __activeTag_0 = PageEnd_1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, PageEnd_1);
            PageEnd_1.release();
            return false;
        }
}
