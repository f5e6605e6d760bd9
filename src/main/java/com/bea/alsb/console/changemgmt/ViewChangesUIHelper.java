/*
 * Builds the columns of the change-management task history table, where each row is a
 * ChangeHelper.ConsoleExecRecord. Columns read the record's description, execution status, task id
 * and undo user. The status and options columns also ask JMXHelper whether the current user is in
 * a session, which changes the wording and the undo controls offered. Undo and redo links are
 * JavaScript URLs that open a popup and then fire the UNDO_TASK or REDO_TASK action with the task
 * id as the cmtaskid parameter.
 */
package com.bea.alsb.console.changemgmt;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.task.ExecRecord;

import java.util.Locale;

import javax.servlet.jsp.PageContext;

public class ViewChangesUIHelper {

  public ViewChangesUIHelper() {
  }

  /**
   * Task column showing the localized description text, or the NONE text when the record has no
   * description.
   */
  public static class TaskDelegate extends SimpleTableColumn.Delegate {

    public TaskDelegate(int rows) {
      super(ChangeMgmtText.COL_TASK, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      HRef href_ViewTaskDetails;
      ChangeHelper.ConsoleExecRecord exec = (ChangeHelper.ConsoleExecRecord) row;
      String label = exec.getDesc() != null ? exec.getDesc().getText(getRequest().getLocale())
                                            : ChangeMgmtText.NONE.get(getRequest().getLocale());
      ExecRecord.Status theStatus = exec.getStatus();

      // For any incomplete tasks don't show the link
      if (theStatus == ExecRecord.Status.Failed || theStatus == ExecRecord.Status.InProgress) {
        return new ColumnValueComponents.Simple(label);
      }
      // Else show the link
      String pageUrl_ViewTaskDetails = ActionUrl.getPageURL(getPageContext(), "ChangeManagement", "ViewChangesPortlet",
                                                            Actions.VIEW_TASK_DETAILS_ACTION.getActionPathWithPrefix(),
                                                            "cmtaskid", exec.getTaskId());
      href_ViewTaskDetails = HRef.makeHRef(pageUrl_ViewTaskDetails, label, label, null, null);
      return new ColumnValueComponents.Link(href_ViewTaskDetails);
    }
  }

  /**
   * Status column: Completed and UndoCompleted are worded by whether the current user has an edit
   * session, and the other statuses by fixed text.
   */
  public static class StatusDelegate extends SimpleTableColumn.Delegate {

    public StatusDelegate(int rows) {
      super(ChangeMgmtText.COL_TASK_STATUS, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      Locale locale = getRequest().getLocale();

      Text finished = null;
      Text undone = null;
      if (JMXHelper.getSessionForCurrentUser() == null) { // activation
        finished = ChangeMgmtText.TASK_ACTIVATED;
        undone = ChangeMgmtText.TASK_UNDO_ACTIVATED;
      } else {       // edit session
        finished = ChangeMgmtText.TASK_COMPLETED;
        undone = ChangeMgmtText.TASK_UNDO_COMPLETED;
      }

      ChangeHelper.ConsoleExecRecord at = (ChangeHelper.ConsoleExecRecord) row;
      switch (at.getStatus()) {
        case Completed:
          return new ColumnValueComponents.Simple(finished.get(locale)); // activated || completed
        case UndoCompleted:// into session || into server
          return new ColumnValueComponents.Simple(undone.get(locale));
        case Failed:
          return new ColumnValueComponents.Simple(ChangeMgmtText.TASK_FAILED.get(locale));
        case Undone:
          return new ColumnValueComponents.Simple(ChangeMgmtText.UNDO_SUCCESSFUL.get(locale));
        case InProgress:
          return new ColumnValueComponents.Simple(ChangeMgmtText.IN_PROGRESS.get(locale));
        case Deferred:
          return new ColumnValueComponents.Simple(ChangeMgmtText.TASK_DEFERRED.get(locale));
        // A status outside the six handled cases throws IllegalStateException instead of leaving
        // the cell empty.
        default:
          throw new IllegalStateException();
      } // switch
    }
  }

  
  /**
   * Options column of undo controls. Inside a session the cell holds one control; outside a
   * session it holds two, undo and undo-into-session, the latter firing REDO_TASK.
   */
  public static class OptionsDelegate extends SimpleTableColumn.Delegate {

