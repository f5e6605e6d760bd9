/*
 * Supplies table cell renderers and a small port formatting helper for the proxy server summary
 * pages. ProxyServerDelegateOptions fills an options column for a ResourceMetadata row with a
 * rename icon link and a delete link. ProxyServerSummaryDelegateRadioButton writes raw
 * radio-button HTML for a Ref row, so that one proxy server can be picked and its table row
 * highlighted. Both renderers get the request and page context from their
 * SimpleTableColumn.Delegate base.
 */
package com.bea.alsb.console.proxyserver;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;

import javax.servlet.http.HttpServletRequest;

public final class ProxyServerUIHelper {

  public static final String ICON_RESOURCE_RENAME  = "/images/sb/rename_resource.gif";
  public static final String ICON_RESOURCE_RENAME_DISABLED  = "/images/sb/rename_resource_disabled.gif";
  
  /**
   * Rows handed to this renderer must be ResourceMetadata, because each row is cast without a
   * check.
   */
  public static class ProxyServerDelegateOptions extends SimpleTableColumn.Delegate {
    private String returnUrl;
    
    public ProxyServerDelegateOptions(int rows, String returnUrl) {
      super(Text.OPTIONS, rows);
      this.returnUrl = returnUrl;
    }

    public ColumnValueComponents getColumnValueComponents(java.lang.Object row) {
      HttpServletRequest req = getRequest();

      // Exactly two slots: first the rename entry, enabled or disabled, then the delete link, with
      // ix filling them in that order.
      HRef[] hrefs = new HRef[2];
      int ix = 0;

      ResourceMetadata md = (ResourceMetadata) row;

      CommandId renameCmd = com.bea.alsb.console.projects.Actions.ACTION_RESOURCE_RENAME_ENTRY;
      
  
      CommandId utilCmd = Actions.EDIT_PROXY_SERVER;

      // Whether rename is offered is decided by the edit-proxy-server command, not by the rename
      // command itself. A user without edit rights gets the disabled icon with an empty link.
      if (utilCmd.isCommandEnabled(req)) {
        // The popup URL carries the resource's full name and type id, so the rename portlet
        // receives the resource it should act on.
        String renameUrl = ActionUrl.getBrowserPageURL(
                getPageContext(), "ResourceRenamePopupDialog", "ResourceRenamePortlet",
                renameCmd.getActionPathWithPrefix(), new String[]{"fullname", "typeId"},
                new String[]{md.getThisRef().getFullName(), md.getThisRef().getTypeId()});

        // The URL is wrapped in the script that opens a modal dialog, and is then HTML-encoded
        // below so it can sit inside the link markup.
        renameUrl = ProjectsUIHelper.getOpenModalDialogScript(renameUrl,
                "resourceUtility");
        
        // encode the HTML for the open popup action
        renameUrl = HtmlProperties.encodeHTML(renameUrl);

        HRef href = HRef.makeImageHRef(renameUrl,
                req.getContextPath() + ICON_RESOURCE_RENAME,
                com.bea.alsb.console.projects.Constants.TEXT_RENAME_RESOURCE.get(req), renameCmd);
        href.setImgRollOver(Boolean.TRUE);
        hrefs[ix++] = href;
      }
      else {
        hrefs[ix++] = HRef.makeImageHRef("",
                req.getContextPath() + ICON_RESOURCE_RENAME_DISABLED,
                com.bea.alsb.console.projects.Constants.TEXT_RENAME_RESOURCE.get(req), true);
      }


      // The delete link is added whichever branch ran above, and returnUrl is passed through to
      // it.
      hrefs[ix++] = CommonDelegatesUtil.getDeleteResourceDelegateHref(
        md, getPageContext(), returnUrl);

      return new ColumnValueComponents.Link(hrefs);
    }    
  }

  public final static class ProxyServerSummaryDelegateRadioButton extends SimpleTableColumn.Delegate
  {
    private final String tableId;
    private final String selectedResource;
    private final String CHECKED = "checked='checked'";

    public ProxyServerSummaryDelegateRadioButton(int rows, String tableId, String selectedResource)
    {
      super(Text.NBSP, rows);
      this.tableId = tableId;
      this.selectedResource = selectedResource;
    }

    public ColumnValueComponents getColumnValueComponents(java.lang.Object row) {
      Ref ref = (Ref) row;
      // Both the radio value and the checked test use the local name, so selectedResource must be
      // a local name. A null selectedResource leaves every row unchecked.
      String value = ref.getLocalName();
      boolean checked = value.equals(selectedResource);
      StringBuffer strBuf = new StringBuffer();
      strBuf.append("<input type='radio' name='");
      // The rewritten name serves both as the input's name and as the argument to
      // hiliteCurrentTableRow, so both point at the same field.
      String ipName = rewriteName(Constants.PARAM_PROXY_SERVER_RESOURCE_FULLNAME);
      strBuf.append(ipName);
      strBuf.append("' value='");
      strBuf.append(value);

      String tableRowId = Table.getTableRowIdFormat(tableId);
      strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '");
      strBuf.append(ipName);
      strBuf.append("', '");
      strBuf.append(tableRowId);
      strBuf.append("'); enableOrDisableBrowserSubmitButton()\" ");
      if (checked) {
        strBuf.append(this.CHECKED).append(" />");
      } else {
        strBuf.append(" />");
      }
      String html = strBuf.toString();
      // The same HTML is passed for the first two arguments, with the checked flag last.
      return new ColumnValueComponents(html, html, null, checked);

    }
  }

  /**
   * Ports of zero or below become an empty string, so an unset port shows as a blank field; for
   * example, 8080 gives "8080", while 0 or -1 gives "".
   */
  public static String getPort(int port ) {
    String portStr = "";
    if( port > 0 ) {
      portStr = Integer.toString(port);
    }
    return portStr;
  }

}
