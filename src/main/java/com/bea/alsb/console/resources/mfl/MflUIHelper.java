/*
 * Supplies table-column delegates for the MFL console pages. One renders a per-row action link
 * from a resource's metadata; the other renders a radio button that selects a resource by full
 * name in the MFL browser.
 */
package com.bea.alsb.console.resources.mfl;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;

import javax.servlet.http.HttpServletRequest;

public class MflUIHelper
{
  public static void initCommands()
  {
    // Reading a field of Actions initializes that interface, which constructs all of its CommandId
    // constants; the returned action is discarded.
    Actions.ACTION_VIEW_ALL.getAction();
  }

  public static class ResSummaryDelegateActions extends SimpleTableColumn.Delegate
  {
    private static final String ICON_EMPTY = "/images/sb/shim_24_22.gif";

    public ResSummaryDelegateActions(int rows)
    {
      super(com.bea.alsb.console.projects.Constants.TEXT_ACTIONS, rows);
    }
    public ColumnValueComponents getColumnValueComponents(Object row) {
      // Rows must be ResourceMetadata; TestServiceUIHelper supplies the link for the row's ref.
      ResourceMetadata md = (ResourceMetadata)row;
      HttpServletRequest req = getRequest();
      HRef href = TestServiceUIHelper.getHRef(md.getThisRef(), req);
      // With no link available, a blank shim image under the request's context path fills the cell
      // instead.
      if (href == null) {
        String img = req.getContextPath() + "/images/sb/shim_24_22.gif";
        href = HRef.makeImageHRef("", img, "", true);
      }
      return new ColumnValueComponents.Link(href);
    }
  }

  public static class MflSummaryDelegateRadioButton extends SimpleTableColumn.Delegate
  {
    private String tableId = null;
    private String selectedResource = null;
    private final String CHECKED = "checked='checked'";

    public MflSummaryDelegateRadioButton(int rows, String tableId, String selectedResource) {
      super(Text.NBSP, rows);
      this.tableId = tableId;
      this.selectedResource = selectedResource;
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      // Rows here are Refs, not metadata. The radio value is the full name, checked only when it
      // equals selectedResource, so a null selection checks nothing.
      Ref ref = (Ref)row;
      String value = ref.getFullName();
      boolean checked = value.equals(this.selectedResource);
      StringBuffer strBuf = new StringBuffer();
      strBuf.append("<input type='radio' name='");
      String ipName = rewriteName("resourcename");
      strBuf.append(ipName).append("' value='");
      strBuf.append(value);
      String tableRowId = Table.getTableRowIdFormat(this.tableId);
      // Clicking highlights the row in 'searchform' using the table's row id format, then toggles
      // the browser's submit button.
      strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" + ipName + "', '" + tableRowId + "'); enableOrDisableBrowserSubmitButton()\" ");
      if (checked) {
        strBuf.append("checked='checked' />");
      }
      else {
        strBuf.append(" />");
      }
      String str = strBuf.toString();
      // The same markup serves as both display and value text, along with the checked flag.
      return new ColumnValueComponents(str, str, null, checked);
    }
  }
}
