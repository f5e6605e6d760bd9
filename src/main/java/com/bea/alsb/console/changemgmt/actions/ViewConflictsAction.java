/*
 * Builds the conflict report for the current user's configuration session. It asks SessionHelper
 * for the conflicts and stops at "success" when there are none. Otherwise it turns each
 * concurrent-modification conflict into a ConcurrentUpdateInfo row with localized operation labels
 * from opstr. It then converts the error and informational diagnostics with convertDiagnostics,
 * which groups messages per resource. Both diagnostic passes fill one map keyed by Ref, and that
 * map is kept in the HTTP session only when it holds at least one resource.
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.changemgmt.ConcurrentUpdateInfo;
import com.bea.alsb.console.changemgmt.ConflictMessage;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.session.SessionHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.session.ConcurrentModificationConflict;
import com.bea.wli.config.session.SessionConflicts;
import com.bea.wli.sb.util.DiagnosticLocation;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewConflictsAction extends Action {

  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws Exception {

    HttpSession session = request.getSession();

    // clear any previous messages
    session.removeAttribute("allMessages");

    String sessionName = JMXHelper.getSessionForCurrentUser();
    SessionConflicts conflicts = SessionHelper.getConflicts(request,
        sessionName);

    // With no conflicts, the request gets none of the attributes below, and "conflicts_seen" keeps
    // whatever an earlier request stored in the session.
    if (!conflicts.hasConflicts()) {
      return mapping.findForward("success");
    } else {
      request.setAttribute("conflicts_exists", "true");
      // The SessionConflicts object is kept in the HTTP session, while the rows and message lists
      // built below live only on this request.
      request.getSession().setAttribute("conflicts_seen", conflicts);
    }

    Set<ConcurrentModificationConflict> cmConflicts = conflicts
        .getConcurrentModConflicts();

    if (cmConflicts != null) {
      List<ConcurrentUpdateInfo> concurrentUpdates = new LinkedList<ConcurrentUpdateInfo>();
      for (ConcurrentModificationConflict cmConflict : cmConflicts) {
        ConcurrentUpdateInfo ccurInfo = new ConcurrentUpdateInfo();
        ccurInfo.setRef(cmConflict.getRef());
        // Each side of a conflict, the core change and this session's change, gets its own label
        // from opstr.
        ccurInfo.setCoreChange(opstr(cmConflict.getCoreOperation()).get(
            request));
        ccurInfo.setSessionChange(opstr(cmConflict.getSessionOperation())
            .get(request));
        ccurInfo.setLastModifiedBy(cmConflict.getLastModifiedBy());
        concurrentUpdates.add(ccurInfo);
      }
      request.setAttribute("concurrentUpdates", concurrentUpdates);
    }

    // Both convertDiagnostics calls share this map, so a resource with both error and
    // informational diagnostics ends up mapped to its informational entry, because the second put
    // replaces the first.
    HashMap<Ref, ConflictMessage> conflictMap = new HashMap<Ref, ConflictMessage>();

    Collection<Diagnostics> errCollection = conflicts.getErrorDiagnostics();
    if (errCollection != null) {
      List<ConflictMessage> listMessage = convertDiagnostics(errCollection, conflictMap,request);
      request.setAttribute("conflictMessages", listMessage);
    }

    Collection<Diagnostics> warningCollection = conflicts
        .getInformationalDiagnostics();
    if (warningCollection != null) {
      List<ConflictMessage> listInfoMessage = convertDiagnostics(
          warningCollection, conflictMap,request);
      request.setAttribute("infoMessages", listInfoMessage);
    }

    // An empty map is not stored, so the page finds no "allMessages" attribute at all instead of
    // an empty map.
    if (conflictMap.size() > 0) {
      // store the converted resource messages in the session
      session.setAttribute("allMessages", conflictMap);
    }

    return mapping.findForward("success");
  }

  // status string utilities: 0 create, 1 delete, 2 update, 3 rename
  private static Text opstr(int op) {
    // For example, op 4 or -1 matches none of the branches and yields LABEL_TASK_DETAILS_UNKNOWN.
    if (op == 0) {
      return ChangeMgmtText.CONCURRENT_UPDATE_OPERATION_CREATE;
    } else if (op == 2) {
      return ChangeMgmtText.CONCURRENT_UPDATE_OPERATION_UPDATE;
    } else if (op == 1) {
      return ChangeMgmtText.CONCURRENT_UPDATE_OPERATION_DELETE;
    } else if (op == 3) {
      return ChangeMgmtText.CONCURRENT_UPDATE_OPERATION_RENAME;
    } else {
      return ChangeMgmtText.LABEL_TASK_DETAILS_UNKNOWN;
    }

  }

  /**
   * Turns each resource's Diagnostics into one ConflictMessage that holds a MessageInfo per
   * diagnostic, in the collection's iteration order, and returns them as a list. When conflictMap
   * is non-null, each message is also put under its Ref, replacing any earlier entry for that Ref.
   */
  private static List<ConflictMessage> convertDiagnostics(
      Collection<Diagnostics> collection,
      HashMap<Ref, ConflictMessage> conflictMap, HttpServletRequest request) {
    List<ConflictMessage> listMessage = new LinkedList<ConflictMessage>();

    Ref ref = null;
    // iterate over resources
    for (Diagnostics diags : collection) {
      // A resource with no diagnostics produces neither a list entry nor a map entry.
      if (diags.getDiagnostics().isEmpty())
        continue;

      ref = diags.getRef();
      List<ConflictMessage.MessageInfo> messages = new LinkedList<ConflictMessage.MessageInfo>();

      // iterate over diagnostic messages for each resource
      for (Diagnostic diag : diags.getDiagnostics()) {
        ConflictMessage.MessageInfo msginfo = new ConflictMessage.MessageInfo();
        msginfo.setSeverity(diag.getSeverity());
        msginfo.setMessage(diag.getMessage());
        // A location is copied only if it is a DiagnosticLocation; any other location leaves the
        // MessageInfo without one.
        if (diag.getLocation() instanceof DiagnosticLocation) {
          msginfo.setLocation((DiagnosticLocation) diag.getLocation());
        }
        messages.add(msginfo);
      }

      // create a ConflictMessage pojo for this resource
      ConflictMessage conflictMessage = new ConflictMessage();
      conflictMessage.setRef(ref);
      // The display name comes from the Ref, and the type label is looked up per request through
      // ProjectsUIHelper from the Ref's type ID.
      conflictMessage.setResourcename(ref.getFullName());
      conflictMessage.setResourcetype(ProjectsUIHelper.getResourceTypeName(ref
          .getTypeId(),request));
      conflictMessage.setMessages(messages);

      // add to list of all resources with messages
      listMessage.add(conflictMessage);

      if (conflictMap != null) {
        conflictMap.put(ref, conflictMessage);
      }
    }
    return listMessage;
  }
}
