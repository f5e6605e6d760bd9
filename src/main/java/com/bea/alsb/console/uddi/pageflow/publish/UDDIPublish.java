/*
 * Runs a step-by-step wizard that publishes local business services to a UDDI registry:
 * getRegistries_publish lists registries with a "Publish" URL, getServices loads services and the
 * registry's business entities, updateServices applies checkbox and expand/collapse choices, and
 * publishServices publishes the checked services and shows a summary. Actions chain by calling
 * each other directly, passing values through request attributes such as "publishRefGlobalName",
 * "registryName" and "vrslt". The session attributes "publishServices", "busEntities",
 * "publishServicesResult" and "busEntityName" carry state between requests, and
 * finishPublishServices clears them when "finish" is posted. Exceptions not caught inside an
 * action go to handleRuntimeException through the controller's catch declaration.
 */
package com.bea.alsb.console.uddi.pageflow.publish;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.uddi.UDDIImportHelper;
import com.bea.alsb.console.uddi.UDDIPublishHelper;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.forms.UDDIBusinessService;
import com.bea.alsb.console.uddi.forms.UDDIImportForm;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.wli.sb.security.CredentialNotFoundException;
import com.bea.wli.sb.uddi.UDDIConfigurationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpSession;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;

/**
 * Course of navigation :
 * 1. getRegistries
 * 2. getServices
 * 3. updateServices (before entering step 4) or publishServices
 * 4. publishServices
 */
@Jpf.Controller(
        catches = { @Jpf.Catch(type = Exception.class, method = "handleRuntimeException")},
        strutsMerge = "/WEB-INF/struts-pageflow-merge.xml")
public class UDDIPublish extends WliBaseController
{
    // Entry action; it only shows the first page and loads no registries.
    @Jpf.Action(
            forwards = { @Jpf.Forward(name = "uddiPublish", path = "/jsp/uddi/UDDIPublish.jsp")} )
	 
    protected Forward begin()
    {
        // The registry list is filled only when getRegistries_publish runs.
        return new Forward("uddiPublish");
    }
    