    public OptionsDelegate(int rows) {
      super(ChangeMgmtText.COL_OPTIONS, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {

      ChangeHelper.ConsoleExecRecord at = (ChangeHelper.ConsoleExecRecord) row;
      PageContext pContext = getPageContext();
      // The user name comes from the request's remote user and only feeds the sessionExists check
      // below.
      String userName = getRequest().getRemoteUser();
      Locale locale = getRequest().getLocale();

      boolean inSession;
      if(JMXHelper.getSessionForCurrentUser() == null) {
        inSession = false;
      } else {
        inSession = true;
      }
      boolean sessionExistsForCurrentUser;
      if (JMXHelper.sessionExists(userName)) sessionExistsForCurrentUser = true;
      else sessionExistsForCurrentUser = false;

      String undoTaskUrl = ActionUrl.getURL(pContext, Actions.UNDO_TASK, "cmtaskid", at.getTaskId());
      // canUndo and canRedo reflect whether each action is enabled for this request, and decide
      // between live and disabled icons outside a session.
      boolean canUndo = Actions.UNDO_TASK.isCommandEnabled(getRequest());
      String undoTaskHrefUrl = "JavaScript:openPopup('true');FireUrlHrefEvent('" + undoTaskUrl + "')";

      String redoTaskUrl = null;
      String redoTaskHrefUrl = null;
      boolean canRedo = Actions.REDO_TASK.isCommandEnabled(getRequest());

      // Purge-exec-history tasks never get a live control in either mode.
      boolean isPurgeExecHistoryTask = at.getDesc() != null &&
              at.getDesc().getType() == TaskDescription.Type.PURGE_EXEC_HISTORY;

      ExecRecord.Status theStatus = at.getStatus();
      // In a session canUndo is not consulted: any task that is neither a purge nor Undone gets a
      // live undo link, and the disabled icon is returned as raw HTML instead of a Link.
      if (inSession) {
        if (isPurgeExecHistoryTask) {
          // It's a systems only task
          String img = "<img src=\"/sbconsole/images/sb/icon_undo_disabled.gif\" border=\"0\" valign=\"middle\"></img>";
          return new ColumnValueComponents(null,img,null);
        } else if (theStatus == ExecRecord.Status.Undone) {
          String img = "<img src=\"/sbconsole/images/sb/icon_undo_disabled.gif\" border=\"0\" valign=\"middle\"></img>";
          return new ColumnValueComponents(null,img,null);
        } else {
          HRef href = HRef.makeImageHRef(undoTaskHrefUrl,
              "/sbconsole/images/sb/icon_undo.gif", ChangeMgmtText.TOOLTIP_UNDO_THIS_TASK.get(locale));
          href.setImgRollOver(Boolean.TRUE);
          return new ColumnValueComponents.Link(href);
        }
      } // if

      // The redo URL is built only after the in-session case has returned.
      redoTaskUrl = ActionUrl.getURL(pContext, Actions.REDO_TASK, "cmtaskid", at.getTaskId());
      redoTaskHrefUrl = "JavaScript:openPopup('true');FireUrlHrefEvent('" + redoTaskUrl + "')";

      HRef[] hrefs = new HRef[2];
      if (isPurgeExecHistoryTask ){
        // It's a systems only task
        hrefs[0] = HRef.makeImageHRef("", "/sbconsole/images/sb/icon_undo_disabled.gif",
            "", true);
        hrefs[1] = HRef.makeImageHRef("", "/sbconsole/images/sb/icon_undo_into_session_disabled.gif",
            "", true);
        return new ColumnValueComponents.Link(hrefs);
      }
      
      // Completed, Deferred and UndoCompleted follow the same rules: undo is live when canUndo is
      // true, and undo-into-session is live only when the user has no session and canRedo is true.
      // For example, a Completed task with canUndo true, while the user already owns a session,
      // gets a live undo icon and a disabled undo-into-session icon.
      if (theStatus == ExecRecord.Status.Completed || theStatus == ExecRecord.Status.Deferred) {
        if (canUndo) {
          HRef href = HRef.makeImageHRef(undoTaskHrefUrl,
              "/sbconsole/images/sb/icon_undo.gif", ChangeMgmtText.TOOLTIP_UNDO_THIS_TASK.get(locale));
          href.setImgRollOver(Boolean.TRUE);
          hrefs[0] = href;
        } else {
          hrefs[0] = HRef.makeImageHRef("", "/sbconsole/images/sb/icon_undo_disabled.gif", "", true);
        }
        if (sessionExistsForCurrentUser || !canRedo) {
          hrefs[1] = HRef.makeImageHRef("", "/sbconsole/images/sb/icon_undo_into_session_disabled.gif",
              "", true);
        } else {
          HRef href_iundoAsResource = HRef.makeImageHRef(redoTaskHrefUrl,
              "/sbconsole/images/sb/icon_undo_into_session.gif", ChangeMgmtText.TOOLTIP_UNDO_THIS_TASK_INTO_SESSION.get(locale));
          href_iundoAsResource.setImgRollOver(Boolean.TRUE);
          hrefs[1] = href_iundoAsResource;
        }
        return new ColumnValueComponents.Link(hrefs);
      } else if (theStatus == ExecRecord.Status.UndoCompleted) {
        if (canUndo) {
          HRef href = HRef.makeImageHRef(undoTaskHrefUrl,
              "/sbconsole/images/sb/icon_undo.gif", ChangeMgmtText.TOOLTIP_UNDO_THIS_TASK.get(locale));
          href.setImgRollOver(Boolean.TRUE);
          hrefs[0] = href;
        } else {
          hrefs[0] = HRef.makeImageHRef("", "/sbconsole/images/sb/icon_undo_disabled.gif", "", true);
        }

        if (sessionExistsForCurrentUser || !canRedo) {
          hrefs[1] = HRef.makeImageHRef("", "/sbconsole/images/sb/icon_undo_into_session_disabled.gif",
              "", true);
        } else {
          HRef href_iundoAsResource = HRef.makeImageHRef(redoTaskHrefUrl,
          "/sbconsole/images/sb/icon_undo_into_session.gif", ChangeMgmtText.TOOLTIP_UNDO_THIS_TASK_INTO_SESSION.get(locale));
          href_iundoAsResource.setImgRollOver(Boolean.TRUE);
          hrefs[1] = href_iundoAsResource;
        }
        return new ColumnValueComponents.Link(hrefs);
      } else {
        hrefs[0] = HRef.makeImageHRef("", "/sbconsole/images/sb/icon_undo_disabled.gif",
            "", true);
        hrefs[1] = HRef.makeImageHRef("", "/sbconsole/images/sb/icon_undo_into_session_disabled.gif",
            "", true);
        return new ColumnValueComponents.Link(hrefs);
      }
    }
  }

  /**
   * Undo-user column showing the undo user only for Undone tasks, and the NONE text otherwise.
   */
  public static class UndoUserDelegate extends SimpleTableColumn.Delegate {

    public UndoUserDelegate(int rows) {
      super(ChangeMgmtText.COL_UNDO_USER, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ChangeHelper.ConsoleExecRecord at = (ChangeHelper.ConsoleExecRecord) row;
      if(at.getStatus() == ExecRecord.Status.Undone) {
        return new ColumnValueComponents.Simple(at.getUndoUser());
      } else {
        return new ColumnValueComponents.Simple(ChangeMgmtText.NONE.get(getRequest().getLocale()));
      }
    }

  }

}
