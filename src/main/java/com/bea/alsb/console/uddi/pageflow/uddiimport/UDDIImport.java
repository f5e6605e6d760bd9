/*
 * A step-by-step wizard that imports business services from a UDDI registry: pick a registry,
 * choose a business entity and search its services, optionally select individual items, choose a
 * project or folder, review a pre-import, then import and show a summary. Every step shares state
 * through the session, mainly the UDDIImportDetails object under "importDetails" plus the
 * collections "services", "individualServices", "importedServices" and "createdServices". Each
 * action assumes that earlier steps have filled these. When a check fails, the action stores a
 * ValidationResult as "vrslt" and calls the previous step's action directly to show that page
 * again. Errors from the UDDI configuration layer become a StatusMessage under "statusmessage",
 * and any other exception goes to handleRuntimeException through the controller's catch.
 */
package com.bea.alsb.console.uddi.pageflow.uddiimport;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.uddi.UDDIHelper;
import com.bea.alsb.console.uddi.UDDIImportDetails;
import com.bea.alsb.console.uddi.UDDIImportHelper;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.forms.UDDIBusinessService;
import com.bea.alsb.console.uddi.forms.UDDIImportForm;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.Metadata;
import com.bea.wli.sb.uddi.UDDIConfigurationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;

/**
 * JPF for UDDI Import
 * 
 */
@Jpf.Controller(strutsMerge = "/WEB-INF/struts-pageflow-merge.xml",
		        catches = { @Jpf.Catch(type = java.lang.Exception.class, method = "handleRuntimeException") })
public class UDDIImport extends WliBaseController
{	
	// Shows the registry page without loading registries or touching session state;
	// getRegistries_import is the action that prepares the list.
	@Jpf.Action(forwards = { @Jpf.Forward(name = "uddiImport", path = "/jsp/uddi/UDDIImport.jsp") } )
	protected Forward begin()
	{
		return new Forward("uddiImport");
	}
	
	// Starts or restarts the wizard by loading the registries that can be used for import; with
	// exactly one registry it jumps straight to the business search step.
	@Jpf.Action(
            forwards = {		
				@Jpf.Forward(name = "uddiImport", path = "/jsp/uddi/UDDIImport.jsp"),
				@Jpf.Forward(name = "searchBusinessServices", path = "/jsp/uddi/SearchBusinessServices.jsp")
            }
    )
    protected Forward getRegistries_import() throws Exception
    {    	
		// Discards every attribute left by an earlier run so a new import never sees stale
		// selections; importDetails is rebuilt just below.
		removeSessionParams();
		StatusMessage statusMsg = null;
		
		UDDIImportDetails importDetails = (UDDIImportDetails) getSession().getAttribute("importDetails");
		
		if(importDetails == null)
		{
			// A fresh details object is stored in the session so that every later action can read
			// and update the same instance.
			importDetails = new UDDIImportDetails();
			getSession().setAttribute("importDetails", importDetails);
		}
		
		try
		{
			UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());
			
			Collection<UDDIRegistryForm> regColl = importHelper.getRegistriesForImport();
			
			// A non-empty cancel or finish parameter means the user came back to this page on
			// purpose, so the registry list is shown even when only one registry exists.
			String cancelClicked = getRequest().getParameter("cancelClicked");
			String finshClicked = getRequest().getParameter("finish");
			
			boolean skipFirstPage = true;
			
			if(cancelClicked != null && cancelClicked.length() != 0)
				skipFirstPage = false;
			
			if(finshClicked != null && finshClicked.length() != 0)
				skipFirstPage = false;
			
			// Example: one configured registry on a first visit copies its URL, name and global
			// name into importDetails and forwards to searchBusinessServices, which falls back to
			// these stored values when the request has no registryRefGlobalName.
			if(regColl.size() == 1 && skipFirstPage)
			{
				UDDIRegistryForm reg = regColl.iterator().next();
				
				importDetails.setInquiryURL(reg.getRegistryURL());
				importDetails.setRegistryName(reg.getRegistryName());
				importDetails.setRegistryGlobalName(reg.getRefGlobalName());
				
				// add status msg here
				statusMsg = new StatusMessage(StatusCode.Normal, UDDIText.STATUS_IMPORT_FIRST_PAGE_SKIPPED.get(getRequest()).concat(" " + reg.getRegistryName()));
				
				getRequest().setAttribute("statusmessage", statusMsg);
				
				// jump to search bus service page ....
				return searchBusinessServices();
			}
			
			// An empty list still renders the page, with a warning instead of a selection.
			if(regColl.size() == 0)
			{
				statusMsg = new StatusMessage(StatusCode.Warning, UDDIText.MESSAGE_IMPORT_NO_REGISTRIES.get(getRequest()));
				getRequest().setAttribute("statusmessage", statusMsg);
			}
			
			getRequest().setAttribute("registries", regColl);
		}
		catch(UDDIConfigurationException ue)
		{
			// On a configuration error the page is rendered without the "registries" attribute,
			// and only the error message is shown.
			statusMsg = new StatusMessage(StatusCode.Error, ue.getMessage());
			getRequest().setAttribute("statusmessage", statusMsg);
		}
    	
