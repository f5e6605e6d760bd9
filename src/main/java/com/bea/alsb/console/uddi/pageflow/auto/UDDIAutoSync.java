/*
 * Pageflow controller behind the UDDI auto import and auto publish pages. Each status action
 * clears the session lists, asks a helper for the current rows and stores them in the session as
 * autoImportStatusColl or autoPublishStatusColl. Later actions read that stored list. Sorting,
 * import, detach and publish first copy the submitted checkbox states into the stored rows, then
 * use the global names of the checked rows as keys. A UDDIConfigurationException from a helper
 * becomes an error message on the request. Any other exception reaches handleRuntimeException and
 * the error page.
 */
package com.bea.alsb.console.uddi.pageflow.auto;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.uddi.UDDIAutoImportHelper;
import com.bea.alsb.console.uddi.UDDIAutoPublishHelper;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.forms.UDDIAutoImportStatus;
import com.bea.alsb.console.uddi.forms.UDDIAutoPublishStatus;
import com.bea.alsb.console.uddi.forms.UDDIAutoSyncStatus;
import com.bea.wli.sb.uddi.UDDIConfigurationException;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;

/**
 * This class UDDIAutoSync implements the pageflow for importing
 * and publishing services to/from UDDI Registries.
 * It handles the flow for automatically importing
 * Business Services from UDDI Registries and the flow
 * for automatically publishing Business Services to UDDI Registries.
 * 
 */
@Jpf.Controller(strutsMerge = "/WEB-INF/struts-pageflow-merge.xml", catches = {@Jpf.Catch(method = "handleRuntimeException", type = Exception.class)})
public class UDDIAutoSync extends WliBaseController
{

  // Entry action. It only forwards to the import status page and loads no list, so the page starts
  // without autoImportStatusColl until getAutoImportStatus runs.
  @Jpf.Action(forwards = { @Jpf.Forward(name = "uddiAutoImport", path = "/jsp/uddi/auto/UDDIAutoImportStatus.jsp")})
  protected Forward begin() 
  {
    return new Forward("uddiAutoImport");
  }

  @Jpf.Action(forwards = { @Jpf.Forward(name = "uddiAutoImportStatus", path = "/jsp/uddi/auto/UDDIAutoImportStatus.jsp")})
  protected Forward getAutoImportStatus() throws Exception 
  {
    // Clears the import and publish lists first so no list from an earlier visit stays in the
    // session; if the helper then fails, the page is shown with no list at all.
    removeSessionParams();
    StatusMessage statusMsg = null;

    try 
    {
      UDDIAutoImportHelper autoImportHelper = new UDDIAutoImportHelper(getRequest());
      Collection<UDDIAutoImportStatus> coll = autoImportHelper.getOutOfSyncServices();
      getSession().setAttribute("autoImportStatusColl", coll);
    }
    catch(UDDIConfigurationException ue) 
    {
      // The helper's message is shown on the same status page instead of being sent to the error
      // page.
      statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
      getRequest().setAttribute("statusmessage", statusMsg);
    }
    return new Forward("uddiAutoImportStatus");
  }

  /**
   * Method to sort the Services shown in the UDDIAutoImportStatus page
   * @return  Forward
   * @throws Exception
   */
  @Jpf.Action(forwards = { @Jpf.Forward(name = "uddiAutoImportStatus", path = "/jsp/uddi/auto/UDDIAutoImportStatus.jsp")})
  protected Forward updateAutoImportStatus() throws Exception 
  {
    // A sort link arrives as a URL parameter. Only a non-blank value leads to a redirect; a
    // missing or whitespace-only value re-renders the page.
    if (getRequest().getParameter("sortLinkUrl") != null) 
	{
	  String url = getRequest().getParameter("sortLinkUrl");
      if (url.trim().length() > 0)
      {
    	// Saves the checkbox states into the session list before redirecting, so the selection
    	// survives the sorted reload. The action then returns null because the response has
    	// already been redirected.
    	updateCheckedItems("autoImportStatusColl");
        Utils.safeRedirect(getRequest(), getResponse(), url);
        return null;
      }
    }
    return new Forward("uddiAutoImportStatus");
  }


