/*
 * Renders the message-flow tree page for the service held in the session as `objectRouterInfo`.
 * Its pipeline nodes, branch nodes, route nodes, request and response pipelines, stages and error
 * handlers become `TreeNode` entries, and `TreeHelper` turns them into a script. `_jspService`
 * first fetches or creates the session-scoped `adminNavTreeBean`, then walks the flow through the
 * local `PipelinesTree` class, whose methods recurse, mark nodes expanded in that bean and note
 * whether the session's selected node id still exists. It then writes the page-start tag, the
 * pre-encoded UTF-8 blocks interleaved with dynamic values, and the page-end tag.
 */
package jsp_servlet._jsp._pipelines;

import com.bea.alsb.console.common.module.SBHierarchyManagementBean;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.utils.tree.TreeHelper;
import com.bea.alsb.console.common.utils.tree.TreeNode;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __pipelinestree extends JspBase implements StaleIndicator {

    // Walks up the tag hierarchy, releasing each tag on the way
    private static void releaseTags( PageContext pageContext, JspTag tag ) {
	// The walk ends at the outermost tag, whose parent is null; a null `tag` on entry does
	// nothing.
	while ( tag != null ) {
                // Injection cleanup runs for every tag in the chain, classic or simple, before any
                // release.
                DependencyInjectionHelper.preDestroy(pageContext, tag);

	    if ( tag instanceof Tag ) {
		Tag tmp = (Tag) tag;
		// The parent is read before `release()` so the walk can still move up even when release
		// clears the tag's own state.
		tag = ((Tag)tag).getParent();
		try {
		    // A failure in one tag's release is swallowed so the remaining ancestors are still
		    // released.
		    tmp.release();
		} catch ( Exception e ) {};
	    } else {
		// Any tag that is not a classic `Tag` is treated as a `SimpleTag`; it has no release
		// method, so only its parent is taken.
		tag = ((SimpleTag)tag).getParent();
	    }
	}
    }

  /**
   * The servlet context is cast to `StaleChecker` and handed to the static check, so the container
   * can ask either the instance or the class.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
    return stale;
  }

  public static boolean _staticIsStale(StaleChecker sci) {
    // True when the checker reports the page resource as changed against the stamp and zone
    // recorded here; otherwise false.
    if (sci.isResourceStale("/jsp/pipelines/PipelinesTree.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
      return true;
    return false;
  }

  /**
   * Set to false by `getBytes` when the encoding is unsupported, and passed to the writer so it
   * knows the byte blocks may be null. It is declared before the byte blocks so its initializer
   * runs first; declared later, it would reset a false back to true.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Every fixed block is encoded with this charset, and the response header below declares the
   * same charset.
   */
  private static final String originalEncoding = "UTF-8" .intern();

  private static final String block0 = "\n\n";

  /**
   * Encodes a fixed block once at class load; on an unsupported encoding it returns null and
   * clears `encodedBytesOk` instead of throwing.
   */
  private static byte[] getBytes( String s ) {
    try {
      return s.getBytes(originalEncoding); 
    } catch (UnsupportedEncodingException ueex) {
      encodedBytesOk = false;         
      return null;
    }
  } 

  /**
   * Each block is held both as text and as pre-encoded bytes, and the writer is given both. Blocks
   * 0 to 2 are only whitespace emitted before and around the bean setup.
   */
  private static final byte[] block0Bytes = getBytes("\n\n" );

  private static final String block1 = "\n";

  private static final byte[] block1Bytes = getBytes("\n" );

  private static final String block2 = "\n\n\n";

  private static final byte[] block2Bytes = getBytes("\n\n\n" );

  /**
   * Loads the tree script that reads `TREE_CONTEXT_PAGE` and the scroll variables written further
   * down; the second script holds only a comment.
   */
  private static final String block3 = "\n\n<script language=\"JavaScript\" src=\"javascript/projectstree.js\" type=\"text/javascript\"/>\n\n<script language=\"Javascript\">\n    // setLocal(true); Fix 9149156, actually this is never called on IE or Firefox.\n</script>\n\n";

  private static final byte[] block3Bytes = getBytes("\n\n<script language=\"JavaScript\" src=\"javascript/projectstree.js\" type=\"text/javascript\"/>\n\n<script language=\"Javascript\">\n    // setLocal(true); Fix 9149156, actually this is never called on IE or Firefox.\n</script>\n\n" );

  /**
   * Opens the page script; the generated `true` or `false` for edit mode is printed right after
   * this text.
   */
  private static final String block4 = "\n\n<script language=\"javascript\">\n    // Tree context page as pipeline and this is used in projectstree.js\n    TREE_CONTEXT_PAGE = 'PIPELINE';\n\n     var isEdit = ";

  private static final byte[] block4Bytes = getBytes("\n\n<script language=\"javascript\">\n    // Tree context page as pipeline and this is used in projectstree.js\n    TREE_CONTEXT_PAGE = 'PIPELINE';\n\n     var isEdit = " );

  /**
   * `wasEdited` receives the session's message-flow edited flag, which the cancel-all dialog
   * checks.
   */
  private static final String block5 = ";\n     var wasEdited = ";

  private static final byte[] block5Bytes = getBytes(";\n     var wasEdited = " );

  /**
   * `wasTreeNodeEdited` receives the session's tree-node edited flag, which the navigation dialog
   * checks.
   */
  private static final String block6 = "\n     var wasTreeNodeEdited = ";

  private static final byte[] block6Bytes = getBytes("\n     var wasTreeNodeEdited = " );

  /**
   * Ends inside a quoted argument of `areDefaultValuesChanged`; the form name printed next fills
   * it.
   */
  private static final String block7 = "\n\n     function showConfirmDialogForNavigation(nodeId, url){\n        var canShowConfirmDialog = false;\n\n        if(isEdit && ( wasTreeNodeEdited || areDefaultValuesChanged('";

  private static final byte[] block7Bytes = getBytes("\n\n     function showConfirmDialogForNavigation(nodeId, url){\n        var canShowConfirmDialog = false;\n\n        if(isEdit && ( wasTreeNodeEdited || areDefaultValuesChanged('" );

  /**
   * The navigation dialog is shown only in edit mode with pending changes, and not when the
   * current page context is `editPipeline`. The text ends inside `confirm('`, so the localized
   * message is printed next.
   */
  private static final String block8 = "') )&& EDIT_PIPELINE_CURRENT_PAGE_CONTEXT != 'editPipeline' ){\n            canShowConfirmDialog = true;\n        }\n\n        if(canShowConfirmDialog){\n            var result = confirm('";

  private static final byte[] block8Bytes = getBytes("') )&& EDIT_PIPELINE_CURRENT_PAGE_CONTEXT != 'editPipeline' ){\n            canShowConfirmDialog = true;\n        }\n\n        if(canShowConfirmDialog){\n            var result = confirm('" );

  /**
   * When the user confirms, a URL parameter is appended whose name is printed right after this
   * text, with the value `true`.
   */
  private static final String block9 = "');\n            if(result){\n                url = addUrlParameter(url, '";

  private static final byte[] block9Bytes = getBytes("');\n            if(result){\n                url = addUrlParameter(url, '" );

  /**
   * On cancel, the page is sent to a no-op script URL instead of the target.
   * `ocAndViewPipelineObject` adds `action=expandNode`, the node id and the scroll positions to
   * the URL. The text ends inside the cancel-all dialog's `areDefaultValuesChanged` argument.
   */
  private static final String block10 = "', 'true');\n                url = ocAndViewPipelineObject(nodeId, url);\n                document.location.href = url;\n            } else {\n                document.location.href = \"javascript:emptyJsFunction()\";\n            }\n        } else {\n            url = ocAndViewPipelineObject(nodeId, url);\n            document.location.href = url;\n        }\n     }\n\n     /*\n      This function opens node in tree view and view the selected object\n    */\n    function ocAndViewPipelineObject(nodeId, url){\n        url = addUrlParameter(url, \"action\", \"expandNode\");\n        url = addUrlParameter(url, \"nodeId\", nodeId);\n        url = addScrollPositionsToUrl(url);\n        return url;\n    }\n\n     function showConfirmDialogForCancelAll(msg, url){\n        var canShowConfirmDialog = false;\n        if(isEdit && ( wasEdited || areDefaultValuesChanged('";

  private static final byte[] block10Bytes = getBytes("', 'true');\n                url = ocAndViewPipelineObject(nodeId, url);\n                document.location.href = url;\n            } else {\n                document.location.href = \"javascript:emptyJsFunction()\";\n            }\n        } else {\n            url = ocAndViewPipelineObject(nodeId, url);\n            document.location.href = url;\n        }\n     }\n\n     /*\n      This function opens node in tree view and view the selected object\n    */\n    function ocAndViewPipelineObject(nodeId, url){\n        url = addUrlParameter(url, \"action\", \"expandNode\");\n        url = addUrlParameter(url, \"nodeId\", nodeId);\n        url = addScrollPositionsToUrl(url);\n        return url;\n    }\n\n     function showConfirmDialogForCancelAll(msg, url){\n        var canShowConfirmDialog = false;\n        if(isEdit && ( wasEdited || areDefaultValuesChanged('" );

  /**
   * Closes the script, then opens the form and the header cell; the localized page title is
   * printed into that cell.
   */
  private static final String block11 = "'))){\n            canShowConfirmDialog = true;\n        }\n\n        if(canShowConfirmDialog){\n            var result = confirm(msg);\n            if(result){\n                document.location.href = url;\n            } else {\n                document.location.href = \"javascript:emptyJsFunction()\";\n            }\n        } else {\n            document.location.href = url;\n        }\n     }\n\n     function ocAndViewNodeDetails(nodeId, nodeName, url){\n        url = addUrlParameter(url, \"action\", \"expandNode\");\n        url = addUrlParameter(url, \"nodeId\", nodeId);\n        url = addScrollPositionsToUrl(url);\n        FireUrlHrefEvent(url);\n     }\n\n     function hiliteAndPositionNodeDetails(nodeId, nodeName, url){\n        url = addUrlParameter(url, \"action\", \"noExpandOrCollapse\");\n        url = addUrlParameter(url, \"nodeId\", nodeId);\n        url = addScrollPositionsToUrl(url);\n        FireUrlHrefEvent(url);\n     }\n</script>\n\n<FORM NAME=\"configForm\" METHOD=\"post\" style=\"height:100%;\">\n\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n    <tr>\n        <td class=\"navHeaderPipeline\" height=\"27\" align=\"left\">";

  private static final byte[] block11Bytes = getBytes("'))){\n            canShowConfirmDialog = true;\n        }\n\n        if(canShowConfirmDialog){\n            var result = confirm(msg);\n            if(result){\n                document.location.href = url;\n            } else {\n                document.location.href = \"javascript:emptyJsFunction()\";\n            }\n        } else {\n            document.location.href = url;\n        }\n     }\n\n     function ocAndViewNodeDetails(nodeId, nodeName, url){\n        url = addUrlParameter(url, \"action\", \"expandNode\");\n        url = addUrlParameter(url, \"nodeId\", nodeId);\n        url = addScrollPositionsToUrl(url);\n        FireUrlHrefEvent(url);\n     }\n\n     function hiliteAndPositionNodeDetails(nodeId, nodeName, url){\n        url = addUrlParameter(url, \"action\", \"noExpandOrCollapse\");\n        url = addUrlParameter(url, \"nodeId\", nodeId);\n        url = addScrollPositionsToUrl(url);\n        FireUrlHrefEvent(url);\n     }\n</script>\n\n<FORM NAME=\"configForm\" METHOD=\"post\" style=\"height:100%;\">\n\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n    <tr>\n        <td class=\"navHeaderPipeline\" height=\"27\" align=\"left\">" );

  /**
   * Opens the scrolling `submodules_div` area; the script built by `TreeHelper` is printed where
   * this text ends.
   */
  private static final String block12 = "</td>\n    </tr>\n    <tr>\n        <td valign=\"top\">\n            <div id=\"submodules_div\" style=\"height: 100%; width: 99%; overflow: auto;\">\n                <table width=\"99%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"left\">\n                    <tr>\n                        <td height=\"536\" valign=\"top\" bgcolor=\"#FFFFFF\">\n                            <!-- create the javascript tree here -->\n                            ";

  private static final byte[] block12Bytes = getBytes("</td>\n    </tr>\n    <tr>\n        <td valign=\"top\">\n            <div id=\"submodules_div\" style=\"height: 100%; width: 99%; overflow: auto;\">\n                <table width=\"99%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"left\">\n                    <tr>\n                        <td height=\"536\" valign=\"top\" bgcolor=\"#FFFFFF\">\n                            <!-- create the javascript tree here -->\n                            " );

  /**
   * Closes the tree layout and opens the script that reads the module toggle value printed next.
   */
  private static final String block13 = "\n                        </td>\n                    </tr>\n                </table>\n            </div>\n        </td>\n    </tr>\n</table>\n\n</FORM>\n\n<script language=\"javascript\">\n        var moduleToggle = '";

  private static final byte[] block13Bytes = getBytes("\n                        </td>\n                    </tr>\n                </table>\n            </div>\n        </td>\n    </tr>\n</table>\n\n</FORM>\n\n<script language=\"javascript\">\n        var moduleToggle = '" );

  /**
   * When `moduleToggle` is 0, the tree div's height is fixed at 547px. On browsers exposing
   * `document.all`, the width becomes 24.75% of the screen minus one pixel; for example, an
   * available width of 1280 gives 1280 × .2475 − 1 = 315.8px. The text ends inside the form's
   * action URL, so the request query string follows.
   */
  private static final String block14 = "';\n        var submodulesObj = document.getElementById(\"submodules_div\");\n        if ( moduleToggle == 0 ) {\n            submodulesObj.style.height = \"547px\";\n        }\n        if(document.all) {\n            // IE doesnt like 100% width in div tag for scroll bar\n            var windowAvailWidth = screen.availWidth;\n            if( windowAvailWidth > 0){\n                submodulesObj.style.width = ((windowAvailWidth*.2475) - 1 )+\"px\";// 25 % for tree\n            }\n        }\n</script>\n\n\n<FORM NAME=\"SelectNodeForm\" METHOD=\"post\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeId\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeParentId\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeName\">\n  <INPUT TYPE=\"hidden\" NAME=\"instance\">\n  <INPUT TYPE=\"hidden\" NAME=\"theURL\">\n  <INPUT TYPE=\"hidden\" NAME=\"displayName\">\n</FORM>\n\n<FORM method=\"post\" id=\"_HierarchyManagementForm\" name=\"HierarchyManagementForm\" action=\"/sbconsole/sbconsoleplain.portal?";

  private static final byte[] block14Bytes = getBytes("';\n        var submodulesObj = document.getElementById(\"submodules_div\");\n        if ( moduleToggle == 0 ) {\n            submodulesObj.style.height = \"547px\";\n        }\n        if(document.all) {\n            // IE doesnt like 100% width in div tag for scroll bar\n            var windowAvailWidth = screen.availWidth;\n            if( windowAvailWidth > 0){\n                submodulesObj.style.width = ((windowAvailWidth*.2475) - 1 )+\"px\";// 25 % for tree\n            }\n        }\n</script>\n\n\n<FORM NAME=\"SelectNodeForm\" METHOD=\"post\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeId\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeParentId\">\n  <INPUT TYPE=\"hidden\" NAME=\"selectedNodeName\">\n  <INPUT TYPE=\"hidden\" NAME=\"instance\">\n  <INPUT TYPE=\"hidden\" NAME=\"theURL\">\n  <INPUT TYPE=\"hidden\" NAME=\"displayName\">\n</FORM>\n\n<FORM method=\"post\" id=\"_HierarchyManagementForm\" name=\"HierarchyManagementForm\" action=\"/sbconsole/sbconsoleplain.portal?" );

  /**
   * Carries empty `action` and `nodeId` fields for the tree script to fill; the next text is the
   * name of the first zero-valued hidden field.
   */
  private static final String block15 = "\">\n      <input type=\"hidden\" name=\"action\" value=\"\" />\n      <input type=\"hidden\" name=\"nodeId\" value=\"\" />\n      <input type=\"hidden\" name=\"_nfpb\" value=\"true\" />\n      <input type=\"hidden\" name=\"";

  private static final byte[] block15Bytes = getBytes("\">\n      <input type=\"hidden\" name=\"action\" value=\"\" />\n      <input type=\"hidden\" name=\"nodeId\" value=\"\" />\n      <input type=\"hidden\" name=\"_nfpb\" value=\"true\" />\n      <input type=\"hidden\" name=\"" );

  /**
   * Used twice in a row: each use closes one field with `value="0"` and opens the name of the next
   * field.
   */
  private static final String block16 = "\" value=\"0\" />\n      <input type=\"hidden\" name=\"";

  private static final byte[] block16Bytes = getBytes("\" value=\"0\" />\n      <input type=\"hidden\" name=\"" );

  /**
   * Closes the last named field with `value="true"`; the optional `selectedNodeId` field may
   * follow.
   */
  private static final String block17 = "\" value=\"true\" />\n      ";

  private static final byte[] block17Bytes = getBytes("\" value=\"true\" />\n      " );

  /**
   * Ends the form and starts the script that sets the tree's horizontal scroll position from the
   * bean.
   */
  private static final String block18 = "\n</FORM>\n<script>\n    TREE_SCROLL_X_POS = ";

  private static final byte[] block18Bytes = getBytes("\n</FORM>\n<script>\n    TREE_SCROLL_X_POS = " );

  /**
   * Sets the vertical scroll position, read from the same bean.
   */
  private static final String block19 = "\n    TREE_SCROLL_Y_POS = ";

  private static final byte[] block19Bytes = getBytes("\n    TREE_SCROLL_Y_POS = " );

  private static final String block20 = "\n</script>\n\n";

  private static final byte[] block20Bytes = getBytes("\n</script>\n\n" );

  private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

  /**
   * Builds the tree before anything depending on it is written, so `treeScript` is ready when its
   * block is reached. Every fixed block and dynamic value is then emitted in a fixed order,
   * because each block ends inside an HTML attribute or JavaScript string that the next value
   * completes.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag __activeTag = null;
    
    JspBase page = this;
    // The page context uses the error page for uncaught exceptions, joins the session, and buffers
    // 8192 characters with auto-flush.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The page writer is used as a `ByteWriter` so the pre-encoded blocks can be written without
    // encoding them per request.
    ByteWriter byteWriter = (ByteWriter) out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    JspWriter originalOut = out;
    // Creates a session if none exists; the tree state and router info are read from it.
    HttpSession session = request.getSession(true);
    

   
    try {
      byteWriter.write( block0Bytes, block0 );
 
      byteWriter.write( block1Bytes, block1 );
 
      byteWriter.write( block2Bytes, block2 );
      com.bea.alsb.console.common.module.SBHierarchyManagementBean adminNavTreeBean = null;

      // Locking the session keeps two concurrent requests in one session from each creating and
      // storing their own bean.
      synchronized ( session ) {
        adminNavTreeBean = (com.bea.alsb.console.common.module.SBHierarchyManagementBean )pageContext.getAttribute("adminNavTreeBean",  PageContext.SESSION_SCOPE );
        if( adminNavTreeBean == null) {
          adminNavTreeBean = new com.bea.alsb.console.common.module.SBHierarchyManagementBean();
          pageContext.setAttribute("adminNavTreeBean", adminNavTreeBean, PageContext.SESSION_SCOPE);
        }
      }
      byteWriter.write( block2Bytes, block2 );
        // A missing toggle defaults to "1", so the script's 547px height override, which applies
        // only for 0, is skipped.
        String moduleToggle = (String) request.getSession().getAttribute("moduletoggle");
        if (moduleToggle == null) {
            moduleToggle = "1";
        }
        // Edit mode picks the edit-style icon of each pair below, and is printed again as the
        // script's `isEdit`.
        boolean isEdit = com.bea.alsb.console.pipelines.PipelinesUIHelper.isMessageFlowEditable(request);
        String ICON_SERVICE_IMG = "images/sb/icon_service_tree.gif";
        String ICON_SERVICE_IMG_VIEW = "images/sb/icon_service_tree_view.gif";

        List<TreeNode> treeList = new ArrayList<TreeNode>();

        String treeScript = "";

        List highlightedNodes = new ArrayList();

        // The expanded-node set is taken from the bean before the build; `setNodeAsExpanded` adds
        // ids to the same bean during the build.
        Set expandedNodes = adminNavTreeBean.getExpandedNodesSet();

// build the pipelines tree
        RouterInfo ri = (RouterInfo)session.getAttribute("objectRouterInfo");
        // The tree requires `objectRouterInfo` in the session; the service name read from it gives
        // the root label and the `servicename` URL parameter.
        String serviceName = ri.getServiceName();
        String localName = Ref.getLocalNamePart(serviceName);
        String ppUrl = com.bea.alsb.console.pipelines.PipelinesUIHelper.getEditMainFlowUrl(request);
        ppUrl = com.bea.alsb.console.common.support.Utils.addParameterWithRewriteName(pageContext, ppUrl, "servicename", serviceName);
        String selectedNode = null;
        // The selection kept in the session wins; with none, the service root node is selected.
        if(session.getAttribute("treeSelectedNode") != null){
            selectedNode = (String)session.getAttribute("treeSelectedNode");
        } else {
            selectedNode = com.bea.alsb.console.pipelines.PipelinesUIHelper.getBaseTreeId();
        }
        // Holds the edit flag, the selected id and the bean shared by all builder methods. Each
        // builder creates nodes under a given parent, adds them to one flat list in depth-first
        // order, and recurses into children. Each node id is passed to `validateSelectedNodeId` so
        // the caller can tell afterwards whether the selection still exists.
        class PipelinesTree {
            public String ICON_ERROR_IMG           = "images/sb/icon_error_small_tree.gif";
            public String ICON_PP_IMG              = "images/sb/pipeline_pair_small_tree.gif";
            public String ICON_COND_BRANCH_IMG     = "images/sb/cond_branch_small_tree.gif";
            public String ICON_OP_BRANCH_IMG     = "images/sb/operation_branch_small_tree.gif";
            public String ICON_STAGE_IMG           = "images/sb/transform_stage_small_tree.gif";
            public String ICON_STAGE_ROUTING_IMG  = "images/sb/router_small_tree.gif";
            public String ICON_PL_REQUEST          = "images/sb/request_pipeline_small_tree.gif";
            public String ICON_PL_RESPONSE         = "images/sb/response_pipeline_small_tree.gif";
            public String ICON_BR_NODE_BR          = "images/sb/branch_node_branch.gif";

            public boolean isEdit = false;

            public String ICON_ERROR_IMG_VIEW           = "images/sb/icon_error_small_tree_view.gif";
            public String ICON_PP_IMG_VIEW              = "images/sb/pipeline_pair_small_tree_view.gif";
            public String ICON_COND_BRANCH_IMG_VIEW     = "images/sb/cond_branch_small_tree_view.gif";
            public String ICON_OP_BRANCH_IMG_VIEW     = "images/sb/operation_branch_small_tree_view.gif";
            public String ICON_STAGE_IMG_VIEW           = "images/sb/transform_stage_small_tree_view.gif";
            public String ICON_STAGE_ROUTING_IMG_VIEW  = "images/sb/router_small_tree_view.gif";
            public String ICON_PL_REQUEST_VIEW          = "images/sb/request_pipeline_small_tree_view.gif";
            public String ICON_PL_RESPONSE_VIEW         = "images/sb/response_pipeline_small_tree_view.gif";
            public String ICON_BR_NODE_BR_VIEW          = "images/sb/branch_node_branch_view.gif";
            private SBHierarchyManagementBean sbHierarchyManagementBean = null;
            /**
             * Set once by the constructor and compared with every node id produced during the
             * build.
             */
            String selectedNodeId;
            /**
             * Starts false and becomes true, and stays true, the first time a built node id equals
             * `selectedNodeId`.
             */
            boolean isSelectedNodeIdValid = false;



          public PipelinesTree(boolean isEdit, String selectedNodeId, SBHierarchyManagementBean sbHierarchyManagementBean) {
                this.isEdit = isEdit;
                this.sbHierarchyManagementBean = sbHierarchyManagementBean;
                this.selectedNodeId = selectedNodeId;
          }

          /**
           * Meaningful only after `getPipelinesTreeNodes` has run, since the flag is set while
           * nodes are built.
           */
          public boolean isSelectedNodeIdValid(){
              return isSelectedNodeIdValid;
          }

          /**
           * `plmainrootflowname` is the branch label of the top-level flow; it is passed to every
           * URL built beneath it. The service error handler is appended after the main flow, so it
           * appears last under the root.
           */
          public void getPipelinesTreeNodes(RouterInfo ri, String ppUrl, List<TreeNode> treeList, TreeNode domain, HttpServletRequest request, HttpServletResponse response) throws NotFoundException {
              String branchName = "plmainrootflowname";
              // The main flow is added only when the router type exists and the router reports a
              // flow for the root label.
              if((ri.getRouterType() != null) && ri.getPipelineFlowType(branchName) != null){
                  addPipelinesFlowNode(ri, ri.getMainFlowType(), branchName, ppUrl, treeList, domain, request, response);
              }
              // svc error handler exists
              addServiceErrorHandlerTreeNodes(ri, treeList, branchName, domain, request, response);
          }

          /**
           * The error handler node, with id `svcErrorHandler`, is added only when the router names
           * a handler and that pipeline can be found; its stages become the node's children.
           */
          public void addServiceErrorHandlerTreeNodes(RouterInfo ri, List<TreeNode> treeList, String branchName, TreeNode domain, HttpServletRequest request, HttpServletResponse response) throws NotFoundException {
                PipelineInfo pi = null;
                if((ri.getRouterType() != null) && ri.getRouterType().getErrorHandler() != null){
                    pi = ri.getPipeline(ri.getRouterType().getErrorHandler());
                }
                if(pi == null){
                    return;
                }
                String svcErrorNodeName = "svcErrorHandler";
                validateSelectedNodeId(svcErrorNodeName);

                TreeNode svcErrorNode =
                        new TreeNode(svcErrorNodeName, Constants.TEXT_SERVICE_ERROR_HANDLER.get(request)
                                , getNavigationJs(svcErrorNodeName, com.bea.alsb.console.pipelines.PipelinesUIHelper.getEditServiceErrorHandlerUrl(request)), domain);
                setNodeAsExpanded(sbHierarchyManagementBean, svcErrorNodeName);

                treeList.add(svcErrorNode);
                svcErrorNode.setIconSrcOpen(this.isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
                svcErrorNode.setIconSrcClosed(this.isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
                // errorHandler
                if(pi != null){
                    addStagesTreeNodes(ri, pi, branchName, "errorTypeService", treeList, svcErrorNode, request, response);
                }
          }

          /**
           * Walks the flow's ordered element list; the index `i` goes into the branch-node and
           * route-node edit URLs, so position identifies the node. Branches recurse with their own
           * label and URL as the new `branchName` and `treeLinkUrl`, so nested pipeline nodes link
           * to the branch's flow page. Elements of other types, or without a name, are skipped.
           */
          public void addPipelinesFlowNode(RouterInfo ri, PipelineFlowType flow, String branchName, String treeLinkUrl, List<TreeNode> treeList, TreeNode domain, HttpServletRequest request, HttpServletResponse response) throws NotFoundException {
                if(flow == null){
                    return;
                }
                List oList = ri.getPipelineFlowList(flow);
                for(int i = 0; i < oList.size(); i++) {
                    TreeNode flowNode = null;
                    Object obj = oList.get(i);
                    if( obj instanceof PipelineNodeType){
                        PipelineNodeType pnt = (PipelineNodeType)obj;
                        if((pnt == null) || (pnt.getName() == null))continue;
                        String flowNodeName = com.bea.alsb.console.pipelines.PipelinesUIHelper.getPipelinePairTreeId(pnt.getName());
                        // For pipeline nodes, each link uses `treeLinkUrl`, the URL of the flow
                        // that contains them.
                        validateSelectedNodeId(flowNodeName);

                        flowNode = new TreeNode(flowNodeName, pnt.getName(), getNavigationJs(flowNodeName, treeLinkUrl), domain);
                        setNodeAsExpanded(sbHierarchyManagementBean, flowNodeName);
                        flowNode.setIconSrcOpen(this.isEdit ? ICON_PP_IMG : ICON_PP_IMG_VIEW);
                        flowNode.setIconSrcClosed(this.isEdit ? ICON_PP_IMG : ICON_PP_IMG_VIEW);
                        treeList.add(flowNode);
                        //process request/response pipelines
                        if(pnt != null && pnt.getName() != null){
                            // Without an explicit request pipeline name, the name is derived; a
                            // pipeline node `PP1` gives `PP1_request`, and likewise `PP1_response`
                            // below.
                            String reqPipelineName = pnt.getRequest();
                            if(reqPipelineName == null){
                                reqPipelineName = pnt.getName() + "_request";
                            }
                            addRequestPipelineNodes(ri, reqPipelineName, treeLinkUrl, branchName, treeList, flowNode, request, response);
                            String resPipelineName = pnt.getResponse();
                            if(resPipelineName == null){
                                resPipelineName = pnt.getName() + "_response";
                            }
                            addResponsePipelineNodes(ri, resPipelineName, treeLinkUrl, branchName, treeList, flowNode, request, response);
                        }
                    } else if( obj instanceof BranchNodeType){
                        BranchNodeType bnt = (BranchNodeType)obj;
                        if((bnt == null) || (bnt.getName() == null))continue;
                        // Branch-node links carry the branch label of the containing flow and the
                        // element's index `i`.
                        String flowNodeName = PipelinesUIHelper.getBranchNodeTreeId(((BranchNodeType)obj).getName());
                        validateSelectedNodeId(flowNodeName);
                        flowNode = new TreeNode(flowNodeName, ((BranchNodeType)obj).getName(),
                                getNavigationJs(flowNodeName, com.bea.alsb.console.pipelines.PipelinesUIHelper.getEditBranchNodeUrl(request, branchName, bnt.getName(), i)), domain);
                        setNodeAsExpanded(sbHierarchyManagementBean, flowNodeName);
                        String img = this.isEdit ? ICON_COND_BRANCH_IMG : ICON_COND_BRANCH_IMG_VIEW;
                        // Operation branch nodes get the operation icon; every other branch-node
                        // type keeps the conditional-branch icon.
                        if(BranchNodeTypeType.OPERATION == bnt.getType()) {
                            img = this.isEdit ? ICON_OP_BRANCH_IMG : ICON_OP_BRANCH_IMG_VIEW;
                        }
                        flowNode.setIconSrcOpen(img);
                        flowNode.setIconSrcClosed(img);
                        treeList.add(flowNode);
                        // process branch table
                        BranchTableType btt = bnt.getBranchTable();
                        if(btt != null && btt.getBranchArray() != null){
                            // Each named branch becomes a child of the branch node, in table
                            // order, followed by any default branch.
                            for(int z = 0; z < btt.getBranchArray().length; z++){
                                BranchType bt = btt.getBranchArray(z);
                                if(bt != null){
                                    // The label identifies the branch's own flow in its tree id,
                                    // in its edit URL and as `branchName` for the subflow below.
                                    String branchLabel = ri.getFormattedBranchName(bnt.getName(), bt.getName());
                                    String branchNodeName = PipelinesUIHelper.getBranchTreeId(branchLabel);
                                    String branchUrl = com.bea.alsb.console.pipelines.PipelinesUIHelper.getEditBranchNodeFlowUrl(request, branchLabel);
                                    validateSelectedNodeId(branchNodeName);
                                    TreeNode branchNode = new TreeNode(branchNodeName, bt.getName(),
                                            getNavigationJs(branchNodeName, branchUrl), flowNode);
                                    setNodeAsExpanded(sbHierarchyManagementBean, branchNodeName);
                                    branchNode.setIconSrcOpen(this.isEdit ? ICON_BR_NODE_BR : ICON_BR_NODE_BR_VIEW);
                                    branchNode.setIconSrcClosed(this.isEdit ? ICON_BR_NODE_BR : ICON_BR_NODE_BR_VIEW);
                                    treeList.add(branchNode);
                                    // branch flow type
                                    PipelineFlowType subFlow = bt.getFlow();
                                    if(subFlow != null){
                                        addPipelinesFlowNode(ri, subFlow, branchLabel, branchUrl, treeList, branchNode, request, response);
                                    }
                                }
                            }
                            // branch default
                            DefaultBranchType dbt = btt.getDefaultBranch();
                            if(dbt != null){
                                // The default branch label is the branch-node name plus
                                // `_DEFAULT`; for example, `Route1` becomes `Route1_DEFAULT`. Its
                                // display text is the localized default-branch caption rather than
                                // a configured name.
                                String branchLabel = bnt.getName() + "_DEFAULT";
                                String branchNodeName = PipelinesUIHelper.getDefaultTreeId(branchLabel);
                                String branchUrl = com.bea.alsb.console.pipelines.PipelinesUIHelper.getEditBranchNodeFlowUrl(request, branchLabel);
                                validateSelectedNodeId(branchNodeName);
                                TreeNode branchNode = new TreeNode(branchNodeName, Constants.TEXT_DEFAULT_BRANCH.get(request),
                                        getNavigationJs(branchNodeName, branchUrl), flowNode);
                                setNodeAsExpanded(sbHierarchyManagementBean, branchNodeName);
                                branchNode.setIconSrcOpen(this.isEdit ? ICON_BR_NODE_BR : ICON_BR_NODE_BR_VIEW);
                                branchNode.setIconSrcClosed(this.isEdit ? ICON_BR_NODE_BR : ICON_BR_NODE_BR_VIEW);
                                treeList.add(branchNode);

                                // branch flow type
                                PipelineFlowType subFlow = dbt.getFlow();
                                if(subFlow != null){
                                    addPipelinesFlowNode(ri, subFlow, branchLabel, branchUrl, treeList, branchNode, request, response);
                                }
                            }
                        }
                    } else if( obj instanceof RouteNodeType){
                        RouteNodeType rnt = (RouteNodeType)obj;
                        if((rnt == null) || (rnt.getName() == null))continue;
                        String flowNodeName = PipelinesUIHelper.getRouteTreeId(((RouteNodeType)obj).getName());
                        // Route links carry the flow's branch label and the index `i`, like branch
                        // nodes.
                        String routeUrl = getNavigationJs(flowNodeName, PipelinesUIHelper.getEditRouteNodeUrl(request, branchName, i));
                        validateSelectedNodeId(flowNodeName);
                        flowNode = new TreeNode(flowNodeName,((RouteNodeType)obj).getName(), routeUrl, domain);
                        setNodeAsExpanded(sbHierarchyManagementBean, flowNodeName);
                        flowNode.setIconSrcOpen(this.isEdit ? ICON_STAGE_ROUTING_IMG : ICON_STAGE_ROUTING_IMG_VIEW);
                        flowNode.setIconSrcClosed(this.isEdit ? ICON_STAGE_ROUTING_IMG : ICON_STAGE_ROUTING_IMG_VIEW);
                        treeList.add(flowNode);
                        //process route node error hander
                        addRouteNodeErrorHandlerTreeNodes(ri, rnt, treeList, branchName, i, flowNode, request, response);
                    }
                }
          }

          /**
           * The node is always added, even when the pipeline cannot be found; stages and the
           * pipeline error handler follow only for a found pipeline.
           */
          public void addRequestPipelineNodes(RouterInfo ri, String pipelineName, String treeLinkUrl, String branchName, List<TreeNode> treeList, TreeNode domain, HttpServletRequest request, HttpServletResponse response) throws NotFoundException {
              // The id is the fixed prefix plus the pipeline name; `PP1_request` gives
              // `RequestPipeLinePP1_request`.
              String requestNodeName = "RequestPipeLine" + pipelineName;
              validateSelectedNodeId(requestNodeName);

              TreeNode requestNode =
                        new TreeNode(requestNodeName,
                                Constants.TEXT_REQUEST_PIPELINE.get(request),
                                getNavigationJs(requestNodeName, treeLinkUrl),
                                domain);
              setNodeAsExpanded(sbHierarchyManagementBean, requestNodeName);
              requestNode.setIconSrcOpen(this.isEdit ? ICON_PL_REQUEST : ICON_PL_REQUEST_VIEW);
              requestNode.setIconSrcClosed(this.isEdit ? ICON_PL_REQUEST : ICON_PL_REQUEST_VIEW);
              treeList.add(requestNode);
              
              PipelineInfo pInfo = ri.getPipeline(pipelineName);
              if(pInfo != null) {
                  addStagesTreeNodes(ri, pInfo, branchName, pipelineName, treeList, requestNode, request, response);
                  addPipelineErrorHandlerTreeNodes(ri, pipelineName, branchName, treeList, requestNode, request, response);
              }
          }



          /**
           * Mirrors `addRequestPipelineNodes` with the response prefix, caption and icon.
           */
          public void addResponsePipelineNodes(RouterInfo ri, String pipelineName, String treeLinkUrl, String branchName, List<TreeNode> treeList, TreeNode domain, HttpServletRequest request, HttpServletResponse response) throws NotFoundException {
            // add response pipeline node
              String responseNodeName = "ResponsePipeLine" + pipelineName;
              validateSelectedNodeId(responseNodeName);

              TreeNode responseNode = new TreeNode(responseNodeName, Constants.TEXT_RESPONSE_PIPELINE.get(request),
                      getNavigationJs(responseNodeName, treeLinkUrl), domain);
              setNodeAsExpanded(sbHierarchyManagementBean, responseNodeName);
              responseNode.setIconSrcOpen(this.isEdit ? ICON_PL_RESPONSE : ICON_PL_RESPONSE_VIEW);
              responseNode.setIconSrcClosed(this.isEdit ? ICON_PL_RESPONSE : ICON_PL_RESPONSE_VIEW);
              treeList.add(responseNode);
              PipelineInfo pInfo = ri.getPipeline(pipelineName);
              if(pInfo != null) {
                  addStagesTreeNodes(ri, pInfo, branchName, pipelineName, treeList, responseNode, request, response);
                  addPipelineErrorHandlerTreeNodes(ri, pipelineName, branchName, treeList, responseNode, request, response);
              }
          }



          /**
           * `stageId` counts only non-null stages and is the stage index in the edit and
           * error-handler URLs; the first listed stage is 0. A stage whose error handler resolves
           * to a pipeline gets an error node whose children come from
           * `addStagesErrorHandlerTreeNodes`.
           */
          public void addStagesTreeNodes(RouterInfo ri, PipelineInfo pInfo, String branchName, String errorType, List<TreeNode> treeList, TreeNode pipeline, HttpServletRequest request, HttpServletResponse response) throws NotFoundException {
              ArrayList stages = pInfo.getStages();
              if(stages != null && stages.size() > 0) {
                // iterate through all the stages and build stages in tree view

                Iterator iter = stages.iterator();
                int stageId = 0;
                while(iter != null && iter.hasNext()) {
                    PipelineStage ps = (PipelineStage)iter.next();
                    if(ps != null) {
                        BaseStageType bst = ps.getStageXml();
                        // Stage ids combine the pipeline name and the stage name, so stages of one
                        // name in different pipelines get distinct ids.
                        String id = PipelinesUIHelper.getStageTreeId(pInfo.getPipelineName(), bst.getName());
                        String editStageUrl = getNavigationJs(id,
                            com.bea.alsb.console.pipelines.PipelinesUIHelper.getEditStageUrl(request, branchName, pInfo.getPipelineName(), stageId));
                        validateSelectedNodeId(id);

                        TreeNode stageNode = new TreeNode(id, bst.getName(), editStageUrl, pipeline);
                        setNodeAsExpanded(sbHierarchyManagementBean, id);
                        stageNode.setIconSrcOpen(this.isEdit ? ICON_STAGE_IMG : ICON_STAGE_IMG_VIEW);
                        stageNode.setIconSrcClosed(this.isEdit ? ICON_STAGE_IMG : ICON_STAGE_IMG_VIEW);
                        String errorHandler = bst.getErrorHandler();
                        treeList.add(stageNode);
                        // The error node is built only when both the stage's handler name and the
                        // router info are present.
                        if(errorHandler != null && ri != null) {
                            String stageErrorNodeName = PipelinesUIHelper.getStageErrorHandlerTreeId(id);
                            validateSelectedNodeId(stageErrorNodeName);
                            TreeNode stageErrorNode = new TreeNode(stageErrorNodeName,
                                Constants.TEXT_STAGE_ERROR_HANDLER.get(request),
                                getNavigationJs(stageErrorNodeName, com.bea.alsb.console.pipelines.PipelinesUIHelper.getStageErrorHandlerUrl(request, branchName, pInfo.getPipelineName(), stageId)), stageNode);
                            setNodeAsExpanded(sbHierarchyManagementBean, stageErrorNodeName);
                            stageErrorNode.setIconSrcOpen(this.isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
                            stageErrorNode.setIconSrcClosed(this.isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
                            treeList.add(stageErrorNode);
                            // errorHandlerInfo - pipeline
                            PipelineInfo epi = ri.getPipeline(errorHandler);
                            if(epi != null) {
                                addStagesErrorHandlerTreeNodes(ri, epi, branchName, treeList, stageErrorNode, request, response);
                            }
                        }
                        stageId++;
                    }
                }
              }
          }



          /**
           * Lists a stage error handler's stages as plain children without looking at their own
           * error handlers, so the nesting under a stage ends at this level.
           */
          public void addStagesErrorHandlerTreeNodes(RouterInfo ri, PipelineInfo pInfo, String branchName, List<TreeNode> treeList, TreeNode stagesError, HttpServletRequest request, HttpServletResponse response) throws NotFoundException {
              ArrayList stages = pInfo.getStages();
              if(stages != null && stages.size() > 0) {
                // iterate through all the stages and build stages in tree view
                Iterator iter = stages.iterator();
                int stageId = 0;
                while(iter != null && iter.hasNext()) {
                    PipelineStage ps = (PipelineStage)iter.next();
                    if(ps != null) {
                        BaseStageType bst = ps.getStageXml();
                        String id = PipelinesUIHelper.getStageTreeId(pInfo.getPipelineName(), bst.getName());
                        String editStageUrl = getNavigationJs(id,
                            com.bea.alsb.console.pipelines.PipelinesUIHelper.getEditStageUrl(request, branchName, pInfo.getPipelineName(), stageId));
                        validateSelectedNodeId(id);
                        TreeNode stageNode = new TreeNode(id, bst.getName(), editStageUrl, stagesError);
                        setNodeAsExpanded(sbHierarchyManagementBean, id);
                        stageNode.setIconSrcOpen(this.isEdit ? ICON_STAGE_IMG : ICON_STAGE_IMG_VIEW);
                        stageNode.setIconSrcClosed(this.isEdit ? ICON_STAGE_IMG : ICON_STAGE_IMG_VIEW);
                        treeList.add(stageNode);
                        stageId++;
                    }
                }
              }

          }

          /**
           * Looks the pipeline up again by name to read its error handler. The error node is added
           * only when one is named, and its stages are added only when that handler pipeline can
           * be found.
           */
          public void addPipelineErrorHandlerTreeNodes(RouterInfo ri, String plName, String branchName, List<TreeNode> treeList, TreeNode pipeline, HttpServletRequest request, HttpServletResponse response) throws NotFoundException {
              PipelineInfo epi = ri.getPipeline(plName);
              if(epi != null && epi.getErrorHandler() != null) {
                  String pipeLineErrorNodeName = PipelinesUIHelper.getPipelineErrorHandlerTreeId(plName);
                  validateSelectedNodeId(pipeLineErrorNodeName);
                  TreeNode pipeLineErrorNode = new TreeNode(pipeLineErrorNodeName,
                     Constants.TEXT_PIPELINE_ERROR_HANDLER.get(request),
                     getNavigationJs(pipeLineErrorNodeName, com.bea.alsb.console.pipelines.PipelinesUIHelper.getPipelineErrorHandlerUrl(request, plName, branchName)),pipeline);
                  setNodeAsExpanded(sbHierarchyManagementBean, pipeLineErrorNodeName);
                  pipeLineErrorNode.setIconSrcOpen(this.isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
                  pipeLineErrorNode.setIconSrcClosed(this.isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
                  treeList.add(pipeLineErrorNode);

                  // process the stages of the pipeline's error handler
                  String errorHandler = epi.getErrorHandler();
                  PipelineInfo pipeLineErrorHandler = ri.getPipeline(errorHandler);
                  if(pipeLineErrorHandler != null) {
                      addStagesTreeNodes(ri, pipeLineErrorHandler, branchName, "errorTypePipeline", treeList, pipeLineErrorNode, request, response);
                  }
              }
          }



          /**
           * Nothing is added for a route node without an error handler; otherwise the node is
           * added even if the handler pipeline cannot be found.
           */
          public void addRouteNodeErrorHandlerTreeNodes(RouterInfo ri, RouteNodeType rnt, List<TreeNode> treeList, String branchName, int nodeId, TreeNode domain, HttpServletRequest request, HttpServletResponse response) throws NotFoundException {
                if(rnt.getErrorHandler() == null){
                    return;
                }
                String routeErrorNodeName = PipelinesUIHelper.getRouteErrorTreeId(rnt.getName());
                validateSelectedNodeId(routeErrorNodeName);

                TreeNode routeErrorNode = new TreeNode(routeErrorNodeName,
                        Constants.TEXT_ROUTE_NODE_ERROR_HANDLER.get(request), getNavigationJs(routeErrorNodeName, com.bea.alsb.console.pipelines.PipelinesUIHelper.getRouteNodeErrorHandlerUrl(request, branchName, nodeId)), domain);
                setNodeAsExpanded(sbHierarchyManagementBean, routeErrorNodeName);
                treeList.add(routeErrorNode);
                routeErrorNode.setIconSrcOpen(this.isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
                routeErrorNode.setIconSrcClosed(this.isEdit ? ICON_ERROR_IMG : ICON_ERROR_IMG_VIEW);
                // errorHandler
                PipelineInfo pi = ri.getPipeline(rnt.getErrorHandler());
                if(pi != null){
                    addStagesTreeNodes(ri, pi, branchName, "errorTypeRouteNode", treeList, routeErrorNode, request, response);
                }
          }

          /**
           * Wraps a node's target URL in a call to the page's `showConfirmDialogForNavigation`.
           * The URL is escaped for a JavaScript string; the node id is inserted as given. For
           * example, `getNavigationJs("svcErrorHandler", url)` yields
           * `javascript:showConfirmDialogForNavigation("svcErrorHandler", "<escaped url>")`.
           */
          public String getNavigationJs(String nodeId, String newUrl)
          {
            newUrl = HtmlProperties.encodeStringForJavaScript(newUrl);
            return "javascript:showConfirmDialogForNavigation(\"" + nodeId + "\", " + "\"" + newUrl + "\")";
          }

          /**
           * Records the id only while the bean accepts additions; a null bean is ignored.
           */
          private void setNodeAsExpanded(SBHierarchyManagementBean bean, String nodeId) {
            if (
                    (bean != null) &&
                            (bean.canAddNodesToExpandedList())
                    ) 
            {
                bean.addNodeAsExpanded(nodeId);
            }
          }
          /**
           * Called for each node id as it is built, so after the build the flag says whether the
           * selection matched any node.
           */
          private void validateSelectedNodeId(String localNodeId){
              if(localNodeId.equals(selectedNodeId)){
                isSelectedNodeIdValid = true;
              }
          }
        }
        // The root node has no parent; every top-level flow node and the service error node hang
        // under it.
        PipelinesTree tree = new PipelinesTree(isEdit, selectedNode, adminNavTreeBean);
        TreeNode serviceNode = new TreeNode(com.bea.alsb.console.pipelines.PipelinesUIHelper.getBaseTreeId(),localName, tree.getNavigationJs(com.bea.alsb.console.pipelines.PipelinesUIHelper.getBaseTreeId(), ppUrl));

        serviceNode.setIconSrcOpen(isEdit ? ICON_SERVICE_IMG : ICON_SERVICE_IMG_VIEW);
        serviceNode.setIconSrcClosed(isEdit ? ICON_SERVICE_IMG : ICON_SERVICE_IMG_VIEW);
        treeList.add(serviceNode);

        try {
            // Any exception during the build is only logged; the page still renders, with
            // `treeScript` left as initialized.
            tree.getPipelinesTreeNodes(ri, ppUrl, treeList, serviceNode, request, response);
            // A selection that matched no node and is not the root is dropped from the session, so
            // no highlight points at a missing node.
            if(!PipelinesUIHelper.getBaseTreeId().equals(selectedNode) && ! tree.isSelectedNodeIdValid() ){
                selectedNode = "";
                session.removeAttribute ("treeSelectedNode");
                adminNavTreeBean.removeNodeAsExpanded(selectedNode);
            }

              // The selected id is wrapped in a bare `TreeNode` because `generateTree` takes its
              // highlights as nodes.
              highlightedNodes.add(new TreeNode(selectedNode));
              treeScript = TreeHelper.generateTree(treeList, expandedNodes, highlightedNodes, serviceNode, "utils/JStree/images/", null, null);

              // Once a tree has been generated, the bean stops accepting expanded nodes, so later
              // builds in this session mark nothing expanded unless the flag is set true again.
              adminNavTreeBean.setCanAddNodesToExpandedList(false);
        } catch (Exception e) {
            com.bea.alsb.console.common.support.Utils.debug("Error in Building Pipeline tree", e);
        }
      byteWriter.write( block3Bytes, block3 );
 
      byteWriter.write( block1Bytes, block1 );
      
      // The page-start tag runs its full lifecycle here: inject, set context and title, start,
      // end, then clean up.
      PageStart pageStartTag = null;
      int __pageStartResult = 0;

      if (pageStartTag == null) {
        pageStartTag = new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStartTag );
      }
      pageStartTag.setPageContext(pageContext);
      pageStartTag.setParent(null);
  

      pageStartTag.setBrowserTitle(Constants.TEXT_TITLE_PIPELINE_MAP);pageStartTag.setJspId("Pipelines_PipelinesTree");
  

      __activeTag = pageStartTag;

      __pageStartResult = pageStartTag.doStartTag();

      // A page-start tag that asks to skip the page releases its tag chain and ends the response
      // without writing the page body.
      if (pageStartTag.doEndTag() == Tag.SKIP_PAGE) {
          __activeTag = null;
          releaseTags(pageContext, pageStartTag);
          return;
      }

      // The active tag falls back to the start tag's parent, null here, so the outer catch has
      // nothing left to release.
      __activeTag = pageStartTag.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
      pageStartTag.release();

      byteWriter.write( block4Bytes, block4 );
 
      // The edit flag is evaluated again from the request rather than reusing the local `isEdit`.
      out.print(String.valueOf(com.bea.alsb.console.pipelines.PipelinesUIHelper.isMessageFlowEditable(request)));
 
      byteWriter.write( block5Bytes, block5 );
 
      out.print(String.valueOf(com.bea.alsb.console.pipelines.PipelinesUIHelper.wasMessageFlowEdited(session)));
 
      byteWriter.write( block6Bytes, block6 );
 
      out.print(String.valueOf(com.bea.alsb.console.pipelines.PipelinesUIHelper.wasTreeNodeEdited(session)));
 
      byteWriter.write( block7Bytes, block7 );
 
      // The form name handed to `areDefaultValuesChanged` in the navigation dialog.
      out.print(String.valueOf("theform"));
 
      byteWriter.write( block8Bytes, block8 );
 
      // Printed without escaping into the single-quoted `confirm` argument.
      out.print(String.valueOf(Constants.TEXT_CONFIRM_MESSAGE.get(request)));
 
      byteWriter.write( block9Bytes, block9 );
 
      // The parameter name appended to the target URL with value `true` when the user confirms
      // leaving.
      out.print(String.valueOf("PipelineTreePortletremoveMessageFlowTreeNodeEditFlag"));
 
      byteWriter.write( block10Bytes, block10 );
 
      // The form name handed to `areDefaultValuesChanged` in the cancel-all dialog.
      out.print(String.valueOf("theform"));
 
      byteWriter.write( block11Bytes, block11 );
 
      out.print(Constants.TEXT_TITLE_PIPELINE_MAP.get(request));
 
      byteWriter.write( block12Bytes, block12 );
 
      // Inserts the tree script built above, in place of the tree comment marker.
      out.print(String.valueOf(treeScript));
 
      byteWriter.write( block13Bytes, block13 );
 
      out.print(String.valueOf(moduleToggle));
 
      byteWriter.write( block14Bytes, block14 );
 
      // The request's query string is HTML-encoded before it becomes the form action's query.
      out.print(String.valueOf(Utils.encodeHTML(request.getQueryString())));
 
      byteWriter.write( block15Bytes, block15 );
 
      // `block16` is written twice: `treeScrollXPosition` and `treeScrollYPosition` each get value
      // 0, then `PipelineDetailsPortletpipelineTreeExpandOrCollapse` gets value true through
      // `block17`.
      out.print(String.valueOf("treeScrollXPosition"));
 
      byteWriter.write( block16Bytes, block16 );
 
      out.print(String.valueOf("treeScrollYPosition"));
 
      byteWriter.write( block16Bytes, block16 );
 
      out.print(String.valueOf("PipelineDetailsPortletpipelineTreeExpandOrCollapse"));
 
      byteWriter.write( block17Bytes, block17 );
 // An incoming `selectedNodeId` parameter is echoed, HTML-encoded, as a hidden field; absent, no
 // field is written.
 if ( request.getParameter("selectedNodeId") != null ) {
        out.print(("<input type=\"hidden\" name=\"" + "selectedNodeId" + "\" value=\"" + Utils.encodeHTML(request.getParameter("selectedNodeId")) + "\" >"));
      }
 
      byteWriter.write( block18Bytes, block18 );
 
      // The bean's stored scroll positions are written as bare script values after
      // `TREE_SCROLL_X_POS` and `TREE_SCROLL_Y_POS`.
      out.print(String.valueOf(adminNavTreeBean.getTreeScrollXPostion()));
 
      byteWriter.write( block19Bytes, block19 );
 
      out.print(String.valueOf(adminNavTreeBean.getTreeScrollYPostion()));
 
      byteWriter.write( block20Bytes, block20 );

      // A true result means the page-end tag asked to skip the rest of the page, so the final
      // newline block is not written.
      if (invokePageEnd(request, response, pageContext, __activeTag, null)) return;
 
      byteWriter.write( block1Bytes, block1 );
     } catch( Throwable t ) {
       // A `SkipPageException` ends the page quietly. Anything else first unwinds nested body
       // writers back to the page writer, releases any active tag chain, then hands the error to
       // the page context.
       if( ! (t instanceof SkipPageException)) {
         while((out != null) && (out != originalOut))
           out = pageContext.popBody();
         releaseTags(pageContext, __activeTag);
         pageContext.handlePageException(t);
       }
     }
  }

    /**
     * Runs the page-end tag's full lifecycle and returns true only when its end tag returns
     * `SKIP_PAGE`. In that case the tag chain is released and the caller must stop writing.
     */
    private boolean invokePageEnd(ServletRequest request, 
                                  ServletResponse response, 
                                  PageContext pageContext, 
                                  JspTag __activeTag, 
                                  JspTag __parent) throws Throwable {

       // maintain reference to current tag, if any
       JspTag _activeTag = __activeTag;
       JspWriter out = pageContext.getOut();
       ByteWriter byteWriter = (ByteWriter) out;
      PageEnd pageEndTag = null;
      int __pageEndResult = 0;

      if (pageEndTag == null) {
        pageEndTag = new PageEnd();
        DependencyInjectionHelper.inject(pageContext, pageEndTag );
      }
      pageEndTag.setPageContext(pageContext);
      pageEndTag.setParent(null);
  
      _activeTag = pageEndTag;

      // The start result is not inspected; only the end tag's return decides whether the page
      // continues.
      __pageEndResult = pageEndTag.doStartTag();

      if (pageEndTag.doEndTag() == Tag.SKIP_PAGE) {
          _activeTag = null;
          releaseTags(pageContext, pageEndTag);
          return true;
      }

      // On the normal path, the active tag moves to the end tag's parent, null here, before
      // injection cleanup and release.
      _activeTag = pageEndTag.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
      pageEndTag.release();

      return false;
  }
}
