/*
 * Renders the project explorer navigation panel as an HTML page. It gets or creates a
 * session-scoped SBHierarchyManagementBean, then builds a flat list of TreeNode entries for a
 * root, each project and each nested folder, and has TreeHelper turn that list, the session's
 * expanded set and a highlighted node into tree script. Fixed markup is written from paired string
 * and UTF-8 byte constants, interleaved with dynamic values: a localized title, the tree script,
 * the module toggle, a form action URL, hidden field names and the bean's scroll coordinates. The
 * selection kept in the bean decides the highlight. Errors while building the tree are only logged
 * and leave the tree empty, while other failures go to the page context's error handling.
 */
package jsp_servlet._jsp._projects;

import com.bea.alsb.console.common.module.ModuleText;
import com.bea.alsb.console.common.module.SBHierarchyManagementBean;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.tree.TreeHelper;
import com.bea.alsb.console.common.utils.tree.TreeNode;
import com.bea.alsb.console.projects.Actions;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

@SuppressWarnings("all")
public final class __projectstree extends JspBase implements StaleIndicator
{
    /**
     * Walks up the tag parent chain from t, running pre-destroy injection on every handler and
     * calling release() on classic Tag handlers, with any exception from release() ignored; a null
     * t does nothing.
     */
    private static void releaseTags(PageContext pageContext, JspTag t)
    {
        while (t != null)
        {
             DependencyInjectionHelper.preDestroy(pageContext, t);

             if (t instanceof Tag)
             {
                 Tag tmp = (Tag)t;
                 // The parent is read before release() is called, so the link to the next handler
                 // is taken before the handler's state is released.
                 t = ((Tag) t).getParent();
                 try
                 {
                     tmp.release();
                 }
                 catch (Exception e)
                 {
                 }
             }
             else
             {
                 // SimpleTag handlers have no release(), so only the walk to the parent happens
                 // for them.
                 t = ((SimpleTag) t).getParent();
             }
         }
    }

    /**
     * Delegates to the static check using the servlet context, which is cast to StaleChecker and
     * so must implement it.
     */
    public boolean _isStale()
    {
        boolean stale
            = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return stale;
    }

    public static boolean _staticIsStale(StaleChecker checker)
    {
        // Asks the checker whether the named page resource differs from the fixed stamp, version
        // and time zone strings recorded here; any true answer reports the page as stale.
        if (checker.isResourceStale("/jsp/projects/ProjectsTree.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
        {
            return true;
        }
        return false;
    }

    /**
     * Cleared by getBytes when UTF-8 encoding fails, and passed to the writer together with the
     * encoding name at the start of every request.
     */
    private static boolean encodedBytesOk=true;
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Encodes a markup block as UTF-8 for byte-level writes; on an encoding failure it returns
     * null instead of throwing, so class initialization continues.
     */
    private static byte[] getBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException ex) {
            encodedBytesOk = false;
            return null;
        }
    }

    // escapes text for use inside an HTML attribute value
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static final String block0 =
        "\n\n"
        ;
    private static final byte[] block0Bytes =
        getBytes("\n\n");

    private static final String block1 =
        "\n\n\n"
        ;
    private static final byte[] block1Bytes =
        getBytes("\n\n\n");

    /**
     * Opens the tree form and the header cell; the localized title is printed directly after it.
     */
    private static final String block2 =
        "\n\n\n<script language=\"JavaScript\" src=\"javascript/projectstree.js\" type=\"text/javascript\"/>\n<script language=\"Javascript\">\n // setLocal(true);  Fix 9149156, actually this is never called on IE or Firefox.\n</script>\n\n<FORM NAME=\"configForm\" METHOD=\"post\" style=\"height:100%;\">\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n  <tr>\n\t<td class=\"navHeaderProjects\" height=\"30\">"
        ;
    private static final byte[] block2Bytes =
        getBytes("\n\n\n<script language=\"JavaScript\" src=\"javascript/projectstree.js\" type=\"text/javascript\"/>\n<script language=\"Javascript\">\n // setLocal(true);  Fix 9149156, actually this is never called on IE or Firefox.\n</script>\n\n<FORM NAME=\"configForm\" METHOD=\"post\" style=\"height:100%;\">\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n  <tr>\n\t<td class=\"navHeaderProjects\" height=\"30\">");