  /**
   * Method to handle the status messages when services are imported from
   * the UDDI Registry
   * @return  Forward
   * @throws Exception
   */
  @Jpf.Action(forwards = {
      @Jpf.Forward(name = "uddiAutoImportResult", path = "/jsp/uddi/auto/UDDIAutoImportResult.jsp"),
      @Jpf.Forward(name = "uddiAutoImportStatus", path = "/jsp/uddi/auto/UDDIAutoImportStatus.jsp")
  })
  protected Forward importSelectedServices() throws Exception {
    // Applies the checkboxes submitted with this request before reading them; without this the
    // selection from the previous render would be used.
    updateCheckedItems("autoImportStatusColl");
    String[] servicesKeys = getCheckedServices("autoImportStatusColl");
    ValidationResult result = new ValidationResult();

    // With nothing selected, a validation message is placed in "vrslt" and the status page is
    // rebuilt through getAutoImportStatus, which also clears and reloads the session list.
    if (servicesKeys == null || servicesKeys.length == 0) 
	{
      result.addFormMsg(UDDIText.ERROR_SELECT_ITEM.get(getRequest().getLocale()));
      getRequest().setAttribute("vrslt", result);
      return getAutoImportStatus();
    }
    StatusMessage statusMsg = null;
    try 
    {
      UDDIAutoImportHelper autoImportHelper = new UDDIAutoImportHelper(getRequest());
      // On a UDDIConfigurationException the flow still goes to the result page, which then shows
      // the error message instead of an import outcome.
      autoImportHelper.importServicesFromRegistry(servicesKeys);
    }
    catch(UDDIConfigurationException ue) 
    {
      statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
      getRequest().setAttribute("statusmessage", statusMsg);
    }
    return new Forward("uddiAutoImportResult");
  }

  /**
   * The action Method for finishing the import  Services wizard
   * @return  Forward
   * @throws Exception
   */
  @Jpf.Action(forwards = {
      @Jpf.Forward(name = "uddiAutoImportStatus", path = "/jsp/uddi/auto/UDDIAutoImportStatus.jsp"),
      @Jpf.Forward(name = "uddiAutoImportResult", path = "/jsp/uddi/auto/UDDIAutoImportResult.jsp")
  })
  protected Forward finishImportServices() throws Exception 
  {
    // Only a request that carries a finish parameter, with any value, ends the wizard by clearing
    // the session and reloading the status list; any other request stays on the result page.
    if (getRequest().getParameter("finish") != null) 
	{
      removeSessionParams();
      return getAutoImportStatus();
    }
    return new Forward("uddiAutoImportResult");
  }

  /**
   * Method to detach Service from Registry to which it has been imported
   * @return  Forward
   * @throws Exception
   */
  @Jpf.Action(forwards = { @Jpf.Forward(name = "uddiAutoImportStatus", path = "/jsp/uddi/auto/UDDIAutoImportStatus.jsp")})
  protected Forward detachSelectedServices() throws Exception {
    // Same selection steps as importSelectedServices, but the action returns straight to the
    // status page without calling getAutoImportStatus, so the session list is not reloaded here.
    updateCheckedItems("autoImportStatusColl");
    String[] servicesKeys = getCheckedServices("autoImportStatusColl");
    ValidationResult result = new ValidationResult();

    if (servicesKeys == null || servicesKeys.length == 0) 
	{
      result.addFormMsg(UDDIText.ERROR_SELECT_ITEM.get(getRequest().getLocale()));
      getRequest().setAttribute("vrslt", result);
      return getAutoImportStatus();
    }
    StatusMessage statusMsg = null;
    try 
    {
      UDDIAutoImportHelper autoImportHelper = new UDDIAutoImportHelper(getRequest());
      autoImportHelper.detachServicesFromRegistry(servicesKeys);
    }
    catch(UDDIConfigurationException ue) 
    {
      statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
      getRequest().setAttribute("statusmessage", statusMsg);
    }
    return new Forward("uddiAutoImportStatus");
  }

  
  
