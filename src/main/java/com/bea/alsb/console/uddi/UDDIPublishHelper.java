/*
 * Gathers the data behind the UDDI publish pages of a console request and publishes selected
 * services to a registry. It can list the configured registries, build flat lists of project rows
 * and service rows, and publish the rows chosen by the user. Each MBean is looked up through
 * JMXHelper with the current user's session and the request held by the helper. publishServices
 * reads the row list stored in the session under publishServices, resolves the chosen rows to
 * Refs, publishes them, and returns those rows with their diagnostics attached and a failure
 * status set on the request.
 */
package com.bea.alsb.console.uddi;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.uddi.forms.UDDIBusinessService;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.ExportInfo;
import com.bea.wli.config.importexport.ExportableResourceInfo;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.management.query.UDDIRegistryEntryQuery;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.management.configuration.UDDIConfigurationMBean;
import com.bea.wli.sb.uddi.management.configuration.UDDIRegistryConfigurationMBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class UDDIPublishHelper {

	/**
	 * Set once by the constructor; used for MBean lookups, for the session row list and for
	 * setting the publish status attribute.
	 */
	private HttpServletRequest _request = null;
	
	public UDDIPublishHelper(HttpServletRequest request){
		_request = request;
	}
	
	
	// Return the list of User defined UDDI Registries
	public Collection<UDDIRegistryForm> getRegistriesForURLType(String URLType) throws Exception
	{
		// Any URLType other than Publish, compared case-insensitively, returns every registry;
		// Publish keeps only registries whose publish URL is non-null and non-empty.
		Collection<UDDIRegistryForm> registries = new ArrayList<UDDIRegistryForm>();

		// Retrieve all the registries
		List<Ref> refs = getConfigMBean().getRefs(new UDDIRegistryEntryQuery());
        for (Ref ref : refs)
        {
        	// The MBean is looked up again on each pass, so each lookup re-reads the current
        	// user's session.
        	UDDIRegistryEntry regEntry = getUDDIRegistryConfigurationMBean().getRegistryEntry(ref);
        	UDDIRegistryForm regForm = new UDDIRegistryForm();
        	regForm.setRegistryName(ref.getLocalName());
        	regForm.setRegistryURL(regEntry.getUrl());
        	// The global name is kept so it can later be handed back to publishServices and turned
        	// into a Ref again with Ref.parseGlobalName.
        	regForm.setRefGlobalName(ref.getGlobalName());
        	regForm.setPublishtModels(regEntry.getLoadtModels());
        	
        	if(URLType.equalsIgnoreCase("Publish"))
        	{
        		if((regEntry.getPublishUrl() != null) && (regEntry.getPublishUrl().length()>0))
        				registries.add(regForm);
        	}
        	else
        		registries.add(regForm);
        }
    	
		return registries;
	}
	
	
	// Returns the services which are to be published to the registries
	public Collection<UDDIBusinessService> getBusinessServices() throws Exception
	{
		Collection<UDDIBusinessService> busServices = new ArrayList<UDDIBusinessService>();

		String sessionId= JMXHelper.getSessionForCurrentUser();
        // Services are gathered only when the current user has no session; otherwise the list
        // comes back empty.
        if (sessionId == null)
        {
        	// Get the services to be published
        	List<Ref> refs = JMXHelper.getUDDIConfigurationMBean(null, _request).getPublishRefs();
        	
            // The rows come back as one flat list in which each project appears as a parent row
            // beside its service rows.
            busServices = getPublishServicesItemInfo(refs, _request);	
        }
    	
		return busServices;
	}
	
	
	// Publishes the selected services on to UDDI Registry
	public Collection<UDDIBusinessService> publishServices(String publishGlobalName, String entityKey, String[] servicesToPublish) throws Exception
	{
		Collection<UDDIBusinessService> proxyServices = (Collection<UDDIBusinessService>) _request.getSession().getAttribute("publishServices");
		
		Collection<UDDIBusinessService> publishedServices = new ArrayList<UDDIBusinessService>();
		HashMap<Ref, UDDIBusinessService> publishServicesMap = new HashMap<Ref, UDDIBusinessService>();
		
		// Find out all the services (under each of the projects) which need to be published 
    	// NOTE: All the services of a project are selected if the project is selected to be published
		Collection<Ref> refsToPublishColl = new ArrayList<Ref>();
		Collection<UDDIBusinessService> projects = UDDIImportHelper.getServiceList(proxyServices);
		for (UDDIBusinessService project : projects)
    	{
			String projectName = project.getServiceName();
			boolean projectSelected = false;
			// Selecting a project row selects all of its services, whether or not each service was
			// ticked on its own.
			if(UDDIImportHelper.containsItem(servicesToPublish, project.getServiceKey()))
				projectSelected = true;

			Collection<UDDIBusinessService> services = UDDIImportHelper.getBindingTemplateList(proxyServices, projectName);
			for (UDDIBusinessService service : services)
    		{
				// A service row is matched as key plus ":@#" plus parent, so key "P/S" under
				// project "P" is looked for as "P/S:@#P".
				String formattedName = service.getServiceKey() + ":@#" + service.getParentService();
				if(UDDIImportHelper.containsItem(servicesToPublish, formattedName) || projectSelected)
				{
					// The Ref is rebuilt from the row's type and the name parts of its key, which
					// was set from the Ref's full name when the row was made.
					Ref ref = Ref.makeRef(service.getServiceType(), Ref.getNames(service.getServiceKey()));
					refsToPublishColl.add(ref);
					publishServicesMap.put(ref, service);
				}
    		}
    	}
		
		// Call the UDDIConfigurationMBean's publishServices() method to publish all the selected services
    	Ref[] refsToPublishArr = new Ref[refsToPublishColl.size()];
		refsToPublishArr = refsToPublishColl.toArray(refsToPublishArr);
		
		Ref publishRef = Ref.parseGlobalName(publishGlobalName);
		Diagnostics[] diags = getUDDIConfigurationMBean().publishServices(publishRef, entityKey, refsToPublishArr);

		// A null or empty diagnostics array leaves the request without a publishFailed attribute.
		if((diags != null) && diags.length != 0)
		{
			// If every Ref produced a diagnostic, for example 3 of 3, the publish failed; fewer,
			// such as 1 of 3, means it partly failed.
			if(diags.length == refsToPublishArr.length)
				_request.setAttribute("publishFailed", UDDIText.ERROR_PUBLISH_STATUS_FAILED);
			else
				_request.setAttribute("publishFailed", UDDIText.ERROR_PUBLISH_STATUS_PARTIALLY_FAILED);
		}
		
		// Rows come back in HashMap key order, not in the order the user selected them.
		Set<Ref> refSet = publishServicesMap.keySet();
		for (Ref ref : refSet)
		{
			Diagnostics diag = UDDIImportHelper.getDiagnostics(ref, diags);
			UDDIBusinessService pubService = publishServicesMap.get(ref);
			pubService.setDiag(diag);
			
			publishedServices.add(pubService);
		}
		
		return publishedServices;
	}

	
    /**
     * These three getters each read the current user's session again on every call instead of
     * caching an MBean.
     */
    public UDDIRegistryConfigurationMBean getUDDIRegistryConfigurationMBean() {
    	String sessionId= JMXHelper.getSessionForCurrentUser();  
        return  JMXHelper.getUDDIRegistryConfigurationMBean(sessionId, _request);
    }

    public UDDIConfigurationMBean getUDDIConfigurationMBean() {
    	String sessionId= JMXHelper.getSessionForCurrentUser();  
        return  JMXHelper.getUDDIConfigurationMBean(sessionId, _request);
    }

    public ConfigMBean getConfigMBean() {
    	String sessionId= JMXHelper.getSessionForCurrentUser();     
        return  JMXHelper.getConfigMBean(sessionId, _request);
    }
    
	/**
	 * For each project, its ProxyService rows come first and the project row is added after them.
	 * A project with no proxy services gets no row at all. Projects follow HashMap order. The
	 * method is static synchronized, so calls lock on the class.
	 */
	public static synchronized List<UDDIBusinessService> getProxyServicesItemInfo(ExportInfo info, HttpServletRequest req)
        throws Exception {

        Map<String, List<ExportableResourceInfo>> resources = groupByProject(info);
        Set<String> projectNames = resources.keySet();

        List<UDDIBusinessService> result = new ArrayList<UDDIBusinessService>();
        
        for (String pname : projectNames) {
        	
        	UDDIBusinessService businessService = new UDDIBusinessService();
        	businessService.setServiceName(pname);
        	businessService.setServiceKey(pname);
        	businessService.setServiceType("Project");
        	businessService.setParent(true);
        	businessService.setChecked(true);                                 
            
        	int servicesCount = 0;
            for (ExportableResourceInfo resourceInfo : resources.get(pname)) {
                Ref ref = resourceInfo.getRef();
                // The type check ignores case, and it skips every resource type other than
                // ProxyService.
                if(ref.getTypeId().equalsIgnoreCase("ProxyService")) {
                	ServiceDefinition serviceDef = getServiceDefinition(ref, req);
                	UDDIBusinessService busServ = new UDDIBusinessService();
                	busServ.setServiceName(ref.getFullName());
                	busServ.setServiceKey(ref.getFullName());
                	busServ.setServiceType(ref.getTypeId());
                	// If the definition lookup failed, the row keeps no description and is still
                	// listed.
                	if (serviceDef != null)
                		busServ.setServiceDescription(serviceDef.getCoreEntry().getDescription());
                	busServ.setParentService(pname);
                	busServ.setParent(false);
                	busServ.setChecked(true);
                	
                	result.add(busServ);
                	servicesCount ++;
                }        		        	
            }
            if(servicesCount > 0)
            	result.add(businessService);
        }
        
        return result;
	}
	
    /**
     * Groups the exported resources by the project name of each Ref, creating a list the first
     * time a project is seen. The HashMap gives no ordering of projects.
     */
    private static Map<String, List<ExportableResourceInfo>> groupByProject(ExportInfo exportInfo) {
        HashMap<String, List<ExportableResourceInfo>> _exportableResourcesInProject =
            new HashMap<String, List<ExportableResourceInfo>>();

        for (ExportableResourceInfo resourceInfo : exportInfo.getExportableResourceInfos().values()) {
            String project = resourceInfo.getRef().getProjectName();

            if (!_exportableResourcesInProject.containsKey(project)) {
                _exportableResourcesInProject.put(project, new ArrayList<ExportableResourceInfo>());
            }
            _exportableResourcesInProject.get(project).add(resourceInfo);
        }
        return _exportableResourcesInProject;
    }
    
	/**
	 * Unlike getProxyServicesItemInfo, every Ref is listed whatever its type. Each project row is
	 * added right after the first service seen for that project. The method synchronizes on this
	 * helper instance.
	 */
	public synchronized List<UDDIBusinessService> getPublishServicesItemInfo(List<Ref> refs, HttpServletRequest req)
        throws Exception {
        
		List<String> projects = new ArrayList<String>();
        List<UDDIBusinessService> result = new ArrayList<UDDIBusinessService>();
        
        for (Ref ref : refs) {
        	ServiceDefinition serviceDef = getServiceDefinition(ref, req);
        	UDDIBusinessService busServ = new UDDIBusinessService();
        	busServ.setServiceName(ref.getFullName());
        	busServ.setServiceKey(ref.getFullName());
        	busServ.setServiceType(ref.getTypeId());
        	if (serviceDef != null)
        		busServ.setServiceDescription(serviceDef.getCoreEntry().getDescription());
        	busServ.setParentService(ref.getProjectName());
        	busServ.setParent(false);
        	busServ.setChecked(true);
        	
        	result.add(busServ);
        	
        	// The projects list makes sure each project gets only one parent row, however many of
        	// its services appear.
        	if(!projects.contains(ref.getProjectName()))
        	{
        		projects.add(ref.getProjectName());
        		
        		UDDIBusinessService project = new UDDIBusinessService();
        		project.setServiceName(ref.getProjectName());
        		project.setServiceKey(ref.getProjectName());
        		project.setServiceType("Project");
        		project.setParent(true);
        		project.setChecked(true);
        		
        		result.add(project);
        	}
        }       	
        return result;
	}


	/**
	 * Any failure during lookup is logged through Utils.debug and yields null, which is why
	 * callers check the result before reading its description.
	 */
	public static ServiceDefinition getServiceDefinition(Ref ref, HttpServletRequest req) {
    	try{            
            return JMXHelper.getServiceConfigurationMBean(JMXHelper.getSessionForCurrentUser(), req).getServiceDefinition(ref);
        } catch (Exception e) {
            Utils.debug(e);
            return null;
        }
    }

	
}