    private static final String block3 =
        "</td>\n  </tr>\n  <tr>\n   <td>\n   <div id=\"submodules_div\" style=\"height: 380px; width: 100%; overflow: auto;\">\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" >\n  <tr>\n    <td valign=\"top\">\n\t\t\t<!-- create the javascript tree here -->\n\t\t\t"
        ;
    private static final byte[] block3Bytes =
        getBytes("</td>\n  </tr>\n  <tr>\n   <td>\n   <div id=\"submodules_div\" style=\"height: 380px; width: 100%; overflow: auto;\">\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" >\n  <tr>\n    <td valign=\"top\">\n\t\t\t<!-- create the javascript tree here -->\n\t\t\t");

    /**
     * Ends with an open single quote, so the moduleToggle value printed next becomes the content
     * of a JavaScript string literal.
     */
    private static final String block4 =
        "\n    </td>\n  </tr>\n</table>\n</div>\n    </td>\n  </tr>\n</table>\n</FORM>\n<script language=\"javascript\">\n    var moduleToggle = '"
        ;
    private static final byte[] block4Bytes =
        getBytes("\n    </td>\n  </tr>\n</table>\n</div>\n    </td>\n  </tr>\n</table>\n</FORM>\n<script language=\"javascript\">\n    var moduleToggle = '");

    /**
     * The script compares moduleToggle with 0; only then does the tree div grow from 380px to
     * 547px in height.
     */
    private static final String block5 =
        "';\n    var submodulesObj = document.getElementById(\"submodules_div\");\n    if ( moduleToggle == 0 ) {\n\t    submodulesObj.style.height = \"547px\";\n    }\n    if(document.all) {\n        // IE doesnt like 100% width in div tag for scroll bar\n        var windowWidth = screen.availWidth;\n        if( windowWidth > 0){\n            submodulesObj.style.width = ((windowWidth*.18) - 1 )+\"px\"; // 18 % for side nav bar\n        }\n    }\n</script>\n\n\n<FORM NAME=\"SelectNodeForm\" METHOD=\"post\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeId\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeParentId\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeName\">\n  <INPUT TYPE=\"hidden\" NAME=\"instance\">\n  <INPUT TYPE=\"hidden\" NAME=\"theURL\">\n  <INPUT TYPE=\"hidden\" NAME=\"displayName\">\n</FORM>\n\n"
        ;
    private static final byte[] block5Bytes =
        getBytes("';\n    var submodulesObj = document.getElementById(\"submodules_div\");\n    if ( moduleToggle == 0 ) {\n\t    submodulesObj.style.height = \"547px\";\n    }\n    if(document.all) {\n        // IE doesnt like 100% width in div tag for scroll bar\n        var windowWidth = screen.availWidth;\n        if( windowWidth > 0){\n            submodulesObj.style.width = ((windowWidth*.18) - 1 )+\"px\"; // 18 % for side nav bar\n        }\n    }\n</script>\n\n\n<FORM NAME=\"SelectNodeForm\" METHOD=\"post\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeId\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeParentId\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeName\">\n  <INPUT TYPE=\"hidden\" NAME=\"instance\">\n  <INPUT TYPE=\"hidden\" NAME=\"theURL\">\n  <INPUT TYPE=\"hidden\" NAME=\"displayName\">\n</FORM>\n\n");

    private static final String block6 =
        "\n<form method=\"post\" id=\"_HierarchyManagementForm\" name=\"HierarchyManagementForm\" action=\""
        ;
    private static final byte[] block6Bytes =
        getBytes("\n<form method=\"post\" id=\"_HierarchyManagementForm\" name=\"HierarchyManagementForm\" action=\"");

