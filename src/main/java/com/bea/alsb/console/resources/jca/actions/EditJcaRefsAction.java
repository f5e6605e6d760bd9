/*
 * Saves the dependency references of the JCA resource stored under session attribute "object". It
 * takes the entry's dependency element, creating one if there is none, and lets the form fill it
 * using the entry's WSDL location. It then writes only that element through
 * JcaRepositoryHelper.updateEntry. Both outcomes put a status message in request scope and forward
 * to "finish" or "error".
 */
package com.bea.alsb.console.resources.jca.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.jca.Constants;
import com.bea.alsb.console.resources.jca.JcaRepositoryHelper;
import com.bea.alsb.console.resources.jca.UIHelper;
import com.bea.alsb.console.resources.jca.forms.EditJcaRefsForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.sb.resources.config.JcaDependenciesType;
import com.bea.wli.sb.resources.config.JcaEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditJcaRefsAction extends Action {

  private static final String FORWARD_FINISH = "finish";
  private static final String FORWARD_ERROR = "error";

  public ActionForward execute (ActionMapping mapping, ActionForm form,
    HttpServletRequest request,HttpServletResponse response)
    throws Exception {

    HttpSession session = request.getSession ();

    // check for cancel request
    if (request.getParameter("cancel") != null) {
      // Cancel uses the finish forward without touching the entry or setting any status message.
      return mapping.findForward(FORWARD_FINISH);
    }

    ResourceObject resObj = (ResourceObject)session.getAttribute ("object");
    
    JcaEntryDocument entryDoc = (JcaEntryDocument)resObj.getEntry();
    JcaDependenciesType dependency = entryDoc.getJcaEntry().getJcaDependency();
    String wsdlLocation = UIHelper.getWsdlLocation(entryDoc.getJcaEntry());

    EditJcaRefsForm jcaform = (EditJcaRefsForm) form;

    // sometimes there just isn't any dependencies yet
    if(dependency==null){
      // Attaches an empty dependency element to the session's entry document so that
      // updateDependency has something to fill.
      dependency = entryDoc.getJcaEntry().addNewJcaDependency();
    }

    jcaform.updateDependency(wsdlLocation,dependency);

    try {
      // Only the dependency element is sent; an exception here or during the message lookup goes
      // to the error forward.
      entryDoc = JcaRepositoryHelper.updateEntry (resObj.getFullName(),
              dependency, request);

      // TODO should check for refs set here
      String msg = Constants.TEXT_JCA_REF_STATUS_OK.get(request,Utils.encodeHTML(resObj.getName()));
      StatusMessage status = new StatusMessage(StatusCode.Success, msg);
      // Request scope works because both outcomes forward within the same request rather than
      // redirecting.
      request.setAttribute("statusmessage", status);
      return mapping.findForward(FORWARD_FINISH);
    }
    catch (Exception e) {
      String msg = Constants.TEXT_UNEXPECTED_ERROR.get(request, e.getMessage());
      StatusMessage status = new StatusMessage(StatusCode.Error, msg);
      request.setAttribute("statusmessage", status);
      return mapping.findForward(FORWARD_ERROR);
    }

  }

}
