package com.bea.alsb.console.security;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.model.MergedPolicyProperty;
import com.bea.alsb.console.services.model.OwsmPolicyObject;
import com.bea.alsb.console.services.model.PolicyObject;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * Column delegates and HTML builders for OWSM policy tables. Rows are cast to PolicyObject or
 * OwsmPolicyObject, so a row of another type fails with ClassCastException.
 */
public class OwsmUIHelper {

  public final static String ICON_TRASH = "/images/sb/trash.gif";
  public final static String ICON_TRASH_DISABLED = "/images/sb/trash_disabled.gif";

  /**
   * This class Provides the delegate for the radio button which selects a
   * policy.
   */

  public static class OwsmPolicyNameDelegateRadioButton extends
      SimpleTableColumn.Delegate {

    private String tableId = null;
    private String selectedResource = null;
    private final String CHECKED = "checked='checked'";

    public OwsmPolicyNameDelegateRadioButton(int rows, String tableId,
        String selectedResource) {
      super(Text.NBSP, rows);
      this.tableId = tableId;
      this.selectedResource = selectedResource;
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {

      PolicyObject value = (PolicyObject) row;
      // A null selectedResource never matches, so no radio starts checked. A row whose name is
      // null throws here.
      boolean checked = value.getName().equals(selectedResource);
      StringBuffer strBuf = new StringBuffer();
      strBuf.append("<input type='radio' name='");
      // The same rewritten name is used for the input and passed to hiliteCurrentTableRow. The
      // script finds the radio group by that name, so both must agree.
      String ipName = rewriteName("resourcename");
      strBuf.append(ipName);
      strBuf.append("' value='");
      // The value sits in a single-quoted attribute. encodeAttribute also turns ' into &#39; so a
      // name cannot end the attribute early.
      strBuf.append(encodeAttribute(value.getName()));
      String tableRowId = Table.getTableRowIdFormat(tableId);

      // The form name is fixed as "searchform". The page holding this table must use that form
      // name for the highlight script to work.
      strBuf.append("' onClick=\"hiliteCurrentTableRow('");
      strBuf.append("searchform");
      strBuf.append("', '");
      strBuf.append(ipName);
      strBuf.append("', '");
      strBuf.append(tableRowId);
      strBuf.append("'); " + "enableOrDisableBrowserSubmitButton()" + "\" ");

      if (checked) {
        strBuf.append(CHECKED + " />");
      } else {
        strBuf.append(" />");
      }

      String str = strBuf.toString();
      // The checked flag goes along with the markup, so the table knows which row is selected.
      return new ColumnValueComponents(str, str, null, checked);
    }
  }

  /**
   * This class Provides the delegate for the Name column that
   * represents Policy Name under service view.
   */

  public static class OwsmPolicyNameDelegate extends SimpleTableColumn.Delegate {

    public OwsmPolicyNameDelegate(int rows) {

      super(Text.NAME, rows);
    }

    public ColumnValueComponents getColumnValueComponents( Object row ) {

      PolicyObject pol = (PolicyObject)row;
      return new ColumnValueComponents.Simple(pol.getName());
    }
  }

  /**
   * This class Provides the delegate for the Category column that represents
   * Policy Category under service view.
   */

  public static class OwsmPolicyCategoryDelegate extends SimpleTableColumn.Delegate {

    public OwsmPolicyCategoryDelegate(int rows) {

      super(Text.CATEGORY, rows);
    }

    public ColumnValueComponents getColumnValueComponents( Object row ) {

      PolicyObject pol = (PolicyObject)row;
      return new ColumnValueComponents.Simple(pol.getCategory());
    }
  }

  /**
   * This class Provides the delegate for the Description column that
   * represents Policy Description under service view.
   */

  public static class OwsmPolicyDescriptionDelegate extends SimpleTableColumn.Delegate {

    public OwsmPolicyDescriptionDelegate(int rows) {

      super(Text.DESCRIPTION, rows);
    }

    public ColumnValueComponents getColumnValueComponents( Object row ) {

      PolicyObject pol = (PolicyObject)row;

      int clipSize = 40;

      HttpServletRequest req = getRequest();
      final String iconSrc = ( req.getContextPath() + "/images/sb/icon_info_superscript.gif" );

      String infoTipIconHtml = HtmlProperties.getInstance().getProperty("oam.delegate.icon.annotation.infotip");
      infoTipIconHtml = HtmlProperties.insertValue(infoTipIconHtml, "ICON", iconSrc);

      String desc = Utils.nullify(pol.getDescription());
      if (desc != null) {
         String rawDesc = desc;
         // Backslashes, newlines, carriage returns and apostrophes are escaped before HTML encoding. The full
         // text ends up inside a single-quoted script string. For example, the text it's becomes
         // it\'s.
         desc = desc.replace("\\","\\\\");
         desc = desc.replace("\n","\\n");
         desc = desc.replace("\r","\\r");
         desc = desc.replace("'", "\\'");
         // Only the full description is trimmed. The short one is clipped to 40 characters from
         // the untrimmed, unescaped text.
         String fullDesc = Utils.encodeHTML(desc.trim());
         String shortDesc = Utils.clipAndEncodeHTML(rawDesc,clipSize);
         infoTipIconHtml = HtmlProperties.insertValue(infoTipIconHtml, "ALTTEXT", ServiceText.VIEW_FULL_DESCRIPTION_LABEL.get(req));
         infoTipIconHtml = HtmlProperties.insertValue(infoTipIconHtml, "ANNOTATION_INFOTIP", "'" + fullDesc + "'");
         return new ColumnValueComponents(null, shortDesc + infoTipIconHtml, null);
      }

      // An empty description gives an empty cell with no info icon.
      return new ColumnValueComponents();
    }
  }

  /**
   * This class Provides the delegate for the Action icon column which shows a
   * trash bin icon and is a link to delete the policy.
   */

  public static class OwsmPolicyActionsDelegate extends SimpleTableColumn.Delegate {

  	ServiceHelper.Scope scope = null;
  	boolean owsmEnabled = false;

    public OwsmPolicyActionsDelegate(int rows, ServiceHelper.Scope scope, boolean enabled) {

      super(Text.ACTIONS, rows);
      this.scope = scope;
      this.owsmEnabled = enabled;
    }

    public ColumnValueComponents getColumnValueComponents( Object row ) {

      HttpServletRequest req = getRequest();

      PolicyObject policy = (PolicyObject)row;

      // The delete URL is built even when deletion is not allowed, because the disabled icon link
      // still needs one.
      String url = ActionUrl.getURL(getPageContext(),
          ServiceActions.SUBMIT_SERVICE_POLICIES_TAB,
          new String[] {"deletePolicy", "policyToDelete", "policyType", "policyScope" },
          new String[] {"delete", policy.getName(), policy.getType().toString(), scope.toString()});

      CommandId cmd = ServiceActions.SUBMIT_SERVICE_POLICIES_TAB;

      String image = req.getContextPath();
      String title = ServiceText.DELETE_POLICY_TOOLTIP.get(req);

      HRef href;
      boolean canRollOver = false;

      // Deleting needs the command enabled for the user and OWSM support enabled
      if ( cmd.isCommandEnabled(req) && owsmEnabled) {

          image = image + ICON_TRASH;
          canRollOver = true;
          href = HRef.makeImageHRef( url, image, title, cmd );

      } else {

          // Deleting is not possible; explain why in the tooltip

          image = image + ICON_TRASH_DISABLED;
          // When OWSM is enabled, the only reason left for disabling is that the command is not
          // enabled for this user.
          if ( owsmEnabled ) {
            title = com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED.get(req);
          } else {
          	title = ServiceText.OWSM_POLICY_SUPPORT_NOT_ENABLED.get(getRequest());
          }
          href = HRef.makeImageHRef( url, image, title, true );
      }

      // Rollover is shown only on the active trash icon.
      href.setImgRollOver( canRollOver );

      return new ColumnValueComponents.Link( href );

    }

  } // END OwsmPolicyActionsDelegate

  /**
   * This class Provides the delegate for the Status column that represents
   * Policy status under service view.
   */

  public static class OwsmPolicyStatusDelegate extends SimpleTableColumn.Delegate {

    public OwsmPolicyStatusDelegate(int rows) {

      super(Text.STATUS, rows);
    }

    public ColumnValueComponents getColumnValueComponents( Object row ) {

      PolicyObject pol = (PolicyObject)row;

      return new ColumnValueComponents.Simple(pol.getStatus());
    }
  }

  /**
   * This class Provides the delegate for the Name column that represents
   * Policy name under service policy browser.
   */

  public static class OwsmPolicyObjectNameDelegate extends SimpleTableColumn.Delegate {

    public OwsmPolicyObjectNameDelegate(Text labelText, int rows) {

      super(labelText, rows);
    }

    public ColumnValueComponents getColumnValueComponents( Object row ) {

      OwsmPolicyObject policy = (OwsmPolicyObject)row;

      int clipSize = 40;
      // The policy id is clipped to 40 characters and HTML-encoded, and the same string fills all
      // three components.
      String name = Utils.clipAndEncodeHTML(policy.getPolicyId(), clipSize);

      return new ColumnValueComponents(name, name, name);
    }

  }

  /**
   * This class Provides the delegate for the Property rows column that
   * represents Policy properties (Name and Value) under service edit view.
   */

  public static class PolicyPropertyDelegate extends
      SimpleTableColumn.Delegate {

    private boolean enableInputText = false;
    private ServiceHelper.ColumnId colId;

    public PolicyPropertyDelegate(Text labelText, boolean enableInputText,
        ServiceHelper.ColumnId colId, int rows) {
      super(labelText, rows);
      this.enableInputText = enableInputText;
      this.colId = colId;
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {

    	OwsmPolicyObject policy = (OwsmPolicyObject) row;

      String columnHtml = buildPropertyTable(getPageContext(),
          policy.getProperties(), colId, enableInputText);

      return new ColumnValueComponents(null, columnHtml, null);
    }

  }

  /**
   * Insert properties of Policy to html tables. One table corresponds to one
   * cells in current row
   */
  @SuppressWarnings("unchecked")
  public static String buildPropertyTable(PageContext pageContext,
      Collection<MergedPolicyProperty> properties,
      ServiceHelper.ColumnId columnId, boolean enableInputText) {

    HttpServletRequest request = (HttpServletRequest) pageContext
        .getRequest();
    HtmlProperties htmlProperties = HtmlProperties.getInstance();

    String htmlTable = htmlProperties.getProperty("sbcore.properties",
        "owsm.policy.properties.table");
    String styleClass_with_bottom_border = "table_cell_data_bottom_border_only";
    String styleClass_without_border = "table_cell_data_no_border";

  	StringBuffer rows;
    String inputTextDisabled;
    String inputTextClass;
    String editableRow;
    String readOnlyRow;
    String newRow;

    rows = new StringBuffer();

    // When input is disabled this becomes the literal attribute DISABLED; when enabled it is
    // empty.
    inputTextDisabled = enableInputText ? "": "DISABLED";

    // Currently, all policy properties have the same style.
    inputTextClass = enableInputText ? "text_field" : "text_field_disabled";

    editableRow = htmlProperties.getProperty("sbcore.properties",
        "owsm.policy.properties.table.row.editable");
    readOnlyRow = htmlProperties.getProperty("sbcore.properties",
        "owsm.policy.properties.table.row.readonly");
    // The first value is the read-only row. Each branch below resets newRow to a template before
    // filling it.
    newRow = readOnlyRow;

    // An empty collection gives the table with no property rows. A null collection throws.
    for (Iterator iter = properties.iterator(); iter.hasNext();) {

      MergedPolicyProperty property = (MergedPolicyProperty) iter.next();
  		String styleClass;

  		// Every row but the last gets a bottom border. With 3 properties, rows 1 and 2 are
  		// bordered and row 3 is not.
  		if (iter.hasNext()) {
  			styleClass = styleClass_with_bottom_border;
  		} else {
  			styleClass = styleClass_without_border;
  		}

    	if (columnId == ServiceHelper.ColumnId.NameCol) {
    		newRow = readOnlyRow;
    		newRow = HtmlProperties.insertValue(newRow, "VALUE", encodeAttribute(property.getName()));
    	} else if (columnId == ServiceHelper.ColumnId.OverrideValueCol) {

        if (property.isEditable()){
        	newRow = editableRow;
          newRow = HtmlProperties.insertValue(newRow, "VALUE", encodeAttribute(property.getOverrideValue()));
          // The input is named from the property's unique id, so a submitted override can be
          // matched back to its property.
          newRow = HtmlProperties.insertValue(newRow, "INPUT_NAME", Utils.rewriteName(pageContext,property.getUniqueId()));
        }else{
        	newRow = readOnlyRow;
          // A non-editable property shows a localized message in place of a value and gets no
          // input name.
          newRow = HtmlProperties.insertValue(newRow, "VALUE", ServiceText.OWSM_POLICY_CANNOT_BE_OVERRIDDEN.get(request));
        }
    	} else if(columnId == ServiceHelper.ColumnId.DefaultValueCol){
    		newRow = readOnlyRow;
    		newRow = HtmlProperties.insertValue(newRow, "VALUE", encodeAttribute(property.getDefaultValue()));
    	}

    	// The shared placeholders are filled last, on whichever template the branch chose.
    	newRow = HtmlProperties.insertValue(newRow, "STYLE_CLASS", styleClass);
      newRow = HtmlProperties.insertValue(newRow, "DISABLED", inputTextDisabled);
      newRow = HtmlProperties.insertValue(newRow, "CLASS", inputTextClass);

      rows.append(newRow);
    }

    // Merge above table html into main property table.

    htmlTable = HtmlProperties.insertValue(htmlTable,
        "OWSM_POLICY_PROPERTY_ROWS", rows.toString());

    return htmlTable;
  }

  /**
   * Null passes through unchanged. Apostrophes become &#39; because attributes here are
   * single-quoted.
   */
  private static String encodeAttribute(String value) {
    if (value == null) {
      return null;
    }
    return Utils.encodeHTML(value).replace("'", "&#39;");
  }

}