    /**
     * Ends inside a name attribute, so each value printed between this block and block11 is either
     * a hidden input name or, after block10, its value.
     */
    private static final String block7 =
        "\">\n      <input type=\"hidden\" name=\"action\" value=\"\" />\n      <input type=\"hidden\" name=\"nodeId\" value=\"\" />\n      <input type=\"hidden\" name=\"_nfpb\" value=\"true\" />\n      <input type=\"hidden\" name=\""
        ;
    private static final byte[] block7Bytes =
        getBytes("\">\n      <input type=\"hidden\" name=\"action\" value=\"\" />\n      <input type=\"hidden\" name=\"nodeId\" value=\"\" />\n      <input type=\"hidden\" name=\"_nfpb\" value=\"true\" />\n      <input type=\"hidden\" name=\"");

    private static final String block8 =
        "\" value=\"true\" />\n      <input type=\"hidden\" name=\""
        ;
    private static final byte[] block8Bytes =
        getBytes("\" value=\"true\" />\n      <input type=\"hidden\" name=\"");

    /**
     * Written twice in a row: each use closes one input with value 0 and opens the name attribute
     * of the next, so both scroll position inputs get value 0.
     */
    private static final String block9 =
        "\" value=\"0\" />\n      <input type=\"hidden\" name=\""
        ;
    private static final byte[] block9Bytes =
        getBytes("\" value=\"0\" />\n      <input type=\"hidden\" name=\"");

    private static final String block10 =
        "\" value=\""
        ;
    private static final byte[] block10Bytes =
        getBytes("\" value=\"");

    private static final String block11 =
        "\" />\n      "
        ;
    private static final byte[] block11Bytes =
        getBytes("\" />\n      ");

    /**
     * Closes the hierarchy form and opens a script in which the bean's scroll coordinates are
     * printed as bare JavaScript values.
     */
    private static final String block12 =
        "\n</FORM>\n<script>\n    TREE_SCROLL_X_POS = "
        ;
    private static final byte[] block12Bytes =
        getBytes("\n</FORM>\n<script>\n    TREE_SCROLL_X_POS = ");

    private static final String block13 =
        "\n    TREE_SCROLL_Y_POS = "
        ;
    private static final byte[] block13Bytes =
        getBytes("\n    TREE_SCROLL_Y_POS = ");

