/*
 * Builds the two columns of the session list, each row a Session: a name link and an icon link,
 * both passing the session name as the sessionName parameter of the SWITCH_SESSION action.
 */
package com.bea.alsb.console.changemgmt;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.session.Session;

public class ViewSessionsUIHelper {

  public ViewSessionsUIHelper() {}

  /**
   * The name link goes through the ChangeManagement page's ViewChangesPortlet, with a tooltip
   * offering a switch to that session.
   */
  public static class TaskDelegate extends SimpleTableColumn.Delegate {
    public TaskDelegate(int rows) {
      super(ChangeMgmtText.COL_TASK, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      Session sess = (Session) row;
      String[] params = {"sessionName"};
      String[] values = {sess.getSessionName()};
      String pageUrl_ViewChanges = ActionUrl.getPageURL(getRequest(), "ChangeManagement", "ViewChangesPortlet",
        Actions.SWITCH_SESSION.getActionPathWithPrefix(), params, values);
      HRef href_SwitchSession = HRef.makeHRef(
          pageUrl_ViewChanges,
          sess.getSessionName(),
          ChangeMgmtText.TOOLTIP_SWITCH_TO_THIS_SESSION.get(getRequest().getLocale()),
          null, null);
      return new ColumnValueComponents.Link(href_SwitchSession);
    }
  }

  public static class ActionsDelegate extends SimpleTableColumn.Delegate {
    public ActionsDelegate(int rows) {
      super(ChangeMgmtText.COL_ACTIONS, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      Session sess = (Session) row;
      String[] params = {"sessionName"};
      String[] values = {sess.getSessionName()};
      // Unlike TaskDelegate, this builds the action URL directly with ActionUrl.getURL instead of
      // a page URL, and the icon gets a rollover image.
      String switchSessionUrl = ActionUrl.getURL(getPageContext(), Actions.SWITCH_SESSION, params, values);
      HRef href = HRef.makeImageHRef(switchSessionUrl,
          "/sbconsole/images/sb/switch_session.gif",
          ChangeMgmtText.TOOLTIP_SWITCH_TO_THIS_SESSION.get(getRequest().getLocale()));
      href.setImgRollOver(Boolean.TRUE);
      return new ColumnValueComponents.Link(href);
    }
  }

}
