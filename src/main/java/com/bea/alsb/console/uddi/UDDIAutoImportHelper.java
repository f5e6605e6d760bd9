/*
 * Backs the UDDI auto-import status page for one HTTP request. It asks the UDDI auto-import
 * configuration MBean for imported business services and their changes, turns each AutoImportEntry
 * into an unchecked UDDIAutoImportStatus row, and synchronizes or detaches the rows the user
 * checked. State passes between requests through the HTTP session: getOutOfSyncServices stores the
 * entries under AUTO_IMPORT_ENTRY_COLL, and importServicesFromRegistry reads and narrows them, so
 * it needs that earlier call in the same session. Detaching reads the row list under
 * AUTO_IMPORT_STATUS_COLL, which the import and detach methods write. MBeans are looked up on each
 * use through JMXHelper with the current user's session id.
 */
package com.bea.alsb.console.uddi;

import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.uddi.forms.UDDIAutoImportStatus;
import com.bea.alsb.console.uddi.forms.UDDIAutoSyncStatus;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.resources.service.BusinessServiceRepository;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.uddi.auto.AutoImportEntry;
import com.bea.wli.sb.uddi.auto.AutoImportInfo;
import com.bea.wli.sb.uddi.auto.UDDIAutoImportListener;
import com.bea.wli.sb.uddi.management.configuration.UDDIAutoImportConfigurationMBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class UDDIAutoImportHelper {
    private HttpServletRequest request;
    /**
     * Stays false unless changed in code here; when true, getOutOfSyncServices builds five sample
     * rows and makes no listener or MBean calls.
     */
    private boolean dummy = false;  // For dummy operating on dummy data

    public UDDIAutoImportHelper(HttpServletRequest request) {
        this.request = request;
    }

    public Collection<UDDIAutoImportStatus> getOutOfSyncServices() throws Exception {
        Collection<UDDIAutoImportStatus> autoImportStatusColl = new ArrayList<UDDIAutoImportStatus>();
        // Sample rows "Service 0" to "Service 4", each marked "Updated", stamped with the current
        // time and unchecked.
        if(dummy) { // For dummy operation for demo - replace with real values
            for(int i = 0; i < 5; ++i) {
                UDDIAutoImportStatus importStatus = new UDDIAutoImportStatus();
                importStatus.setServiceName("Service " + i);
                importStatus.setServiceDescription("Description " + i);
                importStatus.setChanges("Updated");
                importStatus.setLastSyncTime(Calendar.getInstance().getTime());
                importStatus.setChecked(false);
                autoImportStatusColl.add(importStatus);
            }
        } else {
            // Call UDDIAutoImportConfigurationMBean API
            UDDIAutoImportListener.getUpdates(null, false);
            // Both listener calls finish before the MBean is read. An exception from any of these
            // calls propagates, and nothing is stored in the session or the request.
            UDDIAutoImportListener.doAutoSynchronization(null);
            Collection<AutoImportEntry> autoImportEntries = getUDDIAutoImportConfigurationMBean().getAutoImportEntriesAsSeenInThisSession();
			Collection<AutoImportInfo> autoImportInfos = getUDDIAutoImportConfigurationMBean().getAutoImportInfos();
            // Session scope keeps the entries for importServicesFromRegistry in a later request;
            // the infos live only on this request.
            request.getSession().setAttribute(Constants.AUTO_IMPORT_ENTRY_COLL, autoImportEntries);
			request.setAttribute(Constants.AUTO_IMPORT_INFO_COLL, autoImportInfos);
            autoImportStatusColl = convertAutoImportEntriesToAutoImportStatus(autoImportEntries);
        }

        return autoImportStatusColl;
    }

    /**
     * Narrows the session entries to the checked names, passes them to
     * synchronizeImportedServices, and rebuilds the rows from those same narrowed entries, so
     * afterwards the session row list holds only the selected services.
     */
    public void importServicesFromRegistry(String serviceGlobalNames[]) throws Exception {
        // Send only the checked entries to UDDIAutoImportConfigurationMBean.synchronizeImportedServices()
        Collection<AutoImportEntry> autoImportEntries = getSelectedAutoImportEntries(serviceGlobalNames);
        Collection<Diagnostics> errors = null;
        Collection<UDDIAutoImportStatus> uddiAutoImportStatuses = new ArrayList<UDDIAutoImportStatus>();
        try {
            // Call API in UDDIAutoImportConfigurationMBean
            errors = getUDDIAutoImportConfigurationMBean().synchronizeImportedServices(autoImportEntries);
        } catch (Exception e) {
            // On failure the session gets an empty row list before the exception is rethrown, so
            // the previous rows are no longer stored.
            request.getSession().setAttribute(Constants.AUTO_IMPORT_STATUS_COLL, uddiAutoImportStatuses);
            throw e;
        }

        // Set the diagnostic info on the UI bound objects
        uddiAutoImportStatuses = convertAutoImportEntriesToAutoImportStatus(autoImportEntries);
        // When errors is null or empty, every row keeps its defaults. Otherwise each row is
        // matched by Ref: for entries A, B and C with one Diagnostics for B whose first error is
        // set, B gets status 1 and its diag, while A and C stay unchanged.
        if(errors != null && errors.size() != 0) {
            Diagnostics[] diagsArr = new Diagnostics[errors.size()];
            diagsArr = errors.toArray(diagsArr);
            for(UDDIAutoImportStatus uddiAutoImportStatus : uddiAutoImportStatuses) {
                // The global name was built by convertAutoImportEntriesToAutoImportStatus from a
                // BusinessService Ref, so parsing it recovers that Ref.
                Ref serviceRef = Ref.parseGlobalName(uddiAutoImportStatus.getServiceGlobalName());
                Diagnostics diagnostics = UDDIImportHelper.getDiagnostics(serviceRef, diagsArr);
                if(diagnostics != null) {
                    if(diagnostics.getFirstError() != null) {
                        uddiAutoImportStatus.setStatusInt(1); // Failure
                    } else {
                        uddiAutoImportStatus.setStatusInt(0); // Success
                    }
                    uddiAutoImportStatus.setDiag(diagnostics);
                }
            }
        }

        // Update services collection in HTTP session
        request.getSession().setAttribute(Constants.AUTO_IMPORT_STATUS_COLL, uddiAutoImportStatuses);
    }

    /**
     * Each name is detached through the MBean and its row is removed from the session list. A name
     * with no row maps to null, so no row is removed for it. If a later detach throws, the earlier
     * removals are already in the session, because servicesColl is the stored list object itself.
     */
    public void detachServicesFromRegistry(String serviceGlobalNames[]) throws Exception {
        // Get services currently in the session
        HashMap<String, UDDIAutoImportStatus> serviceMap = getServicesInSessionAsMap();

        // Do the detach; collect the services to be removed from the collection for re-saving it to session
        Collection<UDDIAutoImportStatus> servicesColl = (Collection<UDDIAutoImportStatus>) request.getSession().getAttribute(Constants.AUTO_IMPORT_STATUS_COLL);
        // The MBean is looked up anew for every name.
        for (String serviceGlobalName : serviceGlobalNames) {
            getUDDIAutoImportConfigurationMBean().detachBusinessServiceFromRegistry(Ref.parseGlobalName(serviceGlobalName));

            servicesColl.remove(serviceMap.get(serviceGlobalName));
        }

        // Update services collection in HTTP session
        request.getSession().setAttribute(Constants.AUTO_IMPORT_STATUS_COLL, servicesColl);
    }

    // Cleanup the session object to contain only the entries for the entries that must be imported
    private Collection<AutoImportEntry> getSelectedAutoImportEntries(String[] serviceGlobalNames) throws Exception {
        // Entries hold service names in the form Ref.getFullName gives, so each global name is
        // converted before matching.
        String[] serviceFullNames = new String[serviceGlobalNames.length];
        for (int i = 0; i < serviceGlobalNames.length; i++) {
            String serviceGlobalName = serviceGlobalNames[i];
            Ref serviceRef = Ref.parseGlobalName(serviceGlobalName);
            serviceFullNames[i] = serviceRef.getFullName();
        }
        // getOutOfSyncServices must have stored this earlier in the session; if it is absent, the
        // loop below fails on null.
        Collection<AutoImportEntry> autoImportEntries = (Collection<AutoImportEntry>) request.getSession().getAttribute(Constants.AUTO_IMPORT_ENTRY_COLL);
        // entries that were not selected
        Collection<AutoImportEntry> removeEntries = new ArrayList<AutoImportEntry>();
        // Unselected entries are collected first and removed after the loop, because removing them
        // while iterating the same collection would break the iteration. For example, stored A, B
        // and C with only B checked leaves B.
        for (AutoImportEntry autoImportEntry : autoImportEntries) {
            if (!UDDIImportHelper.containsItem(serviceFullNames, autoImportEntry.getServiceName())) {
                removeEntries.add(autoImportEntry);
            }
        }
        autoImportEntries.removeAll(removeEntries);
        // The list was changed in place, so this stores the same object again, and the unselected
        // entries are gone from the session for later requests too.
        request.getSession().setAttribute(Constants.AUTO_IMPORT_ENTRY_COLL, autoImportEntries);
        return autoImportEntries;
    }

    /**
     * The session id is fetched on every call; it is not cached in this helper.
     */
    public UDDIAutoImportConfigurationMBean getUDDIAutoImportConfigurationMBean() {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return JMXHelper.getUDDIAutoImportConfigurationMBean(sessionId, request);
    }
    public ServiceConfigurationMBean getServiceConfigurationMBean() {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return JMXHelper.getServiceConfigurationMBean(sessionId, request);
    }
    /**
     * Keys the session rows by global name; if two rows share a name, the later one wins. The
     * attribute must already be set, or iterating it fails.
     */
    public HashMap<String, UDDIAutoImportStatus> getServicesInSessionAsMap() {
        HashMap<String, UDDIAutoImportStatus> returnVal = new HashMap<String, UDDIAutoImportStatus>();
        Collection<UDDIAutoImportStatus> coll = (Collection<UDDIAutoImportStatus>) request.getSession().getAttribute(Constants.AUTO_IMPORT_STATUS_COLL);
        Iterator<UDDIAutoImportStatus> iterator = coll.iterator();
        while (iterator.hasNext()) {
            UDDIAutoImportStatus uddiAutoImportStatus = iterator.next();
            returnVal.put(uddiAutoImportStatus.getServiceGlobalName(), uddiAutoImportStatus);
        }

        return returnVal;
    }
    private Collection<UDDIAutoImportStatus> convertAutoImportEntriesToAutoImportStatus(Collection<AutoImportEntry> autoImportEntries) {
        Collection<UDDIAutoImportStatus> autoImportStatusColl = new ArrayList<UDDIAutoImportStatus>();
        for (AutoImportEntry autoImportEntry : autoImportEntries) {
            UDDIAutoImportStatus importStatus = new UDDIAutoImportStatus();
            importStatus.setServiceName(autoImportEntry.getServiceName());
            // A last-imported time of 0 gives a null date; any other value is read as epoch
            // milliseconds.
            Date lastSync = autoImportEntry.getLastImportedTime() == 0 ? null : new Date(autoImportEntry.getLastImportedTime());
            importStatus.setLastSyncTime(lastSync);
            importStatus.setChanges(autoImportEntry.getChange());
            // Rows always start unchecked; updateAllItemsCheckedFlag sets the flag later from
            // request parameters.
            importStatus.setChecked(false);
            importStatus.setWarningMessage(autoImportEntry.getWarningMessage());
            // The global name of this BusinessService Ref is the key used in form parameters and
            // by getServicesInSessionAsMap.
            Ref serviceRef = Ref.makeRef("BusinessService", Ref.getNames(autoImportEntry.getServiceName()));
            importStatus.setServiceGlobalName(serviceRef.getGlobalName());
            autoImportStatusColl.add(importStatus);
        }
        return autoImportStatusColl;
    }
    /**
     * This method checks whether a specified UDDI business service is out of sync with its source UDDI
     * registry, that is whether its imported copy has to be updated or not.
     * @param serviceRef service ref
     * @return true if the service is out of sync
     * @throws Exception when an error occurs retrieving the AutoImportEntry for the service
     */
    public boolean isBusinessServiceOutOfSync(Ref serviceRef) throws Exception {
        // A null entry means the service was not imported from a UDDI registry.
        AutoImportEntry autoImportEntry = getUDDIAutoImportConfigurationMBean().getAutoImportEntryForService(serviceRef);

        if(autoImportEntry == null) {
            return false; // Service is not imported from a UDDI registry
        }

        // The AutoImportEntry may exist although the UDDI configuration was removed from the service
        if(BusinessServiceRepository.get().exists(serviceRef)) {
            ServiceDefinition serviceDef = (ServiceDefinition) BusinessServiceRepository.get().getEntry(serviceRef, false);
            ServiceEntry se = serviceDef.getCoreEntry();
            if(!se.isSetUddiConfiguration() || se.getUddiConfiguration().getRegistryName() == null) {
                return false; // service has not import information, despite having AutoImportEntry
            }
        }

        // Reached when the service is absent from the repository or still has a registry name, and
        // then only the entry's in-sync flag decides the result.
        return !autoImportEntry.getIsInSync();
    }

    // Updates the checked flag of the displayed items from the request parameters
    public static void updateAllItemsCheckedFlag(HttpServletRequest request, Collection items) throws Exception {
        // The collection is raw, and items that are not UDDIAutoSyncStatus are skipped.
        Iterator i = items.iterator();
        while (i.hasNext()) {
            Object obj = i.next();
            if (obj instanceof UDDIAutoSyncStatus) {
                UDDIAutoSyncStatus info = (UDDIAutoSyncStatus) obj;
                // The same parameter values are read for every item.
                String[] checkedItemNames = request.getParameterValues(Constants.SELECTED_SERVICE_KEYS);
                String key = info.getServiceGlobalName();
                // Only items whose own parameter equals "yes" are touched. For key K with K=yes, K
                // listed in selectedServiceKeys makes the item checked and K not listed makes it
                // unchecked; if K is absent or not "yes", the flag keeps its current value.
                if (request.getParameter(key) != null && request.getParameter(key).equals("yes")) {
                    if (UDDIImportHelper.containsItem(checkedItemNames, key)) {
                        info.setChecked(true);
                        continue;
                    }
                    info.setChecked(false);
                }
            }
        }
    }
}