  /*******************************************************
   *           Auto Publish Pageflow actions             *
   *******************************************************/

  /**
   * Method to handle the Auto Publish Flow
   * @return  Forward
   * @throws Exception
   */
  @Jpf.Action (forwards = {
      @Jpf.Forward(name = "uddiAutoPublishStatus", path = "/jsp/uddi/auto/UDDIAutoPublishStatus.jsp")
  })
  protected Forward getAutoPublishStatus() throws Exception {
    removeSessionParams();
    // A missing option or "allServices" loads every service's publish status; any other value
    // loads the error-only list.
    String statusOption = getRequest().getParameter("autoPublishOption");
    // The helper is built outside the try block, so an exception from its constructor, including a
    // UDDIConfigurationException, is not caught here and goes to handleRuntimeException.
    UDDIAutoPublishHelper autoPublishHelper = new UDDIAutoPublishHelper(getRequest());
    StatusMessage statusMsg = null;
    try 
    {
      Collection<UDDIAutoPublishStatus> coll;
      if ((statusOption == null) || statusOption.equals("allServices")) {
        coll = autoPublishHelper.getPublishStatusForAll();
      } else {
        coll = autoPublishHelper.getPublishStatusForErrors();
      }
      getSession().setAttribute("autoPublishStatusColl", coll);
    }
    catch(UDDIConfigurationException ue) 
    {
      statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
      getRequest().setAttribute("statusmessage", statusMsg);
    }
    return new Forward("uddiAutoPublishStatus");
  }

  /**
   * Method to sort the Services shown in the UDDIAutoPublishStatus page
   * @return  Forward
   * @throws Exception
   */
  @Jpf.Action (forwards = {
      @Jpf.Forward(name = "uddiAutoPublishStatus", path = "/jsp/uddi/auto/UDDIAutoPublishStatus.jsp")
  })
  protected Forward updateAutoPublishStatus() throws Exception 
  {
    // Same sort handling as updateAutoImportStatus, applied to the publish list.
    if (getRequest().getParameter("sortLinkUrl") != null) 
	{
      String url = getRequest().getParameter("sortLinkUrl");
      if (url.trim().length() > 0) 
	  {
    	updateCheckedItems("autoPublishStatusColl");
        Utils.safeRedirect(getRequest(), getResponse(), url);
        return null;
      }
    }
    return new Forward("uddiAutoPublishStatus");
  }

  /**
   * Method to handle the status messages when the publisher
   * tries to synchronize services to the UDDI Registry
   * @return  Forward
   * @throws Exception
   */
  @Jpf.Action(forwards = {
      @Jpf.Forward(name = "uddiAutoPublishResult", path = "/jsp/uddi/auto/UDDIAutoPublishResult.jsp"),
      @Jpf.Forward(name = "uddiAutoPublishStatus", path = "/jsp/uddi/auto/UDDIAutoPublishStatus.jsp")
  })
  protected Forward publishSelectedServices() throws Exception 
  {
    // Copies the submitted checkbox states into the stored publish list before the checked keys
    // are read.
    updateCheckedItems("autoPublishStatusColl");
    String[] servicesKeys = getCheckedServices("autoPublishStatusColl");
    ValidationResult result = new ValidationResult();
    StatusMessage statusMsg = null;

    if (servicesKeys == null || servicesKeys.length == 0) 
	{
      result.addFormMsg(UDDIText.ERROR_SELECT_ITEM.get(getRequest().getLocale()));
      getRequest().setAttribute("vrslt", result);
      return getAutoPublishStatus();
    }
    
    // check if a session is in progress
    if (JMXHelper.getSessionForCurrentUser() != null) 
    {
    	statusMsg = new StatusMessage(StatusMessage.StatusCode.Warning,
                UDDIText.WARNING_PUBLISH_IN_SESSION.get(getRequest()));
        getRequest().setAttribute("statusmessage", statusMsg);
        return getAutoPublishStatus();
    }	
    
    try 
    {
      UDDIAutoPublishHelper autoPublishHelper = new UDDIAutoPublishHelper(getRequest());
      autoPublishHelper.publishServicesToRegistry(servicesKeys);
    }
    catch(UDDIConfigurationException ue) 
    {
      statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
      getRequest().setAttribute("statusmessage", statusMsg);
    }
    // A UDDIConfigurationException during publish still leads to the result page, carrying the
    // error message.
    return new Forward("uddiAutoPublishResult");
  }

