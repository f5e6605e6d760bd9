/*
 * Struts action behind find-and-replace over environment values. The mapping parameter "entry"
 * resets the form in the session, the "find" button runs a query and stores the matches on the
 * form, and the "replaceAll" button finds the matches, replaces them and shows the updated values.
 * makeQuery turns the form's filters into an EnvValueQuery for both paths. Every path forwards to
 * "success", and the outcome is reported through the "statusmessage" request attribute.
 */
package com.bea.alsb.console.customization.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.customization.CustomizationText;
import com.bea.alsb.console.customization.forms.FindAndReplaceForm;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.env.EnvValueQuery;
import com.bea.wli.config.env.QualifiedEnvValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FindAndReplaceAction extends Action
{

  public FindAndReplaceAction()
  {
    super();
  }

  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    try
    {
      String param = mapping.getParameter();

      // A session-specific request without an active session stops before the form is read;
      // validateSessionSpecific has already set the error message.
      if(!this.validateSessionSpecific(request))
      {
        return mapping.findForward("success");
      }

      FindAndReplaceForm theForm = (FindAndReplaceForm)form;

      String findButton = request.getParameter("find");
      String replaceButton = request.getParameter("replaceAll");

      if("entry".equals(param))
      {
        // Only the session attribute is replaced with a fresh form; this request does nothing more
        // with it.
        theForm = new FindAndReplaceForm();
        request.getSession().setAttribute("FindAndReplaceForm", theForm);
      }
      else if (findButton != null)
      {
        EnvValueQuery query = this.makeQuery(theForm);
        // A null find string is shown as empty text in the message and the highlight.
        String findString = theForm.getFindString() == null ? "" : theForm.getFindString();
        List<QualifiedEnvValue> valueObjList = this.findEnvValues(request, query);
        
        if (valueObjList.size() == 0)
        {  
          String message = CustomizationText.NO_OCCURRENCES_FOUND.get(request, findString);
          StatusMessage status = new StatusMessage (StatusMessage.StatusCode.Warning, message);
          request.setAttribute("statusmessage", status);          
        }  
        theForm.setHiliteText(findString);
        // Clears any replace string left from an earlier submission so only the find results are
        // shown.
        theForm.setReplaceString(null);
        theForm.setEnvValueList(valueObjList);        
      }
      else if(replaceButton != null)
      {
        EnvValueQuery query = makeQuery(theForm);
        String findString = theForm.getFindString();
        String replaceString = theForm.getReplaceString();

        // The find must run before the replace, because it captures the old values that the
        // display list is built from after replaceEnvValues changes them.
        List<QualifiedEnvValue> findList = findEnvValues(request, query);
        int numReplaced = replaceEnvValues(request, query, replaceString);

        // we are going to reuse the findList to do the displaying

        if (findList != null)
        {         
          List<QualifiedEnvValue> replacedList = new ArrayList<QualifiedEnvValue>();
          
          for (QualifiedEnvValue qev : findList)
          {
            String oldValue = qev.getValue().toString();
            String newValue = oldValue.replace(findString, replaceString);
            replacedList.add(new QualifiedEnvValue(qev.getOwner(),
                                                   qev.getEnvValueType(),
                                                   qev.getLocation(),
                                                   newValue));
          }
          
          // After a replace, the replacement text is highlighted instead of the search text.
          theForm.setHiliteText(replaceString);          
          theForm.setEnvValueList(replacedList);
        
        }        
        
        StatusMessage status = null;
        String message = "";
        // The count comes from the server-side replace, not from the local list; zero gives the
        // same no-occurrences warning that find uses.
        if (numReplaced != 0)
        {
          String[] msgParams = {String.valueOf(numReplaced), findString, replaceString };
          message = CustomizationText.OCCURRENCES_FOUND_AND_REPLACED.get(request, msgParams);
          status = new StatusMessage(StatusMessage.StatusCode.Success, message);
        }
        else
        {       
          message = CustomizationText.NO_OCCURRENCES_FOUND.get(request, theForm.getFindString());
          status = new StatusMessage(StatusMessage.StatusCode.Warning, message);
        }
        request.setAttribute("statusmessage", status);        
      }
    }
    catch(Exception ex)
    {
      Utils.debug(ex);
      StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
      request.setAttribute("statusmessage", status);
    }
    return mapping.findForward("success");
  }

  private EnvValueQuery makeQuery(FindAndReplaceForm theForm)
  {
    // A null resource type passes a null set to the query; a null or empty env-value type falls
    // back to all pure environment value types from ProjectsHelper.
    Set<String> resourceTypes = theForm.getFindResType() == null ? null : Collections
        .singleton(theForm.getFindResType());

    Set<String> envValueTypes = theForm.getFindEnvType() == null || theForm.getFindEnvType().length() == 0 ? 
        ProjectsHelper.getPureEnvironmentValues() : Collections.singleton(theForm.getFindEnvType());
    
    Set<Ref> refsToConsider = null;
    String targetLocation = theForm.getLocation();
    // A location that Utils.nullify keeps non-null limits the search to that single project;
    // otherwise the query gets a null reference set.
    if (Utils.nullify(targetLocation) != null)
    {
      Ref projectRef = Ref.makeProjectRef(targetLocation);
      refsToConsider = Collections.singleton(projectRef);
    }

    EnvValueQuery query = new EnvValueQuery(resourceTypes, envValueTypes,
        refsToConsider, theForm.isSessionSpecific(), theForm.getFindString(),
        false);
    return query;
  }

  private List<QualifiedEnvValue> findEnvValues(HttpServletRequest request,
      EnvValueQuery query) throws NotFoundException
  {
    // Marks the request as having run a find, including the find done during a replace.
    request.setAttribute("findperformed", "true");
    return ProjectsHelper.findEnvValues(request, query);
  }

  private int replaceEnvValues(HttpServletRequest request, EnvValueQuery query,
      String replaceString) throws Exception
  {
    int count = ProjectsHelper.replaceEnvValues(request, query, replaceString);
    return count;
  }

  public boolean validateSessionSpecific(HttpServletRequest request)
  {
    // Only the presence of the parameter counts; its value is ignored.
    boolean sessionSpecific = request.getParameter("sessionSpecific") != null;
    String curSession = JMXHelper.getSessionForCurrentUser();

    // Fails only when both hold, so requests that are not session-specific always pass.
    if(curSession == null && sessionSpecific)
    {
      // session specific editing requested without an active session
      StatusMessage message = new StatusMessage(StatusMessage.StatusCode.Error,
                                                CustomizationText.ERROR_NO_ACTIVE_SESSION.get(request));
      request.setAttribute("statusmessage", message);
      return false;
    }
    return true;
  }

}
