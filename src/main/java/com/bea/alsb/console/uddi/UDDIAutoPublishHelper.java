/*
 * Turns the auto-publish status records reported by the UDDI auto-publish MBean into
 * UDDIAutoPublishStatus rows for the console, and publishes the rows a user selects to the default
 * UDDI registry. Both status methods build each row the same way and give it a ProxyService global
 * name. publishServicesToRegistry later matches the selected strings against those global names in
 * the row collection held in the HTTP session under "autoPublishStatusColl", so that collection
 * must be stored before a publish. Every MBean access goes through the request and the current
 * user's session id.
 */
package com.bea.alsb.console.uddi;

import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.uddi.forms.UDDIAutoPublishStatus;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.uddi.AutoPublishStatus;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.management.configuration.UDDIAutoPublishConfigurationMBean;
import com.bea.wli.sb.uddi.management.configuration.UDDIConfigurationMBean;
import com.bea.wli.sb.uddi.management.configuration.UDDIRegistryConfigurationMBean;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper class for UDDI auto-publish operations
 * 
 */
public class UDDIAutoPublishHelper {

	/**
	 * Used both to reach the HTTP session and to look up each MBean through JMXHelper.
	 */
	private HttpServletRequest request;
	private boolean dummy = false;
	
	/**
	 * Parameterized Constructor
	 * 
	 * @param request
	 *            HttpServletRequest object
	 */
	public UDDIAutoPublishHelper(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * This method will return all the services that are registered for
	 * autopublish
	 * 
	 * @return Collection of auto-publish status objects
	 * 
	 * @throws Exception
	 */
	public Collection<UDDIAutoPublishStatus> getPublishStatusForAll()
			throws Exception {

        Collection<UDDIAutoPublishStatus> autopublishStatusColl = new ArrayList<UDDIAutoPublishStatus>();
				
		if(dummy)
		{
			for (int i = 0; i < 1; i++) {
				UDDIAutoPublishStatus publishStatus = new UDDIAutoPublishStatus();
				publishStatus.setServiceName("Service " + i);
				publishStatus.setServiceGlobalName(Refs.makeProxyRef(
						Ref.makeProjectRef("default"), "TestFile")
						.getGlobalName());
				publishStatus.setServiceDescription("Description " + i);
				publishStatus.setPublishStatus("Failed");
				publishStatus.setErrorMessage("ALSR Down");
				publishStatus.setLastSyncTime(Calendar.getInstance().getTime());
				publishStatus
				.setNextRetryTime(Calendar.getInstance().getTime());
				publishStatus.setChecked(false);
				autopublishStatusColl.add(publishStatus);
			}
		
		}else
		{
			// Each AutoPublishStatus becomes one row, in list order; an empty list gives an empty
			// collection.
			List<AutoPublishStatus> list = getUDDIAutoPublishConfigurationMBean()
			.getAllServices();
			
			for (AutoPublishStatus id : list) {
				
				// The row's global name is built as a ProxyService ref, so
				// publishServicesToRegistry can turn it back into a ref with Ref.parseGlobalName.
				Ref serviceRef = Ref.makeRef("ProxyService", Ref
						.getNames(id.getServiceName()));
				
				UDDIAutoPublishStatus publishStatus = new UDDIAutoPublishStatus();
				publishStatus.setServiceName(id.getServiceName());
				publishStatus.setServiceGlobalName(serviceRef.getGlobalName());
				publishStatus.setServiceDescription("");
				// The MBean reports success by returning this marker string as the error message,
				// so success is decided by an exact string match.
				boolean success = id.getErrorMessage().equals("_com.bea.wli.sb.uddi.autopublish_NoError_");
				publishStatus.setSuccessful(success);
				// statusInt encodes the same outcome as a number, 0 for success and 1 for failure.
				// On success the marker is replaced by an empty message, so it never reaches the
				// page.
				if(success)
				{
					publishStatus.setPublishStatus("Success");
					publishStatus.setStatusInt(0);
					publishStatus.setErrorMessage("");
				}
				else
				{
					publishStatus.setPublishStatus("Fail");
					publishStatus.setStatusInt(1);
					publishStatus.setErrorMessage(id.getErrorMessage());
				}
				// A time of 0 means none was recorded and becomes null. Any other value is taken
				// as milliseconds since the epoch, so 1000 becomes a Date one second after it.
				publishStatus.setLastSyncTime(id.getLastSync() == 0 ? null : new Date(id
						.getLastSync()));
				publishStatus.setNextRetryTime(id.getNextRetry() == 0 ? null : new Date(id
						.getNextRetry()));
				publishStatus.setChecked(false);
				autopublishStatusColl.add(publishStatus);
			}
		}

		return autopublishStatusColl;
	}

	/**
	 * This method will return all the services that failed in autopublish
	 * 
	 * @return Collection of auto-publish status objects
	 * 
	 * @throws Exception
	 */
	public Collection<UDDIAutoPublishStatus> getPublishStatusForErrors()
			throws Exception {
		
		Collection<UDDIAutoPublishStatus> autopublishStatusColl = new ArrayList<UDDIAutoPublishStatus>();
		
		if(dummy)
		{
			for (int i = 0; i < 1; i++) {
				UDDIAutoPublishStatus publishStatus = new UDDIAutoPublishStatus();
				publishStatus.setServiceName("Service " + i);
				publishStatus.setServiceGlobalName(Refs.makeProxyRef(
						Ref.makeProjectRef("default"), "TestFile")
						.getGlobalName());
				publishStatus.setServiceDescription("Description " + i);
				publishStatus.setPublishStatus("Failed");
				publishStatus.setErrorMessage("ALSR Down");
				publishStatus.setLastSyncTime(Calendar.getInstance().getTime());
				publishStatus
				.setNextRetryTime(Calendar.getInstance().getTime());
				publishStatus.setChecked(false);
				autopublishStatusColl.add(publishStatus);
			}
		
		}else
		{					
			// Same mapping as getPublishStatusForAll, applied to the list returned by
			// getAllErroneousServices. The success branch below still applies if a returned record
			// carries the no-error marker.
			List<AutoPublishStatus> list = getUDDIAutoPublishConfigurationMBean()
			.getAllErroneousServices();
			
			for(AutoPublishStatus id : list)
			{				
				Ref serviceRef = Ref.makeRef("ProxyService", Ref
						.getNames(id.getServiceName()));
				
				UDDIAutoPublishStatus publishStatus = new UDDIAutoPublishStatus();
				publishStatus.setServiceName(id.getServiceName());
				publishStatus.setServiceGlobalName(serviceRef.getGlobalName());
				publishStatus.setServiceDescription("");
				boolean success = id.getErrorMessage().equals("_com.bea.wli.sb.uddi.autopublish_NoError_");
				publishStatus.setSuccessful(success);
				if(success)
				{
					publishStatus.setPublishStatus("Success");
					publishStatus.setStatusInt(0);
					publishStatus.setErrorMessage("");
				}
				else
				{
					publishStatus.setPublishStatus("Fail");
					publishStatus.setStatusInt(1);
					publishStatus.setErrorMessage(id.getErrorMessage());
				}
				publishStatus.setLastSyncTime(id.getLastSync() == 0 ? null : new Date(id
						.getLastSync()));
				publishStatus.setNextRetryTime(id.getNextRetry() == 0 ? null : new Date(id
						.getNextRetry()));
				publishStatus.setChecked(false);
				autopublishStatusColl.add(publishStatus);				
			}
		}
		
		return autopublishStatusColl;
	}

	/**
	 * Publish the services whose refs were supplied to the default registry
	 * 
	 * @param selectedServices
	 *            Array containing refs of services to be published
	 * 
	 * @throws Exception
	 */
	public void publishServicesToRegistry(String[] selectedServices)
			throws Exception {

		// regEntry supplies the business entity key used for publishing, and regRef names the
		// target registry; both come from the default registry. When regRef is null nothing is
		// published and the session is left unchanged.
		UDDIRegistryEntry regEntry = getUDDIRegistryConfigurationMBean()
				.getDefaultRegistryEntry();
		Ref regRef = getUDDIRegistryConfigurationMBean().getDefaultRegistryRef();
		Ref[] serviceRefsToPublish = null;
		// These rows are iterated directly whenever selectedServices is non-empty, so the session
		// attribute must already hold the collection at that point.
		Collection<UDDIAutoPublishStatus> publishServices = (Collection<UDDIAutoPublishStatus>)request
				.getSession().getAttribute("autoPublishStatusColl");
		Collection<UDDIAutoPublishStatus> publishedServices = new ArrayList<UDDIAutoPublishStatus>();
		UDDIAutoPublishStatus publishService;
		HashMap<Ref, UDDIAutoPublishStatus> publishServicesMap = new HashMap <Ref, UDDIAutoPublishStatus>();
		Diagnostics diag;

		if (selectedServices != null && selectedServices.length != 0) {

			// The array is sized by the number of matching session rows. Refs are filled in the order of
			// the session rows, not the order of selectedServices.
			List<Ref> refsToPublish = new ArrayList<Ref>();
			int i = 0;

			for (Iterator<UDDIAutoPublishStatus> iterator = publishServices
					.iterator(); iterator.hasNext();) {
				publishService = iterator.next();
				// A row is chosen when its global name appears in selectedServices; strings in
				// selectedServices that match no row are ignored.
				if (UDDIImportHelper.containsItem(selectedServices,
						publishService.getServiceGlobalName())) {
					
					Ref serviceRef = (Ref.parseGlobalName(publishService
							.getServiceGlobalName()));
					refsToPublish.add(serviceRef);
					// The map links each parsed ref back to its row so that diagnostics can be
					// attached after publishing. Two rows with the same global name would leave
					// only the later one in the map.
					publishServicesMap.put(serviceRef,publishService);
					i++;
				}
			}
			serviceRefsToPublish = refsToPublish.toArray(new Ref[refsToPublish.size()]);
		}
		
						
		// Publishing is skipped when there is no default registry or when no row matched. For
		// example, selectedServices {"a"} with no row named "a" gives an empty array.
		if (regRef != null && serviceRefsToPublish != null
				&& serviceRefsToPublish.length != 0) {

			// One call publishes all chosen refs under the default registry's business entity key;
			// the code below treats any returned diagnostics as failures.
			Diagnostics[] diags = getUDDIConfigurationMBean().publishServices(
					regRef, regEntry.getDefaultBusinessEntityKey(),
					serviceRefsToPublish);

			if (diags != null && diags.length != 0) {

				// Equal counts mean every service failed. With 3 refs, 3 diagnostics set the
				// full-failure text and 1 diagnostic sets the partial one; null or empty
				// diagnostics set no "publishFailed" attribute.
				if (diags.length == serviceRefsToPublish.length) {
					request
							.setAttribute(
									"publishFailed",
									UDDIText.ERROR_PUBLISH_STATUS_FAILED);
				} else
				{
					request
							.setAttribute(
									"publishFailed",
									UDDIText.ERROR_PUBLISH_STATUS_PARTIALLY_FAILED);
				}
			}
			// Iteration follows HashMap order, so the rows stored back have no defined order
			// relative to the session list.
			Set refSet= publishServicesMap.keySet();
		    Iterator iterator=refSet.iterator();
		   
		    while(iterator.hasNext())
		    {
		    	Ref ref = (Ref)iterator.next();		    	
		    	// Each row gets the diagnostics that UDDIImportHelper.getDiagnostics picks out for
		    	// its ref from the returned array.
		    	diag=UDDIImportHelper.getDiagnostics(ref, diags);	
		    	UDDIAutoPublishStatus pubService=publishServicesMap.get(ref);
		    	pubService.setDiag(diag);
		    	publishedServices.add(pubService);			    	
		    }
		    // The session list is replaced by only the rows just published, so unselected rows
		    // drop out of "autoPublishStatusColl".
		    request.getSession().setAttribute("autoPublishStatusColl",publishedServices);
			
		}
		
	}

	/**
	 * This method will return True or False according to whether the proxy
	 * has changed wrt to the one found in registry
	 * 
	 * @param ref
	 *            Ref of the proxy service
	 * 
	 * @return true if the proxy is out of sync with the registry
	 * 
	 */
	public boolean isProxyOutOfSyncWithRegistry(Ref ref) {
		// Delegates straight to the auto-publish MBean; no local state is involved.
		return getUDDIAutoPublishConfigurationMBean()
				.isProxyOutOfSyncWithRegistry(ref);

	}

	/**
	 * This method will return UDDIRegistryConfigurationMBean which is used to
	 * deal with registry related configuration.
	 * 
	 * @return UDDIRegistryConfigurationMBean
	 */
	public UDDIRegistryConfigurationMBean getUDDIRegistryConfigurationMBean() {
		// Each getter looks the MBean up afresh for the current user's session, so the two calls
		// at the start of publishServicesToRegistry perform two lookups.
		String sessionId = JMXHelper.getSessionForCurrentUser();

		return JMXHelper.getUDDIRegistryConfigurationMBean(sessionId, request);
	}

	/**
	 * This method will return UDDIConfigurationMBean which is used to do
	 * registry related operations.
	 * 
	 * @return UDDIConfigurationMBean
	 */
	public UDDIConfigurationMBean getUDDIConfigurationMBean() {
		String sessionId = JMXHelper.getSessionForCurrentUser();
		return JMXHelper.getUDDIConfigurationMBean(sessionId, request);
	}

	/**
	 * This method will return UDDIAutoPublishConfigurationMBean which is used
	 * to do AutoPublish related operations.
	 * 
	 * @return UDDIAutoPublishConfigurationMBean
	 */
	public UDDIAutoPublishConfigurationMBean getUDDIAutoPublishConfigurationMBean() {
		String sessionId = JMXHelper.getSessionForCurrentUser();
		return JMXHelper.getUDDIAutoPublishConfigurationMBean(sessionId,
				request);
	}	

}