       // Lists registries that have a publish URL, unless the current user already has a publish
       // session open, in which case it only warns and shows an empty list. When exactly one
       // registry exists and the request came from neither cancel nor finish, it skips the
       // selection page by putting that registry into request attributes and calling getServices
       // directly.
       @Jpf.Action(
            forwards = { @Jpf.Forward(name = "uddiPublish", path = "/jsp/uddi/UDDIPublish.jsp"),
                        @Jpf.Forward(name = "uddiPublishServices", path = "/jsp/uddi/UDDIPublishServices.jsp") }
            ) 
    protected Forward getRegistries_publish() throws Exception
    {
        // Stays empty when a session is open or the helper fails, so the page then lists no
        // registries.
        Collection<UDDIRegistryForm> publishRegistries = new ArrayList<UDDIRegistryForm>();

        StatusMessage statusMsg = null;

        //If no publish is in session then process the request to publish a service
        boolean publishInSession = JMXHelper.getSessionForCurrentUser() != null;
        if(!publishInSession)
        {
            
            try
            {
                UDDIPublishHelper publishHelper = new UDDIPublishHelper(getRequest());
                publishRegistries = publishHelper.getRegistriesForURLType("Publish");
            }
            catch(UDDIConfigurationException ue)
            {
                // Processing continues with the empty list, so the no-registries warning below
                // replaces this error in "statusmessage".
                statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
                getRequest().setAttribute("statusmessage", statusMsg);
            }

            //Flag to go back tp jsp.
            //Check if cancelled or finish is clicked then we need to go back to first page.
            String cancelClicked = getRequest().getParameter("cancelClicked");
            String finshClicked = getRequest().getParameter("finish");
            // A non-empty cancel or finish flag forces the list page. Without it, returning from
            // either with one registry would jump straight back into the services page.
            boolean skipFirstPage = true;
            if(cancelClicked != null && cancelClicked.length() != 0)
            {
                skipFirstPage = false;
            }
            if(finshClicked != null && finshClicked.length() != 0)
            {
                skipFirstPage = false;
            }
            
            // Example: one registry and neither flag set goes to getServices; one registry with
            // finish="true" shows the list page; zero registries shows the warning.
            if(publishRegistries.size() == 1 && skipFirstPage)
            {
                getRequest().setAttribute("publishRefGlobalName", publishRegistries.iterator().next().getRefGlobalName());
                getRequest().setAttribute("registryName", publishRegistries.iterator().next().getRegistryName());
                // getServices reads these request attributes before the posted parameter, so this
                // registry is used without a user selection.
                return getServices();
            }
            else if(publishRegistries.size() == 0)
            {
                statusMsg = new StatusMessage(StatusMessage.StatusCode.Warning, UDDIText.MESSAGE_PUBLISH_NO_REGISTRIES.get(getRequest()));
                getRequest().setAttribute("statusmessage", statusMsg);
                // Drops any validation result, including one set by getServices before it called
                // back here, so only the warning is shown.
                getRequest().removeAttribute("vrslt");
            }
        }
        else
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Warning, UDDIText.WARNING_PUBLISH_IN_SESSION.get(getRequest()));
            getRequest().setAttribute("statusmessage", statusMsg);

        }    
        // Reached on every path except the single-registry shortcut.
        getRequest().setAttribute("publishRegistries", publishRegistries);    
        return new Forward("uddiPublish");        
    }

    // Takes the registry from the request attribute set by getRegistries_publish, or else from the
    // posted parameter. With neither, it records a validation error and redisplays the registry
    // list. Otherwise it loads business services and the registry's business entities into the
    // session, where the services page, updateServices and publishServices use them.
    @Jpf.Action(
            forwards = { @Jpf.Forward(name = "uddiPublish", path = "/jsp/uddi/UDDIPublish.jsp"),
                        @Jpf.Forward(name = "uddiPublishServices", path = "/jsp/uddi/UDDIPublishServices.jsp") }
            )    
    protected Forward getServices() throws Exception
    {                        
        // The attribute takes precedence because the single-registry shortcut posts no form.
        String publishGlobalName = (String) getRequest().getAttribute("publishRefGlobalName");
        if(publishGlobalName == null || publishGlobalName.length() == 0)
            publishGlobalName = getRequest().getParameter("publishRefGlobalName");

        Collection<UDDIBusinessService> busServices = new ArrayList<UDDIBusinessService>();
        Collection<UDDIImportForm> busEntities = new ArrayList<UDDIImportForm>();        
        ValidationResult result = new ValidationResult();
	    StatusMessage statusMsg = null;

        if(publishGlobalName == null || publishGlobalName.length() == 0)
            result.addAttrMsg("publishRefGlobalName", UDDIText.ERROR_SELECT_PUBLISH_REGISTRY.get(getRequest().getLocale()));

        if(result.failed())
        {
            getRequest().setAttribute("vrslt", result);
            // With a single registry and no cancel or finish flag, this call sets the attribute
            // and re-enters getServices, which then passes validation.
            return getRegistries_publish();
        }
        else
        {
            // At this point there is only one registey selected.
            String registryName = (String) getRequest().getAttribute("registryName");
            // Only the single-registry shortcut sets "registryName", so this note appears only
            // when the first page was skipped.
            if(registryName != null && registryName.length() != 0)
            {                
                // The message is the localized text, then one space, then the registry name.
                statusMsg = new StatusMessage(StatusMessage.StatusCode.Normal, UDDIText.STATUS_IMPORT_FIRST_PAGE_SKIPPED.get(getRequest()).concat(" "+registryName));
        	    getRequest().setAttribute("statusmessage", statusMsg);
            }
        }
        
        try
        {
            UDDIPublishHelper publishHelper = new UDDIPublishHelper(getRequest());
            UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());
            busServices = publishHelper.getBusinessServices();
            busEntities = importHelper.getBusinessEntitiesFromRgistryRef(publishGlobalName);
        }
        catch(UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            getRequest().setAttribute("statusmessage", statusMsg);
            // Clears the validation result so that only the configuration error is shown.
            getRequest().removeAttribute("vrslt");
        }

        // Stored even after an error. If only the entity lookup failed, the services are loaded
        // and the entity list stays empty.
        getSession().setAttribute("publishServices", busServices);
        getSession().setAttribute("busEntities", busEntities);

        return new Forward("uddiPublishServices");
    }


    // Applies the posted checkbox state to the session service collection and, when a serviceKey
    // is posted, updates expansion for that service, then redisplays the services page.
    // getServices must have stored "publishServices" before this runs.
    @Jpf.Action(
                forwards = {@Jpf.Forward(name = "uddiPublishServices", path = "/jsp/uddi/UDDIPublishServices.jsp")
                            }
               )    
    protected Forward updateServices() throws Exception
    {
        Collection<UDDIBusinessService> coll = (Collection<UDDIBusinessService>)getSession().getAttribute("publishServices");
        StatusMessage statusMsg = null;
        String checkedItemKeys[] = null;

	    // Null when no box is checked; it is passed to the helper as is.
	    checkedItemKeys = getRequest().getParameterValues("checkedItemKey");
        // We update the collection in the update routine
    
        try
        {    
            UDDIImportHelper.updateAllItemsCheckedFlag(coll, checkedItemKeys);

            // Check if user want to expand or collapse a business services
            String serviceKey = getRequest().getParameter("serviceKey");
            // A blank or whitespace-only key means no expand or collapse was requested.
            if(serviceKey != null && serviceKey.trim().length() != 0)
            {
                UDDIImportHelper.updateAllItemsExpandedFlag(coll, serviceKey);
                // Save the new collection back in session
                getSession().setAttribute("publishServices", coll);
            }
        }
        catch(UDDIConfigurationException ue)
	    {
            // Shown on the services page; the session collection is left as the helper last
            // changed it.
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            getRequest().setAttribute("statusmessage", statusMsg);    
        }

        return new Forward("uddiPublishServices");
    }

    // Requires at least one checked service and a business entity; otherwise it returns to
    // getServices with the validation result. It then publishes the services, reloads the entities
    // to find the chosen entity's name, and sets a success or error status. Even after an error,
    // it stores the results in the session and forwards to the summary page.
    @Jpf.Action(
                forwards = { @Jpf.Forward(name = "uddiPublish", path = "/jsp/uddi/UDDIPublish.jsp"),
                             @Jpf.Forward(name = "uddiPublishServices", path = "/jsp/uddi/UDDIPublishServices.jsp"),
                             @Jpf.Forward(name = "uddiPublishSummary", path = "/jsp/uddi/UDDIPublishServicesSummary.jsp")
                           }
                )    
    protected Forward publishServices() throws Exception
    {
        // Uses the same checkbox parameter as updateServices; each value is the key of a service
        // to publish.
        String [] selectesServices = getRequest().getParameterValues("checkedItemKey");
        String publishGlobalName = getRequest().getParameter("publishRefGlobalName");
        String entityKey = getRequest().getParameter("entityKey");
        ValidationResult result = new ValidationResult();
	    StatusMessage statusMsg = null;
        Collection<UDDIBusinessService> busServices = new ArrayList<UDDIBusinessService>();
        Collection<UDDIImportForm> busEntities = new ArrayList<UDDIImportForm>();

        // Both checks run, so one submit can raise both messages: the first is tied to the
        // "entityKey" field, the second is form-level.
        if(selectesServices == null || selectesServices.length == 0)
            result.addAttrMsg("entityKey", UDDIText.ERROR_SELECT_ITEM.get(getRequest().getLocale()));

        if(entityKey == null || entityKey.length() == 0)
            result.addFormMsg(UDDIText.ERROR_SELECT_BUSINESS_ENTITY.get(getRequest().getLocale()));

        if(result.failed())
        {
            getRequest().setAttribute("vrslt", result);
            // No request attribute is set here, so getServices takes the registry from the posted
            // "publishRefGlobalName" parameter and reloads the session lists.
            return getServices();
        }
        try
        {
            //get the selected services and push them into Businessservices
            UDDIPublishHelper publishHelper = new UDDIPublishHelper(getRequest());
            // The returned collection is stored as "publishServicesResult" for the summary page.
            busServices = publishHelper.publishServices(publishGlobalName, entityKey, selectesServices);
            
            // get entity name.
            UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());
            busEntities = importHelper.getBusinessEntitiesFromRgistryRef(publishGlobalName);

            //Normal ststus to be displayed.
            UDDIText resultText = UDDIText.UDDI_PUBLISH_SUMMARY_PAGE_INFO;

            //If there are failed results, display proper error message.
            Object savedResult = getRequest().getAttribute("publishFailed");
            // When present, the "publishFailed" request attribute must be a UDDIText; its text
            // replaces the success text and the status becomes an error.
            if(savedResult != null)
            {
                resultText = (UDDIText) getRequest().getAttribute("publishFailed");
                statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, resultText.get(getRequest()));                
            }
            else
            {
                statusMsg = new StatusMessage(StatusMessage.StatusCode.Success, resultText.get(getRequest()));
            }                
            getRequest().setAttribute("statusmessage", statusMsg);
        }
        catch(UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            getRequest().setAttribute("statusmessage", statusMsg);
        }
        catch(CredentialNotFoundException ce){                
            // As with a configuration error, whatever results were not set stay as the empty lists
            // created above.
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ce.getMessage());
            getRequest().setAttribute("statusmessage", statusMsg);
        }

        //Format Businessname
        String busEntityName = null;
        // entityKey is non-empty here because validation passed. If no entity key matches, or the
        // list is empty, a null name is stored.
        if(busEntities != null && busEntities.size() != 0)
        {
            Iterator it = busEntities.iterator();
            while(it.hasNext())
            {
                UDDIImportForm uddiImportForm = (UDDIImportForm)it.next();
                if(entityKey.equals(uddiImportForm.getKey()))
                {
                    busEntityName = uddiImportForm.getName();
                    break;
                }
            }
        }

        getRequest().getSession().setAttribute("busEntityName", busEntityName);
        getRequest().getSession().setAttribute("publishServicesResult", busServices);
        
        // Always the summary page, including after publishing errors.
        return new Forward("uddiPublishSummary");        
    }

    // Only when a "finish" parameter is present, even if empty, it removes the four wizard session
    // attributes and returns to the registry list; otherwise it keeps showing the summary.
    @Jpf.Action(
                forwards = { @Jpf.Forward(name = "uddiPublish", path = "/jsp/uddi/UDDIPublish.jsp"),
                             @Jpf.Forward(name = "uddiPublishSummary", path = "/jsp/uddi/UDDIPublishServicesSummary.jsp") 
                }
                )
    protected Forward finishPublishServices() throws Exception
    {
        HttpSession session = getRequest().getSession();
        
        if (getRequest().getParameter("finish") != null)
        {
            session.removeAttribute("publishServices");
            session.removeAttribute("busEntities");
            session.removeAttribute("publishServicesResult");
            session.removeAttribute("busEntityName");
            // A non-empty "finish" value also stops getRegistries_publish from jumping to the
            // services page for a single registry.
            return getRegistries_publish();
        }
        return new Forward("uddiPublishSummary");
    }

    // Named in the controller's @Jpf.Catch for every Exception type; only the exception is used,
    // and it is passed to the inherited showError.
    @Jpf.ExceptionHandler(
            forwards = { @Jpf.Forward(name = "showError", path = "/jsp/main/ErrorPage.jsp")} )
  	     protected Forward handleRuntimeException(Exception e, String actionName, String message, Object form) 
    {
        return showError(e);
    }

}
