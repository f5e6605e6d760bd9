/*
 * Applies submitted form values to an action sequence by sending each child config element to the
 * FormUpdateAction registered under that element's QName. The constructor fills the QName map.
 * update then walks the sequence's children in order, builds each action's id from the sequence id
 * and the child's position, and passes this builder along to the action. A failure in one action
 * becomes a formatted message in a list, so the remaining actions still update. Callers read the
 * messages afterwards through getErrorMessageList.
 */
package com.bea.alsb.console.stages.component;

import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.sb.BrokerManagerFactory;
import com.bea.wli.sb.stages.StageMetadata;
import com.bea.wli.sb.stages.component.FormUpdateAction;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class FormUpdateBuilder implements com.bea.wli.sb.stages.component.FormUpdateBuilder
{

  /**
   * Actions keyed by the QName of the config element they handle; a later action with the same
   * QName replaces an earlier one.
   */
  private HashMap _actionMap = new HashMap();
  private int _actionId;
  private XmlObject[]    EMPTY_CHILD_ARRAY = new XmlObject[0];

  /**
   * It is used to keep information about all exception during processing
   * actions.
   */
  private List<String>   errMsgDetailsList = new ArrayList<String>();

  public FormUpdateBuilder(FormUpdateAction[] actions)
  {
    for (int i = 0; i < actions.length; i++)
    {
      _actionMap.put(actions[i].getQName(), actions[i]);
    }
  }

  public void update(HttpServletRequest request, ActionSeqType seq, String seqId)
  {
    XmlObject[] children = (seq == null) ? EMPTY_CHILD_ARRAY: XBeanUtils.getChildren(seq);
    for (int i = 0; i < children.length; i++) {
      // Children whose element name has no registered action are skipped.
      FormUpdateAction action = getAction(children[i]);
      if (action != null) {
        // The id is the sequence id, "A", then the child index; e.g. sequence id "S1" and the
        // third child give "S1A2", which is compared with the actionId parameter on a delete.
        String actionName = seqId + "A" + i ;
        String cmd = request.getParameter("command");
        String actionId = StrutsUtils.getReqStrValue(request, "actionId");
        // skip the action that is being deleted
        if (! ("deleteaction".equals(cmd) && actionName.equals(actionId))) {
          try {
            action.update(this, request, children[i], actionName);
          } catch (Exception e) {
            // Collect all exceptions during update
            StageMetadata mt = BrokerManagerFactory.getStageManager().getStageMetadata(action.getQName());
            String errMsg = StageHelper.getExceptionMessage(request, e);
            // The message is prefixed with the action type's formatted name so the user can tell
            // which action failed.
            errMsgDetailsList.add(mt.getHtmlAction().getFormattedType(request) + ": " + errMsg);
          }
        }

      }
    }
  }

  /** @return Returns list of all catched exception during processing actions */
  public List getErrorMessageList() {
    return errMsgDetailsList;
  }

  private FormUpdateAction getAction(XmlObject xmlObj)
  {
    XmlCursor  cursor = xmlObj.newCursor();
    QName      qname  = cursor.getName();
    cursor.dispose();
    
    return (FormUpdateAction)_actionMap.get(qname);
  }
}