  /**
   * The action Method for finishing the publish Services wizard
   * @return  Forward
   * @throws Exception
   */
  @Jpf.Action(forwards = {
      @Jpf.Forward(name = "uddiAutoPublishStatus", path = "/jsp/uddi/auto/UDDIAutoPublishStatus.jsp"),
      @Jpf.Forward(name = "uddiAutoPublishResult", path = "/jsp/uddi/auto/UDDIAutoPublishResult.jsp")
  })
  protected Forward finishPublishServices() throws Exception 
  {
    // Mirrors finishImportServices: a finish parameter clears the session and reloads the publish
    // list, and any other request keeps the result page.
    if (getRequest().getParameter("finish") != null) 
	{
      removeSessionParams();
      return getAutoPublishStatus();
    }
    return new Forward("uddiAutoPublishResult");
  }

  /**
   * Method for handling any exceptions within the Pageflow
   * @param e  Exception
   * @return  Forward
   */
  @Jpf.ExceptionHandler(forwards = { @Jpf.Forward(name = "showError", path = "/jsp/main/ErrorPage.jsp")})
  protected Forward handleRuntimeException(Exception e, String actionName, String message, Object form) 
  {
    // Registered through the controller's catches entry for Exception, so any exception not caught
    // inside an action ends here; only the exception itself is passed on to showError.
    return showError(e);
  }

  /*******************************************************
   *                  HELPER METHODS                     *
   *******************************************************/


  /**
   * Method for getting the list of selected Services given
   * the Collection type
   * @param  collType
   * @return  String[]
   */
  private String[] getCheckedServices(String collType) 
  {
    Collection<String> checkedServices = new ArrayList<String>();
    Collection items = new ArrayList();
	if (getSession().getAttribute(collType) != null) 
	{
	  items = (Collection) getSession().getAttribute(collType);
	  for (Object o : items) 
      {
    	UDDIAutoSyncStatus busServ = (UDDIAutoSyncStatus) o;
        if (busServ.isChecked()) 
		{
          checkedServices.add(busServ.getServiceGlobalName());
		}
      }
    }
    // Sizing the array to the count of checked names lets toArray fill this array instead of
    // allocating a new one.
    String[] checkedServicesArr = new String[checkedServices.size()];
	checkedServicesArr = checkedServices.toArray(checkedServicesArr);
    return checkedServicesArr;
  }


  /**
   * Method for updating whether the check boxes against
   * the collection items have been checked/unchecked
   * @param  collType
   */
  private void updateCheckedItems(String collType) 
  {
    // The import helper's update method is used for both the import and the publish list. When the
    // session has no list under collType, nothing is updated.
    Collection items = new ArrayList();
    if (getSession().getAttribute(collType) != null) 
	{
      items = (Collection) getSession().getAttribute(collType);
      try 
      {
        // Any exception is swallowed, so the caller continues with whatever checked flags the rows
        // already held.
        UDDIAutoImportHelper.updateAllItemsCheckedFlag(getRequest(), items);
      }
      catch(Exception ie) 
	  {
		// failures while updating the checked flags are ignored
      }
    }
  }

  /**
   * Remove the Session Params.
   */
  private void removeSessionParams() 
  {
    // Removes both pageflows' lists, plus autoImportEntryColl, which no action here sets, so each
    // status load starts from an empty session state.
    getSession().removeAttribute("autoImportStatusColl");
    getSession().removeAttribute("autoImportEntryColl");
    getSession().removeAttribute("autoPublishStatusColl");
  }
}