    private static final String block14 =
        "\n    TREE_SCROLL_TO_ELEMENT_FLAG = true;\n</script>"
        ;
    private static final byte[] block14Bytes =
        getBytes("\n    TREE_SCROLL_TO_ELEMENT_FLAG = true;\n</script>");

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request, 
                            HttpServletResponse response)
        throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
            this, request, response,
            "/jsp/main/ErrorPage.jsp", true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        ((ByteWriter) out).setInitCharacterEncoding(originalEncoding, 
            encodedBytesOk);
        JspWriter oldOut = out;
        HttpSession session = request.getSession(true);
    
        try { 
        ((ByteWriter) out).write( block0Bytes, block0);
    
        ((ByteWriter) out).write( block0Bytes, block0);

    
        SBHierarchyManagementBean adminNavTreeBean = null;
    
      // Locking the session keeps two concurrent requests of one session from each creating and
      // storing a separate bean.
      synchronized (session) { //	synchronizes the session object.
      adminNavTreeBean = (SBHierarchyManagementBean) pageContext.getAttribute("adminNavTreeBean", PageContext.SESSION_SCOPE); 
      if (adminNavTreeBean == null) {
    
            adminNavTreeBean = new SBHierarchyManagementBean();
            pageContext.setAttribute("adminNavTreeBean", adminNavTreeBean, PageContext.SESSION_SCOPE);
         }    
      }
    
        ((ByteWriter) out).write( block1Bytes, block1);





    String BASE_NODE_ID = "base";

    String BASE_NODE_NAME = Constants.TEXT_PROJECTS.get(request);

    // Defaults to "1" when unset; only a value of 0 makes the client script enlarge the tree area.
    String moduleToggle = (String)request.getSession().getAttribute("moduletoggle");
    if (moduleToggle == null) {
        moduleToggle = "1";
    }

    // initialise the return view
    List<TreeNode> treeList = new ArrayList<TreeNode>();
    // Stays empty if tree building throws, so the page still renders, just without a tree.
    String treeScript = "";

    List highlightedNodes = new ArrayList();

    // get the expanded set of nodes for this session
    Set expandedNodes = adminNavTreeBean.getExpandedNodesSet("project");

    String domainurl=ActionUrl.getPageURL(pageContext, "Projects_ViewProjects", "ProjectsPortlet",Actions.ACTION_VIEW_ALL.getActionPathWithPrefix(), "","");
    // The root id "base" is the id highlighted when nothing is selected.
    TreeNode domain = new TreeNode("base", BASE_NODE_NAME, ProjectsUIHelper.getOpenNodeAndViewProjOrFolderForTreeJS("base", BASE_NODE_NAME, domainurl));
    treeList.add(domain);

    try {

        final String selectedNode = adminNavTreeBean.getSelectedNodeId("project");
        // Builds nodes in depth-first order while recording whether the selected id equals any
        // generated node id.
        class ProjectsTree {

            String selectedNodeId;
            
            boolean isSelectedNodeIdValid = false;
            
            public ProjectsTree(final String selectedNodeId) {
                this.selectedNodeId = selectedNodeId;
            }
            
            public boolean isSelectedNodeIdValid() {
                return isSelectedNodeIdValid;
            }
            
            /**
             * Appends one node per project, each followed by its whole folder subtree; project
             * node ids are the project's local name.
             */
            public List<TreeNode> getProjectsTreeNodes(List<TreeNode> treeList, TreeNode domain, HttpServletRequest request, HttpServletResponse response) throws Exception {
                java.util.Collection<Ref> projects = ProjectsHelper.getSortedProjectRefs(request);

                for (Iterator it=projects.iterator(); it.hasNext();) {
                    Ref projRef = (Ref)it.next();
                    String url= ActionUrl.getPageURL(request,"Projects_ViewProjects", "ProjectsPortlet",Actions.ACTION_VIEW_PROJECT.getActionPathWithPrefix(),"viewProjectName",projRef.getLocalName());

                    String localNodeId = projRef.getLocalName();
                    validateSelectedNodeId(localNodeId);
                    
                    TreeNode projectNode = new TreeNode(localNodeId, projRef.getLocalName(), ProjectsUIHelper.getOpenNodeAndViewProjOrFolderForTreeJS(projRef.getFullName(), projRef.getLocalName(), url), domain);
                    treeList.add(projectNode);
                    // getFolders adds to and returns the list it was given, so the reassignment
                    // keeps the same list.
                    treeList = getFolders(treeList,projectNode,request,response,projRef);
                }

                return treeList;
            }

            /**
             * Recurses into every folder before moving to its next sibling; for a project P with
             * folders F1 (holding G) and F2 the order after P is F1, G, F2. Folder ids use
             * ProjectsHelper's fully qualified name, unlike project ids.
             */
            private List<TreeNode> getFolders(List<TreeNode> treeList, TreeNode node,HttpServletRequest request,HttpServletResponse response, Ref ref) throws NotFoundException {
                Collection<Ref> folders = ProjectsHelper.getSortedFolderRefs(request, ref);

                for (Iterator it=folders.iterator(); it.hasNext(); ) {
                    Ref folderRef = (Ref)it.next();
                    String url= ActionUrl.getPageURL(request,"Projects_ViewProjects", "ProjectsPortlet",Actions.ACTION_VIEW_TREE_FOLDER.getActionPathWithPrefix(),"fullname",folderRef.getFullName());

                    String localNodeId = ProjectsHelper.getFullyQualifiedName(folderRef);
                    validateSelectedNodeId(localNodeId);

                    TreeNode folderNode = new TreeNode(localNodeId, folderRef.getLocalName(), ProjectsUIHelper.getOpenNodeAndViewProjOrFolderForTreeJS(folderRef.getFullName(), folderRef.getLocalName(), url), node);
                    treeList.add(folderNode);
                    treeList = getFolders(treeList, folderNode, request, response, folderRef);
                }

                return treeList;
            }
            
            private void validateSelectedNodeId(String localNodeId) {
                  // A null selection never matches, because the equals call is made on the node
                  // id, so validity stays false in that case.
                  if (localNodeId.equals(selectedNodeId)) {
                        isSelectedNodeIdValid = true;
                  }
            }
        }

        ProjectsTree tree = new ProjectsTree(selectedNode);
        treeList = tree.getProjectsTreeNodes(treeList, domain, request, response);

        // A null selection highlights the root. A selected id that matched no project or folder in
        // this build is removed from the expanded nodes under "project", and an empty id
        // is highlighted in place of the stale one.
        if (selectedNode == null) {
            highlightedNodes.add(new TreeNode("base"));
        } else {

            if (tree.isSelectedNodeIdValid()) {
                // make the selected node as the highlighted node
                highlightedNodes.add(new TreeNode(selectedNode));
            } else {
                adminNavTreeBean.removeNodeAsExpanded("project", selectedNode);
                highlightedNodes.add(new TreeNode(""));
            }
        }
        // The two trailing nulls are passed through to TreeHelper unchanged; images are loaded
        // from the given relative path.
        treeScript = TreeHelper.generateTree(treeList, expandedNodes, highlightedNodes, domain, "utils/JStree/images/", null, null);

    }
    catch(Exception e){
        // Failures are logged only, so the page still renders with whatever treeScript holds.
        Utils.debug(e.getMessage());
        Utils.debug("Error in Building Projects tree",e);
    }
    ((ByteWriter) out).write( block2Bytes, block2);


    // Title text is looked up by key for the request's locale.
    out.print( String.valueOf(new ModuleText("PE_TITLE_PROJEXPL_SUMMARY").get(request.getLocale())) );
    ((ByteWriter) out).write( block3Bytes, block3);


	
    out.print( treeScript );

    ((ByteWriter) out).write( block4Bytes, block4);


    out.print( moduleToggle );

    ((ByteWriter) out).write( block5Bytes, block5);

    // Builds the form action for the hierarchy form written next.
    String projectsUrl=ActionUrl.getPageURL(pageContext, "Projects_ViewProjects", "ProjectsPortlet","","");
    

    ((ByteWriter) out).write( block6Bytes, block6);

	out.print( projectsUrl );


    ((ByteWriter) out).write( block7Bytes, block7);


    // Together with the blocks around them, these printed names produce the inputs
    // ProjectsPortletprojectTreeExpandOrCollapse=true, treeScrollXPosition=0,
    // treeScrollYPosition=0 and treePageContext=project.
    out.print( "ProjectsPortletprojectTreeExpandOrCollapse" );

    ((ByteWriter) out).write( block8Bytes, block8);

    // set the tree coordinate parameters
    
    out.print( "treeScrollXPosition" );

    ((ByteWriter) out).write( block9Bytes, block9);

    out.print( "treeScrollYPosition" );

    ((ByteWriter) out).write( block9Bytes, block9);

    out.print( "treePageContext" );

    ((ByteWriter) out).write( block10Bytes, block10);

    	out.print( "project" );
    ((ByteWriter) out).write( block11Bytes, block11);

   // Echoes the request's selectedNodeId inside the hierarchy form only when that parameter is
   // present; its value goes through escapeHtml because it sits in a quoted attribute.
   if(request.getParameter("selectedNodeId")!=null){
out.print( "<input type=\"hidden\" name=\"selectedNodeId\" value=\""+escapeHtml(request.getParameter("selectedNodeId"))+"\" >");	
}
    ((ByteWriter) out).write( block12Bytes, block12);

    // Printed unquoted, so the bean's values become numeric JavaScript assignments.
    out.print( String.valueOf(adminNavTreeBean.getTreeScrollXPostion()) );

    ((ByteWriter) out).write( block13Bytes, block13);

    out.print( String.valueOf(adminNavTreeBean.getTreeScrollYPostion()) );

    ((ByteWriter) out).write( block14Bytes, block14);


    
        } catch( Throwable throwable ) {
            // SkipPageException only stops the page; any other throwable unwinds pushed body
            // writers back to the original writer, releases tags and is handed to the error page
            // set up above.
            if( !(throwable instanceof SkipPageException)){
                // if some data has been written to the buffer
                while( out!=null && out != oldOut ) {
                    out = pageContext.popBody();
                }
    
    
                // activeTag is not reassigned in this method, so this call gets null and its loop
                // does not run.
                releaseTags(pageContext,activeTag);
    
                // Handle error
                pageContext.handlePageException( throwable );
            }
        }
    }

}