        return new Forward("uddiImport");
    }
	
	@Jpf.Action(
            forwards = {
				@Jpf.Forward(name = "uddiImport", path = "/jsp/uddi/UDDIImport.jsp"),
				@Jpf.Forward(name = "searchBusinessServices", path = "/jsp/uddi/SearchBusinessServices.jsp")
            }
    )
    protected Forward searchBusinessServices() throws Exception
    {
		// Requires importDetails created by getRegistries_import; every branch below reads or
		// writes it.
		UDDIImportDetails importDetails = (UDDIImportDetails) getSession().getAttribute("importDetails");
		
		// Present when the user submits a registry choice; when it is absent, the registry
		// selected earlier, or the one chosen automatically, is reused from importDetails.
		String regGlobalName = getRequest().getParameter("registryRefGlobalName");
		String inquiryURL = null;
		
		ValidationResult result = new ValidationResult();
		StatusMessage statusMsg = null;
		
		if (regGlobalName != null)
		{
			importDetails.setRegistryGlobalName(regGlobalName);
			
			try 
			{
		  		// Looks up the chosen registry to record its display name and inquiry URL
		  		// alongside the global name.
		  		UDDIHelper uddiHelper = new UDDIHelper(getRequest());
		  		UDDIRegistryForm regForm;
				regForm = uddiHelper.getRegistry(regGlobalName);
				importDetails.setRegistryName(regForm.getRegistryName());
				importDetails.setInquiryURL(regForm.getRegistryURL());
				inquiryURL = regForm.getRegistryURL();
			} 
			catch (UDDIConfigurationException ue) 
			{
				statusMsg = new StatusMessage(StatusCode.Error, ue.getMessage());
				getRequest().setAttribute("statusmessage", statusMsg);
				return getRegistries_import();
			}
		}
		else
		{
			regGlobalName = importDetails.getRegistryGlobalName();
			inquiryURL = importDetails.getInquiryURL();
		}
		
		// Neither a submitted nor a stored registry exists, so the registry page is shown again
		// with a select-item error.
		if(regGlobalName == null)
		{
			result.addFormMsg(UDDIText.ERROR_SELECT_ITEM.get(getRequest().getLocale()));
			
			// Set validation result 
			getRequest().setAttribute("vrslt", result);
			
			return getRegistries_import();
		}
		
		// Starts empty so that a failed lookup still leaves a non-null, empty collection in the
		// session for the search page.
		Collection<UDDIImportForm> busEntities = new ArrayList<UDDIImportForm>();
		
		try
		{
			UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());
			busEntities = importHelper.getBusinessEntities(regGlobalName);
		}
		catch(UDDIConfigurationException ue)
		{
			statusMsg = new StatusMessage(StatusCode.Error, ue.getMessage());
			getRequest().setAttribute("statusmessage", statusMsg);
		}
		
		// Business entities are kept in the session, not the request, so later redisplays of the
		// search page can still list them.
		getSession().setAttribute("busEntities", busEntities);
		
		return new Forward("searchBusinessServices");
    }
	
	@Jpf.Action(
            forwards = {
				@Jpf.Forward(name = "searchBusinessServices", path = "/jsp/uddi/SearchBusinessServices.jsp"),
				@Jpf.Forward(name = "searchBusinessServicesResult", path = "/jsp/uddi/SearchBusinessServices.jsp")
            }
    )
    protected Forward searchBusinessServicesResult() throws Exception
    {
		// The filter and entity key are saved before validation so the search page can show the
		// user's input again when it is rejected.
		UDDIImportDetails importDetails = (UDDIImportDetails) getSession().getAttribute("importDetails");
		
		String inquiryURL = importDetails.getInquiryURL();
		String serviceNameFilter = getRequest().getParameter("serviceName");
		String entityKey = getRequest().getParameter("entityKey");
				
		importDetails.setServiceName(serviceNameFilter);
		importDetails.setEntityKey(entityKey);

		ValidationResult result = new ValidationResult();
		StatusMessage statusMsg = null;
	
		// A business entity must be selected; a missing or empty key returns to the search page
		// with an error.
		if (entityKey == null || entityKey.equalsIgnoreCase(""))
		{
			result.addFormMsg(UDDIText.ERROR_SELECT_ITEM.get(getRequest().getLocale()));
			
			// Set validation result 
			getRequest().setAttribute("vrslt", result);
			
			return searchBusinessServices();
		}
		
		Collection<UDDIImportForm> busServices = new ArrayList<UDDIImportForm>();

		try 
		{
			UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());
			
			// An empty name filter is sent as "%", the wildcard pattern, so every service of the
			// entity is requested.
			if(serviceNameFilter == null || serviceNameFilter.length() == 0)
				serviceNameFilter = "%";
			
			busServices = importHelper.getBusinessServices(importDetails.getRegistryGlobalName(), entityKey, serviceNameFilter);
		} 
		catch (UDDIConfigurationException ue) 
		{
			statusMsg = new StatusMessage(StatusCode.Error, ue.getMessage());
			getRequest().setAttribute("statusmessage", statusMsg);
		}

		// Results go into the session as "services", which updateCheckedItems and
		// getCheckedServices later read and update.
		getSession().setAttribute("services", busServices);
		// Tells the shared search JSP to render its results section.
		getRequest().setAttribute("resultsPage", "true");
	
		return new Forward("searchBusinessServicesResult");
    }
	
	// Handles sort link redirects on the search results page
	@Jpf.Action(forwards = {
			@Jpf.Forward(name = "searchBusinessServices", path = "/jsp/uddi/SearchBusinessServices.jsp"),
			@Jpf.Forward(name = "searchBusinessServicesResult", path = "/jsp/uddi/SearchBusinessServices.jsp") 
            })
	protected Forward updateSearchBusinessServicesResult() throws IOException, ServletException 
	{		
		// For a sort link, the current checkbox state is copied into "services" before redirecting
		// so selections survive the re-sorted view; null is returned because the response has
		// already been redirected.
		if (getRequest().getParameter("sortLinkUrl")!= null) 
        {			
			String url = getRequest().getParameter("sortLinkUrl");
			
			if (url.trim().length()>0) 
			{
				updateCheckedItems(); 	
				Utils.safeRedirect(getRequest(), getResponse(),url);
				return null;
			}
						
		}
        // A missing or blank sort URL simply re-renders the results.
        getRequest().setAttribute("resultsPage", "true");
		return new Forward("searchBusinessServicesResult");
	}	
		
	@Jpf.Action(
            forwards = {
                @Jpf.Forward(name = "searchBusinessServicesResult", path = "/jsp/uddi/SearchBusinessServices.jsp"),
                @Jpf.Forward(name = "selectImportLocation", path = "/jsp/uddi/SelectImportLocation.jsp"),                
                @Jpf.Forward(name = "selectIndividualServices", path = "/jsp/uddi/SelectIndividualServices.jsp")
            }
    )
    protected Forward selectIndividualServices() throws Exception    
    {    	
    	UDDIImportDetails importDetails = (UDDIImportDetails) getSession().getAttribute("importDetails");
    	
        // Copies the submitted checkboxes into "services" first, so getCheckedServices reads the
        // user's latest choices.
        updateCheckedItems();
        
		ValidationResult result = new ValidationResult();
		StatusMessage statusMsg = null;
    	
    	// Returns null and records an error in result when two checked services share a name;
    	// otherwise it returns the checked keys, possibly none.
    	String[] serviceKeys = getCheckedServices(result);
    	
    	String inquiryURL = importDetails.getInquiryURL();
    	
    	// Stored even when null or empty, so importDetails always reflects this submission.
    	importDetails.setSelectedServiceKeys(serviceKeys);
    	
    	// The generic select-item message is added only when no duplicate-name error is already
    	// present, so the user sees a single reason.
    	if(serviceKeys == null || serviceKeys.length == 0 || result.failed())
    	{
    		// add to status msg
    		if(!result.failed())
    			result.addFormMsg(UDDIText.ERROR_SELECT_ITEM.get(getRequest().getLocale()));
    		
    		// Set validation result 
			getRequest().setAttribute("vrslt", result);
			
			return searchBusinessServicesResult();
    	}
    	
    	Collection<UDDIBusinessService> coll = new ArrayList<UDDIBusinessService>();
    	
    	try
		{
    		UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());
    		
    		// Loads the detail items for the selected service keys from the chosen registry.
    		coll = importHelper.getIndividualServices(importDetails.getRegistryGlobalName(), serviceKeys);
    		
			// Unless the request attribute reads "true", the individual-services page is skipped;
			// the flag set here makes selectImportLocation treat every selected service key as a
			// checked item.
			if(!"true".equals(getRequest().getAttribute("haveNoMultipleBindingTemplates"))) // Skip Ind Services Page
			{
				getSession().setAttribute("individualServices", coll);
				
				importDetails.setIndServicesPageSkipped(true);
				
				return selectImportLocation();
			}

			// False makes selectImportLocation take checked items from the submitted form instead
			// of the selected service keys.
			importDetails.setIndServicesPageSkipped(false);
		}
		catch(UDDIConfigurationException ue)
		{
			statusMsg = new StatusMessage(StatusCode.Error, ue.getMessage());
			getRequest().setAttribute("statusmessage", statusMsg);
		}

    	// On a configuration error this stores the empty collection and still shows the
    	// individual-services page with the error message.
    	getSession().setAttribute("individualServices", coll);
        
        return new Forward("selectIndividualServices");
    }

	// Updates the checked and expanded flags of the individual services
	@Jpf.Action(
	            forwards = {
                    @Jpf.Forward(name = "updateIndividualServices", path = "/jsp/uddi/SelectIndividualServices.jsp")
                }
    )
	protected Forward updateIndividualServices()    
    {
		// Handles form round-trips on the individual-services page: it records checked keys and
		// toggles expansion for one service, then redisplays the same page.
		UDDIImportDetails importDetails = (UDDIImportDetails) getSession().getAttribute("importDetails");
		
		Collection<UDDIBusinessService> coll = (Collection<UDDIBusinessService>) getSession().getAttribute("individualServices");
		
		String[] checkedItemKeys = getRequest().getParameterValues("checkedItemKey");
		
		// Saved even for a Back submission, so importDetails keeps the last submitted checkbox
		// set.
		importDetails.setCheckedItemKeys(checkedItemKeys);
		
		StatusMessage statusMsg = null;
		
		try
		{
			// With Back pressed, the flags in the session collection are left untouched and the
			// page is only redisplayed.
			if(!"back".equalsIgnoreCase(getRequest().getParameter("backButton")))
			{
				// Marks each item in the session collection as checked or unchecked according to
				// the submitted keys.
				UDDIImportHelper.updateAllItemsCheckedFlag(coll, checkedItemKeys);
				
				String serviceKey = getRequest().getParameter("serviceKey");
				
				// The expanded flags are updated only when a non-blank serviceKey names the
				// service whose row was toggled.
				if(serviceKey != null && serviceKey.trim().length() != 0) 
				{
					UDDIImportHelper.updateAllItemsExpandedFlag(coll, serviceKey);
					
					getSession().setAttribute("individualServices", coll);
				}
			}
		}
		catch(Exception e)
		{
			Utils.debug(e);
			
			statusMsg = new StatusMessage(StatusCode.Error, e.getMessage());
			
			getRequest().setAttribute("statusmessage", statusMsg);
		}
		
        return new Forward("updateIndividualServices");
    }
	
	// Builds the project and folder lists for the import location page
	@Jpf.Action(
            forwards = {
                @Jpf.Forward(name = "selectImportLocation", path = "/jsp/uddi/SelectImportLocation.jsp"),
                @Jpf.Forward(name = "updateIndividualServices", path = "/jsp/uddi/SelectIndividualServices.jsp")
            }
    )
    protected Forward selectImportLocation()
    {
    	UDDIImportDetails importDetails = (UDDIImportDetails) getSession().getAttribute("importDetails");
    	
		String[] checkedItemKeys = null;
		
		// When the individual-services page was skipped, every selected service key counts as
		// checked.
		if(importDetails.isIndServicesPageSkipped())
		{
			checkedItemKeys = importDetails.getSelectedServiceKeys();
			
			importDetails.setCheckedItemKeys(checkedItemKeys);
		}
		else
		{
			// A submit from the search or individual-services page carries fresh checkboxes; any
			// other entry, such as a return after a failed review check, reuses the keys stored
			// earlier.
			if("searchBusServicesPage".equals(getRequest().getParameter("currentPage")) || "indServicesPage".equals(getRequest().getParameter("currentPage")))
			{
				checkedItemKeys = getRequest().getParameterValues("checkedItemKey");
				
				importDetails.setCheckedItemKeys(checkedItemKeys);
				
				if(checkedItemKeys != null)
				{
					Collection<UDDIBusinessService> coll = (Collection<UDDIBusinessService>) getSession().getAttribute("individualServices");
					
					try
					{
						// Keeps the session collection's flags in step with the submitted keys so
						// the individual-services page shows the same choices if the user goes
						// back.
						UDDIImportHelper.updateAllItemsCheckedFlag(coll, checkedItemKeys);
						
						getSession().setAttribute("individualServices", coll);
					}
					catch(Exception e)
					{
						// A failed flag update is only logged; the import location page is still
						// built.
						Utils.debug(e);
					}
				}
			}
			else
				checkedItemKeys = importDetails.getCheckedItemKeys();
		}
    	
    	ValidationResult result = new ValidationResult();
    	
    	// With nothing checked, the user is sent back to the individual-services page with an
    	// error.
    	if(checkedItemKeys == null || checkedItemKeys.length == 0)
    	{
    		result.addFormMsg(UDDIText.ERROR_SELECT_ITEM.get(getRequest().getLocale()));
    		
    		// Set validation result 
    		getRequest().setAttribute("vrslt", result);
    		
    		return updateIndividualServices();
    	}
    	
        List<ObjectPair> projects = new ArrayList<ObjectPair>();
        try
        {
    	    // Each project's full name serves as both label and value; the separator pair uses
    	    // "-1", which reviewImportServices rejects as a choice.
    	    Collection<Metadata> sortedProjects = ProjectsHelper.getSortedProjectsMetadata(getRequest());
            for (Metadata md : sortedProjects)
            {
                Ref ref = md.getThisRef();
                String projName = ref.getFullName();
                projects.add(new ObjectPair(projName, projName));
            }
            
            projects.add(new ObjectPair("--------------------", "-1")); // separator
        }
        catch (Exception e)
        {
            Utils.debug(e);
        }
        
        getRequest().setAttribute("projectList", projects);

        String projectName = null;
		 
        // A new project choice, from a page submit or a folder refresh, clears the stored
        // subfolder because it belonged to the previously chosen project.
        if("searchBusServicesPage".equals(getRequest().getParameter("currentPage")) || "indServicesPage".equals(getRequest().getParameter("currentPage")) || 
				"true".equalsIgnoreCase(getRequest().getParameter("refreshFolders")))
		{
			projectName = getRequest().getParameter("projectName");
			
			importDetails.setProjectName(projectName);
			importDetails.setSubFolder(null);
		}
        else
		{
			projectName = importDetails.getProjectName();
		}
        
        List<ObjectPair>folders = new ArrayList<ObjectPair>();
        
        if("true".equalsIgnoreCase(getRequest().getParameter("refreshFolders")) || projectName != null)
	    {
        	// Folders are listed only for a non-empty project name; each top-level folder is
        	// followed at once by its nested folders, depth-first, so the list reads as a tree.
        	if(projectName.length() != 0)
        	{
	    	    try
		        {
		    	    Collection<Metadata> mds = ProjectsHelper.getSortedFoldersMetadata(Ref.makeProjectRef(projectName), getRequest());
		            for (Metadata md : mds)
		            {
		                Ref ref = md.getThisRef();
		                // Label and value differ: for example "Proj/a/b" gives the label "a/b" and
		                // keeps "Proj/a/b" as the value.
		                folders.add(new ObjectPair(getFolderPart(ref.getFullName()), ref.getFullName()));
		                loadSubFolders(folders, ref, getRequest());
		            }
		        }
		        catch (NotFoundException ex)
		        {
		            // project does not contain any folders
		        }
        	}
	    }
        
        // The separator is appended even when the project has no folders.
        folders.add(new ObjectPair("--------------------", "-1")); // separator 
        getRequest().setAttribute("folderList", folders);

        return new Forward("selectImportLocation");
    }
	
    @Jpf.Action(
            forwards = {
                @Jpf.Forward(name = "selectImportLocation", path = "/jsp/uddi/SelectImportLocation.jsp"),
                @Jpf.Forward(name = "reviewImportServices", path = "/jsp/uddi/ReviewImportServices.jsp")
            }
    )
    protected Forward reviewImportServices() throws Exception
    {
    	UDDIImportDetails importDetails = (UDDIImportDetails) getSession().getAttribute("importDetails");
    	
    	Collection<UDDIBusinessService> coll = (Collection<UDDIBusinessService>) getSession().getAttribute("individualServices");
    	
    	String[] checkedItemKeys = importDetails.getCheckedItemKeys();
    	
    	String inquiryURL = importDetails.getInquiryURL();
    	
    	String projectName;
        String subFolder;
		 
        // Only a submit from the import location page changes project and folder; redisplays and
        // failed imports reuse the stored values.
        if("selectImportPage".equals(getRequest().getParameter("currentPage")))
		{
			projectName = getRequest().getParameter("projectName");
			subFolder = getRequest().getParameter("subFolder");
			
			importDetails.setProjectName(projectName);
			importDetails.setSubFolder(subFolder);
		}
        else
		{
			projectName = importDetails.getProjectName();
			subFolder = importDetails.getSubFolder();
		}
    	
		ValidationResult result = new ValidationResult();
		StatusMessage statusMsg = null;

		// "-1" is the separator entry's value, so picking a separator line is refused and the
		// location page is rebuilt.
		if((projectName != null && projectName.equals("-1")) || (subFolder != null && subFolder.equals("-1")))
		{
			result.addFormMsg(UDDIText.ERROR_SELECT_VALID_PROJECT_OR_FOLDER.get(getRequest().getLocale()));
    		
    		// Set validation result 
    		getRequest().setAttribute("vrslt", result);
    		
    		return selectImportLocation();
		}
		
		// At least one of project or subfolder must be given; both empty or absent is an error.
		if((projectName == null || projectName.equals("")) && (subFolder == null || subFolder.equals("")))
		{
			result.addFormMsg(UDDIText.ERROR_SELECT_PROJECT_OR_FOLDER.get(getRequest().getLocale()));
    		
    		// Set validation result 
    		getRequest().setAttribute("vrslt", result);
    		
    		return selectImportLocation();
		}

		if(!"reviewImportServicesPage".equals(getRequest().getParameter("currentPage"))) // Skip the pre-import when returning to the review page
		{
			Collection<UDDIBusinessService> importedServices = new ArrayList<UDDIBusinessService>();
			
			try
	   		{
				UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());
				
				// The pre-import computes the services that would be created at the chosen
				// location for the checked items.
				importedServices = importHelper.preImportServices(importDetails.getRegistryGlobalName(), coll, checkedItemKeys, projectName, subFolder);
	   		}
			catch(UDDIConfigurationException ue)
			{
				statusMsg = new StatusMessage(StatusCode.Error, ue.getMessage());
				getRequest().setAttribute("statusmessage", statusMsg);
			}

			// Stored as "importedServices" for the review page and for getCheckedServiceItems; on
			// a configuration error it replaces any earlier list with an empty one.
			getSession().setAttribute("importedServices", importedServices);
		}
    	
    	return new Forward("reviewImportServices");
    }

	// Handles sort link redirects on the review page
    @Jpf.Action(forwards = { @Jpf.Forward(name = "reviewImportServices", path = "/jsp/uddi/ReviewImportServices.jsp") })
    protected Forward updateReviewImportServices() throws Exception
    {    	
    	// Same sort-redirect pattern as the search results: the review checkboxes are saved into
    	// "importedServices" before redirecting, and null means the response is already sent.
    	if (getRequest().getParameter("sortLinkUrl")!= null) 
        {
			String url = getRequest().getParameter("sortLinkUrl");
			
			if (url.trim().length()>0) 
			{
				updateReviewImportCheckedItems();
				
				Utils.safeRedirect(getRequest(), getResponse(),url);
				return null;
			}
		}
        
    	return new Forward("reviewImportServices");
    }
    
    @Jpf.Action(
            forwards = {
                @Jpf.Forward(name = "reviewImportServices", path = "/jsp/uddi/ReviewImportServices.jsp"),
                @Jpf.Forward(name = "importServices", path = "/jsp/uddi/ImportServicesSummary.jsp")
            }
    )
    protected Forward importServices()  throws Exception
    {
		UDDIImportDetails importDetails = (UDDIImportDetails) getSession().getAttribute("importDetails");
		
		// Must run before getCheckedServiceItems so the keys reflect the checkboxes submitted with
		// this request.
		updateReviewImportCheckedItems();
		
		String[] selectedIndividualServiceKeys = getCheckedServiceItems();
    	
    	String inquiryURL = importDetails.getInquiryURL();
    	
		ValidationResult result = new ValidationResult();
		StatusMessage statusMsg = null;
    	
    	// With nothing checked, reviewImportServices redisplays the review page; it reuses stored
    	// project and folder unless currentPage is "selectImportPage" and skips the pre-import
    	// when currentPage is "reviewImportServicesPage".
    	if(selectedIndividualServiceKeys == null || selectedIndividualServiceKeys.length == 0)
		{
			result.addFormMsg(UDDIText.ERROR_SELECT_ITEM.get(getRequest().getLocale()));
    		
    		// Set validation result 
    		getRequest().setAttribute("vrslt", result);
    		
    		return reviewImportServices();
		}
    	
    	Collection<UDDIBusinessService> importedServices = new ArrayList<UDDIBusinessService>();

    	try
   		{
    		UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());
    		
    		importedServices = importHelper.importServices(importDetails.getRegistryGlobalName(), selectedIndividualServiceKeys);

    		// Any non-empty "importFailed" request attribute marks the import as failed; the
    		// outcome is also recorded in importDetails.
    		String importFailed = (String) getRequest().getAttribute("importFailed");
    		
    		if(importFailed != null && importFailed.length() != 0) // import failed
    		{
    			statusMsg = new StatusMessage(StatusCode.Error, UDDIText.ERROR_RUNTIME_IMPORT.get(getRequest()));
    			
    			importDetails.setImportFailed(true);
    		}
    		else
    		{
    			statusMsg = new StatusMessage(StatusCode.Success, UDDIText.UDDI_IMPORT_SUMMARY_PAGE_INFO.get(getRequest()));
    			
    			importDetails.setImportFailed(false);
    		}
    		
    		// Saved in the session so finsihImportServices can show it again after sort redirects,
    		// which lose request attributes.
    		getSession().setAttribute("importResultStatusMessage", statusMsg);
   		}
    	catch(UDDIConfigurationException ue)
		{
			// A configuration error is shown only for this request; it is not saved in the
			// session, and the importFailed flag in importDetails is left as it was.
			statusMsg = new StatusMessage(StatusCode.Error, ue.getMessage());
		}
    	
    	getRequest().setAttribute("statusmessage", statusMsg);
    	
		// The summary page lists "createdServices", which is empty when the import threw a
		// configuration error.
		getSession().setAttribute("createdServices", importedServices);

    	return new Forward("importServices");
   	}

	// Shows the import summary, handles sort redirects and restarts the flow on finish
	@Jpf.Action(
            forwards = {
                @Jpf.Forward(name = "uddiImport", path = "/jsp/uddi/UDDIImport.jsp"),
                @Jpf.Forward(name = "searchBusinessServices", path = "/jsp/uddi/SearchBusinessServices.jsp"),
                @Jpf.Forward(name = "importServices", path = "/jsp/uddi/ImportServicesSummary.jsp")
            }
    )
    protected Forward finsihImportServices() throws Exception
    {
    	// Restores the import result message on every visit to the summary page, since a redirect
    	// drops request attributes.
    	StatusMessage statusMsg = (StatusMessage) getSession().getAttribute("importResultStatusMessage");
    	
    	getRequest().setAttribute("statusmessage", statusMsg);
    	
	    // Handles sort link redirects
		if (getRequest().getParameter("sortLinkUrl")!= null) 
        {			
			String url = getRequest().getParameter("sortLinkUrl");
			
			if (url.trim().length()>0) 
			{			
				Utils.safeRedirect(getRequest(), getResponse(),url);
				return null;
			}			
		}
		
    	// Finish clears all wizard state and the restored message, then restarts at the registry
    	// page; because "finish" is set, that page is shown even with a single registry.
    	if(getRequest().getParameter("finish") != null) // terminate import pageflow and jump to UDDIImport.jsp
    	{
    		removeSessionParams();
    		
    		getRequest().removeAttribute("statusmessage");
    		
    		return getRegistries_import();
    	}
    	// Neither finish.do route nor sort.do route - jump to ImportServicesSummary.jsp
    	return new Forward("importServices");
    }
    
    // Returns the part after the first '/', or the whole path when there is none; for example
    // "Proj/f1/f2" gives "f1/f2" and "Proj" gives "Proj".
    private String getFolderPart(String locationPath)
    {
        int index = locationPath.indexOf('/');
        if (index != -1)
        {
            return locationPath.substring(index + 1);
        }
        else
        {
            return locationPath;
        }
    }

    // Appends every folder below ref depth-first, each followed by its own subfolders; a
    // NotFoundException ends only the listing at that level.
    private void loadSubFolders(List<ObjectPair> folderList, Ref ref,HttpServletRequest request)
    {
        try
        {
            Collection<Metadata> mds = ProjectsHelper.getSortedFoldersMetadata(ref, request);
            for (Metadata md : mds)
            {
                Ref folderRef = md.getThisRef();
                folderList.add(new ObjectPair(getFolderPart(folderRef.getFullName()), folderRef.getFullName()));
                // recursively load subfolders of subfolders
                loadSubFolders(folderList, folderRef, request);
            }
        }
        catch (NotFoundException ex)
        {
            // project does not contain any folders
        }

    }
    
	// Applies the request's checkbox values to the session "services" collection; with no such
	// collection nothing happens, and helper exceptions are swallowed so sorting and navigation
	// still go on.
	private void updateCheckedItems()
	{
		Collection<UDDIImportForm> items = new ArrayList<UDDIImportForm>();
		
		if(getSession().getAttribute("services") != null)
		{
			items = (Collection<UDDIImportForm>) getSession().getAttribute("services");

			try 
			{
				UDDIImportHelper.updateAllItemsCheckedFlag(getRequest(), items);
			} 
			catch (Exception e) 
			{
				
			}
		}
	}
	
	// Same as updateCheckedItems, applied to the review page's "importedServices" collection.
	private void updateReviewImportCheckedItems()
	{
		Collection<UDDIBusinessService> items = new ArrayList<UDDIBusinessService>();
		
		if(getSession().getAttribute("importedServices") != null)
		{
			items = (Collection<UDDIBusinessService>) getSession().getAttribute("importedServices");

			try 
			{
				UDDIImportHelper.updateAllItemsCheckedFlag(getRequest(), items);
			} 
			catch (Exception e) 
			{
				
			}
		}
	}
	
	// Collects, in list order, the keys of checked services while tracking their names; for
	// example, checked items k1 "Svc" and k2 "Svc" produce null and a duplicate-name error in
	// result. With no "services" attribute or nothing checked it returns an empty array.
	private String[] getCheckedServices(ValidationResult result)
	{
		Collection<String> checkedServices = new ArrayList<String>();
		Collection<String> checkedServiceNames = new ArrayList<String>();
		Collection items = new ArrayList();
		
		if(getSession().getAttribute("services") != null)
		{
			items = (Collection)getSession().getAttribute("services");

			Iterator it = items.iterator();
			while(it.hasNext())
			{
				UDDIImportForm busServ = (UDDIImportForm) it.next();

				if(busServ.isChecked())
				{
					checkedServices.add(busServ.getKey());
					
					// The name check runs after the key is added, but the early null return
					// discards the partial key list anyway.
					if(com.bea.wli.sb.uddi.util.UDDIHelper.nameAlreadyExists(checkedServiceNames, busServ.getName()))
					{
						result.addFormMsg(UDDIText.ERROR_DO_NOT_SELECT_SAME_NAME_ITEMS.get(getRequest().getLocale()));
						
						return null;
					}
					else
						checkedServiceNames.add(busServ.getName());
				}
			}
		}

		String[] checkedServicesArr = new String[checkedServices.size()];
	
		checkedServicesArr = checkedServices.toArray(checkedServicesArr);
		
		return checkedServicesArr;
	}
	
	// Returns the service keys of checked review items in list order; an empty array, never null,
	// when nothing is checked or no list exists.
	private String[] getCheckedServiceItems()
	{
		Collection<String> checkedServices = new ArrayList<String>();
		Collection items = new ArrayList();
		
		if(getSession().getAttribute("importedServices") != null)
		{
			items = (Collection)getSession().getAttribute("importedServices");

			Iterator it = items.iterator();
			while(it.hasNext())
			{
				UDDIBusinessService busServ = (UDDIBusinessService) it.next();

				if(busServ.isChecked())
					checkedServices.add(busServ.getServiceKey());
			}
		}

		String[] checkedServicesArr = new String[checkedServices.size()];
	
		checkedServicesArr = checkedServices.toArray(checkedServicesArr);
		
		return checkedServicesArr;
	}
	
	// Removes every session attribute the wizard uses, importDetails included, so a following
	// getRegistries_import starts from an empty state.
	private void removeSessionParams()
	{
		getSession().removeAttribute("individualServices");
		getSession().removeAttribute("importedServices");
		getSession().removeAttribute("createdServices");
		getSession().removeAttribute("services");
		getSession().removeAttribute("busEntities");
		getSession().removeAttribute("serviceRepository");
		getSession().removeAttribute("importDetails");
		getSession().removeAttribute("importResultStatusMessage");
	}
	
	// Bound through the controller's catches entry for any Exception escaping an action, and
	// renders it on the shared error page through showError.
	@Jpf.ExceptionHandler(
    		forwards = {
                @Jpf.Forward(name = "showError",
                             path = "/jsp/main/ErrorPage.jsp")
    		}
    )
    protected Forward handleRuntimeException(Exception e, String actionName, String message,
            Object form)
    {
		return showError(e);
    }    
}
